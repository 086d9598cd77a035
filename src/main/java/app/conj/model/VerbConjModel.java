/*
 * Collects everything shown for one verb: the verb itself, its model and auxiliary strings, a list
 * of tense sections and three lists of related words. All fields are public and mutable and start
 * out null or empty. The constructor's mask decides which lists exist, and any code that adds to a
 * list needs that list to have been created, which the no-arg constructor guarantees. equals and
 * hashCode cover all seven fields and compare lists element by element, in order.
 */
package app.conj.model;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public final class VerbConjModel {
    public String verb;
    public String model;
    public String auxiliary;
    public List<ConjTenseModel> conjVerbList;
    public List<String> otherformsList;
    public List<String> similarWordsList;
    public List<String> seeAlsoVerbsList;

    // verb, model and auxiliary always start out null; each list is only created when its bit is set
    public VerbConjModel(String verb, String model,
                         String auxiliary, List<ConjTenseModel> conjVerbList,
                         List<String> otherformsList,
                         List<String> similarWordsList,
                         List<String> seeAlsoVerbsList, int mask) {

        // Bits 8, 16, 32 and 64 each give one list a fresh ArrayList, and an unset bit leaves that
        // list null. Lists passed in are never stored. For example, mask 24 (8+16) creates
        // conjVerbList and otherformsList and leaves similarWordsList and seeAlsoVerbsList null.
        if ((mask & 8) != 0) {
            conjVerbList = new ArrayList();
        } else {
            conjVerbList = null;
        }

        if ((mask & 16) != 0) {
            otherformsList = new ArrayList();
        } else {
            otherformsList = null;
        }

        if ((mask & 32) != 0) {
            similarWordsList = new ArrayList();
        } else {
            similarWordsList = null;
        }

        if ((mask & 64) != 0) {
            seeAlsoVerbsList = new ArrayList();
        } else {
            seeAlsoVerbsList = null;
        }

        if ((mask & 1) != 0) {
            verb = null;
        }

        if ((mask & 2) != 0) {
            model = null;
        }

        if ((mask & 4) != 0) {
            auxiliary = null;
        }

        this.verb = null;
        this.model = null;
        this.auxiliary = null;
        this.conjVerbList = conjVerbList;
        this.otherformsList = otherformsList;
        this.similarWordsList = similarWordsList;
        this.seeAlsoVerbsList = seeAlsoVerbsList;
    }

    public VerbConjModel() {
        // 127 sets every bit from 1 to 64, so all four lists start empty and non-null while the
        // three strings stay null.
        this(null, null, null, null, null, null, null, 127);
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof VerbConjModel) {
                VerbConjModel that = (VerbConjModel)other;
                // Lists compare through List.equals, so the same items in a different order make
                // two models unequal.
                if (Objects.equals(this.verb, that.verb)
                        && Objects.equals(this.model, that.model)
                        && Objects.equals(this.auxiliary, that.auxiliary)
                        && Objects.equals(this.conjVerbList, that.conjVerbList)
                        && Objects.equals(this.otherformsList, that.otherformsList)
                        && Objects.equals(this.similarWordsList, that.similarWordsList)
                        && Objects.equals(this.seeAlsoVerbsList, that.seeAlsoVerbsList)) {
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
        String text = this.verb;
        int seeAlsoHash = 0;
        int verbHash;
        if (text != null) {
            verbHash = text.hashCode();
        } else {
            verbHash = 0;
        }

        text = this.model;

        int modelHash;
        if (text != null) {
            modelHash = text.hashCode();
        } else {
            modelHash = 0;
        }

        text = this.auxiliary;

        int auxiliaryHash;
        if (text != null) {
            auxiliaryHash = text.hashCode();
        } else {
            auxiliaryHash = 0;
        }

        List list = this.conjVerbList;

        int conjVerbHash;
        if (list != null) {
            conjVerbHash = list.hashCode();
        } else {
            conjVerbHash = 0;
        }

        list = this.otherformsList;

        int otherformsHash;
        if (list != null) {
            otherformsHash = list.hashCode();
        } else {
            otherformsHash = 0;
        }

        list = this.similarWordsList;

        int similarWordsHash;
        if (list != null) {
            similarWordsHash = list.hashCode();
        } else {
            similarWordsHash = 0;
        }

        List seeAlsoList = this.seeAlsoVerbsList;
        if (seeAlsoList != null) {
            seeAlsoHash = seeAlsoList.hashCode();
        }

        // Each field hash enters in declaration order with multiplier 31, and int overflow simply
        // wraps. Reordering the fields changes every hash, and null fields add 0. For example, the
        // default instance has three null strings and four empty lists, each of which hashes to 1,
        // so the running value goes 0, 1, 32, 993 and ends at 30784.
        return (((((verbHash * 31 + modelHash) * 31 + auxiliaryHash) * 31 + conjVerbHash) * 31 + otherformsHash) * 31 + similarWordsHash) * 31 + seeAlsoHash;
    }

    @Override
    public String toString() {
        return "VerbConjModel(verb=" + this.verb + ", model=" + this.model + ", auxiliary=" + this.auxiliary + ", conjVerbList=" + this.conjVerbList + ", otherformsList=" + this.otherformsList + ", similarWordsList=" + this.similarWordsList + ", seeAlsoVerbsList=" + this.seeAlsoVerbsList + ")";
    }
}
