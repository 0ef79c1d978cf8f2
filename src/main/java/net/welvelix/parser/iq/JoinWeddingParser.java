/*
 * Fills one JoinWeddingInfo from a join-wedding reply and passes it with the error code to
 * onJxaGetJoinWeddingResult at end of document. Most result tags copy text or attributes straight
 * into the info, and each type tag adds a FastData effect. Two pieces of state steer the rest:
 * introducing decides whether bridegroom and bride tags carry profile data or introductions, and
 * stage decides which field a compere tag's text fills. Section tags set this state when they
 * open, and processEndTag puts it back when they close.
 */
package net.welvelix.parser.iq;

import net.dalrira.FastData;
import net.dalrira.JoinWeddingInfo;
import net.calnovan.IqPacketHolder;
import net.calnovan.JxaEventListener;
import com.elvavan.cnmeach.common.util.NumberParseUtil;

public class JoinWeddingParser extends BaseIQParser implements IqTagDispatcher.IqTagListener {

	private JoinWeddingInfo weddingInfo;
	private int errorCode;
	private final String errorTag = "error";
	private final String parserName = "JoinWeddingIqParser";
	/**
	 * Only the compere branch reads this; any value outside 2 to 5 falls to the default case,
	 * which sets the opening compere text.
	 */
	private int stage = 1;// 1：开场白  2：新郎介绍  3：新娘介绍 4：宣誓 5：交换戒指
	private boolean introducing = false;// 是否处于新郎或新娘的介绍段落中
	public void processErrorStartTag(String name) {
		if(name.equals(errorTag)){
			errorCode = NumberParseUtil.parseIntOrDefault(readAttribute("code"), 0);
		}
	}

	public void processSetStartTag(String name) {

	}

	public void processGetStartTag(String name) {

	}

	public void processResultStartTag(String name) {
		if("bridegroom".equals(name)){
			// Outside an introduction section the tag carries the person's JID, nick, avatar and
			// oath text and voice; inside one, only the introduce attribute is read.
			if(!introducing){
				String fromJid = readAttribute("jid");
				weddingInfo.setHusbandJid(fromJid);
				String nick = readAttribute("nick");
				weddingInfo.setHusbandNick(nick);
				String avatar = readAttribute("avatar");
				weddingInfo.setHusbandAvatar(avatar);
				String sweartext = readAttribute("sweartext");
				weddingInfo.setHusband_txt_swear(sweartext);
				String swearvoice = readAttribute("swearvoice");
				weddingInfo.setHusband_voice_swear(swearvoice);
			}else{
				String intro = readAttribute("introduce");
				weddingInfo.setIntroduceHusband(intro);
			}
		}else if("bride".equals(name)){
			if(!introducing){
				String fromJid = readAttribute("jid");
				weddingInfo.setWifeJid(fromJid);
				String nick = readAttribute("nick");
				weddingInfo.setWifeNick(nick);
				String avatar = readAttribute("avatar");
				weddingInfo.setWifeAvatar(avatar);
				String sweartext = readAttribute("sweartext");
				weddingInfo.setWife_txt_swear(sweartext);
				String swearvoice = readAttribute("swearvoice");
				weddingInfo.setWife_voice_swear(swearvoice);
			}else{
				String intro = readAttribute("introduce");
				weddingInfo.setIntroduceWife(intro);
			}
		}else if("wedding".equals(name)){
			String marryId = readAttribute("marryid");
			weddingInfo.setMarryId(marryId);
		}else if("myactor".equals(name)){
			String myactor = readText();
			weddingInfo.setMyActor(myactor);
		}else if("step".equals(name)){
			int step = NumberParseUtil.parseIntOrDefault(readText(), 0);
			weddingInfo.setStep(step);
		}else if("guests".equals(name)){
			String guests = readText();
			weddingInfo.setGuestsNum(guests);
		}else if("style".equals(name)){
			String weddingStyleId = readText();
			// Style, dress and ring each pass their own default to the parser, 101, 202 and 301,
			// instead of 0.
			weddingInfo.setWeddingStyleId(NumberParseUtil.parseIntOrDefault(weddingStyleId, 101));
		}else if("dress".equals(name)){
			String dressId = readText();
			weddingInfo.setDressId(NumberParseUtil.parseIntOrDefault(dressId, 202));
		}else if("ring".equals(name)){
			String ringId = readText();
			weddingInfo.setRingId(NumberParseUtil.parseIntOrDefault(ringId, 301));
		}else if("type".equals(name)){
			FastData data = new FastData();
			String needgold = readAttribute("needgold");
			data.setGold(needgold);
			String type = readText();
			data.setType(type);
			weddingInfo.getEffects().add(data);
		}else if("introhusband".equals(name)){
			introducing = true;
			stage = 2;// 准备介绍新郎
		}else if("introwife".equals(name)){
			introducing = true;
			stage = 3;// 准备介绍新娘
		}else if("oath".equals(name)){
			stage = 4;// 宣誓
		}else if("exchring".equals(name)){
			stage = 5;// 交换戒指
		}else if("compere".equals(name)){
			String compere = readText();
			// Example: a compere tag inside oath sees stage 4 and sets the oath compere text; once
			// oath closes, stage is 1 again, so a later compere tag outside any section sets the
			// opening text.
			switch (stage) {
			case 2:
				weddingInfo.setCompereIntroHusband(compere);
				break;
			case 3:
				weddingInfo.setCompereIntroWife(compere);
				break;
			case 4:
				weddingInfo.setShiYanCompere(compere);
				break;
			case 5:
				weddingInfo.setRingCompere(compere);
				break;
			default:
				weddingInfo.setCompereStart(compere);
				break;
			}
		}else if("backpic".equals(name)){
			int pic = NumberParseUtil.parseIntOrDefault(readText(), 0);
			weddingInfo.setBackPic(pic);
		}
	}

	public void processEndTag(String name) {
		if("introhusband".equals(name)||"introwife".equals(name)){
			introducing = false;
			// Closing an introduction ends it and returns stage to 1, so later bridegroom and
			// bride tags are read as profiles again.
			stage = 1;
		}else if("exchring".equals(name)||"oath".equals(name)){
			stage = 1;
		}
	}

	public void processStartDocument() {
	}

	public void processEndDocument() {
		onParseEnd();
	}
	
	@Override
	protected void onParseEnd() {
		super.onParseEnd();
		if(callback != null){
			callback.onJxaGetJoinWeddingResult(weddingInfo,errorCode);
		}
	}

	@Override
	public void parseIQPackage(IqPacketHolder holder, String data, JxaEventListener callback)
			throws Exception {
		// The base call runs first; then iqType, the callback, the code and a new info object are
		// set, so each packet starts from an empty info.
		super.parseIQPackage(holder, data, callback);
		iqType = holder.getType();
		this.callback = callback;
		this.errorCode = 0;
		this.weddingInfo = new JoinWeddingInfo();
		startParse(holder, data, this);
	}
}
