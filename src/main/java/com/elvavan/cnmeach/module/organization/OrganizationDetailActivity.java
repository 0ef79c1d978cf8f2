/*
 * Shows one organization's detail screen. onCreate broadcasts a query for the id in the launching
 * intent, and handleQuerySpectOrg stores the reply, sets myOrgState from it and calls
 * refreshFromOrgState. For any nonzero state that method binds TalreraService's shared
 * myOrganization, and for state 0 the queried organization, each through bindOrganization, which
 * fills the header, level icons, member slots, honors and VIPs. Clicks, the more-menu and the
 * sign-in paths all branch on myOrgState, so most actions do nothing useful until a reply has
 * arrived. Join, exit and sign-in requests go out as broadcasts or an IQ, and their replies come
 * back through the handle* overrides, which update the footer and query again.
 */
package com.elvavan.cnmeach.module.organization;

import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.caltenor.view.image.AutoBgButton;
import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.R;
import com.elvavan.cnmeach.common.base.TitleBarActivity;
import com.elvavan.cnmeach.common.dialog.AlertDialogCreator;
import com.elvavan.cnmeach.common.dialog.listener.DialogCallback;
import com.elvavan.cnmeach.common.entity.Events;
import com.elvavan.cnmeach.common.util.AlertDialogUtil;
import com.elvavan.cnmeach.common.util.BitmapRecycler;
import com.elvavan.cnmeach.common.util.BitmapUtil;
import com.elvavan.cnmeach.common.util.DataUtils;
import com.elvavan.cnmeach.common.util.ImageWorkerManager;
import com.elvavan.cnmeach.common.util.ImageWorkerParams;
import com.elvavan.cnmeach.common.util.NumberParseUtil;
import com.elvavan.cnmeach.common.util.PopUtil;
import com.elvavan.cnmeach.common.util.StringUtil;
import com.elvavan.cnmeach.common.util.ToastUtil2;
import com.elvavan.cnmeach.common.util.UmengUtils;
import com.elvavan.cnmeach.common.util.WebViewManager;
import com.elvavan.cnmeach.common.util.image.AsyncTask;
import com.elvavan.cnmeach.common.view.cacheimage.NetworkedCacheableImageView;
import com.elvavan.cnmeach.common.view.pathscroll.MyScrollViewForPath;
import com.elvavan.cnmeach.module.personalinfo.NewFriendInfo;
import com.elvavan.cnmeach.module.personalinfo.NewPersonInfo;
import com.elvavan.cnmeach.module.personalinfo.User;
import com.elvavan.cnmeach.module.piazza.PlazaFragment;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Collections;

import net.dalrira.FillDating;
import net.dalrira.OrgHonor;
import net.dalrira.Organization;
import net.dalrira.OrganizationMember;
import net.calnovan.ALXmppEvent;
import net.calnovan.ALXmppEventType;
import net.calnovan.IqNamespaceRegistry;
import net.calnovan.TalreraService;
import net.calnovan.XmppSender;

/**
 * Serves as the click listener for most views, with onClick routing by view id, and as the
 * ImageWorkerManager callback, whose results iwCallback posts to the UI thread before touching any
 * view.
 */
public class OrganizationDetailActivity extends TitleBarActivity implements OnClickListener, ImageWorkerManager.WorkerCallback {
    /**
     * Static handle to the live instance. It is set at the end of onCreate and cleared in finish
     * and myNoTranstionFinish, so it is null before the first screen is created and after the last
     * one finishes.
     */
    public static OrganizationDetailActivity detailinstance;
    /**
     * Static, so every instance in the process shares it. The delayed request tip in
     * refreshRequestHint is therefore posted at most once per process, not once per screen.
     */
    private static boolean firstLoad = true;
    /**
     * Owner tag passed to every image load in this class, so loads can be grouped with the screen
     * that started them.
     */
    private final String tag = "OrganizationDetailActivity";
    /**
     * Read from the launching intent's "id" extra. handleQuerySpectOrg drops any reply whose
     * organization id differs, and the same value goes out as "id" or "orgid" with join, exit and
     * the sub-screen intents.
     */
    public String orgId = null;
    int pressRawY;
    /**
     * True only after refreshRequestHint saw a positive pending-request count for a viewer in
     * state 1 or 2. Every other branch there sets it false, except when mOrganizationInfor is
     * null, which leaves it unchanged.
     */
    boolean hasRequests;
    IntentFilter actionFilter = new IntentFilter();
    private String firstMemberJid;
    /**
     * Last organization returned for orgId. It stays null until the first matching reply, so
     * onClick, showMoreMenu and the member opener check it, or check myOrgState, before reading
     * it.
     */
    Organization organization;
    /**
     * When set, the reply handlers call its finish, which cancels its dialog and ends its
     * countdown so the timeout toast is not shown.
     */
    ProcessTask processTask;
    TextView tipView;
    AutoBgButton addButton;
    /**
     * Pending-request hint row. refreshRequestHint hides it in the non-request branches, and a tap
     * opens the request list with request code 1.
     */
    LinearLayout addNewLayout;

    NetworkedCacheableImageView logoImage;
    private TextView nameText;
    private TextView titleText;
    private TextView levelNumText;
    private TextView experienceText;
    private ProgressBar experienceProgress;
    private LinearLayout orgLevelLayout;
    private TextView sigText;
    private TextView member1TitleText;
    private TextView member2TitleText;
    private TextView member3TitleText;
    private TextView member1NameText;
    private TextView member2NameText;
    private TextView member3NameText;
    private NetworkedCacheableImageView member1Icon;
    private NetworkedCacheableImageView member2Icon;
    private NetworkedCacheableImageView member3Icon;
    private NetworkedCacheableImageView member4Icon;
    private NetworkedCacheableImageView member5Icon;
    private NetworkedCacheableImageView member6Icon;
    private TextView orgTitleText;
    private TextView vipTitleText;
    private TextView funds_text;
    private Button signButton;
    private TextView membersTitleText;
    private TextView tv_sign_num;
    private LinearLayout honorTitleLayout;

    private LayoutInflater inflater;
    private ImageButton backButton;
    private ImageButton menuButton;
    private TextView plazaNumText;
    private ImageView messageHintIcon;
    private ImageView memberBgIcon;
    private ImageView honorsBgIcon;
    private ImageView importantMemberBgIcon;

    private RelativeLayout member1Layout;
    private RelativeLayout member2Layout;
    private RelativeLayout member3Layout;

    private LinearLayout membersLayout;
    private LinearLayout honorsLayout;
    private LinearLayout importantMembersLayout;
    private LinearLayout vipsLayout;
    private LinearLayout fundsLayout;

    private LinearLayout memberLayout6;

    private FrameLayout vip1Layout;
    private FrameLayout vip2Layout;
    private FrameLayout vip3Layout;
    private FrameLayout vip4Layout;

    private FrameLayout member1SlotLayout;
    private FrameLayout member2SlotLayout;
    private FrameLayout member3SlotLayout;

    private FrameLayout memberSlot1;
    private FrameLayout memberSlot2;
    private FrameLayout memberSlot3;
    private FrameLayout memberSlot4;
    private FrameLayout memberSlot5;
    private FrameLayout vip5Layout;

    private LinearLayout honor1Layout;
    private LinearLayout honor2Layout;
    private LinearLayout honor3Layout;
    private LinearLayout honor4Layout;

    private NetworkedCacheableImageView member1Avatar;
    private NetworkedCacheableImageView member2Avatar;
    private NetworkedCacheableImageView member3Avatar;

    private TextView member1EmptyText;
    private TextView member2EmptyText;
    private TextView member3EmptyText;

    private NetworkedCacheableImageView honor1Icon;
    private NetworkedCacheableImageView honor2Icon;
    private NetworkedCacheableImageView honor3Icon;
    private NetworkedCacheableImageView honor4Icon;

    private NetworkedCacheableImageView addNewIcon;

    private NetworkedCacheableImageView vip1Icon;
    private NetworkedCacheableImageView vip2Icon;
    private NetworkedCacheableImageView vip3Icon;
    private NetworkedCacheableImageView vip4Icon;
    private NetworkedCacheableImageView vip5Icon;
    private NetworkedCacheableImageView vip6Icon;

    private TextView orgIdText;
    private TextView vipTitleTipText;
    private TextView noVipHintText;

    /**
     * Stays -1 until a query reply arrives, then holds the reply's getMyorg value. 0 selects the
     * non-member layout with the join and view buttons. 1, 2 and 3 bind myOrganization and choose
     * different menus, signature editing and background access.
     */
    private int myOrgState = -1;


    private NetworkedCacheableImageView orgBackgroundImage;

    private TextView membersTipText;
    private MyScrollViewForPath detailScroll;
    private FrameLayout contentChildLayout;

    private LinearLayout baseInfoLayout;

    /**
     * Receives the organization notifications added in registerOrgReceiver. It is registered in
     * onCreate and released in finish, myNoTranstionFinish and onDestroy, each of which reuses
     * actionFilter.
     */
    private BroadcastReceiver orgReceiver = new OrgDetailEventReceiver(this);

    /**
     * Step sizes for drawLevelIcons. Each full 16 levels draws one large icon, each further 4
     * draws one middle icon, and whatever remains draws that many small icons.
     */
    private final int bigLevelStep = 16;
    private final int smallLevelStep = 4;

    /**
     * Center-button listener shared by every make-up sign-in notice that showDatingNotice builds.
     */
    private DialogCallback centerKeyListener = new DetailRefreshCallback(this);


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        orgId = getIntent().getStringExtra("id");

        System.out.println("-------OrganizationDetailActivity:" + orgId);

        App.registerActivity(this, "OrganizationDetailActivity");

        // initViews looks up every view by id in this layout, so the layout must be added first.
        addContentLayout(R.layout.organizationdetail);
        // initViews passes background to the scene image, so the drawable must exist before
        // initViews runs.
        loadBitmapDrawable();
        initViews();

        // Sets levelLayout, which bindOrganization later fills through drawLevelIcons, and wires
        // the three footer buttons.
        initLevelAndActions();

        // The receiver is registered before the query is sent, so organization notifications that
        // follow the query are not missed.
        registerOrgReceiver();
        // Sends the query. The sections stay unbound until handleQuerySpectOrg sets myOrgState and
        // triggers refreshFromOrgState.
        initData(orgId);

        detailinstance = OrganizationDetailActivity.this;
    }

    @Override
    public void loadBitmapDrawable() {
        super.loadBitmapDrawable();
        // Scene background shown by initViews. destroyBitmapDrawable recycles it, and onDestroy
        // calls that before super.onDestroy.
        background = BitmapUtil.createBitmapDrawable(R.drawable.org_backgroud);
    }

    @Override
    public void destroyBitmapDrawable() {
        super.destroyBitmapDrawable();
        BitmapRecycler.recycle(background);
    }

    @Override
    protected void onResume() {
        setBackView(findViewById(R.id.view_back));

        super.onResume();

        // onStart also rebinds here. This picks up changes made while the screen was covered, for
        // example by the manager, member list or background screens.
        refreshFromOrgState();

        // App.joinOrgIndex reads 2 while this screen is resumed. finish and myNoTranstionFinish
        // reset it to 0.
        App.joinOrgIndex = 2;
    }

    @Override
    public void iwCallback(ImageWorkerParams params) {
        // The image worker may report from a background thread, so the view update is wrapped in a
        // runnable and run on the UI thread.
        runOnUiThread(new ShowOrgImageRunnable(this, params));
    }

    /**
     * Finds every view and wires the listeners. It must run before any other code uses the view
     * fields, and it ends by sizing the slots and installing the scroll view's touch listener.
     */
    private void initViews() {
        inflater = LayoutInflater.from(this);
        setBackView(findViewById(R.id.view_back));
        setBackground(R.id.org_sence_iv, background);

        hideTitleBar();


        memberBgIcon = (ImageView) findViewById(R.id.iv_novice_member_bg_new);
        memberBgIcon.setImageResource(R.drawable.novice_support_membersbg);

        honorsBgIcon = (ImageView) findViewById(R.id.iv_novice_honors_bg);

        importantMemberBgIcon = (ImageView) findViewById(R.id.iv_novice_important_member_bg);

        messageHintIcon = (ImageView) findViewById(R.id.iv_message_hint);

        backButton = (ImageButton) findViewById(R.id.view_back);
        menuButton = (ImageButton) findViewById(R.id.btn_top_menu);
        plazaNumText = (TextView) findViewById(R.id.plaza_num);

        logoImage = (NetworkedCacheableImageView) findViewById(R.id.logo_iv);
        nameText = (TextView) findViewById(R.id.name_tv);
        titleText = (TextView) findViewById(R.id.title_tv);
        levelNumText = (TextView) findViewById(R.id.level_num);
        orgLevelLayout = (LinearLayout) findViewById(R.id.ll_org_level);
        orgLevelLayout.setOnClickListener(this);

        experienceText = (TextView) findViewById(R.id.experience_num);
        experienceProgress = (ProgressBar) findViewById(R.id.experience_progressBar);
        sigText = (TextView) findViewById(R.id.org_sig);

        member1Layout = (RelativeLayout) findViewById(R.id.member_1_rl);
        member2Layout = (RelativeLayout) findViewById(R.id.member_2_rl);
        member3Layout = (RelativeLayout) findViewById(R.id.member_3_rl);

        member1TitleText = (TextView) findViewById(R.id.member_1_title);
        member2TitleText = (TextView) findViewById(R.id.member_2_title);
        member3TitleText = (TextView) findViewById(R.id.member_3_title);
        member1NameText = (TextView) findViewById(R.id.member_1_name);
        member2NameText = (TextView) findViewById(R.id.member_2_name);
        member3NameText = (TextView) findViewById(R.id.member_3_name);

        membersLayout = (LinearLayout) findViewById(R.id.members_layout);

        memberSlot1 = (FrameLayout) findViewById(R.id.member_layout1);
        memberSlot2 = (FrameLayout) findViewById(R.id.member_layout2);
        memberSlot3 = (FrameLayout) findViewById(R.id.member_layout3);
        memberSlot4 = (FrameLayout) findViewById(R.id.member_layout4);
        memberSlot5 = (FrameLayout) findViewById(R.id.member_layout5);
        memberLayout6 = (LinearLayout) findViewById(R.id.member_layout6);

        member1Icon = (NetworkedCacheableImageView) findViewById(R.id.member_icon1);
        member2Icon = (NetworkedCacheableImageView) findViewById(R.id.member_icon2);
        member3Icon = (NetworkedCacheableImageView) findViewById(R.id.member_icon3);
        member4Icon = (NetworkedCacheableImageView) findViewById(R.id.member_icon4);
        member5Icon = (NetworkedCacheableImageView) findViewById(R.id.member_icon5);
        member6Icon = (NetworkedCacheableImageView) findViewById(R.id.member_icon6);

        vipsLayout = (LinearLayout) findViewById(R.id.vips_layout);
        fundsLayout = (LinearLayout) findViewById(R.id.organization_funds_layout);
        vipTitleText = (TextView) findViewById(R.id.vip_title_tv);
        funds_text = (TextView) findViewById(R.id.funds_num);
        noVipHintText = (TextView) findViewById(R.id.no_organization_vip_hint);
        vipTitleTipText = (TextView) findViewById(R.id.vip_title_tip_tv);

        vip1Layout = (FrameLayout) findViewById(R.id.vip_layout1);
        vip2Layout = (FrameLayout) findViewById(R.id.vip_layout2);
        vip3Layout = (FrameLayout) findViewById(R.id.vip_layout3);
        vip4Layout = (FrameLayout) findViewById(R.id.vip_layout4);
        vip5Layout = (FrameLayout) findViewById(R.id.vip_layout5);

        vip1Icon = (NetworkedCacheableImageView) findViewById(R.id.vip_icon1);
        vip2Icon = (NetworkedCacheableImageView) findViewById(R.id.vip_icon2);
        vip3Icon = (NetworkedCacheableImageView) findViewById(R.id.vip_icon3);
        vip4Icon = (NetworkedCacheableImageView) findViewById(R.id.vip_icon4);
        vip5Icon = (NetworkedCacheableImageView) findViewById(R.id.vip_icon5);
        vip6Icon = (NetworkedCacheableImageView) findViewById(R.id.vip_icon6);

        vipsLayout.setOnClickListener(this);
        fundsLayout.setOnClickListener(this);
        vipTitleTipText.setOnClickListener(this);

        addNewLayout = (LinearLayout) findViewById(R.id.add_new_ll);
        addNewIcon = (NetworkedCacheableImageView) findViewById(R.id.add_new_iv);

        addButton = (AutoBgButton) findViewById(R.id.add_btn);
        viewButton = (AutoBgButton) findViewById(R.id.view_btn);



        tipView = (TextView) findViewById(R.id.tip);
        membersTitleText = (TextView) findViewById(R.id.member_title_tv);
        orgTitleText = (TextView) findViewById(R.id.org_title_tv);


        importantMembersLayout = (LinearLayout) findViewById(R.id.ll_important_member);
        member1SlotLayout = (FrameLayout) findViewById(R.id.member_1_ll);
        member2SlotLayout = (FrameLayout) findViewById(R.id.member_2_ll);
        member3SlotLayout = (FrameLayout) findViewById(R.id.member_3_ll);
        member1EmptyText = (TextView) findViewById(R.id.member_1_non_tv);
        member2EmptyText = (TextView) findViewById(R.id.member_2_non_tv);
        member3EmptyText = (TextView) findViewById(R.id.member_3_non_tv);
        member1Avatar = (NetworkedCacheableImageView) findViewById(R.id.member_1_icon);
        member2Avatar = (NetworkedCacheableImageView) findViewById(R.id.member_2_icon);
        member3Avatar = (NetworkedCacheableImageView) findViewById(R.id.member_3_icon);


        orgBackgroundImage = (NetworkedCacheableImageView) findViewById(R.id.org_sence_iv);

        membersTipText = (TextView) findViewById(R.id.member_title_tip_tv);

        gpLayout = (RelativeLayout) findViewById(R.id.gp_ll);
        detailScroll = (MyScrollViewForPath) findViewById(R.id.detail_content_fl);

        contentChildLayout = (FrameLayout) findViewById(R.id.content_child_fl);
        // The custom scroll view is given the content container it works with, so both views are
        // looked up first.
        detailScroll.setParams(contentChildLayout);

        signButton = (Button) findViewById(R.id.sign_tv);

        baseInfoLayout = (LinearLayout) findViewById(R.id.base_info_ll);

        // As a FrameLayout child, the base info block is pushed down by the organization
        // background image's height, so it begins just under the area the scene image occupies.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT);
        params.gravity = Gravity.NO_GRAVITY;
        params.topMargin = getResources().getDimensionPixelSize(R.dimen.image_organization_bg_height);
        baseInfoLayout.setLayoutParams(params);

        honorsLayout = (LinearLayout) findViewById(R.id.honors_layout);
        honor1Layout = (LinearLayout) findViewById(R.id.honor_layout1);
        honor2Layout = (LinearLayout) findViewById(R.id.honor_layout2);
        honor3Layout = (LinearLayout) findViewById(R.id.honor_layout3);
        honor4Layout = (LinearLayout) findViewById(R.id.honor_layout4);

        honor1Icon = (NetworkedCacheableImageView) findViewById(R.id.honor_icon1);
        honor2Icon = (NetworkedCacheableImageView) findViewById(R.id.honor_icon2);
        honor3Icon = (NetworkedCacheableImageView) findViewById(R.id.honor_icon3);
        honor4Icon = (NetworkedCacheableImageView) findViewById(R.id.honor_icon4);

        honorTitleLayout = (LinearLayout) findViewById(R.id.org_honor_title_rl);

        honorsLayout.setOnClickListener(this);

        orgBackgroundImage.setOnClickListener(this);

        backButton.setOnClickListener(this);
        menuButton.setOnClickListener(this);
        findViewById(R.id.square_button).setOnClickListener(this);
        addNewLayout.setOnClickListener(this);
        addButton.setOnClickListener(this);
        viewButton.setOnClickListener(this);

        tipView.setOnClickListener(this);
        // The members block and the sign-count text both open the full member list. The individual
        // slots get their own listeners later in bindOrganization.
        membersLayout.setOnClickListener(new OrganizationMembersOpener());
        logoImage.setOnClickListener(this);
        membersTipText.setOnClickListener(this);

        // Slot sizes come from the screen width, and every slot view must already be found, so
        // this runs after all the lookups.
        layoutMemberAndVipSlots();

        detailScroll.setOnTouchListener(new DetailTipTouchListener(this));


        orgIdText = (TextView) findViewById(R.id.org_id_tv);
        // Kept empty until a reply formats the organization id into it in refreshFromOrgState.
        orgIdText.setText("");
        tv_sign_num = (TextView) findViewById(R.id.tv_sign_num);
        tv_sign_num.setOnClickListener(new OrganizationMembersOpener());
    }

    /**
     * Nothing is sent while App.isSendDataEnable is false, and an empty id sends nothing.
     * Otherwise the query broadcast goes out and the indicator is dismissed at once, because the
     * reply is handled separately by handleQuerySpectOrg.
     */
    public void initData(String organiztionId){
        if(App.isSendDataEnable()){
            showLoadingProgress();
            if (!StringUtil.isEmpty(organiztionId)){
                Intent intent = new Intent(Events.ACTION_REQUEST_ORGANIZATION_SPECIFIC_QUERY);
                intent.putExtra("id", organiztionId);
                sendBroadcast(intent);

                dismissLoadingProgress();
            }
        }
    }

    /**
     * Covers join, exit, info, dissolve, kick-out and join-success notifications. The filter is a
     * field because the release paths register with it again before unregistering.
     */
    private void registerOrgReceiver() {
        actionFilter.addAction(Events.NOTIFY_UI_ORGANIZATION_JION);
        actionFilter.addAction(Events.NOTIFY_UI_ORGANIZATION_EXIT);
        actionFilter.addAction(Events.NOTIFY_UI_ORGANIZATION_INFOR);
        actionFilter.addAction(Events.NOTIFY_UI_ORGANIZATION_DISSOLVE);
        actionFilter.addAction(Events.NOTIFY_UI_ORGANIZATION_KICKOUT_BY_OTHER);
        actionFilter.addAction(Events.NOTIFY_UI_ORGANIZATION_JION_SUCCESS);
        registerReceiver(orgReceiver, actionFilter);
    }

    private boolean stopped = false;

    @Override
    protected void onStop() {
        // stopped is true from onStop until the next onStart.
        stopped = true;
        super.onStop();
        // Clears bitmap cache entries for this screen's tag with false. onDestroy clears them
        // again with true.
        App.getApplication(this).getBitmapCache().clearCache(false, "OrganizationDetailActivity");
    }

    @Override
    protected void onStart() {
        super.onStart();
        stopped = false;
        refreshFromOrgState();
    }

    @Override
    public void finish() {
        // Posts a SHOW_NEI_PAGER event on the default EventBus before anything else, so
        // subscribers learn the screen is closing.
        ALXmppEvent eventType = new ALXmppEvent();
        eventType.setType(ALXmppEventType.SHOW_NEI_PAGER);
        EventBus.getDefault().post(eventType);
        detailinstance = null;

        // Registering again first means unregisterReceiver always has a registration to remove,
        // even if another path already released it. Any exception is only printed, so the finish
        // still completes.
        try {
            registerReceiver(orgReceiver, actionFilter);
            unregisterReceiver(orgReceiver);
            App.joinOrgIndex = 0;

        } catch (Exception e) {
            e.printStackTrace();
        }
        super.finish();
    }

    @Override
    public void myNoTranstionFinish() {
        // Runs the same release steps as finish, but without the event post and after the base
        // class's own no-transition finish.
        super.myNoTranstionFinish();
        detailinstance = null;
        try {
            registerReceiver(orgReceiver, actionFilter);
            unregisterReceiver(orgReceiver);
            App.joinOrgIndex = 0;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        // The scene drawable is recycled before super.onDestroy. The tagged cache is then fully
        // cleared and every networked image view released.
        destroyBitmapDrawable();
        super.onDestroy();
        App.getApplication(this).getBitmapCache().clearCache(true, "OrganizationDetailActivity");

        recycleImages();

        try {
            registerReceiver(orgReceiver, actionFilter);
            unregisterReceiver(orgReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * It rebinds the whole screen from
     * myOrgState. It does nothing until a query reply has set the state, and it always refreshes
     * the request hint at the end.
     */
    private void refreshFromOrgState() {
        if (myOrgState != -1) {
            // Members are drawn from TalreraService's myOrganization and non-members from the
            // queried organization, so both must be set before this point.
            if (myOrgState != 0) {
                // For members the join button is hidden and the view-in-plaza button removed,
                // while the join art is kept as its background.
                addButton.setVisibility(View.GONE);
                goneView(viewButton);
                addButton.setBackgroundResource(R.drawable.novice_support_btn_join);
                bindOrganization(TalreraService.instance.myOrganization);
                orgTitleText.setText(getString(R.string.string_organization_myorg));
                String sig = TalreraService.instance.myOrganization.getSig();
                if (!StringUtil.isEmpty(sig)) {
                    sigText.setText(sig);
                    sigText.setOnClickListener(null);
                } else {
                    // With no signature, states other than 3 see an edit prompt that opens the
                    // input screen on tap. State 3 gets no prompt text and no listener.
                    if (myOrgState != 3) {
                        sigText.setText(getString(R.string.string_organization_detail_sig_edit_tip));
                        sigText.setOnClickListener(new OpenOrgInputClickListener(OrganizationDetailActivity.this));
                    } else {
                        sigText.setOnClickListener(null);
                    }
                }

                // Whether or not a signature exists, the tap-to-edit listener ends up set for
                // states other than 3 and cleared for state 3.
                if (myOrgState != 3) {
                    sigText.setOnClickListener(new OpenOrgInputClickListener(OrganizationDetailActivity.this));
                } else {
                    sigText.setOnClickListener(null);
                }

                // The sign button stays hidden. The footer's btn_dating views carry the sign-in
                // state instead: orange text and the signed icon when getSigned is "1", grey text
                // and the plain icon otherwise.
                signButton.setVisibility(View.GONE);
                String signed = TalreraService.instance.myOrganization.getSigned();
                if (!StringUtil.isEmpty(signed) && signed.equals("1")) {
                    signButton.setOnClickListener(null);
                    setBackgroundRes(R.id.btn_dating_icon, R.drawable.novice_support_icon_registerpre);
                    setTextColor(R.id.btn_dating_text, "#ff9a17");
                    setTextById(R.id.btn_dating_text, getString(R.string.string_organization_signed));
                } else {
                    signButton.setOnClickListener(this);
                    setBackgroundRes(R.id.btn_dating_icon, R.drawable.novice_support_icon_register);
                    setTextColor(R.id.btn_dating_text, "#d2d2d2");
                }

                // The id label is filled from myOrganization, not from the queried organization.
                orgIdText.setText(String.format(getString(R.string.string_org_id), TalreraService.instance.myOrganization.getId()));

            } else {
                // State 0 binds the queried organization, hides the menu and sign button, shows
                // the view button and makes the signature read-only.
                bindOrganization(organization);
                menuButton.setVisibility(View.GONE);
                signButton.setVisibility(View.GONE);
                orgTitleText.setText(organization.getName().trim());
                orgIdText.setText(String.format(getString(R.string.string_org_id), organization.getId()));

                String sig = organization.getSig();
                if (!StringUtil.isEmpty(sig)) {
                    sigText.setText(sig);
                }

                showView(viewButton);

                sigText.setOnClickListener(null);


                // For organization id "1000" the join button appears only when the viewer's
                // experience level parses to 3 or lower, with 0 used when it cannot be parsed. A
                // level of "5" hides it, while "2" shows it. Every other organization always shows
                // it.
                if (organization.getId().equals("1000")) {
                    if (NumberParseUtil.parseIntOrDefault(App.myVcard.getExperience().getLevel(), 0) <= 3) {
                        addButton.setVisibility(View.VISIBLE);
                        addButton.setBackgroundResource(R.drawable.novice_support_btn_join);
                    } else {
                        addButton.setVisibility(View.GONE);
                    }
                } else {
                    addButton.setVisibility(View.VISIBLE);
                    addButton.setBackgroundResource(R.drawable.novice_support_btn_join);
                }
            }
        }

        // Runs even while myOrgState is -1. In that state the first branch of refreshRequestHint
        // hides the hint.
        refreshRequestHint();
    }

    /**
     * The request hint is shown only to members in state 1 or 2 while TalreraService holds an
     * organization. The pending-request count comes from mOrganizationInfor.
     */
    final void refreshRequestHint() {
        if (TalreraService.instance == null || TalreraService.instance.myOrganization == null || !(myOrgState == 1 || myOrgState == 2)) {
            addNewLayout.setVisibility(View.GONE);
            hasRequests = false;
        } else {
            // When mOrganizationInfor is null, neither the hint row's visibility nor hasRequests
            // is changed.
            if (TalreraService.instance.mOrganizationInfor != null) {
                String reqcnt = TalreraService.instance.mOrganizationInfor.getReqcnt();
                if (!StringUtil.isEmpty(reqcnt)) {
                    // reqcnt must be a decimal integer. "3" loads the last requester's avatar into
                    // the hint and marks hasRequests, while "0" hides the row.
                    if (Integer.parseInt(reqcnt) > 0) {
                        String lastAvatar = TalreraService.instance.mOrganizationInfor.getLastavatar();
                        loadAvatarImage(App.getBareFileId(lastAvatar), addNewIcon, 0);
                        // The first positive count in the process posts the tip runnable 100 ms
                        // later. Later screens skip it because firstLoad is static.
                        if (firstLoad) {
                            firstLoad = false;
                            new Handler().postDelayed(new ShowDetailTipRunnable(this), 100);
                        }
                        hasRequests = true;
                    } else {
                        addNewLayout.setVisibility(View.GONE);
                        hasRequests = false;
                    }
                } else {
                    addNewLayout.setVisibility(View.GONE);
                    hasRequests = false;
                }
            }
        }
    }

    /**
     * Fills every section from org, and a null org changes nothing. Organization id "1000" takes a
     * fixed path: no rank badge, Lv∞ with full experience, placeholder backgrounds instead of
     * members and honors, and no VIP section.
     */
    private void bindOrganization(Organization org) {
        if (org != null) {
            String logo = org.getLogo();
            loadImage(App.getBareFileId(logo), logoImage);
            String background = org.getBackground();
            background = App.getBareFileId(background);
            if (!StringUtil.isEmpty(background)){
                orgBackgroundImage.showImageScaled(background, 0,false,App.commonImageDisplayOpt, ImageView.ScaleType.FIT_XY);
            }

            nameText.setText(org.getName());

            if (org.getId().equals("1000")) {
                titleText.setVisibility(View.GONE);
            } else {
                // rankStrToInt picks the badge through rankBadgeRes. A non-empty title is shown
                // first; otherwise the rank is formatted in, or the none text is shown when the
                // rank is empty.
                int rank = org.rankStrToInt();
                titleText.setBackgroundResource(rankBadgeRes(rank));
                titleText.setVisibility(View.VISIBLE);
                if (!StringUtil.isEmpty(org.getTitle())) {
                    titleText.setText(org.getTitle());
                } else {
                    if (TextUtils.isEmpty(org.getRank())) {
                        titleText.setText(R.string.string_organization_myrank_none);
                    } else {
                        titleText.setText(String.format(getString(R.string.string_organization_rank), org.getRank()));
                    }

                }
            }

            String levelLabel = "Lv0";
            if (!StringUtil.isEmpty(org.getExpLevel())) {
                levelLabel = "Lv" + org.getExpLevel();
            }
            if (!StringUtil.isEmpty(org.getExpTitle())) {
                levelLabel += (" " + org.getExpTitle());
            }

            if (org.getId().equals("1000")) {
                levelLabel = "Lv\u221e";
            } else {
                levelLabel = "Lv" + org.getExpLevel();
            }

            levelNumText.setText(levelLabel);

            if (!org.getId().equals("1000")) {
                // The icon row comes from getLevel, while the text label comes from getExpLevel.
                drawLevelIcons(levelLayout, org.getLevel());
            }
            if (org.getId().equals("1000")) {
                experienceText.setText("Exp\u221e");
                experienceProgress.setProgress(100);
                experienceProgress.setMax(100);
            } else {
                experienceText.setText(getString(R.string.string_organization_gp) + " " + org.getExpCur() + "/" + org.getExpNext());
                int progress = 0;
                if (!StringUtil.isEmpty(org.getExpCur()) && !StringUtil.isEmpty(org.getExpNext())) {
                    // Current experience as a percent of the next threshold, multiplied in long
                    // before the int cast. expCur "250" with expNext "1000" gives 250 * 100 / 1000
                    // = 25. When either string is empty the bar shows 0.
                    progress = (int) (Long.parseLong(org.getExpCur()) * 100 / Long.parseLong(org.getExpNext()));
                }
                experienceProgress.setProgress(progress);
                experienceProgress.setMax(100);
            }


            if (org.getId().equals("1000")) {
                membersTitleText.setText(String.format(getString(R.string.string_organization_detail_members_title), getString(R.string.string_better), getString(R.string.string_better)));
            } else {
                // The current and max member counts are turned into strings with "" so they fit
                // the format's string arguments.
                membersTitleText.setText(String.format(getString(R.string.string_organization_detail_members_title), org.getMemberCur() + "", org.getMemberMax() + ""));
            }

            if (org.getId().equals("1000")) {
                showView(memberBgIcon);
                showView(importantMemberBgIcon);
                goneView(importantMembersLayout);
                goneView(membersLayout);
                goneView(membersTipText);
            } else {
                ArrayList<OrganizationMember> members = org.getMembers();
                if (members != null) {
                    sortMembers(members);

                    OrganizationMember rowMember1 = null;
                    OrganizationMember rowMember2 = null;
                    OrganizationMember rowMember3 = null;
                    OrganizationMember rowMember4 = null;
                    OrganizationMember rowMember5 = null;
                    OrganizationMember topMember1 = null;
                    OrganizationMember topMember2 = null;
                    OrganizationMember topMember3 = null;

                    // The first member in sorted order always takes top slot 1 and becomes
                    // firstMemberJid. The next two take top slots 2 and 3 only while each has
                    // level 2. Once one does not, later checks keep looking at that same index, so
                    // the rest go to the row.
                    int size = members.size();
                    int topCount = 0;
                    if (size > 0) {
                        topMember1 = members.get(topCount);
                        topCount = topCount + 1;
                        firstMemberJid = topMember1.getJid();
                    }
                    if (size > 1 && members.get(topCount).getLevel() == 2) {
                        topMember2 = members.get(topCount);
                        topCount = topCount + 1;
                    }
                    if (size > 2 && members.get(topCount).getLevel() == 2) {
                        topMember3 = members.get(topCount);
                        topCount = topCount + 1;
                    }
                    // size - topCount is the count left for the five row slots, filled from the
                    // highest down by fall-through. Six members with two level-2 followers give
                    // topCount 3 and 3 left, so rows 3, 2 and 1 take indexes 5, 4 and 3. A
                    // remainder of 0 fills no row slot.
                    switch (size - topCount) {
                        case 7:
                        case 6:
                            rowMember5 = members.get(topCount + 5);
                        case 5:
                            rowMember5 = members.get(topCount + 4);
                        case 4:
                            rowMember4 = members.get(topCount + 3);
                        case 3:
                            rowMember3 = members.get(topCount + 2);
                        case 2:
                            rowMember2 = members.get(topCount + 1);
                        case 1:
                            rowMember1 = members.get(topCount);
                    }

                    // An empty top slot 1 shows its empty text. Empty slots 2 and 3 show the
                    // default avatar instead. Each filled slot opens that member's profile, and an
                    // empty one drops its listener.
                    if (null != topMember1) {
                        member1EmptyText.setVisibility(View.GONE);
                        member1NameText.setText(topMember1.getNick());
                        loadAvatarImage(App.getBareFileId(topMember1.getAvatar()), member1Avatar, 0);
                        member1Layout.setOnClickListener(new MemberProfileOpener(topMember1.getJid()));
                    } else {
                        member1EmptyText.setVisibility(View.VISIBLE);
                        member1NameText.setText("");
                        member1Avatar.setImageDrawable(null);
                        member1Layout.setOnClickListener(null);
                    }

                    if (null != topMember2) {
                        member2NameText.setText(topMember2.getNick());
                        loadAvatarImage(App.getBareFileId(topMember2.getAvatar()), member2Avatar, 0);
                        member2Layout.setOnClickListener(new MemberProfileOpener(topMember2.getJid()));
                    } else {
                        member2NameText.setText("");
                        member2Avatar.setImageDrawable(getResources().getDrawable(R.drawable.avanter_bang_dufault));
                        member2Layout.setOnClickListener(null);
                    }

                    if (null != topMember3) {
                        member3NameText.setText(topMember3.getNick());
                        loadAvatarImage(App.getBareFileId(topMember3.getAvatar()), member3Avatar, 0);
                        member3Layout.setOnClickListener(new MemberProfileOpener(topMember3.getJid()));
                    } else {
                        member3NameText.setText("");
                        member3Avatar.setImageDrawable(getResources().getDrawable(R.drawable.avanter_bang_dufault));
                        member3Layout.setOnClickListener(null);
                    }

                    // Empty row slots become INVISIBLE rather than GONE, so the remaining slots
                    // keep their positions. A filled slot opens the full member list rather than
                    // one profile.
                    if (null != rowMember1) {
                        memberSlot1.setVisibility(View.VISIBLE);
                        loadAvatarImage(App.getBareFileId(rowMember1.getAvatar()), member1Icon, 1);
                        memberSlot1.setOnClickListener(new OrganizationMembersOpener());
                    } else {
                        memberSlot1.setVisibility(View.INVISIBLE);
                    }

                    if (null != rowMember2) {
                        memberSlot2.setVisibility(View.VISIBLE);
                        loadAvatarImage(App.getBareFileId(rowMember2.getAvatar()), member2Icon, 1);
                        memberSlot2.setOnClickListener(new OrganizationMembersOpener());
                    } else {
                        memberSlot2.setVisibility(View.INVISIBLE);
                    }

                    if (null != rowMember3) {
                        memberSlot3.setVisibility(View.VISIBLE);
                        loadAvatarImage(App.getBareFileId(rowMember3.getAvatar()), member3Icon, 1);
                        memberSlot3.setOnClickListener(new OrganizationMembersOpener());
                    } else {
                        memberSlot3.setVisibility(View.INVISIBLE);
                    }

                    if (null != rowMember4) {
                        memberSlot4.setVisibility(View.VISIBLE);
                        loadAvatarImage(App.getBareFileId(rowMember4.getAvatar()), member4Icon, 1);
                        memberSlot4.setOnClickListener(new OrganizationMembersOpener());
                    } else {
                        memberSlot4.setVisibility(View.INVISIBLE);
                    }

                    if (null != rowMember5) {
                        memberSlot5.setVisibility(View.VISIBLE);
                        loadAvatarImage(App.getBareFileId(rowMember5.getAvatar()), member5Icon, 1);
                        memberSlot5.setOnClickListener(new OrganizationMembersOpener());
                    } else {
                        memberSlot5.setVisibility(View.INVISIBLE);
                    }
                }
            }

            if (org.getId().equals("1000")) {
                showView(honorsBgIcon);
                goneView(honorsLayout);
            } else {
                ArrayList<OrgHonor> honors = org.getHonors();
                // With no honors, or a null list, both the title row and the grid are set to GONE.
                if (honors != null && honors.size() > 0) {
                    showById(R.id.org_honor_title_rl);
                    honorsLayout.setVisibility(View.VISIBLE);
                    OrgHonor honor1 = null;
                    OrgHonor honor2 = null;
                    OrgHonor honor3 = null;
                    OrgHonor honor4 = null;

                    // Fall-through fills honor4 down to honor1. A fifth honor is not displayed, and
                    // counts above 5 fill nothing.
                    switch (honors.size()) {
                        case 5:
                        case 4:
                            honor4 = honors.get(3);
                        case 3:
                            honor3 = honors.get(2);
                        case 2:
                            honor2 = honors.get(1);
                        case 1:
                            honor1 = honors.get(0);
                    }

                    if (null != honor1) {
                        honor1Layout.setVisibility(View.VISIBLE);
                        String fileId = honor1.getFileid();
                        String lighten = honor1.getLighten();
                        String fileId2 = honor1.getFileid2();
                        loadHonorIcon(fileId, fileId2, honor1Icon, lighten);
                    } else {
                        honor1Layout.setVisibility(View.INVISIBLE);
                    }

                    if (null != honor2) {
                        honor2Layout.setVisibility(View.VISIBLE);
                        String fileId = honor2.getFileid();
                        String lighten = honor2.getLighten();
                        String fileId2 = honor2.getFileid2();

                        loadHonorIcon(fileId, fileId2, honor2Icon, lighten);
                    } else {
                        honor2Layout.setVisibility(View.INVISIBLE);
                    }

                    if (null != honor3) {
                        honor3Layout.setVisibility(View.VISIBLE);
                        String fileId = honor3.getFileid();
                        String lighten = honor3.getLighten();
                        String fileId2 = honor3.getFileid2();
                        loadHonorIcon(fileId, fileId2, honor3Icon, lighten);
                    } else {
                        honor3Layout.setVisibility(View.INVISIBLE);
                    }

                    if (null != honor4) {
                        honor4Layout.setVisibility(View.VISIBLE);
                        String fileId = honor4.getFileid();
                        String lighten = honor4.getLighten();
                        String fileId2 = honor4.getFileid2();
                        loadHonorIcon(fileId, fileId2, honor4Icon, lighten);
                    } else {
                        honor4Layout.setVisibility(View.INVISIBLE);
                    }
                } else {
                    goneByIdNoCheck(R.id.org_honor_title_rl);
                    honorsLayout.setVisibility(View.GONE);
                }
            }

            if (org.getId().equals("1000")) {
                goneById(R.id.org_vip_layout);
            } else {
                // With at least one VIP, the section accepts clicks and both hint texts are
                // hidden. With none, all five slots go INVISIBLE, clicks stop, and the no-VIP hint
                // and its tip link appear.
                ArrayList<OrganizationMember> vips = org.getOrganizationVips();
                if (vips != null && vips.size() > 0) {
                    showById(R.id.org_vip_layout);
                    OrganizationMember vip1 = null;
                    OrganizationMember vip2 = null;
                    OrganizationMember vip3 = null;
                    OrganizationMember vip4 = null;
                    OrganizationMember vip5 = null;

                    vipsLayout.setClickable(true);
                    goneView(noVipHintText);
                    goneView(vipTitleTipText);

                    // Fall-through fills vip5 down to vip1. Three VIPs fill vip3, vip2 and vip1,
                    // and the last two slots become INVISIBLE.
                    switch (vips.size()) {
                        case 5:
                            vip5 = vips.get(4);
                        case 4:
                            vip4 = vips.get(3);
                        case 3:
                            vip3 = vips.get(2);
                        case 2:
                            vip2 = vips.get(1);
                        case 1:
                            vip1 = vips.get(0);
                    }

                    if (null != vip1) {
                        vip1Layout.setVisibility(View.VISIBLE);
                        String url = vip1.getAvatar();
                        loadAvatarImage(App.getBareFileId(url), vip1Icon, 1);
                    } else {
                        vip1Layout.setVisibility(View.INVISIBLE);
                    }

                    if (null != vip2) {
                        vip2Layout.setVisibility(View.VISIBLE);
                        String url = vip2.getAvatar();
                        loadAvatarImage(App.getBareFileId(url), vip2Icon, 1);
                    } else {
                        vip2Layout.setVisibility(View.INVISIBLE);
                    }

                    if (null != vip3) {
                        vip3Layout.setVisibility(View.VISIBLE);
                        String url = vip3.getAvatar();
                        loadAvatarImage(App.getBareFileId(url), vip3Icon, 1);
                    } else {
                        vip3Layout.setVisibility(View.INVISIBLE);
                    }

                    if (null != vip4) {
                        vip4Layout.setVisibility(View.VISIBLE);
                        String url = vip4.getAvatar();
                        loadAvatarImage(App.getBareFileId(url), vip4Icon, 1);
                    } else {
                        vip4Layout.setVisibility(View.INVISIBLE);
                    }

                    if (null != vip5) {
                        vip5Layout.setVisibility(View.VISIBLE);
                        String url = vip5.getAvatar();
                        loadAvatarImage(App.getBareFileId(url), vip5Icon, 1);
                    } else {
                        vip5Layout.setVisibility(View.INVISIBLE);
                    }
                } else {
                    hideById(R.id.vip_layout1);
                    hideById(R.id.vip_layout2);
                    hideById(R.id.vip_layout3);
                    hideById(R.id.vip_layout4);
                    hideById(R.id.vip_layout5);

                    vipsLayout.setClickable(false);
                    showView(noVipHintText);
                    showView(vipTitleTipText);
                }
            }

            if (org.getSigncount()!=null){
                tv_sign_num.setVisibility(View.GONE);
                tv_sign_num.setText(getString(R.string.string_sign_num,org.getSigncount()));
            }else{
                tv_sign_num.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Sorts the list in place with OrgMemberLevelComparator. Any exception is caught, so binding
     * continues with the list as it stands.
     */
    private void sortMembers(ArrayList<OrganizationMember> lists) {
        try {
            Collections.sort(lists, new OrgMemberLevelComparator(this));
        } catch (Exception e) {

        }
    }

    /**
     * Five member or VIP slots share one row. With screen_width 1080 and density 3.0, (1080 - 10)
     * / 5 = 214, minus 3 * 4 gives 202 px squares. Honors fit four per row: 1070 / 4 = 267, minus
     * 3 * 3 gives 258. density is cast to int before multiplying, so 2.75 counts as 2.
     */
    private void layoutMemberAndVipSlots() {

        int memberVipSlotWidth = (App.screen_width - 10) / 5;
        memberVipSlotWidth = memberVipSlotWidth - (int) App.density * 4;
        LinearLayout.LayoutParams memberParams = new LinearLayout.LayoutParams(memberVipSlotWidth, memberVipSlotWidth);
        memberParams.gravity = Gravity.CENTER;
        memberSlot1.setLayoutParams(memberParams);
        memberSlot2.setLayoutParams(memberParams);
        memberSlot3.setLayoutParams(memberParams);
        memberSlot4.setLayoutParams(memberParams);
        memberSlot5.setLayoutParams(memberParams);
        vip1Layout.setLayoutParams(memberParams);
        vip2Layout.setLayoutParams(memberParams);
        vip3Layout.setLayoutParams(memberParams);
        vip4Layout.setLayoutParams(memberParams);
        vip5Layout.setLayoutParams(memberParams);

        int honorSlotWidth = (App.screen_width - 10) / 4;
        honorSlotWidth = honorSlotWidth - (int) App.density * 3;
        LinearLayout.LayoutParams honorParams = new LinearLayout.LayoutParams(honorSlotWidth, honorSlotWidth);
        honorParams.gravity = Gravity.CENTER;
        honor1Layout.setLayoutParams(honorParams);
        honor2Layout.setLayoutParams(honorParams);
        honor3Layout.setLayoutParams(honorParams);
        honor4Layout.setLayoutParams(honorParams);
    }

    /**
     * The key is recorded before loading, so each key loads once. A url of "abc" with round 1
     * gives the key "abc1.0", separate from "abc0.0", which keeps the same avatar loadable in both
     * a top slot and a row slot.
     */
    private void loadAvatarImage(String url, NetworkedCacheableImageView imageView, float round) {
        if (!StringUtil.isEmpty(url)) {
        }

        // the round value only distinguishes the loaded-url key; images are always drawn with radius 10
        if (!isUrlLoaded(url + round)) {
            addLoadedUrl(url + round);
            imageView.loadImage(url, false, 10.0F, tag);
        }
    }

    /**
     * Unlike loadAvatarImage, an empty url is skipped entirely and the key is the bare url. Used
     * for the organization logo.
     */
    private void loadImage(String url, NetworkedCacheableImageView imageView) {
        if (!StringUtil.isEmpty(url) && !isUrlLoaded(url)) {
            addLoadedUrl(url);
            imageView.loadImageWithGift(url, false, 0, tag, false, false, false);
        }
    }

    /**
     * lighten "1" selects the first file id. Any other value, including null or empty, selects the
     * second. The chosen id also serves as the loaded-url key.
     */
    private void loadHonorIcon(String litFileId, String unlitFileId, NetworkedCacheableImageView imageView, String lighten) {
        String fileId = null;
        if (!StringUtil.isEmpty(lighten) && lighten.equals("1")) {
            fileId = litFileId;
        } else {
            fileId = unlitFileId;
        }

        if (!isUrlLoaded(fileId)) {
            addLoadedUrl(fileId);
            imageView.loadImageWithOption(fileId, false, 0, tag, false);
        }
    }

    @Override
    public void onClick(View v) {
        // Handles clicks only for views that registered this activity. Views given their own
        // listener objects never reach this switch.
        switch (v.getId()) {
            case R.id.view_back:
                finishWithResult(null);
                break;

            case R.id.square_button:
                gotoPlaza();
                break;

            // Any state other than 0, including -1 before a reply, goes to the organization plaza.
            // State 0 sends the join request.
            case R.id.add_btn:
                if (myOrgState != 0)
                    showOrgPlaza();
                else
                    joinOrganization();
                break;

            // Ignored until a reply sets myOrgState. The popup opens only when the large logo id
            // is not empty, and the small logo then serves as its placeholder.
            case R.id.logo_iv: {
                if (myOrgState != -1) {
                    String logo = "";
                    String largeLogo = "";
                    if (myOrgState != 0) {
                        logo = TalreraService.instance.myOrganization.getLogo();
                        largeLogo = TalreraService.instance.myOrganization.getLargelogo();
                        largeLogo = App.getBareFileId(largeLogo);
                        logo = App.getBareFileId(logo);
                    } else {
                        logo = organization.getLogo();
                        largeLogo = organization.getLargelogo();
                        largeLogo = App.getBareFileId(largeLogo);
                        logo = App.getBareFileId(logo);
                    }

                    if (!StringUtil.isEmpty(largeLogo)) {
                        showIconPopup(logo, largeLogo);
                    }
                }
                break;
            }
            case R.id.weekgp_tv:
                WebViewManager.getInstance().gotoPlayMeachActivity(this, 23);
                break;

            // Members also go to the plaza. In every state the tip runnable is posted 100 ms
            // later.
            case R.id.tip:
                if (myOrgState != 0) {
                    showOrgPlaza();
                }
                new Handler().postDelayed(new OrgDetailTipRunnable(this), 100);
                break;

            case R.id.btn_top_menu:
                showMoreMenu();
                break;

            // Only state 1 opens the background screen. Other nonzero states, including -1, get a
            // toast, and state 0 gets nothing.
            case R.id.org_sence_iv:
                if (myOrgState != 0) {
                    if (myOrgState == 1) {
                        Intent intent = new Intent(this, OrganizationBackgroudActivity.class);
                        startMyActivity(intent);
                    } else {
                        ToastUtil2.getInstance().showCenterToast(getString(R.string.string_organization_not_in_back_tip));
                    }
                }
                break;

            case R.id.ll_org_level:
                WebViewManager.getInstance().gotoPlayMeachActivity(this, 22, false);
                break;
            case R.id.gp_ll:
                WebViewManager.getInstance().gotoPlayMeachActivity(this, 23);
                break;

            // Sign-in goes out as a broadcast and a click event is recorded. The reply comes back
            // through handleOrgSign, which updates the footer and queries again.
            case R.id.sign_tv:
                sendBroadcast(new Intent(Events.ACTION_REQUEST_ORGANIZATION_SIGNED));
                UmengUtils.onEvent(this, "CLICK_SIGN_IN", null, null);
                break;
            case R.id.view_btn:
                refreshOrganization(organization);
                break;
            // Records a click event, then opens the honors screen for the intent id rather than
            // the reply's id.
            case R.id.honors_layout:
                UmengUtils.onEvent(this, "CLICK_COLUMN_ORGNIZATION", null, null);
                Intent intent = new Intent(this, OrganizationHonorsActivity.class);
                intent.putExtra("orgid", orgId);
                startMyActivity(intent);
                break;
            // The fund amount is attached only once a reply has stored the organization. orgid is
            // always the intent id.
            case R.id.organization_funds_layout:
                Intent fundsIntent = new Intent(this, OrganizationFundsActivity.class);
                fundsIntent.putExtra("orgid", orgId);
                if (organization != null) {
                    fundsIntent.putExtra("fundNum", organization.getFundgold());
                }
                startMyActivity(fundsIntent);
                break;
            case R.id.member_title_tip_tv:
                WebViewManager.getInstance().gotoPlayMeachActivity(this, 22);
                break;
            // Reachable only while VIPs exist, since bindOrganization turns off this layout's
            // clicks when there are none.
            case R.id.vips_layout:
                Intent i = new Intent(this, OrganizationVipActivity.class);
                i.putExtra("orgid", orgId);
                startMyActivity(i);
                break;
            case R.id.vip_title_tip_tv:
                WebViewManager.getInstance().gotoRenownValueActivity(this, getString(R.string.string_organization_vip_url));
                break;
            // Request code 1 makes onActivityResult query again and hide the tip on RESULT_OK.
            case R.id.add_new_ll:
                startMyActivityForResult(new Intent(this, OrganizationReqlistActivity.class), 1);
                break;
            default:
                break;
        }
    }

    /**
     * Switches the plaza to show type 1 and resets App.isLoginOrgPlaza, but only when the type
     * actually changes. Then it navigates there.
     */
    final void showOrgPlaza() {
        if (PlazaFragment.SHOW_TYPE != 1) {
            PlazaFragment.SHOW_TYPE = 1;
            App.isLoginOrgPlaza = false;
        }
        gotoPlaza();
    }

    /**
     * Points the plaza at mOrg with show type 2. If the plaza was viewing a different
     * organization, an exit for it is sent and its trace cleared first. viewOrgId "A" with mOrg
     * "B" sends the exit; "B" with "B" does not.
     */
    private void viewOrgInPlaza(Organization mOrg) {
        if (PlazaFragment.SHOW_TYPE != 2) {
            PlazaFragment.SHOW_TYPE = 2;
        }
        if (!TextUtils.isEmpty(PlazaFragment.viewOrgId) && !PlazaFragment.viewOrgId.equals(mOrg.getId())) {
            TalreraService.instance.sendPlazaExitSpecOrg();
            PlazaFragment.viewOrgId = null;
            PlazaFragment.viewOrg = null;
            clearRightViewOrgTrace();
        }
        PlazaFragment.viewOrgId = mOrg.getId();
        PlazaFragment.viewOrg = mOrg;
        gotoPlaza();
    }

    @Override
    public void onBackPressed() {
        finishWithResult(null);
    }

    /**
     * Sends message 20000 to delayHandler, then returns RESULT_OK carrying the optional action
     * code, the intent id and the last organization. handleQuerySpectOrg passes its error code
     * through here.
     */
    private void finishWithResult(String actionCode) {
        delayHandler.sendEmptyMessage(20000);
        Intent i = new Intent();
        if (actionCode != null) {
            i.putExtra("code", actionCode);
        }
        if (orgId != null) {
            i.putExtra("id", orgId);
        }
        if (organization != null) {
            i.putExtra("mOrganization", organization);
        }
        setResult(RESULT_OK, i);
        finish();
    }

    /**
     * Shows the logo screen-wide as a square. A locally stored small logo is decoded first as a
     * placeholder when a path exists, then the large logo loads over it. The popup is centered
     * through backButton's window, and a tap on its content goes to PopupDismissClickListener.
     */
    private void showIconPopup(String logo, String largeLogo) {
        LayoutInflater inflater = LayoutInflater.from(this);
        View contentView = inflater.inflate(R.layout.organization_showicon, null);

        NetworkedCacheableImageView iconImage = (NetworkedCacheableImageView) contentView.findViewById(R.id.icon_iv);
        iconImage.setLayoutParams(new LinearLayout.LayoutParams(App.screen_width, App.screen_width));
        String filePath = App.getLocalFileByFileId(App.ICON_PATH, logo);
        if (!StringUtil.isEmpty(filePath)) {
            Bitmap thumbnail = BitmapUtil.decodeFile(filePath, 1);
            iconImage.setImageBitmap(thumbnail);
        }

        iconImage.loadImageWithGift(largeLogo, false, 0, tag, false, false, false);

        final PopupWindow popupWindow = PopUtil.getPlazaGiftShowPopupWindow(this, contentView);
        popupWindow.showAtLocation(backButton, Gravity.CENTER, 0, 0);

        contentView.setOnClickListener(new PopupDismissClickListener(this, popupWindow));
    }

    /**
     * View-in-plaza button: removed for members, shown for state 0, and its click runs
     * refreshOrganization.
     */
    private AutoBgButton viewButton;

    /**
     * The menu items depend on myOrgState, and handleMoreMenuChoice maps positions back by the same
     * state. Keep both lists in step when editing either. Outside states 1 to 3, items stays null.
     */
    final void showMoreMenu() {
        String[] items = null;
        if (organization != null) {
            if (myOrgState == 1) {

                items = new String[]{
                        getString(R.string.string_send_notice_text),
                        getString(R.string.string_organization_menu_orgmanager),
                        getString(R.string.string_qiandao_note),
                        getString(R.string.string_cancel)};
            } else if (myOrgState == 2) {
                items = new String[]{
                        getString(R.string.string_send_notice_text),
                        getString(R.string.string_organization_menu_orgmanager),
                        getString(R.string.string_organization_menu_exit),
                        getString(R.string.string_qiandao_note),
                        getString(R.string.string_cancel)};
            } else if (myOrgState == 3) {
                items = new String[]{
                        getString(R.string.string_organization_menu_exit),
                        getString(R.string.string_qiandao_note),
                        getString(R.string.string_cancel)};
            }
        }


        // App.isUseNewDialog chooses between the older AlertDialogUtil, which adds a cancel
        // button, and a list-only AlertDialogCreator. Both receive the same items array.
        if (!App.isUseNewDialog) {

            AlertDialogUtil dialogUtil = new AlertDialogUtil(this, true, false,
                    getString(R.string.string_more_operation), items);
            dialogUtil.setPostiveButtonName(getString(R.string.dialog_cancel));
            dialogUtil.setPostiveButtonListener(new DetailDismissDialogListener(this, dialogUtil));
            dialogUtil.setItemListener(new DetailOptionDialogListener(this, dialogUtil));
            dialogUtil.showDialog();
        } else {

            AlertDialogCreator dialogCreator = AlertDialogCreator.createNoButtonWithListItemDialog(this, false,
                    items);
            dialogCreator.setTitle(getString(R.string.string_more_operation));
            dialogCreator.setItemClickListener(new DetailOptionListListener(this, items));
            dialogCreator.showDialog();
        }

    }

    /**
     * Handles a choice from the more-operations menu; the meaning of each
     * position depends on myOrgState, since the menu items differ per state.
     * @param which
     */
    void handleMoreMenuChoice(int which) {
        // Positions per state. State 1 lists notice, manager, sign-in note. State 2 lists notice,
        // manager, exit, sign-in note. State 3 lists exit, sign-in note. Position 0 is therefore
        // exit for state 3 and the notice editor otherwise.
        switch (which) {
            case 0:
                if (myOrgState == 3) {
                    confirmExit();
                } else {
                    Intent intent = new Intent(OrganizationDetailActivity.this, OrganizationInputActivity.class);
                    intent.putExtra("editType", OrganizationInputActivity.EDIT_ORG_NOTICE);
                    startMyActivity(intent);
                }
                break;
            // Position 1 opens the manager with request code 0 for states 1 and 2, and the sign-in
            // note page for state 3.
            case 1:
                if (myOrgState == 1) {
                    Intent toManager = new Intent(OrganizationDetailActivity.this, OrganizationManagerActivity.class);
                    toManager.putExtra("mOrganization", organization);
                    startMyActivityForResult(toManager, 0);
                } else if (myOrgState == 2) {
                    Intent toManager = new Intent(OrganizationDetailActivity.this, OrganizationManagerActivity.class);
                    toManager.putExtra("mOrganization", organization);
                    startMyActivityForResult(toManager, 0);
                } else if (myOrgState == 3) {
                    WebViewManager.getInstance().gotoPlayMeachActivity(this, "21", "qiandao");
                }
                break;
            // Position 2 asks to exit for state 2 and opens the sign-in note for state 1.
            case 2:
                if (myOrgState == 2) {
                    confirmExit();
                } else if (myOrgState == 3) {
                    confirmExit();
                } else {
                    WebViewManager.getInstance().gotoPlayMeachActivity(this, "21", "qiandao");
                }
                break;
            // Position 3 is the sign-in note for state 2. For state 1 it is the cancel item, and
            // no branch runs.
            case 3:
                if (myOrgState == 2) {
                    WebViewManager.getInstance().gotoPlayMeachActivity(this, "21", "qiandao");
                } else if (myOrgState == 3) {
                    confirmExit();
                }
                break;
        }
    }

    /**
     * Joins by broadcasting the intent id. The button art changes while the request is out, and
     * refreshFromOrgState puts the join art back on the next rebind.
     */
    private void joinOrganization() {
        if (App.isSendDataEnable()) {
            showLoadingProgress();

            addButton.setBackgroundResource(R.drawable.underworld_icon_add_selector);
            Intent intent = new Intent(Events.ACTION_REQUEST_ORGANIZATION_JION);
            intent.putExtra("id", orgId);
            sendBroadcast(intent);
        }
    }

    /**
     * Shows the loading indicator and broadcasts the exit request for orgId. Nothing is sent while
     * App.isSendDataEnable is false.
     */
    final void exitOrganization() {
        if (App.isSendDataEnable()) {
            showLoadingProgress();
            Intent intent = new Intent(Events.ACTION_REQUEST_ORGANIZATION_EXIT);
            intent.putExtra("id", orgId);
            sendBroadcast(intent);
        }
    }

    /**
     * Request codes: 0 comes from the manager screen, 1 from the request list and 2 from the
     * member list. Each queries the organization again on RESULT_OK, and code 1 also hides the tip
     * after 100 ms.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 0) {
            if (resultCode == RESULT_OK) {
                initData(orgId);
            }
        } else if (requestCode == 1) {
            if (resultCode == RESULT_OK) {
                initData(orgId);
                new Handler().postDelayed(new HideDetailTipRunnable(this), 100);

            }
        } else if (requestCode == 2) {
            if (resultCode == RESULT_OK) {
                initData(orgId);
            }
        }
    }

    /**
     * auto true hands off to OrganizationActivity's static dialog. Otherwise the request-sent text
     * is formatted with the organization name when one is known, and shown as a non-cancelable
     * one-button dialog.
     */
    void showAddSuccess(boolean auto) {
        if (auto) {
            OrganizationActivity.showAddNoviceOrgSuccessDialog();
        } else {
            String content = getResources().getString(R.string.string_organization_req_add_suc);
            if (organization != null) {
                content = String.format(content, organization.getName());
            }

            if (!App.isUseNewDialog) {
                AlertDialogUtil dialogUtil = new AlertDialogUtil(this, false, false,
                        getResources().getString(R.string.home_dialog_title), content, null);
                dialogUtil.setCancelable(false);
                dialogUtil.setLeftKeyListener(new AddSuccessLeftListener(this, dialogUtil));
                dialogUtil.showDialog();
            } else {
                AlertDialogCreator dialogCreator = AlertDialogCreator.createOneButtonNormalDialog(this, false);
                dialogCreator.setTitle(getString(R.string.home_dialog_title));
                dialogCreator.setMessage(content);
                dialogCreator.showDialog();
            }
        }
    }

    /**
     * Both dialog flavours put the confirm action on the left key. The older one also adds an
     * explicit cancel on the right with its own selector.
     */
    private void confirmExit() {
        String content = getResources().getString(R.string.string_organization_exit_tip);
        if (!App.isUseNewDialog) {
            AlertDialogUtil dialogUtil = new AlertDialogUtil(this, false, false,
                    getResources().getString(R.string.home_dialog_title), content, null);
            dialogUtil.setRightButtonName(getString(R.string.dialog_cancel));
            dialogUtil.setRightKeySelector(R.drawable.dialogbox_button_cancel_selector);
            dialogUtil.setRightKeyListener(new DetailDismissClickListener(this, dialogUtil));
            dialogUtil.setLeftKeyListener(new RefreshOrgDetailClickListener(this, dialogUtil));
            dialogUtil.showDialog();
        } else {
            AlertDialogCreator dialogCreator = AlertDialogCreator.createTwoButtonNormalDialog(this, false);
            dialogCreator.setTitle(getString(R.string.home_dialog_title));
            dialogCreator.setMessage(content);
            dialogCreator.setLeftKeyListener(new RefreshOrgDetailCallback(this, dialogCreator));
            dialogCreator.showDialog();
        }
    }

    private LinearLayout levelLayout;

    /**
     * levelLayout starts hidden and only appears once drawLevelIcons runs. The footer buttons get
     * their listeners here, but the footer itself is shown only by showFooterButtons after a
     * member reply.
     */
    private void initLevelAndActions() {
        levelLayout = (LinearLayout) findViewById(R.id.level_layout);

        hideView(levelLayout);
        setViewOnclickListener(R.id.btn_more, new OrgDetailActionClickListener(this));
        setViewOnclickListener(R.id.btn_dating, new SignInClickListener(this));
        setViewOnclickListener(R.id.btn_gift, new DetailMenuClickListener(this));
        initDatingEntry();
        initGiftEntry();
    }

    /**
     * count is the number of remaining make-up sign-ins, passed into the second message as a
     * string.
     */
    private void showDatingNotice(int count) {
        AlertDialogCreator dialogCreator = AlertDialogCreator.createOneButtonNormalDialog(this, false);
        dialogCreator.setTitle(getString(R.string.string_dating_notice_title));

        dialogCreator.setMessage(getString(R.string.string_dating_notice_first));
        dialogCreator.setSecondMessage(getString(R.string.string_dating_notice_second, count + ""));
        dialogCreator.setCenterKeyListener(centerKeyListener);
        dialogCreator.showDialog();
    }

    /**
     * Resolves the module name for the repair namespace through IqNamespaceRegistry, then sends an
     * IQ with no child elements. Nothing is sent while sending is disabled.
     */
    final void repairSign() {
        if (App.isSendDataEnable()) {
            showLoadingProgress();

            String ns = IqNamespaceRegistry.getInstance().getModuleName("jabber:iq:organzations:sign:repair");
            XmppSender.send(XmppSender.buildIq(new ArrayList<>(), ns, "jabber:iq:organzations:sign:repair"));
        }
    }

    private void showNotAllowFillDating() {
        AlertDialogCreator dialogCreator = AlertDialogCreator.createOneButtonNormalDialog(this, false);
        dialogCreator.setTitle(getString(R.string.string_dating_notice_title));
        dialogCreator.setMessage(getString(R.string.string_not_allow_fill_dating));
        dialogCreator.showDialog();
    }

    /**
     * Clears and refills layout. Level 0 draws a single zero icon. Level 23 gives 23 / 16 = 1
     * large icon, then remainder 7 gives 7 / 4 = 1 middle icon and 7 % 4 = 3 small ones, five in
     * all, each 15 dp square with 5 px side padding.
     */
    private void drawLevelIcons(LinearLayout layout, int level) {
        showView(layout);

        layout.removeAllViews();

        if (level == 0) {
            ImageView imageView = new ImageView(this);
            imageView.setPadding(5, 0, 5, 0);
            imageView.setImageResource(R.drawable.underworld_level_0);
            layout.addView(imageView);
        } else {

            int largeIcons = level / bigLevelStep;
            if (largeIcons > 0) {
                for (int i = 0; i < largeIcons; i++) {
                    ImageView imageView = new ImageView(this);
                    imageView.setPadding(5, 0, 5, 0);
                    imageView.setImageResource(R.drawable.underworld_level_1);
                    imageView.setLayoutParams(new LinearLayout.LayoutParams(App.dip2px(this, 15), App.dip2px(this, 15)));
                    layout.addView(imageView);
                }
            }
            int remainder = level % bigLevelStep;
            if (remainder > 0) {
                int middleIcons = remainder / smallLevelStep;
                if (middleIcons > 0) {
                    for (int i = 0; i < middleIcons; i++) {
                        ImageView imageView = new ImageView(this);
                        imageView.setPadding(5, 0, 5, 0);
                        imageView.setImageResource(R.drawable.underworld_level_3);
                        imageView.setLayoutParams(new LinearLayout.LayoutParams(App.dip2px(this, 15), App.dip2px(this, 15)));
                        layout.addView(imageView);
                    }
                }
                int smallIcons = remainder % smallLevelStep;
                if (smallIcons > 0) {
                    for (int i = 0; i < smallIcons; i++) {
                        ImageView imageView = new ImageView(this);
                        imageView.setPadding(5, 0, 5, 0);
                        imageView.setImageResource(R.drawable.underworld_level_4);
                        imageView.setLayoutParams(new LinearLayout.LayoutParams(App.dip2px(this, 15), App.dip2px(this, 15)));
                        layout.addView(imageView);
                    }
                }

            }

        }
    }

    /**
     * Called from handleQuerySpectOrg for member replies. It reveals the footer and its gift
     * button.
     */
    private void showFooterButtons() {
        showById(R.id.footer_viewe);
        showById(R.id.btn_gift);// 送礼物
    }

    private void initDatingEntry() {
    }

    private void initGiftEntry() {
    }

    private RelativeLayout gpLayout;

    /**
     * Ranks 1, 2 and 3 get their own badge. Zero, negative and higher ranks all share the fourth.
     */
    private int rankBadgeRes(int rank) {
        int badgeRes = 0;
        switch (rank) {
            case 1:
                badgeRes = R.drawable.underworld_title_no1;
                break;
            case 2:
                badgeRes = R.drawable.underworld_title_no2;
                break;
            case 3:
                badgeRes = R.drawable.underworld_title_no3;
                break;
            default:
                badgeRes = R.drawable.underworld_title_no4;
                break;
        }
        return badgeRes;
    }

    /**
     * Called from onDestroy after the tagged cache is cleared. It releases each networked image
     * view held in a field.
     */
    private void recycleImages() {
        releaseImageView(member1Avatar);
        releaseImageView(member2Avatar);
        releaseImageView(member3Avatar);

        releaseImageView(orgBackgroundImage);

        releaseImageView(honor1Icon);
        releaseImageView(honor2Icon);
        releaseImageView(honor3Icon);
        releaseImageView(honor4Icon);

        releaseImageView(member1Icon);
        releaseImageView(member2Icon);
        releaseImageView(member3Icon);
        releaseImageView(member4Icon);
        releaseImageView(member5Icon);
        releaseImageView(member6Icon);

        releaseImageView(addNewIcon);
        releaseImageView(logoImage);

        releaseImageView(vip1Icon);
        releaseImageView(vip2Icon);
        releaseImageView(vip3Icon);
        releaseImageView(vip4Icon);
        releaseImageView(vip5Icon);
        releaseImageView(vip6Icon);
    }


    /**
     * Moves the plaza to the given organization, then starts an InsertRecentVisitThread built on
     * this activity. The parameter shadows the field of the same name.
     */
    private void refreshOrganization(Organization organization) {
        viewOrgInPlaza(organization);
        InsertRecentVisitThread insertVisit = new InsertRecentVisitThread(this);
        insertVisit.start();
    }

    @Override
    public void handleOrganizationFillDating(ALXmppEvent event) {
        super.handleOrganizationFillDating(event);
        dismissLoadingProgress();
        if (event.getResponseCode() == 0) {
            FillDating result = (FillDating) event.getData();
            if (result != null) {
                if (result.getContinuation() > 0 && result.getGlory() != null) {
                    signButton.setOnClickListener(null);
                    setBackgroundRes(R.id.btn_dating_icon, R.drawable.novice_support_icon_registerpre);
                    setTextColor(R.id.btn_dating_text, "#ff9a17");
                    if (TalreraService.instance.myOrganization != null)
                        TalreraService.instance.myOrganization.setSigned("1");
                }
                ToastUtil2.getInstance().showCenterLayoutToast(getString(R.string.string_fill_dating_success, result.getContinuation() + "", result.getGlory()));
            }

            refreshFromOrgState();
        } else {
            // Codes 101, 102 and 103 each map to their own toast. Any other failure code is
            // silent.
            switch (event.getResponseCode()) {
                case 101:
                    ToastUtil2.getInstance().showCenterLayoutToast(getString(R.string.string_fill_dating_error_101));
                    break;
                case 102:
                    ToastUtil2.getInstance().showCenterLayoutToast(getString(R.string.string_fill_dating_error_102));
                    break;
                case 103:
                    ToastUtil2.getInstance().showCenterLayoutToast(getString(R.string.string_fill_dating_error_103));
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void handleQuerySpectOrg(ALXmppEvent event) {
        super.handleQuerySpectOrg(event);
        dismissLoadingProgress();
        if (processTask != null) {
            processTask.finish();
        }

        // An empty strData1 means success. Replies for a different id are dropped, so an unrelated
        // query reply cannot replace this screen's organization.
        String errorCode = event.getStrData1();
        if (StringUtil.isEmpty(errorCode)) {
            Organization org = (Organization) event.getData();
            if (orgId.equals(org.getId())) {
                organization = org;
                myOrgState = organization.getMyorg();
                if (myOrgState != 0) {
                    // For a member, this organization also becomes the shared myOrganization,
                    // which refreshFromOrgState and the logo click read from afterwards.
                    TalreraService.instance.myOrganization = organization;
                    // The reply organization has already become the shared myOrganization. This
                    // check fails only when getMyorg returned -1, in which case no footer or funds
                    // row appears.
                    if (myOrgState != -1) {
                        showFooterButtons();
                        if (!organization.getId().equals("1000")) {
                            showView(fundsLayout);
                        } else {
                            goneView(fundsLayout);
                        }
                        // The funds text is the gold amount followed by the gold title. The funds
                        // row itself is hidden for id "1000".
                        setTextView(funds_text, organization.getFundgold() + getString(R.string.exchange_gold_title));
                    }
                }
                refreshFromOrgState();

                // A pending join-success flag on the service is consumed here once the reply is
                // bound.
                if (TalreraService.instance.isOrgJoinSuccess) {
                    TalreraService.instance.isOrgJoinSuccess = false;
                }
            }
        } else {
            // Error 801 adds a toast first. Every error closes the screen and returns the code as
            // the "code" extra.
            if (errorCode.equals("801")) {
                ToastUtil2.getInstance().showCenterToast(getString(R.string.string_organization_detail_fail_801));
            }
            finishWithResult(errorCode);
        }
    }

    @Override
    public void handleOrgSign(ALXmppEvent event) {
        super.handleOrgSign(event);
        dismissLoadingProgress();
        if (processTask != null) {
            processTask.finish();
        }
        // Field mapping from the reply: strData1 feeds weiwang, intData the continuation, strData2
        // the error code, intData1 repairTimes, getBoolean canRepair, and strData3 to strData5
        // feed exp, meili and jindou.
        String weiwang = event.getStrData1();
        int continuation = event.getIntData();
        String errorCode = event.getStrData2();

        int repairTimes = event.getIntData1();
        boolean canRepair = event.getBoolean();

        String exp = event.getStrData3();
        String meili = event.getStrData4();
        String jindou = event.getStrData5();

        // A null errorCode means success. Any value is a server error code, mapped below to a
        // toast or a dialog.
        if (errorCode == null) {

            if (continuation > 0 && weiwang != null) {
                signButton.setOnClickListener(null);

                setBackgroundRes(R.id.btn_dating_icon, R.drawable.novice_support_icon_registerpre);
                setTextColor(R.id.btn_dating_text, "#ff9a17");

                if (TalreraService.instance.myOrganization != null)
                    TalreraService.instance.myOrganization.setSigned("1");

                // Each reward part is added only when it parses to a positive integer, and
                // unparseable values count as 0. weiwang "5" with meili "0" adds the weiwang text
                // and leaves the meili part empty.
                String weiwangFormat = getString(R.string.string_org_sign_weiwang);
                String weiwangText;
                if (NumberParseUtil.parseIntOrDefault(weiwang, 0) <= 0) {//增加0以下的 不提示，
                    weiwangText = "";
                } else {
                    weiwangText = String.format(weiwangFormat, weiwang);
                }

                String meiliFormat = getString(R.string.string_org_sign_meili);
                String meiliText;
                if (NumberParseUtil.parseIntOrDefault(meili, 0) <= 0) {
                    meiliText = "";
                } else {
                    meiliText = String.format(meiliFormat, meili);
                }
                String expFormat = getString(R.string.string_org_sign_exp);
                String expText;
                if (NumberParseUtil.parseIntOrDefault(exp, 0) <= 0) {
                    expText = "";
                } else {
                    expText = String.format(expFormat, exp);
                }
                String jindouFormat = getString(R.string.string_org_sign_jindou);
                String jindouText;
                if (NumberParseUtil.parseIntOrDefault(jindou, 0) <= 0) {
                    jindouText = "";
                } else {
                    jindouText = String.format(jindouFormat, jindou);
                }


                // The success toast joins the base text with the non-empty parts in a fixed order,
                // then the organization is queried again to refresh its counts.
                if (continuation == 1) {
                    String msg = getString(R.string.string_org_sign_suc) + weiwangText + meiliText + expText + jindouText;
                    ToastUtil2.getInstance().showCenterToast(msg);
                    initData(orgId);
                } else {
                    String msg = getString(R.string.string_org_sign_suc) + weiwangText + meiliText + expText + jindouText;
                    ToastUtil2.getInstance().showCenterToast(msg);
                    initData(orgId);
                }
            }

            // When a make-up sign-in is offered (canRepair), repairTimes below 1 means it is not
            // allowed; otherwise the notice shows how many remain.
            if (canRepair) {
                if (repairTimes < 1) {
                    showNotAllowFillDating();
                } else {
                    showDatingNotice(repairTimes);
                }
            }

        } else {
            // 801 and 802 have their own toasts and 803 reuses the make-up dialogs. 101 and 104
            // share one toast, 102 and 103 share another, and any other code is silent.
            if (errorCode.equals("801")) {
                ToastUtil2.getInstance().showCenterToast(getString(R.string.string_organization_signed_failed_801));
            } else if (errorCode.equals("802")) {
                ToastUtil2.getInstance().showCenterToast(getString(R.string.string_organization_signed_failed_802));
            } else if (errorCode.equals("803")) {
                // Code 803 reuses the make-up sign-in dialogs, chosen by repairTimes.
                if (repairTimes < 1) {
                    showNotAllowFillDating();
                } else {
                    showDatingNotice(repairTimes);
                }

            } else if (errorCode.equals("101")) {
                ToastUtil2.getInstance().showCenterToast(getString(R.string.string_org_sign_error_shebei));
            } else if (errorCode.equals("102")) {
                ToastUtil2.getInstance().showCenterToast(getString(R.string.string_org_sign_error_line));
            } else if (errorCode.equals("103")) {
                ToastUtil2.getInstance().showCenterToast(getString(R.string.string_org_sign_error_line));
            } else if (errorCode.equals("104")) {
                ToastUtil2.getInstance().showCenterToast(getString(R.string.string_org_sign_error_shebei));
            }

        }
    }

    @Override
    public void handleShowNewMessageAnimation(ALXmppEvent event) {
        super.handleShowNewMessageAnimation(event);

        // Only SHOW_NEW_MESSAGE_HINT events animate the message hint icon. Other types only reach
        // the base handler.
        if (event.getType() == ALXmppEventType.SHOW_NEW_MESSAGE_HINT) {
            DataUtils.setNewMessageHintAnim(this, messageHintIcon);
        }
    }


    /**
     * Countdown behind a progress dialog. doInBackground sleeps one second at a time until
     * elapsedSeconds passes 30 or done is cleared. onPostExecute shows the timeout toast only if
     * the dialog is still showing, so a finished or cancelled wait stays silent.
     */
    class ProcessTask extends AsyncTask<String, String, String> {
        public boolean done = true;
        private final int timeoutSeconds = 30;

        private int elapsedSeconds = 0;
        private ProgressDialog progressDialog;

        @Override
        protected String doInBackground(String... params) {
            // An interrupted sleep does not count its second, so the loop simply tries again.
            while (done) {
                if (elapsedSeconds <= timeoutSeconds) {
                    try {
                        Thread.sleep(1000);
                        elapsedSeconds += 1;
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                } else {
                    done = false;
                    break;
                }
            }
            return null;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // A dialog left from an earlier run is cancelled before a new indeterminate,
            // cancelable one is shown.
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.cancel();
                progressDialog = null;
            }
            progressDialog = ProgressDialog.show(OrganizationDetailActivity.this, OrganizationDetailActivity.this.getString(R.string.string_please_wait), OrganizationDetailActivity.this.getString(R.string.string_progress_content), true, true);
            progressDialog.setOnCancelListener(new ProcessTaskCancelListener3(this));
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.cancel();
                Toast.makeText(OrganizationDetailActivity.this, R.string.home_enter_chatroom_timeout, Toast.LENGTH_SHORT).show();
            }
        }

        public void finish() {
            if (progressDialog != null && progressDialog.isShowing())
                progressDialog.cancel();
            // Pushing elapsedSeconds past timeoutSeconds ends the loop at its next check without
            // touching done. Because the dialog was already cancelled, onPostExecute shows no
            // toast.
            elapsedSeconds = timeoutSeconds + 1;
        }
    }

    /**
     * 查看组织成员
     **/
    private class OrganizationMembersOpener implements OnClickListener {
        @Override
        public void onClick(View v) {
            // Ignored until a reply stores the organization. The intent carries the organization
            // id and myOrgState, and request code 2 makes onActivityResult query again on
            // RESULT_OK.
            if (organization != null) {
                Intent intent = new Intent(OrganizationDetailActivity.this, OrganizationMembersActivity.class);
                intent.putExtra("id", organization.getId());
                intent.putExtra("myorg", myOrgState);
                startMyActivityForResult(intent, 2);
            }
        }
    }

    /**
     * 打开成员资料
     **/
    private class MemberProfileOpener implements OnClickListener {
        private MemberProfileOpener(String jid) {
            this.jid = jid;
        }

        private String jid;

        @Override
        public void onClick(View v) {
            // An empty jid ignores the click. The viewer's own jid opens the own-profile screen,
            // and any other jid opens a friend profile built from a User holding only that jid.
            if (!StringUtil.isEmpty(jid)) {
                if (jid.equals(App.myVcard.getJid())) {
                    Intent intent = new Intent(OrganizationDetailActivity.this, NewPersonInfo.class);
                    startMyActivity(intent);
                } else {
                    User user = new User();
                    user.setJid(jid);
                    Intent intent = new Intent(OrganizationDetailActivity.this, NewFriendInfo.class);
                    intent.putExtra("user", user);
                    startMyActivity(intent);
                }
            }
        }
    }
}
