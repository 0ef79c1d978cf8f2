/*
 * Handles a tap on one region row of SelectRegionActivity, based on the screen's level. A country
 * row opens a province-level screen. A province row either opens a city-level screen or saves at
 * once, and a city row saves. Saving writes the vcard's province and city, then calls
 * saveRegionAndFinish.
 */
package com.elvavan.cnmeach.module.searchuser;

import android.content.Intent;
import android.view.View;

import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.module.searchuser.entity.Province;

class RegionItemClickListener implements View.OnClickListener {
    final SelectRegionActivity activity;
    /**
     * Row position. At country level it picks from countries; at province level it picks from the
     * country's province list.
     */
    final int index;
    /**
     * Null for country and city rows; only province rows pass their Province.
     */
    final Province province;
    final String cityName;

    RegionItemClickListener(SelectRegionActivity activity, int index, Province province, String cityName) {
        this.activity = activity;
        this.index = index;
        this.province = province;
        this.cityName = cityName;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(activity,
                SelectRegionActivity.class);
        switch (activity.level) {
            case 0:
                intent.putExtra("level", 1);
                activity.country = activity.countries
                        .get(index);
                intent.putExtra("region", activity.country);
                activity.startMyActivity(intent);
                break;
            case 1:
                // A province without cities is saved in two parts: the country name becomes the
                // vcard province and the province name becomes the vcard city.
                if (province != null) {
                    if (province.isThreeLevelEnable()) {
                        intent.putExtra("level", 2);
                        intent.putExtra("region",
                                activity.country);
                        intent.putExtra(
                                "province",
                                activity.country
                                        .getProvinceArray()
                                        .get(index));
                        activity.startMyActivity(intent);
                    } else {
                        App.myVcard.setProvince(activity.country
                                .getCountry());
                        App.myVcard.setCity(province.getProvince());
                        activity.saveRegionAndFinish();
                    }
                }

                break;
            case 2:
                App.myVcard.setProvince(activity.selectedProvince
                        .getProvince());
                App.myVcard.setCity(cityName);
                activity.saveRegionAndFinish();
                break;
        }
    }
}
