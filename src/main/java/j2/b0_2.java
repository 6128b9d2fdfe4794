package j2;

import androidx.appcompat.app.ActionBar;

/** AppCompat's ActionBar, handing on to the real bar. */
public class b0_2 {
    /**
     * Null for a toolbar bar until it is installed. Until then, z and A throw
     * NullPointerException.
     */
    public ActionBar bar;

    public b0_2(ActionBar bar) {
        this.bar = bar;
    }

    /**
     * onDestroy(): the delegate destroys its old bar itself when the next one is installed
     * (AppCompat keeps onDestroy to its own package), so nothing is left to do here.
     */
    public void t() {
    }

    public void z(boolean showHomeAsUp) {
        bar.setDisplayHomeAsUpEnabled(showHomeAsUp);
    }

    /**
     * Always enables the home element. Nothing here hides it again.
     */
    public void A() {
        bar.setDisplayShowHomeEnabled(true);
    }
}
