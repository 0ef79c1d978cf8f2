/*
 * Builds an ALCelebrity from a result IQ and sends it as a MINGREN_DETAILS event when the document
 * ends. Simple child tags are read as text into the celebrity. Item tags become medals or timeline
 * milestones, depending on whether an honors element is open, which inHonors tracks. The collected
 * lists are attached only at the closing honors and timeline tags, so a reply without either close
 * tag leaves that list unset on the celebrity.
 */
package net.welvelix.parser.iq;

import android.text.TextUtils;

import java.util.ArrayList;

import com.elvavan.cnmeach.common.util.NumberParseUtil;

import net.dalrira.ALCelebrity;
import net.dalrira.ALMedal;
import net.dalrira.ALMilestone;
import net.calnovan.ALXmppEvent;
import net.calnovan.ALXmppEventType;
import net.calnovan.GiftListener;
import net.calnovan.IqPacketHolder;

public class CelebrityDetailParser extends IqParserBase implements
		IqTagDispatcher.IqTagListener {

	private ArrayList<ALMedal> medals;
	private ArrayList<ALMilestone> milestones;

	/**
	 * True between the honors start and end tags; it decides what an item tag turns into.
	 */
	private boolean inHonors = false;
	private final String jidTag = "jid";
	private final String nickTag = "nick";
	private final String avatarTag = "avatar";
	private final String descTag = "desc";
	private final String honorsTag = "honors";
	private final String itemTag = "item";
	private final String timelineTag = "timeline";
	private final String emptyValue = "";
	private final String gloryTag = "glory";
	private final String goldenTag = "golden";
	private final String famousLevelTag = "famouslevel";
	private final String parserName = "MemberDetailParser";
	private ALCelebrity celebrity;

	public CelebrityDetailParser() {
		super();
	}

	@Override
	public void parseIQPackage(IqPacketHolder packet, String data,
			GiftListener callback) throws Exception {
		super.parseIQPackage(packet, data, callback);

		this.listener = callback;
		// All three accumulators are made new for each packet, so entries from an earlier reply
		// are not appended to.
		celebrity = new ALCelebrity();
		medals = new ArrayList<ALMedal>();
		milestones = new ArrayList<ALMilestone>();
		startParse(packet, data, this);
	}

	@Override
	public void processErrorStartTag(String tagName) {

	}

	@Override
	public void processSetStartTag(String tagName) {

	}

	@Override
	public void processGetStartTag(String tagName) {
	}

	@Override
	public void processResultStartTag(String tagName) {
		if (jidTag.equals(tagName)) {
			celebrity.setJid(readText());
		} else if (goldenTag.equals(tagName)) {
			String golden = readText();
			// Only the exact text "1" marks the celebrity golden; any other value, or an empty
			// one, leaves the flag untouched.
			if (!TextUtils.isEmpty(golden) && golden.equals("1")) {
				celebrity.setGolden(true);
			}
		} else if (gloryTag.equals(tagName)) {
			celebrity.setGlory(readText());
		} else if (nickTag.equals(tagName)) {
			celebrity.setNick(readText());
		} else if (avatarTag.equals(tagName)) {
			celebrity.setAvatar(readText());
		} else if (descTag.equals(tagName)) {
			celebrity.setIntroduction(readText());
		} else if (honorsTag.equals(tagName)) {
			inHonors = true;
		} else if (itemTag.equals(tagName)) {
			// items inside <honors> are medals, all others are timeline entries
			if (inHonors) {
				addHonorMedal();
			} else {
				addMilestone();
			}
		} else if (famousLevelTag.equals(tagName)) {
			// Missing or non-numeric text yields -1.
			celebrity.setFamouslevel(NumberParseUtil.parseIntOrDefault(
					readText(), -1));
		} else if (timelineTag.equals(tagName)) {
		}
	}

	@Override
	public void processEndTag(String tagName) {
		if (honorsTag.equals(tagName)) {
			celebrity.setMedals(medals);
			// Reset so that item tags after the honors block are treated as milestones again.
			inHonors = false;
		} else if (timelineTag.equals(tagName)) {
			celebrity.setMilestones(milestones);
		}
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
					ALXmppEventType.MINGREN_DETAILS);
			event.setData(celebrity);
			listener.onXmppEvent(event);
		}
	}

	private void addHonorMedal() {
		ALMedal medal = new ALMedal();
		// Each honor medal keeps only its fileid attribute.
		medal.setAvatar(readAttribute("fileid"));
		medals.add(medal);
	}

	private void addMilestone() {
		ALMilestone milestone = new ALMilestone();
		// A missing or unparsable time attribute falls back to 0.
		milestone.setTime(NumberParseUtil.parseLongWithFallback(
				readAttribute("time"), 0));
		milestone.setDescription(readAttribute("desc"));
		milestones.add(milestone);
	}
}
