/*
 * Collects several organization rankings from one result IQ into a single OrganizationAllRank and
 * delivers it through onJxaGetOrganizationAllRank. The parser is driven by startParse, which calls
 * the tag methods here. Start tags open a section: myorg, headlines, weekglory, weekflowers,
 * weekactive or weekkge. Each of these sets a boolean and, for the list sections, creates a fresh
 * list. Item tags are routed by those booleans into the matching list. processEndTag attaches each
 * list to allRank and clears its boolean, so the start tag and end tag of a section must both be
 * seen for its data to appear. The end of the document hands allRank to the listener.
 */
package net.welvelix.parser.iq;

import java.util.ArrayList;

import com.elvavan.cnmeach.common.util.NumberParseUtil;
import net.dalrira.OrganizationActiveRank;
import net.dalrira.OrganizationAllRank;
import net.dalrira.OrganizationHotRank;
import net.dalrira.OrganizationKGeRank;
import net.dalrira.OrganizationTouTiao;
import net.dalrira.OrganizationWeiWangRank;
import net.calnovan.IqPacketHolder;
import net.calnovan.JxaEventListener;

public class OrganizationAllRankParser extends BaseIQParser implements
		IqTagDispatcher.IqTagListener {

	private final String parserName = "OrganizationAllRankParser";
	/**
	 * Result object shared by all callbacks; it is created per parse call and may be replaced
	 * again when a myorg tag starts.
	 */
	private OrganizationAllRank allRank;
	private ArrayList<OrganizationTouTiao> touTiaos;
	private ArrayList<OrganizationWeiWangRank> weiWangRanks;
	private ArrayList<OrganizationHotRank> hotRanks;
	private ArrayList<OrganizationActiveRank> activeRanks;
	private ArrayList<OrganizationKGeRank> kgeRanks;

	/**
	 * Each flag is true between its section's start tag and end tag; item handling reads them to
	 * decide which list or lists get a new entry.
	 */
	private boolean inHeadlines = false;
	private boolean inWeekGlory = false;
	private boolean inWeekFlowers = false;
	private boolean inWeekActive = false;
	private boolean inWeekKge = false;
	/**
	 * While true, every result start tag is handled only by the myorg child checks, and no section
	 * or item branch is tried.
	 */
	private boolean inMyOrg = false;

	@Override
	public void parseIQPackage(IqPacketHolder holder, String data,
			JxaEventListener jxaEventListener) throws Exception {
		super.parseIQPackage(holder, data, jxaEventListener);
		iqType = holder.getType();
		callback = jxaEventListener;
		// Created before startParse because the callbacks write into it straight away.
		allRank = new OrganizationAllRank();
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
		// A myorg tag replaces allRank with a new object, so any list or more flag stored on it
		// earlier is dropped. Sections closed before myorg therefore do not reach the listener.
		if ("myorg".equals(name)) {
			// clear allrank
			allRank = new OrganizationAllRank();
			inMyOrg = true;
		} else if (inMyOrg) {
			// Child tags of myorg fill the own-organization fields of the result.
			if ("id".equals(name)) {
				// Numeric child texts go through parseIntOrDefault with 0 as the fallback; the
				// other children store their text unchanged.
				allRank.setMyOrganizationId(NumberParseUtil.parseIntOrDefault(
						readText(), 0));
			} else if ("logo".equals(name)) {
				allRank.setMyOrganizationLargeLogo(readText());
			} else if ("largelogo".equals(name)) {
				allRank.setMyOrganizationLargeLogo(readText());
			} else if ("name".equals(name)) {
				// The name child supplies two fields: its text becomes the name and its color
				// attribute becomes the name color.
				allRank.setMyOrganizationName(readText());
				allRank.setMyOrganizationNameColor(readAttribute("color"));
			} else if ("rank".equals(name)) {
				allRank.setMyOrganizationRank(NumberParseUtil.parseIntOrDefault(
						readText(), 0));
			} else if ("title".equals(name)) {
				allRank.setMyOrganizationTitle(readText());
			} else if ("weekgp".equals(name)) {
				allRank.setMyOrganizationWeekGp(NumberParseUtil.parseIntOrDefault(
						readText(), 0));
			}
		} else if ("headlines".equals(name)) {
			// A section's list lives only in this field until the weekglory, headlines and similar
			// end tags attach it; a second headlines start tag would discard items collected
			// before.
			touTiaos = new ArrayList<OrganizationTouTiao>();
			inHeadlines = true;
		} else if ("weekglory".equals(name)) {
			weiWangRanks = new ArrayList<OrganizationWeiWangRank>();
			inWeekGlory = true;
		} else if ("weekflowers".equals(name)) {
			hotRanks = new ArrayList<OrganizationHotRank>();
			inWeekFlowers = true;
		} else if ("weekactive".equals(name)) {
			activeRanks = new ArrayList<OrganizationActiveRank>();
			inWeekActive = true;
		} else if ("weekkge".equals(name)) {
			kgeRanks = new ArrayList<OrganizationKGeRank>();
			inWeekKge = true;
		} else if ("more".equals(name)) {
			// set boolean true or false
			String isMore = readText();
			// Only the exact text "true" gives true; any other text, including empty, gives false.
			if ("true".equals(isMore)) {
				allRank.setOrganizationMore(true);
			} else {
				allRank.setOrganizationMore(false);
			}
		} else if ("item".equals(name)) {
			// The flags are tested one after another rather than as else-if, so an item is added
			// to every list whose section is currently open. Each branch reads its own attribute
			// set from the same item tag.
			if (inHeadlines) {
				OrganizationTouTiao organizationTouTiao = new OrganizationTouTiao();
				organizationTouTiao.setTouTiaoFileId(readAttribute("fileid"));
				organizationTouTiao.setTouTiaoOrgId(NumberParseUtil.parseIntOrDefault(
						readAttribute("orgid"), 0));
				organizationTouTiao.setTouTiaoOrgLogo(readAttribute("orglogo"));
				organizationTouTiao.setTouTiaoTheme(NumberParseUtil.parseIntOrDefault(
						readAttribute("theme"), 0));
				organizationTouTiao.setTouTiaoUrl(readAttribute("url"));
				organizationTouTiao.setAdLink(readAttribute("adlink"));
				touTiaos.add(organizationTouTiao);
			}
			// Weekglory entries carry the weekgp score and a largelogo in addition to the common
			// id, logo, name, namecolor, level, member counts and rank.
			if (inWeekGlory) {
				OrganizationWeiWangRank organizationWeiWangRank = new OrganizationWeiWangRank();
				organizationWeiWangRank.setOrganizationId(NumberParseUtil
						.parseIntOrDefault(readAttribute("id"), 0));
				organizationWeiWangRank
						.setOrganizationLog(readAttribute("logo"));
				organizationWeiWangRank.setOrganizationName(readAttribute("name"));
				organizationWeiWangRank.setOrganizationColor(readAttribute("namecolor"));
				organizationWeiWangRank.setOrganizationWeekGp(NumberParseUtil
						.parseIntOrDefault(readAttribute("weekgp"), 0));
				organizationWeiWangRank.setOrganizationLevel(NumberParseUtil
						.parseIntOrDefault(readAttribute("level"), 0));
				organizationWeiWangRank
						.setOrganizationCurrentNum(NumberParseUtil
								.parseIntOrDefault(readAttribute("curnum"), 0));
				organizationWeiWangRank.setOrganizationMaxNum(NumberParseUtil
						.parseIntOrDefault(readAttribute("maxnum"), 0));
				organizationWeiWangRank.setOrganizationRank(NumberParseUtil
						.parseIntOrDefault(readAttribute("rank"), 0));
				organizationWeiWangRank.setOrgLargeLog(readAttribute("largelogo"));
				// add orgweiwangs
				weiWangRanks.add(organizationWeiWangRank);
			}
			// Same shape as the weekglory entries, but the score is the flowers attribute.
			if (inWeekFlowers) {
				OrganizationHotRank organizationHotRank = new OrganizationHotRank();
				organizationHotRank.setOrganizationId(NumberParseUtil
						.parseIntOrDefault(readAttribute("id"), 0));
				organizationHotRank.setOrganizationLog(readAttribute("logo"));
				organizationHotRank.setOrganizationName(readAttribute("name"));
				organizationHotRank.setOrganizationColor(readAttribute("namecolor"));
				organizationHotRank.setOrganizationFlowers(NumberParseUtil
						.parseIntOrDefault(readAttribute("flowers"), 0));
				organizationHotRank.setOrganizationLevel(NumberParseUtil
						.parseIntOrDefault(readAttribute("level"), 0));
				organizationHotRank.setOrganizationCurrentNum(NumberParseUtil
						.parseIntOrDefault(readAttribute("curnum"), 0));
				organizationHotRank.setOrganizationMaxNum(NumberParseUtil
						.parseIntOrDefault(readAttribute("maxnum"), 0));
				organizationHotRank.setOrganizationRank(NumberParseUtil
						.parseIntOrDefault(readAttribute("rank"), 0));
				organizationHotRank.setOrgLargeLog(readAttribute("largelogo"));
				hotRanks.add(organizationHotRank);
			}
			// Same shape again, with activep as the score.
			if (inWeekActive) {
				OrganizationActiveRank organizationActiveRank = new OrganizationActiveRank();
				organizationActiveRank.setOrganizationId(NumberParseUtil
						.parseIntOrDefault(readAttribute("id"), 0));
				organizationActiveRank.setOrganizationLog(readAttribute("logo"));
				organizationActiveRank.setOrganizationName(readAttribute("name"));
				organizationActiveRank.setOrganizationColor(readAttribute("namecolor"));
				organizationActiveRank.setOrganizationActivep(NumberParseUtil
						.parseIntOrDefault(readAttribute("activep"), 0));
				organizationActiveRank.setOrganizationLevel(NumberParseUtil
						.parseIntOrDefault(readAttribute("level"), 0));
				organizationActiveRank
						.setOrganizationCurrentNum(NumberParseUtil
								.parseIntOrDefault(readAttribute("curnum"), 0));
				organizationActiveRank.setOrganizationMaxNum(NumberParseUtil
						.parseIntOrDefault(readAttribute("maxnum"), 0));
				organizationActiveRank.setOrganizationRank(NumberParseUtil
						.parseIntOrDefault(readAttribute("rank"), 0));
				organizationActiveRank
						.setOrgLargeLog(readAttribute("largelogo"));
				activeRanks.add(organizationActiveRank);
			}
			// Kge entries use a different attribute set: jid, nick, avatar and largeavatar. score
			// is stored as a string, and only rank is parsed, with 0 as fallback.
			if (inWeekKge) {
				OrganizationKGeRank organizationKGeRank = new OrganizationKGeRank();
				organizationKGeRank.setJid(readAttribute("jid"));
				organizationKGeRank.setNick(readAttribute("nick"));
				organizationKGeRank.setScore(readAttribute("score"));
				organizationKGeRank.setAvatar(readAttribute("avatar"));
				organizationKGeRank.setRank(NumberParseUtil.parseIntOrDefault(
						readAttribute("rank"), 0));
				organizationKGeRank.setLargeAvatar(readAttribute("largeavatar"));
				kgeRanks.add(organizationKGeRank);
			}
		}
	}

	@Override
	public void processEndTag(String name) {
		// Attaching a list here means a section without its end tag never reaches allRank.
		// Clearing the flag stops later items from landing in a list that has already been
		// attached.
		if ("headlines".equals(name)) {
			// save headlines
			allRank.setTouTiaoList(touTiaos);
			inHeadlines = false;
		} else if ("weekglory".equals(name)) {
			// save weiwanglist
			allRank.setWeiWangRankList(weiWangRanks);
			inWeekGlory = false;
		} else if ("weekflowers".equals(name)) {
			// save hotrank
			allRank.setHotRankList(hotRanks);
			inWeekFlowers = false;
		} else if ("weekactive".equals(name)) {
			// save activerank
			allRank.setActiveRankList(activeRanks);
			inWeekActive = false;
		} else if ("weekkge".equals(name)) {
			// save kgerank
			allRank.setkGeRankList(kgeRanks);
			inWeekKge = false;
		} else if ("myorg".equals(name)) {
			// Ending myorg lets later start tags reach the section and item branches again.
			inMyOrg = false;
		}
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
		// Delivery needs a listener; lists from sections that never appeared stay unset on
		// allRank.
		if (callback != null) {
			callback.onJxaGetOrganizationAllRank(allRank);
		}
	}

}
