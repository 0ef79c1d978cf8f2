/*
 * Parses a regional ranking location reply into a RankLocation and hands it, with any error code,
 * to callback.onJxaRespSetRankLocation. parseIQPackage records the IQ type and callback, resets
 * state and starts parsing. The province, city and area tags each fill one text field, and
 * processEndDocument calls onParseEnd to report.
 */
package net.welvelix.parser.iq;

import net.dalrira.RankLocation;
import net.calnovan.IqPacketHolder;
import net.calnovan.JxaEventListener;

/**
 * 设置地区排行解析类<获取位置排行列表>
 * 
 */
public class SetRankLocationIqParser extends BaseIQParser implements
		IqTagDispatcher.IqTagListener {
	private String parserName = "SetRankLocationIqParser";
	private int errorCode = 0;
	private RankLocation rankLocation = null;

	@Override
	public void parseIQPackage(IqPacketHolder holder, String data,
			JxaEventListener callbackListener) throws Exception {
		this.iqType = holder.getType();
		this.callback = callbackListener;

		errorCode = 0;
		rankLocation = new RankLocation();

		startParse(holder, data, this);
	}

	@Override
	public void processErrorStartTag(String xmlTag) {
		if ("error".equals(xmlTag)) {
			errorCode = Integer.parseInt(readAttribute("code"));
		}
	}

	/**
	 * 如果解析结束则调用此方法通知调用者
	 */
	@Override
	protected void onParseEnd() {
		super.onParseEnd();
		if (callback != null) {
			callback.onJxaRespSetRankLocation(errorCode, rankLocation);
		}
	}

	@Override
	public void processSetStartTag(String xmlTag) {

	}

	@Override
	public void processGetStartTag(String xmlTag) {

	}

	@Override
	public void processResultStartTag(String xmlTag) {
		// Each of province, city and area is read as the element's text. A tag that does not
		// appear leaves its field as a new RankLocation holds it.
		if ("province".equals(xmlTag)) {
			String province = readText();
			if (rankLocation != null)
				rankLocation.setProvince(province);
		} else if ("city".equals(xmlTag)) {
			String city = readText();
			if (rankLocation != null)
				rankLocation.setCity(city);
		} else if ("area".equals(xmlTag)) {
			String area = readText();
			if (rankLocation != null)
				rankLocation.setArea(area);
		}
	}

	@Override
	public void processEndTag(String xmlTag) {

	}

	@Override
	public void processStartDocument() {

	}

	@Override
	public void processEndDocument() {
		onParseEnd();

	}
}
