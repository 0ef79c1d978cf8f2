/*
 * Parses a roster XML document into fan and friend users. BaseXmlParser drives the parse and calls
 * onTagStart for each tag. A fanslist or friendslist tag switches the section and records its
 * version and number. Each item tag becomes a User appended to the current section's list. At
 * document end the filled lists and the recorded strings are passed to the RosterParseCallback.
 */
package com.elvavan.cnmeach.common.util.roster;

import com.elvavan.cnmeach.common.util.NumberParseUtil;
import com.elvavan.cnmeach.common.util.FirstLetterUtil;
import com.elvavan.cnmeach.common.util.StringUtil;
import com.elvavan.cnmeach.module.personalinfo.User;

import net.parser.TagParser;
import net.parser.handler.ParseHandler;
import net.parser.xml.base.BaseXmlParser;

import java.io.InputStream;
import java.util.ArrayList;

public class RosterParser extends BaseXmlParser implements TagParser.Listener {
	private final String		TAG					= "AlRosterParser";

	private ArrayList<User>		fans;
	private ArrayList<User>		friends;
	/**
	 * Selects the list the next item joins. parse resets it to true, so items that come before any
	 * list tag count as fans.
	 */
	private boolean				isFans				= true;
	private RosterParseCallback	callback;
	private String				fansVersion;
	private String				friendsVersion;
	private String				fansCount;
	private String				friendsCount;
	private final String		fansListTag			= "fanslist";
	private final String		friendsListTag		= "friendslist";
	private final String		itemTag				= "item";
	private User				currentUser			= null;

	/**
	 * The given lists are appended to, not cleared, and the same objects are handed back to the
	 * callback.
	 */
	public RosterParser(ArrayList<User> users_fans,
			ArrayList<User> users_friends, RosterParseCallback callback) {

		this.fans = users_fans;
		this.friends = users_friends;
		this.callback = callback;
		fansCount = null;
		friendsCount = null;
		currentUser = null;
	}

	private void parseUser(boolean isFan) {
		// 为每一个条目创建一个联系人
		currentUser = new User();
		currentUser.setJid(getAttribute("jid"));
		String nick = getAttribute("nick");
		currentUser.setNick(nick);
		currentUser.setSpellName(FirstLetterUtil.getFirstLetter(nick));
		currentUser.setSex(getAttribute("sex"));
		currentUser.setBirthday(getAttribute("age"));
		currentUser.setSignature(getAttribute("sig"));
		currentUser.setImageFileId(getAttribute("avatar"));
		currentUser.setIsfriend(getAttribute("isfriend"));
		currentUser.setSpecial_focus(getAttribute("isspecial"));
		// Only a subscribed value of "1" sets the subscription; any other value leaves the User's
		// own default.
		if (!StringUtil.isEmpty(getAttribute("subscribed"))) {
			if (getAttribute("subscribed").equals("1")) {
				// 订阅对方
				currentUser.setSubscription("to");
			}
		}
		currentUser.setEndsubscriptionTime(getAttribute("subendtime"));
		// Any vip value other than exactly "0" marks the user as VIP.
		if ("0".equals(getAttribute("vip"))) {
			currentUser.setIsVip(false);
		} else {
			currentUser.setIsVip(true);
		}

		currentUser.setHalloffame(getAttribute("halloffame"));

		currentUser.setStarState(NumberParseUtil.parseIntOrDefault(
				getAttribute("starlevel"), 0));

		String viplevel = getAttribute("viplevel");
		// The digit-only check skips values such as "-1" or "abc" so parseInt does not throw on
		// them. The empty string is ruled out first because \d* would also match it.
		if (!StringUtil.isEmpty(viplevel) && viplevel.matches("\\d*"))
			currentUser.setViplevel(Integer.parseInt(viplevel));

		String online = getAttribute("online");
		if (online != null && online.equals("true"))
			currentUser.setOnline(true);

		// 从服务器得到的status是对方的状态，需要设置下

		String status = getAttribute("status");
		// A status that is not a valid integer is printed and ignored, leaving the default status.
		if (status != null && !status.equals("")) {
			try {
				currentUser.setStatus(Integer.parseInt(status));
			} catch (NumberFormatException e) {
				e.printStackTrace();
			}
		}
		if (isFan) {
			fans.add(currentUser);
		} else {
			friends.add(currentUser);
		}

		currentUser = null;
	}

	@Override
	public void parse(InputStream stream, ParseHandler handler) throws Exception {
		isFans = true;
		setHandler(handler);
		parseDocument(stream, this);
	}

	@Override
	public void onTagStart(String tag) {
		if (fansListTag.equals(tag)) {
			isFans = true;
			fansVersion = getAttribute("version");
			fansCount = getAttribute("number");
		} else if (friendsListTag.equals(tag)) {
			isFans = false;
			friendsCount = getAttribute("number");
			friendsVersion = getAttribute("version");
		} else if (itemTag.equals(tag)) {
			parseUser(isFans);
		}
	}

	@Override
	public void onTagEnd(String tag) {

	}

	@Override
	public void onDocumentStart() {

	}

	@Override
	public void onDocumentEnd() {
		onParseFinished();
	}

	@Override
	protected void onParseFinished() {
		// The base class's finish step runs before the callback is notified.
		super.onParseFinished();
		if (callback != null) {
			callback.onRosterParsed(fans, friends, fansVersion, friendsVersion,
					fansCount, friendsCount);
		}
	}

}
