package com.elvavan.cnmeach.module.chat;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.R;
import com.elvavan.cnmeach.common.base.TitleBarActivity;
import com.elvavan.cnmeach.common.dialog.AlertDialogCreator;
import com.elvavan.cnmeach.common.dialog.listener.DialogCallback;
import com.elvavan.cnmeach.common.entity.Events;
import com.elvavan.cnmeach.common.util.AlertDialogUtil;
import com.elvavan.cnmeach.common.util.BeanSerializer;
import com.elvavan.cnmeach.common.util.ChatMsgUtil;
import com.elvavan.cnmeach.common.util.CoinUtil;
import com.elvavan.cnmeach.common.util.LogUtil2;
import com.elvavan.cnmeach.common.util.NewALAudioRecorderTask;
import com.elvavan.cnmeach.common.util.NumberParseUtil;
import com.elvavan.cnmeach.common.util.ToastUtil2;
import com.elvavan.cnmeach.common.util.UmengUtils;
import com.elvavan.cnmeach.common.util.android.media.audio.recorder.ALAudioRecorder;
import com.elvavan.cnmeach.common.util.android.media.audio.recorder.AudioRecordCallback;
import com.elvavan.cnmeach.common.util.net.download.ALHttpDownloadTask;
import com.elvavan.cnmeach.common.util.net.download.DownloadListener;
import com.elvavan.cnmeach.common.view.BaseSceneView;
import com.elvavan.cnmeach.common.view.HotelScene;
import com.elvavan.cnmeach.common.view.PullToRefreshListView;
import com.elvavan.cnmeach.common.view.RestaurantScene;
import com.elvavan.cnmeach.common.view.ScenePaddy;
import com.elvavan.cnmeach.common.view.SceneRoom;
import com.elvavan.cnmeach.module.album.SendPhotoActivity;
import com.elvavan.cnmeach.module.personalinfo.User;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import java.util.ArrayList;
import java.util.Iterator;
import net.dalrira.BaseScene;
import net.dalrira.ChatDialogDismissThread;
import net.dalrira.DateRecords;
import net.dalrira.Message;
import net.calnovan.ALXmppEvent;

public class ChatMain extends TitleBarActivity implements DownloadListener, BaseSceneView.BaseSceneViewListener {

	/**
	 * Static, so the recent-message history is shared by every ChatMain instance and outlives a
	 * single chat screen.
	 */
	private static ArrayList<String> recentMessages = new ArrayList<String>();

    EditText inputEditText;
    private Button sendButton;
    private ImageButton emojiButton;
    private ImageButton giftButton;
    private ImageView cornerImage;
    ImageView approachedTermsImage;
    private TextView titleText;
    LinearLayout bottomBar2;
    private RelativeLayout bottomBar4;
    private LinearLayout bottomActionItem1;
    private LinearLayout bottomActionItem2;
    private LinearLayout bottomActionItem3;
    private TextView favoriteText;
    private FrameLayout frameLayout;
    User partnerUser;
    public ArrayList<ChangeSceneAdapter> adapterlist;
    public ArrayList<BaseScene> allSceneList;
    private ImageView musicIcon;
    private RestaurantScene restaurantScene;
    private HotelScene hotelScene;
    private SceneRoom roomScene;
    private ScenePaddy paddyScene;
    private View recordTipView;
    private TextView recordTipText;
    private ChatDialogDismissThread dismissThread;
    public BaseScene tempPreScene;
    public BaseScene curScene;
    private BaseSceneView currentSceneView;
    private BaseScene pendingScene;
    private MediaPlayer musicPlayer = null;
    private DialogCallback dialogCallback;
    private View.OnClickListener chatClickListener2;
    private LinearLayout actionPanel;
    private View.OnTouchListener chatTouchListener;
    private View.OnClickListener menuClickListener;
    private ImageView chatRecordSwitch;
    PopupWindow recordPopup;
    NewALAudioRecorderTask audioRecorderTask;
    public DateRecords user = null;
    ChatMsgUtil chatMsgHelper;
    PullToRefreshListView chatListView;
    private int menuType = 0;
    private Message selectedMessage = null;

    MediaPlayer mediaPlayer = null;

    long recordStartTime = 0;
    long recordEndTime = 0;
    private boolean isPaused = false;
    private Runnable delayedRunnable;

    private boolean isResumed;
    boolean isFavoriteRequesting;
    boolean isRefreshing;

    boolean isScrolling;
    public Handler mHandler;
    Handler recordHandler;
    private ImageLoadingListener imageLoadingListener;

    private void showRecordTip() {
        recordTipView = LayoutInflater.from(this).inflate(R.layout.new_fast_dating_alert_layout, null);
        recordTipText = (TextView) recordTipView.findViewById(R.id.message);
        recordTipView.setOnClickListener(new NoticeViewClickListener(this));
        // The notice stays visible for 5000 ms.
        setNoticeDuration(5000L);
        setNoticeView(recordTipView);
    }

    private void showAlertText(String text) {
        recordTipText.setText(text);
        bindViews();
    }

    final void showOverTimeDialog(){
        if(isPaused){
            return ;
        }
        String tip = getResources().getString(R.string.string_over_time);
        AlertDialogCreator dialog = AlertDialogCreator.createTwoButtonNormalDialog(ChatMain.this,false);
        dialog.setMessage(tip);

        dialog.setRightButtonName(getString(R.string.dialog_cancel));
        dialog.setLeftButtonName(getString(R.string.dialog_accp));

        dialog.setRightKeyListener(new OverTimeDialogCancelListener(this));

        // Checked again just before showing, so no dialog appears while paused.
        if(!isPaused){
            dialog.showDialog();
        }
    }

    @Override
    public void onPlazaAudioStartPlay() {
        super.onPlazaAudioStartPlay();
        // Scene music stops and the scene pauses so plaza audio plays alone.
        stopMusic();
        pauseCurrentScene();
    }

    public void onEventMainThread(EmotionManager em) {
    }

    final void toggleFavorite() {
        // Taps are ignored while a request is pending. This method sets the flag but never clears
        // it.
        if (isFavoriteRequesting) {
            return;
        }
        isFavoriteRequesting = true;
        String jid;
        if (partnerUser.isFavorite()) {
            showLoadingProgress();
            Intent intent = new Intent(Events.ACTION_REQUEST_DELETE_USER_FROM_MY_FAVORITE_LIST);
            // The jid comes from user (DateRecords), while the add-or-remove choice comes from
            // partnerUser.isFavorite().
            jid = BeanSerializer.convert(user).getJid();
            intent.putExtra("jid", jid);
            sendBroadcast(intent);
            UmengUtils.onEvent(this, "ADD_FAVORITE", new String[]{"动作"}, new String[]{"移除"});
        } else {
            showLoadingProgress();
            Intent intent2 = new Intent(Events.ACTION_REQUEST_ADD_USER_TO_MY_FAVORITE_LIST);
            jid = BeanSerializer.convert(user).getJid();
            intent2.putExtra("jid", jid);
            sendBroadcast(intent2);
            UmengUtils.onEvent(this, "ADD_FAVORITE", new String[]{"动作"}, new String[]{"添加"});
        }
    }

    final void refreshFavoriteState() {
        int imageRes;
        int str;
        // Icon and label both follow partnerUser.isFavorite().
        if (partnerUser.isFavorite()) {
            imageRes = R.drawable.new_appointment_icon_fans_on;
            str = R.string.string_already_guanzhu;
        } else {
            imageRes = R.drawable.new_appointment_icon_fans_off;
            str = R.string.string_guanzhu;
        }
        setBackgroundRes(R.id.guanzhu_img, imageRes);
        favoriteText.setText(getString(str));
    }

    private void setBottomBarEnabled(boolean enabled) {
        bottomActionItem1.setEnabled(enabled);
        bottomActionItem2.setEnabled(enabled);
        bottomActionItem3.setEnabled(enabled);
        actionPanel.setEnabled(enabled);
    }

    @Override
    public void handleGetMiniVcard(ALXmppEvent msg) {
        super.handleGetMiniVcard(msg);
        if (msg.getResponseCode() == 0) {
            // Fields are copied onto the cached task record instead of replacing it, so every
            // holder of that record sees the new values. isNotShowMoneyLimit is taken from the
            // current user, not from the response.
            DateRecords datingUser = (DateRecords) msg.getData();
            if (App.getDatingRecordFromTaskList(datingUser.getJid()) != null) {
                DateRecords ontimetask = App.getDatingRecordFromTaskList(datingUser.getJid());
                ontimetask.setOrgName(datingUser.getOrgName());
                ontimetask.setGlobalGreet(datingUser.getGlobalGreet());
                ontimetask.setViplevel(datingUser.getViplevel());
                ontimetask.setBirthDay(datingUser.getBirthDay());
                ontimetask.setImageFileId(datingUser.getImageFileId());
                ontimetask.setSex(datingUser.getSex());
                ontimetask.setVauthed(datingUser.getVauthed());
                ontimetask.setGlobalGreet(datingUser.getGlobalGreet());
                ontimetask.setGlobalGlmour(datingUser.getGlobalGlmour());
                ontimetask.setStarState(datingUser.getStarState());
                ontimetask.setHalloffame(datingUser.getHalloffame());
                ontimetask.setFavour(datingUser.isFavour());
                ontimetask.setIsVip(datingUser.isVip());
                ontimetask.setChatsences(datingUser.getChatsences());
                ontimetask.getRelation().setMarryId(datingUser.getRelation().getMarryId());
                ontimetask.getRelation().setMarStatus(datingUser.getRelation().getMarStatus());
                ontimetask.getRelation().setMarryLevel(datingUser.getRelation().getMarryLevel());
                ontimetask.getRelation().setLoverJid(datingUser.getRelation().getLoverJid());
                ontimetask.getRelation().setLoverAvatar(datingUser.getRelation().getLoverAvatar());
                ontimetask.getRelation().setLoverActor(datingUser.getRelation().getLoverActor());
                ontimetask.getRelation().setApplicant(datingUser.getRelation().getApplicant());
                ontimetask.getRelation().setDesc(datingUser.getRelation().getDesc());
                ontimetask.getRelation().setColor(datingUser.getRelation().getColor());
                ontimetask.getRelation().setDays(datingUser.getRelation().getDays());
                ontimetask.undisturbed = datingUser.undisturbed;
                ontimetask.inblacklist = datingUser.inblacklist;
                ontimetask.blackme = datingUser.blackme;
                ontimetask.isNotShowMoneyLimit = user.isNotShowMoneyLimit;

                // The merged record is written back to chat history before it can become the open
                // chat's user.
                App.dbUtil.insertChatHistoryItem(ontimetask);

                synchronized (user) {
                    // The open chat's user is swapped only when the response is for the same jid.
                    if (datingUser.getJid().equals(user.getJid())) {
                        user = ontimetask;
                        setDatingUser(user);
                    }
                }
            }
        }
    }

    // Level-0 users may not repeat one of their last messages; rejected messages are not remembered
    private boolean checkMessageNotRepeated(String msg) {
        // Only users whose parsed level is 0 are checked; a missing or unparsable level also
        // counts as 0. Users with no experience record skip the check entirely.
        boolean status = true;

		if(App.myVcard.getExperience() != null){

			int level = NumberParseUtil.parseIntOrDefault(App.myVcard.getExperience().getLevel(), 0);
			if (level == 0) {
				if (recentMessages.size() > 0) {
					if (recentMessages.contains(msg)) {
						return false;
					} else {
						// Near-duplicate rule: a message longer than 9 characters is rejected when
						// it shares a prefix with a remembered message of at least 9 characters.
						if (msg.length() > 9) {
							Iterator<String> itr = recentMessages.iterator();
							while (itr.hasNext()) {
								String nr = itr.next();
								if (nr.length() >= 9) {
									// The prefix is the shorter of the two lengths, capped at 30.
									// A 12-character message against a 20-character one compares
									// the first 12 characters; two 50-character messages compare
									// the first 30.
									int size = Math.min(nr.length(), msg.length());
									if(size > 30){
										size = 30;
									}
									if (msg.substring(0, size).equals(nr.substring(0, size))) {
										return false;
									}
								}
							}
						}
					}
				}

				// Keeps at most 10 entries by dropping the oldest before adding. Exact or prefix
				// matches return before this point, so rejected text is never added.
				if (recentMessages.size() > 9) {
					recentMessages.remove(0);
				}
				recentMessages.add(msg);
			}

		}

        return status;
    }

    @Override
    public void onActivityFinished() {
        super.onActivityFinished();
        // Removes the pending runnable so it cannot run after the activity has finished.
        mHandler.removeCallbacks(delayedRunnable);
    }

    @Override
    public void handleUpdateInBlackListNotice(ALXmppEvent event) {
        super.handleUpdateInBlackListNotice(event);
        if (user == null) {
            return;
        }
        // 设置黑名单状态
        if (event.getResponseCode() == 0) {
            String to = event.getStrData1();
            boolean inblacklist = event.getBoolean();

            String jid = App.getBareJid(to);
            // Only a notice about the open chat's bare jid changes its blackme flag.
            if (jid != null && jid.equals(user.getJid())) {
                user.blackme = inblacklist;
            }
        }
    }

    private void openSendPhoto(String selectFile) {
        Intent intent = new Intent(this, SendPhotoActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The same path is passed both as file_path and as fileid.
        intent.putExtra("file_path", selectFile);
        intent.putExtra("fileid", selectFile);
        intent.putExtra("isIcon", false);

        startMyActivity(intent);
    }

    final void deleteLastChar() {
        // Simulates the delete key, so text is removed just as the keyboard would remove it.
        KeyEvent down = new KeyEvent(0, KeyEvent.KEYCODE_DEL);
        inputEditText.onKeyDown(KeyEvent.KEYCODE_DEL, down);
    }

    final void sendExperienceNotice() {
        if (user != null) {
            Message message = new Message();

            message.setTo(user.getJid());
            message.setFrom("waiter.mk");
            message.setType(0);
            message.setWaiter_msg_type("4");
            message.setBody(getString(R.string.string_chat_experience_min_notice));
            showServicesTip(message);
            fetchVcard(user.getJid());
        }
    }

    private void fetchVcard(String jid) {
        SaveFreeUserTask task = new SaveFreeUserTask(this);
        task.execute(new String[] { jid });
    }

    private void fetchProfile(String jid) {
        CheckFreeFlowerTask task = new CheckFreeFlowerTask(this);
        task.execute(new String[] { jid });
    }

    @Override
    public void onPreDownload(String url) {
    }

    @Override
    public void onUpdateProcess(ALHttpDownloadTask task) {

        if (adapterlist != null) {
            ChangeSceneAdapter finalAdapter = null;
            // Progress goes to the first adapter that claims the task tag; later adapters are not
            // checked.
            for (ChangeSceneAdapter adapter : this.adapterlist) {
                if (adapter.isUpdateObj(task.getTag())) {
                    finalAdapter = adapter;
                    break;
                }
            }

            if (finalAdapter != null) {
                finalAdapter.setCurDownloadProgress(task.getTag(), task.getProgress());
            }
        }
    }

    @Override
    public void onDownloadFail(ALHttpDownloadTask.ALHttpDownloadErrorCode errorCode, String contentType, ALHttpDownloadTask task) {
    }

    @Override
    public void onDownloadFinish(ALHttpDownloadTask task) {
        // Redisplays the current scene's background whichever download finished.
        if (curScene != null) {
            ImageLoader.getInstance().displayImage(buildSceneUrl(curScene), getSceneBackground(curScene), imageLoadingListener);
        }
    }

    private String buildSceneUrl(BaseScene item) {
        String largeId = item.getLargeFileid();
        String fileid = App.getBareFileId(largeId);
        // URL is the plain download base followed by the bare file id.
        return getDownloadUrl(false) + fileid;
    }

    private void showScene(BaseScene sceneInfo) {
        LogUtil2.debug("test handlePreviewScene zzz." + sceneInfo.getItemId());

        // All scene views are hidden first so only the one chosen below is visible.
        goneAllScene();

        BaseSceneView scene = getSceneView(sceneInfo);
        if (scene != null) {
            scene.startAnimation();
            if(isMusicEnabled()){
                scene.playSceneMusic(sceneInfo.getMusicFileid());
            }
            showView(scene);

            scene.goneCount();

            // A selected scene becomes current and is remembered for onSceneGoneCallBack. An
            // unselected one is a preview that runs its countdown instead.
            if (sceneInfo.isSelected()) {
                handleUpdateChecked(curScene);
                if (TextUtils.isEmpty(sceneInfo.getMusicFileid())) {
                    hideView(musicIcon);
                } else {
                    showView(musicIcon);
                    musicIcon.setImageResource(R.drawable.icon_music);
                }
                currentSceneView = scene;
                pendingScene = sceneInfo;
            } else {
                scene.startCountDown();
            }

            hideChatBar();
        }
    }

    public void goneAllScene() {
        hideView(restaurantScene);
        hideView(hotelScene);
        hideView(roomScene);
        hideView(paddyScene);
        hideView(musicIcon);
    }

    private BaseSceneView getSceneView(BaseScene sceneInfo) {
        BaseSceneView scene;

        // An unparsable item id becomes -1, and that or any unknown id falls back to the paddy
        // scene, the same as id 1.
        int typeId = NumberParseUtil.parseIntOrDefault(sceneInfo.getItemId(), -1);
        switch (typeId) {
        case 1:// 后花园
            scene = paddyScene;
            break;
        case 2:// 餐厅
            scene = restaurantScene;
            break;
        case 3:// 房间
            scene = roomScene;
            break;
        case 4:// 酒店
            scene = hotelScene;
            break;
        default:
            scene = paddyScene;
            break;
        }
        return scene;
    }

    private ImageView getSceneBackground(BaseScene sceneInfo) {
        ImageView imageView = getSceneView(sceneInfo).getBackgroundView();
        return imageView;
    }

    private void hideChatBar() {

        android.os.Message message = mHandler.obtainMessage();
        message.what = 43;
        mHandler.sendMessage(message);

        bottomBar2.setVisibility(View.GONE);
    }

    @Override
    public void handleBuyScene(ALXmppEvent event) {

        super.handleBuyScene(event);

        LogUtil2.debug("test handleBuyScene" + event.toString());

        dismissLoadingProgress();

        if (event.getResponseCode() == 0) {
            String itemid = event.getStrData1();

            // The database is updated before the in-memory list. Any exception while marking is
            // swallowed, so adapters still refresh and the success toast still shows.
            App.dbUtil.updateSceneHave(itemid);
            try {
                for (BaseScene scene : allSceneList) {
                    // Only dynamic scenes (getDynamic() == 1) with the bought item id are marked
                    // purchased.
                    if (scene.getDynamic() == 1) {

                        if (itemid.equals(scene.getItemId())) {
                            scene.setPurchased(1);
                        }
                    }
                }
            } catch (Exception e) {

            }
            for (ChangeSceneAdapter adapter : adapterlist) {
                adapter.notifyDataSetChanged();
            }

            ToastUtil2.getInstance().showCenterToast(getString(R.string.string_buy_success_dialog_title));
        } else {
            // 101 opens the no-money dialog for curScene and 102 shows a toast. Any other failure
            // code is silent.
            switch (event.getResponseCode()) {
            case 101:
                // 提示余额不足
                showNoMoneyDialog(curScene);
                break;
            case 102:
                ToastUtil2.getInstance().showCenterToast(getString(R.string.string_lack_of_purchase));
                break;
            }
        }
    }

    public void handleUpdateChecked(BaseScene sceneInfo) {
        selectScene(sceneInfo);
        if (adapterlist != null) {
            for (ChangeSceneAdapter adapter : adapterlist) {
                adapter.notifyDataSetChanged();
            }
        }

        if (chatMsgHelper != null) {
            chatMsgHelper.stopPlay();
        }
    }

    // 显示金币不足对话框
    private void showNoMoneyDialog(BaseScene curScene) {
        if (curScene == null) {
            return;
        }

        if (App.myVcard.getMyGold() != null && App.myVcard.getMyGold().length() > 0) {
            NumberParseUtil.parseIntOrDefault(App.myVcard.getMyGold(), 0);
        }

        // Price type 2 is shown in gold; any other type is shown in yuanbao. With a positive
        // balance the dialog shows the shortfall for the scene price; with none it shows the full
        // price. A non-numeric price is treated as 0 for the shortfall.
        String message = String.format(getResources().getString(R.string.string_buy_scene_no_money_msg), 2 == curScene.getPricetype() ? (CoinUtil
                .getGold() > 0 ? (CoinUtil.getGoldShortfall(NumberParseUtil.parseLongWithFallback(curScene.getScencePiece(), 0)) + getString(R.string.exchange_gold_title))
                : curScene.getScencePiece() + getString(R.string.exchange_gold_title))
                : (CoinUtil.getCombinedValue() > 0 ? (CoinUtil.getCombinedShortfall(NumberParseUtil.parseLongWithFallback(curScene.getScencePiece(), 0)) + getString(R.string.string_yuanbao))
                        : curScene.getScencePiece() + getString(R.string.string_yuanbao)));

        AlertDialogUtil dialog = new AlertDialogUtil(this, false, false, getString(R.string.string_no_money_alert), message, null);
        dialog.setRightButtonName(getString(R.string.dialog_cancel));
        dialog.setRightKeySelector(R.drawable.dialogbox_button_cancel_selector);
        dialog.setRightKeyListener(new AlertDismissClickListener(this, dialog));
        dialog.setLeftKeyListener(new WalletClickListener(this, dialog));
        dialog.showDialog();
    }

    @Override
    public void onSceneGoneCallBack() {
        // Nothing happens until a selected scene has been shown. Otherwise the earlier scene, its
        // view and its music are restored once a preview goes away.
        if (currentSceneView == null) {
            return;
        }
        curScene = tempPreScene;
        currentSceneView.playMusic();
        showView(currentSceneView);
        if (pendingScene != null) {

            if (hasSceneMusic(pendingScene)) {
                musicIcon.setVisibility(View.VISIBLE);
            } else {
                musicIcon.setVisibility(View.GONE);
            }

        }
    }

    private boolean hasSceneMusic(BaseScene pendingScene) {
        return !TextUtils.isEmpty(pendingScene.getMusicFileid());
    }

    class RecordListener implements AudioRecordCallback {

        @Override
        public void onRecordTimeChanged(int seconds) {

        }

        @Override
        public void onMicLevelChanged(int periodic) {
            // Mic levels go through recordHandler as what 0 with the level in arg1.
            // onRecordFinished clears that same code.
            android.os.Message msg = recordHandler.obtainMessage();
            msg.what = 0;
            msg.arg1 = periodic;
            recordHandler.sendMessage(msg);
        }

        @Override
        public void onRecordError(ALAudioRecorder.ALAudioRecordErroCode code) {

        }

        @Override
        public void onRecordStarted() {

        }

        @Override
        public void onRecordFinished() {// 录制结束
            // The touch listener is detached while the finished clip is handled, so no new
            // recording can start. It is reattached at the end on every path.
            sendButton.setOnTouchListener(null);
            // Drops queued mic-level updates before the popup they would draw into is dismissed.
            recordHandler.removeMessages(0);
            stopAacRecord();
            recordPopup.dismiss();
            if (!isRefreshing) {
                recordEndTime = System.currentTimeMillis();

                // Whole seconds by integer division. 1999 ms gives 1 and counts as too short, so a
                // clip needs at least 2000 ms to be sent.
                long time = (recordEndTime - recordStartTime) / 1000;
                if (time <= 1) {
                    ToastUtil2.getInstance().showCenterToast(getString(R.string.string_record_less_time));
                } else {

                    // A clip is sent only when the output file exists, isScrolling is set and the
                    // network is available. Otherwise it is dropped silently.
                    if (audioRecorderTask != null && audioRecorderTask.getOutPutFile().exists()) {
                        if (isScrolling) {
                            if (App.isNetAviable()) {
                                sendAudioMessage(audioRecorderTask.getOutPutPath(), getVideoTime());
                            }
                        }
                    }

                }
            }
            sendButton.setOnTouchListener(chatTouchListener);

        }

        @Override
        public void onRecordStopped() {

        }
    }

    public class MessageLongClickListener implements View.OnLongClickListener {
        private Message message;
        private View anchorView;

        public MessageLongClickListener(Message message, View anchorView) {
            this.message = message;
            this.anchorView = anchorView;
        }

        @Override
        public boolean onLongClick(View arg0) {

            // Type-0 messages get menu 1; every other type gets menu 0.
            if (message.getType() == 0) {
                menuType = 1;
            } else {
                menuType = 0;
            }
            selectedMessage = message;

            // Returning false leaves the long click unconsumed, so the framework opens the context
            // menu registered here. menuType and selectedMessage must be set before that happens.
            registerForContextMenu(anchorView);
            return false;

        }
    }
}
