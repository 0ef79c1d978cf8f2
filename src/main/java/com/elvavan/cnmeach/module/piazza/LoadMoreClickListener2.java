/*
 * Handles the load-more row: it raises the activity's pendingCount by one and reloads favourites,
 * so the next favourite query receives the larger pendingCount.
 */
package com.elvavan.cnmeach.module.piazza;

import android.view.View;

class LoadMoreClickListener2 implements View.OnClickListener {
    final PlazaVoiceSelectUserAcitivty activity;

    LoadMoreClickListener2(PlazaVoiceSelectUserAcitivty plazaVoiceSelectUserAcitivty) {
        this.activity = plazaVoiceSelectUserAcitivty;
    }

    @Override
    public void onClick(View view) {
        this.activity.pendingCount = this.activity.pendingCount + 1;
        this.activity.loadFavoriteUsers();
    }
}
