/*
 * Parses a wedding gift to the couple into a WeddingSendGiftForHusbandAndWifeInfo and passes it,
 * with the error code, to a JxaEventListener through onParseEnd. A set packet supplies the gift's
 * name, from jid and nick attributes. A result packet supplies gold and jindou from its spend
 * element, and either packet type may carry a rainid element whose text becomes the rain id.
 */
package net.welvelix.parser.iq;

import com.elvavan.cnmeach.common.util.NumberUtil;

import net.dalrira.WeddingSendGiftForHusbandAndWifeInfo;
import net.calnovan.IqPacketHolder;
import net.calnovan.JxaEventListener;

/**
 * 婚宴--给结婚双方送礼
 * 
 */
public class WeddingSendGiftForHusbandAndWifeParser extends BaseIQParser implements IqTagDispatcher.IqTagListener {

	private WeddingSendGiftForHusbandAndWifeInfo giftInfo;
	private int errorCode;

	private final String errorTag = "error";
	private final String parserName = "WeddingSendGiftForHusbandAndWifeIqParser";

	@Override
	public void parseIQPackage(IqPacketHolder iqPackage, String data, JxaEventListener callback) throws Exception {
		super.parseIQPackage(iqPackage, data, callback);
		this.iqType = iqPackage.getType();
		this.callback = callback;
		errorCode = 0;
		// A new info object is made on each call; fields this packet does not mention keep the
		// info class's defaults.
		giftInfo = new WeddingSendGiftForHusbandAndWifeInfo();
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
		// rainid is handled the same way in the set and result branches, so the id is filled
		// whichever packet type delivers it.
		if ("rainid".equals(tagName)) {
			String rainId = readText();
			giftInfo.setRainId(rainId);
		} else if ("gift".equals(tagName)) {
			String giftName = readAttribute("name");
			giftInfo.setGiftName(giftName);
			String partnerJid = readAttribute("from");
			giftInfo.setFromJid(partnerJid);
			String nick = readAttribute("nick");
			giftInfo.setFromNick(nick);
		}
	}

	@Override
	public void processGetStartTag(String tagName) {
	}

	@Override
	public void processResultStartTag(String tagName) {
		if ("spend".equals(tagName)) {
			String gold = readAttribute("gold");
			giftInfo.setGold(gold);
			String jindou = readAttribute("jindou");
			giftInfo.setJindou(jindou);
		} else if ("rainid".equals(tagName)) {
			String rainId = readText();
			giftInfo.setRainId(rainId);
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
			callback.onJxaSendWeddingGiftForHusbandAndWifeResult(giftInfo, errorCode);
		}
	}

}
