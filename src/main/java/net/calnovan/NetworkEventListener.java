/*
 * Declares one callback interface of void methods, each receiving one kind of result or notice as
 * its arguments: int or String result codes, success flags, entity objects from net.dalrira and
 * the imported modules, and ArrayLists of them. It has no default methods, so every implementing
 * class must give a body for every method, even ones it ignores, and adding a method here forces a
 * change in each implementor. No method returns a value, so data passes one way, into the
 * implementor. The interface holds no state, and nothing in it fixes an order among the callbacks.
 */
package net.calnovan;

import android.graphics.Bitmap;

import com.elvavan.cnmeach.common.util.datingmatches.pojo.DatingProfile;
import com.elvavan.cnmeach.module.personalinfo.User;
import com.elvavan.cnmeach.module.piazza.PlazaPriceList;
import com.elvavan.cnmeach.module.piazza.Tweet;
import com.elvavan.cnmeach.module.searchuser.entity.Interest;

import java.util.ArrayList;
import java.util.HashMap;

import net.dalrira.ALCelebrity;
import net.dalrira.ALMedal;
import net.dalrira.AdInfo;
import net.dalrira.AttentionSetting;
import net.dalrira.Award;
import net.dalrira.AwardInfo;
import net.dalrira.Ball;
import net.dalrira.BaseScene;
import net.dalrira.Bonus;
import net.dalrira.BuyPersonRecommendedBackground;
import net.dalrira.ChatFace;
import net.dalrira.ChooiceCardInfo;
import net.dalrira.ConsumePackage;
import net.dalrira.ConsumptionRecords;
import net.dalrira.DateRecords;
import net.dalrira.Fellow;
import net.dalrira.FlowerInfo;
import net.dalrira.FlowerballTrendsGetItem;
import net.dalrira.FreeGoldPackage;
import net.dalrira.GetMissionAwardResult;
import net.dalrira.GiftCategory;
import net.dalrira.Gifts;
import net.dalrira.GoldEgg;
import net.dalrira.HomeData;
import net.dalrira.Intimate;
import net.dalrira.Job;
import net.dalrira.JoinWeddingInfo;
import net.dalrira.LookUser;
import net.dalrira.LoveHomeInfo;
import net.dalrira.LuckHeart;
import net.dalrira.Magics;
import net.dalrira.MainPageActivityVote;
import net.dalrira.MarryInfo;
import net.dalrira.MarryProps;
import net.dalrira.MasterAndApprenticeInformation;
import net.dalrira.Message;
import net.dalrira.MyIntimateFriend;
import net.dalrira.MyMasterAndApprenticeStatus;
import net.dalrira.MyUpdatedInfo;
import net.dalrira.Organization;
import net.dalrira.OrganizationAllRank;
import net.dalrira.OrganizationInfor;
import net.dalrira.OrganizationMember;
import net.dalrira.OrganizationRankDetailsActive;
import net.dalrira.OrganizationRankDetailsHot;
import net.dalrira.OrganizationRankDetailsWeiWang;
import net.dalrira.OrganizationRecommendBackgrouds;
import net.dalrira.OrganizationReq;
import net.dalrira.OrganizationRequestTouTiao;
import net.dalrira.OrganizationTouTiaoThemes;
import net.dalrira.Photo;
import net.dalrira.PlazaSendFlowerInfo;
import net.dalrira.Prop;
import net.dalrira.ProtectInfo;
import net.dalrira.RankLocation;
import net.dalrira.RankingUser;
import net.dalrira.RechargeInfo;
import net.dalrira.RecommendOrgInfo;
import net.dalrira.SceneBackgroundResource;
import net.dalrira.SceneInfo;
import net.dalrira.ServerInfo;
import net.dalrira.Stone;
import net.dalrira.TheApprenticeBeg;
import net.dalrira.UserPraise;
import net.dalrira.WeddingChangeRingInfo;
import net.dalrira.WeddingChatMsgInfo;
import net.dalrira.WeddingGiftInfo;
import net.dalrira.WeddingHistoryMsgInfo;
import net.dalrira.WeddingSendGiftForGuestInfo;
import net.dalrira.WeddingSendGiftForHusbandAndWifeInfo;
import net.dalrira.WeddingSendGiftMsgInfo;
import net.dalrira.WeddingServerGuestGift;
import net.dalrira.WeddingStatusInfo;
import net.dalrira.WeddingTakeRedPacketAndSugar;
import net.dalrira.WeddingYesIDoInfo;
import net.dalrira.mulUserInfo;

public interface NetworkEventListener {

	/**
	 * Takes no arguments, so the call itself is the whole signal; any detail about the state has
	 * to come from somewhere else.
	 */
	public void onCancelVAutheticationState();

	/**
	 * Same parameter shape as onGetPrivilegeStatusEvent below, but they are separate methods, so
	 * an implementor must handle each one on its own.
	 */
	public void onGetMyPrivilegeStateEvent(ArrayList<ConsumePackage> list);

	/**
	 * All three arguments are Strings, so the compiler cannot catch a caller that swaps from,
	 * messageId and messageType; the order in the signature is the only guard.
	 */
	public void onGetMessageBackEvent(String from, String messageId, String messageType);

	public void onGetExitChatRoomResultEvent(DateRecords info);

	public void onGetPrivilegeStatusEvent(ArrayList<ConsumePackage> list);

	/**
	 * gold and yuanbao arrive as text, not numbers, so an implementor that does arithmetic on them
	 * must parse them and decide what to do when a value does not parse.
	 */
	public void onGetVipPriceResultEvent(ArrayList<ConsumePackage> list, String gold, String yuanbao);

	/**
	 * The int code comes before the package, the same order used by onGetBuyKickPrivResultEvent
	 * and onGetBuySubscribePackageResultEvent.
	 */
	public void onGetBuyVipResultEvent(int code, ConsumePackage pack);

	public void onGetBuyAdvertiseResultEvent(ConsumePackage pack);

	public void onReceiveGiftDetailInfoResult(Gifts gift);

	public void onGetVipDignityEvent();

	/**
	 * status and from are both Strings ahead of the record, so their relative order must match
	 * what the caller passes.
	 */
	public void onGetPresenceEvent(String status, String from,
			DateRecords user);

	public void onGetUserAcceptIniteRequestEvent(DateRecords user);

	public void onGetUserCancelInvitationEvent(String jid);

	/**
	 * Puts the int result code first and the jid second, while onGetAddUserBlackListResult puts
	 * jid first and carries its code as a String, so the two cannot share handling code without
	 * conversion.
	 */
	public void onGetRemoveOrganizationBlackList(int resultCode, String jid);

	/**
	 * Same three-part shape as onGetVipPriceResultEvent: a package list plus gold and yuanbao as
	 * Strings.
	 */
	public void onGetKickPriceResultEvent(ArrayList<ConsumePackage> list,
			String gold, String yuanbao);

	public void onGetBuyKickPrivResultEvent(int code, ConsumePackage pack);

	public void onGetSceneBgListEvent(ArrayList<SceneBackgroundResource> list);

	public void onGetSceneInfomationEvent(SceneInfo info);
	
	public void onGetAllSceneInfomationEvent(ArrayList<SceneInfo> list);

    public void onGetChangeUserStateResult(int code);

	public void onGetMyGiftsListEvent(ArrayList<Gifts> gifts);

	public void onGetFacebookShareRewardEvent(boolean isSuccess);

	public void onGetFacebookFriendRewardEvent(boolean isSuccess);

	public void onGetTwitterShareRewardEvent(boolean isSuccess);

	public void onGetTwitterFriendRewardEvent(boolean isSuccess);

	public void onGetUserGiveGiftsEvent(Gifts gift);

	/**
	 * Five booleans are passed by position alone, so a swapped pair still compiles; for example
	 * true, false, false, false, false sets only online and leaves hometown, age, info and friends
	 * false.
	 */
	public void onGetPrivacyStatusEvent(boolean online, boolean hometown,
			boolean age, boolean info, boolean friends);

	public void onGetSetPrivacyStatusEvent();

	public void onGetSetDndResultEvent(String result);

	public void onGetReportUserResultEvent(String msg);

	public void onGetPingPackageEvent(boolean isSuccess);

	public void onLogoutEvent(boolean result);

	public void onHttpDownloadVoiceFileEvent(String path);

	/**
	 * jid and reason are both Strings, so their order is fixed only by the signature.
	 */
	public void OnGetUserRefuseInvitatiobEevent(String jid,String reason);

	public void onReceiveNewMessageEvent(Message message);

	/**
	 * pagePosition, tag and hasMore all arrive as Strings; hasMore in particular is text here,
	 * unlike the boolean more flags in onGetSearchResult and similar callbacks, and must be
	 * interpreted before use as a flag.
	 */
	public void onPlazaJxaTweetlist(ArrayList<Tweet> list, String pagePosition,
			String tag, String hasMore);

	/**
	 * Seven arguments with a boolean at each end; jindou and cost are Strings, so any amount
	 * carried by them must be parsed before comparison or arithmetic.
	 */
	public void onPlazaJxaPublish(boolean isAnonymous, String publishId, String code,
			String pagePosition, String jindou, String cost, boolean isGold);

	public void onPlazaJxaNewmessage(Tweet tweet);

	/**
	 * The int code sits between the three credential Strings and the account list, so it is easy
	 * to misplace when calling by position.
	 */
	public void onGetMyAccountEvent(String username, String password,
			String email, int code, ArrayList<User> accounts);

	/**
	 * The int is a server result code; compare it against the code constants rather than treating
	 * it as a flag.
	 */
	public void onJxaGetInvicationResult(int code);

	public void onJxaGetLoginReward(int code,
			AwardInfo info);

	public void onJxaGetLoginAwardResult(int code,
			GetMissionAwardResult awardResult);

	public void onJxaBuyDatingScenceBackgroud(String bgId, String score, int code);

	public void onJxaGetDatingScenceBackgroud(ArrayList<BaseScene> baseScenes);

	public void onGetCustomGiftBackground(String giftId, String bgUrl);

	public void onGetLimitGiftRemainderCount(String giftId, int count);

	public void onJxaEmailBindSuccess(String email);

	public void onJxaDatingChatFaceList(ArrayList<ChatFace> chatFaces);

	/**
	 * Four ints and a boolean follow the file id; for example a call with score 80, songScore 0,
	 * readFreeTimes 2, songFreeTimes 1, readPoint 5 and success true gives five separate values
	 * that only their positions tell apart.
	 */
	public void onGetVoiceFileScoreResult(String fileId, int score,
			int songScore, int readFreeTimes, int songFreeTimes, int readPoint,
			boolean success);

	/**
	 * The wedding callbacks here put the info object first and the int resultCode last, the
	 * reverse of most code-first callbacks elsewhere in this interface.
	 */
	public void onGetJoinWeddingResult(JoinWeddingInfo info, int resultCode);
	
	public void onGetSendWeddingGiftMsg(WeddingSendGiftMsgInfo info, int resultCode);

	public void onGetWeddingYesIDoServerResult(WeddingYesIDoInfo info, int resultCode);

	public void onGetWeddingGiftInfo(WeddingGiftInfo info, int resultCode);

	public void onGetWeddingChatMsgServerResult(WeddingChatMsgInfo info,
			int resultCode);

	public void onGetWeddingChatMsgResult(int resultCode);

	public void onGetWeddingFinishServerResult(String info, int resultCode);

	public void onGetWeddingStatusServerResult(WeddingStatusInfo info, int resultCode);

	public void onGetExitWeddingResult(int resultCode);

	/**
	 * The two ints guestNum and code are separated by the token String.
	 */
	public void onGetWeddingGuestNum(int guestNum,String token,int code);

	public void onGetWeddingHistoryMsg(WeddingHistoryMsgInfo info, int resultCode);

	public void onNewLightHonorMsg();

	public void onGetTaskShareText(int resultCode, String text, String link);

	public void onSessionIdUpdateEvent(String session);

	public void onGetHelpVideo(String mp4, String flv);

	/**
	 * Eleven positional arguments of mixed types: messageSignal and missedmessageSignal are
	 * Strings while missedapppraSignal is an int, and pollInterval and dndTime are ints, so an
	 * implementor must read each by position and type rather than by a common pattern.
	 */
	public void onGetLoginprocessDoneEvent(String session, String upgrade,
			String friendsUpdate, String basicUpdate, ArrayList<DateRecords> records,
			String messageSignal, String missedmessageSignal,
			int pollInterval, int missedapppraSignal,
			String missedtaskAward, int dndTime);

	public void onGetAdBannerNotice(ArrayList<AdInfo> adInfos);

	public void onGetDateRecordEvent(String jid,
			ArrayList<DateRecords> records);

	/**
	 * The trailing more flag is a boolean here, unlike the String more in
	 * onGetReceiveChatRoomUserListEvent.
	 */
	public void onGetUserBlackListResult(ArrayList<User> users, boolean more);

	public void onGetDelUserBlackListResult(String jid);

	/**
	 * The int is the count of pending join requests (reqcnt).
	 */
	public void onJxaOrganizationJionRequest(OrganizationReq req,
			int requestCount);

	public void onJxaOrganizationJionSuccess(Organization org);

	public void onJxaOrganizationJionAgree(String jid, String code);

	public void onJxaOrganizationJionReject(String jid, String code);

	public void onJxaOrganizationKickout(String jid, String orgId,
			String code);

	public void onJxaOrganizationExit();

	/**
	 * The leading int is a result code; the more flag and the list of users follow it.
	 */
	public void onGetOrganizationBlackList(int errorCode,
			boolean more, ArrayList<User> users);

	public void onGetAddOrganizationBlackList(int code, String jid);

	public void onJxaOrganizationDissolve(String orgId);

	public void onGetOrganizationPlazaShutUpResult(int code, String days);

	public void onJxaOrganizationPlazaJxaNewmessage(Tweet tweet);

	public void onJxaOrganizationPlazaPriceList(PlazaPriceList priceList);

	/**
	 * The int code comes first; person and tweetId are both Strings after it.
	 */
	public void onGetPraisePlazaVoiceResult(int code, String person, String tweetId);

	public void onJxaHide(String publishId, String by, String orgId);

	public void onJxaPlazaExit(String tweetId);

	public void onGetRecommendData(ArrayList<User> users);

	public void onGetRecommendDateUserEvent(DateRecords user);

	public void onReportResult(String msg);

	public void onGetNewPeople(ArrayList<User> users);

	public void onGetInterestedList(ArrayList<LookUser> users);

	public void onGetNewMedalActivieNoticeEvent(ALMedal medal);

	public void onGetLikePeopleOfLook(ArrayList<User> users);

	public void onGetVauthList(ArrayList<LookUser> users);

	public void onGetNearByList(ArrayList<DateRecords> list);

	public void onJxaOrganizationInfor(OrganizationInfor info);

	public void onGetRecommendOrg(int code,
			ArrayList<RecommendOrgInfo> recommendOrgInfos, Organization selfOrg);

	public void onGetEndAllDatingTaskSuccessEvent();

	public void onGetAventureFindEvent(DateRecords user);

	public void onGetWeddingGusetGiftServer(WeddingServerGuestGift gift,
			int resultCode);

	public void onGetSendWeddingGiftForHusbandAndWife(WeddingSendGiftForHusbandAndWifeInfo info,
			int resultCode);

	public void onGetSendWeddingGiftForGuest(WeddingSendGiftForGuestInfo info,
			int resultCode);

	public void onGetTakeWeddingRedPacketAnd(WeddingTakeRedPacketAndSugar info,
			int resultCode);

	public void onModifyMyInfoEvent(boolean result);

	public void onJxaPlazaFontTool(String color, String endTime);

	/**
	 * A final modifier on an interface method parameter is not part of the signature, so
	 * implementations are free to omit it and it constrains nothing.
	 */
	public void onAuthFailedEvent(final String reason);

	public void onOtherNewMessage(int type);

	/**
	 * Login success, with the identity fields, records and first-login flag of the sign-in.
	 */
	public void onLoginedEvent(final String userId, final String token,
			final String domain, final String host, final String ip,
			final String authType, final ArrayList<DateRecords> records,
			final boolean isFirst, final String ticket);

	public void onSetNoteNickResult(String nickname);

	public void onSendOfflineMessageSuccessEvent();

	public void onGetUserPhotoList(String jid, ArrayList<Photo> photos);

	public void onGetUserGiftsListEvent(ArrayList<Gifts> gifts);

	public void onGetInviteResult(String jid, int code, User user);

	/**
	 * The argument is typed as HashMap, not Map, so a caller must pass a HashMap and cannot hand
	 * over another Map implementation.
	 */
	public void onSetTitlesResult(HashMap<String, String> result);

	public void onGetMyPointsEvent(String points);

	/**
	 * current is a single Prop beside the full props list; buyCount and canBuy follow as an int
	 * and a boolean.
	 */
	public void onGetCurrentBuyPropsInfoResult(ArrayList<Prop> props,
			Prop current, int buyCount, boolean canBuy);

	/**
	 * Connection failure reports the host and port tried and the count of earlier tries.
	 */
	public void onConnFailedEvent(String host, String port, int tries);

	public void onGetUserTypingStateChangeEvent(String jid, boolean typing);

	public void onGetUserStatusChangeEvent(String jid, int status);

	/**
	 * The connection state arrives as a bare int with no enum, so its meaning depends on values
	 * agreed between caller and implementor.
	 */
	public void onConnStateChange(int state);

	public void onGetPropsMallListResult(ArrayList<Prop> props);

	/**
	 * The int subscribeCount is separate from props.size() and need not match it.
	 */
	public void onGetMyPropsResult(ArrayList<Prop> props, int subscribeCount);

	public void onGetMyPointsHistoryEvent(ArrayList<Gifts> gifts);

	public void onGetKickoutByUserEvent(DateRecords user);

	public void onGetPublishOrganizationResult(int code);

	public void onEditPersonIntroResult(int code);

	/**
	 * zodiac is a list of Strings and type is a String, followed by a boolean more flag for
	 * paging.
	 */
	public void onGetSearchResult(ArrayList<User> users, ArrayList<String> zodiac,
			String type, boolean more);

	public void onGetNearbyUsers(ArrayList<DateRecords> list, boolean more);

	public void onGetSettingMyAttention(AttentionSetting setting);

	public void onSendChooiceCardResult(ChooiceCardInfo card);

	public void onSendChooiceCardJoinResult(ChooiceCardInfo card);

	public void onSendChooiceCardDynamicResult(ArrayList<ChooiceCardInfo> list);

	/**
	 * Same shape as onGetCanWithMeSwornPersonList: an int error code followed by one
	 * MyIntimateFriend object.
	 */
	public void onGetMyIntimateFriendList(int errorCode,MyIntimateFriend friends);

	public void onSetOrModifySwornName(Intimate intimate);

	public void onSetSwornRank(Intimate intimate);

	public void onSwornComplete(Intimate intimate);

	public void onGetSwornDetails(Intimate intimate);

	/**
	 * exp is an int but hotDegree is a String, so the two cannot be compared or combined without
	 * parsing.
	 */
	public void onGetSwornCondition(int code, int exp, String hotDegree);

	public void onGetSystemGiveGoldEvent(String msgId, String from, int amount);

	public void onGetCanWithMeSwornPersonList(int errorCode, MyIntimateFriend friends);

	public void onGetJinLanPu(Intimate intimate);

	/**
	 * The int is a result code; the Intimate describes the member that was added.
	 */
	public void onGetAddSwornMember(int code, Intimate intimate);

	public void onGetJobListEvent(ArrayList<Job> jobs);

	/**
	 * Three Strings including the result code, so a swapped argument still compiles;
	 * onSetActionAddSpcial below uses the same order.
	 */
	public void onSetActionDelSpcial(String jid, String bothVersion, String resultCode);

	public void onSetActionAddSpcial(String jid, String bothVersion, String resultCode);

	public void onGetAdevertisePeoplesEvent(ArrayList<DateRecords> list);

	/**
	 * daysAgo is passed as text, so any numeric use requires parsing.
	 */
	public void onGetNewPraiseEvent(String by, String praiseId, String daysAgo, String notice);

	public void onGetPeopleExitChatRoomEvent(DateRecords user);

	public void onGet360RewardResult(boolean isSuccess);

    /**
     * ani is an int flag or kind paired with group and orgId Strings.
     */
    public void onGetPlazaAnimtionState(String group, String orgId, int ani);
    
    public void onDeletePraiseResultEvent(String id);

	/**
	 * Two lists of the same type are told apart only by position, list first and single second;
	 * hasSinglePrice and singlePriceText follow as a pair.
	 */
	public void onGetAdvertisePriceResultEvent(ArrayList<ConsumePackage> list, ArrayList<ConsumePackage> single, boolean hasSinglePrice, String singlePriceText);

	public void onSwornRedPacket(Intimate intimate, Bonus bonus);

	public void onGetDeleteMyConsumptionRecordEvent(boolean result);

	public void onTheApprenticeBegCountReceived(int count);

	public void onUpdateMediaServerInfo(ServerInfo info);

	public void onGetMyUpdatedInfo(MyUpdatedInfo info);

	public void ondeletePurchaseInfoListResult(boolean isSuccess);

	public void onGetPurchaseInfoListResult(ArrayList<Prop> props);

	public void onGetPlazaSendFlowerSuccess(int code, Tweet tweet);

	public void onGetPlazaSenderList(int code, PlazaSendFlowerInfo plazaSendFlowerInfo);

	/**
	 * total is the full count on the server, which can be larger than the list delivered here.
	 */
	public void onGetTheApprenticeBegList(int start, int total, ArrayList<TheApprenticeBeg> begs);

	/**
	 * A boolean result, the information object and an error String; the same three-part shape
	 * appears in onGetMyApprenticeInformation.
	 */
	public void onGetMyMasterInformation(boolean isSuccess, MasterAndApprenticeInformation master, String error);

	public void onHandleTheApprenticeBegResult(boolean success, String msg, String jid,
			String operate);

	public void onMasterAllowApprenticeToGraduate();

	/**
	 * start and count are adjacent ints, so swapping them compiles silently; for example start 0
	 * and count 20 would become start 20 and count 0.
	 */
	public void onGetMyApprenticeList(int start, int count, boolean graduate,
			ArrayList<MasterAndApprenticeInformation> apprentices);

	public void onGetMyApprenticeInformation(boolean success, MasterAndApprenticeInformation info, String error);

	public void onGetMasterAndApprenticeStatus(MyMasterAndApprenticeStatus status, boolean isDisabled);

	public void onSaveDatingProfileResult(boolean result);
	
	public void onGetMyDatingProfile(DatingProfile myProfile);
	
	public void onMagicFreeCountChangeNotice(int freeCount, Magics magics);
	
	public void onGetGoldFreePackageListEvent(ArrayList<FreeGoldPackage> list);
	
	public void onGetMulUserInfoResultEvent(ArrayList<mulUserInfo> list);
	
	public void onJxaRespSetRankLocation(int code,RankLocation location);//大哥设置自己所处位置后，服务器返回给大哥结果
	public void onJxaRespLocationAll(int code,ArrayList<String> areas);//排行榜获取位置信息
	/**
	 * Four Strings in a row; version, url, upgradeWords and packageName are matched to their
	 * meaning only by position.
	 */
	public void onJxaVersionUpdate(String version,String url,String upgradeWords,String packageName);//版本更新提示；
	
	/**
	 * Same shape as onJxaRespSetRankLocation above: an int code followed by a RankLocation.
	 */
	public void onJxaReqMyselfLocation(int code,RankLocation location);

	public void onGetCommitLoveMsgResult(int code);

	public void onGetCheckDatingStateEvent(ArrayList<DateRecords> list);

	/**
	 * totalSize is passed separately from the list, so it can differ from celebrityList.size(),
	 * for example when hasMore is true.
	 */
	public void onGetMemberOfFame(ArrayList<ALCelebrity> celebrityList, int totalSize, boolean hasMore);
	
	/**
	 * rankType is a bare int that selects which ranking the list belongs to.
	 */
	public void onGetRankingListEvent(int rankType, ArrayList<RankingUser> ranks, boolean hasMore);
	
	/**
	 * more is a String here, not a boolean, unlike most paging flags in this interface.
	 */
	public void onGetReceiveChatRoomUserListEvent(ArrayList<DateRecords> users, String more);
	/**
	 * code and mode are adjacent ints and can be swapped without a compile error.
	 */
	public void onGetEnterChatRoomResultEvent(int code, int mode, DateRecords info);
	
	/**
	 * teamKind holds boxed Integers, so unboxing a null element would throw a
	 * NullPointerException; the two ALCelebrity lists are told apart only by position.
	 */
	public void onGetMemberOfFameForGroup(ArrayList<ALCelebrity> celebrities, ArrayList<Integer> teamKind, ArrayList<ALCelebrity> indexCelebrities, boolean flag, int size);
	
	public void onJxaGetPricelist(PlazaPriceList list);
	
	public void onHttpGetDeletePicEvent(boolean result);
	
	/**
	 * code, page and allnumber are three adjacent ints ahead of the list.
	 */
	public void onGetHotVoiceMessage(int code, int page, int allnumber, ArrayList<Tweet> tweets);
	
	public void onGetGlobalPopularList(ArrayList<RankingUser> list, boolean hasMore);
	
	public void onGetGlobalGlmourList(ArrayList<RankingUser> list, boolean hasMore);
	
	public void onMagicShow(ArrayList<Magics> magics);

	public void onYouAreFiredByMaster(String time);

	/**
	 * The state int goes with the message, valid time, status and index of the verification.
	 */
	public void onVAutheticationState(int state, String message, String validTime, String status, String index);

	/**
	 * Result of real-name verification: result code, message, valid time and status.
	 */
	public void onVAuthetication(String code, String message, String validTime, String status);// 用户实名认证后返回结果

	public void onJxaUpgradeProtectLevel(int code, String newLevel);

	/**
	 * normal is a boolean carried beside the int result code.
	 */
	public void onJxaGetRemoveProtect(int code, boolean normal);

	public void onJxaGetStoneUserList(int code, ArrayList<User> users, Stone stone);

	public void onJxaGetUseProtect(int code);

	public void onJxaGetProtectInfo(int code, ProtectInfo info, Stone stone);

	public void onJxaGetMyProtectUserList(int code, ArrayList<User> users, ProtectInfo info);

	/**
	 * mine is a boolean that distinguishes the kind of list, placed between the code and the
	 * users.
	 */
	public void onJxaGetProtectorList(int code, boolean mine, ArrayList<User> users, ProtectInfo info);

	public void onJxaGetMadeSincerityStone(int code, Stone stone);

	public void onJxaGetProtectPriceList(int code, ArrayList<ProtectInfo> list);

	public void onJxaHugOrKiss(int code, String type, String message);

	/**
	 * Two booleans bracket the list and award: isMine first, more last.
	 */
	public void onGetUserPraiseListResultEvent(boolean isMine, ArrayList<UserPraise> list, Award award, boolean more);

	/**
	 * code is the result; the two trailing Strings are tip texts.
	 */
	public void onGetFavoritesDeleteResult(int code, String jid, String ret, String warningMessage);

	public void onSearchMyFavoritesListEvent(ArrayList<User> list);

	public void onGetMySubscribeListEvent(ArrayList<User> users, String count);

	/**
	 * Two ConsumePackage lists and three Strings are interleaved by position, data0 then two
	 * Strings, data1 then a title, so each must be matched carefully when calling or implementing.
	 */
	public void onGetSubscribePriceResultEvent(ArrayList<ConsumePackage> data0, String vipPriceMsg, String vipPrice,ArrayList<ConsumePackage> data1, String vipPriceMsgTitle);

	/**
	 * count is a String while more is a boolean, so the count must be parsed before numeric use.
	 */
	public void onGetToMeFavoitelsitEvent(ArrayList<User> users, String version, boolean more,
			String count);

	public void onGetMyFavoritesListEvent(ArrayList<User> list, String version, boolean more, String count);

	/**
	 * The int is the unsubscribe result code.
	 */
	public void onGeUnSubscribePeopleResultEvent(int code, String jid);
	/**
	 * The int code comes first, followed by two Strings about the person.
	 */
	public void onGetBuySubscribePeopleResultEvent(int code, String nickNamePerson, String indexPerson);
	public void onGetBuySubscribePackageResultEvent(int code, ConsumePackage pack);
	public void onJxaGetLookStone(int code, Stone stone);

	/**
	 * jid comes first and code is a String here, the reverse order and a different type from
	 * onGetRemoveOrganizationBlackList.
	 */
	public void onGetAddUserBlackListResult(String jid, String code);

	public void onGetWithMyFriendSwornIsSuccess(int code, Intimate intimate);

	public void onGetCancelSwornInviteSuccess(int code, Intimate intimate);

	public void onGetResponseSwornStatus(int code, Fellow fellow);

	public void onGetResponseSwornInviteStatus(int code, Intimate intimate);

	public void onGetResponseExitsSwornInviteStatus(int code, Intimate intimate);

	public void onApprenticeToGraduateResult(boolean isSuccess, String expTime, String message);

	public void onBindCustomAccountEvent(boolean isSuccess);

	/**
	 * The password String is handed to the listener along with the int result code.
	 */
	public void onChangePasswordEvent(int code, String password);

	public void onClearMyPointsHistoryEvent();

	public void onDeleteHydrangeaBallResult(String ballId, String jid, String code);

	public void onDeleteToMeFavoriteResult(boolean isSuccess, String jid, String type);

	public void onEffectivePropResult(boolean isSuccess);

	public void onFireApprenticeResult(boolean isSuccess, String msg, String jid);

	public void onFireMasterResult(boolean isSuccess, String msg);

	public void onGetAcceptInvitationResult(boolean isSuccess, DateRecords record, int code);

	public void onGetActivityVoteSuccess(MainPageActivityVote vote);

	public void onGetBuyPersonRecommendedBackground(BuyPersonRecommendedBackground background);

	public void onGetCancelInviteResult(boolean isSuccess);

	public void onGetCommitIntroductorStateEvent(boolean isSuccess);

	public void onGetCustomGiftLists(ArrayList<Gifts> gifts);

	public void onGetCustomGiftsDetail(Gifts gift);

	public void onGetDeleteAppointmentResultEvent(ArrayList<String> ids);

	public void onGetDistributorInfoEvent(ServerInfo info, int code);

	/**
	 * forced is a boolean that qualifies the int result code.
	 */
	public void onGetDivorceResult(int code, boolean forced);

	public void onGetEnterIntroductorStateEvent(boolean isSuccess);

	public void onGetExchangeRateEvent(int code, Gifts gift);

	/**
	 * Five arguments: int code, jid, user, an int count and isFriend as a String rather than a
	 * boolean.
	 */
	public void onGetFavoritesAddResult(int code, String jid, User user, int count, String isFriend);

	public void onGetGiftUseResult(int code, Gifts gift);

	/**
	 * Categories and gifts arrive as two lists along with a version String.
	 */
	public void onGetGiftVersionEvent(ArrayList<GiftCategory> categories, ArrayList<Gifts> gifts, String version);

	public void onGetGiveGiftResultEvent(int code, Gifts gift);

	/**
	 * Same shape as onGetVipPriceResultEvent and onGetKickPriceResultEvent: a package list with
	 * gold and yuanbao as Strings.
	 */
	public void onGetGoldPackageListEvent(ArrayList<ConsumePackage> list, String gold, String yuanbao);

	public void onGetHomeData(HomeData data);

	public void onGetInvateUserToOrg(int code, String jid);

	public void onGetKickUsersResultEvent(int code, DateRecords user);

	public void onGetLockLoveBallResult(int resultCode, String ballId, String jid);

	public void onGetLotteryChanceEvent(String chance);

	public void onGetLotteryEntryNotice(String title, String desc);

	public void onGetLotteryResultEvent(String code, String title, String desc);

	public void onGetLoveHomeInfoResult(LoveHomeInfo info, int resultCode);

	public void onGetMarryInfoResult(MarryInfo info, int resultCode);

	public void onGetMyAppointmentSumEvent(String sum);

	public void onGetMyAttentionSetting(AttentionSetting setting);

	public void onGetMyConsumptionRecordListEvent(ArrayList<ConsumptionRecords> records);

	/**
	 * Three lists of the same type, all, hot and other, told apart only by position.
	 */
	public void onGetMyDateRecordListEvent(ArrayList<DateRecords> all, ArrayList<DateRecords> hot,
			ArrayList<DateRecords> other);

	public void onGetNewInvitationEvent(DateRecords invitation);

	public void onGetOptionalPraiseEvent(ArrayList<String> praises);

	public void onGetOrganizationFundList(int errorCode, ArrayList<OrganizationMember> members, boolean hasMore);

	public void onGetOrgnizationVip(int code, ArrayList<OrganizationMember> members);

	/**
	 * Two String lists of the same type, told apart only by position.
	 */
	public void onGetPlazaBackEndNotice(ArrayList<String> imageFileIds, ArrayList<String> imageUrlIds);

	public void onGetPraiseUserResultEvent(int code);

	public void onGetRecommendSubscribeListEvent(ArrayList<User> users);

	public void onGetRefuseInvitationResult(boolean isSuccess);

	public void onGetTipsEvent(ArrayList<String> tips, boolean common);

	public void onGetUploadGooglePlayRechargeInfoEvent(RechargeInfo info);

	public void onGetUploadRechargeInfoSuccessEvent();

	public void onGetUserInfoEvent(int code, User user);

	public void onGetUserInterestListEvent(ArrayList<Interest> interests);

	public void onGetUserListNearByEvent(ArrayList<DateRecords> list, boolean hasMore);

	public void onGetUserListOnlineEvent(ArrayList<DateRecords> list, boolean hasMore);

	public void onGetWeddingChangeRing(WeddingChangeRingInfo info, int resultCode);

	public void onGoldEgg(GoldEgg egg);

	public void onHandleTheApprenticeBegNotification(String nick, String time);

	public void onHttpCheckVerificationEvent(int code, String msg);

	public void onHttpDownloadAudioEvent(String url, String path, String id);

	public void onHttpGetCheckCodeValidEvent(int code);

	public void onHttpGetCheckEmailValidEvent(int code);

	/**
	 * After the int code come four Strings, url, path, fileId and userId, whose order is checked
	 * only by the signature.
	 */
	public void onHttpGetDownloadPicEvent(int code, String url, String path, String fileId, String userId);

	public void onHttpGetUploadPicEvent(boolean isSuccess, String smallUrl, String largeUrl, String path);

	/**
	 * Takes an android.graphics.Bitmap, which ties implementors of this interface to the Android
	 * platform.
	 */
	public void onHttpGetVerificationImageEvent(int code, Bitmap image);

	public void onHydrangeaBallListResult(ArrayList<Ball> balls);

	public void onJxaFlowerBallTrendsAdd(FlowerballTrendsGetItem item);

	public void onJxaFlowerBallTrendsGet(ArrayList<FlowerballTrendsGetItem> items, boolean isFullList);

	/**
	 * Five lists of MarryProps, style, robe, ring, back and gift, are told apart only by their
	 * order.
	 */
	public void onJxaGetMarryPropsList(int code, ArrayList<MarryProps> style, ArrayList<MarryProps> robe,
			ArrayList<MarryProps> ring, ArrayList<MarryProps> back, ArrayList<MarryProps> gift);

	public void onJxaOrganizationJion(String code, boolean isPass);

	public void onJxaOrganizationOtherMessageTip(String orgId, String tip);

	public void onJxaOrganizationRecommendBackgrouds(ArrayList<OrganizationRecommendBackgrouds> backgrounds);

	public void onLoginPlaza(String response);

	public void onPickUpHydrangeaBallResult(Ball ball, String code);

	public void onPointsTransferFailed(String message);

	/**
	 * points is a long here, while onGetMyPointsEvent carries points as a String.
	 */
	public void onPointsTransferSuccess(String to, long points);

	public void onPresentVipResultEvent(int code, String to, String tips);

	public void onQueryHydrangeaBallResult(Ball ball);

	public void onRedPacket(GoldEgg egg);

	/**
	 * code and amount are adjacent ints and can be swapped without a compile error.
	 */
	public void onRedPacketHit(int code, int amount, String tips);

	public void onResponseBuyLuckHeart(LuckHeart luckHeart);

	/**
	 * Both code and resultCode are Strings, so each must be read by position.
	 */
	public void onResponseHydrangeaBallResult(Ball ball, String code, String resultCode);

	public void onResponseLuckHeartPriceList(ArrayList<LuckHeart> luckHearts);

	public void onResponsePlazaFlowerInfoList(ArrayList<FlowerInfo> flowerInfos);

	public void onSendHydrangeaBallMsgResult(String ballId, String jid, String message, String code);

	public void onSendMessageFailedEvents(String messageID);

	public void onSendOrganizationActiveRankResult(OrganizationRankDetailsActive rank);

	public void onSendOrganizationAllRankResult(OrganizationAllRank rank);

	public void onSendOrganizationHotRankResult(OrganizationRankDetailsHot rank);

	public void onSendOrganizationRequestTouTiaoResult(OrganizationRequestTouTiao touTiao);

	public void onSendOrganizationTouTiaoThemesResult(OrganizationTouTiaoThemes themes);

	public void onSendOrganizationWeiWangRankResult(OrganizationRankDetailsWeiWang rank);

	public void onSwornBroken(Intimate intimate);

	public void onSwornStyle(Intimate intimate);

	public void onThirdPartLoginResult(String uid, String password);

	public void onThrowHydrangeaBallResult(Ball ball, String code);

	public void onUploadVoiceFileResult(String fileId, String viewId);

	/**
	 * Takes no arguments; the call alone signals the event.
	 */
	public void onVipDignityExpiredEvent();

}
