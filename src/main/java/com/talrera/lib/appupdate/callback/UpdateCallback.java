package com.talrera.lib.appupdate.callback;

import java.io.File;

/**
 * 选更新的回调接口
 *
 */

public interface UpdateCallback {
	
	/**
	 * on update start
	 */
	void onUpdateStart();

	/**
	 * on update complete
	 */
	void onUpdateComplete(File file);

	/**
	 * on update progress
	 */
	void onUpdateProgress(long progress, long max);

	/**
	 * on update error
	 */
	void onUpdateError(int code, String msg);
	
}
