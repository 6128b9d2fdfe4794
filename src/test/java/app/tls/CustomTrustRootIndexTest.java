package app.tls;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import java.security.cert.TrustAnchor;
import java.security.cert.X509Certificate;

import javax.net.ssl.X509TrustManager;

import org.junit.Test;

/**
 * Static fields let the test change what Manager's lookup returns between calls.
 */
public class CustomTrustRootIndexTest {
    static X509Certificate trusted;
    static boolean known;

    /** A trust manager with the lookup method Android's trust managers have. */
    public static final class Manager implements X509TrustManager {
        public TrustAnchor findTrustAnchorByIssuerAndSignature(X509Certificate cert) {
            // An unknown issuer is reported by throwing; the index must turn that into null.
            if (!known) {
                throw new IllegalArgumentException("no issuer");
            }
            return trusted == null ? null : new TrustAnchor(trusted, null);
        }

        @Override
        public void checkClientTrusted(X509Certificate[] chain, String authType) {
        }

        @Override
        public void checkServerTrusted(X509Certificate[] chain, String authType) {
        }

        @Override
        public X509Certificate[] getAcceptedIssuers() {
            return new X509Certificate[0];
        }
    }

    @Test
    public void findsTheIssuerThroughTheMethodOrGivesNull() throws Exception {
        trusted = (X509Certificate) java.security.cert.CertificateFactory.getInstance("X.509")
                .generateCertificate(getClass().getResourceAsStream("/root.pem"));
        Manager manager = new Manager();
        // The index calls the lookup through reflection, so the method is looked up on Manager and
        // passed in.
        CustomTrustRootIndex index = new CustomTrustRootIndex(manager,
                Manager.class.getMethod("findTrustAnchorByIssuerAndSignature", X509Certificate.class));
        known = true;
        assertSame(trusted, index.findTrustedCert(trusted));
        X509Certificate cert = trusted;
        // A null anchor from the lookup must also come back as null rather than fail.
        trusted = null;
        assertNull(index.findTrustedCert(cert));
        known = false;
        assertNull(index.findTrustedCert(cert));
    }
}
