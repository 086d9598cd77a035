/*
 * Downloads the synonym page for dataFetch.synonymUrl in the background and fills
 * dataFetch.synonymData in place. It records the looked-up word, then adds non-empty link values
 * from the cluster panels as synonyms and non-empty paragraph values from the example blocks as
 * examples. A parse exception is only printed, and whatever was gathered before it is still handed
 * to the view model on the main thread.
 */
package app.conj.task;

import android.os.AsyncTask;

import com.valvivio.italianconjugator.utilies.DataFetchSynonym;

import app.conj.core.CollectionUtils;

import h.a.h.h_2;

import java.util.ArrayList;
import java.util.Iterator;

public final class SynonymFetchTask extends AsyncTask<Void, Void, Void> {
    public final DataFetchSynonym dataFetch;

    @Override
    public Void doInBackground(Void... params) {
        h.a.f.c_2 document;

        try {
            document = (h.a.f.c_2) CollectionUtils.connect(this.dataFetch.synonymUrl);
        } catch (Exception ex) {
            ex.printStackTrace();
            // Cancelled, so onPostExecute does not run and synonymData is not handed on unchanged.
            cancel(false);
            return null;
        }

        try {
            h_2 element = document.b();

            // synonymText is set before any parsing, so it is present even when a later step
            // throws.
            this.dataFetch.synonymData.synonymText = this.dataFetch.word;

            ArrayList<h_2> clusters = element.O("div[class=pannel cluster]");
            ArrayList<h_2> exampleBlocks = element.O("div[class=phrases-examples ltr]");

            Iterator clusterIterator = clusters.iterator();

            while (clusterIterator.hasNext()) {
                Iterator linkIterator = ((h_2) clusterIterator.next()).O("a").iterator();

                while (linkIterator.hasNext()) {
                    h_2 element1 = (h_2) linkIterator.next();

                    String text = element1.P();
                    // Null and empty values are dropped; P() is called a second time to get the
                    // value that is added.
                    if (text != null && text.length() != 0) {
                        this.dataFetch.synonymData.synonyms.add(element1.P());
                    }
                }
            }

            Iterator exampleIterator = exampleBlocks.iterator();

            while (exampleIterator.hasNext()) {
                Iterator paragraphIterator = ((h_2) exampleIterator.next()).O("p").iterator();

                while (paragraphIterator.hasNext()) {
                    h_2 element1 = (h_2) paragraphIterator.next();

                    String text = element1.P();

                    if (text != null && text.length() != 0) {
                        this.dataFetch.synonymData.examples.add(element1.P());
                    }
                }
            }
        } catch (Exception ex2) {
            ex2.printStackTrace();
        }
        return null;
    }

    @Override
    public void onPostExecute(Void result) {
        super.onPostExecute(result);

        // Runs on the main thread once doInBackground returns without cancelling, including after
        // a caught parse error.
        this.dataFetch.viewModel.synonymData.setValue(this.dataFetch.synonymData);
    }

    public SynonymFetchTask(DataFetchSynonym dataFetchSynonym) {
        super();

        this.dataFetch = dataFetchSynonym;
    }
}
