package com.elvavan.cnmeach.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * A list that is pulled down to refresh.
 */
public class PullToRefreshListView extends PullToRefreshAdapterViewBase<ListView> {
	public PullToRefreshListView(Context context) {
		super(context);
	}

	public PullToRefreshListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected ListView createRefreshableView(Context context, AttributeSet attrs) {
		ListView list = new ListView(context);
		list.setId(android.R.id.list);
		return list;
	}

	/** In the plaza the list keeps its scroll position when refreshed. */
	public void setPlazaFragment(boolean plazaFragment) {
		getRefreshableView().setTranscriptMode(plazaFragment ? ListView.TRANSCRIPT_MODE_DISABLED
				: ListView.TRANSCRIPT_MODE_NORMAL);
	}

	/** Shows the last row. */
	public void scrollToBottom() {
		final ListView list = getRefreshableView();
		list.post(new Runnable() {
			@Override
			public void run() {
				if (list.getCount() > 0) {
					list.setSelection(list.getCount() - 1);
				}
			}
		});
	}
}
