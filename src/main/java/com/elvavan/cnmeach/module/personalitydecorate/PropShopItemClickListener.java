/*
 * Opens the prop purchase screen for the tapped item of the bubble props list. The Prop at that
 * position goes into the intent under the key "prop", and the activity's startMyActivity launches
 * it. Only the source list differs from the home props listener.
 */
package com.elvavan.cnmeach.module.personalitydecorate;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.elvavan.cnmeach.module.mall.PropsBuyPropActivity;

import net.dalrira.Prop;

class PropShopItemClickListener implements AdapterView.OnItemClickListener {
    final PersonalityDecorateActivity activity;

    PropShopItemClickListener(PersonalityDecorateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Prop prop = activity.bubbleProps.get(position);
        Intent intent = new Intent(activity,
                PropsBuyPropActivity.class);
        intent.putExtra("prop", prop);
        activity.startMyActivity(intent);
    }
}
