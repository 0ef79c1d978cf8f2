/*
 * Integer status codes for request outcomes. Each code is an offset from REQUEST_SUCCESS, so the
 * values run from 0 to 3.
 */
package com.talrera.live.module.common;

/**
 * 全部状态码
 *
 */
public class StateCode {

    public static final int REQUEST_SUCCESS = 0;                 //请求成功
    public static final int REQUEST_FAIL = REQUEST_SUCCESS + 1;  //请求失败
    public static final int REQUEST_NO_NETWORK = REQUEST_SUCCESS + 2;  //没有网络
    public static final int REQUEST_ERROR_ANALYSIS = REQUEST_SUCCESS + 3;  //解析失败
}
