/*
 * Holds two package-wide static settings: an enabled flag and a log tag.
 */
package com.elvavan.cnmeach.common.view.cacheimage;

class CacheConfig {
	static boolean enabled = true;
	static String logTag = "BitmapCache";
}
