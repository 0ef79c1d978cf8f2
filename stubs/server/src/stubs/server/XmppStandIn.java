// Stand-in for the app's backend (test and start runs only): the XMPP server. It opens streams,
// registers accounts (jabber:iq:register; kept in memory, seeded from accounts.properties in the
// data folder; the sign-up's user element, or the live add-on's nick and sex, kept as the user's profile), changes their passwords (jabber:iq:moblove:change:pass:word), binds a user name
// and password to them (jabber:iq:moblove:bind:custom:account) and signs them in
// (jabber:iq:auth; the answer to an account that a host app registered, with openplat, carries the
// host app's settings of thirdcfg.properties in the data folder), then sends each signed-in user
// the IQ sets of iq-push/*.xml in the data folder. It routes messages and directed presences
// between connected users (keeping messages for users who are offline), answers the phone checks
// (RegisterCheck), passes live-room group chat on to the room's other watchers
// (jabber:iq:audience:enter/out) and tells them when the room is closed (jabber:iq:liveshow:close
// set, as jabber:iq:notice:live:close). A plaza post (jabber:iq:moblove:publish set) is pushed as
// jabber:iq:plaza:newmessage to every user in the plaza (from jabber:iq:moblove:login:plaza to
// jabber:iq:plaza:exit of no organisation), the sender included, with the nick and avatar of the
// sender's last jabber:iq:moblove:modify:my:info set, and answered with its cost by the data folder's
// post price list; a msg "fileid|seconds" is a voice post, and a post of type "top" is the plaza's
// top post; a game of type 4 (an organisation's adventure) goes out as a newgame, with its lot as the
// text. A set that changes what a user has is done by Belongings (a prop used, purchase records
// cleared, love balls or a chat scene bought). It keeps
// what an IQ set sends per user and namespace, and answers an IQ from what was set, else from the data folder (iq/<namespace with ':' as '_'>.xml
// holds the payload element), else a set with the payload it sent (a favourite add, jabber:iq:moblove:favorite:operation,
// with the added user's bean besides: an item of the nick, sex, birthday and avatar of that user's profile) and a get
// with an empty payload of the asked namespace; the user's own my-info (jabber:iq:moblove:uservcard1) where the data folder
// holds none is the nick and avatar of the last profile set, or of the sign-up, a user's info
// (jabber:iq:moblove:uservcard2) the nick, sex, birthday and avatar of that user's profile and the photos it keeps
// with their count, the self-centre (jabber:iq:moblove:selfcenter) the count of the photos the user keeps, a user's photo list
// (jabber:iq:moblove:vcard:photos) the asked jid and the photos of that user's last jabber:iq:moblove:modify:my:photos,
// and the user's own dating profile (jabber:iq:dating:infor:query) that of the last jabber:iq:dating:infor:commit. The deeds that tell another user (ServerEvents) are answered and told
// there where the data folder holds no answer for them; the novice organisation's details by Belongings,
// as a member once the user joined it; who joins or leaves a wedding is kept there
// whatever answers it. A user's invite code (jabber:talrera:invite) is made for that user at the first
// ask and kept, with the jindou of invite.properties in the data folder.
package stubs.server;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.ConcurrentHashMap;

final class XmppStandIn implements AutoCloseable {
	private final File dataDir;
	private final ServerSocket server;
	private final Properties accounts = new Properties();
	private final RegisterCheck registerCheck = new RegisterCheck(accounts);
	private final Map<String, Session> online = new ConcurrentHashMap<>();
	private final Map<String, List<String>> offline = new ConcurrentHashMap<>();
	private final Map<String, String> stored = new ConcurrentHashMap<>();
	private final ServerEvents events = new ServerEvents(this, online.keySet(), offline);
	private final Belongings belongings = new Belongings(stored, this::dataPayload);
	/** Accounts a host app registered for its users (jabber:iq:register with openplat). */
	private final java.util.Set<String> hostAppUsers = ConcurrentHashMap.newKeySet();
	/** User names bound to accounts (jabber:iq:moblove:bind:custom:account), with their account. */
	private final Map<String, String> customNames = new ConcurrentHashMap<>();
	private final List<Session> sessions = new ArrayList<>();
	private final SecureRandom random = new SecureRandom();

	XmppStandIn(File dataDir, InetAddress address, int port) throws IOException {
		this.dataDir = dataDir;
		accounts.putAll(settings("accounts.properties"));
		this.server = new ServerSocket(port, 50, address);
		Thread t = new Thread(this::acceptLoop, "xmpp stand-in");
		t.setDaemon(true);
		t.start();
	}

	private void acceptLoop() {
		while (!server.isClosed()) {
			try {
				Session s = new Session(server.accept());
				synchronized (sessions) {
					sessions.add(s);
				}
				Thread t = new Thread(s, "xmpp stand-in session");
				t.setDaemon(true);
				t.start();
			} catch (IOException e) {
				// closed or failed accept
			}
		}
	}

	@Override
	public void close() throws IOException {
		server.close();
		synchronized (sessions) {
			for (Session s : sessions) {
				s.closeQuietly();
			}
			sessions.clear();
		}
	}

	/** One client connection. */
	private final class Session implements Runnable {
		private final Socket socket;
		private OutputStream out;
		private String user;
		private String resource;
		/** The live room this session watches (jabber:iq:audience:enter), or null. */
		private volatile String room;
		/** Whether the user is in the plaza (jabber:iq:moblove:login:plaza until jabber:iq:plaza:exit). */
		private volatile boolean inPlaza;

		Session(Socket socket) {
			this.socket = socket;
		}

		@Override
		public void run() {
			try {
				out = socket.getOutputStream();
				Xml xml = new Xml(socket.getInputStream());
				while (true) {
					Xml.Element e = xml.next(true);
					if (e.open) {
						send("<?xml version='1.0'?><stream:stream xmlns='jabber:client' "
								+ "xmlns:stream='http://etherx.jabber.org/streams' from='" + Backend.DOMAIN + "' id='"
								+ token() + "' version='1.0'>");
					} else if (e.name.equals("/stream:stream")) {
						send("</stream:stream>");
						break;
					} else if (e.name.equals("iq")) {
						iq(e);
					} else if (e.name.equals("message")) {
						route(e, true);
					} else if (e.name.equals("presence")) {
						route(e, false);
					}
				}
			} catch (IOException e) {
				// connection gone
			} finally {
				if (user != null && online.get(user) == this) {
					online.remove(user);
				}
				closeQuietly();
			}
		}

		void closeQuietly() {
			try {
				socket.close();
			} catch (IOException e) {
				// already closed
			}
		}

		synchronized void send(String text) throws IOException {
			out.write(text.getBytes(StandardCharsets.UTF_8));
			out.flush();
		}

		private String jid() {
			return user + "@" + Backend.DOMAIN + (resource == null ? "" : "/" + resource);
		}

		private void iq(Xml.Element iq) throws IOException {
			String id = Xml.escape(iq.attr("id"));
			String type = iq.attr("type");
			Xml.Element payload = iq.firstChild();
			String ns = payload == null ? null : payload.attr("xmlns");
			if ("result".equals(type) || "error".equals(type)) {
				return;
			}
			if ("jabber:iq:audience:enter".equals(ns) || "jabber:iq:audience:out".equals(ns)) {
				Xml.Element r = payload.child("room");
				room = ns.endsWith("enter") && r != null ? r.attr("id") : null;
			} else if ("jabber:iq:liveshow:close".equals(ns) && "set".equals(type) && room != null) {
				pushToRoom(room, "<iq type='set' from='livevideo.mk' id='" + token() + "'><query xmlns='"
						+ "jabber:iq:notice:live:close'><room id='" + Xml.escape(room) + "' audiences='"
						+ watchers(room) + "' aueiences='" + watchers(room) + "'/></query></iq>", this);
			}
			if ("jabber:iq:moblove:login:plaza".equals(ns) || "jabber:iq:plaza:exit".equals(ns)) {
				String org = payload.childText("orgid");
				inPlaza = ns.endsWith("plaza") || (inPlaza && org != null && !org.isEmpty());
			}
			if ("jabber:iq:register".equals(ns)) {
				register(id, payload);
			} else if (ns != null && ns.startsWith(RegisterCheck.NS)) {
				Object answer = registerCheck.answer(ns, payload, user);
				if (answer instanceof Integer) {
					send("<iq type='error' id='" + id + "'><" + payload.name + " xmlns='" + Xml.escape(ns)
							+ "'/><error code='" + answer + "' type='cancel'/></iq>");
				} else {
					send("<iq type='result' id='" + id + "'>" + answer + "</iq>");
				}
			} else if ("jabber:iq:auth".equals(ns)) {
				auth(id, payload);
			} else if ("jabber:iq:moblove:change:pass:word".equals(ns) && "set".equals(type)) {
				changePassword(id, ns, payload);
			} else if ("jabber:iq:moblove:bind:custom:account".equals(ns) && "set".equals(type)) {
				bindCustomAccount(id, ns, payload);
			} else if ("urn:xmpp:ping".equals(ns) || ns == null) {
				send("<iq type='result' id='" + id + "'/>");
			} else {
				String key = (user == null ? "" : user) + "|" + ns;
				String answer = null;
				if ("set".equals(type)) {
					stored.put(key, Xml.toXml(payload));
					events.attend(user, ns, payload);
					answer = dataPayload(ns);
					if (answer == null) {
						answer = events.answer(user, ns, payload);
					}
					if (answer == null) {
						answer = belongings.answer(user, ns, payload);
					}
					if (answer == null && "jabber:iq:moblove:favorite:operation".equals(ns)) {
						answer = favoriteAdded(payload);
					}
					if (answer == null) {
						answer = Xml.toXml(payload);
					}
				} else {
					answer = stored.get(key);
					if (answer == null) {
						answer = dataPayload(ns);
					}
					if (answer != null && "jabber:iq:moblove:selfcenter".equals(ns)) {
						answer = selfCenter(answer);
					}
					if (answer == null && "jabber:iq:moblove:uservcard1".equals(ns)) {
						answer = myInfo(payload.childText("jid"));
					}
					if (answer == null && "jabber:iq:moblove:uservcard2".equals(ns)) {
						answer = userInfo(payload.childText("jid"));
					}
					if (answer == null && "jabber:iq:moblove:vcard:photos".equals(ns)) {
						answer = photoList(payload.childText("jid"));
					}
					if (answer == null && "jabber:iq:dating:infor:query".equals(ns)) {
						answer = datingProfile();
					}
					if (answer == null && "jabber:iq:organizations:specific:query".equals(ns)) {
						answer = belongings.organization(user, payload.childText("orgid"));
					}
					if (answer == null && "jabber:talrera:invite".equals(ns)) {
						answer = inviteCode(key);
					}
					if (answer == null) {
						answer = events.answer(user, ns, payload);
					}
				}
				if (answer == null) {
					answer = "<" + payload.name + " xmlns='" + Xml.escape(ns) + "'/>";
				}
				if ("jabber:iq:moblove:publish".equals(ns) && "set".equals(type) && Xml.parse(answer).attr("id") == null) {
					// the post is kept: the answer carries the id its push carries, and what it cost
					answer = "<" + payload.name + " xmlns='" + Xml.escape(ns) + "' id='" + System.currentTimeMillis() + "'"
							+ postCost(payload) + "/>";
				}
				send("<iq type='result' id='" + id + "'>" + answer + "</iq>");
				if ("jabber:iq:moblove:publish".equals(ns) && "set".equals(type)) {
					pushPlazaPost(payload, answer);
				}
			}
		}

		/**
		 * What a post cost by the data folder's post price list (a voice or a top post its own price), as the
		 * publish answer's attributes: cost, and jindou for a price in jindou or isgold for one in gold.
		 */
		private String postCost(Xml.Element post) throws IOException {
			String list = dataPayload("jabber:iq:moblove:send:pricelist");
			if (list == null) {
				return "";
			}
			Xml.Element prices = Xml.parse(list);
			boolean top = "top".equals(post.childText("type"));
			boolean voice = String.valueOf(post.childText("msg")).matches("[^|\\s]+\\|\\d+");
			int cost = Xml.number(prices.attr(voice ? top ? "voice_top" : "voice_nomal" : top ? "tjd" : "njd"), 0);
			String money = prices.attr(voice ? top ? "voiceTopMoneyType" : "voiceNormalMoneyType" : "money_type");
			return " cost='" + cost + "'" + ("gold".equals(money) ? " isgold='true'" : " jindou='" + cost + "'");
		}

		/** The post as the plaza's users get it, with the id of the answer or a new one. */
		private void pushPlazaPost(Xml.Element post, String answer) throws IOException {
			String tweetId = Xml.parse(answer).attr("id");
			if (tweetId == null || tweetId.isEmpty()) {
				tweetId = String.valueOf(System.currentTimeMillis());
			}
			String msg = post.childText("msg");
			// a true-words post's text is its question, or its answer; an adventure's (a game of type 4) its lot
			Xml.Element ask = post.child("challenge");
			Xml.Element reply = post.child("answer");
			Xml.Element game = post.child("game");
			boolean adventure = game != null && "4".equals(game.attr("type"));
			if (msg == null) {
				msg = ask != null ? ask.attr("q") : reply != null ? reply.attr("answer")
						: adventure ? "Adventure: lot " + game.attr("arg1") : null;
			}
			java.util.regex.Matcher voice = java.util.regex.Pattern.compile("([^|\\s]+)\\|(\\d+)")
					.matcher(msg == null ? "" : msg);
			String org = post.childText("content");
			String type = post.childText("type");
			Xml.Element sender = profile(user);
			String stanza = "<iq type='set' from='" + Backend.DOMAIN + "' id='" + token() + "'><query xmlns='"
					+ "jabber:iq:plaza:newmessage'><id>" + Xml.escape(tweetId) + "</id><jid>" + Xml.escape(user + "@"
					+ Backend.DOMAIN) + "</jid><nick>" + Xml.escape(sender.attr("nick")) + "</nick><avatar>"
					+ Xml.escape(sender.attr("avatar")) + "</avatar><time>" + System.currentTimeMillis() / 1000
					+ "</time><group>1</group>"
					+ (voice.matches() ? "<voice len='" + voice.group(2) + "' playcount='0'>" + Xml.escape(voice.group(1))
							+ "</voice>" : "<body>" + Xml.escape(msg) + "</body>")
					+ (post.childText("bg") == null ? "" : "<color>" + Xml.escape(post.childText("bg")) + "</color>")
					+ ("top".equals(type) ? "<topmost>1</topmost>" : type == null ? "" : "<type>" + Xml.escape(type) + "</type>")
					+ (org == null || org.isEmpty() ? "" : "<orgid>" + Xml.escape(org) + "</orgid>")
					// the plaza reads the adventure from a newgame, a plain game being dice or morra
					+ (game == null ? "" : adventure ? "<newgame type='4' arg1='" + Xml.escape(game.attr("arg1")) + "'/>"
							: Xml.toXml(game))
					+ (ask == null ? "" : "<truewords q='" + Xml.escape(ask.attr("q")) + "' attacker='" + Xml.escape(user
							+ "@" + Backend.DOMAIN) + "' attackernick='" + Xml.escape(sender.attr("nick")) + "' defenser='"
							+ Xml.escape(ask.attr("defenser")) + "'/>")
					+ "</query></iq>";
			synchronized (sessions) {
				for (Session s : sessions) {
					if (s.inPlaza && s.user != null && online.get(s.user) == s) {
						try {
							s.send(stanza);
						} catch (IOException e) {
							// that user is gone
						}
					}
				}
			}
		}

		private void register(String id, Xml.Element q) throws IOException {
			String name;
			// the password the sign-up chose (its user's pwd), else one made here
			String password = q.child("user") == null ? null : q.child("user").attr("pwd");
			synchronized (accounts) {
				int n = 100001;
				while (accounts.containsKey(String.valueOf(n))) {
					n++;
				}
				name = String.valueOf(n);
				if (password == null || password.isEmpty()) {
					password = String.valueOf(100000 + random.nextInt(900000));
				}
				accounts.setProperty(name, password);
			}
			registerCheck.bind(q.childText("phone"), q.childText("verifycode"), name);
			// what the sign-up sent (nick, sex, birthday, avatar) is the new user's profile; the live add-on's sign-up
			// sends its nick and sex as elements of their own
			Xml.Element signUp = q.child("nick") == null ? q.child("user")
					: ServerEvents.element("user", "nick", q.childText("nick"), "sex", q.childText("sex"));
			if (signUp != null) {
				stored.put(name + "|jabber:iq:moblove:modify:my:info", "<query xmlns='jabber:iq:moblove:modify:my:info'>"
						+ Xml.toXml(signUp) + "</query>");
			}
			if (q.child("openplat") != null) {
				hostAppUsers.add(name);
			}
			send("<iq type='result' id='" + id + "'><query xmlns='jabber:iq:register'><username>" + name
					+ "</username><password>" + Xml.escape(password) + "</password><email/></query></iq>");
		}

		/** The user's own my-info (nick, avatar) from the profile; null for another's or with no profile. */
		private String myInfo(String jid) throws IOException {
			Xml.Element me = profile(user);
			if (user == null || !user.equals(ServerEvents.node(jid)) || me.attributes.isEmpty()) {
				return null;
			}
			return "<query xmlns='jabber:iq:moblove:uservcard1'><nick>" + Xml.escape(me.attr("nick")) + "</nick><avatar>"
					+ Xml.escape(avatar(me)) + "</avatar></query>";
		}

		/** A user's info (nick, sex, birthday, avatar) from that user's profile; null with none kept. */
		private String userInfo(String jid) throws IOException {
			String node = ServerEvents.node(jid);
			Xml.Element p = profile(node);
			if (p.attributes.isEmpty()) {
				return null;
			}
			List<Xml.Element> kept = keptPhotos(node);
			return "<query xmlns='jabber:iq:moblove:uservcard2'><jid>" + Xml.escape(jid) + "</jid><nick>"
					+ Xml.escape(p.attr("nick")) + "</nick><sex>" + Xml.escape(p.attr("sex")) + "</sex><birthday>"
					+ Xml.escape(p.attr("birtyday")) + "</birthday><avatar>" + Xml.escape(avatar(p)) + "</avatar><photos cur_count='"
					+ kept.size() + "'>" + photoElements(kept) + "</photos></query>";
		}

		/**
		 * A favourite add's answer: the payload sent with the added user's bean (an item element: jid, and the nick,
		 * sex, birthday and avatar of that user's profile, as a user's info tells them); null for a removal or with no
		 * profile kept.
		 */
		private String favoriteAdded(Xml.Element q) throws IOException {
			String jid = q.childText("jid");
			Xml.Element p = profile(ServerEvents.node(jid));
			if (!"true".equals(q.childText("isadd")) || p.attributes.isEmpty()) {
				return null;
			}
			q.children.add(ServerEvents.element("item", "jid", jid, "nick", p.attr("nick"), "sex", p.attr("sex"), "birthday",
					p.attr("birtyday"), "imageFileId", avatar(p)));
			return Xml.toXml(q);
		}

		/** The self-centre answer with the count of the photos the user keeps, where it tells none. */
		private String selfCenter(String answer) throws IOException {
			Xml.Element center = Xml.parse(answer);
			if (center.child("photos") == null) {
				Xml.Element photos = ServerEvents.element("photos");
				photos.text.append(keptPhotos(user).size());
				center.children.add(photos);
			}
			return Xml.toXml(center);
		}

		/** A profile's avatar, else the thumbnail of its first photo. */
		private String avatar(Xml.Element p) {
			return p.attr("avatar") == null || p.attr("avatar").isEmpty() ? p.attr("thumbAvatar") : p.attr("avatar");
		}

		/** A user's photo list: the asked jid and the photos of that user's last jabber:iq:moblove:modify:my:photos set. */
		private String photoList(String jid) throws IOException {
			return "<query xmlns='jabber:iq:moblove:vcard:photos'><jid>" + Xml.escape(jid) + "</jid>"
					+ photoElements(keptPhotos(ServerEvents.node(jid))) + "</query>";
		}

		/** The photos of that user's last jabber:iq:moblove:modify:my:photos set, none with none set. */
		private List<Xml.Element> keptPhotos(String node) throws IOException {
			String set = stored.get(node + "|jabber:iq:moblove:modify:my:photos");
			Xml.Element kept = set == null ? null : Xml.parse(set).child("photos");
			return kept == null ? new ArrayList<>() : kept.children;
		}

		/** The photo elements of a photo list, as the app reads them. */
		private String photoElements(List<Xml.Element> kept) {
			StringBuilder sb = new StringBuilder();
			for (int i = 0; i < kept.size(); i++) {
				Xml.Element p = kept.get(i);
				sb.append("<photo small_pic='").append(Xml.escape(p.attr("thumbnailFileid"))).append("' large_pic='")
						.append(Xml.escape(p.attr("picFileid"))).append("' index='").append(i).append("'/>");
			}
			return sb.toString();
		}

		/**
		 * The user's own dating profile as the last jabber:iq:dating:infor:commit set it (its profile
		 * element's myX and expectX), in self and partner elements; null with none set.
		 */
		private String datingProfile() throws IOException {
			String set = stored.get(user + "|jabber:iq:dating:infor:commit");
			Xml.Element p = set == null ? null : Xml.parse(set).child("profile");
			if (p == null) {
				return null;
			}
			String[][] fields = { { "height", "Height" }, { "bodytype", "BodySize" }, { "warestyle", "CharmPart" },
					{ "character", "Nature" }, { "taste", "FoodTaste" } };
			StringBuilder sb = new StringBuilder("<query xmlns='jabber:iq:dating:infor:query'>");
			for (String side : new String[] { "self", "partner" }) {
				sb.append('<').append(side).append('>');
				for (String[] f : fields) {
					sb.append('<').append(f[0]).append('>').append(Xml.escape(p.attr((side.equals("self") ? "my" : "expect")
							+ f[1]))).append("</").append(f[0]).append('>');
				}
				sb.append("</").append(side).append('>');
			}
			return sb.append("</query>").toString();
		}

		/**
		 * A new invite code of the user's own, kept for the user's later asks, with the jindou of
		 * invite.properties in the data folder.
		 */
		private String inviteCode(String key) throws IOException {
			String answer = "<query xmlns='jabber:talrera:invite'><invite>" + String.format("%06X", random.nextInt(1 << 24))
					+ "</invite><jindou>" + Xml.escape(settings("invite.properties").getProperty("jindou", ""))
					+ "</jindou></query>";
			String kept = stored.putIfAbsent(key, answer);
			return kept == null ? answer : kept;
		}

		private void auth(String id, Xml.Element q) throws IOException {
			String name = q.childText("username");
			String password = q.childText("password");
			if (name != null && customNames.containsKey(name)) {
				name = customNames.get(name);
			}
			if (name != null && !accounts.containsKey(name) && registerCheck.accountOf(name) != null) {
				name = registerCheck.accountOf(name);
			}
			String known = name == null ? null : accounts.getProperty(name);
			if (known == null || !known.equals(password)) {
				send("<iq type='error' id='" + id + "'><error code='401' type='auth'><not-authorized "
						+ "xmlns='urn:ietf:params:xml:ns:xmpp-stanzas'/></error></iq>");
				return;
			}
			user = name;
			resource = q.childText("resource");
			Session previous = online.put(user, this);
			if (previous != null && previous != this) {
				previous.closeQuietly();
			}
			send("<iq type='result' id='" + id + "'><query xmlns='jabber:iq:auth'><username>" + Xml.escape(user)
					+ "</username><token>" + token() + "</token><ticket>" + token() + "</ticket>"
					+ (hostAppUsers.contains(user) ? hostAppSettings() : "") + "</query></iq>");
			List<String> waiting = offline.remove(user);
			if (waiting != null) {
				for (String m : waiting) {
					send(m);
				}
			}
			File[] pushes = new File(dataDir, "iq-push").listFiles((dir, n) -> n.endsWith(".xml"));
			if (pushes != null) {
				java.util.Arrays.sort(pushes);
				for (File f : pushes) {
					send("<iq type='set' from='" + Backend.DOMAIN + "' id='" + token() + "'>"
							+ new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8).trim() + "</iq>");
				}
			}
		}

		/**
		 * Gives the signed-in user the new password (pwd); an old password given (ctoken) must be
		 * the current one. The answer carries the new password; a refusal is error 401.
		 */
		private void changePassword(String id, String ns, Xml.Element q) throws IOException {
			String old = q.childText("ctoken");
			String password = q.childText("pwd");
			boolean changed = false;
			synchronized (accounts) {
				if (user != null && password != null && !password.isEmpty()
						&& (old == null || old.isEmpty() || old.equals(accounts.getProperty(user)))) {
					accounts.setProperty(user, password);
					changed = true;
				}
			}
			send(changed ? "<iq type='result' id='" + id + "'><query xmlns='" + ns + "'><pwd>" + Xml.escape(password)
					+ "</pwd></query></iq>" : "<iq type='error' id='" + id + "'><query xmlns='" + ns
					+ "'/><error code='401' type='auth'/></iq>");
		}

		/**
		 * Binds a user name (mail) to the signed-in user, who signs in by it from then on, with the
		 * password given (pwd) as the account's. A name that another account has or was bound to
		 * is refused with error 409.
		 */
		private void bindCustomAccount(String id, String ns, Xml.Element q) throws IOException {
			String name = q.childText("mail");
			String password = q.childText("pwd");
			boolean bound = false;
			synchronized (accounts) {
				if (user != null && name != null && !name.isEmpty() && password != null && !password.isEmpty()
						&& (name.equals(user) || !accounts.containsKey(name))
						&& user.equals(customNames.getOrDefault(name, user))) {
					customNames.put(name, user);
					accounts.setProperty(user, password);
					bound = true;
				}
			}
			send(bound ? "<iq type='result' id='" + id + "'><query xmlns='" + ns + "'/></iq>"
					: "<iq type='error' id='" + id + "'><query xmlns='" + ns + "'/><error code='409' type='cancel'/></iq>");
		}

		/** Passes a message or directed presence on to its addressee, stamped with the sender. */
		private void route(Xml.Element e, boolean keepIfOffline) throws IOException {
			String to = e.attr("to");
			if (user == null || to == null) {
				return;
			}
			if ("groupchat".equals(e.attr("type"))) {
				e.attributes.put("from", jid());
				if (e.attr("roomid") != null) {
					pushToRoom(e.attr("roomid"), Xml.toXml(e), this);
				}
				return;
			}
			String node = to.contains("@") ? to.substring(0, to.indexOf('@')) : to;
			e.attributes.put("from", jid());
			String text = Xml.toXml(e);
			Session target = online.get(node);
			if (target != null) {
				try {
					target.send(text);
					return;
				} catch (IOException ex) {
					// falls through to keeping it
				}
			}
			if (keepIfOffline) {
				offline.computeIfAbsent(node, k -> new ArrayList<>()).add(text);
			}
		}
	}

	/** Sends a stanza to every session that entered a live room, but the one excepted. */
	void pushToRoom(String roomId, String stanza, Object except) {
		synchronized (sessions) {
			for (Session s : sessions) {
				if (s != except && roomId.equals(s.room)) {
					try {
						s.send(stanza);
					} catch (IOException e) {
						// that watcher is gone
					}
				}
			}
		}
	}

	private int watchers(String roomId) {
		int n = 0;
		synchronized (sessions) {
			for (Session s : sessions) {
				n += roomId.equals(s.room) && !s.socket.isClosed() ? 1 : 0;
			}
		}
		return n;
	}

	/** Sends a stanza to a signed-in user; false when the user is not online. */
	boolean push(String username, String stanza) {
		Session s = online.get(username);
		if (s == null) {
			return false;
		}
		try {
			s.send(stanza);
			return true;
		} catch (IOException e) {
			return false;
		}
	}

	private String token() {
		return Long.toHexString(random.nextLong() & Long.MAX_VALUE);
	}

	/** The host app's settings (thirdcfg.properties of the data folder), one element each. */
	private String hostAppSettings() throws IOException {
		Properties settings = settings("thirdcfg.properties");
		StringBuilder sb = new StringBuilder();
		for (String name : settings.stringPropertyNames()) {
			sb.append('<').append(name).append('>').append(Xml.escape(settings.getProperty(name))).append("</")
					.append(name).append('>');
		}
		return sb.toString();
	}

	/** The settings of a properties file in the data folder, none when it is missing. */
	private Properties settings(String name) throws IOException {
		Properties settings = new Properties();
		File f = new File(dataDir, name);
		if (f.isFile()) {
			try (InputStream in = new FileInputStream(f)) {
				settings.load(in);
			}
		}
		return settings;
	}

	/** The user element of the user's last jabber:iq:moblove:modify:my:info set (at first the sign-up's), or an empty one. */
	Xml.Element profile(String user) throws IOException {
		String set = stored.get(user + "|jabber:iq:moblove:modify:my:info");
		Xml.Element profile = set == null ? null : Xml.parse(set).child("user");
		return profile == null ? new Xml.Element() : profile;
	}

	/** The payload element kept in the data folder for a namespace, or null. */
	String dataPayload(String ns) throws IOException {
		File f = new File(new File(dataDir, "iq"), ns.replace(':', '_') + ".xml");
		if (!f.isFile()) {
			return null;
		}
		return new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8).trim();
	}

}
