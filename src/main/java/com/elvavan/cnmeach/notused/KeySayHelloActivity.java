/*
 * Shows a grid of suggested users, lets the user tick some, and sends one greeting request for all
 * ticked users. onCreate sets up the title bar, the views and a GREET adapter over userList, then
 * asks the server for the list. The reply arrives in handleGetKeyAttentionList, which appends to
 * the same userList the adapter reads. The action button sends the greeting, and its reply in
 * handleKeyAttention shows a toast and moves on through goNext, which the title bar's done button
 * also calls directly.
 */
package com.elvavan.cnmeach.notused;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;

import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.R;
import com.elvavan.cnmeach.common.base.TitleBarActivity;
import com.elvavan.cnmeach.common.util.ToastUtil2;
import com.elvavan.cnmeach.common.view.cacheimage.Md5Util;
import com.elvavan.cnmeach.module.home.MainActivity;
import com.elvavan.cnmeach.module.startup.GuideActivity;

import java.util.ArrayList;
import java.util.List;

import net.dalrira.AttentionUser;
import net.dalrira.VersionConfig;
import net.calnovan.ALXmppEvent;
import net.calnovan.IqNamespaceRegistry;
import net.calnovan.RequestParam;
import net.calnovan.XmppSender;

public class KeySayHelloActivity extends TitleBarActivity {

    private Button actionButton;
    private GridView gridView;
    KeyAttentionAdapter adapter;
    /**
     * Shared with the adapter by reference; entries are only ever appended here, never replaced,
     * so the adapter keeps seeing the same list.
     */
    List<AttentionUser> userList = new ArrayList<AttentionUser>();

    /**
     * Item clicks go to a listener that is handed this activity.
     */
    private AdapterView.OnItemClickListener itemClickListener = new KeySayHelloItemClickListener(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        App.registerActivity(KeySayHelloActivity.this, "KeySayHelloActivity");
        addContentLayout(R.layout.key_attention_layout);
        applyTitleBarConfig();
        initViews();
        initGridAdapter();
        // Must run after initGridAdapter, which creates the adapter that
        // handleGetKeyAttentionList notifies.
        requestAttentionList();
    }

    private void initViews() {
        gridView = (GridView) findViewById(R.id.gridview);
        actionButton = (Button) findViewById(R.id.btn_action);
        actionButton.setText(R.string.string_key_say_hello);
        // The action button and the title bar's right button both route to onClick, which tells
        // them apart by view id.
        actionButton.setOnClickListener(this);
    }

    private void applyTitleBarConfig() {
        setCenterTextViewMessage(R.string.string_key_say_hello);
        hideLeftButton(true);
        hideRightButton(false);
        rightUseImageButton(false);
        setRightButtonClickListener(this);
        setRightButtonName(R.string.string_done);
    }

    private void initGridAdapter() {
        adapter = new KeyAttentionAdapter(this, KeyAttentionAdapter.ATTENTION_TYPE.GREET, userList);
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(itemClickListener);
    }

    /**
     * Back does nothing on this screen; it is left only through goNext.
     */
    @Override
    public void onBackPressed() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.button_right:
                goNext();
                break;
            case R.id.btn_action:
                sendGreetRequest();
                break;
        }
    }

    /**
     * Every path clears the task above the target and finishes this screen. When not first use, or
     * first use with no guide to show, it opens MainActivity with first=true; first use with the
     * guide flag set opens GuideActivity without that extra.
     */
    private void goNext() {
        Intent intent = new Intent();
        if (!App.isFirstUse) {
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.setClass(KeySayHelloActivity.this, MainActivity.class);
            intent.putExtra("first", true);
        } else {
            if (App.isShowGuideActivity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.setClass(KeySayHelloActivity.this, GuideActivity.class);
            } else {
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.setClass(KeySayHelloActivity.this, MainActivity.class);
                intent.putExtra("first", true);
            }
        }
        startMyActivity(intent);
        finish();
    }


    /**
     * Counts checked users and enables the button only when the count is above zero; for example,
     * no users ticked leaves it disabled with the cancel background.
     */
    final void updateButtonState(){
        int checkedCount = 0;
        for(AttentionUser user : userList){
            if (user.isChecked()) {
                checkedCount++;
            }
        }
        if (checkedCount > 0) {
            actionButton.setEnabled(true);
            actionButton.setBackgroundResource(R.drawable.button_bg_orange_selector);
        }else{
            actionButton.setEnabled(false);
            actionButton.setBackgroundResource(R.drawable.key_button_cancel);
        }
    }

    private void requestAttentionList() {
        // When sending is disabled nothing is sent and no progress is shown, so the grid stays
        // empty.
        if (App.isSendDataEnable()) {
            showLoadingProgress();
            ArrayList<RequestParam> params = new ArrayList<RequestParam>();
            RequestParam keyTypeParam = new RequestParam("keytype");
            keyTypeParam.setValue("greet");
            params.add(keyTypeParam);
            XmppSender.send(XmppSender.buildRequest(params, IqNamespaceRegistry.getInstance().getModuleName("jabber:iq:moblove:favorites:attention:request"), "jabber:iq:moblove:favorites:attention:request"));
        }
    }

    @Override
    public void handleGetKeyAttentionList(ALXmppEvent event) {
        super.handleGetKeyAttentionList(event);
        dismissLoadingProgress();
        // Only a zero response code appends; on any other code the progress closes and the list is
        // left as it was.
        if (event.getResponseCode() == 0) {
            ArrayList<AttentionUser> list = (ArrayList<AttentionUser>) event.getData();
            userList.addAll(list);
            adapter.notifyDataSetChanged();
        }
    }
    private void sendGreetRequest() {
        // Needs both sending enabled and a signed-in account, since the sign below is built from
        // the account's username.
        if (App.isSendDataEnable() && App.myAccount != null) {
            showLoadingProgress();
            ArrayList<RequestParam> params = new ArrayList<RequestParam>();
            RequestParam keyTypeParam = new RequestParam("keytype");
            keyTypeParam.setValue("greet");
            params.add(keyTypeParam);
            RequestParam attentionParam = new RequestParam("attention");
            // The sign attribute is the MD5 of the account's username joined with a fixed config
            // string.
            attentionParam.addAttribute("sign", Md5Util.md5(App.myAccount.getUsername() + VersionConfig.ATTENTION_MD5));
            params.add(attentionParam);
            // Adds one item per checked user, in list order, each carrying the username taken from
            // that user's jid.
            for (AttentionUser user : userList) {
                if (user.isChecked()) {
                    RequestParam itemParam = new RequestParam("item");
                    itemParam.setValue(App.jid2username(user.getJid()));
                    params.add(itemParam);
                }
            }
            XmppSender.send(XmppSender.buildRequest(params, IqNamespaceRegistry.getInstance().getModuleName("jabber:iq:moblove:favorites:key:attention"), "jabber:iq:moblove:favorites:key:attention"));
        }
    }

    @Override
    public void handleKeyAttention(ALXmppEvent event) {
        super.handleKeyAttention(event);
        dismissLoadingProgress();
        // Only success leaves the screen; on failure the progress closes and the ticks stay for
        // another try.
        if (event.getResponseCode() == 0) {
            ToastUtil2.getInstance().showCenterLayoutToast(getString(R.string.string_your_say_hello_success));
            goNext();
        }
    }
}
