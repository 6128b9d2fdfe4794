package toggle;

import androidx.lifecycle.MutableLiveData;

/** Switches a screen's on/off state (a Kotlin object: DEFAULT is its instance). */
public final class Toggles {
    /**
     * The single shared instance; the private constructor stops others from being made.
     */
    public static final Toggles DEFAULT = new Toggles();

    private Toggles() {
    }

    public static void set(MutableLiveData<Boolean> target, boolean on) {
        // postValue can be called from any thread, and observers get the value later on the main
        // thread.
        target.postValue(on);
    }
}
