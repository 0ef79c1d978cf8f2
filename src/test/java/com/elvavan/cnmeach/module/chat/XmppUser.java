package com.elvavan.cnmeach.module.chat;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.common.entity.Events;
import com.elvavan.cnmeach.testing.Harness;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.calnovan.DesCipher;
import net.calnovan.TalreraService;
import net.dalrira.Account;

/**
 * A user of the backend stand-in on a plain XMPP socket: registers a new account, signs in, and
 * keeps all that the server sends it.
 */
public final class XmppUser implements Closeable {

	private final Socket socket;
	private final StringBuffer received = new StringBuffer();
	public final String name;
	public final String password;

	private XmppUser(String registerFields) throws IOException {
		socket = open();
		send("<iq type='set' id='reg'><query xmlns='jabber:iq:register'>" + registerFields + "</query></iq>");
		String reg = await("<iq type='result' id='reg'>.*?</iq>");
		name = tag(reg, "username");
		password = tag(reg, "password");
	}

	/** A second socket of an account, not signed in yet. */
	private XmppUser(String name, String password) throws IOException {
		socket = open();
		this.name = name;
		this.password = password;
	}

	private Socket open() throws IOException {
		Socket s = new Socket("127.0.0.1", Integer.getInteger("backend.xmppPort", 5555));
		Thread reader = new Thread(() -> read(s), "xmpp user");
		reader.setDaemon(true);
		reader.start();
		OutputStream out = s.getOutputStream();
		out.write("<stream:stream to='mk' xmlns='jabber:client' xmlns:stream='http://etherx.jabber.org/streams'>"
				.getBytes(StandardCharsets.UTF_8));
		out.flush();
		return s;
	}

	/** A new account, registered but not signed in. */
	public static XmppUser register() throws IOException {
		return new XmppUser("");
	}

	/** A new account with the phone bound at sign-up by the code the server made for it (see askCode). */
	public static XmppUser register(String phone, String code) throws IOException {
		return new XmppUser("<phone>" + phone + "</phone><verifycode>" + code + "</verifycode>");
	}

	/** Asks the server for a sign-up code for the phone, as the register page does (the phone DES-encrypted). */
	public static void askCode(String phone) {
		try (XmppUser device = new XmppUser(null, null)) {
			device.send("<iq type='get' id='code'><query xmlns='jabber:iq:registercheck:createverifycode'><phone>"
					+ DesCipher.encryptDes(phone, TalreraService.getUsbPort()) + "</phone></query></iq>");
			device.await("<iq type='result' id='code'");
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	/** Signs in on this socket, so messages to {@link #jid()} reach it. */
	public XmppUser signIn() throws IOException {
		auth();
		return this;
	}

	/** Whether the server lets that account sign in with that password (on a socket of its own). */
	public static boolean signsIn(String name, String password) throws IOException {
		try (XmppUser user = new XmppUser(name, password)) {
			return user.auth().contains("'result'");
		}
	}

	/** Sends the sign-in and returns its answer's start tag (the test fails if none comes). */
	private String auth() throws IOException {
		send("<iq type='set' id='auth'><query xmlns='jabber:iq:auth'><username>" + name + "</username><password>"
				+ password + "</password><resource>test</resource></query></iq>");
		String answer = await("<iq type='(result|error)' id='auth'>");
		assertNotNull("the sign-in answered", answer);
		return answer;
	}

	/**
	 * Starts the app from its launcher with this account saved, as after an earlier sign-in, and
	 * returns the home screen it goes to, once it has signed in (within 30 s of real time).
	 */
	public Activity startApp() {
		Account account = new Account();
		account.setUsername(name);
		account.setPassword(password);
		App.dbUtil.saveMyAccount(account);
		App.myAccount = App.dbUtil.loadMyAccount();
		App.isFirstUse = false;
		Harness.launch(Harness.launcherIntent());
		// Harness.run gives the network a fifth of the virtual time: a cold JVM may need more
		// to sign in than the splash screen's seconds give it, as a device would have had
		for (long end = System.nanoTime() + Duration.ofSeconds(30).toNanos(); System.nanoTime() < end
				&& !Harness.broadcast(Events.NOTIFY_UI_LOGIN_SUCCESS);) {
			Harness.run(Duration.ofMillis(100), 100);
		}
		assertTrue("signed in", Harness.broadcast(Events.NOTIFY_UI_LOGIN_SUCCESS));
		Activity home = Harness.next();
		return home;
	}

	/** Sends a chat text to the user of that jid. */
	public void say(String jid, String text) throws IOException {
		send("<message type='chat' to='" + jid + "' id='m" + System.nanoTime() + "'><body>" + text
				+ "</body><x xmlns='jabber:x:moblove'/></message>");
	}

	/** Sends an IQ set of that namespace with that content, as the app's requests are written. */
	public void set(String namespace, String content) throws IOException {
		send("<iq type='set' id='s" + System.nanoTime() + "'><query xmlns='" + namespace + "'>" + content + "</query></iq>");
	}

	/**
	 * What the server kept of this user's last IQ set of that namespace (the stand-in answers a
	 * user's get with it), read over a new sign-in of this user, as a second device would: the
	 * app's session of the same user is dropped by the stand-in. So call it once the app is done.
	 * The answer stanza, or null if none came.
	 */
	public String lastSet(String namespace) throws IOException {
		try (XmppUser second = new XmppUser(name, password)) {
			second.signIn();
			String id = "last" + System.nanoTime();
			second.send("<iq type='get' id='" + id + "'><query xmlns='" + namespace + "'/></iq>");
			return second.await("<iq[^>]*id=['\"]" + id + "['\"][^>]*?(?:/>|>.*?</iq>)");
		}
	}

	public String jid() {
		return name + "@mk";
	}

	private void send(String xml) throws IOException {
		OutputStream out = socket.getOutputStream();
		out.write(xml.getBytes(StandardCharsets.UTF_8));
		out.flush();
	}

	private void read(Socket socket) {
		byte[] buf = new byte[4096];
		try {
			InputStream in = socket.getInputStream();
			for (int n; (n = in.read(buf)) > 0;) {
				received.append(new String(buf, 0, n, StandardCharsets.UTF_8));
			}
		} catch (IOException e) {
			// closed
		}
	}

	/** The first text received that matches the pattern, waiting up to 30 s; null if none came. */
	public String await(String regex) {
		Pattern p = Pattern.compile(regex, Pattern.DOTALL);
		for (long end = System.nanoTime() + Duration.ofSeconds(30).toNanos(); System.nanoTime() < end;) {
			Matcher m = p.matcher(received);
			if (m.find()) {
				return m.group();
			}
			try {
				Thread.sleep(100);
			} catch (InterruptedException e) {
				return null;
			}
		}
		return null;
	}

	/** All received so far. */
	public String received() {
		return received.toString();
	}

	private static String tag(String xml, String tag) {
		Matcher m = Pattern.compile("<" + tag + ">(.*?)</" + tag + ">").matcher(xml);
		return m.find() ? m.group(1) : null;
	}

	@Override
	public void close() throws IOException {
		socket.close();
	}
}
