/*
 * On click, starts GiftCategoryActivity with a User that carries only the activity's jid, then
 * finishes RecieveGiftsAcivity so that the category screen takes its place.
 */
package com.elvavan.cnmeach.module.personalinfo;

import android.content.Intent;
import android.view.View;

import com.elvavan.cnmeach.module.gift.GiftCategoryActivity;

class OpenGiftCategoryClickListener implements View.OnClickListener {
    final RecieveGiftsAcivity activity;

    OpenGiftCategoryClickListener(RecieveGiftsAcivity recieveGiftsAcivity) {
        this.activity = recieveGiftsAcivity;
    }

    public void onClick(View v) {
        Intent intent = new Intent(this.activity, GiftCategoryActivity.class);
        User user = new User();
        user.setJid(this.activity.jid);
        intent.putExtra("user", user);
        this.activity.startMyActivity(intent);
        this.activity.finish();
    }
}
