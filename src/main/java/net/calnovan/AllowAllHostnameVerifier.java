/*
 * Hostname verification that hands each check to the HttpsURLConnection default verifier, so it
 * accepts exactly the hosts the platform verifier accepts for the given session.
 */
package net.calnovan;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

/**
 * Checks the host name with the platform's default verifier
 *
 */
class AllowAllHostnameVerifier implements HostnameVerifier {

    /**
     * Stored at construction; verify does not read it.
     */
    final TalreraService.SslConfig owner;

    /* package */AllowAllHostnameVerifier(TalreraService.SslConfig sslconfig) {
        owner = sslconfig;
    }

    @Override
    public boolean verify(String host, SSLSession session) {
        return HttpsURLConnection.getDefaultHostnameVerifier().verify(host, session);
    }
}
