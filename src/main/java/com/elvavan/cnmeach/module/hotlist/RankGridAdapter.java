/*
 * Lays out ranking users three to a row: getView maps row position p to list indices 3p, 3p+1 and
 * 3p+2, and hides any cell whose index is past the end of the list. Each shown cell gets a
 * nickname coloured by VIP level, a gender icon after the nickname, VIP and verified badges, a
 * score line chosen by type and isGlobal, a square avatar and a click listener bound to that user.
 * Rows and their GridViewHolder are recycled through the view tag, so each cell branch sets its
 * container visibility explicitly.
 */
package com.elvavan.cnmeach.module.hotlist;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.TextView;

import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.R;
import com.elvavan.cnmeach.common.base.BaseActivity;
import com.elvavan.cnmeach.common.base.ViewAdapter;
import com.elvavan.cnmeach.common.util.DataUtils;
import com.elvavan.cnmeach.common.util.GenderUtils;
import com.elvavan.cnmeach.common.util.StringUtil;
import com.elvavan.cnmeach.common.view.cacheimage.NetworkedCacheableImageView;

import java.util.ArrayList;

import net.dalrira.RankingUser;

public class RankGridAdapter extends ViewAdapter {

	private ArrayList<RankingUser> list;
	BaseActivity ctx;
	/**
	 * Picks the score under each cell in setSign: 0 shows points or gifts depending on isGlobal, 1
	 * total cost, 2 glamour, 3 popularity; any other value leaves the sign text as it was.
	 */
	private int type;
	private LayoutInflater layoutinflater;

	private Handler handler;
	private String TAG = "RankGridAdapter";
	/**
	 * Side codes for setDrawable: LEFT puts the icon before the text, RIGHT after it.
	 */
	private int LEFT = 1;
	private int RIGHT = 2;

	/**
	 * Only matters for type 0, where false shows points and true shows gifts; stays false until
	 * setGlobal is called.
	 */
	private boolean isGlobal = false;

	public RankGridAdapter(BaseActivity ctx, int type,
			ArrayList<RankingUser> list) {
		this.ctx = ctx;
		this.list = list;
		this.type = type;
		this.layoutinflater = LayoutInflater.from(ctx);
	}

	public RankGridAdapter(BaseActivity ctx, int type,
			ArrayList<RankingUser> list, Handler handler) {
		this.ctx = ctx;
		this.list = list;
		this.type = type;
		this.handler = handler;
		this.layoutinflater = LayoutInflater.from(ctx);
	}

	public void setGlobal(boolean isGlobal) {
		this.isGlobal = isGlobal;
	}

	@Override
	public int getCount() {
		// Rows are the list size divided by three, rounded up: 7 users give 7 / 3 = 2, plus 1 for
		// the remainder, so 3 rows; an empty list gives 0 rows.
		return list.size() % 3 > 0 ? list.size() / 3 + 1 : list.size() / 3;
	}

	@Override
	public Object getItem(int position) {
		// Returns the row index itself rather than a user, since one row stands for up to three
		// users.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		GridViewHolder viewholder;
		if (view == null) {
			viewholder = new GridViewHolder();
			view = layoutinflater.inflate(R.layout.rank_view3, null);

			viewholder.itemContainer1 = view.findViewById(R.id.item1);
			viewholder.avatar1 = (NetworkedCacheableImageView) view
					.findViewById(R.id.num_img1);
			viewholder.nick1 = (TextView) view.findViewById(R.id.num_nick1);
			viewholder.vipIcon1 = (ImageView) view.findViewById(R.id.num_vip1);
			viewholder.regIcon1 = (ImageView) view.findViewById(R.id.num_reg1);
			viewholder.sign1 = (TextView) view.findViewById(R.id.num_sign1);

			viewholder.itemContainer2 = view.findViewById(R.id.item2);
			viewholder.avatar2 = (NetworkedCacheableImageView) view
					.findViewById(R.id.num_img2);
			viewholder.nick2 = (TextView) view.findViewById(R.id.num_nick2);
			viewholder.vipIcon2 = (ImageView) view.findViewById(R.id.num_vip2);
			viewholder.regIcon2 = (ImageView) view.findViewById(R.id.num_reg2);
			viewholder.sign2 = (TextView) view.findViewById(R.id.num_sign2);
			viewholder.itemContainer3 = view.findViewById(R.id.item3);
			viewholder.avatar3 = (NetworkedCacheableImageView) view
					.findViewById(R.id.num_img3);
			viewholder.nick3 = (TextView) view.findViewById(R.id.num_nick3);

			viewholder.vipIcon3 = (ImageView) view.findViewById(R.id.num_vip3);
			viewholder.regIcon3 = (ImageView) view.findViewById(R.id.num_reg3);
			viewholder.sign3 = (TextView) view.findViewById(R.id.num_sign3);
			// Storing the holder on the view lets a recycled row skip all the findViewById
			// lookups.
			view.setTag(viewholder);
		} else {
			viewholder = (GridViewHolder) view.getTag();
		}
		// With getCount as written this test holds for every row, so the first cell always shows;
		// only cells two and three can be hidden.
		if (list.size() > position * 3) {
			viewholder.itemContainer1.setVisibility(View.VISIBLE);
			setNick(viewholder.nick1, (list.get(position * 3)));
			setDrawable(GenderUtils.getGenderIconRes(list.get(position * 3).getSex()),
					viewholder.nick1, RIGHT);
			DataUtils.setVip(list.get(position * 3).getVipLevel(),
					viewholder.vipIcon1, false);
			setVReg(list.get(position * 3).getVauthed(), viewholder.regIcon1);
			setSign(viewholder.sign1, list.get(position * 3));
			setHead(viewholder.avatar1, (list.get(position * 3)));
			onClickEvent(viewholder.avatar1, list.get(position * 3));

		} else {
			viewholder.itemContainer1.setVisibility(View.GONE);
		}

		// Second cell uses index position*3+1: with 7 users and position 2 that is 7, which fails
		// the size check and hides this cell and the third one.
		if (list.size() > position * 3 + 1) {
			viewholder.itemContainer2.setVisibility(View.VISIBLE);
			setNick(viewholder.nick2, (list.get(position * 3 + 1)));
			setDrawable(GenderUtils.getGenderIconRes(list.get(position * 3 + 1).getSex()),
					viewholder.nick2, RIGHT);
			DataUtils.setVip(list.get(position * 3 + 1).getVipLevel(),
					viewholder.vipIcon2, false);
			setVReg(list.get(position * 3 + 1).getVauthed(), viewholder.regIcon2);
			setSign(viewholder.sign2, list.get(position * 3 + 1));
			setHead(viewholder.avatar2, (list.get(position * 3 + 1)));
			onClickEvent(viewholder.avatar2, list.get(position * 3 + 1));
		} else {
			viewholder.itemContainer2.setVisibility(View.GONE);
		}

		// Third cell uses position*3+2; when the list size is a multiple of three it is filled in
		// every row.
		if (list.size() > position * 3 + 2) {
			viewholder.itemContainer3.setVisibility(View.VISIBLE);
			setNick(viewholder.nick3, (list.get(position * 3 + 2)));
			setDrawable(GenderUtils.getGenderIconRes(list.get(position * 3 + 2).getSex()),
					viewholder.nick3, RIGHT);
			DataUtils.setVip(list.get(position * 3 + 2).getVipLevel(),
					viewholder.vipIcon3, false);
			setVReg(list.get(position * 3 + 2).getVauthed(), viewholder.regIcon3);
			setSign(viewholder.sign3, list.get(position * 3 + 2));
			setHead(viewholder.avatar3, (list.get(position * 3 + 2)));
			onClickEvent(viewholder.avatar3, list.get(position * 3 + 2));
		} else {
			viewholder.itemContainer3.setVisibility(View.GONE);
		}

		return view;
	}

	private void setNick(TextView textView, RankingUser rankingUser) {
		textView.setText(rankingUser.getNick());
		// Levels above 1 get a red nickname, all others white; both branches set a colour so a
		// recycled TextView never keeps the previous user's colour.
		if (rankingUser.getVipLevel() > 1)
			textView.setTextColor(Color.RED);
		else
			textView.setTextColor(Color.WHITE);
	}

	private void setSign(TextView textView, RankingUser rankingUser) {

		// The leading space in each text separates the number from the icon placed on its left;
		// types 2 and 3 share the heart icon but show different values.
		if (type == 0) {
			if (!isGlobal) {
				textView.setText(" " + rankingUser.getGotPoints());
				setDrawable(R.drawable.settings_hot_icon_integral_new,
						textView, LEFT);
			} else {
				textView.setText(" " + rankingUser.getGotGifts());
				setDrawable(R.drawable.settings_hot_icon_gift_new, textView,
						LEFT);
			}
		} else if (type == 1) {
			setDrawable(R.drawable.settings_hot_icon_gold, textView, LEFT);
			textView.setText(" " + rankingUser.getTotalcost());
		} else if (type == 3) {
			setDrawable(R.drawable.heart1, textView, LEFT);
			textView.setText(" " + rankingUser.getPopularity());
		} else if (type == 2) {
			setDrawable(R.drawable.heart1, textView, LEFT);
			textView.setText(" " + rankingUser.getGlamour());
		}
	}

	private void setHead(NetworkedCacheableImageView headImageView,
			RankingUser rankingUser) {

		// Makes the avatar a square a third of the screen wide, e.g. a 1080 px screen gives 360 px
		// per side, matching three cells per row.
		int $width_item = App.screen_width / 3;
		LayoutParams params = headImageView.getLayoutParams();
		params.height = $width_item;
		params.width = $width_item;

		headImageView.setLayoutParams(params);
		// The placeholder goes in before any load, so a recycled view does not keep the previous
		// user's picture when this user has no avatar or while the new one loads.
		headImageView.setImageResource(R.drawable.settings_hot_image3);
		headImageView.setScaleType(ScaleType.FIT_XY);

		if (!StringUtil.isEmpty(rankingUser.getAvatar())) {
			headImageView.loadImage(rankingUser.getAvatar(), false, 0f,
					getRecyleTag());
		}
	}

	private void setDrawable(int drawableId, TextView textView, int side) {
		Drawable drawable = ctx.getResources()
				.getDrawable(drawableId);
		// setCompoundDrawables draws only drawables with bounds set, so the icon is given a fixed
		// 12 dp square here.
		drawable.setBounds(0, 0, App.dip2px(ctx, 12),
				App.dip2px(ctx, 12));
		if (side == LEFT)
			textView.setCompoundDrawables(drawable, null, null, null);
		else if (side == RIGHT)
			textView.setCompoundDrawables(null, null, drawable, null);
	}

	private void setVReg(int vauthed, ImageView reg) {
		// Only a value of exactly 1 shows the verified badge; anything else hides it.
		if (vauthed == 1) {
			reg.setBackgroundResource(R.drawable.icon_v);
			reg.setVisibility(View.VISIBLE);
		} else {
			reg.setVisibility(View.GONE);
		}
	}

	private void onClickEvent(View v, final RankingUser rankingUser) {
		// A fresh listener on each bind replaces the one left from whichever user this recycled
		// view showed before.
		v.setOnClickListener(new RankGridItemClickListener(this, rankingUser));
	}

	/**
	 * Compares against the logged-in user's JID from App.myVcard; a null jid returns false before
	 * that lookup.
	 */
	final boolean isMe(String jid) {
		if (jid == null)
			return false;
		return App.myVcard.getJid().equals(jid);
	}

	/**
	 * Views of the three cells of one row; suffixes 1 to 3 match list indices position*3 to
	 * position*3+2.
	 */
	class GridViewHolder {
		public View itemContainer1;
		public NetworkedCacheableImageView avatar1;
		public TextView nick1;
		public ImageView vipIcon1;
		public ImageView regIcon1;
		public TextView sign1;

		public View itemContainer2;
		public NetworkedCacheableImageView avatar2;
		public TextView nick2;
		public ImageView vipIcon2;
		public ImageView regIcon2;
		public TextView sign2;

		public View itemContainer3;
		public NetworkedCacheableImageView avatar3;
		public TextView nick3;
		public ImageView vipIcon3;
		public ImageView regIcon3;
		public TextView sign3;

	}
}
