/*
 * Parses a gift-sender ranking reply into the caller's own rank and gold from the my tag, a paging
 * flag from the items tag and one User per item tag. It then raises an XMPP_GIFT_SENDER_RANK event
 * on the gift listener when the document ends. parseIQPackage resets every field before
 * startParse, so one parser object can handle reply after reply. The dispatcher then calls the
 * process methods as tags arrive, and processEndDocument triggers notifyResult.
 */
package net.welvelix.parser.iq;

import com.elvavan.cnmeach.common.util.NumberParseUtil;
import com.elvavan.cnmeach.common.util.alutils.BooleanUtil;
import com.elvavan.cnmeach.module.personalinfo.User;

import java.util.ArrayList;

import net.calnovan.ALXmppEvent;
import net.calnovan.ALXmppEventType;
import net.calnovan.GiftListener;
import net.calnovan.IqPacketHolder;

public class GetGiftSenderRankParser extends IqParserBase implements IqTagDispatcher.IqTagListener {

	private boolean more;
	private int rank;
	private int giftGold;
	private String nick;
	private String avatar;
	private ArrayList<User> users;

	@Override
	public void parseIQPackage(IqPacketHolder iqPacket, String xmlData,
			GiftListener giftListener) throws Exception {

		errorCode = 0;
		// -1 marks a value the reply did not give: with no my tag, rank stays -1 and the event's
		// string data is "-1".
		giftGold = -1;
		rank = -1;
		nick = null;
		avatar = null;

		listener = giftListener;

		if (users != null) {
			users.clear();
			users = null;
		}
		more = false;
		users = new ArrayList<User>();

		startParse(iqPacket, xmlData, this);
	}

	@Override
	public void processErrorStartTag(String tagName) {
		if (tagName.equals("error")) {
			errorCode = NumberParseUtil.parseIntOrDefault(readAttribute("code"), 0);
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
		if (tagName.equals("my")) {
			nick = readAttribute("nick");
			avatar = readAttribute("avatar");
			// A missing or non-numeric rank or giftgold gets -1 as the fallback, matching the
			// reset values in parseIQPackage.
			rank = NumberParseUtil.parseIntOrDefault(readAttribute("rank"), -1);
			giftGold = NumberParseUtil.parseIntOrDefault(readAttribute("giftgold"), -1);
		} else if (tagName.equals("items")) {
			more = BooleanUtil.toBoolean(readAttribute("more"));
		} else if (tagName.equals("item")) {
			User user = new User();
			user.setJid(readAttribute("jid"));
			user.setNick(readAttribute("nick"));
			user.setImageFileId(readAttribute("avatar"));

			user.setFamouslevel(NumberParseUtil.parseIntOrDefault(readAttribute("famouslevel"), 0));

			user.setVauthed(NumberParseUtil.parseIntOrDefault(readAttribute("vauthed"), 0));
			user.setViplevel(NumberParseUtil.parseIntOrDefault(readAttribute("viplevel"), 0));
			// Here giftgold is kept as the raw attribute string, unlike the int parse used for the
			// my tag.
			user.giftGold = readAttribute("giftgold");

			user.setSex(readAttribute("sex"));
			user.shen = readAttribute("shen");
			users.add(user);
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
			ALXmppEvent e = new ALXmppEvent(
					ALXmppEventType.XMPP_GIFT_SENDER_RANK);

			e.setData(users);
			e.setBoolean(more);
			e.setIntData(rank);
			// Gold goes out as text: giftGold 250 becomes "250" and a missing value becomes "-1".
			// rank fills the int slot and more the boolean slot.
			e.setStrData1("" + giftGold);

			listener.onXmppEvent(e);
		}
	}

}
