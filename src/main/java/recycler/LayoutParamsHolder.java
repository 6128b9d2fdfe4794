package recycler;

import android.graphics.Rect;
import android.view.ViewGroup;

/** Child layout params with the item decoration insets beside the margins. */
public final class LayoutParamsHolder extends ViewGroup.MarginLayoutParams {
    /**
     * Kept apart from the margins, and all zero until a decoration fills it.
     */
    public final Rect decorInsets = new Rect();

    public LayoutParamsHolder(int width, int height) {
        super(width, height);
    }
}
