/*
 * Collects a notification that arrives as a set-type IQ. The fromnick and content texts are read
 * into a MarriageHeCiInfo. Result and get elements are ignored. At document end, notifyResult
 * sends the info and the error code to the GiftListener as an XMPP_MARRIAGE_HECI_UPDATE event.
 */
package net.welvelix.parser.iq;

import com.elvavan.cnmeach.common.util.NumberParseUtil;

import net.dalrira.MarriageHeCiInfo;
import net.calnovan.ALXmppEvent;
import net.calnovan.ALXmppEventType;
import net.calnovan.GiftListener;
import net.calnovan.IqPacketHolder;

public class MarriageHeCiUpdateParser extends IqParserBase implements IqTagDispatcher.IqTagListener {
	
	private MarriageHeCiInfo marriageHeCiInfo;
	public MarriageHeCiUpdateParser() 
	{
	}

	@Override
	public void parseIQPackage(IqPacketHolder holder, String data, GiftListener glistener) throws Exception 
	{
		errorCode = 0;
		this.listener = glistener;
		marriageHeCiInfo = null;
		// The info object is replaced on each parse, so the event data from one packet is not
		// changed by the next.
		marriageHeCiInfo = new MarriageHeCiInfo();
		startParse(holder, data, this);
		
	}

	@Override
	public void processErrorStartTag(String tag) 
	{
		if (tag.equals("error")) 
		{
			String codeStr = readAttribute("code");
			errorCode = NumberParseUtil.parseIntOrDefault(codeStr, 0);
		}
	}

	@Override
	public void processSetStartTag(String tag) 
	{
		// The data is read in processSetStartTag, because this packet is pushed as a set IQ; the
		// same elements inside a result would be ignored.
		if ("fromnick".equals(tag)) 
		{
			marriageHeCiInfo.setFromNick(readText());
		}else if ("content".equals(tag)) 
		{
			marriageHeCiInfo.setContent(readText());
		}
		
	}

	@Override
	public void processGetStartTag(String tag) {
	}
	
	@Override
	public void processResultStartTag(String tag) 
	{
		
	}
	

	@Override
	public void processEndTag(String tag) {
		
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
		if (listener != null) 
		{
			// The event is sent even if neither fromnick nor content appeared; in that case the
			// info's fields stay at whatever the new MarriageHeCiInfo starts with.
			ALXmppEvent event = new ALXmppEvent(ALXmppEventType.XMPP_MARRIAGE_HECI_UPDATE);
			event.setResponseCode(errorCode);
			event.setData(marriageHeCiInfo);
			listener.onXmppEvent(event);
		}
	}
}
