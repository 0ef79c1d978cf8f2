/*
 * Fills a fresh User from the text of a user-info reply's child elements. An error element sets
 * the result code and discards the user. At document end the user and code go to the listener in a
 * REQUEST_XIEHOU event. The event carries the code through setIntData, not setResponseCode.
 */
package net.welvelix.parser.iq;

import net.welvelix.parser.iq.IqTagDispatcher.IqTagListener;

import com.elvavan.cnmeach.common.util.NumberParseUtil;
import com.elvavan.cnmeach.common.util.StringUtil;
import com.elvavan.cnmeach.module.personalinfo.User;

import net.dalrira.Voiceintro;
import net.calnovan.ALXmppEvent;
import net.calnovan.ALXmppEventType;
import net.calnovan.GiftListener;
import net.calnovan.IqPacketHolder;

/**
 * 获取用户信息
 */
public class UserInfoParser extends IqParserBase implements IqTagListener {

	private final String introTag = "intro";
	private final String photoTag = "photo";
	private final String jidTag = "jid";
	private final String nickTag = "nick";
	private final String sexTag = "sex";
	private final String birthdayTag = "birthday";
	private final String hallOfFameTag = "halloffame";
	private final String vipLevelTag = "viplevel";
	private final String voiceIntroTag = "voiceintro";
	private final String voiceIntroUrlTag = "voiceintronewurl";
	private final String starLevelTag = "starlevel";

	/**
	 * 0 means no error element arrived.
	 */
	private int resultCode = 0;
	private User user;

	public UserInfoParser() {

	}

	@Override
	public void parseIQPackage(IqPacketHolder iqPacketHolder, String content,
			GiftListener listener) throws Exception {
		this.listener = listener;
		resultCode = 0;
        user = null;
        user = new User();
        startParse(iqPacketHolder,content,this);
	}

	@Override
	public void processErrorStartTag(String tag) {
        if ("error".equals(tag)) {
            // A missing or non-numeric code gives 801 rather than 0, so an error never reads as
            // success.
            resultCode = NumberParseUtil.parseIntOrDefault(readAttribute("code"),
                    801);
            // After this the event carries null data.
            user = null;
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
		// Each field comes from its element's text; a repeated element overwrites the earlier
		// value.
		if (introTag.equals(tag)) {
			user.setIntroductor(this.readText());
		} else if (photoTag.equals(tag)) {
			user.setImageFileId(this.readText());
		} else if (jidTag.equals(tag)) {
			user.setJid(this.readText());
		} else if (nickTag.equals(tag)) {
			user.setNick(this.readText());
		} else if (sexTag.equals(tag)) {
			user.setSex(this.readText());
		} else if (birthdayTag.equals(tag)) {
			user.setBirthday(this.readText());
		} else if (hallOfFameTag.equals(tag)) {
			user.setHalloffame(this.readText());
		} else if (starLevelTag.equals(tag)) {
			String starLevel = this.readText();
			// A missing or non-numeric star level gives 0.
			user.setStarState(NumberParseUtil.parseIntOrDefault(starLevel, 0));
		} else if (vipLevelTag.equals(tag)) {
			String vipLevel = this.readText();
			if (!StringUtil.isNullOrEmpty(vipLevel)) {
				// Only all-digit text reaches parseInt, e.g. "12" sets 12 while "v2" leaves the
				// level unchanged. Empty text was already excluded above.
				if (vipLevel.matches("\\d*")) {
					user.setViplevel(Integer.parseInt(vipLevel));
				}
			}
		} else if (voiceIntroTag.equals(tag)) {
			// voiceintro and voiceintronewurl both replace the User's Voiceintro, so whichever
			// element comes later wins.
			Voiceintro voiceintro = new Voiceintro();
			voiceintro.setVoiceFileUrl(readText());
			user.setVoiceintro(voiceintro);
		} else if (voiceIntroUrlTag.equals(tag)) {
			Voiceintro voiceintro = new Voiceintro();
			voiceintro.setVoiceFileUrl(readText());
			user.setVoiceintro(voiceintro);
		} else if ("count".equals(tag)) {
			// The count element becomes the free send count, defaulting to 0.
			user.setFreeSendCount(NumberParseUtil.parseIntOrDefault(readText(),
					0));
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
            ALXmppEvent event = new ALXmppEvent(ALXmppEventType.REQUEST_XIEHOU);
            event.setData(user);
            // The result code travels as the event's int data.
            event.setIntData(resultCode);
            listener.onXmppEvent(event);
        }
	}

}
