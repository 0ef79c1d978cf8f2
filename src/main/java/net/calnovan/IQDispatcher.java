/*
 * Routes each incoming IQ packet to a parser chosen by the exact namespace string that
 * `iq.getPayload()` returns, using two lookup tables filled once by the constructor. The primary
 * table holds `IqSimpleParser` instances, which are called with a `JxaEventListener`. The
 * secondary table holds `IqEventParser` instances, which are called with a `GiftListener`.
 * `dispatch` tries the primary table first. It then hands the packet to `dispatchSecondary` when
 * the primary table has no entry for the namespace, or when the secondary table also has one. Any
 * exception a parser throws is caught and dropped, a namespace found in neither table produces no
 * call at all, and both dispatch methods lock on the dispatcher, so one instance parses one packet
 * at a time.
 */
package net.calnovan;

import java.util.HashMap;

import net.welvelix.parser.iq.HallOfFameForGroupParser;
import net.welvelix.parser.iq.PersonRecommendedBackgroundParser;
import net.welvelix.parser.iq.PlazaSendFlowerParser;
import net.welvelix.parser.iq.PlazaSenderListParser;
import net.welvelix.parser.iq.PlazaVoicePraiseParser;
import net.welvelix.parser.iq.PraiseAppParser;
import net.welvelix.parser.iq.MarryInfoParser3;
import net.welvelix.parser.iq.ProposeDetailParser;
import net.welvelix.parser.iq.RankDataParser;
import net.welvelix.parser.iq.NoOpIQParser;
import net.welvelix.parser.iq.RemoveCopilotParser;
import net.welvelix.parser.iq.OrgBossRenameParser;
import net.welvelix.parser.iq.SwornAgreeOrRefuseParser;
import net.welvelix.parser.iq.SwornInviteCancelParser;
import net.welvelix.parser.iq.ExamQuestionParser;
import net.welvelix.parser.iq.SwornExitParser;
import net.welvelix.parser.iq.JinLanPuParser;
import net.welvelix.parser.iq.MatchPartnerParser;
import net.welvelix.parser.iq.SwornBrokenParser;
import net.welvelix.parser.iq.SwornCompleteParser;
import net.welvelix.parser.iq.RequestSwornDetailsParser;
import net.welvelix.parser.iq.RequestSwornNameParser;
import net.welvelix.parser.iq.RequestSwornRankParser;
import net.welvelix.parser.iq.RequestSwornRedPacketParser;
import net.welvelix.parser.iq.RequestSwornStyleParser;
import net.welvelix.parser.iq.RequestUserPhotosParser;
import net.welvelix.parser.iq.ResetWeddingCdParser;
import net.welvelix.parser.iq.ResponseDivorceParser;
import net.welvelix.parser.iq.ResponseProposeParser;
import net.welvelix.parser.iq.RobberStartParser;
import net.welvelix.parser.iq.RobberStatParser;
import net.welvelix.parser.iq.ResponseOrgInviteParser;
import net.welvelix.parser.iq.SendLoveMsgIqParser;
import net.welvelix.parser.iq.SendProposeParser;
import net.welvelix.parser.iq.SetDefaultSceneParser;
import net.welvelix.parser.iq.SettingMyAttentionIqParser;
import net.welvelix.parser.iq.GetSkillListIqParser;
import net.welvelix.parser.iq.GetSpeedPassionListIqParser;
import net.welvelix.parser.iq.StoneUserListIqParser;
import net.welvelix.parser.iq.SubmitWeddingCerIqParser;
import net.welvelix.parser.iq.SetSubscribeCarNoticeIqParser;
import net.welvelix.parser.iq.TodayJiangliIqParser;
import net.welvelix.parser.iq.GiftListIqParser;
import net.welvelix.parser.iq.UpgradeCarIqParser;
import net.welvelix.parser.iq.UploadAvatarParser;
import net.welvelix.parser.iq.UsePackagePropsParser;
import net.welvelix.parser.iq.UseSkillParser;
import net.welvelix.parser.iq.CarChangeNoticeParser;
import net.welvelix.parser.iq.UserCenterParser;
import net.welvelix.parser.iq.GetUserHomeAchievementParser;
import net.welvelix.parser.iq.UserInfoIqParser;
import net.welvelix.parser.iq.RelationIqParser;
import net.welvelix.parser.iq.LookUserListIqParser;
import net.welvelix.parser.iq.WeddingChangeRingIqParser;
import net.welvelix.parser.iq.WeddingChatMsgParser;
import net.welvelix.parser.iq.WeddingChatMsgServerParser;
import net.welvelix.parser.iq.WeddingEffectsParser;
import net.welvelix.parser.iq.WeddingExitParser;
import net.welvelix.parser.iq.WeddingFinishParser;
import net.welvelix.parser.iq.WeddingGiftInfoParser;
import net.welvelix.parser.iq.WeddingGiftListParser;
import net.welvelix.parser.iq.WeddingGiftRankParser;
import net.welvelix.parser.iq.WeddingGreetPriceParser;
import net.welvelix.parser.iq.WeddingGuestNumParser;
import net.welvelix.parser.iq.WeddingHeLiParser;
import net.welvelix.parser.iq.WeddingHistoryMsgParser;
import net.welvelix.parser.iq.WeddingListIqParser;
import net.welvelix.parser.iq.WeddingMeiLiIqParser;
import net.welvelix.parser.iq.WeddingPaoMaDengIqParser;
import net.welvelix.parser.iq.WeddingSendGiftForGuestParser;
import net.welvelix.parser.iq.WeddingSendGiftForHusbandAndWifeParser;
import net.welvelix.parser.iq.WeddingStatusParser;
import net.welvelix.parser.iq.WeddingTakeRedPacketAndSugarParser;
import net.welvelix.parser.iq.WeddingVipComingParser;
import net.welvelix.parser.iq.WeddingYesIDoParser;
import net.welvelix.parser.iq.WithMyFriendSwornParser;
import net.welvelix.parser.iq.ZhiZunForbidParser;
import net.welvelix.parser.iq.IqSimpleParser;
import net.welvelix.parser.iq.IqEventParser;
import net.welvelix.parser.iq.LockLoveBallIqParser;
import net.welvelix.parser.iq.BuyLuckHeartIqParser;
import net.welvelix.parser.iq.GetLotteryParser;
import net.welvelix.parser.iq.ActivityVoteParser;
import net.welvelix.parser.iq.PersonBuyRecommendedBackgroundParser;
import net.welvelix.parser.iq.IntimateFriendParser;
import net.welvelix.parser.iq.CanWithMeSwornIqParser;
import net.welvelix.parser.iq.GetSwornStatusParser;
import net.welvelix.parser.iq.HotVoiceMessageParser;
import net.welvelix.parser.iq.AddSwornMemberParser;
import net.welvelix.parser.iq.GetSwornConditionParser;
import net.welvelix.parser.iq.OrgVipIQParser;
import net.welvelix.parser.iq.PublishNoticeIQParser;
import net.welvelix.parser.iq.OrgPlazaShutUpIQParser;
import net.welvelix.parser.iq.GetOrganizationBlackListParser;
import net.welvelix.parser.iq.GetOrganizationFundsListParser;
import net.welvelix.parser.iq.AddOrgBlackListParser;
import net.welvelix.parser.iq.RemoveBlackListIQParser;
import net.welvelix.parser.iq.CheckPlazaAnimationStateParser;
import net.welvelix.parser.iq.ChooiceCardParser;
import net.welvelix.parser.iq.ChooiceCardDynamicParser;
import net.welvelix.parser.iq.ChooiceCardJoinParser;
import net.welvelix.parser.iq.OrganizationWeiWangRankParser;
import net.welvelix.parser.iq.OrganizationActiveRankParser;
import net.welvelix.parser.iq.OrganizationHotRankParser;
import net.welvelix.parser.iq.OrganizationAllRankParser;
import net.welvelix.parser.iq.OrganizationTouTiaoThemesParser;
import net.welvelix.parser.iq.OrganizationRequestTouTiaoParser;
import net.welvelix.parser.iq.CustomGiftListParser;
import net.welvelix.parser.iq.CustomGiftDetailIqParser;
import net.welvelix.parser.iq.CustomGiftBackgroundParser;
import net.welvelix.parser.iq.Get360RewardParser;
import net.welvelix.parser.iq.EditPersonIntroParser;
import net.welvelix.parser.iq.TaskShareTextIQParser;
import net.welvelix.parser.iq.ProtectPriceListIQParser;
import net.welvelix.parser.iq.UseProtectParser;
import net.welvelix.parser.iq.RemoveProtectIQParser;
import net.welvelix.parser.iq.ProtectInfoIQParser;
import net.welvelix.parser.iq.ProtectorListIQParser;
import net.welvelix.parser.iq.MyProtectUserListIQParser;
import net.welvelix.parser.iq.UpgradeProtectLevelParser;
import net.welvelix.parser.iq.LikePeopleIqParser;
import net.welvelix.parser.iq.NewPeopleParser;
import net.welvelix.parser.iq.AttentionSettingParser;
import net.welvelix.parser.iq.MarryInfoParser;
import net.welvelix.parser.iq.DivorceParser;
import net.welvelix.parser.iq.LoveHomeParser;
import net.welvelix.parser.iq.JoinWeddingParser;
import net.welvelix.parser.iq.MadeStoneParser;
import net.welvelix.parser.iq.LookStoneIqParser;
import net.welvelix.parser.iq.HugOrKissIqParser;
import net.welvelix.parser.iq.MarryPropsListParser;
import net.welvelix.parser.iq.MarryInfoParser2;
import net.welvelix.parser.iq.LoginRewardIqParser;
import net.welvelix.parser.iq.LoginAwardParser;
import net.welvelix.parser.iq.FreeMagicCountParser;
import net.welvelix.parser.iq.GetRecommendOrgParser;
import net.welvelix.parser.iq.InviteUserToOrgParser;
import net.welvelix.parser.iq.GetWeddingCerParser;
import net.welvelix.parser.iq.QingtiePriceInfoParser;
import net.welvelix.parser.iq.BuyInvitationIqParser;
import net.welvelix.parser.iq.InviteGuestsParser;
import net.welvelix.parser.iq.FastInviteParser;
import net.welvelix.parser.iq.FastInviteIQParser;
import net.welvelix.parser.iq.CancelDivorceIqParser;
import net.welvelix.parser.iq.FreeSugarAndRedParser;
import net.welvelix.parser.iq.WeddingPaoMaDengParser;
import net.welvelix.parser.iq.MedalListParser;
import net.welvelix.parser.iq.GetSearchOrgParser;
import net.welvelix.parser.iq.KgeRankDetailsParser;
import net.welvelix.parser.iq.KgePersonalDetailsParser;
import net.welvelix.parser.iq.HorseMatchParser;
import net.welvelix.parser.iq.HorseRankIqParser;
import net.welvelix.parser.iq.HorseMatchRecordParser;
import net.welvelix.parser.iq.HorseStakeinIqParser;
import net.welvelix.parser.iq.HorseStatusIqParser;
import net.welvelix.parser.iq.MarriageHeCiParser;
import net.welvelix.parser.iq.MarriageHeCiUpdateParser;
import net.welvelix.parser.iq.ChargeIndexIqParser;
import net.welvelix.parser.iq.RechargeItemsParser;
import net.welvelix.parser.iq.HotRankParser;
import net.welvelix.parser.iq.GetGiftSenderRankParser;
import net.welvelix.parser.iq.UserListParser;
import net.welvelix.parser.iq.MiniVCardParser;
import net.welvelix.parser.iq.FriendsCheckParser;
import net.welvelix.parser.iq.KgePersonalParser;
import net.welvelix.parser.iq.CheckRobberInfoParser;
import net.welvelix.parser.iq.ShareUnlockParser;
import net.welvelix.parser.iq.ReportUserParser;
import net.welvelix.parser.iq.DatiRightParser;
import net.welvelix.parser.iq.ExitDatiParser;
import net.welvelix.parser.iq.GetOrgBoxInfoParser;
import net.welvelix.parser.iq.OpenOrgBoxParser;
import net.welvelix.parser.iq.CheckAdsWallIqParser;
import net.welvelix.parser.iq.PhoneRegisterVerifyCodeParser;
import net.welvelix.parser.iq.CheckPhoneExistParser;
import net.welvelix.parser.iq.ForbiddenWordParser;
import net.welvelix.parser.iq.BlacklistNoticeParser;
import net.welvelix.parser.iq.OrganizationZhaoMuInfoParser;
import net.welvelix.parser.iq.OrganizationZhaoMuListParser;
import net.welvelix.parser.iq.OrgSetZhaoMuParser;
import net.welvelix.parser.iq.LiTangWeddingInfoIqParser;
import net.welvelix.parser.iq.LiTangWeddingRankListIqParser;
import net.welvelix.parser.iq.LiTangJieYiRankListIqParser;
import net.welvelix.parser.iq.JieYiInfoParser;
import net.welvelix.parser.iq.HomeDataIqParser;
import net.welvelix.parser.iq.GetInterestedListParser;
import net.welvelix.parser.iq.HelpVideoIqParser;
import net.welvelix.parser.iq.NearbyIQParser;
import net.welvelix.parser.iq.KeyAttentionParser;
import net.welvelix.parser.iq.KeyAttentionParser2;
import net.welvelix.parser.iq.BindPhoneIqParser;
import net.welvelix.parser.iq.CarListParser;
import net.welvelix.parser.iq.LastWeekMileageListParser;
import net.welvelix.parser.iq.PackageListParser;
import net.welvelix.parser.iq.GetPackagePriceParser;
import net.welvelix.parser.iq.SetCarAddOilIqParser;
import net.welvelix.parser.iq.ExpansionPackageParser;
import net.welvelix.parser.iq.ChatSceneListIqParser;
import net.welvelix.parser.iq.DeletePackagePropsParser;
import net.welvelix.parser.iq.BuySceneIqParser;
import net.welvelix.parser.iq.UseSkillIqParser;
import net.welvelix.parser.iq.LookListParser;
import net.welvelix.parser.iq.HongbaoFreeTimeParser;
import net.welvelix.parser.iq.MyInfoParser;
import net.welvelix.parser.iq.MyVcardIQParser;
import net.welvelix.parser.iq.GetVipCenterParser;
import net.welvelix.parser.iq.AddCopilotIqParser;
import net.welvelix.parser.iq.MarriageRankParser;
import net.welvelix.parser.iq.MarriageCertificateParser;
import net.welvelix.parser.iq.MarriageMemoryParser;
import net.welvelix.parser.iq.UploadRechargeInfoParser;

/**
 * Each registered namespace owns one parser instance, created during construction and reused for
 * every later packet with that namespace, so any state such a parser keeps lasts as long as the
 * dispatcher. In the shown code `dispatch` and `dispatchSecondary` only read the two maps; entries
 * are written only by the two register methods.
 */
public class IQDispatcher {

    /**
     * Parsers in this table take a JxaEventListener. The primary table is always checked first; a
     * namespace placed in both tables reaches its primary parser, then its secondary one.
     */
    private HashMap<String, IqSimpleParser> primaryHandlers = new HashMap<String, IqSimpleParser>();
    /**
     * Parsers in this table take a GiftListener. They are reached when the primary table has no
     * entry for the namespace, or after its primary parser.
     */
    private HashMap<String, IqEventParser> secondaryHandlers = new HashMap<String, IqEventParser>();

    /**
     * Field initializers run before this body, so both maps already exist, empty, when the
     * register methods put into them. The primary table is filled first and the secondary second.
     * Parsers built with `this` during registration get the dispatcher before this constructor
     * returns, and those in the primary table get it before any secondary entry exists.
     */
    public IQDispatcher() {
        registerPrimaryHandlers();
        // The two tables are separate maps, so the order of these two calls does not change any
        // lookup result; within one table the last `put` for a key is the one that stays.
        registerSecondaryHandlers();
    }

    /**
     * This method is public. Calling it again after construction replaces every primary entry with
     * a fresh instance through `HashMap.put`, which discards whatever the earlier instances held.
     * It removes no keys. Every value put here must be an `IqSimpleParser` for this map to accept
     * it.
     */
    public void registerPrimaryHandlers() {
        // Parsers whose constructors take `this` receive a reference to this dispatcher. Lookup is
        // by exact string, so this key and "jabber:iq:moblove:hall:of:fame:list:level" in the
        // secondary table are unrelated entries with different parser classes and different
        // listeners.
        primaryHandlers.put("jabber:iq:moblove:hall:of:fame:list", new OwnedHallOfFameParser(this));
        // Imported parsers such as this one are built with no arguments, so unlike the
        // `this`-taking ones they get no reference to the dispatcher from their constructor.
        primaryHandlers.put("jabber:iq:moblove:upload:recharge:info", new UploadRechargeInfoParser());
        // One `BeanListIqParser` class serves many namespaces. Each key gets its own instance, and
        // the constant passed to the constructor is the only thing that sets one instance apart
        // from another in this table.
        primaryHandlers.put("jabber:iq:moblove:check:gift:version", new BeanListIqParser(BeanListIqParser.GIFT_VERSION));
        primaryHandlers.put("jabber:iq:moblove:get:props:mall:list", new BeanListIqParser(BeanListIqParser.PROPS_MALL));
        primaryHandlers.put("jabber:iq:moblove:get:gold:package", new BeanListIqParser(BeanListIqParser.GOLD_PACKAGES));
        primaryHandlers.put("jabber:iq:moblove:get:my:favorite:list", new BeanListIqParser(BeanListIqParser.MY_FAVORITES));
        primaryHandlers.put("jabber:iq:moblove:get:to:me:favoite:list", new BeanListIqParser(BeanListIqParser.TO_ME_FAVORITES));
        primaryHandlers.put("jabber:iq:moblove:get:user:black:list", new BeanListIqParser(BeanListIqParser.USER_BLACK_LIST));
        primaryHandlers.put("jabber:iq:moblove:login:plaza", new BeanListIqParser(BeanListIqParser.LOGIN_PLAZA));
        // The keys "tweetlist" and "publish" here are matched whole; a packet under
        // "jabber:iq:plaza:tweetlist:hotvoices" reaches the separate entry registered for that
        // full string, not this one.
        primaryHandlers.put("jabber:iq:moblove:tweetlist", new BeanListIqParser(BeanListIqParser.TWEETS));
        primaryHandlers.put("jabber:iq:moblove:publish", new BeanListIqParser(BeanListIqParser.PUBLISH));
        primaryHandlers.put("jabber:iq:moblove:master:and:apprentice:status", new BeanListIqParser(BeanListIqParser.MASTER_STATUS));
        primaryHandlers.put("jabber:iq:moblove:my:apprentice:list", new BeanListIqParser(BeanListIqParser.MY_APPRENTICES));
        primaryHandlers.put("jabber:iq:moblove:send:pricelist", new BeanListIqParser(BeanListIqParser.PRICE_LIST));
        primaryHandlers.put("jabber:iq:moblove:v:authetication", new BeanListIqParser(BeanListIqParser.V_AUTH));
        primaryHandlers.put("jabber:iq:moblove:praise:user", new BeanListIqParser(BeanListIqParser.PRAISE_USER));
        primaryHandlers.put("jabber:iq:moblove:optional:praise", new BeanListIqParser(BeanListIqParser.OPTIONAL_PRAISE));
        primaryHandlers.put("jabber:iq:moblove:get:user:praise:list", new BeanListIqParser(BeanListIqParser.USER_PRAISE_LIST));
        // `AnswerIqParser` follows the same pattern as `BeanListIqParser`: one class, a new
        // instance per namespace, and a constant from the class chosen per key.
        primaryHandlers.put("jabber:iq:moblove:change:pass:word", new AnswerIqParser(AnswerIqParser.CHANGE_PASSWORD));
        primaryHandlers.put("jabber:iq:moblove:bind:custom:account", new AnswerIqParser(AnswerIqParser.BIND_CUSTOM_ACCOUNT));
        primaryHandlers.put("jabber:iq:moblove:find:aventure", new AnswerIqParser(AnswerIqParser.FIND_AVENTURE));
        primaryHandlers.put("jabber:iq:moblove:favorite:operation", new AnswerIqParser(AnswerIqParser.FAVORITE_OPERATION));
        primaryHandlers.put("jabber:iq:moblove:get:common:tips", new AnswerIqParser(AnswerIqParser.COMMON_TIPS));
        primaryHandlers.put("jabber:iq:moblove:get:strike:tips", new AnswerIqParser(AnswerIqParser.STRIKE_TIPS));
        primaryHandlers.put("jabber:iq:moblove:add:user:black:list", new AnswerIqParser(AnswerIqParser.ADD_BLACK_LIST));
        primaryHandlers.put("jabber:iq:moblove:del:user:black:list", new AnswerIqParser(AnswerIqParser.DEL_BLACK_LIST));
        primaryHandlers.put("jabber:iq:moblove:set:titles", new AnswerIqParser(AnswerIqParser.SET_TITLES));
        // "v:authetication:state" and "v:authetication" above are distinct keys that go to
        // different parser classes, since no prefix matching takes place.
        primaryHandlers.put("jabber:iq:moblove:v:authetication:state", new AnswerIqParser(AnswerIqParser.V_AUTH_STATE));
        primaryHandlers.put("jabber:iq:moblove:cancel:v:authetication", new AnswerIqParser(AnswerIqParser.CANCEL_V_AUTH));
        primaryHandlers.put("jabber:iq:moblove:user:extra:info", new AnswerIqParser(AnswerIqParser.EXTRA_INFO));
        primaryHandlers.put("jabber:iq:moblove:get:privacy:status", new AnswerIqParser(AnswerIqParser.PRIVACY_STATUS));
        primaryHandlers.put("jabber:iq:moblove:set:privacy:status", new AnswerIqParser(AnswerIqParser.SET_PRIVACY_STATUS));
        primaryHandlers.put("jabber:iq:moblove:delete:to:me:favorite", new AnswerIqParser(AnswerIqParser.DELETE_TO_ME_FAVORITE));
        primaryHandlers.put("jabber:iq:moblove:delete:praise", new AnswerIqParser(AnswerIqParser.DELETE_PRAISE));
        primaryHandlers.put("jabber:iq:moblove:get:professional:list", new AnswerIqParser(AnswerIqParser.JOB_LIST));
        primaryHandlers.put("jabber:iq:moblove:get:user:interest:list", new AnswerIqParser(AnswerIqParser.INTEREST_LIST));
        primaryHandlers.put("jabber:iq:moblove:modify:my:info", new AnswerIqParser(AnswerIqParser.MODIFY_MY_INFO));
        // This key and "modify:my:info" above get two separate instances built with the same
        // `MODIFY_MY_INFO` constant, so anything that sets their handling apart must come from the
        // packet itself.
        primaryHandlers.put("jabber:iq:moblove:modify:my:photos", new AnswerIqParser(AnswerIqParser.MODIFY_MY_INFO));
        // The two ranking keys use dispatcher-aware parsers, while the points, gifts and
        // apprentice keys after them return to constant-selected `BeanListIqParser` instances;
        // which style a key uses depends only on the entry written here.
        primaryHandlers.put("jabber:iq:moblove:ranking:popular:total", new OwnedGlobalPopularIqParser(this));
        primaryHandlers.put("jabber:iq:moblove:ranking:glamour:total", new OwnedGlobalGlamourParser(this));
        primaryHandlers.put("jabber:iq:moblove:get:my:points", new BeanListIqParser(BeanListIqParser.MY_POINTS));
        primaryHandlers.put("jabber:iq:moblove:get:my:points:history", new BeanListIqParser(BeanListIqParser.MY_POINTS_HISTORY));
        // The spelling of every key is significant. "get:clear:my:points:history" and
        // "get:my:points:history" are different strings, and each reaches only its own instance.
        primaryHandlers.put("jabber:iq:moblove:get:clear:my:points:history", new BeanListIqParser(BeanListIqParser.CLEAR_MY_POINTS_HISTORY));
        primaryHandlers.put("jabber:iq:moblove:transfer:points", new BeanListIqParser(BeanListIqParser.TRANSFER_POINTS));
        primaryHandlers.put("jabber:iq:moblove:get:my:consumption:records", new BeanListIqParser(BeanListIqParser.CONSUMPTION_RECORDS));
        primaryHandlers.put("jabber:iq:moblove:delete:my:consumption:records", new BeanListIqParser(BeanListIqParser.DELETE_CONSUMPTION_RECORDS));
        primaryHandlers.put("jabber:iq:moblove:get:my:gifts", new BeanListIqParser(BeanListIqParser.MY_GIFTS));
        primaryHandlers.put("jabber:iq:moblove:query:hydrangea:ball", new BeanListIqParser(BeanListIqParser.QUERY_BALL));
        primaryHandlers.put("jabber:iq:moblove:throw:hydrangea:ball", new BeanListIqParser(BeanListIqParser.THROW_BALL));
        primaryHandlers.put("jabber:iq:moblove:my:master:information", new BeanListIqParser(BeanListIqParser.MY_MASTER));
        primaryHandlers.put("jabber:iq:moblove:my:apprentice:information", new BeanListIqParser(BeanListIqParser.MY_APPRENTICE));
        primaryHandlers.put("jabber:iq:moblove:fire:apprentice", new BeanListIqParser(BeanListIqParser.FIRE_APPRENTICE));
        primaryHandlers.put("jabber:iq:moblove:apprentice:to:graduate", new BeanListIqParser(BeanListIqParser.APPRENTICE_TO_GRADUATE));
        primaryHandlers.put("jabber:iq:moblove:fire:master", new BeanListIqParser(BeanListIqParser.FIRE_MASTER));
        primaryHandlers.put("jabber:iq:moblove:get:my:props", new BeanListIqParser(BeanListIqParser.MY_PROPS));
        primaryHandlers.put("jabber:iq:moblove:get:purchase:info:list", new BeanListIqParser(BeanListIqParser.PURCHASE_INFO));
        primaryHandlers.put("jabber:iq:moblove:get:current:buy:props:info", new BeanListIqParser(BeanListIqParser.CURRENT_BUY_PROPS));
        primaryHandlers.put("jabber:iq:moblove:the:apprentice:beg:list", new BeanListIqParser(BeanListIqParser.APPRENTICE_BEGS));
        primaryHandlers.put("jabber:iq:moblove:handle:the:apprentice:beg", new BeanListIqParser(BeanListIqParser.HANDLE_APPRENTICE_BEG));
        primaryHandlers.put("jabber:iq:moblove:subscribe:people", new BeanListIqParser(BeanListIqParser.SUBSCRIBE_PEOPLE));
        primaryHandlers.put("jabber:iq:moblove:un:subscribe:people", new BeanListIqParser(BeanListIqParser.UNSUBSCRIBE_PEOPLE));
        // This namespace is also registered in the secondary table. A packet with it first reaches
        // this `BeanListIqParser` with the `JxaEventListener`. Because `containsKey` then finds it
        // in the secondary table, it next reaches `UsePackagePropsParser` with the `GiftListener`.
        // Removing either entry leaves only the other one running.
        primaryHandlers.put("jabber:iq:moblove:bag:effective", new BeanListIqParser(BeanListIqParser.EFFECTIVE_PROP));
        primaryHandlers.put("jabber:iq:moblove:delete:purchase:info:list", new BeanListIqParser(BeanListIqParser.DELETE_PURCHASE_INFO));
        primaryHandlers.put("jabber:iq:moblove:get:sub:recommend:list", new BeanListIqParser(BeanListIqParser.RECOMMEND_SUBSCRIBE));
        primaryHandlers.put("jabber:iq:moblove:get:presence:package", new BeanListIqParser(BeanListIqParser.PRESENCE_PACKAGES));
        primaryHandlers.put("jabber:iq:moblove:receive:gift:detail:info", new BeanListIqParser(BeanListIqParser.USER_GIFTS));
        // This key shares the `USER_GIFTS` constant with "receive:gift:detail:info" above, each
        // through its own instance.
        primaryHandlers.put("jabber:iq:moblove:get:marry:gifts", new BeanListIqParser(BeanListIqParser.USER_GIFTS));
        primaryHandlers.put("jabber:iq:moblove:buy:luck:heart", new BeanListIqParser(BeanListIqParser.BUY_LUCK_HEART));
        // `HashMap` keeps no insertion order, and lookup uses the key alone, so placing this
        // `AnswerIqParser` among the `BeanListIqParser` lines affects nothing.
        primaryHandlers.put("jabber:iq:moblove:lotterying", new AnswerIqParser(AnswerIqParser.LOTTERYING));
        // This namespace ends in "topbanner2" and lives under "jabber:iq:login:process:" rather
        // than "jabber:iq:moblove:"; only the full string decides the match.
        primaryHandlers.put("jabber:iq:login:process:topbanner2", new OwnedAdBannerIqParser(this));
        primaryHandlers.put("jabber:iq:organizations:infor", new OwnedOrganizationsInforParser(this));
        primaryHandlers.put("jabber:iq:organizations:kickout", new OwnedOrganizationKickoutParser(this));
        primaryHandlers.put("jabber:iq:organizations:dissolve", new OwnedOrganizationsDissolveParser(this));
        // The organization "join" keys that follow ("join:request", "join:agree", "join:success",
        // "join:reject") are each exact keys with their own parser, and none of them falls back to
        // this "join" entry.
        primaryHandlers.put("jabber:iq:organizations:join", new OwnedOrganizationsJionParser(this));
        primaryHandlers.put("jabber:iq:organizations:join:request", new OwnedOrganizationJoinRequestParser(this));
        primaryHandlers.put("jabber:iq:organizations:join:agree", new OwnedOrganizationsJionAgreeParser(this));
        primaryHandlers.put("jabber:iq:organizations:join:success", new OwnedOrganizationJoinSuccessParser(this));
        primaryHandlers.put("jabber:iq:organizations:exit", new OwnedOrganizationsExitParser(this));
        primaryHandlers.put("jabber:iq:organizations:join:reject", new OwnedOrganizationsJionRejectParser(this));
        // "price:list" and "price:list:notify" are separate keys with separate dispatcher-aware
        // parsers.
        primaryHandlers.put("jabber:iq:plaza:org:price:list", new OwnedPlazaPriceListParser(this));
        primaryHandlers.put("jabber:iq:plaza:org:price:list:notify", new OwnedPlazaPriceListNotifyParser(this));
        primaryHandlers.put("jabber:iq:plaza:newmessage", new OwnedOrganizationPlazaNewMessageParser(this));
        primaryHandlers.put("jabber:iq:plaza:newmessage:tip", new OwnedOrganizationOtherMessageTipParser(this));
        primaryHandlers.put("jabber:iq:plaza:font:tool", new OwnedPlazaFontToolParser(this));
        primaryHandlers.put("jabber:iq:plaza:exit", new OwnedPlazaExitParser(this));
        primaryHandlers.put("jabber:iq:organizations:recommend:backgrounds", new OwnedOrgRecommendBackgroundsParser(this));
        // Namespaces in this table use several prefixes, such as "jabber:iq:", "jabber:moblove:",
        // "jabber:talrera:" and "jabber:face:". A new key must repeat the exact string the packet
        // carries.
        primaryHandlers.put("jabber:moblove:gift:limit", new OwnedLimitGiftRemainderIqParser(this));
        primaryHandlers.put("jabber:iq:search:advanced", new OwnedSearchResultIQParser(this));
        primaryHandlers.put("jabber:iq:flowerball:trends:get", new OwnedFlowerballTrendsGetParser(this));
        primaryHandlers.put("jabber:iq:flowerball:trends:add", new OwnedFlowerballTrendsAddParser(this));
        primaryHandlers.put("jabber:iq:dating:infor:query", new OwnedDatingProfileParser(this));
        // The dating profile query key uses a dispatcher-aware parser, while its commit key uses
        // an `AnswerIqParser` with `SAVE_DATING_PROFILE`; the two keys never share an instance.
        primaryHandlers.put("jabber:iq:dating:infor:commit", new AnswerIqParser(AnswerIqParser.SAVE_DATING_PROFILE));
        primaryHandlers.put("jabber:iq:moblove:favorites:add:special", new OwnedAddSpecialParser(this));
        primaryHandlers.put("jabber:iq:dating:backgrounds:list", new OwnedDatingSceneBackgroundParser(this));
        primaryHandlers.put("jabber:iq:dating:backgrounds:buy", new OwnedBuyDatingSceneBackgroundIqParser(this));
        primaryHandlers.put("jabber:face:list", new OwnedDatingChatFaceListParser(this));
        primaryHandlers.put("jabber:iq:moblove:favorites:del:special", new OwnedDelSpecialParser(this));
        primaryHandlers.put("jabber:talrera:get:location", new OwnedLookMyLocationIqParser(this));
        primaryHandlers.put("jabber:talrera:set:location", new OwnedSetRankLocationIqParser(this));
        // "jabber:talrera:location:area:all" is registered here, while the shorter
        // "jabber:talrera:location:area" is in the secondary table. The two route to different
        // tables and receive different listeners.
        primaryHandlers.put("jabber:talrera:location:area:all", new OwnedLookLocationAllIqParser(this));
        primaryHandlers.put("jabber:iq:flowerball:pickup:lock", new LockLoveBallIqParser());
        // Seven namespaces, from this one through "pick:up:hydrangea:ball", each get a separate
        // `ServerEventIqParser` built with no arguments. Nothing in construction tells them apart,
        // so only the packet they receive differs.
        primaryHandlers.put("jabber:iq:moblove:the:apprentice:beg:count", new ServerEventIqParser());
        primaryHandlers.put("jabber:iq:moblove:the:apprentice:beg:answer", new ServerEventIqParser());
        primaryHandlers.put("jabber:iq:moblove:master:allow:graduate", new ServerEventIqParser());
        primaryHandlers.put("jabber:iq:moblove:fired:by:master", new ServerEventIqParser());
        primaryHandlers.put("jabber:iq:moblove:new:praise", new ServerEventIqParser());
        primaryHandlers.put("jabber:iq:moblove:receive:hydrangea:ball", new ServerEventIqParser());
        primaryHandlers.put("jabber:iq:moblove:pick:up:hydrangea:ball", new ServerEventIqParser());
        // "jabber:iq:chance:useprop:list" stays in this table, while the related
        // "jabber:iq:chance:add:useprop", "chance:add" and "chance:remain" keys are in the
        // secondary table and receive the `GiftListener` instead.
        primaryHandlers.put("jabber:iq:chance:useprop:list", new BuyLuckHeartIqParser());
        primaryHandlers.put("jabber:iq:eventaward:open", new GetLotteryParser());
        primaryHandlers.put("jabber:iq:meachact:join", new ActivityVoteParser());
        primaryHandlers.put("jabber:iq:vcard:backgrounds:buy", new PersonBuyRecommendedBackgroundParser());
        primaryHandlers.put("jabber:iq:plaza:voice:favor", new PlazaSendFlowerParser());
        primaryHandlers.put("jabber:iq:plaza:voice:favor:userlist", new PlazaSenderListParser());
        // Among the plaza "voice:favor" keys, only the price list uses a constant-selected
        // `BeanListIqParser`; the other two use dedicated classes.
        primaryHandlers.put("jabber:iq:plaza:voice:favor:pricelist", new BeanListIqParser(BeanListIqParser.FLOWER_PRICE_LIST));
        // The "jabber:moblove:intimate:" keys registered here receive the `JxaEventListener`.
        // "intimate:record" and "intimate:list" are in the secondary table, so those two receive
        // the `GiftListener` instead.
        primaryHandlers.put("jabber:moblove:intimate:toots", new IntimateFriendParser());
        primaryHandlers.put("jabber:moblove:intimate:validusers", new CanWithMeSwornIqParser());
        primaryHandlers.put("jabber:moblove:intimate:invite", new WithMyFriendSwornParser());
        primaryHandlers.put("jabber:iq:moblove:vcard:photos", new RequestUserPhotosParser());
        primaryHandlers.put("jabber:moblove:intimate:totem", new JinLanPuParser());
        primaryHandlers.put("jabber:moblove:intimate:modname", new RequestSwornNameParser());
        primaryHandlers.put("jabber:moblove:intimate:detail", new RequestSwornDetailsParser());
        primaryHandlers.put("jabber:moblove:intimate:senority", new RequestSwornRankParser());
        primaryHandlers.put("jabber:moblove:intimate:rite", new RequestSwornStyleParser());
        primaryHandlers.put("jabber:moblove:intimate:finish", new SwornCompleteParser());
        primaryHandlers.put("jabber:moblove:intimate:broken", new SwornBrokenParser());
        primaryHandlers.put("jabber:moblove:intimate:envelope", new RequestSwornRedPacketParser());
        primaryHandlers.put("jabber:moblove:intimate:cancel", new SwornInviteCancelParser());
        primaryHandlers.put("jabber:moblove:intimate:reply", new SwornAgreeOrRefuseParser());
        primaryHandlers.put("jabber:moblove:intimate:quit", new SwornExitParser());
        primaryHandlers.put("jabber:moblove:intimate:replynotify", new GetSwornStatusParser());
        primaryHandlers.put("jabber:iq:plaza:tweetlist:hotvoices", new HotVoiceMessageParser());
        primaryHandlers.put("jabber:moblove:intimate:addmember", new AddSwornMemberParser());
        primaryHandlers.put("jabber:moblove:intimate:restrict", new GetSwornConditionParser());
        // The "jabber:iq:organizations:" keys in this table cover visitor, notice, speaking,
        // blacklist, fund, rank and headline namespaces. Others under the same prefix, such as
        // "edit", "create", "getall" and "search", are in the secondary table.
        primaryHandlers.put("jabber:iq:organizations:visitant", new OrgVipIQParser());
        primaryHandlers.put("jabber:iq:organizations:notice", new PublishNoticeIQParser());
        primaryHandlers.put("jabber:iq:organizations:forbid:speak", new OrgPlazaShutUpIQParser());
        primaryHandlers.put("jabber:iq:organizations:blacklist:get", new GetOrganizationBlackListParser());
        primaryHandlers.put("jabber:iq:organizations:fundgold:list", new GetOrganizationFundsListParser());
        primaryHandlers.put("jabber:iq:organizations:blacklist:add", new AddOrgBlackListParser());
        primaryHandlers.put("jabber:iq:organizations:blacklist:del", new RemoveBlackListIQParser());
        primaryHandlers.put("jabber:iq:plaza:presence:effect:query", new CheckPlazaAnimationStateParser());
        primaryHandlers.put("jabber:moblove:turncard:commit", new ChooiceCardParser());
        primaryHandlers.put("jabber:moblove:turncard:dynamic", new ChooiceCardDynamicParser());
        primaryHandlers.put("jabber:moblove:turncard:join", new ChooiceCardJoinParser());
        primaryHandlers.put("jabber:iq:organizations:orgrank:glory", new OrganizationWeiWangRankParser());
        primaryHandlers.put("jabber:iq:organizations:orgrank:active", new OrganizationActiveRankParser());
        primaryHandlers.put("jabber:iq:organizations:orgrank:flowers", new OrganizationHotRankParser());
        primaryHandlers.put("jabber:iq:organizations:rank:getall", new OrganizationAllRankParser());
        // "rank:headline:themes" and "rank:headline:apply" are independent keys, and neither is
        // reached by a packet under "rank:getall".
        primaryHandlers.put("jabber:iq:organizations:rank:headline:themes", new OrganizationTouTiaoThemesParser());
        primaryHandlers.put("jabber:iq:organizations:rank:headline:apply", new OrganizationRequestTouTiaoParser());
        primaryHandlers.put("jabber:iq:plaza:voice:praise", new PlazaVoicePraiseParser());
        primaryHandlers.put("jabber:moblove:gift:custom:list", new CustomGiftListParser());
        primaryHandlers.put("jabber:moblove:gift:custom:detail", new CustomGiftDetailIqParser());
        primaryHandlers.put("jabber:moblove:gift:custom:backpic", new CustomGiftBackgroundParser());
        primaryHandlers.put("jabber:moblove:operation:360regreward", new Get360RewardParser());
        primaryHandlers.put("jabber:iq:moblove:individual:edit", new EditPersonIntroParser());
        primaryHandlers.put("jabber:moblove:description:words", new TaskShareTextIQParser());
        // Each "loveprotect:" key has its own parser class. "list:in" and "list:out" are two
        // distinct keys, not one entry that reads a suffix.
        primaryHandlers.put("jabber:moblove:loveprotect:price", new ProtectPriceListIQParser());
        primaryHandlers.put("jabber:moblove:loveprotect:enable", new UseProtectParser());
        primaryHandlers.put("jabber:moblove:loveprotect:dissolve", new RemoveProtectIQParser());
        primaryHandlers.put("jabber:moblove:loveprotect:info", new ProtectInfoIQParser());
        primaryHandlers.put("jabber:moblove:loveprotect:list:in", new ProtectorListIQParser());
        primaryHandlers.put("jabber:moblove:loveprotect:list:out", new MyProtectUserListIQParser());
        primaryHandlers.put("jabber:moblove:loveprotect:upgrade", new UpgradeProtectLevelParser());
        primaryHandlers.put("jabber:iq:recmmend:interest", new LikePeopleIqParser());
        primaryHandlers.put("jabber:iq:recmmend:latest", new NewPeopleParser());
        primaryHandlers.put("jabber:moblove:loveprotect:setting:get", new AttentionSettingParser());
        primaryHandlers.put("jabber:moblove:loveprotect:setting:modify", new SettingMyAttentionIqParser());
        // "marriage:lovezone" and the two "lovezone:dynamic:" keys after it resolve independently,
        // so adding a new lovezone namespace needs its own entry.
        primaryHandlers.put("jabber:moblove:marriage:lovezone", new MarryInfoParser());
        primaryHandlers.put("jabber:moblove:marriage:divorce", new DivorceParser());
        primaryHandlers.put("jabber:moblove:marriage:lovezone:dynamic:list", new LoveHomeParser());
        primaryHandlers.put("jabber:moblove:marriage:lovezone:dynamic:send", new SendLoveMsgIqParser());
        // The "jabber:moblove:wedding:" keys here receive the `JxaEventListener`. Other wedding
        // keys, such as "timeglamour", "greet:send" and "rank", are in the secondary table, so the
        // table a key sits in decides which listener its parser sees.
        primaryHandlers.put("jabber:moblove:wedding:join", new JoinWeddingParser());
        primaryHandlers.put("jabber:moblove:wedding:livemsg:send", new WeddingChatMsgParser());
        primaryHandlers.put("jabber:moblove:wedding:exit", new WeddingExitParser());
        primaryHandlers.put("jabber:moblove:wedding:livemsg", new WeddingChatMsgServerParser());
        primaryHandlers.put("jabber:moblove:wedding:doing", new WeddingStatusParser());
        primaryHandlers.put("jabber:moblove:wedding:confirm", new WeddingYesIDoParser());
        primaryHandlers.put("jabber:moblove:wedding:over", new WeddingFinishParser());
        primaryHandlers.put("jabber:moblove:wedding:giftrain", new WeddingSendGiftForHusbandAndWifeParser());
        primaryHandlers.put("jabber:moblove:wedding:giftrain:take", new WeddingTakeRedPacketAndSugarParser());
        primaryHandlers.put("jabber:moblove:wedding:sendgift", new WeddingSendGiftForGuestParser());
        primaryHandlers.put("jabber:moblove:wedding:ring:give", new WeddingChangeRingIqParser());
        primaryHandlers.put("jabber:moblove:wedding:livemsg:list", new WeddingHistoryMsgParser());
        primaryHandlers.put("jabber:moblove:wedding:gift:price", new WeddingGiftInfoParser());
        primaryHandlers.put("jabber:moblove:wedding:user:change", new WeddingGuestNumParser());
        primaryHandlers.put("jabber:moblove:marriage:stone:users", new StoneUserListIqParser());
        primaryHandlers.put("jabber:moblove:marriage:stone:make", new MadeStoneParser());
        primaryHandlers.put("jabber:moblove:marriage:stone:info", new LookStoneIqParser());
        primaryHandlers.put("jabber:moblove:marriage:heating", new HugOrKissIqParser());
        primaryHandlers.put("jabber:moblove:marriage:props:list", new MarryPropsListParser());
        // "marriage:invitation:request" is the only invitation key in this table.
        // "invitation:price", "invitation:buy", "invitation:send" and "invitation:datail" are in
        // the secondary table.
        primaryHandlers.put("jabber:moblove:marriage:invitation:request", new MarryInfoParser2());
        primaryHandlers.put("jabber:iq:moblove:login:award", new LoginRewardIqParser());
        primaryHandlers.put("jabber:iq:moblove:login:award:take", new LoginAwardParser());
        primaryHandlers.put("jabber:iq:organizations:freeredpkt", new FreeMagicCountParser());
        primaryHandlers.put("jabber:iq:organizations:recommend", new GetRecommendOrgParser());
        // "jabber:iq:organizations:invite" is unrelated to "jabber:iq:organzations:rspinvite" in
        // the secondary table, because the two strings differ in more than their suffix.
        primaryHandlers.put("jabber:iq:organizations:invite", new InviteUserToOrgParser());
    }

    /**
     * This method is private, and in the shown code it runs only from the constructor. Every value
     * it puts must be an `IqEventParser`, so moving a registration between the two tables also
     * requires the parser to have the other table's type.
     */
    private void registerSecondaryHandlers() {
        // These parsers are reached either when the primary table lacks the namespace or, for a
        // key present in both, after the primary parser has run.
        secondaryHandlers.put("jabber:moblove:gift:list:modify", new GiftListIqParser());
        secondaryHandlers.put("jabber:moblove:marriage:request:send", new SendProposeParser());
        secondaryHandlers.put("jabber:moblove:marriage:request:info", new ProposeDetailParser());
        secondaryHandlers.put("jabber:moblove:marriage:response", new ResponseProposeParser());
        secondaryHandlers.put("jabber:moblove:marriage:wedding:info", new GetWeddingCerParser());
        secondaryHandlers.put("jabber:moblove:marriage:invitation:price", new QingtiePriceInfoParser());
        secondaryHandlers.put("jabber:moblove:marriage:invitation:buy", new BuyInvitationIqParser());
        secondaryHandlers.put("jabber:moblove:marriage:wedding:submit", new SubmitWeddingCerIqParser());
        secondaryHandlers.put("jabber:moblove:marriage:invitation:send", new InviteGuestsParser());
        secondaryHandlers.put("jabber:moblove:marriage:quickinv:list", new FastInviteParser());
        secondaryHandlers.put("jabber:moblove:marriage:invitation:datail", new FastInviteIQParser());
        secondaryHandlers.put("jabber:moblove:marriage:data", new MarryInfoParser3());
        secondaryHandlers.put("jabber:moblove:marriage:reward", new WeddingHeLiParser());
        secondaryHandlers.put("jabber:moblove:marriage:divorce:response", new ResponseDivorceParser());
        secondaryHandlers.put("jabber:moblove:wedding:timeglamour", new WeddingMeiLiIqParser());
        secondaryHandlers.put("jabber:moblove:wedding:cd:reset", new ResetWeddingCdParser());
        secondaryHandlers.put("jabber:moblove:marriage:divorce:cancel", new CancelDivorceIqParser());
        // This key sits under "jabber:iq:marriage:" rather than "jabber:moblove:marriage:", and
        // the lookup treats those as unrelated prefixes.
        secondaryHandlers.put("jabber:iq:marriage:gifts:list", new WeddingGiftListParser());
        secondaryHandlers.put("jabber:moblove:marriage:rain:freecount", new FreeSugarAndRedParser());
        secondaryHandlers.put("jabber:moblove:wedding:vip:coming", new WeddingVipComingParser());
        secondaryHandlers.put("jabber:iq:marriage:gifts:rank", new WeddingGiftRankParser());
        secondaryHandlers.put("jabber:moblove:wedding:animsg:all", new WeddingPaoMaDengParser());
        secondaryHandlers.put("jabber:moblove:wedding:animsg:push", new WeddingPaoMaDengIqParser());
        secondaryHandlers.put("jabber:moblove:wedding:special:effect", new WeddingEffectsParser());
        secondaryHandlers.put("jabber:iq:vcard:recommend:backgrounds", new PersonRecommendedBackgroundParser());
        // Dispatcher-aware parsers are registered in this table too. Here they are called with the
        // `GiftListener`, not the `JxaEventListener`.
        secondaryHandlers.put("jabber:talrera:location:area", new OwnedLookCityLocationIqParser(this));
        secondaryHandlers.put("jabber:iq:email:sendagain", new OwnedBindEmailSendAgainIqParser(this));
        secondaryHandlers.put("jabber:talrera:invite", new OwnedInviteCodeParser(this));
        secondaryHandlers.put("jabber:iq:weibo:sina:bind", new OwnedWeiboBindParser(this));
        secondaryHandlers.put("jabber:iq:weibo:sina:unbind", new OwnedUnWeiboBindParser(this));
        secondaryHandlers.put("jabber:iq:email:bind", new OwnedBindEmailIqParser(this));
        secondaryHandlers.put("jabber:iq:plaza:truewords:recommend", new OwnedPlazaTruewordsRecommendParser(this));
        secondaryHandlers.put("jabber:iq:moblove:orghonors:list", new OwnedOrganizationsHonorsParser(this));
        secondaryHandlers.put("jabber:iq:organizations:signed", new OwnedOrganizationSignedParser(this));
        // "dating:get:partner" and "dating:get:multipartner" further down are separate keys with
        // separate parser classes.
        secondaryHandlers.put("jabber:iq:dating:get:partner", new OwnedUserInfoParser(this));
        secondaryHandlers.put("jabber:iq:chance:add:useprop", new OwnedBuyYuehuiCountParser(this));
        secondaryHandlers.put("jabber:iq:chance:add", new OwnedPickQuicklyFreeCountParser(this));
        secondaryHandlers.put("jabber:iq:chance:remain", new OwnedQuicklyXuehuiCountParser(this));
        secondaryHandlers.put("jabber:iq:flowerball:ranking", new OwnedFlowerballRankingParser(this));
        secondaryHandlers.put("jabber:iq:organizations:edit", new OwnedOrganizationsEditParser(this));
        secondaryHandlers.put("jabber:iq:organizations:cochairman:relieve", new OwnedOrganizationsCochairmanRelieveParser(this));
        secondaryHandlers.put("jabber:iq:organizations:cochairman:appoint", new OwnedOrganizationsCochairmanAppointParser(this));
        secondaryHandlers.put("jabber:iq:organizations:members:list", new OwnedOrganizationMembersParser(this));
        secondaryHandlers.put("jabber:iq:organizations:specific:query", new OwnedOrganizationSpecificQueryParser(this));
        secondaryHandlers.put("jabber:iq:organizations:reqlist", new OwnedOrganizationReqListParser(this));
        secondaryHandlers.put("jabber:iq:organizations:create", new OwnedOrganizationsCreateParser(this));
        secondaryHandlers.put("jabber:iq:organizations:getall", new OwnedOrganizationsGetAllParser(this));
        secondaryHandlers.put("jabber:iq:apprentice:list:other", new OwnedApprenticeListParser(this));
        secondaryHandlers.put("jabber:iq:moblove:mymeachlife", new OwnedMeachLifeParser(this));
        secondaryHandlers.put("jabber:iq:moblove:hall:of:fame:spec", new OwnedCelebrityDetailParser(this));
        secondaryHandlers.put("jabber:iq:moblove:honors:item:light", new OwnedActiveMedalIQParser(this));
        // This entry and those after it go back to no-argument parsers that get no dispatcher
        // reference.
        secondaryHandlers.put("jabber:iq:moblove:honors:list", new MedalListParser());
        secondaryHandlers.put("jabber:iq:organizations:search", new GetSearchOrgParser());
        secondaryHandlers.put("jabber:iq:kgerank:users", new KgeRankDetailsParser());
        secondaryHandlers.put("jabber:iq:plaza:speak:forbid", new ZhiZunForbidParser());
        secondaryHandlers.put("jabber:iq:plaza:songs:list", new KgePersonalDetailsParser());
        secondaryHandlers.put("jabber:moblove:horsematch:status", new HorseMatchParser());
        secondaryHandlers.put("jabber:moblove:horsematch:status", new HorseMatchParser());
        secondaryHandlers.put("jabber:moblove:horsematch:rank", new HorseRankIqParser());
        secondaryHandlers.put("jabber:moblove:horsematch:record", new HorseMatchRecordParser());
        secondaryHandlers.put("jabber:moblove:horsematch:stakein", new HorseStakeinIqParser());
        // "horsematch:status:sub" is its own key with `HorseStatusIqParser`, apart from the plain
        // "horsematch:status" entry above.
        secondaryHandlers.put("jabber:moblove:horsematch:status:sub", new HorseStatusIqParser());
        secondaryHandlers.put("jabber:moblove:wedding:greet:send", new MarriageHeCiParser());
        secondaryHandlers.put("jabber:moblove:wedding:greet:new", new MarriageHeCiUpdateParser());
        secondaryHandlers.put("jabber:moblove:wedding:greet:price", new WeddingGreetPriceParser());
        secondaryHandlers.put("jabber:moblove:charge:home", new ChargeIndexIqParser());
        secondaryHandlers.put("jabber:moblove:charge:amount:list", new RechargeItemsParser());
        secondaryHandlers.put("jabber:iq:moblove:ranking:mydata", new HotRankParser());

        // Keys under "jabber:iq:organzations:" form their own set. A packet sent under
        // "jabber:iq:organizations:setadmin" would find no entry in either shown table.
        secondaryHandlers.put("jabber:iq:organzations:setadmin", new OrgBossRenameParser());
        secondaryHandlers.put("jabber:iq:moblove:selfcenter", new UserCenterParser());

        secondaryHandlers.put("jabber:iq:moblove:ranking:recvgifts", new GetGiftSenderRankParser());
        // "friends" and "userinfo:mass" each get a separate `UserListParser` instance, with no
        // constructor argument to tell them apart.
        secondaryHandlers.put("jabber:iq:moblove:friends", new UserListParser());
        secondaryHandlers.put("jabber:iq:moblove:userinfo:mass", new UserListParser());
        secondaryHandlers.put("jabber:iq:moblove:minivcard", new MiniVCardParser());
        // "friends:ver" is matched on its own, so it never reaches the "friends" parser two
        // entries above.
        secondaryHandlers.put("jabber:iq:moblove:friends:ver", new FriendsCheckParser());

        secondaryHandlers.put("jabber:iq:plaza:songs:history", new KgePersonalParser());
        secondaryHandlers.put("jabber:iq:dating:get:multipartner", new MatchPartnerParser());
        secondaryHandlers.put("jabber:moblove:marriage:pairs", new WeddingListIqParser());

        // Routing follows the key string alone: "robber:start" reaches `RobberStatParser` and
        // "robber:show" reaches `RobberStartParser`.
        secondaryHandlers.put("jabber:moblove:robber:start", new RobberStatParser());
        secondaryHandlers.put("jabber:moblove:robber:show", new RobberStartParser());
        secondaryHandlers.put("jabber:moblove:robber:status", new CheckRobberInfoParser());
        secondaryHandlers.put("jabber:moblove:share:done", new ShareUnlockParser());
        secondaryHandlers.put("jabber:iq:moblove:report:user", new ReportUserParser());

        secondaryHandlers.put("jabber:moblove:knowledgecontest:info", new ExamQuestionParser());
        secondaryHandlers.put("jabber:moblove:knowledgecontest:right", new DatiRightParser());
        secondaryHandlers.put("jabber:moblove:knowledgecontest:exit", new ExitDatiParser());
        secondaryHandlers.put("jabber:moblove:orgbox:info", new GetOrgBoxInfoParser());
        secondaryHandlers.put("jabber:moblove:orgbox:open", new OpenOrgBoxParser());

        secondaryHandlers.put("jabber:iq:adswall:selected", new CheckAdsWallIqParser());

        // Four "registercheck" keys, including "checkverifycode" below, each get their own
        // `PhoneRegisterVerifyCodeParser` instance. "registercheck:phone" and
        // "registercheck:bindphone" use other classes.
        secondaryHandlers.put("jabber:iq:registercheck:createverifycode", new PhoneRegisterVerifyCodeParser());
        secondaryHandlers.put("jabber:iq:registercheck:createpasswdverifycode", new PhoneRegisterVerifyCodeParser());
        secondaryHandlers.put("jabber:iq:registercheck:phoneresetpasswd", new PhoneRegisterVerifyCodeParser());
        secondaryHandlers.put("jabber:iq:registercheck:phone", new CheckPhoneExistParser());
        secondaryHandlers.put("jabber:iq:registercheck:checkverifycode", new PhoneRegisterVerifyCodeParser());
        secondaryHandlers.put("jabber:iq:chat:forbiddenword", new ForbiddenWordParser());

        secondaryHandlers.put("jabber:iq:organzations:rspinvite", new ResponseOrgInviteParser());
        secondaryHandlers.put("jabber:iq:moblove:blacklist:change", new BlacklistNoticeParser());
        secondaryHandlers.put("jabber:iq:moblove:dailyrecom", new TodayJiangliIqParser());
        secondaryHandlers.put("jabber:iq:organzations:recruit:home", new OrganizationZhaoMuInfoParser());
        secondaryHandlers.put("jabber:iq:organzations:recruit:list", new OrganizationZhaoMuListParser());
        secondaryHandlers.put("jabber:iq:organzations:recruit:send", new OrgSetZhaoMuParser());
        secondaryHandlers.put("jabber:iq:moblove:rankingnew:list", new RankDataParser());

        // "marriage:curweddings" and "marriage:rank" here, together with "wedding:rank" later, are
        // three distinct keys with three distinct parser classes.
        secondaryHandlers.put("jabber:moblove:marriage:curweddings", new LiTangWeddingInfoIqParser());
        secondaryHandlers.put("jabber:moblove:marriage:rank", new LiTangWeddingRankListIqParser());
        secondaryHandlers.put("jabber:moblove:intimate:record", new LiTangJieYiRankListIqParser());
        secondaryHandlers.put("jabber:moblove:intimate:list", new JieYiInfoParser());

        secondaryHandlers.put("jabber:iq:moblove:vcard:relation", new RelationIqParser());
        secondaryHandlers.put("jabber:iq:moblove:vcard:home", new UserInfoIqParser());
        secondaryHandlers.put("jabber:iq:moblove:vcard:achievement", new GetUserHomeAchievementParser());
        secondaryHandlers.put("jabber:moblove:home:all", new HomeDataIqParser());
        // This key and "jabber:moblve:media:fetch" use the "jabber:moblve:" prefix, which differs
        // from "jabber:moblove:", so each must be matched exactly as written.
        secondaryHandlers.put("jabber:moblve:vauth:users:latest", new LookUserListIqParser());
        secondaryHandlers.put("jabber:moblove:home:interest", new GetInterestedListParser());
        secondaryHandlers.put("jabber:moblve:media:fetch", new HelpVideoIqParser());
        secondaryHandlers.put("jabber:iq:moblove:recusers:lastlogin", new NoOpIQParser());
        secondaryHandlers.put("jabber:iq:search:nearby", new NearbyIQParser());
        secondaryHandlers.put("jabber:iq:moblove:favorites:attention:request", new KeyAttentionParser());
        secondaryHandlers.put("jabber:iq:moblove:favorites:key:attention", new KeyAttentionParser2());
        secondaryHandlers.put("jabber:iq:registercheck:bindphone", new BindPhoneIqParser());
        // The "moblove:saddle:" keys carry no "jabber:" prefix, while
        // "jabber:moblove:saddle:upgrade" does. A packet must carry exactly the string registered
        // for its key.
        secondaryHandlers.put("moblove:saddle:rank:mileage", new CarListParser());
        secondaryHandlers.put("moblove:saddle:rank:passive", new GetSpeedPassionListIqParser());
        secondaryHandlers.put("moblove:saddle:rank:mileage:lastweek", new LastWeekMileageListParser());
        secondaryHandlers.put("jabber:moblove:saddle:upgrade", new UpgradeCarIqParser());
        secondaryHandlers.put("moblove:saddle:sub", new SetSubscribeCarNoticeIqParser());
        secondaryHandlers.put("moblove:saddle:state", new CarChangeNoticeParser());
        secondaryHandlers.put("jabber:iq:moblove:bag:props:request", new PackageListParser());
        secondaryHandlers.put("jabber:iq:moblove:bag:cellprice", new GetPackagePriceParser());
        secondaryHandlers.put("moblove:saddle:addgas", new SetCarAddOilIqParser());
        secondaryHandlers.put("jabber:iq:moblove:bag:addcells", new ExpansionPackageParser());
        secondaryHandlers.put("moblove:chatsences:list", new ChatSceneListIqParser());
        secondaryHandlers.put("jabber:iq:moblove:bag:bagdelete", new DeletePackagePropsParser());
        // This is the secondary half of the "jabber:iq:moblove:bag:effective" pair. It runs after
        // the primary `BeanListIqParser` for that key and receives the `GiftListener`.
        secondaryHandlers.put("jabber:iq:moblove:bag:effective", new UsePackagePropsParser());
        secondaryHandlers.put("moblove:chatsences:defaultset", new SetDefaultSceneParser());
        secondaryHandlers.put("moblove:chatsences:buy", new BuySceneIqParser());
        secondaryHandlers.put("jabber:moblove:skill:list", new GetSkillListIqParser());
        secondaryHandlers.put("jabber:moblove:skill:use", new UseSkillParser());
        secondaryHandlers.put("jabber:moblove:skill:put:notify", new UseSkillIqParser());
        secondaryHandlers.put("jabber:iq:moblove:praiseapp", new PraiseAppParser());
        // This key extends the primary table's "hall:of:fame:list" by ":level". It is still a
        // separate exact key, handled here by `HallOfFameForGroupParser`.
        secondaryHandlers.put("jabber:iq:moblove:hall:of:fame:list:level", new HallOfFameForGroupParser());
        secondaryHandlers.put("jabber:search:users:online", new LookListParser());
        secondaryHandlers.put("jabber:iq:moblove:vcard:edit", new UploadAvatarParser());
        secondaryHandlers.put("jabber:iq:organzations:free:redbag", new HongbaoFreeTimeParser());
        secondaryHandlers.put("jabber:iq:moblove:uservcard1", new MyInfoParser());
        secondaryHandlers.put("jabber:iq:moblove:uservcard2", new MyVcardIQParser());
        secondaryHandlers.put("jabber:props:vipinfo", new GetVipCenterParser());
        // `CheckIsBuy` and `CopilotCheck` are built with no arguments, and the map's declared type
        // requires them to be `IqEventParser` instances.
        secondaryHandlers.put("jabber:moblove:car:props:check", new CheckIsBuy());
        secondaryHandlers.put("jabber:moblove:car:buy:check", new CopilotCheck());
        secondaryHandlers.put("jabber:moblove:car:copilot:del", new RemoveCopilotParser());
        secondaryHandlers.put("jabber:moblove:car:copilot:set", new AddCopilotIqParser());
        secondaryHandlers.put("jabber:moblove:wedding:rank", new MarriageRankParser());
        secondaryHandlers.put("jabber:moblove:marriage:certificate", new MarriageCertificateParser());
        // This is the last secondary registration. After it returns, both tables are complete, and
        // the constructor finishes with them.
        secondaryHandlers.put("jabber:moblove:wedding:statc", new MarriageMemoryParser());
    }

    // Falls back to the secondary handlers when no primary handler is registered for the namespace,
    // and goes on to them after the primary one for a namespace that both tables hold.
    public synchronized void dispatch(IqPacketHolder iq, String packet, final JxaEventListener listener, GiftListener giftListener) {
        // After the `if` below, a non-null `parser` means the primary table had the namespace.
        // That holds even if the parser then threw, because the assignment happens before the
        // call.
        IqSimpleParser parser = null;
        // The result of the lookup is assigned and tested in one step. The primary parser runs
        // for a namespace registered here, without giftListener.
        if ((parser = primaryHandlers.get(iq.getPayload())) != null) {
            // The call runs while the dispatcher's lock is held, so a slow parser delays every
            // other `dispatch` or `dispatchSecondary` call on this instance.
            try {
                // Any `Exception` thrown here is caught and discarded. Execution then continues to
                // the secondary check with `parser` still set, so a failed primary parse leads to
                // the secondary table only when that table also holds the key.
                parser.parseIQPackage(iq, packet, listener);
            } catch (Exception exc) {
            }
        }
        // Traced cases: a key only in the primary table leaves `parser` set and `containsKey`
        // false, so nothing more runs. A key only in the secondary table leaves `parser` null and
        // goes straight on. A key in neither table also goes on, but finds nothing there and makes
        // no call. A key in both tables runs both parsers. Short-circuiting skips `containsKey`
        // whenever `parser` is null.
        if (parser == null || secondaryHandlers.containsKey(iq.getPayload())) {
            // Only the `GiftListener` is passed on. The secondary parsers never see the
            // `JxaEventListener`.
            dispatchSecondary(iq, packet, giftListener);
        }
    }

    /**
     * This method is public, so a caller can skip the primary table entirely. When `dispatch`
     * calls it, the lock is already held; Java monitors are reentrant, so the inner call does not
     * block.
     */
    public synchronized void dispatchSecondary(IqPacketHolder iq, String packet, GiftListener listener) {
        IqEventParser parser = null;
        // A namespace with no entry gives `null`, and the method returns without any call or
        // signal. The lookup is the same exact string match used for the primary table.
        if ((parser = secondaryHandlers.get(iq.getPayload())) != null) {
            try {
                // An `Exception` from the parser is caught and dropped, so this method and
                // `dispatch` always return normally to their caller.
                parser.parseIQPackage(iq, packet, listener);
            } catch (Exception exc) {
            }
        }
    }
}
