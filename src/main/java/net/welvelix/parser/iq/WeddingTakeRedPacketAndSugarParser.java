/*
 * Parses the reply to taking wedding red packets and sugar into a WeddingTakeRedPacketAndSugar and
 * passes it, with the error code, to a JxaEventListener. Only result packets fill it: the gift
 * text is the gift id, the jindou and gold texts become ints, and the tips text is stored as is.
 */
package net.welvelix.parser.iq;

import com.elvavan.cnmeach.common.util.NumberUtil;

import net.dalrira.WeddingTakeRedPacketAndSugar;
import net.calnovan.IqPacketHolder;
import net.calnovan.JxaEventListener;

/**
 * 婚宴--领取喜糖红包
 * 
 */
public class WeddingTakeRedPacketAndSugarParser extends BaseIQParser implements IqTagDispatcher.IqTagListener {

	private WeddingTakeRedPacketAndSugar redPacketInfo;
	private int errorCode;

	private final String errorTag = "error";
	private final String parserName = "WeddingTakeRedPacketAndSugarIqParser";

	@Override
	public void parseIQPackage(IqPacketHolder iqPackage, String data, JxaEventListener callback) throws Exception {
		super.parseIQPackage(iqPackage, data, callback);
		this.iqType = iqPackage.getType();
		this.callback = callback;
		errorCode = 0;
		// A new object is made on each call, so a reused parser never reports the previous
		// packet's gift or amounts.
		redPacketInfo = new WeddingTakeRedPacketAndSugar();
		startParse(iqPackage, data, this);
	}

	@Override
	public void processErrorStartTag(String tagName) {
		if(tagName.equals(errorTag)){
			errorCode = NumberUtil.toInt(readAttribute("code"), 0);
		}
	}

	@Override
	public void processSetStartTag(String tagName) {
		
	}

	@Override
	public void processGetStartTag(String tagName) {
	}

	@Override
	public void processResultStartTag(String tagName) {
		if ("gift".equals(tagName)) {
			String giftId = readText();
			redPacketInfo.setGiftId(giftId);
		} else if ("jindou".equals(tagName)) {
			String jindou = readText();
			// Missing or non-numeric jindou or gold text becomes 0, so 0 can mean either none or
			// unparsable.
			redPacketInfo.setJindou(NumberUtil.toInt(jindou, 0));
		} else if ("gold".equals(tagName)) {
			String gold = readText();
			redPacketInfo.setGold(NumberUtil.toInt(gold, 0));
		} else if ("tips".equals(tagName)) {
			String tips = readText();
			redPacketInfo.setTips(tips);
		}
	}

	@Override
	public void processEndTag(String tagName) {

	}

	@Override
	public void processStartDocument() {

	}

	@Override
	public void processEndDocument() {
		onParseEnd();
	}

	@Override
	protected void onParseEnd() {
		super.onParseEnd();
		if (callback != null) {
			// The info is passed as filled so far, even when errorCode is nonzero.
			callback.onJxaTakeWeddingRedPacketAndSugarResult(redPacketInfo, errorCode);
		}
	}

}
