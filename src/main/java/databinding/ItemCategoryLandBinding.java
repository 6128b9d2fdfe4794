package databinding;

import android.view.View;

/**
 * Landscape item_category; same as portrait, only the class differs.
 */
public final class ItemCategoryLandBinding extends ItemCategoryBinding {
    public ItemCategoryLandBinding(View root) {
        super(root);
    }
}
