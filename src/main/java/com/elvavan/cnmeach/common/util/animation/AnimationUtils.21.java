package com.elvavan.cnmeach.common.util.animation;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationSet;
import android.view.animation.LinearInterpolator;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.R;
import com.elvavan.cnmeach.common.base.BaseActivity;
import com.elvavan.cnmeach.common.view.flake.FlakeView;
import com.elvavan.cnmeach.module.marry.WeddingHallActivity;

import java.util.ArrayList;
import java.util.Random;
import net.dalrira.JoinWeddingInfo;

/**
 * Static helpers that build and start the wedding and gift overlay animations. All state lives in
 * static fields, so each call overwrites whatever the previous call stored. Every method touches
 * views, so callers must be on the UI thread.
 */
public class AnimationUtils {

	private static boolean started = false;
	static View currentView;
	private static View pendingView;
	static View overlayView;
	static View overlayView2;
	static ImageView cloudImage;

	private static AnimationHolder animationHolder;
	private static FlakeView flakeView;
	static boolean running;

	static ImageView lightImageView;
	static Handler handler;
	static int flowerCount;
	static int playCount;

	private static int repeatCount2;

	static AnimationDrawable fireworkFrames = null;
	static ArrayList<ImageView> explodeImages = null;

	private static Runnable hideLoveTask = new HideLoveTask();

	/**
	 * Builds a one-second linear fade from fully transparent to fully opaque. Each call returns a
	 * new set, because one set instance cannot be run on two views independently.
	 */
	private static AnimationSet createFadeInSet3() {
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
		setFlowerBackgrounds(imageViewArrayList);
		setFlowerBackgroundsLate(imageViewArrayList1);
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
        iv_snow1.setLayoutParams(createRandomLayoutParams2());
        iv_snow2.setLayoutParams(createRandomLayoutParams2());
        iv_rose1.setLayoutParams(createRandomLayoutParams2());
        iv_rose2.setLayoutParams(createRandomLayoutParams2());
        iv_rose3.setLayoutParams(createRandomLayoutParams2());
        iv_rose4.setLayoutParams(createRandomLayoutParams2());
        iv_maple1.setLayoutParams(createRandomLayoutParams2());
        iv_maple2.setLayoutParams(createRandomLayoutParams2());
        iv_maple3.setLayoutParams(createRandomLayoutParams2());
        iv_maple4.setLayoutParams(createRandomLayoutParams2());
        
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
	static android.widget.FrameLayout.LayoutParams createRandomLayoutParams2(){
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
		setHusbandDress(info.getDressId(),image_husband);
		setWifeDress(info.getDressId(),image_wife);
		startClearAnimation(cloud_top, createSwingAnimation(true));
		startClearAnimation(cloud_bottom, createSwingAnimation(false));
		// Same rule as the leaves overlay: the gift task is posted one second later only for a
		// non-empty gift list, on the calling thread's Looper.
		if(WeddingHallActivity.animationGiftList!=null && WeddingHallActivity.animationGiftList.size()>0){
        	new Handler().postDelayed(new CloudGiftRunnable() , 1000);
        }
		pendingView = view;
	}

}
