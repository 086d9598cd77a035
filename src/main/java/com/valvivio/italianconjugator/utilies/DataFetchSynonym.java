/*
 * Builds a synonym URL by appending the word to a base URL from the native library. It stores that
 * URL and the word, then starts a SynonymFetchTask that receives this instance. synonymData is
 * created once in the constructor.
 */
package com.valvivio.italianconjugator.utilies;

import app.conj.model.AdjectiveResult;
import app.conj.task.SynonymFetchTask;
import app.conj.viewmodel.ConjugationViewModel;

import kotlin.jvm.internal.Intrinsics;

public final class DataFetchSynonym {
    public ConjugationViewModel viewModel;

    public AdjectiveResult synonymData;
    public String synonymUrl;
    public String word;

    // Base URL provided by the native library
    public final native String urlSynmFromJNI();

    public final void fetchSynonyms(String word) {
        Intrinsics.checkNotNullParameter(word, "word");
        System.loadLibrary("native-lib");
        String url = urlSynmFromJNI();
        // The word is appended directly, so a base plus "bello" becomes the full request URL.
        url = url + word;
        this.synonymUrl = url;
        this.word = word;
        new SynonymFetchTask(this).execute(new Void[0]);
    }

    public DataFetchSynonym(ConjugationViewModel _viewModel) {
        Intrinsics.checkNotNullParameter(_viewModel, "_viewModel");
        this.viewModel = _viewModel;
        this.synonymData = new AdjectiveResult(null, null, null, 7);
    }
}
