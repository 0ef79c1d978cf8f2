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
 * Callbacks for results and notices; every method is abstract, so each implementer must define all
 * of them. Adding, removing or re-typing a method breaks every implementing class at compile time,
 * and none of the methods has a default body to fall back on.
 */
public interface JxaEventListener {
	/**
	 * The records list and the isFirst flag come in the same call as the identity fields. An
	 * implementer can act on all of them together without waiting for another callback.
	 */
	void onJxaAuth(String userId, String token, String domain, String host, String ip, String auth, ArrayList<DateRecords> info, boolean isFirst, String message);

	void onJxaGetUserInfoEvent(int from, User userInfo);

	void onJxaRegisterEvent(String userId, String password, String email, int sc, ArrayList<User> info);

	void onJxaGetUserInterestList(ArrayList<Interest> info);

	void onJxaSessionIdUpdateEvent(String sessionId);

	void onJxaStatusEvent(String status, String showstatus, DateRecords info);

	void onJxaLogoutEvent(boolean isLogoutSuccess);

	void onJxaConnStateChange(int event);

	void onJxaMessageEvent(Message msg, String warningMessage);

	/**
	 * Here warningMessage is a boolean, unlike the String parameter of the same name in
	 * onJxaMessageEvent. Go by the declared type, not the name.
	 */
	void onGetMemberOfFame(ArrayList<ALCelebrity> users, int ac, boolean warningMessage);

	/**
	 * get ball list
	 * 
	 * @param dateRecords
	 */
	void onJxaBallListResult(ArrayList<Ball> dateRecords);

	/**
	 * throw ball operation result
	 * 
	 * @param result
	 * @param nickname
	 */
	void onJxaThrowBallResult(Ball result, String nickname);

	/**
	 * response ball operation result, include the operation of love lock.
	 * 
	 * @param result
	 * @param nickname
	 * @param roomId
	 */
	void onJxaResponseBallResult(Ball result, String nickname, String roomId);

	/**
	 * unlock ball result
	 * 
	 * @param result
	 * @param nickname
	 */
	void onJxaPickUpBallResult(Ball result, String nickname);

	/**
	 * send some message to temp room
	 * 
	 * @param result
	 * @param nickname
	 * @param roomId
	 * @param jid
	 */
	void onJxaSendBallMsgResult(String result, String nickname, String roomId, String jid);

	/**
	 * owner of the plaza delete some one from the public plaza,delete ball as
	 * well
	 * 
	 * @param result
	 * @param nickname
	 * @param mesasge
	 */
	void onJxaDeleteBallResult(String result, String nickname, String mesasge);

	/**
	 * user login plaza, get ball grabber and the others info
	 * 
	 * @param ballList
	 */
	void onLoginPlaza(String ballList);

	/**
	 * the user who is grabbing the ball hide or show, notice the others in the
	 * same plaza.
	 * 
	 * @param result
	 * @param roomId
	 * @param title
	 */
	void onJxaHide(String result, String roomId, String title);

	/**
	 * other user quit the plaza, notice the others in the same plaza.
	 * 
	 * @param event
	 */
	void onJxaPlazaExit(String event);

	/**
	 * login plaza, get ball grabber and the others info
	 * 
	 * @param result
	 */
	void onJxaQueryBallResult(Ball result);

	/**
	 * love lock get permission result
	 * 
	 * @param result
	 * @param roomId
	 * @param fromJid
	 */
	void onJxaGetLockLoveBallResult(int result, String roomId, String fromJid);

	/**
	 * user create swornName
	 * 
	 * @param name
	 */
	void onJxaActivitySetOrModifySwornNameResult(Intimate name);

	/**
	 * user will create sworn with the others
	 * 
	 * @param canCreate
	 */
	void onJxaActivitySwornComplete(Intimate canCreate);

	/**
	 * swoRnstyle change complete
	 * 
	 * @param style
	 */
	void onJxaActivitySwornStyle(Intimate style);

	/**
	 * user set or modify his sworn rank
	 * 
	 * @param res
	 */
	void onJxaActivitySetSwornRank(Intimate res);

	/**
	 * user broken his sworn relationship with the others
	 * 
	 * @param status
	 */
	void onJxaActivitySwornBroken(Intimate status);

	/**
	 * User create complete sworn result
	 * 
	 * @param status
	 */
	void onJxaActivitySwornRedPacket(Intimate status, Bonus bonusId);

	/**
	 * The agreed value is an int, not a boolean. Handlers should treat it as a code rather than
	 * assume only two values.
	 */
	void onJxaAddSwornMemberResponse(int agreed, Intimate res);

	void onJxaActivityGetSwornDetails(Intimate infos);

	/**
	 * get the rank of sworn condition
	 * 
	 * @param conditionGroup
	 */
	void onJxaActivityGetJinLanPuResult(Intimate conditionGroup);

	/**
	 * Four values arrive together: the success flag, the praise list, the award, and whether to
	 * send a message. The list and the award may need to be handled together in one call.
	 */
	void onJxaGetUserPraiseListResult(boolean result, ArrayList<UserPraise> info, Award award, boolean sendMsg);

	void onJxaGetOptionalPraiseEvent(ArrayList<String> result);

	void onJxaGetNewPraiseEvent(String jid, String str, String ver, String from);

	void onJxaDeletePraiseResult(String str);

	void onJxaGetUploadMyVcardResultEvent(boolean ver);

	/**
	 * Parameter names here do not match their types: warningMessage is the user list and message
	 * is a boolean. Implementations bind by position and type, so read them that way.
	 */
	void onJxaGetMyFavoritesListEvent(ArrayList<User> warningMessage, String ver, boolean message, String order);

	void onJxaSearchMyFavoritesListEvent(ArrayList<User> result);

	/**
	 * Three separate DateRecords lists arrive in one call. Their order is fixed by position, so
	 * swapping two arguments at a call site still compiles but mixes up the lists.
	 */
	void onJxaGetMyDateRecordListEvent(ArrayList<DateRecords> result, ArrayList<DateRecords> result2, ArrayList<DateRecords> result3);

	void onJxaGetRecommendSubscribeListEvent(ArrayList<User> rslt);

	void onJxaGetMySubscribeListEvent(ArrayList<User> rslt, String message);

	void onJxaGetMyConsumptionRecordListEvent(ArrayList<ConsumptionRecords> rslt);

	void onJxaGetMyPrivilegeStateEvent(ArrayList<ConsumePackage> result);

	void onJxaGetCommitLoveMsgResult(int result);

	void onJxaGetGiftVersionEvent(ArrayList<GiftCategory> cato, ArrayList<Gifts> gifts, String message);

	void onJxaGetGoldPackageListEvent(ArrayList<ConsumePackage> packages, String msgCanPay, String msgTotused);

	void onJxaGetGoldFreePackageListEvent(ArrayList<FreeGoldPackage> packages);

	void onJxaGetVipPriceResultEvent(ArrayList<ConsumePackage> packages, String priceList, String message);

	void onJxaGetBuyVipResultEvent(int msg, ConsumePackage p);

	void onJxaGetUserBlackListResult(ArrayList<User> users, boolean msg);

	void onJxaGetBuyKickPrivResultEvent(int msg, ConsumePackage privilege);

	void onJxaGetAdvertisePriceResultEvent(ArrayList<ConsumePackage> packages, ArrayList<ConsumePackage> vipPackages, boolean isVip, String msg);

	void onJxaGetSubscribePriceResultEvent(ArrayList<ConsumePackage> packages, String msgCanPay, String msgTotused, ArrayList<ConsumePackage> vipPackages, String priceList);

	void onJxaGetCanWithMeSwornPersonList(int result, MyIntimateFriend status);

	void onJxaGetMyIntimateFriendInfoList(int result, MyIntimateFriend status);

	/**
	 * Five booleans in a row. Because all share one type, the compiler cannot catch arguments
	 * passed in the wrong order.
	 */
	void onJxaGetPrivacyStatusEvent(boolean message, boolean order, boolean ver, boolean warningMessage, boolean isAmongFriends);

	/**
	 * Carries no data. The call itself is the only signal.
	 */
	void onJxaGetSetPrivacyStatusEvent();

	void onJxaGetDeleteAppointmentResultEvent(ArrayList<String> rslt);

	void onJxaGetMyAppointmentSumEvent(String resultId);

	void onJxaGetMessageBackEvent(String message, String error, String from);

	void onJxaGetReceiveChatRoomUserListEvent(ArrayList<DateRecords> info, String roomId);

	void onJxaGetEnterChatRoomResultEvent(int roomType, int result, DateRecords info);

	void onJxaGetEnterIntroductorStateEvent(boolean isEntered);

	void onJxaGetPeopleExitChatRoomEvent(DateRecords people);

	void onJxaGetExitChatRoomResultEvent(DateRecords people);

	void onJxaGetExchangeRateEvent(int exachangeSucess, Gifts people);

	void onJxaGetAdBannerNotice(ArrayList<AdInfo> info);

	void onJxaGetAdevertisePeoplesEvent(ArrayList<DateRecords> lst);

	void onJxaGetNewInvitationEvent(DateRecords lst);

	void onJxaGetUserAcceptIniteRequestEvent(DateRecords people);

	void onJxaGetAcceptInvitationResult(boolean isAcceptSuccess, DateRecords info, int status);

	void onJxaGetRecommendDateUserEvent(DateRecords lst);

	void onJxaGetRefuseInvitationResult(boolean status);

	void onJxaGetCancelInviteResult(boolean status);

	void onJxaGetUserCancelInvitationEvent(String nick);

	void onJxaGetTipsEvent(ArrayList<String> tips, boolean showDontShow);

	void onJxaGetUserListNearByEvent(ArrayList<DateRecords> lst, boolean type);

	void onJxaGetUserListOnlineEvent(ArrayList<DateRecords> lst, boolean type);

	void onJxaReportResult(String messge);

	void onJxaGetUserStatusChangeEvent(String from, int status);

	void onJxaGetUserTypingStateChangeEvent(String from, boolean status);

	void onJxaEffectivePropResult(boolean resule);

	void onJxaGetMyPropsResult(ArrayList<Prop> props, int propCount);

	void onJxaGetPurchaseInfoListResult(ArrayList<Prop> props);

	void onJxaGetCurrentBuyPropsInfoResult(ArrayList<Prop> result, Prop props, int timeOrNum, boolean isTime);

	/**
	 * Success gives a String and a long. Failure, in the separate method below, gives only a
	 * String, so an implementer must handle the two outcomes in two places.
	 */
	void onJxaPointsTransferSuccess(String resule, long from);

	void onJxaPointsTransferFailed(String from);

	void onJxaGetMyPointsResult(String res);

	void onJxaGetPropsMallListResult(ArrayList<Prop> props);

	void onJxaGetPricelist(PlazaPriceList pricelist);

	void onJxaGetUserGiveGiftsEvent(Gifts giftId);

	void onJxaGetGiftUseResult(int from, Gifts p);

	void onJxaGetUserGiftsListEvent(ArrayList<Gifts> lst);

	void onJxaGetLimitGiftRemainderCount(String limitGiftId, int remainder);

	void onJxaGetMyGiftsListEvent(ArrayList<Gifts> lst);

	void onJxaGetGiveGiftResultEvent(int from, Gifts warning);

	void onJxaReceiveGiftDetailInfoResult(Gifts resule);

	void onJxaGetEndAllDatingTaskSuccessEvent();

	void onJxaGetKickPriceResultEvent(ArrayList<ConsumePackage> packages, String priceList, String message);

	void onJxaGetKickUsersResultEvent(int from, DateRecords people);

	void onJxaGetKickoutByUserEvent(DateRecords nickName);

	void onJxaGetSetDndResultEvent(String message);

	void onJxaGetCommitIntroductorStateEvent(boolean result);

	void onJxaAuthFailed(String from);

	void onJxaVersionUpdate(String from, String message, String content, String url);

	void onJxaGetSceneBgListEvent(ArrayList<SceneBackgroundResource> lst);

	void onJxaGetSceneInfomationEvent(SceneInfo info);

	void onJxaGetAllSceneInfomationEvent(ArrayList<SceneInfo> info);

	void onJxaBuyDatingScenceBackgroud(String ver, String url, int id);

	void onJxaGetDatingScenceBackgroud(ArrayList<BaseScene> lst);

	void onJxaGetCheckDatingStateEvent(ArrayList<DateRecords> lst);

	void onJxaGetUploadGooglePlayRechargeInfoEvent(RechargeInfo from);

	void onJxaGetUploadRechargeInfoSuccessEvent();

	void onJxaSendOfflineMessageSuccessEvent();

	void onJxaGetPlazaFlowerPriceList(ArrayList<FlowerInfo> priceList);

	void onJxaGetPlazaAnimtionState(String from, String message, int showState);

	void onJxaGetDateRecordEvent(String from, ArrayList<DateRecords> lst);

	void onJxaGetAventureFindEvent(DateRecords peo);

	/**
	 * Two ints and three Strings share this signature. Argument order matters and is not checked
	 * beyond type.
	 */
	void onJxaGetFavoritesAddResult(int from, String message, User jid, int msg, String warningMessage);

	void onJxaGetToMeFavoiteList(ArrayList<User> lst, String message, boolean from, String warningMessage);

	void onJxaDeleteToMeFavoriteResult(boolean from, String id, String warningMessage);

	void onJxaGetFavoritesDeleteResult(int from, String message, String ret, String warningMessage);

	void onJxaEditPersonIntroResult(int from);

	void onJxaGetReportUserResult(String resule);

	/**
	 * Here the tweet list is named warningMessage. Only its type, ArrayList of Tweet, identifies
	 * it.
	 */
	void onPlazaJxaTweetlist(ArrayList<Tweet> warningMessage, String userId, String message, String ver);

	void onPlazaJxaPublish(boolean message, String tweetId, String userId, String ver, String warningMessage, String messageIndex, boolean isPrivate);

	void onPlazaJxaNewmessage(Tweet message);

	void onJxaGetPraisePlazaVoiceResult(int status, String userId, String msgIndex);
	
	/**
	 * The space after the comma is missing here and in several later signatures. This has no
	 * effect on the signature.
	 */
	void onJxaPlazaSendFlowerSuccess(int message,Tweet tweet);

	void onJxaGetAddUserBlackListResult(String from, String message);

	void onJxaGetDelUserBlackListResult(String from);

	void onJxaGetLikePeopleOfLookList(ArrayList<User> lst);

	void onJxaGetNewPeopleList(ArrayList<User> lst);

	void onJxaGetRankingListEvent(int spe, ArrayList<RankingUser> lst, boolean showShowJoin);

	void onJxaGetGlobalGlmourList(ArrayList<RankingUser> lst, boolean warningMessage);

	void onJxaGetGlobalPopularList(ArrayList<RankingUser> lst, boolean warningMessage);

	void onJxaGetTwitterFriendRewardEvent(boolean from);

	void onJxaGetTwitterShareRewardEvent(boolean from);

	void onJxaGetFacebookShareRewardEvent(boolean from);

	void onJxaGetFacebookFriendRewardEvent(boolean from);

	void onJxaDatingChatFaceList(ArrayList<ChatFace> lst);

	void onJxaGetMyPointsHistoryResult(ArrayList<Gifts> lst);

	void onJxaClearMyPointsHistoryResult();

	void onGoldEgg(GoldEgg goldEgg);

	void onRedPacket(GoldEgg goldEgg);

	void onRedPacketHit(int resultCode, int amount, String from);

	/**
	 * The third parameter is an int, even though its name suggests a date. Handle it as a plain
	 * int.
	 */
	void onJxaConnFailed(String cuaticien, String from, int date);

	void onJxaActicityBuyPersonRecommendedResult(BuyPersonRecommendedBackground from);

	void onJxadeletePurchaseInfoListResult(boolean timeStr);

	void onSetActionAddSpcial(String nickname, String error, String from);

	void onSetActionDelSpcial(String nickname, String error, String from);

	void onJxaGetUseProtect(int stauts);

	void onJxaGetRemoveProtect(int status, boolean isFriendShip);

	void onGetUserPhotoList(String from, ArrayList<Photo> lst);

	void onJxaOrganizationJionRequest(OrganizationReq info, int sex);

	void onJxaOrganizationJionSuccess(Organization info);
	
	void onJxaOrganizationDissolve(String info);

	void onJxaOrganizationJionReject(String from, String message);

	void onJxaOrganizationJionAgree(String from, String message);

	void onJxaOrganizationKickout(String from, String message, String time);

	void onJxaOrganizationInfor(OrganizationInfor info);

	void onJxaOrganizationJion(String roomJid, boolean isManager);

	void onJxaOrganizationExit();

	void onJxaOrganizationPlazaPriceList(PlazaPriceList info);

	void onJxaOrganizationPlazaJxaNewmessage(Tweet newTweet);

	void onJxaOrganizationOtherMessageTip(String from, String message);

	void onJxaOrganizationPlazaShutUpResult(int success, String message);

	void onJxaPublishOrganizationResult(int success);

	void onJxaGetLoveHomeResult(LoveHomeInfo status, int sex);

	void onJxaGetMarryInfoResult(MarryInfo info, int isTch);

	void onJxaGetLotteryResultEvent(String fair, String overTime, String luckList);

	void onJxaGetLotteryChanceEvent(String info);
	
	void onJxaGet360RewardResult(boolean resule);
	/**
	 * This line follows the previous method with no blank line between them. Both are ordinary
	 * abstract methods.
	 */
	void onOtherNewMessage(int needUpdate);
	/** 注册自定义微信的时候，注册结果返回时回调 */
	void onJxaBindCustomAccountEvent(boolean resule);

	/**
	 * The next several declarations sit without blank lines between them. Each is still a separate
	 * abstract method that implementers must provide.
	 */
	void onJxaEmailBindSuccess(String email);
	void onJxaVAuthetication(String status, String packet, String puaPara, String message);
	void onJxaVAutheticationState(int status, String spread, String copy, String cusApp, String message);
	void onJxaCancelVAutheticationState();
	void onJxaMagicFreeCountChangeNotice(int count,Magics magics);
	void onJxaOrganizationRecommendBackgrouds(ArrayList<OrganizationRecommendBackgrouds> recommendBackgrouds);
	
	void onGetRecommendOrgResult(int organizationid, ArrayList<RecommendOrgInfo> recommend, Organization dialog);
	
	void onJxaGetInvicationResult(int resultId);

	void onJxaGetOrganizationTouTiaoThemes(OrganizationTouTiaoThemes organizationTouTiaoThemes);
	
	void onJxaGetOrganizationRequestTouTiao(OrganizationRequestTouTiao themeBuyResuest);
	
	/**
	 * The first parameter is an int despite its name. Implementers receive a number here, not
	 * text.
	 */
	void onJxaChangePasswordEvent(int warningMessage, String userMobil);
	void onJxaPlazaSenderList(int count, PlazaSendFlowerInfo user);
	
	/**
	 * This method is overloaded by the one two lines below, with the same name and first parameter
	 * but a different second type. A call whose second argument is a bare null literal will not
	 * compile, because neither overload is more specific. Cast the null to pick one.
	 */
	void onJxaReqMyselfLocation(int result, ArrayList<String> friendsLocationList);
	/**
	 * Same parameter shape as the RankLocation overload of onJxaReqMyselfLocation below, but under
	 * a different name, so the two are never confused by overload resolution.
	 */
	void onJxaRespSetRankLocation(int result,RankLocation rankLocation);
	/**
	 * Overload of the method two lines above. Java resolves which one runs by the static type of
	 * the second argument, at compile time.
	 */
	void onJxaReqMyselfLocation(int result, RankLocation rankLocation);
	void onJxaGetOrgnizationVip(int result, ArrayList<OrganizationMember> organizationMember);
	void onJxaGetInviteResult(String nickname,int result,User user);
	/**
	 * Receives a HashMap of String to String. An implementer that keeps it should not assume the
	 * map is unshared.
	 */
	void onJxaSetTitlesResult(HashMap<String,String> titles);
	void onJxaPlazaFontTool(String nickname,String url);
	void onJxaThirdPartLoginResult(String loginRespType,String message);
	/**
	 * Six of the eight parameters are ints in a row. A mixed-up call site still compiles, so keep
	 * the order consistent.
	 */
	void onJxaGetVoiceFileScoreResult(String filename, int score, int gramm, int integrity, int fluency, int accuracy,boolean timeOut);
	
	void onJxaGetJoinWeddingResult(JoinWeddingInfo mJoinWeddingInfo,int error);
	
	void onJxaGetWeddingFinishResult(String data,int errorCode);
	
	void onJxaGetWeddingStatusResult(WeddingStatusInfo mWeddingInfo,int errorCode);
	
	void onJxaGetWeddingYesIDoResult(WeddingYesIDoInfo mWeddingInfo,int errorCode);
	
	void onJxaGetWeddingChangeRingResult(WeddingChangeRingInfo mWeddingInfo,int errorCode);
	
	void onJxaGetWeddingGiftInfoResult(WeddingGiftInfo mWeddingInfo,int errorCode);
	
	void onJxaTakeWeddingRedPacketAndSugarResult(WeddingTakeRedPacketAndSugar mWedding,int errorCode);
	
	/**
	 * Two ints bracket a String here. The guest count comes first and the result comes last.
	 */
	void onJxaGetWeddingGuestNumResult(int guestNum,String userJid,int result);
	
	/**
	 * 获取婚礼历史消息——由Socket得到
	 * @param mWeddingInfo
	 * @param errorCode
	 */
	void onJxaGetWeddingHistoryMsgResult(WeddingHistoryMsgInfo mWeddingInfo,int errorCode);
	
	void onJxaGetWeddingChatMsgResult(int errorCode);
	
	void onJxaGetWeddingChatMsgServerResult(WeddingChatMsgInfo mWeddingInfo,int errorCode);

	void onJxaSendWeddingGiftForHusbandAndWifeResult(WeddingSendGiftForHusbandAndWifeInfo mWeddingInfo,int errorCode);
	void onJxaSendWeddingGiftForGuestResult(WeddingSendGiftForGuestInfo mWeddingInfo,int errorCode);
	/**
	 * Starts with a capital O, unlike almost every other method here. Java names are
	 * case-sensitive, so an implementation spelled with a lowercase o would be a different,
	 * undeclared method and would not satisfy the interface.
	 */
	void OnJxaGetUserRefuseInvitatiobEevent(String nickname,String result);
	/**
	 * Also starts with a capital O. Implementers must match this exact spelling.
	 */
	void OnJxaGetMulUserInfoEevent(ArrayList<mulUserInfo> result);
	
	void onJxaUpdateMediaServerInfo(ServerInfo info);
	void onJxaGetMyProtectUserList(int status,ArrayList<User> infos,ProtectInfo protectInfo);
	/**
	 * The Stone parameter is named bonusId. Its type is what an implementer actually receives.
	 */
	void onJxaGetProtectInfo(int status,ProtectInfo protectInfo,Stone bonusId);
	void onJxaGetProtectorList(int status,boolean isSelf,ArrayList<User> infos,ProtectInfo protectInfo);
	void onJxaGetStoneUserList(int status,ArrayList<User> infos,Stone stone);
	void onJxaGetLoginAwardResult(int status,GetMissionAwardResult result);
	void onJxaGetMadeSincerityStone(int status,Stone stone);
	void onJxaGetLookStone(int status,Stone stone);
	/**
	 * The second parameter is a boolean, even though it carries the name warningMessage.
	 */
	void onJxaGetDivorceResult(int status,boolean warningMessage);
	
	void onJxaAddOrganizationBlackListResult(int status,String res);
	void onJxaRemoveOrganizationBlackListResult(int status,String nickname);
	void onJxaGetOrganizationBlackListResult(int status,boolean warningMessage,ArrayList<User> user);
	void onJxaGetProtectPriceList(int status,ArrayList<ProtectInfo> protectInfos);
	void onJxaApprenticeToGraduateResult(boolean isSuccess,String time,String nickname);
	/**
	 * Both parameters are Strings with capitalised names. They bind by position only.
	 */
	void onJxaHandleTheApprenticeBegNotification(String NickName,String Time);
	void onJxaHandleTheApprenticeBegResult(boolean isSuccess,String time,String josn,String Jid);
	void onJxaTheApprenticeBegCountReceived(int Count);
	/**
	 * The count, the total and the list come in this order. The first two are both ints, so order
	 * is not checked by type.
	 */
	void onJxaGetTheApprenticeBegList(int len,int total,ArrayList<TheApprenticeBeg> jsons);
	void onJxaFireApprenticeResult(boolean isSuccess,String time,String Jid);
	void onJxaMasterAllowApprenticeToGraduate();
	void onJxaYouAreFiredByMaster(String time);
	void onJxaFireMasterResult(boolean isSuccess,String time);
	void onJxaHugOrKiss(int type,String times,String Jid);
	void onJxaUpgradeProtectLevel(int status,String Message);
	
	void onJxaGetMyUpdatedInfo(MyUpdatedInfo myUpdatedInfo);
	void onJxaFlowerBallTrendsAdd(FlowerballTrendsGetItem flowerballTrendsGetItem);
	void onJxaFlowerBallTrendsGet(ArrayList<FlowerballTrendsGetItem> flowerballTrendsGetItems,boolean isDelAll);
	void onJxaRequestLuckHeartListResult(ArrayList<LuckHeart> luckHeartItems);
	void onJxaRequestBuyLuckHeartResult(LuckHeart result);
	void onJxaGetPingEvent(int status, String age, String Lang, String nickName);
	void onJxaSaveDatingProfileResult(boolean isSuccess);
	void onJxaGetMyDatingProfile(DatingProfile datingProfile);
	void onJxaGetLoginReward(int status,AwardInfo info);
	void onJxaGetMasterAndApprenticeStatus(MyMasterAndApprenticeStatus status,boolean isMoreInfo);
	void onJxaGetMyMasterInformation(boolean isMyself,MasterAndApprenticeInformation info,String extra);
	void onJxaGetMyApprenticeInformation(boolean isMyself,MasterAndApprenticeInformation info,String extra);
	/**
	 * Two ints and then a boolean flag. A caller swapping total and added would still compile.
	 */
	void onJxaGetMyApprenticeList(int total,int added,boolean hasMore,ArrayList<MasterAndApprenticeInformation> infos);
	/**
	 * This takes eleven parameters, nine of them of types shared with a neighbour. The position of
	 * each must match between caller and implementer. The two ints in the middle and the two at
	 * the end are especially easy to transpose.
	 */
	void onJxaGetLoginprocessDoneEvent(String id,String humdity,String windy,String from,ArrayList<DateRecords> info,String msg,String country,int language,int manyId,String extraInfo,int extraFlag);
	void onJxaCancelSwornSuccess(int id,Intimate intimate);
	void onJxaResponseSwornStatus(int id,Fellow fellow);
	void onJxaWithMyFriendSwornSuccess(int id,Intimate intimate);
	void onJxaResponseExitsSwornInviteSuccess(int id,Intimate intimate);
	void onJxaResponseSwornInviteSuccess(int id,Intimate intimate);

	void onJxaActivityVoteSuccess(MainPageActivityVote vote);

	void onJxaExitWeddingResult(int errorCode);

	/**
	 * The name begins onJxaGe rather than onJxaGet. Implementers must use this exact spelling.
	 */
	void onJxaGeUnSubscribePeopleResultEvent(int result, String message);

	void onJxaGetBuyAdvertiseResultEvent(ConsumePackage consumePackage);

	void onJxaGetBuySubscribePackageResultEvent(int result, ConsumePackage consumePackage);

	void onJxaGetBuySubscribePeopleResultEvent(int result, String userJid, String message);

	void onJxaGetChangeUserStateResult(int result);

	void onJxaGetChooiceCardDynamicResult(ArrayList<ChooiceCardInfo> infos);

	void onJxaGetChooiceCardJoinResult(ChooiceCardInfo info);

	void onJxaGetChooiceCardResult(ChooiceCardInfo info);

	void onJxaGetCustomGiftBackground(String id, String url);

	void onJxaGetCustomGiftLists(ArrayList<Gifts> gifts);

	void onJxaGetCustomGiftsDetail(Gifts gift);

	void onJxaGetDeleteMyConsumptionRecordResultEvent(boolean isSuccess);

	void onJxaGetHotVoiceMessage(int result, int page, int total, ArrayList<Tweet> tweets);

	void onJxaGetInvateUserToOrg(int result, String nickname);

	void onJxaGetJobListEvent(ArrayList<Job> jobs);

	void onJxaGetLottery(String result, String message);

	/**
	 * Five MarryProps lists are passed in a fixed order after the result. An implementer indexes
	 * them by position.
	 */
	void onJxaGetMarryPropsList(int result, ArrayList<MarryProps> firstList, ArrayList<MarryProps> secondList, ArrayList<MarryProps> thirdList, ArrayList<MarryProps> fourthList, ArrayList<MarryProps> fifthList);

	void onJxaGetMyAttentionSetting(AttentionSetting setting);

	void onJxaGetOrganizationActiveRankList(OrganizationRankDetailsActive details);

	void onJxaGetOrganizationAllRank(OrganizationAllRank allRank);

	void onJxaGetOrganizationFundsListResult(int status, ArrayList<OrganizationMember> members, boolean hasMore);

	void onJxaGetOrganizationHotRankList(OrganizationRankDetailsHot details);

	void onJxaGetOrganizationWeiWangRankList(OrganizationRankDetailsWeiWang details);

	void onJxaGetPraiseUserResult(int result);

	/**
	 * Both the users and the keywords lists arrive alongside the hasMore flag. Paging code can
	 * decide whether to request more from this call alone.
	 */
	void onJxaGetSearchResult(ArrayList<User> users, ArrayList<String> keywords, String message, boolean hasMore);

	void onJxaGetSettingMyAttention(AttentionSetting setting);

	void onJxaGetSwornCondition(int result, int condition, String message);

	void onJxaGetSystemGiveGoldEvent(String gold, String message, int type);

	void onJxaGetTaskShareText(int type, String title, String content);

	void onMagicShow(ArrayList<Magics> magics);

	/**
	 * Carries no data. Its arrival is the whole notice.
	 */
	void onNewLightHonorMsg();
}
