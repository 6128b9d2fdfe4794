package host;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.c0_2;

/** A panel's pending one-shot texts; the panel.* cleanups clear each once it was shown. */
public class PanelHost extends ViewModel {
    public final c0_2<Object> message = new c0_2<>();
    public final c0_2<Object> selection = new c0_2<>();
    public final c0_2<Object> dialog = new c0_2<>();
    public final c0_2<Object> notice = new c0_2<>();
    public final c0_2<Object> error = new c0_2<>();
    public final c0_2<Object> warning = new c0_2<>();
    public final c0_2<Object> prompt = new c0_2<>();
}
