package com.elvavan.cnmeach.common.util;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;

import com.elvavan.cnmeach.App;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;
import java.text.SimpleDateFormat;

/**
 * Appends log lines to a single file on external storage, GBK-encoded, and starts the file over
 * once it reaches about 2 MB.
 */
public class LogUtil {

	public static final String INFO = "INFO";
	public static final String WARN = "WARN";
	public static final String ERROR = "ERROR";

	public static final String fileName = "/AndroidRec.vmd";
	public static final String pathName = App.LOG_PATH;
	static File logFile = null;
	static FileOutputStream logStream = null;
	static OutputStreamWriter logWriter;

	// the receiver should be registered only once
	private static boolean receiverRegistered = false;
	private static boolean headerPending = true;
	private static boolean logEnabled = true;
	private static BroadcastReceiver mountReceiver = new MediaMountReceiver();

	public static void setLogEnable(boolean enabled) {
		logEnabled = enabled;
	}

	/** Info line to logcat only (not to the SD file), while logging is enabled. */
	public static void info(String content) {
		if (logEnabled && content != null) {
			android.util.Log.i("LogUtil", content);
		}
	}

	/** Debug line to logcat only (not to the SD file), while logging is enabled. */
	public static void debug(String content) {
		if (logEnabled && content != null) {
			android.util.Log.d("LogUtil", content);
		}
	}

	/**
	 * The first call registers the mount receiver and opens the file. If the folder or file cannot
	 * be created, that call returns early, and since the receiver flag is already set, later calls
	 * never retry the opening.
	 */
	public synchronized static void logToSD(String tag, String level,
			String content) {

		if (!logEnabled) {
			return;
		}

		if (content == null) {
			return;
		}
		if (!receiverRegistered) {

			// The flag is set before setup, so a failed setup is never retried by this branch.
			receiverRegistered = true;

			// SD card mounted / unmounted.
			IntentFilter f = new IntentFilter();
			f.addAction(Intent.ACTION_MEDIA_MOUNTED);
			f.addAction(Intent.ACTION_MEDIA_UNMOUNTED);
			// Media mount broadcasts carry a file: data URI, so without this scheme the filter
			// would match nothing.
			f.addDataScheme("file");
			App.ctx.registerReceiver(mountReceiver, f);

			// this will only be called once
			if (logFile == null) {
				File folder = new File(pathName);
				logFile = new File(pathName + fileName);
				if (!folder.exists()) {
					if (!folder.mkdirs()) {
						return;
					}
				}

				// check the log file
				if (!logFile.exists()) {
					try {
						if (!logFile.createNewFile()) {
							return;
						}
					} catch (IOException e2) {
						e2.printStackTrace();
					}
				}

				try {
					logStream = new FileOutputStream(logFile, true);
				} catch (FileNotFoundException e1) {
					e1.printStackTrace();
				}
				try {
					// If opening the stream failed, logStream is null here and the writer
					// constructor throws, which is not caught by this UnsupportedEncodingException
					// handler.
					logWriter = new OutputStreamWriter(logStream, "GBK");
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				}
			}

		}

		// check file size, if too big, drop it
		// about 2 MB
		if (logFile != null && logFile.exists()
				&& logFile.length() >= 2000000) {
			logFile.delete();
			reopenLogFile();
		}

		try {
			SimpleDateFormat timeFormat = new SimpleDateFormat("MM-dd HH:mm:ss");
			String currentTime = timeFormat.format(System.currentTimeMillis());

			// write header per application lifecycle
			if (headerPending) {

				// only once
				headerPending = false;

				String header = "\r\n"
						+ "/***********************************************************"
						+ currentTime
						+ "开始更新日志***********************************************************************/"
						+ "\r\n";
				if (logWriter != null) {
					logWriter.write(header);
					logWriter.flush();
				}
			}

			// write log
			String logLine = "" + currentTime + ": " + tag + "/" + content
					+ "\r\n" + "\r\n";
			if (logWriter != null) {
				logWriter.write(logLine);
				logWriter.flush();
			}

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * returns true only if the file was created and opened for writing
	 * @return
	 */
	private synchronized static boolean reopenLogFile() {

		boolean success = false;

		try {
			if (!logFile.createNewFile()) {
				return success;
			}
		} catch (IOException e2) {
			e2.printStackTrace();
			return success;
		}

		try {
			logStream = new FileOutputStream(logFile, true);
		} catch (FileNotFoundException e1) {
			e1.printStackTrace();
			return success;
		}
		try {
			logWriter = new OutputStreamWriter(logStream, "GBK");
			success = true;
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}

		return success;
	}

}
