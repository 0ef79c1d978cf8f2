/*
 * Parses a result IQ that lists headline themes and durations into an OrganizationTouTiaoThemes,
 * then delivers it through onJxaGetOrganizationTouTiaoThemes. The themes and durations start tags
 * each open a fresh list and set a flag. Item tags are routed by those flags, and the end tags
 * store the lists and clear the flags. parseIQPackage creates the result object before startParse
 * drives the callbacks.
 */
package net.welvelix.parser.iq;

import java.util.ArrayList;

import com.elvavan.cnmeach.common.util.NumberParseUtil;
import net.dalrira.OrganizationTouTiaoThemes;
import net.dalrira.OrganizationTouTiaoThemesDurations;
import net.dalrira.OrganizationTouTiaoThemesTheme;
import net.calnovan.IqPacketHolder;
import net.calnovan.JxaEventListener;

public class OrganizationTouTiaoThemesParser extends BaseIQParser implements
		IqTagDispatcher.IqTagListener {

	private final String parserName = "OrganizationTouTiaoThemesParser";
	private OrganizationTouTiaoThemes themes;
	private ArrayList<OrganizationTouTiaoThemesTheme> themeList;
	private ArrayList<OrganizationTouTiaoThemesDurations> durationList;

	/**
	 * True between the matching start tag and end tag; item handling reads them to choose the
	 * target list.
	 */
	private boolean inThemes = false;
	private boolean inDurations = false;

	@Override
	public void parseIQPackage(IqPacketHolder holder, String data,
			JxaEventListener jxaEventListener) throws Exception {
		super.parseIQPackage(holder, data, jxaEventListener);
		iqType = holder.getType();
		callback = jxaEventListener;
		themes = new OrganizationTouTiaoThemes();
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
		if("themes".equals(name)){
			themeList = new ArrayList<OrganizationTouTiaoThemesTheme>();
			inThemes = true;
			// The theme list is attached as soon as it is created, so items added later appear
			// through the same list even if no themes end tag arrives.
			themes.setThemeList(themeList);
		}else if("durations".equals(name)){
			// Unlike themes, the duration list is attached only at the durations end tag.
			durationList = new ArrayList<OrganizationTouTiaoThemesDurations>();
			inDurations = true;
		}else if("item".equals(name)){
			// The two flags are checked independently, so an item inside both open sections would
			// produce both a theme and a duration entry.
			if(inThemes){
				OrganizationTouTiaoThemesTheme organizationTouTiaoThemesTheme = new OrganizationTouTiaoThemesTheme();
				organizationTouTiaoThemesTheme.setTheme(NumberParseUtil.parseIntOrDefault(readAttribute("theme"), 0));
				organizationTouTiaoThemesTheme.setName(readAttribute("name"));
				organizationTouTiaoThemesTheme.setFileId(readAttribute("fileid"));
				themeList.add(organizationTouTiaoThemesTheme);
			}
			if(inDurations){
				OrganizationTouTiaoThemesDurations organizationTouTiaoThemesDurations = new OrganizationTouTiaoThemesDurations();
				// The numeric attributes seconds and jindou use parseIntOrDefault with 0 as
				// fallback; desc is kept as a string.
				organizationTouTiaoThemesDurations.setSecons(NumberParseUtil.parseIntOrDefault(readAttribute("seconds"), 0));
				organizationTouTiaoThemesDurations.setDesc(readAttribute("desc"));
				organizationTouTiaoThemesDurations.setJindou(NumberParseUtil.parseIntOrDefault(readAttribute("jindou"), 0));
				durationList.add(organizationTouTiaoThemesDurations);
			}
		}
	}

	@Override
	public void processEndTag(String name) {
		if("themes".equals(name)){
			// Setting the theme list again here re-attaches the same list object created at the
			// start tag.
			themes.setThemeList(themeList);
			inThemes = false;
		}else if("durations".equals(name)){
			themes.setDurationList(durationList);
			inDurations = false;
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
		if(callback != null){
			callback.onJxaGetOrganizationTouTiaoThemes(themes);
		}
	}

}
