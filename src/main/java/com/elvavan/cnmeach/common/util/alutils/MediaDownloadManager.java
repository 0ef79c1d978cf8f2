package com.elvavan.cnmeach.common.util.alutils;

/**
 * Name under which callers reach the media downloads of the download package (getInstance gives
 * its shared instance).
 */
public class MediaDownloadManager extends com.elvavan.cnmeach.common.util.alutils.download.MediaDownloadManager {
}
