/*
 * Routes taps on the dating profile screen. Each attribute button opens a selection dialog that
 * writes into a matching text view, and the header buttons step back or forward.
 */
package com.elvavan.cnmeach.module.personalinfo;

import android.view.View;

import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.R;

class DatingProfileClickListener implements View.OnClickListener {
    final DatingProfileActivity activity;

    DatingProfileClickListener(DatingProfileActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.button_height:
                // Every dialog button is ignored until DatingProfileReceiver sets isDataReceive
                // after the profile arrives. Before then a tap does nothing.
                if (this.activity.isDataReceive) {
                    // The dialogs for the user's own attributes take the user's own sex from
                    // App.myVcard.
                    this.activity.showHeightDialog(App.myVcard.isMale(), this.activity.myHeightView);
                }
                break;
            case R.id.button_body_size:
                if (this.activity.isDataReceive) {
                    this.activity.showBodySizeDialog(App.myVcard.isMale(), this.activity.myBodySizeView);
                }
                break;
            case R.id.button_nature:
                if (this.activity.isDataReceive) {
                    this.activity.showNatureDialog(App.myVcard.isMale(), this.activity.myNatureView);
                }
                break;
            case R.id.button_charm_part:
                if (this.activity.isDataReceive) {
                    this.activity.showCharmPartDialog(App.myVcard.isMale(), this.activity.myCharmPartView);
                }
                break;
            case R.id.button_food_taste:
                if (this.activity.isDataReceive) {
                    this.activity.showFoodTasteDialog(App.myVcard.isMale(), this.activity.myFoodTasteView);
                }
                break;
            // the expected partner's options use the opposite sex
            case R.id.button_expect_height:
                if (this.activity.isDataReceive) {
                    this.activity.showHeightDialog(!App.myVcard.isMale(), this.activity.expectHeightView);
                }
                break;
            case R.id.button_expect_body_size:
                if (this.activity.isDataReceive) {
                    this.activity.showBodySizeDialog(!App.myVcard.isMale(), this.activity.expectBodySizeView);
                }
                break;
            case R.id.button_expect_nature:
                if (this.activity.isDataReceive) {
                    this.activity.showNatureDialog(!App.myVcard.isMale(), this.activity.expectNatureView);
                }
                break;
            case R.id.button_expect_charm_part:
                if (this.activity.isDataReceive) {
                    this.activity.showCharmPartDialog(!App.myVcard.isMale(), this.activity.expectCharmPartView);
                }
                break;
            case R.id.button_expect_food_taste:
                if (this.activity.isDataReceive) {
                    this.activity.showFoodTasteDialog(!App.myVcard.isMale(), this.activity.expectFoodTasteView);
                }
                break;
            // Both left buttons run the same back-step handling.
            case R.id.button_left:
            case R.id.img_button_left:
                this.activity.handleBackStep();
                return;
            // The right image button moves to the next step. Ids that match no case fall through
            // without any effect.
            case R.id.img_button_right:
                this.activity.onNextStep();
                return;
        }
    }
}
