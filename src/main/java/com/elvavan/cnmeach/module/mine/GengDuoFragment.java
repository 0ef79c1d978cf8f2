/*
 * Builds the "mine" tab: it inflates the layout, finds the views and makes the fragment the click
 * listener for every entry row. On each resume it asks the server for the user's info through the
 * XMPP adapter. It then fills the views right away from the locally stored NewMyInfo, and fills
 * them again when a GET_MY_INFO or XMPP_GET_USER_CENTER event arrives. Each click on a row adds
 * one to a counter for that entry in App.settings and then opens the matching screen. onCreateView
 * registers with EventBus and onDestroy unregisters. initUI must run before init, because init
 * writes to titleText.
 */
package com.elvavan.cnmeach.module.mine;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.R;
import com.elvavan.cnmeach.common.base.BaseFragment;
import com.elvavan.cnmeach.common.base.TitleBarActivity;
import com.elvavan.cnmeach.common.dialog.AuthDialog;
import com.elvavan.cnmeach.common.util.DataUtils;
import com.elvavan.cnmeach.common.util.PreferenceUtils;
import com.elvavan.cnmeach.common.util.UmengUtils;
import com.elvavan.cnmeach.common.util.LogUtil2;
import com.elvavan.cnmeach.common.view.ViewHelper;
import com.elvavan.cnmeach.common.view.cacheimage.NetworkedCacheableImageView;
import com.elvavan.cnmeach.module.account.AccountManager;
import com.elvavan.cnmeach.module.adswall.AdsWallActivity;
import com.elvavan.cnmeach.module.album.PhotoActivity;
import com.elvavan.cnmeach.module.chat.CollectionActivity;
import com.elvavan.cnmeach.module.gift.SettingReceivedgiftActivity;
import com.elvavan.cnmeach.module.home.MainActivity;
import com.elvavan.cnmeach.module.mall.AllMallMainActivity;
import com.elvavan.cnmeach.module.mall.VipCenterActivity;
import com.elvavan.cnmeach.module.medal.MedalActivity;
import com.elvavan.cnmeach.module.personalinfo.PersonalInfo;
import com.elvavan.cnmeach.module.personalitydecorate.PersonalityDecorateActivity;
import com.elvavan.cnmeach.module.setting.SystemSettingActivity;
import com.elvavan.cnmeach.module.task.NewTaskHomeActivity;
import com.elvavan.cnmeach.module.vauth.NewVauthActivity;
import com.elvavan.cnmeach.module.wallet.MyWallet;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

import net.dalrira.NewMyInfo;
import net.calnovan.ALXmppEvent;
import net.calnovan.ALXmppEventType;
import net.calnovan.TalreraService;
import net.calnovan.TaskNoticeEvent;

public class GengDuoFragment extends BaseFragment {

    /**
     * Passed to startActivityForResult when PersonalInfo is opened; onActivityResult acts only
     * when this code, RESULT_OK and non-null data all match.
     */
    public static final int REQUEST_REFRESH_USER_VCARD = 12345;

    private TextView titleText;
    private ImageView messageHintIcon;

    //用户信息
    private NetworkedCacheableImageView myIcon;
    private ImageView honorHallOfFameIcon;
    private ImageView authenticationIcon;
    private ImageView vipLevelIcon;
    private TextView nickText;
    private TextView idText;
    private RelativeLayout myInfoLayout;
    private TextView levelText;
    private TextView giftCountText;
    private TextView medalCountText;
    private TextView fansCountText;
    private LinearLayout giftLayout;
    private LinearLayout medalLayout;
    private LinearLayout fansLayout;
    private RelativeLayout relationLayout;
    private RelativeLayout albumsLayout;  //我的相册
    private RelativeLayout walletLayout; //我的钱包
    private RelativeLayout taskLayout; //我的任务
    private RelativeLayout vipCenterLayout; //vip中心
    private RelativeLayout propsLayout; // 购买道具
    private RelativeLayout dressUpLayout; // 装修
    private RelativeLayout mallLayout; //  会员福利
    private RelativeLayout  settingLayout; //设置


    private TextView albumsCountText;    //相册数量
    private TextView walletText;    //钱包
    private TextView goldText;    //金币
    private TextView jindouText;    //金豆数量



    /**
     * Stays null until bindMyInfo first runs, which happens in onResume; updateAvatar checks for
     * null, but the auth-icon branch of onClick reads it directly.
     */
    private NewMyInfo myInfo;

    /**
     * Package-private, unlike the other view fields.
     */
    ImageView relationNoticeIcon;
    /** 任务红点指示器 */
    private ImageView taskNoticeIcon;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment returns the view and the system attaches it
        // to the container.
        rootView = inflater.inflate(R.layout.gengduo_fragment_layout, container,
                false);
        // The host activity must cast to both TitleBarActivity and MainActivity, or one of these
        // casts throws ClassCastException.
        mActivity = (TitleBarActivity) getActivity();
        mainActivity = (MainActivity) getActivity();
        // Paired with the unregister in onDestroy; while registered, TaskNoticeEvent posts reach
        // onEventMainThread.
        EventBus.getDefault().register(this);
        // initUI fills titleText and the other view fields, and init then uses titleText, so these
        // two calls cannot swap.
        initUI();
        init();
        return rootView;
    }

    @Override
    public void init() {
        // The layout draws its own title through center_msg, so the activity's title bar and both
        // of its buttons are hidden.
        mActivity.hideTitleBar();
        mActivity.initRefreshNewNum(null, null);
        mActivity.hideLeftButton(true);
        mActivity.hideRightButton(true);
        ViewHelper.setTextResId(titleText, R.string.string_my_de);
    }

    @Override
    public void initUI() {
        titleText = (TextView) this.findViewById(R.id.center_msg);
        messageHintIcon = (ImageView) findViewById(R.id.iv_message_hint);

        //用户信息
        myIcon = (NetworkedCacheableImageView) findViewById(R.id.my_icon);
        honorHallOfFameIcon = (ImageView) findViewById(R.id.honor_halloffame);
        authenticationIcon = (ImageView) findViewById(R.id.my_authentication_state);
        vipLevelIcon = (ImageView) findViewById(R.id.viplevel_iv);
        nickText = (TextView) findViewById(R.id.my_nick);
        idText = (TextView) findViewById(R.id.my_id);
        myInfoLayout = (RelativeLayout) findViewById(R.id.my_info_layout);
        levelText = (TextView) findViewById(R.id.tv_level);
        giftCountText = (TextView) findViewById(R.id.tv_gift);
        medalCountText = (TextView) findViewById(R.id.tv_medal);
        fansCountText = (TextView) findViewById(R.id.tv_fans);
        giftLayout = (LinearLayout) findViewById(R.id.ll_gift);
        medalLayout = (LinearLayout) findViewById(R.id.ll_medal);
        fansLayout = (LinearLayout) findViewById(R.id.ll_fans);

        relationLayout = (RelativeLayout) findViewById(R.id.rl_myrelation);
        albumsLayout = (RelativeLayout) findViewById(R.id.rl_albums);
        walletLayout = (RelativeLayout) findViewById(R.id.rl_wallet);
        taskLayout = (RelativeLayout) findViewById(R.id.rl_mytask);
        vipCenterLayout = (RelativeLayout) findViewById(R.id.rl_vipcenter);
        propsLayout = (RelativeLayout) findViewById(R.id.rl_buyprops);
        dressUpLayout = (RelativeLayout) findViewById(R.id.rl_dressup);
        mallLayout = (RelativeLayout) findViewById(R.id.rl_mall);
        settingLayout = (RelativeLayout) findViewById(R.id.rl_setting);

        //相册数量
        albumsCountText = (TextView) findViewById(R.id.tv_albums);

        walletText = (TextView) findViewById(R.id.tv_wallet);//钱包
        goldText = (TextView) findViewById(R.id.tv_wallet_2);//金币
        jindouText= (TextView) findViewById(R.id.tv_wallet_3);//金豆


        relationNoticeIcon = (ImageView) findViewById(R.id.iv_relation_notice);

        taskNoticeIcon = (ImageView) findViewById(R.id.iv_task_notice);

        // Runs last, after every view field has been found, because setListener dereferences those
        // fields.
        setListener();

    }
    @Override
    public void setListener() {
        // Each row sends its clicks to onClick, which picks the action from the view id.
        myInfoLayout.setOnClickListener(this);
        authenticationIcon.setOnClickListener(this);
        giftLayout.setOnClickListener(this);
        medalLayout.setOnClickListener(this);
        fansLayout.setOnClickListener(this);
        relationLayout.setOnClickListener(this);
        albumsLayout.setOnClickListener(this);
        walletLayout.setOnClickListener(this);
        taskLayout.setOnClickListener(this);
        vipCenterLayout.setOnClickListener(this);
        propsLayout.setOnClickListener(this);
        dressUpLayout.setOnClickListener(this);
        mallLayout.setOnClickListener(this);
        settingLayout.setOnClickListener(this);

    }
    @Override
    public void destroy() {
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Shows the first-run guide once: the flag is saved before the guide is posted, so later
        // launches skip it. post() delays GuideRunnable until the auth icon's queued work runs, so
        // the guide starts after the view is attached.
        if(!PreferenceUtils.getBooleanVal("isReadGengduo", false)){
            PreferenceUtils.saveBooleanVal("isReadGengduo", true);
            authenticationIcon.post(new GuideRunnable(GengDuoFragment.this));
        }
    }
    @Override
    public void onStart() {
        super.onStart();
        LogUtil2.debug("GengDuoFragment onStart");

    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters in onDestroy rather than onDestroyView, so events can still arrive while the
        // view is torn down; the catch in the handler absorbs failures from that.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Called by EventBus on the main thread. It shows or hides the task dot from the static flag
     * App.isTaskCompletedNotify, then asks MainActivity to update its own indicator. The catch
     * covers a null or non-MainActivity host, for example when the fragment is detached.
     */
    public void onEventMainThread(TaskNoticeEvent event) {
        try {
            if (App.isTaskCompletedNotify) {
                ViewHelper.showView(taskNoticeIcon);
            } else {
                ViewHelper.hideView(taskNoticeIcon);
            }
            ((MainActivity) getActivity()).showTaskNotice();
        }catch (Exception e){
            e.printStackTrace();
        }


    }
    /**
     * 向服务器请求我的信息用以更新界面
     * */
    private void requestMyInfo() {
        // Sends nothing when sending is disabled or no adapter exists. There is no callback here;
        // the screen is filled again when updateXmppEvent receives GET_MY_INFO or
        // XMPP_GET_USER_CENTER.
        if (App.isSendDataEnable() && TalreraService.adapter != null) {
            TalreraService.adapter.xmppRequestMyInfo(App.myAccount.getUsername());
        }
    }
    private void bindMyInfo() {
        // Reads the locally stored info, so the first bind after onResume can show older values
        // until the server reply triggers another bind.
        myInfo = AccountManager.loadNewMyInfo();
        //id
        nickText.setText(myInfo.getNick());
        idText.setText("ID:" + App.myAccount.getUsername());
        //等级
        if (TextUtils.isEmpty(myInfo.getLevel())) {
            levelText.setVisibility(View.GONE);
        } else {
            levelText.setText("LV" + myInfo.getLevel());
        }
        //礼物数量
        giftCountText.setText(myInfo.getGift_count());
        //勋章数量
        medalCountText.setText(myInfo.getHonors_count());

        fansCountText.setText(myInfo.getFans_count());
        //用户VIP等级
        DataUtils.setVip(myInfo.getViplevel(), vipLevelIcon, false);
        //用户等级（名人堂的等级）
        DataUtils.setStarBigImg(myInfo.getFamouslevel(), honorHallOfFameIcon);
        //身份认证
        DataUtils.setHeadVerificationNew(myInfo.getVauthed(), authenticationIcon);
        // Called after myInfo is reassigned, so the avatar matches the info that was just loaded.
        updateAvatar();

        //设置相册数量
        if (!TextUtils.isEmpty(myInfo.getNumOfPic())) {
            albumsCountText.setText("(" + myInfo.getNumOfPic() + ")");
        } else {
            albumsCountText.setText("(0)");
        }

        // With privilege 1, gold and jindou each get their own line and walletText becomes a white
        // discount badge; any other value puts both amounts on walletText, and goldText and
        // jindouText are left as they were.
        if (App.myVcard.privilege == 1) {
            goldText.setText(getString(R.string.exchange_gold_title) + ":"+myInfo.getGold());
            goldText.setTextColor(mActivity.getResources()
                    .getColor(R.color.user_center_id_color));
            jindouText.setText(getString(R.string.string_yuanbao) + ":"+myInfo.getJindou());
            jindouText.setTextColor(mActivity.getResources()
                    .getColor(R.color.user_center_id_color));
            walletText.setText(getString(R.string.string_discount));
            walletText.setTextColor(Color.WHITE);
            walletText.setBackgroundResource(R.drawable.oneself_icon_privilege);
        } else {
            // With gold 30 and jindou 5 this gives "<gold title>:30 <yuanbao title>:5", joined by
            // a single space.
            String genderStr = getString(R.string.exchange_gold_title) + ":"
                    + myInfo.getGold() + " "
                    + getString(R.string.string_yuanbao) + ":"
                    + myInfo.getJindou();
            walletText.setText(genderStr);
            walletText.setTextColor(mActivity.getResources()
                    .getColor(R.color.user_center_id_color));
        }

        // 显示任务指示器
        if (App.isTaskCompletedNotify) {
            ViewHelper.showView(taskNoticeIcon);
        } else {
            ViewHelper.hideView(taskNoticeIcon);
        }

        ((MainActivity) getActivity()).showTaskNotice();

    }

    /**
     * Does nothing while myInfo is null. A non-empty avatar is reduced to its bare file id and
     * loaded with the class's simple name passed as the last argument; an empty avatar falls back
     * to the built-in default drawable.
     */
    private void updateAvatar() {
        if (myInfo != null) {
            String avatar = myInfo.getAvatar();
            if (!TextUtils.isEmpty(avatar)) {
                String fileId = App.getBareFileId(avatar);
                myIcon.loadImage(fileId, false, 100.0F, getClass().getSimpleName());
            } else {
                myIcon.setImageResource(R.drawable.yuanliangwo);
            }
        }
    }

    public void showMasterNotice() {
        // A new task instance is created on every call, since an AsyncTask-style task can only be
        // executed once; onResume calls this each time the tab is resumed.
        new ApprenticeBadgeFragmentTask(GengDuoFragment.this).execute("");
    }
    @Override
    public String getFragmentTag(){
        return this.getClass().getSimpleName();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Acts only on OK results that carry is_refresh_vcard=true. The avatar is redrawn at once
        // from the current myInfo, then fresh info is requested from the server.
        if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_REFRESH_USER_VCARD && data != null) {
            boolean isRefresh = data.getBooleanExtra("is_refresh_vcard", false);
            if (isRefresh) {
                updateAvatar();
                requestMyInfo();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The request is asynchronous, so bindMyInfo right after it shows the locally stored
        // values until the reply event arrives. The try block wraps the MainActivity cast so a
        // wrong or missing host is logged, not thrown.
        requestMyInfo();
        showMasterNotice();
        bindMyInfo();
        try {
            // 显示任务指示器
            if (App.isTaskCompletedNotify) {
                ViewHelper.showView(taskNoticeIcon);
            } else {
                ViewHelper.hideView(taskNoticeIcon);
            }

            ((MainActivity) getActivity()).showTaskNotice();
        }catch (Exception e){
            e.printStackTrace();
        }

        updateAvatar();
    }

    @Override
    public void onClick(View v) {
        // Stays null for cases that open a dialog or start their own screen, so the generic start
        // at the end runs only for rows that set it.
        Intent intent = null;
        switch (v.getId()) {
            case R.id.ll_gift:
                // Each case reads the entry's stored count (0 if absent), adds one and writes it
                // back; for example 3 becomes 4. commit() writes synchronously on the main thread.
                App.settings.edit().putInt("class_personal_gift", App.settings.getInt("class_personal_gift", 0) + 1).commit();
                intent = new Intent(mActivity, SettingReceivedgiftActivity.class);
                break;
            case R.id.my_info_layout:
                App.settings.edit().putInt("class_personal_info", App.settings.getInt("class_personal_info", 0) + 1).commit();
                // Uses startActivityForResult so onActivityResult can refresh; intent stays null,
                // so the screen is not started a second time below.
                startActivityForResult(new Intent(mActivity, PersonalInfo.class), REQUEST_REFRESH_USER_VCARD);
                break;
            case R.id.my_authentication_state:
                App.settings.edit().putInt("class_personal_auth", App.settings.getInt("class_personal_auth", 0) + 1).commit();
                // A value of 1 shows the user's own verification image in a dialog built from
                // getVauthUrl; any other value opens the verification flow.
                if (myInfo.getVauthed() == 1) {
                    AuthDialog authDialog = new AuthDialog(getActivity());
                    authDialog.setMyHead(true);
                    authDialog.setFileId(myInfo.getVauthUrl());
                    authDialog.show();
                } else {
                    intent = new Intent(mActivity, NewVauthActivity.class);
                }
                break;
            case R.id.ll_medal:
                App.settings.edit().putInt("class_personal_honors", App.settings.getInt("class_personal_honors", 0) + 1).commit();
                intent = new Intent(mActivity, MedalActivity.class);
                // Passes the user's own vcard, so the medal screen shows this user's medals.
                intent.putExtra("user", App.myVcard);
                UmengUtils.onEvent(getActivity(), "CLICK_MY_MEDALS", null, null);
                break;
            case R.id.ll_fans:
                App.settings.edit().putInt("class_personal_fans", App.settings.getInt("class_personal_fans", 0) + 1).commit();
                intent = new Intent(mActivity, CollectionActivity.class);
                intent.putExtra("fans", false);
                break;
            case R.id.rl_myrelation:
                App.settings.edit().putInt("class_personal_relations", App.settings.getInt("class_personal_relations", 0) + 1).commit();
                intent = new Intent(mActivity, MyRelationActivity.class);
                break;
            case R.id.rl_albums:
                App.settings.edit().putInt("class_personal_albums", App.settings.getInt("class_personal_albums", 0) + 1).commit();
                intent = new Intent(mActivity, PhotoActivity.class);
                intent.putExtra("isMyIcon", true);
                break;
            case R.id.rl_wallet:
                App.settings.edit().putInt("class_wallet", App.settings.getInt("class_wallet", 0) + 1).commit();
                intent = new Intent(mActivity, MyWallet.class);
                break;
            case R.id.rl_mytask:
                App.settings.edit().putInt("class_personal_task", App.settings.getInt("class_personal_task", 0) + 1).commit();
                // Returns at once because NewTaskHomeActivity.start already launched the screen;
                // falling through would do nothing, since intent is null.
                NewTaskHomeActivity.start(getActivity());
                return;
            case R.id.rl_vipcenter:
                App.settings.edit().putInt("class_personal_club", App.settings.getInt("class_personal_club", 0) + 1).commit();
                intent = new Intent(mActivity, VipCenterActivity.class);
                break;
            case R.id.rl_buyprops:
                App.settings.edit().putInt("class_personal_props", App.settings.getInt("class_personal_props", 0) + 1).commit();
                intent = new Intent(mActivity, AllMallMainActivity.class);
                intent.putExtra("isFromUserCenter", true);
                break;
            case R.id.rl_dressup:
                App.settings.edit().putInt("class_personal_dressup", App.settings.getInt("class_personal_dressup", 0) + 1).commit();
                intent = new Intent(mActivity, PersonalityDecorateActivity.class);
                break;
            case R.id.rl_mall:
                App.settings.edit().putInt("class_personal_mall", App.settings.getInt("class_personal_mall", 0) + 1).commit();
                // The mall row opens the same MyWallet screen as the wallet row, but adds the
                // toPoint and isReceiveGift extras.
                intent = new Intent(mActivity, MyWallet.class);
                intent.putExtra("toPoint", true);
                intent.putExtra("isReceiveGift", true);
                break;
            case R.id.rl_setting:
                App.settings.edit().putInt("class_personal_set", App.settings.getInt("class_personal_set", 0) + 1).commit();
                intent = new Intent(mActivity, SystemSettingActivity.class);
                break;

        }
        if (intent != null) {
            startMyActivity(intent);
        }
    }
    /**
     * synchronized on the fragment, so two binds triggered by events cannot overlap.
     */
    public synchronized void updateDataRequest() {
        bindMyInfo();
    }

    @Override
    public void onUpdateRequest() {

    }

    @Override
    public void updateXmppEvent(ALXmppEvent event) {
        super.updateXmppEvent(event);
        // Both GET_MY_INFO and XMPP_GET_USER_CENTER lead to the same bind from local storage.
        if (event.getType() == ALXmppEventType.XMPP_CHECK_ADS_WALL) {
            handleAdsWallEvent(event);
        }else if (event.getType() == ALXmppEventType.XMPP_GET_USER_CENTER) {
            updateDataRequest();
        }else if(event.getType() == ALXmppEventType.SHOW_NEW_MESSAGE_HINT){
            DataUtils.setNewMessageHintAnim(mActivity, messageHintIcon);
        }else if (event.getType() == ALXmppEventType.GET_MY_INFO) {
            updateDataRequest();
        }
    }
    private void handleAdsWallEvent(ALXmppEvent event) {
        if (mActivity != null) {
            mActivity.dismissLoadingProgress();
        }

        // Any non-zero response code stops here, with only the loading dialog dismissed.
        if (event.getResponseCode() != 0)
            return;

        // Unchecked cast: the event data must be an ArrayList<String>, or a ClassCastException is
        // thrown.
        ArrayList<String> adsWallList = (ArrayList<String>) event.getData();

        if (null == adsWallList || adsWallList.size() == 0) {
            return;
        }
        //目前屏蔽优米和多盟
        if(adsWallList.indexOf("youmi")!=-1){
            adsWallList.remove(adsWallList.indexOf("youmi"));
        }
        if(adsWallList.indexOf("domob")!=-1){
            adsWallList.remove(adsWallList.indexOf("domob"));
        }

        // One entry left opens nothing and only logs a view event if that entry is "dianle".
        // Otherwise the list goes to AdsWallActivity. For example, ["youmi","dianle"] becomes
        // ["dianle"] and is only logged, while ["youmi","domob"] becomes empty and still opens
        // AdsWallActivity with an empty list.
        if (adsWallList.size() == 1) {
            String adsWallName = adsWallList.get(0);
            if ("dianle".equals(adsWallName)) {
                if (mActivity != null) {
                    UmengUtils.onEvent(mActivity, "VIEW_MONEY_WALL", null, null);
                }
            }

        } else {
            if (mActivity != null) {
                Intent adsWallIntent = new Intent(mActivity, AdsWallActivity.class);
                adsWallIntent.putExtra("ads", adsWallList);

                mActivity.startMyActivity(adsWallIntent);
            }
        }
    }


}
