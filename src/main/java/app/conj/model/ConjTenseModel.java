/*
 * Groups one tense section: a title, a tense label and the conjugation lines under it. The
 * constructor ignores all three value arguments, and only the mask decides whether the list starts
 * as a fresh empty list or null. Callers fill title and tense afterwards through the public
 * fields. equals and hashCode compare all three fields by value, tolerating nulls.
 */
package app.conj.model;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public final class ConjTenseModel {
    public String title;
    public String tense;
    public List<ConjListModel> conjugationList;

    public ConjTenseModel() {
        // Mask 7 has bit 4 set, so the default instance gets an empty list that is ready for add.
        this(null, null, null, 7);
    }

    // title and tense always start out null; the list is only created when bit 4 is set
    public ConjTenseModel(String title, String tense, List<ConjListModel> conjugationList, int mask) {

        // A list passed in is never stored: with bit 4 set the field gets a new ArrayList, and
        // without it the field is null.
        if ((mask & 4) != 0) {
            conjugationList = new ArrayList();
        } else {
            conjugationList = null;
        }

        if ((mask & 1) != 0) {
            title = null;
        }

        if ((mask & 2) != 0) {
            tense = null;
        }

        this.title = null;
        this.tense = null;
        this.conjugationList = conjugationList;
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof ConjTenseModel) {
                ConjTenseModel that = (ConjTenseModel)other;
                if (Objects.equals(this.title, that.title) && Objects.equals(this.tense, that.tense) && Objects.equals(this.conjugationList, that.conjugationList)) {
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
        String text = this.title;
        int listHash = 0;
        int titleHash;
        if (text != null) {
            titleHash = text.hashCode();
        } else {
            titleHash = 0;
        }

        text = this.tense;
        int tenseHash;
        if (text != null) {
            tenseHash = text.hashCode();
        } else {
            tenseHash = 0;
        }

        List list = this.conjugationList;
        if (list != null) {
            listHash = list.hashCode();
        }

        // Fields are folded in title, tense, list order with multiplier 31; for example, all three
        // null gives (0*31+0)*31+0 = 0.
        return (titleHash * 31 + tenseHash) * 31 + listHash;
    }

    @Override
    public String toString() {
        return "ConjTenseModel(title=" + this.title + ", tense=" + this.tense + ", conjuagtionList=" + this.conjugationList + ")";
    }
}
