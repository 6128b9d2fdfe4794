package bridge;

import java.lang.reflect.Method;

/**
 * The stop entry of a proxy core loaded beside the app, when one is; none is loaded here.
 */
public final class CoreBridge {
    /**
     * Starts null; invoking it while null throws NullPointerException.
     */
    public static Method stopMethod;

    private CoreBridge() {
    }
}
