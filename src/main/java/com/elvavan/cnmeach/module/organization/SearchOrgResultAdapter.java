/*
 * Turns organization search results into rows showing logo, name, level, weekly value and id. The
 * organization with id "1000" is shown with an infinite level and no member counts, while every
 * other one shows "LV" plus its level and its counts. The medal and badge bitmaps are loaded in
 * the constructor and released together by clear, which also empties and drops the items. Labels
 * are read from the application context.
 */
package com.elvavan.cnmeach.module.organization;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.R;
import com.elvavan.cnmeach.common.base.BaseActivity;
import com.elvavan.cnmeach.common.base.ViewAdapter;
import com.elvavan.cnmeach.common.util.BitmapRecycler;
import com.elvavan.cnmeach.common.util.BitmapUtil;
import com.elvavan.cnmeach.common.util.StringUtil;
import com.elvavan.cnmeach.common.view.cacheimage.NetworkedCacheableImageView;

import java.util.ArrayList;

import net.dalrira.SearchOrgResultInfo;

public class SearchOrgResultAdapter extends ViewAdapter{
	private static final String TAG = "SearchOrgResultAdapter";
	private ArrayList<SearchOrgResultInfo> items;
	private BaseActivity context;
	private Bitmap underworld_list_no1;
	private Bitmap underworld_list_no2;
	private Bitmap underworld_list_no3;
	private BitmapDrawable activity_orange;
	private BitmapDrawable activity_grey;
	public SearchOrgResultAdapter(BaseActivity context) {
		this.context = context;
		initDefaultBitmap();
	}
	@Override
	public void clear(){
		// Empties the caller's own list, since setItems keeps the reference rather than a copy.
		if(items != null){
			items.clear();
			items = null;
		}
		// Nothing in this class reloads these bitmaps after they are released.
		recycleDefaultBitmap();
	}
	@Override
	protected void initDefaultBitmap() {
		super.initDefaultBitmap();
		// Loaded once for each adapter and released together in recycleDefaultBitmap.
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
	 * Stores the list by reference and refreshes the rows; null makes getCount return 0.
	 */
	public void setItems(ArrayList<SearchOrgResultInfo> items){
		this.items = items;
		notifyDataSetChanged();
	}
	
	@Override
	public int getCount() {
		return items != null ? items.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		// Requires items to be set and position to be in range.
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		SearchOrgResultViewHolder holder = null;
		// New rows are inflated once and their views are cached in the tag; recycled rows reuse
		// that holder.
		if (convertView == null) {
			convertView = App.layoutinflater.inflate(R.layout.search_org_item, null);
			holder = new SearchOrgResultViewHolder();
			holder.avatarImage = (NetworkedCacheableImageView) convertView.findViewById(R.id.iv_avatar);
			holder.nameText = (TextView) convertView.findViewById(R.id.tv_name);
			holder.levelText = (TextView)convertView.findViewById(R.id.tv_level);
			holder.weekGpText = (TextView)convertView.findViewById(R.id.tv_weekgp);
			holder.idText = (TextView)convertView.findViewById(R.id.tv_id);
			
			convertView.setTag(holder);
		} else {
			holder = (SearchOrgResultViewHolder) convertView.getTag();
		}

		SearchOrgResultInfo item = items.get(position);
		
		// The placeholder is reset before loading the logo, so a recycled row does not show the
		// old logo meanwhile.
		holder.avatarImage.setImageResource(R.drawable.person_center_female);
		String smallAvatarUrl = App.getBareFileId(item.getOrgSmallLog());
		holder.avatarImage.loadImage(smallAvatarUrl, false,10.0f,getRecyleTag());
		String lvTxt = "";
		// Compared with equals, so getOrgId must be non-null. For "1000" the level reads "Lv∞" and
		// the name has no counts; other ids give e.g. "LV5" and "Name(12/50)".
		if(item.getOrgId().equals("1000")){
			lvTxt = "Lv∞";
			holder.levelText.setText(lvTxt);
			holder.nameText.setText(item.getOrgName());
		}else{
			lvTxt ="LV"+ item.getOrgLevel();
			holder.levelText.setText(lvTxt);
			holder.nameText.setText(item.getOrgName() + "("
					+ item.getOrgCurnum() + "/"
					+ item.getOrgMaxNum() + ")");
		}

		// The color string lacks its '#', which is added here; an empty value resets the name to
		// black.
		if (!StringUtil.isEmpty(item.getOrgNameColor())) {
			holder.nameText.setTextColor(Color.parseColor("#"+ item.getOrgNameColor()));
		} else {
			holder.nameText.setTextColor(Color.BLACK);
		}
		// The weekly value is inserted into a localized format string.
		String weekgp = String.format(App.ctx.getResources().getString(R.string.string_organization_activep),item.getOrgWeekGp());
		holder.weekGpText.setText(weekgp);
		// The id line is a localized prefix followed directly by the id, with no separator added.
		String id = App.ctx.getString(R.string.string_change_pws_id)+item.getOrgId();
		holder.idText.setText(id);

		return convertView;
	}

	private class SearchOrgResultViewHolder {
		public NetworkedCacheableImageView avatarImage;
		public TextView nameText;
		public TextView levelText;
		public TextView weekGpText;
		public TextView idText;
	}
}
