package com.yolanda.nohttp.a;

/**
 * Implementations receive finish once a request has ended.
 */
public interface b_2 {

    /**
     * 当请求结束
     */
    void finish(boolean cancelKey);
}
