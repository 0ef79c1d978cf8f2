/*
 * Stores connection settings at two levels. Static timeouts and the keep-alive interval are shared
 * by every instance. Each instance also keeps its own credentials, resource and a
 * ConnectionConfiguration, which is built from the host and port at construction.
 */
package com.talrera.live.xmpp.core;

public class XMPPConfig {
	
	/** 包回复超时限制(毫秒)  */
	private static int packetReplyTimeout = 500;
	
	/** 心跳(毫秒) */
	private static int keepAliveInterval = 60000;
	
	/** 登录超时限制 */
	private static int loginTimeout = 30000;
	
	private String username;
	private String password;
	private String resource;
	
    /** 链接配置 */
	private ConnectionConfiguration connectionConfiguration;
	
    public XMPPConfig(String host, int port){
    	super();
    	// Each instance builds its own ConnectionConfiguration here, and
    	// setConnectionConfiguration can replace it later.
    	connectionConfiguration = new ConnectionConfiguration(host, port);
    }
    
    public static int getPacketReplyTimeout() {
    	if (packetReplyTimeout <= 0) {
            packetReplyTimeout = 0;
        }
        return packetReplyTimeout;
	}

	public static void setPacketReplyTimeout(int pPacketReplyTimeout) {
		// Zero and negative values throw IllegalArgumentException with no message and leave the
		// stored timeout unchanged; for example, passing 0 keeps 500.
		if (pPacketReplyTimeout <= 0) {
            throw new IllegalArgumentException();
        }
        XMPPConfig.packetReplyTimeout = pPacketReplyTimeout;
	}

	public static int getKeepAliveInterval() {
		return keepAliveInterval;
	}

	public static void setKeepAliveInterval(int keepAliveInterval) {
		// No range check here, unlike setPacketReplyTimeout, so a zero or negative interval is
		// stored as given.
		XMPPConfig.keepAliveInterval = keepAliveInterval;
	}	

	public void setUsername(String username) {
        this.username = username;
	}

	public String getUsername() {
		return username;
	}
	
	public void setPassword(String password) {
		this.password = password;
	}

	public String getPassword() {
		return password;
	}

	public void setResource(String resource) {
		this.resource = resource;
	}

	public String getResource() {
		return resource;
	}

	public ConnectionConfiguration getConnectionConfiguration() {
		return connectionConfiguration;
	}

	public void setConnectionConfiguration(
			ConnectionConfiguration pConnectionConfiguration) {
		this.connectionConfiguration = pConnectionConfiguration;
	}

	/**
	 * This class has no setter for it, so the value stays at its initial 30000.
	 */
	public static int getLoginTimeout() {
		return loginTimeout;
	}

	
}
