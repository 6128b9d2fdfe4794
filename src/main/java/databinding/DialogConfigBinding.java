package databinding;

import android.view.View;

/**
 * Portrait dialog_config; views and empty bindings come from ListBinding.
 */
public class DialogConfigBinding extends ListBinding {
    public DialogConfigBinding(View root) {
        super(root);
    }
}
