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
	static int stepCount;
	private static int repeatCount;
	static int viewWidth;
	static int viewHeight;
	static View overlayView;
	private static ALMusicPlayer musicPlayer;
	static View animatedView;
	static View lastCarView;
	static View currentView;
	static ImageView lightImageView;
	private static View leftView;
	static int screenWidth;
	static int screenHeight;
	static int topOffset;
	static View ruyiView;
	private static View pendingView;
	static View overlayView2;
	static Handler handler;
	private static AnimationHolder animationHolder;
	private static FlakeView flakeView;
	static ImageView cloudImage;
	static ImageView ruyiImage;
	static boolean running;
	static boolean animating;
	static int animStep;
	private static int loopCount;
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
	/**
	 * Each runnable is a single shared instance. removeCallbacks matches by reference, so only
	 * these exact objects can be cancelled later. Posting a fresh instance would leave it out of
	 * reach of stopAll.
	 */
	private static Runnable hideRunnable = new HideRunnable();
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
	private static Html.ImageGetter imageGetter = new ResourceImageGetter();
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
	 * Ticks frame changes over a list of image views until stop is called. The tick runnable holds
	 * a reference back to this holder.
	 */
	static class AnimationHolder {
		Handler handler;
		int animResId = 0;
		private Runnable tickRunnable = new FrameCycleRunnable(this);
		ArrayList<ImageView> views;

		public AnimationHolder(ArrayList<ImageView> views, int animResId) {
			this.views = views;
			this.animResId = animResId;
		}

		/**
		 * The handler is created on the first start, on the calling thread's Looper. The first
		 * tick runs 50 ms later.
		 */
		public void start5() {
			if (handler == null) {
				handler = new Handler();
			}
			handler.postDelayed(tickRunnable, 50);
		}

		/**
		 * Empties and drops the view list before cancelling the pending tick. After this the
		 * holder has no views, and stopAll discards it rather than reusing it.
		 */
		public void stop() {
			if (views != null) {
				views.clear();
			}
			views = null;
			handler.removeCallbacks(tickRunnable);
		}
	}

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
}
