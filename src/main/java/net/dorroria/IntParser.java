package net.dorroria;

/**
 * XmlReader whose handler is named by parse(handler); the walk itself runs on parse().
 */
public class IntParser extends XmlReader {

	public void parse(XmlHandler handler) {
		setHandler(handler);
	}
}
