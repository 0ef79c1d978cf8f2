/*
 * Parses the reply to a car upgrade request and reports it as one UPGRADE_CAR event. It reads the
 * current saddle name and level, plus the next upgrade's level, currency and fee. parseIQPackage
 * resets every value to 0, null or false before parsing, so values missing from the reply are
 * reported as those defaults. processEndDocument calls notifyResult once the document is read.
 */
package net.welvelix.parser.iq;

import com.elvavan.cnmeach.common.util.NumberParseUtil;

import net.calnovan.ALXmppEvent;
import net.calnovan.ALXmppEventType;
import net.calnovan.GiftListener;
import net.calnovan.IqPacketHolder;

/**
 * 升级座驾 Iq解析类
 * 
 */
public class UpgradeCarIqParser extends IqParserBase implements IqTagDispatcher.IqTagListener {
	private final String errorElement = "error";

	private int resultCode;
	private String saddle;
	private int level;// 当前级别
	private int nextLevel; // 下一个级别
	private boolean goldUpgrade; // 是否需要现金升级
	private int upgradeFee; // 升级需要的金额

	public UpgradeCarIqParser() {

	}

	@Override
	public void parseIQPackage(IqPacketHolder holder, String data,
			GiftListener callbackListener) throws Exception {
		super.parseIQPackage(holder, data, callbackListener);

		this.listener = callbackListener;
		this.resultCode = 0;

		this.level = 0;
		this.saddle = null;
		this.goldUpgrade = false;
		this.nextLevel = 0;
		this.upgradeFee = 0;

		startParse(holder, data, this);

	}

	@Override
	public void processErrorStartTag(String xmlTag) {
		if (xmlTag.equals(this.errorElement)) {
			this.resultCode = NumberParseUtil.parseIntOrDefault(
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
		if ("saddle".equals(xmlTag)) {
			this.saddle = this.readText();
		} else if ("level".equals(xmlTag)) {
			// The level is the element's text parsed with 0 as the default, so <level>5</level>
			// gives 5.
			this.level = NumberParseUtil.parseIntOrDefault(this.readText(), 0);
		} else if ("upgrade".equals(xmlTag)) {
			this.nextLevel = NumberParseUtil.parseIntOrDefault(
					this.readAttribute("nextlevel"), 0);

			String moneyType = this.readAttribute("moneytype");
			// Cleared before the check so that only moneytype exactly "gold" sets it; "GOLD" or
			// any other currency leaves it false.
			this.goldUpgrade = false;

			if ("gold".equals(moneyType)) {
				this.goldUpgrade = true;
			}

			this.upgradeFee = NumberParseUtil.parseIntOrDefault(
					this.readAttribute("fee"), 0);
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

			ALXmppEvent event = new ALXmppEvent(ALXmppEventType.UPGRADE_CAR);
			// Slot mapping receivers rely on: saddle in strData1, level in intData1, nextLevel in
			// intData2, the fee in intData and the gold flag in the boolean slot.
			event.setResponseCode(this.resultCode);
			event.setStrData1(this.saddle);
			event.setIntData1(this.level);
			event.setIntData2(this.nextLevel);
			event.setIntData(this.upgradeFee);

			event.setBoolean(this.goldUpgrade);

			this.listener.onXmppEvent(event);

		}
	}

}
