package com.elvavan.cnmeach.common.util.android;

import java.io.File;

/**
 * Whether a path names a file on this device rather than a server file id or url.
 */
public class LocalFileUtils {
	public static boolean isLocalFile(String path) {
		return path != null && path.startsWith("/") && new File(path).exists();
	}
}
