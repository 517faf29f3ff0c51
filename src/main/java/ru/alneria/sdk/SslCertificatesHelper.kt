/*
 * Collects the issuers accepted by each X509 trust manager of the default TrustManagerFactory and
 * writes each one as a Base64 block between PEM markers into a single byte buffer; any exception
 * is logged and yields null.
 */
package ru.alneria.sdk

import android.util.Base64

import java.io.ByteArrayOutputStream
import java.security.KeyStore

import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager

internal object SslCertificatesHelper {
    /**
     * Returns the system trusted certificates as concatenated X.509 certificates in a printable form (PEM format),
     * or `null` if they could not be loaded.
     */
    @JvmStatic
    fun getCertificates(): ByteArray? {
        val certificateHeader = "-----BEGIN CERTIFICATE-----\n".toByteArray()
        val certificateFooter = "\n-----END CERTIFICATE-----\n".toByteArray()
        var outputStream = ByteArrayOutputStream()
        var systemCertsCount = 0

        try {
            TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm()).apply {
                // A null KeyStore initializes the factory with the platform's default trusted
                // certificates.
                init(null as KeyStore?)
            }.trustManagers.forEach { trustManager ->
                if (trustManager is X509TrustManager) {
                    trustManager.acceptedIssuers.forEach { certificate ->
                        outputStream.write(certificateHeader)
                        // NO_WRAP emits the Base64 text as one line, with no line breaks inside
                        // the block.
                        outputStream.write(Base64.encode(certificate.encoded, Base64.NO_WRAP))
                        outputStream.write(certificateFooter)

                        systemCertsCount++
                    }
                }
            }

            // The count covers all trust managers together; if none are accepted, an empty array
            // is returned rather than null.
            Logger.i("Loading $systemCertsCount system certificates")

            return outputStream.toByteArray()
        } catch (e: Exception) {
            Logger.e("Failed to load system certificates", e)
            return null
        }
    }
}
