package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.cardview.widget.CardView;

import app.sshtproject.lite.R;
import app.viewmodel.ErrorState;

import r0.h_2;

/** dialog: the title and message of its ErrorState (variable 2). */
public class DialogBinding extends h_2 {
    public static final SparseIntArray viewsWithIds = new SparseIntArray();

    static {
        // Filled once at class load and shared by every instance, the landscape subclass included.
        viewsWithIds.put(R.id.contentLayout, 8);
        viewsWithIds.put(R.id.actionsLayout, 9);
        viewsWithIds.put(R.id.statusImage, 10);
        viewsWithIds.put(R.id.footerLayout, 11);
    }

    public final AppCompatButton primaryButton;
    public final AppCompatButton secondaryButton;
    public final CardView cardView;
    public final ImageView statusImage;
    public final ProgressBar progressBar;
    public final TextView messageText;
    public final LinearLayout footerLayout;
    public final ImageView iconView;
    public final TextView titleText;
    public final LinearLayout rootLayout;
    public long dirtyFlags;
    public ErrorState state;

    public DialogBinding(View root, AppCompatButton primaryButton, AppCompatButton secondaryButton, CardView cardView,
            ImageView statusImage, ProgressBar progressBar, TextView messageText, LinearLayout footerLayout,
            ImageView iconView, TextView titleText, LinearLayout rootLayout) {
        super(root, 0);
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
        this.cardView = cardView;
        this.statusImage = statusImage;
        this.progressBar = progressBar;
        this.messageText = messageText;
        this.footerLayout = footerLayout;
        this.iconView = iconView;
        this.titleText = titleText;
        this.rootLayout = rootLayout;
    }

    public void setState(ErrorState state) {
        this.state = state;
        synchronized (this) {
            // Bit 0 is set on every call, even when the same state is passed again.
            dirtyFlags |= 1L;
        }
        o(2);
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        long flags;
        synchronized (this) {
            flags = dirtyFlags;
            dirtyFlags = 0L;
        }
        // Any nonzero flags (1 after setState, 4 after invalidateAll) rewrite both texts.
        if (flags != 0L) {
            // A null state clears both the title and the message.
            titleText.setText(state != null ? state.getTitle() : null);
            messageText.setText(state != null ? state.getMessage() : null);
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
            // 4 is not setState's bit, but executeBindings only tests for nonzero, so either value
            // rebinds both texts.
            dirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        // Only variable 2, the ErrorState, is accepted; other ids return false.
        if (variableId != 2) {
            return false;
        }
        setState((ErrorState) value);
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so field changes never mark anything dirty.
        return false;
    }
}
