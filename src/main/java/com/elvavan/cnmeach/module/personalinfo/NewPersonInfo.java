/*
 * Shows the signed-in user's own profile page and keeps it in step with server data and user
 * actions. Each resume sends two XMPP requests, one for relations and one for the home vcard.
 * handleUserHomeBase swaps in the returned User and fills every section through bindUserInfo.
 * handleUserHomeRelative fills the marriage, protector, master and sworn sections from
 * App.myVcard. Honor badges move by changing their top margins: a first tap raises a badge and
 * sets its pending flag, a second tap opens a dialog, and scrolling lowers raised badges and
 * shifts all of them. A small 0/1/2 state machine drives voice-intro playback, while image picks
 * go camera or gallery, then crop (request 7), then an upload broadcast.
 */
package com.elvavan.cnmeach.module.personalinfo;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.R;
import com.elvavan.cnmeach.common.base.BaseActivity;
import com.elvavan.cnmeach.common.base.TitleBarActivity;
import com.elvavan.cnmeach.common.dialog.AlertDialogCreator;
import com.elvavan.cnmeach.common.entity.Events;
import com.elvavan.cnmeach.common.util.AlertDialogUtil;
import com.elvavan.cnmeach.common.util.BitmapRecycler;
import com.elvavan.cnmeach.common.util.BitmapUtil;
import com.elvavan.cnmeach.common.util.CarLogoUtils;
import com.elvavan.cnmeach.common.util.CoverGodnessHelper;
import com.elvavan.cnmeach.common.util.DataUtils;
import com.elvavan.cnmeach.common.util.FileUtil;
import com.elvavan.cnmeach.common.util.GenderUtils;
import com.elvavan.cnmeach.common.util.ImageWorkerParams;
import com.elvavan.cnmeach.common.util.LogHelper;
import com.elvavan.cnmeach.common.util.MediaHelper;
import com.elvavan.cnmeach.common.util.NumberParseUtil;
import com.elvavan.cnmeach.common.util.ShowLevelUtils;
import com.elvavan.cnmeach.common.util.StringUtil;
import com.elvavan.cnmeach.common.util.TimeUtil;
import com.elvavan.cnmeach.common.util.ToastHelper;
import com.elvavan.cnmeach.common.util.UmengUtils;
import com.elvavan.cnmeach.common.util.WebViewManager;
import com.elvavan.cnmeach.common.util.alutils.download.FileDownloader;
import com.elvavan.cnmeach.common.util.android.LocalFileUtils;
import com.elvavan.cnmeach.common.util.animation.AnimationUtils;
import com.elvavan.cnmeach.common.util.audio.record.VoiceRecordCache;
import com.elvavan.cnmeach.common.view.HomeScorllView;
import com.elvavan.cnmeach.common.view.HorizontalListView;
import com.elvavan.cnmeach.common.view.ProgressWheel.ProgressWheel;
import com.elvavan.cnmeach.common.view.cacheimage.NetworkedCacheableImageView;
import com.elvavan.cnmeach.module.account.AccountManager;
import com.elvavan.cnmeach.module.album.ClipImageActivity;
import com.elvavan.cnmeach.module.album.PhotoActivity;
import com.elvavan.cnmeach.module.album.ViewLargerPic;
import com.elvavan.cnmeach.module.browser.WebViewActivity;
import com.elvavan.cnmeach.module.friendliness.MyIntimateFriendsActivity;
import com.elvavan.cnmeach.module.gift.SettingReceivedgiftActivity;
import com.elvavan.cnmeach.module.kgehome.KgeHomeActivity;
import com.elvavan.cnmeach.module.mall.AllMallMainActivity;
import com.elvavan.cnmeach.module.marry.CheckMyMarryHomeActivity;
import com.elvavan.cnmeach.module.marry.MarryActivity;
import com.elvavan.cnmeach.module.marry.ProposeActivity;
import com.elvavan.cnmeach.module.organization.OrganizationDetailActivity;
import com.elvavan.cnmeach.module.piazza.PlazaFragment;
import com.elvavan.cnmeach.module.protect.MyProtectActivity;
import com.elvavan.cnmeach.module.report.ReportUserActivity;
import com.elvavan.cnmeach.module.weiboshare.ShareContentParam;
import com.elvavan.cnmeach.module.weiboshare.WeiboShareUtil;
import com.elvavan.cnmeach.module.apprentice.MasterAndApprenticeActivity;
import com.elvavan.cnmeach.notused.PersonPageRecommendedBackgroudActivity;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import net.dalrira.CustTitles;
import net.dalrira.Gifts;
import net.dalrira.Honor;
import net.dalrira.Intimate;
import net.dalrira.Photo;
import net.dalrira.UserPraise;
import net.dalrira.VersionConfig;
import net.dalrira.Voiceintro;
import net.dalrira.WebPageConfig;
import net.calnovan.ALXmppEvent;
import net.calnovan.ALXmppEventType;
import net.calnovan.IqNamespaceRegistry;
import net.calnovan.RequestParam;
import net.calnovan.XmppSender;

public class NewPersonInfo extends TitleBarActivity implements HomeScorllView.ScrollChangeCallback {
   /**
    * Static handle to the live page. onCreate sets it and finish clears it, so other code can find
    * the screen while it exists.
    */
   public static NewPersonInfo instance;
   /**
    * True from onCreate until bindHonorTitles completes a pass over a non-empty title map. While
    * it is true, every show*Title method raises its badge with shiftUp as it appears.
    */
   private static boolean firstLoad = false;
   private Voiceintro voiceIntro;
   private ImageView loadingImage;
   private AnimationDrawable loadingAnimation;
   String voicePath;
   /**
    * Placeholder photo built from the cropped file once its upload broadcast is sent. While it is
    * non-null, onAlbumClick and openPhotoViewer do not open the photo-protocol page.
    */
   Photo pendingPhoto;
   private TextView honorRegalIcon;
   private TextView honorHotIcon;
   private TextView honorNewIcon;
   private TextView honorGlamourIcon;
   private FrameLayout honorHotFl;
   private FrameLayout honorRegalFl;
   private FrameLayout honorNewFl;
   private FrameLayout honorGlamourFl;
   private FrameLayout honorHallOfFameFl;
   private FrameLayout honorShituFl;
   private FrameLayout noOneGroupFl;
   private TextView honorHotIconTv;
   private TextView honorRegalIconTv;
   private LinearLayout medalsLayout2;
   private LinearLayout medalsLayout3;
   private LinearLayout medalsLayout4;
   private NetworkedCacheableImageView medalsIcon1;
   private NetworkedCacheableImageView medalsIcon2;
   private NetworkedCacheableImageView medalsIcon3;
   private NetworkedCacheableImageView medalsIcon4;
   private TextView titleEvalute;
   private NetworkedCacheableImageView honorRegalIconImage;
   private NetworkedCacheableImageView honorHotIconImage;
   private NetworkedCacheableImageView honorNewIconImage;
   private NetworkedCacheableImageView honorGlamourIconImage;
   private NetworkedCacheableImageView oneGroupIconImage;
   private NetworkedCacheableImageView honorHallOfFameIconImage;
   private NetworkedCacheableImageView honorRegalIcon2Image;
   private NetworkedCacheableImageView honorHotIcon2Image;
   private NetworkedCacheableImageView honorNewIcon2Image;
   private NetworkedCacheableImageView honorGlamourIcon2Image;
   private NetworkedCacheableImageView masterTextIconImage;
   NetworkedCacheableImageView activityAnim;
   NetworkedCacheableImageView activityAnimEntry;
   private TextView activityTitle;
   /**
    * Badge containers that can hold a title. A non-null view tag marks a slot already taken in the
    * current bindHonorTitles pass. The list order decides where titles without a dedicated slot
    * go.
    */
   private ArrayList<View> honorViews;
   private TextView honorNewIconTv;
   private TextView honorGlamourIconTv;
   private TextView honorRegalIcon2;
   private TextView honorHotIcon2;
   private TextView honorNewIcon2;
   private TextView honorGlamourIcon2;
   private FrameLayout honorHotFl2;
   private FrameLayout honorRegalFl2;
   private FrameLayout honorNewFl2;
   private FrameLayout honorGlamourFl2;
   private TextView honorHotIconTv2;
   private TextView honorRegalIconTv2;
   private TextView honorNewIconTv2;
   private TextView honorGlamourIconTv2;
   private LinearLayout medalsLayout1;
   private LinearLayout giftLayout;
   private LinearLayout medalsLayout;
   private LinearLayout totalPraiseLayout;
   private LinearLayout baseAppraiseLayout;
   private LinearLayout evaluationLayout;
   private RelativeLayout evaluation2Layout;
   private TextView sigText;
   private ImageView authenticationStateImage;
   private ImageView hallOfFameStateImage;
   private ImageView vipLevelImage;
   private LinearLayout llBaseKgepraise;
   private LinearLayout llBaseKgeflower;
   private TextView btCoverGodness;
   private TextView tvUploadPhoto;
   private ImageView btCoverGodnessAnim;
   private LinearLayout noGifsLayout;
   private LinearLayout noEvaluationLayout;
   private LinearLayout llAutograph;
   private LinearLayout llProtectorLayout;
   private LinearLayout llMasterLayout;
   private LinearLayout llSwornLayout;
   private LinearLayout llNoPreotectLayout;
   private LinearLayout llNoMasterLayout;
   private LinearLayout llNoSwormLayout;
   private TextView tvShouhu;
   private TextView tvShitu;
   private NetworkedCacheableImageView personHat;
   String hatKey;
   private ImageView marryAnim;
   private NetworkedCacheableImageView marryAvatar;
   private LinearLayout hasMarryLayout;
   private TextView marryLevel;
   private RelativeLayout baseInfoLayout;
   private RelativeLayout showLayout;
   private TextView showNameTxt;
   private TextView showValueTxt;
   private ImageView showLevelImg;
   private ImageView showArrowImg;
   private TextView tvShowState;
   private ImageView kgeArrowImg;
   private ImageView ivMasterLogo;
   private LinearLayout llPhoto;
   private LinearLayout llGift;
   private LinearLayout llMedal;
   private LinearLayout llCar;
   private LinearLayout llGuard;
   private LinearLayout llMaster;
   private LinearLayout llMarriage;
   private RelativeLayout rlMyPhotos;
   private TextView kgepraise;
   private TextView kgeflower;
   private RelativeLayout baseKgeLayout;
   private NetworkedCacheableImageView photosIcon8;
   private NetworkedCacheableImageView iconBackground;
   private LinearLayout noCarLayout;
   private LinearLayout carLayout;
   private FrameLayout photosLayout1;
   private FrameLayout photosLayout2;
   private FrameLayout photosLayout3;
   private FrameLayout photosLayout4;
   private FrameLayout photosLayout5;
   private FrameLayout photosLayout6;
   private FrameLayout photosLayout7;
   private FrameLayout photosLayout8;
   private NetworkedCacheableImageView giftIcon1;
   private NetworkedCacheableImageView giftIcon2;
   private NetworkedCacheableImageView giftIcon3;
   private NetworkedCacheableImageView giftIcon4;
   private NetworkedCacheableImageView giftIcon5;
   private NetworkedCacheableImageView giftIcon6;
   private NetworkedCacheableImageView giftIcon7;
   private NetworkedCacheableImageView giftIcon8;
   private LinearLayout giftLayout1;
   private LinearLayout giftLayout2;
   private LinearLayout giftLayout3;
   private LinearLayout giftLayout4;
   private LinearLayout giftLayout5;
   private LinearLayout giftLayout6;
   private TextView tvJiebai;
   private TextView tvXunzhan;
   private ProgressWheel progressBarPlayer;
   private ImageView ivMessageHint;
   ImageView ivProtectLevel1;
   ImageView ivProtectLevel2;
   ImageView ivProtectLevel3;
   ImageView ivProtectLevel4;
   private TextView tvOrg;
   private ImageView ivCarLogo;
   private TextView medalsNum;
   private TextView giftsNum;
   private TextView tvTimingEvaluation1;
   private TextView tvTimingEvaluation2;
   private TextView tvTimingEvaluation3;
   private TextView tvEvaluation3;
   private TextView carNum;
   private TextView tvNoCarTips;
   private TextView tvGoMall;
   private NetworkedCacheableImageView photosIcon1;
   private NetworkedCacheableImageView photosIcon2;
   private NetworkedCacheableImageView photosIcon3;
   private NetworkedCacheableImageView photosIcon4;
   private NetworkedCacheableImageView photosIcon5;
   private NetworkedCacheableImageView photosIcon6;
   private NetworkedCacheableImageView photosIcon7;
   TextView protectDay3;
   TextView protectDay4;
   private FrameLayout flMarryLayout;
   private NetworkedCacheableImageView loverAvatar;
   private LinearLayout llBaseMarry;
   private TextView tvMarrydays;
   FrameLayout flMaster1;
   FrameLayout flMaster2;
   FrameLayout flMaster3;
   FrameLayout flMaster4;
   NetworkedCacheableImageView ivMaster1;
   NetworkedCacheableImageView ivMaster2;
   NetworkedCacheableImageView ivMaster3;
   NetworkedCacheableImageView ivMaster4;
   private HorizontalListView lvCar;
   private HomeCarAdapter carAdapter;
   private LinearLayout llPicture;
   private TextView tvTakePhoto;
   private TextView tvFromAlbum;
   private TextView tvRecommendBg;
   private TextView tvCancel;
   private FrameLayout imageLayout;
   private LinearLayout giftLayout7;
   private LinearLayout giftLayout8;
   private HomeScorllView scrollView;
   FrameLayout brothersLayout1;
   FrameLayout brothersLayout2;
   FrameLayout brothersLayout3;
   FrameLayout brothersLayout4;
   NetworkedCacheableImageView brothersIcon1;
   NetworkedCacheableImageView brothersIcon2;
   NetworkedCacheableImageView brothersIcon3;
   NetworkedCacheableImageView brothersIcon4;
   LinearLayout protectBaseLayout1;
   LinearLayout protectBaseLayout2;
   LinearLayout protectBaseLayout3;
   LinearLayout protectBaseLayout4;
   FrameLayout protectLayout1;
   FrameLayout protectLayout2;
   FrameLayout protectLayout3;
   FrameLayout protectLayout4;
   NetworkedCacheableImageView protectIcon1;
   NetworkedCacheableImageView protectIcon2;
   NetworkedCacheableImageView protectIcon3;
   NetworkedCacheableImageView protectIcon4;
   TextView protectDay1;
   TextView protectDay2;
   /**
    * Each *Pending flag means its badge is currently raised by a tap. The next tap on the badge
    * opens its dialog, and applyHonorOffset lowers the badge and clears the flag on the next
    * scroll.
    */
   private boolean glamourSecondPending;
   private boolean regalSecondPending;
   private boolean newSecondPending;
   /**
    * Pending flag for the dongtai badge. applyHonorOffset lowers that badge and clears the flag.
    */
   boolean dongtaiPending;
   private boolean oneGroupPending;
   private Bitmap homeBitmap;
   /**
    * Dialog that cleanFileCache dismisses when no SD card is present, so it must be assigned
    * before that path runs.
    */
   AlertDialogUtil cacheDialog;
   private TextView masterLv;
   private TextView masterTextIcon;
   private RelativeLayout mainLayout;
   private boolean shituPending;
   private boolean hallOfFamePending;
   private boolean hotPending;
   private boolean glamourPending;
   private boolean regalPending;
   private boolean newPending;
   private boolean hotSecondPending;
   private TextView tvEvaluation1;
   private TextView tvEvaluation2;
   private NetworkedCacheableImageView icon;
   private ImageView im_sex;
   private ProgressBar experienceProgressBar;
   private ImageButton voiceIntroButton;
   private final String pageTag;
   /**
    * Profile shown on this page. It starts as an empty User and is replaced whole by
    * handleUserHomeBase with each home response.
    */
   User user;
   /**
    * Custom praises from the user. Only the first three are rendered, by bindPraises.
    */
   private ArrayList<UserPraise> userPraises;
   /**
    * Playback states: stateIdle 0, stateLoading 1 (waiting for the voice file download),
    * statePlaying 2. playState holds the current value, and the switch statements compare against
    * the literals.
    */
   private final int stateIdle;
   private final int stateLoading;
   private final int statePlaying;
   int playState;
   MediaPlayer mediaPlayer;
   private String photoPageTitle;
   /**
    * Set in onStop. Nothing in this class clears it again.
    */
   boolean stopped;
   /**
    * Master switch for onClick. While false, every click routed to this activity is ignored.
    */
   private boolean enableClick;
   /**
    * Key in user.getTitles3() of the title last placed in each badge. onClick uses these keys to
    * read the title's plaza flag, so each one must name an existing entry before its badge image
    * is tapped.
    */
   private String titleKeyNew;
   private String titleKeyRegal;
   private String titleKeyHot;
   private String titleKeyGlamour;
   private String titleKeyNew2;
   private String titleKeyRegal2;
   private String titleKeyHot2;
   private String titleKeyGlamour2;
   private String titleKeyShitu;
   private String titleKeyGroup;
   /**
    * Title keys whose numeric range has no dedicated badge. bindHonorTitles collects them, then
    * puts each into the first free badge.
    */
   private ArrayList<String> unhandledTitleKeys;
   boolean needRefresh;
   /**
    * True while a background-picture choice is in progress. It is set when the background is
    * tapped and dropped by any activity result other than RESULT_OK.
    */
   boolean backgroundPickPending;
   private ImageLoadingListener iconBackgroundListener;
   private BroadcastReceiver uploadIconReceiver;
   private BroadcastReceiver eventReceiver;
   /**
    * Schedules the playback progress and tick runnables. Both are removed once playState returns
    * to 0.
    */
   private final Handler playerHandler;
   private Runnable playerTickRunnable;
   private Runnable progressRunnable;
   Handler messageHandler;
   /** A screenshot of my page is being saved for sharing. */
   boolean isSavingImage;
   /** My voice introduction is playing. */
   boolean isVoiceIntroPlaying;
   /** Set once the cache prompt was answered, so it is not offered again on this screen. */
   boolean skipCacheClean;
   /** The downloaded voice introduction is not played (the screen was left meanwhile). */
   boolean suppressVoicePlay;
   /** Local file of the downloaded voice introduction. */
   String voiceLocalPath;
   /** The last leave message was an invitation: the home effects are not replayed. */
   boolean isInviteMessage;
   /**
    * Directories that cleanFileCache passes to FileUtil.deleteFileCache. Here that is only
    * App.MOLOVE_PATH.
    */
   private String[] cachePaths;
   Handler saveHandler;
   private View.OnClickListener honorClickListener;
   /**
    * Guards startShareLoading so that repeated taps while it is true do not queue a second share
    * task.
    */
   boolean shareRequested;
   private final int firstOption;
   private final int secondOption;
   Handler uiHandler;
   private View.OnClickListener marryClickListener;
   private View.OnClickListener protectorClickListener;
   /**
    * Same literal that openPhotoViewer compares photo ids against to choose the photo-protocol
    * path over the viewer.
    */
   private final String photoDetailKey;
   /**
    * Marks a voice-signature save that arrived while playback or a download was in progress.
    * onVoiceSigSaved applies it later.
    */
   private boolean voiceSavePending;
   /**
    * True once a download has been requested or a file has been prepared for playback. While true,
    * onSaveVoiceSigSuccess defers refreshing voiceIntro.
    */
   boolean voiceReady;

   /**
    * Builds every listener, receiver, handler and runnable up front with a reference to this page.
    * They therefore exist before onCreate registers the receivers and findViews wires the honor
    * click listener.
    */
   public NewPersonInfo() {
      this.pageTag = "NewPersonInfo";
      this.user = new User();
      this.userPraises = new ArrayList<>();
      this.stateIdle = 0;
      this.stateLoading = 1;
      this.statePlaying = 2;
      this.playState = 0;
      this.mediaPlayer = null;
      this.photoPageTitle = null;
      this.stopped = false;
      this.enableClick = true;
      this.titleKeyNew = "";
      this.titleKeyRegal = "";
      this.titleKeyHot = "";
      this.titleKeyGlamour = "";
      this.titleKeyNew2 = "";
      this.titleKeyRegal2 = "";
      this.titleKeyHot2 = "";
      this.titleKeyGlamour2 = "";
      this.titleKeyShitu = "";
      this.titleKeyGroup = "";
      this.unhandledTitleKeys = new ArrayList<>();
      this.needRefresh = false;
      this.backgroundPickPending = false;
      this.iconBackgroundListener = new IconBackgroundLoadingListener(this);
      this.uploadIconReceiver = new UploadIconReceiver(this);
      this.eventReceiver = new PersonInfoEventReceiver(this);
      this.playerHandler = new Handler();
      this.playerTickRunnable = new PersonInfoRefreshRunnable(this);
      this.progressRunnable = new PersonInfoReloadRunnable(this);
      this.messageHandler = new PersonInfoMessageHandler(this);
      this.cachePaths = new String[]{App.MOLOVE_PATH};
      this.saveHandler = new SavePersonInfoHandler(this);
      this.honorClickListener = new HonorClickListener(this);
      this.shareRequested = false;
      this.firstOption = 1;
      this.secondOption = 2;
      this.uiHandler = new PersonInfoUiHandler(this);
      this.marryClickListener = new MarryClickListener(this);
      this.protectorClickListener = new ProtectorClickListener(this);
      this.photoDetailKey = "10086";
      this.voiceSavePending = false;
      this.voiceReady = false;
   }

   /**
    * Launches NewFriendInfo with App.myVcard as its "user" extra and calls finish(). finish() does
    * not end the method, so view lookup, receiver registration, listener binding and the static
    * instance assignment still run on this object afterwards.
    */
   @Override
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      // Registers with the app under the same tag string later used to release cached bitmaps in
      // onDestroy.
      App.registerActivity(this, "NewPersonInfo");
      Intent intent = new Intent(this, NewFriendInfo.class);
      intent.putExtra("user", App.myVcard);
      startMyActivity(intent);
      finish();
      // findViews must run before registerReceivers and bindListeners, because both use view
      // fields that it assigns.
      this.findViews();
      this.registerReceivers();
      this.bindListeners();
      // Arms the one-time badge raise that bindHonorTitles performs on the first non-empty title
      // pass.
      firstLoad = true;
      instance = this;
      // Turns off the base activity's slide-to-finish gesture for this page.
      this.enableSlidFinish(false);
   }

   /**
    * Loads the head image at App.weixinHeadUrl, if one is set, through the universal image loader
    * with WeixinHeadLoadListener. It then clears the URL, so later photo-list results do not load
    * it again.
    */
   private void loadWeixinHead() {
      if (!TextUtils.isEmpty(App.weixinHeadUrl)) {
         ImageLoader.getInstance().loadImage(App.weixinHeadUrl, new WeixinHeadLoadListener(this));
         App.weixinHeadUrl = null;
      }
   }

   /**
    * Refetches relation and home data on every resume, so the page reflects changes made on other
    * screens. showEffects runs on whatever user is held now, which may be the previous response or
    * the empty initial User.
    */
   @Override
   protected void onResume() {
      super.onResume();
      this.requestHomeData();
      App.weddingAnimationIsShow = false;
      this.showEffects(this.user);
   }

   /**
    * Stops voice playback and home effects when the page leaves the foreground, so neither keeps
    * running behind another screen.
    */
   @Override
   public void onPause() {
      super.onPause();
      this.stopVoicePlayback();
      this.stopEffects();
   }

   /**
    * Hides the voice download spinner when the page becomes visible again. The catch absorbs any
    * failure from the view or drawable calls.
    */
   @Override
   protected void onStart() {
      super.onStart();

      try {
         this.loadingImage.setVisibility(View.GONE);
         this.loadingAnimation.stop();
      } catch (Exception e) {
         e.printStackTrace();
      }

   }

   /**
    * Passing false to reSetIcon skips recycling view bitmaps and only asks the bitmap cache to
    * release entries tagged "NewPersonInfo" without the recycle flag.
    */
   @Override
   protected void onStop() {
      super.onStop();
      this.stopped = true;
      this.reSetIcon(false);
   }

   /**
    * Frees bitmap drawables before super.onDestroy, then empties the badge list. Next it releases
    * every cached bitmap loaded under this page's tag and strips drawables from the whole view
    * tree under mainLayout.
    */
   @Override
   protected void onDestroy() {
      this.destroyBitmapDrawable();
      super.onDestroy();
      if (this.honorViews != null) {
         this.honorViews.clear();
         this.honorViews = null;
      }

      App.getApplication(this).getBitmapCache().releaseByTag(true, "NewPersonInfo");
      this.unbindDrawables(this.mainLayout);
   }

   /**
    * Finishes without a transition and detaches the scroll callback so that onMove no longer
    * reaches this page. Resetting gotPhotos makes requestUserPhotos ask for the list again next
    * time. Both receivers are unregistered in one try block, so if the first call throws, the
    * second receiver is not unregistered here.
    */
   @Override
   public void myNoTranstionFinish() {
      super.myNoTranstionFinish();
      if (this.scrollView != null) {
         this.scrollView.setScrollChangeCallback(null);
      }

      this.scrollView = null;
      this.user.setGotPhotos(false);

      try {
         this.unregisterReceiver(this.eventReceiver);
         this.unregisterReceiver(this.uploadIconReceiver);
         this.eventReceiver = null;
         this.uploadIconReceiver = null;
      } catch (Exception e) {
         e.printStackTrace();
      }

   }

   /**
    * Finishing also tears down listeners. Each receiver is unregistered in its own try block, so a
    * failure for one (for example, one never registered) does not skip the other. The static
    * instance and the overflow title list are cleared last.
    */
   @Override
   public void finish() {
      if (this.scrollView != null) {
         this.scrollView.setScrollChangeCallback(null);
      }

      this.user.setGotPhotos(false);
      super.finish();

      try {
         this.unregisterReceiver(this.eventReceiver);
         this.eventReceiver = null;
      } catch (Exception e) {
         e.printStackTrace();
      }

      try {
         this.unregisterReceiver(this.uploadIconReceiver);
         this.uploadIconReceiver = null;
      } catch (Exception e) {
         e.printStackTrace();
      }

      instance = null;
      this.unhandledTitleKeys.clear();
   }

   /**
    * Routes all server and UI notifications this page reacts to into eventReceiver. Icon-upload
    * success goes to its own uploadIconReceiver, which is unregistered separately.
    */
   private void registerReceivers() {
      IntentFilter filter = new IntentFilter(Events.NOTIFY_UI_DOWNLOAD_ICON_SUCCESS);
      filter.addAction(Events.NOTIFY_UI_DOWNLOAD_ICON_FAIL);
      filter.addAction(Events.NOTIFY_UI_GET_USER_EXTRA_INFOMATION);
      filter.addAction(Events.NOTIFY_UI_THE_DOWNLOAD_VOICE_FILE_RESULT);
      filter.addAction(Events.NOTIFY_UI_RECEIVE_FAVOTITE_MESSAGE);
      filter.addAction(Events.NOTIFY_UI_USER_GIVE_GIFTS);
      filter.addAction(Events.NOTIFY_UI_RECEIVE_NEW_PRAISE);
      filter.addAction(Events.NOTIFY_UI_GET_MY_INFOMATION);
      filter.addAction(Events.NOTIFY_UI_DOWNLOAD_GIFT_PICTURE_SUCCESS);
      filter.addAction(Events.NOTIFY_UI_RECEIVE_LEAVE_MESSAGE);
      filter.addAction(Events.NOTIFY_UI_GET_MY_POINTS);
      filter.addAction(Events.NOTIFY_UI_GET_RECHARGE_PACKAGE_LIST);
      filter.addAction(Events.NOTIFY_UI_GET_FREE_GOLD_PACKAGE_LIST);
      filter.addAction(Events.NOTIFY_UI_LOGIN_SUCCESS);
      filter.addAction(Events.NOTIFY_UI_SET_TITLES_RESULT);
      filter.addAction(Events.NOTIFY_UI_LOTTERY_SUCCESS);
      filter.addAction(Events.ACTION_REQUEST_ACTIVITY_VOTE_SUCCESS);
      filter.addAction(Events.NOTIFY_UI_GET_USER_PHOTO_LIST);
      filter.addAction(Events.NOTIFY_UI_GET_SWORN_COMPLETE);
      filter.addAction(Events.NOTIFY_UI_SWORN_BROKEN);
      filter.addAction(Events.NOTIFY_UI_GET_MY_EXTRA_INFOMATION);
      this.registerReceiver(this.eventReceiver, filter);
      IntentFilter uploadIconFilter = new IntentFilter(Events.NOTIFY_UI_UPLOAD_ICON_SUCCESS);
      this.registerReceiver(this.uploadIconReceiver, uploadIconFilter);
   }

   /**
    * Asks the server for the signed-in user's relation data and then home data, keyed by
    * App.myVcard's jid. Both requests are skipped when App.isSendDataEnable() is false.
    */
   final void requestHomeData() {
      if (App.isSendDataEnable()) {
         this.requestRelation(App.myVcard.getJid());
         this.requestHomeVcard(App.myVcard.getJid());
      }

   }

   /**
    * Fills every profile section from the current user. The order matters: voiceIntro is read
    * first so that updateVoiceIntroButton sees the new value.
    */
   private void bindUserInfo() {
      this.voiceIntro = this.user.getVoiceintro();
      this.setTextById(R.id.tv_title, this.user.getNick());
      // Shows only the part of the jid before '@'; for example "10234@host" displays as "10234".
      // The jid must contain '@', because substring(0, -1) throws when indexOf returns -1.
      this.setTextById(R.id.tv_jid, this.getString(R.string.string_id) + this.user.getJid().substring(0, this.user.getJid().indexOf("@")));
      this.setTextById(R.id.tv_nick, this.user.getNick());
      this.im_sex.setBackgroundResource(GenderUtils.getGenderIconRes(this.user.getSex()));
      // Fan and glamour counts are written only when present. When they are empty, the previous
      // text stays.
      if (!TextUtils.isEmpty(this.user.getCollectingnum())) {
         this.setTextById(R.id.fans, this.user.getCollectingnum());
      }

      if (!TextUtils.isEmpty(this.user.getGlamour())) {
         this.setTextById(R.id.glamour, this.user.getGlamour());
      }

      this.setTextById(R.id.tv_gifts, String.valueOf(this.user.getGiftCount()));
      if (this.user.getExperience() != null) {
         this.setTextById(R.id.tv_level, "Lv " + this.user.getExperience().getLevel());
      }
      // Both experience strings must be numeric, or Integer.parseInt throws. The bar shows cur *
      // 100 / next in integer math; for example, cur 450 and next 1000 give 45. A next of 0 gives
      // 0 instead of dividing by zero.
      if (this.user.getExperience() != null && !TextUtils.isEmpty(this.user.getExperience().getCur()) && !TextUtils.isEmpty(this.user.getExperience().getNext())) {
         this.setTextById(R.id.experience_num, "Exp " + this.user.getExperience().getCur() + "/" + this.user.getExperience().getNext());
         int cur = Integer.parseInt(this.user.getExperience().getCur());
         int next = Integer.parseInt(this.user.getExperience().getNext());
         this.experienceProgressBar.setProgress(next != 0 ? cur * 100 / next : 0);
      }

      this.updateVoiceIntroButton();
      this.bindHonorTitles();
      // A hat file id shows the hat overlay, and an empty one hides it, so a removed hat
      // disappears on the next bind.
      if (!TextUtils.isEmpty(this.user.getHatImage())) {
         this.loadHatImage(this.user.getHatImage());
      } else {
         this.hideView(this.personHat);
      }

      DataUtils.setVip(this.user.getViplevel(), this.vipLevelImage, false);
      DataUtils.setHeadVerification(this.user.getVauthed(), this.authenticationStateImage);
      DataUtils.setStarBigImg(this.user.getFamouslevel(), this.hallOfFameStateImage);
      // The section binders below each read this.user, so they must run after handleUserHomeBase
      // has replaced it.
      this.setActivityEntry(this, this.user);
      this.bindActivityVote(this.user);
      this.loadLargeAvatar();
      this.bindPhotoWall();
      this.bindGifts();
      this.bindHonorsSection();
      this.bindCars();
      this.bindKgeStats();
      this.bindShowRow();
      this.bindAppraises();
      // An empty signature shows the edit hint in the id colour. A real signature uses the nick
      // colour, and the colour is reset each time so a switch between the two looks right.
      if (StringUtil.isEmpty(this.user.getSignature())) {
         this.setTextView(this.sigText, this.getString(R.string.String_edit_signature_hint));
         this.sigText.setTextColor(this.getResources().getColor(R.color.user_center_id_color));
      } else {
         this.setTextView(this.sigText, this.user.getSignature());
         this.sigText.setTextColor(this.getResources().getColor(R.color.user_center_nick_color));
      }

      this.showOrganization(this.user);
      // The car logo updates only when the user has a saddle. Otherwise the logo set by an earlier
      // bind stays.
      if (this.user.getSaddle() != null) {
         CarLogoUtils.showCarLogo(this.ivCarLogo, this.user.getSaddle().getSaddle());
      }

   }

   /**
    * Shows the organization name when the user has one with a non-empty name. Nothing in this
    * method hides tvOrg, so an earlier visible name stays if the organization goes away.
    */
   private void showOrganization(User person) {
      if (person.getOrganization() != null) {
         String orgName = person.getOrganization().getName();
         if (!TextUtils.isEmpty(orgName)) {
            this.tvOrg.setVisibility(View.VISIBLE);
            this.tvOrg.setText(orgName);
         }
      }

   }

   /**
    * Makes the hat view visible and loads the bare file id with the shared display options.
    */
   private void loadHatImage(String hatFileId) {
      this.showView(this.personHat);
      this.personHat.showImage(App.getBareFileId(hatFileId), 0.0F, false, App.commonImageDisplayOpt);
   }

   /**
    * Recycles this page's view bitmaps (only when recycleViews is true) and then releases cache
    * entries tagged "NewPersonInfo", passing the same flag on.
    */
   public void reSetIcon(boolean recycleViews) {
      this.recycleBitmaps(recycleViews);
      App.getApplication(this).getBitmapCache().releaseByTag(recycleViews, "NewPersonInfo");
   }

   /**
    * Covers the avatar, all eight photo thumbnails, four gift icons, four medal icons, four
    * brother icons and the hat. Gift icons 5 to 8, protector, master and title images are not
    * included.
    */
   private void recycleBitmaps(boolean recycleViews) {
      if (recycleViews) {
         BitmapRecycler.recycle(this.icon);
         BitmapRecycler.recycle(this.photosIcon1);
         BitmapRecycler.recycle(this.photosIcon2);
         BitmapRecycler.recycle(this.photosIcon3);
         BitmapRecycler.recycle(this.photosIcon4);
         BitmapRecycler.recycle(this.photosIcon5);
         BitmapRecycler.recycle(this.photosIcon6);
         BitmapRecycler.recycle(this.photosIcon7);
         BitmapRecycler.recycle(this.photosIcon8);
         BitmapRecycler.recycle(this.giftIcon1);
         BitmapRecycler.recycle(this.giftIcon2);
         BitmapRecycler.recycle(this.giftIcon3);
         BitmapRecycler.recycle(this.giftIcon4);
         BitmapRecycler.recycle(this.medalsIcon1);
         BitmapRecycler.recycle(this.medalsIcon2);
         BitmapRecycler.recycle(this.medalsIcon3);
         BitmapRecycler.recycle(this.medalsIcon4);
         BitmapRecycler.recycle(this.brothersIcon1);
         BitmapRecycler.recycle(this.brothersIcon2);
         BitmapRecycler.recycle(this.brothersIcon3);
         BitmapRecycler.recycle(this.brothersIcon4);
         BitmapRecycler.recycle(this.personHat);
      }

   }

   /**
    * Loads the user's large avatar under this page's cache tag when one is set. It then loads the
    * background from App.myVcard, not from this.user, and refreshes the photo wall. bindUserInfo
    * calls bindPhotoWall again after this returns.
    */
   final void loadLargeAvatar() {
      String avatar = this.user.getLarge_avatar();
      if (!TextUtils.isEmpty(avatar)) {
         this.icon.loadImage(App.getBareFileId(avatar), false, 200.0F, "NewPersonInfo");
      }

      this.loadIconBackground(App.myVcard);
      this.bindPhotoWall();
   }

   /**
    * A preview file id takes priority over the stored background and is used only once: it is
    * nulled on the vcard straight away, so the next load falls back to getIconBackground.
    */
   private void loadIconBackground(User vcard) {
      String backgroundFileId;
      if (!TextUtils.isEmpty(vcard.getPreviewFileId())) {
         backgroundFileId = App.getBareFileId(vcard.getPreviewFileId());
         vcard.setPreviewFileId(null);
      } else {
         backgroundFileId = App.getBareFileId(vcard.getIconBackground());
      }

      ImageLoader.getInstance().displayImage(this.buildBackgroundUrl(backgroundFileId), this.iconBackground, App.commonImageDisplayOpt, this.iconBackgroundListener);
   }

   /**
    * The URL is getDownloadUrl(false) followed by the bare form of the id. iconBackgroundListener
    * receives the load result.
    */
   private String buildBackgroundUrl(String fileId) {
      String bareFileId = App.getBareFileId(fileId);
      return this.getDownloadUrl(false) + bareFileId;
   }

   /**
    * With a room id, the row shows the user's show name, level image and score, and tapping opens
    * the show room. Without one, level and score are hidden, a go-to-zone prompt is shown, and
    * tapping opens the zone instead.
    */
   private void bindShowRow() {
      if (this.user != null) {
         if (!TextUtils.isEmpty(this.user.roomId)) {
            this.showView(this.showLayout);
            this.showView(this.showLevelImg);
            this.showView(this.showValueTxt);
            this.showNameTxt.setText(this.user.getNick());
            // A missing or non-numeric show level becomes level 0.
            ShowLevelUtils.setLevelImage(this.showLevelImg, NumberParseUtil.parseIntOrDefault(this.user.showLevel, 0));
            String scoreFormat = this.getString(R.string.string_dating_matches_result_score);
            // A null score is stored back into the user as "0", so the formatted text never
            // contains "null".
            if (this.user.showScore == null) {
               this.user.showScore = "0";
            }

            this.showValueTxt.setText(String.format(scoreFormat, this.user.showScore));
            this.setTextView(this.tvShowState, "");
            this.showLayout.setOnClickListener(new ShowRoomClickListener(this));
            this.showArrowImg.setBackgroundResource(R.drawable.oneself_icon_arrow);
         } else {
            this.goneView(this.showLevelImg);
            this.goneView(this.showValueTxt);
            this.tvShowState.setText(R.string.string_go_zone);
            this.tvShowState.setTextColor(this.getResources().getColor(R.color.show_tab_check_color));
            this.showArrowImg.setBackgroundResource(R.drawable.oneself_icon_arrow);
            this.showLayout.setOnClickListener(new ShowZoneClickListener(this));
         }
      }

   }

   /**
    * Rebuilds every honor badge from user.getTitles3(). All badges are first hidden and untagged
    * so titles from the previous bind do not linger. Each key is parsed as an integer and sent by
    * range to its badge, for example 0-9 new, 10-19 regal, 105-107 master, 210-219 second regal,
    * 2000-2003 hall of fame, 3000 group. Any other key is deferred and placed afterwards.
    */
   final void bindHonorTitles() {
      this.goneView(this.honorHotFl);
      this.goneView(this.honorRegalFl);
      this.goneView(this.honorNewFl);
      this.goneView(this.honorGlamourFl);
      this.goneView(this.honorHallOfFameFl);
      this.goneView(this.honorShituFl);
      this.goneView(this.noOneGroupFl);
      this.goneView(this.honorHotFl2);
      this.goneView(this.honorRegalFl2);
      this.goneView(this.honorNewFl2);
      this.goneView(this.honorGlamourFl2);
      this.goneView(this.findViewById(R.id.honor_dongtai_fl));
      this.unhandledTitleKeys.clear();
      // Clears the occupied-slot markers. A badge's tag becomes non-null only when a show*Title
      // method fills it in this pass.
      if (this.honorViews != null && this.honorViews.size() > 0) {
         for (View fl : this.honorViews) {
            fl.setTag(null);
         }
      }

      if (this.user.getTitles3().size() > 0) {
         Iterator<String> keys = this.user.getTitles3().keySet().iterator();
         // Walks the key set by count with one iterator. Every key must parse as an integer, or
         // Integer.parseInt throws and the pass stops.
         for (int i = 0; i < this.user.getTitles3().size(); i++) {
            String key = keys.next();
            int titleType = Integer.parseInt(key);
            switch(titleType) {
               case 0:
               case 1:
               case 2:
               case 3:
               case 4:
               case 5:
               case 6:
               case 7:
               case 8:
               case 9:
                  this.showNewTitle(key);
                  break;
               case 10:
               case 11:
               case 12:
               case 13:
               case 14:
               case 15:
               case 16:
               case 17:
               case 18:
               case 19:
                  this.showRegalTitle(key);
                  break;
               case 20:
               case 21:
               case 22:
               case 23:
               case 24:
               case 25:
               case 26:
               case 27:
               case 28:
               case 29:
                  this.showHotTitle(key);
                  break;
               case 30:
               case 31:
               case 32:
               case 33:
               case 34:
               case 35:
               case 36:
               case 37:
               case 38:
               case 39:
                  this.showGlamourTitle(key);
                  break;
               case 105:
               case 106:
               case 107:
                  this.showShituTitle(key);
                  break;
               case 200:
               case 201:
               case 202:
               case 203:
               case 204:
               case 205:
               case 206:
               case 207:
               case 208:
               case 209:
                  this.showNewSecondTitle(key);
                  break;
               case 210:
               case 211:
               case 212:
               case 213:
               case 214:
               case 215:
               case 216:
               case 217:
               case 218:
               case 219:
                  this.showRegalSecondTitle(key);
                  break;
               case 220:
               case 221:
               case 222:
               case 223:
               case 224:
               case 225:
               case 226:
               case 227:
               case 228:
               case 229:
                  this.showHotSecondTitle(key);
                  break;
               case 230:
               case 231:
               case 232:
               case 233:
               case 234:
               case 235:
               case 236:
               case 237:
               case 238:
               case 239:
                  this.showGlamourSecondTitle(key);
                  break;
               case 2000:
               case 2001:
               case 2002:
               case 2003:
                  this.showHallOfFameTitle(key, titleType);
                  break;
               case 3000:
                  this.showGroupTitle(key);
                  break;
               // Keys outside all known ranges, such as "50", wait until every dedicated badge has
               // been filled.
               default:
                  this.unhandledTitleKeys.add(key);
                  break;
            }
         }

         // Titles without a dedicated slot go into the first free honor view
         if (this.honorViews != null && this.honorViews.size() > 0) {
            // Each deferred key goes into the first badge in honorViews order whose tag is still
            // null. Filling it sets the tag, so the next key moves on. For example, two unknown
            // keys with no second-row titles land in the second hot badge and then the second
            // regal badge. The hall-of-fame badge has no branch here, so it is passed over even
            // when free.
            for (String key : this.unhandledTitleKeys) {
               for (View honorView : this.honorViews) {
                  if (honorView.getTag() == null) {
                     if (honorView.getId() == this.honorNewFl.getId()) {
                        this.showNewTitle(key);
                        break;
                     }

                     if (honorView.getId() == this.honorRegalFl.getId()) {
                        this.showRegalTitle(key);
                        break;
                     }

                     if (honorView.getId() == this.honorHotFl.getId()) {
                        this.showHotTitle(key);
                        break;
                     }

                     if (honorView.getId() == this.honorGlamourFl.getId()) {
                        this.showGlamourTitle(key);
                        break;
                     }

                     if (honorView.getId() == this.honorShituFl.getId()) {
                        this.showShituTitle(key);
                        break;
                     }

                     if (honorView.getId() == this.honorNewFl2.getId()) {
                        this.showNewSecondTitle(key);
                        break;
                     }

                     if (honorView.getId() == this.honorRegalFl2.getId()) {
                        this.showRegalSecondTitle(key);
                        break;
                     }

                     if (honorView.getId() == this.honorHotFl2.getId()) {
                        this.showHotSecondTitle(key);
                        break;
                     }

                     if (honorView.getId() == this.honorGlamourFl2.getId()) {
                        this.showGlamourSecondTitle(key);
                        break;
                     }

                     if (honorView.getId() == this.noOneGroupFl.getId()) {
                        this.showGroupTitle(key);
                        break;
                     }

                     if (honorView.getId() == this.findViewById(R.id.honor_dongtai_fl).getId()) {
                        this.showDongtaiTitle(key);
                        break;
                     }
                  }
               }
            }
         }

         // The first-load raise happens only on the first pass that actually has titles. An empty
         // map leaves firstLoad set for a later bind.
         firstLoad = false;
      }

   }

   /**
    * Fills the master badge with the title's vertical name and number and records its key for
    * onClick. A plaza value of 1 shows the plaza sign and any other number hides it. An empty
    * value leaves the sign as it was, and a non-numeric one throws. The container tag marks the
    * slot as used, and the image tag carries the title to onClick.
    */
   private void showShituTitle(String key) {
      CustTitles title = this.user.getTitles3().get(key);
      if (title != null) {
         this.honorShituFl.setVisibility(View.VISIBLE);
         this.masterTextIcon.setText(DataUtils.getVerString(title.getName()));
         this.masterLv.setText(title.getNumber());
         this.titleKeyShitu = key;
         if (!TextUtils.isEmpty(title.getPlaza())) {
            if (Integer.parseInt(title.getPlaza()) == 1) {
               this.findViewById(R.id.shitu_square_show).setVisibility(View.VISIBLE);
            } else {
               this.findViewById(R.id.shitu_square_show).setVisibility(View.GONE);
            }
         }

         this.loadTitleImage(this.masterTextIconImage, title);
         if (firstLoad) {
            this.shiftUp(this.honorShituFl, App.dip2px(this, 140.0F));
         }

         this.honorShituFl.setTag(this.honorShituFl);
         this.masterTextIconImage.setTag(title);
         this.masterTextIconImage.setOnClickListener(this);
      }

   }

   /**
    * Same steps as the master badge, applied to the second glamour badge (titles 230-239 or an
    * overflow key).
    */
   private void showGlamourSecondTitle(String key) {
      CustTitles title = this.user.getTitles3().get(key);
      if (title != null) {
         this.honorGlamourFl2.setVisibility(View.VISIBLE);
         this.honorGlamourIcon2.setText(DataUtils.getVerString(title.getName()));
         this.honorGlamourIconTv2.setText(title.getNumber());
         this.titleKeyGlamour2 = key;
         if (!TextUtils.isEmpty(title.getPlaza())) {
            if (Integer.parseInt(title.getPlaza()) == 1) {
               this.findViewById(R.id.honor_glamour_icon_sign2).setVisibility(View.VISIBLE);
            } else {
               this.findViewById(R.id.honor_glamour_icon_sign2).setVisibility(View.GONE);
            }
         }

         this.loadTitleImage(this.honorGlamourIcon2Image, title);
         if (firstLoad) {
            this.shiftUp(this.honorGlamourFl2, App.dip2px(this, 140.0F));
         }

         this.honorGlamourFl2.setTag(this.honorGlamourFl2);
         this.honorGlamourIcon2Image.setTag(title);
         this.honorGlamourIcon2Image.setOnClickListener(this);
      }

   }

   /**
    * Second hot badge (titles 220-239 excluded: 220-229 or an overflow key). The first-load raise
    * runs before the image load here, which does not change the result.
    */
   private void showHotSecondTitle(String key) {
      CustTitles title = this.user.getTitles3().get(key);
      if (title != null) {
         this.honorHotFl2.setVisibility(View.VISIBLE);
         this.honorHotIcon2.setText(DataUtils.getVerString(title.getName()));
         this.honorHotIconTv2.setText(title.getNumber());
         this.titleKeyHot2 = key;
         if (!TextUtils.isEmpty(title.getPlaza())) {
            if (Integer.parseInt(title.getPlaza()) == 1) {
               this.findViewById(R.id.honor_hot_icon_sign2).setVisibility(View.VISIBLE);
            } else {
               this.findViewById(R.id.honor_hot_icon_sign2).setVisibility(View.GONE);
            }
         }

         if (firstLoad) {
            this.shiftUp(this.honorHotFl2, App.dip2px(this, 140.0F));
         }

         this.loadTitleImage(this.honorHotIcon2Image, title);
         this.honorHotFl2.setTag(this.honorHotFl2);
         this.honorHotIcon2Image.setTag(title);
         this.honorHotIcon2Image.setOnClickListener(this);
      }

   }

   /**
    * Second regal badge for titles 210-219 or an overflow key. The steps match the other badge
    * fillers.
    */
   private void showRegalSecondTitle(String key) {
      CustTitles title = this.user.getTitles3().get(key);
      if (title != null) {
         this.honorRegalFl2.setVisibility(View.VISIBLE);
         this.honorRegalIcon2.setText(DataUtils.getVerString(title.getName()));
         this.honorRegalIconTv2.setText(title.getNumber());
         this.titleKeyRegal2 = key;
         if (!TextUtils.isEmpty(title.getPlaza())) {
            if (Integer.parseInt(title.getPlaza()) == 1) {
               this.findViewById(R.id.honor_regal_icon_sign2).setVisibility(View.VISIBLE);
            } else {
               this.findViewById(R.id.honor_regal_icon_sign2).setVisibility(View.GONE);
            }
         }

         if (firstLoad) {
            this.shiftUp(this.honorRegalFl2, App.dip2px(this, 140.0F));
         }

         this.loadTitleImage(this.honorRegalIcon2Image, title);
         this.honorRegalFl2.setTag(this.honorRegalFl2);
         this.honorRegalIcon2Image.setTag(title);
         this.honorRegalIcon2Image.setOnClickListener(this);
      }

   }

   /**
    * Second new badge for titles 200-209 or an overflow key. The steps match the other badge
    * fillers.
    */
   private void showNewSecondTitle(String key) {
      CustTitles title = this.user.getTitles3().get(key);
      if (title != null) {
         this.honorNewFl2.setVisibility(View.VISIBLE);
         this.honorNewIcon2.setText(DataUtils.getVerString(title.getName()));
         this.honorNewIconTv2.setText(title.getNumber());
         this.titleKeyNew2 = key;
         if (!TextUtils.isEmpty(title.getPlaza())) {
            if (Integer.parseInt(title.getPlaza()) == 1) {
               this.findViewById(R.id.honor_new_icon_sign2).setVisibility(View.VISIBLE);
            } else {
               this.findViewById(R.id.honor_new_icon_sign2).setVisibility(View.GONE);
            }
         }

         if (firstLoad) {
            this.shiftUp(this.honorNewFl2, App.dip2px(this, 140.0F));
         }

         this.loadTitleImage(this.honorNewIcon2Image, title);
         this.honorNewFl2.setTag(this.honorNewFl2);
         this.honorNewIcon2Image.setTag(title);
         this.honorNewIcon2Image.setOnClickListener(this);
      }

   }

   /**
    * Group badge for title 3000 or an overflow key. The name goes into a TextView looked up by id
    * on each call, not into a cached field.
    */
   private void showGroupTitle(String key) {
      CustTitles title = this.user.getTitles3().get(key);
      if (title != null) {
         ((TextView)this.findViewById(R.id.one_group_icon)).setText(DataUtils.getVerString(title.getName()));
         this.noOneGroupFl.setVisibility(View.VISIBLE);
         this.titleKeyGroup = key;
         if (!TextUtils.isEmpty(title.getPlaza())) {
            if (Integer.parseInt(title.getPlaza()) == 1) {
               this.findViewById(R.id.one_group_icon_sign).setVisibility(View.VISIBLE);
            } else {
               this.findViewById(R.id.one_group_icon_sign).setVisibility(View.GONE);
            }
         }

         if (firstLoad) {
            this.shiftUp(this.noOneGroupFl, App.dip2px(this, 140.0F));
         }

         this.loadTitleImage(this.oneGroupIconImage, title);
         this.noOneGroupFl.setTag(this.noOneGroupFl);
         this.oneGroupIconImage.setTag(title);
         this.oneGroupIconImage.setOnClickListener(this);
      }

   }

   /**
    * First glamour badge for titles 30-39 or an overflow key.
    */
   private void showGlamourTitle(String key) {
      CustTitles title = this.user.getTitles3().get(key);
      if (title != null) {
         this.honorGlamourFl.setVisibility(View.VISIBLE);
         this.honorGlamourIcon.setText(DataUtils.getVerString(title.getName()));
         this.honorGlamourIconTv.setText(title.getNumber());
         this.titleKeyGlamour = key;
         if (!TextUtils.isEmpty(title.getPlaza())) {
            if (Integer.parseInt(title.getPlaza()) == 1) {
               this.findViewById(R.id.honor_glamour_icon_sign).setVisibility(View.VISIBLE);
            } else {
               this.findViewById(R.id.honor_glamour_icon_sign).setVisibility(View.GONE);
            }
         }

         if (firstLoad) {
            this.shiftUp(this.honorGlamourFl, App.dip2px(this, 140.0F));
         }

         this.loadTitleImage(this.honorGlamourIconImage, title);
         this.honorGlamourFl.setTag(this.honorGlamourFl);
         this.honorGlamourIconImage.setTag(title);
         this.honorGlamourIconImage.setOnClickListener(this);
      }

   }

   /**
    * First hot badge for titles 20-29 or an overflow key.
    */
   private void showHotTitle(String key) {
      CustTitles title = this.user.getTitles3().get(key);
      if (title != null) {
         this.honorHotFl.setVisibility(View.VISIBLE);
         this.honorHotIcon.setText(DataUtils.getVerString(title.getName()));
         this.honorHotIconTv.setText(title.getNumber());
         this.titleKeyHot = key;
         if (!TextUtils.isEmpty(title.getPlaza())) {
            if (Integer.parseInt(title.getPlaza()) == 1) {
               this.findViewById(R.id.honor_hot_icon_sign).setVisibility(View.VISIBLE);
            } else {
               this.findViewById(R.id.honor_hot_icon_sign).setVisibility(View.GONE);
            }
         }

         if (firstLoad) {
            this.shiftUp(this.honorHotFl, App.dip2px(this, 140.0F));
         }

         this.loadTitleImage(this.honorHotIconImage, title);
         this.honorHotFl.setTag(this.honorHotFl);
         this.honorHotIconImage.setTag(title);
         this.honorHotIconImage.setOnClickListener(this);
      }

   }

   /**
    * First regal badge for titles 10-19 or an overflow key.
    */
   private void showRegalTitle(String key) {
      CustTitles title = this.user.getTitles3().get(key);
      if (title != null) {
         this.honorRegalFl.setVisibility(View.VISIBLE);
         this.honorRegalIcon.setText(DataUtils.getVerString(title.getName()));
         this.honorRegalIconTv.setText(title.getNumber());
         this.titleKeyRegal = key;
         if (!TextUtils.isEmpty(title.getPlaza())) {
            if (Integer.parseInt(title.getPlaza()) == 1) {
               this.findViewById(R.id.honor_regal_icon_sign).setVisibility(View.VISIBLE);
            } else {
               this.findViewById(R.id.honor_regal_icon_sign).setVisibility(View.GONE);
            }
         }

         if (firstLoad) {
            this.shiftUp(this.honorRegalFl, App.dip2px(this, 140.0F));
         }

         this.loadTitleImage(this.honorRegalIconImage, title);
         this.honorRegalFl.setTag(this.honorRegalFl);
         this.honorRegalIconImage.setTag(title);
         this.honorRegalIconImage.setOnClickListener(this);
      }

   }

   /**
    * First new badge for titles 0-9 or an overflow key.
    */
   private void showNewTitle(String key) {
      CustTitles title = this.user.getTitles3().get(key);
      if (title != null) {
         this.honorNewFl.setVisibility(View.VISIBLE);
         this.honorNewIcon.setText(DataUtils.getVerString(title.getName()));
         this.honorNewIconTv.setText(title.getNumber());
         this.titleKeyNew = key;
         if (!TextUtils.isEmpty(title.getPlaza())) {
            if (Integer.parseInt(title.getPlaza()) == 1) {
               this.findViewById(R.id.honor_new_icon_sign).setVisibility(View.VISIBLE);
            } else {
               this.findViewById(R.id.honor_new_icon_sign).setVisibility(View.GONE);
            }
         }

         if (firstLoad) {
            this.shiftUp(this.honorNewFl, App.dip2px(this, 140.0F));
         }

         this.loadTitleImage(this.honorNewIconImage, title);
         this.honorNewFl.setTag(this.honorNewFl);
         this.honorNewIconImage.setTag(title);
         this.honorNewIconImage.setOnClickListener(this);
      }

   }

   /**
    * Hall-of-fame badge for titles 2000-2003. Unlike the other badges, there is no plaza sign. The
    * container's tag holds the title itself instead of the container, and taps go to
    * honorClickListener. The numeric type, for example 2001, is stored on the user through
    * setIsKingOrQueen.
    */
   private void showHallOfFameTitle(String key, int titleType) {
      CustTitles title = this.user.getTitles3().get(key);
      if (title != null) {
         ((TextView)this.findViewById(R.id.honor_halloffame_icon)).setText(DataUtils.getVerString(title.getName()));
         this.honorHallOfFameFl.setVisibility(View.VISIBLE);
         if (firstLoad) {
            this.shiftUp(this.honorHallOfFameFl, App.dip2px(this, 140.0F));
         }

         this.loadTitleImage(this.honorHallOfFameIconImage, title);
         this.user.setIsKingOrQueen(titleType);
         this.honorHallOfFameFl.setTag(title);
         this.honorHallOfFameFl.setOnClickListener(this.honorClickListener);
      }

   }

   /**
    * Makes the badge image visible and loads the title's bare file id with the shared display
    * options.
    */
   private void loadTitleImage(NetworkedCacheableImageView imageView, CustTitles title) {
      this.showView(imageView);
      imageView.showImage(App.getBareFileId(title.getFileid()), 0.0F, false, App.commonImageDisplayOpt);
   }

   /**
    * Resets the progress wheel, then shows the play icon when there is a remote voice URL or a
    * locally recorded voice, and the record selector otherwise. Nothing changes while voiceIntro
    * is null.
    */
   final void updateVoiceIntroButton() {
      if (this.voiceIntro != null) {
         this.progressBarPlayer.setProgress(0);
         if (this.voiceIntro.getVoiceFileUrl() != null && this.voiceIntro.getVoiceFileUrl().length() > 0 || VoiceRecordCache.hasRecordedVoice()) {
            this.voiceIntroButton.setBackgroundResource(R.drawable.selfpage_icon_play);
         } else {
            this.voiceIntroButton.setBackgroundResource(R.drawable.new_person_info_voice_record_selector);
         }
      }

   }

   /**
    * The gift count always comes from getGiftCount. The icon row is shown only for a non-empty
    * gift list; an empty list hides giftLayout and shows the no-gifts panel instead.
    */
   private void bindGifts() {
      this.giftsNum.setText(String.format(this.getString(R.string.string_brackets_value), Integer.valueOf(this.user.getGiftCount())));
      if (this.user.getGifts().size() > 0) {
         this.llGift.setVisibility(View.VISIBLE);
         this.bindGiftIcons();
         this.giftLayout.setClickable(true);
      } else {
         this.giftLayout.setVisibility(View.GONE);
         this.noGifsLayout.setVisibility(View.VISIBLE);
      }

   }

   /**
    * Uses the custom appraise count to choose between the praise list and the empty panel. The
    * list itself is filled by bindPraises.
    */
   private void bindAppraises() {
      if (this.user.getCustomAppraiseCount() > 0) {
         this.totalPraiseLayout.setVisibility(View.VISIBLE);
         this.bindPraises();
         this.baseAppraiseLayout.setClickable(true);
      } else {
         this.evaluationLayout.setVisibility(View.GONE);
         this.noEvaluationLayout.setVisibility(View.VISIBLE);
      }

   }

   /**
    * Hides the second and third rows first, then fills up to three rows from the praise list in
    * order. Null entries are skipped and praises past the third are ignored. Each row is set to
    * black before setMemberOfFameTextViewColor runs, so a hall-of-fame colour applied there wins.
    */
   private void bindPraises() {
      this.tvEvaluation1.setVisibility(View.GONE);
      this.tvEvaluation2.setVisibility(View.GONE);
      this.evaluation2Layout.setVisibility(View.GONE);
      this.userPraises = this.user.getUserCustomPraiseList();
      if (this.userPraises.size() > 0) {
         this.totalPraiseLayout.setVisibility(View.VISIBLE);

         for(int index = 0; index < this.userPraises.size(); ++index) {
            UserPraise praise = this.userPraises.get(index);
            if (praise != null) {
               switch(index) {
                  case 0:
                     this.tvEvaluation1.setTextColor(Color.BLACK);
                     DataUtils.setMemberOfFameTextViewColor(praise.getHalloffame(), this.tvEvaluation1);
                     this.tvEvaluation1.setText(praise.getText());
                     this.tvEvaluation1.setVisibility(View.VISIBLE);
                     this.tvTimingEvaluation1.setText(TimeUtil.formatRelativeTime(praise.getPraiseSecond()));
                     break;
                  case 1:
                     this.tvEvaluation2.setTextColor(Color.BLACK);
                     DataUtils.setMemberOfFameTextViewColor(praise.getHalloffame(), this.tvEvaluation2);
                     this.tvEvaluation2.setText(praise.getText().toString());
                     this.tvEvaluation2.setVisibility(View.VISIBLE);
                     this.evaluation2Layout.setVisibility(View.VISIBLE);
                     this.tvTimingEvaluation2.setText(TimeUtil.formatRelativeTime(praise.getPraiseSecond()));
                     break;
                  case 2:
                     this.tvEvaluation3.setTextColor(Color.BLACK);
                     DataUtils.setMemberOfFameTextViewColor(praise.getHalloffame(), this.tvEvaluation3);
                     this.tvEvaluation3.setVisibility(View.VISIBLE);
                     this.tvEvaluation3.setText(praise.getText().toString());
                     this.tvTimingEvaluation3.setText(TimeUtil.formatRelativeTime(praise.getPraiseSecond()));
                     break;
                  default:
                     break;
               }
            }
         }
      } else {
         this.totalPraiseLayout.setVisibility(View.GONE);
      }

   }

   /**
    * Sizes the eight gift slots as a quarter of the screen width minus 16dp, and the icons 16dp
    * smaller. For example, with a width of 1080px and density 3: slot = (1080 - 48) / 4 = 258px
    * and icon = 258 - 48 = 210px.
    */
   private void layoutGiftViews() {
      int slotSize = (int)((App.screen_width - App.density * 16.0F) / 4.0F);
      LinearLayout.LayoutParams slotParams = new LinearLayout.LayoutParams(slotSize, slotSize);
      slotParams.gravity = Gravity.CENTER;
      this.giftLayout1.setLayoutParams(slotParams);
      this.giftLayout2.setLayoutParams(slotParams);
      this.giftLayout3.setLayoutParams(slotParams);
      this.giftLayout4.setLayoutParams(slotParams);
      this.giftLayout5.setLayoutParams(slotParams);
      this.giftLayout6.setLayoutParams(slotParams);
      this.giftLayout7.setLayoutParams(slotParams);
      this.giftLayout8.setLayoutParams(slotParams);
      this.giftLayout5.setLayoutParams(slotParams);
      this.giftLayout5.setLayoutParams(slotParams);
      LinearLayout.LayoutParams iconParams = new LinearLayout.LayoutParams((int)(slotSize - App.density * 16.0F), (int)(slotSize - App.density * 16.0F));
      iconParams.gravity = Gravity.CENTER_VERTICAL;
      this.giftIcon1.setLayoutParams(iconParams);
      this.giftIcon2.setLayoutParams(iconParams);
      this.giftIcon3.setLayoutParams(iconParams);
      this.giftIcon4.setLayoutParams(iconParams);
      this.giftIcon5.setLayoutParams(iconParams);
      this.giftIcon6.setLayoutParams(iconParams);
      this.giftIcon7.setLayoutParams(iconParams);
      this.giftIcon8.setLayoutParams(iconParams);
   }

   /**
    * Shows at most eight gifts in two rows of four. Empty slots in the first row become INVISIBLE
    * so the filled ones keep their positions. Slot five collapses to GONE when empty. Slots six to
    * eight stay INVISIBLE only when more than four gifts exist. With five gifts, the second row
    * holds one icon and three invisible spacers; with three gifts, slot four is invisible and the
    * whole second row is gone.
    */
   final void bindGiftIcons() {
      if (this.user != null) {
         ArrayList<Gifts> gifts = this.user.getGifts();
         int count = gifts.size();
         Gifts gift1 = null;
         Gifts gift2 = null;
         Gifts gift3 = null;
         Gifts gift4 = null;
         Gifts gift5 = null;
         Gifts gift6 = null;
         Gifts gift7 = null;
         Gifts gift8 = null;

         for(int index = 0; index < count; ++index) {
            if (index == 0) {
               gift1 = gifts.get(index);
            } else if (index == 1) {
               gift2 = gifts.get(index);
            } else if (index == 2) {
               gift3 = gifts.get(index);
            } else if (index == 3) {
               gift4 = gifts.get(index);
            } else if (index == 4) {
               gift5 = gifts.get(index);
            } else if (index == 5) {
               gift6 = gifts.get(index);
            } else if (index == 6) {
               gift7 = gifts.get(index);
            } else if (index == 7) {
               gift8 = gifts.get(index);
            }
         }

         if (gift1 != null) {
            this.giftLayout1.setVisibility(View.VISIBLE);
            this.loadGiftImage(gift1, this.giftIcon1);
         } else {
            this.giftLayout1.setVisibility(View.INVISIBLE);
         }

         if (gift2 != null) {
            this.giftLayout2.setVisibility(View.VISIBLE);
            this.loadGiftImage(gift2, this.giftIcon2);
         } else {
            this.giftLayout2.setVisibility(View.INVISIBLE);
         }

         if (gift3 != null) {
            this.giftLayout3.setVisibility(View.VISIBLE);
            this.loadGiftImage(gift3, this.giftIcon3);
         } else {
            this.giftLayout3.setVisibility(View.INVISIBLE);
         }

         if (gift4 != null) {
            this.giftLayout4.setVisibility(View.VISIBLE);
            this.loadGiftImage(gift4, this.giftIcon4);
         } else {
            this.giftLayout4.setVisibility(View.INVISIBLE);
         }

         if (gift5 != null) {
            this.giftLayout5.setVisibility(View.VISIBLE);
            this.loadGiftImage(gift5, this.giftIcon5);
         } else {
            this.giftLayout5.setVisibility(View.GONE);
         }

         if (gift6 != null) {
            this.giftLayout6.setVisibility(View.VISIBLE);
            this.loadGiftImage(gift6, this.giftIcon6);
         } else if (count > 4) {
            this.giftLayout6.setVisibility(View.INVISIBLE);
         } else {
            this.giftLayout6.setVisibility(View.GONE);
         }

         if (gift7 != null) {
            this.giftLayout7.setVisibility(View.VISIBLE);
            this.loadGiftImage(gift7, this.giftIcon7);
         } else if (count > 4) {
            this.giftLayout7.setVisibility(View.INVISIBLE);
         } else {
            this.giftLayout7.setVisibility(View.GONE);
         }

         if (gift8 != null) {
            this.giftLayout8.setVisibility(View.VISIBLE);
            this.loadGiftImage(gift8, this.giftIcon8);
         } else if (count > 4) {
            this.giftLayout8.setVisibility(View.INVISIBLE);
         } else {
            this.giftLayout8.setVisibility(View.GONE);
         }
      }

   }

   /**
    * Loads the gift image at most once per file id and view, using the key fileId plus the view's
    * hashCode with isUrlLoaded and addLoadedUrl. Gifts without a file id leave the view as it was.
    * The return value is always null.
    */
   private BitmapDrawable loadGiftImage(Gifts gift, NetworkedCacheableImageView imageView) {
      if (gift.getFileId() != null && gift.getFileId().length() > 0) {
         String fileId = App.getBareFileId(gift.getFileId());
         if (!this.isUrlLoaded(fileId + imageView.hashCode())) {
            this.addLoadedUrl(fileId + imageView.hashCode());
            imageView.loadImageWithOptions(fileId, false, 100.0F, "NewPersonInfo", false, true);
         }
      }

      return null;
   }

   /**
    * Inflates the page layout, hides the shared title bar and caches every view used elsewhere.
    * The slot sizing calls at the end must come after all slot and icon views are found.
    */
   private void findViews() {
      this.addContentLayout(R.layout.new_person_info1);
      this.hideTitleBar();
      this.interceptEnabled = this.getIntent().getBooleanExtra("first", false);
      this.interceptEnabled = false;
      this.ivMessageHint = (ImageView)this.findViewById(R.id.iv_message_hint);
      this.mainLayout = (RelativeLayout)this.findViewById(R.id.main_layout);
      this.sharePopWindowView = this.findViewById(R.id.main_layout);
      this.loadingImage = (ImageView)this.findViewById(R.id.loading);
      // The loading image's background must be an AnimationDrawable for this cast to succeed.
      this.loadingAnimation = (AnimationDrawable)this.loadingImage.getBackground();
      this.icon = (NetworkedCacheableImageView)this.findViewById(R.id.icon);
      this.im_sex = (ImageView)this.findViewById(R.id.im_sex);
      this.voiceIntroButton = (ImageButton)this.findViewById(R.id.voice_intro_buttom);
      this.experienceProgressBar = (ProgressBar)this.findViewById(R.id.experience_progressBar);
      this.honorRegalIcon = (TextView)this.findViewById(R.id.honor_regal_icon);
      this.honorHotIcon = (TextView)this.findViewById(R.id.honor_hot_icon);
      this.honorNewIcon = (TextView)this.findViewById(R.id.honor_new_icon);
      this.honorGlamourIcon = (TextView)this.findViewById(R.id.honor_glamour_icon);
      this.honorRegalIconImage = (NetworkedCacheableImageView)this.findViewById(R.id.honor_regal_icon_image);
      this.honorHotIconImage = (NetworkedCacheableImageView)this.findViewById(R.id.honor_hot_icon_image);
      this.honorNewIconImage = (NetworkedCacheableImageView)this.findViewById(R.id.honor_new_icon_image);
      this.honorGlamourIconImage = (NetworkedCacheableImageView)this.findViewById(R.id.honor_glamour_icon_image);
      this.oneGroupIconImage = (NetworkedCacheableImageView)this.findViewById(R.id.one_group_icon_image);
      this.honorHallOfFameIconImage = (NetworkedCacheableImageView)this.findViewById(R.id.honor_halloffame_icon_image);
      this.masterTextIconImage = (NetworkedCacheableImageView)this.findViewById(R.id.master_text_icon_image);
      this.honorHotFl = (FrameLayout)this.findViewById(R.id.honor_hot_fl);
      this.honorRegalFl = (FrameLayout)this.findViewById(R.id.honor_regal_fl);
      this.honorNewFl = (FrameLayout)this.findViewById(R.id.honor_new_fl);
      this.honorGlamourFl = (FrameLayout)this.findViewById(R.id.honor_glamour_fl);
      this.honorHallOfFameFl = (FrameLayout)this.findViewById(R.id.honor_halloffame_fl);
      this.noOneGroupFl = (FrameLayout)this.findViewById(R.id.no_one_group_fl);
      this.honorShituFl = (FrameLayout)this.findViewById(R.id.honor_shitu_fl);
      this.honorRegalIcon2 = (TextView)this.findViewById(R.id.honor_regal_icon2);
      this.honorHotIcon2 = (TextView)this.findViewById(R.id.honor_hot_icon2);
      this.honorNewIcon2 = (TextView)this.findViewById(R.id.honor_new_icon2);
      this.honorGlamourIcon2 = (TextView)this.findViewById(R.id.honor_glamour_icon2);
      this.honorRegalIcon2Image = (NetworkedCacheableImageView)this.findViewById(R.id.honor_regal_icon2_image);
      this.honorHotIcon2Image = (NetworkedCacheableImageView)this.findViewById(R.id.honor_hot_icon2_image);
      this.honorNewIcon2Image = (NetworkedCacheableImageView)this.findViewById(R.id.honor_new_icon2_image);
      this.honorGlamourIcon2Image = (NetworkedCacheableImageView)this.findViewById(R.id.honor_glamour_icon2_image);
      this.honorHotFl2 = (FrameLayout)this.findViewById(R.id.honor_hot_fl2);
      this.honorRegalFl2 = (FrameLayout)this.findViewById(R.id.honor_regal_fl2);
      this.honorNewFl2 = (FrameLayout)this.findViewById(R.id.honor_new_fl2);
      this.honorGlamourFl2 = (FrameLayout)this.findViewById(R.id.honor_glamour_fl2);
      // The four second-row badge containers share honorClickListener, while their images are
      // routed to onClick when filled.
      this.honorHotFl2.setOnClickListener(this.honorClickListener);
      this.honorRegalFl2.setOnClickListener(this.honorClickListener);
      this.honorNewFl2.setOnClickListener(this.honorClickListener);
      this.honorGlamourFl2.setOnClickListener(this.honorClickListener);
      this.honorHotIconTv2 = (TextView)this.findViewById(R.id.honor_hot_icon_tv2);
      this.honorRegalIconTv2 = (TextView)this.findViewById(R.id.honor_regal_icon_tv2);
      this.honorNewIconTv2 = (TextView)this.findViewById(R.id.honor_new_icon_tv2);
      this.honorGlamourIconTv2 = (TextView)this.findViewById(R.id.honor_glamour_icon_tv2);
      this.honorHotIconTv = (TextView)this.findViewById(R.id.honor_hot_icon_tv);
      this.honorRegalIconTv = (TextView)this.findViewById(R.id.honor_regal_icon_tv);
      this.honorNewIconTv = (TextView)this.findViewById(R.id.honor_new_icon_tv);
      this.honorGlamourIconTv = (TextView)this.findViewById(R.id.honor_glamour_icon_tv);
      this.masterLv = (TextView)this.findViewById(R.id.master_lv);
      this.masterTextIcon = (TextView)this.findViewById(R.id.master_text_icon);
      this.masterTextIcon.setText("传\n宗\n接\n代");
      this.activityAnim = (NetworkedCacheableImageView)this.findViewById(R.id.activity_anim);
      this.activityAnimEntry = (NetworkedCacheableImageView)this.findViewById(R.id.activity_anim_entry);
      this.activityTitle = (TextView)this.findViewById(R.id.activity_title);
      this.personHat = (NetworkedCacheableImageView)this.findViewById(R.id.person_hat);
      this.btCoverGodness = (TextView)this.findViewById(R.id.tv_god);
      this.btCoverGodnessAnim = (ImageView)this.findViewById(R.id.iv_god_heart);
      this.authenticationStateImage = (ImageView)this.findViewById(R.id.my_authentication_state);
      this.hallOfFameStateImage = (ImageView)this.findViewById(R.id.image_hall_of_fame_state);
      this.vipLevelImage = (ImageView)this.findViewById(R.id.im_vip_level);
      this.tvOrg = (TextView)this.findViewById(R.id.tv_org);
      this.ivCarLogo = (ImageView)this.findViewById(R.id.iv_car_logo);
      this.tvUploadPhoto = (TextView)this.findViewById(R.id.tv_upload_photo);
      this.iconBackground = (NetworkedCacheableImageView)this.findViewById(R.id.icon_background);
      // A local placeholder stays behind the background image until the remote image loads.
      this.iconBackground.setBackgroundResource(R.drawable.personal_picture);
      this.scrollView = (HomeScorllView)this.findViewById(R.id.scrollView);
      this.marryAnim = (ImageView)this.findViewById(R.id.marry_anim);
      this.marryAvatar = (NetworkedCacheableImageView)this.findViewById(R.id.marry_avatar);
      this.hasMarryLayout = (LinearLayout)this.findViewById(R.id.has_marry_layout);
      this.marryLevel = (TextView)this.findViewById(R.id.marry_level);
      this.progressBarPlayer = (ProgressWheel)this.findViewById(R.id.progress_bar_player);
      // Attaches onMove before the badge list is built. Scrolling does not use that list, so the
      // order between the two is free.
      this.bindScrollCallback();
      this.collectHonorViews();
      this.lvCar = (HorizontalListView)this.findViewById(R.id.lv_car);
      this.lvCar.setOnItemClickListener(new CarPageItemClickListener(this));
      this.baseInfoLayout = (RelativeLayout)this.findViewById(R.id.base_info_layout);
      this.llPhoto = (LinearLayout)this.findViewById(R.id.ll_photo);
      this.rlMyPhotos = (RelativeLayout)this.findViewById(R.id.rl_my_photos);
      this.sigText = (TextView)this.findViewById(R.id.sig_text);
      this.llAutograph = (LinearLayout)this.findViewById(R.id.ll_autograph);
      this.photosLayout1 = (FrameLayout)this.findViewById(R.id.photos_layout1);
      this.photosLayout2 = (FrameLayout)this.findViewById(R.id.photos_layout2);
      this.photosLayout3 = (FrameLayout)this.findViewById(R.id.photos_layout3);
      this.photosLayout4 = (FrameLayout)this.findViewById(R.id.photos_layout4);
      this.photosLayout5 = (FrameLayout)this.findViewById(R.id.photos_layout5);
      this.photosLayout6 = (FrameLayout)this.findViewById(R.id.photos_layout6);
      this.photosLayout7 = (FrameLayout)this.findViewById(R.id.photos_layout7);
      this.photosLayout8 = (FrameLayout)this.findViewById(R.id.photos_layout8);
      this.photosIcon1 = (NetworkedCacheableImageView)this.findViewById(R.id.photos_icon1);
      this.photosIcon2 = (NetworkedCacheableImageView)this.findViewById(R.id.photos_icon2);
      this.photosIcon3 = (NetworkedCacheableImageView)this.findViewById(R.id.photos_icon3);
      this.photosIcon4 = (NetworkedCacheableImageView)this.findViewById(R.id.photos_icon4);
      this.photosIcon5 = (NetworkedCacheableImageView)this.findViewById(R.id.photos_icon5);
      this.photosIcon6 = (NetworkedCacheableImageView)this.findViewById(R.id.photos_icon6);
      this.photosIcon7 = (NetworkedCacheableImageView)this.findViewById(R.id.photos_icon7);
      this.photosIcon8 = (NetworkedCacheableImageView)this.findViewById(R.id.photos_icon8);
      this.showLayout = (RelativeLayout)this.findViewById(R.id.show_layout);
      this.showNameTxt = (TextView)this.findViewById(R.id.show_name_txt);
      this.showValueTxt = (TextView)this.findViewById(R.id.show_value_txt);
      this.showLevelImg = (ImageView)this.findViewById(R.id.show_level_img);
      this.showArrowImg = (ImageView)this.findViewById(R.id.show_arrow_img);
      this.kgeArrowImg = (ImageView)this.findViewById(R.id.kge_arrow_img);
      this.tvShowState = (TextView)this.findViewById(R.id.tv_showState);
      this.ivMasterLogo = (ImageView)this.findViewById(R.id.iv_master_logo);
      this.kgepraise = (TextView)this.findViewById(R.id.kgepraise);
      this.kgeflower = (TextView)this.findViewById(R.id.kgeflower);
      this.baseKgeLayout = (RelativeLayout)this.findViewById(R.id.base_kge_layout);
      this.llBaseKgepraise = (LinearLayout)this.findViewById(R.id.ll_base_kgepraise);
      this.llBaseKgeflower = (LinearLayout)this.findViewById(R.id.ll_base_kgeflower);
      this.giftsNum = (TextView)this.findViewById(R.id.gifts_num);
      this.giftLayout = (LinearLayout)this.findViewById(R.id.gift_layout);
      this.llGift = (LinearLayout)this.findViewById(R.id.ll_gift);
      this.medalsNum = (TextView)this.findViewById(R.id.medals_num);
      this.llMedal = (LinearLayout)this.findViewById(R.id.ll_medal);
      this.medalsLayout = (LinearLayout)this.findViewById(R.id.medals_layout);
      this.totalPraiseLayout = (LinearLayout)this.findViewById(R.id.total_praise_layout);
      this.baseAppraiseLayout = (LinearLayout)this.findViewById(R.id.base_appraise_layout);
      this.titleEvalute = (TextView)this.findViewById(R.id.title_evalute);
      this.evaluationLayout = (LinearLayout)this.findViewById(R.id.evaluation_layout);
      this.evaluation2Layout = (RelativeLayout)this.findViewById(R.id.evaluation2_layout);
      this.noGifsLayout = (LinearLayout)this.findViewById(R.id.no_gifs_layout);
      this.noEvaluationLayout = (LinearLayout)this.findViewById(R.id.no_evaluation_layout);
      this.giftLayout1 = (LinearLayout)this.findViewById(R.id.gift_layout1);
      this.giftLayout2 = (LinearLayout)this.findViewById(R.id.gift_layout2);
      this.giftLayout3 = (LinearLayout)this.findViewById(R.id.gift_layout3);
      this.giftLayout4 = (LinearLayout)this.findViewById(R.id.gift_layout4);
      this.giftLayout5 = (LinearLayout)this.findViewById(R.id.gift_layout5);
      this.giftLayout6 = (LinearLayout)this.findViewById(R.id.gift_layout6);
      this.giftLayout7 = (LinearLayout)this.findViewById(R.id.gift_layout7);
      this.giftLayout8 = (LinearLayout)this.findViewById(R.id.gift_layout8);
      this.giftIcon1 = (NetworkedCacheableImageView)this.findViewById(R.id.gift_icon1);
      this.giftIcon2 = (NetworkedCacheableImageView)this.findViewById(R.id.gift_icon2);
      this.giftIcon3 = (NetworkedCacheableImageView)this.findViewById(R.id.gift_icon3);
      this.giftIcon4 = (NetworkedCacheableImageView)this.findViewById(R.id.gift_icon4);
      this.giftIcon5 = (NetworkedCacheableImageView)this.findViewById(R.id.gift_icon5);
      this.giftIcon6 = (NetworkedCacheableImageView)this.findViewById(R.id.gift_icon6);
      this.giftIcon7 = (NetworkedCacheableImageView)this.findViewById(R.id.gift_icon7);
      this.giftIcon8 = (NetworkedCacheableImageView)this.findViewById(R.id.gift_icon8);
      this.medalsLayout1 = (LinearLayout)this.findViewById(R.id.medals_layout1);
      this.medalsLayout2 = (LinearLayout)this.findViewById(R.id.medals_layout2);
      this.medalsLayout3 = (LinearLayout)this.findViewById(R.id.medals_layout3);
      this.medalsLayout4 = (LinearLayout)this.findViewById(R.id.medals_layout4);
      this.medalsIcon1 = (NetworkedCacheableImageView)this.findViewById(R.id.medals_icon1);
      this.medalsIcon2 = (NetworkedCacheableImageView)this.findViewById(R.id.medals_icon2);
      this.medalsIcon3 = (NetworkedCacheableImageView)this.findViewById(R.id.medals_icon3);
      this.medalsIcon4 = (NetworkedCacheableImageView)this.findViewById(R.id.medals_icon4);
      this.tvEvaluation1 = (TextView)this.findViewById(R.id.tv_evaluation1);
      this.tvEvaluation2 = (TextView)this.findViewById(R.id.tv_evaluation2);
      this.tvEvaluation3 = (TextView)this.findViewById(R.id.tv_evaluation3);
      this.tvTimingEvaluation1 = (TextView)this.findViewById(R.id.tv_timing_evaluation1);
      this.tvTimingEvaluation2 = (TextView)this.findViewById(R.id.tv_timing_evaluation2);
      this.tvTimingEvaluation3 = (TextView)this.findViewById(R.id.tv_timing_evaluation3);
      this.tvXunzhan = (TextView)this.findViewById(R.id.tv_xunzhan);
      this.tvNoCarTips = (TextView)this.findViewById(R.id.tv_no_car_tips);
      this.tvGoMall = (TextView)this.findViewById(R.id.tv_go_mall);
      // The mall link is always visible and drawn underlined with anti-aliasing.
      this.tvGoMall.setVisibility(View.VISIBLE);
      this.tvGoMall.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
      this.tvGoMall.getPaint().setAntiAlias(true);
      this.carNum = (TextView)this.findViewById(R.id.car_num);
      this.noCarLayout = (LinearLayout)this.findViewById(R.id.no_car_layout);
      this.carLayout = (LinearLayout)this.findViewById(R.id.car_layout);
      this.llCar = (LinearLayout)this.findViewById(R.id.ll_car);
      this.llGuard = (LinearLayout)this.findViewById(R.id.ll_guard);
      this.llMaster = (LinearLayout)this.findViewById(R.id.ll_master);
      this.llMarriage = (LinearLayout)this.findViewById(R.id.ll_marriage);
      this.protectBaseLayout1 = (LinearLayout)this.findViewById(R.id.protect_base_layout1);
      this.protectBaseLayout2 = (LinearLayout)this.findViewById(R.id.protect_base_layout2);
      this.protectBaseLayout3 = (LinearLayout)this.findViewById(R.id.protect_base_layout3);
      this.protectBaseLayout4 = (LinearLayout)this.findViewById(R.id.protect_base_layout4);
      this.protectLayout1 = (FrameLayout)this.findViewById(R.id.protect_layout1);
      this.protectLayout2 = (FrameLayout)this.findViewById(R.id.protect_layout2);
      this.protectLayout3 = (FrameLayout)this.findViewById(R.id.protect_layout3);
      this.protectLayout4 = (FrameLayout)this.findViewById(R.id.protect_layout4);
      this.protectIcon1 = (NetworkedCacheableImageView)this.findViewById(R.id.protect_icon1);
      this.protectIcon2 = (NetworkedCacheableImageView)this.findViewById(R.id.protect_icon2);
      this.protectIcon3 = (NetworkedCacheableImageView)this.findViewById(R.id.protect_icon3);
      this.protectIcon4 = (NetworkedCacheableImageView)this.findViewById(R.id.protect_icon4);
      this.ivProtectLevel1 = (ImageView)this.findViewById(R.id.iv_protect_level1);
      this.ivProtectLevel2 = (ImageView)this.findViewById(R.id.iv_protect_level2);
      this.ivProtectLevel3 = (ImageView)this.findViewById(R.id.iv_protect_level3);
      this.ivProtectLevel4 = (ImageView)this.findViewById(R.id.iv_protect_level4);
      this.protectDay1 = (TextView)this.findViewById(R.id.protect_day1);
      this.protectDay2 = (TextView)this.findViewById(R.id.protect_day2);
      this.protectDay3 = (TextView)this.findViewById(R.id.protect_day3);
      this.protectDay4 = (TextView)this.findViewById(R.id.protect_day4);
      this.brothersLayout1 = (FrameLayout)this.findViewById(R.id.brothers_layout1);
      this.brothersLayout2 = (FrameLayout)this.findViewById(R.id.brothers_layout2);
      this.brothersLayout3 = (FrameLayout)this.findViewById(R.id.brothers_layout3);
      this.brothersLayout4 = (FrameLayout)this.findViewById(R.id.brothers_layout4);
      this.brothersIcon1 = (NetworkedCacheableImageView)this.findViewById(R.id.brothers_icon1);
      this.brothersIcon2 = (NetworkedCacheableImageView)this.findViewById(R.id.brothers_icon2);
      this.brothersIcon3 = (NetworkedCacheableImageView)this.findViewById(R.id.brothers_icon3);
      this.brothersIcon4 = (NetworkedCacheableImageView)this.findViewById(R.id.brothers_icon4);
      this.flMaster1 = (FrameLayout)this.findViewById(R.id.fl_master1);
      this.flMaster2 = (FrameLayout)this.findViewById(R.id.fl_master2);
      this.flMaster3 = (FrameLayout)this.findViewById(R.id.fl_master3);
      this.flMaster4 = (FrameLayout)this.findViewById(R.id.fl_master4);
      this.ivMaster1 = (NetworkedCacheableImageView)this.findViewById(R.id.iv_master1);
      this.ivMaster2 = (NetworkedCacheableImageView)this.findViewById(R.id.iv_master2);
      this.ivMaster3 = (NetworkedCacheableImageView)this.findViewById(R.id.iv_master3);
      this.ivMaster4 = (NetworkedCacheableImageView)this.findViewById(R.id.iv_master4);
      this.loverAvatar = (NetworkedCacheableImageView)this.findViewById(R.id.lover_avatar);
      this.tvMarrydays = (TextView)this.findViewById(R.id.tv_marrydays);
      this.llBaseMarry = (LinearLayout)this.findViewById(R.id.ll_base_marry);
      this.flMarryLayout = (FrameLayout)this.findViewById(R.id.fl_marry_layout);
      this.llProtectorLayout = (LinearLayout)this.findViewById(R.id.ll_protector_layout);
      this.llMasterLayout = (LinearLayout)this.findViewById(R.id.ll_master_layout);
      this.llSwornLayout = (LinearLayout)this.findViewById(R.id.ll_sworn_layout);
      this.llNoPreotectLayout = (LinearLayout)this.findViewById(R.id.ll_no_preotect_layout);
      this.llNoMasterLayout = (LinearLayout)this.findViewById(R.id.ll_no_master_layout);
      this.llNoSwormLayout = (LinearLayout)this.findViewById(R.id.ll_no_sworm_layout);
      this.tvShouhu = (TextView)this.findViewById(R.id.tv_shouhu);
      this.tvShitu = (TextView)this.findViewById(R.id.tv_shitu);
      this.tvJiebai = (TextView)this.findViewById(R.id.tv_jiebai);
      this.llPicture = (LinearLayout)this.findViewById(R.id.ll_picture);
      this.tvTakePhoto = (TextView)this.findViewById(R.id.tv_takePhoto);
      this.tvFromAlbum = (TextView)this.findViewById(R.id.tv_fromAlbum);
      this.tvRecommendBg = (TextView)this.findViewById(R.id.tv_recommend_bg);
      this.tvCancel = (TextView)this.findViewById(R.id.tv_cancel);
      this.imageLayout = (FrameLayout)this.findViewById(R.id.image_layout);
      this.layoutPhotoViews();
      this.layoutBrotherViews();
      this.layoutProtectViews();
      this.layoutMedals();
      this.layoutGiftViews();
      this.layoutMarryViews();
      this.layoutMasterViews();
   }

   /**
    * Routes almost every tap target to onClick. bindHonorClick is bound here with the initial
    * empty user and bound again by bindHonorsSection once real data arrives.
    */
   private void bindListeners() {
      this.findViewById(R.id.btn_back).setOnClickListener(this);
      this.findViewById(R.id.btn_more).setOnClickListener(this);
      this.findViewById(R.id.ll_more).setOnClickListener(this);
      this.findViewById(R.id.tv_edit_info).setOnClickListener(this);
      this.llAutograph.setOnClickListener(this);
      this.findViewById(R.id.icon).setOnClickListener(this);
      this.setViewOnclickListener(this.baseAppraiseLayout, this);
      this.setViewOnclickListener(this.giftLayout, this);
      this.findViewById(R.id.button_cover_godness).setOnClickListener(this);
      this.voiceIntroButton.setOnClickListener(this);
      this.activityAnim.setOnClickListener(this);
      this.rlMyPhotos.setOnClickListener(this);
      this.findViewById(R.id.ll_level).setOnClickListener(this);
      this.setViewOnclickListener(this.baseKgeLayout, this);
      this.setViewOnclickListener(this.llNoMasterLayout, this);
      this.setViewOnclickListener(this.llBaseMarry, this);
      this.bindHonorClick(this, this.user);
      this.tvGoMall.setOnClickListener(this);
      this.llCar.setOnClickListener(this);
      this.tvUploadPhoto.setOnClickListener(this);
      this.llGuard.setOnClickListener(this);
      this.llMaster.setOnClickListener(this);
      this.llNoSwormLayout.setOnClickListener(this);
      this.ivMaster2.setOnClickListener(this);
      this.ivMaster3.setOnClickListener(this);
      this.ivMaster4.setOnClickListener(this);
      this.llMasterLayout.setOnClickListener(this);
      this.llMarriage.setOnClickListener(this);
      this.baseInfoLayout.setOnClickListener(this);
      this.iconBackground.setOnClickListener(this);
      this.llPicture.setOnClickListener(this);
      this.tvTakePhoto.setOnClickListener(this);
      this.tvFromAlbum.setOnClickListener(this);
      this.tvRecommendBg.setOnClickListener(this);
      this.tvCancel.setOnClickListener(this);
   }

   /**
    * Each open* helper calls stopEffects first, so home animations do not keep running over the
    * next screen.
    */
   private void stopEffectsAndOpenPersonalInfo() {
      this.stopEffects();
      this.startMyActivity(new Intent(this, PersonalInfo.class));
   }

   private void openSignatureEdit() {
      this.stopEffects();
      this.startMyActivity(new Intent(this, InputActivity.class));
   }

   private void openReceivedGifts() {
      this.stopEffects();
      this.startMyActivity(new Intent(this, SettingReceivedgiftActivity.class));
   }

   /**
    * Finishes any open AppraiseInfo before starting a new one, so only one instance exists at a
    * time.
    */
   private void openAppraise() {
      this.stopEffects();
      if (AppraiseInfo.instance != null) {
         AppraiseInfo.instance.finish();
      }

      this.startMyActivity(new Intent(this, AppraiseInfo.class));
   }

   /**
    * State 0 starts playback and state 2 stops it. State 1, while the voice file is still
    * downloading, ignores the tap.
    */
   private void onVoiceIntroClick() {
      this.progressBarPlayer.setProgress(0);
      switch(this.playState) {
         case 0:
            this.playVoiceIntro();
            break;
         case 2:
            this.stopVoicePlayback();
            break;
         default:
            break;
      }

   }

   /**
    * With neither a recorded voice nor a remote URL, the tap opens PersonalInfo instead. Otherwise
    * the path is chosen in priority order: the cached recording, a URL that is already local, then
    * the local file mapped from the file id under App.AUDIO_PATH. When no local file exists, a
    * download is broadcast, the state moves to 1 and the spinner runs until the download result
    * arrives.
    */
   private void playVoiceIntro() {
      if (this.voiceIntro != null) {
         if (!VoiceRecordCache.hasRecordedVoice() && StringUtil.isEmpty(this.voiceIntro.getVoiceFileUrl())) {
            this.stopEffects();
            this.startMyActivity(new Intent(this, PersonalInfo.class));
         } else {
            if (!StringUtil.isEmpty(VoiceRecordCache.getRecordedVoicePath())) {
               this.voicePath = VoiceRecordCache.getRecordedVoicePath();
            } else if (LocalFileUtils.isLocalFile(this.voiceIntro.getVoiceFileUrl())) {
               this.voicePath = this.voiceIntro.getVoiceFileUrl();
            } else {
               this.voicePath = App.getLocalFileByFileId(App.AUDIO_PATH, this.voiceIntro.getVoiceFileUrl());
            }

            if (this.voicePath != null) {
               this.playVoiceFile(this.voicePath);
            } else {
               // Marked before the download is requested, so a voice-signature save that arrives
               // during the download is deferred by onSaveVoiceSigSuccess.
               this.voiceReady = true;
               Intent intent = new Intent(Events.ACTION_REQUEST_DOWNLOAD_VOICE_FILE);
               intent.putExtra("fileUrl", App.getBareFileId(this.voiceIntro.getVoiceFileUrl()));
               intent.putExtra("filePath", App.AUDIO_PATH);
               this.sendBroadcast(intent);
               this.playState = 1;
               this.voiceIntroButton.setBackgroundResource(R.drawable.new_person_info_voice_record_selector);
               this.loadingImage.setVisibility(View.VISIBLE);
               this.loadingAnimation.start();
            }

            // Warns that nothing will be heard while ring mode is off. Playback or the download
            // still proceeds.
            if (!App.isRingModeEnable) {
               ToastHelper.getInstance().show(this.getString(R.string.TxtSlientModeNotice));
            }
         }
      }
   }

   /**
    * Converts playback percent to wheel degrees: percent * 0.1 * 360 / 10 equals percent * 3.6, so
    * 50% gives 180. While playing, progressRunnable is posted again after 10 ms. In state 0 any
    * queued copy is removed, and state 1 does neither.
    */
   final void scheduleProgressUpdate() {
      try {
         this.progressBarPlayer.setProgress((int)(this.getPlaybackPercent() * 0.1D * 360.0D / 10.0D));
         switch(this.playState) {
            case 0:
               this.playerHandler.removeCallbacks(this.progressRunnable);
               break;
            case 2:
               this.playerHandler.postDelayed(this.progressRunnable, 10L);
               break;
            default:
               break;
         }
      } catch (Exception e) {
         e.printStackTrace();
      }

   }

   /**
    * Posts playerTickRunnable one second ahead while playing and removes it once playback is idle.
    * The catch keeps a failure from reaching the caller.
    */
   final void schedulePlayerTick() {
      try {
         switch(this.playState) {
            case 0:
               this.playerHandler.removeCallbacks(this.playerTickRunnable);
               break;
            case 2:
               this.playerHandler.postDelayed(this.playerTickRunnable, 1000L);
               break;
            default:
               break;
         }
      } catch (Exception e) {
         e.printStackTrace();
      }

   }

   /**
    * With no photos and no upload in flight, opens the photo-protocol page titled with
    * photoPageTitle; otherwise it opens the photo manager.
    */
   private void onAlbumClick() {
      if (this.user.getPhotos().size() == 0) {
         if (this.pendingPhoto == null) {
            MediaHelper.photoDetail(this, this.getString(R.string.enter_person_info_icon_protocol), this.photoPageTitle);
         }
      } else {
         this.openPhotoActivity();
      }

   }

   /**
    * Opens the avatar preview with request code 12345. When it returns is_ok, onActivityResult
    * finishes this page with a refresh-vcard result.
    */
   private void previewAvatar() {
      Intent _avatar = new Intent(this, PreviewAvatorActivity.class);
      _avatar.putExtra("imageBigUrl", this.user.getLarge_avatar());
      _avatar.putExtra("isMyAvatar", true);
      this.startActivityForResult(_avatar, 12345);
   }

   final void openPhotoActivity() {
      this.stopEffects();
      Intent photo = new Intent(this, PhotoActivity.class);
      photo.putExtra("isMyIcon", true);
      this.startMyActivity(photo);
   }

   /**
    * Stops any plaza audio first so only one clip plays. prepare() runs synchronously on this
    * thread. If setting the source or preparing fails, voiceReady is cleared, any deferred voice
    * save is applied, the player is released and nulled, and the page returns to idle.
    */
   final void playVoiceFile(String path) {
      PlazaFragment.stopPlazaAudioPlay();
      this.voiceIntroButton.setBackgroundResource(R.drawable.selfpage_icon_stop);
      this.loadingImage.setVisibility(View.GONE);
      this.loadingAnimation.stop();
      this.mediaPlayer = new MediaPlayer();

      try {
         this.mediaPlayer.setDataSource(path);
         this.mediaPlayer.prepare();
         this.voiceReady = true;
      } catch (Exception e) {
         e.printStackTrace();
         this.voiceReady = false;
         this.onVoiceSigSaved();
         this.mediaPlayer.release();
         this.mediaPlayer = null;
         this.stopVoicePlayback();
         return;
      }

      // On success, playback starts from a reset wheel, completion and error listeners are
      // attached, and the state moves to 2 before both schedulers run, because they only keep
      // posting while the state is 2.
      this.progressBarPlayer.setProgress(0);
      this.mediaPlayer.start();
      AnimationUtils.stopSound();
      this.mediaPlayer.setOnCompletionListener(new MusicCompletionListener2(this));
      this.mediaPlayer.setOnErrorListener(new MusicErrorListener2(this));
      this.playState = 2;
      this.schedulePlayerTick();
      this.scheduleProgressUpdate();
   }

   /**
    * Sets the state to 0 first so the next scheduler run removes its runnable. A playing player is
    * stopped; any player is then reset, released and nulled. An IllegalStateException from these
    * calls is caught, and the button still returns to idle.
    */
   private void stopVoicePlayback() {
      this.playState = 0;

      try {
         if (this.mediaPlayer != null) {
            if (this.mediaPlayer.isPlaying()) {
               this.mediaPlayer.stop();
               AnimationUtils.stopSound();
            }

            this.progressBarPlayer.setProgress(0);
            this.mediaPlayer.reset();
            this.mediaPlayer.release();
            this.mediaPlayer = null;
         }
      } catch (IllegalStateException e) {
         e.printStackTrace();
      }

      this.voiceIntroButton.setBackgroundResource(R.drawable.selfpage_icon_play);
      // May replace the play icon just set, showing the record selector when no voice exists.
      this.updateVoiceIntroButton();
   }

   /**
    * Ignores all clicks while enableClick is false. Any tap other than more, back or the voice
    * button first stops voice playback, so moving around the page silences it.
    */
   @Override
   public void onClick(View v) {
      boolean showOnPlaza = true;
      if (this.enableClick) {
         super.onClick(v);
         if (v.getId() != R.id.ll_more && v.getId() != R.id.btn_back && v.getId() != R.id.voice_intro_buttom) {
            this.stopVoicePlayback();
         }

         switch(v.getId()) {
            case R.id.icon:
               UmengUtils.onEvent(this, "EDIT_MY_ALBUM", new String[]{"界面"}, new String[]{"我的主页界面"});
               this.photoPageTitle = "我的主页界面";
               this.previewAvatar();
               break;
            case R.id.gift_layout:
               UmengUtils.onEvent(this, "VIEW_MY_GIFT", null, null);
               this.openReceivedGifts();
               break;
            case R.id.base_appraise_layout:
               UmengUtils.onEvent(this, "VIEW_MY_PRAISE", null, null);
               this.openAppraise();
               break;
            case R.id.tv_cancel:
               this.llPicture.setVisibility(View.GONE);
               break;
            case R.id.ll_no_master_layout:
            case R.id.iv_master2:
            case R.id.iv_master3:
            case R.id.iv_master4:
            case R.id.ll_master:
            case R.id.ll_master_layout:
               this.openMasterApprentice();
               break;
            case R.id.image_layout:
               UmengUtils.onEvent(this, "EDIT_MY_ALBUM", new String[]{"界面"}, new String[]{"我的主页界面"});
               this.photoPageTitle = "我的主页界面";
               this.onAlbumClick();
               break;
            case R.id.btn_back:
               // When interceptEnabled is set, back opens the left panel instead of finishing the
               // page.
               if (this.interceptEnabled) {
                  this.showLeft();
                  break;
               }
               this.finish();
               break;
            case R.id.icon_background:
               // Remembers that a background pick started and shows the picture-source panel. The
               // chosen source then starts the camera or the gallery.
               this.backgroundPickPending = true;
               this.llPicture.setVisibility(View.VISIBLE);
               break;
            case R.id.button_cover_godness:
               this.stopEffects();
               WebViewManager.getInstance().gotoCoverGodnessWeb(this, this.getBareJid(this.user.getJid()));
               break;
            case R.id.base_info_layout:
            case R.id.tv_edit_info:
               this.stopEffectsAndOpenPersonalInfo();
               break;
            case R.id.voice_intro_buttom:
               UmengUtils.onEvent(this, "PLAY_USER_VOICE", new String[]{"界面", "动作"}, new String[]{"我的主页界面", "播放"});
               this.onVoiceIntroClick();
               break;
            case R.id.invite_area:
               UmengUtils.onEvent(this, "VIEW_FUN_MEACH", null, null);
               WebViewManager.getInstance().gotoPlayMeachActivity(this, 3);
               break;
            case R.id.fanscination_area:
               UmengUtils.onEvent(this, "VIEW_FAVORITED", null, null);
               WebViewManager.getInstance().gotoPlayMeachActivity(this, 1);
               break;
            case R.id.organizatioin_layout:
               if (this.user.getOrganization() != null && !StringUtil.isBlank(this.user.getOrganization().getId())) {
                  this.stopEffects();
                  Intent intent = new Intent(this, OrganizationDetailActivity.class);
                  intent.putExtra("id", this.user.getOrganization().getId());
                  this.startMyActivity(intent);
               }
               break;
            // Opens PhotoActivity with startActivity directly, without stopping effects first.
            case R.id.rl_my_photos: {
               Intent intent = new Intent(this, PhotoActivity.class);
               intent.putExtra("isMyIcon", true);
               this.startActivity(intent);
               break;
            }
            case R.id.ll_car: {
               this.stopEffects();
               WebPageConfig config = new WebPageConfig();
               config.setTitle(null);
               config.setUrl(VersionConfig.myCarPath);
               Intent webIntent = new Intent();
               webIntent.setClass(this, WebViewActivity.class);
               webIntent.putExtra("config", config);
               this.startMyActivity(webIntent);
               break;
            }
            case R.id.tv_go_mall: {
               this.stopEffects();
               Intent mallIntent = new Intent(this, AllMallMainActivity.class);
               mallIntent.putExtra("isFromUserCenter", true);
               this.startMyActivity(mallIntent);
               break;
            }
            case R.id.base_kge_layout:
               this.openKgeHome();
               break;
            case R.id.tv_takePhoto:
               this.llPicture.setVisibility(View.GONE);
               // Camera and gallery results come back in onActivityResult, which sends both
               // through the crop screen.
               MediaHelper.takePhoto(this, MediaHelper.REQUEST_TAKE_PHOTO);
               break;
            case R.id.tv_fromAlbum:
               this.llPicture.setVisibility(View.GONE);
               MediaHelper.selectPicture(this, MediaHelper.REQUEST_SELECT_PICTURE);
               break;
            case R.id.ll_base_marry: {
               this.stopEffects();
               Intent marryIntent = new Intent(this, CheckMyMarryHomeActivity.class);
               // Uses the marry id from this.user's relation. onMarryButtonClick reads it from
               // App.myVcard instead.
               marryIntent.putExtra("marryId", this.user.getRelation().getMarryId());
               this.startMyActivity(marryIntent);
               break;
            }
            case R.id.ll_no_sworm_layout:
               this.openIntimateFriends();
               break;
            // Handles taps on a badge image. The title's plaza value is read by the stored key
            // before the tag is checked, so that key must exist in titles3. Plaza 2 opens a
            // details-only menu. Any other value goes through applyPlazaTitle, with showOnPlaza
            // true only for plaza 1. In both cases the first tap raises the badge and the second
            // opens the dialog.
            case R.id.master_text_icon_image: {
               String plaza = this.user.getTitles3().get(this.titleKeyShitu).getPlaza();
               CustTitles tag = (CustTitles)v.getTag();
               if (tag != null && !TextUtils.isEmpty(plaza)) {
                  if (Integer.parseInt(plaza) != 1) {
                     showOnPlaza = false;
                  }
                  if (Integer.parseInt(plaza) == 2) {
                     this.shituPending = this.showTitleDetailMenu(this.honorShituFl, this.shituPending, tag.getUrl());
                     break;
                  }
                  this.shituPending = this.applyPlazaTitle(this.honorShituFl, this.shituPending, tag.getUrl(), this.titleKeyShitu, showOnPlaza);
               }
               break;
            }
            case R.id.honor_new_icon_image: {
               String plaza = this.user.getTitles3().get(this.titleKeyNew).getPlaza();
               CustTitles tag = (CustTitles)v.getTag();
               if (tag != null && !TextUtils.isEmpty(plaza)) {
                  if (Integer.parseInt(plaza) != 1) {
                     showOnPlaza = false;
                  }
                  if (Integer.parseInt(plaza) == 2) {
                     this.newPending = this.showTitleDetailMenu(this.honorNewFl, this.newPending, tag.getUrl());
                     break;
                  }
                  this.newPending = this.applyPlazaTitle(this.honorNewFl, this.newPending, tag.getUrl(), this.titleKeyNew, showOnPlaza);
               }
               break;
            }
            case R.id.honor_glamour_icon_image: {
               String plaza = this.user.getTitles3().get(this.titleKeyGlamour).getPlaza();
               CustTitles tag = (CustTitles)v.getTag();
               if (tag != null && !TextUtils.isEmpty(plaza)) {
                  if (Integer.parseInt(plaza) != 1) {
                     showOnPlaza = false;
                  }
                  if (Integer.parseInt(plaza) == 2) {
                     this.glamourPending = this.showTitleDetailMenu(this.honorGlamourFl, this.glamourPending, tag.getUrl());
                     break;
                  }
                  this.glamourPending = this.applyPlazaTitle(this.honorGlamourFl, this.glamourPending, tag.getUrl(), this.titleKeyGlamour, showOnPlaza);
               }
               break;
            }
            case R.id.honor_regal_icon_image: {
               String plaza = this.user.getTitles3().get(this.titleKeyRegal).getPlaza();
               CustTitles tag = (CustTitles)v.getTag();
               if (tag != null && !TextUtils.isEmpty(plaza)) {
                  if (Integer.parseInt(plaza) != 1) {
                     showOnPlaza = false;
                  }
                  if (Integer.parseInt(plaza) == 2) {
                     this.regalPending = this.showTitleDetailMenu(this.honorRegalFl, this.regalPending, tag.getUrl());
                     break;
                  }
                  this.regalPending = this.applyPlazaTitle(this.honorRegalFl, this.regalPending, tag.getUrl(), this.titleKeyRegal, showOnPlaza);
               }
               break;
            }
            case R.id.honor_hot_icon_image: {
               String plaza = this.user.getTitles3().get(this.titleKeyHot).getPlaza();
               CustTitles tag = (CustTitles)v.getTag();
               if (tag != null && !TextUtils.isEmpty(plaza)) {
                  if (Integer.parseInt(plaza) != 1) {
                     showOnPlaza = false;
                  }
                  if (Integer.parseInt(plaza) == 2) {
                     this.hotPending = this.showTitleDetailMenu(this.honorHotFl, this.hotPending, tag.getUrl());
                     break;
                  }
                  this.hotPending = this.applyPlazaTitle(this.honorHotFl, this.hotPending, tag.getUrl(), this.titleKeyHot, showOnPlaza);
               }
               break;
            }
            // The group badge checks that its title still exists before reading the plaza value,
            // so a missing entry does nothing.
            case R.id.one_group_icon_image: {
               CustTitles tag = (CustTitles)v.getTag();
               if (tag != null && this.user.getTitles3().get(this.titleKeyGroup) != null) {
                  String plaza = this.user.getTitles3().get(this.titleKeyGroup).getPlaza();
                  if (!TextUtils.isEmpty(plaza)) {
                     if (Integer.parseInt(plaza) != 1) {
                        showOnPlaza = false;
                     }
                     if (Integer.parseInt(plaza) == 2) {
                        this.oneGroupPending = this.showTitleDetailMenu(this.noOneGroupFl, this.oneGroupPending, tag.getUrl());
                        break;
                     }
                     this.oneGroupPending = this.applyPlazaTitle(this.noOneGroupFl, this.oneGroupPending, tag.getUrl(), this.titleKeyGroup, showOnPlaza);
                  }
               }
               break;
            }
            // Second-row badges also handle an empty plaza value: they fall back to the
            // details-only menu instead of doing nothing.
            case R.id.honor_new_icon2_image: {
               String plaza = this.user.getTitles3().get(this.titleKeyNew2).getPlaza();
               CustTitles tag = (CustTitles)v.getTag();
               if (tag != null) {
                  if (!TextUtils.isEmpty(plaza)) {
                     if (Integer.parseInt(plaza) != 1) {
                        showOnPlaza = false;
                     }
                     if (Integer.parseInt(plaza) == 2) {
                        this.newSecondPending = this.showTitleDetailMenu(this.honorNewFl2, this.newSecondPending, tag.getUrl());
                        break;
                     }
                     this.newSecondPending = this.applyPlazaTitle(this.honorNewFl2, this.newSecondPending, tag.getUrl(), this.titleKeyNew2, showOnPlaza);
                     break;
                  }
                  this.newSecondPending = this.showTitleDetailMenu(this.honorNewFl2, this.newSecondPending, tag.getUrl());
               }
               break;
            }
            case R.id.honor_glamour_icon2_image: {
               String plaza = this.user.getTitles3().get(this.titleKeyGlamour2).getPlaza();
               CustTitles tag = (CustTitles)v.getTag();
               if (tag != null) {
                  if (!TextUtils.isEmpty(plaza)) {
                     if (Integer.parseInt(plaza) != 1) {
                        showOnPlaza = false;
                     }
                     if (Integer.parseInt(plaza) == 2) {
                        this.glamourSecondPending = this.showTitleDetailMenu(this.honorGlamourFl2, this.glamourSecondPending, tag.getUrl());
                        break;
                     }
                     this.glamourSecondPending = this.applyPlazaTitle(this.honorGlamourFl2, this.glamourSecondPending, tag.getUrl(), this.titleKeyGlamour2, showOnPlaza);
                     break;
                  }
                  this.glamourSecondPending = this.showTitleDetailMenu(this.honorGlamourFl2, this.glamourSecondPending, tag.getUrl());
               }
               break;
            }
            case R.id.honor_regal_icon2_image: {
               String plaza = this.user.getTitles3().get(this.titleKeyRegal2).getPlaza();
               CustTitles tag = (CustTitles)v.getTag();
               if (tag != null) {
                  if (!TextUtils.isEmpty(plaza)) {
                     if (Integer.parseInt(plaza) != 1) {
                        showOnPlaza = false;
                     }
                     if (Integer.parseInt(plaza) == 2) {
                        this.regalSecondPending = this.showTitleDetailMenu(this.honorRegalFl2, this.regalSecondPending, tag.getUrl());
                        break;
                     }
                     this.regalSecondPending = this.applyPlazaTitle(this.honorRegalFl2, this.regalSecondPending, tag.getUrl(), this.titleKeyRegal2, showOnPlaza);
                     break;
                  }
                  this.regalSecondPending = this.showTitleDetailMenu(this.honorRegalFl2, this.regalSecondPending, tag.getUrl());
               }
               break;
            }
            case R.id.honor_hot_icon2_image: {
               String plaza = this.user.getTitles3().get(this.titleKeyHot2).getPlaza();
               CustTitles tag = (CustTitles)v.getTag();
               if (tag != null) {
                  if (!TextUtils.isEmpty(plaza)) {
                     if (Integer.parseInt(plaza) != 1) {
                        showOnPlaza = false;
                     }
                     if (Integer.parseInt(plaza) == 2) {
                        this.hotSecondPending = this.showTitleDetailMenu(this.honorHotFl2, this.hotSecondPending, tag.getUrl());
                        break;
                     }
                     this.hotSecondPending = this.applyPlazaTitle(this.honorHotFl2, this.hotSecondPending, tag.getUrl(), this.titleKeyHot2, showOnPlaza);
                     break;
                  }
                  this.hotSecondPending = this.showTitleDetailMenu(this.honorHotFl2, this.hotSecondPending, tag.getUrl());
               }
               break;
            }
            // Stops the bobbing animation and asks for a lottery draw by broadcast.
            case R.id.activity_anim:
               this.activityAnim.clearAnimation();
               this.sendBroadcast(new Intent(Events.ACTION_REQUEST_LOTTERYING));
               break;
            case R.id.ll_autograph:
               UmengUtils.onEvent(this, "EDIT_SIGNATURE", new String[]{"界面", "动作"}, new String[]{"我的主页界面", "编辑"});
               this.openSignatureEdit();
               break;
            case R.id.ll_level:
               WebViewManager.getInstance().gotoPlayMeachActivity(this, 2);
               break;
            case R.id.ll_more:
               this.showEditMenu();
               break;
            case R.id.tv_recommend_bg:
               this.llPicture.setVisibility(View.GONE);
               this.startMyActivity(new Intent(this.getBaseContext(), PersonPageRecommendedBackgroudActivity.class));
               break;
            case R.id.tv_upload_photo: {
               Intent intent = new Intent(this, PhotoActivity.class);
               intent.putExtra("isMyIcon", true);
               this.startActivity(intent);
               break;
            }
            // Does nothing when the user already has protectors, because that panel has its own
            // listener. Otherwise it opens the protect introduction page.
            case R.id.ll_guard:
               if (App.myVcard.getRelation().getProtectorList() != null && App.myVcard.getRelation().getProtectorList().size() > 0) {
                  break;
               }

               this.openRenownValue(this.getString(R.string.string_protect_introduction_url));
               break;
            case R.id.ll_marriage:
               this.onMarryButtonClick();
               break;
            default:
               break;
         }
      }

   }

   /**
    * Opens the marriage screen with the user's jid and the lover's jid from App.myVcard's
    * relation.
    */
   private void openMarry() {
      this.stopEffects();
      Intent marry = new Intent(this, MarryActivity.class);
      marry.putExtra("jid", App.myVcard.getJid());
      marry.putExtra("other", App.myVcard.getRelation().getLoverJid());
      this.startMyActivity(marry);
   }

   private void openRenownValue(String url) {
      WebViewManager.getInstance().gotoRenownValueActivity(this, url);
   }

   final void openMasterApprentice() {
      this.stopEffects();
      this.startMyActivity(new Intent(this, MasterAndApprenticeActivity.class));
   }

   private void openIntimateFriends() {
      this.stopEffects();
      this.startMyActivity(new Intent(this, MyIntimateFriendsActivity.class));
   }

   /**
    * Drives the image pipeline. Camera and gallery results go to a 640x640, 1:1 crop under request
    * 7, and a successful crop starts the upload. Any result other than RESULT_OK also ends a
    * pending background pick.
    */
   @Override
   public void onActivityResult(int requestCode, int resultCode, Intent data) {
      super.onActivityResult(requestCode, resultCode, data);
      // Any result other than RESULT_OK clears a pending background pick.
      if (resultCode != RESULT_OK && this.backgroundPickPending) {
         this.backgroundPickPending = false;
      }

      if (requestCode == MediaHelper.REQUEST_TAKE_PHOTO) {
         if (resultCode == RESULT_OK) {
            // The camera writes to the Uri that MediaHelper kept in tmpuri. The crop output keeps
            // the same file name but is placed under App.ICON_PATH.
            Uri uri = MediaHelper.tmpuri;
            if (uri != null) {
               Intent cropIntent = new Intent(this, ClipImageActivity.class);
               cropIntent.putExtra("aspectX", 1);
               cropIntent.putExtra("aspectY", 1);
               cropIntent.putExtra("outputX", 640);
               cropIntent.putExtra("outputY", 640);
               cropIntent.putExtra("return-data", false);
               String path = uri.getPath();
               cropIntent.putExtra("save_path", (new File(App.ICON_PATH + "/" + (new File(path)).getName())).getPath());
               cropIntent.putExtra("image-path", path);
               cropIntent.putExtra("scale", true);
               this.startActivityForResult(cropIntent, 7);
            }
         }
      } else if (requestCode == MediaHelper.REQUEST_SELECT_PICTURE) {
         if (resultCode == RESULT_OK && data != null) {
            Uri uri = data.getData();
            if (uri != null) {
               // Prefers the real file path resolved from the content Uri and falls back to the
               // Uri's own path. The output name is the current time in milliseconds multiplied by
               // three.
               String imagePath = FileUtil.getFilePathByUri(uri) != null ? FileUtil.getFilePathByUri(uri) : uri.getPath();
               Intent cropIntent = new Intent(this, ClipImageActivity.class);
               cropIntent.putExtra("aspectX", 1);
               cropIntent.putExtra("aspectY", 1);
               cropIntent.putExtra("outputX", 640);
               cropIntent.putExtra("outputY", 640);
               cropIntent.putExtra("return-data", false);
               File savedFile = new File(App.ICON_PATH + "/" + System.currentTimeMillis() * 3L);
               cropIntent.putExtra("image-path", imagePath);
               cropIntent.putExtra("save_path", savedFile.getPath());
               cropIntent.putExtra("scale", true);
               this.startActivityForResult(cropIntent, 7);
            }
         }
      } else if (requestCode == 7) {
         // The crop screen returns the saved file path as the result intent's action, so data must
         // not be null here. The upload name is the part after the last '/'; for example,
         // "/sd/icon/123.jpg" is sent as "123.jpg". The spinner is shown before the file check.
         if (resultCode == RESULT_OK) {
            this.showLoadingProgress();
            String path = data.getAction();
            if (path != null && (new File(path)).exists()) {
               Intent uploadIntent = new Intent(Events.ACTION_REQUEST_UPLOAD_ICON_TO_MDEIA_SERVER);
               uploadIntent.putExtra("path", path);
               uploadIntent.putExtra("name", path.substring(path.lastIndexOf("/") + 1, path.length()));
               this.sendBroadcast(uploadIntent);
               Photo photo = new Photo();
               photo.setThumbnailPath(path);
               photo.setPicPath(path);
               // Keeps a local placeholder for the new photo so the album and protocol prompts are
               // held back while the upload runs.
               this.pendingPhoto = photo;
            }
         }
      } else if (requestCode == 12345 && data != null && data.getBooleanExtra("is_ok", false)) {
         // The avatar preview reported a change: this page returns RESULT_OK with is_refresh_vcard
         // so the caller reloads the vcard, and then closes.
         Intent result = new Intent();
         result.putExtra("is_refresh_vcard", true);
         this.setResult(RESULT_OK, result);
         this.finish();
      }

   }

   /**
    * Copies a readable regular file in 1024-byte chunks, creating the target's parent directories
    * first. With overwrite set, an existing target is deleted before writing. A missing or
    * unreadable source does nothing, and I/O errors are only printed.
    */
   private void copyFile(File source, File target, Boolean overwrite) {
      if (source.exists() && source.isFile() && source.canRead()) {
         if (!target.getParentFile().exists()) {
            target.getParentFile().mkdirs();
         }

         if (target.exists() && overwrite) {
            target.delete();
         }

         try {
            FileInputStream in = new FileInputStream(source);
            FileOutputStream out = new FileOutputStream(target);
            byte[] buffer = new byte[1024];

            int length;
            while((length = in.read(buffer)) > 0) {
               out.write(buffer, 0, length);
            }

            in.close();
            out.close();
         } catch (FileNotFoundException e) {
            e.printStackTrace();
         } catch (IOException e) {
            e.printStackTrace();
         }
      }

   }

   /**
    * Offers share, edit info, edit photo wall and cancel. The old dialog utility or the new
    * creator is chosen by App.isUseNewDialog, and both route the chosen index to
    * onMoreMenuSelected through their listeners.
    */
   private void showEditMenu() {
      String[] items = new String[]{this.getString(R.string.share_personal_home), this.getString(R.string.String_edit_person_info), this.getString(R.string.String_edit_my_pic_wall), this.getString(R.string.string_cancel)};
      if (!App.isUseNewDialog) {
         AlertDialogUtil dialogUtil = new AlertDialogUtil(this, true, false, this.getString(R.string.string_selecting_operation), items);
         dialogUtil.setPostiveButtonName(this.getString(R.string.dialog_cancel));
         dialogUtil.setPostiveButtonListener(new PersonInfoDismissClickListener(this, dialogUtil));
         dialogUtil.setItemListener(new PersonInfoChoiceClickListener(this, dialogUtil));
         dialogUtil.showDialog();
      } else {
         AlertDialogCreator dialogCreator = AlertDialogCreator.createNoButtonWithListItemDialog(this, false, items);
         dialogCreator.setTitle(this.getString(R.string.string_selecting_operation));
         dialogCreator.setItemClickListener(new PersonInfoChoiceCallback(this, dialogCreator));
         dialogCreator.setCentralButtonName(this.getString(R.string.dialog_cancel));
         dialogCreator.showDialog();
      }

   }

   /**
    * 0 starts a screenshot share, 1 opens profile editing, 2 opens the photo wall, and 3 (cancel)
    * does nothing.
    */
   void onMoreMenuSelected(int which) {
      switch(which) {
         case 0:
            this.startShareLoading();
            break;
         case 1: {
            this.stopEffects();
            Intent intent = new Intent(this, ReportUserActivity.class);
            // setClass replaces the component given to the constructor, so PersonalInfo is the
            // screen that starts.
            intent.setClass(this, PersonalInfo.class);
            this.startMyActivity(intent);
            break;
         }
         case 2:
            this.onAlbumClick();
            break;
         default:
            break;
      }

   }

   /**
    * Builds a URL share (type 9) of the user's home, identified by the bare jid, and shows the
    * share popup with the image save path.
    */
   final void sharePersonalHome() {
      WeiboShareUtil.getDefaultShareMenuItem(this);
      ShareContentParam shareParam = new ShareContentParam();
      shareParam.mShareType = 9;
      shareParam.isShareUrl = true;
      shareParam.bareJid = this.getBareJid(this.user.getJid());
      App.createSharePopupWindow_new(this, shareParam, App.SHARE_IMAGE_SAVE_PATH, "50402", false, false, false);
   }

   /**
    * Returns position as a whole percent of duration; for example, 15000 ms of 60000 ms gives 25.
    * Without a player, position and duration are both 1, so the result is 100.
    */
   private int getPlaybackPercent() {
      float position = 1.0F;
      float duration;
      if (this.mediaPlayer != null) {
         duration = this.mediaPlayer.getDuration();
         position = this.mediaPlayer.getCurrentPosition();
      } else {
         duration = 1.0F;
      }

      return (int)(position * 100.0F / duration);
   }

   /**
    * When the left panel opens, the main-left setting is false, award info exists and no version
    * alert is up, message 4 is sent to messageHandler 20 ms later. Removing any queued copy first
    * ensures it fires once.
    */
   @Override
   public void onLetfOpened() {
      super.onLetfOpened();
      if (!App.settings.getBoolean(this.getResources().getString(R.string.sp_key_main_left), true) && App.awardInfo != null && !App.isNewVersionAlert) {
         this.messageHandler.removeMessages(4);
         this.messageHandler.sendEmptyMessageDelayed(4, 20L);
      }

   }

   /**
    * isShowingDialog keeps a second GPS dialog from stacking. The checkbox lets the user stop
    * future prompts, and the old or new dialog style is chosen by App.isUseNewDialog.
    */
   final void showGpsDialog() {
      if (!this.isShowingDialog) {
         this.isShowingDialog = true;
         View dialogView = App.layoutinflater.inflate(R.layout.home_custom_dialog, null);
         ((TextView)dialogView.findViewById(R.id.msg)).setVisibility(View.GONE);
         CheckBox checkBox = (CheckBox)dialogView.findViewById(R.id.quitcheckbox);
         checkBox.setText(this.getString(R.string.string_no_show_again));
         checkBox.setOnCheckedChangeListener(new GpsSwitchCheckedListener(this));
         if (!App.isUseNewDialog) {
            this.alertDialogUtil = new AlertDialogUtil(this, true, false, this.getString(R.string.home_dialog_gps_title), this.getString(R.string.home_dialog_gps_message), dialogView);
            this.alertDialogUtil.setPostiveButtonName(this.getString(R.string.home_dialog_agree));
            this.alertDialogUtil.setPostiveButtonListener(new EnableGpsDialogListener(this));
            this.alertDialogUtil.setNegativeButtonName(this.getString(R.string.dialog_cancel));
            this.alertDialogUtil.setNegativeButtonListener(new DisableGpsDialogListener(this));
            this.alertDialogUtil.setCancelable(false);
            this.alertDialogUtil.showDialog();
         } else {
            AlertDialogCreator dialogCreator = AlertDialogCreator.createTwoButtonWithCustomViewDialog(this, false, dialogView);
            dialogCreator.setTitle(this.getString(R.string.home_dialog_gps_title));
            dialogCreator.setMessage(this.getString(R.string.home_dialog_gps_message));
            dialogCreator.setLeftButtonName(this.getString(R.string.home_dialog_agree));
            dialogCreator.setLeftKeyListener(new LocationSettingsDialogListener(this, dialogCreator));
            dialogCreator.setRightKeyListener(new GpsDisabledDialogListener(this, dialogCreator));
            dialogCreator.showDialog();
         }
      }

   }

   /**
    * Clears running effects, then picks one. When the home-activity appear type is neither 1 nor
    * 2, or there is no home picture, the configured home effect plays unless it is TYPE_NULL.
    * Otherwise the picture is used for the leaves effect, with type 1 passed as true. If the
    * picture is not cached yet, a download starts and onDownloadFinish runs this again. In the
    * meantime, an earlier homeBitmap may be shown.
    */
   public void showEffects(User vcard) {
      if (vcard != null) {
         this.stopEffects();
         if (vcard.getHomeActivityAppear() != 1 && vcard.getHomeActivityAppear() != 2 || TextUtils.isEmpty(vcard.getHomePic())) {
            if (vcard.getHomeEffects() != AnimationUtils.AnimationType.TYPE_NULL) {
               AnimationUtils.playAnimation(this, vcard.getHomeEffects());
            }
         } else {
            this.cacheHomePic(vcard);
            if (this.homeBitmap != null) {
               AnimationUtils.showLeaves(this, this.isHomePicType(vcard.getHomeActivityAppear()), this.toDrawable(this.homeBitmap));
            }
         }
      }

   }

   public void stopEffects() {
      AnimationUtils.stopAll();
   }

   /**
    * Swings a view between -30 and 20 degrees around its top centre (x at half width, y at the
    * top). Each swing takes one second, reverses endlessly and runs at linear speed.
    */
   public static AnimationSet getBellAnimationSet() {
      AnimationSet set = new AnimationSet(true);
      RotateAnimation rotate = new RotateAnimation(-30.0F, 20.0F, Animation.RELATIVE_TO_SELF, 0.5F, Animation.RELATIVE_TO_SELF, 0.0F);
      rotate.setDuration(1000L);
      rotate.setRepeatCount(Animation.INFINITE);
      rotate.setRepeatMode(Animation.REVERSE);
      set.addAnimation(rotate);
      set.setInterpolator(new LinearInterpolator());
      return set;
   }

   /**
    * Makes the view visible and starts the given set with a RepeatAnimationListener attached.
    */
   public static void startRepeatModeReStartAnimation(View view, AnimationSet animation) {
      view.setVisibility(View.VISIBLE);
      animation.setAnimationListener(new RepeatAnimationListener());
      view.startAnimation(animation);
   }

   /**
    * showOnPlaza means the title is on the plaza now, so the request sends its inverse. For
    * example, a call with true broadcasts plaza=false to take the title off. An analytics event
    * records which way the toggle went.
    */
   void toggleTitlePlaza(String titleId, boolean showOnPlaza) {
      if (showOnPlaza) {
         UmengUtils.onEvent(this, "CHOOSE_SQUARE_TITLE", null, null);
      } else {
         UmengUtils.onEvent(this, "CANCLE_SQUARE_TITLE", null, null);
      }

      Intent intent = new Intent(Events.ACTION_NOTIFY_SET_TITLES_RESULT);
      intent.putExtra("id", titleId);
      intent.putExtra("plaza", !showOnPlaza);
      this.sendBroadcast(intent);
   }

   /**
    * Deletes cached files under cachePaths, with CacheCleanCallback receiving the outcome. Without
    * an SD card it only shows a toast and closes cacheDialog.
    */
   public void cleanFileCache() {
      if (FileUtil.Sdcard_Exsit()) {
         FileUtil.deleteFileCache(this.cachePaths, new CacheCleanCallback(this));
      } else {
         ToastHelper.getInstance().show(this.getString(R.string.string_no_sd_memory_card));
         this.cacheDialog.dismissDialog();
      }

   }

   /**
    * Shows the clean-cache prompt with the given size in its message. App.isNeedCleanCache is
    * cleared before the dialog appears, so the prompt is not raised again from that flag.
    */
   final void showCacheCleanDialog(String cacheSize) {
      if (!this.isShowingDialog) {
         this.isShowingDialog = true;
         View dialogView = App.layoutinflater.inflate(R.layout.home_custom_dialog, null);
         dialogView.findViewById(R.id.msg).setVisibility(View.GONE);
         CheckBox checkBox = (CheckBox)dialogView.findViewById(R.id.quitcheckbox);
         checkBox.setText(this.getString(R.string.string_no_show_again));
         checkBox.setOnCheckedChangeListener(new CleanCacheSwitchListener(this));
         String message = String.format(this.getString(R.string.string_dialog_cache), cacheSize);
         AlertDialogUtil dialogUtil = new AlertDialogUtil(this, true, false, this.getResources().getString(R.string.string_clean_cache), message, dialogView);
         dialogUtil.setNegativeButtonName(this.getString(R.string.dialog_cancel));
         dialogUtil.setNegativeButtonListener(new PersonInfoDismissClickListener(this, dialogUtil));
         dialogUtil.setPostiveButtonName(this.getString(R.string.dialog_clean));
         dialogUtil.setPostiveButtonListener(new ClearCacheConfirmListener(this, dialogUtil));
         App.isNeedCleanCache = false;
         dialogUtil.showDialog();
      }

   }

   /**
    * Refreshes the medal count and icons, then rebinds the medal click to the current user.
    */
   private void bindHonorsSection() {
      this.bindHonorCount();
      this.bindHonorClick(this, this.user);
   }

   /**
    * The listener captures the user passed in, so it must be rebound whenever this.user is
    * replaced.
    */
   private void bindHonorClick(BaseActivity context, User user) {
      this.llMedal.setOnClickListener(new MedalClickListener(this, context, user));
   }

   /**
    * Shows the honor count in brackets and the medal label, then the first four medal icons.
    */
   private void bindHonorCount() {
      if (this.user != null) {
         this.medalsNum.setText(String.format(this.getResources().getString(R.string.string_brackets_value), Integer.valueOf(this.user.getHonorsCount())));
         this.tvXunzhan.setText(this.getResources().getString(R.string.string_base_medals_value));
         this.bindMedalIcons();
      }

   }

   /**
    * The count reads getCars().size() before the null check, so getCars() must not return null.
    * With cars, the horizontal list takes one slot's height with 8dp side margins and gets a new
    * adapter. Without cars, a full-width tip panel of the same height replaces it.
    */
   private void bindCars() {
      if (this.user != null) {
         this.carNum.setText(String.format(this.getString(R.string.string_brackets_value), Integer.valueOf(this.user.getCars().size())));
         if (this.user.getCars() != null && !this.user.getCars().isEmpty()) {
            int slotHeight = (int)((App.screen_width - App.density * 16.0F) / 4.0F);
            LinearLayout.LayoutParams listParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, slotHeight);
            listParams.setMargins((int)(App.density * 8.0F), 0, (int)(App.density * 8.0F), 0);
            this.lvCar.setLayoutParams(listParams);
            this.goneView(this.noCarLayout);
            this.showView(this.lvCar);
            this.carAdapter = new HomeCarAdapter(this, this.user.getCars());
            this.lvCar.setAdapter(this.carAdapter);
         } else {
            this.tvNoCarTips.setText(this.getString(R.string.home_page_no_car_tips));
            int slotHeight = (int)((App.screen_width - App.density * 16.0F) / 4.0F);
            LinearLayout.LayoutParams tipsParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, slotHeight);
            this.noCarLayout.setLayoutParams(tipsParams);
            this.goneView(this.lvCar);
            this.showView(this.noCarLayout);
         }
      }

   }

   /**
    * Same quarter-width slot sizing as the gift row, for the four medal slots.
    */
   private void layoutMedals() {
      int slotSize = (int)((App.screen_width - App.density * 16.0F) / 4.0F);
      LinearLayout.LayoutParams slotParams = new LinearLayout.LayoutParams(slotSize, slotSize);
      slotParams.gravity = Gravity.CENTER;
      this.medalsLayout1.setLayoutParams(slotParams);
      this.medalsLayout2.setLayoutParams(slotParams);
      this.medalsLayout3.setLayoutParams(slotParams);
      this.medalsLayout4.setLayoutParams(slotParams);
      LinearLayout.LayoutParams iconParams = new LinearLayout.LayoutParams((int)(slotSize - App.density * 16.0F), (int)(slotSize - App.density * 16.0F));
      iconParams.gravity = Gravity.CENTER_VERTICAL;
      this.medalsIcon1.setLayoutParams(iconParams);
      this.medalsIcon2.setLayoutParams(iconParams);
      this.medalsIcon3.setLayoutParams(iconParams);
      this.medalsIcon4.setLayoutParams(iconParams);
   }

   /**
    * Takes the file id and light value of at most four honors; the loop stops at the fourth. A
    * slot whose honor is missing or has a null file id becomes INVISIBLE, so with two honors,
    * slots three and four keep their space but show nothing.
    */
   private void bindMedalIcons() {
      if (this.user == null) {
         return;
      }

      this.medalsLayout.setVisibility(View.VISIBLE);
      ArrayList<Honor> honors = this.user.getHonors();
      int size = honors.size();
      String photoFileUrl0 = null;
      String photoFileUrl1 = null;
      String photoFileUrl2 = null;
      String photoFileUrl3 = null;
      String light0 = null;
      String light1 = null;
      String light2 = null;
      String light3 = null;

      for(int i = 0; i < size; ++i) {
         if (i == 0) {
            photoFileUrl0 = honors.get(i).getFileid();
            light0 = honors.get(i).getLight();
         } else if (i == 1) {
            photoFileUrl1 = honors.get(i).getFileid();
            light1 = honors.get(i).getLight();
         } else if (i == 2) {
            photoFileUrl2 = honors.get(i).getFileid();
            light2 = honors.get(i).getLight();
         } else if (i == 3) {
            photoFileUrl3 = honors.get(i).getFileid();
            light3 = honors.get(i).getLight();
            break;
         }
      }

      if (photoFileUrl0 != null) {
         this.medalsLayout1.setVisibility(View.VISIBLE);
         this.loadMedalImage(photoFileUrl0, this.medalsIcon1, light0);
      } else {
         this.medalsLayout1.setVisibility(View.INVISIBLE);
      }

      if (photoFileUrl1 != null) {
         this.medalsLayout2.setVisibility(View.VISIBLE);
         this.loadMedalImage(photoFileUrl1, this.medalsIcon2, light1);
      } else {
         this.medalsLayout2.setVisibility(View.INVISIBLE);
      }

      if (photoFileUrl2 != null) {
         this.medalsLayout3.setVisibility(View.VISIBLE);
         this.loadMedalImage(photoFileUrl2, this.medalsIcon3, light2);
      } else {
         this.medalsLayout3.setVisibility(View.INVISIBLE);
      }

      if (photoFileUrl3 != null) {
         this.medalsLayout4.setVisibility(View.VISIBLE);
         this.loadMedalImage(photoFileUrl3, this.medalsIcon4, light3);
      } else {
         this.medalsLayout4.setVisibility(View.INVISIBLE);
      }

   }

   /**
    * Shows a medal image once per bare file id and view, using the same loaded-URL check as gift
    * images. An empty id leaves the view unchanged.
    */
   private void loadMedalImage(String fileId, NetworkedCacheableImageView imageView, String light) {
      if (!TextUtils.isEmpty(fileId)) {
         String bareFileId = App.getBareFileId(fileId);
         if (!this.isUrlLoaded(bareFileId + imageView.hashCode())) {
            this.addLoadedUrl(bareFileId + imageView.hashCode());
            imageView.showImage(bareFileId, 100.0F, false, App.commonImageDisplayOpt);
         }
      }

   }

   /**
    * Image-worker callback. It only posts a NoOpRunnable to the UI thread.
    */
   @Override
   public void iwCallback(ImageWorkerParams params) {
      this.runOnUiThread(new NoOpRunnable(this));
   }

   /**
    * A tap on the hall-of-fame badge reads the title from the badge's tag and applies the two-tap
    * raise-then-menu step to hallOfFamePending.
    */
   private void refreshHallOfFame(View v) {
      switch(v.getId()) {
         case R.id.honor_halloffame_fl: {
            CustTitles title = (CustTitles)v.getTag();
            this.hallOfFamePending = this.showHallOfFameMenu(this.honorHallOfFameFl, this.hallOfFamePending, title.getUrl());
            break;
         }
         default:
            break;
      }
   }

   /**
    * Posting through a fresh Handler defers the screenshot task until the current message
    * finishes, so the loading progress shown just before has a chance to draw.
    */
   private void postShareTask() {
      (new Handler()).post(new ShareScreenshotTask(this));
   }

   /**
    * Makes the progress dialog non-cancelable during the share. shareRequested blocks further
    * starts while it stays true.
    */
   private void startShareLoading() {
      if (!this.shareRequested) {
         this.shareRequested = true;
         this.setLoadingProgressCancelAble(false);
         this.showLoadingProgress();
         this.postShareTask();
      }

   }

   /**
    * The order of this list sets the overflow order in bindHonorTitles: the second-row badges come
    * first, then the first row, then hall of fame, master, group and dongtai.
    */
   private void collectHonorViews() {
      this.honorViews = new ArrayList<>();
      this.honorViews.add(this.honorHotFl2);
      this.honorViews.add(this.honorRegalFl2);
      this.honorViews.add(this.honorNewFl2);
      this.honorViews.add(this.honorGlamourFl2);
      this.honorViews.add(this.honorHotFl);
      this.honorViews.add(this.honorRegalFl);
      this.honorViews.add(this.honorNewFl);
      this.honorViews.add(this.honorGlamourFl);
      this.honorViews.add(this.honorHallOfFameFl);
      this.honorViews.add(this.honorShituFl);
      this.honorViews.add(this.noOneGroupFl);
      this.honorViews.add(this.findViewById(R.id.honor_dongtai_fl));
   }

   private void bindScrollCallback() {
      this.scrollView.setScrollChangeCallback(this);
   }

   /**
    * Hands the cover-goddess button, its heart animation view and the user to CoverGodnessHelper
    * to set up.
    */
   private void bindCoverGodness() {
      CoverGodnessHelper.bindGodnessView(this, this.btCoverGodness, this.btCoverGodnessAnim, this.user);
   }

   /**
    * Shows the lover card only for marriage status 5, with the day count followed by the day
    * string and the lover's avatar. Any other status, or no relation, hides it.
    */
   private void bindLoverSection() {
      if (App.myVcard.getRelation() != null && App.myVcard.getRelation().getMarStatus() == 5) {
         this.showView(this.llMarriage);
         this.setTextView(this.tvMarrydays, App.myVcard.getRelation().getDays() + this.getString(R.string.day));
         this.loverAvatar.loadImage(App.getBareFileId(App.myVcard.getRelation().getLoverAvatar()), false, 100.0F, null);
      } else {
         this.goneView(this.llMarriage);
      }

   }

   /**
    * Hides both marriage views and then shows the one that matches the status: status 2 shows the
    * proposal icon only when the signed-in user made the proposal, statuses 4 and 6 show the
    * second proposal icon, and status 5 shows the married card. The relation must be non-null,
    * because it is read without a check.
    */
   private void bindMarrySection() {
      this.goneView(this.marryAnim);
      this.goneView(this.hasMarryLayout);
      this.setViewOnclickListener(this.marryAnim, this.marryClickListener);
      this.setViewOnclickListener(this.hasMarryLayout, this.marryClickListener);
      String color = App.myVcard.getRelation().getColor();
      // A missing colour defaults to white, so "#" plus the colour always forms a string for
      // parseColor. An invalid hex value is caught and leaves the level text in its current
      // colour.
      if (TextUtils.isEmpty(color)) {
         color = "ffffff";
      }

      switch(App.myVcard.getRelation().getMarStatus()) {
         case 2:
            if (App.myVcard.getRelation().getApplicant().equals(App.myVcard.getJid())) {
               this.setMarryButtonBackground(false);
            }
            break;
         case 4:
         case 6:
            this.setMarryButtonBackground(true);
            break;
         case 5:
            this.showView(this.hasMarryLayout);
            this.setTextView(this.marryLevel, App.myVcard.getRelation().getDesc());

            try {
               this.marryLevel.setTextColor(Color.parseColor("#" + color));
            } catch (Exception e) {
               e.printStackTrace();
            }

            this.showById(R.id.ll_base_marry);
            this.marryAvatar.loadImage(App.getBareFileId(App.myVcard.getRelation().getLoverAvatar()), false, 0.0F, "NewPersonInfo");
            break;
         default:
            break;
      }

   }

   /**
    * Acts on the marriage status: 0 or 3 shows a single-user hint, 1 opens the proposal screen, 4
    * or 6 opens the marriage screen, and 5 opens the married home. For 2, the proposal screen
    * opens only when the applicant equals this.user's jid; otherwise a waiting dialog appears.
    */
   final void onMarryButtonClick() {
      switch(App.myVcard.getRelation().getMarStatus()) {
         case 0:
         case 3:
            ToastHelper.getInstance().showCenter(this.getString(R.string.string_single_click_marry));
            break;
         case 1:
            this.openProposeActivity();
            break;
         case 2:
            if (App.myVcard.getRelation().getApplicant().equals(this.user.getJid())) {
               this.openProposeActivity();
               break;
            }
            this.showWaitingForOtherSide();
            break;
         case 4:
         case 6:
            this.openMarry();
            break;
         case 5: {
            this.stopEffects();
            Intent intent = new Intent(this, CheckMyMarryHomeActivity.class);
            intent.putExtra("marryId", App.myVcard.getRelation().getMarryId());
            this.startMyActivity(intent);
            break;
         }
         default:
            break;
      }

   }

   /**
    * Passes the applicant as jid and the other party as marJid. If this.user made the proposal,
    * the other party is the lover; otherwise it is this.user.
    */
   private void openProposeActivity() {
      this.stopEffects();
      Intent intent = new Intent(this, ProposeActivity.class);
      intent.putExtra("jid", this.user.getRelation().getApplicant());
      if (this.user.getJid().equals(this.user.getRelation().getApplicant())) {
         intent.putExtra("marJid", this.user.getRelation().getLoverJid());
      } else {
         intent.putExtra("marJid", this.user.getJid());
      }

      this.startMyActivity(intent);
   }

   /**
    * Makes the marriage icon visible and chooses between the two proposal images.
    */
   private void setMarryButtonBackground(boolean opensMarriageScreen) {
      this.showView(this.marryAnim);
      if (opensMarriageScreen) {
         this.marryAnim.setBackgroundResource(R.drawable.selfpage_icon_proposed2);
      } else {
         this.marryAnim.setBackgroundResource(R.drawable.selfpage_icon_proposed);
      }

   }

   /**
    * Information-only dialog with one acknowledge button. The right button gets an empty name.
    */
   private void showWaitingForOtherSide() {
      AlertDialogUtil dialogUtil = new AlertDialogUtil(this, false, false, this.getString(R.string.home_dialog_title), this.getString(R.string.string_wait_other_side_wedding_arrange));
      dialogUtil.setLeftButtonName(this.getString(R.string.dialog_know));
      dialogUtil.setLeftKeyListener(new WaitDialogDismissListener(this, dialogUtil));
      dialogUtil.setRightButtonName("");
      dialogUtil.showDialog();
   }

   /**
    * The heading always shows the protector count, or 0 when there is no list. With protectors,
    * the panel is tagged with App.myVcard for its click listener and filled by an async task;
    * otherwise the empty panel is shown.
    */
   private void bindProtectorSection() {
      if (App.myVcard.getRelation().getProtectorList() != null && App.myVcard.getRelation().getProtectorList().size() > 0) {
         this.tvShouhu.setText(this.getResources().getString(R.string.string_my_protect) + String.format(this.getString(R.string.string_brackets_value), Integer.valueOf(App.myVcard.getRelation().getProtectCount())));
         this.showView(this.llProtectorLayout);
         this.goneView(this.llNoPreotectLayout);
         this.llProtectorLayout.setTag(App.myVcard);
         this.llProtectorLayout.setOnClickListener(this.protectorClickListener);
         this.loadProtectors(App.myVcard.getRelation().getProtectorList());
      } else {
         this.tvShouhu.setText(this.getResources().getString(R.string.string_my_protect) + String.format(this.getString(R.string.string_brackets_value), Integer.valueOf(0)));
         this.llProtectorLayout.setVisibility(View.GONE);
         this.llNoPreotectLayout.setVisibility(View.VISIBLE);
      }

   }

   /**
    * Does nothing for an empty list. Otherwise it swaps the panels and starts
    * ProtectorListLoadTask, which takes over filling the slots.
    */
   private void loadProtectors(ArrayList<User> protectors) {
      if (protectors.size() > 0) {
         this.goneView(this.llNoPreotectLayout);
         this.showView(this.llProtectorLayout);
         (new ProtectorListLoadTask(this, protectors)).execute(new String[]{""});
      }

   }

   /**
    * Loads one protector's avatar under this page's tag and shows their protect days followed by
    * the day string.
    */
   void bindProtector(int index, User protector, NetworkedCacheableImageView avatarView, ImageView backgroundView, TextView daysView) {
      avatarView.loadImageWithFlag(App.getBareFileId(protector.getmAvatar()), false, false, 100.0F, "NewPersonInfo");
      daysView.setText(protector.getRelation().getProtectDays() + this.getString(R.string.day));
   }

   /**
    * Opens the protector's own page with the protector passed as extra "u".
    */
   void openMyProtect(User protector) {
      this.stopEffects();
      Intent intent = new Intent(this, MyProtectActivity.class);
      intent.putExtra("u", protector);
      this.startMyActivity(intent);
   }

   /**
    * Same quarter-width sizing for the four protector slots, using FrameLayout params for the
    * icons.
    */
   private void layoutProtectViews() {
      int slotSize = (int)((App.screen_width - App.density * 16.0F) / 4.0F);
      LinearLayout.LayoutParams slotParams = new LinearLayout.LayoutParams(slotSize, slotSize);
      slotParams.gravity = Gravity.CENTER_VERTICAL;
      this.protectLayout1.setLayoutParams(slotParams);
      this.protectLayout2.setLayoutParams(slotParams);
      this.protectLayout3.setLayoutParams(slotParams);
      this.protectLayout4.setLayoutParams(slotParams);
      FrameLayout.LayoutParams iconParams = new FrameLayout.LayoutParams((int)(slotSize - App.density * 16.0F), (int)(slotSize - App.density * 16.0F));
      iconParams.gravity = Gravity.CENTER_VERTICAL;
      this.protectIcon1.setLayoutParams(iconParams);
      this.protectIcon2.setLayoutParams(iconParams);
      this.protectIcon3.setLayoutParams(iconParams);
      this.protectIcon4.setLayoutParams(iconParams);
   }

   /**
    * With a master jid, shows the master slot and list and hides the empty panel; without one,
    * hides the slot. Either way the avatar load is still requested.
    */
   private void loadMasterAvatar(String masterJid, String avatar, NetworkedCacheableImageView imageView) {
      if (StringUtil.isEmpty(masterJid)) {
         this.goneView(imageView);
         this.goneView(this.flMaster1);
      } else {
         this.showView(imageView);
         this.showView(this.llMasterLayout);
         this.showView(this.flMaster1);
         this.goneView(this.llNoMasterLayout);
      }

      imageView.loadImage(App.getBareFileId(avatar), false, 100.0F, null);
   }

   /**
    * Master slots are 10px taller than they are wide. The avatar icons are 16dp smaller than the
    * slot width.
    */
   private void layoutMasterViews() {
      int slotSize = (int)((App.screen_width - App.density * 16.0F) / 4.0F);
      LinearLayout.LayoutParams slotParams = new LinearLayout.LayoutParams(slotSize, slotSize + 10);
      slotParams.gravity = Gravity.CENTER_VERTICAL;
      this.flMaster1.setLayoutParams(slotParams);
      this.flMaster2.setLayoutParams(slotParams);
      this.flMaster3.setLayoutParams(slotParams);
      this.flMaster4.setLayoutParams(slotParams);
      FrameLayout.LayoutParams iconParams = new FrameLayout.LayoutParams((int)(slotSize - App.density * 16.0F), (int)(slotSize - App.density * 16.0F));
      iconParams.gravity = Gravity.CENTER_VERTICAL;
      this.ivMaster1.setLayoutParams(iconParams);
      this.ivMaster2.setLayoutParams(iconParams);
      this.ivMaster3.setLayoutParams(iconParams);
      this.ivMaster4.setLayoutParams(iconParams);
   }

   /**
    * Same quarter-width sizing for the four sworn-brother slots.
    */
   private void layoutBrotherViews() {
      int slotSize = (int)((App.screen_width - App.density * 16.0F) / 4.0F);
      LinearLayout.LayoutParams slotParams = new LinearLayout.LayoutParams(slotSize, slotSize);
      slotParams.gravity = Gravity.CENTER_VERTICAL;
      this.brothersLayout1.setLayoutParams(slotParams);
      this.brothersLayout2.setLayoutParams(slotParams);
      this.brothersLayout3.setLayoutParams(slotParams);
      this.brothersLayout4.setLayoutParams(slotParams);
      FrameLayout.LayoutParams iconParams = new FrameLayout.LayoutParams((int)(slotSize - App.density * 16.0F), (int)(slotSize - App.density * 16.0F));
      iconParams.gravity = Gravity.CENTER_VERTICAL;
      this.brothersIcon1.setLayoutParams(iconParams);
      this.brothersIcon2.setLayoutParams(iconParams);
      this.brothersIcon3.setLayoutParams(iconParams);
      this.brothersIcon4.setLayoutParams(iconParams);
   }

   /**
    * Shows the master logo and avatar only when a master jid exists. With apprentices, the heading
    * shows App.masterNum and FriendAvatarLoadTask fills the avatars; with none, the heading shows
    * 0 and the empty panel replaces the list.
    */
   private void bindMasterSection(List<User> apprentices) {
      String masterJid = App.myVcard.getRelation().getMasterJid();
      if (TextUtils.isEmpty(masterJid)) {
         this.ivMasterLogo.setVisibility(View.GONE);
      } else {
         this.ivMasterLogo.setVisibility(View.VISIBLE);
         this.loadMasterAvatar(App.myVcard.getRelation().getMasterJid(), App.myVcard.getRelation().getMasterAvatar(), this.ivMaster1);
      }

      if (apprentices.size() > 0) {
         this.tvShitu.setText(this.getResources().getString(R.string.string_my_master_apprentice) + String.format(this.getString(R.string.string_brackets_value), Integer.valueOf(App.masterNum)));
         this.showView(this.llMasterLayout);
         this.goneView(this.llNoMasterLayout);
         (new FriendAvatarLoadTask(this, apprentices, masterJid)).execute(new String[]{""});
      } else {
         this.tvShitu.setText(this.getResources().getString(R.string.string_my_master_apprentice) + String.format(this.getString(R.string.string_brackets_value), Integer.valueOf(0)));
         this.goneView(this.llMasterLayout);
         this.showView(this.llNoMasterLayout);
      }

   }

   /**
    * Loads one apprentice avatar with the flagged loader under this page's cache tag.
    */
   void loadApprenticeAvatar(User apprentice, NetworkedCacheableImageView imageView) {
      imageView.loadImageWithFlag(App.getBareFileId(apprentice.getmAvatar()), false, false, 100.0F, "NewPersonInfo");
   }

   /**
    * Shows the sworn group only when one exists and either its status parses to 6, the user has
    * joined, or its modinfo flag parses to 1; for example, status "6" always qualifies. Otherwise
    * the count reads 0 and the empty panel is shown. Missing or non-numeric values count as 0.
    */
   private void bindIntimateSection() {
      if (App.myVcard.getRelation().getIntimate() == null) {
         this.tvJiebai.setText(this.getResources().getString(R.string.string_my_jiebai) + String.format(this.getString(R.string.string_brackets_value), Integer.valueOf(0)));
         this.goneView(this.llSwornLayout);
         this.showView(this.llNoSwormLayout);
      } else if (NumberParseUtil.parseIntOrDefault(App.myVcard.getRelation().getIntimate().getStatus(), 0) != 6 && App.myVcard.getRelation().getIntimate().getIsMeJoin() != 1 && NumberParseUtil.parseIntOrDefault(App.myVcard.getRelation().getIntimate().getIsModinfo(), 0) != 1) {
         this.tvJiebai.setText(this.getResources().getString(R.string.string_my_jiebai) + String.format(this.getString(R.string.string_brackets_value), Integer.valueOf(0)));
         this.showView(this.llNoSwormLayout);
         this.goneView(this.llSwornLayout);
      } else {
         this.tvJiebai.setText(this.getResources().getString(R.string.string_my_jiebai) + String.format(this.getString(R.string.string_brackets_value), Integer.valueOf(App.myVcard.getRelation().getIntimate().getFellows().size())));
         this.goneView(this.llNoSwormLayout);
         this.showView(this.llSwornLayout);
         this.loadFellows(App.myVcard.getRelation().getIntimate());
         // The group id in the tag is what SwornDetailsClickListener reads from the view.
         this.llSwornLayout.setTag(App.myVcard.getRelation().getIntimate().getId());
         this.llSwornLayout.setOnClickListener(new SwornDetailsClickListener(this));
      }

   }

   /**
    * Shows the sworn panel and starts FellowAvatarLoadTask when the group has fellows. A null
    * group or an empty fellow list leaves the panels unchanged.
    */
   private void loadFellows(Intimate intimate) {
      if (intimate != null && intimate.getFellows().size() > 0) {
         this.showView(this.llSwornLayout);
         this.goneView(this.llNoSwormLayout);
         (new FellowAvatarLoadTask(this, intimate)).execute(new String[]{""});
      }

   }

   /**
    * Shows and loads the avatar only when it is not blank, so empty entries keep their previous
    * visibility.
    */
   void showAvatarIfSet(int index, String avatar, NetworkedCacheableImageView imageView) {
      if (!StringUtil.isBlank(avatar)) {
         imageView.setVisibility(View.VISIBLE);
         imageView.loadImage(App.getBareFileId(avatar), false, 100.0F, "NewPersonInfo");
      }

   }

   /**
    * When App.fileid is set, shows the activity image bobbing up and down: it moves from y 0.1 to
    * -30px over one second, reverses and repeats endlessly. For a vote, type 3 dims the entry
    * image and title to 0.4 alpha, and every other type shows them at full alpha.
    */
   private void bindActivityVote(User vcard) {
      if (vcard != null) {
         if (!TextUtils.isEmpty(App.fileid)) {
            this.showView(this.activityAnim);
            this.activityAnim.showImage(App.getBareFileId(App.fileid), 0.0F, false, App.commonImageDisplayOpt);
            Animation bobAnimation = new TranslateAnimation(0.1F, 0.1F, 0.1F, -30.0F);
            bobAnimation.setDuration(1000L);
            bobAnimation.setRepeatCount(Animation.INFINITE);
            bobAnimation.setRepeatMode(Animation.REVERSE);
            this.activityAnim.startAnimation(bobAnimation);
         }

         if (vcard.getVote() != null) {
            String voteType = vcard.getVote().getType();
            if (!TextUtils.isEmpty(vcard.getVote().getFileId())) {
               this.showView(this.activityAnimEntry);
               this.activityAnimEntry.showImage(App.getBareFileId(vcard.getVote().getFileId()), 0.0F, false, App.commonImageDisplayOpt);
               if (NumberParseUtil.parseIntOrDefault(voteType, 0) == 3) {
                  this.activityAnimEntry.setAlpha(0.4F);
               } else {
                  this.activityAnimEntry.setAlpha(1.0F);
               }
            }

            if (!TextUtils.isEmpty(vcard.getVote().getTitle())) {
               this.showView(this.activityTitle);
               this.activityTitle.setText(vcard.getVote().getNumber());
               if (NumberParseUtil.parseIntOrDefault(voteType, 0) == 3) {
                  this.activityTitle.setAlpha(0.4F);
               } else {
                  this.activityTitle.setAlpha(1.0F);
               }
            }

            // The vcard in the entry's tag is for the click listeners. Type 1 and type 2 each get
            // their own listener, and other numeric types fall back to onClick. An empty type
            // keeps whatever listener was set before.
            this.activityAnimEntry.setTag(vcard);
            if (!TextUtils.isEmpty(voteType)) {
               if (NumberParseUtil.parseIntOrDefault(voteType, 0) == 1) {
                  this.activityAnimEntry.setOnClickListener(new VoteBannerClickListener2(this));
               } else if (NumberParseUtil.parseIntOrDefault(voteType, 0) == 2) {
                  this.activityAnimEntry.setOnClickListener(new VoteBroadcastClickListener(this));
               } else {
                  this.activityAnimEntry.setOnClickListener(this);
               }
            }
         }
      }

   }

   /**
    * Shows the photo count and up to eight thumbnails. Each thumbnail carries its bare file id as
    * a tag and opens the viewer at its index. Missing photos after the first hide their icons but
    * keep their slots.
    */
   private void bindPhotoWall() {
      if (this.user != null) {
         this.setTextById(R.id.tv_photo_title, this.getString(R.string.string_my_photo_list) + String.format(this.getString(R.string.TxtFollowSum), Integer.valueOf(this.user.getNumofPic())));
         this.showById(R.id.tv_upload_photo);
         this.showView(this.llPhoto);
         if (this.user.getPhotos() != null && this.user.getPhotos().size() > 0) {
            ArrayList<Photo> photos = this.user.getPhotos();
            int size = photos.size();
            Photo photo0 = null;
            Photo photo1 = null;
            Photo photo2 = null;
            Photo photo3 = null;
            Photo photo4 = null;
            Photo photo5 = null;
            Photo photo6 = null;
            Photo photo7 = null;

            for(int i = 0; i < size; ++i) {
               if (i == 0) {
                  photo0 = photos.get(i);
               } else if (i == 1) {
                  photo1 = photos.get(i);
               } else if (i == 2) {
                  photo2 = photos.get(i);
               } else if (i == 3) {
                  photo3 = photos.get(i);
               } else if (i == 4) {
                  photo4 = photos.get(i);
               } else if (i == 5) {
                  photo5 = photos.get(i);
               } else if (i == 6) {
                  photo6 = photos.get(i);
               } else if (i == 7) {
                  photo7 = photos.get(i);
               }
            }

            String fileId;
            if (photo0 != null) {
               this.photosLayout1.setVisibility(View.VISIBLE);
               this.photosIcon1.setVisibility(View.VISIBLE);
               fileId = App.getBareFileId(photo0.getThumbnailFileid());
               this.photosIcon1.loadImage(fileId, false, 10.0F, "NewPersonInfo");
               this.photosIcon1.setTag(fileId);
               this.setPhotoClickListener(this.photosIcon1, 0);
            }

            if (photo1 != null) {
               this.photosLayout2.setVisibility(View.VISIBLE);
               this.photosIcon2.setVisibility(View.VISIBLE);
               fileId = App.getBareFileId(photo1.getThumbnailFileid());
               this.photosIcon2.loadImage(fileId, false, 10.0F, "NewPersonInfo");
               this.photosIcon2.setTag(fileId);
               this.setPhotoClickListener(this.photosIcon2, 1);
            } else {
               this.photosIcon2.setVisibility(View.INVISIBLE);
            }

            if (photo2 != null) {
               this.photosLayout3.setVisibility(View.VISIBLE);
               this.photosIcon3.setVisibility(View.VISIBLE);
               fileId = App.getBareFileId(photo2.getThumbnailFileid());
               this.photosIcon3.loadImage(fileId, false, 10.0F, "NewPersonInfo");
               this.photosIcon3.setTag(fileId);
               this.setPhotoClickListener(this.photosIcon3, 2);
            } else {
               this.photosIcon3.setVisibility(View.INVISIBLE);
            }

            if (photo3 != null) {
               this.photosLayout4.setVisibility(View.VISIBLE);
               this.photosIcon4.setVisibility(View.VISIBLE);
               fileId = App.getBareFileId(photo3.getThumbnailFileid());
               this.photosIcon4.loadImage(fileId, false, 10.0F, "NewPersonInfo");
               this.photosIcon4.setTag(fileId);
               this.setPhotoClickListener(this.photosIcon4, 3);
            } else {
               this.photosIcon4.setVisibility(View.INVISIBLE);
            }

            if (photo4 != null) {
               this.photosLayout5.setVisibility(View.VISIBLE);
               this.photosIcon5.setVisibility(View.VISIBLE);
               fileId = App.getBareFileId(photo4.getThumbnailFileid());
               this.photosIcon5.loadImage(fileId, false, 10.0F, "NewPersonInfo");
               this.photosIcon5.setTag(fileId);
               this.setPhotoClickListener(this.photosIcon5, 4);
            } else {
               this.photosIcon5.setVisibility(View.INVISIBLE);
            }

            if (photo5 != null) {
               this.photosLayout6.setVisibility(View.VISIBLE);
               this.photosIcon6.setVisibility(View.VISIBLE);
               fileId = App.getBareFileId(photo5.getThumbnailFileid());
               this.photosIcon6.loadImage(fileId, false, 10.0F, "NewPersonInfo");
               this.photosIcon6.setTag(fileId);
               this.setPhotoClickListener(this.photosIcon6, 5);
            } else {
               this.photosIcon6.setVisibility(View.INVISIBLE);
            }

            if (photo6 != null) {
               this.photosLayout7.setVisibility(View.VISIBLE);
               this.photosIcon7.setVisibility(View.VISIBLE);
               fileId = App.getBareFileId(photo6.getThumbnailFileid());
               this.photosIcon7.loadImage(fileId, false, 10.0F, "NewPersonInfo");
               this.photosIcon7.setTag(fileId);
               this.setPhotoClickListener(this.photosIcon7, 6);
            } else {
               this.photosIcon7.setVisibility(View.INVISIBLE);
            }

            if (photo7 != null) {
               this.photosLayout8.setVisibility(View.VISIBLE);
               this.photosIcon8.setVisibility(View.VISIBLE);
               fileId = App.getBareFileId(photo7.getThumbnailFileid());
               this.photosIcon8.loadImage(fileId, false, 10.0F, "NewPersonInfo");
               this.photosIcon8.setTag(fileId);
               this.setPhotoClickListener(this.photosIcon8, 7);
            } else {
               this.photosIcon8.setVisibility(View.INVISIBLE);
            }
         } else {
            this.photosIcon1.setImageResource(R.drawable.personal_info_add_pic_selector);
            this.photosIcon1.setOnClickListener(new ActionClickListener(this));
            this.photosLayout2.setVisibility(View.INVISIBLE);
            this.photosLayout3.setVisibility(View.INVISIBLE);
            this.photosLayout4.setVisibility(View.INVISIBLE);
            this.photosLayout5.setVisibility(View.GONE);
            this.photosLayout6.setVisibility(View.GONE);
            this.photosLayout7.setVisibility(View.GONE);
            this.photosLayout8.setVisibility(View.GONE);
         }
      }

   }

   /**
    * Binds a PhotoItemClickListener that carries the photo's position; null views are skipped.
    */
   private void setPhotoClickListener(View view, int index) {
      if (view != null) {
         this.setViewOnclickListener(view, new PhotoItemClickListener(this, index));
      }

   }

   /**
    * The id "10086" shows the photo-protocol page when no upload is pending. Any other non-empty
    * id opens the full-size viewer at that index with the whole photo list and the user. An empty
    * id does nothing.
    */
   void openPhotoViewer(String photoId, int index) {
      if (!TextUtils.isEmpty(photoId)) {
         if (photoId.equals("10086")) {
            if (this.pendingPhoto == null) {
               MediaHelper.photoDetail(this, this.getString(R.string.enter_person_info_icon_protocol), this.photoPageTitle);
            }
         } else {
            this.stopEffects();
            Intent intent = new Intent(this, ViewLargerPic.class);
            intent.putExtra("index", index);
            intent.putExtra("photos", this.user.getPhotos());
            intent.putExtra("isMyIcon", true);
            intent.putExtra("user", this.user);
            this.startMyActivity(intent);
         }
      }

   }

   /**
    * Same quarter-width slot sizing for the eight photo slots.
    */
   private void layoutPhotoViews() {
      int slotSize = (int)((App.screen_width - App.density * 16.0F) / 4.0F);
      LinearLayout.LayoutParams slotParams = new LinearLayout.LayoutParams(slotSize, slotSize);
      slotParams.gravity = Gravity.CENTER_VERTICAL;
      this.photosLayout1.setLayoutParams(slotParams);
      this.photosLayout2.setLayoutParams(slotParams);
      this.photosLayout3.setLayoutParams(slotParams);
      this.photosLayout4.setLayoutParams(slotParams);
      this.photosLayout5.setLayoutParams(slotParams);
      this.photosLayout6.setLayoutParams(slotParams);
      this.photosLayout7.setLayoutParams(slotParams);
      this.photosLayout8.setLayoutParams(slotParams);
      FrameLayout.LayoutParams iconParams = new FrameLayout.LayoutParams((int)(slotSize - App.density * 16.0F), (int)(slotSize - App.density * 16.0F));
      iconParams.gravity = Gravity.CENTER_VERTICAL;
      this.photosIcon1.setLayoutParams(iconParams);
      this.photosIcon2.setLayoutParams(iconParams);
      this.photosIcon3.setLayoutParams(iconParams);
      this.photosIcon4.setLayoutParams(iconParams);
      this.photosIcon5.setLayoutParams(iconParams);
      this.photosIcon6.setLayoutParams(iconParams);
      this.photosIcon7.setLayoutParams(iconParams);
      this.photosIcon8.setLayoutParams(iconParams);
   }

   /**
    * Marriage sizing uses 10dp margins instead of 16dp. For example, with a width of 1080px and
    * density 3: slot = (1080 - 30) / 4 = 262px and avatar = 262 - 30 = 232px.
    */
   private void layoutMarryViews() {
      int slotSize = (int)((App.screen_width - App.density * 10.0F) / 4.0F);
      LinearLayout.LayoutParams slotParams = new LinearLayout.LayoutParams(slotSize, slotSize);
      slotParams.gravity = Gravity.CENTER_VERTICAL;
      this.flMarryLayout.setLayoutParams(slotParams);
      FrameLayout.LayoutParams iconParams = new FrameLayout.LayoutParams((int)(slotSize - App.density * 10.0F), (int)(slotSize - App.density * 10.0F));
      iconParams.gravity = Gravity.CENTER_VERTICAL;
      this.loverAvatar.setLayoutParams(iconParams);
   }

   /**
    * If a voice file has been requested or prepared, the refresh waits until onVoiceSigSaved.
    * Otherwise voiceIntro is reloaded from the user and the button updated at once.
    */
   @Override
   public void onSaveVoiceSigSuccess() {
      super.onSaveVoiceSigSuccess();
      if (this.voiceReady) {
         this.voiceSavePending = true;
      } else {
         this.voiceIntro = this.user.getVoiceintro();
         this.updateVoiceIntroButton();
      }

   }

   /**
    * Applies a voice-signature save deferred by onSaveVoiceSigSuccess, then clears the flag so it
    * runs only once.
    */
   final void onVoiceSigSaved() {
      if (this.voiceSavePending) {
         this.voiceSavePending = false;
         this.voiceIntro = this.user.getVoiceintro();
         this.updateVoiceIntroButton();
      }
   }

   /**
    * Scroll callback from HomeScorllView, passing the change in scroll position.
    */
   @Override
   public void onMove(int scrollY) {
      this.applyHonorOffset(scrollY);
   }

   /**
    * Lowers every raised badge by 140dp and clears its pending flag before moving every badge by
    * the scroll delta, so a raised badge never keeps its raise through a scroll.
    */
   private void applyHonorOffset(int scrollY) {
      if (this.hallOfFamePending) {
         this.hallOfFamePending = false;
         this.shiftDown(this.honorHallOfFameFl);
      }

      if (this.oneGroupPending) {
         this.oneGroupPending = false;
         this.shiftDown(this.noOneGroupFl);
      }

      if (this.shituPending) {
         this.shituPending = false;
         this.shiftDown(this.honorShituFl);
      }

      if (this.glamourPending) {
         this.glamourPending = false;
         this.shiftDown(this.honorGlamourFl);
      }

      if (this.hotPending) {
         this.hotPending = false;
         this.shiftDown(this.honorHotFl);
      }

      if (this.regalPending) {
         this.regalPending = false;
         this.shiftDown(this.honorRegalFl);
      }

      if (this.newPending) {
         this.newPending = false;
         this.shiftDown(this.honorNewFl);
      }

      if (this.hallOfFamePending) {
         this.hallOfFamePending = false;
         this.shiftDown(this.honorHallOfFameFl);
      }

      if (this.oneGroupPending) {
         this.oneGroupPending = false;
         this.shiftDown(this.noOneGroupFl);
      }

      if (this.shituPending) {
         this.shituPending = false;
         this.shiftDown(this.honorShituFl);
      }

      if (this.glamourSecondPending) {
         this.glamourSecondPending = false;
         this.shiftDown(this.honorGlamourFl2);
      }

      if (this.hotSecondPending) {
         this.hotSecondPending = false;
         this.shiftDown(this.honorHotFl2);
      }

      if (this.regalSecondPending) {
         this.regalSecondPending = false;
         this.shiftDown(this.honorRegalFl2);
      }

      if (this.newSecondPending) {
         this.newSecondPending = false;
         this.shiftDown(this.honorNewFl2);
      }

      if (this.dongtaiPending) {
         this.dongtaiPending = false;
         this.shiftDown(this.findViewById(R.id.honor_dongtai_fl));
      }

      // Every badge is moved, including hidden ones, so all twelve keep the same offset and stay
      // aligned when shown later.
      this.moveViewMargin(this.honorGlamourFl, scrollY);
      this.moveViewMargin(this.honorHotFl, scrollY);
      this.moveViewMargin(this.honorRegalFl, scrollY);
      this.moveViewMargin(this.honorNewFl, scrollY);
      this.moveViewMargin(this.honorHallOfFameFl, scrollY);
      this.moveViewMargin(this.honorShituFl, scrollY);
      this.moveViewMargin(this.noOneGroupFl, scrollY);
      this.moveViewMargin(this.honorGlamourFl2, scrollY);
      this.moveViewMargin(this.honorHotFl2, scrollY);
      this.moveViewMargin(this.honorRegalFl2, scrollY);
      this.moveViewMargin(this.honorNewFl2, scrollY);
      this.moveViewMargin(this.findViewById(R.id.honor_dongtai_fl), scrollY);
   }

   // Clamps the top margin to a per-screen maximum when moving down and to -37 when moving up
   private void moveViewMargin(View view, int offset) {
      // Moving up: a margin of 20 with offset -30 becomes -10; with offset -60 the result, -40, is
      // below -37, so it snaps to -37. Moving down, 1440x2560 screens cap at 160. Other screens
      // wider than 720 and taller than 1280 cap at 110, 720x1280 at 90, 540x960 at 60, and
      // everything else at 65. For example, 80 plus 30 on a 720x1280 screen gives 90.
      int newTopMargin = -37;
      ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams)view.getLayoutParams();
      int topMargin = params.topMargin;
      if (offset < 0) {
         if (topMargin + offset >= -37) {
            newTopMargin = topMargin + offset;
         }
      } else if (App.screen_width == 1440 && App.screen_height == 2560) {
         newTopMargin = topMargin + offset > 160 ? 160 : topMargin + offset;
      } else if (App.screen_width > 720 && App.screen_height > 1280) {
         newTopMargin = topMargin + offset > 110 ? 110 : topMargin + offset;
      } else if (App.screen_width == 720 && App.screen_height == 1280) {
         newTopMargin = topMargin + offset > 90 ? 90 : topMargin + offset;
      } else if (App.screen_width == 540 && App.screen_height == 960) {
         newTopMargin = topMargin + offset > 60 ? 60 : topMargin + offset;
      } else {
         newTopMargin = topMargin + offset > 65 ? 65 : topMargin + offset;
      }

      params.topMargin = newTopMargin;
      view.setLayoutParams(params);
   }

   /**
    * First tap: raises the badge and returns true so the caller stores it as pending. Later taps
    * while pending: opens the dialog with the details and plaza toggle. The caller stores the
    * returned value back into its flag.
    */
   private boolean applyPlazaTitle(View badge, boolean pending, String url, String titleKey, boolean showOnPlaza) {
      if (pending) {
         this.showTitleDialog(url, titleKey, showOnPlaza);
      } else {
         pending = true;
         this.shiftUp(badge, App.dip2px(this, 140.0F));
      }

      return pending;
   }

   /**
    * The distance always comes from App.dip2px(this, 140) whatever offset is passed. Callers
    * passing either 140 or its dp conversion therefore get the same raise.
    */
   private void shiftUp(View view, int offset) {
      this.moveViewMargin(view, App.dip2px(this, 140.0F));
   }

   /**
    * Lowers by 140dp, undoing one shiftUp, within the clamps of moveViewMargin.
    */
   private void shiftDown(View view) {
      this.moveViewMargin(view, App.dip2px(this, -140.0F));
   }

   /**
    * Builds three items: view details, plaza toggle and cancel. The toggle reads "hide from plaza"
    * when the title is shown there now and "show on plaza" otherwise. The same url, key and flag
    * go to whichever listener style is in use.
    */
   private void showTitleDialog(String url, String titleKey, boolean showOnPlaza) {
      String[] items;
      if (showOnPlaza) {
         items = new String[]{this.getString(R.string.personal_view_detail_txt), this.getString(R.string.string_no_show_titles_plaza), this.getString(R.string.string_cancel)};
      } else {
         items = new String[]{this.getString(R.string.personal_view_detail_txt), this.getString(R.string.string_show_titiles_plaza), this.getString(R.string.string_cancel)};
      }

      if (!App.isUseNewDialog) {
         AlertDialogUtil dialogUtil = new AlertDialogUtil(this, true, false, this.getString(R.string.string_dialog_title), items);
         dialogUtil.setItemListener(new DialogOptionClickListener(this, dialogUtil, url, titleKey, showOnPlaza));
         dialogUtil.setPostiveButtonName(App.ctx.getString(R.string.dialog_cancel));
         dialogUtil.setPostiveButtonListener(new PersonInfoDismissClickListener(this, dialogUtil));
         dialogUtil.showDialog();
      } else {
         AlertDialogCreator dialogCreator = AlertDialogCreator.createNoButtonWithListItemDialog(this, false, items);
         dialogCreator.setTitle(this.getString(R.string.string_dialog_title));
         dialogCreator.setItemClickListener(new OptionDialogListener(this, dialogCreator, url, titleKey, showOnPlaza));
         dialogCreator.setCentralButtonName(this.getString(R.string.dialog_cancel));
         dialogCreator.showDialog();
      }

   }

   /**
    * Logs the fun-meach event and opens the given URL in the renown-value web screen.
    */
   final void openFunMeach(String url) {
      UmengUtils.onEvent(this, "VIEW_FUN_MEACH", null, null);
      WebViewManager.getInstance().gotoRenownValueActivity(this, url);
   }

   /**
    * Same two-tap pattern for the hall-of-fame badge. Its menu offers only details and cancel,
    * handled by StringDialogListener.
    */
   private boolean showHallOfFameMenu(View badge, boolean pending, String url) {
      if (pending) {
         AlertDialogCreator dialogCreator = AlertDialogCreator.createNoButtonWithListItemDialog(this, false, new String[]{this.getString(R.string.personal_view_detail_txt), this.getString(R.string.string_cancel)});
         dialogCreator.setTitle(this.getString(R.string.string_dialog_title));
         dialogCreator.setItemClickListener(new StringDialogListener(this, dialogCreator, url));
         dialogCreator.setCentralButtonName(this.getString(R.string.dialog_cancel));
         dialogCreator.showDialog();
      } else {
         this.shiftUp(badge, 140);
         pending = true;
      }

      return pending;
   }

   /**
    * Two-tap pattern for titles with no plaza option. The second tap offers details or cancel
    * through TextDialogListener.
    */
   private boolean showTitleDetailMenu(View badge, boolean pending, String url) {
      if (pending) {
         AlertDialogCreator dialogCreator = AlertDialogCreator.createNoButtonWithListItemDialog(this, false, new String[]{this.getString(R.string.personal_view_detail_txt), this.getString(R.string.string_cancel)});
         dialogCreator.setTitle(this.getString(R.string.string_dialog_title));
         dialogCreator.setItemClickListener(new TextDialogListener(this, dialogCreator, url));
         dialogCreator.setCentralButtonName(this.getString(R.string.dialog_cancel));
         dialogCreator.showDialog();
      } else {
         this.shiftUp(badge, 140);
         pending = true;
      }

      return pending;
   }

   /**
    * A missing title hides the dongtai badge. Otherwise it shows the vertical name and shows the
    * level text only when a number exists. Tagging the container with itself marks the slot as
    * used, and tapping the name calls HonorTitleClickListener with the title.
    */
   private void showDongtaiTitle(String key) {
      CustTitles title = this.user.getTitles3().get(key);
      if (title == null) {
         this.goneByIdNoCheck(R.id.honor_dongtai_fl);
      } else {
         this.showById(R.id.honor_dongtai_fl);
         this.setTextById(R.id.dongtai_text_icon, DataUtils.getVerString(title.getName()));
         if (!TextUtils.isEmpty(title.getNumber())) {
            this.showById(R.id.dongtai_lv);
            this.setTextById(R.id.dongtai_lv, title.getNumber());
         } else {
            this.goneByIdNoCheck(R.id.dongtai_lv);
         }

         this.findViewById(R.id.honor_dongtai_fl).setTag(this.findViewById(R.id.honor_dongtai_fl));
         this.setViewOnclickListener(R.id.dongtai_text_icon, new HonorTitleClickListener(this, title));
      }
   }

   /**
    * Same two-tap pattern, with details opened through WebBannerDialogListener.
    */
   final boolean showBannerDetailMenu(View badge, boolean pending, String url) {
      if (pending) {
         AlertDialogCreator dialogCreator = AlertDialogCreator.createNoButtonWithListItemDialog(this, false, new String[]{this.getString(R.string.personal_view_detail_txt), this.getString(R.string.string_cancel)});
         dialogCreator.setTitle(this.getString(R.string.string_dialog_title));
         dialogCreator.setItemClickListener(new WebBannerDialogListener(this, dialogCreator, url));
         dialogCreator.setCentralButtonName(this.getString(R.string.dialog_cancel));
         dialogCreator.showDialog();
      } else {
         this.shiftUp(badge, 140);
         pending = true;
      }

      return pending;
   }

   /**
    * Recycling requested by the base activity always includes the view bitmaps.
    */
   @Override
   public void startRecycle() {
      super.startRecycle();
      this.recycleBitmaps(true);
   }

   /**
    * When a download reports isDone, the home picture is decoded from the cache and the effects
    * restarted, which completes the path that showEffects began.
    */
   @Override
   public void onDownloadFinish(Intent intent) {
      super.onDownloadFinish(intent);
      if (intent != null && intent.getBooleanExtra("isDone", false)) {
         this.cacheHomePic(this.user);
         this.showEffects(this.user);
      }

   }

   /**
    * A cached file is decoded into homeBitmap. Otherwise a download from getDownloadUrl(true) plus
    * the bare id is started, and its completion comes back through onDownloadFinish. No picture id
    * does nothing.
    */
   private void cacheHomePic(User vcard) {
      if (!TextUtils.isEmpty(vcard.getHomePic())) {
         String fileId = App.getBareFileId(vcard.getHomePic());
         if (App.getLocalFileByFileId(App.ICON_PATH, fileId) != null) {
            this.homeBitmap = BitmapUtil.decodeBitmap(App.ICON_PATH, fileId);
         } else {
            FileDownloader.getInstance().download(this, this.getDownloadUrl(true) + fileId, fileId, true);
         }
      }

   }

   /**
    * Wraps the bitmap without a Resources argument, so no density scaling is applied.
    */
   private Drawable toDrawable(Bitmap bitmap) {
      return new BitmapDrawable(bitmap);
   }

   /**
    * Appear type 1 marks the home picture as the leaves image type; type 2 does not.
    */
   private boolean isHomePicType(int appearType) {
      return appearType == 1;
   }

   /**
    * Asks for the photo list only until one has arrived. The gotPhotos flag is reset when the page
    * finishes.
    */
   final void requestUserPhotos() {
      if (!this.user.isGotPhotos()) {
         Intent intent = new Intent(Events.ACTION_REQUEST_GET_USER_PHOTO_LIST);
         intent.putExtra("jid", this.user.getJid());
         this.sendBroadcast(intent);
      }

   }

   /**
    * Ignores lists for any other jid. For this user, it stores the photos, marks them received,
    * loads any pending head image and saves the vcard locally.
    */
   void handlePhotoListResult(Intent intent) {
      String jid = intent.getStringExtra("jid");
      ArrayList photos = (ArrayList)intent.getSerializableExtra("list");
      if (!TextUtils.isEmpty(jid) && jid.equals(this.user.getJid())) {
         this.user.setPhotos(photos);
         this.user.setGotPhotos(true);
         this.loadWeixinHead();
         AccountManager.saveMyVcard(this.user);
      }

   }

   /**
    * Another part of the app started plaza audio, so this page's voice playback stops to avoid
    * overlap.
    */
   @Override
   public void onPlazaAudioStartPlay() {
      super.onPlazaAudioStartPlay();
      this.stopVoicePlayback();
   }

   /**
    * Opens the karaoke home for this.user's jid.
    */
   private void openKgeHome() {
      this.stopEffects();
      Intent intent = new Intent(this, KgeHomeActivity.class);
      intent.putExtra("jid", this.user.getJid());
      this.startMyActivity(intent);
   }

   /**
    * Always writes the praise and flower counts. Their rows are shown only when the parsed karaoke
    * count is above zero, and a missing or non-numeric count is treated as 0.
    */
   private void bindKgeStats() {
      this.setTextView(this.kgepraise, this.user.kgetPraise);
      this.setTextView(this.kgeflower, this.user.kgeFlowers);
      if (NumberParseUtil.parseIntOrDefault(this.user.kgeCount, 0) > 0) {
         this.showView(this.llBaseKgepraise);
         this.showView(this.llBaseKgeflower);
         this.kgeArrowImg.setBackgroundResource(R.drawable.oneself_icon_arrow);
      } else {
         this.goneView(this.llBaseKgepraise);
         this.goneView(this.llBaseKgeflower);
         this.kgeArrowImg.setBackgroundResource(R.drawable.oneself_icon_arrow);
      }

   }

   /**
    * Shows the spinner and sends an IQ in the relation namespace carrying the jid and a screen
    * element with the width and height in pixels. handleUserHomeBase dismisses the spinner.
    */
   private void requestRelation(String jid) {
      if (App.isSendDataEnable()) {
         this.showLoadingProgress();
         ArrayList<RequestParam> params = new ArrayList<>();
         RequestParam jidParam = new RequestParam("jid");
         jidParam.setValue(jid);
         params.add(jidParam);
         RequestParam screenParam = new RequestParam("screen");
         screenParam.addAttribute("width", "" + App.screen_width);
         screenParam.addAttribute("height", "" + App.screen_height);
         params.add(screenParam);
         XmppSender.send(XmppSender.buildIq(params, IqNamespaceRegistry.getInstance().getModuleName("jabber:iq:moblove:vcard:relation"), "jabber:iq:moblove:vcard:relation"));
      }

   }

   /**
    * Same request shape as requestRelation but in the home namespace, whose reply supplies the
    * User bound by handleUserHomeBase.
    */
   private void requestHomeVcard(String jid) {
      if (App.isSendDataEnable()) {
         this.showLoadingProgress();
         ArrayList<RequestParam> params = new ArrayList<>();
         RequestParam jidParam = new RequestParam("jid");
         jidParam.setValue(jid);
         params.add(jidParam);
         RequestParam screenParam = new RequestParam("screen");
         screenParam.addAttribute("width", "" + App.screen_width);
         screenParam.addAttribute("height", "" + App.screen_height);
         params.add(screenParam);
         XmppSender.send(XmppSender.buildIq(params, IqNamespaceRegistry.getInstance().getModuleName("jabber:iq:moblove:vcard:home"), "jabber:iq:moblove:vcard:home"));
      }

   }

   /**
    * Binds sworn, protector, marriage, lover and master sections from App.myVcard's relation, not
    * from this.user. The master avatar becomes tappable only when a master jid exists.
    */
   @Override
   public void handleUserHomeRelative(ALXmppEvent event) {
      super.handleUserHomeRelative(event);
      this.bindIntimateSection();
      this.bindProtectorSection();
      this.bindMarrySection();
      this.bindLoverSection();
      this.bindMasterSection(App.myVcard.getRelation().getApprentice());
      if (!TextUtils.isEmpty(App.myVcard.getRelation().getMasterJid())) {
         this.ivMaster1.setOnClickListener(new MasterProfileClickListener(this));
      }

   }

   /**
    * Dismisses the spinner and replaces the page's user with the event's User. The cover-goddess
    * view and effects are bound before the full section bind, and the next bind uses this new
    * object.
    */
   @Override
   public void handleUserHomeBase(ALXmppEvent event) {
      super.handleUserHomeBase(event);
      this.dismissLoadingProgress();
      this.user = (User)event.getData();
      this.bindCoverGodness();
      this.showEffects(this.user);
      this.bindUserInfo();
   }

   /**
    * Plays the new-message hint animation only for SHOW_NEW_MESSAGE_HINT events.
    */
   @Override
   public void handleShowNewMessageAnimation(ALXmppEvent event) {
      super.handleShowNewMessageAnimation(event);
      if (event.getType() == ALXmppEventType.SHOW_NEW_MESSAGE_HINT) {
         DataUtils.setNewMessageHintAnim(this, this.ivMessageHint);
      }

   }

   /**
    * Clears the image first, then sets type 1 to the star icon, 2 to the angel icon and 3 to the
    * god icon. Any other type leaves the image empty.
    */
   public void setProtectorType(ImageView imageView, int type) {
      imageView.setImageResource(0);
      switch(type) {
         case 1:
            imageView.setImageResource(R.drawable.selfpage_icon_star);
            break;
         case 2:
            imageView.setImageResource(R.drawable.selfpage_icon_angel);
            break;
         case 3:
            imageView.setImageResource(R.drawable.selfpage_icon_god);
            break;
         default:
            imageView.setImageResource(0);
            break;
      }

   }

   /**
    * Logs the share callback and shows a centred success toast.
    */
   @Override
   public void handleWeiboShareSuccess() {
      super.handleWeiboShareSuccess();
      LogHelper.log("Weibo--回调到了没，擦！");
      ToastHelper.getInstance().showCenter(this.getString(R.string.share_success));
   }
}
