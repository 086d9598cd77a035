package unnamed;

import android.view.View;

import androidx.lifecycle.MutableLiveData;

import app.conj.core.ui.Holder;
import app.conj.model.CtxDrmModel;

import kotlin.jvm.internal.Intrinsics;

/**
 * One listener class serves two click targets; the mode picks which half of the holder's sentence
 * and which label get sent.
 */
public final class EventClickListener implements View.OnClickListener {
    public final int mode;
    public final Object owner;

    public EventClickListener(int mode, Object obj) {
        this.mode = mode;
        this.owner = obj;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Only modes 0 and 1 are handled; any other mode makes every click throw a
        // NullPointerException.
        switch (this.mode) {
            case 0:
                Holder holder = (Holder) this.owner;
                MutableLiveData<CtxDrmModel> l = holder.viewModel.selected;
                String str = holder.sentence.first;
                Intrinsics.checkNotNull(str);
                String str2 = holder.firstLabel;
                Intrinsics.checkNotNull(str2);
                l.setValue(new CtxDrmModel(1, str, str2));
                return;
            // Mirrors case 0, using the second sentence part with secondLabel.
            case 1:
                final Holder holder2 = (Holder) this.owner;
                MutableLiveData<CtxDrmModel> l2 = holder2.viewModel.selected;
                String str3 = holder2.sentence.second;
                Intrinsics.checkNotNull(str3);
                String str4 = holder2.secondLabel;
                Intrinsics.checkNotNull(str4);
                l2.setValue(new CtxDrmModel(1, str3, str4));
                return;
            default:
                throw null;
        }
    }
}
