package com.elvavan.cnmeach.common.util.image;

/**
 * The project's background task type: the platform task with its pools and callbacks.
 */
public abstract class AsyncTask<Params, Progress, Result> extends android.os.AsyncTask<Params, Progress, Result> {
}
