/*
 * Reads a magic item's id and remaining free count from a set IQ and reports them, along with an
 * integer, via onJxaMagicFreeCountChangeNotice at document end. parseIQPackage resets the count
 * and creates a new Magics, then starts the tag parse with this object as the listener.
 */
package net.welvelix.parser.iq;

import net.dalrira.Magics;
import net.calnovan.IqPacketHolder;
import net.calnovan.JxaEventListener;
import com.elvavan.cnmeach.common.util.NumberParseUtil;

public class FreeMagicCountParser extends BaseIQParser implements IqTagDispatcher.IqTagListener {

	private final String parserName = "FreeMagicCntParser";
	private int freeCount;
	private Magics magics;

	@Override
	public void parseIQPackage(IqPacketHolder holder, String data,
			JxaEventListener listener) throws Exception {
		this.callback = listener;
		freeCount = 0;
		magics = null;
		// Creating the Magics before parsing means the set-tag handler always has an object to
		// fill.
		magics = new Magics();

		startParse(holder, data, this);
	}

	@Override
	public void processErrorStartTag(String name) {
		if (name.equals("error")) {
			freeCount = NumberParseUtil.parseIntOrDefault(readAttribute("code"), 0);
		}
	}

	@Override
	public void processSetStartTag(String name) {
		if ("magic".equals(name)) {
			// The leftfree attribute is parsed with 0 as its default. A second magic tag
			// overwrites both values on the same Magics.
			magics.setFreecnt(NumberParseUtil.parseIntOrDefault(readAttribute("leftfree"), 0));
			magics.setId(readAttribute("id"));
		} else if ("orgid".equals(name)) {

		}
	}

	@Override
	public void processGetStartTag(String name) {

	}

	@Override
	public void processResultStartTag(String name) {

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
	protected void onParseEnd ()
	{
		super.onParseEnd();
		if (callback != null) {
			callback.onJxaMagicFreeCountChangeNotice(freeCount, magics);
		}
	}

}
