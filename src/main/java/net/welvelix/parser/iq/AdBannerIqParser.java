/*
 * Collects ad banner entries from a set-type IQ packet and reports them through a JxaEventListener
 * once the document ends. parseIQPackage stores the callback and starts a fresh list, then
 * startParse drives the tag callbacks. Each item start tag adds one AdInfo built from its pic and
 * link attributes, and processEndDocument delivers the list.
 */
package net.welvelix.parser.iq;

import java.util.ArrayList;

import net.dalrira.AdInfo;
import net.calnovan.IqPacketHolder;
import net.calnovan.JxaEventListener;
import net.welvelix.parser.iq.IqTagDispatcher.IqTagListener;

public class AdBannerIqParser extends BaseIQParser implements IqTagListener {

	private ArrayList<AdInfo> adInfos;
	
	@Override
	public void parseIQPackage(IqPacketHolder iqPacketHolder, String packet,
			JxaEventListener callback) throws Exception {
		this.callback = callback;
		this.adInfos = null;
		this.adInfos = new ArrayList<AdInfo>();
		startParse(iqPacketHolder, packet, this);
	}

	@Override
	public void processErrorStartTag(String tagname) {
	}

	@Override
	public void processSetStartTag(String tagname) {
		// Only set-type packets reach this method, so an item in a result packet is ignored.
		if ("item".equals(tagname)) {
			AdInfo info = new AdInfo();
			info.setImageId(readAttribute("pic"));
			info.setUrl(readAttribute("link"));

			this.adInfos.add(info);
		}
	}

	@Override
	public void processGetStartTag(String tagname) {
	}

	@Override
	public void processResultStartTag(String tagname) {
	}

	@Override
	public void processEndTag(String tagname) {
	}

	@Override
	public void processStartDocument() {
	}

	@Override
	public void processEndDocument() {
		onParseEnd();
	}

	protected void onParseEnd(){
		super.onParseEnd();
		// The list is handed over even when empty, since it is created before parsing starts.
		if(callback != null){
			callback.onJxaGetAdBannerNotice(adInfos);
		}
	}
}
