package databinding;

import android.view.View;

/**
 * Landscape layout_logger; same as portrait, only the class differs.
 */
public final class LayoutLoggerLandBinding extends LayoutLoggerBinding {
    public LayoutLoggerLandBinding(View root) {
        super(root);
    }
}
