/*
 * Forwards the parsed package type and stored response to the registry's gift parsers, delivering
 * to the manager's listener.
 */
package net.jalvovia.get.parser.base;

class DetailResultHandler implements XmlParser.XmlParseListener {
	final BaseHttpManager manager;
	final String xml;

	DetailResultHandler(BaseHttpManager manager, String xml) {
		this.manager = manager;
		this.xml = xml;
	}
	@Override
	public void onParsed(String type) {
		manager.parserRegistry.parseAndDeliverGift(xml, type, manager.listener);
	}
}
