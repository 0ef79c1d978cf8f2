/*
 * Collects the profile data needed to finish registration: nickname, birthday (shown as an age),
 * sex, an avatar and an optional invite code. onCreate reads the sign-up details from the
 * launching intent, binds the views, registers a broadcast receiver for result actions, and
 * prefills third-party data. Requests to register, check an invite code or upload an avatar all go
 * out as broadcasts. The results come back through that receiver. The birthday and sex pickers are
 * wheel dialogs whose listeners are separate classes given this activity. Birthday choices persist
 * across instances in static fields, and profile values are written into App.myVcard before the
 * register request is sent.
 */
package com.elvavan.cnmeach.module.account;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.R;
import com.elvavan.cnmeach.common.base.BaseActivity;
import com.elvavan.cnmeach.common.entity.Events;
import com.elvavan.cnmeach.common.util.ArrayUtil;
import com.elvavan.cnmeach.common.util.FileUtil;
import com.elvavan.cnmeach.common.util.MediaHelper;
import com.elvavan.cnmeach.common.util.StringUtil;
import com.elvavan.cnmeach.common.util.ToastUtil2;
import com.elvavan.cnmeach.common.util.UmengUtils;
import com.elvavan.cnmeach.common.view.ALEditText2;
import com.elvavan.cnmeach.common.view.wheel.widget.WheelView;
import com.elvavan.cnmeach.common.view.wheel.widget.adapters.ArrayWheelAdapter2;
import com.elvavan.cnmeach.common.view.wheel.widget.adapters.NumericWheelAdapter;
import com.elvavan.cnmeach.module.album.CropImage;
import com.elvavan.cnmeach.module.home.MainActivity;
import com.elvavan.cnmeach.module.startup.GuideActivity;

import java.io.File;
import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import net.dalrira.Photo;

public class EnterPersonInfoActivity
extends BaseActivity
implements View.OnClickListener {
    /**
     * Assigned to the newest instance as the last step of onCreate.
     */
    public static EnterPersonInfoActivity instance;
    /**
     * Empty means no birthday has been chosen yet. showBirthdayDialog restores the wheel positions
     * from these only when all three are non-empty. Because they are static, they outlive this
     * activity. Nothing in this file assigns them.
     */
    static String selectedYear = "";
    static String selectedMonth = "";
    static String selectedDay = "";
    RadioGroup sexRadioGroup;
    private ALEditText2 nicknameEdit;
    private Button backButton;
    private Button nextButton;
    LinearLayout manLayout;
    LinearLayout womanLayout;
    private CheckBox shareCheckBox;
    ArrayList<Photo> photos;
    String[] years;
    TextView inviteCodeText;
    private RelativeLayout sexLayout;
    TextView sexText;
    String[] sexArray;
    ImageView avatarMask;
    String[] months;
    String[] days;
    Photo avatarPhoto;
    ImageView checkCodeImage;
    private String phone;
    private String verifyCode;
    private FrameLayout avatarLayout;
    ImageView avatarIcon;
    TextView ageText;
    private RelativeLayout birthdayLayout;
    private RelativeLayout inviteCodeLayout;
    RelativeLayout writeCodeLayout;
    RelativeLayout checkingLayout;
    RelativeLayout checkResultLayout;
    TextView checkCodeTitle;
    TextView checkCodeResult;
    TextView checkingText;
    EditText checkCodeEdit;
    Button submitButton;
    PopupWindow checkCodePopup;
    private final String tag = "EnterPersonInfoActivity";
    boolean isFirstSetup = false;
    boolean isLoginPending = false;
    public boolean isShareFacebook = true;
    /**
     * Value 1 means registration with the app's own account, and it is the default when the intent
     * has no extra. Values 2 to 5 pick the third-party share label in bindViews.
     */
    private int thirdPartType = 1;
    private String thirdPartToken = "";
    private String thirdPartTokenSecret = "";
    private String thirdPartUid = "";
    private String thirdPartNickname = "";
    private String thirdPartGender = "";
    private Date birthday = null;
    private String thirdPartAvatarPath = "";
    private String registerPwd = "";
    private String usedInviteCode = "";
    private final long timeoutMillis3 = 30000;
    String yearValue = "";
    String monthValue = "";
    String dayValue = "";
    String currentYear = "";
    /**
     * Wheel positions into years, months and days. initDateArrays resets them on every dialog
     * open, and findIndex may then override them.
     */
    int yearIndex = 0;
    int monthIndex = 0;
    int dayIndex = 0;
    private boolean sdcardAvailable = false;
    String inviteCode = "";
    String enteredInviteCode = "";
    private String email = "";
    private String password = "";
    boolean isPhoneRegister = false;
    String selectedSex = "";
    private int sexIndex = 0;
    private View.OnClickListener inviteCodeClickListener = new InviteCodeClickListener(this);
    /**
     * Kept as a field so finish can unregister the same instance that registerResultReceiver
     * registered.
     */
    private BroadcastReceiver resultReceiver = new EnterPersonInfoReceiver(this);
    int sexChoice = 0;
    /**
     * Listeners and the handler are separate classes built with a reference to this activity.
     */
    Handler handler = new PersonInfoAvatarHandler(this);
    View.OnClickListener sexClickListener = new SexClickListener(this);
    View.OnClickListener manClickListener = new MaleClickListener(this);
    View.OnClickListener womanClickListener = new FemaleClickListener(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        App.registerActivity(this, "EnterPersonInfoActivity");
        // Loaded before any view work because showSexDialog indexes into it.
        this.sexArray = this.getResources().getStringArray(R.array.array_sex);
        this.setContentRes(R.layout.enter_person_info1);
        // Checked before bindViews, which swaps the avatar background when no SD card is present.
        this.sdcardAvailable = MediaHelper.sdcardExist();
        // This must run before bindViews, which reads thirdPartType to label or hide the share
        // checkbox. It must also run before prefillThirdPartInfo, which needs the views bound.
        this.readIntentExtras();
        this.bindViews();
        // The receiver is registered here, and finish unregisters it.
        this.registerResultReceiver();
        this.prefillThirdPartInfo();
        instance = this;
    }

    @Override
    public void finish() {
        try {
            // unregisterReceiver throws IllegalArgumentException if the receiver is not
            // registered, for example on a second call to finish, so the failure is caught and
            // only logged.
            this.unregisterReceiver(this.resultReceiver);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        super.finish();
    }

    private void readIntentExtras() {
        // Each string extra that is missing becomes null, replacing the empty-string default of
        // its field. Later code therefore checks several of these for null.
        this.thirdPartType = this.getIntent().getIntExtra("third_part_type", 1);
        this.thirdPartToken = this.getIntent().getStringExtra("third_part_token");
        this.thirdPartTokenSecret = this.getIntent().getStringExtra("third_part_token_secret");
        this.thirdPartUid = this.getIntent().getStringExtra("third_part_uid");
        this.thirdPartNickname = this.getIntent().getStringExtra("third_part_nickname");
        this.thirdPartGender = this.getIntent().getStringExtra("third_part_gender");
        this.thirdPartAvatarPath = this.getIntent().getStringExtra("third_part_avatar_path");
        this.registerPwd = this.getIntent().getStringExtra("register_pwd");
        Serializable birthdayExtra = this.getIntent().getSerializableExtra("third_part_birthday");
        this.inviteCode = this.getIntent().getStringExtra("inviteCode");
        if (birthdayExtra != null) {
            // A serializable extra that is not a Date would fail this cast with
            // ClassCastException.
            this.birthday = (Date)birthdayExtra;
        } else {
            this.birthday = null;
        }
        // Email and password start from the stored vCard. A non-empty phone extra switches to
        // phone registration and replaces the password with the intent's own value.
        this.email = App.myVcard.getEmail();
        this.password = App.myVcard.getPwd();
        this.phone = this.getIntent().getStringExtra("phone");
        if (!TextUtils.isEmpty(this.phone)) {
            this.password = this.getIntent().getStringExtra("pwd");
            this.verifyCode = this.getIntent().getStringExtra("code");
            this.isPhoneRegister = true;
        }
    }

    /**
     * Only third-party sign-ups get a prefill, and only for the nickname and age the provider
     * supplied.
     */
    private void prefillThirdPartInfo() {
        if (this.thirdPartType != 1) {
            if (this.thirdPartNickname != null) {
                this.nicknameEdit.setText(this.thirdPartNickname);
            }
            if (this.birthday != null) {
                // Age is the plain difference of calendar years, ignoring month and day. For
                // example, a birthday in December 1990 gives 30 in January 2020. A birthday in a
                // later year gives a negative value, which is skipped so the age field stays
                // empty.
                int age = new Date(System.currentTimeMillis()).getYear() - this.birthday.getYear();
                if (age >= 0) {
                    this.ageText.setText("" + age);
                }
            }
        }
    }

    /**
     * Defaults are the last year entry, the middle month and the middle day. For a 12-entry month
     * array that is index 6, and for a 31-entry day array index 15.
     */
    private void initDateArrays() {
        this.years = ArrayUtil.getYearArray();
        this.months = this.getResources().getStringArray(R.array.month);
        this.days = this.getResources().getStringArray(R.array.day);
        this.yearIndex = this.years.length - 1;
        this.monthIndex = this.months.length / 2;
        this.dayIndex = this.days.length / 2;
    }

    @Override
    public void onClick(View v) {
        String phoneType = "mobile";
        switch (v.getId()) {
            case R.id.bt_back: {
                this.finish();
                break;
            }
            case R.id.next_button: {
                // Called before the events are reported, so the click is recorded even when
                // validation stops the registration.
                this.submitRegistration();
                UmengUtils.reportEvent(this, "REGISTER_CLICK_START_REGISTER", null, null);
                this.updateRegisterStep(!this.isPhoneRegister ? "email" : phoneType, "REGISTER_CLICK_START_REGISTER");
                break;
            }
            case R.id.birthday_layout: {
                try {
                    // getCurrentFocus can return null when nothing has focus. The resulting
                    // exception is caught so the click still proceeds.
                    App.imm.hideSoftInputFromWindow(this.getCurrentFocus().getWindowToken(), 0);
                }
                catch (Exception e) {
                    e.printStackTrace();
                }
                UmengUtils.reportEvent(this, "REGISTER_CLICK_BIRTHDAY", null, null);
                this.updateRegisterStep(!this.isPhoneRegister ? "email" : phoneType, "REGISTER_CLICK_BIRTHDAY");
                this.showBirthdayDialog();
                break;
            }
            case R.id.et_nickname: {
                UmengUtils.reportEvent(this, "REGISTER_CLICK_NICK", null, null);
                this.updateRegisterStep(!this.isPhoneRegister ? "email" : phoneType, "REGISTER_CLICK_NICK");
                break;
            }
            case R.id.add_touxiang_layout: {
                try {
                    App.imm.hideSoftInputFromWindow(this.getCurrentFocus().getWindowToken(), 0);
                }
                catch (Exception e) {
                    e.printStackTrace();
                }
                UmengUtils.reportEvent(this, "REGISTE_CLICK_UPLOAD_AVATAR", null, null);
                this.updateRegisterStep(!this.isPhoneRegister ? "email" : phoneType, "REGISTE_CLICK_UPLOAD_AVATAR");
                MediaHelper.photoDetail(this, this.getString(R.string.enter_person_info_icon_protocol), null);
            }
        }
    }

    /**
     * True when the invite code label shows any text.
     */
    public boolean hasInviteCode() {
        return !StringUtil.isEmpty(this.inviteCodeText.getText().toString());
    }

    public void sendCheckInviteCode(String code) {
        // Only sends the request. The receiver registered in registerResultReceiver listens for
        // NOTIFY_UI_CHECK_CODE_REGISTER_INFO.
        Intent intent = new Intent(Events.ACTION_REQUEST_CHECK_CODE_REGISTER_INFO);
        intent.putExtra("code", code);
        this.sendBroadcast(intent);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The crop targets below save into App.ICON_PATH, so the folder is created first. The
        // result of mkdirs is not checked.
        File iconDir = new File(App.ICON_PATH);
        if (!iconDir.exists()) {
            iconDir.mkdirs();
        }
        // Request 2 is the camera result and request 3 is the gallery result. Both go to CropImage
        // with request 7, asking for a 1:1, 640x640 crop saved under App.ICON_PATH.
        if (requestCode == 2) {
            if (resultCode == RESULT_OK) {
                // MediaHelper.tmpuri holds the camera target set elsewhere. If it is null there is
                // nothing to crop, and the result is dropped.
                Uri tmpUri = MediaHelper.tmpuri;
                if (tmpUri == null) return;
                Intent intent = new Intent(this, CropImage.class);
                intent.putExtra("aspectX", 1);
                intent.putExtra("aspectY", 1);
                intent.putExtra("outputX", 640);
                intent.putExtra("outputY", 640);
                intent.putExtra("return-data", false);
                String path = tmpUri.getPath();
                // A camera crop keeps the temporary file's name, while a gallery crop below is
                // named by the current time in milliseconds, with no extension.
                File f = new File(App.ICON_PATH + "/" + new File(path).getName());
                intent.putExtra("save_path", f.getPath());
                intent.putExtra("image-path", path);
                intent.putExtra("scale", true);
                this.startActivityForResult(intent, 7);
            }
        } else if (requestCode == 3) {
            if (resultCode == RESULT_OK) {
                if (data == null) return;
                Uri pickedUri = data.getData();
                if (pickedUri == null) return;
                String path = null;
                // Uses the file path resolved from the URI when FileUtil finds one, and otherwise
                // the raw URI path.
                path = FileUtil.getFilePathByUri(pickedUri) != null ? FileUtil.getFilePathByUri(pickedUri) : pickedUri.getPath();
                Intent intent = new Intent(this, CropImage.class);
                intent.putExtra("aspectX", 1);
                intent.putExtra("aspectY", 1);
                intent.putExtra("outputX", 640);
                intent.putExtra("outputY", 640);
                intent.putExtra("return-data", false);
                File f = new File(App.ICON_PATH + "/" + System.currentTimeMillis());
                intent.putExtra("image-path", path);
                intent.putExtra("save_path", f.getPath());
                intent.putExtra("scale", true);
                this.startActivityForResult(intent, 7);
            }
        } else if (requestCode == 7) {
            if (resultCode == RESULT_OK) {
                // the cropper returns the saved file path as the intent action
                String action = data.getAction();
                if (action != null) {
                    File file = new File(action);
                    // If the cropped file is absent, nothing changes and no upload starts.
                    if (!file.exists()) return;
                    Photo photo = new Photo();
                    photo.setPicPath(file.getAbsolutePath());
                    photo.setThumbnailPath(file.getAbsolutePath());
                    // The photo is kept even when offline. Only the upload below needs the
                    // network.
                    this.avatarPhoto = photo;
                    if (!App.isNetAviable()) return;
                    String absolutePath = file.getAbsolutePath();
                    Intent intent = new Intent(Events.ACTION_REQUEST_UPLOAD_ICON_TO_MDEIA_SERVER);
                    intent.putExtra("path", absolutePath);
                    // The name sent is the part after the last slash. For example, "/icons/123"
                    // gives "123".
                    intent.putExtra("name", absolutePath.substring(absolutePath.lastIndexOf("/") + 1, absolutePath.length()));
                    this.sendBroadcast(intent);
                    // The progress stays up after this call. Nothing here dismisses it.
                    this.showLoadingProgress();
                }
            }
        }
    }

    private void bindViews() {
        this.nicknameEdit = (ALEditText2)this.findViewById(R.id.et_nickname);
        this.nicknameEdit.setOnClickListener(this);
        this.birthdayLayout = (RelativeLayout)this.findViewById(R.id.birthday_layout);
        this.ageText = (TextView)this.findViewById(R.id.et_birthday);
        this.shareCheckBox = (CheckBox)this.findViewById(R.id.share_btn);
        this.sexRadioGroup = (RadioGroup)this.findViewById(R.id.rg_sex);
        this.sexRadioGroup.setOnCheckedChangeListener(new PersonInfoSexChangeListener(this));
        this.womanLayout = (LinearLayout)this.findViewById(R.id.ll_women);
        this.womanLayout.setOnClickListener(this.womanClickListener);
        this.manLayout = (LinearLayout)this.findViewById(R.id.ll_man);
        this.manLayout.setOnClickListener(this.manClickListener);
        this.avatarLayout = (FrameLayout)this.findViewById(R.id.add_touxiang_layout);
        this.avatarLayout.setOnClickListener(this);
        this.avatarIcon = (ImageView)this.findViewById(R.id.add_touxiang_icon);
        this.nextButton = (Button)this.findViewById(R.id.next_button);
        this.nextButton.setOnClickListener(this);
        this.backButton = (Button)this.findViewById(R.id.bt_back);
        this.backButton.setOnClickListener(this);
        this.birthdayLayout.setOnClickListener(this);
        this.findViewById(R.id.bt_done).setOnClickListener(this);
        this.sexLayout = (RelativeLayout)this.findViewById(R.id.sex_layout);
        this.sexLayout.setOnClickListener(this.sexClickListener);
        this.sexText = (TextView)this.findViewById(R.id.et_sex);
        this.avatarMask = (ImageView)this.findViewById(R.id.add_touxiang_zhaozi);
        // Registration and avatar upload both show this progress, and the user cannot cancel it.
        this.setLoadingProgressCancelAble(false);
        this.shareCheckBox.setOnCheckedChangeListener(new ShareFacebookCheckListener(this));
        // Third-party types 2 to 5 each get a share label. Any other non-1 type leaves the label
        // empty but keeps the checkbox visible.
        if (this.thirdPartType != 1) {
            String label = "";
            switch (this.thirdPartType) {
                case 2: {
                    label = this.getString(R.string.string_register_share_facebook);
                    break;
                }
                case 3: {
                    label = this.getString(R.string.string_register_share_twitter);
                    break;
                }
                case 4: {
                    label = this.getString(R.string.string_register_share_sina);
                    break;
                }
                case 5: {
                    label = this.getString(R.string.string_register_share_tencent);
                }
            }
            this.shareCheckBox.setText(label);
        } else {
            // Own-account registration has nothing to share to.
            this.shareCheckBox.setVisibility(View.GONE);
        }
        if (!this.sdcardAvailable) {
            // Without an SD card, the avatar slot shows a different drawable.
            this.avatarIcon.setBackgroundResource(R.drawable.yuanliangwo);
        }
        this.inviteCodeLayout = (RelativeLayout)this.findViewById(R.id.youhui_layout);
        this.inviteCodeLayout.setOnClickListener(this.inviteCodeClickListener);
        this.inviteCodeText = (TextView)this.findViewById(R.id.et_youhui);
        this.checkCodeImage = (ImageView)this.findViewById(R.id.img_checkCode);
    }

    /**
     * Inflates a fresh popup view on every call and repoints the check-code fields at its views,
     * so they always refer to the latest popup. The caller decides how the returned view is shown.
     */
    public View loadCheckCodePopView() {
        LayoutInflater inflater = (LayoutInflater)this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View popView = inflater.inflate(R.layout.new_register_check_code, null);
        this.checkCodeTitle = (TextView)popView.findViewById(R.id.check_code_title);
        this.writeCodeLayout = (RelativeLayout)popView.findViewById(R.id.write_code_layout);
        this.checkingLayout = (RelativeLayout)popView.findViewById(R.id.is_checking_layout);
        this.checkResultLayout = (RelativeLayout)popView.findViewById(R.id.check_result_layout);
        this.checkCodeEdit = (EditText)popView.findViewById(R.id.ed_checkCode);
        this.checkCodeResult = (TextView)popView.findViewById(R.id.tv_check_code);
        this.checkingText = (TextView)popView.findViewById(R.id.tv_checking);
        this.submitButton = (Button)popView.findViewById(R.id.btn_submit);
        this.submitButton.setOnClickListener(new CheckInviteCodeClickListener(this));
        return popView;
    }

    private void registerResultReceiver() {
        IntentFilter filter = new IntentFilter(Events.NOTIFY_UI_GET_CHECK_EMAIL_VALIDATION_RESULT);
        filter.addAction(Events.NOTIFY_UI_GOTO_HOME_PAGE);
        filter.addAction(Events.NOTIFY_UI_UPLOAD_ICON_SUCCESS);
        filter.addAction(Events.NOTIFY_UI_REGISTER_SUCCESS);
        filter.addAction(Events.NOTIFY_UI_CHECK_CODE_REGISTER_INFO);
        this.registerReceiver(this.resultReceiver, filter);
        // Also caches the vCard's photo list, which is unrelated to the receiver.
        this.photos = App.myVcard.getPhotos();
    }

    final void gotoHomeOrGuide() {
        Intent intent = new Intent();
        // The guide screen is shown only on first use, and only when App.isShowGuideActivity is
        // set. Every other case goes to MainActivity marked as coming from registration.
        if (!App.isFirstUse) {
            // All three branches add FLAG_ACTIVITY_CLEAR_TOP and then start through
            // BaseActivity.startMyActivity.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.setClass(this, MainActivity.class);
            intent.putExtra("first", true);
            intent.putExtra("from_register", true);
        } else if (App.isShowGuideActivity) {
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.setClass(this, GuideActivity.class);
        } else {
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.setClass(this, MainActivity.class);
            intent.putExtra("first", true);
            intent.putExtra("from_register", true);
        }
        this.startMyActivity(intent);
    }

    private void showBirthdayDialog() {
        // Resets the indexes to their defaults on every open, before any restore from the static
        // selection.
        this.initDateArrays();
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setCancelable(false);
        View view = App.layoutinflater.inflate(R.layout.brithdaywheelviewlayout, null);
        WheelView yearWheel = (WheelView)view.findViewById(R.id.brith_year);
        WheelView monthWheel = (WheelView)view.findViewById(R.id.brith_mouth);
        WheelView dayWheel = (WheelView)view.findViewById(R.id.brith_day);
        String year = "";
        String[] date;
        try {
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy/MM/dd");
            Date curDate = new Date();
            String today = formatter.format(curDate);
            // Only the year is used from today's date. The month and day locals below are never
            // read.
            date = today.split("/");
        }
        catch (Exception e) {
            e.printStackTrace();
            date = null;
        }
        try {
            // If formatting failed, date is null and this throws NullPointerException. The
            // exception is caught, and currentYear is left as the empty string.
            if (date.length == 3) {
                year = date[0];
                String month = date[1];
                String day = date[2];
            }
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        // Restores the previous choice. findIndex falls back to index 0 when a saved value is not
        // found.
        if (!"".equals(selectedYear) && !"".equals(selectedMonth) && !"".equals(selectedDay)) {
            this.yearIndex = this.findIndex(this.years, selectedYear);
            this.monthIndex = this.findIndex(this.months, selectedMonth);
            this.dayIndex = this.findIndex(this.days, selectedDay);
        }
        yearWheel.setViewAdapter(new StringWheelAdapter(this, this.years, this.yearIndex));
        monthWheel.setViewAdapter(new StringWheelAdapter(this, this.months, this.monthIndex));
        dayWheel.setViewAdapter(new StringWheelAdapter(this, this.days, this.dayIndex));
        yearWheel.setCurrentItem(this.yearIndex);
        monthWheel.setCurrentItem(this.monthIndex);
        dayWheel.setCurrentItem(this.dayIndex);
        // Replaces the day adapter set above with one sized to the chosen month, and clamps the
        // day wheel.
        this.updateDayWheel(yearWheel, monthWheel, dayWheel);
        // These values come from the arrays at the stored indexes, not from the wheels. The day
        // value can therefore name a day the resized wheel does not show.
        this.yearValue = this.years[this.yearIndex];
        this.monthValue = this.months[this.monthIndex];
        this.dayValue = this.days[this.dayIndex];
        this.currentYear = year;
        // Each listener gets all three wheels so that a change to one can resize the days.
        yearWheel.addChangingListener(new YearWheelChangeListener(this, yearWheel, monthWheel, dayWheel));
        monthWheel.addChangingListener(new MonthWheelChangeListener(this, yearWheel, monthWheel, dayWheel));
        dayWheel.addChangingListener(new DayWheelChangeListener(this, yearWheel, monthWheel, dayWheel));
        builder.setView(view);
        // The dialog cannot be cancelled, so this button is the only way to close it.
        builder.setPositiveButton(R.string.dialog_accp, new BirthdayConfirmListener(this));
        builder.create().show();
    }

    final void showSexDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setCancelable(false);
        View view = App.layoutinflater.inflate(R.layout.sexwheelviewlayout, null);
        WheelView sexWheel = (WheelView)view.findViewById(R.id.sex_wheel);
        sexWheel.setViewAdapter(new StringWheelAdapter(this, this.sexArray, this.sexIndex));
        // Preset to the current entry so that confirming without moving the wheel still yields a
        // value.
        this.selectedSex = this.sexArray[this.sexIndex];
        sexWheel.addChangingListener(new PersonInfoWheelListener(this));
        builder.setView(view);
        builder.setPositiveButton(R.string.dialog_accp, new PersonInfoSexConfirmListener(this));
        builder.create().show();
    }

    final void submitRegistration() {
        // Returns without a toast when offline. The later checks each show one toast and stop at
        // the first failure.
        if (!App.isNetAviable()) return;
        if (this.nicknameEdit.getText().toString().trim().length() < 1) {
            ToastUtil2.getInstance().showCenterToast(this.getString(R.string.string_get_a_light_name));
            return;
        }
        String[] stopKeywords = this.getResources().getStringArray(R.array.keyword_filtering);
        String enteredName = this.nicknameEdit.getText().toString().trim();
        // Substring match. The first keyword found in the nickname is named in the toast.
        for (String vocab : stopKeywords) {
            if (!enteredName.contains(vocab)) continue;
            String msg = String.format(this.getString(R.string.string_blocking_keyword_notice), vocab);
            ToastUtil2.getInstance().showCenterToast(msg);
            return;
        }
        // Nicknames with an apostrophe are refused.
        if (enteredName.indexOf("'") > -1) {
            String message = this.getString(R.string.string_nick_has_special_char_unregister);
            ToastUtil2.getInstance().showCenterToast(message);
            return;
        }
        // The age field is filled by the birthday picker or by prefillThirdPartInfo, so an empty
        // field means no birthday was set.
        if (this.ageText.getText().toString().trim().length() == 0) {
            ToastUtil2.getInstance().showCenterToast(this.getString(R.string.string_please_get_birsthday));
            return;
        }
        // A register_pwd extra takes priority. Otherwise the email and password read in
        // readIntentExtras are written back.
        if (this.registerPwd != null) {
            App.myVcard.setPwd(this.registerPwd);
        } else {
            App.myVcard.setPwd(this.password);
            App.myVcard.setEmail(this.email);
        }
        // The vCard's password and nickname are already set at this point, even if the sex check
        // below returns early.
        App.myVcard.setNick(this.nicknameEdit.getText().toString().trim());
        int id = this.sexRadioGroup.getCheckedRadioButtonId();
        if (id == R.id.man) {
            App.myVcard.setSex("male");
        } else if (id == R.id.woman) {
            App.myVcard.setSex("female");
        } else {
            ToastUtil2.getInstance().showCenterToast(this.getString(R.string.string_enter_person_info_select_sex));
            return;
        }
        App.isAlreadyLogoff = false;
        Intent i = new Intent(Events.ACTION_REQUEST_REGISTER_NEW_ACCOUNT);
        i.putExtra("login_type", this.thirdPartType);
        if (this.thirdPartType != 1) {
            i.putExtra("third_part_uid", this.thirdPartUid);
        }
        // Both puts below use the same key, and the later one replaces the earlier. The extra ends
        // up as inviteCode when it is non-null, and as an empty string otherwise.
        if (!TextUtils.isEmpty(this.inviteCode)) {
            i.putExtra("register_invitecode", this.inviteCode);
        }
        // Phone and verify code are null unless this is a phone registration.
        i.putExtra("phone", this.phone);
        i.putExtra("verifycode", this.verifyCode);
        if (this.inviteCode != null) {
            this.usedInviteCode = this.inviteCode;
            i.putExtra("register_invitecode", this.inviteCode);
        } else {
            i.putExtra("register_invitecode", "");
        }
        App.myAccount.setLoginType(this.thirdPartType);
        this.sendBroadcast(i);
        this.showLoadingProgress();
        // Sharing is only turned on for a third-party login with a non-empty token. In that case
        // it follows the checkbox state.
        if (this.thirdPartType == 1) {
            App.isShareFacebook = false;
        } else if (this.thirdPartToken != null && !"".equals(this.thirdPartToken)) {
            App.isShareFacebook = this.isShareFacebook;
        } else {
            App.isShareFacebook = false;
        }
        try {
            App.imm.hideSoftInputFromWindow(this.getCurrentFocus().getWindowToken(), 0);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the last index matching by equals or reference, and 0 when nothing matches. For
     * example, {"1","2","2"} with "2" gives 2. A null what throws NullPointerException.
     */
    private int findIndex(String[] args, String what) {
        int index = 0;
        for (int i = 0; i < args.length; ++i) {
            if (!what.equals(args[i])) {
                if (what != args[i]) continue;
            }
            index = i;
        }
        return index;
    }

    void updateDayWheel(WheelView year, WheelView month, WheelView day) {
        Calendar calendar = Calendar.getInstance();
        // The year shown is this year plus the year wheel's index, not the year string at that
        // index. With index 0 it is the current year.
        calendar.set(Calendar.YEAR, calendar.get(Calendar.YEAR) + year.getCurrentItem());
        calendar.set(Calendar.MONTH, month.getCurrentItem());
        // This gives 28 to 31 for the chosen month and year. For example, month index 1
        // (February) in a leap year gives 29.
        int maxDay = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        // The highlighted entry is today's day of month minus one, not the currently chosen day.
        SelectedNumericAdapter dateAdapter = new SelectedNumericAdapter(this, 1, maxDay, calendar.get(Calendar.DAY_OF_MONTH) - 1);
        day.setViewAdapter(dateAdapter);
        // Keeps the chosen day but clamps it to the new month length. For example, index 30 (the
        // 31st) in a 30-day month becomes 30, which is index 29, and the wheel animates there.
        int curDay = Math.min(maxDay, day.getCurrentItem() + 1);
        day.setCurrentItem(curDay - 1, true);
    }

    /**
     * Wheel adapter for string arrays that draws entries at text size 35 in sans-serif. getItem
     * records the last requested index in position.
     */
    private class StringWheelAdapter
    extends ArrayWheelAdapter2<String> {
        int position;
        int selectedIndex;

        public StringWheelAdapter(Context context, String[] items, int selectedIndex) {
            super(context, items);
            this.selectedIndex = selectedIndex;
            this.setTextSize(35);
        }

        @Override
        protected void configureTextView(TextView view) {
            super.configureTextView(view);
            view.setTypeface(Typeface.SANS_SERIF);
        }

        @Override
        public View getItem(int index, View cachedView, ViewGroup parent) {
            this.position = index;
            return super.getItem(index, cachedView, parent);
        }
    }

    /**
     * Numeric wheel adapter for the day wheel. getItem records the requested index in position
     * before delegating, and configureTextView compares it with selectedIndex to colour that one
     * entry with a fixed ARGB value.
     */
    private class SelectedNumericAdapter
    extends NumericWheelAdapter {
        int position;
        int selectedIndex;

        public SelectedNumericAdapter(Context context, int minValue, int maxValue, int current) {
            super(context, minValue, maxValue);
            this.selectedIndex = current;
            this.setTextSize(35);
        }

        @Override
        protected void configureTextView(TextView view) {
            super.configureTextView(view);
            if (this.position == this.selectedIndex) {
                view.setTextColor(-16776976);
            }
            view.setTypeface(Typeface.SANS_SERIF);
        }

        @Override
        public View getItem(int index, View cachedView, ViewGroup parent) {
            this.position = index;
            return super.getItem(index, cachedView, parent);
        }
    }

    /**
     * Holds a value and a label. The value can be read back, while the label only has a setter.
     */
    class ValueLabel {
        private String value;
        private String label;

        public String getValue() {
            return this.value;
        }

        public void setValue(String value) {
            this.value = value;
        }

        public void setLabel(String label) {
            this.label = label;
        }
    }

}
