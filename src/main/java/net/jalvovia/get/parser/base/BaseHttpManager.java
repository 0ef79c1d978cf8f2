/*
 * Fetches an XML response over HTTP and routes it to the parser registered for its package type,
 * whose result reaches the listener. fetchWithParams runs on the caller's thread, while
 * fetchListAsync and fetchDetailAsync start a thread that does the same read. List responses go to
 * the registry's menu parsers and detail responses to its gift parsers, after XmlParser reports
 * the package type to a handler. Set the listener before fetching, because the threads and
 * handlers read it when they finish.
 */
package net.jalvovia.get.parser.base;

import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.common.util.LogUtil2;
import com.elvavan.cnmeach.common.util.android.HttpConnectionHelper;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.util.HashMap;

public class BaseHttpManager {

	private final String tag = "BaseHttpManager";
		
	HttpParseCallback listener = null;
	ParserRegistry parserRegistry = new ParserRegistry();
	
	public BaseHttpManager() {
	}
	public void setListener(HttpParseCallback listener){
		this.listener = listener;
	}
	public BaseHttpManager(HttpParseCallback listener) {
		this();
		this.listener = listener;
	}
	public void fetchWithParams(String url, HashMap<String, String> params) {
		HttpURLConnection connection = null;
		BufferedReader reader = null;
		try {
			LogUtil2.logInfo("推送请求连接为: " + url);
			connection = HttpConnectionHelper.openConnection(url, params);
            // Get the server response
            reader = new BufferedReader(new InputStreamReader(connection.getInputStream()));
            StringBuilder builder = new StringBuilder();
            String line = new String();
            // Read Server Response
            while((line = reader.readLine()) != null)
            {
                // Append server response in string
                builder.append(line);
            }
			// readLine strips line terminators, so response holds all lines joined with no
			// separator.
			String response = builder.toString();
			if (App.isLogEnable()) {
				LogUtil2.logInfo("推送结果--" + response);
			}
			connection.disconnect();
			reader.close();
			parseList(response);
		} catch (IOException e) {
			e.printStackTrace();
			if (listener != null) {
				listener.onConnectFail();
			}
		} finally {
			// Failures here are printed and ignored, including a null connection or reader left
			// behind when opening threw.
			try {
				connection.disconnect();
				reader.close();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	public void fetchListAsync(String url)	{
		new ListFetchThread(this, url).start();
	}
	
	public void fetchDetailAsync(String url){
		new DetailFetchThread(this, url).start();
	}
	final void parseList(String xml) {
		XmlParser parser = new XmlParser(new ListResultHandler(this, xml));
		try {
			parser.parseXmlPackage(xml, null);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	final void parseDetail(String xml){
		XmlParser parser = new XmlParser(new DetailResultHandler(this, xml));
		try {
			parser.parseXmlPackage(xml, null);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
