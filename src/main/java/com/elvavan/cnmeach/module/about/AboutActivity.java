/*
 * Runs the About screen. It sets up the title bar and shows the app name with its version. Its
 * rows open web pages, an email draft, a help video, the user agreement or an update check. An
 * update check only broadcasts a request. The receiver is registered for the check-result event in
 * onCreate and unregistered in finish, and onVersionCheckResult turns a result code into a dialog.
 * The new-version marker follows App.isSecondVersionAlert and is refreshed on each resume and on
 * each result.
 */
package com.elvavan.cnmeach.module.about;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.R;
import com.elvavan.cnmeach.common.base.TitleBarActivity;
import com.elvavan.cnmeach.common.dialog.AlertDialogCreator;
import com.elvavan.cnmeach.common.entity.Events;
import com.elvavan.cnmeach.common.entity.slidmenu.SligConfig;
import com.elvavan.cnmeach.common.util.AlertDialogUtil;
import com.elvavan.cnmeach.common.util.UmengUtils;
import com.elvavan.cnmeach.common.util.android.ImageSaver;
import com.elvavan.cnmeach.module.browser.WebViewActivity;

import net.dalrira.VersionConfig;
import net.dalrira.WebPageConfig;

public class AboutActivity extends TitleBarActivity {
    private TextView newVersionAlert;

    /**
     * Key passed to App.registerActivity when the screen is created.
     */
    private final String tag = "AboutActivity";
    private TextView versionText;
    private Handler handler = new AboutHandler(this);
    /**
     * Listens only for the check-result action; it is registered once in onCreate and released in
     * finish, so the two must stay paired.
     */
    private BroadcastReceiver receiver = new AboutUpdateReceiver(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        App.registerActivity(this, tag);

        addContentLayout(R.layout.about);
        initViews();
        registerEventReceiver();
    }

    @Override
    public void finish() {
        // unregisterReceiver throws IllegalArgumentException for a receiver that is not
        // registered, so a second finish call is caught here instead of crashing.
        try {
            unregisterReceiver(receiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.finish();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.view_back:

                finish();

                break;
            case R.id.rlCheckUpdate:
                // The analytics event is logged even when checkUpdate then does nothing because
                // sending is disabled.
                UmengUtils.onEvent(this, "CHECK_UPDATE", null, null);
                checkUpdate();
                break;
            case R.id.rlemailContection:

                ImageSaver.sendEmail(this, getString(R.string.my_email_address), null, null);

                break;
            case R.id.rlduimianMainWeb:

                Uri uri = Uri.parse(getString(R.string.string_goto_duimian_main_web_url));
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);

                break;
            case R.id.rlvideohelp:

                // The help video URL comes from settings under "helpVideoPath", falling back to
                // VersionConfig.OPEN_HELP_VIDEO; an empty result makes the row do nothing instead
                // of starting a view intent with an empty Uri.
                String url = App.settings.getString("helpVideoPath", VersionConfig.OPEN_HELP_VIDEO);

                if (!TextUtils.isEmpty(url)) {
                    Uri videoUri = Uri.parse(url);
                    Intent videoIntent = new Intent(Intent.ACTION_VIEW, videoUri);
                    startActivity(videoIntent);
                }

                break;
            case R.id.rlUserAgreement:
                UmengUtils.onEvent(this, "VIEW_INSTRUCTION", null, null);
                openUserAgreement();
                break;
        }
    }

    @Override
    protected void onResume() {
        // setBackView runs before super.onResume, and the alert visibility is refreshed afterwards,
        // so a flag changed while paused shows on return.
        setBackView(findViewById(R.id.view_back));
        super.onResume();
        updateNewVersionAlert();
    }

    @Override
    public void onPause() {

        super.onPause();
    }

    private void initViews() {
        // The view must be found here because updateNewVersionAlert, called from onResume and from
        // each result, reads it without a null check.
        newVersionAlert = (TextView) findViewById(R.id.new_version_alert);
        setCenterTextViewMessage(R.string.string_about);

        leftUseImageButton(false);

        leftUseImageButton(false);

        setSlidConfig(SligConfig.NON);

        hideRightButton(true);

        setLeftButtonClickListener(new BackClickListener(this));

        findViewById(R.id.view_back).setOnClickListener(this);
        versionText = (TextView) findViewById(R.id.version);

        // Captured by the listener at setup time, so the Weibo row always opens this resource
        // string's value.
        final String url = getString(R.string.string_about_weibo_url);
        findViewById(R.id.rlauthorityWeibo).setOnClickListener(new OpenUrlClickListener(this, url));

        String version = "V5.5.7";
        // substring(1) drops the leading "V", so "V5.5.7" becomes "5.5.7" and is appended directly
        // after the app name with no separator.
        version = version.substring(1);
        versionText.setText(getResources().getString(R.string.app_name) + version);

        findViewById(R.id.rlCheckUpdate).setOnClickListener(this);
        findViewById(R.id.rlemailContection).setOnClickListener(this);
        findViewById(R.id.rlduimianMainWeb).setOnClickListener(this);
        findViewById(R.id.rlvideohelp).setOnClickListener(this);
        findViewById(R.id.rlUserAgreement).setOnClickListener(this);

        // For a download source equal to "wostore.com" (case ignored), the update row is hidden,
        // so no update check can be started from this screen.
        if ("wostore.com".equalsIgnoreCase(App.downLoadUrl)) {
            findViewById(R.id.rlCheckUpdate).setVisibility(View.GONE);
        }
    }

    private void updateNewVersionAlert() {

        if (App.isSecondVersionAlert) {
            newVersionAlert.setVisibility(View.VISIBLE);
        } else {
            newVersionAlert.setVisibility(View.GONE);
        }

    }

    private void registerEventReceiver() {

        IntentFilter itFilter = new IntentFilter(Events.NOTIFY_UI_GET_CHECK_VERSION_UPDATE_RESULT);
        registerReceiver(receiver, itFilter);

    }

    private void openUserAgreement() {
        Intent intent = new Intent();
        intent.setClass(AboutActivity.this, WebViewActivity.class);
        WebPageConfig config = new WebPageConfig();
        config.setTitle(getString(R.string.string_use_protocol));
        // The current language code is appended straight onto the agreement base URL with no
        // separator added here.
        config.setUrl(App.mVersionConfig.USING_AGREEMENT + App.getCurrentLanguage());
        intent.putExtra("config", config);
        startMyActivity(intent);
    }

    private void checkUpdate() {

        // When sending is disabled the method returns without any feedback and no loading
        // indicator is shown; otherwise the result arrives later through the registered receiver.
        if (App.isSendDataEnable()) {

            this.showLoadingProgress();

            Intent intent = new Intent();
            intent.setAction(Events.ACTION_REQUEST_CHECK_VERSION_UPDATE);
            sendBroadcast(intent);

        } else {
            return;
        }
    }

    // Handles the result of a version check: -1 failed, 0 up to date, 1 update available
    void onVersionCheckResult(int type) {

        // The marker is refreshed before any dialog, whatever the code. A type other than -1, 0 or
        // 1 refreshes the marker and shows nothing.
        updateNewVersionAlert();

        switch (type) {
            case -1: {
                showUpdateErrorDialog();
                break;
            }
            case 0: {
                showLatestVersionDialog();
                break;
            }
            case 1: {
                showUpdateDialog();
                break;
            }
        }
    }

    private void showLatestVersionDialog() {
        // App.isUseNewDialog picks the dialog style. The old style uses AlertDialogUtil with a
        // named positive button; the new one uses a one-button AlertDialogCreator driven by a
        // center-key listener.
        if (!App.isUseNewDialog) {
            AlertDialogUtil dialog = new AlertDialogUtil(this, true, false, getString(R.string.string_check_update_title),
                    getString(R.string.string_already_the_latest), null);
            dialog.setPostiveButtonName(getString(R.string.dialog_accp));
            dialog.setPostiveButtonListener(new UpdateDialogButtonListener(this, dialog));
            dialog.showDialog();
        } else {
            AlertDialogCreator dialog = AlertDialogCreator.createOneButtonNormalDialog(this, false);
            dialog.setTitle(getString(R.string.string_check_update_title));
            dialog.setMessage(getString(R.string.string_already_the_latest));
            dialog.setCenterKeyListener(new LatestVersionCenterKeyListener(this, dialog));
            dialog.showDialog();
        }

    }

    private void showUpdateErrorDialog() {
        // Same two-style choice as the latest-version dialog, but with the error title and the
        // connect-to-server failure message.
        if (!App.isUseNewDialog) {
            AlertDialogUtil dialog = new AlertDialogUtil(this, true, false, getString(R.string.string_error), getString(R.string.string_check_update_connect_server_fail),
                    null);
            dialog.setPostiveButtonName(getString(R.string.dialog_accp));
            dialog.setPostiveButtonListener(new ErrorDialogButtonListener(this, dialog));
            dialog.showDialog();
        } else {

            AlertDialogCreator dialog = AlertDialogCreator.createOneButtonNormalDialog(this, false);
            dialog.setTitle(getString(R.string.string_error));
            dialog.setMessage(getString(R.string.string_check_update_connect_server_fail));
            dialog.setCenterKeyListener(new ErrorCenterKeyListener(this, dialog));
            dialog.showDialog();
        }
    }
}
