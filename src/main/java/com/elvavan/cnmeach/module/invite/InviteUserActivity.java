/*
 * Lists users to invite, loaded from the phone book or from Sina Weibo friends as the "type" extra
 * chooses, and sends an invite for a tapped row by SMS, Weibo message or WeChat share. onCreate
 * reads the type, builds the list and title, starts the matching load and registers loginReceiver,
 * and each onStart requests an invite code. Loaded users replace the contents of the users list
 * shared with the adapter, then an empty message goes to handler. A tap without both code parts is
 * parked in pendingUserIndex and replayed from handleGetInviteCode.
 */
package com.elvavan.cnmeach.module.invite;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.R;
import com.elvavan.cnmeach.common.base.BaseActivity;
import com.elvavan.cnmeach.common.base.TitleBarActivity;
import com.elvavan.cnmeach.common.entity.Events;
import com.elvavan.cnmeach.common.entity.slidmenu.SligConfig;
import com.elvavan.cnmeach.common.util.android.PhoneContactsLoader;
import com.elvavan.cnmeach.common.util.android.PhoneUtils;
import com.elvavan.cnmeach.common.util.ToastUtil2;
import com.elvavan.cnmeach.common.util.LogUtil2;
import com.elvavan.cnmeach.common.view.InviteUserItem;
import com.elvavan.cnmeach.module.personalinfo.User;
import com.elvavan.cnmeach.module.weiboshare.IWeiboShare;
import com.elvavan.cnmeach.module.weiboshare.ShareContentParam;
import com.sina.weibo.sdk.api.ImageObject;
import com.sina.weibo.sdk.api.TextObject;
import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.api.share.SendMultiMessageToWeiboRequest;

import java.util.ArrayList;

import net.calnovan.ALXmppEvent;

public class InviteUserActivity extends TitleBarActivity implements PhoneContactsLoader.ContactsLoadListener, IWeiboShare.ShareCallback {
   /**
    * Values of the "type" extra; they select the loader, the title, whether row icons show and the
    * invite channel.
    */
   public static final int INVITE_PHONE_BOOK_CONTACTS = 1;
   public static final int INVITE_WEIBO_CONTACTS = 2;
   public static final int INVITE_WEIXIN_CONTACTS = 3;
   private final String tag = "InviteUserActivity";
   private ListView listView;
   /**
    * Passed by reference to UserAdapter, so onLoadFinish and onGetFriends refill it in place
    * instead of replacing it.
    */
   private ArrayList<User> users = new ArrayList();
   UserAdapter adapter;
   private int inviteType = INVITE_PHONE_BOOK_CONTACTS;
   private String inviteCode = "";
   private String inviteCodeExtra = "";
   private boolean waitingForInviteCode = false;
   /**
    * -1 means no user is pending; inviteUser sends nothing for -1.
    */
   private int pendingUserIndex = -1;
   private BroadcastReceiver loginReceiver = new LoginDoneReceiver(this);
   private AdapterView.OnItemClickListener itemClickListener = new UserItemClickListener(this);
   private Handler handler = new InviteUserHandler(this);

   /**
    * Static bridge that lets other classes reach the private inviteUser.
    */
   static void inviteUserAt(InviteUserActivity activity, int position) {
      activity.inviteUser(position);
   }

   @Override
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      App.registerActivity(this, "InviteUserActivity");
      // onPrepareLoad must run first, because the title, the loader choice and row binding all
      // read inviteType.
      this.onPrepareLoad();
      this.onPrepareLayout((View)null);
      this.onPrepareResources();
      this.onPrepareData();
   }

   @Override
   protected void onResume() {
      super.onResume();
   }

   @Override
   protected void onPause() {
      super.onPause();
   }

   @Override
   protected void onStart() {
      super.onStart();
      // Requests an invite code each time the screen starts, so a code is usually ready before a
      // row is tapped.
      this.onPrepareAction();
   }

   @Override
   protected void onStop() {
      super.onStop();
      App.getApplication(this).getBitmapCache().releaseBitmaps(false, "InviteUserActivity");
   }

   @Override
   protected void onDestroy() {
      super.onDestroy();
      App.getApplication(this).getBitmapCache().releaseBitmaps(true, "InviteUserActivity");
   }

   @Override
   public void finish() {
      // Both finish paths unregister loginReceiver and cancel the timeout event; the try block in
      // onPrepareView absorbs a second unregister.
      super.finish();
      this.onPrepareView();
      this.cancelTimeoutEvent();
   }

   @Override
   public void myNoTranstionFinish() {
      super.myNoTranstionFinish();
      this.onPrepareView();
      this.cancelTimeoutEvent();
   }

   @Override
   protected void onPrepareLoad() {
      super.onPrepareLoad();
      // A missing extra falls back to the phone book.
      this.inviteType = this.getIntent().getIntExtra("type", INVITE_PHONE_BOOK_CONTACTS);
   }

   void onPrepareLayout(View root) {
      this.setSlidConfig(SligConfig.NON);
      this.hideRightButton(true);
      this.leftUseImageButton(false);
      this.addContentLayout(R.layout.invite_user_layout);
      this.initViews();
      this.applyTitleBarConfig();
   }

   @Override
   protected void onPrepareAction() {
      super.onPrepareAction();
      // With sending disabled, no code request goes out and the loading dialog is not shown.
      if (App.isSendDataEnable()) {
         this.showLoadingProgress();
         this.sendBroadcast(new Intent(Events.ACTION_REQUEST_INVITE_CODE));
      }

   }

   private void initViews() {
      this.setupListView();
   }

   @Override
   protected void onPrepareExtras() {
      super.onPrepareExtras();
      this.findViewById(R.id.normal_task).setOnClickListener(this);
   }

   @Override
   protected void onPrepareResources() {
      super.onPrepareResources();
      this.showLoadingProgress();
      // Only the phone book and Weibo types start a load; results come back through onLoadFinish
      // or onGetFriends.
      switch(this.inviteType) {
      case INVITE_PHONE_BOOK_CONTACTS:
         PhoneContactsLoader.getInstance().loadContacts(this, this);
         break;
      case INVITE_WEIBO_CONTACTS:
         this.getSinaWeiboFriends(this, this);
      }

   }

   @Override
   protected void onPrepareData() {
      super.onPrepareData();
      IntentFilter intentFilter = new IntentFilter(Events.NOTIFY_UI_LOGIN_PROCCESS_DONE);
      this.registerReceiver(this.loginReceiver, intentFilter);
   }

   @Override
   protected void onPrepareView() {
      super.onPrepareView();

      try {
         this.unregisterReceiver(this.loginReceiver);
      } catch (Exception e) {
         e.printStackTrace();
      }

   }

   private void applyTitleBarConfig() {
      // The phone book title is the default for any type not listed below.
      String centerText = this.getString(R.string.string_invite_phone_book_contacts);
      switch(this.inviteType) {
      case INVITE_WEIBO_CONTACTS:
         centerText = this.getString(R.string.string_invite_weibo_contacts);
         break;
      case INVITE_WEIXIN_CONTACTS:
         centerText = this.getString(R.string.string_invite_weixin_contacts);
      }

      this.setCenterTextViewMessage(centerText);
   }

   private void setupListView() {
      this.listView = (ListView)this.findViewById(R.id.listview);
      this.listView.setOnItemClickListener(this.itemClickListener);
      // A transparent cache hint stops the list from painting a solid color behind rows while it
      // scrolls.
      this.listView.setCacheColorHint(Color.TRANSPARENT);
      this.adapter = new UserAdapter(this, this.users);
      this.listView.setAdapter(this.adapter);
   }

   /**
    * Sends the invite to the user at the given position, fetching a code
    * first if needed.
    */
   private void inviteUser(int position) {
      if (!this.hasInviteCode()) {
         // Remember the user and invite once the code has arrived
         this.waitingForInviteCode = true;
         this.pendingUserIndex = position;
         this.onPrepareAction();
         ToastUtil2.getInstance().showCenterToast(this.getString(R.string.string_requesting_invite_code));
      } else if (position != -1) {
         // position is the list row index, and the same list is shown by the adapter.
         final User user = this.users.get(position);
         if (user != null) {
            switch(this.inviteType) {
            case INVITE_PHONE_BOOK_CONTACTS:
               this.inviteBySms(user);
               break;
            case INVITE_WEIBO_CONTACTS:
               this.inviteByWeibo(user);
               break;
            case INVITE_WEIXIN_CONTACTS:
               this.inviteByWeixin(user);
            }
         }
      }

   }

   /**
    * A non-empty App.inviteText replaces the formatted code message. The code is cleared after
    * sending, so the next SMS invite needs a new one.
    */
   private void inviteBySms(final User user) {
      String addText = "";
      if (TextUtils.isEmpty(App.inviteText)) {
         addText = String.format(this.getString(R.string.string_invite_message), this.inviteCode, this.inviteCodeExtra);
      } else {
         addText = App.inviteText;
      }

      PhoneUtils.sendSms(this, user.getPhone(), addText);
      this.inviteCode = "";
      this.inviteCodeExtra = "";
   }

   private TextObject createTextObject(String text) {
      TextObject textObject = new TextObject();
      textObject.text = text;
      return textObject;
   }

   private ImageObject createImageObject(String path) {
      ImageObject imageObject = new ImageObject();
      Bitmap bitmap;
      // Remote images are replaced by the bundled logo
      if (path != null && path.startsWith("http://")) {
         bitmap = BitmapFactory.decodeResource(this.getResources(), R.drawable.icon_logo);
      } else {
         bitmap = BitmapFactory.decodeFile(path);
      }

      imageObject.setImageObject(bitmap);
      return imageObject;
   }

   @Override
   protected void onNewIntent(Intent intent) {
      super.onNewIntent(intent);
      // Hands the returned intent to mWeiboShareAPI, with this activity as the response handler.
      this.mWeiboShareAPI.handleWeiboResponse(intent, this);
   }

   private void inviteByWeibo(final User user) {
      String addText = String.format(this.getString(R.string.string_invite_message), this.inviteCode, this.inviteCodeExtra);
      addText = addText + user.getAtNick();
      WeiboMultiMessage weiboMessage = new WeiboMultiMessage();
      weiboMessage.textObject = this.createTextObject(addText);
      weiboMessage.imageObject = this.createImageObject(this.getString(R.string.string_weibo_share_meach_img_url));
      SendMultiMessageToWeiboRequest request = new SendMultiMessageToWeiboRequest();
      request.transaction = String.valueOf(System.currentTimeMillis());
      request.multiMessage = weiboMessage;
      this.mWeiboShareAPI.sendRequest(this, request);
   }

   /**
    * Shares the image at App.SHARE_IMAGE_SAVE_PATH through the base inviteShare, passing the
    * current user's bare JID in the param.
    */
   private void inviteByWeixin(final User user) {
      ShareContentParam param = new ShareContentParam();
      param.mShareType = 9;
      param.isShareUrl = false;
      param.bareJid = this.getBareJid(App.myVcard.getJid());
      this.inviteShare(4, param, App.SHARE_IMAGE_SAVE_PATH);
   }

   /**
    * Starts this screen with the "type" extra that onPrepareLoad reads.
    */
   public static void initeUser(BaseActivity activity, int type) {
      Intent intent = new Intent(activity, InviteUserActivity.class);
      intent.putExtra("type", type);
      activity.startMyActivity(intent);
   }

   @Override
   public void onLoadFinish(ArrayList<User> loadedUsers) {
      this.users.clear();
      this.users.addAll(loadedUsers);
      this.handler.sendEmptyMessage(0);
   }

   @Override
   public void onError() {
      this.dismissLoadingProgress();
   }

   @Override
   public void onSuccess(int type) {
   }

   @Override
   public void onFailed(int type) {
   }

   @Override
   public void onStartShare() {
   }

   public void onGetFriends(ArrayList<User> users) {
      // A null list keeps the current users, but the handler message is still sent.
      if (users != null) {
         this.users.clear();
         this.users.addAll(users);
      }

      this.handler.sendEmptyMessage(0);
   }

   final boolean hasInviteCode() {
      return !TextUtils.isEmpty(this.inviteCode) && !TextUtils.isEmpty(this.inviteCodeExtra);
   }

   @Override
   public void handleGetInviteCode(ALXmppEvent event) {
      super.handleGetInviteCode(event);
      this.dismissLoadingProgress();
      this.inviteCode = event.getStrData1();
      this.inviteCodeExtra = event.getStrData2();
      if (this.waitingForInviteCode) {
         this.waitingForInviteCode = false;
         // The retry runs before the index resets, since inviteUser reads the saved position as
         // its argument.
         this.inviteUser(this.pendingUserIndex);
         this.pendingUserIndex = -1;
      }

   }

   @Override
   public void handleWeiboShareSuccess() {
      super.handleWeiboShareSuccess();
      LogUtil2.debug("Weibo--回调到了没，擦！");
      ToastUtil2.getInstance().showCenterLayoutToast(this.getString(R.string.string_invite_success));
   }

   /**
    * Adapter over the activity's users list. Rows are addressed only by position: getItem returns
    * null and getItemId returns 0.
    */
   class UserAdapter extends BaseAdapter {
      private ArrayList<User> users;
      private BaseActivity activity;

      public UserAdapter(BaseActivity activity, ArrayList<User> users) {
         this.users = users;
         this.activity = activity;
      }

      @Override
      public int getCount() {
         return this.users.size();
      }

      @Override
      public Object getItem(int position) {
         return null;
      }

      @Override
      public long getItemId(int position) {
         return 0L;
      }

      @Override
      public View getView(int position, View convertView, ViewGroup parent) {
         InviteUserItem view;
         // A recycled convertView is cast back to InviteUserItem, since every row this adapter
         // creates is of that type.
         if (convertView == null) {
            view = new InviteUserItem(this.activity);
         } else {
            view = (InviteUserItem)convertView;
         }

         this.bindItem(view, position);
         return view;
      }

      private void bindItem(InviteUserItem item, int position) {
         User user = this.users.get(position);
         // init runs before each bind, including on a recycled view. The icon is shown only for
         // the Weibo type.
         item.init();
         item.setNick(user.getNick());
         if (InviteUserActivity.this.inviteType == INVITE_WEIBO_CONTACTS) {
            item.showIcon(user.getImageFileId());
         }

      }
   }
}
