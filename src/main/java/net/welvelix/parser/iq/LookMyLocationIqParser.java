/*
 * Reads the caller's province, city and area from result element text into one RankLocation and
 * passes it, with any error code, to onJxaReqMyselfLocation. parseIQPackage resets the code,
 * creates a new RankLocation and passes this object to startParse. processEndDocument delivers the
 * result.
 */
package net.welvelix.parser.iq;

import net.dalrira.RankLocation;
import net.calnovan.IqPacketHolder;
import net.calnovan.JxaEventListener;

public class LookMyLocationIqParser extends BaseIQParser implements IqTagDispatcher.IqTagListener {
	
	private String parserName = "LookMyLocationIqParser";
	private int responseCode = 0;
	private RankLocation myLocation = null;
	public LookMyLocationIqParser(){
	}

	@Override
	public void parseIQPackage(IqPacketHolder holder, String data,
			JxaEventListener listener) throws Exception {
		this.iqType = holder.getType();
		this.callback = listener;
		responseCode = 0;
		// A new RankLocation is made for each parse; any field whose element is absent keeps
		// RankLocation's own value.
		this.myLocation = new RankLocation(); 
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
	protected void onParseEnd() {
		super.onParseEnd();
		if(this.callback != null){
			// The callback has the same name as the one in the location-list parser but receives a
			// single RankLocation instead of a list.
			callback.onJxaReqMyselfLocation(this.responseCode, myLocation);
		}
	}

	@Override
	public void processSetStartTag(String tag) {}

	@Override
	public void processGetStartTag(String tag) {}

	@Override
	public void processResultStartTag(String tag) {
		if("province".equals(tag)){
			String text = readText();
			if(this.myLocation != null){
				this.myLocation.setProvince(text);
			}
		}else if("city".equals(tag)){
			String text = readText();
			if(this.myLocation != null){
				this.myLocation.setCity(text);
			}
		}else if("area".equals(tag)){
			String text = readText();
			if(this.myLocation != null){
				this.myLocation.setArea(text);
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
