/*
 * Collects robber-game details from a check-robber-info IQ reply into a fresh RobberGame for each
 * parse. Once the document ends, it sends the game with the error code as an
 * XMPP_CHECK_ROBBER_INFO event. Result tags fill the game's fields as they arrive, and an error
 * tag only sets the code.
 */
package net.welvelix.parser.iq;

import com.elvavan.cnmeach.common.util.NumberParseUtil;
import com.elvavan.cnmeach.common.util.alutils.BooleanUtil;

import net.dalrira.RobberGame;
import net.calnovan.ALXmppEvent;
import net.calnovan.ALXmppEventType;
import net.calnovan.GiftListener;
import net.calnovan.IqPacketHolder;
import net.welvelix.parser.iq.IqTagDispatcher.IqTagListener;

public class CheckRobberInfoParser extends IqParserBase implements
		IqTagListener {

	@Override
	public void parseIQPackage(IqPacketHolder holder, String xml,
			GiftListener giftListener) throws Exception {
		errorCode = 0;
		listener = giftListener;
		// A new RobberGame for each parse means the object handed to an earlier event is not
		// changed by this one.
		robberGame = new RobberGame();
		startParse(holder, xml, this);
	}

	@Override
	public void processErrorStartTag(String tagName) {
		if (tagName.equals("error")) {
			errorCode = NumberParseUtil.parseIntOrDefault(
					readAttribute("code"), 0);
		}
	}

	@Override
	public void processSetStartTag(String tagName) {

	}

	@Override
	public void processGetStartTag(String tagName) {

	}

	private RobberGame robberGame;

	@Override
	public void processResultStartTag(String tagName) {
		if (tagName.equals("pkid")) {
			robberGame.pkId = readText();
		} else if (tagName.equals("mine")) {
			// mine and myblood both write myMaxBlood, and robber and robblood both write
			// robberMaxBlood, so the later tag in the reply decides the value. For example, mine
			// maxblood="100" followed by myblood 80 leaves 80.
			robberGame.myMaxBlood = NumberParseUtil.parseIntOrDefault(
					readAttribute("maxblood"), 0);
		} else if (tagName.equals("robber")) {
			robberGame.robberMaxBlood = NumberParseUtil.parseIntOrDefault(
					readAttribute("maxblood"), 0);
			robberGame.isRobberBoss = BooleanUtil.parseBoolean(readAttribute("type"));
		} else if (tagName.equals("myblood")) {
			robberGame.myMaxBlood = NumberParseUtil
					.parseIntOrDefault(readText(), 0);
		} else if (tagName.equals("robblood")) {
			robberGame.robberMaxBlood = NumberParseUtil.parseIntOrDefault(
					readText(), 0);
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

		if (listener == null) {
			return;
		}
		ALXmppEvent evt = new ALXmppEvent(
				ALXmppEventType.XMPP_CHECK_ROBBER_INFO);
		// The data is attached even when an error code is present, so a failed reply still carries
		// a RobberGame holding whatever fields were read.
		evt.setData(robberGame);
		evt.setResponseCode(errorCode);
		listener.onXmppEvent(evt);
	}

}
