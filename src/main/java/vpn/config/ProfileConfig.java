/*
 * Bundles the settings of one connection profile, including nested credentials, endpoints, an
 * optional hop, DNS servers and a list of rules. writeToParcel writes the fields in declaration
 * order and CREATOR reads them back in exactly that sequence. The optional hop is prefixed by a
 * presence int, and the required nested objects are written inline through their own
 * writeToParcel. The constructor null-checks the required fields, which is why the reader can
 * build auth, the endpoints and dnsServer without markers.
 */
package vpn.config;

import android.os.Parcel;
import android.os.Parcelable;

import checks.KotlinChecks;

import java.util.ArrayList;
import java.util.Objects;

import protect0.Protect;
import protect0.hidden.Hidden0;

/**
 * Immutable, parcelable description of one connection profile. Equality, hashing, text form and
 * parcel writing cover every field, in declaration order.
 */
public final class ProfileConfig implements Parcelable {
    public static final Parcelable.Creator<ProfileConfig> CREATOR = new Parcelable.Creator<ProfileConfig>() {
        @Override
        public ProfileConfig createFromParcel(Parcel parcel) {
            // Each argument consumes the parcel in the writer's order. For example, if the hop
            // marker read is 0, hop is null and the next read is description. Adding, removing or
            // reordering a field requires the same change in writeToParcel.
            return new ProfileConfig(parcel.readString(),
                        parcel.readInt() == 0 ? null : Hop.CREATOR.createFromParcel(parcel),
                        parcel.readString(),
                        parcel.readString(),
                        Auth.CREATOR.createFromParcel(parcel),
                        Endpoint.CREATOR.createFromParcel(parcel),
                        Endpoint.CREATOR.createFromParcel(parcel),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readInt(),
                        parcel.readInt(),
                        parcel.readInt() != 0,
                        parcel.readString(),
                        parcel.readInt(),
                        DnsServers.CREATOR.createFromParcel(parcel),
                        parcel.readArrayList(ProfileConfig.class.getClassLoader()),
                        parcel.readString(),
                        parcel.readString());
        }

        @Override
        public ProfileConfig[] newArray(int size) {
            return new ProfileConfig[size];
        }
    };

    public final String name;

    /**
     * Optional; null is written as a single 0 marker, with no hop data after it.
     */
    public final Hop hop;

    public final String description;

    public final String comment;

    public final Auth auth;

    public final Endpoint proxy;

    public final Endpoint server;

    public final String sni;

    public final String obfs;

    public final String alpn;

    public final String fingerprint;

    /**
     * Neither speed is range-checked here; any int passes through the parcel unchanged.
     */
    public final int upMbps;

    public final int downMbps;

    public final boolean insecure;

    public final String hyPort;

    /**
     * Stored without validation; any int passes through the parcel unchanged.
     */
    public final int mtu;

    public final DnsServers dnsServer;

    /**
     * Written with writeList and read with readArrayList, so its elements must be values Parcel
     * can write, such as strings or parcelables. The list may be null.
     */
    public final ArrayList rules;

    public final String mode;

    public final String tlsVersion;

    static {
        Protect.registerNativesForClass(29, ProfileConfig.class);
        Hidden0.special_clinit_29_00(ProfileConfig.class);
    }

    /**
     * Required fields are name, auth, proxy, server, hyPort, dnsServer, mode and tlsVersion. hop,
     * description, comment, sni, obfs, alpn, fingerprint and rules may be null.
     */
    public ProfileConfig(String name, Hop hop, String description, String comment, Auth auth, Endpoint proxy, Endpoint server, String sni, String obfs, String alpn, String fingerprint, int upMbps, int downMbps, boolean insecure, String hyPort, int mtu, DnsServers dnsServer, ArrayList rules, String mode, String tlsVersion) {
        KotlinChecks.checkNotNull("name", name);
        KotlinChecks.checkNotNull("auth", auth);
        KotlinChecks.checkNotNull("proxy", proxy);
        KotlinChecks.checkNotNull("server", server);
        KotlinChecks.checkNotNull("hyPort", hyPort);
        KotlinChecks.checkNotNull("dnsServer", dnsServer);
        KotlinChecks.checkNotNull("mode", mode);
        KotlinChecks.checkNotNull("tlsVersion", tlsVersion);
        this.name = name;
        this.hop = hop;
        this.description = description;
        this.comment = comment;
        this.auth = auth;
        this.proxy = proxy;
        this.server = server;
        this.sni = sni;
        this.obfs = obfs;
        this.alpn = alpn;
        this.fingerprint = fingerprint;
        this.upMbps = upMbps;
        this.downMbps = downMbps;
        this.insecure = insecure;
        this.hyPort = hyPort;
        this.mtu = mtu;
        this.dnsServer = dnsServer;
        this.rules = rules;
        this.mode = mode;
        this.tlsVersion = tlsVersion;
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
        if (!(obj instanceof ProfileConfig)) {
            return false;
        }
        ProfileConfig other = (ProfileConfig) obj;
        // Ints and the boolean are compared with ==, and everything else with null-safe equals.
        // rules compares element by element, so the same rules in a different order make the
        // profiles unequal.
        return Objects.equals(name, other.name) && Objects.equals(hop, other.hop) && Objects.equals(description, other.description) && Objects.equals(comment, other.comment) && Objects.equals(auth, other.auth) && Objects.equals(proxy, other.proxy) && Objects.equals(server, other.server) && Objects.equals(sni, other.sni) && Objects.equals(obfs, other.obfs) && Objects.equals(alpn, other.alpn) && Objects.equals(fingerprint, other.fingerprint) && upMbps == other.upMbps && downMbps == other.downMbps && insecure == other.insecure && Objects.equals(hyPort, other.hyPort) && mtu == other.mtu && Objects.equals(dnsServer, other.dnsServer) && Objects.equals(rules, other.rules) && Objects.equals(mode, other.mode) && Objects.equals(tlsVersion, other.tlsVersion);
    }

    @Override
    public final int hashCode() {
        // Hashes the same twenty fields equals compares, so equal profiles always hash alike.
        return Objects.hash(name, hop, description, comment, auth, proxy, server, sni, obfs, alpn, fingerprint, upMbps, downMbps, insecure, hyPort, mtu, dnsServer, rules, mode, tlsVersion);
    }

    @Override
    public final String toString() {
        // Nested objects appear through their own toString, so auth values are included in the
        // text.
        return "ProfileConfig(name=" + name + ", hop=" + hop + ", description=" + description + ", comment=" + comment + ", auth=" + auth + ", proxy=" + proxy + ", server=" + server + ", sni=" + sni + ", obfs=" + obfs + ", alpn=" + alpn + ", fingerprint=" + fingerprint + ", upMbps=" + upMbps + ", downMbps=" + downMbps + ", insecure=" + insecure + ", hyPort=" + hyPort + ", mtu=" + mtu + ", dnsServer=" + dnsServer + ", rules=" + rules + ", mode=" + mode + ", tlsVersion=" + tlsVersion + ")";
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(name);
        // Presence marker for the optional hop: 1 followed by the hop's two strings, or 0 alone.
        parcel.writeInt(hop == null ? 0 : 1);
        if (hop != null) {
            hop.writeToParcel(parcel, flags);
        }
        parcel.writeString(description);
        parcel.writeString(comment);
        // No marker here, because the constructor guarantees these nested objects are non-null and
        // CREATOR always reads them.
        auth.writeToParcel(parcel, flags);
        proxy.writeToParcel(parcel, flags);
        server.writeToParcel(parcel, flags);
        parcel.writeString(sni);
        parcel.writeString(obfs);
        parcel.writeString(alpn);
        parcel.writeString(fingerprint);
        parcel.writeInt(upMbps);
        parcel.writeInt(downMbps);
        // Stored as 1 or 0; the reader treats any nonzero int as true.
        parcel.writeInt(insecure ? 1 : 0);
        parcel.writeString(hyPort);
        parcel.writeInt(mtu);
        dnsServer.writeToParcel(parcel, flags);
        // writeList records each element with its type. readArrayList needs a class loader to
        // rebuild parcelable elements, which is why CREATOR passes ProfileConfig's.
        parcel.writeList(rules);
        parcel.writeString(mode);
        parcel.writeString(tlsVersion);
    }
}
