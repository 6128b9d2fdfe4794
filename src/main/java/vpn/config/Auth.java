package vpn.config;

import android.os.Parcel;
import android.os.Parcelable;

import protect0.Protect;
import protect0.hidden.Hidden0;

/**
 * Parcelable credential set. Equality, hashing, text form and parcel writing are native methods
 * registered in the static block.
 */
public final class Auth implements Parcelable {
	public static final Parcelable.Creator<Auth> CREATOR = null;

	public final String username;

	public final String password;

	public final String token;

	static {
		// Natives must be registered before any instance calls a native method, so this runs at
		// class load.
		Protect.registerNativesForClass(25, Auth.class);
		Hidden0.special_clinit_25_00(Auth.class);
	}

	/**
	 * No null checks here, so any of the three values may be null.
	 */
	public Auth(String username, String password, String token) {
		this.username = username;
		this.password = password;
		this.token = token;
	}

	@Override
    public final native int describeContents();

	@Override
    public final native boolean equals(Object obj);

	@Override
    public final native int hashCode();

	@Override
    public final native String toString();

	@Override
    public final native void writeToParcel(Parcel parcel, int flags);
}
