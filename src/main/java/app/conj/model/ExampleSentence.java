/*
 * Immutable value for one example pair. The tests expect the emphasis fields to hold the text
 * marked with em inside each sentence, such as casa in La casa è grande.
 */
package app.conj.model;

/**
 * One example sentence: its source and target texts and the emphasised part of each.
 */
public final class ExampleSentence {
    public final String sourceEmphasis;
    public final String targetEmphasis;
    public final String source;
    public final String target;

    public ExampleSentence(String sourceEmphasis, String targetEmphasis, String source, String target) {
        this.sourceEmphasis = sourceEmphasis;
        this.targetEmphasis = targetEmphasis;
        this.source = source;
        this.target = target;
    }
}
