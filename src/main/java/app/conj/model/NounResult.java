/*
 * Holds one translation lookup as TranslationRepository publishes it. MainActivity lists the
 * translations and examples from it and passes the two languages to the Holder of each example.
 * The languages can be replaced after construction through their setters, while the three list
 * references are fixed once built.
 */
package app.conj.model;

import java.util.ArrayList;
import java.util.List;

/**
 * A word's translations (word type and text), examples and blocked examples, with the source and
 * target languages of the page. Bits 1, 2 and 4 replace the three strings with null; bits 8, 16
 * and 32 replace the three lists with new empty lists.
 */
public final class NounResult {
    public String word;
    private String sourceLang;
    private String targetLang;
    private final List<TextPair> translations;
    private final List<ExampleSentence> examples;
    private final List<ExampleSentence> blockedExamples;

    /**
     * The mask bits are independent. For example, mask 9 (1 + 8) keeps both languages, the
     * examples and the blocked examples, but sets word to null and translations to a fresh empty
     * list.
     */
    public NounResult(String word, String sourceLang, String targetLang, List<TextPair> translations,
                      List<ExampleSentence> examples, List<ExampleSentence> blockedExamples, int mask) {
        this.word = (mask & 1) != 0 ? null : word;
        this.sourceLang = (mask & 2) != 0 ? null : sourceLang;
        this.targetLang = (mask & 4) != 0 ? null : targetLang;
        this.translations = (mask & 8) != 0 ? new ArrayList<>() : translations;
        this.examples = (mask & 16) != 0 ? new ArrayList<>() : examples;
        this.blockedExamples = (mask & 32) != 0 ? new ArrayList<>() : blockedExamples;
    }

    public String getWord() {
        return word;
    }

    public String getSourceLang() {
        return sourceLang;
    }

    /**
     * A language set here overrides whatever the constructor mask left. MainActivity reads both
     * languages through the getters when it builds each Holder.
     */
    public void setSourceLang(String sourceLang) {
        this.sourceLang = sourceLang;
    }

    public String getTargetLang() {
        return targetLang;
    }

    public void setTargetLang(String targetLang) {
        this.targetLang = targetLang;
    }

    /**
     * Returns the stored list itself, so anything a caller adds shows up in this result too.
     */
    public List<TextPair> getTranslations() {
        return translations;
    }

    public List<ExampleSentence> getExamples() {
        return examples;
    }

    public List<ExampleSentence> getBlockedExamples() {
        return blockedExamples;
    }
}
