/*
 * Static helpers that run Android property and frame animations on views. Slides map a Direction
 * to a numeric code and hand it to SlideInAnimation or SlideOutAnimation, while float, pulse,
 * shake and slide-from-left act on a view the caller already holds. The plane, ship, seawave, car
 * and diamond ring scenes each inflate an overlay layout, attach it through attachView, start a
 * frame drawable, then animate an image. Plane, ship and car scenes run through a countdown method
 * that starts one run with a listener holding the remaining count and, once the count reaches
 * zero, posts the done event on EventBus.
 */
package com.talrera.live.utils.anim;

import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.talrera.live.R;
import com.talrera.live.module.event.LiveEvent;
import com.talrera.live.ui.base.activity.BaseActivity;
import com.talrera.live.utils.log.DebugLog;

import org.greenrobot.eventbus.EventBus;

/**
 * 基础动画实现，如视图的缩放，平移...
 */
public class AnimationUtils {


    /**
     * 序列帧动画
     */
    public static void playFrames(int res, ImageView img) {
        // The resource must be an animation-list drawable, since the cast of getDrawable() to
        // AnimationDrawable otherwise throws ClassCastException; start() then plays its frames on
        // the image.
        img.setImageResource(res);
        AnimationDrawable anim = (AnimationDrawable) img.getDrawable();
        anim.start();
    }

    /**
     * 滑动移出
     */
    public static void slideOut(View view, Direction direction, AnimatorListenerAdapter listener) {
        // Delegates with a default duration of 500 ms.
        slideOut(view, direction, 500, listener);
    }

    /**
     * 滑动移出
     */
    public static void slideOut(View view, Direction direction, long duration, AnimatorListenerAdapter listener) {
        // 1 左, 2 右, 3 上, 4 下
        int slideCode = 1;

        // A null direction matches no branch and keeps the default code 1, so the view slides out
        // to the left.
        if (direction == Direction.DIRECTION_DOWN) slideCode = 4;
        else if (direction == Direction.DIRECTION_UP) slideCode = 3;
        else if (direction == Direction.DIRECTION_LEFT) slideCode = 1;
        else if (direction == Direction.DIRECTION_RIGHT) slideCode = 2;

        // Each setter returns the same instance, and animate() builds the set and starts it at
        // once, so the view begins moving during this call.
        new SlideOutAnimation(view).setDirection(slideCode).setDuration(duration).setListener(listener)
                .animate();
    }

    /**
     * 滑动移进
     */
    public static void slideIn(View view, Direction direction, AnimatorListenerAdapter listener) {
        slideIn(view, direction, 500, listener);
    }

    /**
     * 滑动移进
     */
    public static void slideIn(View view, Direction direction, long duration, AnimatorListenerAdapter listener) {
        // 1 左, 2 右, 3 上, 4 下
        int slideCode = 1;

        if (direction == Direction.DIRECTION_DOWN) slideCode = 4;
        else if (direction == Direction.DIRECTION_UP) slideCode = 3;
        else if (direction == Direction.DIRECTION_LEFT) slideCode = 1;
        else if (direction == Direction.DIRECTION_RIGHT) slideCode = 2;

        new SlideInAnimation(view).setDirection(slideCode).setDuration(duration).setListener(listener)
                .animate();
    }

    /**
     * 文本向上漂浮
     */
    public static void floatUp(final View view, long duration, long delay, AnimatorListenerAdapter listener) {//上浮300px
        // The view's x and y, read before any movement, go to GiftEndListener together with the
        // caller's listener.
        final float[] initStart = new float[2];
        initStart[0] = view.getX();
        initStart[1] = view.getY();//记录初始起始点，初始消失位置
        DebugLog.error("礼物开始坐标   " + view.getX() + "," + view.getY() + "=====> " + view.getTranslationY());
        // The rise is relative to the current offset: with translationY at 20 the view animates
        // from 20 to -280, always 300 px up.
        float translationY = view.getTranslationY();
        ObjectAnimator rise = ObjectAnimator.ofFloat(view, View.TRANSLATION_Y, translationY, translationY - 300);

        AnimatorSet set = new AnimatorSet();
        set.setInterpolator(new LinearInterpolator()); //动画集合中所有动画是同样的加速变化率
        set.play(rise);
        // The set's duration replaces the rise animator's own, and the start delay holds the view
        // still before it moves.
        set.setDuration(duration);
        set.setStartDelay(delay);
        set.setTarget(view);
        set.start();//开启动画
        set.addListener(new GiftEndListener(view, listener, initStart));//监听结束后的显示状态
    }

    /**
     * 缩放效果监听
     */
    public static void pulseScale(final View view, long duration, long delay, AnimatorListenerAdapter listener) {
        final AnimatorSet scaleSet = new AnimatorSet();
        // Keyframes 1 → 2 → 1 with the linear interpolator make the view twice its size at half
        // the duration and normal size at the end.
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(view, View.SCALE_X, 1, 2, 1);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(view, View.SCALE_Y, 1, 2, 1);
        scaleSet.playTogether(scaleX, scaleY);
        scaleSet.setInterpolator(new LinearInterpolator());
        scaleSet.setDuration(duration);
        scaleSet.setStartDelay(delay);
        // The set itself goes to ViewShowChainSetListener along with the caller's listener.
        scaleSet.addListener(new ViewShowChainSetListener(view, listener, scaleSet));
        scaleSet.start();
    }

    public static void slideFromLeft(View imageView, long duration, long delay) {
        // A ValueAnimator only produces numbers from -400 to 0; moving the view is left to the
        // ViewSlideUpdater added below.
        ValueAnimator translationState = ValueAnimator.ofFloat(-400, 0); //起始位置（控件消失位置，既自身宽度位置处开始），最终位置0，即展现位置
        translationState.setTarget(imageView);
        translationState.setStartDelay(delay);
        translationState.setDuration(duration).start();

        translationState.addListener(new ViewShowListener(imageView));
        translationState.addUpdateListener(new ViewSlideUpdater(imageView));
    }

    public enum CardType {
        ferrari,
        chevy,
        lamborghini,
        porsche
    }

    /**
     * 飞机动画
     */
    public static void playPlaneAnimation(Context context, AnimatorListenerAdapter listener) {
        // The context is cast to Activity, so any other Context throws ClassCastException;
        // inflating with a null root drops the layout's root params, and attachView supplies
        // MATCH_PARENT params instead.
        View viewParent = ((Activity) context).getLayoutInflater().inflate(R.layout.livesdk_layout_animation_plane, null);
        // The overlay is attached only when the context is a BaseActivity with a non-null view
        // group; otherwise the animators still run on a detached view.
        attachView(context, viewParent, null);
        final ImageView imageView = (ImageView) viewParent.findViewById(R.id.iv_plane);
        AnimationDrawable animationDrawable = (AnimationDrawable) imageView.getBackground();
        animationDrawable.start();

        float startPoint = -400;
        float willStart = 200;

        // With three values the keyframes sit at fractions 0, 0.5 and 1, so over 1500 ms linear
        // the x offset reaches 0 at 750 ms and 200 at 1500 ms: 400 px in the first half, 200 px in
        // the second, so the plane slows down.
        ValueAnimator translationState = ValueAnimator.ofFloat(startPoint, 0, willStart); //起始位置（控件消失位置，既自身宽度位置处开始），最终位置0，即展现位置
        translationState.setTarget(imageView);
        translationState.setInterpolator(new LinearInterpolator());
        translationState.setDuration(1500);

        translationState.addListener(new ImageViewRevealListener(imageView));
        translationState.addUpdateListener(new ImageViewSlideUpdater(imageView));


        // Runs in parallel with the x animator for the same 1500 ms, so the plane sinks 150 px as
        // it crosses, giving a diagonal path.
        ObjectAnimator flightAnimator = ObjectAnimator.ofFloat(imageView, View.TRANSLATION_Y, 0, 150);
        flightAnimator.setDuration(1500);
        flightAnimator.setInterpolator(new LinearInterpolator());

        AnimatorSet firstLeg = new AnimatorSet();
        firstLeg.playTogether(translationState, flightAnimator);
        firstLeg.start();


        // Both dive animators start where the first leg ended, x 200 and y 150, so the plane does
        // not jump; the accelerate interpolator speeds it toward x 800 and y 220 within 1000 ms.
        ObjectAnimator diveX = ObjectAnimator.ofFloat(imageView, View.TRANSLATION_X, willStart, 800);
        diveX.setTarget(imageView);
        diveX.setInterpolator(new AccelerateInterpolator());
        diveX.setDuration(1000);

        ObjectAnimator diveY = ObjectAnimator.ofFloat(imageView, View.TRANSLATION_Y, 150, 220);
        diveY.setDuration(1000);
        diveY.setInterpolator(new AccelerateInterpolator());

        AnimatorSet secondLeg = new AnimatorSet();
        secondLeg.playTogether(diveX, diveY);
        // After firstLeg ends, the plane hovers for 1000 ms before diving.
        secondLeg.setStartDelay(1000);

        secondLeg.addListener(new PlaneLandListener(imageView, listener, null, viewParent));


        // secondLeg is only started by this listener, so the dive always follows the first leg.
        firstLeg.addListener(new PlaneHoverListener(imageView, secondLeg));

    }

    /**
     * Posts a LiveEvent carrying the precious-gift animation-over id on the default EventBus; the
     * plane, ship and car countdowns call it once their count reaches zero.
     */
    static void notifyBigGiftDone() {
        LiveEvent liveEvent = new LiveEvent();
        liveEvent.setEventId(LiveEvent.LIVE_EVENT_ANIMATION_OVER_PRECIOUS);
        EventBus.getDefault().post(liveEvent);
    }

    /**
     * Zero or a negative count skips the flight and posts the done event at once.
     */
    static void playPlaneTimes(Context context, int times) {
        DebugLog.error("执行次数  " + times);
        // Each run passes count - 1 to the next, so playPlaneTimes(context, 3) flies three times,
        // then posts the done event.
        if (times > 0) {
            playPlaneAnimation(context, new PlaneRepeatListener(times, context));
        } else {
            DebugLog.error("大礼物飞机执行完毕");
            notifyBigGiftDone();
        }
    }

    public static void playPlane(Context context) {
        playPlaneTimes(context, 3);
    }


    /**
     * A single 3500 ms set: the x values -400, 0, 150, 0, 800 make four linear segments of 875 ms
     * each, so the ship enters, moves forward to 150, back to 0, then leaves to 800, while y sinks
     * linearly from 0 to 450.
     */
    public static void playShipAnimation(Context context, AnimatorListenerAdapter listener) {
        View viewParent = ((Activity) context).getLayoutInflater().inflate(R.layout.livesdk_layout_animation_ship, null);
        attachView(context, viewParent, null);
        final ImageView imageView = (ImageView) viewParent.findViewById(R.id.iv_plane);

        AnimationDrawable animationDrawable = (AnimationDrawable) imageView.getBackground();
        animationDrawable.start();

        float startPoint = -400;

        ValueAnimator translationState = ValueAnimator
                .ofFloat(startPoint, 0, 150, 0, 800); //起始位置（控件消失位置，既自身宽度位置处开始），最终位置0，即展现位置
        translationState.setTarget(imageView);
        translationState.setInterpolator(new LinearInterpolator());
        translationState.setDuration(3500);

        translationState.addListener(new ShipStartListener(imageView));
        translationState.addUpdateListener(new ShipTranslationUpdater(imageView));

        ObjectAnimator flightAnimator = ObjectAnimator.ofFloat(imageView, View.TRANSLATION_Y, 0, 450);
        flightAnimator.setDuration(3500);
        flightAnimator.setInterpolator(new LinearInterpolator());

        AnimatorSet set = new AnimatorSet();
        set.playTogether(translationState, flightAnimator);
        set.start();
        set.addListener(new ShipEndListener(imageView, listener, null, viewParent));
    }

    static void removeViewFrom(ViewGroup group, View view) {
        if (group != null)
            group.removeView(view);
    }

    /**
     * Same countdown as playPlaneTimes: a positive count runs one ship pass whose
     * ShipRepeatListener calls back with count - 1 two seconds after it ends, and zero or less
     * posts the done event.
     */
    static void playShipTimes(Context context, int times) {
        DebugLog.error("执行次数  " + times);
        if (times > 0) {
            playShipAnimation(context, new ShipRepeatListener(times, context));
        } else {
            DebugLog.error("大礼物飞船执行完毕");
            notifyBigGiftDone();
        }
    }

    //执行3次
    public static void playShip(Context context) {
        playShipTimes(context, 3);
    }

    /**
     * The wave frames start at once, while the ship waits 1000 ms and then crosses linearly from
     * -400 to 800.
     */
    public static void playSeawave(Context context) {
        View viewParent = ((Activity) context).getLayoutInflater().inflate(R.layout.livesdk_layout_animation_seawave, null);
        attachView(context, viewParent, null);
        final ImageView imageShip = (ImageView) viewParent.findViewById(R.id.iv_ship);
        final ImageView seawave = (ImageView) viewParent.findViewById(R.id.seawave);
        seawave.setVisibility(View.VISIBLE);

        AnimationDrawable animationDrawable = (AnimationDrawable) seawave.getBackground();
        animationDrawable.start();

        float startPoint = -400;

        ValueAnimator translationState = ValueAnimator
                .ofFloat(startPoint, 800); //起始位置（控件消失位置，既自身宽度位置处开始），最终位置0，即展现位置
        translationState.setTarget(imageShip);
        translationState.setInterpolator(new LinearInterpolator());
        translationState.setDuration(3500);
        translationState.setStartDelay(1000);
        // One run plus three repeats, each restarting at -400; the start delay applies only before
        // the first, so the scene lasts about 1000 + 4 × 3500 = 15000 ms.
        translationState.setRepeatCount(3);
        translationState.setRepeatMode(ValueAnimator.RESTART);

        translationState.addListener(new SeawaveStartListener(imageShip));
        translationState.addUpdateListener(new SeawaveUpdateListener(imageShip));

        AnimatorSet set = new AnimatorSet();
        set.playTogether(translationState);
        set.start();
        set.addListener(new CruiseStopListener(imageShip, seawave, null, viewParent));
    }

    /**
     * The viewGroup argument is replaced when the context is a BaseActivity; otherwise the passed
     * value is kept, and each caller here passes null, so nothing is attached for other
     * activities.
     */
    private static void attachView(Context context, View view, ViewGroup viewGroup) {
        if (context instanceof BaseActivity) {
            viewGroup = ((BaseActivity) context).getViewGroup();
        }
        if (viewGroup != null)
            viewGroup.addView(view, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /**
     * 汽车特技
     *
     * @param context  上下文
     * @param listener 完成监听器
     */
    public static void playCardAnimation(Context context, CardType type, AnimatorListenerAdapter listener) {
        View viewParent = ((Activity) context).getLayoutInflater().inflate(R.layout.livesdk_layout_animation_card, null);
        attachView(context, viewParent, null);
        final ImageView imageView = (ImageView) viewParent.findViewById(R.id.iv_card);
        AnimationDrawable drawable = null;
        // A null type throws NullPointerException at the switch; each of the four enum values has
        // a case, so drawable is set before use.
        switch (type) {
            case ferrari:
                drawable = (AnimationDrawable) context.getResources().getDrawable(R.drawable.livesdk_anim_ferrari);
                break;
            case porsche:
                drawable = (AnimationDrawable) context.getResources().getDrawable(R.drawable.livesdk_anim_porsche);
                break;
            case lamborghini:
                drawable = (AnimationDrawable) context.getResources().getDrawable(R.drawable.livesdk_anim_lamborghini);
                break;
            case chevy:
                drawable = (AnimationDrawable) context.getResources().getDrawable(R.drawable.livesdk_anim_chevy);
                break;
        }

        imageView.setBackground(drawable);

        drawable.start();


        float startPoint = -400;
        float willStart = 200;

        // Same -400 → 0 → 200 keyframes as the plane, but accelerate-decelerate timing makes the
        // car start slowly, move fastest mid-way and ease into x 200 at 1500 ms, with no vertical
        // movement.
        ValueAnimator translationState = ValueAnimator.ofFloat(startPoint, 0, willStart); //起始位置（控件消失位置，既自身宽度位置处开始），最终位置0，即展现位置
        translationState.setTarget(imageView);
        translationState.setInterpolator(new AccelerateDecelerateInterpolator());
        translationState.setDuration(1500);

        translationState.addListener(new ImageViewShowListener(imageView));
        translationState.addUpdateListener(new ImageViewXUpdater(imageView));
        AnimatorSet firstLeg = new AnimatorSet();
        firstLeg.playTogether(translationState);
        firstLeg.start();

        // The exit resumes at x 200, where the entry stopped, and decelerates to 800 over 1000 ms.
        ObjectAnimator exitX = ObjectAnimator.ofFloat(imageView, View.TRANSLATION_X, willStart, 800);
        exitX.setTarget(imageView);
        exitX.setInterpolator(new DecelerateInterpolator());
        exitX.setDuration(1000);

        AnimatorSet secondLeg = new AnimatorSet();
        secondLeg.playTogether(exitX);
        secondLeg.setStartDelay(1000);

        secondLeg.addListener(new CarEndListener(type, imageView, listener, null, viewParent));


        // secondLeg is started by CarPauseListener, so the exit only runs after the entry finishes.
        firstLeg.addListener(new CarPauseListener(type, imageView, secondLeg));

    }

    /**
     * A positive count plays one car run and hands count, context and type to
     * CardLoopDelayListener; zero or less logs the type name and posts the done event.
     */
    static void playCardTimes(Context context, CardType type, int count) {
        DebugLog.error("执行次数  " + count);
        if (count > 0) {
            playCardAnimation(context, type, new CardLoopDelayListener(count, context, type));
        } else {
            DebugLog.error(type.toString() + "执行完毕");
            notifyBigGiftDone();
        }
    }

    public static void playCard(Context context, CardType type) {
        playCardTimes(context, type, 3);
    }

    public static void shrinkPulse(final View view, long duration, AnimatorListenerAdapter listener) {
        final AnimatorSet scaleSet = new AnimatorSet();
        // Both axes go 1 → 0.3 → 1, so the view shrinks to 30% mid-way and returns to full size.
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(view, View.SCALE_X, 1, 0.3f, 1);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(view, View.SCALE_Y, 1, 0.3f, 1);
        scaleSet.playTogether(scaleX, scaleY);
        scaleSet.setInterpolator(new AccelerateDecelerateInterpolator());
        scaleSet.setDuration(duration);
        scaleSet.addListener(new ViewShowChainListener(view, listener, scaleSet));
        scaleSet.start();
    }

    public static void repeatPulse(final int repeatCount, final View view, long duration, AnimatorListenerAdapter listener) {
        if (repeatCount > 0) {
            // Each step runs one shrink pulse with a RecursiveRepeatListener holding the current
            // count, view, duration and listener; at zero the caller's listener, if any, is called
            // directly with a null Animator, so it must accept null.
            shrinkPulse(view, duration, new RecursiveRepeatListener(repeatCount, view, duration, listener));
        } else {
            if (listener != null) {
                listener.onAnimationEnd(null);
            }
        }
    }

    public static void playDiamondRing(Context context) {
        LayoutInflater layoutInflater = ((Activity) context).getLayoutInflater();
        View viewParent = layoutInflater.inflate(R.layout.livesdk_layout_animation_diamond_ring, null);
        viewParent.setVisibility(View.VISIBLE);
        attachView(context, viewParent, null);
        ImageView diamondRing = (ImageView) viewParent.findViewById(R.id.iv_diamond_ring);
        RelativeLayout parentLayout = (RelativeLayout) viewParent.findViewById(R.id.layout_diamond_ring_glitter);
        AnimationDrawable animationDrawable = (AnimationDrawable) (parentLayout.getBackground());
        animationDrawable.start();
        // Passes a count of 5 and 600 ms per pulse; DiamondZoomEndListener gets the overlay root,
        // the ring and null.
        repeatPulse(5, diamondRing, 600, new DiamondZoomEndListener(viewParent, diamondRing, null));
    }

    public static void shakeHorizontal(final View view, long duration, long startDelay) {
        float curTranslationX = view.getTranslationX();
        DebugLog.error("curTranslationX" + curTranslationX);
        // With a single value the animator reads the current translationX as its start, so the
        // view swings to the mirrored offset: from 30 it goes to -30, and from 0 it does not move.
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "translationX", -curTranslationX);
        animator.setDuration(duration);
        animator.setStartDelay(startDelay);
        animator.start();
        animator.addListener(new ResetXListener(curTranslationX, view));
        animator.addUpdateListener(new ViewXUpdater(view));
    }
}
