/*
 * Parses a forbidden-word IQ into either a word list or a version string and raises one
 * XMPP_FORBIDDEN_WORD event for the GiftListener at document end. Word tags in a result append to
 * the list, a version tag in a set captures the version, and an error tag sets the response code.
 */
package net.welvelix.parser.iq;

import java.util.ArrayList;

import net.calnovan.ALXmppEvent;
import net.calnovan.ALXmppEventType;
import net.calnovan.GiftListener;
import net.calnovan.IqPacketHolder;
import com.elvavan.cnmeach.common.util.NumberParseUtil;

public class ForbiddenWordParser extends IqParserBase implements IqTagDispatcher.IqTagListener {

	private ArrayList<String> words;
	private String version;

	@Override
	public void parseIQPackage(IqPacketHolder holder, String data,
			GiftListener listener) throws Exception {
		errorCode = 0;
		this.listener = listener;
		words = null;
		words = new ArrayList<String>();
		version = null;
		startParse(holder, data, this);

	}

	@Override
	public void processErrorStartTag(String name) {
		if (name.equals("error")) {
			errorCode = NumberParseUtil.parseIntOrDefault(
					readAttribute("code"), 0);
		}
	}

	@Override
	public void processSetStartTag(String name) {
		if ("version".equals(name)) {
			version = readText();
		}
	}

	@Override
	public void processGetStartTag(String name) {

	}

	@Override
	public void processResultStartTag(String name) {
		if (name.equals("word")) {
			String word = readText();
			words.add(word);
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
		notifyResult();

	}

	@Override
	protected void notifyResult() {
		super.notifyResult();
		if (listener != null) {
			ALXmppEvent e = new ALXmppEvent(ALXmppEventType.XMPP_FORBIDDEN_WORD);
			e.setResponseCode(errorCode);
			// A version switches the event to the update type carrying that version, and the
			// collected words are then not attached. Without a version, the event carries the word
			// list, which may be empty.
			if (version != null) {
				e.setType(ALXmppEventType.XMPP_FORBIDDEN_WORD_UPDATE);
				e.setStrData1(version);
			} else {
				e.setData(words);
			}
			listener.onXmppEvent(e);
		}
	}

}
