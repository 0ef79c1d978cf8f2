package com.talrera.live.utils.formater;

import android.text.TextUtils;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * 用户 id、JID 与文本的格式
 */
public class TextFormatUtils {

    private static final String DOMAIN = "@mk";
    private static final String WIFI_RESOURCE = "/android-wifi";

    /** 用户 id 补上域名成为 JID */
    public static String applyFormat(String id) {
        if (TextUtils.isEmpty(id) || id.contains("@")) {
            return id;
        }
        return id + DOMAIN;
    }

    /** 完整的 JID（域名加资源） */
    public static String toWifiAddress(String id) {
        if (id == null) {
            return null;
        }
        return stripAtSuffix(id) + DOMAIN + WIFI_RESOURCE;
    }

    /** 去掉 "@" 及其后的部分 */
    public static String stripAtSuffix(String jid) {
        if (jid == null) {
            return null;
        }
        int at = jid.indexOf('@');
        return at >= 0 ? jid.substring(0, at) : jid;
    }

    /** 去掉扩展名 */
    public static String stripFileExtension(String name) {
        if (name == null) {
            return null;
        }
        int dot = name.lastIndexOf('.');
        return dot > 0 ? name.substring(0, dot) : name;
    }

    /** value/total 的百分数，保留 scale 位小数 */
    public static String formatPercent(double value, double total, int scale) {
        if (total == 0) {
            return "0";
        }
        return new BigDecimal(value * 100 / total).setScale(scale, RoundingMode.DOWN).toPlainString();
    }
}
