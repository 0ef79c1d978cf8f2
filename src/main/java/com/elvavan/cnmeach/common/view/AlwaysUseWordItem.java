package com.elvavan.cnmeach.common.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elvavan.cnmeach.R;

/**
 * A row built from layout always_use_word_item; the caller fills its views.
 */
public class AlwaysUseWordItem extends LinearLayout {
	public TextView tvAlwaysUseWord;

	public AlwaysUseWordItem(Context context) {
		super(context);
		LayoutInflater.from(context).inflate(R.layout.always_use_word_item, this, true);
		tvAlwaysUseWord = (TextView) findViewById(R.id.tvAlwaysUseWord);
	}
}
