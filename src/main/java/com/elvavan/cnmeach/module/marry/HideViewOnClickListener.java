/*
 * Click listener that sets the view given at construction to GONE, removing it from layout,
 * whichever view was actually clicked.
 */
package com.elvavan.cnmeach.module.marry;

import android.view.View;

class HideViewOnClickListener implements View.OnClickListener {

   final WeddingHallActivity activity;
   final View view;

   HideViewOnClickListener(WeddingHallActivity activity, View view) {
      this.activity = activity;
      this.view = view;
   }

   @Override
   public void onClick(View v) {
      view.setVisibility(View.GONE);
   }
}
