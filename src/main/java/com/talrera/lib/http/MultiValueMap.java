/*
 * Stores several values per key, keeping keys in insertion order; the replace methods drop a key's
 * old list before adding the new values.
 */
package com.talrera.lib.http;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class MultiValueMap<K, V> implements MultiMap<K, V> {
    protected Map<K, List<V>> map = new LinkedHashMap<K, List<V>>();

    public void add(K key, V value) {
        // Null keys are silently ignored, so replace(null, v) changes nothing.
        if (key != null) {
            if (!map.containsKey(key)) {
                map.put(key, new ArrayList<V>(2));
            }
            map.get(key).add(value);
        }
    }

    public void addAll(K key, List<V> values) {
        for (V v : values) {
            add(key, v);
        }
    }

    public void replace(K key, V value) {
        map.remove(key);
        add(key, value);
    }

    public void replaceAll(K key, List<V> values) {
        map.remove(key);
        addAll(key, values);
    }

    public void remove(K key) {
        map.remove(key);
    }

    public void clear() {
        map.clear();
    }

    @Override
    public Set<K> keySet() {
        return map.keySet();
    }

    @Override
    public List<V> getAll(K key) {
        // Returns the stored list itself, or null for an absent key.
        return map.get(key);
    }

    @Override
    public V getValue(K key, int index) {
        List<V> vs = map.get(key);
        // Gives null for an absent key or for an index at or past the list size.
        return (vs != null && index < vs.size()) ? vs.get(index) : null;
    }

}
