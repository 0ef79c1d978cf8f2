/*
 * Holds the live-room user logic. It opens the user info dialog and gift menu, sends chat and IQ
 * actions through XMPPUtils and LiveIqSender, queues incoming gifts for animation, and posts
 * LiveEvent and UI refresh events on EventBus. Background work (forbid, follow, unfollow,
 * light-up) goes to a TaskManager keyed by this class name, which destroy cancels. Several entry
 * points overwrite the shared context field, and callbacks such as SendGiftCallback read it, so
 * they use whichever context was stored last. destroy releases the dialog, menu, tasks and gift
 * queue.
 */
package com.talrera.live.module.live.business;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest;
import com.talrera.live.constant.ActionConfig;
import com.talrera.live.module.common.callback.GiftSendListener;
import com.talrera.live.module.common.callback.ResultCallback;
import com.talrera.live.module.dialog.UserInfoDialog;
import com.talrera.live.module.event.LiveEvent;
import com.talrera.live.module.event.UpdateFocusHeadUi;
import com.talrera.live.module.live.LiveActivity;
import com.talrera.live.module.live.bean.From;
import com.talrera.live.module.live.bean.LiveRoom;
import com.talrera.live.module.live.bean.User;
import com.talrera.live.module.me.FancyBlockActivity;
import com.talrera.live.module.room.bean.Chat;
import com.talrera.live.module.sendGift.GiftSelectButtonMenu;
import com.talrera.live.module.shop.ShopLogic;
import com.talrera.live.module.shop.bean.GiftItem;
import com.talrera.live.utils.SingletonCache;
import com.talrera.live.utils.TaskManager;
import com.talrera.live.utils.TextUiUtils;
import com.talrera.live.utils.anim.AnimationUtils;
import com.talrera.live.utils.app.AppManager;
import com.talrera.live.utils.formater.TextFormatUtils;
import com.talrera.live.utils.log.DebugLog;
import com.talrera.live.xmpp.packet.Body;
import com.talrera.live.xmpp.packet.Message;
import com.talrera.live.xmpp.utils.XMPPUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 直播相关逻辑
 */
public class LiveUserManager {

    public static final int LIVE_EVENT_MANAGER = 0; //管理
    public static final int LIVE_EVENT_REPORT = 1; //举报
    public static final int LIVE_EVENT_ATTENT = 2; //关注
    public static final int LIVE_EVENT_HOME = 3; //主页
    public static final int LIVE_EVENT_HEAD = 4; //头像
    public static final int LIVE_EVENT_ATTENT_CANCLE = 5; //取消关注

    public enum LiveUserType {
        LIVE_ANCHOR_TO_OWN, //主播操作主播
        LIVE_ANCHOR_TO_OTHER, //主播操作其他人
        LIVE_USER_TO_OWN, //普通用户操作自身
        LIVE_USER_TO_OTHER //普通用户操作其他人
    }

    private UserInfoDialog userInfoDialog; //用户Info

    private GiftSelectButtonMenu giftMenu; //礼物菜单

    /**
     * Package-visible so SendGiftCallback can read it for its toast; it stays null until
     * showUserInfoDialog, showGift, sendGift or startPreciousAnim stores one.
     */
    Context context;

    private String roomId; //直播间id

    private String targetId; //用户id

    User currentUser;

    /**
     * 礼物动画集合
     */
    private List<From> fromList = new ArrayList<From>();

    /**
     * Replaces any earlier dialog reference without dismissing it; the context, room id and
     * target user id are kept, and the follow listener gets the target user id.
     */
    public void showUserInfoDialog(Context context, LiveUserType userType, String roomId, String targetId) {
        this.context = context;
        this.roomId = roomId;
        this.targetId = targetId;

        userInfoDialog = new UserInfoDialog(context, roomId, targetId, userType, new FollowClickListener(this, targetId, userType));
    }

    public void sendMessage(Chat chat) {
        if (chat != null) {
            // A null chat is ignored; otherwise it becomes a groupchat Message to the live video
            // service, with the sender id converted by toWifiAddress.
            Message message = new Message();
            message.setType(Message.Type.groupchat);
            message.setRoomid(chat.getRoomid());
            String fromuser = TextFormatUtils.toWifiAddress(chat.getFromuser());
            message.setFrom(fromuser);
            message.setTo("livevideo.mk");
            message.setBody(new Body(chat.getChat()));
            message.setNewstype(Message.NewsType.text.toString());
            message.setAvatar(chat.getAvatar());
            message.setNick(chat.getNick());
            // The mention fields are set only when non-empty, and the mentioned id gets the suffix
            // added by TextUiUtils.appendWifiSuffix.
            if (!TextUtils.isEmpty(chat.getAtId())) {
                message.setAt(TextUiUtils.appendWifiSuffix(chat.getAtId()));
            }
            if (!TextUtils.isEmpty(chat.getAtNick())) {
                message.setAtNick(chat.getAtNick());
            }
            XMPPUtils.sendMessage(message);
        }
    }

    /**
     * 显示礼物
     */
    public void showGift(Context context, LiveRoom liveroom, GiftSendListener giftsendlistener) {
        this.context = context;
        // Only the first call builds the menu, binding it to the room and listener given then.
        // Later calls just show the existing menu, so their liveroom and giftsendlistener are not
        // used until destroy clears giftMenu.
        if (this.giftMenu == null) {
            this.giftMenu = new GiftSelectButtonMenu(context, new GiftDialogListener(this, liveroom, giftsendlistener));
            this.giftMenu.setVcardChangeListener();
        } else {
            this.giftMenu.show();
        }
    }

    /**
     * 强制某一用户退出直播间
     */
    public void forbidUser(String roomId, String username, boolean enable) {
        TaskManager.getInstance(LiveUserManager.class.getName()).submit(new LiveRequestRunnable(this, roomId, username, enable));
    }

    /**
     * 关注用户
     */
    public void followUser(String userId){
        // Null or empty ids are skipped, with no task submitted and no feedback.
        if(!TextUtils.isEmpty(userId)){
            TaskManager.getInstance(LiveUserManager.class.getName()).submit(new FollowUserRunnable(this,userId));
        }
    }

    /**
     * 取消关注用户
     */
    public void unFollowUser(String userId){
        if(!TextUtils.isEmpty(userId)){
            TaskManager.getInstance(LiveUserManager.class.getName()).submit(new UnfollowUserRunnable(this,userId));
        }
    }

    /**
     * 消息转为Chat
     */
    public Chat messageToChat(Message message) {
        Chat newchat = new Chat();
        newchat.setAvatar(message.getAvatar());   //头像
        // getBody and getNewstype are dereferenced without checks, so a message lacking either one
        // fails here.
        newchat.setChat(message.getBody().getMessage()); //聊天内容
        newchat.setNick(message.getNick()); //昵称
        newchat.setType(message.getNewstype().toString());
        newchat.setFromuser(message.getFrom());
        if (null != message.getInteract()) {
            newchat.setItemid(message.getInteract().getItemid()); //点亮爱心
        }
        // Both the gift id and the gift picture are written to giftItemPic; when a message carries
        // both, the picture set below overwrites the id.
        if (!TextUtils.isEmpty(message.getGiftItemid())) {
            DebugLog.debug("=========收到的礼物的id=======" + message.getGiftItemid());
            newchat.setGiftItemPic(message.getGiftItemid());
        }
        if (!TextUtils.isEmpty(message.getGiftItemPic())) {
            DebugLog.debug("=========收到的礼物的图片=======" + message.getGiftItemPic());
            newchat.setGiftItemPic(message.getGiftItemPic());
        }
        return newchat;
    }

    /**
     * 用户退出直播间
     */
    public void userOutLive(String roomId) {
        // Empty room ids are skipped; otherwise the leave IQ is sent and LiveRoomEventCallback
        // receives the reply.
        if (!TextUtils.isEmpty(roomId)) {
            SingletonCache.getInstance(LiveIqSender.class).leaveRoom(roomId, new LiveRoomEventCallback(this));
        }
    }

    /**
     * 用户点亮爱心事件
     */
    public void lightenLove(String roomId, int itemId) {
        TaskManager.getInstance(LiveUserManager.class.getName()).submit(new StarLightRequestRunnable(this, roomId, itemId));
    }

    /**
     * 发送礼物回调
     */
    final void sendGift(final Context context, GiftItem giftItem, LiveRoom liveRoom) {
        this.context = context;
        // The context is stored before the purchase because SendGiftCallback, which handles the
        // outcome, reads manager.context for its balance toast.
        SingletonCache.getInstance(ShopLogic.class).sendGift(context, giftItem, liveRoom, new SendGiftCallback(this));
    }

    /*
     * 进入用户个人中心
     */
    public void goToFancyBlock(Context context, String userId, boolean isAnchor) {
        Intent intent = new Intent(context, FancyBlockActivity.class);
        // The id is always passed through applyFormat here, unlike getUserInfo in LiveIqSender,
        // which leaves ids containing '@' unchanged.
        intent.putExtra("user_id", TextFormatUtils.applyFormat(userId));
        intent.putExtra("user_is_anchor", isAnchor);
        context.startActivity(intent);
    }

    /**
     * 礼物集合中是否包含某一礼物
     */
    public static int indexOfFrom(List<From> froms, From from) {
        // A linear scan returns the first entry whose item id and username both match, or -1 if
        // none does. TextUtils.equals treats two nulls as equal, and both froms and from must be
        // non-null.
        for (int i = 0; i < froms.size(); i++) {
            From newFrom = froms.get(i);
            if (TextUtils.equals(from.getItemid(), newFrom.getItemid()) && TextUtils.equals(from.getUsername(), newFrom.getUsername())) {
                return i;
            }
        }
        return -1;
    }

    public boolean isFromsEmpty() {
        // A null list counts as empty, which covers the period after destroy has cleared it.
        return fromList == null || (fromList != null && fromList.isEmpty());
    }

    public From getFrom() {
        // Removes and returns the head, so gifts leave in arrival order; returns null when the
        // queue is empty.
        return isFromsEmpty() ? null : fromList.remove(0);
    }

    public From peekFrom() {
        return isFromsEmpty() ? null : fromList.get(0);
    }

    public void addFromGift(From from) {
        // Recreates the list if destroy has nulled it, so gifts can still be queued afterwards.
        if (fromList == null) {
            fromList = new ArrayList<From>();
        }

        DebugLog.debug("==============礼物集合大小1==========" + (fromList == null ? 0 : fromList.size()));

        //判断是否重复
        int index = indexOfFrom(fromList, from);
        // A gift whose item id and username match a queued one is merged. For a regular gift, the
        // queued entry takes the new total and keeps its place: a queued total of 3 followed by a
        // total of 5 leaves one entry with total 5. For a precious gift, the existing queued
        // object is appended again rather than the new from, so it plays once more.
        if (index == -1) { //没有重复
            fromList.add(from);
        } else {
            From newFrom = fromList.get(index);
            //贵宾礼物
            if (!from.isprecious()) {
                newFrom.setTotal(from.getTotal());
                // Removing and reinserting the same object at the same index leaves the queue
                // order unchanged.
                fromList.remove(index);
                fromList.add(index, newFrom);
            } else {
                fromList.add(newFrom);
            }
        }

        DebugLog.debug("==============礼物集合大小2==========" + fromList.size());
    }

    /**
     * 开始贵宾礼物动画
     */
    public void startPreciousAnim(Context context, From from) {
        this.context = context;
        if (from != null) {

            // Item ids are compared as strings, and each listed id picks one animation; any other
            // id, or a null from, plays nothing.
            if (TextUtils.equals("8", from.getItemid())) {
                AnimationUtils.playPlane(this.context);
            } else if (TextUtils.equals("24", from.getItemid())) {
                AnimationUtils.playShip(this.context);
            } else if (TextUtils.equals("16", from.getItemid())) {
                AnimationUtils.playDiamondRing(this.context);
            } else if (TextUtils.equals("7", from.getItemid())) {
                AnimationUtils.playCard(this.context, AnimationUtils.CardType.porsche);
            } else if (TextUtils.equals("15", from.getItemid())) {   //法拉利
                AnimationUtils.playCard(this.context, AnimationUtils.CardType.ferrari);
            } else if (TextUtils.equals("31", from.getItemid())) {    //雪佛莱
                AnimationUtils.playCard(this.context, AnimationUtils.CardType.chevy);
            } else if (TextUtils.equals("23", from.getItemid())) {     //兰博基尼
                AnimationUtils.playCard(this.context, AnimationUtils.CardType.lamborghini);
            } else if (TextUtils.equals("30", from.getItemid())) {
                AnimationUtils.playSeawave(this.context);
            }
        }
    }

    /**
     * 跳转某一直播间
     */
    public void startLiveActivity(Context context, String liveUrl, String roomId, String anchorAvatar, String anchorNick) {
        LiveActivity.intentTo(context, liveUrl, roomId, anchorAvatar, anchorNick);
    }

    public void postEventRefreshVcard() {
        final UpdateFocusHeadUi updateFocusHeadUi = new UpdateFocusHeadUi();
        updateFocusHeadUi.setUpdateSmallIcon(UpdateFocusHeadUi.UPDATE_SMALL_ICON); //小图刷新
        EventBus.getDefault().post(updateFocusHeadUi);
    }

    /**
     * 关闭Activity
     */
    public void finishLiveAcitivityBack() {
        DebugLog.debug("当前activity个数 " + AppManager.getInstance().getActivityCount());
        AppManager.getInstance().finishCurrentActivity();
        DebugLog.debug("当前activity个数1 " + AppManager.getInstance().getActivityCount());
        // The count is read after finishing, so 1 means one activity is left, and only then is the
        // finish event posted.
        if (AppManager.getInstance().getActivityCount() == 1) {
            final LiveEvent liveEvent = new LiveEvent();
            liveEvent.setIsFinish(true);
            EventBus.getDefault().post(liveEvent);
        }
    }

    /**
     * 关闭Activity
     */
    public void finishLiveAcitivity() {
        // Unlike finishLiveAcitivityBack, this always posts the finish event, with the camera
        // dialog flag set.
        AppManager.getInstance().finishCurrentActivity();
        final LiveEvent liveEvent = new LiveEvent();
        liveEvent.setIsFinish(true);
        liveEvent.setShowCamera(LiveEvent.LIVE_SHOW_CAMERA_DIALOG);
        EventBus.getDefault().post(liveEvent);
    }

    /**
     * 主播主动关闭直播间
     */
    public void anchorCloseLive() {
        SingletonCache.getInstance(LiveIqSender.class).closeLive(new CloseLiveCallback(this));
    }

    /**
     * 网宿NGB 计算出IP
     */
    public void getWSIPURL(String url, boolean http, final ResultCallback<String> callback) {
        DebugLog.debug("===========================开始网宿NGB请求===========" + url);
        // The xUtils constructor argument is the connection timeout in milliseconds, and a cache
        // expiry of 0 keeps a cached reply from being reused for the same URL.
        HttpUtils httpUtils = new HttpUtils(2000);
        httpUtils.configCurrentHttpCacheExpiry(0L);
        RequestParams params = new RequestParams();
        // The target URL and options travel as request headers rather than query parameters; the
        // http flag is passed with the caller's callback to HttpUrlCallback.
        params.addHeader("WS_URL", url);
        params.addHeader("WS_RETIP_NUM", "1");
        params.addHeader("WS_URL_TYPE", "3");
        httpUtils.send(HttpRequest.HttpMethod.GET, ActionConfig.ACTION_WS_NGB, params, new HttpUrlCallback(this, callback, http));
    }

    public void destroy() {
        if (userInfoDialog != null) {
            if (userInfoDialog.isShowing()) {
                userInfoDialog.dismiss();
            }
            userInfoDialog = null;
        }

        if (giftMenu != null) {
            // The vcard listener registered in showGift is removed before the reference is
            // cleared, and nulling giftMenu lets the next showGift build a fresh menu.
            giftMenu.dismiss();
            giftMenu.removeVcardChangeListener();
            giftMenu = null;
        }

        TaskManager.getInstance(LiveUserManager.class.getName()).cancelAll(LiveUserManager.class.getName(), true);

        if (fromList != null) {
            // The queue is cleared and nulled; isFromsEmpty and addFromGift both handle the null
            // afterwards.
            fromList.clear();
            fromList = null;
        }
    }
}
