/*
 * Shows a received custom gift. It starts from the gift in the "gift" extra and asks by broadcast
 * for the list of custom gifts. When the list arrives it fills a gallery, picks the middle gift,
 * and shows that gift's price, background picture, text, sender, receive time and voice message.
 * Each gallery selection goes through CustomGiftItemSelectedListener, which replaces gift and
 * calls back into showGiftDetail, clearCheckedGifts and updateIndicator. Voice playback runs
 * through an AudioPlayTask whose callbacks switch the play button's look, update the time label
 * and report download errors.
 */
package com.elvavan.cnmeach.module.gift;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.caltenor.view.library.ALGallery;
import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.R;
import com.elvavan.cnmeach.common.base.TitleBarActivity;
import com.elvavan.cnmeach.common.base.ViewAdapter;
import com.elvavan.cnmeach.common.entity.Events;
import com.elvavan.cnmeach.common.entity.slidmenu.SligConfig;
import com.elvavan.cnmeach.common.util.BitmapRecycler;
import com.elvavan.cnmeach.common.util.LogUtil2;
import com.elvavan.cnmeach.common.util.NumberParseUtil;
import com.elvavan.cnmeach.common.util.TimeUtil;
import com.elvavan.cnmeach.common.util.ToastUtil2;
import com.elvavan.cnmeach.common.util.audio.player.AudioPlayTask;
import com.elvavan.cnmeach.common.util.net.download.ALHttpDownloadTask;
import com.elvavan.cnmeach.common.view.GiftSenderItemView;
import com.elvavan.cnmeach.common.view.cacheimage.NetworkedCacheableImageView;
import com.elvavan.cnmeach.module.personalinfo.NewFriendInfo;
import com.elvavan.cnmeach.module.personalinfo.User;
import com.elvavan.cnmeach.module.piazza.PlazaFragment;

import java.text.SimpleDateFormat;
import java.util.ArrayList;

import net.dalrira.Gifts;

public class ShowCustomGiftDetailActivity extends TitleBarActivity
        implements AudioPlayTask.PlayCallback {

    /**
     * Used as the key for App.registerActivity and as the image tag for the avatar and the gallery
     * items.
     */
    private final String tag = "ShowCustomGiftDetailActivity";
    /**
     * The gift on screen: it comes from the intent extra, is replaced by the middle item of the
     * received list, and then by each gallery selection.
     */
    Gifts gift;
    private NetworkedCacheableImageView senderAvatar;
    private ImageView loadingView;
    private AnimationDrawable loadingAnimation;
    /**
     * The view with id record works as the play/stop toggle; its background switches between the
     * play, stop and air looks.
     */
    private Button recordButton;
    private Button redoButton;
    private AudioPlayTask audioPlayer;

    /**
     * Kept so onDestroy can recycle the bitmap; it stays null when no background file was loaded.
     */
    private BitmapDrawable backgroundDrawable;
    private boolean hasLoaded = false;
    private final String audioExtension = ".amr";

    private String timerFormat;

    private TextView priceView;
    private View mainLayout;

    private final String audioPath = App.AUDIO_PATH;
    /**
     * 300 * 1000 = 300000 milliseconds, five minutes; recordTime starts at this value.
     */
    private final int maxRecordTime = 300 * 1000;
    private int recordTime = maxRecordTime;// record time
    private String currentAudioPath = audioPath;// audio record path

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The order matters: views and the gallery adapter exist before onPrepareLoad reads the
        // gift, and the list request needs gift for its id and customizeid.
        App.registerActivity(this, tag);

        initView(null);
        onPrepareLoad();
        // onPrepareLoad has already called onPrepareData, so this is the second time
        // registerReceiver runs for the same receiver.
        onPrepareData();
        requestCustomGiftList();
    }

    void initView(View v) {
        addContentLayout(R.layout.show_custom_gift_detail);
        hideRightButton(true);
        leftUseImageButton(false);
        setSlidConfig(SligConfig.NON);
        hideTitleBar();

        loadingView = (ImageView) findViewById(R.id.loading);
        // The loading view's background must be an AnimationDrawable, or this cast throws
        // ClassCastException.
        loadingAnimation = (AnimationDrawable) loadingView.getBackground();
        mainLayout = findViewById(R.id.main_layout);
        recordButton = (Button) findViewById(R.id.record);
        redoButton = (Button) findViewById(R.id.redo);
        senderAvatar = (NetworkedCacheableImageView) findViewById(R.id.sender);
        // Play stays disabled until showGiftDetail has created audioPlayer, which togglePlayback
        // relies on.
        recordButton.setEnabled(false);

        this.setViewOnclickListener(R.id.record, this);
        this.setViewOnclickListener(R.id.play, this);
        this.setViewOnclickListener(R.id.redo, this);
        this.setViewOnclickListener(R.id.view_back, this);
        this.setViewOnclickListener(R.id.view_done, this);
        senderAvatar.setOnClickListener(this);

        priceView = (TextView) findViewById(R.id.gift_price);

        gallery = (ALGallery) findViewById(R.id.gallery1);
        initGallery();
    }

    @Override
    protected void onPrepareLoad() {
        super.onPrepareLoad();
        timerFormat = getResources().getString(R.string.timer_format);
        // The starting gift comes from the launching intent; onPrepareData then registers the
        // receiver.
        gift = (Gifts) getIntent().getSerializableExtra("gift");
        onPrepareData();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Playback stops whenever the screen leaves the foreground; the player itself is kept
        // until release.
        stopPlayback();
    }

    private void stopPlayback() {
        if (audioPlayer != null) {
            audioPlayer.stop();
        }
    }

    @Override
    public void onClick(View v) {
        // Only back, the play button (id record) and the sender avatar are handled here; play,
        // redo and done, which start gone on this page, reach only the superclass.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.view_back:
                finish();
                break;
            case R.id.record:
                togglePlayback();
                break;
            case R.id.sender:
                openSenderProfile();
                break;
        }
    }

    @Override
    public void finish() {
        super.finish();
        // release runs after either finish path, this one or myNoTranstionFinish, so the receiver
        // and the player are dropped once the screen closes.
        release();
    }

    /* ( non-Javadoc)
     * @see com.elvavan.cnmeach.common.base.TitleBarActivity#myNoTranstionFinish()
     */
    @Override
    public void myNoTranstionFinish() {
        super.myNoTranstionFinish();
        release();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Recycled only at destroy, after the layout no longer draws it.
        BitmapRecycler.recycle(backgroundDrawable);
    }

    @Override
    protected void onPrepareData() {
        super.onPrepareData();
        // Listens for the custom gift list and for finished picture downloads; onPrepareView
        // undoes this.
        IntentFilter filter = new IntentFilter();
        filter.addAction(Events.NOTIFY_UI_GET_CUSTOM_GIFT_LIST);
        filter.addAction(Events.NOTIFY_UI_DOWNLOAD_GIFT_PICTURE_SUCCESS);
        registerReceiver(receiver, filter);
    }

    @Override
    protected void onPrepareView() {
        super.onPrepareView();
        // unregisterReceiver throws IllegalArgumentException for a receiver that is not
        // registered, for example when release runs a second time, so the call is wrapped.
        try {
            unregisterReceiver(receiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shared teardown for both finish paths: it removes the activity from App's registry,
     * unregisters the receiver through onPrepareView, and stops and detaches the audio player.
     */
    private void release() {
        App.unregisterActivity(this);
        onPrepareView();
        resetAudioPlayer();
    }

    private void togglePlayback() {
        // A playing player is stopped; otherwise playback starts and the plaza is told to stop its
        // own audio.
        if (audioPlayer != null && audioPlayer.isPlaying()) {
            audioPlayer.stop();
        } else if (!audioPlayer.isPlaying()) {
            audioPlayer.play();
            // notify plaza stops current audio
            PlazaFragment.stopPlazaAudioPlay();
        } else {
            audioPlayer.stop();
        }
    }

    private void createAudioPlayer() {
        // This runs from showGiftDetail on every selection, so the old player is stopped first and
        // a change of gift never leaves the previous voice playing.
        if (audioPlayer != null) {
            audioPlayer.stop();
            audioPlayer = null;
        }
        // The new player uses the current gift's bare voice file id under App.AUDIO_PATH and
        // reports back to this activity.
        audioPlayer = new AudioPlayTask(this, App.getBareFileId(gift.getGiftvoice()), App.AUDIO_PATH, this);
        audioPlayer.setCountDown(true);
    }

    private void resetAudioPlayer() {
        if (audioPlayer != null) {
            audioPlayer.stop();
            // The activity is detached as callback before the player is dropped, and the button
            // goes back to the play look.
            audioPlayer.setCallback(null);
            audioPlayer = null;
        }
        recordButton.setBackgroundResource(R.drawable.gift_customize_botton_play_selector);
    }

    /* ( non-Javadoc)
     * @see com.elvavan.cnmeach.common.util.audio.player.AudioPlayTask.PlayCallback#onMusicPlay()
     */
    @Override
    public void onMusicPlay() {
        // Playback has started, so the button shows the stop look.
        recordButton.setBackgroundResource(R.drawable.gift_customize_botton_stop_selector);
    }

    /* ( non-Javadoc)
     * @see com.elvavan.cnmeach.common.util.audio.player.AudioPlayTask.PlayCallback#onMusicStop()
     */
    @Override
    public void onMusicStop() {
        // Stop and error both restore the play look and put the time label back to the full voice
        // length.
        recordButton.setBackgroundResource(R.drawable.gift_customize_botton_play_selector);
        resetRecordTime();
    }

    /* ( non-Javadoc)
     * @see com.elvavan.cnmeach.common.util.audio.player.AudioPlayTask.PlayCallback#onMusicPause()
     */
    @Override
    public void onMusicPause() {

    }

    /* ( non-Javadoc)
     * @see com.elvavan.cnmeach.common.util.audio.player.AudioPlayTask.PlayCallback#onMusicError()
     */
    @Override
    public void onMusicError() {
        recordButton.setBackgroundResource(R.drawable.gift_customize_botton_play_selector);
        resetRecordTime();
    }

    /* ( non-Javadoc)
     * @see com.elvavan.cnmeach.common.util.audio.player.AudioPlayTask.PlayCallback#onMusicProgressChanged(int)
     */
    @Override
    public void onMusicProgressChanged(int msec) {
        // The played position in milliseconds goes straight to the time label.
        updateTime(msec);
    }

    /* ( non-Javadoc)
     * @see com.elvavan.cnmeach.common.util.audio.player.AudioPlayTask.PlayCallback#onUpdateProcess(int)
     */
    @Override
    public void onUpdateProcess(int progress) {

    }

    /* ( non-Javadoc)
     * @see com.elvavan.cnmeach.common.util.audio.player.AudioPlayTask.PlayCallback#onDownloadFinish(java.lang.String)
     */
    @Override
    public void onDownloadFinish(String path) {
        // The voice file is now local, so the button that showDownloadingState disabled is enabled
        // again.
        hideDownloadingState();
        recordButton.setEnabled(true);
    }

    /* ( non-Javadoc)
     * @see com.elvavan.cnmeach.common.util.audio.player.AudioPlayTask.PlayCallback#onPreDownload()
     */
    @Override
    public void onPreDownload() {
        showDownloadingState();
    }

    /* ( non-Javadoc)
     * @see com.elvavan.cnmeach.common.util.audio.player.AudioPlayTask.PlayCallback#onDownloadFail(ALHttpDownloadTask.ALHttpDownloadErrorCode)
     */
    @Override
    public void onDownloadFail(ALHttpDownloadTask.ALHttpDownloadErrorCode error) {
        // After a failed download the spinner is hidden, the button is reset and enabled, and a
        // toast shows the error.
        hideDownloadingState();
        recordButton.setBackgroundResource(R.drawable.gift_customize_botton_play_selector);
        recordButton.setEnabled(true);
        showDownloadError(error);
    }

    private void showGiftPrice() {
        if (gift != null) {
            int drawableId = R.drawable.gift_icon_price_mini;
            String giftShowContent = App.ctx.getString(R.string.plaza_gift_show_content);
            String displayPrice = gift.getPrice();

            // Gifts priced in yuanbao switch to the silver mini icon; all others keep the price
            // mini icon.
            boolean isSilver = Gifts.MONEY_TYPE_YUANBAO
                    .equals(gift.getMoneyType());
            if (isSilver) {
                giftShowContent = App.ctx
                        .getString(R.string.plaza_gift_show_content_yuanbao);
                drawableId = R.drawable.gift_icon_silver_mini;
            }

            String.format(giftShowContent, displayPrice, gift.getName(),
                    gift.getPoints());

            if (!TextUtils.isEmpty(gift.getId())) {
                Gifts storedGift = App.dbUtil.loadCurGiftById(gift.getId());
                String desc = "";
                if (storedGift != null) {
                    if (!TextUtils.isEmpty(storedGift.getDesc2())) {
                        desc = storedGift.getDesc2();
                    }
                }
            }

            // Only the raw price string is shown, with the chosen icon on its left, side 1.
            priceView.setText(displayPrice);
            setPriceDrawable(drawableId, priceView, 1);
        }
    }

    /**
     * Sets a 12dp compound drawable on the view: side 1 places it on the left, 2 on the right.
     *
     * @param resId
     * @param v
     * @param side
     */
    private void setPriceDrawable(final int resId, final TextView v, int side) {
        Drawable d = App.ctx.getResources().getDrawable(resId);
        // setCompoundDrawables uses the drawable's bounds as they are, so the bounds are set
        // first; 12dp is converted to pixels for the screen density.
        d.setBounds(0, 0, App.dip2px(App.ctx, 12.0f), App.dip2px(App.ctx, 12.0f));
        // Any side value other than 1 or 2 leaves the view unchanged.
        if (side == 1) {
            v.setCompoundDrawables(d, null, null, null);
        } else if (side == 2) {
            v.setCompoundDrawables(null, null, d, null);
        }
    }

    private void requestBackgroundDownload() {
        // A gift without a background picture only logs, and the default layout stays.
        if (TextUtils.isEmpty(gift.getBackpic())) {
            LogUtil2.log("没有背景");
        } else {
            // Asks the download service by broadcast to fetch the picture into App.GIFTS_PATH;
            // success comes back to receiver as NOTIFY_UI_DOWNLOAD_GIFT_PICTURE_SUCCESS.
            Intent service = new Intent(Events.ACTION_REQUEST_DOWNLOAD_GIFT_PICTURE);
            service.putExtra("fileid", App.getBareFileId(gift.getBackpic()));
            service.putExtra("viewid", App.getBareFileId(gift.getBackpic()));
            service.putExtra("path", App.GIFTS_PATH); // Setup the target
            // location.
            sendBroadcast(service);
        }
    }

    /**
     * A list result fills the gallery and hides the loading progress; a finished picture download
     * may reload this gift's background.
     */
    private BroadcastReceiver receiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action.equals(Events.NOTIFY_UI_GET_CUSTOM_GIFT_LIST)) {
                handleGiftList(intent);
                dismissLoadingProgress();
            } else if (action
                    .equals(Events.NOTIFY_UI_DOWNLOAD_GIFT_PICTURE_SUCCESS)) {
                handleBackgroundDownloaded(intent);
            }
        }
    };

    private void handleBackgroundDownloaded(final Intent intent) {
        if (intent != null) {
            final String fileId = intent.getStringExtra("fileid");
            // Downloads for pictures other than this gift's background are ignored.
            if (gift.getBackpic().equals(fileId)) {
                loadBackground();
            }
        }
    }

    private void loadBackground() {
        // A file already cached under GIFTS_PATH is used at once and the default picture is
        // hidden. Otherwise a download starts, and its success broadcast leads back here.
        final String filepath = App.getLocalFileByFileId(App.GIFTS_PATH,
                gift.getBackpic());
        if (filepath != null) {
            goneById(R.id.default_custom_gift);
            backgroundDrawable = (BitmapDrawable) BitmapDrawable
                    .createFromPath(filepath);
            mainLayout.setBackgroundDrawable(backgroundDrawable);
        } else {
            requestBackgroundDownload();
        }
    }

    private void requestCustomGiftList() {
        // When sending is disabled, no request goes out and no progress is shown, so
        // showGiftDetail is never reached from here.
        if (App.isSendDataEnable()) {
            Intent service = new Intent(Events.ACTION_REQUEST_CUSTOM_GIFT_LIST);
            service.putExtra("id", gift.getId());
            service.putExtra("customizeid", gift.getCustomizeid());
            sendBroadcast(service);
            showLoadingProgress();
        }
    }

    /**
     * Called from handleGiftList and on each gallery selection. Play is enabled right after the
     * player is created; the player's download callbacks may disable it again while the voice file
     * loads.
     */
    final void showGiftDetail() {
        if (gift != null) {
            showGiftPrice();
            loadBackground();
            createAudioPlayer();
            recordButton.setEnabled(true);
            final String giftText = gift.getGifttext();
            // Any sex value other than "male", null included, picks the she-said title.
            if ("male".equals(gift.getSex())) {
                setTextResById(R.id.sender_title, R.string.string_custom_gift_he_say);
            } else {
                setTextResById(R.id.sender_title, R.string.string_custom_gift_she_say);
            }
            setTextById(R.id.edit, giftText);

            setTextById(R.id.nick, gift.getSendNick());
            setTextById(R.id.receive_time, formatDate(gift.getRecieveTime()));

            loadSenderAvatar(gift.getSenderavatar());

            showGiftTitle();
            // voclen is parsed as an int, with 0 when it can't be parsed, and shown as the full
            // voice length.
            setTextById(R.id.time, TimeUtil.formatAudioDuration(NumberParseUtil.parseIntOrDefault(gift.getVoclen(), 0)));
        }
    }

    private void handleGiftList(final Intent intent) {
        final ArrayList list = (ArrayList) intent.getSerializableExtra("list");
        if (list != null && list.size() > 0) {
            giftList.clear();
            giftList.addAll(list);
            // The deserialized list is emptied after its items are copied; giftList keeps the same
            // Gifts references.
            list.clear();
            // Starts at the middle: 5 gifts give 5 / 2 = 2, the third gift; 3 gifts give 1; 1 or 2
            // gifts stay at 0.
            int channel = 0;
            final int size = giftList.size();
            if (size > 2) {
                channel = size / 2;
            }
            gift = giftList.get(channel);
            gallery.setSelection(channel);
            updateIndicator(channel);
            showGiftDetail();
            // The start gift is marked after showGiftDetail, and notifyDataSetChanged redraws the
            // gallery so it shows checked.
            gift.setChecked(true);
            adapter.notifyDataSetChanged();
        }
    }

    private void loadSenderAvatar(String avatar) {
        final String url = App.getBareFileId(avatar);
        showView(senderAvatar);
        // The female placeholder shows until loadImage fills the view from the bare avatar id.
        senderAvatar
                .setImageResource(R.drawable.person_center_female);
        senderAvatar.loadImage(url, false, 0,
                tag);
    }

    private String formatDate(long dataline) {
        // dataline is multiplied by 1000 for SimpleDateFormat; 3600 becomes 3600000 ms, which in
        // UTC reads 01-01 01:00. A value of 0 uses the current time.
        long seconds = dataline;
        if (dataline == 0) {
            // dataline is in seconds
            seconds = System.currentTimeMillis() / 1000;
        }
        SimpleDateFormat formatter = new SimpleDateFormat("MM-dd HH:mm");
        return formatter.format(seconds * 1000);
    }

    private void openSenderProfile() {
        final Intent intent = new Intent(this, NewFriendInfo.class);
        // The profile opens with a User built from only the gift's jid and sender nick.
        intent.putExtra("user", new User(gift.getJid(), gift.getSendNick()));
        startMyActivity(intent);
    }

    private void showDownloadingState() {
        // While the voice downloads, the spinner runs and the button shows the air look and is
        // disabled.
        showView(loadingView);
        loadingAnimation.start();
        recordButton
                .setBackgroundResource(R.drawable.gift_customize_botton_air);
        recordButton.setEnabled(false);
    }

    private void hideDownloadingState() {
        hideView(loadingView);
        loadingAnimation.stop();
    }

    private void showDownloadError(ALHttpDownloadTask.ALHttpDownloadErrorCode error) {
        String message;
        // Only the out-of-external-storage code has its own message; every other code shows the
        // unknown error text.
        switch (error) {
            case AL_HTTP_DOWNLOAD_TYPE_ERROR_EXTENAL_STORAGE_OUT_OF_RANGE:
                message = getString(R.string.string_custom_gift_audio_error_no_enough_space);
                break;
            default:
                message = getString(R.string.string_custom_gift_audio_error_unknow);
                break;
        }
        ToastUtil2.getInstance().showCenterLayoutToast(message);
    }

    private void updateTime(int progress) {
        setTextById(R.id.time, TimeUtil.formatAudioDuration(progress));
    }

    private void resetRecordTime() {
        // Puts back the same full-length value that showGiftDetail sets.
        setTextById(R.id.time, TimeUtil.formatAudioDuration(NumberParseUtil.parseIntOrDefault(gift.getVoclen(), 0)));
    }

    private void showGiftTitle() {
        setTextById(R.id.title, gift.getName());
    }

    private final int PLAYING = 1;
    private final int STOPPED = 2;


    private ALGallery gallery;
    CustomGiftAdapter adapter;
    /**
     * The adapter holds this same list instance, so refilling it in handleGiftList and calling
     * notifyDataSetChanged updates the gallery without a new adapter.
     */
    ArrayList<Gifts> giftList = new ArrayList<Gifts>();

    /**
     * Shows the sender nick and avatar for each gift. getItem returns null and getItemId returns
     * 0, so callers work with positions into giftList.
     */
    class CustomGiftAdapter extends ViewAdapter {

        private ArrayList<Gifts> gifts;

        public CustomGiftAdapter(ArrayList<Gifts> gifts) {
            this.gifts = gifts;
        }

        @Override
        public int getCount() {
            return gifts.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            GiftSenderItemView itemView;
            if (convertView == null) {
                itemView = new GiftSenderItemView(App.ctx);
            } else {
                itemView = (GiftSenderItemView) convertView;
            }
            // reset clears a recycled view before it is filled, so the checked mark of another
            // gift does not carry over; this method only ever adds the mark.
            itemView.reset();
            itemView.setRecycleTag(tag);
            itemView.setNick(gifts.get(position).getSendNick());
            itemView.setAvatar(gifts.get(position).getSenderavatar());
            if (gifts.get(position).isChecked()) {
                itemView.showChecked();
            }
            return itemView;
        }

    }

    private void initGallery() {
        // Set the gallery view.
        gallery = (ALGallery) findViewById(R.id.gallery1);
        adapter = new CustomGiftAdapter(giftList);
        gallery.setSoundEffectsEnabled(false);
        gallery.setAdapter(adapter);
        // itemSelectedListener is a field initializer, so it already exists when onCreate reaches
        // this point.
        gallery.setOnItemSelectedListener(itemSelectedListener);
    }

    final void updateIndicator(int position) {
        // position + 1 is added as numbers before the string join, because evaluation goes left to
        // right: position 2 of 5 gifts reads 3/5.
        setTextById(R.id.inditor, position + 1 + "/" + giftList.size());
    }

    final void clearCheckedGifts() {
        // Runs before a new selection is marked, so that only one gift shows checked.
        for (Gifts gift : giftList) {
            gift.setChecked(false);
        }
    }

    /**
     * The listener reads and writes gift, giftList and adapter directly on this activity.
     */
    private AdapterView.OnItemSelectedListener itemSelectedListener = new CustomGiftItemSelectedListener(this);

}
