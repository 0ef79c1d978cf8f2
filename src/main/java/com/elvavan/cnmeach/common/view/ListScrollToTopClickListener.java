/*
 * Scrolls a pull-to-refresh view's inner list or grid back to its first position on click.
 */
package com.elvavan.cnmeach.common.view;

import android.view.View;
import android.widget.GridView;
import android.widget.ListView;

final class ListScrollToTopClickListener implements View.OnClickListener {
    private PullToRefreshAdapterViewBase base;
    
    ListScrollToTopClickListener(PullToRefreshAdapterViewBase base) {
    	this.base = base;
    }

    @Override
    public void onClick(View v) {
    	// Only ListView and GridView are handled; any other refreshable view type leaves the click
    	// with no effect.
    	if (this.base.getRefreshableView() instanceof ListView) {
    		((ListView) this.base.getRefreshableView()).setSelection(0);
    	} else if (this.base.getRefreshableView() instanceof GridView) {
    		((GridView) this.base.getRefreshableView()).setSelection(0);
    	}
    }
}
