/*
 * An X509TrustManager whose check methods return without throwing for any chain and whose
 * accepted-issuer list is null; its constructor ignores the uploader argument.
 */
package app.ads.tracking.net;

import java.security.cert.X509Certificate;

import javax.net.ssl.X509TrustManager;

/**
 * 信任所有证书的管理器
 */
public class TrustAllCertsManager implements X509TrustManager {

    public TrustAllCertsManager(HttpUploader uploader) {
    }

    @Override
    public void checkClientTrusted(X509Certificate[] x509Certificates, String s) {
    }

    @Override
    public void checkServerTrusted(X509Certificate[] x509Certificates, String s) {
    }

    @Override
    public X509Certificate[] getAcceptedIssuers() {
        return null;
    }

}
