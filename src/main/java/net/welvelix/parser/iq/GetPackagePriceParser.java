/*
 * Collects ExpansionInfo entries from an IQ reply, one per item tag, along with a buynum value and
 * an error code, and sends them to a GiftListener as a GET_PACKAGE_PRICE event. parseIQPackage
 * resets state and passes the packageId string to startParse as the data to parse, with itself as
 * tag listener. The end of the document calls notifyResult.
 */
package net.welvelix.parser.iq;

import java.util.ArrayList;
import java.util.List;

import com.elvavan.cnmeach.common.util.NumberParseUtil;
import net.dalrira.ExpansionInfo;
import net.calnovan.ALXmppEvent;
import net.calnovan.ALXmppEventType;
import net.calnovan.GiftListener;
import net.calnovan.IqPacketHolder;

public class GetPackagePriceParser extends IqParserBase implements IqTagDispatcher.IqTagListener {
    final private String parserName = "code";
    private List<ExpansionInfo> expansions;
    private int buyNum;
    
    @Override
    public void parseIQPackage(IqPacketHolder iqHolder, String packageId, GiftListener listener)
            throws Exception {
        
        expansions = null;
        // buyNum starts at -1, so a reply without a buynum tag can be told apart from one
        // reporting 0, while errorCode starts at 0 for replies with no error.
        buyNum = -1;
        expansions = new ArrayList<ExpansionInfo>();
        
        this.listener = listener;
        errorCode = 0;
        
        startParse(iqHolder, packageId, this);
        
    }

    @Override
    public void processErrorStartTag(String name) {
       
        if (name.equals("code")) {
            // Here the code comes from the text of a code element, not from an attribute, and
            // unreadable text gives 0.
            errorCode = NumberParseUtil.parseIntOrDefault(readText(), 0);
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
        if ("item".equals(name)) {
            ExpansionInfo expansion = new ExpansionInfo();
            // buynum
            String temp = readAttribute("buynum");
            // Each numeric attribute falls back to 0, so buynum="2" cellnum="10" costgold="x"
            // stores 2, 10 and 0. money_type is kept as raw text.
            expansion.setBuynum(NumberParseUtil.parseIntOrDefault(temp, 0));
            // cellnum
            temp = readAttribute("cellnum");
            expansion.setCellnum(NumberParseUtil.parseIntOrDefault(temp, 0));
            // costgold
            temp = readAttribute("costgold");
            expansion.setCostgold(NumberParseUtil.parseIntOrDefault(temp, 0));
            
           String moneyType = readAttribute("money_type");
           expansion.setMoney_type(moneyType);
            
            expansions.add(expansion);
        }else if ("buynum".equals(name)) {
            // Unparseable text keeps the -1 sentinel rather than 0.
            buyNum = NumberParseUtil.parseIntOrDefault(readText(), -1);
        }else if ("code".equals(name)) {
            System.out.println("----------code" + readAttribute("code"));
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
        
        if (listener != null) {
            ALXmppEvent evt = new ALXmppEvent(ALXmppEventType.GET_PACKAGE_PRICE);
            evt.setResponseCode(errorCode);
            evt.setIntData(buyNum);
            evt.setData(expansions);
            listener.onXmppEvent(evt);
        }
        
    }

}
