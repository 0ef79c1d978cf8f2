/*
 * Reads a blacklist-add IQ reply into a result code and a jid, then reports both to the
 * JxaEventListener. parseIQPackage resets the two fields and hands this object to startParse as
 * its tag listener. The error callback fills resultCode, the result callback fills jid, and
 * processEndDocument leads to onParseEnd, which delivers them.
 */
package net.welvelix.parser.iq;

import net.calnovan.IqPacketHolder;
import net.calnovan.JxaEventListener;

public class AddOrgBlackListParser extends BaseIQParser implements IqTagDispatcher.IqTagListener{
    private String parserName = "ParseAddOrganizationBlackListResult";
    final private String errorName = "error";
    private int resultCode = 0;
    private String jid;

    @Override
    public void parseIQPackage(IqPacketHolder iqHolder, String data,JxaEventListener listener) throws Exception {
        callback = listener;
        resultCode = 0;
        jid = "";
        startParse(iqHolder, data, this);
    }

    @Override
    public void processErrorStartTag(String name) {
        if(name.equals("error")){
            String code = readAttribute("code");
            // The code is parsed strictly with Integer.parseInt, so code="403" gives 403, while a
            // non-numeric value throws NumberFormatException instead of falling back to 0.
            resultCode = Integer.parseInt(code);
            return;
        }
    }

    @Override
    public void processSetStartTag(String name) {
        
    }

    @Override
    public void processGetStartTag(String name) {
        
    }

    @Override
    public void processResultStartTag(String name) {
        if(name.equals("jid")){
            jid = readText();
            return;
        }
    }

    @Override
    public void processEndTag(String name) {
    }

    @Override
    public void processStartDocument() {
        
    }

    @Override
    public void processEndDocument() {
        onParseEnd();
        
    }

    @Override
    protected void onParseEnd(){
        super.onParseEnd();
        if(callback != null){
            callback.onJxaAddOrganizationBlackListResult(resultCode, jid);
        }
    }
}
