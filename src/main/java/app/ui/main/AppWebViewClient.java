package app.ui.main;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/** Keeps web links in the WebView; other schemes (tel:, mailto:, market:, ...) go to the system. */
public final class AppWebViewClient extends WebViewClient {
    public final Activity activity;

    public AppWebViewClient(Activity activity) {
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        Uri uri = request.getUrl();
        String scheme = uri.getScheme();
        // A null scheme fails both checks and goes to the system.
        if ("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme)) {
            // false lets the WebView load the page itself.
            return false;
        }
        activity.startActivity(new Intent(Intent.ACTION_VIEW, uri));
        // true tells the WebView not to load this URL.
        return true;
    }
}
