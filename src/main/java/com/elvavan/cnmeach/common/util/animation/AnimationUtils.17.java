package com.elvavan.cnmeach.common.util.animation;

import android.content.Context;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.LinearInterpolator;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.R;
import com.elvavan.cnmeach.common.util.RingModeChecker;

import java.util.ArrayList;
import java.util.Random;

public class AnimationUtils {

	private static int animationStep;

	static int repeatCount2;

	static int repeatCount3;

	static View currentView;

	static View animatedView;

	static int cycleCount3;

	static View overlayView;

	private static View pendingView;

	static boolean running;

	static int hideDelay;

	static int cycleCount = 0;

	private static Runnable dismissTask = new FinishTask();

	private static Runnable cloudTask = new CloudRunnable();

	static int repeatCount = 1;

	static Runnable fadeRunnable = new FadeRunnable();

	static Runnable fireworkTask = new FireworkRunnable();

	private static Runnable bellTask = new BellRunnable();

	static ArrayList<ImageView> explodeImages = null;

	static Handler uiHandler = new Handler();

	private static Runnable batFlashRunnable = new BatFlashRunnable();

	// delay slots already handed out by nextUniqueDelaySlot()
	private static ArrayList<Integer> heartIds = new ArrayList<Integer>();

	static Handler delayHandler = new Handler();

	static Runnable dismissRunnable = new FlickerStepTask();

	static Runnable fadeRunnable2 = new FlickerStopTask();

	private static Runnable peachTask = new PeachRunnable();

	private static Runnable christmasEndTask = new ChristmasEndRunnable();

	static int phase = 0;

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
		delayHandler.postDelayed(dismissRunnable, 350);
		delayHandler.postDelayed(dismissRunnable, 450);
		delayHandler.postDelayed(dismissRunnable, 550);
		delayHandler.postDelayed(dismissRunnable, 650);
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

	private static AnimationSet createSlideInSet2(boolean left) {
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

}
