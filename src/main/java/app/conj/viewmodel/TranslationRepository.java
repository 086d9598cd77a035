/*
 * Publishes the latest translation result through LiveData so that MainActivity can redraw its
 * translation and example lists.
 */
package app.conj.viewmodel;

import androidx.lifecycle.MutableLiveData;

import app.conj.model.NounResult;

/**
 * Keeps the last translation result where the screen observes it.
 */
public final class TranslationRepository {
    public final MutableLiveData<NounResult> translationData = new MutableLiveData<>();

    /**
     * setValue replaces any earlier result and notifies active observers at once; LiveData
     * requires this call on the main thread.
     */
    public void onDataFetched(NounResult result) {
        translationData.setValue(result);
    }
}
