package com.talrera.live.xmpp.service;

import android.app.ActivityManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

import com.talrera.live.application.TalreraApplication;
import com.talrera.live.application.VersionConfig;
import com.talrera.live.module.chat.utils.MessageHandler;
import com.talrera.live.utils.log.DebugLog;
import com.talrera.live.xmpp.bean.Dispatcher;
import com.talrera.live.xmpp.core.Chat;
import com.talrera.live.xmpp.core.ConnectionConfiguration;
import com.talrera.live.xmpp.core.IQFilterListener;
import com.talrera.live.xmpp.core.MessageListener;
import com.talrera.live.xmpp.core.XMPPConnection;
import com.talrera.live.xmpp.packet.Message;
import com.talrera.live.xmpp.utils.XMLNode;
import com.talrera.live.xmpp.utils.XMPPUtils;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.List;

/**
 * 直播的后台服务：持有 XMPP 连接，推送的 IQ 交给 IQFilterListener，收到的消息交给 MessageHandler
 */
public class XMPPService extends Service {

    private XMPPConnection connection;
    private final XMPPBinder binder = new XMPPBinder();

    @Override
    public void onCreate() {
        super.onCreate();
        connection = XMPPConnection.getInstance();
        if (connection == null) {
            connection = new XMPPConnection(new ConnectionConfiguration(null, 0));
            connection.addPacketListener(new IQFilterListener());
            connection.getChatManager().addMessageListener(new IncomingMessageListener(getApplicationContext()));
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (connection != null) {
            connection.disconnect();
        }
    }

    public class XMPPBinder extends Binder {
        public XMPPConnection getXMPPConnection() {
            return connection;
        }
    }

    /**
     * 服务是否在运行
     */
    public static boolean isServiceRunning(Context context, String className) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (manager == null) {
            return false;
        }
        List<ActivityManager.RunningServiceInfo> services = manager.getRunningServices(Integer.MAX_VALUE);
        if (services != null) {
            for (ActivityManager.RunningServiceInfo info : services) {
                if (info.service != null && className.equals(info.service.getClassName())) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 问中转站要 IM 服务器等地址（网络操作，不可在主线程）；都不回答时为空
     */
    public static Dispatcher requestDispatcher() {
        VersionConfig config = TalreraApplication.getInstance().getVersionConfig();
        if (config == null) {
            return null;
        }
        for (String address : config.getDispatchers()) {
            if (address == null) {
                continue;
            }
            HttpURLConnection http = null;
            try {
                String url = address + (address.contains("?") ? "&" : "?") + "os=android&version="
                        + URLEncoder.encode(config.getVersionName(), "UTF-8");
                http = (HttpURLConnection) new URL(url).openConnection();
                http.setConnectTimeout(10000);
                http.setReadTimeout(10000);
                InputStream in = http.getInputStream();
                XmlPullParser parser = XmlPullParserFactory.newInstance().newPullParser();
                parser.setInput(in, "UTF-8");
                int event = parser.getEventType();
                while (event != XmlPullParser.START_TAG && event != XmlPullParser.END_DOCUMENT) {
                    event = parser.next();
                }
                if (event == XmlPullParser.START_TAG) {
                    XMLNode root = XMLNode.read(parser);
                    Dispatcher dispatcher = XMPPUtils.fromXML(root, Dispatcher.class);
                    if (dispatcher != null && dispatcher.getImserver() != null) {
                        return dispatcher;
                    }
                }
            } catch (Exception e) {
                DebugLog.error("dispatcher " + address + " failed: " + e);
            } finally {
                if (http != null) {
                    http.disconnect();
                }
            }
        }
        return null;
    }

    /** 收到的消息（回执除外）交给消息处理 */
    static class IncomingMessageListener implements MessageListener {
        private final Context context;

        IncomingMessageListener(Context context) {
            this.context = context;
        }

        @Override
        public void processMessage(Chat chat, Message message) {
            if (!message.isMessageReceipt()) {
                MessageHandler.getInstance(context).handleMessage(message);
            }
        }
    }
}
