package com.talrera.live.module.live.bean;

import com.talrera.live.module.common.bean.BaseIQResults;
import com.talrera.live.xmpp.annotation.XMLAttr;
import com.talrera.live.xmpp.annotation.XMLElement;

import com.talrera.live.xmpp.annotation.XMLContent;

import java.io.Serializable;

@XMLElement("query")
public class PreciousGiftNotice extends BaseIQResults {

    @XMLElement
    private Content content;

    public Content getContent() {
        return content;
    }

    /**
     * 通知内容：礼物 id 与 HTML 文本
     */
    public static class Content implements Serializable {
        @XMLAttr
        private String id;

        @XMLContent
        private String content;

        public String getId() {
            return id;
        }

        public String getContent() {
            return content;
        }
    }
}
