/*
 * Handles a click by taking either the first or the second side of the owner Holder's sentence
 * pair, with its label, and publishing them as a new CtxDrmModel to the view model's selected
 * value.
 */
package unnamed;

import android.view.View;

import app.conj.core.ui.Holder;
import app.conj.model.CtxDrmModel;

import kotlin.jvm.internal.Intrinsics;

public final class EventClickListener implements View.OnClickListener {
    /**
     * Mode 0 picks the first text and label, mode 1 the second; owner must be a Holder in both
     * cases.
     */
    public final int mode;
    public final Object owner;

    public EventClickListener(int mode, Object obj) {
        this.mode = mode;
        this.owner = obj;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                Holder holder = (Holder) this.owner;
                String source = holder.sentence.first;
                // Throws if the text or its label is null, so nothing is published.
                Intrinsics.checkNotNull(source);
                String sourceLanguage = holder.firstLabel;
                Intrinsics.checkNotNull(sourceLanguage);
                holder.viewModel.selected.setValue(new CtxDrmModel(1, source, sourceLanguage));
                return;
            case 1:
                Holder holder2 = (Holder) this.owner;
                String target = holder2.sentence.second;
                Intrinsics.checkNotNull(target);
                String targetLanguage = holder2.secondLabel;
                Intrinsics.checkNotNull(targetLanguage);
                // Mirrors mode 0 using the second text and label.
                holder2.viewModel.selected.setValue(new CtxDrmModel(1, target, targetLanguage));
                return;
            default:
                throw null;
        }
    }
}
