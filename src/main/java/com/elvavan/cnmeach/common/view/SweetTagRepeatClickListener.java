/*
 * Passes the clicked view's tagged Tweet to the item's tweet dispatch. A view with no tag makes
 * the click do nothing.
 */
package com.elvavan.cnmeach.common.view;

import android.view.View;

import com.elvavan.cnmeach.module.piazza.Tweet;

final class SweetTagRepeatClickListener implements View.OnClickListener {
    private final PlazaSweetListItem item;
    
    SweetTagRepeatClickListener(PlazaSweetListItem item) {
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        Tweet tweet = (Tweet)v.getTag();
        // The tag is cast to Tweet before this check, so only a null tag, not a wrongly typed one,
        // is ignored safely.
        if (tweet != null) {
            this.item.dispatchTweetMessage(tweet);
        }
    }
}
