package com.elvavan.cnmeach.common.util.animation;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.R;
import com.elvavan.cnmeach.common.view.cacheimage.NetworkedCacheableImageView;

import java.util.ArrayList;

/**
 * Static helpers that put full-screen animation overlays on top of an Activity's content. All
 * state lives in static fields, so only one overlay's views are tracked at a time. Each new show
 * call overwrites what the previous one stored.
 */
public class AnimationUtils {
	private static AnimationHolder animationHolder;

	/**
	 * Root of the most recently shown overlay, assigned as the last step of each show method. A
	 * static View also holds on to its Context, so the Activity stays reachable until this field
	 * is overwritten.
	 */
	static View currentView;
	/**
	 * Assigned only by showCongratulationAnimation. It and lightImageView are bound to ids whose
	 * names differ from the field names.
	 */
	static ImageView cloudImage;
	static ImageView lightImageView;
	static View overlayView;
	static View overlayView2;

	static boolean running;
	static boolean animating;
	static int phase = 0;
	static int repeatCount = 1;
	/**
	 * Reset to 0 at the start of every showVipComeAnimation call. repeatCount keeps its initial 1.
	 */
	static int repeatCount2 = 0;
	static Handler handler;

	static Runnable hideRunnable2 = new HideRunnable();
	private static Runnable resetRunnable = new BirdRunnable();
	private static View pendingView;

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

		// The order matches flower_img1 to flower_img33. setVipFlowerBackgrounds and the hiding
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
		setVipFlowerBackgrounds(list);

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
		// setHappyFlowerBackgrounds receives them.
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
		setHappyFlowerBackgrounds(list);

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
		startFallSequence(bian1, createDropAnimation2());
		startFallSequence(bian2, createDropAnimation2());
		startFallSequence(bian3, createDropAnimation2());
		startFallSequence(bian4, createDropAnimation2());

		startFallSequence(bian5, createDropAnimation2());
		startFallSequence(bian6, createDropAnimation2());
		startFallSequence(bian7, createDropAnimation2());
		startFallSequence(bian8, createDropAnimation2());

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

}
