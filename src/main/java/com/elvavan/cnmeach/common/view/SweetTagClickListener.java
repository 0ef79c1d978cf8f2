/*
 * Forwards the Tweet stored in the clicked view's tag to the item's tweet dispatch, ignoring views
 * with no tag.
 */
package com.elvavan.cnmeach.common.view;

import android.view.View;

import com.elvavan.cnmeach.module.piazza.Tweet;

final class SweetTagClickListener implements View.OnClickListener {
    private final PlazaSweetListItem item;
    
    SweetTagClickListener(PlazaSweetListItem item) {
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        Tweet tweet = (Tweet)v.getTag();
        // A null tag means the click does nothing. A non-Tweet tag would throw at the cast above.
        if (tweet != null) {
            this.item.dispatchTweetMessage(tweet);
        }
    }
}
