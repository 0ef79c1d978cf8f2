package net.welvelix.parser.iq;

import net.calnovan.IqPacketHolder;
import net.calnovan.JxaEventListener;

/**
 * Reports the group named in a plaza-exit result, or null when none is given.
 */
public class PlazaExitParser extends BaseIQParser implements IqTagDispatcher.IqTagListener{

	private final String parserName = "PlazaExitParser";
	
	String group;
	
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
		// Cleared per call so a reply without a group tag reports null, not an earlier group.
		group =null;
		
		startParse(packet, data, this);
	}

	@Override
	public void processErrorStartTag(String tag) {
	}

	@Override
	public void processSetStartTag(String tag) {
	}

	@Override
	public void processGetStartTag(String tag) {
	}

	@Override
	public void processResultStartTag(String tag) {

		if (tag.equals("group")) {
			// Only read from result packets; an error reply leaves the group null.
			group = readText();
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
		if (callback != null) {
			callback.onJxaPlazaExit(group);
		}
	}

}
