package h;

import androidx.appcompat.widget.Toolbar;

import j2.b0_2;

/**
 * ToolbarActionBar: the action bar drawn by a Toolbar. Its real AppCompat bar exists once the
 * delegate installs it (a0_2.b()).
 */
public final class h0_2 extends b0_2 {
    public final Toolbar toolbar;
    public final CharSequence title;
    /** The menu callback the window callback hands panel calls to: this bar. */
    public final h0_2 c = this;

    public h0_2(Toolbar toolbar, CharSequence title, a0_2.WindowCallback windowCallback) {
        // There is no real bar yet. The b0_2 methods that use bar may only be called after
        // a0_2.b() installs the toolbar.
        super(null);
        this.toolbar = toolbar;
        this.title = title;
    }
}
