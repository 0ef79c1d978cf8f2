/*
 * Gathers the text of every item element in an IQ result into a list of location strings. The list
 * goes to onJxaReqMyselfLocation together with any error code. parseIQPackage creates the list,
 * resets the code and passes this object to startParse, and processEndDocument delivers the
 * result.
 */
package net.welvelix.parser.iq;

import java.util.ArrayList;

import net.calnovan.IqPacketHolder;
import net.calnovan.JxaEventListener;

public class LookLocationAllIqParser extends BaseIQParser implements IqTagDispatcher.IqTagListener{
	private String parserName = "LookLocationAllIqParser";
	private int responseCode = 0;
	private ArrayList<String> locationList = null;
	public LookLocationAllIqParser(){
	}
	@Override
	public void parseIQPackage(IqPacketHolder holder, String data,
			JxaEventListener listener) throws Exception {
		this.iqType = holder.getType();
		this.callback = listener;
		responseCode = 0;
		this.locationList = new ArrayList<String>();
		startParse(holder,data, this);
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
	protected void onParseEnd() {
		super.onParseEnd();
		if(this.callback != null){
			callback.onJxaReqMyselfLocation(this.responseCode, locationList);
		}
	}

	@Override
	public void processSetStartTag(String tag) {}

	@Override
	public void processGetStartTag(String tag) {}

	@Override
	public void processResultStartTag(String tag) {
		if("item".equals(tag)){
			String item = readText();
			// locationList is created in parseIQPackage before startParse is called, so this check
			// only matters if a tag arrives without that call.
			if(locationList != null){
				locationList.add(item);
			}
		}
	}

	@Override
	public void processEndTag(String tag) {}

	@Override
	public void processStartDocument() {}

	@Override
	public void processEndDocument() {
		onParseEnd();
	}

}
