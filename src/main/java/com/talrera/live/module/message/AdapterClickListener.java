/*
 * On each click, hands the clicked view's tag to the bound adapter's current icon-click listener,
 * and does nothing when no listener is set.
 */
package com.talrera.live.module.message;

import android.view.View;

class AdapterClickListener implements View.OnClickListener {
    final SystemNoticeAdapter adapter;

    AdapterClickListener(SystemNoticeAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        if (adapter.addOnIconClickListener != null) {
            adapter.addOnIconClickListener.onIconClick(view.getTag());
        }
    }
}
