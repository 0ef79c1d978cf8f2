/*
 * Parses a recharge-offer reply into a ChargeAmoutItem holding banner ads and recharge options.
 * "item" tags are routed by the inBanner flag: inside a "banner" element they become AdInfo
 * entries, and anywhere else they become RechargeItem entries. notifyResult attaches both lists to
 * the result and sends it with the error code as an XMPP_CHECK_RECHARGE_ITEMS event.
 */
package net.welvelix.parser.iq;

import com.elvavan.cnmeach.common.util.NumberParseUtil;

import java.util.ArrayList;

import net.dalrira.AdInfo;
import net.dalrira.ChargeAmoutItem;
import net.dalrira.RechargeItem;
import net.calnovan.ALXmppEvent;
import net.calnovan.ALXmppEventType;
import net.calnovan.GiftListener;
import net.calnovan.IqPacketHolder;

public class RechargeItemsParser extends IqParserBase implements
		IqTagDispatcher.IqTagListener {

	private ArrayList<RechargeItem> rechargeItems;
	private ChargeAmoutItem chargeAmountItem;
	private ArrayList<AdInfo> adInfos;
	/**
	 * Set by the "banner" start tag and cleared by its end tag, so an item after the banner closes
	 * is a recharge option again. For example, a banner holding one item followed by one more item
	 * gives one AdInfo and one RechargeItem.
	 */
	private boolean inBanner = false;

	@Override
	public void parseIQPackage(IqPacketHolder iqPacketHolder, String from,
			GiftListener callback) throws Exception {
		this.errorCode = 0;
		this.listener = callback;
		this.chargeAmountItem = null;
		chargeAmountItem = new ChargeAmoutItem();
		inBanner = false;
		rechargeItems = new ArrayList<RechargeItem>();
		adInfos = new ArrayList<AdInfo>();

		startParse(iqPacketHolder, from, this);
	}

	@Override
	public void processErrorStartTag(String tag) {
		if (tag.equals("error")) {
			errorCode = NumberParseUtil.parseIntOrDefault(
					readAttribute("code"), 0);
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
		if ("banner".equals(tag)) {
			inBanner = true;
		} else if ("item".equals(tag)) {
			if (inBanner) {
				AdInfo ai = new AdInfo();
				String picurl = readAttribute("picurl");
				ai.setImageId(picurl);
				String link = readAttribute("link");
				ai.setUrl(link);
				adInfos.add(ai);
			} else {
				RechargeItem item = new RechargeItem();
				String id = readAttribute("chargeid");
				item.setId(id);
				String gold = readAttribute("gold");
				item.setGold(gold);
				String rmb = readAttribute("rmb");
				item.setRmb(rmb);
				String icon = readAttribute("icon");
				item.setIcon(icon);
				String desc = readAttribute("awarddesc");
				item.setAwarddesc(desc);
				rechargeItems.add(item);
			}
		}
	}

	@Override
	public void processEndTag(String tag) {
		if ("banner".equals(tag)) {
			inBanner = false;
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
		// The lists are attached only at document end, after every item has been collected. This
		// happens even when there is no listener.
		chargeAmountItem.setAddInfos(adInfos);
		chargeAmountItem.setCrgItems(rechargeItems);
		if (listener != null) {
			ALXmppEvent alXmppEvent = new ALXmppEvent(
					ALXmppEventType.XMPP_CHECK_RECHARGE_ITEMS);
			alXmppEvent.setResponseCode(errorCode);
			alXmppEvent.setData(chargeAmountItem);
			listener.onXmppEvent(alXmppEvent);
		}
	}

}
