package h;

import android.view.MenuInflater;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.app.WindowDecorActionBar;

import j2.b0_2;

/**
 * AppCompatDelegateImpl's fields as the app's inlined setSupportActionBar uses them: u the
 * host, z the action bar, A the menu inflater, B the title, x the window callback. A() and b() hand
 * the action bar state on to the activity's real delegate.
 */
public final class a0_2 {
    public final Object u;
    public b0_2 z;
    public MenuInflater A;
    public CharSequence B;
    public final WindowCallback x = new WindowCallback();
    private final AppCompatDelegate delegate;

    public a0_2(Object host, AppCompatDelegate delegate) {
        this.u = host;
        this.delegate = delegate;
    }

    /** The window callback; m is the action bar its panel (menu) calls go to. */
    public static final class WindowCallback {
        public Object m;
    }

    /** Initialises z from the delegate's action bar (the window decor's, if the theme has one). */
    public void A() {
        // Filled only once. Later calls keep the first wrapper even if the delegate's bar changes.
        if (z != null) {
            return;
        }
        ActionBar bar = delegate.getSupportActionBar();
        // The decor bar is checked first. Any other non-null bar gets the plain wrapper, and no
        // bar leaves z null.
        if (bar instanceof WindowDecorActionBar) {
            z = new m0_2(bar);
        } else if (bar != null) {
            z = new b0_2(bar);
        }
    }

    /**
     * invalidateOptionsMenu(). A toolbar action bar the window callback now serves is installed on
     * the delegate first, so the menu is rebuilt on it.
     */
    public void b() {
        // Only the first time. Once bar is set, later calls just invalidate the menu.
        if (x.m instanceof h0_2 && ((h0_2) x.m).bar == null) {
            h0_2 toolbarBar = (h0_2) x.m;
            // setSupportActionBar must come before getSupportActionBar, which then returns the
            // toolbar's bar. The title is applied to that bar.
            delegate.setSupportActionBar(toolbarBar.toolbar);
            toolbarBar.bar = delegate.getSupportActionBar();
            toolbarBar.bar.setWindowTitle(toolbarBar.title);
        }
        // Runs in every case, so the menu is rebuilt whether or not a bar was just installed.
        delegate.invalidateOptionsMenu();
    }
}
