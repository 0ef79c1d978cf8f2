package com.elvavan.cnmeach.module.piazza;

import android.view.View;

import com.elvavan.cnmeach.R;

import java.util.Vector;

import net.calnovan.TalreraService;

/**
 * Reloads the tweet list after a tweet arrives. It does nothing when tweet is null or while
 * fragment.hasMore is set.
 */
class PlazaTweetListUpdater implements Runnable {
	final PlazaFragment fragment;
	final Tweet tweet;

	PlazaTweetListUpdater(PlazaFragment fragment, Tweet tweet) {
		this.fragment = fragment;
		this.tweet = tweet;
	}

	@Override
	public void run() {
		if (tweet != null) {

			// While a load-more is pending (hasMore), the list is left untouched;
			// PlazaRefreshCompleteTask clears hasMore when it finishes.
			if (!fragment.hasMore) {

				if (PlazaFragment.SHOW_TYPE == 0) {
					// A fresh Vector is handed to the adapter, so it never holds the live service
					// list.
					Vector<Tweet> allTweets = new Vector<Tweet>();
					fragment.addAllToVector(allTweets, TalreraService.tweets);
					fragment.tweetAdapter.setDataSet(allTweets);
					fragment.tweetAdapter.notifyDataSetChanged();

					// A list scrolled to the bottom jumps to the new end; otherwise the to-bottom
					// button switches to the "new" image.
					if (fragment.isAtBottom) {
						fragment.listView.setSelection(TalreraService.tweets.size());
					} else {
						// 在有新的广场微博时，提示用户 display the new button.
						fragment.toBottomButton.setImageResource(R.drawable.square_button_down_new);
					}
				}
				else if(PlazaFragment.SHOW_TYPE == 1){
					Vector<Tweet> allTweets = new Vector<Tweet>();
					fragment.addAllToVector(allTweets, TalreraService.org_tweets);
					fragment.tweetAdapter.setDataSet(allTweets);
					fragment.tweetAdapter.notifyDataSetChanged();

					if (fragment.isAtBottom) {
						fragment.listView.setSelection(TalreraService.org_tweets.size());
					} else {
						// 在有新的广场微博时，提示用户 display the new button.
						fragment.toBottomButton.setImageResource(R.drawable.square_button_down_new);
					}
				}else if(PlazaFragment.SHOW_TYPE == 2){
					Vector<Tweet> allTweets = new Vector<Tweet>();
					fragment.addAllToVector(allTweets, TalreraService.view_org_tweets);
					fragment.tweetAdapter.setDataSet(allTweets);
					fragment.tweetAdapter.notifyDataSetChanged();

					if (fragment.isAtBottom) {
						fragment.listView.setSelection(TalreraService.view_org_tweets.size());
					} else {
						// 在有新的广场微博时，提示用户 display the new button.
						fragment.toBottomButton.setImageResource(R.drawable.square_button_down_new);
					}
				}
				// the list shows once it holds a post, though the first answer was empty
				if (fragment.tweetAdapter.getCount() > 0) {
					fragment.listContainer.setVisibility(View.VISIBLE);
					fragment.refreshListView.setVisibility(View.VISIBLE);
					fragment.listView.setVisibility(View.VISIBLE);
					fragment.loadingLayout.setVisibility(View.GONE);
					fragment.emptyText.setVisibility(View.GONE);
				}
			}

		}
	}

}
