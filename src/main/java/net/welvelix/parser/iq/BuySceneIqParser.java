/*
 * Parses the reply to a scene purchase and sends a BUY_SCENE event with the error code as its
 * response code and the purchased scene id as its string data. errorCode is declared in the base
 * class. parseIQPackage resets it and sceneId before the tag callbacks run.
 */
package net.welvelix.parser.iq;

import com.elvavan.cnmeach.common.util.NumberParseUtil;

import net.calnovan.ALXmppEvent;
import net.calnovan.ALXmppEventType;
import net.calnovan.GiftListener;
import net.calnovan.IqPacketHolder;
import net.welvelix.parser.iq.IqTagDispatcher.IqTagListener;

/**
 * 购买场景
 *
 */
public class BuySceneIqParser extends IqParserBase implements IqTagListener {

    private String sceneId;

    private final String codeTag = "code";
    
    public void parseIQPackage(IqPacketHolder iqHolder, String sessionId, GiftListener aView) throws Exception {
        listener = aView;
        sceneId = null;
        errorCode = 0;
        startParse(iqHolder, sessionId, this);
    }

    public void processErrorStartTag(String tagName) {
        // This parser takes the error from the text of a code element, not from an attribute, and
        // uses a fallback of 0. For example, a code element holding "501" gives errorCode 501.
        if (tagName.equals(codeTag)) {
        	String errorCodeStr = readText();
        	errorCode = NumberParseUtil.parseIntOrDefault(errorCodeStr, 0);
        }
    }

	public void processSetStartTag(String tagName) { }

	public void processGetStartTag(String tagName) { }

	public void processResultStartTag(String tagName) {
        if ("sencesid".equals(tagName)) {
        	// The scene id is read from the element named sencesid, and it stays null when that
        	// element is absent.
        	sceneId = readText();
        } 
	}

	public void processEndTag(String tagName) { }

	public void processStartDocument() { }

	public void processEndDocument() {
		notifyResult();
	}

	protected void notifyResult() {
		super.notifyResult();
		if (listener != null) {
			ALXmppEvent event = new ALXmppEvent(ALXmppEventType.BUY_SCENE);
			event.setResponseCode(errorCode);
			event.setStrData1(sceneId);
			listener.onXmppEvent(event);
		}
	}
}
