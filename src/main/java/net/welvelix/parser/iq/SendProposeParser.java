/*
 * Reads the server's reply to a proposal request into a MarryInfo, taking the marryid and withuser
 * texts from result tags and an error code from an error tag. notifyResult, called at document
 * end, sends a REUQEST_JIEHUN event with the code as int data and the MarryInfo as data.
 */
package net.welvelix.parser.iq;

import com.elvavan.cnmeach.common.util.NumberParseUtil;

import net.dalrira.MarryInfo;
import net.calnovan.ALXmppEvent;
import net.calnovan.ALXmppEventType;
import net.calnovan.GiftListener;
import net.calnovan.IqPacketHolder;
import net.welvelix.parser.iq.IqTagDispatcher.IqTagListener;

/*
 * 发送求婚请求至服务器
 */
public class SendProposeParser extends IqParserBase implements IqTagListener {

	private final String parserName = "SendProposeParse";
	private final String errorTag = "error";
	private int resultCode;
	private MarryInfo marryInfo;

	@Override
	public void parseIQPackage(IqPacketHolder iqPacketHolder, String data,
			GiftListener listener) throws Exception {
		this.listener = listener;
		resultCode = 0;
		marryInfo = null;
		// A new MarryInfo per packet, because the event hands this object to the listener; a
		// reused one would be overwritten by the next reply.
		marryInfo = new MarryInfo();
		startParse(iqPacketHolder, data, this);
	}

	@Override
	public void processErrorStartTag(String tag) {
		if (tag.equals(errorTag)) {
			resultCode = NumberParseUtil.parseIntOrDefault(readAttribute("code"), 0);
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
		if (tag.equals("marryid")) {
			marryInfo.setMarryId(readText());
		}else if (tag.equals("withuser")) {
			// The withuser text is stored as the lover jid.
			marryInfo.setLoverJid(readText());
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
			ALXmppEvent event = new ALXmppEvent(ALXmppEventType.REUQEST_JIEHUN);
			event.setIntData(resultCode);
			event.setData(marryInfo);
			listener.onXmppEvent(event);
		}
	}

}
