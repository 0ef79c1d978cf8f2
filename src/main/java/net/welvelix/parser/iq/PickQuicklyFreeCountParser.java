package net.welvelix.parser.iq;

import net.calnovan.ALXmppEvent;
import net.calnovan.ALXmppEventType;
import net.calnovan.GiftListener;
import net.calnovan.IqPacketHolder;

import com.elvavan.cnmeach.common.util.NumberParseUtil;

/**
 * Reads the free-count reply and sends the error code and count in one event.
 */
public class PickQuicklyFreeCountParser extends IqParserBase implements IqTagDispatcher.IqTagListener{
	
	private final String countTag = "count"; // 免费次数标签
	
	private int errorCode = 0;
	private int freeCount = 0;

	/**
	 * Resets the parser state and parses the iq packet.
	 *  @param 	packet 	the iq packet to be parsed
	 *  @param	data	the xml of the iq packet
	 *  @param	listener	receives the parse result
	 *  @throws Exception	 
	 */
	public void parseIQPackage(IqPacketHolder packet, String data,GiftListener listener) throws Exception {
		this.listener = listener;	
		errorCode = 0;
		freeCount = 0;
		startParse(packet, data, this);
		
	}

	public void processErrorStartTag(String tag) {
		if ("error".equals(tag)) {
			// Here a present error tag without a usable code defaults to 801, not 0, so the
			// failure still shows as non-zero.
			errorCode = NumberParseUtil.parseIntOrDefault(readAttribute("code"), 801);
		}
	}

	public void processSetStartTag(String tag) {
	}

	public void processGetStartTag(String tag) {
	}

	public void processResultStartTag(String tag) {
		if (countTag.equals(tag)) {
			// A missing or bad count becomes 0.
			freeCount = NumberParseUtil.parseIntOrDefault(readText(), 0);
		}
	}

	public void processEndTag(String tag) {
	}
	
	public void processStartDocument() {
	}

	public void processEndDocument() {
		notifyResult();
	}
	
	protected void notifyResult() {
		super.notifyResult(); 
		
		if (listener != null) {
			ALXmppEvent event = new ALXmppEvent(ALXmppEventType.PICK_QUICKLY_XUEHUI_FREE_COUNT);
			event.setIntData(errorCode);
			event.setIntData1(freeCount);
			listener.onXmppEvent(event);
		}
	}
}
