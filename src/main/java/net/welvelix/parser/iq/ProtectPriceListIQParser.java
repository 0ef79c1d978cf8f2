/*
 * Parses a price list of protection packages. Each item tag becomes a ProtectInfo holding an id,
 * money type, prices, duration, saving and picture. Text tags collect description lines into one
 * list for the whole packet. At end of document the list of packages and an error code go to
 * onJxaGetProtectPriceList.
 */
package net.welvelix.parser.iq;

import net.welvelix.parser.iq.IqTagDispatcher.IqTagListener;

import com.elvavan.cnmeach.common.util.NumberParseUtil;

import java.util.ArrayList;

import net.dalrira.ProtectInfo;
import net.calnovan.IqPacketHolder;
import net.calnovan.JxaEventListener;

public class ProtectPriceListIQParser extends BaseIQParser implements IqTagListener{
    private final String parserName 	= "ParseProtectPriceList";
    private final String errorTag	    = "error";
    
    private int errorCode                          = 0;
    private ArrayList<ProtectInfo> protectInfos    = null;
    private ArrayList<String> descLines            = null;
    
    @Override
    public void parseIQPackage(IqPacketHolder holder, String where,
            JxaEventListener aListener) throws Exception {
        callback           = aListener;
        errorCode          = 0;
        protectInfos	   = null;
        descLines          = null;
        // Both lists are created fresh on each call. descLines is one list for the whole packet,
        // not one per item.
        protectInfos	   = new ArrayList<ProtectInfo>();   
        descLines	       = new ArrayList<String>();   
        
        startParse(holder, where, this);
    }

    @Override
    public void processErrorStartTag(String tag) {
        if(tag.equals(errorTag))
        {
            String code     = readAttribute("code");   
            
            errorCode       = NumberParseUtil.parseIntOrDefault(code, 0);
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
        if(tag.equals("item"))
        {
            ProtectInfo info    = new ProtectInfo();
            info.setId(readAttribute("id"));
            //0 is gold, 1 otherwise
            if(readAttribute("moneytype").equals("gold"))
            {
                info.setMoneyType(0);
            }else
            {
                info.setMoneyType(1);
            }
            // Total, average and duration are parsed as long values with 0 as the fallback. Save
            // is parsed as an int.
            info.setTotalPrice(NumberParseUtil.parseLongWithFallback(readAttribute("total"), 0));
            info.setAveragePrice(NumberParseUtil.parseLongWithFallback(readAttribute("average"), 0));
            info.setDuration(NumberParseUtil.parseLongWithFallback(readAttribute("duration"), 0));
            info.setSave(NumberParseUtil.parseIntOrDefault(readAttribute("save"), 0));
            info.setPropFileId(readAttribute("pic"));
            // Every item receives the same descLines reference, holding the text lines read so
            // far. Text tags read later are appended to that same list. Example: text, item A,
            // text, item B gives A and B the one list, which by the end holds two lines.
            info.setDesc(descLines);
            protectInfos.add(info);
        }else if(tag.equals("text"))
        {
            // Text lines are not tied to any item. They go into the shared list.
            descLines.add(readText());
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
        onParseEnd();    
    }
    
    @Override
    protected void onParseEnd()
    {
        super.onParseEnd();
        if (callback != null) 
        {
            callback.onJxaGetProtectPriceList(errorCode, protectInfos);
        }
    }

}
