/*
 * Shows the signed-in user's profile header and a list of entries fetched from the server.
 * onCreate binds views, fills nick, signature and avatar from App.myVcard, then broadcasts a
 * request with the user's jid. The reply comes back through handleGetMyZuji, which rebuilds the
 * list container from the event data. Images loaded here and by each list item share the tag
 * field, which onStop and onDestroy pass to the bitmap cache when clearing it.
 */
package com.elvavan.cnmeach.notused;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.R;
import com.elvavan.cnmeach.common.base.TitleBarActivity;
import com.elvavan.cnmeach.common.entity.Events;
import com.elvavan.cnmeach.common.entity.slidmenu.SligConfig;
import com.elvavan.cnmeach.common.util.StringUtil;
import com.elvavan.cnmeach.common.view.MeachlifeItem;
import com.elvavan.cnmeach.common.view.cacheimage.NetworkedCacheableImageView;

import java.util.ArrayList;

import net.dalrira.MeachLife;
import net.calnovan.ALXmppEvent;

public class MyMeachLife extends TitleBarActivity {

    private NetworkedCacheableImageView avatarView;
    private TextView nickView,signatureView;
    private LinearLayout itemContainer;

    /**
     * Groups this screen's cached bitmaps under one key so they can be cleared together.
     */
    private final String tag = "MyMeachLife";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        App.registerActivity(this, tag);
        addContentLayout(R.layout.meachlife);
        // Must run before showMyProfile, because it also binds the views that showMyProfile writes
        // to.
        applyTitleBarConfig();
        showMyProfile();
        requestMeachLifeList();
    }

    /**
     * Sends the list request; the reply arrives through handleGetMyZuji.
     */
    private void requestMeachLifeList() {
        if (App.isSendDataEnable() && App.myVcard != null) {
            showLoadingProgress();
            Intent intent = new Intent(Events.ACTIONI_REQUEST_GET_MEACH_LIFE);
            // Reads App.myVcard, which the condition above has checked for null.
            intent.putExtra("jid", App.myVcard.getJid());
            sendBroadcast(intent);
        }
    }

    @Override
    protected void onStart(){
        super.onStart();
    }

    @Override
    public void finish() {
        super.finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the cache entries under this screen's tag; onStop does the same with false as the
        // first argument.
        App.getApplication(this).getBitmapCache().clearCache(true, tag);
    }

    @Override
    protected void onStop() {
        super.onStop();
        App.getApplication(this).getBitmapCache().clearCache(false,tag);
    }

    private void applyTitleBarConfig() {
        leftUseImageButton(false);
        setSlidConfig(SligConfig.NON);
        hideRightButton(true);
        setCenterTextViewMessage(R.string.string_my_meachlife);
        setBackView(findViewById(R.id.view_back));
        nickView = (TextView) findViewById(R.id.nick_tv);
        avatarView = (NetworkedCacheableImageView) findViewById(R.id.avatar_iv);
        signatureView = (TextView) findViewById(R.id.sig_tv);
        itemContainer = (LinearLayout) findViewById(R.id.meachlife_main);
    }

    private void showMyProfile() {
        // Without a vcard the header keeps its layout defaults and no avatar is loaded.
        if (App.myVcard != null) {
            String name = App.myVcard.getNick();
            // An empty nick leaves the layout's text in place instead of blanking it.
            if (!StringUtil.isEmpty(name)) {
                nickView.setText(name);
            }
            loadAvatar();
            String sig = App.myVcard.getSignature();
            signatureView.setText(sig);
        }
    }

    private void showMeachLifeList(ArrayList<MeachLife> list) {
        dismissLoadingProgress();
        itemContainer.setVisibility(View.VISIBLE);
        // Old rows are removed first, so a repeated reply replaces the list rather than doubling
        // it.
        itemContainer.removeAllViews();
        // A null or empty list leaves the container shown but empty, with no footer rows.
        if (list != null && list.size() > 0) {
            for (MeachLife meachLife : list) {
                addMeachLifeItem(meachLife);
            }
            addFootPoints();
        }
    }

    private void addMeachLifeItem(MeachLife meachLife) {
        // Each row gets the screen tag so its images fall under the same cache clearing.
        MeachlifeItem lifeItem = new MeachlifeItem(this, tag);
        lifeItem.showMeachlife(this, meachLife);
        itemContainer.addView(lifeItem);
    }

    /**
     * Appends two foot-point rows and then a footer text row below the last entry.
     */
    private void addFootPoints() {
        MeachlifeItem footPoint1 = new MeachlifeItem(this,tag);
        footPoint1.showMeachlifeFootPoint(this);
        itemContainer.addView(footPoint1);
        MeachlifeItem footPoint2 = new MeachlifeItem(this,tag);
        footPoint2.showMeachlifeFootPoint(this);
        itemContainer.addView(footPoint2);
        MeachlifeItem foot = new MeachlifeItem(this,tag);
        foot.showMeachlifeFootTv(this);
        itemContainer.addView(foot);
    }

    private void loadAvatar() {
        // The placeholder shows until the network image arrives. This reads App.myVcard without
        // its own check; showMyProfile checks it before calling here.
        resetAvatar();

        String bareFileId = App.getBareFileId(App.myVcard.getThumbAvatar());
        avatarView.loadImage(bareFileId, false, 200f, tag);
    }

    private void resetAvatar() {
        avatarView.setImageResource(R.drawable.flash_183);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch(v.getId()) {
        }
    }

    @Override
    public void handleGetMyZuji(ALXmppEvent event) {
        super.handleGetMyZuji(event);
        dismissLoadingProgress();
        // The event data is passed on as a raw list; showMeachLifeList handles null and empty.
        showMeachLifeList((ArrayList) event.getData());
    }
}
