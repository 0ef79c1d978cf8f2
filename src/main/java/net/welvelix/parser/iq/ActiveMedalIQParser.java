/*
 * Parses an active-medal IQ reply into an ACTIVE_MEDAL event for a GiftListener. parseIQPackage
 * resets the per-parse state and passes itself to startParse as the tag listener. Result tags fill
 * the medal id, the level text and a MedalLevel built from the nextlevel tag, and an error tag
 * sets the error code. The end of the document triggers notifyResult, which sends all of these in
 * one event. The fields outlive each call, so the resets at the start of every parse keep one
 * reply's values from leaking into the next.
 */
package net.welvelix.parser.iq;

import com.elvavan.cnmeach.common.util.NumberParseUtil;

import net.dalrira.MedalLevel;
import net.calnovan.ALXmppEvent;
import net.calnovan.ALXmppEventType;
import net.calnovan.GiftListener;
import net.calnovan.IqPacketHolder;
import net.welvelix.parser.iq.IqTagDispatcher.IqTagListener;

public class ActiveMedalIQParser extends IqParserBase implements IqTagListener {

	private final String logTag = "ActiveMedalIQParser";
	private final String errorTag = "error";
	private int errorCode = 0;

	/**
	 * medalId, levelText and medalLevel are reset per parse, so a reply without these
	 * tags reports empty values.
	 */
	private String medalId = "";
	private String levelText = "";

	MedalLevel medalLevel;

	@Override
	public void parseIQPackage(IqPacketHolder holder, String xml,
			GiftListener glistener) throws Exception {
		listener = glistener;
		errorCode = 0;
		medalId = "";
		levelText = "";
		medalLevel = null;
		startParse(holder, xml, this);
	}

	@Override
	public void processErrorStartTag(String tag) {
		if (errorTag.equals(tag)) {
			// 601 is the fallback handed to parseIntOrDefault for the code attribute, unlike the 0
			// used by the other parsers here.
			errorCode = NumberParseUtil.parseIntOrDefault(
					readAttribute("code"), 601);
		}
	}

	@Override
	public void processSetStartTag(String tag) {
		
	}

	@Override
	public void processGetStartTag(String tag) {
		
	}

	@Override
	public void processResultStartTag(String tag) {
		if (tag.equals("id")) {
			medalId = readText();
		} else if (tag.equals("level")) {
			levelText = readText();
		} else if (tag.equals("nextlevel")) {
			medalLevel = new MedalLevel();
			medalLevel.setLv(readAttribute("lv"));
			medalLevel.setDesc(readAttribute("desc"));
			medalLevel.setExp(readAttribute("exp"));
			medalLevel.setGlamour(readAttribute("glamour"));
			// Only a value that parses to exactly 1 sets lighten: "1" gives true, while "0", "2"
			// or a missing attribute (default 0) give false. canlight below follows the same rule.
			if (NumberParseUtil.parseIntOrDefault(readAttribute("lighten"), 0) == 1) {
				medalLevel.setLighten(true);
			} else {
				medalLevel.setLighten(false);
			}
			if (NumberParseUtil.parseIntOrDefault(readAttribute("canlight"), 0) == 1) {
				medalLevel.setCanlight(true);
			} else {
				medalLevel.setCanlight(false);
			}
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
		notifyResult();
	}

	@Override
	protected void notifyResult() {
		super.notifyResult();
		if (listener == null) {
			return;
		}
		ALXmppEvent evt = new ALXmppEvent(ALXmppEventType.ACTIVE_MEDAL);
		evt.setResponseCode(errorCode);
		// medalLevel is null if no nextlevel tag has been seen in this parse.
		evt.setData(medalLevel);
		evt.setStrData1(medalId);
		evt.setStrData2(levelText);
		
		listener.onXmppEvent(evt);
	}
}
