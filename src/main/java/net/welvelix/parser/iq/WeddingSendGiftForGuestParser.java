/*
 * Parses both sides of a wedding guest gift exchange into one WeddingSendGiftForGuestInfo and
 * passes it, with the error code, to a JxaEventListener. A set packet's gift element gives the
 * gift name and the from jid, nick and avatar. A result packet gives the gold and jindou from its
 * spend element and the gift name from the gift element's text. The set flag on the info records
 * which of these two gift branches ran last.
 */
package net.welvelix.parser.iq;

import com.elvavan.cnmeach.common.util.NumberUtil;

import net.dalrira.WeddingSendGiftForGuestInfo;
import net.calnovan.IqPacketHolder;
import net.calnovan.JxaEventListener;

/**
 * 婚宴--给宾客发礼
 * 
 */
public class WeddingSendGiftForGuestParser extends BaseIQParser implements IqTagDispatcher.IqTagListener {

	private WeddingSendGiftForGuestInfo giftInfo;
	private int errorCode;
	
	private final String errorTag = "error";
	private final String parserName = "WeddingSendGiftForGuestIqParser";
	
	@Override
	public void parseIQPackage(IqPacketHolder iqPackage, String data, JxaEventListener callback) throws Exception {
		super.parseIQPackage(iqPackage, data, callback);
		this.iqType = iqPackage.getType();
		this.callback = callback;
		errorCode = 0;
		// A new info object is made on each call, so fields this packet leaves unset keep the info
		// class's defaults rather than a previous packet's values.
		giftInfo = new WeddingSendGiftForGuestInfo();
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
		if ("gift".equals(tagName)) {
			giftInfo.setSet(true);
			String giftName = readAttribute("name");
			giftInfo.setGiftName(giftName);
			String fromJid = readAttribute("from");
			giftInfo.setFromJid(fromJid);
			String fromNick = readAttribute("nick");
			giftInfo.setFromNick(fromNick);
			String fromAvatar = readAttribute("avatar");
			giftInfo.setFromAvatar(fromAvatar);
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
		} else if ("gift".equals(tagName)) {
			giftInfo.setSet(false);
			String giftName = readText();
			giftInfo.setGiftName(giftName);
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
		if(callback != null){
			callback.onJxaSendWeddingGiftForGuestResult(giftInfo, errorCode);
		}
	}

}
