/*
 * Turns a car-list reply into a list of Car objects, one MyCar and a "more" flag. parseIQPackage
 * resets all state and then calls startParse. startParse sends each result start tag to
 * processResultStartTag: items sets the flag, every item adds a Car, and cur and upgrade both fill
 * the same MyCar. At document end, notifyResult packs the error code, list, MyCar and flag into a
 * GET_DUIMIAN_F1_DATA event for the listener.
 */
package net.welvelix.parser.iq;

import net.welvelix.parser.iq.IqTagDispatcher.IqTagListener;

import java.util.ArrayList;

import net.dalrira.Car;
import net.dalrira.MyCar;
import net.calnovan.ALXmppEvent;
import net.calnovan.ALXmppEventType;
import net.calnovan.GiftListener;
import net.calnovan.IqPacketHolder;

import com.elvavan.cnmeach.common.util.NumberParseUtil;

// 车辆列表
public class CarListParser extends IqParserBase implements IqTagListener{

	private final String errorTag = "error";
	private ArrayList<Car> cars;
	private MyCar myCar;
	private int resultCode;
	private boolean more;
	
	@Override
	public void parseIQPackage(IqPacketHolder iqPacketHolder, String content,
			GiftListener listener) throws Exception {
		this.listener = listener;
		// 0 stands for "no error element seen"; only processErrorStartTag changes it.
		resultCode = 0;
		cars = new ArrayList<Car>();
		myCar = new MyCar();
		more = false; 
		startParse(iqPacketHolder,content,this);
	}

	@Override
	public void processErrorStartTag(String tag) {
		if (tag.equals(errorTag)) {
			// A missing or non-numeric code falls back to 0, so it reads the same as no error.
			resultCode = NumberParseUtil.parseIntOrDefault(readAttribute("code"),
					0);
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
		if ("items".equals(tag)) {
			String moreStr = readAttribute("more");
			// Only the exact string "true" sets the flag; "TRUE", an empty value or a missing
			// attribute leave it false.
			if ("true".equals(moreStr)) {
				more = true;
			}
		}else if("item".equals(tag)){
			// One Car per item element, appended in document order; duplicate entries are kept as
			// separate Cars.
			Car car = new Car();
			car.setJid(readAttribute("jid"));
			car.setRank(readAttribute("rank"));
			car.setAvatar(readAttribute("avatar"));
			car.setNick(readAttribute("nick"));
			car.setNickColor(readAttribute("color"));
			// The saddle attribute becomes the car name.
			car.setcName(readAttribute("saddle"));
			car.setcLevel(readAttribute("level"));
			car.setcSpeed(readAttribute("speed"));
			car.setcMileage(readAttribute("mileage"));
			car.setcLight(readAttribute("light"));
			car.setcRunning(readAttribute("running"));
			car.setFamouslevel(readAttribute("famlev"));
			car.setcBase(readAttribute("base"));
			car.setcFamadd(readAttribute("famadd"));
			car.setcExpadd(readAttribute("expadd"));
			car.setcGasadd(readAttribute("gasadd"));
			car.setcStatus(readAttribute("status"));
			car.setVicejid(readAttribute("vicejid"));
			car.setViceavatar(readAttribute("viceavatar"));
			car.setVicenick(readAttribute("vicenick"));
			car.setViceFamouslevel(readAttribute("vicefamle"));
			cars.add(car);
		}else if ("cur".equals(tag)) {
			// cur and upgrade write different fields of the same MyCar, so their order in the
			// packet does not matter; a second cur overwrites the first.
			myCar.setRank(readAttribute("rank"));
			myCar.setcName(readAttribute("saddle"));
			myCar.setcId(readAttribute("sadid"));
			// level, running and status become ints, with 0 for a missing or non-numeric value
			// (for example level="x" gives 0); the other MyCar fields stay strings.
			myCar.setcLevel(NumberParseUtil.parseIntOrDefault(
					readAttribute("level"), 0));
			myCar.setcSpeed(readAttribute("speed"));
			myCar.setcMileage(readAttribute("mileage"));
			myCar.setScore(readAttribute("score"));
			myCar.setcRunning(NumberParseUtil.parseIntOrDefault(
					readAttribute("running"), 0));
			myCar.setcLight(readAttribute("light"));
			myCar.setcStatus(NumberParseUtil.parseIntOrDefault(
					readAttribute("status"), 0));
			myCar.setcGastye(readAttribute("gastye"));
			String leftgas = readAttribute("leftgas");
			myCar.setLeftgas(leftgas);
			myCar.setTimed(readAttribute("timed"));
		} else if ("upgrade".equals(tag)) {
			// nextlevel defaults to 0; the fee attribute becomes the upgrade money count.
			myCar.setuNext(NumberParseUtil.parseIntOrDefault(
					readAttribute("nextlevel"), 0));
			myCar.setuMoneyType(readAttribute("moneytype"));
			myCar.setuMoneyCount(readAttribute("fee"));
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
		if(listener!=null){
			// setData carries the car list and setData1 the MyCar; setBoolean carries the more
			// flag. The event is built only when a listener was set.
			ALXmppEvent event = new ALXmppEvent(ALXmppEventType.GET_DUIMIAN_F1_DATA);
			event.setResponseCode(resultCode);
			event.setData(cars);
			event.setData1(myCar);
			event.setBoolean(more);
			listener.onXmppEvent(event);
		}
	}

}
