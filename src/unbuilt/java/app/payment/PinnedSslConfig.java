/*
 * SSL configuration that pins certificates. The hostname verifier from createHostnameVerifier
 * accepts a connection only when three checks pass. The host must be in a fixed list, the platform
 * default verifier must accept it, and some certificate in the peer chain must match a pin from
 * the SDK config. The getters only return stored fields, which may be null.
 */
package app.payment;

import java.security.cert.Certificate;
import java.security.cert.X509Certificate;
import java.util.ArrayList;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

import kotlin.collections.CollectionsKt;

import ui.spay.SdkConfigMissingException;

import spay.sdk.domain.model.response.SPaySdkConfig;

public final class PinnedSslConfig implements SslConfig {
    public final PaymentState config;
    public X509TrustManager trustManager;
    public TrustManager[] trustManagers;
    public SSLContext sslContext;
    public HostnameVerifier hostnameVerifier;

    public PinnedSslConfig(PaymentState config) {
        this.config = config;
    }

    @Override
    public final X509TrustManager getTrustManager() {
        return this.trustManager != null ? this.trustManager : null;
    }

    @Override
    public final SSLContext getSslContext() {
        return this.sslContext != null ? this.sslContext : null;
    }

    @Override
    public final HostnameVerifier getHostnameVerifier() {
        return this.hostnameVerifier != null ? this.hostnameVerifier : null;
    }

    // Accepts only listed hosts that present a certificate matching one of the configured pins
    public final HostnameVerifier createHostnameVerifier() {
        // The host list is built once per verifier and captured by the returned lambda.
        ArrayList allowedHosts = CollectionsKt.arrayListOf(
            EncodedStrings.decode(""),
            EncodedStrings.decode(""),
            EncodedStrings.decode(""),
            EncodedStrings.decode(""),
            EncodedStrings.decode(""),
            EncodedStrings.decode(""),
            EncodedStrings.decode(""),
            EncodedStrings.decode(""),
            EncodedStrings.decode(""),
            EncodedStrings.decode(""),
            EncodedStrings.decode(""),
            EncodedStrings.decode(""),
            EncodedStrings.decode("")
        );
        // The cast fails with ClassCastException if the injected PaymentState is not an
        // SdkConfigState.
        SPaySdkConfig sdkConfig = ((SdkConfigState) this.config).sdkConfig;
        if (sdkConfig == null) {
            throw SdkConfigMissingException.INSTANCE;
        } else {
            ArrayList<String> sslPins = sdkConfig.getSslPins();
            // If sslPins is null, an empty pin list is used. With no pins, the chain loop never
            // matches, so every host is rejected.
            ArrayList pins = sslPins == null ? new ArrayList() : sslPins;
            // The pins are captured when the verifier is created, so later changes to the SDK
            // config do not affect a verifier that already exists.
            return (hostname, session) ->
                    verifyPeer(allowedHosts, this, pins, hostname, session);
        }
    }

    public static final boolean verifyPeer(ArrayList allowedHosts,
                                           PinnedSslConfig config,
                                           ArrayList pins,
                                           String hostname,
                                           SSLSession session) {
        try {
            boolean contains;
            // The default HostnameVerifier runs only for listed hosts. Both checks must pass
            // before any certificate is examined.
            if (!allowedHosts.contains(hostname)
                    || !HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session)) {
                contains = false;
            } else {

                // Example: in a three-certificate chain whose second certificate's pin is listed,
                // the loop returns true with index equal to 2. An empty chain ends at once with
                // false.
                Certificate[] certificates = session.getPeerCertificates();
                int index = 0;
                int count = certificates.length;

                while (true) {
                    if (index >= count) {
                        contains = false;
                        break;
                    }

                    // A certificate that is not X.509 throws ClassCastException here, and rethrow
                    // propagates it.
                    X509Certificate certificate = (X509Certificate) certificates[index];
                    ++index;
                    if (pins.contains(CertificatePins.pinOf(certificate))) {
                        contains = true;
                        break;
                    }
                }
            }

            return contains;
        } catch (Throwable thrown) {
            // Any error is passed on unchanged instead of producing false. This includes the
            // SSLPeerUnverifiedException that getPeerCertificates can throw.
            throw rethrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
