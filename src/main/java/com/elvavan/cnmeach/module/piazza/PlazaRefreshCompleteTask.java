/*
 * Applies the result of a feed refresh to the plaza screen once the new posts sit in
 * TalreraService's static lists. It first refreshes the title and selector and ends the
 * pull-to-refresh animation, then branches on PlazaFragment.SHOW_TYPE: 0 draws
 * TalreraService.tweets, 1 draws org_tweets only when the user's organization is valid, and any
 * other value is handed to refreshViewOrgTweets. A non-empty list is loaded into a new Vector for
 * the adapter and a scroll position is restored; an empty one swaps the list for the loading
 * layout with a message. hasMore is cleared at the end in every case.
 */
package com.elvavan.cnmeach.module.piazza;

import android.view.View;

import com.elvavan.cnmeach.R;

import java.util.Vector;

import net.calnovan.TalreraService;

class PlazaRefreshCompleteTask implements java.lang.Runnable {
	final PlazaFragment fragment;
	/**
	 * isSuccess and isOrgFeed together gate the redraw: a failed refresh, or a result for the
	 * other feed, changes nothing past the title, selector and refresh-header steps.
	 */
	final boolean isSuccess;
	final boolean isOrgFeed;
	/**
	 * List position to restore after the refresh; only values above zero are used, so 0 falls
	 * through to the hasMore or lastScrollPos cases.
	 */
	final int lastVisiblePos;

	PlazaRefreshCompleteTask(PlazaFragment fragment, boolean isSuccess, boolean isOrgFeed, int lastVisiblePos) {
		this.fragment = fragment;
		this.isSuccess = isSuccess;
		this.isOrgFeed = isOrgFeed;
		this.lastVisiblePos = lastVisiblePos;
	}

	@Override
	public void run() {
		// Default empty message; it also stands for reqtype 2 and for any reqtype the switch below
		// does not list.
		int resId = R.string.string_plaza_nodate;
		fragment.flushTitle();
		fragment.flushPopSelectView();

		// Called before any branch, so the refresh header is released even when isSuccess is false
		// or the result belongs to the other feed.
		fragment.refreshListView.onRefreshComplete();
		if (PlazaFragment.SHOW_TYPE == 0) {

			// Feed 0 updates only when isOrgFeed is false, feed 1 only when it is true.
			if (isSuccess && !isOrgFeed) {
				if (TalreraService.tweets.size() > 0) {
					fragment.listContainer.setVisibility(View.VISIBLE);
					fragment.refreshListView.setVisibility(View.VISIBLE);
					fragment.listView.setVisibility(View.VISIBLE);
					fragment.loadingLayout.setVisibility(View.GONE);
					Vector<Tweet> allTweets = new Vector<Tweet>();
					fragment.addAllToVector(allTweets, TalreraService.tweets);

					fragment.tweetAdapter.setDataSet(allTweets);
					if (fragment.isOpened) {
						fragment.tweetAdapter.notifyDataSetChanged();
					} else {
						if (fragment.tweetAdapter != null) {
							fragment.tweetAdapter.notifyDataSetChanged();
						}
					}

					// Scroll choice, in order: with lastVisiblePos 12, row 12 is placed 25 px
					// below the top; with 0 and hasMore set, the selection jumps to index size(),
					// the end of the list; otherwise the stored lastScrollPos is reused only if
					// below size(), so 40 with 30 posts is skipped.
					fragment.refreshListView.requestFocus();

					// 下拉刷新滚动处理
					if (lastVisiblePos > 0) {
						fragment.listView.setSelectionFromTop(lastVisiblePos, 25);
					} else if (fragment.hasMore) {
						fragment.listView.setSelection(TalreraService.tweets.size());
					} else if (PlazaFragment.lastScrollPos < TalreraService.tweets.size()) {
						fragment.listView.setSelection(PlazaFragment.lastScrollPos);
					}
					// The jump-to-bottom button is shown only while the list has posts; the empty
					// branch below hides it.
					fragment.toBottomButton.setVisibility(View.VISIBLE);
				} else {
					// Empty result: the list views are hidden and the loading layout is reused as
					// the empty state, with its progress bar hidden and emptyText shown.
					fragment.listContainer.setVisibility(View.GONE);
					if (fragment.isOpened) {
						fragment.tweetAdapter.notifyDataSetChanged();
					} else {
						if (fragment.tweetAdapter != null) {
							fragment.tweetAdapter.notifyDataSetChanged();
						}
					}

					fragment.refreshListView.setVisibility(View.GONE);
					fragment.listView.setVisibility(View.GONE);
					fragment.loadingLayout.setVisibility(View.VISIBLE);

					fragment.loadingBar.setVisibility(View.GONE);
					fragment.emptyText.setVisibility(View.VISIBLE);
					fragment.toBottomButton.setVisibility(View.GONE);
					// pick the empty-list message for the current request type
					switch (TalreraService.reqtype) {
						// Example: reqtype 3 shows string_plaza_my_tweet_nodate, while reqtype 2
						// keeps string_plaza_nodate from the start of run.
						case 0:
							resId = R.string.string_plaza_nodate;
							break;
						case 1:
							resId = R.string.string_plaza_system_nodate;
							break;
						case 2:
							break;
						case 3:
							resId = R.string.string_plaza_my_tweet_nodate;
							break;
					}
					fragment.emptyText.setText(fragment.mActivity.getString(resId));

				}
			}

		}else if (PlazaFragment.SHOW_TYPE == 1) {
			// The organization feed is drawn only when the service instance exists, has an
			// organization, and isMyOrgAvalidate() returns true; otherwise the list keeps what it
			// showed before.
			if(TalreraService.instance != null && TalreraService.instance.myOrganization != null && TalreraService.instance.myOrganization.isMyOrgAvalidate()){
				if (isSuccess && isOrgFeed) {
					if (TalreraService.org_tweets.size() > 0) {
						fragment.listContainer.setVisibility(View.VISIBLE);
						fragment.refreshListView.setVisibility(View.VISIBLE);
						fragment.listView.setVisibility(View.VISIBLE);
						fragment.loadingLayout.setVisibility(View.GONE);
						Vector<Tweet> allTweets = new Vector<Tweet>();
						fragment.addAllToVector(allTweets, TalreraService.org_tweets);

						fragment.tweetAdapter.setDataSet(allTweets);
						if (fragment.isOpened) {
							fragment.tweetAdapter.notifyDataSetChanged();
						} else {
							if (fragment.tweetAdapter != null) {
								fragment.tweetAdapter.notifyDataSetChanged();
							}
						}

						fragment.refreshListView.requestFocus();

						// 下拉刷新滚动处理
						if (lastVisiblePos > 0) {
							fragment.listView.setSelectionFromTop(lastVisiblePos, 25);
						} else if (fragment.hasMore) {
							fragment.listView.setSelection(TalreraService.org_tweets.size());
						} else if (PlazaFragment.lastScrollPos < TalreraService.org_tweets.size()) {
							fragment.listView.setSelection(PlazaFragment.lastScrollPos);
						}
						fragment.toBottomButton.setVisibility(View.VISIBLE);
					} else {
						fragment.listContainer.setVisibility(View.GONE);
						if (fragment.isOpened) {
							fragment.tweetAdapter.notifyDataSetChanged();
						} else {
							if (fragment.tweetAdapter != null) {
								fragment.tweetAdapter.notifyDataSetChanged();
							}
						}

						fragment.refreshListView.setVisibility(View.GONE);
						fragment.listView.setVisibility(View.GONE);
						fragment.loadingLayout.setVisibility(View.VISIBLE);

						fragment.loadingBar.setVisibility(View.GONE);

						fragment.emptyText.setVisibility(View.VISIBLE);
						// Unlike feed 0, the organization feed uses one fixed empty message
						// whatever TalreraService.reqtype holds.
						fragment.emptyText.setText(fragment.mActivity
								.getString(R.string.string_plaza_org_no_data));
						fragment.toBottomButton.setVisibility(View.GONE);
					}
				}
			}
		} else {
			{
				// Any SHOW_TYPE other than 0 and 1 is handed whole to the fragment's
				// refreshViewOrgTweets with the same three values.
				fragment.refreshViewOrgTweets(lastVisiblePos, isSuccess, isOrgFeed);
			}
		}

		// Cleared after every branch, so the hasMore jump to the end applies to a single refresh;
		// the next one sees false unless the fragment sets it again.
		fragment.hasMore = false;
	}
}
