/*
 * Reads a list of users, each with a jid, a nick and an avatar, from an IQ result and passes the
 * list to the JxaEventListener callback. parseIQPackage runs the base implementation, records the
 * IQ type and callback, creates an empty list and passes this object to startParse.
 * processEndDocument then delivers the list through onJxaGetLikePeopleOfLookList.
 */
package net.welvelix.parser.iq;

import com.elvavan.cnmeach.module.personalinfo.User;

import java.util.ArrayList;

import net.calnovan.IqPacketHolder;
import net.calnovan.JxaEventListener;

public class LikePeopleIqParser extends BaseIQParser implements IqTagDispatcher.IqTagListener {

	
	private final String parserName = "LikePeopleIqParser";
	private ArrayList<User> userList;
	
	public LikePeopleIqParser() {
	}

	@Override
	public void parseIQPackage(IqPacketHolder holder, String data,
			JxaEventListener listener) throws Exception {
		// The base implementation runs first, so the iqType, callback and list set after it are
		// the values in effect during this parse.
		super.parseIQPackage(holder,data,listener);
		this.iqType= holder.getType();
		this.callback = listener;
		userList = new ArrayList<User>();
		startParse(holder, data, this);
	}

	/**
	 * No error code is recorded, so the callback receives only the user list, which is empty when
	 * no item elements are seen.
	 */
	@Override
	public void processErrorStartTag(String tag) {

	}

	@Override
	public void processSetStartTag(String tag) {

	}

	@Override
	public void processGetStartTag(String tag) {

	}

	@Override
	public void processResultStartTag(String tag) {

		if ("item".equals(tag)) {
			User user = new User();
			user.setJid(readAttribute("jid"));
			user.setNick(readAttribute("nick"));
			user.setmAvatar(readAttribute("avatar"));
			userList.add(user);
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
		onParseEnd();
	}
	
	@Override
	protected void onParseEnd() {
		super.onParseEnd();
		if(this.callback != null){
			callback.onJxaGetLikePeopleOfLookList(userList);
		}
	}

}
