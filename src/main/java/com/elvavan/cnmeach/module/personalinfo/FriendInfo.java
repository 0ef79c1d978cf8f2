/*
 * Shows another user's profile and lets the viewer act on it: subscribe to online notices, add or
 * remove a favorite, blacklist or report, open the master's or organization's page, play the voice
 * introduction and view honor icons. onCreate takes the User from the intent into the static user
 * field, binds views in initViews and bindPhotoViews, and fills the apprentice and organization
 * rows. It then registers userUpdateReceiver and broadcasts a request for extra profile data.
 * Every request leaves as a broadcast intent carrying the jid, and answers come back through the
 * receiver and handler objects built with a reference to this activity, which can reach
 * package-level methods such as copyUserFields, refreshAll and the dialog builders. The static
 * user and instance fields are shared beyond this class and are cleared when the screen finishes.
 */
package com.elvavan.cnmeach.module.personalinfo;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.R;
import com.elvavan.cnmeach.common.base.TitleBarActivity;
import com.elvavan.cnmeach.common.dialog.AlertDialogCreator;
import com.elvavan.cnmeach.common.entity.Events;
import com.elvavan.cnmeach.common.entity.slidmenu.SligConfig;
import com.elvavan.cnmeach.common.util.AlertDialogUtil;
import com.elvavan.cnmeach.common.util.ArrayUtil;
import com.elvavan.cnmeach.common.util.ConstellationUtil;
import com.elvavan.cnmeach.common.util.DataUtils;
import com.elvavan.cnmeach.common.util.GenderUtils;
import com.elvavan.cnmeach.common.util.NumberParseUtil;
import com.elvavan.cnmeach.common.util.StringUtil;
import com.elvavan.cnmeach.common.util.UmengUtils;
import com.elvavan.cnmeach.common.util.VipNavigator;
import com.elvavan.cnmeach.common.util.WebViewManager;
import com.elvavan.cnmeach.common.util.listener.HonorPopupBuilder;
import com.elvavan.cnmeach.common.util.listener.PopupHelper;
import com.elvavan.cnmeach.common.view.cacheimage.NetworkedCacheableImageView;
import com.elvavan.cnmeach.module.browser.WebViewActivity;
import com.elvavan.cnmeach.module.chat.ChatMain;
import com.elvavan.cnmeach.module.halloffame.HallOfFameActivity;
import com.elvavan.cnmeach.module.organization.OrganizationDetailActivity;
import com.elvavan.cnmeach.module.searchuser.entity.Interest;
import com.elvavan.cnmeach.module.vauth.NewVauthActivity;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;
import java.util.Locale;

import net.dalrira.DateRecords;
import net.dalrira.UserPraise;
import net.dalrira.VcardOrg;
import net.dalrira.Voiceintro;
import net.dalrira.WebPageConfig;
import net.calnovan.ALXmppEvent;
import net.calnovan.ALXmppEventType;

/**
 * Relies on the base activity for showById, goneByIdNoCheck, setTextById, startMyActivity and the
 * loading indicator used throughout.
 */
public class FriendInfo extends TitleBarActivity {
    /**
     * Key passed to App.registerActivity, the bitmap cache release calls and every image load, so
     * bitmaps loaded here are released under the same owner.
     */
    private final String tag = "FriendInfo";
    /**
     * Shared statically so helper classes and other screens can reach it; onCreate replaces it
     * from the intent's "user" extra, and finish and myNoTranstionFinish set it to null, so code
     * running after the screen finishes must check for null.
     */
    public static User user; // is a friend.
    /**
     * Set by the dating button when no dating record exists and the viewer is online and logged
     * in; being static, it outlives this instance until clearInviteState resets it.
     */
    static boolean inviteSent = false;
    private TextView nickText;
    private TextView offlineMsgText;
    private TextView notifyText;
    private TextView sexText;
    private TextView distanceText;
    private TextView locationText;
    private TextView birthdayText;
    private TextView constellationText;
    private TextView signatureText;
    private TextView titleNickText;
    private TextView meachIdText;
    private TextView subJidText;
    /**
     * Points at the live screen from onCreate until finish or myNoTranstionFinish resets it to
     * null.
     */
    public static FriendInfo instance = null;
    private TextView occupationText;
    private TextView jobText;
    private RelativeLayout jobLayout;
    private RelativeLayout interestLayout;
    private TextView interestText;
    private RelativeLayout receivedGiftViewLayout;
    private RelativeLayout appraiseViewLayout;
    TextView onlineText;
    ImageView onlineStateIcon;
    private TextView addCollectText;
    private TextView appraiseButton;
    private TextView appraiseTitleText;
    private TextView receivedGiftTitleText;
    private TextView heightText;
    private TextView weightText;
    private TextView marriageText;
    private TextView favoritesCountText;
    private ImageView vipIcon;
    private ImageView appraiseJumpIcon;
    LinearLayout receivedGiftContentView;
    private ImageView receivedGiftJumpIcon;
    private RelativeLayout noteNickLayout;
    private ImageView messageHintIcon;

    private RelativeLayout weiboBindLayout;
    private LinearLayout weiboBindContainer;
    private TextView weiboBoundText;
    private TextView weiboNickText;
    private ImageView weiboIcon;

    private ImageView datingIcon;
    private TextView datingText;

    private LinearLayout popularityVoiceLayout;
    private TextView voiceScoreText;
    private LinearLayout playVoiceFileButton;
    private ImageView playVoiceStateIcon;
    private TextView voiceTimeText;
    private RelativeLayout addedVoiceLayout;

    private LinearLayout popularityEvaluationLayout;
    private LinearLayout footerLayout;
    private LinearLayout favoritesAddButton;

    private ImageView offlineMsgIcon;
    private RelativeLayout recordBlockLayout;
    private ImageView vipHonorIcon;
    private ImageView vauthIcon;
    private ImageView halloffameIcon;
    private ImageView glamourRankIcon;
    private ImageView greetRankIcon;
    private LinearLayout honorLayout;
    ArrayList<DateRecords> dateRecords;
    private TextView noteNameText;
    private LinearLayout masterBaseLayout;
    private NetworkedCacheableImageView masterAvatarImage;
    private TextView masterNicknameText;
    private View moreView;
    private ArrayList<UserPraise> userPraises = new ArrayList<>();
    private TextView vauthHintText; //认证说明

    /**
     * Ten seconds expressed in milliseconds.
     */
    private final long REQUEST_USER_INFO_TIMEOUT = 10 * 1000;
    /**
     * Must be above zero, together with a non-empty jid, for updateRecordBlock to show the record
     * block.
     */
    private int recordCount = 0;
    /**
     * True when the shown user's sex string equals the viewer's own vcard sex; computed once in
     * onCreate.
     */
    private boolean sameSex = false;
    /**
     * Values of user.getStatus() matched in bindUserInfo; a status of -1 skips the whole presence
     * block.
     */
    private final int statusOffline = 0;
    private final int statusOnline = 1;
    private final int statusBusy = 2;
    private final int statusLeave = 3;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // instance is published before the user check, so it is set even when the intent carries
        // no user and onCreate returns early.
        FriendInfo.instance = this;
        App.registerActivity(this, tag);
        addContentLayout(R.layout.friend_info);
        // Without a "user" extra onCreate stops here, after the layout is added but before
        // initViews assigns any view field.
        user = (User) this.getIntent().getSerializableExtra("user");
        if (user == null) {
            return;
        }
        String sexStr = user.getSex();
        // A null sex leaves sameSex false; otherwise the match is exact string equality with the
        // viewer's vcard sex.
        if (sexStr != null) {
            if (sexStr.equals(App.myVcard.getSex())) {
                sameSex = true;
            }
        }
        getMyRecordMessage();

        // initViews must run before the bind methods, which read the view fields it assigns;
        // bindApprenticeAndOrg in turn uses the photo slots that bindPhotoViews assigns.
        initViews();
        bindPhotoViews();
        bindApprenticeAndOrg();

        // The receiver is registered before requestExtraInfo broadcasts, so a fast reply finds it
        // already listening.
        user.setGotExtendData(false);
        if (!user.isGotExtendData()) {
            registerExtraReceiver();
            requestExtraInfo();
        } else {
            refreshAll();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onStop() {
        // Releases this screen's cached bitmaps with false, while onDestroy passes true; both
        // calls select the owner by tag.
        App.getApplication(this).getBitmapCache().release(false, tag);

        // Hides the non-cancelable loading indicator and stops the voice player, so audio does not
        // keep playing once the screen leaves the foreground.
        this.dismissLoadingProgress();
        this.stopPlayAudio();
        super.onStop();
    }

    @Override
    protected void onStart() {
        super.onStart();
        emptyHookOne();
        emptyHookTwo();
        // Rechecked on every start, so a note name edited elsewhere appears when the viewer comes
        // back to this screen.
        updateNoteNick();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Lets other code reset the shared inviteSent flag so the dating button can mark a new
     * invitation.
     */
    public static void clearInviteState() {
        inviteSent = false;
    }

    private void emptyHookOne() {
    }

    private void emptyHookTwo() {
    }

    /**
     * Turns a count of seconds into a coarse relative label using the largest unit that is at
     * least one. For 90000 s, 90000/86400 = 1 gives "1" plus the days-ago string; 700000 s is 8
     * days and gives the one-week-ago string; 7200 s gives 2 hours; 59 s or a negative delta
     * reaches the last branch.
     */
    private String formatTimeAgo(long delta) {
        String timeAgo;
        if (delta / 86400 >= 7) { // day
            timeAgo = getResources().getString(R.string.string_one_week_ago);
        } else if (delta / 86400 > 0) { // day
            long days = delta / 86400;
            timeAgo = days + getResources().getString(R.string.string_days_ago);
        } else if (delta / 3600 > 0) { // hour
            long hours = delta / 3600;
            timeAgo = hours + getResources().getString(R.string.string_hours_ago);
        } else if (delta / 60 > 0) { // min
            long minutes = delta / 60;
            timeAgo = minutes + getResources().getString(R.string.string_minute);
        } else { // sec
            // Anything under a minute, including a negative delta, reads as one minute rather than
            // seconds.
            timeAgo = 1 + getResources().getString(R.string.string_minute);
        }

        return timeAgo;
    }

    /**
     * Only ever shows the row and sets its text when a note name exists; it never hides it, so
     * otherwise visibility stays as initViews set it from isFavorite.
     */
    private void updateNoteNick() {
        if (user != null) {
            if (!StringUtil.isBlank(user.getNoteName())) {
                showById(R.id.note_nick_layout);
                noteNameText.setText(user.getNoteName());
            }
        }
    }

    /**
     * Fills the main profile section from the static user: presence, subscription button, basic
     * fields, job, signature and distance, then the sub-sections and honor icons. getSubscription,
     * getLocation, getSignature and getJob must be non-null, because they are dereferenced without
     * checks.
     */
    final void bindUserInfo() {
        // A status of -1 skips presence and the title nickname, leaving both as they were.
        if (user.getStatus() != -1) {
            long currentTime;
            switch (user.getStatus()) {
                case statusOffline:
                    onlineStateIcon.setVisibility(View.GONE);
                    // Works in seconds: the millisecond clock is divided by 1000 before
                    // subtracting the last login time, which is what formatTimeAgo expects.
                    currentTime = System.currentTimeMillis() / 1000;
                    long secondsAgo = currentTime - user.getLastLoginTimeStamp();

                    String timeAgo = formatTimeAgo(secondsAgo);

                    String lastOnline = getString(R.string.string_last_online) + timeAgo;
                    onlineText.setText(lastOnline);
                    // Offline and leave states offer the offline-message button and hide dating;
                    // online and busy states do the reverse.
                    this.findViewById(R.id.btn_offline_msg)
                            .setVisibility(View.VISIBLE);
                    this.findViewById(R.id.btn_dating)
                            .setVisibility(View.GONE);
                    break;
                case statusOnline:
                    onlineStateIcon.setBackgroundResource(R.drawable.state2_online);
                    onlineText.setText(R.string.now_online);
                    this.findViewById(R.id.btn_offline_msg)
                            .setVisibility(View.GONE);
                    this.findViewById(R.id.btn_dating)
                            .setVisibility(View.VISIBLE);
                    break;
                case statusBusy:
                    onlineStateIcon.setBackgroundResource(R.drawable.state2_busy);
                    onlineText.setText(R.string.now_busy);
                    this.findViewById(R.id.btn_offline_msg)
                            .setVisibility(View.GONE);
                    this.findViewById(R.id.btn_dating)
                            .setVisibility(View.VISIBLE);
                    break;
                case statusLeave:
                    onlineStateIcon.setBackgroundResource(R.drawable.state2_dnd);
                    onlineText.setText(R.string.now_leave);
                    this.findViewById(R.id.btn_offline_msg)
                            .setVisibility(View.VISIBLE);
                    this.findViewById(R.id.btn_dating)
                            .setVisibility(View.GONE);
                    break;
                default:
                    break;
            }

            titleNickText.setText(user.getNick());
        }
        // 订阅通知

        String language = Locale.getDefault().getLanguage();
        // Subscription "to" means the viewer already subscribes, so the button offers cancelling;
        // any other value offers subscribing, with a fixed English label outside Chinese locales.
        if (user.getSubscription().equals("to")) {
            notifyText.setText(R.string.string_friend_info_cancel_subscribe);
            this.findViewById(R.id.subscriber_icon).setBackgroundResource(R.drawable.setting_bottom_icon_notice_off);
        } else {
            if (language.contains("zh")) {
                notifyText.setText(R.string.string_friend_info_online_notice);
            } else {
                notifyText.setText("Subscribe");
            }
            this.findViewById(R.id.subscriber_icon).setBackgroundResource(R.drawable.setting_bottom_icon_notice);
        }

        if (!StringUtil.isBlank(user.getNick())) {
            showById(R.id.nick_layout);
            nickText.setText(user.getNick());
        } else {
            goneByIdNoCheck(R.id.nick_layout);
        }

        if (user.getJid() != null && user.getJid().length() > 0) {
            showById(R.id.id_layout);
            // getSubJid cuts the jid at its '@'.
            subJidText.setText(getSubJid(user.getJid()));
        } else {
            goneByIdNoCheck(R.id.id_layout);
        }

        if (user.getSex() != null && user.getSex().length() > 0) {
            showById(R.id.sex_layout);
            // Any non-empty sex other than "male" is shown as female. In Chinese locales the
            // invite label gets the matching he or she pronoun appended.
            if ("male".equals(user.getSex())) {
                sexText.setText(R.string.string_male);
                if (language.contains("zh")) {
                    datingText.setText(getString(R.string.string_friend_info_invite) + getString(R.string.string_he));
                } else {
                    datingText.setText(getString(R.string.string_friend_info_invite));
                }
            } else {
                sexText.setText(R.string.string_female);
                if (language.contains("zh")) {
                    datingText.setText(getString(R.string.string_friend_info_invite) + getString(R.string.string_she));
                } else {
                    datingText.setText(getString(R.string.string_friend_info_invite));
                }
            }
        } else {
            goneByIdNoCheck(R.id.sex_layout);
        }

        String birthday = user.getBirtyday();
        // The birthday must contain '-' so that its leading year part can be cut out.
        if (!StringUtil.isBlank(birthday)
                && birthday.length() > 0 && birthday.indexOf("-") != -1) {
            showById(R.id.constellation_layout);
            String constellations = "";
            try {
                constellations = ConstellationUtil.calculateConstellation(birthday);
                constellationText.setText(constellations);
                // Age is the current calendar year minus the leading year, ignoring month and day,
                // so a year 30 below the current one shows 30. A failure in the constellation or
                // the parse is caught and printed, leaving the birthday row as it was while the
                // constellation row is already shown.
                String year = birthday.substring(0, birthday.indexOf("-"));
                if (year.length() > 0) {
                    year = (Calendar.getInstance().get(Calendar.YEAR) - Integer.parseInt(year)) + "";
                }
                showById(R.id.birthday_layout);
                birthdayText.setText(year);

            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            goneByIdNoCheck(R.id.constellation_layout);
            goneByIdNoCheck(R.id.birthday_layout);
        }

        if (user.getLocation().length() > 0) {
            showById(R.id.location_layout);
            locationText.setText(user.getLocation());
            locationText.setVisibility(View.VISIBLE);
        } else {
            goneByIdNoCheck(R.id.location_layout);
        }

        // 职位（行业，职位）
        if (TextUtils.isEmpty(user.getPosition()) && TextUtils.isEmpty(user.getJob().getname())) {
            goneView(jobLayout);
        } else {
            showView(jobLayout);
        }
        if (TextUtils.isEmpty(user.getPosition())) {
            goneView(occupationText);
        } else {
            occupationText.setText(user.getPosition());
            showView(occupationText);
        }
        if (TextUtils.isEmpty(user.getJob().getname())) {
            goneView(jobText);
        } else {
            jobText.setText(user.getJob().getname());
            showView(jobText);
        }

        if (user.getSignature().length() > 0) {
            showById(R.id.signature_layout);
            signatureText.setText(user.getSignature());
        } else {
            goneByIdNoCheck(R.id.signature_layout);
        }

        String range = user.getDistance();
        // An empty distance or the "-1m" value hides the range row and puts "---" in its text.
        if (StringUtil.isEmpty(range) || range.equals("-1m")) {
            goneByIdNoCheck(R.id.range_layout);
            distanceText.setText("---");
        } else {
            showById(R.id.range_layout);
            distanceText.setText(user.getDistance());
        }

        String displayId = ArrayUtil.getDisplayId(user.getJid());
        meachIdText.setText(displayId);

        // Sub-sections are refreshed after the basic fields; updateMoreVisibility reads
        // hasInterests, which only updateInterestUI writes.
        updateAppraiseUI();
        emptyHookFour();

        update_Collect_UI(user.isFavorite());

        updateRecordBlock();
        updateMoreUI();
        updateWeiboUI();

        updateHotdegree(user);
        user.getHalloffame();
        DataUtils.setVip(user.getViplevel(), vipHonorIcon, true);
        updateMasterUI();
        updateMoreVisibility(user);
        // A vauthed value of 1 sets the small badge and the verified hint; otherwise only the hint
        // changes and vauthIcon keeps whatever image it had.
        if (user.getVauthed() == 1) {
            vauthIcon.setImageResource(R.drawable.icon_v_small);
            vauthHintText.setHint(getString(R.string.string_user_vauthor_hint));
        } else {
            vauthHintText.setHint(getString(R.string.string_user_no_vauthor_hint));
        }
        // Built last, so the honor row reflects the star state, ranks, VIP level and verification
        // of the user just bound.
        showHonors(this, user, honorLayout);
    }

    private void updateHotdegree(User user) {
        // Shows the intimacy row only when a hot degree exists; this method never hides it.
        if (user != null && user.getHotdegree() != null) {
            showById(R.id.show_intimacy_layout);
            setTextById(R.id.with_me_intimacy_num, user.getHotdegree());
        }
    }

    private void updateWeiboUI() {

        // A bind value of exactly 1 shows the weibo row and makes it clickable, which leads to
        // showWeibo through onClick.
        if (user.getWeiBoIsBind() == 1) {
            weiboBindContainer.setVisibility(View.VISIBLE);
            weiboBindLayout.setVisibility(View.VISIBLE);
            weiboNickText.setText(user.getWeibo_nick());
            weiboNickText.setTextColor(getResources().getColor(R.color.friends_text_color));
            weiboBindLayout.setOnClickListener(this);
        } else {
            weiboBindLayout.setVisibility(View.GONE);
            weiboBindContainer.setVisibility(View.GONE);
        }
    }

    private void updateMasterUI() {
        // The master block needs both the exist-master status and a non-null master jid; otherwise
        // it is gone.
        if (user.getApprenticeStatus().isExistMaster() && null != user.getRelation().getMasterJid()) {
            masterBaseLayout.setVisibility(View.VISIBLE);

            String avatarLoadId = App.getBareFileId(user.getRelation().getMasterAvatar());

            // App.getBareFileId turns the stored avatar into a load id; a blank result skips the
            // image load and leaves the view as it was.
            if (!StringUtil.isBlank(avatarLoadId)) {
                masterAvatarImage.loadImage(avatarLoadId, false, 10, tag);
            }
            masterNicknameText.setText(user.getRelation().getMasterNickname());
            if (!TextUtils.isEmpty(user.getRelation().getMasterOrg())) {
                setTextById(R.id.mater_org_name_tv, user.getRelation().getMasterOrg());
                showById(R.id.mater_org_name_tv);
            } else {
                goneByIdNoCheck(R.id.mater_org_name_tv);
            }
            String backString = user.getRelation().getMasterBirthDay();
            String constellations = "";
            // The master's age is taken from the year prefix like the main user's, but
            // parseIntOrDefault turns an unparseable year into 0, so the subtraction then yields
            // the current year itself. A blank birthday clears both the age and constellation
            // texts.
            if (!StringUtil.isBlank(backString)) {
                try {
                    constellations = ConstellationUtil.calculateConstellation(backString);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                if (!StringUtil.isBlank(backString)
                        && backString.indexOf("-") != -1) {
                    String year = backString.substring(0, backString.indexOf("-"));
                    backString = (Calendar.getInstance().get(Calendar.YEAR) - NumberParseUtil.parseIntOrDefault(year, 0)) + "";
                }
                // The age text gets the age word and a " | " separator ahead of the constellation
                // text.
                setTextById(R.id.master_tv_age, backString + getString(R.string.age) + " | ");
                setTextById(R.id.master_tv_constellations, constellations);
            } else {
                setTextById(R.id.master_tv_age, "");
                setTextById(R.id.master_tv_constellations, "");
            }
            if (user.getRelation().getMasterVauthed() == 1) {
                setBackgroundRes(R.id.master_vauth, R.drawable.icon_v_small);
            } else {
                goneByIdNoCheck(R.id.master_vauth);
            }

            String isHalloffame = user.getRelation().getMasterHalloffame();
            // Only the exact string "1" shows the hall-of-fame badge; null, empty or any other
            // value hides it.
            if (!StringUtil.isEmpty(isHalloffame)) {
                if (isHalloffame.equals("1")) {
                    showById(R.id.master_honor_halloffame);
                } else {
                    goneByIdNoCheck(R.id.master_honor_halloffame);
                }
            } else {
                goneByIdNoCheck(R.id.master_honor_halloffame);
            }

            DataUtils.setVip(user.getRelation().getMasterViplevel(), masterVipIcon, false);
            findViewById(R.id.master_tv_sex)
                    .setBackgroundResource(GenderUtils.getGenderIconRes(user.getRelation().getMasterSex()));
        } else {
            masterBaseLayout.setVisibility(View.GONE);
        }
    }

    public void updateRecordBlock() {
        // The record block shows only for a user with a non-empty jid and a positive recordCount;
        // a null user hides it.
        if (user != null && user.getJid() != null && user.getJid().length() > 0 && recordCount > 0) {
            recordBlockLayout.setVisibility(View.VISIBLE);
        } else {
            recordBlockLayout.setVisibility(View.GONE);
        }
    }

    final void emptyHookThree() {

    }

    /**
     * Holds statePlaying or stateStopped and is compared in onClick, UpdateVoicePlayUI and
     * updateVoiceTime.
     */
    int voicePlayState;

    /**
     * Shows the voice section only when the voice intro has a non-empty file URL, then sets the
     * play state to stopped and refreshes the button and time text. getVoiceintro must return
     * non-null.
     */
    public void UpdateVoiceUI() {
        Voiceintro voiceintro = user.getVoiceintro();
        if (voiceintro.getVoiceFileUrl() != null
                && voiceintro.getVoiceFileUrl().length() > 0) {
            popularityVoiceLayout.setVisibility(View.VISIBLE);
            addedVoiceLayout.setVisibility(View.VISIBLE);
            voiceScoreText.setText("" + voiceintro.getVoiceScore());
            voicePlayState = stateStopped;

            UpdateVoicePlayUI();
        } else {
            popularityVoiceLayout.setVisibility(View.GONE);
            addedVoiceLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Written only by updateInterestUI and read by updateMoreVisibility.
     */
    private boolean hasInterests = false;

    public void updateInterestUI() {
        if (user != null
                && user.getInterests() != null && user.getInterests().size() > 0) {
            // Each name is followed by two spaces, so interests a and b give "a  b  ".
            String interestNames = "";
            Iterator<Interest> iter = user.getInterests().iterator();
            while (iter.hasNext()) {
                Interest interest = iter.next();
                interestNames += interest.getInterest_name() + "  ";
            }
            showView(interestLayout);
            interestText.setText(interestNames);
            hasInterests = true;
        } else {
            hasInterests = false;
            goneView(interestLayout);
        }

    }

    private void updateMoreVisibility(User user) {
        // The more section is gone only when marital status, interests, position, job name, weight
        // and height are all blank; any one of them keeps it visible.
        if (StringUtil.isBlank(user.getMarriystatus()) && hasInterests == false
                && StringUtil.isBlank(user.getPosition()) && StringUtil.isBlank(user.getJob().getname()) && StringUtil.isBlank(
                user.getWeight()) && StringUtil.isBlank(user.getHeight())) {
            goneView(findViewById(R.id.friend_more));
        } else {
            showView(findViewById(R.id.friend_more));
        }

    }

    /**
     * Reset together with moreView at the start of every updateMoreUI pass.
     */
    private int moreIndex = 0;

    /**
     * Shows height, weight and marital rows only when their values are not blank and sets their
     * texts. Interests are joined as in updateInterestUI, but an empty list uses hideView there
     * rather than goneView.
     */
    public void updateMoreUI() {
        if (user != null) {
            moreIndex = 0;
            moreView = null;
            if (!StringUtil.isBlank(user.getHeight())) {
                emptyHookFive(heightText);
                showById(R.id.height_layout);
                heightText.setText(user.getHeight());
            } else {
                goneByIdNoCheck(R.id.height_layout);
            }

            if (!StringUtil.isBlank(user.getWeight())) {
                emptyHookFive(weightText);
                showById(R.id.weight_layout);
                weightText.setText(user.getWeight());
            } else {
                goneByIdNoCheck(R.id.weight_layout);
            }

            if (!StringUtil.isBlank(user.getMarriystatus())) {
                showById(R.id.marriage_layout);
                emptyHookFive(marriageText);
                marriageText.setText(user.getMarriystatus());
            } else {
                goneByIdNoCheck(R.id.marriage_layout);
            }

            if (user.getInterests() != null
                    && user.getInterests().size() > 0) {
                String interestNames = "";
                Iterator<Interest> iter = user.getInterests().iterator();
                while (iter.hasNext()) {
                    Interest interest = iter.next();
                    interestNames += interest.getInterest_name() + "  ";
                }
                showView(interestLayout);
                interestText.setText(interestNames);
                emptyHookFive(interestLayout);
            } else {
                hideView(interestLayout);
            }
        }
    }

    public void updateAppraiseUI() {

    }

    final void emptyHookFour() {

    }

    private void initViews() {
        // This screen hides the standard title bar, slide menu and right button; the square button
        // is hidden yet still given a listener.
        hideTitleBar();
        this.setSlidConfig(SligConfig.NON);
        hideRightButton(true);
        findViewById(R.id.square_button).setVisibility(View.GONE);
        findViewById(R.id.square_button).setOnClickListener(new PlazaClickListener(FriendInfo.this));

        vipHonorIcon = (ImageView) findViewById(R.id.honor_vip);
        vauthIcon = (ImageView) findViewById(R.id.honor_vauthor);
        vauthHintText = (TextView) findViewById(R.id.vauthor_hint);
        vipHonorIcon.setOnClickListener(this);

        messageHintIcon = (ImageView) findViewById(R.id.iv_message_hint);

        halloffameIcon = (ImageView) findViewById(R.id.honor_halloffame);
        halloffameIcon.setOnClickListener(this);

        glamourRankIcon = (ImageView) findViewById(R.id.global_glmour_rank);
        glamourRankIcon.setOnClickListener(this);

        greetRankIcon = (ImageView) findViewById(R.id.global_greet_rank);
        greetRankIcon.setOnClickListener(this);

        noteNickLayout = (RelativeLayout) findViewById(R.id.note_nick_layout);
        noteNickLayout.setOnClickListener(this);
        noteNameText = (TextView) findViewById(R.id.tv__note_name);

        // The note-name row starts visible only for favorites; updateNoteNick can show it later.
        if (user.isFavorite()) {
            noteNickLayout.setVisibility(View.VISIBLE);
        } else {
            noteNickLayout.setVisibility(View.GONE);
        }

        masterBaseLayout = (LinearLayout) findViewById(R.id.master_base_layout);
        masterAvatarImage = (NetworkedCacheableImageView) findViewById(R.id.master_avatar);
        masterNicknameText = (TextView) findViewById(R.id.master_nickname);
        findViewById(R.id.master_base_info).setOnClickListener(this);

        titleNickText = (TextView) findViewById(R.id.title_bar);
        nickText = (TextView) findViewById(R.id.tv_nickname);
        sexText = (TextView) findViewById(R.id.tv_sex);
        distanceText = (TextView) findViewById(R.id.view_range);
        locationText = (TextView) findViewById(R.id.tv_location);
        signatureText = (TextView) findViewById(R.id.tv_signature);
        meachIdText = (TextView) findViewById(R.id.tv_id);
        onlineText = (TextView) findViewById(R.id.online);
        onlineStateIcon = (ImageView) findViewById(R.id.online_img);

        occupationText = (TextView) findViewById(R.id.et_occupation);
        jobText = (TextView) findViewById(R.id.et_job);
        jobLayout = (RelativeLayout) findViewById(R.id.layout_job);
        interestLayout = (RelativeLayout) findViewById(R.id.interest_layout);

        offlineMsgIcon = (ImageView) findViewById(R.id.btn_offline_msg_icon);
        offlineMsgText = (TextView) findViewById(R.id.btn_offline_msg_text);
        datingIcon = (ImageView) findViewById(R.id.btn_dating_icon);
        datingText = (TextView) findViewById(R.id.btn_dating_text);
        notifyText = (TextView) findViewById(R.id.btn_notify_text);
        appraiseButton = (TextView) findViewById(R.id.btn_appraise);

        birthdayText = (TextView) findViewById(R.id.view_brithday);
        constellationText = (TextView) findViewById(R.id.view_constellation);
        appraiseTitleText = (TextView) findViewById(R.id.apppraise_title);
        heightText = (TextView) findViewById(R.id.et_height);
        weightText = (TextView) findViewById(R.id.et_weight);
        marriageText = (TextView) findViewById(R.id.et_marriage);
        interestText = (TextView) findViewById(R.id.friend_interest_text);
        subJidText = (TextView) findViewById(R.id.tv_meachid);
        favoritesCountText = (TextView) findViewById(R.id.friend_favorites_count_text1);
        favoritesAddButton = (LinearLayout) findViewById(R.id.frend_favorites_add_btn);
        addCollectText = (TextView) findViewById(R.id.friend_favorites_add_text);

        vipIcon = (ImageView) findViewById(R.id.tv_isvip);

        appraiseJumpIcon = (ImageView) findViewById(R.id.appraise_jump);
        receivedGiftTitleText = (TextView) findViewById(R.id.chat_received_gift_title);
        receivedGiftContentView = (LinearLayout) findViewById(R.id.chat_received_gift_content_view);
        receivedGiftJumpIcon = (ImageView) findViewById(R.id.chat_received_gift_jump);
        popularityEvaluationLayout = (LinearLayout) findViewById(R.id.popularity_evaluation_layout);
        footerLayout = (LinearLayout) findViewById(R.id.footer_viewe);
        this.findViewById(R.id.btn_offline_msg)
                .setOnClickListener(this);
        findViewById(R.id.btn_dating).setOnClickListener(this);
        findViewById(R.id.btn_notify).setOnClickListener(this);
        this.findViewById(R.id.btn_report)
                .setOnClickListener(this);
        this.findViewById(R.id.view_back)
                .setOnClickListener(this); // back
        // The notify button is registered for clicks but starts non-clickable, so its onClick case
        // runs only after it is made clickable again.
        findViewById(R.id.btn_notify).setClickable(false);
        receivedGiftContentView.setOnClickListener(this);
        recordBlockLayout = (RelativeLayout) findViewById(R.id.friend_record_block);
        appraiseViewLayout = (RelativeLayout) findViewById(R.id.chat_apppraise_view);
        receivedGiftViewLayout = (RelativeLayout) findViewById(R.id.chat_received_gift_view);
        popularityVoiceLayout = (LinearLayout) findViewById(R.id.popularity_voice_layout);
        voiceScoreText = (TextView) findViewById(R.id.added_voice_score_text);
        addedVoiceLayout = (RelativeLayout) findViewById(R.id.added_voice_Introduction);
        playVoiceFileButton = (LinearLayout) findViewById(R.id.play_voice_file_btn);
        playVoiceStateIcon = (ImageView) findViewById(R.id.play_voice_state_icon);
        voiceTimeText = (TextView) findViewById(R.id.play_voice_time_text);
        playVoiceFileButton.setOnClickListener(this);
        addedVoiceLayout.setOnClickListener(this);
        recordBlockLayout.setOnClickListener(this);
        favoritesAddButton.setOnClickListener(this);

        weiboBindContainer = (LinearLayout) findViewById(R.id.bind_weibo);
        weiboBindLayout = (RelativeLayout) findViewById(R.id.bind_weibo_layout);
        weiboBoundText = (TextView) findViewById(R.id.bind_weibo_succee);
        weiboNickText = (TextView) findViewById(R.id.unBind_weibo);
        weiboIcon = (ImageView) findViewById(R.id.weibo_icon);

        masterVipIcon = (ImageView) findViewById(R.id.master_vip_state);

        findViewById(R.id.popularity_vauthor_layout).setOnClickListener(this);
        honorLayout = (LinearLayout) findViewById(R.id.popularity_honor_layout);

        // The loading indicator cannot be cancelled by the viewer and is hidden in onStop.
        // timerFormat has to be loaded here because updateVoiceTime formats with it.
        setLoadingProgressCancelAble(false);
        timerFormat = getResources().getString(R.string.timer_format);
    }

    /**
     * Converts dp to pixels, rounding half up: 35 dp at density 2.0 gives 35 × 2.0 + 0.5 = 70.5,
     * truncated to 70. Zero returns 0 without reading the display metrics.
     */
    private int dpToPx(Context context, float dp) {


        int px = 0;
        if (dp == 0)
            return px;
        float scale = context.getResources().getDisplayMetrics().density;
        px = (int) (dp * scale + 0.5f);

        return px;
    }

    @Override
    public void onClick(View v) {
        // The base class sees every click first; the switch then handles this screen's view ids,
        // and any other id does nothing.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.view_back:
                finish();
                break;
            case R.id.btn_notify:
                // With no network nothing is sent and no progress shows. Otherwise a subscribe or
                // unsubscribe request goes out by broadcast with the jid, and the loading
                // indicator waits for the result.
                if (App.isNetAviable()) {
                    if (user.getSubscription().equals("to")) {
                        Intent subscribeIntent = new Intent(Events.ACTION_REQUEST_UNSUBSCRIBE_USER);
                        subscribeIntent.putExtra("jid", user.getJid());
                        sendBroadcast(subscribeIntent);
                    } else {
                        Intent subscribeIntent = new Intent(Events.ACTION_REQUEST_SUBSCRIBE_USER);
                        subscribeIntent.putExtra("jid", user.getJid());
                        sendBroadcast(subscribeIntent);
                    }
                    showLoadingProgress();
                }
                break;
            case R.id.frend_favorites_add_btn:
                // Requires both network and login; the current isFavorite flag picks delete or
                // add, and the label changes only when update_Collect_UI runs again.
                if (!App.isNetAviable()) {
                    break;
                }

                if (!App.isLogined()) {
                    break;
                }

                if (user.isFavorite()) {
                    Intent intent = new Intent(Events.ACTION_REQUEST_DELETE_USER_FROM_MY_FAVORITE_LIST);
                    intent.putExtra("jid", user.getJid());
                    sendBroadcast(intent);
                } else {
                    Intent intent = new Intent(Events.ACTION_REQUEST_ADD_USER_TO_MY_FAVORITE_LIST);
                    intent.putExtra("jid", user.getJid());
                    sendBroadcast(intent);
                }

                break;
            case R.id.play_voice_file_btn:
                // If the voice file is not on disk yet and a URL exists, a download into
                // App.AUDIO_PATH is requested and nothing plays; once it exists, the button
                // toggles between playAudio and stopPlayAudio according to voicePlayState.
                File file = new File(audioPath);
                if (!file.exists()) {
                    if (user.getVoiceintro().getVoiceFileUrl() != null) {
                        Intent downloadIntent = new Intent(
                                Events.ACTION_REQUEST_DOWNLOAD_VOICE_FILE);
                        downloadIntent.putExtra("fileUrl", user.getVoiceintro()
                                .getVoiceFileUrl());
                        downloadIntent.putExtra("filePath", App.AUDIO_PATH);
                        sendBroadcast(downloadIntent);
                    }
                } else if (voicePlayState == stateStopped) {
                    playAudio(audioPath);
                } else if (voicePlayState == statePlaying) {
                    stopPlayAudio();
                }
                break;
            case R.id.honor_halloffame:
                UmengUtils.onEvent(this, "CLICK_CELEBRITY_ICON", null, null);
                Intent intent_halloffame = new Intent(this, HallOfFameActivity.class);
                startMyActivity(intent_halloffame);
                break;
            case R.id.global_greet_rank:
                WebViewManager.getInstance().gotoPlayMeachActivity(this, 14);
                break;
            case R.id.global_greet_rank2:
                WebViewManager.getInstance().gotoPlayMeachActivity(this, "qyzhongb");
                break;
            case R.id.global_glmour_rank:
                WebViewManager.getInstance().gotoPlayMeachActivity(this, 15);
                break;
            case R.id.honor_vip:
                UmengUtils.onEvent(this, "ENTER_VIP_PRIVILEGE", null, null);
                VipNavigator.openVipPage(this, user.getViplevel() + "");
                break;

            case R.id.popularity_vauthor_layout:
                UmengUtils.onEvent(this, "VIEW_MEMBER_CERTIFICATION", null, null);
                Intent vipIntent = new Intent(this, NewVauthActivity.class);
                startMyActivity(vipIntent);
                break;
            case R.id.master_base_info:
                // The viewer's own jid opens NewPersonInfo; otherwise a User holding only the
                // master jid is passed on. If a NewFriendInfo screen already exists, it is reset
                // to that user and this screen finishes instead of starting another.
                if (user != null && user.getRelation().getMasterJid() != null) {
                    Intent intent_vcard;

                    if (user.getRelation().getMasterJid().equals(App.myVcard.getJid())) {
                        intent_vcard = new Intent(this, NewPersonInfo.class);
                    } else {
                        User master_user = new User();
                        master_user.setJid(user.getRelation().getMasterJid());
                        intent_vcard = new Intent(this, NewFriendInfo.class);
                        intent_vcard.putExtra("user", master_user);
                        if (NewFriendInfo.instance != null) {
                            NewFriendInfo.instance.reSetUser(master_user);
                            this.finish();
                            return;
                        }
                    }
                    startMyActivity(intent_vcard);
                }
                break;
            case R.id.note_nick_layout:
                Intent intent_note = new Intent(FriendInfo.this, InputActivity.class);
                intent_note.putExtra("editType", InputActivity.EDIT_NOTE_NAME);
                intent_note.putExtra("user", user);
                this.startMyActivity(intent_note);
                break;
            case R.id.btn_appraise:
                Intent it = new Intent(this, AppraiseInfo.class);
                it.putExtra("jid", user.getJid());
                it.putExtra("ishow", false);
                startMyActivity(it);
                break;
            case R.id.chat_received_gift_content_view:
                Intent intent = new Intent(this, RecieveGiftsAcivity.class);
                startMyActivity(intent);
                Intent broadIntent = new Intent(Events.ACTION_REQUEST_USER_GIFT_LIST);
                broadIntent.putExtra("jid", user.getJid());
                sendBroadcast(broadIntent);
                break;
            case R.id.bind_weibo_layout:
                showWeibo();
                break;
            case R.id.btn_offline_msg:
                if (App.isNetAviable()) {
                    if (!App.isLogined()) {
                        break;
                    }
                } else {
                    break;
                }
                break;
            case R.id.btn_dating:
                // An existing dating record opens the chat with CLEAR_TOP, reusing a ChatMain
                // already on the stack. Without one, inviteSent is set only when online and logged
                // in, and only if it is not already set.
                DateRecords record = App
                        .getDatingRecordFromTaskList(user.getJid());
                if (record != null) {
                    Intent intent_dating = new Intent(this, ChatMain.class);
                    intent_dating.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent_dating.putExtra("info", record);
                    startMyActivity(intent_dating);
                } else {
                    if (App.isNetAviable()) {
                        if (!App.isLogined()) {
                            break;
                        } else if (!inviteSent) {
                            inviteSent = true;
                        }
                    }

                }
                break;
            case R.id.btn_report:
                showMoreMenu();
                break;
            default:
                break;
        }
    }

    public void showWeibo() {
        // Builds a WebPageConfig pointing at the user's mobile weibo page from getWeibo_uid and
        // opens it in WebViewActivity.
        Intent intent = new Intent(App.ctx, WebViewActivity.class);
        WebPageConfig config = new WebPageConfig();
        config.setUrl("http://m.weibo.cn/" + user.getWeibo_uid());
        intent.putExtra("config", config);
        this.startMyActivity(intent);
    }

    /**
     * The message is the success prefix, the jid, then the notice-list suffix. App.isUseNewDialog
     * chooses between the older AlertDialogUtil with an accept button and the newer one-button
     * creator.
     */
    void showSubscribeSuccessDialog(String jid) {
        AlertDialogUtil subscribeSuccessDialogUtil = null;
        AlertDialogCreator subscribeSuccessDialogCreator = null;
        String dialogContent = getString(R.string.setting_subscribe_online_notice_subscribe_success)
                + jid + getString(R.string.setting_subscribe_notice_list_item_text);
        if (!App.isUseNewDialog) {
            subscribeSuccessDialogUtil = new AlertDialogUtil(this, false, false,
                    getString(R.string.setting_subscribe_online_notice), dialogContent);
            subscribeSuccessDialogUtil.setLeftButtonName(getString(R.string.dialog_accp));
            subscribeSuccessDialogUtil
                    .setLeftKeyListener(new FriendInfoSubscribeDialogListener(this, subscribeSuccessDialogUtil));
            subscribeSuccessDialogUtil.showDialog();
        } else {
            subscribeSuccessDialogCreator = AlertDialogCreator
                    .createOneButtonNormalDialog(this, false);
            subscribeSuccessDialogCreator.setMessage(dialogContent);
            subscribeSuccessDialogCreator.showDialog();

        }
    }

    /**
     * Same two dialog styles as showSubscribeSuccessDialog, with the user's nickname placed
     * between the unsubscribe prefix and suffix.
     */
    final void showUnsubscribeDialog() {
        AlertDialogUtil subscribeSuccessDialogUtil = null;
        AlertDialogCreator subscribeSuccessDialogCreator = null;
        String dialogContent = getString(R.string.setting_subscribe_online_notice_unsubscribe_prefix)
                + user.getNick()
                + getString(R.string.setting_subscribe_online_notice_unsubscribe_sufix);
        if (!App.isUseNewDialog) {
            subscribeSuccessDialogUtil = new AlertDialogUtil(this, false, false,
                    getString(R.string.setting_unsubscribe_title), dialogContent);
            subscribeSuccessDialogUtil.setLeftButtonName(getString(R.string.dialog_accp));
            subscribeSuccessDialogUtil
                    .setLeftKeyListener(new FriendInfoDialogDismissListener(this, subscribeSuccessDialogUtil));
            subscribeSuccessDialogUtil.showDialog();
        } else {
            subscribeSuccessDialogCreator = AlertDialogCreator
                    .createOneButtonNormalDialog(this, false);
            subscribeSuccessDialogCreator.setMessage(dialogContent);
            subscribeSuccessDialogCreator.setTitle(getString(R.string.setting_unsubscribe_title));
            subscribeSuccessDialogCreator.showDialog();
        }


    }

    /**
     * Both dialog variants are built first with the not-opened message; the error code then
     * adjusts them and App.isUseNewDialog picks which one shows. Code 407 returns without showing
     * anything, 408 switches to the subscription-full message with accept and cancel buttons, 409
     * keeps the default message and adds a cancel button, and any other code shows the dialog as
     * built.
     */
    void showSuperSubscribeDialog(int errorCode) {
        AlertDialogUtil subscribeDialogUtil = null;
        AlertDialogCreator subscribeDialogCreator = null;
        subscribeDialogUtil = new AlertDialogUtil(this, false, false,
                getString(R.string.setting_subscribe_online_notice), getString(R.string.string_friend_info_super_subscribe_no_open),
                null);
        subscribeDialogCreator = AlertDialogCreator.createTwoButtonNormalDialog(this, false);
        subscribeDialogCreator.setMessage(getString(R.string.string_friend_info_super_subscribe_no_open));
        subscribeDialogCreator.setTitle(getString(R.string.setting_subscribe_online_notice));

        switch (errorCode) {
            case 407:
                return;
            case 408:
                subscribeDialogUtil.setMessage(getString(R.string.string_friend_info_subscribe_full));
                subscribeDialogCreator.setMessage(getString(R.string.string_friend_info_subscribe_full));
                subscribeDialogCreator.setLeftKeyListener(new FriendInfoSubscribeDialogCallback(this, subscribeDialogCreator, subscribeDialogUtil));
                subscribeDialogUtil
                        .setLeftKeyListener(new FriendInfoSubscribeClickListener(this, subscribeDialogUtil));
                subscribeDialogUtil.setLeftButtonName(getString(R.string.dialog_accp));
                subscribeDialogUtil.setRightButtonName(getString(R.string.dialog_cancel));
                subscribeDialogUtil
                        .setRightKeySelector(R.drawable.dialogbox_button_cancel_selector);
                subscribeDialogUtil
                        .setRightKeyListener(new FriendInfoCancelListener(this, subscribeDialogUtil));
                subscribeDialogUtil
                        .setRightKeySelector(R.drawable.dialogbox_button_cancel_selector);
                break;
            case 409:
                subscribeDialogUtil
                        .setRightButtonName(getString(R.string.dialog_cancel));
                subscribeDialogUtil
                        .setRightKeySelector(R.drawable.dialogbox_button_cancel_selector);
                subscribeDialogUtil
                        .setRightKeyListener(new FriendInfoCancelClickListener(this, subscribeDialogUtil));
                subscribeDialogUtil.setLeftKeyListener(new FriendInfoSubscribeOkClickListener(this, subscribeDialogUtil));
                subscribeDialogCreator.setLeftKeyListener(new FriendInfoSubscribeDialogCallbackSimple(this, subscribeDialogCreator));
                break;
            default:
                break;
        }
        if (!App.isUseNewDialog) {
            subscribeDialogUtil.showDialog();
        } else {
            subscribeDialogCreator.showDialog();
        }
    }

    private void emptyHookFive(View v) {

    }

    /**
     * The button is always made visible. favorite picks between the cancel and add labels, and the
     * count comes straight from the user.
     */
    public void update_Collect_UI(boolean favorite) {

        favoritesAddButton.setVisibility(View.VISIBLE);

        if (favorite) {
            addCollectText.setText(R.string.string_cancel_collect);
        } else {
            addCollectText.setText(R.string.string_add_collect);
        }

        favoritesCountText.setText("" + user.getCollectingnum());
    }

    public void getMyRecordMessage() {

    }

    /**
     * Returns the part of the jid before '@', so "abc@host" gives "abc"; null or empty gives an
     * empty result. A jid without '@' makes indexOf return -1, and substring then throws
     * StringIndexOutOfBoundsException.
     */
    public String getSubJid(String jid) {
        String subId = "";
        if (jid != null && jid.length() > 0) {
            subId = jid.substring(0, jid.indexOf("@"));
        }
        return subId;
    }

    @Override
    public void finish() {
        // Clears the shared instance and the extra-info receiver before the base finish; user is
        // set to null only after super.finish returns.
        FriendInfo.instance = null;
        unregisterExtraReceiver();

        super.finish();
        user = null;
    }

    @Override
    public void myNoTranstionFinish() {
        FriendInfo.instance = null;
        // All six receivers are unregistered inside one try block, so the first call that throws
        // skips the ones after it. userUpdateReceiver is not in this list; unregisterExtraReceiver
        // handles it.
        try {
            unregisterReceiver(subscribeResultReceiver);
            unregisterReceiver(unsubscribeReceiver);
            unregisterReceiver(favoriteReceiver);
            unregisterReceiver(userListReceiver);
            unregisterReceiver(noOpReceiver);
            unregisterReceiver(friendEventReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
        user = null;
        super.myNoTranstionFinish();
    }

    private MediaPlayer mediaPlayer = null;
    /**
     * Local file path that the voice button checks for existence and that playAudio receives as
     * its data source.
     */
    String audioPath = "";
    /**
     * Play-state values: 0 means playing and 2 means stopped.
     */
    private int statePlaying = 0;
    int stateStopped = 2;

    void playAudio(String playName) {

        // A new player is made on every play. If prepare fails, the exception is logged and the
        // player is released without starting.
        mediaPlayer = new MediaPlayer();
        try {
            mediaPlayer.setDataSource(playName);
            mediaPlayer.prepare();
        } catch (IllegalArgumentException | IllegalStateException | IOException e) {
            e.printStackTrace();
            mediaPlayer.release();
            mediaPlayer = null;
            return;
        }
        // Listeners are attached after start; completion and error go to helper classes holding
        // this activity. The state then flips to playing, so the button shows stop and the timer
        // starts ticking.
        mediaPlayer.setLooping(false);
        mediaPlayer.start();
        mediaPlayer
                .setOnCompletionListener(new VoicePlayCompletionListener(this));
        mediaPlayer.setOnErrorListener(new VoicePlayErrorListener(this));

        voicePlayState = statePlaying;
        UpdateVoicePlayUI();

    }

    /**
     * Does nothing when no player exists, so repeated calls such as the one in onStop have no
     * effect. stop runs only while playing; reset and release follow, then the state returns to
     * stopped and the UI updates.
     */
    public void stopPlayAudio() {
        if (mediaPlayer != null) {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
            }
            mediaPlayer.reset();
            mediaPlayer.release();
            mediaPlayer = null;
            voicePlayState = stateStopped;
            UpdateVoicePlayUI();
        }
    }

    public void UpdateVoicePlayUI() {
        if (voicePlayState == statePlaying) {
            playVoiceStateIcon
                    .setBackgroundResource(R.drawable.setting_button_small_stop);
        } else if (voicePlayState == stateStopped) {
            playVoiceStateIcon
                    .setBackgroundResource(R.drawable.setting_button_small_play);
        }
        // The time text follows the state, because updateVoiceTime either schedules or cancels the
        // timer.
        updateVoiceTime();
    }

    private final Handler timerHandler = new Handler();
    private String timerFormat;
    private TextView apprenticeCountText;

    // Refreshes the remaining voice time while playing
    private Runnable timerRunnable = new FriendInfoRunnable(this);

    /**
     * While playing, shows the remaining seconds through timerFormat and posts timerRunnable to
     * run after 500 ms; when stopped, removes pending posts and restores the play label. Any
     * exception, such as a format mismatch, is printed and ignored.
     */
    final void updateVoiceTime() {
        try {

            int remaining = getVoiceRemaining();
            String timeString = String.format(timerFormat, remaining / 60,
                    remaining % 60);
            if (voicePlayState == statePlaying) {
                timerHandler.postDelayed(timerRunnable, 500);
                voiceTimeText.setText(timeString);
            } else if (voicePlayState == stateStopped) {
                timerHandler.removeCallbacks(timerRunnable);
                voiceTimeText.setText(R.string.string_play_voice_text);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Remaining whole seconds: duration and position in ms are each divided by 1000 before
     * subtracting, so 65000 ms at position 20000 ms gives 65 - 20 = 45, formatted with 0 and 45.
     * Without a player both defaults are 1 and the result is 0.
     */
    private int getVoiceRemaining() {
        int voiceDurtion = 1;
        int voicePlayTime = 1;
        if (mediaPlayer != null) {
            voiceDurtion = mediaPlayer.getDuration() / 1000;
            voicePlayTime = mediaPlayer.getCurrentPosition() / 1000;
        }

        return voiceDurtion - voicePlayTime;
    }

    private AlertDialogUtil blackListDialog = null;
    private AlertDialogUtil reportDialog = null;

    /**
     * Asks for the latest profile of this jid by broadcast; the reply is not handled in this
     * method.
     */
    final void requestUserInfo() {
        Intent latestInfoIntent = new Intent(
                Events.ACTION_REQUEST_GET_USER_INFOMATION);
        latestInfoIntent.putExtra("jid", user.getJid());
        sendBroadcast(latestInfoIntent);
    }

    /**
     * Two-item menu titled with the nickname: the first item removes from or adds to the blacklist
     * depending on isInblacklist, and the second reports. BlacklistReportClickListener handles the
     * choice; the positive button carries the cancel label.
     */
    void showMoreMenu() {
        String menu[] = null;
        String blackListItem = user.isInblacklist() ? getString(R.string.string_del_black_list_dalog_title)
                : getString(R.string.string_add_black_list);
        menu = new String[]{blackListItem,
                getString(R.string.string_report_user)};
        reportDialog = new AlertDialogUtil(this, true, false, user.getNick(),
                menu);

        reportDialog.setItemListener(new BlacklistReportClickListener(this));

        reportDialog.setPostiveButtonName(getString(R.string.dialog_cancel));
        reportDialog.showDialog();
    }


    /**
     * Null check is needed because the dialog exists only after showMoreMenu has run.
     */
    final void dismissReportDialog() {
        if (reportDialog != null) {
            reportDialog.dismissDialog();
        }
    }

    /**
     * The positive button carries the cancel label with DialogConfirmListener; the negative
     * carries the add label with BlacklistConfirmListener. Each call replaces blackListDialog, so
     * dismissBlackListDialog closes only the latest one.
     */
    final void showAddBlackListDialog() {
        blackListDialog = new AlertDialogUtil(FriendInfo.this, true, false,
                getString(R.string.string_add_black_list_dalog_title),
                getString(R.string.string_add_black_list_dalog_msg));
        blackListDialog.setPostiveButtonName(getString(R.string.dialog_cancel));
        blackListDialog
                .setNegativeButtonName(getString(R.string.string_add_black_list_dalog_left));
        blackListDialog.setPostiveButtonListener(new DialogConfirmListener(this));
        blackListDialog
                .setNegativeButtonListener(new BlacklistConfirmListener(this));
        blackListDialog.showDialog();
    }


    final void dismissBlackListDialog() {
        if (blackListDialog != null) {
            blackListDialog.dismissDialog();
        }
    }

    /**
     * Add and delete requests each send only the jid by broadcast.
     */
    final void requestAddBlackList() {
        Intent intent = new Intent(Events.ACTION_REQUEST_ADD_USER_BLACK_LIST);
        intent.putExtra("jid", user.getJid());
        sendBroadcast(intent);
    }

    final void requestDelBlackList() {
        Intent intent = new Intent(
                Events.ACTION_REQUEST_DEL_USER_BLACK_LIST);
        intent.putExtra("jid", user.getJid());
        sendBroadcast(intent);
    }

    /**
     * Helpers built with this activity when the object is constructed. userUpdateReceiver is
     * registered in registerExtraReceiver; the receivers here are unregistered together in
     * myNoTranstionFinish.
     */
    Handler resetHandler = new FriendInfoResetHandler(this);
    private BroadcastReceiver userListReceiver = new FriendInfoUserListReceiver(this);
    private BroadcastReceiver favoriteReceiver = new FriendInfoFavoriteReceiver(this);
    private BroadcastReceiver friendEventReceiver = new FriendEventReceiver(FriendInfo.this);
    private BroadcastReceiver noOpReceiver = new NoOpReceiver(this);
    private Handler noOpHandler = new NoOpHandler(this);
    private BroadcastReceiver subscribeResultReceiver = new SubscribeResultReceiver(this);
    private BroadcastReceiver unsubscribeReceiver = new FriendInfoUnsubscribeReceiver(this);
    private BroadcastReceiver reportResultReceiver = new ReportResultReceiver(this);

    @Override
    protected void onDestroy() {
        // The final release passes true, unlike the false passed in onStop.
        App.getApplication(this).getBitmapCache().release(true, tag);
        super.onDestroy();
    }

    private NetworkedCacheableImageView photoImage1;
    private NetworkedCacheableImageView photoImage2;
    private NetworkedCacheableImageView photoImage3;
    private NetworkedCacheableImageView photoImage4;
    private NetworkedCacheableImageView photoImage5;
    private NetworkedCacheableImageView baseOrgIcon;
    private ImageView masterVipIcon;

    private FrameLayout photoLayout1;
    private FrameLayout photoLayout2;
    private FrameLayout photoLayout3;
    private FrameLayout photoLayout4;
    private FrameLayout photoLayout5;
    /**
     * Month-day and time pattern in the default locale.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("MM-dd HH:mm");
    private LinearLayout crownLayout;
    /**
     * Level steps for drawLevelIcons: each 16 levels make one big icon, each 4 of the remainder
     * make one middle icon, and what is left become small icons.
     */
    private final int bigLevelStep = 16;
    private final int smallLevelStep = 4;

    @Override
    public void handleShowNewMessageAnimation(ALXmppEvent event) {
        super.handleShowNewMessageAnimation(event);
        // Only the new-message-hint event animates the hint icon; other events get just the base
        // handling.
        if (event.getType() == ALXmppEventType.SHOW_NEW_MESSAGE_HINT) {
            DataUtils.setNewMessageHintAnim(this, messageHintIcon);
        }
    }

    /**
     * Binds the five apprentice photo slots, the organization logo and the crown row, sizes the
     * slots, and attaches the organization and apprentice click listeners. It must run before
     * bindApprenticeAndOrg.
     */
    void bindPhotoViews() {
        photoImage1 = (NetworkedCacheableImageView) findViewById(R.id.photos_icon1);
        photoImage2 = (NetworkedCacheableImageView) findViewById(R.id.photos_icon2);
        photoImage3 = (NetworkedCacheableImageView) findViewById(R.id.photos_icon3);
        photoImage4 = (NetworkedCacheableImageView) findViewById(R.id.photos_icon4);
        photoImage5 = (NetworkedCacheableImageView) findViewById(R.id.photos_icon5);
        baseOrgIcon = (NetworkedCacheableImageView) findViewById(R.id.base_org_icon);

        photoLayout1 = (FrameLayout) findViewById(R.id.photos_layout1);
        photoLayout2 = (FrameLayout) findViewById(R.id.photos_layout2);
        photoLayout3 = (FrameLayout) findViewById(R.id.photos_layout3);
        photoLayout4 = (FrameLayout) findViewById(R.id.photos_layout4);
        photoLayout5 = (FrameLayout) findViewById(R.id.photos_layout5);
        apprenticeCountText = (TextView) this.findViewById(R.id.apprentice_count);
        crownLayout = (LinearLayout) findViewById(R.id.crown_layout);

        sizePhotoViews();
        setViewOnclickListener(R.id.org_info_layout, new FriendInfoActionClickListener(this));
        setViewOnclickListener(R.id.photos_layout, new ApprenticeClickListener(this));

    }

    private void sizePhotoViews() {
        // Each slot takes a fifth of the screen width minus a margin; the cast truncates density
        // before it is multiplied by 14. At width 1080 and density 3.0 a slot is 216 - 42 = 174
        // px, and the image inside is 174 - 42 = 132 px.
        int width = App.screen_width / 5 - (int) App.density * 14;
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, width);
        photoLayout1.setLayoutParams(params);
        photoLayout2.setLayoutParams(params);
        photoLayout3.setLayoutParams(params);
        photoLayout4.setLayoutParams(params);
        photoLayout5.setLayoutParams(params);

        FrameLayout.LayoutParams imageParams = new FrameLayout.LayoutParams(
                (int) (width - App.density * 14), (int) (width - App.density * 14));
        photoImage1.setLayoutParams(imageParams);
        photoImage2.setLayoutParams(imageParams);
        photoImage3.setLayoutParams(imageParams);
        photoImage4.setLayoutParams(imageParams);
        photoImage5.setLayoutParams(imageParams);
    }

    /**
     * The load key joins the id with the view's hash code, so the same image in two views loads
     * separately. A key already recorded through isUrlLoaded and addLoadedUrl skips the load.
     */
    private void loadImage(String loadId, NetworkedCacheableImageView image) {
        if (!StringUtil.isEmpty(loadId)) {
        }
        if (!isUrlLoaded(loadId + image.hashCode())) {
            addLoadedUrl(loadId + image.hashCode());
            image.loadImage(loadId, false, 10, tag);
        }
    }

    /**
     * Fills up to five photo slots from the apprentice list in order: index 0 goes to slot 1 and
     * index 4 to slot 5, and further entries are ignored. Slots without an entry become INVISIBLE
     * rather than GONE, which keeps the row's spacing.
     */
    private void bindApprentices() {
        ArrayList<String> apprentices = user.getApprentices();
        String photoIcon = null;
        String photoIcon2 = null;
        String photoIcon3 = null;
        String photoIcon4 = null;
        String photoIcon5 = null;

        if (apprentices != null && apprentices.size() > 0) {
            showById(R.id.apprentice_title);
            findViewById(R.id.photos_layout).setVisibility(View.VISIBLE);
            // The count label uses the female string only when sex is exactly "female", otherwise
            // the male format; getSex must be non-null here.
            String male = String.format(getString(R.string.string_user_apprentice), user.getApprenticesCount() + "");
            String female = user.getSex().equals("female") ? String.format(getString(R.string.string_user_apprentice_female), user.getApprenticesCount() + "") : male;
            apprenticeCountText.setText(female);

            for (int i = 0; i < apprentices.size(); i++) {
                if (i == 0) {
                    photoIcon5 = apprentices.get(i);
                    if (!StringUtil.isEmpty(photoIcon5)) {
                        photoIcon5 = App.getBareFileId(photoIcon5);
                    }
                } else if (i == 1) {
                    photoIcon4 = apprentices.get(i);
                    if (!StringUtil.isEmpty(photoIcon4)) {
                        photoIcon4 = App.getBareFileId(photoIcon4);
                    }
                } else if (i == 2) {
                    photoIcon3 = apprentices.get(i);
                    if (!StringUtil.isEmpty(photoIcon3)) {
                        photoIcon3 = App.getBareFileId(photoIcon3);
                    }
                } else if (i == 3) {
                    photoIcon2 = apprentices.get(i);
                    if (!StringUtil.isEmpty(photoIcon2)) {
                        photoIcon2 = App.getBareFileId(photoIcon2);
                    }
                } else if (i == 4) {
                    photoIcon = apprentices.get(i);
                    if (!StringUtil.isEmpty(photoIcon)) {
                        photoIcon = App.getBareFileId(photoIcon);
                    }
                }
            }

            // A null entry hides the slot; an empty string is still shown and passed to loadImage.
            if (photoIcon5 != null) {
                photoLayout1.setVisibility(View.VISIBLE);
                photoImage1.setVisibility(View.VISIBLE);
                loadImage(photoIcon5, photoImage1);
            } else {
                photoLayout1.setVisibility(View.INVISIBLE);
                photoImage1.setVisibility(View.INVISIBLE);
            }

            if (photoIcon4 != null) {
                photoLayout2.setVisibility(View.VISIBLE);
                photoImage2.setVisibility(View.VISIBLE);
                loadImage(photoIcon4, photoImage2);
            } else {
                photoLayout2.setVisibility(View.INVISIBLE);
                photoImage2.setVisibility(View.INVISIBLE);
            }

            if (photoIcon3 != null) {
                photoLayout3.setVisibility(View.VISIBLE);
                photoImage3.setVisibility(View.VISIBLE);
                loadImage(photoIcon3, photoImage3);
            } else {
                photoLayout3.setVisibility(View.INVISIBLE);
                photoImage3.setVisibility(View.INVISIBLE);
            }

            if (photoIcon2 != null) {
                photoLayout4.setVisibility(View.VISIBLE);
                photoImage4.setVisibility(View.VISIBLE);
                loadImage(photoIcon2, photoImage4);
            } else {
                photoLayout4.setVisibility(View.INVISIBLE);
                photoImage4.setVisibility(View.INVISIBLE);
            }

            if (photoIcon != null) {
                photoLayout5.setVisibility(View.VISIBLE);
                photoImage5.setVisibility(View.VISIBLE);
                loadImage(photoIcon, photoImage5);
            } else {
                photoLayout5.setVisibility(View.INVISIBLE);
                photoImage5.setVisibility(View.INVISIBLE);
            }

        } else {
            goneByIdNoCheck(R.id.apprentice_title);
            findViewById(R.id.photos_layout).setVisibility(View.GONE);
        }
    }

    /**
     * Needs an organization with a non-empty id. An existing OrganizationDetailActivity is
     * finished first, so only the newly started one remains.
     */
    final void openOrganization() {
        if (user.getOrganization() == null || StringUtil.isEmpty(user.getOrganization().getId())) {
            return;
        }
        if (OrganizationDetailActivity.detailinstance != null) {
            OrganizationDetailActivity.detailinstance.finish();
        }
        Intent intent = new Intent(this, OrganizationDetailActivity.class);
        intent.putExtra("id", user.getOrganization().getId());
        startMyActivity(intent);
    }

    private void bindOrganization() {
        if (user != null) {
            VcardOrg organization = user.getOrganization();
            if (organization != null) {
                showById(R.id.org_ttle);
                showById(R.id.org_info_layout);
                // The organization id is stored as the row's tag, available to the row's click
                // listener.
                findViewById(R.id.org_info_layout).setTag(organization.getId());
                loadImage(App.getBareFileId(organization.getLogo()), baseOrgIcon);
                setTextById(R.id.org_nname, organization.getName());
                // Level 0 and up shows "LV" with the number; a negative level hides that text, and
                // drawLevelIcons then adds no icons.
                if (organization.getLevelNum() >= 0) {
                    setTextById(R.id.org_level, "LV" + organization.getLevelNum());
                } else {
                    goneByIdNoCheck(R.id.org_level);
                }
                // Title "1" and "2" pick two different badge drawables; any other value hides the
                // badge. getTitle must be non-null.
                if (organization.getTitle().equals("1")) {
                    findViewById(R.id.org_is_boss).setBackgroundResource(R.drawable.underworld_bangzhu_big);
                    showById(R.id.org_is_boss);
                } else if (organization.getTitle().equals("2")) {
                    findViewById(R.id.org_is_boss).setBackgroundResource(R.drawable.underworld_fubangzhu_big);
                    showById(R.id.org_is_boss);
                } else {
                    goneByIdNoCheck(R.id.org_is_boss);
                }

                drawLevelIcons(crownLayout, organization.getLevelNum());
            } else {
                goneByIdNoCheck(R.id.org_ttle);
                goneByIdNoCheck(R.id.org_info_layout);
            }
        }
    }

    private void bindApprenticeAndOrg() {
        bindApprentices();
        bindOrganization();
    }

    /**
     * Clears the row and draws icons for the level. Level 0 gives one level-0 icon. Otherwise
     * level 22 gives 22/16 = 1 big icon, the remainder 6 gives 6/4 = 1 middle icon, and 6 % 4 = 2
     * small icons, each 15 dp square.
     */
    private void drawLevelIcons(LinearLayout layout, int level) {
        showView(layout);
        layout.removeAllViews();
        if (level == 0) {
            ImageView image_lv = new ImageView(this);
            image_lv.setPadding(5, 0, 5, 0);
            image_lv.setImageResource(R.drawable.underworld_level_0);
            layout.addView(image_lv);
        } else {
            int bigLevel = level / bigLevelStep;
            if (bigLevel > 0) {
                for (int i = 0; i < bigLevel; i++) {
                    ImageView image_lv = new ImageView(this);
                    image_lv.setPadding(5, 0, 5, 0);
                    image_lv.setImageResource(R.drawable.underworld_level_1);
                    image_lv.setLayoutParams(new LinearLayout.LayoutParams(App.dip2px(this,
                            15), App.dip2px(this, 15)));
                    layout.addView(image_lv);
                }
            }

            int smallLevel = level % bigLevelStep;

            if (smallLevel > 0) {
                int moonLevel = smallLevel / smallLevelStep;
                if (moonLevel > 0) {
                    for (int i = 0; i < moonLevel; i++) {
                        ImageView image_lv = new ImageView(this);
                        image_lv.setPadding(5, 0, 5, 0);
                        image_lv.setImageResource(R.drawable.underworld_level_3);
                        image_lv.setLayoutParams(new LinearLayout.LayoutParams(App.dip2px(
                                this, 15), App.dip2px(this, 15)));
                        layout.addView(image_lv);
                    }
                }

                int starLevel = smallLevel % smallLevelStep;
                if (starLevel > 0) {
                    for (int i = 0; i < starLevel; i++) {
                        ImageView image_lv = new ImageView(this);
                        image_lv.setPadding(5, 0, 5, 0);
                        image_lv.setImageResource(R.drawable.underworld_level_4);
                        image_lv.setLayoutParams(new LinearLayout.LayoutParams(App.dip2px(
                                this, 15), App.dip2px(this, 15)));
                        layout.addView(image_lv);
                    }
                }

            }
        }
    }

    /**
     * Copies the extended fields of a freshly received User into the static user field by field,
     * including the master relation data. Both users and their relations must be non-null.
     */
    void copyUserFields(User user) {
        FriendInfo.user.setInterests(user.getInterests());
        FriendInfo.user.setWeibo_nick(user.getWeibo_nick());
        FriendInfo.user.setWeiBoIsBind(user.getWeiBoIsBind());
        FriendInfo.user.setWeibo_uid(user.getWeibo_uid());
        FriendInfo.user.setProvince(user.getProvince());
        FriendInfo.user.setCity(user.getCity());
        FriendInfo.user.setHeight(user.getHeight());
        FriendInfo.user.setWeight(user.getWeight());
        FriendInfo.user.setMarriystatus(user.getMarriystatus());
        FriendInfo.user.setEmail(user.getEmail());
        FriendInfo.user.setPosition(user.getPosition());
        FriendInfo.user.setDistance(user.getDistance());
        FriendInfo.user.setJob(user.getJob());
        FriendInfo.user.setApprentices(user.getApprentices());
        FriendInfo.user.getRelation().setMasterJid(
                user.getRelation().getMasterJid());
        FriendInfo.user.getRelation().setMasterNickname(
                user.getRelation().getMasterNickname());
        FriendInfo.user.getRelation().setMasterAvatar(
                user.getRelation().getMasterAvatar());
        FriendInfo.user.getRelation().setMasterStarState(
                user.getRelation().getMasterStarState());
        FriendInfo.user.getRelation().setMasterOrg(
                user.getRelation().getMasterOrg());
        FriendInfo.user.getRelation().setMasterVauthed(
                user.getRelation().getMasterVauthed());
        FriendInfo.user.getRelation().setMasterViplevel(
                user.getRelation().getMasterViplevel());
        FriendInfo.user.getRelation().setMasterSex(
                user.getRelation().getMasterSex());
        FriendInfo.user.getRelation().setMasterHalloffame(
                user.getRelation().getMasterHalloffame());
        FriendInfo.user.getRelation().setMasterBirthDay(
                user.getRelation().getMasterBirthDay());
        FriendInfo.user.setMasterHonor(user.getMasterHonor());
        FriendInfo.user.setHotdegree(user.getHotdegree());

        // Location becomes the province, a space and the city only when both are non-empty;
        // otherwise the old location stays.
        if (!TextUtils.isEmpty(FriendInfo.user.getProvince()) && !TextUtils.isEmpty(FriendInfo.user.getCity())) {
            FriendInfo.user.setLocation(user.getProvince() + " " + user.getCity());
        }
        FriendInfo.user.setApprenticesCount(user.getApprenticesCount());
    }

    /**
     * Makes the middle section visible and rebinds everything that depends on the user.
     */
    final void refreshAll() {
        showById(R.id.middle_layout);
        bindUserInfo();
        bindApprenticeAndOrg();
    }

    private BroadcastReceiver userUpdateReceiver = new UserUpdateReceiver(this);

    private void requestExtraInfo() {
        // Sends only when App.isSendDataEnable allows it; the loading indicator then waits for the
        // NOTIFY_UI_GET_USER_EXTRA_INFOMATION reply.
        if (App.isSendDataEnable()) {
            Intent getExtraIntent = new Intent(Events.ACTION_REQUEST_GET_USER_EXTRA_INFOMATION);
            getExtraIntent.putExtra("jid", user.getJid());
            sendBroadcast(getExtraIntent);
            showLoadingProgress();
        }
    }

    private void registerExtraReceiver() {
        IntentFilter userUpdateFilter = new IntentFilter();
        userUpdateFilter.addAction(Events.NOTIFY_UI_GET_USER_EXTRA_INFOMATION);
        registerReceiver(userUpdateReceiver, userUpdateFilter);
    }

    private void unregisterExtraReceiver() {
        try {
            // Wrapped so that an unregistered receiver only prints a stack trace instead of
            // failing finish.
            unregisterReceiver(userUpdateReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the honor icon list in a fixed order: hall-of-fame star, then the greet rank for
     * female users only, then the glamour rank, VIP and verification. Global ranks index their
     * arrays at rank - 1; area ranks are used only when the global rank is 0 or below and the area
     * rank is 1 to 3. Star states 2 to 5 have their own icons; any other state uses the default
     * star.
     */
    private void showHonors(Context ctx, User user, LinearLayout honorLayout) {
        if (user == null || honorLayout == null) {
            return;
        }
        int icon = -1;
        boolean isFemale = user.getSex().equals("female") ? true : false;
        // 明星勋章：
        ArrayList<Integer> list = new ArrayList<Integer>();
        if (DataUtils.isHallOfFame(user.getHalloffame())) {
            switch (user.getStarState()) {
                case 2:
                    icon = R.drawable.icon_zuanshi_star_a;
                    break;
                case 3:
                    icon = R.drawable.icon_zhizun_star_a;
                    break;
                case 4:
                    icon = R.drawable.icon_king_star_a;
                    break;
                case 5:
                    icon = R.drawable.icon_queen_star_a;
                    break;
                default:
                    icon = R.drawable.icon_star_a;
                    break;
            }
            list.add(icon);
        }
        // 人气勋章
        if (isFemale) {
            if (user.getGlobalGreet() > 0) {
                icon = DataUtils.globalGreeteBBig[user.getGlobalGreet() - 1];
                list.add(icon);
            } else if (user.getAreaGlobalGreet() > 0 && user.getAreaGlobalGreet() <= 3) {
                icon = DataUtils.area_globalGreeteBBig[user.getAreaGlobalGreet() - 1];
                list.add(icon);
            }
        }

        if (user.getGlobalGlmour() > 0) {
            icon = DataUtils.globalGlamourBBig[user.getGlobalGlmour() - 1];
            list.add(icon);
        } else if (user.getAreaGlobalGlmour() > 0 && user.getAreaGlobalGlmour() <= 3) {
            icon = DataUtils.area_globalGlamourBBig[user.getAreaGlobalGlmour() - 1];
            list.add(icon);
        }

        // VIP勋章
        if (user.getViplevel() > 0) {
            int viplevel = user.getViplevel();
            switch (viplevel) {
                case 1:
                    icon = R.drawable.honor_vip1_a;
                    break;
                case 2:
                    icon = R.drawable.honor_vip2_a;
                    break;
                case 3:
                    icon = R.drawable.honor_vip3_a;
                    break;
            }
            list.add(icon);
        }
        // 认证
        if (user.getVauthed() == 1) {
            list.add(R.drawable.icon_v);
        }
        // An empty list hides both the honor title and the row.
        if (list.size() == 0) {
            goneById(R.id.honor_ttle);
            goneById(R.id.popularity_honor_layout);
        } else {
            showById(R.id.popularity_honor_layout);
            showById(R.id.honor_ttle);
        }
        honorLayout.removeAllViews();
        for (int i = 0; i < list.size(); i++) {
            ImageView image_lv = new ImageView(App.ctx);
            if (i > 0) {
                image_lv.setPadding(5, 0, 5, 0);
            } else {
                image_lv.setPadding(5, 0, 5, 0);
            }
            // Each icon's tag is its position and drawable id joined by a comma, such as "0,<id>",
            // for tagClickListener to read.
            image_lv.setTag(i + "," + list.get(i));
            image_lv.setOnClickListener(tagClickListener);
            image_lv.setImageResource(list.get(i));
            // Icons are 35 dp square, converted with dpToPx.
            image_lv.setLayoutParams(new LinearLayout.LayoutParams(dpToPx(App.ctx, 35), dpToPx(App.ctx,
                    35)));
            honorLayout.addView(image_lv);
        }
    }

    private View.OnClickListener tagClickListener = new PropTagClickListener(this);

    /**
     * Inflates the honor popup, fills image, title and message from resource ids and shows it
     * centered over the middle layout. The button listener is attached only afterwards, because it
     * needs the PopupWindow that showCenteredPopup returns.
     */
    final void showHonorPopup(int img, int title, int msg, Intent link) {
        HonorPopupBuilder builder = new HonorPopupBuilder(FriendInfo.this);
        builder.setCancelable(false);
        View honorPopView = App.layoutinflater.inflate(R.layout.honor_title_pop, null);
        builder.setCancelable(false);
        ImageView honorPopImg = (ImageView) honorPopView
                .findViewById(R.id.img);
        TextView honorPopTitle = (TextView) honorPopView
                .findViewById(R.id.dialog_title);
        TextView honorPopInfo = (TextView) honorPopView
                .findViewById(R.id.dialog_message);
        View honorPopInfoButton = honorPopView
                .findViewById(R.id.center_button);
        honorPopImg.setImageResource(img);
        honorPopTitle.setText(title);
        honorPopInfo.setText(msg);
        PopupWindow popupWindow = PopupHelper.showCenteredPopup(this.findViewById(R.id.middle_layout), honorPopView, builder);
        honorPopInfoButton.setOnClickListener(new PopupIntentClickListener(this, link, popupWindow));
    }

    /** An invitation was sent and its answer is awaited (cleared by the answer or the timeout). */
    static boolean invitationPending = false;
    /** Message 0 times the invitation out. */
    final Handler invitationHandler = new Handler();
    /** Set while a reset is pending (FriendInfoResetHandler clears it). */
    static boolean isBusy = false;
    /** Users recommended under the profile. */
    ArrayList<User> recommendList = new ArrayList<User>();
}
