package com.elvavan.cnmeach.common.util.image;

/**
 * Name under which callers reach the steps of an ImageLoadTask.
 */
public interface AsyncTaskCallback extends ImageLoadCallback {
}
