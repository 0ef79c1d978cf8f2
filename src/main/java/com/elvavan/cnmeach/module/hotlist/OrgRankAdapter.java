/*
 * List adapter for an organization ranking, with one row per OrganizationWeiWangRank. Each row
 * shows a rank number, the organization's logo loaded through the network image cache, and its
 * name colored by level. It also shows a level label with an icon strip built by updateLevel, and
 * a points value chosen by the type set through setType. clear() empties the list and releases the
 * reference.
 */
package com.elvavan.cnmeach.module.hotlist;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.TextView;

import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.R;
import com.elvavan.cnmeach.common.base.BaseActivity;
import com.elvavan.cnmeach.common.base.NewViewAdapter;
import com.elvavan.cnmeach.common.view.ViewHelper;
import com.elvavan.cnmeach.common.view.cacheimage.NetworkedCacheableImageView;

import java.util.ArrayList;

import net.dalrira.OrganizationWeiWangRank;

public class OrgRankAdapter extends NewViewAdapter {

	private BaseActivity ctx;
	private ArrayList<OrganizationWeiWangRank> list;
	/**
	 * 0 shows the weekly figure from getOrganizationWeekGp, and 1 shows the figure from
	 * getOrganizationActivep.
	 */
	private int type = 0;
	/**
	 * updateLevel spends the level in units of 16, then 4.
	 */
	private final int MAX_DIVIDER = 16;
	private final int SECOND_DIVIDER = 4;

	public OrgRankAdapter(BaseActivity context, ArrayList<OrganizationWeiWangRank> list) {
		super();
		this.ctx = context;
		this.list = list;
	}

	/**
	 * The no-argument constructor leaves ctx and list null, so getView and getCount need the other
	 * constructor.
	 */
	public OrgRankAdapter() {
		super();
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public void clear() {
		super.clear();
		if (list != null) {
			list.clear();
			list = null;
		}
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		if (convertView == null) {
			// 如果没有缓存则new一个ConvertView对象!
			viewHolder = new ViewHolder();
			convertView = View.inflate(ctx, R.layout.rank_list_item2, null);
			viewHolder.number = (TextView) convertView.findViewById(R.id.number);
			viewHolder.avatar = (NetworkedCacheableImageView) convertView.findViewById(R.id.avatar);
			viewHolder.level_num = (TextView) convertView.findViewById(R.id.level_num);
			viewHolder.tv_nick = (TextView) convertView.findViewById(R.id.tv_nick);
			viewHolder.tv_points = (TextView) convertView.findViewById(R.id.tv_points);
			viewHolder.level_layout = (LinearLayout) convertView.findViewById(R.id.level_layout);
			convertView.setTag(viewHolder);
		} else {
			// 获取存在convertViews对象的viewHolder属性
			viewHolder = (ViewHolder) convertView.getTag();
		}
		// Clears any background left on a recycled avatar view before the new logo loads.
		viewHolder.avatar.setBackgroundResource(0);
		OrganizationWeiWangRank rank = list.get(position);
		// Displayed numbers start at 4: position 0 shows 4 and position 1 shows 5.
		viewHolder.number.setText("" + (position + 4));
		setNick(viewHolder.tv_nick, rank);
		setHead(viewHolder.avatar, rank);

		ViewHelper.setText(viewHolder.level_num, "Lv" + rank.getOrganizationLevel());


		updateLevel(viewHolder.level_layout, rank.getOrganizationLevel());

		// Only types 0 and 1 set the points icon and text.
		switch (type) {
		case 0:
			viewHolder.setPointLeftDrawable(ctx, R.drawable.list_icon_yellow_prestige);
			ViewHelper.setText(viewHolder.tv_points, "" + rank.getOrganizationWeekGp());
			break;
		case 1:
			viewHolder.setPointLeftDrawable(ctx, R.drawable.list_icon_yellow_prestige);
			ViewHelper.setText(viewHolder.tv_points, "" + rank.getOrganizationActivep());
			break;
		}

		return convertView;
	}

	private void setNick(TextView name, OrganizationWeiWangRank rank) {
		name.setText(rank.getOrganizationName());
		// Levels above 1 get a red name, and levels 0 and 1 get a black one.
		if(rank.getOrganizationLevel()>1){
			name.setTextColor(Color.RED);
		}else{
			name.setTextColor(Color.BLACK);
		}
	}

	private void setHead(NetworkedCacheableImageView avatar, OrganizationWeiWangRank rank) {

		avatar.loadImage(App.getBareFileId(rank.getOrganizationLog()), false, 100.0F, getRecyleTag());
	}


	@Override
	public int getRealCount() {
		// Same value as getCount: the size of the list.
		return list.size();
	}

	public void setType(int type) {
		this.type = type;
	}

	private class ViewHolder {
		public LinearLayout level_layout;
		public TextView number;
		public NetworkedCacheableImageView avatar;
		public TextView level_num;
		public TextView tv_nick;
		public TextView tv_points;

		public void setPointLeftDrawable(BaseActivity activity, int resId) {
			ViewHelper.setLeftDrawable(activity, tv_points, resId);
		}
	}

	private void updateLevel(LinearLayout container, int level) {
		// Icons are rebuilt on every bind, since the container may come from a recycled row.
		container.removeAllViews();
		// Level 0 shows a single level-0 icon instead of an empty strip.
		if (level == 0) {
			// Every icon is a square of 15 dp converted by dip2px for the screen density, with 5
			// px padding on the left and right.
			ImageView icon = new ImageView(ctx);
			icon.setPadding(5, 0, 5, 0);
			icon.setImageResource(R.drawable.underworld_level_0);
			LayoutParams params = new LayoutParams(App.dip2px(ctx, 15.0F), App.dip2px(ctx, 15.0F));
			icon.setLayoutParams(params);
			container.addView(icon);
		} else {
			// The level is split into 16s, then 4s, then ones. For example, level 23 gives one
			// level_1 icon (23/16); the remaining 7 gives one level_3 icon (7/4) and three level_4
			// icons (7%4), five icons in all.
			int i = level / MAX_DIVIDER;
			
			if (i > 0) {
				for (int k = 0; k < i; k++) {
					ImageView icon = new ImageView(ctx);
					icon.setPadding(5, 0, 5, 0);
					icon.setImageResource(R.drawable.underworld_level_1);
					LayoutParams params = new LayoutParams(App.dip2px(ctx, 15.0F), App.dip2px(ctx, 15.0F));
					icon.setLayoutParams(params);
					container.addView(icon);
				}
			}
			
			int j = level % MAX_DIVIDER;
			
			if (j > 0) {
				int m = j/SECOND_DIVIDER;
				
				if (m > 0) {
					for (int k = 0; k < m; k++) {
						ImageView icon = new ImageView(ctx);
						icon.setPadding(5, 0, 5, 0);
						icon.setImageResource(R.drawable.underworld_level_3);
						LayoutParams params = new LayoutParams(App.dip2px(ctx, 15.0F), App.dip2px(ctx, 15.0F));
						icon.setLayoutParams(params);
						container.addView(icon);
					}
				}
				
				int n = j % SECOND_DIVIDER;
				
				if (n > 0) {
					for (int k = 0; k < n; k++) {
						ImageView icon = new ImageView(ctx);
						icon.setPadding(5, 0, 5, 0);
						icon.setImageResource(R.drawable.underworld_level_4);
						LayoutParams params = new LayoutParams(App.dip2px(ctx, 15.0F), App.dip2px(ctx, 15.0F));
						icon.setLayoutParams(params);
						container.addView(icon);
					}
				}
			}
		}
	}
}
