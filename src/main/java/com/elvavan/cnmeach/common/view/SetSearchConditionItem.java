package com.elvavan.cnmeach.common.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elvavan.cnmeach.R;

/**
 * An option row of the advanced search: its text and a mark when it is the chosen one.
 */
public class SetSearchConditionItem extends LinearLayout {
	private final TextView text;
	private final ImageView selected;

	public SetSearchConditionItem(Context context) {
		super(context);
		LayoutInflater.from(context).inflate(R.layout.set_search_condition_item, this, true);
		text = (TextView) findViewById(R.id.condition_text);
		selected = (ImageView) findViewById(R.id.condition_selected);
	}

	public void setText(String value) {
		text.setText(value);
	}

	public void setSelectedImage() {
		selected.setVisibility(View.VISIBLE);
	}
}
