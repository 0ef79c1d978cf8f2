/*
 * Opens or closes the log output held in LogUtil's static fields as external storage is mounted or
 * unmounted. On mount it makes sure the log directory and AndroidRec.vmd exist, recreates the file
 * once it passes 2,000,000 bytes, and opens an appending stream with a GBK writer on it. On
 * unmount it clears logFile and closes and nulls the stream and writer. A missing action or any
 * other action is ignored.
 */
package com.elvavan.cnmeach.common.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;

final class MediaMountReceiver extends BroadcastReceiver {
	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		if (action == null) {
			return;
		}
		if (action.equals(Intent.ACTION_MEDIA_MOUNTED)) {
			// log 文件重开
			File dir = new File(LogUtil.pathName);
			LogUtil.logFile = new File(LogUtil.pathName + "/AndroidRec.vmd");
			// If the directory can't be made, logFile is already reassigned but the stream and
			// writer keep their previous values.
			if (dir.exists() || dir.mkdirs()) {
				if (!LogUtil.logFile.exists()) {
					try {
						if (!LogUtil.logFile.createNewFile()) {
							// A file that could not be created stops the method before any stream
							// or writer is opened.
							return;
						}
					} catch (IOException e) {
						e.printStackTrace();
					}
				} else {
					// A file over 2,000,000 bytes is deleted and started empty; smaller files are
					// appended to.
					if (LogUtil.logFile.length() > 2000000) {
						LogUtil.logFile.delete();
						try {
							if (!LogUtil.logFile.createNewFile()) {
								return;
							}
						} catch (IOException e) {
							e.printStackTrace();
						}
					}
				}
				try {
					LogUtil.logStream = new FileOutputStream(LogUtil.logFile,
							true);
				} catch (FileNotFoundException e) {
					e.printStackTrace();
				}
				try {
					LogUtil.logWriter = new OutputStreamWriter(LogUtil.logStream,
							"GBK");
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				}
			}

		} else if (action.equals(Intent.ACTION_MEDIA_UNMOUNTED)) {
			// log 文件被关闭
			LogUtil.logFile = null;
			// The stream and writer are each closed and nulled only when set, so a second unmount
			// does nothing more.
			if (LogUtil.logStream != null) {
				try {
					LogUtil.logStream.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
				LogUtil.logStream = null;
			}
			if (LogUtil.logWriter != null) {
				try {
					LogUtil.logWriter.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
				LogUtil.logWriter = null;
			}
		}
	}
}
