/*
 * Main settings menu. It builds a title-bar screen from main_setting and wires each row to
 * onClick, which opens the matching screen or the store rating page, or shows a logout dialog. On
 * creation it broadcasts a version-check request when App allows sending data, and registers a
 * receiver for the result. The receiver only re-reads App.isSecondVersionAlert to show or hide the
 * new-version badge. The receiver is registered once per instance in initContent and unregistered
 * in finish.
 */
package com.elvavan.cnmeach.module.setting;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.R;
import com.elvavan.cnmeach.common.base.TitleBarActivity;
import com.elvavan.cnmeach.common.dialog.AlertDialogCreator;
import com.elvavan.cnmeach.common.entity.Events;
import com.elvavan.cnmeach.common.entity.slidmenu.SligConfig;
import com.elvavan.cnmeach.common.util.AndroidUtils;
import com.elvavan.cnmeach.common.util.UmengUtils;
import com.elvavan.cnmeach.module.about.AboutActivity;
import com.elvavan.cnmeach.module.account.ChanagePwd;
import com.elvavan.cnmeach.module.blacklist.UserBlackListActivity;
import com.elvavan.cnmeach.module.browser.WebViewActivity;
import com.elvavan.cnmeach.module.report.Feedback;
import com.elvavan.cnmeach.module.startup.GuideActivity;

import net.dalrira.WebPageConfig;

public class SystemSettingActivity extends TitleBarActivity implements
        View.OnClickListener {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setSlidConfig(SligConfig.NON);
        // initContent never reads its view argument, so null is passed.
        initContent((View)null);
        enableSlidFinish(true);
    }

    protected void initContent(View view) {
        // The activity is registered with App under its simple class name.
        App.registerActivity(this, getClass().getSimpleName());
        addContentLayout(R.layout.main_setting);
        setCenterTextViewMessage(R.string.home_menu_set);
        leftUseImageButton(false);
        hideRightButton(true);
        setLeftButtonClickListener(this);
        // This must follow addContentLayout, because the findViewById calls inside it look up ids
        // from main_setting.
        setupButtons();
        requestVersionCheck();
        // Registers the receiver that updates the new-version badge. Because it runs after
        // requestVersionCheck has sent the check request, a result broadcast before this point
        // would be missed.
        registerUpdateReceiver();
    }

    @Override
    public void finish() {
        try {
            // unregisterReceiver throws IllegalArgumentException if the receiver is not
            // registered, for example on a second finish; the catch lets finish still complete.
            unregisterReceiver(updateReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.finish();
    }

    private void requestVersionCheck() {
        // When sending data is disabled, no request is made, and the badge keeps its layout
        // visibility unless a result broadcast arrives anyway.
        if (App.isSendDataEnable()) {
            Intent intentCheckVersion = new Intent(
                    Events.ACTION_REQUEST_CHECK_VERSION_UPDATE);
            sendBroadcast(intentCheckVersion);
        }
    }

    private void registerUpdateReceiver() {
        IntentFilter intentFilter = new IntentFilter(
                Events.NOTIFY_UI_GET_CHECK_VERSION_UPDATE_RESULT);
        registerReceiver(updateReceiver, intentFilter);
    }

    /**
     * Needs newVersionAlertView, which setupButtons assigns. GONE rather than INVISIBLE hides the
     * badge without leaving its space.
     */
    final void updateNewVersionAlert() {
        if (App.isSecondVersionAlert) {
            newVersionAlertView.setVisibility(View.VISIBLE);
        } else {
            newVersionAlertView.setVisibility(View.GONE);
        }
    }

    private void setupButtons() {
        newVersionAlertView = (TextView) findViewById(R.id.new_version_alert);
        View feedbackView = findViewById(R.id.btn_feedback);
        // Channels 1 and 2 set the feedback row to setting_bg_2center_selector, whatever
        // isShowGuideActivity holds; any other channel keeps the layout's background.
        switch (App.channelId) {
            case 1: {
                if (App.isShowGuideActivity) {
                    feedbackView
                            .setBackgroundResource(R.drawable.setting_bg_2center_selector);
                } else {
                    feedbackView
                            .setBackgroundResource(R.drawable.setting_bg_2center_selector);
                }
            }
                break;
            case 2:
                feedbackView
                        .setBackgroundResource(R.drawable.setting_bg_2center_selector);
                break;
            default:
                break;
        }
        feedbackView.setOnClickListener(this);
        findViewById(R.id.btn_system_setting).setOnClickListener(this);
        findViewById(R.id.btn_play_meach).setOnClickListener(this);
        findViewById(R.id.btn_grading).setOnClickListener(this);
        findViewById(R.id.btn_about).setOnClickListener(this);
        findViewById(R.id.btn_logout).setOnClickListener(this);
        findViewById(R.id.btn_update).setOnClickListener(this);
        findViewById(R.id.btn_user_blacklist).setOnClickListener(this);
        findViewById(R.id.btn_edit_password).setOnClickListener(this);
        // The button_left view gets an anonymous listener that calls finish() directly, so its
        // clicks do not go through onClick below.
        findViewById(R.id.button_left).setOnClickListener(
                new View.OnClickListener() {

                    public void onClick(View v) {
                        finish();
                    }
                });
        // When the guide row is hidden, the about row switches to setting_bg_4alone_selector.
        if (App.isShowGuideActivity) {
            findViewById(R.id.btn_update).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.btn_update).setVisibility(View.GONE);
            findViewById(R.id.btn_about)
                    .setBackgroundResource(
                            R.drawable.setting_bg_4alone_selector);
        }

    }

    @Override
    public void onClick(View aView) {
        // The base class sees every click first; the intent and config are built up front even for
        // cases that do not use them.
        super.onClick(aView);
        Intent intent = new Intent();
        WebPageConfig config = new WebPageConfig();
        switch (aView.getId()) {
            case R.id.btn_update:
                intent.setClass(SystemSettingActivity.this,
                        GuideActivity.class);
                // The guide screen is opened with forHelp true.
                intent.putExtra("forHelp", true);
                startMyActivity(intent);

                break;
            case R.id.btn_system_setting:
                UmengUtils.logEvent(this, "ENTER_SYSTEM_SETTINGS", null, null);
                intent.setClass(SystemSettingActivity.this, SystemSetting.class);
                startMyActivity(intent);

                break;
            case R.id.btn_user_blacklist:
                UmengUtils.logEvent(this, "ENTER_BLACKLIST", null, null);
                intent.setClass(SystemSettingActivity.this,
                        UserBlackListActivity.class);
                // UserBlackListActivity receives type 100.
                intent.putExtra("type", 100);
                startMyActivity(intent);
                break;
            case R.id.btn_edit_password:
                UmengUtils.logEvent(this, "EDIT_PASSWORD", null, null);
                intent.setClass(SystemSettingActivity.this, ChanagePwd.class);
                startMyActivity(intent);
                break;
            case R.id.btn_play_meach:
                config.setTitle(getString(R.string.txt_play_meach));
                // The URL is MEACH_INFO plus "?lan=" and the current language, so MEACH_INFO must
                // not already hold a query string.
                config.setUrl(App.mVersionConfig.MEACH_INFO+"?lan="+App.getCurrentLanguage());
                // A separate intent is used here, so the shared intent stays unused on this path.
                Intent newIntent = new Intent();
                newIntent.setClass(this, WebViewActivity.class);
                newIntent.putExtra("config", config);
                startMyActivity(newIntent);
                break;
            case R.id.btn_feedback:
                // The event is logged with one key and one value.
                UmengUtils.logEvent(this, "EDIT_FEEDBACK", new String[]{
                        "\u52a8\u4f5c"}, new String[]{"\u7f16\u8f91"});

                intent.setClass(SystemSettingActivity.this, Feedback.class);
                startMyActivity(intent);
                break;
            case R.id.btn_grading:
                UmengUtils.logEvent(this, "ENTER_MEACH_SCORE", null, null);
                AndroidUtils.goToMarketRating(this);

                break;
            case R.id.btn_about:
                UmengUtils.logEvent(this, "ENTER_ABOUT", null, null);
                intent.setClass(SystemSettingActivity.this, AboutActivity.class);
                startMyActivity(intent);
                break;
            case R.id.btn_logout:
                // Logout itself is deferred to the dialog's confirm callback.
                showLogoutDialog();
                break;
            default:
                break;
        }

    }

    private void showLogoutDialog() {

        AlertDialogCreator creator = AlertDialogCreator
                .createTwoButtonNormalDialog(this, false);
        // Only the left key gets a listener here, and it runs the whole logout through
        // LogoutConfirmListener.
        creator.setLeftKeyListener(new LogoutConfirmListener(this, creator));

        creator.setMessage(getString(R.string.chat_main_setting_exit_msg));
        creator.setTitle(getString(R.string.home_dialog_title));

        creator.showDialog();
    }

    private TextView newVersionAlertView;

    /**
     * onReceive runs on the main thread, so it can update the badge view directly.
     */
    private BroadcastReceiver updateReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            updateNewVersionAlert();
        }
    };

    /**
     * Created with the default constructor, so it is bound to the looper of the thread that builds
     * the activity; LogoutConfirmListener posts what 1 to it.
     */
    Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    break;
            }
        }

        ;
    };
}
