package recycler;

import android.view.View;

/** RecyclerView's view-bounds check callback: children and the parent's inner edges. */
public interface BoundsCallback {
    View getChildAt(int index);

    int getItemCount();

    int getScrollRange();

    /**
     * Offsets are taken per child, so each child can be checked against the parent's edges.
     */
    int getLeftOffset(View child);

    int getRightOffset(View child);
}
