/*
 * Groups CA certificates by subject name when built, so an issuer can be found by matching a
 * certificate's issuer name. The match is then confirmed by signature verification.
 */
package trust

import java.security.cert.X509Certificate
import javax.security.auth.x500.X500Principal

/**
 * Indexes ca certificates for efficient lookup by subject.
 */
class CaCertificateIndex(vararg caCerts: X509Certificate) : IssuerLookup {
    val bySubject: Map<X500Principal, Set<X509Certificate>>

    init {
        val bySubject = mutableMapOf<X500Principal, MutableSet<X509Certificate>>()

        for (caCert in caCerts) {
            val subject = caCert.subjectX500Principal
            // Certificates that share a subject go into one set; equal duplicates collapse.
            val collection = bySubject.getOrPut(subject) { mutableSetOf() }
            collection.add(caCert)
        }

        this.bySubject = bySubject
    }

    override fun findIssuer(cert: X509Certificate): X509Certificate? {
        val issuer = cert.issuerX500Principal
        // No CA has a subject matching this issuer name.
        val subjectCaCandidates = bySubject[issuer] ?: return null

        for (assumedIssuer in subjectCaCandidates) {
            try {
                // verify throws if the signature does not match, which moves on to the next
                // candidate.
                cert.verify(assumedIssuer.publicKey)
                return assumedIssuer
            } catch (_: Exception) {
                // Doesn't verify.
            }
        }

        return null
    }

    /**
     * Two indexes are equal when their subject maps hold equal certificate sets.
     */
    override fun equals(other: Any?) = other === this
        || other is CaCertificateIndex
        && other.bySubject == bySubject

    override fun hashCode(): Int = bySubject.hashCode()
}
