/*
 * Shows one couple's marriage page: bride and groom avatars, a wedding notice, robe and ring
 * artwork, and buttons to invite guests or enter the wedding hall. The partner IDs arrive as
 * intent extras. Every onResume sends a wedding-detail request through ProposeDetailTask, and the
 * reply comes back in handleReuqestWedDetailsInfo, which stores both users and the MarryInfo and
 * redraws the page. Invite does nothing, and the wedding button stays disabled, until a successful
 * reply has arrived. The background bitmap is created in onCreate and recycled in onDestroy.
 */
package com.elvavan.cnmeach.module.marry;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.R;
import com.elvavan.cnmeach.common.base.BaseActivity;
import com.elvavan.cnmeach.common.util.BitmapRecycleUtil;
import com.elvavan.cnmeach.common.util.BitmapUtil;
import com.elvavan.cnmeach.common.util.NumberUtil;
import com.elvavan.cnmeach.common.util.StringUtil;
import com.elvavan.cnmeach.common.util.ToastUtil;
import com.elvavan.cnmeach.common.view.cacheimage.NetworkedCacheableImageView;
import com.elvavan.cnmeach.module.personalinfo.User;

import net.dalrira.MarryInfo;
import net.calnovan.ALXmppEvent;

public class MarryActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Partners from the last successful reply. Which one is the current user is not fixed, so
     * onClick compares firstUser against App.myVcard.
     */
    private User firstUser;
    private User secondUser;
    /**
     * Read from the "jid" and "other" extras. requestWeddingDetail sends nothing if either is
     * empty.
     */
    String jid;
    String otherJid;
    /**
     * Null until the first successful reply. It guards the invite action, and through the wedding
     * button's enabled state it guards startWeddingHall.
     */
    private MarryInfo marryInfo;

    private ImageButton backButton;
    private TextView inviteMoreView;
    private TextView gotoWeddingView;
    private NetworkedCacheableImageView groomAvatar;
    private NetworkedCacheableImageView brideAvatar;
    private TextView noticeContent;

    private ImageView ringImage;
    private ImageView womanIcon;
    private ImageView manIcon;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        App.registerActivity(this, "MarryActivity");
        setContentRes(R.layout.marry_layout);
        // The background drawable must be created before setBackground reads the inherited
        // background field.
        loadBitmapDrawable();
        setBackground(R.id.parents, background);
        initViews();
        bindClickListeners();
    }

    private void initViews() {
        jid = getIntent().getStringExtra("jid");
        otherJid = getIntent().getStringExtra("other");

        backButton = (ImageButton) findViewById(R.id.view_back);
        inviteMoreView = (TextView) findViewById(R.id.invite_more);
        gotoWeddingView = (TextView) findViewById(R.id.goto_wedding);
        // Stays disabled until a reply says the wedding can be entered, so startWeddingHall never
        // runs before marryInfo is set.
        gotoWeddingView.setEnabled(false);
        groomAvatar = (NetworkedCacheableImageView) findViewById(R.id.bridegroom_avatar);
        brideAvatar = (NetworkedCacheableImageView) findViewById(R.id.bride_avatar);
        noticeContent = (TextView) findViewById(R.id.marry_notice_content);

        ringImage = (ImageView) findViewById(R.id.ring_img);
        womanIcon = (ImageView) findViewById(R.id.womain_icon);
        manIcon = (ImageView) findViewById(R.id.main_icon);

        // Placeholders stay until the detail reply loads the real avatars.
        groomAvatar.setImageResource(R.drawable.menu_no_picture);
        brideAvatar.setImageResource(R.drawable.menu_no_picture);
        setTextById(R.id.title, getString(R.string.string_marry));
    }

    private void bindClickListeners() {
        setViewOnclickListener(backButton, this);
        setViewOnclickListener(inviteMoreView, this);
        setViewOnclickListener(gotoWeddingView, this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The request repeats on every resume, so returning from another screen reloads the page,
        // including the leaf count later passed as "max".
        requestWeddingDetail();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.view_back:
                finish();
                break;
            case R.id.invite_more:
                Intent intent = new Intent(this, SendInvitationActivity.class);
                // Without a loaded reply the tap is ignored. The other partner's jid is picked by
                // checking whether firstUser is the current user: if firstUser is me, secondUser's
                // jid is sent, otherwise firstUser's.
                if (marryInfo != null) {
                    intent.putExtra("max", marryInfo.getLeaf());
                    intent.putExtra("marryId", marryInfo.getMarryId());
                    if (firstUser.getJid().equals(App.myVcard.getJid())) {
                        intent.putExtra("otherJid", secondUser.getJid());
                    } else {
                        intent.putExtra("otherJid", firstUser.getJid());
                    }
                    startMyActivity(intent);
                }
                break;
            case R.id.goto_wedding:
                startWeddingHall();
                break;
        }
    }

    private void startWeddingHall() {
        Intent intent = new Intent(this, WeddingHallActivity.class);
        intent.putExtra("marryId", marryInfo.getMarryId());
        startMyActivity(intent);
    }

    /**
     * Robe ids 201 and 202 pick the two figure artworks. Any other id, including 0 from a bad id
     * string, leaves the current images.
     */
    private void applyFlashStyle(int robeId) {
        switch (robeId) {
            case 201:
                womanIcon.setImageResource(R.drawable.flash_marry_woman2);
                manIcon.setImageResource(R.drawable.flash_marry_man2);
                break;
            case 202:
                womanIcon.setImageResource(R.drawable.flash_marry_woman);
                manIcon.setImageResource(R.drawable.flash_marry_man);
                break;
        }
    }

    /**
     * Maps ring ids 301 to 306 to ring drawables. Unknown ids keep the ring image already shown.
     */
    private void applyRingStyle(int ringFlag) {
        switch (ringFlag) {
            case 301:
                ringImage.setImageResource(R.drawable.flash_marry_ring_big);
                break;
            case 302:
                ringImage.setImageResource(R.drawable.flash_marry_ring_02_big);
                break;
            case 303:
                ringImage.setImageResource(R.drawable.flash_marry_ring_03_big);
                break;
            case 304:
                ringImage.setImageResource(R.drawable.flash_marry_ring_05_big);
                break;
            case 305:
                ringImage.setImageResource(R.drawable.flash_marry_ring_06_big);
                break;
            case 306:
                ringImage.setImageResource(R.drawable.flash_marry_ring_04_big);
                break;
        }
    }

    private void requestWeddingDetail() {
        // Each early return comes before showLoadingProgress, so no spinner is left waiting for a
        // reply that was never requested.
        if (!App.isSendDataEnable()) {
            return;
        }
        if (StringUtil.isEmpty(jid)) {
            return;
        }

        if (StringUtil.isEmpty(otherJid)) {
            return;
        }

        showLoadingProgress();

        // The reply arrives later through handleReuqestWedDetailsInfo, which dismisses the
        // progress shown above.
        ProposeDetailTask task = new ProposeDetailTask(this);
        task.execute("");
    }

    @Override
    public void loadBitmapDrawable() {
        super.loadBitmapDrawable();
        // Sets the background field after the base class has loaded its own. destroyBitmapDrawable
        // recycles this bitmap.
        background = BitmapUtil.createBitmapDrawable(R.drawable.married_bg);
    }

    @Override
    public void destroyBitmapDrawable() {
        super.destroyBitmapDrawable();
        BitmapRecycleUtil.recycle(background);
    }

    /**
     * Slots are chosen by sex, not by order: a user whose sex is "male" fills the groom avatar,
     * and any other or empty value fills the bride avatar. If both users land in the same slot,
     * the second image replaces the first and the other slot keeps its placeholder. A user with no
     * avatar leaves the slots untouched.
     */
    private void updateAvatars() {
        if (firstUser != null && !StringUtil.isEmpty(firstUser.getmAvatar())) {
            if (!StringUtil.isEmpty(firstUser.getSex()) && firstUser.getSex().equals("male")) {
                groomAvatar.loadImage(App.getBareFileId(firstUser.getmAvatar()), false, 100f, "MarryActivity");
            } else {
                brideAvatar.loadImage(App.getBareFileId(firstUser.getmAvatar()), false, 100f, "MarryActivity");
            }
        }

        if (secondUser != null && !StringUtil.isEmpty(secondUser.getmAvatar())) {
            if (!StringUtil.isEmpty(secondUser.getSex()) && secondUser.getSex().equals("male")) {
                groomAvatar.loadImage(App.getBareFileId(secondUser.getmAvatar()), false, 100f, "MarryActivity");
            } else {
                brideAvatar.loadImage(App.getBareFileId(secondUser.getmAvatar()), false, 100f, "MarryActivity");
            }
        }
    }

    private void showWeddingNotice() {
        // The notice is set only when both the date and the time exist. They are passed to the
        // format string as date, then time.
        if (!StringUtil.isEmpty(marryInfo.getWeddate()) && !StringUtil.isEmpty(marryInfo.getWedtime())) {
            String notice = String.format(getString(R.string.string_conmit_wedding_cer_notice), marryInfo.getWeddate(), marryInfo.getWedtime());
            setTextView(noticeContent, notice);
        }
    }

    @Override
    public void finish() {
        // Both finish paths unregister from App, matching the registration in onCreate.
        App.unregisterActivity(this);
        super.finish();
    }

    @Override
    public void myNoTranstionFinish() {
        App.unregisterActivity(this);
        super.myNoTranstionFinish();
    }

    @Override
    protected void onDestroy() {
        // Recycles the background before the base class tears down.
        destroyBitmapDrawable();
        super.onDestroy();
    }

    @Override
    public void handleReuqestWedDetailsInfo(ALXmppEvent event) {
        super.handleReuqestWedDetailsInfo(event);
        // Dismissed before the code is checked, so the progress closes for every reply.
        dismissLoadingProgress();
        // Code 0 carries both users in getData and getData1 and the MarryInfo in getData2. Codes
        // 101, 102 and 999 each show their own toast. Any other code is ignored.
        switch (event.getIntData()) {
            case 0:
                firstUser = (User) event.getData();
                secondUser = (User) event.getData1();
                marryInfo = (MarryInfo) event.getData2();

                // A code 0 reply with no MarryInfo still stores the users but leaves the page
                // unchanged.
                if (marryInfo != null) {
                    updateAvatars();
                    showWeddingNotice();
                    if (marryInfo.isEnter()) {// 进入婚礼才可以进入
                        setBackgroundRes(gotoWeddingView, R.drawable.yellow_button_selector);
                        gotoWeddingView.setEnabled(true);
                        gotoWeddingView.setTextColor(Color.parseColor("#ffffff"));
                    }
                    if (marryInfo.getStyle() != null) {//暂时不处理

                    }
                    if (marryInfo.getRobe() != null) {
                        // Ids arrive as strings. parseIntOrDefault turns an unparseable id into 0,
                        // which neither style switch handles, so the artwork stays as it was.
                        applyFlashStyle(NumberUtil.parseIntOrDefault(marryInfo.getRobe().getId(), 0));
                    }
                    if (marryInfo.getRing() != null) {
                        applyRingStyle(NumberUtil.parseIntOrDefault(marryInfo.getRing().getId(), 0));
                    }
                }
                break;
            case 101:
                ToastUtil.getInstance().showCenterToast(getString(R.string.string_propose_request_fail));
                break;
            case 102:
                ToastUtil.getInstance().showCenterToast(getString(R.string.string_this_wedding_no_exits));
                break;
            case 999:
                ToastUtil.getInstance().showCenterToast(getString(R.string.string_other_error_toast));
                break;
            default:
                break;
        }
    }
}
