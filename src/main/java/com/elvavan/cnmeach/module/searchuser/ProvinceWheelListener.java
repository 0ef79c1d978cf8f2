/*
 * Used when the saved province and city were both found. On each in-range move it stores the
 * province name, refreshes the label and resets the city wheel to that province's first city.
 */
package com.elvavan.cnmeach.module.searchuser;

import com.elvavan.cnmeach.common.util.callback.WheelChangeListener;
import com.elvavan.cnmeach.common.view.WheelView;

class ProvinceWheelListener implements WheelChangeListener {
    final SelectRegionActivity activity;

    ProvinceWheelListener(SelectRegionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onWheelChanged(WheelView parent, int oldValue, int newValue) {
        if (newValue < activity.provinces.size()) {
            activity.selectedProvinceName = activity.provinces.get(newValue).getProvince();
            activity.cityText.setText(activity.selectedProvinceName + "-" + activity.selectedCityName);

            activity.updateCityWheel(newValue, 0);
        }
    }
}
