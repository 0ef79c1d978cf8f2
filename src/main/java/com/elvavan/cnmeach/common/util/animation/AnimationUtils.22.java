package com.elvavan.cnmeach.common.util.animation;

import android.os.Handler;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;

import com.elvavan.cnmeach.common.view.flake.FlakeView;

import java.util.ArrayList;

public class AnimationUtils {

    static View currentView;

    static int counter2 = 0;

    private static FlakeView flakeView;

    public static AnimationSet createSwingAnimation(boolean up) {
        TranslateAnimation swing;
        int duration = 1500;
        AnimationSet as = new AnimationSet(true);

        if(up){
            swing = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 0,
                    Animation.RELATIVE_TO_PARENT, 0, Animation.RELATIVE_TO_PARENT, 0,
                    Animation.RELATIVE_TO_PARENT, -0.1f);
        } else {
            swing = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 0,
                    Animation.RELATIVE_TO_PARENT, 0, Animation.RELATIVE_TO_PARENT, 0,
                    Animation.RELATIVE_TO_PARENT, 0.1f);
        }

        // A repeat count of -1 is Animation.INFINITE, and REVERSE plays each odd pass backwards.
        // The view sways between its place and 10% of the parent height away, giving a 3000 ms
        // round trip from two 1500 ms legs.
        swing.setRepeatCount(-1);
        swing.setRepeatMode(Animation.REVERSE);
        swing.setDuration(duration);
        as.addAnimation(swing);

        // The set was built with shareInterpolator true, so this linear interpolator replaces the
        // one on each child.
        as.setInterpolator(new LinearInterpolator());

        return as;
    }

    // ---------------进场动画---------------
    private static AnimationSet createSlideInAnimation() {
        AnimationSet as = new AnimationSet(true);

        // This starts one full parent width to the right and 40% of the parent height lower, then
        // ends at the layout position. The move begins after 200 ms and lasts 2000 ms.
        TranslateAnimation trans = new TranslateAnimation(
                Animation.RELATIVE_TO_PARENT, 1f, Animation.RELATIVE_TO_PARENT,
                0.0f, Animation.RELATIVE_TO_PARENT, 0.4f,
                Animation.RELATIVE_TO_PARENT, 0.0f);
        trans.setStartOffset(200);
        trans.setDuration(2000);
        as.addAnimation(trans);

        as.setInterpolator(new LinearInterpolator());
        as.setFillAfter(false);

        return as;
    }

    // ---------------空降动画---------------
    private static AnimationSet createDropAnimation() {
        AnimationSet as = new AnimationSet(true);

        // This starts one parent height above the layout position. Nothing moves for the first
        // 2000 ms.
        TranslateAnimation trans = new TranslateAnimation(
                Animation.RELATIVE_TO_PARENT, 0f, Animation.RELATIVE_TO_PARENT,
                0.0f, Animation.RELATIVE_TO_PARENT, -1f,
                Animation.RELATIVE_TO_PARENT, 0.0f);
        trans.setStartOffset(2000);
        trans.setDuration(2000);
        as.addAnimation(trans);

        as.setInterpolator(new LinearInterpolator());
        as.setFillAfter(false);

        return as;
    }

    // ---------------飙升动画---------------
    private static AnimationSet createRiseAnimation() {
        AnimationSet as = new AnimationSet(true);

        // This starts half a parent height below the layout position and moves up to it.
        TranslateAnimation trans = new TranslateAnimation(
                Animation.RELATIVE_TO_PARENT, 0f, Animation.RELATIVE_TO_PARENT,
                0.0f, Animation.RELATIVE_TO_PARENT, 0.5f,
                Animation.RELATIVE_TO_PARENT, 0.0f);
        trans.setStartOffset(2000);
        trans.setDuration(2000);
        as.addAnimation(trans);
        as.setInterpolator(new LinearInterpolator());
        as.setFillAfter(false);

        return as;
    }

    private static class TextClickSpan extends ClickableSpan {

        private String text;

        TextClickSpan(String text) {
            this.text = text;
        }

        @Override
        public void onClick(View widget) {
        }

    }

    public static void playAnimation(final View v, final AnimationSet as) {
        // The view is made visible first, so a hidden view still shows the animation.
        v.setVisibility(View.VISIBLE);

        as.setAnimationListener(new PlayAnimationListener());

        v.startAnimation(as);

    }

    public enum AnimationType {
        TYPE_NULL, TYPE_ROSE, TYPE_MAPLE, TYPE_SAKURA, TYPE_SNOW, TYPE_FIREFLY, TYPE_BUBBLE, TYPE_PUGONGYING, TYPE_TIANSHI, TYPE_LANSEYAOJI, TYPE_FLASH, TYPE_BAT, TYPE_METEOR, TYPE_STAR, TYPE_BUTTERFLY, TYPE_HOMEPAGE_CHRISTMAS, TYPE_HOMEPAGE_NEWYEAR, TYPE_THROW_BALL_ZHI
    }

    // Posts a repeating tick over a list of image views every 50 ms
    static class AnimationHolder {

        ArrayList<ImageView> views;

        Handler handler;

        private Runnable tickRunnable = new FrameCycleRunnable(this);

        int animResId = 0;

        public AnimationHolder(ArrayList<ImageView> arrayList, int animResId) {
            views = arrayList;
            this.animResId = animResId;
        }

        public void start5() {
            if (handler == null) {
                // The Handler binds to the calling thread's Looper, so start5 must run on a Looper
                // thread.
                handler = new Handler();
            }
            handler.postDelayed(tickRunnable, 50L);
        }

        public void stop() {
            if (views != null)
                views.clear();

            views = null;
            handler.removeCallbacks(tickRunnable);
        }

    }

}
