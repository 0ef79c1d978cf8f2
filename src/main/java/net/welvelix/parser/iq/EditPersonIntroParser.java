/*
 * Reports the outcome of an edit-intro IQ as a single error code. parseIQPackage zeroes it, the
 * tag-driven parse may set it from an error tag's code attribute, and onParseEnd passes it to
 * onJxaEditPersonIntroResult at document end.
 */
package net.welvelix.parser.iq;

import net.calnovan.IqPacketHolder;
import net.calnovan.JxaEventListener;
import com.elvavan.cnmeach.common.util.NumberParseUtil;

public class EditPersonIntroParser extends BaseIQParser implements IqTagDispatcher.IqTagListener {

	private final String parserName = "GetEditPersonIntroResult";
	private int errorCode;
	private final String errorTag = "error";

	@Override
	public void parseIQPackage(IqPacketHolder holder, String data,
			JxaEventListener listener) throws Exception {
		callback = listener;
		// Zero stands for no error. It must be reset here because the field lives on the parser
		// instance between packets.
		errorCode = 0;
		startParse(holder, data, this);
	}

	@Override
	public void processErrorStartTag(String name) {
		if (name.equals(errorTag)) {
			// The code is parsed with 0 as the default value.
			errorCode = NumberParseUtil.parseIntOrDefault(
					readAttribute("code"), 0);
		}
	}

	@Override
	public void processSetStartTag(String name) {

	}

	@Override
	public void processGetStartTag(String name) {

	}

	@Override
	public void processResultStartTag(String name) {

	}

	@Override
	public void processEndTag(String name) {

	}

	@Override
	public void processStartDocument() {

	}

	@Override
	public void processEndDocument() {
		onParseEnd();
	}
	@Override
	protected void onParseEnd ()
	{
		super.onParseEnd();
		if (callback != null) {
			callback.onJxaEditPersonIntroResult(errorCode);
		}
	}

}
