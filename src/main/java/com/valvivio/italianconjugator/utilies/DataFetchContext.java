/*
 * Builds a translation lookup URL for an Italian word and starts a background task to fetch it.
 * fetchConjugations joins three parts: a base URL from the native library, a language path chosen
 * from the "tlangc" entry in the "ItalianVerbConj" preferences, and the word. It stores the result
 * in fullUrl, records the word on conjData, and then passes this instance to a
 * TranslationFetchTask. The getters and getFullUrl expose the state left by the latest call.
 */
package com.valvivio.italianconjugator.utilies;

import android.content.Context;
import android.content.SharedPreferences;

import app.conj.model.NounResult;
import app.conj.task.TranslationFetchTask;
import app.conj.viewmodel.ConjugationViewModel;

import kotlin.jvm.internal.Intrinsics;

public final class DataFetchContext {
    // Returns the request URL built by fetchConjugations
    public static final String getFullUrl(DataFetchContext instance) { return instance.fullUrl; }

    public ConjugationViewModel viewModel;

    public final ConjugationViewModel getViewModel() {
        return this.viewModel;
    }
    public Context context;
    public NounResult conjData;

    public final NounResult getConjData() {
        return this.conjData;
    }

    /**
     * Stays null until fetchConjugations runs.
     */
    public String fullUrl;

    // Base URL provided by the native library
    public final native String urlCtxFromJNI();

    public final void fetchConjugations(String word) {
        Intrinsics.checkNotNullParameter(word, "word");
        // The library must be loaded before the native call below; the runtime ignores repeated
        // loads of the same name, so calling this on every fetch loads it once.
        System.loadLibrary("native-lib");
        String url = urlCtxFromJNI();
        String taLang = "en";
        Context ctx = this.context;
        StringBuilder values = new StringBuilder();
        // Throws if the context field was set to null after construction.
        Intrinsics.checkNotNullParameter(ctx, "ctx");
        SharedPreferences preferences = ctx.getSharedPreferences("ItalianVerbConj", Context.MODE_PRIVATE);
        Intrinsics.checkNotNull(preferences);
        preferences.edit();
        Intrinsics.checkNotNull(preferences);
        // "0" is returned when nothing is saved and keeps the "en" default; a saved "fr" makes
        // taLang "fr".
        String value = preferences.getString("tlangc", "0");
        if (!Intrinsics.areEqual(value, "0")) {
            taLang = value;
        }
        // Pick the path for the selected translation language, English for anything else
        if (taLang == null) {
            values.append(url).append("italian-english/");
        } else {
            switch (taLang) {
                case "ar":
                    values.append(url).append("italian-arabic/");
                    break;
                case "de":
                    values.append(url).append("italian-german/");
                    break;
                case "en":
                    values.append(url).append("italian-english/");
                    break;
                case "es":
                    values.append(url).append("italian-spanish/");
                    break;
                case "fr":
                    values.append(url).append("italian-french/");
                    break;
                case "iw":
                    values.append(url).append("italian-hebrew/");
                    break;
                case "ja":
                    values.append(url).append("italian-japanese/");
                    break;
                case "nl":
                    values.append(url).append("italian-dutch/");
                    break;
                case "pl":
                    values.append(url).append("italian-polish/");
                    break;
                case "pt":
                    values.append(url).append("italian-portuguese/");
                    break;
                case "ro":
                    values.append(url).append("italian-romanian/");
                    break;
                case "ru":
                    values.append(url).append("italian-russian/");
                    break;
                case "tr":
                    values.append(url).append("italian-turkish/");
                    break;
                // Unlisted codes such as "it" fall back to English, so the URL always has a
                // language segment.
                default:
                    values.append(url).append("italian-english/");
                    break;
            }
        }
        // With a saved "de" and the word "andare", the URL is base + "italian-german/andare".
        values.append(word);
        this.fullUrl = values.toString();
        this.conjData.word = word;
        // fullUrl and conjData.word are set first because the task receives this instance.
        new TranslationFetchTask(this).execute(new Void[0]);
    }

    public DataFetchContext(ConjugationViewModel _viewModel, Context ctx) {
        Intrinsics.checkNotNullParameter(_viewModel, "_viewModel");
        Intrinsics.checkNotNullParameter(ctx, "ctx");
        this.viewModel = _viewModel;
        this.context = ctx;
        this.conjData = new NounResult(null, null, null, null, null, null, 63);
    }
}
