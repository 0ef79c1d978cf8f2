/*
 * Reads the group name, org id and ani value from a plaza-animation-state IQ reply. At the end of
 * the document it hands them to the JxaEventListener through onParseEnd. Each parse first resets
 * the three values, so tags missing from a reply show up as empty strings and -1.
 */
package net.welvelix.parser.iq;

import com.elvavan.cnmeach.common.util.NumberParseUtil;

import net.calnovan.IqPacketHolder;
import net.calnovan.JxaEventListener;
import net.welvelix.parser.iq.IqTagDispatcher.IqTagListener;

public class CheckPlazaAnimationStateParser extends BaseIQParser implements IqTagListener {

	private String logTag = "CheckPlazaAnimtionStateParser"; 
	
	public CheckPlazaAnimationStateParser(){
		
	}
	
	@Override
	public void parseIQPackage(IqPacketHolder holder, String xml,
			JxaEventListener listener) throws Exception {
		callback = listener;
		groupName = "";
		orgId = "";
		ani = -1;
		startParse(holder, xml, this);
	}
	
	@Override
	public void processErrorStartTag(String tagName) {
		
	}

	@Override
	public void processSetStartTag(String tagName) {
		
	}

	@Override
	public void processGetStartTag(String tagName) {
		
	}
	private String groupName = "";
	private String orgId = "";
	private int ani = -1;
	
	@Override
	public void processResultStartTag(String tagName) {
		if(tagName.equals("group")){
			groupName = readText();
		} else if(tagName.equals("orgid")){
			orgId = readText();
		} else if(tagName.equals("ani")){
			// ani stays -1 when there is no ani tag, but becomes 0 when the tag's text falls back
			// through parseIntOrDefault, so callers can tell the two cases apart.
			ani = NumberParseUtil.parseIntOrDefault(readText(), 0);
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
		onParseEnd();
	}

	@Override
	protected void onParseEnd() {
		super.onParseEnd();
		
		// Without a callback, the parsed values are dropped.
		if (callback != null) {
			callback.onJxaGetPlazaAnimtionState(groupName, orgId, ani);
		}
	}

}
