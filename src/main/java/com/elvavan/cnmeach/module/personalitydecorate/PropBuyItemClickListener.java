/*
 * Opens the prop purchase screen for the tapped row of the home props list. The Prop at the tapped
 * position goes into the intent under the key "prop", and the activity's startMyActivity launches
 * it.
 */
package com.elvavan.cnmeach.module.personalitydecorate;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.elvavan.cnmeach.module.mall.PropsBuyPropActivity;

import net.dalrira.Prop;

class PropBuyItemClickListener implements AdapterView.OnItemClickListener {
    final PersonalityDecorateActivity activity;

    PropBuyItemClickListener(PersonalityDecorateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Prop prop = activity.homeProps.get(position);
        Intent intent = new Intent(activity,
                PropsBuyPropActivity.class);
        intent.putExtra("prop", prop);
        activity.startMyActivity(intent);
    }
}
