/*
 * Runnable that reports a praise result. A nonzero result means the audio was already praised, and
 * only a toast is shown. Zero shows a success toast, refreshes the tweet adapter so the change
 * appears, then calls showTopSweet.
 */
package com.elvavan.cnmeach.module.piazza;

import com.elvavan.cnmeach.R;
import com.elvavan.cnmeach.common.util.ToastUtil2;

class PraiseResultRunnable2 implements Runnable {
    final int result;
    final PlazaFragment fragment;

    PraiseResultRunnable2(PlazaFragment plazaFragment, int result) {
        this.fragment = plazaFragment;
        this.result = result;
    }

    @Override
    public void run() {
        if (this.result != 0) {
            ToastUtil2.getInstance().showCenterToast(this.fragment.mActivity.getString(R.string.string_plaza_audio_already_praise));
            return;
        }
        ToastUtil2.getInstance().showCenterToast(this.fragment.mActivity.getString(R.string.string_praise_success));
        this.fragment.tweetAdapter.notifyDataSetChanged();
        this.fragment.showTopSweet();
    }
}
