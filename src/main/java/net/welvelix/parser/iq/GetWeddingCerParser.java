/*
 * Parses a wedding certificate reply into one WeddingCer: marriage id, invitation counts, partner,
 * chosen date, blocked dates and available time sections. It sends the certificate as a
 * REQUEST_WEDDING_BUZHI_INFO event. parseIQPackage builds the certificate and two empty lists
 * before startParse. The invalid and section tags hand those lists to the certificate, and the
 * item and time tags that follow fill them. The end of the document calls notifyResult.
 */
package net.welvelix.parser.iq;

import com.elvavan.cnmeach.common.util.NumberParseUtil;

import java.util.ArrayList;

import net.dalrira.WeddingCer;
import net.dalrira.WeddingTime;
import net.calnovan.ALXmppEvent;
import net.calnovan.ALXmppEventType;
import net.calnovan.GiftListener;
import net.calnovan.IqPacketHolder;

public class GetWeddingCerParser extends IqParserBase implements IqTagDispatcher.IqTagListener {
	private int errorCode;
	private final String errorTag = "error";
	private final String parserName = "GetWeddingCerParse";
	private WeddingCer weddingCer;
	private ArrayList<WeddingTime> invalidTimes;
	private ArrayList<WeddingTime> sectionTimes;

	@Override
	public void parseIQPackage(IqPacketHolder iqPacket, String xmlData,
			GiftListener giftListener) throws Exception {
		listener = giftListener;
		errorCode = 0;
		weddingCer = null;
		invalidTimes = null;
		sectionTimes = null;
		invalidTimes = new ArrayList<WeddingTime>();
		sectionTimes = new ArrayList<WeddingTime>();
		weddingCer = new WeddingCer();
		startParse(iqPacket, xmlData, this);
	}

	@Override
	public void processErrorStartTag(String tagName) {
		if (tagName.equals(errorTag)) {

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
		if (tagName.equals("marryid")) {
			weddingCer.setMarryId(readText());
		} else if (tagName.equals("invitation")) {
			// The left and sent counts each fall back to 0 when missing or non-numeric.
			weddingCer.setLave(NumberParseUtil.parseIntOrDefault(
					readAttribute("left"), 0));
			weddingCer.setSend(NumberParseUtil.parseIntOrDefault(readAttribute("sent"),
					0));
		} else if (tagName.equals("withuser")) {
			weddingCer.setJid(readAttribute("jid"));
			weddingCer.setNick(readAttribute("nick"));
			weddingCer.setAvatar(readAttribute("avatar"));
		} else if (tagName.equals("mydate")) {
			weddingCer.setDefineTime(readAttribute("date"));
			weddingCer.setTimeId(NumberParseUtil.parseIntOrDefault(readAttribute("timeid"),
					0));
			weddingCer.setStyle(NumberParseUtil.parseIntOrDefault(readAttribute("style"),
					0));
		} else if (tagName.equals("invalid")) {
			// The list is attached by reference when its container opens, so items read afterwards
			// still land in the certificate. Without an invalid tag, the collected items are never
			// attached.
			weddingCer.setInvilidTime(invalidTimes);
		} else if (tagName.equals("item")) {
			WeddingTime invalidTime = new WeddingTime();
			invalidTime.setDate(readAttribute("date"));
			// timeids is a comma-separated list: "2,5" gives ids 2 and 5, and a non-numeric entry
			// such as "x" is added as 0.
			String[] ids = readAttribute("timeids").split(",");
			if (ids.length > 0) {
				for (int i = 0; i < ids.length; i++) {
					invalidTime.getDefineIds().add(NumberParseUtil.parseIntOrDefault(ids[i], 0));
				}
			}
			invalidTimes.add(invalidTime);
		} else if (tagName.equals("section")) {
			// This is the same by-reference hand-off as for invalid: time tags read later fill
			// this list.
			weddingCer.setSection(sectionTimes);
		} else if (tagName.equals("time")) {
			WeddingTime wTime = new WeddingTime();
			wTime.setId(NumberParseUtil.parseIntOrDefault(readAttribute("secid"), 0));
			wTime.setDate(readAttribute("desc"));
			wTime.setStyle(readAttribute("style"));
			// Only the exact text "true" marks a time slot as expired.
			if (readAttribute("expired").equals("true")) {
				wTime.setExpired(true);
			} else {
				wTime.setExpired(false);
			}
			sectionTimes.add(wTime);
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
					ALXmppEventType.REQUEST_WEDDING_BUZHI_INFO);
			// The error code travels in the event's int data here, not in the response code that
			// the search and VIP parsers set.
			e.setIntData(errorCode);
			e.setData(weddingCer);
			listener.onXmppEvent(e);
		}
	}
}
