/*
 * Turns an iq reply with the details of a proposal or wedding into a
 * REQUEST_WEDDING_DETAILS_RESULT event that carries the error code, the applicant, the target user
 * and a MarryInfo. parseIQPackage resets the code and creates the three objects before startParse,
 * so every result tag can write into them without a null check. Person tags fill a User from
 * attributes. Prop tags each build a MarryProps from a pic attribute plus an id taken from the
 * element text. The remaining tags set MarryInfo fields. processEndDocument then calls
 * notifyResult, which sends everything in one event.
 */
package net.welvelix.parser.iq;

import com.elvavan.cnmeach.module.personalinfo.User;

import net.dalrira.MarryInfo;
import net.dalrira.MarryProps;
import net.calnovan.ALXmppEvent;
import net.calnovan.ALXmppEventType;
import net.calnovan.GiftListener;
import net.calnovan.IqPacketHolder;

import com.elvavan.cnmeach.common.util.NumberParseUtil;

public class ProposeDetailParser extends IqParserBase  implements IqTagDispatcher.IqTagListener{

	private int errorCode;
	private User applicant; //申请人
	private User toUser; //被申请人
	private MarryInfo marryInfo; //婚姻信息
	
	private final String parserName = "ProposeDetailParse";
	private final String errorTag = "error";

	
	/**
	 * Resets the parser state and parses the iq packet.
	 * @param 	packet 	the iq packet to be parsed
	 * @param	data		the xml of the iq packet
	 * @param	listener	receives the parse result
	 * @throws Exception	 
	 */
	public void parseIQPackage(IqPacketHolder packet, String data,GiftListener listener) throws Exception {
		this.listener = listener;
		
		errorCode = 0;
		applicant = null;
		toUser = null;
		marryInfo = null;
		
		// New objects are made on each call, so objects already sent to a listener are not
		// changed, and fields the reply leaves out keep their defaults.
		applicant = new User();
		toUser = new User();
		marryInfo = new MarryInfo();
		
		startParse(packet, data, this);
	}

	@Override
	public void processErrorStartTag(String tag) {
		if (tag.equals(errorTag)) {
			// 0 is the default passed to parseIntOrDefault, which is the same value errorCode
			// holds when no error tag appears.
			errorCode = NumberParseUtil.parseIntOrDefault(readAttribute("code"), 0);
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
		// applicant and touser take jid, nick, avatar and sex from attributes. A repeated tag
		// overwrites the same User rather than creating a new one.
		if (tag.equals("applicant")) {
			applicant.setJid(readAttribute("jid"));
			applicant.setNick(readAttribute("nick"));
			applicant.setmAvatar(readAttribute("avatar"));
			applicant.setSex(readAttribute("sex"));
		} else if (tag.equals("touser")) {
			toUser.setJid(readAttribute("jid"));
			toUser.setNick(readAttribute("nick"));
			toUser.setmAvatar(readAttribute("avatar"));
			toUser.setSex(readAttribute("sex"));
		} else if (tag.equals("style")) {//婚宴当天主场景
			// Each prop tag yields a new MarryProps holding the pic attribute and the element text
			// as its id. For example, a style tag with pic "s.png" and text 12 gives pic "s.png"
			// and id "12". The attribute is read before readText in every such branch.
			MarryProps marryProps = new MarryProps();
			marryProps.setPic(readAttribute("pic"));
			marryProps.setId(readText());
			marryInfo.setStyle(marryProps);
		} else if (tag.equals("dress")) {//婚宴当天结婚服装
			MarryProps marryProps = new MarryProps();
			marryProps.setPic(readAttribute("pic"));
			marryProps.setId(readText());
			marryInfo.setRobe(marryProps);
		} else if (tag.equals("ring")) {//婚宴当天求婚戒指
			MarryProps marryProps = new MarryProps();
			marryProps.setPic(readAttribute("pic"));
			marryProps.setId(readText());
			marryInfo.setRing(marryProps);
		} else if ("backpic".equals(tag)) {
			MarryProps marryProps = new MarryProps();
			marryProps.setPic(readAttribute("pic"));
			marryProps.setId(readText());
			marryInfo.setBack(marryProps);
		} else if (tag.equals("state")) {//订婚或结婚阶段
			// The state text is converted with 0 as the default passed to parseIntOrDefault.
			marryInfo.setState(NumberParseUtil.parseIntOrDefault(readText(),0));
		} else if (tag.equals("weddate")) {
			marryInfo.setWeddate(readText());
		} else if (tag.equals("marryid")) {//订婚/结婚id
			marryInfo.setMarryId(readText());
		} else if (tag.equals("enter")) {//是否进入过婚礼界面
			// Only the exact text "true" sets enter; any other text gives false.
			if (readText().equals("true")) {
				marryInfo.setEnter(true);
			} else {
				marryInfo.setEnter(false);
			}
		} else if (tag.equals("invitation")) {//婚宴请帖信息
			// The left and sent attributes go to setLeaf and setSend, each with 0 as the default.
			// For example, left="3" and sent="5" give leaf 3 and send 5.
			marryInfo.setLeaf(NumberParseUtil.parseIntOrDefault(readAttribute("left"),0));//剩余可邀请人数
			marryInfo.setSend(NumberParseUtil.parseIntOrDefault(readAttribute("sent"),0));
		} else if (tag.equals("wedtime")) {//婚礼时间
			marryInfo.setWedtime(readText());
		} else if (tag.equals("gift")) {
			// gift follows the same pic-plus-text rule as style, dress, ring and backpic.
			MarryProps marryProps = new MarryProps();
			marryProps.setPic(readAttribute("pic"));
			marryProps.setId(readText());
			marryInfo.setGift(marryProps);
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
	protected void notifyResult() 
	{
		super.notifyResult();
		if(listener != null){
			ALXmppEvent event = new ALXmppEvent(ALXmppEventType.REQUEST_WEDDING_DETAILS_RESULT);
			// Receivers rely on this slot order: intData is the error code, data the applicant,
			// data1 the target user and data2 the MarryInfo.
			event.setIntData(errorCode);
			event.setData(applicant);
			event.setData1(toUser);
			event.setData2(marryInfo);
			listener.onXmppEvent(event);
		}
	}

}
