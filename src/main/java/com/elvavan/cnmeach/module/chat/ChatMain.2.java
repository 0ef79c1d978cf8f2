package com.elvavan.cnmeach.module.chat;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.caltenor.view.image.AutoBgButton;
import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.R;
import com.elvavan.cnmeach.common.base.TitleBarActivity;
import com.elvavan.cnmeach.common.dialog.AlertDialogCreator;
import com.elvavan.cnmeach.common.dialog.listener.DialogCallback;
import com.elvavan.cnmeach.common.entity.Events;
import com.elvavan.cnmeach.common.util.ChatMsgUtil;
import com.elvavan.cnmeach.common.util.FileUtil;
import com.elvavan.cnmeach.common.util.NewALAudioRecorderTask;
import com.elvavan.cnmeach.common.util.alutils.MediaDownloadManager;
import com.elvavan.cnmeach.common.util.net.download.DownloadListener;
import com.elvavan.cnmeach.common.view.BaseSceneView;
import com.elvavan.cnmeach.common.view.HotelScene;
import com.elvavan.cnmeach.common.view.PullToRefreshListView;
import com.elvavan.cnmeach.common.view.ResizeLayout;
import com.elvavan.cnmeach.common.view.RestaurantScene;
import com.elvavan.cnmeach.common.view.ScenePaddy;
import com.elvavan.cnmeach.common.view.SceneRoom;
import com.elvavan.cnmeach.common.view.cacheimage.NetworkedCacheableImageView;
import com.elvavan.cnmeach.module.marry.WeddingInvitationActivity;
import com.elvavan.cnmeach.module.piazza.PlazaFragment;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.io.File;
import java.io.IOException;
import java.util.HashSet;
import net.dalrira.BaseScene;
import net.dalrira.ChatBroadCast;
import net.dalrira.DateRecords;
import net.dalrira.MarryInfo;
import net.dalrira.Message;
import net.calnovan.ALXmppEvent;

/**
 * Chat screen for one date partner. It wires the chat list, input bar and dating scenes, and plays
 * looping scene music. Receivers it registers are kept in broadcastReceivers.
 */
public class ChatMain extends TitleBarActivity implements DownloadListener, BaseSceneView.BaseSceneViewListener {
    /**
     * Static, so these flags are shared by every ChatMain instance and persist after one closes.
     */
    public static boolean ISMUSIC = false;
    /**
     * Cleared only when setPlayMusic actually starts playback, not when a start is skipped.
     */
    public static boolean ISFRIST = true;
    RelativeLayout chairLayout;
    RelativeLayout chatToDistanceLayout;
    RelativeLayout bottomLayout;
    private RelativeLayout chatRootLayout;
    private ResizeLayout resizeLayout;
    RelativeLayout datingInfoLayout;
    FrameLayout giftLayout;
    FrameLayout rightFrame;
    EditText inputEditText;
    private ImageView sendIcon;
    private ImageView dateAvatarView;
    private ImageView avatarIcon;
    private ImageView bottomImage;
    private ImageView cornerImage;
    private ImageView avatarImage;
    FrameLayout chatTaskLayout;
    private FrameLayout recordView;
    private LinearLayout chatLampView;
    LinearLayout bottomBar;
    LinearLayout chatAddLayout;
    LinearLayout bottomBar2;

    private Button sendButton;

    private ImageView headImage;

    private ImageView backImage;

    private NetworkedCacheableImageView avatarView;

    private LinearLayout bottomBar3;
    MediaPlayer mediaPlayer = null;
    private MediaPlayer musicPlayer = null;
    public DateRecords user = null;

    /**
     * Checked together with ISMUSIC before setPlayMusic starts playback.
     */
    private boolean musicAllowed = true;
    private boolean isPaused = false;
    public boolean isReceiverRegister = false;

    /**
     * Holds the custom receivers so they can be handled as one group.
     */
    private HashSet<ChatBroadCast> broadcastReceivers = new HashSet<>();
    private ChatEventReceiver chatReceiver2;

    private DatingTaskReceiver dialogReceiver;
    ImageButton chatAddButton;
    private ImageButton chatEmojiButton;
    private ImageButton chatSpeakIcon;
    private ImageButton voiceButton;
    private ImageButton emojiButton;
    private ImageButton giftButton;
    private ImageView chatRecordSwitch;
    ImageView approachedTermsImage;
    private TextView titleText;
    PullToRefreshListView chatListView;
    private ListView listView;
    ChatMsgUtil chatMsgHelper;
    ImageButton backButton;
    TextView nickTextView;
    ImageView brotherTypeView;
    private TextView newMsgCountText;
    private LinearLayout bottomActionItem1;
    private LinearLayout bottomActionItem2;
    private LinearLayout bottomActionItem3;
    private LinearLayout actionPanel;
    private TextView favoriteText;
    private TextView harassTipText;
    private RestaurantScene restaurantScene;
    private HotelScene hotelScene;
    private SceneRoom roomScene;
    private ScenePaddy paddyScene;
    private ImageView musicIcon;
    AutoBgButton autoBgButton;
    private LayoutInflater inflater;
    LinearLayout harassTipLayout;

    NewALAudioRecorderTask audioRecorderTask;
    RelativeLayout chatServicesInLayout;
    public ImageView iv_main_layout;
    public LinearLayout menu_item_layout;
    private RelativeLayout speakLayout;

    public class MessageLongClickListener implements View.OnLongClickListener {
        private Message message;
        private View anchorView;

        public MessageLongClickListener(Message message, View anchorView) {
            this.message = message;
            this.anchorView = anchorView;
        }

        @Override
        public boolean onLongClick(View v) {
            // Type 0 messages get menu 1 and every other type gets menu 0.
            if (message.getType() == 0) {
                menuType = 1;
            } else {
                menuType = 0;
            }

            // selectedMessage is set before the view is registered, so the context menu built from
            // it sees this message.
            selectedMessage = message;
            registerForContextMenu(anchorView);
            // Returns false, so the long click is not consumed.
            return false;
        }

    }
    
    private void loadAvatar(DateRecords user, NetworkedCacheableImageView avatarImageView) {
		String url = null;
		
		// Shows the default picture first, so no earlier image stays up while a new one loads or
		// when no URL exists.
		if (null != avatarImageView) {
			avatarImageView.setImageResource(R.drawable.person_center_male);
		}
		
		if (null != user) {
			url = user.getImageFileId();
		} else {
			avatarImageView.setImageResource(R.drawable.person_center_male);
		}
		
		// An empty or missing file id falls back to the round icon for the user's sex.
		if (url != null && !url.equals("")) {
            avatarImageView.loadImage(App.getBareFileId(url), false, 10.0F, "ChatMain");
        } else if (user != null) {
        	avatarImageView.setImageResource(FileUtil.getToHeadRoundIcon(user.getSex()));
        }
	}
    /*
      * 初始化音乐
      */
     private void initMusicPlayer() {
         // Created only once. Later calls keep the same player and its looping setting.
         if (musicPlayer == null) {
             musicPlayer = new MediaPlayer();
             musicPlayer.setLooping(true);
         }
     }
     /**
      * 放音乐
      * @param musicId
      */
     public void setPlayMusic(int musicId){
    	// Zero means no music for this scene, so the current track is left alone.
    	if (musicId == 0) {
			return;
		}
         if (musicPlayer != null) {
             // stop and reset return the player to its idle state. setDataSource cannot be called
             // on a player that is already prepared or playing.
             musicPlayer.stop();
             musicPlayer.reset();
             //读取raw资源中的音乐
             AssetFileDescriptor fd = getResources().openRawResourceFd(musicId);
             try {
                 musicPlayer.setDataSource(fd.getFileDescriptor(), fd.getStartOffset(),
                         fd.getLength());
                 musicPlayer.prepare();
                 musicPlayer.setLooping(true);
                 // Playback starts only when music is enabled, allowed here, and the plaza is not
                 // already playing audio. On a load error the exceptions are only printed and
                 // nothing plays.
                 if (ISFRIST && ISMUSIC && musicAllowed) {
					if (!PlazaFragment.isPlaying()) {
	                    musicPlayer.start();
	                    ISFRIST = false;
					}
				}else if (ISMUSIC && musicAllowed && !PlazaFragment.isPlaying()) {
				    musicPlayer.start();
				}
                 
             } catch (IllegalArgumentException e) {
                 e.printStackTrace();
             } catch (IllegalStateException e) {
                 e.printStackTrace();
             } catch (IOException e) {
                 e.printStackTrace();
             }
         }

     }
     public void playMusic(){
    	 if (musicPlayer != null) {
	         musicPlayer.start();
	         sendBroadcast(new Intent(Events.NOTIFY_UI_CHAT_MAIN_START_MUSIC_PLAY));
    	 }
     }
     /**
      * Pauses rather than stops, so playMusic can resume without preparing again. The stop
      * broadcast is sent even when there is no player.
      */
     public void stopMusic(){
    	 if (musicPlayer != null) {
    		 if (musicPlayer.isPlaying()) {
         	 musicPlayer.pause();
			}
    	 }
	     sendBroadcast(new Intent(Events.NOTIFY_UI_CHAT_MAIN_STOP_MUSIC_PLAY));
     }
    private final int pageSize;

    private BroadcastReceiver broadcastReceiver;
    Handler handler;
    
    private View.OnClickListener chatClickListener;
    private View.OnClickListener chatClickListener2;
    private View.OnTouchListener chatTouchListener;
    private View.OnClickListener menuClickListener; 
    int firstReplyCode;
    private DialogCallback dialogCallback;
    private ImageLoadingListener imageLoadingListener;
    
    /**
     * broadcastReceiver, the listeners and the custom receivers must exist before this runs.
     */
    private void registerReceivers() {

        chatReceiver2 = new ChatEventReceiver(this);
        broadcastReceivers.add(chatReceiver2);
        // Registered before sendInitBroadCast, so the receiver is already listening when that
        // broadcast goes out.
        chatReceiver2.registerReceiver();
        chatReceiver2.sendInitBroadCast();

        dialogReceiver = new DatingTaskReceiver(this);
        broadcastReceivers.add(dialogReceiver);
        dialogReceiver.registerReceiver();

        IntentFilter filter = new IntentFilter(Events.NOTIFY_UI_USER_STATUS_CHANGE);
        filter.addAction(Events.NOTIFY_UI_GET_RECOMMEND_DATE_USER_LIST);
        filter.addAction(Events.NOTIFY_UI_NEW_DATING_TASK_ARRIVED);
        filter.addAction(Events.NOTIFY_UI_DATING_TASK_FINISHED);
        filter.addAction(Events.NOTIFY_UI_ALL_DATING_TASK_FINISHED);
        filter.addAction(Events.NOTIFY_UI_ATTACHMENT_DOWNLOAD_SUCCESS);
        filter.addAction(Events.NOTIFY_UI_EXIT_CHATROOM_SUCCESS);
        filter.addAction(Events.NOTIFY_UI_DOWNLOAD_AUDIO_FILE_SUCCESS);
        filter.addAction(Events.NOTIFY_UI_DOWNLOAD_AUDIO_FILE_FAIL);
        filter.addAction(Events.NOTIFY_UI_DOWNLOAD_ICON_SUCCESS);
        filter.addAction(Events.ACTION_RESULT_BUY_DATING_SCENE);
        filter.addAction(Events.NOTIFY_UI_CHANGE_CHAT_SCENE);
        filter.addAction(Events.ACTION_RESULT_GET_DATING_SCENE_LIST);
        filter.addAction(Events.NOTIFY_UI_SEND_MESSAGE_FAILED);
        filter.addAction(Events.NOTIFY_UI_RECEIVE_MESSAGE_RECEIPT);
        filter.addAction(Events.NOTIFY_UI_RESPONSE_HYDRANGEA_BALL_RESULT);
        filter.addAction(Events.NOTIFY_UI_GET_ADD_FAVORITE_RESULT);
        filter.addAction(Events.NOTIFY_UI_GET_DELETE_FAVORITE_RESULT);
        filter.addAction(Events.NOTIFY_UI_GET_USER_INFOMATION);
        filter.addAction(Events.NOTIFY_UI_GET_INVICATION_RESULT);
        filter.addAction(Events.NOTIFY_UI_GET_TASK_SHARE_TEXT_RESULT);
        filter.addAction(Events.NOTIFY_UI_TO_UPLOAD_PHOTO);
        registerReceiver(broadcastReceiver, filter);
    }

    private void notifyChatInitComplete() {
        // The flag is set before the broadcast, so anything reacting to the broadcast sees the
        // receivers as registered.
        isReceiverRegister = true;
        sendBroadcast(new Intent(Events.NOTIFY_SERVICE_CHATMAIN_INIT_COMPLETE));
    }

    /**
     * chatClickListener2, chatTouchListener and menuClickListener must be assigned before this
     * runs. Otherwise the views get null listeners.
     */
    private void initViews10() {
        // Set first, because createChatView below inflates with it.
        inflater= LayoutInflater.from(this);
        // sharePopWindowView and resizeLayout are the same main_layout view.
        sharePopWindowView = findViewById(com.elvavan.cnmeach.R.id.main_layout);
        avatarView = (NetworkedCacheableImageView) findViewById(com.elvavan.cnmeach.R.id.to_avatar);
        bottomBar3 = (LinearLayout) findViewById(com.elvavan.cnmeach.R.id.chat_context_ll);
        bottomBar3.addView(createChatView());
        avatarView.setImageResource(com.elvavan.cnmeach.R.drawable.person_center_male);
        dateAvatarView = (ImageView) findViewById(com.elvavan.cnmeach.R.id.to_image_sex);
        headImage = (ImageView) findViewById(com.elvavan.cnmeach.R.id.to_speck_avatar);
        bottomBar = (LinearLayout) findViewById(com.elvavan.cnmeach.R.id.to_evaluation_layout);
        bottomLayout = (RelativeLayout) findViewById(com.elvavan.cnmeach.R.id.to_layout);
        giftLayout = (FrameLayout) findViewById(com.elvavan.cnmeach.R.id.to_speck_layout);
        rightFrame = (FrameLayout) findViewById(com.elvavan.cnmeach.R.id.to_edit_layout);
        chatToDistanceLayout = (RelativeLayout) findViewById(com.elvavan.cnmeach.R.id.chat_to_distance_view);
        chatRootLayout = (RelativeLayout) findViewById(com.elvavan.cnmeach.R.id.to_avatar_view);
        backImage = (ImageView) findViewById(com.elvavan.cnmeach.R.id.to_edit_avatar);
        bottomImage = (ImageView) findViewById(com.elvavan.cnmeach.R.id.chat_view_Silent);
        chatTaskLayout = (FrameLayout) findViewById(com.elvavan.cnmeach.R.id.chat_task_layout);
        chatRecordSwitch = (ImageView) findViewById(com.elvavan.cnmeach.R.id.chat_record_switch);
        chatAddButton = (ImageButton) findViewById(com.elvavan.cnmeach.R.id.chat_add);
        chatEmojiButton = (ImageButton) findViewById(com.elvavan.cnmeach.R.id.chat_emoji);
        approachedTermsImage = (ImageView) findViewById(com.elvavan.cnmeach.R.id.approached_terms);
        chatAddLayout = (LinearLayout) findViewById(com.elvavan.cnmeach.R.id.chat_add_layout);
        bottomBar2 = (LinearLayout) findViewById(com.elvavan.cnmeach.R.id.out_click_layout);
        approachedTermsImage.setOnClickListener(chatClickListener2);
        chatAddButton.setOnClickListener(chatClickListener2);
        chatEmojiButton.setOnClickListener(chatClickListener2);
        bottomBar2.setOnTouchListener(new ChatTouchListener(this));
        recordView = (FrameLayout) findViewById(com.elvavan.cnmeach.R.id.chat_record_view);
        chatLampView = (LinearLayout) findViewById(com.elvavan.cnmeach.R.id.chat_lamp_view);
        nickTextView = (TextView) findViewById(com.elvavan.cnmeach.R.id.to_nick_textview);

        brotherTypeView = (ImageView) findViewById(com.elvavan.cnmeach.R.id.mates);
        menu_item_layout = (LinearLayout) findViewById(R.id.menu_item_layout);
        LinearLayout ll_menu = (LinearLayout) findViewById(R.id.ll_menu);
        iv_main_layout = (ImageView) findViewById(R.id.iv_main_layout);
        resizeLayout = (ResizeLayout) findViewById(com.elvavan.cnmeach.R.id.main_layout);
        resizeLayout.setOnResizeListener(new ChatLayoutListener(this));
        inputEditText = (EditText) findViewById(com.elvavan.cnmeach.R.id.chat_edit);
        inputEditText.addTextChangedListener(new InputTextWatcher(this));

        chatSpeakIcon = (ImageButton) findViewById(com.elvavan.cnmeach.R.id.chat_speak);
        voiceButton = (ImageButton) findViewById(com.elvavan.cnmeach.R.id.chat_write);
        autoBgButton = (AutoBgButton) findViewById(com.elvavan.cnmeach.R.id.chat_send);
        sendButton = (Button) findViewById(com.elvavan.cnmeach.R.id.chat_speak_button);
        chatSpeakIcon.setOnClickListener(chatClickListener2);
        voiceButton.setOnClickListener(chatClickListener2);
        autoBgButton.setOnClickListener(chatClickListener2);
        sendButton.setOnTouchListener(chatTouchListener);

        speakLayout = (RelativeLayout) findViewById(com.elvavan.cnmeach.R.id.chat_speak_layout);

        inputEditText.setOnClickListener(new RetryClickListener(this));

        emojiButton = (ImageButton) findViewById(com.elvavan.cnmeach.R.id.view_back);
        giftButton = (ImageButton) findViewById(com.elvavan.cnmeach.R.id.person_info);
        giftButton.setOnClickListener(menuClickListener);
        emojiButton.setOnClickListener(new BackClickListener(this));

        datingInfoLayout = (RelativeLayout) findViewById(com.elvavan.cnmeach.R.id.user_icon);
        // The dating info area and evaluation bar start hidden.
        datingInfoLayout.setVisibility(View.GONE);
        findViewById(com.elvavan.cnmeach.R.id.user_right_info).setVisibility(View.INVISIBLE);
        bottomBar.setVisibility(View.GONE);

        sendIcon = (ImageView) findViewById(com.elvavan.cnmeach.R.id.chat_to_vip_image);
        cornerImage = (ImageView) findViewById(com.elvavan.cnmeach.R.id.chat_to_vauthed_image);
        avatarImage = (ImageView) findViewById(com.elvavan.cnmeach.R.id.chat_to_halloffame_image);
        avatarIcon = (ImageView) findViewById(com.elvavan.cnmeach.R.id.chat_isvip);
        chairLayout = (RelativeLayout) findViewById(com.elvavan.cnmeach.R.id.chair_layout);
        newMsgCountText = (TextView) findViewById(com.elvavan.cnmeach.R.id.plaza_num);
        

        bottomActionItem1 = (LinearLayout) findViewById(com.elvavan.cnmeach.R.id.guanzhu_layout);
        bottomActionItem1.setOnClickListener(menuClickListener);
        
        bottomActionItem2 = (LinearLayout) findViewById(com.elvavan.cnmeach.R.id.pingjia_layout);
        bottomActionItem2.setOnClickListener(menuClickListener);
        
        bottomActionItem3 = (LinearLayout) findViewById(com.elvavan.cnmeach.R.id.sendgift_layout);
        bottomActionItem3.setOnClickListener(menuClickListener);

        actionPanel = (LinearLayout) findViewById(com.elvavan.cnmeach.R.id.more_layout);
        actionPanel.setOnClickListener(menuClickListener);

        favoriteText = (TextView) findViewById(com.elvavan.cnmeach.R.id.guanzhu_txt);

        restaurantScene = (RestaurantScene) findViewById(com.elvavan.cnmeach.R.id.scene_restaurant);
        restaurantScene.setDynamicSceneGone(this);
        hotelScene = (HotelScene) findViewById(com.elvavan.cnmeach.R.id.scene_Hotel);
        hotelScene.setDynamicSceneGone(this);
        roomScene = (SceneRoom) findViewById(com.elvavan.cnmeach.R.id.scene_room);
        roomScene.setDynamicSceneGone(this);
        paddyScene = (ScenePaddy) findViewById(com.elvavan.cnmeach.R.id.scene_paddy);
        paddyScene.setDynamicSceneGone(this);
        musicIcon = (ImageView) findViewById(com.elvavan.cnmeach.R.id.iv_music);
        musicIcon.setOnClickListener(menuClickListener);
    }
    
    /**
     * Inflates the centre chat area. handler and chatClickListener must already be set, because
     * ChatMsgUtil and the list take them here.
     */
    private View createChatView() {
		View view = inflater.inflate(R.layout.chat_main_center_chatview, null);

		titleText = (TextView) view.findViewById(com.elvavan.cnmeach.R.id.quit_tip);

		chatListView = (PullToRefreshListView) view.findViewById(com.elvavan.cnmeach.R.id.pull_refresh_scrollview);
		listView = chatListView.getRefreshableView();

		harassTipLayout = (LinearLayout) view.findViewById(com.elvavan.cnmeach.R.id.harass_tip);
		
		// The tip takes focus when the view is built, so the input field does not start focused.
		harassTipLayout.setFocusable(true);
		harassTipLayout.setFocusableInTouchMode(true);
		harassTipLayout.requestFocus();
		chatMsgHelper = new ChatMsgUtil(this, listView, handler, null, chatClickListener);
		chatListView.setChatView(true);
		chatListView.setOnRefreshListener(new RefreshListener(this));

		chatServicesInLayout = (RelativeLayout) view.findViewById(com.elvavan.cnmeach.R.id.chat_services_in_layout);
		backButton = (ImageButton) view.findViewById(com.elvavan.cnmeach.R.id.chat_services);
		chatListView.setOnClickListener(chatClickListener);
		harassTipText = (TextView) view.findViewById(com.elvavan.cnmeach.R.id.harass_tip_txt);
		return view;
	}
    
    /**
     * Returns the recorded clip length in whole seconds as text, clamped to 1..60. For example,
     * 2500 ms gives "2", 400 ms gives "1" and 75000 ms gives "60".
     */
    public String getVideoTime() {
        int length = 1;
        try {
            // A player is built from the recorder's output file only when none exists.
            if (mediaPlayer == null) {
                mediaPlayer = new MediaPlayer();
                File playingFile = audioRecorderTask.getOutPutFile();
                Log.v("ChatMain", "文件playingFile:" + playingFile.getCanonicalPath());
                try {
                    mediaPlayer.setDataSource(playingFile.getCanonicalPath());
                    mediaPlayer.prepare();
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                } catch (IllegalStateException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            // Integer division drops the fraction of a second.
            length = mediaPlayer.getDuration() / 1000;
            if (length < 1) {
                length = 1;
            } else if (length >= 60) {
                length = 60;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        String videotime = String.valueOf(length);
        // The player is released and cleared after every call, so the next call reads the file
        // again.
        mediaPlayer.release();
        mediaPlayer = null;
        return videotime;
    }

    /**
     * Toggles the scene's music. The icon shows stop after stopping and play after starting.
     */
    private void toggleSceneMusic(BaseScene scene){
    	if (scene!=null) {
    		BaseSceneView sceneView = getSceneView(scene);
			if (sceneView!=null) {
				if (sceneView.isPlay()) {
					sceneView.stopMusic();
					musicIcon.setImageResource(R.drawable.icon_music_stop);
				}else {
					sceneView.playMusic();
					musicIcon.setImageResource(R.drawable.icon_music);
				}
			}
		}
    }
    private void applyKeyboardState(boolean visible){
    	loadInBackground(visible);
    }
    
    /**
     * A scene with no music file id falls back to its large image id, looked up under ICON_PATH
     * and downloaded as an image. Otherwise the music id is looked up under AUDIO_PATH and
     * downloaded as audio.
     */
    public void downLoadMusic(BaseScene scene){
    	if (scene!=null) {
			if (TextUtils.isEmpty(scene.getMusicFileid())) {
				String audioFilePath = App.getLocalFileByFileId(App.ICON_PATH, scene.getLargeFileid());
				if (TextUtils.isEmpty(audioFilePath)) {
					// Downloads only when the manager reports the id as available. If it does not,
					// nothing happens.
					if (MediaDownloadManager.getInstance().isAvailable(scene.getLargeFileid())) {
						downLoadPicRequire(scene.getLargeFileid(), true);
					}
				}else {
					// The file is already local, so only the scene background is displayed.
					ImageLoader.getInstance().displayImage(buildSceneUrl(scene), getSceneBackground(scene), imageLoadingListener);
				}
			}else {
				String audioFilePath = App.getLocalFileByFileId(App.AUDIO_PATH, scene.getMusicFileid());
				if (TextUtils.isEmpty(audioFilePath)) {
					if (MediaDownloadManager.getInstance().isAvailable(scene.getMusicFileid())) {
						downLoadPicRequire(scene.getMusicFileid(), false);
					}
				}else {
					ImageLoader.getInstance().displayImage(buildSceneUrl(scene), getSceneBackground(scene), imageLoadingListener);
				}
			}
		}
    }
    
    /**
     * isImage is passed to the manager, which uses it to choose between an image and an audio
     * download.
     */
    public void downLoadPicRequire(String url,boolean isImage) {
		MediaDownloadManager.getInstance().downloadByName(this, url,isImage);
	}
    
    /**
      * decription :处理婚礼信息查询结果
      */
	@Override
	public void handleWeddingInfo(ALXmppEvent event) {
		super.handleWeddingInfo(event);

		// The loading progress is dismissed for every result code, not just success.
		dismissLoadingProgress();

		switch (event.getIntData()) {
		// Only code 0 carries a MarryInfo in getData2. Other codes are ignored.
		case 0:
				MarryInfo marryInfo = (MarryInfo) event.getData2();
				// An invited user goes straight to the invitation screen for the current partner.
				// Others are offered the join dialog.
				if (marryInfo.isInvited()) {
					showWeddingInvitation(user);
				}else {
					showJoinWeddingDialog();
				}
			break;
		default:
			break;	
		}
	}

	/**
	 * Does nothing when dateRecords is null. The marry id comes from the partner's relation.
	 */
	private void showWeddingInvitation(DateRecords dateRecords){
		if (dateRecords!=null) {
			Intent weddingIntent = new Intent(ChatMain.this, WeddingInvitationActivity.class);
			weddingIntent.putExtra("marryId", dateRecords.getRelation().getMarryId());
			startMyActivity(weddingIntent);	
		}
	}

	final void showInvitationDialog(){
		if (user!=null) {
			// The nick is URI-decoded before it is placed in the message text.
			String message = String.format(getString(R.string.string_get_invication_success_content), Uri.decode(user.getNick()));
			AlertDialogCreator creator = AlertDialogCreator.createOneButtonNormalDialog(this, false);
			creator.setTitle(getString(R.string.string_please_invication));
			creator.setMessage(message);
			creator.showDialog();
		}
	}
	
	
	/**
	 * The left button is labelled as an invitation request and reports to dialogCallback.
	 */
	private void showJoinWeddingDialog(){
		String message = getString(R.string.string_join_wedding_notice);
		AlertDialogCreator creator = AlertDialogCreator.createTwoButtonNormalDialog(this, false);
		creator.setTitle(getString(R.string.string_join_wedding));
		creator.setMessage(message);
		creator.setLeftButtonName(getString(R.string.string_please_invication));
		creator.setLeftKeyListener(dialogCallback);
		creator.showDialog();
	}
	
	/**
	 * Without a network connection no progress is shown and no request is started.
	 */
	final void fetchData() {
		if (App.isNetAviable()) {
			showLoadingProgress();
			new InvitationRequestTask(this).execute("");
		}
	}

}
