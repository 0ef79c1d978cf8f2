package com.caltenor.view.tableview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elvavan.cnmeach.R;

/**
 * A plain table row: icon, title, subtitle, a chevron, and a "new" mark for recommended rows.
 */
public class ALBasicListItem extends RelativeLayout {
	public ImageView image;
	public TextView title;
	public TextView subtitle;
	public ImageView chevron;
	private final View recommendTips;

	public ALBasicListItem(Context context) {
		super(context);
		LayoutInflater.from(context).inflate(R.layout.basic_list_item, this, true);
		image = (ImageView) findViewById(R.id.image);
		title = (TextView) findViewById(R.id.title);
		subtitle = (TextView) findViewById(R.id.subtitle);
		chevron = (ImageView) findViewById(R.id.chevron);
		recommendTips = findViewById(R.id.recommend_tips);
	}

	/** Paints the icon as the image's background. */
	public void setDrawable(int resId) {
		image.setBackgroundResource(resId);
		image.setVisibility(VISIBLE);
	}

	public void setRecommendTips(boolean show) {
		recommendTips.setVisibility(show ? VISIBLE : GONE);
	}
}
