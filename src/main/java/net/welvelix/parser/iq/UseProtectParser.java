package net.welvelix.parser.iq;

import com.elvavan.cnmeach.common.util.NumberParseUtil;

import net.calnovan.IqPacketHolder;
import net.calnovan.JxaEventListener;

/**
 * Parses the use-protect reply, whose only output is the error code.
 */
public class UseProtectParser extends BaseIQParser implements IqTagDispatcher.IqTagListener{
	
	private int errorCode;
	
	private final String parserName = "ParseUseProtect";
	private final String errorTag = "error";
	
	/**
	 * Resets the parser state and parses the iq packet.
	 * @param 	packet 	the iq packet to be parsed
	 * @param	tag	the start tag of the iq packet
	 * @param	listener	receives the parse result
	 * @throws Exception	 
	 */
	public void parseIQPackage(IqPacketHolder packet, String tag, JxaEventListener listener) throws Exception {
		this.callback = listener;
		// Reset per call, otherwise an error from an earlier packet would stick to a later
		// success.
		errorCode = 0;
		startParse(packet, tag, this);
	}

	@Override
	public void processErrorStartTag(String tag)
	{
		if (tag.equals(errorTag)) {
			// An unparsable or absent code becomes 0, so callers cannot tell it apart from
			// success.
			errorCode = NumberParseUtil.parseIntOrDefault(readAttribute("code"), 0);
		}
	}

	@Override
	public void processSetStartTag(String tag)
	{
	}

	@Override
	public void processGetStartTag(String tag)
	{
	}

	@Override
	public void processResultStartTag(String tag)
	{
	}

	@Override
	public void processEndTag(String tag)
	{
		
	}

	@Override
	public void processStartDocument()
	{
		
	}

	@Override
	public void processEndDocument()
	{
		onParseEnd();
	}
	
	@Override
	protected void onParseEnd()
	{
		super.onParseEnd(); 
		if (callback != null) {
			callback.onJxaGetUseProtect(errorCode);
		}
	}

}
