/*
 * Turns a list of organizations into recruitment rows that show logo, colored name, level,
 * description, member counts and posting time. Each bind gives the row a fresh
 * ZhaoMuItemClickListener built with that row's organization, so a tap acts on the item currently
 * shown. setItems stores the list by reference and clear empties it and drops it.
 */
package com.elvavan.cnmeach.module.organization;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.R;
import com.elvavan.cnmeach.common.base.BaseActivity;
import com.elvavan.cnmeach.common.base.NewViewAdapter;
import com.elvavan.cnmeach.common.util.DateUtils;
import com.elvavan.cnmeach.common.util.StringUtil;
import com.elvavan.cnmeach.common.view.cacheimage.NetworkedCacheableImageView;

import java.util.ArrayList;

import net.dalrira.Organization;

public class OrganizationZhaoMuAdapter extends NewViewAdapter {
	private static final String TAG = "OrganizationZhaoMuAdapter";
	private ArrayList<Organization> items;
	/**
	 * Activity used here only to read localized format strings.
	 */
	BaseActivity context;

	public OrganizationZhaoMuAdapter(BaseActivity context) {
		this.context = context;
		initDefaultBitmap();
	}

	@Override
	public void clear() {
		if (items != null) {
			items.clear();
			items = null;
		}
		recycleDefaultBitmap();
	}

	/**
	 * Adds no bitmaps of its own; only the parent's defaults are loaded.
	 */
	@Override
	protected void initDefaultBitmap() {
		super.initDefaultBitmap();
	}

	/**
	 * Left empty because initDefaultBitmap creates nothing of its own to release.
	 */
	@Override
	protected void recycleDefaultBitmap() {
	}

	/**
	 * Keeps the caller's list by reference, so clear later empties that same list.
	 */
	public void setItems(ArrayList<Organization> items) {
		this.items = items;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return items != null ? items.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ZhaoMuViewHolder holder = null;
		// A new row is inflated once and its views are cached in a holder tag; recycled rows reuse
		// that holder.
		if (convertView == null) {
			convertView = App.layoutinflater.inflate(
					R.layout.org_zhaomu_item, null);
			holder = new ZhaoMuViewHolder();
			holder.avatarImage = (NetworkedCacheableImageView) convertView
					.findViewById(R.id.image_avatar);
			holder.nameText = (TextView) convertView
					.findViewById(R.id.name_tv);
			holder.timeText = (TextView) convertView
					.findViewById(R.id.zhaomu_time_txt);
			holder.humanNumText = (TextView) convertView
					.findViewById(R.id.human_num_tv);
			holder.levelNumText = (TextView) convertView
					.findViewById(R.id.level_num_tv);
			holder.contentText = (TextView) convertView
					.findViewById(R.id.content_tv);

			convertView.setTag(holder);
		} else {
			holder = (ZhaoMuViewHolder) convertView.getTag();
		}

		Organization item = items.get(position);

		// The placeholder is reset before the logo load so a recycled row does not show the
		// previous logo meanwhile.
		holder.avatarImage
				.setImageResource(R.drawable.person_center_female);
		String smallAvatarUrl = App.getBareFileId(item.getLogo());
		holder.avatarImage.loadImage(smallAvatarUrl, false,
				10.0f,getRecyleTag());
		// The color is stored without '#'; an empty value falls back to black, which also resets
		// recycled rows.
		if (!StringUtil.isEmpty(item.getNamecolor())) {
			holder.nameText.setTextColor(Color.parseColor("#"
					+ item.getNamecolor()));
		} else {
			holder.nameText.setTextColor(Color.BLACK);
		}
		holder.nameText.setText(item.getName());

		// Level number goes through a localized format string.
		String levelNum = String
				.format(context.getResources().getString(R.string.string_level) , item.getLevel());
		holder.levelNumText.setText(levelNum);
		holder.contentText.setText(item.desc);
		holder.humanNumText.setText("(" + item.getMemberCur() + "/"
				+ item.getMemberMax() + ")");
		// The dateline is a decimal string of seconds, multiplied by 1000 into milliseconds; e.g.
		// "1500000000" becomes 1500000000000. Non-numeric text throws NumberFormatException.
		holder.timeText.setText(DateUtils.formatTime(Long.parseLong(item
				.getDateline()) * 1000));

		// The listener is rebuilt on every bind so a recycled row never acts on the organization
		// it showed before.
		convertView.setOnClickListener(new ZhaoMuItemClickListener(OrganizationZhaoMuAdapter.this, item));

		return convertView;
	}

	private class ZhaoMuViewHolder {
		public NetworkedCacheableImageView avatarImage;
		public TextView nameText;
		public TextView levelNumText;
		public TextView humanNumText;
		public TextView timeText;
		public TextView contentText;
	}

	@Override
	public int getRealCount() {
		return items.size();
	}
}
