/*
 * Maps each key to an ordered list of values that can be read by index.
 */
package com.talrera.lib.http;

import java.util.List;
import java.util.Set;

/** 
 * 多值MAP
 */
public interface MultiMap<K, V> {

	Set<K> keySet();

	List<V> getAll(K key);

	V getValue(K key, int index);
}
