package q;

import androidx.collection.ArrayMap;

/**
 * androidx.collection.ArrayMap.
 */
public final class e_2 extends ArrayMap<String, String> {

    public e_2(int capacity) {
        super(capacity);
    }
}
