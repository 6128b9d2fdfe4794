package databinding;

import android.view.View;

/** activity_main in landscape: the same views and variables. */
public final class ActivityMainLandBinding extends ActivityMainBinding {
    /**
     * Adds nothing; bindings, flags and ids are ActivityMainBinding's.
     */
    public ActivityMainLandBinding(View root) {
        super(root);
    }
}
