/*
 * Passes the User stored as the clicked view's tag to the SenderAdapter's openUser; the tag must
 * be a User or the cast fails.
 */
package com.elvavan.cnmeach.module.piazza;

import android.view.View;

import com.elvavan.cnmeach.module.personalinfo.User;

class SenderClickListener implements View.OnClickListener {
    final PlazaSenders.SenderAdapter adapter;

    SenderClickListener(PlazaSenders.SenderAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        this.adapter.openUser((User) view.getTag());
    }
}
