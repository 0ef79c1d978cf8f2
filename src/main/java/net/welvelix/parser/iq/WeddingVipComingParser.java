/*
 * Reads the user element of an incoming set packet and announces that user's jid, nick and avatar
 * to a GiftListener as a WEDDING_VIP_COMING event. The fields are reset to empty strings on each
 * call, and the event fires only when no error code was recorded.
 */
package net.welvelix.parser.iq;

import com.elvavan.cnmeach.common.util.NumberUtil;

import net.calnovan.ALXmppEvent;
import net.calnovan.ALXmppEventType;
import net.calnovan.GiftListener;
import net.calnovan.IqPacketHolder;

public class WeddingVipComingParser extends IqParserBase implements IqTagDispatcher.IqTagListener {

	private int resultCode = 0;
	private String jid = "";
	private String nick = "";
	private String avatar = "";
	
	private final String errorTag = "error";
	
	@Override
	public void parseIQPackage(IqPacketHolder iqPackage, String data, GiftListener callback) throws Exception {
		this.listener = callback;
		this.resultCode = 0;
		this.nick = "";
		this.jid = "";
		this.avatar = "";
		startParse(iqPackage, data, this);
	}

	@Override
	public void processErrorStartTag(String tagName) {
		if("error".equals(tagName)){
			// A missing or non-numeric code becomes 601, so an error element without a usable code
			// still blocks the event.
			this.resultCode = NumberUtil.toInt(readAttribute("code"), 601);
		}
	}

	@Override
	public void processSetStartTag(String tagName) {
		if("user".equals(tagName)){
			this.jid = readAttribute("jid");
			this.nick = readAttribute("nick");
			this.avatar = readAttribute("avatar");
		}
	}

	@Override
	public void processGetStartTag(String tagName) {
		
	}

	@Override
	public void processResultStartTag(String tagName) {
		
	}

	@Override
	public void processEndTag(String tagName) {
		
	}

	@Override
	public void processStartDocument() {
		
	}

	@Override
	public void processEndDocument() {
		// An error element whose code attribute is exactly 0 leaves resultCode at 0, so the event
		// is still sent.
		if(resultCode == 0){
			notifyResult();
		}
	}

	@Override
	protected void notifyResult() {
		super.notifyResult();
		if(listener != null){
			ALXmppEvent event = new ALXmppEvent(ALXmppEventType.WEDDING_VIP_COMING);
			event.setStrData1(jid);
			event.setStrData2(nick);
			event.setStrData3(avatar);
			listener.onXmppEvent(event);
		}
	}

}
