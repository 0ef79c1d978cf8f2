/*
 * Parses an organization's medals, each with its list of levels, and sends them to a GiftListener
 * as an ORG_XUNZHANG event. An item start tag builds an OrgHonor from its attributes and opens a
 * fresh level list. Each level start tag appends one MedalLevel, and the item end tag attaches the
 * levels and adds the honor to the result. currentHonor and medalLevels carry state across these
 * calls, so levels belong to the most recently opened item.
 */
package net.welvelix.parser.iq;

import java.util.ArrayList;

import net.dalrira.MedalLevel;
import net.dalrira.OrgHonor;
import net.calnovan.ALXmppEvent;
import net.calnovan.ALXmppEventType;
import net.calnovan.GiftListener;
import net.calnovan.IqPacketHolder;
import net.welvelix.parser.iq.IqTagDispatcher.IqTagListener;

/** 
 * @Description: 解析仙盟勋章
 */ 
public class OrganizationsHonorsParser extends IqParserBase implements IqTagListener {
	private final String parserName = "OrganizationsHonorsParser";
	/** 返回的勋章列表 */
	private ArrayList<OrgHonor> honors;
	/** 勋章各个等级列表 */
	private ArrayList<MedalLevel> medalLevels;
	/** 当前需要获取的勋章 */
	private OrgHonor currentHonor;

	public OrganizationsHonorsParser(){
		
	}
	
	@Override
	public void parseIQPackage(IqPacketHolder iqPkt, String data, GiftListener listener) throws Exception{
		super.parseIQPackage(iqPkt, data, listener);
		this.iqType = iqPkt.getType();
		this.listener = listener;
		// Only the result list starts non-null; the level list and the current honor are first
		// created by an item element.
		this.honors = new ArrayList<OrgHonor>();
		this.medalLevels = null;
		this.currentHonor = null;
		this.startParse(iqPkt, data, this);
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
		final String startTag = name;
		if(startTag.equals("orgid")){
			// The organization id is read and discarded.
			this.readText();
		}else if(startTag.equals("item")){
			medalLevels = new ArrayList<MedalLevel>();
			String id = this.readAttribute("id");
			String fileid = this.readAttribute("fileid");
			String fileid2 = this.readAttribute("fileid2");
			String name_ = this.readAttribute("name");
			String desc = this.readAttribute("desc");
			String glory = this.readAttribute("glory");
			String lighten = this.readAttribute("lighten");
			String orifileid = this.readAttribute("orifileid");
			String oridesc = this.readAttribute("oridesc");
			String curlevel = this.readAttribute("curlevel");
			String oriname = this.readAttribute("oriname");
			// Argument order differs from read order: curlevel is passed before orifileid, oridesc
			// and oriname.
			currentHonor = new OrgHonor( id,  fileid,  fileid2,  name_,  desc,  glory,  lighten,  curlevel,  orifileid,  oridesc,  oriname);
		}else if(startTag.equals("level")){
			MedalLevel ml = new MedalLevel();
			ml.setLv(this.readAttribute("lv"));
			ml.setFileid(this.readAttribute("fileid"));
			ml.setDesc(this.readAttribute("desc"));
			ml.setName(this.readAttribute("name"));
			// Appends to the list opened by the enclosing item.
			medalLevels.add(ml);
		}
	}

	@Override
	public void processEndTag(String name) {
		final String endTag = name;
		if(endTag.equals("item")){
			// An honor is added only at its end tag, so an item that never closes is not reported.
			currentHonor.setLevelList(medalLevels);
			honors.add(currentHonor);
		}
	}

	@Override
	public void processStartDocument() {
	}

	@Override
	public void processEndDocument() {
		this.notifyResult();
	}
	
	@Override
	protected void notifyResult(){
		super.notifyResult();
		if(listener!=null){
			ALXmppEvent alXmppEvent = new ALXmppEvent(ALXmppEventType.ORG_XUNZHANG);
			// The honors list is delivered in data; a reply without items yields an empty list,
			// not null.
			alXmppEvent.setData(honors);
			listener.onXmppEvent(alXmppEvent);
		}
	}
}
