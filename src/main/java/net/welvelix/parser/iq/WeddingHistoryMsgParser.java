/*
 * Parses a page of wedding chat history into a WeddingHistoryMsgInfo holding a minimum message id,
 * a message type and a list of WeddingChatMsgInfo. The msgs start tag records minid and opens a
 * new list. Each msg start tag builds currentMsg from its attributes, body and voice elements add
 * to that same currentMsg, and the msg end tag appends it. The msgs end tag attaches the list, and
 * the filled object goes to onJxaGetWeddingHistoryMsgResult at document end.
 */
package net.welvelix.parser.iq;

import android.text.TextUtils;

import com.elvavan.cnmeach.common.util.NumberParseUtil;

import java.util.ArrayList;

import net.dalrira.WeddingChatMsgInfo;
import net.dalrira.WeddingHistoryMsgInfo;
import net.calnovan.IqPacketHolder;
import net.calnovan.JxaEventListener;

public class WeddingHistoryMsgParser extends BaseIQParser implements
		IqTagDispatcher.IqTagListener {
	private final String parserName = "WeddingHistoryMsgIqParser";
	private final String errorTag = "error";
	private int errorCode;
	private WeddingHistoryMsgInfo historyInfo;
	private ArrayList<WeddingChatMsgInfo> chatMsgs;
	private WeddingChatMsgInfo currentMsg;

	public WeddingHistoryMsgParser() {
	}

	public void parseIQPackage(IqPacketHolder packet, String data,
			JxaEventListener listener) throws Exception {
		super.parseIQPackage(packet, data, listener);
		this.iqType = packet.getType();
		this.callback = listener;
		this.errorCode = 0;
		this.historyInfo = new WeddingHistoryMsgInfo();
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
	}

	@Override
	public void processGetStartTag(String name) {
	}

	@Override
	public void processResultStartTag(String name) {
		if ("msgs".equals(name)) {
			String minId = readAttribute("minid");
			historyInfo.setMinMsgId(minId);
			chatMsgs = new ArrayList<>();
		} else if ("msg".equals(name)) {
			// currentMsg is shared with the body and voice branches, so those elements must sit
			// inside a msg to land on the right message.
			currentMsg = new WeddingChatMsgInfo();
			String msgId = readAttribute("id");
			currentMsg.setMsgId(msgId);

			String fromuserjid = readAttribute("fromjid");
			currentMsg.setFromUserJid(fromuserjid);

			String fromuserNick = readAttribute("nick");
			currentMsg.setFromUserNick(fromuserNick);

			String fromuserActor = readAttribute("actor");
			currentMsg.setFromUserActor(fromuserActor);

			String msgType = readAttribute("type");
			currentMsg.setMsgType(msgType);

			String systemStr = readAttribute("system");
			if ("true".equals(systemStr)) {
				currentMsg.setSystem(true);
			} else {
				currentMsg.setSystem(false);
			}

			String time = readAttribute("time");
			currentMsg.setTime(time);
		} else if ("body".equals(name)) {
			String body = readText();
			currentMsg.setBody(body);
		} else if ("voice".equals(name)) {
			String voiceFileId = readAttribute("fileid");
			currentMsg.setVoiceFileId(voiceFileId);
			String voiceLen = readAttribute("len");
			currentMsg.setVoiceLen(voiceLen);
			if (!TextUtils.isEmpty(voiceFileId)
					|| !TextUtils.isEmpty(voiceLen)) {
				currentMsg.setVoice(true);
			}
		} else if ("msgtype".equals(name)) {
			String msgType = readText();
			historyInfo.setMsgType(msgType);
		}
	}

	@Override
	public void processEndTag(String name) {
		if ("msgs".equals(name)) {
			// Only here does the list reach historyInfo; without a msgs end tag, this parse sets
			// no message list for the listener to see.
			historyInfo.setWeddingHistoryMsgDetailsInfoList(chatMsgs);
		} else if ("msg".equals(name)) {
			// A message is added only when it closes, so three complete msg elements give a list
			// of three in packet order; the list must already exist from a msgs start tag.
			chatMsgs.add(currentMsg);
		}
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
			callback.onJxaGetWeddingHistoryMsgResult(this.historyInfo,
					this.errorCode);
		}
	}
}
