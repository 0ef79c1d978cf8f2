package com.elvavan.cnmeach.common.util.animation;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AnimationSet;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.R;
import com.elvavan.cnmeach.common.view.cacheimage.NetworkedCacheableImageView;
import com.elvavan.cnmeach.common.view.flake.FlakeView;

import java.util.ArrayList;
import java.util.Random;

/**
 * Static helpers that lay full-screen effect overlays over an Activity's content. All state is
 * held in static fields, so only one set of these fields exists for all callers and screens.
 */
public class AnimationUtils {
	/**
	 * Root of the overlay added by the most recent show call. It is assigned only after that call
	 * has attached its layout and started its animations.
	 */
	static View currentEffectView;
	static int animationCount;
	static View overlayView;
	private static AnimationHolder animationHolder;
	private static FlakeView flakeView;
	static ImageView effectImageView;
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
	private static Runnable followUpRunnable = new FollowUpRunnable();

	/**
	 * Selects the decoration in showFallingEffect. Values with no case there, such as TYPE_NULL,
	 * TYPE_BAT, TYPE_METEOR, TYPE_BUTTERFLY and the two homepage types, keep the images from the
	 * inflated layout but are still animated. TYPE_FLASH is the only value that never adds the
	 * falling layout.
	 */
	public enum AnimationType {
		TYPE_NULL,TYPE_ROSE, TYPE_MAPLE, TYPE_SAKURA, TYPE_SNOW,TYPE_FIREFLY,TYPE_BUBBLE,TYPE_PUGONGYING,TYPE_TIANSHI,TYPE_LANSEYAOJI,TYPE_FLASH,TYPE_BAT,TYPE_METEOR,TYPE_STAR,TYPE_BUTTERFLY,TYPE_HOMEPAGE_CHRISTMAS,TYPE_HOMEPAGE_NEWYEAR,TYPE_THROW_BALL_ZHI
	}

	/**
	 * Falls the ten leaf views of colorful_leaves_layout, all drawn with the same drawable ls.
	 * isEven goes into the same argument slots that showFallingEffect fills with its rotate flag.
	 */
	public static void showLeaves(Context mContext, boolean isEven, Drawable ls) {
		// The context must be an Activity; any other Context throws ClassCastException here.
		LayoutInflater layoutInflater = ((Activity) mContext)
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

		// Every one of the ten views gets the same drawable ls, so the snow, rose and maple slots
		// look the same here.
		setAllBackgroundDrawable(imageViews, ls);

		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT);
		((Activity) mContext).addContentView(colorfulLeavesLayout, layoutParams);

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
	public static void showGoldZone(Context mContext, String avatar, String username) {
		// The context must be an Activity. The inflated layout must contain the cloud, home,
		// avatar, light, 20 flower and 40 star ids, or a later call fails on a null view.
		LayoutInflater layoutInflater = ((Activity) mContext)
				.getLayoutInflater();
		View recommenedInfoLayout = layoutInflater.inflate(
				R.layout.gold_zone_pager_animation_view, null);

		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT);
		((Activity) mContext)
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
		initFlowerImages(imageViews);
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
		startLightAnimation(goldLight, createFadeInAnimation2(), mContext);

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
	 * @param mContext
	 * @param layoutid
	 *            - 掉落物件入口XML
	 * @param type
	 *            - animation枚举类型用于区分繁星点点自然雪花等不同类型
	 */
	public static void showFallingEffect(Context mContext, int layoutid,
			AnimationType type) {

		// layoutid must contain the ids snow1, snow2, rose1 to rose4 and maple1 to maple4. A
		// missing id leaves a null view, and that fails when its layout params are set below.
		LayoutInflater layoutInflater = ((Activity) mContext)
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
			initFireflies(imageViews);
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
				flakeView = new FlakeView(mContext, R.drawable.effect_lightning_rain);
			}

			LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			((Activity) mContext).addContentView(flakeView, layoutParams);

			showLightning(mContext);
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
			initThrowBall(imageViews);

			break;
		// Leaves the inflated images unchanged, but the views are still attached and animated
		// below.
		default:
			break;
		}

		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT);
		((Activity) mContext).addContentView(colorfulLeavesLayout,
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

}
