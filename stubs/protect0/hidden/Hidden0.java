package protect0.hidden;

/**
 * Stand-in for the app protector's hidden static initialisers. It decodes and sets nothing: the
 * fields those initialisers would fill keep the values their classes give them.
 */
public final class Hidden0 {
    private Hidden0() {
    }

    public static void special_clinit_9_00(Class<?> type) {
    }

    public static void special_clinit_10_160(Class<?> type) {
    }

    public static void special_clinit_25_00(Class<?> type) {
    }

    public static void special_clinit_26_00(Class<?> type) {
    }

    public static void special_clinit_27_00(Class<?> type) {
    }

    public static void special_clinit_28_00(Class<?> type) {
    }

    public static void special_clinit_29_00(Class<?> type) {
    }

    public static void special_clinit_30_00(Class<?> type) {
    }

    public static void special_clinit_31_00(Class<?> type) {
    }

    public static void special_clinit_32_40(Class<?> type) {
    }

    public static void special_clinit_33_30(Class<?> type) {
    }

    public static void special_clinit_34_20(Class<?> type) {
    }
}
