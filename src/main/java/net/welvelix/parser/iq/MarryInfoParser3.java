/*
 * Turns an iq reply about an engagement or marriage into one WEDDING_INFO event for a
 * GiftListener. parseIQPackage stores the listener, resets the error code and creates a fresh
 * husband, wife and MarryInfo, then passes itself to startParse as the tag listener. Result tags
 * fill those three objects and an error tag sets the error code. processEndDocument then calls
 * notifyResult, which sends all four values in a single event.
 */
package net.welvelix.parser.iq;

import com.elvavan.cnmeach.module.personalinfo.User;

import net.dalrira.MarryInfo;
import net.calnovan.ALXmppEvent;
import net.calnovan.ALXmppEventType;
import net.calnovan.GiftListener;
import net.calnovan.IqPacketHolder;

import com.elvavan.cnmeach.common.util.NumberParseUtil;

public class MarryInfoParser3 extends IqParserBase  implements IqTagDispatcher.IqTagListener{
	private MarryInfo marryInfo; //订婚/结婚描述
	private User husband; //新郎
	private User wife; //新娘
	/**
	 * Holds the code attribute of an error tag, or 0 when this packet had no error tag.
	 */
	private int errorCode;
	
	private final String parserName = "PraseMarryInfo";
	private final String errorTag = "error";
	
	/**
	 * Resets the parser state and parses the iq packet.
	 * @param	packet	 the iq packet to be parsed
	 * @param	data		 the xml of the iq packet
	 * @param	listener	 receives the parse result
	 * @throws	Exception	 
	 */
	public void parseIQPackage(IqPacketHolder packet, String data,GiftListener listener) throws Exception {
		this.listener = listener;
		errorCode = 0;
		husband = null;
		wife = null;
		marryInfo = null;
		
		// New objects are made on every call, so a listener that kept an earlier event's objects
		// does not see them change. Fields that a reply leaves out keep their defaults instead of
		// the previous packet's values.
		marryInfo = new MarryInfo();
		husband = new User();
		wife = new User();
		
		startParse(packet, data, this);
	}

	@Override
	public void processErrorStartTag(String tag)
	{
		if (tag.equals(errorTag)) {
			// 0 is the default passed to parseIntOrDefault, which is the same value errorCode
			// holds when no error tag appears.
			errorCode = NumberParseUtil.parseIntOrDefault(readAttribute("code"), 0);
		}
	}

	@Override
	public void processSetStartTag(String tag)
	{
	}

	@Override
	public void processGetStartTag(String tag)
	{
	}

	@Override
	public void processResultStartTag(String tag)
	{
		
		// husband and wife carry their data in jid, nick and avatar attributes, while every other
		// tag here carries it as element text.
		if (tag.equals("husband")) {
			husband.setJid(readAttribute("jid"));
			husband.setNick(readAttribute("nick"));
			husband.setmAvatar(readAttribute("avatar"));
		} else if (tag.equals("wife")) {
			wife.setJid(readAttribute("jid"));
			wife.setNick(readAttribute("nick"));
			wife.setmAvatar(readAttribute("avatar"));
		} else if (tag.equals("marryid")) {//订婚/结婚id
			marryInfo.setMarryId(readText());
		} else if (tag.equals("state")) {//订婚或结婚
			marryInfo.setState(NumberParseUtil.parseIntOrDefault(readText(), 0));
		} else if (tag.equals("weddate")) {
			marryInfo.setWeddate(readText());
		} else if (tag.equals("enter")) {//是否进入过求婚界面
			// Only the exact text "true" sets the flag; "TRUE", "1" or any other text gives false.
			// The invited branch below follows the same rule.
			if (readText().equals("true")) {
				marryInfo.setEnter(true);
			} else {
				marryInfo.setEnter(false);
			}
		} else if (tag.equals("invited")) {//是否发出过婚宴邀请
			if (readText().equals("true")) {
				marryInfo.setInvited(true);
			} else {
				marryInfo.setInvited(false);
			}
		} else if (tag.equals("applicant")) {//谁申请了订婚 jid
			marryInfo.setApplicant(readText());
		} else if (tag.equals("destuser")) {//和你订婚的人
			marryInfo.setLoverJid(readText());
		}
	}

	@Override
	public void processEndTag(String tag)
	{
		
	}

	@Override
	public void processStartDocument()
	{
		
	}

	@Override
	public void processEndDocument()
	{
		notifyResult();
	}
	
	@Override
	protected void notifyResult()
	{
		super.notifyResult();
		// super.notifyResult runs first in every case; the event is built only when a listener was
		// given.
		if(listener != null){
			// Receivers rely on this slot order: intData is the error code, data the husband,
			// data1 the wife and data2 the MarryInfo.
			ALXmppEvent event = new ALXmppEvent(ALXmppEventType.WEDDING_INFO);
			event.setIntData(errorCode);
			event.setData(husband);
			event.setData1(wife);
			event.setData2(marryInfo);
			listener.onXmppEvent(event);
		}
	}

	
}
