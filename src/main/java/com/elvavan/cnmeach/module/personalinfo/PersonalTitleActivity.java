/*
 * Screen that lists the titles held in App.myVcard.getTitles3() through PersonalTitleAdapter. On
 * create it builds the layout and title bar, registers a PersonalTitleResultReceiver for the
 * set-titles result action, and then fills the list from the vcard map.
 */
package com.elvavan.cnmeach.module.personalinfo;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.R;
import com.elvavan.cnmeach.common.base.TitleBarActivity;
import com.elvavan.cnmeach.common.entity.Events;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Set;

import net.dalrira.CustTitles;

public class PersonalTitleActivity extends TitleBarActivity{
	private  ListView titleList;
	private PersonalTitleAdapter adapter;
	private ArrayList<CustTitles> titles = new ArrayList<CustTitles>();
	/**
	 * Built with this activity at construction, before onCreate, and registered in setupView().
	 */
	private BroadcastReceiver receiver = new PersonalTitleResultReceiver(this);
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setupView(null);
		enableSlidFinish(true);
	}

	
	protected void setupView(View view) {
		App.registerActivity(this, this.getClass().getSimpleName());
		addContentLayout(R.layout.activity_personal_title);
		
		setCenterTextViewMessage(R.string.personal_title_text);
		leftUseImageButton(false);
		hideRightButton(true);
		setLeftButtonClickListener(this);
		
		initViews();
		emptyHook();
		registerEventReceiver();
		showTitles();
	}
	
	private void initViews() {
		titleList = (ListView) findViewById(R.id.lv_title);
	}

	final void showTitles() {
		// Rebuilds from scratch on each call: it clears the list, then copies each map entry and
		// writes the entry's key into its id. When the map is empty it returns before creating an
		// adapter, leaving the list view as it was.
		titles.clear();
		Set<String> keys = App.myVcard.getTitles3().keySet();
		Iterator<String> ite = keys.iterator();
		for (int i = 0; i < keys.size(); i++) {
			String key = ite.next();
			CustTitles ct = App.myVcard.getTitles3().get(key);
			ct.setId(key);
			titles.add(ct);
		}

		if (titles == null || titles.size() == 0) {
			return;
		}
		adapter = new PersonalTitleAdapter(this, titles);
		titleList.setAdapter(adapter);
		adapter.notifyDataSetChanged();

	}
	
	
	private void registerEventReceiver() {
		
		IntentFilter filter = new IntentFilter();
		filter.addAction(Events.NOTIFY_UI_SET_TITLES_RESULT);
		registerReceiver(receiver, filter);

	}

	private void emptyHook() {
	}

}
