package com.elvavan.cnmeach.common.util.animation;

import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.R;
import com.elvavan.cnmeach.common.base.BaseActivity;
import com.elvavan.cnmeach.common.util.android.media.audio.player.ALMusicPlayer;
import com.elvavan.cnmeach.module.marry.WeddingHallActivity;

import java.util.ArrayList;
import java.util.Random;
import net.dalrira.JoinWeddingInfo;

/**
 * Shared static state for the wedding gift animations. Every method touches views and posts to
 * Handlers, so calls belong on the main thread. Only one animation is tracked at a time: a new
 * call overwrites currentView and the counters.
 */
public class AnimationUtils {
	static View animatedView;
	private static ALMusicPlayer musicPlayer;
	static View currentView;
	static ImageView ruyiImage;
	private static View ruyiView;
	static int giftCounter;
	static int animationCount;
	static View overlayView;
	private static View pendingView;
	static View overlayView2;
	static boolean animating;
	static boolean running;
	private static boolean started = false;
	static Runnable hideRunnable2 = new HideRunnable();
	static Runnable cleanupRunnable2 = new CleanupRunnable();
	private static Runnable variable_handler_removeCallbacks_bounceTask = new StaticFrameAnimationStarter();
	/**
	 * A Handler built with no Looper argument binds to the thread that first loads this class. If
	 * that thread has no Looper, class initialisation fails.
	 */
	static Handler handler = new Handler();
	private static Runnable repeatRunnable = new RepeatRunnable();
	static Handler delayHandler = new Handler();
	static Runnable followUpRunnable = new FollowUpRunnable();
	static Runnable bounceRunnable = new DotRunnable();
	private static Runnable flashRunnable = new FlashRunnable();
	private static Runnable dismissRunnable2 = new FinishTask2();
	private static Runnable giftRunnable = new StopRunnable();
	static Handler animHandler = new Handler();
	private static Runnable barkEndRunnable_approach = new EndRunnableApproach();
	private static Runnable barkEndRunnable = new EdnRunnable();
	static int[] hongbaoFrames = new int[] { R.drawable.wedding_hongbao_01,
			R.drawable.wedding_hongbao_02, R.drawable.wedding_hongbao_03,
			R.drawable.wedding_hongbao_04 };
	static Runnable alphaRunnable = new NameRunnable();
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
	 * cg true moves a view up from the parent's bottom (1) to its top (0). false drops it from 0.2
	 * above the top down to the bottom.
	 */
	private static AnimationSet createFallAnimation(boolean cg) {
		AnimationSet aniSet = new AnimationSet(true);
		Animation a;
		long startCount;

		Random r = new Random();
		int direction = (r.nextInt(3) + 1) % 2;

		if (cg) {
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
		Random r1 = new Random();
		if (direction == 0) {
			startCount = (r1.nextInt(2) + 1) * 1000;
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
		View inflate = App.layoutinflater
				.inflate(R.layout.wedding_animation_send_gift, null);
		animationCount = 0;
		showMeteor(activity);
		inflate.setVisibility(View.VISIBLE);
		swellInLayout.addView(inflate);
		ImageView snow1 = (ImageView) inflate.findViewById(R.id.snow1);
		ImageView snow2 = (ImageView) inflate.findViewById(R.id.snow2);
		ImageView rose1 = (ImageView) inflate.findViewById(R.id.rose1);
		ImageView rose2 = (ImageView) inflate.findViewById(R.id.rose2);
		ImageView rose3 = (ImageView) inflate.findViewById(R.id.rose3);
		ImageView rose4 = (ImageView) inflate.findViewById(R.id.rose4);
		ImageView maple1 = (ImageView) inflate.findViewById(R.id.maple1);
		ImageView maple2 = (ImageView) inflate.findViewById(R.id.maple2);
		ImageView maple3 = (ImageView) inflate.findViewById(R.id.maple3);
		ImageView maple4 = (ImageView) inflate.findViewById(R.id.maple4);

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
		scheduleCandyDrops(activity, inflate);

		inflate.setOnClickListener(new CandyClickListener(barkCatStr, userName, activity));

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

		currentView = inflate;
	}

	private static void scheduleCandyDrops(BaseActivity activity, View inflate) {
		inflate.setVisibility(View.VISIBLE);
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
			animHandler.removeCallbacks(giftRunnable);
			animHandler.removeCallbacks(cleanupRunnable2);
			animHandler.removeCallbacks(hideRunnable2);
		}
		if (delayHandler != null) {
			delayHandler.removeCallbacks(alphaRunnable);
			delayHandler.removeCallbacks(bounceRunnable);
			delayHandler.removeCallbacks(flashRunnable);
			delayHandler.removeCallbacks(followUpRunnable);
			delayHandler.removeCallbacks(ruyiEndTask);
			delayHandler.removeCallbacks(variable_handler_removeCallbacks_bounceTask);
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

}
