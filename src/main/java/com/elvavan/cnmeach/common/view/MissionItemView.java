package com.elvavan.cnmeach.common.view;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elvavan.cnmeach.R;

/**
 * A task row: icon, title, status, the rewards it gives (gold, silver, points, experience,
 * glamour; each shown only when set) and marks for locked and new tasks.
 */
public class MissionItemView extends LinearLayout {
	public TextView status;
	private ImageView icon;
	private TextView title;
	private ImageView lock;
	private ImageView alert;
	private TextView rewardGold;
	private TextView rewardYinbi;
	private TextView rewardPoint;
	private TextView rewardExp;
	private TextView rewardGlamour;

	public MissionItemView(Context context) {
		super(context);
		LayoutInflater.from(context).inflate(R.layout.mission_item_view, this, true);
	}

	/** Finds the parts of the row; call once after creating it. */
	public void init() {
		icon = (ImageView) findViewById(R.id.mission_icon);
		title = (TextView) findViewById(R.id.mission_title);
		status = (TextView) findViewById(R.id.mission_status);
		lock = (ImageView) findViewById(R.id.mission_lock);
		alert = (ImageView) findViewById(R.id.mission_alert);
		rewardGold = (TextView) findViewById(R.id.mission_reward_gold);
		rewardYinbi = (TextView) findViewById(R.id.mission_reward_yinbi);
		rewardPoint = (TextView) findViewById(R.id.mission_reward_point);
		rewardExp = (TextView) findViewById(R.id.mission_reward_exp);
		rewardGlamour = (TextView) findViewById(R.id.mission_reward_glamour);
	}

	public void setImageIcon(int resId) {
		icon.setImageResource(resId);
	}

	public void setTitle(String text) {
		title.setText(text);
	}

	public void setStatus(String text) {
		status.setVisibility(View.VISIBLE);
		status.setText(text);
	}

	public void setStatusColor(String color) {
		status.setTextColor(Color.parseColor(color));
	}

	public void setTextViewColor(TextView view, String color) {
		view.setTextColor(Color.parseColor(color));
	}

	public void hideStatus() {
		status.setVisibility(View.GONE);
	}

	public void showLock() {
		lock.setVisibility(View.VISIBLE);
	}

	public void hideLock() {
		lock.setVisibility(View.GONE);
	}

	public void showAlert() {
		alert.setVisibility(View.VISIBLE);
	}

	public void setRewardGold(String value) {
		rewardGold.setText(value);
	}

	public void setRewardYinbi(String value) {
		rewardYinbi.setText(value);
	}

	public void setRewardPoint(String value) {
		rewardPoint.setText(value);
	}

	public void setRewardExp(String value) {
		rewardExp.setText(value);
	}

	public void setRewardGlamour(String value) {
		rewardGlamour.setText(value);
	}

	public void showRewardGold() {
		rewardGold.setVisibility(View.VISIBLE);
	}

	public void hideRewardGold() {
		rewardGold.setVisibility(View.GONE);
	}

	public void showRewardYinbi() {
		rewardYinbi.setVisibility(View.VISIBLE);
	}

	public void hideRewardYinbi() {
		rewardYinbi.setVisibility(View.GONE);
	}

	public void showRewardPoint() {
		rewardPoint.setVisibility(View.VISIBLE);
	}

	public void hideRewardPoint() {
		rewardPoint.setVisibility(View.GONE);
	}

	public void showRewardExp() {
		rewardExp.setVisibility(View.VISIBLE);
	}

	public void hideRewardExp() {
		rewardExp.setVisibility(View.GONE);
	}

	public void showRewardGlamour() {
		rewardGlamour.setVisibility(View.VISIBLE);
	}

	public void hideRewardGlamour() {
		rewardGlamour.setVisibility(View.GONE);
	}
}
