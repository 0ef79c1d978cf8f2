/*
 * Reads the tips and title text of an app-rating prompt from an iq reply and sends them, with the
 * error code, in a PRAISE_APP event. parseIQPackage calls the base parseIQPackage, resets all
 * three values and starts the parse. processEndDocument then calls notifyResult.
 */
package net.welvelix.parser.iq;

import net.calnovan.ALXmppEvent;
import net.calnovan.ALXmppEventType;
import net.calnovan.GiftListener;
import net.calnovan.IqPacketHolder;

import com.elvavan.cnmeach.common.util.NumberParseUtil;

public class PraiseAppParser extends IqParserBase  implements IqTagDispatcher.IqTagListener{

	private final String errorTag = "error";
	private int errorCode;
	private String tips;  //引导语
	private String title; //五星好评标题
	
	@Override
	public void parseIQPackage(IqPacketHolder packet, String data,GiftListener listener) throws Exception {
		super.parseIQPackage(packet, data, listener);
		this.listener = listener;	
		errorCode = 0;
		// These are cleared on each call, so a reply missing tips or title sends null for that
		// value instead of the previous packet's text.
		tips = null;
		title = null;
		startParse(packet, data, this);
	}

	@Override
	public void processErrorStartTag(String tag) {
		if (errorTag.equals(tag)) {
			// 0 is the default passed to parseIntOrDefault, which is the same value errorCode
			// holds when no error tag appears.
			errorCode = NumberParseUtil.parseIntOrDefault( readAttribute("code"), 0);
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
		if ("tips".equals(tag)) {
			tips = readText();
		} else if ("title".equals(tag)) {
			title = readText();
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
	protected void notifyResult() 
	{
		super.notifyResult();
		if(listener != null) {
			ALXmppEvent event = new ALXmppEvent(ALXmppEventType.PRAISE_APP);
			// The error code goes into the response code slot, not intData, while tips and title
			// fill strData1 and strData2; receivers read these exact slots.
			event.setResponseCode(errorCode);
			event.setStrData1(tips);
			event.setStrData2(title);
			listener.onXmppEvent(event);
		}
	}

}
