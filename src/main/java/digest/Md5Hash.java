package digest;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5 over the bytes given, as used for host-key fingerprints.
 */
public final class Md5Hash {
    private final MessageDigest digest;

    public Md5Hash() {
        try {
            digest = MessageDigest.getInstance("MD5");
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Hashes only the first length bytes of data. length must be between 0 and data.length.
     */
    public void update(int length, byte[] data) {
        digest.update(data, 0, length);
    }

    /**
     * out needs at least 16 bytes, the size of an MD5 digest. digest() also resets the hash, so
     * the next update starts a new one.
     */
    public void digest(byte[] out) {
        System.arraycopy(digest.digest(), 0, out, 0, 16);
    }
}
