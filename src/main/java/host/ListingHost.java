package host;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.MutableLiveData;

import java.util.List;

/** A list screen: its items, the selected and current item, and a pending event. */
public class ListingHost extends ViewModel {
    /**
     * All start with no value, so items reads null, not an empty list, until it is set.
     */
    public final MutableLiveData<List<Object>> items = new MutableLiveData<>();
    public final MutableLiveData<Object> selection = new MutableLiveData<>();
    public final MutableLiveData<Object> current = new MutableLiveData<>();
    public final MutableLiveData<Object> pending = new MutableLiveData<>();
}
