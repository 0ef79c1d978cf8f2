/*
 * Runs the system settings screen. It loads sound, vibration, music, location, privacy and
 * do-not-disturb values from App.sysSettings, RingModeChecker and App.dbUtil into fields, draws
 * each one as a checkbox image, and writes a value back when its row is tapped. Row taps go
 * through onClick, which flips the matching field, stores it, often broadcasts a privacy or DND
 * request, and then re-requests privacy status, redraws every switch and saves the settings.
 * Replies to those requests arrive through a receiver that lives from onCreate until the screen
 * finishes. Cache cleaning is driven by Handler messages: one helper moves a cache folder aside,
 * another deletes its files, and a third recreates the folder.
 */
package com.elvavan.cnmeach.module.setting;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.R;
import com.elvavan.cnmeach.common.base.TitleBarActivity;
import com.elvavan.cnmeach.common.dialog.AlertDialogCreator;
import com.elvavan.cnmeach.common.entity.Events;
import com.elvavan.cnmeach.common.entity.slidmenu.SligConfig;
import com.elvavan.cnmeach.common.util.FileUtil;
import com.elvavan.cnmeach.common.util.UmengUtils;
import com.elvavan.cnmeach.common.util.RingModeChecker;
import com.elvavan.cnmeach.common.util.StringUtil;
import com.elvavan.cnmeach.module.account.AccountManager;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;
import java.util.ArrayList;
import java.util.Random;

import net.dalrira.CacheItem;
import net.calnovan.TalreraService;

public class SystemSetting extends TitleBarActivity {

    /**
     * Checkbox image for the ring setting. refreshSwitches draws it from ringOn.
     */
    private ImageView soundSwitch;

    private ImageView vibrateSwitch;

    /**
     * Read once from App.sysSettings in initViews, then changed only by the vibrate tap, which
     * writes it back.
     */
    private boolean vibrateOn;

    private ImageView hideLocationSwitch;

    private ImageView musicSwitch;

    private ImageView disturbSwitch;

    private ImageView personalInfoMusicSwitch;
    private ImageView plazaMusicSwitch;

    /**
     * Loaded from RingModeChecker in initViews and flipped by the toggle methods. refreshSwitches
     * only reads these and never reloads them.
     */
    private boolean personalInfoMusicOn;
    private boolean plazaMusicOn;

    /**
     * Cached in initViews. refreshSwitches draws from this field rather than from App.sysSettings,
     * so the checkbox follows only this screen's own taps.
     */
    private boolean ringOn;

    private TextView sysTimeText;

    /**
     * Unlike ringOn, refreshSwitches reloads this from App.sysSettings on every call.
     */
    private boolean showDistance;

    private boolean shield;
    private boolean visit;
    /**
     * Kept per user in App.dbUtil under the current vcard jid, not in App.sysSettings.
     */
    private boolean interactionSwitch;

    private TextView disturbInfoText;

    /**
     * Code for the do-not-disturb mode. "0", "1" and "2" each select a label text; null or empty
     * is shown like "0"; any other value leaves the label unchanged.
     */
    private String dndState;

    Button cleanCacheButton;

    private RelativeLayout shieldStrangerLayout;

    private RelativeLayout interactionBgLayout;

    private RelativeLayout visitLayout;

    private RelativeLayout strangerLayout;

    private RelativeLayout voiceBroadcastLayout;

    private ImageView shieldStrangerSwitch;

    private ImageView visitSwitch;

    private ImageView interactionBgSwitch;

    private ImageView strangerSwitch;

    private ImageView voiceBroadcastSwitch;

    ScrollView scrollView;

    /**
     * Static, so it is shared by all instances. Either finish path sets it back to true.
     */
    public static boolean isFirstDeleteCache = true;
    /**
     * Key passed to App.registerActivity in onCreate.
     */
    private final String activityTag = "SystemSetting";

    /**
     * The three folders cleared by cleanFileCache and measured by checkCacheDeleted to tell when
     * deletion is done.
     */
    String[] cachePaths = new String[] {
            App.AUDIO_PATH, App.IMAGE_PATH,
            App.ICON_PATH };
    private String[] emptyPaths = new String[] {};
    String cleanCacheText = "";
    public boolean locationSetIsChange = false;

    public boolean locationInit;

    /**
     * Listens for privacy get/set success. It is registered in onCreate and unregistered in finish
     * or myNoTranstionFinish.
     */
    private BroadcastReceiver privacyReceiver = new PrivacyStatusReceiver(SystemSetting.this);
    /**
     * Filled by initCacheItems in the order icon, image, audio, and shown as the list in the cache
     * delete dialog.
     */
    ArrayList<CacheItem> cacheItems = new ArrayList<CacheItem>();

    /**
     * Created on the thread that builds the activity, so its messages run on the UI thread. The
     * code here posts arg1 3 when the clean button is tapped and arg1 1 after a deletion.
     */
    Handler handler = new SettingHandler(SystemSetting.this);

    AlertDialogCreator.DeleteCacheAdapter deleteCacheAdapter;

    /**
     * Re-posted once a second by checkCacheDeleted until the cache folders report zero bytes.
     */
    private Runnable checkCacheRunnable = new CheckCacheTask(SystemSetting.this);

    /**
     * These are the same objects placed in cacheItems, so changes made through these fields appear
     * in the dialog list.
     */
    private CacheItem iconCache = new CacheItem();
    private CacheItem imageCache = new CacheItem();
    private CacheItem audioCache = new CacheItem();

    CacheCallback cacheCallback = new CacheStatsCallback(SystemSetting.this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The content layout must be added before initViews, because every findViewById there
        // depends on it.
        super.onCreate(savedInstanceState);
        App.registerActivity(SystemSetting.this, activityTag);
        addContentLayout(R.layout.system_setting);
        // Registered before the GET request is broadcast at the end of this method, so the status
        // reply can be received.
        registerEventReceiver();
        initViews();
        // Items must exist before the size count starts so there is something to report against.
        initCacheItems();
        countCacheSize(cacheCallback);
        sendBroadcast(new Intent(Events.ACTION_REQUEST_GET_PRIVACY_STATUS));

        // The logout row is shown only when logging is enabled.
        if (!App.isLogEnable()) {
            goneById(R.id.btn_logout);
        }
    }

    private void registerEventReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(Events.NOTIFY_UI_GET_PRIVACY_STATUS_SUCCESS);
        filter.addAction(Events.NOTIFY_UI_SET_PRIVACY_STATUS_SUCCESS);
        registerReceiver(privacyReceiver, filter);
    }

    /**
     * The display names come from string resources, and clearCacheByName matches on the same
     * strings, so the two must stay identical.
     */
    private void initCacheItems() {
        iconCache.setCacheName(getString(R.string.string_icon_cache));
        iconCache.setRunCount(true);
        cacheItems.add(iconCache);

        imageCache.setCacheName(getString(R.string.string_image_cache));
        imageCache.setRunCount(true);
        cacheItems.add(imageCache);

        audioCache.setCacheName(getString(R.string.string_audio_cache));
        audioCache.setRunCount(true);
        cacheItems.add(audioCache);
    }

    /**
     * Both switches are redrawn on every resume, so values changed while the screen was hidden,
     * for example on the DND screen, appear on return.
     */
    @Override
    protected void onResume() {
        refreshStrangerDndSwitch();

        refreshVoiceBroadcastSwitch();

        setBackView(this.findViewById(R.id.view_back));
        super.onResume();
    }

    @Override
    public void finish() {
        // The receiver may already be gone if a finish path ran before, and unregisterReceiver
        // then throws IllegalArgumentException. The try keeps a second finish from crashing.
        super.finish();
        isFirstDeleteCache = true;
        try {
            unregisterReceiver(privacyReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void myNoTranstionFinish() {
        // Mirrors finish so the flag reset and unregistering also happen when the screen closes
        // without a transition.
        super.myNoTranstionFinish();
        isFirstDeleteCache = true;
        try {
            unregisterReceiver(privacyReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The silent-period and DND texts are rebuilt on every start, so returning from
     * SettingSilentPeriod or SettingMyDnd shows the new values.
     */
    @Override
    protected void onStart() {
        super.onStart();
        updateSettingTexts();
    }

    /**
     * Finds each row and its checkbox image, makes this activity the click listener, and reads the
     * starting values. All views must be found before refreshSwitches draws them.
     */
    private void initViews() {
        this.setCenterTextViewMessage(R.string.string_system_setting_title);
        leftUseImageButton(false);
        setLeftButtonClickListener(new LeftButtonClickListener(SystemSetting.this));
        setBackView(this.findViewById(R.id.view_back));
        scrollView = (ScrollView) this.findViewById(R.id.sys_scroll);
        this.findViewById(R.id.btn_view_quiet_time).setOnClickListener(this);
        this.findViewById(R.id.view_back).setOnClickListener(this);

        this.findViewById(R.id.btn_view_sound).setOnClickListener(this);
        soundSwitch = (ImageView) this.findViewById(R.id.view_sound_switch);
        ringOn = App.sysSettings.isRingOn();

        this.findViewById(R.id.btn_view_vibrate).setOnClickListener(this);
        vibrateSwitch = (ImageView) this.findViewById(R.id.view_vibrate_switch);
        vibrateOn = App.sysSettings.isVibrateOn();

        setViewOnclickListener(R.id.btn_personal_info_music_button, this);
        personalInfoMusicSwitch = (ImageView) this.findViewById(R.id.personal_info_music_switch);
        setViewOnclickListener(R.id.btn_plaza_music_button, this);
        plazaMusicSwitch = (ImageView) this.findViewById(R.id.plaza_music_switch);
        personalInfoMusicOn = RingModeChecker.getPersonalInfoMusicState();

        this.findViewById(R.id.btn_view_hide_loc).setOnClickListener(this);
        hideLocationSwitch = (ImageView) this
                .findViewById(R.id.view_hide_location_switch);
        // The plaza music state is loaded here, after the location row is set up, and is read only
        // once.
        plazaMusicOn = RingModeChecker.getPlazaMusicState();

        this.findViewById(R.id.btn_view_music_button).setOnClickListener(this);
        musicSwitch = (ImageView) this.findViewById(R.id.view_music_switch);

        sysTimeText = (TextView) this.findViewById(R.id.sys_time);

        disturbInfoText = (TextView) this
                .findViewById(R.id.view_disturb_info);
        this.findViewById(R.id.btn_view_disturb_button).setOnClickListener(this);
        disturbSwitch = (ImageView) this.findViewById(R.id.view_disturb_switch);
        dndState = App.sysSettings.getIsInDndState();

        cleanCacheButton = (Button) this.findViewById(R.id.view_clean_cache);
        cleanCacheButton.setOnClickListener(this);

        shieldStrangerLayout = (RelativeLayout) this
                .findViewById(R.id.shield_stranger_ll);
        shieldStrangerSwitch = (ImageView) this.findViewById(R.id.isshield_iv);
        shieldStrangerLayout.setOnClickListener(this);

        this.findViewById(R.id.btn_logout).setOnClickListener(this);

        voiceBroadcastLayout = (RelativeLayout) this
                .findViewById(R.id.voice_broadcast_attention_layout);
        voiceBroadcastSwitch = (ImageView) this
                .findViewById(R.id.voice_broadcast_attention_switch);
        voiceBroadcastLayout.setOnClickListener(this);

        interactionBgLayout = (RelativeLayout) this
                .findViewById(R.id.rl_interaation_bg);
        interactionBgSwitch = (ImageView) this.findViewById(R.id.iv_interaation_bg);
        interactionBgLayout.setOnClickListener(this);

        visitLayout = (RelativeLayout) this
                .findViewById(R.id.visit_ll);
        visitSwitch = (ImageView) this.findViewById(R.id.isvisit_iv);
        visitLayout.setOnClickListener(this);

        strangerLayout = (RelativeLayout) this
                .findViewById(R.id.stranger_ll);
        strangerSwitch = (ImageView) this.findViewById(R.id.stranger_switch);
        strangerLayout.setOnClickListener(this);

        // Runs only after every switch view has been looked up, because it sets images on all of
        // them.
        refreshSwitches();
        // When the caller passes the "clean" extra, the scroll is posted 200 ms later instead of
        // run now, so it happens after the first layout pass.
        if (getIntent().getBooleanExtra("clean", false)) {
            new Handler().postDelayed(new ScrollToBottomRunnable(SystemSetting.this), 200);
        }

        leftUseImageButton(false);
        setSlidConfig(SligConfig.NON);
        hideRightButton(true);
    }

    /**
     * Builds "start-end" from the silent period. For example, start "22:00" and end "08:00" give
     * "22:00-08:00"; when the period is off, a fixed off label is shown instead. Both branches use
     * the same color.
     */
    private void updateSettingTexts() {
        String beginReceivePushMessageTime = App.sysSettings.getStartTime() + "-" + App.sysSettings.getEndTime();
        if (App.sysSettings.isSilentPeriodOn()) {
            sysTimeText.setText(beginReceivePushMessageTime);
            sysTimeText.setTextColor(getResources().getColor(R.color.item_right_text_bg));
        } else {
            sysTimeText.setText(R.string.string_system_setting_silent_peroid_off);
            sysTimeText.setTextColor(getResources().getColor(R.color.item_right_text_bg));
        }

        // dndState is reloaded here, so a value changed on another screen is picked up before the
        // label is chosen.
        dndState = App.sysSettings.getIsInDndState();
        if (!StringUtil.isEmpty(dndState)) {

            if (dndState.equals("0")) {
                disturbInfoText
                        .setText(getString(R.string.string_setting_mydnd_close_info));
            } else if (dndState.equals("1")) {
                disturbInfoText
                        .setText(getString(R.string.string_setting_mydnd_aller_info));
            } else if (dndState.equals("2")) {
                disturbInfoText
                        .setText(getString(R.string.string_setting_mydnd_stranger_info));
            }
        } else {
            disturbInfoText
                    .setText(getString(R.string.string_setting_mydnd_close_info));
        }
    }

    /**
     * Reloads showDistance, shield and visit from App.sysSettings and the interaction flag from
     * the database, then draws every checkbox. The ring, vibrate and music checkboxes are drawn
     * from this screen's in-memory fields.
     */
    final void refreshSwitches() {
        showDistance = App.sysSettings.isShowDistance();
        shield = App.sysSettings.isShield();
        visit = App.sysSettings.isVisit();
        // On the first visit there is no stored row for this jid. The flag then defaults to true
        // and is saved right away, so later calls load it from the database.
        if (App.dbUtil.isInterrationSwitchExsit(App.myVcard.getJid())) {
            interactionSwitch = App.dbUtil.loadInterrationSwitch(App.myVcard.getJid());
        } else {
            interactionSwitch = true;
            App.dbUtil.saveInteraationSwitch(App.myVcard.getJid(), interactionSwitch);
        }

        if (ringOn) {
            soundSwitch.setImageResource(R.drawable.setting_icon_checkbox_on);
        } else {
            soundSwitch.setImageResource(R.drawable.setting_icon_checkbox);
        }

        if (vibrateOn) {
            vibrateSwitch.setImageResource(R.drawable.setting_icon_checkbox_on);
        } else {
            vibrateSwitch.setImageResource(R.drawable.setting_icon_checkbox);
        }
        if (showDistance) {
            hideLocationSwitch
                    .setImageResource(R.drawable.setting_icon_checkbox_on);
        } else {
            hideLocationSwitch.setImageResource(R.drawable.setting_icon_checkbox);
        }
        if (plazaMusicOn) {
            plazaMusicSwitch
                    .setImageResource(R.drawable.setting_icon_checkbox_on);
        } else {
            plazaMusicSwitch.setImageResource(R.drawable.setting_icon_checkbox);
        }

        if (personalInfoMusicOn) {
            personalInfoMusicSwitch
                    .setImageResource(R.drawable.setting_icon_checkbox_on);
        } else {
            personalInfoMusicSwitch.setImageResource(R.drawable.setting_icon_checkbox);
        }

        // Same label mapping as updateSettingTexts: "0", null or empty give the closed text, "1"
        // the all text, "2" the stranger text.
        if (!StringUtil.isEmpty(dndState)) {
            if (dndState.equals("0")) {
                disturbInfoText
                        .setText(getString(R.string.string_setting_mydnd_close_info));
            } else if (dndState.equals("1")) {
                disturbInfoText
                        .setText(getString(R.string.string_setting_mydnd_aller_info));
            } else if (dndState.equals("2")) {
                disturbInfoText
                        .setText(getString(R.string.string_setting_mydnd_stranger_info));
            }
        } else {
            disturbInfoText
                    .setText(getString(R.string.string_setting_mydnd_close_info));
        }
        if (shield) {
            shieldStrangerSwitch.setImageResource(R.drawable.setting_icon_checkbox_on);
        } else {
            shieldStrangerSwitch.setImageResource(R.drawable.setting_icon_checkbox);
        }
        if(visit){
            visitSwitch.setImageResource(R.drawable.setting_icon_checkbox_on);
        } else {
            visitSwitch.setImageResource(R.drawable.setting_icon_checkbox);
        }
        if(interactionSwitch){
            interactionBgSwitch.setImageResource(R.drawable.setting_icon_checkbox_on);
        } else {
            interactionBgSwitch.setImageResource(R.drawable.setting_icon_checkbox);
        }

    }

    /**
     * Sets the button label text, then measures the cache on a separate thread so the UI thread is
     * not blocked.
     */
    private void countCacheSize(CacheCallback callback) {
        cleanCacheText = getString(R.string.string_clean_cache);
        CacheSizeThread cacheSizeThread = new CacheSizeThread(SystemSetting.this);
        cacheSizeThread.start();
    }

    /**
     * Deletion and reporting run on CacheStatsThread, which is handed the callback for the
     * results.
     */
    void startCacheDeletion(CacheCallback callback) {
        CacheStatsThread thread = new CacheStatsThread(SystemSetting.this, callback);
        thread.start();
    }

    @Override
    public void onBackPressed() {
        // Settings are saved before the screen closes through back navigation.
        AccountManager.saveSystemSettings(App.sysSettings);
        super.onBackPressed();
    }

    private void stopApplication() {
        if (TalreraService.tweets != null && TalreraService.tweets.size() > 0) {
            // Hands the database a snapshot copy, so the batch insert does not iterate the shared
            // static list while other code changes it.
            ArrayList tweetsCopy = new ArrayList(TalreraService.tweets);
            App.dbUtil.batchInsertPlazaTweetList(tweetsCopy);
        }

        // Broadcasts the stop request only after the pending tweets are stored.
        sendBroadcast(new Intent(Events.ACTION_STOP_APPLICATION));
    }

    @Override
    public void onClick(View v) {
        // After the switch, every tap, including navigation and unknown ids, re-requests privacy
        // status, redraws all switches and saves settings.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.view_back:
                finish();
                break;
            case R.id.voice_broadcast_attention_layout:
                // Sends the opposite of the stored voice flag. Local settings are not changed
                // here; the new value travels only in the request.
                if(App.sysSettings.isNewvoice()){
                    sendPrivacyStatus(false);
                }else{
                    sendPrivacyStatus(true);
                }
                break;
            case R.id.btn_view_music_button:
                openBgmSettings();
                break;
            case R.id.btn_personal_info_music_button:
                togglePersonalInfoMusic();
                break;

            case R.id.btn_plaza_music_button:
                togglePlazaMusic();
                break;

            case R.id.btn_logout:
                stopApplication();
                break;

            case R.id.view_clean_cache:
                UmengUtils.onEvent(this, "CLEAN_CACHE", null, null);
                // Cleaning is started by posting a message with arg1 3 rather than by a direct
                // call, so the handler decides how it proceeds.
                Message msg = handler.obtainMessage();
                msg.arg1 = 3;
                handler.sendMessage(msg);
                break;

            case R.id.btn_view_sound:
                // Flips the field and the stored setting together, so refreshSwitches draws the
                // new state. The logged event records on or off.
                this.ringOn = !this.ringOn;
                App.sysSettings.setRingState(this.ringOn);
                if(ringOn){
                    UmengUtils.onEvent(this,"SET_SOUND", new String[]{"状态"}, new String[]{"开"});
                }else{
                    UmengUtils.onEvent(this,"SET_SOUND", new String[]{"状态"}, new String[]{"关"});
                }
                break;

            case R.id.btn_view_vibrate:
                this.vibrateOn = !this.vibrateOn;
                App.sysSettings.setVibrateState(this.vibrateOn);
                if(vibrateOn){
                    UmengUtils.onEvent(this, "SET_VIBRATE", new String[]{"状态"}, new String[]{"开"});
                }else{
                    UmengUtils.onEvent(this, "SET_VIBRATE", new String[]{"状态"}, new String[]{"关"});
                }
                break;

            case R.id.btn_view_quiet_time:
                UmengUtils.onEvent(this, "SET_SILENT_TIME", new String[]{"动作"}, new String[]{"编辑"});
                startMyActivity(new Intent(SystemSetting.this, SettingSilentPeriod.class));
                break;
            case R.id.rl_interaation_bg:
                // Saved to the database for this jid, not to App.sysSettings; refreshSwitches
                // reads it back from there.
                this.interactionSwitch = !this.interactionSwitch;
                App.dbUtil.saveInteraationSwitch(App.myVcard.getJid(), interactionSwitch);

                break;
            case R.id.btn_view_hide_loc:
                this.showDistance = !this.showDistance;
                App.sysSettings.setShowDistanceState(this.showDistance);

                // Each privacy request carries all five flags. Only showDistance holds the new
                // value; shield and visit come from fields, and the picture and voice flags from
                // App.sysSettings.
                Intent intent = new Intent(Events.ACTION_REQUEST_SET_PRIVACY_STATUS);
                intent.putExtra("showDis", this.showDistance);
                intent.putExtra("showPic", App.sysSettings.isShowPic());
                intent.putExtra("showStrangerpic", this.shield);
                intent.putExtra("isVisit", this.visit);
                intent.putExtra("showNewVoice", App.sysSettings.isNewvoice());
                sendBroadcast(intent);
                if(showDistance){
                    UmengUtils.onEvent(this,"SET_LOCATION_ENABLED", new String[]{"状态"}, new String[]{"开"});
                }else{
                    UmengUtils.onEvent(this,"SET_LOCATION_ENABLED", new String[]{"状态"}, new String[]{"关"});
                }
                break;

            case R.id.shield_stranger_ll:
            	// Same request as the location case, with only the stranger-picture flag changed.
            	this.shield = !this.shield;
            	App.sysSettings.setShield(this.shield);
            	
                Intent shieldIntent = new Intent(Events.ACTION_REQUEST_SET_PRIVACY_STATUS);
                shieldIntent.putExtra("showDis", this.showDistance);
                shieldIntent.putExtra("showPic", App.sysSettings.isShowPic());
                shieldIntent.putExtra("showStrangerpic", this.shield);
                shieldIntent.putExtra("isVisit", this.visit);
                shieldIntent.putExtra("showNewVoice", App.sysSettings.isNewvoice());
                sendBroadcast(shieldIntent);
                
                break;
            case R.id.visit_ll:
                // Same request again, with only the visit flag changed.
                this.visit = !this.visit;
                App.sysSettings.setVisit(this.visit);

                Intent visitIntent = new Intent(Events.ACTION_REQUEST_SET_PRIVACY_STATUS);
                visitIntent.putExtra("showDis", this.showDistance);
                visitIntent.putExtra("showPic", App.sysSettings.isShowPic());
                visitIntent.putExtra("showStrangerpic", this.shield);
                visitIntent.putExtra("isVisit", this.visit);
                visitIntent.putExtra("showNewVoice", App.sysSettings.isNewvoice());
                sendBroadcast(visitIntent);

                break;
            case R.id.stranger_ll:
                // A null or empty state is treated as "0" here, as in refreshStrangerDndSwitch and
                // updateSettingTexts.
                if ("2".equals(App.sysSettings.getIsInDndState())) {
                    setDndState("0");
                } else {
                    setDndState("2");
                }
                break;
            case R.id.btn_view_disturb_button:
                startMyActivity(new Intent(SystemSetting.this,
                        SettingMyDnd.class));
                break;
            default:
                break;
        }
        // Asks for the current privacy status after every tap, so the receiver can bring the
        // screen up to date.
        sendBroadcast(new Intent(Events.ACTION_REQUEST_GET_PRIVACY_STATUS));
        refreshSwitches();
        AccountManager.saveSystemSettings(App.sysSettings);
    }

    /**
     * Every flag except the voice one is read from App.sysSettings rather than from the fields, so
     * the request reflects stored values.
     */
    private void sendPrivacyStatus(boolean newVoice){
        Intent intent = new Intent(Events.ACTION_REQUEST_SET_PRIVACY_STATUS);
        intent.putExtra("showPic", App.sysSettings.isShowPic());
        intent.putExtra("showDis", App.sysSettings.isShowDistance());
        intent.putExtra("showStrangerpic", App.sysSettings.isShield());
        intent.putExtra("isVisit", App.sysSettings.isVisit());
        intent.putExtra("showNewVoice", newVoice);
        sendBroadcast(intent);
    }

    /**
     * Reads App.sysSettings directly, so it shows the stored voice flag even though the tap
     * handler does not change it.
     */
    final void refreshVoiceBroadcastSwitch(){
        if(App.sysSettings.isNewvoice()){
            voiceBroadcastSwitch.setImageResource(R.drawable.setting_icon_checkbox_on);
        }else{
            voiceBroadcastSwitch.setImageResource(R.drawable.setting_icon_checkbox);
        }
    }

    /**
     * Stores the new value through RingModeChecker. The checkbox is redrawn by the refreshSwitches
     * call at the end of onClick.
     */
    private void togglePersonalInfoMusic() {
        personalInfoMusicOn = !personalInfoMusicOn;
        RingModeChecker.setPersonalInfoMusicState(personalInfoMusicOn);
    }

    private void togglePlazaMusic() {
        plazaMusicOn = !plazaMusicOn;
        RingModeChecker.setPlazaMusicState(plazaMusicOn);
    }

    private void setDndState(String type) {
        // When App.isSendDataEnable() is false, nothing is stored or sent and the stranger switch
        // keeps its image.
        if (App.isSendDataEnable()) {
            App.sysSettings.setIsInDndState(type);
            Intent intent = new Intent(Events.ACTION_REQUEST_SET_NEW_DND_STATE);
            intent.putExtra("state", type);
            App.ctx.sendBroadcast(intent);

            refreshStrangerDndSwitch();
        }
    }

    private void refreshStrangerDndSwitch() {
        String disturbState = App.sysSettings.getIsInDndState();
        // Starts from the off image, so null, empty, "0" and "1" all end up unchecked and only "2"
        // shows checked.
        strangerSwitch.setImageResource(R.drawable.setting_icon_checkbox);
        if (!StringUtil.isEmpty(disturbState)) {
            if (disturbState.equals("2")) {
                strangerSwitch
                        .setImageResource(R.drawable.setting_icon_checkbox_on);
            } else {
                strangerSwitch.setImageResource(R.drawable.setting_icon_checkbox);
            }
        }
    }

    public void cleanFileCache() {
        // Image-loader memory and disc caches are cleared whether or not the SD card is present.
        // Only the folder deletion needs the card.
        showLoadingProgress();
        ImageLoader.getInstance().clearMemoryCache();
        ImageLoader.getInstance().clearDiscCache();
        if (FileUtil.Sdcard_Exsit()) {
            FileUtil.deleteFileCache(cachePaths,
                    new DeleteProgressCallback(SystemSetting.this));

        } else {
            Toast.makeText(
                    this,
                    this.getString(R.string.string_no_sd_memory_card),
                    Toast.LENGTH_LONG).show();
            // Without the card no deletion starts, so the progress shown at the start of this
            // method is dismissed here.
            dismissLoadingProgress();
        }
    }

    /**
     * Polls the cache size. While any bytes remain it re-posts itself in 1000 ms; at zero it
     * removes any pending run and sends arg1 1. If measuring throws, nothing is re-posted and
     * polling stops.
     */
    final void checkCacheDeleted() {
        try {
            long size = FileUtil.getFilesSize(cachePaths);
            if (size > 0L) {
                handler.postDelayed(checkCacheRunnable, 1000);
            } else {
                handler.removeCallbacks(checkCacheRunnable);
                Message msg = handler.obtainMessage();
                msg.arg1 = 1;
                handler.sendMessage(msg);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void openBgmSettings() {
        startMyActivity(new Intent(SystemSetting.this, BgmSettingActivity.class));
    }

    final void showCleanCacheDialog() {
        String title = getString(R.string.string_clean_cache);

        // Offers the three cache items. A tap on an item goes to CacheItemClickListener and the
        // deletion result to DeleteCacheCallback.
        AlertDialogCreator.createCacheDeleteDialog(SystemSetting.this, false, cacheItems,
                title, new CacheItemClickListener(SystemSetting.this),
                new DeleteCacheCallback(SystemSetting.this)).showDialog();
    }

    /**
     * Moves the matching folder aside, deletes files from the moved copy, then recreates an empty
     * folder at the original path so new files have somewhere to go. An unknown name deletes
     * nothing but still sends arg1 1 after 20 ms.
     */
    void clearCacheByName(String name) {
        String dir = null;
        if (getString(R.string.string_image_cache).equals(name)) {
            dir = renameCacheDir(App.IMAGE_PATH);
            deleteCacheFiles(dir);
            ensureCacheDir(App.IMAGE_PATH);
        } else if (getString(R.string.string_icon_cache).equals(name)) {
            dir = renameCacheDir(App.ICON_PATH);
            deleteCacheFiles(dir);
            ensureCacheDir(App.ICON_PATH);
        } else if (getString(R.string.string_audio_cache).equals(name)) {
            dir = renameCacheDir(App.AUDIO_PATH);
            deleteCacheFiles(dir);
            ensureCacheDir(App.AUDIO_PATH);
        }
        Message msg = handler.obtainMessage();
        msg.arg1 = 1;
        handler.sendMessageDelayed(msg, 20);
    }

    private void deleteCacheFiles(String path) {
        // Without an SD card only a toast is shown, and the folder given is left as it is.
        if (FileUtil.Sdcard_Exsit()) {
            FileUtil.deleteFileCacheNew(path, new CacheDeleteCallback(SystemSetting.this));
        } else {
            Toast.makeText(this, getString(R.string.string_no_sd_memory_card), Toast.LENGTH_LONG).show();
        }
    }

    // Renames the directory to a random sibling path and returns that path
    private String renameCacheDir(String path) {
        if (FileUtil.Sdcard_Exsit()) {
            Random random = new Random();
            // nextInt(300) adds a suffix from 0 to 299. For example, "/x/image" with 42 becomes
            // "/x/image42". Without an SD card the original path is returned unchanged.
            String newPath = path + random.nextInt(300);
            File fromFile = new File(path);
            File tofile = new File(newPath);
            fromFile.renameTo(tofile);
            path = newPath;
        }
        return path;
    }

    /**
     * mkdir creates only the last folder level. The icon path also gets an "images" subfolder, for
     * example ICON_PATH + "/images".
     */
    private void ensureCacheDir(String path) {
        File fileTarget = new File(path);
        if (!fileTarget.exists()) {
            fileTarget.mkdir();
        }
        if (App.ICON_PATH.equals(path)) {
            File fileImage = new File(App.ICON_PATH
                    + "/images");
            if (!fileImage.exists()) {
                fileImage.mkdir();
            }
        }
    }

    /**
     * Gives the number of files per cache as strings and the byte sizes as longs, including a
     * total, in a single call.
     */
    interface CacheCallback {
        void reportCacheStatus(String iconCloudNum, String audioCloudNum, String imageCloudNum,
                String audioImageTotal, long iconSize, long audioSize, long cacheImageSize, long totalSize);
    }
}
