/*
 * Reads a city name and an area name from result element text and sends them to the gift listener
 * as a GET_CITY_IN_AREA event, together with any error code. parseIQPackage records the IQ type
 * and listener, resets the code and passes this object to startParse. processEndDocument triggers
 * the event.
 */
package net.welvelix.parser.iq;

import net.calnovan.ALXmppEvent;
import net.calnovan.ALXmppEventType;
import net.calnovan.GiftListener;
import net.calnovan.IqPacketHolder;

public class LookCityLocationIqParser extends IqParserBase implements IqTagDispatcher.IqTagListener {
	
	private String parserName = "LookCityLocationIqParser";
	private int responseCode = 0;
	private String cityName = "";
	private String areaName = "";
	public LookCityLocationIqParser(){
	}

	@Override
	public void parseIQPackage(IqPacketHolder holder, String data,
			GiftListener onGiftListener) throws Exception {
		this.iqType = holder.getType();
		this.listener = onGiftListener;
		// Only the code is reset here. cityName and areaName keep their values from an earlier
		// parse on this instance when a new response has no city or area element, and they are ""
		// on first use.
		responseCode = 0;
		startParse(holder, data, this);
	}

	@Override
	public void processErrorStartTag(String tag) {
		if("error".equals(tag)){
			// Integer.parseInt throws NumberFormatException when the code text is not a decimal
			// integer, and this method does not catch it.
			this.responseCode = Integer.parseInt(this.readAttribute("code"));
		}
	}
	
	@Override
	protected void notifyResult() {
		super.notifyResult();
		if(listener != null){
		    ALXmppEvent evt = new ALXmppEvent(ALXmppEventType.GET_CITY_IN_AREA);
		    evt.setStrData1(this.cityName);
		    // The code goes into the event's int field, not into setResponseCode, so listeners
		    // must read it from there.
		    evt.setIntData(responseCode);
		    evt.setStrData2(this.areaName);
		    listener.onXmppEvent(evt);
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
		if("city".equals(tag)){
			this.cityName = readText();
		}else if("area".equals(tag)){
			this.areaName = readText();
		}
	}

	@Override
	public void processEndTag(String tag) {}

	@Override
	public void processStartDocument() {}

	@Override
	public void processEndDocument() {
		notifyResult();
	}

}
