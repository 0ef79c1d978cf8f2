/*
 * Builds a KgePersonalInfo from an IQ result. The user, org and kge tags fill profile fields. An
 * items tag sets the more flag and opens a fresh song list; each item tag builds one song, which
 * its end tag appends, and the closing items tag attaches the list. parseIQPackage stores the
 * callback, zeroes responseCode and creates a new result before startParse, so the tag handlers
 * write into that object. At document end, notifyResult sends the code and the result in one
 * GE_REN_K_GE_DETAILS event.
 */
package net.welvelix.parser.iq;

import java.util.ArrayList;

import com.elvavan.cnmeach.common.util.NumberParseUtil;

import net.dalrira.KgePersonalForSongInfo;
import net.dalrira.KgePersonalInfo;
import net.calnovan.ALXmppEvent;
import net.calnovan.ALXmppEventType;
import net.calnovan.GiftListener;
import net.calnovan.IqPacketHolder;

public class KgePersonalDetailsParser extends IqParserBase implements IqTagDispatcher.IqTagListener{

	private KgePersonalInfo personalInfo;
	private KgePersonalForSongInfo currentSong;
	private ArrayList<KgePersonalForSongInfo> songList;
	private final String parserTag = "GetKgePersonalDetailsParser";
	private final String errorTag = "error";
	/**
	 * Stays 0 unless an error tag supplies a code, and is sent as the event's response code.
	 */
	private int responseCode;
	
	public KgePersonalDetailsParser() {
		
	}
	
	@Override
	public void parseIQPackage(IqPacketHolder packetHolder, String packet,
			GiftListener callBack) throws Exception {
		this.listener = callBack;
		responseCode = 0;
		// A new object on each call keeps fields from an earlier packet out of this result.
		personalInfo = new KgePersonalInfo();
		startParse(packetHolder, packet, this);
	}

	@Override
	public void processErrorStartTag(String tag) {
		if (tag.equals(errorTag)) {
			String code = readAttribute("code");
			responseCode = NumberParseUtil.parseIntOrDefault(code, 0);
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
		if ("user".equals(tag)) {
			personalInfo.setUserJid(readAttribute("jid"));
			personalInfo.setUserNick(readAttribute("nick"));
			personalInfo.setUserAvatar(readAttribute("avatar"));
			personalInfo.setUserSign(readAttribute("kgesig"));
		}else if ("org".equals(tag)) {
			personalInfo.setUserOrgId(readAttribute("id"));
			personalInfo.setUserOrgName(readAttribute("name"));
		}else if ("kge".equals(tag)) {
			personalInfo.setUserRank(readAttribute("rank"));
			personalInfo.setUserScore(readAttribute("score"));
		}else if ("items".equals(tag)) {
			String more = readAttribute("more");
			// Only the exact string "true" sets more; "TRUE", an empty value or a missing
			// attribute all give false.
			if ("true".equals(more)) {
				personalInfo.setMore(true);
			}else {
				personalInfo.setMore(false);
			}
			// Each items tag starts a new list, and later item tags add only to it.
			songList = new ArrayList<KgePersonalForSongInfo>();
		}else if ("item".equals(tag)) {
			currentSong = new KgePersonalForSongInfo();
			currentSong.bubble = readAttribute("bubble");
			currentSong.setSongId(readAttribute("songid"));
			currentSong.setSongLen(readAttribute("len"));
			currentSong.setSongUrl(readAttribute("url"));
			// Praise and flowers are stored as ints, parsed with 0 as the fallback, while the
			// other song fields stay strings.
			currentSong.setPraiseNum(NumberParseUtil.parseIntOrDefault(readAttribute("praise"), 0));
			currentSong.setFlowersNum(NumberParseUtil.parseIntOrDefault(readAttribute("flowers"), 0));
		}
	}

	@Override
	public void processEndTag(String tag) {
		if ("items".equals(tag)) {
			// The song list reaches personalInfo only when items closes, so it must stay in step
			// with the list built since the matching items start tag.
			personalInfo.setForSongInfoList(songList);
		}else if ("item".equals(tag)) {
			// The song is appended at its end tag, after all its attributes were read at the start
			// tag.
			songList.add(currentSong);
		}
	}

	@Override
	public void processStartDocument() {

	}

	@Override
	public void processEndDocument() {
		notifyResult();
	}

	@Override
	protected void notifyResult() {
		// The base handling runs first, and the event is built only when a callback was given.
		super.notifyResult();
		if (listener != null) {
			ALXmppEvent event = new ALXmppEvent(ALXmppEventType.GE_REN_K_GE_DETAILS);
			event.setResponseCode(responseCode);
			event.setData(personalInfo);
			listener.onXmppEvent(event);
		}
	}

}
