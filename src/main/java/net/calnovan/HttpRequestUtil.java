package net.calnovan;

/**
 * Names the result callback of the asynchronous HTTP requests (HttpDataAsynHelper) as callers of
 * HttpRequestUtil know it.
 */
public class HttpRequestUtil {
	public interface ResultCallback extends HttpDataAsynHelper.ResultCallback {
	}
}
