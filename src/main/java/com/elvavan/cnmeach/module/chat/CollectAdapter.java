package com.elvavan.cnmeach.module.chat;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.elvavan.cnmeach.R;
import com.elvavan.cnmeach.common.util.StringUtil;
import com.elvavan.cnmeach.module.personalinfo.User;

import java.util.ArrayList;

/**
 * The favourites and fans rows of toCollectAdapter. With showHot the row's summary shows the
 * user's glamour ahead of the signature (the list is then ordered by heat).
 */
public class CollectAdapter extends toCollectAdapter {
	/** Show the glamour value in the summary; the fans list turns it off. */
	public boolean showHot = true;

	public CollectAdapter(ArrayList<User> list, Context act) {
		super(list, (Activity) act);
	}

	@Override
	public View getView(int position, View contentView, ViewGroup parent) {
		View row = super.getView(position, contentView, parent);
		User user = (User) getItem(position);
		if (showHot && !StringUtil.isNullOrEmpty(user.getGlamour())) {
			TextView summary = (TextView) row.findViewById(R.id.summary);
			summary.setText(user.getGlamour() + "  " + summary.getText());
		}
		return row;
	}
}
