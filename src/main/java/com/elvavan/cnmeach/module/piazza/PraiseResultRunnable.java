/*
 * Reports the result of praising a tweet. Code 0 shows a success toast, refreshes the adapter and
 * shows the top sweet. Any non-zero code only shows the already-praised toast. Both texts come
 * from App.ctx, not the view's activity.
 */
package com.elvavan.cnmeach.module.piazza;

import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.R;
import com.elvavan.cnmeach.common.util.ToastUtil2;

class PraiseResultRunnable implements Runnable {
	final int resultCode;
	final CopyOfPlazaaaaView view;

	PraiseResultRunnable(CopyOfPlazaaaaView piazza, int resultCode) {
		this.view = piazza;
		this.resultCode = resultCode;
	}

	@Override
	public void run() {
		if (resultCode == 0) {
			ToastUtil2.getInstance().showCenterToast(
					App.ctx.getString(R.string.string_praise_success));
			view.adapter.notifyDataSetChanged();
			view.showTopSweet();
		} else {
			ToastUtil2
					.getInstance()
					.showCenterToast(
							App.ctx.getString(R.string.string_plaza_audio_already_praise));
		}
	}
}
