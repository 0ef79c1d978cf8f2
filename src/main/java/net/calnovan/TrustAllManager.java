/*
 * On every client or server check, builds a TrustManagerFactory for the default algorithm from the
 * platform's default trust store and delegates to its first X509TrustManager. Acceptance therefore
 * follows the system store exactly.
 */
package net.calnovan;

import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

/**
 * Trust manager that checks certificates against the system trust store
 *
 */
class TrustAllManager implements X509TrustManager {

    final TalreraService.SslConfig owner;

    /* package */TrustAllManager(TalreraService.SslConfig sslconfig) {
        owner = sslconfig;
    }

    /**
     * A new factory is built on each call and nothing is cached. A GeneralSecurityException, or a
     * factory that has no X509 manager, surfaces as CertificateException, the only checked
     * exception the check methods declare.
     */
    private static X509TrustManager systemTrustManager() throws CertificateException {
        try {
            TrustManagerFactory factory = TrustManagerFactory
                    .getInstance(TrustManagerFactory.getDefaultAlgorithm());
            // A null KeyStore makes the factory load the system default trust store.
            factory.init((KeyStore) null);
            for (TrustManager manager : factory.getTrustManagers()) {
                if (manager instanceof X509TrustManager) {
                    return (X509TrustManager) manager;
                }
            }
        } catch (GeneralSecurityException e) {
            throw new CertificateException(e);
        }
        throw new CertificateException("No system X509TrustManager available");
    }

    @Override
    public void checkClientTrusted(X509Certificate[] cert, String authType) throws CertificateException {
        systemTrustManager().checkClientTrusted(cert, authType);
    }

    @Override
    public void checkServerTrusted(X509Certificate[] cert, String authType) throws CertificateException {
        systemTrustManager().checkServerTrusted(cert, authType);
    }

    @Override
    public X509Certificate[] getAcceptedIssuers() {
        return null;
    }

}
