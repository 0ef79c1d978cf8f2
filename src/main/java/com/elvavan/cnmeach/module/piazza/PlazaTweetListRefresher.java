/*
 * Runnable that redraws the plaza tweet list after a load finishes, choosing the data by the
 * static CopyOfPlazaaaaView.SHOW_TYPE. Type 0 fills the list from TalreraService.tweets, and type
 * 1 fills it from TalreraService.org_tweets when the user's organization is valid. Any other type
 * hands off to view.flushView. With items, the list views are shown and the scroll position
 * restored; with none, the list is hidden and a no-data message shown. isTopRefresh is cleared at
 * the end of every run.
 */
package com.elvavan.cnmeach.module.piazza;

import com.elvavan.cnmeach.R;

import java.util.Vector;

import net.calnovan.TalreraService;

class PlazaTweetListRefresher implements Runnable {
    final CopyOfPlazaaaaView view;
    final boolean isRefresh;
    final boolean isOrgFeed;
    final int selection;

    PlazaTweetListRefresher(CopyOfPlazaaaaView copyOfPlazaaaaView, boolean refresh, boolean orgFeed, int position) {
        this.view = copyOfPlazaaaaView;
        this.isRefresh = refresh;
        this.isOrgFeed = orgFeed;
        this.selection = position;
    }

    @Override
    public void run() {
        // Default empty-list message; the public feed swaps it for a more specific one based on
        // TalreraService.reqtype.
        int i = R.string.string_plaza_nodate;
        // The title, popup selector and pull-to-refresh state are reset first, on every path, so
        // the refresh indicator ends even when the branches below change nothing.
        this.view.flushTitle();
        this.view.flushPopSelectView();
        this.view.pullRefreshListView.onRefreshComplete();
        // SHOW_TYPE 0 handles the public feed only when refresh is true and isOrgFeed is false;
        // other flag combinations leave the list alone.
        if (CopyOfPlazaaaaView.SHOW_TYPE == 0) {
            if (this.isRefresh && !this.isOrgFeed) {
                if (TalreraService.tweets.size() > 0) {
                    // Visibility 0 is View.VISIBLE and 8 is View.GONE, so the list container is
                    // shown and the empty-state layout otherLl hidden.
                    this.view.showDataLl.setVisibility(0);
                    this.view.pullRefreshListView.setVisibility(0);
                    this.view.listView.setVisibility(0);
                    this.view.otherLl.setVisibility(8);
                    // The adapter gets a new Vector filled from the shared list, not
                    // TalreraService.tweets itself.
                    Vector<Tweet> vector = new Vector<>();
                    this.view.addAllTweets(vector, TalreraService.tweets);
                    this.view.adapter.setDataSet(vector);
                    // notifyDataSetChanged runs only while the view is open; the new data set is
                    // stored either way.
                    if (this.view.isOpened) {
                        this.view.adapter.notifyDataSetChanged();
                    }
                    this.view.pullRefreshListView.requestFocus();
                    // A positive selection wins: 5 puts row 5 at 25 px from the top. Otherwise a
                    // top refresh selects position tweets.size(). Failing both, lastScrollPos is
                    // restored only when it is below the list size, so 12 with 10 tweets leaves
                    // the scroll alone.
                    if (this.selection > 0) {
                        this.view.listView.setSelectionFromTop(this.selection, 25);
                    } else if (this.view.isTopRefresh) {
                        this.view.listView.setSelection(TalreraService.tweets.size());
                    } else if (CopyOfPlazaaaaView.lastScrollPos < TalreraService.tweets.size()) {
                        this.view.listView.setSelection(CopyOfPlazaaaaView.lastScrollPos);
                    }
                    this.view.toBottomBtn.setVisibility(0);
                } else {
                    this.view.showDataLl.setVisibility(8);
                    if (this.view.isOpened) {
                        this.view.adapter.notifyDataSetChanged();
                    }
                    this.view.pullRefreshListView.setVisibility(8);
                    this.view.listView.setVisibility(8);
                    this.view.otherLl.setVisibility(0);
                    this.view.progressBar.setVisibility(8);
                    this.view.noDataTv.setVisibility(0);
                    this.view.toBottomBtn.setVisibility(8);
                    // reqtype 1 and 3 pick their own empty message, while 0 and any other value,
                    // such as 2, keep string_plaza_nodate.
                    if (TalreraService.reqtype != 0) {
                        if (TalreraService.reqtype == 1) {
                            i = R.string.string_plaza_system_nodate;
                        } else if (TalreraService.reqtype == 3) {
                            i = R.string.string_plaza_my_tweet_nodate;
                        }
                    }
                    this.view.noDataTv.setText(this.view.activity.getString(i));
                }
            }
        } else if (CopyOfPlazaaaaView.SHOW_TYPE != 1) {
            this.view.flushView(this.selection, this.isRefresh, this.isOrgFeed);
        } else if (TalreraService.instance.myOrganization != null && TalreraService.instance.myOrganization.isMyOrgAvalidate() && this.isRefresh && this.isOrgFeed) {
            if (TalreraService.org_tweets.size() > 0) {
                this.view.showDataLl.setVisibility(0);
                this.view.pullRefreshListView.setVisibility(0);
                this.view.listView.setVisibility(0);
                this.view.otherLl.setVisibility(8);
                Vector<Tweet> vector2 = new Vector<>();
                this.view.addAllTweets(vector2, TalreraService.org_tweets);
                this.view.adapter.setDataSet(vector2);
                if (this.view.isOpened) {
                    this.view.adapter.notifyDataSetChanged();
                }
                this.view.pullRefreshListView.requestFocus();
                if (this.selection > 0) {
                    this.view.listView.setSelectionFromTop(this.selection, 25);
                } else if (this.view.isTopRefresh) {
                    this.view.listView.setSelection(TalreraService.org_tweets.size());
                } else if (CopyOfPlazaaaaView.lastScrollPos < TalreraService.org_tweets.size()) {
                    this.view.listView.setSelection(CopyOfPlazaaaaView.lastScrollPos);
                }
                this.view.toBottomBtn.setVisibility(0);
            } else {
                this.view.showDataLl.setVisibility(8);
                if (this.view.isOpened) {
                    this.view.adapter.notifyDataSetChanged();
                }
                this.view.pullRefreshListView.setVisibility(8);
                this.view.listView.setVisibility(8);
                this.view.otherLl.setVisibility(0);
                this.view.progressBar.setVisibility(8);
                this.view.noDataTv.setVisibility(0);
                // The organization feed uses its own empty message with no reqtype check.
                this.view.noDataTv.setText(this.view.activity.getString(R.string.string_plaza_org_no_data));
                this.view.toBottomBtn.setVisibility(8);
            }
        }
        // Reset on every path, so a later run uses the size-based selection only if a new top
        // refresh sets the flag again.
        this.view.isTopRefresh = false;
    }
}
