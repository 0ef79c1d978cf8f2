/*
 * Plays a bow attack: the bow sways, three arrows fly toward the target, experience text slides
 * away, and arrow holes appear one by one. shoot returns early unless the target is measured and
 * no volley is marked running. Otherwise it computes the arrow travel once, resets the holes and
 * starts the sway. When the sway starts, ArrowShowListener launches the arrow and text animators
 * and posts BowSequenceRunnable, which calls playArrows. playArrows schedules the hole runnables
 * on the shared handler and flips reversed, so successive volleys alternate hole sets. stop
 * cancels pending runnables and animators and clears shooting.
 */
package com.elvavan.cnmeach.common.view.skill;

import android.content.Context;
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
import com.elvavan.cnmeach.common.anim.SlideOutRightFadeAnimator;
import com.elvavan.cnmeach.common.anim.SlideXOffsetAnimator;
import com.elvavan.cnmeach.common.anim.SwayAnimator;
import com.elvavan.cnmeach.module.piazza.Tweet;
import com.daimajia.androidanimations.library.YoYo;
import com.nineoldandroids.animation.Animator;

public class SkillBow extends RelativeLayout {

    /**
     * Set by shoot and cleared by stop; while it is true, shoot returns at once.
     */
    boolean shooting = false;
    private ImageView bowImage;
    private ImageView arrowImage1;
    private ImageView arrowImage2;
    private ImageView arrowImage3;
    private RelativeLayout targetLayout;
    private TextView expText;
    private Tweet tweet;
    /**
     * The horizontal slide for each arrow. It is computed on the first shoot with a measured
     * layout and cached while it is nonzero.
     */
    private int drawDistance;
    YoYo.YoYoString bowAnimator, arrow1Animator, arrow2Animator, arrow3Animator, expAnimator;
    /**
     * Created with no Looper argument, so it binds to the constructing thread's Looper and posted
     * runnables run there. stop clears every pending one by passing a null token.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {}
    };
    /**
     * Package-private so the hole runnables in this package can rotate and show them.
     */
    ImageView arrowHole1;
    ImageView arrowHole2;
    ImageView arrowHole3;
    ImageView arrowHole4;
    ImageView arrowHole5;
    ImageView arrowHole6;
    /**
     * Flips on every playArrows call; it selects which hole runnables play and which holes shoot
     * resets.
     */
    private boolean reversed;

    public SkillBow(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public SkillBow(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews();
    }

    public SkillBow(Context context, Tweet tweet) {
        super(context);
        this.tweet = tweet;
        initViews();
    }

    public SkillBow(Context context) {
        super(context);
        initViews();
    }

    public void initViews() {
        // Inflates the bow layout into this view, so each findViewById below resolves within it.
        inflate(getContext(), R.layout.item_skill_bow, this);

        targetLayout = (RelativeLayout) findViewById(R.id.rl_to);

        bowImage = (ImageView) findViewById(R.id.iv_bow);
        arrowImage1 = (ImageView) findViewById(R.id.iv_arrow_1);
        arrowImage2 = (ImageView) findViewById(R.id.iv_arrow_2);
        arrowImage3 = (ImageView) findViewById(R.id.iv_arrow_3);

        arrowHole1 = (ImageView) findViewById(R.id.iv_arrow_hole_1);
        arrowHole2 = (ImageView) findViewById(R.id.iv_arrow_hole_2);
        arrowHole3 = (ImageView) findViewById(R.id.iv_arrow_hole_3);
        arrowHole4 = (ImageView) findViewById(R.id.iv_arrow_hole_4);
        arrowHole5 = (ImageView) findViewById(R.id.iv_arrow_hole_5);
        arrowHole6 = (ImageView) findViewById(R.id.iv_arrow_hole_6);
        expText = (TextView) findViewById(R.id.tv_exp);

    }

    public void shoot() {
        // Does nothing until the target is measured, or while a volley is still marked as
        // shooting.
        if (!isLayoutReady() || isShooting()) {
            return;
        }
        shooting = true;
        // Example: a target at x 500 with width 200 has its center at 600, a bow at x 50 with
        // width 100 ends at 150, and an 80-wide arrow leaves 600 - 150 - 80 = 370 px of travel.
        if (drawDistance == 0) {
            drawDistance = (int) (targetLayout.getX() + targetLayout.getWidth() / 2 - (bowImage.getX() + bowImage.getWidth()) - arrowImage1
                    .getWidth());
        }
        if (!reversed) {
            // Normal volley: all six holes start hidden.
            arrowHole1.setVisibility(View.GONE);
            arrowHole2.setVisibility(View.GONE);
            arrowHole3.setVisibility(View.GONE);
            arrowHole4.setVisibility(View.GONE);
            arrowHole5.setVisibility(View.GONE);
            arrowHole6.setVisibility(View.GONE);
        }else{
            // Reversed volley: holes 1 to 3 stay visible and holes 4 to 6 are hidden.
            arrowHole1.setVisibility(View.VISIBLE);
            arrowHole2.setVisibility(View.VISIBLE);
            arrowHole3.setVisibility(View.VISIBLE);
            arrowHole4.setVisibility(View.GONE);
            arrowHole5.setVisibility(View.GONE);
            arrowHole6.setVisibility(View.GONE);
        }
        // A 200 ms sway with CycleInterpolator(3) oscillates three times; its start callback
        // launches the arrows.
        bowAnimator = YoYo.with(new SwayAnimator()).duration(200).interpolate(new CycleInterpolator(3))
                .withListener(new ArrowShowListener()).playOn(bowImage);
    }

    /**
     * Starts the arrows, the experience text and the delayed hole sequence as soon as the bow sway
     * begins. Its bow field lets BowSequenceRunnable reach this view.
     */
    public class ArrowShowListener implements YoYo.AnimatorCallback, Animator.AnimatorListener {

        final SkillBow bow = SkillBow.this;

        @Override
        public void onAnimationStart(Animator getAnimator) {
            // The arrows leave 200, 300 and 400 ms after the sway starts, and each slides
            // drawDistance in 300 ms.
            arrow1Animator = YoYo.with(new SlideXOffsetAnimator(drawDistance)).duration(300).delay(200)
                    .interpolate(new LinearInterpolator()).withListener(new ViewVisibilityListener(arrowImage1))
                    .playOn(arrowImage1);
            arrow2Animator = YoYo.with(new SlideXOffsetAnimator(drawDistance)).duration(300).delay(300)
                    .interpolate(new LinearInterpolator()).withListener(new ViewVisibilityListener(arrowImage2))
                    .playOn(arrowImage2);
            arrow3Animator = YoYo.with(new SlideXOffsetAnimator(drawDistance)).duration(300).delay(400)
                    .interpolate(new LinearInterpolator()).withListener(new ViewVisibilityListener(arrowImage3))
                    .playOn(arrowImage3);
            expAnimator = YoYo.with(new SlideOutRightFadeAnimator()).duration(600).delay(200)
                    .interpolate(new LinearInterpolator()).playOn(expText);
            // Posted on the handler, so stop can cancel it before any hole appears.
            handler.postDelayed(new BowSequenceRunnable(this), 500);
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
     * Shows its view only while its animation runs: visible at start, INVISIBLE at end, so the
     * view keeps its layout space. A cancel leaves visibility as it is.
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
            viewTreeObserver.addOnPreDrawListener(new BowPreDrawListener(this, viewTreeObserver));
            return false;
        }
        return true;
    }

    public boolean isShooting() {
        return shooting;
    }

    public void stop() {
        // Pending runnables are removed first, so no hole appears once the animators stop.
        handler.removeCallbacksAndMessages(null);
        if (bowAnimator != null) {
            bowAnimator.stop(true);
        }

        if (arrow1Animator != null) {
            arrow1Animator.stop(true);
        }

        if (arrow2Animator != null) {
            arrow2Animator.stop(true);
        }

        if (arrow3Animator != null) {
            arrow3Animator.stop(true);
        }
        if (expAnimator != null) {
            expAnimator.stop(true);
        }
        // Clearing the flag lets the next shoot start a new volley.
        shooting = false;
    }

    /**
     * Called 500 ms after the sway starts. It posts three hole runnables 200 ms apart, taking the
     * reversed set when reversed is true, then flips the flag for the next volley.
     */
    public void playArrows() {
        if (!reversed) {
            handler.postDelayed(new BowHoleShowRunnable(this), 0);
            handler.postDelayed(new BowSecondHoleRunnable(this), 200);
            handler.postDelayed(new BowThirdHoleRunnable(this), 400);
        } else {
            handler.postDelayed(new BowReversedFirstHoleRunnable(this), 0);
            handler.postDelayed(new BowReversedSecondHoleRunnable(this), 200);
            handler.postDelayed(new BowReversedThirdHoleRunnable(this), 400);
        }
        reversed = !reversed;
        // The end runnable runs 600 ms after this call, after the last hole at 400 ms.
        handler.postDelayed(new BowVolleyEndRunnable(this), 600);
    }

    /**
     * Pivots the view at its right edge, vertically centered, and sets an absolute rotation per
     * mode: 1 gives 15, 2 gives -20, 3 gives -60, 4 gives 120, 5 gives 150 and 6 gives 240
     * degrees. Any other mode leaves the view unchanged.
     */
    final void rotateArrow(ImageView view, int mode) {
        switch (mode) {
            case 1:
                view.setPivotX(view.getWidth());
                view.setPivotY(view.getHeight() / 2);
                view.setRotation(15f);
                break;
            case 2:
                view.setPivotX(view.getWidth());
                view.setPivotY(view.getHeight() / 2);
                view.setRotation(-20f);
                break;
            case 3:
                view.setPivotX(view.getWidth());
                view.setPivotY(view.getHeight() / 2);
                view.setRotation(-60f);
                break;
            case 4:
                view.setPivotX(view.getWidth());
                view.setPivotY(view.getHeight() / 2);
                view.setRotation(120f);
                break;
            case 5:
                view.setPivotX(view.getWidth());
                view.setPivotY(view.getHeight() / 2);
                view.setRotation(150f);
                break;
            case 6:
                view.setPivotX(view.getWidth());
                view.setPivotY(view.getHeight() / 2);
                view.setRotation(240f);
                break;
        }
    }
}
