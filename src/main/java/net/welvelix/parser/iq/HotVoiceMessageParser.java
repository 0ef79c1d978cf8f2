/*
 * Builds a list of voice-message Tweets from a set IQ, together with a group number, an org id and
 * an error code, and passes all four to onJxaGetHotVoiceMessage at document end. An item start tag
 * creates the current tweet, nested wed and voice tags add to it, and the item end tag appends it
 * to the list. The three handlers share the tweet field and rely on that tag order.
 */
package net.welvelix.parser.iq;

import com.elvavan.cnmeach.module.piazza.Tweet;
import com.elvavan.cnmeach.common.util.NumberParseUtil;
import net.calnovan.IqPacketHolder;
import net.calnovan.JxaEventListener;

import java.util.ArrayList;

public class HotVoiceMessageParser extends BaseIQParser implements IqTagDispatcher.IqTagListener {

	private int errorCode = 0;
	private String parserName = "GetHotVoiceMessage";
	private final String errorTag = "error";
	private Tweet tweet;  
	private ArrayList<Tweet> tweets;
	private int group;
	private int orgId;
	@Override
	public void parseIQPackage(IqPacketHolder holder, String data,
			JxaEventListener listener) throws Exception {
		callback = listener;
		errorCode = 0;
		// group starts at -1 and orgId at 0, and these are what the listener gets when the reply
		// lacks those tags.
		group = -1;
		orgId = 0;
		tweet = null;
		tweets = new ArrayList<Tweet>();
		startParse(holder, data, this);
	}

	@Override
	public void processErrorStartTag(String name) {
		if (name.equals(errorTag)) {
			errorCode = Integer.parseInt(readAttribute("code"));
		}
	}

	@Override
	public void processSetStartTag(String name) {
		if ("wed".equals(name)) {
			tweet.setMarryId(readAttribute("marryid"));
			tweet.setActor(readAttribute("wife"));
		} else if ("group".equals(name)) {
			// Both group and orgid use -1 as the parse default, so an orgid tag whose text does
			// not parse yields -1 while an absent one stays 0.
			group = NumberParseUtil.parseIntOrDefault(readText(), -1);
		} else if ("orgid".equals(name)) {
			orgId = NumberParseUtil.parseIntOrDefault(readText(), -1);
		} else if ("voicemsg".equals(name)) {
		} else if ("item".equals(name)) {
			// Each item replaces the current tweet. Its id and idcard are parsed with 0 as the
			// default.
			tweet = new Tweet();
			tweet.setId(NumberParseUtil.parseIntOrDefault(
					readAttribute("id"), 0));
			tweet.setUsername(readAttribute("username"));
			tweet.setVip(readAttribute("vip"));
			tweet.setVauthed(readAttribute("vauthed"));
			tweet.setNick(readAttribute("nick"));
			tweet.setAvatar(readAttribute("avatar"));
			tweet.setTime(readAttribute("time"));
			tweet.setTitlecolor(readAttribute("titlecolor"));
			tweet.setTitle(readAttribute("title"));
			tweet.setIdentify(readAttribute("identify"));
			tweet.setIdCard(NumberParseUtil.parseIntOrDefault(
					readAttribute("idcard"), 0));
			tweet.setColor(readAttribute("color"));
			tweet.setColor2(readAttribute("color2"));
			tweet.setBody(readAttribute("body"));
			tweet.setType(readAttribute("type"));
			tweet.setSubtype(readAttribute("subtype"));
			tweet.setHalloffame(readAttribute("halloffame"));
			tweet.setMeililevel(readAttribute("meililevel"));
			tweet.setNvshenlevel(readAttribute("nvshenlevel"));
			tweet.setOrgname(readAttribute("orgname"));
			tweet.setOrgrank(readAttribute("orgrank"));
		} else if ("voice".equals(name)) {
			// The voice tag's attributes fill the counts and length, and its element text is the
			// audio URL. hot defaults to -1.
			tweet.bubble = readAttribute("bubble");
			tweet.setAudioLen(readAttribute("len"));
			tweet.setFlowers(readAttribute("flowers"));
			tweet.setHot(NumberParseUtil.parseIntOrDefault(readAttribute("hot"), -1));
			tweet.setPlayCount(readAttribute("playcount"));
			tweet.setHeartCount(readAttribute("praisecount"));
			tweet.setAudioUrl(readText());
		}
	}

	@Override
	public void processGetStartTag(String name) {
	}

	@Override
	public void processResultStartTag(String name) {
	}

	@Override
	public void processEndTag(String name) {
		// Adding on the end tag, after the nested wed and voice tags have run, puts the finished
		// tweet into the list.
		if ("item".equals(name)) {
			tweets.add(tweet);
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
		if (callback != null) {
			callback.onJxaGetHotVoiceMessage(errorCode,group,orgId,tweets);
		}
	}
}
