/*
 * Collects the many fields of a user profile IQ result into a single User object and reports it to
 * a listener. parseIQPackage resets every field and creates empty collections, then startParse
 * drives the callbacks. Simple tags are copied from element text or attributes as they are met.
 * Container tags such as areatitles, newtitles, honors, praise and saddlelist set a flag that
 * routes the nested item or saddle tags to the right collection, and the matching end tag stores
 * that collection on the User and clears the flag. processEndDocument triggers notifyResult, which
 * sends the User with the error code.
 */
package net.welvelix.parser.iq;

import net.welvelix.parser.iq.IqTagDispatcher.IqTagListener;

import android.text.TextUtils;

import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.common.util.DataUtils;
import com.elvavan.cnmeach.common.util.NumberParseUtil;
import com.elvavan.cnmeach.common.util.StringUtil;
import com.elvavan.cnmeach.common.util.alutils.BoolUtil;
import com.elvavan.cnmeach.module.personalinfo.User;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;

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

public class UserInfoIqParser extends IqParserBase implements
		IqTagListener {

	/**
	 * Photos gathered from photo tags; they are attached to the User at the photos end tag, which
	 * also uses them to resolve vAuthPicUrl.
	 */
	private ArrayList<Photo> photos;
	private ArrayList<AreaTitle> areaTitles;
	/**
	 * Keyed by each item's id attribute; parseIQPackage creates a LinkedHashMap, so iteration
	 * follows document order, and an item with a repeated id replaces the earlier value while
	 * keeping its first position.
	 */
	private HashMap<String, CustTitles> custTitles;
	private User user;
    //记录该用户获得的礼物
    private ArrayList<Gifts> gifts;
    private ArrayList<Honor> honors;
    private ArrayList<UserPraise> praises;
	/**
	 * Cars from saddle tags inside saddlelist; unlike the other collections, parseIQPackage does
	 * not null this field first but only replaces it with a new list.
	 */
	private ArrayList<Car> cars;

	/**
	 * Each of these flags is true between a container's start and end tag and tells
	 * processResultStartTag which collection a nested item or saddle tag belongs to.
	 */
	private boolean inAreaTitles = false;
	private boolean inSaddleList = false;
	private boolean inNewTitles = false;
	private boolean inHonors = false;
	private boolean inPraise = false;
	private final String errorTag = "error";

	@Override
	public void parseIQPackage(IqPacketHolder holder, String data,
                               GiftListener giftListener) throws Exception {
		// The fields are first nulled and then recreated, so every call starts from an empty User
		// and empty collections whatever an earlier parse left.
		this.user = null;
		photos = null;
		areaTitles = null;
		this.custTitles = null;
		this.inAreaTitles = false;
		this.inNewTitles = false;
		this.inHonors = false;
		this.inPraise = false;
		this.inSaddleList = false;
		this.gifts = null;
        honors = null;
		this.praises = null;

		errorCode = 0;
		user = new User();
		photos = new ArrayList<Photo>();
		areaTitles = new ArrayList<AreaTitle>();
		custTitles = new LinkedHashMap<String, CustTitles>();
		this.gifts = new ArrayList<Gifts>();
        honors = new ArrayList<Honor>();
		praises = new ArrayList<UserPraise>();
		this.cars = new ArrayList<Car>();

		listener = giftListener;
		startParse(holder, data, UserInfoIqParser.this);
	}

	@Override
	public void processErrorStartTag(String tagName) {
		if (tagName.equals(errorTag) == true) {
			// A missing or non-numeric code becomes 0.
			int errCode = NumberParseUtil.parseIntOrDefault(readAttribute("code"), 0);
			errorCode = errCode;
		}
	}

	@Override
	public void processSetStartTag(String tagName) {

	}

	@Override
	public void processGetStartTag(String tagName) {
	}

	@Override
	public void processResultStartTag(String tagName) {

		// Scalar profile fields come either from element text through readText or from attributes
		// through readAttribute, depending on the tag.
		if ("jid".equals(tagName) == true) {
			user.setJid(readText());
		}else if ("event".equals(tagName)) {
			MainPageActivityVote vote = new MainPageActivityVote();
			vote.setFileId(readAttribute("fileid"));
			vote.setUrl(readAttribute("url"));
			vote.setType(readAttribute("type"));
			vote.setNumber(readAttribute("number"));
			vote.setTitle(readAttribute("title"));
			vote.setDesc(readAttribute("desc"));
			user.setVote(vote);
		} else if ("nick".equals(tagName) == true) {
			user.setNick(readText());

		} else if ("province".equals(tagName) == true) {
			user.setProvince(readText());
		} else if ("city".equals(tagName) == true) {
			user.setCity(readText());

		} else if ("sex".equals(tagName) == true) {
			user.setSex(readText());

		} else if ("masternum".equals(tagName) == true) {

			// The master count is also written to the static App.masterNum, so parsing any profile
			// overwrites that shared value as well as the user's relation.
			App.masterNum = NumberParseUtil.parseIntOrDefault(readText(), 0);
			user.getRelation().setMasternum(App.masterNum);
		} else if ("birthday".equals(tagName) == true) {

			user.setBirthday(readText());
		} else if ("height".equals(tagName) == true) {
			user.setHeight(readText());
		} else if ("weight".equals(tagName) == true) {
			user.setWeight(readText());
		} else if ("marriystatus".equals(tagName) == true) {
			user.setMarriystatus(readText());
		} else if ("lastlogin".equals(tagName) == true) {
			// A missing or non-numeric timestamp becomes 0.
			user.setLastLoginTimeStamp(NumberParseUtil.parseLongWithFallback(readText(), 0));
		}
		else if ("email".equals(tagName) == true) {
			user.setEmail(readText());
		} else if ("position".equals(tagName) == true) {
			user.setPosition(readText());
		} else if ("online".equals(tagName) == true) {
			String onlineText = readText();
			// Empty or missing text leaves the online state untouched; any non-empty text other
			// than "false" counts as online, e.g. "1" gives true.
			if (!StringUtil.isEmpty(onlineText)) {

				if (onlineText.equals("false") == true) {
					user.setOnline(false);
				} else {
					user.setOnline(true);
				}
			}
		} else if ("sig".equals(tagName) == true) {
			user.setSignature(readText());

		}
		else if ("undisturbedstatus".equals(tagName) == true) {
			user.setUndisturbedstatus(readText());
		} else if ("photos".equals(tagName) == true) {

			// The count attribute is stored as the number of pictures; the photo tags that follow
			// are collected separately.
			String amount = readAttribute("count");
			int count = NumberParseUtil.parseIntOrDefault(amount, 0);
			user.setNumofPic(count);
		} else if ("photo".equals(tagName) == true) {
			// Each photo keeps its small, large and index attributes as strings and is appended in
			// document order, the order that the vauthed index is later matched against.
			Photo photo = new Photo();
			String small_pic = readAttribute("small_pic");
			String index = readAttribute("index");
			String large_pic = readAttribute("large_pic");
			photo.setThumbnailFileid(small_pic);
			photo.setOrder(index);
			photo.setPicFileid(large_pic);
			photos.add(photo);
		} else if ("avatar".equals(tagName) == true) {
			System.out.println("avatar头像");
			String picindex = readAttribute("picindex");
			String large_avatar = readAttribute("large_avatar");
			String small_avatar = readAttribute("small_avatar");

			user.setPicindex(picindex);
			user.setLarge_avatar(large_avatar);
			user.setSmall_avatar(small_avatar);

		} else if ("status".equals(tagName) == true) {
			user.setStatus(NumberParseUtil.parseIntOrDefault(readText(), 0));
		} else if ("voiceintro".equals(tagName) == true) {
			// newurl is preferred; url is read only when newurl is empty or absent.
			String urlAudio = readAttribute("newurl");
			if (TextUtils.isEmpty(urlAudio)) {
				urlAudio = readAttribute("url");
			}
			String score = readAttribute("score");
			String audioLen = readAttribute("len");
			int nScore;

			// A voice metric is parsed only when it is non-empty and all digits, so "12" gives 12
			// while "1.5" or a missing value gives 0; the same check repeats for freq, vol, timbre
			// and tone.
			if (null != score && score.length() > 0 && score.matches("\\d*"))
			{
				nScore = NumberParseUtil.parseIntOrDefault(score, 0);
			} else {
				nScore = 0;
			}

			String freq = readAttribute("freq");
			int nFreq;
			if (null != freq && freq.length() > 0 && freq.matches("\\d*"))
			{
				nFreq = NumberParseUtil.parseIntOrDefault(freq, 0);
			} else {
				nFreq = 0;
			}

			String vol = readAttribute("vol");
			int nVol;
			if (null != vol && vol.length() > 0 && vol.matches("\\d*"))
			{
				nVol = NumberParseUtil.parseIntOrDefault(vol, 0);
			} else {
				nVol = 0;
			}

			String timbre = readAttribute("timbre");
			int nTimbre;
			if (null != timbre && timbre.length() > 0 && timbre.matches("\\d*"))
			{
				nTimbre = NumberParseUtil.parseIntOrDefault(timbre, 0);
			} else {
				nTimbre = 0;
			}

			String tone = readAttribute("tone");
			int nTone;
			if (null != tone && tone.length() > 0 && tone.matches("\\d*"))
			{
				nTone = NumberParseUtil.parseIntOrDefault(tone, 0);
			} else {
				nTone = 0;
			}

			Voiceintro voiceintro = new Voiceintro();
			voiceintro.setVoiceFileUrl(urlAudio);
			voiceintro.setVoiceScore(nScore);
			voiceintro.setVoiceFreq(nFreq);
			voiceintro.setVoiceVol(nVol);
			voiceintro.setVoiceTimbre(nTimbre);
			voiceintro.setVoiceTone(nTone);
			// Unlike the other metrics, the length skips the digit check and relies on
			// parseIntOrDefault alone.
			voiceintro.setAudioLen(NumberParseUtil.parseIntOrDefault(audioLen, 0));

			user.setVoiceintro(voiceintro);
		} else if ("exp".equals(tagName) == true) {
			Experience experience = new Experience();
			String cur = readAttribute("cur");
			String next = readAttribute("next");
			String level = readAttribute("level");

			experience.setCur(cur);
			experience.setNext(next);
			experience.setLevel(level);
			user.setExperience(experience);
		} else if ("glamour".equals(tagName) == true) {
			user.setGlamour(readText());

		} else if ("vauthed".equals(tagName) == true) {
			String index = readAttribute("index");

			// A missing or invalid index becomes -1, which the photos end tag treats as no
			// verification photo.
			user.setvAuthPos(NumberParseUtil.parseIntOrDefault(index, -1));

			String vauthedText = readText();
			// vauthed is set only for non-empty all-digit text; otherwise the User keeps its
			// previous value.
			if (null != vauthedText && vauthedText.length() > 0 && vauthedText.matches("\\d*")) {
				user.setVauthed(NumberParseUtil.parseIntOrDefault(vauthedText, 0));
			}
		} else if ("viplevel".equals(tagName) == true) {
			String vipLevelText = readText();

			if (!StringUtil.isEmpty(vipLevelText) && vipLevelText.matches("\\d*")) {
				// Integer.parseInt runs only after the digit check above, so "3" sets level 3,
				// while "" or "v3" leaves the level unchanged.
				user.setViplevel(Integer.parseInt(vipLevelText));
			}
		} else if ("starlevel".equals(tagName) == true) {
			user.setStarState(NumberParseUtil.parseIntOrDefault(readText(), 0));

		} else if ("famouslevel".equals(tagName) == true) {
			// A missing or non-numeric famouslevel becomes -1, not 0 as for most other fields.
			user.setFamouslevel(NumberParseUtil.parseIntOrDefault(readText(), -1));

		} else if ("homepage".equals(tagName) == true) {
			String pic = readAttribute("pic");
			user.setHomePic(pic);
			String appear = readAttribute("appear");
			user.setHomeActivityAppear(NumberParseUtil.parseIntOrDefault(appear, 0));
			// The homepage text is handed to DataUtils.parseHomeEffects only when it is non-empty.
			String spans = readText();
			if (!TextUtils.isEmpty(spans)) {
				user.setHomeEffects(DataUtils.parseHomeEffects(spans));
			}
		} else if ("collectingnum".equals(tagName) == true) {
			user.setCollectingnum(readText());

		} else if ("apprentice".equals(tagName) == true) {
			user.setApprenticeStatus(new ApprenticeStatus(NumberParseUtil.parseIntOrDefault(readText(), 0)));

		} else if ("collectingnum".equals(tagName) == true) {
			user.setCollectingnum(readText());

		} else if ("areatitles".equals(tagName) == true) {
			inAreaTitles = true;
		} else if ("item".equals(tagName) == true) {
			// An item tag means different things by context: the first set flag among
			// inAreaTitles, inNewTitles, inHonors and inPraise picks the collection, and an item
			// outside all four is ignored.
			if (inAreaTitles) {
				AreaTitle areaTitle = new AreaTitle();
				String id = readAttribute("id");
				int nId = NumberParseUtil.parseIntOrDefault(id, 0);
				areaTitle.setId(nId);
				String area = readAttribute("area");
				areaTitle.setArea(area);
				String plaza = readAttribute("plaza");
				areaTitle.setPlaza(NumberParseUtil.parseIntOrDefault(plaza, 0));
				areaTitles.add(areaTitle);
			} else if (inNewTitles) {
				String fileid = readAttribute("fileid");
				String name = readAttribute("name");
				String url = readAttribute("url");
				String number = readAttribute("number");
				CustTitles custTitle = new CustTitles();
				custTitle.setFileid(fileid);
				custTitle.setName(name);
				custTitle.setUrl(url);
				custTitle.setNumber(number);
				String id = readAttribute("id");
				String plaza = readAttribute("plaza");
				custTitle.setPlaza(plaza);

				// Stored under its id attribute, so a repeated id overwrites the earlier title.
				custTitles.put(id, custTitle);
			} else if (inHonors) {
				String fileId = readAttribute("fileid");
				String status = readAttribute("light");
                // Honor takes the light attribute as its status and fileid as its file.
                Honor honor = new Honor(status, fileId);
				honors.add(honor);
			}else if(inPraise){
				UserPraise praise = new UserPraise();
				praise.setHalloffame(readAttribute("halloffame"));
				// dateline becomes the praise time as a long, or 0 when missing or invalid; the
				// praise text is the element's own text.
				praise.setPraiseSecond(NumberParseUtil.parseLongWithFallback(readAttribute("dateline"), 0));
				praise.setText(readText());
				praises.add(praise);
			}
		} else if ("stressgift".equals(tagName) == true) {
			Gifts specGift = new Gifts();
			String giftId = readAttribute("id");
			String giftName = readAttribute("name");
			String fileId = readAttribute("fileid");
			String fileId2 = readAttribute("fileid2");
			String appear = readAttribute("appear");
			String jid = readAttribute("senderjid");
			String nick = readAttribute("sendernick");
			String senderavatar = readAttribute("senderavatar");
			specGift.setId(giftId);
			specGift.setName(giftName);
			specGift.setFileId(fileId);
			specGift.setFileid2(fileId2);
			specGift.setAppear(appear);
			specGift.setJid(jid);
			specGift.setNick(nick);
			specGift.setSenderavatar(senderavatar);
			// Only one stressgift is kept; a later tag replaces an earlier one.
			user.setSpecGift(specGift);
		} else if ("meililevel".equals(tagName) == true) {
			user.setGlobalGlmour(NumberParseUtil.parseIntOrDefault(readText(), 0));
		} else if ("nvshenlevel".equals(tagName) == true) {
			user.setGlobalGreet(NumberParseUtil.parseIntOrDefault(readText(), 0));
		} else if ("background".equals(tagName) == true) {
			user.setIconBackground(readText());
		} else if ("covergodness".equals(tagName) == true) {
			user.setCovergodness(NumberParseUtil.parseIntOrDefault(readText(), 0));
		} else if ("activity".equals(tagName) == true) {
			user.setActivityName(readAttribute("name"));
			user.setActivityUrl(readAttribute("url"));
		} else if ("newtitles".equals(tagName) == true) {
			inNewTitles = true;
		} else if ("avatar".equals(tagName) == true) {
		} else if ("hat".equals(tagName) == true) {
			user.setHatImage(readAttribute("fileid"));
		} else if ("organization".equals(tagName) == true) {
			VcardOrg vcardOrg = new VcardOrg();
			vcardOrg.setId(readAttribute("id"));
			vcardOrg.setName(readAttribute("name"));
			vcardOrg.setLogo(readAttribute("logo"));
			vcardOrg.setTitle(readAttribute("title"));
			vcardOrg.setOrgtitle(readAttribute("orgtitle"));
			vcardOrg.setLevel(readAttribute("level"));
			String strLevelNum = readAttribute("levelnum");
			// Like the other numeric fields, a missing or non-numeric levelnum falls back to 0.
			vcardOrg.setLevelNum(NumberParseUtil.parseIntOrDefault(strLevelNum, 0));
			user.setOrganization(vcardOrg);
		} else if ("kge".equals(tagName) == true) {
			// The kge values are stored as raw strings in public fields of User.
			user.kgeFlowers = readAttribute("flowers");
			user.kgetPraise = readAttribute("praise");
			user.kgeCount = readAttribute("count");
			user.kgeLen = readAttribute("lastlen");
			user.bubble = readAttribute("bubble");
		} else if ("regtype".equals(tagName) == true) {
			user.regType = readText();
		} else if ("show".equals(tagName) == true) {
			user.showPlazaIp = readAttribute("host");
			user.showPlazaPort = readAttribute("port");
			user.roomId = readAttribute("roomid");
			user.showLevel = readAttribute("lev");
			user.showScore = readAttribute("score");
			user.roomName = readAttribute("name");
		} else if ("shen".equals(tagName) == true) {
			// shen data goes into the User's gold info object, with level and gap defaulting to 0.
			user.getGoldInfo().setType(readAttribute("type"));
			user.getGoldInfo().setLevel(NumberParseUtil.parseIntOrDefault(readAttribute("level"), 0));
			user.getGoldInfo().setGap(NumberParseUtil.parseIntOrDefault(readAttribute("gap"), 0));
		} else if ("favorite".equals(tagName) == true) {
			String noteName = readAttribute("notename");
			String special = readAttribute("special");
			user.setSpecial_focus(special);
            // A blank notename keeps any note name the User already had, while special is set
            // unconditionally.
            if (!TextUtils.isEmpty(noteName)) {
                user.setNoteName(noteName);
            }
			String item = readText();

			// The favorite flag is cleared first, so only the exact text "true" marks the user as
			// a favorite.
			user.setIsFavorite(false);
			if (null != item && item.equals("true") == true) {
				user.setIsFavorite(true);
			}
		} else if ("inblacklist".equals(tagName) == true) {
			String inBlk = readText();
			user.setInblacklist(BoolUtil.parseBoolean(inBlk));
		} else if ("blackme".equals(tagName) == true) {
			String inBlkMe = readText();
			user.setBlackme(BoolUtil.parseBoolean(inBlkMe));
		} else if ("gifts".equals(tagName) == true) {
			// gifts carries only the count; the gift tags inside it fill the gifts list, which is
			// attached at the gifts end tag.
			user.setGiftCount(readAttribute("count"));
		} else if ("gift".equals(tagName) == true) {
			Gifts gift = new Gifts();
			gift.setName(readAttribute("name"));
			gift.setId(readAttribute("id"));
			gift.setType(readAttribute("type"));
			// The gift's file id comes from the url2 attribute.
			gift.setFileId(readAttribute("url2"));
			gift.setCount(readAttribute("count"));
			gifts.add(gift);
		} else if ("honors".equals(tagName)) {
			user.setHonorsCount(NumberParseUtil.parseIntOrDefault(readAttribute("count"), 0));
            inHonors = true;
        }else if("praise".equals(tagName)){
			user.setCustomAppraiseCount(readAttribute("count"));
			inPraise = true;
		}else if ("saddle".equals(tagName) == true) {
			// Inside saddlelist a saddle tag becomes a Car unless its name is one of the two
			// excluded presences; outside it, the tag describes the user's own saddle, and a later
			// tag overwrites an earlier one.
			if(inSaddleList){
				// flying-horse and divine-pillar presences are not listed as cars
				if(readAttribute("name").equals("PRESENCE_FEIMA")||readAttribute("name").equals("PRESENCE_SHENZHU")){

				}else{
					Car car = new Car();
					car.setcId(readAttribute("id"));
					car.setcName(readAttribute("name"));
					cars.add(car);
				}

			}else {
				user.getSaddle().setSaddle(readAttribute("name"));
				user.getSaddle().setSdLevel(readAttribute("level"));
			}
		}else if("saddlelist".equals(tagName)){
			// Only the start tag sets this flag; the saddlelist end tag stores the cars and clears
			// it.
			inSaddleList = true;
		}

	}

	@Override
	public void processEndTag(String tag) {
		// End tags publish the collections built since their start tag and clear the matching
		// flag; tags without a case here need nothing at their end.
		if ("areatitles".equals(tag) == true) {
			user.setAreaTitles(areaTitles);
			inAreaTitles = false;
		} else if ("newtitles".equals(tag) == true) {
			user.setTitles3(custTitles);
			inNewTitles = false;
		} else if ("photos".equals(tag) == true) {
			// vAuthPicUrl is reset to empty and then set to the thumbnail of the photo at the
			// vauthed index if that index is in range; with three photos, index 1 picks the second
			// photo, while -1 or 3 leaves it empty.
			user.vAuthPicUrl = "";
			if (user.getvAuthPos() != -1 && user.getvAuthPos() < photos.size())
				user.vAuthPicUrl = photos.get(user.getvAuthPos()).getThumbnailFileid();
			user.setPhotos(photos);
        } else if ("honors".equals(tag) == true) {
            user.setHonors(honors);
            inHonors = false;
		}else if("praise".equals(tag)){
			user.setUserCustomPraiseList(praises);
			inPraise = false;
		} else if("gifts".equals(tag)){
			// The gifts list is attached only when a gifts end tag is seen; without one the User
			// keeps whatever gifts it already had.
			user.setGifts(gifts);
        } else if("saddlelist".equals(tag)) {
			user.setCars(cars);
			inSaddleList = false;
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
		super.notifyResult();
		if (listener != null) {
			// The data is the User built during this parse, sent with errorCode under the
			// base-info event type.
			ALXmppEvent event = new ALXmppEvent(
					ALXmppEventType.GET_USER_BASE_INFO);
			event.setResponseCode(errorCode);
			event.setData(user);
			listener.onXmppEvent(event);
		}
	}

}
