/*
 * Declares the callbacks a listener must provide to receive results and notices from the Jxa
 * layer, covering login and connection, chat and presence, plaza balls and tweets, sworn ties,
 * gifts, props and prices, organizations, weddings, protection and master–apprentice links. Every
 * method returns void, so results travel only inward, through arguments. Outcomes come in several
 * shapes (int codes, String codes, boolean flags, or a separate success and failure method), and
 * paged lists carry a more flag as either boolean or String. The interface itself imposes no call
 * order between its methods.
 */
package net.calnovan;

import com.elvavan.cnmeach.common.util.datingmatches.pojo.DatingProfile;
import com.elvavan.cnmeach.module.personalinfo.User;
import com.elvavan.cnmeach.module.piazza.PlazaPriceList;
import com.elvavan.cnmeach.module.piazza.Tweet;
import com.elvavan.cnmeach.module.searchuser.entity.Interest;

import java.util.ArrayList;
import java.util.HashMap;

import net.dalrira.ALCelebrity;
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
import net.dalrira.Intimate;
import net.dalrira.Job;
import net.dalrira.JoinWeddingInfo;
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
import net.dalrira.WeddingStatusInfo;
import net.dalrira.WeddingTakeRedPacketAndSugar;
import net.dalrira.WeddingYesIDoInfo;
import net.dalrira.mulUserInfo;

/**
 * All methods are abstract, so a concrete implementer must define every one of them, and adding a
 * method here breaks each implementer unless it is given a default body. With more than one
 * abstract method, this is not a functional interface and cannot be a lambda target.
 */
public interface JxaEventListener {
	/**
	 * The records list and the first flag come in the same call as the identity fields. An
	 * implementer can act on all of them together without waiting for another callback.
	 */
	void onJxaAuth(String user, String token, String domain, String host, String ip, String authType, ArrayList<DateRecords> records, boolean first, String ticket);

	/**
	 * The int code comes before the user, so an implementer should check the code before trusting
	 * the User.
	 */
	void onJxaGetUserInfoEvent(int code, User user);

	/**
	 * Three String fields come in a row, so swapping username, password and email at a call site
	 * would still compile.
	 */
	void onJxaRegisterEvent(String username, String password, String email, int code, ArrayList<User> accounts);

	void onJxaGetUserInterestList(ArrayList<Interest> interests);

	void onJxaSessionIdUpdateEvent(String sid);

	/**
	 * The record arrives typed as DateRecords, not as a String like type and from.
	 */
	void onJxaStatusEvent(String type, String from, DateRecords who);

	/**
	 * Logout is reported with a single boolean and no reason text.
	 */
	void onJxaLogoutEvent(boolean sent);

	/**
	 * The state is a bare int with no named constants in this interface, so its meaning must be
	 * agreed with the caller.
	 */
	void onJxaConnStateChange(int state);

	/**
	 * The error code is a String here, not an int, so an implementer compares text rather than
	 * numbers.
	 */
	void onJxaMessageEvent(Message msg, String errorCode);

	/**
	 * totalCount and hasMore both travel with each page, so a list view can show the total and
	 * decide whether to page on from one call.
	 */
	void onGetMemberOfFame(ArrayList<ALCelebrity> celebrities, int totalCount, boolean hasMore);

	/**
	 * get ball list
	 * 
	 * @param balls
	 */
	void onJxaBallListResult(ArrayList<Ball> balls);

	/**
	 * throw ball operation result
	 * 
	 * @param ball
	 * @param code
	 */
	void onJxaThrowBallResult(Ball ball, String code);

	/**
	 * response ball operation result, include the operation of love lock.
	 * 
	 * @param ball
	 * @param nickname
	 * @param resultCode
	 */
	void onJxaResponseBallResult(Ball ball, String nickname, String resultCode);

	/**
	 * unlock ball result
	 * 
	 * @param ball
	 * @param code
	 */
	void onJxaPickUpBallResult(Ball ball, String code);

	/**
	 * send some message to temp room
	 * 
	 * @param ballId
	 * @param jid
	 * @param message
	 * @param code
	 */
	void onJxaSendBallMsgResult(String ballId, String jid, String message, String code);

	/**
	 * owner of the plaza delete some one from the public plaza,delete ball as
	 * well
	 * 
	 * @param ballId
	 * @param jid
	 * @param code
	 */
	void onJxaDeleteBallResult(String ballId, String jid, String code);

	/**
	 * user login plaza, get ball grabber and the others info
	 * 
	 * @param response
	 */
	void onLoginPlaza(String response);

	/**
	 * the user who is grabbing the ball hide or show, notice the others in the
	 * same plaza.
	 * 
	 * @param publishId
	 * @param by
	 * @param title
	 */
	void onJxaHide(String publishId, String by, String title);

	/**
	 * other user quit the plaza, notice the others in the same plaza.
	 * 
	 * @param group
	 */
	void onJxaPlazaExit(String group);

	/**
	 * login plaza, get ball grabber and the others info
	 * 
	 * @param ball
	 */
	void onJxaQueryBallResult(Ball ball);

	/**
	 * love lock get permission result
	 * 
	 * @param resultCode
	 * @param ballId
	 * @param jid
	 */
	void onJxaGetLockLoveBallResult(int resultCode, String ballId, String jid);

	/**
	 * user create swornName
	 * 
	 * @param intimate
	 */
	void onJxaActivitySetOrModifySwornNameResult(Intimate intimate);

	/**
	 * user will create sworn with the others
	 * 
	 * @param intimate
	 */
	void onJxaActivitySwornComplete(Intimate intimate);

	/**
	 * swoRnstyle change complete
	 * 
	 * @param intimate
	 */
	void onJxaActivitySwornStyle(Intimate intimate);

	/**
	 * user set or modify his sworn rank
	 * 
	 * @param intimate
	 */
	void onJxaActivitySetSwornRank(Intimate intimate);

	/**
	 * user broken his sworn relationship with the others
	 * 
	 * @param intimate
	 */
	void onJxaActivitySwornBroken(Intimate intimate);

	/**
	 * User create complete sworn result
	 * 
	 * @param intimate
	 */
	void onJxaActivitySwornRedPacket(Intimate intimate, Bonus bonus);

	/**
	 * Unlike the neighbouring sworn callbacks, which pass only an Intimate, this one puts an int
	 * error code first.
	 */
	void onJxaAddSwornMemberResponse(int errorCode, Intimate intimate);

	/**
	 * Carries only the Intimate, with no result code, so any failure has to be reflected inside
	 * that object.
	 */
	void onJxaActivityGetSwornDetails(Intimate intimate);

	/**
	 * get the rank of sworn condition
	 * 
	 * @param intimate
	 */
	void onJxaActivityGetJinLanPuResult(Intimate intimate);

	/**
	 * Four values arrive together: a result flag, the page of praises, an Award and a more flag
	 * for paging.
	 */
	void onJxaGetUserPraiseListResult(boolean result, ArrayList<UserPraise> praises, Award award, boolean more);

	void onJxaGetOptionalPraiseEvent(ArrayList<String> praiseTexts);

	/**
	 * Four positional Strings, so a call that swaps any two still compiles.
	 */
	void onJxaGetNewPraiseEvent(String by, String praiseId, String daysAgo, String notice);

	void onJxaDeletePraiseResult(String id);

	void onJxaGetUploadMyVcardResultEvent(boolean result);

	/**
	 * The count arrives as a String, while more is a boolean, so numeric use of the count needs
	 * parsing.
	 */
	void onJxaGetMyFavoritesListEvent(ArrayList<User> users, String version, boolean more, String count);

	void onJxaSearchMyFavoritesListEvent(ArrayList<User> list);

	/**
	 * Three separate lists of the same type, so only their position tells all, hot and other
	 * apart.
	 */
	void onJxaGetMyDateRecordListEvent(ArrayList<DateRecords> all, ArrayList<DateRecords> hot, ArrayList<DateRecords> other);

	void onJxaGetRecommendSubscribeListEvent(ArrayList<User> users);

	void onJxaGetMySubscribeListEvent(ArrayList<User> list, String count);

	void onJxaGetMyConsumptionRecordListEvent(ArrayList<ConsumptionRecords> records);

	void onJxaGetMyPrivilegeStateEvent(ArrayList<ConsumePackage> result);

	void onJxaGetCommitLoveMsgResult(int errorCode);

	/**
	 * Gift categories and gifts arrive in one call with a version string, so an implementer can
	 * refresh both lists and store the version together.
	 */
	void onJxaGetGiftVersionEvent(ArrayList<GiftCategory> categories, ArrayList<Gifts> gifts, String version);

	/**
	 * gold and yuanbao are Strings; arithmetic on them needs parsing, which throws
	 * NumberFormatException on non-numeric text.
	 */
	void onJxaGetGoldPackageListEvent(ArrayList<ConsumePackage> packages, String gold, String yuanbao);

	void onJxaGetGoldFreePackageListEvent(ArrayList<FreeGoldPackage> list);

	void onJxaGetVipPriceResultEvent(ArrayList<ConsumePackage> list, String gold, String yuanbao);

	void onJxaGetBuyVipResultEvent(int code, ConsumePackage pack);

	void onJxaGetUserBlackListResult(ArrayList<User> users, boolean more);

	void onJxaGetBuyKickPrivResultEvent(int code, ConsumePackage pack);

	/**
	 * hasSinglePrice travels beside the single list and its text, so the flag, not list emptiness,
	 * is what this signature offers for deciding whether a single price is shown.
	 */
	void onJxaGetAdvertisePriceResultEvent(ArrayList<ConsumePackage> list, ArrayList<ConsumePackage> single, boolean hasSinglePrice, String singlePriceText);

	/**
	 * Two lists of ConsumePackage sit in first and fourth place with Strings between them;
	 * swapping the lists would still compile.
	 */
	void onJxaGetSubscribePriceResultEvent(ArrayList<ConsumePackage> packages, String people, String expiredTime, ArrayList<ConsumePackage> subscriptions, String openCount);

	void onJxaGetCanWithMeSwornPersonList(int errorCode, MyIntimateFriend friend);

	void onJxaGetMyIntimateFriendInfoList(int errorCode, MyIntimateFriend intimateFriend);

	/**
	 * Five positional booleans, so any two flags swapped at a call site still compile with no
	 * warning.
	 */
	void onJxaGetPrivacyStatusEvent(boolean onlineFlag, boolean hometownFlag, boolean ageFlag, boolean infoFlag, boolean friendsListFlag);

	/**
	 * Takes no arguments, so it only signals that the set step ended; the five flag values appear
	 * only in onJxaGetPrivacyStatusEvent.
	 */
	void onJxaGetSetPrivacyStatusEvent();

	void onJxaGetDeleteAppointmentResultEvent(ArrayList<String> ids);

	void onJxaGetMyAppointmentSumEvent(String sum);

	void onJxaGetMessageBackEvent(String from, String messageId, String messageType);

	/**
	 * more is a String here, whereas the nearby and online user lists pass it as a boolean.
	 */
	void onJxaGetReceiveChatRoomUserListEvent(ArrayList<DateRecords> users, String more);

	/**
	 * Two adjacent ints, code and mode, can be swapped without a compile error.
	 */
	void onJxaGetEnterChatRoomResultEvent(int code, int mode, DateRecords info);

	void onJxaGetEnterIntroductorStateEvent(boolean result);

	void onJxaGetPeopleExitChatRoomEvent(DateRecords user);

	void onJxaGetExitChatRoomResultEvent(DateRecords info);

	void onJxaGetExchangeRateEvent(int code, Gifts gift);

	void onJxaGetAdBannerNotice(ArrayList<AdInfo> adInfos);

	void onJxaGetAdevertisePeoplesEvent(ArrayList<DateRecords> list);

	void onJxaGetNewInvitationEvent(DateRecords invitation);

	void onJxaGetUserAcceptIniteRequestEvent(DateRecords user);

	/**
	 * Both a boolean result and an int code arrive, so an implementer has two outcome signals to
	 * reconcile.
	 */
	void onJxaGetAcceptInvitationResult(boolean result, DateRecords record, int code);

	void onJxaGetRecommendDateUserEvent(DateRecords user);

	void onJxaGetRefuseInvitationResult(boolean result);

	void onJxaGetCancelInviteResult(boolean result);

	void onJxaGetUserCancelInvitationEvent(String jid);

	/**
	 * The common flag travels with the texts so the caller can tell the two kinds of tips apart.
	 */
	void onJxaGetTipsEvent(ArrayList<String> texts, boolean common);

	/**
	 * Same shape as the online list below: a page of records plus a boolean more flag.
	 */
	void onJxaGetUserListNearByEvent(ArrayList<DateRecords> list, boolean more);

	void onJxaGetUserListOnlineEvent(ArrayList<DateRecords> list, boolean more);

	void onJxaReportResult(String msg);

	void onJxaGetUserStatusChangeEvent(String from, int status);

	void onJxaGetUserTypingStateChangeEvent(String from, boolean typing);

	void onJxaEffectivePropResult(boolean success);

	/**
	 * subscribeCount comes with the prop list, so no separate call is needed for it.
	 */
	void onJxaGetMyPropsResult(ArrayList<Prop> props, int subscribeCount);

	void onJxaGetPurchaseInfoListResult(ArrayList<Prop> props);

	/**
	 * canBuy and buyCount come with the current prop, so a purchase screen can be built from this
	 * one call.
	 */
	void onJxaGetCurrentBuyPropsInfoResult(ArrayList<Prop> props, Prop current, int buyCount, boolean canBuy);

	/**
	 * The amount is a long, wider than the int amounts used elsewhere in this interface.
	 */
	void onJxaPointsTransferSuccess(String to, long amount);

	/**
	 * Success and failure of a transfer are separate methods; this one carries only a message and
	 * no code.
	 */
	void onJxaPointsTransferFailed(String message);

	void onJxaGetMyPointsResult(String points);

	void onJxaGetPropsMallListResult(ArrayList<Prop> groups);

	void onJxaGetPricelist(PlazaPriceList prices);

	void onJxaGetUserGiveGiftsEvent(Gifts gift);

	void onJxaGetGiftUseResult(int code, Gifts gift);

	void onJxaGetUserGiftsListEvent(ArrayList<Gifts> gifts);

	/**
	 * The remaining count is tied to a giftId, so an implementer can update one gift without
	 * reloading the list.
	 */
	void onJxaGetLimitGiftRemainderCount(String giftId, int count);

	void onJxaGetMyGiftsListEvent(ArrayList<Gifts> gifts);

	void onJxaGetGiveGiftResultEvent(int code, Gifts gift);

	void onJxaReceiveGiftDetailInfoResult(Gifts gift);

	void onJxaGetEndAllDatingTaskSuccessEvent();

	void onJxaGetKickPriceResultEvent(ArrayList<ConsumePackage> list, String gold, String yuanbao);

	void onJxaGetKickUsersResultEvent(int code, DateRecords user);

	void onJxaGetKickoutByUserEvent(DateRecords user);

	void onJxaGetSetDndResultEvent(String result);

	void onJxaGetCommitIntroductorStateEvent(boolean result);

	void onJxaAuthFailed(String reason);

	/**
	 * Four positional Strings; the flag is text, not a boolean.
	 */
	void onJxaVersionUpdate(String version, String url, String message, String flag);

	void onJxaGetSceneBgListEvent(ArrayList<SceneBackgroundResource> list);

	void onJxaGetSceneInfomationEvent(SceneInfo info);

	void onJxaGetAllSceneInfomationEvent(ArrayList<SceneInfo> list);

	/**
	 * coins is a String while errorCode is an int, so the two cannot be swapped without a compile
	 * error.
	 */
	void onJxaBuyDatingScenceBackgroud(String id, String coins, int errorCode);

	void onJxaGetDatingScenceBackgroud(ArrayList<BaseScene> scenes);

	void onJxaGetCheckDatingStateEvent(ArrayList<DateRecords> list);

	void onJxaGetUploadGooglePlayRechargeInfoEvent(RechargeInfo info);

	void onJxaGetUploadRechargeInfoSuccessEvent();

	void onJxaSendOfflineMessageSuccessEvent();

	void onJxaGetPlazaFlowerPriceList(ArrayList<FlowerInfo> flowers);

	/**
	 * orgId is a String here, whereas onJxaGetHotVoiceMessage passes orgId as an int.
	 */
	void onJxaGetPlazaAnimtionState(String groupName, String orgId, int ani);

	void onJxaGetDateRecordEvent(String jid, ArrayList<DateRecords> records);

	void onJxaGetAventureFindEvent(DateRecords user);

	/**
	 * count is an int while isFriend is a String, despite its yes-or-no name.
	 */
	void onJxaGetFavoritesAddResult(int code, String jid, User user, int count, String isFriend);

	void onJxaGetToMeFavoiteList(ArrayList<User> users, String version, boolean more, String count);

	/**
	 * A boolean result with two Strings, jid and type; swapping those two still compiles.
	 */
	void onJxaDeleteToMeFavoriteResult(boolean result, String jid, String type);

	/**
	 * code is an int, while ret and warningMessage are Strings that follow jid.
	 */
	void onJxaGetFavoritesDeleteResult(int code, String jid, String ret, String warningMessage);

	void onJxaEditPersonIntroResult(int errorCode);

	void onJxaGetReportUserResult(String msg);

	/**
	 * Both pagePosition and hasMore arrive as Strings, so paging logic must compare or parse text.
	 */
	void onPlazaJxaTweetlist(ArrayList<Tweet> tweets, String pagePosition, String tag, String hasMore);

	/**
	 * Two booleans bracket five Strings; swapping isAnonymous and isGold, or any two Strings,
	 * still compiles.
	 */
	void onPlazaJxaPublish(boolean isAnonymous, String publishId, String code, String pagePosition, String jindou, String cost, boolean isGold);

	void onPlazaJxaNewmessage(Tweet tweet);

	void onJxaGetPraisePlazaVoiceResult(int errorCode, String msgId, String orgId);
	
	void onJxaPlazaSendFlowerSuccess(int errorCode,Tweet tweet);

	void onJxaGetAddUserBlackListResult(String jid, String code);

	void onJxaGetDelUserBlackListResult(String jid);

	void onJxaGetLikePeopleOfLookList(ArrayList<User> userList);

	void onJxaGetNewPeopleList(ArrayList<User> users);

	/**
	 * rankType selects which ranking this list holds; the glamour and popular lists below have
	 * their own methods without that int.
	 */
	void onJxaGetRankingListEvent(int rankType, ArrayList<RankingUser> list, boolean more);

	void onJxaGetGlobalGlmourList(ArrayList<RankingUser> rankingUsers, boolean more);

	void onJxaGetGlobalPopularList(ArrayList<RankingUser> rankings, boolean hasMore);

	void onJxaGetTwitterFriendRewardEvent(boolean result);

	void onJxaGetTwitterShareRewardEvent(boolean result);

	void onJxaGetFacebookShareRewardEvent(boolean result);

	void onJxaGetFacebookFriendRewardEvent(boolean result);

	void onJxaDatingChatFaceList(ArrayList<ChatFace> chatFaces);

	void onJxaGetMyPointsHistoryResult(ArrayList<Gifts> gifts);

	void onJxaClearMyPointsHistoryResult();

	void onGoldEgg(GoldEgg goldEgg);

	void onRedPacket(GoldEgg goldEgg);

	/**
	 * num and amount are adjacent ints, so swapping them at a call site goes unnoticed by the
	 * compiler.
	 */
	void onRedPacketHit(int num, int amount, String from);

	/**
	 * The port is a String, not an int; tries is the only number here.
	 */
	void onJxaConnFailed(String host, String port, int tries);

	void onJxaActicityBuyPersonRecommendedResult(BuyPersonRecommendedBackground background);

	void onJxadeletePurchaseInfoListResult(boolean isSuccess);

	/**
	 * Same parameter shape as onSetActionDelSpcial: a jid, a version String and a code String.
	 */
	void onSetActionAddSpcial(String jid, String bothVer, String errorCode);

	void onSetActionDelSpcial(String jid, String bothVersion, String resultCode);

	void onJxaGetUseProtect(int errorCode);

	/**
	 * The boolean protectedFlag comes with the error code.
	 */
	void onJxaGetRemoveProtect(int errorCode, boolean protectedFlag);

	void onGetUserPhotoList(String userJid, ArrayList<Photo> photos);

	/**
	 * requestCount travels with the single request, so a badge count can be updated from this
	 * call.
	 */
	void onJxaOrganizationJionRequest(OrganizationReq request, int requestCount);

	void onJxaOrganizationJionSuccess(Organization organization);
	
	void onJxaOrganizationDissolve(String organizationId);

	/**
	 * Both jid and errorCode are Strings, so the order must be kept by hand; the agree callback
	 * below has the same shape.
	 */
	void onJxaOrganizationJionReject(String jid, String errorCode);

	void onJxaOrganizationJionAgree(String jid, String errorCode);

	/**
	 * Three positional Strings: jid, id and code.
	 */
	void onJxaOrganizationKickout(String jid, String id, String code);

	void onJxaOrganizationInfor(OrganizationInfor organizationInfor);

	/**
	 * The error code is a String here, with a separate boolean passed.
	 */
	void onJxaOrganizationJion(String errorCode, boolean passed);

	void onJxaOrganizationExit();

	void onJxaOrganizationPlazaPriceList(PlazaPriceList priceList);

	void onJxaOrganizationPlazaJxaNewmessage(Tweet tweet);

	/**
	 * Two positional Strings, id then type.
	 */
	void onJxaOrganizationOtherMessageTip(String id, String type);

	void onJxaOrganizationPlazaShutUpResult(int errorCode, String jid);

	void onJxaPublishOrganizationResult(int errorCode);

	/**
	 * The info object comes first and the error code last, the reverse of the order in
	 * onJxaAddSwornMemberResponse.
	 */
	void onJxaGetLoveHomeResult(LoveHomeInfo loveHomeInfo, int errorCode);

	void onJxaGetMarryInfoResult(MarryInfo marryInfo, int errorCode);

	void onJxaGetLotteryResultEvent(String code, String title, String desc);

	void onJxaGetLotteryChanceEvent(String chance);
	
	/**
	 * A single boolean reports whether the reward was granted.
	 */
	void onJxaGet360RewardResult(boolean rewardFlag);
	/**
	 * needUpdate is an int rather than a boolean.
	 */
	void onOtherNewMessage(int needUpdate);
	/** 注册自定义微信的时候，注册结果返回时回调 */
	void onJxaBindCustomAccountEvent(boolean result);

	void onJxaEmailBindSuccess(String email);
	/**
	 * The result code is a String here, while the state callback below uses an int state and adds
	 * an index String.
	 */
	void onJxaVAuthetication(String resultCode, String message, String validTime, String status);
	/**
	 * One int and four Strings; the four Strings can be reordered at a call site with no compile
	 * error.
	 */
	void onJxaVAutheticationState(int state, String message, String validTime, String status, String index);
	void onJxaCancelVAutheticationState();
	/**
	 * The new free count arrives with the Magics it applies to.
	 */
	void onJxaMagicFreeCountChangeNotice(int freeCount,Magics magics);
	void onJxaOrganizationRecommendBackgrouds(ArrayList<OrganizationRecommendBackgrouds> backgrounds);
	
	/**
	 * Beside the error code come a list of recommendations and a single Organization.
	 */
	void onGetRecommendOrgResult(int errorCode, ArrayList<RecommendOrgInfo> orgs, Organization newOrg);
	
	void onJxaGetInvicationResult(int resultCode);

	void onJxaGetOrganizationTouTiaoThemes(OrganizationTouTiaoThemes themes);
	
	void onJxaGetOrganizationRequestTouTiao(OrganizationRequestTouTiao requestTouTiao);
	
	/**
	 * The first parameter is the result code, a number.
	 */
	void onJxaChangePasswordEvent(int code, String password);
	/**
	 * The error code comes first and the send-flower info second.
	 */
	void onJxaPlazaSenderList(int errorCode, PlazaSendFlowerInfo sendFlowerInfo);
	
	/**
	 * This method is overloaded by the RankLocation one below, with the same name and first parameter
	 * but a different second type. A call whose second argument is a bare null literal will not
	 * compile, because neither overload is more specific. Cast the null to pick one.
	 */
	void onJxaReqMyselfLocation(int code, ArrayList<String> areas);
	/**
	 * Declared between the two onJxaReqMyselfLocation overloads but has a different name, so it
	 * takes no part in their overload resolution.
	 */
	void onJxaRespSetRankLocation(int errorCode,RankLocation rankLocation);
	/**
	 * Overload of the ArrayList one above. Java resolves which one runs by the static type of
	 * the second argument, at compile time.
	 */
	void onJxaReqMyselfLocation(int code, RankLocation location);
	/**
	 * The error code comes first and the member list second.
	 */
	void onJxaGetOrgnizationVip(int errorCode, ArrayList<OrganizationMember> members);
	void onJxaGetInviteResult(String jid,int code,User user);
	/**
	 * The parameter is typed HashMap, so a caller holding another Map type must copy it into a
	 * HashMap first, and iteration order is not defined.
	 */
	void onJxaSetTitlesResult(HashMap<String,String> titles);
	void onJxaPlazaFontTool(String color,String endTime);
	void onJxaThirdPartLoginResult(String loginRespType,String message);
	/**
	 * Five ints in a row after fileId; any two of them swapped still compile, and success comes
	 * last.
	 */
	void onJxaGetVoiceFileScoreResult(String fileId, int score, int gramm, int integrity, int fluency, int accuracy,boolean success);
	
	void onJxaGetJoinWeddingResult(JoinWeddingInfo weddingInfo,int errorCode);
	
	/**
	 * The reason text comes before the error code.
	 */
	void onJxaGetWeddingFinishResult(String reason,int errorCode);
	
	void onJxaGetWeddingStatusResult(WeddingStatusInfo statusInfo,int errorCode);
	
	void onJxaGetWeddingYesIDoResult(WeddingYesIDoInfo yesIDoInfo,int errorCode);
	
	void onJxaGetWeddingChangeRingResult(WeddingChangeRingInfo weddingInfo,int responseCode);
	
	void onJxaGetWeddingGiftInfoResult(WeddingGiftInfo giftInfo,int errorCode);
	
	void onJxaTakeWeddingRedPacketAndSugarResult(WeddingTakeRedPacketAndSugar redPacketInfo,int errorCode);
	
	/**
	 * guestCount and errorCode are both ints, split by a String, so passing them in reverse order
	 * still compiles.
	 */
	void onJxaGetWeddingGuestNumResult(int guestCount,String marryId,int errorCode);
	
	/**
	 * 获取婚礼历史消息——由Socket得到
	 * @param historyInfo
	 * @param errorCode
	 */
	void onJxaGetWeddingHistoryMsgResult(WeddingHistoryMsgInfo historyInfo,int errorCode);
	
	/**
	 * Carries only an error code; the message itself arrives through the server variant below.
	 */
	void onJxaGetWeddingChatMsgResult(int errorCode);
	
	/**
	 * Unlike the method above, this one carries the chat message info along with the code.
	 */
	void onJxaGetWeddingChatMsgServerResult(WeddingChatMsgInfo chatMsgInfo,int errorCode);

	void onJxaSendWeddingGiftForHusbandAndWifeResult(WeddingSendGiftForHusbandAndWifeInfo giftInfo,int errorCode);
	void onJxaSendWeddingGiftForGuestResult(WeddingSendGiftForGuestInfo giftInfo,int errorCode);
	void OnJxaGetUserRefuseInvitatiobEevent(String nickname,String result);
	/**
	 * The list element type is named mulUserInfo, starting lowercase, and must be imported under
	 * that exact name.
	 */
	void OnJxaGetMulUserInfoEevent(ArrayList<mulUserInfo> result);
	
	void onJxaUpdateMediaServerInfo(ServerInfo info);
	void onJxaGetMyProtectUserList(int errorCode,ArrayList<User> users,ProtectInfo protectInfo);
	void onJxaGetProtectInfo(int errorCode,ProtectInfo protectInfo,Stone stone);
	/**
	 * mineProtect comes between the code and the user list.
	 */
	void onJxaGetProtectorList(int errorCode,boolean mineProtect,ArrayList<User> users,ProtectInfo protectInfo);
	void onJxaGetStoneUserList(int errorCode,ArrayList<User> users,Stone stone);
	void onJxaGetLoginAwardResult(int errorCode,GetMissionAwardResult awardResult);
	void onJxaGetMadeSincerityStone(int errorCode,Stone stone);
	void onJxaGetLookStone(int responseCode,Stone stone);
	/**
	 * forced tells the implementer how the divorce came about, beside the error code.
	 */
	void onJxaGetDivorceResult(int errorCode,boolean forced);
	
	/**
	 * This method names its code resultCode, while the remove and list methods below use
	 * errorCode; only position matters to Java.
	 */
	void onJxaAddOrganizationBlackListResult(int resultCode,String jid);
	void onJxaRemoveOrganizationBlackListResult(int errorCode,String jid);
	void onJxaGetOrganizationBlackListResult(int errorCode,boolean more,ArrayList<User> blackList);
	void onJxaGetProtectPriceList(int errorCode,ArrayList<ProtectInfo> protectInfos);
	/**
	 * Three values: a success flag, then expTime and code as Strings.
	 */
	void onJxaApprenticeToGraduateResult(boolean success,String expTime,String code);
	void onJxaHandleTheApprenticeBegNotification(String nick,String time);
	/**
	 * Three Strings follow the flag, so jid, code and beg can be swapped at a call site unnoticed.
	 */
	void onJxaHandleTheApprenticeBegResult(boolean isSuccess,String code,String jid,String beg);
	void onJxaTheApprenticeBegCountReceived(int count);
	/**
	 * start and total are adjacent ints that can be swapped without a compile error.
	 */
	void onJxaGetTheApprenticeBegList(int start,int total,ArrayList<TheApprenticeBeg> begs);
	void onJxaFireApprenticeResult(boolean isSuccess,String code,String jid);
	void onJxaMasterAllowApprenticeToGraduate();
	void onJxaYouAreFiredByMaster(String time);
	void onJxaFireMasterResult(boolean isSuccess,String code);
	void onJxaHugOrKiss(int errorCode,String userId,String hugType);
	void onJxaUpgradeProtectLevel(int errorCode,String newLevel);
	
	void onJxaGetMyUpdatedInfo(MyUpdatedInfo myUpdatedInfo);
	void onJxaFlowerBallTrendsAdd(FlowerballTrendsGetItem trendsItem);
	void onJxaFlowerBallTrendsGet(ArrayList<FlowerballTrendsGetItem> items,boolean hasMore);
	void onJxaRequestLuckHeartListResult(ArrayList<LuckHeart> hearts);
	void onJxaRequestBuyLuckHeartResult(LuckHeart luckHeart);
	/**
	 * Parameter names such as Lang are not part of the signature, so implementers may rename them.
	 */
	void onJxaGetPingEvent(int status, String age, String Lang, String nickName);
	void onJxaSaveDatingProfileResult(boolean isSuccess);
	void onJxaGetMyDatingProfile(DatingProfile profile);
	void onJxaGetLoginReward(int responseCode,AwardInfo awardInfo);
	/**
	 * isDisabled travels with the status object.
	 */
	void onJxaGetMasterAndApprenticeStatus(MyMasterAndApprenticeStatus status,boolean isDisabled);
	void onJxaGetMyMasterInformation(boolean isSuccess,MasterAndApprenticeInformation info,String code);
	void onJxaGetMyApprenticeInformation(boolean isSuccess,MasterAndApprenticeInformation info,String code);
	/**
	 * Two ints and then a boolean flag. A caller swapping start and count would still compile.
	 */
	void onJxaGetMyApprenticeList(int start,int count,boolean graduate,ArrayList<MasterAndApprenticeInformation> apprentices);
	/**
	 * Eleven mixed parameters, including runs of adjacent Strings and the ints pollInterval and
	 * missedapppraSignal, so several misorderings would still compile; match each argument by
	 * position with care.
	 */
	void onJxaGetLoginprocessDoneEvent(String session,String upgrade,String friendsUpdate,String basicUpdate,ArrayList<DateRecords> records,String messageSignal,String missedmessageSignal,int pollInterval,int missedapppraSignal,String missedtaskAward,int dndTime);
	void onJxaCancelSwornSuccess(int resultCode,Intimate intimate);
	void onJxaResponseSwornStatus(int errorCode,Fellow fellow);
	void onJxaWithMyFriendSwornSuccess(int errorCode,Intimate intimate);
	/**
	 * Same shape as onJxaResponseSwornInviteSuccess below: an int result code and an Intimate.
	 */
	void onJxaResponseExitsSwornInviteSuccess(int resultCode,Intimate intimate);
	void onJxaResponseSwornInviteSuccess(int resultCode,Intimate intimate);

	void onJxaActivityVoteSuccess(MainPageActivityVote vote);

	void onJxaExitWeddingResult(int errorCode);

	void onJxaGeUnSubscribePeopleResultEvent(int code, String jid);

	void onJxaGetBuyAdvertiseResultEvent(ConsumePackage pack);

	void onJxaGetBuySubscribePackageResultEvent(int code, ConsumePackage pack);

	void onJxaGetBuySubscribePeopleResultEvent(int code, String jid, String people);

	void onJxaGetChangeUserStateResult(int code);

	/**
	 * Takes a list of ChooiceCardInfo, while the join and result callbacks below take a single
	 * one.
	 */
	void onJxaGetChooiceCardDynamicResult(ArrayList<ChooiceCardInfo> winners);

	void onJxaGetChooiceCardJoinResult(ChooiceCardInfo cardInfo);

	void onJxaGetChooiceCardResult(ChooiceCardInfo cardInfo);

	void onJxaGetCustomGiftBackground(String giftId, String backPic);

	void onJxaGetCustomGiftLists(ArrayList<Gifts> gifts);

	void onJxaGetCustomGiftsDetail(Gifts gift);

	void onJxaGetDeleteMyConsumptionRecordResultEvent(boolean result);

	/**
	 * group and orgId are ints here, unlike the String orgId in onJxaGetPlazaAnimtionState.
	 */
	void onJxaGetHotVoiceMessage(int errorCode, int group, int orgId, ArrayList<Tweet> tweets);

	void onJxaGetInvateUserToOrg(int errorCode, String resultJid);

	void onJxaGetJobListEvent(ArrayList<Job> jobs);

	void onJxaGetLottery(String title, String desc);

	/**
	 * Five lists of the same MarryProps type follow the code, so only their position tells style,
	 * dress, ring, other and gift apart.
	 */
	void onJxaGetMarryPropsList(int errorCode, ArrayList<MarryProps> styleProps, ArrayList<MarryProps> dressProps, ArrayList<MarryProps> ringProps, ArrayList<MarryProps> otherProps, ArrayList<MarryProps> giftProps);

	void onJxaGetMyAttentionSetting(AttentionSetting attentionSetting);

	void onJxaGetOrganizationActiveRankList(OrganizationRankDetailsActive rankDetails);

	void onJxaGetOrganizationAllRank(OrganizationAllRank allRank);

	/**
	 * more comes after the list here, as a boolean.
	 */
	void onJxaGetOrganizationFundsListResult(int errorCode, ArrayList<OrganizationMember> members, boolean more);

	void onJxaGetOrganizationHotRankList(OrganizationRankDetailsHot hotRankDetails);

	void onJxaGetOrganizationWeiWangRankList(OrganizationRankDetailsWeiWang rankDetails);

	/**
	 * Only an int code is reported, with no user data.
	 */
	void onJxaGetPraiseUserResult(int code);

	/**
	 * Both the users and the zodiac lists arrive alongside the more flag. Paging code can
	 * decide whether to request more from this call alone.
	 */
	void onJxaGetSearchResult(ArrayList<User> users, ArrayList<String> zodiac, String type, boolean more);

	void onJxaGetSettingMyAttention(AttentionSetting attention);

	/**
	 * exp is an int but hotDegree is a String.
	 */
	void onJxaGetSwornCondition(int errorCode, int exp, String hotDegree);

	void onJxaGetSystemGiveGoldEvent(String msgId, String from, int amount);

	void onJxaGetTaskShareText(int errorCode, String text, String link);

	/**
	 * The magics arrive as one list, with no result code.
	 */
	void onMagicShow(ArrayList<Magics> magics);

	/**
	 * Takes no arguments, so it only signals that such a message arrived.
	 */
	void onNewLightHonorMsg();
}
