/*
 * Parses the signed-in user's profile reply. Each value is written straight into the shared
 * App.myVcard as its element arrives, not into a local object. Each recognized result element
 * updates one part of that card, including its relation and gold info. At document end, an
 * XMPP_GET_USER_CENTER event carries only the response code, so listeners must read the profile
 * from App.myVcard itself.
 */
package net.welvelix.parser.iq;

import com.elvavan.cnmeach.App;

import net.dalrira.Intimate;
import net.calnovan.ALXmppEvent;
import net.calnovan.ALXmppEventType;
import net.calnovan.GiftListener;
import net.calnovan.IqPacketHolder;

import com.elvavan.cnmeach.common.util.NumberParseUtil;

/**
 * 个人资料packet解析Parser
 * 
 */

public class UserCenterParser extends IqParserBase implements
		IqTagDispatcher.IqTagListener {

	@Override
	public void parseIQPackage(IqPacketHolder holder, String data, GiftListener listener)
			throws Exception {
		// Only errorCode is reset. Card fields whose elements are absent from this reply keep
		// their earlier values.
		errorCode = 0;
		this.listener = listener;
		startParse(holder, data, this);
	}

	@Override
	public void processErrorStartTag(String tag) {
		if (tag.equals("error")) { 
			String errorCodes = readAttribute("code");
			errorCode = NumberParseUtil.parseIntOrDefault(errorCodes, 0);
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
		//最顶层的昵称
		if (tag.equals("nick")) {
			String nick = readText();
			// These writes change global state at once, so a reply that stops partway leaves the
			// card only partly updated.
			App.myVcard.setNick(nick);
		} else if (tag.equals("vauthed")) {
			String vauthed = readText();
			App.myVcard.setVauthed(NumberParseUtil.parseIntOrDefault(vauthed, 0));
		} else if (tag.equals("viplevel")) {
			// The end attribute gives the VIP expiry as a long, 0 when missing, and the element
			// text gives the level.
			String vipTimeout = readAttribute("end");
			//vip过期时间
			App.myVcard.setVipExpired(NumberParseUtil.parseLongWithFallback(vipTimeout, 0));
			String viplevel = readText();
			App.myVcard.setViplevel(NumberParseUtil.parseIntOrDefault(viplevel, 0));
		} else if (tag.equals("meililevel")) {
			String meiliText = readText();
			App.myVcard.setGlobalGlmour(NumberParseUtil.parseIntOrDefault(meiliText, 0));
		} else if (tag.equals("nvshenlevel")) {
			String greetText = readText();
			App.myVcard.setGlobalGreet(NumberParseUtil.parseIntOrDefault(greetText, 0));
		} else if (tag.equals("gifts")) {
			String giftstext = readText();
			// Gift and points values are stored as raw text, not parsed into numbers.
			App.myVcard.setGiftCount(giftstext);
		} else if (tag.equals("points")) {//个人信息中的人气值
			String poinTtext = readText();
			App.myVcard.setMyPoints(poinTtext);
		} else if (tag.equals("famouslevel")) {//名人堂等级
			String level = readText();
			// The fallback here is -1 rather than 0, so a missing or non-numeric level can be told
			// apart from level 0.
			App.myVcard.setFamouslevel(NumberParseUtil.parseIntOrDefault(level, -1));
		} else if (tag.equals("jiebai")) { //结拜关系
			Intimate intimate = new Intimate();
			intimate.setId(readAttribute("id"));
			intimate.setStatus(readAttribute("status"));
			// Each jiebai element replaces the whole Intimate object on the card's relation.
			App.myVcard.getRelation().setIntimate(intimate);
		} else if (tag.equals("marry")) {//我的关系
			String spouse = readAttribute("id");
			int marStatus = NumberParseUtil.parseIntOrDefault(readAttribute("status"), 0);
			App.myVcard.getRelation().setMarStatus(marStatus);  //婚姻状态
			// The marriage status defaults to 0 when its attribute is missing or not numeric, and
			// the spouse id is stored as raw text.
			App.myVcard.getRelation().setMarryId(spouse); //配偶ID
		} else if (tag.equals("honors")) {
			String hornor = readText();
			App.myVcard.setNumOfMedals(NumberParseUtil.parseIntOrDefault(hornor, 0)); //荣耀总数
		} else if(tag.equals("starlevel")){
			String starlevel = readText();
			int starState = NumberParseUtil.parseIntOrDefault(starlevel, 0);
			App.myVcard.setStarState(starState);
			// Only a positive star level sets halloffame to "1". A value of 0 or an unparseable
			// value leaves the earlier halloffame as it was.
			if (starState > 0) {
				App.myVcard.setHalloffame("1");
			}
		}else if (tag.equals("photos")) {
			String photoString = readText();
			App.myVcard.setNumofPic(NumberParseUtil.parseIntOrDefault(photoString, 0));
		} else if("shen".equals(tag)){
			App.myVcard.getGoldInfo().setType(readAttribute("type"));
			// Level and gap come from attributes and default to 0. The type is stored as raw text.
			App.myVcard.getGoldInfo().setLevel(NumberParseUtil.parseIntOrDefault(readAttribute("level"),0));
			App.myVcard.getGoldInfo().setGap(NumberParseUtil.parseIntOrDefault(readAttribute("gap"), 0));
		}
	}

	@Override
	public void processEndTag(String tag) {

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
		// The event is built even when no listener is set, and it carries only the code, with no
		// profile data.
		ALXmppEvent event = new ALXmppEvent(ALXmppEventType.XMPP_GET_USER_CENTER);
		event.setResponseCode(errorCode);
		if (listener != null) {
			listener.onXmppEvent(event);
		}
	}

}
