package com.talrera.live.xmpp.utils;

import android.text.TextUtils;

import com.talrera.live.application.TalreraApplication;
import com.talrera.live.constant.UploadManager;
import com.talrera.live.module.common.bean.BaseIQResults;
import com.talrera.live.module.common.bean.BaseReqIQParams;
import com.talrera.live.module.discover.bean.DiscoverHotBean;
import com.talrera.live.module.friends.bean.AddUserResults;
import com.talrera.live.module.friends.bean.UnfollowResults;
import com.talrera.live.module.live.bean.LiveActionResult;
import com.talrera.live.module.live.bean.NoticeAudienceEnter;
import com.talrera.live.module.live.bean.NoticeClose;
import com.talrera.live.module.live.bean.NoticeDazzle;
import com.talrera.live.module.live.bean.NoticeForbidden;
import com.talrera.live.module.live.bean.NoticeGift;
import com.talrera.live.module.live.bean.NoticeUserOut;
import com.talrera.live.module.live.bean.RoomAudiencesResult;
import com.talrera.live.module.live.bean.UserInfoResult;
import com.talrera.live.module.me.bean.FansResult;
import com.talrera.live.module.register.bean.RegisterResults;
import com.talrera.live.module.shop.bean.ShopListResults;
import com.talrera.live.module.userinfo.bean.Vcard;
import com.talrera.live.module.userinfo.bean.VcardEditResults;
import com.talrera.live.utils.nets.NetUtil;
import com.talrera.live.xmpp.annotation.XMLAttr;
import com.talrera.live.xmpp.annotation.XMLContent;
import com.talrera.live.xmpp.annotation.XMLElement;
import com.talrera.live.xmpp.bean.Dispatcher;
import com.talrera.live.xmpp.core.XMPPConnection;
import com.talrera.live.xmpp.exception.NoNetworkException;
import com.talrera.live.xmpp.packet.DefaultIQ;
import com.talrera.live.xmpp.packet.IQ;
import com.talrera.live.xmpp.packet.Message;
import com.talrera.live.xmpp.packet.XMPPError;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * XMPP 工具：发 IQ 与消息，注解实体与 XML 之间的转换，媒体地址
 */
public class XMPPUtils {

    /**
     * IQ 回执
     */
    public interface OnIQRespondListener<T extends BaseIQResults> {
        void onRespond(String xmlns, T results);

        void OnError(String xmlns, XMPPError error);
    }

    /** 各 xmlns 的回复所对应的实体 */
    private static final Map<String, Class<? extends BaseIQResults>> RESULT_TYPES = new HashMap<String, Class<? extends BaseIQResults>>();

    static {
        RESULT_TYPES.put("jabber:iq:register", RegisterResults.class);
        RESULT_TYPES.put("jabber:iq:vcard", Vcard.class);
        RESULT_TYPES.put("jabber:iq:vcard:edit", VcardEditResults.class);
        RESULT_TYPES.put("jabber:iq:homepage:hot", DiscoverHotBean.class);
        RESULT_TYPES.put("jabber:iq:homepage:followed", DiscoverHotBean.class);
        RESULT_TYPES.put("jabber:iq:homepage:latest", DiscoverHotBean.class);
        RESULT_TYPES.put("jabber:iq:follow:archorlist:brief", DiscoverHotBean.class);
        RESULT_TYPES.put("jabber:iq:follow:archorlist:detail", DiscoverHotBean.class);
        RESULT_TYPES.put("jabber:iq:favorites:follow:add", AddUserResults.class);
        RESULT_TYPES.put("jabber:iq:favorites:follow:del", UnfollowResults.class);
        RESULT_TYPES.put("jabber:iq:liveshow:fans:list", FansResult.class);
        RESULT_TYPES.put("jabber:texas:gift:list:newversion", ShopListResults.class);
        RESULT_TYPES.put("jabber:iq:audience:enter", RoomAudiencesResult.class);
        RESULT_TYPES.put("jabber:iq:liveshow:audience:list", RoomAudiencesResult.class);
        RESULT_TYPES.put("jabber:iq:liveshow:userInfo", UserInfoResult.class);
        RESULT_TYPES.put("jabber:iq:anchor:management:forbid", LiveActionResult.class);
        RESULT_TYPES.put("jabber:iq:audience:out", LiveActionResult.class);
        RESULT_TYPES.put("jabber:iq:audience:interact:dazzle", LiveActionResult.class);
        RESULT_TYPES.put("jabber:iq:liveshow:close", NoticeClose.class);
        // 服务端推送的通知
        RESULT_TYPES.put("jabber:iq:liveshow:notice:otherEnter", NoticeAudienceEnter.class);
        RESULT_TYPES.put("jabber:iq:liveshow:notice:otherOut", NoticeUserOut.class);
        RESULT_TYPES.put("jabber:iq:notice:all:gift", NoticeGift.class);
        RESULT_TYPES.put("jabber:iq:notice:live:close", NoticeClose.class);
        RESULT_TYPES.put("jabber:iq:notice:all:dazzle", NoticeDazzle.class);
        RESULT_TYPES.put("jabber:iq:notice:audience:forbidden", NoticeForbidden.class);
    }

    public static XMPPConnection getLoginConnection() {
        return XMPPConnection.getInstance();
    }

    public static void sendIQ(BaseReqIQParams params, OnIQRespondListener listener, String to) throws NoNetworkException {
        sendIQ(params, listener, to, IQ.Type.GET);
    }

    /**
     * 发出一个 IQ；回复在主线程交给 listener（结果类型 RESULT 的 IQ 是回执，没有回复）
     */
    public static void sendIQ(BaseReqIQParams params, OnIQRespondListener listener, String to, IQ.Type type)
            throws NoNetworkException {
        XMPPConnection connection = XMPPConnection.getInstance();
        if (connection == null || !NetUtil.isNetworkAvailable(TalreraApplication.mContext)) {
            throw new NoNetworkException();
        }
        DefaultIQ iq = new DefaultIQ(params.getXmlns(), toXML(params));
        iq.setType(type);
        if (!TextUtils.isEmpty(to)) {
            iq.setTo(to);
        }
        connection.sendIQ(iq, type == IQ.Type.RESULT ? null : listener);
    }

    public static void sendMessage(Message message) {
        XMPPConnection connection = XMPPConnection.getInstance();
        if (connection != null) {
            connection.sendPacket(message);
        }
    }

    /** 一个 xmlns 的回复实体类型，未登记的为空 */
    public static Class<? extends BaseIQResults> getResultType(String xmlns) {
        return xmlns == null ? null : RESULT_TYPES.get(xmlns);
    }

    // ---------------------------------------------------------------- 媒体地址

    private static String mediaUrl() {
        Dispatcher dispatcher = XMPPConnection.getDispatcher();
        String url = dispatcher != null && dispatcher.getMediaserver() != null ? dispatcher.getMediaserver().getUrl() : "";
        return url.endsWith("/") ? url.substring(0, url.length() - 1) : url;
    }

    /**
     * 文件名对应的下载地址；已是完整地址的原样返回
     */
    public static String getdownloadUrl(String file) {
        if (TextUtils.isEmpty(file) || file.contains("://")) {
            return file;
        }
        return mediaUrl() + "/download/" + file;
    }

    public static String getPropsUrl(String props) {
        if (TextUtils.isEmpty(props) || props.contains("://")) {
            return props;
        }
        return mediaUrl() + "/props/" + props;
    }

    /**
     * 取上传凭证的地址
     */
    public static String getUploadUrl(UploadManager.UploadFileType fileType, String formatType) {
        StringBuilder url = new StringBuilder(mediaUrl()).append("/upload/token?type=")
                .append(fileType == null ? UploadManager.UploadFileType.PHOTO.value() : fileType.value());
        if (!TextUtils.isEmpty(formatType)) {
            url.append("&format=").append(formatType);
        }
        String jid = XMPPConnection.getUser() != null ? XMPPConnection.getUser().getJid() : null;
        if (!TextUtils.isEmpty(jid)) {
            url.append("&jid=").append(encode(jid));
        }
        return url.toString();
    }

    public static String getUploadAudioUrl(String path) {
        String format = path == null || path.lastIndexOf('.') < 0 ? null : path.substring(path.lastIndexOf('.') + 1);
        return getUploadUrl(UploadManager.UploadFileType.AUDIO, format);
    }

    private static String encode(String s) {
        try {
            return URLEncoder.encode(s, "UTF-8");
        } catch (java.io.UnsupportedEncodingException e) {
            return s;
        }
    }

    // ---------------------------------------------------------------- 实体与 XML

    private static String elementName(Class<?> type, String fallback) {
        XMLElement e = type.getAnnotation(XMLElement.class);
        return e != null && e.value().length() > 0 ? e.value() : fallback;
    }

    private static List<Field> fields(Class<?> type) {
        List<Field> list = new ArrayList<Field>();
        for (Class<?> c = type; c != null && c != Object.class; c = c.getSuperclass()) {
            List<Field> own = new ArrayList<Field>();
            for (Field f : c.getDeclaredFields()) {
                if (Modifier.isStatic(f.getModifiers())) {
                    continue;
                }
                if (f.isAnnotationPresent(XMLAttr.class) || f.isAnnotationPresent(XMLElement.class)
                        || f.isAnnotationPresent(XMLContent.class)) {
                    f.setAccessible(true);
                    own.add(f);
                }
            }
            list.addAll(0, own);
        }
        return list;
    }

    private static boolean isSimple(Class<?> t) {
        return t.isPrimitive() || t == String.class || Number.class.isAssignableFrom(t) || t == Boolean.class
                || t == Character.class || t.isEnum();
    }

    /**
     * 实体的 XML：类上的 XMLElement 为元素名，XMLAttr 字段为属性，XMLElement 字段为子元素，XMLContent 为文本
     */
    public static String toXML(Object bean) {
        if (bean == null) {
            return "";
        }
        StringBuilder buf = new StringBuilder();
        write(buf, bean, elementName(bean.getClass(), bean.getClass().getSimpleName().toLowerCase()));
        return buf.toString();
    }

    private static void write(StringBuilder buf, Object bean, String name) {
        StringBuilder inner = new StringBuilder();
        buf.append('<').append(name);
        try {
            for (Field f : fields(bean.getClass())) {
                Object value = f.get(bean);
                if (value == null) {
                    continue;
                }
                XMLAttr attr = f.getAnnotation(XMLAttr.class);
                XMLElement element = f.getAnnotation(XMLElement.class);
                if (attr != null) {
                    String key = attr.value().length() > 0 ? attr.value() : f.getName();
                    buf.append(' ').append(key).append("=\"").append(StringUtils.escapeForXML(String.valueOf(value)))
                            .append('"');
                } else if (f.isAnnotationPresent(XMLContent.class)) {
                    inner.append(StringUtils.escapeForXML(String.valueOf(value)));
                } else if (element != null) {
                    String child = element.value().length() > 0 ? element.value() : f.getName();
                    if (value instanceof Collection) {
                        inner.append('<').append(child).append('>');
                        for (Object item : (Collection<?>) value) {
                            if (item == null) {
                                continue;
                            }
                            if (isSimple(item.getClass())) {
                                inner.append("<item>").append(StringUtils.escapeForXML(String.valueOf(item))).append("</item>");
                            } else {
                                write(inner, item, elementName(item.getClass(), "item"));
                            }
                        }
                        inner.append("</").append(child).append('>');
                    } else if (isSimple(value.getClass())) {
                        inner.append('<').append(child).append('>').append(StringUtils.escapeForXML(String.valueOf(value)))
                                .append("</").append(child).append('>');
                    } else {
                        write(inner, value, child);
                    }
                }
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        if (inner.length() == 0) {
            buf.append("/>");
        } else {
            buf.append('>').append(inner).append("</").append(name).append('>');
        }
    }

    /**
     * 按注解把一个元素读成实体
     */
    @SuppressWarnings("unchecked")
    public static <T> T fromXML(XMLNode node, Class<T> type) {
        if (node == null || type == null) {
            return null;
        }
        try {
            if (isSimple(type)) {
                return (T) value(type, node.getText().trim());
            }
            java.lang.reflect.Constructor<T> constructor = type.getDeclaredConstructor();
            constructor.setAccessible(true);
            T bean = constructor.newInstance();
            for (Field f : fields(type)) {
                XMLAttr attr = f.getAnnotation(XMLAttr.class);
                XMLElement element = f.getAnnotation(XMLElement.class);
                if (attr != null) {
                    String v = node.attr(attr.value().length() > 0 ? attr.value() : f.getName());
                    if (v != null) {
                        set(bean, f, value(f.getType(), v));
                    }
                } else if (f.isAnnotationPresent(XMLContent.class)) {
                    set(bean, f, value(f.getType(), node.getText().trim()));
                } else if (element != null) {
                    String child = element.value().length() > 0 ? element.value() : f.getName();
                    if (Collection.class.isAssignableFrom(f.getType())) {
                        Class<?> item = itemType(f);
                        String itemName = elementName(item, null);
                        List<Object> list = new ArrayList<Object>();
                        for (XMLNode c : node.children) {
                            if (!c.name.equals(child)) {
                                continue;
                            }
                            if (child.equals(itemName)) {
                                list.add(fromXML(c, item));
                            } else {
                                for (XMLNode i : c.children) {
                                    if (itemName == null || itemName.equals(i.name)) {
                                        list.add(fromXML(i, item));
                                    }
                                }
                            }
                        }
                        if (!list.isEmpty() || f.get(bean) == null) {
                            set(bean, f, list);
                        }
                    } else {
                        XMLNode c = node.child(child);
                        if (c != null) {
                            set(bean, f, fromXML(c, f.getType()));
                        }
                    }
                }
            }
            return bean;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private static Class<?> itemType(Field f) {
        Type generic = f.getGenericType();
        if (generic instanceof ParameterizedType) {
            Type arg = ((ParameterizedType) generic).getActualTypeArguments()[0];
            if (arg instanceof Class) {
                return (Class<?>) arg;
            }
        }
        return String.class;
    }

    private static void set(Object bean, Field f, Object value) throws IllegalAccessException {
        if (value == null && f.getType().isPrimitive()) {
            return;
        }
        f.set(bean, value);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static Object value(Class<?> t, String v) {
        try {
            if (t == String.class) {
                return v;
            } else if (t == int.class || t == Integer.class) {
                return Integer.valueOf(v.trim());
            } else if (t == long.class || t == Long.class) {
                return Long.valueOf(v.trim());
            } else if (t == boolean.class || t == Boolean.class) {
                return "true".equalsIgnoreCase(v.trim()) || "1".equals(v.trim());
            } else if (t == double.class || t == Double.class) {
                return Double.valueOf(v.trim());
            } else if (t == float.class || t == Float.class) {
                return Float.valueOf(v.trim());
            } else if (t.isEnum()) {
                return Enum.valueOf((Class<Enum>) t, v.trim());
            }
        } catch (IllegalArgumentException e) {
            // 空串或格式不对的数字：保留字段默认值
        }
        return null;
    }
}
