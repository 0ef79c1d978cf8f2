package com.elvavan.cnmeach.common.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elvavan.cnmeach.R;

/**
 * A row built from layout single_datetime_item; the caller fills its views.
 */
public class SingleDatetimeItem extends LinearLayout {
	public TextView viewDatetime;

	public SingleDatetimeItem(Context context) {
		super(context);
		LayoutInflater.from(context).inflate(R.layout.single_datetime_item, this, true);
		viewDatetime = (TextView) findViewById(R.id.viewDatetime);
	}
}
