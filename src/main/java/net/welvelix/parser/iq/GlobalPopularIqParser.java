/*
 * Builds a popularity ranking list from a result-type IQ packet and passes it to the
 * JxaEventListener with a more-pages flag when the document ends. parseIQPackage resets the list,
 * the current entry and the flag, then startParse feeds start tags to processResultStartTag. That
 * method turns each item into a RankingUser appended at once, and reads the text of a more element
 * into hasMore.
 */
package net.welvelix.parser.iq;

import java.util.ArrayList;

import com.elvavan.cnmeach.common.util.StringUtil;

import net.dalrira.RankingUser;
import net.calnovan.IqPacketHolder;
import net.calnovan.JxaEventListener;
import net.welvelix.parser.iq.IqTagDispatcher.IqTagListener;

public class GlobalPopularIqParser extends BaseIQParser implements IqTagListener{
	protected final String parserName = "GlobalPopularIqParser";
	private final String itemTag = "item";
	private final String moreTag = "more";

	private ArrayList<RankingUser> rankings;
	private RankingUser currentUser = null;
	/**
	 * Set only by a more element whose text is exactly true; any other text, or no more element,
	 * leaves it false.
	 */
	private boolean hasMore = false;
	
	public GlobalPopularIqParser() {
	}
	
	@Override
	public void parseIQPackage(IqPacketHolder iqPacketHolder, String packet, JxaEventListener callback)
			throws Exception {
		this.rankings = new ArrayList<RankingUser>();
		this.currentUser = null;
		this.hasMore = false;
		this.callback = callback;
		startParse(iqPacketHolder, packet, this);
	}

	public void processErrorStartTag(String tagname) {
	}

	public void processSetStartTag(String tagname) {
	}

	public void processGetStartTag(String tagname) {
	}

	public void processResultStartTag(String tagname) {
		if(itemTag.equals(tagname)){
			parseUserItem();
		}else if(moreTag.equals(tagname)){
			parseMoreFlag();
		}
	}

	public void processEndTag(String tagname) {
	}

	public void processStartDocument() {
	}

	public void processEndDocument() {
		onParseEnd();
	}
	
	protected void onParseEnd(){
		super.onParseEnd();
		if(callback != null){
			callback.onJxaGetGlobalPopularList(rankings,hasMore);
		}
	}
	
	private void parseUserItem(){
		currentUser = new RankingUser();
		currentUser.setJid(readAttribute("jid"));
		currentUser.setNick(readAttribute("nick"));
		currentUser.setAvatar(readAttribute("avatar"));
		currentUser.setSex(readAttribute("sex"));
		currentUser.setGaveGifts(readAttribute("gavegifts"));
		currentUser.setGavePoints(readAttribute("gavepoints"));
		currentUser.setGotGifts(readAttribute("gettedgifts"));
		currentUser.setGotPoints(readAttribute("gettedpoints"));
		currentUser.setPopularity(readAttribute("popularity"));
		currentUser.setTotalcost(readAttribute("totalcost"));
		String vip = readAttribute("viplevel");
		// Only an all-digit value is parsed: viplevel 3 gives level 3, while 3a or an absent
		// attribute leaves the RankingUser's own default in place.
		if (!StringUtil.isEmpty(vip)){
			if (vip.matches("\\d*")){
				currentUser.setVipLevel(Integer.parseInt(vip));
			}
		}
		
		String vauthed = readAttribute("vauthed");
		// Same digit check as viplevel, written with an explicit null and length test instead of
		// StringUtil.
		if(vauthed != null && vauthed.length() > 0){
			if(vauthed.matches("\\d*"))
				currentUser.setVauthed(Integer.parseInt(vauthed));
		}
		currentUser.setGlamour(readAttribute("glamour"));
                rankings.add(currentUser);
	}
	
	private void parseMoreFlag(){
		if (readText().equals("true")) {
			hasMore = true;
		}
	}
}
