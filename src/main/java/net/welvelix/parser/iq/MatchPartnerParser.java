/*
 * Collects match candidates from a result IQ into a list of User objects, one per partner element.
 * At document end it reports them, with any error code, as one XMPP_NEW_XIEHOU_EVENT. Each
 * partner's attributes fill profile fields, and numeric fields go through parseIntOrDefault with 0
 * as the default. Each User also gets a Voiceintro holding a voice file URL and a level set on its
 * relation object. parseIQPackage resets the error code and the list and stores the listener
 * before startParse.
 */
package net.welvelix.parser.iq;

import net.welvelix.parser.iq.IqTagDispatcher.IqTagListener;

import com.elvavan.cnmeach.module.personalinfo.User;

import java.util.ArrayList;

import net.dalrira.Voiceintro;
import net.calnovan.ALXmppEvent;
import net.calnovan.ALXmppEventType;
import net.calnovan.GiftListener;
import net.calnovan.IqPacketHolder;
import com.elvavan.cnmeach.common.util.NumberParseUtil;

public class MatchPartnerParser extends IqParserBase implements IqTagListener {
	private ArrayList<User> matches;

	public MatchPartnerParser() {
	}

	@Override
	public void parseIQPackage(IqPacketHolder iq, String packageData,
			GiftListener listener) throws Exception {
		errorCode = 0;
		this.listener = listener;
		// The previous list is emptied and dropped, and a new list is then created for this parse.
		if (matches != null) {
			matches.clear();
			matches = null;
		}
		matches = new ArrayList<User>();
		startParse(iq, packageData, this);
	}

	@Override
	public void processErrorStartTag(String tagName) {
		if (tagName.equals("error")) {
			errorCode = NumberParseUtil.parseIntOrDefault(readAttribute("code"), 0);
		}
	}

	@Override
	public void processSetStartTag(String tagName) {
	}

	@Override
	public void processGetStartTag(String tagName) {
	}

	/**
	 * Attribute names read from each partner element; despite the Tag suffix, they name
	 * attributes, not child elements.
	 */
	private final String introTag = "intro";
	private final String photoTag = "photo";
	private final String jidTag = "jid";
	private final String nickTag = "nick";
	private final String sexTag = "sex";
	private final String birthdayTag = "birthday";
	private final String halloffameTag = "halloffame";
	private final String viplevelTag = "viplevel";
	private final String voiceintroTag = "voiceintronewurl";
	private final String starlevelTag = "starlevel";

	@Override
	public void processResultStartTag(String tagName) {
		if (tagName.equals("partner")) {
			User user = new User();
			user.setJid(readAttribute(jidTag));
			user.setIntroductor(readAttribute(introTag));
			user.setImageFileId(readAttribute(photoTag));
			user.setNick(readAttribute(nickTag));
			user.setSex(readAttribute(sexTag));
			user.setBirthday(readAttribute(birthdayTag));
			user.setHalloffame(readAttribute(halloffameTag));

			user.setStarState(NumberParseUtil.parseIntOrDefault(readAttribute(starlevelTag), 0));

			user.setViplevel(NumberParseUtil.parseIntOrDefault(readAttribute(viplevelTag), 0));

			// The attribute read here is vauth, not vauthed. Signature and city are read by
			// literal name, without a constant.
			user.setVauthed(NumberParseUtil.parseIntOrDefault(readAttribute("vauth"), 0));
			user.setSignature(readAttribute("sig"));
			user.setCity(readAttribute("city"));
			Voiceintro voiceintro = new Voiceintro();
			voiceintro.setVoiceFileUrl(readAttribute(voiceintroTag));
			user.setVoiceintro(voiceintro);

			// The level attribute goes onto the object returned by getRelation, not onto the User
			// itself.
			user.getRelation().setLevel(NumberParseUtil.parseIntOrDefault(readAttribute("level"), 0));

			matches.add(user);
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
		notifyResult();
	}

	@Override
	protected void notifyResult() {
		super.notifyResult();
		if (listener != null) {
			ALXmppEvent event = new ALXmppEvent(ALXmppEventType.XMPP_NEW_XIEHOU_EVENT);
			event.setData(matches);
			event.setResponseCode(errorCode);
			listener.onXmppEvent(event);
		}
	}
}
