/*
 * Holds a username, password and token and carries them across process boundaries as a Parcel.
 * writeToParcel writes the three strings in field order and CREATOR reads them back in that same
 * order, so the two must be changed together.
 */
package vpn.config;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Objects;

import protect0.Protect;
import protect0.hidden.Hidden0;

/**
 * Parcelable credential set. Equality, hashing, text form and parcel writing are compared and written field by field
 * in declaration order.
 */
public final class Auth implements Parcelable {
	public static final Parcelable.Creator<Auth> CREATOR = new Parcelable.Creator<Auth>() {
		@Override
		public Auth createFromParcel(Parcel parcel) {
			// Reads username, password and token in the order writeToParcel writes them; changing
			// either side alone would shift every value.
			return new Auth(parcel.readString(),
					parcel.readString(),
					parcel.readString());
		}

		@Override
		public Auth[] newArray(int size) {
			return new Auth[size];
		}
	};

	public final String username;

	public final String password;

	public final String token;

	static {
		// Registers the class with the protector's runtime when the class loads.
		Protect.registerNativesForClass(25, Auth.class);
		Hidden0.special_clinit_25_00(Auth.class);
	}

	/**
	 * No null checks here, so any field may be null. Parcel's writeString and readString carry a
	 * null through unchanged.
	 */
	public Auth(String username, String password, String token) {
		this.username = username;
		this.password = password;
		this.token = token;
	}

	@Override
    public final int describeContents() {
		// Zero means the parcel holds no file descriptors.
		return 0;
	}

	@Override
    public final boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (!(obj instanceof Auth)) {
			return false;
		}
		Auth other = (Auth) obj;
		// Objects.equals treats two null fields as equal, so credentials with matching null tokens
		// compare equal.
		return Objects.equals(username, other.username) && Objects.equals(password, other.password) && Objects.equals(token, other.token);
	}

	@Override
    public final int hashCode() {
		// Hashes the same three fields equals compares, keeping equal objects at equal hash codes.
		return Objects.hash(username, password, token);
	}

	@Override
    public final String toString() {
		return "Auth(username=" + username + ", password=" + password + ", token=" + token + ")";
	}

	@Override
    public final void writeToParcel(Parcel parcel, int flags) {
		parcel.writeString(username);
		parcel.writeString(password);
		parcel.writeString(token);
	}
}
