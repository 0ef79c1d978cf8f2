/*
 * Reads a single custom-gift element from a reply into a Gifts object and passes it to
 * onJxaGetCustomGiftsDetail when the document ends. The gift is reset to null for each parse. No
 * error callback is handled, so a reply without a gift element gives a null gift.
 */
package net.welvelix.parser.iq;

import com.elvavan.cnmeach.common.util.NumberParseUtil;

import net.dalrira.Gifts;
import net.calnovan.IqPacketHolder;
import net.calnovan.JxaEventListener;
import net.welvelix.parser.iq.IqTagDispatcher.IqTagListener;

public class CustomGiftDetailIqParser extends BaseIQParser implements IqTagListener{

	private Gifts gift = null;

	@Override
	public void parseIQPackage(IqPacketHolder iqHolder, String data,
			JxaEventListener callback) throws Exception {
        this.callback = callback;
        gift = null;
        startParse(iqHolder, data, this);
	}

	@Override
	public void processErrorStartTag(String tag) {
	}

	@Override
	public void processSetStartTag(String tag) {
	}

	@Override
	public void processGetStartTag(String tag) {
	}

	@Override
	public void processResultStartTag(String tagName) {
		// Every gift element creates a new Gifts object, so if more than one appears, only the
		// last one is reported.
		if (tagName.equals("gift")) {
            gift = new Gifts();
            String nick = readAttribute("sendernick");
            gift.setSendNick(nick);
            String giftText = readAttribute("gifttext");
            gift.setGifttext(giftText);
            String giftVoice = readAttribute("giftvoice");
            gift.setGiftvoice(giftVoice);
            
            String giftId = readAttribute("id");
            gift.setId(giftId);
            String sender = readAttribute("sender");
            gift.setJid(sender);
            // The attribute name seneravatar is read exactly as written. A reply that spells it
            // differently leaves the avatar null.
            String senderavatar = readAttribute("seneravatar");
            gift.setSenderavatar(senderavatar);
            String backpic = readAttribute("backpic");
            gift.setBackpic(backpic);
            // The custom flag is always set to true, because this parser handles only custom
            // gifts.
            gift.setCustomGift(true);
            // The url2 attribute is stored as the gift's file id.
            String fileId = readAttribute("url2");
            gift.setFileId(fileId);
            String moneyType = readAttribute("moneytype");
            gift.setMoneyType(moneyType);
            String price = readAttribute("price");
            gift.setPrice(price);
            // The time attribute is parsed as a long with a fallback of 0. For example, "1200"
            // gives 1200.
            long recieveTime = NumberParseUtil.parseLongWithFallback(readAttribute("time"), 0);
            gift.setRecieveTime(recieveTime);
            
			String name = readAttribute("name");
			gift.setName(name);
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
		onParseEnd();
	}
    
	protected void onParseEnd() {
		super.onParseEnd();
        if (callback != null) {
        	callback.onJxaGetCustomGiftsDetail(gift);
        }
	}

}
