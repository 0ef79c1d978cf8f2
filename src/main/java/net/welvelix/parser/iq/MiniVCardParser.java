/*
 * Fills one DateRecords profile from the child tags of a result IQ and sends it, with any error
 * code, as an XMPP_GET_MINI_VCARD event at document end. Most tags copy their text straight into a
 * field. Some are parsed to numbers with 0 as the fallback, and a few set derived flags. The marry
 * tag is read from its attributes into the record's relation object, and parseIQPackage resets the
 * error code and creates a new record before parsing.
 */
package net.welvelix.parser.iq;

import net.dalrira.DateRecords;
import net.calnovan.ALXmppEvent;
import net.calnovan.ALXmppEventType;
import net.calnovan.GiftListener;
import net.calnovan.IqPacketHolder;

import com.elvavan.cnmeach.common.util.NumberParseUtil;
import com.elvavan.cnmeach.common.util.alutils.ConvertUtil;

public class MiniVCardParser extends IqParserBase implements
		IqTagDispatcher.IqTagListener {

	/**
	 * Created new for each packet and handed to the listener as the event data.
	 */
	private DateRecords dateRecords;

	@Override
	public void parseIQPackage(IqPacketHolder packet, String data,
			GiftListener callback) throws Exception {
		errorCode = 0;
		this.listener = callback;
		dateRecords = new DateRecords();
		startParse(packet, data, this);
	}

	@Override
	public void processErrorStartTag(String tagName) {
		if (tagName.equals("error")) {
			// A missing or non-numeric code attribute gives 0, the same value the reset uses.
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
		if (tagName.equals("jid")) {
			dateRecords.setJid(readText());
		} else if (tagName.equals("sex")) {
			dateRecords.setSex(readText());
		} else if (tagName.equals("nick")) {
			dateRecords.setNick(readText());
		} else if (tagName.equals("avatar")) {
			dateRecords.setImageFileId(readText());
		} else if (tagName.equals("vauthed")) {
			dateRecords.setVauthed(readText());
		} else if (tagName.equals("viplevel")) {
			dateRecords.setViplevel(readText());

			// The flag comes from the stored text: a viplevel of "3" marks the user VIP, while
			// "0", empty or non-numeric text leaves it unset.
			if (NumberParseUtil.parseIntOrDefault(dateRecords.getViplevel(), 0) > 0) {
				dateRecords.setIsVip(true);
			}
		} else if (tagName.equals("starlevel")) {
			dateRecords.setStarState(NumberParseUtil.parseIntOrDefault(
					readText(), 0));
			// Any positive star level also marks hall of fame with the string "1"; 0 or a bad
			// value leaves it unchanged.
			if (dateRecords.getStarState() > 0) {
				dateRecords.setHalloffame("1");
			}
		} else if (tagName.equals("famouslevel")) {
			// famouslevel is ignored here
		} else if (tagName.equals("meililevel")) {
			dateRecords.setGlobalGlmour(NumberParseUtil.parseIntOrDefault(
					readText(), 0));
		} else if (tagName.equals("nvshenlevel")) {
			dateRecords.setGlobalGreet(NumberParseUtil.parseIntOrDefault(
					readText(), 0));
		} else if (tagName.equals("org")) {
			dateRecords.setOrgName(readText());
		} else if (tagName.equals("birthday")) {
			dateRecords.setBirthDay(readText());
		} else if (tagName.equals("favoured")) {
			dateRecords.setFavour(ConvertUtil.parseFlag(readText()));
		} else if (tagName.equals("undisturbed")) {
			// undisturbed is kept as a number defaulting to 0, unlike the boolean blacklist fields
			// below.
			dateRecords.undisturbed = NumberParseUtil.parseIntOrDefault(
					readText(), 0);
		} else if (tagName.equals("inblacklist")) {
			dateRecords.inblacklist = ConvertUtil.parseBoolean(readText());
			// 表示我是否在对方的黑名单中
		} else if (tagName.equals("blackme")) {
			dateRecords.blackme = ConvertUtil.parseBoolean(readText());
			// 表示对方是否已经把我加入黑名单
		} else if (tagName.equals("marry")) {
			// All marry details come from the attributes of this one tag; the numeric ones
			// (status, level, days) default to 0.
			dateRecords.getRelation().setMarryId(readAttribute("id"));
			dateRecords.getRelation().setMarStatus(
					NumberParseUtil.parseIntOrDefault(readAttribute("status"),
							0));
			dateRecords.getRelation().setMarryLevel(
					NumberParseUtil
							.parseIntOrDefault(readAttribute("level"), 0));
			dateRecords.getRelation().setLoverJid(readAttribute("lover"));
			dateRecords.getRelation().setLoverAvatar(readAttribute("avatar"));
			dateRecords.getRelation().setLoverActor(readAttribute("actor"));
			dateRecords.getRelation().setApplicant(readAttribute("applicant"));
			dateRecords.getRelation().setDesc(readAttribute("desc"));
			dateRecords.getRelation().setColor(readAttribute("color"));
			dateRecords.getRelation().setDays(
					NumberParseUtil.parseIntOrDefault(readAttribute("days"), 0));
		} else if ("chatsences".equals(tagName)) {
			// The chatsences text is parsed to an int, 0 when it is missing or non-numeric.
			dateRecords
					.setChatsences(NumberParseUtil.parseIntOrDefault(readText(),
							0));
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
		super.notifyResult();
		if (listener != null) {
			ALXmppEvent event = new ALXmppEvent(
					ALXmppEventType.XMPP_GET_MINI_VCARD);
			event.setData(dateRecords);
			event.setResponseCode(errorCode);
			listener.onXmppEvent(event);
		}
	}

}
