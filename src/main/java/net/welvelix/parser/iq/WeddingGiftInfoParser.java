/*
 * Parses the wedding gift catalogue from a result packet into a WeddingGiftInfo with two lists of
 * WeddingGiftInfoDetails, one under hostgift and one under guestgift. Each container start tag
 * creates its list and sets inGuestList. Each item start tag builds a gift and appends it to the
 * list that the flag selects, and the query end tag attaches both lists to giftInfo, which goes to
 * onJxaGetWeddingGiftInfoResult at document end.
 */
package net.welvelix.parser.iq;

import com.elvavan.cnmeach.common.util.NumberParseUtil;

import java.util.ArrayList;

import net.dalrira.WeddingGiftInfo;
import net.dalrira.WeddingGiftInfoDetails;
import net.calnovan.IqPacketHolder;
import net.calnovan.JxaEventListener;

public class WeddingGiftInfoParser extends BaseIQParser implements
		IqTagDispatcher.IqTagListener {
	private final String parserName = "WeddingGiftInfoIqParser";
	private final String errorTag = "error";
	private int errorCode;
	private WeddingGiftInfo giftInfo;
	private ArrayList<WeddingGiftInfoDetails> coupleList;
	private ArrayList<WeddingGiftInfoDetails> guestList;
	private boolean inGuestList = false;
	private WeddingGiftInfoDetails currentGift;

	public WeddingGiftInfoParser() {
	}

	public void parseIQPackage(IqPacketHolder packet, String data,
			JxaEventListener listener) throws Exception {
		super.parseIQPackage(packet, data, listener);
		this.iqType = packet.getType();
		this.callback = listener;
		this.errorCode = 0;
		this.giftInfo = new WeddingGiftInfo();
		// Both lists start null and stay null when their section is absent, so the listener can
		// receive a null list.
		this.coupleList = null;
		this.guestList = null;
		this.inGuestList = false;
		startParse(packet, data, this);
	}

	@Override
	public void processErrorStartTag(String name) {
		if (name.equals(errorTag)) {
			String code = readAttribute("code");
			this.errorCode = NumberParseUtil.parseIntOrDefault(code, 0);
		}
	}

	@Override
	public void processSetStartTag(String name) {

	}

	@Override
	public void processGetStartTag(String name) {

	}

	@Override
	public void processResultStartTag(String name) {
		if ("hostgift".equals(name)) {
			coupleList = new ArrayList<>();
			inGuestList = false;
		} else if ("guestgift".equals(name)) {
			inGuestList = true;
			guestList = new ArrayList<>();
		} else if ("item".equals(name)) {
			// Items must come after a hostgift or guestgift start tag, because that is where the
			// list they are added to is created.
			currentGift = new WeddingGiftInfoDetails();

			String giftname = readAttribute("name");
			currentGift.setGiftName(giftname);

			String moneytype = readAttribute("moneytype");
			if ("gold".equals(moneytype)) {
				currentGift.setGold(true);
			} else {
				currentGift.setGold(false);
			}

			String price = readAttribute("price");
			currentGift.setGiftPrice(price);
			
			String plazaprice = readAttribute("plazaprice");
			currentGift.setPlazaprice(plazaprice);

			// Example: hostgift with two items, then guestgift with one, gives coupleList two
			// entries and guestList one. cd is read after the add but still reaches the listed
			// object, since it is the same reference.
			if (!inGuestList) {
				coupleList.add(currentGift);
			} else {
				guestList.add(currentGift);
			}

			String cd = readAttribute("cd");
			currentGift.setCd(cd);
		}
	}

	@Override
	public void processEndTag(String name) {
		if ("hostgift".equals(name)) {
			inGuestList = false;
		} else if ("guestgift".equals(name)) {
			inGuestList = false;
		} else if ("query".equals(name)) {
			inGuestList = false;
			giftInfo.setCoupleList(coupleList);
			giftInfo.setGuestList(guestList);
		}
	}

	@Override
	public void processStartDocument() {
	}

	@Override
	public void processEndDocument() {
		onParseEnd();
	}

	@Override
	protected void onParseEnd() {
		super.onParseEnd();
		if (callback != null) {
			callback.onJxaGetWeddingGiftInfoResult(this.giftInfo,
					this.errorCode);
		}
	}
}
