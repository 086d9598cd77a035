/*
 * Checks the conjugation fetch against pages served by SiteTest. A search through MainActivity
 * must fill every VerbConjModel field and forward the first tense, a crafted page fixes how
 * sections and listings are grouped and ordered, and a missing page must leave conjugData unset.
 * The conjugate helper skips the activity and the native URL prefix by setting conjUrl itself, so
 * any served path can be fetched.
 */
package app.conj.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.AsyncTask;
import android.widget.EditText;

import androidx.lifecycle.ViewModelProvider;

import app.conj.SiteTest;
import app.conj.model.ConjTenseModel;
import app.conj.model.VerbConjModel;
import app.conj.viewmodel.ConjugationViewModel;

import com.valvivio.italianconjugator.R;
import com.valvivio.italianconjugator.utilies.DataFetchUtilConj;
import com.valvivio.italianconjugator.view.MainActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;

public class ConjugationFetchTaskTest extends SiteTest {
    private VerbConjModel conjugate(String url) throws InterruptedException {
        ConjugationViewModel viewModel = new ConjugationViewModel();
        DataFetchUtilConj dataFetch = new DataFetchUtilConj(viewModel);
        dataFetch.conjUrl = url;
        ConjugationFetchTask task = new ConjugationFetchTask(dataFetch);
        task.execute();
        // The wait is on the task's status, not on its data, so a fetch that publishes nothing
        // still ends the wait and the test can assert null.
        waitFor(() -> task.getStatus() == AsyncTask.Status.FINISHED);
        return viewModel.conjugData.getValue();
    }

    @Test
    public void typedVerbIsConjugated() throws Exception {
        // The page holds one element for each selector the parser reads: the verb, model,
        // auxiliary, other forms, similar words and see-also verbs, plus one tense block with two
        // persons.
        page("conj/parlare", "<div class=\"targetted-word-wrap\"><a>parlare</a></div>"
                + "<div class=\"alternate-versions\"><span id=\"ch_lblModel\">amare</span>"
                + "<span id=\"ch_lblAuxiliary\">avere</span><span id=\"ch_lblAutreForm\"><a>parlarsi</a></span></div>"
                + "<div class=\"word-wrap-descr\"><a>parlato</a></div>"
                + "<div class=\"verb-others-list\"><a>dire</a></div>"
                + "<div class=\"result-block-api\"><div><div><h4>Indicativo</h4><p>Presente</p>"
                + "<ul class=\"wrap-verbs-listing\"><li>io <i>parlo</i></li><li>tu <i>parli</i></li></ul></div></div></div>");
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        ConjugationViewModel viewModel = new ViewModelProvider(activity).get(ConjugationViewModel.class);
        ((EditText) activity.findViewById(R.id.word_input)).setText("parlare");
        // This search goes through the native URL prefix, so the page must sit at conj/parlare
        // under the served site for the fetch to find it.
        activity.findViewById(R.id.search_button).performClick();
        waitFor(() -> viewModel.conjugData.getValue() != null);

        VerbConjModel verb = viewModel.conjugData.getValue();
        assertEquals("parlare", verb.verb);
        assertEquals("amare", verb.model);
        assertEquals("avere", verb.auxiliary);
        assertEquals(Arrays.asList("parlarsi"), verb.otherformsList);
        assertEquals(Arrays.asList("parlato"), verb.similarWordsList);
        assertEquals(Arrays.asList("dire"), verb.seeAlsoVerbsList);
        ConjTenseModel tense = verb.conjVerbList.get(0);
        assertEquals("Indicativo", tense.title);
        assertEquals("Presente", tense.tense);
        // The conjText of a row is its whole text, person and form joined, while conjList holds
        // only the italic forms; tu <i>parli</i> gives parli.
        assertEquals("io parlo", tense.conjugationList.get(0).conjText);
        assertEquals(Arrays.asList("parli"), tense.conjugationList.get(1).conjList);
        // The observer in MainActivity puts the first tense into tenses once conjugData arrives.
        assertEquals(tense, viewModel.tenses.getValue());
    }

    @Test
    public void sectionsAreSkippedTitledAndOrderedByTheirListings() throws Exception {
        // Three sections: one with only a tense paragraph, one with only a heading, and one with
        // four listings in the order top1, top2, top3, untagged.
        VerbConjModel verb = conjugate(page("conj/essere", "<div class=\"result-block-api\"><div>"
                + "<div><p>Presente</p></div>"
                + "<div><h4>Indicativo</h4></div>"
                + "<div><ul class=\"wrap-verbs-listing top1\"><li>c</li></ul>"
                + "<ul class=\"wrap-verbs-listing top2\"><li>b</li></ul>"
                + "<ul class=\"wrap-verbs-listing top3\"><li>a <i>x</i></li></ul>"
                + "<ul class=\"wrap-verbs-listing\"><li>plain</li></ul></div>"
                + "</div></div>"));

        // The three sections give two tenses. The first, seen before any heading, has an empty
        // title, the tense Presente and no rows.
        assertEquals(2, verb.conjVerbList.size());
        ConjTenseModel beforeAnyHeading = verb.conjVerbList.get(0);
        assertEquals("", beforeAnyHeading.title);
        assertEquals("Presente", beforeAnyHeading.tense);
        assertTrue(beforeAnyHeading.conjugationList.isEmpty());
        // The tense holding the listings carries the last heading as both its title and its tense.
        ConjTenseModel carried = verb.conjVerbList.get(1);
        assertEquals("Indicativo", carried.title);
        assertEquals("Indicativo", carried.tense);
        List<String> rows = new ArrayList<>();
        carried.conjugationList.forEach(row -> rows.add(row.conjText));
        // Rows follow the listing class, not document order: the untagged listing first, then
        // top3, top2 and top1, so c, b, a, plain becomes plain, a x, b, c.
        assertEquals(Arrays.asList("plain", "a x", "b", "c"), rows);
        // Italic text stays in conjList, while conjText joins it to the rest with a space; a
        // <i>x</i> gives "a x" and [x].
        assertEquals(Arrays.asList("x"), carried.conjugationList.get(1).conjList);
    }

    @Test
    public void pageThatCannotBeFetchedHandsOnNothing() throws Exception {
        // Nothing is written at conj/missing, so the fetch fails and conjugData is never set.
        assertNull(conjugate(System.getProperty("conj.site") + "conj/missing"));
    }
}
