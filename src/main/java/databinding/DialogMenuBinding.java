package databinding;

import android.view.View;

/** One class for both orientations; variant is 1 for the landscape layout, 0 for portrait. */
public final class DialogMenuBinding extends ListBinding {
    /**
     * Only records which layout was inflated; no binding here reads it.
     */
    public final int variant;

    public DialogMenuBinding(View root, int variant) {
        super(root);
        this.variant = variant;
    }
}
