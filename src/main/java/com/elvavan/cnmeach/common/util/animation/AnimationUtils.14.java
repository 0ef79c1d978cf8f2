package com.elvavan.cnmeach.common.util.animation;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.R;
import com.elvavan.cnmeach.common.util.AutoSwitchPreference;
import com.elvavan.cnmeach.common.util.android.media.audio.player.ALMusicPlayer;
import com.elvavan.cnmeach.module.piazza.PlazaFragment;

import java.util.ArrayList;
import java.util.Random;

public class AnimationUtils {
	private static ALMusicPlayer musicPlayer;

	static View currentView;
	static View overlayView;
	static View effectView;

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
			uiHandler.postDelayed(hideRunner2, randomDelay());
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

	static Random random = new Random();
	static int phase = 0;
	static int stepCount = 1;
	static boolean running;
	static boolean animating;
	static ImageView lightImageView;

	/**
	 * The no-argument Handler binds to the Looper of the thread that first loads this class, so
	 * that must be a Looper thread such as the main thread, or class loading fails.
	 */
	static Handler uiHandler = new Handler();

	/**
	 * These runnables are single shared instances, so one Handler.removeCallbacks call on an
	 * instance cancels every pending post of it.
	 */
	private static Runnable batFlashRunnable = new BatFlashRunnable();

	/** Random delay of 3 or 4 seconds, in milliseconds. **/
	static int randomDelay() {
		int r = random.nextInt(2) + 3;
		return r * 1000;
	}

	private static Runnable hideRunner2 = new HideViewsRunnable();

	private static Runnable hideRunnable = new BackgroundFrameRunnable();
	private static Runnable resetRunnable = new BirdRunnable();

	static Runnable stepRunnable = new StepRunnable();
	static Runnable repeatRunnable = new RepeatRunnable();

	private static View pendingView;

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
			RelativeLayout.LayoutParams layoutParams2 = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.WRAP_CONTENT,
					RelativeLayout.LayoutParams.WRAP_CONTENT);
			layoutParams2.setMargins(70, 0, 0, 0);
			relativeLayout.setLayoutParams(layoutParams2);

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
			flowerAnimation.setRepeatCount(-1);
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
		AnimationSet animationSet2 = new AnimationSet(true);
		TranslateAnimation translateAnimation2;
		if (isLeftEnter) {
			// Starts 0.3 of the item's size up and to the left (or to the right when not entering
			// from the left), then moves to its place from 100 ms to 1600 ms.
			translateAnimation2 = new TranslateAnimation(
					Animation.RELATIVE_TO_SELF, -0.3f,
					Animation.RELATIVE_TO_SELF, 0.0f,
					Animation.RELATIVE_TO_SELF, -0.3f,
					Animation.RELATIVE_TO_SELF, 0.0f);
		} else {
			translateAnimation2 = new TranslateAnimation(
					Animation.RELATIVE_TO_SELF, 0.3f,
					Animation.RELATIVE_TO_SELF, 0.0f,
					Animation.RELATIVE_TO_SELF, -0.3f,
					Animation.RELATIVE_TO_SELF, 0.0f);
		}
		translateAnimation2.setDuration(1500L);
		translateAnimation2.setStartOffset(100L);
		animationSet2.addAnimation(translateAnimation2);
		animationSet2.setInterpolator(new LinearInterpolator());
		// Without fill-after the item snaps back to its layout position when the set ends.
		animationSet2.setFillAfter(false);
		return animationSet2;
	}

	/**
	 * Slide in the item to the top from outside of the top bound.
	 */

	public static AnimationSet createDropInSet() {
		AnimationSet animationSet3 = new AnimationSet(true);
		// Starts one full height above its place and drops in from 1000 ms to 1100 ms.
		TranslateAnimation translateAnimation3 = new TranslateAnimation(
				Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF,
				0.0f, Animation.RELATIVE_TO_SELF, -1.0f,
				Animation.RELATIVE_TO_SELF, 0.0f);
		translateAnimation3.setStartOffset(1000L);
		translateAnimation3.setDuration(100L);
		animationSet3.addAnimation(translateAnimation3);
		animationSet3.setInterpolator(new LinearInterpolator());
		animationSet3.setFillAfter(false);
		return animationSet3;
	}

	/**
	 * Scale the item in from its center.
	 **/
	public static AnimationSet createScaleInSet2() {
		AnimationSet animationSet1_2 = new AnimationSet(true);
		ScaleAnimation reverseScaleAnimation = new ScaleAnimation(0.0f, 1.0f,
				0.0f, 1.0f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f,
				ScaleAnimation.RELATIVE_TO_SELF, 0.5f);

		reverseScaleAnimation.setDuration(1000L);
		animationSet1_2.addAnimation(reverseScaleAnimation);
		animationSet1_2.setInterpolator(new LinearInterpolator());

		return animationSet1_2;
	}

	/**
	 * Settle the item.
	 * 
	 */
	public static AnimationSet createSettleSet() {
		// slight settle the item. after it rotates.
		AnimationSet animationSet4 = new AnimationSet(true);
		TranslateAnimation translateAnimation4 = new TranslateAnimation(
				Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF,
				0.0f, Animation.RELATIVE_TO_SELF, -0.1f,
				Animation.RELATIVE_TO_SELF, 0.0f);
		// Runs from 1100 ms to 1200 ms, ending just as createRotateSet's rotation begins at 1200
		// ms.
		translateAnimation4.setStartOffset(1100L);
		translateAnimation4.setDuration(100L);
		animationSet4.addAnimation(translateAnimation4);
		animationSet4.setInterpolator(new LinearInterpolator());
		return animationSet4;
	}

	/**
	 * Keep rotating the item endlessly.
	 * 
	 */
	public static AnimationSet createRotateSet(View btn4) {
		AnimationSet animationSet5 = new AnimationSet(true);
		RotateAnimation rotateAnimation5 = new RotateAnimation(0.0f, 360.0f,
				Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
				0.5f);
		// One turn every 10 s around the centre, repeated indefinitely.
		rotateAnimation5.setStartOffset(1200L);
		rotateAnimation5.setDuration(10000L);
		rotateAnimation5.setRepeatCount(-1);
		rotateAnimation5.setRepeatMode(Animation.RESTART);
		// This side effect makes the view visible as soon as the set is built, before it is
		// started.
		btn4.setVisibility(View.VISIBLE);
		animationSet5.addAnimation(rotateAnimation5);
		return animationSet5;
	}

	/**
	 * Slide the item up slightly while fading it in.
	 * 
	 */
	public static AnimationSet createFadeSlideSet() {
		AnimationSet animationSet6 = new AnimationSet(true);
		TranslateAnimation translateAnimation6 = new TranslateAnimation(
				Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF,
				0.0f, Animation.RELATIVE_TO_SELF, 0.1f,
				Animation.RELATIVE_TO_SELF, 0.0f);
		// Both parts run from 1100 ms to 2100 ms.
		translateAnimation6.setStartOffset(1100L);
		translateAnimation6.setDuration(1000L);
		animationSet6.addAnimation(translateAnimation6);
		AlphaAnimation alphaAnimation6 = new AlphaAnimation(0.0f, 1.0f);
		alphaAnimation6.setStartOffset(1100L);
		alphaAnimation6.setDuration(1000L);
		animationSet6.addAnimation(alphaAnimation6);
		animationSet6.setInterpolator(new LinearInterpolator());
		return animationSet6;
	}

	// same slide as above, with the fade-in starting later.
	public static AnimationSet createFadeSlideDelaySet() {
		AnimationSet animationSet6_2 = new AnimationSet(true);
		TranslateAnimation translateAnimation6_2 = new TranslateAnimation(
				Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF,
				0.0f, Animation.RELATIVE_TO_SELF, 0.1f,
				Animation.RELATIVE_TO_SELF, 0.0f);
		// The slide runs from 1200 ms to 2200 ms and the fade from 2000 ms to 3000 ms, so the item
		// is still fading in after it has stopped moving.
		translateAnimation6_2.setStartOffset(1200L);
		translateAnimation6_2.setDuration(1000L);
		animationSet6_2.addAnimation(translateAnimation6_2);
		AlphaAnimation alphaAnimation6_2 = new AlphaAnimation(0.0f, 1.0f);
		alphaAnimation6_2.setStartOffset(2000L);
		alphaAnimation6_2.setDuration(1000L);
		animationSet6_2.addAnimation(alphaAnimation6_2);
		animationSet6_2.setInterpolator(new LinearInterpolator());
		return animationSet6_2;
	}

	/**
	 * Scale the item in horizontally.
	 * 
	 */
	public static AnimationSet createScaleSet() {
		AnimationSet animationSet7 = new AnimationSet(true);
		// Only the width scales from 0 to full; the height stays 1.0. Runs from 2100 ms to 3100
		// ms.
		ScaleAnimation scaleAnimation7 = new ScaleAnimation(0.0f, 1.0f, 1.0f,
				1.0f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f,
				ScaleAnimation.RELATIVE_TO_SELF, 0.5f);
		scaleAnimation7.setStartOffset(2100L);
		scaleAnimation7.setDuration(1000L);
		animationSet7.addAnimation(scaleAnimation7);
		animationSet7.setInterpolator(new LinearInterpolator());
		return animationSet7;
	}

	/**
	 * Slide the item up into place from below.
	 */
	public static AnimationSet createDropSet() {
		AnimationSet animationSet8 = new AnimationSet(true);
		// Starts 0.8 of its height below its place; moves from 300 ms to 800 ms.
		TranslateAnimation translateAnimation8 = new TranslateAnimation(
				Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF,
				0.0f, Animation.RELATIVE_TO_SELF, 0.8f,
				Animation.RELATIVE_TO_SELF, 0.0f);
		translateAnimation8.setStartOffset(300L);
		translateAnimation8.setDuration(500L);
		animationSet8.addAnimation(translateAnimation8);
		animationSet8.setInterpolator(new LinearInterpolator());
		return animationSet8;
	}

	/**
	 * slide up the text
	 */
	public static AnimationSet createSlideUpSet() {
		AnimationSet animationSet9 = new AnimationSet(true);
		// Starts one full height below its place; moves from 800 ms to 1300 ms.
		TranslateAnimation translateAnimation9 = new TranslateAnimation(
				Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF,
				0.0f, Animation.RELATIVE_TO_SELF, 1.0f,
				Animation.RELATIVE_TO_SELF, 0.0f);
		translateAnimation9.setStartOffset(800L);
		translateAnimation9.setDuration(500L);
		animationSet9.addAnimation(translateAnimation9);
		animationSet9.setInterpolator(new LinearInterpolator());
		return animationSet9;
	}

	/**
	 * Fade in the item while sliding it up slightly.
	 * 
	 */
	public static AnimationSet createFadeSlideUpSet() {
		AnimationSet animationSet9_2 = new AnimationSet(true);
		// Fade and 0.2-height rise both run from 400 ms to 600 ms.
		AlphaAnimation alphaAnimation9_2 = new AlphaAnimation(0.0f, 1.0f);
		alphaAnimation9_2.setStartOffset(400L);
		alphaAnimation9_2.setDuration(200L);
		animationSet9_2.addAnimation(alphaAnimation9_2);

		TranslateAnimation translateAnimation9_2 = new TranslateAnimation(
				Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF,
				0.0f, Animation.RELATIVE_TO_SELF, 0.2f,
				Animation.RELATIVE_TO_SELF, 0.0f);
		translateAnimation9_2.setStartOffset(400L);
		translateAnimation9_2.setDuration(200L);
		animationSet9_2.addAnimation(translateAnimation9_2);
		animationSet9_2.setInterpolator(new LinearInterpolator());
		return animationSet9_2;
	}

	/**
	 * Shrink the item from 1.5x while fading it in.
	 * 
	 */
	public static AnimationSet createScalePulseSet() {
		AnimationSet animationSet10 = new AnimationSet(true);
		ScaleAnimation scaleAnimation10 = new ScaleAnimation(1.5f, 1.0f, 1.5f,
				1.0f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f,
				ScaleAnimation.RELATIVE_TO_SELF, 0.5f);
		// The fade runs from 300 ms to 400 ms at 1.5x, then the shrink to normal size runs from
		// 400 ms to 500 ms.
		scaleAnimation10.setStartOffset(400L);
		scaleAnimation10.setDuration(100L);
		animationSet10.addAnimation(scaleAnimation10);
		AlphaAnimation alphaAnimation10 = new AlphaAnimation(0.0f, 1.0f);
		alphaAnimation10.setStartOffset(300L);
		alphaAnimation10.setDuration(100L);
		animationSet10.addAnimation(alphaAnimation10);
		animationSet10.setInterpolator(new LinearInterpolator());
		return animationSet10;
	}

	/**
	 * Fade the item in.
	 * 
	 * @param isFading
	 *            : selects the later start offset.
	 */
	public static AnimationSet createFadeSet(boolean isFading) {
		AnimationSet animationSet11 = new AnimationSet(true);
		AlphaAnimation alphaAnimation11 = new AlphaAnimation(0.0f, 1.0f);
		// Either way the fade lasts 100 ms: from 800 ms to 900 ms when true, from 300 ms to 400 ms
		// otherwise.
		if (isFading) {
			alphaAnimation11.setStartOffset(800L);
			alphaAnimation11.setDuration(100L);
		} else {
			alphaAnimation11.setStartOffset(300L);
			alphaAnimation11.setDuration(100L);
		}
		animationSet11.addAnimation(alphaAnimation11);
		animationSet11.setInterpolator(new LinearInterpolator());
		return animationSet11;
	}

	public static AnimationSet createFadeInOutSet(boolean isFadeOut) {
		AnimationSet animationSet12 = new AnimationSet(true);
		AlphaAnimation alphaAnimation12;
		// Both directions wait 100 ms, then take 500 ms.
		if (isFadeOut) {
			alphaAnimation12 = new AlphaAnimation(1.0f, 0.0f);
			alphaAnimation12.setStartOffset(100L);
		} else {
			alphaAnimation12 = new AlphaAnimation(0.0f, 1.0f);
			alphaAnimation12.setStartOffset(100L);
		}
		alphaAnimation12.setDuration(500L);
		animationSet12.addAnimation(alphaAnimation12);
		animationSet12.setInterpolator(new LinearInterpolator());
		return animationSet12;
	}

	public static AnimationSet createFallSet() {
		AnimationSet animationSet13 = new AnimationSet(true);
		Random random13 = new Random();
		// The multiplier is 12 to 19, so the fall takes 3600 ms to 5700 ms. It starts 0.2 of the
		// item's height above its place and ends one height below.
		long duration = (long) (random13.nextInt(8) + 12) * 300L;
		TranslateAnimation translateAnimation13 = new TranslateAnimation(
				Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF,
				0.0f, Animation.RELATIVE_TO_SELF, -0.2f,
				Animation.RELATIVE_TO_SELF, 1.0f);
		translateAnimation13.setDuration(duration);
		animationSet13.addAnimation(translateAnimation13);
		animationSet13.setInterpolator(new LinearInterpolator());
		return animationSet13;
	}

	public static AnimationSet createStaggeredSet(int index) {
		AnimationSet animationSet14 = new AnimationSet(true);

		// The pivot is the top-left corner, so the item shrinks toward it.
		ScaleAnimation scaleAnimation14 = new ScaleAnimation(1.5f, 1.0f, 1.5f,
				1.0f, ScaleAnimation.RELATIVE_TO_SELF, 0.0f,
				ScaleAnimation.RELATIVE_TO_SELF, 0.0f);
		AlphaAnimation alphaAnimation14 = new AlphaAnimation(0.0f, 1.0f);
		// Indexes 1 to 4 are staggered by 50 ms, with the fade leading the scale by 20 ms. For
		// index 3 the fade runs from 180 ms to 230 ms and the scale from 200 ms to 250 ms. Any
		// other index starts both at 0.
		switch (index) {
		case 1:
			scaleAnimation14.setStartOffset(100L);
			alphaAnimation14.setStartOffset(80L);
			break;
		case 2:
			scaleAnimation14.setStartOffset(150L);
			alphaAnimation14.setStartOffset(130L);
			break;
		case 3:
			scaleAnimation14.setStartOffset(200L);
			alphaAnimation14.setStartOffset(180L);
			break;
		case 4:
			scaleAnimation14.setStartOffset(250L);
			alphaAnimation14.setStartOffset(230L);
			break;
		default:
			break;
		}
		scaleAnimation14.setDuration(50L);
		alphaAnimation14.setDuration(50L);
		animationSet14.addAnimation(alphaAnimation14);
		animationSet14.addAnimation(scaleAnimation14);
		animationSet14.setInterpolator(new LinearInterpolator());
		return animationSet14;
	}

	public static AnimationSet createFadeOutSet(boolean isFadeOut) {
		AlphaAnimation alphaAnimation15;
		AnimationSet animationSet15 = new AnimationSet(true);
		// There is no fill-after, so a faded-out view shows again at full opacity when the second
		// ends unless the caller hides it.
		if (isFadeOut) {
			alphaAnimation15 = new AlphaAnimation(1.0f, 0.0f);
		} else {
			alphaAnimation15 = new AlphaAnimation(0.0f, 1.0f);
		}
		alphaAnimation15.setDuration(1000L);
		animationSet15.addAnimation(alphaAnimation15);
		animationSet15.setInterpolator(new LinearInterpolator());
		return animationSet15;
	}

	public static AnimationSet createFadeInSlideSet() {
		AnimationSet animationSet16 = new AnimationSet(true);
		AlphaAnimation alphaAnimation16 = new AlphaAnimation(0.0f, 1.0f);
		// The slide down from 0.2 of the height above runs from 300 ms to 600 ms; the fade only
		// begins at 500 ms.
		alphaAnimation16.setStartOffset(500L);
		alphaAnimation16.setDuration(100L);
		animationSet16.addAnimation(alphaAnimation16);
		TranslateAnimation translateAnimation16 = new TranslateAnimation(
				Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF,
				0.0f, Animation.RELATIVE_TO_SELF, -0.2f,
				Animation.RELATIVE_TO_SELF, 0.0f);
		translateAnimation16.setStartOffset(300L);
		translateAnimation16.setDuration(300L);
		animationSet16.addAnimation(translateAnimation16);
		animationSet16.setInterpolator(new LinearInterpolator());
		return animationSet16;
	}
}
