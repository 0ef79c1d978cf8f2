/*
 * When the animation ends, the activity's balance layout is set to GONE, so it no longer takes up
 * space in the screen layout.
 */
package com.elvavan.cnmeach.module.gift;

import android.view.animation.Animation;

import com.elvavan.cnmeach.common.util.animation.AnimationListenerAdapter;

class FirstHideAnimationListener extends AnimationListenerAdapter {
  FirstHideAnimationListener(GiftCategoryActivity activity) {
    super();
    this.activity = activity;
  }

  @Override
  public void onAnimationEnd(Animation animation) {
    activity.myBalanceLayout.setVisibility(android.view.View.GONE);
  }

  final GiftCategoryActivity activity;
}
