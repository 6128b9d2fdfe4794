/*
 * Abstract class with two static fields: a mutable enabled flag starting false, and a final items
 * list set to null.
 */
package vpn.config;

import java.util.List;

import protect0.Protect;
import protect0.hidden.Hidden0;

public abstract class Settings {
    public static boolean enabled = false;
    public static final List items = null;

    static {
        Protect.registerNativesForClass(31, Settings.class);
        Hidden0.special_clinit_31_00(Settings.class);
    }
}
