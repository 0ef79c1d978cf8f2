package net.dorroria;

import java.io.IOException;
import java.io.StringReader;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

/**
 * Pull reader over one XML text: parse() walks the document once and hands start tags, end tags
 * and the document bounds to the handler. Inside a start-tag callback the handler may read the
 * element's attributes (getAttribute) or its text (nextText); an element whose text was read this
 * way still gets its end-tag callback.
 */
public class XmlReader {

	public interface XmlHandler extends net.dorroria.handler.XmlHandler {
	}

	protected XmlPullParser parser;
	private net.dorroria.handler.XmlHandler handler;
	private boolean parsed;

	public void setInput(String xml) throws XmlPullParserException {
		XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
		factory.setNamespaceAware(false);
		parser = factory.newPullParser();
		parser.setInput(new StringReader(xml == null ? "" : xml));
		parsed = false;
	}

	public void setHandler(net.dorroria.handler.XmlHandler handler) {
		this.handler = handler;
	}

	/**
	 * Walks the whole input once; a second call on the same input does nothing.
	 */
	public void parse() throws XmlPullParserException, IOException {
		if (parser == null || parsed) {
			return;
		}
		parsed = true;
		net.dorroria.handler.XmlHandler h = handler;
		int event = parser.getEventType();
		while (event != XmlPullParser.END_DOCUMENT) {
			switch (event) {
			case XmlPullParser.START_DOCUMENT:
				if (h != null) h.onDocumentStart();
				break;
			case XmlPullParser.START_TAG:
				String name = parser.getName();
				if (h != null) h.onTagStart(name);
				// The handler may have read the element's text, which leaves the parser on its end tag.
				if (parser.getEventType() == XmlPullParser.END_TAG && h != null) {
					h.onTagEnd(parser.getName());
				}
				break;
			case XmlPullParser.END_TAG:
				if (h != null) h.onTagEnd(parser.getName());
				break;
			default:
				break;
			}
			event = parser.next();
		}
		if (h != null) h.onDocumentEnd();
	}

	/**
	 * The text of the element whose start tag is current; the reader then sits on its end tag.
	 */
	public String nextText() throws XmlPullParserException, IOException {
		return parser.nextText();
	}

	public String getText() {
		try {
			return nextText();
		} catch (Exception e) {
			return null;
		}
	}

	public String getAttribute(String name) {
		try {
			if (parser == null || parser.getEventType() != XmlPullParser.START_TAG) {
				return null;
			}
		} catch (XmlPullParserException e) {
			return null;
		}
		return parser.getAttributeValue(null, name);
	}

	public String getName() {
		return parser == null ? null : parser.getName();
	}
}
