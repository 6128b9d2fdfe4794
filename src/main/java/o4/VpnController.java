package o4;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import app.sshtproject.lite.R;
import app.viewmodel.LoginViewModel;
import app.viewmodel.MainViewModel;

import r0.h_2;

import viewmodel.AppConfigViewModel;
import viewmodel.ConfigListViewModel;
import viewmodel.TextsViewModel;

/** The binding of activity_main (both orientations): its views and view models. */
public abstract class VpnController extends h_2 {
    public final TextView statusText;
    public final TextView configText;
    public final EditText usernameEdit;
    public final EditText passwordEdit;
    public final EditText uuidEdit;
    public final Button connectButton;
    public final Button appModeButton;
    public final Button menuButton;
    public final TextView logText;
    /**
     * Not final: these are assigned after construction and stay null until then.
     */
    public TextsViewModel mTextsViewModel;
    public AppConfigViewModel mPreferencesViewModel;
    public MainViewModel mMainViewModel;
    public ConfigListViewModel mConfigsViewModel;
    public LoginViewModel mUpdateViewModel;

    protected VpnController(View root, int localFieldCount) {
        super(root, localFieldCount);
        // findViewById returns null when a layout lacks the id, so both orientations must keep all
        // nine ids.
        this.statusText = root.findViewById(R.id.statusText);
        this.configText = root.findViewById(R.id.configText);
        this.usernameEdit = root.findViewById(R.id.usernameEdit);
        this.passwordEdit = root.findViewById(R.id.passwordEdit);
        this.uuidEdit = root.findViewById(R.id.uuidEdit);
        this.connectButton = root.findViewById(R.id.connectButton);
        this.appModeButton = root.findViewById(R.id.appModeButton);
        this.menuButton = root.findViewById(R.id.menuButton);
        this.logText = root.findViewById(R.id.logText);
    }
}
