/*
 * Groups shared download values: a 30000 timeout constant and an enum of download error codes,
 * ranging from no error through storage, connection and timeout failures to an unknown cause.
 */
package com.talrera.live.utils.net.download;

public class ALHttpDownLoadInfo 
{
	public static final int TIME_OUT = 30000;

	public enum HttpDownloadErrorCode 
	{
		AL_HTTP_DOWNLOAD_TYPE_ERROR_NONE, /*没错误*/	
		AL_HTTP_DOWNLOAD_TYPE_ERROR_NO_EXTENAL_STORAGE,      /* 没有外部存储 */
		AL_HTTP_DOWNLOAD_TYPE_ERROR_EXTENAL_STORAGE_OUT_OF_RANGE,   /* 外部存储,超出范围 */
		AL_HTTP_DOWNLOAD_TYPE_ERROR_NO_INTENET_CONNECTION,        /* 没有intenet联接*/
		AL_HTTP_DOWNLOAD_TYPE_ERROR_TIME_OUT,               /* 超时*/	
		AL_HTTP_DOWNLOAD_TYPE_ERROR_UNKONW,                        /* 未知原因*/	

	}
	
	private boolean cancelled = false; 
}
