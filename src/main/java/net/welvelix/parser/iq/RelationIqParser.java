/*
 * Builds one Relation object from a user-relations IQ result and sends it to a listener when the
 * document ends. parseIQPackage clears the state and creates fresh Relation and Intimate objects
 * before startParse drives the callbacks. Result start tags fill the Relation directly or, for
 * jiebai and fellow tags, the separate Intimate. The inProtector and inApprentice flags decide
 * which list a nested user tag joins. At document end the Intimate is attached to the Relation,
 * and notifyResult reports it with the error code.
 */
package net.welvelix.parser.iq;

import net.welvelix.parser.iq.IqTagDispatcher.IqTagListener;

import com.elvavan.cnmeach.common.util.NumberParseUtil;
import com.elvavan.cnmeach.common.util.StringUtil;
import com.elvavan.cnmeach.module.personalinfo.User;

import net.dalrira.Fellow;
import net.dalrira.Intimate;
import net.dalrira.Relation;
import net.calnovan.ALXmppEvent;
import net.calnovan.ALXmppEventType;
import net.calnovan.GiftListener;
import net.calnovan.IqPacketHolder;

public class RelationIqParser extends IqParserBase implements
		IqTagListener {

	private Relation relation;
	private Intimate intimate;
	/**
	 * Set by a protector start tag and cleared by its end tag, so user tags inside the protector
	 * block become protectors.
	 */
	private boolean inProtector = false;
	/**
	 * Set by an apprentice start tag; user tags seen after it is set and outside a protector block
	 * become apprentices.
	 */
	private boolean inApprentice = false;

	private final String errorTag = "error";


	@Override
	public void parseIQPackage(IqPacketHolder holder, String data,
                               GiftListener giftListener) throws Exception {
		// Nulling the fields and then creating new objects means each call reports a fresh
		// Relation; errorCode, which this class does not declare, is reset as well.
		relation = null;
		intimate = null;
		inProtector = false;
		inApprentice = false;

		errorCode = 0;
		relation = new Relation();
		intimate = new Intimate();

		listener = giftListener;
		startParse(holder, data, RelationIqParser.this);
	}

	@Override
	public void processErrorStartTag(String tagName) {
		if (tagName.equals(errorTag) == true) {
			// A missing or unparsable code attribute falls back to 0, the same value that means no
			// error.
			errorCode = NumberParseUtil.parseIntOrDefault(readAttribute("code"), 0);
		}
	}

	@Override
	public void processSetStartTag(String tagName) {

	}

	@Override
	public void processGetStartTag(String tagName) {
	}

	@Override
	public void processResultStartTag(String tagName) {
		// jid is read from element text, while most other tags here carry their data in
		// attributes.
		if ("jid".equals(tagName) == true) {
			relation.setJid(readText());
		} else if("marry".equals(tagName)){
			relation.setMarryId(readAttribute("id"));
			// Numeric attributes go through parseIntOrDefault, so a missing status, level or days
			// value becomes 0.
			relation.setMarStatus(NumberParseUtil.parseIntOrDefault(readAttribute("status"), 0));
			relation.setMarryLevel(NumberParseUtil.parseIntOrDefault(readAttribute("level"), 0));
			relation.setStoneId(readAttribute("stone"));
			relation.setLoverJid(readAttribute("lover"));
			relation.setLoverAvatar(readAttribute("avatar"));
			relation.setLoverActor(readAttribute("actor"));
			relation.setApplicant(readAttribute("applicant"));
			relation.setDesc(readAttribute("desc"));
			relation.setColor(readAttribute("color"));
			relation.setDays(NumberParseUtil.parseIntOrDefault(readAttribute("days"), 0));
		} else if ("protector".equals(tagName)) {
			inProtector = true;
			relation.setProtectCount(NumberParseUtil.parseIntOrDefault(readAttribute("count"), 0));
			// Boolean attributes are true only for the exact string "true"; absent or other values
			// give false.
			relation.setMineProtect("true".equals(readAttribute("mine")));
			relation.setOtherProtect("true".equals(readAttribute("other")));
			// Both the marry and protector tags write the stone id, so whichever comes later in
			// the document decides the stored value.
			relation.setStoneId(readAttribute("stoneid"));
			relation.setStoneLevel(NumberParseUtil.parseIntOrDefault(readAttribute("protectlev"), 0));
			relation.setStoneStatus(NumberParseUtil.parseIntOrDefault(readAttribute("stonestate"), 0));
			relation.setProtectThis("true".equals(readAttribute("protectto")));
		} else if ("user".equals(tagName)) {
			// inProtector is checked first, so a user tag counts as an apprentice only outside a
			// protector block; a user tag with neither flag set is ignored.
			if (inProtector) {
				User user = new User();
				// Each protector gets its own Relation holding its level and days; the same level
				// is also copied to the user's protectLevel field.
				Relation protectorRelation = new Relation();
				user.setJid(readAttribute("jid"));
				user.setmAvatar(readAttribute("avatar"));
				protectorRelation.setLevel(NumberParseUtil.parseIntOrDefault(readAttribute("level"), 0));
				protectorRelation.setProtectDays(NumberParseUtil.parseIntOrDefault(readAttribute("days"), 0));
				user.setRelation(protectorRelation);
				user.protectLevel = NumberParseUtil.parseIntOrDefault(readAttribute("level"), 0);
				relation.getProtectorList().add(user);
			} else if (inApprentice) {
				User user = new User();
				user.setJid(readAttribute("jid"));
				user.setmAvatar(readAttribute("avatar"));
				relation.getApprentice().add(user);
			}
		} else if("master".equals(tagName)){
            relation.setMasterJid(readAttribute("jid"));
            relation.setMasterNickname(readAttribute("nick"));
            relation.setMasterAvatar(readAttribute("avatar"));
			String masterVipLevel = readAttribute("viplevel");
			// The vip level is set only when the text is non-empty and all digits, e.g. "5" gives
			// 5, while "v5" leaves the Relation's existing value.
			if (!StringUtil.isEmpty(masterVipLevel) && masterVipLevel.matches("\\d*")) {
				relation.setMasterViplevel(NumberParseUtil.parseIntOrDefault(masterVipLevel, 0));
			}
            relation.setMasterHalloffame(readAttribute("halloffame"));
            relation.setMasterStarState(NumberParseUtil.parseIntOrDefault(readAttribute("starlevel"), 0));
            relation.setMasterBirthDay(readAttribute("birthday"));
        } else if("jiebai".equals(tagName)){
			// jiebai and fellow data go into the separate Intimate object, which is attached to
			// the Relation only in processEndDocument.
			intimate.setId(readAttribute("id"));
			intimate.setName(readAttribute("name"));
			intimate.setStatus(readAttribute("status"));
			intimate.setCallName(readAttribute("callname"));
			intimate.setIsMeJoin(NumberParseUtil.parseIntOrDefault(readAttribute("ismejoin"), 0));

		} else if("fellow".equals(tagName)){
			Fellow fellow = new Fellow();
			fellow.setAvatar(readAttribute("avatar"));
			fellow.setIsJoin(NumberParseUtil.parseIntOrDefault(readAttribute("isjoin"), 0));
			intimate.getFellows().add(fellow);
		} else if ("apprentice".equals(tagName)) {
			// The apprentice tag carries no data of its own here; it only switches how the user
			// tags that follow are filed.
			inApprentice = true;
		}

	}

	@Override
	public void processEndTag(String tag) {
		// Only protector needs closing, because every other tag's data is stored when its start
		// tag is seen.
		if ("protector".equals(tag)) {
			inProtector = false;
		}
	}

	@Override
	public void processStartDocument() {
	}

	@Override
	public void processEndDocument() {
		// Attaching at document end, after all fellow tags have been added, gives the listener a
		// complete Intimate.
		relation.setIntimate(intimate);
		notifyResult();
	}

	@Override
	protected void notifyResult() {
		super.notifyResult();
		if (listener != null) {
			// The data is the Relation built during this parse, sent together with errorCode.
			ALXmppEvent event = new ALXmppEvent(ALXmppEventType.GET_USER_HOME_RELATIVE);
			event.setResponseCode(errorCode);
			event.setData(relation);
			listener.onXmppEvent(event);
		}
	}

}
