package net.welvelix.parser.iq;

import com.elvavan.cnmeach.common.util.NumberParseUtil;

import net.calnovan.IqPacketHolder;
import net.calnovan.JxaEventListener;

/**
 * Parses the upgrade-protect-level reply and reports the error code and new level to the listener
 * once the document ends.
 */
public class UpgradeProtectLevelParser extends BaseIQParser  implements IqTagDispatcher.IqTagListener{
	private int errorCode;
	private String newLevel;
	
	private final String parserName = "ParseUpGradeProtectLevel";
	private final String 	errorTag = "error";
	
	/**
	 * Resets the parser state and parses the iq packet.
	 * @param 	packet 	the iq packet to be parsed
	 * @param	tag	the start tag of the iq packet
	 * @param	listener	receives the parse result
	 * @throws Exception	 
	 */
	public void parseIQPackage(IqPacketHolder packet, String tag, JxaEventListener listener) throws Exception {
		this.callback = listener;
		// Reset before every parse so a reused instance never reports the code or level of an
		// earlier packet.
		errorCode = 0;
		newLevel = "";
		startParse(packet, tag, this);
	}

	@Override
	public void processErrorStartTag(String tag)
	{
		if (tag.equals(errorTag)) {
			// A missing or non-numeric code attribute yields 0, the same value as "no error".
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
		if(tag.equals("newlevel")){
			// Only a result packet sets the level, so an error reply reports an empty string, not
			// null.
			newLevel = readText();
		}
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
			callback.onJxaUpgradeProtectLevel(errorCode,newLevel);
		}
	}

	
}
