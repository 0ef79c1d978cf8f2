/*
 * Parses a list of recommended activity entries from an IQ and sends them as an XMPP_TODAY_JIANGLI
 * event. Entries are read in processSetStartTag: an item start tag creates currentItem from its
 * name, pic and link attributes, and the matching end tag appends it to the list.
 * processEndDocument then calls notifyResult with the inherited errorCode and the list.
 */
package net.welvelix.parser.iq;

import com.elvavan.cnmeach.common.util.NumberParseUtil;

import java.util.ArrayList;

import net.dalrira.TuiJianKuangInfo;
import net.calnovan.ALXmppEvent;
import net.calnovan.ALXmppEventType;
import net.calnovan.GiftListener;
import net.calnovan.IqPacketHolder;

public class TodayJiangliIqParser extends IqParserBase implements
		IqTagDispatcher.IqTagListener {

	private ArrayList<TuiJianKuangInfo> tuiJianList;
	/**
	 * Holds the entry between an item's start tag and its end tag.
	 */
	private TuiJianKuangInfo currentItem;

	@Override
	public void parseIQPackage(IqPacketHolder holder, String data,
			GiftListener callbackListener) throws Exception {
		this.errorCode = 0;
		this.listener = callbackListener;
		this.tuiJianList = new ArrayList<TuiJianKuangInfo>();

		startParse(holder, data, this);

	}

	@Override
	public void processErrorStartTag(String xmlTag) {
		if (xmlTag.equals("error")) {
			errorCode = NumberParseUtil.parseIntOrDefault(
					this.readAttribute("code"), 0);
		}

	}

	@Override
	public void processSetStartTag(String xmlTag) {
		if ("item".equals(xmlTag)) {
			this.currentItem = new TuiJianKuangInfo();
			this.currentItem.activeName = this.readAttribute("name");
			this.currentItem.activePic = this.readAttribute("pic");
			this.currentItem.activeUrl = this.readAttribute("link");
		}

	}

	@Override
	public void processGetStartTag(String xmlTag) {

	}

	@Override
	public void processResultStartTag(String xmlTag) {

	}

	@Override
	public void processEndTag(String xmlTag) {
		if ("item".equals(xmlTag)) {
			// One entry is added per item end tag, in document order.
			tuiJianList.add(currentItem);
		}

	}

	@Override
	public void processStartDocument() {

	}

	@Override
	public void processEndDocument() {

		this.notifyResult();

	}

	@Override
	protected void notifyResult() {
		super.notifyResult();

		if (listener != null) {
			ALXmppEvent event = new ALXmppEvent(
					ALXmppEventType.XMPP_TODAY_JIANGLI);

			// The list is non-null even when empty, because a new one is created for every packet.
			event.setResponseCode(errorCode);
			event.setData(tuiJianList);
			listener.onXmppEvent(event);
		}
	}

}
