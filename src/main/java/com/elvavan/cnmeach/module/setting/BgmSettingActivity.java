/*
 * Shows three background-music switches and lets the user flip each one. onCreate builds the
 * views, loads the three flags into fields, then draws the checkbox images from them. Each click
 * flips one field, writes it back to its store, and redraws all three images. The main flag lives
 * in App.sysSettings, while the personal-info and plaza flags go through RingModeChecker. The
 * activity registers with App under its tag on create and unregisters on either way of finishing.
 */
package com.elvavan.cnmeach.module.setting;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.R;
import com.elvavan.cnmeach.common.base.TitleBarActivity;
import com.elvavan.cnmeach.common.entity.slidmenu.SligConfig;
import com.elvavan.cnmeach.common.util.RingModeChecker;

public class BgmSettingActivity extends TitleBarActivity {

    /**
     * Cached copy of the background-music state in App.sysSettings; refreshSwitches draws from
     * these fields, so they must be set before it runs.
     */
    private boolean            bgmOn;
    private ImageView          viewMusicSwitch;
    private final String       activityTag = "BgmSettingActivity";

    private ImageView          personalInfoMusicSwitch;
    private boolean            personalInfoBgmOn;
    private ImageView          plazaMusicSwitch;
    private boolean            plazaBgmOn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        App.registerActivity(this, activityTag);
        // Order matters: initView finds the switch images and onPrepareLoad fills the flags, and
        // refreshSwitches reads both.
        initView(null);
        onPrepareLoad();
        refreshSwitches();
    }

    protected void initView(View view) {
        addContentLayout(R.layout.bgm_settings);
        leftUseImageButton(false);
        hideRightButton(true);
        
        setViewOnclickListener(R.id.btn_view_music_button, this);
        setViewOnclickListener(R.id.btn_personal_info_music_button, this);
        setViewOnclickListener(R.id.btn_plaza_music_button, this);
        
        viewMusicSwitch = (ImageView) findViewById(R.id.view_music_switch);
        personalInfoMusicSwitch = (ImageView) findViewById(R.id.personal_info_music_switch);
        plazaMusicSwitch = (ImageView) findViewById(R.id.plaza_music_switch);
        
        setSlidConfig(SligConfig.NON);
        setCenterTextViewMessage(R.string.string_new_bgm_setting);
        setFinishActivityRequest(true);
    }

    @Override
    protected void onPrepareLoad() {
        super.onPrepareLoad();
        bgmOn = App.sysSettings.isBgmOn();
        personalInfoBgmOn = RingModeChecker.isPersonalInfoBgmOn();
        plazaBgmOn = RingModeChecker.isPlazaBgmOn();
    }
    
    @Override
    public void finish() {
        super.finish();
        // Unregistering after super.finish matches the registration made in onCreate;
        // myNoTranstionFinish does the same for its exit path.
        App.unregisterActivity(this);
    }

    @Override
    public void myNoTranstionFinish() {
        super.myNoTranstionFinish();
        App.unregisterActivity(this);
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        // The three helpers called here only toggle and persist one flag
        // each.
        switch (view.getId()) {
        case R.id.btn_view_music_button:
            toggleBgm();
            break;
        case R.id.btn_personal_info_music_button:
            togglePersonalInfoBgm();
            break;
        case R.id.btn_plaza_music_button:
            togglePlazaBgm();
            break;
            
        }
        // Runs for any click id, so a click outside the three buttons just redraws the current
        // state.
        refreshSwitches();
    }

    private void toggleBgm() {
        bgmOn = !bgmOn;
        App.sysSettings.setBgmState(bgmOn);
    }

    private void togglePersonalInfoBgm() {
        personalInfoBgmOn = !personalInfoBgmOn;
        RingModeChecker.setPersonalInfoBgmOn(personalInfoBgmOn);
    }

    private void togglePlazaBgm() {
        plazaBgmOn = !plazaBgmOn;
        RingModeChecker.setPlazaBgmOn(plazaBgmOn);
    }

    /**
     * Each switch shows the "on" checkbox image when its flag is true and the plain one otherwise;
     * it reads only the fields, never the stores.
     */
    private void refreshSwitches() {
        
        if (plazaBgmOn) {
            plazaMusicSwitch.setImageResource(R.drawable.setting_icon_checkbox_on);
        } else {
            plazaMusicSwitch.setImageResource(R.drawable.setting_icon_checkbox);
        }
        
        if (personalInfoBgmOn) {
            personalInfoMusicSwitch.setImageResource(R.drawable.setting_icon_checkbox_on);
        } else {
            personalInfoMusicSwitch.setImageResource(R.drawable.setting_icon_checkbox);
        }
        
        if (bgmOn) {
            viewMusicSwitch.setImageResource(R.drawable.setting_icon_checkbox_on);
        } else {
            viewMusicSwitch.setImageResource(R.drawable.setting_icon_checkbox);
        }
    }

}
