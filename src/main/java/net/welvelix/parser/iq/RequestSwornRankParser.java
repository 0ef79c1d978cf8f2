/*
 * Reads the reply to a rank-raise request. A fresh Intimate is made per packet, the error tag's
 * code attribute or the result intimate tag's id attribute is copied into it, and
 * processEndDocument passes it to onJxaActivitySetSwornRank.
 */
package net.welvelix.parser.iq;

import net.dalrira.Intimate;
import net.calnovan.IqPacketHolder;
import net.calnovan.JxaEventListener;
import net.welvelix.parser.iq.IqTagDispatcher.IqTagListener;

/*
 * 提升结拜等级
 * 
 */
public class RequestSwornRankParser extends BaseIQParser implements
		IqTagListener {

	private Intimate intimate;

	private final String parserName = "RequestSwornRankParser";

	@Override
	public void parseIQPackage(IqPacketHolder iqPacketHolder, String data,
			JxaEventListener jxaListener) throws Exception {
		callback = jxaListener;
		// A new object per packet, so an error code from an earlier reply cannot leak into this
		// one.
		intimate = new Intimate();
		startParse(iqPacketHolder, data, this);
	}

	@Override
	public void processErrorStartTag(String tag) {
		if (tag.equals("error")) {
			String code = readAttribute("code");
			intimate.setErrorCode(code);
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
		// Only the id is read; any other attribute on this tag is ignored.
		if (tag.equals("intimate")) {// 根节点
			String id = readAttribute("id");
			intimate.setId(id);
			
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
	
	@Override
	protected void onParseEnd() {
		super.onParseEnd();
		if (null != callback) {
			callback.onJxaActivitySetSwornRank(intimate);
		}
	}
}
