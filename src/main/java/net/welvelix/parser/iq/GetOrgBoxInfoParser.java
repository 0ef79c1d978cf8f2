/*
 * Parses an org box status reply into one OrgBoxInfo holding which currency the box uses, the key
 * and cost texts, and the list of prop items. It sends the result with the error code as an
 * XMPP_GET_ORG_BOX_INFO event. parseIQPackage builds fresh objects before startParse, and start
 * tags fill them as they arrive. The end of the document copies the props into the info object and
 * notifies the listener.
 */
package net.welvelix.parser.iq;

import com.elvavan.cnmeach.common.util.NumberParseUtil;

import java.util.ArrayList;

import net.dalrira.OrgBoxInfo;
import net.dalrira.Props;
import net.calnovan.ALXmppEvent;
import net.calnovan.ALXmppEventType;
import net.calnovan.GiftListener;
import net.calnovan.IqPacketHolder;

/**
 * 机构宝箱状态查询，列表
 * 
 */

public class GetOrgBoxInfoParser extends IqParserBase implements IqTagDispatcher.IqTagListener {

	private OrgBoxInfo orgBoxInfo;
	private ArrayList<Props> props;

	@Override
	public void parseIQPackage(IqPacketHolder iqPacket, String xmlData,
			GiftListener listener) throws Exception {
		errorCode = 0;
		orgBoxInfo = new OrgBoxInfo();
		if (props != null) {
			props.clear();
			props = null;
		}
		props = new ArrayList<Props>();
		this.listener = listener;

		startParse(iqPacket, xmlData, this);
	}

	@Override
	public void processErrorStartTag(String tagName) {
		if (tagName.equals("error")) {

			errorCode = NumberParseUtil.parseIntOrDefault(readAttribute("code"), 0);
		}
	}

	@Override
	public void processSetStartTag(String tagName) {

	}

	@Override
	public void processGetStartTag(String tagName) {

	}

	@Override
	public void processResultStartTag(String tagName) {
		// isGold follows the last currency tag seen, so tag order decides the flag: jindou then
		// goldkey ends true, and gold then silverkey ends false.
		if (tagName.equals("jindou")) {
			orgBoxInfo.isGold = false;

		} else if (tagName.equals("gold")) {
			orgBoxInfo.isGold = true;

		} else if (tagName.equals("silverkey")) {
			orgBoxInfo.silverkey = readText();
			orgBoxInfo.isGold = false;

		} else if (tagName.equals("goldkey")) {
			orgBoxInfo.goldkey = readText();
			orgBoxInfo.isGold = true;
			
		} else if (tagName.equals("costjindou")) {
			orgBoxInfo.costjindou = readText();
		}  else if (tagName.equals("costgold")) {
			orgBoxInfo.costgold = readText();
		} else if (tagName.equals("item")) {
			// Each item becomes one Props built from its props, propsname and fileid attributes,
			// added in document order.
			Props prop = new Props();
			prop.setPropsType(readAttribute("props"));
			prop.setPropsName(readAttribute("propsname"));
			prop.fileid=readAttribute("fileid");
			props.add(prop);

		}
		
	}

	@Override
	public void processEndTag(String tagName) {
	}

	@Override
	public void processStartDocument() {
	}

	@Override
	public void processEndDocument() {
		// The info object gets its own copy of the props, so clearing the props field at the start
		// of the next parse leaves the delivered list intact.
		orgBoxInfo.props = new ArrayList<Props>();
		orgBoxInfo.props.addAll(props);
		notifyResult();
	}

	@Override
	protected void notifyResult() {
		super.notifyResult();

		if (listener != null) {
			ALXmppEvent e = new ALXmppEvent(
					ALXmppEventType.XMPP_GET_ORG_BOX_INFO);
			e.setResponseCode(errorCode);

			e.setData(orgBoxInfo);
			listener.onXmppEvent(e);

		}
	}

}
