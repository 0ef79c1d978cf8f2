/*
 * Turns a list of JieYiInfo records into grid rows, each showing avatars, nicknames, badges and
 * star images for the record's fellows, plus a date line, a level label and a button. getView
 * inflates a row only when no recycled view is given, caches its child views in a ViewHolder
 * stored as the view's tag, and then binds the record at that position. Each bind first resets the
 * slot-2 group and the badge and star views, then fills avatar slots 1 to 5 from fellowList
 * according to how many fellows the record has. The showView, hideView and goneView helpers set a
 * view's visibility and skip null views.
 */
package com.elvavan.cnmeach.module.auditorium;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.caltenor.view.image.AutoBgButton;
import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.R;
import com.elvavan.cnmeach.common.base.NewViewAdapter;
import com.elvavan.cnmeach.common.util.DataUtils;
import com.elvavan.cnmeach.common.util.NumberParseUtil;
import com.elvavan.cnmeach.common.util.StringUtil;
import com.elvavan.cnmeach.common.view.cacheimage.NetworkedCacheableImageView;

import java.util.ArrayList;

import net.dalrira.JieYiInfo;

/**
 * Holds the records as a plain ArrayList, so getCount, getItem and getView all index it directly
 * by adapter position.
 */
public class JieyiGridViewAdapter extends NewViewAdapter {
	Context context;
	/**
	 * The constructor replaces this empty initial list, so the adapter shares the caller's list
	 * reference. It must be non-null before the first getCount.
	 */
	ArrayList<JieYiInfo> mList = new ArrayList<JieYiInfo>();
	private String TAG = "JieyiGridViewAdapter";

	/**
	 * Stores the context and the list exactly as given. The list is not copied, so later changes
	 * the caller makes to it show up the next time the view is bound.
	 */
	public JieyiGridViewAdapter(Context context, ArrayList<JieYiInfo> mList) {
		this.context = context;
		this.mList = mList;
	}

	/**
	 * Caches the views found in one inflated row, so recycled rows skip findViewById. Fields
	 * numbered 1 to 5 line up with the sworn_iconN, sworn_fameN and sex_iconN ids in the layout.
	 */
	class ViewHolder {
		public TextView icon1Text;
		public TextView icon2Text;
		public TextView icon3Text;
		public TextView icon4Text;
		public TextView icon5Text;
		public TextView levelText;
		public TextView dateText;
		public NetworkedCacheableImageView icon1Image;
		public NetworkedCacheableImageView icon2Image;
		public NetworkedCacheableImageView icon3Image;
		public NetworkedCacheableImageView icon4Image;
		public NetworkedCacheableImageView icon5Image;
		public AutoBgButton gotoZhuheButton;
		public ImageView sexIcon4Image;
		public ImageView sexIcon5Image;
		public ImageView sexIcon3Image;
		public ImageView fame5Image;
		public ImageView fame3Image;
		public ImageView fame4Image;
		public ImageView sexIcon1Image;
		public ImageView sexIcon2Image;
		public LinearLayout avart1Layout;
		public LinearLayout avart2Layout;
		public LinearLayout icon5Layout;
		public LinearLayout icon4Layout;
		public LinearLayout icon3Layout;
		public LinearLayout icon2Layout;
		public LinearLayout icon1Layout;
		public ImageView fame1Image;
		public ImageView icon5Auth;
		public ImageView icon4Auth;
		public ImageView icon3Auth;
		public ImageView icon2Auth;
		public ImageView icon1Auth;
		public ImageView fame2Image;

	}

	@Override
	public int getCount() {
		// Counts every record, one row per JieYiInfo, with no header or footer rows.
		return mList.size();
	}

	@Override
	public int getRealCount() {
		// Returns the same value as getCount, because no extra rows are added around the records.
		return mList.size();
	}

	@Override
	public Object getItem(int position) {
		return mList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Row ids are just positions, so an id stays correct only as long as the list order does.
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {
			holder = new ViewHolder();
			// Inflates with a null parent, so the row is not attached here and layout params from
			// the XML root are not applied against the grid.
			convertView = App.layoutinflater.inflate(R.layout.jieyi_viewpager_item, null);
			holder.icon1Text = (TextView) convertView.findViewById(R.id.sworn_icon1_text);
			holder.icon2Text = (TextView) convertView.findViewById(R.id.sworn_icon2_text);
			holder.icon3Text = (TextView) convertView.findViewById(R.id.sworn_icon3_text);
			holder.icon4Text = (TextView) convertView.findViewById(R.id.sworn_icon4_text);
			holder.icon5Text = (TextView) convertView.findViewById(R.id.sworn_icon5_text);
			holder.levelText = (TextView) convertView.findViewById(R.id.sworn_level_name);
			holder.dateText = (TextView) convertView.findViewById(R.id.sworn_date_txt);
			holder.icon1Layout = (LinearLayout) convertView.findViewById(R.id.sworn_icon1_layout);
			holder.icon2Layout = (LinearLayout) convertView.findViewById(R.id.sworn_icon2_layout);
			holder.icon3Layout = (LinearLayout) convertView.findViewById(R.id.sworn_icon3_layout);
			holder.icon4Layout = (LinearLayout) convertView.findViewById(R.id.sworn_icon4_layout);
			holder.icon5Layout = (LinearLayout) convertView.findViewById(R.id.sworn_icon5_layout);
			holder.icon1Image = (NetworkedCacheableImageView) convertView.findViewById(R.id.sworn_icon1);
			holder.icon2Image = (NetworkedCacheableImageView) convertView.findViewById(R.id.sworn_icon2);
			holder.icon3Image = (NetworkedCacheableImageView) convertView.findViewById(R.id.sworn_icon3);
			holder.icon4Image = (NetworkedCacheableImageView) convertView.findViewById(R.id.sworn_icon4);
			holder.icon5Image = (NetworkedCacheableImageView) convertView.findViewById(R.id.sworn_icon5);
			holder.avart2Layout = (LinearLayout) convertView.findViewById(R.id.avart2_layout);
			holder.avart1Layout = (LinearLayout) convertView.findViewById(R.id.avart1_layout);
			
			holder.gotoZhuheButton = (AutoBgButton) convertView.findViewById(R.id.goto_zhuhe);
			
			holder.icon1Auth = (ImageView) convertView.findViewById(R.id.sworn_icon1_renzheng);
			holder.icon2Auth = (ImageView) convertView.findViewById(R.id.sworn_icon2_renzheng);
			holder.icon3Auth = (ImageView) convertView.findViewById(R.id.sworn_icon3_renzheng);
			holder.icon4Auth = (ImageView) convertView.findViewById(R.id.sworn_icon4_renzheng);
			holder.icon5Auth = (ImageView) convertView.findViewById(R.id.sworn_icon5_renzheng);
			holder.fame1Image = (ImageView) convertView.findViewById(R.id.sworn_fame1_img);
			holder.fame2Image = (ImageView) convertView.findViewById(R.id.sworn_fame2_img);
			holder.fame3Image = (ImageView) convertView.findViewById(R.id.sworn_fame3_img);
			holder.fame4Image = (ImageView) convertView.findViewById(R.id.sworn_fame4_img);
			holder.fame5Image = (ImageView) convertView.findViewById(R.id.sworn_fame5_img);
		
			holder.sexIcon1Image = (ImageView) convertView.findViewById(R.id.sex_icon1_img);
			holder.sexIcon2Image = (ImageView) convertView.findViewById(R.id.sex_icon2_img);
			holder.sexIcon3Image = (ImageView) convertView.findViewById(R.id.sex_icon3_img);
			holder.sexIcon4Image = (ImageView) convertView.findViewById(R.id.sex_icon4_img);
			holder.sexIcon5Image = (ImageView) convertView.findViewById(R.id.sex_icon5_img);
			
			
			// The holder is stored as the tag so that the else branch can get it back when this
			// view is recycled.
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// Looks up the record by position, so position must be below mList.size().
		JieYiInfo item = mList.get(position);

		// Passes the same value, 100, as the third loadImage argument for every avatar in the row.
		final int width = 100;
		// Hides the slot-3-to-5 group and every badge and star view before binding. This stops a
		// recycled row from showing the previous record's badges. INVISIBLE keeps each view's
		// space, while GONE on avart2Layout removes the group until a branch below shows it again.
		goneView(holder.avart2Layout);
		hideView(holder.icon1Auth);
		hideView(holder.icon2Auth);
		hideView(holder.icon3Auth);
		hideView(holder.icon4Auth);
		hideView(holder.icon5Auth);
		hideView(holder.fame1Image);
		hideView(holder.fame2Image);
		hideView(holder.fame3Image);
		hideView(holder.fame4Image);
		hideView(holder.fame5Image);
	
		
		// Records with a null list or fewer than two fellows bind only the date and level. Mapping
		// by size: 2 fills slots 1–2; 3 fills only slots 3–5; 4 fills slots 1–4; 5 or more fills
		// slots 1–5 from fellows 0–4, and any further fellows are not shown.
		if (item.fellowList != null && item.fellowList.size() >= 2  ) {
			System.out.println("  00000item.fellowList.size():" + item.fellowList.size());
		
			// A size of 3 skips slots 1 and 2, because the case 3 branch below lays out all three
			// fellows in slots 3 to 5 instead.
			if (item.fellowList.size() != 3) {
				holder.icon1Image.loadImage(item.fellowList.get(0).getAvatar(), false, width, TAG);
				holder.icon2Image.loadImage(item.fellowList.get(1).getAvatar(), false, width, TAG);

				holder.icon1Text.setText(item.fellowList.get(0).getNick());
				holder.icon2Text.setText(item.fellowList.get(1).getNick());

				if(item.fellowList.get(0).isVauth){
					showView(holder.icon1Auth);
				}
				if(item.fellowList.get(1).isVauth){
					showView(holder.icon2Auth);
				}
				// A missing or non-numeric fame level falls back to 0, which is passed as the
				// default to parseIntOrDefault.
				int level1 = NumberParseUtil.parseIntOrDefault(item.fellowList.get(0).getFamouslevel(),0);
				int level2 = NumberParseUtil.parseIntOrDefault(item.fellowList.get(1).getFamouslevel(),0);
				DataUtils.setStarMiniImg(level1, holder.fame1Image);
				DataUtils.setStarMiniImg(level2, holder.fame2Image);

				// Sets the boy icon first and swaps in the girl icon only when getSex() is exactly
				// "female". A null, empty or other value, such as "Female", keeps the boy icon.
				holder.sexIcon1Image.setBackgroundResource(R.drawable.icon_boy_small);

				if (!TextUtils.isEmpty(item.fellowList.get(0).getSex()) && "female".equals(item.fellowList.get(0).getSex())) {
					holder.sexIcon1Image.setBackgroundResource(R.drawable.icon_girl_small);
				}

				gotoFriendUse(item.fellowList.get(0).getJid());

				holder.sexIcon2Image.setBackgroundResource(R.drawable.icon_boy_small);

				if (!TextUtils.isEmpty(item.fellowList.get(1).getSex()) && "female".equals(item.fellowList.get(1).getSex())) {
					holder.sexIcon2Image.setBackgroundResource(R.drawable.icon_girl_small);
				}

				gotoFriendUse(item.fellowList.get(1).getJid());

				showView(holder.avart1Layout);
				showView(holder.icon1Layout);
				showView(holder.icon2Layout);
			}

			// Shows the slot-3-to-5 group only for three or more fellows. With exactly two, it
			// stays GONE from the reset above.
			if (item.fellowList.size() > 2) {
				showView(holder.avart2Layout);
				switch (item.fellowList.size()) {
				// With exactly three fellows, fellows 0, 1 and 2 go into slots 3, 4 and 5, and
				// avart1Layout is set GONE, so slots 1 and 2 are not shown.
				case 3:
					goneView(holder.avart1Layout);
					showView(holder.avart2Layout);
					holder.icon3Image.loadImage(item.fellowList.get(0).getAvatar(), false, width, TAG);
					holder.icon4Image.loadImage(item.fellowList.get(1).getAvatar(), false, width, TAG);
					holder.icon5Image.loadImage(item.fellowList.get(2).getAvatar(), false, width, TAG);

					holder.icon3Text.setText(item.fellowList.get(0).getNick());
					holder.icon4Text.setText(item.fellowList.get(1).getNick());
					holder.icon5Text.setText(item.fellowList.get(2).getNick());
					showView(holder.icon3Layout);
					showView(holder.icon4Layout);
					showView(holder.icon5Layout);
					
					if(item.fellowList.get(0).isVauth){
						showView(holder.icon3Auth);
					}
					if(item.fellowList.get(1).isVauth){
						showView(holder.icon4Auth);
					}
					if(item.fellowList.get(2).isVauth){
						showView(holder.icon5Auth);
					}
					int level3 = NumberParseUtil.parseIntOrDefault(item.fellowList.get(0).getFamouslevel(),0);
					int level4 = NumberParseUtil.parseIntOrDefault(item.fellowList.get(1).getFamouslevel(),0);
					int level5 = NumberParseUtil.parseIntOrDefault(item.fellowList.get(2).getFamouslevel(),0);
					DataUtils.setStarMiniImg(level3, holder.fame3Image);
					DataUtils.setStarMiniImg(level4, holder.fame4Image);
					DataUtils.setStarMiniImg(level5, holder.fame5Image);
					
					

					holder.sexIcon3Image.setBackgroundResource(R.drawable.icon_boy_small);

					if (!TextUtils.isEmpty(item.fellowList.get(0).getSex()) && "female".equals(item.fellowList.get(0).getSex())) {
						holder.sexIcon3Image.setBackgroundResource(R.drawable.icon_girl_small);
					}

					holder.sexIcon4Image.setBackgroundResource(R.drawable.icon_boy_small);

					if (!TextUtils.isEmpty(item.fellowList.get(1).getSex()) && "female".equals(item.fellowList.get(1).getSex())) {
						holder.sexIcon4Image.setBackgroundResource(R.drawable.icon_girl_small);
					}

					holder.sexIcon5Image.setBackgroundResource(R.drawable.icon_boy_small);

					if (!TextUtils.isEmpty(item.fellowList.get(2).getSex()) && "female".equals(item.fellowList.get(2).getSex())) {
						holder.sexIcon5Image.setBackgroundResource(R.drawable.icon_girl_small);
					}
					
					gotoFriendUse(item.fellowList.get(0).getJid());
					gotoFriendUse(item.fellowList.get(1).getJid());
					gotoFriendUse(item.fellowList.get(2).getJid());

					break;
				// With four fellows, fellows 0 and 1 are already in slots 1 and 2, and fellows 2
				// and 3 fill slots 3 and 4. Slot 5's layout is set GONE, so a recycled row's old
				// fifth avatar does not show.
				case 4:
					showView(holder.avart1Layout);
					holder.icon3Image.loadImage(item.fellowList.get(2).getAvatar(), false, width, TAG);
					holder.icon4Image.loadImage(item.fellowList.get(3).getAvatar(), false, width, TAG);

					holder.icon3Text.setText(item.fellowList.get(2).getNick());
					holder.icon4Text.setText(item.fellowList.get(3).getNick());

					showView(holder.icon3Layout);
					showView(holder.icon4Layout);
					goneView(holder.icon5Layout);
					if(item.fellowList.get(2).isVauth){
						showView(holder.icon3Auth);
					}
					DataUtils.setStarMiniImg(NumberParseUtil.parseIntOrDefault(item.fellowList.get(2).getFamouslevel(),0), holder.fame3Image);
					if(item.fellowList.get(3).isVauth){
						showView(holder.icon4Auth);
					}
					
					gotoFriendUse(item.fellowList.get(2).getJid());
					DataUtils.setStarMiniImg(NumberParseUtil.parseIntOrDefault(item.fellowList.get(3).getFamouslevel(),0), holder.fame4Image);
					holder.sexIcon3Image.setBackgroundResource(R.drawable.icon_boy_small);

					if (!TextUtils.isEmpty(item.fellowList.get(2).getSex()) && "female".equals(item.fellowList.get(2).getSex())) {
						holder.sexIcon3Image.setBackgroundResource(R.drawable.icon_girl_small);
					}

					holder.sexIcon4Image.setBackgroundResource(R.drawable.icon_boy_small);

					if (!TextUtils.isEmpty(item.fellowList.get(3).getSex()) && "female".equals(item.fellowList.get(3).getSex())) {
						holder.sexIcon4Image.setBackgroundResource(R.drawable.icon_girl_small);
					}
					
					gotoFriendUse(item.fellowList.get(3).getJid());

					break;

				// Any size of 5 or more puts fellows 2, 3 and 4 into slots 3, 4 and 5, after slots
				// 1 and 2 were filled above. For example, a size of 7 shows fellows 0 to 4 and
				// leaves fellows 5 and 6 out.
				default:
					showView(holder.avart1Layout);
					holder.icon3Image.loadImage(item.fellowList.get(2).getAvatar(), false, width, TAG);
					holder.icon4Image.loadImage(item.fellowList.get(3).getAvatar(), false, width, TAG);
					holder.icon5Image.loadImage(item.fellowList.get(4).getAvatar(), false, width, TAG);

					holder.icon3Text.setText(item.fellowList.get(2).getNick());
					holder.icon4Text.setText(item.fellowList.get(3).getNick());
					holder.icon5Text.setText(item.fellowList.get(4).getNick());

					showView(holder.icon3Layout);
					showView(holder.icon4Layout);
					showView(holder.icon5Layout);
					if(item.fellowList.get(2).isVauth){
						showView(holder.icon3Auth);
					}
					DataUtils.setStarMiniImg(NumberParseUtil.parseIntOrDefault(item.fellowList.get(2).getFamouslevel(),0), holder.fame3Image);
					if(item.fellowList.get(3).isVauth){
						showView(holder.icon4Auth);
					}
					gotoFriendUse(item.fellowList.get(2).getJid());
					DataUtils.setStarMiniImg(NumberParseUtil.parseIntOrDefault(item.fellowList.get(3).getFamouslevel(),0), holder.fame4Image);
					
					if(item.fellowList.get(4).isVauth){
						showView(holder.icon5Auth);
					}
					gotoFriendUse(item.fellowList.get(3).getJid());
					DataUtils.setStarMiniImg(NumberParseUtil.parseIntOrDefault(item.fellowList.get(4).getFamouslevel(),0), holder.fame5Image);
					
					holder.sexIcon3Image.setBackgroundResource(R.drawable.icon_boy_small);

					if (!TextUtils.isEmpty(item.fellowList.get(2).getSex()) && "female".equals(item.fellowList.get(2).getSex())) {
						holder.sexIcon3Image.setBackgroundResource(R.drawable.icon_girl_small);
					}

					holder.sexIcon4Image.setBackgroundResource(R.drawable.icon_boy_small);

					if (!TextUtils.isEmpty(item.fellowList.get(3).getSex()) && "female".equals(item.fellowList.get(3).getSex())) {
						holder.sexIcon4Image.setBackgroundResource(R.drawable.icon_girl_small);
					}

					holder.sexIcon5Image.setBackgroundResource(R.drawable.icon_boy_small);

					if (!TextUtils.isEmpty(item.fellowList.get(4).getSex()) && "female".equals(item.fellowList.get(4).getSex())) {
						holder.sexIcon5Image.setBackgroundResource(R.drawable.icon_girl_small);
					}
					
					gotoFriendUse(item.fellowList.get(4).getJid());

					break;
				}
			}
		}

		// The date and level are set for every record, including those with fewer than two
		// fellows.
		holder.dateText.setText(item.dateLine);
		// Joins the text with no separator. For example, jieyiLev 3 and jieyiLevName "Gold" give
		// "Lv3Gold".
		holder.levelText.setText("Lv" + item.jieyiLev + item.jieyiLevName);

		// A new listener is made on every bind, so a recycled button always carries the position
		// of the record now shown.
		holder.gotoZhuheButton.setOnClickListener(new OrganizationListener(this, position));

		return convertView;
	}

	/**
	 * Called once for each fellow shown. An empty jid is skipped before the comparison, but any
	 * non-empty jid needs App.myVcard to be set.
	 */
	private void gotoFriendUse(String jid) {
		// Only checks whether the jid is the current user's; no action follows yet.
		if (!StringUtil.isEmpty(jid) && App.myVcard.getJid().equals(jid)) {
		}
	}
	

	/**
	 * Makes the view visible. A null view, such as an id missing from the layout, is skipped.
	 */
	protected void showView(View view) {
		if (view != null) {
			view.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * INVISIBLE keeps the view's space in the layout, so the badge and star positions do not shift
	 * when hidden.
	 */
	protected void hideView(View view) {
		if (view != null) {
			view.setVisibility(View.INVISIBLE);
		}
	}

	/**
	 * GONE removes the view from layout. Unlike the other two helpers, it catches any exception
	 * from setVisibility and prints the stack trace instead of throwing it.
	 */
	protected void goneView(View view) {
		if (view != null) {
			try {
				view.setVisibility(View.GONE);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
}
