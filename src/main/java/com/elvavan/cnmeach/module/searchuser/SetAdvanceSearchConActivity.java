/*
 * Shows the options for one advanced-search condition: age, sex or distance, chosen by the "type"
 * extra. The condition itself comes from the "data" extra, and the option at its current index is
 * marked. Each row is a SetSearchConditionItem tagged with its position.
 * ConditionItemClickListener writes that position into the shared condition and returns it as the
 * result. For distance, the listener may instead call showGpsEnableDialog or showHideLocalDialog,
 * which offer to open the GPS settings or the SystemSetting screen.
 */
package com.elvavan.cnmeach.module.searchuser;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.R;
import com.elvavan.cnmeach.common.base.TitleBarActivity;
import com.elvavan.cnmeach.common.entity.slidmenu.SligConfig;
import com.elvavan.cnmeach.common.util.AlertDialogUtil;
import com.elvavan.cnmeach.common.view.SetSearchConditionItem;
import com.elvavan.cnmeach.module.searchuser.entity.AdvanceSearchCondition;

public class SetAdvanceSearchConActivity extends TitleBarActivity {
    private final String activityName = "SetAdvanceSearchConActivity";

    /**
     * Values of the "type" extra; ConditionItemClickListener switches on the same constants.
     */
    public static final int TYPE_SET_AGE = 0;
    public static final int TYPE_SET_SEX = 1;
    public static final int TYPE_SET_DISTANCE = 2;

    int type = TYPE_SET_AGE;
    private String[] options;
    /**
     * Position that gets the selected mark, read from the condition for the current type.
     */
    private int selectedIndex = 0;
    private LinearLayout container;
    /**
     * Shared with ConditionItemClickListener, which changes its index in place and sends this same
     * object back under "data".
     */
    AdvanceSearchCondition condition;

    /**
     * One listener serves every row, and the row's tag tells it which option was tapped.
     */
    private View.OnClickListener itemClickListener = new ConditionItemClickListener(SetAdvanceSearchConActivity.this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupView(null);

    }

    protected void setupView(View parent) {
        // onPrepareLoad must run before initViews, since loadOptions reads condition, which
        // comes from the "data" extra. That extra must be present or the index lookup throws.
        App.registerActivity(this, activityName);

        onPrepareLoad();
        initViews();
    }

    @Override
    public void finish() {
        super.finish();
    }


    @Override
    protected void onPrepareLoad() {
        super.onPrepareLoad();
        // A missing "type" extra means age.
        type = getIntent().getIntExtra("type", TYPE_SET_AGE);
        condition = (AdvanceSearchCondition) getIntent().getSerializableExtra("data");
    }

    private void initViews() {
        addContentLayout(R.layout.set_advance_search_con);
        setCenterTextViewMessage(R.string.string_advance_search);
        setSlidConfig(SligConfig.NON);
        leftUseImageButton(false);
        hideRightButton(true);

        container = (LinearLayout) findViewById(R.id.container);

        loadOptions(type);
    }

    private void loadOptions(int type) {
        // If type is unknown, options stays null and buildOptionViews throws on options.length.
        switch (type) {
            case TYPE_SET_AGE:
                options = getResources().getStringArray(R.array.search_condition_age);
                selectedIndex = condition.getAgeIndex();
                break;
            case TYPE_SET_SEX:
                options = getResources().getStringArray(R.array.search_condition_sex);
                selectedIndex = condition.getSexIndex();
                break;
            case TYPE_SET_DISTANCE:
                options = getResources().getStringArray(R.array.search_condition_distance);
                selectedIndex = condition.getDistanceIndex();
                break;
        }
        buildOptionViews();
    }

    private void buildOptionViews() {
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.CENTER_VERTICAL;

        for (int i = 0; i < options.length; i++) {
            SetSearchConditionItem view = new SetSearchConditionItem(SetAdvanceSearchConActivity.this);
            // Backgrounds: with three options, rows 0, 1 and 2 get top, center and bottom. A lone
            // option gets the top one, since i == 0 is checked first.
            if (i == 0) {
                view.setBackgroundResource(R.drawable.setting_bg_1up_selector);
            } else if (i == options.length - 1) {
                view.setBackgroundResource(R.drawable.setting_bg_3down_selector);
            } else {
                view.setBackgroundResource(R.drawable.setting_bg_2center_selector);
            }
            view.setLayoutParams(layoutParams);
            view.setText(options[i]);
            // The tag is the option index that ConditionItemClickListener writes into the
            // condition.
            view.setTag(i);
            view.setOnClickListener(itemClickListener);
            if (selectedIndex == i) {
                view.setSelectedImage();
            }
            container.addView(view);
        }
    }

    /**
     * Asks the user to turn on GPS. The left accept button runs GpsEnableConfirmListener, which
     * closes the dialog and opens the GPS settings.
     */
    final void showGpsEnableDialog() {
        AlertDialogUtil dialog = new AlertDialogUtil(this, false, false,
                "", getString(R.string.string_enable_system_gps_module_alert));
        dialog.setLeftButtonName(getString(R.string.dialog_accp));
        dialog.setRightKeySelector(R.drawable.dialogbox_button_cancel_selector);
        dialog.setLeftKeyListener(new GpsEnableConfirmListener(SetAdvanceSearchConActivity.this, dialog));
        dialog.setRightButtonName(getString(R.string.dialog_cancel));
        dialog.setRightKeyListener(new GpsCancelClickListener(SetAdvanceSearchConActivity.this, dialog));
        dialog.showDialog();
    }

    /**
     * Shown when distance display is off. The left accept button runs HideLocalConfirmListener,
     * which closes the dialog and opens the SystemSetting screen.
     */
    final void showHideLocalDialog() {
        AlertDialogUtil dialog = new AlertDialogUtil(this, false, false,
                "", getString(R.string.string_hide_my_local_tips));
        dialog.setLeftButtonName(getString(R.string.dialog_accp));
        dialog.setRightKeySelector(R.drawable.dialogbox_button_cancel_selector);
        dialog.setLeftKeyListener(new HideLocalConfirmListener(SetAdvanceSearchConActivity.this, dialog));
        dialog.setRightButtonName(getString(R.string.dialog_cancel));
        dialog.setRightKeyListener(new AlertDismissClickListener(SetAdvanceSearchConActivity.this, dialog));
        dialog.showDialog();
    }


}
