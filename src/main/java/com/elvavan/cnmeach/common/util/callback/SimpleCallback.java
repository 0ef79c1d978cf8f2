package com.elvavan.cnmeach.common.util.callback;

/**
 * A call back with nothing to report.
 */
public interface SimpleCallback {
	public void onCallback();
}
