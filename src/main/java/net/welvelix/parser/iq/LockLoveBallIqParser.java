/*
 * Handles the reply to a lock-love-ball IQ. It records an error code, the ball id and a jid from
 * result element text, and reports all three through onJxaGetLockLoveBallResult. parseIQPackage
 * resets the state and passes this object to startParse, and processEndDocument delivers the
 * result.
 */
package net.welvelix.parser.iq;

import com.elvavan.cnmeach.common.util.NumberParseUtil;
import net.calnovan.IqPacketHolder;
import net.calnovan.JxaEventListener;

public class LockLoveBallIqParser extends BaseIQParser implements IqTagDispatcher.IqTagListener {

	
	private final String parserName = "LockLoveBallParser";
	
	private final String errorTag = "error";
	
	private final String ballIdTag ="ballid";
	
	private final String jidTag = "jid";
	private int resultCode = 0;
	private String ballId;
	private String jid;
	
	
	public LockLoveBallIqParser() {
	}

	@Override
	public void parseIQPackage(IqPacketHolder holder, String data,
			JxaEventListener listener) throws Exception {
		this.callback = listener;
		resultCode = 0;
		// ballId and jid start as "", so the callback gets empty strings rather than null when the
		// reply omits those elements.
		ballId="";
		jid="";
		startParse(holder, data, this);
	}

	@Override
	public void processErrorStartTag(String tag) {
		if (tag.equals(errorTag)) {
			// The fallback here is 600, not 0, so an error element whose code cannot be parsed
			// still yields a nonzero result code.
			this.resultCode = NumberParseUtil.parseIntOrDefault(readAttribute("code"), 600);
		}
	}

	@Override
	public void processSetStartTag(String tag) {}

	@Override
	public void processGetStartTag(String tag) {}

	@Override
	public void processResultStartTag(String tag) {
		if(ballIdTag.equals(tag)){
			ballId = readText();
		}else if(jidTag.equals(tag)){
			jid=readText();
		}
	}

	@Override
	public void processEndTag(String tag) {}

	@Override
	public void processStartDocument() {}

	@Override
	public void processEndDocument() {
		onParseEnd();
	}
	
	@Override
	protected void onParseEnd() {
		super.onParseEnd();
		if(this.callback != null){
			callback.onJxaGetLockLoveBallResult(resultCode, ballId, jid);
		}
	}

}
