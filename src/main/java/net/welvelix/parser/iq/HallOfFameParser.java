/*
 * Parses a hall-of-fame result packet into a list of celebrities, each carrying its medal list,
 * plus a total count and a more-pages flag, and reports them to the JxaEventListener at document
 * end. Start tags build objects: an item outside an honors element starts a new celebrity, and an
 * item inside one adds a medal. End tags finish them: the end of an honors item attaches the medal
 * list to the current celebrity, and the end of a top-level item appends the celebrity unless it
 * was flagged forbidden. The inHonors flag alone tells the two kinds of item apart.
 */
package net.welvelix.parser.iq;

import android.text.TextUtils;

import java.util.ArrayList;

import com.elvavan.cnmeach.common.util.ParseUtil;
import com.elvavan.cnmeach.common.util.alutils.BooleanParser;

import net.dalrira.ALCelebrity;
import net.dalrira.ALMedal;
import net.calnovan.IqPacketHolder;
import net.calnovan.JxaEventListener;
import net.welvelix.parser.iq.IqTagDispatcher.IqTagListener;

public class HallOfFameParser extends BaseIQParser implements IqTagListener {

	private final String parserName = "HallOfFameMemberParser";
	
	private final String itemTag = "item";
	private final String totalTag = "total";
	private final String moreTag = "more";
	private final String honorsTag = "honors";

	private ArrayList<ALCelebrity> celebrities;
	
	private ArrayList<ALMedal> medals;
	
	private ALCelebrity currentCelebrity;

	private int totalCount = 0;

	private boolean hasMore = false;
	
	/**
	 * Switches item handling between medals and celebrities; set by the honors start tag and
	 * cleared by its end tag.
	 */
	private boolean inHonors = false;

	@Override
	public void parseIQPackage(IqPacketHolder iqPacketHolder, String packet,
			JxaEventListener callback) throws Exception {
		super.parseIQPackage(iqPacketHolder, packet, callback);
		this.callback = callback;
		this.totalCount = 0;
		this.hasMore = false;
		this.celebrities = new ArrayList<ALCelebrity>();
		startParse(iqPacketHolder, packet, this);
	}

	@Override
	public void processErrorStartTag(String tagname) {
		
	}

	@Override
	public void processSetStartTag(String tagname) {
		
	}

	@Override
	public void processGetStartTag(String tagname) {
		
	}

	@Override
	public void processResultStartTag(String tagname) {
		if(itemTag.equals(tagname)){
			if(inHonors){
				parseMedal();
			}else{
				parseCelebrity();
			}
		}else if(totalTag.equals(tagname)){
			// The element text is parsed with 0 passed as the default value.
			totalCount = ParseUtil.parseInt(readText(), 0);
		}else if(moreTag.equals(tagname)){
			String more = readText();
			if(!TextUtils.isEmpty(more)){
				if("true".equals(more)){
					hasMore = true;
				}
			}
		}else if(honorsTag.equals(tagname)){
			inHonors = true;
			// A new list for each honors element, so each celebrity gets its own medals rather
			// than sharing one list.
			medals = new ArrayList<ALMedal>();
		}else if("more".equals(tagname)){
			
		}
	}

	@Override
	public void processEndTag(String tagname) {
		if(itemTag.equals(tagname)){
			if(inHonors){
				// Runs at the end of every medal item and re-attaches the same growing list; after
				// the last one the celebrity holds every medal from this honors block.
				currentCelebrity.setMedals(medals);
			}else{
				if(!forbidden)
					celebrities.add(currentCelebrity);
				// Cleared after each celebrity so one forbidden entry does not hide the entries
				// after it.
				forbidden = false;
			}
		}
		if(honorsTag.equals(tagname)){
			inHonors = false;
		}
	}

	@Override
	public void processStartDocument() {
		
	}

	@Override
	public void processEndDocument() {
		onParseEnd();
	}
	
	protected void onParseEnd(){
		super.onParseEnd();
		if(callback != null){
			callback.onGetMemberOfFame(celebrities,totalCount,hasMore);
		}
	}
	
	private void parseMedal(){
		ALMedal medal = new ALMedal();
		medal.setId(readAttribute("id"));
		medal.setAvatar(readAttribute("fileid"));
		medal.setName(readAttribute("name"));
		medal.setCondition(readAttribute("desc"));
		medal.setExp(readAttribute("exp"));
		medal.setGlmour(readAttribute("glamour"));
		medals.add(medal);
	}
	
	private void parseCelebrity(){
		currentCelebrity = new ALCelebrity();
		currentCelebrity.setJid(readAttribute("jid"));
		currentCelebrity.setAvatar(readAttribute("avatar"));
		currentCelebrity.setNick(readAttribute("nick"));
		currentCelebrity.setIntroduction(readAttribute("desc"));
		currentCelebrity.setPhoto(readAttribute("photo"));
		// Famous level is parsed with -1 as the default, unlike star level's 0, so a missing level
		// stays distinguishable from level 0.
		currentCelebrity.setFamouslevel(ParseUtil.parseInt(readAttribute("famouslevel"), -1));
		currentCelebrity.setStar(ParseUtil.parseInt(readAttribute("starlevel"), 0));
		String glory = readAttribute("glory");
		currentCelebrity.setGlory(glory);
		forbidden = BooleanParser.parse(readAttribute("forbidden"),false);
		String goldenStr = readAttribute("golden");
		if(!TextUtils.isEmpty(goldenStr)){
			if(goldenStr.equals("1")){
				currentCelebrity.setGolden(true);
			}
		}
	}

}
