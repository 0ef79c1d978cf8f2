/*
 * Downloads one URL into a file on an AsyncTask worker thread and reports start, progress, finish
 * or error to a DownloadCallback. onPreExecute records the start time, then doInBackground runs
 * downloadFile. downloadFile sends a GET, reads the total size from Content-Length or a filesize
 * header, picks the target file, and skips the transfer when a file of exactly that size already
 * exists. Bytes are copied through ProgressRandomAccessFile, whose writes publish the running
 * count that updateProgress turns into percent and speed. Most failures set errorCode and the
 * shared cancelled flag rather than throw, and finishDownload chooses onError or onFinish from
 * that flag and any caught exception.
 */
package com.talrera.live.utils.net.download;

import android.content.Context;
import android.net.http.AndroidHttpClient;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.bugtags.library.agent.instrumentation.HttpInstrumentation;
import com.talrera.live.utils.android.AndroidUtils;
import com.talrera.live.utils.android.StorageUtils;
import com.talrera.live.utils.formater.ValueFormatter;
import com.talrera.live.utils.log.DebugLog;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.io.UnsupportedEncodingException;
import java.util.UUID;

import org.apache.http.Header;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;

public class ALHttpDownloadTask extends AsyncTask
{
	public enum ALHttpDownloadErrorCode 
	{
		AL_HTTP_DOWNLOAD_TYPE_ERROR_NONE, /*没错误*/	
		AL_HTTP_DOWNLOAD_TYPE_ERROR_NO_EXTENAL_STORAGE,      /* 没有外部存储 */
		AL_HTTP_DOWNLOAD_TYPE_ERROR_EXTENAL_STORAGE_OUT_OF_RANGE,   /* 外部存储,超出范围 */
		AL_HTTP_DOWNLOAD_TYPE_ERROR_NO_INTENET_CONNECTION,        /* 没有intenet联接*/
		AL_HTTP_DOWNLOAD_TYPE_ERROR_TIME_OUT,               /* 超时*/	
		AL_HTTP_DOWNLOAD_TYPE_ERROR_IO_EXCEPTION,          /* IO异常*/
		AL_HTTP_DOWNLOAD_TYPE_ERROR_FILE_NOT_FOUND,        /*文件不存在*/
		AL_HTTP_DOWNLOAD_TYPE_ERROR_UNKONW,                        /* 未知原因*/	

	}
	
	/**
	 * Every call site checks this for null, so the task runs without a listener too.
	 */
	private DownloadCallback listener;
	private Context context;

	private final static int TIME_OUT = 30000;

	private String url;
	private String filePath;
	private String saveDir;
	private String fileName;
	private File targetFile;

	/**
	 * Bytes per millisecond since startTime, written by updateProgress and read by copyStream to
	 * detect a stall.
	 */
	private long speed;
	private long startTime;
	private Throwable error;
	/**
	 * Added to the bytes copied when computing percent and when checking that the download is
	 * complete.
	 */
	private long startOffset;
	private int percent;
	/**
	 * -1 means the size is unknown.
	 */
	private long totalSize;

	private long elapsed;

	private long downloadedBytes;
	private AndroidHttpClient client;
	
	private String token;

	private RandomAccessFile output = null;

	/**
	 * Set by onCancelled and by the failure paths in downloadFile and copyStream; copyStream's
	 * loop stops once it is true.
	 */
	private boolean cancelled;

	/**
	 * Set together with cancelled on failure paths and passed to onError by finishDownload.
	 */
	private ALHttpDownloadErrorCode errorCode;

	@Override
	protected Object doInBackground(Object[] params)
	{

		// Runs on the worker thread; the returned Long becomes the argument of onPostExecute.
		return executeDownload((Void[])params);
	}

	@Override
	protected void onPostExecute(Object result)
	{

		// finishDownload decides from cancelled and error rather than from this value, which is
		// null after an exception.
		finishDownload((Long)result);
	}

	@Override
	protected void onProgressUpdate(Object[] values)
	{

		// Runs on the UI thread for each publishProgress call made by downloadFile and
		// ProgressRandomAccessFile.
		updateProgress((Integer[])values);
	}

	@Override
	protected void onPreExecute()
	{

		// Base time for elapsed and speed in updateProgress.
		startTime = System.currentTimeMillis();
		if (listener != null)
		{
			listener.onStart(fileName);
		}

	}

	/**
	 * Any exception escaping downloadFile is stored in error and the client is closed, so the task
	 * still ends normally and finishDownload reports the failure.
	 */
	protected Long executeDownload(final Void... params)
	{
		Long result = null;
		try
		{
			result = downloadFile();
		} catch (Exception e)
		{
			if (client != null)
			{
				client.close();
			}
			error = e;
			e.printStackTrace();
		}
		return result;
	}

	protected void updateProgress(final Integer... values)
	{
		// Two values are the size announcement {0, totalSize} from downloadFile; a single value is
		// the running byte count from ProgressRandomAccessFile.
		if (values.length > 1)
		{
			totalSize = values[1].intValue();
			// An unknown size is reported through onError immediately, yet downloadFile keeps
			// copying.
			if (totalSize == -1)
			{
				if (listener != null)
				{
					listener.onError(ALHttpDownloadErrorCode.AL_HTTP_DOWNLOAD_TYPE_ERROR_UNKONW, fileName, this);
				}
			}
		} else
		{
			elapsed = System.currentTimeMillis() - startTime;
			this.downloadedBytes = values[0].intValue();
			// Example: 2048 bytes downloaded, startOffset 0, totalSize 8192 gives 204800 / 8192 =
			// 25 percent.
			percent = (int)(((downloadedBytes + startOffset) * 100) / totalSize);
			// Integer division, so 4000 bytes over 2000 ms gives 2, while 1500 bytes over 2000 ms
			// gives 0, which copyStream counts as a stall.
			speed = downloadedBytes / elapsed;
			if (listener != null)
			{
				listener.onProgress(this);
			}
		}
	}

	protected void finishDownload(final Long result)
	{
		// cancelled is checked first, so a failure path that set errorCode is reported even when
		// error is also set.
		if (cancelled)
		{
			if (listener != null)
			{
				listener.onError(errorCode, fileName, this);
			}
		} else if (error != null)
		{
			if (listener != null)
			{
				listener.onError(errorCode, fileName, this);

			}
		} else
		{
			if (listener != null)
			{
				listener.onFinish(this);
			}

		}
	}

	@Override
	public void onCancelled()
	{
		super.onCancelled();
		// copyStream's loop stops at its next check of this flag.
		cancelled = true;
	}

	@SuppressWarnings("deprecation")
	private long downloadFile() throws Exception
	{
		client = AndroidHttpClient
				.newInstance("ALHttpDownloadManager");
		long bytesCopied = 0;
		DebugLog.debug("下载链接 " + this.url);
		HttpResponse response = null;
		HttpGet request = new HttpGet(this.url);
		if (!TextUtils.isEmpty(token))
		{
			request.setHeader("token", token);
		}
		// AndroidHttpClient implements HttpClient, so the instrumented branch is the one that
		// runs.
		if (!(client instanceof HttpClient))
		{
			response = client.execute(request);
		} else
		{
			response = HttpInstrumentation.execute((HttpClient)client, request);
		}
		// getContentLength is -1 when the length is unknown; the custom filesize header is then
		// parsed, again falling back to -1.
		totalSize = response.getEntity().getContentLength();
		if (totalSize == -1)
		{
			Header sizeHead = response.getFirstHeader("filesize");
			DebugLog.debug("初始文件大小是多少 " + (sizeHead != null ? sizeHead.getValue() : null));
			if (sizeHead != null)
			{
				String sizeStr = sizeHead.getValue();
				if (!TextUtils.isEmpty(sizeStr))
				{
					totalSize = ValueFormatter.parseLong(sizeStr, -1L);
					DebugLog.debug("文件大小是多少 " + sizeStr);
				}
			}
		}
		// saveDir is created first because the target file may be placed directly inside it.
		targetFile = new File(saveDir);
		if (!targetFile.exists())
		{
			targetFile.mkdirs();
		}

		// A preset fileName wins; otherwise the name comes from Content-Disposition, then from the
		// URL path, both through baseName, and finally from the current time in milliseconds.
		if (!TextUtils.isEmpty(fileName))
		{
			targetFile = new File(saveDir, fileName);
		} else
		{
			String fname = null;
			if (response.containsHeader("Content-Disposition"))
			{
				Header head = response.getFirstHeader("Content-Disposition");
				fname = baseName(parseContentDisposition(head.getValue()));
			}
			if (TextUtils.isEmpty(fname))
			{
				fname = baseName(guessFileName(this.url));
			}
			if (TextUtils.isEmpty(fname))
			{
				fname = System.currentTimeMillis() + "";
			}
			targetFile = new File(saveDir, fname);
			this.fileName = fname;
			DebugLog.debug("文件地址: " + targetFile.getAbsolutePath());
		}
		filePath = targetFile.getAbsolutePath();
		// The chosen name may contain subdirectories, so the file's own parent directory is
		// created as well.
		File parent = targetFile.getParentFile();
		if (!parent.exists())
		{
			parent.mkdirs();
		}

		// An existing file whose length equals totalSize counts as complete and is not fetched
		// again; any other existing file is deleted and downloaded from the start.
		if (!targetFile.exists() || totalSize != targetFile.length())
		{
			targetFile.delete();

			long externStorage = StorageUtils.getAvailableStorageSize();
			DebugLog.debug("ext storage:" + externStorage + " total size:" + totalSize);

			// After the delete the length is 0, so the whole totalSize must fit in the available
			// storage.
			if (totalSize - targetFile.length() > externStorage)
			{
				errorCode = ALHttpDownloadErrorCode.AL_HTTP_DOWNLOAD_TYPE_ERROR_EXTENAL_STORAGE_OUT_OF_RANGE;
				// Sets cancelled and errorCode instead of throwing, so finishDownload reports this
				// exact code.
				cancelled = true;
				client.close();
			} else
			{

				try
				{
					output = new ProgressRandomAccessFile(targetFile, "rw");

				} catch (FileNotFoundException e)
				{
					errorCode = ALHttpDownloadErrorCode.AL_HTTP_DOWNLOAD_TYPE_ERROR_FILE_NOT_FOUND;
					cancelled = true;
					client.close();
					DebugLog.debug("FileNotFoundException: " + e.toString());
					return bytesCopied;
				}

				// Announces the total size to updateProgress before any bytes arrive; the int cast
				// truncates sizes above Integer.MAX_VALUE.
				this.publishProgress(new Integer[]{0, (int)totalSize});

				InputStream input = null;

				try
				{
					input = response.getEntity().getContent();

				} catch (IOException e)
				{
					errorCode = ALHttpDownloadErrorCode.AL_HTTP_DOWNLOAD_TYPE_ERROR_IO_EXCEPTION;
					cancelled = true;
					client.close();
					DebugLog.debug("get inputstream error: " + e.toString());
					return bytesCopied;
				}

				try
				{
					bytesCopied = copyStream(input, output);

				} catch (Exception e)
				{
					errorCode = ALHttpDownloadErrorCode.AL_HTTP_DOWNLOAD_TYPE_ERROR_IO_EXCEPTION;
					cancelled = true;
					if (input != null)
					{
						input.close();
					}
					if (output != null)
					{
						output.close();
					}
					client.close();
					client = null;
					return bytesCopied;
				}

				// Only a known size is checked, and not after a cancel; the IOException is caught
				// by executeDownload and reported through error.
				if ((bytesCopied + startOffset) != totalSize && totalSize != -1 && !cancelled)
				{
					throw new IOException("download incomplete: " + bytesCopied + " != " + totalSize);
				}

				// copyStream's finally already closed the file; closing a RandomAccessFile again
				// has no further effect.
				output.close();
				client.close();
				client = null;

				DebugLog.debug("download completed");

			}
		} else
		{
			DebugLog.debug("file already exists. Skipping download");
			client.close();
			client = null;
		}
		return bytesCopied;
	}

	/**
	 * Counts the bytes written in this run and publishes the running total after each buffered
	 * write, feeding updateProgress's single-value branch.
	 */
	private final class ProgressRandomAccessFile extends RandomAccessFile
	{
		private int bytesWritten = 0;

		public ProgressRandomAccessFile(final File file, final String mode) throws FileNotFoundException
		{
			super(file, mode);
		}

		public void write(final byte[] buffer, final int offset, final int count) throws IOException
		{
			super.write(buffer, offset, count);
			bytesWritten += count;
			ALHttpDownloadTask.this.publishProgress(new Integer[]{bytesWritten});
		}
	}

	/**
	 * Reads 8192-byte chunks until end of stream or cancellation and returns the count copied.
	 * After every chunk it checks network availability and whether speed has stayed 0 for over
	 * TIME_OUT ms; either case cancels with a connection error. Both streams are closed on every
	 * exit.
	 */
	public int copyStream(final InputStream input, final RandomAccessFile output) throws Exception
	{
		final int size = 8192;
		final byte[] buffer = new byte[size];
		int count = 0;
		int n = 0;
		long stallStart = -1;
		final BufferedInputStream in = new BufferedInputStream(input, size);
		// Seeking to the end appends after any existing content; downloadFile deletes a mismatched
		// file first, so this normally starts at 0.
		output.seek(output.length());
		try
		{
			while (!cancelled)
			{
				try
				{
					n = in.read(buffer, 0, size);
					// -1 marks the end of the stream; a read exception is recorded as a lost
					// connection.
					if (n == -1)
						break;
				} catch (Exception e)
				{
					e.printStackTrace();
					cancelled = true;
					errorCode = ALHttpDownloadErrorCode.AL_HTTP_DOWNLOAD_TYPE_ERROR_NO_INTENET_CONNECTION;

					break;
				}
				output.write(buffer, 0, n);
				count += n;

				/**
				 * 网络可用性判断
				 */

				if (!AndroidUtils.isNetworkAvailable(context))
				{
					cancelled = true;
					errorCode = ALHttpDownloadErrorCode.AL_HTTP_DOWNLOAD_TYPE_ERROR_NO_INTENET_CONNECTION;
					break;
				}

				// The first zero reading starts the stall timer, later zero readings compare
				// against it, and any nonzero speed resets it; zero at t=0 and again at t=31000 ms
				// cancels.
				if (speed == 0)
				{
					if (stallStart > 0)
					{
						if (System.currentTimeMillis() - stallStart > TIME_OUT)
						{

							errorCode = ALHttpDownloadErrorCode.AL_HTTP_DOWNLOAD_TYPE_ERROR_NO_INTENET_CONNECTION;
							cancelled = true;
						}
					} else
					{
						stallStart = System.currentTimeMillis();
					}
				} else
				{
					stallStart = -1;

				}

			}
		} finally
		{
			// A failure while closing only changes errorCode; cancelled is left as it was.
			try
			{
				output.close();
				in.close();
			} catch (IOException e)
			{
				errorCode = ALHttpDownloadErrorCode.AL_HTTP_DOWNLOAD_TYPE_ERROR_UNKONW;

			}
		}
		return count;
	}

	/**
	 * Takes the text after the last '/' and before the last '?', so .../files/b.apk?v=1 gives
	 * b.apk; an empty result becomes a random UUID plus .apk.
	 */
	private String guessFileName(String url)
	{

		String filename;
		int index = url.lastIndexOf('?');
		if (index > 1)
		{
			filename = url.substring(url.lastIndexOf('/') + 1, index);
		} else
		{
			filename = url.substring(url.lastIndexOf('/') + 1);
		}

		if (filename == null || "".equals(filename.trim()))
		{
			filename = UUID.randomUUID() + ".apk";
		}
		return filename;
	}

	private String baseName(String name)
	{
		if (name == null)
		{
			return null;
		}
		// Keeps only what follows the last '/' or '\', so a/b\c.txt gives c.txt; a bare '.' or
		// '..' yields null.
		String base = name.substring(Math.max(name.lastIndexOf('/'), name.lastIndexOf('\\')) + 1);
		if (".".equals(base.trim()) || "..".equals(base.trim()))
		{
			return null;
		}
		return base;
	}

	private String parseContentDisposition(String contentDisposition)
	{
		String filename = null;
		if (!TextUtils.isEmpty(contentDisposition))
		{
			try
			{
				// Header text arrives decoded as ISO-8859-1; re-reading those bytes as UTF-8
				// restores names sent in UTF-8.
				filename = new String(contentDisposition.getBytes("ISO-8859-1"), "utf8");
				if (filename.contains("filename") && filename.indexOf("\"") < filename.lastIndexOf("\""))
				{
					// Takes the text between the first and last double quote.
					filename = filename.substring(filename.indexOf("\"") + 1, filename.lastIndexOf("\""));
				}
				else if (filename.contains("filename="))
				{
					// Without a pair of quotes, the name runs from "filename=" to the next ";".
					filename = filename.substring(filename.indexOf("filename=") + 9).split(";")[0].trim();
				}
			} catch (UnsupportedEncodingException e)
			{
				// filename stays null here, so the caller falls back to the name taken from the
				// URL.
				e.printStackTrace();
			}
		}
		DebugLog.debug("文件名是: " + filename);
		return filename;
	}

}
