package databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import r0.h_2;

/** item_logger: one log line (variable 1) in logText. */
public final class ItemLoggerBinding extends h_2 {
    public final TextView logText;
    public long dirtyFlags;
    public String line;

    public ItemLoggerBinding(View root, TextView logText) {
        super(root, 0);
        this.logText = logText;
    }

    /** The landscape layout, whose views are mapped here as the mapper does for portrait. */
    public ItemLoggerBinding(View root) {
        this(root, (TextView) h_2.T(root, 2, null)[1]);
        // -1 marks every bit during setup; it is replaced by 8 before the first rebind.
        dirtyFlags = -1L;
        ((LinearLayout) root).setTag(null);
        logText.setTag(null);
        a0(root);
        synchronized (this) {
            // 8 is the same rebind-all value invalidateAll uses.
            dirtyFlags = 8L;
        }
        W();
    }

    public void setLine(String line) {
        this.line = line;
        synchronized (this) {
            // Bit 0 is set on every call, even for an equal line.
            dirtyFlags |= 1L;
        }
        o(1);
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        long flags;
        synchronized (this) {
            flags = dirtyFlags;
            dirtyFlags = 0L;
        }
        // Both 1 and 8 rewrite the text; a null line clears it.
        if (flags != 0L) {
            logText.setText(line);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 8L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        // Only variable 1, the line, is accepted; other ids return false.
        if (variableId != 1) {
            return false;
        }
        setLine((String) value);
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
