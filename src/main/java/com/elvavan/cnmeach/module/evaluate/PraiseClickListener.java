/*
 * Routes clicks from the toolbar and paging buttons of SendPraiseActivity by view id: send, close,
 * or step one page back or forward and redraw the slots.
 */
package com.elvavan.cnmeach.module.evaluate;

import android.view.View;

import com.elvavan.cnmeach.R;

class PraiseClickListener implements View.OnClickListener {
	final SendPraiseActivity activity;

    PraiseClickListener(SendPraiseActivity activity) {
        this.activity = activity;
    }

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.bt_done:
			activity.sendPraise();
			break;
		case R.id.bt_back:
			activity.finish();
			break;
		case R.id.btn_before:
			// Paging stays within 1..pageCount; before any list arrives both are 0, so neither
			// button moves.
			if (activity.currentPage > 1) {
				activity.currentPage--;
				activity.showPraiseSlots(activity.fillCurrentPageItems());
			}
			break;
		case R.id.btn_after:
			if (activity.currentPage < activity.pageCount) {
				activity.currentPage++;
				activity.showPraiseSlots(activity.fillCurrentPageItems());
			}
			break;
		default:
			break;
		}

	}
}
