/*
 * Parses a user list reply into User objects, one per item tag, and sends them at document end.
 * The packet's payload namespace picks the output. For the mass user info namespace only the list
 * is sent, as XMPP_GET_MASS_USER_INFO. Otherwise XMPP_CHECK_MY_XIANGHU also carries the more flag,
 * the fans text and the favours text. parseIQPackage resets all shared state before each parse.
 */
package net.welvelix.parser.iq;

import android.text.TextUtils;

import com.elvavan.cnmeach.common.util.NumberParseUtil;
import com.elvavan.cnmeach.common.util.StringUtil;
import com.elvavan.cnmeach.common.util.alutils.ConvertUtil;
import com.elvavan.cnmeach.module.personalinfo.User;

import java.util.ArrayList;
import java.util.Calendar;

import net.calnovan.ALXmppEvent;
import net.calnovan.ALXmppEventType;
import net.calnovan.GiftListener;
import net.calnovan.IqPacketHolder;

public class UserListParser extends IqParserBase implements
		IqTagDispatcher.IqTagListener {
	private ArrayList<User> users;
	private String fansCount, favours;
	private boolean hasMore = false;
	private boolean massMode = false;// set for the mass user info namespace

	@Override
	public void parseIQPackage(IqPacketHolder packet, String data,
			GiftListener callback) throws Exception {
		errorCode = 0;
		this.hasMore = false;
		this.listener = callback;
		// Clearing the old list before replacing it also empties any list a listener received from
		// the previous event.
		if (this.users != null) {
			users.clear();
			this.users = null;
		}
		this.hasMore = false;
		this.massMode = false;
		// Only this exact namespace switches the parser to mass mode.
		if ("jabber:iq:moblove:userinfo:mass".equals(packet.getPayload())) {
			this.massMode = true;
		}
		this.users = new ArrayList<User>();
		this.fansCount = this.favours = null;
		startParse(packet, data, this);
	}

	@Override
	public void processErrorStartTag(String tagName) {
		if (tagName.equals("error")) {
			errorCode = NumberParseUtil.parseIntOrDefault(
					readAttribute("code"), 0);
		}
	}

	@Override
	public void processSetStartTag(String tagName) {

	}

	@Override
	public void processGetStartTag(String tagName) {

	}

	@Override
	public void processResultStartTag(String tagName) {
		if (tagName.equals("favours")) {
			this.favours = readText();
		} else if (tagName.equals("fans")) {
			this.fansCount = readText();
		} else if (tagName.equals("friends")) {
			// The more attribute of the friends tag sets hasMore, which is reported only outside
			// mass mode.
			hasMore = ConvertUtil.parseBoolean(readAttribute("more"));
		} else if (tagName.equals("item")) {
			User user = new User();
			user.setJid(readAttribute("jid"));
			user.setNick(readAttribute("nick"));
			user.setImageFileId(readAttribute("avatar"));
			user.setSex(readAttribute("sex"));
			user.setBirthday(readAttribute("birthday"));

			Calendar cal = Calendar.getInstance();

			// 由出生年份换算成年龄
			String birtyday = user.getBirtyday();

			// The birthday attribute is replaced by an age computed from its year part. For a
			// value starting "1990-", the stored text becomes the current year minus 1990. Text
			// with no dash stays unchanged, and a non-numeric year parses to 0, so the result
			// equals the current year.
			if (!StringUtil.isEmpty(birtyday)){
				if (birtyday.indexOf("-") != -1) {
					String subStr = birtyday.substring(0,
							birtyday.indexOf("-"));
					String age = "";
					age = (""
							+ ((cal.get(Calendar.YEAR)) - NumberParseUtil
									.parseIntOrDefault(subStr, 0)));
					if (!TextUtils.isEmpty(age)) {
						user.setBirthday(age);
					}
				}
			}
			user.setSignature(readAttribute("sig"));
			user.setVauthed(NumberParseUtil.parseIntOrDefault(
					readAttribute("vauth"), 0));
			user.setHotdegree(readAttribute("hotdegree"));
			user.setViplevel(NumberParseUtil.parseIntOrDefault(
					readAttribute("viplev"), 0));
			user.setStarState(NumberParseUtil.parseIntOrDefault(
					readAttribute("famlev"), 0));
			user.setFamouslevel(NumberParseUtil.parseIntOrDefault(
					readAttribute("famouslevel"), 0));
			user.shen = readAttribute("shen");
			// Any positive famlev marks hall of fame with "1".
			if (user.getStarState() > 0) {
				user.setHalloffame("1");
			}
			user.setSpecial_focus(readAttribute("isspecial"));
			// Only a subscribed value of "1" sets the subscription to "to"; otherwise it stays at
			// the User's default.
			boolean subscribed = "1".equals(readAttribute("subscribed"));
			if(subscribed) {
				user.setSubscription("to");
			}
			
			this.users.add(user);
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
		notifyResult();
	}

	protected void notifyResult() {
		// With no listener nothing is sent, and the parsed list is kept until the next parse
		// clears it.
		if (listener != null) {
			ALXmppEvent event;
			if (!massMode) {
				event = new ALXmppEvent(
						ALXmppEventType.XMPP_CHECK_MY_XIANGHU);
				event.setData(this.users);
				event.setBoolean(hasMore);
				event.setStrData1(this.fansCount);
				event.setStrData2(this.favours);
			} else {
				event = new ALXmppEvent(
						ALXmppEventType.XMPP_GET_MASS_USER_INFO);
				event.setData(this.users);
			}
			listener.onXmppEvent(event);
		}
	}

}
