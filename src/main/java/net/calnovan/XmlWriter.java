package net.calnovan;

import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.common.util.LogUtil;
import com.elvavan.cnmeach.common.util.TaskExecutor;
import com.orhanobut.logger.Logger;

import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;

public class XmlWriter {
	private final String tag = "XmlWriter";

	OutputStreamWriter writer;

	public XmlWriter(OutputStream outputstream)
			throws UnsupportedEncodingException {
		super();
		writer = new OutputStreamWriter(outputstream, "UTF-8");
	}

	/**
	 * Closes the underlying output stream.
	 */
	public synchronized void close() {
		try {
			writer.close();
		} catch (IOException e) {
		}
	}

	/**
	 * Sends the specified text to the server. On the main thread the write
	 * is handed to a background task.
	 */
	public synchronized void send(String text) throws IOException {
		if (Thread.currentThread().getName() != null
				&& !Thread.currentThread().getName().equals("main")) {
			writer.write(text);
			writer.flush();
			if (App.isLogEnable()) {
				Logger.t("SEND").i(text);
				LogUtil.logToSD("INFO", tag, "[ SEND:" + text + " ]");
			}
		} else {
			TaskExecutor.getInstance().execute(new XmlWriteTask(this, text));
		}
	}

}
