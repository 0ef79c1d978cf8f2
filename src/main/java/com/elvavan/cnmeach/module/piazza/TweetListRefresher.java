/*
 * Runnable that refills the adapter of a CopyOfPlazaaaaView from one of three static tweet lists
 * held by TalreraService, chosen by the static SHOW_TYPE. The tweet passed in only gates the
 * refresh and is not itself added. After the data set changes, the list either jumps to a position
 * or the to-bottom button image is updated, depending on whether a load-more is in progress. A
 * SHOW_TYPE other than 0, 1 or 2 leaves the view untouched.
 */
package com.elvavan.cnmeach.module.piazza;

import com.elvavan.cnmeach.R;

import java.util.Vector;

import net.calnovan.TalreraService;

/**
 * Rebuilds the adapter from the TalreraService list matching SHOW_TYPE (0, 1 or 2). Nothing happens
 * for a null tweet or during a top refresh.
 */
class TweetListRefresher implements Runnable {
	final CopyOfPlazaaaaView view;
	final Tweet tweet;
	TweetListRefresher(CopyOfPlazaaaaView view, Tweet tweet) {
		this.view = view;
		this.tweet = tweet;
	}
	
	@Override
	public void run() {
		if (tweet != null && !view.isTopRefresh) {
			if (CopyOfPlazaaaaView.SHOW_TYPE == 0) {
				// The adapter is given a new Vector filled by addAllTweets rather than the service
				// list itself.
				Vector<Tweet> tweets_new = new Vector<Tweet>();
				view.addAllTweets(tweets_new, TalreraService.tweets);
				view.adapter.setDataSet(tweets_new);
				view.adapter.notifyDataSetChanged();
				// During load-more the selection moves to the index equal to the list size: with
				// 30 tweets it moves to position 30.
				if (view.isLoadingMore) {
					view.listView.setSelection(TalreraService.tweets.size());
				} else {
					// Outside load-more the list position is kept and the to-bottom button
					// switches to the square_button_down_new image.
					view.toBottomBtn
							.setImageResource(R.drawable.square_button_down_new);
				}
			} else if (CopyOfPlazaaaaView.SHOW_TYPE == 1) {
				// Same flow as type 0, fed from org_tweets.
				Vector<Tweet> org_tweets_new = new Vector<Tweet>();
				view.addAllTweets(org_tweets_new, TalreraService.org_tweets);

				view.adapter.setDataSet(org_tweets_new);
				view.adapter.notifyDataSetChanged();
				if (view.isLoadingMore) {
					view.listView.setSelection(TalreraService.org_tweets.size());
				} else {
					view.toBottomBtn
							.setImageResource(R.drawable.square_button_down_new);
				}
			} else if (CopyOfPlazaaaaView.SHOW_TYPE == 2) {
				// Same flow again, fed from view_org_tweets.
				Vector<Tweet> old_tweets = new Vector<Tweet>();
				view.addAllTweets(old_tweets, TalreraService.view_org_tweets);
				view.adapter.setDataSet(old_tweets);
				view.adapter.notifyDataSetChanged();
				if (view.isLoadingMore) {
					view.listView.setSelection(TalreraService.view_org_tweets
							.size());
				} else {
					view.toBottomBtn
							.setImageResource(R.drawable.square_button_down_new);
				}
			}
		}
	}
}
