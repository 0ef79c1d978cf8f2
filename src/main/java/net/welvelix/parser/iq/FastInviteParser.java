/*
 * Turns an IQ reply into a list of FastData type/count pairs plus an error code, and posts them as
 * a single ALXmppEvent to a GiftListener. parseIQPackage resets the code and creates a new list
 * before passing itself to startParse as the tag listener, so each call starts from empty state.
 * Error tags set the code, result item tags append entries, and the end of the document triggers
 * notifyResult.
 */
package net.welvelix.parser.iq;

import java.util.ArrayList;

import com.elvavan.cnmeach.common.util.NumberParseUtil;
import net.dalrira.FastData;
import net.calnovan.ALXmppEvent;
import net.calnovan.ALXmppEventType;
import net.calnovan.GiftListener;
import net.calnovan.IqPacketHolder;

public class FastInviteParser extends IqParserBase implements IqTagDispatcher.IqTagListener{
    private final String parserName = "ParseFastInviteData";
    private int resultCode;
    private ArrayList<FastData> fastDataList;
    private final String errorName = "error";

    @Override
    public void parseIQPackage(IqPacketHolder iqHolder, String data,GiftListener listener) throws Exception {
        
        this.listener = listener;
        resultCode = 0;
        fastDataList = null;
        fastDataList = new ArrayList<FastData>();
        
        startParse(iqHolder, data, this);
    }

    @Override
    public void processErrorStartTag(String name) {
        if(name.equals(errorName)){
            String code = readAttribute("code");
            // A missing or non-numeric code attribute leaves resultCode at 0, the same value as
            // when no error tag appears.
            resultCode = NumberParseUtil.parseIntOrDefault(code, 0);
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
        String type;
        int count;
        
        if(name.equals("item")){
            type = readAttribute("type");
            // count falls back to 0 when unreadable, so an item with type "a" and count "x" yields
            // a FastData with type "a" and count 0.
            count = NumberParseUtil.parseIntOrDefault(readAttribute("count"), 0);
            FastData fastData = new FastData();
            fastData.setType(type);
            fastData.setCount(count);
            
            fastDataList.add(fastData);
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
            ALXmppEvent evt = new ALXmppEvent(ALXmppEventType.QINGTIE_FAST_YAOQING);
            evt.setIntData(resultCode);
            evt.setData(fastDataList);
            listener.onXmppEvent(evt);
        }
    }
    
}
