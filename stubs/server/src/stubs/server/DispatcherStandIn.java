// Stand-in for the app's backend (test and start runs only): the dispatcher, which answers the
// client's <query .../> with a <dispatcher> that names this machine for every server and address
// the client reads from it (the HTTP stand-in answers the same document to GET /query).
package stubs.server;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

/** Reads one query per connection, answers, closes. */
final class DispatcherStandIn implements AutoCloseable {
	private final ServerSocket server;
	private final int xmppPort;
	private final int httpPort;

	DispatcherStandIn(InetAddress address, int port, int xmppPort, int httpPort) throws IOException {
		this.server = new ServerSocket(port, 50, address);
		this.xmppPort = xmppPort;
		this.httpPort = httpPort;
		Thread t = new Thread(this::acceptLoop, "dispatcher stand-in");
		t.setDaemon(true);
		t.start();
	}

	private void acceptLoop() {
		while (!server.isClosed()) {
			try (Socket s = server.accept()) {
				s.setSoTimeout(10000);
				Xml.Element query = new Xml(s.getInputStream()).next(false);
				OutputStream out = s.getOutputStream();
				out.write(answer(query).getBytes(StandardCharsets.UTF_8));
				out.flush();
			} catch (IOException e) {
				// next client
			}
		}
	}

	/** The dispatcher document for a query; the version is the client's own, so no update is due. */
	String answer(Xml.Element query) {
		return document(query == null ? null : query.attr("version"), xmppPort, httpPort);
	}

	/** The dispatcher document naming this machine; also answered to the live add-on's GET /query. */
	static String document(String version, int xmppPort, int httpPort) {
		String h = Backend.HOST;
		String http = "http://" + h + ":" + httpPort;
		version = version == null ? "" : version;
		return "<dispatcher>"
				+ "<version ver='" + Xml.escape(version) + "' url='" + http + "/download' mustupdate='0'></version>"
				+ "<imserver ip='" + h + "' port='" + xmppPort + "' httpport='" + httpPort + "' domain='"
				+ Backend.DOMAIN + "'/>"
				+ "<mediaserver ip='" + h + "' port='" + httpPort + "' serverip='" + h + "' url='" + http + "'/>"
				+ "<giftserver listurl='" + http + "/gift/list' manageurl='" + http + "/gift/manage'/>"
				+ "<extendcharge2 url='" + http + "'/>"
				+ "<extendcharge url='" + http + "'/>"
				+ "<unioncharge url='" + http + "'/>"
				+ "<watchurl url='" + http + "/live'/>"
				+ "<pushurl url='rtmp://" + h + "/live'/>"
				+ "<extendlbs url='" + http + "'/>"
				+ "<extendother url='" + http + "'/>"
				+ "<httpgetroster url='" + http + "/roster'/>"
				+ "<ranking url='" + http + "/ranking'/>"
				+ "<task url='" + http + "/task'/>"
				+ "<game url='" + http + "/game'/>"
				+ "<news url='" + http + "/news'/>"
				+ "<pocserver ip='" + h + "' ctrlport='" + httpPort + "' audioport='" + httpPort + "' nodeid='1'/>"
				+ "<pointmarket url='" + http + "/pointmarket/'/>"
				+ "<alipay2 url='" + http + "/Charge/alipay.action'/>"
				+ "<blogver url='1'/>"
				+ "<introver url='1'/>"
				+ "<welcomeurl url='" + http + "/welcome'/>"
				+ "<welcomever url='1'/>"
				+ "<coveract url='" + http + "/coveract/'/>"
				+ "<inithotusers url='" + http + "/IMExtendWebService/servlet/InitHotFriendServlet'/>"
				+ "<delaymin url='1'/>"
				+ "<delaymax url='3'/>"
				+ "</dispatcher>";
	}

	@Override
	public void close() throws IOException {
		server.close();
	}
}
