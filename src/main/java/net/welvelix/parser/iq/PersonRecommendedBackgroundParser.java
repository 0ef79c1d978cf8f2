/*
 * Builds a list of recommended backgrounds from the item tags of an iq reply and sends it in a
 * PERSION_TUIJIAN_BACKGROUND event. parseIQPackage creates a new empty list before startParse.
 * Each item start tag creates one PersonRecommendedBackground from its attributes and appends it
 * to the list. processEndDocument then calls notifyResult. processErrorStartTag does nothing, so
 * the event never carries an error code.
 */
package net.welvelix.parser.iq;

import android.text.TextUtils;

import java.util.ArrayList;

import net.dalrira.PersonRecommendedBackground;
import net.calnovan.ALXmppEvent;
import net.calnovan.ALXmppEventType;
import net.calnovan.GiftListener;
import net.calnovan.IqPacketHolder;

import com.elvavan.cnmeach.common.util.NumberParseUtil;

public class PersonRecommendedBackgroundParser extends IqParserBase implements IqTagDispatcher.IqTagListener{
	
	private String parserName = "PersonRecommedBackgroundIQParser";
	
	/**
	 * Points at the most recently built item; only the list is sent.
	 */
	private PersonRecommendedBackground background;
	private ArrayList<PersonRecommendedBackground> backgrounds;
	
	/**
	 * Resets the parser state and parses the iq packet.
	 * @param 	packet 	the iq packet to be parsed
	 * @param	data	the xml of the iq packet
	 * @param	listener	receives the parse result
	 * @throws Exception	 
	 */
	public void parseIQPackage(IqPacketHolder packet, String data,GiftListener listener) throws Exception {
		this.listener = listener;
		background = null;
		// A new list is made on each call, so a list already handed to a listener is not changed
		// by a later parse.
		backgrounds = new ArrayList<PersonRecommendedBackground>();
		startParse(packet, data, this);
	}

	
	public void processErrorStartTag(String tag) {
		
	}

	
	public void processSetStartTag(String tag) {
		
	}

	
	public void processGetStartTag(String tag) {
		
	}

	
	public void processResultStartTag(String tag) {
		
		if("item".equals(tag))
		{
			background = new PersonRecommendedBackground();
			
			String fileid = readAttribute("fileid");
			background.setFileid(fileid);
			
			String largeFileId = readAttribute("largefileid");
			background.setLargeFileid(largeFileId);
			
			int silver = NumberParseUtil.parseIntOrDefault(readAttribute("yinbi"), 0);
			background.setSilver(silver);
			
			// purchased and new both follow the same rule: null or empty text gives false, "0"
			// gives false, and any other text, such as "1" or "no", gives true.
			String purchaseString = readAttribute("purchased");
			boolean purchased = false;
			if(!TextUtils.isEmpty(purchaseString)){
				purchased = !(purchaseString.equals("0"));
			}
			background.setPurchased(purchased);
			
			String newString = readAttribute("new");
			boolean isnew = false;
			if(!TextUtils.isEmpty(newString)){
				isnew = !(newString.equals("0"));
			}
			background.setNew(isnew);
			
			String name = readAttribute("name");
			background.setName(name);
			
			// A missing or non-numeric id is converted with 0 as the default, so several items can
			// end up with the same id.
			int id = NumberParseUtil.parseIntOrDefault(readAttribute("id"), 0);
			background.setId(id);
			
			// Items are appended in document order, and duplicates are kept.
			backgrounds.add(background);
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
		if(listener != null) {
			ALXmppEvent event = new ALXmppEvent(ALXmppEventType.PERSION_TUIJIAN_BACKGROUND);
			// The list is empty when the reply contained no item tags.
			event.setData(backgrounds);
			listener.onXmppEvent(event);
		}
	}
}
