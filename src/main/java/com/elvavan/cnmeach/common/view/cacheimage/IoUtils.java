package com.elvavan.cnmeach.common.view.cacheimage;

import java.io.Closeable;
import java.io.IOException;

/**
 * Closes streams whose close errors do not matter.
 */
public class IoUtils {
	public static void closeQuietly(Closeable c) {
		if (c != null) {
			try {
				c.close();
			} catch (IOException e) {
			}
		}
	}
}
