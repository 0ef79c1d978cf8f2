/*
 * Builds xUtils HttpUtils clients that send HTTPS through SecureSocketFactory and plain HTTP on
 * port 80. Both overloads read the timeout, thread pool size, retry count and charset from the
 * static fields at call time, so changing the public fields affects only clients created
 * afterwards. The first fixes the HTTPS port at 8443 and sets a cache expiry of 500; the second
 * takes the port from the caller and leaves cache expiry alone. Any key store or TLS setup failure
 * is printed and null returned, so callers must check for null.
 */
package com.talrera.live.net;

import android.content.Context;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.util.PreferencesCookieStore;

import java.io.IOException;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;
import java.security.cert.CertificateException;

import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.ssl.SSLSocketFactory;

public class HttpFactory {

	/**
	 * 3 * 20000 evaluates to 60000, passed to the HttpUtils constructor as its connection timeout.
	 */
	public static int		CONN_TIMEOUT	= 3 * 20000;
	/**
	 * Used as the request thread pool size of each client built afterwards.
	 */
	public static int		THREAD_POOL_SIZE	= 3;

	/**
	 * Private, so every client gets 5 retries unless this line changes.
	 */
	private static int		retryCount			= 5;
	private static String	responseCharset		= "utf-8";

	public static HttpUtils createDefault(Context context, boolean cookie) {
		try {

			HttpUtils httpUtils = null;

			// This key store only satisfies the SecureSocketFactory constructor; the socket
			// methods that factory overrides use its own TLS context.
			KeyStore trustStore = KeyStore.getInstance(KeyStore.getDefaultType());
			// 初始化空的证书库
			trustStore.load(null, null);
			// 注册我们自定义 SecureSocketFactory
			SSLSocketFactory sslSocketFactory = new SecureSocketFactory(trustStore);
			// 校验证书域名
			sslSocketFactory.setHostnameVerifier(SSLSocketFactory.BROWSER_COMPATIBLE_HOSTNAME_VERIFIER);
			
			// A new client on every call; when cookie is true, cookies persist through a
			// PreferencesCookieStore built on the given context.
			httpUtils = new HttpUtils(CONN_TIMEOUT);
			if (cookie) {
				httpUtils.configCookieStore(new PreferencesCookieStore(context));
			}
			httpUtils.configRequestThreadPoolSize(THREAD_POOL_SIZE);
			httpUtils.configRegisterScheme(new Scheme("http", PlainSocketFactory.getSocketFactory(), 80));
			httpUtils.configCurrentHttpCacheExpiry(500L);
			// Registering https with 8443 means https URLs without an explicit port go to 8443,
			// not 443.
			httpUtils.configRegisterScheme(new Scheme("https", sslSocketFactory, 8443));
			httpUtils.configRequestRetryCount(retryCount);
			httpUtils.configResponseTextCharset(responseCharset);

			return httpUtils;
		} catch (KeyManagementException e) {
			e.printStackTrace();
		} catch (UnrecoverableKeyException e) {
			e.printStackTrace();
		} catch (KeyStoreException e) {
			e.printStackTrace();
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		} catch (CertificateException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}

		// Reached only after a caught exception, so the caller gets null rather than a partly
		// configured client.
		return null;
	}

	/**
	 * Same as the overload above, except that the HTTPS default port comes from port and no cache
	 * expiry is configured.
	 */
	public static HttpUtils createDefault(Context context, boolean cookie, int port) {
		try {

			HttpUtils httpUtils = null;

			KeyStore trustStore = KeyStore.getInstance(KeyStore.getDefaultType());
			// 初始化空的证书库
			trustStore.load(null, null);
			// 注册我们自定义 SecureSocketFactory
			SSLSocketFactory sslSocketFactory = new SecureSocketFactory(trustStore);
			// 校验证书域名
			sslSocketFactory.setHostnameVerifier(SSLSocketFactory.BROWSER_COMPATIBLE_HOSTNAME_VERIFIER);
			
			httpUtils = new HttpUtils(CONN_TIMEOUT);
			if (cookie) {
				httpUtils.configCookieStore(new PreferencesCookieStore(context));
			}
			httpUtils.configRequestThreadPoolSize(THREAD_POOL_SIZE);
			httpUtils.configRegisterScheme(new Scheme("http", PlainSocketFactory.getSocketFactory(), 80));
			// For example, port 443 makes https URLs without a port use the standard HTTPS port.
			httpUtils.configRegisterScheme(new Scheme("https", sslSocketFactory, port));
			httpUtils.configRequestRetryCount(retryCount);
			httpUtils.configResponseTextCharset(responseCharset);

			return httpUtils;
		} catch (KeyManagementException e) {
			e.printStackTrace();
		} catch (UnrecoverableKeyException e) {
			e.printStackTrace();
		} catch (KeyStoreException e) {
			e.printStackTrace();
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		} catch (CertificateException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}

		// Null on any setup failure, as in the first overload.
		return null;
	}

}
