/*
 * Parses the wedding gift list reply into a husband User, a wife User, a list of MarryInfo and a
 * list of description strings, and sends all of them with the result code in one WEDDING_GIFT
 * event. The total element's gold is stored on the husband, and the husband and wife elements fill
 * their Users. Item elements are routed by the inTop flag, which the top start and end tags raise
 * and lower. parseIQPackage builds every container fresh, so empty lists reach the listener when
 * nothing matches.
 */
package net.welvelix.parser.iq;

import com.elvavan.cnmeach.common.util.NumberParseUtil;
import com.elvavan.cnmeach.module.personalinfo.User;

import java.util.ArrayList;

import net.dalrira.MarryInfo;
import net.calnovan.ALXmppEvent;
import net.calnovan.ALXmppEventType;
import net.calnovan.GiftListener;
import net.calnovan.IqPacketHolder;

public class WeddingGiftListParser extends IqParserBase implements
		IqTagDispatcher.IqTagListener {

	private final String parserName = "WeddingGiftListParse";
	private final String errorTag = "error";
	private User husband;
	private User wife;
	private ArrayList<MarryInfo> marryInfos;
	private ArrayList<String> descs;
	private boolean inTop = false;
	private int resultCode;

	public WeddingGiftListParser() {
	}

	@Override
	public void parseIQPackage(IqPacketHolder packet, String data,
			GiftListener listener) throws Exception {
		this.listener = listener;
		this.resultCode = 0;
		this.husband = null;
		this.wife = null;
		this.marryInfos = null;
		this.descs = null;
		this.inTop = false;
		this.husband = new User();
		this.wife = new User();
		this.marryInfos = new ArrayList<MarryInfo>();
		this.descs = new ArrayList<String>();
		startParse(packet, data, this);
	}

	@Override
	public void processErrorStartTag(String name) {
		if (name.equals(errorTag)) {
			String code = readAttribute("code");
			this.resultCode = NumberParseUtil.parseIntOrDefault(code, 0);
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
		if (name.equals("total")) {
			// The total gold is kept on the husband object, so the listener reads it from there
			// rather than from a separate field.
			this.husband.setMyGold(readAttribute("gold"));
		} else if (name.equals("husband")) {
			this.husband.setJid(readAttribute("jid"));
			this.husband.setmAvatar(readAttribute("avatar"));
			this.husband.setNick(readAttribute("nick"));
			this.husband.setVauthed(NumberParseUtil.parseIntOrDefault(
					readAttribute("vauthed"), 0));
			this.husband.setViplevel(NumberParseUtil.parseIntOrDefault(
					readAttribute("viplevel"), 0));
			this.husband.setGift1(NumberParseUtil.parseIntOrDefault(
					readAttribute("gift1"), 0));
			this.husband.setGift2(NumberParseUtil.parseIntOrDefault(
					readAttribute("gift2"), 0));
			this.husband.setGift3(NumberParseUtil.parseIntOrDefault(
					readAttribute("gift3"), 0));
		} else if (name.equals("wife")) {
			this.wife.setJid(readAttribute("jid"));
			this.wife.setmAvatar(readAttribute("avatar"));
			this.wife.setNick(readAttribute("nick"));
			this.wife.setVauthed(NumberParseUtil.parseIntOrDefault(
					readAttribute("vauthed"), 0));
			this.wife.setViplevel(NumberParseUtil.parseIntOrDefault(
					readAttribute("viplevel"), 0));
			this.wife.setGift1(NumberParseUtil.parseIntOrDefault(readAttribute("gift1"), 0));
			this.wife.setGift2(NumberParseUtil.parseIntOrDefault(readAttribute("gift2"), 0));
			this.wife.setGift3(NumberParseUtil.parseIntOrDefault(readAttribute("gift3"), 0));
		}  else if (name.equals("top")) {
			inTop = true;
		} else if (name.equals("item")) {
			// Items inside top become MarryInfo entries with jid and avatar, and items outside top
			// contribute only their desc attribute. For example, two top items and three other
			// items give two MarryInfo and three desc strings.
			if (inTop) {
				MarryInfo marry = new MarryInfo();
				marry.setHusbandJid(readAttribute("jid"));
				marry.setHusbandAvatar(readAttribute("avatar"));
				marryInfos.add(marry);
			} else {
				this.descs.add(readAttribute("desc"));
			}
		}
	}

	@Override
	public void processEndTag(String name) {
		if (name.equals("top")) {
			// Lowering the flag here keeps items after the top section from being read as
			// MarryInfo.
			inTop = false;
		}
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
		if (this.listener != null) {
			ALXmppEvent event = new ALXmppEvent(
					ALXmppEventType.WEDDING_GIFT);
			// Data slots: data is the husband, data1 the wife, data2 the MarryInfo list and data3
			// the desc list, and listeners must read them by that mapping.
			event.setIntData(resultCode);
			event.setData(husband);
			event.setData1(wife);
			event.setData2(marryInfos);
			event.setData3(descs);
			this.listener.onXmppEvent(event);
		}
	}

}
