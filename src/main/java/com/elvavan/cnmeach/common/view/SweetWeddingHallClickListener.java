/*
 * Launches the wedding hall activity for the marry ID of the item's current tweet, read at click
 * time.
 */
package com.elvavan.cnmeach.common.view;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.elvavan.cnmeach.common.base.BaseActivity;
import com.elvavan.cnmeach.module.marry.WeddingHallActivity;

final class SweetWeddingHallClickListener implements View.OnClickListener {
    private final PlazaSweetListItem item;
    private final Context context;
    
    SweetWeddingHallClickListener(PlazaSweetListItem item, Context context) {
        this.item = item;
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        Intent i = new Intent(this.context, WeddingHallActivity.class);
        // The ID comes from item.mTweet when clicked, so it reflects the tweet bound at that
        // moment.
        i.putExtra("marryId", this.item.mTweet.getMarryId());
        ((BaseActivity) context).startMyActivity(i);
    }
}
