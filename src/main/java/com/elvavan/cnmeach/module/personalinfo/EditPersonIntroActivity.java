/*
 * Edits the personal intro text and lets the user insert smileys, with the smiley panel toggled
 * through EditPersonIntroSmileToggleListener. Saving sends ACTION_REQUEST_EDIT_PERSON_INTRO with
 * the trimmed text in the "postscript" extra. The reply arrives as
 * NOTIFY_UI_EDIT_PERSON_INTRO_RESULT at a receiver that is registered in onCreate and unregistered
 * in finish. onCreate must find the views in setUpViews before bindViews attaches click listeners
 * to them.
 */
package com.elvavan.cnmeach.module.personalinfo;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.R;
import com.elvavan.cnmeach.common.base.BaseActivity;
import com.elvavan.cnmeach.common.entity.Events;
import com.elvavan.cnmeach.common.util.SmileLayoutInitUtil;

public class EditPersonIntroActivity extends BaseActivity implements View.OnClickListener {

    private ImageButton backButton;
    private ImageButton editButton;

    private TextView titleText;

    EditText introEdit;
    TextView wordCountText;

    SmileLayoutInitUtil smileLayout;
    LinearLayout mediaLayout;
    ImageButton smileButton;

    boolean editable = true;

    boolean dirty = false;
    private Handler introFocusHandler = new IntroFocusHandler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        App.registerActivity(this, "EditPersonIntroActivity");
        setContentRes(R.layout.edit_person_intro);
        setUpViews();
        bindViews();
        registerResultReceiver();
    }

    @Override
    protected void onResume() {
        // Posts message 0 to IntroFocusHandler with a 200 ms delay on every resume, so it is
        // handled after onResume has returned.
        introFocusHandler.sendEmptyMessageDelayed(0, 200);
        super.onResume();
    }

    @Override
    public void finish() {
        // unregisterReceiver throws if the receiver is not registered, for example when finish
        // runs a second time; the exception is only logged, so the activity still finishes.
        try {
            unregisterReceiver(resultReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.finish();
    }

    private void setUpViews() {
        backButton = (ImageButton) findViewById(R.id.view_back);
        editButton = (ImageButton) findViewById(R.id.btn_edit_or_save);
        titleText = (TextView) findViewById(R.id.title);

        setTextView(titleText, getString(R.string.string_edit_person_intro));

        showView(editButton);
        introEdit = (EditText) findViewById(R.id.main_info);
        wordCountText = (TextView) findViewById(R.id.word_count);
        smileButton = (ImageButton) findViewById(R.id.chat_simle);
        mediaLayout = (LinearLayout) findViewById(R.id.media_layout);

        introEdit.addTextChangedListener(new IntroTextWatcher(this));
        smileButton.setOnClickListener(new EditPersonIntroSmileToggleListener(this));
    }

    void insertSmiley(int index) {
        // Insertion stops once the text reaches 997 characters.
        if (introEdit.getText().length() < 997) {
            String smileyCode = null;
            // Indices within smilenames use the named code. Beyond it, the offset k = index -
            // smilenames.length becomes a two-digit code, so k = 3 gives "{03}" and k = 12 gives
            // "{12}".
            if (index < SmileLayoutInitUtil.smilenames.length) {
                smileyCode = SmileLayoutInitUtil.smilenames[index];

            } else if (index - SmileLayoutInitUtil.smilenames.length < 10) {
                smileyCode = "{0" + (index - SmileLayoutInitUtil.smilenames.length) + "}";
            } else {
                smileyCode = "{" + (index - SmileLayoutInitUtil.smilenames.length) + "}";
            }

            CharSequence span = null;
            span = App.smileyUtil.toSmileSpan(smileyCode);
            // The span is inserted at the cursor position.
            introEdit.getText().insert(introEdit.getSelectionStart(), span);
        }
    }

    private void bindViews() {
        backButton.setOnClickListener(this);
        editButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.view_back:
                finish();
                break;
            case R.id.btn_edit_or_save:
                sendIntro();
                break;
            default:
                break;
        }
    }

    private void sendIntro() {
        // Nothing is sent, and no progress is shown, while App.isSendDataEnable() is false.
        if (App.isSendDataEnable()) {
            showLoadingProgress();
            Intent intent = new Intent(Events.ACTION_REQUEST_EDIT_PERSON_INTRO);
            // Text made only of whitespace is sent as an empty string.
            if (introEdit.getText().toString().trim().length() > 0) {
                intent.putExtra("postscript", introEdit.getText().toString().trim());
            } else {
                intent.putExtra("postscript", "");
            }
            sendBroadcast(intent);
        }
    }

    private void registerResultReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(Events.NOTIFY_UI_EDIT_PERSON_INTRO_RESULT);
        registerReceiver(resultReceiver, intentFilter);
    }

    /**
     * Created by the field initializer, so it exists before onCreate registers it and before
     * finish unregisters it.
     */
    private BroadcastReceiver resultReceiver = new EditPersonIntroResultReceiver(this);
}
