package vpn.config;

import android.os.Parcel;
import android.os.Parcelable;

import checks.KotlinChecks;

import java.util.ArrayList;

import protect0.Protect;
import protect0.hidden.Hidden0;

/**
 * Immutable, parcelable description of one connection profile. Equality, hashing, text form and
 * parcel writing are native methods registered at class load.
 */
public final class ProfileConfig implements Parcelable {
    public static final Parcelable.Creator<ProfileConfig> CREATOR = null;

    public final String name;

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
     * Stored unchecked; zero or negative values are kept as given.
     */
    public final int upMbps;

    public final int downMbps;

    public final boolean insecure;

    public final String hyPort;

    /**
     * Stored as given, with no range check.
     */
    public final int mtu;

    public final DnsServers dnsServer;

    /**
     * The caller's list is kept by reference, not copied, so later changes to it show through this
     * field.
     */
    public final ArrayList rules;

    public final String mode;

    public final String tlsVersion;

    static {
        Protect.registerNativesForClass(29, ProfileConfig.class);
        Hidden0.special_clinit_29_00(ProfileConfig.class);
    }

    /**
     * Only name, auth, proxy, server, hyPort, dnsServer, mode and tlsVersion are required. Each of
     * those is checked before any field is assigned, and the first null found throws. Hop,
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
