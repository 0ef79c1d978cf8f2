/*
 * Shows the phone number bound to the current account. onCreate registers the screen and calls
 * setupView. setupView configures the title bar: no slide menu, a text left button, a hidden right
 * button and the phone-bind title. It then adds the layout and fills it from App.myVcard. The
 * remaining lifecycle and click overrides only delegate to the base class, apart from onDestroy
 * releasing bitmap drawables first.
 */
package com.elvavan.cnmeach.module.account;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.R;
import com.elvavan.cnmeach.common.base.TitleBarActivity;
import com.elvavan.cnmeach.common.entity.slidmenu.SligConfig;

public class BindPhoneAlreadyActivity extends TitleBarActivity {

    private final String tag = "BindPhoneAlreadyActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        App.registerActivity(this, tag);
        setupView(null);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onDestroy() {

        // Bitmap drawables are released before the base class tears the activity down.
        destroyBitmapDrawable();

        super.onDestroy();
    }

    @Override
    public void onActivityFinished() {
        super.onActivityFinished();
    }

    
    /**
     * The view parameter is not used; onCreate passes null.
     */
    protected void setupView(View view) {

        setSlidConfig(SligConfig.NON);

        leftUseImageButton(false);

        setCenterTextViewMessage(getString(R.string.string_phone_bind));

        hideRightButton(true);

        // The content layout is added before txt_phone is looked up, since that TextView lives in
        // this layout.
        addContentLayout(R.layout.bind_phone_layout);

        TextView tvPhone = (TextView) findViewById(R.id.txt_phone);
        tvPhone.setText(App.myVcard.getPhone());

    }

    @Override
    protected void onPrepareAction() {
        super.onPrepareAction();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
    }

}
