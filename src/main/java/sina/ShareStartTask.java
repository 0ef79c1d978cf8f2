/*
 * Posted to the UI thread by shareWithImageUrl after sending, it shows the sharing toast from the
 * activity's resources and then notifies a non-null callback through onStartShare.
 */
package sina;

import android.app.Activity;

import com.elvavan.cnmeach.R;
import com.elvavan.cnmeach.common.util.ToastUtil2;
import com.elvavan.cnmeach.module.weiboshare.IWeiboShare;

class ShareStartTask implements Runnable {
	final SinaWeiboShare owner;

	final Activity activity;

	final IWeiboShare.ShareCallback listener;

	ShareStartTask(SinaWeiboShare sinaWeiboShare, Activity actiivty, IWeiboShare.ShareCallback listner) {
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
