/*
 * Turns an IQ packet about a new message in an organization's plaza into a Tweet. parseIQPackage
 * resets the instance fields and hands this object to startParse. processSetStartTag stores the
 * text and attributes of each known set-type tag into those fields, and processEndDocument calls
 * onParseEnd, which builds the Tweet from them. The tweet goes to the JxaEventListener and is
 * announced by broadcast only when the group tag held "1". The fields are shared between the tag
 * handler and onParseEnd, so parsing two packets on one instance at the same time would mix their
 * values.
 */
package net.welvelix.parser.iq;

import android.content.Intent;
import android.text.TextUtils;

import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.common.entity.Events;
import com.elvavan.cnmeach.common.util.NumberParseUtil;
import com.elvavan.cnmeach.common.util.StringUtil;
import com.elvavan.cnmeach.module.piazza.MagicItem;
import com.elvavan.cnmeach.module.piazza.Tweet;
import com.elvavan.cnmeach.module.piazza.VoiceFlowers;

import net.dalrira.Car;
import net.dalrira.Skill;
import net.dalrira.TweetGame;
import net.dalrira.TweetTruewords;
import net.calnovan.IqPacketHolder;
import net.calnovan.JxaEventListener;

/**
 * 兴趣部广场新消息
 */
public class OrganizationPlazaNewMessageParser extends BaseIQParser implements IqTagDispatcher.IqTagListener {
	/**
	 * Built only in onParseEnd from the other fields, and null until then.
	 */
	Tweet tweet = null;
	long tweetId = 0;
	String jid = "";
	String sex = "";
	String viplevel = "";
	String body = "";
	String vauthed = "";
	String nick = "";
	String avatar = "";
	String time = "";
	String color = "";
	String color2 = "";
	String topmost = "";
	String type = "";
	String notify = "";
	String title = "";
	String titleColor = "";
	String coming = "";
	String subtype = "";
	int raining = 0;
	String giftId = null;
	MagicItem magicItem = null;
	String halloffame = null;
	String group = null;
	/**
	 * The default is the string "0", restored on each reset, so a tweet without these tags reports
	 * level 0.
	 */
	String meiliLevel = "0";
	String nvshenLevel = "0";
	String orgName = "";
	TweetGame tweetGame = null;
	TweetTruewords tweetTruewords = null;
	private final String parserName = "OrganizationsPlazaNewMessageParser";
	String audioUrl = null;
	String audioLen = null;
	String orgId = null;
	String identify = null;
	String identifyColor = null;
	private VoiceFlowers voiceFlowers = null;
	/**
	 * idCard, animate and famousLevel fall back to 0 when their tags are absent or not numeric.
	 */
	int idCard = 0;
	int animate = 0;
	int famousLevel;
	String palaceSendNick = null;
	String palaceSendAvatar = null;
	String palaceRecvNick = null;
	String palaceRecvAvatar = null;
	String playCount;

	// 点赞数
	String heartCount;

	// 气泡聊天
	String bubble;
	// 七夕会动态
	String qixiSendNick = null;
	String qixiRecvNick = null;
	String qixiSendAvatar = null;
	String qixiRecvAvatar = null;

	private String saddleName;
	private String doubleCarCopitop;
	private String otherNick;
	private String otherAvatar;
	private String actor;
	private String marryId;
	TweetGame maoXianGame = null;
	Car saddle;

	public OrganizationPlazaNewMessageParser() {
	}

	@Override
	public void parseIQPackage(IqPacketHolder iqPackage, String data, JxaEventListener callback) throws Exception {
		super.parseIQPackage(iqPackage, data, callback);
		this.iqType = iqPackage.getType();
		this.callback = callback;
		// Every field is reset because the instance is reused; a field left out here would carry
		// over into the next tweet. bubble, saddleName, doubleCarCopitop, otherNick and
		// otherAvatar are reset too, so they do not keep the previous packet's values when their
		// tags are absent.
		tweet = null;
		bubble = null;
		saddleName = null;
		doubleCarCopitop = null;
		otherNick = null;
		otherAvatar = null;
		actor = "";
		marryId = "";
		tweetId = 0;
		jid = "";
		sex = "";
		viplevel = "";
		body = "";
		vauthed = "";
		nick = "";
		avatar = "";
		time = "";
		color = "";
		color2 = "";
		topmost = "";
		type = "";
		notify = "";
		title = "";
		titleColor = "";
		coming = "";
		subtype = "";
		raining = 0;
		giftId = null;
		magicItem = null;
		halloffame = null;
		starLevel = 0;
		group = null;
		meiliLevel = "0";
		nvshenLevel = "0";
		orgName = "";
		tweetGame = null;
		tweetTruewords = null;
		audioLen = null;
		audioUrl = null;
		playCount = null;
		heartCount = null;
		orgId = null;
		identify = null;
		identifyColor = null;
		voiceFlowers = null;
		idCard = 0;
		animate = 0;
		famousLevel = 0;
        palaceSendNick = null;
        palaceSendAvatar = null;
        palaceRecvNick = null;
        palaceRecvAvatar = null;
        qixiSendNick = null;
        qixiRecvNick = null;
        qixiSendAvatar = null;
        qixiRecvAvatar = null;
        maoXianGame = null;
        saddle = null;
        skill = null;
		startParse(iqPackage, data, this);
	}

	@Override
	public void processErrorStartTag(String tagName) {
	}
	Skill skill;

    @Override
	public void processSetStartTag(String tagName) {
		if (tagName.equals("id")) {
			// Long.parseLong throws for empty or non-numeric id text, so a bad id throws out of
			// this handler instead of defaulting to 0.
			tweetId = Long.parseLong(readText());
		}
		else if (tagName.equals("body")) {
			body = readText();
		}
		else if (tagName.equals("jid")) {
			jid = readText();
		}
		else if (tagName.equals("sex")) {
			sex = readText();
		}
		else if (tagName.equals("viplevel")) {
			viplevel = readText();
		}
		else if (tagName.equals("vauthed")) {
			vauthed = readText();
		}
		else if (tagName.equals("nick")) {
			nick = readText();
		}
		else if (tagName.equals("avatar")) {
			avatar = readText();
		}
		else if (tagName.equals("time")) {
			time = readText();
		}
		else if (tagName.equals("color")) {
			color = readText();
		}
		else if (tagName.equals("color2")) {
			color2 = readText();
		}
		else if (tagName.equals("topmost")) {
			topmost = readText();
		}
		else if (tagName.equals("type")) {
			type = readText();
		}
		else if (tagName.equals("notify")) {
			notify = readText();
		}
		else if (tagName.equals("title")) {
			titleColor = readAttribute("color");
			title = readText();
		}
		else if (tagName.equals("coming")) {
			// coming carries an animation flag in its ani attribute. A value of "2" gives animate
			// 2, and an absent or non-numeric value gives 0.
			String ani = readAttribute("ani");
			animate = NumberParseUtil.parseIntOrDefault(ani, 0);
			coming = readText();
		}
		else if (tagName.equals("subtype")) {
			subtype = readText();
		}
		else if (tagName.equals("redpacket")) {
			String rainingStr = readAttribute("raining");
			// raining keeps 0 when the attribute is empty or absent. Any other non-numeric value
			// makes Integer.parseInt throw.
			if (!StringUtil.isEmpty(rainingStr)) {
				raining = Integer.parseInt(rainingStr);
			}
		}
		else if (tagName.equals("gift")) {
			giftId = readAttribute("id");
			String gold = readAttribute("gold");
		}
		else if(tagName.equals("doublecar")){
			// These three raw strings are copied straight onto the tweet's otherAvatar, otherNick
			// and isCopitop fields.
			doubleCarCopitop=readAttribute("is_copitop");
			otherNick=readAttribute("other_nick");
			otherAvatar=readAttribute("other_avatar");
		} else if (tagName.equals("gongdian")) {
			// Sender and receiver nick and avatar are kept separately and set on the tweet as the
			// palace fields.
			palaceSendNick = readAttribute("sendnick");
			palaceSendAvatar = readAttribute("sendavatar");
			palaceRecvNick = readAttribute("recvnick");
			palaceRecvAvatar = readAttribute("recvavatar");
		}
		else if (tagName.equals("qixi")) {
			// The same four attributes as gongdian, stored in the separate qixi fields.
			qixiSendNick = readAttribute("sendnick");
			qixiSendAvatar = readAttribute("sendavatar");
			qixiRecvNick = readAttribute("recvnick");
			qixiRecvAvatar = readAttribute("recvavatar");
		}
		else if (tagName.equals("magic")) {
			String id = readAttribute("id");
			String jid = readAttribute("jid");
			String nick = readAttribute("nick");
			String desc = readAttribute("desc");
			String sex = readAttribute("sex");
			String avatar = readAttribute("avatar");
			String ani = readAttribute("ani");

			magicItem = new MagicItem(id, jid, nick, desc, sex, avatar, ani);
			// The server id is remapped first (7 to 23, 8 to 24, 9 to 26), and then ani overrides
			// it: ani "1" sets 7 and ani "2" sets 8. The remap runs first, so those overrides are
			// not remapped again. For id "8" with ani "1", the id becomes 24 and then 7.
			if (magicItem.getId().equals("7")) {
				magicItem.setId("23");
			}
			else if (magicItem.getId().equals("8")) {
				magicItem.setId("24");
			}
			else if (magicItem.getId().equals("9")) {
				magicItem.setId("26");
			}

			if (!TextUtils.isEmpty(ani)) {
				if ("1".equals(ani)) {
					magicItem.setId("7");
				}
				else if ("2".equals(ani)) {
					magicItem.setId("8");
				}
			}
		}
		else if (tagName.equals("halloffame")) {
			halloffame = readText();
		}
		else if (tagName.equals("starlevel")) {
			// starLevel is declared further down but is reset in parseIQPackage, and bad text
			// gives 0.
			starLevel = NumberParseUtil.parseIntOrDefault(readText(), 0);
		}
		else if (tagName.equals("group")) {
			group = readText();
		}
		else if (tagName.equals("meililevel")) {
			meiliLevel = readText();
		}
		else if (tagName.equals("nvshenlevel")) {
			nvshenLevel = readText();
		}
		else if (tagName.equals("orgname")) {
			orgName = readText();
		}
		else if (tagName.equals("game")) {
			String typeStr = readAttribute("type");
			String valueStr = readAttribute("arg1");
			int type = 1;
			// type and arg1 default to 1 when empty. For example, type "3" with no arg1 gives
			// TweetGame(3, 1), and non-numeric text throws.
			if (!StringUtil.isEmpty(typeStr)) {
				type = Integer.parseInt(typeStr);
			}
			int value = 1;
			if (!StringUtil.isEmpty(valueStr)) {
				value = Integer.parseInt(valueStr);
			}
			tweetGame = new TweetGame(type, value);
		}
		else if (tagName.equals("newgame")) {
			// Parsed exactly like game, but stored as maoXianGame, which is a separate field on
			// the tweet.
			String typeStr = readAttribute("type");
			String valueStr = readAttribute("arg1");
			int type = 1;
			if (!StringUtil.isEmpty(typeStr)) {
				type = Integer.parseInt(typeStr);
			}
			int value = 1;
			if (!StringUtil.isEmpty(valueStr)) {
				value = Integer.parseInt(valueStr);
			}
			maoXianGame = new TweetGame(type, value);
		}
		else if (tagName.equals("truewords")) {
			String questionId = readAttribute("q");
			String attacker = readAttribute("attacker");
			String attackerNick = readAttribute("attackernick");
			String defenser = readAttribute("defenser");
			String defenserNick = readAttribute("defensernick");
			tweetTruewords = new TweetTruewords(questionId, attacker, attackerNick, defenser, defenserNick);
		} else if (tagName.equals("voice")) {
			// The voice tag's attributes give the length, play count, praise count and bubble, and
			// its text is the audio URL. The attributes are read before readText.
			audioLen = readAttribute("len");
			playCount = readAttribute("playcount");
			heartCount = readAttribute("praisecount");
			bubble = readAttribute("bubble");
			audioUrl = readText();
		} else if (tagName.equals("orgid")) {
			orgId = readText();
		} else if (tagName.equals("identify")) {
			// The colour attribute is read before the text, the same order as title and
			// coming.
			identifyColor = readAttribute("color");
			identify = readText();
		} else if (tagName.equals("voiceflower")) {
			voiceFlowers = new VoiceFlowers();
			// flowers is parsed as a long with fallback 0. sender and receiver are stored as file
			// ids exactly as given.
			voiceFlowers.setFlowers(NumberParseUtil.parseLongWithFallback(readAttribute("flowers"), 0));
			voiceFlowers.setSenderFileId(readAttribute("sender"));
			voiceFlowers.setReceiverFileId(readAttribute("receiver"));
		} else if (tagName.equals("idcard")) {
			String idCardStr = readText();
			idCard = NumberParseUtil.parseIntOrDefault(idCardStr, 0);
		} else if (tagName.equals("famouslevel")){
            String famousLevelStr = readText();
            famousLevel = NumberParseUtil.parseIntOrDefault(famousLevelStr,0);
        } else if (tagName.equals("saddle")) {
		    // The saddle name goes both into a Car, which the Tweet constructor receives, and into
		    // saddleName, which setSaddle receives.
		    saddle=new Car();
			saddle.setcName(readAttribute("name"));
		    saddleName = readAttribute("name");
		} else if (tagName.equals("skill")) {
            // skill is declared next to processErrorStartTag and reset to null for each packet. A
            // new Skill holds skid and fromavatar.
            skill=new Skill();
            skill.setSkid(readAttribute("skid"));
            skill.setFromavatar(readAttribute("fromavatar"));
        } else if ("saddle".equals(tagName)){
		    saddleName = readAttribute("name");
		} else if ("wed".equals(tagName)) {
		    // marryId and actor start as empty strings, not null, when no wed tag comes.
		    marryId = readAttribute("marryid");
		    actor = readAttribute("actor");
		}
	}

	@Override
	public void processGetStartTag(String tagName) {
	}

	@Override
	public void processResultStartTag(String tagName) {
	}

	@Override
	public void processEndTag(String tagName) {
	}

	@Override
	public void processStartDocument() {
	}

	@Override
	public void processEndDocument() {
		onParseEnd();
	}

	/**
	 * Declared here but used by the starlevel branch, and reset in parseIQPackage with the other
	 * fields.
	 */
	int starLevel = 0;

	@Override
	protected void onParseEnd() {
		super.onParseEnd();
		// With no listener nothing is built, so tweet stays null for this packet.
		if (callback != null) {
			// The constructor takes the core fields plus the saddle Car and skill, and everything
			// else is set afterwards.
			tweet = new Tweet(tweetId, jid, viplevel, vauthed, nick, avatar, time, color, body, topmost, type,saddle,skill);
			tweet.setNotify(notify);
			tweet.setTitle(title);
			tweet.setTitlecolor(titleColor);
			tweet.setMagicItem(magicItem);
			tweet.setComing(coming);
			tweet.setSubtype(subtype);
			// Every tweet from this parser is marked new with magic play off, whatever the packet
			// says.
			tweet.setNew(true);
			tweet.setMagicPlay(false);
			tweet.setRaining(raining);
			tweet.setGiftid(giftId);
			tweet.setHalloffame(halloffame);
			tweet.setMeililevel(meiliLevel);
			tweet.setNvshenlevel(nvshenLevel);
			tweet.setOrgname(orgName);
			tweet.setTweetGame(tweetGame);
			tweet.setTweetTruewords(tweetTruewords);
			tweet.setStarState(starLevel);
			tweet.setAudioLen(audioLen);
			tweet.setAudioUrl(audioUrl);
			tweet.setOrgId(orgId);
			tweet.setIdentify(identify);
			tweet.setIdentifyColor(identifyColor);
			tweet.setVoiceFlowers(voiceFlowers);
			tweet.setIdCard(idCard);
			tweet.setAnimate(animate);
			tweet.setFamouslevel(famousLevel);
			tweet.setPalaceSendNick(palaceSendNick);
			tweet.setPalaceSendAvatar(palaceSendAvatar);
			tweet.setSaddle(saddleName);
			tweet.setPalaceRecvNick(palaceRecvNick);
			tweet.setPalaceRecvAvatar(palaceRecvAvatar);
			tweet.setPlayCount(playCount);
			tweet.setHeartCount(heartCount);
			// bubble and the double-car values are public fields assigned directly rather than
			// through setters.
			tweet.bubble=bubble;
			tweet.setQixiRecvAvatar(qixiRecvAvatar);
			tweet.setQixiRecvNick(qixiRecvNick);
			tweet.setQixiSendAvatar(qixiSendAvatar);
			tweet.setQixiSendNick(qixiSendNick);
			tweet.setColor2(color2);
			tweet.setSex(sex);
			tweet.setActor(actor);
			tweet.setMarryId(marryId);
			tweet.otherAvatar=otherAvatar;
			tweet.otherNick=otherNick;
			tweet.isCopitop=doubleCarCopitop;
			tweet.maoXianGame = maoXianGame;
			// Only group "1" is delivered. For group "2", or when there is no group tag, the tweet
			// is built and then discarded. The empty check keeps equals from being called on a
			// null group.
			if (!StringUtil.isEmpty(group) && group.equals("1")) {
				tweet.setGroup(group);
				callback.onJxaOrganizationPlazaJxaNewmessage(tweet);
				// After the listener call, an Intent with ACTION_PLAZA_RECEIVE_SYSTEM_TWEET and no
				// extras is broadcast through App.ctx.
				Intent intent=new Intent(Events.ACTION_PLAZA_RECEIVE_SYSTEM_TWEET);
				App.ctx.sendBroadcast(intent);
			}
		}
	}
}
