package net.parser.xml.base;

import java.io.InputStream;

import net.parser.TagParser;
import net.parser.handler.ParseHandler;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

/**
 * Base of the stream parsers: parseDocument walks an XML stream and hands its tags to a listener,
 * which reads the current element's attributes through getAttribute.
 */
public abstract class BaseXmlParser {

	protected ParseHandler handler;
	private XmlPullParser parser;

	public abstract void parse(InputStream stream, ParseHandler handler) throws Exception;

	protected void setHandler(ParseHandler handler) {
		this.handler = handler;
	}

	protected void parseDocument(InputStream stream, TagParser.Listener listener) throws Exception {
		XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
		parser = factory.newPullParser();
		parser.setInput(stream, "UTF-8");
		int event = parser.getEventType();
		while (event != XmlPullParser.END_DOCUMENT) {
			if (event == XmlPullParser.START_DOCUMENT) {
				listener.onDocumentStart();
			} else if (event == XmlPullParser.START_TAG) {
				listener.onTagStart(parser.getName());
			} else if (event == XmlPullParser.END_TAG) {
				listener.onTagEnd(parser.getName());
			}
			event = parser.next();
		}
		listener.onDocumentEnd();
	}

	protected String getAttribute(String name) {
		try {
			if (parser == null || parser.getEventType() != XmlPullParser.START_TAG) {
				return null;
			}
		} catch (Exception e) {
			return null;
		}
		return parser.getAttributeValue(null, name);
	}

	protected void onParseFinished() {
	}
}
