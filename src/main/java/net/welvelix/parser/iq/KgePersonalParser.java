/*
 * Assembles one KgePersonalInfo about a user's song history: user, org and kge tags fill the
 * profile, organization and ranking fields, and an items block collects one KgePersonalForSongInfo
 * per item. An items tag opens a new song list and sets the more flag. Each item builds a current
 * song that its end tag appends, and the items end tag stores the list on the info. At end of
 * document one XMPP_KGE_HISTORY_INFO event carries the code and the info.
 */
package net.welvelix.parser.iq;

import java.util.ArrayList;

import net.dalrira.KgePersonalForSongInfo;
import net.dalrira.KgePersonalInfo;
import net.calnovan.ALXmppEvent;
import net.calnovan.ALXmppEventType;
import net.calnovan.GiftListener;
import net.calnovan.IqPacketHolder;
import com.elvavan.cnmeach.common.util.NumberParseUtil;

/**
 * @desc 查询此人历史歌曲的handler
 */
public class KgePersonalParser extends IqParserBase implements IqTagDispatcher.IqTagListener {
	private KgePersonalInfo personalInfo;
	private KgePersonalForSongInfo currentSong;
	private ArrayList<KgePersonalForSongInfo> songInfos;
	@Override
	public void parseIQPackage(IqPacketHolder holder, String data,
			GiftListener giftListener) throws Exception {
		errorCode = 0;
		listener = giftListener;
		// Only the info is renewed per packet; the song list is created when an items tag opens,
		// so a packet without one gives the info no list.
		personalInfo = new KgePersonalInfo();
		startParse(holder, data, this);
	}

	@Override
	public void processErrorStartTag(String name) {
		if(name.equals("error")){
			errorCode = NumberParseUtil.parseIntOrDefault(readAttribute("code"), 0);
		}
	}

	@Override
	public void processSetStartTag(String name) {
		
	}

	@Override
	public void processGetStartTag(String name) {
		
	}

	@Override
	public void processResultStartTag(String name) {
		if("user".equals(name)){
			personalInfo.setUserJid(readAttribute("jid"));
			personalInfo.setUserNick(readAttribute("nick"));
			personalInfo.setUserAvatar(readAttribute("avatar"));
			personalInfo.setUserSign(readAttribute("kgesig"));
		}else if("org".equals(name)){
			personalInfo.setUserOrgId(readAttribute("id"));
			personalInfo.setUserOrgName(readAttribute("name"));
		}else if("kge".equals(name)){
			personalInfo.setUserRank(readAttribute("rank"));
			personalInfo.setUserScore(readAttribute("score"));
		}else if("items".equals(name)){
			if("true".equals(readAttribute("more"))){
				// Set on every items tag, and true only for the exact string true.
				personalInfo.setMore(true);
			}else{
				personalInfo.setMore(false);
			}
			songInfos = new ArrayList<KgePersonalForSongInfo>();
		}else if("item".equals(name)){
			currentSong = new KgePersonalForSongInfo();
			currentSong.bubble = readAttribute("bubble");
			currentSong.setSongId(readAttribute("songid"));
			currentSong.setSongLen(readAttribute("len"));
			currentSong.setSongUrl(readAttribute("url"));
			currentSong.setPraiseNum(NumberParseUtil.parseIntOrDefault(readAttribute("praise"), 0));
			currentSong.setFlowersNum(NumberParseUtil.parseIntOrDefault(readAttribute("flowers"), 0));
		}
	}

	@Override
	public void processEndTag(String name) {
		if("items".equals(name)){
			personalInfo.setForSongInfoList(songInfos);
		}else if("item".equals(name)){
			// This relies on an enclosing items tag having created songInfos; an item outside one
			// would hit a null list.
			songInfos.add(currentSong);
		}
	}

	@Override
	public void processStartDocument() {
		
	}

	@Override
	public void processEndDocument() {
		notifyResult();
	}
	
	protected void notifyResult(){
		super.notifyResult();
		if(listener != null){
			ALXmppEvent event = new ALXmppEvent(ALXmppEventType.XMPP_KGE_HISTORY_INFO);
			event.setResponseCode(errorCode);
			event.setData(personalInfo);
			listener.onXmppEvent(event);
		}
	}

}
