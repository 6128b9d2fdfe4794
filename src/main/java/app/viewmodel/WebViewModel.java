package app.viewmodel;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.MutableLiveData;

/** The web page screen's state, kept across configuration changes: the shown page's title, none at first. */
public final class WebViewModel extends ViewModel {
    /**
     * Starts at null, which PageStateObserver treats like an empty title.
     */
    public final MutableLiveData<String> state = new MutableLiveData<>(null);
}
