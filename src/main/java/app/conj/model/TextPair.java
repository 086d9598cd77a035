/*
 * Mutable pair of two strings; the no-arg constructor leaves both null.
 */
package app.conj.model;

public final class TextPair {
    public String first;
    public String second;

    public TextPair() {
        this(null, null);
    }

    public TextPair(String first, String second) {
        this.first = first;
        this.second = second;
    }
}
