package com.elvavan.cnmeach.common.util;

public final class NumberParseUtil {
    /**
     * 字符串转成Int
     * 
     * @param s
     * @param defaultValue
     *            默认值
     */
    static public int parseIntOrDefault(String s, int defaultValue) {
        int result = defaultValue;

        try {
            result = Integer.parseInt(s);
        } catch (Exception e) {
            // 吞异常
        }
        return result;
    }

    /**
     * 字符串转成Long
     * 
     * @param s
     * @param defaultValue
     *            默认值
     */
    static public long parseLongWithFallback(String s, int defaultValue) {
        long result = defaultValue;

        try {
            result = Long.parseLong(s);
        } catch (Exception e) {
            // 吞异常
        }
        return result;
    }

    /**
     * 字符串转成Long
     * 
     * @param s
     * @param defaultValue
     *            默认值
     */
    static public long parseLongOrDefault(String s, long defaultValue) {
        long result = defaultValue;

        try {
            result = Long.parseLong(s);
        } catch (Exception e) {
            // 吞异常
        }
        return result;
    }

    /**
     * 字符串转成double
     * 
     * @param s
     * @param defaultValue
     *            默认值
     */
    static public double parseDoubleOrDefault(String s, double defaultValue) {
        double result = defaultValue;

        try {
            result = Double.parseDouble(s);
        } catch (Exception e) {
            // 吞异常
        }
        return result;
    }

    /**
     * 字符串转成float
     * 
     * @param s
     * @param defaultValue
     *            默认值
     */
    static public float parseFloatOrDefault(String s, float defaultValue) {
        float result = defaultValue;

        try {
            result = Float.parseFloat(s);
        } catch (Exception e) {
            // 吞异常
        }
        return result;
    }
}
