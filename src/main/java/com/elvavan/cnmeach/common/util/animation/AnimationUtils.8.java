package com.elvavan.cnmeach.common.util.animation;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import com.elvavan.cnmeach.R;
import com.elvavan.cnmeach.common.base.BaseActivity;
import com.elvavan.cnmeach.common.view.flake.FlakeView;

import java.util.ArrayList;
import net.dalrira.JoinWeddingInfo;
import net.dalrira.WeddingStatusInfo;

/**
 * Keeps every animation's state in static fields, so all callers share one set of counters,
 * runnables and one currentView. Starting a second overlay replaces the stored reference to the
 * first.
 */
public class AnimationUtils {
	private static Runnable resetRunnable = new DelayedFadeTask();
	private static View pendingView;
	static Handler handler;
	static int repeatCount = 1;
	static int fadeDelay;

	private static AnimationHolder animationHolder;
	private static int hideDelay;
	static Runnable hideRunnable2 = new HideRunnable();
	static Runnable cleanupRunnable2 = new CleanupRunnable();

	private static FlakeView flakeView;
	private static int cycleCount = 0;

	private static int counter = 0;
	static View currentView;
	/**
	 * This Handler is created while the class initialises, so it binds to the Looper of whichever
	 * thread first loads the class. That thread must have a Looper, and since the posted work
	 * touches views it should be the main thread.
	 */
	static Handler uiHandler = new Handler();
	private static Runnable christmasEndTask;

	private static Runnable cleanupRunnable;

	static int giftFrame;

	static int fallingCount;

	static int bellCount;

	static int flowerCount;

	static int carAnimIndex;

	static int carAnimCount;

	static int frameIndex;

	static int repeatCount2;

	static ImageView cloudImage;

	static View overlayView;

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
		setChristmasSnowBackgrounds(christmasSnow);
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
		startClearAnimation(merry_liwu4, createFadeSlideInSet());
		startClearAnimation(merry_liwu6, createFadeSlideInAt1100());
		startClearAnimation(merry_liwu9, createFadeSlideInAt1600());

		startClearAnimation(merry_liwu5, createFadeSlideInAt2200());
		startClearAnimation(merry_liwu7, createFadeSlideInAt2800());
		startClearAnimation(merry_liwu3, createFadeSlideInAt2400());
		startClearAnimation(merry_liwu8, createFadeSlideInAt3000());
		startClearAnimation(merry_liwu2, createFadeSlideInAt2000());
		startClearAnimation(merry_liwu1, createFadeSlideInAt1000());
		startClearAnimation(txtLayout, createFadeInDelayed3700());
		// 圣诞字块div动画

		startBlinkAnimation(christmasTxt, createFadeSetByDirection(false));
		// The unlit and lit text images get opposite flags, like the tree lights.
		startBlinkAnimation(hoverBox, createFadeSetByDirection(true));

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
		setPeopleSnowBackgrounds(christmasSnow);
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
		startClearAnimation(people, createPeopleFadeSlideInSet());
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
	public static void startWeddingAnimation(BaseActivity paramBaseActivity,
			FrameLayout paramFrameLayout,
			WeddingStatusInfo paramWeddingStatusInfo, JoinWeddingInfo paramJoinWeddingInfo) {
		// These statics keep their values between calls. Resetting them here, before the curtain
		// step, means a new run does not start from values an earlier run left behind.
		repeatCount = 1;
		fadeDelay = 0;
		showCurtainAnimation(paramBaseActivity, paramFrameLayout,
				paramWeddingStatusInfo, paramJoinWeddingInfo);
	}

}
