package net.calnovan;

import java.io.ByteArrayInputStream;
import java.io.EOFException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;

import net.dalrira.ConsumePackage;
import net.dalrira.GiftCategory;
import net.dalrira.Gifts;
import net.dalrira.Prop;
import net.dalrira.Props;
import net.welvelix.parser.iq.IqSimpleParser;

/**
 * Answers whose payload is a flat list of elements carrying their fields as attributes (an
 * attribute x goes to the bean's setX): the gift catalogue of jabber:iq:moblove:check:gift:version
 * (category and gift elements; the payload's version attribute), the props groups of
 * jabber:iq:moblove:get:props:mall:list (props elements, type and name, holding prop elements; the
 * list handed over holds the groups, as the props mall store reads it) and the gold packages of
 * jabber:iq:moblove:get:gold:package (package elements; the payload's canpay and totused).
 */
@SuppressWarnings({ "rawtypes", "unchecked" })
class BeanListIqParser implements IqSimpleParser {
	static final int GIFT_VERSION = 0;
	static final int PROPS_MALL = 1;
	static final int GOLD_PACKAGES = 2;

	private final int kind;

	BeanListIqParser(int kind) {
		this.kind = kind;
	}

	@Override
	public void parseIQPackage(IqPacketHolder holder, String packet, JxaEventListener callback) throws Exception {
		if (callback == null || holder.getType() != IQType.RESULT) {
			return;
		}
		ArrayList<GiftCategory> categories = new ArrayList<GiftCategory>();
		ArrayList<Gifts> gifts = new ArrayList<Gifts>();
		ArrayList<Props> groups = new ArrayList<Props>();
		Props group = null;
		ArrayList<ConsumePackage> packages = new ArrayList<ConsumePackage>();
		HashMap<String, String> payload = null;
		XmlReader r = new XmlReader(new ByteArrayInputStream(packet.getBytes(StandardCharsets.UTF_8)));
		try {
			while (true) {
				if (r.next() != XmlReader.START_TAG) {
					continue;
				}
				String name = r.getName();
				HashMap<String, String> attrs = new HashMap<String, String>(r.getAttributes());
				if (payload == null && attrs.containsKey("xmlns")) {
					payload = attrs;
				} else if (name.equals("category")) {
					GiftCategory c = new GiftCategory();
					Jxa.readBean(c, attrs);
					categories.add(c);
				} else if (name.equals("gift")) {
					Gifts g = new Gifts();
					Jxa.readBean(g, attrs);
					gifts.add(g);
				} else if (name.equals("props")) {
					group = new Props();
					Jxa.readBean(group, attrs);
					if (attrs.containsKey("type")) {
						group.setPropsType(attrs.get("type"));
					}
					if (attrs.containsKey("name")) {
						group.setPropsName(attrs.get("name"));
					}
					groups.add(group);
				} else if (name.equals("prop")) {
					Prop p = new Prop();
					Jxa.readBean(p, attrs);
					if (group == null) {
						group = new Props();
						groups.add(group);
					}
					group.getPropitems().add(p);
				} else if (name.equals("package")) {
					ConsumePackage p = new ConsumePackage();
					Jxa.readBean(p, attrs);
					packages.add(p);
				}
			}
		} catch (EOFException end) {
			// the whole packet is read
		}
		if (payload == null) {
			payload = new HashMap<String, String>();
		}
		if (kind == GIFT_VERSION) {
			callback.onJxaGetGiftVersionEvent(categories, gifts, payload.get("version"));
		} else if (kind == PROPS_MALL) {
			callback.onJxaGetPropsMallListResult((ArrayList) groups);
		} else {
			callback.onJxaGetGoldPackageListEvent(packages, payload.get("canpay"), payload.get("totused"));
		}
	}
}
