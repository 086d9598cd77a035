/*
 * Checks the synonym fetch against served pages. fetchSynonyms builds its URL from the word, so
 * each page is written at synm/<word> and the result is read back from synonymData. The
 * missing-page case sets synonymUrl and waits on the task status instead, since no data arrives to
 * wait for.
 */
package app.conj.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.AsyncTask;

import app.conj.SiteTest;
import app.conj.model.AdjectiveResult;
import app.conj.viewmodel.ConjugationViewModel;

import com.valvivio.italianconjugator.utilies.DataFetchSynonym;

import java.util.Arrays;

import org.junit.Test;

public class SynonymFetchTaskTest extends SiteTest {
    private static AdjectiveResult synonymsOf(String word) throws InterruptedException {
        ConjugationViewModel viewModel = new ConjugationViewModel();
        new DataFetchSynonym(viewModel).fetchSynonyms(word);
        waitFor(() -> viewModel.synonymData.getValue() != null);
        return viewModel.synonymData.getValue();
    }

    @Test
    public void synonymsAndExamplesOfAWord() throws Exception {
        page("synm/casa", "<div class=\"pannel cluster\"><a>dimora</a><a>abitazione</a></div>"
                + "<div class=\"phrases-examples ltr\"><p>una casa grande</p><p>a casa</p></div>");
        AdjectiveResult result = synonymsOf("casa");

        // synonymText is the word looked up, and synonyms and examples keep their page order.
        assertEquals("casa", result.synonymText);
        assertEquals(Arrays.asList("dimora", "abitazione"), result.synonyms);
        assertEquals(Arrays.asList("una casa grande", "a casa"), result.examples);
    }

    @Test
    public void emptyLinksAndParagraphsAreSkipped() throws Exception {
        page("synm/vuoto", "<div class=\"pannel cluster\"><a></a><a>niente</a></div>"
                + "<div class=\"phrases-examples ltr\"><p></p></div>");
        AdjectiveResult result = synonymsOf("vuoto");

        // Empty anchors and paragraphs are dropped, so only niente remains, and the single empty
        // paragraph leaves an empty list rather than null.
        assertEquals(Arrays.asList("niente"), result.synonyms);
        assertTrue(result.examples.isEmpty());
    }

    @Test
    public void pageThatCannotBeFetchedHandsOnNothing() throws Exception {
        ConjugationViewModel viewModel = new ConjugationViewModel();
        DataFetchSynonym dataFetch = new DataFetchSynonym(viewModel);
        dataFetch.synonymUrl = System.getProperty("conj.site") + "synm/assente";
        // Running the task directly uses the URL set above, where nothing is served.
        SynonymFetchTask task = new SynonymFetchTask(dataFetch);
        task.execute();
        waitFor(() -> task.getStatus() == AsyncTask.Status.FINISHED);

        // A failed fetch publishes nothing at all rather than an empty result.
        assertNull(viewModel.synonymData.getValue());
    }
}
