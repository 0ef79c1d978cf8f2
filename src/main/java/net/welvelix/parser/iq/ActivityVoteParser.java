/*
 * Parses an activity-vote IQ reply into one MainPageActivityVote and hands it to the
 * JxaEventListener once the document ends. parseIQPackage resets state and starts the tag-driven
 * parse with this object as the tag listener. Result start tags fill the vote, and
 * processEndDocument triggers onParseEnd, which delivers it.
 */
package net.welvelix.parser.iq;

import net.dalrira.MainPageActivityVote;
import net.calnovan.IqPacketHolder;
import net.calnovan.JxaEventListener;

public class ActivityVoteParser extends BaseIQParser implements IqTagDispatcher.IqTagListener {

	private int errorCode = 0;
	private String parserName = "ActivityVote";
	private final String errorTag = "error";
	private MainPageActivityVote vote;

	@Override
	public void parseIQPackage(IqPacketHolder holder, String data,
			JxaEventListener listener) throws Exception {
		callback = listener;
		errorCode = 0;
		// A fresh vote per call, so fields left from an earlier packet never reach this result.
		vote = new MainPageActivityVote();
		startParse(holder, data, this);
	}

	@Override
	public void processErrorStartTag(String name) {
		if (name.equals(errorTag)) {
			errorCode = Integer.parseInt(readAttribute("code"));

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
		// An event tag supplies four attributes, while title and desc contribute their element
		// text instead. A repeated tag overwrites the earlier value.
		if ("event".equals(name)) {
			vote.setFileId(readAttribute("fileid"));
			vote.setNumber(readAttribute("number"));
			vote.setUrl(readAttribute("url"));
			vote.setType(readAttribute("type"));
		} else if ("title".equals(name)) {
			vote.setTitle(readText());
		} else if ("desc".equals(name)) {
			vote.setDesc(readText());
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
		if (callback != null) {
			callback.onJxaActivityVoteSuccess(vote);
		}
	}
}
