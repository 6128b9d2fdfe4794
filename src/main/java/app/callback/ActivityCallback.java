package app.callback;

import androidx.lifecycle.Observer;

import app.ui.main.MainActivityHandler;

import com.quatanix.presentation.ui.MainActivity;

/**
 * An observer: kind 0 hands each value to a MainActivityHandler; kind 1 watches configClicked and
 * clears it once a click was logged, so the same click is not logged again.
 */
public final class ActivityCallback implements Observer<Object> {
    public final int kind;
    public final Object target;

    public ActivityCallback(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onChanged(Object value) {
        // Any kind other than 0 takes the configClicked path. Only true is reset; the false
        // written back arrives here and does nothing.
        if (kind == 0) {
            ((MainActivityHandler) target).invoke(value);
        } else if (Boolean.TRUE.equals(value)) {
            ((MainActivity) target).mainViewModel().configClicked.setValue(Boolean.FALSE);
        }
    }
}
