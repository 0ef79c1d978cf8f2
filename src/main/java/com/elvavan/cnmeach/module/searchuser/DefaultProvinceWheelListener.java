/*
 * Handles each province wheel move that is within range: it stores the chosen province name,
 * updates the label and rebuilds the city wheel for that province at its first city. The steps are
 * the same as in ProvinceWheelListener.
 */
package com.elvavan.cnmeach.module.searchuser;

import com.elvavan.cnmeach.common.util.callback.WheelChangeListener;
import com.elvavan.cnmeach.common.view.WheelView;

class DefaultProvinceWheelListener implements WheelChangeListener {
    final SelectRegionActivity activity;

    DefaultProvinceWheelListener(SelectRegionActivity activity) {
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
