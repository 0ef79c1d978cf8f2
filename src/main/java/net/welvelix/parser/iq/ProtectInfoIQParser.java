/*
 * Parses the details of one protection relation into a ProtectInfo, a list of description lines
 * and a Stone, then passes the ProtectInfo and Stone with an error code to onJxaGetProtectInfo.
 * Start tags fill the fields as they arrive. Text tags append to descLines, but only the closing
 * desc tag attaches that list to the ProtectInfo. So the desc element must close before its lines
 * reach the result.
 */
package net.welvelix.parser.iq;

import net.welvelix.parser.iq.IqTagDispatcher.IqTagListener;

import com.elvavan.cnmeach.common.util.NumberParseUtil;

import java.util.ArrayList;

import net.dalrira.ProtectInfo;
import net.dalrira.Stone;
import net.calnovan.IqPacketHolder;
import net.calnovan.JxaEventListener;

public class ProtectInfoIQParser extends BaseIQParser implements IqTagListener{
    private final String parserName 	= "ParseGetProtectInfo";
    private final String errorTag		= "error";
    
    private int errorCode                 = 0;
    private ProtectInfo protectInfo       = null;
    private ArrayList<String> descLines   = null;
    private Stone stone                   = null;
    
    @Override
    public void parseIQPackage(IqPacketHolder holder, String where,
            JxaEventListener aListener) throws Exception {
        callback            = aListener;
        errorCode           = 0;
        protectInfo	        = null;
        descLines	        = null;
        stone               = null;
        
        // New objects are created on each call because the callback gets these references.
        protectInfo	        = new ProtectInfo();   
        descLines	        = new ArrayList<String>();   
        stone               = new Stone();
        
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
        if(tag.equals("jid"))
        {
            protectInfo.setJid(readText());
        }else if(tag.equals("protector"))
        {
            protectInfo.setProtector(readText());
        }else if(tag.equals("level"))
        {
            // Level, days and rank come from element text. Non-numeric text gives 0.
            protectInfo.setLevel(NumberParseUtil.parseIntOrDefault(readText(), 0));
        }else if(tag.equals("days"))
        {
            protectInfo.setDays(NumberParseUtil.parseIntOrDefault(readText(), 0));
        }else if(tag.equals("rank"))
        {
            protectInfo.setRank(NumberParseUtil.parseIntOrDefault(readText(), 0));
        }else if(tag.equals("text"))
        {
            // Every text element is collected in order. The lines keep adding up until the desc
            // end tag.
            descLines.add(readText());
        }else if(tag.equals("stone"))
        {
            // Unlike the other fields, the stone's values come from attributes of a single stone
            // tag. A second stone tag would overwrite the first.
            stone.setId(readAttribute("id"));
            stone.setNeedDay(NumberParseUtil.parseIntOrDefault(readAttribute("needdays"), 0));
            // Only the exact value "true" marks the stone as married.
            if(readAttribute("married").equals("true"))
            {
                stone.setMarried(true);
            }else
            {
                stone.setMarried(false);
            }
        }
    }

    @Override
    public void processEndTag(String tag) {
        // The list reference is handed over when desc closes. Text tags after that point are added
        // to this same list object.
        if(tag.equals("desc"))
        {
            protectInfo.setDesc(descLines);
        }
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
            callback.onJxaGetProtectInfo(errorCode, protectInfo, stone);
        }
    }
}
