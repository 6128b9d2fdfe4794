/*
 * Finds the trusted root certificate for a given certificate by reflectively calling a supplied
 * method on a supplied X509TrustManager and taking the certificate out of the TrustAnchor it
 * returns. Equality and hashing both combine the manager and the method, so two indexes are equal
 * only when both values match.
 */
package app.tls

import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method
import java.security.cert.TrustAnchor
import java.security.cert.X509Certificate
import javax.net.ssl.X509TrustManager

class CustomTrustRootIndex(

    private val trustManager: X509TrustManager,
    private val findByIssuerAndSignatureMethod: Method
) : TrustRootIndex {

    override fun findTrustedCert(cert: X509Certificate): X509Certificate? {
        return try {
            // A null result from the method means no trusted anchor, and gives null.
            val trustAnchor = findByIssuerAndSignatureMethod.invoke(trustManager, cert) as TrustAnchor?
            return trustAnchor?.trustedCert
        } catch (e: IllegalAccessException) {
            // An inaccessible method is rethrown as an AssertionError, so it surfaces as an error
            // rather than looking like a missing trust anchor.
            throw AssertionError("unable to get issues and signature", e)
        } catch (e: InvocationTargetException) {
            // An exception thrown inside the invoked method counts as no trusted certificate and
            // yields null.
            null
        }
    }

    override fun equals(other: Any?): Boolean {

        if(other !is  CustomTrustRootIndex){
            return false
        }
        if (this === other) return true
        if (trustManager != other.trustManager) return false
        if (findByIssuerAndSignatureMethod != other.findByIssuerAndSignatureMethod) return false

        return true
    }

    override fun hashCode(): Int {
        var result = trustManager.hashCode()
        result = 31 * result + findByIssuerAndSignatureMethod.hashCode()
        return result
    }

    override fun toString(): String {
        return "CustomTrustRootIndex(trustManager=$trustManager, findByIssuerAndSignatureMethod=$findByIssuerAndSignatureMethod)"
    }


}
