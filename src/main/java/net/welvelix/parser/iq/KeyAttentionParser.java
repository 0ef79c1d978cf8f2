/*
 * Collects AttentionUser entries from an IQ result, one per item tag with jid, nick and avatar,
 * and sends them with the error code in a GET_KEY_ATTENTION_LIST event to the GiftListener at
 * document end. parseIQPackage creates a new list and zeroes the code before the tag parse starts.
 */
package net.welvelix.parser.iq;

import java.util.ArrayList;

import net.dalrira.AttentionUser;
import net.calnovan.ALXmppEvent;
import net.calnovan.ALXmppEventType;
import net.calnovan.GiftListener;
import net.calnovan.IqPacketHolder;
import com.elvavan.cnmeach.common.util.NumberParseUtil;

public class KeyAttentionParser extends IqParserBase implements IqTagDispatcher.IqTagListener {

	private ArrayList<AttentionUser> users;
	private final String parserName = "GetKeyAttentionIQParser";
	private final String errorTag = "error";

	@Override
	public void parseIQPackage(IqPacketHolder holder, String data,
			GiftListener listener) throws Exception {
		this.listener = listener;
		users = new ArrayList<AttentionUser>();
		errorCode = 0;
		startParse(holder, data, this);
	}

	@Override
	public void processErrorStartTag(String name) {
		if (name.equals(errorTag)) {
			// The code is parsed with 0 as the default, the same value reported when no error tag
			// is present.
			errorCode = NumberParseUtil.parseIntOrDefault(
					readAttribute("code"), 0);
		}
	}

	@Override
	public void processSetStartTag(String name) {

	}

	@Override
	public void processGetStartTag(String name) {

	}

	@Override
	public void processResultStartTag(String name) {
		if (name.equals("item")) {
			AttentionUser user = new AttentionUser();
			user.setJid(readAttribute("jid"));
			user.setNick(readAttribute("nick"));
			user.setAvatar(readAttribute("avatar"));
			users.add(user);
		}
	}

	@Override
	public void processEndTag(String name) {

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
		if (listener != null) {
			ALXmppEvent e = new ALXmppEvent(
					ALXmppEventType.GET_KEY_ATTENTION_LIST);
			e.setResponseCode(errorCode);
			// The list is always the one created in parseIQPackage, so with no item tags the
			// listener gets an empty list rather than null.
			e.setData(users);
			listener.onXmppEvent(e);
		}
	}
}
