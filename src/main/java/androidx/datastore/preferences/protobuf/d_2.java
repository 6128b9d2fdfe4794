package androidx.datastore.preferences.protobuf;

import androidx.lifecycle.MutableLiveData;

/** Sets a live value: s(value, target). */
public final class d_2 {
    private d_2() {
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public static void s(Object value, MutableLiveData target) {
        target.setValue(value);
    }
}
