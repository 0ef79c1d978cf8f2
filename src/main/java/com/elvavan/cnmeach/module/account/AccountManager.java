/*
 * Persists the signed-in account's profile, account summary, VIP list, system settings and
 * assorted one-off flags in the shared preferences store `App.settings`, and rebuilds objects from
 * it. Each save writes flat keys and commits; each load reads the same keys with fixed defaults.
 * List-valued profile parts are kept as a count key plus one key per element, with a two-digit
 * index suffix. `saveMyVcard` writes each count, and `loadMyVcard` reads that count first to know
 * how many indexed keys to fetch. A few keys carry the current user's id as a suffix, so they need
 * `App.myVcard` to be set before use.
 */
package com.elvavan.cnmeach.module.account;

import static com.elvavan.cnmeach.App.settings;

import android.content.SharedPreferences;

import com.alibaba.fastjson.JSON;
import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.common.util.DataUtils;
import com.elvavan.cnmeach.common.util.LogUtil2;
import com.elvavan.cnmeach.module.personalinfo.User;
import com.elvavan.cnmeach.module.searchuser.entity.Interest;

import java.util.ArrayList;
import java.util.HashMap;

import net.dalrira.AreaTitle;
import net.dalrira.Experience;
import net.dalrira.Gifts;
import net.dalrira.Job;
import net.dalrira.NewMyInfo;
import net.dalrira.Photo;
import net.dalrira.SystemSettings;
import net.dalrira.UserPraise;
import net.dalrira.VipBean;
import net.dalrira.Voiceintro;

/**
 * Stateless holder of static methods; all state lives in the preferences object, so a save and a
 * later load through the same key names is the only link between calls.
 */
public class AccountManager {

	/**
	 * Value `getRegisterStep` returns when no step was ever stored, since its default is also -1.
	 */
	public static final int REGISTER_NONE = -1;

	public static final int REGISTER_IN_SELECT_SEX = 0;

	public static final int REGISTER_IN_ENTER_NICK_NAME = 1;

	/**
	 * Builds a `User` from stored keys; if the preferences object is null it returns a blank
	 * `User` with nothing set. Scalar fields are read directly. For each list, the stored count is
	 * read first and handed to the matching private loader, which fetches that many indexed keys.
	 * Missing keys fall back to empty strings, 0 or -1, so a fresh install gives a `User` of
	 * defaults rather than an exception.
	 */
	public static User loadMyVcard() {

		User user = new User();

		if (null != settings) {
			user.setIsVip(settings.getBoolean("isVip", false));
			user.setNick(settings.getString("myName", ""));
			user.setPhone(settings.getString("phone", ""));
			user.setEmail(settings.getString("email", ""));
			user.setSex(settings.getString("sex", ""));
			user.setJid(settings.getString("jid",""));
			user.setProvince(settings.getString("province", ""));
			user.setCity(settings.getString("city", ""));
			user.setLocation(settings.getString("location", ""));
			user.setBirthday(settings.getString("birthday", ""));
			user.setConstellations(settings.getString("constellations", ""));
			user.setSignature(settings.getString("signature", ""));
			user.setPopularity(settings.getString("Popularity", ""));
			user.setCollectingnum(settings.getString("collectingnum", ""));
			user.setHeight(settings.getString("height", ""));
			user.setWeight(settings.getString("weight", ""));
			user.setMarriystatus(settings.getString("marriystatus", ""));

			// The count is stored both on the user and used to drive `loadMedals`. The returned
			// list can be shorter than this number because empty medal ids are dropped.
			int numofMedals = settings.getInt("NumOfMedals", 0);
			user.setNumOfMedals(numofMedals);
			user.setMedals(AccountManager.loadMedals(numofMedals));

			int numofPic = settings.getInt("NumofPic", 0);
			user.setNumofPic(numofPic);
			user.setPhotos(AccountManager.loadPhotos(numofPic));

			user.setVoiceintro(AccountManager.loadVoiceintro());
			// `interestcount` defaults to 0, so with no saved interests the loader's loop never
			// runs and an empty list is set.
			user.setInterests(AccountManager.loadInterests(settings.getInt("interestcount",0)));
			user.setJob(AccountManager.loadJob());
			user.setPosition(settings.getString("position", ""));
			user.setSynchronized(settings.getBoolean("isSynchronized", false));
			user.setGifts(AccountManager.loadGifts(settings.getInt("giftcount",0)));
			// The count is stored as an int but the setter takes text, so `+""` turns 5 into "5".
			user.setAppraiseCount(settings.getInt("appraisecount",0)+"");
			user.setVisits(settings.getString("visits", ""));
			// the stored experience is read but not applied to the user
			AccountManager.loadExperience();
			user.setGlamour(settings.getString("glamour", ""));
			user.setVauthed(settings.getInt("vauthed", -1));
			user.setTitles2(AccountManager.loadTitles2(settings.getInt("titles2count",0)));
			user.setViplevel(settings.getInt("viplevel", -1));
			user.setMyPoints(settings.getString("points", ""));
			user.setMyGold(settings.getString("gold", ""));
			user.setCustomAppraiseCount(settings.getInt("customappraisecount",0)+"");
			// The same `customappraisecount` value sets both the count text and the number of
			// indexed praise keys read back.
			user.setUserCustomPraiseList(AccountManager.loadCustomPraises(settings.getInt("customappraisecount",0)));
			// `saveMyVcard` stores the string form of `getHomeEffects()`;
			// `DataUtils.praseToAnimationType` turns that text back into the user's value.
			user.setHomeEffects(DataUtils.praseToAnimationType(settings.getString("homeEffects", "")));
			user.setChatTools(settings.getString("chatTools", ""));
			user.setHalloffame(settings.getString("halloffame", ""));
			user.setGlobalGlmour(settings.getInt("meililevel", 0));
			user.setGlobalGreet(settings.getInt("nvshenlevel", 0));
			user.setMasterHonor(settings.getInt("masterHonor", 0));
			user.setvAuthPos(settings.getInt("vauthPos", -1));
			user.setWeiBoIsBind(settings.getInt("weiboIsBind", 0));
			user.setWeibo_nick(settings.getString("weiboNick", ""));
			user.setWeibo_uid(settings.getString("weiboUid", ""));
			user.setEmailIsBind(settings.getInt("emailIsBind", 0));
			user.setEmail_addr(settings.getString("emailadd", ""));
			user.setEmail_pwd(settings.getString("emailpas", ""));
			user.setIconBackground(settings.getString("iconbackground", ""));
			// Default -1 makes `getMyAreaTitles` loop zero times when nothing was saved, giving an
			// empty list.
			user.setAreaTitles(getMyAreaTitles(settings.getInt("areaTitlesCount",-1)));
			user.setAreaGlobalGlmour(settings.getInt("areaGlobalGlmour",0));
			user.setAreaGlobalGreet(settings.getInt("areaGlobalGreet",0));
			user.setGift_fileid(settings.getString("gift_fileid",""));
			user.setHonors_fileid(settings.getString("honors_fileid",""));
			user.setCar_count(settings.getInt("car_count",0));
			user.setCar_fileid(settings.getString("car_fileid",""));
		}
		return user;
	}

	/**
	 * Writes the profile back under the keys `loadMyVcard` reads, doing nothing when the
	 * preferences object is null. Each list-saving helper opens its own editor and commits on its
	 * own before this method's editor commits. The keys never overlap, so the order of commits
	 * does not change the stored values. Indexed keys past a new, smaller count are not removed,
	 * but loads never read beyond the stored count.
	 */
	public static void saveMyVcard(User user) {

		if (null != settings) {
			SharedPreferences.Editor editor = settings.edit();

			editor.putString("myName", user.getNick());
			editor.putString("phone", user.getPhone());
			editor.putString("email", user.getEmail());
			editor.putString("sex", user.getSex());
			editor.putString("jid", user.getJid());
			editor.putString("province", user.getProvince());
			editor.putString("city", user.getCity());
			editor.putString("location", user.getLocation());
			editor.putString("birthday", user.getBirtyday());
			editor.putString("signature", user.getSignature());
			editor.putBoolean("isVip", user.isVip());
			// Counts come from the list sizes at save time, which keeps each count equal to the
			// number of indexed keys just written.
			editor.putInt("NumOfMedals", user.getMedals().size());
			editor.putInt("NumofPic", user.getPhotos().size());
			editor.putString("Popularity", user.getPopularity());
			editor.putString("constellations", user.getConstellations());
			editor.putInt("interestcount",user.getInterests().size());
			editor.putString("position", user.getPosition());
			editor.putString("collectingnum", user.getCollectingnum());
			editor.putString("height", user.getHeight());
			editor.putString("weight", user.getWeight());
			editor.putString("marriystatus", user.getMarriystatus());
			AccountManager.saveGifts(user.getGifts());
			editor.putInt("giftcount",user.getGifts().size());
			// `getAppraiseCount()` is stored as an int here, the form `loadMyVcard` reads before
			// turning it into text.
			editor.putInt("appraisecount",user.getAppraiseCount());
			AccountManager.savePhotos(user.getPhotos());
			AccountManager.saveMedals(user.getMedals());
			AccountManager.saveInterests(user.getInterests());
			AccountManager.saveVoiceintro(user.getVoiceintro());
			AccountManager.saveJob(user.getJob());

			editor.putBoolean("isSynchronized", user.isSynchronized());
			editor.putString("visits", user.getVisits());
			// Writes the unprefixed `cur`, `next` and `level` keys, which are separate from the
			// `newmyinvo_` keys used by `saveNewMyInfo`.
			AccountManager.saveExperience(user.getExperience());
			editor.putString("glamour", user.getGlamour());
			editor.putInt("vauthed", user.getVauthed());
			editor.putInt("titles2count",user.getTitles2().size());
			AccountManager.saveTitles2(user.getTitles2());
			editor.putInt("viplevel", user.getViplevel());
			editor.putString("points", user.getMyPoint());
			editor.putString("gold", user.getMyGold());
			editor.putInt("customappraisecount",user.getCustomAppraiseCount());
			AccountManager.saveCustomPraises(user.getUserCustomPraiseList());
			// Concatenation stores the value's string form, whatever its type, which `loadMyVcard`
			// converts back through `DataUtils`.
			editor.putString("homeEffects", user.getHomeEffects()+"");
			editor.putString("chatTools", user.getChatTools());
			editor.putString("halloffame", user.getHalloffame());
			editor.putInt("meililevel", user.getGlobalGlmour());
			editor.putInt("nvshenlevel", user.getGlobalGreet());
			editor.putInt("masterHonor", user.getMasterHonor());
			editor.putInt("vauthPos", user.getvAuthPos());
			editor.putInt("weiboIsBind", user.getWeiBoIsBind());
			editor.putString("weiboNick", user.getWeibo_nick());
			editor.putString("weiboUid", user.getWeibo_uid());
			editor.putInt("emailIsBind", user.getEmailIsBind());
			editor.putString("emailadd", user.getEmail_addr());
			editor.putString("emailpas", user.getEmail_pwd());
			editor.putString("iconbackground", user.getIconBackground());
			AccountManager.saveMyAreaTitles(user.getAreaTitles());
			// The count is taken from the list size, and `getMyAreaTitles` reads that many entries
			// back.
			editor.putInt("areaTitlesCount",user.getAreaTitles().size());
			editor.putInt("areaGlobalGlmour",user.getAreaGlobalGlmour());
			editor.putInt("areaGlobalGreet",user.getAreaGlobalGreet());
			editor.putString("gift_fileid", user.getGift_fileid());
			editor.putString("honors_fileid", user.getHonors_fileid());
			editor.putInt("car_count", user.getCar_count());
			editor.putString("car_fileid", user.getCar_fileid());
			editor.commit();
		}
	}

	/**
	 * Stores the account summary under keys prefixed `newmyinvo_`, so it cannot collide with the
	 * profile keys of `saveMyVcard`. The debug log runs before the null check on the preferences
	 * object and dereferences `info` at once.
	 */
	public static void saveNewMyInfo(NewMyInfo info) {

		LogUtil2.d("saveNewMyInfo-----1111333454555---->>>"+info + "===>>" + info.getJindou() + "===>>"+info.getNumOfPic());
		if (null != settings) {
			SharedPreferences.Editor editor = settings.edit();

			editor.putString("newmyinvo_nick", info.getNick());
			editor.putString("newmyinvo_avatar", info.getAvatar());
			editor.putInt("newmyinvo_vauthed", info.getVauthed());
			editor.putString("newmyinvo_gold", info.getGold());
			editor.putString("newmyinvo_jindou", info.getJindou());
			editor.putInt("newmyinvo_viplevel", info.getViplevel());
			editor.putString("newmyinvo_cur", info.getCur());
			editor.putString("newmyinvo_next", info.getNext());
			editor.putString("newmyinvo_level", info.getLevel());
			editor.putString("newmyinvo_gift_count", info.getGift_count());
			editor.putString("newmyinvo_honors_count", info.getHonors_count());
			editor.putString("newmyinvo_fans_count", info.getFans_count());
			editor.putString("newmyinvo_numOfPic", info.getNumOfPic());
			editor.putInt("newmyinvo_famouslevel", info.getFamouslevel());
			editor.putString("newmyinvo_vauthurl", info.getVauthUrl());
			editor.commit();
		}
	}

	/**
	 * Mirror of `saveNewMyInfo`. Unset int fields come back as -1 for `vauthed` and `viplevel` and
	 * 0 for `famouslevel`; every string field defaults to empty.
	 */
	public static NewMyInfo loadNewMyInfo() {

		NewMyInfo info = new NewMyInfo();
		if (null != settings) {

			info.setNick(settings.getString("newmyinvo_nick", ""));
			info.setAvatar(settings.getString("newmyinvo_avatar", ""));
			info.setVauthed(settings.getInt("newmyinvo_vauthed", -1));
			info.setGold(settings.getString("newmyinvo_gold", ""));
			info.setJindou(settings.getString("newmyinvo_jindou", ""));
			info.setViplevel(settings.getInt("newmyinvo_viplevel", -1));
			info.setCur(settings.getString("newmyinvo_cur", ""));
			info.setNext(settings.getString("newmyinvo_next", ""));
			info.setLevel(settings.getString("newmyinvo_level", ""));
			info.setGift_count(settings.getString("newmyinvo_gift_count", ""));
			info.setHonors_count(settings.getString("newmyinvo_honors_count", ""));
			info.setFans_count(settings.getString("newmyinvo_fans_count", ""));
			info.setNumOfPic(settings.getString("newmyinvo_numOfPic", ""));
			info.setFamouslevel(settings.getInt("newmyinvo_famouslevel",0));
			info.setVauthUrl(settings.getString("newmyinvo_vauthurl", ""));
		}
		LogUtil2.d("saveNewMyInfo-----3333---->>>"+info + "===>>" + info.getJindou() + "===>>"+info.getNumOfPic());
		return info;
	}




	/**
	 * Serialises the whole list to one JSON string with fastjson and stores it under a single key,
	 * so the list has no separate count key.
	 */
	public static void saveVipCenterInfo(ArrayList<VipBean> list) {
		LogUtil2.d("saveVipCenterInfo-----1111333454555---->>>"+list.toString());
		String json= JSON.toJSONString(list);
		LogUtil2.d("saveVipCenterInfo-----111---->>>"+json);
		settings.edit().putString("vipcenter_info",json).commit();
	}

	/**
	 * Parses the stored JSON back into `VipBean` objects. A parse exception or a null result both
	 * become an empty list, so callers always get a non-null list, for example when nothing has
	 * been saved and the stored text is empty.
	 */
	public static ArrayList<VipBean> loadVipCenterInfo() {
		String json=settings.getString("vipcenter_info","");
		ArrayList<VipBean> list;
		try {
			list= (ArrayList<VipBean>) JSON.parseArray(json,VipBean.class);
		} catch (Exception e) {
			list=null;
			e.printStackTrace();
		}
		if(list==null){
			list=new ArrayList<>();
		}
		LogUtil2.d("loadVipCenterInfo-----22222---->>>"+list.toString());
		return list;
	}

	/**
	 * The `Voiceintro` built on the first line is replaced by the one `readVoiceintro` returns.
	 */
	private static Voiceintro loadVoiceintro() {
		Voiceintro voice = new Voiceintro();

		voice = AccountManager.readVoiceintro();

		return voice;
	}

	private static void saveVoiceintro(Voiceintro voice) {
		AccountManager.putVoiceintro(voice);
	}

	/**
	 * Each numeric voice field is stored as decimal text through `+""`, for example 7 becomes "7",
	 * which `readVoiceintro` parses back. These short key names share the namespace with every
	 * other key in the store.
	 */
	private static void putVoiceintro(Voiceintro voice) {
		if (null != settings) {
			SharedPreferences.Editor editor = settings.edit();
			editor.putString("url", voice.getVoiceFileUrl());
			editor.putString("frep", voice.getVoiceFreq()+"");
			editor.putString("score", voice.getVoiceScore()+"");
			editor.putString("tim", voice.getVoiceTimbre()+"");
			editor.putString("tone", voice.getVoiceTone()+"");
			editor.putString("vol", voice.getVoiceVol()+"");
			editor.commit();
		}
	}

	/**
	 * Defaults of "0" let `Integer.parseInt` succeed when nothing was saved. Any stored text that
	 * is not a plain integer makes `parseInt` throw `NumberFormatException` out of this method and
	 * `loadMyVcard`.
	 */
	private static Voiceintro readVoiceintro() {
		Voiceintro voice = new Voiceintro();
		if (null != settings) {
			voice.setVoiceFileUrl(settings.getString("url", ""));
			voice.setVoiceFreq(Integer.parseInt(settings.getString("frep", "0")));
			voice.setVoiceScore(Integer.parseInt(settings.getString("score", "0")));
			voice.setVoiceTimbre(Integer.parseInt(settings.getString("tim", "0")));
			voice.setVoiceTone(Integer.parseInt(settings.getString("tone", "0")));
			voice.setVoiceVol(Integer.parseInt(settings.getString("vol", "0")));
		}
		return voice;
	}

	/**
	 * Unlike the other loaders it has no null check on the preferences object. Its only caller
	 * sits inside `loadMyVcard`'s null guard.
	 */
	private static Experience loadExperience() {
		Experience experience = new Experience();
		experience.setCur(settings.getString("cur", ""));
		experience.setNext(settings.getString("next", ""));
		experience.setLevel(settings.getString("level", ""));
		return experience;
	}

	/**
	 * Reads `size` praise texts from keys like `customapprise_00`, `customapprise_01`. An index
	 * that `saveCustomPraises` skipped reads back as whatever is stored under that key, or empty.
	 */
	private static ArrayList<UserPraise> loadCustomPraises(int size) {
		ArrayList<UserPraise>  mycustomPraise = new ArrayList<UserPraise>();
		for(int i = 0; i < size; i ++)
		{
			UserPraise praise = new UserPraise();
			praise.setText(settings.getString("customapprise_" + String.format("%02d", i), ""));
			mycustomPraise.add(praise);
		}
		return mycustomPraise;
	}

	/**
	 * Rebuilds the id-to-flag map from `size` pairs of indexed keys. Because map keys are unique,
	 * any entries that read the same id, such as several missing ones defaulting to "", collapse
	 * into one. The result can then hold fewer than `size` entries.
	 */
	private static HashMap<String, Boolean> loadTitles2(int size) {
		HashMap<String, Boolean>  myTitles = new HashMap<String, Boolean>();
		for(int i = 0; i < size; i ++)
		{
			myTitles.put(settings.getString("titles2Id_"+ String.format("%02d", i), ""), settings.getBoolean("titles2Plaza_"+ String.format("%02d", i), false));
		}
		return myTitles;
	}

	/**
	 * Index `i` is formatted with `%02d`, so index 3 reads `intid_03` and `intname_03`; from index
	 * 100 the suffix grows to three digits.
	 */
	private static ArrayList<Interest> loadInterests(int size) {
		ArrayList<Interest> myInterests = new ArrayList<Interest>();
		for(int i = 0; i < size; i ++)
		{
			Interest interest = new Interest();
			interest.setInterest_id(settings.getString("intid_"+ String.format("%02d", i), ""));
			interest.setInterest_name(settings.getString("intname_"+ String.format("%02d", i), ""));
			myInterests.add(interest);
		}
		return myInterests;
	}

	private static void saveExperience(Experience experience) {
		if (null != settings) {
			SharedPreferences.Editor editor = settings.edit();
			editor.putString("cur", experience.getCur());
			editor.putString("next", experience.getNext());
			editor.putString("level", experience.getLevel());
			editor.commit();
		}
	}

	/**
	 * Entries that are null, or whose text is null, are skipped. Their index is not written, but
	 * the count saved by `saveMyVcard` still includes them.
	 */
	private static void saveCustomPraises(ArrayList<UserPraise> customPraises) {
		if (null != settings) {
			SharedPreferences.Editor editor = settings.edit();
			int size = customPraises.size();
			for(int i=0; (i<size) ; i++)
			{
				if(null != customPraises.get(i) && null != customPraises.get(i).getText()){
					editor.putString("customapprise_"+ String.format("%02d", i), customPraises.get(i).getText());
				}
			}
			editor.commit();
		}
	}

	/**
	 * Indices follow `HashMap` key iteration order, which is not fixed. The pairing of
	 * `titles2Id_NN` with `titles2Plaza_NN` stays consistent because both are written with the
	 * same `i`.
	 */
	private static void saveTitles2(HashMap<String, Boolean> myTitles) {
		if (null != settings) {
			SharedPreferences.Editor editor = settings.edit();
			int i = 0;
			for(String id: myTitles.keySet())
			{
				editor.putString("titles2Id_"+ String.format("%02d", i), id);
				editor.putBoolean("titles2Plaza_"+ String.format("%02d", i), myTitles.get(id));
				i++;
			}
			editor.commit();
		}
	}

	/**
	 * Writes id and name at the same index so `loadInterests` can pair them again; a null list or
	 * element throws before the commit.
	 */
	private static void saveInterests(ArrayList<Interest> myInterests) {
		if (null != settings) {
			SharedPreferences.Editor editor = settings.edit();
			Interest interest;
			int size = myInterests.size();
			for(int i=0; i < size; i++)
			{
				interest = myInterests.get(i);
				editor.putString("intid_"+ String.format("%02d", i), interest.getInterest_id());
				editor.putString("intname_"+ String.format("%02d", i), interest.getInterest_name());
			}
			editor.commit();
		}
	}

	/**
	 * Public, so it can be called outside `saveMyVcard`. It writes no count key itself;
	 * `areaTitlesCount` is written only by `saveMyVcard`.
	 */
	public static void saveMyAreaTitles(ArrayList<AreaTitle> myAreaTitles) {
		if (null != settings) {
			SharedPreferences.Editor editor = settings.edit();
			for(AreaTitle a : myAreaTitles){
				editor.putInt("areaid_",a.getId());
				editor.putString("area_",a.getArea());
				editor.putInt("areaplaza_",a.getPlaza());
			}
			editor.commit();
		}
	}

	/**
	 * Builds `size` `AreaTitle` objects from the stored keys. Unset keys give -1 for id and plaza
	 * and "" for area, and a `size` of 0 or below returns an empty list.
	 */
	public static ArrayList<AreaTitle> getMyAreaTitles(int size){
		AreaTitle areaTitle;
		ArrayList<AreaTitle> myareas = new ArrayList<AreaTitle>();
		for(int i = 0; i < size; i ++)
		{
			areaTitle = new AreaTitle();
			areaTitle.setId(settings.getInt("areaid_", -1));
			areaTitle.setArea(settings.getString("area_", ""));
			areaTitle.setPlaza(settings.getInt("areaplaza_",-1));
			myareas.add(areaTitle);
		}
		return myareas;
	}

	/**
	 * Null photos are skipped, leaving their index unwritten, while the count saved by
	 * `saveMyVcard` still includes them. Any exception, such as a null list, is caught and
	 * printed, so nothing is committed and the caller carries on.
	 */
	private static void savePhotos(ArrayList<Photo> myPhotos) {
		try {
			if (null != settings) {
				SharedPreferences.Editor editor = settings.edit();
				int size = myPhotos.size();
				Photo photo;
				for(int i=0; i < size; i++ )
				{
					photo = myPhotos.get(i);
					if(null != photo)
					{
						editor.putString("picid_"+ String.format("%02d", i), photo.getPicFileid());
						editor.putString("picPath_"+ String.format("%02d", i), photo.getPicPath());
						editor.putString("Thumbid_"+ String.format("%02d", i), photo.getThumbnailFileid());
						editor.putString("ThumbPath_"+ String.format("%02d", i), photo.getThumbnailPath());
						editor.putBoolean("vauthed_" + String.format("%02d", i), photo.isVauth());
					}
				}
				editor.commit();
			}
		}
		catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Each photo's order is set to its index as text, so the third photo gets "2". The file ids,
	 * paths and `vauthed_` flag are read from the same two-digit-indexed keys `savePhotos` writes.
	 */
	private static ArrayList<Photo> loadPhotos(int size) {
		Photo photo;
		ArrayList<Photo> myPhotos = new ArrayList<Photo>();
		for(int i = 0; i < size; i ++)
		{
			photo = new Photo();
			photo.setOrder(String.valueOf(i));
			photo.setPicFileid(settings.getString("picid_"+ String.format("%02d", i), ""));
			photo.setPicPath(settings.getString("picPath_"+ String.format("%02d", i), ""));
			photo.setThumbnailFileid(settings.getString("Thumbid_"+ String.format("%02d", i), ""));
			photo.setThumbnailPath(settings.getString("ThumbPath_"+ String.format("%02d", i), ""));
			photo.setVauth(settings.getBoolean("vauthed_" + String.format("%02d", i), false));
			myPhotos.add(photo);
		}
		return myPhotos;
	}

	/**
	 * A null element in the list throws on `getFileId`, so the commit and the later steps of
	 * `saveMyVcard` are skipped.
	 */
	private static void saveGifts(ArrayList<Gifts> myGifts) {
		if (null != settings) {
			SharedPreferences.Editor editor = settings.edit();
			int size = myGifts.size();
			Gifts gift;
			for(int i = 0; i < size ; i ++)
			{
				gift = myGifts.get(i);
				editor.putString("giftid_"+String.format("%02d", i), gift.getFileId());
				editor.putString("giftcount_"+String.format("%02d", i), gift.getCount());
			}
			editor.commit();
		}
	}

	/**
	 * Gift counts are stored and read as strings, defaulting to "" when a key is absent.
	 */
	private static ArrayList<Gifts> loadGifts(int size) {

		ArrayList<Gifts> myGifts = new ArrayList<Gifts>();
		for(int i=0; i < size; i++ )
		{
			Gifts gift = new Gifts();
			gift.setFileId(settings.getString("giftid_"+String.format("%02d", i), ""));
			gift.setCount(settings.getString("giftcount_"+String.format("%02d", i), ""));
			myGifts.add(gift);
		}
		return myGifts;
	}

	/**
	 * Has no null check on the preferences object; its only caller is inside `saveMyVcard`'s null
	 * guard.
	 */
	private static void saveMedals(ArrayList<String>  medals) {
		SharedPreferences.Editor editor = settings.edit();
		int size = medals.size();
		for(int i=0; i < size; i++)
		{
			editor.putString("medalid_"+String.format("%02d", i), medals.get(i));
		}
		editor.commit();
	}

	/**
	 * Only non-empty ids are kept, so if `medalid_01` is absent and `size` is 3, the list holds at
	 * most two medals.
	 */
	private static ArrayList<String> loadMedals(int size) {
		String medal;
		ArrayList<String>  medals = new ArrayList<String>();
		for(int i = 0 ; i < size; i ++)
		{
			medal = settings.getString("medalid_"+String.format("%02d", i), "");
			if(medal.length() > 0)
			{
				medals.add( medal );
			}
		}
		return medals;
	}


	/**
	 * A null job is replaced by a new `Job()`, so both keys are still written with whatever that
	 * empty object returns.
	 */
	private static void saveJob(Job myJob) {
		if (null != settings) {
			if(null == myJob)
			{
				myJob = new Job();
			}
			SharedPreferences.Editor editor = settings.edit();
			editor.putString("job_id", myJob.getid());
			editor.putString("job_name", myJob.getname());
			editor.commit();
		}
	}

	private static Job loadJob() {

		Job job = new Job();

		if (null != settings) {
			job.setid(settings.getString("job_id",""));
			job.setname(settings.getString("job_name",""));
		}

		return job;
	}

	/**
	 * Writes each setting as its own key. `dnd_state_new` holds the do-not-disturb state as text,
	 * while the older boolean `dnd_state` key is only read during the first-use fallback in
	 * `loadSystemSettings`.
	 */
	public static void saveSystemSettings(SystemSettings systemSettings) {
		if (null != settings) {

			SharedPreferences.Editor e = settings.edit();
			e.putBoolean("ring_state", systemSettings.isRingOn());
			e.putBoolean("vibrate_state", systemSettings.isVibrateOn());
			e.putBoolean("distance_state", systemSettings.isShowDistance());
			e.putBoolean("pic_state", systemSettings.isShowPic());
			e.putBoolean("silent_state", systemSettings.isSilentPeriodOn());
			e.putBoolean("gps_state", systemSettings.isNeedEnableGpsModule());
			e.putBoolean("bgm_state", systemSettings.isBgmOn());
			e.putString("dnd_state_new", systemSettings.getIsInDndState());
			e.putString("start_time", systemSettings.getStartTime());
			e.putString("end_time", systemSettings.getEndTime());
			e.putBoolean("cache_state", systemSettings.isNeedCleanCache());
			e.putBoolean("shield_state", systemSettings.isShield());
            e.putBoolean("issendshowshield_state", systemSettings.isSendShowShield());
            e.putBoolean("isstrangershowshield_state", systemSettings.isStrangerShowShield());
            e.putBoolean("isNewvoice", systemSettings.isNewvoice());
			e.putBoolean("isVisit", systemSettings.isVisit());
			e.commit();
		}
	}

	/**
	 * Returns a `SystemSettings` with its own constructor values when the preferences object is
	 * null. Otherwise most flags default to true when absent, except silent period and shield,
	 * which default to false. Quiet hours default to 09:00 through 23:00.
	 */
	public static SystemSettings loadSystemSettings() {
		SystemSettings systemSettings = new SystemSettings();

		if (null != settings) {

			systemSettings.setRingState(settings.getBoolean("ring_state", true));
			systemSettings.setVibrateState(settings.getBoolean("vibrate_state", true));
			systemSettings.setShowDistanceState(settings.getBoolean("distance_state", true));
			systemSettings.setShowPicState(settings.getBoolean("pic_state", true));

			systemSettings.setEnableGpsState(settings.getBoolean("gps_state", true));

			systemSettings.setBgmState(settings.getBoolean("bgm_state", true));

			// On first use, a missing or "0" text state falls back to the older boolean key:
			// `dnd_state` true yields "1", false yields "0". Any other stored text, such as "2",
			// is used as is. Outside first use the text key is read directly with "0" as default.
			if(App.isFirstUse){
				String dndState = settings.getString("dnd_state_new", "0");
				if(dndState.equals("0")){
					if(settings.getBoolean("dnd_state", false)){
						systemSettings.setIsInDndState("1");
					}
					else{
						systemSettings.setIsInDndState("0");
					}
				}
				else{
					systemSettings.setIsInDndState(dndState);
				}
			}
			else{
				systemSettings.setIsInDndState(settings.getString("dnd_state_new", "0"));
			}

			systemSettings.setSilentPeriodState(settings.getBoolean("silent_state", false));

			systemSettings.setStartTime(settings.getString("start_time", "09:00"));
			systemSettings.setEndTime(settings.getString("end_time", "23:00"));

			systemSettings.setNeedCleanCache(settings.getBoolean("cache_state", true));

			systemSettings.setShield(settings.getBoolean("shield_state", false));

            systemSettings.setSendShowShield(settings.getBoolean("issendshowshield_state", true));

            systemSettings.setStrangerShowShield(settings.getBoolean("isstrangershowshield_state", true));

			systemSettings.setVisit(settings.getBoolean("isVisit",true));
		}

		return systemSettings;
	}

	/**
	 * The step is stored as given; callers pass values such as `REGISTER_IN_SELECT_SEX` or
	 * `REGISTER_IN_ENTER_NICK_NAME`.
	 */
	public static void saveRegisterStep(int step) {
		App.settings.edit().putInt("registerStep", step).commit();
	}

	public static int getRegisterStep() {
		return App.settings.getInt("registerStep", -1);
	}

	/**
	 * Read-increment-write across two preference calls, so two threads calling together can lose
	 * one increment.
	 */
	public static void setRefuseRecommandDateUserCount() {
		int count = App.settings.getInt("refuseRecommandUsercount", 0);
		App.settings.edit().putInt("refuseRecommandUsercount", count + 1).commit();
	}

	/**
	 * Returns false only when the stored refusal count is exactly 10; for example 9 gives true and
	 * 10 gives false.
	 */
	public static boolean showMeTheRecommandDateUser() {
		return App.settings.getInt("refuseRecommandUsercount", 0) != 10;
	}
	
	public static boolean isFirstDate() {
		return App.settings.getBoolean("firstState", false);
	}

	public static void setFirstDateState(boolean state) {
		App.settings.edit().putBoolean("firstState", state).commit();
	}
	
	public static int getSuccessDateTime() {
		return App.settings.getInt("firstSuccessState", 0);
	}

	public static void setSuccessDateTime(int time) {
		App.settings.edit().putInt("firstSuccessState", time).commit();
	}
	
	/**
	 * The key is suffixed with the id from `App.myVcard.getIdFromJid()`, so each account keeps its
	 * own value. For id "123" the key is `plazafreetime123`; `App.myVcard` must be set first.
	 */
	public static void savePlazaFreeTime(long time) {

		App.settings.edit().putLong("plazafreetime" + App.myVcard.getIdFromJid(), time).commit();
	}

	/**
	 * Returns 0 when the current account has never stored a time.
	 */
	public static long getPlazaFreeTime() {

		return App.settings.getLong("plazafreetime" + App.myVcard.getIdFromJid(), 0);
	}
	
	/**
	 * Per-account key in the same form as `savePlazaFreeTime`, with the user id appended to
	 * `newblogversion`.
	 */
	public static void saveNewBlogVersion(String blogVersion) {

		App.settings.edit().putString("newblogversion" + App.myVcard.getIdFromJid(), blogVersion).commit();
	}

	public static String getNewBlogVersion() {

		return App.settings.getString("newblogversion" + App.myVcard.getIdFromJid(), "");
	}
	
	/**
	 * Per-account key with the user id appended to `newguideversion`; `getNewGuideVersion` returns
	 * "" until something is saved.
	 */
	public static void saveNewGuideVersion(String guideVersion) {

		App.settings.edit().putString("newguideversion" + App.myVcard.getIdFromJid(), guideVersion).commit();
	}

	public static String getNewGuideVersion() {

		return App.settings.getString("newguideversion" + App.myVcard.getIdFromJid(), "");
	}
	
	public static void setIntimateFriend(boolean intimateFriend){

		App.settings.edit().putBoolean("IntimateFriend",intimateFriend).commit();
	}
	
	public static boolean isIntimateFriend(){
		
		return App.settings.getBoolean("IntimateFriend", false);
	}
	
	public static boolean isDataTransed() {
		return App.settings.getBoolean("dataTransed", false);
	}

	public static void setDataTransed(boolean transed) {
		App.settings.edit().putBoolean("dataTransed", transed).commit();
	}

	public static void setFirstFastDating(boolean fastDateFirstDating) {

		App.settings.edit().putBoolean("isFirstDating", fastDateFirstDating).commit();
	}

	/**
	 * Defaults to true, so a user who never called the setter counts as dating for the first time.
	 */
	public static boolean isFirstFastDating() {

		return App.settings.getBoolean("isFirstDating", true);
	}

	/**
	 * Adds one to the count `getNewFastDatingTime` returns; the two-argument overload overwrites
	 * it instead, for example to reset it to 0.
	 */
	public static void setNewFastDatingTime() {
		
		App.settings.edit().putInt("NewFastDatingTime",getNewFastDatingTime() + 1).commit();
	}
	
	public static void setNewFastDatingTime(int time) {
		
		App.settings.edit().putInt("NewFastDatingTime",time).commit();
	}	
	
	public static int getNewFastDatingTime() {
		
		return App.settings.getInt("NewFastDatingTime", 0);
	}
	
	/**
	 * True while the count is 0, 1 or 2. Starting from 0, the alert shows until the third call of
	 * `setNewFastDatingTime()` raises the count to 3.
	 */
	public static boolean isShowNewFastDatingAlert() {
		
		return AccountManager.getNewFastDatingTime() <= 2;
	}

	/**
	 * Same increment-and-store pattern as `setNewFastDatingTime`, on the separate
	 * `LoveBallDatingTime` key.
	 */
	public static void setLoveBallDatingTime() {

		App.settings.edit().putInt("LoveBallDatingTime",getLoveBallDatingTime() + 1).commit();
	}

	public static void setLoveBallDatingTime(int time) {
		
		App.settings.edit().putInt("LoveBallDatingTime",time).commit();
	}

	public static int getLoveBallDatingTime() {
	
		return App.settings.getInt("LoveBallDatingTime", 0);
	}

	/**
	 * True for counts 0 to 4, so from 0 the alert stops after five calls of
	 * `setLoveBallDatingTime()`.
	 */
	public static boolean isShowLoveBallDatingAlert() {
		
		return AccountManager.getLoveBallDatingTime() <= 4;
	}

	public static boolean isActiviySusccess(){
		return App.settings.getBoolean("isActiveSuccess", false);
	}

	/**
	 * Only ever stores true, so once set, `isActiviySusccess` stays true until the key is changed
	 * elsewhere.
	 */
	public static void setActiveSuccess(){
		App.settings.edit().putBoolean("isActiveSuccess",true).commit();
	}
	
    public static void setUserOptState(boolean optState){
        
        App.settings.edit().putBoolean("isUserOptSave",true).commit();
    }
    
    /**
     * Reads the flag `setUserOptState` writes, defaulting to false.
     */
    public static boolean isUserOptSave(){
    	
    	return App.settings.getBoolean("isUserOptSave", false);
    }
    
	/**
	 * Stores the given state under `isCheckUserFriends`; `isCheckUserFriends()` returns false
	 * until it is first set.
	 */
	public static void setCheckUserFriends(boolean friendState){
        
        App.settings.edit().putBoolean("isCheckUserFriends",friendState).commit();
    }
    
    public static boolean isCheckUserFriends(){
    	
    	return App.settings.getBoolean("isCheckUserFriends", false);
    }
}
