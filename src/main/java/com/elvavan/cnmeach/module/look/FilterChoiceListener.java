/*
 * Records a choice made in the filter window's two three-button groups, gender and time range.
 * Each tap gives the tapped button its selected drawable and the other two their bg_ variants, so
 * one button per group looks chosen. It then stores the choice in genderFilter or timeRange.
 * Nothing is requested here; FilterApplyListener later passes both values to applyFilter.
 */
package com.elvavan.cnmeach.module.look;

import android.view.View;

import com.elvavan.cnmeach.R;

class FilterChoiceListener implements android.view.View.OnClickListener {
    final NewLookActivity activity;

    FilterChoiceListener(NewLookActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        switch(view.getId()) {
        case R.id.filter_female: 
            activity.setBackgroundRes(activity.femaleFilter, R.drawable.look_choose_left);
            activity.setBackgroundRes(activity.maleFilter, R.drawable.look_choose_bg_middle);
            activity.setBackgroundRes(activity.allFilter, R.drawable.look_choose_bg_right);
            // Gender codes are 0 female, 1 male and 2 all, the same order as the positions in the
            // gender dialogs.
            activity.genderFilter = 0;
            break;

        case R.id.filter_male: 
            activity.setBackgroundRes(activity.femaleFilter, R.drawable.look_choose_bg_left);
            activity.setBackgroundRes(activity.maleFilter, R.drawable.look_choose_middle);
            activity.setBackgroundRes(activity.allFilter, R.drawable.look_choose_bg_right);
            activity.genderFilter = 1;
            break;

        case R.id.filter_all: 
            activity.setBackgroundRes(activity.femaleFilter, R.drawable.look_choose_bg_left);
            activity.setBackgroundRes(activity.maleFilter, R.drawable.look_choose_bg_middle);
            activity.setBackgroundRes(activity.allFilter, R.drawable.look_choose_right);
            activity.genderFilter = 2;
            break;

        case R.id.filter_time1: 
            activity.setBackgroundRes(activity.time1Filter, R.drawable.look_choose_left);
            activity.setBackgroundRes(activity.time3Filter, R.drawable.look_choose_bg_middle);
            activity.setBackgroundRes(activity.time7Filter, R.drawable.look_choose_bg_right);
            // timeRange takes the number in the tapped button's id: 1, 3 or 7.
            activity.timeRange = 1;
            break;

        case R.id.filter_time3: 
            activity.setBackgroundRes(activity.time1Filter, R.drawable.look_choose_bg_left);
            activity.setBackgroundRes(activity.time3Filter, R.drawable.look_choose_middle);
            activity.setBackgroundRes(activity.time7Filter, R.drawable.look_choose_bg_right);
            activity.timeRange = 3;
            break;

        case R.id.filter_time7: 
            activity.setBackgroundRes(activity.time1Filter, R.drawable.look_choose_bg_left);
            activity.setBackgroundRes(activity.time3Filter, R.drawable.look_choose_bg_middle);
            activity.setBackgroundRes(activity.time7Filter, R.drawable.look_choose_right);
            activity.timeRange = 7;
            break;

        default:
            break;
        }
        // Set after every tap, even one whose id reaches the default case; FilterApplyListener
        // clears it before it applies the filter.
        activity.filterChanged = true;
    }
}
