/*
 * Toggles the smiley picker for the intro editor. The activity's dirty and editable flags record
 * whether the picker is open, and this listener and the dismiss listener both write them. A click
 * while open clears the flags and, if mediaLayout has children, empties it, restores the button
 * icon and shows the keyboard. A click while closed either builds a dialog around a fresh smiley
 * pager or re-shows mediaLayout, then marks the picker as open. Picks reach the editor through the
 * smile callback set here.
 */
package com.elvavan.cnmeach.module.personalinfo;

import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;

import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.R;
import com.elvavan.cnmeach.common.util.AlertDialogUtil;
import com.elvavan.cnmeach.common.util.SmileLayoutInitUtil;

class EditPersonIntroSmileToggleListener implements View.OnClickListener {

	final EditPersonIntroActivity activity;

	EditPersonIntroSmileToggleListener(EditPersonIntroActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (activity.dirty || !activity.editable) {
			activity.dirty = false;
			activity.editable = true;
			// The icon reset and keyboard request happen only when mediaLayout still holds views.
			// Closing an empty layout changes only the flags.
			if (activity.mediaLayout.getChildCount() > 0) {
				activity.mediaLayout.removeAllViewsInLayout();
				activity.smileButton
						.setBackgroundResource(R.drawable.dialogbox_icon);
				App.imm.showSoftInput(activity.introEdit, 0);
			}
		} else {
			if (activity.mediaLayout.getChildCount() <= 0) {
				// Each open builds a new SmileLayoutInitUtil and replaces the one the activity
				// held before. The callback is therefore attached to the new instance below.
				activity.smileLayout =   new SmileLayoutInitUtil();
				LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.MATCH_PARENT,
						LinearLayout.LayoutParams.WRAP_CONTENT);  
				LinearLayout linearLayout = new LinearLayout(activity);
				linearLayout.setBackgroundColor(activity
						.getResources().getColor(R.color.msg_expression_back_color));
				linearLayout.setOrientation(LinearLayout.VERTICAL);
				linearLayout.setLayoutParams(layoutParams);
				linearLayout.addView(activity.smileLayout.smilePager);
				linearLayout.addView(activity.smileLayout.level);
				AlertDialogUtil dialogUtil = new AlertDialogUtil(
						activity, true, false,"", "", linearLayout,
						false); 
			    dialogUtil.showDialog();	
			    Window dialogWindow = dialogUtil.dialog.getWindow();  
				// The window is stretched to full width and content height and placed at offset
				// 0,0.
				dialogWindow.setLayout(WindowManager.LayoutParams.MATCH_PARENT,WindowManager.LayoutParams.WRAP_CONTENT);   
				WindowManager.LayoutParams lp = dialogWindow.getAttributes();   
				lp.x = 0;   
				lp.y = 0;  						
				dialogUtil.dialog.onWindowAttributesChanged(lp); 
				dialogUtil.dialog.setCanceledOnTouchOutside(true);
				dialogUtil.dialog.setCancelable(true);
				// Touching outside or pressing back closes the dialog, and this listener then
				// resets dirty and editable.
				dialogUtil.dialog.setOnDismissListener(new EditPersonIntroSmileDismissListener(this));
				activity.smileLayout
						.setSmilecallback(new EditPersonIntroSmileCallback(this));
			} else {
				activity.mediaLayout.setVisibility(View.VISIBLE);
			}

			// Both branches end here, so the picker counts as open whether a new dialog was built
			// or mediaLayout was re-shown.
			activity.dirty = true;
			activity.editable = false;

			App.imm.showSoftInput(activity.introEdit,
					InputMethodManager.SHOW_FORCED);
		}
	}
}
