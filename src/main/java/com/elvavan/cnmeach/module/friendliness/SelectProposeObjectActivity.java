/*
 * Screen that lists candidate users in a grid and reacts to the marriage status of a chosen one.
 * onCreate registers a receiver for the stone-user-list result, and each onResume broadcasts a new
 * request for that list. The activity's user list is handed to ProposeAdapter, so filling that
 * list fills the grid. Helper classes set targetUser and stone and call the package-visible dialog
 * and navigation methods. handleWeddingInfo decides, from the marriage state and whether the
 * current user is the applicant or the lover, which dialog, toast or screen follows.
 */
package com.elvavan.cnmeach.module.friendliness;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.TextView;

import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.R;
import com.elvavan.cnmeach.common.base.BaseActivity;
import com.elvavan.cnmeach.common.dialog.AlertDialogCreator;
import com.elvavan.cnmeach.common.dialog.listener.DialogCallback;
import com.elvavan.cnmeach.common.entity.Events;
import com.elvavan.cnmeach.common.util.AlertDialogUtil;
import com.elvavan.cnmeach.common.util.ToastUtil;
import com.elvavan.cnmeach.common.util.WebViewManager;
import com.elvavan.cnmeach.module.marry.ProposeActivity;
import com.elvavan.cnmeach.module.marry.WeddingCerArrangeActivity;
import com.elvavan.cnmeach.module.personalinfo.User;

import java.util.ArrayList;

import net.dalrira.MarryInfo;
import net.dalrira.Stone;
import net.calnovan.ALXmppEvent;

/**
 * 选择求婚对象
 */
public class SelectProposeObjectActivity extends BaseActivity implements
        View.OnClickListener {
    private ImageButton backButton;
    private ImageButton editOrSaveButton;
    private TextView titleView;
    private TextView topNoticeView;
    private GridView gridView;
    /**
     * Shares `users` and `handler` with this activity; it is built in findViews and cleared in
     * onDestroy.
     */
    ProposeAdapter adapter;
    /**
     * The same list object is given to the adapter, so adapter.clear() in onDestroy empties this
     * list too.
     */
    ArrayList<User> users = new ArrayList<User>();
    /**
     * Passed to the adapter, which posts `what` 5 messages to it; removeHandlerMessages drops
     * pending ones when the screen is destroyed.
     */
    private Handler handler = new SelectProposeObjectHandler(this);
    /**
     * Package-visible so helper classes can set them. targetUser must be non-null before
     * showProposeConfirmDialog or gotoProposeActivity, and stone before any dialog that reads its
     * rank.
     */
    User targetUser;
    Stone stone;
    /**
     * Each callback is created once per activity and reused every time its dialog is shown.
     */
    private DialogCallback proposeConfirmListener = new SelectProposeObjectDialogCallback(this);
    private DialogCallback lookStoneListener = new ProposeStoneDialogCallback(this);

    private DialogCallback makeStoneListener = new ProposeProtectDialogCallback(this);

    /**
     * Lets the helper classes of this screen start the marry status request.
     */
    static void startMarryStatusRequest(SelectProposeObjectActivity activity, String marryId) {
        activity.requestMarryStatus(marryId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        App.registerActivity(this, "SelectProposeObjectActivity");
        setContentRes(R.layout.select_propose_object_layout);
        // findViews must run first because bindViews and bindClickListeners use the views it looks
        // up. The receiver is registered here, before onResume sends the first request, so that
        // request's result is not missed.
        findViews();
        bindViews();
        bindClickListeners();
        registerStoneReceiver();
    }

    /**
     * Although it is declared below onCreate, this field initializer runs when the activity is
     * constructed, so the receiver already exists when registerStoneReceiver uses it.
     */
    private BroadcastReceiver stoneListReceiver = new SelectProposeObjectReceiver(this);


    private void findViews() {
        backButton = (ImageButton) findViewById(R.id.view_back);
        editOrSaveButton = (ImageButton) findViewById(R.id.btn_edit_or_save);
        titleView = (TextView) findViewById(R.id.title);
        topNoticeView = (TextView) findViewById(R.id.top_notice);
        gridView = (GridView) findViewById(R.id.gridview);
        adapter = new ProposeAdapter(users, handler);
        gridView.setAdapter(adapter);
    }

    private void bindViews() {
        editOrSaveButton.setImageResource(R.drawable.info_white_title);
        showView(editOrSaveButton);
        titleView = (TextView) findViewById(R.id.title);
        setTextView(titleView, getString(R.string.string_select_propose_object));

    }

    /**
     * The list is requested again every time the screen comes back to the foreground, not only on
     * first creation.
     */
    protected void onResume() {
        requestStoneUserList();
        super.onResume();
    }

    private void bindClickListeners() {
        backButton.setOnClickListener(this);
        editOrSaveButton.setOnClickListener(this);
    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.view_back:
                finish();
                break;
            case R.id.btn_edit_or_save:
                openIntroUrl(getString(R.string.string_marry_introduction_url));
                break;

        }
    }

    private void openIntroUrl(String url) {
        WebViewManager.getInstance().gotoRenownValueActivity(this, url);
    }


    /**
     * Both finish paths unregister the receiver and the activity. A repeated unregister is
     * absorbed by the try/catch in unregisterStoneReceiver.
     */
    public void finish() {
        unregisterStoneReceiver();
        App.unregisterActivity(SelectProposeObjectActivity.this);
        super.finish();
    }

    public void myNoTranstionFinish() {
        unregisterStoneReceiver();
        App.unregisterActivity(SelectProposeObjectActivity.this);
        super.myNoTranstionFinish();
    }

    @Override
    protected void onDestroy() {
        // Clearing the adapter empties the shared `users` list before the activity goes away.
        if (adapter != null) {
            adapter.clear();
        }

        if (handler != null) {
            removeHandlerMessages();
        }

        super.onDestroy();


    }

    private void removeHandlerMessages() {
        // Kinds 1, 2 and 5 are removed whatever their payload. For kinds 3 and 4, only messages
        // whose payload is targetUser are removed, or all of them when targetUser is null.
        handler.removeMessages(1);
        handler.removeMessages(2);
        handler.removeMessages(3, targetUser);
        handler.removeMessages(4, targetUser);
        handler.removeMessages(5);
    }

    private void registerStoneReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(Events.NOTIFY_UI_GET_STONE_USER_LIST_RESULT);
        registerReceiver(stoneListReceiver, filter);
    }

    /**
     * unregisterReceiver throws IllegalArgumentException for a receiver that is not registered;
     * the catch makes a second call from the other finish path harmless.
     */
    private void unregisterStoneReceiver() {
        try {
            unregisterReceiver(stoneListReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void requestStoneUserList() {
        // With no network, no loading indicator is shown and no request is sent, so the grid keeps
        // whatever list it already had.
        if (App.isNetAviable()) {
            showLoadingProgress();
            sendBroadcast(new Intent(Events.ACTION_REQUEST_SINCERITY_STONE_USER_LIST));
        }
    }

    private void requestMarryStatus(String marryId) {
        if (App.isNetAviable()) {
            // The single empty-string argument only satisfies execute; marryId goes through the
            // constructor.
            new MarryStatusRequestTask(this, marryId).execute("");
        }
    }

    /**
     * Offers a single acknowledgement button whose listener receives the dialog, so it can dismiss
     * that dialog.
     */
    final void showAlreadyMarriedDialog() {
        String message = getString(R.string.string_newfriendinfo_me_marry_content);
        AlertDialogUtil alertDialogUtil = new AlertDialogUtil(this, false, false,
                getString(R.string.string_request_propose_fail),
                message);
        alertDialogUtil.setLeftButtonName(getString(R.string.dialog_know));
        alertDialogUtil.setLeftKeyListener(new SelectProposeObjectDismissListener(this, alertDialogUtil));
        alertDialogUtil.setRightButtonName("");
        alertDialogUtil.showDialog();
    }

    final void showProposedToOtherDialog() {
        String message = getString(R.string.string_newfriendinfo_has_propose_for_other);
        AlertDialogUtil alertDialogUtil = new AlertDialogUtil(this, false, false,
                getString(R.string.string_request_propose_fail),
                message);
        alertDialogUtil.setLeftButtonName(getString(R.string.dialog_know));
        alertDialogUtil.setLeftKeyListener(new SelectProposeObjectDismissListener(this, alertDialogUtil));
        alertDialogUtil.setRightButtonName("");
        alertDialogUtil.showDialog();
    }

    final void showProposeConfirmDialog() {
        String pattern = getString(R.string.string_propose_confim_dialog_message);
        // The target's nickname fills the placeholder in the confirmation text; targetUser must
        // already be set.
        String tips = String.format(pattern, targetUser.getNick());
        AlertDialogCreator dialog = AlertDialogCreator.createTwoButtonNormalDialog(this, false);
        dialog.setTitle(getString(R.string.string_propose));
        dialog.setMessage(tips);
        dialog.setLeftKeyListener(proposeConfirmListener);
        dialog.showDialog();
    }

    @Override
    public void handleWeddingInfo(ALXmppEvent event) {
        // Every result hides the loading indicator. Code 0 carries a MarryInfo in data2, code 101
        // only shows a toast, and any other code does nothing more.
        super.handleWeddingInfo(event);
        dismissLoadingProgress();
        switch (event.getIntData()) {
            case 0:
                // Kept in a field because gotoWeddingArrange later reads the lover's JID from it.
                marryInfo = (MarryInfo) event.getData2();
                switch (marryInfo.getState()) {
                    case 0:
                    case 3:
                        showProposeConfirmDialog();
                        break;
                    case 1:
                        // In state 1: if the current user is the applicant, the wait dialog is
                        // shown; if the current user is the lover, a toast is shown; otherwise the
                        // confirmation dialog opens.
                        if (marryInfo.getApplicant().equals(App.myVcard.getJid()))
                            showWaitProductDialog();
                        else if (marryInfo.getLoverJid().equals(App.myVcard.getJid())) {
                            ToastUtil.getInstance().showToast(getString(R.string.string_other_side_has_propose_for_me));
                        } else
                            showProposeConfirmDialog();
                        break;
                    case 2:
                        // In state 2: if the current user is the applicant, the
                        // wedding-arrangement screen opens; anyone else gets one of two toasts.
                        // States not listed here fall through with no action.
                        if (marryInfo.getApplicant().equals(App.myVcard.getJid())) {
                            gotoWeddingArrange();
                        } else if (marryInfo.getLoverJid().equals(App.myVcard.getJid())) {
                            ToastUtil.getInstance().showToast(getString(R.string.string_wait_other_side_wedding_arrange));
                        } else {
                            ToastUtil.getInstance().showToast(getString(R.string.string_other_side_agree_other_propose));
                        }
                        break;
                    case 4:
                    case 5:
                    case 6:
                        ToastUtil.getInstance().showToast(getString(R.string.string_other_side_agree_other_propose));
                        break;
                }
                break;
            case 101:
                ToastUtil.getInstance().showToast(getString(R.string.stirng_no_exits_marry_info));
        }

    }

    final void gotoProposeActivity() {
        Intent intent = new Intent(SelectProposeObjectActivity.this,
                ProposeActivity.class);
        // The propose screen receives the current user's JID and the target's JID and avatar.
        intent.putExtra("jid", App.myVcard.getJid());
        intent.putExtra("marJid", targetUser.getJid());
        intent.putExtra("avatar", targetUser.getmAvatar());
        startMyActivity(intent);
    }

    final void showProposeFailedDialog() {
        String message = getString(R.string.string_propose_fail_dialog_message);
        String tips = "";
        // Only the exact value "male" selects string_she; any other value, including null-safe
        // mismatches, selects string_he. The pronoun and the stone's rank fill the message pattern
        // in that order.
        if (App.myVcard.getSex().equals("male"))
            tips = String.format(message, getString(R.string.string_she), stone.getRank());
        else
            tips = String.format(message, getString(R.string.string_he), stone.getRank());
        AlertDialogUtil alertDialogUtil = new AlertDialogUtil(this, false, false,
                getString(R.string.string_propose),
                tips);
        alertDialogUtil.setLeftButtonName(getString(R.string.dialog_know));
        alertDialogUtil.setLeftKeyListener(new SelectProposeObjectDismissListener(this, alertDialogUtil));
        alertDialogUtil.setRightButtonName("");
        alertDialogUtil.showDialog();
    }

    private void showWaitProductDialog() {
        String message = getString(R.string.string_newfriendinfo_propose_wait_product_content);
        AlertDialogUtil alertDialogUtil = new AlertDialogUtil(this, false, false,
                getString(R.string.string_newfriendinfo_propose_wait_product),
                message);
        alertDialogUtil.setLeftButtonName(getString(R.string.dialog_know));
        alertDialogUtil.setLeftKeyListener(new SelectProposeObjectCancelListener(this, alertDialogUtil));
        alertDialogUtil.setRightButtonName("");
        alertDialogUtil.showDialog();
    }

    private MarryInfo marryInfo;


    /**
     * The left button is relabelled and wired to lookStoneListener, and the stone's rank is
     * formatted into the message.
     */
    final void showSincerityStoneDialog() {
        String message = getString(R.string.string_mading_sincerity_dialog_message);
        String tips = String.format(message, stone.getRank());
        AlertDialogCreator dialog = AlertDialogCreator.createTwoButtonNormalDialog(this, false);
        dialog.setTitle(getString(R.string.string_propose));
        dialog.setMessage(tips);
        dialog.setLeftButtonName(getString(R.string.string_look_sincerity_stone));
        dialog.setLeftKeyListener(lookStoneListener);
        dialog.showDialog();
    }

    /**
     * Same layout as showSincerityStoneDialog, but with the not-made message, its own left label,
     * and makeStoneListener.
     */
    final void showMakeSincerityStoneDialog() {
        String message = getString(R.string.string_not_made_sincerity_dialog_message);
        String tips = String.format(message, stone.getRank());
        AlertDialogCreator dialog = AlertDialogCreator.createTwoButtonNormalDialog(this, false);
        dialog.setTitle(getString(R.string.string_propose));
        dialog.setMessage(tips);
        dialog.setLeftButtonName(getString(R.string.string_made_sincerity_stone));
        dialog.setLeftKeyListener(makeStoneListener);
        dialog.showDialog();
    }

    private void gotoWeddingArrange() {
        Intent intent = new Intent(SelectProposeObjectActivity.this, WeddingCerArrangeActivity.class);
        // Without a stored MarryInfo the intent is built but never started; otherwise the lover's
        // JID is sent as "otherJid".
        if (marryInfo != null) {
            intent.putExtra("jid", App.myVcard.getJid());
            intent.putExtra("otherJid", marryInfo.getLoverJid());
            startMyActivity(intent);
        }

    }
}
