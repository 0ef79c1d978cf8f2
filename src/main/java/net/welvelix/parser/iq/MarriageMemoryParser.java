/*
 * Turns a marriage-record reply into a MarriageMemorry object. Text elements fill string fields
 * such as marryid, style, place, mode, ring and gift. The counts rank, participant, gold and
 * jindou are parsed as ints. The banlang, banniang and bouqrecv elements each become a User built
 * from jid, nick and avatar attributes. processEndDocument calls notifyResult, which sends the
 * object with the error code as a GET_MARRIAGE_MEMORRY event.
 */
package net.welvelix.parser.iq;

import com.elvavan.cnmeach.common.util.NumberParseUtil;
import com.elvavan.cnmeach.module.personalinfo.User;

import net.dalrira.MarriageMemorry;
import net.calnovan.ALXmppEvent;
import net.calnovan.ALXmppEventType;
import net.calnovan.GiftListener;
import net.calnovan.IqPacketHolder;

public class MarriageMemoryParser extends IqParserBase implements IqTagDispatcher.IqTagListener
{
	private MarriageMemorry marriageMemory;

	
	public MarriageMemoryParser() 
	{}

	@Override
	public void parseIQPackage(IqPacketHolder holder, String data, GiftListener listener) throws Exception {
		
		
		this.errorCode = 0;
		// A fresh result object per parse ensures that elements missing from this reply do not
		// keep values from the previous one.
		marriageMemory = new MarriageMemorry();
		this.listener = listener;
		
		startParse(holder, data, this);
		
	}

	private final String errorTag = "error";
	@Override
	public void processErrorStartTag(String tag) 
	{
		if (tag.equals(errorTag)) 
		{
			String codeStr = readAttribute("code");
			// A missing or non-numeric code becomes 0.
			errorCode = NumberParseUtil.parseIntOrDefault(codeStr, 0);
		}
	}

	@Override
	public void processSetStartTag(String tag) {
		
	}

	@Override
	public void processGetStartTag(String tag) {
		
	}

	@Override
	public void processResultStartTag(String tag) 
	{
		
		if ("marryid".equals(tag)) 
		{
			marriageMemory.setMarryid(readText());
		}else if ("rank".equals(tag)) 
		{
			// The numeric fields (rank, participant, gold and jindou) share one rule: non-numeric
			// or absent text gives 0, so <rank>3</rank> gives 3 and <rank/> gives 0.
			marriageMemory.setRank(NumberParseUtil.parseIntOrDefault(readText(), 0));
		}else if ("style".equals(tag)) 
		{
			marriageMemory.setStyle(readText());
		}else if ("place".equals(tag)) 
		{
			marriageMemory.setPlace(readText());
		}else if ("mode".equals(tag)) 
		{
			marriageMemory.setMode(readText());
		}else if ("ring".equals(tag)) 
		{
			marriageMemory.setRing(readText());
		}else if ("gift".equals(tag)) 
		{
			marriageMemory.setGift(readText());
		}else if ("participant".equals(tag)) 
		{
			marriageMemory.setParticipant(NumberParseUtil.parseIntOrDefault(readText(), 0));
		}else if ("gold".equals(tag)) 
		{
			marriageMemory.setGold(NumberParseUtil.parseIntOrDefault(readText(), 0));
		}else if ("jindou".equals(tag)) 
		{
			marriageMemory.setJindou(NumberParseUtil.parseIntOrDefault(readText(), 0));
		}else if ("banlang".equals(tag)) 
		{
			// The three person elements use identical attribute reading. banlang is stored as the
			// groomsman, banniang as the maid, and bouqrecv as the receiver; a repeated element
			// overwrites the earlier User.
			User user = new User();
			user.setJid(readAttribute("jid"));
			user.setNick(readAttribute("nick"));
			user.setmAvatar(readAttribute("avatar"));
			marriageMemory.setGroomsman(user);
		}else if ("banniang".equals(tag)) 
		{
			User user = new User();
			user.setJid(readAttribute("jid"));
			user.setNick(readAttribute("nick"));
			user.setmAvatar(readAttribute("avatar"));
			marriageMemory.setMaid(user);
		}else if ("bouqrecv".equals(tag)) 
		{
			User user = new User();
			user.setJid(readAttribute("jid"));
			user.setNick(readAttribute("nick"));
			user.setmAvatar(readAttribute("avatar"));
			marriageMemory.setReceiver(user);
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
		if (listener != null) 
		{
			// The object is delivered whether or not errorCode is non-zero.
			ALXmppEvent event = new ALXmppEvent(ALXmppEventType.GET_MARRIAGE_MEMORRY);
			event.setResponseCode(errorCode);
			event.setData(marriageMemory);
			listener.onXmppEvent(event);
		}
	}
}
