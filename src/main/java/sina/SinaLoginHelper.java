package sina;

import android.app.Activity;
import android.content.Intent;

import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.common.entity.Events;

/**
 * Keeps the Weibo account of the signed-in user: records it after a Weibo login and asks the
 * service to bind or unbind it on the server.
 */
public final class SinaLoginHelper {
	private static SinaLoginHelper instance;

	private SinaLoginHelper() {
	}

	public static synchronized SinaLoginHelper getInstance() {
		if (instance == null) {
			instance = new SinaLoginHelper();
		}
		return instance;
	}

	/**
	 * A Weibo login went through: the Weibo id and nick become the user's bound Weibo.
	 */
	public void onLoginSuccess(Activity activity, String uid, String nick) {
		App.myVcard.setWeibo_uid(uid);
		App.myVcard.setWeibo_nick(nick);
		App.myVcard.setWeiBoIsBind(1);
	}

	/**
	 * Asks the service to bind this Weibo account; the answer comes back as the bind-status event.
	 */
	public void bindWeibo(Activity activity, String uid, String nick) {
		Intent intent = new Intent(Events.ACTION_REQUEST_BIND_SINA_WEIBO);
		intent.putExtra("sinaUid", uid);
		intent.putExtra("sinaNick", nick);
		activity.sendBroadcast(intent);
	}

	public void unbind(Activity activity) {
		activity.sendBroadcast(new Intent(Events.ACTION_REQUEST_UNBIND_SINA_WEIBO));
	}
}
