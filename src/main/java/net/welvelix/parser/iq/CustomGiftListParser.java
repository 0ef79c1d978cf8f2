/*
 * Builds a list of custom Gifts from an IQ result, one per gift tag, and passes the whole list to
 * onJxaGetCustomGiftLists at document end. parseIQPackage replaces the list before parsing,
 * processResultStartTag appends to it, and onParseEnd delivers it.
 */
package net.welvelix.parser.iq;

import java.util.ArrayList;

import net.dalrira.Gifts;
import net.calnovan.IqPacketHolder;
import net.calnovan.JxaEventListener;
import com.elvavan.cnmeach.common.util.NumberParseUtil;

public class CustomGiftListParser extends BaseIQParser implements IqTagDispatcher.IqTagListener {

	private ArrayList<Gifts> gifts = null;

	@Override
	public void parseIQPackage(IqPacketHolder holder, String data,
			JxaEventListener listener) throws Exception {

		callback = listener;
		// The previous list is cleared before being replaced, so a listener still holding it from
		// an earlier callback will see it emptied.
		if (gifts != null) {
			gifts.clear();
			gifts = null;
		}
		gifts = new ArrayList<Gifts>();
		startParse(holder, data, this);
	}

	@Override
	public void processErrorStartTag(String name) {

	}

	@Override
	public void processSetStartTag(String name) {

	}

	@Override
	public void processGetStartTag(String name) {

	}

	@Override
	public void processResultStartTag(String name) {
		// Every attribute is copied from the gift element itself. The item is marked as a custom
		// gift and added in document order.
		if (name.equals("gift")) {
			Gifts gift = new Gifts();
			gift.setSendNick(readAttribute("sendernick"));
			gift.setId(readAttribute("id"));
			gift.setJid(readAttribute("sender"));
			gift.setSenderavatar(readAttribute("senderavatar"));
			gift.setCustomizeid(readAttribute("customizeid"));
			gift.setCustomGift(true);
			gift.setGifttext(readAttribute("gifttext"));
			gift.setGiftvoice(readAttribute("giftvoice"));
			gift.setBackpic(readAttribute("backpic"));
			gift.setCustomGift(true);
			gift.setFileId(readAttribute("url2"));
			gift.setMoneyType(readAttribute("moneytype"));
			gift.setPrice(readAttribute("price"));
			// The time attribute is parsed with 0 as the fallback value rather than being stored
			// as text.
			gift.setRecieveTime(NumberParseUtil.parseLongWithFallback(
					readAttribute("time"), 0));
			gift.setName(readAttribute("name"));
			gift.setSex(readAttribute("sendersex"));
			gift.setVoclen(readAttribute("voclen"));
			gift.setFileId(readAttribute("url2"));
			gifts.add(gift);
		}
	}

	@Override
	public void processEndTag(String name) {
	}

	@Override
	public void processStartDocument() {
	}

	@Override
	public void processEndDocument() {
		onParseEnd();
	}

	@Override
	protected void onParseEnd() {
		super.onParseEnd();
		if (callback != null) {
			callback.onJxaGetCustomGiftLists(gifts);
		}
	}

}
