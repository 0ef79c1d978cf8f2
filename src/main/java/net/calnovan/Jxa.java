package net.calnovan;

import com.elvavan.cnmeach.module.personalinfo.User;
import com.elvavan.cnmeach.module.searchuser.entity.AdvanceSearchCondition;

import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

import net.dalrira.DateRecords;
import net.dalrira.DeviceInfo;
import net.dalrira.Message;

/**
 * The XMPP client. start() opens a TCP connection to the IM server, opens the XML stream, then
 * either registers a new account (connection mode 1, a jabber:iq:register set) or signs in
 * (jabber:iq:auth set carrying user name, password, resource and the device details), and then
 * reads stanzas until the stream ends: IQs are handed to the IQDispatcher by the namespace of
 * their child element, messages and presences to the listener. Requests are IQs
 * {@code <iq type='get|set' id='...'><query xmlns='namespace'>...</query></iq>} whose children
 * carry the call's arguments. A connection that drops after sign-in is opened again.
 */
public class Jxa {

	public static final int STATE_IDLE = 0;
	public static final int STATE_OPENNING_SOCKET = 1;
	public static final int STATE_SOCKET_CONNECTED = 2;
	public static final int STATE_OPENNING_STREAM = 3;
	public static final int STATE_XMPP_CHECKING_LOGIN_PROTOCOL = 4;
	public static final int STATE_XMPP_CONNECTED = 5;

	private static final String[] STATE_NAMES = { "idle", "opening socket", "socket connected",
			"opening stream", "checking login", "connected" };

	private static volatile int connectionState = STATE_IDLE;
	private static volatile Jxa active;
	private static final AtomicLong packetIds = new AtomicLong(System.currentTimeMillis() % 100000);

	private static final int CONNECT_TIMEOUT = 15000;
	private static final int RECONNECT_TRIES = 3;
	private static final long RECONNECT_DELAY = 3000;

	private final String userName;
	private final String password;
	private final String resource;
	private final int priority;
	private final String host;
	private final String port;
	private final boolean autoReconnect;
	private final String domain;

	private JxaEventListener listener;
	private GiftListener giftListener;
	private final IQDispatcher dispatcher = new IQDispatcher();

	private Socket socket;
	private OutputStream out;
	private XmlReader reader;
	private volatile boolean closing;
	private volatile boolean authenticated;
	private String sessionId;
	private String pendingId;

	private int connectionMode;
	private String version;
	private String imei;
	private String introduction;
	private User myInfo;
	private int loginType;
	private String authorization;
	private String authKey;
	private String phoneSecurity;
	private String downLoadFrom;
	private Object deviceInfo;
	private String os;
	private String deviceModel;
	private String sdkVersion;
	private String language;
	private String lac;
	private String cellid;
	private String lat;
	private String lng;
	private String cdmaLat;
	private String cdmaLng;
	private String netType;
	private String giftversion;
	private String chatsencesversion;
	private String propsversion;
	private String bssid;
	private String authType;
	public String phoneNumber;
	public String phoneVerifyCode;
	public String forbiddenversion;
	/** Connection mode 3: the one prepared IQ an anonymous stream sends instead of signing in. */
	private String openStreamXml;

	public Jxa(String userName, String password, String resource, int priority, String host, String port,
			boolean autoReconnect, String domain) {
		this.userName = userName;
		this.password = password;
		this.resource = resource;
		this.priority = priority;
		this.host = host;
		this.port = port;
		this.autoReconnect = autoReconnect;
		this.domain = domain;
	}

	public static int getConnectionState() {
		return connectionState;
	}

	public static String connectionState2String() {
		int s = connectionState;
		return s >= 0 && s < STATE_NAMES.length ? STATE_NAMES[s] : String.valueOf(s);
	}

	static String nextPacketId() {
		return "jxa" + packetIds.incrementAndGet();
	}

	/** The client whose stream is signed in, or null. */
	static Jxa current() {
		return active;
	}

	public void addListener(JxaEventListener listener) {
		this.listener = listener;
	}

	public void addGiftListener(GiftListener listener) {
		this.giftListener = listener;
	}

	public void setVersion(String version) { this.version = version; }
	public void setConnectionMode(int mode) { this.connectionMode = mode; }
	public void setImei(String imei) { this.imei = imei; }
	public void setIntorduction(String introduction) { this.introduction = introduction; }
	public void setMyInfo(User user) { this.myInfo = user; }
	public void setThirdPartLogin(int loginType, String authorization, String authKey, String phoneSecurity) {
		this.loginType = loginType;
		this.authorization = authorization;
		this.authKey = authKey;
		this.phoneSecurity = phoneSecurity;
	}
	public void setDownLoadFrom(String from) { this.downLoadFrom = from; }
	public void setDeviceInfo(DeviceInfo info) { this.deviceInfo = info; }
	public void setDeviceInfo(String info) { this.deviceInfo = info; }
	public void setOS(String os) { this.os = os; }
	public void setDeviceModel(String model) { this.deviceModel = model; }
	public void setSdkVersion(String sdkVersion) { this.sdkVersion = sdkVersion; }
	public void setLanguage(String language) { this.language = language; }
	public void setLac(String lac) { this.lac = lac; }
	public void setCellid(String cellid) { this.cellid = cellid; }
	public void setLat(String lat) { this.lat = lat; }
	public void setLng(String lng) { this.lng = lng; }
	public void setCdmaLat(String lat) { this.cdmaLat = lat; }
	public void setCdmaLng(String lng) { this.cdmaLng = lng; }
	public void setNetType(String netType) { this.netType = netType; }
	public void setGiftversion(String v) { this.giftversion = v; }
	public void setChatsencesversion(String v) { this.chatsencesversion = v; }
	public void setPropsversion(String v) { this.propsversion = v; }
	public void setBssid(String bssid) { this.bssid = bssid; }
	public void setAuthType(String authType) { this.authType = authType; }
	public void setOpenStreamXml(String xml) { this.openStreamXml = xml; }

	public boolean isAuthenticated() {
		return authenticated && !closing;
	}

	/**
	 * Connects on a thread of its own; the outcome reaches the listener.
	 */
	public void start() {
		closing = false;
		Thread t = new Thread(new ClientUpdateTask(this), "Jxa " + host + ":" + port);
		t.setDaemon(true);
		t.start();
	}

	/** Connects, signs in and reads until the connection ends; opens it again after a drop. */
	void runClientUpdate() {
		int tries = 0;
		while (!closing) {
			// A drop is followed by a new try while a retry run is under way or once signed in.
			boolean mayReconnect = tries > 0;
			try {
				connect();
				readStanzas();
			} catch (IOException e) {
				if (closing) {
					break;
				}
				if (!authenticated && listener != null) {
					listener.onJxaConnFailed(host, port, tries);
				}
			} finally {
				if (authenticated) {
					tries = 0;
				}
				mayReconnect |= authenticated;
				closeSocket();
			}
			if (closing || !autoReconnect || !mayReconnect || connectionMode == 1 || ++tries > RECONNECT_TRIES) {
				break;
			}
			try {
				Thread.sleep(RECONNECT_DELAY);
			} catch (InterruptedException e) {
				break;
			}
		}
		setState(STATE_IDLE);
	}

	private void setState(int state) {
		if (active != null && active != this && state != STATE_XMPP_CONNECTED) {
			return;
		}
		connectionState = state;
		if (listener != null) {
			listener.onJxaConnStateChange(state);
		}
	}

	private void connect() throws IOException {
		authenticated = false;
		setState(STATE_OPENNING_SOCKET);
		socket = new Socket();
		socket.connect(new InetSocketAddress(host, Integer.parseInt(port.trim())), CONNECT_TIMEOUT);
		out = socket.getOutputStream();
		reader = new XmlReader(socket.getInputStream());
		setState(STATE_SOCKET_CONNECTED);
		setState(STATE_OPENNING_STREAM);
		write("<stream:stream xmlns='jabber:client' xmlns:stream='http://etherx.jabber.org/streams' to='"
				+ XmppSender.escape(domain) + "' version='1.0'>");
		while (!(reader.next() == XmlReader.START_TAG && "stream:stream".equals(reader.getName()))) {
		}
		sessionId = reader.getAttribute("id");
		reader.buf.setLength(0);
		if (listener != null && sessionId != null) {
			listener.onJxaSessionIdUpdateEvent(sessionId);
		}
		setState(STATE_XMPP_CHECKING_LOGIN_PROTOCOL);
		if (connectionMode == 3) {
			pendingId = null;
			write(openStreamXml);
			return;
		}
		pendingId = nextPacketId();
		write(connectionMode == 1 ? registerPacket(pendingId) : authPacket(pendingId));
	}

	private String node() {
		String u = userName == null ? "" : userName;
		String server = "@" + domain;
		return u.endsWith(server) ? u.substring(0, u.length() - server.length()) : u;
	}

	private String authPacket(String id) {
		StringBuilder sb = new StringBuilder("<iq type='set' id='").append(id).append("'><query xmlns='jabber:iq:auth'>");
		Object[] fields = { "username", node(), "password", password, "resource", resource, "authtype", authType,
				"version", version, "os", os, "model", deviceModel, "sdkversion", sdkVersion, "language", language,
				"lac", lac, "cellid", cellid, "lat", lat, "lng", lng, "clat", cdmaLat, "clng", cdmaLng,
				"nettype", netType, "giftversion", giftversion, "chatsencesversion", chatsencesversion,
				"propsversion", propsversion, "imei", imei, "bssid", bssid, "forbiddenversion", forbiddenversion,
				"downloadfrom", downLoadFrom, "device", deviceInfo };
		appendFields(sb, fields);
		return sb.append("</query></iq>").toString();
	}

	private String registerPacket(String id) {
		StringBuilder sb = new StringBuilder("<iq type='set' id='").append(id).append("'><query xmlns='jabber:iq:register'>");
		Object[] fields = { "imei", imei, "introduction", introduction, "version", version, "downloadfrom", downLoadFrom,
				"logintype", loginType, "authorization", authorization, "authkey", authKey,
				"phonesecurity", phoneSecurity, "phone", phoneNumber, "verifycode", phoneVerifyCode,
				"user", myInfo, "device", deviceInfo };
		appendFields(sb, fields);
		return sb.append("</query></iq>").toString();
	}

	/**
	 * Reads stanzas until the stream ends; each one is taken whole, with its raw text.
	 */
	private void readStanzas() throws IOException {
		while (true) {
			reader.buf.setLength(0);
			int event = reader.next();
			if (event == XmlReader.END_TAG && "stream:stream".equals(reader.getName())) {
				throw new IOException("stream closed by server");
			}
			if (event != XmlReader.START_TAG) {
				continue;
			}
			Stanza stanza = readElement();
			String raw = reader.buf.toString().trim();
			if ("iq".equals(stanza.name)) {
				handleIq(stanza, raw);
			} else if ("message".equals(stanza.name)) {
				handleMessage(stanza);
			} else if ("presence".equals(stanza.name)) {
				handlePresence(stanza);
			} else if ("stream:error".equals(stanza.name)) {
				throw new IOException("stream error");
			}
		}
	}

	/** An element read from the stream: name, attributes, text and children. */
	static final class Stanza {
		String name;
		HashMap<String, String> attributes = new HashMap<String, String>();
		StringBuilder text = new StringBuilder();
		ArrayList<Stanza> children = new ArrayList<Stanza>();

		String attr(String key) {
			return attributes.get(key);
		}

		Stanza child(String childName) {
			for (Stanza c : children) {
				if (c.name.equals(childName)) {
					return c;
				}
			}
			return null;
		}

		String childText(String childName) {
			Stanza c = child(childName);
			return c == null ? null : c.text.toString();
		}
	}

	/** Reads the element whose start tag is current, through its end tag. */
	private Stanza readElement() throws IOException {
		Stanza s = new Stanza();
		s.name = reader.getName();
		s.attributes.putAll(reader.getAttributes());
		while (true) {
			int event = reader.next();
			if (event == XmlReader.START_TAG) {
				s.children.add(readElement());
			} else if (event == XmlReader.TEXT) {
				s.text.append(reader.getText());
			} else if (event == XmlReader.END_TAG) {
				return s;
			}
		}
	}

	private void handleIq(Stanza iq, String raw) throws IOException {
		String type = iq.attr("type");
		String id = iq.attr("id");
		if (id != null && id.equals(pendingId)) {
			pendingId = null;
			if (connectionMode == 1) {
				onRegisterReply(iq, type);
			} else {
				onAuthReply(iq, type);
			}
			return;
		}
		Stanza payload = iq.children.isEmpty() ? null : iq.children.get(0);
		if (payload != null && "urn:xmpp:ping".equals(payload.attr("xmlns"))) {
			if ("get".equals(type)) {
				write("<iq type='result' id='" + XmppSender.escape(id) + "'/>");
			} else if (listener != null) {
				listener.onJxaGetPingEvent(1, payload.attr("age"), payload.attr("lang"), payload.attr("nick"));
			}
			return;
		}
		IqPacketHolder holder = new IqPacketHolder(type, iq.attr("from"), id);
		holder.setType(iqType(type));
		holder.setPayload(payload == null ? null : payload.attr("xmlns"));
		if (holder.getPayload() != null || !"error".equals(type)) {
			dispatcher.dispatch(holder, raw, listener, giftListener);
		}
		if ("result".equals(type) && listener != null && "jabber:search:users:online".equals(holder.getPayload())) {
			listener.onJxaGetUserListOnlineEvent(onlineUsers(payload), "true".equalsIgnoreCase(payload.childText("more")));
		}
		if (connectionMode == 3 && ("result".equals(type) || "error".equals(type))) {
			closing = true;
			write("</stream:stream>");
			throw new IOException("open stream request answered");
		}
	}

	/** The users of an online-users answer ({@code <user jid nick sex avatar age vauthed viplevel/>}). */
	private static ArrayList<DateRecords> onlineUsers(Stanza query) {
		ArrayList<DateRecords> users = new ArrayList<DateRecords>();
		for (Stanza u : query.children) {
			if ("user".equals(u.name)) {
				DateRecords r = new DateRecords();
				r.setJid(u.attr("jid"));
				r.setNick(u.attr("nick"));
				r.setSex(u.attr("sex"));
				r.setImageFileId(u.attr("avatar"));
				r.age = u.attr("age");
				r.setVauthed(u.attr("vauthed"));
				r.setViplevel(u.attr("viplevel"));
				users.add(r);
			}
		}
		return users;
	}

	private static IQType iqType(String type) {
		if ("get".equals(type)) return IQType.GET;
		if ("set".equals(type)) return IQType.SET;
		if ("error".equals(type)) return IQType.ERROR;
		return IQType.RESULT;
	}

	private static String errorCode(Stanza iq) {
		Stanza error = iq.child("error");
		return error == null ? "" : error.attr("code");
	}

	private void onAuthReply(Stanza iq, String type) throws IOException {
		if (!"result".equals(type)) {
			if (listener != null) {
				listener.onJxaAuthFailed(errorCode(iq));
			}
			closing = true;
			throw new IOException("authentication failed");
		}
		Stanza q = iq.child("query");
		String user = q != null && q.childText("username") != null ? q.childText("username") : node();
		String token = q == null ? null : q.childText("token");
		String ticket = q == null ? null : q.childText("ticket");
		boolean first = q != null && "1".equals(q.childText("first"));
		authenticated = true;
		active = this;
		setState(STATE_XMPP_CONNECTED);
		setStatus(null, null, priority);
		if (listener != null) {
			listener.onJxaAuth(user, token != null ? token : sessionId, domain, host,
					socket.getInetAddress().getHostAddress(), authType, new ArrayList<DateRecords>(), first, ticket);
		}
	}

	private void onRegisterReply(Stanza iq, String type) throws IOException {
		if (listener != null) {
			if ("result".equals(type)) {
				Stanza q = iq.child("query");
				listener.onJxaRegisterEvent(q == null ? null : q.childText("username"),
						q == null ? null : q.childText("password"), q == null ? null : q.childText("email"), 0,
						new ArrayList<User>());
			} else {
				int code;
				try {
					code = Integer.parseInt(errorCode(iq));
				} catch (NumberFormatException e) {
					code = -1;
				}
				listener.onJxaRegisterEvent(null, null, null, code, null);
			}
		}
		closing = true;
		write("</stream:stream>");
		throw new IOException("registration done");
	}

	private void handleMessage(Stanza m) {
		if (listener == null) {
			return;
		}
		String from = m.attr("from");
		for (Stanza c : m.children) {
			String ns = c.attr("xmlns");
			if ("http://jabber.org/protocol/chatstates".equals(ns)) {
				listener.onJxaGetUserTypingStateChangeEvent(from, "composing".equals(c.name));
			}
		}
		if (m.child("body") == null) {
			return;
		}
		Message msg = new Message(from, m.attr("to"));
		msg.setMsgId(m.attr("id"));
		msg.setBody(m.childText("body"));
		if (m.child("subject") != null) {
			msg.setSubject(m.childText("subject"));
		}
		Stanza x = m.child("x");
		if (x != null) {
			readBean(msg, x.attributes);
			// the jid a sending app writes is its own peer, this user: the peer is taken from "from"
			msg.setJid(null);
			msg.url = x.attr("url");
			Stanza face = x.child("face");
			if (face != null) {
				net.dalrira.ChatFace chatFace = new net.dalrira.ChatFace();
				readBean(chatFace, face.attributes);
				msg.setChatFace(chatFace);
			}
			Stanza gift = x.child("gift");
			if (gift != null) {
				net.dalrira.Gifts gifts = new net.dalrira.Gifts();
				readBean(gifts, gift.attributes);
				msg.setGifts(gifts);
			}
		}
		listener.onJxaMessageEvent(msg, "error".equals(m.attr("type")) ? errorCode(m) : null);
	}

	private void handlePresence(Stanza p) {
		if (listener == null) {
			return;
		}
		String from = p.attr("from");
		String type = p.attr("type") == null ? "available" : p.attr("type");
		DateRecords who = new DateRecords(from);
		listener.onJxaStatusEvent(type, from, who);
		listener.onJxaGetUserStatusChangeEvent(from, "unavailable".equals(type) ? 0 : 1);
	}

	/** Writes raw XML to the stream; false when nothing is connected or the write fails. */
	public boolean sendXml(String xml) {
		try {
			write(xml);
			return true;
		} catch (IOException e) {
			return false;
		}
	}

	private void write(String xml) throws IOException {
		OutputStream o = out;
		if (o == null) {
			throw new IOException("not connected");
		}
		synchronized (this) {
			o.write(xml.getBytes("UTF-8"));
			o.flush();
		}
	}

	private void closeSocket() {
		authenticated = false;
		if (active == this) {
			active = null;
		}
		try {
			if (socket != null) {
				socket.close();
			}
		} catch (IOException e) {
		}
		out = null;
	}

	/** Closes the stream and the socket; no further reconnecting. */
	public void logoff() {
		closing = true;
		sendXml("</stream:stream>");
		closeSocket();
		if (connectionState != STATE_IDLE && (active == null || active == this)) {
			connectionState = STATE_IDLE;
		}
	}

	/** Goes offline, closes the connection and tells the listener. */
	public void logout() {
		boolean sent = sendXml("<presence type='unavailable'/>");
		logoff();
		if (listener != null) {
			listener.onJxaLogoutEvent(sent);
		}
	}

	public boolean setStatus(String status, String show, int priority) {
		StringBuilder sb = new StringBuilder("<presence>");
		if (show != null) sb.append("<show>").append(XmppSender.escape(show)).append("</show>");
		if (status != null) sb.append("<status>").append(XmppSender.escape(status)).append("</status>");
		sb.append("<priority>").append(priority).append("</priority></presence>");
		return sendXml(sb.toString());
	}

	private String messageXml(Message msg, String extra) {
		StringBuilder sb = new StringBuilder("<message type='chat' to='").append(XmppSender.escape(msg.getTo()))
				.append("' id='").append(XmppSender.escape(msg.getMsgId() != null ? msg.getMsgId() : nextPacketId()))
				.append("'>");
		if (msg.getSubject() != null) {
			sb.append("<subject>").append(XmppSender.escape(msg.getSubject())).append("</subject>");
		}
		sb.append("<body>").append(XmppSender.escape(msg.getBody())).append("</body>");
		sb.append("<x xmlns='jabber:x:moblove'");
		appendBeanAttributes(sb, msg);
		if (extra != null) {
			sb.append(' ').append(extra);
		}
		if (msg.url != null) {
			sb.append(" url='").append(XmppSender.escape(msg.url)).append('\'');
		}
		if (msg.getChatFace() != null) {
			// a custom face: its file id and name, as the face list names them
			sb.append("><face");
			appendBeanAttributes(sb, msg.getChatFace());
			return sb.append("/></x></message>").toString();
		}
		return sb.append("/></message>").toString();
	}

	public boolean sendMessage(Message msg) {
		return sendXml(messageXml(msg, null));
	}

	/** A message the server keeps and hands over later (a "reply later" message). */
	public boolean sendMessageWaiter(Message msg) {
		return sendXml(messageXml(msg, "waiter='1'"));
	}

	public boolean sendOfflineMessage(Message msg) {
		boolean sent = sendXml(messageXml(msg, "offline='1'"));
		if (sent && listener != null) {
			listener.onJxaSendOfflineMessageSuccessEvent();
		}
		return sent;
	}

	public boolean sendReceipt(String jid, String msgId, String type) {
		return sendXml("<message to='" + XmppSender.escape(jid) + "'><receipt xmlns='urn:xmpp:receipts' id='"
				+ XmppSender.escape(msgId) + "' type='" + XmppSender.escape(type) + "'/></message>");
	}

	public boolean sendMyTypingState(boolean typing, String jid) {
		return sendXml("<message type='chat' to='" + XmppSender.escape(jid) + "'><" + (typing ? "composing" : "paused")
				+ " xmlns='http://jabber.org/protocol/chatstates'/></message>");
	}

	public boolean sendPingRequest() {
		return sendXml("<iq type='get' id='" + nextPacketId() + "'><ping xmlns='urn:xmpp:ping'/></iq>");
	}

	public boolean sendPingResponse(String ip, String port, String interval) {
		return sendXml("<iq type='result' id='" + nextPacketId() + "'><ping xmlns='urn:xmpp:ping' ip='"
				+ XmppSender.escape(ip) + "' port='" + XmppSender.escape(port) + "' interval='"
				+ XmppSender.escape(interval) + "'/></iq>");
	}

	public boolean searchUser(String type, String key, String start, String size) {
		return request("get", "jabber:iq:search:advanced", "type", type, "key", key, "start", start, "size", size);
	}

	public boolean advanceSearchUser(AdvanceSearchCondition condition, String start, String size) {
		return request("get", "jabber:iq:search:advanced", "condition", condition, "start", start, "size", size);
	}

	public boolean sendFeedBack(String text, String contact) {
		return request("set", "jabber:iq:suggest", "text", text, "contact", contact);
	}

	/** As request, for the calls whose callers expect an IOException when nothing could be sent. */
	boolean requestOrThrow(String type, String namespace, Object... fields) throws IOException {
		if (!request(type, namespace, fields)) {
			throw new IOException("not connected");
		}
		return true;
	}

	/**
	 * Sends an IQ of the given type to the namespace, with one child element per name/value
	 * pair; false when no stream is open.
	 */
	boolean request(String type, String namespace, Object... fields) {
		StringBuilder sb = new StringBuilder("<iq type='").append(type).append("' id='").append(nextPacketId())
				.append("'><query xmlns='").append(XmppSender.escape(namespace)).append("'>");
		appendFields(sb, fields);
		return sendXml(sb.append("</query></iq>").toString());
	}

	private static void appendFields(StringBuilder sb, Object[] fields) {
		for (int i = 0; i + 1 < fields.length; i += 2) {
			appendValue(sb, String.valueOf(fields[i]), fields[i + 1]);
		}
	}

	private static boolean isSimple(Object v) {
		return v instanceof CharSequence || v instanceof Number || v instanceof Boolean || v instanceof Character
				|| v instanceof Enum;
	}

	/**
	 * A simple value becomes {@code <name>value</name>}; a collection or array one element per
	 * item; a map one element per entry; any other object an element whose attributes are its
	 * simple bean properties.
	 */
	private static void appendValue(StringBuilder sb, String name, Object value) {
		if (value == null) {
			return;
		}
		if (isSimple(value)) {
			sb.append('<').append(name).append('>').append(XmppSender.escape(String.valueOf(value))).append("</")
					.append(name).append('>');
		} else if (value instanceof Collection) {
			sb.append('<').append(name).append('>');
			for (Object item : (Collection<?>) value) {
				appendValue(sb, "item", item);
			}
			sb.append("</").append(name).append('>');
		} else if (value.getClass().isArray()) {
			sb.append('<').append(name).append('>');
			int n = java.lang.reflect.Array.getLength(value);
			for (int i = 0; i < n; i++) {
				appendValue(sb, "item", java.lang.reflect.Array.get(value, i));
			}
			sb.append("</").append(name).append('>');
		} else if (value instanceof Map) {
			sb.append('<').append(name).append('>');
			for (Map.Entry<?, ?> e : ((Map<?, ?>) value).entrySet()) {
				sb.append("<entry key='").append(XmppSender.escape(String.valueOf(e.getKey()))).append("'>")
						.append(XmppSender.escape(String.valueOf(e.getValue()))).append("</entry>");
			}
			sb.append("</").append(name).append('>');
		} else {
			sb.append('<').append(name);
			appendBeanAttributes(sb, value);
			sb.append("/>");
		}
	}

	/** The object's simple getX()/isX() properties as attributes. */
	private static void appendBeanAttributes(StringBuilder sb, Object bean) {
		for (Method m : bean.getClass().getMethods()) {
			String n = m.getName();
			if (m.getParameterTypes().length != 0 || Modifier.isStatic(m.getModifiers())
					|| m.getDeclaringClass() == Object.class) {
				continue;
			}
			String prop;
			if (n.startsWith("get") && n.length() > 3) {
				prop = n.substring(3);
			} else if (n.startsWith("is") && n.length() > 2) {
				prop = n.substring(2);
			} else {
				continue;
			}
			Class<?> t = m.getReturnType();
			if (!(t.isPrimitive() || t == String.class || Number.class.isAssignableFrom(t) || t == Boolean.class)
					|| t == void.class) {
				continue;
			}
			try {
				Object v = m.invoke(bean);
				if (v != null) {
					sb.append(' ').append(Character.toLowerCase(prop.charAt(0))).append(prop.substring(1))
							.append("='").append(XmppSender.escape(String.valueOf(v))).append('\'');
				}
			} catch (Exception e) {
			}
		}
	}

	/**
	 * Sets each attribute on the object through its setX(String|int|long|boolean), where one exists;
	 * the addressing and text of a message come from the stanza itself.
	 */
	static void readBean(Object bean, Map<String, String> values) {
		for (Map.Entry<String, String> e : values.entrySet()) {
			String key = e.getKey();
			if (key.length() == 0 || key.startsWith("xmlns") || key.equals("from") || key.equals("to")
					|| key.equals("msgId") || key.equals("body") || key.equals("subject")) {
				continue;
			}
			String setter = "set" + Character.toUpperCase(key.charAt(0)) + key.substring(1);
			for (Method m : bean.getClass().getMethods()) {
				if (!m.getName().equals(setter) || m.getParameterTypes().length != 1) {
					continue;
				}
				Class<?> t = m.getParameterTypes()[0];
				try {
					String v = e.getValue();
					if (t == String.class) m.invoke(bean, v);
					else if (t == int.class) m.invoke(bean, Integer.parseInt(v));
					else if (t == long.class) m.invoke(bean, Long.parseLong(v));
					else if (t == boolean.class) m.invoke(bean, Boolean.parseBoolean(v));
					else continue;
					break;
				} catch (Exception ex) {
				}
			}
		}
	}
	public boolean AddUserBlackList(String jid) {
		return request("set", "jabber:iq:moblove:add:user:black:list", "jid", jid);
	}

	public boolean GetToMeFavoiteList(int start, int count) {
		return request("get", "jabber:iq:moblove:get:to:me:favoite:list", "start", start, "count", count);
	}

	public boolean acceptInvitation(String inviter) {
		return request("set", "jabber:iq:moblove:accept:invitation", "inviter", inviter);
	}

	public boolean activeHonor(String honorId, String level) {
		return request("set", "jabber:iq:moblove:honors:item:light", "honorid", honorId, "level", level);
	}

	public boolean bindCustomAccount(String mail, String pwd) {
		return request("set", "jabber:iq:moblove:bind:custom:account", "mail", mail, "pwd", pwd);
	}

	public boolean buyAdvertise(String cToken) {
		return request("set", "jabber:iq:moblove:buy:advertise", "ctoken", cToken);
	}

	public boolean buyKickoutPackage(String kickPrice) {
		return request("set", "jabber:iq:moblove:buy:kickout:package", "kickprice", kickPrice);
	}

	public boolean buyPresence(String cToken) {
		return request("set", "jabber:iq:moblove:buy:presence", "ctoken", cToken);
	}

	public boolean buyVip(String price) {
		return request("set", "jabber:iq:moblove:buy:vip", "price", price);
	}

	public boolean cancelInviteSombody(String jid) {
		return request("set", "jabber:iq:moblove:cancel:invite:sombody", "jid", jid);
	}

	public boolean changePassWord(String cToken, String pwd) {
		return request("set", "jabber:iq:moblove:change:pass:word", "ctoken", cToken, "pwd", pwd);
	}

	public boolean changeUserState(String type) {
		return request("set", "jabber:iq:moblove:change:user:state", "type", type);
	}

	public boolean checkDatingState(java.util.ArrayList<String> timeList) {
		return request("get", "jabber:iq:moblove:check:dating:state", "timelist", timeList);
	}

	public boolean checkGiftInfo(String isLimitGift, String giftId) {
		return request("get", "jabber:iq:moblove:check:gift:info", "islimitgift", isLimitGift, "giftid", giftId);
	}

	public boolean checkGiftVersion() {
		return request("get", "jabber:iq:moblove:check:gift:version");
	}

	public boolean checkLimitGiftInfo(String giftId) {
		return request("get", "jabber:moblove:gift:limit", "giftid", giftId);
	}

	public boolean checkMyAppointment() {
		return request("get", "jabber:iq:moblove:check:my:appointment");
	}

	public boolean checkPlazaAnimationState(String group, String orgId) {
		return request("get", "jabber:iq:moblove:check:plaza:animation:state", "by", group, "id", orgId);
	}

	public boolean cleanSceneSnapshot() {
		return request("set", "jabber:iq:moblove:clean:scene:snapshot");
	}

	public boolean consumeGift(int giftType, String giftId, String cheater, net.dalrira.LogisticsInfo info) {
		return request("set", "jabber:iq:moblove:consume:gift", "gifttype", giftType, "giftid", giftId, "cheater", cheater, "info", info);
	}

	public boolean createOrganization(net.dalrira.OrganizationEditReq organizationEditReq) {
		return request("set", "jabber:iq:organizations:create", "organizationeditreq", organizationEditReq);
	}

	public boolean delUserBlackList(String jid) {
		return request("set", "jabber:iq:moblove:del:user:black:list", "jid", jid);
	}

	public boolean deletMyAppointments(java.util.ArrayList<String> removeIds, boolean isRemoveAll) {
		return request("set", "jabber:iq:moblove:delet:my:appointments", "removeids", removeIds, "isremoveall", isRemoveAll);
	}

	public boolean deleteMyConsumptionRecords(boolean isDeleteTmpFile) {
		return request("set", "jabber:iq:moblove:delete:my:consumption:records", "isdeletetmpfile", isDeleteTmpFile);
	}

	public boolean deletePraise(String id) {
		return request("set", "jabber:iq:moblove:delete:praise", "id", id);
	}

	public boolean deletePurchaseInfoList() {
		return request("set", "jabber:iq:moblove:delete:purchase:info:list");
	}

	public boolean deleteToMeFavorite(String jid, String type) {
		return request("set", "jabber:iq:moblove:delete:to:me:favorite", "jid", jid, "type", type);
	}

	public boolean editOrganization(net.dalrira.OrganizationEditReq organizationEditReq) {
		return request("set", "jabber:iq:organizations:edit", "organizationeditreq", organizationEditReq);
	}

	public boolean endAllDatingTask() {
		return request("set", "jabber:iq:moblove:end:all:dating:task");
	}

	public boolean enterAventureRoom() {
		return request("set", "jabber:iq:moblove:enter:aventure:room");
	}

	public boolean enterChatRoom(String roomName, String ownerName, String topic, String password, boolean autoAccept) {
		return request("set", "jabber:iq:moblove:enter:chat:room", "roomname", roomName, "ownername", ownerName, "topic", topic, "password", password, "autoaccept", autoAccept);
	}

	public boolean enterChatRoomWithJid(String jid) {
		return request("set", "jabber:iq:moblove:enter:chat:room:with:jid", "jid", jid);
	}

	public boolean enterChatRoomWithJid(String jid, boolean autoAccept) {
		return request("set", "jabber:iq:moblove:enter:chat:room:with:jid", "jid", jid, "autoaccept", autoAccept);
	}

	public boolean exitAventureRoom() {
		return request("set", "jabber:iq:moblove:exit:aventure:room");
	}

	public boolean exitChatRoom(String roomid, String username, String ownerName) {
		return request("set", "jabber:iq:moblove:exit:chat:room", "roomid", roomid, "username", username, "ownername", ownerName);
	}

	public boolean favoriteOperation(boolean isAdd, String jid) {
		return request("set", "jabber:iq:moblove:favorite:operation", "isadd", isAdd, "jid", jid);
	}

	public boolean findAventure() {
		return request("get", "jabber:iq:moblove:find:aventure");
	}

	public boolean getAddSpical(String sprite) {
		return request("get", "jabber:iq:moblove:favorites:add:special", "sprite", sprite);
	}

	public boolean getAdvertisePackage() {
		return request("get", "jabber:iq:moblove:get:advertise:package");
	}

	public boolean getAdvertisePeople() {
		return request("get", "jabber:iq:moblove:get:advertise:people");
	}

	public boolean getAllOrganization(int start, int count) {
		return request("get", "jabber:iq:organizations:getall", "start", start, "count", count);
	}

	public boolean getAllSceneInfo() {
		return request("get", "jabber:iq:moblove:get:all:scene:info");
	}

	public boolean getBuyDatingScenceIQ(String version) {
		return request("get", "jabber:iq:dating:backgrounds:buy", "version", version);
	}

	public boolean getChatRoomBgList(String roomId) {
		return request("get", "jabber:iq:moblove:get:chat:room:bg:list", "roomid", roomId);
	}

	public boolean getChatRoomInfo(String roomId) {
		return request("get", "jabber:iq:moblove:get:chat:room:info", "roomid", roomId);
	}

	public boolean getChatRoomUsers(boolean isRoomList, String roomId, String roominfo) {
		return request("get", "jabber:iq:moblove:get:chat:room:users", "isroomlist", isRoomList, "roomid", roomId, "roominfo", roominfo);
	}

	public boolean getClearMyPointsHistory() {
		return request("get", "jabber:iq:moblove:get:clear:my:points:history");
	}

	public boolean getCommonTips() {
		return request("get", "jabber:iq:moblove:get:common:tips");
	}

	public boolean getCurrentBuyPropsInfo(String type) {
		return request("get", "jabber:iq:moblove:get:current:buy:props:info", "type", type);
	}

	public boolean getDatingChatFaceIQ() {
		return request("get", "jabber:face:list");
	}

	public boolean getDatingScenceIQ(String action) {
		return request("get", "jabber:iq:dating:backgrounds:list", "action", action);
	}

	public boolean getDelSpical(String sprite) {
		return request("get", "jabber:iq:moblove:favorites:del:special", "sprite", sprite);
	}

	public boolean getFlowerBallRanking() {
		return request("get", "jabber:iq:flowerball:ranking");
	}

	public boolean getFlowerBallTrends(int start, int count) {
		return request("get", "jabber:iq:flowerball:trends:get", "start", start, "count", count);
	}

	public boolean getFreeGoldPackage() {
		return request("get", "jabber:iq:moblove:get:free:gold:package");
	}

	/** The global ranking by popularity (rankType 0) or glamour (1), places start to end. */
	public boolean getGlobalRankingList(int rankType, String start, String end) {
		return request("get", rankType == 0 ? "jabber:iq:moblove:ranking:popular:total" : "jabber:iq:moblove:ranking:glamour:total",
				"start", start, "end", end);
	}

	public boolean getGoldPackage() {
		return request("get", "jabber:iq:moblove:get:gold:package");
	}

	public boolean getHallOfFameForGroupList(String start, String count) {
		return request("get", "jabber:iq:moblove:hall:of:fame:list:level", "start", start, "count", count);
	}

	public boolean getHallOfFameList(String start, String count) {
		return request("get", "jabber:iq:moblove:hall:of:fame:list", "start", start, "count", count);
	}

	public boolean getHonorsList(String jid) {
		return request("get", "jabber:iq:moblove:honors:list", "jid", jid);
	}

	public boolean getInviteCode() {
		return request("get", "jabber:talrera:invite");
	}

	public boolean getKickoutPackage() {
		return request("get", "jabber:iq:moblove:get:kickout:package");
	}

	public boolean getMarryGifts(String type, String token) {
		return request("get", "jabber:iq:moblove:get:marry:gifts", "type", type, "token", token);
	}

	public boolean getMeachLife(String jid) {
		return request("get", "jabber:iq:moblove:mymeachlife", "jid", jid);
	}

	public boolean getMulUserInfoList(java.util.ArrayList<String> jidlist) {
		return request("get", "jabber:iq:moblove:get:mul:user:info:list", "jidlist", jidlist);
	}

	public boolean getMyAppointment(String nums, String startDate, boolean isReplace, String status, java.util.ArrayList<String> dates) {
		return request("get", "jabber:iq:moblove:get:my:appointment", "nums", nums, "startdate", startDate, "isreplace", isReplace, "status", status, "dates", dates);
	}

	public boolean getMyConsumptionRecords(boolean isRefresh, String token, int startDate, int count) {
		return request("get", "jabber:iq:moblove:get:my:consumption:records", "isrefresh", isRefresh, "token", token, "startdate", startDate, "count", count);
	}

	public boolean getMyFavoriteList(int start, int count) {
		return request("get", "jabber:iq:moblove:get:my:favorite:list", "start", start, "count", count);
	}

	public boolean getMyGifts(String isLimitGift) {
		return request("get", "jabber:iq:moblove:get:my:gifts", "islimitgift", isLimitGift);
	}

	public boolean getMyPoints() {
		return request("get", "jabber:iq:moblove:get:my:points");
	}

	public boolean getMyPointsHistory(int startDate, int count) {
		return request("get", "jabber:iq:moblove:get:my:points:history", "startdate", startDate, "count", count);
	}

	public boolean getMyProps() {
		return request("get", "jabber:iq:moblove:get:my:props");
	}

	public boolean getNewDatingPartner() {
		return request("get", "jabber:iq:dating:get:partner");
	}

	public boolean getOrganizationAwardCeremony() {
		return request("get", "jabber:iq:organizations:award:ceremony");
	}

	public boolean getOrganizationHonors(String orgId) {
		return request("get", "jabber:iq:moblove:orghonors:list", "jid", orgId);
	}

	public boolean getOrganizationMemberList(int start, int count, String orgId, int type) {
		return request("get", "jabber:iq:organizations:members:list", "start", start, "count", count, "orgid", orgId, "type", type);
	}

	public boolean getOrganizationRecommendBackgrouds() {
		return request("get", "jabber:iq:organizations:recommend:backgrounds");
	}

	public boolean getOrganizationReqlist(int start, int count) {
		return request("get", "jabber:iq:organizations:reqlist", "start", start, "count", count);
	}

	public boolean getOrganizationSpecificQuery(String orgId) {
		return request("get", "jabber:iq:organizations:specific:query", "orgid", orgId);
	}

	public boolean getPlazaOrgPriceList() {
		return request("get", "jabber:iq:plaza:org:price:list");
	}

	public boolean getPlazaTruewordsRecommend() {
		return request("get", "jabber:iq:plaza:truewords:recommend");
	}

	public boolean getPresencePackage() {
		return request("get", "jabber:iq:moblove:get:presence:package");
	}

	public boolean getPrivacyStatus() {
		return request("get", "jabber:iq:moblove:get:privacy:status");
	}

	public boolean getPrivilegeStatus() {
		return request("get", "jabber:iq:moblove:get:privilege:status");
	}

	public boolean getProfessionalList() {
		return request("get", "jabber:iq:moblove:get:professional:list");
	}

	public boolean getPropsMallList() {
		return request("get", "jabber:iq:moblove:get:props:mall:list");
	}

	public boolean getPurchaseInfoList() {
		return request("get", "jabber:iq:moblove:get:purchase:info:list");
	}

	public boolean getRankDataIq(net.dalrira.RankData data, String start, String end) {
		return request("get", "jabber:iq:moblove:rankingnew:list", "data", data, "prams1", start, "prams2", end);
	}

	public boolean getRankingList(int rankType, String type, String offset) {
		return request("get", "jabber:iq:moblove:get:ranking:list", "ranktype", rankType, "type", type, "offset", offset);
	}

	public boolean getRecommendDateUser() {
		return request("get", "jabber:iq:moblove:get:recommend:date:user");
	}

	public boolean getSpecUserOfFame(String jid) {
		return request("get", "jabber:iq:moblove:hall:of:fame:spec", "jid", jid);
	}

	public boolean getStrikeTips() {
		return request("get", "jabber:iq:moblove:get:strike:tips");
	}

	public boolean getSubRecommendList() {
		return request("get", "jabber:iq:moblove:get:sub:recommend:list");
	}

	public boolean getSubscritionList(String cheater) {
		return request("get", "jabber:iq:moblove:get:subscrition:list", "cheater", cheater);
	}

	public boolean getUserBlackList(String start, String count) {
		return request("get", "jabber:iq:moblove:get:user:black:list", "start", start, "count", count);
	}

	public boolean getUserInterestList() {
		return request("get", "jabber:iq:moblove:get:user:interest:list");
	}

	public boolean getUserPraiseList(String jid, String start, String count) {
		return request("get", "jabber:iq:moblove:get:user:praise:list", "jid", jid, "start", start, "count", count);
	}

	public boolean getUsersNearBy(String sex, String age, String city, String extra) {
		return request("get", "jabber:iq:search:nearby", "sex", sex, "age", age, "city", city, "extra", extra);
	}

	public boolean getUsersOnline(String start, String count, String extra) {
		return request("get", "jabber:search:users:online", "start", start, "count", count, "extra", extra);
	}

	public boolean getVipPackage() {
		return request("get", "jabber:iq:moblove:get:vip:package");
	}

	public boolean getWeiboReward(boolean isFriend, boolean isQQ, net.dalrira.SnsData snsData) {
		return request("get", "jabber:iq:moblove:get:weibo:reward", "isfriend", isFriend, "isqq", isQQ, "snsdata", snsData);
	}

	public boolean giveGift(String jid, String giftId, boolean isLimitGift) {
		return request("set", "jabber:iq:moblove:give:gift", "jid", jid, "giftid", giftId, "islimitgift", isLimitGift);
	}

	public boolean giveVip(String cheater, String price) {
		return request("set", "jabber:iq:moblove:give:vip", "cheater", cheater, "price", price);
	}

	public boolean goldeggHit(String jid) {
		return request("set", "jabber:iq:moblove:goldegg:hit", "jid", jid);
	}

	public boolean increamPlazaVoiceCount(String by, String voiceId, String jid) {
		return request("set", "jabber:iq:plaza:voice:listen", "by", by, "voiceid", voiceId, "jid", jid);
	}

	public boolean initSecretaryMessage() {
		return request("set", "jabber:iq:moblove:init:secretary:message");
	}

	public boolean inviteSombody(String jid, String invitationMsg) {
		return request("set", "jabber:iq:moblove:invite:sombody", "jid", jid, "invitationmsg", invitationMsg);
	}

	public boolean kickoutSomeone(String cheater) {
		return request("set", "jabber:iq:moblove:kickout:someone", "cheater", cheater);
	}

	public boolean loginPlaza(String os, String clientVersion, String language, String arg3, Object arg4) {
		return request("set", "jabber:iq:moblove:login:plaza", "os", os, "clientversion", clientVersion, "language", language, "arg3", arg3, "arg4", arg4);
	}

	public boolean lotteryDraw() {
		return request("set", "jabber:iq:eventaward:open");
	}

	public boolean magicShow() {
		return request("set", "jabber:iq:plaza:magicshow:llist2");
	}

	public boolean modifyMyInfo(com.elvavan.cnmeach.module.personalinfo.User user) {
		return request("set", "jabber:iq:moblove:modify:my:info", "user", user);
	}

	public boolean modifyMyInfo(com.elvavan.cnmeach.module.personalinfo.User user, int actionType) {
		return request("set", "jabber:iq:moblove:modify:my:info", "user", user, "actiontype", actionType);
	}

	public boolean modifyMyPhotos(com.elvavan.cnmeach.module.personalinfo.User user) {
		return request("set", "jabber:iq:moblove:modify:my:photos", "user", user, "photos", user.getPhotos());
	}

	public boolean onGetAddSwornMember(String swornId, java.util.ArrayList<String> users) {
		return request("get", "jabber:moblove:intimate:addmember", "swornid", swornId, "users", users);
	}

	public boolean onGetCanWithMeSwornPerson(String by, String start, String operation) {
		return request("get", "jabber:moblove:intimate:validusers", "by", by, "start", start, "operation", operation);
	}

	public boolean onGetMyInticateFriendList(String by, String start) {
		return request("get", "jabber:moblove:intimate:toots", "by", by, "start", start);
	}

	public boolean onGetPlazaFlowerPriceInfo() {
		return request("get", "jabber:iq:plaza:voice:favor:pricelist");
	}

	public boolean onGetPlazaSenderFlowerListInfo(String msgId, String orgId) {
		return request("get", "jabber:iq:plaza:voice:favor:userlist", "by", msgId, "start", orgId);
	}

	public boolean onGetRequestCancelSwronIntive(String intimateId) {
		return request("get", "jabber:moblove:intimate:cancel", "by", intimateId);
	}

	public boolean onGetRequstWithMyFriendSworn(java.util.ArrayList<String> users) {
		return request("get", "jabber:moblove:intimate:invite", "users", users);
	}

	public boolean onGetSwornCondition() {
		return request("get", "jabber:moblove:intimate:restrict");
	}

	public boolean organizationSigned() {
		return request("set", "jabber:iq:organizations:signed");
	}

	public boolean pickLoveBall() {
		return request("set", "jabber:iq:chance:add");
	}

	public boolean plazaExit(String orgId) {
		return request("set", "jabber:iq:plaza:exit", "orgid", orgId);
	}

	public boolean plazaExitSpecOrg(String orgId) {
		return request("set", "jabber:iq:plaza:exit", "orgid", orgId);
	}

	public boolean praisePlazaVoice(String voiceId, String by, String jid) {
		return request("set", "jabber:iq:plaza:voice:praise", "jid", jid, "by", by, "voiceid", voiceId);
	}

	public boolean praiseUser(String jid, String byType, String optionId) {
		return request("set", "jabber:iq:moblove:praise:user", "jid", jid, "bytype", byType, "optionid", optionId);
	}

	public boolean publish(boolean isAnonymous, String msg, java.util.ArrayList<String> jids, String bg, net.dalrira.MagicReq cmd, String content, net.dalrira.TrueWordAsk challenge, net.dalrira.TruwWordAnswer answer, net.dalrira.TweetGame game, String type, String tweetId) {
		return request("set", "jabber:iq:moblove:publish", "isanonymous", isAnonymous, "msg", msg, "jids", jids, "bg", bg, "cmd", cmd, "content", content, "challenge", challenge, "answer", answer, "game", game, "type", type, "tweetid", tweetId);
	}

	public boolean publish(boolean isAnonymous, String msg, java.util.ArrayList<String> jids, String bg, net.dalrira.MagicReq cmd, String content, net.dalrira.TrueWordAsk challenge, net.dalrira.TruwWordAnswer answer, net.dalrira.TweetGame game, String type, String tweetId, String actionId) {
		return request("set", "jabber:iq:moblove:publish", "isanonymous", isAnonymous, "msg", msg, "jids", jids, "bg", bg, "cmd", cmd, "content", content, "challenge", challenge, "answer", answer, "game", game, "type", type, "tweetid", tweetId, "actionid", actionId);
	}

	public boolean redPackageHit(String jid) {
		return request("set", "jabber:iq:moblove:red:package:hit", "jid", jid);
	}

	public boolean refuseInvitation(String inviter) {
		return request("set", "jabber:iq:moblove:refuse:invitation", "inviter", inviter);
	}

	public boolean reportUser(String jid, String by, String extra, boolean isInChatRoom, String roomId, String ticket) {
		return request("set", "jabber:iq:moblove:report:user", "jid", jid, "by", by, "extra", extra, "isinchatroom", isInChatRoom, "roomid", roomId, "ticket", ticket);
	}

	public boolean request360Reward() {
		return request("set", "jabber:moblove:operation:360regreward");
	}

	public boolean requestActivityVote(String eventUrl, String jid) {
		return request("set", "jabber:iq:meachact:join", "type", eventUrl, "by", jid);
	}

	public boolean requestAddOrganizationBlackList(String jid) {
		return request("set", "jabber:iq:organizations:blacklist:add", "cheater", jid);
	}

	public boolean requestAgreeSwornInvite(String intimateId, String action) {
		return request("set", "jabber:moblove:intimate:reply", "type", intimateId, "by", action);
	}

	public boolean requestApprenticeListByJid(String apprenticeIdToken, int start, int limit) {
		return request("get", "jabber:iq:apprentice:list:other", "apprenticeidtoken", apprenticeIdToken, "start", start, "limit", limit);
	}

	public boolean requestApprenticeToGraduate(String apprenticeToken) {
		return request("get", "jabber:iq:moblove:apprentice:to:graduate", "apprenticetoken", apprenticeToken);
	}

	public boolean requestBindEmailSendAgain() {
		return request("set", "jabber:iq:email:sendagain");
	}

	public boolean requestBindUserEmailStatusIq(String bindType, String bindCount) {
		return request("set", "jabber:iq:email:bind", "bindtype", bindType, "bindcount", bindCount);
	}

	public boolean requestBindUserSinaWeiboStatus(String id, String accessToken) {
		return request("set", "jabber:iq:weibo:sina:bind", "id", id, "accesstoken", accessToken);
	}

	public boolean requestBuyInvitation(int id, String castType) {
		return request("set", "jabber:moblove:marriage:invitation:buy", "id", id, "casttype", castType);
	}

	public boolean requestBuyLuckHeart(net.dalrira.LuckHeart luckHeart) {
		return request("set", "jabber:iq:moblove:buy:luck:heart", "luckheart", luckHeart);
	}

	public boolean requestBuyRecommendedBackground(String backgroundId) {
		return request("set", "jabber:iq:vcard:backgrounds:buy", "backgroundid", backgroundId);
	}

	public boolean requestCancelDivorce(String marryId) {
		return request("set", "jabber:moblove:marriage:divorce:cancel", "cheater", marryId);
	}

	public boolean requestCancelVAuthetication() {
		return request("set", "jabber:iq:moblove:cancel:v:authetication");
	}

	public boolean requestChargeIndexInfo() {
		return request("get", "jabber:moblove:charge:home");
	}

	public boolean requestChooiceCard(String cardIndex) {
		return request("get", "jabber:moblove:turncard:commit", "type", cardIndex);
	}

	public boolean requestCityLocation(String cityName) {
		return request("get", "jabber:talrera:location:area", "i", cityName);
	}

	public boolean requestCustomGiftBackground(String user) {
		return request("get", "jabber:moblove:gift:custom:backpic", "user", user);
	}

	public boolean requestCustomGiftDetailInfo(String token) {
		return request("get", "jabber:moblove:gift:custom:detail", "token", token);
	}

	public boolean requestCustomGiftList(String type, String count, String user) {
		return request("get", "jabber:moblove:gift:custom:list", "type", type, "count", count, "user", user);
	}

	public boolean requestDeleteHydrangeaBall(String ballId, String cheater) {
		return request("set", "jabber:iq:moblove:delete:hydrangea:ball", "ballid", ballId, "cheater", cheater);
	}

	public boolean requestDivorce(String jid, boolean isForced) {
		return request("set", "jabber:moblove:marriage:divorce", "jid", jid, "ismale", isForced);
	}

	public boolean requestEditPersonIntro(String content) {
		return request("set", "jabber:iq:moblove:individual:edit", "content", content);
	}

	public boolean requestEffectiveProp(String fid, String bid) {
		return request("set", "jabber:iq:moblove:bag:effective", "fid", fid, "bid", bid);
	}

	public boolean requestExitChooiceCard() {
		return request("set", "jabber:moblove:turncard:exit");
	}

	public boolean requestExitWedding(String jid) {
		return request("set", "jabber:moblove:wedding:exit", "jid", jid);
	}

	public boolean requestExitsSworn(String intimateId) {
		return request("set", "jabber:moblove:intimate:quit", "by", intimateId);
	}

	public boolean requestFastInviteData() {
		return request("set", "jabber:moblove:marriage:quickinv:list");
	}

	public boolean requestFireApprentice(String apprenticeToken, boolean otherActivity) {
		return request("set", "jabber:iq:moblove:fire:apprentice", "apprenticetoken", apprenticeToken, "otheractivity", otherActivity);
	}

	public boolean requestFireMaster(boolean expiredMaster) {
		return request("set", "jabber:iq:moblove:fire:master", "expiredmaster", expiredMaster);
	}

	public boolean requestFreeLoveBallCount() {
		return request("get", "jabber:iq:chance:remain");
	}

	public boolean requestGetDatingProfile() {
		return request("get", "jabber:iq:dating:infor:query");
	}

	public boolean requestGetInvication(String marryId) {
		return request("get", "jabber:moblove:marriage:invitation:request", "cheater", marryId);
	}

	public boolean requestGetJinLanTotem(String swornId) {
		return request("get", "jabber:moblove:intimate:totem", "jid", swornId);
	}

	public boolean requestGetJoinWeddingPaoMaDeng(String weddingId) {
		return request("get", "jabber:moblove:wedding:animsg:all", "weddingid", weddingId);
	}

	public boolean requestGetKgePersonal(String jid, String gameId, String type) {
		return request("get", "jabber:iq:plaza:songs:list", "jid", jid, "gameid", gameId, "type", type);
	}

	public boolean requestGetKgeRank(String type, String count) {
		return request("get", "jabber:iq:kgerank:users", "type", type, "count", count);
	}

	public boolean requestGetLoginAward() {
		return request("get", "jabber:iq:moblove:login:award:take");
	}

	public boolean requestGetMyHydrangeaBallList() {
		return request("get", "jabber:iq:moblove:get:my:hydrangea:ball:list");
	}

	public boolean requestGetOrgnizationVip(String orgId) {
		return request("get", "jabber:iq:organizations:visitant", "orgid", orgId);
	}

	public boolean requestGetRecommendOrg() {
		return request("get", "jabber:iq:organizations:recommend");
	}

	public boolean requestGetSearchOrg(String start, String count, String keyword) {
		return request("get", "jabber:iq:organizations:search", "start", start, "count", count, "keyword", keyword);
	}

	public boolean requestGetSwornBroken(String swornId) {
		return request("get", "jabber:moblove:intimate:broken", "swornid", swornId);
	}

	public boolean requestGetSwornComplete(String swornId) {
		return request("get", "jabber:moblove:intimate:finish", "swornid", swornId);
	}

	public boolean requestGetSwornRedPacket(String swornId) {
		return request("get", "jabber:moblove:intimate:envelope", "swornid", swornId);
	}

	public boolean requestGetSwornStyle(String styleId, String swornId) {
		return request("get", "jabber:moblove:intimate:rite", "styleid", styleId, "swornid", swornId);
	}

	public boolean requestGetUserPhoto(String jid) {
		return request("get", "jabber:iq:moblove:vcard:photos", "jid", jid);
	}

	public boolean requestHandleTheApprenticeBeg(String apprenticeToken, String beg, String childType) {
		return request("set", "jabber:iq:moblove:handle:the:apprentice:beg", "apprenticetoken", apprenticeToken, "beg", beg, "childtype", childType);
	}

	public boolean requestHorseMatchMyRecord(String type, String offset) {
		return request("get", "jabber:moblove:horsematch:record", "type", type, "offset", offset);
	}

	public boolean requestHorseMatchRank(String type, String count) {
		return request("get", "jabber:moblove:horsematch:rank", "type", type, "count", count);
	}

	public boolean requestHorseMatchState(String orgId, String matchId) {
		return request("get", "jabber:moblove:horsematch:status", "type", orgId, "user", matchId);
	}

	public boolean requestHorseMatchTakeStakein(String jid, String by, String match) {
		return request("get", "jabber:moblove:horsematch:stakein", "jid", jid, "by", by, "match", match);
	}

	public boolean requestInvateUserToOrganization(String jid) {
		return request("set", "jabber:iq:organizations:invite", "cheater", jid);
	}

	public boolean requestInvitationInfo() {
		return request("set", "jabber:moblove:marriage:invitation:price");
	}

	public boolean requestInviteGuests(java.util.ArrayList<com.elvavan.cnmeach.module.personalinfo.User> users, String specialfav, String famous, String orgmembers, String marryId) {
		return request("set", "jabber:moblove:marriage:invitation:send", "users", users, "specialfav", specialfav, "famous", famous, "orgmembers", orgmembers, "marryid", marryId);
	}

	public boolean requestJoinChooiceCard() {
		return request("set", "jabber:moblove:turncard:join");
	}

	public boolean requestJoinWedding(String jid) {
		return request("set", "jabber:moblove:wedding:join", "jid", jid);
	}

	public boolean requestLikePeople(String start, String count, String sex) {
		return request("get", "jabber:iq:recmmend:interest", "type", start, "count", count, "jid", sex);
	}

	public boolean requestLocationAll() {
		return request("get", "jabber:talrera:location:area:all");
	}

	public boolean requestLockLoveBall(String ballId) {
		return request("set", "jabber:iq:flowerball:pickup:lock", "jid", ballId);
	}

	public boolean requestLookOverInvication(String marryId) {
		return request("get", "jabber:moblove:marriage:invitation:datail", "content", marryId);
	}

	public boolean requestLookSincerityStone(String jid) {
		return request("get", "jabber:moblove:marriage:stone:info", "cheater", jid);
	}

	public boolean requestLotterying() {
		return request("set", "jabber:iq:moblove:lotterying");
	}

	public boolean requestLoveHomeInfo(String start, String count) {
		return request("get", "jabber:moblove:marriage:lovezone:dynamic:list", "start", start, "count", count);
	}

	public boolean requestLoveHugOrKiss(String jid, String type, String anim) {
		return request("set", "jabber:moblove:marriage:heating", "type", jid, "content", type, "cheater", anim);
	}

	public boolean requestLuckHeartPriceList() {
		return request("get", "jabber:iq:chance:useprop:list");
	}

	public boolean requestMadeSincerityStone(int level, String jid) {
		return request("set", "jabber:moblove:marriage:stone:make", "type", level, "cheater", jid);
	}

	public boolean requestMarryInfo(String jid, boolean isMale) {
		return request("get", "jabber:moblove:marriage:lovezone", "jid", jid, "ismale", isMale);
	}

	public boolean requestMarryPropsList() {
		return request("get", "jabber:moblove:marriage:props:list");
	}

	public boolean requestMarryStatus(String marryId) {
		return request("get", "jabber:moblove:marriage:data", "cheater", marryId);
	}

	public boolean requestMasterAndApprenticeStatus() {
		return request("get", "jabber:iq:moblove:master:and:apprentice:status");
	}

	public boolean requestMyApprenticeInformation(String apprenticeIdToken) {
		return request("get", "jabber:iq:moblove:my:apprentice:information", "apprenticeidtoken", apprenticeIdToken);
	}

	public boolean requestMyApprenticeList(String extra, int start, int limit, boolean isOnline, boolean isViewMyWuYouList, boolean isTaskOver) {
		return request("get", "jabber:iq:moblove:my:apprentice:list", "extra", extra, "start", start, "limit", limit, "isonline", isOnline, "isviewmywuyoulist", isViewMyWuYouList, "istaskover", isTaskOver);
	}

	public boolean requestMyAttentionSetting(String jid) {
		return request("get", "jabber:moblove:loveprotect:setting:get", "jid", jid);
	}

	public boolean requestMyInfo(String jid) {
		return request("get", "jabber:iq:moblove:uservcard1", "jid", jid);
	}

	public boolean requestMyMasterInformation() {
		return request("get", "jabber:iq:moblove:my:master:information");
	}

	public boolean requestMyselfLocation() {
		return request("get", "jabber:talrera:get:location");
	}

	public boolean requestNewPeople(String start, String count, String sex) {
		return request("get", "jabber:iq:recmmend:latest", "type", start, "count", count, "jid", sex);
	}

	public boolean requestOptionalPraise(int count, String sex) {
		return request("set", "jabber:iq:moblove:optional:praise", "count", count, "sex", sex);
	}

	public boolean requestOrganizationActiveRank(String startPosition, String countSize) {
		return request("get", "jabber:iq:organizations:orgrank:active", "startposition", startPosition, "countsize", countSize);
	}

	public boolean requestOrganizationAllRank(String startPosition, String countSize) {
		return request("get", "jabber:iq:organizations:rank:getall", "startposition", startPosition, "countsize", countSize);
	}

	public boolean requestOrganizationBlackList(String startPosition, String countSize) {
		return request("get", "jabber:iq:organizations:blacklist:get", "startposition", startPosition, "countsize", countSize);
	}

	public boolean requestOrganizationFundsList(String orgId, int startPosition, int countSize) {
		return request("get", "jabber:iq:organizations:fundgold:list", "cheater", orgId, "startposition", startPosition, "countsize", countSize);
	}

	public boolean requestOrganizationHotRank(String startPosition, String countSize) {
		return request("get", "jabber:iq:organizations:orgrank:flowers", "startposition", startPosition, "countsize", countSize);
	}

	public boolean requestOrganizationPlazaShutUp(String jid) {
		return request("set", "jabber:iq:organizations:forbid:speak", "cheater", jid);
	}

	public boolean requestOrganizationRequestTouTiao(String type, String startPosition, String countSize) {
		return request("set", "jabber:iq:organizations:rank:headline:apply", "type", type, "startposition", startPosition, "countsize", countSize);
	}

	public boolean requestOrganizationTouTiaoThemes() {
		return request("get", "jabber:iq:organizations:rank:headline:themes");
	}

	public boolean requestOrganizationWeiWangRank(String startPosition, String countSize) {
		return request("get", "jabber:iq:organizations:orgrank:glory", "startposition", startPosition, "countsize", countSize);
	}

	public boolean requestPickUpHydrangeaBall(String ballId) {
		return request("set", "jabber:iq:moblove:pick:up:hydrangea:ball", "ballid", ballId);
	}

	public boolean requestPlazaSendFlower(net.dalrira.PlazaSendFlowerInfo info) {
		return request("set", "jabber:iq:plaza:voice:favor", "info", info);
	}

	public boolean requestPropose(String jid, String styleId, String dressId, String ringId, String backgroundId, String giftId) {
		return request("set", "jabber:moblove:marriage:request:send", "jid", jid, "style", styleId, "dress", dressId, "ring", ringId, "background", backgroundId, "gift", giftId);
	}

	public boolean requestProposeDetail(String jid, String marryJid) {
		return request("get", "jabber:moblove:marriage:request:info", "login", jid, "cheater", marryJid);
	}

	public boolean requestPublishOrganizationNotice(String content) {
		return request("set", "jabber:iq:organizations:notice", "content", content);
	}

	public boolean requestQueryHydrangeaBall(net.dalrira.Ball ball) {
		return request("get", "jabber:iq:moblove:query:hydrangea:ball", "ball", ball);
	}

	public boolean requestReceiveGiftDetailInfo(String giftType, String days) {
		return request("set", "jabber:iq:moblove:receive:gift:detail:info", "gifttype", giftType, "days", days);
	}

	public boolean requestRecommendedBackground() {
		return request("set", "jabber:iq:vcard:recommend:backgrounds");
	}

	public boolean requestRemoveOrganizationBlackList(String jid) {
		return request("set", "jabber:iq:organizations:blacklist:del", "cheater", jid);
	}

	public boolean requestRequestSincerityStoneUserList() {
		return request("get", "jabber:moblove:marriage:stone:users");
	}

	public boolean requestRequestSubmitWeddingCer(String content, String auth, String ticket, int mode, java.util.ArrayList<com.elvavan.cnmeach.module.personalinfo.User> guests, String login, String weddingName, String cup, String honeymoon, com.elvavan.cnmeach.module.personalinfo.User husb, com.elvavan.cnmeach.module.personalinfo.User wife, String cheater) {
		return request("get", "jabber:moblove:marriage:wedding:submit", "content", content, "auth", auth, "ticket", ticket, "mode", mode, "guests", guests, "login", login, "weddingname", weddingName, "cup", cup, "honeymoon", honeymoon, "husb", husb, "wife", wife, "cheater", cheater);
	}

	public boolean requestResetWeddingAction(String giftName, boolean isGuest, String marryId) {
		return request("set", "jabber:moblove:wedding:cd:reset", "content", giftName, "isequip", isGuest, "cheater", marryId);
	}

	public boolean requestResponseHydrangeaBall(net.dalrira.Ball ball) {
		return request("set", "jabber:iq:moblove:response:hydrangea:ball", "ball", ball);
	}

	public boolean requestResponsePropose(String marryId, String answer, String text, String voice) {
		return request("set", "jabber:moblove:marriage:response", "content", marryId, "cheater", answer, "login", text, "responsetype", voice);
	}

	public boolean requestRoomShareDucument(String roomId) {
		return request("set", "jabber:moblove:description:words", "roomid", roomId);
	}

	public boolean requestSaveDatingProfile(com.elvavan.cnmeach.common.util.datingmatches.pojo.DatingProfile profile) {
		return request("set", "jabber:iq:dating:infor:commit", "profile", profile);
	}

	public boolean requestSendGiftForHusbandAndWife(String giftToken, String weddingId, String isGift) {
		return request("set", "jabber:moblove:wedding:giftrain", "gifttoken", giftToken, "weddingid", weddingId, "isgift", isGift);
	}

	public boolean requestSendHydrangeaBallMsg(net.dalrira.Ball ball) {
		return request("set", "jabber:iq:moblove:send:hydrangea:ball:msg", "ball", ball);
	}

	public boolean requestSendLoveMsg(String text, String pic) {
		return request("set", "jabber:moblove:marriage:lovezone:dynamic:send", "contxt", text, "pic", pic);
	}

	public boolean requestSendWeddingChatMsg(String msgType, String text, String atUserJid, String marryId) {
		return request("set", "jabber:moblove:wedding:livemsg:send", "weddingjid", msgType, "roomname", text, "autoaccept", atUserJid, "content", marryId);
	}

	public boolean requestSendWeddingChatVoiceMsg(String msgType, String text, String atUserJid, String marryId, String fileId, String duration) {
		return request("set", "jabber:moblove:wedding:livemsg:send", "weddingjid", msgType, "roomname", text, "autoaccept", atUserJid, "content", marryId, "fileid", fileId, "duration", duration);
	}

	public boolean requestSendWeddingGiftForGuest(String userToken, String weddingId) {
		return request("set", "jabber:moblove:wedding:sendgift", "usertoken", userToken, "weddingid", weddingId);
	}

	public boolean requestSetOrModifySwornName(String content, String jid) {
		return request("set", "jabber:moblove:intimate:modname", "content", content, "jid", jid);
	}

	public boolean requestSetRankLocation(String orgId, String cityName) {
		return request("set", "jabber:talrera:set:location", "orgid", orgId, "y", cityName);
	}

	public boolean requestSetSwornRank(java.util.ArrayList<net.dalrira.Fellow> rankFellows, String swornId) {
		return request("set", "jabber:moblove:intimate:senority", "rankfellows", rankFellows, "swornid", swornId);
	}

	public boolean requestSetWeddingYesIDo(String content, String ticket, boolean isLocal, String timeDate) {
		return request("set", "jabber:moblove:wedding:confirm", "content", content, "ticket", ticket, "islocal", isLocal, "timedate", timeDate);
	}

	public boolean requestSettingMyAttention(String oid, String oType, String oMail, String oDress, String oPush) {
		return request("set", "jabber:moblove:loveprotect:setting:modify", "oid", oid, "otype", oType, "omail", oMail, "odress", oDress, "opush", oPush);
	}

	public boolean requestSubHorseMatchState(String jid) {
		return request("set", "jabber:moblove:horsematch:status:sub", "jid", jid);
	}

	public boolean requestSwornDetails(String by) {
		return request("set", "jabber:moblove:intimate:detail", "by", by);
	}

	public boolean requestTakeWeddingRedPacketAndSugar(String weddingId, String refuseSugar, String refuseRed) {
		return request("set", "jabber:moblove:wedding:giftrain:take", "weddingid", weddingId, "refusesugar", refuseSugar, "refusered", refuseRed);
	}

	public boolean requestTaskShareDucument(boolean isOrg) {
		return request("set", "jabber:moblove:description:words", "isorg", isOrg);
	}

	public boolean requestTheApprenticeBegList(int start, int size) {
		return request("get", "jabber:iq:moblove:the:apprentice:beg:list", "start", start, "size", size);
	}

	public boolean requestThrowHydrangeaBall(net.dalrira.Ball ball) {
		return request("set", "jabber:iq:moblove:throw:hydrangea:ball", "ball", ball);
	}

	public boolean requestUnBindUserSinaWeiboStatus() {
		return request("set", "jabber:iq:weibo:sina:unbind");
	}

	public boolean requestUnSubHorseMatchState(String jid) {
		return request("set", "jabber:moblove:horsematch:status:unsub", "jid", jid);
	}

	public boolean requestUserExtraInfo(String jid) {
		return request("get", "jabber:iq:moblove:user:extra:info", "jid", jid);
	}

	public boolean requestUserInfo(String jid) {
		return request("get", "jabber:iq:moblove:uservcard2", "jid", jid);
	}

	public boolean requestVAuthetication(String url, String smallurl, String index, String fileId) {
		return request("set", "jabber:iq:moblove:v:authetication", "url", url, "smallurl", smallurl, "index", index, "fileid", fileId);
	}

	public boolean requestVAutheticationState() {
		return request("set", "jabber:iq:moblove:v:authetication:state");
	}

	public boolean requestWeddingCerInfo(String cheater) {
		return request("get", "jabber:moblove:marriage:wedding:info", "cheater", cheater);
	}

	public boolean requestWeddingChangeRing(String weddingId, String content, String cheater) {
		return request("get", "jabber:moblove:wedding:ring:give", "weddingid", weddingId, "content", content, "cheater", cheater);
	}

	public boolean requestWeddingGiftInfo(String userToken) {
		return request("get", "jabber:moblove:wedding:gift:price", "usertoken", userToken);
	}

	public boolean requestWeddingGiftList(String cheater) {
		return request("get", "jabber:iq:marriage:gifts:list", "cheater", cheater);
	}

	public boolean requestWeddingGiftRank(String cheater) {
		return request("get", "jabber:iq:marriage:gifts:rank", "cheater", cheater);
	}

	public boolean requestWeddingGreetingPrice(String cheater) {
		return request("get", "jabber:moblove:wedding:greet:price", "cheater", cheater);
	}

	public boolean requestWeddingHistoryMsg(String wedId, String rsm, String jid, String index) {
		return request("get", "jabber:moblove:wedding:livemsg:list", "wedid", wedId, "rsm", rsm, "jid", jid, "index", index);
	}

	public boolean requestWeddingMeiLi(String marryId) {
		return request("get", "jabber:moblove:wedding:timeglamour", "cheater", marryId);
	}

	public boolean requestWeddingRedAndSugarNum(String cheater) {
		return request("get", "jabber:moblove:marriage:rain:freecount", "cheater", cheater);
	}

	public boolean requestZhiZunBanned(String cheater) {
		return request("set", "jabber:iq:plaza:speak:forbid", "cheater", cheater);
	}

	public boolean responseDivirce(String marryId, String yesOrNo) {
		return request("set", "jabber:moblove:marriage:divorce:response", "content", marryId, "cheater", yesOrNo);
	}

	public boolean respsonseServiceClientGetFlowerInfoSuccess() {
		return request("set", "jabber:iq:moblove:respsonse:service:client:get:flower:info:success");
	}

	public boolean searchMyFavoriteList(int start, String searchKey) {
		return request("get", "jabber:iq:moblove:search:my:favorite:list", "start", start, "searchkey", searchKey);
	}

	public boolean sendNewChatFaceIQ(net.dalrira.ChatFace newChatFace, String version) {
		return request("set", "jabber:iq:moblove:send:new:chat:face", "newchatface", newChatFace, "version", version);
	}

	public boolean sendPricelist() {
		return request("set", "jabber:iq:moblove:send:pricelist");
	}

	public boolean sendSystemInfo() {
		return request("set", "jabber:iq:moblove:send:system:info");
	}

	public boolean sendTalked(String name) {
		return request("set", "jabber:iq:moblove:send:talked", "name", name);
	}

	public boolean setDeleteVoiceFile() {
		return request("set", "jabber:iq:moblove:set:delete:voice:file");
	}

	public boolean setDndEnable(String dndStatus) {
		return request("set", "jabber:iq:moblove:set:dnd:enable", "dndstatus", dndStatus);
	}

	public boolean setFlowerBallTrendsExit() {
		return request("set", "jabber:iq:flowerball:trends:exit");
	}

	/** Asks the server to score an uploaded voice file (url as the upload answered). */
	public boolean setVoiceFileScore(String url, String enabled, String score) {
		return request("set", "jabber:iq:moblove:set:voice:file:score", "url", url, "enabled", enabled, "score", score);
	}

	public boolean setMarriageHeCi(String jid, String heci) {
		return request("set", "jabber:moblove:wedding:greet:send", "jid", jid, "heci", heci);
	}

	public boolean setNoteName(com.elvavan.cnmeach.module.personalinfo.User user) {
		return request("set", "jabber:iq:moblove:set:note:name", "user", user);
	}

	public boolean setOrganizationCochainmanAppoint(String jid) {
		return request("set", "jabber:iq:organizations:cochairman:appoint", "jid", jid);
	}

	public boolean setOrganizationCochainmanRelieve(String jid) {
		return request("set", "jabber:iq:organizations:cochairman:relieve", "jid", jid);
	}

	public boolean setOrganizationDissolve(String orgId) {
		return request("set", "jabber:iq:organizations:dissolve", "orgid", orgId);
	}

	public boolean setOrganizationExit(String orgId) {
		return request("set", "jabber:iq:organizations:exit", "orgid", orgId);
	}

	public boolean setOrganizationJion(String orgId) {
		return request("set", "jabber:iq:organizations:join", "orgid", orgId);
	}

	public boolean setOrganizationJionAgree(String orgId) {
		return request("set", "jabber:iq:organizations:join:agree", "orgid", orgId);
	}

	public boolean setOrganizationJionReject(String orgId, boolean isAll) {
		return request("set", "jabber:iq:organizations:join:reject", "orgid", orgId, "isall", isAll);
	}

	public boolean setOrganizationKickout(String jid) {
		return request("set", "jabber:iq:organizations:kickout", "jid", jid);
	}

	public boolean setPrivacyStatus(boolean onlineFlag, boolean hometownFlag, boolean ageFlag, boolean infoFlag, boolean friendsListFlag) {
		return request("set", "jabber:iq:moblove:set:privacy:status", "onlineflag", onlineFlag, "hometownflag", hometownFlag, "ageflag", ageFlag, "infoflag", infoFlag, "friendslistflag", friendsListFlag);
	}

	public boolean setReceiveVcardEnable(boolean isable) {
		return request("set", "jabber:iq:moblove:set:receive:vcard:enable", "isable", isable);
	}

	public boolean setSaveVoiceFile() {
		return request("set", "jabber:iq:moblove:set:save:voice:file");
	}

	public boolean setTitlesRequest(String title, boolean isSip24) {
		return request("set", "jabber:iq:moblove:set:titles", "title", title, "issip24", isSip24);
	}

	public boolean subscribePeople(String cheater) {
		return request("set", "jabber:iq:moblove:subscribe:people", "cheater", cheater);
	}

	public boolean transferPoints(String transferJid, long transferPoints) {
		return request("set", "jabber:iq:moblove:transfer:points", "transferjid", transferJid, "transferpoints", transferPoints);
	}

	public boolean tweetlist(int offSet, int count, int byType, String jid, String id) {
		return request("set", "jabber:iq:moblove:tweetlist", "offset", offSet, "count", count, "bytype", byType, "jid", jid, "id", id);
	}

	public boolean unSubscribePeople(String cheater) {
		return request("set", "jabber:iq:moblove:un:subscribe:people", "cheater", cheater);
	}

	public boolean updateLocationInfo() {
		return request("set", "jabber:iq:moblove:update:location:info", "lac", lac, "cellid", cellid, "lat", lat,
				"lng", lng, "clat", cdmaLat, "clng", cdmaLng, "bssid", bssid);
	}

	public boolean uploadRechargeInfo(int minusGem, String oemId, String oemToken) {
		return request("set", "jabber:iq:moblove:upload:recharge:info", "minusgem", minusGem, "oemid", oemId, "oemtoken", oemToken);
	}

	public boolean useHolyWater() {
		return request("set", "jabber:iq:chance:add:useprop");
	}

	public boolean xmppBuySceneIQ(String sceneId) throws IOException {
		return requestOrThrow("set", "moblove:chatsences:buy", "param1", sceneId);
	}

	public boolean xmppCarAddOilIQ(String oil) throws IOException {
		return requestOrThrow("set", "moblove:saddle:addgas", "oil", oil);
	}

	public boolean xmppChatSceneListIQ(String type, String count) throws IOException {
		return requestOrThrow("set", "moblove:chatsences:list", "type", type, "count", count);
	}

	public boolean xmppCheckFriendsVer(String version, int count) {
		return request("get", "jabber:iq:moblove:friends:ver", "version", version, "count", count);
	}

	public boolean xmppCheckUserInfoMass(java.util.ArrayList<String> jids) {
		return request("get", "jabber:iq:moblove:userinfo:mass", "jids", jids);
	}

	public boolean xmppClickEnterChatbarIQ(String chatBarId) throws IOException {
		return requestOrThrow("set", "chatbar:enter", "param1", chatBarId);
	}

	public boolean xmppDuimianF1ListIQ(String start, String count) throws IOException {
		return requestOrThrow("set", "moblove:saddle:rank:mileage", "param1", start, "param2", count);
	}

	public boolean xmppExitChatbarIQ(String chatBarId) throws IOException {
		return requestOrThrow("set", "chatbar:quit", "param1", chatBarId);
	}

	public boolean xmppFreeHongbaoTimeIQ() throws IOException {
		return requestOrThrow("set", "jabber:iq:organzations:free:redbag");
	}

	public boolean xmppGetChatbarAdInfoIQ() throws IOException {
		return requestOrThrow("get", "chatbar:abs");
	}

	public boolean xmppGetChatbarEnterUsersIQ(String chatBarId, String start) throws IOException {
		return requestOrThrow("get", "chatbar:member:list", "param1", chatBarId, "param2", start);
	}

	public boolean xmppGetChatbarListIQ(String tagId, String start, String count) throws IOException {
		return requestOrThrow("get", "chatbar:onlinebar:list", "param1", tagId, "param2", start, "param3", count);
	}

	public boolean xmppGetChatbarMsgListIQ(String chatBarId, String msgId, String count) throws IOException {
		return requestOrThrow("get", "chatbar:msg:list", "param1", chatBarId, "param2", msgId, "param3", count);
	}

	public boolean xmppGetHelpVideoIQ() throws IOException {
		return requestOrThrow("get", "jabber:moblve:media:fetch");
	}

	public boolean xmppGetHomeDataIQ() throws IOException {
		return requestOrThrow("get", "jabber:moblove:home:all");
	}

	public boolean xmppGetInterestedUserIQ(String gender, String start, String count) throws IOException {
		return requestOrThrow("get", "jabber:moblove:home:interest", "tag", gender, "count", start, "sign", count);
	}

	public boolean xmppGetLiTangWedInfo(String start, String count) {
		return request("get", "jabber:moblove:marriage:curweddings", "start", start, "count", count);
	}

	public boolean xmppGetMyHotListInfo() {
		return request("get", "jabber:iq:moblove:ranking:mydata");
	}

	public boolean xmppGetRecommendDataIQ() throws IOException {
		return requestOrThrow("get", "jabber:iq:moblove:recusers:lastlogin");
	}

	public boolean xmppGetRobotChatIQ() throws IOException {
		return requestOrThrow("get", "jabber:iq:robotmgr:getrobot");
	}

	public boolean xmppGetShareMsgConfigIQ(String chatBarId) throws IOException {
		return requestOrThrow("get", "chatbar:share:msg", "param1", chatBarId);
	}

	public boolean xmppGetSkillListIQ(String jid) throws IOException {
		return requestOrThrow("get", "jabber:moblove:skill:list", "jid", jid);
	}

	public boolean xmppGetVauthUserIQ(String tag, String count, String sign) throws IOException {
		return requestOrThrow("get", "jabber:moblve:vauth:users:latest", "tag", tag, "count", count, "sign", sign);
	}

	public boolean xmppGetXianghuGuanzhu(int offset, int count) {
		return request("get", "jabber:iq:moblove:friends", "offset", offset, "count", count);
	}

	public boolean xmppJieYiInfo(String offset, String pageSize) {
		return request("get", "jabber:moblove:intimate:list", "param1", offset, "param2", pageSize);
	}

	public boolean xmppJieYiRankList(String start, String pageSize) {
		return request("get", "jabber:moblove:intimate:record", "param1", start, "param2", pageSize);
	}

	public boolean xmppKgeHistoryList(String userJid, String startIndex, String count) {
		return request("get", "jabber:iq:plaza:songs:history", "datatag", userJid, "startindex", startIndex, "endindex", count);
	}

	public boolean xmppKickoutIQ(String jid, String chatBarId) throws IOException {
		return requestOrThrow("set", "chatbar:user:kick", "param1", jid, "param2", chatBarId);
	}

	public boolean xmppLastWeekTotalMileageListIQ(String timeline) throws IOException {
		return requestOrThrow("set", "moblove:saddle:rank:mileage:lastweek", "param1", timeline);
	}

	public boolean xmppRenmingOrgBoss(String jid) {
		return request("set", "jabber:iq:organzations:setadmin", "jid", jid);
	}

	public boolean xmppReportChatbarIQ(String chatBarId, String reason, String type) throws IOException {
		return requestOrThrow("set", "chatbar:report", "param1", chatBarId, "param2", reason, "param3", type);
	}

	public boolean xmppRequestGetMyProtectUserList() {
		return request("get", "jabber:moblove:loveprotect:list:out");
	}

	public boolean xmppRequestGetProtectInfo(String jid, String protector) {
		return request("get", "jabber:moblove:loveprotect:info", "i", jid, "token", protector);
	}

	public boolean xmppRequestGiftSendersRank(String jid, int startIndex, int endIndex) {
		return request("get", "jabber:iq:moblove:ranking:recvgifts", "jid", jid, "startindex", startIndex, "endindex", endIndex);
	}

	public boolean xmppRequestMiniVcard(String jid) {
		return request("get", "jabber:iq:moblove:minivcard", "jid", jid);
	}

	public boolean xmppRequestNewRechargeList() {
		return request("get", "jabber:moblove:charge:amount:list");
	}

	public boolean xmppRequestOrgZhaoMuInfo() {
		return request("get", "jabber:iq:organzations:recruit:home");
	}

	public boolean xmppRequestOrgZhaoMuListInfo(String start, String count) {
		return request("get", "jabber:iq:organzations:recruit:list", "start", start, "count", count);
	}

	public boolean xmppRequestProtectPriceList(int uId) {
		return request("get", "jabber:moblove:loveprotect:price", "uid", uId);
	}

	public boolean xmppRequestProtectorList(String jid) {
		return request("get", "jabber:moblove:loveprotect:list:in", "jid", jid);
	}

	public boolean xmppRequestRemoveProtect(String pjId, String pToken) {
		return request("set", "jabber:moblove:loveprotect:dissolve", "pjid", pjId, "ptoken", pToken);
	}

	public boolean xmppRequestSelfCenter() {
		return request("get", "jabber:iq:moblove:selfcenter");
	}

	public boolean xmppRequestUpgradeProtectLevel(String pid, String pToken) {
		return request("set", "jabber:moblove:loveprotect:upgrade", "pid", pid, "ptoken", pToken);
	}

	public boolean xmppRequestUseProtect(String token, String jid) {
		return request("set", "jabber:moblove:loveprotect:enable", "jid", jid, "token", token);
	}

	public boolean xmppSendChatbarMsgIQ(net.dalrira.Message msg) throws IOException {
		return requestOrThrow("set", "chatbar:msg:send", "msg", msg);
	}

	public boolean xmppSetChatType(String jid, boolean vaaValid) {
		return request("set", "jabber:iq:chat:settype", "jid", jid, "vaavalid", vaaValid);
	}

	public boolean xmppSetDefaultSceneIQ(String sceneId) throws IOException {
		return requestOrThrow("set", "moblove:chatsences:defaultset", "param1", sceneId);
	}

	public boolean xmppSetOrgZhaomu(String content) {
		return request("set", "jabber:iq:organzations:recruit:send", "content", content);
	}

	public boolean xmppShakeGetChatbarIQ() throws IOException {
		return requestOrThrow("set", "chatbar:shake");
	}

	public boolean xmppSpeedPassionListIQ(String start, String count) throws IOException {
		return requestOrThrow("set", "moblove:saddle:rank:passive", "param1", start, "param2", count);
	}

	public boolean xmppSubscribeCarNoticeIQ() throws IOException {
		return requestOrThrow("set", "moblove:saddle:sub");
	}

	public boolean xmppTopraiseAppIQ() throws IOException {
		return requestOrThrow("set", "jabber:iq:moblove:praiseapp");
	}

	public boolean xmppUnsubscribeCarNoticeIQ() throws IOException {
		return requestOrThrow("set", "moblove:saddle:unsub");
	}

	public boolean xmppUpgradeCarIQ(String sadId, String level) throws IOException {
		return requestOrThrow("set", "jabber:moblove:saddle:upgrade", "param1", sadId, "param2", level);
	}

	public boolean xmppUploadAvatarIQ(String largeAvatar, String smallAvatar, String picIndex) throws IOException {
		return requestOrThrow("set", "jabber:iq:moblove:vcard:edit", "param1", largeAvatar, "param2", smallAvatar, "param3", picIndex);
	}

	public boolean xmppUseInteractSkillIQ(String jid, String skillId, String chatBarId) throws IOException {
		return requestOrThrow("set", "chatbar:skill:use", "param1", jid, "param2", skillId, "param3", chatBarId);
	}

	public boolean xmppUseSkillsIQ(String skillId, String jid, String organId) throws IOException {
		return requestOrThrow("set", "jabber:moblove:skill:use", "param1", skillId, "param2", jid, "param3", organId);
	}

	public boolean xmppUserCarChangeNoticeIQ() throws IOException {
		return requestOrThrow("get", "moblove:saddle:state");
	}

	public boolean xmppWeddingList(String start, String count) {
		return request("get", "jabber:moblove:marriage:pairs", "start", start, "count", count);
	}

	public boolean xmppWeddingRankList(String start, String count) {
		return request("get", "jabber:moblove:marriage:rank", "start", start, "count", count);
	}
}
