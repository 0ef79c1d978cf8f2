/*
 * Reads a list reply into User objects, one per "item" tag with its jid, nick and avatar. The list
 * goes to onJxaGetNewPeopleList once the document ends. parseIQPackage records the IQ type and the
 * callback and creates a new list, then startParse drives the tag callbacks.
 */
package net.welvelix.parser.iq;

import com.elvavan.cnmeach.module.personalinfo.User;

import java.util.ArrayList;

import net.calnovan.IqPacketHolder;
import net.calnovan.JxaEventListener;

public class NewPeopleParser extends BaseIQParser implements
		IqTagDispatcher.IqTagListener {

	private final String tag = "NewPeopleIqParser";
	private ArrayList<User> users;

	@Override
	public void parseIQPackage(IqPacketHolder iqPacketHolder, String data,
			JxaEventListener callback) throws Exception {
		super.parseIQPackage(iqPacketHolder, data, callback);
		this.iqType = iqPacketHolder.getType();
		this.callback = callback;
		users = new ArrayList<User>();
		startParse(iqPacketHolder, data, this);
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

	@Override
	public void processResultStartTag(String tag) {
		if ("item".equals(tag)) {
			User user = new User();
			String jid = readAttribute("jid");
			user.setJid(jid);
			String name = readAttribute("nick");
			user.setNick(name);
			String avatar = readAttribute("avatar");
			user.setmAvatar(avatar);
			users.add(user);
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
		if (callback != null) {
			// Only the list is passed; this parser reads no error code and reports none.
			callback.onJxaGetNewPeopleList(users);
		}
    }

}
