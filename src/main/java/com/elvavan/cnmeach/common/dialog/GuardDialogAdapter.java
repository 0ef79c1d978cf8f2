package com.elvavan.cnmeach.common.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.common.view.cacheimage.NetworkedCacheableImageView;

import com.elvavan.cnmeach.module.personalinfo.User;

import java.util.ArrayList;

/**
 * Grid cells of the guard dialog: each guard's avatar over the guard's nick. The list is shared
 * with the dialog, which refreshes it in place.
 */
public class GuardDialogAdapter extends BaseAdapter {
	private final Context context;
	private final ArrayList<User> guards;

	public GuardDialogAdapter(Context context, ArrayList<User> guards) {
		this.context = context;
		this.guards = guards;
	}

	@Override
	public int getCount() {
		return guards == null ? 0 : guards.size();
	}

	@Override
	public Object getItem(int position) {
		return guards.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		LinearLayout cell = (LinearLayout) convertView;
		if (cell == null) {
			cell = new LinearLayout(context);
			cell.setOrientation(LinearLayout.VERTICAL);
			cell.setGravity(Gravity.CENTER_HORIZONTAL);
			int size = (int) (56 * context.getResources().getDisplayMetrics().density);
			cell.addView(new NetworkedCacheableImageView(context), new LinearLayout.LayoutParams(size, size));
			TextView nick = new TextView(context);
			nick.setSingleLine(true);
			cell.addView(nick);
		}
		User user = guards.get(position);
		((NetworkedCacheableImageView) cell.getChildAt(0)).loadImage(App.getBareFileId(user.getmAvatar()), false,
				10.0F, "GuardDialog");
		((TextView) cell.getChildAt(1)).setText(user.getNick());
		return cell;
	}
}
