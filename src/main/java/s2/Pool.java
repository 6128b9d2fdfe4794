package s2;

/**
 * A view binding's root and the two views it holds: kind 26 is activity_web_view's LinearLayout
 * root, its Toolbar and its WebView. The workers' foreground-info getter returns this type.
 */
public final class Pool {
    public final Object root;
    public final Object toolbar;
    public final Object webView;
    public final int kind;

    /**
     * The views are held as Object, so callers cast them according to kind.
     */
    public Pool(Object root, Object toolbar, Object webView, int kind) {
        this.root = root;
        this.toolbar = toolbar;
        this.webView = webView;
        this.kind = kind;
    }
}
