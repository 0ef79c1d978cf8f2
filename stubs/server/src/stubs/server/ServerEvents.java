// Stand-in for the app's backend (test and start runs only): the deeds of the XMPP server's users
// that another user is told of, each told as an IQ set from the server of its own namespace (a user
// who is offline gets it at the next sign-in; a ball reaches signed-in users only). It keeps the
// requests to become a user's apprentice (jabber:iq:moblove:handle:the:apprentice:beg, beg "request",
// the master in apprenticetoken, the words in childtype), lists them to the master
// (jabber:iq:moblove:the:apprentice:beg:list, start and size) and tells the master their count
// (jabber:iq:moblove:the:apprentice:beg:count) as each comes and as the master takes or refuses one
// (beg "agree" or "refuse", the user in apprenticetoken; a request no longer there is answered with
// code 404), which tells that user (jabber:iq:moblove:the:apprentice:beg:answer). A master's leave to
// graduate (jabber:iq:moblove:apprentice:to:graduate) and firing (jabber:iq:moblove:fire:apprentice)
// tell the apprentice in apprenticetoken (jabber:iq:moblove:master:allow:graduate,
// jabber:iq:moblove:fired:by:master), a praise (jabber:iq:moblove:praise:user) the user in jid
// (jabber:iq:moblove:new:praise). A gift given (jabber:iq:moblove:give:gift, the receiver in jid) reaches
// its receiver as the chat's gift message (type 14 in its jabber:x:moblove x, with the giver's nick of
// the last jabber:iq:moblove:modify:my:info set), its gift element the giftid's gift of the data folder's
// gift list (jabber:iq:moblove:check:gift:version; a gift the list lacks is not delivered), its body the gift's name. A
// flower ball thrown (jabber:iq:moblove:throw:hydrangea:ball) goes to as many other signed-in users
// as its number, at least one (jabber:iq:moblove:receive:hydrangea:ball),
// with the thrower's nick, avatar and sex of the last jabber:iq:moblove:modify:my:info set; the first
// of them to pick it up within its seconds (jabber:iq:moblove:pick:up:hydrangea:ball, ballid) gets it,
// the others code 600, and answering it (jabber:iq:flowerball:pickup:lock, its id in jid) gives the
// thrower's jid. It keeps the messages sent to a wedding (jabber:moblove:wedding:livemsg:send, as the
// app writes it: the type, text or voice, in weddingjid, the text in roomname, the marry id in content,
// a voice's fileid and duration; its time given as the clock time HH:mm; its body the text after the
// sender's name as an app://vcard link, with the nick and sex of the last jabber:iq:moblove:modify:my:info
// set, else the user name), pushes each to the users inside that wedding (from
// jabber:moblove:wedding:join to jabber:moblove:wedding:exit, the marry id in jid, whatever answers
// them) as a jabber:moblove:wedding:livemsg set of its msg element, tells them at each join or exit how many
// are inside (jabber:moblove:wedding:user:change, its marryid and count), and gives each user who asks
// for a wedding's messages of a type
// (jabber:moblove:wedding:livemsg:list: the marry id in jid, the type in index, the count in rsm, those
// older than the id in wedid) the latest of them in a msgs element, empty when none, with the sender's
// nick of the last jabber:iq:moblove:modify:my:info set.
package stubs.server;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class ServerEvents {
	/** How long a flower ball may be picked up, in seconds. */
	private static final long BALL_SECONDS = 60;

	private final XmppStandIn server;
	private final Set<String> online;
	private final Map<String, List<String>> offline;
	/** The users asking to become each master's apprentices, with their beg elements. */
	private final Map<String, Map<String, Xml.Element>> begs = new HashMap<>();
	/** The flower balls thrown, by id, and who picked each up. */
	private final Map<String, Xml.Element> balls = new HashMap<>();
	private final Map<String, String> pickedBy = new HashMap<>();
	/** The messages sent to each wedding, by its marry id, oldest first. */
	private final Map<String, List<Xml.Element>> weddingMsgs = new HashMap<>();
	/** The users inside each wedding, by its marry id. */
	private final Map<String, Set<String>> weddingGuests = new HashMap<>();
	private long ids = System.currentTimeMillis();

	ServerEvents(XmppStandIn server, Set<String> online, Map<String, List<String>> offline) {
		this.server = server;
		this.online = online;
		this.offline = offline;
	}

	/**
	 * The answer to the user's IQ of one of these namespaces, once the users it concerns are told;
	 * null where the server answers as it does any IQ.
	 */
	synchronized String answer(String user, String ns, Xml.Element q) throws IOException {
		String other = node(q.childText(ns.endsWith(":praise:user") || ns.endsWith(":give:gift") ? "jid" : "apprenticetoken"));
		String jid = user + "@" + Backend.DOMAIN;
		long now = System.currentTimeMillis() / 1000;
		Xml.Element gift = ns.equals("jabber:iq:moblove:give:gift") && q.childText("giftid") != null ? gift(q.childText("giftid"))
				: null;
		if (user == null) {
			return null;
		} else if (ns.equals("jabber:iq:moblove:handle:the:apprentice:beg") && other != null) {
			String beg = q.childText("beg");
			if ("request".equals(beg)) {
				Xml.Element asking = element("beg", "jid", jid, "nick", server.profile(user).attr("nick"), "avatar",
						server.profile(user).attr("avatar"), "content", q.childText("childtype"));
				begs.computeIfAbsent(other, k -> new LinkedHashMap<>()).put(user, asking);
				tellCount(other);
				return null;
			}
			if (begs.getOrDefault(user, new LinkedHashMap<>()).remove(other) == null) {
				return "<query xmlns='" + ns + "' code='404'/>";
			}
			tell(other, "the:apprentice:beg:answer", "nick='" + Xml.escape(server.profile(user).attr("nick")) + "' time='"
					+ now + "' beg='" + Xml.escape(beg) + "'");
			tellCount(user);
			return "<query xmlns='" + ns + "' jid='" + other + "@" + Backend.DOMAIN + "'><beg>" + Xml.escape(beg)
					+ "</beg></query>";
		} else if (ns.equals("jabber:iq:moblove:the:apprentice:beg:list")) {
			List<Xml.Element> mine = new ArrayList<>(begs.getOrDefault(user, new LinkedHashMap<>()).values());
			int start = Math.min(Xml.number(q.childText("start"), 0), mine.size());
			StringBuilder sb = new StringBuilder("<query xmlns='" + ns + "' start='" + start + "' total='" + mine.size() + "'>");
			for (Xml.Element asking : mine.subList(start, Math.min(mine.size(), start + Xml.number(q.childText("size"), 20)))) {
				sb.append(Xml.toXml(asking));
			}
			return sb.append("</query>").toString();
		} else if (ns.equals("jabber:iq:moblove:apprentice:to:graduate") && other != null) {
			tell(other, "master:allow:graduate", "");
		} else if (ns.equals("jabber:iq:moblove:fire:apprentice") && other != null) {
			tell(other, "fired:by:master", "time='" + now + "'");
			return "<query xmlns='" + ns + "' jid='" + other + "@" + Backend.DOMAIN + "'/>";
		} else if (ns.equals("jabber:iq:moblove:praise:user") && other != null) {
			tell(other, "new:praise", "jid='" + jid + "' id='" + ++ids
					+ "' days='0' notice='" + Xml.escape(q.childText("optionid")) + "'");
		} else if (gift != null && other != null) {
			Xml.Element x = element("x", "xmlns", "jabber:x:moblove", "type", "14", "fromNick", server.profile(user).attr("nick"));
			x.children.add(gift);
			Xml.Element msg = element("message", "type", "chat", "from", jid, "to", other + "@" + Backend.DOMAIN, "id",
					"gift" + ++ids);
			Xml.Element body = element("body");
			body.text.append(gift.attributes.getOrDefault("name", ""));
			msg.children.add(body);
			msg.children.add(x);
			deliver(other, Xml.toXml(msg));
		} else if (ns.equals("jabber:iq:moblove:throw:hydrangea:ball") && q.child("ball") != null) {
			Xml.Element me = server.profile(user);
			Xml.Element ball = element("ball");
			ball.attributes.putAll(q.child("ball").attributes);
			ball.attributes.putAll(element("", "ballid", String.valueOf(++ids), "jid", jid, "fromJid", jid,
					"fromNick", me.attr("nick"), "fromAvatar", me.attr("avatar"), "sex", me.attr("sex"), "time",
					String.valueOf(now), "seconds", String.valueOf(BALL_SECONDS)).attributes);
			balls.put(ball.attr("ballid"), ball);
			int reached = 0;
			for (String to : new ArrayList<>(online)) {
				if (!to.equals(user) && reached < Math.max(1, Xml.number(ball.attr("number"), 1))
						&& server.push(to, event("receive:hydrangea:ball", "", Xml.toXml(ball)))) {
					reached++;
				}
			}
		} else if (ns.equals("jabber:iq:moblove:pick:up:hydrangea:ball")) {
			Xml.Element ball = balls.get(String.valueOf(q.childText("ballid")));
			if (ball == null || now > Long.parseLong(ball.attr("time")) + BALL_SECONDS
					|| !user.equals(pickedBy.computeIfAbsent(ball.attr("ballid"), k -> user))) {
				return "<query xmlns='" + ns + "' code='600'/>";
			}
			Xml.Element answer = element("query", "xmlns", ns);
			answer.attributes.putAll(ball.attributes);
			return Xml.toXml(answer);
		} else if (ns.equals("jabber:moblove:wedding:livemsg:send") && q.childText("content") != null) {
			List<Xml.Element> msgs = weddingMsgs.computeIfAbsent(q.childText("content"), k -> new ArrayList<>());
			Xml.Element me = server.profile(user);
			Xml.Element msg = element("msg", "id", String.valueOf(msgs.size() + 1), "fromjid", jid, "nick",
					me.attr("nick"), "type", q.childText("weddingjid"), "time",
					new java.text.SimpleDateFormat("HH:mm").format(new java.util.Date(now * 1000)));
			String nick = Xml.escape(me.attr("nick") == null || me.attr("nick").isEmpty() ? user : me.attr("nick"));
			msg.children.add(element("body"));
			msg.children.get(0).text.append("<a href='app://vcard?username=" + jid + "&usernick=" + nick + "&usersex="
					+ Xml.escape(me.attr("sex")) + "'>" + nick + "</a>: " + q.childText("roomname"));
			if (q.childText("fileid") != null) {
				msg.children.add(element("voice", "fileid", q.childText("fileid"), "len", q.childText("duration")));
			}
			msgs.add(msg);
			String stanza = set("jabber:moblove:wedding:livemsg", "", Xml.toXml(msg));
			for (String guest : weddingGuests.getOrDefault(q.childText("content"), new HashSet<>())) {
				server.push(guest, stanza);
			}
		} else if (ns.equals("jabber:moblove:wedding:livemsg:list")) {
			List<Xml.Element> page = new ArrayList<>();
			for (Xml.Element msg : weddingMsgs.getOrDefault(String.valueOf(q.childText("jid")), new ArrayList<>())) {
				if (String.valueOf(msg.attr("type")).equals(q.childText("index"))
						&& Xml.number(msg.attr("id"), 0) < Xml.number(q.childText("wedid"), Integer.MAX_VALUE)) {
					page.add(msg);
				}
			}
			page = page.subList(Math.max(0, page.size() - Xml.number(q.childText("rsm"), 20)), page.size());
			StringBuilder sb = new StringBuilder("<query xmlns='" + ns + "'><msgtype>" + Xml.escape(q.childText("index"))
					+ "</msgtype><msgs minid='" + (page.isEmpty() ? Xml.escape(q.childText("wedid")) : page.get(0).attr("id")) + "'>");
			for (Xml.Element msg : page) {
				sb.append(Xml.toXml(msg));
			}
			return sb.append("</msgs></query>").toString();
		} else if (ns.equals("jabber:iq:flowerball:pickup:lock") && balls.containsKey(String.valueOf(q.childText("jid")))) {
			Xml.Element ball = balls.get(q.childText("jid"));
			return "<query xmlns='" + ns + "'><ballid>" + Xml.escape(ball.attr("ballid")) + "</ballid><jid>"
					+ Xml.escape(ball.attr("fromJid")) + "</jid></query>";
		}
		return null;
	}

	/**
	 * Remembers the user inside the wedding of a join set, or no longer inside it on an exit set, and tells
	 * the users inside it how many they are now.
	 */
	synchronized void attend(String user, String ns, Xml.Element q) {
		String marryId = q.childText("jid");
		if (user == null || marryId == null) {
			return;
		} else if (ns.equals("jabber:moblove:wedding:join")) {
			weddingGuests.computeIfAbsent(marryId, k -> new HashSet<>()).add(user);
		} else if (ns.equals("jabber:moblove:wedding:exit")) {
			weddingGuests.getOrDefault(marryId, new HashSet<>()).remove(user);
		} else {
			return;
		}
		Set<String> guests = weddingGuests.getOrDefault(marryId, new HashSet<>());
		String count = set("jabber:moblove:wedding:user:change", "", "<marryid>" + Xml.escape(marryId) + "</marryid><count>"
				+ guests.size() + "</count>");
		for (String guest : guests) {
			server.push(guest, count);
		}
	}

	/** Tells a master how many users ask to become the master's apprentices. */
	private void tellCount(String master) {
		tell(master, "the:apprentice:beg:count", "count='" + begs.getOrDefault(master, new LinkedHashMap<>()).size() + "'");
	}

	/** Sends the user an event, or keeps it for the user's next sign-in. */
	private void tell(String user, String event, String attributes) {
		deliver(user, event(event, attributes, ""));
	}

	/** Sends the user a stanza, or keeps it for the user's next sign-in. */
	private void deliver(String user, String stanza) {
		if (!server.push(user, stanza)) {
			offline.computeIfAbsent(user, k -> new ArrayList<>()).add(stanza);
		}
	}

	/** The gift of that id as the data folder's gift list gives it, or null where the list has none. */
	private Xml.Element gift(String id) throws IOException {
		String list = server.dataPayload("jabber:iq:moblove:check:gift:version");
		Xml.Element g = list == null ? null : Xml.parse(list).child("gift", id);
		if (g == null) {
			return null;
		}
		Xml.Element gift = element("gift");
		gift.attributes.putAll(g.attributes);
		return gift;
	}

	private String event(String event, String attributes, String content) {
		return set("jabber:iq:moblove:" + event, attributes, content);
	}

	/** An IQ set of that namespace from the server. */
	private String set(String ns, String attributes, String content) {
		return "<iq type='set' from='" + Backend.DOMAIN + "' id='e" + ++ids + "'><query xmlns='" + ns + "' " + attributes
				+ ">" + content + "</query></iq>";
	}

	/** A new element of that name with those attributes, name and value in turn. */
	static Xml.Element element(String name, String... attributes) {
		Xml.Element e = new Xml.Element();
		e.name = name;
		for (int i = 0; i + 1 < attributes.length; i += 2) {
			e.attributes.put(attributes[i], attributes[i + 1]);
		}
		return e;
	}

	/** The user name of a jid (what stands before its '@'), null for none. */
	static String node(String jid) {
		return jid == null || jid.isEmpty() ? null : jid.contains("@") ? jid.substring(0, jid.indexOf('@')) : jid;
	}
}
