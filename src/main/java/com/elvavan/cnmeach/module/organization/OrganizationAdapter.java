/*
 * Binds a ranked list of OrganizationItem rows to list views, numbering them by position. The
 * first three positions get preloaded badge bitmaps and every later one gets a "No.N" label. The
 * badge bitmaps and the orange and grey drawables are loaded once in the constructor and shared by
 * every row, and clear() recycles them. setItems swaps the backing list and refreshes the list.
 * getView reuses rows through a ViewHolder kept in the view tag, so it resets each reused widget
 * before filling it.
 */
package com.elvavan.cnmeach.module.organization;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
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

import net.dalrira.OrganizationItem;

public class OrganizationAdapter extends ViewAdapter {
	private ArrayList<OrganizationItem> items;
	private BaseActivity context;
	/**
	 * Shared by every row and owned by this adapter; recycleDefaultBitmap frees them, so getView
	 * must not run after clear().
	 */
	private Bitmap underworld_list_no1, underworld_list_no2,
			underworld_list_no3;
	private BitmapDrawable activity_orange, activity_grey;

	private static final String TAG = "OrganizationAdapter";

	/**
	 * Loading the bitmaps here makes them ready before the first getView call.
	 */
	public OrganizationAdapter(BaseActivity context) {
		this.context = context;
		initDefaultBitmap();
	}

	@Override
	public void clear() {
		// Dropping the list makes getCount return 0, so the list stops asking for rows before the
		// bitmaps below are recycled.
		if (items != null) {
			items.clear();
			items = null;
		}
		recycleDefaultBitmap();
	}

	@Override
	protected void initDefaultBitmap() {
		super.initDefaultBitmap();
		underworld_list_no1 = BitmapUtil
				.readBitMap(R.drawable.underworld_list_no1);
		underworld_list_no2 = BitmapUtil
				.readBitMap(R.drawable.underworld_list_no2);
		underworld_list_no3 = BitmapUtil
				.readBitMap(R.drawable.underworld_list_no3);
		activity_orange = BitmapUtil.createBitmapDrawable(this.context,
				R.drawable.activity_orange);
		activity_grey = BitmapUtil.createBitmapDrawable(this.context,
				R.drawable.activity_grey);
	}

	@Override
	protected void recycleDefaultBitmap() {
		BitmapRecycler.recycleBitmap(underworld_list_no1);
		BitmapRecycler.recycleBitmap(underworld_list_no2);
		BitmapRecycler.recycleBitmap(underworld_list_no3);
		BitmapRecycler.recycleDrawable(activity_orange);
		BitmapRecycler.recycleDrawable(activity_grey);
	}

	public void setItems(ArrayList<OrganizationItem> data) {
		this.items = data;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		// A null list counts as empty; getItem and getView index the list directly and rely on
		// being asked only for positions below this count.
		return this.items != null ? items.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is only the position, so the same id can name different items after setItems.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		// A new row is inflated only when there is no view to reuse; its widget lookups are cached
		// in a holder stored as the view's tag.
		if (convertView == null) {
			convertView = App.layoutinflater.inflate(
					R.layout.organization_item, null);
			holder = new ViewHolder();

			holder.numText = (TextView) convertView.findViewById(R.id.txt_num);
			holder.avatarImage = (NetworkedCacheableImageView) convertView
					.findViewById(R.id.image_avatar);
			holder.nameText = (TextView) convertView.findViewById(R.id.name_tv);
			holder.titleText = (TextView) convertView.findViewById(R.id.title_tv);
			holder.rankText = (TextView) convertView.findViewById(R.id.rank_tv);
			holder.rankLayout = (LinearLayout) convertView.findViewById(R.id.rank_ll);
			holder.titleNewText = (TextView) convertView.findViewById(R.id.title_tv_new);
			holder.levelNumText = (TextView) convertView.findViewById(R.id.level_num);
			holder.levelLayout = (LinearLayout) convertView
					.findViewById(R.id.level_layout);
			holder.numImage =  (ImageView) convertView
					.findViewById(R.id.num);

			holder.levelNumNewText = (TextView) convertView.findViewById(R.id.level_num_new);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		OrganizationItem levelItem = items.get(position);


		// Both rank widgets are hidden first because a reused row may still show the badge or text
		// from its previous position.
		holder.numImage.setVisibility(View.GONE);
		holder.numText.setVisibility(View.GONE);
	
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
			// Positions past the top three show a one-based label, so position 3 reads "No.4".
			holder.numText.setText("No." + (position + 1));
			holder.numText.setVisibility(View.VISIBLE);
			break;
		}

		DataUtils.updateLevle(context, holder.levelLayout, levelItem.getLevel());

		// The placeholder is set before loading so a reused row does not briefly show the previous
		// row's avatar; the load carries the adapter's recycle tag so the image can be released by
		// tag.
		holder.avatarImage.setImageResource(R.drawable.person_center_female);
		String iconUrl = App.getBareFileId(levelItem.getLogo());
		holder.avatarImage.loadImage(iconUrl, false, 10,getRecyleTag());

	
			// Shows the name with member counts, for example name "Foo", current 12, max 50 gives
			// "Foo(12/50)".
			holder.nameText.setText(levelItem.getName()
					+ "(" +levelItem.getCurNum() + "/" + levelItem.getMaxNum() + ")");
			// namecolor is stored without '#', so "FF0000" becomes "#FF0000"; Color.parseColor
			// throws IllegalArgumentException on a malformed value.
			if (!StringUtil.isEmpty(levelItem.getNamecolor())) {
				holder.nameText.setTextColor(Color.parseColor("#"
						+ levelItem.getNamecolor()));
			} else {
				// Black is set explicitly so a reused row does not keep the previous item's custom
				// color.
				holder.nameText.setTextColor(Color.BLACK);
			}

			holder.titleText.setText(String.format(context.getString(R.string.string_organization_weekgp), levelItem.getWeekgp()));

		

		// One-based rank text: position 0 shows "1".
		holder.titleNewText.setText(position + 1 + "");
		holder.levelNumNewText.setText("LV" + levelItem.getLevel());

		// The top three ranks get the orange background and every other rank gets grey, which also
		// resets reused rows.
		if (position == 0) {
			holder.titleNewText.setBackgroundDrawable(activity_orange);
		} else if (position == 1) {
			holder.titleNewText.setBackgroundDrawable(activity_orange);
		} else if (position == 2) {
			holder.titleNewText.setBackgroundDrawable(activity_orange);
		} else {
			holder.titleNewText.setBackgroundDrawable(activity_grey);
		}

		if (!StringUtil.isEmpty(levelItem.getLeveltitle())) {
			holder.levelNumText.setVisibility(View.VISIBLE);
			holder.levelNumText.setText(levelItem.getLeveltitle());
		} else {
			holder.levelNumText.setVisibility(View.GONE);
		}

		holder.levelNumText.setVisibility(View.GONE);

		return convertView;
	}

	private class ViewHolder {
		public NetworkedCacheableImageView avatarImage;
		public TextView nameText;
		public TextView titleText;
		public TextView rankText;
		public TextView numText;
		public LinearLayout rankLayout;
		public TextView titleNewText;
		public TextView levelNumText;
		public TextView levelNumNewText;
		public LinearLayout levelLayout;
		public ImageView numImage;
	}

}
