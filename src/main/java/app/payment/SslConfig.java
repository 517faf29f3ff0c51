package app.payment;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLContext;
import javax.net.ssl.X509TrustManager;

public interface SslConfig {
    X509TrustManager getTrustManager();

    SSLContext getSslContext();

    HostnameVerifier getHostnameVerifier();
}
