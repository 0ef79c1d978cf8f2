/*
 * Reads the reply to a default-scene request and sends a SET_DEFAULT_SCENE event at document end.
 * The event carries the error code as the response code and the scene id as int data. Both are
 * reset to 0 per packet and stay 0 unless the reply sets them.
 */
package net.welvelix.parser.iq;

import com.elvavan.cnmeach.common.util.NumberParseUtil;

import net.calnovan.ALXmppEvent;
import net.calnovan.ALXmppEventType;
import net.calnovan.GiftListener;
import net.calnovan.IqPacketHolder;
import net.welvelix.parser.iq.IqTagDispatcher.IqTagListener;

/**
 * 设置默认处理xmpp数据
 */
public class SetDefaultSceneParser extends IqParserBase implements
		IqTagListener {
	private final String codeTag = "code";
	private int sceneId;

	@Override
	public void parseIQPackage(IqPacketHolder iqPacketHolder, String data,
			GiftListener listener) throws Exception {
		this.listener = listener;
		errorCode = 0;
		sceneId = 0;
		startParse(iqPacketHolder, data, this);
	}

	@Override
	public void processErrorStartTag(String tag) {
		// Here the code is the text of a code tag inside the error, not an attribute of an error
		// tag as in the other parsers.
		if (tag.equals(codeTag)) {
			errorCode = (NumberParseUtil.parseIntOrDefault(readText(), 0));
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
		// The tag name sencesid is matched exactly; missing or non-numeric text leaves 0.
		if ("sencesid".equals(tag)) {
			sceneId = NumberParseUtil.parseIntOrDefault(readText(), 0);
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
			ALXmppEvent event = new ALXmppEvent(ALXmppEventType.SET_DEFAULT_SCENE);
			event.setResponseCode(errorCode);
			event.setIntData(sceneId);
			listener.onXmppEvent(event);
		}
	}
}
