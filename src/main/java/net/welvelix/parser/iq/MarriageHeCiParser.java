/*
 * Reads a price reply into a MarryProps. The spend element's text becomes the price, and the
 * moneytype text selects the currency type. At document end, notifyResult sends the props and the
 * error code to the GiftListener as an XMPP_MARRIAGE_HECI event.
 */
package net.welvelix.parser.iq;

import com.elvavan.cnmeach.common.util.NumberParseUtil;

import net.dalrira.MarryProps;
import net.calnovan.ALXmppEvent;
import net.calnovan.ALXmppEventType;
import net.calnovan.GiftListener;
import net.calnovan.IqPacketHolder;

public class MarriageHeCiParser extends IqParserBase implements IqTagDispatcher.IqTagListener {
	
	private MarryProps marryProps;
	public MarriageHeCiParser() 
	{
	}

	@Override
	public void parseIQPackage(IqPacketHolder holder, String data, GiftListener glistener) throws Exception 
	{
		errorCode = 0;
		this.listener = glistener;
		marryProps = null;
		// A new MarryProps per packet keeps results from different replies apart.
		marryProps = new MarryProps();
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
	public void processSetStartTag(String tag) {
		
	}

	@Override
	public void processGetStartTag(String tag) {
	}
	
	@Override
	public void processResultStartTag(String tag) 
	{
		if (tag.equals("spend")) 
		{
			marryProps.setPrice(readText());
		}else if (tag.equals("moneytype")) 
		{
			// The string "jindou" maps to money type 1, and every other value, including empty
			// text, maps to 0. Note that MarryPropsListParser maps in the opposite direction by
			// testing for "gold".
			if ("jindou".equals(readText())) 
			{
				marryProps.setMoneyType(1);
			}else 
			{
				marryProps.setMoneyType(0);
			}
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
		notifyResult();
	}

	@Override
	protected void notifyResult() {
		super.notifyResult();
		if (listener != null) 
		{
			// The response code is copied onto the event so the listener can tell a failed reply
			// from a parsed one.
			ALXmppEvent event = new ALXmppEvent(ALXmppEventType.XMPP_MARRIAGE_HECI);
			event.setResponseCode(errorCode);
			event.setData(marryProps);
			listener.onXmppEvent(event);
		}
	}
}
