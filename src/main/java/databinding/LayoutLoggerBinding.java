package databinding;

import android.view.View;

/**
 * Portrait layout_logger; views and empty bindings come from ListBinding.
 */
public class LayoutLoggerBinding extends ListBinding {
    public LayoutLoggerBinding(View root) {
        super(root);
    }
}
