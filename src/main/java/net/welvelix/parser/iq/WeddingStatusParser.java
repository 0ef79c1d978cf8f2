/*
 * Reads a wedding progress push from a set packet into a WeddingStatusInfo and passes it, with the
 * error code, to a JxaEventListener. The step text becomes an int and the compere text is stored
 * as is. The swear element's bridegroom and bride attributes fill the husband and wife swear
 * fields, while result and get packets add nothing.
 */
package net.welvelix.parser.iq;

import com.elvavan.cnmeach.common.util.NumberUtil;

import net.dalrira.WeddingStatusInfo;
import net.calnovan.IqPacketHolder;
import net.calnovan.JxaEventListener;

/**
 * 婚宴--婚宴进度状态
 * 
 */
public class WeddingStatusParser extends BaseIQParser implements IqTagDispatcher.IqTagListener {

	private WeddingStatusInfo statusInfo;
	private int errorCode;

	private final String errorTag = "error";
	private final String parserName = "WeddingStatusIqParser";

	@Override
	public void parseIQPackage(IqPacketHolder iqPackage, String data, JxaEventListener callback) throws Exception {
		super.parseIQPackage(iqPackage, data, callback);
		this.iqType = iqPackage.getType();
		this.callback = callback;
		errorCode = 0;
		statusInfo = new WeddingStatusInfo();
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
		if ("step".equals(tagName)) {
			String step = readText();
			// A missing or non-numeric step becomes 0.
			statusInfo.setStep(NumberUtil.toInt(step, 0));
		} else if ("compere".equals(tagName)) {
			String compere = readText();
			statusInfo.setCompere(compere);
		} else if ("swear".equals(tagName)) {
			String husbandSwear = readAttribute("bridegroom");
			statusInfo.setHusbandSwear(husbandSwear);
			String wifeSwear = readAttribute("bride");
			statusInfo.setWifeSwear(wifeSwear);
		}
	}

	@Override
	public void processGetStartTag(String tagName) {
	}

	@Override
	public void processResultStartTag(String tagName) {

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
		// super.onParseEnd runs before the callback, and the callback receives statusInfo even
		// when errorCode is nonzero.
		super.onParseEnd();
		if (callback != null) {
			callback.onJxaGetWeddingStatusResult(statusInfo, errorCode);
		}
	}

}
