package com.elvavan.cnmeach.module.game;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.elvavan.cnmeach.module.browser.WebViewActivity;

import net.dalrira.WebPageConfig;

/**
 * A picture of the pet gallery opens at full size.
 */
class CutePetImageClickListener implements View.OnClickListener {
    final CutePetActivity activity;
    final String url;

    CutePetImageClickListener(CutePetActivity activity, String url) {
        this.activity = activity;
        this.url = url;
    }

    @Override
    public void onClick(View v) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        WebPageConfig config = new WebPageConfig();
        config.setUrl(url);
        Intent intent = new Intent(activity, WebViewActivity.class);
        intent.putExtra("config", config);
        activity.startMyActivity(intent);
    }
}
