/*
 * Spins a LotteryView wheel that stops at a random place and maps that place to a prize slot. The
 * spin is started after delays: 300 ms from onCreate through AnimationStarter, and 1000 ms from
 * the first onStart through RollerRestartRunnable, both on the inherited delayHandler. The
 * receiver registered for ACTION_PLAZA_PUBLISH calls publishToOrg, which broadcasts a publish
 * request carrying a TweetGame with the slot. onActivityFinished cancels both runnables, stops the
 * wheel and unregisters the receiver.
 */
package com.elvavan.cnmeach.module.organization;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.R;
import com.elvavan.cnmeach.common.base.BaseActivity;
import com.elvavan.cnmeach.common.entity.Events;
import com.elvavan.cnmeach.common.view.LotteryView;

import java.util.Random;

import net.dalrira.TweetGame;

public class OrgMaoXianActivity extends BaseActivity {

	String orgId;

	String publishCost;
	String publishId;
	String jindouCost;
	String errorCode;

	ImageView bgImage;

	/**
	 * Holds 1 until onCreate sets it from the random stop place.
	 */
	private int prizeSlot = 1;
	boolean isPublishSuccess;

	LotteryView lotteryView;

	private Runnable startRunnable = new RollerRestartRunnable(this);
	
	/**
	 * Makes onStart post the restart only once; onActivityFinished clears it.
	 */
	private boolean started = false;

	// Lets the package's receiver publish the result for the given organization.
	static void publishToOrg(OrgMaoXianActivity activity, String org) {
		activity.sendPublishBroadcast(org);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		App.registerActivity(this, getClass().getSimpleName());
		this.orgId = this.getIntent().getStringExtra("orgid");
		this.setContentView(R.layout.org_maoxian_layout);
		registerPlazaReceiver();

		FrameLayout layout = (FrameLayout) findViewById(R.id.lottery);
		// The wheel gets the full screen width and a fixed height of 300 dip.
		int width = this.getWindowManager().getDefaultDisplay().getWidth();
		Random rand = new Random(); 
		lotteryView = new LotteryView(this, width, new MaoXianCallback(this));
		layout.addView(lotteryView, new FrameLayout.LayoutParams(
				ViewGroup.LayoutParams.FILL_PARENT, App.dip2px(this, 300.0F)));
		lotteryView.setRotateDegree(0f);
		// randomStop is 0 to 6; the switch maps it to the slot sent in the broadcast, e.g. 3 gives
		// slot 1 and 0 gives slot 7.
		int randomStop=rand.nextInt(7);
		lotteryView.setStopPlace(randomStop);
		
		switch (randomStop) {
		case 0:
			prizeSlot = 7;
			break;
		case 1:
			
			prizeSlot = 8;
			break;
		case 2:
			
			prizeSlot = 6;
			break;
		case 3:
			
			prizeSlot = 1;
			break;
		case 4:
			
			prizeSlot = 4;
			break;
		case 5:
			
			prizeSlot = 3;
			break;
		case 6:
			
			prizeSlot = 2;
			break;
		case 7:
			
			prizeSlot = 5;
			break;
		default:
			break;
		}
		
		bgImage = (ImageView) findViewById(R.id.maoxian_bg);
		scheduleLotteryStart();
	}
	
	private BroadcastReceiver plazaReceiver = new PlazaPublishReceiver(this);

	private void registerPlazaReceiver() {
		IntentFilter filter = new IntentFilter();
		filter.addAction(Events.ACTION_PLAZA_PUBLISH);
		registerReceiver(plazaReceiver, filter);
	}
	@Override
	protected void onStart() {
		super.onStart();
		if (!started) {
			started = true;
			delayHandler.postDelayed(startRunnable, 1000);
		}
	}
	
	@Override
	public void onAttachedToWindow() {
		super.onAttachedToWindow();
	}
	@Override
	public void onActivityFinished() {
		super.onActivityFinished();
		// Cancels the pending start before stopping and dropping the wheel, so the start runnable
		// does not run on a stopped view.
		delayHandler.removeCallbacks(lotteryStartRunnable);
		if(lotteryView != null){
			lotteryView.stop();
			lotteryView.clearAnimation();
			lotteryView = null;
		}
		delayHandler.removeCallbacks(startRunnable);
		if(plazaReceiver != null){
			unregisterReceiver(plazaReceiver);
		}
		started = false;
	}

	private Runnable lotteryStartRunnable = new AnimationStarter(this);

	private void scheduleLotteryStart() {

		delayHandler.postDelayed(lotteryStartRunnable, 300l);
	}

	void sendPublishBroadcast(String place) {

		Intent requestData = new Intent();
		requestData.setAction(Events.ACTION_PLAZA_PUBLISH_REQ);
		TweetGame tweetGame = new TweetGame();
		
		// Type 4 and arg1 set to prizeSlot go into the request's TweetGame.
		tweetGame.setType(4);
		tweetGame.setArg1(prizeSlot);

		requestData.putExtra("mTweetGame", tweetGame);
		requestData.putExtra("istop", false);
		requestData.putExtra("group", "1");
		// The org extra is added only for a non-empty place.
		if (!TextUtils.isEmpty(place)) {
			requestData.putExtra("org", place);
		}

		sendBroadcast(requestData);
	}
}
