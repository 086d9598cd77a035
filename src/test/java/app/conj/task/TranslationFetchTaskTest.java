/*
 * Checks the translation and example fetch. The stored target language picks the
 * ctx/italian-<language>/<word> page, word types come from span classes, examples and blocked
 * examples keep their text, emphasis and languages, and missing data falls back to defaults.
 * translate stores the language, starts the fetch and waits for translationData.
 */
package app.conj.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import app.conj.SiteTest;
import app.conj.model.ExampleSentence;
import app.conj.model.NounResult;
import app.conj.model.TextPair;
import app.conj.viewmodel.ConjugationViewModel;

import com.valvivio.italianconjugator.utilies.DataFetchContext;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class TranslationFetchTaskTest extends SiteTest {
    /**
     * Kept after each translate call so that a test can inspect the fullUrl of the most recent
     * fetch.
     */
    private DataFetchContext fetch;

    private NounResult translate(String storedLanguage, String word) throws InterruptedException {
        Context context = RuntimeEnvironment.getApplication();
        // A null language writes nothing, leaving the preference as earlier steps of the same test
        // left it.
        if (storedLanguage != null) {
            context.getSharedPreferences("ItalianVerbConj", Context.MODE_PRIVATE).edit().putString("tlangc", storedLanguage).commit();
        }
        ConjugationViewModel viewModel = new ConjugationViewModel();
        fetch = new DataFetchContext(viewModel, context);
        fetch.fetchConjugations(word);
        waitFor(() -> viewModel.getRepository().translationData.getValue() != null);
        return viewModel.getRepository().translationData.getValue();
    }

    private static List<String> joined(List<TextPair> pairs) {
        List<String> texts = new ArrayList<>();
        // Pairs are flattened to first:second, word type then translation, as in n:Haus.
        pairs.forEach(pair -> texts.add(pair.first + ":" + pair.second));
        return texts;
    }

    @Test
    public void wordIsTranslatedWithExamplesInTheStoredLanguage() throws Exception {
        // The page for de sits under italian-german. It holds one translation, one example and one
        // blocked example, each span with a lang attribute and an em part.
        page("ctx/italian-german/casa", "<div id=\"translations-content\"><a><span class=\"n\"></span>Haus</a></div>"
                + "<div class=\"example\"><div class=\"src ltr\"><span class=\"text\" lang=\"it\">La <em>casa</em> è grande</span></div>"
                + "<div class=\"trg ltr\"><span class=\"text\" lang=\"de\">Das <em>Haus</em> ist groß</span></div></div>"
                + "<div class=\"example blocked\"><div class=\"src ltr\"><span class=\"text\" lang=\"it\">Una <em>casa</em></span></div>"
                + "<div class=\"trg ltr\"><span class=\"text\" lang=\"de\">Ein <em>Haus</em></span></div></div>");
        NounResult result = translate("de", "casa");

        assertEquals("casa", result.getWord());
        // The class of the span becomes the word type, and the rest of the anchor text becomes the
        // translation.
        assertEquals(Arrays.asList("n:Haus"), joined(result.getTranslations()));
        ExampleSentence example = result.getExamples().get(0);
        assertEquals("casa", example.sourceEmphasis);
        assertEquals("Haus", example.targetEmphasis);
        assertEquals("La casa è grande", example.source);
        assertEquals("Das Haus ist groß", example.target);
        // Examples in an "example blocked" div go to the blocked list, not to the plain examples.
        assertEquals("Ein Haus", result.getBlockedExamples().get(0).target);
        // The languages come from the lang attributes of the example spans.
        assertEquals("it", result.getSourceLang());
        assertEquals("de", result.getTargetLang());
    }

    @Test
    public void unknownOrUnsetLanguageTakesTheEnglishPath() throws Exception {
        page("ctx/italian-english/casa", "");
        translate(null, "casa");
        // An unset preference and the unknown code xx both fall back to the italian-english path.
        assertTrue(fetch.fullUrl.endsWith("/ctx/italian-english/casa"));
        translate("xx", "casa");
        assertTrue(fetch.fullUrl.endsWith("/ctx/italian-english/casa"));
    }

    @Test
    public void wordTypesJoinWithinAContainerAndStartAgainInTheNext() throws Exception {
        page("ctx/italian-english/bello", "<div id=\"translations-content\">"
                + "<a><span class=\"n\"></span>beauty</a><a><span class=\"adj\"></span>beautiful</a><a><span class=\"v\"></span>be</a></div>"
                + "<div id=\"translations-content\"><a><span class=\"adj\"></span>fine</a><a><span class=\"n\"></span>belle</a></div>");
        NounResult result = translate("en", "bello");

        // Within one container the word types build up with slashes: n, then n/adj, then n/adj/v.
        // The second container starts again from adj, and the next type is joined as "adj / n",
        // with spaces.
        assertEquals(Arrays.asList("n:beauty", "n/adj:beautiful", "n/adj/v:be", "adj:fine", "adj / n:belle"),
                joined(result.getTranslations()));
    }

    @Test
    public void plainDivsStandInWhenNoAnchorAndLanguagesDefaultToEnglish() throws Exception {
        // Without anchors, the child divs of the container are read instead, and the empty one
        // yields no translation.
        page("ctx/italian-english/andare", "<div id=\"translations-content\"><div><span class=\"v\"></span>go</div><div></div></div>");
        NounResult result = translate("en", "andare");

        assertEquals(Arrays.asList("v:go"), joined(result.getTranslations()));
        // With no example spans to supply a lang, both languages default to en.
        assertEquals("en", result.getSourceLang());
        assertEquals("en", result.getTargetLang());
    }
}
