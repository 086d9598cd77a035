/*
 * Drives a lookup from the word box. A search starts the three fetches, and their results arrive
 * through the LiveData of ConjugationViewModel in any order. The conjugation observer hands the
 * first tense to the detail fragment through tenses, and the synonym observer fills one text line.
 * The translation observer rebuilds the translation text and one row per example, and each half of
 * a row gets an EventClickListener with a Holder; tapping it sets selected, as MainActivityTest
 * checks.
 */
package com.valvivio.italianconjugator.view;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import app.conj.core.ui.Holder;
import app.conj.model.ExampleSentence;
import app.conj.model.NounResult;
import app.conj.model.TextPair;
import app.conj.task.ConjugationFetchTask;
import app.conj.viewmodel.ConjugationViewModel;

import com.valvivio.italianconjugator.R;
import com.valvivio.italianconjugator.utilies.DataFetchContext;
import com.valvivio.italianconjugator.utilies.DataFetchSynonym;
import com.valvivio.italianconjugator.utilies.DataFetchUtilConj;

import unnamed.EventClickListener;

/**
 * The start: a word box and a search button. A search looks the word up three ways (conjugation,
 * translation with examples, synonyms); the first tense goes to the detail fragment, the rest is
 * shown below it.
 */
public class MainActivity extends FragmentActivity {
    private ConjugationViewModel viewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        viewModel = new ViewModelProvider(this).get(ConjugationViewModel.class);
        // The fragment is added only on a fresh start. After recreation the FragmentManager
        // restores it, and adding it again would stack a second copy in detail_container.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.detail_container, new ConjDetayFragment()).commit();
        }
        EditText wordInput = findViewById(R.id.word_input);
        // The word is trimmed before the search, so " parlare " and "parlare" build the same URLs.
        findViewById(R.id.search_button).setOnClickListener(v -> search(wordInput.getText().toString().trim()));

        viewModel.conjugData.observe(this, conjugation -> {
            // A conjugation with no tenses leaves tenses untouched, so the detail screen keeps
            // showing the previous one.
            if (!conjugation.conjVerbList.isEmpty()) {
                viewModel.tenses.setValue(conjugation.conjVerbList.get(0));
            }
        });
        // Synonyms are joined with a comma and a space, so [dimora, abitazione] shows as "dimora,
        // abitazione".
        viewModel.synonymData.observe(this, synonyms ->
                ((TextView) findViewById(R.id.synonyms_text)).setText(TextUtils.join(", ", synonyms.synonyms)));
        viewModel.getRepository().translationData.observe(this, this::showTranslations);
    }

    private void search(String word) {
        // The conjugation base URL comes from the native method urlConjFromJNI, so the library
        // must be loaded before that call. Repeated loads of the same library name are ignored, so
        // loading on every search is harmless.
        System.loadLibrary("native-lib");
        DataFetchUtilConj conjugation = new DataFetchUtilConj(viewModel);
        // The word is appended directly to the native prefix; the tests serve the matching page at
        // conj/parlare.
        conjugation.conjUrl = conjugation.urlConjFromJNI() + word;
        // The task fetches on a background thread and publishes into conjugData. The other two
        // fetches start right after it, without waiting.
        new ConjugationFetchTask(conjugation).execute(new Void[0]);
        new DataFetchContext(viewModel, this).fetchConjugations(word);
        new DataFetchSynonym(viewModel).fetchSynonyms(word);
    }

    private void showTranslations(NounResult result) {
        StringBuilder translations = new StringBuilder();
        // Each translation becomes one line of "first second", trimmed so that an empty word type
        // leaves no leading space; ("n", "Haus") gives "n Haus".
        for (TextPair translation : result.getTranslations()) {
            translations.append((translation.first + " " + translation.second).trim()).append('\n');
        }
        ((TextView) findViewById(R.id.translations_text)).setText(translations.toString().trim());

        LinearLayout examples = findViewById(R.id.examples_list);
        // Old example rows are cleared first, so a new search replaces the list instead of
        // appending to it.
        examples.removeAllViews();
        for (ExampleSentence example : result.getExamples()) {
            // One Holder serves both halves of a row and carries the page's source and target
            // languages, so the selection can record which language the tapped text is in.
            Holder holder = new Holder(viewModel, new TextPair(example.source, example.target),
                    result.getSourceLang(), result.getTargetLang());
            // Inflating with attachToRoot false applies the layout parameters of examples_list to
            // the row, while the actual add is left to addView below.
            View row = getLayoutInflater().inflate(R.layout.item_example, examples, false);
            TextView source = row.findViewById(R.id.example_source);
            source.setText(example.source);
            // Index 0 goes to the source half and 1 to the target half. MainActivityTest expects
            // the source tap to select the source text with the source language, and the target
            // tap the target text with the target language.
            source.setOnClickListener(new EventClickListener(0, holder));
            TextView target = row.findViewById(R.id.example_target);
            target.setText(example.target);
            target.setOnClickListener(new EventClickListener(1, holder));
            examples.addView(row);
        }
    }
}
