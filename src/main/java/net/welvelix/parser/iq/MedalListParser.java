/*
 * Turns a result IQ into a list of ALMedal objects that is sent as a MEDAL_LIST event at document
 * end. Each item start tag creates currentMedal and a new levelList. Level tags that follow add
 * MedalLevel entries to that list, and the item end tag attaches the levels and adds the medal.
 * The level tags therefore depend on an item having started first, and currentMedal and levelList
 * are state shared between the start and end handlers.
 */
package net.welvelix.parser.iq;

import android.text.TextUtils;

import java.util.ArrayList;

import com.elvavan.cnmeach.common.util.NumberParseUtil;

import net.dalrira.ALMedal;
import net.dalrira.MedalLevel;
import net.calnovan.ALXmppEvent;
import net.calnovan.ALXmppEventType;
import net.calnovan.GiftListener;
import net.calnovan.IqPacketHolder;

public class MedalListParser extends IqParserBase implements
		IqTagDispatcher.IqTagListener {

	/**
	 * The medal being filled between an item start tag and its end tag.
	 */
	ALMedal currentMedal;
	private ArrayList<ALMedal> medalList;
	private ArrayList<MedalLevel> levelList;
	protected final String parserName = "MedalIQPackactParser";
	private final String itemTag = "item";

	@Override
	public void parseIQPackage(IqPacketHolder packet, String data,
			GiftListener callback) throws Exception {
		// Only medalList is reset here; currentMedal and levelList are replaced at each item tag.
		this.medalList = new ArrayList<ALMedal>();
		this.listener = callback;
		startParse(packet, data, this);
	}

	@Override
	protected void startParse(IqPacketHolder packet, String fromWhichUser,
			IqTagDispatcher.IqTagListener tagLis) {
		super.startParse(packet, fromWhichUser, tagLis);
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
		if (tagName.equals(itemTag)) {
			levelList = new ArrayList<MedalLevel>();

			currentMedal = new ALMedal();
			currentMedal.setId(readAttribute("id"));
			currentMedal.setAvatar(readAttribute("fileid"));
			currentMedal.setAvatar2(readAttribute("fileid2"));
			currentMedal.setName(readAttribute("name"));
			currentMedal.setCondition(readAttribute("desc"));
			currentMedal.setExp(readAttribute("exp"));
			currentMedal.setGlmour(readAttribute("glamour"));
			currentMedal.setCurfileid(readAttribute("curfileid"));
			// A flag is true only when its attribute is 1; missing or non-numeric text parses to 0
			// and so gives false.
			boolean actived = NumberParseUtil.parseIntOrDefault(
					readAttribute("lighten"), 0) == 1 ? true : false;
			currentMedal.setActived(actived);
			// conditionMet comes from the same canlight attribute as the canLight flag below, so
			// both end up true for a canlight of "1".
			boolean conditionMet = NumberParseUtil.parseIntOrDefault(
					readAttribute("canlight"), 0) == 1 ? true : false;

			String isCanlight = readAttribute("canlight");
			if (!TextUtils.isEmpty(isCanlight) && isCanlight.equals("1")) {
				currentMedal.setCanLight(true);
			}
		
			String isCanupdate = readAttribute("canupgrade");
			if (!TextUtils.isEmpty(isCanupdate) && isCanupdate.equals("1")) {
				currentMedal.setUpdate(true);
			}

			currentMedal.setConditionMet(conditionMet);
			currentMedal.setCurlevel(readAttribute("curlevel"));

			String type = readAttribute("type");
			// medalType and medalProcess default to 0 when the attribute is missing or
			// non-numeric.
			currentMedal.medalType = NumberParseUtil.parseIntOrDefault(type, 0);

			String process = readAttribute("process");
			currentMedal.medalProcess = NumberParseUtil.parseIntOrDefault(
					process, 0);
		}
		if (tagName.equals("level")) {
			MedalLevel ml = new MedalLevel();
			ml.setLv(readAttribute("lv"));
			ml.setDesc(readAttribute("desc"));
			ml.setExp(readAttribute("exp"));
			ml.setFileid(readAttribute("fileid"));
			ml.setGlamour(readAttribute("glamour"));

			// Unlike the medal flags, the level flags are set explicitly both ways.
			if (NumberParseUtil.parseIntOrDefault(readAttribute("lighten"), 0) == 1) {
				ml.setLighten(true);
			}else{
				ml.setLighten(false);
			}

			if (NumberParseUtil.parseIntOrDefault(readAttribute("canlight"), 0) == 1) {
				ml.setCanlight(true);
			}else{
				ml.setCanlight(false);
			}
			// Appends to the level list of the most recent item.
			levelList.add(ml);
		}
	}

	@Override
	public void processEndTag(String tagName) {
		// The medal is completed here, not at the start tag, so that its nested level tags are
		// collected first.
		if (tagName.equals(itemTag)) {
			currentMedal.setLevelList(levelList);
			addMedal(currentMedal);
		}
	}

	@Override
	public void processStartDocument() {

	}

	@Override
	public void processEndDocument() {
		notifyResult();

	}

	private void addMedal(ALMedal m) {
		this.medalList.add(m);
	}

	protected void notifyResult() {
		super.notifyResult();
		if (listener != null) {
			ALXmppEvent event = new ALXmppEvent(ALXmppEventType.MEDAL_LIST);
			event.setData(this.medalList);
			listener.onXmppEvent(event);
		}
	}

}
