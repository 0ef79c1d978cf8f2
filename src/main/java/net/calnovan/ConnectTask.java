/*
 * Runs on the thread started by XmppStreamClient.connect. It opens a socket to the client's host
 * and port, wraps the socket's streams in an XmlWriter and an XmlReader, sends the stream header
 * and then the resource, and reads the stream until it ends. The finally block closes the streams
 * and the socket on every path, so each run leaves the client disconnected.
 */
package net.calnovan;

import com.elvavan.cnmeach.common.util.android.SocketUtil;

import java.io.IOException;

class ConnectTask implements Runnable {

    final XmppStreamClient client;

    /* package */ConnectTask(XmppStreamClient client) {
        this.client = client;
    }

    @Override
    public void run() {

        try {
            this.client.socket = SocketUtil.createSocket(
                    this.client.host, this.client.port);
        } catch (IOException e1) {
            e1.printStackTrace();
        }
        try {
            this.client.in = this.client.socket.getInputStream();
            this.client.out = this.client.socket.getOutputStream();
            this.client.writer = new XmlWriter(this.client.out);
            this.client.reader = new XmlReader(this.client.in);
            // The resource is written only when sendStreamHeader reports that the header was
            // written and flushed.
            if (this.client.writer != null && this.client.sendStreamHeader()) {
                this.client.writer.send(this.client.resource);
            }
            this.client.readStream();
        } catch (Exception e) {

            e.printStackTrace();
        } finally {

            this.client.closeAll();
            this.client.closeSocket();
        }
    }
}
