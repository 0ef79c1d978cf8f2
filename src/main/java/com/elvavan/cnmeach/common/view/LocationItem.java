package com.elvavan.cnmeach.common.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elvavan.cnmeach.R;

/**
 * A row built from layout location_item; the caller fills its views.
 */
public class LocationItem extends LinearLayout {
	public ImageView mJumper;
	public TextView mLocation;

	public LocationItem(Context context) {
		super(context);
		LayoutInflater.from(context).inflate(R.layout.location_item, this, true);
		mJumper = (ImageView) findViewById(R.id.mJumper);
		mLocation = (TextView) findViewById(R.id.mLocation);
	}
}
