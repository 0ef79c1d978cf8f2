/*
 * Keeps the city choice of SelectRegionActivity in step with its city wheel. Each move to an
 * in-range position looks up that city in the fixed province's list and rewrites the
 * "province-city" label.
 */
package com.elvavan.cnmeach.module.searchuser;

import com.elvavan.cnmeach.common.util.callback.WheelChangeListener;
import com.elvavan.cnmeach.common.view.WheelView;

class CityWheelListener implements WheelChangeListener {
    final SelectRegionActivity activity;
    /**
     * Index in activity.provinces of the province whose cities the wheel shows. It is fixed when
     * updateCityWheel creates this listener.
     */
    final int provinceIndex;

    CityWheelListener(SelectRegionActivity activity, int provinceIndex) {
        this.activity = activity;
        this.provinceIndex = provinceIndex;
    }

    @Override
    public void onWheelChanged(WheelView parent, int oldValue, int newValue) {
        if (newValue < activity.provinces.get(provinceIndex).getCityArray().size()) {
            activity.selectedCityName = activity.provinces.get(provinceIndex)
                    .getCityArray().get(newValue);
            activity.cityText.setText(activity.selectedProvinceName + "-" + activity.selectedCityName);
        }
    }
}
