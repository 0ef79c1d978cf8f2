/*
 * Parses a speed-passion ranking IQ result into a list of Car entries, the user's own MyCar and a
 * flag saying more entries exist, then hands all three to the listener in one ALXmppEvent.
 * parseIQPackage resets this state and starts the shared pull parse, which calls
 * processResultStartTag for each tag. The items, item, cur and upgrade tags each fill their
 * matching fields. processEndDocument triggers notifyResult once parsing finishes.
 */
package net.welvelix.parser.iq;

import com.elvavan.cnmeach.common.util.NumberParseUtil;

import java.util.ArrayList;

import net.dalrira.Car;
import net.dalrira.MyCar;
import net.calnovan.ALXmppEvent;
import net.calnovan.ALXmppEventType;
import net.calnovan.GiftListener;
import net.calnovan.IqPacketHolder;

public class GetSpeedPassionListIqParser extends IqParserBase implements
		IqTagDispatcher.IqTagListener {

	private final String errorElement = "error";
	private int resultCode;
	private ArrayList<Car> cars;
	private MyCar myCar;
	/**
	 * Set only when an items tag carries more="true", and reset to false at the start of every
	 * packet.
	 */
	private boolean more;

	public GetSpeedPassionListIqParser() {

	}

	@Override
	public void parseIQPackage(IqPacketHolder holder, String data,
			GiftListener callbackListener) throws Exception {
		super.parseIQPackage(holder, data, callbackListener);

		this.listener = callbackListener;
		this.resultCode = 0;

		this.cars = new ArrayList<Car>();

		this.more = false;

		// Created up front so the event always carries a MyCar, with its fields unset, even when
		// the reply has no cur tag. Both cur and upgrade write into this same object.
		this.myCar = new MyCar();

		startParse(holder, data, this);
	}

	@Override
	public void processErrorStartTag(String xmlTag) {
		if (xmlTag.equals(this.errorElement)) {
			resultCode = NumberParseUtil.parseIntOrDefault(
					this.readAttribute("code"), 0);
		}
	}

	@Override
	public void processSetStartTag(String xmlTag) {

	}

	@Override
	public void processGetStartTag(String xmlTag) {

	}

	@Override
	public void processResultStartTag(String xmlTag) {
		if ("items".equals(xmlTag)) {
			String more = this.readAttribute("more");
			// Only the exact string "true" counts; "TRUE", "1" or a missing attribute leave the
			// flag unchanged.
			if ("true".equals(more)) {
				this.more = true;
			}

		} else if ("item".equals(xmlTag)) {
			// Each item tag becomes one Car, and every attribute is stored as the raw string
			// readAttribute returns. The attribute saddle maps to cName and color maps to
			// nickColor.
			Car car = new Car();
			car.setJid(this.readAttribute("jid"));
			car.setRank(this.readAttribute("rank"));
			car.setAvatar(this.readAttribute("avatar"));
			car.setNick(this.readAttribute("nick"));
			car.setNickColor(this.readAttribute("color"));
			car.setScore(this.readAttribute("score"));
			car.setcName(this.readAttribute("saddle"));
			car.setcLevel(this.readAttribute("level"));
			car.setcSpeed(this.readAttribute("speed"));
			car.setcMileage(this.readAttribute("mileage"));
			car.setcLight(this.readAttribute("light"));
			car.setcRunning(this.readAttribute("running"));
			car.setFamouslevel(this.readAttribute("famlev"));
			car.setcBase(this.readAttribute("base"));
			car.setcFamadd(this.readAttribute("famadd"));
			car.setcExpadd(this.readAttribute("expadd"));
			car.setcGasadd(this.readAttribute("gasadd"));
			car.setcStatus(this.readAttribute("status"));
			car.setVicejid(this.readAttribute("vicejid"));
			car.setViceavatar(this.readAttribute("viceavatar"));
			car.setVicenick(this.readAttribute("vicenick"));
			car.setViceFamouslevel(this.readAttribute("vicefamle"));

			cars.add(car);
		}

		// 如果是自己的车的情况
		else if ("cur".equals(xmlTag)) {
			// Unlike in Car, level, running and status are converted to ints here, with 0 passed
			// to parseIntOrDefault as the default.
			myCar.setRank(this.readAttribute("rank"));
			myCar.setcName(this.readAttribute("saddle"));
			myCar.setcId(this.readAttribute("sadid"));
			myCar.setcLevel(NumberParseUtil.parseIntOrDefault(
					this.readAttribute("level"), 0));
			myCar.setcSpeed(this.readAttribute("speed"));
			myCar.setcMileage(this.readAttribute("mileage"));
			myCar.setScore(this.readAttribute("score"));
			myCar.setcRunning(NumberParseUtil.parseIntOrDefault(
					this.readAttribute("running"), 0));
			myCar.setcLight(this.readAttribute("light"));
			myCar.setcStatus(NumberParseUtil.parseIntOrDefault(
					this.readAttribute("status"), 0));
			myCar.setcGastye(this.readAttribute("gastye"));

			String freeGas = this.readAttribute("leftgas");
			myCar.setLeftgas(freeGas);

			String timeLimit = this.readAttribute("timed");
			myCar.setTimed(timeLimit);

		} else if ("upgrade".equals(xmlTag)) {
			// The upgrade tag adds the next level's cost details to the same MyCar. nextlevel
			// becomes an int with default 0, while moneytype and fee stay strings.
			myCar.setuNext(NumberParseUtil.parseIntOrDefault(
					this.readAttribute("nextlevel"), 0));
			myCar.setuMoneyType(this.readAttribute("moneytype"));
			myCar.setuMoneyCount(this.readAttribute("fee"));
		}

	}

	@Override
	public void processEndTag(String xmlTag) {

	}

	@Override
	public void processStartDocument() {

	}

	@Override
	public void processEndDocument() {

		this.notifyResult();

	}

	@Override
	protected void notifyResult() {
		super.notifyResult();

		if (listener != null) {
			// Slot mapping receivers rely on: cars go in data, myCar in data1 and the more flag in
			// the boolean slot.
			ALXmppEvent event = new ALXmppEvent(
					ALXmppEventType.GET_SPEED_PASSION_LIST);
			event.setResponseCode(resultCode);
			event.setData(cars);
			event.setData1(myCar);
			event.setBoolean(more);

			this.listener.onXmppEvent(event);
		}
	}
}
