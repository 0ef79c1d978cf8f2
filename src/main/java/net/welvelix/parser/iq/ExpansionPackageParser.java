/*
 * Reads the bag capacity after an expansion: baginfo's maxcell and usecell fill a Package that is
 * new for each parse. The error code comes from the text of a code element. At document end both
 * go to the listener as an EXPANSION_PACKAGE event.
 */
package net.welvelix.parser.iq;

import net.welvelix.parser.iq.IqTagDispatcher.IqTagListener;

import net.dalrira.Package;
import net.calnovan.ALXmppEvent;
import net.calnovan.ALXmppEventType;
import net.calnovan.GiftListener;
import net.calnovan.IqPacketHolder;

import com.elvavan.cnmeach.common.util.NumberParseUtil;

/**
 * 扩充背包
 */
public class ExpansionPackageParser extends IqParserBase implements
        IqTagListener {

    private Package packageInfo;
    private final String codeTag = "code";

    @Override
    public void parseIQPackage(IqPacketHolder iqPacketHolder, String content,
                               GiftListener listener) throws Exception {
        packageInfo = null;
        // A new Package per parse; if no baginfo element arrives, the event still carries this
        // unfilled object.
        packageInfo = new Package();
        this.listener = listener;
        errorCode = 0;
        startParse(iqPacketHolder, content, this);
    }

    @Override
    public void processErrorStartTag(String tag) {

        if (tag.equals(codeTag)) {
            // Read from element text, not an attribute; empty or non-numeric text gives 0.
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
        if ("baginfo".equals(tag)) {
            // Both counts default to 0 when missing or non-numeric; usecell is stored through
            // setUserCell.
            packageInfo.setMaxCell(NumberParseUtil.parseIntOrDefault(
                    readAttribute("maxcell"), 0));
            packageInfo.setUserCell(NumberParseUtil.parseIntOrDefault(
                    readAttribute("usecell"), 0));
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
            ALXmppEvent event = new ALXmppEvent(
                    ALXmppEventType.EXPANSION_PACKAGE);
            // 0 means no numeric code was read.
            event.setResponseCode(errorCode);
            event.setData(packageInfo);
            listener.onXmppEvent(event);
        }
    }

}
