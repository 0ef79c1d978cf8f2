/*
 * Shows the details of one sworn group: two to five members with avatars and seniority, the group
 * level as icons, and experience progress. Work is done by broadcasts. onCreate registers the
 * receiver for the NOTIFY_UI result actions, then broadcasts the details request. Results arrive
 * through that receiver and the handler, and the group fields are read by updateSwornView.
 * initViews must run before updateSwornView and before any click, because it fills the view fields
 * they use. The congratulate button opens a gift popup, and this activity is its send callback: it
 * broadcasts the gift request and keeps the price for the insufficient-funds dialogs.
 */
package com.elvavan.cnmeach.module.auditorium;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.R;
import com.elvavan.cnmeach.common.base.TitleBarActivity;
import com.elvavan.cnmeach.common.dialog.AlertDialogCreator;
import com.elvavan.cnmeach.common.entity.Events;
import com.elvavan.cnmeach.common.util.AlertDialogUtil;
import com.elvavan.cnmeach.common.util.CoinUtil;
import com.elvavan.cnmeach.common.util.DataUtils;
import com.elvavan.cnmeach.common.util.GiftPopManager;
import com.elvavan.cnmeach.common.util.NumberParseUtil;
import com.elvavan.cnmeach.common.util.listener.PopupHelper;
import com.elvavan.cnmeach.common.util.StringUtil;
import com.elvavan.cnmeach.common.util.WebViewManager;
import com.elvavan.cnmeach.common.view.cacheimage.NetworkedCacheableImageView;
import com.elvavan.cnmeach.common.view.gift.GiftPopWindow;
import com.elvavan.cnmeach.module.personalinfo.NewFriendInfo;
import com.elvavan.cnmeach.module.personalinfo.User;

import java.util.ArrayList;

import net.dalrira.Fellow;
import net.dalrira.Gifts;
import net.dalrira.Intimate;
import net.calnovan.ALXmppEvent;
import net.calnovan.ALXmppEventType;

/**
 * The activity is its own click listener, popup-closed listener and gift-send callback, so each of
 * these events comes back into this class.
 */
public class SwornDetailsActivity extends TitleBarActivity implements View.OnClickListener,
        PopupHelper.Popup.OnPopWindowClosedListener, GiftPopWindow.SendGiftCallback {
	/** True for a non-empty string of decimal digits (balance strings in receivers). */
	boolean isNumeric(String str) {
		return str != null && str.length() > 0 && str.matches("\\d+");
	}

    private final String TAG = "SwornDetailsActivity";
    /**
     * Allowed member counts, from 2 to 5. They are final ints set from constant expressions, so
     * they are compile-time constants and can serve as the case labels in updateSwornView.
     */
    private final int SIZE_TWO = 2;
    private final int SIZE_THREE = SIZE_TWO + 1;
    private final int SIZE_FOUR = SIZE_THREE + 1;
    private final int SIZE_FIVE = SIZE_FOUR + 1;
    /**
     * Level units per icon in showLevelImages. For example, level 23 gives 23/16 = 1 large icon;
     * the remainder 7 gives 7/4 = 1 medium icon and 7%4 = 3 small icons.
     */
    private final int LEVELS_PER_LARGE_ICON = 16;
    private final int LEVELS_PER_MEDIUM_ICON = 4;
    private final int LEVELS_PER_SMALL_ICON = 1;
    private final int ITEM_EDIT = 0;
    private final int ITEM_SERVER = ITEM_EDIT + 1;
    private final int ITEM_BROKEN = ITEM_SERVER + 1;
    private final int ITEM_CANCEL = ITEM_BROKEN + 1;
    private final int ITEM_CANCEL_ALT = ITEM_CANCEL + 1;
    /**
     * Result code that switches showInsufficientFundsDialog to the yuanbao message and the
     * combined shortfall. Any other code gets the plain money message.
     */
    private final int CODE_NO_YUANBAO = 602;
    private final int CODE_NO_MONEY = 601;
    String swornName;
    /**
     * Group members in display order: list index 0 to 4 maps to icons 1 to 5. updateSwornView and
     * openSwornMemberInfo act only when the list holds 2 to 5 entries.
     */
    ArrayList<Fellow> fellows;

    /**
     * Supplies the level name, level, tache and upTache. updateSwornView dereferences it with no
     * null check, so it must be set whenever fellows passes the size check.
     */
    Intimate intimate;
    /**
     * Read from the launch intent and sent as the "swornId" extra of the details request.
     */
    private String swornId;
    /**
     * Read from the intent, defaulting to true. It decides the first edit/congratulate visibility
     * in initViews; updateSwornView later sets it again from its own argument.
     */
    boolean isMyPage;
    private View parentsView;
    /**
     * Sent as the "swornId" extra of the jinlanpu and broken requests, and as the "intimate" extra
     * of gift requests. This is a different value from swornId.
     */
    String intimateId;
    /**
     * Compared with the user's own jid to pick the edit menu. While it is empty, the edit button
     * does nothing.
     */
    String ownerJid;

    private TextView titleView;
    private ImageButton editButton;
    private NetworkedCacheableImageView icon1;
    private NetworkedCacheableImageView icon2;
    private NetworkedCacheableImageView icon3;
    private NetworkedCacheableImageView iconView4;
    private NetworkedCacheableImageView iconView5;

    private TextView icon1Text, icon2Text, icon3Text, icon4Text, icon5Text;

    private TextView levelName;
    private TextView levelNum;
    private LinearLayout levelImageLayout;
    private ProgressBar experienceProgressBar;
    private TextView experienceNum;
    private ArrayList<Gifts> giftList;
    private GiftPopWindow.SendGiftCallback giftPopListener;
    private PopupHelper.Popup.OnPopWindowClosedListener giftSendListener;
    /**
     * Created with this activity. It is registered in onCreate and unregistered in onDestroy, so
     * it listens only while the activity exists.
     */
    private BroadcastReceiver receiver = new SwornDetailsReceiver(this);
    Handler handler = new SwornDetailsHandler(this);
    private ImageView messageHintView;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        App.registerActivity(this, TAG);
        addContentLayout(R.layout.sworndetails_layout);
        hideTitleBar();
        // Null when the intent carries no "swornId" extra. The null is then passed on as is in the
        // details request.
        swornId = getIntent().getStringExtra("swornId");
        isMyPage = getIntent().getBooleanExtra("isMyPage", true);

        messageHintView = (ImageView) findViewById(R.id.iv_message_hint);
        loadBitmapDrawable();
        setBackView(findViewById(R.id.view_back));
        findViewById(R.id.view_back).setOnClickListener(this);

        // The receiver is registered before the request goes out, so a reply that comes back
        // quickly is not missed.
        registerResultReceiver();
        requestSwornDetails();
    }

    private void requestSwornDetails() {
        // When sending is disabled, nothing is shown or sent, and the screen keeps its current
        // content.
        if (!App.isSendDataEnable()) {
            return;
        }
        showLoadingProgress();
        Intent intent = new Intent();
        intent.setAction(Events.ACTION_REQUEST_SWORN_DETAILS);
        intent.putExtra("swornId", swornId);
        sendBroadcast(intent);
    }


    /**
     * Uses intimateId rather than swornId as the "swornId" extra. The same holds for
     * requestSwornBroken.
     */
    final void requestJinlanpu() {
        if (!App.isSendDataEnable()) {
            return;
        }
        showLoadingProgress();
        Intent intent = new Intent();
        intent.setAction(Events.ACTION_REQUEST_GET_JINLANPU);
        intent.putExtra("swornId", intimateId);
        sendBroadcast(intent);
    }

    final void requestSwornBroken() {
        if (!App.isSendDataEnable()) {
            return;
        }
        showLoadingProgress();
        Intent intent = new Intent();
        intent.setAction(Events.ACTION_REQUEST_SWORN_BROKEN);
        intent.putExtra("swornId", intimateId);
        sendBroadcast(intent);
    }

    private void registerResultReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(Events.NOTIFY_UI_SWORN_DETAILS_RESULT);
        intentFilter.addAction(Events.NOTIFY_UI_SWORN_BROKEN);
        intentFilter.addAction(Events.NOTIFY_UI_GET_JINLANPU);
        intentFilter.addAction(Events.NOTIFY_UI_SWORN_RED_PACKET);
        intentFilter.addAction(Events.NOTIFY_UI_GIVE_GIFTS_SUCCESS);
        intentFilter.addAction(Events.NOTIFY_UI_GIVE_GIFTS_FAIL);
        intentFilter.addAction(Events.NOTIFY_UI_GET_RECHARGE_PACKAGE_LIST);

        registerReceiver(this.receiver, intentFilter);
    }

    @Override
    public void loadBitmapDrawable() {
        super.loadBitmapDrawable();
    }

    @Override
    public void destroyBitmapDrawable() {
        super.destroyBitmapDrawable();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Asks for fresh details each time the activity comes back from the stopped state, then
        // clears the shared App fields for sworn name, id and fellow list.
        requestSwornDetails();
        App.swornNameData = null;
        App.swornIdData = null;
        App.fellowListData = null;
    }

    @Override
    protected void onStop() {
        super.onStop();

        // Clears the shared bitmap cache for this screen's TAG, the same tag that every loadImage
        // call here passes. onDestroy repeats this with true.
        App.getApplication(this).getBitmapCache().clearCache(false, TAG);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the loadBitmapDrawable call in onCreate.
        destroyBitmapDrawable();
        App.getApplication(this).getBitmapCache().clearCache(true, TAG);

        // Matches the registerReceiver in onCreate. Android reports a leaked receiver if an
        // activity is destroyed while one is still registered.
        unregisterReceiver(receiver);
    }

    final void initViews() {
        // Reveals the content area and caches every view that updateSwornView and
        // bindClickListeners use. Calling either of them first would dereference null fields.
        showById(R.id.center_layout);
        titleView = (TextView) findViewById(R.id.title);
        editButton = (ImageButton) findViewById(R.id.btn_edit_or_save);
        editButton.setImageResource(R.drawable.icon_edit_phote);
        icon1 = (NetworkedCacheableImageView) findViewById(R.id.sworn_icon1);
        icon2 = (NetworkedCacheableImageView) findViewById(R.id.sworn_icon2);
        icon3 = (NetworkedCacheableImageView) findViewById(R.id.sworn_icon3);
        iconView4 = (NetworkedCacheableImageView) findViewById(R.id.sworn_icon4);
        iconView5 = (NetworkedCacheableImageView) findViewById(R.id.sworn_icon5);

        icon1Text = (TextView) findViewById(R.id.sworn_icon1_text);
        icon2Text = (TextView) findViewById(R.id.sworn_icon2_text);
        icon3Text = (TextView) findViewById(R.id.sworn_icon3_text);
        icon4Text = (TextView) findViewById(R.id.sworn_icon4_text);
        icon5Text = (TextView) findViewById(R.id.sworn_icon5_text);

        levelName = (TextView) findViewById(R.id.sworn_level_name);
        levelNum = (TextView) findViewById(R.id.sworn_level_num);
        levelImageLayout = (LinearLayout) findViewById(R.id.sworn_level_image_layout);
        experienceProgressBar = (ProgressBar) findViewById(R.id.experience_progressBar);
        experienceNum = (TextView) findViewById(R.id.experience_num);
        parentsView = findViewById(R.id.parents);

        // The owner sees the edit button; a visitor sees the congratulate hint and button instead.
        if (isMyPage) {
            showView(editButton);
            goneByIdNoCheck(R.id.congratulate_attetion);
            goneByIdNoCheck(R.id.congratulate_btn);
        } else {
            showById(R.id.congratulate_attetion);
            showById(R.id.congratulate_btn);
            hideView(editButton);
        }

        bindClickListeners();
    }

    private void bindClickListeners() {
        editButton.setOnClickListener(this);
        findViewById(R.id.congratulate_btn).setOnClickListener(this);
        findViewById(R.id.sworn_experience).setOnClickListener(this);
        icon1.setOnClickListener(this);
        icon2.setOnClickListener(this);
        icon3.setOnClickListener(this);
        iconView4.setOnClickListener(this);
        iconView5.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.view_back:
                this.finish();
                break;
            case R.id.congratulate_btn:// 赠送礼物
            {
                // Keeps only gifts with ids 482, 483 and 484, in list order, and stops after
                // three. If some are absent from the category list, the popup shows fewer gifts.
                giftList = App.dbUtil.loadCurGiftsListByCategory();
                ArrayList<Gifts> shownGiftList = new ArrayList<Gifts>();
                for (int i = 0; i < giftList.size(); i++) {
                    if (giftList.get(i).getId().equals("482") ||
                            giftList.get(i).getId().equals("483") ||
                            giftList.get(i).getId().equals("484")) {
                        shownGiftList.add(giftList.get(i));
                        if (shownGiftList.size() == 3) {
                            break;
                        }
                    }
                }
                String title = getResources().getString(R.string.string_send_gift__sworn_congratulate);
                // Makes this activity the send callback before the popup opens, so
                // onSendGiftButtonClickCallback receives the chosen gift. The members are passed
                // along too.
                setGiftPopListener(this);
                GiftPopManager.getInstance().showSwornGifts(App.ctx, parentsView, shownGiftList, 0, giftPopListener, TAG, giftSendListener, false, fellows, title);
                break;
            }
            case R.id.btn_edit_or_save:
                showEditOrBrokenDialog();
                break;

            // Each icon opens the member at the matching list index, 0 to 4.
            case R.id.sworn_icon1:
                openSwornMemberInfo(0);
                break;

            case R.id.sworn_icon2:
                openSwornMemberInfo(1);
                break;

            case R.id.sworn_icon3:
                openSwornMemberInfo(2);
                break;

            case R.id.sworn_icon4:
                openSwornMemberInfo(3);
                break;

            case R.id.sworn_icon5:
                openSwornMemberInfo(4);
                break;
            case R.id.sworn_experience:
                WebViewManager.getInstance().gotoRenownValueActivity(SwornDetailsActivity.this, getString(R.string.string_url_sworn_experience));
                break;

            default:
                break;
        }
    }

    private void openSwornMemberInfo(int index) {
        // Icons beyond the member count are set to gone by updateSwornView and cannot be clicked,
        // so a visible icon's index falls inside the list.
        if (fellows == null || fellows.size() < SIZE_TWO || fellows.size() > SIZE_FIVE) {
            return;
        }
        String jid = fellows.get(index).getUsername();
        // Only the jid is set on the User; NewFriendInfo receives it under the "user" key.
        User user = new User();
        user.setJid(jid);
        Intent intent = new Intent(SwornDetailsActivity.this, NewFriendInfo.class);
        intent.putExtra("user", user);
        startMyActivity(intent);
    }

    void updateSwornView(boolean isOwner) {
        if (fellows == null) {
            return;
        }

        int size = fellows.size();
        // Outside 2 to 5 members, nothing is updated, including the title, level and progress.
        if (size < SIZE_TWO || size > SIZE_FIVE) {
            return;
        }

        if (isOwner) {
            showView(editButton);
            goneByIdNoCheck(R.id.congratulate_attetion);
            goneByIdNoCheck(R.id.congratulate_btn);
        } else {
            showById(R.id.congratulate_attetion);
            showById(R.id.congratulate_btn);
            hideView(editButton);
        }
        titleView.setText(swornName);

        levelName.setText(intimate.getLevelName());
        String levelStr = String.format(getResources().getString(R.string.string_dating_matches_free_talk_level), intimate.getLevel());
        levelNum.setText(levelStr);
        // An empty or unparsable level becomes 0, which shows the single level-0 icon.
        int levelGrade = NumberParseUtil.parseIntOrDefault(intimate.getLevel(), 0);
        showLevelImages(levelImageLayout, levelGrade);

        int progress;
        // Progress is tache*100/upTache, worked in long so the *100 cannot overflow int. For
        // example, "30" and "120" give 3000/120 = 25. When either string is empty, the progress is
        // 0.
        if (StringUtil.isEmpty(intimate.getTache()) || StringUtil.isEmpty(intimate.getUpTache())) {
            progress = 0;
        } else {
            long longProgress = Long.parseLong(intimate.getTache()) * 100 / Long.parseLong(intimate.getUpTache());
            progress = (int) longProgress;
        }
        experienceProgressBar.setProgress(progress);
        experienceProgressBar.setMax(100);
        // Shows the raw values, for example "30/120".
        String progressNum = intimate.getTache() + "/" + intimate.getUpTache();
        experienceNum.setText(progressNum);

        // The first two slots are always shown because the size is at least two.
        showById(R.id.sworn_icon1_layout);
        showById(R.id.sworn_icon2_layout);

        {
            icon1.loadImage(App.getBareFileId(fellows.get(0).getAvatar()), false, 100.0F, TAG);
            icon2.loadImage(App.getBareFileId(fellows.get(1).getAvatar()), false, 100.0F, TAG);
            icon1Text.setText(fellows.get(0).getSeniority());
            icon2Text.setText(fellows.get(1).getSeniority());
        }


        // Fills the slots for members three to five and hides the rest. For example, a size of 3
        // shows slot 3 and hides slots 4 and 5.
        switch (size) {
            case SIZE_TWO:
                goneByIdNoCheck(R.id.sworn_icon3_layout);
                goneByIdNoCheck(R.id.sworn_icon4_layout);
                goneByIdNoCheck(R.id.sworn_icon5_layout);
                break;

            case SIZE_THREE: {
                icon3.loadImage(App.getBareFileId(fellows.get(2).getAvatar()), false, 100.0F, TAG);
                icon3Text.setText(fellows.get(2).getSeniority());
                showById(R.id.sworn_icon3_layout);
                goneByIdNoCheck(R.id.sworn_icon4_layout);
                goneByIdNoCheck(R.id.sworn_icon5_layout);
                break;
            }

            case SIZE_FOUR: {
                icon3.loadImage(App.getBareFileId(fellows.get(2).getAvatar()), false, 100.0F, TAG);
                iconView4.loadImage(App.getBareFileId(fellows.get(3).getAvatar()), false, 100.0F, TAG);
                icon3Text.setText(fellows.get(2).getSeniority());
                icon4Text.setText(fellows.get(3).getSeniority());
                showById(R.id.sworn_icon3_layout);
                showById(R.id.sworn_icon4_layout);
                goneByIdNoCheck(R.id.sworn_icon5_layout);
                break;
            }

            case SIZE_FIVE: {
                icon3.loadImage(App.getBareFileId(fellows.get(2).getAvatar()), false, 100.0F, TAG);
                iconView4.loadImage(App.getBareFileId(fellows.get(3).getAvatar()), false, 100.0F, TAG);
                iconView5.loadImage(App.getBareFileId(fellows.get(4).getAvatar()), false, 100.0F, TAG);
                icon3Text.setText(fellows.get(2).getSeniority());
                icon4Text.setText(fellows.get(3).getSeniority());
                icon5Text.setText(fellows.get(4).getSeniority());
                showById(R.id.sworn_icon3_layout);
                showById(R.id.sworn_icon4_layout);
                showById(R.id.sworn_icon5_layout);
                break;
            }

            default:
                break;
        }

    }

    private void showEditOrBrokenDialog() {
        if (TextUtils.isEmpty(ownerJid)) {
            return;
        }

        String[] menuItems;
        // The owner gets three items (edit, sever, cancel); others get two (broken, cancel). Item
        // positions therefore differ, so the flag is passed to EditItemClickListener to tell the
        // menus apart.
        boolean willDemonstrateOwnInfoButton = ownerJid.equals(App.myVcard.getJid());
        if (willDemonstrateOwnInfoButton) {
            menuItems = new String[]{
                    getString(R.string.string_edit_sworn_info),
                    getString(R.string.string_sever),
                    getString(R.string.dialog_cancel)
            };
        } else {
            menuItems = new String[]{
                    getString(R.string.string_broken),
                    getString(R.string.dialog_cancel)
            };
        }

        AlertDialogCreator creator = AlertDialogCreator.createNoButtonWithListItemDialog(this, false, menuItems);
        creator.setTitle(getString(R.string.string_handle));

        creator.setItemClickListener(new EditItemClickListener(this, creator, willDemonstrateOwnInfoButton));
        creator.showDialog();
    }

    final void showJinlanpuEditDialog() {
        AlertDialogCreator creator = AlertDialogCreator.createTwoButtonNormalDialog(this, false);
        // The message format is filled with the literal "100000". The left key runs
        // JinlanpuEditListener with this activity.
        String hintTip = String.format(getResources().getString(R.string.message_jinlanpu_edit), "100000");
        creator.setMessage(hintTip);
        creator.setLeftKeyListener(new JinlanpuEditListener(this));
        creator.showDialog();
    }

    /**
     * 显示解除结拜对话框
     */
    final void showBrokenEditDialog() {
        AlertDialogCreator creator = AlertDialogCreator.createTwoButtonNormalDialog(this, false);
        // Same pattern as the jinlanpu dialog, with "10000" in the message and BrokenEditListener
        // on the left key.
        String hintTip = String.format(getResources().getString(R.string.message_sworn_broken_edit), "10000");
        creator.setMessage(hintTip);
        creator.setLeftKeyListener(new BrokenEditListener(this));
        creator.showDialog();
    }

    /**
     * 按等级显示图标：每16级一个大图标，余下每4级一个中图标，再余下每级一个小图标
     */
    private void showLevelImages(LinearLayout layout, int level) {
        showView(layout);
        // Clears earlier icons so that repeated calls do not stack them.
        layout.removeAllViews();
        if (level == 0) {
            ImageView imageView = new ImageView(this);
            imageView.setPadding(5, 0, 5, 0);
            imageView.setImageResource(R.drawable.underworld_level_0);
            layout.addView(imageView);
        } else {
            // A negative level adds no icons: -5/16 is 0 and -5%16 is -5, so every count stays at
            // zero or below.
            int large = level / LEVELS_PER_LARGE_ICON;
            if (large > 0) {
                for (int i = 0; i < large; i++) {
                    ImageView imageView = new ImageView(this);
                    imageView.setPadding(5, 0, 5, 0);
                    imageView.setImageResource(R.drawable.underworld_level_1);
                    layout.addView(imageView);
                }
            }

            // large is reused to hold the level left over after the large icons. For level 23,
            // this is 7.
            large = level % LEVELS_PER_LARGE_ICON;
            if (large > 0) {
                int medium = large / LEVELS_PER_MEDIUM_ICON;
                if (medium > 0) {
                    for (int i = 0; i < medium; i++) {
                        ImageView imageView = new ImageView(this);
                        imageView.setPadding(5, 0, 5, 0);
                        imageView.setImageResource(R.drawable.underworld_level_3);
                        layout.addView(imageView);
                    }
                }

                // medium is reused for the small-icon count. For a remainder of 7, that is 7%4 = 3
                // icons.
                medium = large % LEVELS_PER_MEDIUM_ICON;
                if (medium > 0) {
                    for (int i = 0; i < medium; i++) {
                        ImageView imageView = new ImageView(this);
                        imageView.setPadding(5, 0, 5, 0);
                        imageView.setImageResource(R.drawable.underworld_level_4);
                        layout.addView(imageView);
                    }
                }
            }
        }
    }

    public void setGiftPopListener(GiftPopWindow.SendGiftCallback listener) {
        this.giftPopListener = listener;
    }

    @Override
    public void onSendGiftButtonClickCallback(Gifts gifts, boolean isBroadcast, boolean isPlaza) {
        Intent intent = new Intent();
        intent.setAction(Events.ACTION_REQUEST_GIVE_GIFT_TO_USER);
        intent.putExtra("id", gifts.getId());
        // The receiver jid comes from the shared App field, not from the gift. The intimate extra
        // ties the gift to this group.
        intent.putExtra("jid", App.swornGiftReceiverJid);
        intent.putExtra("notice", isBroadcast);
        intent.putExtra("intimate", intimateId);
        int price;
        // Prefers the price for the current user's vcard, and falls back to the gift's plain price
        // when that string is not a number.
        try {
            price = Integer.parseInt(gifts.getPriceOf(App.myVcard));
        } catch (NumberFormatException e) {
            price = Integer.parseInt(gifts.getPrice());
        }
        // Stored as text for getCurrentMoney and getMoneyShortfall, which the failure dialogs use
        // after the request goes out.
        giftPriceText = price + "";
        this.sendBroadcast(intent);
        App.isChooiceSwornGiftTo = false;
    }

    @Override
    public void onPopWindowClosed() {

    }

    /**
     * 显示发送礼物失败(金额不足)
     */
    final void showSendGiftFailDialog() {
        // The message is formatted with the value getCurrentMoney derives from the last sent
        // gift's price.
        int currMoney = getCurrentMoney();
        String hintStr = getResources().getString(R.string.chat_main_sendgift_fail_nomoney_tips);
        String hintTip = String.format(hintStr, currMoney);

        // App.isUseNewDialog picks the dialog style. The old style wires both a left and a right
        // (cancel) key; the new style wires only the left key.
        if (!App.isUseNewDialog) {
            AlertDialogUtil alertUtil = new AlertDialogUtil(this, false, false
                    , getResources().getString(R.string.chat_main_sendgift_fiall_dilog_title)
                    , hintTip, null);
            alertUtil.setRightButtonName(getString(R.string.dialog_cancel));
            alertUtil.setRightKeySelector(R.drawable.dialogbox_button_cancel_selector);
            alertUtil.setRightKeyListener(new SendGiftFailRightListener(this, alertUtil));
            alertUtil.setLeftKeyListener(new SendGiftFailLeftListener(this, alertUtil));
            alertUtil.showDialog();
        } else {
            AlertDialogCreator creator = AlertDialogCreator.createTwoButtonNormalDialog(this, false);
            creator.setTitle(getString(R.string.chat_main_sendgift_fiall_dilog_title));
            creator.setMessage(hintTip);
            creator.setLeftKeyListener(new SendGiftFailDialogListener(this, creator));
            creator.showDialog();
        }
    }

    /**
     * 显示余额/元宝不足的对话框。
     */
    final void showInsufficientFundsDialog(int type) {
        // For example, type 602 selects the yuanbao text and the combined shortfall; 601 or any
        // other value keeps the money text and the gold shortfall.
        boolean needUseYuanbao = false;
        String hintStr = getResources().getString(R.string.chat_main_sendgift_fail_nomoney_tips);
        if (type == CODE_NO_YUANBAO) {
            hintStr = getResources().getString(R.string.chat_main_sendgift_fail_no_yuanbao_tips);
            needUseYuanbao = true;
        }
        String hintTip = String.format(hintStr, getMoneyShortfall(needUseYuanbao));

        if (!App.isUseNewDialog) {
            AlertDialogUtil alertUtil = new AlertDialogUtil(this, false, false
                    , getResources().getString(R.string.chat_main_sendgift_fiall_dilog_title), hintTip, null);
            alertUtil.setRightButtonName(getString(R.string.dialog_cancel));
            alertUtil.setRightKeySelector(R.drawable.dialogbox_button_cancel_selector);
            alertUtil.setRightKeyListener(new InsufficientFundsRightListener(this, alertUtil));
            alertUtil.setLeftKeyListener(new InsufficientFundsLeftListener(this, alertUtil));
            alertUtil.showDialog();
        } else {
            AlertDialogCreator creator = AlertDialogCreator.createTwoButtonNormalDialog(this, false);
            creator.setMessage(hintTip);
            creator.setTitle(getString(R.string.chat_main_sendgift_fiall_dilog_title));
            creator.setLeftKeyListener(new InsufficientFundsCancelListener(this, creator));
            creator.showDialog();
        }
    }

    /**
     * Starts as "0", so a failure dialog shown before any gift is sent works from a price of zero.
     */
    private String giftPriceText = "0";

    /**
     * 根据所送礼物的价格计算金额
     */
    public int getCurrentMoney() {
        int i = 0;
        // Returns 0 unless giftPriceText is a non-empty digit string. A non-zero baseMoney is
        // subtracted from the parsed price.
        if (giftPriceText != null && giftPriceText.length() > 0 && giftPriceText.matches("\\d*")) {
            i = Integer.parseInt(giftPriceText);
            if (baseMoney != 0) {
                i -= baseMoney;
            }
        }
        return i;
    }

    /**
     * Package-visible. It is subtracted in getCurrentMoney only when it is non-zero.
     */
    long baseMoney = -1;

    long lastUpdateTime = -1;

    /**
     * 获取用户当前余额短缺了多少。
     *
     * @param needUseYuanbao 是否按元宝计算
     */
    public long getMoneyShortfall(boolean needUseYuanbao) {
        long shortfall = 0;

        if (giftPriceText != null && giftPriceText.length() > 0 && giftPriceText.matches("\\d*")) {
            int i = Integer.parseInt(giftPriceText);

            // The gold shortfall is used for money failures; yuanbao failures use the combined
            // shortfall from CoinUtil.
            if (!needUseYuanbao) {
                shortfall = CoinUtil.getGoldShortfallAlt(i);
            } else {
                shortfall = CoinUtil.getCombinedShortfall(i);
            }
        }

        // The absolute value is taken, so the dialog always gets a non-negative amount whatever
        // sign CoinUtil returns.
        return Math.abs(shortfall);
    }

    private boolean isDigitsOnly(String str) {
        int len = str.length();
        while (--len >= 0) {
            int cp = str.charAt(len);
            if (cp < 0x30 || cp > 0x39) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void handleShowNewMessageAnimation(ALXmppEvent event) {
        // Runs the base handling first, then animates the message hint icon only for
        // SHOW_NEW_MESSAGE_HINT events.
        super.handleShowNewMessageAnimation(event);
        if (event.getType() == ALXmppEventType.SHOW_NEW_MESSAGE_HINT) {
            DataUtils.setNewMessageHintAnim(this, messageHintView);
        }
    }

}
