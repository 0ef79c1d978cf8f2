package com.elvavan.cnmeach.common.util.animation;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.R;
import com.elvavan.cnmeach.common.base.BaseActivity;
import com.elvavan.cnmeach.common.view.cacheimage.NetworkedCacheableImageView;
import com.elvavan.cnmeach.common.view.flake.FlakeView;

import java.util.ArrayList;
import net.dalrira.JoinWeddingInfo;
import net.dalrira.WeddingStatusInfo;

/**
 * All animation state lives in static fields, so only one overlay of each kind is tracked at a
 * time. The views held in currentView and overlayView stay reachable until the next call replaces
 * them.
 */
public class AnimationUtils {
    static View currentView;
    static int animationCount;
    static View overlayView;
    private static AnimationHolder animationHolder;
    private static FlakeView flakeView;
    static ImageView animationImage;
    static boolean animationFlag;
    static boolean animating;
    static int stepCount;
    private static int repeatCount;
    static int frameIndex;
    private static boolean started = false;
    private static Runnable resetTask = new ResetTask();
    static int stage = 1;
    static Runnable cleanupRunnable2 = new CleanupTask();
    /**
     * Handler() binds to the Looper of the thread that first initializes this class, and it throws
     * if that thread has none. So the class must first be touched on the main thread, and every
     * task posted to either handler then runs there.
     */
    static Handler uiHandler = new Handler();
    static Runnable finishTask = new FinishTask();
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
            // task fires queues a second run. removeCallbacks with cleanupRunnable2 cancels every
            // pending copy.
            animHandler.postDelayed(cleanupRunnable2, 35000);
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
        setHusbandDress(joinInfo.getDressId(), husbandClose);
        setWifeDress(joinInfo.getDressId(), wifeClose);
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
        setRandomBackgrounds(fl);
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
        startViewVisible(leftClothImg, createSlideInSet2(true));
        startViewVisible(rightClothImg, createSlideInSet2(false));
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
}
