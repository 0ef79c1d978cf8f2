/*
 * Collects push messages from msg_item elements into Message objects and passes the list and an
 * error code to onGetPushMsgList. parseXmlPackage clears state and sets errorCode to 0, so the
 * code stays 0 unless an error tag is read. onTagEnd appends a message when its msg_item closes,
 * and onDocumentEnd delivers the result.
 */
package net.jalvovia.get.parser;

import com.elvavan.cnmeach.common.util.NumberParseUtil;

import java.util.ArrayList;

import net.jalvovia.get.parser.base.BaseXmlParser;
import net.jalvovia.get.parser.base.HttpParseCallback;
import net.dalrira.Message;
import net.dorroria.handler.XmlHandler;

/**
 * PushMsgListParser 
 * 
 */
public class PushMsgListParser extends BaseXmlParser implements XmlHandler {
    private ArrayList<Message> messages;
    private Message currentMessage;
    
    @Override
    public void parseXmlPackage(String data, HttpParseCallback callback) throws Exception {
        this.setCallback(callback);

        // A starting Message is ready so that tags before any msg_item still have a target. It
        // goes into the list only at a msg_item end.
        currentMessage = new Message();
        messages = new ArrayList<Message>();
        errorCode = 0;
		
        parseXml(data, this);
        
    }
    
    public void onTagStart(String tag) {
        if ("msg_item".equals(tag)) {
            currentMessage = new Message();
            
        } else if ("url_type".equals(tag)) {
        	currentMessage.setPush_type_url(getText());
        } else if ("subject".equals(tag)) {
        	currentMessage.setTitle(getText());
        } else if ("body".equals(tag)) {
        	currentMessage.setBody(getText());
        } else if ("error".equals(tag)) {
            // Passes 0 as the default, which matches the reset value above.
            errorCode = NumberParseUtil.parseIntOrDefault(getText(), 0);
        }
    }
    
    public void onTagEnd(String tag) {
        if ("msg_item".equals(tag)) {
        	// Each msg_item start creates a new Message, so every list entry is a separate object.
        	messages.add(currentMessage);       	
        }
    }
    
    public void onDocumentStart() {
        
    }
    
    public void onDocumentEnd() {
        
        deliverResult();
    }
    
    @Override
    protected void deliverResult() {
    	super.deliverResult();
    	if (callback != null) {
    		callback.onGetPushMsgList(messages, errorCode);
    	}
    }
}
