/*
 * Uploads a file on a background thread. performUpload checks storage and the file, opens a POST
 * connection through createConnection, then copyStream pushes the file while publishing byte
 * counts. handleProgress turns those counts into percent and speed on the progress callback, and
 * copyStream reads that speed back to stop after a 30-second stall. Failures set cancelled and
 * errorCode, or leave an exception in error; handleResult turns either into onUploadFail and
 * otherwise calls onUploadFinish. The response body is kept only for a 200 response.
 */
package com.elvavan.cnmeach.common.util.net.upload;

import android.content.Context;
import android.os.AsyncTask;

import com.elvavan.cnmeach.common.util.android.FileUtils;
import com.elvavan.cnmeach.common.util.android.ImageSaver;
import com.elvavan.cnmeach.common.util.StorageUtil;
import com.bugtags.library.agent.instrumentation.HttpInstrumentation;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;

/**
 * Streams one local file as a raw octet-stream POST and reports progress and the result to the
 * listener.
 */
public class ALHttpUploadTask extends AsyncTask<Void, Integer, Long> {
    public static enum ALHttpUploadErrorCode
    {
        AL_HTTP_UPLOAD_TYPE_ERROR_NONE,						// 没有错误
        AL_HTTP_UPLOAD_TYPE_ERROR_NO_EXTENAL_STORAGE,		// 没有外部存储
        AL_HTTP_UPLOAD_TYPE_ERROR_NO_INTENET_CONNECTION,	// 没有网络连接
        AL_HTTP_UPLOAD_TYPE_ERROR_TIME_OUT,					// 超时
        AL_HTTP_UPLOAD_TYPE_ERROR_IO_EXCEPTION,				// IO异常
        AL_HTTP_UPLOAD_TYPE_ERROR_FILE_NOT_FOUND,			// 文件没有找到
        AL_HTTP_UPLOAD_TYPE_ERROR_RESPONSE_CODE,				//返回错误码错误
        AL_HTTP_UPLOAD_TYPE_ERROR_UNKONW;					// 未知错误
    }
    private UploadListener listener;
    private long uploadedBytes;
    private String filePath;
    private long totalBytes;
    private String absolutePath;
    /**
     * Starts as null, so an exception recorded in error reaches onUploadFail with null unless a
     * step already set a code.
     */
    private ALHttpUploadErrorCode errorCode;
    private boolean cancelled;
    private Throwable error;
    private HttpURLConnection connection;
    private OutputStream outputStream;
    private long startTime;
    private long speed;
    private int progress;
    private long elapsedTime;
    private int responseCode;
    private String uploadUrl;
    private Context context;
    private String responseBody;
	private long baseOffset;
    private File file;

    public ALHttpUploadTask(Context c, String url, String filePath, UploadListener listener) {
        this.context = c;
        this.uploadUrl = url;
        this.filePath = filePath;
        this.listener = listener;
    }

	@Override
	protected Long doInBackground(Void... params) {
		  try {
	            return performUpload();
	        } catch (Exception e) {
	            if (connection != null) {
	                connection.disconnect();
	            }
	            error = e;
	        }
	        return null;
	}


    @Override
    protected void onPostExecute(Long aLong) {
        handleResult(aLong);
    }

    @Override
    protected void onProgressUpdate(Integer... values) {
        handleProgress(values);
    }

    @Override
	protected void onPreExecute() {
    	 startTime = System.currentTimeMillis();
         if (listener != null) {
             listener.onPreUpload(this);
         }
	}

	/**
	 * Two values carry the file length, sent once before copying; one value carries bytes sent so
	 * far. Example: 2048 of 8192 gives progress 25, and 2048 bytes after 1024 ms gives speed 2
	 * bytes per ms.
	 */
	protected void handleProgress(Integer... values) {
        if (values.length > 1) {
            totalBytes = values[1].intValue();
            // The listener is told here with errorCode as it stands, which may still be null.
            if(totalBytes == -1&&listener!=null){
                listener.onUploadFail(this,errorCode);
            }
        }else{
            elapsedTime = (System.currentTimeMillis() - startTime);
            uploadedBytes = values[0].intValue();
            progress = (int) (((uploadedBytes + baseOffset) * 100) / totalBytes);
            speed = uploadedBytes / elapsedTime;
            if (listener != null) {
                listener.onUpdateProcess(this);
            }
        }
    }

    /**
     * Cancellation and a recorded exception report the same way, with errorCode; any other outcome
     * counts as finished.
     */
    protected void handleResult(Long result) {
        if (cancelled) {
            if (listener != null) {
                listener.onUploadFail(this,errorCode);
            }
        } else if (error != null) {
            if (listener != null) {
                listener.onUploadFail(this,errorCode);
            }
        } else {
            if (listener != null) {
                listener.onUploadFinish(this);
            }
        }
    }

    @Override
    public void onCancelled() {
        super.onCancelled();
        cancelled = true;
    }

    private long performUpload() throws Exception {
        long total = 0;
        // Storage is checked first, then the file; the connection is created only when both pass.
        boolean storageMounted = StorageUtil.isExternalStorageMounted();
        if(!storageMounted){
            cancelled = true;
            errorCode = ALHttpUploadErrorCode.AL_HTTP_UPLOAD_TYPE_ERROR_NO_EXTENAL_STORAGE;
            return total;
        }
        boolean fileExists = FileUtils.isPathExists(filePath);
        if(fileExists){
            connection = createConnection(uploadUrl);
            file = new File(filePath);
            absolutePath = file.getAbsolutePath();
            totalBytes = FileUtils.getFileLength(file);
            // The two-value form hands the file length to handleProgress before any bytes go out.
            publishProgress(0,(int)totalBytes);
        }else{
            cancelled = true;
            errorCode = ALHttpUploadErrorCode.AL_HTTP_UPLOAD_TYPE_ERROR_FILE_NOT_FOUND;
            return total;
        }
        // For HttpURLConnection, getOutputStream connects and sends the request headers.
        outputStream = connection.getOutputStream();
        InputStream in = new FileInputStream(file);
        try{
            // On failure the streams are closed and the connection dropped before returning.
            total = copyStream(in, outputStream);
        }catch (Exception e1) {
            if (in != null)
                in.close();
            if (outputStream != null)
                outputStream.close();
            connection.disconnect();
            connection = null;
            return total;
        }
        // Blocks until the server answers the fully written body; copyStream has already closed
        // outputStream.
        responseCode = connection.getResponseCode();
        if(HttpURLConnection.HTTP_OK == responseCode){
            InputStream is = connection.getInputStream();
            InputStreamReader reader = new InputStreamReader(is);
            BufferedReader lineReader = new BufferedReader(reader);
            String line = "";
            String body = "";
            // Each line is read and appended with a newline, so the stored body ends with one.
            while ((line = lineReader.readLine()) != null) {
                body += line + "\n";
            }
            responseBody = body;
            // A known length that differs from the bytes sent throws, and doInBackground records
            // it as error. Example: 8000 sent of 8192 throws.
            if (total != totalBytes && totalBytes != -1 && !cancelled) {
                throw new IOException("upload incomplete: " + total + " != " + totalBytes);
            }
            outputStream.close();
            connection.disconnect();
            in.close();
            connection = null;
            return total;
        }else{
            // Any status other than 200 is reported as RESPONSE_CODE and the body is not read.
            cancelled = true;
            errorCode = ALHttpUploadErrorCode.AL_HTTP_UPLOAD_TYPE_ERROR_RESPONSE_CODE;
            return 0L;
        }
    }

    /**
     * Sends input until end of file, cancellation, lost network or a 30-second stall, flushing and
     * publishing the running count after each chunk. Read failures map to IO_EXCEPTION, and the
     * partial count is returned.
     */
    public int copyStream(InputStream input, OutputStream output) throws Exception {
        byte[] buffer = new byte[8192];
        int count = 0, n = 0;
        long errorBlockTimePreviousTime = -1, expireTime = 30 * 1000;
        BufferedInputStream bins = new BufferedInputStream(input, 8192);
        try {
            while (!cancelled) {
                try {
                    if ((n = bins.read(buffer, 0, 8192)) == -1) {
                        break;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    cancelled = true;
                    errorCode = ALHttpUploadErrorCode.AL_HTTP_UPLOAD_TYPE_ERROR_IO_EXCEPTION;
                    return count;
                }

                output.write(buffer, 0, n);
                output.flush();
                count += n;
                publishProgress(count);
                if (!ImageSaver.isNetworkConnected(context)) {
                    cancelled = true;
                    errorCode = ALHttpUploadErrorCode.AL_HTTP_UPLOAD_TYPE_ERROR_NO_INTENET_CONNECTION;
                    break;
                }
                // Once speed reads 0 the time is noted, and if it is still 0 on a chunk more than
                // 30000 ms later the loop ends with TIME_OUT; any nonzero speed clears the mark.
                if (speed == 0) {
                    if (errorBlockTimePreviousTime > 0) {
                        long expired = System.currentTimeMillis() - errorBlockTimePreviousTime;
                        if (expired > expireTime) {
                            errorCode = ALHttpUploadErrorCode.AL_HTTP_UPLOAD_TYPE_ERROR_TIME_OUT;
                            cancelled = true;
                        }
                    } else {
                        errorBlockTimePreviousTime = System.currentTimeMillis();
                    }
                } else {
                    errorBlockTimePreviousTime = -1;
                }

            }
        } finally {
            // Closes the connection's output stream and the buffered file stream on every exit.
            try {
                output.close();
                bins.close();
            } catch (IOException e) {
                errorCode = ALHttpUploadErrorCode.AL_HTTP_UPLOAD_TYPE_ERROR_UNKONW;
            }
        }
        return count;
    }

    /**
     * Both timeouts are 30 seconds; the body is sent as raw octet-stream with Connection: close,
     * and HttpInstrumentation wraps the connection so that library sees the call.
     */
    private HttpURLConnection createConnection(String urlStr) throws IOException {
        URL url = new URL(urlStr);
        URLConnection urlConnection = url.openConnection();
        HttpURLConnection connection = (HttpURLConnection) HttpInstrumentation.openConnection(urlConnection);
        connection.setReadTimeout(30 * 1000);
        connection.setConnectTimeout(30 * 1000);
        connection.setDoInput(true);
        connection.setDoOutput(true);
        connection.setRequestProperty("keepAlive", "false");
        connection.setRequestProperty("Connection", "close");
        connection.setRequestMethod("POST");
        connection.setRequestProperty("content-type", "application/octet-stream");
        return connection;
    }
}
