package ssh;

import com.trilead.ssh2.KnownHosts;

/**
 * No known-hosts file is kept: every server key is new and is accepted after its fingerprint is
 * logged.
 */
public final class HostKeyStore {
    /**
     * A constant: every host key is reported as new.
     */
    public static final int hostKeyStatus = KnownHosts.HOSTKEY_IS_NEW;

    private HostKeyStore() {
    }
}
