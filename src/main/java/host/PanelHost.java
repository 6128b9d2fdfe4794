package host;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.MutableLiveData;

/** A panel's pending one-shot texts; the panel.* cleanups clear each once it was shown. */
public class PanelHost extends ViewModel {
    /**
     * Each starts with no value. After a text is shown, its cleanup clears it so it is not shown
     * again.
     */
    public final MutableLiveData<Object> message = new MutableLiveData<>();
    public final MutableLiveData<Object> selection = new MutableLiveData<>();
    public final MutableLiveData<Object> dialog = new MutableLiveData<>();
    public final MutableLiveData<Object> notice = new MutableLiveData<>();
    public final MutableLiveData<Object> error = new MutableLiveData<>();
    public final MutableLiveData<Object> warning = new MutableLiveData<>();
    public final MutableLiveData<Object> prompt = new MutableLiveData<>();
}
