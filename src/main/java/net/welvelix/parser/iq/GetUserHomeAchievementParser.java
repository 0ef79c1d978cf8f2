/*
 * Parses a user's home achievement reply into one User: jid, gift count and gifts, honor count and
 * honors, and praise count and praises. The honors and praise start tags raise the inHonors and
 * inPraise flags, and their end tags clear them, so each shared item tag goes to the right list.
 * Each list is attached to the user only at its matching end tag. At document end, a
 * GET_USER_HOME_ACHIEVEMENT event carries errorCode and the user.
 */
package net.welvelix.parser.iq;

import com.elvavan.cnmeach.module.personalinfo.User;

import java.util.ArrayList;

import net.dalrira.Gifts;
import net.dalrira.Honor;
import net.dalrira.UserPraise;
import net.calnovan.ALXmppEvent;
import net.calnovan.ALXmppEventType;
import net.calnovan.GiftListener;
import net.calnovan.IqPacketHolder;

import com.elvavan.cnmeach.common.util.NumberParseUtil;
import com.elvavan.cnmeach.common.util.StringUtil;

public class GetUserHomeAchievementParser extends IqParserBase implements
		IqTagDispatcher.IqTagListener {
	
	private final String errorTag = "error";
	private ArrayList<Gifts> gifts;
	private ArrayList<Honor> honors;
	private boolean inHonors;
	ArrayList<UserPraise> praises;
	private boolean inPraise;
	private User user;
	public GetUserHomeAchievementParser() {

	}

	@Override
	public void parseIQPackage(IqPacketHolder holder, String data, GiftListener listener)
			throws Exception {
		user = null;
		gifts = null;
		honors = null;
		praises = null;
		inHonors = false;
		inPraise = false;
		errorCode = 0;
		// The user and lists are new on every call, so objects already passed out in an earlier
		// event are not changed by this parse.
		user = new User();
		gifts = new ArrayList<Gifts>();
		honors = new ArrayList<Honor>();
		praises = new ArrayList<UserPraise>();
		this.listener = listener;
		startParse(holder, data, this);

	}

	@Override
	public void processErrorStartTag(String tag) {
		if (tag.equals(errorTag)) {
			String codeString = readAttribute("code");
			errorCode = NumberParseUtil.parseIntOrDefault(codeString, 0);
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
		if ("jid".equals(tag)) {//用户jid
			String jid = readText();
			user.setJid(jid);
		}else if ("gifts".equals(tag)) {//收到礼物数目
			String giftCount = readAttribute("count");
			user.setGiftCount(giftCount);
		}else if ("gift".equals(tag)) {//收到礼物列表
			Gifts g = new Gifts();
			g.setName(readAttribute("name"));
			g.setId(readAttribute("id"));
			g.setType(readAttribute("type"));
			// The url2 attribute is stored as the gift's file id.
			g.setFileId(readAttribute("url2"));
			g.setCount(readAttribute("count"));
			gifts.add(g);
		}else if ("honors".equals(tag)) {//荣耀信息
			String honorCount = readAttribute("count");
			// An empty or absent count leaves the user's honor count as it was rather than writing
			// 0.
			if (!StringUtil.isEmpty(honorCount)) {
				user.setHonorsCount(NumberParseUtil.parseIntOrDefault(honorCount, 0));//荣耀数目
			}
			inHonors = true;
		}else if ("item".equals(tag)) {
			// inHonors is tested first, so an item seen while both flags are set becomes an Honor
			// and not a praise.
			if (inHonors) {//荣耀标识
				String fileId = readAttribute("fileid");
				String light = readAttribute("light");
				Honor honor = new Honor(light, fileId);
				honors.add(honor);
			}else if (inPraise) {
				UserPraise userPraise = new UserPraise();
				userPraise.setHalloffame(readAttribute("halloffame"));
				// A missing or non-numeric dateline gives 0; for example, dateline="12345" gives
				// 12345L.
				userPraise.setPraiseSecond(NumberParseUtil.parseLongWithFallback(readAttribute("dateline"), 0));
				userPraise.setText(readText());
				praises.add(userPraise);
			}
		}else if ("praise".equals(tag)) {//用户评价
			String praiseCount = readAttribute("count");
			user.setCustomAppraiseCount(praiseCount);
			inPraise = true;
		}
	}

	@Override
	public void processEndTag(String tag) {
		if ("honors".equals(tag)) {
			// If no honors end tag arrives, setHonors is never called on this user, even when
			// honor items were collected.
			user.setHonors(honors);
			inHonors = false;
		}else if ("praise".equals(tag)) {
			user.setUserCustomPraiseList(praises);
			inPraise = false;
		}else if ("gifts".equals(tag)) {
			// Gift elements are only attached here, so gifts that are not inside a gifts element
			// are collected but never reach the user.
			user.setGifts(gifts);
		}
	}

	@Override
	public void processStartDocument() {

	}

	@Override
	public void processEndDocument() {
		notifyResult();
	}

	@Override
	protected void notifyResult() {
		super.notifyResult();
		if (listener != null) {
			ALXmppEvent event = new ALXmppEvent(
					ALXmppEventType.GET_USER_HOME_ACHIEVEMENT);
			event.setResponseCode(errorCode);
			event.setData(user);
			listener.onXmppEvent(event);
		}
	}
}
