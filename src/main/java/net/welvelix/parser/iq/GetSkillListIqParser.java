/*
 * Parses a skill-list IQ result into Skill objects and a version string, then replaces the locally
 * stored skills with the new ones. parseIQPackage resets the per-packet state and starts the
 * shared pull parse, which calls processResultStartTag for each tag. The version, items and
 * top_items tags change how the item tags after them are read. At document end, the old skills are
 * deleted if the new list has entries, and the new list is written by a background task.
 */
package net.welvelix.parser.iq;

import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.common.util.NumberParseUtil;

import java.util.ArrayList;

import net.dalrira.Skill;
import net.calnovan.ALXmppEvent;
import net.calnovan.ALXmppEventType;
import net.calnovan.GiftListener;
import net.calnovan.IqPacketHolder;

/**
 * 这是一个代表技能列表的Iq包解析器
 * 
 */
public class GetSkillListIqParser extends IqParserBase implements
		IqTagDispatcher.IqTagListener {
	private final String errorElement = "error";
	private int resultCode;
	private ArrayList<Skill> skills;
	private String version;
	/**
	 * Marks whether item tags belong to a top_items section. Only items and top_items tags change
	 * it, and parseIQPackage does not reset it.
	 */
	private boolean topItems = false;

	public GetSkillListIqParser() {

	}

	@Override
	public void parseIQPackage(IqPacketHolder holder, String data,
			GiftListener callbackListener) throws Exception {
		super.parseIQPackage(holder, data, callbackListener);

		this.listener = callbackListener;
		this.resultCode = 0;

		this.skills = new ArrayList<Skill>();

		this.version = null;
		startParse(holder, data, this);
	}

	@Override
	public void processErrorStartTag(String xmlTag) {
		if (this.errorElement.equals(xmlTag)) {
			resultCode = NumberParseUtil.parseIntOrDefault(
					this.readAttribute("code"), 0);
		}
	}

	@Override
	public void processSetStartTag(String xmlTag) {

	}

	@Override
	public void processGetStartTag(String xmlTag) {

	}

	@Override
	public void processResultStartTag(String xmlTag) {
		if ("item".equals(xmlTag)) {
			Skill item = new Skill();
			item.setSkid(this.readAttribute("skid"));
			item.setName(this.readAttribute("name"));
			item.setDesc(this.readAttribute("desc"));
			item.setPic(this.readAttribute("pic"));
			item.setMoneytype(this.readAttribute("moneytype"));

			item.setPrice(NumberParseUtil.parseIntOrDefault(
					this.readAttribute("price"), 0));
			// Example: <top_items><item/></top_items><items><item/></items> gives the first skill
			// type 1 and the second type 0.
			if (!this.topItems) {
				item.setType(0);
			} else {
				item.setType(1);
			}

			skills.add(item);
		} else if ("version".equals(xmlTag)) {
			this.version = this.readText();
		} else if ("items".equals(xmlTag)) {
			this.topItems = false;
		} else if ("top_items".equals(xmlTag)) {
			this.topItems = true;
		}

	}

	@Override
	public void processEndTag(String xmlTag) {

	}

	@Override
	public void processStartDocument() {

	}

	@Override
	public void processEndDocument() {
		// 保存技能列表到本地
		if (this.skills != null && !this.skills.isEmpty()) {
			// Deleting only when new skills arrived keeps the stored list when a packet brings
			// none. The delete runs on the parsing thread before the background save starts.
			App.dbUtil.deleteAllSkill();
		}

		saveSkills(this.skills);

	}

	private void saveSkills(ArrayList<Skill> skills) {
		new SaveSkillsTask(this).execute(skills);
	}

	@Override
	protected void notifyResult() {
		super.notifyResult();
		if (listener != null) {
			System.out.println("--------onCallback");
			ALXmppEvent event = new ALXmppEvent(
					ALXmppEventType.GET_SKILL_LIST1);
			event.setResponseCode(resultCode);
			event.setData(skills);
			event.setStrData1(version);
			listener.onXmppEvent(event);
		}
	}

}
