/*
 * Handles the reply to opening an org box. One Props object is filled from an "item" result tag.
 * At document end it is sent, with the error code, as an XMPP_OPEN_ORG_BOX event.
 */
package net.welvelix.parser.iq;

import com.elvavan.cnmeach.common.util.NumberParseUtil;

import net.dalrira.Props;
import net.calnovan.ALXmppEvent;
import net.calnovan.ALXmppEventType;
import net.calnovan.GiftListener;
import net.calnovan.IqPacketHolder;

/**
 * Result of opening an org box.
 * 
 */

public class OpenOrgBoxParser extends IqParserBase implements
		IqTagDispatcher.IqTagListener {

	private Props props;

	@Override
	public void parseIQPackage(IqPacketHolder iqPacketHolder, String data,
			GiftListener callback) throws Exception {
		this.errorCode = 0;
		this.listener = callback;
		props = new Props();

		startParse(iqPacketHolder, data, this);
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
		// Every "item" writes into the same Props, so when there are several items the last one's
		// props, propsname and fileid are kept.
		if (tag.equals("item")) {

			props.setPropsType(readAttribute("props"));
			props.setPropsName(readAttribute("propsname"));
			props.fileid = readAttribute("fileid");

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
		// The event is sent even when the reply is an error. In that case the Props holds only its
		// initial values.
		if (listener != null) {
			ALXmppEvent event = new ALXmppEvent(
					ALXmppEventType.XMPP_OPEN_ORG_BOX);
			event.setResponseCode(errorCode);
			event.setData(props);
			listener.onXmppEvent(event);
		}
	}

}
