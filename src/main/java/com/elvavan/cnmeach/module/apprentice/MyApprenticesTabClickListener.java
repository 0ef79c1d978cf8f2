/*
 * Handles the back and tab controls of MyApprenticesActivity: either back id finishes the
 * activity, the ungraduated tab selects index 0 and the graduated tab selects index 1.
 */
package com.elvavan.cnmeach.module.apprentice;

import android.view.View;

import com.elvavan.cnmeach.R;

class MyApprenticesTabClickListener implements android.view.View.OnClickListener {
    final MyApprenticesActivity activity;

    MyApprenticesTabClickListener(MyApprenticesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.button_left:
            case R.id.img_button_left:
                activity.finish();
                break;
            case R.id.tab_ungraduate:
                activity.selectTab(0);
                break;
            case R.id.tab_graduate:
                // Any other id matches no case and is ignored.
                activity.selectTab(1);
        }
    }
}
