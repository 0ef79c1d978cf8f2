/*
 * Runs re-authorization for a share, calling reAuth with the listener's activity, its tag as
 * scope, and a new AuthUiListener.
 */
package tencent;

// 强制重新获取权限的线程
class ReauthRunnable implements Runnable {

	final ITencent.ShareRequestListener requestListener;

	ReauthRunnable(ITencent.ShareRequestListener requestListener) {
		this.requestListener = requestListener;
	}

	@Override
	public void run() {
		requestListener.outer.tencentApi
				.reAuth(requestListener.activity, requestListener.tag,
						requestListener.outer.new AuthUiListener(
								requestListener.listener));
	}

}
