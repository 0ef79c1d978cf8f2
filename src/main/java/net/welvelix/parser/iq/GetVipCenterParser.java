/*
 * Parses the VIP center reply into VipBean entries, each carrying the privileges listed after it.
 * It stores the list through AccountManager and sends it with the error code as a
 * GET_VIPCENTER_INFO event. parseIQPackage makes a fresh list before startParse, start tags build
 * the beans in document order, and the end of the document calls notifyResult.
 */
package net.welvelix.parser.iq;

import com.elvavan.cnmeach.common.util.LogUtil2;
import com.elvavan.cnmeach.common.util.NumberParseUtil;
import com.elvavan.cnmeach.module.account.AccountManager;

import java.util.ArrayList;

import net.dalrira.VipBean;
import net.dalrira.VipPrivilegeBean;
import net.calnovan.ALXmppEvent;
import net.calnovan.ALXmppEventType;
import net.calnovan.GiftListener;
import net.calnovan.IqPacketHolder;

public class GetVipCenterParser extends IqParserBase implements IqTagDispatcher.IqTagListener {

	private ArrayList<VipBean> vipBeans;

	@Override
	public void parseIQPackage(IqPacketHolder iqPacket, String xmlData,
			GiftListener gl) throws Exception {
		errorCode = 0;
		listener = gl;

		vipBeans = new ArrayList<VipBean>();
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
		// All item fields, including have and endtime, are kept as raw attribute strings.
		if ("item".equals(tagName)) {
			VipBean bean = new VipBean();
			bean.setName(readAttribute("name"));
			bean.setHave(readAttribute("have"));
			bean.setEffect(readAttribute("effect"));
			bean.setEndtime(readAttribute("endtime"));
			vipBeans.add(bean);

		} else if ("privilege".equals(tagName)) {
			// Given the sequence item A, privilege p1, privilege p2, item B, privilege p3, the
			// result is A with [p1, p2] and B with [p3].
			VipPrivilegeBean bean = new VipPrivilegeBean();
			bean.setDesc(readAttribute("desc"));
			bean.setIcon(readAttribute("icon"));
			// a privilege belongs to the last item read
			vipBeans.get(vipBeans.size() - 1).getList().add(bean);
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
		notifyResult();
	}

	@Override
	protected void notifyResult() {
		super.notifyResult();
		if (listener != null) {
			ALXmppEvent e = new ALXmppEvent(ALXmppEventType.GET_VIPCENTER_INFO);
			e.setResponseCode(errorCode);
			LogUtil2.log("==会员中心数据===>>>" + vipBeans.toString());
			// The list is logged and saved only inside the listener check, so with no listener it
			// is neither logged nor stored.
			AccountManager.saveVipCenterInfo(vipBeans);
			e.setData(vipBeans);
			listener.onXmppEvent(e);
		}
	}

}
