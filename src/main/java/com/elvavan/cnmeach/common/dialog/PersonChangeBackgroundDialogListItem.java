package com.elvavan.cnmeach.common.dialog;

import android.content.Context;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * One row of the change-background dialog: its text and an optional mark image.
 */
public class PersonChangeBackgroundDialogListItem extends LinearLayout {
	public TextView mItemText;
	public ImageView mItemImage;

	public PersonChangeBackgroundDialogListItem(Context context) {
		super(context);
		setOrientation(HORIZONTAL);
		setGravity(Gravity.CENTER_VERTICAL);
		int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
		setPadding(pad, pad, pad, pad);
		mItemText = new TextView(context);
		addView(mItemText, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		mItemImage = new ImageView(context);
		addView(mItemImage, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
	}
}
