package databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.sshtproject.lite.R;

import r0.h_2;

/**
 * The bindings of the list layouts (dialog_config, dialog_menu, item_category, item_config,
 * layout_logger): a title and a list, looked up by id, with no variables.
 */
public abstract class ListBinding extends h_2 {
    public final TextView titleText;
    public final LinearLayout listLayout;

    protected ListBinding(View root) {
        super(root, 0);
        // Found by id; a layout without titleText or listLayout leaves that field null.
        this.titleText = root.findViewById(R.id.titleText);
        this.listLayout = root.findViewById(R.id.listLayout);
        root.setTag(null);
        // Tagged under dataBinding so the binding can be found again from its root view.
        root.setTag(R.id.dataBinding, this);
    }

    /**
     * No variables and no observed fields: every hook is empty and final, so subclasses cannot add
     * bindings.
     */
    @Override
    protected final void executeBindings() {
    }

    @Override
    public final boolean hasPendingBindings() {
        return false;
    }

    @Override
    public final void invalidateAll() {
    }

    @Override
    public final boolean setVariable(int variableId, Object value) {
        return false;
    }

    @Override
    protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
