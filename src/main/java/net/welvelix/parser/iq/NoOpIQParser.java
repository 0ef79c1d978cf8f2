/*
 * Implements each IqTagListener callback as an empty method, so parsing through it adds no
 * handling of its own beyond what IqParserBase provides.
 */
package net.welvelix.parser.iq;

import net.welvelix.parser.iq.IqTagDispatcher.IqTagListener;

public class NoOpIQParser extends IqParserBase implements IqTagListener {

	@Override
	public void processErrorStartTag(String tagName) {
	}

	@Override
	public void processSetStartTag(String tagName) {
	}

	@Override
	public void processGetStartTag(String tagName) {
	}

	@Override
	public void processResultStartTag(String tagName) {
	}

	@Override
	public void processEndTag(String tagName) {
	}

	@Override
	public void processStartDocument() {
	}

	@Override
	public void processEndDocument() {
	}

}
