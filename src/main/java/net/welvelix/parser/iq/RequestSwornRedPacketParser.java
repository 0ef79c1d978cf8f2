/*
 * Collects a daily bonus reply into an Intimate and a Bonus and passes both to
 * onJxaActivitySwornRedPacket at document end. Unlike the sibling parsers, it reads its data from
 * set-type tags. The intimate tag gives the id and the bonus tag gives the got flag, while nested
 * type and value tags give text. Both objects are recreated per packet.
 */
package net.welvelix.parser.iq;

import net.dalrira.Bonus;
import net.dalrira.Intimate;
import net.calnovan.IqPacketHolder;
import net.calnovan.JxaEventListener;
import net.welvelix.parser.iq.IqTagDispatcher.IqTagListener;

/*
 * 领取结义每日红包
 * 
 */
public class RequestSwornRedPacketParser extends BaseIQParser implements
		IqTagListener {

	private Intimate intimate;
	private Bonus bonus;

	private final String parserName = "RequestSwornRedPacketParser";

	@Override
	public void parseIQPackage(IqPacketHolder iqPacketHolder, String data,
			JxaEventListener jxaListener) throws Exception {
		callback = jxaListener;
		intimate = new Intimate();
		bonus = new Bonus();
		startParse(iqPacketHolder, data, this);
	}

	@Override
	public void processErrorStartTag(String tag) {

	}

	@Override
	public void processSetStartTag(String tag) {
		if (tag.equals("intimate")) {
			String id = readAttribute("id");
			intimate.setId(id);
		}else if(tag.equals("bonus")){
			String got = readAttribute("got");
			// got is always stored raw, but haveReward is set only for exactly yes or no. Any
			// other value leaves haveReward at whatever the new Bonus starts with.
			if(got.equals("yes")){
				bonus.setHaveReward(true);
			}else if(got.equals("no")){
				bonus.setHaveReward(false);
			}
			bonus.setGot(got);
		}else if(tag.equals("type")){
			String type = readText();
			bonus.setType(type);
		}else if(tag.equals("value")){
			String value = readText();
			bonus.setAmount(value);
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
		onParseEnd();
	}
	
	@Override
	protected void onParseEnd() {
		super.onParseEnd();
		if (null != callback) {
			callback.onJxaActivitySwornRedPacket(intimate, bonus);
		}
	}
}
