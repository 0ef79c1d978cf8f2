/*
 * Request body for the hot-anchor query. It adds the shared IQ request fields and serializes as a
 * "query" element with nested "index" (paging) and "condition" (filter) child elements, both null
 * until set.
 */
package com.talrera.live.module.discover.bean;

import com.talrera.live.module.common.bean.BaseReqIQParams;
import com.talrera.live.xmpp.annotation.XMLElement;

/**
 * 查询热门主播请求参数
 */
@XMLElement("query")
public class ReqDiscoverHotParams extends BaseReqIQParams {
    @XMLElement("index")
    private ReqHotIndex index; // 页码相关

    @XMLElement("condition")
    private Condition condition; // 搜索条件

    public Condition getCondition() {
        return condition;
    }

    public ReqHotIndex getIndex() {
        return index;
    }

    public void setCondition(Condition condition) {
        this.condition = condition;
    }

    public void setIndex(ReqHotIndex index) {
        this.index = index;
    }
}
