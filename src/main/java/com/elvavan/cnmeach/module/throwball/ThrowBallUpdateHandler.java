/*
 * Applies a value picked from a selection wheel to the activity. A what of 1 carries the picked
 * value as a String in obj and the mode in arg1. The handler writes the value into goldAmount or
 * ballNumber, marks the matching button as chosen, then recomputes the throw button.
 */
package com.elvavan.cnmeach.module.throwball;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.elvavan.cnmeach.R;

class ThrowBallUpdateHandler extends Handler {

	final NewThrowBallIndexActivity1 activity;

	ThrowBallUpdateHandler(NewThrowBallIndexActivity1 activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1: {
			// arg1 is the wheel mode: CHOOSE_GOLD_COUNT (19) carries the gold amount, anything else
			// the number of people
			if(msg.arg1 == NewThrowBallIndexActivity1.CHOOSE_GOLD_COUNT) {
				// obj must be a String, or the cast throws ClassCastException.
				this.activity.goldAmount = (String) msg.obj;

				this.activity.willImage.setImageResource(R.drawable.free_yinbi_no_active);
				this.activity.willText.setText(this.activity.goldAmount
						+ this.activity.getString(R.string.string_yuanbao));
				this.activity.willText.setTextColor(this.activity.getResources().getColor(R.color.new_tab_checked));
				
				this.activity.willCheckImage.setVisibility(View.VISIBLE);
				this.activity.setBackgroundRes(R.id.btn_will, R.drawable.hydrangea_square_box_ok);
				// Picking a gold amount clears any previously selected gift.
				this.activity.selectedGift = null;
			} else {
				this.activity.ballNumber = (String) msg.obj;

				this.activity.chooseCountsText.setText(this.activity.ballNumber
						+ this.activity.getString(R.string.string_people));
				this.activity.chooseCountsText.setTextColor(this.activity.getResources().getColor(R.color.new_tab_checked));
				this.activity.giftCheckImage.setVisibility(View.VISIBLE);
				this.activity.setBackgroundRes(R.id.btn_choose_counts, R.drawable.hydrangea_rectangle_box_ok);
			}

			this.activity.updateThrowButton();
			break;
		}
		// Any other what value is ignored.
		default: {
			break;
		}
		}
	}
}
