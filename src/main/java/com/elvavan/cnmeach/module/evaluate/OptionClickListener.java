/*
 * Copies the text of a tapped suggestion slot into the praise field of SendPraiseActivity,
 * replacing whatever the user had typed there.
 */
package com.elvavan.cnmeach.module.evaluate;

import android.view.View;
import android.widget.TextView;

class OptionClickListener implements View.OnClickListener{
	final SendPraiseActivity activity;

    OptionClickListener(SendPraiseActivity activity) {
        this.activity = activity;
    }

	@Override
	public void onClick(View v) {
		if (v instanceof TextView) {
			String text = ((TextView) v).getText().toString();
			activity.praiseEdit.setText(text);
		}
	}
}
