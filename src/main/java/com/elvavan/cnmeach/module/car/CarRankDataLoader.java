/*
 * Pads the activity's car ranking with placeholder Car entries so that the list reaches 100 rows.
 * doInBackground builds the placeholders from the current list size, and onPostExecute appends
 * them, notifies the adapter and schedules a refresh.
 */
package com.elvavan.cnmeach.module.car;

import com.elvavan.cnmeach.R;
import com.elvavan.cnmeach.common.util.image.ImageLoadCallback;

import java.util.ArrayList;
import java.util.List;

import net.dalrira.Car;

class CarRankDataLoader implements ImageLoadCallback {

    private final CarRankActivity activity;

    CarRankDataLoader(CarRankActivity activity) {
        this.activity = activity;
    }

    // fills the ranking up to 100 entries with empty cars
    @Override
    public Object doInBackground(Object dataSource) {
        // Example: with 37 cars, nullCount is 63. With more than 100 cars the count is negative,
        // the loop adds nothing and an empty list is returned.
        int nullCount = 100 - activity.carList.size();
        List<Car> carList = new ArrayList<>();
        for (int i = 0; i < nullCount; i++) {
            carList.add(new Car(activity.getString(R.string.string_null_index_f1_car), true));
        }
        return carList;
    }

    @Override
    public Object onPostExecute(Object loadedData) {
        List<Car> loadedList = (List<Car>) loadedData;
        if (loadedList != null) {
            // Loaded cars are appended, not replaced, so callers must clear carList before a full
            // reload.
            activity.carList.addAll(loadedList);
            // The adapter may not exist yet, but the data is still appended and the refresh is
            // still scheduled.
            if (activity.rankAdapter != null) {
                activity.rankAdapter.notifyDataSetChanged();
            }
            activity.scheduleRefresh();
        }
        return null;
    }

    @Override
    public Object onPreExecute() {
        return null;
    }
}
