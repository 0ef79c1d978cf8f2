/*
 * Reports the result of sending flowers. It closes the flower popup if one exists, shows a toast
 * for known result codes, and refreshes the tweet list and the top tweets.
 */
package com.elvavan.cnmeach.module.piazza;

import android.widget.Toast;

import com.elvavan.cnmeach.R;

class FlowerSendResultTask implements Runnable {
    final PlazaFragment fragment;
    final int resultCode;

    FlowerSendResultTask(PlazaFragment fragment, int resultCode) {
        this.fragment = fragment;
        this.resultCode = resultCode;
    }

    @Override
    public void run() {
        if (PlazaFragment.flowerPopupWindow != null) {
            PlazaFragment.flowerPopupWindow.dismiss();
            PlazaFragment.flowerPopupWindow.update();
        }
        // Codes 822 and 405 share the failure toast, and 0 shows success. Any other code shows no
        // toast, but the list and the top area are still refreshed.
        if (resultCode == 822 || resultCode == 405) {
            Toast.makeText(fragment.mActivity,
                    fragment.mActivity.getString(R.string.string_plaza_send_flower_fail_content),
                    Toast.LENGTH_SHORT).show();
        } else if (resultCode == 0) {
            Toast.makeText(fragment.mActivity,
                    fragment.mActivity.getString(R.string.string_plaza_send_flower_success),
                    Toast.LENGTH_SHORT).show();
        }
        fragment.tweetAdapter.notifyDataSetChanged();
        fragment.showTopSweet();
    }
}
