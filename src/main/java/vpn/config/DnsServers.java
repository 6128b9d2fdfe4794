package vpn.config;

import android.os.Parcel;
import android.os.Parcelable;

import checks.KotlinChecks;

import protect0.Protect;
import protect0.hidden.Hidden0;

/**
 * Parcelable pair of DNS server strings. Equality, hashing and parcel writing are native.
 */
public final class DnsServers implements Parcelable {
	public static final Parcelable.Creator<DnsServers> CREATOR = null;

	public final String dns1;

	public final String dns2;

	static {
		Protect.registerNativesForClass(27, DnsServers.class);
		Hidden0.special_clinit_27_00(DnsServers.class);
	}

	/**
	 * Both servers are required: a null for either throws before any field is set, so no
	 * half-built instance exists.
	 */
	public DnsServers(String dns1, String dns2) {
		KotlinChecks.checkNotNull("dns1", dns1);
		KotlinChecks.checkNotNull("dns2", dns2);
		this.dns1 = dns1;
		this.dns2 = dns2;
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
