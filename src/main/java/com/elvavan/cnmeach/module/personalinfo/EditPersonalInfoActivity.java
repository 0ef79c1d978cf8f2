/*
 * Edits height or weight, chosen by the "type" intent extra, using three wheels for the hundreds,
 * tens and ones digits. bindViews reads the type and the stored value, sets the title and unit,
 * and then calls setUpWheels. setUpWheels calls loadWheelItems, which builds the tens list and the
 * starting indices from the stored value and the user's sex. It then fills the wheels and, when no
 * value is shown yet, composes one from the starting digits. finish writes `value` back to
 * App.myVcard and broadcasts the matching set-height or set-weight request, but only after
 * `changed` has been set, which this class never does itself.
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
import com.elvavan.cnmeach.common.util.StringUtil;
import com.elvavan.cnmeach.common.view.WheelView;

import java.util.ArrayList;

public class EditPersonalInfoActivity extends BaseActivity {

    private TextView titleText;
    TextView infoText;
    private TextView tipsText;
    private TextView unitText;
    private TextView prevText;

    private WheelView hundredWheel;
    WheelView tenWheel;// 十的位
    WheelView oneWheel;// 个的位

    String[] hundredMarks;
    String[] marks;

    /**
     * Starting wheel items: tenIndex indexes tenItems, while the other indices point into the
     * resource arrays.
     */
    int tenIndex;
    int oneIndex;

    private int hundredIndex;
    String hundredValue;
    String tenValue;// 十的位
    String oneValue;// 个的位

    private String tag = "EditPersonalInfoActivity";
    /**
     * The tens choices depend on the hundreds digit, so they are built at run time instead of read
     * from resources; loadWheelItems only appends to this list, so it must run once per instance.
     */
    ArrayList<String> tenItems = new ArrayList<String>();

    /**
     * Expected to be "height" or "weight"; any other value leaves hundredMarks unset.
     */
    String type;

    boolean changed = false;

    /**
     * The number text that finish saves; it starts as the stored value.
     */
    String value;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        App.registerActivity(this, tag);
        setContentRes(R.layout.edit_personal_info);
        bindViews();
    }


    private void loadWheelItems() {
        if (type.equals("height")) {
            hundredMarks = getResources().getStringArray(R.array.height_hundred_mark);
        } else if (type.equals("weight")) {
            hundredMarks = getResources().getStringArray(R.array.weight_hundred_mark);
        }

        String storedValue = "";

        if (type.equals("height")) {
            storedValue = App.myVcard.getHeight();
        } else if (type.equals("weight")) {
            storedValue = App.myVcard.getWeight();
        }


        String hundredMark = "";
        String tenMark = "";
        String oneMark = "";

        // Digits are taken from the right, so "175" gives hundreds "1", tens "7" and ones "5",
        // while "65" gives hundreds "".
        if (!StringUtil.isEmpty(storedValue)) {
            hundredMark = digitAt(storedValue, 3);
            tenMark = digitAt(storedValue, 2);
            oneMark = digitAt(storedValue, 1);
        }

        int ten_index_num = 0;
        // For height, hundreds 1 gives tens 4 to 9 and hundreds 2 gives tens 0 to 2; for weight,
        // hundreds 0 gives tens 4 to 9 and hundreds 1 gives tens 0 to 5.
        if (type.equals("height")) {
            if (hundredMark.equals("1")) {

                for (int i = 0; i < 6; i++)
                {
                    tenItems.add(String.valueOf(i + 4));

                }
            } else if (hundredMark.equals("2")) {
                for (int i = 0; i < 3; i++)
                {
                    tenItems.add(String.valueOf(i));
                }
            }
        } else if (type.equals("weight")) {
            if (hundredMark.equals("0")) {
                for (int i = 0; i < 6; i++)
                {
                    tenItems.add(String.valueOf(i + 4));
                }
            } else if (hundredMark.equals("1")) {
                for (int i = 0; i < 6; i++)
                {
                    tenItems.add(String.valueOf(i));
                }
            }
        }

        // With no stored value, or an unmatched hundreds digit, the list is still empty at this
        // point. The secret value then gets tens 0 to 2 for height or 0 to 5 for weight, and
        // anything else gets 4 to 9.
        if (tenItems == null || tenItems.size() == 0) {
            if (storedValue != "" && storedValue.equals(getString(R.string.string_secret))) {
                if (type.equals("height")) {
                    for (int i = ten_index_num; i < 3; i++)
                    {
                        tenItems.add(String.valueOf(i));
                    }
                } else if (type.equals("weight")) {
                    for (int i = ten_index_num; i < 6; i++)
                    {
                        tenItems.add(String.valueOf(i));
                    }
                }

            } else {
                for (int i = ten_index_num; i < 6; i++)
                {
                    tenItems.add(String.valueOf(i + 4));
                }
            }
        }
        marks = getResources().getStringArray(R.array.mark);


        // Defaults by sex: a male height starts at items 0/3/6 and a female height at 0/2/5. A
        // male weight takes the tens item just below the middle, 6 / 2 - 1 = 2 for six entries,
        // and a female weight starts at 0/0/5. getSex() must not be null.
        if (type.equals("height")) {
            if (App.myVcard.getSex().equals("male")) {
                hundredIndex = 0;
                tenIndex = 3;
                oneIndex = 6;
            } else {
                hundredIndex = 0;
                tenIndex = 2;
                oneIndex = 5;
            }
        } else if (App.myVcard.getSex().equals("male")) {
            hundredIndex = 0;
            tenIndex = tenItems.size() / 2 - 1;
            oneIndex = 0;
        } else {
            hundredIndex = 0;
            tenIndex = 0;
            oneIndex = 5;
        }

        // The secret value selects the last hundreds entry, with tens and ones at 0; otherwise
        // each stored digit replaces its default.
        if (storedValue != "" && storedValue.equals(getString(R.string.string_secret))) {
            hundredIndex = hundredMarks.length - 1;
            tenIndex = 0;
            oneIndex = 0;
        } else {

            if (hundredMark != "") {
                hundredIndex = ArrayUtil.indexOf(hundredMarks, hundredMark);
            }

            // For a stored height of "175" the tens list is 4 to 9, so tenMark "7" is found at
            // index 3.
            if (tenMark != "") {
                // A ten digit outside the built list gives -1, which setUpWheels checks before
                // reading tenValue.
                tenIndex = tenItems.indexOf(tenMark);
            }


            if (oneMark != "") {
                oneIndex = ArrayUtil.indexOf(marks, oneMark);
            }

        }

    }

    private void bindViews() {
        prevText = (TextView) findViewById(R.id.tv_pre);
        titleText = (TextView) findViewById(R.id.title);
        infoText = (TextView) findViewById(R.id.et_info);
        tipsText = (TextView) findViewById(R.id.info_tips);
        unitText = (TextView) findViewById(R.id.info_unit);
        hundredWheel = (WheelView) findViewById(R.id.hundred_mark);
        tenWheel = (WheelView) findViewById(R.id.ten_mark);
        oneWheel = (WheelView) findViewById(R.id.one_mark);

        Intent intent = this.getIntent();

        type = intent.getStringExtra("type");
        // The intent must carry "type"; a missing extra makes type null and this call throws.
        if (type.equals("height")) {
            titleText.setText(R.string.string_height);
            prevText.setText(R.string.string_height);

            // The stored value is shown only when it is non-empty; setUpWheels later tests this
            // text to decide whether to compose a value.
            if (!StringUtil.isEmpty(App.myVcard.getHeight())) {
                infoText.setText(App.myVcard.getHeight());
            }

            value = App.myVcard.getHeight();

            unitText.setText("CM");

        } else if (type.equals("weight")) {
            titleText.setText(R.string.string_weight);
            prevText.setText(R.string.string_weight);

            if (!StringUtil.isEmpty(App.myVcard.getWeight())) {
                infoText.setText(App.myVcard.getWeight());
            }

            value = App.myVcard.getWeight();

            unitText.setText("KG");
        }

        findViewById(R.id.bt_done).setOnClickListener(new EditPersonalInfoSaveClickListener(this));
        findViewById(R.id.bt_back).setOnClickListener(new EditPersonalInfoCancelClickListener(this));
        setUpWheels();

    }

    /**
     * Copies the list into an array, in the same order, for the wheel adapter.
     */
    String[] toStringArray(ArrayList<String> array) {
        String[] strs = new String[array.size()];
        for (int i = 0; i < array.size(); i++) {
            strs[i] = array.get(i);
        }
        return strs;
    }

    private void setUpWheels() {
        // loadWheelItems must run first, because it fills hundredMarks, tenItems, marks and the
        // indices used below.
        loadWheelItems();
        hundredWheel.setTextSize(25);
        tenWheel.setTextSize(25);
        oneWheel.setTextSize(25);
        hundredWheel.setAdapter(new BrithdayArrayWheelAdapter<String>(hundredMarks));
        tenWheel.setAdapter(new BrithdayArrayWheelAdapter<String>(toStringArray(tenItems)));
        oneWheel.setAdapter(new BrithdayArrayWheelAdapter<String>(marks));
        hundredWheel.setCurrentItem(hundredIndex);
        tenWheel.setCurrentItem(tenIndex);
        oneWheel.setCurrentItem(oneIndex);
        // ArrayUtil.indexOf gives 0 for a miss, so only tenIndex (List.indexOf) can be -1.
        hundredValue = hundredMarks[hundredIndex];
        if (tenIndex != -1) {
            tenValue = tenItems.get(tenIndex);
        }
        oneValue = marks[oneIndex];
        String tempValue = infoText.getText().toString();
        if (StringUtil.isEmpty(tempValue)) {
            // With nothing shown, value is composed from the starting digits; a weight whose
            // hundreds digit is "0" drops that digit, so 0, 6, 5 gives "65" rather than "065".
            if (type.equals("weight") && hundredValue.equals("0")) {
                value = tenValue + oneValue;
            } else {
                value = hundredValue + tenValue + oneValue;
            }
            infoText.setText(value);
        }

        // Listeners are attached after the initial positioning, so positioning the wheels does not
        // notify them.
        hundredWheel.addChangingListener(new EditPersonalInfoHeightWeightWheelListener(this));
        tenWheel.addChangingListener(new EditPersonalInfoWeightWheelListener(this));
        oneWheel.addChangingListener(new EditPersonalInfoUnitWheelListener(this));
    }

    /**
     * Returns the character placesFromRight places from the right end, or "" if the string is too short;
     * "175" with 3 gives "1".
     */
    private String digitAt(String value, int placesFromRight) {
        String digitValue;
        if (value.length() < placesFromRight) {
            digitValue = "";
        } else {
            int index = value.length() - placesFromRight;
            digitValue = value.substring(index, index + 1);
        }

        return digitValue;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void finish() {
        if (changed) {
            boolean changedHeight = false;
            boolean changedWeight = false;

            String newValue = "";

            // Only a non-empty value is stored, and only the field and event of this type are
            // used, so at most one broadcast goes out.
            if (!value.equals("")) {
                newValue = value;
            }

            if (!newValue.equals("")) {
                if (type.equals("height")) {
                    App.myVcard.setHeight(newValue);
                    changedHeight = true;
                } else if (type.equals("weight")) {
                    App.myVcard.setWeight(newValue);
                    changedWeight = true;
                }
            }


            if (changedHeight) {
                Intent intent = new Intent(Events.ACTION_REQUEST_SET_MY_HEIGHT);
                sendBroadcast(intent);
            } else if (changedWeight) {
                Intent intent = new Intent(Events.ACTION_REQUEST_SET_MY_WEIGHT);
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
