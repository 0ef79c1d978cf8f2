package net.calnovan;

/**
 * Names the string result callback of RemoteDataLoader as callers of AsyncStringRequest know it.
 */
public class AsyncStringRequest {
	public interface StringCallback extends RemoteDataLoader.StringCallback {
	}
}
