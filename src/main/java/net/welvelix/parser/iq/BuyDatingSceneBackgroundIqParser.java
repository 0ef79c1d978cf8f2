/*
 * Parses the reply to a purchase of a dating-scene background and passes its id, its coin text and
 * the error code to JxaEventListener.onJxaBuyDatingScenceBackgroud. parseIQPackage calls the base
 * class first, then saves the IQ type and the callback, and resets errorCode before it starts the
 * parse. Result start tags fill id and coins, and the end-of-document callback sends all three
 * values through onParseEnd.
 */
package net.welvelix.parser.iq;

import net.calnovan.IqPacketHolder;
import net.calnovan.JxaEventListener;
import net.welvelix.parser.iq.IqTagDispatcher.IqTagListener;

public class BuyDatingSceneBackgroundIqParser extends BaseIQParser implements IqTagListener{
	private int errorCode;
	private final String parserName = "BuyDatingSceneBackgroudParse";

	/**
	 * This holds the raw text of the id element. It stays null until such an element is read.
	 */
	private String id;

	/**
	 * This holds the raw text of the yinbi element. It is kept as a string and never parsed into a
	 * number.
	 */
	private String coins;
	
    @Override
    public void parseIQPackage(IqPacketHolder iqHolder, String xmppName, JxaEventListener callback) throws Exception {
    	super.parseIQPackage(iqHolder, xmppName, callback);
        net.calnovan.IQType type = iqHolder.getType();
        iqType = type;
        this.callback = callback;
        errorCode = 0;
        startParse(iqHolder, xmppName, this);
    }

    public void processErrorStartTag(String tag) {
        // Reacts only to an element named error and reads the number from its code attribute;
        // Integer.parseInt throws if that attribute is missing or not numeric.
        if ("error".equals(tag)) {
        	String errorCodeStr = readAttribute("code");
            errorCode = Integer.parseInt(errorCodeStr);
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
        if ("id".equals(tag)) {
        	id = readText();
        } else if ("yinbi".equals(tag)) {
        	coins = readText();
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
    

    protected void onParseEnd() {
    	// The base class's onParseEnd runs before the callback, so any work it does at the end is
    	// finished before the listener hears the result.
    	super.onParseEnd();
        if (callback != null) {
        	callback.onJxaBuyDatingScenceBackgroud(id, coins, errorCode);
        }
    }
}
