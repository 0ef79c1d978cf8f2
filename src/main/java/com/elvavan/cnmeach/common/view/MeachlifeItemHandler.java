/*
 * Acts on messages from a list item by code. Some codes open a web page, a profile, a prop detail
 * page or the gift category page; one code shows a gift view, and others do nothing. When
 * message.obj is set, it is read as an Intent. For profile codes that Intent is given a target
 * class and started.
 */
package com.elvavan.cnmeach.common.view;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.common.util.WebViewManager;
import com.elvavan.cnmeach.module.gift.GiftCategoryActivity;
import com.elvavan.cnmeach.module.mall.PropsMyPropInfoDetailActivity;
import com.elvavan.cnmeach.module.personalinfo.NewFriendInfo;
import com.elvavan.cnmeach.module.personalinfo.NewPersonInfo;
import com.elvavan.cnmeach.module.personalinfo.User;
import com.elvavan.cnmeach.module.piazza.PlazaGift;

import net.dalrira.Prop;

class MeachlifeItemHandler extends Handler {
	MeachlifeItemHandler(MeachlifeItem item) {
		this.item = item;
	}

	public void handleMessage(Message message) {
		// Codes 100, 101, 103, 114, 121 and 122 read from this intent, so those messages must
		// carry an Intent in obj.
		Intent intent = null;
		boolean result = false;
		if(message.obj != null){
			intent = (Intent) message.obj;
		}
		String url;
		String title;
		switch (message.what) {
		// Codes 104, 112 and 120, and any unknown code, do nothing.
		case 104:
			break;
		case 112:
			break;
		case 120:
			break;
		case 119: {
			// This case casts obj itself, so it too needs an Intent with a serialized "plazagift"
			// extra.
			PlazaGift gift = (PlazaGift) ((Intent) message.obj)
					.getSerializableExtra("plazagift");
			item.showGiftView(gift);
		}
			break;

		case 100:
			url = intent.getStringExtra("url");
			boolean isNeedToken = intent.getBooleanExtra("isNeedToken", false);
			WebViewManager.getInstance().gotoSpecUrlActivity(item.activity, null,
					url, isNeedToken);
			break;

		case 101:
			String jid = intent.getStringExtra("jid");
			// The user's own jid opens NewPersonInfo with the incoming extras. Any other jid opens
			// NewFriendInfo with a User whose only field set is the jid. A missing jid extra makes
			// equals throw.
			if(jid.equals(App.myVcard.getJid())){
				intent.setClass(item.activity, NewPersonInfo.class);
				result = true;
			}else{
				User user = new User();
				user.setJid(jid);
				intent.putExtra("user", user);
				intent.setClass(item.activity, NewFriendInfo.class);
				result = true;
			}
			break;

		case 103:
			url = intent.getStringExtra("url");
			title = intent.getStringExtra("title");
			WebViewManager.getInstance().gotoSpecUrlActivity(item.activity, title, url, true);
			break;
		
		case 121:{
			Prop prop = (Prop) intent.getSerializableExtra("prop");
			// Codes 121 and 122 start a new intent directly and leave result false, so the
			// incoming intent is not started again below.
			Intent myIntent = new Intent(item.activity,
					PropsMyPropInfoDetailActivity.class);
			myIntent.putExtra("prop", prop);
			item.activity.startMyActivity(myIntent);
		}break;
		
		case 122:{
			User user = (User) intent.getSerializableExtra("user");
			Intent myIntent = new Intent(item.activity,GiftCategoryActivity.class);
			myIntent.putExtra("user", user);
			item.activity.startMyActivity(myIntent);
		}
		break;
		case 114:{
			intent.setClass(item.activity, NewPersonInfo.class);
			result = true;
		}break;
		default:
			break;
		}
		// Only codes 101 and 114 set result, and they reuse the incoming intent after its target
		// class has been changed.
		if(result){
			item.activity.startMyActivity(intent);
		}
	}

	final MeachlifeItem item;	
}
