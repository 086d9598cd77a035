/*
 * Bundles what a tap on an example needs: the shared view model, the sentence as a TextPair and
 * two language labels. MainActivity builds one per example and hands it to the listeners of both
 * halves.
 */
package app.conj.core.ui;

import app.conj.model.TextPair;
import app.conj.viewmodel.ConjugationViewModel;

/**
 * One example sentence on screen: its source and target texts and their languages.
 */
public final class Holder {
    public final ConjugationViewModel viewModel;
    public final TextPair sentence;
    public final String firstLabel;
    public final String secondLabel;

    public Holder(ConjugationViewModel viewModel, TextPair sentence, String firstLabel, String secondLabel) {
        this.viewModel = viewModel;
        this.sentence = sentence;
        this.firstLabel = firstLabel;
        this.secondLabel = secondLabel;
    }
}
