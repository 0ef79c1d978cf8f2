/*
 * Screen for a sworn group of two to five fellows that shows one of three steps chosen by a state
 * value: the Jinlanpu offer, name and rank editing, or telling the world. Each request goes out as
 * a broadcast with extras and only when App.isSendDataEnable() holds. A receiver registered in
 * onCreate listens for eight NOTIFY_UI actions, and a handler and a confirm listener are built
 * with this activity. Fields such as intimate, swornId, fellowList and swornName are
 * package-private and not assigned here. While App.isSwornNameAndRankEdit is set, name and member
 * edits held in App static fields take precedence over those fields.
 */
package com.elvavan.cnmeach.module.auditorium;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.R;
import com.elvavan.cnmeach.common.base.BaseActivity;
import com.elvavan.cnmeach.common.dialog.AlertDialogCreator;
import com.elvavan.cnmeach.common.entity.Events;
import com.elvavan.cnmeach.common.util.BitmapRecycler;
import com.elvavan.cnmeach.common.util.BitmapUtil;
import com.elvavan.cnmeach.common.util.ToastUtil2;
import com.elvavan.cnmeach.common.view.cacheimage.NetworkedCacheableImageView;

import java.util.ArrayList;

import net.dalrira.Fellow;
import net.dalrira.Intimate;

public class GuanGongMiaoActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Registers the activity with App and keys the bitmap cache: every avatar load and both
     * releaseCache calls pass it.
     */
    private final String TAG = "GuanGongMiaoActivity";
    private TextView titleText;
    private TextView swornNameText;
    private NetworkedCacheableImageView swornIcon1;
    private NetworkedCacheableImageView swornIcon2;
    private NetworkedCacheableImageView swornIcon3;
    private NetworkedCacheableImageView swornIcon4;
    private NetworkedCacheableImageView swornIcon5;
    private FrameLayout rankIconLayout1;
    private FrameLayout rankIconLayout2;
    private FrameLayout rankIconLayout3;
    private FrameLayout rankIconLayout4;
    private FrameLayout rankIconLayout5;
    boolean isLoaded = false;
    /**
     * Not assigned in this class; onClick reads isAddNewMember and isModinfo from it and passes it
     * to each details screen, so it must be non-null before next_btn is clicked.
     */
    Intimate intimate;
    int state;
    Handler handler = new GuanGongMiaoHandler(this);
    String swornId;
    /**
     * Members as set outside this class; showStateLayout copies the reference into
     * currentFellowList.
     */
    ArrayList<Fellow> fellowList;
    String intimateId;
    /**
     * Registered in onCreate and unregistered in onDestroy; the pair must stay matched, since
     * unregistering a receiver that was never registered throws.
     */
    private BroadcastReceiver receiver = new GuanGongMiaoReceiver(this);
    private final int WHAT_REFRESH = 11;
    private final int WHAT_UPDATE = 12;
    /**
     * The name that next_btn validates and requestSetSwornName sends; the value "unname" stands
     * for no name and is turned into null before it is handed to the details screen.
     */
    private String currentSwornName;
    String swornName;
    /**
     * showStateLayout replaces this by reference with fellowList or App.fellowListData, so it can
     * become null, and the seniorities written by requestSetSwornRank land in that shared list.
     */
    private ArrayList<Fellow> currentFellowList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        App.registerActivity(this, TAG);
        setContentRes(R.layout.guangongmiao_layout);
        // Without an intimateId no details request is sent, and the content layout stays as
        // inflated.
        this.intimateId = getIntent().getStringExtra("intimateId");
        // Registered before the first request, so a reply broadcast cannot arrive before anyone is
        // listening.
        registerSwornReceiver();
        if (!(this.intimateId == null || TextUtils.isEmpty(this.intimateId))) {
            // intimateId is sent as the swornId extra of the details request.
            requestSwornDetails(this.intimateId);
        }
        // background is created in loadBitmapDrawable, so that call must come before
        // setBackground.
        loadBitmapDrawable();
        setBackground(R.id.parents, this.background);
        // view_back is given both setBackView and this class's click listener; the onClick case
        // for it also clears the App edit flag.
        setBackView(findViewById(R.id.view_back));
        findViewById(R.id.view_back).setOnClickListener(this);
        // Reset on every entry; next_btn refuses to proceed while it is false, unless intimate
        // reports a new member or modified info.
        App.isRankComplete = false;
    }

    @Override
    public void loadBitmapDrawable() {
        super.loadBitmapDrawable();
        // Decodes the screen background; destroyBitmapDrawable recycles it again.
        this.background = BitmapUtil.createBitmapDrawable(R.drawable.guangongmiao_bg);
    }

    @Override
    public void destroyBitmapDrawable() {
        super.destroyBitmapDrawable();
        // Frees the bitmap made in loadBitmapDrawable; onDestroy calls this.
        BitmapRecycler.recycle(this.background);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Details are fetched again each time the activity returns from the stopped state, for
        // example after a GuanGongMiaoDetailsActivity it started closes.
        if (!TextUtils.isEmpty(this.intimateId)) {
            requestSwornDetails(this.intimateId);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Both releases use TAG; onStop passes false and onDestroy passes true.
        App.getApplication(this).getBitmapCache().releaseCache(false, TAG);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        destroyBitmapDrawable();
        App.getApplication(this).getBitmapCache().releaseCache(true, TAG);
        unregisterReceiver(this.receiver);
    }

    /**
     * Subscribes the receiver to eight NOTIFY_UI actions; how each one is handled is decided in
     * GuanGongMiaoReceiver.
     */
    private void registerSwornReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(Events.NOTIFY_UI_GET_JINLANPU);
        intentFilter.addAction(Events.NOTIFY_UI_SWORN_DETAILS_RESULT);
        intentFilter.addAction(Events.NOTIFY_UI_SWORN_DESTROY);
        intentFilter.addAction(Events.NOTIFY_UI_GET_SWORN_COMPLETE);
        intentFilter.addAction(Events.NOTIFY_UI_SWORN_RANK_COMPLETE_NO_SWORN_AGAIN);
        intentFilter.addAction(Events.NOTIFY_UI_SET_OR_MODIFY_SWORN_NAME);
        intentFilter.addAction(Events.NOTIFY_UI_SET_SWORN_RANK_RESULT);
        intentFilter.addAction(Events.NOTIFY_UI_SWORN_STYLE_RESULT);
        registerReceiver(this.receiver, intentFilter);
    }

    /**
     * Every request method here follows one pattern: if App.isSendDataEnable() is false it returns
     * without showing progress; otherwise it shows the loading indicator and broadcasts an
     * ACTION_REQUEST intent carrying a swornId extra.
     */
    private void requestJinlanpu(String swornId) {
        if (App.isSendDataEnable()) {
            showLoadingProgress();
            Intent intent = new Intent();
            intent.setAction(Events.ACTION_REQUEST_GET_JINLANPU);
            intent.putExtra("swornId", swornId);
            sendBroadcast(intent);
        }
    }

    /** Asks the server to complete the sworn ceremony of the given invitation. */
    void requestSwornComplete(String swornId) {
        if (App.isSendDataEnable()) {
            showLoadingProgress();
            Intent intent = new Intent(Events.ACTION_REQUEST_GET_SWORN_COMPLETE);
            intent.putExtra("swornId", swornId);
            sendBroadcast(intent);
        }
    }

    private void requestSwornDetails(String swornId) {
        if (App.isSendDataEnable()) {
            showLoadingProgress();
            Intent intent = new Intent();
            intent.setAction(Events.ACTION_REQUEST_SWORN_DETAILS);
            intent.putExtra("swornId", swornId);
            sendBroadcast(intent);
        }
    }

    /**
     * Uses the swornId field, not a parameter, together with currentSwornName; onClick calls it
     * for next_btn once its checks pass.
     */
    private void requestSetSwornName() {
        if (App.isSendDataEnable()) {
            showLoadingProgress();
            Intent intent = new Intent();
            intent.setAction(Events.ACTION_REQUEST_SET_OR_MODIFY_SWORN_NAME);
            intent.putExtra("swornId", this.swornId);
            intent.putExtra("swornName", this.currentSwornName);
            sendBroadcast(intent);
        }
    }

    /**
     * Writes a seniority title into each Fellow of currentFellowList by position and sex, then
     * broadcasts the list with swornId. With five members, positions 0 to 4 get the one to five
     * titles. With four, three or two members, the last position gets the di or mei title for its
     * number instead. Any sex other than "male" gets the sister or mei variant.
     */
    final void requestSetSwornRank() {
        if (App.isSendDataEnable()) {
            showLoadingProgress();
            Intent intent = new Intent();
            intent.setAction(Events.ACTION_REQUEST_SET_SWORN_RANK);
            int i;
            if (this.currentFellowList.size() == 5) {
                for (i = 0; i < this.currentFellowList.size(); i++) {
                    switch (i) {
                        case 0:
                            // getSex() must not return null here, since equals is called on its
                            // result.
                            if (this.currentFellowList.get(i).getSex().equals("male")) {
                                this.currentFellowList.get(i).setSeniority(getString(R.string.string_one_brother));
                                break;
                            }
                            this.currentFellowList.get(i).setSeniority(getString(R.string.string_one_sister));
                            break;
                        case 1:
                            if (this.currentFellowList.get(i).getSex().equals("male")) {
                                this.currentFellowList.get(i).setSeniority(getString(R.string.string_two_brother));
                                break;
                            }
                            this.currentFellowList.get(i).setSeniority(getString(R.string.string_two_sister));
                            break;
                        case 2:
                            if (this.currentFellowList.get(i).getSex().equals("male")) {
                                this.currentFellowList.get(i).setSeniority(getString(R.string.string_three_brother));
                                break;
                            }
                            this.currentFellowList.get(i).setSeniority(getString(R.string.string_three_sister));
                            break;
                        case 3:
                            if (this.currentFellowList.get(i).getSex().equals("male")) {
                                this.currentFellowList.get(i).setSeniority(getString(R.string.string_four_brother));
                                break;
                            }
                            this.currentFellowList.get(i).setSeniority(getString(R.string.string_four_sister));
                            break;
                        case 4:
                            if (this.currentFellowList.get(i).getSex().equals("male")) {
                                this.currentFellowList.get(i).setSeniority(getString(R.string.string_five_brother));
                                break;
                            }
                            this.currentFellowList.get(i).setSeniority(getString(R.string.string_five_sister));
                            break;
                        default:
                            break;
                    }
                }
            }
            // Example: four members male, female, male, female get string_one_brother,
            // string_two_sister, string_three_brother and string_four_mei.
            if (this.currentFellowList.size() == 4) {
                for (i = 0; i < this.currentFellowList.size(); i++) {
                    switch (i) {
                        case 0:
                            if (this.currentFellowList.get(i).getSex().equals("male")) {
                                this.currentFellowList.get(i).setSeniority(getString(R.string.string_one_brother));
                                break;
                            }
                            this.currentFellowList.get(i).setSeniority(getString(R.string.string_one_sister));
                            break;
                        case 1:
                            if (this.currentFellowList.get(i).getSex().equals("male")) {
                                this.currentFellowList.get(i).setSeniority(getString(R.string.string_two_brother));
                                break;
                            }
                            this.currentFellowList.get(i).setSeniority(getString(R.string.string_two_sister));
                            break;
                        case 2:
                            if (this.currentFellowList.get(i).getSex().equals("male")) {
                                this.currentFellowList.get(i).setSeniority(getString(R.string.string_three_brother));
                                break;
                            }
                            this.currentFellowList.get(i).setSeniority(getString(R.string.string_three_sister));
                            break;
                        case 3:
                            if (this.currentFellowList.get(i).getSex().equals("male")) {
                                this.currentFellowList.get(i).setSeniority(getString(R.string.string_four_di));
                                break;
                            }
                            this.currentFellowList.get(i).setSeniority(getString(R.string.string_four_mei));
                            break;
                        default:
                            break;
                    }
                }
            }
            if (this.currentFellowList.size() == 3) {
                for (i = 0; i < this.currentFellowList.size(); i++) {
                    switch (i) {
                        case 0:
                            if (this.currentFellowList.get(i).getSex().equals("male")) {
                                this.currentFellowList.get(i).setSeniority(getString(R.string.string_one_brother));
                                break;
                            }
                            this.currentFellowList.get(i).setSeniority(getString(R.string.string_one_sister));
                            break;
                        case 1:
                            if (this.currentFellowList.get(i).getSex().equals("male")) {
                                this.currentFellowList.get(i).setSeniority(getString(R.string.string_two_brother));
                                break;
                            }
                            this.currentFellowList.get(i).setSeniority(getString(R.string.string_two_sister));
                            break;
                        case 2:
                            if (this.currentFellowList.get(i).getSex().equals("male")) {
                                this.currentFellowList.get(i).setSeniority(getString(R.string.string_three_di));
                                break;
                            }
                            this.currentFellowList.get(i).setSeniority(getString(R.string.string_three_mei));
                            break;
                        default:
                            break;
                    }
                }
            }
            if (this.currentFellowList.size() == 2) {
                for (i = 0; i < this.currentFellowList.size(); i++) {
                    switch (i) {
                        case 0:
                            if (this.currentFellowList.get(i).getSex().equals("male")) {
                                this.currentFellowList.get(i).setSeniority(getString(R.string.string_one_brother));
                                break;
                            }
                            this.currentFellowList.get(i).setSeniority(getString(R.string.string_one_sister));
                            break;
                        case 1:
                            if (this.currentFellowList.get(i).getSex().equals("male")) {
                                this.currentFellowList.get(i).setSeniority(getString(R.string.string_two_di));
                                break;
                            }
                            this.currentFellowList.get(i).setSeniority(getString(R.string.string_two_mei));
                            break;
                        default:
                            break;
                    }
                }
            }
            // This covers sizes the blocks above skip: with one member, or more than five, only
            // position 0 gets a title and the rest keep their old seniority. For two to five
            // members it writes the same title that position 0 already has.
            if (this.currentFellowList.size() >= 1) {
                Fellow fellow = this.currentFellowList.get(0);
                if (fellow.getSex().equals("male")) {
                    fellow.setSeniority(getString(R.string.string_one_brother));
                } else {
                    fellow.setSeniority(getString(R.string.string_one_sister));
                }
            }
            // The list is sent even when it is empty, in which case no titles were written.
            intent.putExtra("fellowList", this.currentFellowList);
            intent.putExtra("swornId", this.swornId);
            sendBroadcast(intent);
        }
    }

    /**
     * Must run before showFellowAvatars and cases 2 and 3 of showStateLayout, which use the views
     * found here; nothing in this class calls it.
     */
    final void initViews() {
        showById(R.id.content_layout);
        this.titleText = (TextView) findViewById(R.id.title);
        this.titleText.setText(R.string.string_guangongmiao_title);
        this.swornNameText = (TextView) findViewById(R.id.sworn_name_name);
        this.swornIcon1 = (NetworkedCacheableImageView) findViewById(R.id.sworn_icon1);
        this.swornIcon2 = (NetworkedCacheableImageView) findViewById(R.id.sworn_icon2);
        this.swornIcon3 = (NetworkedCacheableImageView) findViewById(R.id.sworn_icon3);
        this.swornIcon4 = (NetworkedCacheableImageView) findViewById(R.id.sworn_icon4);
        this.swornIcon5 = (NetworkedCacheableImageView) findViewById(R.id.sworn_icon5);
        this.rankIconLayout1 = (FrameLayout) findViewById(R.id.sworn_rank_icon1_layout);
        this.rankIconLayout2 = (FrameLayout) findViewById(R.id.sworn_rank_icon2_layout);
        this.rankIconLayout3 = (FrameLayout) findViewById(R.id.sworn_rank_icon3_layout);
        this.rankIconLayout4 = (FrameLayout) findViewById(R.id.sworn_rank_icon4_layout);
        this.rankIconLayout5 = (FrameLayout) findViewById(R.id.sworn_rank_icon5_layout);
        setClickListeners();
    }

    private void setClickListeners() {
        findViewById(R.id.get_jinlanpu).setOnClickListener(this);
        findViewById(R.id.next_btn).setOnClickListener(this);
        findViewById(R.id.sworn_world_layout).setOnClickListener(this);
        findViewById(R.id.sworn_name_layout).setOnClickListener(this);
        findViewById(R.id.sworn_rank_layout).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.view_back:
                finish();
                // Clearing the edit flag makes the next showStateLayout use swornName and
                // fellowList instead of App's saved edits.
                App.isSwornNameAndRankEdit = false;
                return;
            // The name and rank cases open the same details screen, told which part to edit by the
            // extra keyed with string_guangongmiao_details_from. Each sends the current name and
            // members.
            case R.id.sworn_name_layout:
                Intent intent = new Intent(this, GuanGongMiaoDetailsActivity.class);
                intent.putExtra(getResources().getString(R.string.string_guangongmiao_details_from), "swornName");
                intent.putExtra("intimate", this.intimate);
                if ("unname".equals(this.currentSwornName)) {
                    this.currentSwornName = null;
                }
                intent.putExtra("currentSwornName", this.currentSwornName);
                intent.putExtra("currentFellowList", this.currentFellowList);
                startMyActivity(intent);
                return;
            case R.id.sworn_rank_layout:
                intent = new Intent(this, GuanGongMiaoDetailsActivity.class);
                intent.putExtra(getResources().getString(R.string.string_guangongmiao_details_from), "swornRank");
                intent.putExtra("currentFellowList", this.currentFellowList);
                intent.putExtra("intimate", this.intimate);
                if ("unname".equals(this.currentSwornName)) {
                    this.currentSwornName = null;
                }
                intent.putExtra("currentSwornName", this.currentSwornName);
                startMyActivity(intent);
                return;
            // tellWorld passes only intimate, with no name or members.
            case R.id.sworn_world_layout:
                intent = new Intent(this, GuanGongMiaoDetailsActivity.class);
                intent.putExtra(getResources().getString(R.string.string_guangongmiao_details_from), "tellWorld");
                intent.putExtra("intimate", this.intimate);
                startMyActivity(intent);
                return;
            case R.id.get_jinlanpu:
                showJinlanpuDialog();
                return;
            case R.id.next_btn:
                // The checks are skipped when intimate reports isAddNewMember or isModinfo.
                // Otherwise a name, a swornId, App.isRankComplete and a member count of 2 to 5
                // must all hold; the first check that fails shows its toast and stops. Example: a
                // named group with swornId set but six members gets string_sworn_rank_is_no_full.
                if (!(this.intimate.isAddNewMember() || this.intimate.isModinfo())) {
                    if (TextUtils.isEmpty(this.currentSwornName)) {
                        ToastUtil2.getInstance().showCenterToast(getString(R.string.string_sworn_name_is_no_full));
                        return;
                    } else if (TextUtils.isEmpty(this.swornId)) {
                        ToastUtil2.getInstance().showCenterToast(getString(R.string.string_jinlanpu_toast_no_worn));
                        return;
                    } else if (!App.isRankComplete || this.currentFellowList == null || this.currentFellowList.size() < 2 || this.currentFellowList.size() > 5) {
                        ToastUtil2.getInstance().showCenterToast(getString(R.string.string_sworn_rank_is_no_full));
                        return;
                    }
                }
                // Only the name is sent here; this handler does not call requestSetSwornRank.
                requestSetSwornName();
                return;
            default:
                return;
        }
    }

    /**
     * Chooses the visible step by groupState: 0 and 1 show the Jinlanpu section, 2 and 3 the name
     * and rank editing, 4 the tell_world section. Any other value changes nothing. Each case hides
     * the sections of the other steps with goneByIdNoCheck.
     */
    void showStateLayout(int groupState) {
        switch (groupState) {
            case 0:
            case 1:
                showById(R.id.jinlanpu_layout);
                showById(R.id.get_jinlanpu);
                goneByIdNoCheck(R.id.sworn_name_layout);
                goneByIdNoCheck(R.id.sworn_rank_layout);
                goneByIdNoCheck(R.id.next_btn);
                goneByIdNoCheck(R.id.sworn_world_layout);
                goneByIdNoCheck(R.id.tell_world);
                return;
            case 2:
            case 3:
                int length;
                showById(R.id.sworn_name_layout);
                showById(R.id.sworn_rank_layout);
                showById(R.id.next_btn);
                showView(this.swornNameText);
                goneByIdNoCheck(R.id.jinlanpu_layout);
                goneByIdNoCheck(R.id.get_jinlanpu);
                goneByIdNoCheck(R.id.sworn_world_layout);
                goneByIdNoCheck(R.id.tell_world);
                // Saved edits in App win while the edit flag is set; the back button and state 4
                // clear that flag.
                if (App.isSwornNameAndRankEdit) {
                    this.swornNameText.setText(App.swornNameData);
                    showFellowAvatars(App.fellowListData);
                    this.currentFellowList = App.fellowListData;
                    this.currentSwornName = App.swornNameData;
                } else {
                    // Only names of four or more characters that are not "unname" are rewritten,
                    // and fellowList must be non-null for size() to work. Example: a
                    // five-character name with three members becomes its first two characters,
                    // then string_chinese_three, then its last two. A count outside 2 to 5 gives
                    // an empty word, so the third character is simply dropped. The result is
                    // stored back into swornName.
                    if (!(TextUtils.isEmpty(this.swornName) || "unname".equals(this.swornName) || this.swornName.length() < 4)) {
                        String countWord;
                        length = this.fellowList.size();
                        switch (length) {
                            case 2:
                                countWord = getResources().getString(R.string.string_chinese_two);
                                break;
                            case 3:
                                countWord = getResources().getString(R.string.string_chinese_three);
                                break;
                            case 4:
                                countWord = getResources().getString(R.string.string_chinese_four);
                                break;
                            case 5:
                                countWord = getResources().getString(R.string.string_chinese_five);
                                break;
                            default:
                                countWord = "";
                                break;
                        }
                        // Replace the third character of the name with the member count
                        this.swornName = this.swornName.substring(0, 2) + countWord + this.swornName.substring(3);
                    }
                    this.swornNameText.setText(this.swornName);
                    showFellowAvatars(this.fellowList);
                    this.currentFellowList = this.fellowList;
                    this.currentSwornName = this.swornName;
                    // Empty or "unname" names leave the text view invisible instead of showing the
                    // marker value.
                    if (!TextUtils.isEmpty(this.swornName) && !this.swornName.equals("unname")) {
                        showView(this.swornNameText);
                    } else {
                        invisibleView(this.swornNameText);
                    }
                }
                return;
            case 4:
                // Clearing App's saved name, id, list and edit flag keeps them from overriding the
                // fields the next time state 2 or 3 is shown.
                App.swornNameData = null;
                App.swornIdData = null;
                App.fellowListData = null;
                App.isSwornNameAndRankEdit = false;
                showById(R.id.sworn_world_layout);
                showById(R.id.tell_world);
                goneByIdNoCheck(R.id.jinlanpu_layout);
                goneByIdNoCheck(R.id.get_jinlanpu);
                goneByIdNoCheck(R.id.sworn_name_layout);
                goneByIdNoCheck(R.id.sworn_rank_layout);
                goneByIdNoCheck(R.id.next_btn);
                return;
            default:
                return;
        }
    }

    /**
     * Loads avatars into the slots in list order and shows as many slots as there are members. A
     * null list, or a size outside 2 to 5, leaves every view as it was. Slots 1 and 2 are filled
     * for each valid size. Example: three members fill slots 1 to 3 and hide slots 4 and 5 along
     * with their rank layouts.
     */
    void showFellowAvatars(ArrayList<Fellow> arrayList) {
        if (arrayList != null) {
            int size = arrayList.size();
            if (size >= 2 && size <= 5) {
                showView(this.rankIconLayout1);
                showView(this.rankIconLayout1);
                showView(this.swornIcon1);
                showView(this.swornIcon2);
                // Each avatar goes through App.getBareFileId and loads under TAG, the same key
                // that is later passed to releaseCache.
                this.swornIcon1.loadImage(App.getBareFileId(arrayList.get(0).getAvatar()), false, 0.0f, TAG);
                this.swornIcon2.loadImage(App.getBareFileId(arrayList.get(1).getAvatar()), false, 0.0f, TAG);
                switch (size) {
                    case 2:
                        goneView(this.rankIconLayout3);
                        goneView(this.swornIcon3);
                        goneView(this.rankIconLayout4);
                        goneView(this.swornIcon4);
                        goneView(this.rankIconLayout5);
                        goneView(this.swornIcon5);
                        return;
                    case 3:
                        this.swornIcon3.loadImage(App.getBareFileId(arrayList.get(2).getAvatar()), false, 0.0f, TAG);
                        showView(this.rankIconLayout3);
                        showView(this.swornIcon3);
                        goneView(this.rankIconLayout4);
                        goneView(this.swornIcon4);
                        goneView(this.rankIconLayout5);
                        goneView(this.swornIcon5);
                        return;
                    case 4:
                        this.swornIcon3.loadImage(App.getBareFileId(arrayList.get(2).getAvatar()), false, 0.0f, TAG);
                        this.swornIcon4.loadImage(App.getBareFileId(arrayList.get(3).getAvatar()), false, 0.0f, TAG);
                        showView(this.rankIconLayout3);
                        showView(this.swornIcon3);
                        showView(this.rankIconLayout4);
                        showView(this.swornIcon4);
                        goneView(this.rankIconLayout5);
                        goneView(this.swornIcon5);
                        return;
                    case 5:
                        this.swornIcon3.loadImage(App.getBareFileId(arrayList.get(2).getAvatar()), false, 0.0f, TAG);
                        this.swornIcon4.loadImage(App.getBareFileId(arrayList.get(3).getAvatar()), false, 0.0f, TAG);
                        this.swornIcon5.loadImage(App.getBareFileId(arrayList.get(4).getAvatar()), false, 0.0f, TAG);
                        showView(this.rankIconLayout3);
                        showView(this.swornIcon3);
                        showView(this.rankIconLayout4);
                        showView(this.swornIcon4);
                        showView(this.rankIconLayout5);
                        showView(this.swornIcon5);
                        return;
                    default:
                        return;
                }
            }
        }
    }

    /**
     * The message resource is formatted with the fixed value "100000"; the left key runs a
     * GuanGongMiaoConfirmListener built with this activity.
     */
    private void showJinlanpuDialog() {
        String format = String.format(getResources().getString(R.string.message_jinlanpu), "100000");
        AlertDialogCreator createJinlanpuDialoge = AlertDialogCreator.createJinlanpuDialoge(this, false, getResources().getString(R.string.string_jinlanpu_title), format, R.drawable.jinlanpu);
        createJinlanpuDialoge.setLeftKeyListener(new GuanGongMiaoConfirmListener(this));
        createJinlanpuDialoge.showDialog();
    }
}
