package toggle;

import androidx.lifecycle.c0_2;

/** Switches a screen's on/off state (a Kotlin object: DEFAULT is its instance). */
public final class Toggles {
    public static final Toggles DEFAULT = new Toggles();

    private Toggles() {
    }

    public static void set(c0_2<Boolean> target, boolean on) {
        target.g(on);
    }
}
