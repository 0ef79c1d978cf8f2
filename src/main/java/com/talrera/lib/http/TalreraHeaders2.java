package com.talrera.lib.http;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Set;

/**
 * Headers kept in a map of name to values.
 */
public class TalreraHeaders2 implements TalreraHeaders {
	private final LinkedHashMap<String, List<String>> map = new LinkedHashMap<String, List<String>>();

	public void add(String key, String value) {
		List<String> values = map.get(key);
		if (values == null) {
			values = new ArrayList<String>();
			map.put(key, values);
		}
		values.add(value);
	}

	@Override
	public Set<String> keySet() {
		return map.keySet();
	}

	@Override
	public List<String> getAll(String key) {
		List<String> values = map.get(key);
		return values == null ? Collections.<String>emptyList() : values;
	}

	@Override
	public List<String> getValues(String key) {
		return getAll(key);
	}

	@Override
	public String getValue(String key, int index) {
		List<String> values = getAll(key);
		return index >= 0 && index < values.size() ? values.get(index) : null;
	}
}
