package com.talrera.live.xmpp.core;

import android.os.Handler;
import android.os.Looper;

import com.talrera.live.constant.SessionStore;
import com.talrera.live.module.common.bean.BaseIQResults;
import com.talrera.live.utils.SingletonCache;
import com.talrera.live.utils.log.DebugLog;
import com.talrera.live.xmpp.bean.Dispatcher;
import com.talrera.live.xmpp.packet.DefaultIQ;
import com.talrera.live.xmpp.packet.IQ;
import com.talrera.live.xmpp.packet.Message;
import com.talrera.live.xmpp.packet.Packet;
import com.talrera.live.xmpp.packet.XMPPError;
import com.talrera.live.xmpp.service.XMPPService;
import com.talrera.live.xmpp.utils.StringUtils;
import com.talrera.live.xmpp.utils.XMLNode;
import com.talrera.live.xmpp.utils.XMPPUtils;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * 直播的 XMPP 连接：一个到 IM 服务器的 socket 上的 XML 流。
 * 发送在一个写线程上排队（需要时先连接并重新登录），收到的包在读线程上分发：
 * IQ 回复交给发出时的监听器，服务端推送的 IQ 交给 PacketListener，消息交给 ChatManager。
 */
public class XMPPConnection {

    private static volatile XMPPConnection instance;
    private static User user;
    private static Dispatcher dispatcher;

    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    private final ConnectionConfiguration config;
    private final ChatManager chatManager = new ChatManager(this);
    private final ExecutorService writer = Executors.newSingleThreadExecutor();
    private final Map<String, XMPPUtils.OnIQRespondListener> pending = new ConcurrentHashMap<String, XMPPUtils.OnIQRespondListener>();
    private final Map<String, LinkedBlockingQueue<DefaultIQ>> waiting = new ConcurrentHashMap<String, LinkedBlockingQueue<DefaultIQ>>();
    private final CopyOnWriteArrayList<PacketListener> packetListeners = new CopyOnWriteArrayList<PacketListener>();
    private final CopyOnWriteArrayList<ConnectionListener> connectionListeners = new CopyOnWriteArrayList<ConnectionListener>();

    private Socket socket;
    private OutputStream out;
    private volatile boolean connected;
    private volatile boolean authenticated;
    private String username;
    private String password;
    private String resource = "android-wifi";
    private String jid;

    public XMPPConnection(ConnectionConfiguration config) {
        this.config = config;
        instance = this;
    }

    public static XMPPConnection getInstance() {
        return instance;
    }

    // ---------------------------------------------------------------- 当前用户与中转站

    public static User getUser() {
        if (user == null) {
            user = SingletonCache.getInstance(SessionStore.class).getUser();
        }
        return user;
    }

    public static void saveUserInfo(User userInfo) {
        user = userInfo;
        SingletonCache.getInstance(SessionStore.class).saveUser(userInfo);
    }

    public static Dispatcher getDispatcher() {
        if (dispatcher == null) {
            dispatcher = SingletonCache.getInstance(SessionStore.class).getDispatcher();
        }
        return dispatcher;
    }

    public static void setDispatcher(Dispatcher value) {
        dispatcher = value;
        SingletonCache.getInstance(SessionStore.class).saveDispatcher(value);
    }

    // ---------------------------------------------------------------- 连接

    public ConnectionConfiguration getConfiguration() {
        return config;
    }

    public ChatManager getChatManager() {
        return chatManager;
    }

    public boolean isConnected() {
        return connected;
    }

    public boolean isAuthenticated() {
        return authenticated;
    }

    /** 登录后的完整 JID */
    public String getJid() {
        if (jid == null && getUser() != null) {
            return getUser().getJid();
        }
        return jid;
    }

    public void addPacketListener(PacketListener listener) {
        packetListeners.add(listener);
    }

    public void addConnectionListener(ConnectionListener listener) {
        connectionListeners.add(listener);
    }

    /**
     * 打开 socket 与 XML 流，并启动读线程。地址未知时先问中转站。
     */
    public synchronized void connect() throws XMPPException {
        if (connected) {
            return;
        }
        if (config.getHost() == null) {
            Dispatcher d = XMPPService.requestDispatcher();
            if (d == null || d.getImserver() == null) {
                throw new XMPPException("dispatcher unavailable");
            }
            setDispatcher(d);
            config.setAddress(d.getImserver().getIp(), d.getImserver().getPort());
            if (d.getImserver().getDomain() != null) {
                config.setServiceName(d.getImserver().getDomain());
            }
        }
        try {
            Socket s = new Socket();
            s.connect(new InetSocketAddress(config.getHost(), config.getPort()), 15000);
            socket = s;
            out = s.getOutputStream();
            connected = true;
            write("<stream:stream to=\"" + config.getServiceName()
                    + "\" xmlns=\"jabber:client\" xmlns:stream=\"http://etherx.jabber.org/streams\" version=\"1.0\">");
            Thread reader = new Thread(new Reader(s), "live-xmpp-reader");
            reader.setDaemon(true);
            reader.start();
        } catch (Exception e) {
            closeSocket();
            throw new XMPPException("connect failed: " + e.getMessage(), e);
        }
    }

    /**
     * 以 jabber:iq:auth 登录（阻塞到服务端回复），成功后保存会话用户；断线重连时用同一身份再登录。
     */
    public User login(String username, String password, String resource) throws XMPPException {
        if (resource != null) {
            this.resource = resource;
        }
        connect();
        DefaultIQ auth = new DefaultIQ("jabber:iq:auth", "<query xmlns=\"jabber:iq:auth\"><username>"
                + StringUtils.escapeForXML(username) + "</username><password>" + StringUtils.escapeForXML(password)
                + "</password><resource>" + StringUtils.escapeForXML(this.resource) + "</resource></query>");
        auth.setType(IQ.Type.SET);
        DefaultIQ reply = request(auth, 30000);
        if (reply == null) {
            throw new XMPPException("no answer to login");
        }
        if (reply.getType() == IQ.Type.ERROR) {
            throw new XMPPException(reply.getError());
        }
        this.username = username;
        this.password = password;
        this.authenticated = true;
        this.jid = username + "@" + config.getServiceName() + "/" + this.resource;
        User session = new User();
        session.setUsername(username);
        session.setJid(username + "@" + config.getServiceName());
        Object data = reply.getData();
        if (data instanceof XMLNode) {
            // 回复里与会话字段同名的子元素（token、各 version、第三方配置等）填进会话
            for (XMLNode child : ((XMLNode) data).children) {
                if ("username".equals(child.name) || "jid".equals(child.name)) {
                    continue;
                }
                try {
                    java.lang.reflect.Field f = User.class.getDeclaredField(child.name);
                    if (f.getType() == String.class) {
                        f.setAccessible(true);
                        f.set(session, child.getText());
                    }
                } catch (NoSuchFieldException e) {
                    // 会话不保存的字段
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
            }
        }
        saveUserInfo(session);
        return session;
    }

    public void disconnect() {
        if (connected) {
            try {
                write("</stream:stream>");
            } catch (IOException e) {
                // 已断开
            }
        }
        authenticated = false;
        username = null;
        password = null;
        closeSocket();
    }

    // ---------------------------------------------------------------- 发送

    /**
     * 在写线程上发出；没有连接时先连接（已登录过的再登录一次），再登录没有成功的下次发送时再试
     */
    public void sendPacket(final Packet packet) {
        writer.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    ensureConnected();
                    write(packet.toXML());
                } catch (Exception e) {
                    DebugLog.error("send failed: " + e);
                    if (packet instanceof IQ) {
                        fail(packet.getPacketID(), new XMPPError(503, "cancel", "service-unavailable"));
                    }
                }
            }
        });
    }

    /**
     * 发出 IQ，回复（或错误）在主线程交给 listener
     */
    public void sendIQ(IQ iq, XMPPUtils.OnIQRespondListener listener) {
        if (listener != null) {
            pending.put(iq.getPacketID(), listener);
        }
        sendPacket(iq);
    }

    private void ensureConnected() throws XMPPException {
        if (!connected || (!authenticated && username != null && password != null)) {
            connect();
            if (username != null && password != null) {
                login(username, password, resource);
            }
        }
    }

    private DefaultIQ request(IQ iq, long timeoutMillis) throws XMPPException {
        LinkedBlockingQueue<DefaultIQ> queue = new LinkedBlockingQueue<DefaultIQ>(1);
        waiting.put(iq.getPacketID(), queue);
        try {
            write(iq.toXML());
            return queue.poll(timeoutMillis, TimeUnit.MILLISECONDS);
        } catch (IOException e) {
            throw new XMPPException("send failed", e);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            return null;
        } finally {
            waiting.remove(iq.getPacketID());
        }
    }

    private void write(String xml) throws IOException {
        OutputStream o = out;
        if (o == null) {
            throw new IOException("not connected");
        }
        synchronized (o) {
            o.write(xml.getBytes(StandardCharsets.UTF_8));
            o.flush();
        }
    }

    private synchronized void closeSocket() {
        connected = false;
        if (socket != null) {
            try {
                socket.close();
            } catch (IOException e) {
                // 已关闭
            }
        }
        socket = null;
        out = null;
    }

    private void fail(String id, final XMPPError error) {
        final XMPPUtils.OnIQRespondListener listener = id == null ? null : pending.remove(id);
        if (listener != null) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    listener.OnError(null, error);
                }
            });
        }
    }

    // ---------------------------------------------------------------- 接收

    private void handle(XMLNode node) {
        if ("iq".equals(node.name)) {
            handleIQ(node);
        } else if ("message".equals(node.name)) {
            Message message = XMPPUtils.fromXML(node, Message.class);
            if (message != null) {
                chatManager.deliver(message);
            }
        }
    }

    private void handleIQ(XMLNode node) {
        final DefaultIQ iq = new DefaultIQ();
        iq.setPacketID(node.attr("id"));
        iq.setFrom(node.attr("from"));
        iq.setTo(node.attr("to"));
        iq.setType(IQ.Type.fromString(node.attr("type")));
        XMLNode payload = null;
        XMLNode errorNode = null;
        for (XMLNode c : node.children) {
            if ("error".equals(c.name)) {
                errorNode = c;
            } else if (payload == null) {
                payload = c;
            }
        }
        final String xmlns = payload == null ? null : payload.attr("xmlns");
        iq.setQueryXmlns(xmlns);
        if (errorNode != null) {
            int code = 0;
            try {
                code = Integer.parseInt(errorNode.attr("code"));
            } catch (NumberFormatException e) {
                // 没有数字错误码
            }
            XMLNode condition = errorNode.firstChild();
            iq.setError(new XMPPError(code, errorNode.attr("type"), condition == null ? null : condition.name));
        }
        Class<? extends BaseIQResults> type = XMPPUtils.getResultType(xmlns);
        iq.setData(type != null && payload != null ? XMPPUtils.fromXML(payload, type) : payload);

        String id = iq.getPacketID();
        LinkedBlockingQueue<DefaultIQ> queue = id == null ? null : waiting.get(id);
        if (queue != null) {
            queue.offer(iq);
            return;
        }
        final XMPPUtils.OnIQRespondListener listener = id == null ? null : pending.remove(id);
        if (listener != null) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (iq.getType() == IQ.Type.ERROR) {
                        listener.OnError(xmlns, iq.getError());
                    } else {
                        Object data = iq.getData();
                        listener.onRespond(xmlns, data instanceof BaseIQResults ? (BaseIQResults) data : emptyResult(xmlns));
                    }
                }
            });
            return;
        }
        if (iq.getType() == IQ.Type.GET || iq.getType() == IQ.Type.SET) {
            for (PacketListener l : packetListeners) {
                l.processPacket(iq);
            }
        }
    }

    private static BaseIQResults emptyResult(String xmlns) {
        BaseIQResults results = new BaseIQResults();
        results.setXmlns(xmlns);
        return results;
    }

    private void closed(Exception e) {
        closeSocket();
        authenticated = false;
        for (String id : pending.keySet()) {
            fail(id, new XMPPError(503, "cancel", "service-unavailable"));
        }
        for (ConnectionListener l : connectionListeners) {
            if (e == null) {
                l.connectionClosed();
            } else {
                l.connectionClosedOnError(e);
            }
        }
    }

    /** 读线程：流里每个顶层包读成一棵 XMLNode 再分发 */
    private class Reader implements Runnable {
        private final Socket readerSocket;

        Reader(Socket readerSocket) {
            this.readerSocket = readerSocket;
        }

        @Override
        public void run() {
            Exception failure = null;
            try {
                XmlPullParser parser = XmlPullParserFactory.newInstance().newPullParser();
                parser.setInput(readerSocket.getInputStream(), "UTF-8");
                int event = parser.getEventType();
                while (event != XmlPullParser.END_DOCUMENT) {
                    if (event == XmlPullParser.START_TAG) {
                        if (parser.getDepth() == 2) {
                            XMLNode node = XMLNode.read(parser);
                            try {
                                handle(node);
                            } catch (RuntimeException e) {
                                e.printStackTrace();
                            }
                        }
                    } else if (event == XmlPullParser.END_TAG && parser.getDepth() == 1) {
                        break;
                    }
                    event = parser.next();
                }
            } catch (Exception e) {
                failure = e;
            }
            if (readerSocket == socket) {
                closed(failure);
            }
        }
    }
}
