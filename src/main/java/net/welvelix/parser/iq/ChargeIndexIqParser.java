/*
 * Builds a ChargeIndexInfo from the reply to a charge-index IQ, holding the VIP level, the VIP
 * expiry and a list of banner ads. It sends this as an XMPP_CHARGE_INDEX_INFO event with the error
 * code. The vip element sets the VIP fields. A banner start tag opens a new ad list, each item
 * adds an AdInfo to it, and the banner end tag attaches the list to chargeInfo. The
 * end-of-document callback reports the result.
 */
package net.welvelix.parser.iq;

import android.text.TextUtils;

import com.elvavan.cnmeach.common.util.NumberParseUtil;

import java.util.ArrayList;

import net.dalrira.AdInfo;
import net.dalrira.ChargeIndexInfo;
import net.calnovan.ALXmppEvent;
import net.calnovan.ALXmppEventType;
import net.calnovan.GiftListener;
import net.calnovan.IqPacketHolder;
import net.welvelix.parser.iq.IqTagDispatcher.IqTagListener;

public class ChargeIndexIqParser extends IqParserBase implements IqTagListener{

	private ChargeIndexInfo chargeInfo;
	
	private ArrayList<AdInfo> adInfos;
	
	@Override
	public void parseIQPackage(IqPacketHolder iqHolder, String xmppName, GiftListener aView) throws Exception {
		errorCode = 0;
		listener = aView;
		chargeInfo = null;
		// A new ChargeIndexInfo is made for each parse, so the event never carries VIP or ad data
		// from an earlier reply.
		chargeInfo = new ChargeIndexInfo();
		startParse(iqHolder, xmppName, this);
	}

	@Override
	public void processErrorStartTag(String tagName) {
        if (tagName.equals("error")) {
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
	public void processResultStartTag(String tagName) {
		if ("vip".equals(tagName)) {
			String vipLevelStr = readAttribute("level");
			chargeInfo.setVipLevel(NumberParseUtil.parseIntOrDefault(vipLevelStr, 0));
			String vipExpired = readAttribute("expired");
			// The fallback is the current time in whole seconds. For example, 5,999 ms divides to
			// 5. A missing or unparsable expired attribute therefore gives an expiry of "now".
			chargeInfo.setVipExpired(NumberParseUtil.parseLongOrDefault(vipExpired, System.currentTimeMillis()/1000));
		    // VIP status depends only on whether the expired attribute is present and non-empty,
		    // not on its value. If it is empty, vip is false and the expiry is the current time
		    // from the fallback above.
		    if (TextUtils.isEmpty(vipExpired)) {
		    	chargeInfo.setVip(false);
		    } else {
		    	chargeInfo.setVip(true);
		    }
        } else if ("banner".equals(tagName)) {
        	adInfos = new ArrayList<AdInfo>();
        } else if ("item".equals(tagName)) {
            AdInfo adInfo = new AdInfo();
            String picUrl = readAttribute("picurl");
            // The picurl attribute is stored as the image id, and link is stored as the URL.
            adInfo.setImageId(picUrl);
            String link = readAttribute("link");
            adInfo.setUrl(link);
            adInfos.add(adInfo);
        }
	}

	@Override
	public void processEndTag(String tagName) {
		if ("banner".equals(tagName)) {
			// The ad list is attached only when the banner closes. If a reply has no banner,
			// chargeInfo is sent without any ad list being set.
			chargeInfo.setAdInfos(adInfos);
		} 
	}

	@Override
	public void processStartDocument() {
	}

	@Override
	public void processEndDocument() {
		notifyResult();
	}

	protected void notifyResult() {
		super.notifyResult();
		if (listener != null) {
			ALXmppEvent event = new ALXmppEvent(ALXmppEventType.XMPP_CHARGE_INDEX_INFO);
			event.setData(chargeInfo);
			event.setResponseCode(errorCode);
			listener.onXmppEvent(event);
		}
	}

}
