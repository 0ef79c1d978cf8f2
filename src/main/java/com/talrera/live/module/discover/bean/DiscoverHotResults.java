package com.talrera.live.module.discover.bean;

import com.talrera.live.module.common.bean.BaseIQResults;
import com.talrera.live.module.common.bean.Index;
import com.talrera.live.xmpp.annotation.XMLAttr;
import com.talrera.live.xmpp.annotation.XMLElement;

import java.util.List;

@XMLElement(value = "query")
public class DiscoverHotResults extends BaseIQResults {
    /**
     * more is read from an attribute of the query element, not from a child element.
     */
    @XMLAttr
    private boolean more;

    /**
     * Each item is mapped as a DiscoverHotBean. The list stays null when no items are present.
     */
    @XMLElement
    List<DiscoverHotBean> items;

    @XMLElement
    private Index index;

    public Index getIndex() {
        return index;
    }

    public void setIndex(Index index) {
        this.index = index;
    }

    public boolean isMore() {
        return more;
    }

    public void setMore(boolean more) {
        this.more = more;
    }

    public List<DiscoverHotBean> getItems() {
        return items;
    }

    public void setItems(List<DiscoverHotBean> items) {
        this.items = items;
    }
}
