/*
 * Fetches the page at the URL that DataFetchContext.getFullUrl builds from the context, then
 * parses the response into translations tagged with word types, example sentences, blocked example
 * sentences and source and target language codes, all written into context.getConjData().
 * doInBackground hands the work to fetchTranslations on AsyncTask's background thread. When that
 * work ends without cancelling, AsyncTask runs onPostExecute on the main thread, which logs a
 * summary and passes the same data object to the view model's repository. No value is returned by
 * the background step, so the mutated conjugation data is the only channel between the two phases.
 */
package app.conj.task;

import android.os.AsyncTask;
import android.util.Log;

import app.conj.core.CollectionUtils;
import app.conj.model.ExampleSentence;
import app.conj.model.TextPair;

import com.valvivio.italianconjugator.utilies.DataFetchContext;

import h.a.a;
import h.a.f.c_2;
import h.a.h.h_2;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;

/**
 * An AsyncTask instance can be executed only once, so each fetch needs a new TranslationFetchTask
 * built around its context.
 */
public final class TranslationFetchTask extends AsyncTask {
    /**
     * Source of the URL and of the conjugation data that the background step fills in place and
     * onPostExecute later reads and forwards; set once in the constructor.
     */
    public final DataFetchContext context;

    @Override
    public void onPostExecute(Object object) {
        super.onPostExecute(object);
        // Built only for the log line; meaningList is the size of the translations collection, so
        // after a parse that threw part way it reports only the entries added before the failure.
        String sonuC = " - SonuC: " +
            " -word:" + this.context.getConjData().getWord() +
            " -SourceL :" + this.context.getConjData().getSourceLang() +
            " -TargetL:" + this.context.getConjData().getTargetLang() +
            " -meaningList:" + this.context.getConjData().getTranslations().size() +
            " -word:" + this.context.getConjData().getWord();
        Log.i("dataFetchContext", sonuC);
        // The conjugation data is handed on exactly once per run whose fetch succeeded, after the
        // log line.
        this.context.getViewModel().getRepository().onDataFetched(this.context.getConjData());
    }

    /**
     * Only stores the context; no fetch starts until the caller executes the task.
     */
    public TranslationFetchTask(DataFetchContext dataFetchContext) {
        super();
        this.context = dataFetchContext;
    }

    /**
     * Always returns null; every result is written into getConjData(). A failed fetch cancels the
     * task, so nothing is handed on. An exception from the parsing stops the work where it happened
     * and is only logged. Entries added before the failure stay in place.
     */
    public Void fetchTranslations(Void... params) {
        a response;
        try {
            // Any exception from connecting is handled here, before parsing starts, so nothing is
            // added to the conjugation data on this path.
            response = CollectionUtils.connect(DataFetchContext.getFullUrl(this.context));
        } catch (Exception e) {
            Log.e("Hata", "Hata: " + e.getMessage());
            e.printStackTrace();
            // Passing false does not interrupt the running thread; the task is still marked
            // cancelled, so AsyncTask calls onCancelled instead of onPostExecute and the
            // repository is not told.
            cancel(false);
            return null;
        }
        c_2 doc = (c_2) response;
        try {
            // Each later lookup starts from doc.b(), and the three result lists are gathered up
            // front, before any entry is written.
            h_2 body = doc.b();
            ArrayList blockedExamples = body.O("div[class=example blocked]");
            ArrayList examples = body.O("div[class=example]");
            ArrayList translationsContainer = body.O("div[id=translations-content]");

            // Each outer item is one translations container; its anchors are read first, then the
            // fallback check below runs before the next container.
            Iterator iterator = translationsContainer.iterator();
            while (iterator.hasNext()) {
                h_2 tc = (h_2) iterator.next();
                Iterator anchorIterator = tc.O("a").iterator();
                // Declared per container, not per anchor, so tags pile up across anchors: if the
                // first anchor has a v span and the second an n span, the first entry gets "v" and
                // the second "v / n".
                String wordType = "";
                while (anchorIterator.hasNext()) {
                    h_2 aa = (h_2) anchorIterator.next();

                    // START: Extract NOUN
                    Iterator nounIterator = aa.O("span[class=n]").iterator();
                    while (nounIterator.hasNext()) {
                        nounIterator.next();
                        // The noun tag joins with " / " while the others use a bare "/"; the check
                        // is a substring test, and none of "adj", "adv" or "v" contains an n.
                        if (wordType.length() > 0 && !wordType.contains("n")) {
                            wordType = wordType + " / n";
                        } else if (wordType.length() == 0) {
                            wordType = "n";
                        }
                    }
                    // END: Extract NOUN

                    // START: Extract ADJ
                    Iterator adjIterator = aa.O("span[class=adj]").iterator();
                    while (adjIterator.hasNext()) {
                        adjIterator.next();
                        if (wordType.length() > 0 && !wordType.contains("adj")) {
                            wordType = wordType + "/adj";
                        } else if (wordType.length() == 0) {
                            wordType = "adj";
                        }
                    }
                    // END: Extract ADJ

                    // START: Extract ADV
                    Iterator advIterator = aa.O("span[class=adv]").iterator();
                    while (advIterator.hasNext()) {
                        advIterator.next();
                        if (wordType.length() > 0 && !wordType.contains("adv")) {
                            wordType = wordType + "/adv";
                        } else if (wordType.length() == 0) {
                            wordType = "adv";
                        }
                    }
                    // END: Extract ADV

                    // START: Extract VERB
                    Iterator verbIterator = aa.O("span[class=v]").iterator();
                    // Verb tags are checked last; the whole tag string built so far is then stored
                    // with the anchor's P() text, and anchor entries are added without any
                    // emptiness check on that text.
                    while (verbIterator.hasNext()) {
                        verbIterator.next();
                        // A plain contains("v") would also match "adv", so the string is split on
                        // a slash with optional spaces and the parts are compared whole: "adv"
                        // splits to ["adv"], lacks "v", and becomes "adv/v".
                        if (wordType.length() > 0 && !Arrays.asList(wordType.split(" ?/ ?")).contains("v")) {
                            wordType = wordType + "/v";
                        } else if (wordType.length() == 0) {
                            wordType = "v";
                        }
                    }
                    // END: Extract VERB

                    this.context.getConjData().getTranslations().add(new TextPair(wordType, aa.P()));
                }

                // No anchor gave a translation: fall back to the plain div entries
                Collection translations = this.context.getConjData().getTranslations();
                // Tested after each container's anchors; once any entry exists, later containers
                // skip this block. The collection is not cleared in this method, so entries
                // already present before the fetch also stop the fallback.
                if (translations == null || translations.isEmpty()) {
                    // The fallback walks every container again, not only the current one, using
                    // their div children in place of anchors.
                    Iterator containerIterator = translationsContainer.iterator();
                    while (containerIterator.hasNext()) {
                        h_2 tcc = (h_2) containerIterator.next();
                        Iterator divIterator = tcc.O("div").iterator();
                        // Reset per container and shared across its divs, so tags accumulate from
                        // div to div as in the anchor branch.
                        String wordType1 = "";
                        while (divIterator.hasNext()) {
                            h_2 ab = (h_2) divIterator.next();
                            Iterator nounIterator = ab.O("span[class=n]").iterator();
                            while (nounIterator.hasNext()) {
                                nounIterator.next();
                                if (wordType1.length() > 0 && !wordType1.contains("n")) {
                                    wordType1 = wordType1 + " / n";
                                } else if (wordType1.length() == 0) {
                                    wordType1 = "n";
                                }
                            }
                            Iterator adjIterator = ab.O("span[class=adj]").iterator();
                            while (adjIterator.hasNext()) {
                                adjIterator.next();
                                if (wordType1.length() > 0 && !wordType1.contains("adj")) {
                                    wordType1 = wordType1 + "/adj";
                                } else if (wordType1.length() == 0) {
                                    wordType1 = "adj";
                                }
                            }
                            Iterator advIterator = ab.O("span[class=adv]").iterator();
                            while (advIterator.hasNext()) {
                                advIterator.next();
                                if (wordType1.length() > 0 && !wordType1.contains("adv")) {
                                    wordType1 = wordType1 + "/adv";
                                } else if (wordType1.length() == 0) {
                                    wordType1 = "adv";
                                }
                            }
                            Iterator verbIterator = ab.O("span[class=v]").iterator();
                            while (verbIterator.hasNext()) {
                                verbIterator.next();
                                // Same split-based verb test as in the anchor branch, for the same
                                // reason.
                                if (wordType1.length() > 0 && !Arrays.asList(wordType1.split(" ?/ ?")).contains("v")) {
                                    wordType1 = wordType1 + "/v";
                                } else if (wordType1.length() == 0) {
                                    wordType1 = "v";
                                }
                            }
                            String abText = ab.L();
                            // Unlike anchors, a div yields an entry only when ab.L() is neither
                            // null nor empty; L() is called a second time to build the pair.
                            if (abText != null && abText.length() != 0) {
                                this.context.getConjData().getTranslations().add(new TextPair(wordType1, ab.L()));
                            }
                        }
                    }
                }
            }

            // Every item in examples yields exactly one ExampleSentence, even when none of the six
            // div selectors match; its fields then stay empty strings.
            Iterator exampleIterator = examples.iterator();
            while (exampleIterator.hasNext()) {
                h_2 op = (h_2) exampleIterator.next();
                Iterator srcRtlIterator = op.O("div[class=src rtl]").iterator();
                // The three source selectors are tried in the order src rtl, src ltr, src rtl
                // arabic, and each match overwrites these values, so the last matching div wins.
                String exampleSource = "";
                String sourceSpeech = "";
                String sourceEmphasis = "";
                while (srcRtlIterator.hasNext()) {
                    h_2 src = (h_2) srcRtlIterator.next();
                    Iterator emIterator = src.O("em").iterator();
                    while (emIterator.hasNext()) {
                        // Only the last em element's text is kept when a source div holds several.
                        sourceEmphasis = ((h_2) emIterator.next()).P();
                    }
                    exampleSource = src.P();
                    sourceSpeech = src.O("span[class=text]").i("lang").toString();
                }
                Iterator srcLtrIterator = op.O("div[class=src ltr]").iterator();
                while (srcLtrIterator.hasNext()) {
                    h_2 src = (h_2) srcLtrIterator.next();
                    Iterator emIterator = src.O("em").iterator();
                    while (emIterator.hasNext()) {
                        sourceEmphasis = ((h_2) emIterator.next()).P();
                    }
                    // Logging only; the lang lookup is repeated on the next lines for the stored
                    // value.
                    Log.e("Source-XX", " lol: " + src.O("span[class=text]").i("lang").toString());
                    exampleSource = src.P();
                    sourceSpeech = src.O("span[class=text]").i("lang").toString();
                }
                Iterator srcArabicIterator = op.O("div[class=src rtl arabic]").iterator();
                while (srcArabicIterator.hasNext()) {
                    h_2 src = (h_2) srcArabicIterator.next();
                    Iterator emIterator = src.O("em").iterator();
                    while (emIterator.hasNext()) {
                        h_2 ems = (h_2) emIterator.next();
                        Log.e("Block-Span-TR+", "0022: " + ems.P());
                        sourceEmphasis = ems.P();
                    }
                    exampleSource = src.P();
                    sourceSpeech = src.O("span[class=text]").i("lang").toString();
                }
                // Target values are filled the same way: trg ltr, then trg rtl, then trg rtl
                // arabic, with the last match winning.
                Iterator trgLtrIterator = op.O("div[class=trg ltr]").iterator();
                String targetSpeech = "";
                String targetEmphasis = "";
                String exampleTarget = "";
                while (trgLtrIterator.hasNext()) {
                    h_2 trg = (h_2) trgLtrIterator.next();
                    Iterator emIterator = trg.O("em").iterator();
                    while (emIterator.hasNext()) {
                        targetEmphasis = ((h_2) emIterator.next()).P();
                    }
                    Log.e("Target-YYY", " lol: " + trg.O("span[class=text]").i("lang").toString());
                    exampleTarget = trg.P();
                    targetSpeech = trg.O("span[class=text]").i("lang").toString();
                }
                Iterator trgRtlIterator = op.O("div[class=trg rtl]").iterator();
                while (trgRtlIterator.hasNext()) {
                    h_2 trg = (h_2) trgRtlIterator.next();
                    Iterator emIterator = trg.O("em").iterator();
                    while (emIterator.hasNext()) {
                        h_2 ems = (h_2) emIterator.next();
                        Log.e("Block-Span-TR+", "0022: " + ems.P());
                        targetEmphasis = ems.P();
                    }
                    exampleTarget = trg.P();
                    targetSpeech = trg.O("span[class=text]").i("lang").toString();
                }
                Iterator trgArabicIterator = op.O("div[class=trg rtl arabic]").iterator();
                while (trgArabicIterator.hasNext()) {
                    h_2 trg = (h_2) trgArabicIterator.next();
                    Iterator emIterator = trg.O("em").iterator();
                    while (emIterator.hasNext()) {
                        h_2 ems = (h_2) emIterator.next();
                        Log.e("Block-Span-TR+", "0022: " + ems.P());
                        targetEmphasis = ems.P();
                    }
                    exampleTarget = trg.P();
                    targetSpeech = trg.O("span[class=text]").i("lang").toString();
                }
                // The emphasis pair comes first, then the full source and target texts; the same
                // argument order is used for blocked examples.
                this.context.getConjData().getExamples().add(new ExampleSentence(sourceEmphasis, targetEmphasis, exampleSource, exampleTarget));
                // Languages are overwritten per example whenever a non-empty value was found, so
                // the last example with a lang wins, and blocked examples, read afterwards, can
                // override both.
                if (sourceSpeech.length() > 0) {
                    this.context.getConjData().setSourceLang(sourceSpeech);
                }
                if (targetSpeech.length() > 0) {
                    this.context.getConjData().setTargetLang(targetSpeech);
                }
            }

            // Mirrors the example loop field for field but adds to getBlockedExamples, with fewer
            // log lines.
            Iterator blockedIterator = blockedExamples.iterator();
            while (blockedIterator.hasNext()) {
                h_2 op = (h_2) blockedIterator.next();
                Iterator srcRtlIterator = op.O("div[class=src rtl]").iterator();
                String sourceEmphasis = "";
                String exampleSource = "";
                String sourceSpeech = "";
                while (srcRtlIterator.hasNext()) {
                    h_2 src = (h_2) srcRtlIterator.next();
                    Iterator emIterator = src.O("em").iterator();
                    while (emIterator.hasNext()) {
                        sourceEmphasis = ((h_2) emIterator.next()).P();
                    }
                    exampleSource = src.P();
                    sourceSpeech = src.O("span[class=text]").i("lang").toString();
                }
                Iterator srcLtrIterator = op.O("div[class=src ltr]").iterator();
                while (srcLtrIterator.hasNext()) {
                    h_2 src = (h_2) srcLtrIterator.next();
                    Iterator emIterator = src.O("em").iterator();
                    while (emIterator.hasNext()) {
                        sourceEmphasis = ((h_2) emIterator.next()).P();
                    }
                    exampleSource = src.P();
                    sourceSpeech = src.O("span[class=text]").i("lang").toString();
                }
                Iterator srcArabicIterator = op.O("div[class=src rtl arabic]").iterator();
                while (srcArabicIterator.hasNext()) {
                    h_2 src = (h_2) srcArabicIterator.next();
                    Iterator emIterator = src.O("em").iterator();
                    while (emIterator.hasNext()) {
                        h_2 ems = (h_2) emIterator.next();
                        Log.e("Block-Span-TR+", "0022: " + ems.P());
                        sourceEmphasis = ems.P();
                    }
                    exampleSource = src.P();
                    sourceSpeech = src.O("span[class=text]").i("lang").toString();
                }
                Iterator trgLtrIterator = op.O("div[class=trg ltr]").iterator();
                String targetSpeech = "";
                String targetEmphasis = "";
                String exampleTarget = "";
                while (trgLtrIterator.hasNext()) {
                    h_2 trg = (h_2) trgLtrIterator.next();
                    Iterator emIterator = trg.O("em").iterator();
                    while (emIterator.hasNext()) {
                        targetEmphasis = ((h_2) emIterator.next()).P();
                    }
                    exampleTarget = trg.P();
                    targetSpeech = trg.O("span[class=text]").i("lang").toString();
                }
                Iterator trgRtlIterator = op.O("div[class=trg rtl]").iterator();
                while (trgRtlIterator.hasNext()) {
                    h_2 trg = (h_2) trgRtlIterator.next();
                    Iterator emIterator = trg.O("em").iterator();
                    while (emIterator.hasNext()) {
                        h_2 ems = (h_2) emIterator.next();
                        Log.e("Block-Span-TR+", "0022: " + ems.P());
                        targetEmphasis = ems.P();
                    }
                    exampleTarget = trg.P();
                    targetSpeech = trg.O("span[class=text]").i("lang").toString();
                }
                Iterator trgArabicIterator = op.O("div[class=trg rtl arabic]").iterator();
                while (trgArabicIterator.hasNext()) {
                    h_2 trg = (h_2) trgArabicIterator.next();
                    Iterator emIterator = trg.O("em").iterator();
                    while (emIterator.hasNext()) {
                        h_2 ems = (h_2) emIterator.next();
                        Log.e("Block-Span-TR+", "0022: " + ems.P());
                        targetEmphasis = ems.P();
                    }
                    exampleTarget = trg.P();
                    targetSpeech = trg.O("span[class=text]").i("lang").toString();
                }
                // Added even when no div matched, as with plain examples.
                this.context.getConjData().getBlockedExamples().add(new ExampleSentence(sourceEmphasis, targetEmphasis, exampleSource, exampleTarget));
                // Same last-wins language update as in the example loop.
                if (sourceSpeech.length() > 0) {
                    this.context.getConjData().setSourceLang(sourceSpeech);
                }
                if (targetSpeech.length() > 0) {
                    this.context.getConjData().setTargetLang(targetSpeech);
                }
            }

            // Default both languages to English when the page gave none
            String sourceLang = this.context.getConjData().getSourceLang();
            // Runs only after both example loops, so "en" is used only when neither the existing
            // value nor any example supplied a language; both codes are defaulted independently.
            if (sourceLang == null || sourceLang.length() == 0) {
                this.context.getConjData().setSourceLang("en");
            }
            String targetLang = this.context.getConjData().getTargetLang();
            if (targetLang == null || targetLang.length() == 0) {
                this.context.getConjData().setTargetLang("en");
            }
            // Reaching here means the whole page was parsed; the task is not cancelled, so
            // onPostExecute runs next.
            return null;
        } catch (Exception e) {
            // A parse failure does not cancel the task, so onPostExecute still forwards whatever
            // translations and examples were added before the exception.
            Log.e("Hata", "Hata: " + e.getMessage());
            e.printStackTrace();
            return null;
        }
    }

    @Override
    public Object doInBackground(Object[] os) {
        // The parameters are passed through unused, and the result is always null, because
        // everything is carried in the conjugation data.
        fetchTranslations((Void[]) os);
        return null;
    }
}
