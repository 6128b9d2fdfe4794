package r0;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

/** androidx.databinding.DataBindingUtil under its short name. */
public final class c_2 {
    private c_2() {
    }

    /** Inflates layoutId into parent without attaching it and returns its binding. */
    public static h_2 a(LayoutInflater inflater, int layoutId, ViewGroup parent) {
        return DataBindingUtil.inflate(inflater, layoutId, parent, false);
    }
}
