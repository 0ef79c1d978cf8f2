/*
 * Downloads one URL into a file on a background thread and reports progress and the outcome to a
 * DownloadListener. performDownload sends the GET, works out the expected length and the file
 * name, skips the transfer when a file of exactly that length is already there, checks free space,
 * then hands the body to copyStream. copyStream writes through ProgressRandomAccessFile, which
 * publishes a running byte count after each write. updateProgress turns those counts into percent
 * and speed, and copyStream reads that speed back to end a transfer stalled for 30 seconds.
 * Failure steps set cancelled and errorCode, or leave an exception in error; onPostExecute reports
 * either as onDownloadFail and anything else as onDownloadFinish.
 */
package com.elvavan.cnmeach.common.util.net.download;

import android.content.Context;
import android.net.http.AndroidHttpClient;
import android.text.TextUtils;

import com.elvavan.cnmeach.common.util.AndroidUtils;
import com.elvavan.cnmeach.common.util.NumberParseUtil;
import com.elvavan.cnmeach.common.util.image.AsyncTask;
import com.elvavan.cnmeach.common.util.StorageUtil;
import com.bugtags.library.agent.instrumentation.HttpInstrumentation;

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

public class ALHttpDownloadTask extends AsyncTask<Void, Integer, Long>
{
	private final String						logTag						= "ALHttpDownloadTask";

	public static enum ALHttpDownloadErrorCode
	{
		AL_HTTP_DOWNLOAD_TYPE_ERROR_NONE, // 没有错误
		AL_HTTP_DOWNLOAD_TYPE_ERROR_NO_EXTENAL_STORAGE, // 没有外部存储
		AL_HTTP_DOWNLOAD_TYPE_ERROR_EXTENAL_STORAGE_OUT_OF_RANGE, // 外部存储空间不足
		AL_HTTP_DOWNLOAD_TYPE_ERROR_NO_INTENET_CONNECTION, // 没有网络连接
		AL_HTTP_DOWNLOAD_TYPE_ERROR_TIME_OUT, // 超时
		AL_HTTP_DOWNLOAD_TYPE_ERROR_IO_EXCEPTION, // IO异常
		AL_HTTP_DOWNLOAD_TYPE_ERROR_FILE_NOT_FOUND, // 文件没有找到
		AL_HTTP_DOWNLOAD_TYPE_ERROR_UNKONW; // 未知错误
	}

	private AndroidHttpClient					httpClient					= null;
	private String								url;
	private String								directory;
	private long								totalBytes;
	private long								downloadedBytes;
	private long								resumeOffset;
	private String								fileName;
	private String								savePath;
	private String								tag;
	/**
	 * Set by onCancelled and by each failure step in performDownload and copyStream; it ends the
	 * copy loop and sends onPostExecute down the failure branch.
	 */
	private boolean								cancelled					= false;
	private long								startTime;
	private long								elapsedTime;
	/**
	 * Stays UNKONW unless a step sets a specific code, so an exception caught in doInBackground,
	 * such as the incomplete-length IOException, reaches onDownloadFail as UNKONW.
	 */
	private ALHttpDownloadErrorCode							errorCode					= ALHttpDownloadErrorCode.AL_HTTP_DOWNLOAD_TYPE_ERROR_UNKONW;
	private File								saveFile;
	private RandomAccessFile					output;
	private DownloadListener					listener;
	private Context								context;
	/**
	 * Percent of totalBytes received, recomputed on each one-value progress update.
	 */
	private int									progress;
	private String								token;
	/**
	 * Bytes per millisecond, written by updateProgress and read by the stall check in copyStream.
	 */
	private long								speed;
	private Throwable							error;
	private final int							timeoutMillis				= 30000;
	private final int							bufferSize					= 8192;
	private final String						userAgent					= "ALHttpDownloadManager";
	private final String						contentDispositionHeader	= "Content-Disposition";

	public ALHttpDownloadTask(Context c, String url, String directory, String fileName, DownloadListener listener)
	{
		this.directory = directory;
		this.context = c;
		this.url = url;
		this.listener = listener;
		this.fileName = fileName;
	}

	public void setListener(DownloadListener listener)
	{
		this.listener = listener;
	}

	public void setToken(String token)
	{
		this.token = token;
	}

	public void setTag(String tag)
	{
		this.tag = tag;
	}

	public String getTag()
	{
		return tag;
	}

	public String getUrl()
	{
		return url;
	}

	public int getProgress()
	{
		return progress;
	}

	public String getSavePath()
	{
		return savePath;
	}

	public String getFileName()
	{
		return fileName;
	}

	@Override
	protected void onPreExecute()
	{
		startTime = System.currentTimeMillis();
		if (listener != null)
		{
			listener.onPreDownload(fileName);
		}
	}

	@Override
	protected Long doInBackground(Void... params)
	{
		try
		{
			return performDownload();
		}
		catch (Exception e)
		{
			if (httpClient != null)
			{
				httpClient.close();
			}
			error = e;
			e.printStackTrace();
		}
		return null;
	}


    @Override
    protected void onProgressUpdate(Integer... values) {
        updateProgress(values);
    }

	/**
	 * Two forms arrive here: two values carry the expected length, sent once before copying, and
	 * one value carries the bytes written so far. Example: with totalBytes 1000, a count of 250
	 * gives progress 25, and 250 bytes after 125 ms gives speed 2.
	 */
	protected void updateProgress(Integer... values)
	{
		if (values.length > 1)
		{
			totalBytes = values[1].intValue();
			// A length of -1 means no usable size was found; the listener hears onDownloadFail at
			// this point.
			if(totalBytes == -1&&listener!=null){
				listener.onDownloadFail(ALHttpDownloadErrorCode.AL_HTTP_DOWNLOAD_TYPE_ERROR_UNKONW, fileName, this);
			}
		}
		else
		{
			elapsedTime = (System.currentTimeMillis() - startTime);
			downloadedBytes = values[0].intValue();
			progress = (int) (((downloadedBytes + resumeOffset) * 100) / totalBytes);
			speed = downloadedBytes / elapsedTime;
			if (listener != null)
			{
				listener.onUpdateProcess(this);
			}
		}
	}

	@Override
	protected void onPostExecute(Long result)
	{
		if (cancelled)
		{
			if (listener != null)
			{
				listener.onDownloadFail(errorCode, fileName, this);
			}
		}
		else if (error != null)
		{
			if (listener != null)
			{
				listener.onDownloadFail(errorCode, fileName, this);
			}
		}
		else
		{
			if (listener != null)
			{
				listener.onDownloadFinish(this);
			}
		}
	}

	@Override
	public void onCancelled()
	{
		super.onCancelled();
		cancelled = true;
	}

	private long performDownload() throws Exception {
		// A new client per run, closed before each return here and, after an exception, in
		// doInBackground.
		httpClient = AndroidHttpClient.newInstance(userAgent);
		HttpGet request = new HttpGet(url);
		// The token header is sent only when a non-empty token was set before execution.
		if (!TextUtils.isEmpty(token))
		{
			request.setHeader("token", token);
		}

        HttpResponse response;
       // AndroidHttpClient implements HttpClient, so the request goes through
       // HttpInstrumentation.execute, which lets that library see the call.
       if (!(httpClient instanceof HttpClient)) {
           response = httpClient.execute(request);
       } else {
           response = HttpInstrumentation.execute((HttpClient) httpClient, request);
       }
		// getContentLength gives -1 when the server sends no length; then the custom filesize
		// header is tried, parsed with -1 as the fallback.
		totalBytes = response.getEntity().getContentLength();

		// 获取客服端请求的文件长度
		Header header = null;
		if (totalBytes == -1)
		{
			header = response.getFirstHeader("filesize");
			if (header != null)
			{
				String size = header.getValue();
				if (!TextUtils.isEmpty(size))
					totalBytes = NumberParseUtil.parseLongWithFallback(size, -1);
			}

		}
		saveFile = new File(directory);
		if (!saveFile.exists())
		{
			saveFile.mkdirs();
		}
		// 获取文件名
		if (!TextUtils.isEmpty(fileName))
		{
			saveFile = new File(directory, fileName);
		}
		else
		{
			// Lookup order is Content-Disposition, then the URL path, then the current time in
			// milliseconds; baseName keeps only the last path segment of each candidate.
			String fileName = null;
			if (response.containsHeader(contentDispositionHeader))
			{
				fileName = baseName(parseContentDisposition(response.getFirstHeader(contentDispositionHeader).getValue()));
			}
			if (TextUtils.isEmpty(fileName))
			{
				fileName = baseName(extractFileName(url));
			}
			if (TextUtils.isEmpty(fileName))
			{
				fileName = System.currentTimeMillis() + "";
			}
			saveFile = new File(directory, fileName);
			// The resolved name is kept so getFileName reports it to the listener callbacks.
			this.fileName = fileName;
		}

		savePath = saveFile.getAbsolutePath();

		// 创建存储文件的目录
		File tempFile = saveFile.getParentFile();
		// Needed when a given fileName itself contains directories, since its parent then lies
		// below directory.
		if (!tempFile.exists())
		{
			tempFile.mkdirs();
		}

		// A file already holding exactly totalBytes bytes counts as done and the method returns 0
		// with no error. Example: totalBytes 1000 and a 1000-byte file skips the transfer; a
		// 600-byte file is deleted and fetched again from the start.
		if (saveFile.exists() && (totalBytes == saveFile.length()))
		{
			httpClient.close();
			httpClient = null;
			return 0L;
		}
		else
		{
			saveFile.delete();
		}


		long availableSize = StorageUtil.getAvailableStorageSize();
		// After the delete the file length is normally 0, so the whole expected size is compared
		// with free space; with totalBytes -1 the difference is negative and the check passes.
		if ((totalBytes - saveFile.length()) > availableSize)
		{
			errorCode = ALHttpDownloadErrorCode.AL_HTTP_DOWNLOAD_TYPE_ERROR_EXTENAL_STORAGE_OUT_OF_RANGE;
			cancelled = true;
			httpClient.close();
			return 0L;
		}

		try
		{
			// Mode rw creates the file when missing; failing to open it maps to FILE_NOT_FOUND.
			this.output = new ProgressRandomAccessFile(saveFile, "rw");
		}
		catch (FileNotFoundException e)
		{
			errorCode = ALHttpDownloadErrorCode.AL_HTTP_DOWNLOAD_TYPE_ERROR_FILE_NOT_FOUND;
			cancelled = true;
			httpClient.close();
			return 0L;
		}
		
		//根据文件长度显示进度条
		publishProgress(0, (int) totalBytes);

		InputStream inputStream = null;
		try
		{
			// Failing to get the body stream maps to IO_EXCEPTION.
			inputStream = response.getEntity().getContent();
		}
		catch (IOException ioe)
		{
			errorCode = ALHttpDownloadErrorCode.AL_HTTP_DOWNLOAD_TYPE_ERROR_IO_EXCEPTION;
			cancelled = true;
			httpClient.close();
			return 0L;
		}

		long total = 0;
		try
		{
			// copyStream returns the bytes written in this run and closes both streams itself.
			total = copyStream(inputStream, output);
		}
		catch (Exception e1)
		{
			errorCode = ALHttpDownloadErrorCode.AL_HTTP_DOWNLOAD_TYPE_ERROR_IO_EXCEPTION;
			cancelled = true;
			if (inputStream != null)
				inputStream.close();
			if (output != null)
				output.close();

			httpClient.close();
			httpClient = null;
			return 0L;
		}

		// A known length that differs from the bytes received throws, and doInBackground records
		// it as error; a cancelled run skips this check because it already carries its own code.
		// Example: 900 received of 1000 expected throws.
		if ((total + resumeOffset) != totalBytes && totalBytes != -1 && !cancelled)
		{
			throw new IOException("download incomplete: " + total + " != " + totalBytes);
		}

		output.close();
		httpClient.close();
		httpClient = null;

		return total;
	}

	/**
	 * Appends input to output until end of stream, cancellation, lost network or a 30-second
	 * stall, and returns the bytes written; progress is published by the write of
	 * ProgressRandomAccessFile, not here.
	 */
	public int copyStream(InputStream input, RandomAccessFile output) throws Exception
	{
		final byte[] buffer = new byte[bufferSize];
		int count = 0, n = 0;
		long errorBlockTimePreviousTime = -1, expireTime = 30 * 1000;
		BufferedInputStream bins = new BufferedInputStream(input, bufferSize);
		// Writing starts at the current end of the file.
		output.seek(output.length());
		try
		{
			while (!cancelled && !isCancelled())
			{
				try
				{
					// A read failure is reported as lost connection, and the partial count is
					// returned.
					if ((n = bins.read(buffer, 0, bufferSize)) == -1)
					{
						break;
					}
				}
				catch (Exception e)
				{
					e.printStackTrace();
					cancelled = true;
					errorCode = ALHttpDownloadErrorCode.AL_HTTP_DOWNLOAD_TYPE_ERROR_NO_INTENET_CONNECTION;
					return count;
				}

				output.write(buffer, 0, n);
				count += n;
				// Connectivity is checked after every written chunk.
				if (!AndroidUtils.isNetworkAvailable(context))
				{
					cancelled = true;
					errorCode = ALHttpDownloadErrorCode.AL_HTTP_DOWNLOAD_TYPE_ERROR_NO_INTENET_CONNECTION;
					break;
				}
				// Once speed reads 0 the time is noted, and if it is still 0 on a chunk more than
				// 30000 ms later the loop ends with NO_INTENET_CONNECTION; any nonzero speed
				// clears the mark. The check runs only after a read returns.
				if (speed == 0)
				{
					if (errorBlockTimePreviousTime > 0)
					{
						long expired = System.currentTimeMillis() - errorBlockTimePreviousTime;
						if (expired > expireTime)
						{
							errorCode = ALHttpDownloadErrorCode.AL_HTTP_DOWNLOAD_TYPE_ERROR_NO_INTENET_CONNECTION;
							cancelled = true;
						}
					}
					else
					{
						errorBlockTimePreviousTime = System.currentTimeMillis();
					}
				}
				else
				{
					errorBlockTimePreviousTime = -1;
				}

			}
		}
		finally
		{
			// Runs on every exit, including the early return after a read failure, so the file
			// handle and stream are released.
			try
			{
				output.close();
				bins.close();
			}
			catch (IOException e)
			{
				errorCode = ALHttpDownloadErrorCode.AL_HTTP_DOWNLOAD_TYPE_ERROR_UNKONW;
			}
		}
		return count;
	}

    /**
     * Each block write publishes the running total, the one-value form that updateProgress reads
     * as bytes so far.
     */
    private final class ProgressRandomAccessFile extends RandomAccessFile {
        private int offset = 0;

        public ProgressRandomAccessFile(File file, String mode)
                throws FileNotFoundException {
            super(file, mode);
        }

        @Override
        public void write(byte[] buffer, int offset, int count)
                throws IOException {
            super.write(buffer, offset, count);
            // this.offset is the running total field; the parameter offset is only the position in
            // the buffer.
            this.offset = this.offset + count;
            publishProgress(this.offset);
        }
    }


    /**
	 * 通过URL得到文件名字
	 */
	private String extractFileName(String url)
	{
		String fileName = "";
		int lastPoint = url.lastIndexOf('?');
		if (lastPoint > 1)
		{
			fileName = url.substring(url.lastIndexOf('/') + 1, lastPoint);
		}
		else
		{
			fileName = url.substring(url.lastIndexOf('/') + 1);
		}

		if (fileName == null || "".equals(fileName.trim()))
		{// 如果获取不到文件名称
			fileName = UUID.randomUUID() + ".apk";
		}
		return fileName;
	}

	/**
	 * 去掉文件名中的路径部分
	 */
	private String baseName(String name)
	{
		if (name == null)
		{
			return null;
		}
		// Keeps what follows the last slash or backslash, e.g. ../x/y.txt gives y.txt; a name that
		// reduces to . or .. yields null.
		String base = name.substring(Math.max(name.lastIndexOf('/'), name.lastIndexOf('\\')) + 1);
		if (".".equals(base.trim()) || "..".equals(base.trim()))
		{
			return null;
		}
		return base;
	}

	/**
	 * 从Content-Disposition头中解析文件名
	 */
	private String parseContentDisposition(String header)
	{
		String fileName = null;
		if (!TextUtils.isEmpty(header))
		{

			try
			{
				// Header bytes arrive decoded as ISO-8859-1. Re-encoding them lets a UTF-8
				// filename such as Chinese text come out readable. The name is taken between the
				// first and the last double quote; without a pair of quotes, after "filename=" up
				// to the next ";".
				fileName = new String(header.getBytes("ISO-8859-1"), "utf8");
				if (fileName.contains("filename") && fileName.indexOf("\"") < fileName.lastIndexOf("\""))
				{
					fileName = fileName.substring(fileName.indexOf("\"") + 1, fileName.lastIndexOf("\""));
				}
				else if (fileName.contains("filename="))
				{
					// Adding 9 skips the characters of filename=, and the value ends at the next
					// semicolon; e.g. attachment; filename=a.txt; x=1 gives a.txt. If neither
					// branch matches, the whole re-decoded header is returned.
					fileName = fileName.substring(fileName.indexOf("filename=") + 9).split(";")[0].trim();
				}
			}
			catch (UnsupportedEncodingException e)
			{
				e.printStackTrace();
			}

		}
		return fileName;
	}

}
