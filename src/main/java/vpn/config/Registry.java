/*
 * Abstract class with one static map field, which is final and set to null.
 */
package vpn.config;

import java.util.LinkedHashMap;

import protect0.Protect;
import protect0.hidden.Hidden0;

public abstract class Registry {
	public static final LinkedHashMap cacheMap = null;

	static {
		Protect.registerNativesForClass(30, Registry.class);
		Hidden0.special_clinit_30_00(Registry.class);
	}
}
