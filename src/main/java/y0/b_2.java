package y0;

import java.util.Map;

/** androidx.datastore.preferences.core.Preferences: a is asMap. */
public abstract class b_2 {
    /**
     * Keys are e_2 instances, which compare by identity, so a lookup needs the same instance.
     */
    public abstract Map<e_2, Object> a();
}
