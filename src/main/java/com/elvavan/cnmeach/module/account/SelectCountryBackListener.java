package com.elvavan.cnmeach.module.account;

import android.view.View;

import com.elvavan.cnmeach.R;

/**
 * Handles back button clicks on title bar in {@link SelectCountryAndNumActivity}.
 * Finishes the activity when the left button or img_button_left is clicked.
 */
class SelectCountryBackListener implements View.OnClickListener {

    /** Back-reference to the parent SelectCountryAndNumActivity */
    final SelectCountryAndNumActivity activity;

    SelectCountryBackListener(SelectCountryAndNumActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.button_left:
            case R.id.img_button_left:
                this.activity.finish();
                break;
        }
    }
}
