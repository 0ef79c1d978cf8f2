package net.jalvovia.get.parser.base;

import net.dorroria.handler.XmlHandler;

/**
 * Finds the type of a fetched package: the first xmlns (or, lacking one, the root's type
 * attribute) in the text, and reports it to the listener once the document is read.
 */
public class XmlParser extends BaseXmlParser implements XmlHandler {

	public interface XmlParseListener {
		void onParsed(String type);
	}

	private final XmlParseListener parseListener;
	private String type;
	private boolean first;

	public XmlParser(XmlParseListener parseListener) {
		this.parseListener = parseListener;
	}

	@Override
	public void parseXmlPackage(String xml, HttpParseCallback callback) throws Exception {
		setCallback(callback);
		type = null;
		first = true;
		parseXml(xml, this);
	}

	@Override
	public void onTagStart(String tagName) {
		if (type == null) {
			String ns = getAttribute("xmlns");
			if (ns == null && first) {
				ns = getAttribute("type");
			}
			type = ns;
		}
		first = false;
	}

	@Override
	public void onTagEnd(String tagName) {
	}

	@Override
	public void onDocumentStart() {
	}

	@Override
	public void onDocumentEnd() {
		deliverResult();
	}

	@Override
	protected void deliverResult() {
		if (parseListener != null && type != null) {
			parseListener.onParsed(type);
		}
	}
}
