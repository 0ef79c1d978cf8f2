/*
 * Lays the user list out as rows of three: row r shows users 3r, 3r+1 and 3r+2. Each slot shows a
 * square avatar, gender and age, city, and verification and VIP badges. getCount rounds the user
 * count up to whole rows. getView hides all three slots before filling only those that have a
 * user, so a recycled row never shows stale users. The helpers append an image query to avatar
 * URLs, show or hide the city line, open another user's profile and briefly block repeat taps.
 */
package com.elvavan.cnmeach.module.discover;

import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.R;
import com.elvavan.cnmeach.common.base.BaseActivity;
import com.elvavan.cnmeach.common.base.NewViewAdapter;
import com.elvavan.cnmeach.common.util.DataUtils;
import com.elvavan.cnmeach.common.util.NumberParseUtil;
import com.elvavan.cnmeach.common.view.cacheimage.NetworkedCacheableImageView;
import com.elvavan.cnmeach.module.personalinfo.NewFriendInfo;
import com.elvavan.cnmeach.module.personalinfo.User;

import java.util.ArrayList;

import net.dalrira.LookUser;

public class FaXianAdapter extends NewViewAdapter {
	private final String TAG = "FaXianAdapter";
	/**
	 * Kept by reference from the constructor. getView computes row and slot indices from its
	 * current size on every call.
	 */
	private ArrayList<LookUser> list;
	private LayoutInflater layoutInflater;
	private BaseActivity ctx;
	private ArrayList<String> lives = new ArrayList<String>();
	View.OnClickListener clickListener = new AvatarClickListener(this);

	public FaXianAdapter(BaseActivity ctx, ArrayList<LookUser> list) {
		super();
		this.ctx = ctx;
		this.list = list;
		this.layoutInflater = LayoutInflater.from(ctx);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder = null;
		// Views are looked up once per inflated row and kept in a ViewHolder tag; recycled rows
		// reuse them.
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = layoutInflater.inflate(R.layout.faxian_item_layout,
					null);
			viewHolder.infoFrame1 = (FrameLayout) convertView
					.findViewById(R.id.fl_info1);
			viewHolder.infoFrame2 = (FrameLayout) convertView
					.findViewById(R.id.fl_info2);
			viewHolder.infoFrame3 = (FrameLayout) convertView
					.findViewById(R.id.fl_info3);
			viewHolder.avatar1 = (NetworkedCacheableImageView) convertView
					.findViewById(R.id.nciv_img1);
			viewHolder.avatar2 = (NetworkedCacheableImageView) convertView
					.findViewById(R.id.nciv_img2);
			viewHolder.avatar3 = (NetworkedCacheableImageView) convertView
					.findViewById(R.id.nciv_img3);

			viewHolder.liveRoot = convertView.findViewById(R.id.live_root);
			viewHolder.imgRoot = convertView.findViewById(R.id.img_root);

			viewHolder.head1 = (NetworkedCacheableImageView) convertView
					.findViewById(R.id.iv_head1);
			viewHolder.head2 = (NetworkedCacheableImageView) convertView
					.findViewById(R.id.iv_head2);
			viewHolder.head3 = (NetworkedCacheableImageView) convertView
					.findViewById(R.id.iv_head3);

			viewHolder.gender1 = (ImageView) convertView
					.findViewById(R.id.iv_gender1);
			viewHolder.gender2 = (ImageView) convertView
					.findViewById(R.id.iv_gender2);
			viewHolder.gender3 = (ImageView) convertView
					.findViewById(R.id.iv_gender3);

			viewHolder.cityIcon1 = (ImageView) convertView
					.findViewById(R.id.iv_curcity1);
			viewHolder.cityIcon2 = (ImageView) convertView
					.findViewById(R.id.iv_curcity2);
			viewHolder.cityIcon3 = (ImageView) convertView
					.findViewById(R.id.iv_curcity3);

			viewHolder.cityText1 = (TextView) convertView
					.findViewById(R.id.tv_curcity1);
			viewHolder.cityText2 = (TextView) convertView
					.findViewById(R.id.tv_curcity2);
			viewHolder.cityText3 = (TextView) convertView
					.findViewById(R.id.tv_curcity3);

			viewHolder.ageText1 = (TextView) convertView
					.findViewById(R.id.tv_age1);
			viewHolder.ageText2 = (TextView) convertView
					.findViewById(R.id.tv_age2);
			viewHolder.ageText3 = (TextView) convertView
					.findViewById(R.id.tv_age3);

			viewHolder.vauthIcon1 = (ImageView) convertView
					.findViewById(R.id.iv_vauth1);
			viewHolder.vauthIcon2 = (ImageView) convertView
					.findViewById(R.id.iv_vauth2);
			viewHolder.vauthIcon3 = (ImageView) convertView
					.findViewById(R.id.iv_vauth3);

			viewHolder.vipIcon1 = (ImageView) convertView
					.findViewById(R.id.iv_vip1);
			viewHolder.vipIcon2 = (ImageView) convertView
					.findViewById(R.id.iv_vip2);
			viewHolder.vipIcon3 = (ImageView) convertView
					.findViewById(R.id.iv_vip3);

			viewHolder.statusIcon1 = (ImageView) convertView
					.findViewById(R.id.iv_status1);
			viewHolder.statusIcon2 = (ImageView) convertView
					.findViewById(R.id.iv_status2);
			viewHolder.statusIcon3 = (ImageView) convertView
					.findViewById(R.id.iv_status3);

			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		viewHolder.imgRoot.setVisibility(View.VISIBLE);

		viewHolder.imgRoot.setVisibility(View.VISIBLE);
		viewHolder.liveRoot.setVisibility(View.GONE);

		// INVISIBLE rather than GONE keeps each slot's width, so a short last row keeps the same
		// columns.
		viewHolder.infoFrame1.setVisibility(View.INVISIBLE);
		viewHolder.infoFrame2.setVisibility(View.INVISIBLE);
		viewHolder.infoFrame3.setVisibility(View.INVISIBLE);

		// One square LayoutParams, FaXianFragment.imgWidth on each side, is shared by all three
		// heads.
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FaXianFragment.imgWidth, FaXianFragment.imgWidth);
		viewHolder.head1.setLayoutParams(params);
		viewHolder.head2.setLayoutParams(params);
		viewHolder.head3.setLayoutParams(params);
		
		// Example: with 7 users, row 2 passes 7 > 6, so slot one shows user 6. The checks 7 > 7
		// and 7 > 8 fail, so the other two slots stay invisible.
		if (list.size() > position * 3) {

			viewHolder.infoFrame1.setVisibility(View.VISIBLE);
			LookUser user1 = list.get(position * 3);
			// Each head carries its LookUser as a tag and shares the one clickListener created
			// with the adapter.
			viewHolder.head1.setTag(user1);
			viewHolder.head1.setOnClickListener(clickListener);
			viewHolder.head1.loadImageWithDisplayOptions(urlAddParam(App
					.getBareFileId(user1.getAvatar())), App
					.normalImageDisplayOptions);
			String gender = user1.getSex();
			DataUtils.setFaxianFragmentSex(ctx, gender, viewHolder.gender1,
					viewHolder.ageText1);
			DataUtils.setAge(viewHolder.ageText1, user1.getAge());

			showPosition(viewHolder.cityIcon1, viewHolder.cityText1,
					user1.getCurcity());
			DataUtils.setVauthed(user1.getVauthed(), viewHolder.vauthIcon1);
			// A VIP level that does not parse as an integer counts as 0.
			DataUtils.setVip(
					NumberParseUtil.parseIntOrDefault(user1.getVipLevel(), 0),
					viewHolder.vipIcon1, false);
		}
		if (list.size() > position * 3 + 1) {
			viewHolder.infoFrame2.setVisibility(View.VISIBLE);
			LookUser user2 = list.get(position * 3 + 1);
			viewHolder.head2.setTag(user2);
			viewHolder.head2.setOnClickListener(clickListener);
			viewHolder.head2.loadImageWithDisplayOptions(urlAddParam(App
					.getBareFileId(user2.getAvatar())), App
					.normalImageDisplayOptions);
			String gender = user2.getSex();
			DataUtils.setFaxianFragmentSex(ctx, gender, viewHolder.gender2,
					viewHolder.ageText2);
			DataUtils.setAge(viewHolder.ageText2, user2.getAge());

			showPosition(viewHolder.cityIcon2, viewHolder.cityText2,
					user2.getCurcity());
			DataUtils.setVauthed(user2.getVauthed(), viewHolder.vauthIcon2);
			DataUtils.setVip(
					NumberParseUtil.parseIntOrDefault(user2.getVipLevel(), 0),
					viewHolder.vipIcon2, false);
		}
		if (list.size() > position * 3 + 2) {
			viewHolder.infoFrame3.setVisibility(View.VISIBLE);
			LookUser user3 = list.get(position * 3 + 2);
			viewHolder.head3.setTag(user3);
			viewHolder.head3.setOnClickListener(clickListener);
			viewHolder.head3.loadImageWithDisplayOptions(urlAddParam(App
					.getBareFileId(user3.getAvatar())), App
					.normalImageDisplayOptions);
			String gender = user3.getSex();
			DataUtils.setFaxianFragmentSex(ctx, gender, viewHolder.gender3,
					viewHolder.ageText3);
			DataUtils.setAge(viewHolder.ageText3, user3.getAge());

			showPosition(viewHolder.cityIcon3, viewHolder.cityText3,
					user3.getCurcity());
			DataUtils.setVauthed(user3.getVauthed(), viewHolder.vauthIcon3);
			DataUtils.setVip(
					NumberParseUtil.parseIntOrDefault(user3.getVipLevel(), 0),
					viewHolder.vipIcon3, false);
		}
		return convertView;
	}

	/**
	 * Appends the fixed imageView2 query only when the URL has no '?' yet. For example, "a/b"
	 * becomes "a/b?imageView2/2/w/200/h/200", while "a/b?x=1" is returned unchanged. url must not
	 * be null.
	 */
	public String urlAddParam(String url) {
		int index = url.indexOf("?");
		return url
				+ ((index == -1) ? "?imageView2/2/w/200/h/200" : "");
		
	}

	class ViewHolder {
		private FrameLayout infoFrame1, infoFrame2, infoFrame3;
		public NetworkedCacheableImageView avatar1, avatar2, avatar3;
		public View liveRoot, imgRoot;
		private NetworkedCacheableImageView head1, head2, head3;
		private ImageView gender1, gender2, gender3;
		private ImageView cityIcon1, cityIcon2, cityIcon3;
		private TextView cityText1, cityText2, cityText3;
		private TextView ageText1, ageText2, ageText3;
		private ImageView vauthIcon1, vauthIcon2, vauthIcon3;
		private ImageView vipIcon1, vipIcon2, vipIcon3;
		private ImageView statusIcon1, statusIcon2, statusIcon3;
	}

	/**
	 * Counts users, whereas getCount counts rows of three.
	 */
	@Override
	public int getRealCount() {
		return list.size();
	}

	@Override
	public int getCount() {
		// Ceiling of size/3: 7 users give 7/3 + 1 = 3 rows, 6 users give exactly 2, and an empty
		// list gives 0.
		return list.size() % 3 > 0 ? (list.size() / 3 + 1) : (list.size() / 3);
	}

	@Override
	public Object getItem(int position) {
		// Indexes the user list directly by the given position, not by row.
		return list.get(position);
	}

	public void setLives(ArrayList<String> lives) {
		this.lives = lives;
	}

	public static void showPosition(ImageView cityIcon, TextView cityText,
			String curcity) {
		// TextUtils.isEmpty treats null like an empty string. In this branch only the icon is
		// hidden; the text view's visibility is left as it was.
		if (TextUtils.isEmpty(curcity)) {
			cityText.setText("");
			cityIcon.setVisibility(View.GONE);
		} else {
			cityText.setText(curcity);
			cityText.setVisibility(View.VISIBLE);
			cityIcon.setVisibility(View.VISIBLE);
		}
	}

	final void jumpToUser(User user) {
		Intent intent = new Intent();
		if (!user.getJid().equals(App.myVcard.getJid())) {
			// Only the jid is copied into a fresh User for the extra, so the profile screen gets
			// no other fields from the list entry.
			User target = new User();
			target.setJid(user.getJid());
			intent.setClass(ctx, NewFriendInfo.class);
			intent.putExtra("user", target);
		}
		ctx.startMyActivity(intent);
	}

	public void disableView(final View view) {
		view.setClickable(false);
		// new Handler() binds to the calling thread's Looper, so this must run on a thread that
		// has one, such as the main thread. The view becomes clickable again 3000 ms later.
		new Handler().postDelayed(new Runnable() {
			public void run() {
				view.setClickable(true);
			}
		}, 3000);
	}

}
