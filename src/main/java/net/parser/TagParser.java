package net.parser;

/**
 * Names the tag events a document parse hands to its listener.
 */
public class TagParser {

	public interface Listener extends net.dorroria.handler.XmlHandler {
	}
}
