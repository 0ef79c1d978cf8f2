/*
 * Reads a divorce reply. The numeric error code comes from the error element's code attribute, and
 * the forced flag from the text of a force element. At document end both go to the callback's
 * onJxaGetDivorceResult.
 */
package net.welvelix.parser.iq;

import net.welvelix.parser.iq.IqTagDispatcher.IqTagListener;

import net.calnovan.IqPacketHolder;
import net.calnovan.JxaEventListener;

import com.elvavan.cnmeach.common.util.NumberParseUtil;

public class DivorceParser extends BaseIQParser implements IqTagListener {
    private final String errorTag = "error";
    private final String parserName = "DivorceIqParser";
    private int errorCode = 0;
    /**
     * False on a fresh instance; parseIQPackage does not reset it, so it changes only when a force
     * element is read.
     */
    private boolean forced;

    public DivorceParser() {

    }

    @Override
    public void parseIQPackage(IqPacketHolder iqPacketHolder, String content,
                               JxaEventListener listener) throws Exception {
        super.parseIQPackage(iqPacketHolder, content, listener);
        iqType = iqPacketHolder.getType();
        callback = listener;
        // Only the error code is cleared per parse.
        errorCode = 0;
        startParse(iqPacketHolder, content, this);
    }

    @Override
    public void processErrorStartTag(String tag) {
        if (tag.equals(errorTag)) {
            // A missing or non-numeric code gives 0.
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
        if (tag.equals("force")) {
            // The comparison is exact and case-sensitive: "true" sets the flag, while "True" or an
            // empty text clears it.
            if (readText().equals("true")) {
                forced = true;
            } else {
                forced = false;
            }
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
        if (callback != null)
            callback.onJxaGetDivorceResult(errorCode, forced);
    }

}
