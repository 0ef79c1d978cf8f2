/*
 * Screen with one toggle for the new-voice privacy flag. Tapping the row does not change
 * App.sysSettings here. It broadcasts a privacy request carrying all five current flags, with only
 * showNewVoice flipped. The result receiver compares every flag in App.sysSettings against the
 * returned extras to choose a success or failure toast. In both cases the switch image is redrawn
 * from App.sysSettings. The receiver is registered in onCreate and unregistered in finish.
 */
package com.elvavan.cnmeach.module.setting;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.R;
import com.elvavan.cnmeach.common.base.BaseActivity;
import com.elvavan.cnmeach.common.entity.Events;

public class VoiceBroadCastSettingActivity extends BaseActivity implements
        View.OnClickListener {

    /**
     * The same tag registers the activity with App and names this screen's bitmaps when they are
     * released.
     */
    private final String tag = "VoiceBroadCastSettingActivity";

    private RelativeLayout attentionLayout;

    private ImageView attentionSwitch;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        App.registerActivity(this, tag);
        setContentRes(R.layout.audio_attention_setting);
        bindViews();
        // Registered after bindViews, because the receiver calls showSwitchState, which needs
        // attentionSwitch assigned.
        registerPrivacyReceiver();
    }

    private void registerPrivacyReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(Events.NOTIFY_UI_SET_PRIVACY_STATUS_SUCCESS);
        this.registerReceiver(privacyReceiver, intentFilter);
    }

    private void bindViews() {
        // Makes the sys_scroll view visible.
        showById(R.id.sys_scroll);
        findViewById(R.id.view_back).setOnClickListener(this);
        attentionLayout = (RelativeLayout) findViewById(R.id.voice_broadcast_attention_layout);
        attentionSwitch = (ImageView) findViewById(R.id.voice_broadcast_attention_switch);

        attentionLayout.setOnClickListener(this);
    }

    @Override
    protected void onResume() {

        // The switch is redrawn on every resume, so a flag changed while the screen was paused
        // shows correctly.
        showSwitchState();
        super.onResume();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    private void unregisterPrivacyReceiver() {
        try {
            // The catch absorbs the IllegalArgumentException thrown when the receiver is already
            // unregistered, for example if finish runs twice.
            unregisterReceiver(privacyReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void finish() {
        unregisterPrivacyReceiver();
        super.finish();
    }

    @Override
    public void myNoTranstionFinish() {
        super.myNoTranstionFinish();
    }

    @Override
    protected void onStop() {

        super.onStop();
        // Releases the bitmaps held under tag; onStop passes false and onDestroy passes true.
        App.getApplication(this).getBitmapCache().releaseBitmaps(false, tag);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        App.getApplication(this).getBitmapCache().releaseBitmaps(true, tag);

    }

    @Override
    protected void onPrepareLoad() {
        super.onPrepareLoad();
    }

    public void onClick(View aView) {

        switch (aView.getId()) {
            case R.id.view_back:
                finish();
                break;
            case R.id.voice_broadcast_attention_layout:
                // The requested value is the opposite of the current flag; this activity never
                // writes the flag itself, it only asks for the flipped value.
                if (App.sysSettings.isNewvoice()) {

                    sendPrivacyStatus(false);

                } else {

                    sendPrivacyStatus(true);
                }
                break;
            default:
                break;
        }

    }

    /**
     * Requires attentionSwitch from bindViews; it reads only App.sysSettings, not any pending
     * request.
     */
    final void showSwitchState() {
        if (App.sysSettings.isNewvoice()) {
            attentionSwitch
                    .setImageResource(R.drawable.setting_icon_checkbox_on);
        } else {
            attentionSwitch.setImageResource(R.drawable.setting_icon_checkbox);
        }

    }

    /**
     * The other four flags are resent with their current values, so the request differs from the
     * present settings only in showNewVoice.
     */
    private void sendPrivacyStatus(boolean showNewVoice) {
        Intent intent = new Intent(Events.ACTION_REQUEST_SET_PRIVACY_STATUS);
        intent.putExtra("showPic", App.sysSettings.isShowPic());
        intent.putExtra("showDis", App.sysSettings.isShowDistance());
        // The extra named showStrangerpic carries isShield().
        intent.putExtra("showStrangerpic", App.sysSettings.isShield());
        intent.putExtra("isVisit",
                App.sysSettings.isVisit());
        intent.putExtra("showNewVoice", showNewVoice);
        sendBroadcast(intent);

    }

    private BroadcastReceiver privacyReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals(Events.NOTIFY_UI_SET_PRIVACY_STATUS_SUCCESS)) {
                // Success needs all five flags in App.sysSettings to equal the extras, with any
                // missing extra read as true. For example, a request for showNewVoice true
                // succeeds only if isNewvoice() now returns true and the other four still match. A
                // broadcast with no extras makes getExtras() return null and throws
                // NullPointerException here.
                if (App.sysSettings.isShowPic() == intent.getExtras()
                        .getBoolean("showPic", true)
                        && App.sysSettings.isShield() == intent.getExtras()
                        .getBoolean("showStrangerpic", true)
                        && App.sysSettings.isShowDistance() == intent.getExtras()
                        .getBoolean("showDis", true) && App.sysSettings.isVisit() == intent.getExtras().getBoolean("isVisit", true)
                        && App.sysSettings.isNewvoice() == intent.getExtras().getBoolean("showNewVoice", true)) {
                    Toast.makeText(
                            VoiceBroadCastSettingActivity.this,
                            getString(R.string.vcard_message_set_privacy_settings_success),
                            Toast.LENGTH_SHORT).show();
                    showSwitchState();
                } else {
                    Toast.makeText(
                            VoiceBroadCastSettingActivity.this,
                            getString(R.string.vcard_message_set_privacy_settings_fail),
                            Toast.LENGTH_SHORT).show();

                    // The switch is redrawn on failure too, so it always reflects App.sysSettings
                    // rather than the value that was requested.
                    showSwitchState();
                }

            }
        }

    };

}
