/*
 * Binds a list of User records to to_collect_item rows and implements SectionIndexer so a letter
 * can be mapped to the first matching row. getView inflates a row once and keeps its child views
 * in a ViewHolder stored as the row's tag. On each call it resets the fields it uses, so a
 * recycled row does not keep an earlier user's styling. The adapter uses the caller's list, not a
 * copy. Binding a row can also remove entries from the shared App.newFansJid collection.
 */
package com.elvavan.cnmeach.module.chat;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.R;
import com.elvavan.cnmeach.common.base.ViewAdapter;
import com.elvavan.cnmeach.common.util.CenterToastUtil;
import com.elvavan.cnmeach.common.util.DataUtils;
import com.elvavan.cnmeach.common.util.NumberUtil;
import com.elvavan.cnmeach.common.util.StringUtil;
import com.elvavan.cnmeach.common.util.TimeFormatUtil;
import com.elvavan.cnmeach.common.view.cacheimage.NetworkedCacheableImageView;
import com.elvavan.cnmeach.module.personalinfo.User;

import java.util.ArrayList;

public class toCollectAdapter extends ViewAdapter implements SectionIndexer {

	private final String TAG = "toCollectAdapter";

	/**
	 * Caches a row's child views so findViewById runs only when the row is first inflated.
	 */
	class ViewHolder {
		private LinearLayout sectionLayout;
		public NetworkedCacheableImageView headPic;
		public ProgressBar progressBar;
		public TextView nameText;
		public TextView ageText;
		public TextView summaryText;
		public TextView goddessLevelText;
		public ImageView genderIcon;
		public ImageView goddessLevelIcon;
		public ImageView vipIcon;
		public ImageView hallOfFameIcon;
		public ImageView vauthIcon;
		public TextView orderText;
		private TextView showTitleText;
		public ImageView focusEachIcon;
		private View backView;

	}

	/**
	 * Holds the caller's list itself; the constructor and setData both replace this reference.
	 */
	private ArrayList<User> list = new ArrayList<User>();
	private Activity mActivity = null;

	public toCollectAdapter(ArrayList<User> list, Activity act) {
		this.list = list;
		this.mActivity = act;
	}

	/**
	 * Replaces the whole list and asks attached views to redraw, so pass the full data set, not
	 * only new items.
	 */
	public void setData(ArrayList<User> list) {
		this.list = list;
		this.notifyDataSetChanged();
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
		// The row position doubles as its id.
		return position;
	}

	@Override
	public View getView(int position, View contentView, ViewGroup parent) {

		ViewHolder viewHolder = null;
		User user = list.get(position);
		// A null contentView means no recycled row is available, so a new row is inflated and its
		// holder built; otherwise the holder is read back from the row's tag.
		if (contentView == null) {
			contentView = App.layoutinflater.inflate(R.layout.to_collect_item,
					null);
			viewHolder = new ViewHolder();
			viewHolder.sectionLayout = (LinearLayout) contentView
					.findViewById(R.id.section);
			viewHolder.headPic = (NetworkedCacheableImageView) contentView
					.findViewById(R.id.headPic);
			viewHolder.progressBar = (ProgressBar) contentView
					.findViewById(R.id.progressbar);
			viewHolder.nameText = (TextView) contentView
					.findViewById(R.id.username);
			viewHolder.ageText = (TextView) contentView
					.findViewById(R.id.userAge);
			viewHolder.summaryText = (TextView) contentView
					.findViewById(R.id.summary);
			viewHolder.genderIcon = (ImageView) contentView
					.findViewById(R.id.genderIcon);
			viewHolder.vipIcon = (ImageView) contentView
					.findViewById(R.id.image_vip_state);
			viewHolder.hallOfFameIcon = (ImageView) contentView
					.findViewById(R.id.image_hall_of_fame_state);
			viewHolder.vauthIcon = (ImageView) contentView
					.findViewById(R.id.iv_vauth);
			viewHolder.focusEachIcon = (ImageView) contentView
					.findViewById(R.id.image_focus_each);
			viewHolder.orderText = (TextView) contentView
					.findViewById(R.id.txt_is_order);
			viewHolder.showTitleText = (TextView) contentView
					.findViewById(R.id.tv_showTitle);
			viewHolder.backView = contentView.findViewById(R.id.backid);
			viewHolder.goddessLevelIcon = (ImageView) contentView
					.findViewById(R.id.iv_goddesslevel);
			viewHolder.goddessLevelText = (TextView) contentView
					.findViewById(R.id.tv_goddesslevel);

			contentView.setTag(viewHolder);

		} else {
			viewHolder = (ViewHolder) contentView.getTag();
		}

		// Reset before the null check so a recycled row does not keep a colour from an earlier
		// user.
		viewHolder.nameText.setTextColor(Color.parseColor("#322d25"));

		if (user != null) {
			String pic = "";

			if (StringUtil.isEmpty(pic)) {
				pic = App.getBareFileId(user.getImageFileId());
			}

			// Each head image view gets an id computed from the bound user's hash code plus a
			// fixed offset, so the id changes with the user.
			viewHolder.headPic.setId(Math.abs(user.hashCode()) + 11223);
			// The placeholder is set first so a recycled row does not show the previous user's
			// picture while the new one loads.
			viewHolder.headPic.setImageResource(R.drawable.yuanliangwo);

			// Loading is skipped when the bare file id is null or empty, and the placeholder
			// stays.
			if (!StringUtil.isNullOrEmpty(pic)) {
				viewHolder.headPic.loadImage(pic, false, 100.0F,
						getRecyleTag());
			}

			// VIP level 2 or higher makes the name red; lower levels use the default colour.
			// setMemberOfFameTextViewColor below may still change it.
			if (user.getViplevel() >= 2) {
				viewHolder.nameText.setTextColor(Color.RED);
			} else {
				viewHolder.nameText.setTextColor(Color.parseColor("#352c20"));
			}
			viewHolder.nameText.setText(user.getNick());

			DataUtils.setVip(user.getViplevel(), viewHolder.vipIcon, false);
			DataUtils
					.setStarMiniImg(user.getFamouslevel(), viewHolder.hallOfFameIcon);
			DataUtils.setHeadVerification(user.getVauthed(), viewHolder.vauthIcon);
			DataUtils.setMemberOfFameTextViewColor(user.getHalloffame(),
					viewHolder.nameText);
			// The default background is set on every bind, so a recycled row loses any earlier
			// highlight.
			viewHolder.backView.setBackgroundResource(R.drawable.dating_record_item);

			// 新粉丝只高亮显示一次
			if (App.newFansJid.contains(user.getJid())) {
				// The jid is removed while the row is bound, so the highlight shows only on the
				// first bind; scrolling away and back brings the default background.
				App.newFansJid.remove(user.getJid());
				viewHolder.backView.setBackgroundResource(Color.TRANSPARENT);
				viewHolder.backView.setBackgroundColor(Color.parseColor("#fff8eb"));
			}
			viewHolder.ageText.setText(user.getBirtyday());

            // A shen value above 0 (unparsable counts as 0) sets the level icon; otherwise the
            // level icon is hidden and the gender icon is set.
            if(NumberUtil.parseIntOrDefault(user.shen, 0) > 0){
                DataUtils.setShenLevelorBG(mActivity, viewHolder.goddessLevelIcon, viewHolder.goddessLevelText, user.getSex(), user.shen);
            }else{
                viewHolder.goddessLevelIcon.setVisibility(View.GONE);
                viewHolder.goddessLevelText.setVisibility(View.GONE);
                DataUtils.setSex(user.getSex(), viewHolder.genderIcon);
            }

			String saying = mActivity
					.getString(R.string.string_collection_me1);
			saying = user.getSignature();
			viewHolder.summaryText.setText(saying);
			
			if(user.getFavorites_time() != null && user.getFavorites_time().length() > 0 && user.getFavorites_time().matches("\\d*"))  {
				TimeFormatUtil.formatTime(Long.parseLong(user.getFavorites_time()), mActivity);
			}

			user.getSpellName();
			user.getIsfriend();

			final String auth = "false";

			String subscription = user.getSubscription();

			if (!StringUtil.isNullOrEmpty(auth) && auth.equals("true")) {
				viewHolder.focusEachIcon.setVisibility(View.VISIBLE);
			} else {
				viewHolder.focusEachIcon.setVisibility(View.INVISIBLE);
			}

			// Only the exact value "to" shows the label. INVISIBLE, not GONE, keeps its space so
			// the row layout does not shift.
			if (!StringUtil.isNullOrEmpty(subscription) && subscription.equals("to")) {
				viewHolder.orderText.setVisibility(View.VISIBLE);
			} else {
				viewHolder.orderText.setVisibility(View.INVISIBLE);
			}

		}

		return contentView;
	}

	/**
	 * Matches exactly one character from A to Z: "B" gives true, while "b" and "AB" give false.
	 * The text must not be null.
	 */
	public boolean isUpperCaseLetter(String text) {
		return text.matches("[A-Z]");

	}

	@Override
	public int getPositionForSection(int section) {
		for (int i = 0; i < list.size(); i++) {
			String spell = list.get(i).getSpellName();
			if (spell.trim().equals("") || spell.length() <= 0)
				continue;
			char firstChar = spell.toUpperCase().charAt(0);
			if (firstChar == section) {
				CenterToastUtil.getInstance()
						.showCenterToast(String.valueOf(firstChar));
				return i;
			}
		}
		return -1;
	}

	@Override
	public int getSectionForPosition(int position) {
		// Every position maps to section 0; only getPositionForSection does a real lookup.
		return 0;
	}

	@Override
	public Object[] getSections() {
		return null;
	}

}
