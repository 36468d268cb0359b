/*
 * A null return, not an exception, means that no trusted issuer was found.
 */
package unnamed

import java.security.cert.X509Certificate

/**
 * Finds the trusted certificate that issued and signed a certificate, or null when none did.
 */
interface TrustRootIndex {
    fun findByIssuerAndSignature(cert: X509Certificate): X509Certificate?
}
