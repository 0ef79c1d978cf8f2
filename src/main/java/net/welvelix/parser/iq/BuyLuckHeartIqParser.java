/*
 * Gathers the item elements of a luck-heart IQ reply into LuckHeart objects and passes the list to
 * JxaEventListener.onJxaRequestLuckHeartListResult when the document ends. Every result is sent,
 * because this parser keeps no error code.
 */
package net.welvelix.parser.iq;

import java.util.ArrayList;

import net.dalrira.LuckHeart;
import net.calnovan.IqPacketHolder;
import net.calnovan.JxaEventListener;
import net.welvelix.parser.iq.IqTagDispatcher.IqTagListener;

public class BuyLuckHeartIqParser extends BaseIQParser implements IqTagListener{

	private final String parserName = "BuyLuckHeartIqParser";
	private ArrayList<LuckHeart> hearts;
	
	public void parseIQPackage(IqPacketHolder iqHolder, String sessionId, JxaEventListener callback) throws Exception {
        this.callback = callback;
        // A new list is made for each parse, so hearts from an earlier reply never mix into this
        // one.
        hearts = new ArrayList<LuckHeart>();
		startParse(iqHolder, sessionId, this);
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
	public void processResultStartTag(String tagName) {
		if (tagName.equals("item")) {
			// The count and jindou attributes are stored as the raw strings read from each item,
			// so they may be null if absent.
			String count = readAttribute("count");
			String jindou = readAttribute("jindou");
			LuckHeart heart = new LuckHeart();
			heart.setCount(count);
			heart.setJindou(jindou);
			hearts.add(heart);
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
        if (callback != null) {
        	// The list is sent even when it is empty, which happens when the reply had no item
        	// elements.
        	callback.onJxaRequestLuckHeartListResult(hearts);
        }
	}

}
