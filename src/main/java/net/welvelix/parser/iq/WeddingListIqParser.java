/*
 * Parses a wedding list reply into a WeddingInfo and sends it to a GiftListener as an
 * XMPP_WEDDING_LIST event. A wedding, planed or married start tag opens a fresh list and sets
 * currentType. Each item tag builds a WeddingListInfo and appends it to the list that currentType
 * picks, and the section's end tag stores that list in weddingInfo. The married tag's more
 * attribute gives the paging flag.
 */
package net.welvelix.parser.iq;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import android.annotation.SuppressLint;

import com.elvavan.cnmeach.common.util.NumberUtil;

import net.dalrira.WeddingInfo;
import net.dalrira.WeddingListInfo;
import net.calnovan.ALXmppEvent;
import net.calnovan.ALXmppEventType;
import net.calnovan.GiftListener;
import net.calnovan.IqPacketHolder;

public class WeddingListIqParser extends IqParserBase implements IqTagDispatcher.IqTagListener{

	private WeddingInfo weddingInfo;
	private ArrayList<WeddingListInfo> zhongList;
	private ArrayList<WeddingListInfo> qianList;
	private ArrayList<WeddingListInfo> houList;
	private boolean moreFlag = false;

	@Override
	public void parseIQPackage(IqPacketHolder iqPackage, String data, GiftListener callback) throws Exception {
		errorCode = 0;
		this.listener = callback;
		weddingInfo = new WeddingInfo();
		startParse(iqPackage, data, this);
	}

	@Override
	public void processErrorStartTag(String tagName) {
		if(tagName.equals("error")){
			errorCode = NumberUtil.toInt(readAttribute("code"), 0);
		}
	}

	@Override
	public void processSetStartTag(String tagName) {

	}

	@Override
	public void processGetStartTag(String tagName) {

	}

	private final int TYPE_WEDDING = 1;
	private final int TYPE_PLANED = 2;
	private final int TYPE_MARRIED = 3;
	/**
	 * Stays 0 until a section tag is seen; items that arrive while it is 0 fall to the default
	 * branch and are dropped.
	 */
	private int currentType = 0;

	@Override
	public void processResultStartTag(String tagName) {
		if ("wedding".equals(tagName)) {
			currentType = TYPE_WEDDING;
			zhongList = new ArrayList<WeddingListInfo>();

		} else if ("planed".equals(tagName)) {
			currentType = TYPE_PLANED;
			qianList = new ArrayList<WeddingListInfo>();

		} else if ("married".equals(tagName)) {
			currentType = TYPE_MARRIED;
			houList = new ArrayList<WeddingListInfo>();

			String moreString = readAttribute("more");
			// Only the exact string "true" sets it; a missing attribute or any other value gives
			// false.
			moreFlag = false;
			if("true".equals(moreString)){
				moreFlag = true;
			}

		} else if ("item".equals(tagName)) {

			WeddingListInfo listInfo = new WeddingListInfo();
			listInfo.marryId = readAttribute("id");
			listInfo.husJid = readAttribute("husjid");
			listInfo.husNick = readAttribute("husnick");
			listInfo.husAvatar = readAttribute("husavatar");
			listInfo.wifeJid = readAttribute("wifejid");
			listInfo.wifeNick = readAttribute("wifenick");
			listInfo.wifeAvatar = readAttribute("wifeavatar");
			// Missing or unparsable numbers take the defaults given here: wedtype 101, index 0,
			// status 6.
			listInfo.wedType = NumberUtil.toInt(readAttribute("wedtype"), 101);
			listInfo.wedDate = readAttribute("weddate");
			listInfo.wedLevel = readAttribute("level");
			listInfo.wedIndex = NumberUtil.toInt(readAttribute("index"), 0);
			listInfo.status = NumberUtil.toInt(readAttribute("status"), 6);
			listInfo.requestJid = readAttribute("requser");
			
			// The index attribute is kept twice: parsed as an int in wedIndex and raw as a string
			// in index.
			listInfo.index = readAttribute("index");
			
			long dateline = NumberUtil.toLong(readAttribute("dateline"), 0);
			// A nonzero dateline replaces the weddate attribute with a formatted local time; 0 or
			// an unparsable value keeps weddate.
			if (dateline != 0) {
				listInfo.wedDate = formatTime(dateline);
			}

			// The lover is the partner who did not send the request: if requser equals wifejid it
			// is the husband, otherwise the wife.
			if (listInfo.wifeJid.equals(listInfo.requestJid)) {
				listInfo.loverJid = listInfo.husJid;
			} else {
				listInfo.loverJid = listInfo.wifeJid;
			}

			switch (currentType) {
			case TYPE_WEDDING:
				zhongList.add(listInfo);
				break;
			case TYPE_PLANED:
				qianList.add(listInfo);
				break;
			case TYPE_MARRIED:
				houList.add(listInfo);
				break;
			default:
				break;
			}
		}

	}

	@Override
	public void processEndTag(String tagName) {
		if ("wedding".equals(tagName)) {
			weddingInfo.wedZhongList = zhongList;

		} else if ("planed".equals(tagName)) {
			weddingInfo.wedQianList = qianList;

		} else if ("married".equals(tagName)) {
			weddingInfo.wedHouList = houList;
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
		if(listener != null){
			ALXmppEvent event = new ALXmppEvent(ALXmppEventType.XMPP_WEDDING_LIST);
			event.setBoolean(moreFlag);
			event.setData(weddingInfo);
			event.setResponseCode(errorCode);
			listener.onXmppEvent(event);
		}
	}

	// dateline is given in seconds
	@SuppressLint("SimpleDateFormat")
	private String formatTime(long time){
		// Seconds are scaled to milliseconds for Date, so dateline 90 becomes 90000 ms. The
		// pattern prints month and day, a line break, then hour and minute in the default time
		// zone, with no zero padding: hour 9 and minute 5 print as 9点5分, not 09点05分.
		Date date = new Date(time*1000);
		SimpleDateFormat format = new SimpleDateFormat("M月d日\nH点m分");
		return format.format(date);
	}
}
