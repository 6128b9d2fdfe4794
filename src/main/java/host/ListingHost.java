package host;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.c0_2;

import java.util.List;

/** A list screen: its items, the selected and current item, and a pending event. */
public class ListingHost extends ViewModel {
    public final c0_2<List<Object>> items = new c0_2<>();
    public final c0_2<Object> selection = new c0_2<>();
    public final c0_2<Object> current = new c0_2<>();
    public final c0_2<Object> pending = new c0_2<>();
}
