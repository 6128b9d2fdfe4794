package recycler;

import android.view.View;
import android.view.ViewGroup;

/** A layout manager's view of its parent: width, horizontal padding and the laid-out children. */
public final class ScrollContainer {
    private final ViewGroup parent;
    public int width;

    public ScrollContainer(ViewGroup parent) {
        this.parent = parent;
        // Read once and not refreshed, so width must be reassigned when the parent resizes.
        this.width = parent.getWidth();
    }

    public int getPaddingLeft() {
        return parent.getPaddingLeft();
    }

    public int getPaddingRight() {
        return parent.getPaddingRight();
    }

    public View getChildAtIndex(int index) {
        // Null for an index out of range, as ViewGroup.getChildAt returns.
        return parent.getChildAt(index);
    }
}
