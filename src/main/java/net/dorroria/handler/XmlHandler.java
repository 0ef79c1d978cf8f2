package net.dorroria.handler;

/**
 * Receives the events of one XML document, in document order.
 */
public interface XmlHandler {
	void onTagStart(String tagName);

	void onTagEnd(String tagName);

	void onDocumentStart();

	void onDocumentEnd();
}
