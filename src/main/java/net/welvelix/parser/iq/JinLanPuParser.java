/*
 * Reads an Intimate from a result IQ: an intimate element supplies its id and totempic, and an
 * error element stores its code attribute as a string on the same object. parseIQPackage replaces
 * the Intimate before startParse. The document end calls onParseEnd, which passes the Intimate to
 * onJxaActivityGetJinLanPuResult when a callback is set.
 */
package net.welvelix.parser.iq;

import net.welvelix.parser.iq.IqTagDispatcher.IqTagListener;

import net.dalrira.Intimate;
import net.calnovan.JxaEventListener;
import net.calnovan.IqPacketHolder;

public class JinLanPuParser extends BaseIQParser implements IqTagListener {
	private Intimate intimate;
	private final String requestName = "RequestJinLanPuParser";

	public JinLanPuParser() {
	}

	@Override
	public void parseIQPackage(IqPacketHolder iq, String packageData,
			JxaEventListener listener) throws Exception {
		callback = listener;
		intimate = new Intimate();
		startParse(iq, packageData, this);
	}

	private final String errorTag = "error";

	@Override
	public void processErrorStartTag(String tagName) {
		if (tagName.equals(errorTag)) {
			String code = readAttribute("code");
			// The code is kept as text, with no numeric parsing here.
			intimate.setErrorCode(code);
		}
	}

	@Override
	public void processSetStartTag(String tagName) {
	}

	@Override
	public void processGetStartTag(String tagName) {
	}

	@Override
	public void processResultStartTag(String tagName) {

		if (tagName.equals("intimate")) {
			String intimateId = readAttribute("id");
			intimate.setId(intimateId);
			String totempic = readAttribute("totempic");
			intimate.setTotempic(totempic);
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
			callback.onJxaActivityGetJinLanPuResult(intimate);
		}
	}
}
