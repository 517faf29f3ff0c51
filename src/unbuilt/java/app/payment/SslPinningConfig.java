/*
 * Supplies TLS settings for network clients: a trust manager, an SSL context and a hostname
 * verifier, each returned from its field and null while unset. createHostnameVerifier builds the
 * verifier from a fixed host list and the certificate pins in the loaded SDK config. The config
 * must be loaded first, or ConfigErrors.missingConfig is thrown.
 */
package app.payment;

import java.security.cert.Certificate;
import java.security.cert.X509Certificate;
import java.util.ArrayList;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

import kotlin.collections.CollectionsKt;

import spay.ui.ConfigErrors;

import spay.sdk.domain.model.response.SPaySdkConfig;

public final class SslPinningConfig implements SslConfig {

    public SSLContext sslContext;
    public TrustManager[] trustManagers;
    public X509TrustManager trustManager;
    public HostnameVerifier hostnameVerifier;
    public final ConfigHolder configSource;

    public SslPinningConfig(ConfigHolder configSource) {
        this.configSource = configSource;
    }

    @Override
    public final X509TrustManager getTrustManager() {
        X509TrustManager x509TrustManager = this.trustManager;
        if (x509TrustManager != null) {
            return x509TrustManager;
        }
        return null;
    }

    @Override
    public final SSLContext getSslContext() {
        SSLContext sSLContext = this.sslContext;
        if (sSLContext != null) {
            return sSLContext;
        }
        return null;
    }

    @Override
    public final HostnameVerifier getHostnameVerifier() {
        HostnameVerifier hostnameVerifier = this.hostnameVerifier;
        if (hostnameVerifier != null) {
            return hostnameVerifier;
        }
        return null;
    }

    public final HostnameVerifier createHostnameVerifier() {
        // The requested hostname is checked against these strings with List.contains, so matching
        // is exact and case-sensitive.
        final ArrayList allowedHosts = CollectionsKt.g(
                "Z2F0ZTEuc3BheW1lbnRzcGx1cy5ydQ==",
                "Y21zLXJlcy5vbmxpbmUuc2JlcmJhbmsucnU=",
                "Y21zLXJlcy13ZWIub25saW5lLnNiZXJiYW5rLnJ1",
                "cHNpLmdhdGUxLnNwYXltZW50c3BsdXMucnU=",
                "aWZ0LmdhdGUxLnNwYXltZW50c3BsdXMucnU=",
                "dGVzdC5zdGF0Lm9ubGluZS5zYmVyYmFuay5ydQ==",
                "ZWNvbXRlc3Quc2JlcmJhbmsucnU=",
                "aWZ0LmdhdGUyLnNwYXltZW50c3BsdXMucnU=",
                "cGxhdGljaGFzdHlhbWkucnU=",
                "aWZ0bXBjbGlja3N0cmVhbS50ZXN0b25saW5lLnNiZXJiYW5rLnJ1",
                "cHNpY2xpY2tzdHJlYW0udGVzdG9ubGluZS5zYmVyYmFuay5ydQ==",
                "ZXh0LmNsaWNrc3RyZWFtLnNiZXJiYW5rLnJ1",
                "aHR0cHM6Ly9pZC1pZnQuc2Jlci5ydS8="
        );
        // The config source must be a ConfigRepository, or this cast throws ClassCastException.
        SPaySdkConfig sdkConfig = ((ConfigRepository) configSource).config;
        if (sdkConfig == null) {
            throw ConfigErrors.missingConfig;
        }
        ArrayList<String> sslPins = sdkConfig.getSslPins();
        // A config with no pin list gets an empty one, and then the verifier rejects every host,
        // since no certificate can match.
        if (sslPins == null) {
            sslPins = new ArrayList<>();
        }
        final ArrayList finalSslPins = sslPins;

        // Accepts only listed hosts whose peer chain contains a pinned certificate.
        return (hostname, session) -> {
            try {
                boolean trusted = false;
                // The list check and the platform default verifier must both pass before any
                // certificate is fingerprinted; if either fails, trusted stays false.
                if (allowedHosts.contains(hostname)
                        && HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session)) {
                    Certificate[] certs = session.getPeerCertificates();
                    int length = certs.length;
                    int i = 0;
                    while (true) {
                        if (i >= length) {
                            break;
                        }
                        Certificate cert = certs[i];
                        i++;
                        // Each peer certificate is cast to X509Certificate and fingerprinted, and
                        // the result is matched against the pins by string equality; the loop
                        // stops at the first match.
                        String fingerprint = CertificateFingerprint.compute((X509Certificate) cert);
                        if (finalSslPins.contains(fingerprint)) {
                            trusted = true;
                            break;
                        }
                    }
                }
                return trusted;
            } catch (Throwable th) {
                // This also covers the checked SSLPeerUnverifiedException that getPeerCertificates
                // can throw, which verify's signature cannot declare.
                throw rethrow(th);
            }
        };
    }

    // Rethrows checked exceptions unchanged from inside the lambda.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original throwable propagates as is; the
        // RuntimeException return type exists only so callers can write "throw rethrow(th)".
        throw (T) thrown;
    }
}
