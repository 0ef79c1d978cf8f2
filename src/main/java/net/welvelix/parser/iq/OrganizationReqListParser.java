/*
 * Parses a list of OrganizationReq entries from an IQ result, plus a flag saying whether more
 * entries exist, and posts both to a GiftListener as a REQUEST_ORG event. Each parseIQPackage call
 * runs base setup, records the IQ type, clears hasMore and creates a new list before handing
 * itself to startParse. processEndDocument then calls notifyResult. Error tags are ignored, so an
 * error reply yields an empty list with hasMore false.
 */
package net.welvelix.parser.iq;

import java.util.ArrayList;

import com.elvavan.cnmeach.common.util.StringUtil;
import net.dalrira.OrganizationReq;
import net.calnovan.ALXmppEvent;
import net.calnovan.ALXmppEventType;
import net.calnovan.GiftListener;
import net.calnovan.IqPacketHolder;

public class OrganizationReqListParser extends IqParserBase implements IqTagDispatcher.IqTagListener{
    final private String parserName = "OrganizationsReqlistParser";
    private ArrayList<OrganizationReq> reqList;
    private boolean hasMore = false;

    @Override
    public void parseIQPackage(IqPacketHolder iqHolder, String data,GiftListener listener) throws Exception {
        super.parseIQPackage(iqHolder, data, listener);
        iqType = iqHolder.getType();
        this.listener = listener;
        hasMore = false;
        reqList = new ArrayList<OrganizationReq>();
        startParse(iqHolder, data, this);
    }

    @Override
    public void processErrorStartTag(String name) {
        
    }

    @Override
    public void processSetStartTag(String name) {
        
    }

    @Override
    public void processGetStartTag(String name) {
        
    }

    @Override
    public void processResultStartTag(String name) {
        if(name.equals("item")){
            String jid = readAttribute("jid");
            String nickName = readAttribute("nick");
            String sex = readAttribute("sex");
            String avatar = readAttribute("avatar");
            String dateline = readAttribute("dateline");
            // The constructor takes avatar and dateline before sex, an order different from the
            // attribute reads above.
            OrganizationReq req = new OrganizationReq(jid, nickName, avatar, dateline, sex);
            if(reqList != null)
                reqList.add(req);
            return;
        }
        if(name.equals("more")){
            String more = readText();
            // Only the text "true", in any letter case, sets the flag: "TRUE" counts, while "1" or
            // "yes" leave it false.
            if(!StringUtil.isEmpty(more) && more.equalsIgnoreCase("true")){
                hasMore = true;
            }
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
        notifyResult();
    }

    @Override
    protected void notifyResult() {
        super.notifyResult();
        if(listener != null){
            ALXmppEvent evt = new ALXmppEvent(ALXmppEventType.REQUEST_ORG);
            evt.setData(reqList);
            evt.setBoolean(hasMore);
            listener.onXmppEvent(evt);
        }
    }
    
}
