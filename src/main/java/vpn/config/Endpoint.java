/*
 * Holds a host string and an int port, and carries them through a Parcel as a string followed by
 * an int. The host must not be null. The port is stored without any range check, so any int,
 * including negatives, is accepted.
 */
package vpn.config;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Objects;

import checks.KotlinChecks;

import protect0.Protect;
import protect0.hidden.Hidden0;

public final class Endpoint implements Parcelable {
	public static final Parcelable.Creator<Endpoint> CREATOR = new Parcelable.Creator<Endpoint>() {
		@Override
		public Endpoint createFromParcel(Parcel parcel) {
			// Reads the string then the int, mirroring writeToParcel; swapping either order would
			// misread the parcel.
			return new Endpoint(parcel.readString(),
					parcel.readInt());
		}

		@Override
		public Endpoint[] newArray(int size) {
			return new Endpoint[size];
		}
	};

	public final String host;
	public final int port;

	static {
		Protect.registerNativesForClass(28, Endpoint.class);
		Hidden0.special_clinit_28_00(Endpoint.class);
	}

	public Endpoint(String host, int port) {
		KotlinChecks.checkNotNull("host", host);
		this.host = host;
		this.port = port;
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
		if (!(obj instanceof Endpoint)) {
			return false;
		}
		Endpoint other = (Endpoint) obj;
		// The port is compared by value and the host with a null-safe check. For example, ("a",
		// 80) and ("a", 443) differ.
		return Objects.equals(host, other.host) && port == other.port;
	}

	@Override
	public final int hashCode() {
		// Objects.hash boxes the port and combines it with the host, matching the fields equals
		// compares.
		return Objects.hash(host, port);
	}

	@Override
	public final String toString() {
		return "Endpoint(host=" + host + ", port=" + port + ")";
	}

	@Override
	public final void writeToParcel(Parcel parcel, int flags) {
		parcel.writeString(host);
		parcel.writeInt(port);
	}
}
