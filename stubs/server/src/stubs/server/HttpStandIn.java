// Stand-in for the app's backend (test and start runs only): the HTTP servlets and *.action paths.
// A request is answered from the data folder (http/<path>, or <path>.xml/.json/.html); uploads are
// kept for the run and served back under /uploads/; a charge or pay request that the data folder
// does not answer is answered "unpaid".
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
import java.util.concurrent.atomic.AtomicLong;

final class HttpStandIn implements AutoCloseable {
	private final File root;
	private final InetAddress address;
	private final Path uploads;
	private final AtomicLong uploadIds = new AtomicLong();
	private final List<HttpServer> servers = new ArrayList<>();

	HttpStandIn(File dataDir, InetAddress address, int port) throws IOException {
		this.root = new File(dataDir, "http");
		this.address = address;
		this.uploads = Files.createTempDirectory("backend-uploads");
		listenAlso(port);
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
			if (path.startsWith("/uploads/")) {
				Path f = uploads.resolve(path.substring("/uploads/".length())).normalize();
				if (f.startsWith(uploads) && Files.isRegularFile(f)) {
					reply(x, 200, "application/octet-stream", Files.readAllBytes(f));
				} else {
					reply(x, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
				}
				return;
			}
			File data = dataFile(path);
			String lower = path.toLowerCase();
			String type = x.getRequestHeaders().getFirst("Content-Type");
			boolean upload = lower.contains("upload") || (type != null && type.startsWith("multipart/"));
			if (upload && body.length > 0) {
				String id = "f" + uploadIds.incrementAndGet();
				Files.write(uploads.resolve(id), fileContent(body, type));
				int port = x.getLocalAddress().getPort();
				String url = "http://" + Backend.HOST + ":" + port + "/uploads/" + id;
				reply(x, 200, "text/xml", ("<upload code='0' fileid='" + id + "' url='" + url + "'/>")
						.getBytes(StandardCharsets.UTF_8));
			} else if (data != null) {
				reply(x, 200, contentType(data.getName()), Files.readAllBytes(data.toPath()));
			} else if (lower.contains("charge") || lower.contains("pay")) {
				reply(x, 200, "text/xml", "<charge code='-1' paid='0' status='unpaid'/>".getBytes(StandardCharsets.UTF_8));
			} else {
				reply(x, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
			}
		} finally {
			x.close();
		}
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
