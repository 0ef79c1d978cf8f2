/*
 * Parses the wedding greeting price reply into a MarryProps with a price string and a money type,
 * and reports it as an XMPP_WEDDING_GREET_PRICE event. The price and moneytype elements are read
 * as text from a result packet. An error element sets errorCode, a field this class uses but does
 * not declare.
 */
package net.welvelix.parser.iq;

import com.elvavan.cnmeach.common.util.NumberParseUtil;

import net.dalrira.MarryProps;
import net.calnovan.ALXmppEvent;
import net.calnovan.ALXmppEventType;
import net.calnovan.GiftListener;
import net.calnovan.IqPacketHolder;

public class WeddingGreetPriceParser extends IqParserBase implements IqTagDispatcher.IqTagListener {

	private MarryProps marryProps;

	public WeddingGreetPriceParser() {
	}

	@Override
	public void parseIQPackage(IqPacketHolder packet, String xmlns, GiftListener listener)
			throws Exception {
		// Reset before parsing so a reused parser reports 0 unless this packet carries an error.
		errorCode = 0;
		this.listener = listener;
		marryProps = null;
		marryProps = new MarryProps();
		startParse(packet, xmlns, this);
	}

	@Override
	public void processErrorStartTag(String name) {
		if (name.equals("error")) {
			String code = readAttribute("code");
			this.errorCode = NumberParseUtil.parseIntOrDefault(code, 0);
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
		if ("price".equals(name)) {
			this.marryProps.setPrice(readText());
		} else if ("moneytype".equals(name)) {
			String moneyType = readText();
			// 0 = gold, 1 = any other currency
			if ("gold".equals(moneyType)) {
				marryProps.setMoneyType(0);
			} else {
				// Anything other than exactly "gold", including empty text, maps to 1.
				marryProps.setMoneyType(1);
			}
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
		if (this.listener != null) {
			ALXmppEvent event = new ALXmppEvent(ALXmppEventType.XMPP_WEDDING_GREET_PRICE);
			// Unlike the other gift events here, the code goes through setResponseCode rather than
			// setIntData.
			event.setResponseCode(this.errorCode);
			event.setData(this.marryProps);
			this.listener.onXmppEvent(event);
		}
	}

}
