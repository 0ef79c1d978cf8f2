/*
 * A single text-entry screen that edits one of several fields, chosen by the integer "editType"
 * intent extra: the user's nick, the position for a chosen occupation, the signature, a saved
 * common phrase, an apprentice request message, a friend's note name, or an organization name or
 * signature. setUpViews() reads the extras, then sets labels, length filters and prefilled text
 * for that type. submit(), run from the done button, validates the input and, depending on the
 * type, updates App.myVcard, the local database or the target user, and sends a request broadcast.
 * Apprentice requests keep the screen open until the reply broadcast reaches
 * handleApprenticeBegResult(), while most other types finish right after submitting.
 */
package com.elvavan.cnmeach.module.personalinfo;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.R;
import com.elvavan.cnmeach.common.base.TitleBarActivity;
import com.elvavan.cnmeach.common.entity.Events;
import com.elvavan.cnmeach.common.util.StringUtil;
import com.elvavan.cnmeach.common.util.ToastUtil;
import com.elvavan.cnmeach.common.util.UmengUtils;
import com.elvavan.cnmeach.module.account.AccountManager;
import com.elvavan.cnmeach.module.searchuser.EditProfession;

import java.util.Random;

import net.dalrira.Job;
import net.dalrira.MyApproachedTerms;
import net.dalrira.Organization;

public class InputActivity2 extends TitleBarActivity implements View.OnClickListener {

    /**
     * Values of the "editType" extra; each selects one branch in setUpViews() and in submit(). Any
     * other value, including the default -1, falls into the signature branch of both methods.
     */
    public static final int EDIT_NICK = 111;
    public static final int EDIT_OCCUPATION = 112;
    public static final int EDIT_CUSTOM_WORDS = 113;
    public static final int EDIT_TO_BE_APPRENTICE = 114;
    public static final int EDIT_NOTE_NAME = 115;
    public static final int EDIT_ORG_NAME = 116;
    public static final int EDIT_ORG_SIG = 117;
    private EditText inputEdit;
    TextView limitText ;
    private TextView titleText;
    private TextView infoText;
    private Button doneButton;
    /**
     * Stays -1 until readIntentExtras() runs inside setUpViews().
     */
    private int editType = -1;
    private String jobName = "";
    private String customWords = "";
    private Job job;
    /**
     * The field's text as first shown, captured at the very end of setUpViews() after any prefill.
     */
    private String originalText;
    private String jid = "";
    private User targetUser;
    private Organization organization;
    private final String activityTag = "InputActivity";
    /**
     * Created only by registerEventReceiver() for apprentice requests; finish() unregisters it
     * when it is non-null.
     */
    private BroadcastReceiver receiver = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        App.registerActivity(this, activityTag);
        addContentLayout(R.layout.input_layout_2);
        hideTitleBar();
        setUpViews();
        // editType is still -1 here because readIntentExtras() has not run yet, so
        // registerEventReceiver() never registers the receiver even for EDIT_TO_BE_APPRENTICE.
        registerEventReceiver();
    }


    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void finish() {
        // The receiver is released before super.finish(), so every exit through this method (back,
        // submit or reply) cleans it up. unregisterReceiver throws when the receiver is not
        // registered, and the catch keeps finish() from failing in that case.
        if (receiver != null) {
            try {
                unregisterReceiver(receiver);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        super.finish();
    }

    /**
     * Copies every extra this screen uses into fields. Extras the caller did not supply come back
     * null (or -1 for editType), so each branch may rely only on the extras its own type needs.
     */
    private void readIntentExtras() {
        editType = getIntent().getIntExtra("editType", -1);
        jobName = getIntent().getStringExtra("jobName");
        job = (Job) getIntent().getSerializableExtra("job");
        customWords = getIntent().getStringExtra("customWords");
        jid = getIntent().getStringExtra("jid");
        targetUser = (User) getIntent().getSerializableExtra("user");
        organization = (Organization) getIntent().getSerializableExtra("mOrganization");
    }

    private void setUpViews() {
        doneButton = (Button) findViewById(R.id.bt_done);
        doneButton.setOnClickListener(this);

        findViewById(R.id.bt_back).setOnClickListener(this);
        setBackView(findViewById(R.id.bt_back));
        infoText = (TextView)findViewById(R.id.info);
        titleText = (TextView)findViewById(R.id.title);
        inputEdit = (EditText) findViewById(R.id.et_input);
        limitText = (TextView) findViewById(R.id.tv_limit);
        inputEdit.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });


        // The extras must be read before the branching below, since editType decides which setup
        // runs.
        readIntentExtras();
        if (editType == EDIT_NICK) {
            infoText.setText(R.string.string_input_activity_info_nick);
            titleText.setText(R.string.string_input_activity_title_nick);

            inputEdit.setMaxLines(1);
            // Caps the nick at 13 characters; the note name and occupation position use the same
            // cap.
            InputFilter[] filters = {new InputFilter.LengthFilter(13)};
            inputEdit.setFilters(filters);

            inputEdit.setText(App.myVcard.getNick());
            inputEdit.setSelection(inputEdit.getText().length());
        } else if (editType == EDIT_OCCUPATION) {
            String occupation = getString(R.string.what_job_you_choose)+jobName;
            infoText.setText(occupation);
            titleText.setText(R.string.title_modify_profession);

            inputEdit.setSingleLine();
            InputFilter[] filters = {new InputFilter.LengthFilter(13)};
            inputEdit.setFilters(filters);
            // Requires the "job" extra, because a null job throws here. The current position is
            // prefilled only when the chosen job equals the one already on the vcard and a
            // position is set; otherwise the field starts empty and shows a hint.
            if(job.equals(App.myVcard.getJob()) && !StringUtil.isEmpty(App.myVcard.getPosition()))
            {
                inputEdit.setText(App.myVcard.getPosition());
            }
            else
                inputEdit.setHint(R.string.string_hint_job_info);
        } else if (editType == EDIT_CUSTOM_WORDS) {
            infoText.setText("");
            titleText.setText(R.string.string_input_activity_title_custom_words);
            inputEdit.setHint(R.string.string_input_activity_custom_words_length);
            InputFilter[] filters = {new InputFilter.LengthFilter(50)};
            inputEdit.setFilters(filters);
            if (customWords != null && customWords.length() > 0) {
                inputEdit.setText(customWords);
                inputEdit.setSelection(inputEdit.getText().length());
            }
        } else if (editType == EDIT_TO_BE_APPRENTICE) {
            infoText.setText("");
            titleText.setText(R.string.string_to_be_apprentice_title);

            // Picks one of four hint messages at random: nextInt(400) gives 0..399 and % 4 reduces
            // it to 0..3, so for example 257 % 4 = 1 selects hint2. The chosen hint is also sent
            // as the message when the field is left empty.
            final Random rand = new Random(System.currentTimeMillis());
            int ran = rand.nextInt(400) % 4;
            int hintRand;
            if (ran == 0) {
                hintRand = R.string.string_to_be_apprentice_hint1;
            } else if (ran == 1) {
                hintRand = R.string.string_to_be_apprentice_hint2;
            } else if (ran == 2) {
                hintRand = R.string.string_to_be_apprentice_hint3;
            } else {
                hintRand = R.string.string_to_be_apprentice_hint4;
            }

            inputEdit.setHint(hintRand);
            InputFilter[] filters = {new InputFilter.LengthFilter(50)};
            inputEdit.setFilters(filters);
        } else if (editType == EDIT_NOTE_NAME) {
            infoText.setText(R.string.string_note_name_info);
            titleText.setText(R.string.string_note_name);

            inputEdit.setMaxLines(1);
            InputFilter[] filters = {new InputFilter.LengthFilter(13)};
            inputEdit.setFilters(filters);
            // The note name is prefilled only when a "user" extra was passed.
            if (targetUser != null) {
                inputEdit.setText(targetUser.getNoteName());
                inputEdit.setSelection(inputEdit.getText().length());
            }
        }else if(editType==EDIT_ORG_NAME){
            infoText.setText(R.string.string_organization_name_tip);
            titleText.setText(R.string.string_organization_create_name);

            inputEdit.setMaxLines(1);
            inputEdit.setHint(getString(R.string.string_organization_create_name_hint));
            InputFilter[] filters = {new InputFilter.LengthFilter(4)};
            inputEdit.setFilters(filters);
            // Requires the "mOrganization" extra; the name is capped at 4 characters and prefilled
            // only when it is non-empty.
            String name=organization.getName();
            if(!StringUtil.isEmpty(name)){
                inputEdit.setText(name);
                inputEdit.setSelection(inputEdit.getText().length());
            }
        }else if (editType == EDIT_ORG_SIG) {
            infoText.setText(R.string.string_organization_sig_tip);
            titleText.setText(R.string.string_organization_sig);

            // Shows six lines and allows up to 30, with a 200-character cap.
            inputEdit.setMaxLines(30);
            inputEdit.setLines(6);
            inputEdit.setHint(getString(R.string.string_organization_sig_hint));
            InputFilter[] filters = {new InputFilter.LengthFilter(200)};
            inputEdit.setFilters(filters);
            String sig=organization.getSig();
            if(!StringUtil.isEmpty(sig)){
                inputEdit.setText(sig);
                inputEdit.setSelection(inputEdit.getText().length());
            }
        } else {
            // Default branch for the signature and for any unrecognized editType; it prefills the
            // current signature.
            inputEdit.setText(App.myVcard.getSignature());
            inputEdit.setSelection(inputEdit.getText().length());
        }

        originalText = inputEdit.getText().toString();
    }

    private void registerEventReceiver() {
        // Registers only for apprentice requests, so that the reply broadcast reaches
        // handleApprenticeBegResult(); for every other type the receiver stays null.
        if (editType == EDIT_TO_BE_APPRENTICE) {
            receiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    handleApprenticeBegResult(intent);
                }
            };

            IntentFilter fIntentFilter = new IntentFilter();
            fIntentFilter.addAction(Events.NOTIFY_UI_HANDLE_THE_APPRENTICE_BEG_RESULT);
            registerReceiver(receiver, fIntentFilter);
        }
    }

    private boolean hasInputText() {
        // Trims before measuring, so input made only of spaces counts as empty.
        return inputEdit.getText().toString().trim().length() > 0;
    }

    private void submit() {

        // Nick checks run in this order and stop at the first failure with a toast: empty input,
        // the reserved name, the keyword_filtering array, App.forbiddentList, then an apostrophe.
        // Every check uses the trimmed text.
        if (editType == EDIT_NICK) {
            UmengUtils.onEvent(this,"EDIT_NICKNAME", new String[]{"动作"},  new String[]{"提交"});
            if (!hasInputText()) {
                ToastUtil.getInstance().showToast(getString(R.string.string_register_please_enter_nick));
                return;
            } else {
                String[] array = getResources()
                        .getStringArray(R.array.keyword_filtering);
                final String nick = inputEdit.getText().toString().trim();

                if(nick.equals(getString(R.string.string_missing_leader))){
                    String error = getString(R.string.string_name_disable);
                    ToastUtil.getInstance().showToast(error);
                    return;
                }

                for (String key : array) {
                    // This is a substring match. A nick that contains a listed keyword anywhere is
                    // refused, and the toast names that keyword.
                    if (nick.contains(key)) {
                        String error = String.format(
                                getString(R.string.string_blocking_keyword_notice),
                                key);
                        ToastUtil.getInstance().showToast(error);
                        return;
                    }
                }

                // Exceptions while scanning App.forbiddentList are logged and swallowed, so a
                // failure of that list cannot block the save; only a real match does.
                try {
                    for(String key : App.forbiddentList){
                        // Empty entries are skipped, since every string contains the empty string
                        // and such an entry would reject any nick.
                        if(!TextUtils.isEmpty(key) && nick.contains(key)){
                            String error = String.format(
                                    getString(R.string.string_blocking_keyword_notice),
                                    key);
                            ToastUtil.getInstance().showToast(error);
                            return;
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }


                if (nick.indexOf("\'") > -1) {
                    String error = getString(R.string.string_nick_has_special_char_for_edit);
                    ToastUtil.getInstance().showToast(error);
                    return;
                }

                // Only the in-memory vcard is changed here; the broadcast that follows carries the
                // request to set the nick.
                App.myVcard.setNick(inputEdit.getText().toString().trim());
                InputActivity2.this.sendBroadcast(new Intent(
                        Events.ACTION_REQUEST_SET_MY_NICK));
                finish();
            }
        } else if (editType == EDIT_OCCUPATION) {
            UmengUtils.onEvent(this,"EDIT_JOB", new String[]{"动作"},  new String[]{"提交"});
            if (!hasInputText()) {
                ToastUtil.getInstance().showToast(getString(R.string.string_please_enter_occupation));
                return;
            } else {
                // The job is replaced only when it has a non-empty id. The position text is saved
                // either way, and the vcard is passed to AccountManager.saveMyVcard before the
                // broadcast.
                if (job.getid() != null && !job.getid().equals("")) {
                    App.myVcard.setJob(job);
                }
                App.myVcard.setPosition(inputEdit.getText().toString().trim());
                AccountManager.saveMyVcard(App.myVcard);

                sendBroadcast(new Intent(
                        Events.ACTION_REQUEST_SET_MY_JOB));
                finish();
            }
        } else if (editType == EDIT_CUSTOM_WORDS) {
            if (!hasInputText()) {
                ToastUtil.getInstance().showToast(getString(R.string.string_please_enter_custom_words));
                return;
            } else {
                UmengUtils.onEvent(this,"ADD_COMMON_SENTENCE", new String[]{"动作"},  new String[]{"提交"});
                // Unlike the other types, the phrase is stored untrimmed. A phrase already in the
                // database is not added again, and a new entry's id is the current time in
                // milliseconds.
                String name = inputEdit.getText().toString();

                if (!App.dbUtil.getApproachedTermsIsExist(name)) {
                    MyApproachedTerms myApproachedTerms = new MyApproachedTerms();
                    myApproachedTerms.setId(System.currentTimeMillis());
                    myApproachedTerms.setBody(name);
                    App.dbUtil.saveApproachedTerms(myApproachedTerms);
                }
                finish();
            }
        } else if (editType == EDIT_TO_BE_APPRENTICE) {
            // When sending is disabled nothing happens and the screen stays open. Empty input is
            // allowed here because the hint supplies a default message.
            if (!App.isSendDataEnable()) {
                return;
            } else {
                this.showLoadingProgress();
                String comment = inputEdit.getText().toString();
                if (TextUtils.isEmpty(comment)) {
                    // fall back to the random hint as the default message
                    comment = inputEdit.getHint().toString();
                }

                Intent it = new Intent(Events.ACTION_REQEUST_HANDLE_THE_APPRENTICE_BEG);
                it.putExtra("operate", "request");
                it.putExtra("jid", jid);
                it.putExtra("comment", comment);
                // The screen stays open; the result arrives through handleApprenticeBegResult(), which
                // finishes on success.
                sendBroadcast(it);
            }
        } else if (editType == EDIT_NOTE_NAME) {
            if (!hasInputText()) {
                ToastUtil.getInstance().showToast(getString(R.string.string_please_enter_note_name));
                return;
            } else {
                // After a non-empty entry the screen finishes in all cases, and targetUser gets
                // the new note name even when sending is disabled. The shared FriendInfo.user copy
                // is updated only when the request is actually sent.
                if (targetUser != null) {
                    targetUser.setNoteName(inputEdit.getText().toString().trim());

                    if (App.isSendDataEnable()) {
                        this.showLoadingProgress();
                        Intent it = new Intent(Events.ACTION_REQUEST_SET_NOTE_NAME);
                        it.putExtra("user", targetUser);
                        sendBroadcast(it);

                        if (FriendInfo.user != null) {
                            FriendInfo.user.setNoteName(targetUser.getNoteName());
                        }
                    }
                }

                finish();
            }
        } else if (editType == EDIT_ORG_NAME) {
            String name = inputEdit.getText().toString();//班级名称

            if (!App.isSendDataEnable()) {
                return;
            } else {
                this.showLoadingProgress();
            }
        } else if (editType != EDIT_ORG_SIG) {
            UmengUtils.onEvent(this,"EDIT_SIGNATURE", new String[]{"动作"},  new String[]{"提交"});
            App.myVcard.setSignature(inputEdit.getText().toString().trim());
            InputActivity2.this.sendBroadcast(new Intent(
                    Events.ACTION_REQUEST_SET_MY_SIGNATURE));
            finish();
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bt_back:
                finish();
                break;

            case R.id.bt_done:
                submit();
                // This runs after submit() whatever the outcome, so the profession picker is
                // closed even when submit() returned early on empty input.
                if (editType == EDIT_OCCUPATION) {
                    if (EditProfession.instance != null) {
                        EditProfession.instance.finish();
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Handles the reply broadcast for apprentice requests and ignores replies whose "operate" is
     * not "request". Success shows a toast and closes the screen. Failure leaves it open and shows
     * a message only for the four listed error codes, so any other code, or a missing one, gives
     * no feedback.
     */
    void handleApprenticeBegResult(Intent intent) {
        String operate = intent.getStringExtra("operate");
        if ("request".equals(operate)) {
            boolean success = intent.getBooleanExtra("success", false);
            if (success) {
                //提交成功
                ToastUtil.getInstance().showToast(getString(R.string.string_to_be_apprentice_send_request_success));
                finish();
            } else {
                //提交失败
                String errorCode = intent.getStringExtra("errorCode");
                if ("812".equals(errorCode)) {
                    ToastUtil.getInstance().showToast(getString(R.string.string_to_be_apprentice_request_failed_master_full));
                } else if ("813".equals(errorCode)) {
                    ToastUtil.getInstance().showToast(getString(R.string.string_to_be_apprentice_request_failed_exist_master));
                } else if ("820".equals(errorCode)) {
                    ToastUtil.getInstance().showToast(getString(R.string.string_to_be_apprentice_request_failed_you_are_master));
                } else if ("817".equals(errorCode)) {
                    ToastUtil.getInstance().showToast(getString(R.string.string_no_allow_master));
                }
            }
        }
    }
}
