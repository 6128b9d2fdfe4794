package app.viewmodel;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.c0_2;

/** The web page screen's state, kept across configuration changes: the shown page's title, none at first. */
public final class WebViewModel extends ViewModel {
    public final c0_2<String> state = new c0_2<>(null);
}
