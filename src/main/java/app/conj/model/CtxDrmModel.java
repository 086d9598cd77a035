/*
 * Carries an int state together with a translation text and a language string in public mutable
 * fields. equals requires the same state and value-equal strings, with null matching null.
 * hashCode combines the fields in that order, so state 1 with both strings null hashes to
 * (1*31+0)*31+0 = 961. toString labels the fields durum, transTxt and langX.
 */
package app.conj.model;

import java.util.Objects;

public final class CtxDrmModel {
    public int state;
    public String translationText;
    public String language;

    public CtxDrmModel(int durum, String transTxt, String langX) {
        super();
        this.state = durum;
        this.translationText = transTxt;
        this.language = langX;
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof CtxDrmModel) {
                CtxDrmModel that = (CtxDrmModel)other;
                if (this.state == that.state && Objects.equals(this.translationText, that.translationText) && Objects.equals(this.language, that.language)) {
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
        String text = this.translationText;
        int languageHash = 0;
        int textHash;
        if (text != null) {
            textHash = text.hashCode();
        } else {
            textHash = 0;
        }

        text = this.language;
        if (text != null) {
            languageHash = text.hashCode();
        }

        return (stateHash * 31 + textHash) * 31 + languageHash;
    }

    @Override
    public String toString() {
        return "CtxDrmModel(durum=" + this.state + ", transTxt=" + this.translationText + ", langX=" + this.language + ")";
    }
}
