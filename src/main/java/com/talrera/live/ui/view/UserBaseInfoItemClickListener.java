/*
 * Forwards a click on the whole UserBaseInfoItemView to its rightTextListener as onRightTextClick,
 * and does nothing while that listener is null.
 */
package com.talrera.live.ui.view;

import android.view.View;

class UserBaseInfoItemClickListener implements View.OnClickListener {

    final UserBaseInfoItemView itemView;

    UserBaseInfoItemClickListener(UserBaseInfoItemView itemView) {
        this.itemView = itemView;
    }

    @Override
    public void onClick(View v) {
        // The listener is read on each click, so one set after construction is used.
        if (itemView.rightTextListener != null) {
            itemView.rightTextListener.onRightTextClick(v);
        }
    }
}
