/*
 * Shows a one-to-one chat with the peer named in the launching intent. It loads stored history a
 * page at a time, appends incoming messages that pass ChatJidFilter, and sends text or picture
 * messages. A sent message goes into the adapter at once, then is written to the peer's message
 * table and the recent-conversation record on a single static background executor. History loads
 * and read-flag updates run on that same executor, so these jobs run one at a time in submission
 * order. The helper task classes read this activity's package-private fields (database, adapter,
 * list view, page size, table name) directly.
 */
package com.talrera.live.module.chat;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.text.Editable;
import android.text.SpannableString;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.talrera.live.R;
import com.talrera.live.module.chat.adapter.ChatAdapter;
import com.talrera.live.module.chat.bean.ChatIntentParams;
import com.talrera.live.module.chat.bean.CurrentMessage;
import com.talrera.live.module.chat.dao.CurrentMessageDao;
import com.talrera.live.module.chat.dao.MessageDao;
import com.talrera.live.module.chat.face.ChatEmoji;
import com.talrera.live.module.chat.face.utils.EmotionSpanUtils;
import com.talrera.live.module.chat.utils.MessageHandler;
import com.talrera.live.module.room.fragment.EmotionFragment;
import com.talrera.live.module.room.fragment.FaceShowFragment;
import com.talrera.live.module.userinfo.bean.Vcard;
import com.talrera.live.ui.base.activity.BaseTitleActivity;
import com.talrera.live.ui.view.LoadmoreOnTopListview;
import com.talrera.live.ui.view.SoftKeyboardLayout;
import com.talrera.live.utils.app.AppDirectories;
import com.talrera.live.utils.app.CurrentUserChecker;
import com.talrera.live.utils.app.KeyboardUtils;
import com.talrera.live.utils.app.UriUtils;
import com.talrera.live.utils.img.ImageEffectUtils;
import com.talrera.live.utils.img.PhotoUtils;
import com.talrera.live.utils.log.LogUtils;
import com.talrera.live.xmpp.packet.Body;
import com.talrera.live.xmpp.packet.Message;
import com.talrera.live.xmpp.utils.StringUtils;
import com.talrera.live.xmpp.utils.XMPPUtils;

import java.io.File;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ChatMainActivity extends BaseTitleActivity implements View.OnClickListener, RadioGroup.OnCheckedChangeListener,
        ChatAdapter.OnVoiceClickListener, MessageHandler.MessageReceiver, FaceShowFragment.EmotionClickListener,
        LoadmoreOnTopListview.OnLoadmoreListener, SoftKeyboardLayout.OnSoftKeyboardListener
{

    /**
     * Peer details read from the intent in onPreCreate; the JID here decides the message filter,
     * the table name and the recent-conversation id, so it is read before any other setup.
     */
    ChatIntentParams chatParams;
    public static final String INTENT_CHAT_PARAMS = "intent_chat_params";

    /**
     * Static, so one worker thread is shared by every instance of this activity; saves, updates
     * and history loads queued on it run strictly in the order they were submitted.
     */
    private static ExecutorService ioExecutor = Executors.newSingleThreadExecutor();

    MessageDao messageDb;

    private RadioGroup toolBar;
    private ImageView faceButton;
    ImageView addButton;
    LoadmoreOnTopListview listView;

    private Vcard myVcard;
    private File photoFile;

    private EditText inputEdit;
    TextView sendButton;

    ChatAdapter chatAdapter;

    private SoftKeyboardLayout softKeyboardLayout;

    /**
     * Per-peer table name that MessageHandler.getTableName derives from the peer JID; both the
     * first page and later history pages are read from it.
     */
    String tableName;

    /**
     * Rows per history page; HistoryDisplayTask also compares each loaded page against this to
     * decide whether more history remains.
     */
    int pageSize = 10;
    private CurrentMessageDao currentMessageDb;

    /**
     * Runs before the views exist, so the first page of history is already in the adapter when
     * onViewsReady attaches it. The receiver registered here is removed in onDestroy. The adapter
     * must be built before the query because its count, 0 at this point, is the page offset. This
     * first page is reversed before being appended, while later pages from LoadHistoryTask are
     * prepended as returned.
     */
    @Override
    protected void onPreCreate() {
        super.onPreCreate();
        chatParams = (ChatIntentParams) getIntent().getSerializableExtra(INTENT_CHAT_PARAMS);
        myVcard = CurrentUserChecker.getInstance().getCurrentVcard();

        MessageHandler.registerMessageReceiver(this, new ChatJidFilter(this));
        chatAdapter = new ChatAdapter(this);
        messageDb = new MessageDao(this, MessageHandler.getDbName());
        tableName = MessageHandler.getTableName(chatParams.getJid());
        List<Message> list = messageDb.queryPage(chatAdapter.getCount(), pageSize, tableName);
        currentMessageDb = new CurrentMessageDao(this, MessageHandler.getDbName());
        Collections.reverse(list);
        chatAdapter.addListAtEnd(list);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Marks this peer as the current chat only while the activity is visible; onStop clears it
        // again with null.
        MessageHandler.setCurrentChat(chatParams.getJid());
        LogUtils.jLog().e("ChatMain onStart");
    }

    @Override
    protected void onStop() {
        super.onStop();
        MessageHandler.setCurrentChat(null);
        LogUtils.jLog().e("ChatMain onStop");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        MessageHandler.unRegisterMessageReceiver(this);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.livesdk_activity_chat_main;
    }

    /**
     * Builds an outgoing picture message from the current user to the peer and sets no body, so
     * saveMessage later stores an empty string as its preview. A missing avatar becomes an empty
     * string. The time is the current millisecond clock value written as a decimal string.
     */
    public Message genPicMessage() {
        Message msg = new Message();
        msg.setType(Message.Type.chat);
        msg.setFrom(myVcard.getJid());
        msg.setTo(chatParams.getJid());
        msg.setAvatar(myVcard.getAvatar() != null ? myVcard.getAvatar().getSmallavatar() : "");
        msg.setNewstype(Message.NewsType.pic.toString());
        msg.setNick(myVcard.getNick());
        msg.setTime(System.currentTimeMillis() + "");
        return msg;
    }

    /**
     * Queues the database write on the shared executor, so onActivityResult and onClick return
     * without waiting on storage.
     */
    private void saveMessageAsync(Message message) {
        ioExecutor.execute(new SaveMessageTask(this, message));
    }

    /**
     * Runs on the executor thread through SaveMessageTask. Keeps one recent-conversation row per
     * peer, with its id taken by parseName from the peer JID. The first message creates the row
     * with nick and avatar from chatParams. Later messages only refresh the update time, chat type
     * and body preview, so type, nick and avatar stay as first stored. Either way the resulting
     * row is passed to sendReceiveNewMessageBroadcast.
     */
    void saveMessage(Message message) {
        CurrentMessage cm = currentMessageDb.findById(StringUtils.parseName(chatParams.getJid()), CurrentMessage.class);
        if (cm == null) {
            cm = new CurrentMessage();
            cm.setUpdateTime(new Date());
            cm.setAvatar(chatParams.getAvatar());
            cm.setNick(chatParams.getNick());
            cm.setType(message.getType().toString());
            cm.setChattype(message.getNewstype().toString());
            cm.setJid(chatParams.getJid());
            cm.setId(StringUtils.parseName(chatParams.getJid()));
            // A message without a body, such as one from genPicMessage, gets an empty string as
            // the stored preview.
            cm.setBody(message.getBody() != null ? message.getBody().getMessage() : "");
            currentMessageDb.insert(cm);
        } else {
            cm.setUpdateTime(new Date());
            cm.setChattype(message.getNewstype().toString());
            cm.setBody(message.getBody() != null ? message.getBody().getMessage() : "");
            currentMessageDb.update(cm);
        }
        new MessageHandler(this).sendReceiveNewMessageBroadcast(cm);
    }

    /**
     * Hides the fragment tagged as the voice panel if the fragment manager holds one, and in every
     * case resets the face button to its inactive icon.
     */
    private void hideVoiceFragment() {
        LogUtils.jLog().e("hide fragment");
        Fragment fragment = getSupportFragmentManager().findFragmentByTag("tag_voice_fragment");

        if (fragment != null)
        {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_CLOSE);
            transaction.hide(fragment);
            transaction.commit();
        }
        faceButton.setImageResource(R.drawable.livesdk_ng_room_icon_biaoqing);
    }

    /**
     * On first use, creates the emotion panel, registers this activity as its click listener and
     * places it in the face container under a tag. Later calls find it by that tag and only show
     * it, so the same fragment is reused. In both cases the face button switches to its active
     * icon.
     */
    private void showEmotionFragment() {
        EmotionFragment fragment = (EmotionFragment) getSupportFragmentManager().findFragmentByTag("tag_face_fragment");
        if (fragment == null)
        {
            LogUtils.jLog().e("create fragment");
            fragment = new EmotionFragment();
            fragment.setEmotionClickListener(this);
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
            transaction.replace(R.id.fl_face_container, fragment, "tag_face_fragment");
            transaction.commit();
        } else
        {
            LogUtils.jLog().e("show fragment");
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
            transaction.show(fragment);
            transaction.commit();
        }
        faceButton.setImageResource(R.drawable.livesdk_ng_room_icon_biaoqing2);
    }

    /**
     * Counterpart of showEmotionFragment; it hides rather than removes the panel, so the next show
     * finds the same fragment by its tag.
     */
    private void hideEmotionFragment() {
        LogUtils.jLog().e("hide fragment");
        Fragment fragment = getSupportFragmentManager().findFragmentByTag("tag_face_fragment");

        if (fragment != null)
        {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_CLOSE);
            transaction.hide(fragment);
            transaction.commit();
        }
        faceButton.setImageResource(R.drawable.livesdk_ng_room_icon_biaoqing);
    }

    @Override
    protected void onViewsReady() {
        super.onViewsReady();
        setTitle(chatParams.getNick());
        findViews();
        bindClickListeners();

        listView.setAdapter(chatAdapter);
        listView.setOnLoadmoreListener(this);
        listView.setSelection(listView.getCount());
        softKeyboardLayout.setOnSoftKeyboardListener(this);
        toolBar.setOnCheckedChangeListener(this);
        inputEdit.addTextChangedListener(new TextWatcher()
        {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any text in the field shows the send button; an empty field brings the toolbar
                // back.
                if (s.length() > 0)
                {
                    toolBar.setVisibility(View.GONE);
                    sendButton.setVisibility(View.VISIBLE);
                } else
                {
                    sendButton.setVisibility(View.GONE);
                    toolBar.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    private void bindClickListeners() {
        sendButton.setOnClickListener(ChatMainActivity.this);
        inputEdit.setOnClickListener(ChatMainActivity.this);
    }

    private void findViews() {
        listView = (LoadmoreOnTopListview) findViewById(R.id.lv_chat_list);
        inputEdit = (EditText) findViewById(R.id.et_message_content);
        addButton = (ImageView) findViewById(R.id.iv_add);
        sendButton = (TextView) findViewById(R.id.tv_send);
        faceButton = (ImageView) findViewById(R.id.iv_face);
        softKeyboardLayout = (SoftKeyboardLayout) findViewById(R.id.sl_root);
        toolBar = (RadioGroup) findViewById(R.id.rg_tool_bar);
    }

    /**
     * Called when the list is pulled past its top. It shows the loading header, then reads the
     * next page on the executor; HistoryDisplayTask hides the header again when the page comes
     * back null or short.
     */
    @Override
    public void onLoadmore(int startPosition) {
        listView.showHeader();
        ioExecutor.execute(new LoadHistoryTask(this));

    }

    @Override
    public void onEmotionClick(ChatEmoji chatEmoji) {
        // The emoji is turned into a span and appended at the end of the input text, not inserted
        // at the cursor.
        SpannableString ss = EmotionSpanUtils.buildEmotionSpan(this, chatEmoji);
        inputEdit.append(ss);
    }

    @Override
    public void onShown() {
        hideEmotionFragment();
    }

    @Override
    public void onHidden() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        chatAdapter.notifyDataSetChanged();
    }

    @Override
    public void onReceive(Message msg) {
        if (chatAdapter.getAllItems().contains(msg))
        {
            LogUtils.jLog().e("更新一个");
            chatAdapter.update(msg);
        } else
        {
            LogUtils.jLog().e("添加一个");
            chatAdapter.addListBeanAtEnd(msg);
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any other result code, as from a cancelled picker or camera, is ignored. Both branches
        // add the picture to the list at once and save it in the background.
        if (resultCode == RESULT_OK)
        {
            Message msg = genPicMessage();
            File file;
            switch (requestCode)
            {
                case PhotoUtils.REQUEST_TAKE_PHOTO:
                    // photoFile was set in onCheckedChanged before the camera started; the path of
                    // the compressed copy written from it becomes the temp path.
                    file = resolvePhotoRespond(photoFile);
                    msg.setTempPath(file.getAbsolutePath());
                    chatAdapter.addListBeanAtEnd(msg);
                    saveMessageAsync(msg);
                    break;
                case PhotoUtils.REQUEST_ALBUM:
                    // UriUtils turns the returned Uri into a file path, and that file's own path
                    // becomes the message's temp path.
                    Uri imageUri = data.getData();
                    File f = new File(UriUtils.getPath(ChatMainActivity.this, imageUri));
                    resolvePhotoRespond(f);
                    msg.setTempPath(f.getAbsolutePath());
                    chatAdapter.addListBeanAtEnd(msg);
                    saveMessageAsync(msg);
                    break;
            }
        }
    }

    /**
     * Decodes the image with 1280 by 1280 as the size arguments to decodeSampledBitmap. It writes
     * the result as JPEG to a newly named file in the chat_upload directory and returns that new
     * file.
     */
    public File resolvePhotoRespond(File file) {
        Bitmap bitmap = ImageEffectUtils.decodeSampledBitmap(file, 1280, 1280);
        File dir = AppDirectories.getDir(this, "chat_upload");
        File compressfile = new File(dir.getAbsolutePath(), PhotoUtils.genPhotoFileName());
        ImageEffectUtils.saveJPGE_After(bitmap, compressfile);
        return compressfile;
    }

    /**
     * Persists a changed message, such as one whose voice-read flag was just set, on the same
     * executor, behind any saves still queued.
     */
    private void updateMessageAsync(Message message) {
        ioExecutor.execute(new UpdateMessageTask(this, message));
    }

    @Nullable
    @Override
    public CharSequence onCreateDescription() {
        return super.onCreateDescription();
    }

    /**
     * Voice, album and camera act as one-shot buttons. clearCheck unchecks them so that tapping
     * the same button again raises a new change. The callback that clearCheck itself triggers
     * carries id -1, which matches no branch. Only the emotion button stays checked while its
     * panel is shown, and the gift button does nothing here.
     */
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        LogUtils.jLog().e("checkedId = " + checkedId);
        if (checkedId == R.id.rb_voice)
        {
            KeyboardUtils.hideKeyboard(this);
            hideEmotionFragment();
            group.clearCheck();
        } else if (checkedId == R.id.rb_pic)
        {
            PhotoUtils.getByAlbum(this);
            group.clearCheck();
        } else if (checkedId == R.id.rb_take_photo)
        {
            // The target file is kept in photoFile because the camera result arrives later in
            // onActivityResult, which compresses from that file.
            File cropDir = AppDirectories.getDir(this, "chat");
            photoFile = new File(cropDir.getAbsolutePath(), PhotoUtils.genPhotoFileName());
            PhotoUtils.takePhoto(this, photoFile);
            group.clearCheck();
        } else if (checkedId == R.id.rb_emotion)
        {
            // The keyboard and the voice panel are hidden first, so the emotion panel is the only
            // one showing.
            KeyboardUtils.hideKeyboard(this);
            hideVoiceFragment();
            showEmotionFragment();
        } else if (checkedId == R.id.rb_send_gift)
        {

        }
    }

    /**
     * Leaves exactly one message marked as playing: every item's flag is cleared, then the clicked
     * message's flag is set. The first play of an unread voice message also marks it read and
     * saves that flag through the executor.
     */
    @Override
    public void onVoiceClick(boolean isPlaying, Message msg) {
        for (Message m : chatAdapter.getAllItems())
            m.setPlayingVoice(false);
        msg.setPlayingVoice(true);
        chatAdapter.notifyDataSetChanged();
        if (!msg.isReadVoice())
        {
            msg.setReadVoice(true);
            updateMessageAsync(msg);
            chatAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_send)
        {
            // The text is trimmed, so input of only spaces, which still shows the send button,
            // produces a message with an empty body.
            String text = inputEdit.getText().toString().trim();
            Message message = new Message();
            message.setType(Message.Type.chat);
            message.setFrom(myVcard.getJid());
            message.setTo(chatParams.getJid());
            message.setBody(new Body(text));
            message.setAvatar(myVcard.getAvatar() != null ? myVcard.getAvatar().getSmallavatar() : "");
            message.setNewstype(Message.NewsType.text.toString());
            message.setNick(myVcard.getNick());
            message.setTime(System.currentTimeMillis() + "");
            // Sent over XMPP before the local echo. Clearing the input right after fires the
            // TextWatcher, which hides the send button and brings the toolbar back.
            XMPPUtils.sendMessage(message);
            inputEdit.setText("");
            inputEdit.clearComposingText();
            chatAdapter.addListBeanAtEnd(message);
            saveMessageAsync(message);
        } else if(v.getId()==R.id.et_message_content)
        {
            hideEmotionFragment();
            hideVoiceFragment();
        }
    }
}
