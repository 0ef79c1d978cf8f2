package com.talrera.lib.http;

import java.util.List;
import java.util.Set;

/**
 * HTTP headers: each name with its values, in order.
 */
public interface TalreraHeaders {
	Set<String> keySet();

	List<String> getAll(String key);

	List<String> getValues(String key);

	/** The value at the index for the name, or null. */
	String getValue(String key, int index);
}
