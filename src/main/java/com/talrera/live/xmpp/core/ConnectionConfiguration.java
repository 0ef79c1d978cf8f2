package com.talrera.live.xmpp.core;

/**
 * 连接配置：服务器地址、端口与域名
 */
public class ConnectionConfiguration {

    private String host;
    private int port;
    private String serviceName = "mk";

    public ConnectionConfiguration(String host, int port) {
        this.host = host;
        this.port = port;
    }

    public String getHost() {
        return host;
    }

    public int getPort() {
        return port;
    }

    public String getServiceName() {
        return serviceName;
    }

    public void setServiceName(String serviceName) {
        this.serviceName = serviceName;
    }

    void setAddress(String host, int port) {
        this.host = host;
        this.port = port;
    }
}
