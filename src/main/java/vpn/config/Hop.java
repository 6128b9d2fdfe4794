/*
 * Carries a name and an address, either of which may be null, through a Parcel as two strings
 * written and read in field order. equals and hashCode both rest on those two strings.
 */
package vpn.config;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Objects;

import protect0.Protect;
import protect0.hidden.Hidden0;

/**
 * Parcelable hop with a name and an address. Its comparison and parcel logic follow its two fields
 * in declaration order.
 */
public final class Hop implements Parcelable {
	public static final Parcelable.Creator<Hop> CREATOR = new Parcelable.Creator<Hop>() {
		@Override
		public Hop createFromParcel(Parcel parcel) {
			// Reads name before address, the same order writeToParcel uses.
			return new Hop(parcel.readString(),
					parcel.readString());
		}

		@Override
		public Hop[] newArray(int size) {
			return new Hop[size];
		}
	};

	public final String name;

	public final String address;

	static {
		Protect.registerNativesForClass(26, Hop.class);
		Hidden0.special_clinit_26_00(Hop.class);
	}

	/**
	 * Neither argument is checked, so a hop may have a null name or address.
	 */
	public Hop(String name, String address) {
		this.name = name;
		this.address = address;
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
		if (!(obj instanceof Hop)) {
			return false;
		}
		Hop other = (Hop) obj;
		// Two hops are equal only when both name and address match, with nulls counting as equal.
		return Objects.equals(name, other.name) && Objects.equals(address, other.address);
	}

	@Override
    public final int hashCode() {
		return Objects.hash(name, address);
	}

	@Override
    public final String toString() {
		return "Hop(name=" + name + ", address=" + address + ")";
	}

	@Override
    public final void writeToParcel(Parcel parcel, int flags) {
		parcel.writeString(name);
		parcel.writeString(address);
	}
}
