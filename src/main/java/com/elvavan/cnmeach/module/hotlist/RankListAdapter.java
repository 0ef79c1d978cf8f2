/*
 * Binds ranking users to list rows, one user per row, with the shown rank starting at 4 for
 * position 0. Each bind sets nickname, avatar, VIP, level, verification and star badges, then
 * fills the score texts chosen by the MeachFragment list type constant, and finally picks between
 * the deity badge and the sex icon and sets a car logo when one exists. Rows and their
 * ListViewHolder are recycled through the view tag. clear empties the shared list and sets it to
 * null, so counting or binding afterwards needs a new adapter.
 */
package com.elvavan.cnmeach.module.hotlist;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.R;
import com.elvavan.cnmeach.common.base.BaseActivity;
import com.elvavan.cnmeach.common.base.NewViewAdapter;
import com.elvavan.cnmeach.common.util.CarLogoUtils;
import com.elvavan.cnmeach.common.util.DataUtils;
import com.elvavan.cnmeach.common.util.UserBadgeUtils;
import com.elvavan.cnmeach.common.view.ViewHelper;
import com.elvavan.cnmeach.common.view.cacheimage.NetworkedCacheableImageView;

import java.util.ArrayList;

import net.dalrira.RankingUser;

public class RankListAdapter extends NewViewAdapter {

	private ArrayList<RankingUser> list;
	private BaseActivity ctx;
	private int type;

	/**
	 * Leaves ctx, list and type unset; the counting and binding methods rely on the three-argument
	 * constructor.
	 */
	public RankListAdapter() {

	}

	public RankListAdapter(BaseActivity ctx, ArrayList<RankingUser> list,
						   int type) {
		this.ctx = ctx;
		this.list = list;
		this.type = type;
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
			// The list reference is stored as given, so this also empties the caller's list
			// object.
			list.clear();
			list = null;
		}
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		ListViewHolder holder;
		if (view == null) {
			holder = new ListViewHolder();
			view = View.inflate(ctx, R.layout.rank_list_item, null);
			holder.number = (TextView) view.findViewById(R.id.number);
			holder.avatar = (NetworkedCacheableImageView) view
					.findViewById(R.id.avatar);
			holder.vauthIcon = (ImageView) view.findViewById(R.id.iv_vauth);
			holder.sexIcon = (ImageView) view.findViewById(R.id.iv_sex);
			holder.vipIcon = (ImageView) view.findViewById(R.id.iv_vip);
			holder.levelText = (TextView) view.findViewById(R.id.tv_level);
			holder.nickText = (TextView) view.findViewById(R.id.tv_nick);
			holder.pointsText = (TextView) view.findViewById(R.id.tv_points);
			holder.giftsText = (TextView) view.findViewById(R.id.tv_gifts);
			holder.godText = (TextView) view.findViewById(R.id.tv_god);
			holder.godHeartIcon = (ImageView) view
					.findViewById(R.id.iv_god_heart);
            holder.famousLevelIcon = (ImageView) view
                    .findViewById(R.id.iv_famouslevel);
			holder.carLogoIcon = (ImageView) view
					.findViewById(R.id.iv_car_logo);
			view.setTag(holder);
		} else {
			holder = (ListViewHolder) view.getTag();
		}
		RankingUser rankingUser = list.get(position);
		// Rank text is position + 4: position 0 shows 4, position 6 shows 10.
		holder.number.setText(((position + 4) + ""));

		DataUtils.setNickMaxWidth(holder.nickText, 0);
		DataUtils.setNick(holder.nickText, rankingUser.getNick(),
				rankingUser.getVipLevel());
		setHead(holder.avatar, rankingUser);
		DataUtils
				.setVip(rankingUser.getVipLevel(), holder.vipIcon, false);

		ViewHelper.setText(holder.levelText, "Lv"+rankingUser.getExplevel());
		DataUtils.setHeadVerification(rankingUser.getVauthed(),
				holder.vauthIcon);
        DataUtils.setStarMiniImg(rankingUser.getFamousLevel(), holder.famousLevelIcon);
		// Only the views named in the matching case are written: GODDESS and KGE fill both gifts
		// and points, the other three types fill points only, and an unlisted type touches
		// neither.
		switch (type) {
			case MeachFragment.GODDESS_LIST_TYPE:
				ViewHelper.setText(holder.giftsText, rankingUser.getGotGifts());
				ViewHelper.setText(holder.pointsText, rankingUser.getGotPoints());
				ViewHelper.setIcon(ctx, holder.giftsText, R.drawable.list_icon_gift_purple);
				ViewHelper.setIcon(ctx, holder.pointsText, R.drawable.list_icon_points_blue);
				break;
			case MeachFragment.NABOB_LIST_TYPE:
				ViewHelper.setText(holder.pointsText, rankingUser.getTotalcost());
				ViewHelper.setIcon(ctx, holder.pointsText, R.drawable.icon_gold_small);
				break;
			case MeachFragment.GLAMOUR_LIST_TYPE:
				ViewHelper.setText(holder.pointsText, rankingUser.getGlamour());
				ViewHelper.setIcon(ctx, holder.pointsText, R.drawable.duim_icon_meili);
				break;
			case MeachFragment.NEW_PEOPLE_LIST_TYPE:
				ViewHelper.setText(holder.pointsText, rankingUser.getPopularity());
				ViewHelper.setIcon(ctx, holder.pointsText, R.drawable.duim_icon_meili);
				break;
			case MeachFragment.KGE_TYPE:
				ViewHelper.setText(holder.giftsText, rankingUser.praise);
				ViewHelper.setIcon(ctx, holder.giftsText, R.drawable.list_icon_praise);
				ViewHelper.setText(holder.pointsText, rankingUser.flowers);
				ViewHelper.setIcon(ctx, holder.pointsText, R.drawable.list_icon_flower);
				break;
		}
		// A positive deity level hides the sex icon and shows the deity badge instead; otherwise
		// setSex handles the sex icon.
		if (rankingUser.getShenLevel() > 0) {
			holder.sexIcon.setVisibility(View.GONE);
			UserBadgeUtils.applyDeityLevel(ctx, holder.godText, holder.godHeartIcon,
					rankingUser);
		} else {
			DataUtils.setSex(rankingUser.getSex(), holder.sexIcon);
		}
		// A logo is set only when the user carries a saddle object.
		if (rankingUser.getSaddle() != null) {
			CarLogoUtils.setCarLogo(holder.carLogoIcon, rankingUser.getSaddle().getSaddle());
		}

		return view;
	}

	private void setHead(NetworkedCacheableImageView headImageView,
						 RankingUser rankingUser) {
		// Each bind makes two loads in this order, first with an empty id and then with the bare
		// file id of the avatar, both with the same flag, 100f and recycle tag.
		headImageView.loadImage("", false, 100f, getRecyleTag());
		headImageView.loadImage(App.getBareFileId(rankingUser.getAvatar()),
				false, 100f, getRecyleTag());
	}

	@Override
	public int getRealCount() {
		return list.size();
	}

	private class ListViewHolder {
		public TextView number;
		public NetworkedCacheableImageView avatar;
		public ImageView vauthIcon;
		public ImageView sexIcon;
		public ImageView vipIcon;
		public TextView levelText;
		public TextView nickText;
		public TextView pointsText;
		public TextView giftsText;
		public TextView godText;
		public ImageView godHeartIcon;
        public ImageView famousLevelIcon;
		public ImageView carLogoIcon;
	}
}
