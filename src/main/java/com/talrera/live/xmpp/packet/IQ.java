package com.talrera.live.xmpp.packet;

import com.talrera.live.xmpp.utils.StringUtils;

/**
 * IQ 包：type 与一个子元素（query）
 */
public abstract class IQ extends Packet {

    private Type type = Type.GET;

    public Type getType() {
        return type;
    }

    public void setType(Type type) {
        this.type = type == null ? Type.GET : type;
    }

    /** 子元素的 xmlns */
    public abstract String getQueryXmlns();

    /** 子元素的 XML，可为空 */
    public abstract String getChildElementXML();

    @Override
    public String toXML() {
        StringBuilder buf = new StringBuilder("<iq");
        buf.append(" id=\"").append(StringUtils.escapeForXML(getPacketID())).append("\"");
        if (to != null) {
            buf.append(" to=\"").append(StringUtils.escapeForXML(to)).append("\"");
        }
        if (from != null) {
            buf.append(" from=\"").append(StringUtils.escapeForXML(from)).append("\"");
        }
        buf.append(" type=\"").append(type).append("\">");
        String child = getChildElementXML();
        if (child != null) {
            buf.append(child);
        }
        if (error != null) {
            buf.append("<error code=\"").append(error.getCode()).append("\"/>");
        }
        return buf.append("</iq>").toString();
    }

    /**
     * IQ 的类型
     */
    public static class Type {
        public static final Type GET = new Type("get");
        public static final Type SET = new Type("set");
        public static final Type RESULT = new Type("result");
        public static final Type ERROR = new Type("error");

        private final String value;

        private Type(String value) {
            this.value = value;
        }

        public static Type fromString(String type) {
            if (type == null) {
                return null;
            }
            type = type.toLowerCase();
            if (GET.value.equals(type)) {
                return GET;
            } else if (SET.value.equals(type)) {
                return SET;
            } else if (ERROR.value.equals(type)) {
                return ERROR;
            } else if (RESULT.value.equals(type)) {
                return RESULT;
            }
            return null;
        }

        @Override
        public String toString() {
            return value;
        }
    }
}
