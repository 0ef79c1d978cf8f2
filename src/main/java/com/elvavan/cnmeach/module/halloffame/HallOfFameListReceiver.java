/*
 * Handles the hall-of-fame list broadcast for RenownFragment. It ends the loading state, advances
 * the paging offset and appends the page to the fragment's lists. On the first page the top two
 * entries go to a header through bindTopTwo. When the server reports no more pages, the user's own
 * entry is appended unless it is already present. An empty or missing page shows the no-data view.
 */
package com.elvavan.cnmeach.module.halloffame;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.R;
import com.elvavan.cnmeach.common.entity.Events;
import com.elvavan.cnmeach.common.util.LogUtil2;

import java.util.ArrayList;

import net.dalrira.ALCelebrity;

class HallOfFameListReceiver extends BroadcastReceiver {

	final RenownFragment fragment;

	HallOfFameListReceiver(RenownFragment fragment) {
		super();
		this.fragment = fragment;
	}

	@SuppressWarnings("unchecked")
	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		if (action != null) {
			if (action.equals(Events.NOTIFY_UI_GET_HALL_OF_FAME_LIST)) {
				LogUtil2.log("-------//名望列表");
				fragment.mActivity.dismissLoadingProgress();
				ArrayList<ALCelebrity> aList = (ArrayList<ALCelebrity>) intent
						.getSerializableExtra("list");
				boolean hasMore = intent.getBooleanExtra("hasMore", false);

				// These run before the data checks, so an empty or missing page still ends the
				// loading state.
				fragment.loading = false;
				fragment.listView.onLoadCompleted();
				fragment.listView.updateLoadMoreState(hasMore);

				if (aList != null) {
					// startIndex counts the server's entries before the user's own entry or the
					// top-two removal changes the list.
					fragment.startIndex += aList.size();
				}

				if (aList != null && aList.size() > 0) {
					// celebrityList keeps every server entry, including the top two. celebrities
					// holds only what is left after the header entries are taken out.
					fragment.celebrityList.addAll(aList);

					if (!hasMore && !(fragment.celebrityList.contains(fragment.myCelebrity))) {
						fragment.myCelebrity.setAvatar(App.myVcard.getThumbAvatar());
						fragment.myCelebrity.setNick(fragment
								.getString(R.string.string_tips_next_celebrity));
						aList.add(fragment.myCelebrity);
						// 说明没有更多 设置myInfo
						RenownFragment.isSetMyInfoInGridView = true;
					}

					// 添加第一位和第二位
					ALCelebrity first = aList.get(0);
					ALCelebrity second = aList.get(1);

					// topTwoShown makes the split happen only once. The first page fills the
					// header and clears celebrities, and later pages are appended whole.
					if (!fragment.topTwoShown) {
						fragment.topTwoShown = true;
						fragment.bindTopTwo(first, second);
						fragment.celebrities.clear();
						aList.remove(0);
						aList.remove(0);
					}

					fragment.celebrities.addAll(aList);

					if (fragment.adapter != null) {
						fragment.adapter.notifyDataSetChanged();
					}
				} else {
					// 没有数据
					fragment.showNoData();
				}
			}
		}
	}
}
