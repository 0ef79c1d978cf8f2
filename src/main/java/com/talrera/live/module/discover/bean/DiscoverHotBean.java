/*
 * Maps a query result whose rooms element becomes a list of LivePerson and whose more element
 * gives a boolean flag, with plain getters and setters.
 */
package com.talrera.live.module.discover.bean;

import com.talrera.live.module.common.bean.BaseIQResults;
import com.talrera.live.xmpp.annotation.XMLElement;

import java.util.ArrayList;
import java.util.List;

@XMLElement(value = "query")

/**
 * 直播间热门实体类
 */
public class DiscoverHotBean extends BaseIQResults {

	/**
	 * Starts as an empty list, so the getter returns non-null until a setter supplies null.
	 */
	@XMLElement(value = "rooms")
	private List<LivePerson> livePersonList = new ArrayList<>();

	@XMLElement(value = "more")
	private boolean more;

	public List<LivePerson> getLivePersonList() {
		return livePersonList;
	}

	public boolean getMore() {
		return more;
	}

	public void setLivePersonList(List<LivePerson> livePersonList) {
		this.livePersonList = livePersonList;
	}

	public void setMore(boolean more) {
		this.more = more;
	}

}
