/*
 * Runs a card-flipping game screen with eight face-down cards in a three-by-three grid whose
 * centre slot is empty. Each resume broadcasts a join request and a recharge-package request. A
 * card click records the other seven cards, with their result layouts and value texts, into three
 * parallel lists, makes every card unclickable and broadcasts a flip request carrying that card's
 * number. Replies arrive on resultReceiver, registered in onCreate; turnCard animates the chosen
 * card, revealCards the rest, and resetFlops hides results and replays the staggered deal-in
 * animation. The notice marquee is fed by updateNotice from messages, and on destroy the screen
 * sends an exit request.
 */
package com.elvavan.cnmeach.module.game;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.R;
import com.elvavan.cnmeach.common.base.BaseActivity;
import com.elvavan.cnmeach.common.entity.Events;
import com.elvavan.cnmeach.common.util.BitmapRecycler;
import com.elvavan.cnmeach.common.view.MarqueeText;

import java.util.ArrayList;

import net.dalrira.ChooiceCardInfo;
import net.dalrira.ChooiceCardInfoItem;

/**
 * Shares its package-visible fields and methods with the receiver, listener, handler and runnable
 * classes it creates with this.
 */
public class ChooiceCardActivity extends BaseActivity implements View.OnClickListener {
	
	// 顶部的翻牌提示
	MarqueeText noticeText;
	
	// 八张翻牌样式
	ImageView flopOne;
	ImageView flopTwo;
	ImageView flopThree;
	ImageView flopFour;
	/**
	 * Fills the fifth grid slot even though it is named six; onClick sends "5" for it, and the
	 * slots after it are numbered one lower when sent.
	 */
	ImageView flopSix;	// Number.Five Layout
	ImageView flopSeven;
	ImageView flopEight;
	ImageView flopNine;
	
	// 重新翻牌按钮
	ImageView restartFlop;
	
	// 翻牌结果页面的背景
	RelativeLayout silverLayoutOne;
	RelativeLayout silverLayoutTwo;
	RelativeLayout silverLayoutThree;
	RelativeLayout silverLayoutFour;
	/**
	 * Result layout paired with flopSix; it fills the fifth slot just as the card does.
	 */
	RelativeLayout silverLayoutSix;	// Number.Five Layout
	RelativeLayout silverLayoutSeven;
	RelativeLayout silverLayoutEight;
	RelativeLayout silverLayoutNine;
	
	// 翻牌的结果
	TextView silverValueOne;
	TextView silverValueTwo;
	TextView silverValueThree;
	TextView silverValueFour;
	TextView silverValueSix; // Number.Five Layout
	TextView silverValueSeven;
	TextView silverValueEight;
	TextView silverValueNine;
	
	// 用户余额
	TextView mySilverValue;
	TextView myGoldValue;
	
	/**
	 * Used both to register the activity with App and as the key for the bitmap-cache recycling in
	 * onStop and onDestroy.
	 */
	private final String tag = "ChooiceCardActivity";
	private Button backButton;
	/**
	 * updateNotice joins the message of each entry here into one marquee string.
	 */
	ArrayList<ChooiceCardInfo> messages = new ArrayList<ChooiceCardInfo>();	
	private int flopIndex = 0;
	
	/**
	 * Starts non-null; turnCard animates only while this is non-null.
	 */
	ChooiceCardInfo cardInfo = new ChooiceCardInfo();
	/**
	 * revealCards returns without animating while this list is empty.
	 */
	ArrayList<ChooiceCardInfoItem> infoItems = new ArrayList<ChooiceCardInfoItem>();
	
	int pendingCount = 0;
	/** Cost of one flip, from the last join reply. */
	int spend;
	/**
	 * Created with the fields, registered in onCreate and unregistered by finish or
	 * myNoTranstionFinish.
	 */
	private BroadcastReceiver resultReceiver = new ChooiceCardReceiver(this);
	
	// 另外几张暂时未翻开的牌
	ArrayList<ImageView> otherCards = null;
	ArrayList<RelativeLayout> otherLayouts = null;
	ArrayList<TextView> otherTexts = null;
	private FrameLayout chooiceCardBg;
	
	private final int typeFirst = 1;
	private final int typeSecond = 2;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		App.registerActivity(this, tag);
		// The receiver is registered before the layout is set, and it stays registered until one
		// of the finish methods runs.
		registerChooiceReceiver();
		setContentRes(R.layout.chooice_card_activity);
		// initViews looks up every view by id in the layout set on the line before, so these two
		// calls cannot swap places.
		initViews();
	}
	
	/**
	 * One receiver covers the flip result, the dynamic result, the join reply and the
	 * recharge-package list.
	 */
	private void registerChooiceReceiver() {
		IntentFilter filter = new IntentFilter();
		filter.addAction(Events.NOTIFY_UI_CHOOICE_CARD_RESULT);
		filter.addAction(Events.NOTIFY_UI_CHOOICE_CARD_DYNAMIC_RESULT);
		filter.addAction(Events.NOTIFY_UI_CHOOICE_CARD_JOIN_RESULT);
		filter.addAction(Events.NOTIFY_UI_GET_RECHARGE_PACKAGE_LIST);
		this.registerReceiver(resultReceiver, filter);
	}
	
	/**
	 * 发送报文给服务端.
	 */
	private void requestCard(String cardNumber) {
		if(App.isSendDataEnable()) {
			showLoadingProgress();
			Intent intent = new Intent();
			intent.setAction(Events.ACTION_REQUEST_TO_CHOOICE_CARD);
			intent.putExtra("cardIndex", cardNumber);
			this.sendBroadcast(intent);
		} else {
			// 让用户点击重新翻牌
			flopOne.setClickable(true);
			flopTwo.setClickable(true);
			flopThree.setClickable(true);
			flopFour.setClickable(true);
			flopSix.setClickable(true);
			flopSeven.setClickable(true);
			flopEight.setClickable(true);
			flopNine.setClickable(true);
		}
	}
	
	/**
	 * 退出翻牌游戏,发送报文给服务器.
	 */
	private void requestExit() {
		if(App.isSendDataEnable()) {
			Intent intent = new Intent();
			intent.setAction(Events.ACTION_REQUEST_TO_EXIT_CHOOICE_CARD);
			this.sendBroadcast(intent);
		}
	}
	
	/**
	 * 进入游戏,发送报文给服务器.
	 */
	private void requestJoin() {
		// Runs on every onResume, so coming back to this screen joins the game again.
		if(App.isSendDataEnable()) {
			Intent intent = new Intent();
			intent.setAction(Events.ACTION_REQUEST_TO_JOIN_CHOOICE_CARD);
			this.sendBroadcast(intent);
		}
	}
	
	/**
	 * Called on resume and after each turned card, so the list is fetched again after every flip.
	 */
	private void requestRechargePackages() {
		if(App.isSendDataEnable()) {
			Intent request = new Intent(Events.ACTION_REQUEST_RECHARGE_PACKAGE_LIST);
			this.sendBroadcast(request);
		}
	}
	
	private void initViews() {
		findViewById(R.id.flop_details_layout).setVisibility(View.VISIBLE);
		backButton = (Button) this.findViewById(R.id.view_back);
		noticeText = (MarqueeText) this.findViewById(R.id.flop_icon_notice_value);
		// marqueeListener is a field initializer, so it is already set here even though it is
		// declared further down.
		setMarqueeListener(marqueeListener);
		
		flopOne = (ImageView) this.findViewById(R.id.default_flop_one);
		flopTwo = (ImageView) this.findViewById(R.id.default_flop_two);
		flopThree = (ImageView) this.findViewById(R.id.default_flop_three);
		flopFour = (ImageView) this.findViewById(R.id.default_flop_four);
		flopSix = (ImageView) this.findViewById(R.id.default_flop_six);
		flopSeven = (ImageView) this.findViewById(R.id.default_flop_seven);
		flopEight = (ImageView) this.findViewById(R.id.default_flop_eight);
		flopNine = (ImageView) this.findViewById(R.id.default_flop_nine);
		restartFlop = (ImageView) this.findViewById(R.id.restart_flop);
		
		silverLayoutOne = (RelativeLayout) this.findViewById(R.id.get_silver_flop_layout_one);
		silverLayoutTwo = (RelativeLayout) this.findViewById(R.id.get_silver_flop_layout_two);
		silverLayoutThree = (RelativeLayout) this.findViewById(R.id.get_silver_flop_layout_three);
		silverLayoutFour = (RelativeLayout) this.findViewById(R.id.get_silver_flop_layout_four);
		silverLayoutSix = (RelativeLayout) this.findViewById(R.id.get_silver_flop_layout_six);
		silverLayoutSeven = (RelativeLayout) this.findViewById(R.id.get_silver_flop_layout_seven);
		silverLayoutEight = (RelativeLayout) this.findViewById(R.id.get_silver_flop_layout_eight);
		silverLayoutNine = (RelativeLayout) this.findViewById(R.id.get_silver_flop_layout_nine);
		
		silverValueOne = (TextView) this.findViewById(R.id.get_silver_value_one);
		silverValueTwo = (TextView) this.findViewById(R.id.get_silver_value_two);
		silverValueThree = (TextView) this.findViewById(R.id.get_silver_value_three);
		silverValueFour = (TextView) this.findViewById(R.id.get_silver_value_four);
		silverValueSix = (TextView) this.findViewById(R.id.get_silver_value_six);
		silverValueSeven = (TextView) this.findViewById(R.id.get_silver_value_seven);
		silverValueEight = (TextView) this.findViewById(R.id.get_silver_value_eight);
		silverValueNine = (TextView) this.findViewById(R.id.get_silver_value_nine);
		
		mySilverValue = (TextView) this.findViewById(R.id.my_current_silver_value);
		myGoldValue = (TextView) this.findViewById(R.id.my_current_gold_value);
		chooiceCardBg = (FrameLayout) findViewById(R.id.chooice_card_bg);
		// The background shake starts as soon as the views are found.
		showFlopBackground(chooiceCardBg);
	}
	
	/**
	 * 翻牌背景抖动效果.
	 * @param view
	 */
	private void showFlopBackground(View view) {
		// Installs the shake effect as the background; ChooiceCardAnimationStarter is posted to
		// run 300 ms later on the handler created here on the calling thread.
		view.setBackgroundResource(R.anim.effect_flop_fanpai_bg);
		new Handler().postDelayed(new ChooiceCardAnimationStarter(this, view), 300);
	}
	
	/**
	 * Package-visible; nothing in this class calls it, so until something else does, the cards,
	 * back and restart never reach onClick.
	 */
	final void setClickListeners() {
		backButton.setOnClickListener(this);
		flopOne.setOnClickListener(this);
		flopTwo.setOnClickListener(this);
		flopThree.setOnClickListener(this);
		flopFour.setOnClickListener(this);
		flopSix.setOnClickListener(this);
		flopSeven.setOnClickListener(this);
		flopEight.setOnClickListener(this);
		flopNine.setOnClickListener(this);
		restartFlop.setOnClickListener(this);
	}
	
	@Override
	public void loadBitmapDrawable() {
		super.loadBitmapDrawable();
	}

	@Override
	public void destroyBitmapDrawable() {
		super.destroyBitmapDrawable();
		// Also recycles the inherited background bitmap after the base class has released its
		// drawables.
		BitmapRecycler.recycle(this.background);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// Join, then recharge packages, then the base preparation hook, on each return to the
		// foreground.
		requestJoin();
		requestRechargePackages();
		onPrepareAction();
	}
	
	@Override
	protected void onRestart() {
		super.onRestart();
	}
	
	@Override
	public void finish() {
		// Both finish paths detach the marquee and unregister the receiver; the catch absorbs the
		// IllegalArgumentException that unregisterReceiver throws when the receiver is no longer
		// registered, such as when both paths run.
		super.finish();
		// A null listener also stops the marquee, so it no longer calls back into a finishing
		// activity.
		setMarqueeListener(null);
		try { 
			this.unregisterReceiver(resultReceiver);
		} catch (Exception e) { 
			e.printStackTrace();
		}
	}
	
	@Override
	public void myNoTranstionFinish() {
		super.myNoTranstionFinish();
		setMarqueeListener(null);
		try { 
			this.unregisterReceiver(resultReceiver);
		} catch (Exception e) { 
			e.printStackTrace();
		}
	}
	
	@Override
	protected void onStop() {
		super.onStop();
		// Recycles bitmaps cached under tag with false here; onDestroy repeats it with true.
		App.getApplication(this).getBitmapCache().recycleBitmaps(false, tag);
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		destroyBitmapDrawable();
		App.getApplication(this).getBitmapCache().recycleBitmaps(true, tag);
		// Removes any pending refreshRunnable so it does not run after the activity is gone.
		if(refreshRunnable != null) {
			handler.removeCallbacks(refreshRunnable);
		}
		// The exit request goes out last, after local cleanup; like the other requests it is
		// skipped when sending is disabled.
		requestExit();
	}
	
	@Override
	protected void onPrepareLoad() {
		super.onPrepareLoad();
	}
	
	@Override
	protected void onPrepareAction() {
		super.onPrepareAction();
	}
	
	@Override
	public void onClick(View v) {
		
		int id = v.getId();
		// New lists each click; whatever a later click puts here replaces the earlier selection.
		otherCards = new ArrayList<ImageView>();
		otherLayouts = new ArrayList<RelativeLayout>();
		otherTexts = new ArrayList<TextView>();
		
		// 先将所有牌恢复为可点
		flopOne.setClickable(true);
		flopTwo.setClickable(true);
		flopThree.setClickable(true);
		flopFour.setClickable(true);
		flopSix.setClickable(true);
		flopSeven.setClickable(true);
		flopEight.setClickable(true);
		flopNine.setClickable(true);
		
		switch (id) {
		case R.id.view_back: {
			this.finish();
			break;
		}
		case R.id.restart_flop: {
			// The restart button is disabled before the deal-in animation replays; nothing in this
			// class enables it again.
			restartFlop.setClickable(false);
			resetFlops();
			break;
		}
		// Each card case fills the three lists with the other seven cards in the same grid order,
		// so index i in otherCards, otherLayouts and otherTexts always names the same slot. It
		// then locks all eight cards until the reply and sends this card's number.
		case R.id.default_flop_one: {
			otherCards.add(flopTwo); otherCards.add(flopThree); otherCards.add(flopFour);
			otherCards.add(flopSix); otherCards.add(flopSeven); otherCards.add(flopEight);
			otherCards.add(flopNine);

			otherLayouts.add(silverLayoutTwo); otherLayouts.add(silverLayoutThree);
			otherLayouts.add(silverLayoutFour); otherLayouts.add(silverLayoutSix);
			otherLayouts.add(silverLayoutSeven); otherLayouts.add(silverLayoutEight);
			otherLayouts.add(silverLayoutNine);
			
			otherTexts.add(silverValueTwo); otherTexts.add(silverValueThree);
			otherTexts.add(silverValueFour); otherTexts.add(silverValueSix);
			otherTexts.add(silverValueSeven); otherTexts.add(silverValueEight);
			otherTexts.add(silverValueNine);
			
			flopOne.setClickable(false); flopTwo.setClickable(false);
			flopThree.setClickable(false); flopFour.setClickable(false);
			flopSix.setClickable(false); flopSeven.setClickable(false);
			flopEight.setClickable(false); flopNine.setClickable(false);
			
			requestCard("1");
			break;
		}
		case R.id.default_flop_two: {
			otherCards.add(flopOne); otherCards.add(flopThree); otherCards.add(flopFour);
			otherCards.add(flopSix); otherCards.add(flopSeven); otherCards.add(flopEight);
			otherCards.add(flopNine);

			otherLayouts.add(silverLayoutOne); otherLayouts.add(silverLayoutThree);
			otherLayouts.add(silverLayoutFour); otherLayouts.add(silverLayoutSix);
			otherLayouts.add(silverLayoutSeven); otherLayouts.add(silverLayoutEight);
			otherLayouts.add(silverLayoutNine);
			
			otherTexts.add(silverValueOne); otherTexts.add(silverValueThree);
			otherTexts.add(silverValueFour); otherTexts.add(silverValueSix);
			otherTexts.add(silverValueSeven); otherTexts.add(silverValueEight);
			otherTexts.add(silverValueNine);
			
			flopOne.setClickable(false); flopTwo.setClickable(false);
			flopThree.setClickable(false); flopFour.setClickable(false);
			flopSix.setClickable(false); flopSeven.setClickable(false);
			flopEight.setClickable(false); flopNine.setClickable(false);
			
			requestCard("2");
			break;
		}
		case R.id.default_flop_three: {
			otherCards.add(flopOne); otherCards.add(flopTwo); otherCards.add(flopFour);
			otherCards.add(flopSix); otherCards.add(flopSeven); otherCards.add(flopEight);
			otherCards.add(flopNine);

			otherLayouts.add(silverLayoutOne); otherLayouts.add(silverLayoutTwo);
			otherLayouts.add(silverLayoutFour); otherLayouts.add(silverLayoutSix);
			otherLayouts.add(silverLayoutSeven); otherLayouts.add(silverLayoutEight);
			otherLayouts.add(silverLayoutNine);
			
			otherTexts.add(silverValueOne); otherTexts.add(silverValueTwo);
			otherTexts.add(silverValueFour); otherTexts.add(silverValueSix);
			otherTexts.add(silverValueSeven); otherTexts.add(silverValueEight);
			otherTexts.add(silverValueNine);
			
			flopOne.setClickable(false); flopTwo.setClickable(false);
			flopThree.setClickable(false); flopFour.setClickable(false);
			flopSix.setClickable(false); flopSeven.setClickable(false);
			flopEight.setClickable(false); flopNine.setClickable(false);
			
			requestCard("3");
			break;
		}
		case R.id.default_flop_four: {
			otherCards.add(flopOne); otherCards.add(flopTwo); otherCards.add(flopThree);
			otherCards.add(flopSix); otherCards.add(flopSeven); otherCards.add(flopEight);
			otherCards.add(flopNine);

			otherLayouts.add(silverLayoutOne); otherLayouts.add(silverLayoutTwo);
			otherLayouts.add(silverLayoutThree); otherLayouts.add(silverLayoutSix);
			otherLayouts.add(silverLayoutSeven); otherLayouts.add(silverLayoutEight);
			otherLayouts.add(silverLayoutNine);
			
			otherTexts.add(silverValueOne); otherTexts.add(silverValueTwo);
			otherTexts.add(silverValueThree); otherTexts.add(silverValueSix); 
			otherTexts.add(silverValueSeven); otherTexts.add(silverValueEight);
			otherTexts.add(silverValueNine);
			
			flopOne.setClickable(false); flopTwo.setClickable(false);
			flopThree.setClickable(false); flopFour.setClickable(false);
			flopSix.setClickable(false); flopSeven.setClickable(false);
			flopEight.setClickable(false); flopNine.setClickable(false);
			
			requestCard("4");
			break;
		}
		// The fifth slot sends "5", the number of its grid position, not of its field name.
		case R.id.default_flop_six: {	// No.Five
			otherCards.add(flopOne); otherCards.add(flopTwo); otherCards.add(flopThree);
			otherCards.add(flopFour); otherCards.add(flopSeven); otherCards.add(flopEight);
			otherCards.add(flopNine);

			otherLayouts.add(silverLayoutOne); otherLayouts.add(silverLayoutTwo);
			otherLayouts.add(silverLayoutThree); otherLayouts.add(silverLayoutFour);
			otherLayouts.add(silverLayoutSeven); otherLayouts.add(silverLayoutEight);
			otherLayouts.add(silverLayoutNine);
			
			otherTexts.add(silverValueOne); otherTexts.add(silverValueTwo);
			otherTexts.add(silverValueThree); otherTexts.add(silverValueFour); 
			otherTexts.add(silverValueSeven); otherTexts.add(silverValueEight);
			otherTexts.add(silverValueNine);
			
			flopOne.setClickable(false); flopTwo.setClickable(false);
			flopFour.setClickable(false); flopThree.setClickable(false);
			flopSix.setClickable(false); flopSeven.setClickable(false);
			flopEight.setClickable(false); flopNine.setClickable(false);
			
			requestCard("5");
			break;
		}
		// From here the sent number is one less than the field name: seven sends "6", eight sends
		// "7", nine sends "8".
		case R.id.default_flop_seven: {	
			otherCards.add(flopOne); otherCards.add(flopTwo); otherCards.add(flopThree);
			otherCards.add(flopFour); otherCards.add(flopSix); otherCards.add(flopEight);
			otherCards.add(flopNine);

			otherLayouts.add(silverLayoutOne); otherLayouts.add(silverLayoutTwo);
			otherLayouts.add(silverLayoutThree); otherLayouts.add(silverLayoutFour);
			otherLayouts.add(silverLayoutSix); otherLayouts.add(silverLayoutEight);
			otherLayouts.add(silverLayoutNine);
			
			otherTexts.add(silverValueOne); otherTexts.add(silverValueTwo);
			otherTexts.add(silverValueThree); otherTexts.add(silverValueFour); 
			otherTexts.add(silverValueSix); otherTexts.add(silverValueEight);
			otherTexts.add(silverValueNine);
			
			flopOne.setClickable(false); flopTwo.setClickable(false);
			flopFour.setClickable(false); flopSix.setClickable(false);
			flopThree.setClickable(false); flopSeven.setClickable(false);
			flopEight.setClickable(false); flopNine.setClickable(false);
			requestCard("6");
			break;
		}
		case R.id.default_flop_eight: {	
			otherCards.add(flopOne); otherCards.add(flopTwo); otherCards.add(flopThree);
			otherCards.add(flopFour); otherCards.add(flopSix); otherCards.add(flopSeven);
			otherCards.add(flopNine);

			otherLayouts.add(silverLayoutOne); otherLayouts.add(silverLayoutTwo);
			otherLayouts.add(silverLayoutThree); otherLayouts.add(silverLayoutFour);
			otherLayouts.add(silverLayoutSix); otherLayouts.add(silverLayoutSeven);
			otherLayouts.add(silverLayoutNine);
			
			otherTexts.add(silverValueOne); otherTexts.add(silverValueTwo);
			otherTexts.add(silverValueThree); otherTexts.add(silverValueFour); 
			otherTexts.add(silverValueSix); otherTexts.add(silverValueSeven);
			otherTexts.add(silverValueNine);
			
			flopOne.setClickable(false); flopTwo.setClickable(false);
			flopFour.setClickable(false); flopSix.setClickable(false);
			flopSeven.setClickable(false); flopEight.setClickable(false);
			flopThree.setClickable(false); flopNine.setClickable(false);
			requestCard("7");
			break;
		}
		case R.id.default_flop_nine: {	
			otherCards.add(flopOne); otherCards.add(flopTwo); otherCards.add(flopThree);
			otherCards.add(flopFour); otherCards.add(flopSix); otherCards.add(flopSeven);
			otherCards.add(flopEight);

			otherLayouts.add(silverLayoutOne); otherLayouts.add(silverLayoutTwo);
			otherLayouts.add(silverLayoutThree); otherLayouts.add(silverLayoutFour);
			otherLayouts.add(silverLayoutSix); otherLayouts.add(silverLayoutSeven);
			otherLayouts.add(silverLayoutEight);
			
			otherTexts.add(silverValueOne); otherTexts.add(silverValueTwo);
			otherTexts.add(silverValueThree); otherTexts.add(silverValueFour); 
			otherTexts.add(silverValueSix); otherTexts.add(silverValueSeven);
			otherTexts.add(silverValueEight);
			
			flopOne.setClickable(false); flopTwo.setClickable(false);
			flopFour.setClickable(false); flopSix.setClickable(false);
			flopSeven.setClickable(false); flopEight.setClickable(false);
			flopThree.setClickable(false); flopNine.setClickable(false);
			requestCard("8");
			break;
		}
		}
	}
	
	/**
	 * 处理点击任意一张牌的结果.
	 */
	void turnCard(final View clickedView, final RelativeLayout layout, final TextView text) {
		if(cardInfo != null) {
			// 先要动画效果
			Animation anim = AnimationUtils.loadAnimation(this, R.anim.card_turn);
			anim.setAnimationListener(new ChooiceCardRevealEndListener(this, clickedView, layout, text));
			clickedView.startAnimation(anim);
			requestRechargePackages();
		}
	}
	
	/**
	 * 翻开其余未选中的牌.
	 */
	private void revealCards(final ArrayList<ImageView> imageViews, final ArrayList<RelativeLayout> layouts, final ArrayList<TextView> text) {
		// Returns without animating when any of the three lists or infoItems is empty, such as
		// after a back or restart click.
		if (imageViews.size() <= 0 || imageViews == null || layouts.size() <= 0 || layouts == null
				|| text.size() <= 0 || text == null || infoItems == null || infoItems.size() <= 0) {
			return;
		}
		
		// 先要动画效果
		Animation anim = AnimationUtils.loadAnimation(this, R.anim.card_turn);
		anim.setAnimationListener(new ChooiceCardListRevealListener(this, layouts, text, imageViews));
		for (int i = 0; i < imageViews.size(); i++) {
			// The same animation instance is started on each of the seven views in list order.
			imageViews.get(i).startAnimation(anim);
		}
	}

	/**
	 * 加载动画重置所有翻牌。
	 * 第一，二，三，四，六，七，八，九
	 */
	void resetFlops() {
		silverLayoutOne.setVisibility(View.GONE);
		silverLayoutTwo.setVisibility(View.GONE);
		silverLayoutThree.setVisibility(View.GONE);
		silverLayoutFour.setVisibility(View.GONE);
		silverLayoutSix.setVisibility(View.GONE);
		silverLayoutSeven.setVisibility(View.GONE);
		silverLayoutEight.setVisibility(View.GONE);
		silverLayoutNine.setVisibility(View.GONE);
		
		flopOne.setVisibility(View.VISIBLE);
		flopTwo.setVisibility(View.VISIBLE);
		flopThree.setVisibility(View.VISIBLE);
		flopFour.setVisibility(View.VISIBLE);
		flopSix.setVisibility(View.VISIBLE);
		flopSeven.setVisibility(View.VISIBLE);
		flopEight.setVisibility(View.VISIBLE);
		flopNine.setVisibility(View.VISIBLE);
		
		// Each card is given the grid position that buildCardAnimation expects, with 5 skipped to
		// match the empty centre.
		playSetAnimation(flopOne, buildCardAnimation(1));
		playSetAnimation(flopTwo, buildCardAnimation(2));
		playSetAnimation(flopThree, buildCardAnimation(3));
		playSetAnimation(flopFour, buildCardAnimation(4));
		playSetAnimation(flopSix, buildCardAnimation(6));
		playSetAnimation(flopSeven, buildCardAnimation(7));
		playSetAnimation(flopEight, buildCardAnimation(8));
		playSetAnimation(flopNine, buildCardAnimation(9));
		if(refreshRunnable != null) {
			handler.removeCallbacks(refreshRunnable);
		}
	}

	/**
	 * seq is a grid position 1 to 9, minus 5. The column sets the start X as a fraction of the
	 * parent width (0.35, 0, -0.35) and the row sets the start Y (0.3, 0, -0.3), so every card
	 * starts shifted toward the centre and slides out to its own spot. Any other seq leaves
	 * quickAnimation null, and setStartOffset then throws a NullPointerException.
	 */
	private AnimationSet buildCardAnimation(int seq) {
		TranslateAnimation quickAnimation = null;
		AnimationSet set = new AnimationSet(true);
		long startOffset = 0;
		switch (seq) {
			case 1: {
				quickAnimation = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 0.35f, Animation.RELATIVE_TO_PARENT, 0,
						Animation.RELATIVE_TO_PARENT, 0.3f, Animation.RELATIVE_TO_PARENT, 0f);
				// Offsets rise by 100 ms per card in deal order: 0, 100, 200, 300 for 1 to 4, then
				// 400 to 700 for 6 to 9; with 300 ms each, card 9 ends at 1000 ms. Example, seq 9:
				// it starts at (-0.35, -0.3) of the parent, waits 700 ms, then moves for 300 ms.
				startOffset = 0;
				break;
			}
			case 2: {
				quickAnimation = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 0f, Animation.RELATIVE_TO_PARENT, 0,
						Animation.RELATIVE_TO_PARENT, 0.3f, Animation.RELATIVE_TO_PARENT, 0f);
				startOffset = 100;
				break;
			}
			case 3: {
				quickAnimation = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, -0.35f, Animation.RELATIVE_TO_PARENT, 0,
						Animation.RELATIVE_TO_PARENT, 0.3f, Animation.RELATIVE_TO_PARENT, 0f);
				startOffset = 200;
				break;
			}
			case 4: {
				quickAnimation = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 0.35f, Animation.RELATIVE_TO_PARENT, 0,
						Animation.RELATIVE_TO_PARENT, 0f, Animation.RELATIVE_TO_PARENT, 0f);
				startOffset = 300;
				break;
			}
			case 6: {
				quickAnimation = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, -0.35f, Animation.RELATIVE_TO_PARENT, 0,
						Animation.RELATIVE_TO_PARENT, 0f, Animation.RELATIVE_TO_PARENT, 0f);
				startOffset = 400;
				break;
			}
			case 7: {
				quickAnimation = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 0.35f, Animation.RELATIVE_TO_PARENT, 0,
						Animation.RELATIVE_TO_PARENT, -0.3f, Animation.RELATIVE_TO_PARENT, 0f);
				startOffset = 500;
				break;
			}
			case 8: {
				quickAnimation = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 0f, Animation.RELATIVE_TO_PARENT, 0,
						Animation.RELATIVE_TO_PARENT, -0.3f, Animation.RELATIVE_TO_PARENT, 0f);
				startOffset = 600;
				break;
			}
			case 9: {
				quickAnimation = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, -0.35f, Animation.RELATIVE_TO_PARENT, 0,
						Animation.RELATIVE_TO_PARENT, -0.3f, Animation.RELATIVE_TO_PARENT, 0f);
				startOffset = 700;
				break;
			}
		}
		
		quickAnimation.setStartOffset(startOffset);
		quickAnimation.setDuration(300);
		set.addAnimation(quickAnimation);
		// The set was built with shareInterpolator true, so this linear interpolator applies to
		// the translation inside it.
		set.setInterpolator(new LinearInterpolator());
		return set;
	}

	private void playSetAnimation(View view, AnimationSet set) {
		// Each card gets its own FlopAnimationListener bound to that view.
		set.setAnimationListener(new FlopAnimationListener(this, view));
		view.startAnimation(set);
	}
	
	/**
	 * Joins every message in messages with a trailing space; two messages "a" and "b" give "a b ".
	 * If the marquee is empty the text is shown at once. Otherwise it is kept in pendingMessage
	 * with a leading space, replacing any text already waiting there. The marquee is started if it
	 * is not running.
	 */
	final void updateNotice() {
		String notice = "";
		for(ChooiceCardInfo info : messages) {
			notice += info.getMessage() + " ";
		}
		if(noticeText.getText().toString().length() == 0) {
			noticeText.setText(notice);
		} else {
			pendingMessage = " " + notice;
		}
		
		if(!noticeText.isMarqueeRunning()) {
			noticeText.startMarquee();
		}
	}
	
	/**
	 * Set at construction, so initViews can install it before the field appears in source order.
	 */
	private MarqueeText.MarqueeCompleteListener marqueeListener = new ChooiceCardMarqueeCallback(this);

	/**
	 * Does nothing before initViews has found noticeText; a null listener stops the marquee before
	 * it is detached.
	 */
	private void setMarqueeListener(MarqueeText.MarqueeCompleteListener listener) {
		if(noticeText != null) {
			if(listener == null) {
				noticeText.stopMarquee();
			}
			noticeText.setListener(listener);
		}
	}
	
	/**
	 * Both are set at construction and never reassigned in this class, so the non-null checks
	 * before removeCallbacks pass here.
	 */
	Handler handler = new ChooiceCardMessageHandler(this);
	Runnable refreshRunnable = new ChooiceCardRefreshTask(this);
	
	/**
	 * Holds the text waiting behind the marquee's current text; updateNotice overwrites it and
	 * does not append to it.
	 */
	String pendingMessage = "";
}
