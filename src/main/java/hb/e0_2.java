package hb;

/** kotlinx.coroutines.Dispatchers: a is Default. */
public final class e0_2 {
    public static final ob.e_2 a = new ob.e_2();

    private e0_2() {
    }
}
