package host;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.c0_2;

import app.viewmodel.Event;

/** The home screen's one-shot notes, its refresh and reload events and its toggle. */
public class HomeHost extends ViewModel {
    public final c0_2<Object> banner = new c0_2<>();
    public final c0_2<Object> alert = new c0_2<>();
    public final c0_2<Object> hint = new c0_2<>();
    public final c0_2<Object> badge = new c0_2<>();
    public final c0_2<Object> tip = new c0_2<>();
    public final c0_2<Event<Boolean>> refreshEvent = new c0_2<>();
    public final c0_2<Event<Boolean>> reloadEvent = new c0_2<>();
    public final c0_2<Boolean> toggle = new c0_2<>(Boolean.TRUE);

    /** Asks the screen to load its content again. */
    public void reload() {
        reloadEvent.g(new Event<>(Boolean.TRUE));
    }

    public c0_2<Boolean> toggleTarget() {
        return toggle;
    }
}
