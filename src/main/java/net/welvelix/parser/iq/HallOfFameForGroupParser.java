/*
 * Builds the hall-of-fame list for a GiftListener from a reply made of group tags that hold
 * celebrity items; each celebrity item may hold an honors block of medal items. Start tags create
 * celebrities and medals and record group details. End tags attach medals and collect a group's
 * celebrities, and at each group end flushGroup pads the group and appends it to the overall list.
 * At the end of the document, the per-level counts are stored through App.dbUtil, and the list,
 * the more flag and the lack count go out as a HALL_OF_FAME event. The static counts and flags are
 * shared by every instance.
 */
package net.welvelix.parser.iq;

import android.text.TextUtils;

import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.common.util.LogUtil2;
import com.elvavan.cnmeach.common.util.NumberParseUtil;

import java.util.ArrayList;

import net.dalrira.ALCelebrity;
import net.dalrira.ALMedal;
import net.calnovan.ALXmppEvent;
import net.calnovan.ALXmppEventType;
import net.calnovan.GiftListener;
import net.calnovan.IqPacketHolder;
import net.welvelix.parser.iq.IqTagDispatcher.IqTagListener;

/**
 * 获取名人堂
 * 
 */
public class HallOfFameForGroupParser extends IqParserBase implements
		IqTagListener {

	private final String logTag = "HallOfFameForGroupParser";
	private final String itemTag = "item";
	private final String honorsTag = "honors";
	private final String groupTag = "group";

	/**
	 * Flat list handed to the listener. flushGroup appends the groups in document order, each with
	 * any header, filler or stub entries it added.
	 */
	private ArrayList<ALCelebrity> celebrityList;
	/**
	 * Celebrities of the group currently open; cleared after each flush.
	 */
	private ArrayList<ALCelebrity> groupList;
	private ArrayList<ALCelebrity> spareList;
	private ALCelebrity currentCelebrity;
	private ArrayList<ALMedal> medalList;
	private String groupName;
	private String groupLevel;
	private ArrayList<Integer> indexList = null;
	private boolean inHonors = false;
	private boolean inGroup = false;
	private boolean hasMore = false;
	private int lackCount = 0;
	/**
	 * Per-level counts taken from the count attribute of the first group seen at levels 3, 2 and
	 * 1. Nothing in this class resets these counts or the flags below, so later parses, even by
	 * another instance, keep the first values.
	 */
	public static int zhiZunNum = 0;
	public static int superNum = 0;
	public static int mingrenNum = 0;
	public static boolean isZhuZunGroup = false;
	public static boolean isSuperGroup = false;
	public static boolean isMingRenGroup = false;

	@Override
	public void parseIQPackage(IqPacketHolder holder, String xml,
			GiftListener glistener) throws Exception {
		super.parseIQPackage(holder, xml, glistener);
		listener = glistener;
		celebrityList = new ArrayList<ALCelebrity>();
		groupList = new ArrayList<ALCelebrity>();
		spareList = new ArrayList<ALCelebrity>();
		indexList = new ArrayList<Integer>();
		groupName = null;
		groupLevel = null;
		inGroup = false;
		inHonors = false;
		hasMore = false;
		lackCount = 0;
		LogUtil2.log("---开始解析名人堂列表");
		startParse(holder, xml, this);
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
		if (itemTag.equals(tag)) {
			// Inside an honors block an item is a medal. Anywhere else it starts a new celebrity,
			// which becomes currentCelebrity.
			if (inHonors) {
				addMedal();
			} else {
				addCelebrity();
			}
		} else if (honorsTag.equals(tag)) {
			inHonors = true;
			medalList = new ArrayList<ALMedal>();
		} else if (groupTag.equals(tag)) {
			groupName = readAttribute("name");
			groupLevel = readAttribute("level");
			inGroup = true;
			// Levels 3, 2 and 1 each record their group's count once. Any other level, or a level
			// that parseIntOrDefault turns into 0, records nothing.
			switch (NumberParseUtil.parseIntOrDefault(groupLevel, 0)) {
			case 3:
				if (!isZhuZunGroup) {
					isZhuZunGroup = true;
					zhiZunNum = NumberParseUtil.parseIntOrDefault(
							readAttribute("count"), 0);
				}
				break;
			case 2:
				if (!isSuperGroup) {
					isSuperGroup = true;
					superNum = NumberParseUtil.parseIntOrDefault(
							readAttribute("count"), 0);
				}
				break;
			case 1:
				if (!isMingRenGroup) {
					isMingRenGroup = true;
					mingrenNum = NumberParseUtil.parseIntOrDefault(
							readAttribute("count"), 0);
				}

				break;
			}
		} else if ("more".equals(tag)) {
			String isMore = readText();
			// Only the exact text "true" sets hasMore, and nothing sets it back to false within a
			// parse.
			if (!TextUtils.isEmpty(isMore)) {
				if ("true".equals(isMore)) {
					hasMore = true;
				}
			}
		} else if ("lack".equals(tag)) {
			lackCount = NumberParseUtil.parseIntOrDefault(readText(), 0);
		}
	}

	@Override
	public void processEndTag(String tag) {
		// Closing honors clears inHonors, so the end of the enclosing celebrity item is treated as
		// the end of a celebrity.
		if (honorsTag.equals(tag)) {
			inHonors = false;
		}
		if (itemTag.equals(tag)) {
			// Each medal item's end reattaches the same medalList to the current celebrity. A
			// celebrity item's end adds it to groupList only while a group is open, so celebrities
			// outside any group never reach the output.
			if (inHonors) {
				currentCelebrity.setMedals(medalList);
			} else if (inGroup) {
				groupList.add(currentCelebrity);
			}
		} else if (groupTag.equals(tag)) {
			flushGroup();
			inGroup = false;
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
		
		// The stored counts are replaced, delete first and then save, before the listener check,
		// so they are written even when no listener is set.
		App.dbUtil.deleteHallofFameLevelNum();
		App.dbUtil.saveHallofFameLevelNum(zhiZunNum, superNum, mingrenNum, lackCount);
		
		if (listener == null) {
			return;
		}
		ALXmppEvent evt = new ALXmppEvent(ALXmppEventType.HALL_OF_FAME);
		evt.setResponseCode(errorCode);
		evt.setData(celebrityList);
		evt.setBoolean(hasMore);
		evt.setIntData(lackCount);
		listener.onXmppEvent(evt);
	}

	private void addMedal() {

		ALMedal medal = new ALMedal();
		medal.setId(readAttribute("id"));
		medal.setAvatar(readAttribute("fileid"));
		medal.setName(readAttribute("name"));
		medal.setCondition(readAttribute("desc"));
		medal.setExp(readAttribute("exp"));
		medal.setGlmour(readAttribute("glamour"));
		medalList.add(medal);
	}

	private void addCelebrity() {
		currentCelebrity = new ALCelebrity();
		currentCelebrity.setJid(readAttribute("jid"));
		currentCelebrity.setAvatar(readAttribute("avatar"));
		currentCelebrity.setNick(readAttribute("nick"));
		currentCelebrity.setIntroduction(readAttribute("desc"));
		currentCelebrity.setPhoto(readAttribute("photo"));
		// famouslevel defaults to -1, which matches no case in flushGroup's switch, so a group
		// ending with such a celebrity is appended without stubs.
		currentCelebrity.setFamouslevel(NumberParseUtil.parseIntOrDefault(readAttribute("famouslevel"), -1));
		currentCelebrity.setStar(NumberParseUtil.parseIntOrDefault(
				readAttribute("starlevel"), 0));
		currentCelebrity.setGlory(readAttribute("glory"));
		String index = readAttribute("index");
		currentCelebrity.setIndex(NumberParseUtil.parseIntOrDefault(index, 0));
	}

	/**
	 * 将当前分组补齐为三的倍数后并入总列表
	 */
	private void flushGroup() {
		// An empty group still gets three entries: a header, a fake one and a spare, all tagged
		// with the group's name and level.
		if (groupList.size() == 0) {
			ALCelebrity headerCelebrity = new ALCelebrity();
			headerCelebrity.setGroup(groupName);
			headerCelebrity.setLevel(groupLevel);
			groupList.add(headerCelebrity);
			ALCelebrity fakeCelebrity = new ALCelebrity();
			fakeCelebrity.setGroup(groupName);
			fakeCelebrity.setLevel(groupLevel);
			fakeCelebrity.setFake(true);
			groupList.add(fakeCelebrity);
			ALCelebrity spareCelebrity = new ALCelebrity();
			spareCelebrity.setGroup(groupName);
			spareCelebrity.setLevel(groupLevel);
			groupList.add(spareCelebrity);
		} 

		if (groupList.size() > 0) {
			int len = groupList.size();
			ALCelebrity last = groupList.get(len - 1);
			// Stubs are added only when the last entry is the final index of its level and the
			// group size is not a multiple of three. For example, with famouslevel 3, zhiZunNum 5
			// and a last index of 4, a group of 4 gives 4 % 3 = 1, so 3 - 1 = 2 stubs bring it to
			// 6.
			switch (last.getFamouslevel()) {
			case 3:
				if ((last.getIndex() == zhiZunNum - 1) && (groupList.size() % 3 != 0)){
					int stubCount = 3 - groupList.size() % 3;
					for (int i = 0; i < stubCount; i++) {
						ALCelebrity emptystub = new ALCelebrity();
						emptystub.setGroup(groupName);
						emptystub.setLevel(groupLevel);
						groupList.add(emptystub);
					}
				}
				break;
			case 2:
				if ((last.getIndex() == superNum - 1) && (groupList.size() % 3 != 0)) {
					int stubCount = 3 - groupList.size() % 3;
					for (int i = 0; i < stubCount; i++) {
						ALCelebrity emptystub = new ALCelebrity();
						emptystub.setGroup(groupName);
						emptystub.setLevel(groupLevel);
						groupList.add(emptystub);
					}
				}
				break;
			case 1:
				if ((last.getIndex() == mingrenNum - 1) && (groupList.size() % 3 != 0)) {
					
					int stubCount = 3 - groupList.size() % 3;
					for (int i = 0; i < stubCount; i++) {
						ALCelebrity emptystub = new ALCelebrity();
						emptystub.setGroup(groupName);
						emptystub.setLevel(groupLevel);
						groupList.add(emptystub);
					}
				}
				break;

			default:
				break;
			}
			// The entries are copied into celebrityList before the clear below, so groupList can
			// be reused for the next group.
			celebrityList.addAll(groupList);
		}
		groupList.clear();
	}

}
