/*
 * Runs a points transfer screen where the user enters a target uid and an amount, and the app
 * confirms the recipient before sending the transfer. attemptTransfer validates the inputs, stores
 * targetUid and points, broadcasts a user search request and locks the inputs behind a progress
 * bar. handleSearchResult keeps the found user in targetUser and opens a confirm dialog.
 * requestTransferPoints then broadcasts the stored uid and amount. handleTransferResult unlocks
 * the inputs and reports the outcome. The fields hold the pending request between these
 * asynchronous steps, so they must be called in that order.
 */
package com.elvavan.cnmeach.module.wallet;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;

import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.R;
import com.elvavan.cnmeach.common.base.TitleBarActivity;
import com.elvavan.cnmeach.common.entity.Events;
import com.elvavan.cnmeach.common.util.AlertDialogUtil;
import com.elvavan.cnmeach.common.util.NumberParseUtil;
import com.elvavan.cnmeach.common.util.ToastUtil2;
import com.elvavan.cnmeach.module.personalinfo.User;

import java.util.ArrayList;

public class PointsTransferActivity extends TitleBarActivity {

    private final String TAG = "PointsTransferActivity";

    /**
     * Smallest amount accepted by attemptTransfer; 1999 is rejected and 2000 passes.
     */
    private final int MIN_POINTS = 2000;

    ProgressBar progressBar;

    private EditText uidInput;
    private EditText pointInput;

    private Button transferButton;

    /**
     * Set together with points only after validation passes, and read later when the search and
     * transfer requests are built.
     */
    private String targetUid;
    private long points;

    /**
     * Filled by handleSearchResult; handleTransferResult reads its nick for the success message,
     * so a transfer result is expected only after a successful search.
     */
    private User targetUser;

    private BroadcastReceiver transferEventReceiver = new
            PointsTransferReceiver(this);

    private View.OnClickListener clickListener = new
            PointsTransferClickListener(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        App.registerActivity(this, TAG);
        // The layout must be added before initViews looks up its views, and the receiver is
        // registered before any request is broadcast so that no reply is missed.
        addContentLayout(R.layout.points_transfer_activity);
        initViews();
        registerEventReceiver();
        initData();
    }

    @Override
    public void finish() {
        // Unregistering here stops result events once the screen starts closing; the catch absorbs
        // the IllegalArgumentException Android throws when the receiver is no longer registered.
        try {
            unregisterReceiver(transferEventReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.finish();
    }

    @Override
    protected void onDestroy() {
        try {
            // Covers destruction without finish, such as recreation; the receiver may already be
            // released by finish.
            unregisterReceiver(transferEventReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }

    private void initViews() {
        setCenterTextViewMessage(R.string.string_transfer_points);

        leftUseImageButton(false);
        setLeftButtonBackgroug(R.drawable.setting_navi_bar_button);
        setLeftButtonClickListener(clickListener);

        this.uidInput = (EditText) findViewById(R.id.edit_uid);
        this.pointInput = (EditText) findViewById(R.id.edit_point);
        this.transferButton = (Button) findViewById(R.id.button_transfer_points);
        this.progressBar = (ProgressBar) findViewById(R.id.progress_bar);


        this.transferButton.setOnClickListener(clickListener);
    }

    private void registerEventReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(Events.NOTIFY_UI_GET_SEARCH_RESULT);
        intentFilter.addAction(Events.NOTIFY_UI_POINTS_TRANSFER_RESULT);
        intentFilter.addAction(Events.ACTION_PAGE_OPENED);
        // The receiver listens only for search results, transfer results and page-opened events.
        registerReceiver(transferEventReceiver, intentFilter);
    }

    private void initData() {
    }

    /**
     * Locks or unlocks both fields and the button together so that no second request starts while
     * one is pending.
     */
    void setInputsEnabled(boolean enabled) {
        this.uidInput.setEnabled(enabled);
        this.pointInput.setEnabled(enabled);

        this.transferButton.setEnabled(enabled);
    }

    final void hideKeyboard() {
        try {
            // getCurrentFocus can return null when no view has focus, and the resulting exception
            // is caught and printed.
            App.imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                    0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    final void attemptTransfer() {
        String uid = uidInput.getText().toString();
        String pointStr = pointInput.getText().toString();

        // Checks run in order and the first failure shows one toast and stops. The uid must be 6
        // to 10 characters inclusive, so "12345" fails and "1234567890" passes. It must also
        // differ from the signed-in account's username.
        if (TextUtils.isEmpty(uid)) {
            ToastUtil2.getInstance().showCenterToast(getString(R.string
                    .string_transfer_points_uid_empty_tip));
        } else if (uid.length() < 6 || uid.length() > 10) {
            ToastUtil2.getInstance().showCenterToast(getString(R.string
                    .string_transfer_points_uid_length_tip));

        } else if (uid.equals(App.myAccount.getUsername())) {
            ToastUtil2.getInstance().showCenterToast(getString(R.string
                    .string_transfer_points_no_allow_transfer_point_tip));
        } else if (TextUtils.isEmpty(pointStr)) {
            ToastUtil2.getInstance().showCenterToast(getString(R.string
                    .string_transfer_points_point_empty_tip));
        } else {

            // Text that cannot be parsed falls back to 0, so "abc" ends in the below-minimum tip
            // rather than an exception.
            long point = NumberParseUtil.parseLongWithFallback(pointStr, 0);

            if (point < MIN_POINTS) {
                ToastUtil2.getInstance().showCenterToast(getString(R.string
                        .string_transfer_points_point_invalid_tip));
            } else {

                // The validated values are saved for the later search and transfer steps.
                targetUid = uid;
                points = point;

                // Look up the target user first; the transfer is confirmed once the search result arrives
                requestSearchUser();

                // Inputs stay disabled until a search or transfer result re-enables them.
                setInputsEnabled(false);
                this.progressBar.setVisibility(View.VISIBLE);
            }
        }
    }

    private void requestSearchUser() {
        Intent intent = new Intent(Events.ACTION_REQUEST_SEARCH_USER);
        // Limits delivery of the broadcast to receivers in this app's package.
        intent.setPackage(getPackageName());

        intent.putExtra("type", "username");
        intent.putExtra("key", targetUid);
        intent.putExtra("start", 0);
        intent.putExtra("end", 1);

        sendBroadcast(intent);
    }

    /**
     * Sends the uid and amount saved by attemptTransfer, not the current field contents, which may
     * have changed since validation.
     */
    final void requestTransferPoints() {
        Intent intent = new Intent(Events.ACTION_REQUEST_TRANSFER_POINTS);
        intent.setPackage(getPackageName());
        intent.putExtra("uid", targetUid);
        intent.putExtra("points", points);
        sendBroadcast(intent);
    }

    void handleSearchResult(Intent intent) {
        ArrayList<User> list = (ArrayList<User>) intent.getSerializableExtra
                ("list");
        // No match (an empty list or a null first entry) ends the flow: inputs are unlocked and
        // the progress bar hidden without any transfer being sent.
        if (list.size() < 1 || list.get(0) == null) {
            setInputsEnabled(true);
            progressBar.setVisibility(View.GONE);
            ToastUtil2.getInstance().showCenterToast(getString(R.string
                    .string_transfer_points_no_such_user_tip));
        } else {
            targetUser = list.get(0);
            String message = String.format(getString(R.string
                            .string_transfer_points_transfer_query_msg),
                    targetUser.getNick(), targetUid, points);
            // Action 1 is passed to the confirm and cancel listeners along with the dialog.
            showConfirmDialog(1, message);
        }

    }

    void handleTransferResult(Intent intent) {
        // Inputs are unlocked on both success and failure.
        setInputsEnabled(true);
        this.progressBar.setVisibility(View.GONE);

        boolean success = intent.getBooleanExtra("success", false);
        if (success) {
            pointInput.setText("");
            String targetUid = intent.getStringExtra("uid");
            // Falls back to the amount requested in attemptTransfer when the result carries no
            // points extra.
            long point = intent.getLongExtra("points", points);

            showMessageDialog(0, String.format(getString(R.string
                            .string_transfer_points_transfer_success_msg),
                    targetUser.getNick(), this.targetUid, point));

        } else {
            // Codes 600, 601 and 602 map to the no-such-user, invalid-amount and not-enough-points
            // messages; any other code, including a missing one, gets the generic failure message.
            String errCode = intent.getStringExtra("errCode");
            if ("600".equals(errCode)) {
                showMessageDialog(0, getString(R.string
                        .string_transfer_points_no_such_user_tip));
            } else if ("601".equals(errCode)) {
                showMessageDialog(0, getString(R.string
                        .string_transfer_points_point_invalid_tip));
            } else if ("602".equals(errCode)) {
                showMessageDialog(0, getString(R.string
                        .string_transfer_points_no_enough_point_tip));
            } else {
                showMessageDialog(0, getString(R.string
                        .string_transfer_points_failed_tip));
            }
        }
    }

    private void showConfirmDialog(int action, String message) {
        // Returns without showing anything while another UI dialog is flagged as showing.
        if (App.isUIDialogShowing) {
            return;
        }
        String title = getString(R.string.string_reminder);
        String confirm = getString(R.string.dialog_accp);
        String cancel = getString(R.string.dialog_cancel);
        AlertDialogUtil dialog = new AlertDialogUtil(this, false, false, title, message);
        dialog.setLeftButtonName(confirm);
        dialog.setRightButtonName(cancel);
        // The left button confirms and the right cancels; each listener receives the activity, the
        // action and the dialog so that it can act and close it.
        dialog.setLeftKeyListener(new PointsTransferConfirmListener(this, action, dialog));
        dialog.setRightKeyListener(new PointsTransferHideListener(this, action, dialog));
        dialog.showDialog();
    }

    private void showMessageDialog(int action, String message) {
        // Shows a single acknowledge button whose listener closes the dialog, under the same
        // showing-dialog guard as the confirm dialog.
        if (App.isUIDialogShowing) {
            return;
        }
        String title = getString(R.string.string_reminder);
        AlertDialogUtil dialog = new AlertDialogUtil(this, false, false, title, message);
        dialog.setLeftButtonName(getString(R.string.dialog_know));
        dialog.setLeftKeyListener(new PointsTransferDismissListener(this, dialog));
        dialog.setRightButtonName("");
        dialog.showDialog();
    }
}
