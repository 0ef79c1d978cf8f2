/*
 * Collects last week's mileage ranking into Car entries, one per item element, each taking rank,
 * avatar, mileage and JID attributes. An items element with more set to true sets the paging flag,
 * and a timeline element's attribute is kept in timeline. parseIQPackage calls the base version,
 * resets the state and runs startParse. processEndDocument sends one
 * GET_LAST_WEEK_TOTAL_MILEAGE_LIST event with the code, the cars and the flag.
 */
package net.welvelix.parser.iq;

import java.util.ArrayList;

import net.dalrira.Car;
import net.calnovan.ALXmppEvent;
import net.calnovan.ALXmppEventType;
import net.calnovan.GiftListener;
import net.calnovan.IqPacketHolder;
import com.elvavan.cnmeach.common.util.NumberParseUtil;

public class LastWeekMileageListParser extends IqParserBase implements
		IqTagDispatcher.IqTagListener {
	private ArrayList<Car> cars;
	private boolean hasMore;
	private String timeline;
	/**
	 * Declared here, so it hides the errorCode inherited from IqParserBase; the event reads this
	 * one.
	 */
	private int errorCode;
	private final String errorTag = "error";

	@Override
	public void parseIQPackage(IqPacketHolder holder, String data,
			GiftListener giftListener) throws Exception {
		// The base call comes before the resets below, so those assignments are the values this
		// parse starts from.
		super.parseIQPackage(holder, data, giftListener);
		listener = giftListener;
		errorCode = 0;
		cars = new ArrayList<Car>();
		hasMore = false;
		timeline = null;
		startParse(holder, data, this);
	}

	@Override
	public void processErrorStartTag(String name) {
		if (name.equals(errorTag)) {
			errorCode = NumberParseUtil
					.parseIntOrDefault(this.readAttribute("code"), 0);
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
		if ("items".equals(name)) {
			// Only the exact string true sets the flag, and nothing clears it within the packet.
			if ("true".equals(readAttribute("more"))) {
				hasMore = true;
			}
		} else if ("timeline".equals(name)) {
			timeline = readAttribute("timeline");
		} else if ("item".equals(name)) {
			Car car = new Car();
			car.setRank(readAttribute("rank"));
			car.setAvatar(readAttribute("avatar"));
			car.setcMileage(readAttribute("mileage"));
			car.setJid(readAttribute("jid"));
			cars.add(car);
		}
	}

	@Override
	public void processEndTag(String name) {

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
			ALXmppEvent event = new ALXmppEvent(
					ALXmppEventType.GET_LAST_WEEK_TOTAL_MILEAGE_LIST);
			event.setResponseCode(errorCode);
			event.setData(cars);
			event.setBoolean(hasMore);
			listener.onXmppEvent(event);
		}
	}
}
