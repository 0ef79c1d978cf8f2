/*
 * Parses a vcard IQ reply into one User object and reports it to the listener. parseIQPackage
 * resets the per-packet state and passes itself as the tag listener to startParse. Result start
 * tags fill User fields, an error tag sets errorCode, and end tags close container scopes.
 * Container tags such as areatitles, newtitles, honors, praise, apprentices, jiebai, protector and
 * interests set flags, so that shared child tags (item, user, fellow) go to the right list. The
 * matching end tag attaches the collected list to the user and clears the flag. At document end,
 * notifyResult sends a GET_MY_VCARD_2 event carrying the user and errorCode.
 */
package net.welvelix.parser.iq;

import android.text.TextUtils;

import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.common.util.DataUtils;
import com.elvavan.cnmeach.common.util.NumberParseUtil;
import com.elvavan.cnmeach.common.util.StringUtil;
import com.elvavan.cnmeach.module.personalinfo.InterestItem;
import com.elvavan.cnmeach.module.personalinfo.SimpleUser;
import com.elvavan.cnmeach.module.personalinfo.SwornInfo;
import com.elvavan.cnmeach.module.personalinfo.User;

import java.util.ArrayList;
import java.util.HashMap;

import net.dalrira.ApprenticeStatus;
import net.dalrira.AreaTitle;
import net.dalrira.Car;
import net.dalrira.CustTitles;
import net.dalrira.Experience;
import net.dalrira.Gifts;
import net.dalrira.Honor;
import net.dalrira.MainPageActivityVote;
import net.dalrira.Photo;
import net.dalrira.UserPraise;
import net.dalrira.VcardOrg;
import net.dalrira.Voiceintro;
import net.calnovan.ALXmppEvent;
import net.calnovan.ALXmppEventType;
import net.calnovan.GiftListener;
import net.calnovan.IqPacketHolder;

/**
 *解析个人资料
 * 
 */
public class MyVcardIQParser extends IqParserBase implements IqTagDispatcher.IqTagListener {
	/**
	 * Only the tag with this name inside an error reply is read; its code attribute becomes
	 * errorCode.
	 */
	private final String errorTag = "error";

	/**
	 * Built fresh on each parseIQPackage call and handed to the listener in notifyResult, so one
	 * parser instance carries one packet at a time.
	 */
	private User user;
	private ArrayList<Photo> photos;
	private ArrayList<AreaTitle> areaTitles;
	private HashMap<String, CustTitles> custTitles;
	/**
	 * Each scope flag is true between the start and end tag of its container. For an item tag the
	 * flags are tested in the order areatitles, newtitles, honors, praise, interests, so only the
	 * first true one receives the item.
	 */
	private boolean inAreaTitles;
	private boolean inNewTitles;
	private boolean inHonors;
	private boolean inPraise;
	private boolean inApprentices;
	private boolean inJiebai;
	private boolean inProtector;
	private boolean inInterests;
	private ArrayList<Gifts> gifts;
	private ArrayList<Honor> honors;
	private ArrayList<UserPraise> praises;
	private ArrayList<Car> cars;
	/**
	 * Created when an apprentices start tag arrives rather than in parseIQPackage, and attached to
	 * the user at the matching end tag.
	 */
	private ArrayList<SimpleUser> apprentices;

	@Override
	public void parseIQPackage(IqPacketHolder packetHolder, String data,GiftListener listener) throws Exception {
		user = null;
		photos = null;
		areaTitles = null;
		custTitles = null;
		inAreaTitles = false;
		inNewTitles = false;
		inHonors = false;
		inPraise = false;
		gifts = null;
		honors = null;
		praises = null;
		// Reset so that a reply without an error tag reports 0 in the event.
		errorCode = 0;
		user = new User();
		photos = new ArrayList<Photo>();
		areaTitles = new ArrayList<AreaTitle>();
		custTitles = new HashMap<String, CustTitles>();
		gifts = new ArrayList<Gifts>();
		honors = new ArrayList<Honor>();
		praises = new ArrayList<UserPraise>();
		cars = new ArrayList<Car>();
		// Must be set before startParse, because notifyResult reads it when the document ends.
		this.listener = listener;
		startParse(packetHolder, data, this);
	}

	@Override
	public void processErrorStartTag(String tagName) {
		if (tagName.equals(errorTag)) {
			// A missing or non-numeric code attribute yields 0, the same value as success.
			errorCode = NumberParseUtil.parseIntOrDefault(readAttribute("code"), 0);
		}
	}

	@Override
	public void processSetStartTag(String tagName) {
	}

	@Override
	public void processGetStartTag(String tagName) {
	}

	/**
	 * Maps each known child tag of a result reply onto the user. Element text is read with
	 * readText and attributes with readAttribute. Numeric values fall back to a default, usually 0
	 * and sometimes -1, and tags not matched here are ignored.
	 */
	@Override
	public void processResultStartTag(String tagName) {
		if ("jid".equals(tagName)) {
			user.setJid(readText());
		} else if ("event".equals(tagName)) {
			MainPageActivityVote vote = new MainPageActivityVote();
			vote.setFileId(readAttribute("fileid"));
			vote.setUrl(readAttribute("url"));
			vote.setType(readAttribute("type"));
			vote.setNumber(readAttribute("number"));
			vote.setTitle(readAttribute("title"));
			vote.setDesc(readAttribute("desc"));
			user.setVote(vote);
		} else if ("nick".equals(tagName)) {
			user.setNick(readText());
		} else if ("province".equals(tagName)) {
			user.setProvince(readText());
		} else if ("city".equals(tagName)) {
			user.setCity(readText());
		} else if ("sex".equals(tagName)) {
			user.setSex(readText());
		} else if ("masternum".equals(tagName)) {
			// The value is also kept in the global App.masterNum, so parsing this tag changes
			// state outside the returned user.
			App.masterNum = NumberParseUtil.parseIntOrDefault(readText(), 0);
			user.getRelation().setMasternum(App.masterNum);
		} else if ("birthday".equals(tagName)) {
			user.setBirthday(readText());
		} else if ("height".equals(tagName)) {
			user.setHeight(readText());
		} else if ("weight".equals(tagName)) {
			user.setWeight(readText());
		} else if ("marriystatus".equals(tagName)) {
			user.setMarriystatus(readText());
		} else if ("lastlogin".equals(tagName)) {
			user.setLastLoginTimeStamp(NumberParseUtil.parseLongWithFallback(
					readText(), 0));
		} else if ("email".equals(tagName)) {
			user.setEmail(readText());
		} else if ("position".equals(tagName)) {
			user.setPosition(readText());
		} else if ("online".equals(tagName)) {
			String text = readText();
			// Empty text leaves the online field untouched; any other text except the exact
			// "false" counts as online, e.g. "true" or "1".
			if (!StringUtil.isEmpty(text)) {
				if (text.equals("false")) {
					user.setOnline(false);
				} else {
					user.setOnline(true);
				}
			}
		} else if ("sig".equals(tagName)) {
			user.setSignature(readText());
		} else if ("undisturbedstatus".equals(tagName)) {
			user.setUndisturbedstatus(readText());
		} else if ("photos".equals(tagName)) {
			// The container tag only records cur_count. The photo tags that follow are collected
			// and attached at the photos end tag.
			user.setNumofPic(NumberParseUtil.parseIntOrDefault(readAttribute("cur_count"), 0));
		} else if ("photo".equals(tagName)) {
			Photo photo = new Photo();
			photo.setThumbnailFileid(readAttribute("small_pic"));
			photo.setOrder(readAttribute("index"));
			photo.setPicFileid(readAttribute("large_pic"));

			photos.add(photo);
		} else if ("avatar".equals(tagName)) {
			String picindex = readAttribute("picindex");
			String largeAvatar = readAttribute("large_avatar");
			String smallAvatar = readAttribute("small_avatar");

			String text = readText();
			// Each attribute falls back to the element text when it is missing or empty. For
			// example, <avatar>abc</avatar> sets picindex, large and small avatar all to "abc".
			user.setPicindex(TextUtils.isEmpty(picindex) ? text : picindex);
			user.setLarge_avatar(TextUtils.isEmpty(largeAvatar) ? text : largeAvatar);
			user.setSmall_avatar(TextUtils.isEmpty(smallAvatar) ? text : smallAvatar);
		} else if ("status".equals(tagName)) {
			user.setStatus(NumberParseUtil.parseIntOrDefault(readText(), 0));
		} else if ("voiceintro".equals(tagName)) {
			// newurl takes precedence; url is used only when newurl is absent or empty.
			String url = readAttribute("newurl");
			if (TextUtils.isEmpty(url)) {
				url = readAttribute("url");
			}
			String score = readAttribute("score");
			String len = readAttribute("len");

			String freq = readAttribute("freq");
			int freqt = 0;
			// freq, vol, timbre, tone and score are converted only when they are non-empty digit
			// strings. Values like "-3" or "4.5" leave 0, while len is parsed directly with
			// default 0.
			if (freq != null && (freq.length() > 0) && freq.matches("\\d*")) {
				freqt = NumberParseUtil.parseIntOrDefault(freq,0);
			}

			String vol = readAttribute("vol");
			int volt = 0;
			if (vol != null && (vol.length() > 0) && vol.matches("\\d*")) {
				volt = NumberParseUtil.parseIntOrDefault(vol, 0);
			}

			String timbre = readAttribute("timbre");
			int timbret = 0;
			if (timbre != null && (timbre.length() > 0) && timbre.matches("\\d*")) {
				timbret = NumberParseUtil.parseIntOrDefault(timbre, 0);
			}

			String tone = readAttribute("tone");
			int tonet = 0;
			if (tone != null && (tone.length() > 0) && tone.matches("\\d*")) {
				tonet = NumberParseUtil.parseIntOrDefault(tone, 0);
			}

			int scoret = 0;
			if (score != null && (score.length() > 0) && score.matches("\\d*")) {
				scoret = NumberParseUtil.parseIntOrDefault(score, 0);
			}

			Voiceintro intro = new Voiceintro();
			intro.setVoiceFileUrl(url);
			intro.setVoiceScore(scoret);
			intro.setVoiceFreq(freqt);
			intro.setVoiceVol(volt);
			intro.setVoiceTimbre(timbret);
			intro.setVoiceTone(tonet);
			intro.setAudioLen(NumberParseUtil.parseIntOrDefault(len,0));

			user.setVoiceintro(intro);
		} else if ("exp".equals(tagName)) {
			Experience experience = new Experience();
			experience.setCur(readAttribute("cur"));
			experience.setNext(readAttribute("next"));
			experience.setLevel(readAttribute("level"));
			user.setExperience(experience);
		} else if ("glamour".equals(tagName)) {
			user.setGlamour(readText());
		} else if ("vauthed".equals(tagName)) {
			// An index of -1 (the default) means no photo is selected. Otherwise processEndTag for
			// photos may replace vAuthPicUrl with that photo's thumbnail.
			user.setvAuthPos(NumberParseUtil.parseIntOrDefault(readAttribute("index"), -1));
			user.vAuthPicUrl = readAttribute("url");

			String text = readText();
			// The vauthed field is changed only for pure digit text; other text keeps the user's
			// existing value.
			if (text != null && (text.length() > 0) && text.matches("\\d*")) {
				user.setVauthed(NumberParseUtil.parseIntOrDefault(text, 0));
			}
		} else if ("viplevel".equals(tagName)) {
			String text = readText();
			if (!StringUtil.isEmpty(text)) {
				// Non-digit text leaves viplevel unchanged instead of defaulting it.
				if (text.matches("\\d*")) {
					user.setViplevel(Integer.parseInt(text));
				}
			}
		} else if ("starlevel".equals(tagName)) {
			user.setStarState(NumberParseUtil.parseIntOrDefault(readText(), 0));
		} else if ("famouslevel".equals(tagName)) {
			user.setFamouslevel(NumberParseUtil.parseIntOrDefault(readText(), -1));
		} else if ("homepage".equals(tagName)) {

			String url = readAttribute("pic");
			user.setHomePic(url);

			String appear = readAttribute("appear");
			user.setHomeActivityAppear(NumberParseUtil.parseIntOrDefault(appear, 0));

			String effect = readText();
			// The effect list is parsed from the element text only when that text is non-empty.
			if (!TextUtils.isEmpty(effect)) {
				user.setHomeEffects(DataUtils.parseHomeEffects(effect));
			}
		} else if ("collectingnum".equals(tagName)) {
			user.setCollectingnum(readText());
		} else if ("apprentice".equals(tagName)) {
			user.setApprenticeStatus(new ApprenticeStatus(NumberParseUtil.parseIntOrDefault(
					readText(), 0)));
		} else if ("apprentices".equals(tagName)) {
			inApprentices = true;
			// A new list per apprentices container; user tags inside it are appended until the end
			// tag attaches it.
			apprentices = new ArrayList<SimpleUser>();
		}else if ("collectingnum".equals(tagName)) {
			user.setCollectingnum(readText());
		} else if ("areatitles".equals(tagName)) {
			inAreaTitles = true;
		} else if ("item".equals(tagName)) {
			// The same item tag carries different attributes depending on which container scope is
			// open; outside all scopes it is ignored.
			if (inAreaTitles) {
				AreaTitle areaTitle = new AreaTitle();

				areaTitle.setId(NumberParseUtil.parseIntOrDefault(
						readAttribute("id"), 0));
				areaTitle.setArea(readAttribute("area"));
				areaTitle.setPlaza(NumberParseUtil.parseIntOrDefault(
						readAttribute("plaza"), 0));
				areaTitles.add(areaTitle);
			} else if (inNewTitles) {
				String fileId = readAttribute("fileid");
				String name = readAttribute("name");
				String url = readAttribute("url");
				String number = readAttribute("number");
				// This local shadows the field of the same name, hence this.custTitles below.
				// Entries are keyed by the id attribute, so a repeated id replaces the earlier
				// title.
				CustTitles custTitles = new CustTitles();
				custTitles.setFileid(fileId);
				custTitles.setName(name);
				custTitles.setUrl(url);
				custTitles.setNumber(number);
				String id = readAttribute("id");
				custTitles.setPlaza(readAttribute("plaza"));
				this.custTitles.put(id, custTitles);
			} else if (inHonors) {
				String fileId = readAttribute("fileid");
				String light = readAttribute("light");
				Honor honor = new Honor(light, fileId);
				honors.add(honor);
			} else if (inPraise) {
				UserPraise praise = new UserPraise();
				praise.setHalloffame(readAttribute("halloffame"));
				// dateline is parsed as a long, defaulting to 0 when missing or invalid.
				praise.setPraiseSecond(NumberParseUtil.parseLongWithFallback(
						readAttribute("dateline"), 0));
				praise.setText(readText());

				praises.add(praise);
			} else if (inInterests) {
				InterestItem interestItem = new InterestItem();
				interestItem.setId(NumberParseUtil.parseIntOrDefault(readAttribute("id"), 0));
				interestItem.setName(readAttribute("name"));
				// Interests go straight into the user's own list rather than a list attached at
				// the end tag.
				user.getmInterestItems().add(interestItem);
			}
		} else if ("stressgift".equals(tagName)) {
			Gifts gift = new Gifts();

			String id = readAttribute("id");
			String name = readAttribute("name");
			String fileid = readAttribute("fileid");
			String fileid2 = readAttribute("fileid2");
			String appear = readAttribute("appear");
			String senderJid = readAttribute("senderjid");
			String senderNick = readAttribute("sendernick");
			String senderAvatar = readAttribute("senderavatar");

			gift.setId(id);
			gift.setName(name);
			gift.setFileId(fileid);
			gift.setFileid2(fileid2);
			gift.setAppear(appear);
			gift.setJid(senderJid);
			gift.setNick(senderNick);
			gift.setSenderavatar(senderAvatar);
			// Only one special gift is kept; a later stressgift tag replaces an earlier one.
			user.setSpecGift(gift);
		} else if ("meililevel".equals(tagName)) {
			user.setGlobalGlmour(NumberParseUtil.parseIntOrDefault(readText(), 0));
		} else if ("nvshenlevel".equals(tagName)) {
			user.setGlobalGreet(NumberParseUtil.parseIntOrDefault(readText(), 0));
		} else if ("background".equals(tagName)) {
			user.setIconBackground(readText());
		} else if ("covergodness".equals(tagName)) {
			user.setCovergodness(NumberParseUtil.parseIntOrDefault(readText(), 0));
		} else if ("activity".equals(tagName)) {
			user.setActivityName(readAttribute("name"));
			user.setActivityUrl(readAttribute("url"));
		} else if ("newtitles".equals(tagName)) {
			inNewTitles = true;
		} else if ("avatar".equals(tagName)) {

		} else if ("hat".equals(tagName)) {
			user.setHatImage(readAttribute("fileid"));
		} else if ("org".equals(tagName)) {
			VcardOrg org = new VcardOrg();
			org.setId(readAttribute("id"));
			org.setName(readAttribute("name"));
			user.setOrganization(org);
		} else if ("kge".equals(tagName)) {
			user.kgeFlowers = readAttribute("flowers");
			user.kgetPraise = readAttribute("praise");
			user.kgeCount = readAttribute("count");
			user.kgeLen = readAttribute("lastlen");
			user.bubble = readAttribute("bubble");
		} else if ("regtype".equals(tagName)) {
			user.regType = readText();
		} else if ("show".equals(tagName)) {
			user.showPlazaIp = readAttribute("host");
			user.showPlazaPort = readAttribute("port");
			user.roomId = readAttribute("roomid");
			user.showLevel = readAttribute("lev");
			user.showScore = readAttribute("score");
			user.roomName = readAttribute("name");
		} else if ("shen".equals(tagName)) {
			user.getGoldInfo().setType(readAttribute("type"));
			user.getGoldInfo().setLevel(NumberParseUtil.parseIntOrDefault(readAttribute("level"), 0));
			user.getGoldInfo().setGap(NumberParseUtil.parseIntOrDefault(readAttribute("gap"), 0));
		} else if ("favorite".equals(tagName)) {
			String name = readAttribute("notename");
			String special = readAttribute("special");

			user.setSpecial_focus(special);
			// An empty notename keeps any note name already on the user.
			if (!TextUtils.isEmpty(name)) {
				user.setNoteName(name);
			}

			String text = readText();
			// Reset first, so isFavorite is true only for exactly "true" text; null or any other
			// text gives false.
			user.setIsFavorite(false);
			if (text != null) {
				if (text.equals("true")) {
					user.setIsFavorite(true);
				}
			}

		} else if ("inblacklist".equals(tagName)) {
			user.setInblacklist(com.elvavan.cnmeach.common.util.alutils.BooleanParser.parse(readText()));
		} else if ("blackme".equals(tagName)) {
			user.setBlackme(com.elvavan.cnmeach.common.util.alutils.BooleanParser.parse(readText()));
		} else if ("gifts".equals(tagName)) {
			user.setGiftCount(readAttribute("count"));
		} else if ("gift".equals(tagName)) {
			Gifts gift = new Gifts();

			String name = readAttribute("name");
			String id = readAttribute("id");
			String type = readAttribute("type");
			// The gift's file id comes from the url2 attribute.
			String fileid = readAttribute("url2");
			String count = readAttribute("count");

			gift.setName(name);
			gift.setId(id);
			gift.setType(type);
			gift.setFileId(fileid);
			gift.setCount(count);

			gifts.add(gift);
		} else if ("honors".equals(tagName)) {
			String countString = readAttribute("count");
			int count = NumberParseUtil.parseIntOrDefault(countString, 0);
			user.setHonorsCount(count);
			inHonors = true;
		} else if ("praise".equals(tagName)) {
			String countString = readAttribute("count");
			user.setCustomAppraiseCount(countString);
			inPraise = true;
		} else if ("hotdegree".equals(tagName)) {
			user.setHotdegree(readAttribute("value"));
		} else if ("fans_count".equals(tagName)) {
			int count = NumberParseUtil.parseIntOrDefault(readText(), 0);
			user.setFans_count(count);
			// The count is mirrored into collectingnum as a string, e.g. text "12" gives 12 and
			// "12". Whichever of collectingnum and fans_count comes later in the reply wins.
			user.setCollectingnum("" + count);
		} else if ("relation".equals(tagName)) {
			String boolValue = readText();
			// Text that cannot be read as a boolean gives false.
			boolean protecting = com.elvavan.cnmeach.common.util.alutils.BooleanParser.parse(boolValue, false);
			user.setRelation(protecting);
		} else if ("favoured".equals(tagName)) {
			user.setFavoured(NumberParseUtil.parseIntOrDefault(readText(), 0));
		} else if ("user".equals(tagName)) {
			// The apprentice and protector scopes are tested independently, so a user tag inside
			// both would be added to both lists.
			if (inApprentices) {
				SimpleUser apprentice = new SimpleUser();
				apprentice.setJid(readAttribute("jid"));
				apprentice.setAvatar(readAttribute("avatar"));
				apprentice.setFamlevel(NumberParseUtil.parseIntOrDefault(readText(), -1));
				apprentices.add(apprentice);
			}
			if (inProtector) {
				// Protectors are stored as full User objects whose relation holds the protect
				// level and days.
				User mine = new User();

				mine.setJid(readAttribute("jid"));
				mine.setmAvatar(readAttribute("avatar"));
				
				mine.getRelation().setLevel(NumberParseUtil.parseIntOrDefault(readAttribute("level"), 0));
				mine.getRelation().setProtectDays(NumberParseUtil.parseIntOrDefault(readAttribute("days"), 0));
				user.getRelation().getProtectorList().add(mine);
			}
		} else if ("master".equals(tagName)) {
			SimpleUser master = new SimpleUser();

			master.setJid(readAttribute("jid"));
			master.setNick(readAttribute("nick"));
			master.setAvatar(readAttribute("avatar"));
			master.setViplevel(NumberParseUtil.parseIntOrDefault(readAttribute("viplevel"),
					-1));
			master.setHalloffame(NumberParseUtil.parseIntOrDefault(readAttribute("halloffame"),
					0));
			master.setStar(NumberParseUtil.parseIntOrDefault(readAttribute("star"), 0));
			master.setOrganizationname(readAttribute("organizationname"));
			master.setBirthday(readAttribute("birthday"));
			master.setVauthed(NumberParseUtil.parseIntOrDefault(
					readAttribute("vauthed"), -1));

			user.setmMaster(master);
		} else if ("jiebai".equals(tagName)) {
			// Opens the fellow scope and sets the sworn info; fellow tags append to this object's
			// list, so they must appear after this start tag.
			inJiebai = true;
			SwornInfo swornInfo = new SwornInfo();
			swornInfo.setId(readAttribute("id"));
			swornInfo.setName(readAttribute("name"));
			swornInfo.setStatus(readAttribute("status"));
			swornInfo.setCallname(readAttribute("callname"));
			swornInfo.setIsaddnew(NumberParseUtil.parseIntOrDefault(readAttribute("isaddnew"),
					0));
			swornInfo.setIsmodiinfo(NumberParseUtil.parseIntOrDefault(
					readAttribute("ismodinfo"), 0));
			swornInfo.setIsmejoin(NumberParseUtil.parseIntOrDefault(
					readAttribute("ismejoin"), 0));
			user.setmSwornInfo(swornInfo);
		} else if ("fellow".equals(tagName)) {
			if (inJiebai) {
				SimpleUser fellow = new SimpleUser();
				fellow.setAvatar(readAttribute("avatar"));
				fellow.setIsjoin(NumberParseUtil.parseIntOrDefault(readAttribute("isjoin"), 0));
				user.getmSwornInfo().getFellows().add(fellow);
			}
		} else if ("protector".equals(tagName)) {
			// Sets the relation flags and level from the container's attributes; the user tags
			// inside it become protector entries.
			inProtector = true;
			user.getRelation().setMineProtect(com.elvavan.cnmeach.common.util.alutils.BooleanParser.parse(readAttribute("mine"), false));
			user.getRelation().setOtherProtect(com.elvavan.cnmeach.common.util.alutils.BooleanParser.parse(readAttribute("other"), false));
			user.getRelation().setLevel(NumberParseUtil.parseIntOrDefault(readAttribute("protectlev"), 0));
		} else if ("marry".equals(tagName)) {
			String id = readAttribute("id");
			String status = readAttribute("status");
			String level = readAttribute("level");
			String lover = readAttribute("lover");
			String avatar = readAttribute("avatar");
			String actor = readAttribute("actor");
			user.getRelation().setMarryId(id);
			user.getRelation().setMarStatus(NumberParseUtil.parseIntOrDefault(status, 0));
			user.getRelation().setMarryLevel(NumberParseUtil.parseIntOrDefault(level, 0));
			user.getRelation().setLoverJid(lover);
			user.getRelation().setLoverAvatar(avatar);
			user.getRelation().setLoverActor(actor);
		} else if ("chatsences".equals(tagName)) {
			user.chatsences = NumberParseUtil.parseIntOrDefault(readText(),0);
		} else if ("interests".equals(tagName)) {
			inInterests = true;
		} else if ("car".equals(tagName)) {
			Car car = new Car();
			car.setFileid(readAttribute("fileid"));
			car.setCarid(readAttribute("carid"));
			car.setIs_copilot(readAttribute("is_copilot"));
			cars.add(car);
			// The same list is set on each car tag, so the user ends up with every car parsed so
			// far.
			user.setCars(cars);
		}
	}

	/**
	 * Attaches each collected list to the user and closes its scope, so later tags of the same
	 * name outside the container are not misrouted.
	 */
	@Override
	public void processEndTag(String tagName) {
		if ("areatitles".equals(tagName)) {
			user.setAreaTitles(areaTitles);
			inAreaTitles = false;
		} else if ("newtitles".equals(tagName)) {
			user.setTitles3(custTitles);
			inNewTitles = false;
		} else if ("photos".equals(tagName)) {
			// The vauthed index selects a photo only when it is in range. For example, index 2
			// with three photos uses photos.get(2)'s thumbnail, while index 3 keeps the url
			// attribute. The vauthed tag must come before the photos end tag for this to apply.
			if (user.getvAuthPos() != -1 && user.getvAuthPos() < photos.size()) {
				user.vAuthPicUrl = photos.get(user.getvAuthPos())
						.getThumbnailFileid();
			}
			user.setPhotos(photos);
		} else if ("honors".equals(tagName)) {
			user.setHonors(honors);
			inHonors = false;
		} else if ("praise".equals(tagName)) {
			user.setUserCustomPraiseList(praises);
			inPraise = false;
		} else if ("gifts".equals(tagName)) {
			user.setGifts(gifts);
		} else if ("apprentices".equals(tagName)) {
			inApprentices = false;
			user.setmApprentice(apprentices);
		} else if ("jiebai".equals(tagName)) {
			inJiebai = false;
		} else if ("protector".equals(tagName)) {
			inProtector = false;
		} else if ("interests".equals(tagName)) {
			inInterests = false;
		}
	}

	@Override
	public void processStartDocument() {
	}

	/**
	 * End of document is the single point where the parsed user is reported.
	 */
	@Override
	public void processEndDocument() {
		notifyResult();
	}

	/**
	 * The base notification runs first. The event then carries errorCode as its response code and
	 * the user as its data; with no listener nothing is sent.
	 */
	@Override
	protected void notifyResult() {
		super.notifyResult();
		if (listener != null) {
			ALXmppEvent alXmppEvent = new ALXmppEvent(
					ALXmppEventType.GET_MY_VCARD_2);
			alXmppEvent.setResponseCode(errorCode);
			alXmppEvent.setData(user);
			listener.onXmppEvent(alXmppEvent);
		}
	}

}
