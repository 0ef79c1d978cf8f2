/*
 * Reads the spend amount of a choice-card join IQ reply into a new ChooiceCardInfo and hands that
 * object to the JxaEventListener when the document ends. Only the spend result tag is read; all
 * other tags, including errors, are ignored.
 */
package net.welvelix.parser.iq;

import com.elvavan.cnmeach.common.util.NumberParseUtil;

import net.dalrira.ChooiceCardInfo;
import net.calnovan.IqPacketHolder;
import net.calnovan.JxaEventListener;
import net.welvelix.parser.iq.IqTagDispatcher.IqTagListener;

public class ChooiceCardJoinParser extends BaseIQParser implements
		IqTagListener {

	private String logTag = "ChooiceCardJoinParser";

	public ChooiceCardJoinParser() {

	}

	@Override
	public void parseIQPackage(IqPacketHolder holder, String xml,
			JxaEventListener listener) throws Exception {
		callback = listener;
		cardInfo = new ChooiceCardInfo();
		startParse(holder, xml, this);
	}

	@Override
	public void processErrorStartTag(String tag) {
		
	}

	@Override
	public void processSetStartTag(String tag) {
		
	}

	@Override
	public void processGetStartTag(String tag) {
		
	}

	@Override
	public void processResultStartTag(String tag) {
		if ("spend".equals(tag)) {
			// Spend falls back to 0 through parseIntOrDefault, so the callback cannot tell a
			// missing amount from a zero amount.
			cardInfo.setSpend(NumberParseUtil.parseIntOrDefault(readText(), 0));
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

	private ChooiceCardInfo cardInfo;

	@Override
	protected void onParseEnd() {
		super.onParseEnd();

		// The callback is invoked directly, so it must have been set by parseIQPackage.
		callback.onJxaGetChooiceCardJoinResult(cardInfo);
	}

}
