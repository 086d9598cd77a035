/*
 * native-lib: the base addresses of the three kinds of web page. Each base is the one site
 * setting, the Java system property "conj.site" (default "http://localhost:8080/"), which points
 * at this machine, followed by a path of its own per kind of page.
 */
#include <jni.h>
#include <stdio.h>

static jstring base(JNIEnv *env, const char *path) {
    jclass system = (*env)->FindClass(env, "java/lang/System");
    jmethodID getProperty = (*env)->GetStaticMethodID(env, system, "getProperty",
            "(Ljava/lang/String;Ljava/lang/String;)Ljava/lang/String;");
    jstring site = (jstring) (*env)->CallStaticObjectMethod(env, system, getProperty,
            (*env)->NewStringUTF(env, "conj.site"), (*env)->NewStringUTF(env, "http://localhost:8080/"));
    const char *chars = (*env)->GetStringUTFChars(env, site, NULL);
    char url[2048];
    snprintf(url, sizeof url, "%s%s", chars, path);
    (*env)->ReleaseStringUTFChars(env, site, chars);
    return (*env)->NewStringUTF(env, url);
}

JNIEXPORT jstring JNICALL
Java_com_valvivio_italianconjugator_utilies_DataFetchUtilConj_urlConjFromJNI(JNIEnv *env, jobject self) {
    return base(env, "conj/");
}

JNIEXPORT jstring JNICALL
Java_com_valvivio_italianconjugator_utilies_DataFetchContext_urlCtxFromJNI(JNIEnv *env, jobject self) {
    return base(env, "ctx/");
}

JNIEXPORT jstring JNICALL
Java_com_valvivio_italianconjugator_utilies_DataFetchSynonym_urlSynmFromJNI(JNIEnv *env, jobject self) {
    return base(env, "synm/");
}
