/*
 * Pairs an int state with a verb text in public mutable fields and gives them value semantics:
 * equal state and equal text (null matching null) make two instances equal. The hash is state*31
 * plus the text hash, or plus 0 when the text is null, so state 2 with null text gives 62.
 */
package app.conj.model;

import java.util.Objects;

public final class DurumModel {
    public int state;

    public String verbText;

    public DurumModel(int durum, String verbtxt) {
        super();
        this.state = durum;
        this.verbText = verbtxt;
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof DurumModel) {
                DurumModel that = (DurumModel)other;
                if (this.state == that.state && Objects.equals(this.verbText, that.verbText)) {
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
        int stateHash = this.state;

        String text = this.verbText;

        int textHash = 0;

        if (text != null) {
            textHash = text.hashCode();
        }

        return stateHash * 31 + textHash;
    }

    @Override
    public String toString() {
        return "DurumModel(durum=" + this.state + ", verbtxt=" + this.verbText + ")";
    }
}
