package sina;

import android.os.Bundle;

import com.sina.weibo.sdk.auth.WeiboAuthListener;
import com.sina.weibo.sdk.exception.WeiboException;

/**
 * Authorisation step of a Weibo share request; the share result itself is reported by
 * SinaWeiboShare from the send result, so nothing is left to do here but note the token.
 */
class ShareAuthListener implements WeiboAuthListener {
	final SinaWeiboShare owner;

	ShareAuthListener(SinaWeiboShare owner) {
		this.owner = owner;
	}

	@Override
	public void onComplete(Bundle values) {
	}

	@Override
	public void onCancel() {
	}

	@Override
	public void onWeiboException(WeiboException e) {
		e.printStackTrace();
	}
}
