package databinding;

import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import app.viewmodel.LoginViewModel;
import app.viewmodel.MainViewModel;

import java.util.List;

import o4.VpnController;

import viewmodel.AppConfigViewModel;
import viewmodel.ConfigItem;
import viewmodel.ConfigListViewModel;
import viewmodel.TextsViewModel;

/**
 * activity_main: the connection state (or the last status message), the selected config, the
 * connect button's label and the log, each read from its view model's LiveData; and the login
 * fields, which show the LoginViewModel's kept username, password and uuid and hand each edit to
 * its setter.
 */
public class ActivityMainBinding extends VpnController {
    /** Every variable and observed field dirty: bits 0-6 the LiveData, 7-11 the variables. */
    public static final long INIT_FLAG = 0x1000L;

    /**
     * Dirty bits; read and cleared together under this object's lock, so a change made during a
     * pass sets a bit for the next one.
     */
    public long mDirtyFlags;

    public ActivityMainBinding(View root) {
        super(root, 7);
        root.setTag(null);
        statusText.setTag(null);
        configText.setTag(null);
        usernameEdit.setTag(null);
        passwordEdit.setTag(null);
        uuidEdit.setTag(null);
        connectButton.setTag(null);
        logText.setTag(null);
        a0(root);
        // Sets INIT_FLAG, so the first executeBindings also attaches the login text watchers.
        invalidateAll();
    }

    public void setTextsViewModel(TextsViewModel viewModel) {
        mTextsViewModel = viewModel;
        // 0x80 is bit 7, this variable's dirty bit; 7 is its variable id, the same one setVariable
        // dispatches on.
        changed(0x80L, 7);
    }

    public void setPreferencesViewModel(AppConfigViewModel viewModel) {
        mPreferencesViewModel = viewModel;
        changed(0x100L, 1);
    }

    public void setMainViewModel(MainViewModel viewModel) {
        mMainViewModel = viewModel;
        changed(0x200L, 6);
    }

    public void setConfigsViewModel(ConfigListViewModel viewModel) {
        mConfigsViewModel = viewModel;
        changed(0x400L, 3);
    }

    public void setUpdateViewModel(LoginViewModel viewModel) {
        mUpdateViewModel = viewModel;
        changed(0x800L, 8);
    }

    /**
     * The bit is set under the lock before the rebind request, so the pass it triggers sees it.
     */
    private void changed(long flag, int fieldId) {
        synchronized (this) {
            mDirtyFlags |= flag;
        }
        o(fieldId);
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        long flags;
        synchronized (this) {
            // Taking and clearing in one lock means no change can fall between the read and the
            // reset.
            flags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        MainViewModel main = mMainViewModel;
        // Without a MainViewModel all of its LiveData stay null and the views show empty or
        // default text.
        LiveData<String> state = main != null ? main.getConnectionState() : null;
        LiveData<List<String>> log = main != null ? main.getLogLines() : null;
        LiveData<String> status = main != null ? main.statusMessage : null;
        LiveData<ConfigItem> selected = mConfigsViewModel != null ? mConfigsViewModel.selectedConfig : null;
        // Local ids 0-6 are fixed per LiveData; onFieldChange turns id n into bit 1<<n, e.g. state
        // (0) sets 0x1.
        updateLiveDataRegistration(0, state);
        updateLiveDataRegistration(1, log);
        updateLiveDataRegistration(2, selected);
        updateLiveDataRegistration(3, status);
        String stateText = state != null ? state.getValue() : null;
        String statusValue = status != null ? status.getValue() : null;
        // E.g. state "CONNECTED" with status "ok" shows "CONNECTED - ok"; with no status only the
        // state.
        statusText.setText(statusValue != null ? stateText + " - " + statusValue : stateText);
        ConfigItem config = selected != null ? selected.getValue() : null;
        configText.setText(config != null ? config.name() : "");
        // START when there is no state or it is exactly "DISCONNECTED"; any other value shows
        // STOP.
        connectButton.setText(stateText == null || "DISCONNECTED".equals(stateText) ? "START" : "STOP");
        List<String> lines = log != null ? log.getValue() : null;
        // One log entry per text line; a missing list shows nothing.
        logText.setText(lines != null ? TextUtils.join("\n", lines) : "");
        LoginViewModel login = mUpdateViewModel;
        LiveData<String> username = login != null ? login.getUsername() : null;
        LiveData<String> password = login != null ? login.getPassword() : null;
        LiveData<String> uuid = login != null ? login.getUuid() : null;
        updateLiveDataRegistration(4, username);
        updateLiveDataRegistration(5, password);
        updateLiveDataRegistration(6, uuid);
        // Rewritten on every pass; only a real change moves the cursor.
        show(usernameEdit, username);
        show(passwordEdit, password);
        show(uuidEdit, uuid);
        // Only a pass with INIT_FLAG attaches watchers; other passes leave the existing ones in
        // place.
        if ((flags & INIT_FLAG) != 0L) {
            TextViewBindingAdapter.setTextWatcher(usernameEdit, null, null, new LoginEdit(0), null);
            TextViewBindingAdapter.setTextWatcher(passwordEdit, null, null, new LoginEdit(1), null);
            TextViewBindingAdapter.setTextWatcher(uuidEdit, null, null, new LoginEdit(2), null);
        }
    }

    /** Shows a kept value (set only when it differs, the cursor then at its end). */
    private static void show(EditText field, LiveData<String> value) {
        // Kept for comparison: typing "ab" sends "ab" back through the LiveData, the text matches,
        // and the cursor stays where the user typed.
        String before = field.getText().toString();
        TextViewBindingAdapter.setText(field, value != null ? value.getValue() : null);
        if (!before.contentEquals(field.getText())) {
            field.setSelection(field.length());
        }
    }

    /** An edit of a login field, handed to its LoginViewModel setter: 0 username, 1 password, 2 uuid. */
    private final class LoginEdit implements TextViewBindingAdapter.AfterTextChanged {
        private final int field;

        LoginEdit(int field) {
            this.field = field;
        }

        @Override
        public void afterTextChanged(Editable text) {
            LoginViewModel login = mUpdateViewModel;
            // Edits made while no LoginViewModel is set are dropped.
            if (login == null) {
                return;
            }
            switch (field) {
                case 0: login.setUsername(text.toString()); break;
                case 1: login.setPassword(text.toString()); break;
                // Any index other than 0 or 1 goes to the uuid.
                default: login.setUuid(text.toString()); break;
            }
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = INIT_FLAG;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        // The ids are those the setters pass to changed; an unknown id returns false and is not
        // stored.
        switch (variableId) {
            case 1: setPreferencesViewModel((AppConfigViewModel) value); return true;
            case 3: setConfigsViewModel((ConfigListViewModel) value); return true;
            case 6: setMainViewModel((MainViewModel) value); return true;
            case 7: setTextsViewModel((TextsViewModel) value); return true;
            case 8: setUpdateViewModel((LoginViewModel) value); return true;
            default: return false;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        synchronized (this) {
            // Every LiveData change is taken; e.g. uuid (local id 6) sets 0x40.
            mDirtyFlags |= 1L << localFieldId;
        }
        return true;
    }
}
