/*
 * Parses a horse-match IQ response into one HorseMatchInfo and publishes it as a state-changed
 * event. parseIQPackage resets state and passes this object to startParse as the tag listener. The
 * set and result start-tag callbacks fill the shared matchInfo field tag by tag, and the error
 * callback records the error code. processEndDocument then calls notifyResult, which sends
 * matchInfo together with errorCode to the listener. An instance holds one match at a time, so
 * each parse replaces the previous result.
 */
package net.welvelix.parser.iq;

import android.text.TextUtils;

import com.elvavan.cnmeach.common.util.NumberParseUtil;

import net.dalrira.Horse;
import net.dalrira.HorseMatchInfo;
import net.dalrira.HorseMatchState;
import net.calnovan.ALXmppEvent;
import net.calnovan.ALXmppEventType;
import net.calnovan.GiftListener;
import net.calnovan.IqPacketHolder;

public class HorseMatchParser extends IqParserBase implements IqTagDispatcher.IqTagListener {
	/**
	 * Built fresh on each parseIQPackage call and filled in place by the tag callbacks; this same
	 * object becomes the event data.
	 */
	private HorseMatchInfo matchInfo;

	@Override
	public void parseIQPackage(IqPacketHolder holder, String xmlResult,
			GiftListener listener) throws Exception {
		// Both resets must happen before startParse, because the callbacks write errorCode and
		// matchInfo during parsing and notifyResult reads them at document end.
		this.errorCode = 0;
		matchInfo = null;

		this.matchInfo = new HorseMatchInfo();
		this.listener = listener;

		startParse(holder, xmlResult, this);
	}

	@Override
	public void processErrorStartTag(String tagName) {
		// A missing or non-numeric code attribute yields 0, the same value as no error.
		if (tagName.equals("error"))
			this.errorCode = NumberParseUtil.parseIntOrDefault(
					readAttribute("code"), 0);
	}

	@Override
	public void processSetStartTag(String tagName) {
		// Each recognized tag sets one field. When their text does not parse, lefttime and
		// nexttime fall back to the current time in epoch seconds, myhorse falls back to 1 and
		// stake to 0.
		if (tagName.equals("matchid"))
			matchInfo.setMatchid(readText());
		else if (tagName.equals("status")) {
			// Unparsable status text falls back to 1, which means betting; a number other than 1,
			// 2 or 3 leaves the match state as it was.
			switch (NumberParseUtil.parseIntOrDefault(readText(), 1)) {
			case 1:
				matchInfo.setMatchState(HorseMatchState.STATE_BETTING);
				break;
			case 2:
				matchInfo.setMatchState(HorseMatchState.STATE_RUNNING);
				break;
			case 3:
				matchInfo.setMatchState(HorseMatchState.STATE_COMPLETED);
				break;
			default:
				break;
			}
		} else if (tagName.equals("lefttime"))
			matchInfo.setLefttime(NumberParseUtil.parseLongOrDefault(
					readText(), System.currentTimeMillis() / 1000));
		else if (tagName.equals("nexttime"))
			matchInfo.setNexttime(NumberParseUtil.parseLongOrDefault(
					readText(), System.currentTimeMillis() / 1000));
		else if (tagName.equals("myhorse"))
			matchInfo.setMyhorse(NumberParseUtil.parseIntOrDefault(readText(),
					1));
		else if (tagName.equals("stake"))
			matchInfo.setStake(NumberParseUtil.parseLongWithFallback(
					readText(), 0));
		else if (tagName.equals("result")) {
			// Only a code attribute of exactly 1 counts as a win; an absent code or any other
			// value gives false. The jindou attribute is stored as raw text.
			matchInfo.setWined(NumberParseUtil
					.parseIntOrDefault(readAttribute("code"), 0) == 1);
			matchInfo.setWinJindou(readAttribute("jindou"));
		} else if (tagName.equals("high"))
			matchInfo.setHighScore(readText());
		else if (tagName.equals("r")) {
			// Missing or non-numeric n1, n2 and n3 attributes each default to 1.
			matchInfo.setFirstId(NumberParseUtil.parseIntOrDefault(
					readAttribute("n1"), 1));
			matchInfo.setSecondId(NumberParseUtil.parseIntOrDefault(
					readAttribute("n2"), 1));
			matchInfo.setThirdId(NumberParseUtil.parseIntOrDefault(
					readAttribute("n3"), 1));
		} else if (tagName.equals("horse")) {
			Horse horse = new Horse();
			horse.setId(readAttribute("no"));
			horse.setPayval(NumberParseUtil.parseFloatOrDefault(
					readAttribute("payval"), 1.0f));
			horse.setUsers(NumberParseUtil.parseLongWithFallback(
					readAttribute("users"), 1));

			// Every horse tag appends one entry, so a repeated horse number produces two entries.
			matchInfo.getHorseDetail().add(horse);
		} else if (tagName.equals("nextmatchid")) {
			String nextMachId = readText();
			// An empty value or "0" is ignored, so nextmatchid stays unset and notifyResult keeps
			// the current match id.
			if (!TextUtils.isEmpty(nextMachId) && !"0".equals(nextMachId)) {
				matchInfo.setNextmatchid(nextMachId);
			}
		} else if (tagName.equals("wallet")) {
			matchInfo.setJindou(readAttribute("jindou"));
			matchInfo.setGold(readAttribute("gold"));
		}
	}

	@Override
	public void processGetStartTag(String tagName) {

	}

	@Override
	public void processResultStartTag(String tagName) {
		if (tagName.equals("matchid"))
			matchInfo.setMatchid(readText());
		else if (tagName.equals("status")) {
			switch (NumberParseUtil.parseIntOrDefault(readText(), 1)) {
			case 1:
				matchInfo.setMatchState(HorseMatchState.STATE_BETTING);
				break;
			case 2:
				matchInfo.setMatchState(HorseMatchState.STATE_RUNNING);
				break;
			case 3:
				matchInfo.setMatchState(HorseMatchState.STATE_COMPLETED);
				break;
			default:
				break;
			}
		} else if (tagName.equals("lefttime"))
			matchInfo.setLefttime(NumberParseUtil.parseLongOrDefault(
					readText(), System.currentTimeMillis() / 1000));
		else if (tagName.equals("nexttime"))
			matchInfo.setNexttime(NumberParseUtil.parseLongOrDefault(
					readText(), System.currentTimeMillis() / 1000));
		else if (tagName.equals("myhorse"))
			matchInfo.setMyhorse(NumberParseUtil.parseIntOrDefault(readText(),
					1));
		else if (tagName.equals("stake"))
			matchInfo.setStake(NumberParseUtil.parseLongWithFallback(
					readText(), 0));
		else if (tagName.equals("result")) {
			matchInfo.setWined(NumberParseUtil
					.parseIntOrDefault(readAttribute("code"), 0) == 1);
			matchInfo.setWinJindou(readAttribute("jindou"));
		} else if (tagName.equals("high"))
			matchInfo.setHighScore(readText());
		else if (tagName.equals("r")) {
			matchInfo.setFirstId(NumberParseUtil.parseIntOrDefault(
					readAttribute("n1"), 1));
			matchInfo.setSecondId(NumberParseUtil.parseIntOrDefault(
					readAttribute("n2"), 1));
			matchInfo.setThirdId(NumberParseUtil.parseIntOrDefault(
					readAttribute("n3"), 1));
		} else if (tagName.equals("horse")) {
			Horse horse = new Horse();
			horse.setId(readAttribute("no"));
			horse.setPayval(NumberParseUtil.parseFloatOrDefault(
					readAttribute("payval"), 1.0f));
			horse.setUsers(NumberParseUtil.parseLongWithFallback(
					readAttribute("users"), 1));
			// Unlike the set branch, the result branch also reads wincnt, defaulting to 0 when it
			// is missing.
			horse.setWincnt(NumberParseUtil.parseIntOrDefault(
					readAttribute("wincnt"), 0));

			matchInfo.getHorseDetail().add(horse);
		} else if (tagName.equals("nextmatchid")) {
			String nextMachId = readText();
			if (!TextUtils.isEmpty(nextMachId) && !"0".equals(nextMachId)) {
				matchInfo.setNextmatchid(nextMachId);
			}
		} else if (tagName.equals("wallet")) {
			matchInfo.setJindou(readAttribute("jindou"));
			matchInfo.setGold(readAttribute("gold"));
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
		// The end of the document is where the parsed match gets published.
		notifyResult();
	}

	@Override
	protected void notifyResult() {
		super.notifyResult();

		// Without a listener, the parsed data goes no further than super.notifyResult.
		if (listener != null) {
			// A parsed next match id overwrites the match id before sending: matchid 100 with
			// nextmatchid 101 is delivered as 101.
			if (!TextUtils.isEmpty(matchInfo.getNextmatchid())) {
				matchInfo.setMatchid(matchInfo.getNextmatchid());
			}
			ALXmppEvent event = new ALXmppEvent(
					ALXmppEventType.XMPP_HORSE_MATCH_STATE_CHANGED_EVENT);
			// errorCode stays 0 unless an error tag supplied a non-zero code.
			event.setResponseCode(this.errorCode);
			event.setData(matchInfo);

			listener.onXmppEvent(event);
		}
	}
}
