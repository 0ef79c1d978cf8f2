/*
 * Parses a choice-card result IQ reply into one ChooiceCardInfo. The final tag gives the selected
 * card and its reward, and each card tag adds a numbered item with a reward. An error tag stores
 * its raw code string. When the document ends, the info object is passed to the JxaEventListener.
 */
package net.welvelix.parser.iq;

import java.util.ArrayList;

import com.elvavan.cnmeach.common.util.NumberParseUtil;

import net.dalrira.ChooiceCardInfo;
import net.dalrira.ChooiceCardInfoItem;
import net.calnovan.IqPacketHolder;
import net.calnovan.JxaEventListener;
import net.welvelix.parser.iq.IqTagDispatcher.IqTagListener;

public class ChooiceCardParser extends BaseIQParser implements IqTagListener {

	private String logTag = "ChooiceCardParser";

	public ChooiceCardParser() {

	}

	@Override
	public void parseIQPackage(IqPacketHolder holder, String xml,
			JxaEventListener listener) throws Exception {
		callback = listener;
		cardInfo = new ChooiceCardInfo();
		cardItems = new ArrayList<ChooiceCardInfoItem>();
		startParse(holder, xml, this);
	}

	@Override
	public void processErrorStartTag(String tagName) {
		if ("error".equals(tagName)) {
			// The code is kept as the raw attribute string and is not parsed to a number.
			cardInfo.setErrorCode(readAttribute("code"));
		}
	}

	@Override
	public void processSetStartTag(String tagName) {

	}

	@Override
	public void processGetStartTag(String tagName) {

	}

	private ChooiceCardInfo cardInfo;
	private ArrayList<ChooiceCardInfoItem> cardItems;

	@Override
	public void processResultStartTag(String tagName) {
		if ("final".equals(tagName)) {
			cardInfo.setSelcard(NumberParseUtil.parseIntOrDefault(
					readAttribute("selcard"), 0));
			cardInfo.setSelecard_reward(readAttribute("reward"));
		} else if ("card".equals(tagName)) {
			ChooiceCardInfoItem item = new ChooiceCardInfoItem();
			// no falls back to 0, so every card without a usable number gets 0.
			item.setNumber(NumberParseUtil.parseIntOrDefault(
					readAttribute("no"), 0));
			item.setReward(readAttribute("reward"));

			cardItems.add(item);
		}
		// Runs for every result start tag, not only card tags, and attaches the same list object
		// each time, so the info keeps pointing at the growing list. If there are no result tags,
		// the list is never attached.
		cardInfo.setCardInfoItemList(cardItems);
	}

	@Override
	public void processEndTag(String tagName) {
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

		callback.onJxaGetChooiceCardResult(cardInfo);
	}

}
