package u8;

/*
 * Stand-in for Firebase Messaging's RemoteMessage: l is the delivered bundle, m the data map the
 * receiving service builds from it once.
 */

import android.os.Bundle;

import androidx.collection.ArrayMap;

public final class s_2 {
    public final Bundle l;
    public ArrayMap<String, String> m;

    public s_2(Bundle bundle) {
        this.l = bundle;
    }
}
