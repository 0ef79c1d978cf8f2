package com.talrera.lib.http;

/**
 * HTTP method of a request.
 */
public enum TalreraRequestMethod {
	GET, POST
}
