/*
 * Animated page of the account intro sequence. Once the activity exists, it looks up four front
 * views, three star icons and five back views. startAnim plays the text animation and starts
 * looping vertical slides on the front views and looping pulses on the stars. It then posts
 * FourFragmentAnimator to run later on renwuBack5. stopAnim stops the seven stored YoYoString
 * handles.
 */
package com.elvavan.cnmeach.module.account;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.elvavan.cnmeach.R;
import com.elvavan.cnmeach.common.anim.SlideYAnimator;
import com.elvavan.cnmeach.common.view.TextAnimHelper;
import com.daimajia.androidanimations.library.YoYo;
import com.nineoldandroids.animation.Animator;

public class FourFragment extends AccountAnimFragment {
    View renwuFront1;

    View renwuFront2;

    View renwuFront3;

    View renwuFront4;

    View starIcon1;

    View starIcon2;

    View starIcon3;

    View renwuBack1;

    View renwuBack2;

    View renwuBack3;

    View renwuBack4;

    View renwuBack5;

    /**
     * Handles from playOn, kept only so stopAnim can stop each one.
     */
    YoYo.YoYoString starAnimator1;

    YoYo.YoYoString starAnimator2;

    YoYo.YoYoString starAnimator3;

    YoYo.YoYoString frontAnimator1;

    YoYo.YoYoString frontAnimator2;

    YoYo.YoYoString frontAnimator3;

    YoYo.YoYoString frontAnimator4;

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.renwu_layout, null);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        renwuFront1 = getView().findViewById(R.id.login_menu4_renwu_front1);
        renwuFront2 = getView().findViewById(R.id.login_menu4_renwu_front2);
        renwuFront3 = getView().findViewById(R.id.login_menu4_renwu_front3);
        renwuFront4 = getView().findViewById(R.id.login_menu4_renwu_front4);

        starIcon1 = getView().findViewById(R.id.login_menu4_icon_xingxing1);
        starIcon2 = getView().findViewById(R.id.login_menu4_icon_xingxing2);
        starIcon3 = getView().findViewById(R.id.login_menu4_icon_xingxing3);

        renwuBack1 = getView().findViewById(R.id.login_menu4_renwu_back1);
        renwuBack2 = getView().findViewById(R.id.login_menu4_renwu_back2);
        renwuBack3 = getView().findViewById(R.id.login_menu4_renwu_back3);
        renwuBack4 = getView().findViewById(R.id.login_menu4_renwu_back4);
        renwuBack5 = getView().findViewById(R.id.login_menu4_renwu_back5);

    }

    @Override
    void startAnim() {
        TextAnimHelper.getInstance().play(getView(), R.id.text_anim);

        initFrontAnimators();
        // Each pulse lasts 1500 ms. Delays of 10, 1500 and 3000 ms make the three stars pulse one
        // after another on the first pass.
        starAnimator1 = YoYo.with(new com.daimajia.androidanimations.library.attention.PulseAnimator()).duration(1500L).withListener(new LoopAnimListener()).delay(10L).playOn(starIcon1);
        starAnimator2 = YoYo.with(new com.daimajia.androidanimations.library.attention.PulseAnimator()).delay(1500L).withListener(new LoopAnimListener()).duration(1500L).playOn(starIcon2);
        starAnimator3 = YoYo.with(new com.daimajia.androidanimations.library.attention.PulseAnimator()).delay(3000L).withListener(new LoopAnimListener()).duration(1500L).playOn(starIcon3);

        // FourFragmentAnimator runs after the current frame's work, once renwuBack5's queue
        // reaches it.
        renwuBack5.post(new FourFragmentAnimator(this));
    }

    @Override
    void stopAnim() {
        starAnimator1.stop(true);
        starAnimator2.stop(true);
        starAnimator3.stop(true);

        frontAnimator1.stop(true);
        frontAnimator2.stop(true);
        frontAnimator3.stop(true);
        frontAnimator4.stop(true);
    }

    private void initFrontAnimators() {
        // The slides use values 0, -50, 0. Delays of 20, 200, 150 and 180 ms, and durations of
        // 1000, 1800, 1000 and 1200 ms, keep the four front views out of step.
        frontAnimator1 = YoYo.with(new SlideYAnimator(0.0F, -50.0F, 0.0F)).withListener(new LoopAnimListener()).delay(20L).duration(1000L).playOn(renwuFront1);
        frontAnimator2 = YoYo.with(new SlideYAnimator(0.0F, -50.0F, 0.0F)).withListener(new LoopAnimListener()).delay(200L).duration(1800L).playOn(renwuFront2);
        frontAnimator3 = YoYo.with(new SlideYAnimator(0.0F, -50.0F, 0.0F)).withListener(new LoopAnimListener()).delay(150L).duration(1000L).playOn(renwuFront3);
        frontAnimator4 = YoYo.with(new SlideYAnimator(0.0F, -50.0F, 0.0F)).withListener(new LoopAnimListener()).delay(180L).duration(1200L).playOn(renwuFront4);
    }

    // restarts the animation whenever it ends, so it loops
    public static class LoopAnimListener implements YoYo.AnimatorCallback, Animator.AnimatorListener {
        /**
         * Registers itself as the end listener, clears the start delay and starts the animator, so
         * later runs begin without the initial stagger.
         */
        @Override
        public void call(Animator animator) {
            animator.addListener(this);
            animator.setStartDelay(0L);
            animator.start();
        }

        @Override
        public void onAnimationStart(Animator animation) {

        }

        @Override
        public void onAnimationEnd(Animator animation) {
            // Restarting on every end makes the animation repeat endlessly.
            animation.start();
        }

        @Override
        public void onAnimationCancel(Animator animation) {

        }

        @Override
        public void onAnimationRepeat(Animator animation) {

        }
    }
}
