package databinding;

import android.view.View;
import android.webkit.WebView;

import model.Preferences;

import o4.SessionStore;

/** layout_webview: the whole screen is a page, the APP_WEB_VIEW address of the app config. */
public final class LayoutWebviewBinding extends SessionStore {
    /** Every variable dirty (bits 13-17) and the rebind-all bit. */
    public static final long INIT_FLAG = 0x40000L;

    public final WebView webView;
    public long mDirtyFlags;

    public LayoutWebviewBinding(View root, WebView webView) {
        super(root, 0);
        this.webView = webView;
    }

    @Override
    protected void executeBindings() {
        long flags;
        synchronized (this) {
            flags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        // With no view model or no preferences value nothing is loaded.
        Preferences preferences = mPreferencesViewModel != null ? mPreferencesViewModel.preferences.getValue() : null;
        Object url = preferences != null ? preferences.find("APP_WEB_VIEW").value : null;
        // Loads only when bit 13 (0x2000) or INIT_FLAG is set and an address exists; e.g. after
        // invalidateAll the flags are 0x40000 and pass the mask.
        if ((flags & (0x2000L | INIT_FLAG)) != 0L && url != null) {
            // The stored value must be a String; any other type throws ClassCastException.
            webView.loadUrl((String) url);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = INIT_FLAG;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        // Every id returns false, so only invalidateAll or code outside this class marks it dirty.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
