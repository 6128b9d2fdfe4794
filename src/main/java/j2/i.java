package j2;

import androidx.work.Data;

import java.util.Map;

/**
 * androidx.work.Data built from a map of values.
 */
public final class i {
    public final Data data;

    public i(Map<String, Object> values) {
        // putAll throws IllegalArgumentException for any value type Data does not support.
        this.data = new Data.Builder().putAll(values).build();
    }
}
