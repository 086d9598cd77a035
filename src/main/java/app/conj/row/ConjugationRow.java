/*
 * Renders one conjugation line in the Groupie-backed detail list. The row keeps the background
 * colour and the pre-styled text from its constructor, and bind applies both to whichever view it
 * is given.
 */
package app.conj.row;

import android.text.Spanned;
import android.widget.TextView;

import app.conj.viewmodel.ConjugationViewModel;

import com.valvivio.italianconjugator.R;
import com.xwray.groupie.kotlinandroidextensions.GroupieViewHolder;
import com.xwray.groupie.kotlinandroidextensions.Item;

/**
 * One conjugation line on the tense detail screen: the coloured text on the row's background colour.
 */
public final class ConjugationRow extends Item {
    private final int background;
    private final Spanned spanned;

    public ConjugationRow(int background, String marker, String text, Spanned spanned, ConjugationViewModel viewModel) {
        this.background = background;
        this.spanned = spanned;
    }

    @Override
    public int getLayout() {
        return R.layout.item_conjugation_row;
    }

    @Override
    public void bind(GroupieViewHolder viewHolder, int position) {
        // The item view is cast straight to TextView, so the root of item_conjugation_row must be
        // a TextView or binding throws ClassCastException.
        TextView row = (TextView) viewHolder.itemView;
        // Both values are set on every bind because item views are reused across positions; a
        // reused row would otherwise keep another line's colour or text.
        row.setBackgroundColor(background);
        row.setText(spanned);
    }
}
