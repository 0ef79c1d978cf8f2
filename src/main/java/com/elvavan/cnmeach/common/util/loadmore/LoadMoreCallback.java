/*
 * Called when the list has been scrolled to its end and more items should be fetched.
 */
package com.elvavan.cnmeach.common.util.loadmore;

public interface LoadMoreCallback {
	public void onLoadMore();
}
