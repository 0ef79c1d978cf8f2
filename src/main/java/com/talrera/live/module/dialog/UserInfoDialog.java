/*
 * Shows a popup with a live-room user's profile and passes taps on its action views to a
 * GiftSendListener. The constructor inflates the layout, binds the views, sets action visibility
 * by user type, sends the user-info request and shows the dialog. The views therefore start empty
 * and are filled later, when UserInfoCallback stores the user and calls showUserInfo. Click
 * handling reads a view's current label to choose the event code, and every click routed to
 * onClick ends by dismissing the dialog. The user field is shared with the callback and stays null
 * until a successful reply.
 */
package com.talrera.live.module.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talrera.live.R;
import com.talrera.live.application.TalreraApplication;
import com.talrera.live.constant.ImageDisplayer;
import com.talrera.live.module.common.callback.GiftSendListener;
import com.talrera.live.module.live.bean.User;
import com.talrera.live.module.live.business.LiveIqSender;
import com.talrera.live.module.live.business.LiveUserManager;
import com.talrera.live.ui.view.TwoTextView;
import com.talrera.live.utils.SingletonCache;
import com.talrera.live.utils.TextUiUtils;
import com.talrera.live.xmpp.utils.XMPPUtils;

/**
 * Dialog for showing user info popup.
 */
public class UserInfoDialog extends BaseDialog implements View.OnClickListener {

    private TwoTextView leftStatsView;
    private TwoTextView rightStatsView;
    private TextView topLeftText;
    private LinearLayout followHomeLayout;
    private TextView followText;
    private TextView homeText;
    private TextView bottomText;
    private View divider;
    private ImageView headImage;
    private ImageView backgroundImage;
    private TextView nameText;
    private TextView sexText;
    private TextView locationText;
    private TextView signatureText;
    private TextView weiboText;

    /**
     * Sent with targetId in the user-info request; neither is read after that.
     */
    private String roomId;
    private String targetId;
    /**
     * Read both here in refreshButtons and later in showUserInfo, so both decide what the bottom
     * button shows and does.
     */
    private LiveUserManager.LiveUserType userType;
    /**
     * May be null; every dispatch in onClick checks it first, so a null listener just turns taps
     * into plain dismissals.
     */
    private GiftSendListener listener;
    /**
     * Package-private so UserInfoCallback can assign it. It is passed to every listener call, so a
     * tap before the reply arrives sends null.
     */
    User user;

    public UserInfoDialog(Context context, String roomId, String targetId,
                          LiveUserManager.LiveUserType userType, GiftSendListener listener) {
        super(context);
        this.listener = listener;
        this.userType = userType;
        this.roomId = roomId;
        this.targetId = targetId;

        View view = View.inflate(context, R.layout.livesdk_dialog_user_info, null);
        bindViews(view);
        // Must run after bindViews, since it touches the bound views; an anchor type (neither
        // LIVE_USER_TO_OTHER nor LIVE_USER_TO_OWN) leaves the layout's own visibility untouched.
        refreshButtons();
        // The reply comes back through UserInfoCallback, which writes into views that bindViews
        // has already looked up.
        requestUserInfo();
        showDialog(view, 50);
    }

    /**
     * Five action views report to this dialog's onClick, while the close view uses
     * DismissClickListener, which dismisses without notifying the listener.
     */
    private void bindViews(View view) {
        leftStatsView = (TwoTextView) view.findViewById(R.id.ttv_left);
        rightStatsView = (TwoTextView) view.findViewById(R.id.ttv_right);
        topLeftText = (TextView) view.findViewById(R.id.top_left);
        followHomeLayout = (LinearLayout) view.findViewById(R.id.layout_follow_home);
        followText = (TextView) view.findViewById(R.id.tv_follow);
        homeText = (TextView) view.findViewById(R.id.tv_home);
        bottomText = (TextView) view.findViewById(R.id.tv_bottom);
        divider = view.findViewById(R.id.line);
        headImage = (ImageView) view.findViewById(R.id.iv_user_head);
        backgroundImage = (ImageView) view.findViewById(R.id.bg_userinfo);
        nameText = (TextView) view.findViewById(R.id.tv_username);
        sexText = (TextView) view.findViewById(R.id.tv_sex);
        locationText = (TextView) view.findViewById(R.id.tv_location);
        signatureText = (TextView) view.findViewById(R.id.tv_user_sig);
        weiboText = (TextView) view.findViewById(R.id.tv_weibo);

        topLeftText.setOnClickListener(this);
        followText.setOnClickListener(this);
        homeText.setOnClickListener(this);
        bottomText.setOnClickListener(this);
        headImage.setOnClickListener(this);
        view.findViewById(R.id.top_right).setOnClickListener(new DismissClickListener(this));
    }

    /**
     * Chooses which action views show for the two user types: LIVE_USER_TO_OTHER keeps the bottom
     * button, with the follow label, and LIVE_USER_TO_OWN hides it. Anchor types change nothing.
     */
    private void refreshButtons() {
        if (userType == LiveUserManager.LiveUserType.LIVE_USER_TO_OTHER) {
            divider.setVisibility(View.VISIBLE);
            followHomeLayout.setVisibility(View.GONE);
            bottomText.setVisibility(View.VISIBLE);
            // This label is what onClick later compares on tv_bottom, so until showUserInfo runs,
            // a tap here sends LIVE_EVENT_ATTENT.
            bottomText.setText(mContext.getString(R.string.vcard_attent));
            topLeftText.setVisibility(View.GONE);
        } else if (userType == LiveUserManager.LiveUserType.LIVE_USER_TO_OWN) {
            divider.setVisibility(View.VISIBLE);
            followHomeLayout.setVisibility(View.GONE);
            bottomText.setVisibility(View.GONE);
            topLeftText.setVisibility(View.GONE);
        }
    }

    private void requestUserInfo() {
        LiveIqSender sender = SingletonCache.getInstance(LiveIqSender.class);
        sender.getUserInfo(roomId, targetId, new UserInfoCallback(this));
    }

    /**
     * Expects a non-null user; UserInfoCallback calls it only after setting one.
     */
    final void showUserInfo() {
        leftStatsView.setFirstText(mContext.getString(R.string.video_atten),
                TextUiUtils.formatCount(user.getFollow()));
        leftStatsView.setSecondTextWithDiamond(mContext.getString(R.string.video_send),
                TextUiUtils.formatCount(user.getDiamondConsume()));
        rightStatsView.setFirstText(mContext.getString(R.string.video_fan),
                TextUiUtils.formatCount(user.getFans()));
        rightStatsView.setSecondText(mContext.getString(R.string.video_jifen),
                TextUiUtils.formatCount(user.getPoints()));
        ImageDisplayer.getInstance().display(user.getAvatar(), headImage);
        TalreraApplication.getInstance().getImageWorker().display(
                XMPPUtils.getdownloadUrl(user.getAvatar()), backgroundImage, true);
        nameText.setText(user.getNick());
        TextUiUtils.setGenderIcon(mContext, sexText, user.getGendar());
        // TextUtils.isEmpty is true for both null and an empty string, so either case shows the
        // fallback string.
        if (TextUtils.isEmpty(user.getPosition())) {
            locationText.setText(mContext.getResources().getString(R.string.spunk));
        } else {
            locationText.setText(user.getPosition());
        }
        signatureText.setText(user.getDesc());
        // The bottom label is refreshed only for LIVE_USER_TO_OTHER, the one type that shows it.
        // For example, a followed user gets the cancel label, so a tap then sends
        // LIVE_EVENT_ATTENT_CANCLE instead of LIVE_EVENT_ATTENT.
        if (userType == LiveUserManager.LiveUserType.LIVE_USER_TO_OTHER) {
            if (user.isFollowed()) {
                bottomText.setText(mContext.getString(R.string.vcard_attent_cancel));
            } else {
                bottomText.setText(mContext.getString(R.string.vcard_attent));
            }
        }
    }

    /**
     * Each branch compares the trimmed visible label with string resources, so changing a label or
     * a resource changes which event fires. On top_left and tv_bottom, a label matching no case
     * sends nothing, but the dialog still closes.
     */
    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.top_left) {
            String text = topLeftText.getText().toString().trim();
            if (TextUtils.equals(text, mContext.getString(R.string.report_someone))) {
                if (listener != null) {
                    listener.onAction(LiveUserManager.LIVE_EVENT_REPORT, v, user);
                }
            } else if (TextUtils.equals(text, mContext.getString(R.string.manager))) {
                if (listener != null) {
                    listener.onAction(LiveUserManager.LIVE_EVENT_MANAGER, v, user);
                }
            }
        } else if (viewId == R.id.tv_follow) {
            String text = followText.getText().toString().trim();
            if (TextUtils.equals(text, mContext.getString(R.string.vcard_attent))) {
                if (listener != null) {
                    listener.onAction(LiveUserManager.LIVE_EVENT_ATTENT, v, user);
                }
            } else if (TextUtils.equals(text, mContext.getString(R.string.vcard_attent_aleady))) {
                if (listener != null) {
                    listener.onAction(LiveUserManager.LIVE_EVENT_ATTENT_CANCLE, v, user);
                }
            } else if (listener != null) {
                // Runs only when the label matches neither text, so such a click still sends code 2.
                listener.onAction(LiveUserManager.LIVE_EVENT_ATTENT, v, user);
            }
        } else if (viewId == R.id.tv_home) {
            if (listener != null) {
                listener.onAction(LiveUserManager.LIVE_EVENT_HOME, v, user);
            }
        } else if (viewId == R.id.tv_bottom) {
            String text = bottomText.getText().toString().trim();
            if (TextUtils.equals(text, mContext.getString(R.string.vcard_attent))) {
                if (listener != null) {
                    listener.onAction(LiveUserManager.LIVE_EVENT_ATTENT, v, user);
                }
            } else if (TextUtils.equals(text, mContext.getString(R.string.vcard_attent_cancel))) {
                if (listener != null) {
                    listener.onAction(LiveUserManager.LIVE_EVENT_ATTENT_CANCLE, v, user);
                }
            }
        } else if (viewId == R.id.iv_user_head) {
            if (listener != null) {
                listener.onAction(LiveUserManager.LIVE_EVENT_HEAD, v, user);
            }
        }
        // Runs after every branch, including clicks that matched no label or had a null listener.
        dismiss();
    }
}
