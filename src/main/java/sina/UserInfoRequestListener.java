package sina;

import android.text.TextUtils;

import com.sina.weibo.sdk.exception.WeiboException;
import com.sina.weibo.sdk.net.RequestListener;
import com.sina.weibo.sdk.openapi.models.User;

/**
 * Answer of the Weibo user lookup after login: the parsed user goes to the login callback.
 */
class UserInfoRequestListener implements RequestListener {
	final WeiboLoginHelper helper;

	UserInfoRequestListener(WeiboLoginHelper helper) {
		this.helper = helper;
	}

	@Override
	public void onComplete(String response) {
		if (!TextUtils.isEmpty(response)) {
			User user = User.parse(response);
			if (user != null && helper.callback != null) {
				helper.callback.onUserLoaded(user);
			}
		}
	}

	@Override
	public void onWeiboException(WeiboException e) {
		e.printStackTrace();
	}
}
