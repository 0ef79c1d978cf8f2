/*
 * Gathers the users who sent flowers to a plaza message, together with the message id and origin
 * id, and passes them with an error code to onJxaPlazaSenderList. parseIQPackage creates a new
 * PlazaSendFlowerInfo before startParse. Each item tag adds one User to its senders through
 * parseSenderItem, and processEndDocument calls onParseEnd.
 */
package net.welvelix.parser.iq;

import com.elvavan.cnmeach.module.personalinfo.User;

import net.dalrira.PlazaSendFlowerInfo;
import net.calnovan.IqPacketHolder;
import net.calnovan.JxaEventListener;

public class PlazaSenderListParser extends BaseIQParser implements IqTagDispatcher.IqTagListener{
	
	private int errorCode = 0;
	private String parserName = "PlazaSenderListParser";

	private PlazaSendFlowerInfo sendFlowerInfo;
	
	/**
	 * Resets the parser state and parses the iq packet.
	 * @param	packet 	the iq packet to be parsed
	 * @param	data	the xml of the iq packet
	 * @param	listener	receives the parse result
	 * @throws	Exception	 
	 */
	public void parseIQPackage(IqPacketHolder packet, String data, JxaEventListener listener) throws Exception {
		this.callback = listener;
		errorCode = 0;
		sendFlowerInfo = new PlazaSendFlowerInfo();
		startParse(packet, data, this);
	}

	public void processErrorStartTag(String tag) {
		if(tag.equals("error")){
			// Integer.parseInt throws NumberFormatException when the code attribute is not a
			// decimal integer; no default applies.
			errorCode = Integer.parseInt(readAttribute("code"));
		}
	}

	public void processSetStartTag(String tag) {
	}

	public void processGetStartTag(String tag) {
	}

	 public void processResultStartTag(String tag) {
		 if("msgid".equals(tag))
		 {
			 sendFlowerInfo.setMsgId(readText());
		 }
		 else if("orgid".equals(tag))
		 {
			 sendFlowerInfo.setOrgId(readText());
			 
		 }
		 else if("item".equals(tag))
		 {
			 // Each item tag adds a new User, so senders keep document order and keep duplicates.
			 parseSenderItem();
		 }
	}

	public void processEndTag(String tag) {
	}

	public void processStartDocument() {
	}

	public void processEndDocument() {
		onParseEnd();
	}

	protected void onParseEnd() {
		 super.onParseEnd();
		 if (callback != null) {
			 callback.onJxaPlazaSenderList(errorCode, sendFlowerInfo);
		 }
	}
	
	/**
	 * Reads the jid, nick, dateline, flowers and avatar attributes of the item tag being handled,
	 * so it only works while that tag is the current start tag. The new user is appended to the
	 * list that getSenders returns.
	 */
	private void parseSenderItem() {
		User user = new User();
		user.setJid(readAttribute("jid"));
		user.setNick(readAttribute("nick"));
		user.setDataLine(readAttribute("dateline"));
		user.setFlowers(readAttribute("flowers"));
		user.setmAvatar(readAttribute("avatar"));
		sendFlowerInfo.getSenders().add(user);
	}

}
