/*
 * Binds a list of gift senders to rows that show an avatar, nickname, send time and gift count. A
 * view holder stored in each row's tag lets a recycled row reuse its child views without looking
 * them up again. The last row gets a bottom-edge background and every other row a middle one. Each
 * avatar starts as a default picture and is loaded over the network under the adapter's recycle
 * tag.
 */
package com.elvavan.cnmeach.module.gift;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.R;
import com.elvavan.cnmeach.common.base.ViewAdapter;
import com.elvavan.cnmeach.common.util.DateUtils;
import com.elvavan.cnmeach.common.util.ImageWorkerManager;
import com.elvavan.cnmeach.common.util.StringUtil;
import com.elvavan.cnmeach.common.util.image.ImageLoader2;
import com.elvavan.cnmeach.common.view.cacheimage.NetworkedCacheableImageView;

import java.util.ArrayList;

import net.dalrira.Sender;

public class ReceiveGiftDetailAdapter extends ViewAdapter {

	private Context mContext = null;
	/**
	 * The constructor replaces this list with the caller's list by reference, so the caller's
	 * changes appear after notifyDataSetChanged.
	 */
	private ArrayList<Sender> mSenderlist = new ArrayList<Sender>();
	private LayoutInflater mInflater = null;

	/**
	 * Filled once when a row is inflated, then read back from the row's tag on every later bind.
	 */
	class ViewHolder {
		public View background;
		public NetworkedCacheableImageView icon;
		public TextView nameView;
		public TextView timeView;
		public TextView countView;
	}

	public ReceiveGiftDetailAdapter(Context context, ArrayList<Sender> senderlist) {
		super();
		mContext = context;
		mSenderlist = senderlist;
		mInflater = LayoutInflater.from(mContext);
	}

	@Override
	public void setImageWorker(ImageWorkerManager mImageWorker) {
		super.setImageWorker(mImageWorker);
	}

	@Override
	public void setImageWorkerParams(ImageLoader2 mImageWorkerParams) {
		super.setImageWorkerParams(mImageWorkerParams);
	}

	/**
	 * A null list and an empty list both give zero rows.
	 */
	public int getCount() {
		return (mSenderlist != null && mSenderlist.size() > 0) ? mSenderlist
				.size() : 0;
	}

	/**
	 * Returns null for a position past the end instead of throwing, and getView checks for that
	 * null before binding.
	 */
	public Object getItem(int position) {
		return (mSenderlist != null && mSenderlist.size() > position) ? mSenderlist
				.get(position) : null;
	}

	public long getItemId(int position) {
		return super.getItemId(position);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;

		// 第一次进入加载
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = mInflater.inflate(
					R.layout.receive_gift_detail_list_item, null);
			holder.background = convertView.findViewById(R.id.background);
			holder.icon = (NetworkedCacheableImageView) convertView.findViewById(R.id.sender_icon);
			holder.nameView = (TextView) convertView
					.findViewById(R.id.sender_name);
			holder.timeView = (TextView) convertView
					.findViewById(R.id.sender_time);
			holder.countView = (TextView) convertView
					.findViewById(R.id.receive_count);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// The old background is cleared first because a recycled row can move between the last
		// position and a middle one.
		holder.background.setBackgroundDrawable(null);
		// For example, with 4 senders only position 3 gets the bottom selector.
		if (position == mSenderlist.size() - 1) {
			holder.background
					.setBackgroundResource(R.drawable.setting_bg_3down_selector);
		} else {
			holder.background
					.setBackgroundResource(R.drawable.setting_bg_2center_selector);
		}

		Sender item = (Sender) this.getItem(position);

		// The count is blanked first so a recycled row shows no stale count when the sender is
		// null.
		holder.countView.setText("");
		
		if (item != null) {
			// The default avatar is set on every bind so a recycled row never keeps the previous
			// sender's picture, and it stays in place when the sender has no avatar.
			holder.icon.setImageResource(R.drawable.avatar_female);
			if (!StringUtil.isEmpty(item.getAvatar())) {
				holder.icon.loadImage(App.getBareFileId(item.getAvatar()), false, 10, getRecyleTag());
			}
			
			holder.nameView.setText(item.getNick());
			String time = "";
			// Multiplying by 1000L makes the product a long, so converting seconds to milliseconds
			// cannot overflow int. A time of zero or less leaves the field blank.
			if (item.getTime() > 0) {
				time = DateUtils.formatTime(item.getTime() * 1000L);
					
			}
			holder.timeView.setText(time);
			String count = String.format(mContext.getString(R.string.string_receive_gift_unit), item.getCount());
			holder.countView.setText(count);
		}

		return convertView;
	}
}
