/*
 * Fetches the text and link used to share a task. The result's text and link elements are stored
 * and, at end of document, passed with an error code to onJxaGetTaskShareText.
 */
package net.welvelix.parser.iq;

import net.welvelix.parser.iq.IqTagDispatcher.IqTagListener;

import com.elvavan.cnmeach.common.util.NumberParseUtil;

import net.calnovan.IqPacketHolder;
import net.calnovan.JxaEventListener;

public class TaskShareTextIQParser extends BaseIQParser implements IqTagListener {
    private final String parserName = "ParseGetTaskShareText";
    private final String errorTag = "error";
    
    private int errorCode = 0;
    private String text   = "";  
	private String link;
	
    @Override
    public void parseIQPackage(IqPacketHolder holder, String data,
            JxaEventListener aListener) throws Exception {
        callback        = aListener;
        errorCode       = 0;
        // text is reset to "" so that a reply without a text element yields an empty string.
        text 	        = "";
        
        startParse(holder, data, this);
    }

    @Override
    public void processErrorStartTag(String tag) {
        if(tag.equals(errorTag))
        {
            String code     = readAttribute("code");   
            // A missing or non-numeric code gives 0.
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
        if(tag.equals("text"))
        {
            // A repeated text or link element overwrites the earlier value, so the last one wins.
            text = readText();
        } else if("link".equals(tag)) {
        	link = readText();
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
        // Without a listener, nothing is reported.
        if (callback != null) 
        {
            callback.onJxaGetTaskShareText(errorCode, text, link);
        }
    }
}
