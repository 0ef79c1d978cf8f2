/*
 * Reads an IQ reply into a set of fields (glory, continuation, left chances, broken flag, exp,
 * glamour, jindou and an error code text) and posts them all in one ORG_SIGN event to a
 * GiftListener. parseIQPackage runs base setup, records the IQ type and resets the fields before
 * handing itself to startParse. processEndDocument triggers notifyResult, which maps each field
 * onto a numbered slot of ALXmppEvent. The error path keeps the code as raw text rather than a
 * number.
 */
package net.welvelix.parser.iq;

import com.elvavan.cnmeach.common.util.NumberParseUtil;
import com.elvavan.cnmeach.common.util.StringUtil;
import net.calnovan.ALXmppEvent;
import net.calnovan.ALXmppEventType;
import net.calnovan.GiftListener;
import net.calnovan.IqPacketHolder;

public class OrganizationSignedParser extends IqParserBase implements IqTagDispatcher.IqTagListener{
    final private String parserName = "OrganizationsSignedParser";
    private int continuation;
    private String glory;
    private String errorCodeText;
    private int leftChance;
    private boolean broken;
    private String exp;
    private String glamour;
    private String jindou;

    @Override
    public void parseIQPackage(IqPacketHolder iqHolder, String data,GiftListener listener) throws Exception {
        super.parseIQPackage(iqHolder, data, listener);
        iqType = iqHolder.getType();
        this.listener = listener;
        continuation = 0;
        glory = null;
        errorCodeText = null;
        broken = false;
        exp = null;
        glamour = null;
        jindou = null;
        startParse(iqHolder, data, this);
    }

    @Override
    public void processErrorStartTag(String name) {
        if(name.equals("error")){
            errorCodeText = readAttribute("code");
            return;
        }
        // leftchance is accepted in both error and result replies, so the count can be reported
        // alongside an error code.
        if (name.equals("leftchance")) {
            String leftChanceText = readText();
            leftChance = NumberParseUtil.parseIntOrDefault(leftChanceText, 0);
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
        if(name.equals("glory")){
            glory = readText();
            return;
        }
        if(name.equals("continuation")){
            String continuationText = readText();
            if(!StringUtil.isEmpty(continuationText)){
                // Unlike leftchance, continuation uses Integer.parseInt, so non-numeric text
                // throws NumberFormatException, while empty text leaves it at 0.
                continuation = Integer.parseInt(continuationText);
            }
            return;
        }
        if (name.equals("leftchance")) {
            String leftChanceText = readText();
            leftChance = NumberParseUtil.parseIntOrDefault(leftChanceText, 0);
            return;
        }
        if(name.equals("broken")){
            // Only the exact text "0" means not broken, and "1", "false" or an empty string all
            // set broken to true.
            if(readText().equals("0"))
                broken= false;
            else
                broken= true;
            return;
        }
        // These three checks have no return, but since a tag name matches at most one of them,
        // falling through has no effect.
        if ("exp".equals(name)) {
            exp = readText();
        }
        if ("glamour".equals(name)) {
            glamour = readText();
        }
        if ("jindou".equals(name)) {
            jindou = readText();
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
        notifyResult();
    }

    @Override
    protected void notifyResult() {
        super.notifyResult();
        if(listener != null){
            ALXmppEvent evt = new ALXmppEvent(ALXmppEventType.ORG_SIGN);
            evt.setStrData1(glory);
            evt.setIntData(continuation);
            evt.setStrData2(errorCodeText);
            evt.setIntData1(leftChance);
            evt.setBoolean(broken);
            evt.setStrData3(exp);
            evt.setStrData4(glamour);
            evt.setStrData5(jindou);
            listener.onXmppEvent(evt);
        }
    }
    
}
