/*
 * Runs the whole app once under Robolectric against local pages and prints what the screens end up
 * showing. Order matters: the server, the conj.site property and any stored language must all be
 * in place before the activity starts and search is clicked. The loop then pumps the main looper
 * until all three fetches have published. Afterwards the code reads the detail header and rows,
 * synonyms, translations and examples from the views, optionally taps one example half, and stops
 * the server.
 */
package com.valvivio.italianconjugator;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import app.conj.viewmodel.ConjugationViewModel;

import com.valvivio.italianconjugator.view.MainActivity;

import java.nio.file.Paths;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import site.PageServer;

/**
 * Starts the app as a user runs it here, with Robolectric as its host (see README): serves the page
 * folder -Dpages on loopback, stores -Dlang if given, types -Dword, presses search and prints what
 * the screen shows; -Dtap=source or -Dtap=target taps that half of the first example.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Test
    public void start() throws Exception {
        // Pages are read from the folder named by -Dpages, which defaults to site relative to the
        // working directory.
        PageServer server = new PageServer(Paths.get(System.getProperty("pages", "site")).toAbsolutePath(), 0);
        // The app takes its site address from conj.site, so it must be set before the search runs.
        System.setProperty("conj.site", server.baseUrl());
        // Stored under tlangc in ItalianVerbConj, the language picks the translation path, so de
        // reads ctx/italian-german/<word>. With no language set, or with a code the app does not
        // know, the italian-english path is used. commit writes synchronously, so the value is
        // saved before the activity starts.
        if (System.getProperty("lang") != null) {
            RuntimeEnvironment.getApplication().getSharedPreferences("ItalianVerbConj", Context.MODE_PRIVATE).edit()
                    .putString("tlangc", System.getProperty("lang")).commit();
        }
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        ConjugationViewModel viewModel = new ViewModelProvider(activity).get(ConjugationViewModel.class);
        ((EditText) activity.findViewById(R.id.word_input)).setText(System.getProperty("word", "parlare"));
        activity.findViewById(R.id.search_button).performClick();
        // Waits for all three results, for up to 1000 rounds of idling the main looper and
        // sleeping 10 ms. Unlike SiteTest.waitFor it never fails, so a missing page just leaves
        // that part of the output empty.
        for (int i = 0; i < 1000 && (viewModel.conjugData.getValue() == null || viewModel.synonymData.getValue() == null
                || viewModel.getRepository().translationData.getValue() == null); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }

        System.out.println("Tense: " + ((TextView) activity.findViewById(R.id.item_detay_header_title)).getText());
        RecyclerView rows = activity.findViewById(R.id.recycler_view_detay);
        // Each adapter position is bound into a fresh holder, so every row is printed whether or
        // not the RecyclerView has laid it out.
        for (int i = 0; i < rows.getAdapter().getItemCount(); i++) {
            RecyclerView.ViewHolder row = rows.getAdapter().createViewHolder(rows, rows.getAdapter().getItemViewType(i));
            rows.getAdapter().bindViewHolder(row, i);
            System.out.println("  " + ((TextView) row.itemView).getText());
        }
        System.out.println("Synonyms: " + ((TextView) activity.findViewById(R.id.synonyms_text)).getText());
        // Translation lines are indented by turning each newline into a newline followed by two
        // spaces.
        System.out.println("Translations:\n  " + ((TextView) activity.findViewById(R.id.translations_text)).getText().toString().replace("\n", "\n  "));
        ViewGroup examples = activity.findViewById(R.id.examples_list);
        System.out.println("Examples:");
        for (int i = 0; i < examples.getChildCount(); i++) {
            System.out.println("  " + ((TextView) examples.getChildAt(i).findViewById(R.id.example_source)).getText()
                    + " | " + ((TextView) examples.getChildAt(i).findViewById(R.id.example_target)).getText());
        }
        String tap = System.getProperty("tap");
        // A tap happens only when there is at least one example; tap=target picks the target half,
        // and any other value picks the source half.
        if (tap != null && examples.getChildCount() > 0) {
            examples.getChildAt(0).findViewById("target".equals(tap) ? R.id.example_target : R.id.example_source).performClick();
            System.out.println("Selected: " + viewModel.selected.getValue());
        }
        server.stop();
    }
}
