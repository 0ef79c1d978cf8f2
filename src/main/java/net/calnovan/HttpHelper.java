package net.calnovan;

/**
 * Names the result callback of the asynchronous HTTP requests (HttpDataAsynHelper) as callers of
 * HttpHelper know it.
 */
public class HttpHelper {
	public interface ResultCallback extends HttpDataAsynHelper.ResultCallback {
	}
}
