/*
 * Collects a look-list IQ result into separate holders. User tags become LookUser entries, item
 * tags become AdInfo ads, live_item tags add avatar strings, onlinenum keeps its text, and more
 * sets the hasMore flag. parseIQPackage resets the users, ads, count and flag, while liveAvatars
 * is emptied in processStartDocument. At document end, notifyResult packs all five into one
 * GET_LOOK_LIST event as data, data1, data2, the boolean and strData1.
 */
package net.welvelix.parser.iq;

import java.util.ArrayList;

import net.dalrira.AdInfo;
import net.dalrira.LookUser;
import net.calnovan.ALXmppEvent;
import net.calnovan.ALXmppEventType;
import net.calnovan.GiftListener;
import net.calnovan.IqPacketHolder;

/**
 * 处理<user jid="" nick="" sex="" avatar="" age="" curcity="" status="" vauthed="" viplevel=""/>、
 * <item pic="" link="" inner=""/>、<onlinenum></onlinenum>、<more></more>、<live_item avatar=""/>
 */
public class LookListParser extends IqParserBase implements IqTagDispatcher.IqTagListener {
	private ArrayList<LookUser> lookUsers;
	
	private ArrayList<AdInfo> adList;

	private String onlineNum;

	public LookListParser() {

	}

	@Override
	public void parseIQPackage(IqPacketHolder packetHolder, String packet,
			GiftListener callBack) throws Exception {
		this.listener = callBack;
		hasMore = false;
		lookUsers = new ArrayList<LookUser>();
		adList = new ArrayList<AdInfo>();
		// Stays null when the packet has no onlinenum tag, and is sent that way as strData1.
		onlineNum = null;
		startParse(packetHolder, packet, this);
	}

	@Override
	public void processErrorStartTag(String tag) {

	}

	@Override
	public void processSetStartTag(String tag) {

	}

	@Override
	public void processGetStartTag(String tag) {

	}

	private boolean hasMore = false;

	/**
	 * Unlike the other lists, this one is created once with the parser and emptied at document
	 * start instead of being replaced.
	 */
	private ArrayList<String> liveAvatars = new ArrayList<String>();

	@Override
	public void processResultStartTag(String tag) {
		if ("onlinenum".equals(tag)) {
			onlineNum = readText();
		} else if (tag.equals("user")) {
			LookUser user = new LookUser();
			user.setJid(readAttribute("jid"));
			user.setNick(readAttribute("nick"));
			user.setSex(readAttribute("sex"));
			user.setAvatar(readAttribute("avatar"));
			user.setAge(readAttribute("age"));
			user.setCurcity(readAttribute("curcity"));
			user.setOnlineStatus(readAttribute("status"));
			user.setVauthed(readAttribute("vauthed"));
			user.setVipLevel(readAttribute("viplevel"));
			// All user attributes are stored as raw strings, and each user tag adds one entry,
			// repeated jids included.
			lookUsers.add(user);
		} else if (tag.equals("item")) {
			AdInfo ai = new AdInfo();
			ai.setImageId(readAttribute("pic"));
			ai.setUrl(readAttribute("link"));
			ai.setInner(readAttribute("inner"));
			adList.add(ai);
		} else if (tag.equals("more")) {
			// Boolean.parseBoolean ignores case and returns true only for "true", so "1", an empty
			// value or null all leave hasMore false.
			hasMore = Boolean.parseBoolean(readText());
		}else if (tag.equals("live_item")) {
			liveAvatars.add(readAttribute("avatar"));
		}
	}

	@Override
	public void processEndTag(String tag) {

	}

	@Override
	public void processStartDocument() {
		liveAvatars.clear();
	}

	@Override
	public void processEndDocument() {
		notifyResult();
	}

	@Override
	protected void notifyResult() {
		if (listener != null) {
			ALXmppEvent event = new ALXmppEvent(ALXmppEventType.GET_LOOK_LIST);
			event.setResponseCode(errorCode);
			event.setData(lookUsers);
			event.setData1(adList);
			event.setData2(liveAvatars);
			event.setBoolean(hasMore);
			event.setStrData1(onlineNum);
			listener.onXmppEvent(event);
		}
	}

}
