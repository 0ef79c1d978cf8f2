/*
 * Reads the reply to buying a recommended background into one BuyPersonRecommendedBackground and
 * hands it to onJxaActicityBuyPersonRecommendedResult. parseIQPackage creates that object before
 * startParse so the tag callbacks can write into it. The error code is stored on the same object,
 * and processEndDocument reports the result through onParseEnd.
 */
package net.welvelix.parser.iq;

import net.dalrira.BuyPersonRecommendedBackground;
import net.calnovan.IqPacketHolder;
import net.calnovan.JxaEventListener;

import com.elvavan.cnmeach.common.util.NumberParseUtil;

public class PersonBuyRecommendedBackgroundParser extends BaseIQParser implements IqTagDispatcher.IqTagListener{
	
	private String parserName = "PersonBuyRecommedBackgroundIQParser";
	
	private BuyPersonRecommendedBackground background;
	
	/**
	 * Resets the parser state and parses the iq packet.
	 * @param 	packet 	the iq packet to be parsed
	 * @param	tag	the start tag of the iq packet
	 * @param	listener	receives the parse result
	 * @throws Exception	 
	 */
	public void parseIQPackage(IqPacketHolder packet, String tag,JxaEventListener listener) throws Exception {
		this.callback = listener;
		// This must come before startParse, because the tag callbacks write into background
		// without a null check.
		background = new BuyPersonRecommendedBackground();
		startParse(packet, tag, this);
	}

	
	public void processErrorStartTag(String tag) {
		
		if("error".equals(tag))
   		{   
			// The error code is kept on the result object, so the callback receives no separate
			// code and a receiver checks it there.
			int errorCode = NumberParseUtil.parseIntOrDefault(readAttribute("code"), 0);
			background.setErrorCode(errorCode);
	    }   
		
	}

	
	public void processSetStartTag(String tag) {
		
	}

	
	public void processGetStartTag(String tag) {
		
	}

	
	public void processResultStartTag(String tag) {
		
		// The id and yinbi text are converted with 0 as the default passed to parseIntOrDefault.
		if("id".equals(tag))
		{
			int backgroundId = NumberParseUtil.parseIntOrDefault(readText(), 0);
			background.setBackgroundId(backgroundId);
		}
		else if("yinbi".equals(tag))
		{
			int silver = NumberParseUtil.parseIntOrDefault(readText(), 0);
			background.setSilver(silver);
		}
		
	}

	
	public void processEndTag(String tag) {
		
	}
	
	
	public void processStartDocument() {
		
	}

	
	public void processEndDocument() {
		onParseEnd(); 
	}
	
	
	protected void onParseEnd() {
		super.onParseEnd();
		// The callback gets the object even when an error code was set; in that case it holds
		// whichever fields were read.
		if(callback != null) {
			callback.onJxaActicityBuyPersonRecommendedResult(background);
		}
	}
}
