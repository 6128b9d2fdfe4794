package app.tls

import java.security.cert.X509Certificate

/** Finds the trusted certificate that signed a certificate, or null. */
interface TrustRootIndex {
    /**
     * Returns null when no trusted certificate is found; callers must handle that.
     */
    fun findTrustedCert(cert: X509Certificate): X509Certificate?
}
