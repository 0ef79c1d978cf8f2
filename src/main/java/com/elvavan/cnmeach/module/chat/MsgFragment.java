package com.elvavan.cnmeach.module.chat;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.elvavan.cnmeach.common.base.BaseActivity;
import com.elvavan.cnmeach.module.chat.view.ChatListView;

/**
 * The conversations page of the message tab: the chat list, refreshed by the shake and no-chat
 * broadcasts.
 */
public class MsgFragment extends Fragment {
	ChatListView chatList;
	private BroadcastReceiver receiver;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		chatList = new ChatListView(getActivity());
		chatList.mActivity = (BaseActivity) getActivity();
		receiver = new ShakeMsgReceiver(this);
		IntentFilter filter = new IntentFilter();
		filter.addAction("com.elvavan.cnmeach.MSG_FRAGMENT_SHAKE_ACTION");
		filter.addAction("com.elvavan.cnmeach.MSG_FRAGMENT_NOCHAT_ACTION");
		getActivity().registerReceiver(receiver, filter);
		chatList.initChatHistory();
		return chatList;
	}

	@Override
	public void onResume() {
		super.onResume();
		chatList.refreshAdapter(true);
	}

	@Override
	public void onDestroyView() {
		if (receiver != null) {
			getActivity().unregisterReceiver(receiver);
			receiver = null;
		}
		super.onDestroyView();
	}
}
