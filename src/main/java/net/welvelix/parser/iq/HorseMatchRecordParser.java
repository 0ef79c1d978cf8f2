/*
 * Collects MyHorseMatchRecord entries from the item tags of a result IQ and notes whether a
 * records element says more are available. It sends the list, that flag and any error code as one
 * XMPP_HORSE_MATCH_MY_MATCH_RECORD_EVENT when the document ends.
 */
package net.welvelix.parser.iq;

import java.util.ArrayList;

import com.elvavan.cnmeach.common.util.NumberParseUtil;

import net.dalrira.MyHorseMatchRecord;
import net.calnovan.ALXmppEvent;
import net.calnovan.ALXmppEventType;
import net.calnovan.GiftListener;
import net.calnovan.IqPacketHolder;

public class HorseMatchRecordParser extends IqParserBase implements
		IqTagDispatcher.IqTagListener {
	private ArrayList<MyHorseMatchRecord> records;
	private boolean hasMore = false;

	@Override
	public void parseIQPackage(IqPacketHolder packet, String data,
			GiftListener callback) throws Exception {
		errorCode = 0;
		this.listener = callback;
		// The old list is cleared before it is replaced, so a listener still holding the previous
		// event's list sees it emptied.
		if (this.records != null) {
			records.clear();
			this.records = null;
		}
		this.hasMore = false;
		this.records = new ArrayList<MyHorseMatchRecord>();
		startParse(packet, data, this);
	}

	@Override
	public void processErrorStartTag(String tagName) {
		if (tagName.equals("error")) {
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
		if (tagName.equals("item")) {
			MyHorseMatchRecord record = new MyHorseMatchRecord();
			record.setDesc(readAttribute("jindou"));
			record.setMatchid(readAttribute("matchid"));
			// A missing or bad time falls back to the current time in whole seconds, for example
			// 1700000000123 ms gives 1700000000.
			record.setTime(NumberParseUtil.parseLongOrDefault(
					readAttribute("time"),
					System.currentTimeMillis() / 1000));
			record.setWinhorse(readAttribute("winhorse"));
			// Only a result of exactly 1 counts as won; a missing result or any other value leaves
			// wined false.
			record.setWined(NumberParseUtil.parseIntOrDefault(
					readAttribute("result"), 0) == 1);
			// selhorse defaults to -1 when it is missing or non-numeric.
			record.setSelhorse(NumberParseUtil.parseIntOrDefault(readAttribute("selhorse"), -1));
			this.records.add(record);
		} else if (tagName.equals("records")){
			String more = readAttribute("more");
			// Only the exact string "true" sets the flag, and within one parse it is never set
			// back to false.
			if ("true".equals(more)) {
				hasMore = true;
			}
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
					ALXmppEventType.XMPP_HORSE_MATCH_MY_MATCH_RECORD_EVENT);
			event.setResponseCode(errorCode);
			event.setData(this.records);
			event.setBoolean(hasMore);
			listener.onXmppEvent(event);
		}
	}

}
