package com.elvavan.cnmeach.common.util;

/**
 * Values of the "result" extra that ranking replies carry.
 */
public class Constants {
	public static final String SERVICE_RESULT_SUCCESS = "success";
	public static final String SERVICE_RESULT_FAIL = "fail";
}
