/*
 * Parses a stone user list reply into User entries and a Stone requirement and hands both, with
 * the error code, to callback.onJxaGetStoneUserList. parseIQPackage creates fresh containers and
 * starts parsing. Each item tag adds one User and a require tag sets the stone's rank, and
 * processEndDocument then calls onParseEnd to report.
 */
package net.welvelix.parser.iq;

import com.elvavan.cnmeach.common.util.NumberParseUtil;
import com.elvavan.cnmeach.module.personalinfo.User;

import java.util.ArrayList;

import net.dalrira.Stone;
import net.calnovan.IqPacketHolder;
import net.calnovan.JxaEventListener;

public class StoneUserListIqParser extends BaseIQParser implements
		IqTagDispatcher.IqTagListener {

	private final String parserName = "StoneUserListParse";
	private final String errorElement = "error";
	private int errorCode;

	private ArrayList<User> users;
	private Stone stone;

	public StoneUserListIqParser() {

	}

	@Override
	public void parseIQPackage(IqPacketHolder holder, String data,
			JxaEventListener callbackListener) throws Exception {
		this.callback = callbackListener;
		this.errorCode = 0;
		this.users = null;
		this.stone = null;

		stone = new Stone();
		users = new ArrayList<User>();

		startParse(holder, data, this);
	}

	@Override
	public void processErrorStartTag(String xmlTag) {
		if (xmlTag.equals(this.errorElement)) {
			errorCode = NumberParseUtil.parseIntOrDefault(
					readAttribute("code"), 0);
		}
	}

	@Override
	public void processSetStartTag(String xmlTag) {

	}

	@Override
	public void processGetStartTag(String xmlTag) {

	}

	@Override
	public void processResultStartTag(String xmlTag) {
		if (xmlTag.equals("item")) {
			// Stone-related attributes go into the user's relation object rather than the User
			// itself. Numeric ones use 0 as the parse default, so stonelevel="3" stores 3.
			User u = new User();
			u.setJid(readAttribute("jid"));
			u.setNick(readAttribute("nick"));
			u.setmAvatar(readAttribute("avatar"));

			u.getRelation().setStoneId(readAttribute("stoneid"));
			u.getRelation().setStoneLevel(
					NumberParseUtil
							.parseIntOrDefault(readAttribute("stonelevel"), 0));

			// The item's status attribute is stored as the stone status.
			u.getRelation().setStoneStatus(
					NumberParseUtil.parseIntOrDefault(readAttribute("status"),
							0));

			u.getRelation().setQinmiRank(
					NumberParseUtil.parseIntOrDefault(readAttribute("qinmirank"), 0));

			u.getRelation().setMarryId(readAttribute("marryid"));
			users.add(u);
		} else if (xmlTag.equals("require")) {
			// The require tag carries only the qinmirank threshold, which is stored as the Stone's
			// rank.
			stone.setRank(NumberParseUtil.parseIntOrDefault(readAttribute("qinmirank"), 0));
		}

	}

	@Override
	public void processEndTag(String xmlTag) {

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

		if (callback != null)
			callback.onJxaGetStoneUserList(errorCode, users, stone);
	}

}
