/*
 * Lets the user edit one text value, chosen by the "editType" intent extra: their nickname, their
 * job position, a saved phrase, a message for an apprentice request, a note name for another user,
 * an organization name or signature, or by default their own signature. onCreate calls setUpViews,
 * which reads the extras and sets the labels, length limit and starting text for that mode. It
 * then calls registerEventReceiver, which adds a receiver only in apprentice mode. The done button
 * runs submit, which checks the text, stores it in App.myVcard, the local database or the target
 * user, and broadcasts a request action. Most modes close at once; apprentice mode stays open
 * until handleApprenticeBegResult gets the result, and finish removes the receiver.
 */
package com.elvavan.cnmeach.module.personalinfo;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.R;
import com.elvavan.cnmeach.common.base.TitleBarActivity;
import com.elvavan.cnmeach.common.entity.Events;
import com.elvavan.cnmeach.common.util.StringUtil;
import com.elvavan.cnmeach.common.util.ToastUtil2;
import com.elvavan.cnmeach.common.util.UmengUtils;
import com.elvavan.cnmeach.common.view.ALEditText2;
import com.elvavan.cnmeach.module.account.AccountManager;
import com.elvavan.cnmeach.module.searchuser.EditProfession;

import java.util.Random;

import net.dalrira.Job;
import net.dalrira.MyApproachedTerms;
import net.dalrira.Organization;

public class InputActivity  extends TitleBarActivity implements View.OnClickListener {

    /**
     * The seven mode codes are distinct values sent as the "editType" extra. A missing extra reads
     * as -1, and -1 or any other unknown value falls through to the signature-editing branches in
     * setUpViews and submit.
     */
    public static final int EDIT_NICK = 0X6f;
    public static final int EDIT_OCCUPATION = 0X70;
    public static final int EDIT_CUSTOM_WORDS = 0X71;
    public static final int EDIT_TO_BE_APPRENTICE = 0X72;
    public static final int EDIT_NOTE_NAME = 0X73;
    public static final int EDIT_ORG_NAME = 0X74;
    public static final int EDIT_ORG_SIG = 0X75;

    private final String activityName = "InputActivity";
    private TextView infoView, titleView;
    private ALEditText2 inputEditText;
    /**
     * Non-null only in EDIT_TO_BE_APPRENTICE mode, where registerEventReceiver sets it; finish
     * uses null to mean there is nothing to unregister.
     */
    private BroadcastReceiver broadcastReceiver = null;
    private int editType = -1;
    private String jobName = "", customWords = "";
    private User targetUser;
    private Job job;
    private Organization organization;
    private Button doneButton;
    private String contactJid = "";
    /**
     * Holds the field's text as it stood after pre-filling, before the user typed anything.
     */
    private String originalText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        App.registerActivity(this, activityName);
        addContentLayout(R.layout.input_layout);
        hideTitleBar();
        setUpViews();
        // This runs after setUpViews has read editType from the intent; called earlier,
        // editType would still be -1 and no receiver would be registered.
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
        // The receiver is removed here rather than in a lifecycle callback, so it stays registered
        // while the screen waits for the apprentice result. The catch lets finish continue if
        // unregistering throws, for example on a second call, because the field is never reset to
        // null.
        if (broadcastReceiver != null) {
            try {
                unregisterReceiver(broadcastReceiver);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        super.finish();
    }


    /**
     * Any extra the caller left out comes back as null (or -1 for editType). Later code reads only
     * the extras that the current mode needs.
     */
    private void readIntentExtras() {
        editType = getIntent().getIntExtra("editType", -1);
        jobName = getIntent().getStringExtra("jobName");
        job = (Job) getIntent().getSerializableExtra("job");
        customWords = getIntent().getStringExtra("customWords");
        contactJid = getIntent().getStringExtra("jid");
        targetUser = (User) getIntent().getSerializableExtra("user");
        organization = (Organization) getIntent().getSerializableExtra("mOrganization");
    }

    private void setUpViews() {
        doneButton = (Button) findViewById(R.id.bt_done);
        doneButton.setOnClickListener(this);
        this.findViewById(R.id.bt_back).setOnClickListener(this);
        setBackView(this.findViewById(R.id.bt_back));
        infoView = (TextView) this.findViewById(R.id.info);
        titleView = (TextView) this.findViewById(R.id.title);
        inputEditText = (ALEditText2) this.findViewById(R.id.et_input);
        // readIntentExtras must run before the branches below, since every one of them reads editType and
        // the intent extras it loads.
        readIntentExtras();

        if (editType == EDIT_NICK) {
            infoView.setText(R.string.string_input_activity_info_nick);
            titleView.setText(R.string.string_input_activity_title_nick);
            inputEditText.setMaxLines(1);
            // InputFilter.LengthFilter counts UTF-16 chars, so a nickname is cut off at 13 chars
            // as it is typed, not when it is submitted.
            InputFilter[] filters = new InputFilter[1];
            filters[0] = new InputFilter.LengthFilter(13);
            inputEditText.setFilters(filters);
            inputEditText.setText(App.myVcard.getNick());
            // Moves the cursor to the end of the pre-filled text so typing appends to it.
            inputEditText.setSelection(inputEditText.getText().length());
        } else if (editType == EDIT_OCCUPATION) {
            infoView.setText(getString(R.string.what_job_you_choose) + jobName);
            titleView.setText(R.string.title_modify_profession);
            inputEditText.setSingleLine();
            InputFilter[] filters = new InputFilter[1];
            filters[0] = new InputFilter.LengthFilter(13);
            inputEditText.setFilters(filters);
            // The current position is shown only when the chosen job equals the job already in the
            // vcard. Choosing a different job starts with an empty field and a hint instead.
            if (job.equals(App.myVcard.getJob()) && !StringUtil.isBlank(App.myVcard.getPosition())) {
                inputEditText.setText(App.myVcard.getPosition());
            } else {
                inputEditText.setHint(R.string.string_hint_job_info);
            }
        } else if (editType == EDIT_CUSTOM_WORDS) {
            infoView.setText("");
            titleView.setText(R.string.string_input_activity_title_custom_words);

            inputEditText.setHint(R.string.string_input_activity_custom_words_length);
            InputFilter[] filters = new InputFilter[1];
            filters[0] = new InputFilter.LengthFilter(50);
            inputEditText.setFilters(filters);

            // If no saved phrase was passed, the field stays empty and shows the length hint.
            if (customWords != null && customWords.length() > 0) {
                inputEditText.setText(customWords);
                inputEditText.setSelection(inputEditText.getText().length());
            }
        } else if (editType == EDIT_TO_BE_APPRENTICE) {
            infoView.setText("");
            titleView.setText(R.string.string_to_be_apprentice_title);

            // The result is always 0 to 3; for example, nextInt returning 257 gives 257 % 4 = 1,
            // which selects hint2. The chosen hint matters later, because submit sends the hint
            // text when the field is left empty.
            int hintIndex = ((new Random(System.currentTimeMillis())).nextInt(400)) % 4;

            // This starting value is only a fallback; the switch covers all four possible indexes.
            int hintId = R.string.string_to_be_apprentice_hint4;
            switch (hintIndex) {
                case 0:
                    hintId = R.string.string_to_be_apprentice_hint1;
                    break;

                case 1:
                    hintId = R.string.string_to_be_apprentice_hint2;
                    break;

                case 2:
                    hintId = R.string.string_to_be_apprentice_hint3;
                    break;
                case 3:
                    hintId = R.string.string_to_be_apprentice_hint4;
                    break;
            }

            inputEditText.setHint(hintId);
            InputFilter[] filters = new InputFilter[1];
            filters[0] = new InputFilter.LengthFilter(50);
            inputEditText.setFilters(filters);

        } else if (editType == EDIT_NOTE_NAME) {
            infoView.setText(R.string.string_note_name_info);
            titleView.setText(R.string.string_note_name);

            ALEditText2 mEditText = inputEditText;
            mEditText.setMaxLines(1);
            InputFilter[] filters = new InputFilter[1];
            filters[0] = new InputFilter.LengthFilter(13);
            mEditText.setFilters(filters);
            // With no "user" extra the field starts empty, and submit will store nothing.
            if (targetUser != null) {
                mEditText.setText(targetUser.getNoteName());
                mEditText.setSelection(mEditText.getText().length());
            }
        } else if (editType == EDIT_ORG_NAME) {
            infoView.setText(R.string.string_organization_name_tip);
            titleView.setText(R.string.string_organization_create_name);

            ALEditText2 mEditText = inputEditText;
            mEditText.setMaxLines(1);
            mEditText.setHint(getString(R.string.string_organization_create_name_hint));
            InputFilter[] filters = new InputFilter[1];
            // Organization names are limited to 4 chars, much shorter than the other modes.
            filters[0] = new InputFilter.LengthFilter(4);
            mEditText.setFilters(filters);
            String name = organization.getName();
            if (!StringUtil.isEmpty(name)) {
                mEditText.setText(name);
                mEditText.setSelection(mEditText.getText().length());
            }
        } else if (editType == EDIT_ORG_SIG) {
            infoView.setText(R.string.string_organization_sig_tip);
            titleView.setText(R.string.string_organization_sig);

            ALEditText2 mEditText = inputEditText;
            // Six visible lines, but up to 30 before scrolling, for a signature of up to 200
            // chars.
            mEditText.setMaxLines(30);
            mEditText.setLines(6);
            mEditText.setHint(getString(R.string.string_organization_sig_hint));
            InputFilter[] filters = new InputFilter[1];
            filters[0] = new InputFilter.LengthFilter(200);
            mEditText.setFilters(filters);
            String sig = organization.getSig();
            if (!StringUtil.isEmpty(sig)) {
                mEditText.setText(sig);
                mEditText.setSelection(mEditText.getText().length());
            }
        } else {
            // Default branch, reached by -1 or any unknown code: it edits the user's own signature
            // with no length filter.
            inputEditText.setText(App.myVcard.getSignature());
            inputEditText.setSelection(inputEditText.getText().length());
        }
        originalText = inputEditText.getText().toString();
        // The watcher is added only after all pre-filling, so the setText calls above do not
        // trigger its callbacks.
        inputEditText.addTextChangedListener(new InputTextWatcher(this));
    }

    private void registerEventReceiver() {
        // Only apprentice mode waits for a reply broadcast; every other mode finishes
        // synchronously in submit and registers nothing.
        if (editType == EDIT_TO_BE_APPRENTICE) {
            this.broadcastReceiver = new ApprenticeBegResultReceiver(this);
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction(Events.NOTIFY_UI_HANDLE_THE_APPRENTICE_BEG_RESULT);
            this.registerReceiver(this.broadcastReceiver, intentFilter);
        }
    }

    private boolean hasInput() {
        // Trims before testing, so input made only of spaces counts as empty.
        return inputEditText.getText().toString().trim().length() > 0;
    }

    private void submit() {
        if (editType == EDIT_NICK) {
            // Logged before validation, so a rejected attempt is still recorded as a submit.
            UmengUtils.logEvent(this, "EDIT_NICKNAME", new String[]{"动作"}, new String[]{"提交"});

            if (!hasInput()) {
                ToastUtil2.getInstance().showCenterToast(getString(R.string.string_register_please_enter_nick));
                return;
            }

            String[] filterKeyword = getResources().getStringArray(R.array.keyword_filtering);

            String nick = inputEditText.getText().toString().trim();

            // Checks run in a fixed order, and the first failure shows a toast and leaves the
            // screen open: an exact match with a reserved name, then any keyword from the resource
            // array, then the runtime App.forbiddentList, and finally an apostrophe anywhere in
            // the trimmed nick.
            if (nick.equals(getString(R.string.string_missing_leader))) {
                String notice = getString(R.string.string_name_disable);
                ToastUtil2.getInstance().showCenterToast(notice);
                return;
            } else {
                for (String keyword : filterKeyword) {
                    if (nick.contains(keyword)) {
                        String notice = String.format(getString(R.string.string_blocking_keyword_notice), keyword);
                        ToastUtil2.getInstance().showCenterToast(notice);
                        return;
                    }
                }

                // If the runtime list throws, for example because it is null, the error is only
                // printed and that check is skipped, so the nick can still pass.
                try {
                    for (String keyword : App.forbiddentList) {
                        if (!TextUtils.isEmpty(keyword)) {
                            if (nick.contains(keyword)) {
                                String notice = String.format(getString(R.string.string_blocking_keyword_notice), keyword);
                                ToastUtil2.getInstance().showCenterToast(notice);
                                return;
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                if (nick.indexOf("'") > -1) {
                    String notice = getString(R.string.string_nick_has_special_char_for_edit);
                    ToastUtil2.getInstance().showCenterToast(notice);
                    return;
                }
            }

            // The trimmed text is stored, so "  Tom " becomes "Tom". Saving is left to whoever
            // receives the broadcast.
            App.myVcard.setNick(inputEditText.getText().toString().trim());
            Intent intent = new Intent(Events.ACTION_REQUEST_SET_MY_NICK);
            sendBroadcast(intent);
            this.finish();
        } else if (editType == EDIT_OCCUPATION) {
            UmengUtils.logEvent(this, "EDIT_JOB", new String[]{"动作"}, new String[]{"提交"});

            if (!hasInput()) {
                ToastUtil2.getInstance().showCenterToast(getString(R.string.string_please_enter_occupation));
                return;
            } else {
                // The job is replaced only when it has a non-empty id. The position text is always
                // written, and the vcard is then saved through AccountManager before the
                // broadcast.
                if (job.getid() != null && !job.getid().equals("")) {
                    App.myVcard.setJob(job);
                }
                App.myVcard.setPosition(inputEditText.getText().toString().trim());
                AccountManager.saveMyVcard(App.myVcard);

                Intent intent = new Intent(Events.ACTION_REQUEST_SET_MY_JOB);
                sendBroadcast(intent);
                this.finish();
            }
        } else if (editType == EDIT_CUSTOM_WORDS) {
            if (!hasInput()) {
                ToastUtil2.getInstance().showCenterToast(getString(R.string.string_please_enter_custom_words));
                return;
            }
            UmengUtils.logEvent(this, "ADD_COMMON_SENTENCE", new String[]{"动作"}, new String[]{"提交"});

            // Unlike the other modes, the phrase is stored untrimmed. The duplicate check matches
            // that exact text, so the same phrase with a trailing space is saved as a new entry.
            String body = inputEditText.getText().toString();
            if (!App.dbUtil.getApproachedTermsIsExist(body)) {
                MyApproachedTerms myApproachedTerms = new MyApproachedTerms();
                // The current time in milliseconds serves as the id, so two saves in the same
                // millisecond would get the same id.
                myApproachedTerms.setId(System.currentTimeMillis());
                myApproachedTerms.setBody(body);
                App.dbUtil.saveApproachedTerms(myApproachedTerms);
            }

            finish();
        } else if (editType == EDIT_TO_BE_APPRENTICE) {
            // When sending is disabled, nothing happens and no message is shown. When it is
            // enabled, the screen shows progress and stays open until handleApprenticeBegResult
            // closes it on success.
            if (App.isSendDataEnable()) {
                showLoadingProgress();

                String comment = inputEditText.getText().toString();
                // Only a truly empty field falls back to the random hint; text made of spaces is
                // sent as it is.
                if (TextUtils.isEmpty(comment)) {
                    comment = inputEditText.getHint().toString();
                }

                Intent request = new Intent(Events.ACTION_REQEUST_HANDLE_THE_APPRENTICE_BEG);
                request.putExtra("operate", "request");
                request.putExtra("jid", contactJid);
                request.putExtra("comment", comment);
                sendBroadcast(request);
            }
        } else if (editType == EDIT_NOTE_NAME) {
            if (!hasInput()) {
                ToastUtil2.getInstance().showCenterToast(getString(R.string.string_please_enter_note_name));
                return;
            }

            if (targetUser != null) {
                // The note name is set on the target user before the send check, so it changes in
                // memory even when nothing is broadcast. The screen closes in both cases.
                targetUser.setNoteName(inputEditText.getText().toString().trim());
                if (App.isSendDataEnable()) {
                    showLoadingProgress();
                    Intent intent = new Intent(Events.ACTION_REQUEST_SET_NOTE_NAME);
                    intent.putExtra("user", targetUser);
                    sendBroadcast(intent);
                    // The shared FriendInfo.user gets the same note name, but only when a request
                    // was actually broadcast.
                    if (FriendInfo.user != null) {
                        FriendInfo.user.setNoteName(targetUser.getNoteName());
                    }
                }
            }
            finish();
        } else if (editType == EDIT_ORG_NAME) {
            String newContent = inputEditText.getText().toString();
            if (App.isSendDataEnable()) {
                showLoadingProgress();
            }
        } else if (editType == EDIT_ORG_SIG) {
            // Nothing is submitted for the organization signature
        } else {
            UmengUtils.logEvent(this, "EDIT_SIGNATURE", new String[]{"动作"}, new String[]{"提交"});

            App.myVcard.setSignature(inputEditText.getText().toString().trim());
            Intent intent = new Intent(Events.ACTION_REQUEST_SET_MY_SIGNATURE);
            sendBroadcast(intent);
            this.finish();

        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_back:
                finish();
                break;
            case R.id.bt_done:
                submit();
                // The EditProfession screen is closed after any done press in occupation mode,
                // including one where submit rejected empty input and kept this screen open.
                if (editType == EDIT_OCCUPATION && EditProfession.instance != null) {
                    EditProfession.instance.finish();
                }
                break;
            default:
                break;
        }
    }

    void handleApprenticeBegResult(Intent intent) {
        String operate = intent.getStringExtra("operate");
        // Only replies to a "request" operation are handled; any other operate value, or a missing
        // one, is ignored.
        if ("request".equals(operate)) {
            boolean success = intent.getBooleanExtra("success", false);
            // A missing "success" extra counts as failure.
            if (success) {
                ToastUtil2.getInstance().showCenterToast(getString(R.string.string_to_be_apprentice_send_request_success));
                this.finish();
            } else {
                String code = intent.getStringExtra("errorCode");

                // Each of four error codes shows its own toast. Any other code, or a missing one,
                // shows nothing and leaves the screen open so the user can try again.
                if ("812".equals(code)) {
                    ToastUtil2.getInstance().showCenterToast(getString(R.string.string_to_be_apprentice_request_failed_master_full));
                } else if ("813".equals(code)) {
                    ToastUtil2.getInstance().showCenterToast(getString(R.string.string_to_be_apprentice_request_failed_exist_master));
                } else if ("820".equals(code)) {
                    ToastUtil2.getInstance().showCenterToast(getString(R.string.string_to_be_apprentice_request_failed_you_are_master));
                } else if ("817".equals(code)) {
                    ToastUtil2.getInstance().showCenterToast(getString(R.string.string_no_allow_master));
                }
            }
        }
    }
}
