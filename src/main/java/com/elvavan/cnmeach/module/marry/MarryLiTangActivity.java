/*
 * Hosts the wedding hall screen under the shared title bar, with a list view, several buttons and
 * a sound toggle. The sound toggle drives a looping music player created in onCreate. The help
 * button opens a fixed web page, either in the app's WebViewActivity or in an external browser.
 */
package com.elvavan.cnmeach.module.marry;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.caltenor.view.image.AutoBgButton;
import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.R;
import com.elvavan.cnmeach.common.base.TitleBarActivity;
import com.elvavan.cnmeach.common.entity.slidmenu.SligConfig;
import com.elvavan.cnmeach.common.util.android.media.audio.player.ALMusicPlayer;
import com.elvavan.cnmeach.module.browser.WebViewActivity;

import java.util.ArrayList;

import net.dalrira.WebPageConfig;
import net.calnovan.ALXmppEvent;

public class MarryLiTangActivity extends TitleBarActivity {

    private AutoBgButton soundButton;
    private AutoBgButton questionButton;//q按钮

    private ListView marryList;

    private AutoBgButton topMarryButton;
    private AutoBgButton myMarryButton;
    private ALMusicPlayer musicPlayer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showTitleBar();
        setSlidConfig(SligConfig.NON);
        leftUseImageButton(false);
        addContentLayout(R.layout.marrylitangactivity_layout);

        topMarryButton = (AutoBgButton) findViewById(R.id.ui_marraytop);
        myMarryButton = (AutoBgButton) findViewById(R.id.ui_mymarry);
        marryList = (ListView) findViewById(R.id.ui_marraylist);

        questionButton = (AutoBgButton) findViewById(R.id.ui_q);
        soundButton = (AutoBgButton) findViewById(R.id.ui_sound);

        questionButton.setOnClickListener(this);
        myMarryButton.setOnClickListener(this);
        questionButton.setOnClickListener(this);
        soundButton.setOnClickListener(this);

        // Fixed title text for this screen.
        setCenterTextViewMessage("爱的殿堂");

        initMusicPlayer();
    }

    @Override
    public void onClick(View v) {
        // super.onClick runs first so the title bar keeps handling its own buttons; only the sound
        // and help ids are handled here.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.ui_sound:
                toggleSound();
                break;
            case R.id.ui_q:
                openQuestionPage();
                break;
        }
    }

    private void toggleSound() {
        // The button's selected state follows playback: selected while music plays, cleared when
        // it stops. The branch is chosen from isPlaying at the moment of the tap.
        if (musicPlayer.isPlaying()) {
            soundButton.setSelected(false);
            musicPlayer.stop();
        } else {
            soundButton.setSelected(true);
            musicPlayer.play();
        }
    }

    private void openQuestionPage() {
        Intent intent = new Intent(this, WebViewActivity.class);
        WebPageConfig config = new WebPageConfig();
        config.setUrl("http://m.lovehall.example/settings/play/children/jiehun");
        intent.putExtra("config", config);
        // The config object travels as the "config" extra for WebViewActivity. When the in-app
        // browser is off, only its URL is used, handed to whatever app handles ACTION_VIEW.
        if (App.isPlayMeachWithInnerWeb) {
            startMyActivity(intent);
        } else {
            Uri uri = Uri.parse(config.getUrl());
            startActivity(new Intent(Intent.ACTION_VIEW, uri));
        }
    }

    @Override
    public void handleGetLiTangInfoData(ALXmppEvent event) {
        super.handleGetLiTangInfoData(event);
        // Dismissed before the response code is checked, so the progress closes on failure codes
        // too.
        dismissLoadingProgress();
        switch (event.getResponseCode()) {
            case 0:
                ArrayList list = (ArrayList) event.getData();
                break;
            default:
                break;
        }
    }

    private void initMusicPlayer() {
        // Looping is set once here, so after play the track repeats until toggleSound stops it.
        musicPlayer = new ALMusicPlayer(this, R.raw.wedding_animation, null);
        musicPlayer.setLooping(true);
    }
}
