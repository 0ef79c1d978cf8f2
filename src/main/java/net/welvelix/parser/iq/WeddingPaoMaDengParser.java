/*
 * Gathers animation names from a wedding reply: the text of each anims element in a result is
 * appended to a list, in document order. parseIQPackage zeroes the code and gives each packet a
 * new list before startParse runs. At end of document one WEDDING_PAOMADENG_JOIN event carries the
 * code in its int slot, along with the list.
 */
package net.welvelix.parser.iq;

import java.util.ArrayList;

import net.calnovan.ALXmppEvent;
import net.calnovan.ALXmppEventType;
import net.calnovan.GiftListener;
import net.calnovan.IqPacketHolder;
import com.elvavan.cnmeach.common.util.NumberParseUtil;

public class WeddingPaoMaDengParser extends IqParserBase implements IqTagDispatcher.IqTagListener {

	private final String parserName = "JoinWeddingPaoMaDengParser";
	
	private int errorCode;
	private final String errorTag = "error";
	private ArrayList<String> anims;
	@Override
	public void processErrorStartTag(String name) {
		if(name.equals(errorTag)){
			errorCode = NumberParseUtil.parseIntOrDefault(readAttribute("code"), 0);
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
		if(name.equals("anims")){
			String anim = new String();
			anim = readText();
			// Duplicates are kept, one entry per anims element.
			anims.add(anim);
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
	
	protected void notifyResult(){
		super.notifyResult();
		if(null != listener){
			ALXmppEvent event = new ALXmppEvent(ALXmppEventType.WEDDING_PAOMADENG_JOIN);
			event.setIntData(errorCode);
			event.setData(anims);
			listener.onXmppEvent(event);
		}
	}

	@Override
	public void parseIQPackage(IqPacketHolder holder, String data, GiftListener giftListener)
			throws Exception {
		listener = giftListener;
		this.errorCode = 0;
		// A new list per packet, so a list already given to a listener is not appended to by a
		// later parse.
		anims = new ArrayList<String>();
		startParse(holder, data, this);
	}

}
