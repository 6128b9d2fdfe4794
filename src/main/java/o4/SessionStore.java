package o4;

import android.view.View;

import app.viewmodel.LoginViewModel;
import app.viewmodel.MainViewModel;

import r0.h_2;

import viewmodel.AppConfigViewModel;
import viewmodel.ConfigListViewModel;
import viewmodel.TextsViewModel;

/** The binding of layout_webview: the page and the view models it is given. */
public abstract class SessionStore extends h_2 {
    /**
     * These stay null until the screen assigns them, and layout expressions see null before that.
     */
    public TextsViewModel mTextsViewModel;
    public AppConfigViewModel mPreferencesViewModel;
    public MainViewModel mMainViewModel;
    public ConfigListViewModel mConfigsViewModel;
    public LoginViewModel mUpdateViewModel;

    protected SessionStore(View root, int localFieldCount) {
        super(root, localFieldCount);
    }
}
