package net.welvelix.parser.iq;

import com.elvavan.cnmeach.module.personalinfo.User;

import java.util.ArrayList;

import net.calnovan.IqPacketHolder;
import net.calnovan.JxaEventListener;

/**
 * Gathers jid, nick and avatar for each item and hands the list to onJxaGetLikePeopleOfLookList
 * when parsing ends.
 */
public class LikePeopleIqParser extends BaseIQParser implements IqTagDispatcher.IqTagListener {

	
	private final String parserName = "LikePeopleIqParser";
	private ArrayList<User> userList;
	
	public LikePeopleIqParser() {
	}

	@Override
	public void parseIQPackage(IqPacketHolder holder, String s,
			JxaEventListener listener) throws Exception {
		// The base setup runs first; the fields set after it then hold for this packet.
		super.parseIQPackage(holder,s,listener);
		this.iqType= holder.getType();
		this.callback = listener;
		// A fresh list per packet, so the callback receives an empty list rather than null when no
		// items arrive.
		userList = new ArrayList<User>();
		startParse(holder, s, this);
	}

	@Override
	public void processErrorStartTag(String paramString) {

	}

	@Override
	public void processSetStartTag(String paramString) {

	}

	@Override
	public void processGetStartTag(String paramString) {

	}

	@Override
	public void processResultStartTag(String paramString) {

		if ("item".equals(paramString)) {
			User user = new User();
			user.setJid(readAttribute("jid"));
			user.setNick(readAttribute("nick"));
			user.setmAvatar(readAttribute("avatar"));
			userList.add(user);
		}
		
	}

	@Override
	public void processEndTag(String paramString) {
	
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
