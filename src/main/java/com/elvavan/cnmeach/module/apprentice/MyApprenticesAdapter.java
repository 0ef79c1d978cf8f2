/*
 * Binds MasterAndApprenticeInformation entries to master_and_apprentice_info_item rows for the
 * apprentice screens. It reads the caller's list directly, so the owner adds or removes entries
 * and then calls notifyDataSetChanged. isViewMyApprentices picks between the apprentice layout,
 * with gender, age, level text and progress, and the ranking layout, with an apprentice-count text
 * and rank icons on the first three rows. Within the apprentice layout, isGraduate hides the
 * progress details and shows the signature instead. Inflated rows are reused through a ViewHolder
 * kept in the view tag.
 */
package com.elvavan.cnmeach.module.apprentice;

import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.R;
import com.elvavan.cnmeach.common.base.BaseActivity;
import com.elvavan.cnmeach.common.base.ViewAdapter;
import com.elvavan.cnmeach.common.util.DataUtils;
import com.elvavan.cnmeach.common.view.cacheimage.NetworkedCacheableImageView;

import java.util.ArrayList;

import net.dalrira.MasterAndApprenticeInformation;

public class MyApprenticesAdapter extends ViewAdapter {
	private static final String TAG = "MyApprenticesAdapter";

	/**
	 * This is the caller's list, not a copy; it becomes null after clear().
	 */
	private ArrayList<MasterAndApprenticeInformation> apprenticeList;
	BaseActivity context;

	/**
	 * The constructor sets isViewMyApprentices, and the activity sets isGraduate and isMingshi
	 * through their setters before attaching the adapter.
	 */
	private boolean isViewMyApprentices = true;
	private boolean isGraduate  = false;
	private boolean isMingshi = true;
	/**
	 * Set through setBitmapDrawableRes and read only in the ranking branch of getView.
	 */
	private BitmapDrawable underworld_list_no1;
	private BitmapDrawable underworld_list_no2;
	private BitmapDrawable underworld_list_no3;

	public MyApprenticesAdapter(BaseActivity context,
			ArrayList<MasterAndApprenticeInformation> apprenticeList,boolean isViewMyApprentices) {
		this.context = context;
		this.apprenticeList = apprenticeList;
		this.isViewMyApprentices = isViewMyApprentices;
	}

	@Override
	public void clear() {
		// Clearing here also empties the owner's list, because the adapter holds the same object.
		if (this.apprenticeList != null) {
			this.apprenticeList.clear();
			this.apprenticeList = null;
		}
		this.context = null;
	}

	public void setBitmapDrawableRes(BitmapDrawable underworld_list_no1, BitmapDrawable underworld_list_no2, BitmapDrawable underworld_list_no3){
		this.underworld_list_no1 = underworld_list_no1;
		this.underworld_list_no2 = underworld_list_no2;
		this.underworld_list_no3 = underworld_list_no3;
	}

	public void setGraduate(boolean isGraduate){
		this.isGraduate = isGraduate;
	}

	public void setMingshi(boolean isMingshi){
		this.isMingshi = isMingshi;
	}
	@Override
	public int getCount() {
		return this.apprenticeList.size();
	}

	@Override
	public Object getItem(int position) {
		return this.apprenticeList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the item id.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// Views are looked up once per inflated row and cached in the holder; recycled rows reuse
		// the cached references.
		if (convertView == null) {
			convertView = App.layoutinflater.inflate(R.layout.master_and_apprentice_info_item, null);
			holder = new ViewHolder();
			holder.avatarImage = (NetworkedCacheableImageView) convertView.findViewById(R.id.image_avatar);
			holder.nicknameText = (TextView) convertView.findViewById(R.id.text_nickname);
			holder.masterTitleText = (TextView) convertView.findViewById(R.id.text_master_title);
			holder.genderIcon = (ImageView) convertView.findViewById(R.id.image_gender);
			holder.ageText = (TextView) convertView.findViewById(R.id.text_age);
			holder.levelText = (TextView) convertView.findViewById(R.id.text_level);
			holder.levelProgress = (ProgressBar) convertView.findViewById(R.id.progress_bar_level);
			// The listener is attached once per inflated row. The avatar's tag is reset to the
			// current entry on every bind, so the clicked view always carries its row's data.
			holder.avatarImage.setOnClickListener(this.onAvatarClickListener);
			holder.vipIcon = (ImageView) convertView.findViewById(R.id.image_vip_state);
			holder.hallOfFameIcon = (ImageView) convertView.findViewById(R.id.image_hall_of_fame_state);
			holder.authIcon = (ImageView) convertView.findViewById(R.id.image_auth_state);
			holder.apprenticeLevelText = (TextView) convertView.findViewById(R.id.text_apprentice_level);
			holder.rankIcon = (ImageView) convertView.findViewById(R.id.top);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		MasterAndApprenticeInformation masterAndApprentice = this.apprenticeList
				.get(position);
		// Resetting to the placeholder before loading stops a recycled row from briefly showing
		// the previous entry's avatar.
		holder.avatarImage
				.setImageResource(R.drawable.person_center_female);
		holder.avatarImage.setTag(masterAndApprentice);
		String avatar = App.getBareFileId(masterAndApprentice.getAvatar());
		holder.avatarImage
				.loadImage(avatar, false, 100f, TAG);
		holder.nicknameText.setText(masterAndApprentice.getNickname());
		// The rank icon is hidden by default and shown again only for positions 0 to 2 in the
		// ranking branch.
		holder.rankIcon.setVisibility(View.GONE);
		if (this.isViewMyApprentices) {
			convertView.findViewById(R.id.jump).setVisibility(View.GONE);
			if (masterAndApprentice.isMale()) {
				holder.genderIcon
						.setImageResource(R.drawable.icon_boy_small);
			} else {
				holder.genderIcon.setImageResource(R.drawable.icon_girl_small);
			}
			holder.ageText.setText(masterAndApprentice.getAge()
					+ this.context.getString(R.string.age));
			// For example, level 5 with target level 10 shows "LV5/LV 10".
			holder.apprenticeLevelText.setText("LV" + masterAndApprentice.getLevel() + "/LV " + masterAndApprentice.getTargetlevel());

			holder.levelProgress.setMax(100);
			// The bar is updated only when getNextExp() is non-zero. The percentage is first
			// exp*100/nextExp, then replaced by level*100/targetlevel, and is capped at 100. For
			// example, exp 30 of 120 gives 25, then level 5 of 10 gives 50. If targetlevel is 0,
			// the division throws, the exception is caught, and the exp-based value stays.
			if (masterAndApprentice.getNextExp() != 0) {
				int percent = (masterAndApprentice.getExp() * 100) / masterAndApprentice
						.getNextExp();
				try {
					 percent = (masterAndApprentice.getLevel() * 100) / masterAndApprentice
							.getTargetlevel();

				}catch (Exception e){
					e.printStackTrace();
				}
				percent = percent <= 100 ? percent : 100;
				holder.levelProgress.setProgress(percent);
			}
			// These views are only ever set to GONE, never back to visible. Because the flags are
			// the same for every row of one adapter, recycled rows stay consistent.
			if(isGraduate){
				holder.levelProgress.setVisibility(View.GONE);
				holder.ageText.setVisibility(View.GONE);
				holder.apprenticeLevelText.setVisibility(View.GONE);
				holder.levelText.setText(masterAndApprentice.getSig());
			}
		} else {
			holder.levelProgress.setVisibility(View.GONE);
			holder.genderIcon.setVisibility(View.GONE);
			holder.ageText.setVisibility(View.GONE);
			holder.apprenticeLevelText.setVisibility(View.GONE);
			String dizi = "";
			// The format string is chosen by isMingshi and filled with getApprenticesCount().
			if(!isMingshi){
				dizi = String.format(this.context.getString(R.string.string_mingren_dizishu), masterAndApprentice.getApprenticesCount());
			} else {
				dizi = String.format(this.context.getString(R.string.string_dizishu), masterAndApprentice.getApprenticesCount());
			}
			holder.levelText.setText(dizi);
			 // Positions 0, 1 and 2 get the three rank drawables; position 3 and later keep the
			 // icon hidden.
			 switch (position) {
			 case 0:
				 holder.rankIcon.setBackgroundDrawable(underworld_list_no1);
				 holder.rankIcon.setVisibility(View.VISIBLE);
				 break;
			 case 1:
				 holder.rankIcon.setBackgroundDrawable(underworld_list_no2);
				 holder.rankIcon.setVisibility(View.VISIBLE);
			        break;
			 case 2:
				 holder.rankIcon.setBackgroundDrawable(underworld_list_no3);
				 holder.rankIcon.setVisibility(View.VISIBLE);
				 break;
			 default:
				 holder.rankIcon.setVisibility(View.GONE);
				 break;
			 }
		}
		// The nickname colour is reset before DataUtils may recolour it from getHalloffame(), so a
		// recycled row does not keep the previous entry's colour.
		holder.nicknameText.setTextColor(Color.parseColor("#352c20"));
		DataUtils.setMemberOfFameTextViewColor(masterAndApprentice.getHalloffame(), holder.nicknameText);
		DataUtils.setVip(masterAndApprentice.getViplevel(), holder.vipIcon, false);
		DataUtils.setHeadVerification(masterAndApprentice.getVauthed(), holder.authIcon);
		DataUtils.setStarMiniImg(masterAndApprentice.getFamouslevel(), holder.hallOfFameIcon);
		return convertView;
	}

	private View.OnClickListener onAvatarClickListener = new MyApprenticesAdapterClickListener(this);

	/**
	 * Holds the child views of one row so that getView does not repeat findViewById on recycled
	 * rows.
	 */
	private class ViewHolder {
		public NetworkedCacheableImageView avatarImage;
		public TextView nicknameText;
		public TextView masterTitleText;
		public ImageView genderIcon;
		public TextView ageText;
		public TextView levelText;
		public ProgressBar levelProgress;
		public ImageView vipIcon;
		public ImageView hallOfFameIcon;
		public ImageView authIcon;
		public TextView apprenticeLevelText;
		public ImageView rankIcon;
	}
}
