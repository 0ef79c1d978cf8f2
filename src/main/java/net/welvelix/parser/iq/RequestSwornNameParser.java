/*
 * Reads the reply to a rename request into an Intimate. It takes only the id and newname
 * attributes of the intimate result tag, plus an error code if an error tag appears, and reports
 * the Intimate through onJxaActivitySetOrModifySwornNameResult when the document ends.
 */
package net.welvelix.parser.iq;

import net.dalrira.Intimate;
import net.calnovan.IqPacketHolder;
import net.calnovan.JxaEventListener;
import net.welvelix.parser.iq.IqTagDispatcher.IqTagListener;

/*
 * 设置/修改结义后的结义名称
 * 
 */
public class RequestSwornNameParser extends BaseIQParser implements
		IqTagListener {

	private Intimate intimate;

	private final String parserName = "RequestSwornNameParser";

	@Override
	public void parseIQPackage(IqPacketHolder iqPacketHolder, String data,
			JxaEventListener jxaListener) throws Exception {
		callback = jxaListener;
		// A new Intimate per packet keeps an id or error code from an earlier reply out of this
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
		if (tag.equals("intimate")) {// 根节点
			String id = readAttribute("id");
			intimate.setId(id);
			String newName = readAttribute("newname");
			// newname is stored through setName, so listeners read the updated name from the same
			// field that RequestSwornDetailsParser fills from name.
			intimate.setName(newName);
			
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
			callback.onJxaActivitySetOrModifySwornNameResult(intimate);
		}
	}
}
