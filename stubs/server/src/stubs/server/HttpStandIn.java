// Stand-in for the app's backend (test and start runs only): the HTTP servlets and *.action paths.
// A request is answered from the data folder (http/<path>, or <path>.xml/.json/.html, with the
// response headers of http/<path>.headers, "name: value" lines, each name as written); every request is logged
// ("METHOD path?query", Backend.requests()); a live gift send answered with header code 200 is
// announced to the room's watchers (jabber:iq:notice:all:gift, naming the sender and the gift); uploads (a path holding "upload",
// or type=upload that no data file answers) are kept for the run, their id answered in the url
// and fileid headers too (a picture's in Largeurl, and under a name of its own in Smallurl),
// and served back under /uploads/ (and under any path or fileid naming them);
// storage upload tokens (/upload/token, /qiniu/upload_key) and the storage form upload (a
// multipart POST with a token field, answered with JSON hash and key) are played too; GET /query
// gives the dispatcher document; a charge or pay request that the data folder does not answer is
// answered "unpaid" (code -1 in its body and in its code, status and cardstatus headers).
package stubs.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

final class HttpStandIn implements AutoCloseable {
	private final File root;
	private final InetAddress address;
	private final Path uploads;
	private final AtomicLong uploadIds = new AtomicLong();
	private final List<HttpServer> servers = new ArrayList<>();
	/** Upload names (ids and storage keys) to their files. */
	private final Map<String, Path> kept = new ConcurrentHashMap<>();
	private final List<String> requests = new ArrayList<>();
	/** The XMPP stand-in: the watchers of its live rooms, its users' profiles and its live gift list. */
	private volatile XmppStandIn xmpp;
	private volatile int xmppPort;
	private volatile int httpPort;

	HttpStandIn(File dataDir, InetAddress address, int port) throws IOException {
		this.root = new File(dataDir, "http");
		this.address = address;
		this.uploads = Files.createTempDirectory("backend-uploads");
		listenAlso(port);
	}

	/** Lets GET /query answer the dispatcher document naming these ports. */
	void dispatchTo(int xmppPort, int httpPort) {
		this.xmppPort = xmppPort;
		this.httpPort = httpPort;
	}

	void pushToRoomsOf(XmppStandIn xmpp) {
		this.xmpp = xmpp;
	}

	/** The requests so far, oldest first: "METHOD path?query". */
	List<String> requests() {
		synchronized (requests) {
			return new ArrayList<>(requests);
		}
	}

	void listenAlso(int port) throws IOException {
		HttpServer server = HttpServer.create(new InetSocketAddress(address, port), 50);
		server.createContext("/", this::handle);
		server.start();
		servers.add(server);
	}

	@Override
	public void close() {
		for (HttpServer s : servers) {
			s.stop(0);
		}
		servers.clear();
		File[] kept = uploads.toFile().listFiles();
		if (kept != null) {
			for (File f : kept) {
				f.delete();
			}
		}
		uploads.toFile().delete();
	}

	private void handle(HttpExchange x) throws IOException {
		try {
			String path = x.getRequestURI().getPath();
			byte[] body = readAll(x.getRequestBody());
			String query = x.getRequestURI().getRawQuery();
			synchronized (requests) {
				requests.add(x.getRequestMethod() + " " + path + (query == null ? "" : "?" + query));
			}
			if (path.startsWith("/uploads/")) {
				Path f = kept.get(path.substring("/uploads/".length()));
				if (f != null && Files.isRegularFile(f)) {
					reply(x, 200, "application/octet-stream", Files.readAllBytes(f));
				} else {
					reply(x, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
				}
				return;
			}
			File data = dataFile(path);
			String lower = path.toLowerCase();
			String type = x.getRequestHeaders().getFirst("Content-Type");
			boolean upload = lower.contains("upload") || ("upload".equals(queryParam(x, "type")) && data == null)
					|| (type != null && type.startsWith("multipart/"));
			String storageToken = formField(body, type, "token");
			if (path.equals("/query") && xmppPort > 0 && data == null) {
				reply(x, 200, "text/xml; charset=utf-8", DispatcherStandIn.document(queryParam(x, "version"), xmppPort,
						httpPort).getBytes(StandardCharsets.UTF_8));
			} else if ((path.equals("/upload/token") || path.equals("/qiniu/upload_key")) && data == null) {
				String code = path.equals("/upload/token") ? "1" : "0";
				// the storage SDK reads a token as access key, signature and its url-safe base64 policy
				String policy = "{\"scope\":\"s" + uploadIds.incrementAndGet() + "\",\"deadline\":"
						+ (System.currentTimeMillis() / 1000 + 3600) + "}";
				String token = "ak:sign:" + java.util.Base64.getUrlEncoder().encodeToString(policy.getBytes(StandardCharsets.UTF_8));
				reply(x, 200, "application/json", ("{\"code\":" + code + ",\"token\":\"" + token
						+ "\"}").getBytes(StandardCharsets.UTF_8));
			} else if (storageToken != null && body.length > 0) {
				String key = formField(body, type, "key");
				if (key == null || key.isEmpty()) {
					key = "q" + uploadIds.incrementAndGet();
				}
				byte[] content = fileContent(body, type);
				keep(key, content);
				exactHeader(x, "X-Reqid", "r" + uploadIds.incrementAndGet());
				reply(x, 200, "application/json", ("{\"hash\":\"h" + Integer.toHexString(java.util.Arrays.hashCode(content))
						+ "\",\"key\":\"" + key.replace("\\", "\\\\").replace("\"", "\\\"") + "\"}")
						.getBytes(StandardCharsets.UTF_8));
			} else if (upload && body.length > 0) {
				String id = "f" + uploadIds.incrementAndGet();
				keep(id, fileContent(body, type));
				kept.put("s" + id, kept.get(id));
				int port = x.getLocalAddress().getPort();
				String url = "http://" + Backend.HOST + ":" + port + "/uploads/" + id;
				x.getResponseHeaders().set("url", id);
				x.getResponseHeaders().set("fileid", id);
				x.getResponseHeaders().set("Largeurl", id);
				x.getResponseHeaders().set("Smallurl", "s" + id);
				reply(x, 200, "text/xml", ("<upload code='0' fileid='" + id + "' url='" + url + "'/>")
						.getBytes(StandardCharsets.UTF_8));
			} else if (data != null) {
				File headers = new File(root, path.replaceAll("^/+", "") + ".headers");
				if (!headers.isFile()) {
					headers = new File(data.getPath() + ".headers");
				}
				String code = null;
				if (headers.isFile()) {
					for (String line : Files.readAllLines(headers.toPath(), StandardCharsets.UTF_8)) {
						int colon = line.indexOf(':');
						if (colon > 0) {
							exactHeader(x, line.substring(0, colon).trim(), line.substring(colon + 1).trim());
							code = line.substring(0, colon).trim().equals("code") ? line.substring(colon + 1).trim() : code;
						}
					}
				}
				reply(x, 200, contentType(data.getName()), Files.readAllBytes(data.toPath()));
				if (path.endsWith("opengiftsend.action") && "200".equals(code) && xmpp != null
						&& queryParam(x, "roomid") != null) {
					xmpp.pushToRoom(queryParam(x, "roomid"), giftNotice(x), null);
				}
			} else if (keptFile(x, path) != null) {
				reply(x, 200, "application/octet-stream", Files.readAllBytes(keptFile(x, path)));
			} else if (lower.contains("charge") || lower.contains("pay")) {
				exactHeader(x, "code", "-1");
				exactHeader(x, "status", "-1");
				exactHeader(x, "cardstatus", "-1");
				reply(x, 200, "text/xml", "<charge code='-1' paid='0' status='unpaid'/>".getBytes(StandardCharsets.UTF_8));
			} else {
				reply(x, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
			}
		} finally {
			x.close();
		}
	}

	/**
	 * Adds a response header under the very name given, where Headers would write "X-reqid" or "Code"
	 * and the storage SDK looks for "X-Reqid", the live gift send for "code" (needs --add-opens
	 * jdk.httpserver/com.sun.net.httpserver).
	 */
	@SuppressWarnings("unchecked")
	private static void exactHeader(HttpExchange x, String name, String value) {
		try {
			java.lang.reflect.Field map = com.sun.net.httpserver.Headers.class.getDeclaredField("map");
			map.setAccessible(true);
			((Map<String, List<String>>) map.get(x.getResponseHeaders())).computeIfAbsent(name, n -> new ArrayList<>()).add(value);
		} catch (ReflectiveOperationException | RuntimeException e) {
			x.getResponseHeaders().add(name, value);
		}
	}

	/**
	 * The room notice of a sent live gift, from the gift send's parameters, with the nick and avatar of the
	 * sender's profile and the name and picture of the gift in the live gift list.
	 */
	private String giftNotice(HttpExchange x) throws IOException {
		Xml.Element sender = xmpp.profile(queryParam(x, "from"));
		String list = xmpp.dataPayload("jabber:texas:gift:list:newversion");
		Xml.Element items = list == null ? null : Xml.parse(list).child("items");
		Xml.Element item = items == null ? null : items.child("item", queryParam(x, "propid"));
		Xml.Element gift = item == null ? new Xml.Element() : item;
		return "<iq type='set' from='livevideo.mk' id='g" + uploadIds.incrementAndGet() + "'><query xmlns='"
				+ "jabber:iq:notice:all:gift'><from username='" + Xml.escape(queryParam(x, "from")) + "' userNick='"
				+ Xml.escape(sender.attr("nick")) + "' userAvatar='" + Xml.escape(sender.attr("avatar")) + "' itemid='"
				+ Xml.escape(queryParam(x, "propid")) + "' itemName='" + Xml.escape(gift.attr("name")) + "' itemPic='"
				+ Xml.escape(gift.attr("url")) + "' total='" + Xml.escape(queryParam(x, "giftcount"))
				+ "' combo='1' precious='" + Xml.escape(queryParam(x, "notify")) + "'/><anchor points='0'/><room id='"
				+ Xml.escape(queryParam(x, "roomid")) + "' anchor='" + Xml.escape(queryParam(x, "to"))
				+ "'/></query></iq>";
	}

	/** Keeps an upload for the run under its name. */
	private void keep(String name, byte[] content) throws IOException {
		Path f = uploads.resolve("u" + uploadIds.incrementAndGet());
		Files.write(f, content);
		kept.put(name, f);
	}

	/** The upload a GET names by its last path segment or its fileid parameter, or null. */
	private Path keptFile(HttpExchange x, String path) {
		String id = queryParam(x, "fileid");
		Path f = id == null ? null : kept.get(id);
		return f != null ? f : kept.get(path.substring(path.lastIndexOf('/') + 1));
	}

	private static String queryParam(HttpExchange x, String name) {
		String q = x.getRequestURI().getRawQuery();
		if (q == null) {
			return null;
		}
		for (String pair : q.split("&")) {
			int eq = pair.indexOf('=');
			if (eq > 0 && pair.substring(0, eq).equals(name)) {
				return java.net.URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
			}
		}
		return null;
	}

	/** The value of a plain (non-file) field of a multipart body, or null. */
	private static String formField(byte[] body, String type, String name) {
		if (type == null || !type.contains("boundary=")) {
			return null;
		}
		String boundary = "--" + type.substring(type.indexOf("boundary=") + 9).replace("\"", "").trim();
		String text = new String(body, StandardCharsets.ISO_8859_1);
		for (String part : text.split(java.util.regex.Pattern.quote(boundary))) {
			int headerEnd = part.indexOf("\r\n\r\n");
			if (headerEnd < 0) {
				continue;
			}
			String headers = part.substring(0, headerEnd);
			if (headers.contains("name=\"" + name + "\"") && !headers.contains("filename=")) {
				String value = part.substring(headerEnd + 4);
				if (value.endsWith("\r\n")) {
					value = value.substring(0, value.length() - 2);
				}
				return new String(value.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8);
			}
		}
		return null;
	}

	/** The data file for a path, trying the path itself and then .xml, .json, .html. */
	private File dataFile(String path) {
		String rel = path.replaceAll("^/+", "");
		if (rel.contains("..")) {
			return null;
		}
		for (String suffix : new String[] { "", ".xml", ".json", ".html" }) {
			File f = new File(root, rel + suffix);
			if (f.isFile()) {
				return f;
			}
		}
		return null;
	}

	/** The first file part of a multipart body, else the whole body. */
	private static byte[] fileContent(byte[] body, String type) {
		if (type == null || !type.contains("boundary=")) {
			return body;
		}
		String boundary = "--" + type.substring(type.indexOf("boundary=") + 9).replace("\"", "").trim();
		String text = new String(body, StandardCharsets.ISO_8859_1);
		int part = text.indexOf(boundary);
		while (part >= 0) {
			int headerEnd = text.indexOf("\r\n\r\n", part);
			int next = text.indexOf(boundary, part + boundary.length());
			if (headerEnd < 0 || next < 0) {
				break;
			}
			String headers = text.substring(part, headerEnd);
			if (headers.contains("filename=")) {
				int end = next >= 2 && text.startsWith("\r\n", next - 2) ? next - 2 : next;
				return text.substring(headerEnd + 4, end).getBytes(StandardCharsets.ISO_8859_1);
			}
			part = next;
		}
		return body;
	}

	private static String contentType(String name) {
		if (name.endsWith(".xml")) return "text/xml; charset=utf-8";
		if (name.endsWith(".json")) return "application/json; charset=utf-8";
		if (name.endsWith(".html")) return "text/html; charset=utf-8";
		if (name.endsWith(".png")) return "image/png";
		if (name.endsWith(".jpg")) return "image/jpeg";
		return "application/octet-stream";
	}

	private static void reply(HttpExchange x, int code, String type, byte[] content) throws IOException {
		x.getResponseHeaders().set("Content-Type", type);
		x.sendResponseHeaders(code, content.length == 0 ? -1 : content.length);
		if (content.length > 0) {
			try (OutputStream o = x.getResponseBody()) {
				o.write(content);
			}
		}
	}

	private static byte[] readAll(InputStream in) throws IOException {
		ByteArrayOutputStream b = new ByteArrayOutputStream();
		byte[] buf = new byte[8192];
		int n;
		while ((n = in.read(buf)) > 0) {
			b.write(buf, 0, n);
		}
		return b.toByteArray();
	}
}
