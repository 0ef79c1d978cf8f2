/*
 * Reads a price list: each item element becomes a FlowerInfo with a numeric id, an amount and a
 * price, kept in document order. parseIQPackage gives each packet a new list and zeroes the code
 * before startParse delivers tags to this object. At end of document one QINGTIE_PRICE_INFO event
 * carries the code and the list.
 */
package net.welvelix.parser.iq;

import java.util.ArrayList;

import net.dalrira.FlowerInfo;
import net.calnovan.ALXmppEvent;
import net.calnovan.ALXmppEventType;
import net.calnovan.GiftListener;
import net.calnovan.IqPacketHolder;
import com.elvavan.cnmeach.common.util.NumberParseUtil;

/**
 * 获取亲贴价格
 */
public class QingtiePriceInfoParser extends IqParserBase implements
		IqTagDispatcher.IqTagListener {
	private final String parserName = "InvitationInfoParse";
	private ArrayList<FlowerInfo> flowerInfos;

	private final String errorTag = "error";
	/**
	 * Declared here, so it hides the errorCode inherited from IqParserBase.
	 */
	private int errorCode;

	@Override
	public void parseIQPackage(IqPacketHolder iqp, String from,
			GiftListener giftListener) throws Exception {
		listener = giftListener;
		errorCode = 0;
		flowerInfos = null;
		flowerInfos = new ArrayList<FlowerInfo>();
		startParse(iqp, from, this);
	}

	@Override
	public void processErrorStartTag(String name) {
		if (name.equals(errorTag)) {
			errorCode = NumberParseUtil
					.parseIntOrDefault(this.readAttribute("code"), 0);
		}
	}

	@Override
	public void processSetStartTag(String name) {

	}

	@Override
	public void processGetStartTag(String name) {

	}

	@Override
	public void processResultStartTag(String name) {
		if (name.equals("item")) {
			FlowerInfo flowerInfo = new FlowerInfo();
			// The id is parsed to an int with 0 as the default, while amount and price are stored
			// as strings.
			flowerInfo.setId(NumberParseUtil.parseIntOrDefault(
					readAttribute("id"), 0));
			flowerInfo.setFlowers(readAttribute("amount"));
			flowerInfo.setGold(readAttribute("price"));

			flowerInfos.add(flowerInfo);
		}
	}

	@Override
	public void processEndTag(String name) {

	}

	@Override
	public void processStartDocument() {

	}

	@Override
	public void processEndDocument() {
		notifyResult();
	}

	@Override
	protected void notifyResult() {
		super.notifyResult();
		if (null != listener) {
			ALXmppEvent event = new ALXmppEvent(
					ALXmppEventType.QINGTIE_PRICE_INFO);
			// The code is sent in the int data slot rather than as the response code.
			event.setIntData(errorCode);
			event.setData(flowerInfos);
			listener.onXmppEvent(event);
		}
	}
}
