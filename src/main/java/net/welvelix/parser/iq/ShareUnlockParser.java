/*
 * Reports the outcome of a share-unlock request. Result tags are ignored; only the code attribute
 * of an error tag is kept. At document end it is sent as the response code of an
 * XMPP_SHARE_UNLOCK_RESULT event.
 */
package net.welvelix.parser.iq;

import com.elvavan.cnmeach.common.util.NumberParseUtil;

import net.calnovan.ALXmppEvent;
import net.calnovan.ALXmppEventType;
import net.calnovan.GiftListener;
import net.calnovan.IqPacketHolder;

public class ShareUnlockParser extends IqParserBase implements IqTagDispatcher.IqTagListener {

    @Override
    public void parseIQPackage(IqPacketHolder iqPacketHolder, String data,
            GiftListener callback) throws Exception {
        // Reset so that a reused parser reports 0 unless this reply has its own error tag.
        this.errorCode = 0;
        this.listener = callback;
        startParse(iqPacketHolder, data, this);
    }

    @Override
    public void processErrorStartTag(String tag) {
        if (tag.equals("error")) {
            errorCode = NumberParseUtil.parseIntOrDefault(
                    readAttribute("code"), 0);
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

    }

    @Override
    public void processEndTag(String tag) {

    }

    @Override
    public void processStartDocument() {

    }

    @Override
    public void processEndDocument() {
        notifyResult();
    }

    @Override
    protected void notifyResult() {
        super.notifyResult();
        if (listener != null) {
            ALXmppEvent alxmppevent = new ALXmppEvent(
                    ALXmppEventType.XMPP_SHARE_UNLOCK_RESULT);
            alxmppevent.setResponseCode(errorCode);
            // No data payload is set. The code alone is reported, and it is 0 when no parsable
            // error code was found.
            listener.onXmppEvent(alxmppevent);
        }
    }

}
