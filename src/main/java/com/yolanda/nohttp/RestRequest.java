package com.yolanda.nohttp;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

/**
 * Request with parameters.
 *
 * @param <T> Data type.
 */
public abstract class RestRequest<T> extends BasicRequest<T> {

    /**
     * Corresponding parameters, key-value
     */
    protected Map<String, Object> mParamMap = null;

    /**
     * Server interface URL: GET request
     *
     * @param url Request address.
     */
    public RestRequest(String url) {
        this(url, RequestMethod.GET);
    }

    /**
     * @param url Request address.
     * @param requestMethod Request mode.
     */
    public RestRequest(String url, RequestMethod requestMethod) {
        super(url, requestMethod);
        // LinkedHashMap keeps parameters in insertion order, so keys come back in the order they
        // were added; adding an existing key replaces its value but keeps its original position.
        this.mParamMap = new LinkedHashMap<String, Object>();
    }

    @Override
    public void add(String key, String value) {
        // A null value is stored as an empty string, so value() never returns null for a key added
        // through this overload.
        mParamMap.put(key, value == null ? "" : value);
    }

    /**
     * 添加key-value
     *
     * @param key
     * @param value
     */
    public void add(String key, int value) {
        mParamMap.put(key, Integer.toString(value));
    }

    public void add(String key, long value) {
        mParamMap.put(key, Long.toString(value));
    }

    public void add(String key, boolean value) {
        mParamMap.put(key, String.valueOf(value));
    }

    public void add(String key, char value) {
        mParamMap.put(key, String.valueOf(value));
    }

    public void add(String key, double value) {
        mParamMap.put(key, Double.toString(value));
    }

    public void add(String key, float value) {
        mParamMap.put(key, Float.toString(value));
    }

    public void add(String key, short value) {
        // Short and byte values are widened to int before conversion, so they print as plain
        // decimal numbers, e.g. (byte) -1 gives "-1".
        mParamMap.put(key, Integer.toString(value));
    }

    public void add(String key, byte value) {
        mParamMap.put(key, Integer.toString(value));
    }

    @Override
    public void add(String key, final Binary binary) {
        // The binary object is stored as is, not converted to text, so value() can return either a
        // String or a Binary for a given key.
        mParamMap.put(key, binary);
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
            this.mParamMap.putAll(params);
    }

    /**
     * 添加Map集合, 之前的数据将被清理
     *
     * @param params
     */
    public void set(Map<String, String> params) {
        // A null map leaves the existing parameters untouched instead of clearing them.
        if (params != null) {
            this.mParamMap.clear();
            this.mParamMap.putAll(params);
        }
    }

    /**
     * Remove a parameters based on <code> key </ code>
     *
     * @param key remove a parameters based on <code> key </ code>
     * <p>NOTE: The parameter must be first add (such as: {@link #add (String, String)}).</p>
     */
    public Object remove(String key) {
        return mParamMap.remove(key);
    }

    /**
     * Remove all parameters.
     *
     * @see #add(String, String)
     */
    public void removeAll() {
        mParamMap.clear();
    }

    /**
     * Keys collection.
     */
    @Override
    public Set<String> keySet() {
        return mParamMap.keySet();
    }

    /**
     * Gets the parameter values for the key.
     */
    @Override
    public Object value(String key) {
        return mParamMap.get(key);
    }
}
