/*
 * Singleton client for a custom XMPP-style socket protocol. connect closes any previous
 * connection, stores the target and starts ConnectTask on a new thread, which opens the socket,
 * sends the header and resource, then calls readStream. readStream passes matching top-level
 * elements to handleIq, which fills an IqPacketHolder, dispatches it through IQDispatcher and
 * closes the socket. The socket, streams, reader and writer are package fields shared with
 * ConnectTask.
 */
package net.calnovan;

import android.text.TextUtils;

import com.elvavan.cnmeach.common.util.LogUtil2;
import com.elvavan.cnmeach.common.util.StringUtil;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;

/**
 * 自定义的XMPP协议
 *
 */
public class XmppStreamClient {

    private String streamTo = "";
    String host, port;
    String resource;
    private String deviceId;

    Socket socket;
    InputStream in;
    OutputStream out;
    XmlReader reader;
    XmlWriter writer;
    private IQDispatcher iqDispatcher = new IQDispatcher();
    private GiftListener listener = null;

    private static XmppStreamClient instance;

    public static XmppStreamClient getInstance() {
        if (instance == null) {
            instance = new XmppStreamClient();
        }
        return instance;
    }

    /**
     * Previous streams and socket are closed before the new fields are set, and each call starts a
     * new thread that runs the same ConnectTask.
     */
    public void connect(String host, String port, String resource, String deviceID, GiftListener listener) {
        closeAll();
        closeSocket();

        this.deviceId = deviceID;
        this.host = host;
        this.port = port;
        this.resource = resource;
        this.listener = listener;

        new Thread(connectTask).start();

    }

    /**
     * One ConnectTask is reused for every connect; it reads the client's fields when it runs, so
     * it uses the values set just before its thread starts.
     */
    private Runnable connectTask = new ConnectTask(this);

    final void readStream() throws IOException {
        // Loops while the next event is a start tag; any other event stops the loop and closes the
        // reader.
        while (reader.next() == XmlReader.START_TAG) {


            String name = reader.getName();

            if (name.equals("")) {

                handleIq();

            } else {
                skipElement();
            }
        }
        reader.close();
    }

    /**
     * Consumes events up to the element's own end tag, recursing on nested start tags so a child's
     * end tag is not taken as its own. For <a><b/></a>, b's start recurses, b's end returns, then
     * a's end returns.
     */
    private void skipElement() throws IOException {
        while (true) {
            int event = reader.next();
            if (event == XmlReader.END_TAG) {
                return;
            }
            if (event == XmlReader.START_TAG) {

                skipElement();
            }
        }

    }

    private void handleIq() throws IOException {

        String type = reader.getAttribute("type");
        String id = reader.getAttribute("");
        String from = reader.getAttribute("from");
        String to = reader.getAttribute("");

        IqPacketHolder iq = new IqPacketHolder(from, to, id);

        // 获取IqPacket的类型
        iq.setType(parseIqType(type));

        // Reads events until the matching closing tag. A query start tag or ping end tag sets the
        // payload from an attribute, and a later match overwrites an earlier one. At the close,
        // the packet, the raw text in reader.buf and the listener go to the dispatcher, the buffer
        // is logged and emptied, and the socket is closed.
        while (true) {
            reader.next();

            String name = reader.getName();

            if (name == null) continue;

            if (reader.getType() == XmlReader.START_TAG && name.equals("query")) {

                iq.setPayload(reader.getAttribute(""));


            } else if (reader.getType() == XmlReader.END_TAG && name.equals("ping")) {


                String cmd = reader.getAttribute("");
                iq.setPayload(cmd);


            } else if (reader.getType() == XmlReader.END_TAG && name.equals("")) {

                this.iqDispatcher.dispatchSecondary(iq, this.reader.buf.toString(),
                        this.listener);

                this.logAndClearBuffer();
                closeSocket();
                break;
            }
        }


    }

    int lastChar = -1;//lastchar是上一个字符

    /**
     * The header carries a millisecond timestamp, carries a deviceid attribute when deviceId is
     * non-empty, and ends with version='1.0'>. The method returns false if writing or flushing
     * fails; otherwise it scans to the end of the server's header and empties the buffer before
     * returning true.
     */
    final boolean sendStreamHeader() {

        String timestamp = "" + System.currentTimeMillis();

        String open = "<stream:stream xmlns='jabber:client' xmlns:stream='http://etherx.jabber.org/streams' to='"
                + streamTo;
        StringBuilder sb = new StringBuilder(open);

        sb.append("' timestamp='");
        sb.append(timestamp);
        sb.append("'");

        if (!StringUtil.isEmpty(deviceId)) {
            sb.append(" deviceid='");
            sb.append(deviceId);
            sb.append("'");
        }

        sb.append(" version='1.0'>");

        String toSend = sb.toString();

        try {
            this.out.write(toSend.getBytes());
            LogUtil2.debug("SEND: " + toSend);

        } catch (IOException e1) {

            return false;
        }
        try {
            this.out.flush();
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
        readStreamHeaderEnd();

        logAndClearBuffer();

        return true;
    }

    /* 先读到流开头>符号的后面 */
    private boolean readStreamHeaderEnd() {

        // Stops at the first '>' directly after a single quote, as in "...version='1.0'>". An
        // IOException ends the scan with false.
        int current = -1;
        while (true) {
            lastChar = current;
            try {
                current = this.reader.getNextCharacter();


            } catch (IOException e) {
                e.printStackTrace();
                break;

            }

            if (current == '>' && this.lastChar == '\'')// '>表示流头结束
                return true;
        }

        return false;
    }

    private void logAndClearBuffer() {
        LogUtil2.debug("RECV: " + reader.buf.toString());
        // Emptying buf here means the next dispatch carries only the text read after this point.
        if (this.reader != null && this.reader.buf != null) {
            this.reader.buf.setLength(0);
        }
    }

    /**
     * Closes the socket safely
     */
    final void closeSocket() {
        if (this.socket != null) {
            try {

                this.socket.close();
            } catch (IOException e) {

                e.printStackTrace();
            }
        }
    }

    /**
     * Closes the streams, the reader and the writer safely
     */
    final void closeAll() {

        try {
            if (this.in != null) this.in.close();
        } catch (IOException e) {

            e.printStackTrace();
        }
        try {
            if (this.out != null) this.out.close();
        } catch (IOException e) {

            e.printStackTrace();
        }

        // Closing the reader and writer and then nulling them makes the next ConnectTask run build
        // fresh ones; the socket and stream fields stay set.
        if (this.reader != null) this.reader.close();

        if (this.writer != null) this.writer.close();

        this.reader = null;
        this.writer = null;
    }

    /**
     * Maps the type attribute to IQType for the four listed values; null, empty or any other
     * string yields null.
     */
    private IQType parseIqType(String strtype) {
        IQType type = null;

        if (!TextUtils.isEmpty(strtype)) {
            if (strtype.equals("error")) type = IQType.ERROR;

            else if (strtype.equals("set")) type = IQType.SET;

            else if (strtype.equals("get")) type = IQType.GET;

            else if (strtype.equals("result")) type = IQType.RESULT;
        }
        return type;
    }
}
