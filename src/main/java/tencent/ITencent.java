/*
 * Wraps one Tencent SDK instance for QQ login, user-info requests, picture caching and posting
 * shares. The constructor builds the SDK instance. login and auth pass results through
 * AuthUiListener, which writes openId and accessToken into this object and then notifies the
 * caller's listener. Request methods first check the SDK session through satisfyConditions and
 * return false when it is invalid. Share responses go to ShareRequestListener, which can post a
 * ReauthRunnable to the activity's UI thread to authorize again.
 */
package tencent;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.common.util.Mylog;
import com.elvavan.cnmeach.common.util.net.download.DownloadListener;
import com.elvavan.cnmeach.common.util.net.download.DownloadTaskStarter;
import com.elvavan.cnmeach.common.view.cacheimage.Md5Util;
import com.tencent.connect.UserInfo;
import com.tencent.open.utils.HttpUtils;
import com.tencent.tauth.IRequestListener;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import java.io.File;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.SocketTimeoutException;
import java.util.Date;
import java.util.Map;

import org.apache.http.conn.ConnectTimeoutException;
import org.json.JSONException;
import org.json.JSONObject;

public class ITencent {

	private String appId = "YOUR_QQ_APP_ID";
	private String accessToken;
	private String openId;
	private String scope = "get_user_info,get_user_profile,add_share,add_topic,list_album,upload_pic,add_album";
	public static final int REQUEST_PICK_PICTURE = 1001;

	private Activity activity;
	/**
	 * Set by setOnAuthEventListener and overwritten each time an AuthUiListener is constructed, so
	 * it holds the listener of the latest login or auth call.
	 */
	private OnAuthEventListener authListener;

	Tencent tencentApi;

	public String getAccessToken() {
		return accessToken;
	}

	public String getOpenId() {
		return openId;
	}

	/**
	 * Only stores the values here; tencentApi is not touched, so satisfyConditions still reflects
	 * the SDK's own session.
	 */
	public void setAccessToken(String accessToken, String openId) {
		this.accessToken = accessToken;
		this.openId = openId;
	}

	public void setOnAuthEventListener(OnAuthEventListener listener) {
		authListener = listener;
	}

	public Tencent getTencent() {
		return tencentApi;

	}

	/**
	 * ITencent类的构造函数
	 * 
	 * @param activity
	 * @param appId
	 * @param scope
	 */
	public ITencent(Activity activity, String appId, String scope) {
		// A null or zero-length id throws before any SDK instance exists; a whitespace-only id
		// passes this check.
		if (appId == null || "".equalsIgnoreCase(appId)) {
			throw new IllegalArgumentException(
					"You must specify your application ID when instantiating "
							+ "a Tencent object. See README for details.");
		}
		this.activity = activity;
		// The SDK instance uses the application context; the activity is kept separately and later
		// passed to the download starter.
		tencentApi = Tencent.createInstance(appId, activity.getApplicationContext());

	}

	/**
	 * 判断API调用前的环境是否已经具备 供需要调用腾讯API的方法调用
	 */
	public boolean satisfyConditions() {
		// Checks only the SDK session; the openId stored in this class is not consulted.
		return tencentApi.isSessionValid();
	}

	/**
	 * 供需要调用腾讯API时发现登陆过期时候调用
	 */
	public void auth(Activity activity, String scope,
			OnAuthEventListener listener) {

		// The new AuthUiListener also replaces authListener as a side effect of its constructor.
		tencentApi.reAuth(activity, scope, new AuthUiListener(listener));

	}

	/**
	 * 授权API的回调
	 * 
	 * @param requestCode
	 * @param resultCode
	 * @param data
	 */
	public void authorizeCallBack(int requestCode, int resultCode, Intent data) {
		// Passes the activity result on to the SDK's own result handling.
		if (tencentApi != null) {
			tencentApi.onActivityResult(requestCode, resultCode, data);
		}
	}

	/**
	 * Inner, non-static class, so it can write the enclosing object's openId, accessToken and
	 * authListener.
	 */
	class AuthUiListener implements IUiListener {

		public AuthUiListener(OnAuthEventListener listener) {
			this.listener = listener;
			authListener = listener;
		}

		private OnAuthEventListener listener = null;

		@Override
		public void onCancel() {
			Mylog.e("ITencent", "auth cancel");
			if (listener != null) {
				listener.onCancel();
			}
		}

		@Override
		public void onError(UiError e) {
			Mylog.e("ITencent", "onError:" + "code:" + e.errorCode + ", msg:"
					+ e.errorMessage + ", detail:" + e.errorDetail);
			if (listener != null) {
				// The listener receives errorDetail as its message; errorMessage appears only in
				// the log line above.
				listener.onError(e.errorCode, e.errorDetail);
			}
		}

		@Override
		public void onComplete(final Object response) {
			// 成功后收到 JSONObject，包含 openid、access_token、expires_in 等
			Mylog.d("ITencent", "auth complete");
			// A response that is not a JSONObject throws ClassCastException here, which the catch
			// below does not handle.
			JSONObject json = (JSONObject) response;

			try {
				// openId and accessToken are assigned before expires_in is read, so a missing
				// expires_in leaves both fields updated while onSuccess is skipped.
				openId = json.getString("openid");
				accessToken = json.getString("access_token");
				String expires_in = json.getString("expires_in");

				Log.i("ITencent", String.format(
						"openid: %s, expires_in : %s",
						openId, expires_in));

				/**
				 * 计算过期时间
				 */
				long beginTime = System.currentTimeMillis();

				// Converts seconds to an absolute time in milliseconds, e.g. expires_in "7776000"
				// at beginTime 1000 gives "7776001000"; non-numeric text throws
				// NumberFormatException, which is not caught.
				String endTime = (Long.parseLong(expires_in) * 1000L + beginTime)
						+ "";

				if (listener != null) {
					listener.onSuccess();
				}

			} catch (JSONException e) {
				// JSON failures are only printed; the listener gets neither onSuccess nor onError.
				e.printStackTrace();
			}

		}

	}

	/**
	 * 发起QQ登录，结果由AuthUiListener处理
	 */
	public void login(final Activity activity, String scope,
			final OnAuthEventListener listener) {

		tencentApi.login(activity, scope, new AuthUiListener(listener));

	}

	public void logout(Activity activity) {
	}

	DownloadListener downloadListener = new PictureDownloadListener(this);

	String picturePath = "";

	public String downloadPicture(String url) {

		// The file name is the MD5 of the url, so the same url always maps to the same file and an
		// existing file is not downloaded again.
		picturePath = App.ICON_PATH + "/" + Md5Util.md5(url);
		File picFile = new File(picturePath);
		if (!picFile.exists()) {
			DownloadTaskStarter.startDownload(activity, url, App.ICON_PATH,
					Md5Util.md5(url), downloadListener);
		}

		// Returns at once, even when a download has just started, so the file may not exist yet
		// when the caller reads it.
		return picturePath;
	}

	private boolean ensureLoggedIn() {
		boolean opened = false;
		// With no Tencent instance this returns false and shows no toast. The toast appears only when a
		// session exists but is invalid or lacks an openId.
		if (tencentApi != null) {
			opened = tencentApi.isSessionValid()
					&& tencentApi.getOpenId() != null;
			if (!opened) {
				// Uses the application context App.ctx rather than an activity.
				Toast.makeText(App.ctx,
						"login and get openId first, please!", Toast.LENGTH_SHORT).show();
			}
		}
		return opened;
	}

	/**
	 * 获取用户的信息
	 */
	public boolean getUserInfo(Activity activity, String scope,
			boolean submitOpenId, OnAuthEventListener listener) {
		boolean ok = false;

		if (!satisfyConditions()) {
			return ok;
		}

		// From here true means only that the session was valid; when ensureLoggedIn fails, no
		// request is sent but true is still returned.
		ok = true;

		if (ensureLoggedIn()) {
			JsonUiListener uiListner = new JsonUiListener(this, listener);

			// Each call replaces the stored UserInfo; the result arrives later through
			// JsonUiListener, which needs a non-null listener.
			userInfo = new UserInfo(activity, tencentApi.getQQToken());

			userInfo.getUserInfo(uiListner);
		}

		return ok;
	}

	private UserInfo userInfo;

	/**
	 * 上传图片前的准备：网络图片先下载至本地
	 */
	public boolean uploadImage(Activity activity, String path, Bundle bundle,
			OnAuthEventListener listener) {
		boolean ok = false;

		if (!satisfyConditions()) {
			return ok;
		}
		ok = true;

		// 上传图片需要下载图片至本地
		if (path.startsWith("http://")) {
			downloadPicture(path);
		}

		String title = "QQ登陆SDK：UploadPic测试" + new Date();

		// bundle must be non-null; getString yields null when "photodesc" is absent.
		String summary = bundle.getString("photodesc");

		return ok;
	}

	public boolean shareQZone(final Activity activity, String title,
			String link, Map<String, String> extraParams,
			OnAuthEventListener listener) {
		// Argument checks run before the session check, so bad input throws even when logged out.
		if (title == null || link == null || "".equals(title)
				|| "".equals(link)) {
			throw new IllegalArgumentException(
					"title and url can't be null or \"\".");
		}

		if (!satisfyConditions()) {
			return false;
		}

		Bundle bundle = new Bundle();
		bundle.putString("title", title);
		bundle.putString("url", link);

		if (extraParams != null) {
			// Extra entries are put after title and url, so a key such as "url" in extraParams
			// replaces link; null values are skipped.
			for (String key : extraParams.keySet()) {
				String value = extraParams.get(key);
				if (value != null) {
					bundle.putString(key, value);
				}
			}
		}

		// Asynchronous; the true returned below means the request was issued, not that the share
		// succeeded.
		tencentApi.requestAsync("GRAPH_ADD_SHARE", bundle, "POST",
				new ShareRequestListener(activity, "add_share", true, listener),
				null);

		return true;
	}

	class ShareRequestListener implements IRequestListener {
		// 供ReauthRunnable访问外部实例
		final ITencent outer = ITencent.this;
		/**
		 * ReauthRunnable passes this value to reAuth as the scope; shareQZone sets it to
		 * "add_share".
		 */
		String tag = "all";
		private Boolean reauthOnExpire = false;
		Activity activity = null;
		OnAuthEventListener listener = null;

		public ShareRequestListener(Activity activity, String tag,
				boolean reauthOnExpire, OnAuthEventListener listener) {
			super();
			this.activity = activity;
			this.tag = tag;
			this.reauthOnExpire = reauthOnExpire;
			this.listener = listener;
		}

		protected void handleResponse(JSONObject jsonResponse, Object state) {
			try {
				int errorCode = jsonResponse.getInt("ret");
				// ret 100030 triggers re-authorization only when reauthOnExpire is set; any other
				// nonzero ret reaches no listener.
				if (errorCode == 100030) {
					if (reauthOnExpire) {
						activity.runOnUiThread(new ReauthRunnable(this)); // 强制分享需要重新评权
					}
				} else if (errorCode == 0) {
					// No null check, so the listener must be non-null whenever a share can
					// succeed.
					listener.onComplete(jsonResponse, state);
				}

			} catch (JSONException e) {
				e.printStackTrace();
				// Reached when "ret" is missing or not an int; the raw response is logged.
				Mylog.e("devtest", jsonResponse.toString());
			}

		}

		@Override
		public void onComplete(JSONObject response) {
			// state is always null on this path.
			handleResponse(response, null);
		}

		/**
		 * This and the following exception callbacks have empty bodies, so these failures reach no
		 * listener.
		 */
		@Override
		public void onConnectTimeoutException(ConnectTimeoutException e) {

		}

		@Override
		public void onIOException(IOException e) {

		}

		@Override
		public void onJSONException(JSONException e) {

		}

		@Override
		public void onMalformedURLException(MalformedURLException e) {

		}

		@Override
		public void onSocketTimeoutException(SocketTimeoutException e) {

		}

		@Override
		public void onNetworkUnavailableException(
				HttpUtils.NetworkUnavailableException e) {

		}

		@Override
		public void onHttpStatusException(HttpUtils.HttpStatusException e) {

		}

		@Override
		public void onUnknowException(Exception e) {

		}
	};

	/**
	 * Login and auth results arrive through onSuccess, onCancel and onError; user-info and share
	 * results arrive through onComplete.
	 */
	public interface OnAuthEventListener {
		void onSuccess();

		void onComplete(JSONObject json, Object state);

		void onCancel();

		void onError(int errorCode, String errorMessage);
	}
}
