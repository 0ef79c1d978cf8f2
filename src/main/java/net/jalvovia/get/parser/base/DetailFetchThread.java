/*
 * Background thread for detail requests. It opens the URL with the app's default task headers,
 * reads the whole body into one string and passes it to the manager's parseDetail, so the
 * registry's gift parsers handle it. An IOException is reported as onConnectFail on the manager's
 * listener. Parsing and every listener callback run on this thread, not on the thread that started
 * it.
 */
package net.jalvovia.get.parser.base;

import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.common.util.LogUtil2;
import com.elvavan.cnmeach.common.util.android.HttpConnectionHelper;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;

class DetailFetchThread extends Thread {
	final BaseHttpManager manager;
	final String url;

	DetailFetchThread(BaseHttpManager manager, String url) {
		super();
		this.manager = manager;
		this.url = url;
	}

	public void run() {
		HttpURLConnection connection = null;
		BufferedReader reader = null;
		try {
			connection = HttpConnectionHelper.openConnection(url, App.getTaskDefaultHeads());
			// Get the server response
			reader = new BufferedReader(new InputStreamReader(
					connection.getInputStream()));
			StringBuilder builder = new StringBuilder();
			String line;
			// Read Server Response
			while ((line = reader.readLine()) != null) {
				// Append server response in string
				builder.append(line);
			}
			String response = builder.toString();
			if (App.isLogEnable()) {
				LogUtil2.logDebug("哼哈" + response);
			}
			connection.disconnect();
			reader.close();
			manager.parseDetail(response);
		} catch (IOException e) {
			e.printStackTrace();
			if (manager.listener != null) {
				manager.listener.onConnectFail();
			}
		} finally {
			try {
				connection.disconnect();
				reader.close();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
}
