package i4;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelProvider;

import app.viewmodel.WebViewModel;

/** Passes the page's title to the screen's view model. */
public final class AppWebChromeClient extends WebChromeClient {
    public final ComponentActivity activity;

    public AppWebChromeClient(ComponentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        // setValue only works on the main thread. ViewModelProvider returns the activity's
        // existing WebViewModel and creates it only the first time.
        new ViewModelProvider(activity).get(WebViewModel.class).state.setValue(title);
    }
}
