package com.elvavan.cnmeach.module.mall;

import android.content.Intent;
import android.view.View;

import com.elvavan.cnmeach.R;

/**
 * Prop purchase screen: the recommended-subscriptions row opens that list, the preview link plays
 * the prop's home page effect.
 */
class PropsBuyPropClickListener implements View.OnClickListener {
    final PropsBuyPropActivity activity;

    PropsBuyPropClickListener(PropsBuyPropActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.props_recommend_sub_view) {
            activity.startMyActivity(new Intent(activity, SettingRecommendSubcribeActivity.class));
        } else if (id == R.id.props_buy_prop_preview) {
            activity.playPropAnimation();
        }
    }
}
