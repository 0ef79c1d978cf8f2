/*
 * Supplies TLS sockets to Apache HttpClient from a TLS context of its own, initialised with the
 * platform default managers, rather than from the trust store given to the superclass. For a
 * layered socket it first writes the target host name into the underlying socket's address, then
 * wraps the socket and checks the host name with whichever verifier was set on the factory.
 */
package com.talrera.live.net;

import java.io.IOException;
import java.lang.reflect.Field;
import java.net.InetAddress;
import java.net.Socket;
import java.net.UnknownHostException;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.UnrecoverableKeyException;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;

import org.apache.http.conn.ssl.SSLSocketFactory;

public class SecureSocketFactory extends SSLSocketFactory {
	/**
	 * Created during field initialisation, before the constructor body runs; getInstance may throw
	 * NoSuchAlgorithmException, which the constructor declares.
	 */
	SSLContext mysslContext = SSLContext.getInstance("TLS");

	public SecureSocketFactory(KeyStore truststore) throws NoSuchAlgorithmException, KeyManagementException, KeyStoreException, UnrecoverableKeyException {
		// The superclass needs the trust store, but the two overridden createSocket methods below
		// use mysslContext instead.
		super(truststore);
		// 使用系统默认的 TrustManager
		mysslContext.init(null, null, new SecureRandom());
	}

	@Override
	public Socket createSocket(Socket socket, String host, int port, boolean autoClose) throws IOException, UnknownHostException {
		// Runs before wrapping, so the wrapped socket's address already carries host as its name.
		forceHostname(socket, host);
		SSLSocket sslSocket = (SSLSocket) mysslContext.getSocketFactory().createSocket(socket, host, port, autoClose);
		// verify throws when the certificate does not match host, so the caller never receives
		// such a socket.
		getHostnameVerifier().verify(host, sslSocket);
		return sslSocket;
	}

	@Override
	public Socket createSocket() throws IOException {
		// Plain unconnected sockets also come from mysslContext, keeping both creation paths on
		// the same TLS settings.
		return mysslContext.getSocketFactory().createSocket();
	}

	/**
	 * Sets the private hostName field of the socket's InetAddress by reflection; any failure, such
	 * as the field being absent on a runtime, is swallowed and the socket is left unchanged.
	 */
	private void forceHostname(Socket socket, String hostname) {
		try {
			Field field = InetAddress.class.getDeclaredField("hostName");
			field.setAccessible(true);
			field.set(socket.getInetAddress(), hostname);
		} catch (Exception e) {
		}
	}
}
