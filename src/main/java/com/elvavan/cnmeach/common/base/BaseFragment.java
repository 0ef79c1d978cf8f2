/*
 * Base fragment that keeps a rootView for view lookups and forwards navigation, plaza and
 * new-count refresh calls to its TitleBarActivity mActivity. Subclasses supply the setup and
 * teardown hooks, and onDestroy runs the framework teardown before calling the subclass destroy().
 * The show, hide and background helpers tolerate a missing view. mActivity and rootView must be
 * assigned before any forwarding or lookup method is called, because those methods dereference
 * them directly.
 */
package com.elvavan.cnmeach.common.base;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.elvavan.cnmeach.common.view.PullToRefreshBase;
import com.elvavan.cnmeach.module.home.MainActivity;

import net.calnovan.ALXmppEvent;

public abstract class BaseFragment extends Fragment implements View.OnClickListener,
		PullToRefreshBase.OnRefreshListener {

	public TitleBarActivity mActivity;

	public MainActivity mainActivity;

	public boolean isLoaded;

	protected View rootView;
	
	/**
	 * Created with the fragment, so it binds to the Looper of the thread that constructs it.
	 */
	public Handler handler = new Handler();

	/**
	 * 暂不使用
	 */
	public void setActivity() {
	
	}

	abstract public void initUI();

	abstract public void init();

	abstract public void destroy();

	abstract public void setListener();

	abstract public void onUpdateRequest();

	abstract public String getFragmentTag();

	@Override
	public void onRefresh() {
	}

	/**
	 * Searches only inside rootView, not the whole activity layout.
	 */
	public View findViewById(int id) {
		return rootView.findViewById(id);
	}

	public void startMyActivity(final Intent it) {
		mActivity.startMyActivity(it);
	}

	public void startMyActivityForResult(final Intent it, final int requestCode) {
		mActivity.startMyActivityForResult(it, requestCode);
	}

	public void startActivityNormal(final Intent it) {
		mActivity.startActivity(it);
	}

	protected TextView leftNewNumView;

	protected TextView rightNewNumView;

	/**
	 * Both views are passed as they are, so a subclass that never assigns them passes null to the
	 * activity.
	 */
	public void initRefreshNewNum() {
		mActivity.initRefreshNewNum(leftNewNumView, rightNewNumView);
	}

	protected void showView(View view) {
		if (view != null)
			view.setVisibility(View.VISIBLE);
	}

	protected void hideView(View view) {
		if (view != null)
			view.setVisibility(View.GONE);
	}

	protected void hideViewById(int id) {
		if (findViewById(id) != null) {
			findViewById(id).setVisibility(View.GONE);
		}
	}

	protected void showViewById(int id) {
		if (findViewById(id) != null) {
			findViewById(id).setVisibility(View.VISIBLE);
		}
	}

	public void setBackground(int resId, BitmapDrawable background) {
		if (findViewById(resId) != null) {
			findViewById(resId).setBackgroundDrawable(background);
		}
	}

	public void setBackground(int resId, Drawable background) {
		if (findViewById(resId) != null) {
			findViewById(resId).setBackgroundDrawable(background);
		}
	}

	public void setBackgroundRes(int resId, int backgroundId) {
		if (findViewById(resId) != null) {
			findViewById(resId).setBackgroundResource(backgroundId);
		}
	}

	public void setBackgroundRes(View view, int backgroundId) {
		if (view != null) {
			view.setBackgroundResource(backgroundId);
		}
	}

	public void onBackPress() {
		if (mainActivity == null) {
		}
	}

	/**
	 * Cuts the string at its first "@": "abc@xyz" gives "abc", "abc" is returned unchanged, and
	 * null or empty input gives an empty string.
	 */
	public String getBareJid(String user) {
		String jid = "";
		if (TextUtils.isEmpty(user)) {
			jid = "";
		} else {
			if (user.contains("@")) {
				if (user != null && user.length() > 0)
					jid = user.substring(0, user.indexOf("@"));
			} else
				jid = user;
		}
		return jid;
	}

	public void showPlaza() {
		mActivity.gotoPlaza();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Subclass cleanup runs after the framework's own onDestroy handling has finished.
		destroy();
	}

	public void updateXmppEvent(ALXmppEvent event) {
	}
}
