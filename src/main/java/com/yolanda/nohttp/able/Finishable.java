/*
 * Lets a caller mark something finished, passing a boolean cancelKey.
 */
package com.yolanda.nohttp.able;

public interface Finishable {

    /**
     * 当请求结束
     */
    void finish(boolean cancelKey);
}
