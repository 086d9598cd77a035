/*
 * Holds the view model, a conjugation model created in the constructor, and a conjUrl field. The
 * native method returns a base URL, and the native library must be loaded before it is called.
 */
package com.valvivio.italianconjugator.utilies;

import app.conj.model.VerbConjModel;
import app.conj.viewmodel.ConjugationViewModel;

import kotlin.jvm.internal.Intrinsics;

public final class DataFetchUtilConj {
    public ConjugationViewModel viewModel;

    public VerbConjModel conjData;
    public String conjUrl;

    // Base URL provided by the native library
    public final native String urlConjFromJNI();

    public DataFetchUtilConj(ConjugationViewModel _viewModel) {
        Intrinsics.checkNotNullParameter(_viewModel, "_viewModel");
        this.viewModel = _viewModel;
        this.conjData = new VerbConjModel(null, null, null, null, null, null, null, 127);
    }
}
