/*
 * A tab item for a bottom bar that shows a label, an icon, a number badge and a separate notice
 * image. The layout is inflated into this view in the constructor, and the child views are looked
 * up once, so every setter works on those cached views. The badge's visibility follows badgeCount,
 * and setItemSelected switches the text colour and, when they were set, the icon backgrounds for
 * the two states.
 */
package com.elvavan.cnmeach.common.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elvavan.cnmeach.R;

public class HomeBottomItem extends RelativeLayout implements TabItemView {
	/**
	 * -1 means no background was given; setItemSelected then leaves the icon background as it is.
	 */
	private int selectedBg = -1;
	private int unselectedBg = -1;
	private TextView itemText;
	private View itemImage;
	private ImageView noticeImage;
	/**
	 * Drives badge visibility: above zero shows the badge, zero or below hides it.
	 */
	private int badgeCount = 0;
	private TextView badgeText;
	LayoutInflater inflater;

	public HomeBottomItem(Context context) {
		super(context);
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.home_bottom_item, this);
		initViews();
	}

	private void initViews() {
		itemText = (TextView) findViewById(R.id.item_txt);
		itemImage = findViewById(R.id.item_img);
		badgeText = (TextView) findViewById(R.id.badge);
		noticeImage = (ImageView) findViewById(R.id.iv_notice);
		resetBadge();
	}

	public void setBadgeBg(int resID) {
		badgeText.setBackgroundResource(resID);
	}
	
	public void resetBadge() {
		badgeCount = 0;
		updateBadgeVisibility();
	}

	/**
	 * Values above 99 show "N" instead of the number; for example 150 shows "N" and 99 shows "99".
	 * Zero or a negative value sets the text but hides the badge.
	 */
	public void setBadgeValue(int number) {
		badgeCount = number;
		String label = "" + badgeCount;
		if (badgeCount > 99) {
			label = "N";
		}
		badgeText.setText(label);
		updateBadgeVisibility();
	}

	/**
	 * Shows any text and always makes the badge visible, but leaves badgeCount unchanged, so a
	 * later resetBadge or numeric set decides visibility again.
	 */
	public void setBadgeValue(String text) {
		badgeText.setText(text);
		ViewHelper.showView(badgeText);
	}

	public void setItemBackgrounds(int unselectedBG, int selectedBG) {
		this.unselectedBg = unselectedBG;
		this.selectedBg = selectedBG;
	}

	/**
	 * The selected flag goes to both children so selector drawables can react, and the colour is
	 * then set on top of it.
	 */
	public void setItemSelected(boolean selected) {
		itemText.setSelected(selected);
		itemImage.setSelected(selected);
		if (selected) {
			itemText.setTextColor(getResources().getColor(R.color.left_menu_tv_on));
			if (selectedBg != -1) {
				itemImage.setBackgroundResource(selectedBg);
			}
		} else {
			itemText.setTextColor(getResources().getColor(R.color.msg_org_main_txt_color));
			if (unselectedBg != -1) {
				itemImage.setBackgroundResource(unselectedBg);
			}
		}
	}

	public void setItemText(String text) {
		itemText.setText(text);
	}

	public void setItemText(int id) {
		itemText.setText(id);
	}

	public void setItemTextColor(int color) {
		itemText.setTextColor(color);
	}

	public void setItemImgRes(int id) {
		itemImage.setBackgroundResource(id);
	}
	
	public View getItem_img() {
		return itemImage;
	}
	private void updateBadgeVisibility() {
		if (badgeCount > 0) {
			ViewHelper.showView(badgeText);
		} else {
			ViewHelper.hideView(badgeText);
		}
	}

	/**
	 * Hides the badge without resetting badgeCount, so a later numeric set shows it again.
	 */
	public void showNoticeOnly() {
		ViewHelper.hideView(badgeText);
		ViewHelper.showView(noticeImage);
	}
	
	public void hideNotice() {
		ViewHelper.hideView(noticeImage);
	}
	
}
