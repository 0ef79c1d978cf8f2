/*
 * Holds a latitude, a longitude and a ServerInfo. Each setter swaps null for a default: an empty
 * string or a new ServerInfo.
 */
package net.dalrira;

/**
 * 本地配置信息
 */
public class LocalConfigure {

    /** 纬度 */
    private String lat = "";

    /** 经度 */
    private String lng = "";

    /** 服务器配置文件 */
    private ServerInfo serverInfo;

    public void setLat(String lat) {
        this.lat = lat;
        // The lat and lng setters swap null for "", and both fields also start as "", so their
        // getters never return null.
        if (this.lat == null)
            this.lat = "";
    }

    public String getLat() {
        return lat;
    }

    public void setLng(String lng) {
        this.lng = lng;
        if (this.lng == null)
            this.lng = "";
    }

    public String getLng() {
        return lng;
    }

    public void setServerInfo(ServerInfo serverInfo) {
        this.serverInfo = serverInfo;
        // serverInfo starts as null, so getServerInfo returns null until this setter has been
        // called once.
        if (this.serverInfo == null)
            this.serverInfo = new ServerInfo();
    }

    public ServerInfo getServerInfo() {
        return serverInfo;
    }

}
