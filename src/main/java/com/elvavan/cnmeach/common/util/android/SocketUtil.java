package com.elvavan.cnmeach.common.util.android;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;

/**
 * Opens a TCP connection to host and port (the port given as text).
 */
public class SocketUtil {
	private static final int CONNECT_TIMEOUT_MS = 20000;

	public static Socket createSocket(String host, String port) throws IOException {
		Socket socket = new Socket();
		socket.connect(new InetSocketAddress(host, Integer.parseInt(port.trim())), CONNECT_TIMEOUT_MS);
		return socket;
	}
}
