/*
 * Parses the reply to using a prop from the package or the treasure box. The result's type and
 * cell texts are collected, and the text of a code element in an error gives errorCode. At
 * document end, a USE_PACKAGE_PROPS event carries the code, type and cell. All three are reset
 * before each parse.
 */
package net.welvelix.parser.iq;

import net.calnovan.ALXmppEvent;
import net.calnovan.ALXmppEventType;
import net.calnovan.GiftListener;
import net.calnovan.IqPacketHolder;

import com.elvavan.cnmeach.common.util.NumberParseUtil;

/**
 * 使用道具包道具及百宝箱道具解析类
 * 
 */
public class UsePackagePropsParser extends IqParserBase implements
		IqTagDispatcher.IqTagListener {
	private final String codeTag = "code";
	private String type;
	private String cell;

	@Override
	public void parseIQPackage(IqPacketHolder holder, String data, GiftListener listener)
			throws Exception {
		this.listener = listener;
		type = "";
		cell = "";
		errorCode = 0;
		startParse(holder, data, this);
	}

	@Override
	public void processErrorStartTag(String tag) {
		// Unlike the other error parsers, this reads the code from the text of a code element, not
		// from an attribute. A missing or non-numeric text gives 0.
		if (tag.equals(codeTag)) {
			String codeText = readText();
			errorCode = NumberParseUtil.parseIntOrDefault(codeText, 0);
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
		if ("type".equals(tag)) {
			type = readText();
		} else if ("cell".equals(tag)) {
			cell = readText();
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
					ALXmppEventType.USE_PACKAGE_PROPS);
			event.setResponseCode(errorCode);
			// Type goes in strData1 and cell in strData2. Each stays "" rather than null when its
			// element is absent.
			event.setStrData1(type);
			event.setStrData2(cell);
			listener.onXmppEvent(event);
		}

	  
	}
}
