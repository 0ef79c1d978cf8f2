/*
 * Updates the find-organization-by-account screen from broadcasts. A search result with code 0
 * either replaces the activity's results or, when isLoadingMore is set, appends to them. It then
 * adjusts the list, more button, no-more text and not-found views, sets the next page window and
 * refreshes the adapter. A page-opened broadcast only hides the soft keyboard, and other result
 * codes are ignored.
 */
package com.elvavan.cnmeach.module.organization;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.R;
import com.elvavan.cnmeach.common.entity.Events;

import java.util.ArrayList;

class FindOrgResultReceiver extends BroadcastReceiver {
    final FindOrgByAccountActivity activity;

    FindOrgResultReceiver(FindOrgByAccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {

        String action = intent.getAction();
        // getAction() must return non-null here, since equals is called on it directly.
        if (action.equals(Events.NOTIFY_UI_SEARCH_ORG_RESULT)) {
            // A missing code extra defaults to 0, which is the success branch.
            int resultCode = intent.getIntExtra("code", 0);

            if (resultCode == 0) {
                // The list extra is used without a null check, so a code-0 broadcast must carry
                // it.
                ArrayList addresults = (ArrayList) intent
                        .getSerializableExtra("searchOrgResultInfoList");
                activity.dismissLoadingProgress();

                if (addresults.size() > 0) {
                    activity.moreLayout.setVisibility(View.VISIBLE);
                    activity.goneViewById(R.id.no_find_bg);
                    // a full page of 20 means more results may follow
                    if (addresults.size() < 20) {
                        // A short page, e.g. 7 results, hides the more button and detaches its
                        // listener so no further page can be requested.
                        activity.noMoreText.setVisibility(View.GONE);
                        activity.moreButton.setVisibility(View.GONE);
                        activity.moreButton.setOnClickListener(null);
                    } else {
                        activity.noMoreText.setVisibility(View.GONE);
                        activity.moreButton.setVisibility(View.VISIBLE);
                        activity.moreButton.setOnClickListener(activity.clickListener);
                    }

                    // A fresh search drops old results; in load-more mode the new page is appended
                    // to them.
                    if (!activity.isLoadingMore) {
                        activity.results.clear();
                    }
                    activity.results.addAll(addresults);
                    // The next page window follows the held count: with 20 results, startIndex
                    // becomes 21 and endIndex 41.
                    activity.startIndex = activity.results.size() + 1;
                    activity.endIndex = activity.startIndex + 20;

                    activity.resultListView.setVisibility(View.VISIBLE);
                    activity.findViewById(R.id.chat_search_result_view).setVisibility(View.VISIBLE);

                    // Only a fresh search scrolls back to the top; an appended page keeps the
                    // current position.
                    if (!activity.isLoadingMore) {
                        activity.resultListView.setSelection(0);
                    }

                } else {
                    // An empty page while loading more keeps the list visible and shows the
                    // no-more text; an empty fresh search clears results and shows the not-found
                    // background.
                    if (activity.isLoadingMore) {
                        activity.resultListView.setVisibility(View.VISIBLE);
                        activity.findViewById(R.id.chat_search_result_view).setVisibility(View.VISIBLE);
                        activity.moreLayout.setVisibility(View.VISIBLE);
                        activity.noMoreText.setVisibility(View.VISIBLE);
                        activity.moreButton.setVisibility(View.GONE);

                        activity.moreButton.setOnClickListener(null);
                    } else {

                        activity.results.clear();
                        activity.findViewById(R.id.chat_search_result_view).setVisibility(View.GONE);
                        activity.showById(R.id.no_find_bg);
                    }
                }

                // The keyboard call is guarded so a failure there does not skip the adapter
                // refresh below.
                try {
                    App.imm.hideSoftInputFromWindow(activity.inputEditText.getWindowToken(), 0);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Runs for every code-0 result, including empty ones, so the list reflects the
                // cleared or extended results.
                activity.adapter.notifyDataSetChanged();
            }
        }else if(action.equals(Events.ACTION_PAGE_OPENED)){
            // getCurrentFocus() can return null when nothing has focus; the catch absorbs the
            // resulting exception.
            try {
                App.imm.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), 0);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
