/*
 * Counts finished button-animation cycles in the shared AnimationUtils.buttonCycleCount and
 * decides at each end whether to run another cycle or wind down. Below the limit it starts a new
 * cycle with the same views and sets. Past the limit it hides one view and plays the end, restore
 * and button animations in turn.
 */
package com.elvavan.cnmeach.common.util.animation;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.widget.ImageButton;

/**
 * 循环播放按钮动画，超过10次后停止循环
 */
final class ButtonCycleEndListener implements Animation.AnimationListener {

    final View _view1;
    final View _view2;
    final AnimationSet _set1;
    final View _view3;
    final AnimationSet _set2;
    final View _view4;
    final AnimationSet _set3;
    final ImageButton _button;
    final AnimationSet _set4;
    final View _view5;
    final AnimationSet _set5;

    ButtonCycleEndListener(View view1, View view2, AnimationSet set1, View view3, AnimationSet set2, View view4, AnimationSet set3, ImageButton button, AnimationSet set4,
            View view5, AnimationSet set5) {
        _view1 = view1;
        _view2 = view2;
        _set1 = set1;
        _view3 = view3;
        _set2 = set2;
        _view4 = view4;
        _set3 = set3;
        _button = button;
        _set4 = set4;
        _view5 = view5;
        _set5 = set5;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        AnimationUtils.buttonCycleCount += 1;
        // The counter is incremented before the test. Starting from zero, the ends at counts 1
        // through 10 each start a new cycle and the eleventh end stops. The counter is static, so
        // any other code that changes it also moves this limit.
        if (AnimationUtils.buttonCycleCount > 10) {
            _view1.setVisibility(View.INVISIBLE);
            AnimationUtils.playEndAnimation(_view2, _set1);
            AnimationUtils.playRestoreAnimation(_view3, _set2);
            AnimationUtils.startButtonAnimation(_view4, _set3, _button, _set4);
        } else {
            // _view5 and _set5 lead this call, and the remaining views and sets follow in
            // constructor order.
            AnimationUtils.startButtonCycle(_view5, _set5, _view1, _view2, _set1, _view3, _set2, _view4, _set3, _button, _set4);
        }
    }
}
