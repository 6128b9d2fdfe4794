package databinding;

import android.text.TextUtils;
import android.view.View;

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
 * connect button's label and the log, each read from its view model's LiveData.
 */
public class ActivityMainBinding extends VpnController {
    /** Every variable and observed field dirty: bits 0-3 the LiveData, 4-8 the variables. */
    public static final long INIT_FLAG = 0x200L;

    public long mDirtyFlags;

    public ActivityMainBinding(View root) {
        super(root, 4);
        root.setTag(null);
        statusText.setTag(null);
        configText.setTag(null);
        connectButton.setTag(null);
        logText.setTag(null);
        a0(root);
        invalidateAll();
    }

    public void setTextsViewModel(TextsViewModel viewModel) {
        mTextsViewModel = viewModel;
        changed(0x10L, 7);
    }

    public void setPreferencesViewModel(AppConfigViewModel viewModel) {
        mPreferencesViewModel = viewModel;
        changed(0x20L, 1);
    }

    public void setMainViewModel(MainViewModel viewModel) {
        mMainViewModel = viewModel;
        changed(0x40L, 6);
    }

    public void setConfigsViewModel(ConfigListViewModel viewModel) {
        mConfigsViewModel = viewModel;
        changed(0x80L, 3);
    }

    public void setUpdateViewModel(LoginViewModel viewModel) {
        mUpdateViewModel = viewModel;
        changed(0x100L, 8);
    }

    private void changed(long flag, int fieldId) {
        synchronized (this) {
            mDirtyFlags |= flag;
        }
        o(fieldId);
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0L;
        }
        MainViewModel main = mMainViewModel;
        LiveData<String> state = main != null ? main.getConnectionState() : null;
        LiveData<List<String>> log = main != null ? main.getLogLines() : null;
        LiveData<String> status = main != null ? main.statusMessage : null;
        LiveData<ConfigItem> selected = mConfigsViewModel != null ? mConfigsViewModel.selectedConfig : null;
        updateLiveDataRegistration(0, state);
        updateLiveDataRegistration(1, log);
        updateLiveDataRegistration(2, selected);
        updateLiveDataRegistration(3, status);
        String stateText = state != null ? state.getValue() : null;
        String statusValue = status != null ? status.getValue() : null;
        statusText.setText(statusValue != null ? stateText + " - " + statusValue : stateText);
        ConfigItem config = selected != null ? selected.getValue() : null;
        configText.setText(config != null ? config.name() : "");
        connectButton.setText(stateText == null || "DISCONNECTED".equals(stateText) ? "START" : "STOP");
        List<String> lines = log != null ? log.getValue() : null;
        logText.setText(lines != null ? TextUtils.join("\n", lines) : "");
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
            mDirtyFlags |= 1L << localFieldId;
        }
        return true;
    }
}
