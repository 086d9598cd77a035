/*
 * Carries one synonym lookup, published through synonymData: the word looked up, its synonyms and
 * its example phrases.
 */
package app.conj.model;

import java.util.ArrayList;
import java.util.List;

/**
 * The synonyms of a word and example phrases. Bits 1, 2 and 4 replace the text, the synonyms and
 * the examples with null, a new empty list and a new empty list.
 */
public final class AdjectiveResult {
    public String synonymText;
    public List<String> synonyms;
    public List<String> examples;

    /**
     * Each mask bit is tested on its own, so 0 keeps every argument, and 6 keeps synonymText but
     * swaps both lists for new empty ones.
     */
    public AdjectiveResult(String synonymText, List<String> synonyms, List<String> examples, int mask) {
        this.synonymText = (mask & 1) != 0 ? null : synonymText;
        this.synonyms = (mask & 2) != 0 ? new ArrayList<>() : synonyms;
        this.examples = (mask & 4) != 0 ? new ArrayList<>() : examples;
    }
}
