package com.elvavan.cnmeach.common.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elvavan.cnmeach.R;
import com.elvavan.cnmeach.common.view.cacheimage.NetworkedCacheableImageView;

/**
 * A row built from layout fund_item; the caller fills its views.
 */
public class FundItem extends LinearLayout {
	public NetworkedCacheableImageView avatar;
	public View splite;
	public TextView viewActionInfo;
	public TextView viewConsumeInfo;

	public FundItem(Context context) {
		super(context);
		LayoutInflater.from(context).inflate(R.layout.fund_item, this, true);
		avatar = (NetworkedCacheableImageView) findViewById(R.id.avatar);
		splite = findViewById(R.id.splite);
		viewActionInfo = (TextView) findViewById(R.id.viewActionInfo);
		viewConsumeInfo = (TextView) findViewById(R.id.viewConsumeInfo);
	}
}
