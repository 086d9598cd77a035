/*
 * Holds one conjugation line: a text plus the list of strings attached to it, both in mutable
 * public fields. Equality and hashing are value-based over both fields, with null matching null,
 * so two instances with the same text and equal lists (same elements in the same order) compare
 * equal and hash alike.
 */
package app.conj.model;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public final class ConjListModel {
    public String conjText;
    public List<String> conjList;

    public ConjListModel() {
        // The no-arg form leaves the text null but always creates a fresh empty list, so callers
        // can add to conjList straight away.
        this(null, new ArrayList());
    }

    public ConjListModel(String conjText, List<String> conjlist) {
        super();
        this.conjText = conjText;
        this.conjList = conjlist;
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof ConjListModel) {
                ConjListModel that = (ConjListModel)other;
                if (Objects.equals(this.conjText, that.conjText) && Objects.equals(this.conjList, that.conjList)) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    @Override
    public int hashCode() {
        String text = this.conjText;
        int listHash = 0;
        int textHash;
        if (text != null) {
            textHash = text.hashCode();
        } else {
            textHash = 0;
        }

        List list = this.conjList;

        if (list != null) {
            listHash = list.hashCode();
        }

        return textHash * 31 + listHash;
    }

    @Override
    public String toString() {
        return "ConjListModel(conjtext=" + this.conjText + ", conjlist=" + this.conjList + ")";
    }
}
