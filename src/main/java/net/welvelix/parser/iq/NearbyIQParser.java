/*
 * Parses a nearby-users IQ result into a list of DateRecords and a more-pages flag. It sends both
 * to the listener as a GET_NEARBY_LIST event. parseIQPackage resets the list and flag, then passes
 * itself as the tag listener to startParse. Each item tag becomes one record, a more tag sets the
 * flag, and the end of the document triggers notifyResult.
 */
package net.welvelix.parser.iq;

import java.util.ArrayList;

import net.dalrira.DateRecords;
import net.calnovan.ALXmppEvent;
import net.calnovan.ALXmppEventType;
import net.calnovan.GiftListener;
import net.calnovan.IqPacketHolder;

public class NearbyIQParser extends IqParserBase implements IqTagDispatcher.IqTagListener {
	private ArrayList<DateRecords> records;
	/**
	 * Stays false unless a more tag says otherwise.
	 */
	private boolean hasMore = false;
	
	private final String parserName = "GetNearbyIQParser";
	
	public NearbyIQParser() {

	}

	public void parseIQPackage(IqPacketHolder packetHolder, String data,
			GiftListener listener) throws Exception {
		this.listener = listener;
		hasMore = false;
		records = new ArrayList<DateRecords>();
		errorCode = 0;
		startParse(packetHolder, data, this);
	}

	public void processErrorStartTag(String tagName) {
	}

	public void processSetStartTag(String tagName) {
	}

	public void processGetStartTag(String tagName) {
	}

	public void processResultStartTag(String tagName) {
		if (tagName.equals("item")) {
			String jid = readAttribute("jid");
			String nick = readAttribute("nick");
			System.out.println("nick:" + nick);
			String sex = readAttribute("sex");
			String avatar = readAttribute("avatar");
			String distance = readAttribute("distance");

			DateRecords mDateRecords = new DateRecords();
			// Each attribute is copied only when present, so absent attributes keep the record's
			// defaults.
			if (jid != null) {
				mDateRecords.setJid(jid);
			}
			if (nick != null) {
				mDateRecords.setNick(nick);
			}

			if (sex != null) {
				mDateRecords.setSex(sex);
			}
			if (avatar != null) {
				mDateRecords.setImageFileId(avatar);
			}

			String vip = readAttribute("vip");
			if (vip != null) {
				// Only the exact value "1" marks the record as VIP.
				mDateRecords.setIsVip(vip.equals("1"));
			}
			String viplevel = readAttribute("viplevel");
			if (viplevel != null)
				mDateRecords.setViplevel(viplevel);

			if (distance != null) {
				// Distance is given in meters and shown in kilometers. For example, "2500" becomes
				// "2.5km" and "0" becomes "0km"; an unparseable value leaves the empty string.
				String distanceStr = "";

				try {
					Double distanceDouble = Double.parseDouble(distance);

					if (distanceDouble == 0) {
						distanceStr = "0km";
					} else {
						distanceStr = distanceDouble / 1000 + "km";
					}

				} catch (Exception e) {
					e.printStackTrace();
				}
				// Age, zodiac and the level fields are read only when a distance attribute exists.
				mDateRecords.age = readAttribute("age");
				mDateRecords.zodiac = readAttribute("zodiac");
				mDateRecords.shenlevel = readAttribute("shenlev");
				mDateRecords.famlev = readAttribute("famlev");
				mDateRecords.setVauthed(readAttribute("vauthed"));
				String viplev = readAttribute("viplev");
				// viplev, when present, overrides the viplevel value set above.
				if (viplev != null)
					mDateRecords.setViplevel(viplev);
				mDateRecords.setDistance(distanceStr);
			}
			mDateRecords.getSaddle().setSaddle(readAttribute("saddle"));
			mDateRecords.getSaddle().setSdLevel(readAttribute("sdlev"));
			records.add(mDateRecords);
		}
		else if (tagName.equals("more")) {
			// parseBoolean gives true only for "true" in any letter case; anything else, including
			// null, is false.
			hasMore = Boolean.parseBoolean(readText());
		}
	}

	public void processEndTag(String tagName) {
	}

	public void processStartDocument() {
	}

	public void processEndDocument() {
		notifyResult();
	}

	/**
	 * No response code is set on this event; it carries only the records and the hasMore flag.
	 */
	protected void notifyResult() {

		if (this.listener != null) {
			ALXmppEvent alXmppEvent = new ALXmppEvent(
					ALXmppEventType.GET_NEARBY_LIST);
			alXmppEvent.setData(this.records);
			alXmppEvent.setBoolean(hasMore);
			this.listener.onXmppEvent(alXmppEvent);
		}
	}
}
