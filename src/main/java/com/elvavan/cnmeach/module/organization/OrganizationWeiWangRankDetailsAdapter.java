/*
 * Turns a list of organization ranking entries into list rows, in one of two modes chosen by
 * setForRecentVistOrg. In ranking mode the first three rows show medal images, later rows show a
 * "No.n" label, and every row shows the weekly value. In recent-visit mode each row shows the
 * organization id instead, and its avatar gets the icon click listener, tagged with the row
 * position. The medal and badge bitmaps are loaded once in the constructor and released by clear,
 * which also drops the items so that getCount returns 0.
 */
package com.elvavan.cnmeach.module.organization;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.R;
import com.elvavan.cnmeach.common.base.BaseActivity;
import com.elvavan.cnmeach.common.base.ViewAdapter;
import com.elvavan.cnmeach.common.util.BitmapRecycler;
import com.elvavan.cnmeach.common.util.BitmapUtil;
import com.elvavan.cnmeach.common.util.DataUtils;
import com.elvavan.cnmeach.common.util.StringUtil;
import com.elvavan.cnmeach.common.view.cacheimage.NetworkedCacheableImageView;

import java.util.ArrayList;

import net.dalrira.OrganizationWeiWangRank;

public class OrganizationWeiWangRankDetailsAdapter extends ViewAdapter{
	private static final String TAG = "OrganizationWeiWangRankDetailsAdapter";
	private ArrayList<OrganizationWeiWangRank> items;
	private BaseActivity context;
	private Bitmap underworld_list_no1;
	private Bitmap underworld_list_no2;
	private Bitmap underworld_list_no3;
	private BitmapDrawable activity_orange;
	private BitmapDrawable activity_grey;
	/**
	 * Selects the row mode used by getView; false means ranking mode with medals and weekly
	 * values.
	 */
	private boolean isForRecentVistOrg = false;
	/**
	 * Attached to row avatars only in recent-visit mode and only when non-null; the listener
	 * learns the row position from the view tag.
	 */
	private View.OnClickListener onIconClickListener;
	public OrganizationWeiWangRankDetailsAdapter(BaseActivity context) {
		this.context = context;
		initDefaultBitmap();
	}
	
	public void setIconClickListener(View.OnClickListener listener){
		this.onIconClickListener = listener;
	}
	
	/**
	 * Does not call notifyDataSetChanged, so rows already shown keep the old mode until the list
	 * binds them again.
	 */
	public void setForRecentVistOrg(boolean isForRecentVistOrg){
		this.isForRecentVistOrg = isForRecentVistOrg;
	}
	
	@Override
	public void clear(){
		// Empties the very list the caller handed to setItems, because setItems stores that
		// reference rather than a copy.
		if(items != null){
			items.clear();
			items = null;
		}
		
		// Nothing in this class reloads the bitmaps after they are released here.
		recycleDefaultBitmap();
	}
	
	@Override
	protected void initDefaultBitmap() {
		super.initDefaultBitmap();
		// Medal images for positions 0, 1 and 2 in ranking mode.
		underworld_list_no1 = BitmapUtil.readBitMap(R.drawable.underworld_list_no1);
		underworld_list_no2 = BitmapUtil.readBitMap(R.drawable.underworld_list_no2);
		underworld_list_no3 = BitmapUtil.readBitMap(R.drawable.underworld_list_no3);
		// Orange badge background for the top three rows and grey for the rest, used in both
		// modes.
		activity_orange = BitmapUtil.createBitmapDrawable(context, R.drawable.activity_orange);
		activity_grey = BitmapUtil.createBitmapDrawable(context, R.drawable.activity_grey);
	}
	
	@Override
	protected void recycleDefaultBitmap() {
		BitmapRecycler.recycle(underworld_list_no1);
		BitmapRecycler.recycle(underworld_list_no2);
		BitmapRecycler.recycle(underworld_list_no3);
		BitmapRecycler.recycle(activity_orange);
		BitmapRecycler.recycle(activity_grey);
	}
	
	/**
	 * Keeps the given list by reference and refreshes the rows; passing null makes getCount return
	 * 0.
	 */
	public void setItems(ArrayList<OrganizationWeiWangRank> items){
		this.items = items;
		notifyDataSetChanged();
	}
	
	@Override
	public int getCount() {
		return items != null ? items.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		// Requires items to be set and position to be in range, since the list is read directly.
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		WeiWangRankViewHolder holder = null;
		// A recycled row brings its holder in the view tag, so findViewById runs only once for
		// each inflated row.
		if (convertView == null) {
			convertView = App.layoutinflater.inflate(R.layout.organization_item2, null);
			holder = new WeiWangRankViewHolder();
			holder.txtNum = (TextView) convertView.findViewById(R.id.txt_num);
			holder.avatarImage = (NetworkedCacheableImageView) convertView.findViewById(R.id.image_avatar);
			holder.nameText = (TextView) convertView.findViewById(R.id.name_tv);
			holder.titleText = (TextView) convertView.findViewById(R.id.title_tv);
			holder.rankText = (TextView) convertView.findViewById(R.id.rank_tv);
			
			holder.rankLayout = (LinearLayout) convertView.findViewById(R.id.rank_ll);
			holder.titleTextNew = (TextView) convertView.findViewById(R.id.title_tv_new);
			holder.levelNum = (TextView) convertView.findViewById(R.id.level_num);
			holder.levelLayout = (LinearLayout) convertView.findViewById(R.id.level_layout);

			holder.numImage = (ImageView) convertView.findViewById(R.id.num);
			holder.levelNumNew = (TextView) convertView.findViewById(R.id.level_num_new);
			holder.voiceImage = (ImageView) convertView.findViewById(R.id.voice_img);
			holder.idIcon = (ImageView)convertView.findViewById(R.id.id_icon);
			convertView.setTag(holder);
		} else {
			holder = (WeiWangRankViewHolder) convertView.getTag();
		}

		OrganizationWeiWangRank item = items.get(position);

		// Both rank indicators are hidden first because a recycled row may still show a medal or
		// label from another position; in ranking mode the switch then shows exactly one of them.
		holder.numImage.setVisibility(View.GONE);
		holder.txtNum.setVisibility(View.GONE);
		if(!isForRecentVistOrg){
			// Example: position 0 shows the first medal, and position 3 falls to default and reads
			// "No.4".
			switch(position){
				case 0:
					holder.numImage.setImageBitmap(underworld_list_no1);
					holder.numImage.setVisibility(View.VISIBLE);
					break;
				case 1:
					holder.numImage.setImageBitmap(underworld_list_no2);
					holder.numImage.setVisibility(View.VISIBLE);
					break;
				case 2:
					holder.numImage.setImageBitmap(underworld_list_no3);
					holder.numImage.setVisibility(View.VISIBLE);
					break;
				default:
					holder.txtNum.setText("No." + (position+1));
					holder.txtNum.setVisibility(View.VISIBLE);
					break;
			}
			// The weekly value is inserted into a localized format string.
			holder.titleText.setText(String.format(context.getString(R.string.string_organization_weekgp),item.getOrganizationWeekGp()));
		}else{
			holder.idIcon.setVisibility(View.VISIBLE);
			// The organization id, turned into text, takes the place of the weekly value.
			holder.titleText.setText(item.getOrganizationId()+"");
			setupIconClickEvent(position,holder.avatarImage);
		}
		DataUtils.updateLevle(context, holder.levelLayout, item.getOrganizationLevel());
		
		
		// Placeholder frame and image are reset on every bind, before the logo load starts, so a
		// recycled row shows the placeholder rather than the previous logo.
		holder.avatarImage.setBackgroundResource(R.drawable.avatar__);
		holder.avatarImage
				.setImageResource(R.drawable.person_center_female);
		String smallAvatarUrl = App.getBareFileId(item.getOrganizationLog());
		holder.avatarImage.loadImage(smallAvatarUrl, false,10.0f,getRecyleTag());

		// Name line built from name, current and maximum members, e.g. "Name(12/50)".
		holder.nameText.setText(item.getOrganizationName() + "("
				+ item.getOrganizationCurrentNum() + "/"
				+ item.getOrganizationMaxNum() + ")");
		// The color is stored without its leading '#', so "FF0000" becomes "#FF0000"; an empty
		// value resets the name to black.
		if (!StringUtil.isEmpty(item.getOrganizationColor())) {
			holder.nameText.setTextColor(Color.parseColor("#"
					+ item.getOrganizationColor()));
		} else {
			holder.nameText.setTextColor(Color.BLACK);
		}
		// One-based position text: index 4 reads "5" and gets the grey badge, while indices 0 to 2
		// get orange.
		holder.titleTextNew.setText(""
				+ (position + 1));
		holder.levelNumNew.setText("LV" + item.getOrganizationLevel());
		
		switch (position) {
		case 0:
			holder.titleTextNew.setBackgroundDrawable(activity_orange);
			break;
		case 1:
			holder.titleTextNew.setBackgroundDrawable(activity_orange);
			break;
		case 2:
			holder.titleTextNew.setBackgroundDrawable(activity_orange);
			break;
		default:
			holder.titleTextNew.setBackgroundDrawable(activity_grey);
			break;
		}
		if (!StringUtil.isEmpty("" + item.getOrganizationLevel())) {
			holder.levelNum.setVisibility(View.VISIBLE);
			holder.levelNum.setText("" + item.getOrganizationLevel());
		} else {
			holder.levelNum.setVisibility(View.GONE);
		}

		holder.levelNum.setVisibility(View.GONE);
		// A top-voice flag of 1 shows the voice image with an animation drawable as its
		// background; the drawable is handed to AnimationStartRunnable22, posted 500 ms later on a
		// new Handler.
		if (item.getOrganizationTopVoice()== 1) {
			holder.voiceImage.setVisibility(View.VISIBLE);
			holder.voiceImage.setBackgroundResource(R.anim.organization_rank_voice);
			AnimationDrawable animationDrawable = (AnimationDrawable) holder.voiceImage.getBackground();
			new Handler().postDelayed(new AnimationStartRunnable22(OrganizationWeiWangRankDetailsAdapter.this, animationDrawable), 500);
			
		} else {
			// Any other flag value hides the image and clears any view animation, so recycled rows
			// do not keep the indicator.
			holder.voiceImage.setVisibility(View.GONE);
			holder.voiceImage.clearAnimation();
		}

		return convertView;
	}
	
	/**
	 * Caches each row's child views so getView can fill a recycled row without searching its view
	 * tree again.
	 */
	private class WeiWangRankViewHolder {
		public LinearLayout rankLayout;
		public TextView titleTextNew;
		public ImageView numImage;

		public LinearLayout levelLayout;
		public TextView nameText;
		public TextView levelNum;
		public NetworkedCacheableImageView avatarImage;
		public ImageView voiceImage;
		public TextView titleText;
		public TextView rankText;
		public TextView txtNum;
		public ImageView idIcon;
		public TextView levelNumNew;
	}
	/**
	 * Tags the view with its position as an Integer so the shared listener can tell rows apart;
	 * when no listener is set, nothing is attached.
	 */
	private void setupIconClickEvent(int position,View target){
		if(onIconClickListener != null){
			target.setTag(Integer.valueOf(position));
			target.setOnClickListener(onIconClickListener);
		}
	}
	
	
}
