package com.elvavan.cnmeach.module.chat;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.elvavan.cnmeach.common.base.BaseActivity;
import com.elvavan.cnmeach.module.chat.view.ChatFriendItemLayout;

/**
 * The friends page of the message tab: friends, fans and the secretary, in hot or index order.
 */
public class FriendFragment extends Fragment {
	ChatFriendItemLayout friendList;
	private BroadcastReceiver receiver;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		friendList = new ChatFriendItemLayout(getActivity());
		friendList.mActivity = (BaseActivity) getActivity();
		friendList.initDialog();
		receiver = new FriendMenuReceiver(this);
		getActivity().registerReceiver(receiver, new IntentFilter("com.elvavan.cnmeach.FRIEND_FRAGMENT_MENU_ACTION"));
		return friendList;
	}

	@Override
	public void onResume() {
		super.onResume();
		friendList.isGotoFirstRequest = true;
		friendList.loadFriends();
		friendList.refreshNumbers();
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
