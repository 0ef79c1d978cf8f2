/*
 * Reads the current horse match id and the allowed betting range from a result packet into a
 * HorseStatus, and sends it with the error code as an XMPP_GET_HORSE_STATUS event at document end.
 */
package net.welvelix.parser.iq;

import com.elvavan.cnmeach.common.util.ParseUtil;

import net.dalrira.HorseStatus;
import net.calnovan.ALXmppEvent;
import net.calnovan.ALXmppEventType;
import net.calnovan.GiftListener;
import net.calnovan.IqPacketHolder;
import net.welvelix.parser.iq.IqTagDispatcher.IqTagListener;

public class HorseStatusIqParser extends IqParserBase implements IqTagListener {

	private HorseStatus horseStatus;

	@Override
	public void parseIQPackage(IqPacketHolder iqPacketHolder, String packet,
			GiftListener listener) throws Exception {
		errorCode = 0;
		this.listener = listener;

		horseStatus = null;
		// Replaced each parse, so limits from a previous packet are not reported again.
		horseStatus = new HorseStatus();

		startParse(iqPacketHolder, packet, this);
	}

	public void processErrorStartTag(String qName) {
		if (qName.equals("error")) {
			errorCode = ParseUtil.parseInt(readAttribute("code"), 0);
		}
	}

	// 开始一个set标签
	public void processSetStartTag(String qName) {
	}

	// 开始一个get标签
	public void processGetStartTag(String qName) {
	}

	// 开始一个result标签
	public void processResultStartTag(String qName) {
		if (qName.equals("matchid")) {
			// The defaults passed to ParseUtil are match id 0, lower limit 100 and upper limit
			// 100000; an element absent from the packet leaves HorseStatus's own field value.
			horseStatus.matchId = ParseUtil.parseInt(readText(), 0);
		} else if (qName.equals("downlimit")) {
			horseStatus.minMoney = ParseUtil.parseInt(readText(), 100);
		} else if (qName.equals("uplimit")) {
			horseStatus.maxMoney = ParseUtil.parseInt(readText(), 100000);
		}
	}

	// 结束一个标签
	public void processEndTag(String qName) {

	}

	// 开始一个分析过程
	public void processStartDocument() {

	}

	// 结束一个分析过程
	public void processEndDocument() {
		notifyResult();
	}

	protected void notifyResult() {
		super.notifyResult();

		if (listener != null) {
			ALXmppEvent event = new ALXmppEvent(
					ALXmppEventType.XMPP_GET_HORSE_STATUS);
			event.setResponseCode(errorCode);
			event.setData(horseStatus);
			listener.onXmppEvent(event);
		}
	}
}
