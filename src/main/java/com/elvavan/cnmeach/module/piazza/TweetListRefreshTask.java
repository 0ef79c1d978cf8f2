/*
 * Rebuilds the plaza tweet list for the current mode, unless the fragment's hasMore flag is set.
 * Modes 0 and 1 load TalreraService.tweets or org_tweets into a new Vector and hand it to the
 * adapter. They then fill the hot voice items by position and notify the adapter. Other modes
 * defer to showViewOrgTweets.
 */
package com.elvavan.cnmeach.module.piazza;


import java.util.Vector;

import net.calnovan.TalreraService;

class TweetListRefreshTask implements Runnable {

    final PlazaFragment fragment;

    TweetListRefreshTask(PlazaFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        // When hasMore is true the task returns without changing the list.
        if (fragment.hasMore)
            return;
        if (PlazaFragment.SHOW_TYPE == 0) {

            Vector<Tweet> all = new Vector<Tweet>();

            fragment.addAllToVector(all, TalreraService.tweets);
            fragment.tweetAdapter.setDataSet(all);
            if (TalreraService.instance != null
                    && TalreraService.instance.hotVoiceTweets != null) {
                // Hot voice tweet i is shown in sweetItems position i, so sweetItems must have at
                // least as many entries as the hot list.
                for (int i = 0; i < TalreraService.instance.hotVoiceTweets
                        .size(); i++) {
                    fragment.sweetItems.get(i).showSweet(
                            fragment.mActivity,
                            TalreraService.instance.hotVoiceTweets.get(i));
                }
            }
            // The adapter is notified only after both the data set and the hot voice items have
            // been updated.
            fragment.tweetAdapter.notifyDataSetChanged();

        } else if (PlazaFragment.SHOW_TYPE == 1) {

            Vector<Tweet> all = new Vector<Tweet>();
            fragment.addAllToVector(all, TalreraService.org_tweets);
            fragment.tweetAdapter.setDataSet(all);
            if (TalreraService.instance != null
                    && TalreraService.instance.org_HotVoiceTweets != null) {
                for (int i = 0; i < TalreraService.instance.org_HotVoiceTweets
                        .size(); i++) {
                    fragment.sweetItems.get(i).showSweet(
                            fragment.mActivity,
                            TalreraService.instance.org_HotVoiceTweets
                                    .get(i));
                }
            }
            fragment.tweetAdapter.notifyDataSetChanged();
        } else {
            fragment.showViewOrgTweets();
        }
    }
}
