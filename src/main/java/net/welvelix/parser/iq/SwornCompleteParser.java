/*
 * Reads an Intimate from a result IQ: an intimate element supplies the id, and an error element's
 * code attribute is stored as a string on the same object. A fresh Intimate is created in
 * parseIQPackage before startParse. onParseEnd, reached at document end, hands it to
 * onJxaActivitySwornComplete when a callback is set.
 */
package net.welvelix.parser.iq;

import net.welvelix.parser.iq.IqTagDispatcher.IqTagListener;

import net.dalrira.Intimate;
import net.calnovan.JxaEventListener;
import net.calnovan.IqPacketHolder;

public class SwornCompleteParser extends BaseIQParser implements IqTagListener {
	private Intimate intimate;
	private final String requestName = "RequestSwornCompleteParser";

	public SwornCompleteParser() {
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
			// The code stays unparsed text inside the Intimate; this parser keeps no int result
			// code.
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
			String id = readAttribute("id");
			intimate.setId(id);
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
			callback.onJxaActivitySwornComplete(intimate);
		}
	}
}
