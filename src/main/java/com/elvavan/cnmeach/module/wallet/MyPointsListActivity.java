/*
 * Shows the user's points history in a ListView backed by MyPointsListAdapter, with a "more"
 * footer and a confirm-then-clear action. requestPointsHistory and requestClear send broadcasts
 * only when the network is available and the user is logged in. Replies to both arrive at
 * MyPointsListReceiver, which is registered in onCreate and unregistered in finish. The activity
 * and the adapter share the same gifts list object. Clearing is reached from menu item 2 and from
 * btn_clear, and both go through confirmClear.
 */
package com.elvavan.cnmeach.module.wallet;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.R;
import com.elvavan.cnmeach.common.base.TitleBarActivity;
import com.elvavan.cnmeach.common.dialog.AlertDialogCreator;
import com.elvavan.cnmeach.common.entity.Events;
import com.elvavan.cnmeach.common.entity.slidmenu.SligConfig;
import com.elvavan.cnmeach.common.util.AlertDialogUtil;

import java.util.ArrayList;

import net.dalrira.Gifts;

public class MyPointsListActivity extends TitleBarActivity {

    private final String TAG = "MyPointsListActivity";

    ListView pointsListView;
    /**
     * This is the same instance handed to the adapter in initViews. Change its contents rather
     * than reassigning the field, or the adapter keeps showing the old list.
     */
    ArrayList<Gifts> gifts = new ArrayList<Gifts>();
    MyPointsListAdapter adapter = null;
    Button clearButton;
    /**
     * requestPointsHistory sends startIndex and startIndex + pageSize, e.g. 0 and 20 for the first
     * page.
     */
    int startIndex = 0;
    int pageSize = 20;
    boolean isLoadingMore = false;
    private boolean isRefreshing = false;
    private View moreView;
    private Button getMoreBtn;
    RelativeLayout moreLayout;
    private ImageView backView;

    private BroadcastReceiver receiver = new MyPointsListReceiver(this);

    private AdapterView.OnItemClickListener itemClickListener = new MyPointsListItemClickListener(this);

    private View.OnClickListener backClickListener = new MyPointsListBackClickListener(this);

    private final long timeoutMillis = 10000L;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        App.registerActivity(this, TAG);
        addContentLayout(R.layout.my_points_list);
        // Views and the adapter are set up before the receiver is registered and the first request
        // is sent.
        initViews();
        registerReceivers();
        requestPointsHistory();
    }

    @Override
    protected void onResume() {
        setBackView(findViewById(R.id.view_back));
        super.onResume();
    }

    private void initViews() {
        leftUseImageButton(false);
        setSlidConfig(SligConfig.NON);
        hideRightButton(true);
        setCenterTextViewMessage(R.string.points_list);
        backView = (ImageView) findViewById(R.id.view_back);
        setBackView(findViewById(R.id.view_back));
        pointsListView = (ListView) findViewById(R.id.points_listview);
        clearButton = (Button) findViewById(R.id.btn_clear);
        clearButton.setOnClickListener(this);
        // INVISIBLE rather than GONE, so the button keeps its layout space while hidden.
        clearButton.setVisibility(View.INVISIBLE);
        // This builds the "more" footer, hidden until more pages exist; the
        // footer must be added before setAdapter.
        pointsListView.addFooterView(createMoreFooter());
        // The adapter computes date labels over gifts when it is constructed; the list is still
        // empty at this point.
        adapter = new MyPointsListAdapter(gifts, this);
        pointsListView.setAdapter(adapter);
        // A cache colour hint of 0 turns off the solid-colour scrolling cache, so the list
        // background shows through while scrolling.
        pointsListView.setCacheColorHint(0);

        backView.setOnClickListener(backClickListener);

        pointsListView.setOnItemClickListener(itemClickListener);
    }

    private View createMoreFooter() {
        LayoutInflater inflater = LayoutInflater.from(MyPointsListActivity.this);
        moreView = inflater.inflate(R.layout.settings_button_morebg_layout, null);
        getMoreBtn = (Button) moreView.findViewById(R.id.get_more_btn);
        moreLayout = (RelativeLayout) moreView.findViewById(R.id.more_layout);
        // Starts GONE, so the footer row takes no space until moreLayout, which is
        // package-visible, is made visible.
        moreLayout.setVisibility(View.GONE);
        getMoreBtn.setOnClickListener(new MoreButtonClickListener(this));
        return moreView;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == 2) {
            confirmClear();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        menu.add(0, 2, 2, getResources().getString(R.string.setting_system_delete_all));
        return super.onCreateOptionsMenu(menu);
    }

    final void requestPointsHistory() {
        // Sends only when the network is available and the user is logged in; the progress
        // indicator appears only after the broadcast goes out.
        if (App.isNetAviable()) {
            if (App.isLogined()) {
                Intent intent = new Intent(Events.ACTION_REQUEST_MY_POINTS_HISTORY);
                intent.putExtra("startIndex", startIndex);
                intent.putExtra("endIndex", (startIndex + pageSize));
                sendBroadcast(intent);
                showLoadingProgress();
            }
        }
    }

    private void registerReceivers() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(Events.NOTIFY_UI_GET_MY_POINTS_LIST);
        filter.addAction(Events.NOTIFY_UI_CLEAR_MY_POINTS_LIST_RESULT);
        registerReceiver(receiver, filter);
    }

    @Override
    protected void onPause() {
        super.onPause();

    }

    @Override
    protected void onStop() {
        // Keeps the loading indicator from staying up after the screen leaves the foreground, for
        // example when a request never gets a reply.
        dismissLoadingProgress();
        super.onStop();
    }

    @Override
    protected void onStart() {
        super.onStart();

    }

    @Override
    public void finish() {
        try {
            // The catch absorbs the IllegalArgumentException that unregisterReceiver throws if
            // finish runs again after the receiver is already gone.
            unregisterReceiver(receiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.finish();
    }

    /**
     * Asks for confirmation in one of two dialog styles, chosen by App.isUseNewDialog. The
     * confirming listener receives this activity and the dialog instance.
     */
    final void confirmClear() {
        if (!App.isUseNewDialog) {
            AlertDialogUtil dialog = new AlertDialogUtil(MyPointsListActivity.this, true, false, getString(R.string.home_dialog_title), getString(R.string.setting_delete_points_list));
            dialog.setPostiveButtonListener(new DeleteListDialogListener(this, dialog));
            dialog.setPostiveButtonName(getString(R.string.yes));
            dialog.setNegativeButtonName(getString(R.string.no));
            dialog.setNegativeButtonListener(new DeleteListCancelListener(this, dialog));
            dialog.showDialog();
        } else {
            AlertDialogCreator creator = AlertDialogCreator.createTwoButtonNormalDialog(MyPointsListActivity.this, false);
            creator.setMessage(getString(R.string.setting_delete_points_list));
            creator.setTitle(getString(R.string.home_dialog_title));
            creator.setLeftKeyListener(new DeleteListCallback(this, creator));
            creator.showDialog();
        }
    }

    /**
     * Sends the clear request with no paging extras and without showing progress. Like
     * requestPointsHistory, it does nothing offline or when logged out.
     */
    final void requestClear() {
        if (App.isNetAviable()) {
            if (App.isLogined()) {
                Intent intent = new Intent(Events.ACTION_REQUEST_CLEAR_MY_POINTS_HISTORY);
                sendBroadcast(intent);
            }
        }
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        int id = view.getId();
        switch (id) {
            case R.id.view_back:
                finish();
                break;
            // Uses the same confirmation path as menu item 2.
            case R.id.btn_clear:
                confirmClear();
                break;
            default:
                break;
        }
    }
}
