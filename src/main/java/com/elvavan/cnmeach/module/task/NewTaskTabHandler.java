/*
 * Drives NewTaskActivity's two tabs, current and chengzhang, on the UI thread. Codes 1 and 2
 * switch the visible tab. Codes 3 to 6 report load results for each tab's table, and each of them
 * hides the loading progress before showing or hiding that table.
 */
package com.elvavan.cnmeach.module.task;

import android.os.Handler;
import android.os.Message;
import android.widget.TextView;

import com.elvavan.cnmeach.R;
import com.elvavan.cnmeach.common.util.alutils.res.ColorUtils;

class NewTaskTabHandler extends Handler {
	final NewTaskActivity activity;

	NewTaskTabHandler(NewTaskActivity activity) {
		this.activity = activity;
	}

	public void handleMessage(Message msg) {
		switch (msg.what) {
		// The selected tab gets the pressed background and the selected text color, and the other
		// tab gets its selector and the unselected color. Case 2 mirrors this with the two tabs
		// swapped.
		case 1: {
			activity.setBackgroundRes(R.id.current_title,
					R.drawable.underworld_bar_botton_left_press);

			activity.setBackgroundRes(R.id.chengzhang_title,
					R.drawable.org_botton_right_selector);

			((TextView) activity.findViewById(R.id.current_title))
					.setTextColor(ColorUtils.getColor(activity,
							R.color.tab_txt_selected));
			((TextView) activity.findViewById(R.id.chengzhang_title))
					.setTextColor(ColorUtils.getColor(activity,
							R.color.tab_txt_unselect));

			activity.showView(activity.currentLayout);

			activity.hideView(activity.chengzhangLayout);
			break;
		}
		case 2: {
			activity.setBackgroundRes(R.id.chengzhang_title,
					R.drawable.underworld_bar_botton_right_press);

			activity.setBackgroundRes(R.id.current_title,
					R.drawable.org_botton_left_selector);

			((TextView) activity.findViewById(R.id.chengzhang_title))
					.setTextColor(ColorUtils.getColor(activity,
							R.color.tab_txt_selected));
			((TextView) activity.findViewById(R.id.current_title))
					.setTextColor(ColorUtils.getColor(activity,
							R.color.tab_txt_unselect));

			activity.hideView(activity.currentLayout);

			activity.showView(activity.chengzhangLayout);
			break;
		}
		case 3:
			activity.dismissLoadingProgress();

			// The current tasks loaded, so the menu is filled before its table is shown.
			activity.buildTaskMenu();

			activity.showView(activity.currentTaskTable);
			break;
		case 4:
			// The load for the current tab failed, so its table is hidden.
			activity.dismissLoadingProgress();
			activity.hideView(activity.currentTaskTable);
			break;
		case 5:
			activity.dismissLoadingProgress();

			// The chengzhang table follows the same pattern: fill it, then show it. Case 6 hides
			// it.
			activity.fillMissionTable();

			activity.showView(activity.chengzhangTable);
			break;
		case 6:
			activity.dismissLoadingProgress();

			activity.hideView(activity.chengzhangTable);
			break;
		}
		;
	}
}
