/*
 * Collects the text of each vendor element in the reply to an ads-wall check. It sends the list,
 * with the error code, as an XMPP_CHECK_ADS_WALL event when the document ends.
 */
package net.welvelix.parser.iq;

import com.elvavan.cnmeach.common.util.NumberParseUtil;

import java.util.ArrayList;

import net.calnovan.ALXmppEvent;
import net.calnovan.ALXmppEventType;
import net.calnovan.GiftListener;
import net.calnovan.IqPacketHolder;
import net.welvelix.parser.iq.IqTagDispatcher.IqTagListener;

public class CheckAdsWallIqParser extends IqParserBase implements IqTagListener{

	private ArrayList<String> vendors;
	
	@Override
	public void parseIQPackage(IqPacketHolder iqHolder, String data,
			GiftListener giftListener) throws Exception {
		errorCode = 0;
		listener = giftListener;
		if (vendors != null) {
			vendors.clear();
			vendors = null;
		}
		// Each parse gets its own new list, so vendors from an earlier reply never show up in this
		// event.
		vendors = new ArrayList<String>();
		startParse(iqHolder, data, this);
	}

	@Override
	public void processErrorStartTag(String tagName) {
        if (tagName.equals("error")) {
            // The code attribute is parsed with a fallback of 0, and it goes into errorCode, which
            // is declared in the base class.
            errorCode = NumberParseUtil.parseIntOrDefault(readAttribute("code"), 0);
        }
	}

	@Override
	public void processSetStartTag(String tag) {
	}

	@Override
	public void processGetStartTag(String tag) {
	}

	@Override
	public void processResultStartTag(String tagName) {
		if (tagName.equals("vendor")) {
			// Vendor texts are appended in document order, and duplicates are kept.
			vendors.add(readText());
		}
	}

	@Override
	public void processEndTag(String tag) {
	}

	@Override
	public void processStartDocument() {
	}

	@Override
	public void processEndDocument() {
		notifyResult();
	}

	protected void notifyResult() {
		super.notifyResult();
		if (listener != null) {
			ALXmppEvent event = new ALXmppEvent(ALXmppEventType.XMPP_CHECK_ADS_WALL);
			event.setResponseCode(errorCode);
			event.setData(vendors);
			listener.onXmppEvent(event);
		}
	}

}
