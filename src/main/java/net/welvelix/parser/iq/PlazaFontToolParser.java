package net.welvelix.parser.iq;

import net.calnovan.IqPacketHolder;
import net.calnovan.JxaEventListener;

/**
 * Reads the font-tool color and end time from a set packet.
 */
public class PlazaFontToolParser extends BaseIQParser implements IqTagDispatcher.IqTagListener{

	private final String parserName = "PlazaFontToolParser";
	
	String color = null;
	String endTime = null;
	
	/**
	 * Resets the parser state and parses the iq packet.
	 * @param 	packet 	the iq packet to be parsed
	 * @param	data	the xml of the iq packet
	 * @param	listener	receives the parse result
	 * @throws Exception	 
	 */
	public void parseIQPackage(IqPacketHolder packet, String data, JxaEventListener listener) throws Exception {
		super.parseIQPackage(packet, data, listener);
		iqType = packet.getType();
		this.callback = listener;
		
		// Both reset to null so fields absent from this packet are reported as null.
		color = null;
		endTime = null;
		
		startParse(packet, data, this);
	}

	@Override
	public void processErrorStartTag(String tag) {
	}

	@Override
	public void processSetStartTag(String tag) {
		// These values come from a set packet, not a result, so a result reply leaves both null.
		if (tag.equals("color")) {
			color = readText();
		} else if (tag.equals("endtime")){
			endTime = readText();
		}
	}

	@Override
	public void processGetStartTag(String tag) {
	}

	@Override
	public void processResultStartTag(String tag) {

		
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
		if (callback != null) {
			callback.onJxaPlazaFontTool(color, endTime);
		}
	}

}
