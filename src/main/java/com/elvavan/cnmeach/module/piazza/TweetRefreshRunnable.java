/*
 * Does nothing while isTopRefresh is set. For the two feed types it copies the cached
 * TalreraService tweet vector into a fresh Vector through addAllTweets and hands it to the list
 * adapter. It then clears the page views, fills each sweet item from the matching hot voice tweet,
 * and notifies the adapter once at the end.
 */
package com.elvavan.cnmeach.module.piazza;

import com.elvavan.cnmeach.common.view.PlazaSweetListItem;

import java.util.Vector;

import net.calnovan.TalreraService;

/**
 * Rebuilds the plaza tweet list from the cached TalreraService data. SHOW_TYPE 0 is the plaza feed,
 * 1 is the organization feed, and any other value uses refreshViewOrgTweets.
 */
class TweetRefreshRunnable implements Runnable {
    final CopyOfPlazaaaaView view;

    TweetRefreshRunnable(CopyOfPlazaaaaView view) {
        this.view = view;
    }

    @Override
    public void run() {
        // A top refresh in progress skips the whole rebuild, and nothing is queued to run it
        // later.
        if (!view.isTopRefresh) {
            if (CopyOfPlazaaaaView.SHOW_TYPE == 0) {
                // The adapter gets a new Vector object on each run, not TalreraService.tweets
                // itself.
                Vector<Tweet> items = new Vector<>();
                CopyOfPlazaaaaView.addAllTweets(view, items, TalreraService.tweets);
                view.adapter.setDataSet(items);
                view.clearPageViews();
                if (TalreraService.instance.hotVoiceTweets != null) {
                    // Hot voice tweet i goes to sweetItems entry i, so sweetItems must hold at
                    // least as many entries as hotVoiceTweets. A null hot voice list leaves the
                    // sweet items untouched.
                    for (int i = 0; i < TalreraService.instance.hotVoiceTweets.size(); i++) {
                        ((PlazaSweetListItem) view.sweetItems.get(i)).showSweet(view.activity, TalreraService.instance.hotVoiceTweets.get(i));
                    }
                }
                // Notified once, after both the data set and the sweet items are updated.
                view.adapter.notifyDataSetChanged();
            } else if (CopyOfPlazaaaaView.SHOW_TYPE == 1) {
                // Same steps as the plaza feed, using org_tweets and org_HotVoiceTweets.
                Vector<Tweet> items2 = new Vector<>();
                CopyOfPlazaaaaView.addAllTweets(view, items2, TalreraService.org_tweets);
                view.adapter.setDataSet(items2);
                view.clearPageViews();
                if (TalreraService.instance.org_HotVoiceTweets != null) {
                    for (int i2 = 0; i2 < TalreraService.instance.org_HotVoiceTweets.size(); i2++) {
                        ((PlazaSweetListItem) view.sweetItems.get(i2)).showSweet(view.activity, TalreraService.instance.org_HotVoiceTweets.get(i2));
                    }
                }
                view.adapter.notifyDataSetChanged();
            } else {
                // Any SHOW_TYPE other than 0 or 1 delegates the whole refresh to
                // refreshViewOrgList.
                view.refreshViewOrgList();
            }
        }
    }
}
