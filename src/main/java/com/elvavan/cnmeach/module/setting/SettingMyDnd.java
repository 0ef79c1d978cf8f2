/*
 * Lets the user pick one of three do-not-disturb modes and shows which one is active. Each button
 * stores a code string in App.sysSettings, broadcasts a request carrying it, and redraws the three
 * checkboxes from the stored value. Settings are saved through AccountManager when the screen
 * stops. onResume redraws from the stored value, so the checks match it on return.
 */
package com.elvavan.cnmeach.module.setting;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.R;
import com.elvavan.cnmeach.common.base.TitleBarActivity;
import com.elvavan.cnmeach.common.entity.Events;
import com.elvavan.cnmeach.common.entity.slidmenu.SligConfig;
import com.elvavan.cnmeach.common.util.StringUtil;
import com.elvavan.cnmeach.module.account.AccountManager;

public class SettingMyDnd extends TitleBarActivity {

	private Button strangerButton;
	private Button allerButton;
	private Button closeDndButton;

	private ImageView strangerSwitch;
	private ImageView allerSwitch;
	private ImageView closeDndSwitch;
	
	private final String activityTag = "SettingSilentPeriod";
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		App.registerActivity(this, activityTag);
		addContentLayout(R.layout.setting_mydnd);
		findViewById(R.id.view_back).setOnClickListener(this);
		leftUseImageButton(false);
		leftUseImageButton(false);
		setSlidConfig(SligConfig.NON);
		hideRightButton(true);
		setLeftButtonClickListener(new BackClickListener(this));
		setCenterTextViewMessage(R.string.string_setting_mydnd);
		
		initViews();
	}

	@Override
	protected void onResume() {
		showDndState();
		setBackView(findViewById(R.id.view_back));
		super.onResume();
	}

	private void initViews() {
		strangerButton = (Button) findViewById(R.id.stranger);
		allerButton = (Button) findViewById(R.id.aller);
		closeDndButton = (Button) findViewById(R.id.closednd);

		strangerSwitch = (ImageView) findViewById(R.id.stranger_switch);
		allerSwitch = (ImageView) findViewById(R.id.aller_switch);
		closeDndSwitch = (ImageView) findViewById(R.id.closednd_switch);

		strangerButton.setOnClickListener(this);
		allerButton.setOnClickListener(this);
		closeDndButton.setOnClickListener(this);
	}

	@Override
	protected void onStop() {
		super.onStop();
		// Persists settings whenever the screen stops, including the state that setDndState changed.
		AccountManager.saveSystemSettings(App.sysSettings);
	}

	@Override
	public void onClick(View view) {
		super.onClick(view);
		switch (view.getId()) {
		case R.id.view_back:
			finish();
			break;
		case R.id.stranger:
			// Codes are "2" for the stranger button, "1" for aller and "0" for closing
			// do-not-disturb; showDndState reads them back with the same mapping.
			setDndState("2");
			break;
		case R.id.aller:
			setDndState("1");
			break;
		case R.id.closednd:
			setDndState("0");
			break;

		default:
			break;
		}
	}

	private void setDndState(String state) {
		// When sending is not enabled nothing happens: no stored change, no broadcast and no
		// redraw.
		if (App.isSendDataEnable()) {
			// The local value is set before the broadcast, so the checkbox shows the new mode
			// whatever becomes of the request.
			App.sysSettings.setIsInDndState(state);
			Intent intent = new Intent(Events.ACTION_REQUEST_SET_NEW_DND_STATE);
			intent.putExtra("state", state);
			App.ctx.sendBroadcast(intent);
			showDndState();
		}
	}

	private void showDndState() {

		String dndState = App.sysSettings.getIsInDndState();

		// Clearing all three first leaves exactly one switch checked after the branch below.
		uncheckAllSwitches();

		if (!StringUtil.isEmpty(dndState)) {
			if (dndState.equals("1")) {
				allerSwitch.setImageResource(R.drawable.setting_icon_checkbox_on);
			} else if (dndState.equals("2")) {
				strangerSwitch.setImageResource(R.drawable.setting_icon_checkbox_on);
			} else {
				// Any code other than "1" or "2", such as "0", checks the close switch, and the
				// else below does the same for a null or empty value.
				closeDndSwitch.setImageResource(R.drawable.setting_icon_checkbox_on);
			}
		}else{
			closeDndSwitch.setImageResource(R.drawable.setting_icon_checkbox_on);
		}
	}

	private void uncheckAllSwitches() {
		strangerSwitch.setImageResource(R.drawable.setting_icon_checkbox);
		allerSwitch.setImageResource(R.drawable.setting_icon_checkbox);
		closeDndSwitch.setImageResource(R.drawable.setting_icon_checkbox);
	}

	@Override
	public void finish() {
		super.finish();
	}

}
