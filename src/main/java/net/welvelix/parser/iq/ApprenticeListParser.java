/*
 * Builds a list of User objects from a result IQ, one per item element, and takes start and end
 * bounds from an index element. parseIQPackage resets the list and both bounds and stores the
 * listener. It then passes itself to startParse as the IqTagListener, so the processXxx callbacks
 * below receive the parse events. At document end, notifyResult runs the base notifyResult and
 * then, if a listener is set, sends one OTHER_TUDI_LIST event carrying the list, the start bound
 * and the end bound.
 */
package net.welvelix.parser.iq;

import net.welvelix.parser.iq.IqTagDispatcher.IqTagListener;

import com.elvavan.cnmeach.module.personalinfo.User;

import java.util.ArrayList;

import net.calnovan.ALXmppEvent;
import net.calnovan.ALXmppEventType;
import net.calnovan.GiftListener;
import net.calnovan.IqPacketHolder;
import com.elvavan.cnmeach.common.util.NumberParseUtil;

public class ApprenticeListParser extends IqParserBase implements IqTagListener {
	/**
	 * Page bounds read from the index element's start and end attributes, with 0 as the default
	 * passed to parseIntOrDefault. Both stay 0 when no index element appears, because
	 * parseIQPackage resets them before each parse.
	 */
	private int startIndex = 0;
	private int endIndex = 0;
	private ArrayList<User> users;

	public ApprenticeListParser() {
	}

	@Override
	public void parseIQPackage(IqPacketHolder iq, String packageData, GiftListener listener) throws Exception {
		// A fresh list on each call, so a reused parser does not add users from an earlier packet
		// to the next event.
		users = new ArrayList<User>();
		startIndex = 0;
		endIndex = 0;
		this.listener = listener;
		startParse(iq, packageData, this);
	}

	@Override
	protected void startParse(IqPacketHolder iq, String packageData, IqTagListener listener) {
		super.startParse(iq, packageData, listener);
	}

	protected final String apprenticeName = "ApprenticeParser";

	@Override
	public void processErrorStartTag(String tagName) {
	}

	@Override
	public void processSetStartTag(String tagName) {
	}

	@Override
	public void processGetStartTag(String tagName) {
	}

	private final String itemTag = "item";
	private final String indexTag = "index";

	@Override
	public void processResultStartTag(String tagName) {
		if (itemTag.equals(tagName)) {
			parseUser();
		} else if (indexTag.equals(tagName)) {
			startIndex = NumberParseUtil.parseIntOrDefault(readAttribute("start"), 0);
			endIndex = NumberParseUtil.parseIntOrDefault(readAttribute("end"), 0);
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

	@Override
	protected void notifyResult() {
		super.notifyResult();
		if (listener != null) {
			ALXmppEvent event = new ALXmppEvent(ALXmppEventType.OTHER_TUDI_LIST);
			event.setData(users);
			event.setIntData(startIndex);
			event.setIntData1(endIndex);
			listener.onXmppEvent(event);
		}
	}

	private void parseUser() {
		User user = new User();
		user.setJid(readAttribute("jid"));
		user.setImageFileId(readAttribute("avatar"));
		user.setNick(readAttribute("nick"));
		user.setSex(readAttribute("sex"));
		// The age attribute is stored unparsed through setBirthday.
		user.setBirthday(readAttribute("age"));
		user.setSignature(readAttribute("sig"));
		user.setViplevel(NumberParseUtil.parseIntOrDefault(readAttribute("viplevel"), 0));
		user.setVauthed(NumberParseUtil.parseIntOrDefault(readAttribute("vauthed"), 0));
		user.setHalloffame(readAttribute("halloffame"));
		user.setFamouslevel(NumberParseUtil.parseIntOrDefault(readAttribute("famouslevel"), 0));
		user.shen = readAttribute("shen");
		users.add(user);
	}
}
