/*
 * Lets the user build an advanced user-search condition and start a search with it. The shared
 * state is one AdvanceSearchCondition in searchCondition. Sex, age and distance are edited on
 * SetAdvanceSearchConActivity, which receives the condition under the "data" extra and hands one
 * back to onActivityResult. The vAuth and online flags are flipped in place by toggleSwitch. The
 * search button passes the current condition to SearchResultActivity.
 */
package com.elvavan.cnmeach.module.searchuser;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.R;
import com.elvavan.cnmeach.common.base.TitleBarActivity;
import com.elvavan.cnmeach.common.entity.slidmenu.SligConfig;
import com.elvavan.cnmeach.common.util.UmengUtils;
import com.elvavan.cnmeach.module.searchuser.entity.AdvanceSearchCondition;

public class AdvanceSearchActivity extends TitleBarActivity {

    private final String tag = "AdvanceSearchActivity";
    
    /**
     * Request code for the condition editor; onActivityResult ignores results that carry any other
     * code, so other launched screens cannot overwrite the condition.
     */
    private final int conditionRequestCode = 114;
    private ImageView vauthSwitch;
    private ImageView onlineSwitch;
    
	private TextView sexConditionText;
	private TextView ageConditionText;
	private TextView distanceConditionText;
	
	/**
	 * Created empty in onPrepareLoad and later swapped for the object the editor returns; every
	 * click handler reads or changes whichever instance is current at that moment.
	 */
	private AdvanceSearchCondition searchCondition;

    
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Views are looked up before showConditionTexts runs, so this order must hold.
		// onPrepareLoad must also run before it, because showConditionTexts reads searchCondition.
		onPrepareView(null);
		onPrepareLoad();
		showConditionTexts();
	}
    
	@Override
	public void finish() {
		super.finish();
	}
	
	@Override
	protected void onPrepareLoad() {
		super.onPrepareLoad();
		searchCondition = new AdvanceSearchCondition();
	}
	
	/**
	 * Registers the screen under tag, inflates the content layout and sets up the title bar before
	 * looking up views, because findViewById only finds children once the layout is added;
	 * onPrepareExtras is then called here to attach the click listeners.
	 */
	protected void onPrepareView(View self) {
		App.registerActivity(this, tag);
		addContentLayout(R.layout.advance_search_layout);
		setCenterTextViewMessage(R.string.string_advance_search);
		setSlidConfig(SligConfig.NON);
		leftUseImageButton(false);
		hideRightButton(true);
		vauthSwitch = (ImageView) findViewById(R.id.vauth_switch);
		onlineSwitch = (ImageView) findViewById(R.id.online_switch);
		sexConditionText = (TextView)findViewById(R.id.sex_condition);
		ageConditionText = (TextView)findViewById(R.id.age_condition);
		distanceConditionText = (TextView)findViewById(R.id.distance_condition);
		onPrepareExtras();
    }
	
	
	@Override
	protected void onPrepareExtras() {
		super.onPrepareExtras();
		
		findViewById(R.id.select_sex).setOnClickListener(this);
		findViewById(R.id.select_age).setOnClickListener(this);
		findViewById(R.id.select_distance).setOnClickListener(this);
		findViewById(R.id.select_auth).setOnClickListener(this);
		findViewById(R.id.select_online).setOnClickListener(this);
		findViewById(R.id.search).setOnClickListener(this);
		
	}
	
	/**
	 * Sends the three condition rows to the editor, the two switch rows to toggleSwitch and the
	 * search button to startSearch; other ids get only the base class handling.
	 */
	@Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
        case R.id.select_sex:
        case R.id.select_age:
        case R.id.select_distance:
        	openConditionSetting(v.getId());
        	break;
        case R.id.select_auth:
        case R.id.select_online:
        	toggleSwitch(v.getId());
        	break;
        case R.id.search:
        	startSearch();
        	break;
        default:
        	break;
        }
    }
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		
		if (resultCode == Activity.RESULT_OK
				&& requestCode == conditionRequestCode) {

			// The settings screen sends back a whole condition object, and that object replaces
			// the local one. Any vAuth/online toggles are therefore whatever the returned copy
			// holds. If the "data" extra is missing, a null reaches showConditionTexts.
			searchCondition = (AdvanceSearchCondition)data.getSerializableExtra("data");
			showConditionTexts();
		}
	}
	
	@Override
	protected void onResume() {
		super.onResume();
	}
	
	@Override
	protected void onPause() {
		super.onPause();
	}
	
	/**
	 * Only the three edited fields are shown as text; the two toggles are shown by switch images
	 * instead.
	 */
	private void showConditionTexts(){
		
		sexConditionText.setText(searchCondition.getSex2Text());
		ageConditionText.setText(searchCondition.getAge2Text());
		distanceConditionText.setText(searchCondition.getDistance2Text());
	}
	
	private void openConditionSetting(int viewId) {
		Intent intent = new Intent(this, SetAdvanceSearchConActivity.class);
		// The "type" extra tells the editor which field to edit, and each choice logs its own
		// analytics event; the default branch adds no type.
		switch (viewId) {
		case R.id.select_sex:
			intent.putExtra("type", SetAdvanceSearchConActivity.TYPE_SET_SEX);
			UmengUtils.onEvent(this, "SELECT_GENDER", null, null);
			break;
		case R.id.select_age:
			intent.putExtra("type", SetAdvanceSearchConActivity.TYPE_SET_AGE);
			UmengUtils.onEvent(this, "SELECT_AGE", null, null);
			break;
		case R.id.select_distance:
			intent.putExtra("type", SetAdvanceSearchConActivity.TYPE_SET_DISTANCE);
			UmengUtils.onEvent(this, "SELECT_DISTANCE", null, null);
			break;
		default:
			break;
		}
		// The whole current condition is sent, not only the field being edited.
		intent.putExtra("data", searchCondition);
		startMyActivityForResult(intent, conditionRequestCode);
	}
	
	/**
	 * Each case logs an event, flips one boolean on the condition and sets the matching image; for
	 * example, online true becomes false and online_switch gets the off drawable.
	 */
	private void toggleSwitch(int viewId) {
		switch (viewId) {
		case R.id.select_auth:
			UmengUtils.onEvent(this, "SELECT_AUTH", null, null);
			if (searchCondition.isvAuth()) {
				searchCondition.setvAuth(false);
				vauthSwitch.setImageResource(R.drawable.registration_invitation_off);
			} else {
				searchCondition.setvAuth(true);
				vauthSwitch.setImageResource(R.drawable.registration_invitation_on);
			}
			break;
		case R.id.select_online:
			UmengUtils.onEvent(this, "SELECT_ONLINE", null, null);
			if (searchCondition.isOnline()) {
				searchCondition.setOnline(false);
				onlineSwitch.setImageResource(R.drawable.registration_invitation_off);
			} else {
				searchCondition.setOnline(true);
				onlineSwitch.setImageResource(R.drawable.registration_invitation_on);
			}
			break;
		default:
			break;
		}
	}
	
	/**
	 * Passes the condition as it stands, with the advanced-search title string, to the result
	 * screen; no field is checked first.
	 */
	private void startSearch() {
		UmengUtils.onEvent(this, "SELECT_SEARCH", null, null);
		Intent intent = new Intent(this, SearchResultActivity.class);
		intent.putExtra("data", searchCondition);
		intent.putExtra("title", getString(R.string.string_advance_search));
		startMyActivity(intent);
	}

}
