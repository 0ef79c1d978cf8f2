package com.elvavan.cnmeach.common.util.alutils;

/**
 * Downloads of decoration resources (scene pictures, music, icons), kept apart from the other
 * media downloads so that their listener is their own.
 */
public class ResourceDownloadHolder {

	public static class MediaDownloadManager
			extends com.elvavan.cnmeach.common.util.alutils.download.MediaDownloadManager {
		private static final MediaDownloadManager instance = new MediaDownloadManager();

		public static MediaDownloadManager getInstance() {
			return instance;
		}
	}

	public static MediaDownloadManager getInstance() {
		return MediaDownloadManager.getInstance();
	}
}
