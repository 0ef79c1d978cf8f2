/*
 * Loads ad-cover and cute-pet data from fixed URLs with blocking HTTP requests, then calls the
 * callback on the same thread once the request ends. Each method reads the whole response into one
 * string, disconnects, and parses the JSON: the ad cover into a map of strings, the pet data down
 * to its data field. A failed request yields null for both.
 */
package net.calnovan;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.common.util.LogUtil2;
import com.elvavan.cnmeach.common.util.android.HttpConnectionUtil;
import com.elvavan.cnmeach.common.util.android.PhoneUtils;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

import net.dalrira.VersionConfig;

import org.json.JSONException;

/**
 * 从远程URL后台获取各种数据的工具类
 * 
 */
public class RemoteDataLoader {
	// 请求结果回调接口
	public interface StringCallback {
		public void onResult(String hello);
	}
	public interface ObjectCallback {
		public void onResult(Object obj);
	}
	/**
	 * 返回 Ad封面数据
	 * @param callback
	 */
	public static void fetchAdCover (final ObjectCallback callback) {
		Object objValue = null;
		HttpURLConnection connection = null;
		// Every query value is URL-encoded as UTF-8; the version literal loses its leading
		// character, so "V5.5.7" is sent as "5.5.7".
		try {
			// 设置URL链接
			String para = String.format(
					"?os=%s&lan=%s&width=%s&height=%s&imei=%s&version=%s",
					URLEncoder.encode("android", "UTF-8"), URLEncoder
							.encode(
									App.getCurrentLanguage(), "UTF-8"),
					URLEncoder.encode(App.screen_width + "", "UTF-8"),
					URLEncoder.encode(App.screen_height + "", "UTF-8"),
					URLEncoder.encode(PhoneUtils
							.getDeviceId(App.ctx), "UTF-8"),
					URLEncoder.encode("V5.5.7"
							.substring(1), "UTF-8")); // 去除V字符

			String url = VersionConfig.ADVERTISEMENT_COVER_URL + para;
			// The header map is empty here; the pet request below uses the same helper with a
			// username header.
			HashMap<String, String> mHeadersMap = new HashMap<String, String>();
			LogUtil2
					.log("请求广告封面的链接是：" + url);
			connection = HttpConnectionUtil
					.openConnection(url, mHeadersMap);

			// 获取返回数据
			BufferedReader reader = new BufferedReader(
					new InputStreamReader(connection.getInputStream()));
			String line, result = "";
			// readLine drops line breaks, so a multi-line response is joined into one string with
			// no separators.
			while ((line = reader.readLine()) != null) {
				result += line;
			}

			if (App.isLogEnable()) {
				LogUtil2
						.log("下发下来的json数据是: "
								+ result);
			}

			reader.close();
			if (connection != null) {
				connection.disconnect();// 断开连接
			}

			objValue = RemoteDataLoader.parseAdCover(result);

		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			// This runs on every path; its catch absorbs the error raised when openConnection
			// failed and connection is still null.
			try {
				connection.disconnect();// 断开连接
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		
		// The callback runs even after a failure, receiving null if the exception came before
		// parsing.
		callback.onResult(objValue);
	}

	/**
	 * 获取萌宠界面的数据，code为1时回调data字段，否则回调null
	 * 
	 * @param callback 结果回调
	 * @param userName 用户名，放入请求头
	 */
	public static void fetchCutePetData(final StringCallback callback, String userName) {
		String strValue = null;
		HttpURLConnection connection = null;
		try {
			String urlMacaroni = VersionConfig.CUTEPET_DATA_URL;
			HashMap<String, String> mHeadersMap = new HashMap<String, String>();
			mHeadersMap.put("username", userName);
			LogUtil2
					.log("请求萌宠界面的链接是：" + urlMacaroni);
			connection = HttpConnectionUtil
					.openConnection(urlMacaroni, mHeadersMap);

			BufferedReader reader = new BufferedReader(
					new InputStreamReader(connection.getInputStream()));
			String line, result = "";
			while ((line = reader.readLine()) != null) {
				result += line;
			}

			if (App.isLogEnable()) {
				LogUtil2
						.log("下发下来的json数据是: "
								+ result);
			}

			reader.close();
			if (connection != null) {
				connection.disconnect();// 断开连接
			}

			// 至此，已经得到了json串, 对字符串解析
			JSONObject json = JSON.parseObject(result);
			// getIntValue yields 0 when code is absent, so a missing code counts as failure like
			// any value other than 1.
			int jsonCode = json.getIntValue("code");
			// code为1时表示成功
			if (jsonCode == 1) {
				strValue = json.getString("data");
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			try {
				connection.disconnect();// 断开连接
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		callback.onResult(strValue);
	}

	/**
	 * 将服务器返回的json数据解析至Map
	 * 
	 * @param jsonString
	 *            server返回的json数据
	 * @return 广告封面数据
	 */
	private static Map<String, Object> parseAdCover(String jsonString) {
		Map<String, Object> adCover = new HashMap<String, Object>();
		try {
			// Each getString throws JSONException on a missing key, so fields before the first
			// missing one stay in the map and the rest are absent; bad JSON gives an empty map.
			org.json.JSONObject json = new org.json.JSONObject(jsonString);
			adCover.put("id", json.getString("id"));
			adCover.put("os", json.getString("os"));
			adCover.put("version", json.getString("version"));
			adCover.put("users", json.getString("users"));
			adCover.put("link", json.getString("link"));
			adCover.put("start_time", json.getString("start_time"));
			adCover.put("end_time", json.getString("end_time"));
			adCover.put("left_time", json.getString("left_time"));
			adCover.put("shows", json.getString("shows"));
			adCover.put("photos", json.getString("photos"));
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return adCover;
	}
}
