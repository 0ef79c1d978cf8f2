/*
 * Posts to the Weixin unified-order endpoint with the body returned by util.generateNonceStr,
 * saves the raw reply to aa.txt, parses it as XML and saves its prepay_id to bb.txt. The parsed
 * map is stored in util.prepayResult only when prepay_id is non-empty. A null reply ends the run.
 */
package com.elvavan.cnmeach.common.util.weixin;

import android.text.TextUtils;

import java.util.Map;

class UnifiedOrderRunnable implements Runnable {
    final GoogleWeixinUtil util;

    UnifiedOrderRunnable(GoogleWeixinUtil util) {
        this.util = util;
    }

    @Override
    public void run() {
        String url = String.format("https://api.mch.weixin.qq.com/pay/unifiedorder");

        byte[] buf = HttpUtil.httpPost(url, util.generateNonceStr());
        if (buf == null) {
            return;
        }
        String content = new String(buf);

        try {
            // A failed file write is printed and ignored, so parsing still goes ahead.
            util.saveToFile("aa.txt", content);
        } catch (Exception e) {
            e.printStackTrace();
        }

        System.out.println("-------content:" + content);

        Map<String, String> xml = util.parseXmlResponse(content);

        System.out.println("--------" + xml.get("prepay_id"));

        try {
            util.saveToFile("bb.txt", xml.get("prepay_id"));
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (!TextUtils.isEmpty(xml.get("prepay_id"))) {
            util.prepayResult = xml;
            util.generateNonceStr();
            util.currentTimestamp();
        }
    }
}
