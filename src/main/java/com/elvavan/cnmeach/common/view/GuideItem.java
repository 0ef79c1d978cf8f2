package com.elvavan.cnmeach.common.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.LinearLayout;

import com.elvavan.cnmeach.R;

/**
 * A row built from layout guide_item; the caller fills its views.
 */
public class GuideItem extends LinearLayout {
	public Button btnEnter;
	public LinearLayout funcLayout;

	public GuideItem(Context context) {
		super(context);
		LayoutInflater.from(context).inflate(R.layout.guide_item, this, true);
		btnEnter = (Button) findViewById(R.id.btnEnter);
		funcLayout = (LinearLayout) findViewById(R.id.funcLayout);
	}
}
