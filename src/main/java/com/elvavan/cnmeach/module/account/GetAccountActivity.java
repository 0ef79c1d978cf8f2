/*
 * Entry screen shown when no account is signed in. onCreate first clears leftover session state:
 * plaza audio and view-org data, any open LiveActivity, bitmap and image caches, the cached vcard,
 * wedding and animation flags, and several settings. It then builds a five-page guide pager with a
 * dot indicator and may request a version check. The two buttons hand off to NewPageLonin or
 * PageLogin. The receivers, page listener, third-party auth callbacks and timeoutHandler are field
 * initializers built with this activity, so they exist before onCreate registers or attaches them.
 * Third-party login requests go out as broadcasts paired with timeoutHandler messages, which
 * cancelTimeouts clears.
 */
package com.elvavan.cnmeach.module.account;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.R;
import com.elvavan.cnmeach.common.base.BaseActivity;
import com.elvavan.cnmeach.common.dialog.AlertDialogCreator;
import com.elvavan.cnmeach.common.entity.Events;
import com.elvavan.cnmeach.common.util.AlertDialogUtil;
import com.elvavan.cnmeach.common.util.BitmapRecycler;
import com.elvavan.cnmeach.common.util.ToastHelper;
import com.elvavan.cnmeach.common.util.UmengUtils;
import com.elvavan.cnmeach.common.util.animation.AnimationUtils;
import com.elvavan.cnmeach.common.util.audio.record.AudioPrefs;
import com.elvavan.cnmeach.common.util.weixin.WeixinUtil;
import com.elvavan.cnmeach.common.view.PageIndicator;
import com.elvavan.cnmeach.module.animation.NewShareCropMagicViewActivity;
import com.elvavan.cnmeach.module.chat.XianghuFriendManager;
import com.elvavan.cnmeach.module.marry.WeddingHallActivity;
import com.elvavan.cnmeach.module.personalinfo.User;
import com.elvavan.cnmeach.module.piazza.PlazaFragment;
import com.talrera.live.module.live.LiveActivity;
import com.talrera.live.utils.app.AppManager;
import com.nostra13.universalimageloader.core.ImageLoader;
import sina.WeiboLoginHelper;

import java.util.ArrayList;
import java.util.Calendar;

import net.calnovan.ALXmppEvent;
import net.calnovan.TalreraService;

import tencent.ITencent;

public class GetAccountActivity extends BaseActivity implements View.OnClickListener {

   public static final int CHECKNEARBYICON = 1010333;

   /**
    * Static handle set in onCreate and reset to null in onActivityFinished, so other code must
    * null-check it.
    */
   public static GetAccountActivity instance;

   private PageIndicator pageIndicator;

   ViewPager viewPager;

   private TextView titleTextView;

   private TextView contentTextView;

   private WeixinUtil weixinUtil;

   /**
    * Read only by the loginType 6 branch of registerNewAccount for nick and sex, which needs it
    * non-null.
    */
   User user;

   private WeiboLoginHelper ssoHandler;

   ITencent tencent;

   ArrayList<User> users = new ArrayList<User>();

   /**
    * Chooses the registerNewAccount branch. 6 uses user and unionId, and any other value uses the
    * nick and sex fields. A value of 4 also sets App.isShareFacebook.
    */
   int loginType = 1;

   private String extraText = "";

   /**
    * Sent with the register broadcast, and after a successful Weibo bind copied into App.myVcard
    * together with nick.
    */
   String thirdPartUid = "";

   String nick = "";

   String sex = "";

   String unionId = "";
   private final String retryTag = "retryfailed";

   /**
    * Message codes for timeoutHandler, posted by SendThirdPartLogin and removed by cancelTimeouts.
    */
   private final int MSG_ZERO = 0;
   private final int MSG_ONE = 1;
   private final int MSG_TWO = 2;
   private final int MSG_THREE = 3;
   private final int MSG_FOUR = 4;
   private final int MSG_FIVE = 5;
   private final int MSG_SIX = 6;
   private final int MSG_SEVEN = 7;
   private final int MSG_EIGHT = 8;
   private final int MSG_NINE = 9;

   /**
    * Overwritten in initGuideViews with backgroundResIds.length, which is 2. It does not track
    * the adapter's five pages.
    */
   private int pageCount = 2;

   /**
    * Holds two entries, and initGuideViews reads only its length.
    */
   private int[] backgroundResIds = { R.drawable.get_account_bg1, R.drawable.get_account_bg2 };

   private int[] wordResIds = { R.drawable.guidepage_words1, R.drawable.guidepage_words2 };

   /**
    * Recycled and then set to null by destroyBitmapDrawable, so nothing may use it after that
    * call.
    */
   private ArrayList<BitmapDrawable> bitmapDrawables = new ArrayList<BitmapDrawable>();

   /**
    * Order matters here: initGuideViews must run before registerNetworkEventReceiver and
    * checkVersionUpdate, because it finds the pager and the views they rely on.
    */
   @Override
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      // 去掉语音广场声音
      PlazaFragment.stopPlazaAudioPlay();
      PlazaFragment.clearAudioEnv();
      setFinishAllActivityStackRequest();
      App.registerActivity(this, "GetAccountActivity");
      setContentRes(R.layout.get_account);
      loadBitmapDrawable();
      NewShareCropMagicViewActivity.instance = null;
      App.getApplication(this).getBitmapCache().clear();
      clearPlazaState();
      closeLiveActivity();
      instance = this;
      initGuideViews();
      resetSessionState();
      registerNetworkEventReceiver();
      // Each flag goes through its own edit and commit, which writes synchronously on the main
      // thread.
      App.settings.edit().putBoolean("360reward", false).commit();
      App.settings.edit().putBoolean("viewwallet", false).commit();
      AccountManager.setCheckUserFriends(false);
      AccountManager.setIntimateFriend(false);
      App.menuShowed = false;
      // Registers eventReceiver a second time with a different filter.
      // registerNetworkEventReceiver registers it too, and unregisterEventReceiver unregisters it
      // once.
      registerEventReceiver(true);
      AccountManager.setIntimateFriend(false);
      ImageLoader.getInstance().clearMemoryCache();
      enableSldFinish(false);
      // 进入注册或登陆页面的机构id将会置空
      if (TalreraService.instance != null)
         TalreraService.instance.myOrganization = null;
      XianghuFriendManager.getInstance().resetLoading();
      App.settings.edit().putLong("wallet_free_gold_stamp", 0L).commit();
      App.settings.edit().putLong(getString(R.string.string_come_task_page), 0L).commit();
      // 版本更新
      checkVersionUpdate();
   }

   /**
    * Finishes a LiveActivity that is still open. Any exception is swallowed so the rest of
    * onCreate still runs.
    */
   private void closeLiveActivity() {
      try {
         if (AppManager.getInstance().isActivityOpen(LiveActivity.class))
            AppManager.getInstance().finishActivity(LiveActivity.class);// 通播结束
      } catch (Exception e) {
      }
   }

   @Override
   public void loadBitmapDrawable() {
      super.loadBitmapDrawable();
   }

   @Override
   public void destroyBitmapDrawable() {
      super.destroyBitmapDrawable();
      if (bitmapDrawables != null) {
         for (BitmapDrawable drawable : bitmapDrawables) {
            BitmapRecycler.recycle(drawable);
         }
         bitmapDrawables.clear();
         bitmapDrawables = null;
      }
   }

   @Override
   protected void onDestroy() {
      // Bitmaps are released before super.onDestroy runs.
      destroyBitmapDrawable();
      super.onDestroy();
   }

   @Override
   protected void onStart() {
      super.onStart();
      App.isLoginWithId = false;
      // isStopped gates showErrorDialog, so no dialog is created between onStop and the next
      // onStart.
      isStopped = false;
   }

   @Override
   protected void onStop() {
      super.onStop();

      isStopped = true;
   }

   @Override
   public void finish() {
      super.finish();

   }

   @Override
   public void onActivityFinished() {
      super.onActivityFinished();
      instance = null;

      if (weixinUtil != null) {
         weixinUtil.unregister();
         weixinUtil = null;
      }
      try {
         unregisterEventReceiver();
      } catch (Exception e) {
         e.printStackTrace();
      }
      try {
         if (mainReceiver != null) {
            unregisterReceiver(mainReceiver);
         }
      } catch (Exception e) {
         e.printStackTrace();
      }
   }

   @Override
   public void onBackPressed() {
      Intent intent = new Intent(Intent.ACTION_MAIN);
      intent.addCategory(Intent.CATEGORY_HOME);
      startActivity(intent);
   }

   @Override
   public void onActivityResult(int requestCode, int resultCode, Intent data) {
      super.onActivityResult(requestCode, resultCode, data);
      if (ssoHandler != null) {
         ssoHandler.handleActivityResult(requestCode, resultCode, data);
      }
      if (tencent != null) {
         tencent.authorizeCallBack(requestCode, resultCode, data);
      }
   }

   /**
    * Puts eventReceiver on icon-download success and network-available events.
    */
   private void registerNetworkEventReceiver() {
      IntentFilter filter = new IntentFilter(Events.NOTIFY_UI_DOWNLOAD_ICON_SUCCESS);
      filter.addAction(Events.NOTIFY_UI_NETWORK_AVAILABLE);
      registerReceiver(eventReceiver, filter);
   }

   /**
    * 注册receiver
    * 
    * @param state
    */
   private void registerEventReceiver(boolean state) {
      IntentFilter filter = new IntentFilter();
      filter.addAction(Events.NOTIFY_UI_GOTO_HOME_PAGE);
      filter.addAction(Events.NOTIFY_UI_LOGIN_FAILED);
      filter.addAction(Events.NOTIFY_UI_GET_CHECK_EMAIL_VALIDATION_RESULT);
      filter.addAction(Events.NOTIFY_UI_REGISTER_SUCCESS);
      filter.addAction(Events.NOTIFY_UI_GET_CHECK_VERSION_UPDATE_RESULT);

      registerReceiver(eventReceiver, filter);

   }

   /**
    * 用户手动调用此方法以使uinotifyreceiver不再工作
    */
   private void unregisterEventReceiver() {
      try {
         unregisterReceiver(eventReceiver);
      } catch (Exception e) {
         e.printStackTrace();
      }
   }

   /**
    * Wires both buttons to onClick and builds the pager. The indicator's dot count comes from the
    * adapter, which has five pages, not from pageCount. Every findViewById here expects the
    * get_account layout, so this must run after setContentRes.
    */
   private void initGuideViews() {
      findViewById(R.id.ll_towards_login).setOnClickListener(this);
      findViewById(R.id.bt_register).setOnClickListener(this);

      // 设置加载框不可取消
      setLoadingProgressCancelAble(false);

      pageCount = backgroundResIds.length;

      viewPager = (ViewPager) findViewById(R.id.pageView);
      viewPager.addOnPageChangeListener(pageChangeListener);
      viewPager.setAdapter(new MyFragmentPagerAdapter(getSupportFragmentManager()));
      pageIndicator = (PageIndicator) findViewById(R.id.page_indicator);
      pageIndicator.setDotCount(viewPager.getAdapter().getCount());
      pageIndicator.setDotDrawable(getResources().getDrawable(R.drawable.login_dot_selector));
      titleTextView = (TextView) findViewById(R.id.tv_title_up);
      contentTextView = (TextView) findViewById(R.id.tv_content_middle);
      titleTextView.setTextColor(0xffffffff);
   }

   /**
    * position is a pager index from 0 to 4, matching the five dots set in initGuideViews.
    */
   void updatePageIndicator(int position) {
      pageIndicator.setActiveDot(position);
   }

   /**
    * The five fragments are built once in the constructor, and getItem returns those same
    * instances. A position outside 0 to 4 makes ArrayList.get throw IndexOutOfBoundsException.
    */
   public static class MyFragmentPagerAdapter extends FragmentPagerAdapter {

      ArrayList<Fragment> fragments = new ArrayList<>();

      public MyFragmentPagerAdapter(FragmentManager fm) {
         super(fm);
         fragments.add(new GuideFragment1());
         fragments.add(new GuideFragment2());
         fragments.add(new GuideFragment3());
         fragments.add(new FourFragment());
         fragments.add(new FiveFragment());
      }

      @Override
      public Fragment getItem(int position) {
         return fragments.get(position);
      }

      @Override
      public int getCount() {
         return fragments.size();
      }
   }

   /**
    * Built with this during construction, like the receivers, callbacks and timeoutHandler that
    * follow.
    */
   private ViewPager.OnPageChangeListener pageChangeListener = new AccountPageChangeListener(this);

   private BroadcastReceiver mainReceiver = new LoginResultReceiver(this);

   private BroadcastReceiver eventReceiver = new GetAccountReceiver(this);
   String thirdPartAvatar = "";

   private WeixinUtil.AuthListener weixinListener = new WeixinLoginCallback(this);

   private ITencent.OnAuthEventListener tencentInfoListener = new QqUserInfoCallback(this);

   private ITencent.OnAuthEventListener tencentLoginListener = new QqLoginCallback(this);

   /**
    * Starts UserOptStateThread, then replaces App.myVcard with a blank User and persists it. It
    * also clears the audio path and pending invitations and resets the wedding and animation
    * flags.
    */
   final void resetSessionState() {
      new UserOptStateThread(this).start();

      App.myVcard = new User();
      AccountManager.saveMyVcard(App.myVcard);
      AudioPrefs.setAudioPath("");
      // 清除所有请求
      App.removeAllInvitingRequest();

      handleFinishStackRequest();
      // 设置加载框不可取消
      setLoadingProgressCancelAble(false);
      WeddingHallActivity.isCdEnd = true;
      WeddingHallActivity.isHeliCdEnd = true;
      App.wedding6AnimationIsFinish = false;
      AnimationUtils.stopAll();
      App.settings.edit().putInt("currentAnimation", 0).commit();// 动画状态重置
      App.weddingGiftAnimationIsShou = false;
      App.weddingAnimationIsShow = false;
      App.settings.edit().putInt("currenrMarryId", 0).commit();
      WeddingHallActivity.shiYanVoiceIsAudioPlay = false;// 实验声音重置
   }

   final void handleFinishStackRequest() {

   }

   /**
    * Each button starts its next screen and then unregisters mainReceiver. That call is wrapped
    * because it throws when the receiver is not registered. Other view ids do nothing.
    */
   @Override
   public void onClick(View v) {
      Intent intent = new Intent();
      switch (v.getId()) {
      case R.id.ll_towards_login:
         intent.setClass(this, NewPageLonin.class);
         startMyActivity(intent);
         if (mainReceiver != null) {
            try {
               unregisterReceiver(mainReceiver);
            } catch (Exception e) {
               e.printStackTrace();
            }
         }
         break;
      case R.id.bt_register:
         UmengUtils.onEvent(this, "HOME_CLICK_REGISTE", null, null);
         updateRegisterStep("meach", "0");
         intent.setClass(this, PageLogin.class);
         startMyActivity(intent);
         if (mainReceiver != null) {
            try {
               unregisterReceiver(mainReceiver);
            } catch (Exception e) {
               e.printStackTrace();
            }
         }
         break;
      }
   }

   /**
    * Fills App.myVcard and broadcasts a register request with the login type and third-party uid.
    * A null password leaves the stored one unchanged. The birthday is today minus 17 years.
    * Calendar.MONTH is zero-based, so index 2 is written as 3, and no field is zero-padded, so the
    * fifth of March ends in -3-5.
    */
   private void registerNewAccount(String password) {
      if (loginType != 6) {
         if (password != null)
            App.myVcard.setPwd(password);
         App.myVcard.setNick(nick);
         App.myVcard.setSex(sex);
         String birthday = Calendar.getInstance().get(Calendar.YEAR) - 17 + "-"
               + (Calendar.getInstance().get(Calendar.MONTH) + 1) + "-"
               + Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
         App.myVcard.setBirthday(birthday);
         App.isAlreadyLogoff = false;
         Intent intent = new Intent(Events.ACTION_REQUEST_REGISTER_NEW_ACCOUNT);
         intent.putExtra("login_type", loginType);
         intent.putExtra("third_part_uid", thirdPartUid);
         // The login type is stored on App.myAccount before the broadcast goes out.
         App.myAccount.setLoginType(loginType);
         sendBroadcast(intent);
         if (loginType == 4)
            App.isShareFacebook = true;
      } else {
         // Type 6 takes nick and sex from user and also sends unionId, with the login type fixed
         // at 6.
         if (password != null)
            App.myVcard.setPwd(password);
         App.myVcard.setNick(user.getNick());
         App.myVcard.setSex(user.getSex());
         String birthday = Calendar.getInstance().get(Calendar.YEAR) - 17 + "-"
               + (Calendar.getInstance().get(Calendar.MONTH) + 1) + "-"
               + Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
         App.myVcard.setBirthday(birthday);
         App.isAlreadyLogoff = false;
         Intent intent = new Intent(Events.ACTION_REQUEST_REGISTER_NEW_ACCOUNT);
         intent.putExtra("login_type", 6);
         intent.putExtra("third_part_uid", thirdPartUid);
         intent.putExtra("third_part_unionid", unionId);
         App.myAccount.setLoginType(6);
         sendBroadcast(intent);
      }
   }

   /**
    * Unregisters and drops any earlier WeixinUtil before creating a new one, so only the latest
    * request reports to weixinListener.
    */
   public void startWeixinLogin() {
      if (weixinUtil != null) {// 非空
         weixinUtil.unregister();
         weixinUtil = null;
      }
      weixinUtil = new WeixinUtil(getApplicationContext());
      weixinUtil.setAuthListener(weixinListener);
      weixinUtil.requestWeixinLogin(this);
   }

   /**
    * Requires tencent to be non-null. The result is delivered to tencentInfoListener.
    */
   final void requestTencentUserInfo() {
      tencent.getUserInfo(this, "get_simple_userinfo", false, tencentInfoListener);
   }

   /**
    * Posts MSG_FOUR at once and MSG_FIVE 30000 ms later, then broadcasts the login request.
    * MSG_FIVE stays queued unless cancelTimeouts removes it first.
    */
   public void SendThirdPartLogin(int type, String uid) {
      timeoutHandler.sendEmptyMessage(MSG_FOUR);
      timeoutHandler.sendEmptyMessageDelayed(MSG_FIVE, 30000L);
      Intent intent = new Intent(Events.ACTION_REQUEST_THIRD_PART_LOGIN);
      intent.putExtra("third_part_type", type);
      intent.putExtra("third_part_uid", uid);
      intent.putExtra("third_part_uid", uid);
      sendBroadcast(intent);
   }

   /**
    * Same as the two-argument form, plus the union id under third_part_unionid.
    */
   public void SendThirdPartLogin(int type, String uid, String unionId) {
      timeoutHandler.sendEmptyMessage(MSG_FOUR);
      timeoutHandler.sendEmptyMessageDelayed(MSG_FIVE, 30000L);
      Intent intent = new Intent(Events.ACTION_REQUEST_THIRD_PART_LOGIN);
      intent.putExtra("third_part_type", type);
      intent.putExtra("third_part_uid", uid);
      intent.putExtra("third_part_unionid", unionId);
      sendBroadcast(intent);
   }

   /**
    * Does nothing while stopped, so an error that arrives after onStop is dropped, not shown
    * later.
    */
   void showErrorDialog(String error) {
      if (!isStopped) {
         AlertDialogCreator creator = AlertDialogCreator.createOneButtonNormalDialog(this, false);
         creator.setMessage(error);
         creator.showDialog();
      }
   }

   Handler timeoutHandler = new GetAccountHandler(this);

   /**
    * Removes messages 0, 1, 2, 4, 5, 6 and 7. MSG_THREE, MSG_EIGHT and MSG_NINE stay queued.
    */
   final void cancelTimeouts() {
      timeoutHandler.removeMessages(MSG_ONE);
      timeoutHandler.removeMessages(MSG_FIVE);
      timeoutHandler.removeMessages(MSG_ZERO);
      timeoutHandler.removeMessages(MSG_TWO);
      timeoutHandler.removeMessages(MSG_FOUR);
      timeoutHandler.removeMessages(MSG_SIX);
      timeoutHandler.removeMessages(MSG_SEVEN);
   }

   /**
    * 清除广场状态
    */
   private void clearPlazaState() {
      PlazaFragment.viewOrg = null;
      PlazaFragment.viewOrgId = null;
      TalreraService.view_org_lastid = -1;
      TalreraService.view_org_reqtype = 0;
      TalreraService.view_org_lastid = -1;
      TalreraService.VIEW_ORG_PLAZA_OTHER_ANDME = 0;
      TalreraService.VIEW_ORG_PLAZA_OTHER_SYSTEM = 0;
      TalreraService.VIEW_ORG_PLAZA_OTHER_USER = 0;
      TalreraService.clearAllRemainTweetForViewOrg();
      TalreraService.view_org_systemTopTweet = null;
      TalreraService.view_org_userTopTweet = null;
      // Only a SHOW_TYPE of 2 is switched to 1, and other values are kept.
      if (PlazaFragment.SHOW_TYPE == 2) {
         PlazaFragment.SHOW_TYPE = 1;
      }
   }

   @Override
   public void handleBindWeiboStatus(ALXmppEvent event) {
      super.handleBindWeiboStatus(event);

      int status = event.getIntData();
      if (status == 801) {
         ToastHelper.getInstance().showToast(getString(R.string.string_weibo_bind_error));
      } else if (status == 0) {
         App.myVcard.setWeiBoIsBind(1);
         App.myVcard.setWeibo_nick(nick);
         App.myVcard.setWeibo_uid(thirdPartUid);
         ToastHelper.getInstance().showToast(getString(R.string.string_weibo_bind_succueed));
      } else {
         ToastHelper.getInstance().showToast(getString(R.string.string_weibo_bind_error));
      }
   }

   /**
    * 
    * 检测版本更新
    * 
    */
   private void checkVersionUpdate() {
      // Whole days since last_check_version_time, truncated by integer division. For 36 hours:
      // 129600000 ms /1000 = 129600 s, /60 = 2160 min, /60 = 36 h, /24 = 1 day, so the request is
      // sent. For 23 hours the result is 0 and nothing is sent. With no stored time the default 0
      // gives the days since the epoch, which also passes.
      int lastCheckVersionTime = (int) ((System.currentTimeMillis() - App.settings.getLong("last_check_version_time", 0)) / 1000 / 60 / 60 / 24);
      if (App.isNetAviable() && lastCheckVersionTime >= 1) {
         sendBroadcast(new Intent(Events.ACTION_REQUEST_CHECK_VERSION_UPDATE));
      }
   }

   /**
    * Result 1 opens the update dialog and -1 the connection-failure dialog. Any other code is
    * ignored.
    */
   final void handleUpdateResult(int resultCode) {
      switch (resultCode) {
      case 1: {
         showUpdateDialog();
         break;
      }
      case -1: {
         showUpdateFailDialog();
      }
         break;
      }
   }

   /**
    * App.isUseNewDialog picks AlertDialogUtil or AlertDialogCreator. Both show the same error
    * title and message and close through a listener bound to that dialog.
    */
   private void showUpdateFailDialog() {
      if (!App.isUseNewDialog) {
         String title = getString(R.string.string_error);
         String msg = getString(R.string.string_check_update_connect_server_fail);
         AlertDialogUtil dialog = new AlertDialogUtil(this, true, false, title, msg, null);
         dialog.setPostiveButtonName(getString(R.string.dialog_accp));
         dialog.setPostiveButtonListener(new DismissDialogListener(this, dialog));
         dialog.showDialog();
      } else {
         AlertDialogCreator oneButtonNormalDialog = AlertDialogCreator.createOneButtonNormalDialog(this, false);
         oneButtonNormalDialog.setTitle(getString(R.string.string_error));
         oneButtonNormalDialog.setMessage(getString(R.string.string_check_update_connect_server_fail));
         oneButtonNormalDialog.setCenterKeyListener(new DialogDismissCallback(this, oneButtonNormalDialog));
         oneButtonNormalDialog.showDialog();
      }
   }
}
