/*
 * Query result bean bound by the XMLElement annotations, carrying one points value kept as a
 * String.
 */
package com.talrera.live.module.common.bean;

import com.talrera.live.xmpp.annotation.XMLElement;

@XMLElement("query")
public class PointsResults extends BaseIQResults {
    @XMLElement
    private String points;//金币

    public String getPoints() {
        return points;
    }

    public void setPoints(String points) {
        this.points = points;
    }
}
