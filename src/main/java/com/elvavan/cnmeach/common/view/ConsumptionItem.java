package com.elvavan.cnmeach.common.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elvavan.cnmeach.R;

/**
 * A row built from layout consumption_item; the caller fills its views.
 */
public class ConsumptionItem extends LinearLayout {
	public View splite;
	public TextView viewActionInfo;
	public TextView viewConsumeInfo;

	public ConsumptionItem(Context context) {
		super(context);
		LayoutInflater.from(context).inflate(R.layout.consumption_item, this, true);
		splite = findViewById(R.id.splite);
		viewActionInfo = (TextView) findViewById(R.id.viewActionInfo);
		viewConsumeInfo = (TextView) findViewById(R.id.viewConsumeInfo);
	}
}
