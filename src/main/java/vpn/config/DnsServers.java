/*
 * Holds two DNS server strings that must not be null, and carries them through a Parcel.
 * writeToParcel writes dns1 then dns2, and CREATOR reads them in that order.
 */
package vpn.config;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Objects;

import checks.KotlinChecks;

import protect0.Protect;
import protect0.hidden.Hidden0;

/**
 * Parcelable pair of DNS server strings. Equality, hashing and parcel writing follow the two fields.
 */
public final class DnsServers implements Parcelable {
	public static final Parcelable.Creator<DnsServers> CREATOR = new Parcelable.Creator<DnsServers>() {
		@Override
		public DnsServers createFromParcel(Parcel parcel) {
			// Read order must match writeToParcel. Because the constructor rejects null, a parcel
			// holding a null string here fails when it is read.
			return new DnsServers(parcel.readString(),
					parcel.readString());
		}

		@Override
		public DnsServers[] newArray(int size) {
			return new DnsServers[size];
		}
	};

	public final String dns1;

	public final String dns2;

	static {
		Protect.registerNativesForClass(27, DnsServers.class);
		Hidden0.special_clinit_27_00(DnsServers.class);
	}

	public DnsServers(String dns1, String dns2) {
		// Both servers are required; a null argument is rejected before any field is set.
		KotlinChecks.checkNotNull("dns1", dns1);
		KotlinChecks.checkNotNull("dns2", dns2);
		this.dns1 = dns1;
		this.dns2 = dns2;
	}

	@Override
	public final int describeContents() {
		return 0;
	}

	@Override
	public final boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (!(obj instanceof DnsServers)) {
			return false;
		}
		DnsServers other = (DnsServers) obj;
		// Both strings must match for equality; hashCode below uses the same two fields.
		return Objects.equals(dns1, other.dns1) && Objects.equals(dns2, other.dns2);
	}

	@Override
	public final int hashCode() {
		return Objects.hash(dns1, dns2);
	}

	@Override
	public final String toString() {
		return "DnsServers(dns1=" + dns1 + ", dns2=" + dns2 + ")";
	}

	@Override
	public final void writeToParcel(Parcel parcel, int flags) {
		parcel.writeString(dns1);
		parcel.writeString(dns2);
	}
}
