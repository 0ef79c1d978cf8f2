/*
 * Lets the user choose a home region and stores it in App.myVcard. Region data is parsed from the
 * citys.xml asset into countries, each holding provinces, each holding city names. Choices come
 * either from the rows for this screen's level, where RegionItemClickListener opens a deeper
 * instance or saves, or from a province wheel and a city wheel. The wheel listeners write
 * selectedProvinceName, selectedCityName and the cityText label, which this class shares and the
 * save button stores. Saving ends in saveRegionAndFinish, which closes every open instance so the
 * whole chain of levels goes together.
 */
package com.elvavan.cnmeach.module.searchuser;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.R;
import com.elvavan.cnmeach.common.base.BaseActivity;
import com.elvavan.cnmeach.common.base.TitleBarActivity;
import com.elvavan.cnmeach.common.entity.Events;
import com.elvavan.cnmeach.common.entity.slidmenu.SligConfig;
import com.elvavan.cnmeach.common.view.LocationItem;
import com.elvavan.cnmeach.common.view.WheelView;
import com.elvavan.cnmeach.module.account.AccountManager;
import com.elvavan.cnmeach.module.searchuser.entity.Country;
import com.elvavan.cnmeach.module.searchuser.entity.Province;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import net.calnovan.XmlReader;

import org.xmlpull.v1.XmlPullParser;

public class SelectRegionActivity extends TitleBarActivity implements
        View.OnClickListener {
    /**
     * Name this instance is registered under with App. saveRegionAndFinish matches it to find
     * every open instance of this screen.
     */
    private final String activityName = "SelectRegionActivity";

    /**
     * Set from the "level" extra in loadRegions; that extra defaults to 1 (province)
     * when absent.
     */
    int level = 0;
    /**
     * Filled only at city level, from the "province" extra.
     */
    private ArrayList<String> cities = new ArrayList<String>();
    /**
     * Filled only at province level. At other levels it stays empty, so no wheel is set up; the
     * wheel listeners read it directly.
     */
    ArrayList<Province> provinces = new ArrayList<Province>();

    /**
     * These values match the "level" extras that RegionItemClickListener and onBackPressed send.
     */
    private final int LEVEL_COUNTRY = 0;
    private final int LEVEL_PROVINCE = 1;
    private final int LEVEL_CITY = 2;

    /**
     * loadRegions replaces it with the first parsed country whenever parsing returns without an
     * IOException. The "region" extra therefore only survives when parsing throws.
     */
    Country country;
    /**
     * Taken from the "province" extra and read by RegionItemClickListener when a city row is
     * tapped.
     */
    Province selectedProvince;
    ArrayList<Country> countries;
    /**
     * Shows the current choice as "province-city". This class and each wheel listener rewrite it.
     */
    TextView cityText;
    private WheelView provinceWheel;
    private WheelView cityWheel;

    /**
     * Both start empty, and the save button stores them only when both are non-empty.
     */
    String selectedProvinceName = "";
    String selectedCityName = "";
    private LinearLayout regionList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration lets saveRegionAndFinish find and finish this instance later.
        App.registerActivity(this, activityName);
        // The order matters: setupView reads the saved vcard names, loadRegions loads
        // provinces, and only then can the rows and wheels be built from them.
        setupView(null);
        loadRegions();
        addRegionItems();
        selectInitialRegion();
    }

    protected void setupView(View parent) {
        setSlidConfig(SligConfig.NON);
        setCenterTextViewMessage(getResources().getString(
                R.string.title_select_region));
        addContentLayout(R.layout.select_region);

        leftUseImageButton(false);
        rightUseImageButton(false);
        hideRightButton(false);
        // The right title-bar button becomes the save button, handled in onClick under
        // R.id.button_right.
        setRightBtnClickListener(this);
        setRightButtonName(R.string.save);

        regionList = (LinearLayout) findViewById(R.id.region_list);

        cityText = (TextView) findViewById(R.id.tv_city);

        provinceWheel = (WheelView) findViewById(R.id.whv_province);
        cityWheel = (WheelView) findViewById(R.id.whv_city);

        // The saved region is shown only when both parts are present; otherwise the names stay
        // empty and selectSavedRegion falls back to the first province.
        if (!TextUtils.isEmpty(App.myVcard.getProvince())
                && !TextUtils.isEmpty(App.myVcard.getCity())) {
            selectedProvinceName = App.myVcard.getProvince();
            selectedCityName = App.myVcard.getCity();
            cityText.setText(selectedProvinceName + "-" + selectedCityName);
        }
    }

    /**
     * Points the wheels at the saved province and city if both can be found, else at index 0 of
     * each. When provinces is empty the wheels are left unset.
     */
    private void selectSavedRegion() {
        // -1 marks "not found"; a negative index leads to the index-0 fallback below.
        int initProvinceIndex = -1;
        int initCityIndex = -1;

        if (!TextUtils.isEmpty(selectedProvinceName)) {
            for (int i = 0; i < provinces.size(); i++) {
                // Matching is by substring, so the first province whose name merely contains the
                // saved text wins. For example, a saved "Shan" picks whichever of "Shanxi" or
                // "Shandong" is listed first.
                if (provinces.get(i).getProvince().contains(selectedProvinceName)) {
                    initProvinceIndex = i;
                    break;
                }
            }
        }

        if (initProvinceIndex >= 0) {
            // The city is searched only within the matched province.
            if (!TextUtils.isEmpty(selectedCityName)) {
                for (int i = 0; i < provinces.get(initProvinceIndex)
                        .getCityArray().size(); i++) {
                    if (provinces.get(initProvinceIndex).getCityArray().get(i)
                            .contains(selectedCityName)) {
                        initCityIndex = i;
                        break;
                    }
                }
            }
        }

        if (initProvinceIndex >= 0 && initCityIndex >= 0) {
            provinceWheel.setAdapter(new ProvinceWheelAdapter(provinces));
            provinceWheel
                    .addChangingListener(new ProvinceWheelListener(SelectRegionActivity.this));
            // Replaces the saved text with the list's own spelling, so the label shows the full
            // entry name.
            selectedProvinceName = provinces.get(initProvinceIndex)
                    .getProvince();

            provinceWheel.setCurrentItem(initProvinceIndex);

            updateCityWheel(initProvinceIndex, initCityIndex);
        } else if (!provinces.isEmpty()) {
            provinceWheel.setAdapter(new ProvinceWheelAdapter(provinces));
            provinceWheel
                    .addChangingListener(new DefaultProvinceWheelListener(
                            SelectRegionActivity.this));
            selectedProvinceName = provinces.get(0).getProvince();

            provinceWheel.setCurrentItem(0);

            updateCityWheel(0, 0);
        }
    }

    private void selectInitialRegion() {
        selectSavedRegion();
    }

    /**
     * Fills the city wheel with the cities of the province at initProvinceIndex and selects
     * initCityIndex. It records that city as selectedCityName and refreshes the label. Both
     * indexes must be in range. Province wheel listeners pass city index 0, so each listed
     * province needs at least one city.
     */
    void updateCityWheel(final int initProvinceIndex, final int initCityIndex) {
        cityWheel.setAdapter(new StringListWheelAdapter(provinces.get(
                initProvinceIndex).getCityArray()));
        // The listener keeps initProvinceIndex, so later city moves read from the right province's
        // list.
        cityWheel.addChangingListener(new CityWheelListener(SelectRegionActivity.this, initProvinceIndex));
        selectedCityName = provinces.get(initProvinceIndex).getCityArray()
                .get(initCityIndex);
        cityWheel.setCurrentItem(initCityIndex);

        cityText.setText(selectedProvinceName + "-" + selectedCityName);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void finish() {
        super.finish();
    }

    private void loadRegions() {
        // Extras are read before parsing; the switch below then fills the list for this level.
        level = getIntent().getIntExtra("level", LEVEL_PROVINCE);
        country = (Country) getIntent().getSerializableExtra("region");
        selectedProvince = (Province) getIntent().getSerializableExtra(
                "province");

        try {
            countries = loadCountriesFromXml();
            // An empty parse result makes get(0) throw IndexOutOfBoundsException, which is not an
            // IOException and is not caught here.
            country = countries.get(0);
        } catch (IOException e) {
            e.printStackTrace();
        }

        // Level 0 uses countries, level 1 the provinces of country, and level 2 the cities of
        // selectedProvince. Any other level loads nothing.
        switch (level) {
            case LEVEL_COUNTRY:
                try {
                    countries = loadCountriesFromXml();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                break;
            case LEVEL_PROVINCE:
                if (country != null) {
                    provinces = country.getProvinceArray();
                }
                break;
            case LEVEL_CITY:
                if (country != null && selectedProvince != null) {
                    cities = selectedProvince.getCityArray();
                }
                break;
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.button_right:
                // Only a complete choice is stored and saved. finish() below runs either way, so
                // this button always closes this screen.
                if (!TextUtils.isEmpty(selectedProvinceName)
                        && !TextUtils.isEmpty(selectedCityName)) {
                    App.myVcard.setProvince(selectedProvinceName);
                    App.myVcard.setCity(selectedCityName);
                    saveRegionAndFinish();
                }
                finish();
                break;
        }
    }

    private void addRegionItems() {
        switch (level) {
            case LEVEL_COUNTRY:
                addCountryItems();
                break;
            case LEVEL_PROVINCE:
                addProvinceItems();
                break;
            case LEVEL_CITY:
                addCityItems();
                break;
            default:
                break;
        }

    }

    private void addCountryItems() {
        for (int i = 0; i < countries.size(); i++) {
            // Country rows pass no text or province; addRegionItem takes the name from countries.
            addRegionItem(level, i, null, null);
        }
    }

    private void addProvinceItems() {
        for (int k = 0; k < provinces.size(); k++) {
            // The Province is passed along so addRegionItem and the click listener can check
            // whether it has cities.
            addRegionItem(level, k, provinces.get(k).getProvince(),
                    provinces.get(k));
        }
    }

    private void addCityItems() {
        for (int i = 0; i < cities.size(); i++) {
            addRegionItem(level, i, cities.get(i), null);
        }
    }

    /**
     * Builds one row for the given level and position, picks its background from its place in the
     * list, and attaches a RegionItemClickListener. province must be non-null at province level.
     */
    private void addRegionItem(int level, int position, String data, Province province) {
        LocationItem item = new LocationItem(SelectRegionActivity.this);
        item.setGravity(Gravity.CENTER);
        int count = 0;
        switch (level) {
            case LEVEL_COUNTRY:
                Country info = countries.get(position);
                item.mLocation.setText(info.getCountry());
                count = countries.size();
                break;
            case LEVEL_PROVINCE:
                // The arrow stays visible only for provinces that have cities, which are the ones
                // that open a city level.
                if (!province.isThreeLevelEnable()) {
                    item.mJumper.setVisibility(View.INVISIBLE);
                }
                count = provinces.size();
                item.mLocation.setText(data);
                break;
            case LEVEL_CITY:
                count = cities.size();
                item.mJumper.setVisibility(View.INVISIBLE);
                item.mLocation.setText(data);
                break;
        }

        // Background by position: with count 3, positions 0, 1 and 2 get the top, center and
        // bottom drawables. A single row gets the alone drawable.
        if (count > 1) {
            if (position == 0) {
                item.setBackgroundResource(R.drawable.setting_bg_1up_selector);
            } else if (position == count - 1) {
                item.setBackgroundResource(R.drawable.setting_bg_3down_selector);
            } else {
                item.setBackgroundResource(R.drawable.setting_bg_2center_selector);
            }
        } else {
            item.setBackgroundResource(R.drawable.setting_bg_4alone_selector);
        }

        regionList.addView(item);

        item.setOnClickListener(new RegionItemClickListener(SelectRegionActivity.this, position, province, data));
    }

    @Override
    public void onBackPressed() {
        // At city level, Back opens a new province-level screen instead of only closing this one.
        // Other levels use the normal behaviour.
        if (level == LEVEL_CITY) {
            Intent intent = new Intent();
            intent.setClass(SelectRegionActivity.this,
                    SelectRegionActivity.class);
            intent.putExtra("level", LEVEL_PROVINCE);
            startMyActivity(intent);
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Persists App.myVcard, broadcasts the region change, and finishes every registered instance
     * of this screen. That includes the caller and any instances for other levels beneath it.
     */
    final void saveRegionAndFinish() {
        AccountManager.saveMyVcard(App.myVcard);
        sendBroadcast(new Intent(Events.ACTION_REQUEST_SET_MY_REGION));

        ArrayList<BaseActivity> activities = new ArrayList<BaseActivity>();
        // The loop runs over this copy, so changes made to App.myActivities while activities
        // finish do not affect it.
        activities.addAll(App.myActivities);
        for (int i = 0; i < activities.size(); i++) {
            BaseActivity activity = activities.get(i);
            if (activity != null && activity.name.equals(activityName)) {
                activity.finish();
            }
        }
    }

    // Parses assets/citys.xml into countries with their provinces and cities.
    private ArrayList<Country> loadCountriesFromXml() throws IOException {
        ArrayList<Country> countries = new ArrayList<Country>();
        InputStream is = null;
        // If the asset cannot be opened, the error is printed and an empty list is returned.
        try {
            is = getAssets().open("citys.xml");
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (is != null) {
            XmlReader xr = new XmlReader(is);
            // Expected layout: a countrys root holds country elements with a name attribute. Each
            // country holds province elements with a name attribute, and each province holds city
            // elements whose text is the city name. This loop waits for a country start tag and
            // ends at the countrys end tag.
            outter: do {
                xr.next();
                if (xr.getType() == XmlPullParser.START_TAG
                        && xr.getName().equals("country")) {
                    Country country = new Country();
                    country.setCountry(xr.getAttribute("name"));

                    ArrayList<Province> provinces = new ArrayList<Province>();
                    // Gathers provinces for the current country until its end tag.
                    middle: do {
                        xr.next();
                        String name = xr.getName();
                        if (name == null) { // spurious text
                            continue;
                        }
                        if (xr.getType() == XmlPullParser.START_TAG
                                && name.equals("province")) {
                            Province province = new Province();
                            province.setProvince(xr.getAttribute("name"));
                            ArrayList<String> cityArray = new ArrayList<String>();
                            // Gathers city names until a province tag that is not a city start; in
                            // the expected layout that is the province's end tag.
                            inner: do {
                                xr.next();
                                name = xr.getName();
                                if (name == null) { // spurious text
                                    continue;
                                }
                                if (xr.getType() == XmlPullParser.START_TAG
                                        && name.equals("city")) {
                                    String cityName = readElementText(xr);
                                    if (cityName != null) {
                                        // A province is marked as having a city level only once it
                                        // holds a city, so provinces without city elements are
                                        // never marked here.
                                        province.setThreeLevelEnable(true);
                                        cityArray.add(cityName);
                                    }
                                } else if (name.equals("province")) {
                                    province.setCityArray(cityArray);
                                    provinces.add(province);
                                    continue middle;
                                } else {
                                    continue;
                                }
                            } while (true);
                        } else if (xr.getType() == XmlPullParser.END_TAG
                                && name.equals("country")) {
                            country.setProvinceArray(provinces);
                            countries.add(country);
                            break;
                        }
                    } while (true);
                } else if (xr.getType() == XmlPullParser.END_TAG
                        && xr.getName().equals("countrys")) {
                    break outter;
                }
            } while (true);
        }
        return countries;
    }

    /**
     * Starts on a start tag and joins the text of every text event until the next event with the
     * same name, the matching end tag, then returns that text. For example, <city>Ab<x/>c</city>
     * yields "Abc". A nested element with the same name would end the read early.
     */
    private String readElementText(XmlReader xr) throws IOException {
        String name = xr.getName();
        StringBuffer buff = new StringBuffer("");
        int event = xr.next();
        while (!name.equals(xr.getName())) {
            if (event == XmlPullParser.TEXT) {
                buff.append(xr.getText());
            }
            event = xr.next();
        }
        return buff.toString();
    }
}
