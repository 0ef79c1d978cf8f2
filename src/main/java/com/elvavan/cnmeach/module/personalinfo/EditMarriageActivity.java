/*
 * Shows the marriage options from a resource array on one wheel, placed at the stored status, and
 * echoes the selection in a text field. setUpWheel calls loadOptions before reading the options
 * and attaches the change listener last. finish stores a non-empty selection on App.myVcard and
 * broadcasts ACTION_REQUEST_SET_MY_MARRIAGE, but only once `changed` has been set, which this
 * class never does itself.
 */
package com.elvavan.cnmeach.module.personalinfo;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.R;
import com.elvavan.cnmeach.common.adapter.BrithdayArrayWheelAdapter;
import com.elvavan.cnmeach.common.base.BaseActivity;
import com.elvavan.cnmeach.common.entity.Events;
import com.elvavan.cnmeach.common.util.ArrayUtil;
import com.elvavan.cnmeach.common.view.WheelView;

public class EditMarriageActivity extends BaseActivity {

    private String tag = "EditMarriageActivity";
    private WheelView wheel;

    TextView valueText;
    String[] options;

    private int selectedIndex = 0;
    String selectedValue = "";

    boolean changed = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        App.registerActivity(this, tag);
        setContentRes(R.layout.edit_marriage);
        bindViews();
    }

    private void loadOptions() {
        options = getResources().getStringArray(R.array.marriage);
        // This is the default item when no status is stored, so the array needs at least two
        // entries.
        selectedIndex = 1;
    }

    private void bindViews() {
        valueText = (TextView) findViewById(R.id.et_info);
        wheel = (WheelView) findViewById(R.id.wheel_info);

        findViewById(R.id.bt_done).setOnClickListener(new MarriageConfirmListener(this));
        findViewById(R.id.bt_back).setOnClickListener(new MarriageCancelListener(this));
        setUpWheel();
    }

    private void setUpWheel() {
        loadOptions();

        wheel.setTextSize(25);
        wheel.setAdapter(new BrithdayArrayWheelAdapter<String>(options));

        String status = App.myVcard.getMarriystatus();
        // A status not among the options, null included, gives index 0.
        if (!"".equals(status)) {
            selectedIndex = ArrayUtil.indexOf(options, status);
        }

        wheel.setCurrentItem(selectedIndex);

        // The text field starts with the option at the starting index.
        selectedValue = options[selectedIndex];
        valueText.setText(selectedValue);
        // Added after setCurrentItem, so placing the wheel does not notify the listener.
        wheel.addChangingListener(new MarriageWheelListener(this));


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void finish() {
        if (changed) {
            String marriage = "";

            // A blank selection leaves marriage empty, which skips both the store and the
            // broadcast.
            if (!selectedValue.equals("")) {
                marriage = selectedValue;
            }

            if (!marriage.equals("")) {
                App.myVcard.setMarriystatus(marriage);
            }


            if (!marriage.equals("")) {
                Intent intent = new Intent(Events.ACTION_REQUEST_SET_MY_MARRIAGE);
                sendBroadcast(intent);
            }
        }
        super.finish();
    }

    @Override
    protected void onResume() {

        super.onResume();
    }

}
