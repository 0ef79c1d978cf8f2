/*
 * Shows the help screen as an ALTableView of list rows and maps each row click to a destination.
 * onCreate calls buildScreen, which sets up the title bar and content layout and then fills the
 * table through initViews and setupTableItems. onItemClick switches on the clicked index to open
 * the web info page, the Feedback screen, the market rating page, GuideActivity or AboutActivity.
 * It logs UmengUtils events for three of these.
 */
package com.elvavan.cnmeach.module.report;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import com.caltenor.view.tableview.ALBasicListItem;
import com.caltenor.view.tableview.ALTableView;
import com.caltenor.view.tableview.ViewItem;
import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.R;
import com.elvavan.cnmeach.common.base.TitleBarActivity;
import com.elvavan.cnmeach.common.entity.slidmenu.SligConfig;
import com.elvavan.cnmeach.common.util.AndroidUtils;
import com.elvavan.cnmeach.common.util.UmengUtils;
import com.elvavan.cnmeach.module.about.AboutActivity;
import com.elvavan.cnmeach.module.browser.WebViewActivity;
import com.elvavan.cnmeach.module.startup.GuideActivity;

import net.dalrira.WebPageConfig;

/**
 * Help menu with five rows; onItemClick relies on the order they are added in.
 */
public class HelpAndFeedBackActivity extends TitleBarActivity implements
		ALTableView.RowClickListener {

    private ALTableView tableView;
    /**
     * The rows are kept as fields while they are built, but onItemClick tells clicks apart by
     * index, not by these references.
     */
    private ALBasicListItem playMeachItem, feedbackItem, gradingItem, updateItem, aboutItem;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		buildScreen(null);
		enableSlidFinish(false);
	}
	
	/**
	 * The content layout has to be added before initViews runs, because the table is looked up by
	 * id inside that layout.
	 */
	protected void buildScreen(View backView) {
		App.registerActivity(this, getClass().getSimpleName());
		setSlidConfig(SligConfig.NON);
		addContentLayout(R.layout.help_and_feedback_layout);
		setCenterTextViewMessage(R.string.string_help_and_feedback);
		leftUseImageButton(false);
		hideRightButton(true);
		setLeftButtonClickListener(this);
		initViews();
	}
	
	private void initViews(){
		tableView = (ALTableView) findViewById(R.id.aLTableView1);
		setupTableItems();
	}
	
	private void setupTableItems() {
		// Items are cleared first, then added in display order and committed once at the end.
		// Every row gets the same #303030 title colour, and the segmentation between the grading
		// and update rows is a layout separator, not an ALBasicListItem.
		tableView.clearItems();
		tableView.setClickListener(this);
		playMeachItem = new ALBasicListItem(this);
		playMeachItem.title.setTextColor(Color.parseColor("#303030"));
		playMeachItem.title.setText(R.string.txt_play_meach);
		ViewItem playMeach = new ViewItem(playMeachItem);
		tableView.addItem(playMeach);
		feedbackItem = new ALBasicListItem(this);
		feedbackItem.title.setTextColor(Color.parseColor("#303030"));
		feedbackItem.title.setText(R.string.string_feed_back);
		ViewItem feedback = new ViewItem(feedbackItem);
		tableView.addItem(feedback);
		gradingItem = new ALBasicListItem(this);
		gradingItem.title.setTextColor(Color.parseColor("#303030"));
		gradingItem.title.setText(R.string.string_grading_title);
		ViewItem grading = new ViewItem(gradingItem);
		tableView.addItem(grading);
		tableView.addSegmentation(R.layout.default_blank_list_segmentation);
		updateItem = new ALBasicListItem(this);
		updateItem.title.setTextColor(Color.parseColor("#303030"));
		updateItem.title.setText(R.string.string_update_title);
		ViewItem update = new ViewItem(updateItem);
		tableView.addItem(update);
		aboutItem = new ALBasicListItem(this);
		aboutItem.title.setTextColor(Color.parseColor("#303030"));
		aboutItem.title.setText(R.string.string_about);
		ViewItem about = new ViewItem(aboutItem);
		tableView.addItem(about);
		tableView.commit();
	}

	@Override
	public void onItemClick(int index) {
		// Both intent and config are created on every click, but only some cases use them: config
		// only in case 0, and the shared intent only in cases 1, 3 and 4.
		Intent intent = new Intent();
		WebPageConfig config = new WebPageConfig();
		switch (index) {
		case 0:
			Intent playMeachIntent = new Intent(this, WebViewActivity.class);
			config.setTitle(getString(R.string.txt_play_meach));
			// The URL is MEACH_INFO with the current language appended. It goes either to the
			// in-app WebViewActivity through the "config" extra or, when
			// App.isPlayMeachWithInnerWeb is false, to any app that handles ACTION_VIEW.
			config.setUrl(App.mVersionConfig.MEACH_INFO + App.getCurrentLanguage());
			playMeachIntent.putExtra("config", config);
			if (App.isPlayMeachWithInnerWeb) {
				startMyActivity(playMeachIntent);
			}else{
				Uri uri = Uri.parse(config.getUrl());
				startActivity(new Intent(Intent.ACTION_VIEW, uri));
			}
			break;
		case 1:

			UmengUtils.onEvent(this, "EDIT_FEEDBACK", new String[]{"动作"}, new String[]{"编辑"});
			intent.setClass(this, Feedback.class);
			startMyActivity(intent);
			break;
		case 2:

			UmengUtils.onEvent(this, "ENTER_MEACH_SCORE", null, null);
			// Rating is left entirely to AndroidUtils.openMarketRating; no intent is built here.
			AndroidUtils.openMarketRating(this);
			break;
		case 3:
			intent.setClass(this, GuideActivity.class);
			intent.putExtra("forHelp", true);
			startMyActivity(intent);
			break;
		case 4:

			UmengUtils.onEvent(this, "ENTER_ABOUT", null, null);
			intent.setClass(this, AboutActivity.class);
			startMyActivity(intent);
			break;

		}
	}

}
