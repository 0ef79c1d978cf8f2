/*
 * Builds the relation screen with four sections (marriage, guardians, sworn group, and master with
 * apprentices), all drawn from the Relation stored on App.myVcard. setupView inflates the layout,
 * looks up the views and sizes the four-slot avatar grids once. Every onResume starts a new
 * ApprenticeBadgeTask and sends the relation query. handleUserHomeRelative stores a successful
 * Relation for the current user and repaints each section, leaving the avatar slots to separate
 * tasks. onClick reads the same stored relation to decide which screen a tapped section opens.
 */
package com.elvavan.cnmeach.module.mine;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.R;
import com.elvavan.cnmeach.common.base.TitleBarActivity;
import com.elvavan.cnmeach.common.util.ToastUtil2;
import com.elvavan.cnmeach.common.util.NumberParseUtil;
import com.elvavan.cnmeach.common.util.StringUtil;
import com.elvavan.cnmeach.common.view.BabushkaText;
import com.elvavan.cnmeach.common.view.cacheimage.NetworkedCacheableImageView;
import com.elvavan.cnmeach.module.auditorium.SwornDetailsActivity;
import com.elvavan.cnmeach.module.friendliness.InviteSwornStatusActivity;
import com.elvavan.cnmeach.module.marry.CheckMyMarryHomeActivity;
import com.elvavan.cnmeach.module.marry.MarryActivity;
import com.elvavan.cnmeach.module.personalinfo.User;
import com.elvavan.cnmeach.module.protect.MyProtectActivity;
import com.elvavan.cnmeach.module.apprentice.MasterAndApprenticeActivity;

import java.util.ArrayList;
import java.util.List;

import net.dalrira.Intimate;
import net.dalrira.Relation;
import net.calnovan.ALXmppEvent;
import net.calnovan.ServerRequests;

public class MyRelationActivity extends TitleBarActivity implements
        View.OnClickListener {
    private LinearLayout marriageContainer;
    private LinearLayout guardContainer, swornContainer, masterContainer, guardTitle, masterTitle;
    private TextView noMarryText, noProtectText, noSwornText, noMasterText;
    private LinearLayout marryContent;
    private BabushkaText marryDaysText;
    private NetworkedCacheableImageView loverFromAvatar, loverToAvatar;
    private ImageView loveAnimFrom, loveAnimTo;
    private LinearLayout protectorContent;
    /**
     * The protect*, brothers* and master* groups each hold four slots, matching the four
     * equal-width cells sized by the set*LayoutParams methods.
     */
    LinearLayout protectBaseLayout1, protectBaseLayout2, protectBaseLayout3, protectBaseLayout4;
    FrameLayout protectLayout1, protectLayout2, protectLayout3, protectLayout4;
    NetworkedCacheableImageView protectIcon1, protectIcon2, protectIcon3, protectIcon4;
    TextView protectDay1, protectDay2, protectDay3, protectDay4;
    ImageView protectLevel1, protectLevel2, protectLevel3, protectLevel4;

    private LinearLayout swornContent;
    FrameLayout brothersLayout1, brothersLayout2, brothersLayout3, brothersLayout4;
    NetworkedCacheableImageView brothersIcon1, brothersIcon2, brothersIcon3, brothersIcon4;

    private ImageView masterLogo;
    private LinearLayout masterContent;
    FrameLayout masterLayout1, masterLayout2, masterLayout3, masterLayout4;
    NetworkedCacheableImageView masterIcon1, masterIcon2, masterIcon3, masterIcon4;
    private TextView guardCheckText;
    /**
     * Package-private so ApprenticeBadgeTask can show it together with the notice icon when the
     * count is positive.
     */
    TextView masterCheckText;
    /**
     * Package-private; ApprenticeBadgeTask toggles it from the apprentice count and skips the
     * update while it is still null.
     */
    ImageView relationNoticeIcon;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setupView is called with null because it ignores its view and adds the content itself
        // through addContentLayout.
        setupView(null);
        enableSlidFinish(true);
    }

    /**
     * The content layout must be added before initViews can find any view, and bindClickListeners
     * needs the containers that initViews assigns. The left title button is routed to onClick,
     * whose button_left case finishes the activity.
     */
    protected void setupView(View view) {
        App.registerActivity(this, this.getClass().getSimpleName());
        addContentLayout(R.layout.activity_my_relation);
        setCenterTextViewMessage(R.string.my_relation);
        leftUseImageButton(false);
        hideRightButton(true);
        setLeftButtonClickListener(this);

        initViews();
        bindClickListeners();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the screen, not only on first creation, so the badge is
        // recounted each time.
        requestApprenticeBadge();

        // Only sends the query for the user's relation by jid; no section is redrawn here, only in
        // handleUserHomeRelative.
        onPrepareAction();
    }

    private void initViews() {
        marriageContainer = (LinearLayout) findViewById(R.id.ll_marriage_container);

        guardContainer = (LinearLayout) findViewById(R.id.ll_guard_container);
        swornContainer = (LinearLayout) findViewById(R.id.ll_sworn_container);
        masterContainer = (LinearLayout) findViewById(R.id.ll_master_container);
        noMarryText = (TextView) findViewById(R.id.tv_no_marry);
        noProtectText = (TextView) findViewById(R.id.tv_no_protect);
        noSwornText = (TextView) findViewById(R.id.tv_no_sworn);
        noMasterText = (TextView) findViewById(R.id.tv_no_master);
        guardTitle = (LinearLayout) findViewById(R.id.ll_guard_title);
        masterTitle = (LinearLayout) findViewById(R.id.ll_master_title);
        marryContent = (LinearLayout) findViewById(R.id.ll_marry_content);
        marryDaysText = (BabushkaText) findViewById(R.id.tv_marrydays);
        loverFromAvatar = (NetworkedCacheableImageView) findViewById(R.id.iv_lover_from);
        loverToAvatar = (NetworkedCacheableImageView) findViewById(R.id.iv_lover_to);
        loveAnimFrom = (ImageView) findViewById(R.id.iv_love_anim_from);
        loveAnimTo = (ImageView) findViewById(R.id.iv_love_anim_to);

        protectorContent = (LinearLayout) findViewById(R.id.ll_protector_content);
        protectBaseLayout1 = (LinearLayout) findViewById(R.id.protect_base_layout1);
        protectBaseLayout2 = (LinearLayout) findViewById(R.id.protect_base_layout2);
        protectBaseLayout3 = (LinearLayout) findViewById(R.id.protect_base_layout3);
        protectBaseLayout4 = (LinearLayout) findViewById(R.id.protect_base_layout4);
        protectLayout1 = (FrameLayout) findViewById(R.id.protect_layout1);
        protectLayout2 = (FrameLayout) findViewById(R.id.protect_layout2);
        protectLayout3 = (FrameLayout) findViewById(R.id.protect_layout3);
        protectLayout4 = (FrameLayout) findViewById(R.id.protect_layout4);
        protectIcon1 = (NetworkedCacheableImageView) findViewById(R.id.protect_icon1);
        protectIcon2 = (NetworkedCacheableImageView) findViewById(R.id.protect_icon2);
        protectIcon3 = (NetworkedCacheableImageView) findViewById(R.id.protect_icon3);
        protectIcon4 = (NetworkedCacheableImageView) findViewById(R.id.protect_icon4);
        protectLevel1 = (ImageView) findViewById(R.id.iv_protect_level1);
        protectLevel2 = (ImageView) findViewById(R.id.iv_protect_level2);
        protectLevel3 = (ImageView) findViewById(R.id.iv_protect_level3);
        protectLevel4 = (ImageView) findViewById(R.id.iv_protect_level4);
        protectDay1 = (TextView) findViewById(R.id.protect_day1);
        protectDay2 = (TextView) findViewById(R.id.protect_day2);
        protectDay3 = (TextView) findViewById(R.id.protect_day3);
        protectDay4 = (TextView) findViewById(R.id.protect_day4);

        swornContent = (LinearLayout) findViewById(R.id.ll_sworn_content);
        brothersLayout1 = (FrameLayout) findViewById(R.id.brothers_layout1);
        brothersLayout2 = (FrameLayout) findViewById(R.id.brothers_layout2);
        brothersLayout3 = (FrameLayout) findViewById(R.id.brothers_layout3);
        brothersLayout4 = (FrameLayout) findViewById(R.id.brothers_layout4);
        brothersIcon1 = (NetworkedCacheableImageView) findViewById(R.id.brothers_icon1);
        brothersIcon2 = (NetworkedCacheableImageView) findViewById(R.id.brothers_icon2);
        brothersIcon3 = (NetworkedCacheableImageView) findViewById(R.id.brothers_icon3);
        brothersIcon4 = (NetworkedCacheableImageView) findViewById(R.id.brothers_icon4);

        masterLogo = (ImageView) findViewById(R.id.iv_master_logo);
        masterContent = (LinearLayout) findViewById(R.id.ll_master_content);
        masterLayout1 = (FrameLayout) findViewById(R.id.fl_master1);
        masterLayout2 = (FrameLayout) findViewById(R.id.fl_master2);
        masterLayout3 = (FrameLayout) findViewById(R.id.fl_master3);
        masterLayout4 = (FrameLayout) findViewById(R.id.fl_master4);
        masterIcon1 = (NetworkedCacheableImageView) findViewById(R.id.iv_master1);
        masterIcon2 = (NetworkedCacheableImageView) findViewById(R.id.iv_master2);
        masterIcon3 = (NetworkedCacheableImageView) findViewById(R.id.iv_master3);
        masterIcon4 = (NetworkedCacheableImageView) findViewById(R.id.iv_master4);
        guardCheckText = (TextView) findViewById(R.id.tv_guard_check);
        masterCheckText = (TextView) findViewById(R.id.tv_master_check);

        relationNoticeIcon = (ImageView) findViewById(R.id.iv_relation_notice);


        // Sizing comes last because it sets layout params on views looked up above; running it
        // earlier would hit null fields.
        setProtectLayoutParams();
        setBrothersLayoutParams();
        setMasterLayoutParams();
    }

    private void bindClickListeners() {
        marriageContainer.setOnClickListener(this);

        guardContainer.setOnClickListener(this);
        swornContainer.setOnClickListener(this);
        masterContainer.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The base class gets the click first. The switch then maps the tapped container to a
        // target screen, and any intent it builds is started once at the end.
        super.onClick(v);
        Intent intent = null;
        switch (v.getId()) {
            case R.id.ll_marriage_container:
                // The marriage tap branches on getMarStatus. Status 5 opens the marriage home with
                // the marryId extra, statuses 0, 1 and 3 only show a toast, and status 4 starts
                // MarryActivity inside its own branch.
                if (App.myVcard.getRelation() != null
                        && App.myVcard.getRelation().getMarStatus() == 5) {// 已结婚
                    intent = new Intent(this, CheckMyMarryHomeActivity.class);
                    intent.putExtra("marryId",
                            App.myVcard.getRelation().getMarryId());

                } else if (App.myVcard.getRelation().getMarStatus() == 0
                        || App.myVcard.getRelation().getMarStatus() == 1 || App
                        .myVcard.getRelation().getMarStatus() == 3) {
                    // Statuses 0 and 3 share the toast urging a proposal, and 1 gets the toast
                    // saying a proposal was sent; the final else repeats the first toast.
                    if (App.myVcard.getRelation().getMarStatus() == 0
                            || App.myVcard.getRelation().getMarStatus() == 3) {
                        ToastUtil2.getInstance().showCenterToast("你没有结婚,赶紧去求婚吧！");
                    } else if (App.myVcard.getRelation().getMarStatus() == 1) {
                        ToastUtil2.getInstance().showCenterToast("你已发起求婚，祝你成功！");
                    } else {
                        ToastUtil2.getInstance().showCenterToast("你没有结婚,赶紧去求婚吧！");
                    }
                } else if (App.myVcard.getRelation() != null
                        && (App.myVcard.getRelation().getMarStatus() == 2 || App
                        .myVcard.getRelation().getMarStatus() == 6)) {

                } else if (App.myVcard.getRelation() != null
                        && App.myVcard.getRelation().getMarStatus() == 4) {// 举办婚礼中
                    // Started directly because intent stays null in this branch. The jid extra is
                    // always the applicant. The other extra is the lover's jid when the current
                    // user is the applicant, and the user's own jid otherwise. Example: if A
                    // proposed to B, A's tap sends jid=A, other=B, and B's tap sends jid=A,
                    // other=B as well.
                    Intent marryIntent = new Intent(this, MarryActivity.class);
                    marryIntent.putExtra("jid", App.myVcard.getRelation().getApplicant());
                    if (App.myVcard.getJid().equals(
                            App.myVcard.getRelation().getApplicant())) {
                        marryIntent.putExtra("other", App.myVcard.getRelation()
                                .getLoverJid());
                    } else {
                        marryIntent.putExtra("other", App.myVcard.getJid());
                    }
                    startMyActivity(marryIntent);
                }
                break;
            case R.id.ll_guard_container:
                intent = new Intent(this, MyProtectActivity.class);
                intent.putExtra("u", App.myVcard);
                intent.putExtra("isShowProtectOther", true);
                break;
            case R.id.ll_sworn_container:
                // Opens the sworn details when an Intimate exists and any one of these holds:
                // status parses to 6, isMeJoin is 1, or isModinfo parses to 1. With the default 0
                // given to parseIntOrDefault, a value that yields the default matches neither 6
                // nor 1. Without an Intimate, or with none of these true, the invite status screen
                // opens.
                if (App.myVcard.getRelation().getIntimate() != null
                        && (NumberParseUtil.parseIntOrDefault(App.myVcard
                        .getRelation().getIntimate().getStatus(), 0) == 6
                        || App.myVcard.getRelation().getIntimate()
                        .getIsMeJoin() == 1 || NumberParseUtil
                        .parseIntOrDefault(App.myVcard.getRelation()
                                        .getIntimate().getIsModinfo(), 0) == 1)) {
                    intent = new Intent(this, SwornDetailsActivity.class);
                    intent.putExtra("swornId", App.myVcard.getRelation()
                            .getIntimate().getId());
                    intent.putExtra("isMyPage", true);
                    // The shared App flag is reset each time the details screen is opened in
                    // own-page mode from here.
                    App.isSwornNameAndRankEdit = false;
                } else {
                    intent = new Intent(this, InviteSwornStatusActivity.class);
                }
                break;
            case R.id.ll_master_container:
                intent = new Intent(this, MasterAndApprenticeActivity.class);
                break;
            case R.id.button_left:
                finish();
                break;
        }
        if (intent != null) {
            startMyActivity(intent);
        }
    }

    public void requestApprenticeBadge() {
        // Each call creates a new task instance because an AsyncTask can be executed only once;
        // loadCount does not read the empty string argument.
        new ApprenticeBadgeTask(this).execute("");
    }

    @Override
    protected void onPrepareAction() {
        super.onPrepareAction();
        // Queries by the current user's own jid. handleUserHomeRelative stores a relation only
        // when its jid equals this one.
        ServerRequests.queryVCardRelation(App.myVcard.getJid());
    }

    @Override
    public void handleUserHomeRelative(ALXmppEvent event) {
        // Non-zero response codes are ignored, and the views keep what they showed. A relation for
        // another jid is not stored, but the sections are still redrawn from the relation already
        // on App.myVcard.
        if (event.getResponseCode() == 0) {
            Relation relation = (Relation) event.getData();
            if (App.myVcard.getJid().equals(relation.getJid())) {
                App.myVcard.setRelation(relation);
            }

            // All four updates read App.myVcard, so the setRelation above has to come first for
            // fresh data to appear.
            updateMarriageView();
            updateGuardView();
            updateSwornView(App.myVcard.getRelation().getIntimate());
            updateMasterView(App.myVcard.getRelation().getApprentice());
        }
    }

    private void updateMarriageView() {
        // Each visible state calls reset before adding pieces, so repeated resumes replace the
        // text rather than append to it. Status 5 shows the married label, the day count in its
        // own color and the day label; for example, 30 days gives is_married + "30" + day.
        // Statuses 2 and 6 show a planning label, and status 4 a wedding-in-progress label.
        if (App.myVcard.getRelation() != null
                && App.myVcard.getRelation().getMarStatus() == 5) {// 已结婚

            noMarryText.setVisibility(View.INVISIBLE);
            marryContent.setVisibility(View.VISIBLE);

            marryDaysText.reset();
            marryDaysText.addPiece(new BabushkaText.Piece.Builder(
                    getString(R.string.is_married)).build());
            marryDaysText.addPiece(new BabushkaText.Piece.Builder(App.myVcard.getRelation()
                    .getDays()
                    + "").textColor(Color.parseColor("#ff9f00")).build());
            marryDaysText.addPiece(new BabushkaText.Piece.Builder(
                    getString(R.string.day)).build());
            marryDaysText.display();

            // The user's own avatar is passed as the small avatar field unchanged, while the
            // partner's avatar goes through App.getBareFileId first.
            loverFromAvatar.loadImage(App.myVcard.getSmall_avatar(), false, 100, null);

            loverToAvatar.loadImage(App.getBareFileId(App.myVcard.getRelation()
                    .getLoverAvatar()), false, 100, null);

        } else if (App.myVcard.getRelation() != null
                && (App.myVcard.getRelation().getMarStatus() == 2 || App
                .myVcard.getRelation().getMarStatus() == 6)) {
            noMarryText.setVisibility(View.INVISIBLE);
            marryContent.setVisibility(View.VISIBLE);

            marryDaysText.reset();
            marryDaysText.addPiece(new BabushkaText.Piece.Builder("婚礼筹划中").build());
            marryDaysText.display();

            loverFromAvatar.loadImage(App.myVcard.getSmall_avatar(), false, 100, null);

            loverToAvatar.loadImage(App.getBareFileId(App.myVcard.getRelation()
                    .getLoverAvatar()), false, 100, null);

        } else if (App.myVcard.getRelation() != null
                && App.myVcard.getRelation().getMarStatus() == 4) {
            noMarryText.setVisibility(View.INVISIBLE);
            marryContent.setVisibility(View.VISIBLE);

            marryDaysText.reset();
            marryDaysText.addPiece(new BabushkaText.Piece.Builder("举办婚礼中").build());
            marryDaysText.display();

            loverFromAvatar.loadImage(App.myVcard.getSmall_avatar(), false, 100, null);

            loverToAvatar.loadImage(App.getBareFileId(App.myVcard.getRelation()
                    .getLoverAvatar()), false, 100, null);

        } else {
            // No relation, or any other status, shows the no-marriage text; INVISIBLE keeps the
            // content's space in the layout.
            noMarryText.setVisibility(View.VISIBLE);
            marryContent.setVisibility(View.INVISIBLE);
        }
    }

    private void updateGuardView() {
        // A null or empty protector list hides the section. When protectors exist, the container
        // is tagged with App.myVcard and given a fresh ProtectorClickListener. updateProtectorView
        // then repeats the visibility settings and starts the avatar task.
        if (App.myVcard.getRelation().getProtectorList() != null
                && App.myVcard.getRelation().getProtectorList().size() > 0) {
            guardCheckText.setVisibility(View.VISIBLE);
            noProtectText.setVisibility(View.INVISIBLE);
            protectorContent.setVisibility(View.VISIBLE);
            protectorContent.setTag(App.myVcard);
            protectorContent.setOnClickListener(new ProtectorClickListener(this));
            updateProtectorView(App.myVcard.getRelation()
                    .getProtectorList());
        } else {
            noProtectText.setVisibility(View.VISIBLE);
            // GONE takes the check text out of the layout entirely, unlike the INVISIBLE used for
            // the content.
            guardCheckText.setVisibility(View.GONE);
            protectorContent.setVisibility(View.INVISIBLE);
        }
    }

    private void updateProtectorView(ArrayList<User> users) {
        if (users.size() > 0) {
            guardCheckText.setVisibility(View.VISIBLE);
            noProtectText.setVisibility(View.INVISIBLE);
            protectorContent.setVisibility(View.VISIBLE);
            // Filling the protector slots is left to RelationUsersTask, which is started with this
            // activity and the list.
            new RelationUsersTask(this, users).execute("");
        } else {
            guardCheckText.setVisibility(View.GONE);
            noProtectText.setVisibility(View.VISIBLE);
            protectorContent.setVisibility(View.INVISIBLE);
        }
    }

    private void updateSwornView(Intimate it) {
        // A null Intimate leaves the sworn section as it was. When one is present, an empty fellow
        // list shows the no-sworn text, and a non-empty list starts IntimateAvatarsTask.
        if (it != null) {
            if (it.getFellows().size() > 0) {
                noSwornText.setVisibility(View.INVISIBLE);
                swornContent.setVisibility(View.VISIBLE);
                new IntimateAvatarsTask(this, it).execute("");
            } else {
                noSwornText.setVisibility(View.VISIBLE);
                swornContent.setVisibility(View.INVISIBLE);
            }
        }
    }

    private void updateMasterView(List<User> list) {
        // The section shows when there is at least one apprentice or a non-empty master jid. When
        // a jid exists, the logo is shown and the master's avatar is loaded into the first master
        // slot. RelationSearchTask then receives the apprentice list and the jid, which may be
        // empty.
        String masterJid = App.myVcard.getRelation().getMasterJid();
        if (list.size() > 0 || !TextUtils.isEmpty(masterJid)) {
            masterCheckText.setVisibility(View.VISIBLE);
            noMasterText.setVisibility(View.INVISIBLE);
            masterContent.setVisibility(View.VISIBLE);

            if (TextUtils.isEmpty(masterJid)) {
                masterLogo.setVisibility(View.GONE);
            } else {
                masterLogo.setVisibility(View.VISIBLE);
                String avatar = App.myVcard.getRelation().getMasterAvatar();
                String bareFileId = App.getBareFileId(avatar);
                masterIcon1.loadImageWithOptions(bareFileId, false, 100.0F, "TitleBarActivity", false, false);
            }

            new RelationSearchTask(this, list, masterJid)
                    .execute("");
        } else {
            masterCheckText.setVisibility(View.GONE);
            noMasterText.setVisibility(View.VISIBLE);
            masterContent.setVisibility(View.INVISIBLE);
            // With neither a master nor apprentices, the badge count is requested again. The hint
            // depends on the apprenticeship status: 3 picks no_master_zixue_tip, and any other
            // value picks no_master_tip.
            requestApprenticeBadge();
            if (App.myVcard.getApprenticeStatus().getStatus() == 3) {
                noMasterText.setText(getString(R.string.no_master_zixue_tip));
            }else{
                noMasterText.setText(getString(R.string.no_master_tip));
            }
        }
    }

    public void setLevelIcon(ImageView iv, int level) {
        // Cleared first so that an unknown level leaves the view empty. Levels 1, 2 and 3 pick the
        // star, angel and god drawables; for example, level 2 shows selfpage_icon_angel.
        iv.setImageResource(0);
        switch (level) {
            case 1:
                iv.setImageResource(R.drawable.selfpage_icon_star);
                break;
            case 2:
                iv.setImageResource(R.drawable.selfpage_icon_angel);
                break;
            case 3:
                iv.setImageResource(R.drawable.selfpage_icon_god);
                break;
            default:
                iv.setImageResource(0);
                break;
        }
    }

    /**
     * Parameters i and ivLevel are not used; protectDaysText receives the protect days, for
     * example "12" followed by the day label.
     */
    final void setProtectorInfo(int i, User protector, NetworkedCacheableImageView imageView, ImageView ivLevel, TextView protectDaysText) {
        // The avatar id is derived from the protector's own avatar through App.getBareFileId,
        // while the day count comes from the protector's relation.
        imageView.loadImageWithOptions(App.getBareFileId(protector.getmAvatar()), false, 100.0F, "TitleBarActivity", false, false);
        protectDaysText.setText(protector.getRelation().getProtectDays()
                + getString(R.string.day));
    }

    private void setProtectLayoutParams() {
        // 屏幕宽度减去16dp后四等分
        float itemSpace = App.density * 16;
        // Example: a 1080 px width at density 3 gives itemSpace 48, so each cell is (1080 - 48) /
        // 4 = 258 px square, truncated by the int cast.
        int layoutWidth = (int) ((App.screen_width - itemSpace) / 4);

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                layoutWidth, layoutWidth);
        params.gravity = Gravity.CENTER_VERTICAL;
        // One LayoutParams object is shared by all four cells, so any later change to it would
        // affect every cell.
        protectLayout1.setLayoutParams(params);
        protectLayout2.setLayoutParams(params);
        protectLayout3.setLayoutParams(params);
        protectLayout4.setLayoutParams(params);

        // 容器内头像总要比容器边长少个16dp
        float padding = itemSpace;
        // With the same numbers, the avatar is 258 - 48 = 210 px square, centered vertically in
        // its cell.
        int avatarWidth = (int) (layoutWidth - padding);
        FrameLayout.LayoutParams avatarParams = new FrameLayout.LayoutParams(
                avatarWidth, avatarWidth);
        avatarParams.gravity = Gravity.CENTER_VERTICAL;
        protectIcon1.setLayoutParams(avatarParams);
        protectIcon2.setLayoutParams(avatarParams);
        protectIcon3.setLayoutParams(avatarParams);
        protectIcon4.setLayoutParams(avatarParams);
    }

    private void setBrothersLayoutParams() {
        // 屏幕宽度减去16dp后四等分
        float itemSpace = App.density * 16;
        // Same arithmetic as the protect grid, applied to the sworn slots: 1080 px at density 3
        // gives 258 px cells and 210 px avatars.
        int layoutWidth = (int) ((App.screen_width - itemSpace) / 4);

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                layoutWidth, layoutWidth);
        params.gravity = Gravity.CENTER_VERTICAL;
        brothersLayout1.setLayoutParams(params);
        brothersLayout2.setLayoutParams(params);
        brothersLayout3.setLayoutParams(params);
        brothersLayout4.setLayoutParams(params);

        // 容器内头像总要比容器边长少个16dp
        float padding = itemSpace;
        int avatarWidth = (int) (layoutWidth - padding);
        FrameLayout.LayoutParams avatarParams = new FrameLayout.LayoutParams(
                avatarWidth, avatarWidth);
        avatarParams.gravity = Gravity.CENTER_VERTICAL;
        brothersIcon1.setLayoutParams(avatarParams);
        brothersIcon2.setLayoutParams(avatarParams);
        brothersIcon3.setLayoutParams(avatarParams);
        brothersIcon4.setLayoutParams(avatarParams);
    }

    private void setMasterLayoutParams() {
        // 屏幕宽度减去16dp后四等分
        float itemSpace = App.density * 16;
        int layoutWidth = (int) ((App.screen_width - itemSpace) / 4);

        // These cells are 10 px taller than wide, for example 258 by 268 at 1080 px and density 3,
        // while the avatars stay square at 210 px.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                layoutWidth, layoutWidth + 10);
        params.gravity = Gravity.CENTER_VERTICAL;
        masterLayout1.setLayoutParams(params);
        masterLayout2.setLayoutParams(params);
        masterLayout3.setLayoutParams(params);
        masterLayout4.setLayoutParams(params);

        // 容器内头像总要比容器边长少个16dp
        float padding = itemSpace;
        int avatarWidth = (int) (layoutWidth - padding);
        FrameLayout.LayoutParams avatarParams = new FrameLayout.LayoutParams(
                avatarWidth, avatarWidth);
        avatarParams.gravity = Gravity.CENTER_VERTICAL;
        masterIcon1.setLayoutParams(avatarParams);
        masterIcon2.setLayoutParams(avatarParams);
        masterIcon3.setLayoutParams(avatarParams);
        masterIcon4.setLayoutParams(avatarParams);
    }

    final void loadAvatarIfPresent(int i, String avtar, NetworkedCacheableImageView imageView) {
        // An empty avatar id leaves the view's visibility and image unchanged; otherwise the view
        // is made visible before loading.
        if (!StringUtil.isEmpty(avtar)) {
            imageView.setVisibility(View.VISIBLE);
            imageView.loadImage(App.getBareFileId(avtar),
                    false, 100, "TitleBarActivity");
        }
    }

    private void loadUserAvatar(User user, NetworkedCacheableImageView imageView) {
        // Loads with the same arguments setProtectorInfo uses: the bare file id of the user's
        // avatar and the TitleBarActivity tag.
        imageView.loadImageWithOptions(App.getBareFileId(user
                .getmAvatar()), false, 100.0F, "TitleBarActivity", false, false);
    }
}
