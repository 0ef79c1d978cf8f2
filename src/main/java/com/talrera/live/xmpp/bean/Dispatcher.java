package com.talrera.live.xmpp.bean;

import com.talrera.live.xmpp.annotation.XMLAttr;
import com.talrera.live.xmpp.annotation.XMLElement;

/**
 * 中转站的回复：IM 服务器与各项业务地址
 */
@XMLElement("dispatcher")
public class Dispatcher {

    @XMLElement("imserver")
    private Server imserver;

    @XMLElement("mediaserver")
    private Server mediaserver;

    @XMLElement("extendcharge")
    private Server extendcharge;

    @XMLElement("watchurl")
    private Server watchurl;

    @XMLElement("pushurl")
    private Server pushurl;

    public Server getImserver() {
        return imserver;
    }

    public Server getMediaserver() {
        return mediaserver;
    }

    public Server getExtendcharge() {
        return extendcharge;
    }

    public Server getWatchurl() {
        return watchurl;
    }

    public Server getPushurl() {
        return pushurl;
    }

    /**
     * 一个服务地址：给出 url，或 ip 与端口
     */
    public static class Server {
        @XMLAttr
        private String url;
        @XMLAttr
        private String ip;
        @XMLAttr
        private int port;
        @XMLAttr
        private String domain;

        public String getUrl() {
            if (url != null && url.length() > 0) {
                return url;
            }
            return ip == null ? "" : "http://" + ip + (port > 0 ? ":" + port : "");
        }

        public String getIp() {
            return ip;
        }

        public int getPort() {
            return port;
        }

        public String getDomain() {
            return domain;
        }
    }
}
