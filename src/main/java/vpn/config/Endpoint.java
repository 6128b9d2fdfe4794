package vpn.config;

import android.os.Parcel;
import android.os.Parcelable;

import checks.KotlinChecks;

import protect0.Protect;
import protect0.hidden.Hidden0;

/**
 * Parcelable host and port pair, used for both the proxy and the server of a profile.
 */
public final class Endpoint implements Parcelable {
	public static final Parcelable.Creator<Endpoint> CREATOR = null;

	public final String host;
	public final int port;

	static {
		Protect.registerNativesForClass(28, Endpoint.class);
		Hidden0.special_clinit_28_00(Endpoint.class);
	}

	/**
	 * The host must be non-null. The port is stored as given, with no range check, so zero or
	 * negative values pass.
	 */
	public Endpoint(String host, int port) {
		KotlinChecks.checkNotNull("host", host);
		this.host = host;
		this.port = port;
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
