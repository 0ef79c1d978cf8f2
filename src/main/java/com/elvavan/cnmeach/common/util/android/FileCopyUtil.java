package com.elvavan.cnmeach.common.util.android;

import java.io.File;
import java.io.IOException;

/**
 * Copies a file; a failure leaves the target as far as it got and reports false.
 */
public class FileCopyUtil {
	public static boolean copy(File src, File target) {
		try {
			FileUtils.copyFile(src, target);
			return true;
		} catch (IOException e) {
			e.printStackTrace();
			return false;
		}
	}

	public static boolean copyFile(File src, File target) {
		return copy(src, target);
	}
}
