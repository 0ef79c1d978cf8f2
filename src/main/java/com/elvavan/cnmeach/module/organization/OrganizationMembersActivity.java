/*
 * Shows the members of one organization, whose id arrives as the "id" intent extra, and lets users
 * with enough rights change members' roles. Member pages are requested by broadcast, 20 at a time,
 * and each result comes back through handleGetOrgMembersList. That handler merges the page into
 * members, advances the startIndex/endIndex window and redraws through refreshList. Appoint,
 * relieve, kick-out and leader-transfer requests are sent the same way. Their result handlers
 * change levels in the local members list for targetMember, re-sort it unless isNormalMember, and
 * redraw. A BroadcastReceiver listens for kick-out and dissolve notices until finish or onDestroy.
 */
package com.elvavan.cnmeach.module.organization;

import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.R;
import com.elvavan.cnmeach.common.base.BaseActivity;
import com.elvavan.cnmeach.common.dialog.AlertDialogCreator;
import com.elvavan.cnmeach.common.entity.Events;
import com.elvavan.cnmeach.common.util.DataUtils;
import com.elvavan.cnmeach.common.util.ImageWorkerManager;
import com.elvavan.cnmeach.common.util.ImageWorkerParams;
import com.elvavan.cnmeach.common.util.StringUtil;
import com.elvavan.cnmeach.common.util.ToastUtil2;
import com.elvavan.cnmeach.common.util.image.AsyncTask;
import com.elvavan.cnmeach.common.view.cacheimage.NetworkedCacheableImageView;

import java.util.ArrayList;
import java.util.Collections;

import net.dalrira.OrganizationMember;
import net.calnovan.ALXmppEvent;
import net.calnovan.TalreraService;

public class OrganizationMembersActivity extends BaseActivity implements android.view.View.OnClickListener, ImageWorkerManager.WorkerCallback{
    /**
     * Waits in the background behind a cancelable progress dialog for at most about 31 seconds,
     * and shows a timeout toast if the dialog is still up when the wait ends. The loop runs only
     * while done is true, so done must be set before execution or doInBackground returns at once.
     */
    class ProcessTask extends AsyncTask<String, String, String> {

        OrganizationMembersActivity activity;
        private ProgressDialog progressDialog;
        public boolean done;
        private int elapsed;
        /**
         * Cancels the dialog and sets elapsed to 31, so the loop's elapsed > 30 check passes at
         * its next turn and the wait ends within about one second.
         */
        public void finish() {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.cancel();
            }
            elapsed = 31;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Cancels any dialog left from an earlier run before showing a new one, so only one
            // dialog belongs to this task at a time.
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.cancel();
                progressDialog = null;
            }
            progressDialog = ProgressDialog.show(activity, activity.getString(R.string.string_please_wait),
                    activity.getString(R.string.string_progress_content), true, true);
            progressDialog
                    .setOnCancelListener(new ProcessTaskCancelListener4(
                            this));

        }

        @Override
        protected String doInBackground(String... params) {
            // Each turn sleeps one second and then counts it: starting from 0, elapsed reaches 31
            // after 31 sleeps, the check passes, done is cleared and the loop ends. An interrupted
            // sleep skips that turn's count, so the wait can run longer than 31 seconds.
            while (done) {
                if (elapsed > 30) {
                    done = false;
                    break;
                }
                try {
                    Thread.sleep(1000);
                    elapsed++;
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }

            }
            return null;
        }
        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            // If finish() already cancelled the dialog, isShowing() is false, so the timeout toast
            // appears only when the wait ran out on its own.
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.cancel();
                Toast.makeText(activity, R.string.home_enter_chatroom_timeout, Toast.LENGTH_SHORT).show();
            }
        }


    }

    /**
     * The merged member list across all pages loaded so far; it stays null until the first
     * non-null list result arrives.
     */
    ArrayList<OrganizationMember> members;
    private ImageButton backButton;
    private ImageButton sortButton;
    private ListView memberListView;
    private TextView emptyText;
    /** page title */
    private TextView titleText;

    /** show my organization member basic info */
    private NetworkedCacheableImageView avatarImage;
    private TextView nameText;
	private TextView goddessLevelText;
    private ImageView sexImage;
    private ImageView vipImage;
    private ImageView authImage;
    private ImageView starImage;
    private ImageView goddessLevelImage;
    private TextView weekGpText;
    private TextView totalGpText;
    private final String tag = "OrganizationMembersActivity";
    OrganizationMembersAdapter membersAdapter;
    private View footerView;
    private Button getMoreButton;
    private RelativeLayout moreLayout;
    private boolean showMore;
    OrganizationMember targetMember;
    /**
     * The current user's own member record, taken from data1 of each list result; updateMyOrgInfo
     * and the leader-transfer handler depend on it being set.
     */
    private OrganizationMember myMember;
    private boolean stopped = false;
    private RelativeLayout membersTitleLayout;
    private RelativeLayout myOrgInfoLayout;
    

    IntentFilter filter = new IntentFilter();
    /**
     * Sort key sent with each list request; it starts at 1, and onCreate changes it to 4 for
     * managers.
     */
    int sortType = 1;
    /**
     * Paging window for the next request. handleGetOrgMembersList sets startIndex to the merged
     * list size and endIndex to 20 more than that.
     */
    int startIndex = 0;
    int endIndex = startIndex + 20;
    /**
     * When true, the next list result is appended instead of replacing the list, and refreshList
     * keeps the scroll position.
     */
    boolean loadingMore = false;
    String orgId = null;
    int myRole = 0;
    boolean isManager = false;
    boolean isNormalMember = false;
    private boolean showSetting = false;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers with the app under tag; the same tag names this screen's bitmaps in the cache
        // and in the adapter.
        App.registerActivity(this,tag);
        setContentRes(R.layout.organizationmembers);
        deleteCount = 0;
        Intent intent = getIntent();
        orgId = intent.getStringExtra("id");
        myRole = intent.getIntExtra("myorg", 0);
        isManager = intent.getBooleanExtra("ismanager", false);
        showSetting = intent.getBooleanExtra("isShowSetting", false);
        // Managers get sort type 4; everyone else is flagged isNormalMember, which later stops the
        // role handlers from re-sorting the list.
        if (isManager) {
            sortType = 4;
        }else {
            isNormalMember = true;
        }
        initViews();
        registerActions();
        // The first request asks for the range 0 to 20 and hides the list and the empty text until
        // the result arrives.
        requestMembers(true);
        App.getApplication(
                OrganizationMembersActivity.this)
                .getBitmapCache().recycleTag(false, tag);


    }

    /**
     * Static, so it is shared by every instance of this activity; onCreate resets it to 0 on each
     * launch.
     */
    public static int deleteCount = 0;
    @Override
    protected void onResume() {
        // The back view is set again before super.onResume, then each resume broadcasts a request
        // for the recharge package list.
        setBackView(findViewById(R.id.view_back));
        super.onResume();
        sendBroadcast(new Intent(Events.ACTION_REQUEST_RECHARGE_PACKAGE_LIST));

    }

    @Override
    public void iwCallback(ImageWorkerParams bitmapAndTag) {
        // Posts the list refresh to the UI thread, so the adapter is touched there whatever thread
        // delivers the image callback.
        runOnUiThread(new MembersRefreshRunnable(this));
    }

    private void initViews() {
        setBackView(findViewById(R.id.view_back));
        backButton = (ImageButton) findViewById(R.id.view_back);

        sortButton = (ImageButton) findViewById(R.id.sort);
        memberListView = (ListView) findViewById(R.id.member_listview);
        emptyText = (TextView) findViewById(R.id.no_orgmemberitem_tv);
        titleText = (TextView) findViewById(R.id.title);
        // myorganization info
        avatarImage = (NetworkedCacheableImageView) findViewById(R.id.image_avatar);
        nameText = (TextView) findViewById(R.id.name_tv);
        sexImage = (ImageView) findViewById(R.id.sex);
        vipImage = (ImageView) findViewById(R.id.honor_vip);
        authImage = (ImageView) findViewById(R.id.honor_authentication);
        starImage = (ImageView) findViewById(R.id.star_state);
        weekGpText = (TextView) findViewById(R.id.weekgp_tv);
        totalGpText = (TextView) findViewById(R.id.total_tv);
        membersTitleLayout = (RelativeLayout) findViewById(R.id.members_title_rl);
        myOrgInfoLayout = (RelativeLayout) findViewById(R.id.myorginfo_rl);
        goddessLevelText = (TextView) findViewById(R.id.tv_goddesslevel);
        goddessLevelImage = (ImageView) findViewById(R.id.iv_goddesslevel);
        addMoreFooter();
        // The adapter receives myRole and showSetting at creation. A later change to myRole, such
        // as after a leader transfer, is not passed to it here.
        membersAdapter = new OrganizationMembersAdapter(this, myRole, showSetting,false);
        memberListView.setAdapter(membersAdapter);
        membersAdapter.setRecyleTag(tag);
        sortButton.setOnClickListener(this);
        backButton.setOnClickListener(this);

        // Managers see the manager title and the adapter is told not to show manager members.
        // Everyone else loses the long-click handler on list items.
        if (isManager) {
            titleText.setText(getString(R.string.string_organization_manager_members));
            membersAdapter.setShowManagerMember(false);
        }else {
            titleText.setText(getString(R.string.string_organization_members));
            memberListView.setOnItemLongClickListener(null);
        }

        memberListView.setOnItemClickListener(new MemberItemClickListener(this));

    }

    /**
     * The footer is added with isSelectable false, so taps on it never reach the list's item click
     * listener. Only its button loads more.
     */
    private View addMoreFooter() {
        // footer with the load-more button, hidden until more members are available
        footerView = LayoutInflater.from(this).inflate(
                R.layout.settings_button_morebg_layout, null);
        getMoreButton = (Button) footerView.findViewById(R.id.get_more_btn);
        moreLayout = (RelativeLayout) footerView
                .findViewById(R.id.more_layout);
        moreLayout.setVisibility(View.GONE);
        memberListView.addFooterView(footerView, null, false);
        getMoreButton.setOnClickListener(new MembersShowAllClickListener(this));
        return footerView;
    }

    private void updateMyOrgInfo() {
        // The own-info header is hidden unless the service holds a valid organization whose id
        // equals orgId and a myMember record has arrived. Any missing link in that chain hides
        // both layouts.
        if (TalreraService.instance == null ||
                TalreraService.instance.myOrganization == null ||
                !TalreraService.instance.myOrganization.isMyOrgAvalidate() ||
                !TalreraService.instance.myOrganization.getId().equals(orgId) ||
                myMember == null) {
            membersTitleLayout.setVisibility(View.GONE);
            myOrgInfoLayout.setVisibility(View.GONE);
            return;
        }else {
            membersTitleLayout.setVisibility(View.VISIBLE);
            // With showSetting on, only the members title becomes visible and the own-info block
            // stays in its current state.
            if (!showSetting) {
                myOrgInfoLayout.setVisibility(View.VISIBLE);
            }

            // sex,levels
            avatarImage.setImageResource(R.drawable.person_center_female);
            // Starts with the default avatar and loads the small avatar only when the vCard has at
            // least one photo.
            if (App.myVcard.getPhotos().size() > 0) {
                String imageUrl = App.getBareFileId(App.myVcard.getSmall_avatar());
                avatarImage.loadImage(imageUrl, false, 100.0f, tag);
            }
            if (App.myVcard.getStarState() > 0) {
                nameText.setTextColor(getResources().getColor(R.color.organization_mingren_name));
            }else {
                nameText.setTextColor(getResources().getColor(android.R.color.black));
            }
            nameText.setText(App.myVcard.getNick());
            DataUtils.setShenLevelorBG(this, goddessLevelImage,goddessLevelText,myMember.getSex(),myMember.shen);
            DataUtils.setVip(App.myVcard.getViplevel(), vipImage, false);
            DataUtils.setHeadVerification(App.myVcard.getVauthed(),
                    authImage);
            DataUtils.setStarMiniImg(App.myVcard.getFamouslevel(), starImage);
            // Both end offsets default to 1, the length of the "0" shown when a value is empty.
            int weekgpEndIndex = 1;
            int totalgpEndIndex = 1;

            String weekgp = myMember.getWeekgp();
            String totalgp = myMember.getTotalgp();
            String weekgpContent = null;
            String totalgpContent = null;
            if (!StringUtil.isEmpty(weekgp)) {
                weekgpEndIndex = weekgp.length();
                weekgpContent = String.format(getString(R.string.string_organization_weekgp_content), weekgp);
            }else {
                weekgpContent = String.format(getString(R.string.string_organization_weekgp_content), 0+"");
            }
            if (!StringUtil.isEmpty(totalgp)) {
                totalgpEndIndex = totalgp.length();
                totalgpContent = String.format(getString(R.string.string_organization_totalgp_content), totalgp);
            }else {
                totalgpContent = String.format(getString(R.string.string_organization_totalgp_content), 0+"");
            }

            SpannableStringBuilder weekgpStyle = new SpannableStringBuilder(
                    weekgpContent);
            ForegroundColorSpan weekgpTextSpan = new ForegroundColorSpan(
                    getResources().getColor(
                            R.color.organization_contribute));
            // Colours the text from offset 5 across the value's length plus two characters. For
            // weekgp "120" the span covers 5 to 10; for an empty value it covers 5 to 8. The
            // formatted text must be at least that long, or setSpan throws.
            weekgpStyle.setSpan(weekgpTextSpan, 5, 5 + weekgpEndIndex + 2,
                    Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            weekGpText.setText(weekgpStyle);

            SpannableStringBuilder totalgpStyle = new SpannableStringBuilder(
                    totalgpContent);
            ForegroundColorSpan totalgpTextSpan = new ForegroundColorSpan(
                    getResources().getColor(
                            R.color.organization_contribute));
            totalgpStyle.setSpan(totalgpTextSpan, 5, 5 + totalgpEndIndex + 2, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            totalGpText.setText(totalgpStyle);
        }

    }

    /**
     * Does nothing when sending is disabled. Otherwise the loading progress shows on every call,
     * and showLoading only decides whether the list and the empty text are hidden while waiting.
     */
    void requestMembers(boolean showLoading) {
        if (App.isSendDataEnable()) {
            showLoadingProgress();
            Intent intent = new Intent(
                    Events.ACTION_REQUEST_ORGANIZATION_MEMBERS_LIST);
            intent.putExtra("startIndex", startIndex);
            intent.putExtra("endIndex", endIndex);
            intent.putExtra("id", orgId);
            intent.putExtra("sorttype", sortType);
            sendBroadcast(intent);
            if (showLoading) {
                memberListView.setVisibility(View.GONE);
                emptyText.setVisibility(View.GONE);
            }
        }

    }
    /**
     * 设置列表中该成员的权限等级
     */
    private void updateMemberLevel(int newLevel, OrganizationMember member) {
        if (members != null && members.size() > 0) {
            for (int i = 0; i < members.size(); i++) {
                OrganizationMember m = members.get(i);
                if (m.getJid().equals(member.getJid())) {
                    m.setLevel(newLevel);
                }
            }
        }
    }
    /**
     * A null member or a member without a jid is ignored. Otherwise every entry whose jid matches
     * is removed by index.
     */
    private void removeMember(OrganizationMember member) {
        if (member == null || member.getJid() == null) {
            return;
        }
        if (members != null && members.size() > 0) {
            for (int i = 0; i < members.size(); i++) {
                if (members.get(i).getJid().equals(member.getJid())) {
                    members.remove(i);
                }
            }
        }
    }
    /**
     * Sorts in place with the level comparator. Any exception thrown while sorting is swallowed
     * and the list keeps whatever order it has.
     */
    private void sortMembers(ArrayList<OrganizationMember> list) {
        if (list == null || list.size() == 0) {
            return;
        }
        try {
            Collections.sort(list, new MemberLevelComparator(this));
        } catch (Exception e) {

        }
    }
    /**
     * A null or empty list shows the empty text. Otherwise the adapter gets the list together with
     * sortType, the view returns to the top only when a fresh page replaced the list, and the
     * load-more footer follows showMore from the last result.
     */
    final void refreshList() {
        if (members != null && members.size() > 0) {
            memberListView.setVisibility(View.VISIBLE);
            emptyText.setVisibility(View.GONE);
            membersAdapter.setItems(members, sortType);
            if (!loadingMore) {
                memberListView.setSelection(0);
            }
            if (showMore) {
                moreLayout.setVisibility(View.VISIBLE);
            } else {
                moreLayout.setVisibility(View.GONE);
            }
        } else {
            memberListView.setVisibility(View.GONE);
            emptyText.setVisibility(View.VISIBLE);
        }
    }
    private BroadcastReceiver receiver = new OrganizationMembersReceiver(this);
    /**
     * Listens for kick-out, dissolve and kicked-out-by-other notices. The filter field is reused
     * by finish and onDestroy when they unregister.
     */
    private void registerActions() {
        filter.addAction(Events.NOTIFY_UI_ORGANIZATION_KICKOUT);
        filter.addAction(Events.NOTIFY_UI_ORGANIZATION_DISSOLVE);
        filter.addAction(Events.NOTIFY_UI_ORGANIZATION_KICKOUT_BY_OTHER);
        registerReceiver(receiver, filter);
    }

    @Override
    protected void onStop() {
        // stopped is raised here and cleared in onStart. This screen's bitmaps are recycled with
        // the false flag, while onDestroy uses true.
        stopped = true;
        App.getApplication(
                OrganizationMembersActivity.this)
                .getBitmapCache().recycleTag(false, tag);
        super.onStop();
    }

    @Override
    protected void onStart() {
        super.onStart();
        stopped = false;
        // Redraws from the cached list on each start, so changes made while stopped show up
        // without a new request.
        refreshList();
    }

    @Override
    public void finish() {
        try {
            // Registering right before unregistering means the unregister finds the receiver
            // registered even when it was already removed. Otherwise, with finish followed by
            // onDestroy, the second unregister would throw.
            registerReceiver(receiver, filter);
            unregisterReceiver(receiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        App.getApplication(
                OrganizationMembersActivity.this)
                .getBitmapCache().recycleTag(true, tag);
        try {
            registerReceiver(receiver, filter);
            unregisterReceiver(receiver);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Sends only when sending is enabled. The result arrives later through handleRenMingFuOrgBoss,
     * which applies level 2 to targetMember.
     */
    void appointCochairman(String jid) {
        if (App.isSendDataEnable()) {
            showLoadingProgress();
            Intent req = new Intent(Events.ACTION_REQUEST_ORGANIZATION_COCHAIRMAN_APPOINT);
            req.putExtra("jid", jid);
            sendBroadcast(req);
        }
    }
    /**
     * The relieve result arrives through handleXieRenFuOrgBoss, which applies level 3 to
     * targetMember on success.
     */
    void relieveCochairman(String jid) {
        if (App.isSendDataEnable()) {
            showLoadingProgress();
            Intent req = new Intent(Events.ACTION_REQUEST_ORGANIZATION_COCHAIRMAN_RELIEVE);
            req.putExtra("jid", jid);
            sendBroadcast(req);
        }
    }
    void kickoutMember(String jid) {
        if (App.isSendDataEnable()) {
            showLoadingProgress();
            Intent req = new Intent(Events.ACTION_REQUEST_ORGANIZATION_KICKOUT);
            req.putExtra("jid", jid);
            sendBroadcast(req);
        }
    }
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
        case R.id.sort:
            showSortDialog();
            break;
        case R.id.view_back:
            exitPage();
        default:
            break;
        }
    }

    @Override
    public void onBackPressed() {
        exitPage();
    }

    /**
     * Every exit, by the back view or the back key, reports RESULT_OK to the caller.
     */
    private void exitPage() {
        setResult(RESULT_OK);
        finish();
    }
    /**
     * Removes and returns only the first entry with this jid. It returns null for an empty jid, an
     * empty or null list, or no match.
     */
    OrganizationMember findAndRemoveMember(String jid){
        OrganizationMember result = null;
        if (StringUtil.isEmpty(jid)) {
            return result;
        }
        if (members != null && members.size() > 0) {
            for (int i = 0; i < members.size(); i++) {
                if (members.get(i).getJid().equals(jid)) {
                    result = members.remove(i);
                    break;
                }
            }
        }
        return result;
    }
    /**
     * The menu depends on myRole and the member's level. Role 1 gets four items for level 2 and
     * three for level 3, and role 2 gets two items only for level 3. Any other pair shows no
     * dialog. The listener gets the same array and level, so item positions must match these
     * arrays.
     */
    void showMemberActions(OrganizationMember member) {
        String[] operationStrings = null;
        int level = member.getLevel();
        if (myRole == 1) {
            if (level == 2) {
                operationStrings = new String[]{
                        getString(R.string.string_organization_operate_cochainman_relieve),
                        getString(R.string.string_organization_operate_kickout),
                        getString(R.string.string_renming_org_boss),
                        getString(R.string.string_cancel)}; 
            }else if (level == 3) {
                operationStrings = new String[]{
                        getString(R.string.string_organization_operate_cochainman_appoint),
                        getString(R.string.string_organization_operate_kickout),
                        getString(R.string.string_cancel)}; 
            }
        }else if (myRole == 2) {
            if (level == 3) {
                operationStrings = new String[]{
                        getString(R.string.string_organization_operate_kickout),
                        getString(R.string.string_cancel)};
            }
        }
        if (operationStrings != null) {
            AlertDialogCreator operateCallback = AlertDialogCreator.createNoButtonWithListItemDialog(this, false, operationStrings);
            operateCallback.setItemClickListener(new MemberActionListener(this, operationStrings, level, member));
            operateCallback.showDialog();
        }
    }
    /**
     * Shown when an appoint result returns error "801", as a one-button dialog with a fixed
     * message.
     */
    private void showRelieveError() {
        String errorStr = getResources().getString(R.string.string_organization_operate_cochainman_relieve_error_801);
        AlertDialogCreator creator = AlertDialogCreator.createOneButtonNormalDialog(this, false);
        creator.setTitle(getString(R.string.home_dialog_title));
        creator.setMessage(errorStr);
        creator.showDialog();
    }
    /**
     * The item order is weekgp, totalgp, add time, cancel; the choice listener depends on these
     * positions.
     */
    private void showSortDialog() {
        final String[] typeStrings = new String[] { getString(R.string.string_organization_members_sort_weekgp),
                getString(R.string.string_organization_members_sort_totalgp),
                getString(R.string.string_organization_members_sort_addtime),
                getString(R.string.string_cancel) };

        AlertDialogCreator creator = AlertDialogCreator
                .createNoButtonWithListItemDialog(OrganizationMembersActivity.this, false, typeStrings);

        creator.setTitle(getString(R.string.string_more_operation));

        creator.setItemClickListener(new MemberSortChoiceListener(this));
        creator.showDialog();
    }

    /**
     * The left button confirms the action and passes the jid on. The message inserts the member's
     * nickname into the kick-out tip.
     */
    void showKickoutConfirm(String nickname, String jid) {
        String msg = String.format(getResources().getString(
                R.string.string_organization_operate_kickout_tip), nickname);
        AlertDialogCreator creator = AlertDialogCreator.createTwoButtonNormalDialog(this, false);
        creator.setTitle(getString(R.string.home_dialog_title));
        creator.setMessage(msg);
        creator.setLeftKeyListener(new MemberRemoveConfirmListener(this, jid));
        creator.showDialog();
    }
    
    final void showRelieveConfirm(String nickname, String jid) {
        String msg = String.format(getResources().getString(
                R.string.string_organization_operate_cochainman_relieve_tip), nickname);
        AlertDialogCreator creator = AlertDialogCreator.createTwoButtonNormalDialog(this, false);
        creator.setTitle(getString(R.string.home_dialog_title));
        creator.setMessage(msg);
        creator.setLeftKeyListener(new MemberQuitConfirmListener(this ,jid));
        creator.showDialog();
    }

    /**
     * The loading progress is shown before checking the adapter. If TalreraService.adapter is
     * null, nothing is sent and no result callback comes to dismiss it.
     */
    void sendRenMingOrgBoss(String jid) {
        if (App.isSendDataEnable()) {
            showLoadingProgress();
            if (TalreraService.adapter != null) {
                TalreraService.adapter.xmppRenMingOrgBoss(jid);
            }
        }
    }
    /**
     * 任命团长回调
     */
    @Override
    public void handleGetRenMingOrgBossResult(ALXmppEvent event) {
        super.handleGetRenMingOrgBossResult(event);
        dismissLoadingProgress();
        int error = event.getResponseCode();
        if (error == 0) {
            if (targetMember != null) {
                OrganizationMember tempMember = new OrganizationMember();
                tempMember.setJid(myMember.getJid());
                updateMemberLevel(3, tempMember);
                this.myRole = 3;
                
                targetMember.setLevel(1);
                updateMemberLevel(1, targetMember);
                if (!isNormalMember) {
                    // Managers get a re-sort so the new ranks move in the list; normal members
                    // keep the server's order.
                    sortMembers(members);
                }
                refreshList();
            }
        }else {
            switch (error) {
            case 101:

                ToastUtil2.getInstance().showCenterLayoutToast( getString(R.string.string_renming_org_boss_101));
                break;
            case 102:
                ToastUtil2.getInstance().showCenterLayoutToast(getString(R.string.string_renming_org_boss_102));
                break;
            case 999:
                ToastUtil2.getInstance().showCenterLayoutToast(getString(R.string.string_renming_org_boss_999));
                break;

            default:
                break;
            }
        }
    }

    /**
     * 群成员列表回调
     */
    @Override
    public void handleGetOrgMembersList(ALXmppEvent event) {
        super.handleGetOrgMembersList(event);
        dismissLoadingProgress();
        ArrayList<OrganizationMember> members = (ArrayList<OrganizationMember>) event
                .getData();
        showMore = event.getBoolean();
        myMember = (OrganizationMember) event.getData1();
        if (members != null) {
            if (loadingMore) {
                if (this.members != null) {
                    this.members.addAll(members);
                } else {
                    this.members = members;
                }
            } else {
                this.members = members;
            }
            startIndex = this.members.size();
            endIndex = startIndex + 20;
        }
        // Managers skip the own-info header, so it stays in its initial state for them.
        if (!isManager) {
            updateMyOrgInfo();
        }
        refreshList();

    }
    /**
     * 任命副团长回调
     */
    @Override
    public void handleRenMingFuOrgBoss(ALXmppEvent event) {
        super.handleRenMingFuOrgBoss(event);
        dismissLoadingProgress();
        String error = event.getStrData1();
        if (error == null) {
            if (targetMember != null) {
                targetMember.setLevel(2);
                updateMemberLevel(2, targetMember);
                if (!isNormalMember) {
                    sortMembers(members);
                }
                refreshList();
            }
        }else {
            if (error.equals("801")) {
                showRelieveError();
            }
            if (error.equals("803")) {
                ToastUtil2.getInstance().showCenterToast(
                        getString(R.string.string_organization_member_isalready_exit));
                removeMember(targetMember);
                refreshList();
            }
        }
        
    }
    /**
     * 卸任副团长回调
     */
    @Override
    public void handleXieRenFuOrgBoss(ALXmppEvent event) {
        super.handleXieRenFuOrgBoss(event);
        dismissLoadingProgress();
        String res = event.getStrData1();
        event.getStrData2();
        if (res == null) {
            if (targetMember != null) {
                targetMember.setLevel(3);
                updateMemberLevel(3, targetMember);
                if (!isNormalMember) {
                    sortMembers(members);
                }
                refreshList();
            }
        }else {
            if (res.equals("803")) {
                ToastUtil2.getInstance()
                .showCenterToast(
                        getString(R.string.string_organization_member_isalready_exit));
                removeMember(targetMember);
                refreshList();
            }
        }
        
    }
}
