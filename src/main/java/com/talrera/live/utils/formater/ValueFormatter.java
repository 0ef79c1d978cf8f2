package com.talrera.live.utils.formater;

/**
 * 文本转数字
 */
public class ValueFormatter {

    public static long parseLong(String text, long defaultValue) {
        if (text == null) {
            return defaultValue;
        }
        try {
            return Long.parseLong(text.trim());
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }
}
