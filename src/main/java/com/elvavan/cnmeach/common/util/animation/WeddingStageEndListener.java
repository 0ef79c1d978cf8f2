/*
 * Drives a staged wedding animation by counting ends in the shared
 * AnimationUtils.weddingStageCount. Every end hides the view, and at counts 9, 18 and 27 the
 * listener sets weddingStage to 2, 3 and 4 and replays the stage for the given activity and
 * layout. At 45 or more it resets the count to 0 and the stage to 1 without playing anything here.
 */
package com.elvavan.cnmeach.common.util.animation;

import android.view.View;
import android.view.animation.Animation;
import android.widget.FrameLayout;

import com.elvavan.cnmeach.common.base.BaseActivity;

import net.dalrira.JoinWeddingInfo;
import net.dalrira.WeddingStatusInfo;

/**
 * 按动画结束次数切换婚礼动画阶段
 */
final class WeddingStageEndListener implements Animation.AnimationListener {
    final View _view;
    final BaseActivity _activity;
    final FrameLayout _layout;
    final WeddingStatusInfo _statusInfo;
    final JoinWeddingInfo _joinInfo;

    WeddingStageEndListener(View view, BaseActivity activity, FrameLayout layout, WeddingStatusInfo statusInfo, JoinWeddingInfo joinInfo) {
        _view = view;
        _activity = activity;
        _layout = layout;
        _statusInfo = statusInfo;
        _joinInfo = joinInfo;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        AnimationUtils.weddingStageCount += 1;
        _view.setVisibility(View.GONE);
        // Exact equality means each stage switch fires once per round. Counts between the marks,
        // such as 10 to 17, only hide the view. Starting from zero, the ninth end moves the stage
        // to 2.
        if (AnimationUtils.weddingStageCount == 9) {
            AnimationUtils.weddingStage = 2;
            AnimationUtils.playWeddingStage(_activity, _layout, _statusInfo, _joinInfo);
        } else if (AnimationUtils.weddingStageCount == 18) {
            AnimationUtils.weddingStage = 3;
            AnimationUtils.playWeddingStage(_activity, _layout, _statusInfo, _joinInfo);
        } else if (AnimationUtils.weddingStageCount == 27) {
            AnimationUtils.weddingStage = 4;
            AnimationUtils.playWeddingStage(_activity, _layout, _statusInfo, _joinInfo);
        } else if (AnimationUtils.weddingStageCount >= 45) {
            AnimationUtils.weddingStageCount = 0;
            AnimationUtils.weddingStage = 1;
        }
    }
}
