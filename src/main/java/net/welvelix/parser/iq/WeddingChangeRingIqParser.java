/*
 * Reads from an IQ result whether a wedding ring change has finished and reports it, with any
 * error code, through a JxaEventListener callback. parseIQPackage first runs the base class
 * version, stores the packet type and callback, resets the state, and then starts parsing with
 * this object as the tag listener. processEndDocument calls onParseEnd, which passes the info and
 * the code to the callback.
 */
package net.welvelix.parser.iq;

import net.welvelix.parser.iq.IqTagDispatcher.IqTagListener;

import com.elvavan.cnmeach.common.util.NumberParseUtil;

import net.dalrira.WeddingChangeRingInfo;
import net.calnovan.IqPacketHolder;
import net.calnovan.JxaEventListener;

public class WeddingChangeRingIqParser extends BaseIQParser implements
		IqTagListener {

	private int responseCode;
	private final String errorTag = "error";
	private final String parserName = "WeddingChangeRingIqParser";
	private WeddingChangeRingInfo weddingInfo;

	@Override
	public void parseIQPackage(IqPacketHolder holder, String data,
                               JxaEventListener listener) throws Exception {
		super.parseIQPackage(holder, data, listener);
		iqType = holder.getType();
		this.callback = listener;

		responseCode = 0;
		// A fresh info object per call keeps an earlier packet's finished state from leaking into
		// this result.
		weddingInfo = new WeddingChangeRingInfo();
		startParse(holder, data, this);
	}

	@Override
	public void processErrorStartTag(String tag) {

		if (tag.equals(errorTag) == true) {
			// A missing or unparsable code gives 0.
			responseCode = NumberParseUtil.parseIntOrDefault(readAttribute("code"), 0);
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
		if ("finished".equals(tag)) {
			String finish = readText();
			// Only the exact text "true" marks the change as finished; anything else, including
			// missing text, sets false.
			if ("true".equals(finish)) {
				weddingInfo.setFinish(true);
			} else {
				weddingInfo.setFinish(false);
			}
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
		onParseEnd();
	}

	@Override
	protected void onParseEnd() {
		super.onParseEnd();
		// Without a callback, the parsed result is dropped after the base class handling.
		if (callback == null)
			return;
		callback.onJxaGetWeddingChangeRingResult(weddingInfo, responseCode);
	}

}
