/*
 * Runs a marriage-proposal screen in one of two modes: the current user picks wedding props and
 * submits a proposal, or the screen shows an existing proposal's details with accept, refuse or
 * follow-up actions. onCreate reads the intent extras, binds the views and registers a broadcast
 * receiver for the props-list result. It then sends either a props-list request or a details
 * request, chosen by the productPro extra and the global marriage status. Results arrive through
 * the overridden handleReuqestWedDetailsInfo, handleReuqestJiehun and handleResponseQiuHun
 * callbacks, which rewrite the visible layout and sometimes the shared App.myVcard relation. Five
 * per-category prop lists are filled through the setters, copied into the one adapter-backed list
 * when a category button is toggled, and read again by computeMoneyTotals before the submit dialog
 * opens.
 */
package com.elvavan.cnmeach.module.marry;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.R;
import com.elvavan.cnmeach.common.base.BaseActivity;
import com.elvavan.cnmeach.common.dialog.AlertDialogCreator;
import com.elvavan.cnmeach.common.dialog.listener.DialogCallback;
import com.elvavan.cnmeach.common.entity.Events;
import com.elvavan.cnmeach.common.util.AlertDialogUtil;
import com.elvavan.cnmeach.common.util.BitmapRecycler;
import com.elvavan.cnmeach.common.util.BitmapUtil;
import com.elvavan.cnmeach.common.util.DataUtils;
import com.elvavan.cnmeach.common.util.NumberParseUtil;
import com.elvavan.cnmeach.common.util.StringUtil;
import com.elvavan.cnmeach.common.util.ToastUtil2;
import com.elvavan.cnmeach.common.view.MoneyBannerView;
import com.elvavan.cnmeach.common.view.MyGridView;
import com.elvavan.cnmeach.common.view.cacheimage.NetworkedCacheableImageView;
import com.elvavan.cnmeach.module.personalinfo.User;

import java.util.ArrayList;

import net.dalrira.MarryInfo;
import net.dalrira.MarryProps;
import net.calnovan.ALXmppEvent;

/**
 * Implements View.OnClickListener so a single onClick dispatches every bound button by its view
 * id.
 */
public class ProposeActivity extends BaseActivity implements View.OnClickListener {

	private MoneyBannerView moneyBanner;

	/**
	 * Both are filled only by a details response with code 0 (getData and getData1). Until then
	 * they stay null, yet the wait_product action, the refuse dialog and openEditOath all read
	 * them.
	 */
	private User user, other;

	/**
	 * Taken from getData2 of the details response; openEditOath reads its style, robe, ring, back
	 * and gift parts.
	 */
	private MarryInfo marryInfo;
	/**
	 * Read from the "jid" extra; loadWeddingDetails sends its request only when both this and
	 * marJid are non-empty.
	 */
	String jid;
	private String avatar_url;

	private NetworkedCacheableImageView avatarImg;
	private TextView titleTxt;
	private ImageButton backBtn, saveBtn;
	private MyGridView algallery;

	MarryPropsAdapter marryPropsAdapter;
	ArrayList<MarryProps> marryPropsList = new ArrayList<MarryProps>();

	private RelativeLayout setting_propose_layout;
	private TextView wedding_style_bt, select_robe_button,
			select_ring_button, wedding_background_button, select_cenli_button;
	NetworkedCacheableImageView ring_img, cenli_img;
	/**
	 * Comes from the "productPro" extra and defaults to false, so a plain launch enters the
	 * editing path if the marriage status allows it.
	 */
	private boolean isProductPro;
	String marJid;

	/**
	 * Written by setCategorySelection; which one receives an id depends on the current value of
	 * category.
	 */
	String styleId, robeId, ringId, backgroundId, cenliId;
	String selectId;
	/**
	 * Reset to zero at the start of every computeMoneyTotals call, so repeated saves never
	 * accumulate.
	 */
	private long moneyGold = 0, moneyDiamond = 0;

	/**
	 * 0 means no category is open; 1 to 5 are style, robe, ring, background and cenli, matching
	 * both selectCategory and setCategorySelection.
	 */
	int category = 0;
	/**
	 * At most one of these five flags is true at any time: each toggle method sets its own flag
	 * and clears the other four, and clearSelection clears all of them.
	 */
	private boolean isStyle = false;
	private boolean isRobe = false;
	private boolean isRing = false;
	private boolean isBackground = false;
	private boolean isCenli = false;

	private ImageView womain_icon, main_icon;
	private TextView refuse, accepted, wait_product;

	TextView weddingSpecialText;
	AnimationDrawable flashAnimation;
	/**
	 * True while the mScroll panel is shown; the marry_specia click flips it and stops or restarts
	 * the flash animation to match.
	 */
	private boolean isExpand;

	/**
	 * Posted by scheduleFlashAnimation and removed again in onDestroy, so it cannot run after the
	 * activity is destroyed.
	 */
	private Runnable mFlashMarryRunable = new ProposeAnimationStarter(this);
	/** Main-thread handler for the delayed flash animation start. */
	private final android.os.Handler actionHandler = new android.os.Handler();

	/**
	 * Package-level static forwarder to findPropById; it adds no logic of its own, and the other
	 * access methods below follow the same pattern.
	 */
	static MarryProps accessFindPropById(ProposeActivity activity, ArrayList list, String id) {
		return activity.findPropById(list, id);
	}

	static void accessSetCategorySelection(ProposeActivity activity, String id) {
		activity.setCategorySelection(id);
	}

	static void accessSetStyleProps(ProposeActivity activity, ArrayList list) {
		activity.setStyleProps(list);
	}

	static void accessShowWeddingBackground(ProposeActivity activity, int value) {
		activity.showWeddingBackground(value);
	}

	static void accessSetRobeProps(ProposeActivity activity, ArrayList list) {
		activity.setRobeProps(list);
	}

	static void accessSetRingProps(ProposeActivity activity, ArrayList list) {
		activity.setRingProps(list);
	}

	static void accessSetBackgroundProps(ProposeActivity activity, ArrayList list) {
		activity.setBackgroundProps(list);
	}

	static void accessSetCenliProps(ProposeActivity activity, ArrayList list) {
		activity.setCenliProps(list);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		App.registerActivity(this, "ProposeActivity");
		setContentRes(R.layout.propose_activity);
		this.loadBitmapDrawable();
		setBackground(R.id.parents, this.background);

		// Reads the intent extras and binds every view. It must run before any call that touches
		// the fields it sets, including the listener wiring in bindClickListeners.
		this.initViews();

		moneyBanner = (MoneyBannerView) findViewById(R.id.money_banner);
		// This runs after initViews has looked up titleTxt and saveBtn; moving it
		// earlier would act on null views.
		initTitleBar();
		bindClickListeners();
		registerResultReceiver();
		// The editing path is used only when this screen is not opened for an existing proposal
		// ("productPro") and the current user's marriage status is 0. Otherwise the existing
		// wedding details are fetched and shown read-only. showActionLayout applies the
		// same test to the layout, so the two conditions must stay in step.
		if (!isProductPro
				&& App.myVcard.getRelation().getMarStatus() == 0) {
			loadPropsList();
			showView(saveBtn);
		} else {
			loadWeddingDetails();
		}
		showActionLayout();
		this.scheduleFlashAnimation();

		this.findViewById(R.id.parents).setOnClickListener(
				new ProposeClickListener(this));
		enableSldFinish(false);
	}

	/**
	 * The avatar loads from the "avatar" extra only when it is non-empty; a later details response
	 * replaces it with the other party's avatar. The cenli button gets its listener here rather
	 * than in bindClickListeners.
	 */
	private void initViews() {
		this.jid = this.getIntent().getStringExtra("jid");
		this.isProductPro = getIntent()
				.getBooleanExtra("productPro", false);
		this.marJid = getIntent().getStringExtra("marJid");
		this.avatar_url = getIntent().getStringExtra("avatar");

		this.findViewById(R.id.select_cenli).setOnClickListener(this);
		this.backBtn = (ImageButton) this.findViewById(R.id.view_back);
		this.saveBtn = (ImageButton) this.findViewById(R.id.btn_edit_or_save);
		this.titleTxt = (TextView) this.findViewById(R.id.title);
		this.avatarImg = (NetworkedCacheableImageView) this
				.findViewById(R.id.avatar);
		this.algallery = (MyGridView) this.findViewById(R.id.algallery);
		this.wedding_style_bt = (TextView) this
				.findViewById(R.id.wedding_style);
		this.select_robe_button = (TextView) this
				.findViewById(R.id.select_robe);
		this.select_ring_button = (TextView) this
				.findViewById(R.id.select_ring);
		this.select_cenli_button = (TextView) this
				.findViewById(R.id.select_cenli);
		this.wedding_background_button = (TextView) this.findViewById(R.id.wedding_background);
		this.setting_propose_layout = (RelativeLayout) this
				.findViewById(R.id.setting_propose);
		this.ring_img = (NetworkedCacheableImageView) this
				.findViewById(R.id.ring_img);
		this.cenli_img = (NetworkedCacheableImageView) this
				.findViewById(R.id.cenli_img);

		this.womain_icon = (ImageView) this.findViewById(R.id.womain_icon);
		this.main_icon = (ImageView) this.findViewById(R.id.main_icon);

		// The adapter holds marryPropsList itself, so the toggle methods mutate that same list in
		// place and then call notifyDataSetChanged instead of creating a new adapter.
		marryPropsAdapter = new MarryPropsAdapter(marryPropsList);
		marryPropsAdapter.setRecyleTag("ProposeActivity");
		algallery.setAdapter(marryPropsAdapter);
		this.marryPropsAdapter.notifyDataSetChanged();

		this.refuse = (TextView) this.findViewById(R.id.refuse);
		this.accepted = (TextView) this.findViewById(R.id.accepted);
		this.wait_product = (TextView) this.findViewById(R.id.wait_product);
		this.weddingSpecialText = (TextView) this.findViewById(R.id.marry_specia);
		this.content = (TextView) this.findViewById(R.id.content);
		if (!StringUtil.isEmpty(avatar_url)) {

			this.avatarImg.loadImage(
					App.getBareFileId(avatar_url), false, 100, "ProposeActivity");
		}
	}

	@Override
	public void loadBitmapDrawable() {
		super.loadBitmapDrawable();
		this.background = BitmapUtil
				.createBitmapDrawable(R.drawable.married_bg2);
	}

	@Override
	public void destroyBitmapDrawable() {
		// Only the drawable currently held in background is recycled.
		super.destroyBitmapDrawable();
		BitmapRecycler.recycle(background);
	}

	private void scheduleFlashAnimation() {
		// The special layout becomes visible at once, while the flash runnable starts 625 ms later
		// on the main-thread handler.
		this.showById(R.id.special_layout);
		this.actionHandler.postDelayed(this.mFlashMarryRunable, 625L);

	}

	private void initTitleBar() {

		setTextView(titleTxt, getString(R.string.string_propose));
		// Gives the title bar a translucent black tint with alpha 0x33.
		setBackground(R.id.title_bar, new ColorDrawable(Color.parseColor("#33000000")));
		setBackgroundRes(saveBtn, R.drawable.toolbar_button_defaults);
	}

	private void bindClickListeners() {
		this.setViewOnclickListener(backBtn, this);
		this.setViewOnclickListener(saveBtn, this);
		this.setViewOnclickListener(wedding_style_bt, this);
		this.setViewOnclickListener(select_robe_button, this);
		this.setViewOnclickListener(select_ring_button, this);
		this.setViewOnclickListener(wedding_background_button, this);
		this.setViewOnclickListener(refuse, this);
		this.setViewOnclickListener(accepted, this);
		this.setViewOnclickListener(wait_product, this);
		this.setViewOnclickListener(weddingSpecialText, this);

		algallery.setOnItemClickListener(new ProposePropsItemClickListener(this));
	}

	/**
	 * Maps a parsed background id to a drawable. For example, "502" parses to 502 and selects
	 * married_bg3, and "503" selects married_bg2. A missing or unparseable id parses to 0 and,
	 * like any other value, falls to married_bg1.
	 */
	void showWeddingBackground(int value) {
		switch (value) {
		case 502:
			this.background = BitmapUtil
					.createBitmapDrawable(R.drawable.married_bg3);
			setBackground(R.id.parents, this.background);
			break;
		case 503:
			this.background = BitmapUtil
					.createBitmapDrawable(R.drawable.married_bg2);
			setBackground(R.id.parents, this.background);
			break;
		default:
			this.background = BitmapUtil
					.createBitmapDrawable(R.drawable.married_bg1);
			setBackground(R.id.parents, this.background);
			break;
		}
	}

	/**
	 * The content view is visible only while the style category is active. Values 101, 102 and 103
	 * pick the normal, better and best special strings; any other value leaves both texts
	 * unchanged.
	 */
	final void showWeddingStyle(int value, String result) {
		if (isStyle) {
			this.content.setVisibility(View.VISIBLE);
		} else {
			this.content.setVisibility(View.GONE);
		}

		switch (value) {
		case 101:
			setTextView(weddingSpecialText, DataUtils
					.getVerString(getString(R.string.string_normal_wedding_special)));
			this.content.setText(Html.fromHtml(result));
			break;
		case 102:
			setTextView(weddingSpecialText, DataUtils
					.getVerString(getString(R.string.string_better_wedding_special)));
			this.content.setText(Html.fromHtml(result));
			break;
		case 103:
			setTextView(weddingSpecialText, DataUtils
					.getVerString(getString(R.string.string_best_wedding_special)));
			this.content.setText(Html.fromHtml(result));
			break;
		}
	}

	/**
	 * Value 201 selects the "2" variants of the woman and man images and 202 the plain ones; any
	 * other value keeps whatever images are already set.
	 */
	final void showMarryImages(int value) {
		switch (value) {
		case 201:
			womain_icon.setImageResource(R.drawable.flash_marry_woman2);
			main_icon.setImageResource(R.drawable.flash_marry_man2);
			break;
		case 202:
			womain_icon.setImageResource(R.drawable.flash_marry_woman);
			main_icon.setImageResource(R.drawable.flash_marry_man);
			break;
		}
	}

	private TextView content;

	/**
	 * Sums the price of the checked prop in the style, robe, ring and cenli lists, splitting it by
	 * money type into gold (type 0) or diamond (any other type). A discount of "0" uses getPrice;
	 * any other discount uses getCurprice. For example, a checked style prop with discount "0",
	 * type 0 and price "500", plus a checked robe prop with discount "5", type 1 and curprice
	 * "120", gives gold 500 and diamond 120. Unparseable prices count as 0.
	 */
	private void computeMoneyTotals() {
		moneyGold = 0;
		moneyDiamond = 0;
		for (MarryProps m : styleProps) {
			if (m.isChecked()) {
				if (m.getDiscount().equals("0")) {
					if (m.getMoneyType() == 0) {
						moneyGold += NumberParseUtil
								.parseLongWithFallback(m.getPrice(), 0);
					} else {
						moneyDiamond += NumberParseUtil
								.parseLongWithFallback(m.getPrice(), 0);
					}
				} else {
					if (m.getMoneyType() == 0) {
						moneyGold += NumberParseUtil.parseLongWithFallback(
								m.getCurprice(), 0);
					} else {
						moneyDiamond += NumberParseUtil.parseLongWithFallback(
								m.getCurprice(), 0);
					}
				}
				// The break ends the scan at the first checked prop, so each list contributes at
				// most one price.
				break;
			}
		}
		for (MarryProps m : robeProps) {
			if (m.isChecked()) {
				if (m.getDiscount().equals("0")) {
					if (m.getMoneyType() == 0) {
						moneyGold += NumberParseUtil
								.parseLongWithFallback(m.getPrice(), 0);
					} else {
						moneyDiamond += NumberParseUtil
								.parseLongWithFallback(m.getPrice(), 0);
					}
				} else {
					if (m.getMoneyType() == 0) {
						moneyGold += NumberParseUtil.parseLongWithFallback(
								m.getCurprice(), 0);
					} else {
						moneyDiamond += NumberParseUtil.parseLongWithFallback(
								m.getCurprice(), 0);
					}
				}
				break;
			}
		}
		for (MarryProps m : ringProps) {
			if (m.isChecked()) {
				if (m.getDiscount().equals("0")) {
					if (m.getMoneyType() == 0) {
						moneyGold += NumberParseUtil
								.parseLongWithFallback(m.getPrice(), 0);
					} else {
						moneyDiamond += NumberParseUtil
								.parseLongWithFallback(m.getPrice(), 0);
					}
				} else {
					if (m.getMoneyType() == 0) {
						moneyGold += NumberParseUtil.parseLongWithFallback(
								m.getCurprice(), 0);
					} else {
						moneyDiamond += NumberParseUtil.parseLongWithFallback(
								m.getCurprice(), 0);
					}
				}
				break;
			}
		}
		for (MarryProps m : cenliProps) {
			if (m.isChecked()) {
				if (m.getDiscount().equals("0")) {
					if (m.getMoneyType() == 0) {
						moneyGold += NumberParseUtil
								.parseLongWithFallback(m.getPrice(), 0);
					} else {
						moneyDiamond += NumberParseUtil
								.parseLongWithFallback(m.getPrice(), 0);
					}
				} else {
					if (m.getMoneyType() == 0) {
						moneyGold += NumberParseUtil.parseLongWithFallback(
								m.getCurprice(), 0);
					} else {
						moneyDiamond += NumberParseUtil.parseLongWithFallback(
								m.getCurprice(), 0);
					}
				}
				break;
			}
		}
	}

	/**
	 * Uses the same editing test as onCreate. Editing mode shows the bottom bar; otherwise the
	 * settings panel and bottom bar are hidden and the product_propose area is shown.
	 */
	private void showActionLayout() {

		if (!isProductPro
				&& App.myVcard.getRelation().getMarStatus() == 0) {
			showById(R.id.botton_layout);
			goneById(R.id.product_propose);
		} else {
			goneView(setting_propose_layout);
			goneById(R.id.botton_layout);
			showById(R.id.product_propose);
		}
	}

	/**
	 * Only props currently in marryPropsList are unchecked. They are the same objects held by the
	 * category list they were copied from, so that category's stored checked state is cleared as
	 * well.
	 */
	final void clearChecked() {
		for (MarryProps m : marryPropsList) {
			m.setChecked(false);
		}
	}

	// Stores the chosen prop id for the current category
	void setCategorySelection(String id) {
		switch (category) {
		case 1:
			styleId = id;
			break;
		case 2:
			robeId = id;
			break;
		case 3:
			ringId = id;
			break;
		case 4:
			backgroundId = id;
			break;
		case 5:
			cenliId = id;
			break;
		default:
			break;
		}
	}

	/**
	 * Nothing happens, and no progress indicator appears, when App.isSendDataEnable is false. The
	 * receiver registered in onCreate listens for the props-list result action.
	 */
	private void loadPropsList() {
		if (App.isSendDataEnable()) {
			this.showLoadingProgress();
			new ProposeRequestPropsTask(this).execute("");
		}
	}

	/**
	 * Both jid and marJid are required; if either is empty, no request is sent and no loading
	 * progress is shown.
	 */
	private void loadWeddingDetails() {
		if (App.isSendDataEnable()) {
			if (!StringUtil.isEmpty(jid)
					&& !StringUtil.isEmpty(marJid)) {
				this.showLoadingProgress();
				new ProposeDetailTask2(this).execute("");
			}
		}
	}

	/**
	 * Starts the submit task only when sending is enabled; handleReuqestJiehun later dismisses the
	 * progress shown here.
	 */
	final void submitPropose() {
		if (App.isSendDataEnable()) {
			this.showLoadingProgress();

			new ProposeSubmitTask(this).execute("");

		}
	}

	/**
	 * handleResponseQiuHun dismisses the progress shown here once the refuse result arrives.
	 */
	final void refusePropose() {
		if (App.isSendDataEnable()) {
			this.showLoadingProgress();
			new ProposeRefuseTask(this).execute("");
		}
	}

	@Override
	public void onClick(View v) {
		// Every listener bound in bindClickListeners and initViews lands here and is told apart by
		// view id.
		switch (v.getId()) {
		case R.id.view_back:
			this.finish();
			break;
		case R.id.btn_edit_or_save:
			// showSaveDialog only reads moneyGold and moneyDiamond, so the totals must be computed
			// first or the dialog shows stale or zero amounts.
			computeMoneyTotals();
			this.showSaveDialog();
			break;
		case R.id.refuse:
			this.showRefuseDialog();
			break;
		case R.id.accepted:
			this.openEditOath();
			break;
		case R.id.wait_product:
			// A global marriage status of 6 or 4 opens MarryActivity, and any other status opens
			// the ceremony-arrangement screen. For example, a details response with state 6 sets
			// the status to 6, so the next tap here opens MarryActivity.
			if (App.myVcard.getRelation().getMarStatus() != 6
					&& App.myVcard.getRelation().getMarStatus() != 4) {
				this.openWeddingCerArrange();
			} else {
				this.openMarryActivity();
			}
			break;
		case R.id.wedding_style:
			this.selectCategory(1);
			break;
		case R.id.wedding_background:
			this.selectCategory(4);
			break;
		case R.id.select_robe:
			this.selectCategory(2);
			break;
		case R.id.select_ring:
			this.selectCategory(3);
			break;
		case R.id.select_cenli:
			this.selectCategory(5);
			break;
		case R.id.marry_specia:
			// Collapsing hides mScroll and resumes the animation if it exists and is stopped;
			// expanding shows mScroll and stops a running animation.
			if (isExpand) {
				this.goneById(R.id.mScroll);
				if (this.flashAnimation != null && !this.flashAnimation.isRunning()) {
					this.flashAnimation.start();
				}
				isExpand = false;
			} else {
				this.showById(R.id.mScroll);
				if (this.flashAnimation != null && this.flashAnimation.isRunning()) {
					this.flashAnimation.stop();
				}
				isExpand = true;
			}
			break;
		default:
			break;
		}
	}

	/**
	 * Reads user and other, so it depends on a prior details response with code 0.
	 */
	private void openWeddingCerArrange() {

		Intent it = new Intent(this, WeddingCerArrangeActivity.class);
		it.putExtra("jid", user.getJid());
		it.putExtra("otherJid", other.getJid());
		this.startMyActivity(it);
	}

	private void openMarryActivity() {
		Intent intent = new Intent(this, MarryActivity.class);
		intent.putExtra("jid", user.getJid());
		intent.putExtra("other", other.getJid());
		this.startMyActivity(intent);
	}

	/**
	 * Passes every part of marryInfo to the oath editor and then finishes, so pressing back from
	 * the editor does not return to this screen.
	 */
	private void openEditOath() {
		Intent it = new Intent(this, EditWeddingOathActivity.class);
		it.putExtra("u", this.user);
		it.putExtra("style", this.marryInfo.getStyle());
		it.putExtra("robe", this.marryInfo.getRobe());
		it.putExtra("ring", this.marryInfo.getRing());
		it.putExtra("background", this.marryInfo.getBack());
		it.putExtra("gift", this.marryInfo.getGift());
		this.startMyActivity(it);
		this.finish();
	}

	/**
	 * Tapping the active category's button again goes through the toggle's clearSelection branch
	 * and closes the panel. The content view is then synced to isStyle either way.
	 */
	private void selectCategory(int category) {
		switch (category) {
		case 1:
			toggleStyle();
			break;
		case 2:
			toggleRobe();
			break;
		case 3:
			toggleRing();
			break;
		case 4:
			toggleBackground();
			break;
		case 5:
			toggleCenli();
			break;
		}
		if (isStyle) {
			this.content.setVisibility(View.VISIBLE);
		} else {
			this.content.setVisibility(View.GONE);
		}
	}

	/**
	 * Follows the same pattern as the other toggles. If cenli is already active it clears
	 * everything; otherwise it marks only this button selected, swaps the cenli props into the
	 * adapter list, shows the settings panel and the bottom bar, and sets category and the flags.
	 */
	private void toggleCenli() {
		if (isCenli) {
			clearSelection();
		} else {
			wedding_style_bt.setSelected(false);
			select_robe_button.setSelected(false);
			select_ring_button.setSelected(false);
			wedding_background_button.setSelected(false);
			select_cenli_button.setSelected(true);

			marryPropsList.clear();
			marryPropsList.addAll(cenliProps);
			marryPropsAdapter.notifyDataSetChanged();

			showView(setting_propose_layout);

			showById(R.id.botton_layout);

			category = 5;
			isStyle = false;
			isRobe = false;
			isRing = false;
			isBackground = false;
			isCenli = true;
		}
	}

	/**
	 * Hides the settings panel but leaves the bottom bar visible, and resets category to 0 so
	 * setCategorySelection ignores further ids.
	 */
	final void clearSelection() {
		wedding_style_bt.setSelected(false);
		select_robe_button.setSelected(false);
		select_ring_button.setSelected(false);
		wedding_background_button.setSelected(false);
		select_cenli_button.setSelected(false);
		isStyle = false;
		isRobe = false;
		isRing = false;
		isBackground = false;
		isCenli = false;
		category = 0;
		goneView(setting_propose_layout);
	}

	/**
	 * Same pattern as toggleCenli, for the style category (category 1).
	 */
	private void toggleStyle() {
		if (isStyle) {
			clearSelection();
		} else {
			wedding_style_bt.setSelected(true);
			select_robe_button.setSelected(false);
			select_ring_button.setSelected(false);
			wedding_background_button.setSelected(false);
			select_cenli_button.setSelected(false);

			marryPropsList.clear();
			marryPropsList.addAll(styleProps);
			marryPropsAdapter.notifyDataSetChanged();

			showView(setting_propose_layout);

			showById(R.id.botton_layout);

			category = 1;
			isStyle = true;
			isRobe = false;
			isRing = false;
			isBackground = false;
			isCenli = false;
		}
	}

	/**
	 * Same pattern as toggleCenli, for the robe category (category 2).
	 */
	private void toggleRobe() {
		if (isRobe) {
			clearSelection();
		} else {
			wedding_style_bt.setSelected(false);
			select_robe_button.setSelected(true);
			select_ring_button.setSelected(false);
			wedding_background_button.setSelected(false);
			select_cenli_button.setSelected(false);

			marryPropsList.clear();
			marryPropsList.addAll(robeProps);
			marryPropsAdapter.notifyDataSetChanged();

			showView(setting_propose_layout);
			showById(R.id.botton_layout);

			category = 2;
			isRobe = true;
			isStyle = false;
			isRing = false;
			isBackground = false;
			isCenli = false;

		}

	}

	/**
	 * Same pattern as toggleCenli, for the ring category (category 3).
	 */
	private void toggleRing() {
		if (isRing) {
			clearSelection();
		} else {
			wedding_style_bt.setSelected(false);
			select_robe_button.setSelected(false);
			select_ring_button.setSelected(true);
			wedding_background_button.setSelected(false);
			select_cenli_button.setSelected(false);

			marryPropsList.clear();
			marryPropsList.addAll(ringProps);
			marryPropsAdapter.notifyDataSetChanged();

			showView(setting_propose_layout);
			showById(R.id.botton_layout);

			category = 3;
			isStyle = false;
			isRobe = false;
			isRing = true;
			isBackground = false;
			isCenli = false;
		}
	}

	/**
	 * Same pattern as toggleCenli, for the background category (category 4).
	 */
	private void toggleBackground() {
		if (isBackground) {
			clearSelection();
		} else {
			wedding_style_bt.setSelected(false);
			select_robe_button.setSelected(false);
			select_ring_button.setSelected(false);
			wedding_background_button.setSelected(true);
			select_cenli_button.setSelected(false);

			marryPropsList.clear();
			marryPropsList.addAll(backgroundProps);
			marryPropsAdapter.notifyDataSetChanged();

			showView(setting_propose_layout);

			showById(R.id.botton_layout);

			category = 4;
			isStyle = false;
			isRobe = false;
			isRing = false;
			isBackground = true;
			isCenli = false;

		}
	}

	private void showSaveDialog() {
		String messageFormat = getString(R.string.string_request_propose_message);
		// The format string receives gold first and diamond second; with the totals from the
		// computeMoneyTotals example, that is 500 then 120.
		String message = String.format(messageFormat, moneyGold, moneyDiamond);
		AlertDialogCreator ad = AlertDialogCreator
				.createTwoButtonNormalDialog(this, false);
		ad.setTitle(getString(R.string.string_request_propose));
		ad.setMessage(message);
		// Only the left button gets a callback, and that callback is proposeListener.
		ad.setLeftKeyListener(proposeListener);
		ad.showDialog();
	}

	private void showRefuseDialog() {
		String messageFormat = getString(R.string.string_refuse_propose_dialog_content);
		// Reads user's nickname, so a refuse tap before the details response has set user would
		// fail here.
		String message = String.format(messageFormat, user.getNick());
		AlertDialogCreator ad = AlertDialogCreator
				.createTwoButtonNormalDialog(this, false);
		ad.setTitle(getString(R.string.string_reject));
		ad.setMessage(message);
		ad.setLeftKeyListener(rejectListener);
		ad.showDialog();
	}

	private DialogCallback rejectListener = new ProposeDialogCallback2(this);

	private DialogCallback proposeListener = new ProposeDialogCallback(this);

	private DialogCallback proposeFailListener = new ProposeWalletDialogCallback(this);

	/**
	 * Shown for submit result 108. The left button is relabelled as recharge and wired to
	 * proposeFailListener.
	 */
	private void showProposeFailDialog() {
		String message = getString(R.string.string_request_propose_fail_message);
		AlertDialogCreator ad = AlertDialogCreator
				.createTwoButtonNormalDialog(this, false);
		ad.setTitle(getString(R.string.string_request_propose_fail));
		ad.setMessage(message);
		ad.setLeftButtonName(getString(R.string.chat_main_services_item_name_recharge));
		ad.setLeftKeyListener(proposeFailListener);
		ad.showDialog();
	}

	private void showProposeSuccessDialog() {
		String message = getString(R.string.string_success_request_propose_apply);
		AlertDialogCreator ad = AlertDialogCreator
				.createOneButtonNormalDialog(this, false);
		ad.setTitle(getString(R.string.string_propose_success_text));
		ad.setMessage(message);
		ad.showDialog();
	}

	/**
	 * Shows a one-action dialog with a "got it" left button whose listener dismisses this dialog;
	 * callers pass in the detail text.
	 */
	private void showFailDialog(String detailErrorStr) {
		AlertDialogUtil adu = new AlertDialogUtil(this, false, false,
				getString(R.string.string_request_propose_fail),
				detailErrorStr);
		adu.setLeftButtonName(getString(R.string.dialog_know));
		adu.setLeftKeyListener(new ProposeDismissClickListener(this, adu));
		adu.setRightButtonName("");
		adu.showDialog();
	}

	private void showOtherSideMarryDialog() {
		String message = getString(R.string.string_newfriendinfo_other_side_marry_content);
		AlertDialogCreator ad = AlertDialogCreator
				.createTwoButtonNormalDialog(this, false);
		ad.setTitle(getString(R.string.string_request_propose_fail));
		ad.setMessage(message);
		ad.showDialog();
	}

	private void showMeMarryDialog() {
		String message = getString(R.string.string_newfriendinfo_me_marry_content);
		AlertDialogUtil adu = new AlertDialogUtil(this, false, false,
				getString(R.string.string_request_propose_fail), message);
		adu.setLeftButtonName(getString(R.string.dialog_know));
		adu.setLeftKeyListener(new ProposeDismissClickListener(this, adu));
		adu.setRightButtonName("");
		adu.showDialog();
	}

	private void showProtectingDialog() {
		String message = getString(R.string.string_newfriendinfo_protecting_content);
		AlertDialogCreator ad = AlertDialogCreator
				.createOneButtonNormalDialog(this, false);
		ad.setTitle(getString(R.string.string_made_sincerity_stone));
		ad.setMessage(message);
		ad.showDialog();
	}

	/**
	 * Image getter for HTML text; its behaviour lives in ProposeImageGetter.
	 */
	private Html.ImageGetter imgGetter = new ProposeImageGetter(this);

	@Override
	public void finish() {
		// finish and myNoTranstionFinish both unregister the receiver. The try/catch in
		// unregisterResultReceiver absorbs the IllegalArgumentException Android throws when the
		// receiver is already unregistered.
		unregisterResultReceiver();
		App.unregisterActivity(this);
		super.finish();
	}

	@Override
	public void myNoTranstionFinish() {
		unregisterResultReceiver();
		App.unregisterActivity(this);
		super.myNoTranstionFinish();
	}

	@Override
	protected void onDestroy() {
		// Stops and releases the flash animation and cancels the pending flash runnable, so
		// neither outlives the activity.
		this.destroyBitmapDrawable();
		if (this.flashAnimation != null) {
			this.flashAnimation.stop();
			this.flashAnimation = null;
		}
		this.actionHandler.removeCallbacks(mFlashMarryRunable);
		super.onDestroy();
	}

	private void registerResultReceiver() {
		final IntentFilter newMsgIntentFilter = new IntentFilter();
		newMsgIntentFilter
				.addAction(Events.NOTIFY_UI_GET_MARRY_PROPS_LIST_RESULT);
		// The filter holds only the props-list result action, so no other broadcast reaches this
		// receiver.
		registerReceiver(resultRecive, newMsgIntentFilter);
	}

	private void unregisterResultReceiver() {
		try {
			unregisterReceiver(resultRecive);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private BroadcastReceiver resultRecive = new ProposePropsReceiver(this);

	ArrayList<MarryProps> ringProps = new ArrayList<MarryProps>();
	ArrayList<MarryProps> cenliProps = new ArrayList<MarryProps>();
	ArrayList<MarryProps> backgroundProps = new ArrayList<MarryProps>();
	ArrayList<MarryProps> styleProps = new ArrayList<MarryProps>();
	ArrayList<MarryProps> robeProps = new ArrayList<MarryProps>();

	void setStyleProps(ArrayList<MarryProps> marryProps) {
		styleProps.clear();
		styleProps.addAll(marryProps);
	}

	void setRobeProps(ArrayList<MarryProps> marryProps) {
		robeProps.clear();
		robeProps.addAll(marryProps);
	}

	void setRingProps(ArrayList<MarryProps> marryProps) {
		ringProps.clear();
		ringProps.addAll(marryProps);
	}

	void setBackgroundProps(ArrayList<MarryProps> marryProps) {
		backgroundProps.clear();
		backgroundProps.addAll(marryProps);
	}

	void setCenliProps(ArrayList<MarryProps> marryProps) {
		cenliProps.clear();
		cenliProps.addAll(marryProps);
	}

	@Override
	public void handleResponseQiuHun(ALXmppEvent event) {
		super.handleResponseQiuHun(event);
		this.dismissLoadingProgress();
		int ret = event.getIntData();
		switch (ret) {
		case 0:
			this.finish();
			break;
		case 101:
			ToastUtil2.getInstance().showCenterToast(
					getString(R.string.string_response_time_out));
			break;
		case 102:
			this.showOtherSideMarryDialog();
			break;
		case 103:
			this.showMeMarryDialog();
			break;
		case 104:
			ToastUtil2
					.getInstance()
					.showCenterToast(
							getString(R.string.string_other_side_recepted_other_propose));
			break;
		case 105:
			ToastUtil2
					.getInstance()
					.showCenterToast(
							getString(R.string.string_me_recepted_other_propose));
			break;
		case 106:
			this.showFailDialog(getString(R.string.string_newfriendinfo_in_black_list_propose));
			break;
		case 107:
			ToastUtil2.getInstance().showCenterToast(
					getString(R.string.string_other_side_in_my_black_list_not_allow_agree));
			break;
		case 999:
			ToastUtil2.getInstance().showCenterToast(
					getString(R.string.string_other_error_toast));
			break;
		}
	}

	@Override
	public void handleReuqestWedDetailsInfo(ALXmppEvent event) {
		super.handleReuqestWedDetailsInfo(event);
		this.dismissLoadingProgress();
		int ret = event.getIntData();
		switch (ret) {
		case 0:
			user = (User) event.getData();
			other = (User) event.getData1();

			marryInfo = (MarryInfo) event.getData2();
			// A null info or state 0 stops here, so the special layout stays visible and no props
			// or avatar from this response are shown.
			if (marryInfo == null || marryInfo.getState() == 0) {
				break;
			}
			this.goneById(R.id.special_layout);

			switch (marryInfo.getState()) {
			case 1:
				goneView(setting_propose_layout);
				goneById(R.id.botton_layout);
				showById(R.id.product_propose);

				// When the stored applicant is the current user, only a disabled waiting button
				// appears. Otherwise the refuse and accept buttons are offered.
				if (user.getJid().equals(App.myVcard.getJid())) {
					showById(R.id.wait_product);

					goneById(R.id.refuse);
					goneById(R.id.accepted);

					setBackgroundRes(wait_product,
							R.drawable.botton_unopened_big);
					setTextView(
							wait_product,
							getString(R.string.string_newfriendinfo_propose_wait_product));
					wait_product.setTextColor(getResources().getColor(
							R.color.new_tab_unchecked));
					wait_product.setEnabled(false);

				} else {
					// 收到别人的结婚申请 处理结婚申请同意或者拒绝的选项
					showById(R.id.refuse);
					showById(R.id.accepted);
					goneById(R.id.wait_product);
				}

				break;
			case 2:
				goneView(setting_propose_layout);

				goneById(R.id.botton_layout);
				showById(R.id.product_propose);

				// States 2 and 6 both turn wait_product into an enabled ceremony button; its
				// onClick target depends on the global marriage status.
				showById(R.id.wait_product);
				setBackgroundRes(wait_product, R.drawable.yellow_button_selector);
				setTextView(wait_product,
						getString(R.string.string_wedding_cer));
				wait_product.setTextColor(Color.parseColor("#ffffff"));
				wait_product.setEnabled(true);
				break;

			case 6:
				goneView(setting_propose_layout);
				goneById(R.id.botton_layout);
				showById(R.id.product_propose);

				showById(R.id.wait_product);
				setBackgroundRes(wait_product, R.drawable.yellow_button_selector);
				setTextView(wait_product,
						getString(R.string.string_wedding_cer));
				wait_product.setTextColor(Color.parseColor("#ffffff"));
				wait_product.setEnabled(true);

				// Writing 6 into the shared relation makes a later wait_product tap open
				// MarryActivity instead of the arrangement screen.
				App.myVcard.getRelation().setMarStatus(6);
				break;
			}

			String result = "";
			if (marryInfo.getStyle() != null) {
				// An id that is missing or does not parse becomes 0, which matches none of
				// showWeddingStyle's cases.
				int style = NumberParseUtil.parseIntOrDefault(marryInfo
						.getStyle().getId(), 0);
				showWeddingStyle(style, result);
			}

			if (marryInfo.getRobe() != null) {
				int robeId = NumberParseUtil.parseIntOrDefault(marryInfo
						.getRobe().getId(), 0);
				showMarryImages(robeId);
			}

			if (marryInfo.getRing() != null) {
				ring_img.loadImageWithOptions(marryInfo.getRing().getPic(),
						false, 10f, "", false, true);
			}

			if (marryInfo.getBack() != null) {
				int background = NumberParseUtil.parseIntOrDefault(marryInfo
						.getBack().getId(), 0);
				showWeddingBackground(background);
			}

			if (marryInfo.getGift() != null) {
				cenli_img.loadImageWithOptions(marryInfo.getGift().getPic(),
						false, 10f, "", false, true);
			}

			// The avatar always shows the counterpart: the other user when the current user is the
			// applicant, otherwise the applicant.
			if (App.myVcard.getJid().equals(user.getJid())) {
				avatarImg.loadImage(App.getBareFileId(other.getmAvatar()),
						false, 100, "ProposeActivity");
			} else {
				avatarImg.loadImage(App.getBareFileId(user.getmAvatar()),
						false, 100, "ProposeActivity");
			}

			break;
		case 101:
			ToastUtil2.getInstance().showCenterToast(
					getString(R.string.string_propose_request_fail));
			break;
		case 102:
			ToastUtil2.getInstance().showCenterToast(
					getString(R.string.string_this_wedding_no_exits));
			break;
		case 999:
			ToastUtil2.getInstance().showCenterToast(
					getString(R.string.string_other_error_toast));
			break;
		}
	}

	@Override
	public void handleReuqestJiehun(ALXmppEvent event) {
		super.handleReuqestJiehun(event);
		this.dismissLoadingProgress();
		int ret = event.getIntData();
		switch (ret) {
		case 0:
			MarryInfo info = (MarryInfo) event.getData();
			if (info != null) {
				// Marks the current user as the applicant with status 1.
				App.myVcard.getRelation().setMarStatus(1);
				App.myVcard.getRelation().setApplicant(App.myVcard.getJid());
				// The lover jid and marry id are written only when none is stored yet, and a marry
				// id of "0" also counts as none.
				if (StringUtil.isEmpty(App.myVcard.getRelation().getLoverJid())) {
					App.myVcard.getRelation().setLoverJid(info.getLoverJid());
				}
				if (StringUtil.isEmpty(App.myVcard.getRelation().getMarryId())
						|| App.myVcard.getRelation().getMarryId().equals("0")) {
					App.myVcard.getRelation().setMarryId(info.getMarryId());
				}
				// 申请成功 锁住界面只能查看
				this.showProposeSuccessDialog();
				goneView(setting_propose_layout);
				goneById(R.id.botton_layout);
				goneView(saveBtn);

				showById(R.id.product_propose);

				showView(wait_product);
				setBackgroundRes(wait_product, R.drawable.botton_unopened_big);
				setTextView(wait_product,
						getString(R.string.string_newfriendinfo_propose_wait_product));
				wait_product.setTextColor(getResources().getColor(
						R.color.new_tab_unchecked));
				wait_product.setEnabled(false);
				// Hiding the special layout here matches what the details handler does for any
				// non-zero state.
				goneById(R.id.special_layout);
			}
			break;
		case 101:
			ToastUtil2.getInstance().showCenterToast(
					getString(R.string.string_not_allow_marry_with_self));
			break;
		case 102:
			ToastUtil2.getInstance().showCenterToast(
					getString(R.string.string_marry_object_must_is_heterosexual));
			break;
		case 103:
			this.showOtherSideMarryDialog();
			break;
		case 104:
			this.showMeMarryDialog();
			break;
		case 105:
			ToastUtil2
					.getInstance()
					.showCenterToast(
							getString(R.string.string_other_has_agree_other_user_propose));
			break;
		case 106:
			ToastUtil2
					.getInstance()
					.showCenterToast(
							getString(R.string.string_me_has_agree_other_user_propose));
			break;
		case 107:
			this.showProtectingDialog();
			break;
		case 108:
			this.showProposeFailDialog();
			break;
		case 109:
			this.showFailDialog(getString(R.string.string_newfriendinfo_me_in_black_list_propose));
			break;
		case 110:
			this.showFailDialog(getString(R.string.string_newfriendinfo_other_side_in_my_black_list));
			break;
		case 111:
			ToastUtil2
					.getInstance()
					.showCenterToast(
							getString(R.string.string_same_time_allow_to_one_user_propose));
			break;
		case 112:
			ToastUtil2.getInstance().showCenterToast(
					getString(R.string.string_propose_intimate_no_enough));
			break;
		case 113:
			ToastUtil2.getInstance().showCenterToast(
					getString(R.string.string_the_intimate_value_not_enough));
			break;
		case 998:
			ToastUtil2.getInstance().showCenterToast(
					getString(R.string.string_param_error));
			break;
		case 999:
			ToastUtil2.getInstance().showCenterToast(
					getString(R.string.string_other_error_toast));
			break;
		}
	}

	/**
	 * Returns the first prop whose id equals the given id. When none matches it falls back to the
	 * first element, so the list must not be empty; an id that appears more than once resolves to
	 * its first occurrence.
	 */
	MarryProps findPropById(ArrayList<MarryProps> props, String id) {
		for (MarryProps m : props) {
			if (m.getId().equals(id)) {
				return m;
			}
		}
		return props.get(0);
	}
}
