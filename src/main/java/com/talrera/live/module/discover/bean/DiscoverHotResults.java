/*
 * Maps a query result holding a more attribute, a list of item elements and an index element, each
 * exposed through a getter and a setter.
 */
package com.talrera.live.module.discover.bean;

import com.talrera.live.module.common.bean.BaseIQResults;
import com.talrera.live.module.common.bean.Index;
import com.talrera.live.xmpp.annotation.XMLAttr;
import com.talrera.live.xmpp.annotation.XMLElement;

import java.util.List;

@XMLElement(value = "query")
public class DiscoverHotResults extends BaseIQResults {
    /**
     * Read from an attribute of the query element rather than from a child element, unlike the
     * list and the index.
     */
    @XMLAttr
    private boolean more;

    /**
     * Each item element is mapped as a DiscoverHotItem. The list is empty when no items are present.
     */
    @XMLElement
    List<DiscoverHotItem> items;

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

    public List<DiscoverHotItem> getItems() {
        return items;
    }

    public void setItems(List<DiscoverHotItem> items) {
        this.items = items;
    }
}
