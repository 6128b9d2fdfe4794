package s2;

import androidx.savedstate.SavedStateRegistry;

/** androidx.savedstate.SavedStateRegistry (r0_2 only keeps it). */
public final class s_2 {
    public final SavedStateRegistry registry;

    public s_2(SavedStateRegistry registry) {
        this.registry = registry;
    }
}
