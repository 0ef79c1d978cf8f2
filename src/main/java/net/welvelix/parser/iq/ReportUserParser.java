package net.welvelix.parser.iq;

import com.elvavan.cnmeach.common.util.NumberParseUtil;

import net.calnovan.ALXmppEvent;
import net.calnovan.ALXmppEventType;
import net.calnovan.GiftListener;
import net.calnovan.IqPacketHolder;

/**
 * The answer to a report of a user: only its code, an error's code or the result's code element
 * (none or 0 when the report was taken, 101 when it was reported before).
 */
public class ReportUserParser extends IqParserBase implements IqTagDispatcher.IqTagListener {

    @Override
    public void parseIQPackage(IqPacketHolder iqPacketHolder, String data,
            GiftListener callback) throws Exception {
        this.errorCode = 0;
        this.listener = callback;
        startParse(iqPacketHolder, data, this);
    }

    @Override
    public void processErrorStartTag(String tag) {
        if (tag.equals("error")) {
            errorCode = NumberParseUtil.parseIntOrDefault(readAttribute("code"), 0);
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
        if (tag.equals("code")) {
            errorCode = NumberParseUtil.parseIntOrDefault(readText(), 0);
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
        notifyResult();
    }

    @Override
    protected void notifyResult() {
        super.notifyResult();
        if (listener != null) {
            ALXmppEvent alxmppevent = new ALXmppEvent(ALXmppEventType.REPORT_USER_RESULT);
            alxmppevent.setResponseCode(errorCode);
            listener.onXmppEvent(alxmppevent);
        }
    }

}
