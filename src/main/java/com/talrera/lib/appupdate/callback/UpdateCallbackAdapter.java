/*
 * Implements every UpdateCallback method with an empty body, so a subclass overrides only the
 * update events it cares about.
 */
package com.talrera.lib.appupdate.callback;

import java.io.File;

/**
 * 选更新回调接口的实现
 */
public class UpdateCallbackAdapter implements UpdateCallback {
	@Override
	public void onUpdateStart() {
		
	}

	@Override
	public void onUpdateComplete(File file) {
		
	}

	@Override
	public void onUpdateProgress(long progress, long max) {
		
	}

	@Override
	public void onUpdateError(int code, String msg) {
		
	}
}
