package protect0;

/**
 * Stand-in for the app protector's runtime library, which is not available here. The protected
 * classes call it from their static initialisers; this stand-in registers no natives.
 */
public final class Protect {
    private Protect() {
    }

    public static void registerNativesForClass(int index, Class<?> type) {
    }
}
