package com.talrera.live.utils.img;

/**
 * 后台任务的基类
 */
public abstract class AsyncTask<Params, Progress, Result> extends android.os.AsyncTask<Params, Progress, Result> {
}
