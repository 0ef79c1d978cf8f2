/*
 * Click handler that starts FocusDetailActivity with an Intent that carries no extras, using the
 * held DiscoverHotActivity both as the Intent's context and to start it.
 */
package com.talrera.live.module.main;

import android.content.Intent;
import android.view.View;

import com.talrera.live.module.discover.FocusDetailActivity;

class FocusDetailClickListener implements View.OnClickListener {

    private final DiscoverHotActivity activity;

    FocusDetailClickListener(DiscoverHotActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(activity, FocusDetailActivity.class);
        activity.startActivity(intent);
    }
}
