/*
 * Receives an upload's outcome: the response, cumulative progress against the file size, or an
 * exception.
 */
package com.talrera.live.utils.nets;

import java.io.IOException;

import org.apache.http.HttpResponse;

public interface ResponseHandler {
	public void handleResponse(HttpResponse response) throws IOException;
	public void handleProgress(long currentTotal, long contentLength);
	public void handleException(Exception e);
}
