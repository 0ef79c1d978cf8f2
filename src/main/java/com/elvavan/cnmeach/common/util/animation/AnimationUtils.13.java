package com.elvavan.cnmeach.common.util.animation;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.view.View;
import android.view.animation.AnimationSet;
import android.widget.ImageView;

import com.elvavan.cnmeach.R;
import com.elvavan.cnmeach.common.view.flake.FlakeView;

import java.util.ArrayList;
import java.util.Random;

/**
 * Static helpers that attach a listener to an AnimationSet and start it on a view, plus helpers
 * that cycle backgrounds across lists of flake images. All state is held in static fields, so
 * every caller shares one set of views, counters and handlers.
 */
public class AnimationUtils {
    private static boolean started = false;
    static int phase = 0;
    private static Runnable hideRunnable = new BackgroundFrameRunnable();
    private static Runnable resetRunnable = new BirdRunnable();
    static View currentView;
    static View overlayView2;
    private static View pengpengAnimParent;
    static View clouds;
    static View kingLightView;
    static Handler handler;
    private static AnimationHolder animationHolder;
    static int flowerCount;
    private static FlakeView flakeView;
    static boolean bubbleOmit;
    static ImageView leftImageView;
    static ImageView rightImageView;
    static int frameIndex;
    static int frameCount;
    static int loopCount;
    static int animationIndex;
    private static int animationCount;
    static int animationStep;
    static int frameStep = 1;
    static Runnable pendingFrameRunnable = new PendingFrameRunnable();
    static Runnable nextFrameRunnable = new NextFrameRunnable();
    private static int effectIndex = 0;
    private static int effectCount = 0;
    private static Runnable kingLightRunnable = new KingLightRunnable();
    static Random random = new Random();
    /**
     * The no-argument Handler constructor binds to the Looper of the thread running the static
     * initializer and throws if that thread has none. The class must therefore first be loaded on
     * a looper thread, normally the main thread, because every view call posted through these
     * handlers must run there.
     */
    static Handler flakeHandler = new Handler();
    static Handler uiHandler = new Handler();
    static Handler kingLightHandler = new Handler();

    private static Runnable fadeRunnable = new ShowTitleRunnable();
    static int fadeDelay;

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
     * Only v is animated. h2 is only made visible so that it appears together with v.
     */
    public static void playDualStart(View v, AnimationSet e, View h2) {
        v.setVisibility(View.VISIBLE);
        h2.setVisibility(View.VISIBLE);
        e.setAnimationListener(new DualStartListener());
        v.startAnimation(e);
    }



    public static void playShowAndStart(final View v, AnimationSet e) {
        v.setVisibility(View.VISIBLE);
        e.setAnimationListener(new ShowAndStartListener(v, e));
        v.startAnimation(e);
    }

    /**
     * Visibility is left untouched here, unlike playShowAndStart, so v must already be visible or
     * the listener must change it.
     */
    public static void playWithStartListener(final View v, AnimationSet e) {
        e.setAnimationListener(new StartListener(v, e));
        v.startAnimation(e);
    }

    public static void playFadeOut(final View v, AnimationSet e) {
        e.setAnimationListener(new FadeOutListener(v, e));
        v.startAnimation(e);
    }

    public static void playContextFade(final View v, AnimationSet e, final Context context) {
        e.setAnimationListener(new ContextFadeListener(context, v));
        v.startAnimation(e);
    }



    public static void playFadeIn(final View v, AnimationSet e) {
        e.setAnimationListener(new FadeInListener(v, e));
        v.startAnimation(e);
    }

    public static void playSlideIn(final View v, AnimationSet e) {
        e.setAnimationListener(new SlideInListener(v, e));
        v.startAnimation(e);
    }


    public static void playSlideOut(final View v, AnimationSet e) {
        e.setAnimationListener(new SlideOutListener(v, e));
        v.startAnimation(e);
    }


    public static void playNoopEnd(final View v, AnimationSet e) {
        e.setAnimationListener(new NoopEndListener());
        v.startAnimation(e);
    }

    public static void playAndNotifyEnd(final View v, AnimationSet e) {
        e.setAnimationListener(new ServerConfigProvider(v));
        v.startAnimation(e);
    }


    /**
     * Same as playShowAndStart except for the listener. Making v visible first is what lets the
     * animation show.
     */
    private static void playShown(final View v, AnimationSet e) {
        v.setVisibility(View.VISIBLE);
        e.setAnimationListener(new ShowEndListener());
        v.startAnimation(e);
    }

    public static void playWithCallback(final View v, AnimationSet e) {
        e.setAnimationListener(new DatingCallback());
        v.startAnimation(e);
    }


    public static void playLeaves(final View v, AnimationSet e) {
        // The leaves background is set and its 240 ms task is posted before the animation starts,
        // so both the frame background and the task's delay count from this call.
        startLeavesEffect(v);
        e.setAnimationListener(new LeavesEndListener(v));
        v.startAnimation(e);
    }

    public static void playWing(final View v, AnimationSet e) {
        e.setAnimationListener(new WingEndListener(v));
        v.startAnimation(e);
    }



    private static void playFlow(final View v, AnimationSet e) {
        e.setAnimationListener(new FlowEndListener(v));
        v.startAnimation(e);
    }


    public static void playClear(View v, AnimationSet e) {
        e.setAnimationListener(new ClearEndListener());
        v.startAnimation(e);
    }

    public static void playDone(View v, AnimationSet e) {
        e.setAnimationListener(new DoneEndListener());
        v.startAnimation(e);
    }

    static void playFlaggedFirst(final View v, AnimationSet e, boolean flag, boolean flag2) {
        e.setAnimationListener(new FlaggedEndListener(v, flag, flag2));
        v.startAnimation(e);
    }

    static void playFlaggedSecond(final View v, AnimationSet e, boolean flag, boolean flag2) {
        e.setAnimationListener(new FlaggedRepeatListener(v, flag, flag2));
        v.startAnimation(e);
    }

    static void playButterflyFirst(final View v, AnimationSet e, boolean flag, boolean flag2) {
        // A random butterfly background is chosen before the animation starts. Repeated calls on
        // the same view may change the picture each time.
        startButterflyEffect(v);
        e.setAnimationListener(new ButterflyEndListener(v, flag, flag2));
        v.startAnimation(e);
    }

    static void playButterflySecond(final View v, AnimationSet e, boolean flag, boolean flag2) {
        startButterflyEffect(v);
        e.setAnimationListener(new ButterflyRepeatListener(v, flag, flag2));
        v.startAnimation(e);
    }


    private static void startLeavesEffect(View g) {
        g.setBackgroundResource(R.anim.effect_leaves1);
        // The delay is in milliseconds on uiHandler. The task receives the same view whose
        // background was just set.
        uiHandler.postDelayed(new LeavesEffectTask(g), 240);
    }


    private static void startLeftWingEffect(View h) {
        h.setBackgroundResource(R.anim.effect_left_wing);
        // The wing effects wait 625 ms, longer than the other effects, before their follow-up task
        // runs.
        uiHandler.postDelayed(new LeftWingTask(h), 625);

    }

    private static void startLeftFirecrackerEffect(View i) {
        i.setBackgroundResource(R.anim.effect_left_bianpao);
        uiHandler.postDelayed(new LeftFirecrackerTask(i), 325);
    }


    private static void startRightFirecrackerEffect(View j) {
        j.setBackgroundResource(R.anim.effect_right_bianpao);
        uiHandler.postDelayed(new RightFirecrackerTask(j), 325);

    }

    // Applies the king light to the shared view and schedules its shared follow-up runnable.
    private static void startKingLight() {
        kingLightView.setBackgroundResource(R.anim.effect_new_people_king_light);
        // Unlike startKingLightEffect, this reuses one shared runnable on kingLightHandler.
        // Posting it again does not cancel a post that is still pending, so two calls inside 300
        // ms run it twice.
        kingLightHandler.postDelayed(kingLightRunnable, 300);
    }

    private static void startKingLightEffect(View k) {
        k.setBackgroundResource(R.anim.effect_new_people_king_light);
        // Each call creates its own task bound to k, so several views can run this effect at once
        // without sharing state.
        uiHandler.postDelayed(new NewPeopleKingTask(k), 300);
    }


    private static void startRightWingEffect(View j) {
        j.setBackgroundResource(R.anim.effect_right_wing);
        uiHandler.postDelayed(new RightWingTask(j), 625);
    }

    private static void startButterflyEffect(View m) {
        // Random.nextInt() can be negative, so this remainder is -1, 0 or 1. A value of -1 falls
        // to the default branch and shows effect_butterfly4.
        int i = new Random().nextInt() % 2;
        switch (i) {
            case 0:
                m.setBackgroundResource(R.anim.effect_butterfly1);
                break;
            case 1:
                m.setBackgroundResource(R.anim.effect_butterfly2);
                break;
            case 2:
                m.setBackgroundResource(R.anim.effect_butterfly3);
                break;
            default:
                m.setBackgroundResource(R.anim.effect_butterfly4);
        }
        uiHandler.postDelayed(new ButterflyTask(m), 450);
    }

    static void playButterflyThird(final View v, AnimationSet e, boolean flag, boolean flag2) {
        startButterflyEffect(v);
        e.setAnimationListener(new ButterflyFlagListener(v, flag, flag2));
        v.startAnimation(e);
    }

    static void playButterflyFourth(final View v, AnimationSet e, boolean flag, boolean flag2) {
        startButterflyEffect(v);
        e.setAnimationListener(new AdBannerListener(v, flag, flag2));
        v.startAnimation(e);
    }


    static void playFlaggedThird(final View v, AnimationSet e, final boolean dismiss, final boolean playAnim) {
        e.setAnimationListener(new OrganizationListener(v, dismiss, playAnim));
        v.startAnimation(e);
    }

    static void playFlaggedFourth(final View v, AnimationSet e, boolean flag, boolean flag2) {
        e.setAnimationListener(new ButterflyFlagListenerD(v, flag, flag2));
        v.startAnimation(e);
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
     * d is a resource id. Each view loads its own drawable from that id, so the views do not share
     * one drawable instance.
     */
    private static void setAllBackgrounds(ArrayList<ImageView> explodeImages, int d) {
        for (ImageView imageView : explodeImages) {
            imageView.setBackgroundResource(d);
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
    private static void setHuabanBackgrounds(ArrayList<ImageView> sakuraFlakeImages2) {
        for (int i = 0; i < sakuraFlakeImages2.size(); i++) {
            int j = i % 4;
            switch (j) {
                case 0:
                    sakuraFlakeImages2.get(i).setBackgroundResource(R.drawable.huaban_01);
                    break;
                case 1:
                    sakuraFlakeImages2.get(i).setBackgroundResource(R.drawable.huaban_02);
                    break;
                case 2:
                    sakuraFlakeImages2.get(i).setBackgroundResource(R.drawable.huaban_03);
                    break;
                case 3:
                    sakuraFlakeImages2.get(i).setBackgroundResource(R.drawable.huaban_04);
                    break;
                case 4:
                    sakuraFlakeImages2.get(i).setBackgroundResource(R.drawable.huaban_05);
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


    /**
     * These fields are shared by every scheduleFlakes call and are overwritten on each call.
     */
    static ArrayList<ImageView> explodeImages = null;
    static int counter2 = 0;
    static boolean finished = false;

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


}
