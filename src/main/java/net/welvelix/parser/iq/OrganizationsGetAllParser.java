/*
 * Parses one page of an organization listing into three results: the caller's own organization,
 * the page's items and a flag for further pages. processResultStartTag does all the work. A myorg
 * element creates the Organization, and the id, banner, logo, name, rank, title, weekgp, open,
 * openspeak and openplaza elements that follow fill it in. Item elements become OrganizationItem
 * entries, and a more element may set the flag. At document end notifyResult packs all three into
 * one ALL_ORGS event for the GiftListener.
 */
package net.welvelix.parser.iq;

import java.util.ArrayList;

import com.elvavan.cnmeach.common.util.NumberParseUtil;
import com.elvavan.cnmeach.common.util.StringUtil;

import net.dalrira.Organization;
import net.dalrira.OrganizationItem;
import net.calnovan.ALXmppEvent;
import net.calnovan.ALXmppEventType;
import net.calnovan.GiftListener;
import net.calnovan.IqPacketHolder;
import net.welvelix.parser.iq.IqTagDispatcher.IqTagListener;

/** 
 * @Description: 获取一页数据共页中某一页数据
 */ 
public class OrganizationsGetAllParser extends IqParserBase implements IqTagListener {
	private final String parserName = "OrganizationsGetAllParser";
	/** 我的仙盟 */
	private Organization organization = null;
	/** 是否可以翻页 */
	private boolean hasMore = false;
	/** 返回的仙盟列表 */
	private ArrayList<OrganizationItem> organizations;

	public OrganizationsGetAllParser(){
		
	}
	
	@Override
	public void parseIQPackage(IqPacketHolder iqPkt, String data, GiftListener listener) throws Exception{
		super.parseIQPackage(iqPkt, data, listener);
		this.iqType = iqPkt.getType();
		this.listener = listener;
		// All three results are reset, so each page starts with no own organization, no items and
		// no further page.
		this.organization = null;
		this.hasMore = false;
		this.organizations = new ArrayList<OrganizationItem>();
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
		if(startTag.equals("myorg")){
			// The fields below attach only after myorg has been seen; before that their text is
			// still read but dropped, for example an id element that comes before myorg.
			this.organization = new Organization();
		}else if(startTag.equals("id")){
			String id = this.readText();
			if(this.organization!=null){
				this.organization.setId(id);
			}
		}else if(startTag.equals("banner")){
			if(this.organization!=null){
				this.organization.setBannerFileid(this.readAttribute("fileid"));
				this.organization.setBannerUrl(this.readAttribute("url"));
			}
		}else if(startTag.equals("logo")){
			String logo = this.readText();
			if(this.organization!=null){
				this.organization.setLogo(logo);
			}
		}else if(startTag.equals("name")){
			// The color attribute and the text both go into the same Organization, as name color
			// and name.
			String name_color = this.readAttribute("color");
			String name_ = this.readText();
			if(this.organization!=null){
				this.organization.setNamecolor(name_color);
				this.organization.setName(name_);
			}
		}else if(startTag.equals("rank")){
			String rank = this.readText();
			if(this.organization!=null){
				this.organization.setRank(rank);
			}
		}else if(startTag.equals("title")){
			String title = this.readText();
			if(this.organization!=null){
				this.organization.setTitle(title);
			}
		}else if(startTag.equals("weekgp")){
			String weekgp = this.readText();
			if(this.organization!=null){
				this.organization.setWeekgp(weekgp);
			}
		}else if(startTag.equals("open")){
			String open = this.readText(); 
			// Empty text leaves the Organization's field untouched; openspeak and openplaza use
			// the same check.
			if(StringUtil.isEmpty(open)==false){
				if(this.organization!=null){
					this.organization.setOpen(open);
				}
			}
		}else if(startTag.equals("openspeak")){
			String openspeak = this.readText(); 
			if(StringUtil.isEmpty(openspeak)==false){
				if(this.organization!=null){
					// openspeak maps to setOpenForPost, and openplaza maps to setOpenForView
					// below.
					this.organization.setOpenForPost(openspeak);
				}
			}
		}else if(startTag.equals("openplaza")){
			String openplaza = this.readText(); 
			if(StringUtil.isEmpty(openplaza)==false){
				if(this.organization!=null){
					this.organization.setOpenForView(openplaza);
				}
			} 
		}else if(startTag.equals("item")){
			String id = this.readAttribute("id");
			String logo = this.readAttribute("logo");
			String name_ = this.readAttribute("name");
			String namecolor = this.readAttribute("namecolor");
			String weekgp = this.readAttribute("weekgp");
			String leveltitle = this.readAttribute("leveltitle");
			// Items are read wholly from attributes. Level becomes an int with 0 as the fallback,
			// while weekgp, curnum and maxnum stay strings.
			OrganizationItem orgItem = new OrganizationItem(id, logo, name_, namecolor, weekgp);
			orgItem.setLeveltitle(leveltitle);
			orgItem.setLevel(NumberParseUtil.parseIntOrDefault(this.readAttribute("level"),0));
			orgItem.setCurNum(this.readAttribute("curnum"));
			orgItem.setMaxNum(this.readAttribute("maxnum"));

			// parseIQPackage always creates the list, so this check only matters if tags arrive
			// without that call.
			if(organizations!=null){
				organizations.add(orgItem);
			}
		}else if(startTag.equals("more")){
			String has = this.readText();
			if(StringUtil.isEmpty(has)==false){
				// Matching ignores case, and hasMore is only ever set to true, so a later more
				// element cannot clear it.
				if(has.equalsIgnoreCase("true")){
					hasMore = true;
				}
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
		this.notifyResult();
	}
	
	@Override
	protected void notifyResult(){
		super.notifyResult();
		if(listener!=null){
			ALXmppEvent alXmppEvent = new ALXmppEvent(ALXmppEventType.ALL_ORGS);
			// organization is null when the reply had no myorg element; the receiver gets it in
			// data, the list in data1 and the flag through setBoolean.
			alXmppEvent.setData(organization);
			alXmppEvent.setData1(organizations);
			alXmppEvent.setBoolean(hasMore);
			listener.onXmppEvent(alXmppEvent);
		}
	}
}
