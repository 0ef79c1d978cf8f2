/*
 * Assembles the home screen's data from one result packet into a HomeData object and sends it,
 * with the error code, as a GET_HOME_DATA event to the GiftListener. Section elements such as ads,
 * nearby, newfam, recommend, vauth and orgrecm only raise a flag on their start tag and lower it
 * on their end tag. The generic item tags inside them are then routed by whichever flag is set.
 * Other elements, such as broad, room, member and product, are read directly wherever they appear,
 * and at document end the single organization object is attached to the HomeData before the event
 * is sent.
 */
package net.welvelix.parser.iq;

import com.elvavan.cnmeach.common.util.ParseUtil;
import com.elvavan.cnmeach.module.personalinfo.User;

import net.dalrira.AdInfo;
import net.dalrira.HomeData;
import net.dalrira.Member;
import net.dalrira.OrganizationItem;
import net.dalrira.PointsGood;
import net.dalrira.ShowMainZoneItemInfo;
import net.calnovan.ALXmppEvent;
import net.calnovan.ALXmppEventType;
import net.calnovan.GiftListener;
import net.calnovan.IqPacketHolder;
import net.welvelix.parser.iq.IqTagDispatcher.IqTagListener;

public class HomeDataIqParser extends IqParserBase implements IqTagListener {

	private HomeData homeData;
	
	private OrganizationItem organization;
	
	/**
	 * All the in-section flags are cleared at the start of each parse so section state from one
	 * packet does not carry into the next.
	 */
	private boolean inAds = false;
	
	private boolean inNearby = false;
	
	private boolean inNewFam = false;
	
	private boolean inOrgRecommend = false;
	
	private boolean inPointShop = false;
	
	private boolean inRecommend = false;
	
	private boolean inVauth = false;
	
	/**
	 * 错误的xml包起始标签
	 */
	private final String errorTag = "error";
	
	@Override
	public void parseIQPackage(IqPacketHolder iqPacketHolder, String packet,
			GiftListener listener) throws Exception {
		this.homeData = null;
		inAds = false;
		inNearby = false;
		inNewFam = false;
		inOrgRecommend = false;
		inPointShop = false;
		inRecommend = false;
		inVauth = false;
		// Resetting the inherited error code keeps a previous packet's error from being reported
		// with this one.
		this.errorCode = 0;
		this.homeData = new HomeData();
		// Only one organization is kept: each item in orgrecm overwrites its id, name, logo and
		// member counts, while member elements accumulate in its list.
		this.organization = new OrganizationItem();
		this.listener = listener;
		startParse(iqPacketHolder, packet, this);
	}

	@Override
	public void processErrorStartTag(String tagname) {
		if(tagname.equals(errorTag)){
			errorCode = ParseUtil.parseInt(readAttribute("code"), 0);
		}
	}

	@Override
	public void processSetStartTag(String tagname) {
		
	}

	@Override
	public void processGetStartTag(String tagname) {
		
	}

	/**
	 * Handles result-packet start tags only; in an error packet every tag goes to
	 * processErrorStartTag instead, so the HomeData stays empty.
	 */
	@Override
	public void processResultStartTag(String tagname) {
		if("broad".equals(tagname)){
			homeData.broadcastNick = readAttribute("nick");
			homeData.broadcastContent = readAttribute("content");
		}else if("ads".equals(tagname)){
			inAds = true;
		}else if("nearby".equals(tagname)){
			inNearby = true;
		}else if("newfam".equals(tagname)){
			inNewFam = true;
		}else if("orgrecm".equals(tagname)){
			inOrgRecommend = true;
		}else if("pointshop".equals(tagname)){
			inPointShop = true;
		}else if("recommend".equals(tagname)){
			inRecommend = true;
		}else if("vauth".equals(tagname)){
			inVauth = true;
		}else if("room".equals(tagname)){
			ShowMainZoneItemInfo show = new ShowMainZoneItemInfo();
			show.showRoomId = readAttribute("id");
			show.mcId = readAttribute("anchor");
			show.mcName = readAttribute("anchornick");
			// Boolean.parseBoolean accepts only true, in any letter case; anything else, including
			// a missing attribute, gives false.
			show.mcIsOnline = Boolean.parseBoolean(readAttribute("anchoronline"));
			show.showRoomLevel = readAttribute("roomlevel");
			show.mcAvatar = readAttribute("avatar");
			show.showRoomNum = readAttribute("online");
			show.showRommTag = readAttribute("tag");
			show.showHost = readAttribute("host");
			show.showPort = readAttribute("port");
			show.vip =  ParseUtil.parseInt(readAttribute("vip"),0);
			show.famouslevel =  ParseUtil.parseInt(readAttribute("famouslevel"),0);
			show.supports =  readAttribute("supports");
			show.largeavatar = readAttribute("largeavatar");
			show.roomName =  readAttribute("roomname");
			show.shot = readAttribute("shot");
			show.gift = readAttribute("gift");
			// A later room element replaces an earlier one, so only the last room in the packet is
			// kept.
			homeData.itemInfos = show;
		}else if("item".equals(tagname)){
			// The flags are checked in a fixed order; an item outside every checked section, such
			// as one inside pointshop only, matches no branch and is dropped.
			if(inAds){
				AdInfo info = new AdInfo();
				info.setImageId(readAttribute("pic"));
				info.setUrl(readAttribute("link"));
				info.setInner(readAttribute("inner"));
				
				homeData.adInfos.add(info);
			}else if(inNearby){
				User user = new User();
				user.setJid(readAttribute("jid"));
				user.setSex(readAttribute("sex"));
				user.setNick(readAttribute("nick"));
				user.setImageFileId(readAttribute("avatar"));
				user.setDistance(readAttribute("distance"));
					homeData.nearUsers.add(user);
			}else if(inNewFam){
				User user = new User();
				user.setJid(readAttribute("jid"));
				user.setSex(readAttribute("sex"));
				user.setNick(readAttribute("nick"));
				user.setImageFileId(readAttribute("avatar"));
				
				homeData.newUsers.add(user);
			}else if(inRecommend){
				User user = new User();
				user.setJid(readAttribute("jid"));
				user.setSex(readAttribute("sex"));
				user.setNick(readAttribute("nick"));
				user.setImageFileId(readAttribute("avatar"));
				user.shen = readAttribute("shen");
				user.setSignature(readAttribute("sig"));
				user.setViplevel(ParseUtil.parseInt(readAttribute("vip"),0));
				user.setFamouslevel(ParseUtil.parseInt(readAttribute("famlevel"),0));
				user.setVauthed(ParseUtil.parseInt(readAttribute("vauth"),0));
				user.getSaddle().setSaddle(readAttribute("saddle"));
				
				homeData.recommendUsers.add(user);
			}else if(inVauth){
				User user = new User();
				user.setJid(readAttribute("jid"));
				user.setSex(readAttribute("sex"));
				user.setNick(readAttribute("nick"));
				user.setImageFileId(readAttribute("avatar"));
				
				homeData.vauthUsers.add(user);
			}else if(inOrgRecommend){
				organization.setId(readAttribute("orgid"));
				organization.setName(readAttribute("name"));
				organization.setLogo(readAttribute("logo"));
				organization.curmember = readAttribute("curmember");
				organization.maxmember = readAttribute("maxmember");
			}
		}else if("member".equals(tagname)){
			// Member elements are added to the organization wherever they occur, not only while
			// inOrgRecommend is set.
			Member member = new Member();
			member.avatar = readAttribute("avatar");
			member.gp = readAttribute("gp");
			member.top = readAttribute("Top");
			organization.members.add(member);
		}else if("product".equals(tagname)){
			PointsGood good = new PointsGood();
			good.gift_name = readAttribute("name");
			good.setGift_redirect(readAttribute("url"));
			good.setGift_picurl(readAttribute("pic"));
			good.setGift_points(Integer.parseInt(readAttribute("points")));
			homeData.malls.add(good);
		}
	}

	@Override
	public void processEndTag(String tagname) {
		if("ads".equals(tagname)){
			inAds = false;
		}else if("nearby".equals(tagname)){
			inNearby = false;
		}else if("newfam".equals(tagname)){
			inNewFam = false;
		}else if("orgrecm".equals(tagname)){
			inOrgRecommend = false;
		}else if("pointshop".equals(tagname)){
			inPointShop = false;
		}else if("recommend".equals(tagname)){
			inRecommend = false;
		}else if("vauth".equals(tagname)){
			inVauth = false;
		}
	}

	@Override
	public void processStartDocument() {
	}

	@Override
	public void processEndDocument() {
		// Attached here rather than on orgrecm, so the HomeData always carries an organization
		// object, left empty if the packet had none.
		homeData.orgs = organization;
		notifyResult();
	}
	
	protected void notifyResult(){
		super.notifyResult();
		if(listener != null){
			ALXmppEvent event = new ALXmppEvent(ALXmppEventType.GET_HOME_DATA);
			event.setResponseCode(errorCode);
			event.setData(homeData);
			listener.onXmppEvent(event);
		}
	}

}
