/*
 * Runs one HTTP request against the media server on its own thread, choosing the operation from
 * type: 0 uploads a photo, 1 deletes one, 3 uploads a file, 2, 4 and 5 download to a temp file
 * that is then renamed, and 6 downloads audio. The request url is built from the adapter's media
 * server fields, userName and the given url. A static pendingStrings set drops a request whose
 * exact url is already running, and finally removes the url again. Results go to adapter.listener:
 * upload events with true for photos and false for files, delete events with a success flag,
 * download events with kind 0, 1 or 2 for types 2, 4 and 5, and audio events. Every failure sends
 * the same callback with nulls.
 */
package net.calnovan;

import android.text.TextUtils;

import com.elvavan.cnmeach.common.util.LogUtil2;
import com.bugtags.library.agent.instrumentation.HttpInstrumentation;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.URLConnection;

class MediaTransferThread extends Thread {

	/**
	 * Operation selector, 0 through 6; any other value makes run() return without a callback.
	 */
	private final int type;
	private final XmppAdapter adapter;
	private final String localPath;
	private final String url;
	private final String ownerId;
	private final String tag;
	private final String remark;

	MediaTransferThread(XmppAdapter adapter,int type,String localPath,String url,String ownerId,String tag,
			String remark) {
		this.adapter=adapter;
		this.type=type;
		this.localPath=localPath;
		this.url=url;
		this.ownerId=ownerId;
		this.tag=tag;
		this.remark=remark;
	}

	/**
	 * Both paths are canonicalized, which resolves ".." and symlinks. Base gets a trailing
	 * separator so that base "/d/a" does not accept "/d/ab/x". For example, base "/d/a" with
	 * target "/d/a/../b" resolves to "/d/b", which fails the prefix test and throws IOException.
	 */
	private static void ensureInsideFolder(String base, File target) throws IOException {
		String basePath = new File(base + "/").getCanonicalPath();
		if (!basePath.endsWith(File.separator)) {
			basePath += File.separator;
		}
		if (!target.getCanonicalPath().startsWith(basePath)) {
			throw new IOException("File name outside of " + base);
		}
	}

	@Override
	public void run(){
		HttpURLConnection httpURLConnection = null;
		String suffix = "";
		String requestUrl;
		// newMediaServerIp wins when it is non-empty. The non-http download branches below build
		// their urls from mediaServerIp directly, not from address.
		String address = adapter.newMediaServerIp;
		if(TextUtils.isEmpty(address)){
			address = adapter.mediaServerIp;
		}
		File file = null;
		LogUtil2.debug("type="+type);
		switch (type) {
		case 0:
			file = new File(localPath);
			if(!file.exists())
			{
				adapter.listener.onHttpGetUploadPicEvent(true, null,null,null);
				return;
			}
			// The upload name is the current time in ms times 3, e.g. 1000 ms gives "3000.jpg".
			String fileId = System.currentTimeMillis() * 3 + ".jpg";
			requestUrl = "http://" + address + ":" + adapter.mediaServerPort + "/MediaServerMblove/servlet/PhotoServlet?" +
					"username=" + adapter.userName
					+ "&type=upload&needreturndata=false&filename=" + fileId;
			break;
		case 1:
			requestUrl = "http://" + address + ":" + adapter.mediaServerPort + "/MediaServerMblove/servlet/PhotoServlet?" +
					"fileid=" + url + "&type=delete&username=" + adapter.userName;
			break;
		case 2:
			if(url.contains("http")){
				requestUrl = url+"&type=download&username="+adapter.userName;
				suffix = url.substring(url.indexOf("fileid=")+7);
			}else{
				// Otherwise url is a path segment under the proxy servlet and also the local file
				// name.
				requestUrl = "http://" + adapter.mediaServerIp + ":" + adapter.mediaServerPort + "/MediaServerMblove/servlet/Proxy/PhotoServlet/" +
					url;
				suffix = url;
			}
			
			break;
			
		case 3:
			file = new File(localPath);
			if(!file.exists()){
				adapter.listener.onHttpGetUploadPicEvent(false, null,null,null);
				return;
			}
			// The filename parameter is left empty for file uploads; the server's fileid header
			// names the result.
			requestUrl = "http://" + address + ":" + adapter.mediaServerPort + "/MediaServerMblove/servlet/FileServlet?username=" + adapter.userName
					+ "&type=upload&filename=";
			break;
			
		case 4:
			if(url.contains("http")){
				requestUrl = url+"&type=download&username="+adapter.userName;
				suffix = url.substring(url.indexOf("fileid=")+7);
			}else{
				requestUrl = "http://" + adapter.mediaServerIp + ":" + adapter.mediaServerPort + "/MediaServerMblove/servlet/Proxy/FileServlet/" + 
						url;
				suffix = url;
			}
			break;
			
		case 5:
			if(url.contains("http")){
				requestUrl = url+"&type=download&username="+adapter.userName;
				suffix = url.substring(url.indexOf("fileid=")+7);
			}else{
				requestUrl = "http://" + adapter.mediaServerIp + ":" + adapter.mediaServerPort + "/MediaServerMblove/servlet/Proxy/PropsServlet/" + 
						url;
				suffix =  url;
			}
			break;
			
		case 6:
			if(url.contains("http")){
				requestUrl = url+"&type=download&username="+adapter.userName;
				suffix = url.substring(url.indexOf("fileid=")+7);
			}else{
				requestUrl = "http://" + adapter.mediaServerIp + ":" + adapter.mediaServerPort + "/MediaServerMblove/servlet/Proxy/AudioServlet/" + 
						url;
				suffix = url;
			}
			
			break;
		// Unknown types return before the url is registered in pendingStrings.
		default:
			return;
		}
		LogUtil2.debug("图片下载url="+requestUrl);
		// A request identical to one already running returns with no callback. This return comes
		// before the try, so finally cannot remove the other thread's entry.
		if(XmppAdapter.pendingStrings.contains(requestUrl)){
			return;
		}
		XmppAdapter.pendingStrings.add(requestUrl);
		try {
			URL url = new URL(requestUrl);
			URLConnection openConnection = url.openConnection();
			httpURLConnection = (HttpURLConnection) HttpInstrumentation.openConnection(openConnection);
			httpURLConnection.setDoInput(true);
			httpURLConnection.setConnectTimeout(30000);
			httpURLConnection.setReadTimeout(30000);
			// This system property applies to the whole process, not just this connection.
			System.setProperty("http.keepAlive", "false");
			httpURLConnection.setRequestProperty("content-type",
					"application/octet-stream");
			httpURLConnection.setRequestProperty("Connection", "close");
			httpURLConnection.setRequestProperty("token", adapter.sessionId);
			// Uploads check for an empty file before getOutputStream, so a zero-length file fails
			// before any body is sent; finally still clears the pending url.
			if ((type == 0) || (type == 3)) {
				httpURLConnection.setDoOutput(true);
				if (file.length() <= 0L) {
					if (type == 0) {
						adapter.listener.onHttpGetUploadPicEvent(true, null,null,null);
					} else {
						adapter.listener.onHttpGetUploadPicEvent(false, null,null,null);
					}
					httpURLConnection.disconnect();
					return;
				}
				long l = file.length();
				long currentPost = 0;
				OutputStream os = httpURLConnection.getOutputStream();
				FileInputStream fis = new FileInputStream(file);
				byte[] bs = new byte[5120];
				int len;
				while ((len = fis.read(bs)) != -1) {
					os.write(bs, 0, len);
					os.flush();
					currentPost += len;
				}
				fis.close();
				os.close();
			}
			// getResponseCode completes the exchange and blocks until the status arrives. Only 200
			// counts as success; any other code falls through to the failure switch below.
			int code = httpURLConnection.getResponseCode();
			if (200 == code) {
				switch (type) {
				case 0:
					// The server returns the stored photo's urls in the Smallurl and Largeurl
					// headers.
					String smallUrl = httpURLConnection.getHeaderField("Smallurl");
					String largeUrl = httpURLConnection.getHeaderField("Largeurl");
					adapter.listener.onHttpGetUploadPicEvent(true, smallUrl,largeUrl,file.getAbsolutePath());
					break;
					
				case 3:
					// A 200 reply without a fileid header still reports failure, with a null id.
					String audioMediaId = httpURLConnection.getHeaderField("fileid");
					if (audioMediaId != null) {
						adapter.listener.onHttpGetUploadPicEvent(false, null,null,audioMediaId);
						
					} else {
						adapter.listener.onHttpGetUploadPicEvent(false, null,null,null);
					}
					
					break;
					
				case 1:
					adapter.listener.onHttpGetDeletePicEvent(true);
					break;
					
				case 2:
				case 4:
				case 5:
					InputStream download = httpURLConnection.getInputStream();
					long total = 0;
					// If neither size header is present, Long.valueOf(null) below throws
					// NumberFormatException, which the generic catch turns into a failure
					// callback.
					String expectedSize = httpURLConnection.getHeaderField("filesize");
					if (expectedSize == null)
						expectedSize = httpURLConnection
								.getHeaderField("content-length");
					
					// Bytes go to suffix plus "tmp" and are renamed only after the size check.
					// With localPath "/d" and suffix "ab", the temp file is "/d/abtmp" and the
					// final file is "/d/ab".
					File temp = new File(localPath + "/"
							+ suffix + "tmp");
					// The final path is the one checked; a rejection throws IOException, which is
					// handled by the generic catch.
					ensureInsideFolder(localPath, new File(localPath + "/" + suffix));
					
					if (temp.exists()) {
						temp.delete();
					}
					File tempDir = temp.getParentFile();
					if (!tempDir.exists()) {
						tempDir.mkdirs();
					}
					try {
						temp.createNewFile();
					} catch (Exception e) {
						e.printStackTrace();
						// A failed createNewFile returns with no listener callback; finally still
						// clears the pending url.
						return;
					}

					FileOutputStream tempOut = new FileOutputStream(temp);
					byte[] chunk = new byte[5 * 1024];
					int chunkLen = 0;
					while ((chunkLen = download.read(chunk)) != -1) {

						tempOut.write(chunk, 0, chunkLen);
						tempOut.flush();
						
						total += chunkLen;
					}

					tempOut.close();
					httpURLConnection.disconnect();
					
					// There are three outcomes: an empty body, a size mismatch (temp deleted,
					// nulls reported), or a matching size that is renamed and reported. If
					// renameTo returns false, no callback is sent.
					if (total > 0) {
						if (total == Long.valueOf(expectedSize).longValue()) {
							if (temp.renameTo(new File(localPath + "/"
								+ suffix))) {
								if (type == 2) {
									adapter.listener.onHttpGetDownloadPicEvent(0, ownerId,
											localPath + "/" + suffix, remark,tag);
								} else if(type==4){
									adapter.listener.onHttpGetDownloadPicEvent(1, ownerId,
											localPath + "/" + suffix, remark,tag);
								} else{
									adapter.listener.onHttpGetDownloadPicEvent(2, ownerId,
											localPath + "/" + suffix, remark,tag);
								}
	
							}
						} else {
							if (type == 2) {
								adapter.listener.onHttpGetDownloadPicEvent(0, ownerId,
										null, null,null);
							} else if(type==4){
								adapter.listener.onHttpGetDownloadPicEvent(1, ownerId,
										null, null,null);
							} else{
								adapter.listener.onHttpGetDownloadPicEvent(2, ownerId,
										null, null,null);
							}
	
							if (temp != null && temp.exists()) {
								temp.delete();
							}
						}
					} else {
						if (type == 2) {
							adapter.listener.onHttpGetDownloadPicEvent(0, ownerId, null, null,null);
						} else if(type==4){
							adapter.listener.onHttpGetDownloadPicEvent(1, ownerId, null, null,null);
						} else{
							adapter.listener.onHttpGetDownloadPicEvent(2, ownerId, null, null,null);
						}
	
						if (temp != null && temp.exists()) {
							temp.delete();
						}
					}
					
					break;

				case 6:
					
					InputStream is = httpURLConnection.getInputStream();
					long filesize = 0;
					String length = httpURLConnection.getHeaderField("filesize");
					if (length == null)
						length = httpURLConnection
								.getHeaderField("content-length");
					
					File audioFile = new File(localPath+"/" + suffix);
					ensureInsideFolder(localPath, audioFile);

					// Registers the audio file for deletion when the JVM exits normally, so it
					// lasts only for this process.
					audioFile.deleteOnExit();
					File dir = audioFile.getParentFile();
					if (!dir.exists()) {
						dir.mkdirs();
					}
					try {
						audioFile.createNewFile();
					} catch (Exception e) {
						e.printStackTrace();
						adapter.listener.onHttpDownloadAudioEvent(null,null,null);
						return;
					}

					FileOutputStream fos = new FileOutputStream(audioFile);
					byte[] buffer = new byte[5 * 1024];
					int len;

					while ((len = is.read(buffer)) != -1) {
						fos.write(buffer, 0, len);
						fos.flush();
						filesize += len;
					}
					
					fos.close();
					httpURLConnection.disconnect();
					
					if (filesize > 0) {
						// The audio file is written in place with no temp name; a size mismatch
						// deletes it.
						if (filesize == Long.valueOf(length).longValue()) {
							adapter.listener.onHttpDownloadAudioEvent(ownerId, audioFile.getAbsolutePath(),tag);
						} else {
							adapter.listener.onHttpDownloadAudioEvent(null,null,null);
							if (audioFile != null && audioFile.exists()) {
								audioFile.delete();
							}
						}
					} else {
						// type is always 6 in this branch, so only the final else runs, reporting
						// kind 2 through the picture download callback.
						if (type == 2) {
							adapter.listener.onHttpGetDownloadPicEvent(0, ownerId, null, null,null);
						} else if(type==4){
							adapter.listener.onHttpGetDownloadPicEvent(1, ownerId, null, null,null);
						} else{
							adapter.listener.onHttpGetDownloadPicEvent(2, ownerId, null, null,null);
						}
	
						if (audioFile != null && audioFile.exists()) {
							audioFile.delete();
						}
					}
					
					break;
					
				}
				httpURLConnection.disconnect();
				return;
			}
			// A non-200 status sends each type's failure callback with null results.
			switch (type) {
			case 6:
				adapter.listener.onHttpDownloadAudioEvent(null,null,null);
				break;
				
			case 0:
				adapter.listener.onHttpGetUploadPicEvent(true, null,null,null);
				break;
				
			case 1:
				adapter.listener.onHttpGetDeletePicEvent(false);
				break;

			case 2:
			case 4:
			case 5:
				if (type == 2) {
					adapter.listener.onHttpGetDownloadPicEvent(0, ownerId, null,
							null,null);
				} else if(type == 4){
					adapter.listener.onHttpGetDownloadPicEvent(1, ownerId,
							null, null,null);
				} else {
					adapter.listener.onHttpGetDownloadPicEvent(2, ownerId,
							null, null,null);
				}
				
				break;
				
			case 3:
				adapter.listener.onHttpGetUploadPicEvent(false, null,null,null);
				break;
			}
			
			httpURLConnection.disconnect();
			return;
		} catch (SocketTimeoutException e) {
			switch (type) {
			case 6:
				adapter.listener.onHttpDownloadAudioEvent(null,null,null);
				break;
				
			case 0:
				adapter.listener.onHttpGetUploadPicEvent(true, null,null,null);
				break;
				
			case 1:
				adapter.listener.onHttpGetDeletePicEvent(false);
				break;
				
			case 2:
			case 4:
			case 5:
				if (type == 2) {
					adapter.listener.onHttpGetDownloadPicEvent(0, ownerId, null,
							null,null);
				} else if(type == 4){
					adapter.listener.onHttpGetDownloadPicEvent(1, ownerId, null,
							null,null);
				} else {
					adapter.listener.onHttpGetDownloadPicEvent(2, ownerId, null,
							null,null);
				}
				
				break;
				
			case 3:
				adapter.listener.onHttpGetUploadPicEvent(false, null,null,null);
				break;
			}
			
			httpURLConnection.disconnect();
			return;
		} catch (Exception e) {
			switch (type) {
			case 6:
				adapter.listener.onHttpDownloadAudioEvent(null,null,null);
				break;
				
			case 0:
				adapter.listener.onHttpGetUploadPicEvent(true, null,null,null);
				break;
				
			case 1:
				adapter.listener.onHttpGetDeletePicEvent(false);
				break;
				
			case 2:
			case 4:
			case 5:
				if (type == 2) {
					adapter.listener.onHttpGetDownloadPicEvent(0, ownerId, null,
							null,null);
				} else if(type == 4){
					adapter.listener.onHttpGetDownloadPicEvent(1, ownerId, null,
							null,null);
				} else {
					adapter.listener.onHttpGetDownloadPicEvent(2, ownerId, null,
							null,null);
				}
				
				break;
				
				
			case 3:
				adapter.listener.onHttpGetUploadPicEvent(false, null,null,null);
				break;
			}
			e.printStackTrace();
			try {
				httpURLConnection.disconnect();
			} catch (Exception e1) {
				e1.printStackTrace();
			}
		}finally {
			// Runs on every path after registration, so the same url can be requested again later.
			XmppAdapter.pendingStrings.remove(requestUrl);

		}
	}

}
