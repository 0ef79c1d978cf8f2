/*
 * Parses a car change notice sent as a set packet. Each user element becomes a Car built from its
 * jid, saddle, level, speed and running attributes. A reason element supplies the text and an
 * error element supplies the code. At document end, a USER_CAR_CHANGE_NOTICE event carries the
 * code, the car list and the reason to the listener.
 */
package net.welvelix.parser.iq;

import java.util.ArrayList;

import net.dalrira.Car;
import net.calnovan.ALXmppEvent;
import net.calnovan.ALXmppEventType;
import net.calnovan.GiftListener;
import net.calnovan.IqPacketHolder;

import com.elvavan.cnmeach.common.util.NumberParseUtil;

public class CarChangeNoticeParser extends IqParserBase implements
		IqTagDispatcher.IqTagListener {
	private final String errorTag = "error";// 错误信息
	private int resultCode;
	private String reason;
	private ArrayList<Car> cars;
	
	public CarChangeNoticeParser() {
	}

	@Override
	public void parseIQPackage(IqPacketHolder holder, String data, GiftListener listener)
			throws Exception {
		super.parseIQPackage(holder, data, listener);
		this.listener = listener;
		resultCode = 0;
		cars = null;
		// Each parse gets a new list, so a list already handed out in an earlier event is not
		// changed. With no user elements, the event carries an empty list rather than null.
		cars = new ArrayList<Car>();
		reason = null;
		
		startParse(holder, data, this);
	}

	@Override
	public void processErrorStartTag(String tag) {
		if (tag.equals(errorTag)) {
			String codes = readAttribute("code");
			// A missing or non-numeric code gives 0, the same value as success.
			resultCode = NumberParseUtil.parseIntOrDefault(codes, 0);
		}
	}

	@Override
	public void processSetStartTag(String tag) {
		if ("reason".equals(tag)) {//更换原因
			reason = readText();
		}else if ("user".equals(tag)) {//  车列表
			Car car = new Car();
			car.setJid(readAttribute("jid"));
			// The saddle attribute is stored through setcName.
			car.setcName(readAttribute("saddle"));
			car.setcLevel(readAttribute("level"));
			car.setcSpeed(readAttribute("speed"));
			car.setcRunning(readAttribute("running"));
			cars.add(car);
		}
	}

	@Override
	public void processGetStartTag(String tag) {

	}

	@Override
	public void processResultStartTag(String tag) {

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
		if (listener != null) {
			ALXmppEvent event = new ALXmppEvent(
					ALXmppEventType.USER_CAR_CHANGE_NOTICE);
			event.setResponseCode(resultCode);
			event.setData(cars);
			event.setStrData1(reason);
			listener.onXmppEvent(event);
		}
	}
}
