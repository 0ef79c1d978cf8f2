/*
 * Turns an IQ result reply into one Intimate object that holds the group's attributes and a list
 * of Fellow members, then hands it to the listener when the document ends. parseIQPackage resets
 * the shared fields before startParse, so each packet starts with a fresh Intimate and an empty
 * list. The dispatcher then calls the process hooks as tags arrive, and only result and error tags
 * are read. An intimate tag fills the root attributes, each fellow tag adds a member, and an error
 * tag records its code. processEndDocument triggers onParseEnd, which delivers the Intimate to the
 * callback.
 */
package net.welvelix.parser.iq;

import com.elvavan.cnmeach.common.util.NumberParseUtil;

import java.util.ArrayList;

import net.dalrira.Fellow;
import net.dalrira.Intimate;
import net.calnovan.IqPacketHolder;
import net.calnovan.JxaEventListener;
import net.welvelix.parser.iq.IqTagDispatcher.IqTagListener;

/*
 * 获取结拜信息
 * 
 */
public class RequestSwornDetailsParser extends BaseIQParser implements
		IqTagListener {

	private Intimate intimate;
	private Fellow fellow;
	/**
	 * The Intimate is given this same list instance on every result tag, so members added after
	 * that call still appear in it.
	 */
	private ArrayList<Fellow> fellows;

	private final String parserName = "RequestSwornDetailsParser";

	private final String errorTag = "error";

	@Override
	public void parseIQPackage(IqPacketHolder iqPacketHolder, String data,
			JxaEventListener jxaListener) throws Exception {
		callback = jxaListener;
		intimate = new Intimate();
		fellow = null;
		fellows = new ArrayList<Fellow>();
		startParse(iqPacketHolder, data, this);
	}

	@Override
	public void processErrorStartTag(String tag) {
		if (tag.equals(errorTag)) {
			String code = readAttribute("code");
			intimate.setErrorCode(code);
		}
	}

	@Override
	public void processSetStartTag(String tag) {

	}

	@Override
	public void processGetStartTag(String tag) {

	}

	@Override
	public void processResultStartTag(String tag) {
		if (tag.equals("intimate")) {// 根节点
			String id = readAttribute("id");
			intimate.setId(id);
			String state = readAttribute("state");
			intimate.setStatus(state);
			String name = readAttribute("name");// 结义名
			intimate.setName(name);
			String level = readAttribute("level");
			intimate.setLevel(level);
			String levelName = readAttribute("levelname");
			intimate.setLevelName(levelName);
			String tache = readAttribute("tache");
			intimate.setTache(tache);
			String upTache = readAttribute("uptache");
			intimate.setUpTache(upTache);
			String launch = readAttribute("launch");
			intimate.setLaunch(launch);
			
			String isAddNew = readAttribute("isaddnew");
			intimate.setIsaddnew(isAddNew);
			
			String isModInfo = readAttribute("ismodinfo");
			intimate.setIsModinfo(isModInfo);
		} else if (tag.equals("fellow")) {// 结拜者
			fellow = new Fellow();
			String username = readAttribute("username");
			fellow.setUsername(username);
			String seniority = readAttribute("seniority");
			fellow.setSeniority(seniority);
			String rank = readAttribute("rank");
			fellow.setRank(rank);
			
			String sex = readAttribute("sex");
			fellow.setSex(sex);
			String avatar = readAttribute("avatar");
			fellow.setAvatar(avatar);
			String agreeState = readAttribute("agreestate");
			fellow.setAgreestate(agreeState);
			String nick = readAttribute("nick");
			fellow.setNick(nick);
			// isjoin is the only numeric field read here; a missing or non-numeric value becomes 0
			// instead of throwing.
			fellow.setIsJoin(NumberParseUtil.parseIntOrDefault(readAttribute("isjoin"), 0));
			fellows.add(fellow);
		} 
		// This runs for every result tag, not just intimate or fellow, and stores the same list
		// reference each time. Repeating it does no harm, and the Intimate carries a list even
		// when no fellow tag arrives.
		intimate.setFellows(fellows);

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
		if (null != callback) {
			callback.onJxaActivityGetSwornDetails(intimate);
		}
	}
}
