/*
 * Parses a wedding chat message pushed in a set-type packet into one WeddingChatMsgInfo, and hands
 * it with any error code to the listener at document end. The msg element's attributes fill the
 * sender and message fields, a body element supplies the text, and a voice element supplies the
 * audio file id and length. All three write into the same object created in parseIQPackage, so
 * their order in the packet does not matter.
 */
package net.welvelix.parser.iq;

import android.text.TextUtils;

import com.elvavan.cnmeach.common.util.NumberParseUtil;

import net.dalrira.WeddingChatMsgInfo;
import net.calnovan.IqPacketHolder;
import net.calnovan.JxaEventListener;

public class WeddingChatMsgServerParser extends BaseIQParser implements
		IqTagDispatcher.IqTagListener {
	private final String parserName = "WeddingChatMsgServerIqParser";
	private final String errorTag = "error";
	private int errorCode;
	private WeddingChatMsgInfo chatMsgInfo;

	public WeddingChatMsgServerParser() {
	}

	public void parseIQPackage(IqPacketHolder packet, String data,
			JxaEventListener listener) throws Exception {
		super.parseIQPackage(packet, data, listener);
		this.iqType = packet.getType();
		this.callback = listener;
		this.errorCode = 0;
		// A fresh object for each packet, so fields from an earlier message never carry over into
		// this one.
		this.chatMsgInfo = new WeddingChatMsgInfo();
		startParse(packet, data, this);
	}

	@Override
	public void processErrorStartTag(String name) {
		if (name.equals(errorTag)) {
			String code = readAttribute("code");
			this.errorCode = NumberParseUtil.parseIntOrDefault(code, 0);
		}
	}

	@Override
	public void processSetStartTag(String name) {
		if ("msg".equals(name)) {
			String msgId = readAttribute("id");
			chatMsgInfo.setMsgId(msgId);

			String fromuserjid = readAttribute("fromjid");
			chatMsgInfo.setFromUserJid(fromuserjid);

			String fromuserNick = readAttribute("nick");
			chatMsgInfo.setFromUserNick(fromuserNick);

			String fromuserActor = readAttribute("actor");
			chatMsgInfo.setFromUserActor(fromuserActor);

			String msgType = readAttribute("type");
			chatMsgInfo.setMsgType(msgType);

			String systemStr = readAttribute("system");
			// Only the exact string "true" marks a system message; a missing attribute or "TRUE"
			// gives false.
			if ("true".equals(systemStr)) {
				chatMsgInfo.setSystem(true);
			} else {
				chatMsgInfo.setSystem(false);
			}

			String time = readAttribute("time");
			chatMsgInfo.setTime(time);
		} else if ("body".equals(name)) {
			String body = readText();
			chatMsgInfo.setBody(body);
		} else if ("voice".equals(name)) {
			String voiceFileId = readAttribute("fileid");
			chatMsgInfo.setVoiceFileId(voiceFileId);
			String voiceLen = readAttribute("len");
			chatMsgInfo.setVoiceLen(voiceLen);
			// The voice flag is raised when either attribute is non-empty, for example a fileid
			// with no len, and it is never cleared here.
			if (!TextUtils.isEmpty(voiceFileId)
					|| !TextUtils.isEmpty(voiceLen)) {
				chatMsgInfo.setVoice(true);
			}
		}
	}

	@Override
	public void processGetStartTag(String name) {
	}

	@Override
	public void processResultStartTag(String name) {
	}

	@Override
	public void processEndTag(String name) {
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
		if (callback != null) {
			callback.onJxaGetWeddingChatMsgServerResult(this.chatMsgInfo,
					this.errorCode);
		}
	}
}
