// Stand-in for the app's backend (test and start runs only): one process on loopback playing the
// dispatcher (TCP 9225), the XMPP server and the HTTP servlets/actions, serving what the data
// folder holds. Not the product's server.
package stubs.server;

import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.List;

/**
 * Starts and stops the three stand-in servers. Ports come from system properties, with the ports
 * the app's code names as defaults: backend.dispatcherPort (9225), backend.xmppPort (5555),
 * backend.httpPort (16000) and backend.extraHttpPorts (comma list of further HTTP ports, 17225 the
 * live add-on's dispatcher; default
 * "80,5237,5257,5559,5759,8080,8280,17225,28080"). Everything listens on 127.0.0.1 only.
 */
public final class Backend {
	static final String HOST = "127.0.0.1";
	static final String DOMAIN = "mk";

	private final File dataDir;
	private final List<AutoCloseable> parts = new ArrayList<>();
	private HttpStandIn http;
	private XmppStandIn xmpp;
	private int dispatcherPort;
	private int xmppPort;
	private int httpPort;

	private Backend(File dataDir) {
		this.dataDir = dataDir;
	}

	/** Starts all stand-in servers over the data folder. */
	public static Backend start(File dataDir) throws IOException {
		Backend b = new Backend(dataDir);
		InetAddress loopback = InetAddress.getByName(HOST);
		b.httpPort = Integer.getInteger("backend.httpPort", 16000);
		b.xmppPort = Integer.getInteger("backend.xmppPort", 5555);
		b.dispatcherPort = Integer.getInteger("backend.dispatcherPort", 9225);
		try {
			HttpStandIn http = new HttpStandIn(dataDir, loopback, b.httpPort);
			b.http = http;
			b.parts.add(http);
			for (String p : System.getProperty("backend.extraHttpPorts", "80,5237,5257,5559,5759,8080,8280,17225,28080").split(",")) {
				if (!p.trim().isEmpty()) {
					try {
						http.listenAlso(Integer.parseInt(p.trim()));
					} catch (IOException e) {
						System.err.println("backend: HTTP port " + p.trim() + " not opened: " + e.getMessage());
					}
				}
			}
			XmppStandIn xmpp = new XmppStandIn(dataDir, loopback, b.xmppPort);
			b.xmpp = xmpp;
			b.parts.add(xmpp);
			http.dispatchTo(b.xmppPort, b.httpPort);
			http.pushToRoomsOf(xmpp);
			b.parts.add(new DispatcherStandIn(loopback, b.dispatcherPort, b.xmppPort, b.httpPort));
		} catch (IOException | RuntimeException e) {
			b.stop();
			throw e;
		}
		return b;
	}

	/** Stops every server it started. */
	public void stop() {
		for (int i = parts.size() - 1; i >= 0; i--) {
			try {
				parts.get(i).close();
			} catch (Exception e) {
				// closing anyway
			}
		}
		parts.clear();
	}

	/** Sends a stanza as the server to a signed-in user (for tests); false when not online. */
	public boolean push(String username, String stanza) {
		return xmpp != null && xmpp.push(username, stanza);
	}

	/** The HTTP requests so far, oldest first, as "METHOD path?query". */
	public List<String> requests() {
		return http == null ? new ArrayList<>() : http.requests();
	}

	public File dataDir() {
		return dataDir;
	}

	public int dispatcherPort() {
		return dispatcherPort;
	}

	public int xmppPort() {
		return xmppPort;
	}

	public int httpPort() {
		return httpPort;
	}

	/** Runs until killed: {@code java stubs.server.Backend [dataDir]}. */
	public static void main(String[] args) throws Exception {
		File data = new File(args.length > 0 ? args[0] : "stubs/server/data");
		Backend b = start(data);
		System.out.println("backend: dispatcher " + HOST + ":" + b.dispatcherPort + ", xmpp " + HOST + ":"
				+ b.xmppPort + ", http " + HOST + ":" + b.httpPort + ", data " + data.getAbsolutePath());
		Runtime.getRuntime().addShutdownHook(new Thread(b::stop));
		Thread.currentThread().join();
	}
}
