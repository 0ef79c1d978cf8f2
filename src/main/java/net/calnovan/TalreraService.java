package net.calnovan;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.R;
import com.elvavan.cnmeach.common.entity.Events;
import com.elvavan.cnmeach.common.util.BallRecordManager;
import com.elvavan.cnmeach.common.util.QiniuUtil;
import com.elvavan.cnmeach.common.util.ToastUtil2;
import com.elvavan.cnmeach.common.util.android.PhoneUtils;
import com.elvavan.cnmeach.common.util.android.WifiUtils;
import com.elvavan.cnmeach.common.util.datingmatches.pojo.DatingProfile;
import com.elvavan.cnmeach.common.util.image.ActivityManager;
import com.elvavan.cnmeach.module.DialogOperationActivity;
import com.elvavan.cnmeach.module.account.AccountManager;
import com.elvavan.cnmeach.module.home.MainActivity;
import com.elvavan.cnmeach.module.mall.PropsMallMainActivity;
import com.elvavan.cnmeach.module.personalinfo.User;
import com.elvavan.cnmeach.module.piazza.PlazaFragment;
import com.elvavan.cnmeach.module.piazza.PlazaPriceList;
import com.elvavan.cnmeach.module.piazza.Tweet;
import com.elvavan.cnmeach.module.searchuser.entity.AdvanceSearchCondition;
import com.elvavan.cnmeach.module.searchuser.entity.Interest;
import com.elvavan.cnmeach.module.weiboshare.ShareContentParam;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Vector;

import de.greenrobot.event.EventBus;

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
import net.dalrira.DeviceInfo;
import net.dalrira.DialogParam;
import net.dalrira.Fellow;
import net.dalrira.FlowerInfo;
import net.dalrira.FlowerballTrendsGetItem;
import net.dalrira.FreeGoldPackage;
import net.dalrira.GetMissionAwardResult;
import net.dalrira.GetSystemAwardResult;
import net.dalrira.GiftCategory;
import net.dalrira.Gifts;
import net.dalrira.GoldEgg;
import net.dalrira.GoogleChargeHttpRqWrap;
import net.dalrira.HomeData;
import net.dalrira.HorseRankDetail;
import net.dalrira.Intimate;
import net.dalrira.Job;
import net.dalrira.JoinWeddingInfo;
import net.dalrira.LogisticsInfo;
import net.dalrira.LookUser;
import net.dalrira.LoveHomeInfo;
import net.dalrira.LuckHeart;
import net.dalrira.LvXmppData;
import net.dalrira.MagicReq;
import net.dalrira.Magics;
import net.dalrira.MainPageActivityVote;
import net.dalrira.MarryInfo;
import net.dalrira.MarryProps;
import net.dalrira.MasterAndApprenticeInformation;
import net.dalrira.Message;
import net.dalrira.MissionAwardHttpRqWrap;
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
import net.dalrira.RankData;
import net.dalrira.RankLocation;
import net.dalrira.RankingUser;
import net.dalrira.RechargeInfo;
import net.dalrira.RecommendOrgInfo;
import net.dalrira.SceneBackgroundResource;
import net.dalrira.SceneInfo;
import net.dalrira.SendGiftHttpRqWrap;
import net.dalrira.ServerInfo;
import net.dalrira.SnsData;
import net.dalrira.Stone;
import net.dalrira.TheApprenticeBeg;
import net.dalrira.TrueWordAsk;
import net.dalrira.TruwWordAnswer;
import net.dalrira.TweetGame;
import net.dalrira.UPPayInfo;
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

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;

/**
 * The app's background service. It owns the XMPP adapter (and through it the Jxa client), turns
 * the screens' ACTION_* broadcasts (TalreraServiceReceiver) into server calls, and turns the
 * server's answers (NetworkEventListener) into the NOTIFY_UI_* broadcasts the screens listen
 * for. It also keeps the state the screens read from it: the plaza feeds, the organisation, the
 * fast dating countdown and the queue of service dialogs.
 */
public class TalreraService extends Service implements NetworkEventListener, GiftListener {

	// ------------------------------------------------------------------------------------------
	// Shared state read by the screens
	// ------------------------------------------------------------------------------------------

	public static TalreraService instance;
	public static XmppAdapter adapter;
	public static AudioManager audioManager;

	/** Set when a service dialog waits for a screen to come to the front. */
	public static boolean isNeedShowDialog = false;
	/** Invitations are answered without asking while no inviting screen is up. */
	public static boolean autoAcceptInvites = true;
	public static boolean isCancelNotificationTimerThreader = false;
	/** Something new arrived on the plaza since the plaza was last opened. */
	public static boolean ISNEWMESSAGE = false;

	/** Tweets asked for in one plaza page. */
	public static int PLAZACOUNT = 20;

	// The public plaza.
	public static Vector<Tweet> tweets = new Vector<Tweet>();
	public static int reqtype = 0;
	public static int lastid = -1;
	public static Tweet userTopTweet;
	public static Tweet systemTopTweet;
	public static int PLAZA_OTHER_ANDME = 0;
	public static int PLAZA_OTHER_SYSTEM = 0;
	public static int PLAZA_OTHER_USER = 0;

	// The plaza of my organisation.
	public static Vector<Tweet> org_tweets = new Vector<Tweet>();
	public static int org_reqtype = 0;
	public static int org_lastid = -1;
	public static Tweet org_userTopTweet;
	public static Tweet org_systemTopTweet;
	public static int ORG_PLAZA_OTHER_ANDME = 0;
	public static int ORG_PLAZA_OTHER_SYSTEM = 0;
	public static int ORG_PLAZA_OTHER_USER = 0;

	// The plaza of an organisation I only look at.
	public static Vector<Tweet> view_org_tweets = new Vector<Tweet>();
	public static int view_org_reqtype = 0;
	public static int view_org_lastid = -1;
	public static Tweet view_org_userTopTweet;
	public static Tweet view_org_systemTopTweet;
	public static int VIEW_ORG_PLAZA_OTHER_ANDME = 0;
	public static int VIEW_ORG_PLAZA_OTHER_SYSTEM = 0;
	public static int VIEW_ORG_PLAZA_OTHER_USER = 0;

	/** The font colour bought with the plaza font tool, and when it runs out (ms). */
	public static String PLAZA_SEND_COLOR;
	public static long PLAZA_SEND_ENDTIME = 0;

	public static ArrayList<FlowerballTrendsGetItem> mFlowerballTrendsGetItems = new ArrayList<FlowerballTrendsGetItem>();
	public static boolean isGetItems = false;
	/** Ids of the recommended organisation backgrounds being downloaded. */
	public static ArrayList<String> mOrgBackground = new ArrayList<String>();

	public Organization myOrganization;
	/** The novice organisation the recommend answer offers (its newitem); not the user's until joined. */
	private Organization noviceOrganization;
	public OrganizationInfor mOrganizationInfor = new OrganizationInfor();
	public PlazaPriceList mPlazaPriceList;
	public PlazaPriceList mPlazaOrgPriceList;
	public ArrayList<Tweet> hotVoiceTweets = new ArrayList<Tweet>();
	public ArrayList<Tweet> org_HotVoiceTweets = new ArrayList<Tweet>();
	public ArrayList<Tweet> view_Org_HotVoiceTweets = new ArrayList<Tweet>();
	public boolean isOrgJoinSuccess = false;
	public ArrayList<OrganizationRecommendBackgrouds> orgRecommendBack = new ArrayList<OrganizationRecommendBackgrouds>();
	public ArrayList<FlowerInfo> flowersInfo = new ArrayList<FlowerInfo>();
	/** The organisation whose plaza is being viewed (requestSpecOrgTweet). */
	String viewOrgId;

	// ------------------------------------------------------------------------------------------
	// State used by the package helpers
	// ------------------------------------------------------------------------------------------

	Handler uiHandler;
	Handler fastDatingHandler;
	TelephonyManager telephonyManager;
	MediaPlayer mediaPlayer;

	/** The left menu registers here (add on show, remove on destroy). */
	public final Vector<ServiceListener> serviceListeners = new Vector<ServiceListener>();
	final ArrayList<MagicsAnimationCallback> listeners = new ArrayList<MagicsAnimationCallback>();
	FastDatingTimerListener fastDatingTimerListener;
	private boolean fastDatingTimerStarted = false;
	private VersionUpdateListener mActivityCallBack;

	final ArrayList<DialogParam> dialogQueue = new ArrayList<DialogParam>();
	DialogParam pendingDialog;
	final ArrayList<Message> pendingMessages = new ArrayList<Message>();
	DateRecords currentDateRecord;
	DateRecords currentDateRecord2;
	GetMissionAwardResult missionAwardResult;

	/** Gift list and props versions that are written to the settings once their lists are saved. */
	String giftVersion;
	String currentCode;

	int rechargeType = -1;
	String rechargeProductId;
	String rechargeOrder;
	boolean requestingMyInfo = false;
	boolean isTriggered = false;

	String latitude = "";
	String longitude = "";
	String bssid = "";
	private String lac = "";
	private String cellid = "";
	private String cdmaLat = "";
	private String cdmaLng = "";

	/** Whether a login is in progress, so a second request does not start another one. */
	private boolean connecting = false;
	private String pendingLoginName;
	private String pendingLoginPassword;
	private boolean pendingUpdatePushAlias;
	private int lastNetworkType = -2;

	private XmppEventDispatcher eventDispatcher;
	private TalreraServiceReceiver serviceReceiver;
	private ServiceEventReceiver serviceEventReceiver;
	private ServiceReceiver wifiScanReceiver;
	private ServiceRequestReceiver requestReceiver;
	private PhoneStateMonitor phoneStateMonitor;
	private SensorManager sensorManager;
	private ProximityListener proximityListener;

	static final int MSG_KEEP_ALIVE = 16;

	/** The actions TalreraServiceReceiver acts on. */
	private static final String[] RECEIVER_ACTIONS = {
			Events.ACTIONI_REQUEST_CHAT_SEND_FREE_FLOWER, Events.ACTIONI_REQUEST_GET_MEACH_LIFE,
			Events.ACTIONI_REQUEST_GLOBAL_GMLOUR_LIST, Events.ACTIONI_REQUEST_GLOBAL_POPULAR_LIST,
			Events.ACTIONI_REQUEST_RANK_DATA, Events.ACTIONI_REQUEST_USER_APPRENTICE_LIST,
			Events.ACTION_CONNECT_TO_XMPP_SERVER, Events.ACTION_DOWNLOAD_ATTACHMENT,
			Events.ACTION_NOTIFY_GIFT_TIMER_OVER, Events.ACTION_NOTIFY_SERVER_SHARE_RESULT,
			Events.ACTION_NOTIFY_SET_TITLES_RESULT, Events.ACTION_PLAZA_MAGICS_ANIMATION_END,
			Events.ACTION_REQEUST_APPRENTICE_TO_GRADUATE, Events.ACTION_REQEUST_FIRE_APPRENTICE,
			Events.ACTION_REQEUST_FIRE_MASTER, Events.ACTION_REQEUST_HANDLE_THE_APPRENTICE_BEG,
			Events.ACTION_REQEUST_MASTER_AND_APPRENTICE_STATUS, Events.ACTION_REQEUST_MY_APPRENTICE_INFORMATION,
			Events.ACTION_REQEUST_MY_APPRENTICE_LIST, Events.ACTION_REQEUST_MY_MASTER_INFORMATION,
			Events.ACTION_REQEUST_SEND_TIME_GIFT, Events.ACTION_REQEUST_THE_APPRENTICE_BEG_LIST,
			Events.ACTION_REQUEST_ACCEPT_INVITATION, Events.ACTION_REQUEST_ACTIVE_MEDAL,
			Events.ACTION_REQUEST_ACTIVITY_VOTE, Events.ACTION_REQUEST_ADD_ORGANIZATION_BLACK_LIST,
			Events.ACTION_REQUEST_ADD_SWORN_MEMBER, Events.ACTION_REQUEST_ADD_USER_BLACK_LIST,
			Events.ACTION_REQUEST_ADD_USER_TO_MY_FAVORITE_LIST, Events.ACTION_REQUEST_ADVERTISE_PACKAGE_LIST,
			Events.ACTION_REQUEST_BIND_CUSTOM_ACCOUNT, Events.ACTION_REQUEST_BIND_EMAIL,
			Events.ACTION_REQUEST_BIND_EMAIL_SEND_AGAIN, Events.ACTION_REQUEST_BIND_SINA_WEIBO,
			Events.ACTION_REQUEST_BUY_ADVERTISE_PACKAGE, Events.ACTION_REQUEST_BUY_GIFT_TO_PACKAGE,
			Events.ACTION_REQUEST_BUY_INVITATION, Events.ACTION_REQUEST_BUY_KICKPACKAGE_PACKAGE,
			Events.ACTION_REQUEST_BUY_LUCK_HEART, Events.ACTION_REQUEST_BUY_PERSON_RECOMMEND_BACKGROUND,
			Events.ACTION_REQUEST_BUY_SUBSCRIPTION_PACKAGE, Events.ACTION_REQUEST_BUY_VIP_PACKAGE,
			Events.ACTION_REQUEST_CANCEL_INVITE_USER_TO_CHAT, Events.ACTION_REQUEST_CANCEL_RESPONSE_DIVORCE,
			Events.ACTION_REQUEST_CANCEL_V_AUTHETICATION, Events.ACTION_REQUEST_CHANGE_MY_TYPING_STATE,
			Events.ACTION_REQUEST_CHANGE_PASSWORD, Events.ACTION_REQUEST_CHANGE_USER_STATE,
			Events.ACTION_REQUEST_CHAT_FACE, Events.ACTION_REQUEST_CHAT_MAGIC_FACE_LIST,
			Events.ACTION_REQUEST_CHAT_MAGIC_FACE_USE, Events.ACTION_REQUEST_CHECK_CODE_REGISTER_INFO,
			Events.ACTION_REQUEST_CHECK_EMAIL_VALIDATION, Events.ACTION_REQUEST_CHECK_GIFTS_EXCHANGE_RATE,
			Events.ACTION_REQUEST_CHECK_MY_APPOINMENTS, Events.ACTION_REQUEST_CHECK_RECHARGE_STATUS,
			Events.ACTION_REQUEST_CHECK_VERIFICATION, Events.ACTION_REQUEST_CHECK_VERSION_UPDATE,
			Events.ACTION_REQUEST_CITY_LOCATION, Events.ACTION_REQUEST_CLEAR_MY_POINTS_HISTORY,
			Events.ACTION_REQUEST_CLEAR_MY_SNAPPSHOT, Events.ACTION_REQUEST_COMMIT_INTRODUCTOR,
			Events.ACTION_REQUEST_CUSTOM_GIFT_BACKGROUND_ID, Events.ACTION_REQUEST_CUSTOM_GIFT_DETAIL,
			Events.ACTION_REQUEST_CUSTOM_GIFT_LIST, Events.ACTION_REQUEST_DATE_DETAIL_WITH_SPECIFIED_USER,
			Events.ACTION_REQUEST_DATING_SCENE, Events.ACTION_REQUEST_DELETE_DATE_RECORDS,
			Events.ACTION_REQUEST_DELETE_HYDRANGEA_BALL, Events.ACTION_REQUEST_DELETE_MY_CONSUMPTION_RECORDS,
			Events.ACTION_REQUEST_DELETE_PRAISE, Events.ACTION_REQUEST_DELETE_PURCHASE_INFO,
			Events.ACTION_REQUEST_DELETE_TO_ME_FAVORITE, Events.ACTION_REQUEST_DELETE_USER_FROM_MY_FAVORITE_LIST,
			Events.ACTION_REQUEST_DELETE_VOICE_FILE, Events.ACTION_REQUEST_DELET_ICON_FROM_MEDIA_SERVER,
			Events.ACTION_REQUEST_DEL_USER_BLACK_LIST, Events.ACTION_REQUEST_DISCONNECT_FROM_SERVER,
			Events.ACTION_REQUEST_DIVORCE, Events.ACTION_REQUEST_DOWNLOAD_GIFT_PICTURE,
			Events.ACTION_REQUEST_DOWNLOAD_ICON_FROM_MEDIA_SERVER, Events.ACTION_REQUEST_DOWNLOAD_VOICE_FILE,
			Events.ACTION_REQUEST_EDIT_PERSON_INTRO, Events.ACTION_REQUEST_EFFECTIVE_PROP,
			Events.ACTION_REQUEST_ENTER_AVENTURE_ROOM, Events.ACTION_REQUEST_ENTER_CHATROOM,
			Events.ACTION_REQUEST_EXIT_AVENTURE_ROOM, Events.ACTION_REQUEST_EXIT_CHATROOM,
			Events.ACTION_REQUEST_EXIT_WEDDING, Events.ACTION_REQUEST_FAST_INVITE_DATA,
			Events.ACTION_REQUEST_FINISH_ALL_CHAT_TASK, Events.ACTION_REQUEST_FLOWERBALL_RANKING,
			Events.ACTION_REQUEST_FLOWERBALL_TRENDS_EXIT, Events.ACTION_REQUEST_FLOWERBALL_TRENDS_GET,
			Events.ACTION_REQUEST_FREE_GOLD_PACKAGE_LIST, Events.ACTION_REQUEST_FREE_LOVEBALL_COUNT,
			Events.ACTION_REQUEST_GET_AGREE_SWORN_INVITE, Events.ACTION_REQUEST_GET_ALL_SCENE_INFOMATION,
			Events.ACTION_REQUEST_GET_AVENTURE_USER, Events.ACTION_REQUEST_GET_CAN_WITH_ME_SWRON_PERSON,
			Events.ACTION_REQUEST_GET_COMMON_TIPS, Events.ACTION_REQUEST_GET_CURRENT_BUY_PROPS_INFO,
			Events.ACTION_REQUEST_GET_CURRENT_GIFT_LIST, Events.ACTION_REQUEST_GET_DATING_SCENE,
			Events.ACTION_REQUEST_GET_EXITS_SWORN, Events.ACTION_REQUEST_GET_HALL_OF_FAME_FOR_GROUP_LIST,
			Events.ACTION_REQUEST_GET_HALL_OF_FAME_LIST, Events.ACTION_REQUEST_GET_INVICATION,
			Events.ACTION_REQUEST_GET_JINLANPU, Events.ACTION_REQUEST_GET_JOB_LIST,
			Events.ACTION_REQUEST_GET_LIMIT_GIFT_COUNT, Events.ACTION_REQUEST_GET_MEDAL_LIST,
			Events.ACTION_REQUEST_GET_MUL_USER_INFO_LIST, Events.ACTION_REQUEST_GET_MY_FAVORITE_LIST,
			Events.ACTION_REQUEST_GET_MY_HYRANGEA_BALL_LIST, Events.ACTION_REQUEST_GET_MY_INTICATE_FRIENDS_LIST,
			Events.ACTION_REQUEST_GET_MY_PRIVILEGE_STATE, Events.ACTION_REQUEST_GET_MY_PROPS_LIST,
			Events.ACTION_REQUEST_GET_MY_PROTECT_USER_LIST, Events.ACTION_REQUEST_GET_NEW_DATING_PARTNER,
			Events.ACTION_REQUEST_GET_NEW_MY_FAVORITE_LIST, Events.ACTION_REQUEST_GET_ORGNIZATION_VIP,
			Events.ACTION_REQUEST_GET_PERSON_RECOMMEND_BACKGROUND, Events.ACTION_REQUEST_GET_PLAZA_SENDER_LIST_INFO,
			Events.ACTION_REQUEST_GET_POPULAR_USERS_LIST, Events.ACTION_REQUEST_GET_PRIVACY_STATUS,
			Events.ACTION_REQUEST_GET_PRIVILEGE_STATUS, Events.ACTION_REQUEST_GET_PROPS_MALL_LIST,
			Events.ACTION_REQUEST_GET_PROTECTOR_LIST, Events.ACTION_REQUEST_GET_PROTECT_INFO,
			Events.ACTION_REQUEST_GET_PURCHASE_INFO_LIST, Events.ACTION_REQUEST_GET_RANKING_LIST,
			Events.ACTION_REQUEST_GET_RECEIVE_GIFT_DETAIL_INFO, Events.ACTION_REQUEST_GET_RECOMMEND_DATE_USER_LIST,
			Events.ACTION_REQUEST_GET_RECOMMEND_ORG, Events.ACTION_REQUEST_GET_STRIKE_TIPS,
			Events.ACTION_REQUEST_GET_SWORN_CANCEL_REQUEST, Events.ACTION_REQUEST_GET_SWORN_COMPLETE,
			Events.ACTION_REQUEST_GET_SWORN_CONDITION, Events.ACTION_REQUEST_GET_SWORN_STYLE,
			Events.ACTION_REQUEST_GET_TO_ME_FAVORITE_LIST, Events.ACTION_REQUEST_GET_USER_BLACK_LIST,
			Events.ACTION_REQUEST_GET_USER_EXTRA_INFOMATION, Events.ACTION_REQUEST_GET_USER_INFOMATION,
			Events.ACTION_REQUEST_GET_USER_INTEREST_LIST, Events.ACTION_REQUEST_GET_USER_OF_FAME,
			Events.ACTION_REQUEST_GET_USER_PHOTO_LIST, Events.ACTION_REQUEST_GET_USER_PRAISE_LIST,
			Events.ACTION_REQUEST_GET_VERIFICATION, Events.ACTION_REQUEST_GET_WEIBO_REWARD,
			Events.ACTION_REQUEST_GET_WITH_MY_FRIEND_SWORN, Events.ACTION_REQUEST_GIFT_EXCHANGE_FOR_GOLD,
			Events.ACTION_REQUEST_GIFT_EXCHANGE_FOR_OBJECT, Events.ACTION_REQUEST_GIFT_RANK,
			Events.ACTION_REQUEST_GIVE_GIFT_TO_USER, Events.ACTION_REQUEST_GIVE_MARRY_GIFT_TO_USER,
			Events.ACTION_REQUEST_GOLDEGG, Events.ACTION_REQUEST_HIT_RED_PACKAGE,
			Events.ACTION_REQUEST_INCREAM_PLAY_PLAZA_VOICE, Events.ACTION_REQUEST_INIT_SECRETARY,
			Events.ACTION_REQUEST_INVATE_USER_TO_ORGANIZATION, Events.ACTION_REQUEST_INVITATION_INFO,
			Events.ACTION_REQUEST_INVITE_CODE, Events.ACTION_REQUEST_INVITE_GUESTS,
			Events.ACTION_REQUEST_INVITE_USER_TO_CHAT, Events.ACTION_REQUEST_JOIN_WEDDING,
			Events.ACTION_REQUEST_JOIN_WEDDING_PAO_MA_DENG, Events.ACTION_REQUEST_KICKOUT_PACKAGE_LIST,
			Events.ACTION_REQUEST_KICKOUT_USER, Events.ACTION_REQUEST_K_GET_RANK_DETAILS,
			Events.ACTION_REQUEST_K_GE_PERSONAL_DETAILS, Events.ACTION_REQUEST_LIKE_PEOPLE_OF_LOOK,
			Events.ACTION_REQUEST_LOCATION_ALL, Events.ACTION_REQUEST_LOCK_LOVE_BALL,
			Events.ACTION_REQUEST_LOGIN_AWARD, Events.ACTION_REQUEST_LOGIN_WITH_CUSTOM_ACCOUNT,
			Events.ACTION_REQUEST_LOOK_OVER_INVICATION, Events.ACTION_REQUEST_LOOK_STONE,
			Events.ACTION_REQUEST_LOTTERYING, Events.ACTION_REQUEST_LOTTERY_DRAW,
			Events.ACTION_REQUEST_LOVE_HOME_INFO, Events.ACTION_REQUEST_LOVE_HUG,
			Events.ACTION_REQUEST_LUCK_HEART_PRICE, Events.ACTION_REQUEST_MADE_SINCERITY_STONE,
			Events.ACTION_REQUEST_MARRY_GIFT_LIST, Events.ACTION_REQUEST_MARRY_INFO,
			Events.ACTION_REQUEST_MARRY_PROPS_LIST, Events.ACTION_REQUEST_MARRY_STATUS,
			Events.ACTION_REQUEST_MYSELF_LOCATION, Events.ACTION_REQUEST_MY_ALL_DATE_RECORDS,
			Events.ACTION_REQUEST_MY_ATTENTION, Events.ACTION_REQUEST_MY_CONSUMPTION_RECORDS,
			Events.ACTION_REQUEST_MY_GIFT_LIST, Events.ACTION_REQUEST_MY_POINTS,
			Events.ACTION_REQUEST_MY_POINTS_HISTORY, Events.ACTION_REQUEST_NEARBY_USERS,
			Events.ACTION_REQUEST_NEW_PEOPLE, Events.ACTION_REQUEST_OPTIONAL_PRAISE,
			Events.ACTION_REQUEST_ORGANIZATION_AWARD_CEREMONY, Events.ACTION_REQUEST_ORGANIZATION_BLACK_LIST,
			Events.ACTION_REQUEST_ORGANIZATION_COCHAIRMAN_APPOINT,
			Events.ACTION_REQUEST_ORGANIZATION_COCHAIRMAN_RELIEVE, Events.ACTION_REQUEST_ORGANIZATION_CREATE,
			Events.ACTION_REQUEST_ORGANIZATION_DISSOLVE, Events.ACTION_REQUEST_ORGANIZATION_EDIT,
			Events.ACTION_REQUEST_ORGANIZATION_EXIT, Events.ACTION_REQUEST_ORGANIZATION_FREE_HONGBAO_TIME,
			Events.ACTION_REQUEST_ORGANIZATION_FUNDS_LIST, Events.ACTION_REQUEST_ORGANIZATION_GETALL,
			Events.ACTION_REQUEST_ORGANIZATION_HONORS, Events.ACTION_REQUEST_ORGANIZATION_JION,
			Events.ACTION_REQUEST_ORGANIZATION_JION_AGREE, Events.ACTION_REQUEST_ORGANIZATION_JION_REJECT,
			Events.ACTION_REQUEST_ORGANIZATION_KICKOUT, Events.ACTION_REQUEST_ORGANIZATION_MEMBERS_LIST,
			Events.ACTION_REQUEST_ORGANIZATION_PLAZA_PRICE_LIST, Events.ACTION_REQUEST_ORGANIZATION_PLAZA_SHUTUP,
			Events.ACTION_REQUEST_ORGANIZATION_RECOMMEND_BACKGROUDS, Events.ACTION_REQUEST_ORGANIZATION_REQLIST,
			Events.ACTION_REQUEST_ORGANIZATION_SIGNED, Events.ACTION_REQUEST_ORGANIZATION_SPECIFIC_QUERY,
			Events.ACTION_REQUEST_PHOTOS_NOT_CAN_WRITE_AND_DELETE_CACHE, Events.ACTION_REQUEST_PICK_LOVEBALL,
			Events.ACTION_REQUEST_PICK_UP_HYDRANGEA_BALL, Events.ACTION_REQUEST_PLAZA_LOGOUT,
			Events.ACTION_REQUEST_PLAZA_SEND_FLOWER, Events.ACTION_REQUEST_PLAZA_TRUEWORDS_RECOMMEND,
			Events.ACTION_REQUEST_PRAISE_PLAZA_VOICE, Events.ACTION_REQUEST_PRAISE_USER,
			Events.ACTION_REQUEST_PROPOSE, Events.ACTION_REQUEST_PROPOSE_DETAIL,
			Events.ACTION_REQUEST_PROTECT_PRICE_LIST, Events.ACTION_REQUEST_PUBLISH_ORGANIZATION_NOTICE,
			Events.ACTION_REQUEST_QUERY_HYDRANGEA_BALL, Events.ACTION_REQUEST_RANK_LIST,
			Events.ACTION_REQUEST_RECHARGE_PACKAGE_LIST, Events.ACTION_REQUEST_RECOMMEND_SUBSCRIBE_LIST,
			Events.ACTION_REQUEST_REGISTER_NEW_ACCOUNT, Events.ACTION_REQUEST_REJECT_INVITATION,
			Events.ACTION_REQUEST_REMOVE_ORGANIZATION_BLACK_LIST, Events.ACTION_REQUEST_REMOVE_PROTECT,
			Events.ACTION_REQUEST_REPORT_USER, Events.ACTION_REQUEST_RESET_WEDDING_ACTION,
			Events.ACTION_REQUEST_RESPONSE_DIVORCE, Events.ACTION_REQUEST_RESPONSE_HYDRANGEA_BALL,
			Events.ACTION_REQUEST_RESPONSE_PROPOSE, Events.ACTION_REQUEST_ROBOT_CHAT,
			Events.ACTION_REQUEST_ROOM_SHARE_TEXT, Events.ACTION_REQUEST_SAVE_VOICE_FILE,
			Events.ACTION_REQUEST_SEARCH_FAVORITE_LIST, Events.ACTION_REQUEST_SEARCH_ORG,
			Events.ACTION_REQUEST_SEARCH_USER, Events.ACTION_REQUEST_SEND_FEEDBACK_MESSAGE,
			Events.ACTION_REQUEST_SEND_HYDRANGEA_BALL_MSG, Events.ACTION_REQUEST_SEND_LOVE_MSG,
			Events.ACTION_REQUEST_SEND_MESSAGE, Events.ACTION_REQUEST_SEND_MESSAGE_RECEIPT,
			Events.ACTION_REQUEST_SEND_OFFLINE_MESSAGE, Events.ACTION_REQUEST_SEND_TIMEOUT,
			Events.ACTION_REQUEST_SEND_WEDDING_CHAT_MSG, Events.ACTION_REQUEST_SEND_WEDDING_CHAT_VOICE_MSG,
			Events.ACTION_REQUEST_SETTING_MY_ATTENTION, Events.ACTION_REQUEST_SETTING_WEDDING_GREETING,
			Events.ACTION_REQUEST_SET_ADD_SPECIAL, Events.ACTION_REQUEST_SET_DEL_SPECIAL,
			Events.ACTION_REQUEST_SET_MY_BACKGROUND, Events.ACTION_REQUEST_SET_MY_BIRTHDAY,
			Events.ACTION_REQUEST_SET_MY_HEIGHT, Events.ACTION_REQUEST_SET_MY_INTERST,
			Events.ACTION_REQUEST_SET_MY_JOB, Events.ACTION_REQUEST_SET_MY_MARRIAGE,
			Events.ACTION_REQUEST_SET_MY_NICK, Events.ACTION_REQUEST_SET_MY_REGION,
			Events.ACTION_REQUEST_SET_MY_SIGNATURE, Events.ACTION_REQUEST_SET_MY_WEIGHT,
			Events.ACTION_REQUEST_SET_NEW_DND_STATE, Events.ACTION_REQUEST_SET_NOTE_NAME,
			Events.ACTION_REQUEST_SET_OR_MODIFY_SWORN_NAME, Events.ACTION_REQUEST_SET_PRIVACY_STATUS,
			Events.ACTION_REQUEST_SET_RANK_LOCATION, Events.ACTION_REQUEST_SET_SWORN_RANK,
			Events.ACTION_REQUEST_SET_VOICE_FILE_SCORE, Events.ACTION_REQUEST_SHOW_SHARE_DIALOG,
			Events.ACTION_REQUEST_SINCERITY_STONE_USER_LIST, Events.ACTION_REQUEST_SUBMIT_RECHARGE_ORDER,
			Events.ACTION_REQUEST_SUBMIT_WEDDING_CER_INFO, Events.ACTION_REQUEST_SUBSCRIBE_USER,
			Events.ACTION_REQUEST_SUBSCRIPTION_PACKAGE_LIST, Events.ACTION_REQUEST_SWORN_BROKEN,
			Events.ACTION_REQUEST_SWORN_DETAILS, Events.ACTION_REQUEST_SWORN_RED_PACKET,
			Events.ACTION_REQUEST_SYSTEM_RECEIVE_AWARDS, Events.ACTION_REQUEST_TASK_SHARE_TEXT,
			Events.ACTION_REQUEST_THE_INFOMATION_OF_CURRENT_SCENE, Events.ACTION_REQUEST_THE_LIST_OF_LOCAL_PEOPLE,
			Events.ACTION_REQUEST_THE_RESOURCE_OF_CURRENT_SCENE, Events.ACTION_REQUEST_THE_USER_LIST_OF_CURRENT_SCENE,
			Events.ACTION_REQUEST_THE_USER_LIST_OF_ONLINE,
			Events.ACTION_REQUEST_THIRD_PART_LOGIN, Events.ACTION_REQUEST_THROW_HYDRANGEA_BALL,
			Events.ACTION_REQUEST_TO_BUY_SCENE, Events.ACTION_REQUEST_TO_CHECK_PLAZA_ANIMATION_STATE,
			Events.ACTION_REQUEST_TO_CHOOICE_CARD, Events.ACTION_REQUEST_TO_CLICK_ENTER_CHATBAR,
			Events.ACTION_REQUEST_TO_EXIT_CHOOICE_CARD, Events.ACTION_REQUEST_TO_GET_CHATBAR_AD_INFO,
			Events.ACTION_REQUEST_TO_GET_CHATBAR_ENTER_USER_LIST, Events.ACTION_REQUEST_TO_GET_CHATBAR_LIST,
			Events.ACTION_REQUEST_TO_GET_CHATBAR_MSG_LIST, Events.ACTION_REQUEST_TO_GET_DUIMIAN_F1_DATA,
			Events.ACTION_REQUEST_TO_GET_FAXIAN_LOOK_DATA, Events.ACTION_REQUEST_TO_GET_HELP_VIDEO,
			Events.ACTION_REQUEST_TO_GET_HOME_DATA, Events.ACTION_REQUEST_TO_GET_INTERESTED_LIST,
			Events.ACTION_REQUEST_TO_GET_LAST_WEEK_TOTAL_MILEAGE_LIST,
			Events.ACTION_REQUEST_TO_GET_ORGANIZATION_ACTIVE_RANK, Events.ACTION_REQUEST_TO_GET_ORGANIZATION_ALL_RANK,
			Events.ACTION_REQUEST_TO_GET_ORGANIZATION_HOT_RANK,
			Events.ACTION_REQUEST_TO_GET_ORGANIZATION_REQUEST_TOUTIAO,
			Events.ACTION_REQUEST_TO_GET_ORGANIZATION_TOUTIAO_THEMES,
			Events.ACTION_REQUEST_TO_GET_ORGANIZATION_WEI_WANG_RANK, Events.ACTION_REQUEST_TO_GET_RECOMMEND_DATA,
			Events.ACTION_REQUEST_TO_GET_SHARE_MSG, Events.ACTION_REQUEST_TO_GET_SPEED_PASSION_LIST,
			Events.ACTION_REQUEST_TO_GET_VAUTH_LIST, Events.ACTION_REQUEST_TO_JOIN_CHOOICE_CARD,
			Events.ACTION_REQUEST_TO_KICKOUT, Events.ACTION_REQUEST_TO_PRAISE_APP,
			Events.ACTION_REQUEST_TO_REPORT_CHATBAR, Events.ACTION_REQUEST_TO_SEND_CHATBAR_MSG,
			Events.ACTION_REQUEST_TO_SET_CAR_ADD_OIL, Events.ACTION_REQUEST_TO_SET_DEFAULT_SCENE,
			Events.ACTION_REQUEST_TO_SET_SUBSCRIBE_CAR_NOTICE, Events.ACTION_REQUEST_TO_SET_UNSUBSCRIBE_CAR_NOTICE,
			Events.ACTION_REQUEST_TO_UPGRADE_CAR, Events.ACTION_REQUEST_TO_USER_CAR_CHANGE_NOTICE,
			Events.ACTION_REQUEST_TO_USE_INTERACT_SKILL, Events.ACTION_REQUEST_TO_USE_SKILL,
			Events.ACTION_REQUEST_TRANSFER_POINTS, Events.ACTION_REQUEST_UNBIND_CUSTOM_ACCOUNT,
			Events.ACTION_REQUEST_UNBIND_SINA_WEIBO, Events.ACTION_REQUEST_UNSUBSCRIBE_USER,
			Events.ACTION_REQUEST_UPGRADE_PROTECT_LEVEL, Events.ACTION_REQUEST_UPLOAD_ICON_TO_MDEIA_SERVER,
			Events.ACTION_REQUEST_UPLOAD_MY_INFOMATION, Events.ACTION_REQUEST_UPLOAD_MY_PHOTOS,
			Events.ACTION_REQUEST_UPLOAD_RECHARGE_INFO, Events.ACTION_REQUEST_UPPAY_UPLOAD_RECHARGE_INFO,
			Events.ACTION_REQUEST_USER_GIFT_LIST, Events.ACTION_REQUEST_USE_GIFTS,
			Events.ACTION_REQUEST_USE_HOLY_WATER, Events.ACTION_REQUEST_USE_PROTECT,
			Events.ACTION_REQUEST_VIP_PACKAGE_LIST, Events.ACTION_REQUEST_V_AUTHETICATION,
			Events.ACTION_REQUEST_V_AUTHETICATION_STATE, Events.ACTION_REQUEST_WEDDING_CER_INFO,
			Events.ACTION_REQUEST_WEDDING_CHANGE_RING, Events.ACTION_REQUEST_WEDDING_GIFT_INFO,
			Events.ACTION_REQUEST_WEDDING_GIFT_LIST, Events.ACTION_REQUEST_WEDDING_GREETING_PRICE,
			Events.ACTION_REQUEST_WEDDING_HISTORY_MSG, Events.ACTION_REQUEST_WEDDING_MEILI,
			Events.ACTION_REQUEST_WEDDING_SEND_GIFT_FOR_GUEST,
			Events.ACTION_REQUEST_WEDDING_SEND_GIFT_FOR_HUSBAND_AND_WIFE,
			Events.ACTION_REQUEST_WEDDING_SUGAR_AND_RED_NUM, Events.ACTION_REQUEST_WEDDING_TAKE_RED_PACKET_AND_SUGAR,
			Events.ACTION_REQUEST_WEDDING_YES_I_DO, Events.ACTION_REQUEST_ZONE_TOTAL_RANK_LIST,
			Events.ACTION_SEEND_NEW_CHAT_FACE, Events.ACTION_STOP_APPLICATION, Events.ACTION_SUBSCRIBE_PRESENCE,
			Events.ACTION_UNSUBSCRIBE_PRESENCE, Events.ACTION_UPLOAD_MY_PHONE_CONTACTS,
			Events.NOTIFY_SERVER_INVITING_ACTIVITY_HIDED, Events.NOTIFY_SERVICE_APK_DOWNLOAD_COMPLETED,
			Events.NOTIFY_SERVICE_CHATMAIN_INIT_COMPLETE, Events.NOTIFY_SERVICE_DIALOG_DISMISS,
			Events.NOTIFY_SERVICE_NEED_SHOW_ALERT_DIALOG, Events.NOTIFY_UI_CHAT_MAIN_START_MUSIC_PLAY,
			Events.NOTIFY_UI_CHAT_MAIN_STOP_MUSIC_PLAY, Events.NOTIFY_UI_EXIT_CHATBAR,
			Events.NOTIFY_UI_GET_MY_ACTIVITY_RESULT, Events.NOTIFY_UI_LOGIN_SUCCESS,
			Events.NOTIFY_UI_NEW_DATING_TASK_ARRIVED, Events.NOTIFY_UI_PLAZA_AUDIO_START_PLAY,
			Events.NOTIFY_UI_PLAZA_AUDIO_STOP_PLAY, Events.NOTIFY_UI_SHAKE_ENTER_CHAT,
			"talrera_molove_cn_action_request_dating_profile", "talrera_molove_cn_action_request_save_dating_profile"
	};

	/** The actions ServiceEventReceiver fans out to the ServiceListeners. */
	private static final String[] LISTENER_ACTIONS = {
			Events.NOTIFY_UI_RECEIVE_SYSTEM_MESSAGE, Events.NOTIFY_UI_RECEIVE_LEAVE_MESSAGE,
			Events.NOTIFY_UI_RECEIVE_FAVOTITE_MESSAGE, Events.NOTIFY_UI_GET_DELETE_FAVORITE_RESULT,
			Events.NOTIFY_UI_THE_DELETE_TO_ME_FAVORITE_SUCCESS, Events.NOTIFY_UI_RECEIVE_SECRETARY_NEW_MESSAGE,
			Events.NOTIFY_UI_RECEIVE_NEW_MESSAGE, Events.ACTION_NOTIFY_GIFT_RECEIVE_REQUEST,
			Events.NOTIFY_UI_NEW_INVITING_REQUEST_ARRIVED, Events.NOTIFY_UI_NEW_INVITING_REQUEST_REMOVED,
			Events.NOTIFY_UI_GET_MY_INFOMATION, Events.ACTION_REQUEST_UPLOAD_MY_INFOMATION,
			Events.ACTION_TAKEOFF_GOLD, Events.ACTION_PAGE_OPENED, Events.NOTIFY_UI_GET_TASKCOMPLETE_RESULT,
			Events.NOTIFY_UI_RECEIVE_HYDRANGEA_BALL, Events.NOTIFY_UI_RECEIVE_HYDRANGEA_BALL_MSG,
			Events.NOTIFY_UI_HYDRANGEA_BALL_IS_PICK_UP_MSG, Events.NOTIFY_UI_THE_APPRENTICE_BEG_COUNT_RECEIVED,
			Events.NOTIFY_UI_ORGANIZATION_INFOR };

	// ------------------------------------------------------------------------------------------
	// Life cycle
	// ------------------------------------------------------------------------------------------

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;
		audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
		telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
		uiHandler = new TalreraServiceHandler(this);
		fastDatingHandler = new Handler(Looper.getMainLooper());

		eventDispatcher = new XmppEventDispatcher();
		adapter = new XmppAdapter(this, this);
		adapter.setOs("Android");
		adapter.setModel(Build.MODEL);
		adapter.setSdkVersion(Build.VERSION.RELEASE);
		adapter.setclientVersion(getClientVersion());
		adapter.setDownloadUrl(App.downLoadUrl);
		adapter.setLanguage(App.getCurrentLanguage());

		serviceReceiver = new TalreraServiceReceiver(this);
		IntentFilter filter = new IntentFilter();
		for (String action : RECEIVER_ACTIONS) {
			filter.addAction(action);
		}
		filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
		filter.addAction(AudioManager.RINGER_MODE_CHANGED_ACTION);
		filter.addAction(Intent.ACTION_TIME_TICK);
		filter.addAction(Intent.ACTION_SCREEN_ON);
		filter.addAction(Intent.ACTION_SCREEN_OFF);
		filter.addAction(Intent.ACTION_LOCALE_CHANGED);
		listen(serviceReceiver, filter);

		serviceEventReceiver = new ServiceEventReceiver(this);
		IntentFilter listenerFilter = new IntentFilter();
		for (String action : LISTENER_ACTIONS) {
			listenerFilter.addAction(action);
		}
		listen(serviceEventReceiver, listenerFilter);

		wifiScanReceiver = new ServiceReceiver(this);
		listen(wifiScanReceiver, new IntentFilter(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION));

		requestReceiver = new ServiceRequestReceiver();
		IntentFilter requestFilter = new IntentFilter(Events.ACTION_PLAZA_PUBLISH_REQ);
		requestFilter.addAction(Events.ACTION_OPEN_APPLICATION);
		listen(requestReceiver, requestFilter);

		if (telephonyManager != null) {
			phoneStateMonitor = new PhoneStateMonitor(this);
			try {
				telephonyManager.listen(phoneStateMonitor,
						PhoneStateListener.LISTEN_CALL_STATE | PhoneStateListener.LISTEN_CELL_LOCATION);
			} catch (SecurityException e) {
				// Without the phone permissions there are no call or cell events.
				phoneStateMonitor = null;
			}
		}
		sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
		SslConfig.install();
		new AppointmentResetThread(this).start();
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		return START_STICKY;
	}

	@Override
	public void onDestroy() {
		unregister(serviceReceiver);
		unregister(serviceEventReceiver);
		unregister(wifiScanReceiver);
		unregister(requestReceiver);
		if (telephonyManager != null && phoneStateMonitor != null) {
			telephonyManager.listen(phoneStateMonitor, PhoneStateListener.LISTEN_NONE);
		}
		stopProximitySensor();
		stopFastDatingTimer();
		uiHandler.removeCallbacksAndMessages(null);
		if (adapter != null) {
			adapter.xmppCleanConnection();
		}
		if (mediaPlayer != null) {
			mediaPlayer.release();
			mediaPlayer = null;
		}
		if (instance == this) {
			instance = null;
		}
		super.onDestroy();
	}

	/** Registers one of the service's receivers for the app's own broadcasts. */
	private void listen(BroadcastReceiver receiver, IntentFilter filter) {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
			registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
		} else {
			registerReceiver(receiver, filter);
		}
	}

	private void unregister(BroadcastReceiver receiver) {
		if (receiver != null) {
			try {
				unregisterReceiver(receiver);
			} catch (IllegalArgumentException e) {
				e.printStackTrace();
			}
		}
	}

	/** The version name the client reports to the servers. */
	static String getClientVersion() {
		return "V5.5.7";
	}

	/** The key the registration checks encrypt phone numbers and device ids with. */
	public static String getUsbPort() {
		return System.getProperty("talrera.des.key", "TlrDes08");
	}

	/** Whether one of the app's screens is in front. */
	public static boolean isOnForeground() {
		return ActivityManager.getActivityManager().getCurrentActivity() != null;
	}

	public String getUuid() {
		return App.mInstallation.id(App.ctx);
	}

	public void setmActivityCallBack(VersionUpdateListener callBack) {
		mActivityCallBack = callBack;
	}

	// ------------------------------------------------------------------------------------------
	// Broadcast helpers
	// ------------------------------------------------------------------------------------------

	/**
	 * Sends action with the extras given as name/value pairs. Each value goes in under its own
	 * type: String, int, long, boolean, Bundle, String list or any Serializable.
	 */
	void notifyUI(String action, Object... extras) {
		Intent intent = new Intent(action);
		for (int i = 0; i + 1 < extras.length; i += 2) {
			String name = (String) extras[i];
			Object value = extras[i + 1];
			if (value == null) {
				continue;
			}
			if (value instanceof String) {
				intent.putExtra(name, (String) value);
			} else if (value instanceof Integer) {
				intent.putExtra(name, ((Integer) value).intValue());
			} else if (value instanceof Long) {
				intent.putExtra(name, ((Long) value).longValue());
			} else if (value instanceof Boolean) {
				intent.putExtra(name, ((Boolean) value).booleanValue());
			} else if (value instanceof Bundle) {
				intent.putExtra(name, (Bundle) value);
			} else if (value instanceof java.io.Serializable) {
				intent.putExtra(name, (java.io.Serializable) value);
			}
		}
		sendBroadcast(intent);
	}

	/** Sends action with one "data" bundle that holds the given Serializable under name. */
	void notifyUIWithBundle(String action, String name, java.io.Serializable value) {
		Bundle bundle = new Bundle();
		bundle.putSerializable(name, value);
		notifyUI(action, "data", bundle);
	}

	/** Posts an event for the EventBus subscribers on the main thread. */
	private void postEvent(ALXmppEventType type, int code, Object data) {
		ALXmppEvent event = new ALXmppEvent(type);
		event.setResponseCode(code);
		event.setData(data);
		eventDispatcher.onXmppEvent(event);
	}

	public void showMessage(String message) {
		if (!TextUtils.isEmpty(message)) {
			ToastUtil2.getInstance().showCenterToast(message);
		}
	}

	private void toastOnUi(String message) {
		android.os.Message msg = uiHandler.obtainMessage(14);
		msg.obj = message;
		uiHandler.sendMessage(msg);
	}

	// ------------------------------------------------------------------------------------------
	// Connection, login and account
	// ------------------------------------------------------------------------------------------

	/**
	 * Logs in with the given account unless that login is already up. Without the server
	 * addresses from the dispatcher they are asked for first; the login follows in
	 * onGetDistributorInfoEvent.
	 */
	public synchronized void checkLoginAndConnect(boolean force, String username, String password, String reason,
			boolean needUpdatePushAlias) {
		if (TextUtils.isEmpty(username)) {
			return;
		}
		if (!force && adapter.xmppCheckLoginState() == XmppAdapter.STATE_XMPP_CONNECTED) {
			return;
		}
		pendingLoginName = username;
		pendingLoginPassword = password;
		pendingUpdatePushAlias = needUpdatePushAlias;
		if (!App.isNetAviable()) {
			notifyUI(Events.NOTIFY_UI_LOGIN_FAILED);
			return;
		}
		if (!dispatched) {
			connectServer();
		} else {
			login();
		}
	}

	/** Asks the dispatcher for the server addresses; the answer is onGetDistributorInfoEvent. */
	public void connectServer() {
		String host = App.mVersionConfig.disp1;
		if (TextUtils.isEmpty(host)) {
			host = App.mVersionConfig.disp2;
		}
		String user = App.myAccount != null ? App.myAccount.getUsername() : null;
		adapter.httpGetServerInfo(host, "android", App.mVersionConfig.port, getClientVersion(),
				user == null ? "" : user, PhoneUtils.getDeviceId(this));
	}

	/** Whether the dispatcher has answered in this run; until it has, logins ask it first. */
	private boolean dispatched = false;

	private void applyServerInfo(ServerInfo info) {
		adapter.setIMServerIP(info.getIMServerIP());
		adapter.setIMSocketPort(info.getIMSocketPort());
		adapter.setServerName(info.getServerName());
		adapter.setHttpPort(info.getHttpPort());
		adapter.setMediaServerIp(info.getMediaServerIp());
		adapter.setMediaServerPort(info.getMediaServerPort());
		adapter.setGiftListUrl(info.getGiftListUrl());
		adapter.setGiftManageUrl(info.getGiftManageUrl());
	}

	/** Logs in with the account checkLoginAndConnect was given. */
	private void login() {
		if (pendingLoginName == null) {
			return;
		}
		connecting = true;
		LvXmppData data = new LvXmppData();
		data.setUserName(pendingLoginName);
		data.setPassWord(pendingLoginPassword);
		data.setLac(lac);
		data.setCellid(cellid);
		data.setLat(latitude);
		data.setLng(longitude);
		data.setClat(cdmaLat);
		data.setClng(cdmaLng);
		data.setNetType(getNetType());
		data.setImei(PhoneUtils.getDeviceId(this));
		data.setBssid(bssid);
		data.setDeviceInfo(buildDeviceInfo());
		boolean systemAuth = !pendingLoginName.contains("@");
		adapter.xmppLogin(data, systemAuth, App.giftVersion, App.chatsencesversion, App.propsVersion,
				App.forbiddentVersio);
	}

	private DeviceInfo buildDeviceInfo() {
		DeviceInfo info = new DeviceInfo();
		info.setImei(PhoneUtils.getDeviceId(this));
		info.setMac(WifiUtils.getMacAddress(this));
		info.setAndroidId(android.provider.Settings.Secure.getString(getContentResolver(),
				android.provider.Settings.Secure.ANDROID_ID));
		info.setUuid(getUuid());
		info.setScreenHeight(String.valueOf(App.screen_height));
		info.setScreeWidth(String.valueOf(App.screen_width));
		return info;
	}

	private String getNetType() {
		ConnectivityManager manager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
		if (info == null) {
			return "none";
		}
		return info.getType() == ConnectivityManager.TYPE_WIFI ? "wifi" : "mobile";
	}

	public void loginWithCustomAccount(String name, String pwd) {
		App.myCustomName = name;
		App.myAccount.setUsername(name);
		App.myAccount.setPassword(pwd);
		App.isUserLogoff = false;
		checkLoginAndConnect(true, name, pwd, "loginWithCustomAccount", true);
	}

	/** Signs a new account up; the answer is onGetMyAccountEvent. */
	public void registerAccount(int loginType, String thirdPartUid, String inviteCode, String phone,
			String verifyCode, String thirdPartUnionId) {
		if (!dispatched) {
			pendingRegister = new Object[] { loginType, thirdPartUid, inviteCode, phone, verifyCode, thirdPartUnionId };
			connectServer();
			return;
		}
		String security = null;
		if (!TextUtils.isEmpty(phone)) {
			try {
				security = DesCipher.encryptDes(phone, getUsbPort());
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		App.myAccount.setLoginType(loginType);
		adapter.xmppRegister(buildDeviceInfo(), PhoneUtils.getDeviceId(this), inviteCode, App.myVcard, loginType,
				thirdPartUid, thirdPartUnionId, phone, verifyCode, security);
	}

	private Object[] pendingRegister;

	/** Signs in with a third-party account; the answer is onThirdPartLoginResult. */
	public void thirdPartLogin(int thirdPartType, String thirdPartUid, String inviteCode, String thirdPartUnionId) {
		App.myAccount.setLoginType(thirdPartType);
		if (!dispatched) {
			pendingThirdPart = new Object[] { thirdPartType, thirdPartUid, inviteCode, thirdPartUnionId };
			connectServer();
			return;
		}
		adapter.xmppRequestThridPartLogin(thirdPartType, thirdPartUid, thirdPartUnionId, inviteCode);
	}

	private Object[] pendingThirdPart;

	/** The user name and password of the bind asked for, kept once the server has bound them. */
	private String[] pendingBind;

	public void bindCustomAccount(String name, String pwd) {
		pendingBind = new String[] { name, pwd };
		adapter.xmppBindCustomAccount(name, pwd);
	}

	public void changePassword(String orgPwd, String pwd) {
		adapter.xmppChangePassWord(orgPwd, pwd);
	}

	public void checkEmailValid(String email) {
		adapter.httpCheckEmailValid(email);
	}

	public void getVerificationImage() {
		adapter.httPGetVerificationImage();
	}

	public void checkVerification(String email, String code) {
		adapter.httpCheckVerification(email, code);
	}

	public void checkCodeRegisterInfo(String code) {
		adapter.httpCheckInviteCode(code);
	}

	/**
	 * Sends a prepared IQ, such as the phone checks of PhoneVerifyManager: on the signed-in stream
	 * if there is one, else on an anonymous stream of its own (after the dispatcher has answered),
	 * whose answer reaches the IQ parsers like any other.
	 */
	public synchronized void processOpenStreamFunc(String xml) {
		if (adapter.xmppCheckLoginState() == XmppAdapter.STATE_XMPP_CONNECTED) {
			adapter.xmppSendXml(xml);
		} else if (!dispatched) {
			pendingOpenStream.add(xml);
			connectServer();
		} else {
			Jxa stream = new Jxa("@" + adapter.serverName, "", "Android", 50, adapter.imServerIp,
					adapter.imSocketPort, false, adapter.serverName);
			stream.addListener(adapter);
			stream.addGiftListener(this);
			stream.setVersion(getClientVersion());
			stream.setConnectionMode(3);
			stream.setOpenStreamXml(xml);
			stream.start();
		}
	}

	/** Prepared IQs waiting for the dispatcher's answer (processOpenStreamFunc). */
	private final ArrayList<String> pendingOpenStream = new ArrayList<String>();

	/** Goes offline for good (unbind, log out). */
	public void disconnectXmpp() {
		pendingLoginName = null;
		uiHandler.removeMessages(MSG_KEEP_ALIVE);
		adapter.xmppLogout();
		adapter.xmppCleanConnection();
	}

	void disconnect() {
		uiHandler.removeMessages(MSG_KEEP_ALIVE);
		adapter.xmppCleanConnection();
	}

	/** Logs in again with the saved account, after a delay the dispatcher may set. */
	void reconnect(boolean needUpdatePushAlias) {
		if (App.isUserLogoff || App.myAccount == null || TextUtils.isEmpty(App.myAccount.getUsername())) {
			return;
		}
		new ReconnectThread(this, needUpdatePushAlias).start();
	}

	void reconnectIfOnline() {
		if (App.isNetAviable() && adapter.xmppCheckLoginState() != XmppAdapter.STATE_XMPP_CONNECTED) {
			reconnect(false);
		}
	}

	/** Tells the screens where the connection stands. */
	void refreshState() {
		if (adapter.xmppCheckLoginState() == XmppAdapter.STATE_XMPP_CONNECTED) {
			notifyUI(Events.NOTIFY_UI_NETWORK_AVAILABLE);
		} else {
			notifyUI(Events.NOTIFY_UI_NETWORK_OUT_OF_SERVICE);
		}
	}

	/** Another login took this account over. */
	void handleConflict(String conflictMsg, String conflictSid, int errorCode) {
		pendingLoginName = null;
		disconnect();
		App.isUserLogoff = true;
		showMessage(TextUtils.isEmpty(conflictMsg) ? getString(R.string.string_account_conflict_notice_msg) : conflictMsg);
		notifyUI(Events.NOTIFY_UI_LOGIN_FAILED, "msg", conflictMsg);
	}

	void handleNetworkChange(Intent intent) {
		ConnectivityManager manager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
		boolean available = info != null && info.isConnected();
		App.isNetWorkAviable = available;
		int type = available ? info.getType() : -1;
		if (type == lastNetworkType) {
			return;
		}
		lastNetworkType = type;
		if (available) {
			notifyUI(Events.NOTIFY_UI_NETWORK_AVAILABLE);
			reconnectIfOnline();
		} else {
			notifyUI(Events.NOTIFY_UI_NETWORK_OUT_OF_SERVICE);
		}
	}

	void handleRingerModeChanged(Intent intent) {
		int mode = intent.getIntExtra(AudioManager.EXTRA_RINGER_MODE, AudioManager.RINGER_MODE_NORMAL);
		App.isRingModeEnable = mode == AudioManager.RINGER_MODE_NORMAL;
	}

	void syncLanguage() {
		adapter.setLanguage(App.getCurrentLanguage());
		adapter.xmppSendClientInfo(getClientVersion(), Build.VERSION.RELEASE, Build.MODEL, App.downLoadUrl);
	}

	/** Keeps the connection alive: a ping every interval seconds while logged in. */
	private void startKeepAlive(int interval) {
		uiHandler.removeMessages(MSG_KEEP_ALIVE);
		android.os.Message msg = uiHandler.obtainMessage(MSG_KEEP_ALIVE);
		msg.arg1 = interval;
		uiHandler.sendMessageDelayed(msg, interval * 1000L);
	}

	/** Sends the messages queued while offline. */
	void processPending() {
		if (adapter.xmppCheckLoginState() != XmppAdapter.STATE_XMPP_CONNECTED) {
			return;
		}
		synchronized (pendingMessages) {
			while (!pendingMessages.isEmpty()) {
				adapter.xmppSendMessage(pendingMessages.remove(0));
			}
		}
	}

	/** Drops the queued messages; each one is reported as not sent. */
	void cancelPendingMessage() {
		synchronized (pendingMessages) {
			for (Message msg : pendingMessages) {
				notifyUI(Events.NOTIFY_UI_SEND_MESSAGE_FAILED, "id", msg.getMsgId());
			}
			pendingMessages.clear();
		}
	}

	/** Nothing is going on: pending dialogs and the keep-alive stop. */
	void onIdle() {
		dialogQueue.clear();
		pendingDialog = null;
		uiHandler.removeMessages(MSG_KEEP_ALIVE);
	}

	void cancelAllNotifications() {
		if (App.mNotificationManager != null) {
			App.mNotificationManager.cancelAll();
		}
	}

	/** Sends the newest log file to the server, as a feedback message. */
	void uploadLog() {
		File[] logs = new File(App.LOG_PATH).listFiles();
		if (logs == null || logs.length == 0) {
			return;
		}
		File newest = logs[0];
		for (File log : logs) {
			if (log.lastModified() > newest.lastModified()) {
				newest = log;
			}
		}
		try {
			byte[] data = java.nio.file.Files.readAllBytes(newest.toPath());
			adapter.xmppSendFeedBack(new String(data, "UTF-8"), "log");
		} catch (java.io.IOException e) {
			e.printStackTrace();
		}
	}

	// ------------------------------------------------------------------------------------------
	// Requests from the screens (TalreraServiceReceiver)
	// ------------------------------------------------------------------------------------------

	// Media server: avatars, chat attachments, gift pictures, voice files.

	public void uploadImage(String path, String name) {
		adapter.httpMediaServerHandler(adapter.UPLOAD_MY_ICON, path, null, name, App.myAccount.getUsername(), null,
				null);
	}

	public void deleteMediaIcon(String fileId) {
		adapter.httpMediaServerHandler(adapter.DELETE_MY_ICON, null, null, null, App.myAccount.getUsername(), null,
				fileId);
	}

	public void requestMediaServer(String path, String fileId, String type, String viewId, boolean isIcon) {
		adapter.httpMediaServerHandler(isIcon ? adapter.DOWNLOAD_ICON : adapter.DOWNLOAD_CHAT_IMAGE, path, fileId,
				viewId, type, fileId, fileId);
	}

	public void downloadGiftPicture(String path, String fileId, String viewId) {
		adapter.httpMediaServerHandler(adapter.DOWNLOAD_GIFT_IMAGE, path, fileId, viewId, null, fileId, fileId);
	}

	public void downloadAttachment(String fileId, String viewId, String path) {
		Message message = new Message();
		// the thread fetches the file id as a url: an id alone is the voice's on the media server
		message.setFileId(fileId == null || fileId.contains("://") ? fileId : "http://" + App.serverInfo.getMediaServerIp()
				+ ":" + App.serverInfo.getMediaServerPort() + "/MediaServerMblove/servlet/Proxy/AudioServlet/" + fileId);
		message.setMsgId(viewId);
		message.setType(fileId != null && fileId.endsWith(".jpg") ? 3 : 0);
		new AttachmentDownloadThread(this, message, path).start();
	}

	public void setVoiceFileScore(String fileName, String fileUrl, String viewId, String len, boolean isNeedScore) {
		adapter.httpMediaServerAudioHandler(1, fileUrl, fileName, null, len, viewId, null, getNetType(), isNeedScore);
	}

	public void handleUIRequestSaveVoiceFile() {
		adapter.xmppSaveVoiceFile();
	}

	public void handleUIRequestDeleteVoiceFile() {
		adapter.xmppDeleteVoiceFile();
	}

	public void handleUIRequestDownloadVoiceFile(String fileUrl, String filePath) {
		adapter.httpMediaServerAudioHandler(2, filePath, fileUrl, null, null, null, fileUrl, getNetType(), false);
	}

	/** An attachment reached the storage: the message goes out with its url. */
	void handleUploadResult(Message message, String url) {
		if (message.getType() == Message.PHOTO_MSG) {
			notifyUI(Events.NOTIFY_UI_UPLOAD_ICON_SUCCESS, "path", message.getFilePath(), "sFileid", url, "lFileid", url);
			return;
		}
		message.setFileId(url);
		// the stored copy, which the chat reloads, keeps the id too
		Message stored = App.dbUtil.getRecordMessageByMsgId(message.getMsgId());
		if (stored != null) {
			stored.setFileId(url);
			App.dbUtil.saveDateRecordMessage(stored);
		}
		sendMessage(message);
		notifyUI(Events.NOTIFY_UI_ATTACHMENT_UPLOAD_SUCCESS, "path", url);
	}

	// Privacy, privileges and settings.

	public void setPrivacyStatus(boolean showPic, boolean showDis, boolean showStrangerPic, boolean showNewVoice,
			boolean isVisit) {
		adapter.xmppSetPrivacyStatus(showPic, showDis, showStrangerPic, showNewVoice, isVisit);
		privacyVisit = isVisit;
		privacyNewVoice = showNewVoice;
	}

	private boolean privacyVisit = true;
	private boolean privacyNewVoice = true;

	public void getPrivacyStatus() {
		adapter.xmppGetPrivacyStatus();
	}

	public void getPrivilegeStatus() {
		adapter.xmppGetPrivilegeStatus();
	}

	public void getMyPrivilegeState() {
		adapter.xmppGetMyPrivilegeState();
	}

	public void setDndMode(String state) {
		adapter.xmppSetDndEnable(state);
	}

	public void changeUserState(String param) {
		adapter.xmppChangeUserState(param);
	}

	public void setNoteName(User user) {
		adapter.xmppSetNoteName(user);
	}

	public void sendFeedback(String comment, String email) {
		adapter.xmppSendFeedBack(comment, email);
	}

	// Messages.

	/** Sends a chat message; offline, it waits in pendingMessages for the next login. */
	public void sendMessage(Message msg) {
		if (msg == null) {
			return;
		}
		if (!TextUtils.isEmpty(msg.getFilePath()) && TextUtils.isEmpty(msg.getFIleId())) {
			QiniuUtil qiniu = new QiniuUtil();
			qiniu.upload(qiniu.getTypeByMessage(msg), msg.getFilePath(), new UploadCallback(this, msg));
			return;
		}
		if (adapter.xmppCheckLoginState() == XmppAdapter.STATE_XMPP_CONNECTED) {
			adapter.xmppSendMessage(msg);
		} else {
			synchronized (pendingMessages) {
				pendingMessages.add(msg);
			}
			reconnectIfOnline();
		}
	}

	public void sendChatbarMessage(Message msg) {
		sendMessage(msg);
	}

	public void sendOfflineMessage(Message msg) {
		adapter.xmppSendOfflineMessage(msg);
	}

	public void sendMessageReceipt(String to, String id) {
		adapter.xmppSendReceipt(to, id, "read");
	}

	public void broadcastTypingState(String jid, boolean state) {
		adapter.xmppSendMyTypingState(state, jid);
	}

	public void initSecretary() {
		adapter.initSecretaryMessage();
		App.isInitSecretary = true;
	}

	public void sendFreeFlower(String jid, String actlogid) {
		adapter.xmppGiveGift(jid, actlogid, false);
	}

	// Presence and subscriptions.

	public void subscribePresence(String jid) {
		adapter.xmppSubscribePeople(jid);
	}

	public void unsubscribePresence(String jid) {
		adapter.xmppUnSubscribePeople(jid);
	}

	public void subscribePeople(String jid) {
		adapter.xmppSubscribePeople(jid);
	}

	public void unsubscribePeople(String jid) {
		adapter.xmppUnSubscribePeople(jid);
	}

	public void getPresencePackage() {
		adapter.xmppGetPresencePackage();
	}

	public void buyPresence(String id) {
		adapter.xmppBuyPresence(id);
	}

	public void getSubRecommendList() {
		adapter.xmppGetSubRecommendList();
	}

	// Users, lists and search.

	public void requestLocalPeople(String gender, String startIndex, String endIndex) {
		adapter.xmppGetUsersNearBy(startIndex, endIndex, gender);
	}

	public void getUsersOnline(String gender, String start, String end) {
		adapter.xmppGetUserOnline(start, end, gender);
	}

	public void requestUserInfo(String jid) {
		adapter.xmppRequestUserInfo(jid == null ? App.myVcard.getJid() : jid);
	}

	public void modifyMyInfo() {
		adapter.xmppModifyMyInfo(App.myVcard);
	}

	public void notifyMulUserInfo(ArrayList<String> list) {
		adapter.xmppGetMulUserInfoList(list);
	}

	public void getProfessionalList() {
		adapter.xmppGetProfessionalList();
	}

	public void getUserInterestList() {
		adapter.xmppGetUserInterestList();
	}

	public void searchUser(AdvanceSearchCondition condition, String type, String key, String start, String end) {
		adapter.xmppSearchUser(condition, type, key, start, end);
	}

	public void handleUIGetRecommendDateUserRequest() {
		adapter.xmppGetRecommendDateUser();
	}

	public void requestRankingList(int type, String start, String end) {
		adapter.xmppGetRankingList(type, start, end);
	}

	/** The global popularity (type 0) or glamour (type 1) ranking, places start to end. */
	public void requestGlobalRankingList(int type, String start, String end) {
		adapter.xmppGetGlobalRankingList(type, start, end);
	}

	void submitRankData(RankData rankData, String username, String start, String end) {
		HttpDataAsynHelper.uploadRankDataAsync(rankData, username, start, end, new RankListCallback(this));
	}

	void refreshRankData(RankData rankData, String username, String start, String end) {
		HttpDataAsynHelper.uploadRankDataAsync(rankData, username, start, end, new ZoneTotalRankCallback(this));
	}

	public void reportUser(String jid, String reason, String comment, boolean forShow, String msgId, String msgType) {
		adapter.xmppReportUser(jid, reason, comment, forShow, msgId, msgType);
	}

	public void kickoutUser(String jid) {
		adapter.xmppKickoutSomeone(jid);
	}

	// Black list, favourites and fans.

	public void handleUIRequestAddUserBlackList(String jid) {
		adapter.xmpppAddUserBlackList(jid);
	}

	public void handleUIRquestDelUserBlackList(String jid) {
		adapter.xmppDelUserBlackList(jid);
	}

	public void handleUIRequestUserBlackList(String start, String count) {
		adapter.xmppUserBlackList(start, count);
	}

	public void requestMyFavoriteList(String version, int count) {
		adapter.xmppGetMyFavoriteList(0, count);
	}

	public void getNewMyFavoriteList(String fansVer, String friendsVer, String currentCount, String mycurrentCount) {
		HttpDataAsynHelper.transFiveStringAsync(App.myVcard.getJid(), fansVer, currentCount, friendsVer, mycurrentCount,
				new UserListCallback(this, "favorite"));
	}

	public void getToMeFavoriteList(String version, int count) {
		adapter.xmppGetToMeFavoiteList(0, count);
	}

	public void addUserToFavoriteList(String jid) {
		adapter.xmppFavoriteOperation(true, jid);
	}

	public void deleteUserFromFavoriteList(String jid) {
		adapter.xmppFavoriteOperation(false, jid);
	}

	public void deleteToMeFavorite(String id, String jid) {
		adapter.xmppDeleteToMeFavorite(jid, id);
	}

	public void searchFavoriteList(int type, String keyword) {
		adapter.xmppSearchMyFavoriteList(type, keyword);
	}

	// Dating, chat rooms and invitations.

	/** Enters a scene chat room; mode 0 a scene, 2 a random room, 3 a given desk. */
	public static void handleUIEnterChatRoomRequest(int mode, String scene, String desk, String vip) {
		if (adapter == null) {
			return;
		}
		App.isUICancelEnterChatroomRequest = false;
		adapter.xmppEnterChatRoom(scene, desk, String.valueOf(mode), vip, autoAcceptInvites);
	}

	public static void handlerUIEnterChatRoomRequestWithJid(String jid) {
		if (adapter == null) {
			return;
		}
		App.isUICancelEnterChatroomRequest = false;
		adapter.enterChatRoomWithJid(jid, autoAcceptInvites);
	}

	public void exitChatRoom(String scene, String desk, String jid) {
		adapter.xmppExitChatRoom(scene, jid, desk);
	}

	public void endAllDatingTasks() {
		adapter.xmppEndAllDatingTask();
	}

	public void requestSceneUserList(boolean first, String startIndex, String endIndex) {
		adapter.xmppGetChatRoomUsers(first, startIndex, endIndex);
	}

	public void requestSceneResource(String scene) {
		adapter.xmppGetChatRoomBgList(scene);
	}

	public void requestSceneInfo(String scene) {
		adapter.xmppGetChatRoomInfo(scene);
	}

	public void getAllSceneInfo() {
		adapter.xmppGetAllSceneInfo();
	}

	public void cleanSceneSnapshot() {
		adapter.xmppCleanSceneSnapshot();
	}

	public void inviteUser(String jid, String postscript) {
		adapter.xmppInvite(jid, postscript);
	}

	public void cancelInvite(String jid) {
		adapter.xmppCancelInvite(jid);
	}

	public void acceptInvitation(String jid) {
		adapter.xmppAcceptInvitation(jid);
	}

	public void refuseInvitation(String jid) {
		adapter.xmppRefuseInvitation(jid);
	}

	public void enterAdventureRoom() {
		adapter.xmppEnterAventureRoom();
	}

	public void exitAdventureRoom() {
		adapter.xmppExitAventureRoom();
	}

	public void findAdventure() {
		adapter.xmppFindAventure();
	}

	public void requestAllDateRecords(boolean first, boolean byHot, String page) {
		adapter.xmppGetMyAppointments(page, null, first, byHot ? "hot" : null, null);
	}

	public void requestDateDetail(String jid) {
		adapter.xmppGetMyAppointments(null, null, false, null, null);
		currentDateRecord = App.getDatingRecordFromTaskList(jid);
	}

	public void clearDateRecord() {
		currentDateRecord = null;
	}

	/** Removes date records; the server is told, and the local history goes too. */
	public void notifyTips(ArrayList<String> list, boolean isEndAll) {
		adapter.xmppDeletMyAppointments(list, isEndAll);
		if (list != null) {
			new DeleteHistoryRecordThread(this, list).start();
		}
	}

	public void notifyNewDateInvitation(DateRecords task) {
		if (task == null) {
			return;
		}
		android.os.Message msg = uiHandler.obtainMessage(0);
		msg.obj = task;
		uiHandler.sendMessage(msg);
	}

	public void requestTips(boolean common) {
		if (common) {
			adapter.xmppGetCommonTips();
		} else {
			adapter.xmppGetStrikeTips();
		}
	}

	// Gifts.

	public void checkGiftVersion() {
		new GiftVersionCheckThread(this).start();
	}

	public void getMyGiftList(String limit) {
		adapter.xmppGetMyGifts(limit);
	}

	public void getUserGiftList(String jid) {
		adapter.xmppRequestReceiveGiftDetailInfo(jid, null);
	}

	public void getReceiveGiftDetailInfo(String giftid, String jid) {
		adapter.xmppRequestReceiveGiftDetailInfo(giftid, jid);
	}

	private SendGiftHttpRqWrap buildGiftRequest(String jid, String id, boolean notice, String intimate,
			String fileId, String txt, String voiceLen) {
		SendGiftHttpRqWrap wrap = new SendGiftHttpRqWrap();
		wrap.setToken(App.myAccount.getToken());
		wrap.setFrom(App.myAccount.getUsername());
		wrap.setTo(jid);
		wrap.setPropId(id);
		wrap.setNotice(notice);
		wrap.setIntimate(intimate == null ? "" : intimate);
		wrap.setFileid(fileId);
		wrap.setTxt(txt);
		wrap.setVoclen(voiceLen);
		return wrap;
	}

	/**
	 * Gives a gift over HTTP; on success the peer is told over XMPP and the open chat is told the gift
	 * is on its way (GiftPostCallback), so that it records the sent gift, a plain one as a voice one.
	 */
	public void giveGiftToUser(String jid, String id, boolean notice, String intimate, String fileId, String txt,
			String voiceLen, String roomId, String giftNum) {
		SendGiftHttpRqWrap wrap = buildGiftRequest(jid, id, notice, intimate, fileId, txt, voiceLen);
		wrap.roomId = roomId == null ? "" : roomId;
		wrap.giftNum = giftNum == null ? "" : giftNum;
		Gifts gift = App.dbUtil.loadCurGiftById(id);
		HttpDataAsynHelper.sendGiftAsync(wrap, new GiftPostCallback(this, gift, jid, id));
	}

	public void buyGiftToPackage(String jid, String id, boolean notice, String intimate, String fileId, String txt,
			String voiceLen, String roomId, String giftNum, ArrayList<String> list, int index, String bagtype,
			String bagid) {
		SendGiftHttpRqWrap wrap = buildGiftRequest(jid, id, notice, intimate, fileId, txt, voiceLen);
		wrap.roomId = roomId == null ? "" : roomId;
		wrap.giftNum = giftNum == null ? "" : giftNum;
		wrap.setBagtype(bagtype);
		wrap.setBagid(bagid);
		Gifts gift = App.dbUtil.loadCurGiftById(id);
		HttpDataAsynHelper.sendGiftRecordAsync(wrap, new GiftBagCallback(this, gift, jid, id, notice, list, index));
	}

	public void giveMarryGift(String jid, String id, boolean notice, String intimate, String fileId, String txt,
			String voiceLen, String marryId) {
		SendGiftHttpRqWrap wrap = buildGiftRequest(jid, id, notice, intimate, fileId, txt, voiceLen);
		wrap.setMarryId(marryId);
		Gifts gift = App.dbUtil.loadCurGiftById(id);
		HttpDataAsynHelper.sendGiftAsync(wrap, new GiftSendCallback(this, gift, jid, id, notice));
	}

	public void requestMarryGifts(String jid, String marryId) {
		adapter.xmppGetMarryGifts(jid, marryId);
	}

	public void checkGiftsExchangeRate(String id, String count) {
		adapter.xmppCheckGiftInfo(count, id);
	}

	public void useGifts(String id, String count) {
		adapter.xmppConsumeGift(1, id, count, null);
	}

	public void exchangeGiftForGold(String id, String count) {
		adapter.xmppConsumeGift(2, id, count, null);
	}

	public void exchangeGiftForObject(String id, String count, LogisticsInfo info) {
		adapter.xmppConsumeGift(3, id, count, info);
	}

	// Money, packages and props.

	public void getRechargePackageList() {
		adapter.xmppGetGoldPackage();
	}

	public void getFreeGoldPackage() {
		adapter.xmppGetFreeGoldPackage();
	}

	public void uploadRechargeInfo(int type, String order, String productId) {
		adapter.xmppUploadRechargeInfo(type, productId, order);
	}

	/** Submits a prepaid card order; once it is taken, its status is asked for until it settles. */
	public void submitRechargeOrder(RechargeInfo info) {
		GoogleChargeHttpRqWrap wrap = new GoogleChargeHttpRqWrap();
		wrap.setToken(App.myAccount.getToken());
		wrap.setUsername(App.myAccount.getUsername());
		wrap.setOrderId(info.getOrderNumber());
		wrap.setProductId(rechargeProductId);
		wrap.card = info;
		HttpDataAsynHelper.uploadYeepayOrderAsync(wrap, new SubmitOrderCallback(info.getOrderNumber()));
	}

	/** The answer to submitRechargeOrder: code 0 or 200 means the order was taken. */
	private class SubmitOrderCallback implements HttpDataAsynHelper.ResultCallback {
		private final String order;

		SubmitOrderCallback(String order) {
			this.order = order;
		}

		@Override
		public void onResult(net.dalrira.HttpResultWrap result) {
			int code = result.getResultCode();
			if (code == 0 || code == 200) {
				notifyUI(Events.NOTIFY_UI_SUBMIT_RECHARGE_ORDER_SUCCESS);
				checkRechargeStatus(order, true, 10);
			} else {
				notifyUI(Events.NOTIFY_UI_SUBMIT_RECHARGE_ORDER_FAIL, "code", code);
			}
		}

		@Override
		public void onSuccess(Bundle bundle) {
		}

		@Override
		public void onError(Exception error) {
			notifyUI(Events.NOTIFY_UI_SUBMIT_RECHARGE_ORDER_FAIL);
		}
	}

	/** Asks whether a charge went through; a pending one is asked again, retry times at most. */
	public void checkRechargeStatus(String order, boolean needRemoveRecord, int retry) {
		GoogleChargeHttpRqWrap wrap = new GoogleChargeHttpRqWrap();
		wrap.setToken(App.myAccount.getToken());
		wrap.setUsername(App.myAccount.getUsername());
		wrap.setOrderId(order);
		HttpDataAsynHelper.requestRechargeStatusAsync(wrap, new ChargeResultCallback(this, order, retry,
				needRemoveRecord));
	}

	void handleRechargeResult(int code, String cardStatus) {
		if (code == 1) {
			notifyUI(Events.NOTIFY_UI_RECHARGE_SUCCESS);
			adapter.xmppRequestMyInfo(App.myVcard.getJid());
		} else if (code != 0) {
			notifyUI(Events.NOTIFY_UI_RECHARGE_FAIL, "error", cardStatus);
		}
	}

	public void requestUpPayRecharge(UPPayInfo payInfo) {
		HttpDataAsynHelper.uploadUPPayAsync(payInfo, new UpPayCallback(this));
	}

	public void requestConsumptionRecords(boolean yuanbao, String type, int startIndex, int endIndex) {
		adapter.xmppGetMyConsumptionRecords(yuanbao, type, startIndex, endIndex);
	}

	public void notifyDeleteConsumptionResult(boolean yuanbao) {
		adapter.xmppDeletMyConsumptionRecords(yuanbao);
	}

	public void getVipPackage() {
		adapter.xmppGetVipPackage();
	}

	public void buyVipPackage(String id) {
		adapter.xmppBuyVip(id);
	}

	public void getKickoutPackage() {
		adapter.xmppGetKickoutPackage();
	}

	public void buyKickoutPackage(String id) {
		adapter.xmppBuyKickoutPackage(id);
	}

	public void getAdvertisePackage() {
		adapter.xmppGetAdvertisePackage();
	}

	public void buyAdvertisePackage(String id) {
		adapter.xmppBuyAdvertise(id);
	}

	public void getAdvertisePeople() {
		adapter.xmppGetAdvertisePeople();
	}

	public void getPropsMallList() {
		adapter.xmppGetPropsMallListRequest();
	}

	public void getCurrentBuyPropsInfo(String props) {
		adapter.xmppGetCurrentBuyPropsInfoRequest(props);
	}

	public void getMyProps() {
		adapter.xmppGetMyPropsRequest();
	}

	public void getPurchaseInfoList() {
		adapter.xmppGetPurchaseInfoListRequest();
	}

	public void deletePurchaseInfoList() {
		adapter.xmppDeletePurchaseInfoListRequest();
	}

	public void effectiveProp(String proptype, String prop) {
		adapter.xmppRequestEffectiveProp(proptype, prop);
	}

	public void lotteryDraw() {
		adapter.xmppLotteryDraw();
	}

	public void hitRedPackage(String sid) {
		adapter.redPackageHit(sid);
	}

	public void handleGoldegg(String id) {
		adapter.goldeggHit(id);
	}

	// Points.

	public void handleUIRequestMyPoints() {
		adapter.xmppMyPoints();
	}

	public void handleUIRequestTransferPoints(String uid, long points) {
		adapter.xmppRequestTransferPoints(uid, points);
	}

	public void handleUIRequestMyPointsHistory(int startIndex, int endIndex) {
		adapter.xmppMyPointsHistory(startIndex, endIndex);
	}

	public void handleUIRequestClearMyPointsHistory() {
		adapter.xmppClearMyPointsHistory();
	}

	// Praise.

	public void praiseUser(String jid, String id, String name) {
		adapter.xmppPraiseUser(jid, id, name);
	}

	public void getUserPraiseList(String jid, String startIndex, String endIndex) {
		adapter.xmppGetUserPraiseList(jid, startIndex, endIndex);
	}

	public void deletePraise(String sid) {
		adapter.xmppDeletePraise(sid);
	}

	public void requestOptionalPraise(int pagesize, String gender) {
		adapter.xmppRequestOptionalPraise(pagesize, gender);
	}

	// Verification, bindings, rewards.

	/** The photos of the verification asked for last (url, small url, index, album file), handed back with its answer. */
	private String[] vauthPhotos = new String[4];

	public void requestVAuthetication(String url, String smallurl, String index, String fileId) {
		vauthPhotos = new String[] { url, smallurl, index, fileId };
		adapter.xmppRequestVAuthetication(url, smallurl, index, fileId);
	}

	public void requestVAutheticationState() {
		adapter.xmppRequestVAutheticationState();
	}

	public void cancelVAuthetication() {
		adapter.xmppRequestCancelVAuthetication();
	}

	public void handleUIGetUserBindWeiboStatusRequest(String sinaUid, String sinaNick) {
		adapter.xmppRequestBindUserSinaWeiboStatus(sinaUid, sinaNick);
	}

	public void handleUIGetUserUnBindWeiboStatusRequest() {
		adapter.xmppRequestUnBindUserSinaWeiboStatus();
	}

	public void handlerUIGetUserBindEmailStatusRequest(String emailAdd, String emailPas) {
		adapter.xmppRequsetBindEmailStatus(emailAdd, emailPas);
	}

	public void requestWeiboReward(boolean isFriend, boolean isTwitter, SnsData snsData) {
		adapter.xmppGetWeiboReward(isFriend, isTwitter, snsData);
	}

	/** Tells the server a shared or finished task, which pays its reward. */
	public void broadcastAwardsReceived(String action, String type, String extra) {
		HttpDataAsynHelper.transDataWithCallbackAsync(type, action, String.valueOf(System.currentTimeMillis()),
				extra, new MissionAwardCallbackAlt(this));
	}

	public void sendMissionAward(String type, String id) {
		MissionAwardHttpRqWrap wrap = new MissionAwardHttpRqWrap();
		wrap.setToken(App.myAccount.getToken());
		wrap.setUsername(App.myAccount.getUsername());
		wrap.setType(type);
		wrap.setId(id);
		HttpDataAsynHelper.requestMissionAwardAsync(wrap, new MissionAwardCallback(this));
	}

	public void sendMissionAwardFlagged(boolean normal, boolean xmission, String id) {
		MissionAwardHttpRqWrap wrap = new MissionAwardHttpRqWrap();
		wrap.setToken(App.myAccount.getToken());
		wrap.setUsername(App.myAccount.getUsername());
		wrap.setId(id);
		wrap.setNormal(normal);
		wrap.setXmission(xmission);
		HttpDataAsynHelper.requestMissionAwardRecordAsync(wrap, new MissionAwardCallback(this));
	}

	/**
	 * A task reward came back: a taken one is told to the screens, a refused one by its dialog, its code picking
	 * it as the login award's do (104 and 105, 103, any other).
	 */
	void handleMissionAwardResult(GetMissionAwardResult result) {
		missionAwardResult = result;
		if (result == null || result.getResultCode() != 200) {
			int code = result == null ? 0 : result.getResultCode();
			uiHandler.sendEmptyMessage(code == 104 || code == 105 ? 77 : code == 103 ? 31 : 79);
			return;
		}
		notifyUI(Events.NOTIFY_UI_RECEIVE_MISSION_AWARD, "gold", result.getGold(), "jindou", result.getJindou(),
				"glamour", result.getGlamour(), "exp", result.getExp(), "isNew", true);
	}

	void handleGoldAwardResult(GetSystemAwardResult result) {
		if (result != null && result.getResultCode() == 200) {
			notifyUI(Events.NOTIFY_UI_GET_SYSTEM_GIVE_GOLD);
		} else {
			uiHandler.sendEmptyMessage(78);
		}
	}

	/** Reports that a downloaded app was installed, for the download task. */
	public void buildNormalMissionRequest(boolean result, String path) {
		App.onApkDownloadCompleted(result, path);
	}

	// Hydrangea balls.

	public void requestMyBallList() {
		adapter.xmppRequestGetMyHydrangeaBallList();
	}

	public void requestBallQuery(Ball ball) {
		adapter.xmppRequestQueryHydrangeaBall(ball);
	}

	public void throwHydrangeaBall(Ball ball) {
		adapter.xmppRequestThrowHydrangeaBall(ball);
	}

	public void pickUpHydrangeaBall(String id) {
		adapter.xmppRequestPickUpHydrangeaBall(id);
	}

	public void responseHydrangeaBall(Ball ball) {
		adapter.xmppRequestResponseHydrangeaBall(ball);
	}

	public void deleteHydrangeaBall(String id, String jid) {
		adapter.xmppRequestDeleteHydrangeaBall(id, jid);
	}

	public void sendHydrangeaBallMsg(Ball ball) {
		adapter.xmppRequestSendHydrangeaBallMsg(ball);
	}

	public void notifyTitlesResult(String titleId, boolean special) {
		adapter.xmppRequestSetTitles(titleId, special);
	}

	// Master and apprentice.

	public void requestMasterAndApprenticeStatus(Intent intent) {
		adapter.xmppRequestMasterAndApprenticeStatus();
	}

	public void requestTheApprenticeBegList(Intent intent) {
		adapter.xmppRequestTheApprenticeBegList(intent.getIntExtra("start", 0), intent.getIntExtra("size", 20));
	}

	public void requestApprenticeToGraduate(Intent intent) {
		adapter.xmppRequestApprenticeToGraduate(intent.getStringExtra("jid"));
	}

	public void requestMyMasterInformation(Intent intent) {
		adapter.xmppRequestMyMasterInformation();
	}

	public void requestMyApprenticeList(Intent intent) {
		String jid = intent.getStringExtra("jid");
		int start = intent.getIntExtra("start", 0);
		int end = intent.getIntExtra("end", start + 19);
		if (!TextUtils.isEmpty(jid)) {
			adapter.xmppRequestUserApprenticeList(jid, start, end - start + 1);
		} else {
			adapter.xmppRequestMyApprenticeList(null, start, end - start + 1, false, false,
					intent.getBooleanExtra("graduate", false));
		}
	}

	public void requestMyApprenticeInformation(Intent intent) {
		adapter.xmppRequestMyApprenticeInformation(intent.getStringExtra("jid"));
	}

	public void handleTheApprenticeBeg(Intent intent) {
		adapter.xmppRequestHandleTheApprenticeBeg(intent.getStringExtra("jid"), intent.getStringExtra("operate"),
				intent.getStringExtra("comment"));
	}

	public void fireApprentice(Intent intent) {
		adapter.xmppRequestFireApprentice(intent.getStringExtra("jid"), intent.getBooleanExtra("graduated", false));
	}

	public void fireMaster(Intent intent) {
		adapter.xmppRequestFireMaster(false);
	}

	/** A page of the apprentice list was seen; the status is asked for again. */
	void updateApprenticeStatus(int page) {
		adapter.xmppRequestMasterAndApprenticeStatus();
	}

	// Location and device data.

	public void uploadPhoneContacts(ArrayList<String> contacts) {
		if (contacts != null && !contacts.isEmpty()) {
			adapter.xmppCheckUserInfoMass(contacts);
		}
	}

	void uploadLbsInfo(String lat, String lng, String lac, String cellid, String cdmaLat, String cdmaLng) {
		this.latitude = lat == null ? "" : lat;
		this.longitude = lng == null ? "" : lng;
		this.lac = lac == null ? "" : lac;
		this.cellid = cellid == null ? "" : cellid;
		this.cdmaLat = cdmaLat == null ? "" : cdmaLat;
		this.cdmaLng = cdmaLng == null ? "" : cdmaLng;
		adapter.xmppUpdateMyLocation(this.lac, this.cellid, latitude, longitude, this.cdmaLat, this.cdmaLng, bssid);
	}

	/** The Wi-Fi scan came in: the strongest access point goes with the location. */
	void uploadWifiScanResults() {
		WifiManager wifi = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
		if (wifi == null) {
			return;
		}
		List<ScanResult> results;
		try {
			results = wifi.getScanResults();
		} catch (SecurityException e) {
			return;
		}
		ScanResult best = null;
		if (results != null) {
			for (ScanResult result : results) {
				if (best == null || result.level > best.level) {
					best = result;
				}
			}
		}
		if (best != null) {
			bssid = best.BSSID;
			adapter.xmppUpdateMyLocation(lac, cellid, latitude, longitude, cdmaLat, cdmaLng, bssid);
		}
	}

	String getLac() {
		return lac;
	}

	String getCellid() {
		return cellid;
	}

	String getCdmaLat() {
		return cdmaLat;
	}

	String getCdmaLng() {
		return cdmaLng;
	}

	// Proximity sensor: the screen goes dark and audio goes to the earpiece while held to the ear.

	public void startProximitySensor() {
		if (sensorManager == null || proximityListener != null) {
			return;
		}
		Sensor sensor = sensorManager.getDefaultSensor(Sensor.TYPE_PROXIMITY);
		if (sensor != null) {
			proximityListener = new ProximityListener();
			sensorManager.registerListener(proximityListener, sensor, SensorManager.SENSOR_DELAY_NORMAL);
		}
	}

	public void stopProximitySensor() {
		if (sensorManager != null && proximityListener != null) {
			sensorManager.unregisterListener(proximityListener);
			proximityListener = null;
		}
		if (audioManager != null) {
			audioManager.setMode(AudioManager.MODE_NORMAL);
			audioManager.setSpeakerphoneOn(true);
		}
	}

	private class ProximityListener implements SensorEventListener {
		@Override
		public void onSensorChanged(SensorEvent event) {
			boolean near = event.values[0] < event.sensor.getMaximumRange();
			audioManager.setMode(near ? AudioManager.MODE_IN_CALL : AudioManager.MODE_NORMAL);
			audioManager.setSpeakerphoneOn(!near);
		}

		@Override
		public void onAccuracyChanged(Sensor sensor, int accuracy) {
		}
	}

	/** Plays a short sound from res/raw, unless the ringer is off. */
	void playSound(int resId) {
		if (!App.isRingModeEnable) {
			return;
		}
		if (mediaPlayer != null) {
			mediaPlayer.release();
		}
		mediaPlayer = MediaPlayer.create(this, resId);
		if (mediaPlayer != null) {
			mediaPlayer.setOnCompletionListener(new MediaCompletionListener(this));
			mediaPlayer.setOnErrorListener(new MediaErrorListener(this));
			mediaPlayer.start();
		}
	}

	/** Offers the share menu on the screen in front. */
	public void shareToTopActivity(ArrayList<String> menus, ShareContentParam content, boolean isNeedGold,
			boolean isFollow, String missionId, String url) {
		com.elvavan.cnmeach.common.base.BaseActivity activity = ActivityManager.getActivityManager()
				.getCurrentActivity();
		if (activity != null) {
			activity.shareDirect((ArrayList) menus, content, isNeedGold, isFollow, missionId, url); // the senders' WeiboShareMenuItem list
		}
	}

	/** Too little room for photos: the screen in front offers to clean the cache. */
	public void showCacheCleanDialog() {
		showDialog(R.string.string_photos_cache_is_insufficient);
	}

	String getTalreraCustomErrorMsg(int code) {
		return getString(R.string.string_network_error) + " (" + code + ")";
	}

	/** The customer service answer for a chat with the service account. */
	String callMonkeyService(int code, String ownerJid, String extra) {
		return getTalreraCustomErrorMsg(code);
	}

	// ------------------------------------------------------------------------------------------
	// Server events (NetworkEventListener): connection and account
	// ------------------------------------------------------------------------------------------

	@Override
	public void onGetDistributorInfoEvent(ServerInfo info, int code) {
		if (code != 0 || info == null) {
			connecting = false;
			pendingRegister = null;
			pendingThirdPart = null;
			synchronized (this) {
				pendingOpenStream.clear();
			}
			notifyUI(Events.NOTIFY_UI_GET_CHECK_VERSION_UPDATE_RESULT, "result", code);
			if (pendingLoginName != null) {
				notifyUI(Events.NOTIFY_UI_LOGIN_FAILED);
			}
			return;
		}
		dispatched = true;
		App.serverInfo = info;
		App.mVersionConfig.setServerInfo(info);
		applyServerInfo(info);
		notifyUI(Events.NOTIFY_UI_GET_CHECK_VERSION_UPDATE_RESULT, "result", info.isForceUpdateState() ? 2 : 0);
		if (mActivityCallBack != null && info.isForceUpdateState()) {
			mActivityCallBack.versionUpdate();
		}
		ArrayList<String> prepared;
		synchronized (this) {
			prepared = new ArrayList<String>(pendingOpenStream);
			pendingOpenStream.clear();
		}
		for (String xml : prepared) {
			processOpenStreamFunc(xml);
		}
		if (pendingRegister != null) {
			Object[] r = pendingRegister;
			pendingRegister = null;
			registerAccount((Integer) r[0], (String) r[1], (String) r[2], (String) r[3], (String) r[4], (String) r[5]);
		} else if (pendingThirdPart != null) {
			Object[] t = pendingThirdPart;
			pendingThirdPart = null;
			thirdPartLogin((Integer) t[0], (String) t[1], (String) t[2], (String) t[3]);
		} else if (pendingLoginName != null && adapter.xmppCheckLoginState() != XmppAdapter.STATE_XMPP_CONNECTED) {
			login();
		}
	}

	@Override
	public void onConnFailedEvent(String host, String port, int tries) {
		if (connecting) {
			connecting = false;
			notifyUI(Events.NOTIFY_UI_LOGIN_FAILED);
		}
		notifyUI(Events.NOTIFY_UI_NETWORK_OUT_OF_SERVICE);
	}

	@Override
	public void onConnStateChange(int state) {
		if (state == XmppAdapter.STATE_IDLE && !connecting && pendingLoginName != null && !App.isUserLogoff) {
			notifyUI(Events.NOTIFY_UI_NETWORK_OUT_OF_SERVICE);
		}
	}

	@Override
	public void onLoginedEvent(String userId, String token, String domain, String host, String ip, String auth,
			ArrayList<DateRecords> records, boolean isFirst, String ticket) {
		connecting = false;
		App.isUserLogoff = false;
		App.isAlreadyLogoff = false;
		App.settings.edit().putBoolean("isUserLogoff", false).commit();
		if (!TextUtils.isEmpty(pendingLoginName)) {
			App.myAccount.setUsername(pendingLoginName);
			App.myAccount.setPassword(pendingLoginPassword);
			App.settings.edit().putString("lastLoginUserId", pendingLoginName).commit();
		}
		App.myAccount.setToken(token);
		App.dbUtil.saveMyAccount(App.myAccount);
		// An account signed in by its own password has one; by Sina, QQ or WeChat (login types 4, 5, 6), none.
		App.isThreeLoginSet = App.myAccount.getLoginType() < 4;
		if (TextUtils.isEmpty(App.myVcard.getJid())) {
			App.myVcard.setJid(userId + "@" + domain);
		}
		adapter.xmppSendClientInfo(getClientVersion(), Build.VERSION.RELEASE, Build.MODEL, App.downLoadUrl);
		requestUserInfo(null);
		adapter.xmppRequestMyInfo(userId);
		adapter.xmppRequestSelfCenter();
		adapter.xmppChatSceneList("0", "100");
		checkGiftVersion();
		notifyUI(Events.NOTIFY_UI_LOGIN_SUCCESS);
		int step = AccountManager.getRegisterStep();
		if (step == AccountManager.REGISTER_IN_SELECT_SEX) {
			notifyUI(Events.NOTIFY_UI_GOTO_SELECT_SEX_PAGE);
		} else if (step == AccountManager.REGISTER_IN_ENTER_NICK_NAME) {
			notifyUI(Events.NOTIFY_UI_GOTO_INPUT_NICKNAME_PAGE);
		} else {
			notifyUI(Events.NOTIFY_UI_GOTO_HOME_PAGE);
		}
		processPending();
		startKeepAlive(30);
	}

	@Override
	public void onAuthFailedEvent(final String reason) {
		connecting = false;
		pendingLoginName = null;
		notifyUI(Events.NOTIFY_UI_LOGIN_FAILED, "msg", reason);
	}

	@Override
	public void onLogoutEvent(boolean result) {
		uiHandler.removeMessages(MSG_KEEP_ALIVE);
		App.isAlreadyLogoff = true;
	}

	@Override
	public void onSessionIdUpdateEvent(String sid) {
		App.myAccount.setToken(sid);
		App.dbUtil.saveMyAccount(App.myAccount);
	}

	@Override
	public void onGetMyAccountEvent(String username, String password, String email, int code, ArrayList<User> accounts) {
		if (code == 0 && !TextUtils.isEmpty(username)) {
			App.myAccount.setUsername(username);
			App.myAccount.setPassword(password);
			App.dbUtil.saveMyAccount(App.myAccount);
			App.isUserLogoff = false;
			notifyUI(Events.NOTIFY_UI_REGISTER_SUCCESS, "result", code);
			checkLoginAndConnect(true, username, password, "register", true);
		} else {
			notifyUI(Events.NOTIFY_UI_GET_CHECK_EMAIL_VALIDATION_RESULT, "result", code, "accounts", accounts);
		}
	}

	@Override
	public void onThirdPartLoginResult(String uid, String password) {
		notifyUI(Events.NOTIFY_UI_THIRD_PART_LOGIN_RESULT, "uid", uid, "password", password, "type",
				String.valueOf(App.myAccount.getLoginType()));
	}

	@Override
	public void onBindCustomAccountEvent(boolean result) {
		if (result) {
			App.myCustomName = pendingBind[0];
			App.myAccount.setUsername(pendingBind[0]);
			App.myAccount.setPassword(pendingBind[1]);
			App.dbUtil.saveMyAccount(App.myAccount);
		}
		notifyUI(Events.NOTIFY_UI_GET_BIND_CUSTOM_ACCOUNT_RESULT, "result", result);
	}

	@Override
	public void onChangePasswordEvent(int code, String password) {
		if (code == 0) {
			App.myAccount.setPassword(password);
			App.dbUtil.saveMyAccount(App.myAccount);
			notifyUI(Events.NOTIFY_UI_CHANGE_PASSWORD_SUCCESS);
		} else {
			notifyUI(Events.NOTIFY_UI_CHANGE_PASSWORD_FAIL, "code", code);
		}
	}

	@Override
	public void onGetPingPackageEvent(boolean online) {
		if (!online) {
			reconnectIfOnline();
		}
	}

	@Override
	public void onGetLoginprocessDoneEvent(String session, String upgrade, String friendsUpdate, String basicUpdate,
			ArrayList<DateRecords> records, String messageSignal, String missedmessageSignal, int pollInterval,
			int missedapppraSignal, String missedtaskAward, int dndTime) {
		if (pollInterval > 0) {
			startKeepAlive(pollInterval);
		}
		notifyUI(Events.NOTIFY_UI_LOGIN_PROCCESS_DONE);
	}

	@Override
	public void onUpdateMediaServerInfo(ServerInfo info) {
		if (info != null) {
			adapter.setMediaServerIp(info.getMediaServerIp());
			adapter.setMediaServerPort(info.getMediaServerPort());
		}
	}

	@Override
	public void onJxaVersionUpdate(String version, String url, String message, String flag) {
		if (App.serverInfo != null) {
			App.serverInfo.setLatestVer(version);
			App.serverInfo.setNewVersionUrl(url);
			App.serverInfo.setWhatsNew(message);
			App.serverInfo.setForceUpdateState("1".equals(flag));
		}
		notifyUI(Events.NOTIFY_UI_GET_CHECK_VERSION_UPDATE_RESULT, "result", "1".equals(flag) ? 2 : 1);
		if (mActivityCallBack != null) {
			mActivityCallBack.versionUpdate();
		}
	}

	// HTTP checks (e-mail, verification image, invite code).

	@Override
	public void onHttpGetCheckEmailValidEvent(int code) {
		notifyUI(Events.NOTIFY_UI_GET_CHECK_EMAIL_VALIDATION_RESULT, "result", code);
	}

	@Override
	public void onHttpGetVerificationImageEvent(int code, android.graphics.Bitmap image) {
		Intent intent = new Intent(Events.NOTIFY_UI_GET_VERIFICATION_RESULT);
		intent.putExtra("result", code);
		intent.putExtra("bit", image);
		sendBroadcast(intent);
	}

	@Override
	public void onHttpCheckVerificationEvent(int code, String msg) {
		notifyUI(Events.NOTIFY_UI_CHECK_VERIFICATION_RESULT, "code", code, "desc", msg);
	}

	@Override
	public void onHttpGetCheckCodeValidEvent(int code) {
		notifyUI(Events.NOTIFY_UI_CHECK_CODE_REGISTER_INFO, "result", code);
	}

	// Media server.

	@Override
	public void onHttpGetUploadPicEvent(boolean isSuccess, String smallUrl, String largeUrl, String path) {
		if (isSuccess && smallUrl != null) {
			notifyUI(Events.NOTIFY_UI_UPLOAD_ICON_SUCCESS, "path", path, "sFileid", smallUrl, "lFileid", largeUrl);
		} else {
			notifyUI(Events.NOTIFY_UI_UPLOAD_ICON_FAIL);
		}
	}

	@Override
	public void onHttpGetDeletePicEvent(boolean result) {
		if (result) {
			notifyUI(Events.NOTIFY_UI_DELETE_ICON_SUCCESS);
		}
	}

	/** code 0 an avatar, 1 a chat image, 2 a gift picture; a null path is a failed download. */
	@Override
	public void onHttpGetDownloadPicEvent(int code, String viewId, String path, String type, String fileId) {
		if (code == 2) {
			notifyUI(path == null ? Events.NOTIFY_UI_DOWNLOAD_GIFT_PICTURE_FAIL : Events.NOTIFY_UI_DOWNLOAD_GIFT_PICTURE_SUCCESS,
					"path", path, "fileid", fileId, "viewid", viewId);
		} else if (path == null) {
			notifyUI(Events.NOTIFY_UI_DOWNLOAD_ICON_FAIL, "viewid", viewId, "fileid", fileId);
		} else {
			notifyUI(Events.NOTIFY_UI_DOWNLOAD_ICON_SUCCESS, "path", path, "viewid", viewId, "fileid", fileId, "type",
					type, "ID", viewId);
		}
	}

	@Override
	public void onHttpDownloadAudioEvent(String url, String path, String id) {
		if (TextUtils.isEmpty(path)) {
			notifyUI(Events.NOTIFY_UI_DOWNLOAD_AUDIO_FILE_FAIL, "fileid", id);
		} else {
			notifyUI(Events.NOTIFY_UI_DOWNLOAD_AUDIO_FILE_SUCCESS, "fileid", id, "path", path, "viewId", url);
		}
	}

	@Override
	public void onHttpDownloadVoiceFileEvent(String path) {
		notifyUI(Events.NOTIFY_UI_THE_DOWNLOAD_VOICE_FILE_RESULT, "fileLocalPath", path);
	}

	@Override
	public void onUploadVoiceFileResult(String fileId, String viewId) {
		notifyUI(Events.NOTIFY_UI_THE_UPLOAD_VOICE_FILE_RESULT, "ret", TextUtils.isEmpty(fileId) ? 1 : 0, "fileId",
				fileId, "fileUrl", fileId, "viewId", viewId);
	}

	@Override
	public void onGetVoiceFileScoreResult(String fileId, int score, int songScore, int readFreeTimes,
			int songFreeTimes, int readPoint, boolean success) {
		if (!success) {
			notifyUI(Events.NOTIFY_UI_THE_GET_VOICE_SCORE_FAILURE);
		} else {
			notifyUI(Events.NOTIFY_UI_THE_SAVE_VOICE_FILE_RESULT, "fileId", fileId, "score", score);
		}
	}

	// ------------------------------------------------------------------------------------------
	// Server events: messages, presence, chat rooms and invitations
	// ------------------------------------------------------------------------------------------

	/**
	 * A chat message came in. It is stored and sorted by its kind: system notices, leave messages,
	 * favourite notices and the secretary have broadcasts of their own; the rest are chat messages.
	 */
	@Override
	public void onReceiveNewMessageEvent(Message msg) {
		if (msg == null) {
			return;
		}
		if (msg.getJid() == null && msg.getFrom() != null) {
			msg.setJid(App.getBareJid(msg.getFrom()));
		}
		String action;
		switch (msg.getType()) {
		case Message.SYSTEM:
			action = Events.NOTIFY_UI_RECEIVE_SYSTEM_MESSAGE;
			msg.setIsSystem("1");
			App.dbUtil.saveDateRecordMessage(msg);
			// The notices are one row of the conversation list, which opens them (OfflineMsgActivity).
			DateRecords notices = new DateRecords();
			notices.setJid(DateRecords.SYSTEM_CHAT_HISTORY_JID);
			notices.setNick(getString(R.string.string_system_msg_title));
			notices.setCreateType(DateRecords.CREATE_BY_SYSTEM);
			notices.setLastMsg(msg.getBody());
			notices.setLastMsgTime(System.currentTimeMillis());
			notices.setIsExistUnreadMsg(true);
			App.dbUtil.insertChatHistoryItem(notices);
			break;
		case Message.LEAVE:
			action = Events.NOTIFY_UI_RECEIVE_LEAVE_MESSAGE;
			App.dbUtil.saveMessageRecord("hall", msg);
			break;
		case Message.FAVOTITE:
			action = Events.NOTIFY_UI_RECEIVE_FAVOTITE_MESSAGE;
			break;
		case Message.WAITER:
		case Message.SECRETARY:
			action = Events.NOTIFY_UI_RECEIVE_SECRETARY_NEW_MESSAGE;
			App.dbUtil.saveSecretaryChatHistoryMsg(msg);
			break;
		default:
			action = Events.NOTIFY_UI_RECEIVE_NEW_MESSAGE;
			App.dbUtil.saveDateRecordMessage(msg);
			if (msg.getGifts() != null) {
				// a gift received: the chat draws it by the id of the message that brought it
				msg.getGifts().setMsgId(msg.getMsgId());
				App.dbUtil.saveMyLikeGift(msg.getGifts());
			}
			// A chat is opened (and listed) for a partner who has none yet.
			BallRecordManager.getInstance().addMessage(msg, 1);
			App.setDatingTaskUnreadMsg(msg.getJid(), true);
			DateRecords chat = App.getDatingRecordFromTaskList(msg.getJid());
			if (chat != null) {
				App.dbUtil.insertChatHistoryItem(chat);
			}
			break;
		}
		notifyUI(action, "msg", msg);
		if (!isOnForeground()) {
			playSound(R.raw.new_event);
		}
	}

	@Override
	public void onSendMessageFailedEvents(String msgId) {
		notifyUI(Events.NOTIFY_UI_SEND_MESSAGE_FAILED, "id", msgId);
	}

	@Override
	public void onSendOfflineMessageSuccessEvent() {
		notifyUI(Events.NOTIFY_UI_RECEIVE_MESSAGE_RECEIPT);
	}

	@Override
	public void onGetMessageBackEvent(String from, String messageId, String messageType) {
		notifyUI(Events.NOTIFY_UI_RECEIVE_MESSAGE_RECEIPT, "jid", from, "id", messageId, "type", messageType);
	}

	@Override
	public void onGetPresenceEvent(String status, String from, DateRecords user) {
		notifyUI(Events.NOTIFY_UI_RECEIVE_PRESENCE, "jid", from, "state", !"unavailable".equals(status));
	}

	@Override
	public void onGetUserStatusChangeEvent(String jid, int status) {
		notifyUI(Events.NOTIFY_UI_USER_STATUS_CHANGE, "jid", jid, "status", status);
	}

	@Override
	public void onGetUserTypingStateChangeEvent(String jid, boolean typing) {
		notifyUI(Events.NOTIFY_UI_USER_TYPING_STATE_CHANGE, "jid", jid, "state", typing);
	}

	@Override
	public void onGetEnterChatRoomResultEvent(int code, int mode, DateRecords info) {
		if (App.isUICancelEnterChatroomRequest) {
			return;
		}
		if (code == 0 && info != null) {
			notifyUI(Events.NOTIFY_UI_ENTER_CHATROOM_SUCCESS, "info", info, "mode", mode);
		} else {
			notifyUI(Events.NOTIFY_UI_ENTER_CHATROOM_FAIL, "code", code);
		}
	}

	@Override
	public void onGetExitChatRoomResultEvent(DateRecords info) {
		notifyUI(Events.NOTIFY_UI_EXIT_CHATROOM_SUCCESS, "info", info);
	}

	@Override
	public void onGetPeopleExitChatRoomEvent(DateRecords user) {
		notifyUI(Events.NOTIFY_UI_USER_EXIT_CHATROOM, "user", user);
	}

	@Override
	public void onGetReceiveChatRoomUserListEvent(ArrayList<DateRecords> users, String more) {
		notifyUI(Events.NOTIFY_UI_RECEIVE_THE_USER_LIST_OF_LOCAL_PEOPLE, "list", users, "more", "1".equals(more));
	}

	@Override
	public void onGetSceneBgListEvent(ArrayList<SceneBackgroundResource> list) {
		notifyUI(Events.NOTIFY_UI_CHANGE_CHAT_SCENE, "list", list);
	}

	@Override
	public void onGetSceneInfomationEvent(SceneInfo info) {
		notifyUI(Events.NOTIFY_UI_NEED_RESUME_CHATROOM_SCENE, "info", info);
	}

	@Override
	public void onGetAllSceneInfomationEvent(ArrayList<SceneInfo> list) {
		notifyUI(Events.NOTIFY_UI_CHANGE_CHAT_SCENE, "scenes", list);
	}

	@Override
	public void onGetEndAllDatingTaskSuccessEvent() {
		notifyUI(Events.NOTIFY_UI_ALL_DATING_TASK_FINISHED);
	}

	@Override
	public void onGetNewInvitationEvent(DateRecords invitation) {
		if (invitation == null) {
			return;
		}
		if (autoAcceptInvites && !isOnForeground()) {
			notifyNewDateInvitation(invitation);
		}
		notifyUI(Events.NOTIFY_UI_NEW_INVITING_REQUEST_ARRIVED, "user", invitation);
		notifyUI(Events.NOTIFY_UI_NEW_DATING_TASK_ARRIVED, "task", invitation);
	}

	@Override
	public void onGetInviteResult(String jid, int code, User user) {
		if (code == 0) {
			notifyUI(Events.NOTIFY_UI_SEND_INVITATION_SUCCESS, "jid", jid, "user", user, "show", true);
		} else {
			notifyUI(Events.NOTIFY_UI_SEND_INVITATION_FAIL, "jid", jid, "code", code);
			if (code == 5) {
				uiHandler.sendEmptyMessage(5);
			}
		}
	}

	@Override
	public void onGetCancelInviteResult(boolean result) {
		if (result) {
			notifyUI(Events.NOTIFY_UI_CANCEL_MY_INVITATION_SUCCESS);
		}
	}

	@Override
	public void onGetAcceptInvitationResult(boolean result, DateRecords record, int code) {
		if (result && record != null) {
			notifyUI(Events.NOTIFY_UI_NEED_TO_ENTER_CHAT_ROOM, "info", record);
		} else {
			android.os.Message msg = uiHandler.obtainMessage(6);
			msg.arg1 = code;
			uiHandler.sendMessage(msg);
		}
		notifyUI(Events.NOTIFY_UI_NEW_INVITING_REQUEST_REMOVED);
	}

	@Override
	public void onGetRefuseInvitationResult(boolean result) {
		notifyUI(Events.NOTIFY_UI_THE_REFUSE_INVITE_RESULT, "result", result);
		notifyUI(Events.NOTIFY_UI_NEW_INVITING_REQUEST_REMOVED);
	}

	@Override
	public void onGetUserAcceptIniteRequestEvent(DateRecords user) {
		notifyUI(Events.NOTIFY_UI_USER_ACCEPT_MY_INVITATION, "user", user);
	}

	@Override
	public void onGetUserCancelInvitationEvent(String jid) {
		notifyUI(Events.NOTIFY_UI_USER_CANCEL_INVITATION, "jid", jid);
		notifyUI(Events.NOTIFY_UI_NEW_INVITING_REQUEST_REMOVED);
	}

	@Override
	public void OnGetUserRefuseInvitatiobEevent(String jid, String reason) {
		notifyUI(Events.NOTIFY_UI_USER_REJECT_MY_INVITATION, "jid", jid, "reason", reason);
		uiHandler.sendEmptyMessage(4);
	}

	@Override
	public void onGetKickoutByUserEvent(DateRecords user) {
		App.kickUser = user;
		notifyUI(Events.NOTIFY_UI_KICKOUT_BY_USER, "user", user);
		android.os.Message msg = uiHandler.obtainMessage(7);
		msg.obj = user;
		uiHandler.sendMessage(msg);
	}

	@Override
	public void onGetKickUsersResultEvent(int code, DateRecords user) {
		if (code == 0) {
			notifyUI(Events.NOTIFY_UI_KICKOUT_USER_SUCCESS, "user", user);
		} else {
			notifyUI(Events.NOTIFY_UI_KICKOUT_USER_FAIL, "code", code);
		}
	}

	@Override
	public void onGetRecommendDateUserEvent(DateRecords user) {
		notifyUI(Events.NOTIFY_UI_GET_RECOMMEND_DATE_USER_LIST, "user", user);
	}

	@Override
	public void onGetAventureFindEvent(DateRecords user) {
		notifyUI(Events.NOTIFY_UI_RECEIVE_AVENTURE_USER, "user", user);
	}

	@Override
	public void onGetCheckDatingStateEvent(ArrayList<DateRecords> list) {
		notifyUI(Events.NOTIFY_UI_DATING_TASK_FINISHED, "list", list);
	}

	@Override
	public void onGetMyDateRecordListEvent(ArrayList<DateRecords> all, ArrayList<DateRecords> hot,
			ArrayList<DateRecords> other) {
		notifyUI(Events.NOTIFY_UI_GET_MY_DATE_RECORDS, "list", all, "hot", hot, "other", other);
	}

	@Override
	public void onGetDateRecordEvent(String jid, ArrayList<DateRecords> records) {
		notifyUI(Events.NOTIFY_UI_GET_MY_DATE_RECORDS, "jid", jid, "list", records);
	}

	@Override
	public void onGetMyAppointmentSumEvent(String sum) {
		notifyUI(Events.NOTIFY_UI_GET_MY_DATE_RECORDS, "sum", sum);
	}

	@Override
	public void onGetDeleteAppointmentResultEvent(ArrayList<String> ids) {
		if (ids != null) {
			new DeleteHistoryRecordThread(this, ids).start();
		}
	}

	@Override
	public void onGetSetDndResultEvent(String result) {
		notifyUI(Events.NOTIFY_UI_RECEIVE_SET_DND_MODE_SUCCESS, "result", result);
	}

	@Override
	public void onGetTipsEvent(ArrayList<String> tips, boolean common) {
		notifyUI(common ? Events.NOTIFY_UI_RECEIVE_THE_COMMON_TIPS : Events.NOTIFY_UI_RECEIVE_THE_STRIKE_TIPS, "list",
				tips);
	}

	@Override
	public void onGetChangeUserStateResult(int code) {
		notifyUI(Events.NOTIFY_UI_THE_CHANGE_USER_STATE_SUCCESS, "code", code);
	}

	@Override
	public void onGetEnterIntroductorStateEvent(boolean result) {
	}

	@Override
	public void onGetCommitIntroductorStateEvent(boolean result) {
	}

	// ------------------------------------------------------------------------------------------
	// Server events: users, lists and favourites
	// ------------------------------------------------------------------------------------------

	@Override
	public void onGetUserInfoEvent(int code, User user) {
		if (user != null && App.myVcard != null && user.getJid() != null && user.getJid().equals(App.myVcard.getJid())) {
			App.myVcard = user;
			AccountManager.saveMyVcard(user);
			requestingMyInfo = false;
			notifyUI(Events.NOTIFY_UI_GET_MY_INFOMATION, "user", user);
		} else if (requestingMyInfo && user != null) {
			requestingMyInfo = false;
			App.myVcard = user;
			AccountManager.saveMyVcard(user);
			notifyUI(Events.NOTIFY_UI_GET_MY_INFOMATION, "user", user);
		} else {
			notifyUI(Events.NOTIFY_UI_GET_USER_INFOMATION, "user", user, "code", code);
		}
	}

	@Override
	public void onModifyMyInfoEvent(boolean result) {
		if (result) {
			AccountManager.saveMyVcard(App.myVcard);
			notifyUI(Events.NOTIFY_UI_UPLOAD_MY_INFOMATION_SUCCESS);
		}
	}

	@Override
	public void onGetMyUpdatedInfo(MyUpdatedInfo info) {
		notifyUI(Events.NOTIFY_UI_GET_MY_EXTRA_INFOMATION, "info", info);
	}

	@Override
	public void onGetMulUserInfoResultEvent(ArrayList<mulUserInfo> list) {
		postEvent(ALXmppEventType.XMPP_GET_MASS_USER_INFO, 0, list);
	}

	@Override
	public void onGetUserPhotoList(String jid, ArrayList<Photo> photos) {
		notifyUI(Events.NOTIFY_UI_GET_USER_PHOTO_LIST, "jid", jid, "list", photos);
	}

	@Override
	public void onGetJobListEvent(ArrayList<Job> jobs) {
		notifyUI(Events.NOTIFY_UI_GET_USER_JOB_LIST, "list", jobs);
	}

	@Override
	public void onGetUserInterestListEvent(ArrayList<Interest> list) {
		if (list != null) {
			App.interestList = list;
		}
		notifyUI(Events.NOTIFY_UI_THE_USER_INTEREST_LIST, "list", list);
	}

	@Override
	public void onGetUserListNearByEvent(ArrayList<DateRecords> list, boolean more) {
		notifyUI(Events.NOTIFY_UI_RECEIVE_THE_USER_LIST_OF_LOCAL_PEOPLE, "list", list, "more", more);
	}

	@Override
	public void onGetUserListOnlineEvent(ArrayList<DateRecords> list, boolean more) {
		notifyUI(Events.NOTIFY_UI_RECEIVE_THE_USER_LIST_OF_ONLINE, "list", list, "more", more);
	}

	@Override
	public void onGetNearByList(ArrayList<DateRecords> list) {
		postEvent(ALXmppEventType.GET_NEARBY_LIST, 0, list);
	}

	@Override
	public void onGetNearbyUsers(ArrayList<DateRecords> list, boolean more) {
		notifyUI(Events.NOTIFY_UI_GET_NEARBY_USERS, "list", list, "more", more);
	}

	@Override
	public void onGetNewPeople(ArrayList<User> result) {
		notifyUI(Events.NOTIFY_UI_NEW_PEOPLE_RESULT, "newPeopleList", result);
	}

	@Override
	public void onGetLikePeopleOfLook(ArrayList<User> result) {
		notifyUI(Events.NOTIFY_UI_NEW_PEOPLE_RESULT, "newPeopleList", result);
	}

	@Override
	public void onGetRecommendData(ArrayList<User> users) {
		App.reconmendInfo = users;
		postEvent(ALXmppEventType.XMPP_TODAY_JIANGLI, 0, users);
	}

	@Override
	public void onGetInterestedList(ArrayList<LookUser> list) {
		postEvent(ALXmppEventType.GET_INTERESTED_LIST, 0, list);
	}

	@Override
	public void onGetVauthList(ArrayList<LookUser> list) {
		postEvent(ALXmppEventType.GET_VAUTH_LIST, 0, list);
	}

	@Override
	public void onGetSearchResult(ArrayList<User> users, ArrayList<String> zodiac, String type, boolean more) {
		notifyUI(Events.NOTIFY_UI_GET_SEARCH_RESULT, "list", users, "matchZodiacList", zodiac, "more", more, "type",
				type);
	}

	@Override
	public void onGetRankingListEvent(int rankType, ArrayList<RankingUser> list, boolean more) {
		notifyUI(Events.NOTIFY_UI_GET_RANKING_LIST, "type", rankType, "list", list, "more", more);
	}

	@Override
	public void onGetGlobalPopularList(ArrayList<RankingUser> list, boolean hasMore) {
		notifyUI(Events.NOTIFY_UI_GET_GLOBAL_POPULAR_LIST, "list", list, "more", hasMore);
	}

	@Override
	public void onGetGlobalGlmourList(ArrayList<RankingUser> list, boolean hasMore) {
		notifyUI(Events.NOTIFY_UI_GET_GLOBAL_GMLOUR_LIST, "list", list, "more", hasMore);
	}

	@Override
	public void onGetMyFavoritesListEvent(ArrayList<User> list, String version, boolean more, String count) {
		new MyFavoriteListThread(this, list, more).start();
	}

	@Override
	public void onGetToMeFavoitelsitEvent(ArrayList<User> list, String version, boolean more, String count) {
		if (list != null) {
			App.dbUtil.updateFavoriteToMyList(list);
		}
		new ToMeFavoriteListThread(this, list, more).start();
	}

	@Override
	public void onSearchMyFavoritesListEvent(ArrayList<User> list) {
		notifyUI(Events.NOTIFY_UI_SEARCH_FACORITE_LIST, "list", list);
	}

	@Override
	public void onGetFavoritesAddResult(int code, String jid, User user, int count, String isFriend) {
		notifyUI(Events.NOTIFY_UI_GET_ADD_FAVORITE_RESULT, "code", code, "jid", jid, "user", user, "count", count,
				"isfriend", isFriend);
	}

	@Override
	public void onGetFavoritesDeleteResult(int code, String jid, String ret, String warningMessage) {
		if (code == 0) {
			App.dbUtil.deleteFavoriteListById(jid);
		}
		notifyUI(Events.NOTIFY_UI_GET_DELETE_FAVORITE_RESULT, "code", code, "jid", jid);
	}

	@Override
	public void onDeleteToMeFavoriteResult(boolean result, String jid, String type) {
		if (result) {
			App.dbUtil.deleteFavoriteToMyById(jid);
			notifyUI(Events.NOTIFY_UI_THE_DELETE_TO_ME_FAVORITE_SUCCESS, "jid", jid);
		}
	}

	@Override
	public void onSetActionAddSpcial(String jid, String bothVersion, String resultCode) {
		notifyUI(Events.ACTION_REQUEST_RESULT_ADD_SPECIAL, "bid", jid, "jid", bothVersion, "type", resultCode);
	}

	@Override
	public void onSetActionDelSpcial(String jid, String bothVersion, String resultCode) {
		notifyUI(Events.ACTION_REQUEST_RESULT_DEL_SPECIAL, "bid", jid, "jid", bothVersion, "type", resultCode);
	}

	/** No screen listens for the note name result; the screens set the name locally. */
	@Override
	public void onSetNoteNickResult(String nickname) {
	}

	@Override
	public void onGetAddUserBlackListResult(String jid, String code) {
		notifyUI(Events.NOTIFY_UI_THE_USER_ADD_BLACK_LIST_RESULT, "jid", jid, "code", code);
	}

	@Override
	public void onGetDelUserBlackListResult(String jid) {
		notifyUI(Events.NOTIFY_UI_THE_USER_DEL_BLACK_LIST_RESULT, "jid", jid);
	}

	@Override
	public void onGetUserBlackListResult(ArrayList<User> list, boolean more) {
		notifyUI(Events.NOTIFY_UI_THE_GET_USER_BLACK_LIST_RESULT, "list", list, "hasMore", more);
	}

	@Override
	public void onGetReportUserResultEvent(String msg) {
		notifyUI(Events.NOTIFY_UI_REPORT_USER_SUCCESS, "msg", msg);
	}

	@Override
	public void onReportResult(String msg) {
		notifyUI(Events.NOTIFY_UI_REPORT_USER_SUCCESS, "msg", msg);
	}

	@Override
	public void onGetMySubscribeListEvent(ArrayList<User> list, String count) {
		notifyUI(Events.NOTIFY_UI_GET_SUBSCRIPTION_PACKAGE_LIST, "mySubList", list, "opencount", count);
	}

	@Override
	public void onGetRecommendSubscribeListEvent(ArrayList<User> list) {
		notifyUI(Events.NOTIFY_UI_GET_RECOMMENT_SUBSCRIBE_LIST, "list", list);
	}

	@Override
	public void onGetBuySubscribePeopleResultEvent(int code, String jid, String people) {
		if (code == 0) {
			notifyUI(Events.NOTIFY_UI_SUBSCRIBE_USER_SUCCESS, "jid", jid, "people", people);
		} else {
			notifyUI(Events.NOTIFY_UI_SUBSCRIBE_USER_FAIL, "code", code, "jid", jid);
		}
	}

	@Override
	public void onGeUnSubscribePeopleResultEvent(int code, String jid) {
		if (code == 0) {
			notifyUI(Events.NOTIFY_UI_UNSUBSCRIBE_USER_SUCCESS, "jid", jid);
		}
	}

	@Override
	public void onGetSubscribePriceResultEvent(ArrayList<ConsumePackage> list, String people, String expiredTime,
			ArrayList<ConsumePackage> mine, String openCount) {
		notifyUI(Events.NOTIFY_UI_GET_SUBSCRIPTION_PACKAGE_LIST, "list", list, "people", people, "exipredtime",
				expiredTime, "mySubList", mine, "opencount", openCount);
	}

	@Override
	public void onGetBuySubscribePackageResultEvent(int code, ConsumePackage pack) {
		if (code == 0) {
			notifyUI(Events.NOTIFY_UI_BUY_SUBSCRIPTION_PACKAGE_SUCCESS, "detail", pack);
		} else {
			notifyUI(Events.NOTIFY_UI_BUY_SUBSCRIPTION_PACKAGE_FAIL, "code", code);
		}
	}

	// ------------------------------------------------------------------------------------------
	// Plaza: requests, state and server events
	// ------------------------------------------------------------------------------------------

	/** 0 the public plaza, 1 my organisation's, 2 the viewed organisation's. */
	private int plazaRequestKind = 0;

	/** Logs in to the plaza (group null) or to my organisation's plaza. */
	public void requestPlaza(String group) {
		if (TextUtils.isEmpty(group)) {
			plazaRequestKind = 0;
			adapter.loginPlaza();
		} else {
			plazaRequestKind = 1;
			adapter.loginOrganizationPlaza();
		}
	}

	/** Loads the newest page of the plaza (group null) or of my organisation's plaza. */
	public void requestTweet(String group) {
		if (TextUtils.isEmpty(group)) {
			plazaRequestKind = 0;
			lastid = -1;
			adapter.tweetlist(lastid, PLAZACOUNT, reqtype, null, null);
		} else {
			plazaRequestKind = 1;
			org_lastid = -1;
			adapter.tweetlist(org_lastid, PLAZACOUNT, org_reqtype, null, myOrganization == null ? null
					: myOrganization.getId());
		}
	}

	/** Loads the page of the public plaza after lastIndex. */
	public void requestTweet(int lastIndex, int reqType, int reqCount) {
		plazaRequestKind = 0;
		reqtype = reqType;
		adapter.tweetlist(lastIndex, reqCount, reqType, null, null);
	}

	/** Loads the page of an organisation's plaza after lastIndex. */
	public void requestTweet(int lastIndex, String orgId, int reqType, int reqCount) {
		if (orgId != null && orgId.equals(viewOrgId)) {
			plazaRequestKind = 2;
			view_org_reqtype = reqType;
		} else {
			plazaRequestKind = 1;
			org_reqtype = reqType;
		}
		adapter.tweetlist(lastIndex, reqCount, reqType, null, orgId);
	}

	/** Opens the plaza of an organisation the user is not in. */
	public void requestSpecOrgTweet(String group, String orgId) {
		viewOrgId = orgId;
		plazaRequestKind = 2;
		view_org_lastid = -1;
		adapter.tweetlist(view_org_lastid, PLAZACOUNT, view_org_reqtype, null, orgId);
	}

	/** Leaves the plaza of the organisation being viewed. */
	public void sendPlazaExitSpecOrg() {
		if (!TextUtils.isEmpty(viewOrgId)) {
			adapter.xmppPlazaExitSpecOrg(viewOrgId);
			viewOrgId = null;
		}
		clearAllRemainTweetForViewOrg();
	}

	public void requestPricelist() {
		adapter.sendPricelist();
		adapter.xmppRequestGetFlowerPriceInfo();
		if (myOrganization != null) {
			adapter.xmppPlazaOrgPriceList();
		}
	}

	public void clearPlazaInfo() {
		tweets.clear();
		lastid = -1;
		reqtype = 0;
		userTopTweet = null;
		systemTopTweet = null;
		PLAZA_OTHER_ANDME = 0;
		PLAZA_OTHER_SYSTEM = 0;
		PLAZA_OTHER_USER = 0;
		hotVoiceTweets.clear();
		App.isLoginPlaza = false;
	}

	public void clearOrganizatioinPlazaInfo() {
		org_tweets.clear();
		org_lastid = -1;
		org_reqtype = 0;
		org_userTopTweet = null;
		org_systemTopTweet = null;
		ORG_PLAZA_OTHER_ANDME = 0;
		ORG_PLAZA_OTHER_SYSTEM = 0;
		ORG_PLAZA_OTHER_USER = 0;
		org_HotVoiceTweets.clear();
		App.isLoginOrgPlaza = false;
	}

	/** Keeps only the newest half page of the plaza, so a long-open plaza does not grow. */
	public static void clearRemainTweet() {
		trim(tweets);
	}

	public static void clearRemainTweetForOrg() {
		trim(org_tweets);
	}

	public static void clearAllRemainTweetForViewOrg() {
		view_org_tweets.clear();
		view_org_lastid = -1;
		view_org_reqtype = 0;
		view_org_userTopTweet = null;
		view_org_systemTopTweet = null;
		VIEW_ORG_PLAZA_OTHER_ANDME = 0;
		VIEW_ORG_PLAZA_OTHER_SYSTEM = 0;
		VIEW_ORG_PLAZA_OTHER_USER = 0;
		if (instance != null) {
			instance.view_Org_HotVoiceTweets.clear();
		}
	}

	private static void trim(Vector<Tweet> list) {
		if (list.size() > PLAZACOUNT / 2) {
			ArrayList<Tweet> keep = new ArrayList<Tweet>(list.subList(list.size() - PLAZACOUNT / 2, list.size()));
			list.clear();
			list.addAll(keep);
		}
	}

	private static int tweetIndex(long id) {
		return (int) id;
	}

	/** The plaza tab, when it is up; it is called on the main thread (see onPlaza). */
	private static PlazaFragment plazaTab() {
		return MainActivity.plazaFragment;
	}

	/** Runs a call to the plaza tab on the main thread, if the tab is up. */
	private void onPlaza(final PlazaCall call) {
		uiHandler.post(new Runnable() {
			@Override
			public void run() {
				PlazaFragment tab = plazaTab();
				if (tab != null) {
					call.on(tab);
				}
			}
		});
	}

	private interface PlazaCall {
		void on(PlazaFragment tab);
	}

	/** Which plaza a tweet belongs to: 0 the public one, 1 mine, 2 the viewed organisation's. */
	private int plazaKindOf(String orgId) {
		if (TextUtils.isEmpty(orgId)) {
			return 0;
		}
		if (orgId.equals(viewOrgId)) {
			return 2;
		}
		return 1;
	}

	/** A page of tweets; its kind is the one asked for last. */
	@Override
	public void onPlazaJxaTweetlist(ArrayList<Tweet> list, String pagePosition, String tag, String hasMore) {
		int kind = plazaRequestKind;
		Vector<Tweet> target = kind == 0 ? tweets : kind == 1 ? org_tweets : view_org_tweets;
		int last = kind == 0 ? lastid : kind == 1 ? org_lastid : view_org_lastid;
		if (list == null) {
			for (MagicsAnimationCallback l : listeners) {
				l.onPlazaJxaGetTweetlistFail(tag);
			}
			onPlaza(tab -> tab.onPlazaJxaGetTweetlistFail(tag));
			return;
		}
		if (last == -1) {
			target.clear();
		}
		target.addAll(list);
		int newLast = list.isEmpty() ? last : tweetIndex(list.get(list.size() - 1).getId());
		boolean hasTop;
		if (kind == 0) {
			lastid = newLast;
			hasTop = userTopTweet != null || systemTopTweet != null;
		} else if (kind == 1) {
			org_lastid = newLast;
			hasTop = org_userTopTweet != null || org_systemTopTweet != null;
		} else {
			view_org_lastid = newLast;
			hasTop = view_org_userTopTweet != null || view_org_systemTopTweet != null;
		}
		for (MagicsAnimationCallback l : listeners) {
			if (kind == 0) {
				l.onPlazaJxaTweetlist(list, list.size(), true, hasTop);
			} else if (kind == 1) {
				l.onPlazaJxaTweetlistForOrg(list, list.size(), true, hasTop);
			} else {
				l.onPlazaJxaViewTweetlistForOrg(list, list.size(), true, hasTop);
			}
		}
		final int size = list.size();
		final boolean top = hasTop;
		onPlaza(tab -> tab.onPlazaJxaTweetlist(size, true, top, kind != 0));
	}

	/** A new tweet on the public plaza; a top one replaces the current top tweet. */
	@Override
	public void onPlazaJxaNewmessage(Tweet tweet) {
		if (tweet == null) {
			return;
		}
		ISNEWMESSAGE = true;
		boolean isTop = !TextUtils.isEmpty(tweet.getTopmost()) && !"0".equals(tweet.getTopmost());
		if (isTop) {
			if ("system".equals(tweet.getType())) {
				systemTopTweet = tweet;
				PLAZA_OTHER_SYSTEM++;
			} else {
				userTopTweet = tweet;
			}
			ALXmppEvent event = new ALXmppEvent(ALXmppEventType.GET_PIAZZA_SUPER_BROADCAST);
			event.setData(tweet);
			eventDispatcher.onXmppEvent(event);
			sendBroadcast(new Intent(Events.ACTION_PLAZA_RECEIVE_SYSTEM_TWEET));
		} else {
			tweets.add(tweet);
			PLAZA_OTHER_USER++;
		}
		for (MagicsAnimationCallback l : listeners) {
			l.onPlazaJxaNewmessage(tweet, isTop);
			if (isTop) {
				l.onTopMessageChange();
			}
		}
		onPlaza(tab -> {
			tab.onPlazaJxaNewmessage(tweet, isTop);
			if (isTop) {
				tab.onTopMessageChange();
			}
		});
	}

	/** A new tweet on an organisation's plaza; one of no organisation is the public plaza's. */
	@Override
	public void onJxaOrganizationPlazaJxaNewmessage(Tweet tweet) {
		if (tweet == null) {
			return;
		}
		if (plazaKindOf(tweet.getOrgId()) == 0) {
			onPlazaJxaNewmessage(tweet);
			return;
		}
		boolean isTop = !TextUtils.isEmpty(tweet.getTopmost()) && !"0".equals(tweet.getTopmost());
		boolean system = "system".equals(tweet.getType());
		if (plazaKindOf(tweet.getOrgId()) == 2) {
			if (isTop) {
				if (system) {
					view_org_systemTopTweet = tweet;
				} else {
					view_org_userTopTweet = tweet;
				}
			} else {
				view_org_tweets.add(tweet);
				VIEW_ORG_PLAZA_OTHER_USER++;
			}
			for (MagicsAnimationCallback l : listeners) {
				l.onPlazaJxaViewNewmessageForOrg(tweet, isTop);
				if (isTop) {
					l.onTopMessageChangeForViewOrg();
				}
			}
			onPlaza(tab -> tab.onPlazaJxaNewmessage(tweet, isTop));
			return;
		}
		if (isTop) {
			if (system) {
				org_systemTopTweet = tweet;
				ORG_PLAZA_OTHER_SYSTEM++;
			} else {
				org_userTopTweet = tweet;
			}
		} else {
			org_tweets.add(tweet);
			ORG_PLAZA_OTHER_USER++;
		}
		for (MagicsAnimationCallback l : listeners) {
			l.onPlazaJxaNewmessageForOrg(tweet, isTop);
			if (isTop) {
				l.onTopMessageChangeForOrg();
			}
		}
		onPlaza(tab -> tab.onPlazaJxaNewmessage(tweet, isTop));
	}

	/** Something new on the plaza the user is not looking at: 0 the public plaza, else mine. */
	@Override
	public void onOtherNewMessage(int type) {
		ISNEWMESSAGE = true;
		for (MagicsAnimationCallback l : listeners) {
			if (type == 0) {
				l.onOtherNewMessage();
			} else if (type == 2) {
				l.onOtherNewViewMessageForOrg();
			} else {
				l.onOtherNewMessageForOrg();
			}
		}
		onPlaza(tab -> tab.onOtherNewMessage());
	}

	/** A tweet was hidden (deleted) on the server: it leaves whichever list holds it. */
	@Override
	public void onJxaHide(String publishId, String by, String orgId) {
		int kind = plazaKindOf(orgId);
		Vector<Tweet> target = kind == 0 ? tweets : kind == 1 ? org_tweets : view_org_tweets;
		for (int i = 0; i < target.size(); i++) {
			if (publishId != null && publishId.equals(String.valueOf(target.get(i).getId()))) {
				target.remove(i);
				final int position = i;
				onPlaza(tab -> tab.onPlazaJxaHide(position));
				for (MagicsAnimationCallback l : listeners) {
					if (kind == 0) {
						l.onPlazaJxaHide(i);
					} else if (kind == 1) {
						l.onPlazaJxaHideForOrg(i);
					} else {
						l.onPlazaJxaViewHideForOrg(i);
					}
				}
				return;
			}
		}
	}

	/** The top tweet with this id ran out. */
	@Override
	public void onJxaPlazaExit(String tweetId) {
		if (userTopTweet != null && tweetId != null && tweetId.equals(String.valueOf(userTopTweet.getId()))) {
			userTopTweet = null;
		}
		if (org_userTopTweet != null && tweetId != null && tweetId.equals(String.valueOf(org_userTopTweet.getId()))) {
			org_userTopTweet = null;
		}
		if (view_org_userTopTweet != null && tweetId != null && tweetId.equals(String.valueOf(view_org_userTopTweet.getId()))) {
			view_org_userTopTweet = null;
		}
		for (MagicsAnimationCallback l : listeners) {
			l.onTopMessageChange();
			l.onTopMessageChangeForOrg();
			l.onTopMessageChangeForViewOrg();
		}
		onPlaza(tab -> tab.onTopMessageChange());
	}

	/** Plaza login answered: the plaza is open and its first page is asked for. */
	@Override
	public void onLoginPlaza(String response) {
		if (plazaRequestKind == 1) {
			App.isLoginOrgPlaza = true;
			requestTweet(myOrganization == null ? null : myOrganization.getId());
		} else {
			App.isLoginPlaza = true;
			requestTweet(null);
		}
		requestPricelist();
	}

	@Override
	public void onPlazaJxaPublish(boolean isAnonymous, String publishId, String code, String pagePosition,
			String jindou, String cost, boolean isGold) {
		boolean success = !TextUtils.isEmpty(publishId);
		notifyUI(Events.ACTION_PLAZA_PUBLISH, "isSuc", success, "id", publishId, "code", code, "cost", cost,
				"jindou", jindou, "isGold", isGold);
	}

	@Override
	public void onJxaGetPricelist(PlazaPriceList list) {
		mPlazaPriceList = list;
		sendBroadcast(new Intent(Events.ACTION_PLAZA_RECEIVE_PRICELIST));
	}

	@Override
	public void onJxaOrganizationPlazaPriceList(PlazaPriceList list) {
		mPlazaOrgPriceList = list;
		sendBroadcast(new Intent(Events.ACTION_PLAZA_RECEIVE_PRICELIST));
	}

	/** The plaza font tool was bought: its colour holds for endTime seconds. */
	@Override
	public void onJxaPlazaFontTool(String color, String endTime) {
		PLAZA_SEND_COLOR = color;
		long seconds = 0;
		try {
			seconds = Long.parseLong(endTime);
		} catch (NumberFormatException e) {
			seconds = 0;
		}
		PLAZA_SEND_ENDTIME = System.currentTimeMillis() + seconds * 1000L;
		sendBroadcast(new Intent(Events.ACTION_PLAZA_STOP_FREE));
	}

	@Override
	public void onGetHotVoiceMessage(int start, int total, int pages, ArrayList<Tweet> list) {
		int kind = plazaRequestKind;
		ArrayList<Tweet> target = kind == 0 ? hotVoiceTweets : kind == 1 ? org_HotVoiceTweets : view_Org_HotVoiceTweets;
		if (start == 0) {
			target.clear();
		}
		if (list != null) {
			target.addAll(list);
		}
		for (MagicsAnimationCallback l : listeners) {
			l.onGetHotVoiceMessageToPlaza(kind, target.size(), total);
		}
	}

	@Override
	public void onGetPlazaSendFlowerSuccess(int code, Tweet tweet) {
		notifyUI(Events.NOTIFY_UI_PLAZA_SEND_FLOWER_SUCCESS, "code", code, "tweet", tweet);
		for (MagicsAnimationCallback l : listeners) {
			l.onSendFlowerSuccess(code, tweet);
		}
		onPlaza(tab -> tab.onSendFlowerSuccess(code));
	}

	@Override
	public void onGetPlazaSenderList(int code, PlazaSendFlowerInfo info) {
		notifyUIWithBundle(Events.NOTIFY_UI_GET_PLAZA_SENDER_LIST_SUCCESS, "info", info);
	}

	@Override
	public void onResponsePlazaFlowerInfoList(ArrayList<FlowerInfo> list) {
		flowersInfo.clear();
		if (list != null) {
			flowersInfo.addAll(list);
		}
		adapter.xmppResponseServiceGetFlowerInfoSuccess();
	}

	@Override
	public void onGetPraisePlazaVoiceResult(int code, String person, String tweetId) {
		notifyUI(Events.NOTIFY_UI_GET_PRAISE_PLAZA_VOICE_RESULT, "code", code, "id", tweetId);
		for (MagicsAnimationCallback l : listeners) {
			l.onPlazaPraiseVoiceResult(code, tweetId, person);
		}
		onPlaza(tab -> tab.onPlazaPraiseVoiceResult(code));
	}

	@Override
	public void onGetPlazaAnimtionState(String group, String orgId, int ani) {
		notifyUI(Events.NOTIFY_UI_GET_CHECK_PLAZA_ANIMTION_STATE, "group", group, "orgid", orgId, "ani", ani);
	}

	@Override
	public void onGetPlazaBackEndNotice(ArrayList<String> imageFileIds, ArrayList<String> imageUrlIds) {
		App.plazaSecs = imageUrlIds;
	}

	/** The plaza magics on offer, for the magic picker of the plaza post screen. */
	public ArrayList<Magics> magicsList = new ArrayList<Magics>();

	@Override
	public void onMagicShow(ArrayList<Magics> magics) {
		if (magics != null) {
			magicsList = magics;
		}
	}

	@Override
	public void onMagicFreeCountChangeNotice(int freeCount, Magics magics) {
	}

	@Override
	public void onGoldEgg(GoldEgg egg) {
		for (MagicsAnimationCallback l : listeners) {
			l.onRedPacket(egg);
		}
		onPlaza(tab -> tab.onRedPacket(egg));
	}

	@Override
	public void onRedPacket(GoldEgg egg) {
		for (MagicsAnimationCallback l : listeners) {
			l.onRedPacket(egg);
		}
		onPlaza(tab -> tab.onRedPacket(egg));
	}

	@Override
	public void onRedPacketHit(int num, int total, String jid) {
		toastOnUi(num + "/" + total);
	}

	// ------------------------------------------------------------------------------------------
	// Organisations
	// ------------------------------------------------------------------------------------------

	@Override
	public void onJxaOrganizationInfor(OrganizationInfor info) {
		mOrganizationInfor = info;
		notifyUI(Events.NOTIFY_UI_ORGANIZATION_INFOR, "mOrganizationReq", info);
	}

	@Override
	public void onGetRecommendOrg(int code, ArrayList<RecommendOrgInfo> list, Organization selfOrg) {
		if (selfOrg != null) {
			noviceOrganization = selfOrg;
		}
		notifyUI(Events.NOTIFY_UI_GET_RECOMMEND_ORG, "code", code, "recommendOrgInfoList", list, "noviceOrg", selfOrg,
				"isPass", selfOrg != null);
	}

	@Override
	public void onJxaOrganizationJion(String code, boolean isPass) {
		// A join that passes at once is the novice organisation's (OrganizationActivity.showJoinResult).
		if (isPass) {
			myOrganization = noviceOrganization;
		}
		notifyUI(Events.NOTIFY_UI_ORGANIZATION_JION, "code", code, "isPass", isPass);
	}

	@Override
	public void onJxaOrganizationJionRequest(OrganizationReq req, int requestCount) {
		notifyUI(Events.NOTIFY_UI_ORGANIZATION_INFOR, "mOrganizationReq", req, "code", requestCount);
	}

	@Override
	public void onJxaOrganizationJionSuccess(Organization org) {
		myOrganization = org;
		isOrgJoinSuccess = true;
		notifyUI(Events.NOTIFY_UI_ORGANIZATION_JION_SUCCESS, "mOrganization", org);
		for (MagicsAnimationCallback l : listeners) {
			l.onOrganizationJoinSuccess();
		}
	}

	@Override
	public void onJxaOrganizationJionAgree(String jid, String code) {
		notifyUI(Events.NOTIFY_UI_ORGANIZATION_JION_AGREE, "jid", jid, "code", code);
	}

	@Override
	public void onJxaOrganizationJionReject(String jid, String code) {
		notifyUI(Events.NOTIFY_UI_ORGANIZATION_JION_REJECT, "jid", jid, "code", code);
	}

	/** A member was put out; when it is the user, the organisation is gone for them. */
	@Override
	public void onJxaOrganizationKickout(String jid, String orgId, String code) {
		if (jid != null && App.myVcard != null && jid.equals(App.myVcard.getJid())) {
			leaveOrganization();
			notifyUI(Events.NOTIFY_UI_ORGANIZATION_KICKOUT_BY_OTHER, "id", orgId);
		} else {
			notifyUI(Events.NOTIFY_UI_ORGANIZATION_KICKOUT, "jid", jid, "code", code);
		}
	}

	@Override
	public void onJxaOrganizationExit() {
		leaveOrganization();
		notifyUI(Events.NOTIFY_UI_ORGANIZATION_EXIT);
	}

	@Override
	public void onJxaOrganizationDissolve(String orgId) {
		leaveOrganization();
		notifyUI(Events.NOTIFY_UI_ORGANIZATION_DISSOLVE, "id", orgId);
	}

	private void leaveOrganization() {
		myOrganization = null;
		mOrganizationInfor = new OrganizationInfor();
		clearOrganizatioinPlazaInfo();
		for (MagicsAnimationCallback l : listeners) {
			l.onOrganizationIsNull();
		}
	}

	@Override
	public void onJxaOrganizationOtherMessageTip(String orgId, String tip) {
		ORG_PLAZA_OTHER_ANDME++;
		for (MagicsAnimationCallback l : listeners) {
			l.onOtherNewMessageForOrg();
		}
	}

	@Override
	public void onJxaOrganizationRecommendBackgrouds(ArrayList<OrganizationRecommendBackgrouds> list) {
		orgRecommendBack.clear();
		if (list != null) {
			orgRecommendBack.addAll(list);
		}
	}

	@Override
	public void onGetInvateUserToOrg(int code, String jid) {
		notifyUI(Events.NOTIFY_UI_INVATE_USER_TO_ORGANIZATION_RESULT, "code", code, "jid", jid);
	}

	@Override
	public void onGetOrgnizationVip(int code, ArrayList<OrganizationMember> vips) {
		notifyUI(Events.NOTIFY_UI_RESULT_ORGNIZATION_VIPS, "code", code, "vips", vips);
	}

	@Override
	public void onGetPublishOrganizationResult(int code) {
		notifyUI(Events.NOTIFY_UI_RESULT_PUBLISH_ORGANIZATION_NOTICE, "code", code);
	}

	@Override
	public void onGetOrganizationPlazaShutUpResult(int code, String days) {
		for (MagicsAnimationCallback l : listeners) {
			l.onOrganizationShutUp(code, days);
		}
		onPlaza(tab -> tab.onOrganizationShutUpResult(code));
	}

	@Override
	public void onGetOrganizationBlackList(int errorCode, boolean more, ArrayList<User> list) {
		notifyUI(Events.NOTIFY_UI_GET_ORGANIZATION_BLACK_LIST_RESULT, "code", 0, "blackList", list, "more", more);
	}

	@Override
	public void onGetOrganizationFundList(int errorCode, ArrayList<OrganizationMember> list, boolean more) {
		notifyUI(Events.NOTIFY_UI_GET_ORGANIZATION_FUNDS_LIST_RESULT, "code", 0, "fundList", list, "more", more);
	}

	@Override
	public void onGetAddOrganizationBlackList(int code, String jid) {
		for (MagicsAnimationCallback l : listeners) {
			l.onAddOrganizationBlackList(code, jid);
		}
		onPlaza(tab -> tab.onAddOrganizationBlackListResult(code));
	}

	@Override
	public void onGetRemoveOrganizationBlackList(int code, String jid) {
		notifyUI(Events.NOTIFY_UI_REMOVE_ORGANIZATION_BLACK_LIST_RESULT, "code", code, "jid", jid);
	}

	@Override
	public void onSendOrganizationWeiWangRankResult(OrganizationRankDetailsWeiWang rank) {
		notifyUI(Events.NOTIFY_UI_GET_ORGANIZATION_WEI_WANG_RANK, "detailsWeiWang", rank);
	}

	@Override
	public void onSendOrganizationActiveRankResult(OrganizationRankDetailsActive rank) {
		notifyUI(Events.NOTIFY_UI_GET_ORGANIZATION_ACTIVE_RANK, "detailsActive", rank);
	}

	@Override
	public void onSendOrganizationHotRankResult(OrganizationRankDetailsHot rank) {
		notifyUI(Events.NOTIFY_UI_GET_ORGANIZATION_HOT_RANK, "detailsHot", rank);
	}

	@Override
	public void onSendOrganizationAllRankResult(OrganizationAllRank rank) {
		notifyUI(Events.NOTIFY_UI_GET_ORGANIZATION_ALL_RANK, "allRank", rank);
	}

	/** No screen listens for the headline themes or the headline request. */
	@Override
	public void onSendOrganizationTouTiaoThemesResult(OrganizationTouTiaoThemes themes) {
	}

	@Override
	public void onSendOrganizationRequestTouTiaoResult(OrganizationRequestTouTiao touTiao) {
	}

	// ------------------------------------------------------------------------------------------
	// Server events: gifts, money, props and points
	// ------------------------------------------------------------------------------------------

	/** A newer gift list: it is saved with its version (SaveGiftsThread). */
	@Override
	public void onGetGiftVersionEvent(ArrayList<GiftCategory> categories, ArrayList<Gifts> gifts, String version) {
		giftVersion = version;
		new SaveGiftsThread(this, gifts, categories).start();
		notifyUI(Events.NOTIFY_UI_GET_GIFTS_LIST);
	}

	@Override
	public void onGetMyGiftsListEvent(ArrayList<Gifts> gifts) {
		if (gifts != null) {
			new SaveMyGiftsThread(this, gifts).start();
		}
	}

	@Override
	public void onGetUserGiftsListEvent(ArrayList<Gifts> gifts) {
		if (gifts != null) {
			new UserGiftsThread(this, gifts).start();
		}
	}

	@Override
	public void onGetUserGiveGiftsEvent(Gifts gift) {
		notifyUI(Events.NOTIFY_UI_USER_GIVE_GIFTS, "gift", gift);
	}

	@Override
	public void onGetGiveGiftResultEvent(int code, Gifts gift) {
		if (code != 0) {
			notifyUI(Events.NOTIFY_UI_GIVE_GIFTS_FAIL, "code", code, "gift", gift);
		}
	}

	@Override
	public void onGetGiftUseResult(int code, Gifts gift) {
		notifyUI(Events.NOTIFY_UI_USER_GIVE_GIFTS, "gift", gift, "code", code);
	}

	@Override
	public void onGetExchangeRateEvent(int code, Gifts gift) {
		notifyUI(Events.NOTIFY_UI_GET_RECEVIE_GIFT_DETAIL_INFO, "gift", gift, "code", code);
	}

	@Override
	public void onReceiveGiftDetailInfoResult(Gifts gift) {
		notifyUI(Events.NOTIFY_UI_GET_RECEVIE_GIFT_DETAIL_INFO, "gift", gift);
	}

	@Override
	public void onGetLimitGiftRemainderCount(String giftId, int count) {
		notifyUI(Events.NOTIFY_UI_GET_LIMIT_GIFT_COUNT, "id", giftId, "count", count);
	}

	@Override
	public void onGetCustomGiftLists(ArrayList<Gifts> gifts) {
		notifyUI(Events.NOTIFY_UI_GET_CUSTOM_GIFT_LIST, "list", gifts);
	}

	@Override
	public void onGetCustomGiftsDetail(Gifts gift) {
		notifyUI(Events.NOTIFY_UI_GET_RECEVIE_GIFT_DETAIL_INFO, "gift", gift);
	}

	@Override
	public void onGetCustomGiftBackground(String giftId, String bgUrl) {
		notifyUI(Events.NOTIFY_UI_GET_CUSTOM_GIFT_BACKGROUND_ID, "id", giftId, "url", bgUrl);
	}

	@Override
	public void onGetSystemGiveGoldEvent(String msgId, String from, int amount) {
		notifyUI(Events.NOTIFY_UI_GET_SYSTEM_GIVE_GOLD, "id", msgId, "from", from, "amount", amount);
	}

	@Override
	public void onGetGoldPackageListEvent(ArrayList<ConsumePackage> list, String gold, String yuanbao) {
		notifyUI(Events.NOTIFY_UI_GET_RECHARGE_PACKAGE_LIST, "list", list, "gold", gold, "yuanbao", yuanbao);
	}

	@Override
	public void onGetGoldFreePackageListEvent(ArrayList<FreeGoldPackage> list) {
		notifyUI(Events.NOTIFY_UI_GET_FREE_GOLD_PACKAGE_LIST, "list", list);
	}

	@Override
	public void onGetUploadRechargeInfoSuccessEvent() {
		notifyUI(Events.NOTIFY_UI_UPLOAD_RECHARGE_INFO_SUCCESS, "type", rechargeType);
		if (!TextUtils.isEmpty(rechargeOrder)) {
			checkRechargeStatus(rechargeOrder, true, 10);
		}
	}

	@Override
	public void onGetUploadGooglePlayRechargeInfoEvent(RechargeInfo info) {
		notifyUI(Events.NOTIFY_UI_UPLOAD_RECHARGE_INFO_SUCCESS, "type", rechargeType, "info", info);
	}

	@Override
	public void onGetMyConsumptionRecordListEvent(ArrayList<ConsumptionRecords> records) {
		// The records screen lists them by day: one group for each run of records of one day.
		ArrayList<ArrayList<ConsumptionRecords>> days = new ArrayList<ArrayList<ConsumptionRecords>>();
		SimpleDateFormat dayFormat = new SimpleDateFormat("yyyyMMdd");
		String lastDay = null;
		for (ConsumptionRecords record : records) {
			String day = dayFormat.format(record.getTime());
			if (!day.equals(lastDay)) {
				days.add(new ArrayList<ConsumptionRecords>());
				lastDay = day;
			}
			days.get(days.size() - 1).add(record);
		}
		notifyUI(Events.NOTIFY_UI_GET_MY_CONSUMPTION_RECORDS, "recodeSize", records.size(), "list", days);
	}

	@Override
	public void onGetDeleteMyConsumptionRecordEvent(boolean result) {
		notifyUI(Events.NOTIFY_UI_GET_DELETE_MY_CONSUMPTION_RECORDS_RESULT, "recodeSize", 0, "list",
				new ArrayList<ConsumptionRecords>(), "result", result);
	}

	@Override
	public void onGetMyPrivilegeStateEvent(ArrayList<ConsumePackage> list) {
		notifyUI(Events.NOTIFY_UI_GET_MY_PROPS_LIST, "list", list);
	}

	@Override
	public void onGetPrivilegeStatusEvent(ArrayList<ConsumePackage> list) {
		notifyUI(Events.NOTIFY_UI_GET_MY_PROPS_LIST, "list", list);
	}

	@Override
	public void onGetVipPriceResultEvent(ArrayList<ConsumePackage> list, String gold, String yuanbao) {
		notifyUI(Events.NOTIFY_UI_GET_RECHARGE_PACKAGE_LIST, "list", list, "gold", gold, "yuanbao", yuanbao);
	}

	@Override
	public void onGetBuyVipResultEvent(int code, ConsumePackage pack) {
		if (code == 0) {
			adapter.xmppRequestMyInfo(App.myVcard.getJid());
		}
		notifyUI(Events.NOTIFY_UI_EFFECTIVE_PROP_RESULT, "bool", code == 0, "detail", pack);
	}

	@Override
	public void onPresentVipResultEvent(int code, String to, String tips) {
		notifyUI(Events.NOTIFY_UI_EFFECTIVE_PROP_RESULT, "bool", code == 0, "jid", to);
	}

	@Override
	public void onGetVipDignityEvent() {
		adapter.xmppRequestMyInfo(App.myVcard.getJid());
	}

	@Override
	public void onVipDignityExpiredEvent() {
		adapter.xmppRequestMyInfo(App.myVcard.getJid());
	}

	@Override
	public void onGetKickPriceResultEvent(ArrayList<ConsumePackage> list, String gold, String yuanbao) {
		notifyUI(Events.NOTIFY_UI_GET_RECHARGE_PACKAGE_LIST, "list", list, "gold", gold, "yuanbao", yuanbao);
	}

	@Override
	public void onGetBuyKickPrivResultEvent(int code, ConsumePackage pack) {
		notifyUI(Events.NOTIFY_UI_EFFECTIVE_PROP_RESULT, "bool", code == 0, "detail", pack);
	}

	@Override
	public void onGetAdvertisePriceResultEvent(ArrayList<ConsumePackage> list, ArrayList<ConsumePackage> single,
			boolean hasSinglePrice, String singlePriceText) {
		notifyUI(Events.NOTIFY_UI_GET_RECHARGE_PACKAGE_LIST, "list", list, "single", single);
	}

	@Override
	public void onGetBuyAdvertiseResultEvent(ConsumePackage pack) {
		notifyUI(Events.NOTIFY_UI_EFFECTIVE_PROP_RESULT, "bool", pack != null, "detail", pack);
	}

	@Override
	public void onGetAdevertisePeoplesEvent(ArrayList<DateRecords> list) {
		notifyUI(Events.NOTIFY_UI_RECEIVE_THE_USER_LIST_OF_ONLINE, "list", list, "more", false);
	}

	/** A newer props list: it is saved with its version (PropsVersionThread). */
	@Override
	public void onGetPropsMallListResult(ArrayList<Prop> props) {
		new PropsVersionThread(this, props).start();
	}

	@Override
	public void onGetCurrentBuyPropsInfoResult(ArrayList<Prop> props, Prop current, int buyCount, boolean canBuy) {
		notifyUI(Events.NOTIFY_UI_GET_CURRENT_BUY_PROPS_INFO, "list", props, "curprop", current, "propBuyCount",
				buyCount, "canbuy", canBuy);
	}

	@Override
	public void onGetMyPropsResult(ArrayList<Prop> props, int subscribeCount) {
		notifyUI(Events.NOTIFY_UI_GET_MY_PROPS_LIST, "list", props, "propSubscribecount", subscribeCount);
	}

	@Override
	public void onGetPurchaseInfoListResult(ArrayList<Prop> props) {
		if (PropsMallMainActivity.mConsumeRecord != null && props != null) {
			PropsMallMainActivity.mConsumeRecord.addAll(props);
		}
		notifyUI(Events.NOTIFY_UI_GET_PURCHASE_INFO_LIST, "list", props);
	}

	@Override
	public void ondeletePurchaseInfoListResult(boolean success) {
		notifyUI(Events.NOTIFY_UI_DELETE_PURCHASE_INFO_RESULT, "bool", success);
	}

	@Override
	public void onEffectivePropResult(boolean success) {
		notifyUI(Events.NOTIFY_UI_EFFECTIVE_PROP_RESULT, "bool", success);
	}

	@Override
	public void onGetMyPointsEvent(String points) {
		notifyUI(Events.NOTIFY_UI_GET_MY_POINTS, "points", points);
	}

	@Override
	public void onGetMyPointsHistoryEvent(ArrayList<Gifts> list) {
		notifyUI(Events.NOTIFY_UI_GET_MY_POINTS_LIST, "list", list);
	}

	@Override
	public void onClearMyPointsHistoryEvent() {
		notifyUI(Events.NOTIFY_UI_CLEAR_MY_POINTS_LIST_RESULT);
	}

	@Override
	public void onPointsTransferSuccess(String to, long amount) {
		notifyUI(Events.NOTIFY_UI_POINTS_TRANSFER_RESULT, "success", true, "uid", to, "points", amount);
	}

	@Override
	public void onPointsTransferFailed(String message) {
		notifyUI(Events.NOTIFY_UI_POINTS_TRANSFER_RESULT, "success", false, "errCode", message);
	}

	@Override
	public void onGetLotteryChanceEvent(String chance) {
		notifyUI(Events.NOTIFY_UI_LOTTERY_SUCCESS, "chance", chance);
	}

	@Override
	public void onGetLotteryResultEvent(String code, String title, String desc) {
		notifyUI(Events.NOTIFY_UI_LOTTERY_SUCCESS, "code", code, "title", title, "desc", desc);
	}

	@Override
	public void onGetLotteryEntryNotice(String title, String desc) {
		notifyUI(Events.NOTIFY_UI_LOTTERY_SUCCESS, "title", title, "desc", desc);
	}

	@Override
	public void onJxaGetLoginAwardResult(int code, GetMissionAwardResult result) {
		notifyUI(Events.NOTIFY_UI_GET_LOGIN_AWARD, "code", code, "result", result);
	}

	@Override
	public void onJxaGetLoginReward(int code, AwardInfo info) {
		App.awardInfo = info;
		// The day's award is offered by the screen in front (the home page's popup reads App.awardInfo);
		// NOTIFY_UI_GET_LOGIN_AWARD tells of an award taken, with its GetMissionAwardResult.
		uiHandler.post(new Runnable() {
			@Override
			public void run() {
				com.elvavan.cnmeach.common.base.BaseActivity activity = ActivityManager.getActivityManager()
						.getCurrentActivity();
				if (activity != null) {
					activity.showLoginAward();
				}
			}
		});
	}

	@Override
	public void onGetFacebookShareRewardEvent(boolean result) {
		notifyUI(Events.NOTIFY_UI_RECEIVE_MISSION_AWARD, "isNew", false);
	}

	@Override
	public void onGetFacebookFriendRewardEvent(boolean result) {
		notifyUI(Events.NOTIFY_UI_RECEIVE_MISSION_AWARD, "isNew", false);
	}

	@Override
	public void onGetTwitterShareRewardEvent(boolean result) {
		notifyUI(Events.NOTIFY_UI_RECEIVE_MISSION_AWARD, "isNew", false);
	}

	@Override
	public void onGetTwitterFriendRewardEvent(boolean result) {
		notifyUI(Events.NOTIFY_UI_RECEIVE_MISSION_AWARD, "isNew", false);
	}

	@Override
	public void onGet360RewardResult(boolean receive) {
		if (receive) {
			notifyUI(Events.NOTIFY_UI_RECEIVE_MISSION_AWARD, "isNew", false);
		}
	}

	@Override
	public void onGetTaskShareText(int code, String text, String link) {
		notifyUI(Events.NOTIFY_UI_GET_TASK_SHARE_TEXT_RESULT, "code", code, "text", text, "shareTextResult", text,
				"link", link);
	}

	@Override
	public void onResponseLuckHeartPriceList(ArrayList<LuckHeart> list) {
		notifyUIWithBundle(Events.NOTIFY_UI_GET_LUCK_HEART_PRICE_SUCCESS, "luckHeartList", list);
	}

	@Override
	public void onResponseBuyLuckHeart(LuckHeart luckHeart) {
		notifyUIWithBundle(Events.NOTIFY_UI_BUY_LUCK_HEART_SUCCESS, "luckHeart", luckHeart);
	}

	@Override
	public void onGetBuyPersonRecommendedBackground(BuyPersonRecommendedBackground background) {
		notifyUIWithBundle(Events.NOTIFY_UI_BUY_PERSON_RECOMMEND_BACKGROUND_SUCCESS, "buyBackground", background);
	}

	// ------------------------------------------------------------------------------------------
	// Server events: praise, titles, medals, profile
	// ------------------------------------------------------------------------------------------

	@Override
	public void onGetPraiseUserResultEvent(int code) {
		if (code == 0) {
			notifyUI(Events.NOTIFY_UI_PRAISE_USER_SUCCESS);
		} else {
			notifyUI(Events.NOTIFY_UI_PRAISE_USER_FAIL, "code", code);
		}
	}

	@Override
	public void onGetNewPraiseEvent(String by, String praiseId, String daysAgo, String notice) {
		notifyUI(Events.NOTIFY_UI_RECEIVE_NEW_PRAISE, "jid", by, "id", praiseId, "days", daysAgo, "notice", notice);
		uiHandler.obtainMessage(26, new String[] { by, notice }).sendToTarget();
	}

	@Override
	public void onGetUserPraiseListResultEvent(boolean isMine, ArrayList<UserPraise> list, Award award, boolean more) {
		notifyUI(Events.NOTIFY_UI_GET_USER_PRAISE_LIST, "list", list, "award", award, "more", more,
				"isMyPraiseList", isMine);
	}

	@Override
	public void onDeletePraiseResultEvent(String id) {
		notifyUI(Events.NOTIFY_UI_DELETE_PRAISE_RESULT, "sid", id);
	}

	@Override
	public void onGetOptionalPraiseEvent(ArrayList<String> list) {
		notifyUI(Events.NOTIFY_UI_GET_OPTIONAL_PRAISE, "praise_list", list);
	}

	@Override
	public void onSetTitlesResult(HashMap<String, String> result) {
		notifyUI(Events.NOTIFY_UI_SET_TITLES_RESULT, "result", result);
	}

	@Override
	public void onGetNewMedalActivieNoticeEvent(ALMedal medal) {
		App.newHonorLight = true;
		notifyUI(Events.NOTIFY_UI_GET_TASKCOMPLETE_RESULT, "medal", medal);
	}

	@Override
	public void onNewLightHonorMsg() {
		App.newHonorLight = true;
		for (ServiceListener l : serviceListeners) {
			l.notifyUiNewLightHonor();
		}
	}

	@Override
	public void onGetMemberOfFame(ArrayList<ALCelebrity> list, int total, boolean hasMore) {
		notifyUI(Events.NOTIFY_UI_GET_HALL_OF_FAME_LIST, "list", list, "hasMore", hasMore);
	}

	@Override
	public void onGetMemberOfFameForGroup(ArrayList<ALCelebrity> list, ArrayList<Integer> indexLen,
			ArrayList<ALCelebrity> indexList, boolean more, int medalNum) {
		notifyUI(Events.NOTIFY_UI_GET_HALL_OF_FAME_FOR_GROUP_LIST, "list", list, "hasMore", more, "medalNum", medalNum);
	}

	@Override
	public void onEditPersonIntroResult(int code) {
		notifyUI(Events.NOTIFY_UI_EDIT_PERSON_INTRO_RESULT, "code", code);
	}

	@Override
	public void onGetMyAttentionSetting(AttentionSetting setting) {
		notifyUI(Events.NOTIFY_UI_REQUEST_MY_ATTENTION_RESULT, "myAttention", setting);
	}

	@Override
	public void onGetSettingMyAttention(AttentionSetting setting) {
		notifyUI(Events.NOTIFY_UI_SETTING_MY_ATTENTION_RESULT, "myAttention", setting);
	}

	@Override
	public void onGetPrivacyStatusEvent(boolean online, boolean hometown, boolean age, boolean info, boolean friends) {
		notifyUI(Events.NOTIFY_UI_GET_PRIVACY_STATUS_SUCCESS, "online", online, "hometown", hometown, "age", age,
				"info", info, "friends", friends);
	}

	@Override
	public void onGetSetPrivacyStatusEvent() {
		Intent intent = new Intent(Events.NOTIFY_UI_SET_PRIVACY_STATUS_SUCCESS);
		Bundle bundle = new Bundle();
		bundle.putBoolean("isVisit", privacyVisit);
		bundle.putBoolean("showNewVoice", privacyNewVoice);
		intent.putExtras(bundle);
		sendBroadcast(intent);
	}

	@Override
	public void onVAuthetication(String code, String message, String validTime, String status) {
		notifyUI("0".equals(code) ? Events.NOTIFY_UI_THROUGHT_V_AUTHETICATION : Events.NOTIFY_UI_V_AUTHETICATION_STATE,
				"state", "0".equals(code) ? 1 : 0, "msg", message, "url", vauthPhotos[0], "smallurl", vauthPhotos[1],
				"index", vauthPhotos[2], "vavatar", vauthPhotos[3]);
	}

	@Override
	public void onVAutheticationState(int exist, String message, String validTime, String status, String index) {
		notifyUI(Events.NOTIFY_UI_V_AUTHETICATION_STATE, "state", exist, "index", index, "msg", message);
		if (exist == 2) {
			notifyUI(Events.NOTIFY_UI_THROUGHT_V_AUTHETICATION);
		}
	}

	@Override
	public void onCancelVAutheticationState() {
		notifyUI(Events.NOTIFY_UI_V_AUTHETICATION_STATE, "state", 0);
	}

	@Override
	public void onJxaEmailBindSuccess(String email) {
		notifyUI(Events.NOTIFY_UI_BIND_EMAIL_SUCCESS, "email", email);
	}

	@Override
	public void onGetMyDatingProfile(DatingProfile profile) {
		com.elvavan.cnmeach.common.util.datingmatches.business.DatingProfileManager.getInstance().setDatingProfile(profile);
		postEvent(ALXmppEventType.GET_USER_BASE_INFO, 0, profile);
		notifyUI("talrera_molove_cn_notify_ui_get_dating_profile");
	}

	@Override
	public void onSaveDatingProfileResult(boolean result) {
		postEvent(ALXmppEventType.GET_USER_BASE_INFO, result ? 0 : 1, null);
		notifyUI("talrera_molove_cn_notify_ui_save_dating_profile", "success", result);
	}

	@Override
	public void onGetHomeData(HomeData data) {
		postEvent(ALXmppEventType.GET_HOME_DATA, 0, data);
	}

	@Override
	public void onGetHelpVideo(String mp4, String flv) {
		ALXmppEvent event = new ALXmppEvent(ALXmppEventType.GET_HELP_VIDEO);
		event.setStrData1(mp4);
		event.setStrData2(flv);
		eventDispatcher.onXmppEvent(event);
	}

	@Override
	public void onGetAdBannerNotice(ArrayList<AdInfo> list) {
		adInfos = list;
		for (ServiceListener l : serviceListeners) {
			l.NOTIFY_UI_SHOW_LEFT_MENU_AD_BANNER();
		}
	}

	/** The left menu's banners, from the last ad notice. */
	public ArrayList<AdInfo> adInfos;

	@Override
	public void onGetActivityVoteSuccess(MainPageActivityVote vote) {
		notifyUI(Events.ACTION_REQUEST_ACTIVITY_VOTE_SUCCESS, "vote", vote);
	}

	@Override
	public void onJxaGetInvicationResult(int code) {
		notifyUI(Events.NOTIFY_UI_GET_INVICATION_RESULT, "code", code);
		onPlaza(tab -> tab.onGetInvicationResult(code, null));
	}

	@Override
	public void onJxaGetDatingScenceBackgroud(ArrayList<BaseScene> scenes) {
		if (scenes != null) {
			App.dbUtil.saveScenes(scenes, false);
		}
		notifyUI(Events.ACTION_RESULT_GET_DATING_SCENE_LIST, "list", scenes);
	}

	@Override
	public void onJxaBuyDatingScenceBackgroud(String bgId, String score, int code) {
		notifyUI(Events.ACTION_RESULT_BUY_DATING_SCENE, "id", bgId, "score", score, "code", code);
	}

	@Override
	public void onJxaDatingChatFaceList(ArrayList<ChatFace> faces) {
		if (faces != null) {
			App.dbUtil.saveChatFaceList(faces);
		}
		notifyUI(Events.NOTIFY_UI_CHAT_MAGIC_FACE_USE, "list", faces);
	}

	@Override
	public void onSendChooiceCardResult(ChooiceCardInfo card) {
		notifyUI(Events.NOTIFY_UI_CHOOICE_CARD_RESULT, "cardInfo", card);
	}

	@Override
	public void onSendChooiceCardJoinResult(ChooiceCardInfo card) {
		notifyUI(Events.NOTIFY_UI_CHOOICE_CARD_JOIN_RESULT, "cardInfo", card);
	}

	@Override
	public void onSendChooiceCardDynamicResult(ArrayList<ChooiceCardInfo> list) {
		notifyUI(Events.NOTIFY_UI_CHOOICE_CARD_DYNAMIC_RESULT, "list", list);
	}

	// Rank locations.

	@Override
	public void onJxaReqMyselfLocation(int code, RankLocation location) {
		notifyUI(Events.NOTIFY_UI_MYSELF_LOCATION, "code", code, "rankLocation", location);
	}

	@Override
	public void onJxaRespLocationAll(int code, ArrayList<String> areas) {
		notifyUI(Events.NOTIFY_UI_LOCATION_ALL, "code", code, "areaList", areas);
	}

	@Override
	public void onJxaRespSetRankLocation(int code, RankLocation location) {
		notifyUI(Events.NOTIFY_UI_SET_RANK_LOCATION, "code", code, "rankLocation", location);
	}

	// ------------------------------------------------------------------------------------------
	// Server events: hydrangea balls and love balls
	// ------------------------------------------------------------------------------------------

	@Override
	public void onHydrangeaBallListResult(ArrayList<Ball> balls) {
		if (balls != null && !balls.isEmpty()) {
			App.ball = balls.get(balls.size() - 1);
		}
		notifyUI(Events.NOTIFY_UI_RECEIVE_HYDRANGEA_BALL, "list", balls);
	}

	@Override
	public void onQueryHydrangeaBallResult(Ball ball) {
		notifyUI(Events.NOTIFY_UI_QUERY_HYDRANGEA_BALL_RESULT, "ball", ball);
	}

	@Override
	public void onThrowHydrangeaBallResult(Ball ball, String code) {
		notifyUI(Events.NOTIFY_UI_THROW_HYDRANGEA_BALL_RESULT, "ball", ball, "code", code);
	}

	@Override
	public void onPickUpHydrangeaBallResult(Ball ball, String code) {
		App.ball = ball;
		notifyUI(Events.NOTIFY_UI_PICK_UP_HYDRANGEA_BALL_RESULT, "ball", ball, "code", code);
	}

	@Override
	public void onResponseHydrangeaBallResult(Ball ball, String code, String resultCode) {
		notifyUI(Events.NOTIFY_UI_RESPONSE_HYDRANGEA_BALL_RESULT, "ball", ball, "code", resultCode);
	}

	@Override
	public void onDeleteHydrangeaBallResult(String ballId, String jid, String code) {
		notifyUI(Events.NOTIFY_UI_HYDRANGEA_BALL_IS_PICK_UP_MSG, "id", ballId, "jid", jid, "code", code);
	}

	@Override
	public void onSendHydrangeaBallMsgResult(String ballId, String jid, String message, String code) {
		notifyUI(Events.NOTIFY_UI_RECEIVE_HYDRANGEA_BALL_MSG, "id", ballId, "jid", jid, "msg", message, "code", code);
	}

	@Override
	public void onGetLockLoveBallResult(int resultCode, String ballId, String jid) {
		notifyUI(Events.NOTIFY_UI_GET_LOCK_LOVE_BALL_RESULT, "code", resultCode, "ballid", ballId, "jid", jid);
	}

	@Override
	public void onJxaFlowerBallTrendsAdd(FlowerballTrendsGetItem item) {
		mFlowerballTrendsGetItems.add(0, item);
		notifyUI(Events.NOTIFY_UI_FLOWERBALL_TRENDS_ADD, "item", item);
	}

	@Override
	public void onJxaFlowerBallTrendsGet(ArrayList<FlowerballTrendsGetItem> items, boolean isFullList) {
		mFlowerballTrendsGetItems.clear();
		if (items != null) {
			mFlowerballTrendsGetItems.addAll(items);
		}
		isGetItems = true;
		notifyUI(Events.NOTIFY_UI_FLOWERBALL_TRENDS_GET, "more", !isFullList);
	}

	// ------------------------------------------------------------------------------------------
	// Server events: master and apprentice
	// ------------------------------------------------------------------------------------------

	@Override
	public void onGetMasterAndApprenticeStatus(MyMasterAndApprenticeStatus status, boolean isDisabled) {
		App.myMasterAndApprenticeStatus = status;
		notifyUI(Events.NOTIFY_UI_GET_MASTER_AND_APPRENTICE_STATUS, "disabled", isDisabled);
	}

	@Override
	public void onGetTheApprenticeBegList(int start, int total, ArrayList<TheApprenticeBeg> list) {
		notifyUI(Events.NOTIFY_UI_GET_THE_APPRENTICE_BEG_LIST, "start", start, "limit", total, "list", list);
	}

	@Override
	public void onApprenticeToGraduateResult(boolean success, String expTime, String message) {
		notifyUI(Events.NOTIFY_UI_APPRENTICE_TO_GRADUATE_RESULT, "success", success, "expTime", expTime,
				"errorCode", message);
	}

	@Override
	public void onGetMyMasterInformation(boolean success, MasterAndApprenticeInformation master, String error) {
		notifyUI(Events.NOTIFY_UI_GET_MY_MASTER_INFORMATION, "success", success, "master", master, "errorCode", error);
	}

	@Override
	public void onGetMyApprenticeList(int start, int count, boolean graduate,
			ArrayList<MasterAndApprenticeInformation> list) {
		notifyUI(Events.NOTIFY_UI_GET_MY_APPRENTICE_LIST, "start", start, "end", start + count - 1, "graduate",
				graduate, "apprentice_list", list);
	}

	@Override
	public void onGetMyApprenticeInformation(boolean success, MasterAndApprenticeInformation info, String error) {
		notifyUI(Events.NOTIFY_UI_GET_MY_APPRENTICE_INFORMATION, "success", success, "apprentice", info, "errorCode",
				error);
	}

	@Override
	public void onHandleTheApprenticeBegResult(boolean success, String msg, String jid, String operate) {
		notifyUI(Events.NOTIFY_UI_HANDLE_THE_APPRENTICE_BEG_RESULT, "success", success, "errorCode", msg, "jid", jid,
				"operate", operate);
	}

	@Override
	public void onFireApprenticeResult(boolean success, String msg, String jid) {
		notifyUI(Events.NOTIFY_UI_FIRE_APPRENTICE_RESULT, "success", success, "errorCode", msg, "jid", jid);
	}

	@Override
	public void onFireMasterResult(boolean success, String msg) {
		notifyUI(Events.NOTIFY_UI_FIRE_MASTER_RESULT, "success", success, "errorCode", msg);
	}

	@Override
	public void onTheApprenticeBegCountReceived(int count) {
		App.dbUtil.saveNewCount("apprentice", count);
		notifyUI(Events.NOTIFY_UI_THE_APPRENTICE_BEG_COUNT_RECEIVED, "count", count);
	}

	@Override
	public void onMasterAllowApprenticeToGraduate() {
		notifyUI(Events.NOTIFY_UI_MASTER_ALLOW_APPRENTICE_TO_GRADUATE, "graduateNotice", true);
	}

	@Override
	public void onHandleTheApprenticeBegNotification(String nick, String time) {
		notifyUI(Events.NOTIFY_UI_THE_APPRENTICE_BEG_COUNT_RECEIVED, "image", nick, "desc", time);
		showNotification(R.string.string_apprentice_beg_answered, getString(R.string.string_apprentice_beg_answered, nick),
				false, null);
	}

	@Override
	public void onYouAreFiredByMaster(String time) {
		notifyUI(Events.NOTIFY_UI_FIRE_MASTER_RESULT, "success", true, "errorCode", time);
	}

	// ------------------------------------------------------------------------------------------
	// Server events: marriage, love home and wedding
	// ------------------------------------------------------------------------------------------

	@Override
	public void onGetMarryInfoResult(MarryInfo info, int code) {
		notifyUI(Events.NOTIFY_UI_MARRY_INFO_RESULT, "code", code, "marryInfo", info);
	}

	@Override
	public void onGetLoveHomeInfoResult(LoveHomeInfo info, int code) {
		notifyUI(Events.NOTIFY_UI_LOVE_HOME_INFO_RESULT, "code", code, "errorCode", code, "homeInfo", info, "result",
				info);
	}

	@Override
	public void onGetCommitLoveMsgResult(int code) {
		notifyUI(Events.NOTIFY_UI_SEND_LOVE_MSG_RESULT, "code", code);
	}

	@Override
	public void onGetDivorceResult(int code, boolean forced) {
		notifyUI(Events.NOTIFY_UI_DIVORCE_RESULT, "code", code, "forcedivorce", forced);
	}

	@Override
	public void onJxaHugOrKiss(int code, String type, String message) {
		notifyUI(Events.NOTIFY_UI_LOVE_HUG_RESULT, "code", code, "type", type, "msg", message);
	}

	@Override
	public void onJxaGetMarryPropsList(int code, ArrayList<MarryProps> style, ArrayList<MarryProps> robe,
			ArrayList<MarryProps> ring, ArrayList<MarryProps> back, ArrayList<MarryProps> gift) {
		notifyUI(Events.NOTIFY_UI_GET_MARRY_PROPS_LIST_RESULT, "code", code, "styleList", style, "robeList", robe,
				"ringList", ring, "backList", back, "giftList", gift);
	}

	@Override
	public void onGetJoinWeddingResult(JoinWeddingInfo info, int code) {
		notifyUI(Events.NOTIFY_UI_JOIN_WEDDING_RESULT, "code", code, "joinWeddingInfo", info);
	}

	@Override
	public void onGetExitWeddingResult(int code) {
		notifyUI(Events.NOTIFY_UI_EXIT_WEDDING_RESULT, "code", code);
	}

	@Override
	public void onGetWeddingChatMsgResult(int code) {
		notifyUI(Events.NOTIFY_UI_SEND_WEDDING_CHAT_MSG_RESULT, "code", code);
	}

	@Override
	public void onGetWeddingChatMsgServerResult(WeddingChatMsgInfo info, int code) {
		notifyUI(Events.NOTIFY_UI_SEND_WEDDING_CHAT_MSG_SERVER_RESULT, "code", code, "weddingChatMsgInfo", info);
	}

	@Override
	public void onGetWeddingStatusServerResult(WeddingStatusInfo info, int code) {
		notifyUI(Events.NOTIFY_UI_GET_WEDDING_STATUS_RESULT, "code", code, "weddingStatusInfo", info);
	}

	@Override
	public void onGetWeddingHistoryMsg(WeddingHistoryMsgInfo info, int code) {
		notifyUI(Events.NOTIFY_UI_WEDDING_HISTORY_MSG, "code", code, "weddingHistoryMsgInfo", info);
	}

	@Override
	public void onGetSendWeddingGiftForHusbandAndWife(WeddingSendGiftForHusbandAndWifeInfo info, int code) {
		notifyUI(Events.NOTIFY_UI_GET_WEDDING_SEND_GIFT_FOR_HUSBAND_AND_WIFE, "code", code,
				"weddingSendGiftForHusbandAndWifeInfo", info);
	}

	@Override
	public void onGetSendWeddingGiftForGuest(WeddingSendGiftForGuestInfo info, int code) {
		notifyUI(Events.NOTIFY_UI_GET_WEDDING_SEND_GIFT_FOR_GUEST, "code", code, "sendGiftForGuestInfo", info);
	}

	@Override
	public void onGetSendWeddingGiftMsg(WeddingSendGiftMsgInfo info, int code) {
		notifyUI(Events.NOTIFY_UI_SEND_WEDDING_CHAT_MSG_SERVER_RESULT, "code", code, "sendGiftMsgInfo", info);
	}

	@Override
	public void onGetTakeWeddingRedPacketAnd(WeddingTakeRedPacketAndSugar info, int code) {
		notifyUI(Events.NOTIFY_UI_CLICK_SUGAR_AND_REDPACKT, "code", code, "takeRedPacketAndSugar", info);
	}

	@Override
	public void onGetWeddingFinishServerResult(String info, int code) {
		notifyUI(Events.NOTIFY_UI_GET_WEDDING_FINISH_RESULT, "code", code, "info", info);
	}

	@Override
	public void onGetWeddingGuestNum(int guestNum, String token, int code) {
		notifyUI(Events.NOTIFY_UI_WEDDING_GUEST_NUM, "code", code, "guest_num", guestNum, "token", token);
	}

	@Override
	public void onGetWeddingGusetGiftServer(WeddingServerGuestGift gift, int code) {
		notifyUI(Events.NOTIFY_UI_GET_WEDDING_SEND_GIFT_FOR_GUEST, "code", code, "guestGift", gift);
	}

	@Override
	public void onGetWeddingYesIDoServerResult(WeddingYesIDoInfo info, int code) {
		notifyUI(Events.NOTIFY_UI_GET_WEDDING_YES_I_DO_RESULT, "code", code, "yesIDoInfo", info);
	}

	@Override
	public void onGetWeddingChangeRing(WeddingChangeRingInfo info, int code) {
		notifyUI(Events.NOTIFY_UI_WEDDING_CHANGE_RING, "code", code, "changeRingInfo", info);
	}

	@Override
	public void onGetWeddingGiftInfo(WeddingGiftInfo info, int code) {
		notifyUI(Events.NOTIFY_UI_WEDDING_GIFT_INFO, "code", code, "giftInfo", info);
	}

	// ------------------------------------------------------------------------------------------
	// Server events: sworn brotherhood, intimate friends
	// ------------------------------------------------------------------------------------------

	@Override
	public void onGetMyIntimateFriendList(int errorCode, MyIntimateFriend friends) {
		notifyUI(Events.NOTIFY_UI_GET_MY_INTICATE_FRIENDS_LIST_SUCCESS, "code", 0, "friend", friends, "start", errorCode);
	}

	@Override
	public void onGetCanWithMeSwornPersonList(int errorCode, MyIntimateFriend friends) {
		notifyUI(Events.NOTIFY_UI_GET_MY_INTICATE_FRIENDS_LIST_SUCCESS, "code", 0, "friend", friends, "start", errorCode,
				"sworn", true);
	}

	@Override
	public void onGetWithMyFriendSwornIsSuccess(int code, Intimate intimate) {
		notifyUI(Events.NOTIFY_UI_GET_WITH_MY_FRIEND_SWORN_IS_SUCCESS, "code", code, "intimate", intimate);
	}

	@Override
	public void onGetCancelSwornInviteSuccess(int code, Intimate intimate) {
		notifyUI(Events.NOTIFY_UI_GET_SWORN_CANCEL_REQUEST_SUCCESS, "code", code, "intimate", intimate);
	}

	@Override
	public void onGetAddSwornMember(int code, Intimate intimate) {
		notifyUI(Events.NOTIFY_UI_ADD_SWORN_MEMBER_RESULT, "code", code, "intimate", intimate);
	}

	@Override
	public void onGetSwornCondition(int code, int exp, String hotDegree) {
		notifyUI(Events.NOTIFY_UI_SWORN_CONDITION_RESULT, "code", code, "exp", exp, "hotdegree", hotDegree);
	}

	@Override
	public void onGetResponseSwornStatus(int code, Fellow fellow) {
		notifyUI(Events.NOTIFY_UI_GET_SWORN_STATE, "code", code, "fellow", fellow);
	}

	@Override
	public void onGetResponseSwornInviteStatus(int code, Intimate intimate) {
		notifyUI(Events.NOTIFY_UI_SWORN_INVITE_RESPONSE_STATUS, "code", code, "intimate", intimate);
	}

	@Override
	public void onGetResponseExitsSwornInviteStatus(int code, Intimate intimate) {
		notifyUI(Events.NOTIFY_UI_EXITS_SWORN_STATUS, "code", String.valueOf(code), "intimate", intimate);
	}

	@Override
	public void onGetSwornDetails(Intimate intimate) {
		notifyUIWithBundle(Events.NOTIFY_UI_SWORN_DETAILS_RESULT, "intimate", intimate);
	}

	@Override
	public void onGetJinLanPu(Intimate intimate) {
		notifyUIWithBundle(Events.NOTIFY_UI_GET_JINLANPU, "intimate", intimate);
	}

	@Override
	public void onSetOrModifySwornName(Intimate intimate) {
		notifyUIWithBundle(Events.NOTIFY_UI_SET_OR_MODIFY_SWORN_NAME, "intimate", intimate);
	}

	@Override
	public void onSetSwornRank(Intimate intimate) {
		notifyUIWithBundle(Events.NOTIFY_UI_SET_SWORN_RANK_RESULT, "intimate", intimate);
	}

	@Override
	public void onSwornStyle(Intimate intimate) {
		notifyUIWithBundle(Events.NOTIFY_UI_SWORN_STYLE_RESULT, "intimate", intimate);
	}

	@Override
	public void onSwornComplete(Intimate intimate) {
		notifyUIWithBundle(Events.NOTIFY_UI_GET_SWORN_COMPLETE, "intimate", intimate);
	}

	@Override
	public void onSwornBroken(Intimate intimate) {
		notifyUIWithBundle(Events.NOTIFY_UI_SWORN_BROKEN, "intimate", intimate);
	}

	@Override
	public void onSwornRedPacket(Intimate intimate, Bonus bonus) {
		Bundle bundle = new Bundle();
		bundle.putSerializable("intimate", intimate);
		bundle.putSerializable("bonus", bonus);
		notifyUI(Events.NOTIFY_UI_SWORN_RED_PACKET, "data", bundle);
	}

	// ------------------------------------------------------------------------------------------
	// Server events: guardians and sincerity stones
	// ------------------------------------------------------------------------------------------

	@Override
	public void onJxaGetProtectPriceList(int code, ArrayList<ProtectInfo> list) {
		notifyUI(Events.NOTIFY_UI_GET_PROTECT_PRICE_LIST_RESULT, "code", code, "proPriceList", list);
	}

	@Override
	public void onJxaGetUseProtect(int code) {
		notifyUI(Events.NOTIFY_UI_REQUEST_USE_PROTECT_RESULT, "code", code);
	}

	@Override
	public void onJxaGetRemoveProtect(int code, boolean normal) {
		notifyUI(Events.NOTIFY_UI_REQUEST_REMOVE_PROTECT_RESULT, "code", code, "normal", normal);
	}

	@Override
	public void onJxaGetProtectInfo(int code, ProtectInfo info, Stone stone) {
		notifyUI(Events.NOTIFY_UI_REQUEST_GET_PROTECT_INFO_RESULT, "code", code, "info", info, "stone", stone);
	}

	@Override
	public void onJxaGetProtectorList(int code, boolean mine, ArrayList<User> list, ProtectInfo info) {
		notifyUI(Events.NOTIFY_UI_REQUEST_GET_PROTECTOR_LIST_RESULT, "code", code, "isMineProtect", mine, "proList",
				list, "info", info);
	}

	@Override
	public void onJxaGetMyProtectUserList(int code, ArrayList<User> list, ProtectInfo info) {
		notifyUI(Events.NOTIFY_UI_REQUEST_GET_MY_PROTECT_USER_LIST_RESULT, "code", code, "proList", list, "info", info);
	}

	@Override
	public void onJxaUpgradeProtectLevel(int code, String newLevel) {
		notifyUI(Events.NOTIFY_UI_UPGRADE_PROTECT_LEVEL_RESULT, "code", code, "msg", newLevel);
	}

	@Override
	public void onJxaGetMadeSincerityStone(int code, Stone stone) {
		notifyUI(Events.NOTIFY_UI_MADE_STONE_RESULT, "code", code, "stone", stone);
	}

	@Override
	public void onJxaGetLookStone(int code, Stone stone) {
		notifyUI(Events.NOTIFY_UI_LOOK_STONE_RESULT, "code", code, "stone", stone);
	}

	@Override
	public void onJxaGetStoneUserList(int code, ArrayList<User> list, Stone stone) {
		notifyUI(Events.NOTIFY_UI_GET_STONE_USER_LIST_RESULT, "code", code, "userList", list, "stone", stone);
	}

	// ------------------------------------------------------------------------------------------
	// GiftListener: the parsers' own events, passed on to the EventBus subscribers
	// ------------------------------------------------------------------------------------------

	/**
	 * Forbidden words and the task notice change the app's state here before the event goes on
	 * to the screens (XmppEventDispatcher posts it on the main thread).
	 */
	@Override
	public void onXmppEvent(ALXmppEvent event) {
		switch (XmppEventSwitchMap.$SwitchMap$net$util$ALXmppEventType[event.getType().ordinal()]) {
		case 1:
			if (event.getResponseCode() == 0 && event.getData() != null) {
				App.forbiddentList = (ArrayList<String>) event.getData();
			}
			break;
		case 2:
			App.forbiddentVersio = event.getStrData1();
			App.settings.edit().putString("forbiddentVersio", App.forbiddentVersio).commit();
			break;
		case 4:
			App.isTaskCompletedNotify = true;
			App.settings.edit().putBoolean("isTaskCompletedNotify", true).commit();
			EventBus.getDefault().post(new TaskNoticeEvent());
			break;
		default:
			break;
		}
		if (event.getType() == ALXmppEventType.GET_MY_VCARD_2) {
			// A user's vcard (jabber:iq:moblove:uservcard2) is the answer to requestUserInfo.
			onGetUserInfoEvent(event.getResponseCode(), (User) event.getData());
		}
		eventDispatcher.onXmppEvent(event);
	}

	@Override
	public void onGiftsLoaded(int code, ArrayList<Gifts> gifts, ArrayList<GiftCategory> categories) {
		eventDispatcher.onGiftsLoaded(code, gifts, categories);
	}

	@Override
	public void onHorseRankLoaded(int code, ArrayList<HorseRankDetail> details, boolean hasMore, String clubRank) {
		eventDispatcher.onHorseRankLoaded(code, details, hasMore, clubRank);
	}

	// ------------------------------------------------------------------------------------------
	// Fast dating countdown
	// ------------------------------------------------------------------------------------------

	private FastDatingTimerTask fastDatingTask;

	public void registerFastDatingTimerCallback(FastDatingTimerListener listener) {
		fastDatingTimerListener = listener;
	}

	public void unregisterFastDatingTimerCallback() {
		fastDatingTimerListener = null;
	}

	public boolean isFastDatingTimerStarted() {
		return fastDatingTimerStarted;
	}

	/** Counts App.mFastDatingTick down once a second (FastDatingTimerTask). */
	public void startFastDatingTimer() {
		if (fastDatingTimerStarted) {
			return;
		}
		fastDatingTimerStarted = true;
		fastDatingTask = new FastDatingTimerTask(this);
		fastDatingHandler.post(fastDatingTask);
	}

	public void stopFastDatingTimer() {
		fastDatingTimerStarted = false;
		if (fastDatingTask != null) {
			fastDatingHandler.removeCallbacks(fastDatingTask);
			fastDatingTask = null;
		}
	}

	/** The countdown ran out: the love ball is ready. */
	void notifyLoveBallBoom() {
		sendBroadcast(new Intent(Events.NOTIFY_UI_LOVE_BALL_BOOM));
		for (ServiceListener l : serviceListeners) {
			l.NOTIFY_UI_LOVE_BALL_BOOM();
		}
	}

	/** At midnight the day's fast dating starts over. */
	void resetFastDatingAtMidnight(Intent intent) {
		Calendar now = Calendar.getInstance();
		if (now.get(Calendar.HOUR_OF_DAY) != 0 || now.get(Calendar.MINUTE) != 0) {
			return;
		}
		stopFastDatingTimer();
		App.mFastDatingTick = 0;
		AccountManager.setNewFastDatingTime(0);
		if (fastDatingTimerListener != null) {
			fastDatingTimerListener.onFastDatingTimerReset();
		}
	}

	// ------------------------------------------------------------------------------------------
	// Service dialogs and notifications
	// ------------------------------------------------------------------------------------------

	private static final String NOTIFICATION_CHANNEL = "talrera";

	/**
	 * Shows what id names: a string resource as a notice on the screen in front, anything else
	 * (a notification id, or no screen in front) as a notification.
	 */
	void showDialog(int id) {
		com.elvavan.cnmeach.common.base.BaseActivity activity = ActivityManager.getActivityManager()
				.getCurrentActivity();
		String text = null;
		try {
			if (id > 0 && "string".equals(getResources().getResourceTypeName(id))) {
				text = getString(id);
			}
		} catch (android.content.res.Resources.NotFoundException e) {
			text = null;
		}
		if (activity != null && text != null) {
			activity.showOneButtonNoticeDialog(text, "");
			return;
		}
		if (activity == null) {
			isNeedShowDialog = true;
		}
		showNotification(id, text != null ? text : getString(R.string.app_name), false, null);
	}

	/** Posts a notification that opens the app, carrying the dialog it stands for. */
	void showNotification(int id, String message, boolean silent, DialogParam param) {
		android.app.NotificationManager manager = (android.app.NotificationManager) getSystemService(
				Context.NOTIFICATION_SERVICE);
		if (manager == null) {
			return;
		}
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && manager.getNotificationChannel(NOTIFICATION_CHANNEL) == null) {
			manager.createNotificationChannel(new android.app.NotificationChannel(NOTIFICATION_CHANNEL,
					getString(R.string.app_name), android.app.NotificationManager.IMPORTANCE_DEFAULT));
		}
		Intent open = getPackageManager().getLaunchIntentForPackage(getPackageName());
		if (open == null) {
			open = new Intent();
		}
		if (param != null) {
			open.putExtra("param", param);
		}
		android.app.PendingIntent pending = android.app.PendingIntent.getActivity(this, id, open,
				android.app.PendingIntent.FLAG_UPDATE_CURRENT | android.app.PendingIntent.FLAG_IMMUTABLE);
		android.app.Notification.Builder builder = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
				? new android.app.Notification.Builder(this, NOTIFICATION_CHANNEL)
				: new android.app.Notification.Builder(this);
		builder.setSmallIcon(R.drawable.ic_launcher).setContentTitle(getString(R.string.app_name))
				.setContentText(message).setAutoCancel(true).setContentIntent(pending);
		if (silent) {
			builder.setOnlyAlertOnce(true);
		}
		manager.notify(id, builder.build());
	}

	/** Queues a dialog; it shows as soon as no other service dialog is up. */
	void tryToShowDialog(DialogParam param) {
		if (param == null) {
			return;
		}
		dialogQueue.add(param);
		showNextDialog(false);
	}

	/** Shows the next queued dialog, once the screen in front has none of its own. */
	void showNextDialog(boolean uiDialogDismiss) {
		if (uiDialogDismiss) {
			App.isUIDialogShowing = false;
		}
		if (dialogQueue.isEmpty() || App.isUIDialogShowing) {
			return;
		}
		if (!isOnForeground()) {
			isNeedShowDialog = true;
			return;
		}
		isNeedShowDialog = false;
		showDialogParam(dialogQueue.remove(0));
	}

	/** Opens the dialog screen for param. */
	void showDialogParam(DialogParam param) {
		if (param == null) {
			return;
		}
		pendingDialog = param;
		App.isUIDialogShowing = true;
		Intent intent = new Intent(this, DialogOperationActivity.class);
		intent.putExtra("style", param.getDialogStyle());
		intent.putExtra("param", param);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		startActivity(intent);
	}

	/** The user closed a service dialog without acting on it. */
	void ignoreDialog(DialogParam param) {
		if (param != null) {
			dialogQueue.remove(param);
		}
		if (pendingDialog == param) {
			pendingDialog = null;
		}
		showNextDialog(true);
	}

	/** Someone looked at the user's profile. */
	void showReceiveVisitNotice(DateRecords user) {
		DialogParam param = new DialogParam();
		param.setDateRecord(user);
		param.setDialogStyle(10);
		tryToShowDialog(param);
	}

	/**
	 * Takes the push messages the push poll delivered: each is a notice of the system (the poll
	 * reads its subject as the title, which heads its row), told by a notification of its subject.
	 */
	public void handleGetMyPushEvent(ArrayList<Message> messages) {
		if (messages == null) {
			return;
		}
		for (Message message : messages) {
			message.setType(Message.SYSTEM);
			message.setSubject(message.getTitle());
			message.setFromNick(message.getTitle());
			onReceiveNewMessageEvent(message);
			showNotification(message.getMsgId().hashCode(), message.getSubject(), false, null);
		}
	}

	// ------------------------------------------------------------------------------------------
	// Nested types
	// ------------------------------------------------------------------------------------------

	/** The left menu: told of new messages, invitations, balls and banners. */
	public interface ServiceListener {
		void NOTIFY_UI_RECEIVE_SYSTEM_MESSAGE();

		void NOTIFY_UI_RECEIVE_LEAVE_MESSAGE();

		void NOTIFY_UI_RECEIVE_SECRETARY_NEW_MESSAGE();

		void NOTIFY_UI_RECEIVE_NEW_MESSAGE();

		void NOTIFY_UI_NEW_INVITING_REQUEST_ARRIVED();

		void NOTIFY_UI_NEW_INVITING_REQUEST_REMOVED();

		void ACTION_REQUEST_UPLOAD_MY_INFOMATION();

		void NOTIFY_UI_GET_MY_INFOMATION();

		void ACTION_TAKEOFF_GOLD();

		void NOTIFY_UI_GET_TASKCOMPLETE_RESULT();

		void NOTIFY_UI_RECEIVE_HYDRANGEA_BALL();

		void NOTIFY_UI_RECEIVE_HYDRANGEA_BALL_MSG();

		void NOTIFY_UI_HYDRANGEA_BALL_IS_PICK_UP_MSG();

		void NOTIFY_UI_THE_APPRENTICE_BEG_COUNT_RECEIVED();

		void NOTIFY_UI_ORGANIZATION_INFOR();

		void NOTIFY_UI_SHOW_LEFT_MENU_AD_BANNER();

		void NOTIFY_UI_LOVE_BALL_BOOM();

		void notifyUiNewLightHonor();
	}

	/** The fast dating screens: the countdown's ticks, its end and its reset at midnight. */
	public interface FastDatingTimerListener {
		void onFastDatingTimerChanged(int timeLeftInSeconds, int progress);

		void onFastDatingTimerTimeout();

		void onFastDatingTimerReset();
	}

	/** The screen in front, told when a newer client version is out. */
	public interface VersionUpdateListener {
		void versionUpdate();
	}

	/** The plaza: its feeds, top tweets, animations and organisation events. */
	public interface MagicsAnimationCallback {
		void plazaMagicsAnimationEnd();

		void onPlazaJxaNewmessage(Tweet tweet, boolean isTop);

		void onPlazaJxaTweetlist(ArrayList<Tweet> list, int addMoreSize, boolean isChange, boolean isHasTop);

		void onPlazaJxaGetTweetlistFail(String tag);

		void onOtherNewMessage();

		void onPlazaJxaHide(int position);

		void onTopMessageChange();

		void onRedPacket(GoldEgg egg);

		void onPlazaPraiseVoiceResult(int code, String msg, String senderJid);

		void onSendFlowerSuccess(int code, Tweet tweet);

		void onGetHotVoiceMessageToPlaza(int type, int size, int count);

		void onPlazaJxaTweetlistForOrg(ArrayList<Tweet> list, int addMoreSize, boolean isChange, boolean isHasTop);

		void onPlazaJxaNewmessageForOrg(Tweet tweet, boolean isTop);

		void onPlazaJxaHideForOrg(int position);

		void onOtherNewMessageForOrg();

		void onTopMessageChangeForOrg();

		void onPlazaJxaViewTweetlistForOrg(ArrayList<Tweet> list, int addMoreSize, boolean isChange,
				boolean isHasTop);

		void onPlazaJxaViewNewmessageForOrg(Tweet tweet, boolean isTop);

		void onPlazaJxaViewHideForOrg(int position);

		void onOtherNewViewMessageForOrg();

		void onTopMessageChangeForViewOrg();

		void onOrganizationIsNull();

		void onOrganizationJoinSuccess();

		void onOrganizationShutUp(int selectPosotion, String shutUpTimteDay);

		void onAddOrganizationBlackList(int selectPosotion, String blackListTimeDay);
	}

	/**
	 * The TLS settings of the app's HTTPS connections: server certificates are checked against
	 * the system's trusted ones, host names by the default verifier.
	 */
	public static class SslConfig {
		static void install() {
			try {
				SSLContext context = SSLContext.getInstance("TLS");
				context.init(null, null, new java.security.SecureRandom());
				HttpsURLConnection.setDefaultSSLSocketFactory(context.getSocketFactory());
			} catch (java.security.GeneralSecurityException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * The requests TalreraServiceReceiver does not take: the app being opened (the saved account
	 * logs in) and a plaza post (ACTION_PLAZA_PUBLISH_REQ).
	 */
	private class ServiceRequestReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			if (Events.ACTION_OPEN_APPLICATION.equals(intent.getAction())) {
				if (!App.isUserLogoff && App.myAccount != null && !TextUtils.isEmpty(App.myAccount.getUsername())) {
					checkLoginAndConnect(false, App.myAccount.getUsername(), App.myAccount.getPassword(),
							"ACTION_OPEN_APPLICATION", false);
				}
			} else {
				publishPlaza(intent);
			}
		}
	}

	/**
	 * Publishes a plaza tweet from the extras the screens put: body, color, jids, type, voice and
	 * len, istop, group and org, mTweetGame, mTrueWordAsk and mTruwWordAnswer. The answer is
	 * onPlazaJxaPublish.
	 */
	void publishPlaza(Intent intent) {
		String body = intent.getStringExtra("body");
		String voice = intent.getStringExtra("voice");
		if (!TextUtils.isEmpty(voice)) {
			String len = intent.getStringExtra("len");
			body = voice + (TextUtils.isEmpty(len) ? "" : "|" + len);
		}
		ArrayList<String> jids = (ArrayList<String>) intent.getSerializableExtra("jids");
		String color = intent.getStringExtra("color");
		String type = intent.getStringExtra("type");
		if (intent.getBooleanExtra("istop", false)) {
			type = "top";
		}
		String org = intent.getStringExtra("org");
		if (TextUtils.isEmpty(org) && !TextUtils.isEmpty(intent.getStringExtra("group")) && myOrganization != null) {
			org = myOrganization.getId();
		}
		MagicReq magic = (MagicReq) intent.getSerializableExtra("magic");
		TweetGame game = (TweetGame) intent.getSerializableExtra("mTweetGame");
		TrueWordAsk ask = (TrueWordAsk) intent.getSerializableExtra("mTrueWordAsk");
		TruwWordAnswer answer = (TruwWordAnswer) intent.getSerializableExtra("mTruwWordAnswer");
		adapter.publish(intent.getBooleanExtra("anonymous", false), body, jids, color, magic, org, ask, answer, game,
				type, intent.getStringExtra("tweetid"));
	}
}
