/*
 * Reads the reply to a delete request: the jid and bothver element texts plus an error code taken
 * from the error element's code attribute. All three are sent to the callback's
 * onSetActionDelSpcial at document end. parseIQPackage resets the fields before startParse.
 */
package net.welvelix.parser.iq;

import net.welvelix.parser.iq.IqTagDispatcher.IqTagListener;

import net.calnovan.IqPacketHolder;
import net.calnovan.JxaEventListener;

public class DelSpecialParser extends BaseIQParser implements IqTagListener {
    private final String parserName = "AddSpcialParser";
    /**
     * Stays the string "0" unless an error element supplies a code. Fields are reset at the
     * start of each parse, so values do not carry over when the instance is reused.
     */
    private String resultCode = "0";
    private String jid = "";
    private String bothVersion = "";

    public DelSpecialParser() {

    }

    @Override
    public void parseIQPackage(IqPacketHolder iqPacketHolder, String content,
                               JxaEventListener listener) throws Exception {
        super.parseIQPackage(iqPacketHolder, content, listener);
        iqType = iqPacketHolder.getType();
        callback = listener;
        resultCode = "0";
        jid = "";
        bothVersion = "";

        startParse(iqPacketHolder, content, this);
    }

    @Override
    public void processErrorStartTag(String tag) {
        if (tag.equals("error")) {
            // The code stays a string; it replaces the default "0" with whatever the attribute
            // holds.
            resultCode = readAttribute("code");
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
        // Values come from element text; a repeated element overwrites the earlier value.
        if (tag.equals("jid")) {
            jid = readText();
        } else if (tag.equals("bothver")) {
            bothVersion = readText();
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
        if (callback != null) {
            // Runs only when a callback was given; jid and bothVersion stay empty strings if their
            // elements were absent.
            callback.onSetActionDelSpcial(jid, bothVersion, resultCode);
        }
    }

}
