/*
 * Reads the reward totals from the reply to a correctly answered question into a fresh
 * TiMuRightInfo. It also keeps the error code. At document end it sends both to the listener as an
 * XMPP_DATI_RIGHT_REQUEST event.
 */
package net.welvelix.parser.iq;

import net.welvelix.parser.iq.IqTagDispatcher.IqTagListener;

import net.dalrira.TiMuRightInfo;
import net.calnovan.ALXmppEvent;
import net.calnovan.ALXmppEventType;
import net.calnovan.GiftListener;
import net.calnovan.IqPacketHolder;

import com.elvavan.cnmeach.common.util.NumberParseUtil;

/**
 * 答题正确的应答
 */
public class DatiRightParser extends IqParserBase implements IqTagListener {

	private TiMuRightInfo rightInfo;

	@Override
	public void parseIQPackage(IqPacketHolder iqPacketHolder, String content,
			GiftListener listener) throws Exception {
		// errorCode is inherited; it is cleared here so a reused parser does not report the
		// previous packet's error.
		errorCode = 0;
		this.listener = listener;
		// A new info object per parse; if no reward element arrives, the event carries this
		// unfilled object.
		rightInfo = new TiMuRightInfo();
		startParse(iqPacketHolder, content, this);
	}

	@Override
	public void processErrorStartTag(String tag) {
		if (tag.equals("error")) {
			errorCode = NumberParseUtil.parseIntOrDefault(
					readAttribute("code"), 0);
		}
	}

	@Override
	public void processSetStartTag(String tag) {

	}

	@Override
	public void processGetStartTag(String tag) {

	}

	@Override
	public void processResultStartTag(String tag) {
		if ("reward".equals(tag)) {
			// Each total defaults to 0 when missing or non-numeric, e.g. totalglory="abc" yields
			// rewardGlory 0.
			rightInfo.rewardJindou = NumberParseUtil.parseIntOrDefault(
					readAttribute("totaljindou"), 0);
			rightInfo.rewardGlory = NumberParseUtil.parseIntOrDefault(
					readAttribute("totalglory"), 0);
			rightInfo.rewardGoldKey = NumberParseUtil.parseIntOrDefault(
					readAttribute("totalgoldkeycount"), 0);
			// The silver key total is stored in rewardJindouKey.
			rightInfo.rewardJindouKey = NumberParseUtil.parseIntOrDefault(
					readAttribute("totalsilverkeycount"), 0);
			rightInfo.rightTimuNum = NumberParseUtil.parseIntOrDefault(
					readAttribute("totalright"), 0);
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

	@Override
	protected void notifyResult() {
		super.notifyResult();
		if (listener != null) {
			ALXmppEvent event = new ALXmppEvent(
					ALXmppEventType.XMPP_DATI_RIGHT_REQUEST);
			// The response code is 0 unless an error element supplied a numeric code.
			event.setResponseCode(errorCode);
			event.setData(rightInfo);
			listener.onXmppEvent(event);

		}
	}
}
