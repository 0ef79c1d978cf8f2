package com.elvavan.cnmeach.common.util.animation;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import com.elvavan.cnmeach.R;
import com.elvavan.cnmeach.common.util.android.media.audio.player.ALMusicPlayer;
import com.elvavan.cnmeach.common.view.flake.FlakeView;
import java.util.ArrayList;
import java.util.Random;
import android.app.Activity;
import android.widget.LinearLayout;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.common.view.cacheimage.NetworkedCacheableImageView;
import com.elvavan.cnmeach.module.animation.NewAnimationActivity;
import com.elvavan.cnmeach.module.piazza.SwornComplete;
import android.text.TextUtils;
import com.elvavan.cnmeach.common.util.DataUtils;
import com.elvavan.cnmeach.common.util.NumberParseUtil;
import com.elvavan.cnmeach.module.piazza.Tweet;
import com.elvavan.cnmeach.module.piazza.anim.ChaoPaoAnimView;
import com.elvavan.cnmeach.module.piazza.anim.DanCheAnimView;
import com.elvavan.cnmeach.module.piazza.anim.HaoCheAnimView;
import com.elvavan.cnmeach.module.piazza.anim.SUVAnimView;
import android.view.animation.AnimationSet;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import com.elvavan.cnmeach.common.base.BaseActivity;
import net.dalrira.JoinWeddingInfo;
import net.dalrira.WeddingStatusInfo;
import android.widget.Button;
import android.widget.ImageButton;
import com.elvavan.cnmeach.module.marry.WeddingHallActivity;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.animation.AlphaAnimation;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;
import com.elvavan.cnmeach.common.util.AutoSwitchPreference;
import com.elvavan.cnmeach.module.piazza.PlazaFragment;
import com.elvavan.cnmeach.common.util.RingModeChecker;
import android.content.Intent;
import android.content.IntentFilter;
import android.widget.FrameLayout.LayoutParams;
import com.elvavan.cnmeach.common.entity.Events;
import android.view.animation.Interpolator;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ImageSpan;
import android.text.style.URLSpan;
import net.dalrira.Gifts;
import net.dalrira.MarryInfo;

import java.util.ArrayList;
import java.util.Random;

/**
 * All state is held in static fields, so the whole process shares one set of animation views,
 * handlers and counters. Starting an effect again overwrites whatever the previous call left here.
 */
public class AnimationUtils {

	private static boolean started = false;

	/**
	 * playAnimation gives its own branch only to TYPE_BAT, the two homepage backgrounds,
	 * TYPE_METEOR and TYPE_BUTTERFLY. Every other value, TYPE_NULL included, goes to the
	 * falling-effect path.
	 */
	public static enum AnimationType {
		/**
		 * 无动画
		 */
		TYPE_NULL,
		/**
		 * 深情送一朵玫瑰
		 */
		TYPE_ROSE,
		/**
		 * 枫叶飞扬
		 */
		TYPE_MAPLE,
		/**
		 * 樱花飞舞
		 */
		TYPE_SAKURA,
		/**
		 * 满地雪花
		 */
		TYPE_SNOW,
		/**
		 * 萤火虫
		 */
		TYPE_FIREFLY,
		/**
		 * 恋爱气泡
		 */
		TYPE_BUBBLE,
		/**
		 * 蒲公英
		 */
		TYPE_PUGONGYING,
		/**
		 * 飞舞的天使
		 */
		TYPE_TIANSHI,
		/**
		 * 蓝色妖姬
		 */
		TYPE_LANSEYAOJI,
		/**
		 * 闪电
		 */
		TYPE_FLASH,
		/**
		 * 蝙蝠
		 */
		TYPE_BAT,
		/**
		 * 流星
		 */
		TYPE_METEOR,
		/**
		 * 五角星
		 */
		TYPE_STAR,
		/**
		 * 蝴蝶
		 */
		TYPE_BUTTERFLY,

		/**
		 * 圣诞背景
		 */
		TYPE_HOMEPAGE_CHRISTMAS,
		
		/**
		 * 新年背景
		 */
		TYPE_HOMEPAGE_NEWYEAR,
		
		
		/**
		 * 投掷
		 */
		TYPE_THROW_BALL_ZHI;
	}

	static int startX;
	static int startY;
	static int endX;
	static int endY;
	static int viewWidth;
	static int viewHeight;
	static View animatedView;
	static View lastCarView;
	static ImageView lightImageView;
	static int screenWidth;
	static int screenHeight;
	static int topOffset;
	static View ruyiView;
	static View overlayView2;
	private static AnimationHolder animationHolder;
	private static FlakeView flakeView;
	static ImageView cloudImage;
	static ImageView ruyiImage;
	static int animStep;
    static int loopCount;
	static int animationCount;

	/** 鞭炮帧 */
	static int[] firecrackerFrames = {R.drawable.bianpao_01, R.drawable.bianpao_02,
			R.drawable.bianpao_03, R.drawable.bianpao_04,
			R.drawable.bianpao_05, R.drawable.bianpao_06,
			R.drawable.bianpao_07, R.drawable.bianpao_08,
			R.drawable.bianpao_09, R.drawable.bianpao_10,
			R.drawable.bianpao_11, R.drawable.bianpao_12,
			R.drawable.bianpao_13, R.drawable.bianpao_14,
			R.drawable.bianpao_15, R.drawable.bianpao_16,
			R.drawable.bianpao_17, R.drawable.bianpao_18,
			R.drawable.bianpao_19, R.drawable.bianpao_20,
			R.drawable.bianpao_21, R.drawable.bianpao_22,
			R.drawable.bianpao_23, R.drawable.bianpao_24,
			R.drawable.bianpao_25, R.drawable.bianpao_26,
			R.drawable.bianpao_27, R.drawable.bianpao_28,
			R.drawable.bianpao_29, R.drawable.bianpao_30,
			R.drawable.bianpao_31, R.drawable.bianpao_32,
			R.drawable.bianpao_33, R.drawable.bianpao_34,
			R.drawable.bianpao_35, R.drawable.bianpao_36,
			R.drawable.bianpao_37, R.drawable.bianpao_38,
			R.drawable.bianpao_39, R.drawable.bianpao_40};
	static int[] hugFrames = {R.drawable.flash_hug_10001,
			R.drawable.flash_hug_10002, R.drawable.flash_hug_10003,
			R.drawable.flash_hug_10004, R.drawable.flash_hug_10005,
			R.drawable.flash_hug_10006, R.drawable.flash_hug_10007,
			R.drawable.flash_hug_10008, R.drawable.flash_hug_10009,
			R.drawable.flash_hug_10010, R.drawable.flash_hug_10011,
			R.drawable.flash_hug_10012, R.drawable.flash_hug_10013,
			R.drawable.flash_hug_10014, R.drawable.flash_hug_10015,
			R.drawable.flash_hug_10016, R.drawable.flash_hug_10017,
			R.drawable.flash_hug_10018, R.drawable.flash_hug_10019,
			R.drawable.flash_hug_10020, R.drawable.flash_hug_10021};
	/**
	 * The eight flash_c frames are listed three times (24 entries), so one pass through the array
	 * plays the cycle three times.
	 */
	private static int[] flashCFrames = {R.drawable.flash_c_0001,
			R.drawable.flash_c_0002, R.drawable.flash_c_0003,
			R.drawable.flash_c_0004, R.drawable.flash_c_0005,
			R.drawable.flash_c_0006, R.drawable.flash_c_0007,
			R.drawable.flash_c_0008, R.drawable.flash_c_0001,
			R.drawable.flash_c_0002, R.drawable.flash_c_0003,
			R.drawable.flash_c_0004, R.drawable.flash_c_0005,
			R.drawable.flash_c_0006, R.drawable.flash_c_0007,
			R.drawable.flash_c_0008, R.drawable.flash_c_0001,
			R.drawable.flash_c_0002, R.drawable.flash_c_0003,
			R.drawable.flash_c_0004, R.drawable.flash_c_0005,
			R.drawable.flash_c_0006, R.drawable.flash_c_0007,
			R.drawable.flash_c_0008};
	/**
	 * The same layout as flashCFrames: eight frames repeated three times, 24 entries.
	 */
	static int[] wantFrames = {R.drawable.flash_want_01, R.drawable.flash_want_02,
			R.drawable.flash_want_03, R.drawable.flash_want_04,
			R.drawable.flash_want_05, R.drawable.flash_want_06,
			R.drawable.flash_want_07, R.drawable.flash_want_08,
			R.drawable.flash_want_01, R.drawable.flash_want_02,
			R.drawable.flash_want_03, R.drawable.flash_want_04,
			R.drawable.flash_want_05, R.drawable.flash_want_06,
			R.drawable.flash_want_07, R.drawable.flash_want_08,
			R.drawable.flash_want_01, R.drawable.flash_want_02,
			R.drawable.flash_want_03, R.drawable.flash_want_04,
			R.drawable.flash_want_05, R.drawable.flash_want_06,
			R.drawable.flash_want_07, R.drawable.flash_want_08};
	static int[] kissFrames = {R.drawable.flash_kiss_20001,
			R.drawable.flash_kiss_20002, R.drawable.flash_kiss_20003,
			R.drawable.flash_kiss_20004, R.drawable.flash_kiss_20005,
			R.drawable.flash_kiss_20006, R.drawable.flash_kiss_20007,
			R.drawable.flash_kiss_20008, R.drawable.flash_kiss_20009,
			R.drawable.flash_kiss_20010, R.drawable.flash_kiss_20011,
			R.drawable.flash_kiss_20012, R.drawable.flash_kiss_20013,
			R.drawable.flash_kiss_20014, R.drawable.flash_kiss_20015,
			R.drawable.flash_kiss_20016, R.drawable.flash_kiss_20017,
			R.drawable.flash_kiss_20018, R.drawable.flash_kiss_20019,
			R.drawable.flash_kiss_20020, R.drawable.flash_kiss_20021,
			R.drawable.flash_kiss_20022, R.drawable.flash_kiss_20023,
			R.drawable.flash_kiss_20024, R.drawable.flash_kiss_20025,
			R.drawable.flash_kiss_20026, R.drawable.flash_kiss_20027,
			R.drawable.flash_kiss_20028, R.drawable.flash_kiss_20029,
			R.drawable.flash_kiss_20030, R.drawable.flash_kiss_20031,
			R.drawable.flash_kiss_20032, R.drawable.flash_kiss_20033,
			R.drawable.flash_kiss_20034, R.drawable.flash_kiss_20035,
			R.drawable.flash_kiss_20036, R.drawable.flash_kiss_20037,
			R.drawable.flash_kiss_20038, R.drawable.flash_kiss_20039};
	static int phase = 0;
    static Runnable hideRunnable = new HideRunnable();
	private static Runnable resetRunnable = new ResetRunnable();
	static int frameStep = 1;
	static Runnable loopRunnable = new LoopRunnable();
	static Runnable weddingRunnable = new WeddingRunnable();
	private static int meteorIndex = 0;
	private static int butterflyIndex = 0;
	private static Runnable meteorRunnable = new MeteorRunnable();
	static AnimationDrawable frameAnimation = null;
	static ArrayList<ImageView> imageViews = null;
	static int giftFrame = 0;
	static boolean showing = false;
	static Random random = new Random();
	/**
	 * Handler() binds to the Looper of the thread running the static initializer. This class must
	 * first be touched on a thread that has a Looper, normally the main thread.
	 */
	static Handler hideHandler = new Handler();
	static Handler uiHandler = new Handler();
	private static Runnable batFlashRunnable = new BatFlashRunnable();
	private static Runnable hideRunner2 = new GhostHideRunnable();
	private static Runnable ghostRunnable = new GhostRunnable();
	private static Runnable fadeRunnable = new ShowTitleRunnable();
	private static Runnable cloudFadeRunnable = new CloudFadeRunnable();
	private static ArrayList<Integer> usedIndexes = new ArrayList<>();
	static Handler delayHandler = new Handler();
	static Runnable dismissRunnable = new DismissRunnable();
	static Runnable fadeRunnable2 = new FadeOutRunnable();
	private static Runnable christmasEndTask = new ChristmasEndTask();
	private static Runnable cleanupRunnable = new PeopleEndRunnable();
	static Runnable finishTask = new FinishTask();
	static Runnable sparkRunnable = new SparkRunnable();
	static Runnable twinkleRunnable = new TwinkleRunnable();
	private static Runnable starRunnable = new StarRunnable();
	static BroadcastReceiver stopReceiver = new StopAnimationReceiver();
	static final int[] flashFrames = {R.drawable.flash_30, R.drawable.flash_31,
			R.drawable.flash_32, R.drawable.flash_33,
			R.drawable.flash_34, R.drawable.flash_32,
			R.drawable.flash_33, R.drawable.flash_34,
			R.drawable.flash_30, R.drawable.flash_33};
	private static Runnable flashRunnable = new FlashRunnable();
	static int flashIndex = 0;
	private static Runnable carRunnable = new CarRunnable();
	static Handler weddingHandler = new Handler();
	private static Runnable ruyiRunnable = new RuyiRunnable();
	private static Runnable cloudRunnable = new CloudRunnable();
	/** 婚礼红包帧 */
	static int[] hongbaoFrames = {R.drawable.wedding_hongbao_01,
			R.drawable.wedding_hongbao_02, R.drawable.wedding_hongbao_03,
			R.drawable.wedding_hongbao_04};
	static int[] candyFrames = {R.drawable.candies_01, R.drawable.candies_02,
			R.drawable.candies_03, R.drawable.candies_04,
			R.drawable.candies_05, R.drawable.candies_06,
			R.drawable.candies_07};
	static Runnable fontTask = new FontTask();
	private static Runnable showLoveTask = new ShowLoveTask();
	private static Runnable hideLoveTask = new HideLoveTask();
	private static Html.ImageGetter imageGetter = new SmileImageGetter();
	private static Runnable weddingEndRunnable = new WeddingEndRunnable();
	private static int weddingStep = 0;
	private static long weddingDuration = 6100L;
	private static Runnable hideRunnable3 = new BackgroundHideRunnable();
	private static Runnable hideRunnable4 = new OverlayHideRunnable();
	private static int fadeInDuration = 2000;
	private static int stayDuration = 3000;
	private static int fadeOutDuration = 2000;
	/**
	 * A plain constant, not derived from the others. It equals fadeInDuration + stayDuration (2000
	 * + 3000 = 5000 ms) and excludes fadeOutDuration, so changing one duration does not update it.
	 */
	private static int totalDuration = 5000;

	/**
	 * Cancels every scheduled step and hides the current effect. Each field is null-checked and
	 * then cleared, so calling this repeatedly, or with nothing running, does nothing further.
	 * overlayView2 and pendingView are not touched here; clearDisplay and clearSideView handle
	 * them.
	 */
	public static void stopAll() {
		// A runnable is cancelled only on the handler it was posted to. Keep each removal paired
		// with the handler that schedules that runnable.
		uiHandler.removeCallbacks(cleanupRunnable);
		uiHandler.removeCallbacks(christmasEndTask);
		uiHandler.removeCallbacks(finishTask);

		if (currentView != null) {
			currentView.clearAnimation();
			currentView.setVisibility(View.GONE);
			currentView = null;
		}

		if (flakeView != null) {
			flakeView.pause();
			flakeView.release();
			flakeView.setVisibility(View.GONE);
			flakeView = null;
		}

		uiHandler.removeCallbacks(batFlashRunnable);
		uiHandler.removeCallbacks(hideRunner2);
		uiHandler.removeCallbacks(hideRunner2_p14);
		uiHandler.removeCallbacks(hideRunnable3);
		uiHandler.removeCallbacks(hideRunnable4);

		stopSound();

		hideHandler.removeCallbacks(fadeRunnable);
		delayHandler.removeCallbacks(dismissRunnable);
		delayHandler.removeCallbacks(fadeRunnable2);
		delayHandler.removeCallbacks(hideRunnable);
		delayHandler.removeCallbacks(resetRunnable);
		delayHandler.removeCallbacks(showLoveTask);
		delayHandler.removeCallbacks(hideLoveTask);
		delayHandler.removeCallbacks(fontTask);
		// Puts the phase counter back to its start so the next effect begins from phase 0.
		phase = 0;

		if (animationHolder != null) {
			animationHolder.stop();
			animationHolder = null;
		}
	}

	public static void clearDisplay() {
		// handler may still be null if no effect has created it yet.
		if (handler != null) {
			handler.removeCallbacks(cloudFadeRunnable);
		}

		if (overlayView2 != null) {
			overlayView2.clearAnimation();
			resetView(overlayView2);
			overlayView2.setVisibility(View.GONE);
			overlayView2 = null;
		}
	}

	public static void clearSideView() {
		if (pendingView != null) {
			pendingView.clearAnimation();
			pendingView.setVisibility(View.GONE);
			pendingView = null;
		}
	}

	/**
	 * A null order fails every == test and falls through to the falling-effect branch.
	 */
	public static void playAnimation(Context activity, AnimationType order) {

		// Cleared on every call, before any effect is chosen.
		started = false;

		if (order == AnimationType.TYPE_BAT) {
			showGhost(activity);
		} else if (order == AnimationType.TYPE_HOMEPAGE_CHRISTMAS) {
			showChristmasBackground(activity);
		} else if (order == AnimationType.TYPE_HOMEPAGE_NEWYEAR) {
			showNewYearBackground(activity);
		} else if (order == AnimationType.TYPE_METEOR) {
			showMeteor(activity);
		} else if (order == AnimationType.TYPE_BUTTERFLY) {
			showButterfly(activity, false);
		} else {
			// TYPE_NULL and TYPE_THROW_BALL_ZHI also reach this branch with the colorful leaves
			// layout, as does every type without its own case above.
			showFallingEffect(activity,
					R.layout.colorful_leaves_layout, order);
		}

	}
	static int pageIndex = 0;
	private static Runnable hideRunnable_p2 = new BackgroundFrameRunnable();
	private static Runnable resetRunnable_p2 = new BirdRunnable();
	static int repeatCount = 1;

	// Steps a frame animation through a list of views, every 50 ms
	static class AnimationHolder {
		Handler handler;
		int animResId = 0;
		/**
		 * Created once per holder, so removeCallbacks in release matches exactly the runnable that
		 * start posts.
		 */
		private Runnable frameRunnable = new FrameStepRunnable(this);
		ArrayList<ImageView> views;

		public AnimationHolder(ArrayList<ImageView> views, int animResId) {
			this.views = views;
			this.animResId = animResId;
		}

		/**
		 * The no-argument Handler constructor binds to the calling thread's Looper, so this must
		 * run on a thread that has one, such as the UI thread. Each call queues another step 50 ms
		 * later, so two calls leave two steps queued.
		 */
		public void start() {
			if (handler == null) {
				handler = new Handler();
			}
			handler.postDelayed(frameRunnable, 50L);
		}

		/**
		 * views is the same list object passed to the constructor, so clearing it also empties the
		 * caller's list. handler is set only in start, so release expects start to have been
		 * called first.
		 */
		public void release() {
			if (views != null) {
				views.clear();
			}
			views = null;
			handler.removeCallbacks(frameRunnable);
		}

		/** Drops a step not yet run and stops the frames on the views. */
		public void stop() {
			if (handler != null) {
				handler.removeCallbacks(frameRunnable);
			}
			if (views != null) {
				for (ImageView view : views) {
					if (view.getBackground() instanceof AnimationDrawable) {
						((AnimationDrawable) view.getBackground()).stop();
					}
				}
			}
		}

		/** Gives every view the holder's frame animation and starts it. */
		static class FrameStepRunnable implements Runnable {
			final AnimationHolder holder;

			FrameStepRunnable(AnimationHolder holder) {
				this.holder = holder;
			}

			@Override
			public void run() {
				if (holder.views == null) {
					return;
				}
				for (ImageView view : holder.views) {
					view.setBackgroundResource(holder.animResId);
					if (view.getBackground() instanceof AnimationDrawable) {
						((AnimationDrawable) view.getBackground()).start();
					}
				}
			}
		}
	}

	/** Frame animation (resourceId) shared by several images; view carries the re-posts. */
	static class FrameHolder {
		ArrayList<ImageView> views = new ArrayList<ImageView>();
		int resourceId;
		View view;

		FrameHolder(ArrayList<ImageView> views, int resourceId, View view) {
			this.views = views;
			this.resourceId = resourceId;
			this.view = view;
		}
	}

	// 蝴蝶
	public static void showButterfly(Context context, boolean isPending) {
		ArrayList<ImageView> upViews;
		ArrayList<ImageView> rightViews;
		ArrayList<ImageView> downViews;
		ArrayList<ImageView> leftViews;
		// With a null parent, the root's XML layout params are not applied, so the full-size
		// params passed to addContentView decide the overlay's size.
		View rootView = ((Activity) context).getLayoutInflater().inflate(R.layout.butterfly_layout, null);
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT);
		((Activity) context).addContentView(rootView, layoutParams);
		upViews = new ArrayList<ImageView>();
		rightViews = new ArrayList<ImageView>();
		downViews = new ArrayList<ImageView>();
		leftViews = new ArrayList<ImageView>();

		ImageView bfu1 = (ImageView) rootView.findViewById(R.id.butterfly_up1);
		ImageView bfu2 = (ImageView) rootView.findViewById(R.id.butterfly_up2);
		ImageView bfu3 = (ImageView) rootView.findViewById(R.id.butterfly_up3);
		ImageView bfu4 = (ImageView) rootView.findViewById(R.id.butterfly_up4);
		ImageView bfu5 = (ImageView) rootView.findViewById(R.id.butterfly_up5);
		upViews.add(bfu1);
		upViews.add(bfu2);
		upViews.add(bfu3);
		upViews.add(bfu4);
		upViews.add(bfu5);
		// Each view gets its own params object from a separate call, not one shared instance.
		bfu1.setLayoutParams(newEffectLayoutParams());
		bfu2.setLayoutParams(newEffectLayoutParams());
		bfu3.setLayoutParams(newEffectLayoutParams());
		bfu4.setLayoutParams(newEffectLayoutParams());
		bfu5.setLayoutParams(newEffectLayoutParams());
		// Each view gets its own set from a separate create call. The right, down and left groups
		// below repeat this same pattern.
		playButterflyFirst(bfu1, createButterflyUpSet(), true, false);
		playButterflyFirst(bfu2, createButterflyUpSet(), true, false);
		playButterflyFirst(bfu3, createButterflyUpSet(), true, false);
		playButterflyFirst(bfu4, createButterflyUpSet(), true, false);
		playButterflyFirst(bfu5, createButterflyUpSet(), true, false);

		ImageView bfr1 = (ImageView) rootView.findViewById(R.id.butterfly_right1);
		ImageView bfr2 = (ImageView) rootView.findViewById(R.id.butterfly_right2);
		ImageView bfr3 = (ImageView) rootView.findViewById(R.id.butterfly_right3);
		ImageView bfr4 = (ImageView) rootView.findViewById(R.id.butterfly_right4);
		ImageView bfr5 = (ImageView) rootView.findViewById(R.id.butterfly_right5);
		rightViews.add(bfr1);
		rightViews.add(bfr2);
		rightViews.add(bfr3);
		rightViews.add(bfr4);
		rightViews.add(bfr5);
		bfr1.setLayoutParams(newEffectLayoutParams());
		bfr2.setLayoutParams(newEffectLayoutParams());
		bfr3.setLayoutParams(newEffectLayoutParams());
		bfr4.setLayoutParams(newEffectLayoutParams());
		bfr5.setLayoutParams(newEffectLayoutParams());
		playButterflySecond(bfr1, createButterflyRightSet(), true, false);
		playButterflySecond(bfr2, createButterflyRightSet(), true, false);
		playButterflySecond(bfr3, createButterflyRightSet(), true, false);
		playButterflySecond(bfr4, createButterflyRightSet(), true, false);
		playButterflySecond(bfr5, createButterflyRightSet(), true, false);

		ImageView bfd1 = (ImageView) rootView.findViewById(R.id.butterfly_down1);
		ImageView bfd2 = (ImageView) rootView.findViewById(R.id.butterfly_down2);
		ImageView bfd3 = (ImageView) rootView.findViewById(R.id.butterfly_down3);
		ImageView bfd4 = (ImageView) rootView.findViewById(R.id.butterfly_down4);
		ImageView bfd5 = (ImageView) rootView.findViewById(R.id.butterfly_down5);
		downViews.add(bfd1);
		downViews.add(bfd2);
		downViews.add(bfd3);
		downViews.add(bfd4);
		downViews.add(bfd5);
		bfd1.setLayoutParams(newEffectLayoutParams());
		bfd2.setLayoutParams(newEffectLayoutParams());
		bfd3.setLayoutParams(newEffectLayoutParams());
		bfd4.setLayoutParams(newEffectLayoutParams());
		bfd5.setLayoutParams(newEffectLayoutParams());
		playButterflyThird(bfd1, createButterflyDownSet(), true, false);
		playButterflyThird(bfd2, createButterflyDownSet(), true, false);
		playButterflyThird(bfd3, createButterflyDownSet(), true, false);
		playButterflyThird(bfd4, createButterflyDownSet(), true, false);
		playButterflyThird(bfd5, createButterflyDownSet(), true, false);

		ImageView bfl1 = (ImageView) rootView.findViewById(R.id.butterfly_left1);
		ImageView bfl2 = (ImageView) rootView.findViewById(R.id.butterfly_left2);
		ImageView bfl3 = (ImageView) rootView.findViewById(R.id.butterfly_left3);
		ImageView bfl4 = (ImageView) rootView.findViewById(R.id.butterfly_left4);
		ImageView bfl5 = (ImageView) rootView.findViewById(R.id.butterfly_left5);
		leftViews.add(bfl1);
		leftViews.add(bfl2);
		leftViews.add(bfl3);
		leftViews.add(bfl4);
		leftViews.add(bfl5);
		bfl1.setLayoutParams(newEffectLayoutParams());
		bfl2.setLayoutParams(newEffectLayoutParams());
		bfl3.setLayoutParams(newEffectLayoutParams());
		bfl4.setLayoutParams(newEffectLayoutParams());
		bfl5.setLayoutParams(newEffectLayoutParams());
		playButterflyFourth(bfl1, createButterflyLeftSet(), true, false);
		playButterflyFourth(bfl2, createButterflyLeftSet(), true, false);
		playButterflyFourth(bfl3, createButterflyLeftSet(), true, false);
		playButterflyFourth(bfl4, createButterflyLeftSet(), true, false);
		playButterflyFourth(bfl5, createButterflyLeftSet(), true, false);

		// This is the only show method that honours a pending flag; the others always write
		// currentView.
		if (isPending) {
			pendingView = rootView;
		} else {
			currentView = rootView;
		}
	}

	// 流星
	public static void showMeteor(Context context) {
		ArrayList<ImageView> bairdViews;
		ArrayList<ImageView> meteorViews;
		View rootView = ((Activity) context).getLayoutInflater().inflate(R.layout.meteor_layout, null);
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT);
		((Activity) context).addContentView(rootView, layoutParams);
		bairdViews = new ArrayList<ImageView>();
		meteorViews = new ArrayList<ImageView>();

		ImageView b1 = (ImageView) rootView.findViewById(R.id.fly1);
		ImageView b2 = (ImageView) rootView.findViewById(R.id.fly2);
		ImageView b3 = (ImageView) rootView.findViewById(R.id.fly3);
		ImageView b4 = (ImageView) rootView.findViewById(R.id.fly4);
		ImageView b5 = (ImageView) rootView.findViewById(R.id.fly5);
		ImageView b6 = (ImageView) rootView.findViewById(R.id.fly6);
		ImageView b7 = (ImageView) rootView.findViewById(R.id.fly7);
		ImageView b8 = (ImageView) rootView.findViewById(R.id.fly8);
		ImageView b9 = (ImageView) rootView.findViewById(R.id.fly9);
		ImageView b10 = (ImageView) rootView.findViewById(R.id.fly10);
		bairdViews.add(b1);
		bairdViews.add(b2);
		bairdViews.add(b3);
		bairdViews.add(b4);
		bairdViews.add(b5);
		bairdViews.add(b6);
		bairdViews.add(b7);
		bairdViews.add(b8);
		bairdViews.add(b9);
		bairdViews.add(b10);
		setMeteorBackgrounds(bairdViews);
		b1.setLayoutParams(newLayoutParams());
		b2.setLayoutParams(newLayoutParams());
		b3.setLayoutParams(newLayoutParams());
		b4.setLayoutParams(newLayoutParams());
		b5.setLayoutParams(newLayoutParams());
		b6.setLayoutParams(newLayoutParams());
		b7.setLayoutParams(newLayoutParams());
		b8.setLayoutParams(newLayoutParams());
		b9.setLayoutParams(newLayoutParams());
		b10.setLayoutParams(newLayoutParams());
		playFlaggedSecond(b1, createZoomSet(true, false), true, false);
		playFlaggedSecond(b2, createZoomSet(true, false), true, false);
		playFlaggedSecond(b3, createZoomSet(true, false), true, false);
		playFlaggedSecond(b4, createZoomSet(true, false), true, false);
		playFlaggedSecond(b5, createZoomSet(true, false), true, false);
		playFlaggedSecond(b6, createZoomSet(true, false), true, false);
		playFlaggedSecond(b7, createZoomSet(true, false), true, false);
		playFlaggedSecond(b8, createZoomSet(true, false), true, false);
		playFlaggedSecond(b9, createZoomSet(true, false), true, false);
		playFlaggedSecond(b10, createZoomSet(true, false), true, false);

		ImageView l1 = (ImageView) rootView.findViewById(R.id.light1);
		ImageView l2 = (ImageView) rootView.findViewById(R.id.light2);
		ImageView l3 = (ImageView) rootView.findViewById(R.id.light3);
		ImageView l4 = (ImageView) rootView.findViewById(R.id.light4);
		ImageView l5 = (ImageView) rootView.findViewById(R.id.light5);
		ImageView l6 = (ImageView) rootView.findViewById(R.id.light6);
		ImageView l7 = (ImageView) rootView.findViewById(R.id.light7);
		ImageView l8 = (ImageView) rootView.findViewById(R.id.light8);
		ImageView l9 = (ImageView) rootView.findViewById(R.id.light9);
		ImageView l10 = (ImageView) rootView.findViewById(R.id.light10);
		meteorViews.add(l1);
		meteorViews.add(l2);
		meteorViews.add(l3);
		meteorViews.add(l4);
		meteorViews.add(l5);
		meteorViews.add(l6);
		meteorViews.add(l7);
		meteorViews.add(l8);
		meteorViews.add(l9);
		meteorViews.add(l10);

		// The holder keeps meteorViews itself, so calling release on it clears this list.
		animationHolder = new AnimationHolder(meteorViews, R.anim.effect_meteor_light);
		// The first step runs at least 50 ms later, posted to this thread's Looper. The layout
		// params set just below are therefore already in place when it runs.
		animationHolder.start();

		l1.setLayoutParams(newEffectLayoutParams());
		l2.setLayoutParams(newEffectLayoutParams());
		l3.setLayoutParams(newEffectLayoutParams());
		l4.setLayoutParams(newEffectLayoutParams());
		l5.setLayoutParams(newEffectLayoutParams());
		l6.setLayoutParams(newEffectLayoutParams());
		l7.setLayoutParams(newEffectLayoutParams());
		l8.setLayoutParams(newEffectLayoutParams());
		l9.setLayoutParams(newEffectLayoutParams());
		l10.setLayoutParams(newEffectLayoutParams());
		playFlaggedFirst(l1, createMeteorLightSet(), true, false);
		playFlaggedFirst(l2, createMeteorLightSet(), true, false);
		playFlaggedFirst(l3, createMeteorLightSet(), true, false);
		playFlaggedFirst(l4, createMeteorLightSet(), true, false);
		playFlaggedFirst(l5, createMeteorLightSet(), true, false);
		playFlaggedFirst(l6, createMeteorLightSet(), true, false);
		playFlaggedFirst(l7, createMeteorLightSet(), true, false);
		playFlaggedFirst(l8, createMeteorLightSet(), true, false);
		playFlaggedFirst(l9, createMeteorLightSet(), true, false);
		playFlaggedFirst(l10, createMeteorLightSet(), true, false);

		// Written only after every animation above has been started.
		currentView = rootView;
	}

	// 鬼
	public static void showGhost(Context context) {
		ArrayList<ImageView> bairdViews;
		ArrayList<ImageView> fireGhostViews;
		View rootView = ((Activity) context).getLayoutInflater().inflate(R.layout.ghost_layout, null);
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT);
		((Activity) context).addContentView(rootView, layoutParams);
		bairdViews = new ArrayList<ImageView>();
		fireGhostViews = new ArrayList<ImageView>();

		ImageView b1 = (ImageView) rootView.findViewById(R.id.bat1);
		ImageView b2 = (ImageView) rootView.findViewById(R.id.bat2);
		ImageView b3 = (ImageView) rootView.findViewById(R.id.bat3);
		ImageView b4 = (ImageView) rootView.findViewById(R.id.bat4);
		ImageView b5 = (ImageView) rootView.findViewById(R.id.bat5);
		ImageView b6 = (ImageView) rootView.findViewById(R.id.bat6);
		ImageView b7 = (ImageView) rootView.findViewById(R.id.bat7);
		ImageView b8 = (ImageView) rootView.findViewById(R.id.bat8);
		ImageView b9 = (ImageView) rootView.findViewById(R.id.bat9);
		ImageView b10 = (ImageView) rootView.findViewById(R.id.bat10);
		bairdViews.add(b1);
		bairdViews.add(b2);
		bairdViews.add(b3);
		bairdViews.add(b4);
		bairdViews.add(b5);
		bairdViews.add(b6);
		bairdViews.add(b7);
		bairdViews.add(b8);
		bairdViews.add(b9);
		bairdViews.add(b10);

		startFrameAnimation(bairdViews, R.anim.effect_bianfu, true);

		b1.setLayoutParams(newLayoutParams());
		b2.setLayoutParams(newLayoutParams());
		b3.setLayoutParams(newLayoutParams());
		b4.setLayoutParams(newLayoutParams());
		b5.setLayoutParams(newLayoutParams());
		b6.setLayoutParams(newLayoutParams());
		b7.setLayoutParams(newLayoutParams());
		b8.setLayoutParams(newLayoutParams());
		b9.setLayoutParams(newLayoutParams());
		b10.setLayoutParams(newLayoutParams());
		startAnimationWithFlags(b1, createSpinSet(true, true), true, true);
		startAnimationWithFlags(b2, createSpinSet(true, true), true, true);
		startAnimationWithFlags(b3, createSpinSet(true, true), true, true);
		startAnimationWithFlags(b4, createSpinSet(true, true), true, true);
		startAnimationWithFlags(b5, createSpinSet(true, true), true, true);
		startAnimationWithFlags(b6, createSpinSet(true, true), true, true);
		startAnimationWithFlags(b7, createSpinSet(true, true), true, true);
		startAnimationWithFlags(b8, createSpinSet(true, true), true, true);
		startAnimationWithFlags(b9, createSpinSet(true, true), true, true);
		startAnimationWithFlags(b10, createSpinSet(true, true), true, true);

		ImageView f1 = (ImageView) rootView.findViewById(R.id.fire1);
		ImageView f2 = (ImageView) rootView.findViewById(R.id.fire2);
		ImageView f3 = (ImageView) rootView.findViewById(R.id.fire3);
		ImageView f4 = (ImageView) rootView.findViewById(R.id.fire4);
		ImageView f5 = (ImageView) rootView.findViewById(R.id.fire5);
		ImageView g1 = (ImageView) rootView.findViewById(R.id.ghost1);
		ImageView g2 = (ImageView) rootView.findViewById(R.id.ghost2);
		ImageView g3 = (ImageView) rootView.findViewById(R.id.ghost3);
		ImageView g4 = (ImageView) rootView.findViewById(R.id.ghost4);
		ImageView g5 = (ImageView) rootView.findViewById(R.id.ghost5);
		// The five fire views come first and the five ghost views follow, and setGhostBackgrounds
		// receives them in that order.
		fireGhostViews.add(f1);
		fireGhostViews.add(f2);
		fireGhostViews.add(f3);
		fireGhostViews.add(f4);
		fireGhostViews.add(f5);
		fireGhostViews.add(g1);
		fireGhostViews.add(g2);
		fireGhostViews.add(g3);
		fireGhostViews.add(g4);
		fireGhostViews.add(g5);

		setGhostBackgrounds(fireGhostViews);

		f1.setLayoutParams(newLayoutParams());
		f2.setLayoutParams(newLayoutParams());
		f3.setLayoutParams(newLayoutParams());
		f4.setLayoutParams(newLayoutParams());
		f5.setLayoutParams(newLayoutParams());
		g1.setLayoutParams(newLayoutParams());
		g2.setLayoutParams(newLayoutParams());
		g3.setLayoutParams(newLayoutParams());
		g4.setLayoutParams(newLayoutParams());
		g5.setLayoutParams(newLayoutParams());
		playFlaggedThird(f1, createFireGhostSet(), true, false);
		playFlaggedThird(f2, createFireGhostSet(), true, false);
		playFlaggedThird(f3, createFireGhostSet(), true, false);
		playFlaggedThird(f4, createFireGhostSet(), true, false);
		playFlaggedThird(f5, createFireGhostSet(), true, false);
		playFlaggedThird(g1, createFireGhostSet(), true, false);
		playFlaggedThird(g2, createFireGhostSet(), true, false);
		playFlaggedThird(g3, createFireGhostSet(), true, false);
		playFlaggedThird(g4, createFireGhostSet(), true, false);
		playFlaggedThird(g5, createFireGhostSet(), true, false);

		// showBat runs only while started is false. It is called before currentView is updated, so
		// during it currentView still refers to the previous overlay, or is null on first use.
		if (!started) {
			showBat(context);
		}

		currentView = rootView;
	}

	static View currentView = null;
	static View pendingView = null;
	static View leftView = null;
	static View overlayView = null;
	private static ALMusicPlayer musicPlayer = null;
	static int offset;
	static ImageView imageView;
	static int index = 0;
	private static Runnable startRunnable = new AnimationStartRunnable();
	static int step = 1;
	static int frameCount = 0;
	static int count = 0;
	static boolean finished = false;
	/**
	 * new Handler() binds to the Looper of the thread that first loads this class, and throws if
	 * that thread has none. The class must therefore first be touched on a thread with a Looper,
	 * normally the UI thread.
	 */
	static Handler handler = new Handler();
	private static Runnable loopRunnable_p3 = new AnimationLoopRunnable();
	
	public static void playSwornGift(final NewAnimationActivity activity, ArrayList<SwornComplete> pledgeList){
		// Only two to five members are supported, because the layout has exactly five icon slots.
		// Null or out-of-range input returns before anything is inflated, so no overlay is left on
		// screen.
		if (pledgeList == null || pledgeList.size() < 2 || pledgeList.size() > 5) {
			return;
		}
		ArrayList<ImageView> flashViews = new ArrayList<ImageView>(); 
		LayoutInflater inflater = activity.getLayoutInflater();  
		// The layout is inflated with a null parent, so attributes on its root are not applied.
		// The params on the next line set its size instead.
		final View layout = inflater.inflate(R.layout.sworn_gift_anim_view, null); 
		// FILL_PARENT in both directions makes the overlay span the content area. addContentView
		// stacks it above the activity's existing content instead of replacing it.
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT);
		activity.addContentView(layout, params);
		//花瓣
		ImageView huaban1 = (ImageView) layout.findViewById(R.id.huaban_image1);
		ImageView huaban2 = (ImageView) layout.findViewById(R.id.huaban_image2);
		ImageView huaban3 = (ImageView) layout.findViewById(R.id.huaban_image3);
		ImageView huaban4 = (ImageView) layout.findViewById(R.id.huaban_image4);
		ImageView huaban5 = (ImageView) layout.findViewById(R.id.huaban_image5);
		ImageView huaban6 = (ImageView) layout.findViewById(R.id.huaban_image6);
		ImageView huaban7 = (ImageView) layout.findViewById(R.id.huaban_image7);
		ImageView huaban8 = (ImageView) layout.findViewById(R.id.huaban_image8);
		ImageView huaban9 = (ImageView) layout.findViewById(R.id.huaban_image9);
		ImageView huaban10 = (ImageView) layout.findViewById(R.id.huaban_image10);
		//花菜
		ImageView hualeft = (ImageView) layout.findViewById(R.id.hua_left_image);
		ImageView huaright = (ImageView) layout.findViewById(R.id.hua_right_image);
		//关羽
		ImageView guanyu = (ImageView) layout.findViewById(R.id.guanyu_image);
		//火星猫
		FrameLayout miaoandyun = (FrameLayout) layout.findViewById(R.id.miao_and_yun_layout);
		ImageView miao = (ImageView) layout.findViewById(R.id.miao_image);
		ImageView yun = (ImageView) layout.findViewById(R.id.cloud_image);
		//光圈
		ImageView guangquan = (ImageView) layout.findViewById(R.id.sworn_light);
		//结拜成功文字
		ImageView wordUp = (ImageView) layout.findViewById(R.id.sworn_animation_word_up);
		ImageView wordDown = (ImageView) layout.findViewById(R.id.sworn_animation_word_down);
		//锦兰谱
		RelativeLayout jinlanpuLayout = (RelativeLayout)layout.findViewById(R.id.jinlanpu_layout);
		FrameLayout jinlanpucloth = (FrameLayout)layout.findViewById(R.id.jinlanpu_cloth);
		ImageView jinlanpuRollerLeft = (ImageView)layout.findViewById(R.id.jinlanpu_roller_left);
		ImageView jinlanpuRollerRight = (ImageView)layout.findViewById(R.id.jinlanpu_roller_right);
		//结拜成员图标
		LinearLayout swornIcon1Layout = (LinearLayout)layout.findViewById(R.id.sworn_icon1_layout);
		LinearLayout swornIcon2Layout = (LinearLayout)layout.findViewById(R.id.sworn_icon2_layout);
		LinearLayout swornIcon3Layout = (LinearLayout)layout.findViewById(R.id.sworn_icon3_layout);
		LinearLayout swornIcon4Layout = (LinearLayout)layout.findViewById(R.id.sworn_icon4_layout);
		LinearLayout swornIcon5Layout = (LinearLayout)layout.findViewById(R.id.sworn_icon5_layout);
		NetworkedCacheableImageView swornIcon1 = (NetworkedCacheableImageView)layout.findViewById(R.id.sworn_icon1);
		NetworkedCacheableImageView swornIcon2 = (NetworkedCacheableImageView)layout.findViewById(R.id.sworn_icon2);
		NetworkedCacheableImageView swornIcon3 = (NetworkedCacheableImageView)layout.findViewById(R.id.sworn_icon3);
		NetworkedCacheableImageView swornIcon4 = (NetworkedCacheableImageView)layout.findViewById(R.id.sworn_icon4);
		NetworkedCacheableImageView swornIcon5 = (NetworkedCacheableImageView)layout.findViewById(R.id.sworn_icon5);
		TextView swornIcon1Text = (TextView)layout.findViewById(R.id.sworn_icon1_text);
		TextView swornIcon2Text = (TextView)layout.findViewById(R.id.sworn_icon2_text);
		TextView swornIcon3Text = (TextView)layout.findViewById(R.id.sworn_icon3_text);
		TextView swornIcon4Text = (TextView)layout.findViewById(R.id.sworn_icon4_text);
		TextView swornIcon5Text = (TextView)layout.findViewById(R.id.sworn_icon5_text);
		TextView swornName = (TextView) layout.findViewById(R.id.sworn_name);
		
		// The title comes from App.swornCompleteName, not from pledgeList, so it must be set
		// before this method is called.
		swornName.setText(App.swornCompleteName);
		
		//设置结拜成员
		int size = pledgeList.size();
		// Slots 1 and 2 are filled without checking the size, which relies on the guard above
		// allowing at least two members.
		swornIcon1Layout.setVisibility(View.VISIBLE);
		swornIcon2Layout.setVisibility(View.VISIBLE);
		// Avatars go through App.getBareFileId before loading. The fixed tag groups these loads
		// under "NewAnimationActivity" whatever the caller is.
		swornIcon1.loadImage(App.getBareFileId(pledgeList.get(0).getAvatar()), false, 0, "NewAnimationActivity");
		swornIcon2.loadImage(App.getBareFileId(pledgeList.get(1).getAvatar()), false, 0, "NewAnimationActivity");
		swornIcon1Text.setText(pledgeList.get(0).getNick());
		swornIcon2Text.setText(pledgeList.get(1).getNick());
		// Unused slots are set to GONE rather than left at their XML visibility, so a two-member
		// pledge never shows slots 3 to 5. The default branch cannot be reached after the guard.
		switch (size) {
		case 2:
			swornIcon3Layout.setVisibility(View.GONE);
			swornIcon4Layout.setVisibility(View.GONE);
			swornIcon5Layout.setVisibility(View.GONE);
			break;
		case 3:
			swornIcon3.loadImage(App.getBareFileId(pledgeList.get(2).getAvatar()), false, 0, "NewAnimationActivity");
			swornIcon3Text.setText(pledgeList.get(2).getNick());
			swornIcon3Layout.setVisibility(View.VISIBLE);
			swornIcon4Layout.setVisibility(View.GONE);
			swornIcon5Layout.setVisibility(View.GONE);
			break;
		case 4:
			swornIcon3.loadImage(App.getBareFileId(pledgeList.get(2).getAvatar()), false, 0, "NewAnimationActivity");
			swornIcon4.loadImage(App.getBareFileId(pledgeList.get(3).getAvatar()), false, 0, "NewAnimationActivity");
			swornIcon3Text.setText(pledgeList.get(2).getNick());
			swornIcon4Text.setText(pledgeList.get(3).getNick());
			swornIcon3Layout.setVisibility(View.VISIBLE);
			swornIcon4Layout.setVisibility(View.VISIBLE);
			swornIcon5Layout.setVisibility(View.GONE);
			break;
		case 5:
			swornIcon3.loadImage(App.getBareFileId(pledgeList.get(2).getAvatar()), false, 0, "NewAnimationActivity");
			swornIcon4.loadImage(App.getBareFileId(pledgeList.get(3).getAvatar()), false, 0, "NewAnimationActivity");
			swornIcon5.loadImage(App.getBareFileId(pledgeList.get(4).getAvatar()), false, 0, "NewAnimationActivity");
			swornIcon3Text.setText(pledgeList.get(2).getNick());
			swornIcon4Text.setText(pledgeList.get(3).getNick());
			swornIcon5Text.setText(pledgeList.get(4).getNick());
			swornIcon3Layout.setVisibility(View.VISIBLE);
			swornIcon4Layout.setVisibility(View.VISIBLE);
			swornIcon5Layout.setVisibility(View.VISIBLE);
			break;
		default:
			break;
		}
		
		flashViews.add(huaban1);
		flashViews.add(huaban2);
		flashViews.add(huaban3);
		flashViews.add(huaban4);
		flashViews.add(huaban5);
		flashViews.add(huaban6);
		flashViews.add(huaban7);
		flashViews.add(huaban8);
		flashViews.add(huaban9);
		flashViews.add(huaban10);
		
		// The petals are passed to setHuabanBackgrounds before their layout params and animations are
		// set below. Keep that order if steps are rearranged.
		setHuabanBackgrounds(flashViews);
		
		// createCenterLayoutParams is called once per petal, so no two petals are handed the same
		// call's result.
		huaban1.setLayoutParams(createCenterLayoutParams());
		huaban2.setLayoutParams(createCenterLayoutParams());
		huaban3.setLayoutParams(createCenterLayoutParams());
		huaban4.setLayoutParams(createCenterLayoutParams());
		huaban5.setLayoutParams(createCenterLayoutParams());
		huaban6.setLayoutParams(createCenterLayoutParams());
		huaban7.setLayoutParams(createCenterLayoutParams());
		huaban8.setLayoutParams(createCenterLayoutParams());
		huaban9.setLayoutParams(createCenterLayoutParams());
		huaban10.setLayoutParams(createCenterLayoutParams());

		// Each petal gets the result of its own createRandomSlideFadeSet call, not one shared set.
		showAndStartAnimation(huaban1,createRandomSlideFadeSet());
		showAndStartAnimation(huaban2,createRandomSlideFadeSet());
		showAndStartAnimation(huaban3,createRandomSlideFadeSet());
		showAndStartAnimation(huaban4,createRandomSlideFadeSet());
		showAndStartAnimation(huaban5,createRandomSlideFadeSet());
		showAndStartAnimation(huaban6,createRandomSlideFadeSet());
		showAndStartAnimation(huaban7,createRandomSlideFadeSet());
		showAndStartAnimation(huaban8,createRandomSlideFadeSet());
		showAndStartAnimation(huaban9,createRandomSlideFadeSet());
		showAndStartAnimation(huaban10,createRandomSlideFadeSet());

		startFadeAnimation(hualeft, createSlideInSet(true));
		startFadeAnimation(huaright, createSlideInSet(false));
		startFadeAnimation(miaoandyun,createImmediateScaleInSet());
		startFadeAnimation(guanyu, createDropInSet());
		startFadeAnimation(yun, createSettleSet());
		// The rotate set is built with the target view itself, unlike the other sets here.
		startFadeAnimation(guangquan, createRotateSet(guangquan));
		startFadeAnimation(wordUp, createFadeSlideSet());
		startFadeAnimation(wordDown, createFadeSlideDelaySet());
		startGiftAnimation(jinlanpuLayout, createScaleSet());
		// Only the most recent overlay is kept in currentView. A second call replaces the
		// reference to the first one.
		currentView = layout;
	}
	
	/**
	 * context is cast to Activity, so passing any other Context throws ClassCastException. tag is
	 * forwarded to the avatar load.
	 */
	public static void playQixiRide(Context context ,String nickName,String avatar,String tag){
		LayoutInflater inflater = ((Activity) context).getLayoutInflater();  
		final View layout = inflater.inflate(R.layout.animation_qixi_zuoji, null); 
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT);
		((Activity) context).addContentView(layout, params);
		
		ImageView yunImg = (ImageView) layout.findViewById(R.id.yun_img);
		startClearAnimation(yunImg, createSlideInAnimation());
		
		RelativeLayout avatarLayout = (RelativeLayout) layout.findViewById(R.id.avatar_layout);
		
		NetworkedCacheableImageView avatarImg = ((NetworkedCacheableImageView) layout.findViewById(R.id.avatar_img));
		// The avatar load starts before the drop animation, so the image can arrive while the
		// layout is moving.
		avatarImg.loadImageWithFlag(App.getBareFileId(avatar), false, true, 0, tag);
		startClearAnimation(avatarLayout, createDropAnimation());
		
		LinearLayout nameLayout = (LinearLayout) layout.findViewById(R.id.name_layout);
		
		TextView nameTxt = (TextView) layout.findViewById(R.id.name_txt);
		// The nickname is set before the rise animation starts, so the text is already in place
		// when it becomes visible.
		nameTxt.setText(nickName);

		playAnimation(nameLayout, createRiseAnimation());
		currentView = layout;
	}

	/**
	 * Same precondition as playQixiRide: context must be an Activity. nickName and avatar fill the
	 * name text and the avatar image.
	 */
	public static void playSuperManAnimal(Context context ,String nickName,String avatar,String tag){
		LayoutInflater inflater = ((Activity) context).getLayoutInflater();  
		final View layout = inflater.inflate(R.layout.super_man_animal_view, null); 
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT);
		((Activity) context).addContentView(layout, params);
		
		FrameLayout avatarLayout = (FrameLayout) layout.findViewById(R.id.avatar_layout);
		NetworkedCacheableImageView avatarImg = (NetworkedCacheableImageView) layout.findViewById(R.id.avatar_img);
		FrameLayout boatLayout = (FrameLayout) layout.findViewById(R.id.boat_layout);
		ImageView boatImg = (ImageView) layout.findViewById(R.id.boat_img);
		ImageView smallBoat = (ImageView)layout.findViewById(R.id.small_boat_img);
		ImageView waterImg = (ImageView) layout.findViewById(R.id.water_img);
		TextView superManName = (TextView) layout.findViewById(R.id.super_man_name);
		TextView textCome = (TextView) layout.findViewById(R.id.text_come);
		
		avatarImg.loadImageWithFlag(App.getBareFileId(avatar), false, true, 0, tag);
		superManName.setText(nickName);
		
		startViewVisible(smallBoat, flyAcrossAnimation());
		startClearAnimation(boatImg, createFadeSlideLeftSet());
		startViewVisible(waterImg, createFadeSlideLeftSet());
		startClearAnimation(avatarLayout, createSlideFadeRightSet());
		// Both text views use separate fadeInBounceAnimation calls, so their animations are not
		// shared objects.
		startEndNoOp(superManName, fadeInBounceAnimation());
		startEndNoOp(textCome, fadeInBounceAnimation());
		currentView = layout;
		
	}
	
	/**
	 * Same precondition as the other ride animations: context must be an Activity.
	 */
	public static void playNormalManAnimal(Context context ,String nickName,String avatar,String tag){
		LayoutInflater inflater = ((Activity) context).getLayoutInflater();  
		final View layout = inflater.inflate(R.layout.normal_man_animal_view, null); 
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT);
		((Activity) context).addContentView(layout, params);
		
		// The id name smarll_car_img must match the layout resource exactly as spelled.
		ImageView smallCar = (ImageView) layout.findViewById(R.id.smarll_car_img);
		ImageView bigCar = (ImageView)layout.findViewById(R.id.big_car_img);
		ImageView carSmoke = (ImageView)layout.findViewById(R.id.car_smoke_img);
		NetworkedCacheableImageView avatarImg = (NetworkedCacheableImageView) layout.findViewById(R.id.avatar_img);
		FrameLayout avatarLayout = (FrameLayout) layout.findViewById(R.id.avatar_layout);
		TextView normalManName = (TextView) layout.findViewById(R.id.normal_man_name);
		
		
		ImageView leaves1 = (ImageView)layout.findViewById(R.id.leaves1);
		ImageView leaves2 = (ImageView)layout.findViewById(R.id.leaves2);
		ImageView leaves3 = (ImageView)layout.findViewById(R.id.leaves3);
		ImageView leaves4 = (ImageView)layout.findViewById(R.id.leaves4);
		TextView textCome = (TextView) layout.findViewById(R.id.text_come);
		
		avatarImg.loadImageWithFlag(App.getBareFileId(avatar), false, true, 0, tag);
		normalManName.setText(nickName);
		
		startFirstAnimation(bigCar, randomPassRightAnimation());
		startViewVisible(carSmoke, fadeInSlideFromLeftAnimation());
		startClearAnimation(avatarLayout, createSlideFadeRightSet());
		startClearAnimation(normalManName, fadeInBounceAnimation());
		startClearAnimation(textCome, fadeInBounceAnimation());
		
		// The four leaves each get their own createSlideLeftDelayedSet call and are started in
		// order from leaves1 to leaves4.
		startFlowerAnimation(leaves1, createSlideLeftDelayedSet());
		startFlowerAnimation(leaves2, createSlideLeftDelayedSet());
		startFlowerAnimation(leaves3, createSlideLeftDelayedSet());
		startFlowerAnimation(leaves4, createSlideLeftDelayedSet());
				
		currentView = layout;
	}
    static View effectView;
    static ImageView effectImageView;
    /**
     * These runnables are created once and shared by every call. A pending post can be cancelled
     * with removeCallbacks using the same instance. Because their state sits in the static fields
     * around them, only one animation's progress is tracked at a time.
     */
    private static Runnable carFrameRunnable = new CarFrameRunnable();
    static boolean animating = false;
    private static Runnable planeRunnable = new PlaneRunnable();
    private static Runnable dotRunnable = new DotRunnable();
    private static Runnable sunRunnable = new SunRunnable();
    private static Runnable ledRunnable = new LedRunnable();
    static Runnable bellRunnable = new BellRunnable();
    static Runnable repeatRunnable = new RepeatRunnable();
    static Runnable removeViewRunnable = new RemoveViewRunnable();

    // Shows the car arrival animation of a tweet over the activity's content
    public static void showCarAnimation(final Context context, final Tweet tweet, final String tag) {
        // A null tweet adds nothing and leaves currentView unchanged. The context must be an
        // Activity, because every branch casts it to add the overlay.
        if (tweet == null) {
            return;
        }
        // FILL_PARENT is the older name of MATCH_PARENT and has the same value. Every overlay
        // fills the content area in both directions.
        LinearLayout.LayoutParams params = null;
        // Values 100 to 103 each get a dedicated animation view with its own layout. Every other
        // value, including 33 to 47, falls to the generic car overlay in the default branch.
        switch (tweet.getAnimate()) {
            case 100:
                params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,
                        LinearLayout.LayoutParams.FILL_PARENT);
                View plazaDanche = View.inflate(context, R.layout.plaza_danche, null);
                DanCheAnimView dancheAnimView = (DanCheAnimView) plazaDanche.findViewById(R.id.anim_danche);
                dancheAnimView.setTweet(tweet);
                dancheAnimView.setAnimCallback(new AnimCallback() {

                    @Override
                    public void animFinished() {
                        // This callback finishes the whole host activity when the car animation
                        // ends, not just the overlay. The three dedicated car views below do the
                        // same.
                        Activity activity = (Activity) context;
                        if (activity != null) {
                            activity.finish();
                        }
                    }

                    @Override
                    public void speedForCarArrived() {

                    }
                });
                ((Activity) context).addContentView(plazaDanche, params);
                currentView = plazaDanche;
                break;
            case 101:
                params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,
                        LinearLayout.LayoutParams.FILL_PARENT);
                View plaza = View.inflate(context, R.layout.plaza_haoche, null);
                HaoCheAnimView haoCheAnimView = (HaoCheAnimView) plaza.findViewById(R.id.anim_haoche);
                haoCheAnimView.setTweet(tweet);
                haoCheAnimView.setAnimCallback(new AnimCallback() {
                    @Override
                    public void animFinished() {
                        Activity activity = (Activity) context;
                        if (activity != null) {
                            activity.finish();
                        }
                    }

                    @Override
                    public void speedForCarArrived() {
                    }
                });
                ((Activity) context).addContentView(plaza, params);
                currentView = plaza;
                break;
            case 102:
                params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,
                        LinearLayout.LayoutParams.FILL_PARENT);
                View par = View.inflate(context, R.layout.plaza_pao, null);
                ChaoPaoAnimView caopaoAnimView = (ChaoPaoAnimView) par.findViewById(R.id.car);
                caopaoAnimView.setTweet(tweet);
                caopaoAnimView.setAnimCallback(new AnimCallback() {
                    @Override
                    public void animFinished() {
                        Activity activity = (Activity) context;
                        if (activity != null) {
                            activity.finish();
                        }
                    }

                    @Override
                    public void speedForCarArrived() {
                    }
                });
                ((Activity) context).addContentView(par, params);
                currentView = par;
                break;
            case 103:
                params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,
                        LinearLayout.LayoutParams.FILL_PARENT);
                View tang = View.inflate(context, R.layout.plaza_tang, null);
                SUVAnimView suvAnimView = (SUVAnimView) tang.findViewById(R.id.car);
                suvAnimView.setTweet(tweet);
                suvAnimView.setAnimCallback(new AnimCallback() {
                    @Override
                    public void animFinished() {
                        Activity activity = (Activity) context;
                        if (activity != null) {
                            activity.finish();
                        }
                    }

                    @Override
                    public void speedForCarArrived() {
                    }
                });
                ((Activity) context).addContentView(tang, params);
                currentView = tang;
                break;
            default:
                View v = ((Activity) context).getLayoutInflater().inflate(R.layout.car_animal_view, null);
                params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,
                        LinearLayout.LayoutParams.FILL_PARENT);

                ((Activity) context).addContentView(v, params);
                ImageView animImageView = (ImageView) v.findViewById(R.id.big_car_img);
                ImageView animLogo = (ImageView) v.findViewById(R.id.normal_man_logo);
                final NetworkedCacheableImageView headImg = (NetworkedCacheableImageView) v
                        .findViewById(R.id.avatar_img);
                FrameLayout headLayout = (FrameLayout) v.findViewById(R.id.avatar_layout);
                TextView textname = (TextView) v.findViewById(R.id.normal_man_name);
                TextView text_come = (TextView) v.findViewById(R.id.text_come);

                // Only 33 to 47 pick a specific car image. Any other value reaching this point
                // shows the same image as 33.
                switch (tweet.getAnimate()) {
                    case 33:
                        animImageView.setBackgroundResource(R.drawable.plaza_car_android_byd_speed1_01);
                        break;
                    case 34:
                        animImageView.setBackgroundResource(R.drawable.plaza_car_android_qr_speed1_01);
                        break;
                    case 35:
                        animImageView.setBackgroundResource(R.drawable.plaza_car_android_xl_speed1_01);
                        break;
                    case 36:
                        animImageView.setBackgroundResource(R.drawable.plaza_car_android_geely_speed1_01);
                        break;
                    case 37:
                        animImageView.setBackgroundResource(R.drawable.plaza_car_android_benni_speed1_01);
                        break;
                    case 38:
                        animImageView.setBackgroundResource(R.drawable.plaza_car_android_ferrari_speed1_01);
                        break;
                    case 39:
                        animImageView.setBackgroundResource(R.drawable.plaza_car_android_one_speed1_01);
                        break;
                    case 40:
                        animImageView.setBackgroundResource(R.drawable.plaza_car_android_aventador_speed1_01);
                        break;
                    case 41:
                        animImageView.setBackgroundResource(R.drawable.plaza_car_android_porsche_speed1_01);
                        break;
                    case 42:
                        animImageView.setBackgroundResource(R.drawable.plaza_car_android_bugatti_speed1_01);
                        break;
                    case 43:
                        animImageView.setBackgroundResource(R.drawable.plaza_car_android_buick_speed1_01);
                        break;
                    case 44:
                        animImageView.setBackgroundResource(R.drawable.plaza_car_android_volks_speed1_01);
                        break;
                    case 45:
                        animImageView.setBackgroundResource(R.drawable.plaza_car_android_toyota_speed1_01);
                        break;
                    case 46:
                        animImageView.setBackgroundResource(R.drawable.plaza_car_android_ford_speed1_01);
                        break;
                    case 47:
                        animImageView.setBackgroundResource(R.drawable.plaza_car_android_chevrolet_speed1_01);
                        break;
                    default:
                        animImageView.setBackgroundResource(R.drawable.plaza_car_android_byd_speed1_01);
                        break;
                }
                headImg.loadImageWithFlag(App.getBareFileId(tweet.getAvatar()), false, true, 0F, tag);

                textname.setText(tweet.getNick());

                switch (tweet.getFamouslevel()) {
                    case 1:
                        animLogo.setBackgroundResource(R.drawable.plaza_animation_mingren_tittle);
                        break;
                    case 2:
                        animLogo.setBackgroundResource(R.drawable.plaza_animation_chaojimingren_tittle);
                        break;
                    case 3:
                        animLogo.setBackgroundResource(R.drawable.plaza_animation_zhizunmingren_tittle);
                        break;
                    default:
                        // Levels other than 1 to 3 clear the logo background, so no title image is
                        // shown.
                        animLogo.setBackgroundDrawable(null);
                        break;

                }

                // The car, avatar, name and "come" text each get their own set and start in the
                // same pass.
                startCarAnimation(animImageView, AnimationUtils.fadeInSlideFromLeftAnimation());
                startClearAnimation(headLayout, AnimationUtils.slideInFromRightAnimation());
                startClearAnimation(textname, AnimationUtils.fadeInBounceAnimation());
                startClearAnimation(text_come, AnimationUtils.fadeInBounceAnimation());
                // currentView is overwritten on each call, so it only refers to the newest
                // overlay. This method never removes earlier overlays.
                currentView = v;
                break;
        }
    }

    // Shows the car upgrade animation of a tweet over the activity's content
    public static void showCarUpgradeAnimation(final Context context, final Tweet tweet) {
        if (tweet == null) {
            return;
        }

        // This overlay fills the parent and sits on top of the existing content rather than
        // replacing it.
        View v = ((Activity) context).getLayoutInflater().inflate(R.layout.car_upgrade_animal_view, null);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,
                LinearLayout.LayoutParams.FILL_PARENT);

        ((Activity) context).addContentView(v, params);
        ImageView animCar = (ImageView) v.findViewById(R.id.iv_car);
        NetworkedCacheableImageView headImg = (NetworkedCacheableImageView) v.findViewById(R.id.iv_avatar);
        ImageView animCarBgLight = (ImageView) v.findViewById(R.id.iv_car_bg_light);
        ImageView animImageViewCelebrity = (ImageView) v.findViewById(R.id.iv_celebrity);
        ImageView animCarDown = (ImageView) v.findViewById(R.id.iv_car_down);
        TextView tvName = (TextView) v.findViewById(R.id.tv_name);
        TextView tvUpgradeInfo = (TextView) v.findViewById(R.id.tv_upgrade_info);
        ImageView star1 = (ImageView) v.findViewById(R.id.iv_star1);
        ImageView star2 = (ImageView) v.findViewById(R.id.iv_star2);
        ImageView star3 = (ImageView) v.findViewById(R.id.iv_star3);
        ImageView star4 = (ImageView) v.findViewById(R.id.iv_star4);
        ImageView star5 = (ImageView) v.findViewById(R.id.iv_star5);
        ImageView star6 = (ImageView) v.findViewById(R.id.iv_star6);

        // The tweet's car must be non-null, since it is read repeatedly below without a check.
        headImg.loadImage(tweet.getCar().getAvatar(), false, 100f, "AnimationUtils");
        tvName.setText(tweet.getCar().getNick());
        // The upgrade line needs both the current and the next level. If either is null or empty,
        // the view is set to GONE so it takes no space.
        if (!TextUtils.isEmpty(tweet.getCar().getcLevel()) && !TextUtils.isEmpty(tweet.getCar().getcNextLevel())) {
            tvUpgradeInfo.setVisibility(View.VISIBLE);
            tvUpgradeInfo.setText(String.format(context.getString(R.string.string_car_upgrage_info), tweet.getCar()
                    .getcLevel(), tweet.getCar().getcNextLevel()));
        } else {
            tvUpgradeInfo.setVisibility(View.GONE);
        }
        // 0 is passed as the level to use when the text cannot be used as a number.
        int level = NumberParseUtil.parseIntOrDefault(tweet.getCar().getFamouslevel(), 0);
        DataUtils.setStarMiniImg(level, animImageViewCelebrity);

        // 63 to 77 map to the same images as 33 to 47 in showCarAnimation, offset by 30. For
        // example, 68 and 38 both show the ferrari frame. 61 and 62 are the pig and horse. Any
        // other value leaves animCar's background as the layout defines it.
        switch (tweet.getAnimate()) {
            case 61:
                animCar.setBackgroundResource(R.drawable.car_android_pig);
                break;
            case 62:
                animCar.setBackgroundResource(R.drawable.car_android_horse);
                break;
            case 63:
                animCar.setBackgroundResource(R.drawable.plaza_car_android_byd_speed1_01);
                break;
            case 64:
                animCar.setBackgroundResource(R.drawable.plaza_car_android_qr_speed1_01);
                break;
            case 65:
                animCar.setBackgroundResource(R.drawable.plaza_car_android_xl_speed1_01);
                break;
            case 66:
                animCar.setBackgroundResource(R.drawable.plaza_car_android_geely_speed1_01);
                break;
            case 67:
                animCar.setBackgroundResource(R.drawable.plaza_car_android_benni_speed1_01);
                break;
            case 68:
                animCar.setBackgroundResource(R.drawable.plaza_car_android_ferrari_speed1_01);
                break;
            case 69:
                animCar.setBackgroundResource(R.drawable.plaza_car_android_one_speed1_01);
                break;
            case 70:
                animCar.setBackgroundResource(R.drawable.plaza_car_android_aventador_speed1_01);
                break;
            case 71:
                animCar.setBackgroundResource(R.drawable.plaza_car_android_porsche_speed1_01);
                break;
            case 72:
                animCar.setBackgroundResource(R.drawable.plaza_car_android_bugatti_speed1_01);
                break;
            case 73:
                animCar.setBackgroundResource(R.drawable.plaza_car_android_buick_speed1_01);
                break;
            case 74:
                animCar.setBackgroundResource(R.drawable.plaza_car_android_volks_speed1_01);
                break;
            case 75:
                animCar.setBackgroundResource(R.drawable.plaza_car_android_toyota_speed1_01);
                break;
            case 76:
                animCar.setBackgroundResource(R.drawable.plaza_car_android_ford_speed1_01);
                break;
            case 77:
                animCar.setBackgroundResource(R.drawable.plaza_car_android_chevrolet_speed1_01);
                break;
            default:
                break;
        }

        // Each star is given a separately built set rather than one shared instance.
        startPopAnimation(star1, AnimationUtils.createRandomPulseSet());
        startPopAnimation(star2, AnimationUtils.createRandomPulseSet());
        startPopAnimation(star3, AnimationUtils.createRandomPulseSet());
        startPopAnimation(star4, AnimationUtils.createRandomPulseSet());
        startPopAnimation(star5, AnimationUtils.createRandomPulseSet());
        startPopAnimation(star6, AnimationUtils.createRandomPulseSet());
        startPopAnimation(headImg, AnimationUtils.breathingAnimation());
        startPopAnimation(animCarDown, AnimationUtils.slowBlinkAnimation());
        startPopAnimation(animCarBgLight, AnimationUtils.fastBlinkAnimation());
        currentView = v;
    }

	static int hideDelay;

	static int cycleCount = 0;

    // Shows the champion arrival animation; types 9 and 10 use the pig and horse cartoons
    public static void showChampionAnimation(Context context, String nick, String url, String tag, int type) {
        // hideDelay is static and outlives earlier calls, so it is reset before this overlay is
        // built.
        hideDelay = 0;
        ArrayList<ImageView> imageViews = new ArrayList<ImageView>();
        View v = ((Activity) context).getLayoutInflater().inflate(R.layout.champion_man_animal_view, null);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,
                LinearLayout.LayoutParams.FILL_PARENT);
        ((Activity) context).addContentView(v, params);

        ImageView animSmallPlane = (ImageView) v.findViewById(R.id.small_plane_img);
        ImageView bigPlane = (ImageView) v.findViewById(R.id.big_plane_img);
        int bigPlaneRes = R.drawable.plaza_animation_zhizunmingren_aircraft;
        int smallPlaneRes = R.drawable.plaza_animation_zhizunmingren_aircraft_mini;
        ImageView normalLogImg = (ImageView) v.findViewById(R.id.normal_man_logo);
        // The logo and cloud layer are made visible first, so the switch below only has to hide
        // them. Types 9 and 10 hide both and swap the aircraft images for the pig and horse
        // cartoons. Every other type keeps the aircraft.
        normalLogImg.setVisibility(View.VISIBLE);

        FrameLayout cloud_layout = (FrameLayout) v.findViewById(R.id.cloud_layout);
        cloud_layout.setVisibility(View.VISIBLE);

        switch (type) {
            case 9:
                normalLogImg.setVisibility(View.GONE);
                cloud_layout.setVisibility(View.GONE);
                smallPlaneRes = R.drawable.cartoon_car_pig_small;
                bigPlaneRes = R.drawable.cartoon_car_pig_big;
                break;
            case 10:
                bigPlaneRes = R.drawable.cartoon_car_horse_big;
                smallPlaneRes = R.drawable.cartoon_car_horse_small;
                normalLogImg.setVisibility(View.GONE);
                cloud_layout.setVisibility(View.GONE);
                break;
            default:
                break;
        }
        // The images are applied after the switch, so one assignment covers every type.
        animSmallPlane.setBackgroundResource(smallPlaneRes);
        bigPlane.setBackgroundResource(bigPlaneRes);


        final NetworkedCacheableImageView headImg = (NetworkedCacheableImageView) v.findViewById(R.id.avatar_img);
        FrameLayout headLayout = (FrameLayout) v.findViewById(R.id.avatar_layout);
        TextView textname = (TextView) v.findViewById(R.id.normal_man_name);

        headImg.loadImageWithFlag(App.getBareFileId(url), false, true, 0F, tag);
        textname.setText(nick);

        TextView text_come = (TextView) v.findViewById(R.id.text_come);

        ImageView Img1 = (ImageView) v.findViewById(R.id.champion_man_cloud1);
        ImageView Img2 = (ImageView) v.findViewById(R.id.champion_man_cloud2);
        ImageView Img3 = (ImageView) v.findViewById(R.id.champion_man_cloud3);
        ImageView Img4 = (ImageView) v.findViewById(R.id.champion_man_cloud4);
        // The clouds are listed in order 1 to 4 for the flicker. The same four views then also get
        // their own slide animations below.
        imageViews.add(Img1);
        imageViews.add(Img2);
        imageViews.add(Img3);
        imageViews.add(Img4);
        setCloudBackgrounds(imageViews);

        // The small plane is made visible by its animation, while the big plane runs the plane
        // animation. Avatar, name and text start alongside them.
        startViewVisible(animSmallPlane, AnimationUtils.fadeInRiseFromBelowAnimation());
        startPlaneAnimation(bigPlane, AnimationUtils.createSlideLeftHalfSet());
        startClearAnimation(headLayout, AnimationUtils.createSlideUpDelayedSet());
        startClearAnimation(textname, AnimationUtils.fadeInRiseAnimation());
        startClearAnimation(text_come, AnimationUtils.fadeInRiseAnimation());
        startCloudAnimation(Img1, AnimationUtils.createRandomSlideLeftSet());
        startCloudAnimation(Img2, AnimationUtils.createRandomSlideLeftSet());
        startCloudAnimation(Img3, AnimationUtils.createRandomSlideLeftSet());
        startCloudAnimation(Img4, AnimationUtils.createRandomSlideLeftSet());

        currentView = v;
    }

    static int bellCount;

    // Shows the new-people-king arrival animation: title letters, avatar, sun, dots and LED light
    public static void showNewKingAnimation(Context context, String nick, String url, String tag) {
        // bellCount is static, so it is reset for each new overlay.
        bellCount = 0;
        View v = ((Activity) context).getLayoutInflater().inflate(R.layout.new_people_king_come_animal_view, null);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,
                LinearLayout.LayoutParams.FILL_PARENT);
        ((Activity) context).addContentView(v, params);
        ImageView xin = (ImageView) v.findViewById(R.id.xin_img);
        ImageView ren = (ImageView) v.findViewById(R.id.ren_img);
        ImageView wang = (ImageView) v.findViewById(R.id.wang_img);
        ImageView jia = (ImageView) v.findViewById(R.id.jia_img);
        ImageView lin = (ImageView) v.findViewById(R.id.lin_img);
        FrameLayout headLayout = (FrameLayout) v.findViewById(R.id.avatar_layout);
        final NetworkedCacheableImageView headImg = (NetworkedCacheableImageView) v.findViewById(R.id.avatar_img);
        TextView textname = (TextView) v.findViewById(R.id.super_man_name);
        TextView text_come = (TextView) v.findViewById(R.id.text_come);

        headImg.loadImage(App.getBareFileId(url), false, 0F, tag);
        textname.setText(nick);

        ImageView sun_img = (ImageView) v.findViewById(R.id.sun_img);
        ImageView led_light = (ImageView) v.findViewById(R.id.led_light);
        ImageView dot1 = (ImageView) v.findViewById(R.id.dot_1);
        ImageView dot2 = (ImageView) v.findViewById(R.id.dot_2);
        ImageView dot3 = (ImageView) v.findViewById(R.id.dot_3);
        ImageView dot4 = (ImageView) v.findViewById(R.id.dot_4);
        ImageView dot5 = (ImageView) v.findViewById(R.id.dot_5);
        ImageView dot6 = (ImageView) v.findViewById(R.id.dot_6);
        ImageView dot7 = (ImageView) v.findViewById(R.id.dot_7);
        ImageView dot8 = (ImageView) v.findViewById(R.id.dot_8);
        ImageView dot9 = (ImageView) v.findViewById(R.id.dot_9);
        ImageView dot10 = (ImageView) v.findViewById(R.id.dot_10);

        ArrayList<ImageView> dottList = new ArrayList<ImageView>();
        dottList.add(dot1);
        dottList.add(dot2);
        dottList.add(dot3);
        dottList.add(dot4);
        dottList.add(dot5);
        dottList.add(dot6);
        dottList.add(dot7);
        dottList.add(dot8);
        dottList.add(dot9);
        dottList.add(dot10);

        // The dots are prepared before their layout params are replaced below. Each dot's params
        // come from a separate call.
        setSpotBackgrounds(dottList);

        dot1.setLayoutParams(createCenterLayoutParams());
        dot2.setLayoutParams(createCenterLayoutParams());
        dot3.setLayoutParams(createCenterLayoutParams());
        dot4.setLayoutParams(createCenterLayoutParams());
        dot5.setLayoutParams(createCenterLayoutParams());
        dot6.setLayoutParams(createCenterLayoutParams());
        dot7.setLayoutParams(createCenterLayoutParams());
        dot8.setLayoutParams(createCenterLayoutParams());
        dot9.setLayoutParams(createCenterLayoutParams());
        dot10.setLayoutParams(createCenterLayoutParams());

        // The argument 1 to 5 gives each title letter its place in the sequence, following the
        // order xin, ren, wang, jia, lin.
        startClearAnimation(xin, AnimationUtils.createStaggeredScaleWideAnimation(1));
        startClearAnimation(ren, AnimationUtils.createStaggeredScaleWideAnimation(2));
        startClearAnimation(wang, AnimationUtils.createStaggeredScaleWideAnimation(3));
        startClearAnimation(jia, AnimationUtils.createStaggeredScaleWideAnimation(4));
        startClearAnimation(lin, AnimationUtils.createStaggeredScaleWideAnimation(5));
        startClearAnimation(headLayout, AnimationUtils.createSlideFadeAnimation());
        startClearAnimation(textname, AnimationUtils.createFadeInAnimation());
        startClearAnimation(text_come, AnimationUtils.createFadeInAnimation());

        // The sun, the ten dots and the LED light start after the title letters and avatar, in
        // this same pass.
        startSunAnimation(sun_img, AnimationUtils.createFadeRotateAnimation());

        startDotAnimation(dot1, AnimationUtils.createRandomFadeSlideAnimation());
        startDotAnimation(dot2, AnimationUtils.createRandomFadeSlideAnimation());
        startDotAnimation(dot3, AnimationUtils.createRandomFadeSlideAnimation());
        startDotAnimation(dot4, AnimationUtils.createRandomFadeSlideAnimation());
        startDotAnimation(dot5, AnimationUtils.createRandomFadeSlideAnimation());
        startDotAnimation(dot6, AnimationUtils.createRandomFadeSlideAnimation());
        startDotAnimation(dot7, AnimationUtils.createRandomFadeSlideAnimation());
        startDotAnimation(dot8, AnimationUtils.createRandomFadeSlideAnimation());
        startDotAnimation(dot9, AnimationUtils.createRandomFadeSlideAnimation());
        startDotAnimation(dot10, AnimationUtils.createRandomFadeSlideAnimation());

        startLedBlink(led_light);

        currentView = v;
    }

    /**
     * All of this state is static and shared by every overlay. Animations started close together
     * share these counters, runnables and currentView; none of them is kept per overlay.
     */
    static int carAnimCount = 0;
    static int carAnimIndex = 0;
    static int fallingCount;
    private static View containerView;
    static ImageView primaryImageView;
    static ImageView secondaryImageView;
    static boolean running = false;
    static Runnable animationTask = new AnimationTask();
    static Runnable pendingTask = new PendingTask();
    private static ArrayList<Integer> valueList = new ArrayList<>();
    /**
     * This Handler is created when the class first loads, so it binds to the Looper of whichever
     * thread first touches AnimationUtils. Loading the class on a thread with no Looper throws, so
     * keep the first use on the main thread.
     */
    static Handler mainHandler = new Handler();
    static Runnable scheduledTask = new ScheduledTask();
    static Runnable delayedTask = new DelayedTask();
    private static Runnable repeatTask = new RepeatTask();

    // 美力王驾到
    public static void playMeiliKingCome(final Context context, final String userName, String imgUrl, String style) {
        // This resets carAnimCount before anything starts on the new overlay. The other play
        // methods reset fallingCount and carAnimIndex instead, so each one clears only its own
        // counter.
        carAnimCount = 0;
        // The context must be an Activity; any other Context fails here with a ClassCastException
        // before anything is shown. Inflating with a null root leaves the view without layout
        // params, so explicit MATCH_PARENT params go to addContentView and the overlay covers the
        // whole content area on top of what is already there.
        final View view = ((Activity) context).getLayoutInflater().inflate(R.layout.meili_king_come_animal_view, null);
        LinearLayout.LayoutParams viewParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        ((Activity) context).addContentView(view, viewParams);
        // Each id must exist in meili_king_come_animal_view with the type cast here. A missing id
        // yields null and the first use of that view fails; a different view type throws
        // ClassCastException at the cast.
        final ImageView meiImg = (ImageView) view.findViewById(R.id.mei_img);
        final ImageView liImg = (ImageView) view.findViewById(R.id.li_img);
        final ImageView wangImg = (ImageView) view.findViewById(R.id.wang_img);
        final ImageView jiaImg = (ImageView) view.findViewById(R.id.jia_img);
        final ImageView linImg = (ImageView) view.findViewById(R.id.lin_img);
        final RelativeLayout avatarLayout = (RelativeLayout) view.findViewById(R.id.avatar_layout);
        final NetworkedCacheableImageView avatarImg = (NetworkedCacheableImageView) view.findViewById(R.id.avatar_img);
        final TextView nameTxt = (TextView) view.findViewById(R.id.super_man_name);
        final TextView comeTxt = (TextView) view.findViewById(R.id.text_come);
        // The avatar is requested by App.getBareFileId(imgUrl), not by imgUrl itself. The avatar
        // and name are set before any animation begins.
        avatarImg.loadImage(App.getBareFileId(imgUrl), false, 0, style);
        nameTxt.setText(userName);

        final ImageView lightImg = (ImageView) view.findViewById(R.id.light_meili);
        final ImageView loveImg1 = (ImageView) view.findViewById(R.id.love_heart_1);
        final ImageView loveImg2 = (ImageView) view.findViewById(R.id.love_heart_2);
        final ImageView loveImg3 = (ImageView) view.findViewById(R.id.love_heart_3);
        final ImageView loveImg4 = (ImageView) view.findViewById(R.id.love_heart_4);
        final ImageView loveImg5 = (ImageView) view.findViewById(R.id.love_heart_5);
        final ImageView loveImg6 = (ImageView) view.findViewById(R.id.love_heart_6);
        final ImageView loveImg7 = (ImageView) view.findViewById(R.id.love_heart_7);
        final ImageView loveImg8 = (ImageView) view.findViewById(R.id.love_heart_8);
        final ImageView loveImg9 = (ImageView) view.findViewById(R.id.love_heart_9);
        final ImageView loveImg10 = (ImageView) view.findViewById(R.id.love_heart_10);
        final ImageView loveImg11 = (ImageView) view.findViewById(R.id.love_heart_11);
        final ImageView loveImg12 = (ImageView) view.findViewById(R.id.love_heart_12);
        final ImageView loveImg13 = (ImageView) view.findViewById(R.id.love_heart_13);
        final ImageView loveImg14 = (ImageView) view.findViewById(R.id.love_heart_14);
        final ImageView loveImg15 = (ImageView) view.findViewById(R.id.love_heart_15);
        final ImageView loveImg16 = (ImageView) view.findViewById(R.id.love_heart_16);
        final ImageView loveImg17 = (ImageView) view.findViewById(R.id.love_heart_17);
        final ImageView loveImg18 = (ImageView) view.findViewById(R.id.love_heart_18);
        final ImageView loveImg19 = (ImageView) view.findViewById(R.id.love_heart_19);
        final ImageView loveImg20 = (ImageView) view.findViewById(R.id.love_heart_20);
        final ImageView loveImg21 = (ImageView) view.findViewById(R.id.love_heart_21);
        // The list follows the id suffixes 1 to 21. It is filled and handed to setMeiliKingBackgrounds
        // before any animation starts on these views.
        ArrayList<ImageView> loveImageViews = new ArrayList<ImageView>();
        loveImageViews.add(loveImg1);
        loveImageViews.add(loveImg2);
        loveImageViews.add(loveImg3);
        loveImageViews.add(loveImg4);
        loveImageViews.add(loveImg5);
        loveImageViews.add(loveImg6);
        loveImageViews.add(loveImg7);
        loveImageViews.add(loveImg8);
        loveImageViews.add(loveImg9);
        loveImageViews.add(loveImg10);
        loveImageViews.add(loveImg11);
        loveImageViews.add(loveImg12);
        loveImageViews.add(loveImg13);
        loveImageViews.add(loveImg14);
        loveImageViews.add(loveImg15);
        loveImageViews.add(loveImg16);
        loveImageViews.add(loveImg17);
        loveImageViews.add(loveImg18);
        loveImageViews.add(loveImg19);
        loveImageViews.add(loveImg20);
        loveImageViews.add(loveImg21);
        setMeiliKingBackgrounds(loveImageViews);

        // The argument rises from 1 to 5 in the same order as the title images mei, li, wang, jia,
        // lin. Keep it in step with that order when adding or removing a title image.
        AnimationSet meiSet = createStaggeredScaleWideAnimation(1);
        startClearAnimation(meiImg, meiSet);
        AnimationSet liSet = createStaggeredScaleWideAnimation(2);
        startClearAnimation(liImg, liSet);
        AnimationSet wangSet = createStaggeredScaleWideAnimation(3);
        startClearAnimation(wangImg, wangSet);
        AnimationSet jiaSet = createStaggeredScaleWideAnimation(4);
        startClearAnimation(jiaImg, jiaSet);
        AnimationSet linSet = createStaggeredScaleWideAnimation(5);
        startClearAnimation(linImg, linSet);

        AnimationSet avatarSet = createScaleUpFadeAnimation();
        startClearAnimation(avatarLayout, avatarSet);
        AnimationSet nameSet = createFadeSlideInAnimation();
        startClearAnimation(nameTxt, nameSet);
        AnimationSet comeSet = createFadeSlideInAnimation();
        startClearAnimation(comeTxt, comeSet);

        // The light image goes through startLightAnimation rather than startClearAnimation, unlike
        // the title, avatar and text views above.
        AnimationSet lightSet = createFadeRotateAnimation();
        startLightAnimation(lightImg, lightSet);

        // Each view gets its own freshly built set. An Animation carries its own start time and
        // progress, so reusing one set for several views would make them share that state.
        AnimationSet fallSet1 = createFallSet();
        // Hearts are started with startViewRepeat, while the coins in playRichPeopleCome use
        // startCoinAnimation and the petals in playGoddessCome use startViewStop.
        startViewRepeat(loveImg1, fallSet1);
        AnimationSet fallSet2 = createFallSet();
        startViewRepeat(loveImg2, fallSet2);
        AnimationSet fallSet3 = createFallSet();
        startViewRepeat(loveImg3, fallSet3);
        AnimationSet fallSet4 = createFallSet();
        startViewRepeat(loveImg4, fallSet4);
        AnimationSet fallSet5 = createFallSet();
        startViewRepeat(loveImg5, fallSet5);
        AnimationSet fallSet6 = createFallSet();
        startViewRepeat(loveImg6, fallSet6);
        AnimationSet fallSet7 = createFallSet();
        startViewRepeat(loveImg7, fallSet7);
        AnimationSet fallSet8 = createFallSet();
        startViewRepeat(loveImg8, fallSet8);
        AnimationSet fallSet9 = createFallSet();
        startViewRepeat(loveImg9, fallSet9);
        AnimationSet fallSet10 = createFallSet();
        startViewRepeat(loveImg10, fallSet10);
        AnimationSet fallSet11 = createFallSet();
        startViewRepeat(loveImg11, fallSet11);
        AnimationSet fallSet12 = createFallSet();
        startViewRepeat(loveImg12, fallSet12);
        AnimationSet fallSet13 = createFallSet();
        startViewRepeat(loveImg13, fallSet13);
        AnimationSet fallSet14 = createFallSet();
        startViewRepeat(loveImg14, fallSet14);
        AnimationSet fallSet15 = createFallSet();
        startViewRepeat(loveImg15, fallSet15);
        AnimationSet fallSet16 = createFallSet();
        startViewRepeat(loveImg16, fallSet16);
        AnimationSet fallSet17 = createFallSet();
        startViewRepeat(loveImg17, fallSet17);
        AnimationSet fallSet18 = createFallSet();
        startViewRepeat(loveImg18, fallSet18);
        AnimationSet fallSet19 = createFallSet();
        startViewRepeat(loveImg19, fallSet19);
        AnimationSet fallSet20 = createFallSet();
        startViewRepeat(loveImg20, fallSet20);
        AnimationSet fallSet21 = createFallSet();
        startViewRepeat(loveImg21, fallSet21);

        // This is stored only after every animation above has started. If a lookup or start
        // throws, currentView still points at the previous overlay. A later play call overwrites
        // it, so this class then holds no reference to the earlier overlay.
        currentView = view;
    }

    // 富豪驾到
    public static void playRichPeopleCome(final Context context, final String userName, String imgUrl, String style) {
        // This resets fallingCount, not carAnimCount, before any coin or title animation starts.
        fallingCount = 0;
        // The same Activity requirement and full-screen overlay apply here as in
        // playMeiliKingCome.
        final View view = ((Activity) context).getLayoutInflater().inflate(R.layout.rich_people_come_animal_view, null);
        LinearLayout.LayoutParams viewParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        ((Activity) context).addContentView(view, viewParams);
        final ImageView fuImg = (ImageView) view.findViewById(R.id.fu_img);
        final ImageView haoImg = (ImageView) view.findViewById(R.id.hao_img);
        final ImageView jiaImg = (ImageView) view.findViewById(R.id.jia_img);
        final ImageView linImg = (ImageView) view.findViewById(R.id.lin_img);
        // avatar_layout is cast to RelativeLayout here but to LinearLayout in playGoddessCome.
        // Each cast has to match the type declared in its own layout.
        final RelativeLayout avatarLayout = (RelativeLayout) view.findViewById(R.id.avatar_layout);
        final NetworkedCacheableImageView avatarImg = (NetworkedCacheableImageView) view.findViewById(R.id.avatar_img);
        final TextView nameTxt = (TextView) view.findViewById(R.id.super_man_name);
        final TextView comeTxt = (TextView) view.findViewById(R.id.text_come);
        avatarImg.loadImage(App.getBareFileId(imgUrl), false, 0, style);
        nameTxt.setText(userName);

        final ImageView fuhaoImg = (ImageView) view.findViewById(R.id.light_fuhao);
        final ImageView coin1 = (ImageView) view.findViewById(R.id.gold_coins_1);
        final ImageView coin2 = (ImageView) view.findViewById(R.id.gold_coins_2);
        final ImageView coin3 = (ImageView) view.findViewById(R.id.gold_coins_3);
        final ImageView coin4 = (ImageView) view.findViewById(R.id.gold_coins_4);
        final ImageView coin5 = (ImageView) view.findViewById(R.id.gold_coins_5);
        final ImageView coin6 = (ImageView) view.findViewById(R.id.gold_coins_6);
        final ImageView coin7 = (ImageView) view.findViewById(R.id.gold_coins_7);
        final ImageView coin8 = (ImageView) view.findViewById(R.id.gold_coins_8);
        final ImageView coin9 = (ImageView) view.findViewById(R.id.gold_coins_9);
        final ImageView coin10 = (ImageView) view.findViewById(R.id.gold_coins_10);
        final ImageView coin11 = (ImageView) view.findViewById(R.id.gold_coins_11);
        final ImageView coin12 = (ImageView) view.findViewById(R.id.gold_coins_12);
        final ImageView coin13 = (ImageView) view.findViewById(R.id.gold_coins_13);
        final ImageView coin14 = (ImageView) view.findViewById(R.id.gold_coins_14);
        final ImageView coin15 = (ImageView) view.findViewById(R.id.gold_coins_15);
        final ImageView coin16 = (ImageView) view.findViewById(R.id.gold_coins_16);
        final ImageView coin17 = (ImageView) view.findViewById(R.id.gold_coins_17);
        final ImageView coin18 = (ImageView) view.findViewById(R.id.gold_coins_18);
        final ImageView coin19 = (ImageView) view.findViewById(R.id.gold_coins_19);
        final ImageView coin20 = (ImageView) view.findViewById(R.id.gold_coins_20);
        final ImageView coin21 = (ImageView) view.findViewById(R.id.gold_coins_21);
        // The list follows the id suffixes 1 to 21 and is handed to setFuhaoBackgrounds before any
        // coin animation starts.
        ArrayList<ImageView> coinImageViews = new ArrayList<ImageView>();
        coinImageViews.add(coin1);
        coinImageViews.add(coin2);
        coinImageViews.add(coin3);
        coinImageViews.add(coin4);
        coinImageViews.add(coin5);
        coinImageViews.add(coin6);
        coinImageViews.add(coin7);
        coinImageViews.add(coin8);
        coinImageViews.add(coin9);
        coinImageViews.add(coin10);
        coinImageViews.add(coin11);
        coinImageViews.add(coin12);
        coinImageViews.add(coin13);
        coinImageViews.add(coin14);
        coinImageViews.add(coin15);
        coinImageViews.add(coin16);
        coinImageViews.add(coin17);
        coinImageViews.add(coin18);
        coinImageViews.add(coin19);
        coinImageViews.add(coin20);
        coinImageViews.add(coin21);
        setFuhaoBackgrounds(coinImageViews);

        // There are four title images here, so the index runs from 1 to 4 for fu, hao, jia, lin,
        // in that order.
        AnimationSet fuSet = createEarlyStaggeredScaleFadeAnimation(1);
        startClearAnimation(fuImg, fuSet);
        AnimationSet haoSet = createEarlyStaggeredScaleFadeAnimation(2);
        startClearAnimation(haoImg, haoSet);
        AnimationSet jiaSet = createEarlyStaggeredScaleFadeAnimation(3);
        startClearAnimation(jiaImg, jiaSet);
        AnimationSet linSet = createEarlyStaggeredScaleFadeAnimation(4);
        startClearAnimation(linImg, linSet);

        AnimationSet avatarSet = createCenterScaleFadeAnimation();
        startClearAnimation(avatarLayout, avatarSet);
        AnimationSet nameSet = createFadeSlideInAnimation();
        startClearAnimation(nameTxt, nameSet);
        AnimationSet comeSet = createFadeSlideInAnimation();
        startClearAnimation(comeTxt, comeSet);

        AnimationSet lightSet = createFadeRotateAnimation();
        startLightAnimation(fuhaoImg, lightSet);

        // Every coin gets its own fall set for the same reason as the hearts: a shared set would
        // share timing state.
        AnimationSet fallSet1 = createFallSet();
        startCoinAnimation(coin1, fallSet1);
        AnimationSet fallSet2 = createFallSet();
        startCoinAnimation(coin2, fallSet2);
        AnimationSet fallSet3 = createFallSet();
        startCoinAnimation(coin3, fallSet3);
        AnimationSet fallSet4 = createFallSet();
        startCoinAnimation(coin4, fallSet4);
        AnimationSet fallSet5 = createFallSet();
        startCoinAnimation(coin5, fallSet5);
        AnimationSet fallSet6 = createFallSet();
        startCoinAnimation(coin6, fallSet6);
        AnimationSet fallSet7 = createFallSet();
        startCoinAnimation(coin7, fallSet7);
        AnimationSet fallSet8 = createFallSet();
        startCoinAnimation(coin8, fallSet8);
        AnimationSet fallSet9 = createFallSet();
        startCoinAnimation(coin9, fallSet9);
        AnimationSet fallSet10 = createFallSet();
        startCoinAnimation(coin10, fallSet10);
        AnimationSet fallSet11 = createFallSet();
        startCoinAnimation(coin11, fallSet11);
        AnimationSet fallSet12 = createFallSet();
        startCoinAnimation(coin12, fallSet12);
        AnimationSet fallSet13 = createFallSet();
        startCoinAnimation(coin13, fallSet13);
        AnimationSet fallSet14 = createFallSet();
        startCoinAnimation(coin14, fallSet14);
        AnimationSet fallSet15 = createFallSet();
        startCoinAnimation(coin15, fallSet15);
        AnimationSet fallSet16 = createFallSet();
        startCoinAnimation(coin16, fallSet16);
        AnimationSet fallSet17 = createFallSet();
        startCoinAnimation(coin17, fallSet17);
        AnimationSet fallSet18 = createFallSet();
        startCoinAnimation(coin18, fallSet18);
        AnimationSet fallSet19 = createFallSet();
        startCoinAnimation(coin19, fallSet19);
        AnimationSet fallSet20 = createFallSet();
        startCoinAnimation(coin20, fallSet20);
        AnimationSet fallSet21 = createFallSet();
        startCoinAnimation(coin21, fallSet21);

        // As in playMeiliKingCome, the overlay is stored only after all of its animations have
        // started.
        currentView = view;
    }

    // 女神驾到
    public static void playGoddessCome(final Context context, final String userName, String imgUrl, String style) {
        // This resets carAnimIndex before any flower, petal or title animation starts.
        carAnimIndex = 0;
        // The context must again be an Activity, and the overlay is added full screen over the
        // current content.
        final View view = ((Activity) context).getLayoutInflater().inflate(R.layout.goddess_come_animal_view, null);
        LinearLayout.LayoutParams viewParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        ((Activity) context).addContentView(view, viewParams);
        final ImageView flowersLeft = (ImageView) view.findViewById(R.id.flowers_left_img);
        final ImageView flowersRight = (ImageView) view.findViewById(R.id.flowers_right_img);
        final ImageView girlImg = (ImageView) view.findViewById(R.id.girl_img);
        final ImageView godImg = (ImageView) view.findViewById(R.id.god_img);
        final ImageView jiaImg = (ImageView) view.findViewById(R.id.jia_img);
        final ImageView linImg = (ImageView) view.findViewById(R.id.lin_img);

        final ImageView huabanImg1 = (ImageView) view.findViewById(R.id.huaban_1);
        final ImageView huabanImg2 = (ImageView) view.findViewById(R.id.huaban_2);
        final ImageView huabanImg3 = (ImageView) view.findViewById(R.id.huaban_3);
        final ImageView huabanImg4 = (ImageView) view.findViewById(R.id.huaban_4);
        final ImageView huabanImg5 = (ImageView) view.findViewById(R.id.huaban_5);
        final ImageView huabanImg6 = (ImageView) view.findViewById(R.id.huaban_6);
        final ImageView huabanImg7 = (ImageView) view.findViewById(R.id.huaban_7);
        final ImageView huabanImg8 = (ImageView) view.findViewById(R.id.huaban_8);
        final ImageView huabanImg9 = (ImageView) view.findViewById(R.id.huaban_9);
        final ImageView huabanImg10 = (ImageView) view.findViewById(R.id.huaban_10);
        final ImageView huabanImg11 = (ImageView) view.findViewById(R.id.huaban_11);
        final ImageView huabanImg12 = (ImageView) view.findViewById(R.id.huaban_12);
        final ImageView huabanImg13 = (ImageView) view.findViewById(R.id.huaban_13);
        final ImageView huabanImg14 = (ImageView) view.findViewById(R.id.huaban_14);
        final ImageView huabanImg15 = (ImageView) view.findViewById(R.id.huaban_15);
        final ImageView huabanImg16 = (ImageView) view.findViewById(R.id.huaban_16);
        final ImageView huabanImg17 = (ImageView) view.findViewById(R.id.huaban_17);
        final ImageView huabanImg18 = (ImageView) view.findViewById(R.id.huaban_18);
        final ImageView huabanImg19 = (ImageView) view.findViewById(R.id.huaban_19);
        final ImageView huabanImg20 = (ImageView) view.findViewById(R.id.huaban_20);
        final ImageView huabanImg21 = (ImageView) view.findViewById(R.id.huaban_21);

        // In this layout avatar_layout is a LinearLayout. The other two layouts declare the same
        // id as a RelativeLayout, so the cast must change with the layout.
        final LinearLayout avatarLayout = (LinearLayout) view.findViewById(R.id.avatar_layout);
        final NetworkedCacheableImageView avatarImg = (NetworkedCacheableImageView) view.findViewById(R.id.avatar_img);
        final TextView nameTxt = (TextView) view.findViewById(R.id.super_man_name);
        final TextView comeTxt = (TextView) view.findViewById(R.id.text_come);
        final ImageView unLightImg = (ImageView) view.findViewById(R.id.angel_unlight_circle);
        final ImageView lightImg = (ImageView) view.findViewById(R.id.angel_light_circle);
        final ImageView leftWingImg = (ImageView) view.findViewById(R.id.angel_left_wing);
        final ImageView rightWingImg = (ImageView) view.findViewById(R.id.angel_right_wing);
        avatarImg.loadImage(App.getBareFileId(imgUrl), false, 0, style);
        nameTxt.setText(userName);

        // The petal list follows the id suffixes 1 to 21 and is handed to setHuabanBackgrounds before
        // any petal starts falling.
        ArrayList<ImageView> huabanImages = new ArrayList<ImageView>();
        huabanImages.add(huabanImg1);
        huabanImages.add(huabanImg2);
        huabanImages.add(huabanImg3);
        huabanImages.add(huabanImg4);
        huabanImages.add(huabanImg5);
        huabanImages.add(huabanImg6);
        huabanImages.add(huabanImg7);
        huabanImages.add(huabanImg8);
        huabanImages.add(huabanImg9);
        huabanImages.add(huabanImg10);
        huabanImages.add(huabanImg11);
        huabanImages.add(huabanImg12);
        huabanImages.add(huabanImg13);
        huabanImages.add(huabanImg14);
        huabanImages.add(huabanImg15);
        huabanImages.add(huabanImg16);
        huabanImages.add(huabanImg17);
        huabanImages.add(huabanImg18);
        huabanImages.add(huabanImg19);
        huabanImages.add(huabanImg20);
        huabanImages.add(huabanImg21);
        setHuabanBackgrounds(huabanImages);

        // The two flower images use a set with no index, so both sides are built the same way.
        AnimationSet flowerLeftSet = createScaleInAnimation();
        startClearAnimation(flowersLeft, flowerLeftSet);
        AnimationSet flowerRightSet = createScaleInAnimation();
        startClearAnimation(flowersRight, flowerRightSet);
        // The index runs from 1 to 4 following girl, god, jia, lin. Keep it in step with that
        // order when changing the title images.
        AnimationSet girlSet = createStaggeredScaleFadeAnimation(1);
        startClearAnimation(girlImg, girlSet);
        AnimationSet godSet = createStaggeredScaleFadeAnimation(2);
        startClearAnimation(godImg, godSet);
        AnimationSet jiaSet = createStaggeredScaleFadeAnimation(3);
        startClearAnimation(jiaImg, jiaSet);
        AnimationSet linSet = createStaggeredScaleFadeAnimation(4);
        startClearAnimation(linImg, linSet);

        // Each petal is passed a freshly built fall set, so no two petals share an Animation
        // instance.
        startViewStop(huabanImg1, createFallSet());
        startViewStop(huabanImg2, createFallSet());
        startViewStop(huabanImg3, createFallSet());
        startViewStop(huabanImg4, createFallSet());
        startViewStop(huabanImg5, createFallSet());
        startViewStop(huabanImg6, createFallSet());
        startViewStop(huabanImg7, createFallSet());
        startViewStop(huabanImg8, createFallSet());
        startViewStop(huabanImg9, createFallSet());
        startViewStop(huabanImg10, createFallSet());
        startViewStop(huabanImg11, createFallSet());
        startViewStop(huabanImg12, createFallSet());
        startViewStop(huabanImg13, createFallSet());
        startViewStop(huabanImg14, createFallSet());
        startViewStop(huabanImg15, createFallSet());
        startViewStop(huabanImg16, createFallSet());
        startViewStop(huabanImg17, createFallSet());
        startViewStop(huabanImg18, createFallSet());
        startViewStop(huabanImg19, createFallSet());
        startViewStop(huabanImg20, createFallSet());
        startViewStop(huabanImg21, createFallSet());

        AnimationSet avatarSet = createFadeSlideAnimation();
        startClearAnimation(avatarLayout, avatarSet);
        // The name and come texts each get their own set; reusing one would share timing state
        // between the two views.
        AnimationSet nameSet = fadeInRiseAnimation();
        startClearAnimation(nameTxt, nameSet);
        AnimationSet comeSet = fadeInRiseAnimation();
        startClearAnimation(comeTxt, comeSet);

        // The unlit and lit rings get sets built with opposite flags, false and true, and both go
        // through startLightAnimation.
        AnimationSet unLightCircleSet = createFadeInOutSet(false);
        startLightAnimation(unLightImg, unLightCircleSet);
        AnimationSet lightImgSet = createFadeInOutSet(true);
        startLightAnimation(lightImg, lightImgSet);

        // The wings are started last, after the rings, and this method builds no AnimationSet for
        // them.
        startLeftWingFlap(leftWingImg);
        startRightWingFlap(rightWingImg);

        // As in the other play methods, currentView is set only after every animation on this
        // overlay has started.
        currentView = view;
    }
	/**
	 * Reset to 0 at the start of every showVipComeAnimation call. repeatCount keeps its initial 1.
	 */
	static int repeatCount2 = 0;

	static Runnable hideRunnable2 = new HideRunnable();
	private static Runnable resetRunnable_p6 = new BirdRunnable();

	/**
	 * Shows the VIP arrival overlay. context must be an Activity, because it is cast for inflation
	 * and addContentView; any other Context throws ClassCastException. isHighVip chooses between
	 * the trail-and-falling-flowers variant and the pulsing-avatar variant. isGift only sets the
	 * app flag and reaches the text listeners in the second variant.
	 */
	public static void showVipComeAnimation(Context context, String text, String imageUrl, boolean isHighVip,
	                                        String tag, boolean isGift) {
		// The flag is only ever set to true here, never cleared. It is set before the layout
		// exists, so it stays true even if inflation below throws.
		if (isGift) {
			App.weddingGiftAnimationIsShou = true;
		}
		// Cleared per show so a count left from an earlier overlay does not carry into this one.
		repeatCount2 = 0;

		// Inflated with a null parent, so the root's XML layout attributes are not applied. The
		// params passed to addContentView below decide the size.
		View layout = ((Activity) context).getLayoutInflater().inflate(R.layout.vip_animation_view, null);

		// FILL_PARENT in both directions makes the overlay cover the whole content area, drawn
		// above what is already there. Each call adds another overlay; nothing here removes the
		// earlier one.
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT);
		((Activity) context).addContentView(layout, layoutParams);

		// The order matches flower_img1 to flower_img33. setPetalBackgrounds and the hiding
		// loop in the second variant both walk this list.
		ArrayList<ImageView> list = new ArrayList();
		ImageView indirectionImg1 = (ImageView) layout.findViewById(R.id.flower_img1);
		ImageView indirectionImg2 = (ImageView) layout.findViewById(R.id.flower_img2);
		ImageView indirectionImg3 = (ImageView) layout.findViewById(R.id.flower_img3);
		ImageView indirectionImg4 = (ImageView) layout.findViewById(R.id.flower_img4);
		ImageView indirectionImg5 = (ImageView) layout.findViewById(R.id.flower_img5);
		ImageView indirectionImg6 = (ImageView) layout.findViewById(R.id.flower_img6);
		ImageView indirectionImg7 = (ImageView) layout.findViewById(R.id.flower_img7);
		ImageView indirectionImg8 = (ImageView) layout.findViewById(R.id.flower_img8);
		ImageView indirectionImg9 = (ImageView) layout.findViewById(R.id.flower_img9);
		ImageView indirectionImg10 = (ImageView) layout.findViewById(R.id.flower_img10);
		ImageView indirectionImg11 = (ImageView) layout.findViewById(R.id.flower_img11);
		ImageView indirectionImg12 = (ImageView) layout.findViewById(R.id.flower_img12);
		ImageView indirectionImg13 = (ImageView) layout.findViewById(R.id.flower_img13);
		ImageView indirectionImg14 = (ImageView) layout.findViewById(R.id.flower_img14);
		ImageView indirectionImg15 = (ImageView) layout.findViewById(R.id.flower_img15);
		ImageView indirectionImg16 = (ImageView) layout.findViewById(R.id.flower_img16);
		ImageView indirectionImg17 = (ImageView) layout.findViewById(R.id.flower_img17);
		ImageView indirectionImg18 = (ImageView) layout.findViewById(R.id.flower_img18);
		ImageView indirectionImg19 = (ImageView) layout.findViewById(R.id.flower_img19);
		ImageView indirectionImg20 = (ImageView) layout.findViewById(R.id.flower_img20);
		ImageView indirectionImg21 = (ImageView) layout.findViewById(R.id.flower_img21);
		ImageView indirectionImg22 = (ImageView) layout.findViewById(R.id.flower_img22);
		ImageView indirectionImg23 = (ImageView) layout.findViewById(R.id.flower_img23);
		ImageView indirectionImg24 = (ImageView) layout.findViewById(R.id.flower_img24);
		ImageView indirectionImg25 = (ImageView) layout.findViewById(R.id.flower_img25);
		ImageView indirectionImg26 = (ImageView) layout.findViewById(R.id.flower_img26);
		ImageView indirectionImg27 = (ImageView) layout.findViewById(R.id.flower_img27);
		ImageView indirectionImg28 = (ImageView) layout.findViewById(R.id.flower_img28);
		ImageView indirectionImg29 = (ImageView) layout.findViewById(R.id.flower_img29);
		ImageView indirectionImg30 = (ImageView) layout.findViewById(R.id.flower_img30);
		ImageView indirectionImg31 = (ImageView) layout.findViewById(R.id.flower_img31);
		ImageView indirectionImg32 = (ImageView) layout.findViewById(R.id.flower_img32);
		ImageView indirectionImg33 = (ImageView) layout.findViewById(R.id.flower_img33);

		ImageView stailsImg = (ImageView) layout.findViewById(R.id.stails_img);

		FrameLayout bigStarLayout = (FrameLayout) layout.findViewById(R.id.big_star_layout);
		ImageView bigStarLight = (ImageView) layout.findViewById(R.id.big_star_light);
		ImageView bigStarUnlight = (ImageView) layout.findViewById(R.id.big_star_unlight);
		NetworkedCacheableImageView avatarImg = (NetworkedCacheableImageView) layout.findViewById(R.id.avatar_img);
		avatarImg.loadImage(App.getBareFileId(imageUrl), false, 0.0F, tag);
		RelativeLayout avatarLayout = (RelativeLayout) layout.findViewById(R.id.avatar_layout);

		ImageView textImg1 = (ImageView) layout.findViewById(R.id.vip_come_text1);
		ImageView textImg2 = (ImageView) layout.findViewById(R.id.vip_come_text2);
		ImageView textImg3 = (ImageView) layout.findViewById(R.id.vip_come_text3);
		ImageView textImg4 = (ImageView) layout.findViewById(R.id.vip_come_text4);

		ImageView lightClothLight = (ImageView) layout.findViewById(R.id.light_cloth_light);
		ImageView lightClothUnlight = (ImageView) layout.findViewById(R.id.light_cloth_unlight);

		TextView normalManName = (TextView) layout.findViewById(R.id.normal_man_name);

		// The name is set before any animation starts, so the text is already there when the
		// slide-up or flag-listener animation shows it.
		normalManName.setText(text);
		TextView textCome = (TextView) layout.findViewById(R.id.text_come);

		list.add(indirectionImg1);
		list.add(indirectionImg2);
		list.add(indirectionImg3);
		list.add(indirectionImg4);
		list.add(indirectionImg5);
		list.add(indirectionImg6);
		list.add(indirectionImg7);
		list.add(indirectionImg8);
		list.add(indirectionImg9);
		list.add(indirectionImg10);
		list.add(indirectionImg11);
		list.add(indirectionImg12);
		list.add(indirectionImg13);
		list.add(indirectionImg14);
		list.add(indirectionImg15);
		list.add(indirectionImg16);
		list.add(indirectionImg17);
		list.add(indirectionImg18);
		list.add(indirectionImg19);
		list.add(indirectionImg20);
		list.add(indirectionImg21);
		list.add(indirectionImg22);
		list.add(indirectionImg23);
		list.add(indirectionImg24);
		list.add(indirectionImg25);
		list.add(indirectionImg26);
		list.add(indirectionImg27);
		list.add(indirectionImg28);
		list.add(indirectionImg29);
		list.add(indirectionImg30);
		list.add(indirectionImg31);
		list.add(indirectionImg32);
		list.add(indirectionImg33);

		// Backgrounds are assigned before the first animation starts, so the first animated frame
		// already shows them.
		setPetalBackgrounds(list);

		// The lit and unlit cloth get the same factory with opposite flags, and both repeat, so
		// the two layers stay paired.
		startAnimationRepeat(lightClothLight, createFadeOutSet(true));
		startAnimationRepeat(lightClothUnlight, createFadeOutSet(false));
		// The argument 1 to 4 follows the text image's index. Each image gets its own set from a
		// separate factory call.
		startAnimationNoOp(textImg1, createStaggeredSet(1));
		startAnimationNoOp(textImg2, createStaggeredSet(2));
		startAnimationNoOp(textImg3, createStaggeredSet(3));
		startAnimationNoOp(textImg4, createStaggeredSet(4));

		// The unlit and lit star follow the same paired pattern as the cloth above.
		startAnimationRepeat(bigStarUnlight, createFadeInOutSet(false));
		startAnimationRepeat(bigStarLight, createFadeInOutSet(true));
		// Both variants share the cloth, text-image and star animations started above. Only what
		// follows differs.
		if (isHighVip) {

			startClearAnimation(normalManName, createFadeSlideUpSet());
			startClearAnimation(textCome, createFadeSlideUpSet());

			// Made visible right before its drop animation starts.
			stailsImg.setVisibility(View.VISIBLE);
			startAnimationNoOp(stailsImg, createDropSet());

			startAnimationNoOp(bigStarLayout, createFadeSet(true));

			startClearAnimation(avatarLayout, createSlideUpSet());
			startAnimationDismiss(indirectionImg1, createFallSet());
			startAnimationDismiss(indirectionImg2, createFallSet());
			startAnimationDismiss(indirectionImg3, createFallSet());
			startAnimationDismiss(indirectionImg4, createFallSet());
			startAnimationDismiss(indirectionImg5, createFallSet());
			startAnimationDismiss(indirectionImg6, createFallSet());
			startAnimationDismiss(indirectionImg7, createFallSet());
			startAnimationDismiss(indirectionImg8, createFallSet());
			startAnimationDismiss(indirectionImg9, createFallSet());
			startAnimationDismiss(indirectionImg11, createFallSet());
			startAnimationDismiss(indirectionImg12, createFallSet());
			startAnimationDismiss(indirectionImg13, createFallSet());
			startAnimationDismiss(indirectionImg14, createFallSet());
			startAnimationDismiss(indirectionImg15, createFallSet());
			startAnimationDismiss(indirectionImg16, createFallSet());
			startAnimationDismiss(indirectionImg17, createFallSet());
			startAnimationDismiss(indirectionImg18, createFallSet());
			startAnimationDismiss(indirectionImg19, createFallSet());
			startAnimationDismiss(indirectionImg20, createFallSet());
			startAnimationDismiss(indirectionImg21, createFallSet());
			startAnimationDismiss(indirectionImg22, createFallSet());
			startAnimationDismiss(indirectionImg23, createFallSet());
			startAnimationDismiss(indirectionImg24, createFallSet());
			startAnimationDismiss(indirectionImg25, createFallSet());
			startAnimationDismiss(indirectionImg26, createFallSet());
			startAnimationDismiss(indirectionImg27, createFallSet());
			startAnimationDismiss(indirectionImg28, createFallSet());
			startAnimationDismiss(indirectionImg29, createFallSet());
			startAnimationDismiss(indirectionImg30, createFallSet());
			startAnimationDismiss(indirectionImg31, createFallSet());
			startAnimationDismiss(indirectionImg32, createFallSet());
			startAnimationDismiss(indirectionImg33, createFallSet());
		} else {

			// In this variant the star layout gets the fade with false and the reset-style start,
			// not the no-op start used for high VIPs.
			startAnimationReset(bigStarLayout, createFadeSet(false));

			startAnimationClearEnd(avatarLayout, createScalePulseSet());

			// Only this variant passes isGift on to the text animations' listener.
			startAnimationWithFlagListener(normalManName, createFadeSlideUpSet(), isGift);
			startAnimationWithFlagListener(textCome, createFadeSlideUpSet(), isGift);

			// no trail or falling flowers in this variant
			stailsImg.clearAnimation();
			// INVISIBLE rather than GONE keeps the space these views take, so the avatar and text
			// positions match the other variant.
			stailsImg.setVisibility(View.INVISIBLE);
			// Stops and hides all 33 flowers. An empty list would leave the loop with nothing to
			// do.
			for (int i = 0; i < list.size(); i++) {
				list.get(i).clearAnimation();
				list.get(i).setVisibility(android.view.View.INVISIBLE);
			}
		}

		// Stored only after every animation has been started.
		currentView = layout;
	}

	/**
	 * Shows the congratulation overlay with firecrackers, 60 drifting flowers and a sound. As with
	 * the VIP overlay, context must be an Activity, and the overlay is added on top of existing
	 * content without removing earlier ones.
	 */
	public static void showCongratulationAnimation(Context context) {

		View layout = ((Activity) context).getLayoutInflater().inflate(R.layout.gong_he_xin_xi_animal_view, null);

		// FrameLayout params, FILL_PARENT both ways, so the overlay spans the full content area.
		FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
				ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT);
		((Activity) context).addContentView(layout, layoutParams);

		// These two are kept in static fields, unlike the other views. They are assigned before
		// scheduleFlash() runs below, so anything it schedules that reads them sees this overlay's
		// views.
		lightImageView = (ImageView) layout.findViewById(R.id.bian_pao_chuan_left_img);
		cloudImage = (ImageView) layout.findViewById(R.id.bian_pao_chuan_right_img);

		// bian1 to bian4 are the left firecrackers 1 to 4.
		ImageView bian1 = (ImageView) layout.findViewById(R.id.left_bianpao1);
		ImageView bian2 = (ImageView) layout.findViewById(R.id.left_bianpao2);
		ImageView bian3 = (ImageView) layout.findViewById(R.id.left_bianpao3);
		ImageView bian4 = (ImageView) layout.findViewById(R.id.left_bianpao4);

		// bian5 to bian8 are the right firecrackers 1 to 4.
		ImageView bian5 = (ImageView) layout.findViewById(R.id.right_bianpao1);
		ImageView bian6 = (ImageView) layout.findViewById(R.id.right_bianpao2);
		ImageView bian7 = (ImageView) layout.findViewById(R.id.right_bianpao3);
		ImageView bian8 = (ImageView) layout.findViewById(R.id.right_bianpao4);

		ImageView indirectionImg1 = (ImageView) layout.findViewById(R.id.happy_new_year_flower1);
		ImageView indirectionImg2 = (ImageView) layout.findViewById(R.id.happy_new_year_flower2);
		ImageView indirectionImg3 = (ImageView) layout.findViewById(R.id.happy_new_year_flower3);
		ImageView indirectionImg4 = (ImageView) layout.findViewById(R.id.happy_new_year_flower4);
		ImageView indirectionImg5 = (ImageView) layout.findViewById(R.id.happy_new_year_flower5);
		ImageView indirectionImg6 = (ImageView) layout.findViewById(R.id.happy_new_year_flower6);
		ImageView indirectionImg7 = (ImageView) layout.findViewById(R.id.happy_new_year_flower7);
		ImageView indirectionImg8 = (ImageView) layout.findViewById(R.id.happy_new_year_flower8);
		ImageView indirectionImg9 = (ImageView) layout.findViewById(R.id.happy_new_year_flower9);
		ImageView indirectionImg10 = (ImageView) layout.findViewById(R.id.happy_new_year_flower10);
		ImageView indirectionImg11 = (ImageView) layout.findViewById(R.id.happy_new_year_flower11);
		ImageView indirectionImg12 = (ImageView) layout.findViewById(R.id.happy_new_year_flower12);
		ImageView indirectionImg13 = (ImageView) layout.findViewById(R.id.happy_new_year_flower13);
		ImageView indirectionImg14 = (ImageView) layout.findViewById(R.id.happy_new_year_flower14);
		ImageView indirectionImg15 = (ImageView) layout.findViewById(R.id.happy_new_year_flower15);
		ImageView indirectionImg16 = (ImageView) layout.findViewById(R.id.happy_new_year_flower16);
		ImageView indirectionImg17 = (ImageView) layout.findViewById(R.id.happy_new_year_flower17);
		ImageView indirectionImg18 = (ImageView) layout.findViewById(R.id.happy_new_year_flower18);
		ImageView indirectionImg19 = (ImageView) layout.findViewById(R.id.happy_new_year_flower19);
		ImageView indirectionImg20 = (ImageView) layout.findViewById(R.id.happy_new_year_flower20);
		ImageView indirectionImg21 = (ImageView) layout.findViewById(R.id.happy_new_year_flower21);
		ImageView indirectionImg22 = (ImageView) layout.findViewById(R.id.happy_new_year_flower22);
		ImageView indirectionImg23 = (ImageView) layout.findViewById(R.id.happy_new_year_flower23);
		ImageView indirectionImg24 = (ImageView) layout.findViewById(R.id.happy_new_year_flower24);
		ImageView indirectionImg25 = (ImageView) layout.findViewById(R.id.happy_new_year_flower25);
		ImageView indirectionImg26 = (ImageView) layout.findViewById(R.id.happy_new_year_flower26);
		ImageView indirectionImg27 = (ImageView) layout.findViewById(R.id.happy_new_year_flower27);
		ImageView indirectionImg28 = (ImageView) layout.findViewById(R.id.happy_new_year_flower28);
		ImageView indirectionImg29 = (ImageView) layout.findViewById(R.id.happy_new_year_flower29);
		ImageView indirectionImg30 = (ImageView) layout.findViewById(R.id.happy_new_year_flower30);
		ImageView indirectionImg31 = (ImageView) layout.findViewById(R.id.happy_new_year_flower31);
		ImageView indirectionImg32 = (ImageView) layout.findViewById(R.id.happy_new_year_flower32);
		ImageView indirectionImg33 = (ImageView) layout.findViewById(R.id.happy_new_year_flower33);
		ImageView indirectionImg34 = (ImageView) layout.findViewById(R.id.happy_new_year_flower34);
		ImageView indirectionImg35 = (ImageView) layout.findViewById(R.id.happy_new_year_flower35);
		ImageView indirectionImg36 = (ImageView) layout.findViewById(R.id.happy_new_year_flower36);
		ImageView indirectionImg37 = (ImageView) layout.findViewById(R.id.happy_new_year_flower37);
		ImageView indirectionImg38 = (ImageView) layout.findViewById(R.id.happy_new_year_flower38);
		ImageView indirectionImg39 = (ImageView) layout.findViewById(R.id.happy_new_year_flower39);
		ImageView indirectionImg40 = (ImageView) layout.findViewById(R.id.happy_new_year_flower40);
		ImageView indirectionImg41 = (ImageView) layout.findViewById(R.id.happy_new_year_flower41);
		ImageView indirectionImg42 = (ImageView) layout.findViewById(R.id.happy_new_year_flower42);
		ImageView indirectionImg43 = (ImageView) layout.findViewById(R.id.happy_new_year_flower43);
		ImageView indirectionImg44 = (ImageView) layout.findViewById(R.id.happy_new_year_flower44);
		ImageView indirectionImg45 = (ImageView) layout.findViewById(R.id.happy_new_year_flower45);
		ImageView indirectionImg46 = (ImageView) layout.findViewById(R.id.happy_new_year_flower46);
		ImageView indirectionImg47 = (ImageView) layout.findViewById(R.id.happy_new_year_flower47);
		ImageView indirectionImg48 = (ImageView) layout.findViewById(R.id.happy_new_year_flower48);
		ImageView indirectionImg49 = (ImageView) layout.findViewById(R.id.happy_new_year_flower49);
		ImageView indirectionImg50 = (ImageView) layout.findViewById(R.id.happy_new_year_flower50);
		ImageView indirectionImg51 = (ImageView) layout.findViewById(R.id.happy_new_year_flower51);
		ImageView indirectionImg52 = (ImageView) layout.findViewById(R.id.happy_new_year_flower52);
		ImageView indirectionImg53 = (ImageView) layout.findViewById(R.id.happy_new_year_flower53);
		ImageView indirectionImg54 = (ImageView) layout.findViewById(R.id.happy_new_year_flower54);
		ImageView indirectionImg55 = (ImageView) layout.findViewById(R.id.happy_new_year_flower55);
		ImageView indirectionImg56 = (ImageView) layout.findViewById(R.id.happy_new_year_flower56);
		ImageView indirectionImg57 = (ImageView) layout.findViewById(R.id.happy_new_year_flower57);
		ImageView indirectionImg58 = (ImageView) layout.findViewById(R.id.happy_new_year_flower58);
		ImageView indirectionImg59 = (ImageView) layout.findViewById(R.id.happy_new_year_flower59);
		ImageView indirectionImg60 = (ImageView) layout.findViewById(R.id.happy_new_year_flower60);

		// The order matches happy_new_year_flower1 to 60, which is the order
		// setNewYearBackgrounds receives them.
		ArrayList<ImageView> list = new ArrayList();
		list.add(indirectionImg1);
		list.add(indirectionImg2);
		list.add(indirectionImg3);
		list.add(indirectionImg4);
		list.add(indirectionImg5);
		list.add(indirectionImg6);
		list.add(indirectionImg7);
		list.add(indirectionImg8);
		list.add(indirectionImg9);
		list.add(indirectionImg10);
		list.add(indirectionImg11);
		list.add(indirectionImg12);
		list.add(indirectionImg13);
		list.add(indirectionImg14);
		list.add(indirectionImg15);
		list.add(indirectionImg16);
		list.add(indirectionImg17);
		list.add(indirectionImg18);
		list.add(indirectionImg19);
		list.add(indirectionImg20);
		list.add(indirectionImg21);
		list.add(indirectionImg22);
		list.add(indirectionImg23);
		list.add(indirectionImg24);
		list.add(indirectionImg25);
		list.add(indirectionImg26);
		list.add(indirectionImg27);
		list.add(indirectionImg28);
		list.add(indirectionImg29);
		list.add(indirectionImg30);
		list.add(indirectionImg31);
		list.add(indirectionImg32);
		list.add(indirectionImg33);
		list.add(indirectionImg34);
		list.add(indirectionImg35);
		list.add(indirectionImg36);
		list.add(indirectionImg37);
		list.add(indirectionImg38);
		list.add(indirectionImg39);
		list.add(indirectionImg40);
		list.add(indirectionImg41);
		list.add(indirectionImg42);
		list.add(indirectionImg43);
		list.add(indirectionImg44);
		list.add(indirectionImg45);
		list.add(indirectionImg46);
		list.add(indirectionImg47);
		list.add(indirectionImg48);
		list.add(indirectionImg49);
		list.add(indirectionImg50);
		list.add(indirectionImg51);
		list.add(indirectionImg52);
		list.add(indirectionImg53);
		list.add(indirectionImg54);
		list.add(indirectionImg55);
		list.add(indirectionImg56);
		list.add(indirectionImg57);
		list.add(indirectionImg58);
		list.add(indirectionImg59);
		list.add(indirectionImg60);

		// Backgrounds are set before the drift animations start, so the first frame shows them.
		setNewYearBackgrounds(list);

		// Scheduled after the two static image fields are assigned and before any firecracker
		// setup.
		scheduleFlash();
		// Each firecracker gets its own random background call before any explode or fall
		// animation starts.
		setRandomExplodeBackground(bian1);
		setRandomExplodeBackground(bian2);
		setRandomExplodeBackground(bian3);
		setRandomExplodeBackground(bian4);

		setRandomExplodeBackground(bian5);
		setRandomExplodeBackground(bian6);
		setRandomExplodeBackground(bian7);
		setRandomExplodeBackground(bian8);

		// The same eight views in left-then-right order, handed to startExplode as one group.
		ArrayList<ImageView> bianpaoList = new ArrayList();
		bianpaoList.add(bian1);
		bianpaoList.add(bian2);
		bianpaoList.add(bian3);
		bianpaoList.add(bian4);

		bianpaoList.add(bian5);
		bianpaoList.add(bian6);
		bianpaoList.add(bian7);
		bianpaoList.add(bian8);

		// The explode step gets all eight together. Each then also gets its own fall sequence,
		// from a separate factory call per view.
		startExplode(bianpaoList);
		startFallSequence(bian1, dropDownAnimation());
		startFallSequence(bian2, dropDownAnimation());
		startFallSequence(bian3, dropDownAnimation());
		startFallSequence(bian4, dropDownAnimation());

		startFallSequence(bian5, dropDownAnimation());
		startFallSequence(bian6, dropDownAnimation());
		startFallSequence(bian7, dropDownAnimation());
		startFallSequence(bian8, dropDownAnimation());

		// Every flower gets its own drift set from a separate factory call, rather than sharing
		// one instance.
		startSetRestart(indirectionImg1, createDriftAnimation());
		startSetRestart(indirectionImg2, createDriftAnimation());
		startSetRestart(indirectionImg3, createDriftAnimation());
		startSetRestart(indirectionImg4, createDriftAnimation());
		startSetRestart(indirectionImg5, createDriftAnimation());
		startSetRestart(indirectionImg6, createDriftAnimation());
		startSetRestart(indirectionImg7, createDriftAnimation());
		startSetRestart(indirectionImg8, createDriftAnimation());
		startSetRestart(indirectionImg9, createDriftAnimation());
		startSetRestart(indirectionImg10, createDriftAnimation());
		startSetRestart(indirectionImg11, createDriftAnimation());
		startSetRestart(indirectionImg12, createDriftAnimation());
		startSetRestart(indirectionImg13, createDriftAnimation());
		startSetRestart(indirectionImg14, createDriftAnimation());
		startSetRestart(indirectionImg15, createDriftAnimation());
		startSetRestart(indirectionImg16, createDriftAnimation());
		startSetRestart(indirectionImg17, createDriftAnimation());
		startSetRestart(indirectionImg18, createDriftAnimation());
		startSetRestart(indirectionImg19, createDriftAnimation());
		startSetRestart(indirectionImg20, createDriftAnimation());
		startSetRestart(indirectionImg21, createDriftAnimation());
		startSetRestart(indirectionImg22, createDriftAnimation());
		startSetRestart(indirectionImg23, createDriftAnimation());
		startSetRestart(indirectionImg24, createDriftAnimation());
		startSetRestart(indirectionImg25, createDriftAnimation());
		startSetRestart(indirectionImg26, createDriftAnimation());
		startSetRestart(indirectionImg27, createDriftAnimation());
		startSetRestart(indirectionImg28, createDriftAnimation());
		startSetRestart(indirectionImg29, createDriftAnimation());
		startSetRestart(indirectionImg30, createDriftAnimation());
		startSetRestart(indirectionImg31, createDriftAnimation());
		startSetRestart(indirectionImg32, createDriftAnimation());
		startSetRestart(indirectionImg33, createDriftAnimation());
		startSetRestart(indirectionImg34, createDriftAnimation());
		startSetRestart(indirectionImg35, createDriftAnimation());
		startSetRestart(indirectionImg36, createDriftAnimation());
		startSetRestart(indirectionImg37, createDriftAnimation());
		startSetRestart(indirectionImg38, createDriftAnimation());
		startSetRestart(indirectionImg39, createDriftAnimation());
		startSetRestart(indirectionImg40, createDriftAnimation());
		startSetRestart(indirectionImg41, createDriftAnimation());
		startSetRestart(indirectionImg42, createDriftAnimation());
		startSetRestart(indirectionImg43, createDriftAnimation());
		startSetRestart(indirectionImg44, createDriftAnimation());
		startSetRestart(indirectionImg45, createDriftAnimation());
		startSetRestart(indirectionImg46, createDriftAnimation());
		startSetRestart(indirectionImg47, createDriftAnimation());
		startSetRestart(indirectionImg48, createDriftAnimation());
		startSetRestart(indirectionImg49, createDriftAnimation());
		startSetRestart(indirectionImg50, createDriftAnimation());
		startSetRestart(indirectionImg51, createDriftAnimation());
		startSetRestart(indirectionImg52, createDriftAnimation());
		startSetRestart(indirectionImg53, createDriftAnimation());
		startSetRestart(indirectionImg54, createDriftAnimation());
		startSetRestart(indirectionImg55, createDriftAnimation());
		startSetRestart(indirectionImg56, createDriftAnimation());
		startSetRestart(indirectionImg57, createDriftAnimation());
		startSetRestart(indirectionImg58, createDriftAnimation());
		startSetRestart(indirectionImg59, createDriftAnimation());
		startSetRestart(indirectionImg60, createDriftAnimation());

		// The sound starts only after all visual animations have been started.
		startFireworksOnce(context, R.raw.firecracker_sound);

		// Replaces whatever overlay currentView held before, which may be a VIP overlay.
		currentView = layout;
	}
    private static Runnable hideRunnable_p7                   = new HideTask();
    private static Runnable resetRunnable_p7                  = new ExplodeTask();
    static Runnable hideRunnable2_p7                          = new SecondHideTask();
    private static Runnable setAnimationRunnable           = new SetAnimationTask();
    static AnimationDrawable fireworkFrames                = null;
    static ArrayList<ImageView> explodeImages              = null;
    static int     counter2                       = 0;

    /**
     * 延时隐藏
     */
    private static void scheduleHide()
    {
        // Every call queues another run of the shared hideRunnable_p7; nothing here removes one that
        // is already pending.
        delayHandler.postDelayed(hideRunnable_p7, 160L);
    }

    /**
     * 随机设置背景
     * 
     * @param imageView
     */
    private static void setRandomExplodeBackground(ImageView imageView)
    {
        // nextInt(4) yields 0 to 3 and indexes the four drawables below. Adding or removing a
        // drawable needs this bound changed to match.
        int explodeIndex = new Random().nextInt(4);
        imageView.setBackgroundResource((new int[] { R.anim.bian_pao_explode1,
                                    R.anim.bian_pao_explode2,
                                    R.anim.bian_pao_explode3,
                                    R.anim.bian_pao_explode4 })[explodeIndex]);
    }
    
    /**
     * 开始炸
     * 
     * @param imageViews
     */
    private static void startExplode(ArrayList<ImageView> imageViews)
    {
        if (explodeImages != null)
        {
            // Clearing empties the list object handed in by the previous caller, so a caller that
            // kept its own reference sees that list emptied. The new list is held by reference,
            // not copied.
            explodeImages.clear();
            explodeImages = null;
        }
        explodeImages = imageViews;
        // resetRunnable_p7 runs 350 ms later. Calling again within that time posts a second run, and
        // by then explodeImages already refers to the newer list.
        delayHandler.postDelayed(resetRunnable_p7, 350L);
    }

    /**
     * 随机延时的下落动画
     * @return
     */
    public static AnimationSet createRandomDropAnimation()
    {
        // Passing true shares the set's interpolator with its children, so the LinearInterpolator
        // set below makes the drop run at constant speed.
        AnimationSet set = new AnimationSet(true);
        // The same random value, 100 to 399, is used both as the fall distance in pixels and as
        // the start delay in milliseconds. nextInt returning 150 gives a 250 ms wait, then a 250
        // px drop over 300 ms.
        int offset = new Random().nextInt(300) + 100;
        TranslateAnimation animation = new TranslateAnimation(0.0F, 0.0F, 0.0F, offset);
        animation.setStartOffset(offset);
        animation.setDuration(300L);
        // INFINITE, so this never ends by itself; the view's animation has to be
        // cleared to stop it.
        animation.setRepeatCount(Animation.INFINITE);
        animation.setRepeatMode(Animation.RESTART);
        set.addAnimation(animation);
        set.setInterpolator(new LinearInterpolator());
        return set;
    }

    /**
     * 随机方向飘落的动画
     * @return
     */
    public static AnimationSet createRandomSwayDropAnimation()
    {
        // This has the same shape as createRandomDropAnimation, with a sideways drift and a longer
        // random duration added. It also repeats forever and shares the linear interpolator.
        AnimationSet set = new AnimationSet(true);
        Random random = new Random();
        // The duration is 5 to 9 steps of 300 ms, i.e. 1500 to 2700 ms. nextInt(5) returning 2
        // gives 2100 ms.
        long duration = (random.nextInt(5) + 5) * 300;
        int offset = random.nextInt(300) + 100;
        // nextInt(3) + 1 is 1 to 3 and only 2 is even, so the drift goes left one time in three
        // and right two times in three. The size of the drift is always between 100 and 101 px
        // because nextFloat() is below 1; for example, 0.4 gives -100.4 or 100.4.
        float toX = (random.nextInt(3) + 1) % 2 == 0 ? -random.nextFloat() + -100.0F
                : random.nextFloat() + 100.0F;
        TranslateAnimation animation = new TranslateAnimation(0.0F, toX, 0.0F, offset);
        animation.setStartOffset(offset);
        animation.setDuration(duration);
        animation.setRepeatCount(Animation.INFINITE);
        animation.setRepeatMode(Animation.RESTART);
        set.addAnimation(animation);
        set.setInterpolator(new LinearInterpolator());
        return set;
    }

    // ==新年动画==
    /**
     * 显示新年动画
     * 
     * @param context
     */
    public static void showNewYearAnimation(Context context)
    {
        // context must be an Activity, otherwise the cast throws ClassCastException. Inflating
        // with a null parent drops the root's own layout attributes, so the params passed to
        // addContentView decide its size.
        View view = ((Activity) context).getLayoutInflater()
                .inflate(R.layout.happy_new_year_animal_view, null);
        // MATCH_PARENT for both width and height, so the overlay covers the whole content
        // area and is added over the existing content.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        ((Activity) context).addContentView(view, params);
        // Every id looked up here must exist in happy_new_year_animal_view. A missing one returns
        // null, and the later calls on that view throw NullPointerException.
        ImageView leftBoat = (ImageView) view.findViewById(R.id.bian_pao_chuan_left_img);
        ImageView rightBoat = (ImageView) view.findViewById(R.id.bian_pao_chuan_right_img);
        ImageView leftPao1 = (ImageView) view.findViewById(R.id.pao_left_img1);
        ImageView leftPao2 = (ImageView) view.findViewById(R.id.pao_left_img2);
        ImageView rightPao1 = (ImageView) view.findViewById(R.id.pao_right_img1);
        ImageView rightPao2 = (ImageView) view.findViewById(R.id.pao_right_img2);
        ImageView leftExplode1 = (ImageView) view.findViewById(R.id.baozha_left_img1);
        ImageView leftExplode2 = (ImageView) view.findViewById(R.id.baozha_left_img2);
        ImageView rightExplode1 = (ImageView) view.findViewById(R.id.baozha_right_img1);
        ImageView rightExplode2 = (ImageView) view.findViewById(R.id.baozha_right_img2);
        ArrayList<ImageView> leftExplodes = new ArrayList<>();
        ArrayList<ImageView> rightExplodes = new ArrayList<>();
        leftExplodes.add(leftExplode1);
        leftExplodes.add(leftExplode2);
        rightExplodes.add(rightExplode1);
        rightExplodes.add(rightExplode2);
        setExplosionBackgrounds(leftExplodes);
        setExplosionBackgrounds(rightExplodes);
        FrameLayout titleLayout = (FrameLayout) view.findViewById(R.id.happy_new_year_layout);
        ImageView titleLight = (ImageView) view.findViewById(R.id.happy_new_year_img_light);
        ImageView titleUnlight = (ImageView) view.findViewById(R.id.happy_new_year_img_unlight);
        ImageView jinTong = (ImageView) view.findViewById(R.id.jin_tong_img);
        ImageView yuNv = (ImageView) view.findViewById(R.id.yu_nv_img);
        ImageView flower1 = (ImageView) view.findViewById(R.id.happy_new_year_flower1);
        ImageView flower2 = (ImageView) view.findViewById(R.id.happy_new_year_flower2);
        ImageView flower3 = (ImageView) view.findViewById(R.id.happy_new_year_flower3);
        ImageView flower4 = (ImageView) view.findViewById(R.id.happy_new_year_flower4);
        ImageView flower5 = (ImageView) view.findViewById(R.id.happy_new_year_flower5);
        ImageView flower6 = (ImageView) view.findViewById(R.id.happy_new_year_flower6);
        ImageView flower7 = (ImageView) view.findViewById(R.id.happy_new_year_flower7);
        ImageView flower8 = (ImageView) view.findViewById(R.id.happy_new_year_flower8);
        ImageView flower9 = (ImageView) view.findViewById(R.id.happy_new_year_flower9);
        ImageView flower10 = (ImageView) view.findViewById(R.id.happy_new_year_flower10);
        ImageView flower11 = (ImageView) view.findViewById(R.id.happy_new_year_flower11);
        ImageView flower12 = (ImageView) view.findViewById(R.id.happy_new_year_flower12);
        ImageView flower13 = (ImageView) view.findViewById(R.id.happy_new_year_flower13);
        ImageView flower14 = (ImageView) view.findViewById(R.id.happy_new_year_flower14);
        ImageView flower15 = (ImageView) view.findViewById(R.id.happy_new_year_flower15);
        ImageView flower16 = (ImageView) view.findViewById(R.id.happy_new_year_flower16);
        ImageView flower17 = (ImageView) view.findViewById(R.id.happy_new_year_flower17);
        ImageView flower18 = (ImageView) view.findViewById(R.id.happy_new_year_flower18);
        ImageView flower19 = (ImageView) view.findViewById(R.id.happy_new_year_flower19);
        ImageView flower20 = (ImageView) view.findViewById(R.id.happy_new_year_flower20);
        ImageView flower21 = (ImageView) view.findViewById(R.id.happy_new_year_flower21);
        ImageView flower22 = (ImageView) view.findViewById(R.id.happy_new_year_flower22);
        ImageView flower23 = (ImageView) view.findViewById(R.id.happy_new_year_flower23);
        ImageView flower24 = (ImageView) view.findViewById(R.id.happy_new_year_flower24);
        ImageView flower25 = (ImageView) view.findViewById(R.id.happy_new_year_flower25);
        ImageView flower26 = (ImageView) view.findViewById(R.id.happy_new_year_flower26);
        ImageView flower27 = (ImageView) view.findViewById(R.id.happy_new_year_flower27);
        ImageView flower28 = (ImageView) view.findViewById(R.id.happy_new_year_flower28);
        ImageView flower29 = (ImageView) view.findViewById(R.id.happy_new_year_flower29);
        ImageView flower30 = (ImageView) view.findViewById(R.id.happy_new_year_flower30);
        ImageView flower31 = (ImageView) view.findViewById(R.id.happy_new_year_flower31);
        ImageView flower32 = (ImageView) view.findViewById(R.id.happy_new_year_flower32);
        ImageView flower33 = (ImageView) view.findViewById(R.id.happy_new_year_flower33);
        ImageView flower34 = (ImageView) view.findViewById(R.id.happy_new_year_flower34);
        ImageView flower35 = (ImageView) view.findViewById(R.id.happy_new_year_flower35);
        ImageView flower36 = (ImageView) view.findViewById(R.id.happy_new_year_flower36);
        ImageView flower37 = (ImageView) view.findViewById(R.id.happy_new_year_flower37);
        ImageView flower38 = (ImageView) view.findViewById(R.id.happy_new_year_flower38);
        ImageView flower39 = (ImageView) view.findViewById(R.id.happy_new_year_flower39);
        ImageView flower40 = (ImageView) view.findViewById(R.id.happy_new_year_flower40);
        ArrayList<ImageView> flowers = new ArrayList<>();
        flowers.add(flower1);
        flowers.add(flower2);
        flowers.add(flower3);
        flowers.add(flower4);
        flowers.add(flower5);
        flowers.add(flower6);
        flowers.add(flower7);
        flowers.add(flower8);
        flowers.add(flower9);
        flowers.add(flower10);
        flowers.add(flower11);
        flowers.add(flower12);
        flowers.add(flower13);
        flowers.add(flower14);
        flowers.add(flower15);
        flowers.add(flower16);
        flowers.add(flower17);
        flowers.add(flower18);
        flowers.add(flower19);
        flowers.add(flower20);
        flowers.add(flower21);
        flowers.add(flower22);
        flowers.add(flower23);
        flowers.add(flower24);
        flowers.add(flower25);
        flowers.add(flower26);
        flowers.add(flower27);
        flowers.add(flower28);
        flowers.add(flower29);
        flowers.add(flower30);
        flowers.add(flower31);
        flowers.add(flower32);
        flowers.add(flower33);
        flowers.add(flower34);
        flowers.add(flower35);
        flowers.add(flower36);
        flowers.add(flower37);
        flowers.add(flower38);
        flowers.add(flower39);
        flowers.add(flower40);
        flower1.setLayoutParams(createFlowerLayoutParams());
        flower2.setLayoutParams(createFlowerLayoutParams());
        flower3.setLayoutParams(createFlowerLayoutParams());
        flower4.setLayoutParams(createFlowerLayoutParams());
        flower5.setLayoutParams(createFlowerLayoutParams());
        flower6.setLayoutParams(createFlowerLayoutParams());
        flower7.setLayoutParams(createFlowerLayoutParams());
        flower8.setLayoutParams(createFlowerLayoutParams());
        flower9.setLayoutParams(createFlowerLayoutParams());
        flower10.setLayoutParams(createFlowerLayoutParams());
        flower11.setLayoutParams(createFlowerLayoutParams());
        flower12.setLayoutParams(createFlowerLayoutParams());
        flower13.setLayoutParams(createFlowerLayoutParams());
        flower14.setLayoutParams(createFlowerLayoutParams());
        flower15.setLayoutParams(createFlowerLayoutParams());
        flower16.setLayoutParams(createFlowerLayoutParams());
        flower17.setLayoutParams(createFlowerLayoutParams());
        flower18.setLayoutParams(createFlowerLayoutParams());
        flower19.setLayoutParams(createFlowerLayoutParams());
        flower20.setLayoutParams(createFlowerLayoutParams());
        flower21.setLayoutParams(createFlowerLayoutParams());
        flower22.setLayoutParams(createFlowerLayoutParams());
        flower23.setLayoutParams(createFlowerLayoutParams());
        flower24.setLayoutParams(createFlowerLayoutParams());
        flower25.setLayoutParams(createFlowerLayoutParams());
        flower26.setLayoutParams(createFlowerLayoutParams());
        flower27.setLayoutParams(createFlowerLayoutParams());
        flower28.setLayoutParams(createFlowerLayoutParams());
        flower29.setLayoutParams(createFlowerLayoutParams());
        flower30.setLayoutParams(createFlowerLayoutParams());
        flower31.setLayoutParams(createFlowerLayoutParams());
        flower32.setLayoutParams(createFlowerLayoutParams());
        flower33.setLayoutParams(createFlowerLayoutParams());
        flower34.setLayoutParams(createFlowerLayoutParams());
        flower35.setLayoutParams(createFlowerLayoutParams());
        flower36.setLayoutParams(createFlowerLayoutParams());
        flower37.setLayoutParams(createFlowerLayoutParams());
        flower38.setLayoutParams(createFlowerLayoutParams());
        flower39.setLayoutParams(createFlowerLayoutParams());
        flower40.setLayoutParams(createFlowerLayoutParams());
        // setNewYearBackgrounds runs only after every flower has its new layout params and before any
        // flower animation is started.
        setNewYearBackgrounds(flowers);
        ImageView firework1 = (ImageView) view.findViewById(R.id.fire_work_img1);
        ImageView firework2 = (ImageView) view.findViewById(R.id.fire_work_img2);
        ImageView firework3 = (ImageView) view.findViewById(R.id.fire_work_img3);
        ImageView firework4 = (ImageView) view.findViewById(R.id.fire_work_img4);
        ImageView firework5 = (ImageView) view.findViewById(R.id.fire_work_img5);
        ImageView firework6 = (ImageView) view.findViewById(R.id.fire_work_img6);
        ImageView firework7 = (ImageView) view.findViewById(R.id.fire_work_img7);
        ImageView firework8 = (ImageView) view.findViewById(R.id.fire_work_img8);
        ImageView firework9 = (ImageView) view.findViewById(R.id.fire_work_img9);
        ImageView firework10 = (ImageView) view.findViewById(R.id.fire_work_img10);
        ImageView firework11 = (ImageView) view.findViewById(R.id.fire_work_img11);
        firework1.setLayoutParams(createFireworkLayoutParams());
        firework2.setLayoutParams(createFireworkLayoutParams());
        firework3.setLayoutParams(createFireworkLayoutParams());
        firework4.setLayoutParams(createFireworkLayoutParams());
        firework5.setLayoutParams(createFireworkLayoutParams());
        firework6.setLayoutParams(createFireworkLayoutParams());
        firework7.setLayoutParams(createFireworkLayoutParams());
        firework8.setLayoutParams(createFireworkLayoutParams());
        firework9.setLayoutParams(createFireworkLayoutParams());
        firework10.setLayoutParams(createFireworkLayoutParams());
        firework11.setLayoutParams(createFireworkLayoutParams());
        // No animation is started until all flower and firework layout params have been replaced
        // above.
        animateLeftBoat(leftBoat);
        animateRightBoat(rightBoat);
        startLoopingAnimation(titleLayout, fadeInAnimation());
        startShowAnimation(titleUnlight, delayedFadeAnimation(false));
        startShowAnimation(titleLight, delayedFadeAnimation(true));
        startLoopingAnimation(jinTong, slideInHorizontalAnimation(true));
        startLoopingAnimation(yuNv, slideInHorizontalAnimation(false));
        scheduleDelayedStart(firework1, (Animation) createPulsingBlinkSet());
        scheduleDelayedStart(firework2, (Animation) createPulsingBlinkSet());
        scheduleDelayedStart(firework3, (Animation) createPulsingBlinkSet());
        scheduleDelayedStart(firework4, (Animation) createPulsingBlinkSet());
        scheduleDelayedStart(firework5, (Animation) createPulsingBlinkSet());
        scheduleDelayedStart(firework6, (Animation) createPulsingBlinkSet());
        scheduleDelayedStart(firework7, (Animation) createPulsingBlinkSet());
        scheduleDelayedStart(firework8, (Animation) createPulsingBlinkSet());
        scheduleDelayedStart(firework9, (Animation) createPulsingBlinkSet());
        scheduleDelayedStart(firework10, (Animation) createPulsingBlinkSet());
        scheduleDelayedStart(firework11, (Animation) createPulsingBlinkSet());
        startPaoAnimation(leftPao1, createFirstPaoAnimation());
        startPaoAnimation(leftPao2, createSecondPaoAnimation());
        startPaoAnimation(rightPao1, createFirstPaoAnimation());
        startPaoAnimation(rightPao2, createSecondPaoAnimation());
        startShowAnimation(leftExplode1, createFirstExplodeAnimation());
        startShowAnimation(leftExplode2, createSecondExplodeAnimation());
        startShowAnimation(rightExplode1, createFirstExplodeAnimation());
        startShowAnimation(rightExplode2, createSecondExplodeAnimation());
        startFlowerAnimation(flower1, createFlowerAnimation());
        startFlowerAnimation(flower2, createFlowerAnimation());
        startFlowerAnimation(flower3, createFlowerAnimation());
        startFlowerAnimation(flower4, createFlowerAnimation());
        startFlowerAnimation(flower5, createFlowerAnimation());
        startFlowerAnimation(flower6, createFlowerAnimation());
        startFlowerAnimation(flower7, createFlowerAnimation());
        startFlowerAnimation(flower8, createFlowerAnimation());
        startFlowerAnimation(flower9, createFlowerAnimation());
        startFlowerAnimation(flower10, createFlowerAnimation());
        startFlowerAnimation(flower11, createFlowerAnimation());
        startFlowerAnimation(flower12, createFlowerAnimation());
        startFlowerAnimation(flower13, createFlowerAnimation());
        startFlowerAnimation(flower14, createFlowerAnimation());
        startFlowerAnimation(flower15, createFlowerAnimation());
        startFlowerAnimation(flower16, createFlowerAnimation());
        startFlowerAnimation(flower17, createFlowerAnimation());
        startFlowerAnimation(flower18, createFlowerAnimation());
        startFlowerAnimation(flower19, createFlowerAnimation());
        startFlowerAnimation(flower20, createFlowerAnimation());
        startFlowerAnimation(flower21, createFlowerAnimation());
        startFlowerAnimation(flower22, createFlowerAnimation());
        startFlowerAnimation(flower23, createFlowerAnimation());
        startFlowerAnimation(flower24, createFlowerAnimation());
        startFlowerAnimation(flower25, createFlowerAnimation());
        startFlowerAnimation(flower26, createFlowerAnimation());
        startFlowerAnimation(flower27, createFlowerAnimation());
        startFlowerAnimation(flower28, createFlowerAnimation());
        startFlowerAnimation(flower29, createFlowerAnimation());
        startFlowerAnimation(flower30, createFlowerAnimation());
        startFlowerAnimation(flower31, createFlowerAnimation());
        startFlowerAnimation(flower32, createFlowerAnimation());
        startFlowerAnimation(flower33, createFlowerAnimation());
        startFlowerAnimation(flower34, createFlowerAnimation());
        startFlowerAnimation(flower35, createFlowerAnimation());
        startFlowerAnimation(flower36, createFlowerAnimation());
        startFlowerAnimation(flower37, createFlowerAnimation());
        startFlowerAnimation(flower38, createFlowerAnimation());
        startFlowerAnimation(flower39, createFlowerAnimation());
        startFlowerAnimation(flower40, createFlowerAnimation());
        // 9秒后结束动画
        uiHandler.postDelayed(finishTask, 9000L);
        // Assigning after the post is fine when this runs on uiHandler's thread, because the
        // posted task cannot run until this method has returned.
        currentView = view;
    }
	private static Runnable resetRunnable_p8 = new DelayedFadeTask();
	static int fadeDelay;
	static Runnable cleanupRunnable2 = new CleanupRunnable();

	private static int counter = 0;



	static int flowerCount;

	static int frameIndex;

	private static int animPhase;

	static {
		// This runs after the field initialisers above, so both end tasks exist before any start
		// method can post them.
		christmasEndTask = new ChristmasEndRunnable();
		cleanupRunnable = new PeopleEndRunnable();
	}

	/**
	 * Adds a full-screen Christmas overlay on top of the activity's content. It starts the snow,
	 * tree lights, gifts and banner text, and schedules the end task 8000 ms later. The context
	 * must be an Activity, or the cast throws ClassCastException. Deprecation is suppressed for
	 * FILL_PARENT, which has the same value as MATCH_PARENT.
	 */
	@SuppressWarnings("deprecation")
	public static void startChristmasAnimation(Context context) {
		// Inflating with a null root drops any layout attributes on the root element, so the
		// params below set its size instead.
		View christmasView = ((Activity) context).getLayoutInflater().inflate(
				R.layout.merry_christmas_animal_view, null);
		// addContentView layers the overlay over the existing content rather than replacing it, so
		// the screen underneath stays in place while the animation runs.
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT,
				LinearLayout.LayoutParams.FILL_PARENT);

		((Activity) context).addContentView(christmasView, params);

		// 雪动画
		ImageView iv1 = (ImageView) christmasView
				.findViewById(R.id.merry_snow1);
		ImageView iv2 = (ImageView) christmasView
				.findViewById(R.id.merry_snow2);
		ImageView iv3 = (ImageView) christmasView
				.findViewById(R.id.merry_snow3);
		ImageView iv4 = (ImageView) christmasView
				.findViewById(R.id.merry_snow4);
		ImageView iv5 = (ImageView) christmasView
				.findViewById(R.id.merry_snow5);
		ImageView iv6 = (ImageView) christmasView
				.findViewById(R.id.merry_snow6);
		ImageView iv7 = (ImageView) christmasView
				.findViewById(R.id.merry_snow7);
		ImageView iv8 = (ImageView) christmasView
				.findViewById(R.id.merry_snow8);

		ImageView iv9 = (ImageView) christmasView
				.findViewById(R.id.merry_snow9);
		ImageView iv101 = (ImageView) christmasView
				.findViewById(R.id.merry_snow10);
		ImageView iv111 = (ImageView) christmasView
				.findViewById(R.id.merry_snow11);
		ImageView iv121 = (ImageView) christmasView
				.findViewById(R.id.merry_snow12);
		ImageView iv131 = (ImageView) christmasView
				.findViewById(R.id.merry_snow13);
		ImageView iv141 = (ImageView) christmasView
				.findViewById(R.id.merry_snow14);
		ImageView iv151 = (ImageView) christmasView
				.findViewById(R.id.merry_snow15);
		ImageView iv161 = (ImageView) christmasView
				.findViewById(R.id.merry_snow16);

		ImageView iv171 = (ImageView) christmasView
				.findViewById(R.id.merry_snow17);
		ImageView iv181 = (ImageView) christmasView
				.findViewById(R.id.merry_snow18);
		ImageView iv191 = (ImageView) christmasView
				.findViewById(R.id.merry_snow19);
		ImageView iv201 = (ImageView) christmasView
				.findViewById(R.id.merry_snow20);
		ImageView iv211 = (ImageView) christmasView
				.findViewById(R.id.merry_snow21);
		ImageView iv221 = (ImageView) christmasView
				.findViewById(R.id.merry_snow22);
		ImageView iv231 = (ImageView) christmasView
				.findViewById(R.id.merry_snow23);
		ImageView iv241 = (ImageView) christmasView
				.findViewById(R.id.merry_snow24);

		ImageView iv251 = (ImageView) christmasView
				.findViewById(R.id.merry_snow25);
		ImageView iv261 = (ImageView) christmasView
				.findViewById(R.id.merry_snow26);
		ImageView iv271 = (ImageView) christmasView
				.findViewById(R.id.merry_snow27);
		ImageView iv281 = (ImageView) christmasView
				.findViewById(R.id.merry_snow28);
		ImageView iv291 = (ImageView) christmasView
				.findViewById(R.id.merry_snow29);
		ImageView iv301 = (ImageView) christmasView
				.findViewById(R.id.merry_snow30);
		ImageView iv311 = (ImageView) christmasView
				.findViewById(R.id.merry_snow31);
		ImageView iv321 = (ImageView) christmasView
				.findViewById(R.id.merry_snow32);

		// Each flake gets params from its own call before any animation starts on it.
		iv1.setLayoutParams(createTopOffsetLayoutParams());
		iv2.setLayoutParams(createTopOffsetLayoutParams());
		iv3.setLayoutParams(createTopOffsetLayoutParams());
		iv4.setLayoutParams(createTopOffsetLayoutParams());
		iv5.setLayoutParams(createTopOffsetLayoutParams());
		iv6.setLayoutParams(createTopOffsetLayoutParams());
		iv7.setLayoutParams(createTopOffsetLayoutParams());
		iv8.setLayoutParams(createTopOffsetLayoutParams());
		iv9.setLayoutParams(createTopOffsetLayoutParams());
		iv101.setLayoutParams(createTopOffsetLayoutParams());
		iv111.setLayoutParams(createTopOffsetLayoutParams());
		iv121.setLayoutParams(createTopOffsetLayoutParams());
		iv131.setLayoutParams(createTopOffsetLayoutParams());
		iv141.setLayoutParams(createTopOffsetLayoutParams());
		iv151.setLayoutParams(createTopOffsetLayoutParams());
		iv161.setLayoutParams(createTopOffsetLayoutParams());
		iv171.setLayoutParams(createTopOffsetLayoutParams());
		iv181.setLayoutParams(createTopOffsetLayoutParams());
		iv191.setLayoutParams(createTopOffsetLayoutParams());
		iv201.setLayoutParams(createTopOffsetLayoutParams());
		iv211.setLayoutParams(createTopOffsetLayoutParams());
		iv221.setLayoutParams(createTopOffsetLayoutParams());
		iv231.setLayoutParams(createTopOffsetLayoutParams());
		iv241.setLayoutParams(createTopOffsetLayoutParams());
		iv251.setLayoutParams(createTopOffsetLayoutParams());
		iv261.setLayoutParams(createTopOffsetLayoutParams());
		iv271.setLayoutParams(createTopOffsetLayoutParams());
		iv281.setLayoutParams(createTopOffsetLayoutParams());
		iv291.setLayoutParams(createTopOffsetLayoutParams());
		iv301.setLayoutParams(createTopOffsetLayoutParams());
		iv311.setLayoutParams(createTopOffsetLayoutParams());
		iv321.setLayoutParams(createTopOffsetLayoutParams());
		// The same 32 views, in id order 1 to 32, are handed over together so the background step
		// sees all of them at once.
		ArrayList<ImageView> christmasSnow = new ArrayList<ImageView>();
		christmasSnow.add(iv1);
		christmasSnow.add(iv2);
		christmasSnow.add(iv3);
		christmasSnow.add(iv4);
		christmasSnow.add(iv5);
		christmasSnow.add(iv6);
		christmasSnow.add(iv7);
		christmasSnow.add(iv8);
		christmasSnow.add(iv9);
		christmasSnow.add(iv101);
		christmasSnow.add(iv111);
		christmasSnow.add(iv121);
		christmasSnow.add(iv131);
		christmasSnow.add(iv141);
		christmasSnow.add(iv151);
		christmasSnow.add(iv161);
		christmasSnow.add(iv171);
		christmasSnow.add(iv181);
		christmasSnow.add(iv191);
		christmasSnow.add(iv201);
		christmasSnow.add(iv211);
		christmasSnow.add(iv221);
		christmasSnow.add(iv231);
		christmasSnow.add(iv241);
		christmasSnow.add(iv251);
		christmasSnow.add(iv261);
		christmasSnow.add(iv271);
		christmasSnow.add(iv281);
		christmasSnow.add(iv291);
		christmasSnow.add(iv301);
		christmasSnow.add(iv311);
		christmasSnow.add(iv321);
		// Backgrounds are set after the layout params and before the snow sets start, so every
		// flake is set up before it moves.
		setPlazaSnowBackgrounds(christmasSnow);
		// 圣诞树地点div
		FrameLayout treeLayout = (FrameLayout) christmasView
				.findViewById(R.id.merry_tree_layout);
		// 圣诞树
		ImageView christmasTree = (ImageView) christmasView
				.findViewById(R.id.merry_tree);

		ImageView unlight01 = (ImageView) christmasView
				.findViewById(R.id.merry_unlight_01);
		ImageView light01 = (ImageView) christmasView
				.findViewById(R.id.merry_light_01);

		ImageView unlight02 = (ImageView) christmasView
				.findViewById(R.id.merry_unlight_02);
		ImageView light02 = (ImageView) christmasView
				.findViewById(R.id.merry_light_02);

		ImageView unlight03 = (ImageView) christmasView
				.findViewById(R.id.merry_unlight_03);
		ImageView light03 = (ImageView) christmasView
				.findViewById(R.id.merry_light_03);

		ImageView unlight04 = (ImageView) christmasView
				.findViewById(R.id.merry_unlight_04);
		ImageView light04 = (ImageView) christmasView
				.findViewById(R.id.merry_light_04);

		ImageView unlight05 = (ImageView) christmasView
				.findViewById(R.id.merry_unlight_05);
		ImageView light05 = (ImageView) christmasView
				.findViewById(R.id.merry_light_05);

		ImageView unlight06 = (ImageView) christmasView
				.findViewById(R.id.merry_unlight_06);
		ImageView light06 = (ImageView) christmasView
				.findViewById(R.id.merry_light_06);

		ImageView merry_liwu4 = (ImageView) christmasView
				.findViewById(R.id.merry_liwu4);
		ImageView merry_liwu6 = (ImageView) christmasView
				.findViewById(R.id.merry_liwu6);
		ImageView merry_liwu9 = (ImageView) christmasView
				.findViewById(R.id.merry_liwu9);

		ImageView merry_liwu5 = (ImageView) christmasView
				.findViewById(R.id.merry_liwu5);
		ImageView merry_liwu7 = (ImageView) christmasView
				.findViewById(R.id.merry_liwu7);
		ImageView merry_liwu3 = (ImageView) christmasView
				.findViewById(R.id.merry_liwu3);
		ImageView merry_liwu8 = (ImageView) christmasView
				.findViewById(R.id.merry_liwu8);

		ImageView merry_liwu2 = (ImageView) christmasView
				.findViewById(R.id.merry_liwu2);
		ImageView merry_liwu1 = (ImageView) christmasView
				.findViewById(R.id.merry_liwu1);

		// 圣诞字块div
		ImageView christmasTxt = (ImageView) christmasView
				.findViewById(R.id.merry_christmas_txt_unlight);
		ImageView hoverBox = (ImageView) christmasView
				.findViewById(R.id.merry_christmas_txt_light);
		FrameLayout txtLayout = (FrameLayout) christmasView
				.findViewById(R.id.merry_christmas_font_layout);

		// 雪动画
		startRepeatSet(iv1, createRandomSlideUpSet());
		startRepeatSet(iv2, createRandomSlideUpSet());
		startRepeatSet(iv3, createRandomSlideUpSet());
		startRepeatSet(iv4, createRandomSlideUpSet());
		startRepeatSet(iv5, createRandomSlideUpSet());
		startRepeatSet(iv6, createRandomSlideUpSet());
		startRepeatSet(iv7, createRandomSlideUpSet());
		startRepeatSet(iv8, createRandomSlideUpSet());
		startRepeatSet(iv9, createRandomSlideUpSet());
		startRepeatSet(iv101, createRandomSlideUpSet());
		startRepeatSet(iv111, createRandomSlideUpSet());
		startRepeatSet(iv121, createRandomSlideUpSet());
		startRepeatSet(iv131, createRandomSlideUpSet());
		startRepeatSet(iv141, createRandomSlideUpSet());
		startRepeatSet(iv151, createRandomSlideUpSet());
		startRepeatSet(iv161, createRandomSlideUpSet());
		startRepeatSet(iv171, createRandomSlideUpSet());
		startRepeatSet(iv181, createRandomSlideUpSet());
		startRepeatSet(iv191, createRandomSlideUpSet());
		startRepeatSet(iv201, createRandomSlideUpSet());
		startRepeatSet(iv211, createRandomSlideUpSet());
		startRepeatSet(iv221, createRandomSlideUpSet());
		startRepeatSet(iv231, createRandomSlideUpSet());
		startRepeatSet(iv241, createRandomSlideUpSet());
		startRepeatSet(iv251, createRandomSlideUpSet());
		startRepeatSet(iv261, createRandomSlideUpSet());
		startRepeatSet(iv271, createRandomSlideUpSet());
		startRepeatSet(iv281, createRandomSlideUpSet());
		startRepeatSet(iv291, createRandomSlideUpSet());
		startRepeatSet(iv301, createRandomSlideUpSet());
		startRepeatSet(iv311, createRandomSlideUpSet());
		startRepeatSet(iv321, createRandomSlideUpSet());
		// 圣诞树地点div动画
		startClearAnimation(treeLayout, createFadeInSlideSet());
		// 圣诞树动画
		startBlinkAnimation(unlight01, createFadeInOutSet(false));
		startBlinkAnimation(light01, createFadeInOutSet(true));

		// Every light has an unlit and a lit image, and each pair is started together: the unlit
		// one with false, the lit one with true.
		startBlinkAnimation(unlight02, createFadeInOutSet(false));
		startBlinkAnimation(light02, createFadeInOutSet(true));

		startBlinkAnimation(unlight03, createFadeInOutSet(false));
		startBlinkAnimation(light03, createFadeInOutSet(true));

		startBlinkAnimation(unlight04, createFadeInOutSet(false));
		startBlinkAnimation(light04, createFadeInOutSet(true));

		startBlinkAnimation(unlight05, createFadeInOutSet(false));
		startBlinkAnimation(light05, createFadeInOutSet(true));

		startBlinkAnimation(unlight06, createFadeInOutSet(false));
		startBlinkAnimation(light06, createFadeInOutSet(true));

		// All gifts are started in the same pass. Which one shows first depends on the set each
		// factory builds, not on the order of these calls.
		startClearAnimation(merry_liwu4, dropInDelayed600());
		startClearAnimation(merry_liwu6, dropInDelayed1100());
		startClearAnimation(merry_liwu9, dropInDelayed1600());

		startClearAnimation(merry_liwu5, dropInDelayed2200());
		startClearAnimation(merry_liwu7, dropInDelayed2800());
		startClearAnimation(merry_liwu3, dropInDelayed2400());
		startClearAnimation(merry_liwu8, dropInDelayed3000());
		startClearAnimation(merry_liwu2, dropInDelayed2000());
		startClearAnimation(merry_liwu1, dropInDelayed1000());
		startClearAnimation(txtLayout, fadeInDelayed3700());
		// 圣诞字块div动画

		startBlinkAnimation(christmasTxt, fadeAnimation(false));
		// The unlit and lit text images get opposite flags, like the tree lights.
		startBlinkAnimation(hoverBox, fadeAnimation(true));

		// When this method is called on uiHandler's thread, the end task can only run after it
		// returns, so setting currentView on the next line is still in time. Calling the method
		// again before the task fires posts the same Runnable a second time and points currentView
		// at the newer overlay.
		uiHandler.postDelayed(christmasEndTask, 8000);
		currentView = christmasView;
	}

	/**
	 * Follows the same pattern for the plaza arrival: an overlay, 40 flakes, two figure images,
	 * and an end task after 4000 ms. The context must again be an Activity, or the cast throws
	 * ClassCastException.
	 */
	@SuppressWarnings("deprecation")
	public static void startPlazaPeopleAnimation(Context context) {
		View christmasView = ((Activity) context).getLayoutInflater().inflate(
				R.layout.plaza_merry_people_come_animal_view, null);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT,
				LinearLayout.LayoutParams.FILL_PARENT);

		((Activity) context).addContentView(christmasView, params);
		ImageView menImage = (ImageView) christmasView
				.findViewById(R.id.merry_people_mini);
		ImageView people = (ImageView) christmasView
				.findViewById(R.id.merry_people);
		ImageView iv1 = (ImageView) christmasView
				.findViewById(R.id.merry_people_snow1);
		ImageView iv2 = (ImageView) christmasView
				.findViewById(R.id.merry_people_snow2);
		ImageView iv3 = (ImageView) christmasView
				.findViewById(R.id.merry_people_snow3);
		ImageView iv4 = (ImageView) christmasView
				.findViewById(R.id.merry_people_snow4);
		ImageView iv5 = (ImageView) christmasView
				.findViewById(R.id.merry_people_snow5);
		ImageView iv6 = (ImageView) christmasView
				.findViewById(R.id.merry_people_snow6);
		ImageView iv7 = (ImageView) christmasView
				.findViewById(R.id.merry_people_snow7);
		ImageView iv8 = (ImageView) christmasView
				.findViewById(R.id.merry_people_snow8);

		ImageView iv9 = (ImageView) christmasView
				.findViewById(R.id.merry_people_snow9);
		ImageView iv101 = (ImageView) christmasView
				.findViewById(R.id.merry_people_snow10);
		ImageView iv111 = (ImageView) christmasView
				.findViewById(R.id.merry_people_snow11);
		ImageView iv121 = (ImageView) christmasView
				.findViewById(R.id.merry_people_snow12);
		ImageView iv13 = (ImageView) christmasView
				.findViewById(R.id.merry_people_snow13);
		ImageView iv14 = (ImageView) christmasView
				.findViewById(R.id.merry_people_snow14);
		ImageView iv15 = (ImageView) christmasView
				.findViewById(R.id.merry_people_snow15);
		ImageView iv16 = (ImageView) christmasView
				.findViewById(R.id.merry_people_snow16);

		ImageView iv17 = (ImageView) christmasView
				.findViewById(R.id.merry_people_snow17);
		ImageView iv18 = (ImageView) christmasView
				.findViewById(R.id.merry_people_snow18);
		ImageView iv19 = (ImageView) christmasView
				.findViewById(R.id.merry_people_snow19);
		ImageView iv20 = (ImageView) christmasView
				.findViewById(R.id.merry_people_snow20);
		ImageView iv21 = (ImageView) christmasView
				.findViewById(R.id.merry_people_snow21);
		ImageView iv22 = (ImageView) christmasView
				.findViewById(R.id.merry_people_snow22);
		ImageView iv23 = (ImageView) christmasView
				.findViewById(R.id.merry_people_snow23);
		ImageView iv24 = (ImageView) christmasView
				.findViewById(R.id.merry_people_snow24);

		ImageView iv25 = (ImageView) christmasView
				.findViewById(R.id.merry_people_snow25);
		ImageView iv26 = (ImageView) christmasView
				.findViewById(R.id.merry_people_snow26);
		ImageView iv27 = (ImageView) christmasView
				.findViewById(R.id.merry_people_snow27);
		ImageView iv28 = (ImageView) christmasView
				.findViewById(R.id.merry_people_snow28);
		ImageView iv29 = (ImageView) christmasView
				.findViewById(R.id.merry_people_snow29);
		ImageView iv30 = (ImageView) christmasView
				.findViewById(R.id.merry_people_snow30);
		ImageView iv31 = (ImageView) christmasView
				.findViewById(R.id.merry_people_snow31);
		ImageView iv32 = (ImageView) christmasView
				.findViewById(R.id.merry_people_snow32);
		ImageView iv33 = (ImageView) christmasView
				.findViewById(R.id.merry_people_snow33);
		ImageView iv34 = (ImageView) christmasView
				.findViewById(R.id.merry_people_snow34);
		ImageView iv35 = (ImageView) christmasView
				.findViewById(R.id.merry_people_snow35);
		ImageView iv36 = (ImageView) christmasView
				.findViewById(R.id.merry_people_snow36);
		ImageView iv37 = (ImageView) christmasView
				.findViewById(R.id.merry_people_snow37);
		ImageView iv38 = (ImageView) christmasView
				.findViewById(R.id.merry_people_snow38);
		ImageView iv39 = (ImageView) christmasView
				.findViewById(R.id.merry_people_snow39);
		ImageView iv40 = (ImageView) christmasView
				.findViewById(R.id.merry_people_snow40);

		// This overlay has 40 flakes, against 32 in the Christmas overlay, and every one is set up
		// and listed below.
		iv1.setLayoutParams(createTopOffsetLayoutParams());
		iv2.setLayoutParams(createTopOffsetLayoutParams());
		iv3.setLayoutParams(createTopOffsetLayoutParams());
		iv4.setLayoutParams(createTopOffsetLayoutParams());
		iv5.setLayoutParams(createTopOffsetLayoutParams());
		iv6.setLayoutParams(createTopOffsetLayoutParams());
		iv7.setLayoutParams(createTopOffsetLayoutParams());
		iv8.setLayoutParams(createTopOffsetLayoutParams());
		iv9.setLayoutParams(createTopOffsetLayoutParams());
		iv101.setLayoutParams(createTopOffsetLayoutParams());
		iv111.setLayoutParams(createTopOffsetLayoutParams());
		iv121.setLayoutParams(createTopOffsetLayoutParams());
		iv13.setLayoutParams(createTopOffsetLayoutParams());
		iv14.setLayoutParams(createTopOffsetLayoutParams());
		iv15.setLayoutParams(createTopOffsetLayoutParams());
		iv16.setLayoutParams(createTopOffsetLayoutParams());
		iv17.setLayoutParams(createTopOffsetLayoutParams());
		iv18.setLayoutParams(createTopOffsetLayoutParams());
		iv19.setLayoutParams(createTopOffsetLayoutParams());
		iv20.setLayoutParams(createTopOffsetLayoutParams());
		iv21.setLayoutParams(createTopOffsetLayoutParams());
		iv22.setLayoutParams(createTopOffsetLayoutParams());
		iv23.setLayoutParams(createTopOffsetLayoutParams());
		iv24.setLayoutParams(createTopOffsetLayoutParams());
		iv25.setLayoutParams(createTopOffsetLayoutParams());
		iv26.setLayoutParams(createTopOffsetLayoutParams());
		iv27.setLayoutParams(createTopOffsetLayoutParams());
		iv28.setLayoutParams(createTopOffsetLayoutParams());
		iv29.setLayoutParams(createTopOffsetLayoutParams());
		iv30.setLayoutParams(createTopOffsetLayoutParams());
		iv31.setLayoutParams(createTopOffsetLayoutParams());
		iv32.setLayoutParams(createTopOffsetLayoutParams());
		iv33.setLayoutParams(createTopOffsetLayoutParams());
		iv34.setLayoutParams(createTopOffsetLayoutParams());
		iv35.setLayoutParams(createTopOffsetLayoutParams());
		iv36.setLayoutParams(createTopOffsetLayoutParams());
		iv37.setLayoutParams(createTopOffsetLayoutParams());
		iv38.setLayoutParams(createTopOffsetLayoutParams());
		iv39.setLayoutParams(createTopOffsetLayoutParams());
		iv40.setLayoutParams(createTopOffsetLayoutParams());

		ArrayList<ImageView> christmasSnow = new ArrayList<ImageView>();
		christmasSnow.add(iv1);
		christmasSnow.add(iv2);
		christmasSnow.add(iv3);
		christmasSnow.add(iv4);
		christmasSnow.add(iv5);
		christmasSnow.add(iv6);
		christmasSnow.add(iv7);
		christmasSnow.add(iv8);
		christmasSnow.add(iv9);
		christmasSnow.add(iv101);
		christmasSnow.add(iv111);
		christmasSnow.add(iv121);
		christmasSnow.add(iv13);
		christmasSnow.add(iv14);
		christmasSnow.add(iv15);
		christmasSnow.add(iv16);

		christmasSnow.add(iv17);
		christmasSnow.add(iv18);
		christmasSnow.add(iv19);
		christmasSnow.add(iv20);
		christmasSnow.add(iv21);
		christmasSnow.add(iv22);
		christmasSnow.add(iv23);
		christmasSnow.add(iv24);
		christmasSnow.add(iv25);
		christmasSnow.add(iv26);
		christmasSnow.add(iv27);
		christmasSnow.add(iv28);
		christmasSnow.add(iv29);
		christmasSnow.add(iv30);
		christmasSnow.add(iv31);
		christmasSnow.add(iv32);

		christmasSnow.add(iv33);
		christmasSnow.add(iv34);
		christmasSnow.add(iv35);
		christmasSnow.add(iv36);
		christmasSnow.add(iv37);
		christmasSnow.add(iv38);
		christmasSnow.add(iv39);
		christmasSnow.add(iv40);

		// These flakes go through startSetFade rather than the startRepeatSet used for the
		// Christmas snow. Each still gets its own createRandomSlideUpSet call.
		setNewPeopleBackgrounds(christmasSnow);
		// 雪
		startSetFade(iv1, createRandomSlideUpSet());
		startSetFade(iv2, createRandomSlideUpSet());
		startSetFade(iv3, createRandomSlideUpSet());
		startSetFade(iv4, createRandomSlideUpSet());
		startSetFade(iv5, createRandomSlideUpSet());
		startSetFade(iv6, createRandomSlideUpSet());
		startSetFade(iv7, createRandomSlideUpSet());
		startSetFade(iv8, createRandomSlideUpSet());
		startSetFade(iv9, createRandomSlideUpSet());
		startSetFade(iv101, createRandomSlideUpSet());
		startSetFade(iv111, createRandomSlideUpSet());
		startSetFade(iv121, createRandomSlideUpSet());
		startSetFade(iv13, createRandomSlideUpSet());
		startSetFade(iv14, createRandomSlideUpSet());
		startSetFade(iv15, createRandomSlideUpSet());
		startSetFade(iv16, createRandomSlideUpSet());
		startSetFade(iv17, createRandomSlideUpSet());
		startSetFade(iv18, createRandomSlideUpSet());
		startSetFade(iv19, createRandomSlideUpSet());
		startSetFade(iv20, createRandomSlideUpSet());
		startSetFade(iv21, createRandomSlideUpSet());
		startSetFade(iv22, createRandomSlideUpSet());
		startSetFade(iv23, createRandomSlideUpSet());
		startSetFade(iv24, createRandomSlideUpSet());
		startSetFade(iv25, createRandomSlideUpSet());
		startSetFade(iv26, createRandomSlideUpSet());
		startSetFade(iv27, createRandomSlideUpSet());
		startSetFade(iv28, createRandomSlideUpSet());
		startSetFade(iv29, createRandomSlideUpSet());
		startSetFade(iv30, createRandomSlideUpSet());
		startSetFade(iv31, createRandomSlideUpSet());
		startSetFade(iv32, createRandomSlideUpSet());
		startSetFade(iv33, createRandomSlideUpSet());
		startSetFade(iv34, createRandomSlideUpSet());
		startSetFade(iv35, createRandomSlideUpSet());
		startSetFade(iv36, createRandomSlideUpSet());
		startSetFade(iv37, createRandomSlideUpSet());
		startSetFade(iv38, createRandomSlideUpSet());
		startSetFade(iv39, createRandomSlideUpSet());
		startSetFade(iv40, createRandomSlideUpSet());

		// 人
		startViewVisible(menImage, createFadeSlideSet());
		// menImage is started through startViewVisible and the larger figure through
		// startClearAnimation.
		startClearAnimation(people, riseInAnimation());
		// This window is shorter than the Christmas one: 4000 ms against 8000 ms. The same
		// ordering holds for currentView on the next line.
		uiHandler.postDelayed(cleanupRunnable, 4000);
		// This overlay shares currentView with the Christmas overlay, so if both run at once, only
		// the later one stays referenced.
		currentView = christmasView;
	}

	/**
	 * Entry point for the wedding sequence. It resets two shared counters, then passes all four
	 * arguments unchanged to showCurtainAnimation.
	 */
	public static void startWeddingAnimation(BaseActivity activity,
			FrameLayout parent,
			WeddingStatusInfo weddingStatus, JoinWeddingInfo joinInfo) {
		// These statics keep their values between calls. Resetting them here, before the curtain
		// step, means a new run does not start from values an earlier run left behind.
		repeatCount = 1;
		fadeDelay = 0;
		showCurtainAnimation(activity, parent,
				weddingStatus, joinInfo);
	}
    static Handler phase2Handler;
    static boolean isRunning;
    private static View lastView;
    
    /**
     * Stage 1 shows curtains opening over nine firework bursts. nextButton moves on to the next
     * stage through WeddingTypeOneClickListener.
     */
    public static void showCurtainAnimation(final BaseActivity ctx, FrameLayout parent , WeddingStatusInfo weddingStatus , JoinWeddingInfo info){
        // The stage number is written with commit(), which is synchronous, before any view is
        // built. Stages are numbered 1 curtain, 2 host and husband, 3 wife, 4 the vow stage.
        App.settings.edit().putInt("currentAnimation", 1).commit();
        // Clearing the parent first means it only ever holds the overlay of the current stage.
        // Each stage inflates the same layout anew rather than reusing the previous one.
        parent.removeAllViews();
        parent.setVisibility(View.VISIBLE);
        View ll = App.layoutinflater.inflate(
                R.layout.wedding_animation_layout, null);
        LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        ll.setVisibility(View.VISIBLE);
        ll.setLayoutParams(p);
        parent.addView(ll);
        
        final ImageButton nextButton = (ImageButton) ll
                .findViewById(R.id.button_next);
        ImageView leftcurtainImageView = (ImageView)ll.findViewById(R.id.left_curtain_open);
        ImageView rightcurtainImageview = (ImageView)ll.findViewById(R.id.right_curtain_open);
        FrameLayout mLayout1 = (FrameLayout)ll.findViewById(R.id.layout_1);
        mLayout1.setVisibility(View.VISIBLE);
        LinearLayout mLayout1_1 = (LinearLayout)ll.findViewById(R.id.layout_1_1);
        ImageView image_fire_zha1_1 = (ImageView)ll.findViewById(R.id.image_fire_zha1_1);
        ImageView image_fire_1_1 = (ImageView)ll.findViewById(R.id.image_fire_1_1);
        LinearLayout mLayout1_2 = (LinearLayout)ll.findViewById(R.id.layout_1_2);
        ImageView image_fire_zha1_2 = (ImageView)ll.findViewById(R.id.image_fire_zha1_2);
        ImageView image_fire_1_2 = (ImageView)ll.findViewById(R.id.image_fire_1_2);
        LinearLayout mLayout1_3 = (LinearLayout)ll.findViewById(R.id.layout_1_3);
        ImageView image_fire_zha1_3 = (ImageView)ll.findViewById(R.id.image_fire_zha1_3);
        ImageView image_fire_1_3 = (ImageView)ll.findViewById(R.id.image_fire_1_3);
        LinearLayout mLayout1_4 = (LinearLayout)ll.findViewById(R.id.layout_1_4);
        ImageView image_fire_zha1_4 = (ImageView)ll.findViewById(R.id.image_fire_zha1_4);
        ImageView image_fire_1_4 = (ImageView)ll.findViewById(R.id.image_fire_1_4);
        LinearLayout mLayout1_5 = (LinearLayout)ll.findViewById(R.id.layout_1_5);
        ImageView image_fire_zha1_5 = (ImageView)ll.findViewById(R.id.image_fire_zha1_5);
        ImageView image_fire_1_5 = (ImageView)ll.findViewById(R.id.image_fire_1_5);
        LinearLayout mLayout1_6 = (LinearLayout)ll.findViewById(R.id.layout_1_6);
        ImageView image_fire_zha1_6 = (ImageView)ll.findViewById(R.id.image_fire_zha1_6);
        ImageView image_fire_1_6 = (ImageView)ll.findViewById(R.id.image_fire_1_6);
        LinearLayout mLayout1_7 = (LinearLayout)ll.findViewById(R.id.layout_1_7);
        ImageView image_fire_zha1_7 = (ImageView)ll.findViewById(R.id.image_fire_zha1_7);
        ImageView image_fire_1_7 = (ImageView)ll.findViewById(R.id.image_fire_1_7);
        LinearLayout mLayout1_8 = (LinearLayout)ll.findViewById(R.id.layout_1_8);
        ImageView image_fire_zha1_8 = (ImageView)ll.findViewById(R.id.image_fire_zha1_8);
        ImageView image_fire_1_8 = (ImageView)ll.findViewById(R.id.image_fire_1_8);
        LinearLayout mLayout1_9 = (LinearLayout)ll.findViewById(R.id.layout_1_9);
        ImageView image_fire_zha1_9 = (ImageView)ll.findViewById(R.id.image_fire_zha1_9);
        ImageView image_fire_1_9 = (ImageView)ll.findViewById(R.id.image_fire_1_9);
        
        // repeatCount picks one of four firework drawables. Any value outside 1 to 4 leaves
        // whatever background the layout itself gives these nine views.
        switch (repeatCount) {
            case 1:
                image_fire_zha1_1.setBackgroundResource(R.drawable.flash_marry_firework_01);
                image_fire_zha1_2.setBackgroundResource(R.drawable.flash_marry_firework_01);
                image_fire_zha1_3.setBackgroundResource(R.drawable.flash_marry_firework_01);
                image_fire_zha1_4.setBackgroundResource(R.drawable.flash_marry_firework_01);
                image_fire_zha1_5.setBackgroundResource(R.drawable.flash_marry_firework_01);
                image_fire_zha1_6.setBackgroundResource(R.drawable.flash_marry_firework_01);
                image_fire_zha1_7.setBackgroundResource(R.drawable.flash_marry_firework_01);
                image_fire_zha1_8.setBackgroundResource(R.drawable.flash_marry_firework_01);
                image_fire_zha1_9.setBackgroundResource(R.drawable.flash_marry_firework_01);
                break;
            case 2:
                image_fire_zha1_1.setBackgroundResource(R.drawable.flash_marry_firework_02);
                image_fire_zha1_2.setBackgroundResource(R.drawable.flash_marry_firework_02);
                image_fire_zha1_3.setBackgroundResource(R.drawable.flash_marry_firework_02);
                image_fire_zha1_4.setBackgroundResource(R.drawable.flash_marry_firework_02);
                image_fire_zha1_5.setBackgroundResource(R.drawable.flash_marry_firework_02);
                image_fire_zha1_6.setBackgroundResource(R.drawable.flash_marry_firework_02);
                image_fire_zha1_7.setBackgroundResource(R.drawable.flash_marry_firework_02);
                image_fire_zha1_8.setBackgroundResource(R.drawable.flash_marry_firework_02);
                image_fire_zha1_9.setBackgroundResource(R.drawable.flash_marry_firework_02);
                break;
                
            case 3:
                image_fire_zha1_1.setBackgroundResource(R.drawable.flash_marry_firework_03);
                image_fire_zha1_2.setBackgroundResource(R.drawable.flash_marry_firework_03);
                image_fire_zha1_3.setBackgroundResource(R.drawable.flash_marry_firework_03);
                image_fire_zha1_4.setBackgroundResource(R.drawable.flash_marry_firework_03);
                image_fire_zha1_5.setBackgroundResource(R.drawable.flash_marry_firework_03);
                image_fire_zha1_6.setBackgroundResource(R.drawable.flash_marry_firework_03);
                image_fire_zha1_7.setBackgroundResource(R.drawable.flash_marry_firework_03);
                image_fire_zha1_8.setBackgroundResource(R.drawable.flash_marry_firework_03);
                image_fire_zha1_9.setBackgroundResource(R.drawable.flash_marry_firework_03);
                break;
                
                
            case 4:
                image_fire_zha1_1.setBackgroundResource(R.drawable.flash_marry_firework_04);
                image_fire_zha1_2.setBackgroundResource(R.drawable.flash_marry_firework_04);
                image_fire_zha1_3.setBackgroundResource(R.drawable.flash_marry_firework_04);
                image_fire_zha1_4.setBackgroundResource(R.drawable.flash_marry_firework_04);
                image_fire_zha1_5.setBackgroundResource(R.drawable.flash_marry_firework_04);
                image_fire_zha1_6.setBackgroundResource(R.drawable.flash_marry_firework_04);
                image_fire_zha1_7.setBackgroundResource(R.drawable.flash_marry_firework_04);
                image_fire_zha1_8.setBackgroundResource(R.drawable.flash_marry_firework_04);
                image_fire_zha1_9.setBackgroundResource(R.drawable.flash_marry_firework_04);
                
                break;
            default:
                break;
        }

        // A separate call is made for each of the nine layouts instead of sharing one result. This
        // lets every layout get its own random padding, so the fireworks do not stack at the same
        // spot.
        mLayout1_1.setLayoutParams(AnimationUtils.createRandomPaddedLayoutParams());
        mLayout1_2.setLayoutParams(AnimationUtils.createRandomPaddedLayoutParams());
        mLayout1_3.setLayoutParams(AnimationUtils.createRandomPaddedLayoutParams());
        mLayout1_4.setLayoutParams(AnimationUtils.createRandomPaddedLayoutParams());
        mLayout1_5.setLayoutParams(AnimationUtils.createRandomPaddedLayoutParams());
        mLayout1_6.setLayoutParams(AnimationUtils.createRandomPaddedLayoutParams());
        mLayout1_7.setLayoutParams(AnimationUtils.createRandomPaddedLayoutParams());
        mLayout1_8.setLayoutParams(AnimationUtils.createRandomPaddedLayoutParams());
        mLayout1_9.setLayoutParams(AnimationUtils.createRandomPaddedLayoutParams());
        
        
        // Each view gets a freshly created animation set. An Animation instance keeps its own
        // timing state, and sharing one across views would tie them to a single run.
        AnimationUtils
        .startPairFade(mLayout1_1, AnimationUtils.createFadeRiseSet(),
                image_fire_1_1);
        AnimationUtils
        .startPairFade(mLayout1_2, AnimationUtils.createFadeRiseSet(),
                image_fire_1_2);
        AnimationUtils
        .startPairFade(mLayout1_3, AnimationUtils.createFadeRiseSet(),
                image_fire_1_3);
        AnimationUtils
        .startPairFade(mLayout1_4, AnimationUtils.createFadeRiseSet(),
                image_fire_1_4);
        AnimationUtils
        .startPairFade(mLayout1_5, AnimationUtils.createFadeRiseSet(),
                image_fire_1_5);
        AnimationUtils
        .startPairFade(mLayout1_6, AnimationUtils.createFadeRiseSet(),
                image_fire_1_6);
        AnimationUtils
        .startPairFade(mLayout1_7, AnimationUtils.createFadeRiseSet(),
                image_fire_1_7);
        AnimationUtils
        .startPairFade(mLayout1_8, AnimationUtils.createFadeRiseSet(),
                image_fire_1_8);
        AnimationUtils
        .startPairFade(mLayout1_9, AnimationUtils.createFadeRiseSet(),
                image_fire_1_9);
        
        
        // All nine bursts are given the same mLayout1, parent, status and info. Only the burst
        // view and its own fresh set differ between calls.
        startWeddingStageAnimation(
                image_fire_zha1_1, AnimationUtils.createFadeScaleDelayedSet(), mLayout1, ctx, parent , weddingStatus , info);
        
        startWeddingStageAnimation(
                image_fire_zha1_2, AnimationUtils.createFadeScaleDelayedSet(), mLayout1, ctx, parent , weddingStatus , info);
        
        startWeddingStageAnimation(
                image_fire_zha1_3, AnimationUtils.createFadeScaleDelayedSet(), mLayout1, ctx, parent , weddingStatus , info);
        startWeddingStageAnimation(
                image_fire_zha1_4, AnimationUtils.createFadeScaleDelayedSet(), mLayout1, ctx, parent , weddingStatus , info);
        startWeddingStageAnimation(
                image_fire_zha1_5, AnimationUtils.createFadeScaleDelayedSet(), mLayout1, ctx, parent , weddingStatus , info);
        startWeddingStageAnimation(
                image_fire_zha1_6, AnimationUtils.createFadeScaleDelayedSet(), mLayout1, ctx, parent , weddingStatus , info);
        startWeddingStageAnimation(
                image_fire_zha1_7, AnimationUtils.createFadeScaleDelayedSet(), mLayout1, ctx, parent , weddingStatus , info);
        startWeddingStageAnimation(
                image_fire_zha1_8, AnimationUtils.createFadeScaleDelayedSet(), mLayout1, ctx, parent , weddingStatus , info);
        startWeddingStageAnimation(
                image_fire_zha1_9, AnimationUtils.createFadeScaleDelayedSet(), mLayout1, ctx, parent , weddingStatus , info);
        
        // Both curtain calls target the same nextButton with the same fade-in. The button is
        // revealed by whichever curtain call reaches it.
        startButtonFadeOut(leftcurtainImageView,
                AnimationUtils.createSlideInLateSet(true), nextButton,
                AnimationUtils.createFadeToggleSet(true));
        startButtonFadeOut(rightcurtainImageview,
                AnimationUtils.createSlideInLateSet(false), nextButton,
                AnimationUtils.createFadeToggleSet(true));

        // The listener holds the status and info objects passed in. Clicking the button reads them
        // as they were given to this stage.
        nextButton.setOnClickListener(new WeddingTypeOneClickListener(nextButton, weddingStatus, info));
        overlayView = ll;
    }

    /**
     * 主持人开场陈述
     */
    public static void showHostIntroAnimation(final BaseActivity ctx, FrameLayout parent, final WeddingStatusInfo statusInfo , final JoinWeddingInfo weddingInfo){
        // Stage 2 shows the host's opening line and the husband's introduction. Its text comes
        // from getCompereStart and getIntroduceHusband.
        App.settings.edit().putInt("currentAnimation", 2).commit();
        parent.removeAllViews();
        parent.setVisibility(View.VISIBLE);
        View ll = App.layoutinflater.inflate(
                R.layout.wedding_animation_layout, null);
        LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        ll.setLayoutParams(p);
        parent.addView(ll);

        LinearLayout layout_host = (LinearLayout) ll.findViewById(R.id.layout_host);
        ImageView image_host = (ImageView) ll.findViewById(R.id.image_host);
        TextView text_host = (TextView) ll.findViewById(R.id.text_host);
        text_host.setText("");
        text_host.setText(weddingInfo.getCompereStart());

        LinearLayout layout_husband_introduce = (LinearLayout) ll.findViewById(R.id.layout_husband_introduce);
        ImageView imgae_husband = (ImageView)ll.findViewById(R.id.imgae_husband);
        NetworkedCacheableImageView image_husband_avatar = (NetworkedCacheableImageView)ll.findViewById(R.id.image_husband_avatar);
        // The placeholder resource is set before the network load is requested, so the view shows
        // something while the avatar loads.
        image_husband_avatar.setImageResource(R.drawable.person_center_female);
        image_husband_avatar.loadImage(App.getBareFileId(weddingInfo.getHusbandAvatar()), false, 0.0f, "AnimationUtils");
        TextView text_husband = (TextView) ll.findViewById(R.id.text_husband);
        text_husband.setText("");
        text_husband.setText(weddingInfo.getIntroduceHusband());

        final ImageButton nextButton = (ImageButton) ll.findViewById(R.id.button_next);
        nextButton.setOnClickListener(new WeddingTypeTwoClickListener(nextButton, statusInfo, weddingInfo));

        // The dress image depends on getDressId. The wife stage uses setWomanImage for the
        // mirrored side.
        setManImage(weddingInfo.getDressId() , imgae_husband);

        AnimationUtils.startPairVisible(image_host,
                AnimationUtils.createTwoStepSlideSet(), layout_host);
        AnimationUtils
        .startViewShow(text_host,
                AnimationUtils.createFadeInOutLateSet());
        AnimationUtils.startViewThenButton(
                imgae_husband, AnimationUtils.createScaleAndSlideSet(true), nextButton,
                AnimationUtils.createFadeToggleSet(true));

        AnimationUtils.startPairReset(layout_husband_introduce,
                AnimationUtils.createLongFadeInSet(),
                layout_husband_introduce);

        overlayView = ll;
    }

    /**
     * 展示动画
     */
    public static void showWifeIntroAnimation(final BaseActivity ctx, FrameLayout parent , final WeddingStatusInfo statusInfo , final JoinWeddingInfo weddingInfo){
        // Stage 3 shows the wife's introduction. The husband views from the shared layout are
        // hidden, then brought back through the sequence at the end.
        App.settings.edit().putInt("currentAnimation", 3).commit();

        parent.removeAllViews();
        parent.setVisibility(View.VISIBLE);
        View ll = App.layoutinflater.inflate(
                R.layout.wedding_animation_layout, null);
        LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        ll.setVisibility(View.VISIBLE);
        ll.setLayoutParams(p);
        parent.addView(ll);

        LinearLayout layout_host = (LinearLayout) ll.findViewById(R.id.layout_host);
        ImageView image_host = (ImageView) ll.findViewById(R.id.image_host);
        final TextView text_host = (TextView) ll.findViewById(R.id.text_host);
        text_host.setText("");
        text_host.setText(weddingInfo.getCompereIntroWife());

        LinearLayout layout_wife_introduce = (LinearLayout) ll.findViewById(R.id.layout_wife_introduce);
        ImageView imgae_wife = (ImageView)ll.findViewById(R.id.imgae_wife);
        NetworkedCacheableImageView image_wife_avatar = (NetworkedCacheableImageView)ll.findViewById(R.id.image_wife_avatar);
        TextView text_wife = (TextView) ll.findViewById(R.id.text_wife);

        image_wife_avatar.setImageResource(R.drawable.person_center_female);
        image_wife_avatar.loadImage(App.getBareFileId(weddingInfo.getWifeAvatar()), false, 0.0f, "AnimationUtils");

        text_wife.setText("");
        text_wife.setText(weddingInfo.getIntroduceWife());

        LinearLayout layout_husband_introduce = (LinearLayout) ll.findViewById(R.id.layout_husband_introduce);
        ImageView imgae_husband = (ImageView)ll.findViewById(R.id.imgae_husband);
        NetworkedCacheableImageView image_husband_avatar = (NetworkedCacheableImageView)ll.findViewById(R.id.image_husband_avatar);
        TextView text_husband = (TextView) ll.findViewById(R.id.text_husband);
        setManImage(weddingInfo.getDressId() , imgae_husband);
        setWomanImage(weddingInfo.getDressId() , imgae_wife);
        
        final ImageButton nextButton = (ImageButton) ll.findViewById(R.id.button_next);
        nextButton.setOnClickListener(new WeddingTypeThreeClickListener(nextButton, statusInfo, weddingInfo));

        // If a leftover animation is attached to the husband views, fillAfter is turned off so
        // that animation's end state is not kept. All three husband views start INVISIBLE, and
        // imgae_husband comes back only through the sequence started below.
        if (layout_husband_introduce.getAnimation() != null) {
            layout_husband_introduce.getAnimation().setFillAfter(false);
        }
        if (imgae_husband.getAnimation() != null) {
            imgae_husband.getAnimation().setFillAfter(false);
        }
        text_husband.setVisibility(View.INVISIBLE);
        image_husband_avatar.setVisibility(View.INVISIBLE);
        imgae_husband.setVisibility(View.INVISIBLE);

        AnimationUtils.startPairVisible(image_host,
                AnimationUtils.createTwoStepSlideSet(), layout_host);
        AnimationUtils
        .startViewShow(text_host,
                AnimationUtils.createFadeInOutLateSet());
        AnimationUtils.startPairReset(layout_wife_introduce,
                AnimationUtils.createLongFadeInSet(),
                layout_wife_introduce);

        // This chains three steps. First the wife image, then the wife panel sliding left, then
        // the husband image. nextButton fades in after them, so it appears only once all three
        // have been handed their sets.
        AnimationUtils.startSequenceWithButton(imgae_wife,
                AnimationUtils.createScaleSlideLeftSet(true),
                layout_wife_introduce,
                AnimationUtils.createScaleSlideLeftSet(false),
                imgae_husband,
                AnimationUtils.createScaleAndSlideSet(false),
                nextButton, AnimationUtils.createFadeToggleSet(true));

        overlayView = ll;
    }

    /**
     * Stage 4 shows the host line and a panel holding both linked nicks with their vows, plus a
     * yes button whose look depends on the viewer's role.
     */
    public static void showShiYanAnimation(final BaseActivity ctx , FrameLayout parent ,final WeddingStatusInfo statusInfo , final JoinWeddingInfo weddingInfo){
    	// Pending hide and cleanup postings from an earlier entry into this stage are dropped
    	// first. Only the one hide posted below then stays queued, and re-entering this stage
    	// restarts its 35 s countdown instead of stacking a second one.
    	animationHandler.removeCallbacks(hideRunnable2);
    	animationHandler.removeCallbacks(cleanupRunnable2);
    	// Voice playback starts only when it is not already playing and at least one of the two
    	// voice vows is non-empty. TextUtils.isEmpty also treats null as empty. The current
    	// animation player is stopped first, so the two sounds never overlap.
    	if(!WeddingHallActivity.shiYanVoiceIsAudioPlay
				&& (!TextUtils.isEmpty(weddingInfo.getHusband_voice_swear())
			    || !TextUtils.isEmpty(weddingInfo.getWife_voice_swear()))){
    		if(WeddingHallActivity.weddingAnimationPlayer != null){
    			WeddingHallActivity.weddingAnimationPlayer.stop();
    		}
    		WeddingHallActivity.wedingInstance.doPlay();
    	}
    	App.settings.edit().putInt("currentAnimation", 4).commit();
    	isRunning = false;
        parent.removeAllViews();
        parent.setVisibility(View.VISIBLE);
        View ll = App.layoutinflater.inflate(
                R.layout.wedding_animation_layout, null);
        LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        ll.setLayoutParams(p);
        ll.setVisibility(View.VISIBLE);
        parent.addView(ll);
        // overlayView is assigned before registerWeddingReceiver runs, so it already refers to
        // this stage's layout during registration. The other stages assign it last.
        overlayView = ll;
        registerWeddingReceiver(ctx);
        LinearLayout layout_host = (LinearLayout) ll.findViewById(R.id.layout_host);
        ImageView image_host = (ImageView) ll.findViewById(R.id.image_host);
        TextView text_host = (TextView) ll.findViewById(R.id.text_host);
        text_host.setText("");
        text_host.setText(weddingInfo.getShiYanCompere());

        LinearLayout layout_wife_introduce = (LinearLayout) ll.findViewById(R.id.layout_wife_introduce);

        ImageView imgae_wife = (ImageView)ll.findViewById(R.id.imgae_wife);
        NetworkedCacheableImageView image_wife_avatar = (NetworkedCacheableImageView)ll.findViewById(R.id.image_wife_avatar);
        TextView text_wife = (TextView) ll.findViewById(R.id.text_wife);

        ImageView imgae_husband = (ImageView)ll.findViewById(R.id.imgae_husband);
        imgae_wife.setVisibility(View.VISIBLE);
        imgae_husband.setVisibility(View.VISIBLE);

        RelativeLayout layout_yes_or_no = (RelativeLayout)ll.findViewById(R.id.layout_yes_or_no);
        ImageView image_yes_or_no_title = (ImageView) ll.findViewById(R.id.image_yes_or_no_title);
        TextView text_yes_or_no_husband_content = (TextView) ll.findViewById(R.id.text_yes_or_no_husband_content);
        TextView text_yes_or_no_wife_content = (TextView) ll.findViewById(R.id.text_yes_or_no_wife_content);
        TextView text_point = (TextView) ll.findViewById(R.id.text_point);
        text_yes_or_no_husband_content.setText("");
        text_yes_or_no_wife_content.setText("");
        
        StringBuffer husbandBuffer = new StringBuffer();
		StringBuffer wifeBuffer = new StringBuffer();
		
		husbandBuffer
				.append("<a href='app://vcard?username=")
				.append(TextUtils.htmlEncode(weddingInfo.getHusbandJid())).append("&usernick=")
				.append(escapeAngleBrackets(weddingInfo.getHusbandNick()))
				.append("&usersex=").append("male")
				.append("'>")
				.append(escapeAngleBrackets(weddingInfo.getHusbandNick()))
				.append("</a>");
		
		wifeBuffer
		.append("<a href='app://vcard?username=")
		.append(TextUtils.htmlEncode(weddingInfo.getWifeJid())).append("&usernick=")
		.append(escapeAngleBrackets(weddingInfo.getWifeNick()))
		.append("&usersex=").append("female")
		.append("'>")
		.append(escapeAngleBrackets(weddingInfo.getWifeNick()))
		.append("</a>");
		
		// The resource vows are the fallback when the text vow is null or empty. Only a supplied
		// vow is HTML-encoded, because it is inserted into the same markup as the link.
		String husbandString = ctx.getResources().getString(R.string.default_husband_swear);
		String wifeString = ctx.getResources().getString(R.string.default_wife_swear);
		if(!TextUtils.isEmpty(weddingInfo.getHusband_txt_swear())){
			husbandString = TextUtils.htmlEncode(weddingInfo.getHusband_txt_swear());
		}
		if(!TextUtils.isEmpty(weddingInfo.getWife_txt_swear())){
			wifeString = TextUtils.htmlEncode(weddingInfo.getWife_txt_swear());
		}
		// The vow text always follows the linked nick after a colon, whether it came from the
		// default string or from the supplied vow.
		husbandString = husbandBuffer.toString() + ":" + husbandString;
		wifeString = wifeBuffer.toString() + ":" + wifeString;
		
		setHtmlTextWithLinks(text_yes_or_no_husband_content, husbandString);
		setHtmlTextWithLinks(text_yes_or_no_wife_content, wifeString);

        Button btn_yes = (Button)ll.findViewById(R.id.btn_yes);
        // The button's look depends on the role in getMyActor(). Only "bridegroom" and "bride" get
        // the OK background with setClickable(true). Every other role, including null, gets the
        // unopened background with setClickable(false).
        if("bridegroom".equals(weddingInfo.getMyActor()) || "bride".equals(weddingInfo.getMyActor())){
            btn_yes.setBackgroundResource(R.drawable.dialogbox_button_ok_selector);
            btn_yes.setClickable(true);
        }else{
            btn_yes.setBackgroundResource(R.drawable.botton_unopened_big);
            btn_yes.setClickable(false);
        }

        btn_yes.setOnClickListener(new ShiYanYesClickListener(weddingInfo, ctx));

        // isRunning was cleared at the top of this method. Unless the receiver registration in
        // between sets it, hideRunnable2 is posted to fire 35000 ms (35 s) after this stage is
        // built.
        if(!isRunning){
            animationHandler.postDelayed(hideRunnable2, 35000L);
        }
        final ImageButton nextButton = (ImageButton) ll.findViewById(R.id.button_next);
        nextButton.setOnClickListener(new ShiYanNextClickListener(nextButton, statusInfo, weddingInfo));

        AnimationUtils.startPairVisible(image_host,
                AnimationUtils.createTwoStepSlideSet(), layout_host);
        AnimationUtils
        .startViewShow(text_host,
                AnimationUtils.createFadeInOutLateSet());

        
        // The panel slides in first, and its title, both vow texts and text_point use the late
        // fade-in. This order keeps the content from showing before its container.
        showAndStartShowEnd(layout_yes_or_no, AnimationUtils.createSlideOutSet(true));
        showAndStartShowEnd(image_yes_or_no_title, AnimationUtils.createLateFadeInSet());
        showAndStartShowEnd(text_yes_or_no_husband_content, AnimationUtils.createLateFadeInSet());
        showAndStartShowEnd(text_yes_or_no_wife_content, AnimationUtils.createLateFadeInSet());
        showAndStartShowEnd(text_point, AnimationUtils.createLateFadeInSet());
        
    }

    
    /**
     * These runnables are single shared instances. removeCallbacks only cancels a posting when it
     * is given the same object, so they must not be recreated per call.
     */
    private static Runnable resetRunnable_p9 = new BirdRunnable();
    /**
     * The no-argument Handler binds to the Looper of the thread that first loads this class, and
     * it throws if that thread has none. The class must therefore be first touched on a thread
     * with a Looper, normally the UI thread, where all the runnables below will run.
     */
    static Handler animationHandler = new Handler();
    static ImageView animationImage;
    static boolean animationFlag;
    private static Runnable resetTask = new ResetTask();
    static int stage = 1;
    static Runnable cleanupRunnable2_p10 = new CleanupTask();
    static Runnable closeTask = new CloseTask();
    static Handler animHandler = new Handler();

    /**
     * Shows the wedding overlay inside parentLayout, replacing whatever it held, and starts the
     * host, ring and text animations.
     */
    public static void showWeddingAnimation(
            final BaseActivity context,
            FrameLayout parentLayout,
            WeddingStatusInfo staInfo, final JoinWeddingInfo joinInfo) {

        // commit() writes the preference synchronously on this thread. The finish overlay stores 6
        // under the same key.
        App.settings.edit().putInt("currentAnimation", 5).commit();
        animating = false;
        // Removing the children first keeps a single overlay in parentLayout. The previous overlay
        // is detached but stays referenced by overlayView until the assignment below.
        parentLayout.removeAllViews();
        parentLayout.setVisibility(View.VISIBLE);
        frameIndex = 0;
        registerWeddingReceiver(context);
        final View parent = App.layoutinflater.inflate(
                R.layout.wedding_animation_layout, null);
        parent.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.FILL_PARENT,
                LinearLayout.LayoutParams.FILL_PARENT));
        parent.setVisibility(View.VISIBLE);
        parentLayout.addView(parent);

        overlayView = parent;

        final LinearLayout hostLayout = (LinearLayout) parent
                .findViewById(R.id.layout_host);
        final ImageView host = (ImageView) parent
                .findViewById(R.id.image_host);
        final TextView hosttv = (TextView) parent.findViewById(R.id.text_host);
        // joinInfo is dereferenced here, so it must not be null. staInfo is only handed to the
        // next button listener.
        hosttv.setText(joinInfo.getRingCompere());
        final ImageView ring = (ImageView) parent.findViewById(R.id.image_ring_box);

        final FrameLayout ringBigLayout = (FrameLayout) parent.findViewById(R.id.layout_ring_big);

        final ImageView ringBig = (ImageView) parent.findViewById(R.id.image_ring_big);
        final ImageView star = (ImageView) parent.findViewById(R.id.imgae_star1);
        final ImageView star2 = (ImageView) parent.findViewById(R.id.imgae_star2);
        final ImageView star3 = (ImageView) parent.findViewById(R.id.imgae_star3);
        final ImageView star4 = (ImageView) parent.findViewById(R.id.imgae_star4);
        final ImageView star5 = (ImageView) parent.findViewById(R.id.imgae_star5);
        final ImageView handDown = (ImageView) parent.findViewById(R.id.image_hand);
        final ImageView ringNormal = (ImageView) parent
                .findViewById(R.id.image_ring_small_no_all);
        final ImageView ringAll = (ImageView) parent.findViewById(R.id.image_ring_small_all);
        setRingImages(joinInfo.getRingId(), ringBig, ringAll, ringNormal);
        startButtonChain(host, createTwoStepSlideSet(), hostLayout, ring);
        startViewShow(hosttv, createFadeInOutLateSet());
        if ("bridegroom".equals(joinInfo.getMyActor())
                || "bride".equals(joinInfo.getMyActor())) {
            ring.setClickable(true);
        } else {
            ring.setClickable(false);
        }
        ring.setOnClickListener(new RingClickListener(context, joinInfo));

        if (!animating) {
            // This posts a fallback cleanup after 35 seconds. animating was cleared at the top, so
            // the post is skipped only if one of the calls in between set it. A Handler does not
            // merge repeated posts of the same Runnable, so showing this overlay again before the
            // task fires queues a second run. removeCallbacks with cleanupRunnable2_p10 cancels every
            // pending copy.
            animHandler.postDelayed(cleanupRunnable2_p10, 35000);
        }
        final ImageButton nextbtn = (ImageButton) parent
                .findViewById(R.id.button_next);
        nextbtn.setOnClickListener(new NextButtonListener(nextbtn, staInfo, joinInfo));
    }

    /**
     * Shows the closing overlay in a fresh inflation of the same layout, with the curtains, both
     * dress images and the final images.
     */
    public static void showWeddingFinishAnimation(
            final BaseActivity context,
            FrameLayout parentLayout,
            WeddingStatusInfo staInfo, final JoinWeddingInfo joinInfo) {

        // Unlike the opening overlay, this one does not reset animating or frameIndex, register
        // the receiver, or post the 35 second cleanup.
        App.settings.edit().putInt("currentAnimation", 6).commit();
        parentLayout.removeAllViews();
        parentLayout.setVisibility(View.VISIBLE);

        final View parent = App.layoutinflater.inflate(
                R.layout.wedding_animation_layout, null);
        parent.setVisibility(View.VISIBLE);
        LinearLayout.LayoutParams ly = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.FILL_PARENT,
                LinearLayout.LayoutParams.FILL_PARENT);
        parent.setVisibility(View.VISIBLE);
        parent.setLayoutParams(ly);
        parentLayout.addView(parent);

        final ImageView host = (ImageView) parent.findViewById(R.id.image_love);
        final ImageView hosttv = (ImageView) parent
                .findViewById(R.id.image_finish);
        final ImageView right = (ImageView) parent
                .findViewById(R.id.right_curtain_close);
        final ImageView left = (ImageView) parent
                .findViewById(R.id.left_curtain_close);
        final ImageView wifeClose = (ImageView) parent
                .findViewById(R.id.imgae_wife_front);
        final ImageView husbandClose = (ImageView) parent
                .findViewById(R.id.imgae_husband_front);
        final ImageView handDown = (ImageView) parent.findViewById(R.id.image_hand);
        final ImageView ringNormal = (ImageView) parent
                .findViewById(R.id.image_ring_small_no_all);
        final ImageView ringAll = (ImageView) parent.findViewById(R.id.image_ring_small_all);
        final ImageView ringBig = (ImageView) parent.findViewById(R.id.image_ring_big);
        setRingImages(joinInfo.getRingId(), ringBig, ringAll, ringNormal);
        handDown.setVisibility(View.VISIBLE);
        ringNormal.setVisibility(View.VISIBLE);

        // The same dress id selects both outfits.
        setManImage(joinInfo.getDressId(), husbandClose);
        setWomanImage(joinInfo.getDressId(), wifeClose);
        showAndStartShowEnd(host, createScaleInSet());
        showAndStartShowEnd(hosttv, createShortFadeInSet());
        showAndStartShowEnd(left, createSlideFromSideSet(true));
        showAndStartShowEnd(right, createSlideFromSideSet(false));

        // Only the wife chain receives host and hosttv, so those two views are driven by that
        // chain alone. Both chains act on the same two curtains, each with its own separately
        // built sets.
        startFullCurtainChain(wifeClose, createDelayedFadeInSet(), joinInfo,
                left, createSlideInLateSet(true), right,
                createSlideInLateSet(false), host, hosttv);
        startCurtainChain(husbandClose, createDelayedFadeInSet(), joinInfo, left,
                createSlideInLateSet(true), right,
                createSlideInLateSet(false));
        // overlayView is updated only after every chain has started. If an earlier call throws, it
        // still points at the view that was removed above.
        overlayView = parent;
    }

    /**
     * Adds the gold zone overlay on top of the activity content with both avatars, twenty flowers
     * and forty stars, then schedules finishTask.
     */
    public static void showGoldZoneAnimation(final Context context,
                                             final String sendAvatar, final String getAvatar,
                                             final String sendAvatarUser, final String getAvatarUser,
                                             final String option) {

        // context must be an Activity, or the casts throw ClassCastException. addContentView
        // layers the new view over the existing content, and nothing here removes an earlier one.
        // Repeated calls therefore stack views, while currentView keeps only the latest.
        View rootView = ((Activity) context).getLayoutInflater().inflate(R.layout.gold_zone_plaza_animation_view, null);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT);
        ((Activity) context).addContentView(rootView, params);

        RelativeLayout sendAvatarLayout = (RelativeLayout) rootView.findViewById(R.id.send_avatar_img_layout);
        NetworkedCacheableImageView sendAvatarImg = (NetworkedCacheableImageView) rootView.findViewById(R.id.send_avatar_img);
        sendAvatarImg.loadImage(App.getBareFileId(sendAvatar), false, 0.0f, option);

        LinearLayout textDescLayout = (LinearLayout) rootView.findViewById(R.id.text_desc_layout);

        ImageView leftClothImg = (ImageView) rootView.findViewById(R.id.gold_zone_cloth_left);
        ImageView rightClothImg = (ImageView) rootView.findViewById(R.id.gold_zone_cloth_right);

        ImageView goldGardenImg = (ImageView) rootView.findViewById(R.id.gold_garden);

        ImageView goldHomeImg = (ImageView) rootView.findViewById(R.id.gold_home);

        FrameLayout getAvatarLayout = (FrameLayout) rootView.findViewById(R.id.get_avatar_img_layout);
        NetworkedCacheableImageView getAvatarImg = (NetworkedCacheableImageView) rootView.findViewById(R.id.get_avatar_img);
        getAvatarImg.loadImage(App.getBareFileId(getAvatar), false, 0.0f, option);

        TextView nameText = (TextView) rootView.findViewById(R.id.gold_zone_name_txt);
        // The format string receives the sender's name first and the receiver's name second.
        nameText.setText(String.format(context.getResources().getString(R.string.string_send_gold_zone), sendAvatarUser, getAvatarUser));

        final ImageView fl1 = (ImageView) rootView.findViewById(R.id.gold_zone_flower1);
        final ImageView fl2 = (ImageView) rootView.findViewById(R.id.gold_zone_flower2);
        final ImageView fl3 = (ImageView) rootView.findViewById(R.id.gold_zone_flower3);
        final ImageView fl4 = (ImageView) rootView.findViewById(R.id.gold_zone_flower4);
        final ImageView fl5 = (ImageView) rootView.findViewById(R.id.gold_zone_flower5);
        final ImageView fl6 = (ImageView) rootView.findViewById(R.id.gold_zone_flower6);
        final ImageView fl7 = (ImageView) rootView.findViewById(R.id.gold_zone_flower7);
        final ImageView fl8 = (ImageView) rootView.findViewById(R.id.gold_zone_flower8);
        final ImageView fl9 = (ImageView) rootView.findViewById(R.id.gold_zone_flower9);
        final ImageView fl10 = (ImageView) rootView.findViewById(R.id.gold_zone_flower10);

        final ImageView fl11 = (ImageView) rootView.findViewById(R.id.gold_zone_flower11);
        final ImageView fl12 = (ImageView) rootView.findViewById(R.id.gold_zone_flower12);
        final ImageView fl13 = (ImageView) rootView.findViewById(R.id.gold_zone_flower13);
        final ImageView fl14 = (ImageView) rootView.findViewById(R.id.gold_zone_flower14);
        final ImageView fl15 = (ImageView) rootView.findViewById(R.id.gold_zone_flower15);
        final ImageView fl16 = (ImageView) rootView.findViewById(R.id.gold_zone_flower16);
        final ImageView fl17 = (ImageView) rootView.findViewById(R.id.gold_zone_flower17);
        final ImageView fl18 = (ImageView) rootView.findViewById(R.id.gold_zone_flower18);
        final ImageView fl19 = (ImageView) rootView.findViewById(R.id.gold_zone_flower19);
        final ImageView fl20 = (ImageView) rootView.findViewById(R.id.gold_zone_flower20);
        ArrayList<ImageView> fl = new ArrayList<ImageView>();
        fl.add(fl1);
        fl.add(fl2);
        fl.add(fl3);
        fl.add(fl4);
        fl.add(fl5);
        fl.add(fl6);
        fl.add(fl7);
        fl.add(fl8);
        fl.add(fl9);
        fl.add(fl10);
        fl.add(fl11);
        fl.add(fl12);
        fl.add(fl13);
        fl.add(fl14);
        fl.add(fl15);
        fl.add(fl16);
        fl.add(fl17);
        fl.add(fl18);
        fl.add(fl19);
        fl.add(fl20);
        setGoldZoneBackgrounds(fl);
        // A single layout params object is built for the whole list, so all twenty flowers receive
        // the same result of createRandomTopLayoutParams.
        setAllLayoutParams(fl, createRandomTopLayoutParams());

        final ImageView s1 = (ImageView) rootView.findViewById(R.id.gold_zone_star1);
        final ImageView s2 = (ImageView) rootView.findViewById(R.id.gold_zone_star2);
        final ImageView s3 = (ImageView) rootView.findViewById(R.id.gold_zone_star3);
        final ImageView s4 = (ImageView) rootView.findViewById(R.id.gold_zone_star4);
        final ImageView s5 = (ImageView) rootView.findViewById(R.id.gold_zone_star5);
        final ImageView s6 = (ImageView) rootView.findViewById(R.id.gold_zone_star6);
        final ImageView s7 = (ImageView) rootView.findViewById(R.id.gold_zone_star7);
        final ImageView s8 = (ImageView) rootView.findViewById(R.id.gold_zone_star8);
        final ImageView s9 = (ImageView) rootView.findViewById(R.id.gold_zone_star9);
        final ImageView s10 = (ImageView) rootView.findViewById(R.id.gold_zone_star10);

        final ImageView s11 = (ImageView) rootView.findViewById(R.id.gold_zone_star11);
        final ImageView s12 = (ImageView) rootView.findViewById(R.id.gold_zone_star12);
        final ImageView s13 = (ImageView) rootView.findViewById(R.id.gold_zone_star13);
        final ImageView s14 = (ImageView) rootView.findViewById(R.id.gold_zone_star14);
        final ImageView s15 = (ImageView) rootView.findViewById(R.id.gold_zone_star15);
        final ImageView s16 = (ImageView) rootView.findViewById(R.id.gold_zone_star16);
        final ImageView s17 = (ImageView) rootView.findViewById(R.id.gold_zone_star17);
        final ImageView s18 = (ImageView) rootView.findViewById(R.id.gold_zone_star18);
        final ImageView s19 = (ImageView) rootView.findViewById(R.id.gold_zone_star19);
        final ImageView s20 = (ImageView) rootView.findViewById(R.id.gold_zone_star20);

        final ImageView s21 = (ImageView) rootView.findViewById(R.id.gold_zone_star21);
        final ImageView s22 = (ImageView) rootView.findViewById(R.id.gold_zone_star22);
        final ImageView s23 = (ImageView) rootView.findViewById(R.id.gold_zone_star23);
        final ImageView s24 = (ImageView) rootView.findViewById(R.id.gold_zone_star24);
        final ImageView s25 = (ImageView) rootView.findViewById(R.id.gold_zone_star25);
        final ImageView s26 = (ImageView) rootView.findViewById(R.id.gold_zone_star26);
        final ImageView s27 = (ImageView) rootView.findViewById(R.id.gold_zone_star27);
        final ImageView s28 = (ImageView) rootView.findViewById(R.id.gold_zone_star28);
        final ImageView s29 = (ImageView) rootView.findViewById(R.id.gold_zone_star29);
        final ImageView s30 = (ImageView) rootView.findViewById(R.id.gold_zone_star30);

        final ImageView s31 = (ImageView) rootView.findViewById(R.id.gold_zone_star31);
        final ImageView s32 = (ImageView) rootView.findViewById(R.id.gold_zone_star32);
        final ImageView s33 = (ImageView) rootView.findViewById(R.id.gold_zone_star33);
        final ImageView s34 = (ImageView) rootView.findViewById(R.id.gold_zone_star34);
        final ImageView s35 = (ImageView) rootView.findViewById(R.id.gold_zone_star35);
        final ImageView s36 = (ImageView) rootView.findViewById(R.id.gold_zone_star36);
        final ImageView s37 = (ImageView) rootView.findViewById(R.id.gold_zone_star37);
        final ImageView s38 = (ImageView) rootView.findViewById(R.id.gold_zone_star38);
        final ImageView s39 = (ImageView) rootView.findViewById(R.id.gold_zone_star39);
        final ImageView s40 = (ImageView) rootView.findViewById(R.id.gold_zone_star40);
        ArrayList<ImageView> star = new ArrayList<ImageView>();
        star.add(s1);
        star.add(s2);
        star.add(s3);
        star.add(s4);
        star.add(s5);
        star.add(s6);
        star.add(s7);
        star.add(s8);
        star.add(s9);
        star.add(s10);
        star.add(s11);
        star.add(s12);
        star.add(s13);
        star.add(s14);
        star.add(s15);
        star.add(s16);
        star.add(s17);
        star.add(s18);
        star.add(s19);
        star.add(s20);
        star.add(s21);
        star.add(s22);
        star.add(s23);
        star.add(s24);
        star.add(s25);
        star.add(s26);
        star.add(s27);
        star.add(s28);
        star.add(s29);
        star.add(s30);
        star.add(s31);
        star.add(s32);
        star.add(s33);
        star.add(s34);
        star.add(s35);
        star.add(s36);
        star.add(s37);
        star.add(s38);
        star.add(s39);
        star.add(s40);

        ImageView lightImg = (ImageView) rootView.findViewById(R.id.gold_light);

        startClearAnimation(sendAvatarLayout, createSlideBounceSet());
        startClearAnimation(textDescLayout, createSlideBounceSet());
        startViewVisible(leftClothImg, createSlideAsideSet(true));
        startViewVisible(rightClothImg, createSlideAsideSet(false));
        startClearAnimation(goldGardenImg, createSlideDownSet());
        startClearAnimation(goldHomeImg, createFadeSlideDownSet());
        startClearAnimation(getAvatarLayout, createSlideFadeSet());

        // Each flower and star gets its own freshly built set. An Animation keeps its own start
        // time and progress, so one instance shared across views would not let them run
        // independently.
        startFlowerSlide(fl1, createRandomSlideUpSet());
        startFlowerSlide(fl2, createRandomSlideUpSet());
        startFlowerSlide(fl3, createRandomSlideUpSet());
        startFlowerSlide(fl4, createRandomSlideUpSet());
        startFlowerSlide(fl5, createRandomSlideUpSet());
        startFlowerSlide(fl6, createRandomSlideUpSet());
        startFlowerSlide(fl7, createRandomSlideUpSet());
        startFlowerSlide(fl8, createRandomSlideUpSet());
        startFlowerSlide(fl9, createRandomSlideUpSet());
        startFlowerSlide(fl10, createRandomSlideUpSet());
        startFlowerSlide(fl11, createRandomSlideUpSet());
        startFlowerSlide(fl12, createRandomSlideUpSet());
        startFlowerSlide(fl13, createRandomSlideUpSet());
        startFlowerSlide(fl14, createRandomSlideUpSet());
        startFlowerSlide(fl15, createRandomSlideUpSet());
        startFlowerSlide(fl16, createRandomSlideUpSet());
        startFlowerSlide(fl17, createRandomSlideUpSet());
        startFlowerSlide(fl18, createRandomSlideUpSet());
        startFlowerSlide(fl19, createRandomSlideUpSet());
        startFlowerSlide(fl20, createRandomSlideUpSet());

        startStarFade(s1, createRandomFadeSet());
        startStarFade(s2, createRandomFadeSet());
        startStarFade(s3, createRandomFadeSet());
        startStarFade(s4, createRandomFadeSet());
        startStarFade(s5, createRandomFadeSet());
        startStarFade(s6, createRandomFadeSet());
        startStarFade(s7, createRandomFadeSet());
        startStarFade(s8, createRandomFadeSet());
        startStarFade(s9, createRandomFadeSet());
        startStarFade(s10, createRandomFadeSet());
        startStarFade(s11, createRandomFadeSet());
        startStarFade(s12, createRandomFadeSet());
        startStarFade(s13, createRandomFadeSet());
        startStarFade(s14, createRandomFadeSet());
        startStarFade(s15, createRandomFadeSet());
        startStarFade(s16, createRandomFadeSet());
        startStarFade(s17, createRandomFadeSet());
        startStarFade(s18, createRandomFadeSet());
        startStarFade(s19, createRandomFadeSet());
        startStarFade(s20, createRandomFadeSet());
        startStarFade(s21, createRandomFadeSet());
        startStarFade(s22, createRandomFadeSet());
        startStarFade(s23, createRandomFadeSet());
        startStarFade(s24, createRandomFadeSet());
        startStarFade(s25, createRandomFadeSet());
        startStarFade(s26, createRandomFadeSet());
        startStarFade(s27, createRandomFadeSet());
        startStarFade(s28, createRandomFadeSet());
        startStarFade(s29, createRandomFadeSet());
        startStarFade(s30, createRandomFadeSet());
        startStarFade(s31, createRandomFadeSet());
        startStarFade(s32, createRandomFadeSet());
        startStarFade(s33, createRandomFadeSet());
        startStarFade(s34, createRandomFadeSet());
        startStarFade(s35, createRandomFadeSet());
        startStarFade(s36, createRandomFadeSet());
        startStarFade(s37, createRandomFadeSet());
        startStarFade(s38, createRandomFadeSet());
        startStarFade(s39, createRandomFadeSet());
        startStarFade(s40, createRandomFadeSet());
        startLightAnimation(lightImg, createFadeInShortSet(), context);

        // The finish task fires 8.5 seconds (8500 ms) after the animations start. When this method
        // runs on uiHandler's own thread, the task cannot fire before the method returns, so
        // currentView is already rootView when it runs.
        uiHandler.postDelayed(finishTask, 8500);
        currentView = rootView;
    }
	/**
	 * Root of the overlay added by the most recent show call. It is assigned only after that call
	 * has attached its layout and started its animations.
	 */
	static View currentEffectView;
	static int animationWidth;
	static int animationHeight;
	private static boolean isShowing = false;
	static Runnable endRunnable = new EndRunnable();
	/**
	 * Both handlers are created when the class is first loaded. A no-argument Handler binds to the
	 * Looper of the current thread, so that first load must happen on a thread that has a Looper,
	 * normally the main thread.
	 */
	static Handler effectHandler = new Handler();
	static Runnable stopRunnable = new StopRunnable();
	private static Runnable delayedRunnable = new DelayedRunnable();
	static Handler delayedHandler = new Handler();
	static Runnable followUpRunnable = new FollowUpRunnable();

	/**
	 * Falls the ten leaf views of colorful_leaves_layout, all drawn with the same drawable ls.
	 * isEven goes into the same argument slots that showFallingEffect fills with its rotate flag.
	 */
	public static void showLeaves(Context context, boolean isEven, Drawable background) {
		// The context must be an Activity; any other Context throws ClassCastException here.
		LayoutInflater layoutInflater = ((Activity) context)
				.getLayoutInflater();

		// With a null root the inflated root loses its XML layout params, so the overlay gets
		// explicit FILL_PARENT params when it is added below.
		View colorfulLeavesLayout = layoutInflater.inflate(R.layout.colorful_leaves_layout, null);
		ImageView snow1 = (ImageView) colorfulLeavesLayout
				.findViewById(R.id.snow1);
		ImageView snow2 = (ImageView) colorfulLeavesLayout
				.findViewById(R.id.snow2);
		ImageView rose1 = (ImageView) colorfulLeavesLayout
				.findViewById(R.id.rose1);
		ImageView rose2 = (ImageView) colorfulLeavesLayout
				.findViewById(R.id.rose2);
		ImageView rose3 = (ImageView) colorfulLeavesLayout
				.findViewById(R.id.rose3);
		ImageView rose4 = (ImageView) colorfulLeavesLayout
				.findViewById(R.id.rose4);
		ImageView maple1 = (ImageView) colorfulLeavesLayout
				.findViewById(R.id.maple1);
		ImageView maple2 = (ImageView) colorfulLeavesLayout
				.findViewById(R.id.maple2);
		ImageView maple3 = (ImageView) colorfulLeavesLayout
				.findViewById(R.id.maple3);
		ImageView maple4 = (ImageView) colorfulLeavesLayout
				.findViewById(R.id.maple4);

		ArrayList<ImageView> imageViews = new ArrayList<ImageView>();
		imageViews.add(snow1);
		imageViews.add(snow2);
		imageViews.add(rose1);
		imageViews.add(rose2);
		imageViews.add(rose3);
		imageViews.add(rose4);
		imageViews.add(maple1);
		imageViews.add(maple2);
		imageViews.add(maple3);
		imageViews.add(maple4);

		// Every one of the ten views gets the same drawable background, so the snow, rose and
		// maple slots look the same here.
		setAllBackgroundDrawables(imageViews, background);

		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT);
		((Activity) context).addContentView(colorfulLeavesLayout, layoutParams);

		// Child params are set only after the layout is attached. Each view gets its own params
		// object from a separate call.
		snow1.setLayoutParams(createCenterLayoutParams());
		snow2.setLayoutParams(createCenterLayoutParams());
		rose1.setLayoutParams(createCenterLayoutParams());
		rose2.setLayoutParams(createCenterLayoutParams());
		rose3.setLayoutParams(createCenterLayoutParams());
		rose4.setLayoutParams(createCenterLayoutParams());
		maple1.setLayoutParams(createCenterLayoutParams());
		maple2.setLayoutParams(createCenterLayoutParams());
		maple3.setLayoutParams(createCenterLayoutParams());
		maple4.setLayoutParams(createCenterLayoutParams());

		// Each view gets a fresh slide set, so every leaf uses its own randomly built animation.
		startAnimationWithFlags(snow1, createRandomSlideSet(true, isEven),
				true, isEven);
		startAnimationWithFlags(snow2, createRandomSlideSet(true, isEven),
				true, isEven);
		startAnimationWithFlags(rose1, createRandomSlideSet(true, isEven),
				true, isEven);
		startAnimationWithFlags(rose2, createRandomSlideSet(true, isEven),
				true, isEven);
		startAnimationWithFlags(rose3, createRandomSlideSet(true, isEven),
				true, isEven);
		startAnimationWithFlags(rose4, createRandomSlideSet(true, isEven),
				true, isEven);
		startAnimationWithFlags(maple1, createRandomSlideSet(true, isEven),
				true, isEven);
		startAnimationWithFlags(maple2, createRandomSlideSet(true, isEven),
				true, isEven);
		startAnimationWithFlags(maple3, createRandomSlideSet(true, isEven),
				true, isEven);
		startAnimationWithFlags(maple4, createRandomSlideSet(true, isEven),
				true, isEven);
		// Recorded last, so it only refers to an overlay whose animations have all started.
		currentEffectView = colorfulLeavesLayout;
	}

	/**
	 * 金币效果
	 */
	public static void showGoldZone(Context context, String avatar, String username) {
		// The context must be an Activity. The inflated layout must contain the cloud, home,
		// avatar, light, 20 flower and 40 star ids, or a later call fails on a null view.
		LayoutInflater layoutInflater = ((Activity) context)
				.getLayoutInflater();
		View recommenedInfoLayout = layoutInflater.inflate(
				R.layout.gold_zone_pager_animation_view, null);

		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT);
		((Activity) context)
				.addContentView(recommenedInfoLayout, layoutParams);

		ImageView goldCloud = (ImageView) recommenedInfoLayout
				.findViewById(R.id.gold_cloud);
		ImageView goldHome = (ImageView) recommenedInfoLayout
				.findViewById(R.id.gold_home);
		RelativeLayout avatarImgLayout = (RelativeLayout) recommenedInfoLayout
				.findViewById(R.id.avatar_img_layout);
		NetworkedCacheableImageView avatarImg = (NetworkedCacheableImageView) recommenedInfoLayout
				.findViewById(R.id.avatar_img);
		avatarImg.loadImage(App.getBareFileId(avatar), false, 0.0f, username);

		ImageView goldLight = (ImageView) recommenedInfoLayout
				.findViewById(R.id.gold_light);

		ImageView goldFlower1 = (ImageView) recommenedInfoLayout
				.findViewById(R.id.gold_zone_flower1);
		ImageView goldFlower2 = (ImageView) recommenedInfoLayout
				.findViewById(R.id.gold_zone_flower2);
		ImageView goldFlower3 = (ImageView) recommenedInfoLayout
				.findViewById(R.id.gold_zone_flower3);
		ImageView goldFlower4 = (ImageView) recommenedInfoLayout
				.findViewById(R.id.gold_zone_flower4);
		ImageView goldFlower5 = (ImageView) recommenedInfoLayout
				.findViewById(R.id.gold_zone_flower5);
		ImageView goldFlower6 = (ImageView) recommenedInfoLayout
				.findViewById(R.id.gold_zone_flower6);
		ImageView goldFlower7 = (ImageView) recommenedInfoLayout
				.findViewById(R.id.gold_zone_flower7);
		ImageView goldFlower8 = (ImageView) recommenedInfoLayout
				.findViewById(R.id.gold_zone_flower8);
		ImageView goldFlower9 = (ImageView) recommenedInfoLayout
				.findViewById(R.id.gold_zone_flower9);
		ImageView goldFlower10 = (ImageView) recommenedInfoLayout
				.findViewById(R.id.gold_zone_flower10);
		ImageView goldFlower11 = (ImageView) recommenedInfoLayout
				.findViewById(R.id.gold_zone_flower11);
		ImageView goldFlower12 = (ImageView) recommenedInfoLayout
				.findViewById(R.id.gold_zone_flower12);
		ImageView goldFlower13 = (ImageView) recommenedInfoLayout
				.findViewById(R.id.gold_zone_flower13);
		ImageView goldFlower14 = (ImageView) recommenedInfoLayout
				.findViewById(R.id.gold_zone_flower14);
		ImageView goldFlower15 = (ImageView) recommenedInfoLayout
				.findViewById(R.id.gold_zone_flower15);
		ImageView goldFlower16 = (ImageView) recommenedInfoLayout
				.findViewById(R.id.gold_zone_flower16);
		ImageView goldFlower17 = (ImageView) recommenedInfoLayout
				.findViewById(R.id.gold_zone_flower17);
		ImageView goldFlower18 = (ImageView) recommenedInfoLayout
				.findViewById(R.id.gold_zone_flower18);
		ImageView goldFlower19 = (ImageView) recommenedInfoLayout
				.findViewById(R.id.gold_zone_flower19);
		ImageView goldFlower20 = (ImageView) recommenedInfoLayout
				.findViewById(R.id.gold_zone_flower20);

		ArrayList<ImageView> imageViews = new ArrayList<ImageView>();
		imageViews.add(goldFlower1);
		imageViews.add(goldFlower2);
		imageViews.add(goldFlower3);
		imageViews.add(goldFlower4);
		imageViews.add(goldFlower5);
		imageViews.add(goldFlower6);
		imageViews.add(goldFlower7);
		imageViews.add(goldFlower8);
		imageViews.add(goldFlower9);
		imageViews.add(goldFlower10);
		imageViews.add(goldFlower11);
		imageViews.add(goldFlower12);
		imageViews.add(goldFlower13);
		imageViews.add(goldFlower14);
		imageViews.add(goldFlower15);
		imageViews.add(goldFlower16);
		imageViews.add(goldFlower17);
		imageViews.add(goldFlower18);
		imageViews.add(goldFlower19);
		imageViews.add(goldFlower20);

		// Flower images are set up first. Then the params from a single
		// createRandomTopLayoutParams call are applied to all twenty flowers, unlike showLeaves,
		// which makes one params object per view.
		setGoldZoneBackgrounds(imageViews);
		setAllLayoutParams(imageViews, createRandomTopLayoutParams());

		ImageView goldStar1 = (ImageView) recommenedInfoLayout
				.findViewById(R.id.gold_zone_star1);
		ImageView goldStar2 = (ImageView) recommenedInfoLayout
				.findViewById(R.id.gold_zone_star2);
		ImageView goldStar3 = (ImageView) recommenedInfoLayout
				.findViewById(R.id.gold_zone_star3);
		ImageView goldStar4 = (ImageView) recommenedInfoLayout
				.findViewById(R.id.gold_zone_star4);
		ImageView goldStar5 = (ImageView) recommenedInfoLayout
				.findViewById(R.id.gold_zone_star5);
		ImageView goldStar6 = (ImageView) recommenedInfoLayout
				.findViewById(R.id.gold_zone_star6);
		ImageView goldStar7 = (ImageView) recommenedInfoLayout
				.findViewById(R.id.gold_zone_star7);
		ImageView goldStar8 = (ImageView) recommenedInfoLayout
				.findViewById(R.id.gold_zone_star8);
		ImageView goldStar9 = (ImageView) recommenedInfoLayout
				.findViewById(R.id.gold_zone_star9);
		ImageView goldStar10 = (ImageView) recommenedInfoLayout
				.findViewById(R.id.gold_zone_star10);
		ImageView goldStar11 = (ImageView) recommenedInfoLayout
				.findViewById(R.id.gold_zone_star11);
		ImageView goldStar12 = (ImageView) recommenedInfoLayout
				.findViewById(R.id.gold_zone_star12);
		ImageView goldStar13 = (ImageView) recommenedInfoLayout
				.findViewById(R.id.gold_zone_star13);
		ImageView goldStar14 = (ImageView) recommenedInfoLayout
				.findViewById(R.id.gold_zone_star14);
		ImageView goldStar15 = (ImageView) recommenedInfoLayout
				.findViewById(R.id.gold_zone_star15);
		ImageView goldStar16 = (ImageView) recommenedInfoLayout
				.findViewById(R.id.gold_zone_star16);
		ImageView goldStar17 = (ImageView) recommenedInfoLayout
				.findViewById(R.id.gold_zone_star17);
		ImageView goldStar18 = (ImageView) recommenedInfoLayout
				.findViewById(R.id.gold_zone_star18);
		ImageView goldStar19 = (ImageView) recommenedInfoLayout
				.findViewById(R.id.gold_zone_star19);
		ImageView goldStar20 = (ImageView) recommenedInfoLayout
				.findViewById(R.id.gold_zone_star20);

		ImageView goldStar21 = (ImageView) recommenedInfoLayout
				.findViewById(R.id.gold_zone_star21);
		ImageView goldStar22 = (ImageView) recommenedInfoLayout
				.findViewById(R.id.gold_zone_star22);
		ImageView goldStar23 = (ImageView) recommenedInfoLayout
				.findViewById(R.id.gold_zone_star23);
		ImageView goldStar24 = (ImageView) recommenedInfoLayout
				.findViewById(R.id.gold_zone_star24);
		ImageView goldStar25 = (ImageView) recommenedInfoLayout
				.findViewById(R.id.gold_zone_star25);
		ImageView goldStar26 = (ImageView) recommenedInfoLayout
				.findViewById(R.id.gold_zone_star26);
		ImageView goldStar27 = (ImageView) recommenedInfoLayout
				.findViewById(R.id.gold_zone_star27);
		ImageView goldStar28 = (ImageView) recommenedInfoLayout
				.findViewById(R.id.gold_zone_star28);
		ImageView goldStar29 = (ImageView) recommenedInfoLayout
				.findViewById(R.id.gold_zone_star29);
		ImageView goldStar30 = (ImageView) recommenedInfoLayout
				.findViewById(R.id.gold_zone_star30);
		ImageView goldStar31 = (ImageView) recommenedInfoLayout
				.findViewById(R.id.gold_zone_star31);
		ImageView goldStar32 = (ImageView) recommenedInfoLayout
				.findViewById(R.id.gold_zone_star32);
		ImageView goldStar33 = (ImageView) recommenedInfoLayout
				.findViewById(R.id.gold_zone_star33);
		ImageView goldStar34 = (ImageView) recommenedInfoLayout
				.findViewById(R.id.gold_zone_star34);
		ImageView goldStar35 = (ImageView) recommenedInfoLayout
				.findViewById(R.id.gold_zone_star35);
		ImageView goldStar36 = (ImageView) recommenedInfoLayout
				.findViewById(R.id.gold_zone_star36);
		ImageView goldStar37 = (ImageView) recommenedInfoLayout
				.findViewById(R.id.gold_zone_star37);
		ImageView goldStar38 = (ImageView) recommenedInfoLayout
				.findViewById(R.id.gold_zone_star38);
		ImageView goldStar39 = (ImageView) recommenedInfoLayout
				.findViewById(R.id.gold_zone_star39);
		ImageView goldStar40 = (ImageView) recommenedInfoLayout
				.findViewById(R.id.gold_zone_star40);

		// The four main pieces start first, then the flowers and stars. Each flower and each star
		// gets its own set from a separate factory call.
		startClearAnimation(goldCloud, createPulseAnimation());
		startClearAnimation(goldHome, createFadeInUpAnimation());
		startClearAnimation(avatarImgLayout, createFadeInDownAnimation());
		startLightAnimation(goldLight, createGoldLightFadeInAnimation(), context);

		startFlowerAnimation(goldFlower1, createRandomFadeSet());
		startFlowerAnimation(goldFlower2, createRandomFadeSet());
		startFlowerAnimation(goldFlower3, createRandomFadeSet());
		startFlowerAnimation(goldFlower4, createRandomFadeSet());
		startFlowerAnimation(goldFlower5, createRandomFadeSet());
		startFlowerAnimation(goldFlower6, createRandomFadeSet());
		startFlowerAnimation(goldFlower7, createRandomFadeSet());
		startFlowerAnimation(goldFlower8, createRandomFadeSet());
		startFlowerAnimation(goldFlower9, createRandomFadeSet());
		startFlowerAnimation(goldFlower10, createRandomFadeSet());
		startFlowerAnimation(goldFlower11, createRandomFadeSet());
		startFlowerAnimation(goldFlower12, createRandomFadeSet());
		startFlowerAnimation(goldFlower13, createRandomFadeSet());
		startFlowerAnimation(goldFlower14, createRandomFadeSet());
		startFlowerAnimation(goldFlower15, createRandomFadeSet());
		startFlowerAnimation(goldFlower16, createRandomFadeSet());
		startFlowerAnimation(goldFlower17, createRandomFadeSet());
		startFlowerAnimation(goldFlower18, createRandomFadeSet());
		startFlowerAnimation(goldFlower19, createRandomFadeSet());
		startFlowerAnimation(goldFlower20, createRandomFadeSet());

		startStarAnimation(goldStar1, createStarAnimationSet());
		startStarAnimation(goldStar2, createStarAnimationSet());
		startStarAnimation(goldStar3, createStarAnimationSet());
		startStarAnimation(goldStar4, createStarAnimationSet());
		startStarAnimation(goldStar5, createStarAnimationSet());
		startStarAnimation(goldStar6, createStarAnimationSet());
		startStarAnimation(goldStar7, createStarAnimationSet());
		startStarAnimation(goldStar8, createStarAnimationSet());
		startStarAnimation(goldStar9, createStarAnimationSet());
		startStarAnimation(goldStar10, createStarAnimationSet());
		startStarAnimation(goldStar11, createStarAnimationSet());
		startStarAnimation(goldStar12, createStarAnimationSet());
		startStarAnimation(goldStar13, createStarAnimationSet());
		startStarAnimation(goldStar14, createStarAnimationSet());
		startStarAnimation(goldStar15, createStarAnimationSet());
		startStarAnimation(goldStar16, createStarAnimationSet());
		startStarAnimation(goldStar17, createStarAnimationSet());
		startStarAnimation(goldStar18, createStarAnimationSet());
		startStarAnimation(goldStar19, createStarAnimationSet());
		startStarAnimation(goldStar20, createStarAnimationSet());

		startStarAnimation(goldStar21, createStarAnimationSet());
		startStarAnimation(goldStar22, createStarAnimationSet());
		startStarAnimation(goldStar23, createStarAnimationSet());
		startStarAnimation(goldStar24, createStarAnimationSet());
		startStarAnimation(goldStar25, createStarAnimationSet());
		startStarAnimation(goldStar26, createStarAnimationSet());
		startStarAnimation(goldStar27, createStarAnimationSet());
		startStarAnimation(goldStar28, createStarAnimationSet());
		startStarAnimation(goldStar29, createStarAnimationSet());
		startStarAnimation(goldStar30, createStarAnimationSet());
		startStarAnimation(goldStar31, createStarAnimationSet());
		startStarAnimation(goldStar32, createStarAnimationSet());
		startStarAnimation(goldStar33, createStarAnimationSet());
		startStarAnimation(goldStar34, createStarAnimationSet());
		startStarAnimation(goldStar35, createStarAnimationSet());
		startStarAnimation(goldStar36, createStarAnimationSet());
		startStarAnimation(goldStar37, createStarAnimationSet());
		startStarAnimation(goldStar38, createStarAnimationSet());
		startStarAnimation(goldStar39, createStarAnimationSet());
		startStarAnimation(goldStar40, createStarAnimationSet());

		// stopRunnable runs 6000 ms after the animations start, on effectHandler.
		effectHandler.postDelayed(stopRunnable, 6000L);
		currentEffectView = recommenedInfoLayout;
	}

	/**
	 * 
	 * @param context
	 * @param layoutid
	 *            - 掉落物件入口XML
	 * @param type
	 *            - animation枚举类型用于区分繁星点点自然雪花等不同类型
	 */
	public static void showFallingEffect(Context context, int layoutid,
			AnimationType type) {

		// layoutid must contain the ids snow1, snow2, rose1 to rose4 and maple1 to maple4. A
		// missing id leaves a null view, and that fails when its layout params are set below.
		LayoutInflater layoutInflater = ((Activity) context)
				.getLayoutInflater();

		// Set to true for firefly, bubble, tianshi, star and dandelion. It is passed both to the
		// slide set factory and to the start call.
		boolean isRotate = false;

		View colorfulLeavesLayout = layoutInflater.inflate(layoutid, null);
		ImageView snow1 = (ImageView) colorfulLeavesLayout
				.findViewById(R.id.snow1);
		ImageView snow2 = (ImageView) colorfulLeavesLayout
				.findViewById(R.id.snow2);
		ImageView rose1 = (ImageView) colorfulLeavesLayout
				.findViewById(R.id.rose1);
		ImageView rose2 = (ImageView) colorfulLeavesLayout
				.findViewById(R.id.rose2);
		ImageView rose3 = (ImageView) colorfulLeavesLayout
				.findViewById(R.id.rose3);
		ImageView rose4 = (ImageView) colorfulLeavesLayout
				.findViewById(R.id.rose4);
		ImageView maple1 = (ImageView) colorfulLeavesLayout
				.findViewById(R.id.maple1);
		ImageView maple2 = (ImageView) colorfulLeavesLayout
				.findViewById(R.id.maple2);
		ImageView maple3 = (ImageView) colorfulLeavesLayout
				.findViewById(R.id.maple3);
		ImageView maple4 = (ImageView) colorfulLeavesLayout
				.findViewById(R.id.maple4);

		ArrayList<ImageView> imageViews = new ArrayList<ImageView>();
		imageViews.add(snow1);
		imageViews.add(snow2);
		imageViews.add(rose1);
		imageViews.add(rose2);
		imageViews.add(rose3);
		imageViews.add(rose4);
		imageViews.add(maple1);
		imageViews.add(maple2);
		imageViews.add(maple3);
		imageViews.add(maple4);

		// The first switch only picks images. Layout and animation come after the overlay is
		// attached.
		switch (type) {
		case TYPE_ROSE:
			// The rose views are taken out of the list, so they keep the images from the inflated
			// layout. Only the other six views get R.drawable.rose.
			imageViews.remove(rose1);
			imageViews.remove(rose2);
			imageViews.remove(rose3);
			imageViews.remove(rose4);

			setAllBackgrounds(imageViews, R.drawable.rose);
			break;
		case TYPE_MAPLE:
			// Same as the rose case: the maple views keep their inflated images and the other six
			// get maple1.
			imageViews.remove(maple1);
			imageViews.remove(maple2);
			imageViews.remove(maple3);
			imageViews.remove(maple4);

			setAllBackgrounds(imageViews, R.drawable.maple1);
			break;
		case TYPE_SAKURA:

			setAllBackgrounds(imageViews, R.drawable.sakura);
			break;
		case TYPE_SNOW:

			setAllBackgrounds(imageViews, R.drawable.snow);
			break;
		case TYPE_FIREFLY:
			isRotate = true;
			setFireflyBackgrounds(imageViews);
			break;
		case TYPE_BUBBLE:
			isRotate = true;

			setAllBackgrounds(imageViews, R.drawable.paopao);
			break;
		case TYPE_TIANSHI:
			isRotate = true;

			setAllBackgroundsWithFlag(imageViews, R.anim.mingren_effect_angle, true);
			break;
		case TYPE_FLASH:
			// Lightning is drawn by a flake view instead of the falling layout
			if (flakeView == null) {
				flakeView = new FlakeView(context, R.drawable.effect_lightning_rain);
			}

			LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			((Activity) context).addContentView(flakeView, layoutParams);

			showLightning(context);
			// Returns before the falling layout is added, so currentEffectView is not updated for
			// a flash.
			return;
		case TYPE_STAR:
			isRotate = true;

			setAllBackgroundsWithFlag(imageViews,  R.anim.effect_star, true);
			break;
		case TYPE_LANSEYAOJI:

			setAllBackgrounds(imageViews, R.drawable.effect_bluelover);
			break;
		case TYPE_PUGONGYING:
			isRotate = true;

			setAllBackgrounds(imageViews, R.drawable.effect_dandelion);
			break;
		case TYPE_THROW_BALL_ZHI:
			setHydrangeaBackgrounds(imageViews);

			break;
		// Leaves the inflated images unchanged, but the views are still attached and animated
		// below.
		default:
			break;
		}

		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT);
		((Activity) context).addContentView(colorfulLeavesLayout,
				layoutParams);

		// Stars use a different layout and start routine. Every other type goes through the
		// default branch.
		switch (type) {
		case TYPE_STAR:
			// Only snow1 is centred. The other nine star views get small corner params.
			snow1.setLayoutParams(createCenterLayoutParams());
			snow2.setLayoutParams(createSmallCornerLayoutParams());
			rose1.setLayoutParams(createSmallCornerLayoutParams());
			rose2.setLayoutParams(createSmallCornerLayoutParams());
			rose3.setLayoutParams(createSmallCornerLayoutParams());
			rose4.setLayoutParams(createSmallCornerLayoutParams());
			maple1.setLayoutParams(createSmallCornerLayoutParams());
			maple2.setLayoutParams(createSmallCornerLayoutParams());
			maple3.setLayoutParams(createSmallCornerLayoutParams());
			maple4.setLayoutParams(createSmallCornerLayoutParams());

			startStarWithFlags(snow1, createRandomSlideSet(true, isRotate),
					true, isRotate);
			startStarWithFlags(snow2, createRandomSlideSet(true, isRotate),
					true, isRotate);
			startStarWithFlags(rose1, createRandomSlideSet(true, isRotate),
					true, isRotate);
			startStarWithFlags(rose2, createRandomSlideSet(true, isRotate),
					true, isRotate);
			startStarWithFlags(rose3, createRandomSlideSet(true, isRotate),
					true, isRotate);
			startStarWithFlags(rose4, createRandomSlideSet(true, isRotate),
					true, isRotate);
			startStarWithFlags(maple1, createRandomSlideSet(true, isRotate),
					true, isRotate);
			startStarWithFlags(maple2, createRandomSlideSet(true, isRotate),
					true, isRotate);
			startStarWithFlags(maple3, createRandomSlideSet(true, isRotate),
					true, isRotate);
			startStarWithFlags(maple4, createRandomSlideSet(true, isRotate),
					true, isRotate);
			break;
		default:
			snow1.setLayoutParams(createCenterLayoutParams());
			snow2.setLayoutParams(createCenterLayoutParams());
			rose1.setLayoutParams(createCenterLayoutParams());
			rose2.setLayoutParams(createCenterLayoutParams());
			rose3.setLayoutParams(createCenterLayoutParams());
			rose4.setLayoutParams(createCenterLayoutParams());
			maple1.setLayoutParams(createCenterLayoutParams());
			maple2.setLayoutParams(createCenterLayoutParams());
			maple3.setLayoutParams(createCenterLayoutParams());
			maple4.setLayoutParams(createCenterLayoutParams());

			startAnimationWithFlags(snow1, createRandomSlideSet(true, isRotate),
					true, isRotate);
			startAnimationWithFlags(snow2, createRandomSlideSet(true, isRotate),
					true, isRotate);
			startAnimationWithFlags(rose1, createRandomSlideSet(true, isRotate),
					true, isRotate);
			startAnimationWithFlags(rose2, createRandomSlideSet(true, isRotate),
					true, isRotate);
			startAnimationWithFlags(rose3, createRandomSlideSet(true, isRotate),
					true, isRotate);
			startAnimationWithFlags(rose4, createRandomSlideSet(true, isRotate),
					true, isRotate);
			startAnimationWithFlags(maple1, createRandomSlideSet(true, isRotate),
					true, isRotate);
			startAnimationWithFlags(maple2, createRandomSlideSet(true, isRotate),
					true, isRotate);
			startAnimationWithFlags(maple3, createRandomSlideSet(true, isRotate),
					true, isRotate);
			startAnimationWithFlags(maple4, createRandomSlideSet(true, isRotate),
					true, isRotate);
			break;
		}

		currentEffectView = colorfulLeavesLayout;
	}

	/**
	 * Builds one linear vertical slide with a random length and a random delay. It returns a new
	 * set on every call, so the set is never shared between views.
	 */
	static AnimationSet createFallAnimation() {
		AnimationSet set = new AnimationSet(true);
		Random r = new Random();
		// nextInt(8) gives 0 to 7, so the duration is 12 to 19 times 2000 ms, from 24000 up to
		// 38000 ms.
		long randomDuration = (r.nextInt(8) + 12) * 2000;

		// Y runs from +1 to -1 parent heights with X fixed at 0. The view starts one parent height
		// below its place and ends one parent height above it.
		TranslateAnimation translateAnimation = new TranslateAnimation(
				TranslateAnimation.RELATIVE_TO_PARENT, 0,
				TranslateAnimation.RELATIVE_TO_PARENT, 0,
				TranslateAnimation.RELATIVE_TO_PARENT, 1,
				TranslateAnimation.RELATIVE_TO_PARENT, -1);
		translateAnimation.setDuration(randomDuration);
		// The delay is 1 to 3 times 1000 ms, so views added together start at different moments.
		translateAnimation.setStartOffset((r.nextInt(3) + 1) * 1000);
		set.addAnimation(translateAnimation);
		// The set was built with shareInterpolator true, so this linear interpolator also replaces
		// the translation's own interpolator and gives a constant speed.
		set.setInterpolator(new LinearInterpolator());
		return set;
	}

    /** A vertical slide with a 90-degree rotation, at a random duration and offset. */
    static AnimationSet createSpinRotateFallSet() {

        // Passing true makes every child share the set's interpolator, so the linear interpolator
        // below replaces the children's own.
        AnimationSet animationSet = new AnimationSet(true);

        Random random = new Random();

        // nextInt(8) is 0..7, so the slide lasts (12..19) * 2000 = 24000..38000 ms.
        long duration = (random.nextInt(8) + 12) * 2000;

        RotateAnimation rotateAnimation = new RotateAnimation(0, 90);

        // X stays fixed while Y goes from one parent height below the laid-out position to one
        // parent height above it, so the view crosses the whole parent upward.
        TranslateAnimation slideAnimation = new TranslateAnimation(
                TranslateAnimation.RELATIVE_TO_PARENT, 0.0f,
                TranslateAnimation.RELATIVE_TO_PARENT, 0.0f,
                TranslateAnimation.RELATIVE_TO_PARENT, 1.0f,
                TranslateAnimation.RELATIVE_TO_PARENT, -1.0f);

        slideAnimation.setDuration(duration);
        // The start offset is 1000, 2000 or 3000 ms.
        slideAnimation.setStartOffset((random.nextInt(3) + 1) * 1000);

        animationSet.addAnimation(slideAnimation);
        animationSet.addAnimation(rotateAnimation);

        animationSet.setInterpolator(new LinearInterpolator());

        return animationSet;

    }

    /** A vertical slide with a 180-degree rotation. */
    static AnimationSet createRotate180FallSet() {

        AnimationSet animationSet = new AnimationSet(true);

        Random random = new Random();

        long duration = (random.nextInt(8) + 12) * 2000;

        TranslateAnimation slideAnimation = new TranslateAnimation(
                TranslateAnimation.RELATIVE_TO_PARENT, 0.0f,
                TranslateAnimation.RELATIVE_TO_PARENT, 0.0f,
                TranslateAnimation.RELATIVE_TO_PARENT, 1.0f,
                TranslateAnimation.RELATIVE_TO_PARENT, -1.0f);

        RotateAnimation rotateAnimation = new RotateAnimation(0, 180);

        slideAnimation.setDuration(duration);
        slideAnimation.setStartOffset((random.nextInt(3) + 1) * 1000);

        animationSet.addAnimation(slideAnimation);
        animationSet.addAnimation(rotateAnimation);

        animationSet.setInterpolator(new LinearInterpolator());

        return animationSet;

    }

    /** A diagonal slide with a 270-degree rotation. */
    static AnimationSet createRotate270FallSet() {
        AnimationSet animationSet = new AnimationSet(true);

        Random random = new Random();

        long duration = (random.nextInt(8) + 12) * 2000;

        RotateAnimation rotateAnimation = new RotateAnimation(0, 270);

        // Moves one parent width to the left while rising from one parent height below into its
        // laid-out place.
        TranslateAnimation slideAnimation = new TranslateAnimation(
                TranslateAnimation.RELATIVE_TO_PARENT, 0,
                TranslateAnimation.RELATIVE_TO_PARENT, -1.0f,
                TranslateAnimation.RELATIVE_TO_PARENT, 1.0f,
                TranslateAnimation.RELATIVE_TO_PARENT, 0);

        slideAnimation.setDuration(duration);
        slideAnimation.setStartOffset((random.nextInt(3) + 1) * 1000);

        animationSet.addAnimation(slideAnimation);
        animationSet.addAnimation(rotateAnimation);

        animationSet.setInterpolator(new LinearInterpolator());

        return animationSet;

    }

    /**
     * Builds a falling slide plus a horizontal drift, both with random timing. slideIn and
     * longRange do not affect the result.
     */
    private static AnimationSet createDelayedSlideSet(final boolean slideIn,
            boolean longRange) {
        AnimationSet animationSet = new AnimationSet(true);

        Random random = new Random();

        // (12..19) * 500 gives 6000..9500 ms. This is used as the slide's duration and as the end
        // point for the drift below.
        long delay = ((random.nextInt(8) + 12) * 500);

        // Y runs from a tenth of the parent height above the laid-out position to one full parent
        // height below it.
        TranslateAnimation slideAnimation = new TranslateAnimation(
                Animation.RELATIVE_TO_PARENT, 0, Animation.RELATIVE_TO_PARENT, 0,
                Animation.RELATIVE_TO_PARENT, -0.1f, Animation.RELATIVE_TO_PARENT,
                1.0f);

        slideAnimation.setDuration(delay);

        // The X offset goes from one parent width right to one and a half widths left, with no
        // vertical movement.
        TranslateAnimation slideBackAnimation = new TranslateAnimation(
                Animation.RELATIVE_TO_PARENT, 1f, Animation.RELATIVE_TO_PARENT,
                -1.5f, Animation.RELATIVE_TO_PARENT, 0.0f,
                Animation.RELATIVE_TO_PARENT, 0);

        animationSet.addAnimation(slideAnimation);

        // random delay
        Random delay_rand = new Random();
        // The slide starts 500, 1000 or 1500 ms after the set begins.
        slideAnimation.setStartOffset((delay_rand.nextInt(3) + 1) * 500);

        Random delay_rand1 = new Random();
        slideBackAnimation.setStartOffset(Math.abs((delay_rand1.nextInt(4) + 3) * 500));
        // Offset is 1500..3000 ms and delay is 6000..9500 ms, so the difference is 3000..8000 ms
        // and never negative. The drift therefore ends no later than delay.
        slideBackAnimation.setDuration(Math.abs(delay
                - slideBackAnimation.getStartOffset()));
        animationSet.addAnimation(slideBackAnimation);

        animationSet.setInterpolator(new LinearInterpolator());

        return animationSet;
    }

    /**
     * Builds a vertical slide whose direction depends on longRange, plus a sideways drift in about
     * a third of calls. toRight does not affect the result.
     */
    private static AnimationSet createRandomSlideSet(final boolean toRight,
            boolean longRange) {
        AnimationSet animationSet = new AnimationSet(true);

        Random random = new Random();
        // nextInt(3) + 1 lies in 1..3 and only 2 is even, so comeRight is true about one time in
        // three.
        boolean comeRight = (random.nextInt(3) + 1) % 2 == 0 ? true
                : false;

        long delay = (random.nextInt(8) + 12) * 2000;

        TranslateAnimation slideAnimation;

        // longRange slides upward across the whole parent; otherwise the view drops from just
        // above its place to one parent height below.
        if (longRange) {
            slideAnimation = new TranslateAnimation(Animation.RELATIVE_TO_PARENT,
                    0.0f, Animation.RELATIVE_TO_PARENT, 0.0f,
                    Animation.RELATIVE_TO_PARENT, 1.0f,
                    Animation.RELATIVE_TO_PARENT, -1.0f);
            slideAnimation.setDuration(delay);
        } else {
            slideAnimation = new TranslateAnimation(Animation.RELATIVE_TO_PARENT,
                    0.0f, Animation.RELATIVE_TO_PARENT, 0.0f,
                    Animation.RELATIVE_TO_PARENT, -0.1f,
                    Animation.RELATIVE_TO_PARENT, 1.0f);

            slideAnimation.setDuration(delay);
        }

        TranslateAnimation slideBackAnimation;
        // The drift moves left by a random fraction of the parent width when comeRight is true,
        // and right otherwise. Both end at nextFloat() < 1, so the drift stays under one width.
        if (comeRight) {
            slideBackAnimation = new TranslateAnimation(
                    Animation.RELATIVE_TO_PARENT, 0,
                    Animation.RELATIVE_TO_PARENT, -random.nextFloat(),
                    Animation.RELATIVE_TO_PARENT, 0.0f,
                    Animation.RELATIVE_TO_PARENT, 0);
        } else {
            slideBackAnimation = new TranslateAnimation(
                    Animation.RELATIVE_TO_PARENT, 0,
                    Animation.RELATIVE_TO_PARENT, random.nextFloat(),
                    Animation.RELATIVE_TO_PARENT, 0.0f,
                    Animation.RELATIVE_TO_PARENT, 0);
        }
        animationSet.addAnimation(slideAnimation);

        Random delay_rand = new Random();
        // Only when comeRight holds is the main slide delayed and the sideways drift added.
        // Otherwise the set holds the vertical slide alone, starting at once.
        if (comeRight) {
            slideAnimation.setStartOffset((delay_rand.nextInt(3) + 1) * 1000);

            Random delay_rand1 = new Random();
            slideBackAnimation.setStartOffset(Math.abs((delay_rand1.nextInt(4) + 3) * 1000));
            // Offset is 3000..6000 ms and delay is at least 24000 ms, so this stays positive:
            // 18000..35000 ms. Math.abs never changes it.
            slideBackAnimation.setDuration(Math.abs(delay
                    - slideBackAnimation.getStartOffset()));
            animationSet.addAnimation(slideBackAnimation);
        }


        animationSet.setInterpolator(new LinearInterpolator());

        return animationSet;
    }

    /** A delayed slide with a trailing fade-out. */
    public static AnimationSet createRandomSlideFadeSet() {
        AnimationSet animationSet = new AnimationSet(true);

        Random random = new Random();

        // Delay here is 6000..9500 ms and serves as both the slide and the fade duration.
        long delay = (random.nextInt(8) + 12) * 500;

        boolean comeRight = (random.nextInt(3) + 1) % 2 == 0 ? true
                : false;

        TranslateAnimation slideAnimation = new TranslateAnimation(
                Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT,
                0.0f, Animation.RELATIVE_TO_PARENT, -0.1f,
                Animation.RELATIVE_TO_PARENT, 1.0f);

        slideAnimation.setDuration(delay);


        TranslateAnimation slideBackAnimation;
        if (comeRight) {
            slideBackAnimation = new TranslateAnimation(
                    Animation.RELATIVE_TO_PARENT, 0,
                    Animation.RELATIVE_TO_PARENT, -random.nextFloat(),
                    Animation.RELATIVE_TO_PARENT, 0.0f,
                    Animation.RELATIVE_TO_PARENT, 0);
        } else {
            slideBackAnimation = new TranslateAnimation(
                    Animation.RELATIVE_TO_PARENT, 0,
                    Animation.RELATIVE_TO_PARENT, random.nextFloat(),
                    Animation.RELATIVE_TO_PARENT, 0.0f,
                    Animation.RELATIVE_TO_PARENT, 0);
        }

        AlphaAnimation alphaAnimation = new AlphaAnimation(1.0f, 0.f);
        alphaAnimation.setDuration(delay);

        animationSet.addAnimation(slideAnimation);

        Random delay_rand = new Random();
        // The fade has no start offset and lasts delay, while the slide may start 1000..3000 ms
        // late. With delay 6000 and offset 3000 the view is fully transparent at 6000 ms, but the
        // slide runs until 9000 ms.
        if (comeRight) {
            slideAnimation.setStartOffset((delay_rand.nextInt(3) + 1) * 1000);
            Random delay_rand1 = new Random();
            slideBackAnimation.setDuration(delay);
            animationSet.addAnimation(slideBackAnimation);
        }

        animationSet.addAnimation(alphaAnimation);

        animationSet.setInterpolator(new LinearInterpolator());

        return animationSet;
    }

    /** A fade-out with a random start offset and length. */
    static AnimationSet createDelayedFadeOutSet() {
        AnimationSet animationSet = new AnimationSet(true);

        Random random = new Random();
        long delay = (random.nextInt(8) + 12) * 1000;

        AlphaAnimation alphaAnimation = new AlphaAnimation(1.0f, 0.f);

        alphaAnimation.setStartOffset(Math.abs((random.nextInt(4) + 3) * 1000));
        // Offset is 3000..6000 ms against a delay of 12000..19000 ms, so the fade lasts
        // 6000..16000 ms and always ends exactly at delay.
        alphaAnimation.setDuration(Math.abs(delay - alphaAnimation.getStartOffset()));

        animationSet.addAnimation(alphaAnimation);
        // With fill-after off, the view returns to full opacity once the set ends.
        animationSet.setFillAfter(false);

        return animationSet;
    }

    /** A fade-out mixed with a random-direction slide and a random end frame. */
    static AnimationSet createRandomSlideFadeOutSet() {
        AnimationSet animationSet = new AnimationSet(true);

        Random random = new Random();
        long delay = (random.nextInt(8) + 12) * 2000;

        TranslateAnimation slideAnimation;
        // random.nextInt() can be negative, and a negative odd value gives -1 here, so case 0 is
        // taken only for even values and the default branch for odd ones of either sign, about
        // half the time each.
        switch (random.nextInt() % 2) {
        case 0:
            // The view comes in from one parent width to the left (or right in the default branch)
            // and ends at random X and Y fractions in [0, 1).
            slideAnimation = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_PARENT,
                    -1.0f, TranslateAnimation.RELATIVE_TO_PARENT,
                    random.nextFloat(), TranslateAnimation.RELATIVE_TO_PARENT,
                    random.nextFloat(), TranslateAnimation.RELATIVE_TO_PARENT,
                    random.nextFloat());

            break;
        default:
            slideAnimation = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_PARENT,
                    1.0f, TranslateAnimation.RELATIVE_TO_PARENT,
                    random.nextFloat(), TranslateAnimation.RELATIVE_TO_PARENT,
                    random.nextFloat(), TranslateAnimation.RELATIVE_TO_PARENT,
                    random.nextFloat());
            break;
        }

        AlphaAnimation alphaAnimation = new AlphaAnimation(1.0f, 0.f);

        slideAnimation.setStartOffset(Math.abs((random.nextInt(4) + 3) * 1000));
        // Delay is 24000..38000 ms and offset is 3000..6000 ms, so the slide runs 18000..35000 ms
        // and ends at delay.
        slideAnimation.setDuration(Math.abs(delay - slideAnimation.getStartOffset()));

        alphaAnimation.setStartOffset(Math.abs((random.nextInt(4) + 3) * 1000));
        // The fade's duration is taken from the slide's start offset, not its own, so the two end
        // at different times unless both offsets match. For example, with delay 24000, a slide
        // offset of 3000 and a fade offset of 6000, the slide ends at 24000 ms and the fade at
        // 27000 ms.
        alphaAnimation.setDuration(Math.abs(delay - slideAnimation.getStartOffset()));

        animationSet.addAnimation(alphaAnimation);
        animationSet.addAnimation(slideAnimation);

        animationSet.setInterpolator(new LinearInterpolator());

        animationSet.setFillAfter(false);

        return animationSet;
    }

    /** Random-gravity FrameLayout params with a random left margin and a random top or bottom margin. */
    static FrameLayout.LayoutParams createRandomCornerLayoutParams() {
        FrameLayout.LayoutParams CornerLayoutParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);

        int top = 0;
        int right = 0;
        int bottom = 0;

        Random random = new Random();
        // divisor is 1..5, so top ranges over [0, screen_height / divisor). App.screen_height must
        // be at least divisor, or the bound is 0 and nextInt throws IllegalArgumentException.
        int divisor = random.nextInt(5) + 1;

        switch (random.nextInt(2)) {
        case 0:
            CornerLayoutParams.gravity = Gravity.LEFT;
            top = random.nextInt(App.screen_height / divisor);
            break;
        case 1:
            CornerLayoutParams.gravity = Gravity.CENTER_HORIZONTAL;
            top = random.nextInt(App.screen_height / divisor);
            break;
        case 2:
            CornerLayoutParams.gravity = Gravity.RIGHT;
            top = random.nextInt(App.screen_height / divisor);
            break;
        case 3:
            CornerLayoutParams.gravity = Gravity.BOTTOM;
            bottom = random.nextInt(App.screen_height / divisor);
            break;
        default:
        }

        // App.screen_width must be at least 2 so the bound is positive. The left margin falls in
        // [0, screen_width / 2) px. right always stays 0 here.
        CornerLayoutParams.setMargins(random.nextInt(App.screen_width / 2), top, right, bottom);

        return CornerLayoutParams;
    }

    /** 60x60 params with a random gravity and a random left margin. */
    static FrameLayout.LayoutParams createSmallCornerLayoutParams() {
        // Sizes are in pixels, 60 x 60, and do not scale with screen density.
        FrameLayout.LayoutParams CornerLayoutParams = new FrameLayout.LayoutParams(60, 60);

        Random random = new Random();
        switch (random.nextInt(2)) {
        case 0:
            CornerLayoutParams.gravity = Gravity.LEFT;
            break;
        case 1:
            CornerLayoutParams.gravity = Gravity.CENTER_HORIZONTAL;
            break;
        case 2:
            CornerLayoutParams.gravity = Gravity.RIGHT;
            break;
        default:
        }
        CornerLayoutParams.setMargins(random.nextInt(App.screen_width / 2), 0, 0, 0);
        return CornerLayoutParams;
    }

    /** Wrap-content params with a random gravity and a random left margin. */
    public static FrameLayout.LayoutParams createCenterLayoutParams() {
        FrameLayout.LayoutParams CenterLayoutParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);

        Random random = new Random();
        switch (random.nextInt(2)) {
        case 0:
            CenterLayoutParams.gravity = Gravity.LEFT;
            break;
        case 1:
            CenterLayoutParams.gravity = Gravity.CENTER_HORIZONTAL;
            break;
        case 2:
            CenterLayoutParams.gravity = Gravity.RIGHT;
            break;
        default:
        }
        CenterLayoutParams.setMargins(random.nextInt(App.screen_width / 2), 0, 0, 0);
        return CenterLayoutParams;
    }

    /**
     * Returns a margin in px between 0 and 157.
     */
    private static int randomMargin() {
        Random rand = new Random();
        int randomInt = rand.nextInt(100);
        int margin = rand.nextInt(50) + randomInt + 100;
        for (int i = 0; i < 10; i++) {
            // Each pass replaces margin, so only the last pass (i = 9) decides the result: 0..99
            // plus 0..58, giving 0..157 px. The value computed before the loop never reaches the
            // caller.
            margin = rand.nextInt(100) + rand.nextInt(i + 50);
        }

        return margin;
    }

    /** FrameLayout params with a random gravity and four randomized margins. */
    static FrameLayout.LayoutParams createRandomGravityLayoutParams() {
        FrameLayout.LayoutParams randomGravityLayoutParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);

        Random random = new Random();
        boolean bottom = false;

        switch (random.nextInt(5)) {
        case 0:
            randomGravityLayoutParams.gravity = Gravity.LEFT;
            randomGravityLayoutParams.bottomMargin = (random.nextInt(50) + 10);
            break;
        case 1:
            randomGravityLayoutParams.gravity = Gravity.CENTER_HORIZONTAL;
            break;
        case 2:
            randomGravityLayoutParams.gravity = Gravity.RIGHT;
            break;
        case 3:
            randomGravityLayoutParams.gravity = (Gravity.CENTER);
            bottom = true;

            break;
        case 4:
            randomGravityLayoutParams.gravity |= (Gravity.BOTTOM);
            break;
        default:
        }

        // Every case except CENTER may gain BOTTOM, with a 50% chance. The CENTER result is left
        // as is.
        if (bottom == false) {
            if (random.nextBoolean()) {
                randomGravityLayoutParams.gravity |= (Gravity.BOTTOM);
            }
        }

        // All four margins are set from randomMargin here, replacing any bottomMargin assigned in
        // the switch, so each margin ends in 0..157 px.
        randomGravityLayoutParams.bottomMargin = randomMargin();
        randomGravityLayoutParams.topMargin = randomMargin();
        randomGravityLayoutParams.leftMargin = randomMargin();
        randomGravityLayoutParams.rightMargin = randomMargin();

        return randomGravityLayoutParams;
    }

    /** WRAP_CONTENT layout params with a random gravity and four randomized margins. */
    private static FrameLayout.LayoutParams createRandomPaddedLayoutParams() {
        FrameLayout.LayoutParams randomLayoutParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);

        Random random = new Random();
        switch (random.nextInt(4)) {
        case 0:
            randomLayoutParams.gravity = Gravity.LEFT;
            randomLayoutParams.bottomMargin = (random.nextInt(50) + 10);
            break;
        case 1:
            randomLayoutParams.gravity = Gravity.CENTER_HORIZONTAL;
            break;
        case 2:
            randomLayoutParams.gravity = Gravity.RIGHT;
            break;
        case 3:
            randomLayoutParams.gravity = (Gravity.CENTER);
            break;
        default:
        }

        randomLayoutParams.bottomMargin = randomMargin();
        randomLayoutParams.topMargin = randomMargin();
        randomLayoutParams.leftMargin = randomMargin();
        randomLayoutParams.rightMargin = randomMargin();

        return randomLayoutParams;
    }

    /** Layout params with top edge intentionally above the visible region. */
    public static FrameLayout.LayoutParams createTopOffsetLayoutParams() {
        FrameLayout.LayoutParams topOffsetLayoutParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);

        Random random = new Random();
        switch (random.nextInt(2)) {
        case 0:
            topOffsetLayoutParams.gravity = Gravity.LEFT;
            break;
        case 1:
            topOffsetLayoutParams.gravity = Gravity.CENTER_HORIZONTAL;
            break;
        case 2:
            topOffsetLayoutParams.gravity = Gravity.RIGHT;
            break;
        default:
        }
        // The -40 top margin puts the view's top edge 40 px above the parent's top. The left
        // margin is in [0, screen_width / 2).
        topOffsetLayoutParams.setMargins(random.nextInt(App.screen_width / 2), -40, 0, 0);
        return topOffsetLayoutParams;
    }

    /**
     * Builds the same params as createTopOffsetLayoutParams: random gravity, a random left margin
     * and a -40 px top margin.
     */
    public static FrameLayout.LayoutParams createTopOffsetCenterLayoutParams() {
        FrameLayout.LayoutParams topOffsetLayoutParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);

        Random random = new Random();
        switch (random.nextInt(2)) {
        case 0:
            topOffsetLayoutParams.gravity = Gravity.LEFT;
            break;
        case 1:
            topOffsetLayoutParams.gravity = Gravity.CENTER_HORIZONTAL;
            break;
        case 2:
            topOffsetLayoutParams.gravity = Gravity.RIGHT;
            break;
        default:
        }
        topOffsetLayoutParams.setMargins(random.nextInt(App.screen_width / 2), -40, 0, 0);
        return topOffsetLayoutParams;
    }

    public static FrameLayout.LayoutParams createRandomTopLayoutParams() {
        FrameLayout.LayoutParams randomTopLayoutParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);

        Random random = new Random();
        // Cases 0..2 each occur one time in ten. The other seven values keep the default gravity.
        switch (random.nextInt(10)) {
        case 0:
            randomTopLayoutParams.gravity = Gravity.LEFT;
            break;
        case 1:
            randomTopLayoutParams.gravity = Gravity.CENTER_HORIZONTAL;
            break;
        case 2:
            randomTopLayoutParams.gravity = Gravity.RIGHT;
            break;
        default:
        }

        int margin = random.nextInt(App.screen_width / 2);
        // The left and right margins share the same random value, each up to half the screen
        // width, and the top sits 40 px above the parent.
        randomTopLayoutParams.setMargins(margin, -40, margin, 0);

        return randomTopLayoutParams;
    }

    static void startAnimationWithFlags(View view, AnimationSet animationSet,
            boolean toRight, boolean longRange) {
        // The listener is attached before startAnimation so it also receives the start callback.
        // Setting a listener replaces any earlier one on the same set, so a set reused with
        // another helper loses its previous listener.
        animationSet.setAnimationListener(new LayoutRestoreListener(view,
                toRight, longRange));
        view.startAnimation(animationSet);
    }

    public static void showAndStartAnimation(View view, AnimationSet animationSet) {
        // The view is made visible before the animation starts, so it is shown for the whole run.
        view.setVisibility(View.VISIBLE);
        animationSet.setAnimationListener(new ShowViewEndListener(view));
        view.startAnimation(animationSet);
    }

    public static void startAnimationWithFlagListener(View view,
            AnimationSet animationSet, boolean isGift) {
        animationSet.setAnimationListener(new BooleanEndListener(isGift));
        view.startAnimation(animationSet);
    }

    public static void startAnimationClearEnd(View view, AnimationSet animationSet) {
        animationSet.setAnimationListener(new ClearAnimationEndListener());
        view.startAnimation(animationSet);
    }

    public static void startAnimationNoOp(View view, AnimationSet animationSet) {
        animationSet.setAnimationListener(new NoOpEndListener());
        view.startAnimation(animationSet);
    }

    public static void startAnimationReset(View view, AnimationSet animationSet) {
        animationSet.setAnimationListener(new ResetEndListener());
        view.startAnimation(animationSet);
    }

    public static void startAnimationDismiss(View view, AnimationSet animationSet) {
        animationSet.setAnimationListener(new DismissEndListener());
        view.startAnimation(animationSet);
    }

    public static void startAnimationRepeat(View view, AnimationSet animationSet) {
        animationSet.setAnimationListener(new RepeatAnimationListener(view,
                animationSet));
        view.startAnimation(animationSet);
    }

    public static void showAndStartHideEnd(View view, AnimationSet animationSet) {
        view.setVisibility(View.VISIBLE);
        animationSet.setAnimationListener(new HideViewEndListener(view));
        view.startAnimation(animationSet);
    }

    public static void showAndStartShowEnd(View view, AnimationSet animationSet) {
        view.setVisibility(View.VISIBLE);
        animationSet.setAnimationListener(new ShowEndListener());
        view.startAnimation(animationSet);
    }

    public static void startButtonChain(View view, AnimationSet firstSet,
            ImageButton followButton, AnimationSet followSet) {
        view.setVisibility(View.VISIBLE);
        firstSet.setAnimationListener(new ButtonChainListener(followButton,
                followSet));
        view.startAnimation(firstSet);
    }

    public static void startWeddingInfoAnimation(View view, AnimationSet animationSet,
            JoinWeddingInfo joinWeddingInfo) {
        view.setVisibility(View.VISIBLE);
        animationSet.setAnimationListener(new WeddingAnimationEndListener(view,
                joinWeddingInfo));
        view.startAnimation(animationSet);
    }

    public static void startCurtainChain(View view, AnimationSet curtain,
            JoinWeddingInfo joinWeddingInfo, View secondView, AnimationSet secondSet,
            View overlay, AnimationSet overlaySet) {
        view.setVisibility(View.VISIBLE);
        curtain.setAnimationListener(new DualWeddingAnimationEndListener(
                secondView, secondSet, joinWeddingInfo, overlay, overlaySet));
        view.startAnimation(curtain);
    }

    public static void startFullCurtainChain(View view, AnimationSet leadIn,
            JoinWeddingInfo joinWeddingInfo, View groomView, AnimationSet groomSet,
            View brideView, AnimationSet brideSet, View curtainL, View curtainR) {
        view.setVisibility(View.VISIBLE);
        leadIn.setAnimationListener(new FullChainListener(curtainL, curtainR,
                groomView, groomSet, joinWeddingInfo, brideView, brideSet));
        view.startAnimation(leadIn);
    }

    /** Inflates the wedding animation layout into the hall and shows the bride and groom images. */
    public static void showWeddingCurtains(JoinWeddingInfo joinWeddingInfo) {
        // Inflating with a null parent drops the root's XML layout attributes. addView below then
        // gives it the container's default params.
        View view = App.layoutinflater
                .inflate(R.layout.wedding_animation_layout, null);

        ImageView imageView_right = (ImageView) view
                .findViewById(R.id.right_curtain_close);
        ImageView imageView_left = (ImageView) view
                .findViewById(R.id.left_curtain_close);

        ImageView imageView_wife = (ImageView) view
                .findViewById(R.id.imgae_wife_front);

        ImageView imageView_husband = (ImageView) view
                .findViewById(R.id.imgae_husband_front);

        imageView_wife.setVisibility(View.VISIBLE);
        imageView_husband.setVisibility(View.VISIBLE);
        // Each call adds a new inflated copy to the hall's layout. Earlier copies stay until they
        // are removed elsewhere.
        WeddingHallActivity.layout_animation.addView(view);

        WeddingHallActivity.layout_animation.setVisibility(View.VISIBLE);

        // The same dress id is used for both images.
        setWomanImage(joinWeddingInfo.getDressId(), imageView_wife);
        setManImage(joinWeddingInfo.getDressId(), imageView_husband);
    }

    public static void startButtonSequence(View firstView, AnimationSet firstSet,
            View overlay, View ribbonTop, View ribbonMiddle, View ribbonBottom,
            View ribbonBase,
            AnimationSet sequenceStage1Fade, View sequenceStage1Bg, View sequenceViewNumber,
            AnimationSet sequenceStage1Scale, View curtainLeft,
            AnimationSet sequenceStage2, View curtainRight,
            AnimationSet sequenceStage2Fade, ImageButton followButton,
            AnimationSet followSet) {
        firstView.setVisibility(View.VISIBLE);
        firstSet.setAnimationListener(new MultiViewAnimationEndListener(overlay,
                sequenceStage1Fade, sequenceStage1Bg, sequenceViewNumber,
                sequenceStage1Scale, curtainLeft, sequenceStage2, curtainRight,
                sequenceStage2Fade, followButton, followSet, ribbonTop,
                ribbonMiddle, ribbonBottom, ribbonBase));
        firstView.startAnimation(firstSet);
    }

    public static void startSequenceWithButton(View firstView, AnimationSet firstSet,
            View overlay, AnimationSet overlaySet,
            View ribbon, AnimationSet ribbonSet,
            ImageButton followButton, AnimationSet followSet) {
        firstView.setVisibility(View.VISIBLE);
        firstSet.setAnimationListener(new ButtonAnimationEndListener(firstView,
                overlaySet, overlay, ribbon, ribbonSet,
                followButton, followSet));
        firstView.startAnimation(firstSet);
    }

    public static void startViewFade(View view, AnimationSet animationSet, View targetView) {
        view.setVisibility(View.VISIBLE);
        animationSet.setAnimationListener(new ViewFadeListener(targetView));
        view.startAnimation(animationSet);
    }

    public static void startCompleteAnimation(View view, AnimationSet animationSet) {
        view.setVisibility(View.VISIBLE);
        animationSet.setAnimationListener(new CompleteListener());
        view.startAnimation(animationSet);
    }

    public static void startChainStages(
            View view, AnimationSet firstStage,
            View stage1View, View stage2View, AnimationSet stage2Set, View stage3View,
            AnimationSet stage3Set, View stage4View, AnimationSet stage4Set,
            ImageButton followButton, AnimationSet followSet) {
        view.setVisibility(View.VISIBLE);
        // The starting view and its set go into the listener along with every stage view, in the
        // order given here.
        firstStage.setAnimationListener(new ButtonCycleEndListener(stage1View,
                stage2View, stage2Set, stage3View, stage3Set, stage4View,
                stage4Set, followButton, followSet,
                view, firstStage));
        view.startAnimation(firstStage);
    }

    public static void startClearAnimation(View view, AnimationSet animationSet) {
        view.setVisibility(View.VISIBLE);
        animationSet.setAnimationListener(new ClearListener());
        view.startAnimation(animationSet);
    }

    public static void startViewHide(View view, AnimationSet animationSet) {
        animationSet.setAnimationListener(new ViewHideListener(view));
        view.startAnimation(animationSet);
    }

    public static void startEndNoOp(View view, AnimationSet animationSet) {
        animationSet.setAnimationListener(new EndNoOpListener());
        view.startAnimation(animationSet);
    }

    public static void startViewRepeat(View view, AnimationSet animationSet) {
        animationSet.setAnimationListener(new NewAnimationOnceEndListener(view));
        view.startAnimation(animationSet);
    }

    public static void startViewStop(View view, AnimationSet animationSet) {
        animationSet.setAnimationListener(new NewAnimationThreeEndListener(view));
        view.startAnimation(animationSet);
    }

    public static void startRepeatSet(View view, AnimationSet animationSet) {
        animationSet.setAnimationListener(new RepeatSetListener(view, animationSet));
        view.startAnimation(animationSet);
    }

    public static void startSetRestart(View view, AnimationSet animationSet) {
        animationSet.setAnimationListener(new HideAndResetLayoutListener(
                view, animationSet));
        view.startAnimation(animationSet);
    }

    public static void startVisibleRestart(View view, AnimationSet animationSet) {
        view.setVisibility(View.VISIBLE);
        animationSet.setAnimationListener(new ResetAfterRepeatListener(
                view, animationSet));
        view.startAnimation(animationSet);
    }

    public static void startSetFade(View view, AnimationSet animationSet) {
        animationSet.setAnimationListener(new ResetLayoutAnimationListener(
                view, animationSet));
        view.startAnimation(animationSet);
    }

    /** Shows both views and starts the set on the first one. */
    public static void startPairFade(View view, AnimationSet animationSet,
            View secondView) {
        view.setVisibility(View.VISIBLE);
        // Both views are shown before the animation runs. Only the first view is animated; the
        // second is handed to the listener.
        secondView.setVisibility(View.VISIBLE);
        animationSet.setAnimationListener(new SecondViewListener(secondView));
        view.startAnimation(animationSet);
    }

    public static void startWeddingStageAnimation(View view, AnimationSet animationSet,
            View heartView, BaseActivity activity, FrameLayout frameLayout,
            WeddingStatusInfo weddingStatusInfo, JoinWeddingInfo joinWeddingInfo) {
        view.setVisibility(View.VISIBLE);
        animationSet.setAnimationListener(new WeddingStageEndListener(
                heartView, activity, frameLayout, weddingStatusInfo, joinWeddingInfo));
        view.startAnimation(animationSet);
    }

    public static void startViewVisible(View view, AnimationSet animationSet) {
        view.setVisibility(View.VISIBLE);
        animationSet.setAnimationListener(new ViewVisibleListener(view));
        view.startAnimation(animationSet);
    }

    public static void startViewShow(View view, AnimationSet animationSet) {
        view.setVisibility(View.VISIBLE);
        animationSet.setAnimationListener(new ShowThenHideListener(view));
        view.startAnimation(animationSet);
    }

    public static void startButtonFade(View view, AnimationSet animationSet,
            ImageButton button, AnimationSet buttonSet) {
        view.setVisibility(View.VISIBLE);
        animationSet.setAnimationListener(new StopAndHideListener(
                view, button, buttonSet));
        view.startAnimation(animationSet);
    }

    public static void startButtonFadeOut(View view, AnimationSet animationSet,
            ImageButton button, AnimationSet buttonSet) {
        view.setVisibility(View.VISIBLE);
        animationSet.setAnimationListener(new ShowThenHideAndResetListener(
                view, button, buttonSet));
        view.startAnimation(animationSet);
    }

    /** Shows both views and starts the set on the first one. */
    public static void startPairVisible(View firstView, AnimationSet animationSet,
            View secondView) {
        firstView.setVisibility(View.VISIBLE);
        // Both views are visible from the start, even though only firstView is animated.
        secondView.setVisibility(View.VISIBLE);
        animationSet.setAnimationListener(new PairVisibleListener(
                firstView, secondView));
        firstView.startAnimation(animationSet);
    }

    public static void startWeddingHallAnimation(View view, AnimationSet animationSet,
            int dataIndex, WeddingStatusInfo weddingStatusInfo,
            JoinWeddingInfo joinWeddingInfo) {
        view.setVisibility(View.VISIBLE);
        animationSet.setAnimationListener(new WeddingHallEndListener(
                view, dataIndex, weddingStatusInfo, joinWeddingInfo));
        view.startAnimation(animationSet);
    }
    private static Runnable hideRunnable_p13 = new BackgroundFrameRunnable();
    private static Runnable resetRunnable_p13 = new BirdRunnable();
    private static View pengpengAnimParent;
    static View clouds;
    static View kingLightView;
    static boolean bubbleOmit;
    static ImageView leftImageView;
    static ImageView rightImageView;
    static int animationIndex;
    static int animationStep;
    static Runnable pendingFrameRunnable = new PendingFrameRunnable();
    static Runnable nextFrameRunnable = new NextFrameRunnable();
    private static int effectIndex = 0;
    static int effectCount = 0;
    private static Runnable kingLightRunnable = new KingLightRunnable();
    /**
     * The no-argument Handler constructor binds to the Looper of the thread running the static
     * initializer and throws if that thread has none. The class must therefore first be loaded on
     * a looper thread, normally the main thread, because every view call posted through these
     * handlers must run there.
     */
    static Handler flakeHandler = new Handler();
    static Handler kingLightHandler = new Handler();

    /**
     * Only animView runs the animation. animView2 is just made visible, and animView3 is passed to
     * the listener without any change to its visibility here.
     */
    public static void playPairFade(final View animView, AnimationSet animationSet, final View animView2, final View animView3) {
        // Visibility is set before startAnimation because a view that is not visible draws no
        // animation frames.
        animView.setVisibility(View.VISIBLE);
        animView2.setVisibility(View.VISIBLE);
        animationSet.setAnimationListener(new PairFadeListener(animView, animView3));
        animView.startAnimation(animationSet);
    }


    /**
     * Only v is animated. companionView is only made visible so that it appears together with v.
     */
    public static void playDualStart(View v, AnimationSet animationSet, View companionView) {
        v.setVisibility(View.VISIBLE);
        companionView.setVisibility(View.VISIBLE);
        animationSet.setAnimationListener(new DualStartListener());
        v.startAnimation(animationSet);
    }



    public static void playShowAndStart(final View v, AnimationSet animationSet) {
        v.setVisibility(View.VISIBLE);
        animationSet.setAnimationListener(new ShowAndStartListener(v, animationSet));
        v.startAnimation(animationSet);
    }

    /**
     * Visibility is left untouched here, unlike playShowAndStart, so v must already be visible or
     * the listener must change it.
     */
    public static void playWithStartListener(final View v, AnimationSet animationSet) {
        animationSet.setAnimationListener(new StartListener(v, animationSet));
        v.startAnimation(animationSet);
    }

    public static void playFadeOut(final View v, AnimationSet animationSet) {
        animationSet.setAnimationListener(new FadeOutListener(v, animationSet));
        v.startAnimation(animationSet);
    }

    public static void playContextFade(final View v, AnimationSet animationSet, final Context context) {
        animationSet.setAnimationListener(new ContextFadeListener(context, v));
        v.startAnimation(animationSet);
    }



    public static void playFadeIn(final View v, AnimationSet animationSet) {
        animationSet.setAnimationListener(new FadeInListener(v, animationSet));
        v.startAnimation(animationSet);
    }

    public static void playSlideIn(final View v, AnimationSet animationSet) {
        animationSet.setAnimationListener(new SlideInListener(v, animationSet));
        v.startAnimation(animationSet);
    }


    public static void playSlideOut(final View v, AnimationSet animationSet) {
        animationSet.setAnimationListener(new SlideOutListener(v, animationSet));
        v.startAnimation(animationSet);
    }


    public static void playNoopEnd(final View v, AnimationSet animationSet) {
        animationSet.setAnimationListener(new NoopEndListener());
        v.startAnimation(animationSet);
    }

    public static void playAndNotifyEnd(final View v, AnimationSet animationSet) {
        animationSet.setAnimationListener(new ServerConfigProvider(v));
        v.startAnimation(animationSet);
    }


    /**
     * Same as playShowAndStart except for the listener. Making v visible first is what lets the
     * animation show.
     */
    private static void playShown(final View v, AnimationSet animationSet) {
        v.setVisibility(View.VISIBLE);
        animationSet.setAnimationListener(new ShowEndListener());
        v.startAnimation(animationSet);
    }

    public static void playWithCallback(final View v, AnimationSet animationSet) {
        animationSet.setAnimationListener(new DatingCallback());
        v.startAnimation(animationSet);
    }


    public static void playLeaves(final View v, AnimationSet animationSet) {
        // The leaves background is set and its 240 ms task is posted before the animation starts,
        // so both the frame background and the task's delay count from this call.
        startLeavesEffect(v);
        animationSet.setAnimationListener(new LeavesEndListener(v));
        v.startAnimation(animationSet);
    }

    public static void playWing(final View v, AnimationSet animationSet) {
        animationSet.setAnimationListener(new WingEndListener(v));
        v.startAnimation(animationSet);
    }



    private static void playFlow(final View v, AnimationSet animationSet) {
        animationSet.setAnimationListener(new FlowEndListener(v));
        v.startAnimation(animationSet);
    }


    public static void playClear(View v, AnimationSet animationSet) {
        animationSet.setAnimationListener(new ClearEndListener());
        v.startAnimation(animationSet);
    }

    public static void playDone(View v, AnimationSet animationSet) {
        animationSet.setAnimationListener(new DoneEndListener());
        v.startAnimation(animationSet);
    }

    static void playFlaggedFirst(final View v, AnimationSet animationSet, boolean dismiss, boolean playAnim) {
        animationSet.setAnimationListener(new FlaggedEndListener(v, dismiss, playAnim));
        v.startAnimation(animationSet);
    }

    static void playFlaggedSecond(final View v, AnimationSet animationSet, boolean dismiss, boolean playAnim) {
        animationSet.setAnimationListener(new FlaggedRepeatListener(v, dismiss, playAnim));
        v.startAnimation(animationSet);
    }

    static void playButterflyFirst(final View v, AnimationSet animationSet, boolean dismiss, boolean playAnim) {
        // A random butterfly background is chosen before the animation starts. Repeated calls on
        // the same view may change the picture each time.
        startButterflyEffect(v);
        animationSet.setAnimationListener(new ButterflyEndListener(v, dismiss, playAnim));
        v.startAnimation(animationSet);
    }

    static void playButterflySecond(final View v, AnimationSet animationSet, boolean dismiss, boolean playAnim) {
        startButterflyEffect(v);
        animationSet.setAnimationListener(new ButterflyRepeatListener(v, dismiss, playAnim));
        v.startAnimation(animationSet);
    }


    private static void startLeavesEffect(View view) {
        view.setBackgroundResource(R.anim.effect_leaves1);
        // The delay is in milliseconds on uiHandler. The task receives the same view whose
        // background was just set.
        uiHandler.postDelayed(new LeavesEffectTask(view), 240);
    }


    private static void startLeftWingEffect(View view) {
        view.setBackgroundResource(R.anim.effect_left_wing);
        // The wing effects wait 625 ms, longer than the other effects, before their follow-up task
        // runs.
        uiHandler.postDelayed(new LeftWingTask(view), 625);

    }

    private static void startLeftFirecrackerEffect(View view) {
        view.setBackgroundResource(R.anim.effect_left_bianpao);
        uiHandler.postDelayed(new LeftFirecrackerTask(view), 325);
    }


    private static void startRightFirecrackerEffect(View view) {
        view.setBackgroundResource(R.anim.effect_right_bianpao);
        uiHandler.postDelayed(new RightFirecrackerTask(view), 325);

    }

    // Applies the king light to the shared view and schedules its shared follow-up runnable.
    private static void startKingLight() {
        kingLightView.setBackgroundResource(R.anim.effect_new_people_king_light);
        // Unlike startKingLightEffect, this reuses one shared runnable on kingLightHandler.
        // Posting it again does not cancel a post that is still pending, so two calls inside 300
        // ms run it twice.
        kingLightHandler.postDelayed(kingLightRunnable, 300);
    }

    private static void startKingLightEffect(View view) {
        view.setBackgroundResource(R.anim.effect_new_people_king_light);
        // Each call creates its own task bound to view, so several views can run this effect at once
        // without sharing state.
        uiHandler.postDelayed(new NewPeopleKingTask(view), 300);
    }


    private static void startRightWingEffect(View view) {
        view.setBackgroundResource(R.anim.effect_right_wing);
        uiHandler.postDelayed(new RightWingTask(view), 625);
    }

    private static void startButterflyEffect(View view) {
        // Random.nextInt() can be negative, so this remainder is -1, 0 or 1. A value of -1 falls
        // to the default branch and shows effect_butterfly4.
        int i = new Random().nextInt() % 2;
        switch (i) {
            case 0:
                view.setBackgroundResource(R.anim.effect_butterfly1);
                break;
            case 1:
                view.setBackgroundResource(R.anim.effect_butterfly2);
                break;
            case 2:
                view.setBackgroundResource(R.anim.effect_butterfly3);
                break;
            default:
                view.setBackgroundResource(R.anim.effect_butterfly4);
        }
        uiHandler.postDelayed(new ButterflyTask(view), 450);
    }

    static void playButterflyThird(final View v, AnimationSet animationSet, boolean dismiss, boolean playAnim) {
        startButterflyEffect(v);
        animationSet.setAnimationListener(new ButterflyFlagListener(v, dismiss, playAnim));
        v.startAnimation(animationSet);
    }

    static void playButterflyFourth(final View v, AnimationSet animationSet, boolean dismiss, boolean playAnim) {
        startButterflyEffect(v);
        animationSet.setAnimationListener(new AdBannerListener(v, dismiss, playAnim));
        v.startAnimation(animationSet);
    }


    static void playFlaggedThird(final View v, AnimationSet animationSet, final boolean dismiss, final boolean playAnim) {
        animationSet.setAnimationListener(new OrganizationListener(v, dismiss, playAnim));
        v.startAnimation(animationSet);
    }

    static void playFlaggedFourth(final View v, AnimationSet animationSet, boolean dismiss, boolean playAnim) {
        animationSet.setAnimationListener(new ButterflyFlagListenerD(v, dismiss, playAnim));
        v.startAnimation(animationSet);
    }


    /**
     * Each image gets a background in a repeating cycle of six. For example, index 7 gives 7 % 6 =
     * 1, which is merry_snow_02. An empty list leaves everything unchanged.
     */
    private static void setSnowBackgrounds(ArrayList<ImageView> bigFlakeImages) {
        for (int i = 0; i < bigFlakeImages.size(); i++) {
            int j = i % 6;
            switch (j) {
                case 0:
                    bigFlakeImages.get(i).setBackgroundResource(R.drawable.merry_snow_01);
                    break;
                case 1:
                    bigFlakeImages.get(i).setBackgroundResource(R.drawable.merry_snow_02);
                    break;
                case 2:
                    bigFlakeImages.get(i).setBackgroundResource(R.drawable.merry_snow_03);
                    break;
                case 3:
                    bigFlakeImages.get(i).setBackgroundResource(R.drawable.merry_snow_04);
                    break;
                case 4:
                    bigFlakeImages.get(i).setBackgroundResource(R.drawable.merry_snow_05);
                    break;
                case 5:
                    bigFlakeImages.get(i).setBackgroundResource(R.drawable.merry_snow_06);
                    break;
            }
        }
    }

    /**
     * This uses a cycle of four. Index 5 gives 5 % 4 = 1, which is plaza_merry_snow2.
     */
    private static void setPlazaSnowBackgrounds(ArrayList<ImageView> smallFlakeImages) {
        for (int i = 0; i < smallFlakeImages.size(); i++) {
            int j = i % 4;
            switch (j) {
                case 0:
                    smallFlakeImages.get(i).setBackgroundResource(R.drawable.plaza_merry_snow1);
                    break;
                case 1:
                    smallFlakeImages.get(i).setBackgroundResource(R.drawable.plaza_merry_snow2);
                    break;
                case 2:
                    smallFlakeImages.get(i).setBackgroundResource(R.drawable.plaza_merry_snow3);
                    break;
                case 3:
                    smallFlakeImages.get(i).setBackgroundResource(R.drawable.plaza_merry_snow4);
                    break;
            }
        }
    }


    /**
     * Even indexes get the full-size explosion image and odd indexes get the mini image.
     */
    private static void setExplosionBackgrounds(ArrayList<ImageView> yellow) {
        for (int i = 0; i < yellow.size(); i++) {
            int j = i % 2;
            switch (j) {
                case 0:
                    yellow.get(i).setBackgroundResource(R.drawable.new_year_baozha);
                    break;
                case 1:
                    yellow.get(i).setBackgroundResource(R.drawable.new_year_baozha_mini);
                    break;
            }
        }
    }


    /**
     * Even indexes get the yellow image and odd indexes get the red one. This is the reverse of
     * setGoldZoneBackgrounds.
     */
    private static void setNewYearBackgrounds(ArrayList<ImageView> sakuraFlakeImages) {
        for (int i = 0; i < sakuraFlakeImages.size(); i++) {
            int j = i % 2;
            switch (j) {
                case 0:
                    sakuraFlakeImages.get(i).setBackgroundResource(R.drawable.new_year_huangse);
                    break;
                case 1:
                    sakuraFlakeImages.get(i).setBackgroundResource(R.drawable.new_year_hongse);
                    break;
            }
        }
    }

    /**
     * Even indexes get the red image and odd indexes get the yellow one.
     */
    private static void setGoldZoneBackgrounds(ArrayList<ImageView> explodeImages) {
        for (int i = 0; i < explodeImages.size(); i++) {
            int j = i % 2;
            switch (j) {
                case 0:
                    explodeImages.get(i).setBackgroundResource(R.drawable.gold_zone_hongse);
                    break;
                case 1:
                    explodeImages.get(i).setBackgroundResource(R.drawable.gold_zone_huangse);
                    break;
            }
        }
    }

    /**
     * This uses a cycle of five. Index 6 gives 6 % 5 = 1, which is dot_02_new_people.
     */
    private static void setNewPeopleBackgrounds(ArrayList<ImageView> newPeopleFlakeImages) {
        for (int i = 0; i < newPeopleFlakeImages.size(); i++) {
            int j = i % 5;
            switch (j) {
                case 0:
                    newPeopleFlakeImages.get(i).setBackgroundResource(R.drawable.dot_01_new_people);
                    break;
                case 1:
                    newPeopleFlakeImages.get(i).setBackgroundResource(R.drawable.dot_02_new_people);
                    break;
                case 2:
                    newPeopleFlakeImages.get(i).setBackgroundResource(R.drawable.dot_03_new_people);
                    break;
                case 3:
                    newPeopleFlakeImages.get(i).setBackgroundResource(R.drawable.dot_04_new_people);
                    break;
                case 4:
                    newPeopleFlakeImages.get(i).setBackgroundResource(R.drawable.dot_05_new_people);
                    break;
            }
        }
    }

    /**
     * This uses a cycle of seven. Index 9 gives 9 % 7 = 2, which is heart_03_meili_king.
     */
    private static void setMeiliKingBackgrounds(ArrayList<ImageView> meiliKingFlakeImages) {
        for (int i = 0; i < meiliKingFlakeImages.size(); i++) {
            int j = i % 7;
            switch (j) {
                case 0:
                    meiliKingFlakeImages.get(i).setBackgroundResource(R.drawable.heart_01_meili_king);
                    break;
                case 1:
                    meiliKingFlakeImages.get(i).setBackgroundResource(R.drawable.heart_02_meili_king);
                    break;
                case 2:
                    meiliKingFlakeImages.get(i).setBackgroundResource(R.drawable.heart_03_meili_king);
                    break;
                case 3:
                    meiliKingFlakeImages.get(i).setBackgroundResource(R.drawable.heart_04_meili_king);
                    break;
                case 4:
                    meiliKingFlakeImages.get(i).setBackgroundResource(R.drawable.heart_05_meili_king);
                    break;
                case 5:
                    meiliKingFlakeImages.get(i).setBackgroundResource(R.drawable.heart_06_meili_king);
                    break;
                case 6:
                    meiliKingFlakeImages.get(i).setBackgroundResource(R.drawable.heart_07_meili_king);
                    break;
            }
        }
    }

    /**
     * The cycle runs in descending order. Index 0 gets gold_05_fuhao, index 4 gets gold_01_fuhao,
     * and index 5 starts again at gold_05_fuhao.
     */
    private static void setFuhaoBackgrounds(ArrayList<ImageView> fuhaoFlakeImages) {
        for (int i = 0; i < fuhaoFlakeImages.size(); i++) {
            int j = i % 5;
            switch (j) {
                case 0:
                    fuhaoFlakeImages.get(i).setBackgroundResource(R.drawable.gold_05_fuhao);
                    break;
                case 1:
                    fuhaoFlakeImages.get(i).setBackgroundResource(R.drawable.gold_04_fuhao);
                    break;
                case 2:
                    fuhaoFlakeImages.get(i).setBackgroundResource(R.drawable.gold_03_fuhao);
                    break;
                case 3:
                    fuhaoFlakeImages.get(i).setBackgroundResource(R.drawable.gold_02_fuhao);
                    break;
                case 4:
                    fuhaoFlakeImages.get(i).setBackgroundResource(R.drawable.gold_01_fuhao);
                    break;
            }
        }
    }

    /**
     * This uses a cycle of seven. Index 13 gives 13 % 7 = 6, which is petal_goddess_07.
     */
    private static void setPetalBackgrounds(ArrayList<ImageView> petalImages) {
        for (int i = 0; i < petalImages.size(); i++) {
            int j = i % 7;
            switch (j) {
                case 0:
                    petalImages.get(i).setBackgroundResource(R.drawable.petal_goddess_01);
                    break;
                case 1:
                    petalImages.get(i).setBackgroundResource(R.drawable.petal_goddess_02);
                    break;
                case 2:
                    petalImages.get(i).setBackgroundResource(R.drawable.petal_goddess_03);
                    break;
                case 3:
                    petalImages.get(i).setBackgroundResource(R.drawable.petal_goddess_04);
                    break;
                case 4:
                    petalImages.get(i).setBackgroundResource(R.drawable.petal_goddess_05);
                    break;
                case 5:
                    petalImages.get(i).setBackgroundResource(R.drawable.petal_goddess_06);
                    break;
                case 6:
                    petalImages.get(i).setBackgroundResource(R.drawable.petal_goddess_07);
                    break;
            }
        }
    }

    /**
     * This uses a cycle of six. Index 8 gives 8 % 6 = 2, which is hydrangea_icon_zhi_03.
     */
    private static void setHydrangeaBackgrounds(ArrayList<ImageView> hydrangeaFlakeImages) {
        for (int i = 0; i < hydrangeaFlakeImages.size(); i++) {
            int j = i % 6;
            switch (j) {
                case 0:
                    hydrangeaFlakeImages.get(i).setBackgroundResource(R.drawable.hydrangea_icon_zhi_01);
                    break;
                case 1:
                    hydrangeaFlakeImages.get(i).setBackgroundResource(R.drawable.hydrangea_icon_zhi_02);
                    break;
                case 2:
                    hydrangeaFlakeImages.get(i).setBackgroundResource(R.drawable.hydrangea_icon_zhi_03);
                    break;
                case 3:
                    hydrangeaFlakeImages.get(i).setBackgroundResource(R.drawable.hydrangea_icon_zhi_04);
                    break;
                case 4:
                    hydrangeaFlakeImages.get(i).setBackgroundResource(R.drawable.hydrangea_icon_zhi_05);
                    break;
                case 5:
                    hydrangeaFlakeImages.get(i).setBackgroundResource(R.drawable.hydrangea_icon_zhi_06);
                    break;
            }
        }
    }

    /**
     * resId is a resource id. Each view loads its own drawable from that id, so the views do not share
     * one drawable instance.
     */
    private static void setAllBackgrounds(ArrayList<ImageView> explodeImages, int resId) {
        for (ImageView imageView : explodeImages) {
            imageView.setBackgroundResource(resId);
        }
    }

    /**
     * This uses a cycle of three. Index 4 gives 4 % 3 = 1, which is effect_firefly_2.
     */
    private static void setFireflyBackgrounds(ArrayList<ImageView> fireFlyFlakeImages) {
        for (int i = 0; i < fireFlyFlakeImages.size(); i++) {
            int j = i % 3;
            switch (j) {
                case 0:
                    fireFlyFlakeImages.get(i).setBackgroundResource(R.drawable.effect_firefly);
                    break;
                case 1:
                    fireFlyFlakeImages.get(i).setBackgroundResource(R.drawable.effect_firefly_2);
                    break;
                case 2:
                    fireFlyFlakeImages.get(i).setBackgroundResource(R.drawable.effect_firefly_3);
                    break;
            }
        }
    }


    /**
     * Even indexes get fire and odd indexes get ghost_01.
     */
    private static void setGhostBackgrounds(ArrayList<ImageView> ghostImages) {
        for (int i = 0; i < ghostImages.size(); i++) {
            int j = i % 2;
            switch (j) {
                case 0:
                    ghostImages.get(i).setBackgroundResource(R.drawable.fire);
                    break;
                default:
                    ghostImages.get(i).setBackgroundResource(R.drawable.ghost_01);
                    break;
            }
        }
    }


    /**
     * i % 2 is only ever 0 or 1, so the images alternate between meteor_01 and meteor_02.
     */
    private static void setMeteorBackgrounds(ArrayList<ImageView> meteorImages) {
        for (int i = 0; i < meteorImages.size(); i++) {
            int j = i % 2;
            switch (j) {
                case 0:
                    meteorImages.get(i).setBackgroundResource(R.drawable.meteor_01);
                    break;
                case 1:
                    meteorImages.get(i).setBackgroundResource(R.drawable.meteor_02);
                    break;
                case 2:
                    meteorImages.get(i).setBackgroundResource(R.drawable.meteor_03);
                    break;
                default:
                    meteorImages.get(i).setBackgroundResource(R.drawable.meteor_04);
                    break;
            }
        }
    }


    /**
     * i % 4 keeps the index in the range 0 to 3, so the images cycle through huaban_01 to
     * huaban_04.
     */
    private static void setHuabanBackgrounds(ArrayList<ImageView> sakuraFlakeImages) {
        for (int i = 0; i < sakuraFlakeImages.size(); i++) {
            int j = i % 4;
            switch (j) {
                case 0:
                    sakuraFlakeImages.get(i).setBackgroundResource(R.drawable.huaban_01);
                    break;
                case 1:
                    sakuraFlakeImages.get(i).setBackgroundResource(R.drawable.huaban_02);
                    break;
                case 2:
                    sakuraFlakeImages.get(i).setBackgroundResource(R.drawable.huaban_03);
                    break;
                case 3:
                    sakuraFlakeImages.get(i).setBackgroundResource(R.drawable.huaban_04);
                    break;
                case 4:
                    sakuraFlakeImages.get(i).setBackgroundResource(R.drawable.huaban_05);
                    break;
            }
        }
    }


    /**
     * This uses a cycle of eleven. Index 12 gives 12 % 11 = 1, which is spot_02.
     */
    private static void setSpotBackgrounds(ArrayList<ImageView> specialSpotFlakeImages) {
        for (int i = 0; i < specialSpotFlakeImages.size(); i++) {
            int j = i % 11;
            switch (j) {
                case 0:
                    specialSpotFlakeImages.get(i).setBackgroundResource(R.drawable.spot_01);
                    break;
                case 1:
                    specialSpotFlakeImages.get(i).setBackgroundResource(R.drawable.spot_02);
                    break;
                case 2:
                    specialSpotFlakeImages.get(i).setBackgroundResource(R.drawable.spot_03);
                    break;
                case 3:
                    specialSpotFlakeImages.get(i).setBackgroundResource(R.drawable.spot_04);
                    break;
                case 4:
                    specialSpotFlakeImages.get(i).setBackgroundResource(R.drawable.spot_05);
                    break;
                case 5:
                    specialSpotFlakeImages.get(i).setBackgroundResource(R.drawable.spot_06);
                    break;
                case 6:
                    specialSpotFlakeImages.get(i).setBackgroundResource(R.drawable.spot_07);
                    break;
                case 7:
                    specialSpotFlakeImages.get(i).setBackgroundResource(R.drawable.spot_08);
                    break;
                case 8:
                    specialSpotFlakeImages.get(i).setBackgroundResource(R.drawable.spot_09);
                    break;
                case 9:
                    specialSpotFlakeImages.get(i).setBackgroundResource(R.drawable.spot_10);
                    break;
                case 10:
                    specialSpotFlakeImages.get(i).setBackgroundResource(R.drawable.spot_11);
                    break;
            }
        }
    }

    /**
     * i % 3 keeps the index in the range 0 to 2, so the images cycle through the first three cloud
     * drawables.
     */
    private static void setCloudBackgrounds(ArrayList<ImageView> cloudImages) {
        for (int i = 0; i < cloudImages.size(); i++) {
            int j = i % 3;
            switch (j) {
                case 0:
                    cloudImages.get(i).setBackgroundResource(R.drawable.plaza_animation_zhizunmingren_cloud_01);
                    break;
                case 1:
                    cloudImages.get(i).setBackgroundResource(R.drawable.plaza_animation_zhizunmingren_cloud_02);
                    break;
                case 2:
                    cloudImages.get(i).setBackgroundResource(R.drawable.plaza_animation_zhizunmingren_cloud_03);
                    break;
                case 3:
                    cloudImages.get(i).setBackgroundResource(R.drawable.plaza_animation_zhizunmingren_cloud_04);
                    break;
            }
        }

    }

    /**
     * Every view receives the same Drawable instance, unlike setAllBackgrounds. A Drawable keeps a
     * single callback, so its invalidations reach only the view it was last set on.
     */
    private static void setAllBackgroundDrawables(ArrayList<ImageView> specialSpotFlakeImages, Drawable drawable) {
        for (ImageView imageView : specialSpotFlakeImages) {
            imageView.setBackgroundDrawable(drawable);
        }
    }

    // Stores the images and settings for the flake runnable, then starts it shortly after.
    private static void scheduleFlakes(ArrayList<ImageView> explodeImages, int delay, boolean random) {
        // The qualifier is needed because the parameter has the same name as the static field.
        // Without it, the assignment would write the parameter back to itself.
        AnimationUtils.explodeImages = explodeImages;
        counter2 = delay;
        finished = random;
        // If scheduleFlakes is called again within this 50 ms window, the fields already hold the
        // newer arguments when fadeRunnable runs. Because the same runnable is posted twice, it
        // can also run twice.
        flakeHandler.postDelayed(fadeRunnable, 50);
    }

	/**
	 * Shows the lightning overlay and, when enabled, plays its sound.
	 */
	private static void showLightning(Context context) {
		View lightinglayout = App.layoutinflater.inflate(
				R.layout.lighting_effect_layout, null);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT,
				LinearLayout.LayoutParams.FILL_PARENT);
		((Activity) context).addContentView(lightinglayout, params);
		// The sound and both delayed runnables only run when AutoSwitchPreference is enabled; the
		// overlay is shown either way.
		if (AutoSwitchPreference.isEnabled()) {
			playLoopingSound(context, R.raw.lighting);
			playBgmIfIdle();
			uiHandler.postDelayed(batFlashRunnable, randomDelay());
			uiHandler.postDelayed(hideRunner2_p14, randomDelay());
		}

		// The overlay is kept in currentView whether or not sound was enabled.
		currentView = lightinglayout;
	}

	/**
	 * Nothing is drawn here; this only starts the bat sound and schedules batFlashRunnable, and
	 * does neither when the preference is off.
	 */
	private static void showBat(Context ctx) {
		if (AutoSwitchPreference.isEnabled()) {
			playLoopingSound(ctx, R.raw.bat);
			playBgmIfIdle();
			uiHandler.postDelayed(batFlashRunnable, randomDelay());
		}
	}
	static int stepCount = 1;

	/** Random delay of 3 or 4 seconds, in milliseconds. **/
	static int randomDelay() {
		int r = random.nextInt(2) + 3;
		return r * 1000;
	}

	private static Runnable hideRunner2_p14 = new HideViewsRunnable();

	private static Runnable hideRunnable_p14 = new BackgroundFrameRunnable();
	private static Runnable resetRunnable_p14 = new BirdRunnable();

	static Runnable stepRunnable = new StepRunnable();

	/**
	 * This only builds a looping player and stores it, replacing any earlier one; playback starts
	 * in playBgmIfIdle.
	 */
	private static void playLoopingSound(Context context, int soundResId) {
		musicPlayer = new ALMusicPlayer(context, soundResId,
				new MusicListenerAdapter());
		musicPlayer.setLooping(true);
	}

	/**
	 * Plays nothing while PlazaFragment reports it is playing, or after stopSound has cleared the
	 * player.
	 */
	private static void playBgmIfIdle() {
		if (!PlazaFragment.isPlaying()) {
			if (musicPlayer != null) {
				musicPlayer.play(true);
			}
		}
	}

	public static void stopSound() {
		if (musicPlayer != null) {
			musicPlayer.stop();
		}
		// Cleared after stopping so a later playBgmIfIdle does nothing and a second stopSound is
		// harmless.
		musicPlayer = null;
	}

	public static void showVillaAnimation(Context ctx, View frameBackground,
			View frameGift) {
		// Any missing view, failed cast or resource error is printed and the remaining steps are
		// skipped. Visibility and layout changes already made stay in place.
		try {
			RelativeLayout animationLayout = (RelativeLayout) frameBackground
					.findViewById(R.id.rl_main_animation);
			RelativeLayout relativeLayout = (RelativeLayout) frameBackground
					.findViewById(R.id.sender_icon_and_bg_layout);

			ImageView imageViewCloud = (ImageView) frameBackground
					.findViewById(R.id.villa_cloud);
			ImageView imageViewBird = (ImageView) frameBackground
					.findViewById(R.id.villa_bird);

			// New params carry no RelativeLayout rules, so any rules set on the sender layout are
			// dropped. The 70 left margin is in pixels, not dp.
			RelativeLayout.LayoutParams senderLayoutParams = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.WRAP_CONTENT,
					RelativeLayout.LayoutParams.WRAP_CONTENT);
			senderLayoutParams.setMargins(70, 0, 0, 0);
			relativeLayout.setLayoutParams(senderLayoutParams);

			ImageView imageViewLeftTree = (ImageView) frameBackground
					.findViewById(R.id.villa_left_tree);
			ImageView imageViewRightTree = (ImageView) frameBackground
					.findViewById(R.id.villa_right_tree);

			imageViewCloud.setVisibility(View.VISIBLE);
			imageViewBird.setVisibility(View.VISIBLE);
			imageViewLeftTree.setVisibility(View.VISIBLE);
			imageViewRightTree.setVisibility(View.VISIBLE);

			// The cast below relies on villa_bird_animation being a frame animation list.
			imageViewBird.setBackgroundResource(R.anim.villa_bird_animation);

			// Get the background, which has been compiled to an
			// AnimationDrawable object.
			AnimationDrawable villaBirdAnim = (AnimationDrawable) imageViewBird
					.getBackground();
			villaBirdAnim.start();
			// Offsets are fractions of the bird's own width: it travels from 0.2 widths left of
			// its place to one width right over 3.7 s. For a 100 px bird that is -20 px to +100
			// px.
			Animation birdVillaAnim = new TranslateAnimation(
					Animation.RELATIVE_TO_SELF, -0.2f,
					Animation.RELATIVE_TO_SELF, 1.0f,
					Animation.RELATIVE_TO_SELF, 0.0f,
					Animation.RELATIVE_TO_SELF, 0.0f);
			birdVillaAnim.setDuration(3700);
			Animation villaTreeAnim = android.view.animation.AnimationUtils
					.loadAnimation(ctx, R.anim.villa_tree_animation);
			Animation villaLeftTreeAnim = android.view.animation.AnimationUtils
					.loadAnimation(ctx, R.anim.villa_left_tree_animation);
			Animation villaAnimation = android.view.animation.AnimationUtils
					.loadAnimation(ctx, R.anim.sea_scape_villa__animation);
			// Completion is tied to the layout-wide villa animation, not to the bird or tree
			// animations.
			villaAnimation.setAnimationListener(new VillaEndListener(
					frameBackground, frameGift, ctx));

			imageViewBird.startAnimation(birdVillaAnim);
			imageViewLeftTree.startAnimation(villaLeftTreeAnim);
			imageViewRightTree.startAnimation(villaTreeAnim);

			animationLayout.startAnimation(villaAnimation);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static void showHelicopterAnimation(Context ctx, View frameBackground,
			View view) {

		// Only frameBackground is checked; view must be non-null and must hold the helicopter
		// views.
		if (frameBackground == null)
			return;

		RelativeLayout animationLayout = (RelativeLayout) frameBackground
				.findViewById(R.id.rl_main_animation);

		final ImageView imageViewBackground = (ImageView) frameBackground
				.findViewById(R.id.helicopter_animation_bg);
		imageViewBackground.setVisibility(View.VISIBLE);
		imageViewBackground.setBackgroundResource(R.drawable.helicopter_bg);

		// This replaces view's background with the frame animation that the cast below expects.
		view.setBackgroundResource(R.anim.helicopter_animation);

		// Get the background, which has been compiled to an AnimationDrawable
		// object.
		AnimationDrawable frameAnimation = (AnimationDrawable) view
				.getBackground();

		// Define the Animation for the translation
		Animation animation = android.view.animation.AnimationUtils
				.loadAnimation(ctx, R.anim.person_helicopter_animation);
		// The listener fires when the person_helicopter translation ends; the frame animation
		// itself keeps running until stopped.
		animation.setAnimationListener(new HelicopterEndListener(
				frameBackground, view, ctx));

		// Start the animation
		frameAnimation.start();
		animationLayout.startAnimation(animation);
	}

	public static void showUfoAnimation(Context ctx, View frameLayout) {
		if (frameLayout != null) {
			ImageView ufoLight = (ImageView) frameLayout
					.findViewById(R.id.ufo_ligth);
			RelativeLayout giftUfoLigth = (RelativeLayout) frameLayout
					.findViewById(R.id.gift_and_ufo_litgh_layout);
			RelativeLayout senderInfo = (RelativeLayout) frameLayout
					.findViewById(R.id.sender_icon_and_bg_layout);

			ufoLight.setVisibility(View.VISIBLE);
			ufoLight.setBackgroundResource(R.anim.ufo_lighting_animation);

			AnimationDrawable frameAnimation = (AnimationDrawable) ufoLight
					.getBackground();
			Animation ufoAnimation = android.view.animation.AnimationUtils
					.loadAnimation(ctx, R.anim.gift_ufo_animation);
			Animation ufoGiftAnim = android.view.animation.AnimationUtils
					.loadAnimation(ctx, R.anim.gift_ufo_buttom_animation);
			Animation ufoSendAnim = android.view.animation.AnimationUtils
					.loadAnimation(ctx, R.anim.gift_ufo_up_animation);
			// Only the whole-frame animation reports its end; the gift and sender animations have
			// no listener.
			ufoAnimation
					.setAnimationListener(new UfoEndListener(frameLayout, ctx));
			// Start the animation
			frameAnimation.start();
			frameLayout.startAnimation(ufoAnimation);
			giftUfoLigth.startAnimation(ufoGiftAnim);
			senderInfo.startAnimation(ufoSendAnim);

		}
	}

	/**
	 * ctx must be an Activity, because the flower layer is added as a content view over the whole
	 * window.
	 */
	public static void showCarAnimation(Context ctx,
			final View frameBackground, View frameBackgroundSurface) {
		ArrayList<ImageView> arrayListFlower = new ArrayList<ImageView>();
		if (frameBackground != null) {

			final View viewFlower = View.inflate(ctx,
					R.layout.car_bg_flow_layout, null);
			FrameLayout.LayoutParams layoutParamsFlower = new FrameLayout.LayoutParams(
					FrameLayout.LayoutParams.FILL_PARENT,
					FrameLayout.LayoutParams.FILL_PARENT);

			// These params replace whatever params the surface had, with no RelativeLayout rules.
			RelativeLayout.LayoutParams layoutParamsBackgorundSurface = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.WRAP_CONTENT,
					RelativeLayout.LayoutParams.WRAP_CONTENT);
			((Activity) ctx).addContentView(viewFlower, layoutParamsFlower);
			frameBackgroundSurface.setLayoutParams(layoutParamsBackgorundSurface);

			ImageView imageViewflw1 = (ImageView) viewFlower
					.findViewById(R.id.fly1);
			ImageView imageViewflw2 = (ImageView) viewFlower
					.findViewById(R.id.fly2);
			ImageView imageViewflw3 = (ImageView) viewFlower
					.findViewById(R.id.fly3);
			ImageView imageViewflw4 = (ImageView) viewFlower
					.findViewById(R.id.fly4);
			ImageView imageViewflw5 = (ImageView) viewFlower
					.findViewById(R.id.fly5);
			ImageView imageViewflw6 = (ImageView) viewFlower
					.findViewById(R.id.fly6);
			ImageView imageViewflw7 = (ImageView) viewFlower
					.findViewById(R.id.fly7);
			ImageView imageViewflw8 = (ImageView) viewFlower
					.findViewById(R.id.fly8);
			ImageView imageViewflw9 = (ImageView) viewFlower
					.findViewById(R.id.fly9);
			ImageView imageViewflw10 = (ImageView) viewFlower
					.findViewById(R.id.fly10);

			RelativeLayout giftUfoLigth = (RelativeLayout) frameBackground
					.findViewById(R.id.gift_and_ufo_litgh_layout);
			RelativeLayout senderInfo = (RelativeLayout) frameBackground
					.findViewById(R.id.sender_icon_and_bg_layout);

			arrayListFlower.add(imageViewflw1);
			arrayListFlower.add(imageViewflw2);
			arrayListFlower.add(imageViewflw3);
			arrayListFlower.add(imageViewflw4);
			arrayListFlower.add(imageViewflw5);
			arrayListFlower.add(imageViewflw6);
			arrayListFlower.add(imageViewflw7);
			arrayListFlower.add(imageViewflw8);
			arrayListFlower.add(imageViewflw9);
			arrayListFlower.add(imageViewflw10);

			Random random = new Random();

			for (ImageView imageView : arrayListFlower) {
				// Each pick is one of car_flower_01, 02 or 03 as the background for that flower
				// view.
				int nextInt = (random.nextInt() % 3) + 1;
				switch (nextInt) {
				case 1:
					imageView.setBackgroundResource(R.drawable.car_flower_01);
					break;
				case 2:
					imageView.setBackgroundResource(R.drawable.car_flower_02);
					break;
				case 3:
					imageView.setBackgroundResource(R.drawable.car_flower_03);
					break;

				}

			}

			// The flower layer jitters up to 0.2 of its width right and 0.1 of its height up. Each
			// 200 ms pass reverses and repeats indefinitely (-1 is Animation.INFINITE) until the
			// layer's animation is cleared.
			TranslateAnimation flowerAnimation = new TranslateAnimation(
					Animation.RELATIVE_TO_SELF, 0.0f,
					Animation.RELATIVE_TO_SELF, 0.2f,
					Animation.RELATIVE_TO_SELF, 0.0f,
					Animation.RELATIVE_TO_SELF, -0.1f);
			flowerAnimation.setDuration(200);
			flowerAnimation.setRepeatCount(Animation.INFINITE);
			flowerAnimation.setRepeatMode(Animation.REVERSE);

			frameBackgroundSurface
					.setBackgroundResource(R.anim.car_end_gas_animation);

			AnimationDrawable frameAnimation = (AnimationDrawable) frameBackgroundSurface
					.getBackground();
			Animation gasCarAnim = android.view.animation.AnimationUtils
					.loadAnimation(ctx, R.anim.gift_bugatti_veyron_animation);

			// The listener receives the flower layer and the surface as well as the frame.
			gasCarAnim.setAnimationListener(new CarEndListener(frameBackground,
					viewFlower, frameBackgroundSurface, ctx));

			// Start the animation
			frameAnimation.start();
			viewFlower.startAnimation(flowerAnimation);
			frameBackground.startAnimation(gasCarAnim);

			// Clearing only drops this list's references; the flower views stay in the added
			// layer.
			arrayListFlower.clear();

		}
	}

	public static void showCloudAnimation(Context ctx, View frameLayout) {
		if (frameLayout != null) {
			RelativeLayout animLayout = (RelativeLayout) frameLayout
					.findViewById(R.id.rl_main_animation);
			ImageView leftCloud = (ImageView) frameLayout
					.findViewById(R.id.cloud_left);

			ImageView rightCloud = (ImageView) frameLayout
					.findViewById(R.id.cloud_right);
			ImageView bottomCloud = (ImageView) frameLayout
					.findViewById(R.id.cloud_buttom);

			leftCloud.setVisibility(View.VISIBLE);
			rightCloud.setVisibility(View.VISIBLE);
			bottomCloud.setVisibility(View.VISIBLE);

			Animation leftCloudAnimation = android.view.animation.AnimationUtils
					.loadAnimation(ctx, R.anim.cloud_left_animation);
			Animation rightCloudAnimation = android.view.animation.AnimationUtils
					.loadAnimation(ctx, R.anim.cloud_right_animation);

			Animation personAirAnimation = android.view.animation.AnimationUtils
					.loadAnimation(ctx, R.anim.person_air_animation);
			// The end of the person animation drives completion; the two cloud animations have no
			// listener.
			personAirAnimation.setAnimationListener(new CloudEndListener(
					frameLayout, ctx));
			// Start the animation
			leftCloud.startAnimation(leftCloudAnimation);

			rightCloud.startAnimation(rightCloudAnimation);
			animLayout.startAnimation(personAirAnimation);

		}
	}

	public static AnimationSet createSlideInSet(boolean isLeftEnter) {
		// With a shared interpolator (true), the LinearInterpolator set below applies to every
		// child animation.
		AnimationSet animationSet = new AnimationSet(true);
		TranslateAnimation translateAnimation;
		if (isLeftEnter) {
			// Starts 0.3 of the item's size up and to the left (or to the right when not entering
			// from the left), then moves to its place from 100 ms to 1600 ms.
			translateAnimation = new TranslateAnimation(
					Animation.RELATIVE_TO_SELF, -0.3f,
					Animation.RELATIVE_TO_SELF, 0.0f,
					Animation.RELATIVE_TO_SELF, -0.3f,
					Animation.RELATIVE_TO_SELF, 0.0f);
		} else {
			translateAnimation = new TranslateAnimation(
					Animation.RELATIVE_TO_SELF, 0.3f,
					Animation.RELATIVE_TO_SELF, 0.0f,
					Animation.RELATIVE_TO_SELF, -0.3f,
					Animation.RELATIVE_TO_SELF, 0.0f);
		}
		translateAnimation.setDuration(1500L);
		translateAnimation.setStartOffset(100L);
		animationSet.addAnimation(translateAnimation);
		animationSet.setInterpolator(new LinearInterpolator());
		// Without fill-after the item snaps back to its layout position when the set ends.
		animationSet.setFillAfter(false);
		return animationSet;
	}

	/**
	 * Slide in the item to the top from outside of the top bound.
	 */

	public static AnimationSet createDropInSet() {
		AnimationSet animationSet = new AnimationSet(true);
		// Starts one full height above its place and drops in from 1000 ms to 1100 ms.
		TranslateAnimation translateAnimation = new TranslateAnimation(
				Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF,
				0.0f, Animation.RELATIVE_TO_SELF, -1.0f,
				Animation.RELATIVE_TO_SELF, 0.0f);
		translateAnimation.setStartOffset(1000L);
		translateAnimation.setDuration(100L);
		animationSet.addAnimation(translateAnimation);
		animationSet.setInterpolator(new LinearInterpolator());
		animationSet.setFillAfter(false);
		return animationSet;
	}

	/**
	 * Scale the item in from its center.
	 **/
	public static AnimationSet createImmediateScaleInSet() {
		AnimationSet animationSet = new AnimationSet(true);
		ScaleAnimation reverseScaleAnimation = new ScaleAnimation(0.0f, 1.0f,
				0.0f, 1.0f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f,
				ScaleAnimation.RELATIVE_TO_SELF, 0.5f);

		reverseScaleAnimation.setDuration(1000L);
		animationSet.addAnimation(reverseScaleAnimation);
		animationSet.setInterpolator(new LinearInterpolator());

		return animationSet;
	}

	/**
	 * Settle the item.
	 * 
	 */
	public static AnimationSet createSettleSet() {
		// slight settle the item. after it rotates.
		AnimationSet animationSet = new AnimationSet(true);
		TranslateAnimation translateAnimation = new TranslateAnimation(
				Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF,
				0.0f, Animation.RELATIVE_TO_SELF, -0.1f,
				Animation.RELATIVE_TO_SELF, 0.0f);
		// Runs from 1100 ms to 1200 ms, ending just as createRotateSet's rotation begins at 1200
		// ms.
		translateAnimation.setStartOffset(1100L);
		translateAnimation.setDuration(100L);
		animationSet.addAnimation(translateAnimation);
		animationSet.setInterpolator(new LinearInterpolator());
		return animationSet;
	}

	/**
	 * Keep rotating the item endlessly.
	 * 
	 */
	public static AnimationSet createRotateSet(View view) {
		AnimationSet animationSet = new AnimationSet(true);
		RotateAnimation rotateAnimation = new RotateAnimation(0.0f, 360.0f,
				Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
				0.5f);
		// One turn every 10 s around the centre, repeated indefinitely.
		rotateAnimation.setStartOffset(1200L);
		rotateAnimation.setDuration(10000L);
		rotateAnimation.setRepeatCount(Animation.INFINITE);
		rotateAnimation.setRepeatMode(Animation.RESTART);
		// This side effect makes the view visible as soon as the set is built, before it is
		// started.
		view.setVisibility(View.VISIBLE);
		animationSet.addAnimation(rotateAnimation);
		return animationSet;
	}

	/**
	 * Slide the item up slightly while fading it in.
	 * 
	 */
	public static AnimationSet createFadeSlideSet() {
		AnimationSet animationSet = new AnimationSet(true);
		TranslateAnimation translateAnimation = new TranslateAnimation(
				Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF,
				0.0f, Animation.RELATIVE_TO_SELF, 0.1f,
				Animation.RELATIVE_TO_SELF, 0.0f);
		// Both parts run from 1100 ms to 2100 ms.
		translateAnimation.setStartOffset(1100L);
		translateAnimation.setDuration(1000L);
		animationSet.addAnimation(translateAnimation);
		AlphaAnimation alphaAnimation = new AlphaAnimation(0.0f, 1.0f);
		alphaAnimation.setStartOffset(1100L);
		alphaAnimation.setDuration(1000L);
		animationSet.addAnimation(alphaAnimation);
		animationSet.setInterpolator(new LinearInterpolator());
		return animationSet;
	}

	// same slide as above, with the fade-in starting later.
	public static AnimationSet createFadeSlideDelaySet() {
		AnimationSet animationSet = new AnimationSet(true);
		TranslateAnimation translateAnimation = new TranslateAnimation(
				Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF,
				0.0f, Animation.RELATIVE_TO_SELF, 0.1f,
				Animation.RELATIVE_TO_SELF, 0.0f);
		// The slide runs from 1200 ms to 2200 ms and the fade from 2000 ms to 3000 ms, so the item
		// is still fading in after it has stopped moving.
		translateAnimation.setStartOffset(1200L);
		translateAnimation.setDuration(1000L);
		animationSet.addAnimation(translateAnimation);
		AlphaAnimation alphaAnimation = new AlphaAnimation(0.0f, 1.0f);
		alphaAnimation.setStartOffset(2000L);
		alphaAnimation.setDuration(1000L);
		animationSet.addAnimation(alphaAnimation);
		animationSet.setInterpolator(new LinearInterpolator());
		return animationSet;
	}

	/**
	 * Scale the item in horizontally.
	 * 
	 */
	public static AnimationSet createScaleSet() {
		AnimationSet animationSet = new AnimationSet(true);
		// Only the width scales from 0 to full; the height stays 1.0. Runs from 2100 ms to 3100
		// ms.
		ScaleAnimation scaleAnimation = new ScaleAnimation(0.0f, 1.0f, 1.0f,
				1.0f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f,
				ScaleAnimation.RELATIVE_TO_SELF, 0.5f);
		scaleAnimation.setStartOffset(2100L);
		scaleAnimation.setDuration(1000L);
		animationSet.addAnimation(scaleAnimation);
		animationSet.setInterpolator(new LinearInterpolator());
		return animationSet;
	}

	/**
	 * Slide the item up into place from below.
	 */
	public static AnimationSet createDropSet() {
		AnimationSet animationSet = new AnimationSet(true);
		// Starts 0.8 of its height below its place; moves from 300 ms to 800 ms.
		TranslateAnimation translateAnimation = new TranslateAnimation(
				Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF,
				0.0f, Animation.RELATIVE_TO_SELF, 0.8f,
				Animation.RELATIVE_TO_SELF, 0.0f);
		translateAnimation.setStartOffset(300L);
		translateAnimation.setDuration(500L);
		animationSet.addAnimation(translateAnimation);
		animationSet.setInterpolator(new LinearInterpolator());
		return animationSet;
	}

	/**
	 * slide up the text
	 */
	public static AnimationSet createSlideUpSet() {
		AnimationSet animationSet = new AnimationSet(true);
		// Starts one full height below its place; moves from 800 ms to 1300 ms.
		TranslateAnimation translateAnimation = new TranslateAnimation(
				Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF,
				0.0f, Animation.RELATIVE_TO_SELF, 1.0f,
				Animation.RELATIVE_TO_SELF, 0.0f);
		translateAnimation.setStartOffset(800L);
		translateAnimation.setDuration(500L);
		animationSet.addAnimation(translateAnimation);
		animationSet.setInterpolator(new LinearInterpolator());
		return animationSet;
	}

	/**
	 * Fade in the item while sliding it up slightly.
	 * 
	 */
	public static AnimationSet createFadeSlideUpSet() {
		AnimationSet animationSet = new AnimationSet(true);
		// Fade and 0.2-height rise both run from 400 ms to 600 ms.
		AlphaAnimation alphaAnimation = new AlphaAnimation(0.0f, 1.0f);
		alphaAnimation.setStartOffset(400L);
		alphaAnimation.setDuration(200L);
		animationSet.addAnimation(alphaAnimation);

		TranslateAnimation translateAnimation = new TranslateAnimation(
				Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF,
				0.0f, Animation.RELATIVE_TO_SELF, 0.2f,
				Animation.RELATIVE_TO_SELF, 0.0f);
		translateAnimation.setStartOffset(400L);
		translateAnimation.setDuration(200L);
		animationSet.addAnimation(translateAnimation);
		animationSet.setInterpolator(new LinearInterpolator());
		return animationSet;
	}

	/**
	 * Shrink the item from 1.5x while fading it in.
	 * 
	 */
	public static AnimationSet createScalePulseSet() {
		AnimationSet animationSet = new AnimationSet(true);
		ScaleAnimation scaleAnimation = new ScaleAnimation(1.5f, 1.0f, 1.5f,
				1.0f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f,
				ScaleAnimation.RELATIVE_TO_SELF, 0.5f);
		// The fade runs from 300 ms to 400 ms at 1.5x, then the shrink to normal size runs from
		// 400 ms to 500 ms.
		scaleAnimation.setStartOffset(400L);
		scaleAnimation.setDuration(100L);
		animationSet.addAnimation(scaleAnimation);
		AlphaAnimation alphaAnimation = new AlphaAnimation(0.0f, 1.0f);
		alphaAnimation.setStartOffset(300L);
		alphaAnimation.setDuration(100L);
		animationSet.addAnimation(alphaAnimation);
		animationSet.setInterpolator(new LinearInterpolator());
		return animationSet;
	}

	/**
	 * Fade the item in.
	 * 
	 * @param isFading
	 *            : selects the later start offset.
	 */
	public static AnimationSet createFadeSet(boolean isFading) {
		AnimationSet animationSet = new AnimationSet(true);
		AlphaAnimation alphaAnimation = new AlphaAnimation(0.0f, 1.0f);
		// Either way the fade lasts 100 ms: from 800 ms to 900 ms when true, from 300 ms to 400 ms
		// otherwise.
		if (isFading) {
			alphaAnimation.setStartOffset(800L);
			alphaAnimation.setDuration(100L);
		} else {
			alphaAnimation.setStartOffset(300L);
			alphaAnimation.setDuration(100L);
		}
		animationSet.addAnimation(alphaAnimation);
		animationSet.setInterpolator(new LinearInterpolator());
		return animationSet;
	}

	public static AnimationSet createFadeInOutSet(boolean isFadeOut) {
		AnimationSet animationSet = new AnimationSet(true);
		AlphaAnimation alphaAnimation;
		// Both directions wait 100 ms, then take 500 ms.
		if (isFadeOut) {
			alphaAnimation = new AlphaAnimation(1.0f, 0.0f);
			alphaAnimation.setStartOffset(100L);
		} else {
			alphaAnimation = new AlphaAnimation(0.0f, 1.0f);
			alphaAnimation.setStartOffset(100L);
		}
		alphaAnimation.setDuration(500L);
		animationSet.addAnimation(alphaAnimation);
		animationSet.setInterpolator(new LinearInterpolator());
		return animationSet;
	}

	public static AnimationSet createFallSet() {
		AnimationSet animationSet = new AnimationSet(true);
		Random durationRandom = new Random();
		// The multiplier is 12 to 19, so the fall takes 3600 ms to 5700 ms. It starts 0.2 of the
		// item's height above its place and ends one height below.
		long duration = (long) (durationRandom.nextInt(8) + 12) * 300L;
		TranslateAnimation translateAnimation = new TranslateAnimation(
				Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF,
				0.0f, Animation.RELATIVE_TO_SELF, -0.2f,
				Animation.RELATIVE_TO_SELF, 1.0f);
		translateAnimation.setDuration(duration);
		animationSet.addAnimation(translateAnimation);
		animationSet.setInterpolator(new LinearInterpolator());
		return animationSet;
	}

	public static AnimationSet createStaggeredSet(int index) {
		AnimationSet animationSet = new AnimationSet(true);

		// The pivot is the top-left corner, so the item shrinks toward it.
		ScaleAnimation scaleAnimation = new ScaleAnimation(1.5f, 1.0f, 1.5f,
				1.0f, ScaleAnimation.RELATIVE_TO_SELF, 0.0f,
				ScaleAnimation.RELATIVE_TO_SELF, 0.0f);
		AlphaAnimation alphaAnimation = new AlphaAnimation(0.0f, 1.0f);
		// Indexes 1 to 4 are staggered by 50 ms, with the fade leading the scale by 20 ms. For
		// index 3 the fade runs from 180 ms to 230 ms and the scale from 200 ms to 250 ms. Any
		// other index starts both at 0.
		switch (index) {
		case 1:
			scaleAnimation.setStartOffset(100L);
			alphaAnimation.setStartOffset(80L);
			break;
		case 2:
			scaleAnimation.setStartOffset(150L);
			alphaAnimation.setStartOffset(130L);
			break;
		case 3:
			scaleAnimation.setStartOffset(200L);
			alphaAnimation.setStartOffset(180L);
			break;
		case 4:
			scaleAnimation.setStartOffset(250L);
			alphaAnimation.setStartOffset(230L);
			break;
		default:
			break;
		}
		scaleAnimation.setDuration(50L);
		alphaAnimation.setDuration(50L);
		animationSet.addAnimation(alphaAnimation);
		animationSet.addAnimation(scaleAnimation);
		animationSet.setInterpolator(new LinearInterpolator());
		return animationSet;
	}

	public static AnimationSet createFadeOutSet(boolean isFadeOut) {
		AlphaAnimation alphaAnimation;
		AnimationSet animationSet = new AnimationSet(true);
		// There is no fill-after, so a faded-out view shows again at full opacity when the second
		// ends unless the caller hides it.
		if (isFadeOut) {
			alphaAnimation = new AlphaAnimation(1.0f, 0.0f);
		} else {
			alphaAnimation = new AlphaAnimation(0.0f, 1.0f);
		}
		alphaAnimation.setDuration(1000L);
		animationSet.addAnimation(alphaAnimation);
		animationSet.setInterpolator(new LinearInterpolator());
		return animationSet;
	}

	public static AnimationSet createFadeInSlideSet() {
		AnimationSet animationSet = new AnimationSet(true);
		AlphaAnimation alphaAnimation = new AlphaAnimation(0.0f, 1.0f);
		// The slide down from 0.2 of the height above runs from 300 ms to 600 ms; the fade only
		// begins at 500 ms.
		alphaAnimation.setStartOffset(500L);
		alphaAnimation.setDuration(100L);
		animationSet.addAnimation(alphaAnimation);
		TranslateAnimation translateAnimation = new TranslateAnimation(
				Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF,
				0.0f, Animation.RELATIVE_TO_SELF, -0.2f,
				Animation.RELATIVE_TO_SELF, 0.0f);
		translateAnimation.setStartOffset(300L);
		translateAnimation.setDuration(300L);
		animationSet.addAnimation(translateAnimation);
		animationSet.setInterpolator(new LinearInterpolator());
		return animationSet;
	}
    private static Runnable bounceTask = new StaticFrameAnimationStarter();
    static int playCount = 0;
    static boolean playing = false;
    static Handler secondHandler = new Handler();
    private static Runnable hideViewsRunnable = new HideViewsRunnable();
    private static Runnable pendingAnimationRunnable = new PendingAnimationRunnable();
    private static Runnable scheduledAnimationRunnable = new ScheduledAnimationRunnable();

    /**
     * Falls from 20% of the parent's height above its place down to one full parent height below
     * it. The duration is random per call: (5 + 0..4) * 300 gives 1500 to 2700 ms in 300 ms steps,
     * so items created together fall at different speeds.
     */
    public static AnimationSet randomFallAnimation() {
        AnimationSet animationSet = new AnimationSet(true);
        Random random = new Random();
        long duration = (5 + random.nextInt(5)) * 300;
        TranslateAnimation translateAnimation = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, 0.0F, Animation.RELATIVE_TO_PARENT, -0.2F, Animation.RELATIVE_TO_PARENT, 1f);
        translateAnimation.setDuration(duration);
        animationSet.addAnimation(translateAnimation);
        animationSet.setInterpolator(new LinearInterpolator());
        return animationSet;
    }

    /**
     * Fades in and drops from one parent height above into place. Both parts wait 600 ms. The fade
     * ends at 800 ms and the drop ends at 1200 ms, so the view is fully opaque for most of its
     * fall. The other dropInDelayed methods differ only in this shared offset, which staggers a
     * group of views.
     */
    public static AnimationSet dropInDelayed600() {
        Random random = new Random();
        AnimationSet animationSet = new AnimationSet(true);
        AlphaAnimation alphaAnimation = new AlphaAnimation(0.0f, 1.0f);
        alphaAnimation.setStartOffset(600);
        alphaAnimation.setDuration(200);
        animationSet.addAnimation(alphaAnimation);
        TranslateAnimation mAnimation = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 0f, Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, -1f, Animation.RELATIVE_TO_PARENT, 0.0f);
        mAnimation.setStartOffset(600);
        mAnimation.setDuration(600);
        animationSet.addAnimation(mAnimation);
        animationSet.setInterpolator(new LinearInterpolator());
        return animationSet;
    }

    /**
     * Leaves to the left by one full parent width while sinking 40% of the parent's height. It
     * starts at once and takes 600 ms.
     */
    public static AnimationSet slideOutLeftDownAnimation() {
        AnimationSet animationSet = new AnimationSet(true);
        TranslateAnimation mAnimation = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 0f, Animation.RELATIVE_TO_PARENT, -1f, Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, 0.4F);
        mAnimation.setDuration(600);
        animationSet.addAnimation(mAnimation);
        animationSet.setInterpolator(new LinearInterpolator());
        return animationSet;
    }

    /**
     * Starts only after 700 ms. It enters from one parent width to the left and 10% above, landing
     * in place at 1300 ms.
     */
    public static AnimationSet slideInFromLeftAnimation() {
        AnimationSet animationSet = new AnimationSet(true);
        TranslateAnimation mAnimation = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, -1f, Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, -0.1F, Animation.RELATIVE_TO_PARENT, 0.0f);
        mAnimation.setStartOffset(700);
        mAnimation.setDuration(600);
        animationSet.addAnimation(mAnimation);
        animationSet.setInterpolator(new LinearInterpolator());
        return animationSet;
    }

    /**
     * Same shape as dropInDelayed600. The fade runs 1100 to 1300 ms and the drop runs 1100 to 1700
     * ms.
     */
    public static AnimationSet dropInDelayed1100() {
        Random random = new Random();
        AnimationSet animationSet = new AnimationSet(true);
        AlphaAnimation alphaAnimation = new AlphaAnimation(0.0f, 1.0f);
        alphaAnimation.setStartOffset(1100);
        alphaAnimation.setDuration(200);
        animationSet.addAnimation(alphaAnimation);
        TranslateAnimation mAnimation = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 0f, Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, -1f, Animation.RELATIVE_TO_PARENT, 0.0f);
        mAnimation.setStartOffset(1100);
        mAnimation.setDuration(600);
        animationSet.addAnimation(mAnimation);
        animationSet.setInterpolator(new LinearInterpolator());
        return animationSet;
    }

    /**
     * The fade runs 1600 to 1800 ms and the drop runs 1600 to 2200 ms.
     */
    public static AnimationSet dropInDelayed1600() {
        Random random = new Random();
        AnimationSet animationSet = new AnimationSet(true);
        AlphaAnimation alphaAnimation = new AlphaAnimation(0.0f, 1.0f);
        alphaAnimation.setStartOffset(1600);
        alphaAnimation.setDuration(200);
        animationSet.addAnimation(alphaAnimation);
        TranslateAnimation mAnimation = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 0f, Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, -1f, Animation.RELATIVE_TO_PARENT, 0.0f);
        mAnimation.setStartOffset(1600);
        mAnimation.setDuration(600);
        animationSet.addAnimation(mAnimation);
        animationSet.setInterpolator(new LinearInterpolator());
        return animationSet;
    }

    /**
     * The fade runs 2200 to 2400 ms and the drop runs 2200 to 2800 ms.
     */
    public static AnimationSet dropInDelayed2200() {
        Random random = new Random();
        AnimationSet animationSet = new AnimationSet(true);
        AlphaAnimation alphaAnimation = new AlphaAnimation(0.0f, 1.0f);
        alphaAnimation.setStartOffset(2200);
        alphaAnimation.setDuration(200);
        animationSet.addAnimation(alphaAnimation);
        TranslateAnimation mAnimation = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 0f, Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, -1f, Animation.RELATIVE_TO_PARENT, 0.0f);
        mAnimation.setStartOffset(2200);
        mAnimation.setDuration(600);
        animationSet.addAnimation(mAnimation);
        animationSet.setInterpolator(new LinearInterpolator());
        return animationSet;
    }

    /**
     * The fade runs 2800 to 3000 ms and the drop runs 2800 to 3400 ms.
     */
    public static AnimationSet dropInDelayed2800() {
        Random random = new Random();
        AnimationSet animationSet = new AnimationSet(true);
        AlphaAnimation alphaAnimation = new AlphaAnimation(0.0f, 1.0f);
        alphaAnimation.setStartOffset(2800);
        alphaAnimation.setDuration(200);
        animationSet.addAnimation(alphaAnimation);
        TranslateAnimation mAnimation = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 0f, Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, -1f, Animation.RELATIVE_TO_PARENT, 0.0f);
        mAnimation.setStartOffset(2800);
        mAnimation.setDuration(600);
        animationSet.addAnimation(mAnimation);
        animationSet.setInterpolator(new LinearInterpolator());
        return animationSet;
    }

    /**
     * The fade runs 2400 to 2600 ms and the drop runs 2400 to 3000 ms.
     */
    public static AnimationSet dropInDelayed2400() {
        Random random = new Random();
        AnimationSet animationSet = new AnimationSet(true);
        AlphaAnimation alphaAnimation = new AlphaAnimation(0.0f, 1.0f);
        alphaAnimation.setStartOffset(2400);
        alphaAnimation.setDuration(200);
        animationSet.addAnimation(alphaAnimation);
        TranslateAnimation mAnimation = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 0f, Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, -1f, Animation.RELATIVE_TO_PARENT, 0.0f);
        mAnimation.setStartOffset(2400);
        mAnimation.setDuration(600);
        animationSet.addAnimation(mAnimation);
        animationSet.setInterpolator(new LinearInterpolator());
        return animationSet;
    }

    /**
     * The fade runs 3000 to 3200 ms and the drop runs 3000 to 3600 ms.
     */
    public static AnimationSet dropInDelayed3000() {
        Random random = new Random();
        AnimationSet animationSet = new AnimationSet(true);
        AlphaAnimation alphaAnimation = new AlphaAnimation(0.0f, 1.0f);
        alphaAnimation.setStartOffset(3000);
        alphaAnimation.setDuration(200);
        animationSet.addAnimation(alphaAnimation);
        TranslateAnimation mAnimation = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 0f, Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, -1f, Animation.RELATIVE_TO_PARENT, 0.0f);
        mAnimation.setStartOffset(3000);
        mAnimation.setDuration(600);
        animationSet.addAnimation(mAnimation);
        animationSet.setInterpolator(new LinearInterpolator());
        return animationSet;
    }

    /**
     * The fade runs 2000 to 2200 ms and the drop runs 2000 to 2600 ms.
     */
    public static AnimationSet dropInDelayed2000() {
        Random random = new Random();
        AnimationSet animationSet = new AnimationSet(true);
        AlphaAnimation alphaAnimation = new AlphaAnimation(0.0f, 1.0f);
        alphaAnimation.setStartOffset(2000);
        alphaAnimation.setDuration(200);
        animationSet.addAnimation(alphaAnimation);
        TranslateAnimation mAnimation = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 0f, Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, -1f, Animation.RELATIVE_TO_PARENT, 0.0f);
        mAnimation.setStartOffset(2000);
        mAnimation.setDuration(600);
        animationSet.addAnimation(mAnimation);
        animationSet.setInterpolator(new LinearInterpolator());
        return animationSet;
    }

    /**
     * The fade runs 1000 to 1200 ms and the drop runs 1000 to 1600 ms.
     */
    public static AnimationSet dropInDelayed1000() {
        Random random = new Random();
        AnimationSet animationSet = new AnimationSet(true);
        AlphaAnimation alphaAnimation = new AlphaAnimation(0.0f, 1.0f);
        alphaAnimation.setStartOffset(1000);
        alphaAnimation.setDuration(200);
        animationSet.addAnimation(alphaAnimation);
        TranslateAnimation mAnimation = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 0f, Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, -1f, Animation.RELATIVE_TO_PARENT, 0.0f);
        mAnimation.setStartOffset(1000);
        mAnimation.setDuration(600);
        animationSet.addAnimation(mAnimation);
        animationSet.setInterpolator(new LinearInterpolator());
        return animationSet;
    }

    /**
     * The flag only picks the direction: true fades from opaque to clear, false from clear to
     * opaque. Either way it runs from 100 to 1100 ms.
     */
    public static AnimationSet fadeAnimation(boolean fadeOut) {
        AnimationSet animationSet = new AnimationSet(true);
        AlphaAnimation alphaAnimation;
        if (fadeOut) {
            alphaAnimation = new AlphaAnimation(1.0f, 0f);
            alphaAnimation.setStartOffset(100);
        } else {
            alphaAnimation = new AlphaAnimation(0.0f, 1.0f);
            alphaAnimation.setStartOffset(100);
        }
        alphaAnimation.setDuration(1000);
        animationSet.addAnimation(alphaAnimation);
        animationSet.setInterpolator(new LinearInterpolator());
        return animationSet;
    }

    /**
     * Fades in only after 3700 ms, then takes 200 ms, finishing at 3900 ms.
     */
    public static AnimationSet fadeInDelayed3700() {
        AnimationSet animationSet = new AnimationSet(true);
        AlphaAnimation alphaAnimation = new AlphaAnimation(0.0f, 1.0f);
        alphaAnimation.setStartOffset(3700);
        alphaAnimation.setDuration(200);
        animationSet.addAnimation(alphaAnimation);
        animationSet.setInterpolator(new LinearInterpolator());
        return animationSet;
    }

    /**
     * Grows from nothing about the view's centre while fading in, once per second, forever. A
     * repeat count of -1 means infinite. RESTART snaps back to zero size and zero alpha each
     * cycle, so it reads as a repeated pop rather than a smooth pulse.
     */
    private static AnimationSet pulseAnimation() {
        AnimationSet animationSet = new AnimationSet(true);
        AlphaAnimation alphaAnimation = new AlphaAnimation(0.0f, 1.0f);
        alphaAnimation.setDuration(1000);
        alphaAnimation.setRepeatCount(Animation.INFINITE);
        alphaAnimation.setRepeatMode(Animation.RESTART);
        ScaleAnimation scaleAnimation = new ScaleAnimation(0, 1f, 0, 1f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        scaleAnimation.setDuration(1000);
        scaleAnimation.setRepeatCount(Animation.INFINITE);
        scaleAnimation.setRepeatMode(Animation.RESTART);
        animationSet.addAnimation(alphaAnimation);
        animationSet.addAnimation(scaleAnimation);
        return animationSet;
    }

    /**
     * Fades in while rising by 10% of the parent's height. Both parts run 500 to 1000 ms.
     */
    private static AnimationSet fadeInRiseAnimation() {
        AnimationSet animationSet = new AnimationSet(true);
        AlphaAnimation alphaAnimation = new AlphaAnimation(0.0f, 1.0f);
        alphaAnimation.setStartOffset(500);
        alphaAnimation.setDuration(500);
        animationSet.addAnimation(alphaAnimation);
        TranslateAnimation mAnimation = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, 0.0F, Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, -0.1F);
        mAnimation.setStartOffset(500);
        mAnimation.setDuration(500);
        animationSet.addAnimation(mAnimation);
        animationSet.setInterpolator(new LinearInterpolator());
        return animationSet;
    }

    /**
     * Pops out from the centre of the view, scaling from zero while fading in. Both parts run 1000
     * to 1500 ms.
     */
    private static AnimationSet delayedPopInAnimation() {
        AnimationSet animationSet = new AnimationSet(true);
        AlphaAnimation alphaAnimation = new AlphaAnimation(0.0f, 1.0f);
        alphaAnimation.setStartOffset(1000);
        alphaAnimation.setDuration(500);
        ScaleAnimation mAnimation = new ScaleAnimation(0, 1f, 0, 1f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        mAnimation.setStartOffset(1000);
        mAnimation.setDuration(500);
        animationSet.addAnimation(alphaAnimation);
        animationSet.addAnimation(mAnimation);
        return animationSet;
    }

    /**
     * Plain fade-in that starts at once and lasts 1000 ms.
     */
    public static AnimationSet fadeInAnimation() {
        AnimationSet animationSet = new AnimationSet(true);
        AlphaAnimation alphaAnimation = new AlphaAnimation(0.0f, 1.0f);
        alphaAnimation.setDuration(1000);
        animationSet.addAnimation(alphaAnimation);
        animationSet.setInterpolator(new LinearInterpolator());
        return animationSet;
    }

    /**
     * Same as fadeAnimation, but the 1000 ms fade waits 1000 ms, so it ends at 2000 ms.
     */
    public static AnimationSet delayedFadeAnimation(boolean fadeOut) {
        AnimationSet animationSet = new AnimationSet(true);
        AlphaAnimation alphaAnimation;
        if (fadeOut) {
            alphaAnimation = new AlphaAnimation(1.0f, 0f);
            alphaAnimation.setStartOffset(1000);
        } else {
            alphaAnimation = new AlphaAnimation(0.0f, 1.0f);
            alphaAnimation.setStartOffset(1000);
        }
        alphaAnimation.setDuration(1000);
        animationSet.addAnimation(alphaAnimation);
        animationSet.setInterpolator(new LinearInterpolator());
        return animationSet;
    }

    /**
     * The fade runs 0 to 600 ms. The short drop from 5% above runs 500 to 600 ms, so the view
     * settles into place just as it becomes fully opaque.
     */
    public static AnimationSet fadeInBounceAnimation() {
        AnimationSet animationSet = new AnimationSet(true);
        AlphaAnimation alphaAnimation = new AlphaAnimation(0.0f, 1.0f);
        alphaAnimation.setDuration(600);
        animationSet.addAnimation(alphaAnimation);
        TranslateAnimation mAnimation = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, 0.0F, Animation.RELATIVE_TO_PARENT, -0.05f, Animation.RELATIVE_TO_PARENT, 0.0F);
        mAnimation.setStartOffset(500);
        mAnimation.setDuration(100);
        animationSet.addAnimation(mAnimation);
        animationSet.setInterpolator(new LinearInterpolator());
        return animationSet;
    }

    /**
     * The fade runs 100 to 700 ms and the drop runs 600 to 700 ms. Both end together at 700 ms.
     */
    public static AnimationSet delayedFadeInBounceAnimation() {
        AnimationSet animationSet = new AnimationSet(true);
        AlphaAnimation alphaAnimation = new AlphaAnimation(0.0f, 1.0f);
        alphaAnimation.setStartOffset(100);
        alphaAnimation.setDuration(600);
        animationSet.addAnimation(alphaAnimation);
        TranslateAnimation mAnimation = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, 0.0F, Animation.RELATIVE_TO_PARENT, -0.05f, Animation.RELATIVE_TO_PARENT, 0.0F);
        mAnimation.setStartOffset(600);
        mAnimation.setDuration(100);
        animationSet.addAnimation(mAnimation);
        animationSet.setInterpolator(new LinearInterpolator());
        return animationSet;
    }

    /**
     * The 10 ms fade makes the view appear almost instantly at 600 ms instead of fading in.
     */
    public static AnimationSet appearAfter600() {
        AnimationSet animationSet = new AnimationSet(true);
        AlphaAnimation alphaAnimation = new AlphaAnimation(0.0f, 1.0f);
        alphaAnimation.setStartOffset(600);
        alphaAnimation.setDuration(10);
        animationSet.addAnimation(alphaAnimation);
        animationSet.setInterpolator(new LinearInterpolator());
        return animationSet;
    }

    /**
     * Near-instant appearance at 700 ms.
     */
    public static AnimationSet appearAfter700() {
        AnimationSet animationSet = new AnimationSet(true);
        AlphaAnimation alphaAnimation = new AlphaAnimation(0.0f, 1.0f);
        alphaAnimation.setStartOffset(700);
        alphaAnimation.setDuration(10);
        animationSet.addAnimation(alphaAnimation);
        animationSet.setInterpolator(new LinearInterpolator());
        return animationSet;
    }

    /**
     * Slides in over 1000 ms from one full parent width off to one side. true comes from the left
     * and false from the right.
     */
    public static AnimationSet slideInHorizontalAnimation(boolean fromLeft) {
        AnimationSet animationSet = new AnimationSet(true);
        TranslateAnimation mAnimation;
        if (fromLeft) {
            mAnimation = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, -1f, Animation.RELATIVE_TO_PARENT, 0.0F, Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, 0.0F);
        } else {
            mAnimation = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 1f, Animation.RELATIVE_TO_PARENT, 0.0F, Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, 0.0F);
        }
        mAnimation.setDuration(1000);
        animationSet.addAnimation(mAnimation);
        animationSet.setInterpolator(new LinearInterpolator());
        return animationSet;
    }

    /**
     * Crosses the whole parent in 500 ms, from one width left to one width right, which is two
     * widths of travel, while dropping 40% of the height.
     */
    public static AnimationSet flyAcrossAnimation() {
        AnimationSet animationSet = new AnimationSet(true);
        TranslateAnimation mAnimation;
        mAnimation = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, -1f, Animation.RELATIVE_TO_PARENT, 1f, Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, 0.4f);
        mAnimation.setDuration(500);
        animationSet.addAnimation(mAnimation);
        animationSet.setInterpolator(new LinearInterpolator());
        return animationSet;
    }

    /**
     * Slides in from one parent width to the right between 500 and 1500 ms.
     */
    public static AnimationSet slideInFromRightAnimation() {
        AnimationSet animationSet = new AnimationSet(true);
        AlphaAnimation alphaAnimation = new AlphaAnimation(0.0f, 1.0f);
        alphaAnimation.setStartOffset(100);
        alphaAnimation.setDuration(100);
        TranslateAnimation mAnimation = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 1f, Animation.RELATIVE_TO_PARENT, 0.0F, Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, 0.0F);
        mAnimation.setStartOffset(500);
        mAnimation.setDuration(1000);
        animationSet.addAnimation(mAnimation);
        animationSet.setInterpolator(new LinearInterpolator());
        return animationSet;
    }

    /**
     * Drops from 80% of the parent's height above into place between 900 and 1100 ms.
     */
    public static AnimationSet quickDropAnimation() {
        AnimationSet animationSet = new AnimationSet(true);
        TranslateAnimation mAnimation = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, -0.8f, Animation.RELATIVE_TO_PARENT, 0.0f);
        mAnimation.setStartOffset(900);
        mAnimation.setDuration(200);
        animationSet.addAnimation(mAnimation);
        animationSet.setInterpolator(new LinearInterpolator());
        return animationSet;
    }

    /**
     * The fade runs 800 to 1000 ms. The rise from 10% below runs 900 to 1100 ms, so the view
     * starts moving while it is still half transparent.
     */
    public static AnimationSet fadeInRiseFromBelowAnimation() {
        AnimationSet animationSet = new AnimationSet(true);
        AlphaAnimation alphaAnimation = new AlphaAnimation(0.0f, 1.0f);
        alphaAnimation.setStartOffset(800);
        alphaAnimation.setDuration(200);
        animationSet.addAnimation(alphaAnimation);
        TranslateAnimation mAnimation = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, 0.1f, Animation.RELATIVE_TO_PARENT, 0.0f);
        mAnimation.setStartOffset(900);
        mAnimation.setDuration(200);
        animationSet.addAnimation(mAnimation);
        animationSet.setInterpolator(new LinearInterpolator());
        return animationSet;
    }

    /**
     * Moves from half a width left to a full width right after 500 ms. The duration is nextInt(2)
     * * 1000, so it is either 0 or 1000 ms, chosen per call.
     */
    public static AnimationSet randomPassRightAnimation() {
        AnimationSet animationSet = new AnimationSet(true);
        Random random = new Random();
        long i = random.nextInt(2) * 1000;
        TranslateAnimation mAnimation = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, -0.5f, Animation.RELATIVE_TO_PARENT, 1f, Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, 0.0f);
        mAnimation.setStartOffset(500);
        mAnimation.setDuration(i);
        animationSet.addAnimation(mAnimation);
        animationSet.setInterpolator(new LinearInterpolator());
        return animationSet;
    }

    /**
     * The fade runs 100 to 200 ms. The slide from one width left runs 600 to 1600 ms.
     */
    public static AnimationSet fadeInSlideFromLeftAnimation() {
        AnimationSet animationSet = new AnimationSet(true);
        AlphaAnimation alphaAnimation = new AlphaAnimation(0.0f, 1.0f);
        alphaAnimation.setStartOffset(100);
        alphaAnimation.setDuration(100);
        animationSet.addAnimation(alphaAnimation);
        TranslateAnimation mAnimation = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, -1f, Animation.RELATIVE_TO_PARENT, 0.0F, Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, 0.0F);
        mAnimation.setStartOffset(600);
        mAnimation.setDuration(1000);
        animationSet.addAnimation(mAnimation);
        animationSet.setInterpolator(new LinearInterpolator());
        return animationSet;
    }

    /**
     * The period is random per call, between 500 and 999 ms, and is shared by the fade and the
     * scale so the two stay in step. REVERSE with infinite repeats makes it brighten and dim
     * continuously. The four-argument ScaleAnimation scales about the view's top-left corner, not
     * its centre.
     */
    private static AnimationSet twinkleAnimation() {
        Random random = new Random();
        int duration = random.nextInt(500) + 500;
        AnimationSet animationSet = new AnimationSet(true);
        AlphaAnimation alphaAnimation = new AlphaAnimation(0.0f, 1.0f);
        alphaAnimation.setDuration(duration);
        alphaAnimation.setRepeatCount(Animation.INFINITE);
        alphaAnimation.setRepeatMode(Animation.REVERSE);

        ScaleAnimation scaleAnimation = new ScaleAnimation(0.8f, 1.0f, 0.8f, 1.0f);
        scaleAnimation.setDuration(duration);
        scaleAnimation.setRepeatCount(Animation.INFINITE);
        scaleAnimation.setRepeatMode(Animation.REVERSE);

        animationSet.addAnimation(scaleAnimation);
        animationSet.addAnimation(alphaAnimation);
        animationSet.setInterpolator(new LinearInterpolator());
        return animationSet;
    }

    /**
     * Swings alpha between 0.5 and 1 forever. With REVERSE, one full dim-and-brighten cycle takes
     * 4000 ms, and the view never drops below half opacity.
     */
    private static AnimationSet breathingAnimation() {
        AnimationSet animationSet = new AnimationSet(true);
        AlphaAnimation alphaAnimation = new AlphaAnimation(0.5f, 1.0f);
        alphaAnimation.setDuration(2000);
        alphaAnimation.setRepeatCount(Animation.INFINITE);
        alphaAnimation.setRepeatMode(Animation.REVERSE);
        animationSet.addAnimation(alphaAnimation);
        animationSet.setInterpolator(new LinearInterpolator());
        return animationSet;
    }

    /**
     * Blinks fully on and off forever. Each direction takes 300 ms, so a full cycle takes 600 ms.
     */
    private static AnimationSet fastBlinkAnimation() {
        AnimationSet animationSet = new AnimationSet(true);
        AlphaAnimation alphaAnimation = new AlphaAnimation(0.0f, 1.0f);
        alphaAnimation.setDuration(300);
        alphaAnimation.setRepeatCount(Animation.INFINITE);
        alphaAnimation.setRepeatMode(Animation.REVERSE);
        animationSet.addAnimation(alphaAnimation);
        animationSet.setInterpolator(new LinearInterpolator());
        return animationSet;
    }

    /**
     * Blinks on and off forever. Each direction takes 1000 ms, so a full cycle takes 2000 ms.
     */
    private static AnimationSet slowBlinkAnimation() {
        AnimationSet animationSet = new AnimationSet(true);
        AlphaAnimation alphaAnimation = new AlphaAnimation(0.0f, 1.0f);
        alphaAnimation.setDuration(1000);
        alphaAnimation.setRepeatCount(Animation.INFINITE);
        alphaAnimation.setRepeatMode(Animation.REVERSE);
        animationSet.addAnimation(alphaAnimation);
        animationSet.setInterpolator(new LinearInterpolator());
        return animationSet;
    }

    /**
     * Slides in from one parent width left between 600 and 1600 ms. No interpolator is set on this
     * set, unlike most siblings here.
     */
    public static AnimationSet slideInFromLeftDelayedAnimation() {
        AnimationSet animationSet = new AnimationSet(true);
        TranslateAnimation mAnimation = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, -1f, Animation.RELATIVE_TO_PARENT, 0.0F, Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, 0.0F);
        mAnimation.setStartOffset(600);
        mAnimation.setDuration(1000);
        animationSet.addAnimation(mAnimation);
        return animationSet;
    }

    /**
     * Leaves one full width to the left while rising 10% of the parent's height, over 600 ms.
     */
    public static AnimationSet slideOutLeftUpAnimation() {
        AnimationSet animationSet = new AnimationSet(true);
        TranslateAnimation mAnimation = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, -1f, Animation.RELATIVE_TO_PARENT, 0.0F, Animation.RELATIVE_TO_PARENT, -0.1f);
        mAnimation.setDuration(600);
        animationSet.addAnimation(mAnimation);
        animationSet.setInterpolator(new LinearInterpolator());
        return animationSet;
    }

    /**
     * Enters from one width left and half a height below, between 600 and 1600 ms.
     */
    public static AnimationSet slideInFromLowerLeftAnimation() {
        AnimationSet animationSet = new AnimationSet(true);
        TranslateAnimation mAnimation = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, -1f, Animation.RELATIVE_TO_PARENT, 0.0F, Animation.RELATIVE_TO_PARENT, 0.5f, Animation.RELATIVE_TO_PARENT, 0.0F);
        mAnimation.setStartOffset(600);
        mAnimation.setDuration(1000);
        animationSet.addAnimation(mAnimation);
        animationSet.setInterpolator(new LinearInterpolator());
        return animationSet;
    }

    /**
     * Drops from 80% of the parent's height above between 600 and 1000 ms. It is slower and
     * earlier than quickDropAnimation.
     */
    public static AnimationSet dropDownAnimation() {
        AnimationSet animationSet = new AnimationSet(true);
        TranslateAnimation mAnimation = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, -0.8f, Animation.RELATIVE_TO_PARENT, 0.0f);
        mAnimation.setStartOffset(600);
        mAnimation.setDuration(400);
        animationSet.addAnimation(mAnimation);
        animationSet.setInterpolator(new LinearInterpolator());
        return animationSet;
    }

    /**
     * The rise from 20% below runs 400 to 900 ms. The fade runs 700 to 900 ms, so both finish
     * together at 900 ms.
     */
    public static AnimationSet riseInAnimation() {
        AnimationSet animationSet = new AnimationSet(true);
        AlphaAnimation alphaAnimation = new AlphaAnimation(0.0f, 1.0f);
        alphaAnimation.setStartOffset(700);
        alphaAnimation.setDuration(200);
        animationSet.addAnimation(alphaAnimation);
        TranslateAnimation mAnimation = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, 0.2f, Animation.RELATIVE_TO_PARENT, 0.0f);
        mAnimation.setStartOffset(400);
        mAnimation.setDuration(500);
        animationSet.addAnimation(mAnimation);
        animationSet.setInterpolator(new LinearInterpolator());
        return animationSet;
    }

    /**
     * Enters from one width right and 40% of a height above after 600 ms. The duration is either 0
     * or 1000 ms, chosen per call.
     */
    public static AnimationSet randomSlideInFromUpperRightAnimation() {
        AnimationSet animationSet = new AnimationSet(true);
        Random random = new Random();
        long i = random.nextInt(2) * 1000;
        TranslateAnimation mAnimation = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 1f, Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, -0.4f, Animation.RELATIVE_TO_PARENT, 0.0f);
        mAnimation.setStartOffset(600);
        mAnimation.setDuration(i);
        animationSet.addAnimation(mAnimation);
        animationSet.setInterpolator(new LinearInterpolator());
        return animationSet;
    }
    private static Runnable resetRunnable_p16 = new BirdRunnable();
    private static ArrayList<Integer> heartIds = new ArrayList<Integer>();
    static Runnable dismissRunnable_p16 = new FlickerStepTask();
    static Runnable fadeRunnable2_p16 = new FlickerStopTask();
    private static Runnable christmasEndTask_p16 = new ChristmasEndRunnable();
    static Runnable alphaRunnable = new NameRunnable();
    static Runnable bounceRunnable = new DotRunnable();
    static BroadcastReceiver networkReceiver = new WeddingReceiver();
    private static Runnable dismissRunnable2 = new FinishTask2();
    static int cycleCount2 = 0;

	public static AnimationSet createScaleInAnimation() {
		AnimationSet animationSet = new AnimationSet(true);

		// The pivot is the view's top-left corner, so the view shrinks from 1.5x toward that
		// corner rather than toward its centre.
		Animation scaleAnim = new ScaleAnimation(1.5f, 1.0f,1.5f, 1.0f,
				 Animation.RELATIVE_TO_SELF, 0.0f,
                 Animation.RELATIVE_TO_SELF, 0.0f);
		scaleAnim.setDuration(400);

		animationSet.addAnimation(scaleAnim);
		// With AnimationSet(true), this linear interpolator applies to every child, overriding
		// their own interpolators.
		animationSet.setInterpolator(new LinearInterpolator());
		return animationSet;

	}
	
	public static AnimationSet createStaggeredScaleFadeAnimation(int index)
    {
        AnimationSet animationSet = new AnimationSet(true);

        Animation a = new ScaleAnimation(1.5f, 1.0f,
                1.5f, 1.0f,
                ScaleAnimation.RELATIVE_TO_SELF, 0.0f,
                ScaleAnimation.RELATIVE_TO_SELF, 0.0f);
        Animation a2 = new AlphaAnimation(0.0f, 1.0f);
        // The argument picks a start offset, not a length. Values 1..4 stagger items 50 ms apart:
        // 1 fades in at 280 ms and scales at 300 ms, 4 fades in at 430 ms and scales at 450 ms.
        // Any other value leaves both offsets at 0, so the item appears at once.
        switch (index)
        {
            case 1:
                a.setStartOffset(300);
                a2.setStartOffset(280);
                break;
            case 2:
                a.setStartOffset(350);
                a2.setStartOffset(320);
                break;
            case 3:
                a.setStartOffset(400);
                a2.setStartOffset(380);
                break;
            case 4:
                a.setStartOffset(450);
                a2.setStartOffset(430);
                break;

        }
        a.setDuration(50);
        a2.setDuration(50);
        // The fade is added first and starts 20–30 ms before the scale. Because every part is 50
        // ms long, the two overlap for most of their run.
        animationSet.addAnimation(a2);
        animationSet.addAnimation(a);
        animationSet.setInterpolator(new LinearInterpolator());
        return animationSet;

    }

    public static AnimationSet createFadeSlideAnimation() {
		
		AnimationSet animationSet =  new AnimationSet(true);
		
       Animation a = new AlphaAnimation(0.0f, 1.0f); 
       
       a.setStartOffset(500);
       a.setDuration(200);
       animationSet.addAnimation(a);
       
       // The view rises from a fifth of the parent height below its place. Motion starts 100 ms
       // after the fade, and the set is done at 1000 ms.
       a = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 0.0f,
               Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, 0.2f,
               Animation.RELATIVE_TO_PARENT, 0.0f);
       a.setStartOffset(600);
       a.setDuration(400);
       animationSet.addAnimation(a); 
       
       animationSet.setInterpolator(new LinearInterpolator());
       return animationSet;

   }

    public static AnimationSet createEarlyStaggeredScaleFadeAnimation(int index)
    {
        AnimationSet animationSet = new AnimationSet(true);

        Animation a = new ScaleAnimation(1.5f, 1.0f,
                1.5f, 1.0f,
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f);
        Animation a2 = new AlphaAnimation(0.0f, 1.0f);
        // This uses the same pattern as createStaggeredScaleFadeAnimation, shifted 200 ms earlier:
        // index 1 fades at 80 ms and scales at 100 ms. Values outside 1..4 get no offset.
        switch (index)
        {
            case 1:
                a.setStartOffset(100);
                a2.setStartOffset(80);
                break;
            case 2:
                a.setStartOffset(150);
                a2.setStartOffset(120);
                break;
            case 3:
                a.setStartOffset(200);
                a2.setStartOffset(180);
                break;
            case 4:
                a.setStartOffset(250);
                a2.setStartOffset(230);
                break;

        }
        a.setDuration(50);
        a2.setDuration(50);
        animationSet.addAnimation(a2);
        animationSet.addAnimation(a);
        animationSet.setInterpolator(new LinearInterpolator());
        return animationSet;

    }

    public static AnimationSet createFadeSlideInAnimation() {
        AnimationSet animationSet =  new AnimationSet(true);

        Animation a = new AlphaAnimation(0.0f, 1.0f);

        a.setStartOffset(300);
        a.setDuration(200);
        animationSet.addAnimation(a);

        // This is the same rise as createFadeSlideAnimation but 200 ms earlier and shorter; the
        // set is done at 600 ms.
        a = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 0.0f,
                Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, 0.2f,
                Animation.RELATIVE_TO_PARENT, 0.0f);
        a.setStartOffset(400);
        a.setDuration(200);
        animationSet.addAnimation(a);

        animationSet.setInterpolator(new LinearInterpolator());
        return animationSet;

    }


    public static AnimationSet createFadeRotateAnimation() {
        AnimationSet animationSet =  new AnimationSet(true);

        Animation a = new AlphaAnimation(0.0f, 1.0f);

        a.setStartOffset(500);
        a.setDuration(100);
        animationSet.addAnimation(a);



        // The rotation starts at 300 ms, before the fade at 500 ms, and takes 10 s per full turn
        // about the centre. Because it repeats forever, this set never ends on its own.
        a = new RotateAnimation(
                0.0f, 360f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        a.setStartOffset(300);
        a.setDuration(10 * 1000);
        a.setRepeatCount(Animation.INFINITE);
        a.setRepeatMode(Animation.RESTART);
        animationSet.addAnimation(a);

        animationSet.setInterpolator(new LinearInterpolator());
        return animationSet;

    }

    public static AnimationSet createStaggeredScaleWideAnimation(int index)
    {
        AnimationSet animationSet = new AnimationSet(true);

        Animation a = new ScaleAnimation(1.5f, 1.0f,
                1.5f, 1.0f,
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f);
        Animation a2 = new AlphaAnimation(0.0f, 1.0f);
        // This accepts 1..5, one more step than the other staggered builders; 5 fades at 280 ms
        // and scales at 300 ms. Other values start both parts at 0.
        switch (index)
        {
            case 1:
                a.setStartOffset(100);
                a2.setStartOffset(80);
                break;
            case 2:
                a.setStartOffset(150);
                a2.setStartOffset(120);
                break;
            case 3:
                a.setStartOffset(200);
                a2.setStartOffset(180);
                break;
            case 4:
                a.setStartOffset(250);
                a2.setStartOffset(230);
                break;
            case 5:
                a.setStartOffset(300);
                a2.setStartOffset(280);
                break;

        }
        a.setDuration(50);
        a2.setDuration(50);
        animationSet.addAnimation(a2);
        animationSet.addAnimation(a);
        animationSet.setInterpolator(new LinearInterpolator());
        return animationSet;

    }

    public static AnimationSet createScaleUpFadeAnimation() {

        AnimationSet animationSet =  new AnimationSet(true);

        // The view grows from half size about its centre. The fade starts 50 ms before the growth,
        // so the view first shows at half size.
        Animation a = new ScaleAnimation(0.5f, 1.0f, 0.5f, 1.0f,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        a.setStartOffset(400);
        a.setDuration(100);
        animationSet.addAnimation(a);

        a = new AlphaAnimation(0.0f, 1.0f);
        a.setStartOffset(350);
        a.setDuration(100);
        animationSet.addAnimation(a);

        animationSet.setInterpolator(new LinearInterpolator());
        return animationSet;

    }

    public static AnimationSet createSlideFadeAnimation() {
       AnimationSet animationSet =  new AnimationSet(true);

        // This is the same 0.2 parent-height rise as the other slide builders, compressed to 100
        // ms. The fade leads the rise by 50 ms.
        Animation a = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 0.0f,
                Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, 0.2f,
                Animation.RELATIVE_TO_PARENT, 0.0f);
        a.setStartOffset(400);
        a.setDuration(100);
        animationSet.addAnimation(a);

        a = new AlphaAnimation(0.0f, 1.0f);
        a.setStartOffset(350);
        a.setDuration(100);
        animationSet.addAnimation(a);

        animationSet.setInterpolator(new LinearInterpolator());
        return animationSet;

    }

    public static AnimationSet createFadeInAnimation() {
        AnimationSet animationSet =  new AnimationSet(true);

        Animation a = new AlphaAnimation(0.0f, 1.0f);
        // This is a fade only; the view stays hidden until 450 ms and is fully shown at 550 ms.
        a.setStartOffset(450);
        a.setDuration(100);
        animationSet.addAnimation(a);

        animationSet.setInterpolator(new LinearInterpolator());
        return animationSet;

    }

    public static AnimationSet createCenterScaleFadeAnimation() {
        AnimationSet animationSet =  new AnimationSet(true);

       // Unlike createScaleInAnimation, this shrinks toward the centre. The fade starts 100 ms
       // before the scale.
       Animation a = new ScaleAnimation(1.5f, 1.0f, 1.5f, 1.0f,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        a.setStartOffset(400);
        a.setDuration(100);
        animationSet.addAnimation(a);

         a = new AlphaAnimation(0.0f, 1.0f);
        a.setStartOffset(300);
        a.setDuration(100);
        animationSet.addAnimation(a);

        animationSet.setInterpolator(new LinearInterpolator());
        return animationSet;

    }

    public static AnimationSet createRandomFadeSlideAnimation()  {
    	
    	AnimationSet set = new AnimationSet(true);
    	
    	// nextInt(8) yields 0..7, so the duration is 0..14000 ms in 2000 ms steps. With 0, both
    	// parts have zero length and the set ends immediately.
    	int value = new Random().nextInt(8);
        
        long duration = value * 2000;
        
        //值越大，变淡的层动画时间越长
        AlphaAnimation a1 = new AlphaAnimation(1f, 0.0f);
       
        // The fade starts a quarter of the way into the slide and lasts half of it, so it ends at
        // three quarters. For value 3 the slide runs 6000 ms and the fade runs from 1500 to 4500
        // ms.
        a1.setStartOffset(duration / 4);
        a1.setDuration(duration / 2);
        set.addAnimation(a1);
        
        //值越大，位移的动画时间越长
        TranslateAnimation a2 = new TranslateAnimation(Animation.RELATIVE_TO_PARENT,
                0.0f, Animation.RELATIVE_TO_PARENT, 0.0f,
                Animation.RELATIVE_TO_PARENT, 1.0f, Animation.RELATIVE_TO_PARENT, 0.0f);
        
                
        a2.setDuration(duration);
       
        set.addAnimation(a2);   

        set.setInterpolator(new LinearInterpolator());
        return set;
    	
    }
    
	/**
	 * The context is cast to Activity, so passing any other Context throws ClassCastException. The
	 * overlay is added on top of the existing content view.
	 */
	public static void showChristmasBackground(Context context) {
	    final View v = App.layoutinflater.inflate(R.layout.happy_christmas_background_layout, null); 

        // Set the layout parameters
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.FILL_PARENT,
                LinearLayout.LayoutParams.FILL_PARENT);

        ((Activity)context).addContentView(v, layoutParams);
        
        ImageView elkcar = (ImageView) v.findViewById(R.id.elkcar);
        ImageView smallBell = (ImageView) v.findViewById(R.id.small_bell);

        ImageView snow1 = (ImageView) v.findViewById(R.id.snow_1);
        ImageView snow2 = (ImageView) v.findViewById(R.id.snow_2);
        ImageView snow3 = (ImageView) v.findViewById(R.id.snow_3);
        ImageView snow4 = (ImageView) v.findViewById(R.id.snow_4);
        ImageView snow5 = (ImageView) v.findViewById(R.id.snow_5);
        ImageView snow6 = (ImageView) v.findViewById(R.id.snow_6);
        ImageView snow7 = (ImageView) v.findViewById(R.id.snow_7);
        ImageView snow8 = (ImageView) v.findViewById(R.id.snow_8);
        ImageView snow9 = (ImageView) v.findViewById(R.id.snow_9);
        ImageView snow10 = (ImageView) v.findViewById(R.id.snow_10);
        ImageView snow11 = (ImageView) v.findViewById(R.id.snow_11);
        ImageView snow12 = (ImageView) v.findViewById(R.id.snow_12);
        ImageView snow13 = (ImageView) v.findViewById(R.id.snow_13);
        ImageView snow14 = (ImageView) v.findViewById(R.id.snow_14);
        ImageView snow15 = (ImageView) v.findViewById(R.id.snow_15);
        ImageView snow16 = (ImageView) v.findViewById(R.id.snow_16);
        ImageView snow17 = (ImageView) v.findViewById(R.id.snow_17);
        ImageView snow18 = (ImageView) v.findViewById(R.id.snow_18);
        ImageView snow19 = (ImageView) v.findViewById(R.id.snow_19);
        ImageView snow20 = (ImageView) v.findViewById(R.id.snow_20);
        ImageView snow21 = (ImageView) v.findViewById(R.id.snow_21);
        // The list order decides which drawable each snow view gets in setSnowBackgrounds.
        ArrayList<ImageView> snows = new ArrayList<ImageView>();
        snows.add(snow1);
        snows.add(snow2);
        snows.add(snow3);
        snows.add(snow4);
        snows.add(snow5);
        snows.add(snow6);
        snows.add(snow7);
        snows.add(snow8);
        snows.add(snow9);
        snows.add(snow10);
        snows.add(snow11);
        snows.add(snow12);
        snows.add(snow13);
        snows.add(snow14);
        snows.add(snow15);
        snows.add(snow16);
        snows.add(snow17);
        snows.add(snow18);
        snows.add(snow19);
        snows.add(snow20);
        snows.add(snow21);

        setSnowBackgrounds(snows);
        startViewHide(snow1, createSnowFallAnimation()); 
        startViewHide(snow2, createSnowFallAnimation());
        startViewHide(snow3, createSnowFallAnimation());
        startViewHide(snow4, createSnowFallAnimation());
        startViewHide(snow5, createSnowFallAnimation());
        startViewHide(snow6, createSnowFallAnimation());
        startViewHide(snow7, createSnowFallAnimation());
        startViewHide(snow8, createSnowFallAnimation());
        startViewHide(snow9, createSnowFallAnimation());
        startViewHide(snow10, createSnowFallAnimation());
        startViewHide(snow11, createSnowFallAnimation());
        startViewHide(snow12, createSnowFallAnimation());
        startViewHide(snow13, createSnowFallAnimation());
        startViewHide(snow14, createSnowFallAnimation());
        startViewHide(snow15, createSnowFallAnimation());
        startViewHide(snow16, createSnowFallAnimation());
        startViewHide(snow17, createSnowFallAnimation());
        startViewHide(snow18, createSnowFallAnimation());
        startViewHide(snow19, createSnowFallAnimation());
        startViewHide(snow20, createSnowFallAnimation());
        startViewHide(snow21, createSnowFallAnimation());

        startViewHide(elkcar, createRepeatingFadeSlideAnimation());
        
        // The flake view is built once, with the first context passed in, and kept in a static
        // field across calls.
        if( flakeView == null){
        	flakeView = new FlakeView(context,R.drawable.snow1);
        }
        
        LinearLayout.LayoutParams paras = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);

        ((Activity)context).addContentView(flakeView, paras);

        // Fireworks start only while started is false; this method never sets the flag itself.
        if (!started) {
			startFireworks(context,R.raw.homepage_christmas);
		}
        
        // This keeps the overlay just inflated and replaces any view stored before.
        AnimationUtils.currentView = v;

	}
	
	public static AnimationSet createRepeatingFadeSlideAnimation()  {
    	
    	AnimationSet set = new AnimationSet(true);
    
        // One loop takes 5 s. The view moves left by a full parent width and up by half a parent
        // height while fading out, then jumps back and repeats forever.
        long duration = 5000;

        Animation a1 = new AlphaAnimation(1f, 0f);
        a1.setDuration(duration);
        a1.setRepeatCount(Animation.INFINITE);
        a1.setRepeatMode(Animation.RESTART);
        set.addAnimation(a1);
        
        
        TranslateAnimation a2 = new TranslateAnimation(Animation.RELATIVE_TO_PARENT,
                0.0f, Animation.RELATIVE_TO_PARENT, -1.0f,
                Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, -0.5f);
        
                
        a2.setDuration(duration);
        a2.setRepeatCount(Animation.INFINITE);
        a2.setRepeatMode(Animation.RESTART);
       
        set.addAnimation(a2);   

        set.setInterpolator(new LinearInterpolator());
        return set;
    	
    }
    
    public static AnimationSet createSnowFallAnimation()  {
    	
    	AnimationSet set = new AnimationSet(true);
    	
    	Random rand = new Random();
    	
    	// This gives 12..19, so each fall lasts 3600..5700 ms. Each flake draws its own length,
    	// which keeps the snow views from moving in step.
    	int value = rand.nextInt(8) + 12;
        
        long duration = value * 300;
        
        
        // The flake starts a fifth of the parent height above its place, ends one full parent
        // height below, then restarts forever.
        TranslateAnimation a2 = new TranslateAnimation(Animation.RELATIVE_TO_PARENT,
                0.0f, Animation.RELATIVE_TO_PARENT, 0f,
                Animation.RELATIVE_TO_PARENT, -0.2f, Animation.RELATIVE_TO_PARENT, 1f);
        a2.setRepeatCount(Animation.INFINITE);
        a2.setRepeatMode(Animation.RESTART);
        a2.setDuration(duration);
       
        set.addAnimation(a2);   

        set.setInterpolator(new LinearInterpolator());
        return set;
    	
    }

    /**
     * Like the Christmas overlay, this requires an Activity context and adds its layout over the
     * current content.
     */
    public static void showNewYearBackground(Context context) {
        final View v = App.layoutinflater.inflate(R.layout.happy_new_year_background_layout, null);

        // Set the layout parameters
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.FILL_PARENT,
                LinearLayout.LayoutParams.FILL_PARENT);

        ((Activity)context).addContentView(v, layoutParams);


        ImageView text_image1 = (ImageView) v.findViewById(R.id.text_image1);
        ImageView text_image2 = (ImageView) v.findViewById(R.id.text_image2);
        ImageView text_image3 = (ImageView) v.findViewById(R.id.text_image3);
        ImageView imageView2 = (ImageView) v.findViewById(R.id.imageView2);
        ImageView imageView3 = (ImageView) v.findViewById(R.id.imageView3);
        ImageView imageView4 = (ImageView) v.findViewById(R.id.imageView4);
        ImageView imageView5 = (ImageView) v.findViewById(R.id.imageView5);
        ImageView imageView6 = (ImageView) v.findViewById(R.id.imageView6);
        ImageView imageView7 = (ImageView) v.findViewById(R.id.imageView7);
        ImageView imageView8 = (ImageView) v.findViewById(R.id.imageView8);
        ImageView imageView9 = (ImageView) v.findViewById(R.id.imageView9);

        ImageView imageline1 = (ImageView) v.findViewById(R.id.imageline1);
        ImageView imageline2 = (ImageView) v.findViewById(R.id.imageline2);
        ImageView imageline3 = (ImageView) v.findViewById(R.id.imageline3);
        ImageView imageline4 = (ImageView) v.findViewById(R.id.imageline4);
        ImageView imageline5 = (ImageView) v.findViewById(R.id.imageline5);


        ImageView cracker1 = (ImageView) v.findViewById(R.id.cracker1);
        ImageView cracker2 = (ImageView) v.findViewById(R.id.cracker2);
        ImageView cracker3 = (ImageView) v.findViewById(R.id.cracker3);
        ImageView cracker4 = (ImageView) v.findViewById(R.id.cracker4);


        // The crackers are animated before their layout params are replaced below.
        AnimationUtils.createSpinAnimation(cracker1);
        AnimationUtils.createSpinAnimation(cracker2);
        AnimationUtils.createSpinAnimation(cracker3);
        AnimationUtils.createSpinAnimation(cracker4);



        AnimationUtils.resetView(imageView2);
        AnimationUtils.resetView(imageView3);
        AnimationUtils.resetView(imageView4);
        AnimationUtils.resetView(imageView5);
        AnimationUtils.resetView(imageView6);
        AnimationUtils.resetView(imageView7);
        AnimationUtils.resetView(imageView8);
        AnimationUtils.resetView(imageView9);


        imageView2.setLayoutParams(createRandomLayoutParams());
        imageView3.setLayoutParams(createRandomLayoutParams());
        imageView4.setLayoutParams(createRandomLayoutParams());
        imageView5.setLayoutParams(createRandomLayoutParams());
        imageView6.setLayoutParams(createRandomLayoutParams());
        imageView7.setLayoutParams(createRandomLayoutParams());
        imageView8.setLayoutParams(createRandomLayoutParams());
        imageView9.setLayoutParams(createRandomLayoutParams());

        imageline1.setLayoutParams(createRandomLayoutParams());
        imageline2.setLayoutParams(createRandomLayoutParams());
        imageline3.setLayoutParams(createRandomLayoutParams());
        imageline4.setLayoutParams(createRandomLayoutParams());
        imageline5.setLayoutParams(createRandomLayoutParams());


        cracker1.setLayoutParams(createRandomLayoutParams());
        cracker2.setLayoutParams(createRandomLayoutParams());
        cracker3.setLayoutParams(createRandomLayoutParams());
        cracker4.setLayoutParams(createRandomLayoutParams());


        playSetOnViewB(imageline1, createRepeatingSlideAnimation());
        playSetOnViewB(imageline2, createRepeatingSlideAnimation());
        playSetOnViewB(imageline3, createRepeatingSlideAnimation());
        playSetOnViewB(imageline4, createRepeatingSlideAnimation());
        playSetOnViewB(imageline5, createRepeatingSlideAnimation());


        ArrayList<ImageView> lights = new ArrayList<ImageView>();

        lights.add(cracker1);
        lights.add(cracker2);
        lights.add(cracker3);
        lights.add(cracker4);

        // Only the four crackers go into the flicker list; the star images get their own sets
        // below.
        scheduleFlicker(lights);

        playSetOnViewA(imageView2, twinkleAnimation());
        playSetOnViewA(imageView3, twinkleAnimation());
        playSetOnViewA(imageView4, twinkleAnimation());
        playSetOnViewA(imageView5, twinkleAnimation());
        playSetOnViewA(imageView6, twinkleAnimation());
        playSetOnViewA(imageView7, twinkleAnimation());
        playSetOnViewA(imageView8, twinkleAnimation());
        playSetOnViewA(imageView9, twinkleAnimation());

        // Each text image gets a different set and player, so the three lines enter in their own
        // ways.
        playSetOnViewE(text_image1, createFadeInHoldOutSet());
        playSetOnViewC(text_image2, createFadeInDelayedSlideSet());
        playSetOnViewD(text_image3, createFadeInSlideOutSet());


        if (!started) {
            startFireworks(context,R.raw.homepage_newyear);
        }

        // This overwrites whatever overlay the Christmas or an earlier New Year call stored.
        AnimationUtils.currentView = v;
    }

    /**
     * The view rises from half the parent height below to its place every 2 s, forever.
     */
    static AnimationSet createRepeatingSlideAnimation() {
        AnimationSet set = new AnimationSet(true);

        Animation a2 = new TranslateAnimation(Animation.RELATIVE_TO_PARENT,
                0.0f, Animation.RELATIVE_TO_PARENT, 0.0f,
                Animation.RELATIVE_TO_PARENT, 0.5f, Animation.RELATIVE_TO_PARENT, 0f);

        a2.setRepeatCount(Animation.INFINITE);
        a2.setRepeatMode(Animation.RESTART);
        a2.setDuration(2000);
        set.addAnimation(a2);

        set.setInterpolator(new LinearInterpolator());
        return set;

    }

	static int repeatCount3;

	static int cycleCount3;

	private static Runnable dismissTask = new FinishTask();

	private static Runnable cloudTask = new CloudRunnable();

	static Runnable fadeRunnable_p17 = new FadeRunnable();

	static Runnable fireworkTask = new FireworkRunnable();

	private static Runnable bellTask = new BellRunnable();

	static Runnable dismissRunnable_p17 = new FlickerStepTask();

	static Runnable fadeRunnable2_p17 = new FlickerStopTask();

	private static Runnable peachTask = new PeachRunnable();

	private static Runnable christmasEndTask_p17 = new ChristmasEndRunnable();

	static AnimationSet createPulsingBlinkSet() {
		AnimationSet set = new AnimationSet(true);

		AlphaAnimation alpha = new AlphaAnimation(0.0f, 1.0f);
		alpha.setDuration(1000);
		alpha.setRepeatCount(Animation.INFINITE);
		alpha.setRepeatMode(Animation.RESTART);

		ScaleAnimation scale = new ScaleAnimation(0.0f, 1.5f, 0.0f, 1.5f,
				Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		scale.setDuration(2000);
		scale.setRepeatCount(Animation.INFINITE);
		scale.setRepeatMode(Animation.RESTART);

		set.addAnimation(alpha);
		set.addAnimation(scale);

		Random random = new Random();
		AlphaAnimation blink = new AlphaAnimation(1.0f, 0.0f);
		blink.setRepeatCount(Animation.INFINITE);
		blink.setRepeatMode(Animation.RESTART);
		blink.setDuration(500);
		// The blink waits 1000 or 2000 ms, chosen at random, so blinks on separate views fall out
		// of step.
		blink.setStartOffset((random.nextInt(2) + 1) * 1000);
		set.addAnimation(blink);

		// The set was built with shareInterpolator true, so this linear interpolator replaces the
		// children's own.
		set.setInterpolator(new LinearInterpolator());
		return set;
	}

	// Hides the view and starts the animation on it after a random, not yet used delay
	private static void scheduleDelayedStart(ImageView view, Animation animation) {
		// Hidden first so the view does not appear before its delayed start. The listener is
		// attached before posting, so it is in place when the starter runs.
		view.setVisibility(View.GONE);
		int slot = nextUniqueDelaySlot();
		animation.setAnimationListener(new DelayedViewAnimationListener(view));
		// The delay is slot * 100 ms; slot 7 starts the animation after 700 ms, and the full range
		// is 100..1400 ms. new Handler() binds to the calling thread's Looper, so this must run on
		// a thread that has one.
		new Handler().postDelayed(new DelayedAnimationStarter(view, animation), slot * 100);
	}

	/**
	 * Picks a delay slot not already in heartIds and records it, so views started together come in
	 * at different times. The first guess is base + 0..9 with base 1..5, giving 1..14. Each retry
	 * draws from base..base+attempt+1, so later retries stay close to base. If all ten tries
	 * collide, the last draw is returned without being recorded and can repeat an earlier slot.
	 */
	private static int nextUniqueDelaySlot() {
		Random random = new Random();
		int base = random.nextInt(5) + 1;
		int slot = random.nextInt(10) + base;
		for (int attempt = 0; attempt < 10; attempt++) {
			if (!heartIds.contains(slot)) {
				heartIds.add(Integer.valueOf(slot));
				break;
			}
			slot = random.nextInt(attempt + 2) + base;
		}
		return slot;
	}

	private static void startFireworks(Context ctxt, int soundResId) {
		// When RingModeChecker.isRepeatedEffectAllowed() is false, nothing plays and no flash is
		// scheduled.
		if (!RingModeChecker.isRepeatedEffectAllowed()) {
			return;
		}
		AnimationUtils.playLoopingSound(ctxt, soundResId);
		AnimationUtils.playBgmIfIdle();
		AnimationUtils.uiHandler.postDelayed(AnimationUtils.batFlashRunnable, randomDelay());
	}

	private static void startFireworksOnce(Context ctxt, int soundResId) {
		// Gated by isEffectSoundAllowed() rather than isRepeatedEffectAllowed(), and schedules no
		// flash.
		if (!RingModeChecker.isEffectSoundAllowed()) {
			return;
		}
		AnimationUtils.playLoopingSound(ctxt, soundResId);
		AnimationUtils.playBgmIfIdle();
	}

	private static void setFireworkBackground(final ImageView img) {

		int[] fireworks = new int[]{R.drawable.newyear_fire_work1, R.drawable.newyear_fire_work2};
		// nextInt(3) + 1 is 1, 2 or 3, and only 2 is even. So index 1 is chosen one time in three
		// and index 0 two times in three.
		int nColor = (new Random().nextInt(3) + 1) % 2 == 0 ? 1 : 0;
		img.setBackgroundResource(fireworks[nColor]);
	}

	private static void setFireCrackerBackground(final ImageView img) {

		int[] fireworks = new int[]{R.anim.happy_new_year_fire_cracker_animation, R.anim.happy_new_year_fire_cracker_animation2};
		// Same 1-in-3 versus 2-in-3 split between the two cracker animations as
		// setFireworkBackground.
		int nColor = (new Random().nextInt(3) + 1) % 2 == 0 ? 1 : 0;
		img.setBackgroundResource(fireworks[nColor]);
	}

	static FrameLayout.LayoutParams createRandomLayoutParams() {
		FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);

		Random random = new Random();
		int gravityNumber = random.nextInt(5) + 1;

		int topMargin = 0;
		int bottomMargin = 0;

		int gravityType = random.nextInt(4);

		switch (gravityType) {
		case 0:
			// start
			layoutParams.gravity = Gravity.LEFT;
			// gravityNumber is 1..5, so the margin lies in [0, screen_height / gravityNumber).
			// With a height of 1920 and gravityNumber 4 that is 0..479. nextInt throws if
			// screen_height is below gravityNumber, because the bound becomes 0.
			topMargin = random.nextInt(App.screen_height / gravityNumber);
			break;
		case 1:
			// center_horizontal
			layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
			topMargin = random.nextInt(App.screen_height / gravityNumber);
			break;
		case 2:
			// end
			layoutParams.gravity = Gravity.RIGHT;
			topMargin = random.nextInt(App.screen_height / gravityNumber);
			break;
		case 3:
			// bottom
			layoutParams.gravity = Gravity.BOTTOM;
			// Bottom gravity takes a bottom margin instead of a top one, with the same range as
			// the other cases.
			bottomMargin = random.nextInt(App.screen_height / gravityNumber);
			break;
		}

		// The left margin lies in [0, screen_width / 2) for every gravity. A width of 0 or 1 makes
		// the bound 0 and nextInt throws.
		layoutParams.setMargins(random.nextInt(App.screen_width / 2), topMargin, 0, bottomMargin);
		return layoutParams;
	}

	static AnimationSet createFadeInSet2() {
		AnimationSet set = new AnimationSet(true);

		AlphaAnimation alpha = new AlphaAnimation(0.0f, 1.0f);
		alpha.setStartOffset(500);
		alpha.setDuration(2000);
		set.addAnimation(alpha);

		set.setInterpolator(new LinearInterpolator());
		return set;
	}

	static AnimationSet createRandomDelayFadeSet() {
		AnimationSet set = new AnimationSet(true);

		Random random = new Random();
		int delayInt = random.nextInt(8);

		AlphaAnimation alpha = new AlphaAnimation(0.0f, 1.0f);
		// The start offset is 200..900 ms in 100 ms steps; a draw of 3 gives 500 ms.
		alpha.setStartOffset(200 + 100 * delayInt);
		alpha.setDuration(500);
		set.addAnimation(alpha);

		set.setInterpolator(new LinearInterpolator());
		return set;
	}

	static AnimationSet createFadeInHalfSecondSet() {
		AnimationSet set = new AnimationSet(true);

		AlphaAnimation alpha = new AlphaAnimation(0.0f, 1.0f);
		alpha.setStartOffset(500);
		alpha.setDuration(2000);
		set.addAnimation(alpha);

		set.setInterpolator(new LinearInterpolator());
		return set;
	}

	static AnimationSet createFadeAndRiseSet(boolean bitmap) {
		AnimationSet set = new AnimationSet(true);

		AlphaAnimation alpha = new AlphaAnimation(0.0f, 1.0f);
		alpha.setStartOffset(2500);
		alpha.setDuration(500);
		set.addAnimation(alpha);

		// Starts 36% of the parent height above its place and moves down into it from 3000 to 5000
		// ms. This begins just after the fade-in ends at 3000 ms.
		TranslateAnimation translate = new TranslateAnimation(
				Animation.RELATIVE_TO_PARENT, 0, Animation.RELATIVE_TO_PARENT, 0,
				Animation.RELATIVE_TO_PARENT, -0.36f,
				Animation.RELATIVE_TO_PARENT, 0);
		translate.setStartOffset(3000);
		translate.setDuration(2000);
		set.addAnimation(translate);

		// The fade-out runs from 4000 to 4320 ms, so the view vanishes partway through the move.
		if (bitmap) {
			AlphaAnimation alpha2 = new AlphaAnimation(1.0f, 0.0f);
			alpha2.setStartOffset(4000);
			alpha2.setDuration(320);
			set.addAnimation(alpha2);
		}

		set.setInterpolator(new LinearInterpolator());
		return set;
	}

	private static void scheduleFlicker(ArrayList<ImageView> images) {
		explodeImages = images;

		// The same runnable is posted four times, 100 ms apart, at 350, 450, 550 and 650 ms. The
		// list is stored above before any step is posted.
		delayHandler.postDelayed(dismissRunnable_p17, 350);
		delayHandler.postDelayed(dismissRunnable_p17, 450);
		delayHandler.postDelayed(dismissRunnable_p17, 550);
		delayHandler.postDelayed(dismissRunnable_p17, 650);
	}

	private static AnimationSet createSlideDownSet() {
		AnimationSet set = new AnimationSet(true);

		TranslateAnimation translate = new TranslateAnimation(
				Animation.RELATIVE_TO_PARENT, 0, Animation.RELATIVE_TO_PARENT, 0,
				Animation.RELATIVE_TO_PARENT, 0.2f,
				Animation.RELATIVE_TO_PARENT, 0);
		translate.setStartOffset(700);
		translate.setDuration(500);
		set.addAnimation(translate);
		set.setInterpolator(new LinearInterpolator());
		return set;
	}

	private static AnimationSet createFadeSlideDownSet() {
		AnimationSet set = new AnimationSet(true);

		AlphaAnimation alpha = new AlphaAnimation(0.0f, 1.0f);
		alpha.setStartOffset(1000);
		alpha.setDuration(500);

		TranslateAnimation translate = new TranslateAnimation(
				Animation.RELATIVE_TO_PARENT, 0, Animation.RELATIVE_TO_PARENT, 0,
				Animation.RELATIVE_TO_PARENT, 0.5f, Animation.RELATIVE_TO_PARENT,
				0);
		translate.setStartOffset(1200);
		translate.setDuration(500);
		set.addAnimation(translate);

		set.setInterpolator(new LinearInterpolator());
		return set;
	}

	private static AnimationSet createSlideFadeSet() {
		AnimationSet set = new AnimationSet(true);

		AlphaAnimation alpha = new AlphaAnimation(0.0f, 1.0f);
		alpha.setStartOffset(1800);
		alpha.setDuration(300);
		set.addAnimation(alpha);

		TranslateAnimation translate = new TranslateAnimation(
				Animation.RELATIVE_TO_PARENT, 0, Animation.RELATIVE_TO_PARENT, 0,
				Animation.RELATIVE_TO_PARENT, 0.1f, Animation.RELATIVE_TO_PARENT, 0);
		translate.setStartOffset(1900);
		translate.setDuration(400);
		set.addAnimation(translate);

		set.setInterpolator(new LinearInterpolator());
		return set;
	}

	private static AnimationSet createRandomFadeSet() {
		AnimationSet set = new AnimationSet(true);

		Random random = new Random();
		int delay = random.nextInt(10);

		AlphaAnimation alpha = new AlphaAnimation(0.0f, 1.0f);
		// The start offset is 1700..3500 ms in 200 ms steps, so the fade ends by 3800 ms at the
		// latest.
		alpha.setStartOffset(1700 + 200 * delay);
		alpha.setDuration(300);
		set.addAnimation(alpha);

		set.setInterpolator(new LinearInterpolator());
		// No fill after, so the set's final state is not kept once it ends.
		set.setFillAfter(false);
		return set;
	}

	public static AnimationSet createFadeInShortSet() {
		AnimationSet set = new AnimationSet(true);

		AlphaAnimation alpha = new AlphaAnimation(0.0f, 1.0f);
		alpha.setStartOffset(1700);
		alpha.setDuration(300);
		set.addAnimation(alpha);

		set.setInterpolator(new LinearInterpolator());
		return set;
	}

	public static AnimationSet createFadeInHoldOutSet() {
		AnimationSet set = new AnimationSet(true);

		AlphaAnimation alpha2 = new AlphaAnimation(0.0f, 1.0f);
		alpha2.setDuration(1000);
		alpha2.setStartOffset(1500);
		set.addAnimation(alpha2);

		// A zero translation moves nothing. It only spans 2500..3000 ms between the fade-in
		// (1500..2500) and the fade-out (3000..4000).
		TranslateAnimation translate = new TranslateAnimation(0, 0, 0, 0);
		translate.setDuration(500);
		translate.setStartOffset(2500);
		set.addAnimation(translate);

		AlphaAnimation alpha3 = new AlphaAnimation(1.0f, 0.0f);
		alpha3.setDuration(1000);
		alpha3.setStartOffset(3000);
		set.addAnimation(alpha3);

		set.setInterpolator(new LinearInterpolator());

		return set;
	}

	public static AnimationSet createFadeInSlideOutSet() {
		AnimationSet set = new AnimationSet(true);

		AlphaAnimation alpha2 = new AlphaAnimation(0.0f, 1.0f);
		alpha2.setDuration(1000);
		alpha2.setStartOffset(500);
		set.addAnimation(alpha2);

		// Zero translation over 1500..3000 ms, between the fade-in (500..1500) and the fade-out
		// (3000..4000).
		TranslateAnimation translate = new TranslateAnimation(0, 0, 0, 0);
		translate.setDuration(1500);
		translate.setStartOffset(1500);
		set.addAnimation(translate);

		AlphaAnimation alpha3 = new AlphaAnimation(1.0f, 0.0f);
		alpha3.setDuration(1000);
		alpha3.setStartOffset(3000);
		set.addAnimation(alpha3);

		set.setInterpolator(new LinearInterpolator());
		return set;
	}

	public static AnimationSet createFadeInDelayedSlideSet() {
		AnimationSet set = new AnimationSet(true);

		AlphaAnimation alpha2 = new AlphaAnimation(0.0f, 1.0f);
		alpha2.setDuration(1000);
		set.addAnimation(alpha2);

		// Zero translation over 1000..3000 ms, between the fade-in (0..1000) and the fade-out
		// (3000..4000).
		TranslateAnimation translate = new TranslateAnimation(0, 0, 0, 0);
		translate.setDuration(2000);
		translate.setStartOffset(1000);
		set.addAnimation(translate);

		AlphaAnimation alpha3 = new AlphaAnimation(1.0f, 0.0f);
		alpha3.setDuration(1000);
		alpha3.setStartOffset(3000);
		set.addAnimation(alpha3);

		set.setInterpolator(new LinearInterpolator());
		return set;
	}

	public static void playSetOnViewA(final View iv, final AnimationSet set) {
		// setAnimationListener replaces any listener already on the set. The listener is tied to
		// this one view, so one set should not be started on two views at once.
		set.setAnimationListener(new ViewPlayListenerA(iv));

		iv.startAnimation(set);

	}

	public static void playSetOnViewB(final View iv, final AnimationSet set) {
		set.setAnimationListener(new ViewPlayListenerB(iv));

		iv.startAnimation(set);

	}

	public static void playSetOnViewC(final View iv, final AnimationSet set) {
		set.setAnimationListener(new ViewPlayListenerC(iv));

		iv.startAnimation(set);

	}

	public static void playSetOnViewD(final View iv, final AnimationSet set) {
		set.setAnimationListener(new ViewPlayListenerD(iv));

		iv.startAnimation(set);
	}

	public static void playSetOnViewE(final View iv, final AnimationSet set) {
		set.setAnimationListener(new ViewPlayListenerE(iv));

		iv.startAnimation(set);
	}

	public static void resetView(View iv) {
	}

	private static AnimationSet createShortFadeInSet() {
		AnimationSet set = new AnimationSet(true);

		AlphaAnimation alpha = new AlphaAnimation(0.0f, 1.0f);
		alpha.setStartOffset(2000);
		alpha.setDuration(500);
		set.addAnimation(alpha);

		set.setInterpolator(new LinearInterpolator());

		return set;
	}

	private static AnimationSet createLongFadeInSet() {
		AnimationSet set = new AnimationSet(true);

		AlphaAnimation alpha = new AlphaAnimation(0.0f, 1.0f);
		// Stays at the starting alpha of 0 until 21000 ms, then fades in over 3000 ms.
		alpha.setStartOffset(21000);
		alpha.setDuration(3000);
		set.addAnimation(alpha);

		set.setInterpolator(new LinearInterpolator());

		return set;
	}

	public static AnimationSet createScaleInSet() {
		AnimationSet set = new AnimationSet(true);

		ScaleAnimation scale = new ScaleAnimation(0.0f, 1.0f, 0.0f, 1.0f,
				Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
				0.5f);
		scale.setStartOffset(1000);
		scale.setDuration(1000);
		set.addAnimation(scale);

		set.setInterpolator(new LinearInterpolator());

		return set;
	}

	private static AnimationSet createTwoStepSlideSet() {
		AnimationSet set = new AnimationSet(true);

		TranslateAnimation translate = new TranslateAnimation(
				Animation.RELATIVE_TO_PARENT, 0, Animation.RELATIVE_TO_PARENT, 0,
				Animation.RELATIVE_TO_PARENT, -1.0f, Animation.RELATIVE_TO_PARENT,
				0);
		TranslateAnimation translate2 = new TranslateAnimation(
				Animation.RELATIVE_TO_PARENT, 0, Animation.RELATIVE_TO_PARENT, 0,
				Animation.RELATIVE_TO_PARENT, 0, Animation.RELATIVE_TO_PARENT,
				-1.0f);

		// Drops in from one parent height above during 500..2500 ms, then leaves upward during
		// 19000..21000 ms.
		translate.setStartOffset(500);
		translate.setDuration(2000);
		translate2.setStartOffset(19000);
		translate2.setDuration(2000);

		set.addAnimation(translate);
		set.addAnimation(translate2);

		set.setInterpolator(new LinearInterpolator());

		return set;
	}

	private static AnimationSet createSlideOutSet(boolean tower) {
		AnimationSet set = new AnimationSet(true);
		TranslateAnimation translate2;
		// Tower comes down from one parent height above during 21000..26000 ms. Otherwise the view
		// rises out of the parent during 15500..17500 ms.
		if (tower) {
			translate2 = new TranslateAnimation(
					Animation.RELATIVE_TO_PARENT, 0, Animation.RELATIVE_TO_PARENT, 0,
					Animation.RELATIVE_TO_PARENT, -1.0f, Animation.RELATIVE_TO_PARENT,
					0);
			translate2.setStartOffset(21000);
			translate2.setDuration(5000);
			set.addAnimation(translate2);
		} else {
			translate2 = new TranslateAnimation(
					Animation.RELATIVE_TO_PARENT, 0, Animation.RELATIVE_TO_PARENT, 0,
					Animation.RELATIVE_TO_PARENT, 0, Animation.RELATIVE_TO_PARENT,
					-1.0f);
			translate2.setStartOffset(15500);
			translate2.setDuration(2000);
			set.addAnimation(translate2);
		}
		set.setInterpolator(new LinearInterpolator());

		return set;
	}

	private static AnimationSet createScaleAndSlideSet(boolean tower) {
		AnimationSet set = new AnimationSet(true);
		AlphaAnimation alpha;
		TranslateAnimation translate;
		ScaleAnimation scale;
		if (tower) {
			scale = new ScaleAnimation(0.0f, 1.0f, 0.0f, 1.0f,
					Animation.RELATIVE_TO_SELF, 0.5f,
					Animation.RELATIVE_TO_SELF, 0.5f);
			scale.setStartOffset(21000);
			scale.setDuration(1000);
			set.addAnimation(scale);

			translate = new TranslateAnimation(
					Animation.RELATIVE_TO_PARENT, 0, Animation.RELATIVE_TO_PARENT, 0.2f,
					Animation.RELATIVE_TO_PARENT, 0, Animation.RELATIVE_TO_PARENT,
					0);
			translate.setStartOffset(22000);
			translate.setDuration(500);
			set.addAnimation(translate);
		} else {
			alpha = new AlphaAnimation(0.0f, 1.0f);
			alpha.setStartOffset(16500);
			alpha.setDuration(500);
			set.addAnimation(alpha);

			// Enters from 20% of the parent width to the right during 17000..17500 ms, right after
			// the 16500..17000 ms fade-in.
			translate = new TranslateAnimation(
					Animation.RELATIVE_TO_PARENT, 0.2f, Animation.RELATIVE_TO_PARENT, 0,
					Animation.RELATIVE_TO_PARENT, 0, Animation.RELATIVE_TO_PARENT,
					0);
			translate.setStartOffset(17000);
			translate.setDuration(500);
			set.addAnimation(translate);
		}
		// fillAfter keeps the end state. For tower the view stays 20% of the parent width to the
		// right; otherwise it stays in its own place.
		set.setFillAfter(true);
		set.setInterpolator(new LinearInterpolator());

		return set;
	}

	private static AnimationSet createScaleSlideLeftSet(boolean tower) {
		AnimationSet set = new AnimationSet(true);
		TranslateAnimation translate;
		ScaleAnimation scale;
		if (tower) {
			scale = new ScaleAnimation(0.0f, 1.0f, 0.0f, 1.0f,
					Animation.RELATIVE_TO_SELF, 0.5f,
					Animation.RELATIVE_TO_SELF, 0.5f);
			scale.setStartOffset(21000);
			scale.setDuration(1000);
			set.addAnimation(scale);

			// Mirror of createScaleAndSlideSet: after scaling in at 21000..22000 ms it shifts 20%
			// of the parent width left, and fillAfter keeps it there.
			translate = new TranslateAnimation(
					Animation.RELATIVE_TO_PARENT, 0, Animation.RELATIVE_TO_PARENT, -0.2f,
					Animation.RELATIVE_TO_PARENT, 0, Animation.RELATIVE_TO_PARENT,
					0);
			translate.setStartOffset(22000);
			translate.setDuration(500);
			set.addAnimation(translate);
		} else {
			translate = new TranslateAnimation(
					Animation.RELATIVE_TO_PARENT, -0.2f, Animation.RELATIVE_TO_PARENT, 0,
					Animation.RELATIVE_TO_PARENT, 0, Animation.RELATIVE_TO_PARENT,
					0);
			translate.setStartOffset(17000);
			translate.setDuration(500);
			set.addAnimation(translate);
		}
		set.setFillAfter(true);
		set.setInterpolator(new LinearInterpolator());

		return set;
	}

	private static AnimationSet createLateFadeInSet() {
		AnimationSet set = new AnimationSet(true);

		AlphaAnimation alpha = new AlphaAnimation(0.0f, 1.0f);
		alpha.setStartOffset(23000);
		alpha.setDuration(500);
		set.addAnimation(alpha);

		set.setInterpolator(new LinearInterpolator());

		return set;
	}

	private static AnimationSet createFadeInOutLateSet() {
		AnimationSet set = new AnimationSet(true);

		AlphaAnimation alpha = new AlphaAnimation(0.0f, 1.0f);
		alpha.setStartOffset(2500);
		alpha.setDuration(500);
		set.addAnimation(alpha);

		AlphaAnimation alpha2 = new AlphaAnimation(1.0f, 0.0f);
		// Fades in at 2500..3000 ms and out at 19000..20000 ms.
		alpha2.setStartOffset(19000);
		alpha2.setDuration(1000);
		set.addAnimation(alpha2);

		set.setInterpolator(new LinearInterpolator());

		return set;
	}

	private static AnimationSet createDelayedFadeInSet() {
		AnimationSet set = new AnimationSet(true);

		AlphaAnimation alpha = new AlphaAnimation(0.0f, 1.0f);
		alpha.setStartOffset(6000);
		alpha.setDuration(2000);
		set.addAnimation(alpha);

		set.setInterpolator(new LinearInterpolator());

		return set;
	}

	private static AnimationSet createSlideInLateSet(boolean tower) {
		AnimationSet set = new AnimationSet(true);

		TranslateAnimation translate = null;

		// Moves half the parent width left for tower, or right otherwise, during 1500..3500 ms.
		// Without fillAfter the view returns to its place when the set ends.
		if (tower) {
			translate = new TranslateAnimation(
					Animation.RELATIVE_TO_PARENT, 0, Animation.RELATIVE_TO_PARENT, -0.5f,
					Animation.RELATIVE_TO_PARENT, 0, Animation.RELATIVE_TO_PARENT, 0);
		} else {
			translate = new TranslateAnimation(
					Animation.RELATIVE_TO_PARENT, 0, Animation.RELATIVE_TO_PARENT, 0.5f,
					Animation.RELATIVE_TO_PARENT, 0, Animation.RELATIVE_TO_PARENT, 0);
		}
		translate.setStartOffset(1500);
		translate.setDuration(2000);
		set.addAnimation(translate);

		set.setInterpolator(new LinearInterpolator());

		return set;
	}

	private static AnimationSet createSlideFromSideSet(boolean tower) {
		AnimationSet set = new AnimationSet(true);

		TranslateAnimation translate = null;
		// Enters from half the parent width to the left for tower, or to the right otherwise,
		// during 4000..6000 ms.
		if (tower) {
			translate = new TranslateAnimation(
					Animation.RELATIVE_TO_PARENT, -0.5f, Animation.RELATIVE_TO_PARENT, 0,
					Animation.RELATIVE_TO_PARENT, 0, Animation.RELATIVE_TO_PARENT, 0);
		} else {
			translate = new TranslateAnimation(
					Animation.RELATIVE_TO_PARENT, 0.5f, Animation.RELATIVE_TO_PARENT, 0,
					Animation.RELATIVE_TO_PARENT, 0, Animation.RELATIVE_TO_PARENT, 0);
		}
		translate.setStartOffset(4000);
		translate.setDuration(2000);
		set.addAnimation(translate);

		set.setInterpolator(new LinearInterpolator());

		return set;
	}

	private static AnimationSet createFadeToggleSet(boolean in) {
		AnimationSet set = new AnimationSet(true);

		AlphaAnimation alpha = null;
		// Fading in and fading out share the same timing, 400..1400 ms.
		if (in) {
			alpha = new AlphaAnimation(0.0f, 1.0f);
			alpha.setStartOffset(400);
			alpha.setDuration(1000);
		} else {
			alpha = new AlphaAnimation(1.0f, 0.0f);
			alpha.setStartOffset(400);
			alpha.setDuration(1000);
		}

		set.addAnimation(alpha);
		set.setInterpolator(new LinearInterpolator());

		return set;
	}

	private static AnimationSet createSlideAsideSet(boolean left) {
		AnimationSet set = new AnimationSet(true);

		TranslateAnimation translate = null;
		// Moves a full parent width left or right during 600..2600 ms, which carries the view past
		// the parent's edge.
		if (left) {
			translate = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 0,
					Animation.RELATIVE_TO_PARENT, -1.0f,
					Animation.RELATIVE_TO_PARENT, 0, Animation.RELATIVE_TO_PARENT,
					0);
		} else {
			translate = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 0,
					Animation.RELATIVE_TO_PARENT, 1.0f,
					Animation.RELATIVE_TO_PARENT, 0, Animation.RELATIVE_TO_PARENT,
					0);
		}
		translate.setStartOffset(600);
		translate.setDuration(2000);
		set.addAnimation(translate);

		set.setInterpolator(new LinearInterpolator());

		return set;
	}

	private static AnimationSet createSlideBounceSet() {
		AnimationSet set = new AnimationSet(true);

		AlphaAnimation alpha = new AlphaAnimation(0.0f, 1.0f);
		alpha.setDuration(200);
		set.addAnimation(alpha);

		// Starts 20% of the parent height lower and rises into place over 400 ms while fading in
		// over the first 200 ms.
		TranslateAnimation translate = new TranslateAnimation(
				Animation.RELATIVE_TO_PARENT, 0, Animation.RELATIVE_TO_PARENT, 0,
				Animation.RELATIVE_TO_PARENT, 0.2f, Animation.RELATIVE_TO_PARENT, 0);
		translate.setDuration(400);
		set.addAnimation(translate);

		set.setInterpolator(new LinearInterpolator());

		return set;
	}

	static int[] hongbaoFrames_p18 = new int[4];

	static {
		// This replaces the four-slot array made at declaration with the four fixed frame ids.
		hongbaoFrames_p18 = new int[] { R.drawable.wedding_hongbao_01, R.drawable.wedding_hongbao_02, R.drawable.wedding_hongbao_03, R.drawable.wedding_hongbao_04 };
	}

	public static void stopMusic() {
		if (musicPlayer != null && musicPlayer.isPlaying())
			musicPlayer.stop();
	}

	public static void playMusic() {
		if (musicPlayer != null && !musicPlayer.isPlaying())
			musicPlayer.play();
	}

	static void sendWeddingYesIDo(BaseActivity activity, boolean isNeedYesIDo, JoinWeddingInfo weddingInfo) {
		// When sending is disabled, nothing is broadcast and the caller gets no signal either way.
		if (App.isSendDataEnable()) {
			Intent intent = new Intent();
			intent.setAction(Events.ACTION_REQUEST_WEDDING_YES_I_DO);
			// Both answers are always sent as agree. Only isHusband varies per call.
			intent.putExtra("husband_answer", "agree");
			intent.putExtra("wife_answer", "agree");
			intent.putExtra("isHusband", isNeedYesIDo);
			intent.putExtra("marryId", weddingInfo.getMarryId());
			activity.sendBroadcast(intent);
		}
	}

	static void sendChangeRingRequest(BaseActivity activity, JoinWeddingInfo weddingInfo) {
		if (App.isSendDataEnable()) {
			Intent intent = new Intent();
			String toJid = weddingInfo.getWifeJid();
			String toRole = "bride";
			// The request always targets the partner. A bride sends to the husband, and any other
			// actor value, including null, sends to the wife.
			if ("bride".equals(weddingInfo.getMyActor())) {
				toJid = weddingInfo.getHusbandJid();
				toRole = "bridegroom";
			}
			intent.setAction(Events.ACTION_REQUEST_WEDDING_CHANGE_RING);
			// The ring id is sent as a String extra, so the receiving side must read it with
			// getStringExtra.
			intent.putExtra("ringId", "" + weddingInfo.getRingId());
			intent.putExtra("toJid", toJid);
			intent.putExtra("toRole", toRole);
			activity.sendBroadcast(intent);
		}
	}

	private static void registerWeddingReceiver(BaseActivity activity) {
		IntentFilter filter = new IntentFilter();
		filter.addAction(Events.NOTIFY_UI_GET_WEDDING_YES_I_DO_RESULT);
		filter.addAction(Events.NOTIFY_UI_WEDDING_CHANGE_RING);
		filter.addAction(Events.NOTIFY_UI_GET_TAKE_WEDDING_RED_PACKET_AND_SUGAR);
		activity.registerReceiver(networkReceiver, filter);
	}
	private static View contentView;

	/**
	 * Every view gets the same LayoutParams instance, so changing it later affects all of them.
	 */
	private static void setAllLayoutParams(ArrayList<ImageView> path, ViewGroup.LayoutParams leftParams) {
		ImageView imageView;
		for (int i = 0; i < path.size(); i++) {
			imageView = path.get(i);
			imageView.setLayoutParams(leftParams);
		}
	}
	static int animationCount2;

	public static AnimationSet createPulseAnimation() {
		AnimationSet aniSet = new AnimationSet(true);
		// Moves between 3% of the parent height below the resting place and the resting place. The
		// REVERSE repeat makes it bob up and down forever in 800 ms legs.
		TranslateAnimation anim = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, 0.03f, Animation.RELATIVE_TO_PARENT, 0.0f);
		anim.setStartOffset(100);
		anim.setDuration(800);
		anim.setRepeatCount(Animation.INFINITE);
		anim.setRepeatMode(Animation.REVERSE);
		aniSet.addAnimation(anim);

		aniSet.setInterpolator(new LinearInterpolator());
		return aniSet;
	}

	public static AnimationSet createFadeInUpAnimation() {
		AnimationSet aniSet = new AnimationSet(true);

		AlphaAnimation alphaAnim = new AlphaAnimation(0.0f, 1.0f);
		// Fade-in runs from 700 to 1000 ms, and the slide down from 20% above runs from 800 to
		// 1100 ms.
		alphaAnim.setStartOffset(700);
		alphaAnim.setDuration(300);
		aniSet.addAnimation(alphaAnim);

		TranslateAnimation anim = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, -0.2f, Animation.RELATIVE_TO_PARENT, 0.0f);
		anim.setStartOffset(800);
		anim.setDuration(300);
		aniSet.addAnimation(anim);
		aniSet.setInterpolator(new LinearInterpolator());
		return aniSet;
	}

	public static AnimationSet createGoldLightFadeInAnimation() {
		AnimationSet aniSet = new AnimationSet(true);
		AlphaAnimation alphaAnim;

		alphaAnim = new AlphaAnimation(0.0f, 1.0f);
		// Starts last of the three fade-ins, at 1000 ms, and ends at 1300 ms.
		alphaAnim.setStartOffset(1000);
		alphaAnim.setDuration(300);

		aniSet.addAnimation(alphaAnim);
		aniSet.setInterpolator(new LinearInterpolator());
		return aniSet;
	}

	public static AnimationSet createFadeInDownAnimation() {
		AnimationSet aniSet = new AnimationSet(true);
		AlphaAnimation alphaAnim;

		alphaAnim = new AlphaAnimation(0.0f, 1.0f);
		// Fade-in runs from 900 to 1200 ms, and the slide up from 20% below runs from 1000 to 1300
		// ms. This staggers it after the fade-in-up view.
		alphaAnim.setStartOffset(900);
		alphaAnim.setDuration(300);

		aniSet.addAnimation(alphaAnim);

		TranslateAnimation anim = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 0f, Animation.RELATIVE_TO_PARENT, 0f, Animation.RELATIVE_TO_PARENT, 0.2f, Animation.RELATIVE_TO_PARENT, 0f);
		anim.setStartOffset(1000);
		anim.setDuration(300);
		aniSet.addAnimation(anim);

		aniSet.setInterpolator(new LinearInterpolator());
		return aniSet;
	}

	/**
	 * 送东西的起始动画
	 * 
	 * @param layout
	 *            父布局
	 * @param activity
	 *            容器activity
	 */
	public static void showSendGiftAnimation(FrameLayout layout, final BaseActivity activity) {
		// This is set before any view work, so the flag is already up while the animation is being
		// built.
		App.weddingGiftAnimationIsShou = true;
		cycleCount2 = 0;
		// Views from an earlier run are removed first, so repeated calls don't stack layouts in
		// layout.
		layout.removeAllViews();
		layout.setVisibility(View.VISIBLE);
		View giftAnimationView = App.layoutinflater.inflate(R.layout.wedding_animation_send_gift, null);

		giftAnimationView.setVisibility(View.VISIBLE);
		LayoutParams params = new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
		params.gravity = Gravity.CENTER;
		giftAnimationView.setLayoutParams(params);

		layout.addView(giftAnimationView);
		// 第一次运行动画

		startFlashRain(new int[] { R.drawable.flash_27, R.drawable.flash_27, R.drawable.flash_28, R.drawable.flash_29, R.drawable.flash_29, R.drawable.flash_28, R.drawable.flash_27, R.drawable.flash_27,
				R.drawable.flash_29, R.drawable.flash_28 }, true, -0.6f, activity);

		// Handler keeps every post of the same Runnable as its own message. dismissRunnable2_p18
		// therefore runs six times, at 300, 600, 900, 1000, 1200 and 1500 ms.
		animHandler.postDelayed(dismissRunnable2_p18, 300);
		animHandler.postDelayed(dismissRunnable2_p18, 600);
		animHandler.postDelayed(dismissRunnable2_p18, 900);
		animHandler.postDelayed(dismissRunnable2_p18, 1200);
		animHandler.postDelayed(dismissRunnable2_p18, 1500);

		animHandler.postDelayed(dismissRunnable2_p18, 1000);

		currentView = giftAnimationView;
	}

	private static void startFlashRain(int[] drawableArray, boolean useBottomTop, float translateDown, final BaseActivity activity) {
		ImageView imageAvatar1 = new ImageView(activity);
		ImageView imageAvatar2 = new ImageView(activity);
		ImageView imageAvatar3 = new ImageView(activity);
		ImageView imageAvatar4 = new ImageView(activity);
		ImageView imageAvatar5 = new ImageView(activity);
		ImageView imageAvatar6 = new ImageView(activity);
		ImageView imageAvatar7 = new ImageView(activity);
		ImageView imageAvatar8 = new ImageView(activity);
		ImageView imageAvatar9 = new ImageView(activity);
		ImageView imageAvatar10 = new ImageView(activity);
		ArrayList<ImageView> children = new ArrayList<ImageView>();

		children.add(imageAvatar1);
		children.add(imageAvatar2);
		children.add(imageAvatar3);
		children.add(imageAvatar4);
		children.add(imageAvatar5);
		children.add(imageAvatar6);
		children.add(imageAvatar7);
		children.add(imageAvatar8);
		children.add(imageAvatar9);

		children.add(imageAvatar10);

		setRandomBackgroundsFromFive(children, drawableArray);

		FrameLayout.LayoutParams leftParams = new FrameLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);

		// addContentView attaches each image to the activity's content root, not to the gift
		// animation's layout. The images overlay the whole screen, and that layout's removeAllViews
		// does not remove them.
		activity.addContentView(imageAvatar1, leftParams);
		activity.addContentView(imageAvatar2, leftParams);
		activity.addContentView(imageAvatar3, leftParams);
		activity.addContentView(imageAvatar4, leftParams);
		activity.addContentView(imageAvatar5, leftParams);
		activity.addContentView(imageAvatar6, leftParams);
		activity.addContentView(imageAvatar7, leftParams);
		activity.addContentView(imageAvatar8, leftParams);
		activity.addContentView(imageAvatar9, leftParams);

		activity.addContentView(imageAvatar10, leftParams);

		// The full-size params used when adding are replaced here by wrap-content params with
		// random gravity and margin, so each image sits at its own spot.
		imageAvatar1.setLayoutParams(createRandomLayoutParams(useBottomTop));
		imageAvatar2.setLayoutParams(createRandomLayoutParams(useBottomTop));
		imageAvatar3.setLayoutParams(createRandomLayoutParams(useBottomTop));
		imageAvatar4.setLayoutParams(createRandomLayoutParams(useBottomTop));
		imageAvatar5.setLayoutParams(createRandomLayoutParams(useBottomTop));
		imageAvatar6.setLayoutParams(createRandomLayoutParams(useBottomTop));
		imageAvatar7.setLayoutParams(createRandomLayoutParams(useBottomTop));
		imageAvatar8.setLayoutParams(createRandomLayoutParams(useBottomTop));
		imageAvatar9.setLayoutParams(createRandomLayoutParams(useBottomTop));
		imageAvatar10.setLayoutParams(createRandomLayoutParams(useBottomTop));
		startFifthAnimation(imageAvatar1, createFallAnimation(useBottomTop, translateDown, activity));
		startFifthAnimation(imageAvatar2, createFallAnimation(useBottomTop, translateDown, activity));
		startFifthAnimation(imageAvatar3, createFallAnimation(useBottomTop, translateDown, activity));
		startFifthAnimation(imageAvatar4, createFallAnimation(useBottomTop, translateDown, activity));
		startFifthAnimation(imageAvatar5, createFallAnimation(useBottomTop, translateDown, activity));
		startFifthAnimation(imageAvatar6, createFallAnimation(useBottomTop, translateDown, activity));
		startFifthAnimation(imageAvatar7, createFallAnimation(useBottomTop, translateDown, activity));
		startFifthAnimation(imageAvatar8, createFallAnimation(useBottomTop, translateDown, activity));
		startFifthAnimation(imageAvatar9, createFallAnimation(useBottomTop, translateDown, activity));
		startFifthAnimation(imageAvatar10, createFallAnimation(useBottomTop, translateDown, activity));
	}

	private static void setRandomBackgroundsFromFive(ArrayList<ImageView> children, int[] drawableArray) {
		Random random = new Random();
		// With exactly two drawables, each view gets index 1 only when the roll from 1 to 3 lands
		// on 2. That gives about 1/3 for the second image and 2/3 for the first.
		if (drawableArray.length == 2) {

			int firstBackground = random.nextInt(3) + 1;
			for (ImageView imageView : children) {
				if ((random.nextInt(3) + 1) % 2 == 0) {
					imageView.setBackgroundResource(drawableArray[1]);
				} else {
					imageView.setBackgroundResource(drawableArray[0]);
				}
			}

		} else {
			for (ImageView imageView : children) {
				// Any array length other than 2 must hold at least 5 entries, or this index goes
				// out of bounds.
				int nextInt = random.nextInt(5);
				imageView.setBackgroundResource(drawableArray[nextInt]);
			}
		}

	}

	private static void setRandomBackgroundsFromThree(ArrayList<ImageView> children, int[] drawableArray) {
		Random random = new Random();
		
		if (drawableArray.length == 2) {

			int firstBackground = random.nextInt(3) + 1;
			for (ImageView imageView : children) {
				if ((random.nextInt(3) + 1) % 2 == 0) {
					imageView.setBackgroundResource(drawableArray[1]);
				} else {
					imageView.setBackgroundResource(drawableArray[0]);
				}
			}

		} else {
			for (ImageView imageView : children) {
				// Any array length other than 2 must hold at least 3 entries, or this index goes
				// out of bounds.
				int nextInt = random.nextInt(3);
				imageView.setBackgroundResource(drawableArray[nextInt]);
			}
		}

	}

	private static void setRandomBackgroundsFromSix(ArrayList<ImageView> children, int[] drawableArray) {
		Random random = new Random();
		
		if (drawableArray.length == 2) {

			int firstBackground = random.nextInt(3) + 1;
			for (ImageView imageView : children) {
				if ((random.nextInt(3) + 1) % 2 == 0) {
					imageView.setBackgroundResource(drawableArray[1]);
				} else {
					imageView.setBackgroundResource(drawableArray[0]);
				}
			}

		} else {
			for (ImageView imageView : children) {
				// Any array length other than 2 must hold at least 6 entries, or this index goes
				// out of bounds.
				int nextInt = random.nextInt(6);
				imageView.setBackgroundResource(drawableArray[nextInt]);
			}
		}

	}

	private static FrameLayout.LayoutParams createRandomLayoutParams(boolean bottom) {
		FrameLayout.LayoutParams leftParams = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);

		Random random = new Random();
		// The gravity picked here applies only horizontally. Vertical placement is added below.
		switch (random.nextInt(2)) {
		case 0:
			leftParams.gravity = Gravity.LEFT;
			break;
		case 1:
			leftParams.gravity = Gravity.CENTER_HORIZONTAL;
			break;
		case 2:
			leftParams.gravity = Gravity.RIGHT;
			break;
		}

		// With bottom set, the view is anchored to the parent's bottom edge. The rising animations
		// start from this position.
		if (bottom) {
			leftParams.gravity = leftParams.gravity | Gravity.BOTTOM;
		}

		// The left margin is a random value from 0 up to half the screen width minus one, so on a
		// 1080 px wide screen it falls between 0 and 539. App.screen_width must be at least 2,
		// because nextInt throws for a bound of 0.
		leftParams.setMargins(random.nextInt(App.screen_width / 2), 0, 0, 0);
		return leftParams;

	}

	private static AnimationSet createFallAnimation(boolean bottom, float translateY, BaseActivity activity) {
		Random random = new Random();
		AnimationSet aniSet = new AnimationSet(true);
		if (bottom) {
			// Both Y values are fractions of the parent height. Passing -0.6 moves the view from
			// 40% below its anchor to 60% above it, a full parent height in 2 s.
			TranslateAnimation translateAnimation = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, 0.4f, Animation.RELATIVE_TO_PARENT, translateY);
			translateAnimation.setDuration(2000);
			translateAnimation.setInterpolator(android.view.animation.AnimationUtils.loadInterpolator(activity, android.R.anim.accelerate_interpolator));

			// This gives each view its own start delay of 100, 200, 300, 400 or 500 ms, so the ten
			// pieces don't move in lockstep.
			aniSet.setStartOffset((1 + random.nextInt(5)) * 100);
			aniSet.addAnimation(translateAnimation);
		} else {
			TranslateAnimation translateAnimation = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, -0.2f, Animation.RELATIVE_TO_PARENT, translateY);
			translateAnimation.setDuration(3000);

			aniSet.setStartOffset((1 + random.nextInt(5)) * 100);
			aniSet.addAnimation(translateAnimation);

		}
		return aniSet;

	}

	private static void startFirstAnimation(View view, AnimationSet anim) {
		// The view is made visible before starting, so it shows as soon as the animation begins.
		view.setVisibility(View.VISIBLE);
		// The listener is attached before startAnimation, so its start callback can't be missed.
		anim.setAnimationListener(new FirstAnimationListener(view));
		view.startAnimation(anim);
	}

	private static void startSecondAnimation(View view, AnimationSet anim) {
		view.setVisibility(View.VISIBLE);
		anim.setAnimationListener(new SecondAnimationListener(view));
		view.startAnimation(anim);
	}

	private static void startThirdAnimation(View view, AnimationSet anim) {
		view.setVisibility(View.VISIBLE);
		anim.setAnimationListener(new ThirdAnimationListener(view));
		view.startAnimation(anim);
	}

	private static void startFourthAnimation(View view, AnimationSet anim) {
		view.setVisibility(View.VISIBLE);
		anim.setAnimationListener(new FourthAnimationListener(view));
		view.startAnimation(anim);
	}

	/**
	 * Used by the send-gift rise. FifthAnimationListener handles each view's end of animation.
	 */
	private static void startFifthAnimation(View view, AnimationSet anim) {
		view.setVisibility(View.VISIBLE);
		anim.setAnimationListener(new FifthAnimationListener(view));
		view.startAnimation(anim);
	}

	private static AnimationSet createFadeOutFallAnimation(boolean bottom, BaseActivity activity) {
		Random random = new Random();
		AnimationSet aniSet = new AnimationSet(true);
		if (bottom) {

			// Travels from 40% below the anchor to a full parent height above it, 1.4 parent
			// heights over 2 s.
			TranslateAnimation translateAnimation = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, 0.4f, Animation.RELATIVE_TO_PARENT,
					-1f);

			translateAnimation.setDuration(2000);
			translateAnimation.setInterpolator(android.view.animation.AnimationUtils.loadInterpolator(activity, android.R.anim.accelerate_interpolator));

			aniSet.setStartOffset((1 + random.nextInt(5)) * 100);
			aniSet.addAnimation(translateAnimation);
		} else {
			TranslateAnimation translateAnimation = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, -0.2f, Animation.RELATIVE_TO_PARENT,
					1.0f);
			translateAnimation.setDuration(3000);
			// Fades out from 2000 to 2500 ms while the 3000 ms slide is still running. The view is
			// fully transparent for the last 500 ms.
			AlphaAnimation alphaAnimation = new AlphaAnimation(1.0f, 0.0f);
			alphaAnimation.setDuration(500);
			alphaAnimation.setStartOffset(2000);
			aniSet.addAnimation(alphaAnimation);

			aniSet.setStartOffset((1 + random.nextInt(5)) * 100);
			aniSet.addAnimation(translateAnimation);

		}
		return aniSet;

	}

	static void startFallingRain(int[] drawableArray, AnimationSet anim, boolean bottom, BaseActivity activity, View view) {
		ImageView imageAvatar1 = new ImageView(activity);
		ImageView imageAvatar2 = new ImageView(activity);
		ImageView imageAvatar3 = new ImageView(activity);
		ImageView imageAvatar4 = new ImageView(activity);
		ImageView imageAvatar5 = new ImageView(activity);
		ImageView imageAvatar6 = new ImageView(activity);
		ImageView imageAvatar7 = new ImageView(activity);
		ImageView imageAvatar8 = new ImageView(activity);
		ImageView imageAvatar9 = new ImageView(activity);
		ImageView imageAvatar10 = new ImageView(activity);
		ArrayList<ImageView> children = new ArrayList<ImageView>();

		children.add(imageAvatar1);
		children.add(imageAvatar2);
		children.add(imageAvatar3);
		children.add(imageAvatar4);
		children.add(imageAvatar5);
		children.add(imageAvatar6);
		children.add(imageAvatar7);
		children.add(imageAvatar8);
		children.add(imageAvatar9);
		children.add(imageAvatar10);

		setRandomBackgroundsFromFive(children, drawableArray);

		FrameLayout.LayoutParams leftParams = new FrameLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);

		activity.addContentView(imageAvatar1, leftParams);
		activity.addContentView(imageAvatar2, leftParams);
		activity.addContentView(imageAvatar3, leftParams);
		activity.addContentView(imageAvatar4, leftParams);
		activity.addContentView(imageAvatar5, leftParams);
		activity.addContentView(imageAvatar6, leftParams);
		activity.addContentView(imageAvatar7, leftParams);
		activity.addContentView(imageAvatar8, leftParams);
		activity.addContentView(imageAvatar9, leftParams);
		activity.addContentView(imageAvatar10, leftParams);

		imageAvatar1.setLayoutParams(createRandomLayoutParams(bottom));
		imageAvatar2.setLayoutParams(createRandomLayoutParams(bottom));
		imageAvatar3.setLayoutParams(createRandomLayoutParams(bottom));
		imageAvatar4.setLayoutParams(createRandomLayoutParams(bottom));
		imageAvatar5.setLayoutParams(createRandomLayoutParams(bottom));
		imageAvatar6.setLayoutParams(createRandomLayoutParams(bottom));
		imageAvatar7.setLayoutParams(createRandomLayoutParams(bottom));
		imageAvatar8.setLayoutParams(createRandomLayoutParams(bottom));
		imageAvatar9.setLayoutParams(createRandomLayoutParams(bottom));
		imageAvatar10.setLayoutParams(createRandomLayoutParams(bottom));
		startFirstAnimation(imageAvatar1, createFadeOutFallAnimation(bottom, activity));
		startFirstAnimation(imageAvatar2, createFadeOutFallAnimation(bottom, activity));
		startFirstAnimation(imageAvatar3, createFadeOutFallAnimation(bottom, activity));
		startFirstAnimation(imageAvatar4, createFadeOutFallAnimation(bottom, activity));
		startFirstAnimation(imageAvatar5, createFadeOutFallAnimation(bottom, activity));
		startFirstAnimation(imageAvatar6, createFadeOutFallAnimation(bottom, activity));
		startFirstAnimation(imageAvatar7, createFadeOutFallAnimation(bottom, activity));
		startFirstAnimation(imageAvatar8, createFadeOutFallAnimation(bottom, activity));
		startFirstAnimation(imageAvatar9, createFadeOutFallAnimation(bottom, activity));
		startFirstAnimation(imageAvatar10, createFadeOutFallAnimation(bottom, activity));
	}

	private static void startFallingRainSmall(int[] drawableArray, AnimationSet anim, boolean bottom, BaseActivity activity) {
		ImageView imageAvatar1 = new ImageView(activity);
		ImageView imageAvatar2 = new ImageView(activity);
		ImageView imageAvatar3 = new ImageView(activity);
		ImageView imageAvatar4 = new ImageView(activity);
		ImageView imageAvatar5 = new ImageView(activity);
		ImageView imageAvatar6 = new ImageView(activity);
		ImageView imageAvatar7 = new ImageView(activity);
		ImageView imageAvatar8 = new ImageView(activity);
		ImageView imageAvatar9 = new ImageView(activity);
		ImageView imageAvatar10 = new ImageView(activity);
		ArrayList<ImageView> children = new ArrayList<ImageView>();

		children.add(imageAvatar1);
		children.add(imageAvatar2);
		children.add(imageAvatar3);
		children.add(imageAvatar4);
		children.add(imageAvatar5);
		children.add(imageAvatar6);
		children.add(imageAvatar7);
		children.add(imageAvatar8);
		children.add(imageAvatar9);
		children.add(imageAvatar10);

		setRandomBackgroundsFromThree(children, drawableArray);

		// These LinearLayout params are used only for the add. They are replaced right after by
		// the FrameLayout params from createRandomLayoutParams.
		LinearLayout.LayoutParams leftParams = new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);

		activity.addContentView(imageAvatar1, leftParams);
		activity.addContentView(imageAvatar2, leftParams);
		activity.addContentView(imageAvatar3, leftParams);
		activity.addContentView(imageAvatar4, leftParams);
		activity.addContentView(imageAvatar5, leftParams);
		activity.addContentView(imageAvatar6, leftParams);
		activity.addContentView(imageAvatar7, leftParams);
		activity.addContentView(imageAvatar8, leftParams);
		activity.addContentView(imageAvatar9, leftParams);
		activity.addContentView(imageAvatar10, leftParams);

		imageAvatar1.setLayoutParams(createRandomLayoutParams(bottom));
		imageAvatar2.setLayoutParams(createRandomLayoutParams(bottom));
		imageAvatar3.setLayoutParams(createRandomLayoutParams(bottom));
		imageAvatar4.setLayoutParams(createRandomLayoutParams(bottom));
		imageAvatar5.setLayoutParams(createRandomLayoutParams(bottom));
		imageAvatar6.setLayoutParams(createRandomLayoutParams(bottom));
		imageAvatar7.setLayoutParams(createRandomLayoutParams(bottom));
		imageAvatar8.setLayoutParams(createRandomLayoutParams(bottom));
		imageAvatar9.setLayoutParams(createRandomLayoutParams(bottom));
		imageAvatar10.setLayoutParams(createRandomLayoutParams(bottom));

		startSecondAnimation(imageAvatar1, createFadeOutFallAnimation(bottom, activity));
		startSecondAnimation(imageAvatar2, createFadeOutFallAnimation(bottom, activity));
		startSecondAnimation(imageAvatar3, createFadeOutFallAnimation(bottom, activity));
		startSecondAnimation(imageAvatar4, createFadeOutFallAnimation(bottom, activity));
		startSecondAnimation(imageAvatar5, createFadeOutFallAnimation(bottom, activity));
		startSecondAnimation(imageAvatar6, createFadeOutFallAnimation(bottom, activity));
		startSecondAnimation(imageAvatar7, createFadeOutFallAnimation(bottom, activity));
		startSecondAnimation(imageAvatar8, createFadeOutFallAnimation(bottom, activity));
		startSecondAnimation(imageAvatar9, createFadeOutFallAnimation(bottom, activity));
		startSecondAnimation(imageAvatar10, createFadeOutFallAnimation(bottom, activity));
	}

	/**
	 * 收礼物初始动画
	 * 
	 * @param layout
	 *            父布局
	 * @param activity
	 *            容器activity
	 */
	public static void showReceiveGiftAnimation(FrameLayout layout, final BaseActivity activity) {
		App.weddingGiftAnimationIsShou = true;
		// Only animationCount2 is reset here. cycleCount2 keeps whatever value the send path left.
		animationCount2 = 0;
		layout.removeAllViews();
		layout.setVisibility(View.VISIBLE);
		View giftAnimationView = App.layoutinflater.inflate(R.layout.wedding_animation_send_gift, null);

		giftAnimationView.setVisibility(View.VISIBLE);
		LayoutParams params = new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
		params.gravity = Gravity.CENTER;
		giftAnimationView.setLayoutParams(params);

		layout.addView(giftAnimationView);
		// giftRunnable runs twice: once as soon as the queue is reached and once 500 ms later.
		animHandler.post(giftRunnable);
		animHandler.postDelayed(giftRunnable, 500);

		currentView = giftAnimationView;
	}

	private static Runnable giftRunnable = new ReceiveGiftRainRunnable();

	private static Runnable dismissRunnable2_p18 = new SendGiftRainRunnable();

	private static Runnable finishRunnable = new FinishRunnable();
	static int giftCounter;
	private static Runnable bounceTask_p19 = new StaticFrameAnimationStarter();
	private static Runnable giftRunnable_p19 = new StopRunnable();
	private static Runnable barkEndRunnable_approach = new EndRunnableApproach();
	private static Runnable barkEndRunnable = new EdnRunnable();
	static int[] hongbaoFrames_p19 = new int[] { R.drawable.wedding_hongbao_01,
			R.drawable.wedding_hongbao_02, R.drawable.wedding_hongbao_03,
			R.drawable.wedding_hongbao_04 };
	private static Runnable frameRunnable = new FrameRunnable();
	private static Runnable ruyiEndTask = new RuyiEndTask();

	/**
	 * Does nothing when view is null. Otherwise view must hold ImageViews with ids snow1..maple4,
	 * or the setVisibility calls below throw.
	 */
	private static void showFlashParticles(View view, BaseActivity activity) {
		if (view != null) {
			view.setVisibility(View.VISIBLE);

			ImageView snow1 = (ImageView) view.findViewById(R.id.snow1);
			ImageView snow2 = (ImageView) view.findViewById(R.id.snow2);
			ImageView rose1 = (ImageView) view.findViewById(R.id.rose1);
			ImageView rose2 = (ImageView) view.findViewById(R.id.rose2);
			ImageView rose3 = (ImageView) view.findViewById(R.id.rose3);
			ImageView rose4 = (ImageView) view.findViewById(R.id.rose4);
			ImageView maple1 = (ImageView) view.findViewById(R.id.maple1);
			ImageView maple2 = (ImageView) view.findViewById(R.id.maple2);
			ImageView maple3 = (ImageView) view.findViewById(R.id.maple3);
			ImageView maple4 = (ImageView) view.findViewById(R.id.maple4);

			snow1.setVisibility(View.VISIBLE);
			snow2.setVisibility(View.VISIBLE);
			rose1.setVisibility(View.VISIBLE);
			rose2.setVisibility(View.VISIBLE);
			rose3.setVisibility(View.VISIBLE);
			rose4.setVisibility(View.VISIBLE);
			maple1.setVisibility(View.VISIBLE);
			maple2.setVisibility(View.VISIBLE);
			maple3.setVisibility(View.VISIBLE);
			maple4.setVisibility(View.VISIBLE);

			final int l[] = { R.drawable.flash_24, R.drawable.flash_25 };

			// Adds ten more particles to the activity's content on top of the ten from the layout,
			// so twenty float at once.
			addFlashParticles(l, activity, view);

			ArrayList<ImageView> imageList = new ArrayList<ImageView>();

			imageList.add(snow1);
			imageList.add(snow2);
			imageList.add(rose1);
			imageList.add(rose2);
			imageList.add(rose3);
			imageList.add(rose4);
			imageList.add(maple1);
			imageList.add(maple2);
			imageList.add(maple3);
			imageList.add(maple4);

			setRandomFlashBackgrounds(imageList);

			snow1.setLayoutParams(randomBottomLayoutParams());
			snow2.setLayoutParams(randomBottomLayoutParams());
			rose1.setLayoutParams(randomBottomLayoutParams());
			rose2.setLayoutParams(randomBottomLayoutParams());
			rose3.setLayoutParams(randomBottomLayoutParams());
			rose4.setLayoutParams(randomBottomLayoutParams());
			maple1.setLayoutParams(randomBottomLayoutParams());
			maple2.setLayoutParams(randomBottomLayoutParams());
			maple3.setLayoutParams(randomBottomLayoutParams());
			maple4.setLayoutParams(randomBottomLayoutParams());

			startFourthAnimation(snow1, createFloatAnimation());
			startFourthAnimation(snow2, createFloatAnimation());
			startFourthAnimation(rose1, createFloatAnimation());
			startFourthAnimation(rose2, createFloatAnimation());
			startFourthAnimation(rose3, createFloatAnimation());
			startFourthAnimation(rose4, createFloatAnimation());
			startFourthAnimation(maple1, createFloatAnimation());
			startFourthAnimation(maple2, createFloatAnimation());
			startFourthAnimation(maple3, createFloatAnimation());
			startFourthAnimation(maple4, createFloatAnimation());
		}
	}

	/**
	 * Builds ten new ImageViews, adds them straight to the activity's content view and starts
	 * their float animation.
	 */
	private static void addFlashParticles(int[] bgs, BaseActivity activity, View view) {
		ImageView snow1 = new ImageView(activity);
		ImageView snow2 = new ImageView(activity);
		ImageView rose1 = new ImageView(activity);
		ImageView rose2 = new ImageView(activity);
		ImageView rose3 = new ImageView(activity);
		ImageView rose4 = new ImageView(activity);
		ImageView maple1 = new ImageView(activity);
		ImageView maple2 = new ImageView(activity);
		ImageView maple3 = new ImageView(activity);
		ImageView maple4 = new ImageView(activity);

		ArrayList<ImageView> imageList = new ArrayList<ImageView>();
		imageList.add(snow1);
		imageList.add(snow2);
		imageList.add(rose1);
		imageList.add(rose2);
		imageList.add(rose3);
		imageList.add(rose4);
		imageList.add(maple1);
		imageList.add(maple2);
		imageList.add(maple3);
		imageList.add(maple4);
		setRandomBackgroundsFromFive(imageList, bgs);

		FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
				FrameLayout.LayoutParams.MATCH_PARENT);

		activity.addContentView(snow1, lp);
		activity.addContentView(snow2, lp);
		activity.addContentView(rose1, lp);
		activity.addContentView(rose2, lp);
		activity.addContentView(rose3, lp);
		activity.addContentView(rose4, lp);
		activity.addContentView(maple1, lp);
		activity.addContentView(maple2, lp);
		activity.addContentView(maple3, lp);
		activity.addContentView(maple4, lp);

		// These params replace the MATCH_PARENT ones given to addContentView. Without this step
		// each particle would fill the whole screen.
		snow1.setLayoutParams(randomBottomLayoutParams());
		snow2.setLayoutParams(randomBottomLayoutParams());
		rose1.setLayoutParams(randomBottomLayoutParams());
		rose2.setLayoutParams(randomBottomLayoutParams());
		rose3.setLayoutParams(randomBottomLayoutParams());
		rose4.setLayoutParams(randomBottomLayoutParams());
		maple1.setLayoutParams(randomBottomLayoutParams());
		maple2.setLayoutParams(randomBottomLayoutParams());
		maple3.setLayoutParams(randomBottomLayoutParams());
		maple4.setLayoutParams(randomBottomLayoutParams());

		startFourthAnimation(snow1, createFloatAnimation());
		startFourthAnimation(snow2, createFloatAnimation());
		startFourthAnimation(rose1, createFloatAnimation());
		startFourthAnimation(rose2, createFloatAnimation());
		startFourthAnimation(rose3, createFloatAnimation());
		startFourthAnimation(rose4, createFloatAnimation());
		startFourthAnimation(maple1, createFloatAnimation());
		startFourthAnimation(maple2, createFloatAnimation());
		startFourthAnimation(maple3, createFloatAnimation());
		startFourthAnimation(maple4, createFloatAnimation());

	}

	// Bottom-anchored params with a random horizontal gravity and left margin
	private static FrameLayout.LayoutParams randomBottomLayoutParams() {
		FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
		// One Random serves both the gravity pick and the margin, so each call gives a separate
		// random placement.
		Random r = new Random();
		switch (r.nextInt(2)) {
		case 0:
			layoutParams.gravity = Gravity.LEFT;
			break;
		case 1:
			layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
			break;
		case 2:
			layoutParams.gravity = Gravity.RIGHT;
			break;
		}
		// OR-ing keeps the horizontal choice and pins the view to the bottom edge.
		layoutParams.gravity |= Gravity.BOTTOM;
		// The left margin is in [0, screen_width / 2). App.screen_width must be at least 2, or
		// nextInt throws IllegalArgumentException.
		layoutParams.setMargins(r.nextInt(App.screen_width / 2), 0, 0, 0);
		return layoutParams;
	}

	// Rise, drift sideways by a random amount, then fall back down
	private static AnimationSet createFloatAnimation() {
		Random r = new Random();
		// nextInt(3) gives 0..2, and after +1 and %2 that becomes 1, 0 or 1. So direction is 0, a
		// drift to the left, one time in three.
		int direction = (r.nextInt(3) + 1) % 2;
		// The drift is a fraction of the parent's width in [0, 1). For example, 0.4 on a 1080 px
		// parent moves the view 432 px sideways.
		float xValue = r.nextFloat();
		AnimationSet aniSet = new AnimationSet(true);
		new TranslateAnimation(0, 0, 0, 0.5f);
		// Moves from 0.2 to -0.8 of the parent's height, a full parent height upward, over the
		// first second.
		Animation rise = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 0,
				Animation.RELATIVE_TO_PARENT, 0, Animation.RELATIVE_TO_PARENT, 0.2f,
				Animation.RELATIVE_TO_PARENT, -0.8f);
		rise.setDuration(1000);
		new TranslateAnimation(0, -0.5f, 0, 0);
		Animation drift;
		if (direction == 0) {
			drift = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 0,
					Animation.RELATIVE_TO_PARENT, -xValue,
					Animation.RELATIVE_TO_PARENT, 0, Animation.RELATIVE_TO_PARENT, 0);
		} else {
			drift = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 0,
					Animation.RELATIVE_TO_PARENT, xValue,
					Animation.RELATIVE_TO_PARENT, 0, Animation.RELATIVE_TO_PARENT, 0);
		}
		drift.setDuration(2000);
		// The drift starts 100 ms in and runs until 2100 ms, overlapping both the rise and the
		// fall.
		drift.setStartOffset(100);

		new TranslateAnimation(0, 0.5f, 0, 0);
		// Starts at 1000 ms, as the rise ends, and moves down by one parent height. The three
		// translations add up, so the net vertical move is zero.
		Animation fall = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 0,
				Animation.RELATIVE_TO_PARENT, 0, Animation.RELATIVE_TO_PARENT, 0,
				Animation.RELATIVE_TO_PARENT, 1);
		fall.setDuration(1000);
		fall.setStartOffset(1000);

		aniSet.addAnimation(rise);
		aniSet.addAnimation(drift);
		aniSet.addAnimation(fall);

		// The whole set waits 500..1400 ms in 100 ms steps, e.g. nextInt gives 3, so (3 + 5) * 100
		// = 800 ms. This staggers the particles.
		long startCount = (r.nextInt(10) + 5) * 100;
		aniSet.setStartOffset(startCount);

		return aniSet;
	}

	/**
	 * Gives each view one of two flash drawables: flash_25 one time in three, flash_24 otherwise.
	 */
	private static void setRandomFlashBackgrounds(ArrayList<ImageView> list) {
		final int l[] = { R.drawable.flash_24, R.drawable.flash_25 };
		Random r = new Random();

		int direction = (r.nextInt(3) + 1) % 2;
		if (direction == 0) {
		}
		for (ImageView imageView : list) {
			// This is the same 1-in-3 mapping as in createFloatAnimation: bit is 0 only when
			// nextInt(3) returns 1.
			int bit = (r.nextInt(3) + 1) % 2;
			imageView.setBackgroundResource(l[bit == 0 ? 1 : 0]);
		}
	}

	/**
	 * Replaces whatever is in swellInLayout with the red-packet rain and sets the global
	 * in-progress flag. currentView is kept so stopWeddingGiftAnimation can hide it.
	 */
	public static void showHongbaoRain(FrameLayout swellInLayout,
			BaseActivity activity, JoinWeddingInfo userName, String barkCatStr) {
		giftCounter = 0;
		App.weddingGiftAnimationIsShou = true;

		// Clearing first stops a previous gift layer from stacking under the new one.
		swellInLayout.removeAllViews();
		swellInLayout.setVisibility(View.VISIBLE);
		showMeteor(activity);
		activity.getLayoutInflater();
		// With a null root, the layout's own layout_* attributes are dropped, and addView below
		// applies default params.
		View inflaterView = App.layoutinflater.inflate(
				R.layout.wedding_animation_send_gift, null);

		swellInLayout.addView(inflaterView);

		ImageView snow1 = (ImageView) inflaterView.findViewById(R.id.snow1);
		ImageView snow2 = (ImageView) inflaterView.findViewById(R.id.snow2);
		ImageView rose1 = (ImageView) inflaterView.findViewById(R.id.rose1);
		ImageView rose2 = (ImageView) inflaterView.findViewById(R.id.rose2);
		ImageView rose3 = (ImageView) inflaterView.findViewById(R.id.rose3);
		ImageView rose4 = (ImageView) inflaterView.findViewById(R.id.rose4);
		ImageView maple1 = (ImageView) inflaterView.findViewById(R.id.maple1);
		ImageView maple2 = (ImageView) inflaterView.findViewById(R.id.maple2);
		ImageView maple3 = (ImageView) inflaterView.findViewById(R.id.maple3);
		ImageView maple4 = (ImageView) inflaterView.findViewById(R.id.maple4);

		ArrayList<ImageView> imageList = new ArrayList<ImageView>();

		imageList.add(snow1);
		imageList.add(snow2);
		imageList.add(rose1);
		imageList.add(rose2);
		imageList.add(rose3);
		imageList.add(rose4);
		imageList.add(maple1);
		imageList.add(maple2);
		imageList.add(maple3);
		imageList.add(maple4);

		setRandomBackgroundsFromThree(imageList, new int[] { R.drawable.wedding_hongbao_01,
				R.drawable.wedding_hongbao_02, R.drawable.wedding_hongbao_03,
				R.drawable.wedding_hongbao_04 });

		scheduleHongbaoDrops(activity, inflaterView);

		// The listener covers the whole inflated layer, so a tap anywhere on it reaches
		// HongbaoClickListener.
		inflaterView.setOnClickListener(new HongbaoClickListener(barkCatStr, userName, activity));

		new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
		snow1.setLayoutParams(createCenterLayoutParams());
		snow2.setLayoutParams(createCenterLayoutParams());
		rose1.setLayoutParams(createCenterLayoutParams());
		rose2.setLayoutParams(createCenterLayoutParams());
		rose3.setLayoutParams(createCenterLayoutParams());
		rose4.setLayoutParams(createCenterLayoutParams());
		maple1.setLayoutParams(createCenterLayoutParams());
		maple2.setLayoutParams(createCenterLayoutParams());
		maple3.setLayoutParams(createCenterLayoutParams());
		maple4.setLayoutParams(createCenterLayoutParams());

		startSecondAnimation(snow1, createFallAnimation(false));
		startSecondAnimation(snow2, createFallAnimation(false));
		startSecondAnimation(rose1, createFallAnimation(false));
		startSecondAnimation(rose2, createFallAnimation(false));
		startSecondAnimation(rose3, createFallAnimation(false));
		startSecondAnimation(rose4, createFallAnimation(false));
		startSecondAnimation(maple1, createFallAnimation(false));
		startSecondAnimation(maple2, createFallAnimation(false));
		startSecondAnimation(maple3, createFallAnimation(false));
		startSecondAnimation(maple4, createFallAnimation(false));

		currentView = inflaterView;
	}

	/**
	 * The same Runnable is posted fourteen times, between 1 s and 7 s. One removeCallbacks call on
	 * it drops every pending post at once, which is how stopWeddingGiftAnimation cancels them.
	 */
	private static void scheduleHongbaoDrops(BaseActivity activity, View inflaterView) {
		inflaterView.setVisibility(View.VISIBLE);
		animHandler.postDelayed(barkEndRunnable_approach, 1000);
		animHandler.postDelayed(barkEndRunnable_approach, 1500);
		animHandler.postDelayed(barkEndRunnable_approach, 2000);
		animHandler.postDelayed(barkEndRunnable_approach, 2500);
		animHandler.postDelayed(barkEndRunnable_approach, 3000);
		animHandler.postDelayed(barkEndRunnable_approach, 3500);
		animHandler.postDelayed(barkEndRunnable_approach, 4000);
		animHandler.postDelayed(barkEndRunnable_approach, 4500);
		animHandler.postDelayed(barkEndRunnable_approach, 5000);
		animHandler.postDelayed(barkEndRunnable_approach, 5500);
		animHandler.postDelayed(barkEndRunnable_approach, 5600);
		animHandler.postDelayed(barkEndRunnable_approach, 6000);
		animHandler.postDelayed(barkEndRunnable_approach, 6500);
		animHandler.postDelayed(barkEndRunnable_approach, 7000);

	}

	/**
	 * rise true moves a view up from the parent's bottom (1) to its top (0). false drops it from 0.2
	 * above the top down to the bottom.
	 */
	private static AnimationSet createFallAnimation(boolean rise) {
		AnimationSet aniSet = new AnimationSet(true);
		Animation a;
		long startCount;

		Random r = new Random();
		int direction = (r.nextInt(3) + 1) % 2;

		if (rise) {
			// The duration is 2000 or 3000 ms. The variable is reused below as the optional start
			// delay.
			startCount = (r.nextInt(2) + 2) * 1000;
			a = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 0,
					Animation.RELATIVE_TO_PARENT, 0, Animation.RELATIVE_TO_PARENT, 1,
					Animation.RELATIVE_TO_PARENT, 0);
		} else {
			startCount = (r.nextInt(2) + 2) * 1000;
			a = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 0,
					Animation.RELATIVE_TO_PARENT, 0, Animation.RELATIVE_TO_PARENT,
					-0.2f, Animation.RELATIVE_TO_PARENT, 1);
		}
		a.setDuration(startCount);
		aniSet.addAnimation(a);

		// Roughly a third of the items start one or two seconds later
		Random delayRandom = new Random();
		if (direction == 0) {
			startCount = (delayRandom.nextInt(2) + 1) * 1000;
			a.setStartOffset(startCount);
		}

		// With AnimationSet(true) the set's interpolator overrides the child's, so every fall runs
		// at constant speed.
		Interpolator li = new LinearInterpolator();
		aniSet.setInterpolator(li);
		return aniSet;
	}

	/**
	 * Same flow as showHongbaoRain, but with candy drawables, scheduleCandyDrops and
	 * startThirdAnimation. It resets animationCount instead of giftCounter.
	 */
	public static void showCandyRain(FrameLayout swellInLayout,
			BaseActivity activity, JoinWeddingInfo userName, String barkCatStr) {

		App.weddingGiftAnimationIsShou = true;
		swellInLayout.removeAllViews();
		swellInLayout.setVisibility(View.VISIBLE);
		View rootView = App.layoutinflater
				.inflate(R.layout.wedding_animation_send_gift, null);
		animationCount = 0;
		showMeteor(activity);
		rootView.setVisibility(View.VISIBLE);
		swellInLayout.addView(rootView);
		ImageView snow1 = (ImageView) rootView.findViewById(R.id.snow1);
		ImageView snow2 = (ImageView) rootView.findViewById(R.id.snow2);
		ImageView rose1 = (ImageView) rootView.findViewById(R.id.rose1);
		ImageView rose2 = (ImageView) rootView.findViewById(R.id.rose2);
		ImageView rose3 = (ImageView) rootView.findViewById(R.id.rose3);
		ImageView rose4 = (ImageView) rootView.findViewById(R.id.rose4);
		ImageView maple1 = (ImageView) rootView.findViewById(R.id.maple1);
		ImageView maple2 = (ImageView) rootView.findViewById(R.id.maple2);
		ImageView maple3 = (ImageView) rootView.findViewById(R.id.maple3);
		ImageView maple4 = (ImageView) rootView.findViewById(R.id.maple4);

		ArrayList<ImageView> imageList = new ArrayList<ImageView>();

		imageList.add(snow1);
		imageList.add(snow2);
		imageList.add(rose1);
		imageList.add(rose2);
		imageList.add(rose3);
		imageList.add(rose4);
		imageList.add(maple1);
		imageList.add(maple2);
		imageList.add(maple3);
		imageList.add(maple4);

		setRandomBackgroundsFromSix(imageList, new int[] { R.drawable.candies_01,
				R.drawable.candies_02, R.drawable.candies_03,
				R.drawable.candies_04, R.drawable.candies_05,
				R.drawable.candies_06, R.drawable.candies_07 });

		// Posts barkEndRunnable fourteen times. It is cancelled the same way as the red-packet
		// schedule.
		scheduleCandyDrops(activity, rootView);

		rootView.setOnClickListener(new CandyClickListener(barkCatStr, userName, activity));

		snow1.setLayoutParams(createCenterLayoutParams());
		snow2.setLayoutParams(createCenterLayoutParams());
		rose1.setLayoutParams(createCenterLayoutParams());
		rose2.setLayoutParams(createCenterLayoutParams());
		rose3.setLayoutParams(createCenterLayoutParams());
		rose4.setLayoutParams(createCenterLayoutParams());
		maple1.setLayoutParams(createCenterLayoutParams());
		maple2.setLayoutParams(createCenterLayoutParams());
		maple3.setLayoutParams(createCenterLayoutParams());
		maple4.setLayoutParams(createCenterLayoutParams());

		startThirdAnimation(snow1, createFallAnimation(false));
		startThirdAnimation(snow2, createFallAnimation(false));
		startThirdAnimation(rose1, createFallAnimation(false));
		startThirdAnimation(rose2, createFallAnimation(false));
		startThirdAnimation(rose3, createFallAnimation(false));
		startThirdAnimation(rose4, createFallAnimation(false));
		startThirdAnimation(maple1, createFallAnimation(false));
		startThirdAnimation(maple2, createFallAnimation(false));
		startThirdAnimation(maple3, createFallAnimation(false));
		startThirdAnimation(maple4, createFallAnimation(false));

		currentView = rootView;
	}

	private static void scheduleCandyDrops(BaseActivity activity, View rootView) {
		rootView.setVisibility(View.VISIBLE);
		animHandler.postDelayed(barkEndRunnable, 1000);
		animHandler.postDelayed(barkEndRunnable, 1500);
		animHandler.postDelayed(barkEndRunnable, 2000);
		animHandler.postDelayed(barkEndRunnable, 2500);
		animHandler.postDelayed(barkEndRunnable, 3000);
		animHandler.postDelayed(barkEndRunnable, 3500);
		animHandler.postDelayed(barkEndRunnable, 4000);
		animHandler.postDelayed(barkEndRunnable, 4500);
		animHandler.postDelayed(barkEndRunnable, 5000);
		animHandler.postDelayed(barkEndRunnable, 5500);
		animHandler.postDelayed(barkEndRunnable, 5600);
		animHandler.postDelayed(barkEndRunnable, 6000);
		animHandler.postDelayed(barkEndRunnable, 6500);
		animHandler.postDelayed(barkEndRunnable, 7000);

	}

	/**
	 * Like addFlashParticles, this adds ten views straight to the activity's content view.
	 * Placement and fade both depend on mengceng.
	 */
	private static void addFallingGifts(int[] gifts, AnimationSet animationSet, boolean mengceng,
			BaseActivity activity) {
		ImageView snow1 = new ImageView(activity);
		ImageView snow2 = new ImageView(activity);
		ImageView rose1 = new ImageView(activity);
		ImageView rose2 = new ImageView(activity);
		ImageView rose3 = new ImageView(activity);
		ImageView rose4 = new ImageView(activity);
		ImageView maple1 = new ImageView(activity);
		ImageView maple2 = new ImageView(activity);
		ImageView maple3 = new ImageView(activity);
		ImageView maple4 = new ImageView(activity);

		ArrayList<ImageView> imageList = new ArrayList<ImageView>();

		imageList.add(snow1);
		imageList.add(snow2);
		imageList.add(rose1);
		imageList.add(rose2);
		imageList.add(rose3);
		imageList.add(rose4);
		imageList.add(maple1);
		imageList.add(maple2);
		imageList.add(maple3);
		imageList.add(maple4);

		setRandomBackgroundsFromSix(imageList, gifts);

		LinearLayout.LayoutParams linearLayOutParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);

		// The LinearLayout params only carry the view into the content view. They are replaced
		// just below.
		activity.addContentView(snow1, linearLayOutParams);
		activity.addContentView(snow2, linearLayOutParams);
		activity.addContentView(rose1, linearLayOutParams);
		activity.addContentView(rose2, linearLayOutParams);
		activity.addContentView(rose3, linearLayOutParams);
		activity.addContentView(rose4, linearLayOutParams);
		activity.addContentView(maple1, linearLayOutParams);
		activity.addContentView(maple2, linearLayOutParams);
		activity.addContentView(maple3, linearLayOutParams);
		activity.addContentView(maple4, linearLayOutParams);

		snow1.setLayoutParams(createRandomLayoutParams(mengceng));
		snow2.setLayoutParams(createRandomLayoutParams(mengceng));
		rose1.setLayoutParams(createRandomLayoutParams(mengceng));
		rose2.setLayoutParams(createRandomLayoutParams(mengceng));
		rose3.setLayoutParams(createRandomLayoutParams(mengceng));
		rose4.setLayoutParams(createRandomLayoutParams(mengceng));
		maple1.setLayoutParams(createRandomLayoutParams(mengceng));
		maple2.setLayoutParams(createRandomLayoutParams(mengceng));
		maple3.setLayoutParams(createRandomLayoutParams(mengceng));
		maple4.setLayoutParams(createRandomLayoutParams(mengceng));

		startThirdAnimation(snow1, createFadeOutFallAnimation(mengceng, activity));
		startThirdAnimation(snow2, createFadeOutFallAnimation(mengceng, activity));
		startThirdAnimation(rose1, createFadeOutFallAnimation(mengceng, activity));
		startThirdAnimation(rose2, createFadeOutFallAnimation(mengceng, activity));
		startThirdAnimation(rose3, createFadeOutFallAnimation(mengceng, activity));
		startThirdAnimation(rose4, createFadeOutFallAnimation(mengceng, activity));
		startThirdAnimation(maple1, createFadeOutFallAnimation(mengceng, activity));
		startThirdAnimation(maple2, createFadeOutFallAnimation(mengceng, activity));
		startThirdAnimation(maple3, createFadeOutFallAnimation(mengceng, activity));
		startThirdAnimation(maple4, createFadeOutFallAnimation(mengceng, activity));
	}

	/**
	 * Clears the in-progress flag, cancels every scheduled step on both Handlers and hides the
	 * tracked views. If more gifts are queued, it starts the next one after a second.
	 */
	public static void stopWeddingGiftAnimation() {
		// Cleared before anything else, so code that checks this flag sees the animation as
		// finished even while views are still being torn down.
		App.weddingGiftAnimationIsShou = false;
		if (animHandler != null) {
			animHandler.removeCallbacks(barkEndRunnable_approach);
			animHandler.removeCallbacks(barkEndRunnable);
			animHandler.removeCallbacks(dismissRunnable2);
			animHandler.removeCallbacks(giftRunnable_p19);
			animHandler.removeCallbacks(cleanupRunnable2);
			animHandler.removeCallbacks(hideRunnable2);
		}
		if (delayHandler != null) {
			delayHandler.removeCallbacks(alphaRunnable);
			delayHandler.removeCallbacks(bounceRunnable);
			delayHandler.removeCallbacks(flashRunnable);
			delayHandler.removeCallbacks(followUpRunnable);
			delayHandler.removeCallbacks(ruyiEndTask);
			delayHandler.removeCallbacks(bounceTask_p19);
		}

		// Each field is nulled after hiding, so a second call skips these blocks and only
		// re-checks the gift queue.
		if (animatedView != null) {
			animatedView.clearAnimation();
			animatedView.setVisibility(View.GONE);
			animatedView = null;
		}
		if (ruyiImage != null) {
			ruyiImage.clearAnimation();
			ruyiImage.setVisibility(View.GONE);
			ruyiImage = null;
		}
		if (ruyiView != null) {
			ruyiView.clearAnimation();
			ruyiView.setVisibility(View.GONE);
			ruyiView = null;
		}
		if (currentView != null) {
			currentView.clearAnimation();
			currentView.setVisibility(View.INVISIBLE);
			currentView = null;
		}
		if (overlayView != null) {
			overlayView.clearAnimation();
			overlayView.setVisibility(View.INVISIBLE);
			overlayView = null;
		}
		// More gifts are queued: continue with the next one shortly
		if (WeddingHallActivity.animationGiftList != null
				&& WeddingHallActivity.animationGiftList.size() > 0) {
			// new Handler() binds to the calling thread's Looper, so this must be called from a
			// Looper thread such as the main thread.
			new Handler().postDelayed(new NextGiftRunnable(), 1000);
		}

	}

	/**
	 * A userSex of 201 picks the alternate drawable. Every other value, unknown ones included,
	 * gets the default.
	 */
	private static void setManImage(int userSex, ImageView page) {
		switch (userSex) {
		case 201:
			page.setBackgroundResource(R.drawable.flash_marry_man2);
			break;
		default:
			page.setBackgroundResource(R.drawable.flash_marry_man);
			break;
		}
	}

	private static void setWomanImage(int userSex, ImageView page) {
		switch (userSex) {
		case 201:
			page.setBackgroundResource(R.drawable.flash_marry_woman2);
			break;
		default:
			page.setBackgroundResource(R.drawable.flash_marry_woman);
			break;
		}

	}

    private static View popupView;      // 主线程 Handler（用于延迟执行）

    static Runnable fontTask_p20 = new FontFadeTask();

    private static Html.ImageGetter imageGetter_p20 = new SmileImageGetter();

    /**
     * Replaces a URLSpan in the rendered text and keeps that span's URL string.
     */
    private static class TextClickSpan extends ClickableSpan{
        private String text;
        TextClickSpan(String text){
            this.text=text;
        }
        @Override
        public void onClick(View widget) {
        }

    }

    /**
     * Picks the big ring and two small ring drawables for a type. The type codes do not follow the
     * asset numbers: 304 uses the _05 set and 306 uses the _04 set. 301 and any unlisted code fall
     * back to the plain set.
     */
    private static void setRingImages(int type,ImageView big,ImageView s1,ImageView s2){
        switch (type){
            case 302:
                big.setBackgroundResource(R.drawable.flash_marry_ring_02_big);
                s1.setBackgroundResource(R.drawable.flash_marry_ring_02_small_01);
                s2.setBackgroundResource(R.drawable.flash_marry_ring_02_small_02);
                break;
            case 303:
                big.setBackgroundResource(R.drawable.flash_marry_ring_03_big);
                s1.setBackgroundResource(R.drawable.flash_marry_ring_03_small_01);
                s2.setBackgroundResource(R.drawable.flash_marry_ring_03_small_02);
                break;
            case 304:
                big.setBackgroundResource(R.drawable.flash_marry_ring_05_big);
                s1.setBackgroundResource(R.drawable.flash_marry_ring_05_small_01);
                s2.setBackgroundResource(R.drawable.flash_marry_ring_05_small_02);
                break;
            case 305:
                big.setBackgroundResource(R.drawable.flash_marry_ring_06_big);
                s1.setBackgroundResource(R.drawable.flash_marry_ring_06_small_01);
                s2.setBackgroundResource(R.drawable.flash_marry_ring_06_small_02);
                break;
            case 306:
                big.setBackgroundResource(R.drawable.flash_marry_ring_04_big);
                s1.setBackgroundResource(R.drawable.flash_marry_ring_04_small_01);
                s2.setBackgroundResource(R.drawable.flash_marry_ring_04_small_02);
                break;
            case 301:
            default:
                big.setBackgroundResource(R.drawable.flash_marry_ring_big);
                s1.setBackgroundResource(R.drawable.flash_marry_ring_small_01);
                s2.setBackgroundResource(R.drawable.flash_marry_ring_small_02);
                break;
        }
    }

    // ==================== 婚礼动画 ====================
    public static void showMarryLoveAnimation(Context context,boolean isPleaseMe){
        // Inflating with a null root ignores the layout's own root params. The overlay gets
        // explicit MATCH_PARENT (-1, -1) params instead. The cast to Activity throws if context
        // is not an Activity.
        View view = App.layoutinflater.inflate(R.layout.marry_love_layout, null);

        LinearLayout.LayoutParams params=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.MATCH_PARENT);
        ((Activity)context).addContentView(view,params);

        // Each call replaces lightImageView and currentView. Only the most recently added overlay
        // is reachable through these statics.
        lightImageView = (ImageView) view.findViewById(R.id.anim_layout);
        if (isPleaseMe) {
            // The task is posted 100 ms after the overlay is added, so the inflated view is
            // attached before it runs.
            delayHandler.postDelayed(showLoveTask,100);
        }else{
            delayHandler.postDelayed(hideLoveTask,100);
        }
        currentView = view;
    }


    public static void showWeddingGiftAnimation(Context context) {
        // Flag set before the overlay is inflated or added.
        App.weddingGiftAnimationIsShou = true;
        View view = App.layoutinflater.inflate(R.layout.marry_love_layout, null);

        LinearLayout.LayoutParams params=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.MATCH_PARENT);
        ((Activity)context).addContentView(view,params);

        lightImageView = (ImageView) view.findViewById(R.id.please_layout);
        ImageView spinImg = (ImageView) view.findViewById(R.id.lamp);
        ImageView zoomImg = (ImageView) view.findViewById(R.id.font);


        // phase is reset before fontTask_p20 is posted, so every run of the wedding animation starts
        // from phase 0.
        phase = 0;
        //请我吧动画
        startClearAnimation(spinImg, createSpinAnimation(spinImg));

        startClearAnimation(zoomImg, createFadeInScaleAnimation());
        currentView = view;
        delayHandler.postDelayed(fontTask_p20,100);
    }

   /**
     * 创建逐渐变大动画
     * 从缩放0-1开始放大，图片相应变大
     * @return AnimationSet 渐变放大动画集合
     */
    public static  AnimationSet createFadeInScaleAnimation() {
        // AnimationSet(true) makes all children share the set's linear interpolator. Timeline:
        // 0–1000 ms fade and grow from the centre. From 1000 to 3000 ms, the 1→1 alpha adds no
        // visual change. It only stretches the set's total duration to 3000 ms.
        AnimationSet  as = new AnimationSet(true);
        AlphaAnimation aa=new AlphaAnimation(0,1);
        aa.setDuration(1000);
        as.addAnimation(aa);
        ScaleAnimation sa = new ScaleAnimation(0, 1,0, 1,
                ScaleAnimation.RELATIVE_TO_SELF,
                0.5f,ScaleAnimation.RELATIVE_TO_SELF,0.5f);
        sa.setDuration(1000);
        as.addAnimation(sa);
        AlphaAnimation aa1=new AlphaAnimation(1,1); // 透明度从1到1，保持2秒
        aa1.setDuration(2000);
        aa1.setStartOffset(1000);
        as.addAnimation(aa1);

        as.setInterpolator(new LinearInterpolator());
        return as;
    }


   /**
     * 创建逐渐旋转动画
     * 每十秒旋转360°并循环
    * 视图设置为可见状态
     * @param view 需要创建旋转动画的视图
     * @return AnimationSet 包含渐变和旋转的动画集合
     */
    public static AnimationSet createSpinAnimation(View view){
        // Timeline: 0–1000 ms fade and grow. From 1000 ms the view rotates 360° every 10000 ms,
        // repeating without end. The returned set therefore never finishes on its own.
        AnimationSet as = new AnimationSet(true);
        AlphaAnimation aa = new AlphaAnimation(0,1);
        aa.setDuration(1000);
        as.addAnimation(aa);
        ScaleAnimation sa = new ScaleAnimation(0, 1,0, 1,
                ScaleAnimation.RELATIVE_TO_SELF,
                0.5f,ScaleAnimation.RELATIVE_TO_SELF,0.5f);
        sa.setDuration(1000);
        as.addAnimation(sa);

        //每十秒旋转一次
        RotateAnimation rt=new RotateAnimation(0, 360, RotateAnimation.RELATIVE_TO_SELF, 0.5f,
                RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        rt.setStartOffset(1000);
        rt.setDuration(10000);
        rt.setRepeatCount(Animation.INFINITE);
        rt.setRepeatMode(Animation.RESTART);
        // Side effect: the view is made VISIBLE as soon as the set is built, before the animation
        // starts.
        view.setVisibility(View.VISIBLE);
        as.addAnimation(rt);

        return as;
    }


    /**
     * 转义字符串中的尖括号
     * @param body 待转义字符串
     * @return 转义后的字符串
     */
    private static String escapeAngleBrackets(String body) {
        // null and empty strings are returned unchanged. Otherwise every '<' becomes "&lt" and
        // every '>' becomes "&gt", exactly as written. For example, "a<b>" becomes "a&ltb&gt".
        // replaceAll takes a regex, but neither character is special in one.
        if (!TextUtils.isEmpty(body)) {
            if (body.contains("<")) {
                body =body.replaceAll("<", "&lt");
            }
            if (body.contains(">")) {
                body =body.replaceAll(">","&gt");
            }
            System.out.println("转义的body:"+body);
        }
        return body;
    }

    private static void setHtmlTextWithLinks(TextView textView, String msgBody) {
        textView.setText(Html.fromHtml(msgBody,
                imageGetter_p20, null));

        // Without a LinkMovementMethod, ClickableSpans in the TextView never receive taps.
        textView.setMovementMethod(LinkMovementMethod.getInstance());

        CharSequence text = textView.getText();
        if (text instanceof Spannable) {
            int end = text.length();
            Spannable sp = (Spannable) textView.getText();
            URLSpan[] urlSpans = sp.getSpans(0, end, URLSpan.class);

            ImageSpan[] imageSpans = sp.getSpans(0, end, ImageSpan.class);
            // The builder copies the text, so offsets read from sp stay valid in style. Spans are
            // collected before clearSpans, because clearing drops every span, including bold and
            // colour spans from the HTML. Only URL and image spans are put back.
            SpannableStringBuilder style = new SpannableStringBuilder(text);
            style.clearSpans();// should clear old spans
            for (URLSpan url : urlSpans) {
                // Each URLSpan is swapped for a TextClickSpan over the same range. Taps therefore
                // reach TextClickSpan.onClick, not URLSpan's default link handling.
                style.setSpan(new TextClickSpan(url.getURL()), sp.getSpanStart(url),
                        sp.getSpanEnd(url), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                System.out.println("MyURLSpan :"
                        + url);
            }

            // Image spans keep their original instances and ranges, now flagged
            // EXCLUSIVE_INCLUSIVE.
            for (ImageSpan url : imageSpans) {
                style.setSpan(url, sp.getSpanStart(url),
                        sp.getSpanEnd(url), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

            }
            textView.setText(style);
        }
    }


    /**
     * 显示如意礼物动画
     * 创建如意动画容器并显示礼物名称
     * 处理如意、项链等不同礼物类型的样式
     * @param context 应用上下文
     * @param gifts 礼物数据
     */
    public static  void showRuyiGiftAnimation(Context context,Gifts gifts){

        // Reset on every call, because giftFrame is static and shared across overlays.
        giftFrame = 0;

        View view = App.layoutinflater.inflate(R.layout.ruyi_animation_view, null);

        LinearLayout.LayoutParams params=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.MATCH_PARENT);
        ((Activity)context).addContentView(view,params);

        ruyiImage = (ImageView) view.findViewById(R.id.ruyi_img);
        ruyiImage.setVisibility(View.VISIBLE);
        //动画
        boolean isRuyi = true;
        // isRuyi is true only for that exact name; a null name gives false. A null gifts throws at
        // getName().
        if("玉如意".equals(gifts.getName())){
            isRuyi = true;
        }else{
            isRuyi = false;
        }
        // playRuyiPop posts ruyiEndTask for 325 ms later. ruyiView is assigned further down in the
        // same call, so it is already set when the task runs.
        playRuyiPop(isRuyi);

        ruyiView = view;
        ruyiView.setVisibility(View.VISIBLE);

        TextView tv = (TextView) view.findViewById(R.id.gold_zone_gift_txt);
        tv.setText(gifts.getName());
         // The gift name text fades in alongside the ruyi image's sway set.
         startCompleteAnimation(tv,	createGiftNameFadeInSet());
         startClearAnimation(ruyiImage,createSwayAnimation());

        LinearLayout ll = (LinearLayout) view.findViewById(R.id.text_desc_layout);

        context.getResources().getString(R.string.string_send_gold_zone);

        ImageView flower1 = (ImageView) view.findViewById(R.id.gold_zone_flower1);
        ImageView flower2 = (ImageView) view.findViewById(R.id.gold_zone_flower2);
        ImageView flower3 = (ImageView) view.findViewById(R.id.gold_zone_flower3);
        ImageView flower4 = (ImageView) view.findViewById(R.id.gold_zone_flower4);
        ImageView flower5 = (ImageView) view.findViewById(R.id.gold_zone_flower5);
        ImageView flower6 = (ImageView) view.findViewById(R.id.gold_zone_flower6);
        ImageView flower7 = (ImageView) view.findViewById(R.id.gold_zone_flower7);
        ImageView flower8 = (ImageView) view.findViewById(R.id.gold_zone_flower8);
        ImageView flower9 = (ImageView) view.findViewById(R.id.gold_zone_flower9);
        ImageView flower10 = (ImageView) view.findViewById(R.id.gold_zone_flower10);
        ImageView flower11 = (ImageView) view.findViewById(R.id.gold_zone_flower11);
        ImageView flower12 = (ImageView) view.findViewById(R.id.gold_zone_flower12);
        ImageView flower13 = (ImageView) view.findViewById(R.id.gold_zone_flower13);
        ImageView flower14 = (ImageView) view.findViewById(R.id.gold_zone_flower14);
        ImageView flower15 = (ImageView) view.findViewById(R.id.gold_zone_flower15);
        ImageView flower16 = (ImageView) view.findViewById(R.id.gold_zone_flower16);
        ImageView flower17 = (ImageView) view.findViewById(R.id.gold_zone_flower17);
        ImageView flower18 = (ImageView) view.findViewById(R.id.gold_zone_flower18);
        ImageView flower19 = (ImageView) view.findViewById(R.id.gold_zone_flower19);
        ImageView flower20 = (ImageView) view.findViewById(R.id.gold_zone_flower20);

        ArrayList<ImageView> flowerVector = new ArrayList<ImageView>();
        flowerVector.add(flower1);
        flowerVector.add(flower2);
        flowerVector.add(flower3);
        flowerVector.add(flower4);
        flowerVector.add(flower5);
        flowerVector.add(flower6);
        flowerVector.add(flower7);
        flowerVector.add(flower8);
        flowerVector.add(flower9);
        flowerVector.add(flower10);
        flowerVector.add(flower11);
        flowerVector.add(flower12);
        flowerVector.add(flower13);
        flowerVector.add(flower14);
        flowerVector.add(flower15);
        flowerVector.add(flower16);
        flowerVector.add(flower17);
        flowerVector.add(flower18);
        flowerVector.add(flower19);
        flowerVector.add(flower20);
        hideImages(flowerVector);
        // createRandomTopLayoutParams is evaluated once for the whole list, not once per flower.
        setAllLayoutParams(flowerVector,createRandomTopLayoutParams());

        ImageView star1 = (ImageView) view.findViewById(R.id.gold_zone_star1);
        ImageView star2 = (ImageView) view.findViewById(R.id.gold_zone_star2);
        ImageView star3 = (ImageView) view.findViewById(R.id.gold_zone_star3);
        ImageView star4 = (ImageView) view.findViewById(R.id.gold_zone_star4);
        ImageView star5 = (ImageView) view.findViewById(R.id.gold_zone_star5);
        ImageView star6 = (ImageView) view.findViewById(R.id.gold_zone_star6);
        ImageView star7 = (ImageView) view.findViewById(R.id.gold_zone_star7);
        ImageView star8 = (ImageView) view.findViewById(R.id.gold_zone_star8);
        ImageView star9 = (ImageView) view.findViewById(R.id.gold_zone_star9);
        ImageView star10 = (ImageView) view.findViewById(R.id.gold_zone_star10);
        ImageView star11 = (ImageView) view.findViewById(R.id.gold_zone_star11);
        ImageView star12 = (ImageView) view.findViewById(R.id.gold_zone_star12);
        ImageView star13 = (ImageView) view.findViewById(R.id.gold_zone_star13);
        ImageView star14 = (ImageView) view.findViewById(R.id.gold_zone_star14);
        ImageView star15 = (ImageView) view.findViewById(R.id.gold_zone_star15);
        ImageView star16 = (ImageView) view.findViewById(R.id.gold_zone_star16);
        ImageView star17 = (ImageView) view.findViewById(R.id.gold_zone_star17);
        ImageView star18 = (ImageView) view.findViewById(R.id.gold_zone_star18);
        ImageView star19 = (ImageView) view.findViewById(R.id.gold_zone_star19);
        ImageView star20 = (ImageView) view.findViewById(R.id.gold_zone_star20);
        ImageView star21 = (ImageView) view.findViewById(R.id.gold_zone_star21);
        ImageView star22 = (ImageView) view.findViewById(R.id.gold_zone_star22);
        ImageView star23 = (ImageView) view.findViewById(R.id.gold_zone_star23);
        ImageView star24 = (ImageView) view.findViewById(R.id.gold_zone_star24);
        ImageView star25 = (ImageView) view.findViewById(R.id.gold_zone_star25);
        ImageView star26 = (ImageView) view.findViewById(R.id.gold_zone_star26);
        ImageView star27 = (ImageView) view.findViewById(R.id.gold_zone_star27);
        ImageView star28 = (ImageView) view.findViewById(R.id.gold_zone_star28);
        ImageView star29 = (ImageView) view.findViewById(R.id.gold_zone_star29);
        ImageView star30 = (ImageView) view.findViewById(R.id.gold_zone_star30);
        ImageView star31 = (ImageView) view.findViewById(R.id.gold_zone_star31);
        ImageView star32 = (ImageView) view.findViewById(R.id.gold_zone_star32);
        ImageView star33 = (ImageView) view.findViewById(R.id.gold_zone_star33);
        ImageView star34 = (ImageView) view.findViewById(R.id.gold_zone_star34);
        ImageView star35 = (ImageView) view.findViewById(R.id.gold_zone_star35);
        ImageView star36 = (ImageView) view.findViewById(R.id.gold_zone_star36);
        ImageView star37 = (ImageView) view.findViewById(R.id.gold_zone_star37);
        ImageView star38 = (ImageView) view.findViewById(R.id.gold_zone_star38);
        ImageView star39 = (ImageView) view.findViewById(R.id.gold_zone_star39);
        ImageView star40 = (ImageView)view.findViewById(R.id.gold_zone_star40);

        ArrayList<ImageView>  starVector = new ArrayList<ImageView> ();

        starVector.add(star1);
        starVector.add(star2);
        starVector.add(star3);
        starVector.add(star4);
        starVector.add(star5);
        starVector.add(star6);
        starVector.add(star7);
        starVector.add(star8);
        starVector.add(star9);
        starVector.add(star10);
        starVector.add(star11);
        starVector.add(star12);
        starVector.add(star13);
        starVector.add(star14);
        starVector.add(star15);
        starVector.add(star16);
        starVector.add(star17);
        starVector.add(star18);
        starVector.add(star19);
        starVector.add(star20);
        starVector.add(star21);
        starVector.add(star22);
        starVector.add(star23);
        starVector.add(star24);
        starVector.add(star25);
        starVector.add(star26);
        starVector.add(star27);
        starVector.add(star28);
        starVector.add(star29);
        starVector.add(star30);
        starVector.add(star31);
        starVector.add(star32);
        starVector.add(star33);
        starVector.add(star34);
        starVector.add(star35);
        starVector.add(star36);
        starVector.add(star37);
        starVector.add(star38);
        starVector.add(star39);
        starVector.add(star40);



         // The LED view is stored as a plain View field and made visible before startLedBlink
         // runs.
         animatedView = (ImageView) view.findViewById(R.id.led_light);
                animatedView.setVisibility(View.VISIBLE);
         startClearAnimation(ll, createOneSecondFadeInSet());
         // Each flower gets its own freshly built set. Animation objects keep per-run timing
         // state, so sharing one instance across views would tie them together.
         startStaggeredSlide(flower1, createRandomSlideUpSet());
         startStaggeredSlide(flower2, createRandomSlideUpSet());
         startStaggeredSlide(flower3, createRandomSlideUpSet());
         startStaggeredSlide(flower4, createRandomSlideUpSet());
         startStaggeredSlide(flower5, createRandomSlideUpSet());
         startStaggeredSlide(flower6, createRandomSlideUpSet());
         startStaggeredSlide(flower7, createRandomSlideUpSet());
         startStaggeredSlide(flower8, createRandomSlideUpSet());
         startStaggeredSlide(flower9, createRandomSlideUpSet());
         startStaggeredSlide(flower10, createRandomSlideUpSet());
         startStaggeredSlide(flower11, createRandomSlideUpSet());
         startStaggeredSlide(flower12, createRandomSlideUpSet());
         startStaggeredSlide(flower13, createRandomSlideUpSet());
         startStaggeredSlide(flower14, createRandomSlideUpSet());
         startStaggeredSlide(flower15, createRandomSlideUpSet());
         startStaggeredSlide(flower16, createRandomSlideUpSet());
         startStaggeredSlide(flower17, createRandomSlideUpSet());
         startStaggeredSlide(flower18, createRandomSlideUpSet());
         startStaggeredSlide(flower19, createRandomSlideUpSet());
         startStaggeredSlide(flower20, createRandomSlideUpSet());
         // Each star likewise gets a separate createRandomFadeSet() result, so the stars fade
         // independently.
         startStarFade(star1, createRandomFadeSet());
         startStarFade(star2, createRandomFadeSet());
         startStarFade(star3, createRandomFadeSet());
         startStarFade(star4, createRandomFadeSet());
         startStarFade(star5, createRandomFadeSet());
         startStarFade(star6, createRandomFadeSet());
         startStarFade(star7, createRandomFadeSet());
         startStarFade(star8, createRandomFadeSet());
         startStarFade(star9, createRandomFadeSet());
         startStarFade(star10, createRandomFadeSet());
         startStarFade(star11, createRandomFadeSet());
         startStarFade(star12, createRandomFadeSet());
         startStarFade(star13, createRandomFadeSet());
         startStarFade(star14, createRandomFadeSet());
         startStarFade(star15, createRandomFadeSet());
         startStarFade(star16, createRandomFadeSet());
         startStarFade(star17, createRandomFadeSet());
         startStarFade(star18, createRandomFadeSet());
         startStarFade(star19, createRandomFadeSet());
         startStarFade(star20, createRandomFadeSet());
         startStarFade(star21, createRandomFadeSet());
         startStarFade(star22, createRandomFadeSet());
         startStarFade(star23, createRandomFadeSet());
         startStarFade(star24, createRandomFadeSet());
         startStarFade(star25, createRandomFadeSet());
         startStarFade(star26, createRandomFadeSet());
         startStarFade(star27, createRandomFadeSet());
         startStarFade(star28, createRandomFadeSet());
         startStarFade(star29, createRandomFadeSet());
         startStarFade(star30, createRandomFadeSet());
         startStarFade(star31, createRandomFadeSet());
         startStarFade(star32, createRandomFadeSet());
         startStarFade(star33, createRandomFadeSet());
         startStarFade(star34, createRandomFadeSet());
         startStarFade(star35, createRandomFadeSet());
         startStarFade(star36, createRandomFadeSet());
         startStarFade(star37, createRandomFadeSet());
         startStarFade(star38, createRandomFadeSet());
         startStarFade(star39, createRandomFadeSet());
         startStarFade(star40, createRandomFadeSet());
         startLedBlink();
        // currentView is assigned last, after all child animations have started.
        currentView = view;

    }

    private static void playRuyiPop(boolean isRuyi) {
        if (isRuyi) {
            // The drawable is chosen from R.anim. The "玉如意" gift gets the ruyi pop frames; every
            // other name gets the necklace frames.
            ruyiImage.setBackgroundResource(R.anim.ruyi_pop_anim);
        }else{
            ruyiImage.setBackgroundResource(R.anim.xianglian_pop_anim);
        }
        // 325 ms after the pop frames are set, ruyiEndTask runs on the main thread.
        delayHandler.postDelayed(ruyiEndTask,325);

    }

	/**
	* 创建摇摆动画
	* 淡入放大，同时相对父布局由下向上移动
	* 用于如意动画
	* @return AnimationSet 摇摆动画集合
	 */
	public static  AnimationSet createSwayAnimation() {
		// Timeline: 0–1000 ms fade in, grow from the centre, and move up from +10% to −10% of
		// parent height. With a 1000 px parent that is +100 px to −100 px, a 200 px rise. From
		// 1000 to 4000 ms, the 1→1 alpha holds full opacity, for a total of 4000 ms.
		AnimationSet  as = new AnimationSet(true);
		AlphaAnimation aa = new AlphaAnimation(0,1);
		aa.setDuration(1000);
		as.addAnimation(aa);
		ScaleAnimation sa = new ScaleAnimation(0, 1,0, 1,
				ScaleAnimation.RELATIVE_TO_SELF,
				0.5f,ScaleAnimation.RELATIVE_TO_SELF,0.5f);
		sa.setDuration(1000);
		as.addAnimation(sa);
		//相对父布局上移
		TranslateAnimation rt =new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 0, Animation.RELATIVE_TO_PARENT, 0,
                        Animation.RELATIVE_TO_PARENT, 0.1f, Animation.RELATIVE_TO_PARENT, -0.1f);
		rt.setDuration(1000);
		as.addAnimation(rt);
        AlphaAnimation aa2=new AlphaAnimation(1,1); // 透明度从1到1，保持3秒
        aa2.setDuration(3000);
        aa2.setStartOffset(1000);
		as.addAnimation(aa2);

		as.setInterpolator(new LinearInterpolator());
	return as;}

		/**
		 * 创建第三种淡入动画
		 * 持续1秒，线性插值
		 * 用于礼物名称文字
		 * @return AnimationSet 第三种淡入动画集合
		 */
		private static  AnimationSet createGiftNameFadeInSet(){
		// A plain 1000 ms linear fade-in with no hold, so the name reaches full opacity at 1 s.
		AnimationSet as = new AnimationSet(true);
		AlphaAnimation aa=new AlphaAnimation(0,1);
		aa.setDuration(1000);
		as.addAnimation(aa);
		as.setInterpolator(new LinearInterpolator());
		return as;}

	/**
	 * Builds a one-second linear fade from fully transparent to fully opaque. Each call returns a
	 * new set, because one set instance cannot be run on two views independently.
	 */
	private static AnimationSet createOneSecondFadeInSet() {
		AnimationSet animationSet = new AnimationSet(true);

		AlphaAnimation alphaAnimation = new AlphaAnimation(0f, 1f);
		alphaAnimation.setDuration(1000);
		animationSet.addAnimation(alphaAnimation);

		animationSet.setInterpolator(new LinearInterpolator());
		return animationSet;
	}

	/**
	 * Clears the parent, fills it with the throw-flower layout, and starts every flower animation
	 * at once. Calling it again replaces the previous round instead of stacking on top of it.
	 */
	public static void showThrowFlowers(final FrameLayout parent,
			final BaseActivity activity) {
		// This flag is set as soon as the animation starts and is not cleared here.
		App.weddingGiftAnimationIsShou = true;
		// Old views are removed first so a repeated call never leaves the last round's flowers
		// underneath the new ones.
		parent.removeAllViews();
		parent.setVisibility(View.VISIBLE);

		// Both counters restart at zero for each new round.
		repeatCount2 = 0;
		flowerCount = 0;

		// Inflating with a null root drops the layout's own root parameters, which is why
		// fill-parent parameters are set on the container below.
		View container = App.layoutinflater.inflate(
				R.layout.wedding_animation_throw_flower, null);
		container.setVisibility(View.VISIBLE);
		container.setLayoutParams(new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.FILL_PARENT,
				FrameLayout.LayoutParams.FILL_PARENT));
		parent.addView(container);
		// The layout must define all sixty flower ids plus throw_flower. A missing id returns
		// null, and the setLayoutParams calls below then fail.
		ImageView flower1 = (ImageView) container
				.findViewById(R.id.happy_new_year_flower1);
		ImageView flower2 = (ImageView) container
				.findViewById(R.id.happy_new_year_flower2);
		ImageView flower3 = (ImageView) container
				.findViewById(R.id.happy_new_year_flower3);
		ImageView flower4 = (ImageView) container
				.findViewById(R.id.happy_new_year_flower4);
		ImageView flower5 = (ImageView) container
				.findViewById(R.id.happy_new_year_flower5);
		ImageView flower6 = (ImageView) container
				.findViewById(R.id.happy_new_year_flower6);
		ImageView flower7 = (ImageView) container
				.findViewById(R.id.happy_new_year_flower7);
		ImageView flower8 = (ImageView) container
				.findViewById(R.id.happy_new_year_flower8);
		ImageView flower9 = (ImageView) container
				.findViewById(R.id.happy_new_year_flower9);
		ImageView flower10 = (ImageView) container
				.findViewById(R.id.happy_new_year_flower10);
		ImageView flower11 = (ImageView) container
				.findViewById(R.id.happy_new_year_flower11);
		ImageView flower12 = (ImageView) container
				.findViewById(R.id.happy_new_year_flower12);
		ImageView flower13 = (ImageView) container
				.findViewById(R.id.happy_new_year_flower13);
		ImageView flower14 = (ImageView) container
				.findViewById(R.id.happy_new_year_flower14);
		ImageView flower15 = (ImageView) container
				.findViewById(R.id.happy_new_year_flower15);
		ImageView flower16 = (ImageView) container
				.findViewById(R.id.happy_new_year_flower16);
		ImageView flower17 = (ImageView) container
				.findViewById(R.id.happy_new_year_flower17);
		ImageView flower18 = (ImageView) container
				.findViewById(R.id.happy_new_year_flower18);
		ImageView flower19 = (ImageView) container
				.findViewById(R.id.happy_new_year_flower19);
		ImageView flower20 = (ImageView) container
				.findViewById(R.id.happy_new_year_flower20);
		ImageView flower21 = (ImageView) container
				.findViewById(R.id.happy_new_year_flower21);
		ImageView flower22 = (ImageView) container
				.findViewById(R.id.happy_new_year_flower22);
		ImageView flower23 = (ImageView) container
				.findViewById(R.id.happy_new_year_flower23);
		ImageView flower24 = (ImageView) container
				.findViewById(R.id.happy_new_year_flower24);
		ImageView flower25 = (ImageView) container
				.findViewById(R.id.happy_new_year_flower25);
		ImageView flower26 = (ImageView) container
				.findViewById(R.id.happy_new_year_flower26);
		ImageView flower27 = (ImageView) container
				.findViewById(R.id.happy_new_year_flower27);
		ImageView flower28 = (ImageView) container
				.findViewById(R.id.happy_new_year_flower28);
		ImageView flower29 = (ImageView) container
				.findViewById(R.id.happy_new_year_flower29);
		ImageView flower30 = (ImageView) container
				.findViewById(R.id.happy_new_year_flower30);
		ImageView flower31 = (ImageView) container
				.findViewById(R.id.happy_new_year_flower31);
		ImageView flower32 = (ImageView) container
				.findViewById(R.id.happy_new_year_flower32);
		ImageView flower33 = (ImageView) container
				.findViewById(R.id.happy_new_year_flower33);
		ImageView flower34 = (ImageView) container
				.findViewById(R.id.happy_new_year_flower34);
		ImageView flower35 = (ImageView) container
				.findViewById(R.id.happy_new_year_flower35);
		ImageView flower36 = (ImageView) container
				.findViewById(R.id.happy_new_year_flower36);
		ImageView flower37 = (ImageView) container
				.findViewById(R.id.happy_new_year_flower37);
		ImageView flower38 = (ImageView) container
				.findViewById(R.id.happy_new_year_flower38);
		ImageView flower39 = (ImageView) container
				.findViewById(R.id.happy_new_year_flower39);
		ImageView flower40 = (ImageView) container
				.findViewById(R.id.happy_new_year_flower40);
		ImageView flower41 = (ImageView) container
				.findViewById(R.id.happy_new_year_flower41);
		ImageView flower42 = (ImageView) container
				.findViewById(R.id.happy_new_year_flower42);
		ImageView flower43 = (ImageView) container
				.findViewById(R.id.happy_new_year_flower43);
		ImageView flower44 = (ImageView) container
				.findViewById(R.id.happy_new_year_flower44);
		ImageView flower45 = (ImageView) container
				.findViewById(R.id.happy_new_year_flower45);
		ImageView flower46 = (ImageView) container
				.findViewById(R.id.happy_new_year_flower46);
		ImageView flower47 = (ImageView) container
				.findViewById(R.id.happy_new_year_flower47);
		ImageView flower48 = (ImageView) container
				.findViewById(R.id.happy_new_year_flower48);
		ImageView flower49 = (ImageView) container
				.findViewById(R.id.happy_new_year_flower49);
		ImageView flower50 = (ImageView) container
				.findViewById(R.id.happy_new_year_flower50);
		ImageView flower51 = (ImageView) container
				.findViewById(R.id.happy_new_year_flower51);
		ImageView flower52 = (ImageView) container
				.findViewById(R.id.happy_new_year_flower52);
		ImageView flower53 = (ImageView) container
				.findViewById(R.id.happy_new_year_flower53);
		ImageView flower54 = (ImageView) container
				.findViewById(R.id.happy_new_year_flower54);
		ImageView flower55 = (ImageView) container
				.findViewById(R.id.happy_new_year_flower55);
		ImageView flower56 = (ImageView) container
				.findViewById(R.id.happy_new_year_flower56);
		ImageView flower57 = (ImageView) container
				.findViewById(R.id.happy_new_year_flower57);
		ImageView flower58 = (ImageView) container
				.findViewById(R.id.happy_new_year_flower58);
		ImageView flower59 = (ImageView) container
				.findViewById(R.id.happy_new_year_flower59);
		ImageView flower60 = (ImageView) container
				.findViewById(R.id.happy_new_year_flower60);

		// Flowers 1 to 49 go in the first list and flowers 50 to 60 in the second, because the two
		// groups get different placement, backgrounds and animations.
		ArrayList<ImageView> imageViewArrayList = new ArrayList<ImageView>();
		ArrayList<ImageView> imageViewArrayList1 = new ArrayList<ImageView>();
		imageViewArrayList.add(flower1);
		imageViewArrayList.add(flower2);
		imageViewArrayList.add(flower3);
		imageViewArrayList.add(flower4);
		imageViewArrayList.add(flower5);
		imageViewArrayList.add(flower6);
		imageViewArrayList.add(flower7);
		imageViewArrayList.add(flower8);
		imageViewArrayList.add(flower9);
		imageViewArrayList.add(flower10);
		imageViewArrayList.add(flower11);
		imageViewArrayList.add(flower12);
		imageViewArrayList.add(flower13);
		imageViewArrayList.add(flower14);
		imageViewArrayList.add(flower15);
		imageViewArrayList.add(flower16);
		imageViewArrayList.add(flower17);
		imageViewArrayList.add(flower18);
		imageViewArrayList.add(flower19);
		imageViewArrayList.add(flower20);
		imageViewArrayList.add(flower21);
		imageViewArrayList.add(flower22);
		imageViewArrayList.add(flower23);
		imageViewArrayList.add(flower24);
		imageViewArrayList.add(flower25);
		imageViewArrayList.add(flower26);
		imageViewArrayList.add(flower27);
		imageViewArrayList.add(flower28);
		imageViewArrayList.add(flower29);
		imageViewArrayList.add(flower30);
		imageViewArrayList.add(flower31);
		imageViewArrayList.add(flower32);
		imageViewArrayList.add(flower33);
		imageViewArrayList.add(flower34);
		imageViewArrayList.add(flower35);
		imageViewArrayList.add(flower36);
		imageViewArrayList.add(flower37);
		imageViewArrayList.add(flower38);
		imageViewArrayList.add(flower39);
		imageViewArrayList.add(flower40);
		imageViewArrayList.add(flower41);
		imageViewArrayList.add(flower42);
		imageViewArrayList.add(flower43);
		imageViewArrayList.add(flower44);
		imageViewArrayList.add(flower45);
		imageViewArrayList.add(flower46);
		imageViewArrayList.add(flower47);
		imageViewArrayList.add(flower48);
		imageViewArrayList.add(flower49);

		imageViewArrayList1.add(flower50);
		imageViewArrayList1.add(flower51);
		imageViewArrayList1.add(flower52);
		imageViewArrayList1.add(flower53);
		imageViewArrayList1.add(flower54);
		imageViewArrayList1.add(flower55);
		imageViewArrayList1.add(flower56);
		imageViewArrayList1.add(flower57);
		imageViewArrayList1.add(flower58);
		imageViewArrayList1.add(flower59);
		imageViewArrayList1.add(flower60);
		// Placement is set on every flower before any animation starts, so each animation begins
		// from its final layout position.
		flower1.setLayoutParams(createTopOffsetCenterLayoutParams());
		flower2.setLayoutParams(createTopOffsetCenterLayoutParams());
		flower3.setLayoutParams(createTopOffsetCenterLayoutParams());
		flower4.setLayoutParams(createTopOffsetCenterLayoutParams());
		flower5.setLayoutParams(createTopOffsetCenterLayoutParams());
		flower6.setLayoutParams(createTopOffsetCenterLayoutParams());
		flower7.setLayoutParams(createTopOffsetCenterLayoutParams());
		flower8.setLayoutParams(createTopOffsetCenterLayoutParams());
		flower9.setLayoutParams(createTopOffsetCenterLayoutParams());
		flower10.setLayoutParams(createTopOffsetCenterLayoutParams());
		flower11.setLayoutParams(createTopOffsetCenterLayoutParams());
		flower12.setLayoutParams(createTopOffsetCenterLayoutParams());
		flower13.setLayoutParams(createTopOffsetCenterLayoutParams());
		flower14.setLayoutParams(createTopOffsetCenterLayoutParams());
		flower15.setLayoutParams(createTopOffsetCenterLayoutParams());
		flower16.setLayoutParams(createTopOffsetCenterLayoutParams());
		flower17.setLayoutParams(createTopOffsetCenterLayoutParams());
		flower18.setLayoutParams(createTopOffsetCenterLayoutParams());
		flower19.setLayoutParams(createTopOffsetCenterLayoutParams());
		flower20.setLayoutParams(createTopOffsetCenterLayoutParams());
		flower21.setLayoutParams(createTopOffsetCenterLayoutParams());
		flower22.setLayoutParams(createTopOffsetCenterLayoutParams());
		flower23.setLayoutParams(createTopOffsetCenterLayoutParams());
		flower24.setLayoutParams(createTopOffsetCenterLayoutParams());
		flower25.setLayoutParams(createTopOffsetCenterLayoutParams());
		flower26.setLayoutParams(createTopOffsetCenterLayoutParams());
		flower27.setLayoutParams(createTopOffsetCenterLayoutParams());
		flower28.setLayoutParams(createTopOffsetCenterLayoutParams());
		flower29.setLayoutParams(createTopOffsetCenterLayoutParams());
		flower30.setLayoutParams(createTopOffsetCenterLayoutParams());
		flower31.setLayoutParams(createTopOffsetCenterLayoutParams());
		flower32.setLayoutParams(createTopOffsetCenterLayoutParams());
		flower33.setLayoutParams(createTopOffsetCenterLayoutParams());
		flower34.setLayoutParams(createTopOffsetCenterLayoutParams());
		flower35.setLayoutParams(createTopOffsetCenterLayoutParams());
		flower36.setLayoutParams(createTopOffsetCenterLayoutParams());
		flower37.setLayoutParams(createTopOffsetCenterLayoutParams());
		flower38.setLayoutParams(createTopOffsetCenterLayoutParams());
		flower39.setLayoutParams(createTopOffsetCenterLayoutParams());
		flower40.setLayoutParams(createTopOffsetCenterLayoutParams());
		flower41.setLayoutParams(createTopOffsetCenterLayoutParams());
		flower42.setLayoutParams(createTopOffsetCenterLayoutParams());
		flower43.setLayoutParams(createTopOffsetCenterLayoutParams());
		flower44.setLayoutParams(createTopOffsetCenterLayoutParams());
		flower45.setLayoutParams(createTopOffsetCenterLayoutParams());
		flower46.setLayoutParams(createTopOffsetCenterLayoutParams());
		flower47.setLayoutParams(createTopOffsetCenterLayoutParams());
		flower48.setLayoutParams(createTopOffsetCenterLayoutParams());
		flower49.setLayoutParams(createTopOffsetCenterLayoutParams());
		flower50.setLayoutParams(createCenterLayoutParams());
		flower51.setLayoutParams(createCenterLayoutParams());
		flower52.setLayoutParams(createCenterLayoutParams());
		flower53.setLayoutParams(createCenterLayoutParams());
		flower54.setLayoutParams(createCenterLayoutParams());
		flower55.setLayoutParams(createCenterLayoutParams());
		flower56.setLayoutParams(createCenterLayoutParams());
		flower57.setLayoutParams(createCenterLayoutParams());
		flower58.setLayoutParams(createCenterLayoutParams());
		flower59.setLayoutParams(createCenterLayoutParams());
		flower60.setLayoutParams(createCenterLayoutParams());
		ImageView flowerimagview = (ImageView) container
				.findViewById(R.id.throw_flower);

		// Backgrounds are applied before the animations start, so no flower is ever shown without
		// its image.
		setHuabanBackgrounds(imageViewArrayList);
		setPetalBackgrounds(imageViewArrayList1);
		// Each of the 49 flowers gets its own randomly built set, so their paths differ. The set
		// is also handed to the end listener together with the view.
		playAndRecycle(flower1, createRandomSlideUpSet());
		playAndRecycle(flower2, createRandomSlideUpSet());
		playAndRecycle(flower3, createRandomSlideUpSet());
		playAndRecycle(flower4, createRandomSlideUpSet());
		playAndRecycle(flower5, createRandomSlideUpSet());
		playAndRecycle(flower6, createRandomSlideUpSet());
		playAndRecycle(flower7, createRandomSlideUpSet());
		playAndRecycle(flower8, createRandomSlideUpSet());
		playAndRecycle(flower9, createRandomSlideUpSet());
		playAndRecycle(flower10, createRandomSlideUpSet());
		playAndRecycle(flower11, createRandomSlideUpSet());
		playAndRecycle(flower12, createRandomSlideUpSet());
		playAndRecycle(flower13, createRandomSlideUpSet());
		playAndRecycle(flower14, createRandomSlideUpSet());
		playAndRecycle(flower15, createRandomSlideUpSet());
		playAndRecycle(flower16, createRandomSlideUpSet());
		playAndRecycle(flower17, createRandomSlideUpSet());
		playAndRecycle(flower18, createRandomSlideUpSet());
		playAndRecycle(flower19, createRandomSlideUpSet());
		playAndRecycle(flower20, createRandomSlideUpSet());
		playAndRecycle(flower21, createRandomSlideUpSet());
		playAndRecycle(flower22, createRandomSlideUpSet());
		playAndRecycle(flower23, createRandomSlideUpSet());
		playAndRecycle(flower24, createRandomSlideUpSet());
		playAndRecycle(flower25, createRandomSlideUpSet());
		playAndRecycle(flower26, createRandomSlideUpSet());
		playAndRecycle(flower27, createRandomSlideUpSet());
		playAndRecycle(flower28, createRandomSlideUpSet());
		playAndRecycle(flower29, createRandomSlideUpSet());
		playAndRecycle(flower30, createRandomSlideUpSet());
		playAndRecycle(flower31, createRandomSlideUpSet());
		playAndRecycle(flower32, createRandomSlideUpSet());
		playAndRecycle(flower33, createRandomSlideUpSet());
		playAndRecycle(flower34, createRandomSlideUpSet());
		playAndRecycle(flower35, createRandomSlideUpSet());
		playAndRecycle(flower36, createRandomSlideUpSet());
		playAndRecycle(flower37, createRandomSlideUpSet());
		playAndRecycle(flower38, createRandomSlideUpSet());
		playAndRecycle(flower39, createRandomSlideUpSet());
		playAndRecycle(flower40, createRandomSlideUpSet());
		playAndRecycle(flower41, createRandomSlideUpSet());
		playAndRecycle(flower42, createRandomSlideUpSet());
		playAndRecycle(flower43, createRandomSlideUpSet());
		playAndRecycle(flower44, createRandomSlideUpSet());
		playAndRecycle(flower45, createRandomSlideUpSet());
		playAndRecycle(flower46, createRandomSlideUpSet());
		playAndRecycle(flower47, createRandomSlideUpSet());
		playAndRecycle(flower48, createRandomSlideUpSet());
		playAndRecycle(flower49, createRandomSlideUpSet());
		// The last eleven flowers are centred and given the slide-and-fade set instead.
		showAndStartAnimation(flower50, createRandomSlideFadeSet());
		showAndStartAnimation(flower51, createRandomSlideFadeSet());
		showAndStartAnimation(flower52, createRandomSlideFadeSet());
		showAndStartAnimation(flower53, createRandomSlideFadeSet());
		showAndStartAnimation(flower54, createRandomSlideFadeSet());
		showAndStartAnimation(flower55, createRandomSlideFadeSet());
		showAndStartAnimation(flower56, createRandomSlideFadeSet());
		showAndStartAnimation(flower57, createRandomSlideFadeSet());
		showAndStartAnimation(flower58, createRandomSlideFadeSet());
		showAndStartAnimation(flower59, createRandomSlideFadeSet());
		showAndStartAnimation(flower60, createRandomSlideFadeSet());

		// The main flower image is started last. Its set ends at 2500 ms, and the view is then
		// passed to the hiding listener.
		playAndHide(flowerimagview, createFlowerFlyAnimation());
		// Recorded only after every animation has started.
		currentView = container;
	}

	/**
	 * Makes the view visible first, since a view that is GONE or INVISIBLE would not show the
	 * animation. The listener is attached before the start so it also receives the start callback.
	 */
	public static void playAndHide(View view, AnimationSet ani) {
		view.setVisibility(View.VISIBLE);
		ani.setAnimationListener(new HideViewListener(view));
		view.startAnimation(ani);
	}

	/**
	 * Same order as playAndHide. The listener also receives the set itself, not just the view.
	 */
	public static void playAndRecycle(View view, AnimationSet ani) {
		view.setVisibility(View.VISIBLE);
		ani.setAnimationListener(new RecycleViewListener(view, ani));
		view.startAnimation(ani);
	}

	/**
	 * Timeline of the set: 0 to 1000 ms fade in. 1000 to 2000 ms grow from 0 to 2x while rising.
	 * 2000 to 2500 ms drop. Overall length is max(offset + duration) = 2000 + 500 = 2500 ms.
	 */
	public static AnimationSet createFlowerFlyAnimation() {
		AnimationSet animationSet = new AnimationSet(true);

		AlphaAnimation alphaAnimation = new AlphaAnimation(0f, 1f);
		alphaAnimation.setDuration(1000);
		animationSet.addAnimation(alphaAnimation);

		// Pivot type 1 is relative to the view itself, so 0.5 and 0.5 scale the view around its
		// own centre.
		ScaleAnimation scaleAnimation = new ScaleAnimation(0f, 2f, 0f, 2f, 1,
				0.5f, 1, 0.5f);
		scaleAnimation.setStartOffset(1000);
		scaleAnimation.setDuration(1000);
		animationSet.addAnimation(scaleAnimation);

		// Parent-relative, so -0.2 moves the view up by a fifth of the parent's height. On a 1000
		// px tall parent that is 200 px.
		TranslateAnimation translateAnimation = new TranslateAnimation(
				TranslateAnimation.RELATIVE_TO_PARENT, 0, TranslateAnimation.RELATIVE_TO_PARENT, 0,
				TranslateAnimation.RELATIVE_TO_PARENT, 0,
				TranslateAnimation.RELATIVE_TO_PARENT, -0.2f);
		translateAnimation.setStartOffset(1000);
		translateAnimation.setDuration(1000);
		animationSet.addAnimation(translateAnimation);

		// Holds alpha at 1 from 2000 to 2500 ms, covering the drop phase so the view stays fully
		// opaque while it falls.
		AlphaAnimation aa = new AlphaAnimation(1f, 1f);
		aa.setDuration(500);
		aa.setStartOffset(2000);
		animationSet.addAnimation(aa);

		// Moves the view down by 0.8 of the parent's height, so 800 px on a 1000 px parent. It
		// starts at the same moment the rise ends.
		TranslateAnimation aa2 = new TranslateAnimation(
				TranslateAnimation.RELATIVE_TO_PARENT, 0, TranslateAnimation.RELATIVE_TO_PARENT, 0,
				TranslateAnimation.RELATIVE_TO_PARENT, 0,
				TranslateAnimation.RELATIVE_TO_PARENT, 0.8f);
		aa2.setStartOffset(2000);
		aa2.setDuration(500);
		animationSet.addAnimation(aa2);

		// The set shares its interpolator (constructor argument true), so every child runs
		// linearly whatever its own interpolator is.
		animationSet.setInterpolator(new LinearInterpolator());
		return animationSet;
	}

	/**
	 * Adds the leaves overlay on top of the activity's content and starts the falling leaves. The
	 * context must be an Activity, otherwise the cast below throws ClassCastException.
	 */
	public static void showColorfulLeaves(final Context context) {
		// Inflated without a root, so the fill-parent parameters passed to addContentView below
		// decide the overlay's size.
		View view = App.layoutinflater.inflate(
				R.layout.colorful_leaves_layout, null);
		ImageView iv_snow1 = (ImageView) view.findViewById(R.id.snow1);
		ImageView iv_snow2 = (ImageView) view.findViewById(R.id.snow2);
		ImageView iv_rose1 = (ImageView) view.findViewById(R.id.rose1);
		ImageView iv_rose2 = (ImageView) view.findViewById(R.id.rose2);
		ImageView iv_rose3 = (ImageView) view.findViewById(R.id.rose3);
		ImageView iv_rose4 = (ImageView) view.findViewById(R.id.rose4);
		ImageView iv_maple1 = (ImageView) view.findViewById(R.id.maple1);
		ImageView iv_maple2 = (ImageView) view.findViewById(R.id.maple2);
		ImageView iv_maple3 = (ImageView) view.findViewById(R.id.maple3);
		ImageView iv_maple4 = (ImageView) view.findViewById(R.id.maple4);
		
		FrameLayout parents =(FrameLayout) view.findViewById(R.id.parents);
		final ImageView leftlight=(ImageView) view.findViewById(R.id.left_light);
		final ImageView rightlight=(ImageView) view.findViewById(R.id.right_light);
		leftlight.setVisibility(View.VISIBLE);
		rightlight.setVisibility(View.VISIBLE);

		ArrayList<ImageView> imageViewArrayList1 = new ArrayList<ImageView>();
		imageViewArrayList1.add(iv_snow1);
		imageViewArrayList1.add(iv_snow2);
		imageViewArrayList1.add(iv_rose1);
		imageViewArrayList1.add(iv_rose2);
		imageViewArrayList1.add(iv_rose3);
		imageViewArrayList1.add(iv_rose4);
		imageViewArrayList1.add(iv_maple1);
		imageViewArrayList1.add(iv_maple2);
		imageViewArrayList1.add(iv_maple3);
		imageViewArrayList1.add(iv_maple4);
		// The star effect is started on the ten leaf views before the overlay is attached to the
		// window.
		startStarEffect(imageViewArrayList1, R.anim.wedding_effect_star, true);
		Activity act = (Activity)context;
        LinearLayout.LayoutParams linearParams = 
            new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT); 
        act.addContentView(view, linearParams);
        // Each leaf gets a new random 60 by 60 parameter set after the overlay is attached.
        iv_snow1.setLayoutParams(createSmallCenteredLayoutParams());
        iv_snow2.setLayoutParams(createSmallCenteredLayoutParams());
        iv_rose1.setLayoutParams(createSmallCenteredLayoutParams());
        iv_rose2.setLayoutParams(createSmallCenteredLayoutParams());
        iv_rose3.setLayoutParams(createSmallCenteredLayoutParams());
        iv_rose4.setLayoutParams(createSmallCenteredLayoutParams());
        iv_maple1.setLayoutParams(createSmallCenteredLayoutParams());
        iv_maple2.setLayoutParams(createSmallCenteredLayoutParams());
        iv_maple3.setLayoutParams(createSmallCenteredLayoutParams());
        iv_maple4.setLayoutParams(createSmallCenteredLayoutParams());
        
        // All ten leaves get an independent random slide set and the same listener flags, alpha on
        // and test off.
        playLeafAnimation(iv_snow1, createRandomSlideSet(true, false), true, false);
        playLeafAnimation(iv_snow2, createRandomSlideSet(true, false), true, false);
        playLeafAnimation(iv_rose1, createRandomSlideSet(true, false), true, false);
        playLeafAnimation(iv_rose2, createRandomSlideSet(true, false), true, false);
        playLeafAnimation(iv_rose3, createRandomSlideSet(true, false), true, false);
        playLeafAnimation(iv_rose4, createRandomSlideSet(true, false), true, false);
        playLeafAnimation(iv_maple1, createRandomSlideSet(true, false), true, false);
        playLeafAnimation(iv_maple2, createRandomSlideSet(true, false), true, false);
        playLeafAnimation(iv_maple3, createRandomSlideSet(true, false), true, false);
        playLeafAnimation(iv_maple4, createRandomSlideSet(true, false), true, false);
        // The gift task runs only when the shared gift list exists and holds at least one entry.
        // The no-argument Handler binds to the calling thread's Looper, so this must run on a
        // thread that has one.
        if(WeddingHallActivity.animationGiftList!=null && WeddingHallActivity.animationGiftList.size()>0){
        	new Handler().postDelayed(new LeafGiftRunnable(), 1000);
        }
		// Overwrites any earlier pendingView reference. The earlier overlay is not removed from
		// the window here.
		pendingView = view;
	}

	/**
	 * Unlike playAndHide, this does not change visibility. The alpha and test flags go unchanged
	 * to the end listener, which is attached before the start.
	 */
	static void playLeafAnimation(final View view, final AnimationSet ani, final boolean alpha, final boolean test) {
		ani.setAnimationListener(new LeafEndListener(view, alpha, test));
		view.startAnimation(ani);
	}
	
	/**
	 * Returns fixed 60 by 60 pixel FrameLayout parameters, centred horizontally.
	 */
	static android.widget.FrameLayout.LayoutParams createSmallCenteredLayoutParams(){
		android.widget.FrameLayout.LayoutParams para=new android.widget.FrameLayout.LayoutParams(60, 60);
		Random random =new Random();
		// Every branch sets the same gravity, so the result is CENTER_HORIZONTAL whatever value is
		// drawn.
		switch (random.nextInt(2)) {
			case 0:
				para.gravity =Gravity.CENTER_HORIZONTAL;
				break;
			case 1:
				para.gravity =Gravity.CENTER_HORIZONTAL;
				break;
			case 2:
				para.gravity =Gravity.CENTER_HORIZONTAL;
				break;
			default:
				break;
		}
		// nextInt needs a positive bound, so App.screen_width must be at least 2. Otherwise this
		// throws IllegalArgumentException.
		random.nextInt(App.screen_width/2);
		return para;
	}

	/**
	 * Replaces the container's content with the cloud layout and dresses both figures from info.
	 * info must be non-null.
	 */
	public static void showGodCloud(final FrameLayout container,final JoinWeddingInfo info) {
		
		View view = App.layoutinflater.inflate(
				R.layout.wedding_god_cloud_layout, null);
		// Clearing the container first keeps only one cloud layout in it.
		container.removeAllViews();
		view.setLayoutParams(new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT,
				LinearLayout.LayoutParams.FILL_PARENT));
		container.setVisibility(View.VISIBLE);
		container.addView(view);
		ImageView cloud_top = (ImageView) view
				.findViewById(R.id.cloud_top);
		ImageView cloud_bottom = (ImageView) view
				.findViewById(R.id.cloud_bottom);
		ImageView image_wife = (ImageView) view
				.findViewById(R.id.image_wife);
		ImageView image_husband = (ImageView) view
				.findViewById(R.id.image_husband);
		
		image_wife.setVisibility(View.VISIBLE);
		image_husband.setVisibility(View.VISIBLE);
		// Both figures are dressed from the same dress id.
		setManImage(info.getDressId(),image_husband);
		setWomanImage(info.getDressId(),image_wife);
		startClearAnimation(cloud_top, createSwingAnimation(true));
		startClearAnimation(cloud_bottom, createSwingAnimation(false));
		// Same rule as the leaves overlay: the gift task is posted one second later only for a
		// non-empty gift list, on the calling thread's Looper.
		if(WeddingHallActivity.animationGiftList!=null && WeddingHallActivity.animationGiftList.size()>0){
        	new Handler().postDelayed(new CloudGiftRunnable() , 1000);
        }
		pendingView = view;
	}

    public static AnimationSet createSwingAnimation(boolean up) {
        TranslateAnimation swing;
        int duration = 1500;
        AnimationSet as = new AnimationSet(true);

        if(up){
            swing = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 0,
                    Animation.RELATIVE_TO_PARENT, 0, Animation.RELATIVE_TO_PARENT, 0,
                    Animation.RELATIVE_TO_PARENT, -0.1f);
        } else {
            swing = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 0,
                    Animation.RELATIVE_TO_PARENT, 0, Animation.RELATIVE_TO_PARENT, 0,
                    Animation.RELATIVE_TO_PARENT, 0.1f);
        }

        // A repeat count of -1 is Animation.INFINITE, and REVERSE plays each odd pass backwards.
        // The view sways between its place and 10% of the parent height away, giving a 3000 ms
        // round trip from two 1500 ms legs.
        swing.setRepeatCount(Animation.INFINITE);
        swing.setRepeatMode(Animation.REVERSE);
        swing.setDuration(duration);
        as.addAnimation(swing);

        // The set was built with shareInterpolator true, so this linear interpolator replaces the
        // one on each child.
        as.setInterpolator(new LinearInterpolator());

        return as;
    }

    // ---------------进场动画---------------
    private static AnimationSet createSlideInAnimation() {
        AnimationSet as = new AnimationSet(true);

        // This starts one full parent width to the right and 40% of the parent height lower, then
        // ends at the layout position. The move begins after 200 ms and lasts 2000 ms.
        TranslateAnimation trans = new TranslateAnimation(
                Animation.RELATIVE_TO_PARENT, 1f, Animation.RELATIVE_TO_PARENT,
                0.0f, Animation.RELATIVE_TO_PARENT, 0.4f,
                Animation.RELATIVE_TO_PARENT, 0.0f);
        trans.setStartOffset(200);
        trans.setDuration(2000);
        as.addAnimation(trans);

        as.setInterpolator(new LinearInterpolator());
        as.setFillAfter(false);

        return as;
    }

    // ---------------空降动画---------------
    private static AnimationSet createDropAnimation() {
        AnimationSet as = new AnimationSet(true);

        // This starts one parent height above the layout position. Nothing moves for the first
        // 2000 ms.
        TranslateAnimation trans = new TranslateAnimation(
                Animation.RELATIVE_TO_PARENT, 0f, Animation.RELATIVE_TO_PARENT,
                0.0f, Animation.RELATIVE_TO_PARENT, -1f,
                Animation.RELATIVE_TO_PARENT, 0.0f);
        trans.setStartOffset(2000);
        trans.setDuration(2000);
        as.addAnimation(trans);

        as.setInterpolator(new LinearInterpolator());
        as.setFillAfter(false);

        return as;
    }

    // ---------------飙升动画---------------
    private static AnimationSet createRiseAnimation() {
        AnimationSet as = new AnimationSet(true);

        // This starts half a parent height below the layout position and moves up to it.
        TranslateAnimation trans = new TranslateAnimation(
                Animation.RELATIVE_TO_PARENT, 0f, Animation.RELATIVE_TO_PARENT,
                0.0f, Animation.RELATIVE_TO_PARENT, 0.5f,
                Animation.RELATIVE_TO_PARENT, 0.0f);
        trans.setStartOffset(2000);
        trans.setDuration(2000);
        as.addAnimation(trans);
        as.setInterpolator(new LinearInterpolator());
        as.setFillAfter(false);

        return as;
    }

    public static void playAnimation(final View v, final AnimationSet as) {
        // The view is made visible first, so a hidden view still shows the animation.
        v.setVisibility(View.VISIBLE);

        as.setAnimationListener(new PlayAnimationListener());

        v.startAnimation(as);

    }

	// ---------------------------------------------------------------------------------------
	// Helpers the effects above call: the looks of the falling, rising and twinkling pieces
	// (random where every piece should move on its own path) and the ways a piece is started.
	// Positions are relative to the parent (the full-screen overlay), times in ms.
	// ---------------------------------------------------------------------------------------

	private static final Random HELPER_RANDOM = new Random();

	private static TranslateAnimation parentTranslate(float fromX, float toX, float fromY, float toY) {
		return new TranslateAnimation(Animation.RELATIVE_TO_PARENT, fromX, Animation.RELATIVE_TO_PARENT, toX,
				Animation.RELATIVE_TO_PARENT, fromY, Animation.RELATIVE_TO_PARENT, toY);
	}

	private static AlphaAnimation alpha(float from, float to, long offset, long duration) {
		AlphaAnimation a = new AlphaAnimation(from, to);
		a.setStartOffset(offset);
		a.setDuration(duration);
		return a;
	}

	/** Between min and max (inclusive of min). */
	private static long randomBetween(long min, long max) {
		return min + (long) (HELPER_RANDOM.nextDouble() * (max - min));
	}

	/** A piece thrown up from below the screen to above it, 3 to 7 s, starting within 3 s. */
	static AnimationSet createRandomSlideUpSet() {
		AnimationSet set = new AnimationSet(true);
		long duration = randomBetween(3000, 7000);
		long offset = randomBetween(0, 3000);
		float drift = (HELPER_RANDOM.nextFloat() - 0.5f) * 0.4f;
		TranslateAnimation rise = parentTranslate(0f, drift, 1.0f, -0.2f);
		rise.setStartOffset(offset);
		rise.setDuration(duration);
		set.addAnimation(rise);
		set.addAnimation(alpha(1f, 0f, offset + duration * 3 / 4, duration / 4));
		set.setInterpolator(new LinearInterpolator());
		return set;
	}

	/** A slow sideways drift of up to a third of the screen, 4 to 8 s. */
	static AnimationSet createDriftAnimation() {
		AnimationSet set = new AnimationSet(true);
		float toX = (HELPER_RANDOM.nextFloat() - 0.5f) * 0.6f;
		TranslateAnimation drift = parentTranslate(0f, toX, 0f, 0.1f);
		drift.setStartOffset(randomBetween(0, 2000));
		drift.setDuration(randomBetween(4000, 8000));
		set.addAnimation(drift);
		set.setInterpolator(new LinearInterpolator());
		return set;
	}

	/** A star that grows in, shines and fades out, starting within 2 s. */
	static AnimationSet createStarAnimationSet() {
		AnimationSet set = new AnimationSet(true);
		long offset = randomBetween(0, 2000);
		ScaleAnimation grow = new ScaleAnimation(0.6f, 1f, 0.6f, 1f, Animation.RELATIVE_TO_SELF, 0.5f,
				Animation.RELATIVE_TO_SELF, 0.5f);
		grow.setStartOffset(offset);
		grow.setDuration(600);
		set.addAnimation(grow);
		set.addAnimation(alpha(0f, 1f, offset, 600));
		set.addAnimation(alpha(1f, 0f, offset + 900, 600));
		return set;
	}

	/** A flower falling from the top, turning and swaying, 4 to 9 s, starting within 3 s. */
	static AnimationSet createFlowerAnimation() {
		AnimationSet set = new AnimationSet(true);
		long duration = randomBetween(4000, 9000);
		long offset = randomBetween(0, 3000);
		RotateAnimation turn = new RotateAnimation(0f, HELPER_RANDOM.nextBoolean() ? 360f : -360f,
				Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		turn.setStartOffset(offset);
		turn.setDuration(duration);
		set.addAnimation(turn);
		TranslateAnimation fall = parentTranslate(0f, (HELPER_RANDOM.nextFloat() - 0.5f) * 0.3f, -0.1f, 1.1f);
		fall.setStartOffset(offset);
		fall.setDuration(duration);
		set.addAnimation(fall);
		set.setInterpolator(new LinearInterpolator());
		return set;
	}

	/** Somewhere in the given band of the screen (fractions of its height). */
	private static FrameLayout.LayoutParams randomParams(float topFraction, float bottomFraction) {
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		params.gravity = Gravity.TOP | Gravity.LEFT;
		int width = Math.max(1, App.screen_width);
		int height = Math.max(1, App.screen_height);
		params.leftMargin = HELPER_RANDOM.nextInt(width * 9 / 10 + 1);
		int top = (int) (height * topFraction);
		params.topMargin = top + HELPER_RANDOM.nextInt(Math.max(1, (int) (height * bottomFraction) - top));
		return params;
	}

	/** Flowers start along the top third. */
	static FrameLayout.LayoutParams createFlowerLayoutParams() {
		return randomParams(0f, 0.33f);
	}

	/** Anywhere on the screen. */
	static FrameLayout.LayoutParams newLayoutParams() {
		return randomParams(0f, 0.9f);
	}

	/** Effect pieces (butterflies) start in the lower half and fly out from there. */
	static FrameLayout.LayoutParams newEffectLayoutParams() {
		return randomParams(0.5f, 0.9f);
	}

	/** Fireworks burst in the upper half. */
	static FrameLayout.LayoutParams createFireworkLayoutParams() {
		return randomParams(0.05f, 0.5f);
	}

	/** Grows from nothing (or shrinks to nothing when grow is false); fades out too when fade. */
	static AnimationSet createZoomSet(boolean grow, boolean fade) {
		AnimationSet set = new AnimationSet(true);
		long offset = randomBetween(0, 1500);
		ScaleAnimation zoom = grow
				? new ScaleAnimation(0f, 1f, 0f, 1f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f)
				: new ScaleAnimation(1f, 0f, 1f, 0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		zoom.setStartOffset(offset);
		zoom.setDuration(1500);
		set.addAnimation(zoom);
		if (fade) {
			set.addAnimation(alpha(1f, 0f, offset + 1000, 500));
		}
		return set;
	}

	/** One turn about the centre (clockwise unless clockwise is false); fades out too when fade. */
	static AnimationSet createSpinSet(boolean clockwise, boolean fade) {
		AnimationSet set = new AnimationSet(true);
		long offset = randomBetween(0, 1500);
		RotateAnimation spin = new RotateAnimation(0f, clockwise ? 360f : -360f, Animation.RELATIVE_TO_SELF, 0.5f,
				Animation.RELATIVE_TO_SELF, 0.5f);
		spin.setStartOffset(offset);
		spin.setDuration(2000);
		set.addAnimation(spin);
		if (fade) {
			set.addAnimation(alpha(1f, 0f, offset + 1500, 500));
		}
		set.setInterpolator(new LinearInterpolator());
		return set;
	}

	/** A meteor streaking from upper right to lower left and fading, 1.2 s, within 3 s. */
	static AnimationSet createMeteorLightSet() {
		AnimationSet set = new AnimationSet(true);
		long offset = randomBetween(0, 3000);
		TranslateAnimation streak = parentTranslate(0.5f, -0.5f, -0.3f, 0.5f);
		streak.setStartOffset(offset);
		streak.setDuration(1200);
		set.addAnimation(streak);
		set.addAnimation(alpha(1f, 0f, offset + 800, 400));
		set.setInterpolator(new LinearInterpolator());
		return set;
	}

	/** A ghost fire rising a little while it flares up and dies away, 2 s, within 2 s. */
	static AnimationSet createFireGhostSet() {
		AnimationSet set = new AnimationSet(true);
		long offset = randomBetween(0, 2000);
		TranslateAnimation rise = parentTranslate(0f, 0f, 0.05f, -0.1f);
		rise.setStartOffset(offset);
		rise.setDuration(2000);
		set.addAnimation(rise);
		set.addAnimation(alpha(0f, 1f, offset, 800));
		set.addAnimation(alpha(1f, 0f, offset + 1200, 800));
		return set;
	}

	/** Fades in while growing from half size, after 500 ms. */
	static AnimationSet createFadeScaleDelayedSet() {
		AnimationSet set = new AnimationSet(true);
		ScaleAnimation grow = new ScaleAnimation(0.5f, 1f, 0.5f, 1f, Animation.RELATIVE_TO_SELF, 0.5f,
				Animation.RELATIVE_TO_SELF, 0.5f);
		grow.setStartOffset(500);
		grow.setDuration(800);
		set.addAnimation(grow);
		set.addAnimation(alpha(0f, 1f, 500, 800));
		return set;
	}

	/** Fades in while rising half its own height into place. */
	static AnimationSet createFadeRiseSet() {
		AnimationSet set = new AnimationSet(true);
		TranslateAnimation rise = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
				Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0f);
		rise.setDuration(800);
		set.addAnimation(rise);
		set.addAnimation(alpha(0f, 1f, 0, 800));
		return set;
	}

	/** Swells and fades in and out without end, each piece at its own pace (0.6 to 1.5 s). */
	static AnimationSet createRandomPulseSet() {
		AnimationSet set = new AnimationSet(true);
		long duration = randomBetween(600, 1500);
		ScaleAnimation pulse = new ScaleAnimation(0.7f, 1.1f, 0.7f, 1.1f, Animation.RELATIVE_TO_SELF, 0.5f,
				Animation.RELATIVE_TO_SELF, 0.5f);
		pulse.setDuration(duration);
		pulse.setRepeatCount(Animation.INFINITE);
		pulse.setRepeatMode(Animation.REVERSE);
		set.addAnimation(pulse);
		AlphaAnimation glow = alpha(0.4f, 1f, 0, duration);
		glow.setRepeatCount(Animation.INFINITE);
		glow.setRepeatMode(Animation.REVERSE);
		set.addAnimation(glow);
		return set;
	}

	/** A butterfly fluttering away by dx, dy (fractions of the screen), 3 to 5 s. */
	private static AnimationSet butterflySet(float dx, float dy) {
		AnimationSet set = new AnimationSet(true);
		long offset = randomBetween(0, 1500);
		long duration = randomBetween(3000, 5000);
		TranslateAnimation fly = parentTranslate(0f, dx, 0f, dy);
		fly.setStartOffset(offset);
		fly.setDuration(duration);
		set.addAnimation(fly);
		ScaleAnimation flap = new ScaleAnimation(1f, 0.6f, 1f, 1f, Animation.RELATIVE_TO_SELF, 0.5f,
				Animation.RELATIVE_TO_SELF, 0.5f);
		flap.setStartOffset(offset);
		flap.setDuration(200);
		flap.setRepeatCount((int) (duration / 200));
		flap.setRepeatMode(Animation.REVERSE);
		set.addAnimation(flap);
		return set;
	}

	static AnimationSet createButterflyUpSet() {
		return butterflySet((HELPER_RANDOM.nextFloat() - 0.5f) * 0.4f, -0.6f);
	}

	static AnimationSet createButterflyDownSet() {
		return butterflySet((HELPER_RANDOM.nextFloat() - 0.5f) * 0.4f, 0.6f);
	}

	static AnimationSet createButterflyLeftSet() {
		return butterflySet(-0.6f, (HELPER_RANDOM.nextFloat() - 0.5f) * 0.4f);
	}

	static AnimationSet createButterflyRightSet() {
		return butterflySet(0.6f, (HELPER_RANDOM.nextFloat() - 0.5f) * 0.4f);
	}

	/** Leaves blown out to the left across the screen, after up to 2 s. */
	static AnimationSet createSlideLeftDelayedSet() {
		AnimationSet set = new AnimationSet(true);
		TranslateAnimation slide = parentTranslate(0f, -1f, 0f, 0.2f);
		slide.setStartOffset(randomBetween(0, 2000));
		slide.setDuration(randomBetween(3000, 5000));
		set.addAnimation(slide);
		set.setInterpolator(new LinearInterpolator());
		return set;
	}

	/** Passes right to left across the whole screen at its own pace. */
	static AnimationSet createRandomSlideLeftSet() {
		AnimationSet set = new AnimationSet(true);
		TranslateAnimation slide = parentTranslate(1f, -1f, 0f, 0f);
		slide.setStartOffset(randomBetween(0, 1000));
		slide.setDuration(randomBetween(3000, 6000));
		set.addAnimation(slide);
		set.setInterpolator(new LinearInterpolator());
		return set;
	}

	/** Slides in from the left edge while fading in. */
	static AnimationSet createSlideFadeRightSet() {
		AnimationSet set = new AnimationSet(true);
		TranslateAnimation slide = parentTranslate(-0.5f, 0f, 0f, 0f);
		slide.setDuration(800);
		set.addAnimation(slide);
		set.addAnimation(alpha(0f, 1f, 0, 800));
		return set;
	}

	/** Slides out to the left while fading out. */
	static AnimationSet createFadeSlideLeftSet() {
		AnimationSet set = new AnimationSet(true);
		TranslateAnimation slide = parentTranslate(0f, -0.5f, 0f, 0f);
		slide.setDuration(800);
		set.addAnimation(slide);
		set.addAnimation(alpha(1f, 0f, 0, 800));
		return set;
	}

	/** Slides half the screen to the left. */
	static AnimationSet createSlideLeftHalfSet() {
		AnimationSet set = new AnimationSet(true);
		TranslateAnimation slide = parentTranslate(0f, -0.5f, 0f, 0f);
		slide.setDuration(1000);
		set.addAnimation(slide);
		set.setFillAfter(true);
		return set;
	}

	/** Rises a little into place after 1 s. */
	static AnimationSet createSlideUpDelayedSet() {
		AnimationSet set = new AnimationSet(true);
		TranslateAnimation rise = parentTranslate(0f, 0f, 0.2f, 0f);
		rise.setStartOffset(1000);
		rise.setDuration(600);
		set.addAnimation(rise);
		set.addAnimation(alpha(0f, 1f, 1000, 300));
		return set;
	}

	/** A firework shell rising to its burst height. */
	private static AnimationSet shellSet(long offset) {
		AnimationSet set = new AnimationSet(true);
		TranslateAnimation rise = parentTranslate(0f, 0f, 0.5f, 0f);
		rise.setStartOffset(offset);
		rise.setDuration(600);
		set.addAnimation(rise);
		set.addAnimation(alpha(1f, 0f, offset + 500, 100));
		return set;
	}

	/** A burst: grows from nothing to one and a half times while fading out. */
	private static AnimationSet burstSet(long offset) {
		AnimationSet set = new AnimationSet(true);
		ScaleAnimation grow = new ScaleAnimation(0f, 1.5f, 0f, 1.5f, Animation.RELATIVE_TO_SELF, 0.5f,
				Animation.RELATIVE_TO_SELF, 0.5f);
		grow.setStartOffset(offset);
		grow.setDuration(800);
		set.addAnimation(grow);
		set.addAnimation(alpha(1f, 0f, offset + 400, 400));
		return set;
	}

	static AnimationSet createFirstPaoAnimation() {
		return shellSet(0);
	}

	static AnimationSet createSecondPaoAnimation() {
		return shellSet(800);
	}

	static AnimationSet createFirstExplodeAnimation() {
		return burstSet(600);
	}

	static AnimationSet createSecondExplodeAnimation() {
		return burstSet(1400);
	}

	/** Plays the set again each time it ends, with the view shown. */
	private static void playLooping(View view, Animation animation) {
		if (view == null || animation == null) {
			return;
		}
		view.setVisibility(View.VISIBLE);
		animation.setAnimationListener(new RestartOnEndListener(view, animation));
		view.startAnimation(animation);
	}

	/** Shows the view and plays the set once; the view keeps its last frame. */
	private static void playShownOnce(View view, Animation animation) {
		if (view == null || animation == null) {
			return;
		}
		view.setVisibility(View.VISIBLE);
		animation.setFillAfter(true);
		view.startAnimation(animation);
	}

	/** Restarts the animation on its view when it ends, so an effect keeps going until stopped. */
	static class RestartOnEndListener implements Animation.AnimationListener {
		final View view;
		final Animation animation;

		RestartOnEndListener(View view, Animation animation) {
			this.view = view;
			this.animation = animation;
		}

		@Override
		public void onAnimationStart(Animation a) {
		}

		@Override
		public void onAnimationEnd(Animation a) {
			if (view.getVisibility() == View.VISIBLE && view.getParent() != null) {
				view.post(new Runnable() {
					@Override
					public void run() {
						view.startAnimation(animation);
					}
				});
			}
		}

		@Override
		public void onAnimationRepeat(Animation a) {
		}
	}

	static void startStarFade(View view, AnimationSet set) {
		playLooping(view, set);
	}

	static void startCoinAnimation(View view, AnimationSet set) {
		playLooping(view, set);
	}

	static void startFlowerAnimation(View view, AnimationSet set) {
		playLooping(view, set);
	}

	static void startDotAnimation(View view, AnimationSet set) {
		playLooping(view, set);
	}

	static void startLightAnimation(View view, AnimationSet set) {
		playLooping(view, set);
	}

	static void startLightAnimation(View view, AnimationSet set, Context context) {
		playLooping(view, set);
	}

	static void startSunAnimation(View view, AnimationSet set) {
		playLooping(view, set);
	}

	static void startLoopingAnimation(View view, AnimationSet set) {
		playLooping(view, set);
	}

	/** The flags only matter to the set itself (built with the same flags); the star loops. */
	static void startStarWithFlags(View view, AnimationSet set, boolean toRight, boolean rotate) {
		playLooping(view, set);
	}

	static void startBlinkAnimation(View view, AnimationSet set) {
		playShownOnce(view, set);
	}

	static void startFadeAnimation(View view, AnimationSet set) {
		playShownOnce(view, set);
	}

	static void startShowAnimation(View view, AnimationSet set) {
		playShownOnce(view, set);
	}

	static void startGiftAnimation(RelativeLayout view, AnimationSet set) {
		playShownOnce(view, set);
	}

	/** Plays the set on the first layout, then hands over to the second one. */
	static void startPairReset(final LinearLayout first, AnimationSet set, final LinearLayout second) {
		first.setVisibility(View.VISIBLE);
		set.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {
			}

			@Override
			public void onAnimationEnd(Animation animation) {
				first.setVisibility(View.GONE);
				second.setVisibility(View.VISIBLE);
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}
		});
		first.startAnimation(set);
	}

	/** Plays the view's set, then shows the button with its own set. */
	static void startViewThenButton(ImageView view, AnimationSet set, final ImageButton button,
			final AnimationSet buttonSet) {
		view.setVisibility(View.VISIBLE);
		set.setFillAfter(true);
		set.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {
			}

			@Override
			public void onAnimationEnd(Animation animation) {
				playShownOnce(button, buttonSet);
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}
		});
		view.startAnimation(set);
	}

	/** Gives every image the frame animation and, when start, runs it. */
	static void setAllBackgroundsWithFlag(ArrayList<ImageView> images, int frameRes, boolean start) {
		for (ImageView image : images) {
			image.setBackgroundResource(frameRes);
			if (start && image.getBackground() instanceof AnimationDrawable) {
				((AnimationDrawable) image.getBackground()).start();
			}
		}
	}

	static void startStarEffect(ArrayList<ImageView> images, int frameRes, boolean start) {
		setAllBackgroundsWithFlag(images, frameRes, start);
	}

	static void startFrameAnimation(ArrayList<ImageView> images, int frameRes, boolean start) {
		setAllBackgroundsWithFlag(images, frameRes, start);
	}

	static void hideImages(ArrayList<ImageView> images) {
		for (ImageView image : images) {
			image.clearAnimation();
			image.setVisibility(View.GONE);
		}
	}

	/** A wing beating about its inner edge (the left wing's right edge and the other way round). */
	private static void flapWing(ImageView wing, boolean left) {
		RotateAnimation flap = new RotateAnimation(0f, left ? -25f : 25f, Animation.RELATIVE_TO_SELF, left ? 1f : 0f,
				Animation.RELATIVE_TO_SELF, 0.5f);
		flap.setDuration(300);
		flap.setRepeatCount(Animation.INFINITE);
		flap.setRepeatMode(Animation.REVERSE);
		wing.setVisibility(View.VISIBLE);
		wing.startAnimation(flap);
	}

	static void startLeftWingFlap(ImageView wing) {
		flapWing(wing, true);
	}

	static void startRightWingFlap(ImageView wing) {
		flapWing(wing, false);
	}

	/** A boat rocking from side to side on the water. */
	private static void rockBoat(ImageView boat, boolean left) {
		RotateAnimation rock = new RotateAnimation(left ? -5f : 5f, left ? 5f : -5f, Animation.RELATIVE_TO_SELF, 0.5f,
				Animation.RELATIVE_TO_SELF, 1f);
		rock.setDuration(1200);
		rock.setRepeatCount(Animation.INFINITE);
		rock.setRepeatMode(Animation.REVERSE);
		boat.setVisibility(View.VISIBLE);
		boat.startAnimation(rock);
	}

	static void animateLeftBoat(ImageView boat) {
		rockBoat(boat, true);
	}

	static void animateRightBoat(ImageView boat) {
		rockBoat(boat, false);
	}

	/** The LED light blinks fast (the light image of the current effect when none is given). */
	static void startLedBlink(ImageView led) {
		if (led != null) {
			led.setVisibility(View.VISIBLE);
			led.startAnimation(fastBlinkAnimation());
		}
	}

	static void startLedBlink() {
		startLedBlink(lightImageView);
	}

	/** The two firecracker strings (left light image, right cloud image) flash without end. */
	static void scheduleFlash() {
		startLedBlink(lightImageView);
		startLedBlink(cloudImage);
	}

	static void startStarAnimation(View view, AnimationSet set) {
		playLooping(view, set);
	}

	static void startFlowerSlide(View view, AnimationSet set) {
		playLooping(view, set);
	}

	static void startFallSequence(View view, AnimationSet set) {
		playLooping(view, set);
	}

	static void startCloudAnimation(View view, AnimationSet set) {
		playLooping(view, set);
	}

	static void startStaggeredSlide(View view, AnimationSet set) {
		playShownOnce(view, set);
	}

	static void startPopAnimation(View view, AnimationSet set) {
		playShownOnce(view, set);
	}

	static void startPaoAnimation(View view, AnimationSet set) {
		playShownOnce(view, set);
	}

	static void startPlaneAnimation(View view, AnimationSet set) {
		playShownOnce(view, set);
	}

	// ---------------------------------------------------------------------------------------
	// Listeners and steps the effects above attach: what happens to a piece when its animation
	// ends (hidden, kept, played again) and the delayed start of a piece's frames.
	// ---------------------------------------------------------------------------------------

	/** Base of the end listeners below: only the end matters to them. */
	abstract static class EndListener implements Animation.AnimationListener {
		@Override
		public void onAnimationStart(Animation animation) {
		}

		@Override
		public void onAnimationRepeat(Animation animation) {
		}
	}

	/** Hides a piece whose part of the effect is over. */
	static void hidePiece(View view) {
		if (view != null) {
			view.clearAnimation();
			view.setVisibility(View.GONE);
		}
	}

	/** The piece is hidden when its animation ends. */
	static class HideViewEndListener extends EndListener {
		final View view;

		HideViewEndListener(View view) {
			this.view = view;
		}

		@Override
		public void onAnimationEnd(Animation animation) {
			hidePiece(view);
		}
	}

	/** The piece is hidden when its animation ends. */
	static class ViewHideListener extends EndListener {
		final View view;

		ViewHideListener(View view) {
			this.view = view;
		}

		@Override
		public void onAnimationEnd(Animation animation) {
			hidePiece(view);
		}
	}

	/** The piece is hidden when its animation ends. */
	static class HideViewListener extends EndListener {
		final View view;

		HideViewListener(View view) {
			this.view = view;
		}

		@Override
		public void onAnimationEnd(Animation animation) {
			hidePiece(view);
		}
	}

	/** The piece is hidden when its animation ends. */
	static class ViewFadeListener extends EndListener {
		final View view;

		ViewFadeListener(View view) {
			this.view = view;
		}

		@Override
		public void onAnimationEnd(Animation animation) {
			hidePiece(view);
		}
	}

	/** The piece is hidden when its animation ends. */
	static class FirstAnimationListener extends EndListener {
		final View view;

		FirstAnimationListener(View view) {
			this.view = view;
		}

		@Override
		public void onAnimationEnd(Animation animation) {
			hidePiece(view);
		}
	}

	/** The piece is hidden when its animation ends. */
	static class SecondAnimationListener extends EndListener {
		final View view;

		SecondAnimationListener(View view) {
			this.view = view;
		}

		@Override
		public void onAnimationEnd(Animation animation) {
			hidePiece(view);
		}
	}

	/** The piece is hidden when its animation ends. */
	static class ThirdAnimationListener extends EndListener {
		final View view;

		ThirdAnimationListener(View view) {
			this.view = view;
		}

		@Override
		public void onAnimationEnd(Animation animation) {
			hidePiece(view);
		}
	}

	/** The piece is hidden when its animation ends. */
	static class FourthAnimationListener extends EndListener {
		final View view;

		FourthAnimationListener(View view) {
			this.view = view;
		}

		@Override
		public void onAnimationEnd(Animation animation) {
			hidePiece(view);
		}
	}

	/** The piece is hidden when its animation ends. */
	static class FifthAnimationListener extends EndListener {
		final View view;

		FifthAnimationListener(View view) {
			this.view = view;
		}

		@Override
		public void onAnimationEnd(Animation animation) {
			hidePiece(view);
		}
	}

	/** The piece is hidden when its animation ends. */
	static class ViewPlayListenerA extends EndListener {
		final View view;

		ViewPlayListenerA(View view) {
			this.view = view;
		}

		@Override
		public void onAnimationEnd(Animation animation) {
			hidePiece(view);
		}
	}

	/** The piece is hidden when its animation ends. */
	static class ViewPlayListenerB extends EndListener {
		final View view;

		ViewPlayListenerB(View view) {
			this.view = view;
		}

		@Override
		public void onAnimationEnd(Animation animation) {
			hidePiece(view);
		}
	}

	/** The piece is hidden when its animation ends. */
	static class ViewPlayListenerC extends EndListener {
		final View view;

		ViewPlayListenerC(View view) {
			this.view = view;
		}

		@Override
		public void onAnimationEnd(Animation animation) {
			hidePiece(view);
		}
	}

	/** The piece is hidden when its animation ends. */
	static class ViewPlayListenerD extends EndListener {
		final View view;

		ViewPlayListenerD(View view) {
			this.view = view;
		}

		@Override
		public void onAnimationEnd(Animation animation) {
			hidePiece(view);
		}
	}

	/** The piece is hidden when its animation ends. */
	static class ViewPlayListenerE extends EndListener {
		final View view;

		ViewPlayListenerE(View view) {
			this.view = view;
		}

		@Override
		public void onAnimationEnd(Animation animation) {
			hidePiece(view);
		}
	}

	/** The piece is hidden when its animation ends. */
	static class LeavesEndListener extends EndListener {
		final View view;

		LeavesEndListener(View view) {
			this.view = view;
		}

		@Override
		public void onAnimationEnd(Animation animation) {
			hidePiece(view);
		}
	}

	/** The piece is hidden when its animation ends. */
	static class WingEndListener extends EndListener {
		final View view;

		WingEndListener(View view) {
			this.view = view;
		}

		@Override
		public void onAnimationEnd(Animation animation) {
			hidePiece(view);
		}
	}

	/** The piece is hidden when its animation ends. */
	static class FlowEndListener extends EndListener {
		final View view;

		FlowEndListener(View view) {
			this.view = view;
		}

		@Override
		public void onAnimationEnd(Animation animation) {
			hidePiece(view);
		}
	}

	/** The piece is hidden when its animation ends. */
	static class ServerConfigProvider extends EndListener {
		final View view;

		ServerConfigProvider(View view) {
			this.view = view;
		}

		@Override
		public void onAnimationEnd(Animation animation) {
			hidePiece(view);
		}
	}

	/** The piece is hidden when its animation ends. */
	static class SecondViewListener extends EndListener {
		final View view;

		SecondViewListener(View view) {
			this.view = view;
		}

		@Override
		public void onAnimationEnd(Animation animation) {
			hidePiece(view);
		}
	}

	/** The piece stays shown after its animation. */
	static class ShowViewEndListener extends EndListener {
		final View view;

		ShowViewEndListener(View view) {
			this.view = view;
		}

		@Override
		public void onAnimationEnd(Animation animation) {
			view.setVisibility(View.VISIBLE);
		}
	}

	/** The piece stays shown after its animation. */
	static class ViewVisibleListener extends EndListener {
		final View view;

		ViewVisibleListener(View view) {
			this.view = view;
		}

		@Override
		public void onAnimationEnd(Animation animation) {
			view.setVisibility(View.VISIBLE);
		}
	}

	/** The set is played again on its piece each time it ends. */
	static class RepeatSetListener extends RestartOnEndListener {
		RepeatSetListener(View view, Animation animation) {
			super(view, animation);
		}
	}

	/** The set is played again on its piece each time it ends. */
	static class RepeatAnimationListener extends RestartOnEndListener {
		RepeatAnimationListener(View view, Animation animation) {
			super(view, animation);
		}
	}

	/** The piece is shown from the start of its animation and stays shown. */
	static class FadeInListener implements Animation.AnimationListener {
		final View view;
		final Animation animation;

		FadeInListener(View view, Animation animation) {
			this.view = view;
			this.animation = animation;
		}

		@Override
		public void onAnimationStart(Animation a) {
			view.setVisibility(View.VISIBLE);
		}

		@Override
		public void onAnimationEnd(Animation a) {
			view.setVisibility(View.VISIBLE);
		}

		@Override
		public void onAnimationRepeat(Animation a) {
		}
	}

	/** The piece is shown from the start of its animation and stays shown. */
	static class SlideInListener implements Animation.AnimationListener {
		final View view;
		final Animation animation;

		SlideInListener(View view, Animation animation) {
			this.view = view;
			this.animation = animation;
		}

		@Override
		public void onAnimationStart(Animation a) {
			view.setVisibility(View.VISIBLE);
		}

		@Override
		public void onAnimationEnd(Animation a) {
			view.setVisibility(View.VISIBLE);
		}

		@Override
		public void onAnimationRepeat(Animation a) {
		}
	}

	/** The piece is shown from the start of its animation and stays shown. */
	static class ShowAndStartListener implements Animation.AnimationListener {
		final View view;
		final Animation animation;

		ShowAndStartListener(View view, Animation animation) {
			this.view = view;
			this.animation = animation;
		}

		@Override
		public void onAnimationStart(Animation a) {
			view.setVisibility(View.VISIBLE);
		}

		@Override
		public void onAnimationEnd(Animation a) {
			view.setVisibility(View.VISIBLE);
		}

		@Override
		public void onAnimationRepeat(Animation a) {
		}
	}

	/** The piece is hidden when its animation ends. */
	static class FadeOutListener extends EndListener {
		final View view;
		final Animation animation;

		FadeOutListener(View view, Animation animation) {
			this.view = view;
			this.animation = animation;
		}

		@Override
		public void onAnimationEnd(Animation a) {
			hidePiece(view);
		}
	}

	/** The piece is hidden when its animation ends. */
	static class SlideOutListener extends EndListener {
		final View view;
		final Animation animation;

		SlideOutListener(View view, Animation animation) {
			this.view = view;
			this.animation = animation;
		}

		@Override
		public void onAnimationEnd(Animation a) {
			hidePiece(view);
		}
	}

	/** The piece is hidden and taken off the screen when its animation ends. */
	static class RecycleViewListener extends EndListener {
		final View view;
		final Animation animation;

		RecycleViewListener(View view, Animation animation) {
			this.view = view;
			this.animation = animation;
		}

		@Override
		public void onAnimationEnd(Animation a) {
			hidePiece(view);
			if (view.getParent() instanceof android.view.ViewGroup) {
				final android.view.ViewGroup parent = (android.view.ViewGroup) view.getParent();
				parent.post(new Runnable() {
					@Override
					public void run() {
						parent.removeView(view);
					}
				});
			}
		}
	}

	/** When the animation ends the piece is hidden if dismiss is set, else kept as it is. */
	static class ButterflyEndListener extends EndListener {
		final View view;
		final boolean dismiss;
		final boolean playAnim;

		ButterflyEndListener(View view, boolean dismiss, boolean playAnim) {
			this.view = view;
			this.dismiss = dismiss;
			this.playAnim = playAnim;
		}

		@Override
		public void onAnimationEnd(Animation animation) {
			if (dismiss) {
				hidePiece(view);
			}
		}
	}

	/** When the animation ends the piece is hidden if dismiss is set, else kept as it is. */
	static class ButterflyFlagListener extends EndListener {
		final View view;
		final boolean dismiss;
		final boolean playAnim;

		ButterflyFlagListener(View view, boolean dismiss, boolean playAnim) {
			this.view = view;
			this.dismiss = dismiss;
			this.playAnim = playAnim;
		}

		@Override
		public void onAnimationEnd(Animation animation) {
			if (dismiss) {
				hidePiece(view);
			}
		}
	}

	/** When the animation ends the piece is hidden if dismiss is set, else kept as it is. */
	static class AdBannerListener extends EndListener {
		final View view;
		final boolean dismiss;
		final boolean playAnim;

		AdBannerListener(View view, boolean dismiss, boolean playAnim) {
			this.view = view;
			this.dismiss = dismiss;
			this.playAnim = playAnim;
		}

		@Override
		public void onAnimationEnd(Animation animation) {
			if (dismiss) {
				hidePiece(view);
			}
		}
	}

	/** When the animation ends the piece is hidden if dismiss is set, else kept as it is. */
	static class ButterflyFlagListenerD extends EndListener {
		final View view;
		final boolean dismiss;
		final boolean playAnim;

		ButterflyFlagListenerD(View view, boolean dismiss, boolean playAnim) {
			this.view = view;
			this.dismiss = dismiss;
			this.playAnim = playAnim;
		}

		@Override
		public void onAnimationEnd(Animation animation) {
			if (dismiss) {
				hidePiece(view);
			}
		}
	}

	/** When the animation ends the piece is hidden if dismiss is set, else kept as it is. */
	static class FlaggedEndListener extends EndListener {
		final View view;
		final boolean dismiss;
		final boolean playAnim;

		FlaggedEndListener(View view, boolean dismiss, boolean playAnim) {
			this.view = view;
			this.dismiss = dismiss;
			this.playAnim = playAnim;
		}

		@Override
		public void onAnimationEnd(Animation animation) {
			if (dismiss) {
				hidePiece(view);
			}
		}
	}

	/** When the animation ends the piece is hidden if dismiss is set, else kept as it is. */
	static class OrganizationListener extends EndListener {
		final View view;
		final boolean dismiss;
		final boolean playAnim;

		OrganizationListener(View view, boolean dismiss, boolean playAnim) {
			this.view = view;
			this.dismiss = dismiss;
			this.playAnim = playAnim;
		}

		@Override
		public void onAnimationEnd(Animation animation) {
			if (dismiss) {
				hidePiece(view);
			}
		}
	}

	/** The piece flies again when its animation ends, unless dismiss is set (then it is hidden). */
	static class ButterflyRepeatListener extends EndListener {
		final View view;
		final boolean dismiss;
		final boolean playAnim;

		ButterflyRepeatListener(View view, boolean dismiss, boolean playAnim) {
			this.view = view;
			this.dismiss = dismiss;
			this.playAnim = playAnim;
		}

		@Override
		public void onAnimationEnd(final Animation animation) {
			if (dismiss) {
				hidePiece(view);
			} else if (view.getParent() != null) {
				view.post(new Runnable() {
					@Override
					public void run() {
						view.startAnimation(animation);
					}
				});
			}
		}
	}

	/** The piece flies again when its animation ends, unless dismiss is set (then it is hidden). */
	static class FlaggedRepeatListener extends EndListener {
		final View view;
		final boolean dismiss;
		final boolean playAnim;

		FlaggedRepeatListener(View view, boolean dismiss, boolean playAnim) {
			this.view = view;
			this.dismiss = dismiss;
			this.playAnim = playAnim;
		}

		@Override
		public void onAnimationEnd(final Animation animation) {
			if (dismiss) {
				hidePiece(view);
			} else if (view.getParent() != null) {
				view.post(new Runnable() {
					@Override
					public void run() {
						view.startAnimation(animation);
					}
				});
			}
		}
	}

	/** Nothing is done at the end: the piece keeps its state. */
	static class NoOpEndListener extends EndListener {
		@Override
		public void onAnimationEnd(Animation animation) {
		}
	}

	/** Nothing is done at the end: the piece keeps its state. */
	static class NoopEndListener extends EndListener {
		@Override
		public void onAnimationEnd(Animation animation) {
		}
	}

	/** Nothing is done at the end: the piece keeps its state. */
	static class EndNoOpListener extends EndListener {
		@Override
		public void onAnimationEnd(Animation animation) {
		}
	}

	/** Starts the frame animation the piece was given as its background. */
	static class LeavesEffectTask implements Runnable {
		final View view;

		LeavesEffectTask(View view) {
			this.view = view;
		}

		@Override
		public void run() {
			view.setVisibility(View.VISIBLE);
			if (view.getBackground() instanceof AnimationDrawable) {
				((AnimationDrawable) view.getBackground()).start();
			}
		}
	}

	/** Starts the frame animation the piece was given as its background. */
	static class LeftFirecrackerTask implements Runnable {
		final View view;

		LeftFirecrackerTask(View view) {
			this.view = view;
		}

		@Override
		public void run() {
			view.setVisibility(View.VISIBLE);
			if (view.getBackground() instanceof AnimationDrawable) {
				((AnimationDrawable) view.getBackground()).start();
			}
		}
	}

	/** Starts the frame animation the piece was given as its background. */
	static class LeftWingTask implements Runnable {
		final View view;

		LeftWingTask(View view) {
			this.view = view;
		}

		@Override
		public void run() {
			view.setVisibility(View.VISIBLE);
			if (view.getBackground() instanceof AnimationDrawable) {
				((AnimationDrawable) view.getBackground()).start();
			}
		}
	}

	/** Starts the frame animation the piece was given as its background. */
	static class RightFirecrackerTask implements Runnable {
		final View view;

		RightFirecrackerTask(View view) {
			this.view = view;
		}

		@Override
		public void run() {
			view.setVisibility(View.VISIBLE);
			if (view.getBackground() instanceof AnimationDrawable) {
				((AnimationDrawable) view.getBackground()).start();
			}
		}
	}

	/** Starts the frame animation the piece was given as its background. */
	static class RightWingTask implements Runnable {
		final View view;

		RightWingTask(View view) {
			this.view = view;
		}

		@Override
		public void run() {
			view.setVisibility(View.VISIBLE);
			if (view.getBackground() instanceof AnimationDrawable) {
				((AnimationDrawable) view.getBackground()).start();
			}
		}
	}

	/** Starts the frame animation the piece was given as its background. */
	static class NewPeopleKingTask implements Runnable {
		final View view;

		NewPeopleKingTask(View view) {
			this.view = view;
		}

		@Override
		public void run() {
			view.setVisibility(View.VISIBLE);
			if (view.getBackground() instanceof AnimationDrawable) {
				((AnimationDrawable) view.getBackground()).start();
			}
		}
	}

	/** Starts the frame animation the piece was given as its background. */
	static class ButterflyTask implements Runnable {
		final View view;

		ButterflyTask(View view) {
			this.view = view;
		}

		@Override
		public void run() {
			view.setVisibility(View.VISIBLE);
			if (view.getBackground() instanceof AnimationDrawable) {
				((AnimationDrawable) view.getBackground()).start();
			}
		}
	}

	/** The delayed start of a piece hidden until then (see scheduleDelayedStart). */
	static class DelayedAnimationStarter implements Runnable {
		final View view;
		final Animation animation;

		DelayedAnimationStarter(View view, Animation animation) {
			this.view = view;
			this.animation = animation;
		}

		@Override
		public void run() {
			view.startAnimation(animation);
		}
	}

	/** Shows the piece when its delayed animation starts and hides it when it ends. */
	static class DelayedViewAnimationListener implements Animation.AnimationListener {
		final View view;

		DelayedViewAnimationListener(View view) {
			this.view = view;
		}

		@Override
		public void onAnimationStart(Animation animation) {
			view.setVisibility(View.VISIBLE);
		}

		@Override
		public void onAnimationEnd(Animation animation) {
			hidePiece(view);
		}

		@Override
		public void onAnimationRepeat(Animation animation) {
		}
	}

	/** Once the first piece has played, the button is shown with its own set. */
	static class ButtonChainListener extends EndListener {
		final ImageButton button;
		final AnimationSet buttonSet;

		ButtonChainListener(ImageButton button, AnimationSet buttonSet) {
			this.button = button;
			this.buttonSet = buttonSet;
		}

		@Override
		public void onAnimationEnd(Animation animation) {
			button.setVisibility(View.VISIBLE);
			button.startAnimation(buttonSet);
		}
	}

	/** Of the pair, the animated piece goes when it ends and the other one is shown. */
	static class PairFadeListener extends EndListener {
		final View animView;
		final View nextView;

		PairFadeListener(View animView, View nextView) {
			this.animView = animView;
			this.nextView = nextView;
		}

		@Override
		public void onAnimationEnd(Animation animation) {
			hidePiece(animView);
			nextView.setVisibility(View.VISIBLE);
		}
	}

	/** Both pieces stay shown after the first one's animation. */
	static class PairVisibleListener extends EndListener {
		final View firstView;
		final View secondView;

		PairVisibleListener(View firstView, View secondView) {
			this.firstView = firstView;
			this.secondView = secondView;
		}

		@Override
		public void onAnimationEnd(Animation animation) {
			firstView.setVisibility(View.VISIBLE);
			secondView.setVisibility(View.VISIBLE);
		}
	}

	/** The piece is hidden when its fade ends. */
	static class ContextFadeListener extends EndListener {
		final Context context;
		final View view;

		ContextFadeListener(Context context, View view) {
			this.context = context;
			this.view = view;
		}

		@Override
		public void onAnimationEnd(Animation animation) {
			hidePiece(view);
		}
	}

	/** The gift's layers are taken down when the flight ends. */
	static class CarEndListener extends EndListener {
		final View frameBackground;
		final View viewFlower;
		final View frameBackgroundSurface;
		final Context ctx;

		CarEndListener(View frameBackground, View viewFlower, View frameBackgroundSurface, Context ctx) {
			this.frameBackground = frameBackground;
			this.viewFlower = viewFlower;
			this.frameBackgroundSurface = frameBackgroundSurface;
			this.ctx = ctx;
		}

		@Override
		public void onAnimationEnd(Animation animation) {
			hidePiece(frameBackground);
			hidePiece(viewFlower);
			hidePiece(frameBackgroundSurface);
		}
	}

	/** The gift's layers are taken down when the flight ends. */
	static class CloudEndListener extends EndListener {
		final View frameLayout;
		final Context ctx;

		CloudEndListener(View frameLayout, Context ctx) {
			this.frameLayout = frameLayout;
			this.ctx = ctx;
		}

		@Override
		public void onAnimationEnd(Animation animation) {
			hidePiece(frameLayout);
		}
	}

	/** The gift's layers are taken down when the flight ends. */
	static class HelicopterEndListener extends EndListener {
		final View frameBackground;
		final View view;
		final Context ctx;

		HelicopterEndListener(View frameBackground, View view, Context ctx) {
			this.frameBackground = frameBackground;
			this.view = view;
			this.ctx = ctx;
		}

		@Override
		public void onAnimationEnd(Animation animation) {
			hidePiece(frameBackground);
			hidePiece(view);
		}
	}

	/** The gift's layers are taken down when the flight ends. */
	static class VillaEndListener extends EndListener {
		final View frameBackground;
		final View frameGift;
		final Context ctx;

		VillaEndListener(View frameBackground, View frameGift, Context ctx) {
			this.frameBackground = frameBackground;
			this.frameGift = frameGift;
			this.ctx = ctx;
		}

		@Override
		public void onAnimationEnd(Animation animation) {
			hidePiece(frameBackground);
			hidePiece(frameGift);
		}
	}

	/** The gift's layers are taken down when the flight ends. */
	static class UfoEndListener extends EndListener {
		final View frameLayout;
		final Context ctx;

		UfoEndListener(View frameLayout, Context ctx) {
			this.frameLayout = frameLayout;
			this.ctx = ctx;
		}

		@Override
		public void onAnimationEnd(Animation animation) {
			hidePiece(frameLayout);
		}
	}

	static void startCarAnimation(View view, AnimationSet set) {
		playShownOnce(view, set);
	}

	/** Plays the lead piece, then shows the layout and the button piece that follow it. */
	static void startButtonChain(View view, AnimationSet set, final View nextLayout, final View nextView) {
		view.setVisibility(View.VISIBLE);
		set.setAnimationListener(new EndListener() {
			@Override
			public void onAnimationEnd(Animation animation) {
				nextLayout.setVisibility(View.VISIBLE);
				nextView.setVisibility(View.VISIBLE);
			}
		});
		view.startAnimation(set);
	}

	/** The effect's time is up: everything it scheduled is cancelled and its views hidden. */
	static class ChristmasEndTask implements Runnable {
		@Override
		public void run() {
			stopAll();
		}
	}

	/** The effect's time is up: everything it scheduled is cancelled and its views hidden. */
	static class ChristmasEndRunnable implements Runnable {
		@Override
		public void run() {
			stopAll();
		}
	}

	/** The effect's time is up: everything it scheduled is cancelled and its views hidden. */
	static class PeopleEndRunnable implements Runnable {
		@Override
		public void run() {
			stopAll();
		}
	}

	/** The effect's time is up: everything it scheduled is cancelled and its views hidden. */
	static class CleanupRunnable implements Runnable {
		@Override
		public void run() {
			stopAll();
		}
	}

	/** The effect's time is up: everything it scheduled is cancelled and its views hidden. */
	static class FinishTask2 implements Runnable {
		@Override
		public void run() {
			stopAll();
		}
	}

	/** The effect's time is up: everything it scheduled is cancelled and its views hidden. */
	static class FinishRunnable implements Runnable {
		@Override
		public void run() {
			stopAll();
		}
	}

	/** The effect's time is up: everything it scheduled is cancelled and its views hidden. */
	static class WeddingEndRunnable implements Runnable {
		@Override
		public void run() {
			stopAll();
		}
	}

	/** The effect's time is up: everything it scheduled is cancelled and its views hidden. */
	static class EdnRunnable implements Runnable {
		@Override
		public void run() {
			stopAll();
		}
	}

	/** The effect's time is up: everything it scheduled is cancelled and its views hidden. */
	static class EndRunnableApproach implements Runnable {
		@Override
		public void run() {
			stopAll();
		}
	}

	/** The effect's time is up: everything it scheduled is cancelled and its views hidden. */
	static class RuyiEndTask implements Runnable {
		@Override
		public void run() {
			stopAll();
		}
	}

	// ---------------------------------------------------------------------------------------
	// State and steps shared with the listeners of this package (counters of ended pieces, the
	// frame stepper's views, and the loops that start a piece again at a new place).
	// ---------------------------------------------------------------------------------------

	static int endedCountA;
	static int endedCountB;
	static int newAnimationOnceCount;
	static int newAnimationThreeCount;
	static View newAnimationView;
	static int buttonCycleCount;
	static int weddingStageCount;
	static int weddingStage = 1;
	static Handler buttonHandler = new Handler();
	static Runnable followUpTask;
	static Handler frameHandler = new Handler();
	static View frameView;
	static View secondFrameView;
	static int[] frameResources = {};
	/** Run once the frame stepper has shown the last frame: the effect is over. */
	static Runnable animationEndRunnable = new FinishTask();
	/** Posted 2 s after a delayed effect starts: the effect is over. */
	static Runnable hideTask = new FinishTask();

	static FrameLayout.LayoutParams getLoopLayoutParams() {
		return createRandomLayoutParams();
	}

	static AnimationSet createAnimation(boolean toRight, boolean longRange) {
		return createRandomSlideSet(toRight, longRange);
	}

	static void playAnimation(View view, AnimationSet set, boolean toRight, boolean longRange) {
		startAnimationWithFlags(view, set, toRight, longRange);
	}

	static FrameLayout.LayoutParams createSwapLayoutParams() {
		return createRandomCornerLayoutParams();
	}

	static AnimationSet createSwapAnimation(boolean slideIn, boolean longRange) {
		return createDelayedSlideSet(slideIn, longRange);
	}

	/** Plays the set; when it ends the piece starts again at a new corner (LayoutSwapListener). */
	static void swapLayout(View view, AnimationSet set, boolean slideIn, boolean longRange) {
		set.setAnimationListener(new LayoutSwapListener(view, slideIn, longRange));
		view.startAnimation(set);
	}

	static FrameLayout.LayoutParams createResizeLayoutParams() {
		return createRandomGravityLayoutParams();
	}

	static AnimationSet createResizeAnimation(boolean toRight, boolean longRange) {
		return createRandomSlideSet(toRight, longRange);
	}

	/** Plays the set; when it ends the piece starts again elsewhere (LayoutResizeListener). */
	static void resizeLayout(View view, AnimationSet set, boolean toRight, boolean longRange) {
		set.setAnimationListener(new LayoutResizeListener(view, toRight, longRange));
		view.startAnimation(set);
	}

	static FrameLayout.LayoutParams createReplaceLayoutParams() {
		return createRandomPaddedLayoutParams();
	}

	static AnimationSet createReplaceAnimation() {
		return createRandomSlideFadeOutSet();
	}

	static AnimationSet createRefreshAnimation() {
		return createDelayedFadeOutSet();
	}

	/** Plays the set; when it ends the piece starts again elsewhere (LayoutReplaceListener). */
	static void replaceLayout(View view, AnimationSet set, boolean flagOne, boolean flagTwo) {
		set.setAnimationListener(new LayoutReplaceListener(view, flagOne, flagTwo));
		view.startAnimation(set);
	}

	/** Plays the set; when it ends the piece starts again elsewhere (LayoutRefreshListener). */
	static void refreshLayout(View view, AnimationSet set, boolean flagOne, boolean flagTwo) {
		set.setAnimationListener(new LayoutRefreshListener(view, flagOne, flagTwo));
		view.startAnimation(set);
	}

	static FrameLayout.LayoutParams getDefaultLayoutParams() {
		return createSmallCenteredLayoutParams();
	}

	static void restartAnimation(View view, AnimationSet set) {
		startSetRestart(view, set);
	}

	static void restartLayoutAnimation(View view, AnimationSet set) {
		startSetFade(view, set);
	}

	static void restartCountedAnimation(View view, AnimationSet set) {
		startVisibleRestart(view, set);
	}

	static void animateButton(ImageButton button, AnimationSet set) {
		playShownOnce(button, set);
	}

	static void startLinkedAnimation(View view, AnimationSet set, View secondView) {
		startPairFade(view, set, secondView);
	}

	static void startButtonAnimation(View view, AnimationSet set, ImageButton button, AnimationSet buttonSet) {
		startButtonFade(view, set, button, buttonSet);
	}

	static void playEndAnimation(View view, AnimationSet set) {
		showAndStartHideEnd(view, set);
	}

	static void playRestoreAnimation(View view, AnimationSet set) {
		showAndStartAnimation(view, set);
	}

	static void startButtonCycle(View view, AnimationSet firstStage, View stage1View, View stage2View,
			AnimationSet stage2Set, View stage3View, AnimationSet stage3Set, View stage4View, AnimationSet stage4Set,
			ImageButton followButton, AnimationSet followSet) {
		startChainStages(view, firstStage, stage1View, stage2View, stage2Set, stage3View, stage3Set, stage4View,
				stage4Set, followButton, followSet);
	}

	static void startWeddingAnimation(View view, AnimationSet set, JoinWeddingInfo joinWeddingInfo) {
		startWeddingInfoAnimation(view, set, joinWeddingInfo);
	}

	// ---------------------------------------------------------------------------------------
	// The steps of the wedding ceremony in the hall: host, bride, vows, rings, end.
	// ---------------------------------------------------------------------------------------

	/** Takes the previous step's layout off the hall, so two steps never stack. */
	static void clearWeddingState() {
		if (WeddingHallActivity.layout_animation != null) {
			WeddingHallActivity.layout_animation.removeAllViews();
		}
	}

	/** The ceremony animation is over: its layouts are taken off and the hall layer hidden. */
	static void clearWeddingAnimation() {
		clearWeddingState();
		if (WeddingHallActivity.layout_animation != null) {
			WeddingHallActivity.layout_animation.setVisibility(View.GONE);
		}
	}

	/** After the ceremony the couple stay on the stage. */
	static void onWeddingAnimationEnd(JoinWeddingInfo joinWeddingInfo) {
		if (joinWeddingInfo != null && WeddingHallActivity.layout_animation != null) {
			showWeddingCurtains(joinWeddingInfo);
		}
	}

	static void showWeddingStep1(BaseActivity activity, ViewGroup parent, WeddingStatusInfo statusInfo,
			JoinWeddingInfo joinInfo) {
		showHostIntroAnimation(activity, (FrameLayout) parent, statusInfo, joinInfo);
	}

	static void showWeddingStep2(BaseActivity activity, ViewGroup parent, WeddingStatusInfo statusInfo,
			JoinWeddingInfo joinInfo) {
		showWifeIntroAnimation(activity, (FrameLayout) parent, statusInfo, joinInfo);
	}

	static void showWeddingStep3(BaseActivity activity, ViewGroup parent, WeddingStatusInfo statusInfo,
			JoinWeddingInfo joinInfo) {
		showShiYanAnimation(activity, (FrameLayout) parent, statusInfo, joinInfo);
	}

	static void showWeddingStep4(BaseActivity activity, ViewGroup parent, WeddingStatusInfo statusInfo,
			JoinWeddingInfo joinInfo) {
		showWeddingAnimation(activity, (FrameLayout) parent, statusInfo, joinInfo);
	}

	static void showWeddingStep5(BaseActivity activity, ViewGroup parent, WeddingStatusInfo statusInfo,
			JoinWeddingInfo joinInfo) {
		showWeddingFinishAnimation(activity, (FrameLayout) parent, statusInfo, joinInfo);
	}

	/** Plays the ceremony step weddingStage names (1 to 5); other values play nothing. */
	static void playWeddingStage(BaseActivity activity, FrameLayout parent, WeddingStatusInfo statusInfo,
			JoinWeddingInfo joinInfo) {
		clearWeddingState();
		switch (weddingStage) {
		case 1:
			showWeddingStep1(activity, parent, statusInfo, joinInfo);
			break;
		case 2:
			showWeddingStep2(activity, parent, statusInfo, joinInfo);
			break;
		case 3:
			showWeddingStep3(activity, parent, statusInfo, joinInfo);
			break;
		case 4:
			showWeddingStep4(activity, parent, statusInfo, joinInfo);
			break;
		case 5:
			showWeddingStep5(activity, parent, statusInfo, joinInfo);
			break;
		default:
			break;
		}
	}

	/** The wedding type buttons fade (out when fadeOut) as a type is picked. */
	static AnimationSet createWeddingAnimation(boolean fadeOut) {
		return fadeAnimation(fadeOut);
	}

	/** "Next" after the vows: the button goes and the ceremony moves on to the rings. */
	static class ShiYanNextClickListener implements View.OnClickListener {
		final ImageButton button;
		final WeddingStatusInfo statusInfo;
		final JoinWeddingInfo joinInfo;

		ShiYanNextClickListener(ImageButton button, WeddingStatusInfo statusInfo, JoinWeddingInfo joinInfo) {
			this.button = button;
			this.statusInfo = statusInfo;
			this.joinInfo = joinInfo;
		}

		@Override
		public void onClick(View v) {
			button.setVisibility(View.GONE);
			clearWeddingState();
			showWeddingStep4(com.elvavan.cnmeach.common.util.image.ActivityManager.getActivityManager().getCurrentActivity(),
					WeddingHallActivity.layout_animation, statusInfo, joinInfo);
		}
	}

	/** "Yes, I do" during the vows: the answer is sent. */
	static class ShiYanYesClickListener implements View.OnClickListener {
		final JoinWeddingInfo joinInfo;
		final BaseActivity activity;

		ShiYanYesClickListener(JoinWeddingInfo joinInfo, BaseActivity activity) {
			this.joinInfo = joinInfo;
			this.activity = activity;
		}

		@Override
		public void onClick(View v) {
			v.setEnabled(false);
			sendWeddingYesIDo(activity, true, joinInfo);
		}
	}

	// ---------------------------------------------------------------------------------------
	// The runnables, receivers and listeners the static fields above hold. Each works on the
	// views and counters of its effect, kept in the static fields beside its field.
	// ---------------------------------------------------------------------------------------

	/** Starts the frame animation a piece carries as its background, showing the piece. */
	static void startFrames(View view) {
		if (view == null) {
			return;
		}
		view.setVisibility(View.VISIBLE);
		if (view.getBackground() instanceof AnimationDrawable) {
			AnimationDrawable frames = (AnimationDrawable) view.getBackground();
			frames.stop();
			frames.start();
		}
	}

	/** Starts the frame animation of every piece of the list. */
	static void startFrames(ArrayList<ImageView> views) {
		if (views != null) {
			for (ImageView view : views) {
				startFrames(view);
			}
		}
	}

	/** Stops the frames of every piece of the list and hides it. */
	static void stopFrames(ArrayList<ImageView> views) {
		if (views != null) {
			for (ImageView view : views) {
				if (view.getBackground() instanceof AnimationDrawable) {
					((AnimationDrawable) view.getBackground()).stop();
				}
				hidePiece(view);
			}
		}
	}

	/** Fades the piece out over the given time and hides it. */
	static void fadeOutPiece(final View view, long duration) {
		if (view == null) {
			return;
		}
		AlphaAnimation fade = new AlphaAnimation(1.0f, 0.0f);
		fade.setDuration(duration);
		fade.setAnimationListener(new HideViewEndListener(view));
		view.startAnimation(fade);
	}

	/** Car overlays use the four animated car views: the activity closes when the car has left. */
	abstract static class AnimCallback implements com.daimajia.androidanimations.library.YoYo.AnimatorCallback {
		public abstract void animFinished();

		public abstract void speedForCarArrived();

		@Override
		public void call(com.nineoldandroids.animation.Animator animator) {
			animFinished();
		}
	}

	/** The effect's overlay is hidden once its time is up. */
	static class HideRunnable implements Runnable {
		@Override
		public void run() {
			hidePiece(currentView);
			currentView = null;
		}
	}

	/** The phase counters go back to their start for the next effect. */
	static class ResetRunnable implements Runnable {
		@Override
		public void run() {
			phase = 0;
			frameStep = 1;
			stepCount = 1;
			loopCount = 0;
		}
	}

	/** Restarts the frames of the effect's images and comes back every half second while shown. */
	static class LoopRunnable implements Runnable {
		@Override
		public void run() {
			if (imageViews == null || currentView == null) {
				return;
			}
			loopCount++;
			startFrames(imageViews);
			delayHandler.postDelayed(this, 500L);
		}
	}

	/** The ceremony overlay ends weddingDuration after this step. */
	static class WeddingRunnable implements Runnable {
		@Override
		public void run() {
			weddingStep++;
			weddingHandler.postDelayed(weddingEndRunnable, weddingDuration);
		}
	}

	/** Lights the meteors of the holder one after another, one per run. */
	static class MeteorRunnable implements Runnable {
		@Override
		public void run() {
			if (animationHolder == null || animationHolder.views == null || animationHolder.views.isEmpty()) {
				return;
			}
			meteorIndex = meteorIndex % animationHolder.views.size();
			ImageView view = animationHolder.views.get(meteorIndex);
			view.setBackgroundResource(animationHolder.animResId);
			startFrames(view);
			meteorIndex++;
		}
	}

	/** A lightning flash over the overlay; the next comes 3 or 4 seconds later until stopAll. */
	static class BatFlashRunnable implements Runnable {
		@Override
		public void run() {
			if (currentView == null) {
				return;
			}
			currentView.setVisibility(View.VISIBLE);
			AlphaAnimation flash = new AlphaAnimation(0.2f, 1.0f);
			flash.setDuration(80);
			flash.setRepeatCount(3);
			flash.setRepeatMode(Animation.REVERSE);
			currentView.startAnimation(flash);
			uiHandler.postDelayed(this, randomDelay());
		}
	}

	/** The ghost overlay is taken away. */
	static class GhostHideRunnable implements Runnable {
		@Override
		public void run() {
			hidePiece(overlayView);
			overlayView = null;
		}
	}

	/** The ghosts float again from a new place while the overlay is shown. */
	static class GhostRunnable implements Runnable {
		@Override
		public void run() {
			if (overlayView != null && overlayView.getVisibility() == View.VISIBLE) {
				startFrames(imageViews);
			}
		}
	}

	/** The flakes scheduleFlakes stored start falling: each shows and plays its frames. */
	static class ShowTitleRunnable implements Runnable {
		@Override
		public void run() {
			if (explodeImages == null) {
				return;
			}
			for (ImageView image : explodeImages) {
				if (finished) {
					image.setLayoutParams(createRandomLayoutParams());
				}
				startFrames(image);
			}
		}
	}

	/** The cloud overlay fades out. */
	static class CloudFadeRunnable implements Runnable {
		@Override
		public void run() {
			fadeOutPiece(overlayView2, 1000L);
		}
	}

	/** The effect is over: all it scheduled is cancelled and its views hidden. */
	static class DismissRunnable implements Runnable {
		@Override
		public void run() {
			stopAll();
		}
	}

	/** The overlay fades out at the end of the effect. */
	static class FadeOutRunnable implements Runnable {
		@Override
		public void run() {
			fadeOutPiece(currentView, fadeOutDuration);
		}
	}

	/** A spark over the effect's images: one random image plays its frames. */
	static class SparkRunnable implements Runnable {
		@Override
		public void run() {
			if (imageViews != null && !imageViews.isEmpty()) {
				startFrames(imageViews.get(random.nextInt(imageViews.size())));
			}
		}
	}

	/** The stars twinkle: every image of the effect plays its frames again. */
	static class TwinkleRunnable implements Runnable {
		@Override
		public void run() {
			startFrames(imageViews);
		}
	}

	/** The star light plays its frames. */
	static class StarRunnable implements Runnable {
		@Override
		public void run() {
			startFrames(lightImageView);
		}
	}

	/** A stop broadcast ends whatever effect is running. */
	static class StopAnimationReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			stopAll();
		}
	}

	/** Shows the next lightning frame; after the last one the light is hidden. */
	static class FlashRunnable implements Runnable {
		@Override
		public void run() {
			if (lightImageView == null) {
				return;
			}
			if (flashIndex < flashFrames.length) {
				lightImageView.setVisibility(View.VISIBLE);
				lightImageView.setBackgroundResource(flashFrames[flashIndex++]);
				delayHandler.postDelayed(this, 100L);
			} else {
				flashIndex = 0;
				hidePiece(lightImageView);
			}
		}
	}

	/** The car's wheels (its frames) turn. */
	static class CarRunnable implements Runnable {
		@Override
		public void run() {
			startFrames(lastCarView);
		}
	}

	/** The ruyi shows and plays its frames. */
	static class RuyiRunnable implements Runnable {
		@Override
		public void run() {
			startFrames(ruyiImage);
			if (ruyiView != null) {
				ruyiView.setVisibility(View.VISIBLE);
			}
		}
	}

	/** The cloud plays its frames. */
	static class CloudRunnable implements Runnable {
		@Override
		public void run() {
			startFrames(cloudImage);
		}
	}

	/** The next frame of the love action (loveFrames); after the last the overlay goes. */
	static class FontTask implements Runnable {
		@Override
		public void run() {
			if (lightImageView == null) {
				return;
			}
			if (phase < loveFrames.length) {
				lightImageView.setVisibility(View.VISIBLE);
				lightImageView.setBackgroundResource(loveFrames[phase++]);
				delayHandler.postDelayed(this, 100L);
			} else {
				phase = 0;
				delayHandler.postDelayed(dismissRunnable, 500L);
			}
		}
	}

	/** "Please me" answered yes: the flash frames play on the overlay's image. */
	static class ShowLoveTask implements Runnable {
		@Override
		public void run() {
			if (lightImageView == null) {
				return;
			}
			if (phase < flashCFrames.length) {
				lightImageView.setVisibility(View.VISIBLE);
				lightImageView.setBackgroundResource(flashCFrames[phase++]);
				delayHandler.postDelayed(this, 100L);
			} else {
				phase = 0;
				delayHandler.postDelayed(dismissRunnable, 1000L);
			}
		}
	}

	/** "Please me" answered no: the want frames play, then the overlay goes. */
	static class HideLoveTask implements Runnable {
		@Override
		public void run() {
			if (lightImageView == null) {
				return;
			}
			if (phase < wantFrames.length) {
				lightImageView.setVisibility(View.VISIBLE);
				lightImageView.setBackgroundResource(wantFrames[phase++]);
				delayHandler.postDelayed(this, 100L);
			} else {
				phase = 0;
				delayHandler.postDelayed(dismissRunnable, 1000L);
			}
		}
	}

	/** The background layer of the effect is hidden. */
	static class BackgroundHideRunnable implements Runnable {
		@Override
		public void run() {
			hidePiece(leftView);
			leftView = null;
		}
	}

	/** The overlay layer of the effect is hidden. */
	static class OverlayHideRunnable implements Runnable {
		@Override
		public void run() {
			hidePiece(overlayView2);
			overlayView2 = null;
		}
	}

	/** The birds flap: every image of the effect plays its frames again. */
	static class BirdRunnable implements Runnable {
		@Override
		public void run() {
			startFrames(imageViews);
		}
	}

	/** The effect's image starts its frames. */
	static class AnimationStartRunnable implements Runnable {
		@Override
		public void run() {
			index = 0;
			finished = false;
			startFrames(imageView);
		}
	}

	/** Counts the frames of the effect's image and plays them again until finished is set. */
	static class AnimationLoopRunnable implements Runnable {
		@Override
		public void run() {
			if (finished || imageView == null) {
				return;
			}
			count++;
			startFrames(imageView);
			handler.postDelayed(this, 1000L);
		}
	}

	/** The car's own frames play. */
	static class CarFrameRunnable implements Runnable {
		@Override
		public void run() {
			startFrames(effectImageView);
		}
	}

	/** The plane crosses the screen from right to left. */
	static class PlaneRunnable implements Runnable {
		@Override
		public void run() {
			if (effectView == null) {
				return;
			}
			TranslateAnimation fly = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 1.0f,
					Animation.RELATIVE_TO_PARENT, -1.0f, 0, 0, 0, 0);
			fly.setDuration(3000);
			fly.setAnimationListener(new HideViewEndListener(effectView));
			effectView.setVisibility(View.VISIBLE);
			effectView.startAnimation(fly);
		}
	}

	/** The dots (or the bouncing piece) play their frames. */
	static class DotRunnable implements Runnable {
		@Override
		public void run() {
			startFrames(animatedView != null ? animatedView : effectImageView);
		}
	}

	/** The sun plays its frames. */
	static class SunRunnable implements Runnable {
		@Override
		public void run() {
			startFrames(effectImageView);
		}
	}

	/** The LED sign plays its frames. */
	static class LedRunnable implements Runnable {
		@Override
		public void run() {
			startFrames(effectView);
		}
	}

	/** The bell swings (its frames play). */
	static class BellRunnable implements Runnable {
		@Override
		public void run() {
			startFrames(effectImageView != null ? effectImageView : animatedView);
		}
	}

	/** The effect's view plays its last animation again. */
	static class RepeatRunnable implements Runnable {
		@Override
		public void run() {
			if (effectView != null && effectView.getAnimation() != null) {
				effectView.startAnimation(effectView.getAnimation());
			}
		}
	}

	/** The effect's view is taken off its parent. */
	static class RemoveViewRunnable implements Runnable {
		@Override
		public void run() {
			if (effectView != null && effectView.getParent() instanceof ViewGroup) {
				effectView.clearAnimation();
				((ViewGroup) effectView.getParent()).removeView(effectView);
			}
			effectView = null;
			animating = false;
		}
	}

	/** The first image of the arrival plays its frames. */
	static class AnimationTask implements Runnable {
		@Override
		public void run() {
			running = true;
			startFrames(primaryImageView);
		}
	}

	/** The second image of the arrival plays its frames. */
	static class PendingTask implements Runnable {
		@Override
		public void run() {
			startFrames(secondaryImageView);
		}
	}

	/** The first image of the arrival is hidden. */
	static class ScheduledTask implements Runnable {
		@Override
		public void run() {
			hidePiece(primaryImageView);
		}
	}

	/** The second image of the arrival is hidden and the arrival is over. */
	static class DelayedTask implements Runnable {
		@Override
		public void run() {
			hidePiece(secondaryImageView);
			running = false;
		}
	}

	/** Both images play again every second while the arrival runs. */
	static class RepeatTask implements Runnable {
		@Override
		public void run() {
			if (!running) {
				return;
			}
			startFrames(primaryImageView);
			startFrames(secondaryImageView);
			mainHandler.postDelayed(this, 1000L);
		}
	}

	/** The fireworks' frames stop and the fired piece is hidden. */
	static class HideTask implements Runnable {
		@Override
		public void run() {
			if (fireworkFrames != null) {
				fireworkFrames.stop();
			}
			hidePiece(animatedView);
		}
	}

	/** The firecrackers explode: each stored image plays its explosion; they go a second later. */
	static class ExplodeTask implements Runnable {
		@Override
		public void run() {
			startFrames(explodeImages);
			delayHandler.postDelayed(hideRunnable2_p7, 1000L);
		}
	}

	/** The exploded images are hidden. */
	static class SecondHideTask implements Runnable {
		@Override
		public void run() {
			stopFrames(explodeImages);
		}
	}

	/** The fired piece's frames (its background) start. */
	static class SetAnimationTask implements Runnable {
		@Override
		public void run() {
			if (animatedView != null && animatedView.getBackground() instanceof AnimationDrawable) {
				fireworkFrames = (AnimationDrawable) animatedView.getBackground();
				fireworkFrames.start();
			}
		}
	}

	/** The overlay fades out over fadeDelay (at least half a second). */
	static class DelayedFadeTask implements Runnable {
		@Override
		public void run() {
			fadeOutPiece(currentView, Math.max(fadeDelay, 500));
		}
	}

	/** The recommendation overlay's time is up: it is hidden. */
	static class EndRunnable implements Runnable {
		@Override
		public void run() {
			hidePiece(currentEffectView);
			currentEffectView = null;
			isShowing = false;
		}
	}

	/** The stars' time is up: the overlay is hidden. */
	static class StopRunnable implements Runnable {
		@Override
		public void run() {
			hidePiece(currentEffectView);
			currentEffectView = null;
		}
	}

	/** The follow-up step runs after the delay. */
	static class DelayedRunnable implements Runnable {
		@Override
		public void run() {
			delayedHandler.post(followUpRunnable);
		}
	}

	/** Runs the follow-up the effect set, once. */
	static class FollowUpRunnable implements Runnable {
		@Override
		public void run() {
			Runnable task = followUpTask;
			followUpTask = null;
			if (task != null) {
				task.run();
			}
		}
	}

	/**
	 * The text of an arrival has played; when the arrival is a wedding gift (isGift), the hall may
	 * show its next gift.
	 */
	static class BooleanEndListener extends EndListener {
		final boolean isGift;

		BooleanEndListener(boolean isGift) {
			this.isGift = isGift;
		}

		@Override
		public void onAnimationEnd(Animation animation) {
			if (isGift) {
				App.weddingGiftAnimationIsShou = false;
			}
		}
	}

	/** Nothing is done at the end: the piece keeps its state. */
	static class ClearAnimationEndListener extends EndListener {
		@Override
		public void onAnimationEnd(Animation animation) {
		}
	}

	/** The phase counters go back to their start at the end. */
	static class ResetEndListener extends EndListener {
		@Override
		public void onAnimationEnd(Animation animation) {
			phase = 0;
			frameStep = 1;
		}
	}

	/** A falling piece stays where it ended; the overlay's own end takes it away. */
	static class DismissEndListener extends EndListener {
		@Override
		public void onAnimationEnd(Animation animation) {
		}
	}

	/** Nothing is done at the end: the shown piece stays. */
	static class ShowEndListener extends EndListener {
		@Override
		public void onAnimationEnd(Animation animation) {
		}
	}

	/** The curtains open: they go, and the groom and bride come on together. */
	static class FullChainListener extends EndListener {
		final View curtainL;
		final View curtainR;
		final View groomView;
		final AnimationSet groomSet;
		final JoinWeddingInfo joinWeddingInfo;
		final View brideView;
		final AnimationSet brideSet;

		FullChainListener(View curtainL, View curtainR, View groomView, AnimationSet groomSet,
				JoinWeddingInfo joinWeddingInfo, View brideView, AnimationSet brideSet) {
			this.curtainL = curtainL;
			this.curtainR = curtainR;
			this.groomView = groomView;
			this.groomSet = groomSet;
			this.joinWeddingInfo = joinWeddingInfo;
			this.brideView = brideView;
			this.brideSet = brideSet;
		}

		@Override
		public void onAnimationEnd(Animation animation) {
			hidePiece(curtainL);
			hidePiece(curtainR);
			startWeddingAnimation(groomView, groomSet, joinWeddingInfo);
			startWeddingAnimation(brideView, brideSet, joinWeddingInfo);
		}
	}

	/** Nothing is done at the end: the piece keeps its state. */
	static class CompleteListener extends EndListener {
		@Override
		public void onAnimationEnd(Animation animation) {
		}
	}

	/** Nothing is done at the end: the piece keeps its state. */
	static class ClearListener extends EndListener {
		@Override
		public void onAnimationEnd(Animation animation) {
		}
	}

	/** Plays the next firecracker frame on both side images; at the end the pair is hidden. */
	static class NextFrameRunnable implements Runnable {
		@Override
		public void run() {
			if (animationIndex < firecrackerFrames.length) {
				int frame = firecrackerFrames[animationIndex++];
				if (leftImageView != null) {
					leftImageView.setVisibility(View.VISIBLE);
					leftImageView.setBackgroundResource(frame);
				}
				if (rightImageView != null) {
					rightImageView.setVisibility(View.VISIBLE);
					rightImageView.setBackgroundResource(frame);
				}
				flakeHandler.postDelayed(this, 80L);
			} else {
				hidePiece(leftImageView);
				hidePiece(rightImageView);
			}
		}
	}

	/** The firecrackers start from their first frame. */
	static class PendingFrameRunnable implements Runnable {
		@Override
		public void run() {
			animationIndex = 0;
			animationStep++;
			flakeHandler.post(nextFrameRunnable);
		}
	}

	/** The king's light plays the frames startKingLight set on it. */
	static class KingLightRunnable implements Runnable {
		@Override
		public void run() {
			startFrames(kingLightView);
		}
	}

	/** Both pieces were made visible; nothing more is done at the end. */
	static class DualStartListener extends EndListener {
		@Override
		public void onAnimationEnd(Animation animation) {
		}
	}

	/** The piece shows as its animation starts and stays shown. */
	static class StartListener implements Animation.AnimationListener {
		final View view;
		final Animation animation;

		StartListener(View view, Animation animation) {
			this.view = view;
			this.animation = animation;
		}

		@Override
		public void onAnimationStart(Animation a) {
			view.setVisibility(View.VISIBLE);
		}

		@Override
		public void onAnimationEnd(Animation a) {
		}

		@Override
		public void onAnimationRepeat(Animation a) {
		}
	}

	/** Nothing is done at the end: the dating piece keeps its state. */
	static class DatingCallback extends EndListener {
		@Override
		public void onAnimationEnd(Animation animation) {
		}
	}

	/** Nothing is done at the end: the piece keeps its state. */
	static class ClearEndListener extends EndListener {
		@Override
		public void onAnimationEnd(Animation animation) {
		}
	}

	/** Nothing is done at the end: the piece keeps its state. */
	static class DoneEndListener extends EndListener {
		@Override
		public void onAnimationEnd(Animation animation) {
		}
	}

	/** The lightning overlay is taken away. */
	static class HideViewsRunnable implements Runnable {
		@Override
		public void run() {
			hidePiece(currentView);
			currentView = null;
		}
	}

	/** One more step of the effect. */
	static class StepRunnable implements Runnable {
		@Override
		public void run() {
			stepCount++;
			startFrames(imageViews);
		}
	}

	/** The effect's images play, and the play is counted. */
	static class PendingAnimationRunnable implements Runnable {
		@Override
		public void run() {
			playing = true;
			playCount++;
			startFrames(imageViews);
		}
	}

	/** The effect's play is over. */
	static class ScheduledAnimationRunnable implements Runnable {
		@Override
		public void run() {
			playing = false;
			stopFrames(imageViews);
		}
	}

	/** One flicker step: the next quarter of the stored images plays its frames. */
	static class FlickerStepTask implements Runnable {
		@Override
		public void run() {
			if (explodeImages == null) {
				return;
			}
			int part = cycleCount3 % 4;
			for (int i = part; i < explodeImages.size(); i += 4) {
				startFrames(explodeImages.get(i));
			}
			cycleCount3++;
		}
	}

	/** The flicker ends: the stored images stop and are hidden. */
	static class FlickerStopTask implements Runnable {
		@Override
		public void run() {
			cycleCount3 = 0;
			stopFrames(explodeImages);
		}
	}

	/** The name fades in. */
	static class NameRunnable implements Runnable {
		@Override
		public void run() {
			if (animatedView == null) {
				return;
			}
			AlphaAnimation fadeIn = new AlphaAnimation(0.0f, 1.0f);
			fadeIn.setDuration(500);
			fadeIn.setFillAfter(true);
			animatedView.setVisibility(View.VISIBLE);
			animatedView.startAnimation(fadeIn);
		}
	}

	/**
	 * Answers to the vows stage: once the "yes, I do" result is in, the stage's 35 s hide is no
	 * longer needed.
	 */
	static class WeddingReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			if (Events.NOTIFY_UI_GET_WEDDING_YES_I_DO_RESULT.equals(intent.getAction())) {
				isRunning = true;
				animationHandler.removeCallbacks(hideRunnable2);
			}
		}
	}

	/** The overlay fades out. */
	static class FadeRunnable implements Runnable {
		@Override
		public void run() {
			fadeOutPiece(currentView, 1000L);
		}
	}

	/** The fireworks burst: the stored images play their frames. */
	static class FireworkRunnable implements Runnable {
		@Override
		public void run() {
			startFrames(explodeImages);
		}
	}

	/** The peach plays its frames. */
	static class PeachRunnable implements Runnable {
		@Override
		public void run() {
			startFrames(animatedView);
		}
	}

	/** Flash rain drops for a received gift: one more wave falls over the current screen. */
	static class ReceiveGiftRainRunnable implements Runnable {
		@Override
		public void run() {
			BaseActivity activity = com.elvavan.cnmeach.common.util.image.ActivityManager.getActivityManager()
					.getCurrentActivity();
			if (activity == null || currentView == null) {
				return;
			}
			animationCount2++;
			startFlashRain(new int[] { R.drawable.flash_27, R.drawable.flash_28, R.drawable.flash_29,
					R.drawable.flash_27, R.drawable.flash_28, R.drawable.flash_29, R.drawable.flash_27,
					R.drawable.flash_28, R.drawable.flash_29, R.drawable.flash_27 }, false, 0.6f, activity);
		}
	}

	/** Flash rain for a sent gift: one more wave rises over the current screen. */
	static class SendGiftRainRunnable implements Runnable {
		@Override
		public void run() {
			BaseActivity activity = com.elvavan.cnmeach.common.util.image.ActivityManager.getActivityManager()
					.getCurrentActivity();
			if (activity == null) {
				return;
			}
			cycleCount2++;
			startFlashRain(new int[] { R.drawable.flash_27, R.drawable.flash_27, R.drawable.flash_28,
					R.drawable.flash_29, R.drawable.flash_29, R.drawable.flash_28, R.drawable.flash_27,
					R.drawable.flash_27, R.drawable.flash_29, R.drawable.flash_28 }, true, -0.6f, activity);
		}
	}

	/** Steps the red packet frames on the fired piece, one every 100 ms, then stops. */
	static class FrameRunnable implements Runnable {
		@Override
		public void run() {
			if (animatedView == null) {
				return;
			}
			if (giftCounter < hongbaoFrames_p19.length) {
				animatedView.setBackgroundResource(hongbaoFrames_p19[giftCounter++]);
				delayHandler.postDelayed(this, 100L);
			} else {
				giftCounter = 0;
			}
		}
	}

	/**
	 * Asks to take from the wedding's gift rain: the sugar or the red packets (the other kind is
	 * refused), then the rain goes.
	 */
	static class TakeWeddingGiftClickListener implements View.OnClickListener {
		final JoinWeddingInfo joinInfo;
		final BaseActivity activity;
		final boolean sugar;

		TakeWeddingGiftClickListener(JoinWeddingInfo joinInfo, BaseActivity activity, boolean sugar) {
			this.joinInfo = joinInfo;
			this.activity = activity;
			this.sugar = sugar;
		}

		@Override
		public void onClick(View v) {
			v.setClickable(false);
			if (App.isSendDataEnable()) {
				Intent intent = new Intent(Events.ACTION_REQUEST_WEDDING_TAKE_RED_PACKET_AND_SUGAR);
				// The service reads these three as wedding id, refuse-sugar and refuse-red.
				intent.putExtra("giftName", joinInfo.getMarryId());
				intent.putExtra("rianId", String.valueOf(!sugar));
				intent.putExtra("marryId", String.valueOf(sugar));
				activity.sendBroadcast(intent);
			}
			stopWeddingGiftAnimation();
		}
	}

	/** A tap on the red packet rain takes a red packet. */
	static class HongbaoClickListener extends TakeWeddingGiftClickListener {
		HongbaoClickListener(String barkCatStr, JoinWeddingInfo joinInfo, BaseActivity activity) {
			super(joinInfo, activity, false);
		}
	}

	/** A tap on the candy rain takes sugar. */
	static class CandyClickListener extends TakeWeddingGiftClickListener {
		CandyClickListener(String barkCatStr, JoinWeddingInfo joinInfo, BaseActivity activity) {
			super(joinInfo, activity, true);
		}
	}

	/** Plays the next queued gift of the wedding hall, if the hall is open. */
	static void playNextWeddingGift() {
		WeddingHallActivity hall = WeddingHallActivity.wedingInstance;
		if (hall != null && !hall.isFinishing()) {
			hall.playNextGiftAnimation();
		}
	}

	/** A gift ended while more are queued: the next one plays. */
	static class NextGiftRunnable implements Runnable {
		@Override
		public void run() {
			playNextWeddingGift();
		}
	}

	/** The leaves ended while gifts are queued: the next one plays. */
	static class LeafGiftRunnable implements Runnable {
		@Override
		public void run() {
			playNextWeddingGift();
		}
	}

	/** The god's cloud ended while gifts are queued: the next one plays. */
	static class CloudGiftRunnable implements Runnable {
		@Override
		public void run() {
			playNextWeddingGift();
		}
	}

	/** The love font fades in step by step; at the end the overlay fades out. */
	static class FontFadeTask implements Runnable {
		@Override
		public void run() {
			if (lightImageView == null) {
				return;
			}
			if (phase < 10) {
				phase++;
				lightImageView.setVisibility(View.VISIBLE);
				lightImageView.setAlpha(phase / 10f);
				delayHandler.postDelayed(this, 100L);
			} else {
				phase = 0;
				delayHandler.postDelayed(fadeRunnable2, stayDuration);
			}
		}
	}

	/** A leaf ends: it fades (alpha) or, in test, is hidden; otherwise it falls again. */
	static class LeafEndListener extends EndListener {
		final View view;
		final boolean alpha;
		final boolean test;

		LeafEndListener(View view, boolean alpha, boolean test) {
			this.view = view;
			this.alpha = alpha;
			this.test = test;
		}

		@Override
		public void onAnimationEnd(Animation animation) {
			if (test) {
				hidePiece(view);
			} else if (alpha) {
				fadeOutPiece(view, 300L);
			}
		}
	}

	/** Nothing is done at the end: the piece keeps its state. */
	static class PlayAnimationListener extends EndListener {
		@Override
		public void onAnimationEnd(Animation animation) {
		}
	}

	// ---------------------------------------------------------------------------------------
	// Entry points the screens use: the home effects of a prop, the love actions of a couple,
	// and the gift queue of the wedding hall.
	// ---------------------------------------------------------------------------------------

	/** Plays the home effect of a bought prop over the activity (see playAnimation). */
	public static void startAnimation(Context activity, AnimationType type) {
		playAnimation(activity, type);
	}

	/** Stops the home effect that is showing. */
	public static void stopAnimation() {
		stopAll();
	}

	/** Takes away the love action still showing, so the next one starts from its first frame. */
	public static void reset() {
		stopAll();
	}

	/** Clears what the current screen shows before moving on to the next one. */
	public static void prepareTransition() {
		stopAll();
	}

	/** The voice intro is over: the effect's sound goes on. */
	public static void onVoicePlayCompleted() {
		playMusic();
	}

	static int[] loveFrames = hugFrames;

	/**
	 * Plays a couple's love action over the activity: the hug frames when neck is set, else the
	 * kiss frames. The overlay goes after the last frame.
	 */
	public static void playLoveAction(Context context, boolean neck) {
		stopAll();
		View view = App.layoutinflater.inflate(R.layout.marry_love_layout, null);
		((Activity) context).addContentView(view, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
		lightImageView = (ImageView) view.findViewById(R.id.anim_layout);
		loveFrames = neck ? hugFrames : kissFrames;
		phase = 0;
		currentView = view;
		delayHandler.postDelayed(fontTask, 100);
	}

	/** The wedding is over: the gift effects, the ceremony layer and any effect are taken away. */
	public static void clearAllAnimations() {
		stopWeddingGiftAnimation();
		animationHandler.removeCallbacks(hideRunnable2);
		clearWeddingAnimation();
		stopAll();
	}

	/** Plays the ceremony step given (1 to 5) in the hall's layer. */
	public static void playWeddingStage(int stage, BaseActivity activity, FrameLayout parent,
			WeddingStatusInfo statusInfo, JoinWeddingInfo joinInfo) {
		weddingStage = stage;
		playWeddingStage(activity, parent, statusInfo, joinInfo);
	}

	/** The wedding the marriage info names, for the gift effects that act on it. */
	static JoinWeddingInfo toJoinInfo(MarryInfo marryInfo) {
		JoinWeddingInfo info = new JoinWeddingInfo();
		if (marryInfo != null) {
			info.setMarryId(marryInfo.getMarryId());
		}
		return info;
	}

	/** Sugar for the couple: candies rain in the layout; a tap takes some. */
	public static void showSugarAnimation(ViewGroup layout, BaseActivity activity, MarryInfo marryInfo,
			View target) {
		showCandyRain((FrameLayout) layout, activity, toJoinInfo(marryInfo), "sugar");
	}

	/** A red packet for the couple: red packets rain in the layout; a tap takes one. */
	public static void showRedPacketAnimation(ViewGroup layout, BaseActivity activity, MarryInfo marryInfo,
			View target) {
		showHongbaoRain((FrameLayout) layout, activity, toJoinInfo(marryInfo), "redpacket");
	}

	/** Balloons rise over the hall. */
	public static void showQiqiuAnimation(ViewGroup layout, BaseActivity activity) {
		showSendGiftAnimation((FrameLayout) layout, activity);
	}

	/** Flowers rain down over the hall. */
	public static void showFlowerAnimation(ViewGroup layout, BaseActivity activity) {
		showReceiveGiftAnimation((FrameLayout) layout, activity);
	}

	/** The bouquet is thrown. */
	public static void showBouquetAnimation(ViewGroup layout, BaseActivity activity) {
		showThrowFlowers((FrameLayout) layout, activity);
	}

	/** Butterflies fly over the hall (isPending keeps the overlay apart from the current one). */
	public static void showButterflyAnimation(Context context, boolean isPending) {
		showButterfly(context, isPending);
	}

	/** A flying guest crosses the hall by helicopter. */
	public static void showFlightAnimation(BaseActivity activity) {
		View layout = App.layoutinflater.inflate(R.layout.lighting_effect_layout, null);
		activity.addContentView(layout, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
		ImageView flyer = new ImageView(activity);
		((ViewGroup) layout.findViewById(R.id.rl_main_animation)).addView(flyer);
		currentView = layout;
		showHelicopterAnimation(activity, layout, flyer);
	}

	/** The gods bless the marriage: their cloud carries the couple over the layer. */
	public static void showGoldAnimation(ViewGroup layout, MarryInfo marryInfo) {
		showGodCloud((FrameLayout) layout, toJoinInfo(marryInfo));
	}
}
