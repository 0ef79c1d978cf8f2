/*
 * Fills the rows of a ranked list of organizations. The constructor decodes the rank badge bitmaps
 * and the orange and grey background drawables once, and every row shares them. clear() drops the
 * list and recycles those drawables. getView reuses inflated rows through a view holder. Each row
 * shows the rank (an image badge for the first three positions, "No.n" text after that), the logo,
 * the name with member counts and an optional colour, and the flower count. Rows flagged for top
 * voice also show a voice animation.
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

import net.dalrira.OrganizationHotRank;

public class OrganizationHotRankDetailsAdapter extends ViewAdapter {

	private static final String TAG = "OrganizationHotRankDetailsAdapter";

	/**
	 * Used to load drawables and strings and passed to the level display helper.
	 */
	private BaseActivity context;
	/**
	 * May be null. getCount treats null as empty, while getItem and getView assume a list holding
	 * the requested position.
	 */
	private ArrayList<OrganizationHotRank> items;

	/**
	 * Decoded once in initDefaultBitmap and shared by every row until recycleDefaultBitmap
	 * releases them.
	 */
	private Bitmap underworld_list_no1;
	private Bitmap underworld_list_no2;
	private Bitmap underworld_list_no3;
	private BitmapDrawable activity_grey;
	private BitmapDrawable activity_orange;

	public OrganizationHotRankDetailsAdapter(BaseActivity context) {
		this.context = context;
		initDefaultBitmap();
	}

	/**
	 * After this call getCount returns 0 and the shared drawables are recycled, so
	 * initDefaultBitmap has to run again before any more rows are drawn.
	 */
	@Override
	public void clear() {
		if (items != null) {
			items.clear();
			items = null;
		}

		recycleDefaultBitmap();
	}

	@Override
	protected void initDefaultBitmap() {
		super.initDefaultBitmap();
		underworld_list_no1 = BitmapUtil.readBitMap(R.drawable.underworld_list_no1);
		underworld_list_no2 = BitmapUtil.readBitMap(R.drawable.underworld_list_no2);
		underworld_list_no3 = BitmapUtil.readBitMap(R.drawable.underworld_list_no3);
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
	 * Keeps the caller's list itself rather than a copy, so the caller's later changes show up on
	 * the next redraw.
	 */
	public void setItems(ArrayList<OrganizationHotRank> items) {
		this.items = items;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return items != null ? items.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		// Throws if items is null or the position is outside the list.
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is only the position, so it does not follow an item when the list is reordered.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		RankViewHolder holder = null;

		if (convertView == null) {
			// Inflated without a parent, and the found views are cached in the holder stored as
			// the tag.
			convertView = App.layoutinflater.inflate(R.layout.organization_item, null);

			holder = new RankViewHolder();
			holder.numText = (TextView) convertView.findViewById(R.id.txt_num);
			holder.avatarImage = (NetworkedCacheableImageView) convertView.findViewById(R.id.image_avatar);
			holder.nameText = (TextView) convertView.findViewById(R.id.name_tv);
			holder.titleText = (TextView) convertView.findViewById(R.id.title_tv);
			holder.rankText = (TextView) convertView.findViewById(R.id.rank_tv);
			holder.rankLayout = (LinearLayout) convertView.findViewById(R.id.rank_ll);
			holder.titleTextNew = (TextView) convertView.findViewById(R.id.title_tv_new);
			holder.levelNumText = (TextView) convertView.findViewById(R.id.level_num);
			holder.levelLayout = (LinearLayout) convertView.findViewById(R.id.level_layout);
			holder.numImage = (ImageView) convertView.findViewById(R.id.num);
			holder.levelNumTextNew = (TextView) convertView.findViewById(R.id.level_num_new);
			holder.voiceImage = (ImageView) convertView.findViewById(R.id.voice_img);
			holder.idValueText = (TextView) convertView.findViewById(R.id.id_value_tv);
			convertView.setTag(holder);
		} else {
			holder = (RankViewHolder) convertView.getTag();
		}

		OrganizationHotRank item = items.get(position);

		// Both rank views are hidden first because a recycled row may still show the state of the
		// position it last held.
		holder.numImage.setVisibility(View.GONE);
		holder.numText.setVisibility(View.GONE);
		// Positions 0 to 2 get badge images; any later position shows text, for example position 4
		// shows "No.5".
		switch (position) {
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
			holder.numText.setText("No." + (position + 1));
			holder.numText.setVisibility(View.VISIBLE);
			break;
		}

		DataUtils.updateLevle(context, holder.levelLayout, item.getOrganizationLevel());

		String fileid = App.getBareFileId(item.getOrganizationLog());
		// The logo's file id is loaded with the adapter's recycle tag, so the image is tied to
		// this adapter's cache lifecycle.
		holder.avatarImage.loadImage(fileid, false, 10.0F, getRecyleTag());

		// For example, name "Alpha" with 12 of 50 members shows "Alpha(12/50)".
		holder.nameText.setText(item.getOrganizationName() + "(" + item.getOrganizationCurrentNum() + "/"
				+ item.getOrganizationMaxNum() + ")");
		
		// An empty colour gives black. Otherwise the value is hex without '#', such as "FF0000",
		// and parseColor throws IllegalArgumentException on a malformed value.
		if(StringUtil.isEmpty(item.getOrganizationColor())){
			holder.nameText.setTextColor(Color.BLACK);
		}else{
			holder.nameText.setTextColor(Color.parseColor("#" + item.getOrganizationColor()));			
		}
		
		holder.titleText.setText(String.format(
				context.getString(R.string.string_organization_flowers), item.getOrganizationFlowers()));
		// One-based rank text shown over the orange or grey background chosen below.
		holder.titleTextNew.setText("" + (position + 1));
		
		holder.levelNumTextNew.setText("LV" + item.getOrganizationLevel());
		// The first three positions get orange and the rest get grey; the background is set on
		// every call because rows are recycled.
		if (position == 0) {
			holder.titleTextNew.setBackgroundDrawable(activity_orange);
		} else if (position == 1) {
			holder.titleTextNew.setBackgroundDrawable(activity_orange);
		} else if (position == 2) {
			holder.titleTextNew.setBackgroundDrawable(activity_orange);
		} else {
			holder.titleTextNew.setBackgroundDrawable(activity_grey);
		}
		
		if (!StringUtil.isEmpty("" + item.getOrganizationLevel())) {

			holder.levelNumText.setVisibility(View.VISIBLE);
			holder.levelNumText.setText("" + item.getOrganizationLevel());

		} else {
			holder.levelNumText.setVisibility(View.GONE);
		}
		holder.levelNumText.setVisibility(View.GONE);
		
		// A flag of 1 sets the animation resource as the background and posts a runnable with the
		// resulting AnimationDrawable after 500 ms. getView runs on the UI thread, so the Handler
		// posts to that thread's queue.
		if(item.getOrganizationTopVoice() == 1){
			holder.voiceImage.setVisibility(View.VISIBLE);
			holder.voiceImage.setBackgroundResource(R.anim.organization_rank_voice);
			AnimationDrawable animationDrawable = (AnimationDrawable) holder.voiceImage.getBackground();
			new Handler().postDelayed(new AnimationStartRunnable(this, animationDrawable), 500);
		}else{
			// Rows without the flag hide the voice image, so a recycled row does not keep a
			// previous row's icon.
			holder.voiceImage.setVisibility(View.GONE);
			holder.voiceImage.clearAnimation();
		}
		holder.idValueText.setText("");
		holder.idValueText.setText(""+item.getOrganizationId());

		return convertView;
	}

	/**
	 * Caches the views found in a row so that reuse skips the findViewById lookups.
	 */
	private class RankViewHolder {
		public TextView numText;
		public NetworkedCacheableImageView avatarImage;
		public TextView rankText;
		public TextView nameText;
		public TextView titleText;
		public LinearLayout rankLayout;
		public ImageView voiceImage;
		public TextView titleTextNew;
		public TextView levelNumText;
		public LinearLayout levelLayout;
		public ImageView numImage;
		public TextView levelNumTextNew;
		public TextView idValueText;
	}

}
