package net.jalvovia.get.parser.base;

import net.dorroria.IntParser;
import net.dorroria.handler.XmlHandler;

/**
 * Base of the HTTP package parsers: parseXml takes the reply's result code (its error element) into
 * errorCode, then walks the text and hands its tags to the handler,
 * which reads element text (getText/readText) and attributes while on a start tag; deliverResult
 * runs when the subclass has all it needs.
 */
public abstract class BaseXmlParser implements XmlPackageParser {

	protected HttpParseCallback callback;
	protected HttpParseCallback listener;
	protected int errorCode = 0;
	private IntParser reader;

	public void setCallback(HttpParseCallback callback) {
		this.callback = callback;
		this.listener = callback;
	}

	public void setListener(HttpParseCallback listener) {
		setCallback(listener);
	}

	/** The reply's result code: the number in its error element, where it has one. */
	private static final java.util.regex.Pattern RESULT_CODE = java.util.regex.Pattern
			.compile("<error(?:\\s[^>]*)?>\\s*(-?\\d+)\\s*</error>");

	protected void parseXml(String xml, XmlHandler handler) throws Exception {
		java.util.regex.Matcher code = RESULT_CODE.matcher(xml == null ? "" : xml);
		if (code.find()) {
			errorCode = Integer.parseInt(code.group(1));
		}
		reader = new IntParser();
		reader.setInput(xml);
		reader.setHandler(handler);
		reader.parse();
	}

	/**
	 * Text of the current element, or null when it has none readable.
	 */
	protected String getText() {
		try {
			return reader.nextText();
		} catch (Exception e) {
			return null;
		}
	}

	protected String readText() {
		return getText();
	}

	protected String getAttribute(String name) {
		return reader == null ? null : reader.getAttribute(name);
	}

	protected void deliverResult() {
	}
}
