// Stand-in for the app's backend (test and start runs only): a small forgiving XML reader used by
// the stand-in's dispatcher and XMPP server to take one element at a time off a socket.
package stubs.server;

import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** Reads XML elements off a stream; each element keeps its raw text. */
final class Xml {

	/** One element: name, attributes, text, children and the raw text it was read from. */
	static final class Element {
		String name;
		final Map<String, String> attributes = new LinkedHashMap<>();
		final StringBuilder text = new StringBuilder();
		final List<Element> children = new ArrayList<>();
		String raw;
		boolean open;

		String attr(String key) {
			return attributes.get(key);
		}

		Element child(String childName) {
			for (Element c : children) {
				if (c.name.equals(childName)) {
					return c;
				}
			}
			return null;
		}

		/** The first child of that name whose id is the given one, or null. */
		Element child(String childName, String id) {
			for (Element c : children) {
				if (c.name.equals(childName) && id != null && id.equals(c.attr("id"))) {
					return c;
				}
			}
			return null;
		}

		String childText(String childName) {
			Element c = child(childName);
			return c == null ? null : c.text.toString();
		}

		Element firstChild() {
			return children.isEmpty() ? null : children.get(0);
		}
	}

	private final Reader in;
	private int pushback = -1;
	private StringBuilder raw = new StringBuilder();

	Xml(InputStream stream) {
		in = new InputStreamReader(stream, StandardCharsets.UTF_8);
	}

	private int read() throws IOException {
		int c = pushback >= 0 ? pushback : in.read();
		pushback = -1;
		if (c < 0) {
			throw new EOFException();
		}
		raw.append((char) c);
		return c;
	}

	private int peek() throws IOException {
		if (pushback < 0) {
			pushback = in.read();
			if (pushback < 0) {
				throw new EOFException();
			}
		}
		return pushback;
	}

	/**
	 * The next element at this level. An opening tag that stays open at the top of a stream
	 * (stream:stream) comes back with open set; a closing tag comes back with a name starting with
	 * '/'. Text between top-level elements is skipped.
	 */
	Element next(boolean streamLevel) throws IOException {
		while (true) {
			raw = new StringBuilder();
			int c = read();
			if (c != '<') {
				continue;
			}
			c = peek();
			if (c == '?' || c == '!') {
				skipTo('>');
				continue;
			}
			if (c == '/') {
				read();
				StringBuilder n = new StringBuilder();
				while ((c = read()) != '>') {
					n.append((char) c);
				}
				Element e = new Element();
				e.name = "/" + n.toString().trim();
				return e;
			}
			Element e = new Element();
			boolean selfClosed = readStartTag(e);
			if (streamLevel && e.name.equals("stream:stream")) {
				e.open = true;
				e.raw = raw.toString();
				return e;
			}
			if (!selfClosed) {
				readContent(e);
			}
			e.raw = raw.toString();
			return e;
		}
	}

	private void skipTo(int end) throws IOException {
		while (read() != end) {
		}
	}

	/** Reads name and attributes; true when the tag closed itself. */
	private boolean readStartTag(Element e) throws IOException {
		StringBuilder n = new StringBuilder();
		while (true) {
			int c = peek();
			if (c == '>' || c == '/' || Character.isWhitespace(c)) {
				break;
			}
			n.append((char) read());
		}
		e.name = n.toString();
		while (true) {
			int c = read();
			if (Character.isWhitespace(c)) {
				continue;
			}
			if (c == '>') {
				return false;
			}
			if (c == '/') {
				skipTo('>');
				return true;
			}
			StringBuilder key = new StringBuilder().append((char) c);
			while (peek() != '=' && peek() != '>' && peek() != '/' && !Character.isWhitespace(peek())) {
				key.append((char) read());
			}
			while (Character.isWhitespace(peek())) {
				read();
			}
			if (peek() != '=') {
				e.attributes.put(key.toString(), "");
				continue;
			}
			read();
			while (Character.isWhitespace(peek())) {
				read();
			}
			int quote = read();
			StringBuilder v = new StringBuilder();
			if (quote == '"' || quote == '\'') {
				while ((c = read()) != quote) {
					v.append((char) c);
				}
			} else {
				v.append((char) quote);
				while (peek() != '>' && peek() != '/' && !Character.isWhitespace(peek())) {
					v.append((char) read());
				}
			}
			e.attributes.put(key.toString(), unescape(v.toString()));
		}
	}

	private void readContent(Element e) throws IOException {
		StringBuilder text = new StringBuilder();
		while (true) {
			int c = read();
			if (c != '<') {
				text.append((char) c);
				continue;
			}
			int p = peek();
			if (p == '/') {
				skipTo('>');
				e.text.append(unescape(text.toString()));
				return;
			}
			if (p == '!' || p == '?') {
				skipTo('>');
				continue;
			}
			Element child = new Element();
			if (!readStartTag(child)) {
				readContent(child);
			}
			e.children.add(child);
		}
	}

	/** The element that XML text holds. */
	static Element parse(String xml) throws IOException {
		return new Xml(new java.io.ByteArrayInputStream(xml.getBytes(StandardCharsets.UTF_8))).next(false);
	}

	/** The element written back as XML text. */
	static String toXml(Element e) {
		StringBuilder sb = new StringBuilder("<").append(e.name);
		for (Map.Entry<String, String> a : e.attributes.entrySet()) {
			sb.append(' ').append(a.getKey()).append("='").append(escape(a.getValue())).append('\'');
		}
		if (e.children.isEmpty() && e.text.length() == 0) {
			return sb.append("/>").toString();
		}
		sb.append('>').append(escape(e.text.toString()));
		for (Element c : e.children) {
			sb.append(toXml(c));
		}
		return sb.append("</").append(e.name).append('>').toString();
	}

	/** The whole number a text or attribute holds, or otherwise when it holds none. */
	static int number(String text, int otherwise) {
		try {
			return Integer.parseInt(text.trim());
		} catch (RuntimeException e) {
			return otherwise;
		}
	}

	static String unescape(String s) {
		return s.replace("&lt;", "<").replace("&gt;", ">").replace("&quot;", "\"").replace("&apos;", "'")
				.replace("&amp;", "&");
	}

	static String escape(String s) {
		if (s == null) {
			return "";
		}
		return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("'", "&apos;")
				.replace("\"", "&quot;");
	}
}
