/*
 * Fills a NewMyInfo for the current account from an IQ result, with counts, gold, VIP level,
 * verification, famous level, nick, experience and avatar each read from their own tag. After
 * every result start tag, the VIP flag and level are copied into App.myVcard and the vcard is
 * saved. At document end, notifyResult saves userInfo through AccountManager and sends it in a
 * GET_MY_INFO event with the error code. userInfo is made once per parser, so fields not present
 * in a packet keep earlier values.
 */
package net.welvelix.parser.iq;

import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.common.util.NumberParseUtil;
import com.elvavan.cnmeach.module.account.AccountManager;

import net.dalrira.NewMyInfo;
import net.calnovan.ALXmppEvent;
import net.calnovan.ALXmppEventType;
import net.calnovan.GiftListener;
import net.calnovan.IqPacketHolder;

/**
 * <vcard_count gift_count="" honors_count=""></vcard_count>
 * <user_attr gold="" viplevel=""></user_attr><nick></nick>
 */
public class MyInfoParser extends IqParserBase implements IqTagDispatcher.IqTagListener {
	/**
	 * Created with the parser and not replaced in parseIQPackage, so each parse writes into the
	 * same object.
	 */
	private NewMyInfo userInfo = new NewMyInfo();

	@Override
	public void parseIQPackage(IqPacketHolder packetHolder, String packet,
			GiftListener callBack) throws Exception {
		// Reset per call, it stays 0 unless an error tag supplies a code.
		errorCode = 0;
		this.listener = callBack;
		startParse(packetHolder, packet, this);
	}

	@Override
	public void processErrorStartTag(String tag) {
		if (tag.equals("error")) {
			String code = readAttribute("code");
			errorCode = NumberParseUtil.parseIntOrDefault(code, 0);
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

		if ("vcard_count".equals(tag)) {
			userInfo.setGift_count(readAttribute("gift_count"));
			userInfo.setHonors_count(readAttribute("honors_count"));
			userInfo.setFans_count(readAttribute("fans_count"));
			// photo_count is stored as numOfPic.
			userInfo.setNumOfPic(readAttribute("photo_count"));
		} else if ("user_attr".equals(tag)) {
			userInfo.setGold(readAttribute("gold"));
			userInfo.setJindou(readAttribute("jindou"));
			// This int level, parsed with 0 as the fallback, feeds the vcard update below.
			userInfo.setViplevel(NumberParseUtil.parseIntOrDefault(
					readAttribute("viplevel"), 0));
		} else if ("vauthed".equals(tag)) {
			userInfo.setVauthUrl(readAttribute("url"));
			// The verification URL comes from an attribute, while the flag comes from the element
			// text, parsed with 0 as the fallback.
			userInfo.setVauthed(NumberParseUtil.parseIntOrDefault(readText(), 0));
		} else if ("famouslevel".equals(tag)) {
			userInfo.setFamouslevel(NumberParseUtil.parseIntOrDefault(
					readText(), 0));
		} else if ("nick".equals(tag)) {
			userInfo.setNick(readText());
		} else if ("exp".equals(tag)) {
			// Experience values stay strings as read.
			userInfo.setCur(readAttribute("cur"));
			userInfo.setNext(readAttribute("next"));
			userInfo.setLevel(readAttribute("level"));
		} else if ("avatar".equals(tag)) {
			userInfo.setAvatar(readText());
		}
		// Runs on every result start tag, not just user_attr, so the vcard's VIP flag and level
		// are set from the current viplevel and saved once per tag.
		App.myVcard.setIsVip(userInfo.getViplevel() > 0);
		App.myVcard.setViplevel(userInfo.getViplevel());
		//更新myinfo的VipLevel时同时更新MyVcard中的VipLevel, 并保存
		AccountManager.saveMyVcard(App.myVcard);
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
		if (listener != null) {

			ALXmppEvent event = new ALXmppEvent(ALXmppEventType.GET_MY_INFO);
			event.setResponseCode(errorCode);
			event.setData(userInfo);
			// The info is saved only when a listener exists, and before the event is delivered.
			AccountManager.saveNewMyInfo(userInfo);
			listener.onXmppEvent(event);
		}
	}
}
