/*
 * Opens the wedding hall screen for the item's current tweet on click, passing its marry ID as the
 * "marryId" extra.
 */
package com.elvavan.cnmeach.common.view;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.elvavan.cnmeach.common.base.BaseActivity;
import com.elvavan.cnmeach.module.marry.WeddingHallActivity;

final class PlazaWeddingHallClickListener implements View.OnClickListener {
    private final PlazaSweetListItem item;
    private final Context context;

    PlazaWeddingHallClickListener(PlazaSweetListItem item, Context context) {
        this.item = item;
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        Intent i = new Intent(this.context, WeddingHallActivity.class);
        // mTweet is read at click time, not at construction, so the ID follows whichever tweet the
        // item holds when clicked.
        i.putExtra("marryId", this.item.mTweet.getMarryId());
        ((BaseActivity) this.context).startMyActivity(i);
    }
}
