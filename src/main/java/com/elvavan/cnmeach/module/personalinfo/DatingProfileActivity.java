/*
 * Runs a two-page form for dating preferences. The first page holds five of the user's own traits
 * and the second holds five traits wanted in a partner, each picked from a grid dialog filled from
 * string-array resources. At creation the views are bound and given gendered wording, and a
 * broadcast receiver is registered. The profile then comes either straight from the
 * DatingProfileManager cache or later through the receiver, after a request broadcast. The right
 * title-bar button copies the visible page's values into the shared profile object: on page one it
 * moves to page two, and on page two it broadcasts a save request. Back steps from page two to
 * page one, or cancels from page one. The receiver, click listeners and handler are all built with
 * this activity.
 */
package com.elvavan.cnmeach.module.personalinfo;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.TextView;

import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.R;
import com.elvavan.cnmeach.common.base.TitleBarActivity;
import com.elvavan.cnmeach.common.entity.slidmenu.SligConfig;
import com.elvavan.cnmeach.common.util.UmengUtils;
import com.elvavan.cnmeach.common.util.datingmatches.business.DatingProfileManager;
import com.elvavan.cnmeach.common.util.datingmatches.pojo.DatingProfile;
import com.elvavan.cnmeach.common.view.DatingProfileSelectDialog;

import java.util.ArrayList;

public class DatingProfileActivity extends TitleBarActivity {

    /**
     * Passed to App.registerActivity in onCreate to identify this screen.
     */
    private final String TAG = "DatingProfileActivity";
    /**
     * Step codes read by handleBackStep, onNextStep and setStep; any other value matches no case
     * in their switches, so nothing happens.
     */
    private final int STATE_MY = 1;
    private final int STATE_EXPECT = 2;

    /**
     * Only setStep changes this after construction.
     */
    int currentStep = STATE_MY;
    /**
     * Stays null until showProfile runs. collectMyProfile and collectExpectProfile use it without
     * a null check, so onNextStep must not get past its isDataReceive guard before showProfile has
     * run; the cached path in loadProfile sets that flag right after showProfile.
     */
    DatingProfile profile = null;

    /**
     * The same button serves both pages; refreshMyNextButton and refreshExpectNextButton swap its
     * enabled state and icon.
     */
    private ImageButton rightButton;; // my:next; exceptation:apply

    /**
     * setStep shows exactly one of this and exceptProfileView.
     */
    private View myProfileView;
    /**
     * The displayed text of these views is the working value: showProfile writes it,
     * collectMyProfile reads it back, and showSelectDialog matches it to preselect an item.
     */
    TextView myHeightView, myBodySizeView, myNatureView, myCharmPartView,
            myFoodTasteView;

    /**
     * Page two container, toggled against myProfileView by setStep.
     */
    private View exceptProfileView;
    private TextView exceptTitleIconView, exceptTitleTipView;
    /**
     * Question labels for page two; only their text is set, chosen by gender in initViews.
     */
    private TextView expectHeightTitleView, expectBodySizeTitleView,
            expectNatureTitleView, expectCharmPartTitleView,
            expectFoodTasteTitleView;
    /**
     * Page-two counterparts of the my* value views, read by collectExpectProfile and
     * refreshExpectNextButton.
     */
    TextView expectHeightView, expectBodySizeView, expectNatureView,
            expectCharmPartView, expectFoodTasteView;

    /**
     * Registered in onCreate for the get and save actions and unregistered in onActivityFinished.
     */
    private BroadcastReceiver receiver = new DatingProfileReceiver(this);
    /**
     * One listener is shared by both title-bar buttons and all ten value views.
     */
    private OnClickListener clickListener = new DatingProfileClickListener(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers this screen with the App under TAG.
        App.registerActivity(this, TAG);
        addContentLayout(R.layout.dating_profile_activity);
        setSlidConfig(SligConfig.NON);
        initViews();
        registerProfileReceiver();
        // Runs after initViews and registerProfileReceiver: showProfile writes into the views, and the
        // reply to the request broadcast needs the receiver in place.
        loadProfile();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Both calls sit in one try block. An exception from either is only printed, for example the
     * IllegalArgumentException that unregisterReceiver throws for a receiver that is not
     * registered.
     */
    @Override
    public void onActivityFinished() {
        super.onActivityFinished();
        try {
            UmengUtils.logEvent(this, "APPOINTMENT_DATA_VIEW_OPEN_COUNT", null, null);
            unregisterReceiver(receiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * super is not called, so the system back key never closes page two directly; handleBackStep
     * decides whether to step back or finish.
     */
    @Override
    public void onBackPressed() {
        handleBackStep();
    };

    /**
     * Binds every view, sets the gender-specific labels and hints, attaches the shared listener,
     * and sets the first right-button state before any profile is shown.
     */
    private void initViews() {
        setCenterTextViewMessage(R.string.string_dating_profile_title);
        setLeftButtonImageSrc(R.drawable.setting_navi_bar_button);
        setLeftButtonClickListener(clickListener);
        rightButton = (ImageButton) findViewById(R.id.img_button_right);
        setRightButtonClickListener(clickListener);

        myProfileView = findViewById(R.id.view_my_profile);
        exceptProfileView = findViewById(R.id.view_except_profile);

        exceptTitleIconView = (TextView) findViewById(R.id.text_except_title_icon);
        exceptTitleTipView = (TextView) findViewById(R.id.text_except_title_tip);

        myHeightView = (TextView) findViewById(R.id.button_height);
        myBodySizeView = (TextView) findViewById(R.id.button_body_size);
        myNatureView = (TextView) findViewById(R.id.button_nature);
        myCharmPartView = (TextView) findViewById(R.id.button_charm_part);
        myFoodTasteView = (TextView) findViewById(R.id.button_food_taste);

        expectHeightTitleView = (TextView) findViewById(R.id.text_q_expect_height);
        expectBodySizeTitleView = (TextView) findViewById(R.id.text_q_expect_body_size);
        expectNatureTitleView = (TextView) findViewById(R.id.text_q_expect_nature);
        expectCharmPartTitleView = (TextView) findViewById(R.id.text_q_expect_charm_part);
        expectFoodTasteTitleView = (TextView) findViewById(R.id.text_q_expect_food_taste);

        expectHeightView = (TextView) findViewById(R.id.button_expect_height);
        expectBodySizeView = (TextView) findViewById(R.id.button_expect_body_size);
        expectNatureView = (TextView) findViewById(R.id.button_expect_nature);
        expectCharmPartView = (TextView) findViewById(R.id.button_expect_charm_part);
        expectFoodTasteView = (TextView) findViewById(R.id.button_expect_food_taste);

        // 根据性别显示不同的文案
        if (App.myVcard.isMale()) {
            exceptTitleIconView.setText(R.string.string_she);
            exceptTitleTipView.setText(R.string.string_dating_profile_tip_male_expect);
            
            myHeightView.setHint(R.string.string_dating_profile_q_tip_height);
            myBodySizeView.setHint(R.string.string_dating_profile_qm_tip_body_size);
            myNatureView.setHint(R.string.string_dating_profile_qm_tip_nature);
            myCharmPartView.setHint(R.string.string_dating_profile_qm_tip_charm_part);
            myFoodTasteView.setHint(R.string.string_dating_profile_qm_tip_food_taste);

            expectHeightTitleView.setText(R.string.string_dating_profile_qm_expect_height);
            expectBodySizeTitleView.setText(R.string.string_dating_profile_qm_expect_body_size);
            expectNatureTitleView.setText(R.string.string_dating_profile_qm_expect_nature);
            expectCharmPartTitleView.setText(R.string.string_dating_profile_qm_expect_charm_part);
            expectFoodTasteTitleView.setText(R.string.string_dating_profile_qm_expect_food_taste);

            expectHeightView.setHint(R.string.string_dating_profile_qf_tip_height);
            expectBodySizeView.setHint(R.string.string_dating_profile_qf_tip_body_size);
            expectNatureView.setHint(R.string.string_dating_profile_qf_tip_nature);
            expectCharmPartView.setHint(R.string.string_dating_profile_qf_tip_charm_part);
            expectFoodTasteView.setHint(R.string.string_dating_profile_qf_tip_food_taste);
        } else {
            exceptTitleIconView.setText(R.string.string_he);
            exceptTitleTipView.setText(R.string.string_dating_profile_tip_female_expect);
            
            myHeightView.setHint(R.string.string_dating_profile_q_tip_height);
            myBodySizeView.setHint(R.string.string_dating_profile_qf_tip_body_size);
            myNatureView.setHint(R.string.string_dating_profile_qf_tip_nature);
            myCharmPartView.setHint(R.string.string_dating_profile_qf_tip_charm_part);
            myFoodTasteView.setHint(R.string.string_dating_profile_qf_tip_food_taste);

            expectHeightTitleView.setText(R.string.string_dating_profile_qf_expect_height);
            expectBodySizeTitleView.setText(R.string.string_dating_profile_qf_expect_body_size);
            expectNatureTitleView.setText(R.string.string_dating_profile_qf_expect_nature);
            expectCharmPartTitleView.setText(R.string.string_dating_profile_qf_expect_charm_part);
            expectFoodTasteTitleView.setText(R.string.string_dating_profile_qf_expect_food_taste);

            expectHeightView.setHint(R.string.string_dating_profile_qm_tip_height);
            expectBodySizeView.setHint(R.string.string_dating_profile_qm_tip_body_size);
            expectNatureView.setHint(R.string.string_dating_profile_qm_tip_nature);
            expectCharmPartView.setHint(R.string.string_dating_profile_qm_tip_charm_part);
            expectFoodTasteView.setHint(R.string.string_dating_profile_qm_tip_food_taste);
        }
        // All ten value views report to the one clickListener, which must tell them apart by the
        // clicked view.
        myHeightView.setOnClickListener(clickListener);
        myBodySizeView.setOnClickListener(clickListener);
        myNatureView.setOnClickListener(clickListener);
        myCharmPartView.setOnClickListener(clickListener);
        myFoodTasteView.setOnClickListener(clickListener);
        expectHeightView.setOnClickListener(clickListener);
        expectBodySizeView.setOnClickListener(clickListener);
        expectNatureView.setOnClickListener(clickListener);
        expectCharmPartView.setOnClickListener(clickListener);
        expectFoodTasteView.setOnClickListener(clickListener);

        // Sets the initial state, which is the disabled "next" icon unless all five own-value
        // views already hold text.
        refreshMyNextButton();
    }

    /**
     * Clears the icon and background, then reapplies the background, so each call starts from the
     * same state. The button is enabled only when all five own values are non-empty. For example,
     * with four filled and food taste empty, it stays disabled and shows the "unopen" next icon.
     */
    final void refreshMyNextButton() {
        setRightButtonImageSrc(0);
        rightButton.setBackgroundResource(0);
        String myHeight = myHeightView.getText().toString();
        String myBodySize = myBodySizeView.getText().toString();
        String myNature = myNatureView.getText().toString();
        String myExpectedBody = myCharmPartView.getText().toString();
        String myFoodTaste = myFoodTasteView.getText().toString();
        rightButton
                .setBackgroundResource(R.drawable.toolbar_button_defaults);
        if (TextUtils.isEmpty(myHeight) || TextUtils.isEmpty(myBodySize)
                || TextUtils.isEmpty(myNature) || TextUtils.isEmpty(myExpectedBody)
                || TextUtils.isEmpty(myFoodTaste)) {
            rightButton.setEnabled(false);
            setRightButtonImageSrc(R.drawable.toolbar_icon_next_unopen_button_selector);
        } else {
            rightButton.setEnabled(true);
            setRightButtonImageSrc(R.drawable.toolbar_icon_next_button_selector);
        }
    }

    /**
     * Same pattern as refreshMyNextButton, but it checks the five expected values and uses the
     * "ok" icons, since on page two the button saves instead of advancing.
     */
    final void refreshExpectNextButton() {
        setRightButtonImageSrc(0);
        rightButton.setBackgroundResource(0);
        String expectHeight = expectHeightView.getText().toString();
        String expectBodySize = expectBodySizeView.getText().toString();
        String expectNature = expectNatureView.getText().toString();
        String myExpectedBody = expectCharmPartView.getText().toString();
        String expectFoodTaste = expectFoodTasteView.getText().toString();
        rightButton
                .setBackgroundResource(R.drawable.toolbar_button_defaults);
        if (TextUtils.isEmpty(expectHeight) || TextUtils.isEmpty(expectBodySize)
                || TextUtils.isEmpty(expectNature)
                || TextUtils.isEmpty(myExpectedBody)
                || TextUtils.isEmpty(expectFoodTaste)) {
            rightButton.setEnabled(false);
            setRightButtonImageSrc(R.drawable.toolbar_icon_ok_unopen_button_selector);
        } else {
            rightButton.setEnabled(true);
            setRightButtonImageSrc(R.drawable.toolbar_icon_ok_button_selector);
        }
    }

    /**
     * Both the get-profile and save-profile notifications go to the same receiver, which has to
     * distinguish them by action.
     */
    private void registerProfileReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("talrera_molove_cn_notify_ui_get_dating_profile");
        filter.addAction("talrera_molove_cn_notify_ui_save_dating_profile");
        registerReceiver(receiver, filter);
    }

    private void loadProfile() {
        // When a refresh is needed the profile arrives later through the receiver registered in
        // onCreate, so registerProfileReceiver must run before this call. If sending data is disabled
        // nothing is requested and no spinner is shown.
        if (DatingProfileManager.getInstance().needsRefresh()) {
            if (App.isSendDataEnable()) {
                sendBroadcast(new Intent("talrera_molove_cn_action_request_dating_profile"));
                showLoadingProgress();
            }
        } else {
            // Cached path: it hides any spinner, fills the views, and then marks the data as
            // received so that onNextStep will act.
            dismissLoadingProgress();
            showProfile(DatingProfileManager.getInstance().getProfile());
            isDataReceive = true;
        }
    }

    /**
     * For null, a blank DatingProfile is created and the views and button stay unchanged.
     * Otherwise the object is kept as the one being edited, all ten views are filled from it, and
     * only the page-one button state is recomputed.
     */
    void showProfile(DatingProfile profile) {
        if (profile == null) {
            this.profile = new DatingProfile();
        } else {
            this.profile = profile;

            myHeightView.setText(profile.getMyHeight());
            myBodySizeView.setText(profile.getMyBodySize());
            myNatureView.setText(profile.getMyNature());
            myCharmPartView.setText(profile.getMyCharmPart());
            myFoodTasteView.setText(profile.getMyFoodTaste());

            expectHeightView.setText(profile.getExpectHeight());
            expectBodySizeView.setText(profile.getExpectBodySize());
            expectNatureView.setText(profile.getExpectNature());
            expectCharmPartView.setText(profile.getExpectCharmPart());
            expectFoodTasteView.setText(profile.getExpectFoodTaste());

            // Only the page-one button is refreshed here; the page-two button is not updated by
            // this method.
            refreshMyNextButton();
        }
    }

    /**
     * On page one this closes the screen; on page two it only switches back to page one and keeps
     * the values typed on page two.
     */
    final void handleBackStep() {
        switch (currentStep) {
        case STATE_MY: {
            // RESULT_CANCELED tells the caller that backing out of page one saved nothing.
            setResult(RESULT_CANCELED);
            finish();
            break;
        }
        case STATE_EXPECT: {
            setStep(STATE_MY);
            break;
        }
        }
    }

    /**
     * Ignored until profile data has been received, so the collect methods never run against a
     * profile that showProfile has not set.
     */
    final void onNextStep() {
        if (!isDataReceive) {
            return;
        }
        switch (currentStep) {
        case STATE_MY: {
            // Collecting happens before the page switch, so the own values are stored in profile
            // even though page one is then hidden.
            collectMyProfile();
            setStep(STATE_EXPECT);
            break;
        }
        case STATE_EXPECT: {
            collectExpectProfile();
            // saveProfile leaves currentStep at STATE_EXPECT, so the form stays on page two after
            // the request is sent.
            saveProfile();
            break;
        }
        }
    }

    /**
     * Records the step first and then changes visibility. Both branches use the same left icon and
     * differ only in the handler message, 1 or 2, which is queued and handled after the current
     * event, not inline.
     */
    private void setStep(int step) {
        currentStep = step;
        switch (currentStep) {
        case STATE_MY: {
            myProfileView.setVisibility(View.VISIBLE);
            exceptProfileView.setVisibility(View.GONE);
            setLeftButtonImageSrc(R.drawable.setting_navi_bar_button);
            handler.sendEmptyMessage(1);
            break;
        }
        case STATE_EXPECT: {
            myProfileView.setVisibility(View.GONE);
            exceptProfileView.setVisibility(View.VISIBLE);
            setLeftButtonImageSrc(R.drawable.setting_navi_bar_button);
            handler.sendEmptyMessage(2);
            break;
        }
        }
    }

    /**
     * Copies page-one text into profile, including empty strings when a field was never picked.
     */
    private void collectMyProfile() {
        profile.setMyHeight(myHeightView.getText().toString());
        profile.setMyBodySize(myBodySizeView.getText().toString());
        profile.setMyNature(myNatureView.getText().toString());
        profile.setMyCharmPart(myCharmPartView.getText().toString());
        profile.setMyFoodTaste(myFoodTasteView.getText().toString());
    }

    /**
     * Page-two counterpart of collectMyProfile. The two together fill the profile that saveProfile
     * sends.
     */
    private void collectExpectProfile() {
        profile.setExpectHeight(expectHeightView.getText().toString());
        profile.setExpectBodySize(expectBodySizeView.getText().toString());
        profile.setExpectNature(expectNatureView.getText().toString());
        profile.setExpectCharmPart(expectCharmPartView.getText().toString());
        profile.setExpectFoodTaste(expectFoodTasteView.getText().toString());
    }

    /**
     * When sending data is disabled, nothing is sent and no spinner is shown. The profile goes out
     * as the extra "profile", which putExtra accepts only because DatingProfile is Parcelable or
     * Serializable.
     */
    private void saveProfile() {
        if (profile != null) {
            if (App.isSendDataEnable()) {
                showLoadingProgress();
                Intent intent = new Intent(
                        "talrera_molove_cn_action_request_save_dating_profile");
                intent.putExtra("profile", profile);
                sendBroadcast(intent);
            }
        }
    }

    /**
     * Offers the same height list whatever isMale is.
     */
    void showHeightDialog(boolean isMale, TextView valueView) {
        String[] heights = getResources().getStringArray(R.array.dating_profile_height);
        ArrayList<String> strings = new ArrayList<String>();
        for (String height : heights) {
            strings.add(height);
        }
        showSelectDialog(valueView,
                getString(R.string.string_dating_profile_height_title), strings);
    }

    /**
     * isMale chooses between the male and female body-size arrays. Copying the array into an
     * ArrayList matches what showSelectDialog expects.
     */
    void showBodySizeDialog(boolean isMale,
            TextView valueView) {
        String[] title = null;
        if (isMale) {
            title = getResources().getStringArray(R.array.dating_profile_body_size_male);
        } else {
            title = getResources().getStringArray(R.array.dating_profile_body_size_female);
        }
        ArrayList<String> strings = new ArrayList<String>();
        for (String string : title) {
            strings.add(string);
        }
        showSelectDialog(valueView,
                getString(R.string.string_dating_profile_body_size_title), strings);
    }

    /**
     * Same shape as showBodySizeDialog, with isMale choosing the male or female nature array.
     */
    final void showNatureDialog(boolean isMale,
            TextView valueView) {
        String[] title = null;
        if (isMale) {
            title = getResources().getStringArray(R.array.dating_profile_nature_male);
        } else {
            title = getResources().getStringArray(R.array.dating_profile_nature_female);
        }
        ArrayList<String> strings = new ArrayList<String>();
        for (String string : title) {
            strings.add(string);
        }
        showSelectDialog(valueView,
                getString(R.string.string_dating_profile_nature_title), strings);
    }

    /**
     * A single charm-part list serves both genders.
     */
    final void showCharmPartDialog(boolean isMale,
            TextView valueView) {
        String[] datas = getResources().getStringArray(R.array.dating_profile_charm_part);
        ArrayList<String> strings = new ArrayList<String>();
        for (String data : datas) {
            strings.add(data);
        }
        showSelectDialog(valueView,
                getString(R.string.string_dating_profile_charm_part_title),
                strings);
    }

    /**
     * A single food-taste list serves both genders.
     */
    final void showFoodTasteDialog(boolean isMale,
            TextView valueView) {
        String[] datas = getResources().getStringArray(R.array.dating_profile_food_taste);
        ArrayList<String> strings = new ArrayList<String>();
        for (String data : datas) {
            strings.add(data);
        }
        showSelectDialog(valueView,
                getString(R.string.string_dating_profile_food_taste_title),
                strings);
    }

    /**
     * Builds and shows the picker. The accept listener receives the grid, the items and the target
     * view, so it can write the chosen item back. When App.isUIDialogShowing is set, it returns at
     * once so that dialogs do not stack.
     */
    private void showSelectDialog(final TextView valueView, String title,
            final ArrayList<String> items) {
        if (App.isUIDialogShowing) {
            return;
        }
        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        View v = inflater.inflate(R.layout.dating_profile_select_dialog, null);

        TextView titleView = (TextView) v.findViewById(R.id.text_title);
        Button buttonCancel = (Button) v.findViewById(R.id.button_cancel);
        Button buttonAccept = (Button) v.findViewById(R.id.button_accept);
        final GridView gridView = (GridView) v.findViewById(R.id.grid_items);
        titleView.setText(title);
        buttonCancel.setOnClickListener(new DatingProfileDialogCancelClickListener(
                this));
        buttonAccept.setOnClickListener(new DialogItemClickListener(
                this, gridView, items, valueView));

        // preselect the item matching the current value, else the first one
        int selectedIndex = 0;
        // getText returns the actual text, not the hint. An empty field therefore matches nothing
        // and selectedIndex stays 0. For example, with items [A, B, C] and current text "B", the
        // loop breaks at i = 1.
        for (int i = 0; i < items.size(); i++) {
            String item = items.get(i);
            if (item.equals(valueView.getText().toString())) {
                selectedIndex = i;
                break;
            }
        }
        DatingProfileDialogItemAdapter adapter = new DatingProfileDialogItemAdapter(
                items);
        gridView.setAdapter(adapter);
        // The selection is set on the adapter after it is attached to the grid.
        adapter.setSelectedPosition(selectedIndex);
        gridView.setOnItemClickListener(new DatingProfileDialogItemClickListener(this));

        // Kept in the alertDialogUtil field, so other code can reach the open dialog after this
        // method returns.
        alertDialogUtil = new DatingProfileSelectDialog(this, v);
        alertDialogUtil.showDialog();
    }

    /**
     * Field initializers run when the object is constructed, before onCreate, so the handler
     * already exists whenever setStep posts to it.
     */
    Handler handler = new DatingProfileHandler(this);
}
