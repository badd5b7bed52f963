package trust

import java.security.cert.Certificate
import javax.net.ssl.X509TrustManager
import platform.SecurityPlatform

/**
 * Cleans up a certificate chain.
 */
abstract class CertificateCleaner {
    /**
     * Returns a cleaned up version of `chain`.
     */
    abstract fun cleanChain(chain: List<Certificate>, hostname: String): List<Certificate>

    companion object {
        /**
         * Returns a certificate cleaner for `trustManager`.
         */
        fun forTrustManager(trustManager: X509TrustManager): CertificateCleaner {
            // The cleaner comes from the current security platform, so how chains are cleaned
            // depends on which platform is active.
            return SecurityPlatform.get().buildCertificateCleaner(trustManager)
        }
    }
}
