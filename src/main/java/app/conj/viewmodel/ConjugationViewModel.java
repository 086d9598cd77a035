/*
 * Holds the state that the activity and the detail screen share through LiveData. The conjugation,
 * synonym and translation fetches publish here, MainActivity forwards the first tense into tenses,
 * and taps on examples write selected.
 */
package app.conj.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.conj.model.AdjectiveResult;
import app.conj.model.ConjTenseModel;
import app.conj.model.CtxDrmModel;
import app.conj.model.VerbConjModel;

/**
 * Shared by the activity and its fragments: what the three fetches found, the tense on the detail
 * screen and the picked half of an example sentence.
 */
public class ConjugationViewModel extends ViewModel {
    public final MutableLiveData<VerbConjModel> conjugData = new MutableLiveData<>();
    public final MutableLiveData<AdjectiveResult> synonymData = new MutableLiveData<>();
    public final MutableLiveData<CtxDrmModel> selected = new MutableLiveData<>();
    public final MutableLiveData<ConjTenseModel> tenses = new MutableLiveData<>();
    /**
     * Created together with the view model, so the translation result lives as long as the other
     * fetched data and survives a configuration change along with it.
     */
    private final TranslationRepository repository = new TranslationRepository();

    public TranslationRepository getRepository() {
        return repository;
    }
}
