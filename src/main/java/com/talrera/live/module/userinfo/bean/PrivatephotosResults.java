/*
 * Private-album result mapped from a "query" element on BaseIQResults. It has the same shape as
 * PhotosResults, but its list holds UserPrivatePhoto items in a field named privatephotos. jid
 * carries no annotation and is set through its setter.
 */
package com.talrera.live.module.userinfo.bean;

import com.talrera.live.module.common.bean.BaseIQResults;
import com.talrera.live.xmpp.annotation.XMLAttr;
import com.talrera.live.xmpp.annotation.XMLElement;

import java.util.List;

/***
 * 私密相册-返回
 *
 */
@XMLElement(value = "query")
public class PrivatephotosResults extends BaseIQResults {

    /**
     * jid has no XML annotation, unlike the fields below it.
     */
    private String jid;

    @XMLAttr
    private boolean more;

    /**
     * allphotocount stays 0 until it is filled.
     */
    @XMLAttr
    private int allphotocount;

    /**
     * The element name "photos" comes from the annotation value, not from the field name. Keep the
     * value if you rename the field.
     */
    @XMLElement("photos")
    private List<UserPrivatePhoto> privatephotos;

    public String getJid() {
        return jid;
    }

    public void setJid(String jid) {
        this.jid = jid;
    }

    public boolean isMore() {
        return more;
    }

    public void setMore(boolean more) {
        this.more = more;
    }

    public int getAllphotocount() {
        return allphotocount;
    }

    public void setAllphotocount(int allphotocount) {
        this.allphotocount = allphotocount;
    }

    public List<UserPrivatePhoto> getPrivatephotos() {
        return privatephotos;
    }

    public void setPrivatephotos(List<UserPrivatePhoto> privatephotos) {
        this.privatephotos = privatephotos;
    }
}
