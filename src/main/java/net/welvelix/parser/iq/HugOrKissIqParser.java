/*
 * Extracts the user and the hug-or-kiss type from a result packet, or an error code from an error
 * packet. All three values are reported to the JxaEventListener's onJxaHugOrKiss at document end.
 */
package net.welvelix.parser.iq;

import com.elvavan.cnmeach.common.util.ParseUtil;

import net.calnovan.IqPacketHolder;
import net.calnovan.JxaEventListener;
import net.welvelix.parser.iq.IqTagDispatcher.IqTagListener;

public class HugOrKissIqParser extends BaseIQParser implements IqTagListener {

	private final String parserName = "HugOrKissParse";

	/**
	 * Reset to 0 each parse, so a reply that is not an error reports 0.
	 */
	private int errorCode;
	private String userId;
	private String hugType;

	/**
	 * 错误的xml包起始标签
	 */
	private final String errorTag = "error";

	@Override
	public void parseIQPackage(IqPacketHolder iqPacketHolder, String packet,
			JxaEventListener callback) throws Exception {
		this.callback = callback;
		this.errorCode = 0;
		this.userId = null;
		this.hugType = null;

		startParse(iqPacketHolder, packet, this);
	}

	@Override
	public void processErrorStartTag(String tagname) {
		if (tagname.equals(errorTag)) {
			errorCode = ParseUtil.parseInt(readAttribute("code"), 0);
		}
	}

	@Override
	public void processSetStartTag(String tagname) {
	}

	@Override
	public void processGetStartTag(String tagname) {
	}

	@Override
	public void processResultStartTag(String tagname) {
		if (tagname.equals("user")) {
			// Both values are element text; either stays null if its element is missing.
			userId = readText();
		} else if (tagname.equals("type")) {
			hugType = readText();
		}
	}

	@Override
	public void processEndTag(String tagname) {
	}

	@Override
	public void processStartDocument() {
	}

	@Override
	public void processEndDocument() {
		onParseEnd();
	}

	protected void onParseEnd(){
		super.onParseEnd();
		if(callback!=null){
			callback.onJxaHugOrKiss(errorCode, userId, hugType);
		}
	}
}
