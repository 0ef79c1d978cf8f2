package com.elvavan.cnmeach.module.chat;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.elvavan.cnmeach.R;
import com.elvavan.cnmeach.common.base.BaseFragment;
import com.elvavan.cnmeach.common.base.TitleBarActivity;
import com.elvavan.cnmeach.common.dialog.AlertDialogCreator;
import com.elvavan.cnmeach.common.dialog.listener.DialogItemClickListener;
import com.elvavan.cnmeach.common.view.RadioTitleBar;

import net.calnovan.ALXmppEvent;
import net.calnovan.ALXmppEventType;

/**
 * Tab 1 of the home page: the conversations (MsgFragment) and the friends (FriendFragment) under
 * one two-tab title bar. The title bar's menu clears the chats or marks them all read.
 */
public class ChatFriendFragment extends BaseFragment implements RadioTitleBar.TabChangeListener {
	private static final String TAG = "ChatFriendFragment";

	RadioTitleBar titleBar;
	MsgFragment msgFragment;
	FriendFragment friendFragment;
	/** 0 the conversations, 1 the friends. */
	public int currentTab = 0;
	private AlertDialogCreator shakeDialog;

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		mActivity = (TitleBarActivity) activity;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.chat_friend_fragment, container, false);
		initUI();
		setListener();
		init();
		return rootView;
	}

	@Override
	public void initUI() {
		titleBar = (RadioTitleBar) findViewById(R.id.radio_titles);
		titleBar.mTabChangeListener = this;
		titleBar.setTabNames(getString(R.string.string_message), getString(R.string.string_friend));
		titleBar.square_button.setVisibility(View.VISIBLE);
		mActivity.initRefreshNewNum(titleBar.menu_num, titleBar.plaza_num);
	}

	@Override
	public void setListener() {
		titleBar.square_button.setOnClickListener(this);
	}

	@Override
	public void init() {
		msgFragment = new MsgFragment();
		friendFragment = new FriendFragment();
		getChildFragmentManager().beginTransaction().add(R.id.chat_friend_content, msgFragment, "msg")
				.add(R.id.chat_friend_content, friendFragment, "friend").hide(friendFragment).commit();
		currentTab = 0;
	}

	@Override
	public void destroy() {
		dismissShakeDialog();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		destroy();
	}

	@Override
	public void onUpdateRequest() {
		handler.post(new ChatFriendRefreshTask(this));
	}

	@Override
	public String getFragmentTag() {
		return TAG;
	}

	@Override
	public void onClick(View v) {
		if (v == titleBar.square_button) {
			showClearMenu();
		}
	}

	@Override
	public void onTabChanged(int tab) {
		if (msgFragment == null || friendFragment == null) {
			return;
		}
		currentTab = tab;
		if (tab == 0) {
			getChildFragmentManager().beginTransaction().show(msgFragment).hide(friendFragment).commit();
			titleBar.square_button.setVisibility(View.VISIBLE);
		} else {
			getChildFragmentManager().beginTransaction().show(friendFragment).hide(msgFragment).commit();
			titleBar.square_button.setVisibility(View.GONE);
		}
	}

	/** Shows one of the two pages, as if its title were tapped. */
	public void selectTab(int tab) {
		titleBar.setCurrentTab(tab);
		onTabChanged(tab);
	}

	/** The home page events this tab follows. */
	public void updateXmppEvent(ALXmppEvent event) {
		if (event == null) {
			return;
		}
		if (event.getType() == ALXmppEventType.SHOW_NEW_MESSAGE_HINT) {
			refreshUnreadHints();
			sendShakeBroadcast(false);
		}
	}

	/** Redraws the chat list (show: with its new rows). */
	void sendShakeBroadcast(boolean show) {
		Intent intent = new Intent("com.elvavan.cnmeach.MSG_FRAGMENT_SHAKE_ACTION");
		intent.putExtra("bool", show);
		mActivity.sendBroadcast(intent);
	}

	/** Redraws the unread badge of the title bar. */
	void refreshUnreadHints() {
		if (titleBar != null) {
			mActivity.refreshLeftNewNum(titleBar.menu_num);
		}
	}

	/** A shake on the conversations with unread messages offers to mark them all read. */
	public void startShake() {
		if (shakeDialog != null || !isAdded()) {
			return;
		}
		shakeDialog = AlertDialogCreator.createTwoButtonNormalDialog(mActivity, false);
		shakeDialog.setTitle(getString(R.string.home_dialog_title));
		shakeDialog.setMessage(getString(R.string.string_shake_clear_unread));
		shakeDialog.setLeftKeyListener(new ChatFriendDialogAction(this, 1));
		shakeDialog.showDialog();
	}

	public void stopShake() {
		dismissShakeDialog();
	}

	private void dismissShakeDialog() {
		if (shakeDialog != null) {
			shakeDialog.dismissDialog();
			shakeDialog = null;
		}
	}

	private void showClearMenu() {
		String[] items = { getString(R.string.string_clear_all_chats), getString(R.string.string_clear_all_unread) };
		final AlertDialogCreator menu = AlertDialogCreator.createNoButtonWithListItemDialog(mActivity, false, items);
		menu.setItemClickListener(new DialogItemClickListener() {
			@Override
			public void onItemClick(int position) {
				menu.dismissDialog();
				AlertDialogCreator confirm = AlertDialogCreator.createTwoButtonNormalDialog(mActivity, false);
				confirm.setTitle(getString(R.string.home_dialog_title));
				confirm.setMessage(getString(position == 0 ? R.string.string_clear_all_chats_confirm
						: R.string.string_clear_all_unread_confirm));
				confirm.setLeftKeyListener(new ChatFriendDialogAction(ChatFriendFragment.this, position));
				confirm.showDialog();
			}
		});
		menu.showDialog();
	}
}
