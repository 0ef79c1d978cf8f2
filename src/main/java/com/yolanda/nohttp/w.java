package com.yolanda.nohttp;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

/**
 * Request with parameters.
 *
 * @param <T> Data type.
 */
public abstract class w<T> extends b_2<T> {

    /**
     * Corresponding parameters, key-value
     */
    protected Map<String, Object> a = null;

    /**
     * Server interface URL: GET request
     *
     * @param url Request address.
     */
    public w(String url) {
        this(url, RequestMethod.GET);
    }

    /**
     * @param url Request address.
     * @param requestMethod Request mode.
     */
    public w(String url, RequestMethod requestMethod) {
        super(url, requestMethod);
        // LinkedHashMap keeps parameters in insertion order, so keys come back in the order they
        // were added; adding an existing key replaces its value but keeps its original position.
        this.a = new LinkedHashMap<String, Object>();
    }

    @Override
    public void add(String key, String value) {
        // A null value is stored as an empty string, so value() never returns null for a key added
        // through this overload.
        a.put(key, value == null ? "" : value);
    }

    /**
     * 添加key-value
     *
     * @param key
     * @param value
     */
    public void add(String key, int value) {
        a.put(key, Integer.toString(value));
    }

    public void add(String key, long value) {
        a.put(key, Long.toString(value));
    }

    public void add(String key, boolean value) {
        a.put(key, String.valueOf(value));
    }

    public void add(String key, char value) {
        a.put(key, String.valueOf(value));
    }

    public void add(String key, double value) {
        a.put(key, Double.toString(value));
    }

    public void add(String key, float value) {
        a.put(key, Float.toString(value));
    }

    public void add(String key, short value) {
        // Short and byte values are widened to int before conversion, so they print as plain
        // decimal numbers, e.g. (byte) -1 gives "-1".
        a.put(key, Integer.toString(value));
    }

    public void add(String key, byte value) {
        a.put(key, Integer.toString(value));
    }

    @Override
    public void add(String key, final c binary) {
        // The binary object is stored as is, not converted to text, so value() can return either a
        // String or a c for a given key.
        a.put(key, binary);
    }

    /**
     * Additional parameters for the key-value
     *
     * @param params The set of parameters that are added.
     */
    public void add(Map<String, String> params) {
        // A null map is ignored; entries with the same keys overwrite the stored values while
        // other parameters are kept.
        if (params != null)
            this.a.putAll(params);
    }

    /**
     * 添加Map集合, 之前的数据将被清理
     *
     * @param params
     */
    public void set(Map<String, String> params) {
        // A null map leaves the existing parameters untouched instead of clearing them.
        if (params != null) {
            this.a.clear();
            this.a.putAll(params);
        }
    }

    /**
     * Remove a parameters based on <code> key </ code>
     *
     * @param key remove a parameters based on <code> key </ code>
     * <p>NOTE: The parameter must be first add (such as: {@link #add (String, String)}).</p>
     */
    public Object remove(String key) {
        return a.remove(key);
    }

    /**
     * Remove all parameters.
     *
     * @see #add(String, String)
     */
    public void removeAll() {
        a.clear();
    }

    /**
     * Keys collection.
     */
    @Override
    public Set<String> keySet() {
        return a.keySet();
    }

    /**
     * Gets the parameter values for the key.
     */
    @Override
    public Object value(String key) {
        return a.get(key);
    }
}
