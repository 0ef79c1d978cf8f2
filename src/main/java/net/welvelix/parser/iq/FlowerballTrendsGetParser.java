/*
 * Collects timed trend items and a has-more flag from an IQ result and reports both via
 * onJxaFlowerBallTrendsGet at document end. parseIQPackage runs the base class's own handling,
 * records the IQ type and resets the state. It then drives the tag parse with this object as the
 * listener.
 */
package net.welvelix.parser.iq;

import java.util.ArrayList;

import net.dalrira.FlowerballTrendsGetItem;
import net.calnovan.IqPacketHolder;
import net.calnovan.JxaEventListener;
import com.elvavan.cnmeach.common.util.StringUtil;

public class FlowerballTrendsGetParser extends BaseIQParser implements IqTagDispatcher.IqTagListener {

	private final String parserName = "FlowerballTrendsGetParser";
	private ArrayList<FlowerballTrendsGetItem> items;
	private boolean hasMore = false;

	@Override
	public void parseIQPackage(IqPacketHolder holder, String data,
			JxaEventListener listener) throws Exception {
		super.parseIQPackage(holder, data, listener);

		this.iqType = holder.getType();
		callback = listener;
		hasMore = false;
		items = new ArrayList<FlowerballTrendsGetItem>();

		startParse(holder, data, this);
	}

	@Override
	public void processErrorStartTag(String name) {

	}

	@Override
	public void processSetStartTag(String name) {

	}

	@Override
	public void processGetStartTag(String name) {

	}

	@Override
	public void processResultStartTag(String name) {
		if (name.equals("item")) {
			String timeString = readAttribute("time");
			String desc = readAttribute("desc");
			// An empty time string becomes 0, while non-numeric text makes Long.parseLong throw
			// NumberFormatException out of the handler.
			long time = StringUtil.isEmpty(timeString) ? 0l : Long
					.parseLong(timeString);
			FlowerballTrendsGetItem item = new FlowerballTrendsGetItem(time,
					desc);
			if (items != null) {
				items.add(item);
			}
		} else if (name.equals("more")) {
			String moreStr = readText();
			// Only text equal to true, in any letter case, sets the flag. Once set, a later more
			// tag cannot clear it.
			if (!StringUtil.isEmpty(moreStr)
					&& moreStr.equalsIgnoreCase("true")) {
				hasMore = true;
			}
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
			callback.onJxaFlowerBallTrendsGet(items, hasMore);
		}
	}

}
