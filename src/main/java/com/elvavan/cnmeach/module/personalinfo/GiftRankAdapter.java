/*
 * Builds the rows of a gift ranking list from a list of User senders, in list order. Each row
 * shows the sender's avatar, nickname, the gold value from giftGold, badges, a sex or
 * goddess-level indicator, and a rank label. The first three positions get their own label colors.
 * Rows reuse inflated views through a ViewHolder stored as the view's tag. Each row's state is
 * reset before it is filled, because a recycled view still shows the previous user's state.
 */
package com.elvavan.cnmeach.module.personalinfo;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.R;
import com.elvavan.cnmeach.common.util.DataUtils;
import com.elvavan.cnmeach.common.util.NumberParseUtil;
import com.elvavan.cnmeach.common.util.StringUtil;
import com.elvavan.cnmeach.common.view.cacheimage.NetworkedCacheableImageView;

import java.util.ArrayList;

public class GiftRankAdapter extends BaseAdapter {

	private ArrayList<User> mSenders;
	private Context context;

	public GiftRankAdapter(Context context, ArrayList<User> senders) {
		this.mSenders = senders;
		this.context = context;
	}

	@Override
	public int getCount() {
		// A null list reports zero rows, so getView, which reads mSenders without a null check, is
		// not asked for a row.
		return mSenders != null ? mSenders.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return mSenders != null ? mSenders.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		ViewHolder holder;
		// Finds the child views only when inflating a new row. Recycled rows get their holder back
		// from the tag set below.
		if (convertView == null) {
			convertView = App.layoutinflater.inflate(R.layout.rank_gift_item,
					null);

			holder = new ViewHolder();
			holder.avatarImage = (NetworkedCacheableImageView) convertView
					.findViewById(R.id.image);
			holder.nickText = (TextView) convertView.findViewById(R.id.title);
			holder.subtitleText = (TextView) convertView
					.findViewById(R.id.subtitle);

			holder.rankText = (TextView) convertView
					.findViewById(R.id.itemCount);

			holder.hallOfFameIcon = (ImageView) convertView
					.findViewById(R.id.image_hall_of_fame_state);
			holder.vipIcon = (ImageView) convertView
					.findViewById(R.id.image_vip_state);
			holder.vauthIcon = (ImageView) convertView
					.findViewById(R.id.image_vauth);

			holder.rankText = (TextView) convertView
					.findViewById(R.id.itemCount);
			holder.sexIcon = (ImageView) convertView.findViewById(R.id.iv_sex);
			holder.goddessLevelIcon = (ImageView) convertView
					.findViewById(R.id.iv_goddesslevel);
			holder.goddessLevelText = (TextView) convertView
					.findViewById(R.id.tv_goddesslevel);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		User user = mSenders.get(position);

		String url = user.getImageFileId();
		if (!StringUtil.isEmpty(url)) {
			url = App.getBareFileId(url);
			holder.avatarImage.loadImage(url, false, 100f, null);
		}

		// Clears both texts before the width limit is applied and new values are set, so no text
		// from the previous user stays on the row.
		holder.nickText.setText("");
		holder.subtitleText.setText("");

		DataUtils.setNickMaxWidth(holder.nickText, 0);

		holder.nickText.setText(user.getNick());
		// Fills the TxtGiftRankCost resource with the user's giftGold value.
		holder.subtitleText.setText(App.ctx.getString(R.string.TxtGiftRankCost,
				user.giftGold));

		// Hides all three badges first, so a recycled row does not keep the previous user's badges
		// unless the DataUtils calls below set them again.
		holder.hallOfFameIcon.setVisibility(View.GONE);
		holder.vipIcon.setVisibility(View.GONE);
		holder.vauthIcon.setVisibility(View.GONE);
		DataUtils.setStarMiniImg(user.getFamouslevel(),
				holder.hallOfFameIcon);
		DataUtils.setHeadVerification(user.getVauthed(), holder.vauthIcon);

		// A non-numeric or missing shen value is parsed as 0, which falls back to the plain sex
		// icon. The goddess level views are hidden in that branch, so recycled rows do not keep
		// them.
		if (NumberParseUtil.parseIntOrDefault(user.shen, 0) > 0) {
			holder.sexIcon.setVisibility(View.VISIBLE);
			DataUtils.setShenLevelorBG(context, holder.goddessLevelIcon, holder.goddessLevelText,
					user.getSex(), user.shen);
		} else {
			holder.goddessLevelIcon.setVisibility(View.GONE);
			holder.goddessLevelText.setVisibility(View.GONE);
			DataUtils.setSex(user.getSex(), holder.sexIcon);
		}

		// A VIP level of 2 or more turns the nickname red, and lower levels use the default brown.
		// setMemberOfFameTextViewColor runs afterwards, so any color it applies replaces this one.
		if (user.getViplevel() >= 2) {
			holder.nickText.setTextColor(Color.RED);
		} else {
			holder.nickText.setTextColor(Color.parseColor("#352c20"));
		}
		DataUtils.setMemberOfFameTextViewColor(user.getHalloffame(),
				holder.nickText);
		DataUtils.setVip(user.getViplevel(), holder.vipIcon, false);
		// Labels are 1-based, so position 0 reads "No.1".
		holder.rankText.setText("No." + (position + 1));
		String rankColor = "#b4b4b4";
		// Positions 0, 1 and 2 get red, orange and yellow labels. Every later position keeps the
		// grey default set just above.
		switch (position) {
		case 0:
			rankColor = "#ea4141";
			break;
		case 1:
			rankColor = "#ff8400";
			break;
		case 2:
			rankColor = "#ffcc00";
			break;
		}

		holder.rankText.setTextColor(Color.parseColor(rankColor));
		return convertView;
	}

	/**
	 * Holds one row's child views so getView looks them up only once per inflated row.
	 */
	private class ViewHolder {
		public ImageView sexIcon;
		public NetworkedCacheableImageView avatarImage;
		public TextView nickText;
		public TextView subtitleText;
		public TextView rankText;
		public ImageView hallOfFameIcon;
		public ImageView vipIcon;
		public ImageView vauthIcon;
		public TextView goddessLevelText;
		public ImageView goddessLevelIcon;
	}
}
