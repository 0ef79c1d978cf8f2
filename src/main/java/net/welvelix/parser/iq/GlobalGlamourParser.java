/*
 * Parses the global glamour ranking reply into RankingUser entries and a paging flag, and passes
 * them to onJxaGetGlobalGlmourList when the document ends. parseIQPackage resets the list, the
 * current user and the flag before startParse. Each item tag adds one user through parseItem, and
 * a more tag may raise the flag through parseMore. Error tags are ignored, so no error code
 * reaches the callback.
 */
package net.welvelix.parser.iq;

import com.elvavan.cnmeach.common.util.StringUtil;

import java.util.ArrayList;

import net.dalrira.RankingUser;
import net.calnovan.IqPacketHolder;
import net.calnovan.JxaEventListener;

/**
 * @Description: 获取全球魅力排行的处理类
 */
public class GlobalGlamourParser extends BaseIQParser implements
		IqTagDispatcher.IqTagListener {
	protected final String parserName = "GlobalGlmourIqParser";
	private final String itemTag = "item";
	private final String moreTag = "more";
	private RankingUser currentUser = null;
	private ArrayList<RankingUser> rankingUsers;
	private boolean more = false;


	@Override
	public void parseIQPackage(IqPacketHolder iqPacket, String xmlData,
			JxaEventListener listener) throws Exception {
		rankingUsers = new ArrayList<RankingUser>();
		currentUser = null;
		more = false;
		callback = listener;
		startParse(iqPacket, xmlData, this);
	}

	@Override
	public void processErrorStartTag(String tagName) {

	}

	@Override
	public void processSetStartTag(String tagName) {

	}

	@Override
	public void processGetStartTag(String tagName) {
	}

	@Override
	public void processResultStartTag(String tagName) {
		if (itemTag.equals(tagName)) {
			parseItem();
		} else if (moreTag.equals(tagName)) {
			parseMore();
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
		onParseEnd();
	}

	@Override
	protected void onParseEnd() {
		super.onParseEnd();
		if (callback != null) {
			callback.onJxaGetGlobalGlmourList(rankingUsers, more);
		}
	}

	/**
	 * Gift, point, popularity, cost and glamour values are kept as raw strings; only viplevel and
	 * vauthed are turned into ints.
	 */
	private void parseItem() {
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
		String vipStr = readAttribute("viplevel");
		if(!StringUtil.isEmpty(vipStr)){
			// The digits-only check keeps Integer.parseInt away from text: "3" sets level 3, while
			// "v3" or "-1" skips setVipLevel.
			if(vipStr.matches("\\d*")){
				currentUser.setVipLevel(Integer.parseInt(vipStr));
			}			
		}
		String vauthed = readAttribute("vauthed");
		// This uses the same digits-only rule as viplevel, so a missing, empty or non-digit value
		// skips setVauthed.
		if(vauthed != null && vauthed.length() > 0){
			if(vauthed.matches("\\d*")){
				currentUser.setVauthed(Integer.parseInt(vauthed));
			}
		}
		currentUser.setGlamour(readAttribute("glamour"));
		rankingUsers.add(currentUser);
	}

	private void parseMore() {
		String moreText = readText();
		// The flag is only ever raised here and reset to false only by parseIQPackage, so any text
		// other than "true" keeps it false for the current parse.
		if (moreText.equals("true")) {
			more = true;
		}
	}
}
