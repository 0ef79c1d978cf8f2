/*
 * Parses the reply to using a skill. The result elements skid, touser and desc fill skillId,
 * toUser and description. An error element fills resultCode from its code attribute and errorText
 * from its text. At document end, a USE_SKILL event carries all five values. The fields are reset
 * to null before parsing, so any element that is absent reaches the listener as null.
 */
package net.welvelix.parser.iq;

import net.calnovan.ALXmppEvent;
import net.calnovan.ALXmppEventType;
import net.calnovan.GiftListener;
import net.calnovan.IqPacketHolder;

import com.elvavan.cnmeach.common.util.NumberParseUtil;

public class UseSkillParser extends IqParserBase implements
		IqTagDispatcher.IqTagListener {
	private final String errorTag = "error";// 错误信息
	private int resultCode = 0;
	private String skillId;
	private String toUser;
	private String description;
	private String errorText;
	public UseSkillParser() {
	
	}

	@Override
	public void parseIQPackage(IqPacketHolder holder, String data, GiftListener listener)
			throws Exception {
		super.parseIQPackage(holder, data, listener);
		this.listener = listener;
		resultCode = 0;
		skillId = null;
		toUser = null;
		description = null;
		errorText = null;
		startParse(holder, data, this);
	}

	@Override
	public void processErrorStartTag(String tag) {
		if (errorTag.equals(tag)) {
			String codeString = readAttribute("code");
			// A missing or non-numeric code gives 0, the same as success, so errorText is then the
			// only sign of the error.
			resultCode = NumberParseUtil.parseIntOrDefault(codeString, 0);
			String errText = readText();//错误信息
			errorText = errText;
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
		if ("skid".equals(tag)) {//技能id
			String skillIdString = readText();
			skillId = skillIdString;
		}else if ("touser".equals(tag)) {//用户
			String userIdString = readText();
			toUser = userIdString;
		}else if ("desc".equals(tag)) {//效果描述
			String descString = readText();
			description = descString;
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
		if (listener != null) {
			ALXmppEvent event = new ALXmppEvent(
					ALXmppEventType.USE_SKILL);
			event.setResponseCode(resultCode);
			// The skill id, target user and description are passed on as raw text, with no
			// parsing.
			event.setStrData1(skillId);
			event.setStrData2(toUser);
			event.setStrData3(description);
			// The error text goes in strData5, not strData4, so receivers must read slot 5 to get
			// the message.
			event.setStrData5(errorText);
			listener.onXmppEvent(event);
		}
	  
	}
}
