/*
 * Screen listing every entry of the all_contry_and_zone resource, sorted with a Chinese-locale
 * Collator, with a SideBar for jumping through the list. onCreate sets up the title bar, then
 * initViews binds the adapter to the shared countries list before loadCountries fills it and
 * notifies the adapter. Item clicks go to CountryItemClickListener, and the left button goes to
 * SelectCountryBackListener.
 */
package com.elvavan.cnmeach.module.account;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.elvavan.cnmeach.R;
import com.elvavan.cnmeach.common.base.TitleBarActivity;
import com.elvavan.cnmeach.common.entity.slidmenu.SligConfig;
import com.elvavan.cnmeach.common.view.SideBar;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Locale;

public class SelectCountryAndNumActivity extends TitleBarActivity {
	private final String tag = "SelectCountryAndNumActivity";

	
	/**
	 * Backing list shared with CountryAdapter; loadCountries appends to it, and the adapter is
	 * told about the entries through notifyDataSetChanged.
	 */
	private ArrayList<String> countries = new ArrayList<String>();
	
	private String[] countryZones;

	private ListView cityList;

	private CountryAdapter countryAdapter;

	private SideBar sideBar;

	@Override
	protected  void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setSlidConfig(SligConfig.NON);
		addContentLayout(R.layout.select_country_and_num_layout);
		hideRightButton(true);
		leftUseImageButton(false);
		setLeftButtonImageSrc(R.drawable.setting_navi_bar_button);
		this.setCenterTextViewMessage(getString(R.string.string_select_country_and_zone));
		// initViews must run before loadCountries, which calls notifyDataSetChanged on the adapter
		// created there.
		initViews();
		loadCountries();
		enableSlidFinish(true);
	}

	public void initViews() {
		cityList = (ListView) findViewById(R.id.city_list);
		sideBar = (SideBar) findViewById(R.id.sideBar);
		countryAdapter = new CountryAdapter(countries,this);
		cityList.setAdapter(countryAdapter);
		
		sideBar.setListView(cityList, countryAdapter);
		AdapterView.OnItemClickListener listener = new CountryItemClickListener(this);
		cityList.setOnItemClickListener(listener);
		
        setLeftButtonClickListener(leftClickListener);
	}
	
	/**
	 * As a field initializer, this listener already exists when onCreate calls initViews, which
	 * registers it.
	 */
	private View.OnClickListener leftClickListener = new SelectCountryBackListener(this);
	
	public void loadCountries() {
		countryZones = getResources().getStringArray(R.array.all_contry_and_zone);
		Collator c = Collator.getInstance(Locale.CHINESE);
		// Sorting uses Collator rules for Locale.CHINESE rather than plain String order, and it
		// sorts the resource array in place before copying.
		Arrays.sort(countryZones, c);
		for(int i=0;i<countryZones.length;i++) {
			countries.add(countryZones[i]);
		}
		countryAdapter.notifyDataSetChanged();
	}
	
	protected void onDestroy() {
		super.onDestroy();
		
	}
	
}
