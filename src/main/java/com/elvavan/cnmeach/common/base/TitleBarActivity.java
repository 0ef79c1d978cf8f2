/*
 * Base activity that wraps each screen in a shared title bar, with left and right buttons in text
 * or image form, a center title, badge counters, an animated notice strip and a swipe-to-finish
 * root layout. onCreate inflates the base layout, looks up every view, picks image buttons with
 * the list icon as the default, and registers one broadcast receiver for app events. Subclasses
 * then call setBaseConfig and addContentLayout. The left and right image flags decide which of
 * each pair of views the setters touch, and the badge-enable flags only ever go from true to
 * false. The activity also routes back presses and turns camera, gallery, crop and contact-pick
 * results into onImagePicked and onFilePicked calls.
 */
package com.elvavan.cnmeach.common.base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.ContactsContract;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.R;
import com.elvavan.cnmeach.common.entity.Events;
import com.elvavan.cnmeach.common.entity.slidmenu.SligConfig;
import com.elvavan.cnmeach.common.util.AndroidMultiMediaManager;
import com.elvavan.cnmeach.common.util.ToastUtil2;
import com.elvavan.cnmeach.common.util.StringUtil;
import com.elvavan.cnmeach.common.util.android.KeyboardUtil;
import com.elvavan.cnmeach.common.util.image.ActivityManager;
import com.elvavan.cnmeach.common.util.image.ImagePickOptions;
import com.elvavan.cnmeach.common.util.spannable.TextLinkUtil;
import com.elvavan.cnmeach.common.view.SlidFinishLayout;
import com.elvavan.cnmeach.module.home.MainActivity;
import com.elvavan.cnmeach.module.personalinfo.User;
import com.elvavan.cnmeach.module.piazza.PlazaFragment;

import java.io.File;
import java.io.IOException;
import java.util.List;

import net.dalrira.BaseTitleActivityConfig;
import net.dalrira.Organization;
import net.calnovan.ALXmppEvent;
import net.calnovan.TalreraService;

public class TitleBarActivity extends BaseActivity implements OnClickListener{
	/**
	 * What-code of the pending auto-close message on noticeHandler; notifyDismiss removes messages
	 * with this code so a notice closed by hand is not closed a second time.
	 */
	final int noticeMessageWhat = 10011;

	private SlidFinishLayout slidFinishLayout;
	private LinearLayout titleBarLayout;

	RelativeLayout baseTitleBar;
	private LinearLayout customTitleBarLayout;
	private LinearLayout titleBarContentLayout;
	/**
	 * True when the right side uses rightImageButton instead of rightButton; every right-side
	 * setter branches on it.
	 */
	public boolean rightUseImageButton = false;
	private boolean leftUseImageButton = false;

	private Button leftButton;

	private Button rightButton;

	private ImageButton rightImageButton;
	private FrameLayout leftImageButtonContainer;
	private ImageButton leftImageButton;

	private TextView leftNewNumView;
	private TextView rightNewNumView;
	private TextView centerMsgView;
	
	LinearLayout noticeArea2;
	boolean noticeShowing2 = false;
	private Animation noticeAnimation2;

	protected final String logTag = "TitleBarActivity";
	private BaseTitleActivityConfig baseConfig;
	/**
	 * Chooses the fallback back action in handleBackPress: true finishes the activity, false opens
	 * the left menu.
	 */
	private boolean finishActivityRequest = true;
	protected boolean interceptEnabled = false;
	/**
	 * Request code for pickContact; onActivityResult matches on it to route the picked contact to
	 * handleContactResult.
	 */
	private final int pickContactRequestCode = 1024;

	private SligConfig slidConfig = SligConfig.RIGHT;
	/**
	 * Makes onStart post the delayed runnable only on the first start of this instance, not after
	 * every return from the background.
	 */
	private boolean started = false;
	ImageView messageHintView;

	BaseActivity.DismissListener backListener;

	Handler noticeHandler = new TitleBarHandler(this);
	
	private Animation.AnimationListener noticeAnimListener = new TitleBarAnimationListener(this);

	private boolean noticeBusy = false;

	private View customView;

	private Handler delayHandler2 = new TitleBarMessageHandler(this);

	TextView leftNewNumTarget;
	
	TextView rightNewNumTarget;

	/**
	 * Gate for showing the built-in left badge. It starts true, and several setters set it to
	 * false, but none set it back to true.
	 */
	boolean leftNewNumEnabled = true;
	
	boolean rightNewNumEnabled = true;

	private BroadcastReceiver titleBarReceiver = new TitleBarEventReceiver(
			this);
	/**
	 * Set in Java and, being package-private, reachable from the helper classes in this package.
	 */
	boolean dismissedFlag = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Views must be looked up before the receiver is registered and before the gender update,
		// because both may touch title bar views.
		initViews();
		registerEventReceiver();
		updateUiByUserGender();
	}
	
	/**
	 * Setting NON turns the badge flags off for good. A later setLeftNewNumVisible(null, true) can no
	 * longer show the left badge, because nothing in this class sets the flag back to true.
	 */
	protected void setSlidConfig(SligConfig config) {
	  this.slidConfig = config;
	  if (config == SligConfig.NON) {
	    leftNewNumEnabled = false;
	    rightNewNumEnabled = false;
	    setLeftNewNumVisible(null, false);
	    setRightNewNumVisible(null, false);
	  }
	}

	@Override
	protected void onStart() {
		super.onStart();
		if (!started) {
			started = true;
			// Runs once, 500 ms after the first start; the Handler is created on the main thread,
			// so the runnable runs there.
			new Handler().postDelayed(new TitleBarBehindRunnable(this), 500);
		}
	}

	@Override
  protected void onResume() {
	  super.onResume();
  }

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Detaching drawable callbacks breaks the drawable-to-view-to-context chain, so cached
		// drawables do not keep this destroyed activity alive.
		unbindDrawables(baseTitleBar);
		unbindDrawables(customTitleBarLayout);
		unbindDrawables(titleBarContentLayout);
		if (slidFinishLayout != null && slidFinishLayout.getBackground() != null) {
			slidFinishLayout.getBackground().setCallback(null);
		}
		if (rightImageButton != null && rightImageButton.getBackground() != null) {
			rightImageButton.getBackground().setCallback(null);
		}
		if (leftImageButton != null && leftImageButton.getBackground() != null) {
			leftImageButton.getBackground().setCallback(null);
		}
		if(customView != null && customView.getBackground() != null) {
			customView.getBackground().setCallback(null);
		}
		// Only the last view added by addContentLayout is tracked here, so earlier content views
		// are not cleared one by one.
		customView = null;
		try
		{
			// unregisterReceiver throws if the receiver is not registered, so the failure is
			// caught and logged rather than crashing the teardown.
			this.unregisterReceiver(titleBarReceiver);
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}
	
	/**
	 * Default setup: both sides use image buttons, the left shows the list icon (the one icon that
	 * keeps the left badge enabled), all four buttons route to onClick, both badges are refreshed
	 * and swipe-to-finish is on.
	 */
	private void initViews() {
		setContentView(R.layout.base_title_bar_layout);
		messageHintView = (ImageView) findViewById(R.id.iv_message_hint);
		slidFinishLayout = (SlidFinishLayout) findViewById(R.id.titleBarRootLl);
		this.titleBarLayout = (LinearLayout) findViewById(R.id.title_bar_layout);
		this.baseTitleBar = (RelativeLayout) findViewById(R.id.base_title_bar);
		this.customTitleBarLayout = (LinearLayout) findViewById(R.id.custom_title_bar);
		this.titleBarContentLayout = (LinearLayout) findViewById(R.id.title_bar_content_layout);
		this.leftButton = (Button) findViewById(R.id.button_left);
		this.rightButton = (Button) findViewById(R.id.button_right);
		this.rightImageButton = (ImageButton) findViewById(R.id.img_button_right);
		this.leftImageButtonContainer = (FrameLayout) findViewById(R.id.fl_img_button_left);
		this.leftImageButton = (ImageButton) findViewById(R.id.img_button_left);
		this.leftNewNumView = (TextView) findViewById(R.id.new_num_left);
		this.rightNewNumView = (TextView) findViewById(R.id.new_num_right);
		this.centerMsgView = (TextView) findViewById(R.id.center_msg);
		this.noticeArea2 = (LinearLayout) findViewById(R.id.title_bar_notice_area);
		
		rightUseImageButton(true);
		leftUseImageButton(true);
		setLeftButtonImageSrc(R.drawable.toolbar_icon_list_button_selector);
		setDefaultListener();
		initRefreshNewNum(null, null);
		enableSlidFinish(true);
	}
	
	public void enableSlidFinish(boolean enabled) {
	  if (enabled) {
	    // Hands this activity to the root layout, or null, to turn the swipe gesture's effect on
	    // or off.
	    slidFinishLayout.setActivity(this);
	  } else {
	    slidFinishLayout.setActivity(null);
	  }
	}

	/**
	 * Points all four buttons at this activity's onClick. Only the two left ids have cases there,
	 * so the right buttons do nothing until a subclass sets its own listener.
	 */
	public void setDefaultListener() {
    leftImageButton.setOnClickListener(this);
		leftButton.setOnClickListener(this);
    rightImageButton.setOnClickListener(this);
		rightButton.setOnClickListener(this);
	}

	/**
	 * Applies baseConfig to the bar. Resource fields use -1 for unset. An image request only
	 * changes visibility when true, so a false request keeps whatever is already shown. A custom
	 * title bar resource skips all button and title setup. setDefaultListener runs last and
	 * replaces listeners set earlier, so call setBaseConfig before setting custom button
	 * listeners.
	 */
	private void applyTitleBarConfig() {
		this.rightUseImageButton = this.baseConfig
				.isRightUseImageButtonRequest();
		this.leftUseImageButton = this.baseConfig.isleftUseImageButtonRequest();
		if (this.rightUseImageButton) {
			rightButton.setVisibility(View.GONE);
			rightImageButton.setVisibility(View.VISIBLE);
		}
		if (this.leftUseImageButton) {
			leftButton.setVisibility(View.GONE);
			leftImageButtonContainer.setVisibility(View.VISIBLE);
			leftImageButton.setVisibility(View.VISIBLE);
		}
		if (baseConfig.isHideTitleBarRequest()) {
			this.hideTitleBar();
		}
		if (baseConfig.getCustomTitleBarRes() != -1) {
			this.addCustomTitleBarRes(baseConfig.getCustomTitleBarRes());
		} else {
			if (baseConfig.isRightButtonHideRequest()) {
				this.hideRightButton(true);
			} else {
				if (baseConfig.getRightBtBgRes() != -1) {
					this.setRightButtonBackgroug(baseConfig.getRightBtBgRes());
				}
				if (baseConfig.getRightImgBtSrc() != -1) {
					this.setRightButtonImageSrc(baseConfig.getRightImgBtSrc());
				}
				// Labels go only to the text buttons; an empty or missing label keeps the current
				// text.
				if (!StringUtil.isEmpty(baseConfig.getRightBtLable())) {
					this.setRightButtonName(baseConfig.getRightBtLable());
				}
			}
			if (baseConfig.isLeftButtonHideRequest()) {
				this.hideLeftButton(true);
			} else {
				if (baseConfig.getLeftBtBgRes() != -1) {
					this.setLeftButtonBackgroug(baseConfig.getLeftBtBgRes());
				}
				if (!StringUtil.isEmpty(baseConfig.getLeftBtLable())) {
					this.setLeftButtonName(baseConfig.getLeftBtLable());
				}
			}
			this.setCenterTextViewMessage(baseConfig.getTitle());

		}
		this.setDefaultListener();
	}

	public void setFinishActivityRequest(boolean finish) {
		finishActivityRequest = finish;
	}

	/**
	 * Rejects null with IllegalArgumentException, because applyTitleBarConfig dereferences the
	 * config at once.
	 */
	protected void setBaseConfig(BaseTitleActivityConfig config) {
		if (config == null) {
			throw new IllegalArgumentException();
		}
		this.baseConfig = config;
		applyTitleBarConfig();
	}

	/**
	 * Inflated with no parent, then given MATCH_PARENT params in both directions before it is
	 * added; repeated calls stack more views into the content layout.
	 */
	protected void addContentLayout(int layoutRes) {
		LayoutInflater layoutInflater = (LayoutInflater) this
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		customView = layoutInflater.inflate(layoutRes, null);
		if (customView != null) {
			customView.setLayoutParams(new LinearLayout.LayoutParams(
					LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
			titleBarContentLayout.addView(customView);
		}
	}

	/**
	 * Adds the inflated view to the custom bar slot and hides the standard bar. If inflation
	 * returns null, the standard bar stays.
	 */
	protected void addCustomTitleBarRes(int layoutRes) {
		LayoutInflater layoutInflater = (LayoutInflater) this
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View view = layoutInflater.inflate(layoutRes, null);
		if (view != null) {
			customTitleBarLayout.addView(view);
			baseTitleBar.setVisibility(View.GONE);
		}
	}

	protected void addCustomTitleBarView(View view) {
		if (view != null) {
			customTitleBarLayout.addView(view);
			baseTitleBar.setVisibility(View.GONE);
		}
	}

	public void hideTitleBar() {
		baseTitleBar.setVisibility(View.GONE);
	}

	public void showTitleBar() {
		baseTitleBar.setVisibility(View.VISIBLE);
	}

	public View getLeftButton() {
		// Returns the view of the active variant, so a caller gets leftImageButton in image mode
		// and leftButton in text mode.
		return leftUseImageButton ? leftImageButton : leftButton;
	}

	public View getRightButton() {
		return rightUseImageButton ? rightImageButton : rightButton;
	}

	public TextView getCenterTextView() {
		return this.centerMsgView;
	}

	public void setLeftButtonName(String name) {
		this.leftButton.setText(name);
	}

	public void setLeftButtonName(int textResId) {
		this.leftButton.setText(textResId);
	}

	public void setRightButtonName(String name) {
		this.rightButton.setText(name);
	}

	public void setRightButtonName(int textResId) {
		this.rightButton.setText(textResId);
	}

	public void setCenterTextViewMessage(String message) {
		this.centerMsgView.setText(message);
	}

	public void setCenterTextViewMessage(int messageResId) {
		this.centerMsgView.setText(messageResId);
	}

	/**
	 * The background goes to the variant chosen by the left image flag; the hidden variant is left
	 * unchanged.
	 */
	public void setLeftButtonBackgroug(int resid) {
		if (this.leftUseImageButton) {
			this.leftImageButton.setBackgroundResource(resid);
		} else {
			this.leftButton.setBackgroundResource(resid);
		}
	}

	public void setRightButtonBackgroug(int resid) {
		if (this.rightUseImageButton) {
			this.rightImageButton.setBackgroundResource(resid);
		} else {
			this.rightButton.setBackgroundResource(resid);
		}
	}

	/**
	 * No effect in image mode, since an ImageButton has no text.
	 */
	public void setLeftButtonTextColor(int color) {
		if (!leftUseImageButton) {
			this.leftButton.setTextColor(color);
		}
	}

	public void setRightButtonTextColor(int color) {
		if (!rightUseImageButton) {
			this.rightButton.setTextColor(color);
		}
	}

	/**
	 * Any icon other than the list icon hides the left badge and disables it for good; setting the
	 * list icon again does not turn it back on. Ignored in text mode.
	 */
	public void setLeftButtonImageSrc(int resid) {
		if (this.leftUseImageButton) {
			this.leftImageButton.setImageResource(resid);
			if (resid != R.drawable.toolbar_icon_list_button_selector) {
				setLeftNewNumVisible(null, false);
				leftNewNumEnabled = false;
			}
		}
	}

	/**
	 * Setting any right image also makes the image visible and disables the right badge for good.
	 */
	public void setRightButtonImageSrc(int resid) {
		if (this.rightUseImageButton) {
			this.rightImageButton.setImageResource(resid);
			this.rightImageButton.setVisibility(View.VISIBLE);
			setRightNewNumVisible(null, false);
			rightNewNumEnabled = false;
		}
	}

	public void setCenterTextViewTextColor(int color) {
		this.centerMsgView.setTextColor(color);
	}

	/**
	 * Hiding in image mode uses GONE on both the container and the button and disables the left
	 * badge for good. Showing again does not re-enable the badge.
	 */
	public void hideLeftButton(boolean hidden) {
		if (hidden) {
			if (this.leftUseImageButton) {
				leftImageButtonContainer.setVisibility(View.GONE);
				leftImageButton.setVisibility(View.GONE);
				setLeftNewNumVisible(null, false);
				leftNewNumEnabled = false;
			} else {
				this.leftButton.setVisibility(View.GONE);
			}
		} else {
			if (this.leftUseImageButton) {
				leftImageButtonContainer.setVisibility(View.VISIBLE);
				leftImageButton.setVisibility(View.VISIBLE);
			} else {
				this.leftButton.setVisibility(View.VISIBLE);
			}
		}
	}

	/**
	 * Checks only the active variant; INVISIBLE and GONE both count as hidden, so only VISIBLE
	 * returns false.
	 */
	public boolean isLeftButtonHidden() {
		int visibility = leftUseImageButton ? leftImageButton.getVisibility()
				: this.leftButton.getVisibility();
		switch (visibility) {
			case View.GONE:
			case View.INVISIBLE: {
				return true;
			}
		}
		return false;
	}

	/**
	 * Hiding sets both right variants to INVISIBLE, so they keep their space in the layout,
	 * whereas the left side uses GONE. Showing restores only the variant named by the right image
	 * flag.
	 */
	public void hideRightButton(boolean hidden) {
		if (hidden) {
			rightImageButton.setVisibility(View.INVISIBLE);
			rightButton.setVisibility(View.INVISIBLE);
			setRightNewNumVisible(null, false);
			rightNewNumEnabled = false;
		} else {
			if (this.rightUseImageButton) {
				this.rightImageButton.setVisibility(View.VISIBLE);
			} else {
				this.rightButton.setVisibility(View.VISIBLE);
			}
		}
	}

	public boolean isRightButtonHidden() {
		int visibility = rightUseImageButton ? rightImageButton.getVisibility()
				: this.rightButton.getVisibility();
		switch (visibility) {
			case View.GONE:
			case View.INVISIBLE: {
				return true;
			}
		}
		return false;
	}

	public void setLeftButtonClickListener(OnClickListener clickListener) {
		if (this.leftUseImageButton) {
			this.leftImageButton.setOnClickListener(clickListener);
		} else {
			this.leftButton.setOnClickListener(clickListener);
		}
	}

	/**
	 * In image mode the listener also makes the image button visible, so a right action shows up
	 * once it has a handler.
	 */
	public void setRightButtonClickListener(OnClickListener clickListener) {
		if (this.rightUseImageButton) {
			this.rightImageButton.setOnClickListener(clickListener);
			this.rightImageButton.setVisibility(View.VISIBLE);
		} else {
			this.rightButton.setOnClickListener(clickListener);
		}
	}

	/**
	 * Acts only on the text button; the image button keeps its own clickable state.
	 */
	public void setRightButtonClickable(boolean clickabled) {
		if (null == this.rightButton)
			return;

		this.rightButton.setClickable(clickabled);
		this.rightButton.setEnabled(clickabled);
	}

	public void setTitleBackgroundColor(int color) {
		if (null != this.baseTitleBar)
			this.baseTitleBar.setBackgroundColor(color);
	}

	/**
	 * Shows the text button with the given background and hides the image pair, but leaves the
	 * left image flag unchanged, so getLeftButton and the flag-based setters still pick the
	 * variant the flag names.
	 */
	public void showLeftButton(int res) {
		if (null == this.leftButton)
			return;

		this.leftImageButtonContainer.setVisibility(View.GONE);
		this.leftImageButton.setVisibility(View.GONE);
		this.leftButton.setVisibility(View.VISIBLE);

		this.leftButton.setBackgroundResource(res);
	}

	public void showRightButton(String text) {
		if (null == this.rightButton)
			return;

		this.rightButton.setVisibility(View.VISIBLE);
		this.rightButton.setText(text);
	}

	public void setRightButtonColor(int colorId) {
		if (null == this.rightButton)
			return;

		this.rightButton.setTextColor(colorId);
	}

	/**
	 * Unlike setLeftButtonClickListener, this always targets the text button, whatever the left
	 * image flag says.
	 */
	public void setLeftBtnClickListener(
			View.OnClickListener onClickListener) {
		if (null == this.leftButton)
			return;

		this.leftButton.setOnClickListener(onClickListener);
	}

	public void setRightBtnClickListener(
			View.OnClickListener onClickListener) {
		if (null == this.rightButton)
			return;
		this.rightButton.setOnClickListener(onClickListener);
	}

	/**
	 * Switches which right view is active. Switching to text disables the right badge for good.
	 * The image shows once a picture or a listener is given to it (it starts gone).
	 */
	public void rightUseImageButton(boolean rightUseImageButton) {
		this.rightUseImageButton = rightUseImageButton;
		if (rightUseImageButton) {
			rightButton.setVisibility(View.GONE);
		} else {
			rightButton.setVisibility(View.VISIBLE);
			rightImageButton.setVisibility(View.GONE);
			setRightNewNumVisible(null, false);
			rightNewNumEnabled = false;
		}
	}

	public boolean isUseRightImageButtonRequest() {
		return this.rightUseImageButton;
	}

	/**
	 * Switching to text hides the image container and disables the left badge for good; switching
	 * back to images re-shows the pair but not the badge.
	 */
	public void leftUseImageButton(boolean leftUseImageButton) {
		this.leftUseImageButton = leftUseImageButton;
		if (leftUseImageButton) {
			leftImageButtonContainer.setVisibility(View.VISIBLE);
			leftImageButton.setVisibility(View.VISIBLE);
			leftButton.setVisibility(View.GONE);
		} else {
			leftButton.setVisibility(View.VISIBLE);
			leftImageButtonContainer.setVisibility(View.GONE);
			leftImageButton.setVisibility(View.GONE);
			setLeftNewNumVisible(null, false);
			leftNewNumEnabled = false;
		}
	}

	public boolean isUseLeftImageButtonRequest() {
		return this.leftUseImageButton;
	}

	/**
	 * A null listener is ignored, so once a listener is set it cannot be cleared through this
	 * method.
	 */
	protected void setBackListener(BaseActivity.DismissListener listener) {
		if (listener != null) {
			this.backListener = listener;
		}
	}

	/**
	 * Replaces the notice content with the view at full width and wrapped height and makes the
	 * whole strip clickable. The two-argument form below attaches no click listener.
	 */
	protected void setNoticeView(View view) {
		if (noticeArea2 != null && view != null) {
			noticeArea2.removeAllViews();
			view.setLayoutParams(new LinearLayout.LayoutParams(
					LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
			noticeArea2.addView(view);
			noticeArea2.setOnClickListener(new TitleBarClickListener(this));
		}
	}
	
	/**
	 * Five seconds, in milliseconds.
	 */
	private long defaultNoticeDuration = 5 * 1000;
	
	long noticeDuration = defaultNoticeDuration;
	
	private int noticeShowAnimRes = -1;
	
	private int noticeDismissAnimRes = -1;

	protected void setNoticeView(View view, boolean lp) {
		if (noticeArea2 != null && view != null) {
			noticeArea2.removeAllViews();
			// True stretches the notice view to the strip's full height; false wraps it like the
			// one-argument form.
			if (lp) {
				view.setLayoutParams(new LinearLayout.LayoutParams(
						LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
			} else {
				view.setLayoutParams(new LinearLayout.LayoutParams(
						LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
			}
			noticeArea2.addView(view);
		}
	}

	/**
	 * Zero or negative durations are ignored and the previous value stays.
	 */
	protected void setNoticeDuration(long duration) {
		if (duration > 0) {
			this.noticeDuration = duration;
		}
	}
	
	boolean noticeAutoClose = true;
	
	protected void setNoticeAutoClose(boolean autoClose) {
		this.noticeAutoClose = autoClose;
	}

	/**
	 * Returns whether the notice strip is currently showing.
	 */
	public boolean isNoticeShowing() {
		return noticeShowing2;
	}

	/**
	 * Shows the notice strip and plays the show animation, using the default animation when
	 * noticeShowAnimRes is -1. The showing flag is set before the animation starts, so back
	 * presses already dismiss it during the animation.
	 */
	public void bindViews() {
		if (noticeArea2 != null) {
			noticeArea2.setVisibility(View.VISIBLE);
			noticeShowing2 = true;
			if (noticeShowAnimRes != -1) {
				noticeAnimation2 = AnimationUtils.loadAnimation(this,
						noticeShowAnimRes);
			} else {
				noticeAnimation2 = AnimationUtils.loadAnimation(this,
						R.anim.custom_notice_show);
			}
			noticeAnimation2.setAnimationListener(noticeAnimListener);
			noticeArea2.startAnimation(noticeAnimation2);
		}
	}

	public void notifyDismiss() {
		// Does nothing unless a notice is showing, so repeated calls play the dismiss animation
		// only once.
		if (noticeArea2 != null && noticeShowing2) {
			// Cancels the pending auto-close so it cannot run after this manual dismiss.
			this.noticeHandler.removeMessages(noticeMessageWhat);
			noticeShowing2 = false;
			if (noticeDismissAnimRes != -1) {
				noticeAnimation2 = AnimationUtils.loadAnimation(this,
						noticeDismissAnimRes);
			} else {
				noticeAnimation2 = AnimationUtils.loadAnimation(this,
						R.anim.custom_notice_dismiss);
			}
			noticeAnimation2.setAnimationListener(noticeAnimListener);
			noticeArea2.startAnimation(noticeAnimation2);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.button_left:
				this.finish();
				break;
			// The left image button opens the left menu and hides the soft keyboard, while the
			// left text button finishes the activity.
			case R.id.img_button_left:
				this.showLeft();
		    KeyboardUtil.ActivityHelper.hideSoftInput(this);
				break;
		}
	}

	/**
	 * Builds a horizontal row of an icon and a linked text view, then installs it through
	 * setNoticeView. The list and intents go to TextLinkUtil; the strip is not shown until
	 * bindViews runs.
	 */
	public void setClickableNoticeTextView(int resid, List<String> list,
			List<Intent> intents) {
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		lp.gravity = Gravity.CENTER_VERTICAL;
		LinearLayout ll = new LinearLayout(this);
		ll.setLayoutParams(lp);

		ImageView iv = new ImageView(this);
		iv.setBackgroundResource(resid);

		TextView tv = new TextView(this);
		TextLinkUtil.appendLinkedText(this, tv, list, intents, resid);

		ll.addView(iv);
		ll.addView(tv);
		setNoticeView(ll);
	}

	@Override
	public void onBackPressed() {
		handleBackPress();
	}
	
	/**
	 * Back-press priority: when MainActivity is on top with its left menu closed, go to the home
	 * screen. Otherwise dismiss an open notice, then close the open left menu, or finish or open
	 * the left menu depending on finishActivityRequest.
	 */
	protected void handleBackPress() {
		if (ActivityManager.getActivityManager().isActivityOnTop(MainActivity.class.getSimpleName()) && !App.menuShowed) {
			Intent i = new Intent(Intent.ACTION_MAIN);
			i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			i.addCategory(Intent.CATEGORY_HOME);
			startActivity(i);
		} else if (noticeShowing2) {
			this.notifyDismiss();
		}
		else if (ActivityManager.getActivityManager().isActivityOnTop(MainActivity.class.getSimpleName())) {
			this.showAbove();
		} else if (finishActivityRequest) {
			this.finish();
		} else {
			this.showLeft();
		}
	}

	public void onClosed() {
		noticeBusy = false;
	}

	/**
	 * A null view targets the built-in left badge; any other view gets the text directly.
	 */
	public void setLeftNewNum(TextView tv, String text) {
		if (null == tv)
			this.leftNewNumView.setText(text);
		else
			tv.setText(text);
	}

	public void setRightNewNum(TextView tv, String text) {
		if (null == tv)
			this.rightNewNumView.setText(text);
		else
			tv.setText(text);
	}

	/**
	 * For the built-in badge, showing also needs leftNewNumEnabled, and hiding always works. A
	 * caller-supplied view ignores the flag.
	 */
	public void setLeftNewNumVisible(TextView tv, boolean isShow) {
		if (tv == null) {
			if (isShow && leftNewNumEnabled) {
				this.leftNewNumView.setVisibility(View.VISIBLE);
			}
			else
				this.leftNewNumView.setVisibility(View.GONE);
		} else {
			if (isShow)
				tv.setVisibility(View.VISIBLE);
			else
				tv.setVisibility(View.GONE);
		}

	}

	public void setRightNewNumVisible(TextView tv, boolean isShow) {
	}

	/**
	 * Passes false, so this always hides the left badge, whatever the app state.
	 */
	public void refreshLeftNewNum(TextView tv) {
		TitleBarActivity.this.setLeftNewNumVisible(tv, false);
	}

	/**
	 * The right badge follows the app-wide flag App.isExistRightNewNum.
	 */
	public void refreshRightNewNum(TextView tv) {
	  if (App.isExistRightNewNum) {
	    TitleBarActivity.this.setRightNewNumVisible(tv, true);
	  } else {
	    TitleBarActivity.this.setRightNewNumVisible(tv, false);
	  }
	}

	/**
	 * Refreshes both badges, then stores the views in package-private fields so other classes in
	 * this package can reach them; initViews passes null for the built-in badges.
	 */
	public void initRefreshNewNum(TextView tvLeft, TextView tvRight) {
		refreshLeftNewNum(tvLeft);
		refreshRightNewNum(tvRight);
		leftNewNumTarget = tvLeft;
		rightNewNumTarget = tvRight;
	}

	/**
	 * Registers titleBarReceiver for every event action listed below; onDestroy unregisters it, so
	 * each registration here pairs with that one teardown.
	 */
	private void registerEventReceiver() {
		IntentFilter filter = new IntentFilter();
		filter.addAction(Events.NOTIFY_UI_RECEIVE_SYSTEM_MESSAGE);
		filter.addAction(Events.NOTIFY_UI_RECEIVE_LEAVE_MESSAGE);
		filter.addAction(Events.NOTIFY_UI_RECEIVE_FAVOTITE_MESSAGE);
		filter.addAction(Events.ACTION_PLAZA_RECEIVE_SYSTEM_TWEET);
		filter.addAction(Events.ACTION_PAGE_OPENED);
		filter.addAction(Events.NOTIFY_UI_GET_TASKCOMPLETE_RESULT);
		filter.addAction(Events.NOTIFY_UI_RECEIVE_MISSION_AWARD);
		
		filter.addAction(Events.NOTIFY_UI_RECEIVE_NEW_MESSAGE);
		filter.addAction(Events.NOTIFY_UI_NEW_INVITING_REQUEST_ARRIVED);
		filter.addAction(Events.NOTIFY_UI_NEW_INVITING_REQUEST_REMOVED);
		filter.addAction(Events.NOTIFY_UI_RECEIVE_HYDRANGEA_BALL);
		filter.addAction(Events.NOTIFY_UI_RECEIVE_HYDRANGEA_BALL_MSG);
		filter.addAction(Events.NOTIFY_UI_HYDRANGEA_BALL_IS_PICK_UP_MSG);
		filter.addAction(Events.ACTION_PAGE_CLOSED);
		filter.addAction(Events.NOTIFY_UI_LOVE_BALL_BOOM);
		filter.addAction(Events.NOTIFY_UI_BIND_EMAIL_SUCCESS);

		filter.addAction(Events.NOTIFY_UI_THE_SAVE_VOICE_FILE_RESULT);
    filter.addAction(Events.ACTION_MEMORY_LOW);
    filter.addAction(Events.NOTIFY_UI_DOWNLOAD_FINISH);
		filter.addAction(Events.NOTIFY_UI_PLAZA_AUDIO_START_PLAY);
		filter.addAction(Events.NOTIFY_UI_ZHIZUN_FORBID_RESULT);

		filter.addAction(Events.NOTIFY_UI_GET_DELETE_FAVORITE_RESULT);
		filter.addAction(Events.NOTIFY_UI_THE_DELETE_TO_ME_FAVORITE_SUCCESS);
		this.registerReceiver(titleBarReceiver, filter);
	}

	public void finish() {
		super.finish();
	}

	public void myNoTranstionFinish() {
		super.myNoTranstionFinish();
	}

	public int getTitleBarHeight() {
		// Measured height, so it is 0 until the layout has been measured, and also 0 if the bar
		// view was not found.
		return titleBarLayout == null?0:titleBarLayout.getMeasuredHeight();
	}

	protected void startActivityWithAnim(Intent intent) {
		startActivity(intent);
		overridePendingTransition(R.anim.activity_right_to_left, R.anim.fade_out);
	}

	public void onRightOpened() { }

	public void onRightClosed() { }

	public void onLetfOpened() { }

	public void onLeftClosed() { }

	public void bindEmailSuceess() { }

	public void onSaveVoiceSigSuccess() { }

	/**
	 * Starts the system contact picker; the picked contact comes back through onActivityResult
	 * under request code 1024.
	 */
	public void pickContact() {
		Intent intent = new Intent(
				Intent.ACTION_PICK,
				ContactsContract.Contacts.CONTENT_URI);
		startActivityForResult(intent, pickContactRequestCode);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Results other than RESULT_OK are dropped here, so a cancelled camera or gallery pick
		// leaves photoCaptureConfig set.
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
				// Request code 4 goes to the camera handler, 5 to the gallery handler and 6 to the
				// crop handler.
				case 4:
					handleCameraResult(data);
					break;
				case 5:
					handleGalleryResult(data);
					break;
				case 6:
					handleCropResult(data);
					break;
				case pickContactRequestCode:
					handleContactResult(data);
					break;
				default:
					break;
			}
		}
	}
	
	/**
	 * Reads the captured path from AndroidMultiMediaManager. If crop is set, the picture is either
	 * handed off to a crop step or cropped at once and reported; otherwise it is reported as is.
	 * When the config is null, only the config is cleared.
	 */
	private void handleCameraResult(Intent data) {
		if(photoCaptureConfig != null) {
			String typeStr = AndroidMultiMediaManager.getImagePath();
			// An empty path is reported with a null name and returns early, before
			// clearPhotoCaptureConfig is reached.
			if(TextUtils.isEmpty(typeStr)) {
				onImagePicked(typeStr, null);
				return;
			}
			if(photoCaptureConfig.isCrop()) {//crop
				photoCaptureConfig.setImagePath(typeStr);
				if(photoCaptureConfig.isDispatchCrop()) {
					AndroidMultiMediaManager.dispatchCropPhotos(this, photoCaptureConfig);
				}else {
					String cropFilePath = AndroidMultiMediaManager.cropPhotosInExplicitCrop(this, photoCaptureConfig);
					onImagePicked(cropFilePath, fileNameOf(cropFilePath));
				}
			}else {
				onImagePicked(typeStr, fileNameOf(typeStr));
			}
		}
		clearPhotoCaptureConfig();
	}
	
	/**
	 * Uses the URI path, or the real file path when FileUtils can resolve one. Without crop and
	 * with a save directory, the file is copied there and the reported path is the directory
	 * followed directly by the name. For example, save dir "/sd/pics/" and source "/a/b/c.jpg"
	 * give "/sd/pics/c.jpg", so the directory needs its trailing separator.
	 */
	private void handleGalleryResult(Intent data) {
		Uri uri = null;
		if(data != null && (uri = data.getData()) != null) {
			String typeStr = uri.getPath();
			if(com.elvavan.cnmeach.common.util.android.FileUtils.getRealPathFromUri(uri) != null)
				typeStr = com.elvavan.cnmeach.common.util.android.FileUtils.getRealPathFromUri(uri);
			if(photoCaptureConfig != null) {
				if(TextUtils.isEmpty(typeStr)) {
					onImagePicked(null, null);
					return;
				}
				if(photoCaptureConfig.isCrop()) {//crop
					photoCaptureConfig.setImagePath(typeStr);
					if(photoCaptureConfig.isDispatchCrop()) {
						AndroidMultiMediaManager.dispatchCropPhotos(this, photoCaptureConfig);
					}else {
						String cropFilePath = AndroidMultiMediaManager.cropPhotosInExplicitCrop(this, photoCaptureConfig);
						onImagePicked(cropFilePath, fileNameOf(cropFilePath));
					}
				}else {
					String fileName = fileNameOf(typeStr);
					if (!TextUtils.isEmpty(photoCaptureConfig.getSaveDir())) {
						File file = new File(typeStr);
						File targetFile = new File(photoCaptureConfig.getSaveDir());
						if (!targetFile.exists()) {
							targetFile.mkdirs();
						}
						File target = new File(photoCaptureConfig.getSaveDir() + fileName);
						try {
							com.elvavan.cnmeach.common.util.android.FileUtils.copyFile(file, target);
						} catch (IOException e) {
							// A failed copy is only logged, and onImagePicked is still called with
							// the target path.
							e.printStackTrace();
						}
					}
					
					onImagePicked(photoCaptureConfig.getSaveDir() + fileName, fileName);
				}
			}
		}else {
			onImagePicked(null, null);
		}
		clearPhotoCaptureConfig();
	}

	/**
	 * Clears the config first, then reads the cropped file path from the result intent's action
	 * string and reports it through onFilePicked, not onImagePicked.
	 */
	private void handleCropResult(Intent data) {
		clearPhotoCaptureConfig();
		String action = null, name = null;
		if(data != null) {
			action = data.getAction();
			name = fileNameOf(action);
		}
		onFilePicked(action, name);
	}
	
	/**
	 * Returns the text after the last separator: "/a/b/c.jpg" gives "c.jpg", and "/a/" gives "". A
	 * path with no separator, an empty path or null gives null.
	 */
	private String fileNameOf(String filePath) {
		String name = null;
		if(!TextUtils.isEmpty(filePath)) {
			int index = filePath.lastIndexOf(File.separator);
			if(index != -1)
				name = filePath.substring(index + 1);
		}
		return name;
	}
	
	private ImagePickOptions photoCaptureConfig;
	
	/**
	 * Stores the pick options before starting the camera, because the result handlers read them
	 * when the result arrives.
	 */
	protected void setActivityEntry(ImagePickOptions config) {
		this.photoCaptureConfig = config;
		AndroidMultiMediaManager.dispatchTakePictureIntent(this);
	}
	
	protected void clearPhotoCaptureConfig() {
		this.photoCaptureConfig = null;
	}
	
	protected void onImagePicked(String actionKey, String fileName) {

	}
	
	protected void onFilePicked(String actionKey, String fileName) {

	}
	
	/**
	 * Reads the contact's name and, when it has a phone, its numbers, then reports the name as the
	 * action and the last number as the suffix. A contact with numbers "111" then "222" sets the
	 * title twice and ends with "222" in both the title and the suffix. A contact with no phone
	 * gives suffix "", and an empty cursor gives ("", "").
	 */
	private void handleContactResult(Intent data) {
		if ((data == null) || (data.getData() == null))
			return;

		Uri contactData = data.getData();
		Cursor c = managedQuery(contactData, null, null, null, null);
		String actionName = "";
		String suffix = "";
		if (c.moveToFirst()) {
			String name = c
					.getString(c
							.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME));
			String hasNumber = c
					.getString(c
							.getColumnIndex(ContactsContract.Contacts.HAS_PHONE_NUMBER));
			String id = c.getString(c.getColumnIndex(ContactsContract.Contacts._ID));

			// HAS_PHONE_NUMBER "1", in any case, becomes true; every other value becomes false.
			boolean isContainNumber = Boolean.parseBoolean(hasNumber
					.equalsIgnoreCase("1") ? "true" : "false");
			if (isContainNumber) {
				Cursor phones = getContentResolver().query(
						ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
						null,
						ContactsContract.CommonDataKinds.Phone.CONTACT_ID
								+ " = " + id, null, null);
				String number = "";
				while (phones.moveToNext()) {
					number = phones
							.getString(phones
									.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
					setTitle(number);
				}
				phones.close();
				actionName = name;
				suffix = number;
			} else {
				actionName = name;
			}

			if (Integer.parseInt(Build.VERSION.SDK) < 14) {
				c.close();
			}

		}
		onFilePicked(actionName, suffix);
	}

	@Override
	public void onGetUserGender() {
		super.onGetUserGender();
		if (this.baseTitleBar == null) {
		  
		}
	}

	@Override
	public void updateUiByUserGender() {
		if (this.baseTitleBar == null) {
		  
		} 
	}

	public void setCenterMsgOnClickListener(OnClickListener listener) {
		this.centerMsgView.setOnClickListener(listener);
	}

	public void setCenterMsgDrawable(int resId, int positon) {
		setCustomDrawable(resId, this.centerMsgView, positon);
	}

	/**
	 * Position 1 puts the drawable on the left and 2 on the right; any other value loads it but
	 * attaches nothing. setCompoundDrawables uses the bounds as given, which are a 12dp square
	 * here.
	 */
	public void setCustomDrawable(int resId,
			TextView view, int positon) {
		Drawable drawable = getResources().getDrawable(resId);
		drawable.setBounds(0, 0, App.dip2px(this, 12),
				App.dip2px(this, 12));// 这一步必须要做,否则不会显示.
		if (positon == 1)
			view.setCompoundDrawables(drawable, null, null, null);
		else if (positon == 2)
			view.setCompoundDrawables(null, null, drawable, null);
	}

	/**
	 * Hides the activity entry when the user has neither an activity name nor a URL; otherwise it
	 * shows the name and opens the activity through the click listener.
	 */
	protected void setActivityEntry(BaseActivity activity, final User user) {
		if (TextUtils.isEmpty(user.getActivityName())
				&& TextUtils.isEmpty(user.getActivityUrl())) {
			goneById(R.id.activity);
		} else {
			showById(R.id.activity);
			setTextById(R.id.activity, user.getActivityName());
			setViewOnclickListener(R.id.activity,
					new ActivityUrlClickListener(this, activity, user));
		}
	}

	public void onDownloadFinish(Intent intent) { }

	public void onPlazaAudioStartPlay() { }

	/**
	 * Switches the plaza to show type 2 and tracks o as the viewed organization. If a different
	 * organization was being viewed, the service is first told to leave it. The same id, or no
	 * previous id, sends no exit.
	 */
	@Override
  public void refreshOrgPlaza(Organization o) { 
	  if (PlazaFragment.SHOW_TYPE != 2) {
  		PlazaFragment.SHOW_TYPE=2;
	  }
		if (!TextUtils.isEmpty(PlazaFragment.viewOrgId) && !PlazaFragment.viewOrgId.equals(o.getId())) {
		  TalreraService.instance.sendPlazaExitSpecOrg();
			PlazaFragment.viewOrgId=null;
			PlazaFragment.viewOrg=null;
		}
		PlazaFragment.viewOrgId=o.getId();
		PlazaFragment.viewOrg=o;
  }


	/**
	 * A missing "code" extra reads as 0, so it shows the success toast. Only 0, 101, 102, 103 and
	 * 999 map to toasts; any other code shows nothing.
	 */
	public void onZhiZunForbidResult(Intent intent) {
		int code = intent.getIntExtra("code", 0);
		if (code == 0) {
			ToastUtil2.getInstance().showCenterLayoutToast(getString(R.string.string_add_organization_shut_up_success));
		} else if (code == 101) {
			ToastUtil2.getInstance().showCenterLayoutToast(getString(R.string.string_forbid_not_zhizun));
		} else if (code == 102) {
			ToastUtil2.getInstance().showCenterLayoutToast(getString(R.string.string_already_forbid_three_time));
		} else if (code == 103) {
			ToastUtil2.getInstance().showCenterLayoutToast(getString(R.string.string_not_forbid_is_system));
		} else if (code == 999) {
			ToastUtil2.getInstance().showCenterLayoutToast(getString(R.string.string_other_error_toast));
		}
	}

	@Override
	public void handleZhiZunForbitUser(ALXmppEvent event) {
		super.handleZhiZunForbitUser(event);
		int code = event.getResponseCode();
		if (code == 0) {
			ToastUtil2.getInstance().showCenterLayoutToast(getString(R.string.string_add_organization_shut_up_success));
		} else if (code == 101) {
			ToastUtil2.getInstance().showCenterLayoutToast(getString(R.string.string_forbid_not_zhizun));
		} else if (code == 102) {
			ToastUtil2.getInstance().showCenterLayoutToast(getString(R.string.string_already_forbid_three_time));
		} else if (code == 103) {
			ToastUtil2.getInstance().showCenterLayoutToast(getString(R.string.string_not_forbid_is_system));
		} else if (code == 999) {
			ToastUtil2.getInstance().showCenterLayoutToast(getString(R.string.string_other_error_toast));
		}

	}

  public void onBehindAdded() {
    
  }
}
