/*
 * Parses a wedding reply into a WeddingYesIDoInfo and passes it, with the error code, to a
 * JxaEventListener. A get packet's to element gives the target, and a result packet's finished
 * element gives the completion flag. The end of the document calls onParseEnd.
 */
package net.welvelix.parser.iq;

import com.elvavan.cnmeach.common.util.NumberUtil;

import net.dalrira.WeddingYesIDoInfo;
import net.calnovan.IqPacketHolder;
import net.calnovan.JxaEventListener;

/**
 * 婚宴--我愿意
 * 
 */
public class WeddingYesIDoParser extends BaseIQParser implements IqTagDispatcher.IqTagListener {

	private WeddingYesIDoInfo yesIDoInfo;
	private int errorCode;

	private final String errorTag = "error";
	private final String parserName = "WeddingYesIDoIqParser";

	@Override
	public void parseIQPackage(IqPacketHolder iqPackage, String data, JxaEventListener callback) throws Exception {
		super.parseIQPackage(iqPackage, data, callback);
		this.iqType = iqPackage.getType();
		this.callback = callback;
		errorCode = 0;
		// A new object is made on each call, so the to value of an earlier packet never leaks into
		// this one.
		yesIDoInfo = new WeddingYesIDoInfo();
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
		if ("to".equals(tagName)) {
			String to = readText();
			yesIDoInfo.setTo(to);
		}
	}

	@Override
	public void processResultStartTag(String tagName) {
		if ("finished".equals(tagName)) {
			String fin = readText();
			// Only the exact text "true" sets finished; "TRUE", empty or missing text all give
			// false.
			if ("true".equals(fin)) {
				yesIDoInfo.setFinish(true);
			} else {
				yesIDoInfo.setFinish(false);
			}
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
			callback.onJxaGetWeddingYesIDoResult(yesIDoInfo, errorCode);
		}
	}

}
