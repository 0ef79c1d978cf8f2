/*
 * Reads one recommended question from the q tag of an iq reply and sends it as strData1 of a
 * CHOOICE_TRUE_WORD event. parseIQPackage calls the base parseIQPackage, records the iq type,
 * clears the question and starts the parse. processEndDocument then calls notifyResult.
 */
package net.welvelix.parser.iq;

import net.calnovan.ALXmppEvent;
import net.calnovan.ALXmppEventType;
import net.calnovan.GiftListener;
import net.calnovan.IqPacketHolder;

public class PlazaTruewordsRecommendParser  extends IqParserBase   implements IqTagDispatcher.IqTagListener{
	private final String parserName = "PlazaTruewordsRecommendParser";
	
	private String question;
	
	@Override
	public void parseIQPackage(IqPacketHolder packet, String data,
			GiftListener listener) throws Exception {
		super.parseIQPackage(packet, data, listener);
		iqType = packet.getType();
		this.listener = listener;	
		
		// The question is cleared on each call, so a reply without a q tag sends null instead of
		// the previous question.
		question = null;
		
		startParse(packet, data, this);
	}

	public void processErrorStartTag(String tag) {
	}

	public void processSetStartTag(String tag) {
	}

	public void processGetStartTag(String tag) {
	}

	public void processResultStartTag(String tag) {
		// When a reply has several q tags, the last one read is the one sent.
		if(tag.equals("q")){
			question = readText();
		}
	}

	public void processEndTag(String tag) {
	}

	public void processStartDocument() {
	}

	public void processEndDocument() {
		notifyResult();
	}
	
	protected void notifyResult() {
		super.notifyResult();
		if (listener != null) {
			ALXmppEvent event = new ALXmppEvent(ALXmppEventType.CHOOICE_TRUE_WORD);		
			event.setStrData1(question);			
			listener.onXmppEvent(event);
		}
	}

}
