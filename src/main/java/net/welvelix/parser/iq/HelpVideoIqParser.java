/*
 * Reads a help video's thumbnail and video URLs from a result packet, or an error code from an
 * error packet. They are sent as one GET_HELP_VIDEO event to the GiftListener at document end. All
 * three fields are reset each parse, so a packet without a media element yields null URLs and code
 * 0.
 */
package net.welvelix.parser.iq;

import com.elvavan.cnmeach.common.util.ParseUtil;

import net.calnovan.ALXmppEvent;
import net.calnovan.ALXmppEventType;
import net.calnovan.GiftListener;
import net.calnovan.IqPacketHolder;
import net.welvelix.parser.iq.IqTagDispatcher.IqTagListener;

public class HelpVideoIqParser extends IqParserBase implements IqTagListener{

	private String thumbUrl;
	
	private String videoUrl;
	
	private int responseCode;
	
	private final String errorTag = "error";

	@Override
	public void parseIQPackage(IqPacketHolder iqPacketHolder, String packet,
			GiftListener listener) throws Exception {
		this.thumbUrl = null;
		this.videoUrl = null;
		this.responseCode = 0;
		this.listener = listener;
		startParse(iqPacketHolder, packet, this);
	}

	@Override
	public void processErrorStartTag(String tagname) {
		if(tagname.equals(errorTag)){
			// The code attribute is parsed with 0 as the default; 0 is also the value sent when
			// the packet carries no error.
			responseCode = ParseUtil.parseInt(readAttribute("code"), 0);
		}
	}

	@Override
	public void processSetStartTag(String tagname) {
		
	}

	@Override
	public void processGetStartTag(String tagname) {
		
	}

	@Override
	public void processResultStartTag(String tagname) {
		if("media".equals(tagname)){
			thumbUrl = readAttribute("thumb");
			videoUrl = readAttribute("url");
		}
	}

	@Override
	public void processEndTag(String tagname) {
		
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
		if(listener != null){
			ALXmppEvent event = new ALXmppEvent(ALXmppEventType.GET_HELP_VIDEO);
			event.setResponseCode(responseCode);
			// The thumbnail goes in the first string slot and the video URL in the second, so
			// receivers must read them in that order.
			event.setStrData1(thumbUrl);
			event.setStrData2(videoUrl);
			listener.onXmppEvent(event);
		}
	}
}
