package databinding;

import android.view.View;

/**
 * Portrait item_category; views and empty bindings come from ListBinding.
 */
public class ItemCategoryBinding extends ListBinding {
    public ItemCategoryBinding(View root) {
        super(root);
    }
}
