package com.elvavan.cnmeach.module.account;

import android.view.View;

import com.elvavan.cnmeach.R;

/**
 * Toggles the agreement checkbox icon between checked/unchecked states.
 * When toggled, switches the drawable between unchecked and checked variants.
 */
class AgreeToggleListener implements View.OnClickListener {

    /** Back-reference to the parent PageLogin instance */
    final PageLogin login;

    AgreeToggleListener(PageLogin login) {
        this.login = login;
    }

    @Override
    public void onClick(View v) {
        this.login.agreeIconTicked = !this.login.agreeIconTicked;
        int drawableId = !this.login.agreeIconTicked ? R.drawable.login_okmap : R.drawable.login_okmap_yellow;
        this.login.agreeCheckImage.setBackgroundResource(drawableId);
    }
}
