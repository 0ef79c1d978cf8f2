/*
 * Parses the reply to a follow-setting request and passes an AttentionSetting to
 * callback.onJxaGetSettingMyAttention once the document ends. Only the error element is read, and
 * its code becomes the setting's error code. Result tags are not inspected, so the callback
 * receives a freshly created AttentionSetting with at most that code set.
 */
package net.welvelix.parser.iq;

import com.elvavan.cnmeach.common.util.NumberParseUtil;
import net.dalrira.AttentionSetting;
import net.calnovan.IqPacketHolder;
import net.calnovan.JxaEventListener;

/**
 * 解析IQ包
 */
public class SettingMyAttentionIqParser extends BaseIQParser implements
		IqTagDispatcher.IqTagListener {

	private final String parserName = "SettingMyAttentionIqParser";
	private AttentionSetting attention;

	@Override
	public void parseIQPackage(IqPacketHolder holder, String data,
			JxaEventListener callbackListener) throws Exception {
		super.parseIQPackage(holder, data, callbackListener);
		iqType = holder.getType();
		callback = callbackListener;

		attention = new AttentionSetting();

		startParse(holder, data, this);
	}

	@Override
	public void processErrorStartTag(String xmlTag) {
		if ("error".equals(xmlTag)) {
			// 0 is passed as the default when the code attribute is absent.
			int code = NumberParseUtil.parseIntOrDefault(readAttribute("code"),
					0);
			attention.setErrorCode(code);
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

	}

	@Override
	public void processEndTag(String xmlTag) {

	}

	@Override
	public void processStartDocument() {

	}

	@Override
	public void processEndDocument() {
		onParseEnd();
	}

	/**
	 * 解析完成
	 */
	@Override
	protected void onParseEnd() {
		super.onParseEnd();
		if (callback != null)
			callback.onJxaGetSettingMyAttention(attention);
	}

}
