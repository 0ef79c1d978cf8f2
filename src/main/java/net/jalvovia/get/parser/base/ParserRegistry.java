/*
 * Maps package type strings reported by XmlParser to the parser for that package. The constructor
 * fills both maps, so each registry holds one instance of every parser and reuses it for every
 * response. The list route looks types up in menuParsers and the detail route in giftParsers. A
 * type missing from the map is ignored, and a parse exception is printed without reaching the
 * listener.
 */
package net.jalvovia.get.parser.base;

import java.util.HashMap;

import net.jalvovia.get.parser.DailyTaskListParser;
import net.jalvovia.get.parser.PushMsgListParser;
import net.jalvovia.get.parser.TaskDetailParser;
import net.jalvovia.get.parser.TaskLevelDetailParser;
import net.jalvovia.get.parser.TaskLevelListParser;
import net.jalvovia.get.parser.TaskListParser;
import net.jalvovia.get.parser.TaskMenuParser;
import net.dorroria.parser.GoodsListParser;
import net.dorroria.parser.HotGoodsListParser;

public class ParserRegistry {
	private HashMap<String, XmlPackageParser> menuParsers = new HashMap<String, XmlPackageParser>();
	private HashMap<String, XmlPackageParser> giftParsers = new HashMap<String, XmlPackageParser>();
	public ParserRegistry() {
		registerMenuParsers();
		registerGiftParsers();
	}
	public void registerMenuParsers(){ 
		menuParsers.put("meach:task:menu2", new TaskMenuParser());
		menuParsers.put("meach:task:level_list", new TaskLevelListParser());
		menuParsers.put("meach:task:level_info", new TaskLevelDetailParser());
		menuParsers.put("meach:task:daily_list", new DailyTaskListParser());
		menuParsers.put("meach:task:daily_info", new TaskDetailParser());
		menuParsers.put("meach:task:main", new TaskListParser());
		menuParsers.put("meach:gift:lists", new GoodsListParser());
		menuParsers.put("push:http_push:push_msg", new PushMsgListParser());
	}
	public void registerGiftParsers(){
		// The same key as in menuParsers maps to a different parser here, so the route a response
		// takes decides how a gift list is parsed.
		giftParsers.put("meach:gift:lists", new HotGoodsListParser());
	}
	/**
	 * Synchronized on the registry, so two threads of one manager never run a shared parser
	 * instance at the same time.
	 */
	public synchronized void parseAndDeliver(String xmlString, String id, HttpParseCallback listener) {
		if (menuParsers.get(id) != null) {
			XmlPackageParser parser = menuParsers.get(id);
			try {
				parser.parseXmlPackage(xmlString, listener);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	public synchronized void parseAndDeliverGift(String xmlString, String id, HttpParseCallback listener) {
		if (giftParsers.get(id) != null) {
			XmlPackageParser parser = giftParsers.get(id);
			try {
				parser.parseXmlPackage(xmlString, listener);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
}
