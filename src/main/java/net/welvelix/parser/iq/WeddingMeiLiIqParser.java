/*
 * Parses a glamour reply and reports it, with any error code, to a GiftListener as a WEDDING_MEILI
 * event. parseIQPackage resets both values and passes itself to startParse. The glamour element's
 * text fills meiLi, an error element's code fills resultCode, and the end of the document fires
 * the event.
 */
package net.welvelix.parser.iq;

import com.elvavan.cnmeach.common.util.NumberUtil;

import net.calnovan.ALXmppEvent;
import net.calnovan.ALXmppEventType;
import net.calnovan.GiftListener;
import net.calnovan.IqPacketHolder;

public class WeddingMeiLiIqParser extends IqParserBase implements IqTagDispatcher.IqTagListener{

	private int resultCode;
	private int meiLi;
	
	private final String parserName = "WeddingMeiLiParse";
	private final String errorTag = "error";
	
	@Override
	public void parseIQPackage(IqPacketHolder iqPackage, String data, GiftListener callback) throws Exception {
		this.listener = callback;
		resultCode = 0;
		meiLi = 0;
		startParse(iqPackage, data, this);
	}

	@Override
	public void processErrorStartTag(String tagName) {
		if(tagName.equals(errorTag)){
			resultCode = NumberUtil.toInt(readAttribute("code"), 0);
		}
	}

	@Override
	public void processSetStartTag(String tagName) {
	
	}

	@Override
	public void processGetStartTag(String tagName) {
		
	}
	
	@Override
	public void processResultStartTag(String tagName) {
		if ("glamour".equals(tagName)) {
			// Text that is missing or not a number gives 0, the same value as an absent glamour
			// element.
			meiLi = NumberUtil.toInt(readText(), 0);
		} 
		
	}

	@Override
	public void processEndTag(String tagName) {
		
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
		if(listener != null){
			ALXmppEvent event = new ALXmppEvent(ALXmppEventType.WEDDING_MEILI);
			event.setIntData(resultCode);
			// resultCode travels as intData and the glamour value as intData1.
			event.setIntData1(meiLi);
			listener.onXmppEvent(event);
		}
	}

}
