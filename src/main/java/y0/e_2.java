package y0;

/** androidx.datastore.preferences.core.Preferences.Key: a is its name. */
public final class e_2 {
    /**
     * e_2 has no equals of its own, so two keys with one name are different map keys.
     */
    public final String a;

    public e_2(String name) {
        this.a = name;
    }
}
