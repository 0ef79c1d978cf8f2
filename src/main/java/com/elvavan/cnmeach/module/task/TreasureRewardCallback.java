/*
 * Handles the reply to a treasure-box reward request for MissionListFragment, where the outcome is
 * carried in the reply headers. Code "200" shows a dialog with the decoded desc and then reloads
 * the fragment's data; any other code shows desc as a long toast. onStart, onFailure and onFinish
 * do nothing.
 */
package com.elvavan.cnmeach.module.task;

import android.widget.Toast;

import com.elvavan.cnmeach.R;
import com.elvavan.cnmeach.common.util.AlertDialogUtil;
import com.talrera.lib.http.HttpCallback;
import com.talrera.lib.http.HttpResponse2;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

class TreasureRewardCallback implements HttpCallback<String> {
	final MissionListFragment fragment;
	/**
	 * Kept in a field rather than a local variable, and this callback is itself passed to
	 * LeftKeyListener.
	 */
	AlertDialogUtil dialog;

	TreasureRewardCallback(MissionListFragment fragment) {
		this.fragment = fragment;
		dialog = null;
	}

	@Override
	public void onStart() {
	}

	@Override
	public void onSuccess(HttpResponse2<String> result) {
		String code = result.getHeaders().getValue("code", 0);

		// Both branches use only the first desc header value, URL-decoded as UTF-8.
		if (!code.equals("200")) {
			try {
				Toast.makeText(fragment.getActivity(),
						URLDecoder.decode((result.getHeaders().getValues("desc")).get(0), "UTF-8")
				, Toast.LENGTH_LONG).show();
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}

		} else {

			try {
				dialog = new AlertDialogUtil(
						fragment.getActivity(),
						false,
						false,
						"宝箱奖励",
						"               "
								+ URLDecoder.decode((result.getHeaders().getValues("desc")).get(0), "UTF-8")
								+ "               ");
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}

			dialog.setLeftButtonName(fragment.getString(R.string.dialog_accp));
			dialog.setLeftKeyListener(new LeftKeyListener(this));

			// The right button gets an empty name, so the left button, labelled with dialog_accp,
			// is the only one with a label.
			dialog.setRightButtonName("");
			dialog.showDialog();
			System.out.println("heihaikej:" + result.getData());
			// Reloads the fragment's list after the dialog is shown.
			fragment.loadData();
		}
	}

	@Override
	public void onFailure(Exception error, int errType) {
	}

	@Override
	public void onFinish() {
	}
}
