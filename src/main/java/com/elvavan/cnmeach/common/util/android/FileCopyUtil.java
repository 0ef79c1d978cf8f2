package com.elvavan.cnmeach.common.util.android;

import java.io.File;
import java.io.IOException;

/**
 * Copies a file; a failure is thrown to the caller, which handles it.
 */
public class FileCopyUtil {
	public static void copy(File src, File target) throws IOException {
		FileUtils.copyFile(src, target);
	}

	public static void copyFile(File src, File target) throws IOException {
		copy(src, target);
	}
}
