/*
 * Forwards the parsed package type and stored response to the registry's menu parsers, delivering
 * to the manager's listener.
 */
package net.jalvovia.get.parser.base;

class ListResultHandler implements XmlParser.XmlParseListener {
	final String xml;
	final BaseHttpManager manager;

	ListResultHandler(BaseHttpManager manager, String xml) {
		this.manager = manager;
		this.xml = xml;
	}

	@Override
	public void onParsed(String type) {
		manager.parserRegistry.parseAndDeliver(xml, type, manager.listener);
	}
}
