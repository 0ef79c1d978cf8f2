package net.calnovan;

import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.HashMap;

/**
 * Small forgiving pull reader over a socket or HTTP stream. next() returns 2 for a start tag, 3 for
 * an end tag (a self-closed tag gives both) and 4 for text; it throws EOFException when the stream
 * ends. Every character consumed is also kept in buf, so a caller can take the raw text of what it
 * has read and clear it.
 */
public class XmlReader {
	public static final int START_TAG = 2;
	public static final int END_TAG = 3;
	public static final int TEXT = 4;

	public StringBuffer buf = new StringBuffer();

	private Reader in;
	private int pushback = -1;
	private int type = -1;
	private String name;
	private String text;
	private boolean pendingEnd;
	private HashMap<String, String> attributes = new HashMap<String, String>();

	public XmlReader(InputStream stream) {
		try {
			in = new InputStreamReader(stream, "UTF-8");
		} catch (java.io.UnsupportedEncodingException e) {
			in = new InputStreamReader(stream);
		}
	}

	public int getNextCharacter() throws IOException {
		int c;
		if (pushback >= 0) {
			c = pushback;
			pushback = -1;
		} else {
			c = in.read();
		}
		if (c < 0) {
			throw new EOFException();
		}
		buf.append((char) c);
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

	public int next() throws IOException {
		if (pendingEnd) {
			pendingEnd = false;
			attributes.clear();
			type = END_TAG;
			return type;
		}
		int c = getNextCharacter();
		if (c != '<') {
			StringBuilder sb = new StringBuilder();
			sb.append((char) c);
			while (peek() != '<') {
				sb.append((char) getNextCharacter());
			}
			name = null;
			attributes.clear();
			text = decode(sb.toString());
			type = TEXT;
			return type;
		}
		c = getNextCharacter();
		if (c == '/') {
			StringBuilder sb = new StringBuilder();
			while ((c = getNextCharacter()) != '>') {
				sb.append((char) c);
			}
			name = sb.toString().trim();
			attributes.clear();
			type = END_TAG;
			return type;
		}
		if (c == '?') {
			skipUntil("?>");
			return next();
		}
		if (c == '!') {
			StringBuilder head = new StringBuilder();
			while (head.length() < 7 && !"--".contentEquals(head)) {
				head.append((char) getNextCharacter());
			}
			if ("--".contentEquals(head)) {
				skipUntil("-->");
				return next();
			}
			if ("[CDATA[".contentEquals(head)) {
				StringBuilder sb = new StringBuilder();
				while (!(sb.length() >= 3 && sb.substring(sb.length() - 3).equals("]]>"))) {
					sb.append((char) getNextCharacter());
				}
				name = null;
				attributes.clear();
				text = sb.substring(0, sb.length() - 3);
				type = TEXT;
				return type;
			}
			skipUntil(">");
			return next();
		}
		StringBuilder sb = new StringBuilder();
		sb.append((char) c);
		while (true) {
			c = peek();
			if (c == '>' || c == '/' || Character.isWhitespace(c)) {
				break;
			}
			sb.append((char) getNextCharacter());
		}
		name = sb.toString();
		attributes.clear();
		readAttributes();
		type = START_TAG;
		return type;
	}

	private void readAttributes() throws IOException {
		while (true) {
			int c = getNextCharacter();
			if (Character.isWhitespace(c)) {
				continue;
			}
			if (c == '>') {
				return;
			}
			if (c == '/') {
				while (getNextCharacter() != '>') {
				}
				pendingEnd = true;
				return;
			}
			StringBuilder key = new StringBuilder();
			key.append((char) c);
			while (true) {
				c = peek();
				if (c == '=' || c == '>' || c == '/' || Character.isWhitespace(c)) {
					break;
				}
				key.append((char) getNextCharacter());
			}
			while (Character.isWhitespace(peek())) {
				getNextCharacter();
			}
			if (peek() != '=') {
				attributes.put(key.toString(), "");
				continue;
			}
			getNextCharacter();
			while (Character.isWhitespace(peek())) {
				getNextCharacter();
			}
			int quote = getNextCharacter();
			StringBuilder value = new StringBuilder();
			if (quote == '\'' || quote == '"') {
				while ((c = getNextCharacter()) != quote) {
					value.append((char) c);
				}
			} else {
				value.append((char) quote);
				while (!Character.isWhitespace(peek()) && peek() != '>' && peek() != '/') {
					value.append((char) getNextCharacter());
				}
			}
			attributes.put(key.toString(), decode(value.toString()));
		}
	}

	private void skipUntil(String end) throws IOException {
		StringBuilder sb = new StringBuilder();
		while (!(sb.length() >= end.length() && sb.substring(sb.length() - end.length()).equals(end))) {
			sb.append((char) getNextCharacter());
		}
	}

	static String decode(String s) {
		if (s.indexOf('&') < 0) {
			return s;
		}
		StringBuilder out = new StringBuilder(s.length());
		int i = 0;
		while (i < s.length()) {
			char c = s.charAt(i);
			int semi = c == '&' ? s.indexOf(';', i) : -1;
			if (semi < 0) {
				out.append(c);
				i++;
				continue;
			}
			String ent = s.substring(i + 1, semi);
			if (ent.equals("lt")) out.append('<');
			else if (ent.equals("gt")) out.append('>');
			else if (ent.equals("amp")) out.append('&');
			else if (ent.equals("quot")) out.append('"');
			else if (ent.equals("apos")) out.append('\'');
			else if (ent.startsWith("#x") || ent.startsWith("#X")) out.appendCodePoint(Integer.parseInt(ent.substring(2), 16));
			else if (ent.startsWith("#")) out.appendCodePoint(Integer.parseInt(ent.substring(1)));
			else out.append('&').append(ent).append(';');
			i = semi + 1;
		}
		return out.toString();
	}

	public int getType() {
		return type;
	}

	public String getName() {
		return name;
	}

	public String getText() {
		return text;
	}

	public String getAttribute(String key) {
		return attributes.get(key);
	}

	public HashMap<String, String> getAttributes() {
		return attributes;
	}

	public void close() {
		try {
			in.close();
		} catch (IOException e) {
		}
	}
}
