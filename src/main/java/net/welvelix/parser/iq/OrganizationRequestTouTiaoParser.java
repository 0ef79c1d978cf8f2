/*
 * Reads the reply to a headline request into an OrganizationRequestTouTiao. It captures an error
 * code from an error-type packet and a jindou amount from a result packet, then hands the object
 * to onJxaGetOrganizationRequestTouTiao at the end of the document.
 */
package net.welvelix.parser.iq;

import com.elvavan.cnmeach.common.util.NumberParseUtil;
import net.dalrira.OrganizationRequestTouTiao;
import net.calnovan.IqPacketHolder;
import net.calnovan.JxaEventListener;

public class OrganizationRequestTouTiaoParser extends BaseIQParser implements
		IqTagDispatcher.IqTagListener {

	private final String parserName = "OrganizationRequestTouTiaoParser";
	private OrganizationRequestTouTiao requestTouTiao;

	@Override
	public void parseIQPackage(IqPacketHolder holder, String data,
			JxaEventListener jxaEventListener) throws Exception {
		super.parseIQPackage(holder, data, jxaEventListener);
		iqType = holder.getType();
		callback = jxaEventListener;
		requestTouTiao = new OrganizationRequestTouTiao();
		startParse(holder, data, this);
	}
	
	@Override
	public void processErrorStartTag(String name) {
		// The code attribute is parsed with 0 as fallback, so a reply with no error tag keeps the
		// object's default error code.
		if ("error".equals(name)) {
			String errorCode = readAttribute("code");
			requestTouTiao.setErrorCode(NumberParseUtil.parseIntOrDefault(
					errorCode, 0));
		}
	}

	@Override
	public void processSetStartTag(String name) {

	}

	@Override
	public void processGetStartTag(String name) {

	}

	@Override
	public void processResultStartTag(String name) {
		// The jindou text is parsed as an int with 0 passed as the fallback.
		if ("jindou".equals(name)) {
			String jindou = readText();
			requestTouTiao.setJindou(NumberParseUtil.parseIntOrDefault(jindou, 0));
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
		// The same object is delivered whether it came from an error reply or a result reply; the
		// listener tells them apart by its fields.
		if(callback != null){
			callback.onJxaGetOrganizationRequestTouTiao(requestTouTiao);
		}
	}

}
