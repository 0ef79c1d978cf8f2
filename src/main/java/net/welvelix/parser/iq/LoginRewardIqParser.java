/*
 * Builds an AwardInfo for a login reward from the attributes of several tags and passes it, with
 * an error code, to onJxaGetLoginReward. parseIQPackage resets the code, creates a new AwardInfo
 * and passes this object to startParse. processEndDocument then delivers the code and the
 * AwardInfo.
 */
package net.welvelix.parser.iq;

import com.elvavan.cnmeach.common.util.NumberParseUtil;
import net.dalrira.AwardInfo;
import net.calnovan.IqPacketHolder;
import net.calnovan.JxaEventListener;

public class LoginRewardIqParser extends BaseIQParser implements IqTagDispatcher.IqTagListener {

	
	private final String parserName = "LoginRewardParser";
	
	private final String errorTag = "error";
	
	private int responseCode;
	private AwardInfo awardInfo;
	
	public LoginRewardIqParser() {
	}

	@Override
	public void parseIQPackage(IqPacketHolder holder, String data,
			JxaEventListener listener) throws Exception {
		this.callback = listener;
		responseCode = 0;
		awardInfo = null;
		awardInfo = new AwardInfo();
		startParse(holder, data, this);
	}

	@Override
	public void processErrorStartTag(String tag) {
		if (tag.equals(errorTag)) {
			this.responseCode = NumberParseUtil.parseIntOrDefault(readAttribute("code"), 0);
		}
	}

	@Override
	public void processSetStartTag(String tag) {
		// Award fields are read only in this set-tag callback; the result-tag callback below
		// ignores every tag.
		if(tag.equals("keeplogin")){
			awardInfo.setKeepDays(NumberParseUtil.parseIntOrDefault(readAttribute("days"), 0));
		}else if(tag.equals("jindou")){
			// jindou and glamour use the same attribute names, base, grads and limit. The
			// enclosing tag decides which group of setters receives them, and each missing value
			// becomes 0.
			awardInfo.setBaseSeliver(NumberParseUtil.parseIntOrDefault(readAttribute("base"), 0));
			awardInfo.setGradeSeliver(NumberParseUtil.parseIntOrDefault(readAttribute("grads"), 0));
			awardInfo.setLimitSeliver(NumberParseUtil.parseIntOrDefault(readAttribute("limit"), 0));
		}else if(tag.equals("glamour")){
			awardInfo.setBaseGlamour(NumberParseUtil.parseIntOrDefault(readAttribute("base"), 0));
			awardInfo.setGradeGlamour(NumberParseUtil.parseIntOrDefault(readAttribute("grads"), 0));
			awardInfo.setLimitGlamour(NumberParseUtil.parseIntOrDefault(readAttribute("limit"), 0));
		}else if(tag.equals("award")){
			awardInfo.setTodaySeliver(NumberParseUtil.parseIntOrDefault(readAttribute("jindou"), 0));
			awardInfo.setTodayGlamour(NumberParseUtil.parseIntOrDefault(readAttribute("glamour"), 0));
		}else if(tag.equals("addition")){
			// percent goes through a setter, while glamex is written directly to the meiLiPercent
			// field.
			awardInfo.setVipPercent(NumberParseUtil.parseIntOrDefault(readAttribute("percent"), 0));
			awardInfo.meiLiPercent = NumberParseUtil.parseIntOrDefault(readAttribute("glamex"), 0);
		}else if("vip".equals(tag)){
			int vipLevel = NumberParseUtil.parseIntOrDefault(readAttribute("level"), 0);
			awardInfo.setVipLevel(vipLevel);
			// Level 0, which is also what a missing or unparsable level gives, marks the user as
			// non-VIP. Any other value, for example 3 or -1, marks the user as VIP.
			switch (vipLevel) {
			case 0:
				awardInfo.setVip(false);
				break;
			default:
				awardInfo.setVip(true);
				break;
			}
		}
	}

	@Override
	public void processGetStartTag(String tag) {}

	@Override
	public void processResultStartTag(String tag) {}

	@Override
	public void processEndTag(String tag) {}

	@Override
	public void processStartDocument() {}

	@Override
	public void processEndDocument() {
		onParseEnd();
	}
	
	@Override
	protected void onParseEnd() {
		super.onParseEnd();
		if(this.callback != null){
			callback.onJxaGetLoginReward(responseCode, awardInfo);
		}
	}

}
