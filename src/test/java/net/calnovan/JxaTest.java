package net.calnovan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Proxy;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import net.dalrira.Message;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import stubs.server.Backend;

/**
 * Jxa signs a new account up, signs in (a wrong password reaches the listener
 * as an auth failure) and carries a chat message from one signed-in user to another, against the
 * backend stand-in on free loopback ports.
 */
public class JxaTest {

	private static Backend backend;
	private static String port;

	@BeforeClass
	public static void startBackend() throws IOException {
		System.setProperty("backend.dispatcherPort", String.valueOf(freePort()));
		System.setProperty("backend.xmppPort", String.valueOf(freePort()));
		System.setProperty("backend.httpPort", String.valueOf(freePort()));
		System.setProperty("backend.extraHttpPorts", "");
		File data = Files.createTempDirectory("jxa-test").toFile();
		backend = Backend.start(data);
		port = String.valueOf(backend.xmppPort());
	}

	@AfterClass
	public static void stopBackend() {
		backend.stop();
		for (String key : new String[] { "dispatcherPort", "xmppPort", "httpPort", "extraHttpPorts" }) {
			System.clearProperty("backend." + key);
		}
	}

	private static int freePort() throws IOException {
		try (ServerSocket s = new ServerSocket(0)) {
			return s.getLocalPort();
		}
	}

	/** A listener that queues each event as {method name, args...}. */
	private static final class Events {
		final LinkedBlockingQueue<Object[]> queue = new LinkedBlockingQueue<Object[]>();
		final JxaEventListener listener = (JxaEventListener) Proxy.newProxyInstance(
				JxaEventListener.class.getClassLoader(), new Class<?>[] { JxaEventListener.class },
				(proxy, method, args) -> {
					if (method.getDeclaringClass() == Object.class) {
						return method.getName().equals("equals") ? proxy == args[0] : System.identityHashCode(proxy);
					}
					Object[] event = new Object[(args == null ? 0 : args.length) + 1];
					event[0] = method.getName();
					if (args != null) {
						System.arraycopy(args, 0, event, 1, args.length);
					}
					queue.add(event);
					return null;
				});

		/** Waits for the first of the named events, skipping others. */
		Object[] await(String... names) throws InterruptedException {
			long end = System.currentTimeMillis() + 30000;
			while (System.currentTimeMillis() < end) {
				Object[] e = queue.poll(end - System.currentTimeMillis(), TimeUnit.MILLISECONDS);
				for (int i = 0; e != null && i < names.length; i++) {
					if (names[i].equals(e[0])) {
						return e;
					}
				}
			}
			throw new AssertionError("no event " + String.join("/", names));
		}
	}

	private static Jxa client(String user, String password, int mode, Events events) {
		Jxa jxa = new Jxa(user, password, "Android", 50, "127.0.0.1", port, false, "mk");
		jxa.addListener(events.listener);
		jxa.setConnectionMode(mode);
		jxa.setAuthType("system");
		jxa.start();
		return jxa;
	}

	/** Signs a new account up; returns {name, password}. */
	private static String[] register() throws InterruptedException {
		Events events = new Events();
		client("@mk", "", 1, events);
		Object[] e = events.await("onJxaRegisterEvent");
		assertEquals(0, e[4]);
		assertNotNull(e[1]);
		assertNotNull(e[2]);
		return new String[] { (String) e[1], (String) e[2] };
	}

	private static Jxa login(String[] account, Events events) throws InterruptedException {
		Jxa jxa = client(account[0], account[1], 0, events);
		assertEquals(account[0], events.await("onJxaAuth", "onJxaAuthFailed")[1]);
		assertTrue(jxa.isAuthenticated());
		return jxa;
	}

	@Test
	public void registeredAccountSignsInOnlyWithItsPassword() throws Exception {
		String[] account = register();

		Events wrong = new Events();
		Jxa refused = client(account[0], account[1] + "x", 0, wrong);
		Object[] failed = wrong.await("onJxaAuth", "onJxaAuthFailed");
		assertEquals("onJxaAuthFailed", failed[0]);
		assertEquals("401", failed[1]);
		assertFalse(refused.isAuthenticated());

		Events right = new Events();
		Jxa jxa = login(account, right);
		assertEquals(Jxa.STATE_XMPP_CONNECTED, Jxa.getConnectionState());
		jxa.logoff();
	}

	/**
	 * A signed-in connection drops while the server is briefly down: the first try to open it
	 * again fails, a later one signs in again.
	 */
	@Test
	public void signedInClientSignsInAgainAfterTheServerWasBrieflyDown() throws Exception {
		String[] account = register();
		Events events = new Events();
		Jxa jxa = new Jxa(account[0], account[1], "Android", 50, "127.0.0.1", port, true, "mk");
		jxa.addListener(events.listener);
		jxa.setAuthType("system");
		jxa.start();
		assertEquals("onJxaAuth", events.await("onJxaAuth", "onJxaAuthFailed")[0]);

		Files.write(new File(backend.dataDir(), "accounts.properties").toPath(),
				(account[0] + "=" + account[1] + "\n").getBytes("UTF-8"));
		backend.stop();
		events.await("onJxaConnFailed");
		backend = Backend.start(backend.dataDir());
		assertEquals("onJxaAuth", events.await("onJxaAuth", "onJxaAuthFailed")[0]);
		jxa.logoff();
	}

	@Test
	public void messageReachesTheOtherSignedInUser() throws Exception {
		String[] alice = register();
		String[] bob = register();
		Events aliceEvents = new Events();
		Events bobEvents = new Events();
		Jxa a = login(alice, aliceEvents);
		Jxa b = login(bob, bobEvents);

		Message m = new Message(alice[0] + "@mk", bob[0] + "@mk");
		m.setBody("hello <bob> & co");
		assertTrue(a.sendMessage(m));

		Message got = (Message) bobEvents.await("onJxaMessageEvent")[1];
		assertEquals("hello <bob> & co", got.getBody());
		assertTrue(got.getFrom().startsWith(alice[0] + "@mk"));
		a.logoff();
		b.logoff();
	}
}
