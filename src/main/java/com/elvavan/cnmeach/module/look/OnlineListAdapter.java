/*
 * Turns each DateRecords in a list into a row of online_item_layout showing nick, avatar, badges,
 * distance, age and zodiac, plus either a gender icon or a level, with a click listener per row.
 * The list is held by reference, so its owner changes it and then calls notifyDataSetChanged. Rows
 * are recycled through a ViewHolder kept in the view's tag, which is why getView resets several
 * views before filling them.
 */
package com.elvavan.cnmeach.module.look;

import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.R;
import com.elvavan.cnmeach.common.base.BaseActivity;
import com.elvavan.cnmeach.common.base.ViewAdapter;
import com.elvavan.cnmeach.common.util.CarLogoUtils;
import com.elvavan.cnmeach.common.util.DataUtils;
import com.elvavan.cnmeach.common.util.GenderUtils;
import com.elvavan.cnmeach.common.util.NumberParseUtil;
import com.elvavan.cnmeach.common.util.image.ActivityManager;
import com.elvavan.cnmeach.common.view.cacheimage.NetworkedCacheableImageView;
import com.elvavan.cnmeach.module.personalinfo.NewFriendInfo;
import com.elvavan.cnmeach.module.personalinfo.User;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

import net.dalrira.DateRecords;
import net.calnovan.ALXmppEvent;
import net.calnovan.ALXmppEventType;

public class OnlineListAdapter extends ViewAdapter {
	private String TAG = OnlineListAdapter.class.getSimpleName();
	BaseActivity ctx;
	private ArrayList<DateRecords> list;
	private LayoutInflater layoutinflater;
	private boolean isPkModel = false;

	/**
	 * Holds child views that are looked up once at inflation and read back from the tag when the
	 * row is reused.
	 */
	class ViewHolder {
		public NetworkedCacheableImageView avatarView;
		public TextView nickView;
		public TextView goddessLevelView;

		public TextView distanceView;
		public TextView constellationView;
		public TextView ageView;

		public ImageView mingrenIcon;
		public ImageView verifiedIcon;
		public ImageView vipLevelIcon;
		public ImageView goddessLevelIcon;
		public ImageView sexIcon;
		public ImageView carLogoIcon;
		public RelativeLayout rootLayout;

	}

	/**
	 * records must not be null, since getCount reads its size on every layout pass.
	 */
	public OnlineListAdapter(ArrayList<DateRecords> records, BaseActivity context) {
		ctx = context;
		list = records;
		layoutinflater = LayoutInflater.from(ctx);
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		if (null == convertView) {
			viewHolder = new ViewHolder();
			convertView = layoutinflater.inflate(R.layout.online_item_layout, null);
			viewHolder.rootLayout = (RelativeLayout) convertView.findViewById(R.id.online_item_layout);
			viewHolder.avatarView = (NetworkedCacheableImageView) convertView.findViewById(R.id.icon);

			viewHolder.mingrenIcon = (ImageView) convertView.findViewById(R.id.iv_ismingren);
			viewHolder.verifiedIcon = (ImageView) convertView.findViewById(R.id.iv_isv);
			viewHolder.vipLevelIcon = (ImageView) convertView.findViewById(R.id.iv_vipLevel);
			viewHolder.goddessLevelIcon = (ImageView) convertView.findViewById(R.id.iv_goddesslevel);
			viewHolder.sexIcon = (ImageView) convertView.findViewById(R.id.iv_sex);
			viewHolder.carLogoIcon = (ImageView) convertView.findViewById(R.id.iv_car_logo);

			viewHolder.nickView = (TextView) convertView.findViewById(R.id.tv_nick);
			viewHolder.goddessLevelView = (TextView) convertView.findViewById(R.id.tv_goddesslevel);

			viewHolder.distanceView = (TextView) convertView.findViewById(R.id.tv_distance);
			viewHolder.constellationView = (TextView) convertView.findViewById(R.id.tv_constellation);
			viewHolder.ageView = (TextView) convertView.findViewById(R.id.tv_age);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		// Drops any listener left on the recycled row view; the record's own listener is set on
		// rootLayout further down.
		convertView.setOnClickListener(null);
		DateRecords record = list.get(position);
		setNick(viewHolder.nickView, record);

		// Non-empty famlev, vauthed and viplevel values must be decimal integers, because
		// Integer.parseInt throws NumberFormatException otherwise; empty ones skip that badge.
		if (!TextUtils.isEmpty(record.famlev)) {
			DataUtils.setStarMiniImg(Integer.parseInt(record.famlev), viewHolder.mingrenIcon);
		}

		// Hidden first so a reused row does not keep the previous record's verification badge.
		viewHolder.verifiedIcon.setVisibility(View.GONE);
		if (!TextUtils.isEmpty(record.getVauthed())) {
			DataUtils.setHeadVerification(Integer.parseInt(record.getVauthed()), viewHolder.verifiedIcon);
		}

		// Cleared so a reused row does not keep the previous avatar.
		viewHolder.avatarView.setImageBitmap(null);
		String fileId = record.getImageFileId();
		if (!TextUtils.isEmpty(fileId)) {
			viewHolder.avatarView.loadImage(App.getBareFileId(fileId), false, 100f, getRecyleTag());
		} else {
			viewHolder.avatarView.setBackgroundResource(R.drawable.yuanliangwo);
		}

		if (!TextUtils.isEmpty(record.getViplevel())) {
			DataUtils.setVip(Integer.parseInt(record.getViplevel()), viewHolder.vipLevelIcon, false);
		}

		setDistance(viewHolder.distanceView, record);

		if (!TextUtils.isEmpty(record.age)) {
			viewHolder.ageView.setText(record.age + ctx.getResources().getString(R.string.age));
		}
		viewHolder.constellationView.setText(record.zodiac);

		// Both level views are emptied and hidden, and only setShenLevelorBG below fills them
		// again, so a reused row shows no stale level.
		viewHolder.goddessLevelView.setText("");
		viewHolder.goddessLevelIcon.setBackgroundResource(0);
		viewHolder.goddessLevelView.setBackgroundResource(0);
		viewHolder.goddessLevelIcon.setVisibility(View.GONE);
		viewHolder.goddessLevelView.setVisibility(View.GONE);

		viewHolder.sexIcon.setVisibility(View.GONE);
		// Example: a shenlevel of "0" gives the sex icon, while "3" hands both level views to
		// setShenLevelorBG instead.
		if (NumberParseUtil.parseIntOrDefault(record.shenlevel, 0) < 1) {// 女神开始显示等级，其他的显示性别
			viewHolder.sexIcon.setVisibility(View.VISIBLE);
			viewHolder.sexIcon.setBackgroundResource(0);
			viewHolder.sexIcon.setBackgroundResource(GenderUtils.getGenderIconRes(record.getSex()));
		} else {
			viewHolder.sexIcon.setVisibility(View.GONE);
			DataUtils.setShenLevelorBG(ctx, viewHolder.goddessLevelIcon, viewHolder.goddessLevelView, record.getSex(), record.shenlevel);
		}

		// A new listener on every bind ties the row to the record it now shows, not the one the
		// row was built for.
		viewHolder.rootLayout.setOnClickListener(new OnlineUserClickListener(this, record));

		if (record.getSaddle() != null) {
			CarLogoUtils.setCarLogo(viewHolder.carLogoIcon, record.getSaddle().getSaddle());
		}
		return convertView;

	}

	/**
	 * Names longer than 6 characters become their first 5 plus "...", so "abcdefg" turns into
	 * "abcde..." and a 6-character name stays whole. The colour changes only when viplevel is set:
	 * 2 or more is red, lower levels get #352c20, and with no level the view keeps its colour.
	 */
	private void setNick(TextView nickText, DateRecords record) {
		String nickName = record.getNick();

		if (nickName.length() > 6) {// 名字长度控制
			nickName = nickName.substring(0, 5) + "...";
		}
		nickText.setText(nickName);

		if (!TextUtils.isEmpty(record.getViplevel())) {
			if (Integer.parseInt(record.getViplevel()) >= 2) {
				nickText.setTextColor(Color.RED);
			} else {
				nickText.setTextColor(Color.parseColor("#352c20"));
			}
		}
	}

	/**
	 * An empty distance writes "" so the last record's value does not linger on a reused row.
	 */
	private void setDistance(TextView distanceText, DateRecords record) {

		String distance = record.getDistance();
		if (!TextUtils.isEmpty(distance)) {
			distanceText.setText(record.getDistance());
		} else {
			distanceText.setText("");
		}

	}

	public void setPkModel(boolean ispk) {
		this.isPkModel = ispk;
	}

	/**
	 * A jid other than App.myVcard's starts NewFriendInfo with a User holding only that jid as the
	 * "user" extra. The own jid instead posts GOTO_MY_FRAGMENT on the default EventBus, finishes
	 * baseActivity, and calls showAbove on ActivityManager's current activity when there is one.
	 */
	final void jumpToUser(BaseActivity baseActivity, DateRecords record) {
		Intent intent = new Intent();
		if (!record.getJid().equals(App.myVcard.getJid())) {
			User user = new User();
			user.setJid(record.getJid());
			intent.setClass(baseActivity, NewFriendInfo.class);
			intent.putExtra("user", user);
			baseActivity.startMyActivity(intent);
		} else {
			ALXmppEvent event = new ALXmppEvent();
			event.setType(ALXmppEventType.GOTO_MY_FRAGMENT);
			EventBus.getDefault().post(event);
			baseActivity.finish();
			BaseActivity activity = ActivityManager.getActivityManager().getCurrentActivity();
			if (activity != null) {
				activity.showAbove();
			}
		}
	}
}
