/*
 * Shows a couple's marriage card and drives marriage actions from it. The dialog is built with a
 * MarryInfo, which may be null, and a partner set through setPartner. onCreate fills in the names,
 * avatars and love-level progress; applyMarryState then picks the title, visible rows and
 * bottom-button text from the state number. handleMarryAction maps a bottom-button tap on the same
 * state number to a proposal check, the wedding hall or the sworn-gift popup. Invitation requests
 * go out through InvitationTask, and their results come back to MarryInvitationReceiver, which is
 * registered in onCreate and removed when the dialog leaves the window.
 */
package com.elvavan.cnmeach.common.dialog;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.R;
import com.elvavan.cnmeach.common.base.BaseActivity;
import com.elvavan.cnmeach.common.dialog.listener.DialogCallback;
import com.elvavan.cnmeach.common.entity.Events;
import com.elvavan.cnmeach.common.util.NumberParseUtil;
import com.elvavan.cnmeach.common.util.StringUtil;
import com.elvavan.cnmeach.common.util.GiftPopManager;
import com.elvavan.cnmeach.common.util.ToastUtil2;
import com.elvavan.cnmeach.common.util.listener.PopupHelper;
import com.elvavan.cnmeach.common.view.cacheimage.NetworkedCacheableImageView;
import com.elvavan.cnmeach.common.view.gift.GiftPopWindow;
import com.elvavan.cnmeach.module.marry.ProposeActivity;
import com.elvavan.cnmeach.module.marry.WeddingHallActivity;
import com.elvavan.cnmeach.module.personalinfo.NewFriendInfo;
import com.elvavan.cnmeach.module.personalinfo.User;

import java.util.ArrayList;

import net.dalrira.Gifts;
import net.dalrira.MarryInfo;
import net.dalrira.MarrySendGiftInfo;

public class MarryDialog extends BaseDialog implements PopupHelper.PopupClosedListener, GiftPopWindow.SendGiftCallback {
    /**
     * Used when the marriage data is known; the one-argument constructor leaves marryInfo null,
     * which onCreate shows as the empty proposal view.
     */
    public MarryDialog(Context context, MarryInfo marryInfo) {
        super(context);
        this.context = context;
        this.marryInfo = marryInfo;
    }

    /**
     * Package-visible so that InvitationTask and MarryInvitationReceiver can reach the context and
     * the marriage data.
     */
    Context context;
    private LinearLayout contentLayout2;
    private TextView marryNameView;
    MarryInfo marryInfo;
    private TextView levelView;

    private ProgressBar experienceBar;

    private NetworkedCacheableImageView loverFromAvatar;
    private NetworkedCacheableImageView loverToAvatar;
    private LinearLayout levelLayout;
    private TextView experienceNumView;
    private TextView levelNumView;
    private TextView emptyView;
    /**
     * Set by setPartner. showCannotMarryReason and startProposeActivity dereference it, so it must
     * be set before the bottom button can lead there.
     */
    private User partner;
    private RelativeLayout row1;
    private LinearLayout row2;
    private TextView row3Text;
    private TextView row4Text;
    private TextView reviewButton;
    /**
     * Confirmation callback that forwards to requestInvitation.
     */
    private DialogCallback invitationListener = new MarryInvitationListener(this);
    /**
     * Receives invitation results; registered in registerInvitationReceiver and unregistered in
     * onDetachedFromWindow.
     */
    private BroadcastReceiver invitationReceiver = new MarryInvitationReceiver(this);

    public MarryDialog(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_marry);


        contentLayout2 = (LinearLayout) findViewById(R.id.ll_content);
        loverFromAvatar = (NetworkedCacheableImageView) findViewById(R.id.iv_lover_from);
        loverToAvatar = (NetworkedCacheableImageView) findViewById(R.id.iv_lover_to);
        levelLayout = (LinearLayout) findViewById(R.id.my_level_layout);
        experienceNumView = (TextView) findViewById(R.id.experience_num);
        experienceBar = (ProgressBar) findViewById(R.id.experience_progressBar);
        levelNumView = (TextView) findViewById(R.id.level_num);
        marryNameView = (TextView) findViewById(R.id.tv_marry_name);
        levelView = (TextView) findViewById(R.id.tv_level);
        emptyView = (TextView) findViewById(R.id.tv_empty);
        row1 = (RelativeLayout) findViewById(R.id.ll_row_1);
        row2 = (LinearLayout) findViewById(R.id.ll_row_2);
        row3Text = (TextView) findViewById(R.id.tv_row_3);
        row4Text = (TextView) findViewById(R.id.tv_row_4);
        reviewButton = (TextView) findViewById(R.id.ab_huigu);

        // With no marriage data, the name, avatars and progress stay as laid out, and avatar taps
        // get no listener.
        if (marryInfo != null) {
            marryNameView.setText(marryInfo.getLoveName());
            loverFromAvatar.loadImage(App.getBareFileId(marryInfo
                    .getHusbandAvatar()), false, 100, null);
            loverToAvatar.loadImage(App.getBareFileId(marryInfo
                    .getWifeAvatar()), false, 100, null);
            levelView.setText("Lv" + marryInfo.getLoveLevel());

            // Progress is current over target as a percentage, computed in long before the int
            // cast: current 30 and target 120 give 100*30/120 = 25. A non-numeric string throws
            // NumberFormatException, and a zero target throws ArithmeticException.
            int progress = 0;
            if (!StringUtil.isEmpty(marryInfo.getLoveCurrentNum()) && !StringUtil.isEmpty(marryInfo
                    .getLoveTargetNum())) {
                progress = (int) (100 * Long.parseLong(marryInfo
                        .getLoveCurrentNum()) / Long.parseLong(marryInfo.getLoveTargetNum()));
            }
            experienceBar.setProgress(progress);
            experienceBar.setMax(100);
            String text = marryInfo.getLoveCurrentNum() + "/" + marryInfo
                    .getLoveTargetNum();
            experienceNumView.setText(text);


            loverFromAvatar.setOnClickListener(this);
            loverToAvatar.setOnClickListener(this);
        }
        reviewButton.setOnClickListener(this);

        // Runs for null data too, where it shows the empty proposal view with its own title.
        applyMarryState(marryInfo);

        setBottomButtonListener(this);
        setQuestionVisible(false);

        registerInvitationReceiver();
    }

    /**
     * State 2 shows only the fourth row and no button. States 4 and 6 add an invitation button.
     * State 5 shows the first three rows, the review button and the sworn-gift button. States 0,
     * 1, 3 and any other value show the empty view with a propose button. The review button is
     * hidden first, and only state 5 shows it again.
     */
    private void applyMarryState(MarryInfo info) {
        if (info == null) {
            contentLayout2.setVisibility(View.INVISIBLE);
            emptyView.setVisibility(View.VISIBLE);
            setBottomVisible(true);
            setBottomText(context.getString(R.string.string_propose));
            setTitle(context.getString(R.string.marry_dialog_title_3));
            reviewButton.setVisibility(View.GONE);
        } else {
            reviewButton.setVisibility(View.GONE);
            int state = info.getState();
            // The state is read again from the marryInfo field; onCreate passes that same object,
            // so both reads give the same value there.
            state = marryInfo.getState();
            switch (state) {
                case 0:
                case 1:
                case 3: {
                    contentLayout2.setVisibility(View.INVISIBLE);
                    emptyView.setVisibility(View.VISIBLE);
                    setBottomVisible(true);
                    setBottomText(context.getString(R.string.string_propose));
                    setTitle(context.getString(R.string.marry_dialog_title));
                    break;
                }
                case 2: {
                    contentLayout2.setVisibility(View.VISIBLE);
                    emptyView.setVisibility(View.GONE);

                    row1.setVisibility(View.GONE);
                    row2.setVisibility(View.GONE);
                    row3Text.setVisibility(View.GONE);
                    row4Text.setVisibility(View.VISIBLE);
                    row4Text.setText(context.getString(R.string.dialog_marry_ing_1));

                    setBottomVisible(false);
                    setTitle(context.getString(R.string.marry_dialog_title_2));
                    break;
                }
                case 4:
                case 6: {
                    contentLayout2.setVisibility(View.VISIBLE);
                    emptyView.setVisibility(View.GONE);

                    row1.setVisibility(View.GONE);
                    row2.setVisibility(View.GONE);
                    row3Text.setVisibility(View.GONE);
                    row4Text.setVisibility(View.VISIBLE);
                    row4Text.setText(context.getString(R.string.dialog_marry_ing_1));

                    setBottomVisible(true);
                    setBottomText(context.getString(R.string.string_please_invication_2));
                    setTitle(context.getString(R.string.marry_dialog_title_2));
                    break;
                }
                case 5: {
                    contentLayout2.setVisibility(View.VISIBLE);
                    emptyView.setVisibility(View.GONE);

                    row1.setVisibility(View.VISIBLE);
                    row2.setVisibility(View.VISIBLE);
                    row3Text.setVisibility(View.VISIBLE);
                    row4Text.setVisibility(View.GONE);

                    setBottomVisible(true);
                    setBottomText(context.getString(R.string.string_send_sworn_gift));
                    reviewButton.setVisibility(View.VISIBLE);
                    setTitle(context.getString(R.string.marry_dialog_title));
                    break;
                }
                default: {
                    contentLayout2.setVisibility(View.INVISIBLE);
                    emptyView.setVisibility(View.VISIBLE);
                    setBottomVisible(true);
                    setBottomText(context.getString(R.string.string_propose));
                    setTitle(context.getString(R.string.marry_dialog_title));
                    break;
                }
            }
        }
    }

    /**
     * Uses the same state numbers as applyMarryState, so the tap matches the button text. Null, 0,
     * 1, 3 and unknown values run the proposal check; 4 and 6 open the wedding hall; 5 opens the
     * sworn gifts; 2 does nothing, since its button is hidden.
     */
    private void handleMarryAction(MarryInfo info) {
        if (info == null) {
            showCannotMarryReason();
        } else {
            int state = info.getState();
            state = marryInfo.getState();
            switch (state) {
                case 0:
                case 1:
                case 3: {
                    showCannotMarryReason();
                    break;
                }
                case 2: {
                    break;
                }
                case 4:
                case 6: {
                    openWeddingHall();
                    break;
                }
                case 5: {
                    sendSwornGifts();
                    break;
                }
                default: {
                    showCannotMarryReason();
                    break;
                }
            }
        }
    }

    /**
     * 不能结婚的原因提示
     */
    private void showCannotMarryReason() {
        // Checks run in order and the first match wins. First, same sex as App.myVcard; a null
        // partner sex skips this check. Next, the viewer's own marriage status: 0 and 3 pass, 1,
        // 2, 4, 5 and 6 each show their own message, and any other value shows nothing. Last, the
        // partner's hot degree must reach 5000, with an unparsable value counted as 0: "4999"
        // shows the toast, while "5000" opens the proposal screen.
        if (!TextUtils.isEmpty(partner.getSex()) && partner.getSex().equals(
                App.myVcard.getSex())) {
            ToastUtil2.getInstance().showCenterToast(context.getString(R.string.can_not_marry_with_same_sex));
        } else if (App.myVcard.getRelation().getMarStatus() != 0 && App.myVcard.getRelation().getMarStatus() != 3) {
            if (App.myVcard.getRelation().getMarStatus() == 1) {
                ToastUtil2.getInstance().showCenterToast(context.getString(R.string.can_not_marry_with_married_4));
            } else if (App.myVcard.getRelation().getMarStatus() == 2) {
                ToastUtil2.getInstance().showCenterToast(context.getString(R.string.can_not_marry_with_married_5));
            } else if (App.myVcard.getRelation().getMarStatus() == 4) {
                ToastUtil2.getInstance().showCenterToast(context.getString(R.string.can_not_marry_with_married_1));
            } else if (App.myVcard.getRelation().getMarStatus() == 5) {
                ToastUtil2.getInstance().showCenterToast(context.getString(R.string.can_not_marry_with_married_2));
            } else if (App.myVcard.getRelation().getMarStatus() == 6) {
                ToastUtil2.getInstance().showCenterToast(context.getString(R.string.can_not_marry_with_married_3));
            }
        } else if (NumberParseUtil.parseIntOrDefault(partner.getHotdegree(),0) < 5000) {
            ToastUtil2.getInstance().showCenterToast(context.getString(R.string.can_not_marry_with_hotdegree));
        } else {
            startProposeActivity();
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        int id = v.getId();

        switch (id) {
            // Both avatar taps open a profile for a User that carries only the jid from marryInfo;
            // these listeners are set only when marryInfo is non-null.
            case R.id.iv_lover_from:
                User user = new User();
                user.setJid(marryInfo.getHusbandJid());
                Intent intent = new Intent(context, NewFriendInfo.class);
                intent.putExtra("user", user);
                ((BaseActivity) context).startMyActivity(intent);
                break;
            case R.id.iv_lover_to:
                User wife = new User();
                wife.setJid(marryInfo.getWifeJid());
                Intent wifeIntent = new Intent(context, NewFriendInfo.class);
                wifeIntent.putExtra("user", wife);
                ((BaseActivity) context).startMyActivity(wifeIntent);
                break;
            case R.id.ab_bottom:
                handleMarryAction(marryInfo);
                break;
            case R.id.ab_huigu:
                // Opens the wedding hall in review mode for this marriage; the button is visible
                // only in state 5.
                Intent reviewIntent = new Intent((BaseActivity) context,
                        WeddingHallActivity.class);
                reviewIntent.putExtra("marryId", marryInfo.getMarryId());
                reviewIntent.putExtra("isEventReview", true);
                ((BaseActivity) context).startMyActivity(reviewIntent);
                break;
        }

    }

    public void setPartner(User partner) {
        this.partner = partner;
    }

    /**
     * 发送订婚礼物
     */
    public void sendSwornGifts() {
        // The gift list comes from the local store. The recipient list holds the husband and then
        // the wife, both taken from marryInfo.
        ArrayList<Gifts> listGift = App.dbUtil.loadCurGiftsListByMarry();

        ArrayList<MarrySendGiftInfo> listGiftTo = new ArrayList<MarrySendGiftInfo>();

        MarrySendGiftInfo husbandGiftInfo = new MarrySendGiftInfo();

        husbandGiftInfo.setUserAvatar(marryInfo.getHusbandAvatar());
        husbandGiftInfo.setUserJid(marryInfo.getHusbandJid());
        husbandGiftInfo.setUserNick(marryInfo.getHusbandNick());
        MarrySendGiftInfo wifeGiftInfo = new MarrySendGiftInfo();
        wifeGiftInfo.setUserAvatar(marryInfo.getWifeAvatar());
        wifeGiftInfo.setUserJid(marryInfo.getWifeJid());
        wifeGiftInfo.setUserNick(marryInfo.getWifeNick());

        listGiftTo.clear();
        listGiftTo.add(husbandGiftInfo);
        listGiftTo.add(wifeGiftInfo);


        String defWords = context.getString(R.string.string_send_gift__sworn_congratulate);

        // Passes the bottom button and this dialog, which implements both popup callback
        // interfaces, to the gift popup.
        GiftPopManager.getInstance().showMarryGifts(App.ctx,
                bottomButton, listGift, 0, this, "", this, false, listGiftTo, defWords);
    }

    @Override
    public void onPopWindowClosed() {
    }

    @Override
    public void onSendGiftButtonClickCallback(Gifts gift, boolean isBroadcast,
                                              boolean isPlaza) {
        // Nothing is sent when App.isSendDataEnable is false. The recipient jid is read from
        // App.marryGiftReceiverJid, not from this dialog; intimate is always the string -1, and
        // App.isChooiceMarryGiftTo is reset after each send.
        if (App.isSendDataEnable()) {
            Intent intent = new Intent();
            intent.setAction(Events.ACTION_REQUEST_GIVE_MARRY_GIFT_TO_USER);
            intent.putExtra("id", gift.getId());
            intent.putExtra("jid", App.marryGiftReceiverJid);
            intent.putExtra("notice", isBroadcast);
            intent.putExtra("intimate", "-1");
            intent.putExtra("marryId", marryInfo.getMarryId());
            context.sendBroadcast(intent);
            App.isChooiceMarryGiftTo = false;
        }
    }

    /**
     * 跳转到求婚的页面
     */
    private void startProposeActivity() {
        Intent intent = new Intent(context, ProposeActivity.class);
        // The partner relation's applicant is sent as the proposer. The other party is the
        // relation's lover when the partner is the applicant, and otherwise the partner.
        intent.putExtra("jid", partner.getRelation().getApplicant());
        if (partner.getJid().equals(partner.getRelation().getApplicant())) {//申请人是边看的人
            intent.putExtra("marJid", partner.getRelation().getLoverJid());
        } else {//反之
            intent.putExtra("marJid", partner.getJid());
        }
        ((BaseActivity) context).startMyActivity(intent);
    }

    /**
     * 打开婚礼大厅
     */
    private void openWeddingHall() {
        Intent intent = new Intent(context, WeddingHallActivity.class);
        intent.putExtra("marryId", marryInfo.getMarryId());
        ((BaseActivity) context).startMyActivity(intent);
    }

    final void requestInvitation() {
        // Skipped with no network; the broadcast itself is sent from InvitationTask's background
        // step.
        if (App.isNetAviable()) {
            new InvitationTask(this).execute("");
        }
    }

    final void showInvitationSuccess() {

        // The husband's nickname is URL-decoded before it is placed into the success message
        // format string.
        String message = String.format(
                context.getString(R.string.string_get_invication_success_content),
                Uri.decode(marryInfo.getHusbandNick()));

        // Needs the context to be a BaseActivity, like the screens opened elsewhere in this
        // dialog.
        final AlertDialogCreator dialog = AlertDialogCreator.createOneButtonNormalDialog((BaseActivity) context,false);


        dialog.setTitle(context.getString(R.string.string_please_invication));
        dialog.setMessage(message);
        dialog.showDialog();
    }



    @Override
    public void onDetachedFromWindow() {
        // super resets the shared show flag in BaseDialog before the invitation receiver is
        // removed.
        super.onDetachedFromWindow();
        getContext().unregisterReceiver(invitationReceiver);
    }


    private void registerInvitationReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(Events.NOTIFY_UI_GET_INVICATION_RESULT);
        getContext().registerReceiver(invitationReceiver, filter);
    }

}
