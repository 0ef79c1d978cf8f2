/*
 * Invite screen with six share channels, one table row each: WeChat friend, WeChat Moments, Sina
 * Weibo, Weibo friends, QQ and contacts. A row click is mapped through menuActions to an action
 * id. onCreate runs onPrepareLayout, which builds the views, starts three task fetches, registers
 * shareTextReceiver and broadcasts a share-text request. WeChat-friend and contact invites need
 * both invite-code parts; when either is missing a code is requested by broadcast and the deferred
 * share resumes in handleGetInviteCode. Weibo, QQ and Moments shares go through startShare, which
 * posts a ShareImageTask and uses the loading flag to block a repeat.
 */
package com.elvavan.cnmeach.module.invite;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.text.ClipboardManager;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.caltenor.view.tableview.ALBasicListItem;
import com.caltenor.view.tableview.ALTableCell;
import com.caltenor.view.tableview.ALTableView;
import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.R;
import com.elvavan.cnmeach.common.base.TitleBarActivity;
import com.elvavan.cnmeach.common.entity.Events;
import com.elvavan.cnmeach.common.entity.slidmenu.SligConfig;
import com.elvavan.cnmeach.common.util.android.PhoneUtils;
import com.elvavan.cnmeach.common.util.ToastUtil2;
import com.elvavan.cnmeach.common.util.LogUtil2;
import com.elvavan.cnmeach.module.weiboshare.ShareContentParam;
import com.elvavan.cnmeach.module.weiboshare.WeiXinShare;
import com.elvavan.cnmeach.module.weiboshare.WeiboShareUtil;

import java.util.ArrayList;

import net.jalvovia.get.parser.base.BaseHttpManager;
import net.jalvovia.get.parser.base.HttpParseCallback;
import net.dalrira.MissionInfo;
import net.dalrira.TaskMenuInfo;
import net.dalrira.VersionConfig;
import net.calnovan.ALXmppEvent;

public class InviteFriendsActivity extends TitleBarActivity implements View.OnClickListener, ALTableView.OnCellClickListener, HttpParseCallback {
   private ALTableView tableView;
   private ALBasicListItem weixinFriendItem;
   private ALBasicListItem weixinMomentsItem;
   private ALBasicListItem weiboItem;
   private ALBasicListItem weiboFriendItem;
   private ALBasicListItem qqItem;
   private ALBasicListItem contactsItem;
   // Action id of each table row, in row order
   private ArrayList<Integer> menuActions = new ArrayList();
   /**
    * Action ids stored in menuActions and switched on in onItemClick; they must stay distinct from
    * one another.
    */
   private final int itemWeixinFriend = 1;
   private final int itemWeixinMoments = 2;
   private final int itemWeibo = 3;
   private final int itemWeiboFriend = 4;
   private final int itemQq = 5;
   private final int itemContacts = 6;
   /**
    * Share-type codes that onItemClick passes to startShare; shareMenuItem maps each one to a
    * fixed index in the default Weibo share menu list.
    */
   private final int shareTypeSina = 11;
   private final int shareTypeTencent = 12;
   private final int shareTypeWeixinMoments = 13;
   private int selectedShareType;
   private String shareUrl;
   private String defaultShareContent;
   /**
    * Package-visible image path that is attached to WeChat-friend invites and Moments shares.
    */
   String shareImage;
   EditText linkEdit;
   /**
    * True from the moment startShare begins a share; while it stays true, further startShare calls
    * are ignored. It is package-visible.
    */
   boolean loading = false;
   /**
    * Both parts must be non-empty for hasInviteCode. handleGetInviteCode fills them, and they are
    * emptied after each send, so every invite needs a fresh code.
    */
   private String inviteCode = "";
   private String inviteCodeExtra = "";
   /**
    * Number taken from onFilePicked and kept so that an SMS deferred for a missing code can be
    * sent once the code arrives.
    */
   private String phoneNumber;
   /**
    * Set when a share is deferred for lack of a code; useWeiXinShare records which channel the
    * deferred share should use.
    */
   private boolean waitingForInviteCode = false;
   private boolean useWeiXinShare = false;
   private BaseHttpManager taskParser;
   /**
    * Filled in onGetTaskMenu; when its share text is non-empty it replaces defaultShareContent in
    * shareMenuItem.
    */
   private MissionInfo missionInfo = new MissionInfo();
   private final int typeOne = 1;
   private final int typeTwo = 2;
   Handler handler = new InviteFriendsHandler(this);

   @Override
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      // Must be created before onPrepareLayout, because fetchTasks inside it calls this manager.
      this.taskParser = new BaseHttpManager(this);
      this.onPrepareLayout((View)null);
      this.enableSlidFinish(true);
   }

   @Override
   protected void onStart() {
      super.onStart();
   }

   /**
    * The order of these calls matters: the content layout is added before findViews looks up
    * views, and onPrepareData registers shareTextReceiver before sendShareTextRequest broadcasts,
    * so the reply can be received.
    */
   void onPrepareLayout(View root) {
      App.registerActivity(this, this.getClass().getSimpleName());
      this.setSlidConfig(SligConfig.NON);
      this.addContentLayout(R.layout.invite_friend_layout);
      this.setCenterTextViewMessage(R.string.string_user_center_yaoqing);
      this.leftUseImageButton(false);
      this.hideRightButton(true);
      this.setLeftButtonClickListener(this);
      this.findViews();
      this.fetchTasks();
      this.onPrepareData();
      this.sendShareTextRequest(false);
   }

   @Override
   protected void onPrepareData() {
      super.onPrepareData();
      IntentFilter intentFilter = new IntentFilter();
      intentFilter.addAction(Events.NOTIFY_UI_GET_TASK_SHARE_TEXT_RESULT);
      this.registerReceiver(this.shareTextReceiver, intentFilter);
   }

   private void fetchTasks() {
      // When sending is disabled, none of the three requests goes out.
      if (App.isSendDataEnable()) {
         // Three list requests run asynchronously. The manager was built with this activity, which
         // implements HttpParseCallback.
         this.taskParser.fetchListAsync(VersionConfig.TASK_URL);
         this.taskParser.fetchListAsync(VersionConfig.MISSION_API + "/task/main");
         this.taskParser.fetchListAsync(VersionConfig.MISSION_API + "/task/daily_list");
      }

   }

   /**
    * This binds the views, makes the link copy-only and builds the share table.
    */
   private void findViews() {
      this.tableView = (ALTableView)this.findViewById(R.id.aLTableView1);
      this.findViewById(R.id.tv_rule).setOnClickListener(this);
      this.linkEdit = (EditText)this.findViewById(R.id.et_link);
      // Appending an empty string turns a null inviteUrl into the text "null" instead of passing
      // null to setText.
      this.linkEdit.setText(App.myVcard.inviteUrl + "");
      // "input_method" is the soft-keyboard service; the call hides any keyboard shown for the
      // link field.
      InputMethodManager imm = (InputMethodManager)this.getSystemService("input_method");
      imm.hideSoftInputFromWindow(this.linkEdit.getWindowToken(), 0);
      // The link is read-only; it can only be copied by long click
      this.linkEdit.setInputType(InputType.TYPE_NULL);
      this.linkEdit.setFilters(new InputFilter[]{new InviteLinkFilter(this)});
      this.linkEdit.setOnLongClickListener(new CopyLinkLongClickListener(this));
      this.buildShareMenu();
   }

   /**
    * The "clipboard" service object is cast to android.text.ClipboardManager, a supertype of the
    * platform clipboard manager. Leading and trailing whitespace is trimmed before the text is
    * copied.
    */
   public static void copyToClipboard(String text, Context context) {
      ClipboardManager clip = (ClipboardManager)context.getSystemService("clipboard");
      clip.setText(text.trim());
   }

   @Override
   public void onItemClick(int position) {
      switch(this.menuActions.get(position).intValue()) {
      case itemWeixinFriend:
         // A WeChat-friend invite needs no phone number, so the path is null.
         this.shareInvite(null, true);
         break;
      case itemWeixinMoments:
         this.selectedShareType = shareTypeWeixinMoments;
         this.startShare(this.selectedShareType);
         break;
      case itemWeibo:
         this.selectedShareType = shareTypeSina;
         this.startShare(this.selectedShareType);
         break;
      case itemWeiboFriend:
         InviteUserActivity.initeUser(this, InviteUserActivity.INVITE_WEIBO_CONTACTS);
         break;
      case itemQq:
         this.selectedShareType = shareTypeTencent;
         this.startShare(this.selectedShareType);
         break;
      case itemContacts:
         this.pickContact();
      }

   }

   @Override
   protected void onFilePicked(String fileName, String member) {
      if (!TextUtils.isEmpty(member)) {
         this.phoneNumber = member;
         this.shareInvite(this.phoneNumber, false);
      }

   }

   @Override
   public void handleGetInviteCode(ALXmppEvent event) {
      super.handleGetInviteCode(event);
      this.dismissLoadingProgress();
      this.inviteCode = event.getStrData1();
      this.inviteCodeExtra = event.getStrData2();
      if (this.waitingForInviteCode) {
         this.waitingForInviteCode = false;
         this.shareInvite(this.phoneNumber, this.useWeiXinShare);
      }

   }

   @Override
   public void onClick(View v) {
      Intent intent = null;
      // Only the rule link opens a screen; every other id, including the left title-bar button,
      // finishes the activity.
      switch(v.getId()) {
      case R.id.tv_rule:
         intent = new Intent(this, InviteFriendsRuleActivity.class);
         break;
      default:
         this.finish();
      }

      if (intent != null) {
         this.startMyActivity(intent);
      }

   }

   /**
    * The reply arrives as NOTIFY_UI_GET_TASK_SHARE_TEXT_RESULT and goes to shareTextReceiver;
    * onPrepareLayout passes false.
    */
   private void sendShareTextRequest(boolean isTaskTxt) {
      Intent intent = new Intent(Events.ACTION_REQUEST_TASK_SHARE_TEXT);
      intent.putExtra("isTaskTxt", isTaskTxt);
      this.sendBroadcast(intent);
   }

   /**
    * Clears the cells and menuActions together, then pairs each addCell with one menuActions.add.
    * This keeps table row i mapped to menuActions.get(i) across the six rows.
    */
   private void buildShareMenu() {
      this.tableView.removeAllCells();
      this.menuActions.clear();
      this.tableView.setClickListener(this);
      this.weixinFriendItem = new ALBasicListItem(this);
      this.weixinFriendItem.title.setTextColor(this.getResources().getColor(R.color.user_center_nick_color));
      this.weixinFriendItem.image.setBackgroundResource(R.drawable.oneself_icon_wx);
      this.weixinFriendItem.title.setText(R.string.string_weixin_haoyou);
      ALTableCell tcell = new ALTableCell(this.weixinFriendItem);
      this.tableView.addCell(tcell);
      this.menuActions.add(Integer.valueOf(itemWeixinFriend));
      this.weixinMomentsItem = new ALBasicListItem(this);
      this.weixinMomentsItem.title.setTextColor(this.getResources().getColor(R.color.user_center_nick_color));
      this.weixinMomentsItem.image.setBackgroundResource(R.drawable.oneself_icon_pyq);
      this.weixinMomentsItem.title.setText(R.string.string_weixin_pengyouquan);
      tcell = new ALTableCell(this.weixinMomentsItem);
      this.tableView.addCell(tcell);
      this.menuActions.add(Integer.valueOf(itemWeixinMoments));
      this.weiboItem = new ALBasicListItem(this);
      this.weiboItem.title.setTextColor(this.getResources().getColor(R.color.user_center_nick_color));
      this.weiboItem.image.setBackgroundResource(R.drawable.oneself_icon_wb);
      this.weiboItem.title.setText(R.string.string_weibo_share_sina);
      tcell = new ALTableCell(this.weiboItem);
      this.tableView.addCell(tcell);
      this.menuActions.add(Integer.valueOf(itemWeibo));
      this.weiboFriendItem = new ALBasicListItem(this);
      this.weiboFriendItem.title.setTextColor(this.getResources().getColor(R.color.user_center_nick_color));
      this.weiboFriendItem.image.setBackgroundResource(R.drawable.oneself_icon_hy);
      this.weiboFriendItem.title.setText(R.string.string_weibo_friend);
      tcell = new ALTableCell(this.weiboFriendItem);
      this.tableView.addCell(tcell);
      this.menuActions.add(Integer.valueOf(itemWeiboFriend));
      this.qqItem = new ALBasicListItem(this);
      this.qqItem.title.setTextColor(this.getResources().getColor(R.color.user_center_nick_color));
      this.qqItem.image.setBackgroundResource(R.drawable.oneself_icon_qq);
      this.qqItem.title.setText(R.string.string_weibo_share_tencent);
      tcell = new ALTableCell(this.qqItem);
      this.tableView.addCell(tcell);
      this.menuActions.add(Integer.valueOf(itemQq));
      this.contactsItem = new ALBasicListItem(this);
      this.contactsItem.title.setTextColor(this.getResources().getColor(R.color.user_center_nick_color));
      this.contactsItem.image.setBackgroundResource(R.drawable.oneself_icon_txl);
      this.contactsItem.title.setText(R.string.string_contacts_friend);
      tcell = new ALTableCell(this.contactsItem);
      this.tableView.addCell(tcell);
      this.menuActions.add(Integer.valueOf(itemContacts));
      // Runs once, after all six cells are added.
      this.tableView.refreshCells();
   }

   /**
    * A null or empty string in either part counts as missing.
    */
   private boolean hasInviteCode() {
      return !TextUtils.isEmpty(this.inviteCode) && !TextUtils.isEmpty(this.inviteCodeExtra);
   }

   /**
    * A null path is allowed when isWeiXinShare is true, since the path is used only for SMS.
    */
   private void shareInvite(String path, boolean isWeiXinShare) {
      if (!this.hasInviteCode()) {
         // Request an invite code first; the share resumes in handleGetInviteCode
         this.waitingForInviteCode = true;
         // Saved so that handleGetInviteCode replays the share through the same channel.
         if (isWeiXinShare) {
            this.useWeiXinShare = true;
         } else {
            this.useWeiXinShare = false;
         }

         ToastUtil2.getInstance().showCenterToast(this.getString(R.string.string_requesting_invite_code));
         this.requestInviteCode();
      } else {
         String inviteMessage = "";
         // A non-empty App.inviteText replaces the formatted message; otherwise inviteCode and
         // then inviteCodeExtra are inserted into string_invite_message.
         if (TextUtils.isEmpty(App.inviteText)) {
            inviteMessage = String.format(this.getString(R.string.string_invite_message), this.inviteCode, this.inviteCodeExtra);
         } else {
            inviteMessage = App.inviteText;
         }

         if (!isWeiXinShare) {
            PhoneUtils.sendSms(this, path, inviteMessage);
         } else {
            // The true branch shares to WeChat.
            WeiXinShare.shareToWeiXin(this, inviteMessage, this.shareImage);
         }

         // Emptying both parts makes hasInviteCode false, so the next invite fetches a new code.
         this.inviteCode = "";
         this.inviteCodeExtra = "";
      }

   }

   private void requestInviteCode() {
      // When sending is disabled nothing is requested, and waitingForInviteCode stays true until
      // some later code event arrives.
      if (App.isSendDataEnable()) {
         this.showLoadingProgress();
         this.sendBroadcast(new Intent(Events.ACTION_REQUEST_INVITE_CODE));
      }

   }

   private void startShare(int type) {
      // The progress dialog is made non-cancelable before it is shown, and the loading flag keeps
      // a second tap from posting another share.
      if (!this.loading) {
         this.loading = true;
         this.setLoadingProgressCancelAble(false);
         this.showLoadingProgress();
         this.postShare(type);
      }

   }

   private void postShare(int type) {
      // new Handler() binds to the calling thread's looper, so the task runs after the current
      // click handling returns and the progress dialog is up.
      new Handler().post(new ShareImageTask(this, type));
   }

   /**
    * Picks the target from the default share menu by fixed index: Sina uses item 0, Tencent item 1
    * and WeChat Moments item 3, and only Moments attaches shareImage. Any other type leaves
    * shareTo at 0 and the image empty.
    */
   final void shareMenuItem(int shareType) {
      App.isNewInvateTask = true;
      ArrayList<WeiboShareUtil.WeiboShareMenuItem> listItems = WeiboShareUtil.getDefaultShareMenuItem(this);
      ShareContentParam param = new ShareContentParam();
      param.mShareType = 11;
      if (!TextUtils.isEmpty(this.missionInfo.share)) {
         param.shareContent = this.missionInfo.share;
      } else {
         param.shareContent = this.defaultShareContent;
      }

      int shareTo = 0;
      String localImg = "";
      switch(shareType) {
      case shareTypeSina:
         shareTo = listItems.get(0).shareTo;
         localImg = "";
         break;
      case shareTypeTencent:
         shareTo = listItems.get(1).shareTo;
         localImg = "";
         break;
      case shareTypeWeixinMoments:
         shareTo = listItems.get(3).shareTo;
         localImg = this.shareImage;
      }

      this.shareDirect(shareTo, param, false, false, this.shareUrl, localImg);
   }

   @Override
   public void onGetTaskMenu(TaskMenuInfo dataMenu, TaskMenuInfo bindMenu, TaskMenuInfo newMenu, TaskMenuInfo newWayMenu, int code) {
      // Only a 200 code is used, and only newWayMenu is read. Its task name fills both the title
      // and the description, and its id is stored as a string.
      if (code == 200) {
         this.missionInfo.setTitle(newWayMenu.getTaskName());
         this.missionInfo.setDesc(newWayMenu.getTaskName());
         this.missionInfo.setTask_id(newWayMenu.getTaskId() + "");
      }

   }

   @Override
   public void finish() {
      super.finish();
      this.onPrepareView();
   }

   @Override
   protected void onPrepareView() {
      super.onPrepareView();

      try {
         this.unregisterReceiver(this.shareTextReceiver);
      } catch (Exception e) {
         e.printStackTrace();
      }

   }

   @Override
   public void handleWeiboShareSuccess() {
      super.handleWeiboShareSuccess();
      LogUtil2.debug("Weibo--回调到了没，擦！");
      ToastUtil2.getInstance().showCenterLayoutToast(this.getString(R.string.share_success));
   }

   /**
    * Field initializers run when the object is constructed, before onCreate, so the receiver
    * already exists when onPrepareData registers it.
    */
   private BroadcastReceiver shareTextReceiver = new InviteShareTextReceiver(this);
}
