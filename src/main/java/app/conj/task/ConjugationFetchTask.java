/*
 * Downloads the conjugation page for dataFetch.conjUrl on a background thread, walks its document
 * tree and fills the shared dataFetch.conjData in place, then hands that object to
 * dataFetch.viewModel on the main thread. The walk runs in a fixed order: verb, see-also verbs,
 * similar words, then model, auxiliary and other forms, and finally one ConjTenseModel for each
 * accepted section of each result block. An exception during the walk stops it at that point but
 * keeps everything already added. Lists in conjData are only appended to here, never cleared.
 */
package app.conj.task;

import android.os.AsyncTask;
import android.util.Log;

import com.valvivio.italianconjugator.utilies.DataFetchUtilConj;

import app.conj.core.CollectionUtils;
import app.conj.model.ConjListModel;
import app.conj.model.ConjTenseModel;

import h.a.h.h_2;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class ConjugationFetchTask extends AsyncTask<Void, Void, Void> {
    /**
     * Shared holder: it supplies conjUrl and viewModel, and its conjData receives every parsed
     * value. This task never replaces conjData; it only mutates it.
     */
    public final DataFetchUtilConj dataFetch;

    @Override
    public Void doInBackground(Void... params) {
        h.a.f.c_2 document;

        try {
            // The result is cast to h.a.f.c_2, so a different return type lands in this catch as a
            // ClassCastException and cancels the task just like a download failure.
            document = (h.a.f.c_2) CollectionUtils.connect(this.dataFetch.conjUrl);

        } catch (Exception ex1) {

            Log.e("Hata", "Hata: " + ex1.getMessage());
            ex1.printStackTrace();

            // Cancelled, so onPostExecute does not run and the empty model is not handed on.
            cancel(false);
            return null;
        }

        try {

            h_2 element = document.b();

            ArrayList<h_2> versionBlocks = element.O("div[class=alternate-versions]");
            ArrayList<h_2> descrBlocks = element.O("div[class=word-wrap-descr]");
            ArrayList<h_2> othersBlocks = element.O("div[class=verb-others-list]");
            ArrayList<h_2> targetBlocks = element.O("div[class=targetted-word-wrap]");

            Iterator targetIterator = targetBlocks.iterator();

            h_2 x;
            Iterator linkIterator;
            h_2 a;

            // Every a entry under every target block is written to verb in turn, so only the last
            // one survives; when nothing matches, verb keeps its previous value.
            while (targetIterator.hasNext()) {
                x = (h_2) targetIterator.next();

                linkIterator = x.O("a").iterator();

                while (linkIterator.hasNext()) {
                    a = (h_2) linkIterator.next();

                    this.dataFetch.conjData.verb =  a.P();
                }
            }

            Iterator othersIterator = othersBlocks.iterator();

            Iterator otherLinkIterator;
            // Values are added to seeAlsoVerbsList in document order with no duplicate check, so
            // running a second task on the same holder adds them again after the first set.
            while (othersIterator.hasNext()) {
                x = (h_2) othersIterator.next();

                otherLinkIterator = x.O("a").iterator();

                while (otherLinkIterator.hasNext()) {
                    a = (h_2) otherLinkIterator.next();

                    this.dataFetch.conjData.seeAlsoVerbsList.add( a.P());
                }
            }

            Iterator descrIterator = descrBlocks.iterator();

            // Same pattern as above, filling similarWordsList from the blocks matched by
            // word-wrap-descr.
            while (descrIterator.hasNext()) {
                x = (h_2) descrIterator.next();

                otherLinkIterator = x.O("a").iterator();

                while (otherLinkIterator.hasNext()) {
                    a = (h_2) otherLinkIterator.next();

                    this.dataFetch.conjData.similarWordsList.add( a.P());
                }
            }

            Iterator versionIterator = versionBlocks.iterator();

            // model and auxiliary are overwritten for each version block, so the last block wins,
            // while its other forms accumulate across all blocks.
            while (versionIterator.hasNext()) {
                h_2 version = (h_2) versionIterator.next();

                h.a.j.c_2 children = version.E();

                this.dataFetch.conjData.model = children.j("span[id=ch_lblModel]").k();
                this.dataFetch.conjData.auxiliary = children.j("span[id=ch_lblAuxiliary]").k();

                ArrayList<h_2> autreForms =  children.j("span[id=ch_lblAutreForm]").j("a");

                Iterator formIterator = autreForms.iterator();

                while (formIterator.hasNext()) {
                    h_2 form = (h_2) formIterator.next();

                    this.dataFetch.conjData.otherformsList.add( form.P());
                }
            }

            ArrayList<h_2> resultBlocks = element.O("div[class=result-block-api]");

            // baslik carries the most recent heading across sections and blocks. A section whose
            // h4 string is empty inherits it, and it stays "" until the first non-empty h4.
            String baslik = "";

            Iterator conjIterator;

            Iterator tarihIterator;

            // Sections are found two E() steps below each result block, and every item reached
            // that way is treated as one candidate section.
            for (Iterator blockIterator = resultBlocks.iterator(); blockIterator.hasNext(); ) {
                h_2 block = (h_2) blockIterator.next();

                for (tarihIterator = block.E().iterator(); tarihIterator.hasNext(); ) {

                    h_2 tarih = (h_2) tarihIterator.next();

                    for (conjIterator = tarih.E().iterator(); conjIterator.hasNext(); ) {
                        h_2 conj = (h_2) conjIterator.next();

                        h.a.j.c_2 d = conj.E();

                        String sectionText = d.j("h4").k();

                        boolean hasText = (sectionText.length() > 0);
                        if (hasText) {

                            sectionText = d.j("h4").k();
                            baslik = sectionText;
                        }

                        sectionText = d.j("p").k();

                        hasText = (sectionText.length() > 0);
                        // A section is kept if its p string is non-empty or if any of the four
                        // listing selectors matches; a section with neither hits the continue
                        // below. A section with p text but no listing still yields a tense with an
                        // empty conjugationList.
                        if (hasText == false) {

                            // skip sections that have neither a tense label nor any conjugation listing
                            ArrayList<h_2> listing = d.j("ul[class=wrap-verbs-listing]");

                            if (listing.isEmpty()) {

                                listing = d.j("ul[class=wrap-verbs-listing top1]");

                                if (listing.isEmpty()) {

                                    listing = d.j("ul[class=wrap-verbs-listing top2]");

                                    if (listing.isEmpty()) {

                                        listing = d.j("ul[class=wrap-verbs-listing top3]");

                                        if (listing.isEmpty()) {
                                            continue;
                                        }
                                    }
                                }
                            }
                        }

                        // Mask 7 leaves title and tense null and creates the empty list that the
                        // loops below add to.
                        ConjTenseModel conjTenseModel = new ConjTenseModel(null, null, null, 7);

                        conjTenseModel.title = baslik;

                        sectionText = d.j("p").k();

                        hasText = (sectionText.length() > 0);
                        // Tense falls back to the heading when p is empty. For example, after an
                        // h4 giving "A", a section with empty p gets title "A" and tense "A", and
                        // one whose p gives "B" gets title "A" and tense "B".
                        if (hasText) {

                            conjTenseModel.tense = d.j("p").k();
                        } else {
                            conjTenseModel.tense = baslik;
                        }

                        // Lines are appended grouped by listing class (plain first, then top3,
                        // top2, top1), so conjugationList follows that order rather than the page
                        // order across classes. Each li becomes one ConjListModel holding its own
                        // P() value and the P() values of its i entries.
                        Iterator listingIterator = d.j("ul[class=wrap-verbs-listing]").j("li").iterator();

                        while (listingIterator.hasNext()) {
                            h_2 x1 = (h_2) listingIterator.next();

                            String text = x1.P();
                            List listi = new ArrayList();

                            ArrayList<h_2> italics = x1.J("i");

                            Iterator italicIterator = italics.iterator();

                            while (italicIterator.hasNext()) {
                                h_2 italic = (h_2) italicIterator.next();
                                String italicText = italic.P();
                                listi.add(italicText);
                            }

                            conjTenseModel.conjugationList.add( new ConjListModel(text, listi));
                        }

                        Iterator top3Iterator = d.j("ul[class=wrap-verbs-listing top3]").j("li").iterator();

                        while (top3Iterator.hasNext()) {
                            h_2 x1 = (h_2) top3Iterator.next();
                            String text = x1.P();
                            List listi = new ArrayList();

                            ArrayList<h_2> italics = x1.J("i");

                            Iterator italicIterator = italics.iterator();

                            while (italicIterator.hasNext()) {
                                h_2 italic = (h_2) italicIterator.next();
                                String italicText = italic.P();

                                listi.add(italicText);
                            }

                            conjTenseModel.conjugationList.add( new ConjListModel(text, listi));
                        }

                        Iterator top2Iterator = d.j("ul[class=wrap-verbs-listing top2]").j("li").iterator();

                        while (top2Iterator.hasNext()) {
                            h_2 x1 = (h_2) top2Iterator.next();
                            String text = x1.P();
                            List listi = new ArrayList();
                            ArrayList<h_2> italics = x1.J("i");
                            Iterator italicIterator = italics.iterator();
                            while (italicIterator.hasNext()) {

                                h_2 italic = (h_2) italicIterator.next();
                                String italicText = italic.P();
                                listi.add(italicText);
                            }

                            conjTenseModel.conjugationList.add( new ConjListModel(text, listi));
                        }

                        Iterator top1Iterator = d.j("ul[class=wrap-verbs-listing top1]").j("li").iterator();

                        while (top1Iterator.hasNext()) {
                            h_2 x1 = (h_2) top1Iterator.next();
                            String text = x1.P();

                            List listi = new ArrayList();

                            ArrayList<h_2> italics = x1.J("i");

                            Iterator italicIterator = italics.iterator();
                            while (italicIterator.hasNext()) {
                                h_2 italic = (h_2) italicIterator.next();

                                String italicText = italic.P();
                                listi.add(italicText);
                            }

                            conjTenseModel.conjugationList.add( new ConjListModel(text, listi));
                        }

                        // The tense is added only after all four loops finish, so an exception
                        // inside them drops this tense but keeps the ones added before it.
                        this.dataFetch.conjData.conjVerbList.add( conjTenseModel);
                    }
                }
            }



        } catch (Exception ex0) {


            Log.e("Hata", "Hata: " + ex0.getMessage());

            ex0.printStackTrace();
        }

        return null;
    }

    @Override
    public void onPostExecute(Void result) {
        super.onPostExecute(result);


        // Runs on the main thread even after a parse failure, not after a failed fetch. It throws
        // if conjVerbList is null.
        Log.e("SONUC-CONJ: ", ": conj-WordList: " + this.dataFetch.conjData.conjVerbList.size());

        // Passes the filled conjData object itself to viewModel.conjugData.
        this.dataFetch.viewModel.conjugData.setValue(this.dataFetch.conjData);

    }

    /**
     * Stores the holder: doInBackground writes into its conjData off the main thread, and
     * onPostExecute reads it afterwards on the main thread.
     */
    public ConjugationFetchTask(DataFetchUtilConj dataFetchUtilConj) {
        super();

        this.dataFetch = dataFetchUtilConj;
    }
}
