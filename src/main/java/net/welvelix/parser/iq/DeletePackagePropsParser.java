/*
 * Reports the outcome of consuming a package item. Only the text of a code element matters, and it
 * becomes the error code. Result elements are ignored. At document end the listener gets a
 * DELETE_PACKAGE_PROPS event that carries the response code and no data.
 */
package net.welvelix.parser.iq;

import net.welvelix.parser.iq.IqTagDispatcher.IqTagListener;

import net.calnovan.ALXmppEvent;
import net.calnovan.ALXmppEventType;
import net.calnovan.GiftListener;
import net.calnovan.IqPacketHolder;

import com.elvavan.cnmeach.common.util.NumberParseUtil;

/**
 * 消耗道具
 */
public class DeletePackagePropsParser extends IqParserBase implements
        IqTagListener {

    private final String codeTag = "code";

    @Override
    public void parseIQPackage(IqPacketHolder iqPacketHolder, String content,
                               GiftListener listener) throws Exception {

        this.listener = listener;
        // Cleared per parse so a reused instance starts at 0.
        errorCode = 0;
        startParse(iqPacketHolder, content, this);
    }

    @Override
    public void processErrorStartTag(String tag) {

        if (tag.equals(codeTag)) {
            // The code comes from element text, not an attribute; empty or non-numeric text gives
            // 0.
            errorCode = NumberParseUtil.parseIntOrDefault(readText(), 0);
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
            ALXmppEvent event = new ALXmppEvent(ALXmppEventType.DELETE_PACKAGE_PROPS);
            // 0 means no numeric code was read.
            event.setResponseCode(errorCode);
            listener.onXmppEvent(event);
        }
    }

}
