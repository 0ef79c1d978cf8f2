/*
 * Serializable model of one guild, made mostly of string fields with getters and setters, plus a
 * few checks derived from them. Member, VIP and honor lists are held in ArrayLists by reference.
 * The helper methods interpret fields: id decides whether the entry counts as a usable guild, rank
 * is parsed to an int with 5 as the default, and the two open flags count as set only for the
 * string "1".
 */
package net.dalrira;

import com.elvavan.cnmeach.common.util.NumberParseUtil;
import com.elvavan.cnmeach.common.util.StringUtil;

import java.io.Serializable;
import java.util.ArrayList;

public class Organization implements Serializable{

	/**
	 * Fixed stream version id that Java serialization checks when reading an instance back, so
	 * changing it makes older serialized forms unreadable.
	 */
	private static final long serialVersionUID = 2401403122585405330L;
	
	private String id;//公会id
	private String logo;//公会logo
	private String name;//公会名
	private String namecolor;//颜色
	private String sig;
	private String rank;
	private String title;//类别标签
	private String weekgp;
	private String dateline;//创建时间
	private String totalgp;//总贡献
	private String expCur;//经验
	private String expNext;
	/**
	 * Level kept as a string here, separate from the int level field set through setLevel.
	 */
	private String expLevel;//公会等级
	private String expTitle;//公会称号
	private int memberMax;//最大成员数
	private int memberCur;//当前成员数
	/**
	 * An int, unlike most flags here which are strings; no helper in this class interprets it.
	 */
	private int myorg;//是否自己的公会
	private String largelogo;
	private String open;
	private String background;
	private ArrayList<OrganizationMember> members;
	private ArrayList<OrganizationMember> organizationVips;
	private ArrayList<OrgHonor> honors;
	/**
	 * Kept as a string; no helper here converts it, unlike openForView and openForPost.
	 */
	private String signed;//是否已签到
	private String fundgold;
	private String signcount;//连续签到的天数
	private String bannerFileid;
	private String bannerUrl;
	private String openForPost;
	private String openForView;
	private int level;
	/**
	 * Public and not printed by toString, like directJoin below.
	 */
	public String desc;
	
	/**
	 * Starts as the empty string rather than null, so equals calls on it need no null guard.
	 */
	public String directJoin="";
	/**
	 * True when StringUtil.isEmpty reports id as non-empty; the other fields are not consulted, so
	 * a half-filled object with an id still counts as valid.
	 */
	public boolean isMyOrgAvalidate(){
		return !StringUtil.isEmpty(id);
	}
	
	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getLogo() {
		return logo;
	}

	public void setLogo(String logo) {
		this.logo = logo;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getNamecolor() {
		return namecolor;
	}

	public void setNamecolor(String namecolor) {
		this.namecolor = namecolor;
	}

	public String getRank() {
		return rank;
	}

	public void setRank(String rank) {
		this.rank = rank;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getWeekgp() {
		return weekgp;
	}

	public void setWeekgp(String weekgp) {
		this.weekgp = weekgp;
	}

	public String getDateline() {
		return dateline;
	}

	public void setDateline(String dateline) {
		this.dateline = dateline;
	}
	

	public String getTotalgp() {
		return totalgp;
	}

	public void setTotalgp(String totalgp) {
		this.totalgp = totalgp;
	}

	public String getExpCur() {
		return expCur;
	}

	public void setExpCur(String expCur) {
		this.expCur = expCur;
	}

	public String getExpNext() {
		return expNext;
	}

	public void setExpNext(String expNext) {
		this.expNext = expNext;
	}

	public String getExpLevel() {
		return expLevel;
	}

	public void setExpLevel(String expLevel) {
		this.expLevel = expLevel;
	}

	public int getMemberMax() {
		return memberMax;
	}

	public void setMemberMax(int memberMax) {
		this.memberMax = memberMax;
	}

	public int getMemberCur() {
		return memberCur;
	}

	public void setMemberCur(int memberCur) {
		this.memberCur = memberCur;
	}

	public int getMyorg() {
		return myorg;
	}

	public void setMyorg(int myorg) {
		this.myorg = myorg;
	}

	/**
	 * The list is returned and stored by reference without copying, so changes made by a caller
	 * show up in this object.
	 */
	public ArrayList<OrganizationMember> getMembers() {
		return members;
	}

	public void setMembers(ArrayList<OrganizationMember> members) {
		this.members = members;
	}

	public String getSig() {
		return sig;
	}

	public void setSig(String sig) {
		this.sig = sig;
	}


	public String getLargelogo() {
		return largelogo;
	}

	public void setLargelogo(String largelogo) {
		this.largelogo = largelogo;
	}

	public String getOpen() {
		return open;
	}

	public void setOpen(String open) {
		this.open = open;
	}

	public String getExpTitle() {
		return expTitle;
	}

	public void setExpTitle(String expTitle) {
		this.expTitle = expTitle;
	}

	public String getBackground() {
		return background;
	}

	public void setBackground(String background) {
		this.background = background;
	}

	public ArrayList<OrgHonor> getHonors() {
		return honors;
	}

	public void setHonors(ArrayList<OrgHonor> honors) {
		this.honors = honors;
	}

	public String getSigned() {
		return signed;
	}

	public void setSigned(String signed) {
		this.signed = signed;
	}

	public void setLevel(int level) {
		this.level = level;
	}

	public int getLevel() {
		return level;
	}
	
	/**
	 * Parses rank with 5 as the default value; for example "2" gives 2, and a rank that falls back
	 * gives 5.
	 */
	public int rankStrToInt(){
		return NumberParseUtil.parseIntOrDefault(rank, 5);
	}

	/**
	 * Covers fields through signed; the banner fields, open-for flags, VIP list, fundgold,
	 * signcount, level, desc and directJoin are not printed.
	 */
	@Override
	public String toString() {
		return "Organization [id=" + id + ", logo=" + logo + ", name=" + name
				+ ", namecolor=" + namecolor + ", sig=" + sig + ", rank="
				+ rank + ", title=" + title + ", weekgp=" + weekgp
				+ ", dateline=" + dateline + ", totalgp=" + totalgp
				+ ", expCur=" + expCur + ", expNext=" + expNext
				+ ", expLevel=" + expLevel + ", expTitle=" + expTitle
				+ ", memberMax=" + memberMax + ", memberCur=" + memberCur
				+ ", myorg=" + myorg + ", largelogo=" + largelogo + ", open="
				+ open + ", background=" + background + ", members="
				+ members + ", honors=" + honors + ", signed=" + signed + "]";
	}

	public void setBannerFileid(String bannerFileid) {
		this.bannerFileid = bannerFileid;
	}

	public void setBannerUrl(String bannerUrl) {
		this.bannerUrl = bannerUrl;
	}

	public String getBannerFileid() {
		return bannerFileid;
	}

	public String getBannerUrl() {
		return bannerUrl;
	}

	public void setOpenForPost(String openForPost) {
		this.openForPost = openForPost;
	}

	public void setOpenForView(String openForView) {
		this.openForView = openForView;
	}

	public String getOpenForPost() {
		return openForPost;
	}

	public String getOpenForView() {
		return openForView;
	}

	/**
	 * Only the exact string "1" counts as open; null, "0", "true" or " 1" all give false.
	 */
	public boolean isOpenForView(){
		return "1".equals(openForView);
	}
	
	/**
	 * Same rule as isOpenForView, applied to openForPost.
	 */
	public boolean isOpenForPost(){
		return "1".equals(openForPost);
	}

	/**
	 * Returned by reference, like members, so caller changes affect this object.
	 */
	public ArrayList<OrganizationMember> getOrganizationVips() {
		return organizationVips;
	}

	public void setOrganizationVips(
			ArrayList<OrganizationMember> organizationVips) {
		this.organizationVips = organizationVips;
	}

	public String getFundgold() {
		return fundgold;
	}

	public void setFundgold(String fundgold) {
		this.fundgold = fundgold;
	}

	public String getSigncount() {
		return signcount;
	}

	public void setSigncount(String signcount) {
		this.signcount = signcount;
	}
	
	
}
