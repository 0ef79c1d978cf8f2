/*
 * Plays a gun attack: the gun shakes, sparks and four bullets slide toward the target, experience
 * text slides away, a bomb frame animation plays, and bullet holes follow. shoot returns early
 * unless the target is measured and no volley is marked running. Otherwise it computes the travel
 * once, hides the previous holes and sparks, and starts the shake. GunShotListener launches the
 * animators when the shake starts and posts the bomb and fire runnables on the shared handler.
 * fire then schedules the shot runnables. stop cancels everything pending and clears shooting.
 */
package com.elvavan.cnmeach.common.view.skill;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.CycleInterpolator;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elvavan.cnmeach.R;
import com.elvavan.cnmeach.common.anim.ShakeRotateAnimator;
import com.elvavan.cnmeach.common.anim.SlideOutRightFadeAnimator;
import com.elvavan.cnmeach.common.anim.SlideXOffsetAnimator;
import com.elvavan.cnmeach.common.view.cacheimage.NetworkedCacheableImageView;
import com.elvavan.cnmeach.module.piazza.Tweet;
import com.daimajia.androidanimations.library.YoYo;
import com.nineoldandroids.animation.Animator;

public class SkillGun extends RelativeLayout {

    /**
     * Set by shoot and cleared by stop; while it is true, shoot returns at once.
     */
    boolean shooting = false;
    private ImageView gunImage, bulletImage1, bulletImage2, bulletImage3, bulletImage4, sparkImage1,
            sparkImage2;
    /**
     * Package-private so GunBombRunnable can start its frame animation.
     */
    ImageView bombImage;
    private RelativeLayout targetLayout;
    private NetworkedCacheableImageView fromAvatar, toAvatar;
    private TextView expText;
    private Tweet tweet;
    /**
     * The horizontal travel for bullets and sparks. It is computed once the layout is measured and
     * kept while it is nonzero.
     */
    private int drawDistance;
    YoYo.YoYoString gunAnimator, bullet1Animator, bullet2Animator, bullet3Animator,
            bullet4Animator, spark1Animator, spark2Animator, expAnimator;
    /**
     * Bound to the constructing thread's Looper; stop removes all of its pending runnables with a
     * null token.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {}
    };
    /**
     * Package-private so the shot runnables in this package can reach them.
     */
    ImageView holeImage1;
    ImageView holeImage2;
    ImageView holeImage3;
    ImageView holeImage4;

    public SkillGun(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public SkillGun(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews();
    }

    public SkillGun(Context context, Tweet tweet) {
        super(context);
        this.tweet = tweet;
        initViews();
    }

    public SkillGun(Context context) {
        super(context);
        initViews();
    }

    public void initViews() {
        inflate(getContext(), R.layout.item_skill_gun, this);

        targetLayout = (RelativeLayout) findViewById(R.id.rl_to);

        gunImage = (ImageView) findViewById(R.id.iv_gun);
        fromAvatar = (NetworkedCacheableImageView) findViewById(R.id.iv_from);
        toAvatar = (NetworkedCacheableImageView) findViewById(R.id.iv_to);

        bulletImage1 = (ImageView) findViewById(R.id.iv_bullet_1);
        bulletImage2 = (ImageView) findViewById(R.id.iv_bullet_2);
        bulletImage3 = (ImageView) findViewById(R.id.iv_bullet_3);
        bulletImage4 = (ImageView) findViewById(R.id.iv_bullet_4);
        sparkImage1 = (ImageView) findViewById(R.id.iv_bullet_spark_1);
        sparkImage2 = (ImageView) findViewById(R.id.iv_bullet_spark_2);
        bombImage = (ImageView) findViewById(R.id.iv_to_bomb);
        expText = (TextView) findViewById(R.id.tv_exp);
        holeImage1 = (ImageView) findViewById(R.id.iv_to_bullet_hole_1);
        holeImage2 = (ImageView) findViewById(R.id.iv_to_bullet_hole_2);
        holeImage3 = (ImageView) findViewById(R.id.iv_to_bullet_hole_3);
        holeImage4 = (ImageView) findViewById(R.id.iv_to_bullet_hole_4);
    }

    public void shoot() {

        // Does nothing until the target is measured, or while a volley is still marked as
        // shooting.
        if (!isLayoutReady() || isShooting()) {
            return;
        }
        shooting = true;
        if (drawDistance == 0) {
            // Example: a target at x 600 and a gun at x 40 with width 120, ending at 160, give 600
            // - 160 = 440 px from the gun to the target.
            drawDistance = (int) (targetLayout.getX() - (gunImage.getX() + gunImage.getWidth()));
        }
        // Resets the previous volley's holes and sparks; INVISIBLE keeps their layout space.
        holeImage1.setVisibility(INVISIBLE);
        holeImage2.setVisibility(INVISIBLE);
        holeImage3.setVisibility(INVISIBLE);
        holeImage4.setVisibility(INVISIBLE);
        sparkImage1.setVisibility(INVISIBLE);
        sparkImage2.setVisibility(INVISIBLE);
        ((AnimationDrawable) bombImage.getBackground()).stop();
        // A 200 ms shake with CycleInterpolator(3); GunShotListener launches the volley when the
        // shake starts.
        gunAnimator = YoYo.with(new ShakeRotateAnimator()).duration(200).interpolate(new CycleInterpolator(3))
                .withListener(new GunShotListener()).playOn(gunImage);

    }

    /**
     * Launches bullets, sparks and text when the shake begins, then schedules the bomb and the
     * shot sequence. Its gun field lets the runnables reach this view.
     */
    public class GunShotListener implements YoYo.AnimatorCallback, Animator.AnimatorListener {

        final SkillGun gun = SkillGun.this;

        @Override
        public void onAnimationStart(Animator animation) {
            // Bullets leave at 200, 400, 600 and 800 ms after the shake starts, and sparks at 100
            // and 300 ms; each slides drawDistance in 300 ms.
            bullet1Animator = YoYo.with(new SlideXOffsetAnimator(drawDistance)).duration(300).delay(200)
                    .interpolate(new LinearInterpolator()).withListener(new ViewVisibilityListener(bulletImage1))
                    .playOn(bulletImage1);
            bullet2Animator = YoYo.with(new SlideXOffsetAnimator(drawDistance)).duration(300).delay(400)
                    .interpolate(new LinearInterpolator()).withListener(new ViewVisibilityListener(bulletImage2))
                    .playOn(bulletImage2);
            bullet3Animator = YoYo.with(new SlideXOffsetAnimator(drawDistance)).duration(300).delay(600)
                    .interpolate(new LinearInterpolator()).withListener(new ViewVisibilityListener(bulletImage3))
                    .playOn(bulletImage3);
            bullet4Animator = YoYo.with(new SlideXOffsetAnimator(drawDistance)).duration(300).delay(800)
                    .interpolate(new LinearInterpolator()).withListener(new ViewVisibilityListener(bulletImage4))
                    .playOn(bulletImage4);
            spark1Animator = YoYo.with(new SlideXOffsetAnimator(drawDistance)).duration(300).delay(100)
                    .interpolate(new LinearInterpolator()).withListener(new ViewVisibilityListener(sparkImage1))
                    .playOn(sparkImage1);
            spark2Animator = YoYo.with(new SlideXOffsetAnimator(drawDistance)).duration(300).delay(300)
                    .interpolate(new LinearInterpolator()).withListener(new ViewVisibilityListener(sparkImage2))
                    .playOn(sparkImage2);
            expAnimator = YoYo.with(new SlideOutRightFadeAnimator()).duration(600).delay(200)
                    .interpolate(new LinearInterpolator()).playOn(expText);
            // The bomb starts at 500 ms. fire runs at 1300 ms, after the last bullet finishes at
            // 800 + 300 = 1100 ms.
            handler.postDelayed(new GunBombRunnable(this), 500);
            handler.postDelayed(new GunSequenceRunnable(this), 1300);
        }

        @Override
        public void onAnimationEnd(Animator animation) {}

        @Override
        public void onAnimationCancel(Animator animation) {}

        @Override
        public void onAnimationRepeat(Animator animation) {}

        @Override
        public void call(Animator animation) {}
    }

    /**
     * Shows its view only while its animation runs: visible at start, INVISIBLE at end. A cancel
     * leaves visibility as it is.
     */
    public class ViewVisibilityListener implements YoYo.AnimatorCallback, Animator.AnimatorListener {

        private View targetView;

        public ViewVisibilityListener(View targetView) {
            this.targetView = targetView;
        }

        @Override
        public void onAnimationStart(Animator animation) {
            targetView.setVisibility(VISIBLE);
        }

        @Override
        public void onAnimationEnd(Animator animation) {
            targetView.setVisibility(INVISIBLE);
        }

        @Override
        public void onAnimationCancel(Animator animation) {}

        @Override
        public void onAnimationRepeat(Animator animation) {}

        @Override
        public void call(Animator animation) {}
    }

    private boolean isLayoutReady() {
        // A zero width means the target is not measured yet; a pre-draw listener is registered and
        // this shoot is dropped.
        if (targetLayout.getWidth() == 0) {
            final ViewTreeObserver viewTreeObserver = targetLayout.getViewTreeObserver();
            viewTreeObserver.addOnPreDrawListener(new GunPreDrawListener(this, viewTreeObserver));
            return false;
        }
        return true;
    }

    public boolean isShooting() {
        return shooting;
    }

    public void stop() {
        // Pending runnables are removed first, so no bomb or shot fires after the animators stop.
        handler.removeCallbacksAndMessages(null);
        if (gunAnimator != null) {
            gunAnimator.stop(true);
        }
        if (bullet1Animator != null) {
            bullet1Animator.stop(true);
        }

        if (bullet2Animator != null) {
            bullet2Animator.stop(true);
        }

        if (bullet3Animator != null) {
            bullet3Animator.stop(true);
        }

        if (bullet4Animator != null) {
            bullet4Animator.stop(true);
        }
        if (spark1Animator != null) {
            spark1Animator.stop(true);
        }
        if (spark2Animator != null) {
            spark2Animator.stop(true);
        }
        if (expAnimator != null) {
            expAnimator.stop(true);
        }
        // Clearing the flag lets the next shoot start a new volley.
        shooting = false;
    }

    /**
     * Delays count from this call, which runs 1300 ms after the shake starts. The shots therefore
     * land at 1300, 1500, 1700 and 1900 ms, and the end runnable runs at 2100 ms.
     */
    public void fire() {
        handler.postDelayed(new GunFirstShotRunnable(this), 0);
        handler.postDelayed(new GunSecondShotRunnable(this), 200);
        handler.postDelayed(new GunThirdShotRunnable(this), 400);
        handler.postDelayed(new GunFourthShotRunnable(this), 600);
        handler.postDelayed(new GunVolleyEndRunnable(this), 800);

    }

}
