/*
 * Reads an Intimate from a result IQ, taking only the id attribute of an intimate element. It also
 * records an error element's code attribute as a string on the same object. parseIQPackage
 * replaces the Intimate before startParse. The document end calls onParseEnd, which passes the
 * Intimate to onJxaActivitySwornBroken when a callback is set.
 */
package net.welvelix.parser.iq;

import net.welvelix.parser.iq.IqTagDispatcher.IqTagListener;

import net.dalrira.Intimate;
import net.calnovan.JxaEventListener;
import net.calnovan.IqPacketHolder;

public class SwornBrokenParser extends BaseIQParser implements IqTagListener {
	private Intimate intimate;
	private final String requestName = "RequestSwornBrokenParser";

	public SwornBrokenParser() {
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
			// There is no separate result code; the error travels inside the Intimate for the
			// callback to read.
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
			callback.onJxaActivitySwornBroken(intimate);
		}
	}
}
