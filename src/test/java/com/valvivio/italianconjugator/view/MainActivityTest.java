/*
 * Exercises the screens inside MainActivity. Pushing a tense into the view model must redraw the
 * detail header and rows with their colours, a null or empty tense must be ignored, and tapping an
 * example half must set selected. row binds an adapter position into a new holder so rows can be
 * checked without relying on RecyclerView layout, and header reads the detail title.
 */
package com.valvivio.italianconjugator.view;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import app.conj.SiteTest;
import app.conj.model.ConjListModel;
import app.conj.model.ConjTenseModel;
import app.conj.model.CtxDrmModel;
import app.conj.viewmodel.ConjugationViewModel;

import com.valvivio.italianconjugator.R;

import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

public class MainActivityTest extends SiteTest {
    private MainActivity activity;
    private ConjugationViewModel viewModel;

    @Before
    public void launch() {
        activity = Robolectric.setupActivity(MainActivity.class);
        viewModel = new ViewModelProvider(activity).get(ConjugationViewModel.class);
    }

    /**
     * Builds a tense whose rows are named io parlo 0, io parlo 1 and so on, each with an empty
     * list of forms.
     */
    private static ConjTenseModel tense(String title, String tense, int rows) {
        ConjTenseModel model = new ConjTenseModel();
        model.title = title;
        model.tense = tense;
        for (int i = 0; i < rows; i++) {
            model.conjugationList.add(new ConjListModel("io parlo " + i, new ArrayList<>()));
        }
        return model;
    }

    private TextView row(int position) {
        RecyclerView recycler = activity.findViewById(R.id.recycler_view_detay);
        RecyclerView.Adapter adapter = recycler.getAdapter();
        RecyclerView.ViewHolder holder = adapter.createViewHolder(recycler, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return (TextView) holder.itemView;
    }

    private String header() {
        return ((TextView) activity.findViewById(R.id.item_detay_header_title)).getText().toString();
    }

    @Test
    public void detailScreenShowsTheTenseWithColouredRows() {
        viewModel.tenses.setValue(tense("Indicativo", "Presente", 9));
        // Idling the main looper runs whatever the observers posted before the views are read.
        shadowOf(Looper.getMainLooper()).idle();

        // The header joins title and tense with a slash, with a space on each side.
        assertEquals("Indicativo / Presente", header());
        // Nine rows in give eight list items.
        assertEquals(8, ((RecyclerView) activity.findViewById(R.id.recycler_view_detay)).getAdapter().getItemCount());
        TextView first = row(0);
        // Rows 0 and 2 are expected to have different background colours, read back from their
        // ColorDrawable.
        assertEquals(Color.argb(255, 224, 224, 224), ((ColorDrawable) first.getBackground()).getColor());
        assertEquals(Color.argb(255, 153, 204, 255), ((ColorDrawable) row(2).getBackground()).getColor());
        // The text of the first row carries exactly three ForegroundColorSpan ranges, each
        // compared with a fixed colour in the order getSpans returns them.
        ForegroundColorSpan[] colours = ((Spanned) first.getText()).getSpans(0, first.length(), ForegroundColorSpan.class);
        assertEquals(3, colours.length);
        assertEquals(0xff19700f, colours[0].getForegroundColor());
        assertEquals(0xff70530f, colours[1].getForegroundColor());
        assertEquals(0xff700f70, colours[2].getForegroundColor());
    }

    @Test
    public void nullOrEmptyTenseLeavesTheScreenAsItWas() {
        // An Indicativo tense with two rows is shown first; the empty tense and the null that
        // follow must leave it on screen.
        viewModel.tenses.setValue(tense("Indicativo", "Presente", 2));
        viewModel.tenses.setValue(tense("Congiuntivo", "Presente", 0));
        viewModel.tenses.setValue(null);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("Indicativo / Presente", header());
        assertEquals(2, ((RecyclerView) activity.findViewById(R.id.recycler_view_detay)).getAdapter().getItemCount());
    }

    @Test
    public void tappingAnExampleHalfSelectsItsTextAndLanguage() throws Exception {
        // No language is stored, so the search reads the italian-english page. The conjugation and
        // synonym pages are absent, and only the example list is awaited.
        page("ctx/italian-english/casa", "<div class=\"example\">"
                + "<div class=\"src ltr\"><span class=\"text\" lang=\"it\">La casa</span></div>"
                + "<div class=\"trg ltr\"><span class=\"text\" lang=\"en\">The house</span></div></div>");
        ((EditText) activity.findViewById(R.id.word_input)).setText("casa");
        activity.findViewById(R.id.search_button).performClick();
        ViewGroup examples = activity.findViewById(R.id.examples_list);
        waitFor(() -> examples.getChildCount() > 0);

        examples.getChildAt(0).findViewById(R.id.example_source).performClick();
        // Both taps record the same first value, 1, together with the tapped text and the language
        // of its span; the target tap replaces the source selection.
        assertEquals(new CtxDrmModel(1, "La casa", "it"), viewModel.selected.getValue());
        examples.getChildAt(0).findViewById(R.id.example_target).performClick();
        assertEquals(new CtxDrmModel(1, "The house", "en"), viewModel.selected.getValue());
    }
}
