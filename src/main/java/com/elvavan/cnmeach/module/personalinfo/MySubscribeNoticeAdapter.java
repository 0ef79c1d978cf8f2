/*
 * List adapter that shows one row per ConsumePackage: an avatar loaded by image file id, a nick,
 * an expiry date and a user id derived from the jid. getView() reuses rows through a view holder
 * stored in each row's tag and picks the row background from the row's position in the list.
 */
package com.elvavan.cnmeach.module.personalinfo;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elvavan.cnmeach.R;
import com.elvavan.cnmeach.common.base.ViewAdapter;
import com.elvavan.cnmeach.common.util.StringUtil;
import com.elvavan.cnmeach.common.view.cacheimage.NetworkedCacheableImageView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import net.dalrira.ConsumePackage;

public class MySubscribeNoticeAdapter extends ViewAdapter {
	/**
	 * Holds the caller's list directly and does not copy it; it must be non-null because
	 * getCount() reads its size.
	 */
	private ArrayList<ConsumePackage> mlist = null;
	private Context mContext = null;
	/**
	 * Holds the progress bar of whichever row getView() bound most recently.
	 */
	private ProgressBar progressBar;
	private LayoutInflater layoutInflater;

	private class SubscribeViewHolder {

		private RelativeLayout layout;

		private NetworkedCacheableImageView icon;

		private ProgressBar progress;

		private TextView nameText;

		private TextView timeText;

		private TextView idText;
	}

	public MySubscribeNoticeAdapter(Context mContext,
			ArrayList<ConsumePackage> mlist) {
		super();
		this.mContext = mContext;
		this.mlist = mlist;
		layoutInflater = LayoutInflater.from(mContext);
	}

	@Override
	public int getCount() {
		return mlist.size();
	}

	@Override
	public Object getItem(int position) {
		return mlist.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		SubscribeViewHolder holder = null;
		// Inflates the row and looks up its child views only for new rows; recycled rows get their
		// holder back from the tag.
		if (convertView == null) {
			convertView = layoutInflater.inflate(
					R.layout.setting_my_subscribe_notice_listview_item, null);
			holder = new SubscribeViewHolder();

			holder.layout = (RelativeLayout) convertView
					.findViewById(R.id.my_subscribed_view);
			holder.icon = (NetworkedCacheableImageView) convertView
					.findViewById(R.id.my_subscribed_head_icon);
			holder.progress = (ProgressBar) convertView
					.findViewById(R.id.my_subscribed_head_progress);
			holder.nameText = (TextView) convertView
					.findViewById(R.id.my_subscribed_name_text);
			holder.timeText = (TextView) convertView
					.findViewById(R.id.my_subscribed_time_text);
			holder.idText = (TextView) convertView
					.findViewById(R.id.my_subscribed_id_text);

			convertView.setTag(holder);
		} else {
			holder = (SubscribeViewHolder) convertView.getTag();
		}

		ConsumePackage item = (ConsumePackage) getItem(position);
		progressBar = holder.progress;

		// A lone row gets the single-row background; otherwise the first, last and middle rows
		// each get their own. With 3 items, positions 0, 1 and 2 get the up, center and down
		// backgrounds.
		if (getCount() - 1 == 0) {
			holder.layout.setBackgroundResource(R.drawable.setting_bg_4alone_selector);
		} else if (position == 0) {
			holder.layout.setBackgroundResource(R.drawable.setting_bg_1up_selector);
		} else if (position == getCount() - 1) {
			holder.layout.setBackgroundResource(R.drawable.setting_bg_3down_selector);
		} else {
			holder.layout.setBackgroundResource(R.drawable.setting_bg_2center_selector);
		}

		// Resets to the default avatar first, because otherwise a recycled row would keep the
		// previous item's image when this item has no file id.
		holder.icon.setImageResource(R.drawable.person_center_female);
		if (item != null && item.getImageFileId() != null && !item.getImageFileId().equals("")) {
			holder.icon.loadImage(item.getImageFileId(), false, 10, getRecyleTag());
		}

		holder.nameText.setText(item.getNick());
		
		String time = "";
		// The expiry value is a numeric string scaled by 1000 into milliseconds for Date, so
		// "1000" becomes 1000000 ms. An empty value or the literal "null" leaves the time blank,
		// and any other non-numeric text makes parseLong throw.
		if (item != null && item.getExpiredtime() != null && !"".equals(item.getExpiredtime()) && !"null".equals(item.getExpiredtime())) {
			long currentTimeMillis = Long.parseLong(item.getExpiredtime()) * 1000;
			SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd");
			String currentTime = dateFormat.format(new Date(currentTimeMillis));
			
			// English puts the expiry label before the date; every other language puts it after.
			if (Locale.getDefault().getLanguage().equals("en")) {
				time = mContext.getString(R.string.timeout) + currentTime;
			} else {
				time = currentTime + mContext.getString(R.string.timeout);
			}
		}
		holder.timeText.setText(time);

		// Rows without a jid get empty id text. The text is cleared rather than left alone so that
		// a recycled row does not keep the old id.
		if (item.getJid() != null && item.getJid().length() > 0) {
			holder.idText.setText(mContext.getString(R.string.string_id) + com.elvavan.cnmeach.common.util.ArrayUtil.jidToUserId(item.getJid()));
		} else {
			holder.idText.setText("");
		}

		return convertView;
	}
}
