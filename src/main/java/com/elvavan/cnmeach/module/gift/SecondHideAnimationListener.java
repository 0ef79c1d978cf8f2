/*
 * When the animation ends, the activity's topView is set to GONE, so it is hidden and no longer
 * takes up space in the layout.
 */
package com.elvavan.cnmeach.module.gift;

import android.view.animation.Animation;

import com.elvavan.cnmeach.common.util.animation.AnimationListenerAdapter;

class SecondHideAnimationListener extends AnimationListenerAdapter {
  SecondHideAnimationListener(GiftCategoryActivity activity) {
    super();
    this.activity = activity;
  }

  @Override
  public void onAnimationEnd(Animation animation) {
    activity.topView.setVisibility(android.view.View.GONE);
  }

  final GiftCategoryActivity activity;
}
