package host;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.MutableLiveData;

import app.viewmodel.Event;

/** The home screen's one-shot notes, its refresh and reload events and its toggle. */
public class HomeHost extends ViewModel {
    /**
     * These start with no value, so observers get nothing until one is set.
     */
    public final MutableLiveData<Object> banner = new MutableLiveData<>();
    public final MutableLiveData<Object> alert = new MutableLiveData<>();
    public final MutableLiveData<Object> hint = new MutableLiveData<>();
    public final MutableLiveData<Object> badge = new MutableLiveData<>();
    public final MutableLiveData<Object> tip = new MutableLiveData<>();
    public final MutableLiveData<Event<Boolean>> refreshEvent = new MutableLiveData<>();
    public final MutableLiveData<Event<Boolean>> reloadEvent = new MutableLiveData<>();
    /**
     * Starts as TRUE, so the toggle reads as on until it is switched off.
     */
    public final MutableLiveData<Boolean> toggle = new MutableLiveData<>(Boolean.TRUE);

    /** Asks the screen to load its content again. */
    public void reload() {
        // postValue works from any thread. Observers get the value later on the main thread, and
        // if several posts arrive before then, only the last is kept.
        reloadEvent.postValue(new Event<>(Boolean.TRUE));
    }

    public MutableLiveData<Boolean> toggleTarget() {
        return toggle;
    }
}
