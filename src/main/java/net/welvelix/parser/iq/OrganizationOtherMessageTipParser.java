/*
 * Reads the id, type and group attributes of a set-type item tag and forwards id and type to
 * onJxaOrganizationOtherMessageTip, but only for group "1". The three fields are cleared in
 * parseIQPackage before startParse and read in onParseEnd.
 */
package net.welvelix.parser.iq;

import com.elvavan.cnmeach.common.util.StringUtil;

import net.calnovan.IqPacketHolder;
import net.calnovan.JxaEventListener;

/**
 * 兴趣部推送消息提示
 * 
 */
public class OrganizationOtherMessageTipParser extends BaseIQParser implements IqTagDispatcher.IqTagListener {
	String group = null;
	String id = null;
	String type = null;
	private final String parserName = "OrganizationsOtherMessageTipParser";

	public OrganizationOtherMessageTipParser() {
	}

	@Override
	public void parseIQPackage(IqPacketHolder iqPackage, String data, JxaEventListener callback) throws Exception {
		super.parseIQPackage(iqPackage, data, callback);
		this.iqType = iqPackage.getType();
		this.callback = callback;
		id = null;
		type = null;
		group = null;
		startParse(iqPackage, data, this);
	}

	@Override
	public void processErrorStartTag(String tagName) {
	}

	@Override
	public void processSetStartTag(String tagName) {
		if (tagName.equals("item")) {
			// A later item tag in the same packet overwrites the earlier tag's values.
			id = readAttribute("id");
			type = readAttribute("type");
			group = readAttribute("group");
		}
	}

	@Override
	public void processGetStartTag(String tagName) {
	}

	@Override
	public void processResultStartTag(String tagName) {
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
		// The empty check runs first, so group.equals is never reached with null. Group "0", or no
		// item tag at all, means no callback.
		if (callback != null && !StringUtil.isEmpty(group) && group.equals("1")) {
			callback.onJxaOrganizationOtherMessageTip(id, type);
		}
	}

}
