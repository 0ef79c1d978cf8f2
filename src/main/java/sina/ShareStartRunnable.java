/*
 * Runs on the UI thread after a Weibo share request is sent, showing the centered sharing toast
 * and then calling onStartShare if a callback was given.
 */
package sina;

import android.app.Activity;

import com.elvavan.cnmeach.R;
import com.elvavan.cnmeach.common.util.ToastUtil2;
import com.elvavan.cnmeach.module.weiboshare.IWeiboShare;

class ShareStartRunnable implements Runnable {
	final SinaWeiboShare owner;

	final Activity activity;

	final IWeiboShare.ShareCallback listener;

	ShareStartRunnable(SinaWeiboShare sinaWeiboShare, Activity actiivty, IWeiboShare.ShareCallback listner) {
		owner = sinaWeiboShare;
		activity = actiivty;
		listener = listner;
	}

	@Override
	public void run() {
		ToastUtil2.getInstance().showCenterToast(activity.getString(R.string.string_weibo_sharing));

		if (listener != null) {
			listener.onStartShare();
		}
	}
}
