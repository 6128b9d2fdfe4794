package h;

import androidx.appcompat.app.ActionBar;

import j2.b0_2;

/** WindowDecorActionBar: the action bar the theme puts in the window decor. */
public final class m0_2 extends b0_2 {
    /**
     * bar is the window decor's bar, as a0_2.A() passes it.
     */
    public m0_2(ActionBar bar) {
        super(bar);
    }
}
