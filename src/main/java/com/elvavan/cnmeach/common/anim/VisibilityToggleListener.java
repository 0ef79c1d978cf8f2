/*
 * Animation listener that makes its view VISIBLE when an animation starts and GONE when it ends;
 * cancel and repeat events leave visibility unchanged.
 */
package com.elvavan.cnmeach.common.anim;

import android.view.View;

import com.nineoldandroids.animation.Animator;

 class VisibilityToggleListener implements Animator.AnimatorListener {
  private final View target;

  VisibilityToggleListener(View target) {
    this.target = target;
  }

  @Override public void onAnimationStart(Animator animation) {
    target.setVisibility(View.VISIBLE);
  }

  @Override public void onAnimationEnd(Animator animation) {
    // GONE also frees the view's layout space.
    target.setVisibility(View.GONE);
  }

  @Override public void onAnimationCancel(Animator animation) {
  }

  @Override public void onAnimationRepeat(Animator animation) {
  }
}
