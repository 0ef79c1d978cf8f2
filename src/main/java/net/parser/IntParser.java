package net.parser;

import net.dorroria.XmlReader;

/**
 * XmlReader whose handler is named by process(handler); the walk itself runs on parse().
 */
public class IntParser extends XmlReader {

	public void process(XmlHandler handler) {
		setHandler(handler);
	}
}
