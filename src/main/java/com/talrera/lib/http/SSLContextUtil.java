/*
 * Builds TLS contexts: one that trusts a single X.509 certificate read from the app's assets, and
 * one with the platform's default managers. Errors are printed, and getSSLContext returns null on
 * any failure.
 */
package com.talrera.lib.http;

import android.annotation.SuppressLint;
import android.content.Context;

import java.io.InputStream;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;

public class SSLContextUtil {
	public static final HostnameVerifier HOSTNAME_VERIFIER = new TrustAllHostnameVerifier();

	@SuppressLint("TrulyRandom")
	public static SSLContext getSSLContext(Context context, String certName) {
		SSLContext ssl = null;

		try {
			ssl = SSLContext.getInstance("TLS");
			InputStream in = context.getAssets().open(certName);
			Certificate ca = CertificateFactory.getInstance("X.509").generateCertificate(in);
			KeyStore keystore = KeyStore.getInstance("PKCS12");
			// Loading with a null stream and password creates an empty in-memory store, whose only
			// entry is then the asset certificate under the alias "trust".
			keystore.load(null, null);
			keystore.setCertificateEntry("trust", ca);

			// KMF
			KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
			kmf.init(keystore, null);

			// TMF
			TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
			tmf.init(keystore);
			// The trust managers accept server chains anchored at that one certificate; the store
			// holds no private key entry, so kmf has no client key to offer.
			ssl.init(kmf.getKeyManagers(), tmf.getTrustManagers(), new SecureRandom());

		} catch (Exception e) {
			e.printStackTrace();
			ssl = null;
		}
		return ssl;
	}

	public static SSLContext getDefaultSLLContext() {
		SSLContext ssl = null;
		try {
			ssl = SSLContext.getInstance("TLS");
			// Null managers make SSLContext fall back to the installed default key and trust
			// managers.
			ssl.init(null, null, new SecureRandom());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return ssl;
	}

}
