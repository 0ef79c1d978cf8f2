package com.elvavan.cnmeach.common.util.animation;
import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.LinearInterpolator;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import com.elvavan.cnmeach.common.util.android.media.audio.player.ALMusicPlayer;

import java.util.ArrayList;
import java.util.Random;

/**
 * Factory for the view animations used by the gift and effect screens. Every method builds a new
 * AnimationSet, so one set is never shared between two views. Translation values are
 * RELATIVE_TO_PARENT fractions: 1f is one full parent width or height, and negative values are
 * left of or above the view's laid-out position. The no-argument Handlers below bind to the Looper
 * of whichever thread first loads this class, so that thread must have a Looper.
 */
public class AnimationUtils {

    static int carAnimCount;
    static int carAnimIndex;
    static int flowerCount;
    static int fallingCount;
    static int giftFrame;
    private static int animPhase;
    static int frameIndex;
    static int repeatCount2;
    static View animatedView;
    private static ALMusicPlayer musicPlayer;
    static View leftView;
    static View lastCarView;
    static Handler uiHandler;
    private static AnimationHolder animationHolder;
    static int bellCount;
    private static int hideDelay;
    static int animStep;
    private static boolean started = false;
    private static int counter = 0;
    private static int cycleCount = 0;
    private static Runnable bounceTask = new StaticFrameAnimationStarter();
    static AnimationDrawable fireworkFrames = null;
    static ArrayList<ImageView> imageViews = null;
    static int playCount = 0;
    static boolean playing = false;
    static Random random = new Random();
    static Handler handler = new Handler();
    static Handler secondHandler = new Handler();
    private static Runnable fadeRunnable = new ShowTitleRunnable();
    private static Runnable batFlashRunnable = new BatFlashRunnable();
    private static Runnable hideViewsRunnable = new HideViewsRunnable();
    private static Runnable pendingAnimationRunnable = new PendingAnimationRunnable();
    private static Runnable scheduledAnimationRunnable = new ScheduledAnimationRunnable();

    /**
     * Falls from 20% of the parent's height above its place down to one full parent height below
     * it. The duration is random per call: (5 + 0..4) * 300 gives 1500 to 2700 ms in 300 ms steps,
     * so items created together fall at different speeds.
     */
    public static AnimationSet randomFallAnimation() {
        AnimationSet animationSet = new AnimationSet(true);
        Random random = new Random();
        long i = (5 + random.nextInt(5)) * 300;
        TranslateAnimation mAnimation2 = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, 0.0F, Animation.RELATIVE_TO_PARENT, -0.2F, Animation.RELATIVE_TO_PARENT, 1f);
        mAnimation2.setDuration(i);
        animationSet.addAnimation(mAnimation2);
        animationSet.setInterpolator(new LinearInterpolator());
        return animationSet;
    }

    /**
     * Fades in and drops from one parent height above into place. Both parts wait 600 ms. The fade
     * ends at 800 ms and the drop ends at 1200 ms, so the view is fully opaque for most of its
     * fall. The other dropInDelayed methods differ only in this shared offset, which staggers a
     * group of views.
     */
    public static AnimationSet dropInDelayed600() {
        Random random = new Random();
        AnimationSet animationSet = new AnimationSet(true);
        AlphaAnimation alphaAnimation = new AlphaAnimation(0.0f, 1.0f);
        alphaAnimation.setStartOffset(600);
        alphaAnimation.setDuration(200);
        animationSet.addAnimation(alphaAnimation);
        TranslateAnimation mAnimation = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 0f, Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, -1f, Animation.RELATIVE_TO_PARENT, 0.0f);
        mAnimation.setStartOffset(600);
        mAnimation.setDuration(600);
        animationSet.addAnimation(mAnimation);
        animationSet.setInterpolator(new LinearInterpolator());
        return animationSet;
    }

    /**
     * Leaves to the left by one full parent width while sinking 40% of the parent's height. It
     * starts at once and takes 600 ms.
     */
    public static AnimationSet slideOutLeftDownAnimation() {
        AnimationSet animationSet = new AnimationSet(true);
        TranslateAnimation mAnimation = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 0f, Animation.RELATIVE_TO_PARENT, -1f, Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, 0.4F);
        mAnimation.setDuration(600);
        animationSet.addAnimation(mAnimation);
        animationSet.setInterpolator(new LinearInterpolator());
        return animationSet;
    }

    /**
     * Starts only after 700 ms. It enters from one parent width to the left and 10% above, landing
     * in place at 1300 ms.
     */
    public static AnimationSet slideInFromLeftAnimation() {
        AnimationSet animationSet = new AnimationSet(true);
        TranslateAnimation mAnimation = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, -1f, Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, -0.1F, Animation.RELATIVE_TO_PARENT, 0.0f);
        mAnimation.setStartOffset(700);
        mAnimation.setDuration(600);
        animationSet.addAnimation(mAnimation);
        animationSet.setInterpolator(new LinearInterpolator());
        return animationSet;
    }

    /**
     * Same shape as dropInDelayed600. The fade runs 1100 to 1300 ms and the drop runs 1100 to 1700
     * ms.
     */
    public static AnimationSet dropInDelayed1100() {
        Random random = new Random();
        AnimationSet animationSet = new AnimationSet(true);
        AlphaAnimation alphaAnimation = new AlphaAnimation(0.0f, 1.0f);
        alphaAnimation.setStartOffset(1100);
        alphaAnimation.setDuration(200);
        animationSet.addAnimation(alphaAnimation);
        TranslateAnimation mAnimation = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 0f, Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, -1f, Animation.RELATIVE_TO_PARENT, 0.0f);
        mAnimation.setStartOffset(1100);
        mAnimation.setDuration(600);
        animationSet.addAnimation(mAnimation);
        animationSet.setInterpolator(new LinearInterpolator());
        return animationSet;
    }

    /**
     * The fade runs 1600 to 1800 ms and the drop runs 1600 to 2200 ms.
     */
    public static AnimationSet dropInDelayed1600() {
        Random random = new Random();
        AnimationSet animationSet = new AnimationSet(true);
        AlphaAnimation alphaAnimation = new AlphaAnimation(0.0f, 1.0f);
        alphaAnimation.setStartOffset(1600);
        alphaAnimation.setDuration(200);
        animationSet.addAnimation(alphaAnimation);
        TranslateAnimation mAnimation = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 0f, Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, -1f, Animation.RELATIVE_TO_PARENT, 0.0f);
        mAnimation.setStartOffset(1600);
        mAnimation.setDuration(600);
        animationSet.addAnimation(mAnimation);
        animationSet.setInterpolator(new LinearInterpolator());
        return animationSet;
    }

    /**
     * The fade runs 2200 to 2400 ms and the drop runs 2200 to 2800 ms.
     */
    public static AnimationSet dropInDelayed2200() {
        Random random = new Random();
        AnimationSet animationSet = new AnimationSet(true);
        AlphaAnimation alphaAnimation = new AlphaAnimation(0.0f, 1.0f);
        alphaAnimation.setStartOffset(2200);
        alphaAnimation.setDuration(200);
        animationSet.addAnimation(alphaAnimation);
        TranslateAnimation mAnimation = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 0f, Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, -1f, Animation.RELATIVE_TO_PARENT, 0.0f);
        mAnimation.setStartOffset(2200);
        mAnimation.setDuration(600);
        animationSet.addAnimation(mAnimation);
        animationSet.setInterpolator(new LinearInterpolator());
        return animationSet;
    }

    /**
     * The fade runs 2800 to 3000 ms and the drop runs 2800 to 3400 ms.
     */
    public static AnimationSet dropInDelayed2800() {
        Random random = new Random();
        AnimationSet animationSet = new AnimationSet(true);
        AlphaAnimation alphaAnimation = new AlphaAnimation(0.0f, 1.0f);
        alphaAnimation.setStartOffset(2800);
        alphaAnimation.setDuration(200);
        animationSet.addAnimation(alphaAnimation);
        TranslateAnimation mAnimation = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 0f, Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, -1f, Animation.RELATIVE_TO_PARENT, 0.0f);
        mAnimation.setStartOffset(2800);
        mAnimation.setDuration(600);
        animationSet.addAnimation(mAnimation);
        animationSet.setInterpolator(new LinearInterpolator());
        return animationSet;
    }

    /**
     * The fade runs 2400 to 2600 ms and the drop runs 2400 to 3000 ms.
     */
    public static AnimationSet dropInDelayed2400() {
        Random random = new Random();
        AnimationSet animationSet = new AnimationSet(true);
        AlphaAnimation alphaAnimation = new AlphaAnimation(0.0f, 1.0f);
        alphaAnimation.setStartOffset(2400);
        alphaAnimation.setDuration(200);
        animationSet.addAnimation(alphaAnimation);
        TranslateAnimation mAnimation = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 0f, Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, -1f, Animation.RELATIVE_TO_PARENT, 0.0f);
        mAnimation.setStartOffset(2400);
        mAnimation.setDuration(600);
        animationSet.addAnimation(mAnimation);
        animationSet.setInterpolator(new LinearInterpolator());
        return animationSet;
    }

    /**
     * The fade runs 3000 to 3200 ms and the drop runs 3000 to 3600 ms.
     */
    public static AnimationSet dropInDelayed3000() {
        Random random = new Random();
        AnimationSet animationSet = new AnimationSet(true);
        AlphaAnimation alphaAnimation = new AlphaAnimation(0.0f, 1.0f);
        alphaAnimation.setStartOffset(3000);
        alphaAnimation.setDuration(200);
        animationSet.addAnimation(alphaAnimation);
        TranslateAnimation mAnimation = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 0f, Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, -1f, Animation.RELATIVE_TO_PARENT, 0.0f);
        mAnimation.setStartOffset(3000);
        mAnimation.setDuration(600);
        animationSet.addAnimation(mAnimation);
        animationSet.setInterpolator(new LinearInterpolator());
        return animationSet;
    }

    /**
     * The fade runs 2000 to 2200 ms and the drop runs 2000 to 2600 ms.
     */
    public static AnimationSet dropInDelayed2000() {
        Random random = new Random();
        AnimationSet animationSet = new AnimationSet(true);
        AlphaAnimation alphaAnimation = new AlphaAnimation(0.0f, 1.0f);
        alphaAnimation.setStartOffset(2000);
        alphaAnimation.setDuration(200);
        animationSet.addAnimation(alphaAnimation);
        TranslateAnimation mAnimation = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 0f, Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, -1f, Animation.RELATIVE_TO_PARENT, 0.0f);
        mAnimation.setStartOffset(2000);
        mAnimation.setDuration(600);
        animationSet.addAnimation(mAnimation);
        animationSet.setInterpolator(new LinearInterpolator());
        return animationSet;
    }

    /**
     * The fade runs 1000 to 1200 ms and the drop runs 1000 to 1600 ms.
     */
    public static AnimationSet dropInDelayed1000() {
        Random random = new Random();
        AnimationSet animationSet = new AnimationSet(true);
        AlphaAnimation alphaAnimation = new AlphaAnimation(0.0f, 1.0f);
        alphaAnimation.setStartOffset(1000);
        alphaAnimation.setDuration(200);
        animationSet.addAnimation(alphaAnimation);
        TranslateAnimation mAnimation = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 0f, Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, -1f, Animation.RELATIVE_TO_PARENT, 0.0f);
        mAnimation.setStartOffset(1000);
        mAnimation.setDuration(600);
        animationSet.addAnimation(mAnimation);
        animationSet.setInterpolator(new LinearInterpolator());
        return animationSet;
    }

    /**
     * The flag only picks the direction: true fades from opaque to clear, false from clear to
     * opaque. Either way it runs from 100 to 1100 ms.
     */
    public static AnimationSet fadeAnimation(boolean fadeOut) {
        AnimationSet animationSet = new AnimationSet(true);
        AlphaAnimation alphaAnimation;
        if (fadeOut) {
            alphaAnimation = new AlphaAnimation(1.0f, 0f);
            alphaAnimation.setStartOffset(100);
        } else {
            alphaAnimation = new AlphaAnimation(0.0f, 1.0f);
            alphaAnimation.setStartOffset(100);
        }
        alphaAnimation.setDuration(1000);
        animationSet.addAnimation(alphaAnimation);
        animationSet.setInterpolator(new LinearInterpolator());
        return animationSet;
    }

    /**
     * Fades in only after 3700 ms, then takes 200 ms, finishing at 3900 ms.
     */
    public static AnimationSet fadeInDelayed3700() {
        AnimationSet animationSet = new AnimationSet(true);
        AlphaAnimation alphaAnimation = new AlphaAnimation(0.0f, 1.0f);
        alphaAnimation.setStartOffset(3700);
        alphaAnimation.setDuration(200);
        animationSet.addAnimation(alphaAnimation);
        animationSet.setInterpolator(new LinearInterpolator());
        return animationSet;
    }

    /**
     * Grows from nothing about the view's centre while fading in, once per second, forever. A
     * repeat count of -1 means infinite. RESTART snaps back to zero size and zero alpha each
     * cycle, so it reads as a repeated pop rather than a smooth pulse.
     */
    private static AnimationSet pulseAnimation() {
        AnimationSet animationSet = new AnimationSet(true);
        AlphaAnimation alphaAnimation = new AlphaAnimation(0.0f, 1.0f);
        alphaAnimation.setDuration(1000);
        alphaAnimation.setRepeatCount(-1);
        alphaAnimation.setRepeatMode(Animation.RESTART);
        ScaleAnimation mAnimation5 = new ScaleAnimation(0, 1f, 0, 1f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        mAnimation5.setDuration(1000);
        mAnimation5.setRepeatCount(-1);
        mAnimation5.setRepeatMode(Animation.RESTART);
        animationSet.addAnimation(alphaAnimation);
        animationSet.addAnimation(mAnimation5);
        return animationSet;
    }

    /**
     * Fades in while rising by 10% of the parent's height. Both parts run 500 to 1000 ms.
     */
    private static AnimationSet fadeInRiseAnimation() {
        AnimationSet animationSet = new AnimationSet(true);
        AlphaAnimation alphaAnimation = new AlphaAnimation(0.0f, 1.0f);
        alphaAnimation.setStartOffset(500);
        alphaAnimation.setDuration(500);
        animationSet.addAnimation(alphaAnimation);
        TranslateAnimation mAnimation = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, 0.0F, Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, -0.1F);
        mAnimation.setStartOffset(500);
        mAnimation.setDuration(500);
        animationSet.addAnimation(mAnimation);
        animationSet.setInterpolator(new LinearInterpolator());
        return animationSet;
    }

    /**
     * Pops out from the centre of the view, scaling from zero while fading in. Both parts run 1000
     * to 1500 ms.
     */
    private static AnimationSet delayedPopInAnimation() {
        AnimationSet animationSet = new AnimationSet(true);
        AlphaAnimation alphaAnimation = new AlphaAnimation(0.0f, 1.0f);
        alphaAnimation.setStartOffset(1000);
        alphaAnimation.setDuration(500);
        ScaleAnimation mAnimation = new ScaleAnimation(0, 1f, 0, 1f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        mAnimation.setStartOffset(1000);
        mAnimation.setDuration(500);
        animationSet.addAnimation(alphaAnimation);
        animationSet.addAnimation(mAnimation);
        return animationSet;
    }

    /**
     * Plain fade-in that starts at once and lasts 1000 ms.
     */
    public static AnimationSet fadeInAnimation() {
        AnimationSet animationSet = new AnimationSet(true);
        AlphaAnimation alphaAnimation = new AlphaAnimation(0.0f, 1.0f);
        alphaAnimation.setDuration(1000);
        animationSet.addAnimation(alphaAnimation);
        animationSet.setInterpolator(new LinearInterpolator());
        return animationSet;
    }

    /**
     * Same as fadeAnimation, but the 1000 ms fade waits 1000 ms, so it ends at 2000 ms.
     */
    public static AnimationSet delayedFadeAnimation(boolean fadeOut) {
        AnimationSet animationSet = new AnimationSet(true);
        AlphaAnimation alphaAnimation;
        if (fadeOut) {
            alphaAnimation = new AlphaAnimation(1.0f, 0f);
            alphaAnimation.setStartOffset(1000);
        } else {
            alphaAnimation = new AlphaAnimation(0.0f, 1.0f);
            alphaAnimation.setStartOffset(1000);
        }
        alphaAnimation.setDuration(1000);
        animationSet.addAnimation(alphaAnimation);
        animationSet.setInterpolator(new LinearInterpolator());
        return animationSet;
    }

    /**
     * The fade runs 0 to 600 ms. The short drop from 5% above runs 500 to 600 ms, so the view
     * settles into place just as it becomes fully opaque.
     */
    public static AnimationSet fadeInBounceAnimation() {
        AnimationSet animationSet = new AnimationSet(true);
        AlphaAnimation alphaAnimation = new AlphaAnimation(0.0f, 1.0f);
        alphaAnimation.setDuration(600);
        animationSet.addAnimation(alphaAnimation);
        TranslateAnimation mAnimation = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, 0.0F, Animation.RELATIVE_TO_PARENT, -0.05f, Animation.RELATIVE_TO_PARENT, 0.0F);
        mAnimation.setStartOffset(500);
        mAnimation.setDuration(100);
        animationSet.addAnimation(mAnimation);
        animationSet.setInterpolator(new LinearInterpolator());
        return animationSet;
    }

    /**
     * The fade runs 100 to 700 ms and the drop runs 600 to 700 ms. Both end together at 700 ms.
     */
    public static AnimationSet delayedFadeInBounceAnimation() {
        AnimationSet animationSet = new AnimationSet(true);
        AlphaAnimation alphaAnimation = new AlphaAnimation(0.0f, 1.0f);
        alphaAnimation.setStartOffset(100);
        alphaAnimation.setDuration(600);
        animationSet.addAnimation(alphaAnimation);
        TranslateAnimation mAnimation = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, 0.0F, Animation.RELATIVE_TO_PARENT, -0.05f, Animation.RELATIVE_TO_PARENT, 0.0F);
        mAnimation.setStartOffset(600);
        mAnimation.setDuration(100);
        animationSet.addAnimation(mAnimation);
        animationSet.setInterpolator(new LinearInterpolator());
        return animationSet;
    }

    /**
     * The 10 ms fade makes the view appear almost instantly at 600 ms instead of fading in.
     */
    public static AnimationSet appearAfter600() {
        AnimationSet animationSet = new AnimationSet(true);
        AlphaAnimation alphaAnimation = new AlphaAnimation(0.0f, 1.0f);
        alphaAnimation.setStartOffset(600);
        alphaAnimation.setDuration(10);
        animationSet.addAnimation(alphaAnimation);
        animationSet.setInterpolator(new LinearInterpolator());
        return animationSet;
    }

    /**
     * Near-instant appearance at 700 ms.
     */
    public static AnimationSet appearAfter700() {
        AnimationSet animationSet = new AnimationSet(true);
        AlphaAnimation alphaAnimation = new AlphaAnimation(0.0f, 1.0f);
        alphaAnimation.setStartOffset(700);
        alphaAnimation.setDuration(10);
        animationSet.addAnimation(alphaAnimation);
        animationSet.setInterpolator(new LinearInterpolator());
        return animationSet;
    }

    /**
     * Slides in over 1000 ms from one full parent width off to one side. true comes from the left
     * and false from the right.
     */
    public static AnimationSet slideInHorizontalAnimation(boolean fromLeft) {
        AnimationSet animationSet = new AnimationSet(true);
        TranslateAnimation mAnimation;
        if (fromLeft) {
            mAnimation = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, -1f, Animation.RELATIVE_TO_PARENT, 0.0F, Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, 0.0F);
        } else {
            mAnimation = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 1f, Animation.RELATIVE_TO_PARENT, 0.0F, Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, 0.0F);
        }
        mAnimation.setDuration(1000);
        animationSet.addAnimation(mAnimation);
        animationSet.setInterpolator(new LinearInterpolator());
        return animationSet;
    }

    /**
     * Crosses the whole parent in 500 ms, from one width left to one width right, which is two
     * widths of travel, while dropping 40% of the height.
     */
    public static AnimationSet flyAcrossAnimation() {
        AnimationSet animationSet = new AnimationSet(true);
        TranslateAnimation mAnimation;
        mAnimation = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, -1f, Animation.RELATIVE_TO_PARENT, 1f, Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, 0.4f);
        mAnimation.setDuration(500);
        animationSet.addAnimation(mAnimation);
        animationSet.setInterpolator(new LinearInterpolator());
        return animationSet;
    }

    /**
     * Slides in from one parent width to the right between 500 and 1500 ms.
     */
    public static AnimationSet slideInFromRightAnimation() {
        AnimationSet animationSet = new AnimationSet(true);
        AlphaAnimation alphaAnimation = new AlphaAnimation(0.0f, 1.0f);
        alphaAnimation.setStartOffset(100);
        alphaAnimation.setDuration(100);
        TranslateAnimation mAnimation = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 1f, Animation.RELATIVE_TO_PARENT, 0.0F, Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, 0.0F);
        mAnimation.setStartOffset(500);
        mAnimation.setDuration(1000);
        animationSet.addAnimation(mAnimation);
        animationSet.setInterpolator(new LinearInterpolator());
        return animationSet;
    }

    /**
     * Drops from 80% of the parent's height above into place between 900 and 1100 ms.
     */
    public static AnimationSet quickDropAnimation() {
        AnimationSet animationSet = new AnimationSet(true);
        TranslateAnimation mAnimation = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, -0.8f, Animation.RELATIVE_TO_PARENT, 0.0f);
        mAnimation.setStartOffset(900);
        mAnimation.setDuration(200);
        animationSet.addAnimation(mAnimation);
        animationSet.setInterpolator(new LinearInterpolator());
        return animationSet;
    }

    /**
     * The fade runs 800 to 1000 ms. The rise from 10% below runs 900 to 1100 ms, so the view
     * starts moving while it is still half transparent.
     */
    public static AnimationSet fadeInRiseFromBelowAnimation() {
        AnimationSet animationSet = new AnimationSet(true);
        AlphaAnimation alphaAnimation = new AlphaAnimation(0.0f, 1.0f);
        alphaAnimation.setStartOffset(800);
        alphaAnimation.setDuration(200);
        animationSet.addAnimation(alphaAnimation);
        TranslateAnimation mAnimation = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, 0.1f, Animation.RELATIVE_TO_PARENT, 0.0f);
        mAnimation.setStartOffset(900);
        mAnimation.setDuration(200);
        animationSet.addAnimation(mAnimation);
        animationSet.setInterpolator(new LinearInterpolator());
        return animationSet;
    }

    /**
     * Moves from half a width left to a full width right after 500 ms. The duration is nextInt(2)
     * * 1000, so it is either 0 or 1000 ms, chosen per call.
     */
    public static AnimationSet randomPassRightAnimation() {
        AnimationSet animationSet = new AnimationSet(true);
        Random random = new Random();
        long i = random.nextInt(2) * 1000;
        TranslateAnimation mAnimation = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, -0.5f, Animation.RELATIVE_TO_PARENT, 1f, Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, 0.0f);
        mAnimation.setStartOffset(500);
        mAnimation.setDuration(i);
        animationSet.addAnimation(mAnimation);
        animationSet.setInterpolator(new LinearInterpolator());
        return animationSet;
    }

    /**
     * The fade runs 100 to 200 ms. The slide from one width left runs 600 to 1600 ms.
     */
    public static AnimationSet fadeInSlideFromLeftAnimation() {
        AnimationSet animationSet = new AnimationSet(true);
        AlphaAnimation alphaAnimation = new AlphaAnimation(0.0f, 1.0f);
        alphaAnimation.setStartOffset(100);
        alphaAnimation.setDuration(100);
        animationSet.addAnimation(alphaAnimation);
        TranslateAnimation mAnimation = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, -1f, Animation.RELATIVE_TO_PARENT, 0.0F, Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, 0.0F);
        mAnimation.setStartOffset(600);
        mAnimation.setDuration(1000);
        animationSet.addAnimation(mAnimation);
        animationSet.setInterpolator(new LinearInterpolator());
        return animationSet;
    }

    /**
     * The period is random per call, between 500 and 999 ms, and is shared by the fade and the
     * scale so the two stay in step. REVERSE with infinite repeats makes it brighten and dim
     * continuously. The four-argument ScaleAnimation scales about the view's top-left corner, not
     * its centre.
     */
    private static AnimationSet twinkleAnimation() {
        Random random = new Random();
        int i = random.nextInt(500) + 500;
        AnimationSet animationSet = new AnimationSet(true);
        AlphaAnimation alphaAnimation = new AlphaAnimation(0.0f, 1.0f);
        alphaAnimation.setDuration(i);
        alphaAnimation.setRepeatCount(-1);
        alphaAnimation.setRepeatMode(Animation.REVERSE);

        ScaleAnimation mAnimation5 = new ScaleAnimation(0.8f, 1.0f, 0.8f, 1.0f);
        mAnimation5.setDuration(i);
        mAnimation5.setRepeatCount(-1);
        mAnimation5.setRepeatMode(Animation.REVERSE);

        animationSet.addAnimation(mAnimation5);
        animationSet.addAnimation(alphaAnimation);
        animationSet.setInterpolator(new LinearInterpolator());
        return animationSet;
    }

    /**
     * Swings alpha between 0.5 and 1 forever. With REVERSE, one full dim-and-brighten cycle takes
     * 4000 ms, and the view never drops below half opacity.
     */
    private static AnimationSet breathingAnimation() {
        AnimationSet animationSet = new AnimationSet(true);
        AlphaAnimation alphaAnimation = new AlphaAnimation(0.5f, 1.0f);
        alphaAnimation.setDuration(2000);
        alphaAnimation.setRepeatCount(-1);
        alphaAnimation.setRepeatMode(Animation.REVERSE);
        animationSet.addAnimation(alphaAnimation);
        animationSet.setInterpolator(new LinearInterpolator());
        return animationSet;
    }

    /**
     * Blinks fully on and off forever. Each direction takes 300 ms, so a full cycle takes 600 ms.
     */
    private static AnimationSet fastBlinkAnimation() {
        AnimationSet animationSet = new AnimationSet(true);
        AlphaAnimation alphaAnimation = new AlphaAnimation(0.0f, 1.0f);
        alphaAnimation.setDuration(300);
        alphaAnimation.setRepeatCount(-1);
        alphaAnimation.setRepeatMode(Animation.REVERSE);
        animationSet.addAnimation(alphaAnimation);
        animationSet.setInterpolator(new LinearInterpolator());
        return animationSet;
    }

    /**
     * Blinks on and off forever. Each direction takes 1000 ms, so a full cycle takes 2000 ms.
     */
    private static AnimationSet slowBlinkAnimation() {
        AnimationSet animationSet = new AnimationSet(true);
        AlphaAnimation alphaAnimation = new AlphaAnimation(0.0f, 1.0f);
        alphaAnimation.setDuration(1000);
        alphaAnimation.setRepeatCount(-1);
        alphaAnimation.setRepeatMode(Animation.REVERSE);
        animationSet.addAnimation(alphaAnimation);
        animationSet.setInterpolator(new LinearInterpolator());
        return animationSet;
    }

    /**
     * Slides in from one parent width left between 600 and 1600 ms. No interpolator is set on this
     * set, unlike most siblings here.
     */
    public static AnimationSet slideInFromLeftDelayedAnimation() {
        AnimationSet animationSet = new AnimationSet(true);
        TranslateAnimation mAnimation = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, -1f, Animation.RELATIVE_TO_PARENT, 0.0F, Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, 0.0F);
        mAnimation.setStartOffset(600);
        mAnimation.setDuration(1000);
        animationSet.addAnimation(mAnimation);
        return animationSet;
    }

    /**
     * Leaves one full width to the left while rising 10% of the parent's height, over 600 ms.
     */
    public static AnimationSet slideOutLeftUpAnimation() {
        AnimationSet animationSet = new AnimationSet(true);
        TranslateAnimation mAnimation = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, -1f, Animation.RELATIVE_TO_PARENT, 0.0F, Animation.RELATIVE_TO_PARENT, -0.1f);
        mAnimation.setDuration(600);
        animationSet.addAnimation(mAnimation);
        animationSet.setInterpolator(new LinearInterpolator());
        return animationSet;
    }

    /**
     * Enters from one width left and half a height below, between 600 and 1600 ms.
     */
    public static AnimationSet slideInFromLowerLeftAnimation() {
        AnimationSet animationSet = new AnimationSet(true);
        TranslateAnimation mAnimation = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, -1f, Animation.RELATIVE_TO_PARENT, 0.0F, Animation.RELATIVE_TO_PARENT, 0.5f, Animation.RELATIVE_TO_PARENT, 0.0F);
        mAnimation.setStartOffset(600);
        mAnimation.setDuration(1000);
        animationSet.addAnimation(mAnimation);
        animationSet.setInterpolator(new LinearInterpolator());
        return animationSet;
    }

    /**
     * Drops from 80% of the parent's height above between 600 and 1000 ms. It is slower and
     * earlier than quickDropAnimation.
     */
    public static AnimationSet dropDownAnimation() {
        AnimationSet animationSet = new AnimationSet(true);
        TranslateAnimation mAnimation = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, -0.8f, Animation.RELATIVE_TO_PARENT, 0.0f);
        mAnimation.setStartOffset(600);
        mAnimation.setDuration(400);
        animationSet.addAnimation(mAnimation);
        animationSet.setInterpolator(new LinearInterpolator());
        return animationSet;
    }

    /**
     * The rise from 20% below runs 400 to 900 ms. The fade runs 700 to 900 ms, so both finish
     * together at 900 ms.
     */
    public static AnimationSet riseInAnimation() {
        AnimationSet animationSet = new AnimationSet(true);
        AlphaAnimation alphaAnimation = new AlphaAnimation(0.0f, 1.0f);
        alphaAnimation.setStartOffset(700);
        alphaAnimation.setDuration(200);
        animationSet.addAnimation(alphaAnimation);
        TranslateAnimation mAnimation = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, 0.2f, Animation.RELATIVE_TO_PARENT, 0.0f);
        mAnimation.setStartOffset(400);
        mAnimation.setDuration(500);
        animationSet.addAnimation(mAnimation);
        animationSet.setInterpolator(new LinearInterpolator());
        return animationSet;
    }

    /**
     * Enters from one width right and 40% of a height above after 600 ms. The duration is either 0
     * or 1000 ms, chosen per call.
     */
    public static AnimationSet randomSlideInFromUpperRightAnimation() {
        AnimationSet animationSet = new AnimationSet(true);
        Random random = new Random();
        long i = random.nextInt(2) * 1000;
        TranslateAnimation mAnimation = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 1f, Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, -0.4f, Animation.RELATIVE_TO_PARENT, 0.0f);
        mAnimation.setStartOffset(600);
        mAnimation.setDuration(i);
        animationSet.addAnimation(mAnimation);
        animationSet.setInterpolator(new LinearInterpolator());
        return animationSet;
    }
}
