/*
 * Response body of a fans query, read from a query element: a list of Fan entries, a more flag and
 * a Self record, on top of what BaseIQResults holds.
 */
package com.talrera.live.module.me.bean;

import com.talrera.live.module.common.bean.BaseIQResults;
import com.talrera.live.xmpp.annotation.XMLElement;

import java.util.List;

@XMLElement("query")
public class FansResult extends BaseIQResults {
    @XMLElement("fans")
    private List<Fan> fans;
    /**
     * As a primitive it stays false unless set and is never null.
     */
    @XMLElement("more")
    private boolean more;
    @XMLElement("self")
    private Self self;

    public List<Fan> getFans() {
        return fans;
    }

    public void setFans(List<Fan> fans) {
        this.fans = fans;
    }

    public boolean isMore() {
        return more;
    }

    public void setMore(boolean more) {
        this.more = more;
    }

    public Self getSelf() {
        return self;
    }

    public void setSelf(Self self) {
        this.self = self;
    }
}
