/*
 * Gathers winners from a choice-card dynamic IQ packet and passes the list to the JxaEventListener
 * when the document ends. Unlike most parsers here, it reads its data from set-type start tags.
 * Each winner tag becomes a ChooiceCardInfo with a jid and message and is appended in document
 * order.
 */
package net.welvelix.parser.iq;

import java.util.ArrayList;

import net.dalrira.ChooiceCardInfo;
import net.calnovan.IqPacketHolder;
import net.calnovan.JxaEventListener;
import net.welvelix.parser.iq.IqTagDispatcher.IqTagListener;

public class ChooiceCardDynamicParser extends BaseIQParser implements
		IqTagListener {

	private String logTag = "ChooiceCardDynamicParser";

	public ChooiceCardDynamicParser() {

	}

	@Override
	public void parseIQPackage(IqPacketHolder holder, String xml,
			JxaEventListener listener) throws Exception {
		callback = listener;
		currentWinner = null;
		// The old list is cleared before it is replaced, so a list given to the callback by an
		// earlier parse is emptied when the next parse begins.
		if(winners != null)
			winners.clear();
		winners = null;
		winners = new ArrayList<ChooiceCardInfo>();
		startParse(holder, xml, this);
	}

	@Override
	public void processErrorStartTag(String tag) {

	}

	@Override
	public void processSetStartTag(String tag) {
		if("winner".equals(tag)){
			currentWinner = new ChooiceCardInfo();
			currentWinner.setJid(readAttribute("jid"));
			currentWinner.setMessage(readAttribute("message"));
			winners.add(currentWinner);
		}
	}

	@Override
	public void processGetStartTag(String tag) {

	}

	private ArrayList<ChooiceCardInfo> winners;
	private ChooiceCardInfo currentWinner;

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
		onParseEnd();
	}

	@Override
	protected void onParseEnd() {
		super.onParseEnd();

		// callback is called without a null check, so parseIQPackage needs a non-null listener.
		callback.onJxaGetChooiceCardDynamicResult(winners);
	}

}
