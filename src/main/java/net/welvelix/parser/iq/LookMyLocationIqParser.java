package net.welvelix.parser.iq;

import net.dalrira.RankLocation;
import net.calnovan.IqPacketHolder;
import net.calnovan.JxaEventListener;

/**
 * Fills one RankLocation from province, city and area elements and reports it to
 * onJxaReqMyselfLocation.
 */
public class LookMyLocationIqParser extends BaseIQParser implements IqTagDispatcher.IqTagListener {
	
	private String parserName = "LookMyLocationIqParser";
	private int responseCode = 0;
	private RankLocation myLocation = null;
	public LookMyLocationIqParser(){
	}

	@Override
	public void parseIQPackage(IqPacketHolder holder, String s,
			JxaEventListener listener) throws Exception {
		this.iqType = holder.getType();
		this.callback = listener;
		responseCode = 0;
		// A new object per packet; elements missing from the response stay at RankLocation's
		// defaults.
		this.myLocation = new RankLocation(); 
		startParse(holder, s, this);
	}

	@Override
	public void processErrorStartTag(String paramString) {
		if("error".equals(paramString)){
			// Integer.parseInt throws when the code is absent or not numeric.
			this.responseCode = Integer.parseInt(this.readAttribute("code"));
		}
	}
	
	@Override
	protected void onParseEnd() {
		super.onParseEnd();
		if(this.callback != null){
			callback.onJxaReqMyselfLocation(this.responseCode, myLocation);
		}
	}

	@Override
	public void processSetStartTag(String paramString) {}

	@Override
	public void processGetStartTag(String paramString) {}

	@Override
	public void processResultStartTag(String paramString) {
		if("province".equals(paramString)){
			String text = readText();
			if(this.myLocation != null){
				this.myLocation.setProvince(text);
			}
		}else if("city".equals(paramString)){
			String text = readText();
			if(this.myLocation != null){
				this.myLocation.setCity(text);
			}
		}else if("area".equals(paramString)){
			String text = readText();
			if(this.myLocation != null){
				this.myLocation.setArea(text);
			}
		}
	}

	@Override
	public void processEndTag(String paramString) {}

	@Override
	public void processStartDocument() {}

	@Override
	public void processEndDocument() {
		onParseEnd();
	}

}
