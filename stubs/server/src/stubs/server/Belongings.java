// Stand-in for the app's backend (test and start runs only): the IQ sets that change what a user
// has, done on what the XMPP stand-in keeps for that user (its kept payload of a namespace, else
// the data folder's). A prop put to use (jabber:iq:moblove:bag:effective with bid) is marked
// propeffective in the user's props (jabber:iq:moblove:get:my:props), refused with code 1 when the
// user has no such prop; clearing the purchase records (jabber:iq:moblove:delete:purchase:info:list)
// empties jabber:iq:moblove:get:purchase:info:list; love balls bought (jabber:iq:moblove:buy:luck:heart)
// are added to the count of jabber:iq:chance:remain, and the answer tells the count now had; a chat
// scene bought (moblove:chatsences:buy) is answered with the scene sold (sencesid); a join of the
// novice organisation (jabber:iq:organizations:join with the orgid of the data folder's recruit home
// neworg) is passed at once and kept as the user's organisation, which its details
// (jabber:iq:organizations:specific:query) then tell as theirs (myorg 3, a member).
package stubs.server;

import java.io.IOException;
import java.util.Map;

final class Belongings {
	/** The data folder's payload of a namespace, or null. */
	interface Data {
		String payload(String ns) throws IOException;
	}

	private final Map<String, String> stored;
	private final Data data;

	Belongings(Map<String, String> stored, Data data) {
		this.stored = stored;
		this.data = data;
	}

	/** The answer to the user's set, once done, or null when the set is none of these. */
	String answer(String user, String ns, Xml.Element q) throws IOException {
		if ("jabber:iq:moblove:bag:effective".equals(ns) && q.childText("bid") != null) {
			Xml.Element props = kept(user, "jabber:iq:moblove:get:my:props");
			boolean owned = false;
			for (Xml.Element p : props.children) {
				if (q.childText("bid").equals(p.attr("prop"))) {
					p.attributes.put("propeffective", "true");
					owned = true;
				}
			}
			keep(user, props);
			return "<query xmlns='" + ns + "'" + (owned ? "" : " code='1'") + "/>";
		} else if ("jabber:iq:moblove:delete:purchase:info:list".equals(ns)) {
			stored.put(user + "|jabber:iq:moblove:get:purchase:info:list",
					"<query xmlns='jabber:iq:moblove:get:purchase:info:list'/>");
			return "<query xmlns='" + ns + "'/>";
		} else if ("jabber:iq:moblove:buy:luck:heart".equals(ns) && q.child("luckheart") != null) {
			Xml.Element remain = kept(user, "jabber:iq:chance:remain");
			Xml.Element count = remain.child("count");
			if (count == null) {
				count = new Xml.Element();
				count.name = "count";
				remain.children.add(count);
			}
			Xml.Element bought = q.child("luckheart");
			int now = Xml.number(count.text.toString(), 0) + Xml.number(bought.attr("count"), 0);
			count.text.setLength(0);
			count.text.append(now);
			keep(user, remain);
			return "<query xmlns='" + ns + "'><luckheart count='" + now + "' jindou='" + Xml.escape(bought.attr("jindou"))
					+ "'/></query>";
		} else if ("moblove:chatsences:buy".equals(ns) && q.childText("param1") != null) {
			return "<query xmlns='" + ns + "'><sencesid>" + Xml.escape(q.childText("param1")) + "</sencesid></query>";
		} else if ("jabber:iq:organizations:join".equals(ns) && q.childText("orgid") != null) {
			Xml.Element novice = novice();
			if (novice != null && q.childText("orgid").equals(novice.attr("orgid"))) {
				stored.put(user + "|organization", novice.attr("orgid"));
				return "<query xmlns='" + ns + "'><orgid>" + Xml.escape(q.childText("orgid")) + "</orgid><passed/></query>";
			}
		}
		return null;
	}

	/** The novice organisation's details as the user asks for them (its id, name, logo, and 3 as myorg once joined), or null for another. */
	String organization(String user, String orgid) throws IOException {
		Xml.Element novice = novice();
		if (novice == null || orgid == null || !orgid.equals(novice.attr("orgid"))) {
			return null;
		}
		return "<query xmlns='jabber:iq:organizations:specific:query'><id>" + Xml.escape(orgid) + "</id><name>"
				+ Xml.escape(novice.attr("name")) + "</name><logo>" + Xml.escape(novice.attr("logo")) + "</logo><myorg>"
				+ (orgid.equals(stored.get(user + "|organization")) ? 3 : 0) + "</myorg></query>";
	}

	/** The novice organisation of the data folder's recruit home answer (its neworg item), or null. */
	private Xml.Element novice() throws IOException {
		String home = data.payload("jabber:iq:organzations:recruit:home");
		Xml.Element neworg = home == null ? null : Xml.parse(home).child("neworg");
		return neworg == null ? null : neworg.firstChild();
	}

	/** What the user has under a namespace: kept for them, else the data folder's, else empty. */
	private Xml.Element kept(String user, String ns) throws IOException {
		String payload = stored.get(user + "|" + ns);
		if (payload == null) {
			payload = data.payload(ns);
		}
		return Xml.parse(payload == null ? "<query xmlns='" + ns + "'/>" : payload);
	}

	private void keep(String user, Xml.Element payload) {
		stored.put(user + "|" + payload.attr("xmlns"), Xml.toXml(payload));
	}
}
