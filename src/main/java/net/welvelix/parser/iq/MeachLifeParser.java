/*
 * Collects the desc and time attributes of each "item" result tag into a list of MeachLife
 * entries, in document order. When the document ends, the list is delivered as a MY_ZUJI event.
 * Error tags are not examined, so the event carries no response code.
 */
package net.welvelix.parser.iq;

import java.util.ArrayList;

import net.dalrira.MeachLife;
import net.calnovan.ALXmppEvent;
import net.calnovan.ALXmppEventType;
import net.calnovan.GiftListener;
import net.calnovan.IqPacketHolder;

public class MeachLifeParser extends IqParserBase implements IqTagDispatcher.IqTagListener {
	private final String itemTag = "item";
	private final String descTag = "desc";
	private final String timeTag = "time";
	private ArrayList<MeachLife> meachLifes;
	private final String parserTag = "MyMeachLifeParser";

	@Override
	public void parseIQPackage(IqPacketHolder iqPacketHolder, String data,
			GiftListener callback) throws Exception {
		super.parseIQPackage(iqPacketHolder, data, callback);
		this.listener = callback;
		// A new list on each call, so a reused parser never appends to a list already handed out
		// with an earlier event.
		this.meachLifes = new ArrayList<MeachLife>();
		startParse(iqPacketHolder, data, this);
	}

	@Override
	public void processErrorStartTag(String tag) {

	}

	@Override
	public void processSetStartTag(String tag) {

	}

	@Override
	public void processGetStartTag(String tag) {

	}

	@Override
	public void processResultStartTag(String tag) {
		if (itemTag.equals(tag)) {
			MeachLife meachLife = new MeachLife();
			String desc = readAttribute(descTag);
			meachLife.setDesc(desc);
			String time = readAttribute(timeTag);
			meachLife.setTime(time);
			meachLifes.add(meachLife);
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
		// Without a listener the collected list is discarded.
		if (listener != null) {
			ALXmppEvent alxmppevent = new ALXmppEvent(
					ALXmppEventType.MY_ZUJI);
			alxmppevent.setData(meachLifes);
			listener.onXmppEvent(alxmppevent);
		}
	}

}
