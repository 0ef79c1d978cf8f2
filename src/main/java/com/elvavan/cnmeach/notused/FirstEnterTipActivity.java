/*
 * Shows the first_enter_tip layout after registering itself with App under the key
 * "SendMsgOrInvite". Touches on the root layout go to a FirstEnterTipTouchListener built with this
 * activity.
 */
package com.elvavan.cnmeach.notused;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.R;
import com.elvavan.cnmeach.common.base.BaseActivity;

public class FirstEnterTipActivity extends BaseActivity {

	private RelativeLayout parentLayout;
	/**
	 * Key passed to App.registerActivity in onCreate.
	 */
	private String sourceKey = "SendMsgOrInvite";
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		App.registerActivity(this, sourceKey);
		
		setContentRes(R.layout.first_enter_tip);
		
		attachTouchListener();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
	}
	
	/**
	 * Finds the root layout and attaches the touch listener, which is
	 * what makes a touch act on the tip screen.
	 */
	private void attachTouchListener(){
		parentLayout = (RelativeLayout) findViewById(R.id.parent_layout);
		parentLayout.setOnTouchListener(touchListener);
	}
	
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		finish();
	}
	
	@Override
	public void finish() {
		super.finish();
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
	
	/**
	 * Initialised during construction, so it already exists when onCreate calls
	 * attachTouchListener.
	 */
	private View.OnTouchListener touchListener = new FirstEnterTipTouchListener(this);

}
