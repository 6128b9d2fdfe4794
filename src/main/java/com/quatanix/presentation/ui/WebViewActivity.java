/*
 * Shows one page in a WebView under a toolbar. onCreate inflates the layout, finds the toolbar and
 * the web view among the root's children, wraps them with the root in a Pool, installs the toolbar
 * as the action bar, loads the "URL" intent extra and observes WebViewModel state. A back press
 * first steps back through the page history and only then leaves the screen. The page history is
 * saved to and restored from the instance-state bundle, and the web view is destroyed along with
 * the activity.
 */
package com.quatanix.presentation.ui;

import a2.ServiceInitializer;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.MutableLiveData;

import app.sshtproject.lite.R;

import h.a0_2;
import h.h0_2;
import h.j_2;
import h.m0_2;

import i4.AppWebChromeClient;

import j2.b0_2;

import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;

import s2.Pool;

import app.ui.main.AppWebViewClient;
import app.ui.main.BackNavigationListener;
import app.ui.main.ObserverAdapter;
import app.ui.main.PageStateObserver;

import kotlin.LazyKt;

import app.viewmodel.WebViewModel;
import kotlin.jvm.internal.Intrinsics;

public final class WebViewActivity extends j_2 {

    public static final int stable;
    /**
     * Null until onCreate has found both views, which is why each method checks it before use.
     */
    public Pool webViewBinding;
    /**
     * The view model is created on its first read, which happens in onCreate when its state is
     * observed.
     */
    public final Object viewModel = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, new ServiceInitializer(20, this));

    static {
        stable = 0;
    }

    @Override
    public final void onBackPressed() {
        // After two links have been followed, a back press returns to the previous page; only when
        // canGoBack is false does the default behaviour close the activity.
        Pool binding = this.webViewBinding;
        if (binding != null) {
            WebView webView = (WebView) binding.webView;
            if (webView != null && webView.canGoBack()) {
                Pool binding2 = this.webViewBinding;
                if (binding2 != null) {
                    WebView webView2 = (WebView) binding2.webView;
                    if (webView2 != null) {
                        webView2.goBack();
                    }
                }
                return;
            }
        }
        super.onBackPressed();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View rootView = getLayoutInflater().inflate(R.layout.activity_web_view, null, false);
        boolean isViewGroup = rootView instanceof ViewGroup;
        // i holds the id currently being searched for, so the exception at the end names whichever
        // view was missing.
        int i = R.id.toolbar;
        // the views are looked up among the root layout's children
        View toolbarView;
        // Breaking out of the labelled block keeps the view that was found, and falling through
        // sets null. Only the subtree of each child is searched, not the root view itself.
        findToolbar:
        {
            if (isViewGroup) {
                ViewGroup group = (ViewGroup) rootView;
                int childCount = group.getChildCount();
                for (int index = 0; index < childCount; index++) {
                    toolbarView = group.getChildAt(index).findViewById(R.id.toolbar);
                    if (toolbarView != null) {
                        break findToolbar;
                    }
                }
            }
            toolbarView = null;
        }
        Toolbar toolbar = (Toolbar) toolbarView;
        if (toolbar != null) {
            i = R.id.webview;
            View webViewView;
            findWebView:
            {
                if (isViewGroup) {
                    ViewGroup group = (ViewGroup) rootView;
                    int childCount = group.getChildCount();
                    for (int index = 0; index < childCount; index++) {
                        webViewView = group.getChildAt(index).findViewById(R.id.webview);
                        if (webViewView != null) {
                            break findWebView;
                        }
                    }
                }
                webViewView = null;
            }
            WebView webView = (WebView) webViewView;
            if (webView != null) {
                // The root is cast to LinearLayout, so the layout's root element must be one.
                this.webViewBinding = new Pool((LinearLayout) rootView, toolbar, webView, 26);
                setContentView((View) rootView);
                Pool binding = this.webViewBinding;
                Toolbar navigationToolbar = binding != null ? (Toolbar) binding.toolbar : null;
                // installs the toolbar as the support action bar
                a0_2 delegate = (a0_2) k();
                if (delegate.u instanceof Activity) {
                    delegate.A();
                    b0_2 currentActionBar = delegate.z;
                    if (currentActionBar instanceof m0_2) {
                        // Reached when the window decor already supplies an action bar, which
                        // happens when the theme has not turned the window action bar off.
                        throw new IllegalStateException("This Activity already has an action bar supplied by the window decor. Do not request Window.FEATURE_SUPPORT_ACTION_BAR and set windowActionBar to false in your theme to use a Toolbar instead.");
                    }
                    // The old action bar and its state are cleared before the toolbar-backed one
                    // takes their place.
                    delegate.A = null;
                    if (currentActionBar != null) {
                        currentActionBar.t();
                    }
                    delegate.z = null;
                    if (navigationToolbar != null) {
                        Object host;
                        // The toolbar's action bar takes its title from the activity, or from the
                        // delegate's stored title when the host is not an activity.
                        h0_2 toolbarActionBar = new h0_2(navigationToolbar, (host = delegate.u) instanceof Activity ? ((Activity) host).getTitle() : delegate.B,
                                delegate.x);
                        delegate.z = toolbarActionBar;
                        delegate.x.m = toolbarActionBar.c;
                    } else {
                        delegate.x.m = null;
                    }
                    delegate.b();
                }
                // Both calls are skipped if no action bar has been installed.
                b0_2 actionBar = l();
                if (actionBar != null) {
                    actionBar.z(true);
                }
                b0_2 actionBar2 = l();
                if (actionBar2 != null) {
                    actionBar2.A();
                }
                // Tapping the toolbar's navigation icon is handled by BackNavigationListener.
                Pool navBinding = this.webViewBinding;
                if (navBinding != null) {
                    ((Toolbar) navBinding.toolbar).setNavigationOnClickListener(new BackNavigationListener(this, 0));
                }
                String url = getIntent().getStringExtra("URL");
                // A missing or empty URL loads nothing, but the state observer below is still
                // registered and gets that null or empty url.
                if (url != null && url.length() != 0) {
                    Pool binding2 = this.webViewBinding;
                    if (binding2 != null) {
                        ((WebView) binding2.webView).loadUrl(url);
                    }
                }
                MutableLiveData state = ((WebViewModel) ((Lazy) this.viewModel).getValue()).state;
                // The observer gets the saved state and the url, so how it responds to a page
                // state can depend on both.
                PageStateObserver observer = new PageStateObserver(this, savedInstanceState, url);
                state.observe(this, new ObserverAdapter(observer, 0));
                Pool webViewBinding = this.webViewBinding;
                if (webViewBinding != null) {
                    // JavaScript, DOM storage and saved form data are turned on, and the clients
                    // are installed, in that order after loadUrl is called.
                    WebSettings settings = ((WebView) webViewBinding.webView).getSettings();
                    if (settings != null) settings.setJavaScriptEnabled(true);
                }
                Pool localBinding = this.webViewBinding;
                if (localBinding != null) {
                    WebSettings settings = ((WebView) localBinding.webView).getSettings();
                    if (settings != null) settings.setDomStorageEnabled(true);
                }
                Pool localBinding2 = this.webViewBinding;
                if (localBinding2 != null) {
                    WebSettings settings = ((WebView) localBinding2.webView).getSettings();
                    if (settings != null) settings.setSaveFormData(true);
                }
                Pool localBinding3 = this.webViewBinding;
                if (localBinding3 != null) {
                    ((WebView) localBinding3.webView).setWebViewClient(new AppWebViewClient(this));
                }
                Pool localBinding4 = this.webViewBinding;
                if (localBinding4 != null) {
                    ((WebView) localBinding4.webView).setWebChromeClient(new AppWebChromeClient(this));
                }
                return;
            }
        }
        // Reached when either view is missing. If the toolbar is found but the web view is not, i
        // is R.id.webview and the message gives that resource's full name.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }

    @Override
    public final void onDestroy() {
        Pool binding = this.webViewBinding;
        if (binding != null) {
            WebView webView = (WebView) binding.webView;
            if (webView != null) {
                // Releases the web view's resources before the activity is torn down.
                webView.destroy();
            }
        }
        super.onDestroy();
    }

    @Override
    public final void onRestoreInstanceState(Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(savedInstanceState, "savedInstanceState");
        // onRestoreInstanceState runs after onCreate, so the binding already exists when the page
        // history is restored here.
        super.onRestoreInstanceState(savedInstanceState);
        Pool binding = this.webViewBinding;
        if (binding != null) {
            WebView webView = (WebView) binding.webView;
            if (webView != null) {
                webView.restoreState(savedInstanceState);
            }
        }
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        Intrinsics.checkNotNullParameter(outState, "outState");
        // The web view's back-forward list is written into the same bundle that
        // onRestoreInstanceState reads later.
        super.onSaveInstanceState(outState);
        Pool binding = this.webViewBinding;
        if (binding != null) {
            ((WebView) binding.webView).saveState(outState);
        }
    }
}
