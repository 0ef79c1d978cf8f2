package com.elvavan.cnmeach.common.dialog;

import android.content.Context;
import android.view.Gravity;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * One row of a list dialog: the item name and a check box.
 */
public class DialogListItem extends LinearLayout {
	public TextView mItemName;
	public CheckBox mItemBox;

	public DialogListItem(Context context) {
		super(context);
		setOrientation(HORIZONTAL);
		setGravity(Gravity.CENTER_VERTICAL);
		int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
		setPadding(pad, pad, pad, pad);
		mItemName = new TextView(context);
		addView(mItemName, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
		mItemBox = new CheckBox(context);
		mItemBox.setClickable(false);
		mItemBox.setFocusable(false);
		addView(mItemBox, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
	}
}
