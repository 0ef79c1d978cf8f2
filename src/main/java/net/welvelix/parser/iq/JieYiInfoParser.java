/*
 * Turns a result packet into a list of JieYiInfo groups, each with its fellow members. An item
 * start tag opens a current group, fellow tags append members to that group, and the item end tag
 * adds the group to the list, so fellows must arrive inside an item. An items tag sets the more
 * flag and a number tag gives a count. parseIQPackage resets all of this, and processEndDocument
 * sends one GET_LITANG_JIYYI_INFO event with the code, the flag, the list and the count.
 */
package net.welvelix.parser.iq;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import net.dalrira.Fellow;
import net.dalrira.JieYiInfo;
import net.calnovan.ALXmppEvent;
import net.calnovan.ALXmppEventType;
import net.calnovan.GiftListener;
import net.calnovan.IqPacketHolder;
import com.elvavan.cnmeach.common.util.NumberParseUtil;

public class JieYiInfoParser extends IqParserBase implements IqTagDispatcher.IqTagListener {

	private final String parserName = "LiTangJieYiInfoParser";

	private int errorCode;
	private final String errorTag = "error";
	private ArrayList<JieYiInfo> jieYiInfos;
	private Fellow currentFellow;
	private boolean hasMore;
	private int number;
	/**
	 * This is the group being filled: it is set by an item start tag and read by fellow tags and
	 * by the item end tag, so a fellow tag before any item would hit null.
	 */
	private JieYiInfo currentJieYi;

	@Override
	public void parseIQPackage(IqPacketHolder holder, String data,
			GiftListener giftListener) throws Exception {
		listener = giftListener;
		errorCode = 0;
		hasMore = false;
		number = 0;
		jieYiInfos = new ArrayList<JieYiInfo>();
		startParse(holder, data, this);
	}

	@Override
	public void processErrorStartTag(String name) {
		if (name.equals(errorTag)) {
			errorCode = NumberParseUtil
					.parseIntOrDefault(readAttribute("code"), 0);
		}
	}

	@Override
	public void processSetStartTag(String name) {

	}

	@Override
	public void processGetStartTag(String name) {

	}

	/**
	 * Takes seconds and multiplies by 1000 for Date, e.g. 1 becomes 1000 ms. The pattern prints
	 * hour and minute.
	 */
	private String formatDate(long seconds) {
		// The pattern also prints year, month and day with Chinese unit characters, and
		// SimpleDateFormat uses the JVM's default time zone.
		Date date = new Date(seconds * 1000);
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日  HH:mm");
		return sdf.format(date);
	}

	@Override
	public void processResultStartTag(String name) {
		if ("item".equals(name)) {
			currentJieYi = new JieYiInfo();
			long date = NumberParseUtil.parseLongWithFallback(readAttribute("dateline"), 0);
			// A dateline of 0, which is also the default passed in, leaves dateLine unset instead
			// of formatting the epoch.
			if (date != 0) {
				currentJieYi.dateLine = formatDate(date);

			}
			currentJieYi.desc = readAttribute("desc");
			currentJieYi.jieyiId = readAttribute("id");
			currentJieYi.jieyiName = readAttribute("name");
			currentJieYi.jieyiLev = NumberParseUtil.parseIntOrDefault(readAttribute("level"), 0);
			currentJieYi.jieyiLevName = readAttribute("levelname");
			currentJieYi.jieyiTache = readAttribute("tache");
			currentJieYi.jieyiUpTache = readAttribute("uptache");
			currentJieYi.fellowList = new ArrayList<Fellow>();
		} else if ("items".equals(name)) {
			String more = readAttribute("more");
			if ("true".equals(more)) {
				hasMore = true;
			}
		} else if ("number".equals(name)) {
			number = NumberParseUtil.parseIntOrDefault(readText(), 0);
		} else if ("fellow".equals(name)) {
			currentFellow = new Fellow();
			currentFellow.setJid(readAttribute("username"));
			currentFellow.setSeniority(readAttribute("seniority"));
			currentFellow.setRank(readAttribute("rank"));
			currentFellow.setSex(readAttribute("sex"));
			currentFellow.setAvatar(readAttribute("avatar"));
			currentFellow.setNick(readAttribute("nick"));
			currentFellow.isVauth = false;
			// Only the string 1 marks the fellow as verified; any other value, or no attribute,
			// leaves false.
			if("1".equals(readAttribute("vauth"))){
				currentFellow.isVauth = true;
			}
			currentFellow.setFamouslevel(readAttribute("famlev"));
			currentJieYi.fellowList.add(currentFellow);
		}
	}

	@Override
	public void processEndTag(String name) {
		if ("item".equals(name)) {
			// Groups enter the list only when their item closes, so a group with no end tag is not
			// reported.
			jieYiInfos.add(currentJieYi);
		}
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
			ALXmppEvent event = new ALXmppEvent(
					ALXmppEventType.GET_LITANG_JIYYI_INFO);
			event.setResponseCode(errorCode);
			event.setBoolean(hasMore);
			event.setData(jieYiInfos);
			event.setIntData(number);
			listener.onXmppEvent(event);
		}
	}

}
