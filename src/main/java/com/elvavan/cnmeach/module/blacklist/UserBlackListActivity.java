/*
 * Shows either the personal or the organization blacklist in a paged load-more list, chosen by the
 * launching intent's "type" extra. Requests go out as broadcasts limited to this package.
 * BlackListReceiver is registered in onCreate and unregistered in onDestroy, and feeds results
 * back into userList, which the adapter holds by reference. Long-press opens a per-user menu whose
 * remove action sends another broadcast, and the row to drop is remembered in selectedPosition.
 * onCreate binds the views before sending the first request, because the receiver writes to those
 * views.
 */
package com.elvavan.cnmeach.module.blacklist;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.R;
import com.elvavan.cnmeach.common.base.TitleBarActivity;
import com.elvavan.cnmeach.common.dialog.AlertDialogCreator;
import com.elvavan.cnmeach.common.entity.Events;
import com.elvavan.cnmeach.common.entity.slidmenu.SligConfig;
import com.elvavan.cnmeach.common.view.listview.PullRefreshAndLoadMoreView;
import com.elvavan.cnmeach.module.personalinfo.User;

import java.util.ArrayList;

public class UserBlackListActivity extends TitleBarActivity implements PullRefreshAndLoadMoreView.LoadMoreListener {
    /**
     * The receiver compares this against the "type" extra of icon-download results.
     */
    public static String IMAGE_TYPE = "457188";
    private final String tag = "UserBlackListActivity";
    PullRefreshAndLoadMoreView pullRefreshListView;
    private ImageView backButton;
    private RelativeLayout listLayout;
    private LinearLayout emptyLayout;
    UserBlackListAdapter adapter;
    ArrayList<User> userList = new ArrayList<User>();
    /**
     * Overwritten in onCreate from the "type" extra; if that extra is missing the value becomes 0,
     * which matches neither constant, so no title is set and no request action is chosen.
     */
    private int blackListType = GET_PERSONAL;
    public static final int GET_PERSONAL = 100;
    public static final int GET_ORG = 110;
    /**
     * Page size, sent as a string; the personal request sends it as "count" and the organization
     * request as "end".
     */
    private final String pageSize = "20";
    /**
     * Written by the long-press listener and read by the receiver when a personal delete succeeds.
     */
    int selectedPosition = 0;
    private android.widget.AdapterView.OnItemLongClickListener longClickListener = new BlackListLongClickListener(this);
    private android.widget.AdapterView.OnItemClickListener itemClickListener = new BlackListItemClickListener(this);
    TextView emptyUpText;
    TextView emptyButtonText;
    boolean dataLoaded = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered under tag, the same tag used to recycle cached bitmaps in onStop and
        // onDestroy.
        App.registerActivity(this, tag);
        addContentLayout(R.layout.userblacklistview);
        blackListType = getIntent().getIntExtra("type", 0);
        initViews();
        applyTitleBarConfig();
        // The receiver is registered before the first request is sent, so the first result
        // broadcast is not missed.
        registerEventReceiver();
        sendGetUserBlackListBrodcast();
    }

    @Override
    protected void onResume() {
        setBackView(backButton);
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        App.getApplication(this).getBitmapCache().recycleByTag(true, tag);
        // Pairs with registerEventReceiver; without this call the receiver would stay registered
        // and keep a reference to this finished activity.
        unregisterReceiver(resultReceiver);
        super.onDestroy();
    }

    public void finish() {
        super.finish();
    }

    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
        case R.id.view_back:
            finish();
            break;
        default:
            break;
        }
    }

    protected void onStop() {
        super.onStop();
        App.getApplication(this).getBitmapCache().recycleByTag(false, tag);
    }

    protected void onStart() {
        super.onStart();
    }

    private void initViews() {
        leftUseImageButton(false);
        setSlidConfig(SligConfig.NON);
        hideRightButton(true);
        if (blackListType == GET_PERSONAL) {
            setCenterTextViewMessage(R.string.string_black_list);
        } else if (blackListType == GET_ORG) {
            setCenterTextViewMessage(R.string.string_organization_black_name);
        }
        backButton = (ImageView) findViewById(R.id.view_back);
        pullRefreshListView = (PullRefreshAndLoadMoreView) findViewById(R.id.user_black_list);
        pullRefreshListView.setDividerHeight(1);
        pullRefreshListView.setDivider(getResources().getDrawable(R.drawable.org_list_line_bg));
        emptyLayout = (LinearLayout) findViewById(R.id.no_black_list_view);
        listLayout = (RelativeLayout) findViewById(R.id.user_blacklist_view);
        emptyUpText = (TextView) findViewById(R.id.no_black_list_up_text);
        emptyButtonText = (TextView) findViewById(R.id.no_black_list_button_text);
        backButton.setOnClickListener(this);
        // The adapter keeps this same userList instance, so changes the receiver makes to userList
        // appear once notifyDataSetChanged runs.
        adapter = new UserBlackListAdapter(userList, UserBlackListActivity.this);
        pullRefreshListView.setAdapter(adapter);
        pullRefreshListView.setLoadStateListener(this);
        pullRefreshListView.setItemClickListener(itemClickListener);
        pullRefreshListView.setOnItemLongClickListener(longClickListener);
    }

    private void applyTitleBarConfig() {
    }

    private void registerEventReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(Events.NOTIFY_UI_THE_GET_USER_BLACK_LIST_RESULT);
        filter.addAction(Events.NOTIFY_UI_THE_USER_DEL_BLACK_LIST_RESULT);
        filter.addAction(Events.NOTIFY_UI_DOWNLOAD_ICON_SUCCESS);
        filter.addAction(Events.NOTIFY_UI_GET_ORGANIZATION_BLACK_LIST_RESULT);
        filter.addAction(Events.NOTIFY_UI_REMOVE_ORGANIZATION_BLACK_LIST_RESULT);
        // On API 33 and later the receiver is registered as not exported, so other apps cannot
        // deliver broadcasts to it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(resultReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(resultReceiver, filter);
        }
    }

    public void sendGetUserBlackListBrodcast() {
        // When App.isSendDataEnable() is false, nothing is sent and no progress is shown.
        if (App.isSendDataEnable()) {
            showLoadingProgress();
            Intent loginIntent = new Intent();
            if (blackListType == GET_PERSONAL) {
                loginIntent.setAction(Events.ACTION_REQUEST_GET_USER_BLACK_LIST);
                // The start index comes from the pull view and is sent as a string, in the same
                // way as pageSize.
                loginIntent.putExtra("start", pullRefreshListView.startIndex + "");
                loginIntent.putExtra("count", "" + pageSize);
            } else if (blackListType == GET_ORG) {
                loginIntent.setAction(Events.ACTION_REQUEST_ORGANIZATION_BLACK_LIST);
                loginIntent.putExtra("start", pullRefreshListView.startIndex + "");
                loginIntent.putExtra("end", "" + pageSize);
            }
            // setPackage limits delivery of the request to this app.
            loginIntent.setPackage(getPackageName());
            sendBroadcast(loginIntent);
            showLoadingProgress();
        }
    }

    public void sendSetDelUserBlackList(String jid) {
        Intent loginIntent = new Intent();
        loginIntent.setAction(Events.ACTION_REQUEST_DEL_USER_BLACK_LIST);
        loginIntent.putExtra("jid", jid);
        loginIntent.setPackage(getPackageName());
        sendBroadcast(loginIntent);
    }

    /**
     * Shows the list layout or the empty layout; the two are always set to opposite visibility.
     */
    public void showlistview(boolean hasUsers) {
        if (hasUsers == true) {
            listLayout.setVisibility(View.VISIBLE);
            emptyLayout.setVisibility(View.GONE);
        } else {
            listLayout.setVisibility(View.GONE);
            emptyLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The item order fixes the ids that DialogOptionListener switches on: 0 removes, 1 views the
     * profile, 2 cancels.
     */
    void showUserMenu(User user) {
        String[] text = new String[0];
        if (blackListType == GET_ORG) {
            text = new String[] { getString(R.string.string_del_black_list_dalog_title), getString(R.string.string_look_user_info), getString(R.string.dialog_cancel) };
        } else {
            text = new String[] { getString(R.string.string_del_black_list_dalog_title), getString(R.string.string_look_user_info), getString(R.string.dialog_cancel) };
        }
        // The dialog uses the user's nickname as its title, and the listener is attached after
        // showDialog.
        alertDialogCreator = AlertDialogCreator.createNoButtonWithListItemDialog(this, false, user.getNick(), text);
        alertDialogCreator.showDialog();
        alertDialogCreator.setItemClickListener(new DialogOptionListener(UserBlackListActivity.this, user));
    }

    /**
     * Organization lists use the remove-organization action and personal lists use the delete
     * action; both send only the user's jid, and the result comes back through BlackListReceiver.
     */
    void requestRemoveUser(User user) {
        Intent intent = null;
        if (blackListType == GET_ORG) {
            intent = new Intent(Events.ACTION_REQUEST_REMOVE_ORGANIZATION_BLACK_LIST);
        } else {
            intent = new Intent(Events.ACTION_REQUEST_DEL_USER_BLACK_LIST);
        }
        intent.putExtra("jid", user.getJid());
        intent.setPackage(getPackageName());
        sendBroadcast(intent);
    }

    /**
     * Back dismisses any open dialog and finishes; returning true stops the default back handling
     * from also running.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (alertDialogUtil != null) {
                alertDialogUtil.dismissDialog();
            }
            finish();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * Created during field initialisation, before onCreate, and registered only in
     * registerEventReceiver.
     */
    private BroadcastReceiver resultReceiver = new BlackListReceiver(this);

    @Override
    public void onLoadMore(PullRefreshAndLoadMoreView view) {
        // When sending is disabled, the load-more state is ended at once, since no result
        // broadcast will arrive to end it.
        if (App.isSendDataEnable()) {
            sendGetUserBlackListBrodcast();
        } else {
            pullRefreshListView.onLoadCompleted();
        }
    }

    /**
     * Pull-to-refresh does nothing, so the list only grows through onLoadMore.
     */
    public void onRefresh(PullRefreshAndLoadMoreView view) {
    }
}
