/*
 * Collects the reply to sending flowers on a plaza message into a Tweet and an error code, then
 * reports both through onJxaPlazaSendFlowerSuccess. parseIQPackage resets the code and creates a
 * new Tweet before startParse. Result tags fill the Tweet, an error tag sets the code, and
 * processEndDocument calls onParseEnd.
 */
package net.welvelix.parser.iq;

import com.elvavan.cnmeach.module.piazza.Tweet;

import com.elvavan.cnmeach.common.util.NumberParseUtil;

import net.calnovan.IqPacketHolder;
import net.calnovan.JxaEventListener;

public class PlazaSendFlowerParser extends BaseIQParser implements IqTagDispatcher.IqTagListener{
	private int errorCode= 0;
	private String parserName = "PlazaSendFlowerParser";

	private Tweet tweet;
	
	/**
	 * Resets the parser state and parses the iq packet.
	 * @param packet the iq packet to be parsed
	 * @param data	 the xml of the iq packet
	 * @param listener	 receives the parse result
	 * @throws Exception	 
	 */
	 public void parseIQPackage(IqPacketHolder packet, String data, JxaEventListener listener) throws Exception {
		this.callback = listener;
		errorCode = 0;
		tweet = new Tweet();
		startParse(packet, data, this);
	}

	 public void processErrorStartTag(String tag) {
		if(tag.equals("error")){
			// Integer.parseInt throws NumberFormatException when the code attribute is not a
			// decimal integer. Unlike freecount below, there is no default value here.
			errorCode = Integer.parseInt(readAttribute("code"));
		}
	}

	 public void processSetStartTag(String tag) {	
	}

	 public void processGetStartTag(String tag) {	
	}

	 public void processResultStartTag(String tag) {
		 if("msgid".equals(tag))
		 {
			 // msgid must be a decimal integer for Integer.parseInt. jindou, gold and flowers, by
			 // contrast, are stored as raw text.
			 tweet.setId(Integer.parseInt(readText()));
		 }
		 else if("orgid".equals(tag))
		 {
			 tweet.setOrgId(readText());
			 
		 }
		 else if("jindou".equals(tag))
		 {
			 tweet.setJindou(readText());
		 }
		 else if("gold".equals(tag))
		 {
			 tweet.setGlod(readText());
		 }
		 else if("flowers".equals(tag))
		 {
			 tweet.setFlowers(readText());
		 }
		 else if ("freecount".equals(tag)) {
			 int freeCount = NumberParseUtil.parseIntOrDefault(readText(), 0);
			 tweet.setFreeCount(freeCount);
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
		 if (callback != null) {
			 // The callback runs even when errorCode is nonzero; the Tweet then holds only the
			 // result tags that were read.
			 callback.onJxaPlazaSendFlowerSuccess(errorCode, tweet);
		 }
	}
}
