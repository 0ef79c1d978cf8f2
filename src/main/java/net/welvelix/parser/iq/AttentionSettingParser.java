/*
 * Parses a result IQ into one AttentionSetting. Each of the four child tags online, sig, voice and
 * photo has its text copied into a matching string field. When the document ends, the filled
 * object goes to the callback's onJxaGetMyAttentionSetting. parseIQPackage must run first, because
 * it creates the object and stores the callback that the tag handlers and onParseEnd use.
 */
package net.welvelix.parser.iq;

import net.dalrira.AttentionSetting;
import net.calnovan.IqPacketHolder;
import net.calnovan.JxaEventListener;

public class AttentionSettingParser extends BaseIQParser implements
		IqTagDispatcher.IqTagListener {
	private AttentionSetting attentionSetting;

	private final String parserName = "MyAttentionSettingIqParser";

	@Override
	public void parseIQPackage(IqPacketHolder packet, String data,
			JxaEventListener callback) throws Exception {
		super.parseIQPackage(packet, data, callback);
		this.iqType = packet.getType();
		this.callback = callback;
		// A new object is made for each packet, so values from an earlier parse do not carry over;
		// tags missing from the reply leave their fields at the object's defaults.
		this.attentionSetting = new AttentionSetting();

		startParse(packet, data, this);
	}

	@Override
	public void processErrorStartTag(String tagName) {

	}

	@Override
	public void processSetStartTag(String tagName) {

	}

	@Override
	public void processGetStartTag(String tagName) {

	}

	@Override
	public void processResultStartTag(String tagName) {
		if ("online".equals(tagName)) {
			this.attentionSetting.setOnlineAttentionStr(readText());
		} else if ("sig".equals(tagName)) {
			this.attentionSetting.setWordSignAttentionStr(readText());
		} else if ("voice".equals(tagName)) {
			this.attentionSetting.setAudioSignAttentionStr(readText());
		} else if ("photo".equals(tagName)) {
			this.attentionSetting.setPhotosAttentionStr(readText());
		}
	}

	@Override
	public void processEndTag(String tagName) {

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
		if (this.callback != null) {
			this.callback.onJxaGetMyAttentionSetting(this.attentionSetting);
		}
	}
}
