/*
 * Shows a grid of suggested users to follow, fetched by one XMPP IQ request, and submits the
 * checked ones in a second IQ. onCreate builds the views and adapter before requesting, and
 * handleGetKeyAttentionList fills the shared attentionUsers list. updateButtonState enables the
 * action button only while at least one user is checked. A successful submit, or the title bar's
 * skip button, moves on to KeySayHelloActivity and closes this screen, while the back key does
 * nothing.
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

import java.util.ArrayList;
import java.util.List;

import net.dalrira.AttentionUser;
import net.dalrira.VersionConfig;
import net.calnovan.ALXmppEvent;
import net.calnovan.IqNamespaceRegistry;
import net.calnovan.RequestParam;
import net.calnovan.XmppSender;

public class KeyAttentionActivity extends TitleBarActivity {

	private GridView gridView;
	
	private Button actionButton;
	
    KeyAttentionAdapter adapter;
    
    /**
     * This list instance is given to the adapter, appended to by handleGetKeyAttentionList, and
     * read by updateButtonState and submitAttention.
     */
    List<AttentionUser> attentionUsers = new ArrayList<AttentionUser>();
    
	/**
	 * Order matters: initGridAdapter needs gridView from initViews, and the request is sent
	 * last so the adapter exists when the response arrives.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		App.registerActivity(this, "KeyAttentionActivity");
        addContentLayout(R.layout.key_attention_layout);
        
        applyTitleBarConfig();
        
        initViews();
        
        initGridAdapter();
        
        requestAttentionList();
	}
	
	private void initViews() {
		gridView = (GridView) findViewById(R.id.gridview);
		
		actionButton = (Button) findViewById(R.id.btn_action);
		actionButton.setText(R.string.string_key_attention);
		actionButton.setOnClickListener(this);
	}
	
	/**
	 * Built at construction with this activity and attached to the grid in initGridAdapter.
	 */
	private AdapterView.OnItemClickListener itemClickListener = new KeyAttentionItemClickListener(KeyAttentionActivity.this);
	
	private void applyTitleBarConfig() {
		setCenterTextViewMessage(R.string.string_key_attention);
		hideLeftButton(true);
		hideRightButton(false);
		rightUseImageButton(false);
		setRightButtonClickListener(this);
		setRightButtonName(R.string.string_skip);
	}
	
	private void initGridAdapter() {
		adapter = new KeyAttentionAdapter(KeyAttentionActivity.this, KeyAttentionAdapter.ATTENTION_TYPE.ATTENTION, attentionUsers);
		gridView.setAdapter(adapter);
		gridView.setOnItemClickListener(itemClickListener);
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.button_right:		// 跳过
			skipToSayHello();
			break;
		case R.id.btn_action:
			submitAttention();
			break;
		default:
			break;
		}
	}

	private void skipToSayHello() {
		Intent intent = new Intent(KeyAttentionActivity.this, KeySayHelloActivity.class);
		startMyActivity(intent);
		KeyAttentionActivity.this.finish();
	}
	
	/**
	 * Counts checked users: with 0 checked the button is disabled with the cancel background, and
	 * with 1 or more it is enabled with the orange one.
	 */
	final void updateButtonState() {
		int count = 0;
		for(AttentionUser attention : attentionUsers){
			if (attention.isChecked()) {
				count++;
			}
		}
		if (count > 0) {
			actionButton.setEnabled(true);
			actionButton.setBackgroundResource(R.drawable.button_bg_orange_selector);
		} else {
			actionButton.setEnabled(false);
			actionButton.setBackgroundResource(R.drawable.key_button_cancel);
		}
	}
	
	private void requestAttentionList() {
		// Sends nothing when sending is disabled; then no progress is shown and the grid stays
		// empty.
		if (App.isSendDataEnable()) {
            showLoadingProgress();
            
			ArrayList<RequestParam> params = new ArrayList<RequestParam>();
			RequestParam keyTypeParam = new RequestParam("keytype");
			keyTypeParam.setValue("attention");
			params.add(keyTypeParam);
			// The same namespace string selects the module through IqNamespaceRegistry and is also
			// used as the IQ namespace.
			XmppSender.send(XmppSender.buildIq(
					params,
					IqNamespaceRegistry.getInstance().getModuleName(
							"jabber:iq:moblove:favorites:attention:request"),
					"jabber:iq:moblove:favorites:attention:request"));
		}
	}
	
	@Override
	public void handleGetKeyAttentionList(ALXmppEvent event) {
		super.handleGetKeyAttentionList(event);
		
		// Progress is dismissed for every response. Only code 0 adds the returned users, which are
		// appended to any already in the list.
		dismissLoadingProgress();
		if (event.getResponseCode() == 0) {
			ArrayList<AttentionUser> data = (ArrayList<AttentionUser>) event.getData();
			attentionUsers.addAll(data);
			adapter.notifyDataSetChanged();
		}
	}
	
	private void submitAttention() {
		// Requires both that sending is enabled and that an account is logged in, since the sign
		// is built from the account's username.
		if (App.isSendDataEnable() && App.myAccount != null) {
			showLoadingProgress();
			ArrayList<RequestParam> params = new ArrayList<RequestParam>();
			RequestParam keyTypeParam = new RequestParam("keytype");
			keyTypeParam.setValue("attention");
			params.add(keyTypeParam);
			
			RequestParam attentionParam = new RequestParam("attention");
			// The sign is the MD5 of the username followed by VersionConfig.ATTENTION_MD5.
			attentionParam.addAttribute("sign",
					Md5Util.md5(App.myAccount.getUsername() + VersionConfig.ATTENTION_MD5));
			params.add(attentionParam);
			
			// Adds one item parameter per checked user, carrying the username taken from its jid.
			for (AttentionUser user : attentionUsers) {
				if (user.isChecked()) {
					RequestParam itemParam = new RequestParam("item");
					itemParam.setValue(App.jid2username(user.getJid()));
					params.add(itemParam);
				}
			}
			
			XmppSender.send(XmppSender.buildIq(
					params,
					IqNamespaceRegistry.getInstance().getModuleName(
							"jabber:iq:moblove:favorites:key:attention"),
					"jabber:iq:moblove:favorites:key:attention"));
		}
	}
	
	@Override
	public void handleKeyAttention(ALXmppEvent event) {
		super.handleKeyAttention(event);
		dismissLoadingProgress();
		// On failure only the progress is dismissed, and the user stays on this screen to retry.
		if (event.getResponseCode() == 0) {
			ToastUtil2.getInstance().showCenterLayoutToast(
					getString(R.string.string_your_attention_success));
			skipToSayHello();
		}
	}
	
	@Override
	public void onBackPressed() {
		// 点击返回键不做反应
		return;
	}
}
