package app.ui.main;

import android.app.Activity;
import android.os.Bundle;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Shows the web page state in the toolbar: the page's title once it has one; before that, on a
 * fresh start, the URL being loaded. After a restore the title kept by the view model comes back
 * by itself.
 */
public final class PageStateObserver implements Function1<String, Unit> {
    public final Activity activity;
    public final Bundle savedInstanceState;
    public final String url;

    public PageStateObserver(Activity activity, Bundle savedInstanceState, String url) {
        this.activity = activity;
        this.savedInstanceState = savedInstanceState;
        this.url = url;
    }

    @Override
    public Unit invoke(String title) {
        // An empty title counts as none, so a page without a title never blanks the toolbar.
        if (title != null && !title.isEmpty()) {
            activity.setTitle(title);
        } else if (savedInstanceState == null && url != null) {
            activity.setTitle(url);
        }
        return Unit.INSTANCE;
    }
}
