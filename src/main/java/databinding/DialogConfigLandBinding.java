package databinding;

import android.view.View;

/**
 * Landscape dialog_config; same as portrait, only the class differs.
 */
public final class DialogConfigLandBinding extends DialogConfigBinding {
    public DialogConfigLandBinding(View root) {
        super(root);
    }
}
