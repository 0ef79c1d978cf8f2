/*
 * Reports the outcome of an organization ZhaoMu setting request. The only value taken from the
 * reply is the code attribute of an error tag. At document end it is sent as the response code of
 * an ORG_SET_ZHAOMU event.
 */
package net.welvelix.parser.iq;

import com.elvavan.cnmeach.common.util.NumberParseUtil;

import java.util.ArrayList;

import net.dalrira.Organization;
import net.calnovan.ALXmppEvent;
import net.calnovan.ALXmppEventType;
import net.calnovan.GiftListener;
import net.calnovan.IqPacketHolder;

public class OrgSetZhaoMuParser extends IqParserBase implements
		IqTagDispatcher.IqTagListener {

	private final String tag = "OrgSetZhaoMuParser";
	/**
	 * Used here in place of the inherited errorCode. It is 0 when no error tag was seen or when
	 * its code did not parse.
	 */
	private int responseCode;
	private final String errorTag = "error";
	private boolean zhaoMuFlag = false;
	private ArrayList<Organization> organizations;

	@Override
	public void parseIQPackage(IqPacketHolder iqPacketHolder, String data,
			GiftListener callback) throws Exception {
		this.listener = callback;
		this.responseCode = 0;

		organizations = new ArrayList<Organization>();
		zhaoMuFlag = false;
		startParse(iqPacketHolder, data, this);
	}

	@Override
	public void processErrorStartTag(String tag) {
		if (tag.equals(errorTag)) {
			responseCode = NumberParseUtil.parseIntOrDefault(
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
			ALXmppEvent alxmppevent = new ALXmppEvent(
					ALXmppEventType.ORG_SET_ZHAOMU);
			alxmppevent.setResponseCode(responseCode);
			// The event carries no data payload, only the response code.
			listener.onXmppEvent(alxmppevent);
		}
	}

}
