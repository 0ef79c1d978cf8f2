/*
 * Parses a horse-match stake result into one HorseMatchStakeinResult: the match id, chosen horse
 * and stake, each horse's payout value and bettor count, and the wallet balances. The result is
 * sent with the error code as an XMPP_HORSE_MATCH_TAKE_STAKIN_EVENT to the GiftListener when the
 * document ends.
 */
package net.welvelix.parser.iq;

import com.elvavan.cnmeach.common.util.LogUtil;
import com.elvavan.cnmeach.common.util.ParseUtil;

import net.dalrira.Horse;
import net.dalrira.HorseMatchStakeinResult;
import net.calnovan.ALXmppEvent;
import net.calnovan.ALXmppEventType;
import net.calnovan.GiftListener;
import net.calnovan.IqPacketHolder;
import net.welvelix.parser.iq.IqTagDispatcher.IqTagListener;

public class HorseStakeinIqParser extends IqParserBase implements IqTagListener {
	private HorseMatchStakeinResult stakeinResult;

	@Override
	public void parseIQPackage(IqPacketHolder iqPacketHolder, String packet,
			GiftListener listener) throws Exception {
		errorCode = 0;
		this.listener = listener;

		stakeinResult = null;
		// A fresh result each parse, so horse entries from an earlier packet are not carried over.
		stakeinResult = new HorseMatchStakeinResult();

		startParse(iqPacketHolder, packet, this);
	}

	public void processErrorStartTag(String qName) {
		if (qName.equals("error")) {
			errorCode = ParseUtil.parseInt(readAttribute("code"), 0);
		}
	}

	// 开始一个set标签
	public void processSetStartTag(String qName) {
	}

	// 开始一个get标签
	public void processGetStartTag(String qName) {
	}

	// 开始一个result标签
	public void processResultStartTag(String qName) {
		if (qName.equals("matchid")) {
			stakeinResult.setMatchid(readText());
		} else if (qName.equals("myhorse")) {
			// The defaults passed differ per field: myhorse gets 1, stake gets 0.
			stakeinResult.setMyhorse(ParseUtil.parseInt(readText(), 1));
		} else if (qName.equals("stake")) {
			stakeinResult.setStake(ParseUtil.parseNumber(readText(), 0));
		} else if (qName.equals("horse")) {
			Horse horse = new Horse();
			horse.setId(readAttribute("no"));
			// Each horse element appends one entry; payval is parsed with a default of 1.0 and
			// users with a default of 1.
			horse.setPayval(ParseUtil.parseFloat(readAttribute("payval"), 1.0f));
			horse.setUsers(ParseUtil.parseNumber(readAttribute("users"), 1));

			stakeinResult.getHorseDetail().add(horse);
		} else if (qName.equals("wallet")) {
			// Balances are stored as the raw attribute strings, unparsed.
			stakeinResult.setJindou(readAttribute("jindou"));
			stakeinResult.setGold(readAttribute("gold"));
			
			LogUtil.debug("\u6211\u6709\u591a\u5c11\u94b1" + stakeinResult.getJindou());
		}
	}

	// 结束一个标签
	public void processEndTag(String qName) {

	}

	// 开始一个分析过程
	public void processStartDocument() {

	}

	// 结束一个分析过程
	public void processEndDocument() {
		notifyResult();
	}

	protected void notifyResult() {
		super.notifyResult();

		if (listener != null) {
			ALXmppEvent event = new ALXmppEvent(
					ALXmppEventType.XMPP_HORSE_MATCH_TAKE_STAKIN_EVENT);
			event.setResponseCode(errorCode);
			event.setData(stakeinResult);
			listener.onXmppEvent(event);
		}
	}
}
