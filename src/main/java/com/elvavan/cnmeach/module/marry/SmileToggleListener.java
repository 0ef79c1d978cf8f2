/*
 * Toggles an emoticon picker for the love-message editor, using the activity's isBusy and isActive
 * flags as shared state. When idle, a click shows existing media content or builds a cancelable
 * full-width dialog with the smile pager, then marks the activity busy. The next click, or
 * dismissing the dialog, returns the flags to idle.
 */
package com.elvavan.cnmeach.module.marry;

import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;

import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.R;
import com.elvavan.cnmeach.common.util.AlertDialogUtil;
import com.elvavan.cnmeach.common.util.SmileLayoutInitUtil;

class SmileToggleListener implements OnClickListener {
	
	final EditLoveMsgActivity activity;

	SmileToggleListener(EditLoveMsgActivity _activity) {
		
		activity = _activity;
	}

	@Override
	public void onClick(View v) {
		// Either flag set means the picker counts as open, so this click closes it: flags go back
		// to idle and any media content is removed, the icon restored and the keyboard requested.
		if (activity.isBusy || !activity.isActive) {
			activity.isBusy = false;
			activity.isActive = true;
			if (activity.mediaLayout.getChildCount() > 0) {
				activity.mediaLayout.removeAllViewsInLayout();
				activity.smileButton.setBackgroundResource(R.drawable.dialogbox_icon);
				App.imm.showSoftInput(activity.mainInfoEdit, 0);
			}

		} else {
			if (activity.mediaLayout.getChildCount() > 0) {

				activity.mediaLayout.setVisibility(View.VISIBLE);
			} else {
				// A new SmileLayoutInitUtil is built for each dialog; its pager and level views go
				// into a vertical container.
				activity.smileLayoutUtil = new SmileLayoutInitUtil();
				LinearLayout.LayoutParams layoutParam = new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT,
						LayoutParams.WRAP_CONTENT);

				LinearLayout linearLayout = new LinearLayout(activity);
				linearLayout.setBackgroundColor(activity.getResources().getColor(R.color.msg_expression_back_color));
				linearLayout.setOrientation(LinearLayout.VERTICAL);
				linearLayout.setLayoutParams(layoutParam);

				linearLayout.addView(activity.smileLayoutUtil.smilePager);
				linearLayout.addView(activity.smileLayoutUtil.level);

				AlertDialogUtil dialogUtil = new AlertDialogUtil(activity, true, false, "", "", linearLayout, false);
				dialogUtil.showDialog();
				Window window = dialogUtil.dialog.getWindow();
				// Stretch the window to full width, zero its x/y offsets, then reapply the
				// attributes.
				window.setLayout(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
				WindowManager.LayoutParams windowParams = window.getAttributes();
				windowParams.x = 0;
				windowParams.y = 0;
				dialogUtil.dialog.onWindowAttributesChanged(windowParams);
				dialogUtil.dialog.setCanceledOnTouchOutside(true);
				dialogUtil.dialog.setCancelable(true);

				// Outside touch or back dismisses the dialog, which resets the flags through
				// DialogDismissListener.
				dialogUtil.dialog.setOnDismissListener(new DialogDismissListener(this));

				activity.smileLayoutUtil.setSmilecallback(new SmileClickCallback(this));
			}

			// Both open paths end busy and inactive, which the next click reads as open.
			activity.isBusy = true;
			activity.isActive = false;
			App.imm.showSoftInput(activity.mainInfoEdit, InputMethodManager.SHOW_FORCED);
		}
	}
}
