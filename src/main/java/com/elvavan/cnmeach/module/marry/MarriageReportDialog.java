/*
 * Shows a marriage report built from one MarriageMemorry: a grid of labelled pictures, a bottom
 * row for groomsman, maid and receiver, and text for gold, jindou, participants and rank. onCreate
 * finds the views, fills the grid through buildPhotos and the bottom row through addBottomItems,
 * then wires both buttons to onClick. memorry is read only during onCreate, so it must be fully
 * populated before the dialog is first shown.
 */
package com.elvavan.cnmeach.module.marry;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.caltenor.view.image.AutoBgButton;
import com.elvavan.cnmeach.R;
import com.elvavan.cnmeach.common.view.MyGridView;
import com.elvavan.cnmeach.common.view.cacheimage.NetworkedCacheableImageView;
import com.elvavan.cnmeach.module.personalinfo.User;
import com.talrera.live.utils.TextUiUtils;

import java.util.ArrayList;

import net.dalrira.MarriageMemorry;
import net.dalrira.Photo;

public class MarriageReportDialog extends Dialog
		implements
			android.view.View.OnClickListener {

	/**
	 * Used for inflating views, looking up strings and starting the rank activity.
	 */
	private Context context;
	private MarryReportGridAdapter adapter;
	private MarriageMemorry memorry;

	private MyGridView gridView;
	private LinearLayout additionsLayout;
	private TextView goldText;
	private TextView jindouText;
	private TextView participantText;
	private TextView rankText;
	private AutoBgButton closeButton;
	private AutoBgButton rankButton;

	public MarriageReportDialog(Context context, MarriageMemorry memorry) {
		// The MyCustomDialog style is applied here; views are looked up later, in onCreate.
		super(context, R.style.MyCustomDialog);
		this.context = context;
		this.memorry = memorry;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_marry_report);
		this.additionsLayout = (LinearLayout) findViewById(R.id.ll_marry_addtion);
		this.gridView = (MyGridView) findViewById(R.id.gv_marry_scale);
		this.goldText = (TextView) findViewById(R.id.tv_marry_gift_gold);
		this.jindouText = (TextView) findViewById(R.id.tv_marry_gift_jindou);
		this.participantText = (TextView) findViewById(R.id.tv_marry_participant);
		this.rankText = (TextView) findViewById(R.id.tv_rank_numb);
		this.closeButton = (AutoBgButton) findViewById(R.id.btn_close);
		this.rankButton = (AutoBgButton) findViewById(R.id.btn_to_wedding_rank);
		// The adapter is created after the views are found and before setAdapter; an empty photo
		// list gives an empty grid.
		this.adapter = new MarryReportGridAdapter(this.context,
				buildPhotos(this.memorry));
		this.gridView.setAdapter(this.adapter);
		addBottomItems();
		// Numbers are converted by concatenating an empty string, so 1200 gold shows as "1200".
		this.goldText.setText(memorry.getGold()+"");
		this.jindouText.setText(memorry.getJindou()+"");
		// Participant and rank values are passed as strings into format resources, so rank 3 fills
		// marriage_rank_num with "3".
		this.participantText.setText(this.context.getString(
				R.string.marriage_participant_suffix, memorry.getParticipant()+""));
		this.rankText.setText(this.context.getString(R.string.marriage_rank_num, memorry.getRank()+""));
		closeButton.setOnClickListener(this);
		rankButton.setOnClickListener(this);
	}

	/**
	 * Builds at most five Photo entries in a fixed order (style, place, mode, ring, gift), each
	 * named from a string resource and pointing at the memorry file id. A field that TextUiUtils
	 * treats as empty is skipped, so with only place and ring set the list holds those two, in
	 * that order.
	 */
	private ArrayList<Photo> buildPhotos(MarriageMemorry memorry) {
		ArrayList<Photo> photos = new ArrayList<Photo>();
		if (!TextUiUtils.isEmptyOrEmptyList(memorry.getStyle())) {
			Photo style = new Photo();
			style.setName(context.getString(R.string.marriage_memorry_scale));
			style.setPicFileid(memorry.getStyle());
			photos.add(style);
		}
		if (!TextUiUtils.isEmptyOrEmptyList(memorry.getPlace())) {
			Photo place = new Photo();
			place.setName(context.getString(R.string.marriage_memorry_place));
			place.setPicFileid(memorry.getPlace());
			photos.add(place);
		}
		if (!TextUiUtils.isEmptyOrEmptyList(memorry.getMode())) {
			Photo mode = new Photo();
			mode.setName(context.getString(R.string.marriage_memorry_mode));
			mode.setPicFileid(memorry.getMode());
			photos.add(mode);
		}
		if (!TextUiUtils.isEmptyOrEmptyList(memorry.getRing())) {
			Photo ring = new Photo();
			ring.setName(context.getString(R.string.marriage_memorry_ring));
			ring.setPicFileid(memorry.getRing());
			photos.add(ring);
		}
		if (!TextUiUtils.isEmptyOrEmptyList(memorry.getGift())) {
			Photo gift = new Photo();
			gift.setName(context.getString(R.string.marriage_memorry_gift));
			gift.setPicFileid(memorry.getGift());
			photos.add(gift);
		}
		return photos;
	}

	/**
	 * Inflates the same item layout three times and adds groomsman, maid and receiver to
	 * additionsLayout in that order, each with its own label drawable, avatar and nick. Each
	 * role's User is used directly, so all three must be present in memorry.
	 */
	private void addBottomItems() {
		// Inflating with a null parent means the row's layout params come from addView, not from
		// the item's root attributes.
		View groomsman = LayoutInflater.from(this.context).inflate(
				R.layout.item_marriage_memorry_bottom, null);
		ImageView ivLabel = (ImageView) groomsman.findViewById(R.id.iv_label);
		NetworkedCacheableImageView ivAvatar = (NetworkedCacheableImageView) groomsman
				.findViewById(R.id.iv_avatar);
		TextView tvName = (TextView) groomsman.findViewById(R.id.tv_name);
		User user = this.memorry.getGroomsman();
		ivLabel.setBackgroundResource(R.drawable.jiehun_banlang_biaoqian);
		ivAvatar.loadImageWithFlag(user.getmAvatar(), false, false,
				100.0f, "");
		tvName.setText(user.getNick());
		this.additionsLayout.addView(groomsman);

		View maid = LayoutInflater.from(this.context).inflate(
				R.layout.item_marriage_memorry_bottom, null);
		ImageView ivLabel2 = (ImageView) maid.findViewById(R.id.iv_label);
		NetworkedCacheableImageView ivAvatar2 = (NetworkedCacheableImageView) maid
				.findViewById(R.id.iv_avatar);
		TextView tvName2 = (TextView) maid.findViewById(R.id.tv_name);
		User maidUser = this.memorry.getMaid();
		ivLabel2.setBackgroundResource(R.drawable.jiehun_banniang_biaoqian);
		ivAvatar2.loadImageWithFlag(maidUser.getmAvatar(), false, false,
				100.0f, "");
		tvName2.setText(maidUser.getNick());
		this.additionsLayout.addView(maid);

		View receiver = LayoutInflater.from(this.context).inflate(
				R.layout.item_marriage_memorry_bottom, null);
		ImageView ivLabel3 = (ImageView) receiver.findViewById(R.id.iv_label);
		NetworkedCacheableImageView ivAvatar3 = (NetworkedCacheableImageView) receiver
				.findViewById(R.id.iv_avatar);
		TextView tvName3 = (TextView) receiver.findViewById(R.id.tv_name);
		User receiverUser = this.memorry.getReceiver();
		ivLabel3.setBackgroundResource(R.drawable.jiehun_huasu_biaoqian);
		ivAvatar3.loadImageWithFlag(receiverUser.getmAvatar(), false,
				false, 100.0f, "");
		tvName3.setText(receiverUser.getNick());
		this.additionsLayout.addView(receiver);
	}

	@Override
	public void onClick(View v) {
		// Close only dismisses the dialog. The rank button starts MarriageRankActivity from the
		// dialog's context and leaves the dialog open.
		switch (v.getId()) {
			case R.id.btn_close :
				dismiss();
				break;
			case R.id.btn_to_wedding_rank :
				Intent intent = new Intent(this.context,MarriageRankActivity.class);
				context.startActivity(intent);
				break;
		}
	}

	@Override
	public void show() {
		super.show();
	}
}
