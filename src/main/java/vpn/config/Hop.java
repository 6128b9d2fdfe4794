package vpn.config;

import android.os.Parcel;
import android.os.Parcelable;

import protect0.Protect;
import protect0.hidden.Hidden0;

/**
 * Parcelable hop with a name and an address. Its comparison and parcel logic are native methods
 * registered at class load.
 */
public final class Hop implements Parcelable {
	public static final Parcelable.Creator<Hop> CREATOR = null;

	public final String name;

	public final String address;

	static {
		Protect.registerNativesForClass(26, Hop.class);
		Hidden0.special_clinit_26_00(Hop.class);
	}

	/**
	 * Unlike most sibling configs, neither argument is checked, so both may be null.
	 */
	public Hop(String name, String address) {
		this.name = name;
		this.address = address;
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
